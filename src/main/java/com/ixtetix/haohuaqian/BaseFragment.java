/*
 * Abstract base for the app's fragments that splits setup into three subclass hooks and reports
 * lifecycle events to the FragmentAspectj analytics aspect. onCreateView packs its arguments into
 * an OnCreateViewClosure and hands it to the aspect's around advice. That advice calls back into
 * onCreateView_aroundBody0 and so into initView. onActivityCreated then runs initData and
 * initListener, so both can rely on the views initView returned. onResume, setUserVisibleHint and
 * onHiddenChanged run the normal Fragment behaviour first and notify the aspect afterwards.
 */
package com.ixtetix.haohuaqian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment extends Fragment {
    /**
     * One static part per intercepted method; they stay null until ajc$preClinit runs, and
     * Factory.makeJP reads them on each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;

    static {
        // Runs at class initialization, so the static parts are set before any instance lifecycle
        // method can build a join point.
        ajc$preClinit();
    }

    // Static join point descriptions for the analytics aspects
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        // Each part describes one intercepted method by kind, modifiers, name, declaring type,
        // parameter types and names, and return type, for the aspect to read.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixtetix.haohuaqian.BaseFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 23);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.ixtetix.haohuaqian.BaseFragment", "", "", "", "void"), 36);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "com.ixtetix.haohuaqian.BaseFragment", "boolean",
                "isVisibleToUser", "", "void"), 41);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHiddenChanged", "com.ixtetix.haohuaqian.BaseFragment", "boolean", "hidden",
                "", "void"), 46);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Body the closure replays when the around advice proceeds; the View it returns is whatever
     * the subclass builds in initView.
     */
    static final View onCreateView_aroundBody0(BaseFragment ajc$this, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        return ajc$this.initView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            // Slot order matters: OnCreateViewClosure.run reads this array by index as fragment,
            // inflater, container, bundle, join point.
            Object[] args = {this, inflater, container, savedInstanceState, point};
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(new OnCreateViewClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Passes any Throwable from the advice on unchanged, checked or not, without declaring
            // it.
            throw rethrow(th);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has returned, so initData and initListener work on views initView
        // already created; data is set before listeners are attached.
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            try {
                super.onResume();
            } finally {
                // In finally so the aspect hears of the resume even when super.onResume throws.
                FragmentAspectj.aspectOf().onResumeMethod(point);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * 处理fragment 显示的回调
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // The boolean is boxed so it can be stored as the join point argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(point);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, Conversions.booleanObject(hidden));
            try {
                super.onHiddenChanged(hidden);
            } finally {
                FragmentAspectj.aspectOf().onHiddenChangedMethod(point);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void initData();

    public void showToast(String str) {
        Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//自定义相对位置
        toast.show();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original Throwable itself and never returns;
        // the RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
