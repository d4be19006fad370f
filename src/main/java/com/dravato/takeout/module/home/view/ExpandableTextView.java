package com.dravato.takeout.module.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravato.takeout.R;

/**
 * Text that shows at most a few lines (3 by default) and, when it is longer, a toggle under it to
 * expand to the full text and collapse again. setText starts collapsed. The text and toggle views
 * are created in code.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int DEFAULT_MAX_COLLAPSED_LINES = 3;

    private final TextView mContentView;
    private final TextView mToggleView;
    private int mMaxCollapsedLines = DEFAULT_MAX_COLLAPSED_LINES;
    private boolean mCollapsed = true;
    /** Set when the text changes, so the next measure checks whether the toggle is needed. */
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mContentView = new TextView(context);
        mContentView.setTextColor(Color.parseColor("#333333"));
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(context);
        mToggleView.setTextColor(Color.parseColor("#4877F4"));
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setGravity(Gravity.START);
        mToggleView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()), 0, 0);
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(v -> setCollapsed(!mCollapsed));
        addView(mToggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        mCollapsed = true;
        mContentView.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return mContentView.getText();
    }

    public void setMaxCollapsedLines(int lines) {
        mMaxCollapsedLines = Math.max(1, lines);
        mRelayout = true;
        requestLayout();
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    /**
     * Expands (false) or collapses (true) the text; only has an effect while the toggle is shown.
     */
    public void setCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
        updateToggleText();
        mContentView.setMaxLines(collapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
        requestLayout();
    }

    public TextView getContentView() {
        return mContentView;
    }

    private void updateToggleText() {
        mToggleView.setText(mCollapsed ? R.string.expandable_text_expand : R.string.expandable_text_collapse);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;

        // Measure the full text first to count its lines.
        mToggleView.setVisibility(GONE);
        mContentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContentView.getLineCount() <= mMaxCollapsedLines) {
            return;
        }

        mToggleView.setVisibility(VISIBLE);
        updateToggleText();
        if (mCollapsed) {
            mContentView.setMaxLines(mMaxCollapsedLines);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
