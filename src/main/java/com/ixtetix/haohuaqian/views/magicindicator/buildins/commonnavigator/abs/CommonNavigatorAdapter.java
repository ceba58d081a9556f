package com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies CommonNavigator with its tab titles and the indicator drawn under them.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null; the titles are then shown with no indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
