package com.dravato.takeout.module.printer.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.EscPrinterUtil;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;

/**
 * The full dine-in receipt of an order as a bitmap: a fresh layout_print_preview filled by
 * EscPrinterUtil.setPrinterDineInOrderMsg in its external-printer mode (width follows the
 * content; BitmapPrintHelper scales it to the paper). The store name must be loaded in
 * StoreInfoModel.
 */
public class DineInOrderLayoutBuilder extends BaseLayoutBuilder<DineOrderDetailBean> {

    public DineInOrderLayoutBuilder(Context context, DineOrderDetailBean bean) {
        super(context, bean);
    }

    @Override
    public Bitmap provideBitmap() {
        View printView = LayoutInflater.from(mContext).inflate(R.layout.layout_print_preview, null);
        return EscPrinterUtil.setPrinterDineInOrderMsg(mData, printView, mContext, true);
    }
}
