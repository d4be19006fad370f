/*
 * An item decoration that leaves a 10 dp gap below and to the right of every item and no gap above
 * or to the left. Each value is converted to pixels through StringUtil.dip2px against the stored
 * context each time offsets are requested.
 */
package com.dravato.takeout.module.mine.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.Util.StringUtil;

public class FeedPhotoImage extends RecyclerView.ItemDecoration {


    private Context mContext;

    public FeedPhotoImage(Context context) {
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置偏移
        outRect.top = StringUtil.dip2px(mContext, 0);
        outRect.bottom = StringUtil.dip2px(mContext, 10);
        outRect.left = StringUtil.dip2px(mContext, 0);
        outRect.right = StringUtil.dip2px(mContext, 10);
    }
}
