/*
 * Stand-in for the tab-strip indicator library (not served in the Maven registry here): what a badge offset is measured from.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Edge of the inner title's content a {@link BadgeRule} is measured from: the badge's left edge
 * from the content's right edge, or its top edge from the content's top edge.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
