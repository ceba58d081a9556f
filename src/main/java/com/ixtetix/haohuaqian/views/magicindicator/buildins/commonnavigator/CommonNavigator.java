/*
 * Builds a row of tab titles from a CommonNavigatorAdapter, with an optional indicator stacked
 * over the whole row, and drives both from the pager callbacks. setAdapter must run before any
 * pager callback, because those callbacks read mTitleContainer. Scrolls blend the current and next
 * titles and slide the indicator between their centres. Selection and the idle state reset every
 * title to its plain colour.
 */
package com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Lays the adapter's titles side by side in equal widths across the view, with the adapter's
 * indicator over them, and keeps both in step with the pager.
 */
public class CommonNavigator extends FrameLayout {
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * The last selected page, starting at 0. It survives setAdapter, so a new adapter opens with
     * the same tab selected.
     */
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Width 0 with weight 1 gives each title an equal share of the row: three titles
            // across 900 px get 300 px each.
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Colours the titles at once for the current index, without waiting for the pager to
        // report a selection.
        onPageSelected(mCurrentIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: at position 0 with an offset of 0.25, title 0 gets 0.75 and title 1 gets 0.25.
        // With centres at 150 and 450, the indicator sits at 150 + 300 × 0.25 = 225.
        getTitle(position).onScrolled(1 - positionOffset);
        float centerX = getTitleCenter(position);
        // The last page has no next title, so the indicator stays on that page's centre.
        if (position + 1 < mTitleContainer.getChildCount()) {
            getTitle(position + 1).onScrolled(positionOffset);
            centerX += (getTitleCenter(position + 1) - centerX) * positionOffset;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(centerX);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            if (i == position) {
                getTitle(i).onSelected();
            } else {
                getTitle(i).onDeselected();
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Once the pager settles, titles left part-way through a transition show their plain state.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(mCurrentIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator != null) {
            // Title centres are only known after layout, so the indicator is placed here rather
            // than in setAdapter.
            mIndicator.onPageScrolled(getTitleCenter(mCurrentIndex));
        }
    }

    private IPagerTitleView getTitle(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private float getTitleCenter(int index) {
        View title = mTitleContainer.getChildAt(index);
        return title.getLeft() + title.getWidth() / 2f;
    }
}
