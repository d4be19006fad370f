/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Draws the selection mark; told where the titles are and how far the pager has scrolled.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Gives the titles' positions after each layout of the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
