/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): a title in the tab strip.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. At rest the selected title gets onEnter with 1 and the others onLeave with 1;
 * while the pager moves from one page to the next, the one left gets onLeave and the one entered
 * onEnter with the scrolled fraction.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
