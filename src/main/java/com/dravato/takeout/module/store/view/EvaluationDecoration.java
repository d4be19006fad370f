package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.Util.StringUtil;

/**
 * Spacing of the review photo grid: every photo gets 5dp on its right and 5dp below it, so photos
 * in a row and rows sit 5dp apart.
 */
public class EvaluationDecoration extends RecyclerView.ItemDecoration {
    private final Context context;

    public EvaluationDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = StringUtil.dip2px(context, 5f);
        outRect.bottom = StringUtil.dip2px(context, 5f);
    }
}
