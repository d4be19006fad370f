/*
 * Binds the views of a ProcessDetailDialog layout to the dialog's fields and sends taps on four of
 * those views to the dialog's single onClick method. The constructor must be given the already
 * inflated root view; it looks up every id and fails with an exception if one is missing or has
 * the wrong type. The dialog and the four clickable views are kept in fields so that unbind can
 * later clear the dialog's fields and detach the listeners. Only one unbind is allowed, because a
 * second call finds no dialog and throws.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ProcessDetailDialog_ViewBinding implements Unbinder {
  private ProcessDetailDialog target;

  private View viewBtnDeletedRe;

  private View viewBtnDeleted;

  private View viewReceiverPhone;

  private View viewRidePhone;

  public ProcessDetailDialog_ViewBinding(final ProcessDetailDialog target, View source) {
    this.target = target;

    // Each lookup's description string is used only in the error message when the view is missing
    // or cannot be cast to the requested class.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goods_recycler'", RecyclerView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.prepare_time = Utils.findRequiredViewAsType(source, R.id.prepare_time, "field 'prepare_time'", TextView.class);
    target.prepare_state = Utils.findRequiredViewAsType(source, R.id.prepare_state, "field 'prepare_state'", TextView.class);
    target.receiver_name = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiver_name'", TextView.class);
    target.receiver_address = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiver_address'", TextView.class);
    target.delivery_mode = Utils.findRequiredViewAsType(source, R.id.delivery_mode, "field 'delivery_mode'", TextView.class);
    target.as_soon_as = Utils.findRequiredViewAsType(source, R.id.as_soon_as, "field 'as_soon_as'", TextView.class);
    target.ride_ll = Utils.findRequiredViewAsType(source, R.id.ride_ll, "field 'ride_ll'", RelativeLayout.class);
    target.ride_name = Utils.findRequiredViewAsType(source, R.id.ride_name, "field 'ride_name'", TextView.class);
    target.ride_image = Utils.findRequiredViewAsType(source, R.id.ride_image, "field 'ride_image'", ImageView.class);
    target.arrive_store = Utils.findRequiredViewAsType(source, R.id.arrive_store, "field 'arrive_store'", TextView.class);
    target.ride_arrived_ll = Utils.findRequiredViewAsType(source, R.id.ride_arrived_ll, "field 'ride_arrived_ll'", RelativeLayout.class);
    // This view is bound with no type check or cast, unlike its neighbours, so any view with this
    // id is accepted.
    target.rl_right_time = Utils.findRequiredView(source, R.id.rl_right_time, "field 'rl_right_time'");
    target.requited_time_title = Utils.findRequiredViewAsType(source, R.id.requited_time_title, "field 'requited_time_title'", TextView.class);
    target.required_time = Utils.findRequiredViewAsType(source, R.id.required_time, "field 'required_time'", TextView.class);
    target.delay_time = Utils.findRequiredViewAsType(source, R.id.delay_time, "field 'delay_time'", TextView.class);
    target.arrive_time = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'arrive_time'", TextView.class);
    target.delay_title = Utils.findRequiredViewAsType(source, R.id.delay_title, "field 'delay_title'", TextView.class);
    target.commodity_title = Utils.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodity_title'", TextView.class);
    target.remark_notes = Utils.findRequiredViewAsType(source, R.id.remark_notes, "field 'remark_notes'", TextView.class);
    target.package_fee = Utils.findRequiredViewAsType(source, R.id.package_fee, "field 'package_fee'", TextView.class);
    target.tax_rate_title = Utils.findRequiredViewAsType(source, R.id.tax_rate_title, "field 'tax_rate_title'", TextView.class);
    target.tax_rate = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'tax_rate'", TextView.class);
    target.estimatedRevenue = Utils.findRequiredViewAsType(source, R.id.estimatedRevenue, "field 'estimatedRevenue'", TextView.class);
    // The clickable views are not handed to the dialog as fields; they are kept here only so
    // unbind can remove their listeners.
    viewBtnDeletedRe = Utils.findRequiredView(source, R.id.btn_deleted_re, "method 'onClick'");
    // The debouncing listener drops a repeated tap that arrives before its shared enabled flag is
    // reset on the main thread, so a quick double tap does not run onClick twice.
    viewBtnDeletedRe.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the dialog must tell the sources apart by
        // the id of the view it receives.
        target.onClick(p0);
      }
    });
    viewBtnDeleted = Utils.findRequiredView(source, R.id.btn_deleted, "method 'onClick'");
    viewBtnDeleted.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewReceiverPhone = Utils.findRequiredView(source, R.id.receiver_phone, "method 'onClick'");
    viewReceiverPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRidePhone = Utils.findRequiredView(source, R.id.ride_phone, "method 'onClick'");
    viewRidePhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessDetailDialog target = this.target;
    // Clearing this.target before the fields are reset makes any later call fail at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.goods_recycler = null;
    target.order_state = null;
    target.order_num = null;
    target.order_time = null;
    target.prepare_time = null;
    target.prepare_state = null;
    target.receiver_name = null;
    target.receiver_address = null;
    target.delivery_mode = null;
    target.as_soon_as = null;
    target.ride_ll = null;
    target.ride_name = null;
    target.ride_image = null;
    target.arrive_store = null;
    target.ride_arrived_ll = null;
    target.rl_right_time = null;
    target.requited_time_title = null;
    target.required_time = null;
    target.delay_time = null;
    target.arrive_time = null;
    target.delay_title = null;
    target.commodity_title = null;
    target.remark_notes = null;
    target.package_fee = null;
    target.tax_rate_title = null;
    target.tax_rate = null;
    target.estimatedRevenue = null;

    // Removing the listeners stops the views from holding a reference to the dialog through the
    // anonymous listener classes after unbind.
    viewBtnDeletedRe.setOnClickListener(null);
    viewBtnDeletedRe = null;
    viewBtnDeleted.setOnClickListener(null);
    viewBtnDeleted = null;
    viewReceiverPhone.setOnClickListener(null);
    viewReceiverPhone = null;
    viewRidePhone.setOnClickListener(null);
    viewRidePhone = null;
  }
}
