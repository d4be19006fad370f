/*
 * Binds PrinterSettingActivity's annotated fields and click handler. The constructor looks up each
 * required view by id, assigns it to the matching field, and routes clicks on the auto-print
 * switch and the back button to target.onClick; unbind reverses this once, clearing the fields and
 * both click listeners.
 */
package com.dravato.takeout.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrinterSettingActivity_ViewBinding implements Unbinder {
  private PrinterSettingActivity target;

  private View view7f0a0474;

  private View view7f0a04ac;

  public PrinterSettingActivity_ViewBinding(PrinterSettingActivity target) {
    // With no explicit source, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PrinterSettingActivity_ViewBinding(final PrinterSettingActivity target, View source) {
    this.target = target;

    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    View view;
    // One lookup serves both the imgAutoPrinterSwitch field and the click handler; the description
    // string names both in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.mine_img_auto_printer, "field 'imgAutoPrinterSwitch' and method 'onClick'");
    target.imgAutoPrinterSwitch = Utils.castView(view, R.id.mine_img_auto_printer, "field 'imgAutoPrinterSwitch'", ImageView.class);
    view7f0a0474 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the clicked view to
    // onClick, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.printer_status = Utils.findRequiredViewAsType(source, R.id.tv_printer_status, "field 'printer_status'", TextView.class);
    target.img_printer_status = Utils.findRequiredViewAsType(source, R.id.img_printer_status, "field 'img_printer_status'", ImageView.class);
    target.bluetooth_device_rv = Utils.findRequiredViewAsType(source, R.id.bluetooth_device_rv, "field 'bluetooth_device_rv'", RecyclerView.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.bluetooth_previous_device_rv = Utils.findRequiredViewAsType(source, R.id.bluetooth_previous_device_rv, "field 'bluetooth_previous_device_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button has a click handler but no field, so its view is kept only to clear the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrinterSettingActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.imgAutoPrinterSwitch = null;
    target.printer_status = null;
    target.img_printer_status = null;
    target.bluetooth_device_rv = null;
    target.loading_progress = null;
    target.bluetooth_previous_device_rv = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from referencing the activity after unbind.
    view7f0a0474.setOnClickListener(null);
    view7f0a0474 = null;
    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
