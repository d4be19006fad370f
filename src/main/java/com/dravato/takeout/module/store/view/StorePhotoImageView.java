/*
 * An ItemDecoration that spaces RecyclerView items. getItemOffsets converts dp values with
 * StringUtil.dip2px using the stored context, giving each item 10dp above, none below and 5dp on
 * each side.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.Util.StringUtil;

public class StorePhotoImageView extends RecyclerView.ItemDecoration {

    private Context context;


    public StorePhotoImageView(Context context) {

        this.context = context;

    }


    @Override

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These pixel values are recomputed for every item on every layout pass, from the context
        // given to the constructor.
        outRect.top = StringUtil.dip2px(context, 10);

        outRect.bottom = StringUtil.dip2px(context, 0);

        // Position 0, even positions and odd positions all receive 5dp left and right, so the
        // layout position does not change the result.
        if (parent.getChildLayoutPosition(view) == 0) {

            outRect.left = StringUtil.dip2px(context, 5);

            outRect.right = StringUtil.dip2px(context, 5);

        } else {

            if (parent.getChildLayoutPosition(view) % 2 == 0) {

                outRect.left = StringUtil.dip2px(context, 5);

                outRect.right = StringUtil.dip2px(context, 5);

            } else {

                outRect.left = StringUtil.dip2px(context, 5);

                outRect.right = StringUtil.dip2px(context, 5);

            }

        }

    }


}
