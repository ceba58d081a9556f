/*
 * Registers one listener on the ViewPager that relays every scroll, selection and scroll-state
 * change to the MagicIndicator, which passes each of them on to its navigator.
 */
package com.ixtetix.haohuaqian.views.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Ties a MagicIndicator to a ViewPager, so the tabs follow every swipe and page change.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // setOnPageChangeListener replaces any listener set the same way before, so binding a
        // second indicator to the same pager detaches the first one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
