/*
 * Item decoration giving every item 15dp of space above, none below, and 7dp on the left and on
 * the right.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.Util.StringUtil;

    public class WorkTimeWeekDecorationView extends RecyclerView.ItemDecoration {
        private  Context context;

        public WorkTimeWeekDecorationView(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The dp values are converted with the stored context each time an item is laid out,
            // so the pixel gaps follow the screen density.
            outRect.top = StringUtil.dip2px(context, 15f);
            outRect.bottom = StringUtil.dip2px(context, 0f);
            // The first item, even positions and odd positions go through separate branches, yet
            // each branch sets the same 7dp on both sides, so the horizontal spacing does not
            // depend on position.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left =  StringUtil.dip2px(context, 7f);
                outRect.right = StringUtil.dip2px(context,7f);
            } else if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left =  StringUtil.dip2px(context, 7f);
                outRect.right = StringUtil.dip2px(context,7f);
            } else {
                outRect.left = StringUtil.dip2px(context,7f);
                outRect.right = StringUtil.dip2px(context,7f);
            }
        }
    }
