/*
 * Serves a fixed list of fragments to a ViewPager, with page i being the fragment at index i. The
 * pager calls getCount for the number of pages and getItem whenever it needs to create the
 * fragment for a page.
 */
package com.ixtetix.haohuaqian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One ViewPager page per fragment of the list, in the list's order.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
