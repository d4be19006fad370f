/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): a title that can tell where its content (text) lies.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title whose content bounds (relative to the title view) differ from the view's bounds.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
