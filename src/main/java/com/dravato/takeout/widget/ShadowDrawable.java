package com.dravato.takeout.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A rounded-rectangle background with a soft shadow around it. The shadow takes the space given
 * per side (left, top, right, bottom) inside the drawable's bounds; the shape fills the rest. A
 * side of 0 gets no shadow, and all sides 0 draw just the plain shape.
 */
public class ShadowDrawable extends Drawable {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mShapeRadius;
    private final int[] mShadowPadding;
    private final RectF mRect = new RectF();

    /**
     * @param bgColor       colour of the shape
     * @param shapeRadius   corner radius of the shape in pixels
     * @param shadowColor   colour of the shadow (usually translucent)
     * @param shadowPadding shadow size per side in pixels: left, top, right, bottom
     * @param offsetX       horizontal shadow offset in pixels
     * @param offsetY       vertical shadow offset in pixels
     */
    public ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int[] shadowPadding,
                          int offsetX, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowPadding = normalize(shadowPadding);
        int blur = 0;
        for (int side : mShadowPadding) {
            blur = Math.max(blur, side);
        }
        mShadowPaint.setColor(bgColor);
        if (blur > 0) {
            mShadowPaint.setShadowLayer(blur, offsetX, offsetY, shadowColor);
        } else {
            mShadowPaint.clearShadowLayer();
        }
        mBgPaint.setColor(bgColor);
    }

    /**
     * Sets a ShadowDrawable as the view's background. The view is drawn in software because
     * shadow layers on shapes need it on older platforms.
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor,
                                         int[] shadowPadding, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowPadding,
                offsetX, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    private static int[] normalize(int[] padding) {
        int[] out = new int[4];
        if (padding != null) {
            for (int i = 0; i < 4 && i < padding.length; i++) {
                out[i] = Math.max(0, padding[i]);
            }
        }
        return out;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRect.set(bounds.left + mShadowPadding[0], bounds.top + mShadowPadding[1],
                bounds.right - mShadowPadding[2], bounds.bottom - mShadowPadding[3]);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRect.isEmpty()) {
            return;
        }
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBgPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
