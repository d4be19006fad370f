/*
 * Builds its five star ImageViews once in the constructor and from then on only swaps their
 * images. setSelectedNumber clamps the value, stores it and repaints every child;
 * getSelectedNumber returns the clamped value.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravato.takeout.R;

/**
 * A read-only row of five stars of which the first N are lit (setSelectedNumber). Values below 0
 * light none and values above five light all.
 */
public class AirRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private int mSelectedNumber;

    public AirRatingBar(Context context) {
        this(context, null);
    }

    public AirRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Stars are 16dp square with 4dp gaps; at a density of 2.0 that gives 32px stars and 8px
        // gaps.
        int size = dp(16);
        int gap = dp(4);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(size, size);
            // Only stars after the first get a left margin, so the row has no leading gap.
            if (i > 0) {
                lp.leftMargin = gap;
            }
            addView(star, lp);
        }
        // Paints every star unlit, so the bar never shows blank ImageViews before the first real
        // value is set.
        setSelectedNumber(0);
    }

    public void setSelectedNumber(int number) {
        // Clamps to 0..5: -2 becomes 0 and 7 becomes 5, while 3 lights children 0, 1 and 2.
        mSelectedNumber = Math.max(0, Math.min(STAR_COUNT, number));
        for (int i = 0; i < getChildCount(); i++) {
            // The cast expects every child to be one of the stars added in the constructor.
            ImageView star = (ImageView) getChildAt(i);
            star.setImageResource(i < mSelectedNumber ? R.mipmap.stars_open_64 : R.mipmap.stars_close_64);
        }
    }

    public int getSelectedNumber() {
        return mSelectedNumber;
    }

    private int dp(float value) {
        // applyDimension returns float pixels and the cast truncates them: 4dp at a density of
        // 1.33 is 5.32px, which becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
