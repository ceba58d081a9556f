package com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title, told by CommonNavigator when its page is selected, left, or partly scrolled to.
 */
public interface IPagerTitleView {

    /**
     * Also called once the pager goes idle, replacing any colour onScrolled left.
     */
    void onSelected();

    void onDeselected();

    /**
     * @param fraction how far the pager has scrolled onto this title's page, from 0 (away) to 1
     *                 (on it)
     */
    void onScrolled(float fraction);
}
