package com.dravato.takeout.module.printer.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.EscPrinterUtil;
import com.dravato.takeout.module.order.bean.OrderBean;

/**
 * The full takeout receipt of an order as a bitmap: a fresh layout_print_preview filled by
 * EscPrinterUtil.setPrinterMsg in its external-printer mode (width follows the content;
 * BitmapPrintHelper scales it to the paper). The store name must be loaded in StoreInfoModel and
 * the order must carry its item, receiver and amounts, as setPrinterMsg requires.
 */
public class OrderLayoutBuilder extends BaseLayoutBuilder<OrderBean> {

    public OrderLayoutBuilder(Context context, OrderBean orderBean) {
        super(context, orderBean);
    }

    @Override
    public Bitmap provideBitmap() {
        // A new view per receipt: setPrinterMsg adds item rows and hides sections for this order.
        View printView = LayoutInflater.from(mContext).inflate(R.layout.layout_print_preview, null);
        return EscPrinterUtil.setPrinterMsg(mData, printView, mContext, true);
    }
}
