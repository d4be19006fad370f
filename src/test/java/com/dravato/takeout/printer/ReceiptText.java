package com.dravato.takeout.printer;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets a test read a receipt drawn as a picture, as one reads the paper: each line of text drawn
 * on a bitmap is added to the bitmap's description (Robolectric's plain canvas keeps the texts
 * with the canvas, which the app drops once it has drawn).
 */
@Implements(Canvas.class)
public class ReceiptText extends ShadowLegacyCanvas {

    @Implementation
    @Override
    protected void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        super.drawText(text, start, end, x, y, paint);
        if (ReflectionHelpers.getField(this, "targetBitmap") != null) {
            appendDescription("\n" + text.subSequence(start, end));
        }
    }
}
