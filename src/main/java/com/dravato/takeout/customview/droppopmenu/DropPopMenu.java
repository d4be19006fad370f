/*
 * Builds a drop-down menu in code: a vertical container holds a triangle view above a ListView,
 * and a focusable PopupWindow wraps it and closes on outside touches. The items sit in one owned
 * list, mMenuList, which the inner adapter reads on every bind. The setters that change items,
 * text colour or icon display each call notifyDataSetChanged so the rows are redrawn. show()
 * measures the container first, then places the triangle and the window from that width. The row
 * click handler dismisses the window before it calls the listener.
 */
package com.dravato.takeout.customview.droppopmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small drop-down menu shown under an anchor view: a triangle pointing at the anchor's centre
 * above a list of MenuItems (optional icon and text). Tapping an item closes the menu and reports
 * it to the OnItemClickListener. The views are built in code, so it needs no layout.
 */
public class DropPopMenu {

    /**
     * Receives the ListView click arguments plus the MenuItem at that position, and is called
     * after the menu has already been dismissed.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item);
    }

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mContainer;
    private final TriangleIndicatorView mTriangleView;
    private final ListView mListView;
    private final MenuAdapter mAdapter;

    /**
     * Owned copy of the items; an index here is the same as the ListView and adapter position.
     */
    private final List<MenuItem> mMenuList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private int mItemTextColor = Color.BLACK;
    private boolean mIsShowIcon = true;

    public DropPopMenu(Context context) {
        mContext = context;

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);

        mTriangleView = new TriangleIndicatorView(context);
        // The size is 14 by 7 dp, and show() centres the triangle using the same 14 dp width.
        mContainer.addView(mTriangleView, new LinearLayout.LayoutParams(dp(14), dp(7)));

        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setPadding(0, dp(4), 0, dp(4));
        mContainer.addView(mListView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mAdapter = new MenuAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissing first means a listener that calls show() again gets a window that stays
            // open, instead of one closed right after.
            dismiss();
            if (mOnItemClickListener != null) {
                // The position indexes mMenuList directly, which works because the ListView has no
                // header views.
                mOnItemClickListener.onItemClick(parent, view, position, id, mMenuList.get(position));
            }
        });

        mPopupWindow = new PopupWindow(mContainer, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to close the window; a transparent one leaves
        // only the list background and the triangle visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setTriangleIndicatorViewColor(int color) {
        mTriangleView.setColor(color);
    }

    /**
     * Background of the list part (the triangle keeps its own colour).
     */
    public void setBackgroundResource(int resId) {
        mListView.setBackgroundResource(resId);
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        // Rows read mItemTextColor each time they bind, so refreshing applies the new colour to
        // the visible rows.
        mAdapter.notifyDataSetChanged();
    }

    public void setIsShowIcon(boolean isShowIcon) {
        mIsShowIcon = isShowIcon;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The items are copied; later changes to the given list do not reach the menu.
     */
    public void setMenuList(List<MenuItem> menuList) {
        // A null list leaves the menu empty.
        mMenuList.clear();
        if (menuList != null) {
            mMenuList.addAll(menuList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<MenuItem> getMenuList() {
        // Returns the internal list itself; edits made through it show only after the next
        // notifyDataSetChanged, such as one from a setter.
        return mMenuList;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        // Guarded so that calling dismiss while hidden does nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows the menu under the anchor, its right edge on the anchor's right edge, with the
     * triangle under the anchor's centre.
     */
    public void show(View anchor) {
        // The container is measured unconstrained because it has not been laid out before showing,
        // which gives its natural width.
        mContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int menuWidth = mContainer.getMeasuredWidth();
        int anchorWidth = anchor.getWidth();

        // Triangle centre sits under the anchor centre, measured from the menu's left edge.
        int triangleWidth = dp(14);
        // The menu's right edge lines up with the anchor's right edge, so the anchor centre lies
        // menuWidth - anchorWidth/2 from the menu's left. With dp(14)=28 px, menu 300 px and
        // anchor 100 px: 300 - 50 - 14 = 236.
        int triangleLeft = menuWidth - anchorWidth / 2 - triangleWidth / 2;
        int maxLeft = Math.max(0, menuWidth - triangleWidth - dp(4));
        // Keeps the triangle at least 4 dp from either edge. In the example maxLeft is 300 - 28 -
        // 8 = 264, so 236 stays. An anchor wider than the menu gives a negative value, which
        // becomes 8.
        triangleLeft = Math.max(dp(4), Math.min(triangleLeft, maxLeft));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTriangleView.getLayoutParams();
        lp.leftMargin = triangleLeft;
        mTriangleView.setLayoutParams(lp);

        // An x offset of anchorWidth - menuWidth (100 - 300 = -200 px) moves the window left until
        // the right edges meet.
        mPopupWindow.showAsDropDown(anchor, anchorWidth - menuWidth, 0, Gravity.START);
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result, so 14 dp at density
     * 2.0 gives 28 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMenuList.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return mMenuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMenuList.get(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            ImageView icon;
            TextView title;
            // New rows hold the icon as child 0 and the title as child 1, and the recycled branch
            // depends on that order.
            if (convertView == null) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(10), dp(16), dp(10));
                icon = new ImageView(mContext);
                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(20), dp(20));
                iconLp.rightMargin = dp(8);
                row.addView(icon, iconLp);
                title = new TextView(mContext);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setSingleLine(true);
                row.addView(title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                row = (LinearLayout) convertView;
                icon = (ImageView) row.getChildAt(0);
                title = (TextView) row.getChildAt(1);
            }
            MenuItem item = mMenuList.get(position);
            // An icon resource of 0 means no icon. Both branches set the visibility because a
            // recycled row may still carry the other state. GONE lets the title take up the icon's
            // space.
            if (mIsShowIcon && item.getIconResId() != 0) {
                icon.setImageResource(item.getIconResId());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            title.setText(item.getTitle());
            title.setTextColor(mItemTextColor);
            return row;
        }
    }

    /**
     * An upward-pointing filled triangle.
     */
    static class TriangleIndicatorView extends View {
        /**
         * White until setColor is called.
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        TriangleIndicatorView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
        }

        void setColor(int color) {
            mPaint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            // The reused path is rebuilt from the current size on each draw: its apex is at the
            // top centre and its base runs along the bottom edge.
            mPath.reset();
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w, h);
            mPath.lineTo(0, h);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
