package com.dravato.takeout.module.printer.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the receipt builders: each one turns its data into a view and draws that view into a
 * bitmap for BitmapPrintHelper. Shared helpers render a view at a fixed width on white and make
 * plain black receipt lines sized in printer dots.
 */
public abstract class BaseLayoutBuilder<T> {

    /** Printable width of the receipt printer, in dots. */
    public static final int PAGE_WIDTH = 384;

    protected final Context mContext;
    protected final T mData;

    protected BaseLayoutBuilder(Context context, T data) {
        mContext = context;
        mData = data;
    }

    /**
     * Builds the receipt part and returns it as a new bitmap the caller owns.
     */
    public abstract Bitmap provideBitmap();

    /**
     * Lays the view out at exactly the given width and its natural height and draws it on white.
     */
    protected static Bitmap renderView(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    protected LinearLayout newPage() {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        return page;
    }

    /**
     * A black text line that wraps at the page width; textSizePx is in printer dots.
     */
    protected TextView newLine(CharSequence text, float textSizePx, boolean bold) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tv.setIncludeFontPadding(true);
        if (bold) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
