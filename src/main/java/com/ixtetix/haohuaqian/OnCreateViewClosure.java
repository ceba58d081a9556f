/*
 * Carries the argument array from BaseFragment.onCreateView into the analytics around advice so it
 * can resume the fragment's view creation.
 */
package com.ixtetix.haohuaqian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the stored state, not args, with slots in the order BaseFragment packed them.
        return BaseFragment.onCreateView_aroundBody0((BaseFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
