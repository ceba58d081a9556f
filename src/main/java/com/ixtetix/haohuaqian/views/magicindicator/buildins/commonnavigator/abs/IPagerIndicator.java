package com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs;

/**
 * The mark under the tab titles, moved by CommonNavigator as the pager scrolls.
 */
public interface IPagerIndicator {

    /**
     * @param centerX where the mark is centred, in the navigator's coordinates
     */
    void onPageScrolled(float centerX);
}
