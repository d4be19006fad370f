/*
 * Lays out child TextViews, one per label, in rows. onMeasure finds where rows break to get the
 * width and height. onLayout places each child with the same running-width test against the
 * laid-out width. setLabels rebuilds every child. New tags take the current mTextColor.
 */
package com.dravato.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of short texts as outlined tags that flow left to right and wrap onto new rows when
 * a row is full. setLabels replaces all tags; an empty list leaves the view with no tags and no
 * height.
 */
public class LablesView extends ViewGroup {

    /**
     * Holds the label texts in the same order as the children, minus skipped nulls.
     */
    private final List<String> mLabels = new ArrayList<>();
    private int mTextColor = Color.parseColor("#666666");
    private int mStrokeColor = Color.parseColor("#DDDDDD");
    private float mTextSizeSp = 11f;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public LablesView(Context context) {
        this(context, null);
    }

    public LablesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LablesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spacing is fixed in pixels at construction and used by both measure and layout.
        mHorizontalSpacing = dp(6);
        mVerticalSpacing = dp(4);
    }

    /**
     * Replaces the tags with one per entry, in list order. Null entries are skipped.
     */
    public void setLabels(List<String> labels) {
        // Texts and child views are cleared together so they stay in step.
        mLabels.clear();
        removeAllViews();
        if (labels != null) {
            for (String label : labels) {
                if (label == null) {
                    continue;
                }
                mLabels.add(label);
                addView(createLabelView(label));
            }
        }
        requestLayout();
    }

    public List<String> getLabels() {
        return new ArrayList<>(mLabels);
    }

    /**
     * Stored for tags made later, and applied to existing ones; the cast holds because every child
     * comes from createLabelView.
     */
    public void setLabelTextColor(int color) {
        mTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    private TextView createLabelView(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(mTextColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setPadding(dp(4), dp(1), dp(4), dp(1));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(2));
        // At least 1px, so the outline does not vanish when 0.5dp rounds down to 0.
        bg.setStroke(Math.max(1, dp(0.5f)), mStrokeColor);
        bg.setColor(Color.TRANSPARENT);
        tv.setBackground(bg);
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit (UNSPECIFIED), every tag goes on a single row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        // A tag wider than the row is cut to the row width.
        int childWidthSpec = maxLineWidth == Integer.MAX_VALUE
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxLineWidth), MeasureSpec.AT_MOST);

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Spacing is added only between tags, never before the first tag of a row.
            int needed = lineWidth == 0 ? cw : lineWidth + mHorizontalSpacing + cw;
            // The lineWidth check keeps a row from staying empty: a tag too wide for any row still
            // starts its own. Example: row width 100, spacing 6, tags 40, 40, 30. The second makes
            // 86; the third would need 122, so it opens a row of 30.
            if (lineWidth != 0 && needed > maxLineWidth) {
                // Row is full: close it and start a new one with this tag.
                usedWidth = Math.max(usedWidth, lineWidth);
                // Vertical spacing goes only between rows, not above the first.
                totalHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
                firstLine = false;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The loop closes a row only when the next tag breaks it, so the last row is added here.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
        }

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // Padding counts only when there are tags, so an empty view measures 0 high unless the
        // spec forces a size.
        int height = totalHeight + (totalHeight > 0 ? getPaddingTop() + getPaddingBottom() : 0);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so the right limit comes from the width r -
        // l.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Mirrors onMeasure: a row breaks only after its first tag, and only when the next tag
            // would pass the right padding.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // x runs one spacing past the last tag, which is why the test above compares x + cw
            // directly.
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
