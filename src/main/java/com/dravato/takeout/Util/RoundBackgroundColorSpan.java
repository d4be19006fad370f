/*
 * Draws a span's text on a filled rounded-rectangle badge. getSize measures the text plus padding
 * and stores the badge width in mSize. draw then reuses that stored width, so it relies on getSize
 * having run for the span first.
 */
package com.dravato.takeout.Util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final int mRadius;
    private int mSize;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metrics) {
        // Example: text measuring 40 px with radius 6 gives mSize 52, and the returned advance of
        // 62 leaves 10 px after the badge. metrics is left untouched, so the line height doesn't
        // change.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize + 10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its color and stroke width are saved
        // here and restored after drawing.
        int color = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        // The badge runs from x+3 to x+mSize and spans the text's ascent-to-descent band around
        // baseline y, shifted 3 px down.
        RectF rect = new RectF(x + 3, y + 3 + paint.ascent(), x + mSize, y + 3 + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // The text starts one radius in from x, matching the radius of padding added on each side
        // in getSize.
        canvas.drawText(text, start, end, x + mRadius, y, paint);
        paint.setColor(color);
    }
}
