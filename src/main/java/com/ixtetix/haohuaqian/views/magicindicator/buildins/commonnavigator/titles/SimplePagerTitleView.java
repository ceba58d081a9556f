/*
 * A centred text tab that switches between two colours on selection. Both colours stay 0 until
 * their setters run, so callers set them before the navigator first selects a tab.
 */
package com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title in the selected colour while its page is selected, and in the normal colour
 * otherwise.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onSelected() {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(mNormalColor);
    }

    /**
     * Does nothing, so a plain title changes colour only on selection.
     * ColorTransitionPagerTitleView overrides this method to blend the two colours.
     */
    @Override
    public void onScrolled(float fraction) {
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }
}
