package com.dravato.takeout.module.printer.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

import org.joda.time.DateTime;

/**
 * A short test page for checking the printer: the store name (or the app name when no store is
 * loaded), the "printer connected" text, the print time, and a full-width rule that shows whether
 * the whole paper width prints. The data argument is not used.
 */
public class TestLayoutBuilder extends BaseLayoutBuilder<Object> {

    public TestLayoutBuilder(Context context, Object data) {
        super(context, data);
    }

    @Override
    public Bitmap provideBitmap() {
        LinearLayout page = newPage();

        TextView title = newLine(storeName(), 33f, true);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        page.addView(title);

        TextView status = newLine(mContext.getString(R.string.printer_connected), 28f, false);
        status.setGravity(Gravity.CENTER_HORIZONTAL);
        page.addView(status);

        String printedAt = new DateTime().toString("dd/MM/yyyy HH:mm:ss");
        page.addView(newLine(String.format("%s %s", mContext.getString(R.string.printed_at), printedAt), 23f, false));

        // A solid rule across the paper shows the printable width.
        View rule = new View(mContext);
        rule.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 4);
        lp.topMargin = 8;
        page.addView(rule, lp);

        return renderView(page, PAGE_WIDTH);
    }

    private String storeName() {
        StoreInfoModel.StoreNameBean name = StoreInfoModel.getmInstance().getStoreName();
        if (name != null && name.getLocaleName() != null && !name.getLocaleName().isEmpty()) {
            return name.getLocaleName();
        }
        return mContext.getString(R.string.app_name);
    }
}
