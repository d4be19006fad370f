/*
 * Stand-in for the background-drawable library (not served in the Maven registry here): builds rounded, stroked, gradient and state-dependent backgrounds in code.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Background drawables built in code.
 */
public class DrawableCreator {

    private DrawableCreator() {
    }

    /**
     * Collects shape settings; {@link #build()} returns a GradientDrawable, or a StateListDrawable
     * when a pressed or selected colour pair was set.
     */
    public static class Builder {
        private float mCornersRadius;
        private Integer mSolidColor;
        private float mStrokeWidth;
        private Integer mStrokeColor;
        private int[] mGradientColors;
        private int mGradientAngle;
        private Integer mPressedSolidColor;
        private Integer mUnPressedSolidColor;
        private Integer mSelectedSolidColor;
        private Integer mUnSelectedSolidColor;

        public Builder setCornersRadius(float cornersRadius) {
            mCornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            mSolidColor = solidColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            mStrokeColor = strokeColor;
            return this;
        }

        /** A two-colour linear gradient, drawn instead of the solid colour. */
        public Builder setGradientColor(int startColor, int endColor) {
            mGradientColors = new int[]{startColor, endColor};
            return this;
        }

        /** Gradient direction in degrees, as in shape XML: 0 left to right, 90 bottom to top. */
        public Builder setGradientAngle(int gradientAngle) {
            mGradientAngle = gradientAngle;
            return this;
        }

        /** Fill colour while pressed, and otherwise. */
        public Builder setPressedSolidColor(int pressedSolidColor, int unPressedSolidColor) {
            mPressedSolidColor = pressedSolidColor;
            mUnPressedSolidColor = unPressedSolidColor;
            return this;
        }

        /** Fill colour while selected, and otherwise. */
        public Builder setSelectedSolidColor(int selectedSolidColor, int unSelectedSolidColor) {
            mSelectedSolidColor = selectedSolidColor;
            mUnSelectedSolidColor = unSelectedSolidColor;
            return this;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 45:
                    return GradientDrawable.Orientation.BL_TR;
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135:
                    return GradientDrawable.Orientation.BR_TL;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225:
                    return GradientDrawable.Orientation.TR_BL;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315:
                    return GradientDrawable.Orientation.TL_BR;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }

        private GradientDrawable shape(Integer solidColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(mCornersRadius);
            if (mGradientColors != null) {
                drawable.setOrientation(orientation(mGradientAngle));
                drawable.setColors(mGradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (mStrokeWidth > 0 && mStrokeColor != null) {
                drawable.setStroke((int) mStrokeWidth, mStrokeColor);
            }
            return drawable;
        }

        public Drawable build() {
            if (mPressedSolidColor == null && mSelectedSolidColor == null) {
                return shape(mSolidColor);
            }
            StateListDrawable states = new StateListDrawable();
            if (mPressedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_pressed}, shape(mPressedSolidColor));
            }
            if (mSelectedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_selected}, shape(mSelectedSolidColor));
            }
            Integer normal = mUnPressedSolidColor != null ? mUnPressedSolidColor
                    : mUnSelectedSolidColor != null ? mUnSelectedSolidColor : mSolidColor;
            states.addState(new int[]{}, shape(normal));
            return states;
        }
    }
}
