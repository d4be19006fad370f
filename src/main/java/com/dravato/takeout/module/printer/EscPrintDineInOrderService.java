/*
 * Background job that prints a dine-in order. onHandleWork takes the order from the ORDER_NO
 * extra, drops jobs without an order number or with no printer available, and printData picks the
 * path: the embedded printer, the whole receipt as a bitmap, text with the remark as a bitmap, or
 * plain text. Failures are logged and reported to Crashlytics rather than thrown.
 */
package com.dravato.takeout.module.printer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EscPrintDineInOrderService extends JobIntentService {

  private static final int JOB_ID = 1000;
  private static final String ORDER_NO = "ORDER_NO";

  public static void enqueueWork(Context context, DineOrderDetailBean data) {
    // Delegates queuing to EscPrintService.enqueueWork.
    EscPrintService.enqueueWork(context, data);
  }

  @Override
  protected void onHandleWork(Intent intent) {
    if (intent.getExtras() == null) {
      return;
    }
    DineOrderDetailBean bean = (DineOrderDetailBean) intent.getSerializableExtra(ORDER_NO);
    if (bean == null) return;
    if(TextUtils.isEmpty(bean.orderNo)) return;
    //判断打印机是否已连接
    if (!(PrintUtil.isPrinterConnected() ||
        PrinterManager.isEmbeddedPrinterEnable))
      return;
    // A connected Bluetooth printer or the enabled embedded printer lets the job continue; the
    // application context is preferred, with the service as fallback.
    printData(MyApplication.getContext() != null ? MyApplication.getContext() : this, bean);
  }

  private void printData(Context context, DineOrderDetailBean dineOrderDetailBean) {
    // The embedded printer takes precedence, and its errors are recorded without falling through
    // to the Bluetooth paths.
    if (PrinterManager.isEmbeddedPrinterEnable) {
      try {
        PrinterManager.printDineInOrder(context, dineOrderDetailBean);
      }catch (Exception e){
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      return;
    }
    try {
      if (isPrintBitmap()) {
        BtPrintBitmapUtils.getInstance().startPrintDineInOrderLayout(context, dineOrderDetailBean);
      } else if (isPrintBitmap(dineOrderDetailBean)) {
        PrintUtil.printDineInOrderTextRemarkAbove(context, dineOrderDetailBean);
        PrintUtil.print(context, false);
        Thread.sleep(50);
        //打印订单中的特殊内容, remark
        BtPrintBitmapUtils.getInstance().startPrintDineInRemarkLayout(context, dineOrderDetailBean);
        Thread.sleep(50);
        PrintUtil.printDineInOrderTextRemarkBelow(context, dineOrderDetailBean);
        PrintUtil.print(context, true);
      } else {
        PrintUtil.printText(context, dineOrderDetailBean);
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      LogUtils.e("PrintService", e);
    }
  }

  private boolean isPrintBitmap() {
    return "km".equals(LanguageUtils.getUserLanguage());
  }

  /**
   * True only for a non-empty remark with at least one character outside GBK, such as an emoji.
   */
  private boolean isPrintBitmap(DineOrderDetailBean dineOrderDetailBean) {
    String remark = dineOrderDetailBean.remark;
    if (TextUtils.isEmpty(remark)) return false;
    CharsetEncoder encoder = Charset.forName("GBK").newEncoder();
    return !encoder.canEncode(remark);
  }
}
