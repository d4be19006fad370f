/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): what a MagicIndicator hands the pager's page events to.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * The view a {@link net.lucode.hackware.magicindicator.MagicIndicator} shows; it receives the
 * page events of the pager the indicator follows.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the indicator starts showing this navigator. */
    void onAttachToMagicIndicator();

    /** Called when the indicator stops showing this navigator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the views from the adapter. */
    void notifyDataSetChanged();
}
