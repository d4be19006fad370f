/*
 * Item decoration that pads every RecyclerView child on the left and right with half of the value
 * DpPxUtil.dip2px returns for the padding given at construction, with zero top and bottom padding.
 * Rather than filling outRect, it sets the child view's own padding each time offsets are
 * requested, so outRect stays as it was passed in.
 */
package com.dravato.takeout.module.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.Util.DpPxUtil;

public class ReasonImageView extends RecyclerView.ItemDecoration {

    private int mPaddingSize;
    private Context mContext;

    public ReasonImageView(Context context, int paddingSize) {
        mContext = context;;
        mPaddingSize=paddingSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Log.d("getItemOffsets","position:"+parent.getChildLayoutPosition(view)+","+parent.getAdapter().getItemCount());
        int padding;
        // Halved so that two neighbouring items together show the full size between them, e.g. a
        // result of 20 gives 10 on each side.
        padding=DpPxUtil.dip2px(mContext,mPaddingSize)/2;

        // The first, last and middle branches all apply the same padding, so position does not
        // change the result.
        if (parent.getChildLayoutPosition(view) == 0) {
            view.setPadding(padding,0,padding, 0);
        }else if (parent.getChildLayoutPosition(view)+1 == parent.getAdapter().getItemCount()){
            view.setPadding(padding,0,padding, 0);
        }else {
            view.setPadding(padding,0,padding, 0);
        }
    }
}
