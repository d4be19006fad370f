package com.dravato.takeout.module.printer.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.dravato.takeout.R;

/**
 * The order remark line as a bitmap, for remarks the printer's text mode cannot encode (emoji,
 * scripts outside GBK). It is drawn at exactly the paper width (PAGE_WIDTH), because
 * BitmapPrintHelper sends it without scaling between the text parts of the receipt. It reads
 * "Remarks: text" in the bold large size of the text receipt, or the no-remark text when empty.
 */
public class RemarkLayoutBuilder extends BaseLayoutBuilder<String> {

    /** Size of the bold remark line, in printer dots. */
    private static final float TEXT_SIZE = 28f;

    public RemarkLayoutBuilder(Context context, String remark) {
        super(context, remark);
    }

    @Override
    public Bitmap provideBitmap() {
        String remark = TextUtils.isEmpty(mData) ? mContext.getString(R.string.no_remark) : mData;
        String line = String.format("%s: %s", mContext.getString(R.string.order_remarks), remark);
        LinearLayout page = newPage();
        page.addView(newLine(line, TEXT_SIZE, true));
        return renderView(page, PAGE_WIDTH);
    }
}
