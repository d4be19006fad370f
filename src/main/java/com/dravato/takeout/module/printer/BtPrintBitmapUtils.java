/*
 * Entry points that render an order, a remark or a test layout into a bitmap through a layout
 * builder and hand it to BitmapPrintHelper. Full layouts go through printBitmap, which scales to
 * the page width and writes to the socket; remark layouts go through printSingleBitmap, unscaled
 * and sent through WPXMain.testPrint.
 */
package com.dravato.takeout.module.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.printer.builder.DineInOrderLayoutBuilder;
import com.dravato.takeout.module.printer.builder.OrderLayoutBuilder;
import com.dravato.takeout.module.printer.builder.RemarkLayoutBuilder;
import com.dravato.takeout.module.printer.builder.TestLayoutBuilder;

public class BtPrintBitmapUtils {
	private static final BtPrintBitmapUtils INSTANCE = new BtPrintBitmapUtils();

	public static BtPrintBitmapUtils getInstance() {
		return INSTANCE;
	}


	public void startPrintLayout(Context context, OrderBean bean) {
		Bitmap bitmap = new OrderLayoutBuilder(context,bean).provideBitmap();
		BitmapPrintHelper.getInstance().printBitmap(bitmap);
	}

	public void startPrintRemarkLayout(Context context, OrderBean bean) {
		Bitmap bitmap = new RemarkLayoutBuilder(context,bean.getRemark()).provideBitmap();
		BitmapPrintHelper.getInstance().printSingleBitmap(bitmap);
	}

	public void startPrintTest(Context context) {
		// Only the test print moves off the calling thread; the other methods render and send on
		// whichever thread calls them.
		AsyncTask.execute(() -> {
			Bitmap bitmap = new TestLayoutBuilder(context, null).provideBitmap();
			BitmapPrintHelper.getInstance().printBitmap(bitmap);
		});
	}

	public void startPrintDineInOrderLayout(Context context, DineOrderDetailBean bean) {
		Bitmap bitmap = new DineInOrderLayoutBuilder(context, bean).provideBitmap();
		BitmapPrintHelper.getInstance().printBitmap(bitmap);
	}

	public void startPrintDineInRemarkLayout(Context context, DineOrderDetailBean bean) {
		Bitmap bitmap = new RemarkLayoutBuilder(context,bean.remark).provideBitmap();
		BitmapPrintHelper.getInstance().printSingleBitmap(bitmap);
	}
}
