/*
 * Item decoration that leaves a 5dp gap on the right of each item and no space on the other sides,
 * converting dp to pixels with the stored context on each layout pass.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.Util.StringUtil;

public class WithdrawPhotoImage extends RecyclerView.ItemDecoration {
    private Context context;

    public WithdrawPhotoImage(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Zero dp gives zero pixels; these sides are still set explicitly so any earlier values in
        // outRect are overwritten.
        outRect.top = StringUtil.dip2px(context, 0f);
        outRect.bottom = StringUtil.dip2px(context, 0f);
        outRect.left = StringUtil.dip2px(context, 0f);
        outRect.right = StringUtil.dip2px(context, 5f);
    }
}
