/*
 * A mutable holder for one menu entry, read by DropPopMenu's adapter for the row icon, title and
 * item id.
 */
package com.dravato.takeout.customview.droppopmenu;

/**
 * One entry of a DropPopMenu: an icon resource, an id the caller chooses and the text shown.
 */
public class MenuItem {
    private int iconResId;
    private int itemId;
    private String title;

    /**
     * Leaves the icon id at 0 and the title null, so DropPopMenu shows the row without an icon or
     * text.
     */
    public MenuItem() {
    }

    /**
     * Sets iconResId to 0, which DropPopMenu treats as no icon.
     */
    public MenuItem(int itemId, String title) {
        this(0, itemId, title);
    }

    public MenuItem(int iconResId, int itemId, String title) {
        this.iconResId = iconResId;
        this.itemId = itemId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
