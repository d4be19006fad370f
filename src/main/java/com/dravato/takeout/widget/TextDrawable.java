package com.dravato.takeout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws (possibly styled) text as a drawable, laid out in lines of a fixed width, by default the
 * 384-pixel width of the receipt printer. Its intrinsic size is that width by the height of the
 * laid-out text, so it can be rendered into a bitmap for printing. It also measures text:
 * getDesiredWidth gives the unwrapped width of the widest line, getDesiredHeight the height once
 * wrapped at the layout width. Text sizes are in pixels (spans such as AbsoluteSizeSpan override
 * the default size).
 */
public class TextDrawable extends Drawable {

    /** Printable width of the receipt printer, in dots. */
    public static final int DEFAULT_LAYOUT_WIDTH = 384;
    /** Default text size in pixels. */
    public static final float DEFAULT_TEXT_SIZE = 23f;

    private final Context mContext;
    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private int mLayoutWidth = DEFAULT_LAYOUT_WIDTH;
    private CharSequence mText = "";
    private StaticLayout mLayout;

    public TextDrawable(Context context) {
        mContext = context;
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(DEFAULT_TEXT_SIZE);
        mLayout = buildLayout(mText);
    }

    public Context getContext() {
        return mContext;
    }

    public void setText(CharSequence text) {
        mText = text == null ? "" : text;
        mLayout = buildLayout(mText);
        invalidateSelf();
    }

    public CharSequence getText() {
        return mText;
    }

    public void setTextSize(float px) {
        mPaint.setTextSize(px);
        mLayout = buildLayout(mText);
        invalidateSelf();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    /**
     * Width the text wraps at, in pixels.
     */
    public void setLayoutWidth(int width) {
        mLayoutWidth = Math.max(1, width);
        mLayout = buildLayout(mText);
        invalidateSelf();
    }

    public int getLayoutWidth() {
        return mLayoutWidth;
    }

    /**
     * Width of the widest line of the text when it is not wrapped.
     */
    public float getDesiredWidth(CharSequence text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        return Layout.getDesiredWidth(text, mPaint);
    }

    /**
     * Height of the text once wrapped at the layout width.
     */
    public float getDesiredHeight(CharSequence text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        return buildLayout(text).getHeight();
    }

    @SuppressWarnings("deprecation")
    private StaticLayout buildLayout(CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), mPaint, mLayoutWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setIncludePad(true)
                    .build();
        }
        return new StaticLayout(text, mPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
    }

    @Override
    public int getIntrinsicWidth() {
        return mText.length() == 0 ? -1 : mLayoutWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mText.length() == 0 ? -1 : mLayout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.clipRect(0, 0, bounds.width(), bounds.height());
        mLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
