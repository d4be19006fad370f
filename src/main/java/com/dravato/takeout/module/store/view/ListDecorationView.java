/*
 * Adds a divider below each item of a vertical RecyclerView except the last. getItemOffsets
 * reserves mDividerHeight pixels under each such item, and onDraw paints a bar into that gap. Both
 * use isLast, so the space and the bar always appear together.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.Util.StringUtil;

/**
 * Divider for vertical lists: a 1dp light grey line under every item except the last.
 */
public class ListDecorationView extends RecyclerView.ItemDecoration {
    private final int mDividerHeight;
    private final Paint mPaint = new Paint();

    public ListDecorationView(Context context) {
        // At least 1px, so the divider still shows if 1dp converts to 0 pixels.
        mDividerHeight = Math.max(1, StringUtil.dip2px(context, 1f));
        mPaint.setColor(Color.parseColor("#F2F2F2"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, or a view with no adapter position (such as one being removed), the
        // item counts as last and gets neither gap nor bar.
        return adapter == null || position == RecyclerView.NO_POSITION
                || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin and moves with its translationY, so
            // it follows items while they animate.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
