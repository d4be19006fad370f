/*
 * Adds offsets around RecyclerView items, picked by a type code fixed in the constructor. Type 0
 * puts space only above the first item; BOTTOM_SPACE puts it below every item; TOP_BOTTOM_SPACE
 * puts it above the first item and below each one; RECT_SPACE applies the sides of a Rect. Any
 * other type value leaves the offsets untouched.
 */
package com.dravato.takeout.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 间距设置
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int type;
    /**
     * Read only in the RECT_SPACE branch, so that type has to come with the Rect constructor.
     */
    private Rect rect;
    public static final int BOTTOM_SPACE = 1;
    public static final int TOP_BOTTOM_SPACE = 2;
    public static final int RECT_SPACE = 10;

    /**
     * type keeps its default of 0 here, which gives the mode that adds space only above the first
     * item.
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int type) {
        this.space = space;
        this.type = type;
    }

    public SpacesItemDecoration(Rect rect, int type) {
        this.rect = rect;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {


        if (type == 0) {
            //正常情况下包括item顶部
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        } else if (type == BOTTOM_SPACE) {
            // type为1则只针对item底部加间距
            outRect.bottom = space;
        } else if (type == TOP_BOTTOM_SPACE) {
            // type为2则只针对item间距上下都加
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else if (type == RECT_SPACE) {
            // type为10则按rect设置四周间距，只有第一项加顶部间距
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = rect.top;
                outRect.bottom = rect.bottom;
                outRect.left = rect.left;
                outRect.right = rect.right;
            } else {
                // Later items get no top offset, so with rect.top = 8 and rect.bottom = 8 the gap
                // between two items is 8 rather than 16.
                outRect.top = 0;
                outRect.bottom = rect.bottom;
                outRect.left = rect.left;
                outRect.right = rect.right;
            }
        }
    }
}
