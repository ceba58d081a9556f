package com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * A tab title whose colour moves from the normal to the selected colour as the pager scrolls
 * onto its page, and back as it scrolls away.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onScrolled(float fraction) {
        // Fraction 0 gives the normal colour, 1 the selected one, and 0.5 the channel-by-channel
        // midpoint; unset colours count as 0.
        setTextColor((Integer) EVALUATOR.evaluate(fraction, mNormalColor, mSelectedColor));
    }
}
