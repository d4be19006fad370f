package com.dravato.takeout.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Small helpers for views.
 */
public class UiUtil {

    /**
     * Shows the drawable drawableRes in imageView tinted with the colour colorRes. The drawable is
     * mutated first, so other users of the same resource keep their own colour.
     */
    public static void setImageWithColor(Context context, ImageView imageView, int drawableRes, int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes));
        imageView.setImageDrawable(tinted);
    }
}
