/*
 * A frame that holds one CommonNavigator and forwards the three ViewPager callbacks to it.
 * ViewPagerHelper.bind calls these methods, and setNavigator installs the navigator that receives
 * them.
 */
package com.ixtetix.haohuaqian.views.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds the navigator that draws the tabs, and passes the pager's changes on to it.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A callback that arrives before setNavigator has run is dropped instead of reaching a
        // null navigator.
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public void setNavigator(CommonNavigator navigator) {
        // Every earlier child is removed first, so the frame holds only the navigator set last,
        // stretched to fill the whole frame.
        removeAllViews();
        mNavigator = navigator;
        addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
