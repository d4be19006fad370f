/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): where one title sits in the strip.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Bounds of a title view in the navigator, and of its content (the text), in pixels.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
