/*
 * Connects a ProcessApplyDialog to the views under a given root view. The constructor looks up
 * each required id, casts it to the declared widget type and stores it in a field of the target.
 * For clickable ids it also attaches a listener that forwards to the target's single onClick. Each
 * clickable view is kept in a private field here so that unbind can later detach its listener.
 * unbind may run once, after construction, and leaves the target's view fields and this object's
 * references null.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

/**
 * A null target marks the bindings as cleared; it is non-null only between the constructor and
 * unbind.
 */
public class ProcessApplyDialog_ViewBinding implements Unbinder {
  private ProcessApplyDialog target;

  /**
   * Each view* field keeps a view whose click listener this object installed, so unbind can remove
   * it again.
   */
  private View viewReceiverPhone;

  private View viewBtnSold;

  private View viewBtnBreak;

  private View viewBtnRefuseLl;

  private View viewBtnPreparedLl;

  private View viewRidePhone;

  private View viewBtnDeletedRe;

  private View viewBtnDeleted;

  /**
   * Every lookup is required: a missing id, or a view that is not of the requested class, makes
   * the Butterknife helper throw, and the quoted description names the field or method in the
   * message. The source layout must therefore contain all of these ids.
   */
  public ProcessApplyDialog_ViewBinding(final ProcessApplyDialog target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable lookup, because the same View is needed
    // both for the typed field and for attaching the listener.
    View view;
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.prepareTime = Utils.findRequiredViewAsType(source, R.id.prepare_time, "field 'prepareTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.prepareState = Utils.findRequiredViewAsType(source, R.id.prepare_state, "field 'prepareState'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    // Clickable views are first found untyped and then cast, since the listener goes on the plain
    // View while the field needs an ImageView.
    view = Utils.findRequiredView(source, R.id.receiver_phone, "field 'receiverPhone' and method 'onClick'");
    target.receiverPhone = Utils.castView(view, R.id.receiver_phone, "field 'receiverPhone'", ImageView.class);
    viewReceiverPhone = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled,
    // then calls doClick. Every clickable view shares the target's one onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiverImage = Utils.findRequiredViewAsType(source, R.id.receiver_image, "field 'receiverImage'", ImageView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.delivery_mode = Utils.findRequiredViewAsType(source, R.id.delivery_mode, "field 'delivery_mode'", TextView.class);
    target.as_soon_as = Utils.findRequiredViewAsType(source, R.id.as_soon_as, "field 'as_soon_as'", TextView.class);
    target.ride_ll = Utils.findRequiredViewAsType(source, R.id.ride_ll, "field 'ride_ll'", RelativeLayout.class);
    target.ride_name = Utils.findRequiredViewAsType(source, R.id.ride_name, "field 'ride_name'", TextView.class);
    target.ride_image = Utils.findRequiredViewAsType(source, R.id.ride_image, "field 'ride_image'", ImageView.class);
    target.arrive_store = Utils.findRequiredViewAsType(source, R.id.arrive_store, "field 'arrive_store'", TextView.class);
    target.ride_arrived_ll = Utils.findRequiredViewAsType(source, R.id.ride_arrived_ll, "field 'ride_arrived_ll'", RelativeLayout.class);
    target.commodityTitle = Utils.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodityTitle'", TextView.class);
    target.packageFee = Utils.findRequiredViewAsType(source, R.id.package_fee, "field 'packageFee'", TextView.class);
    target.taxRateTitle = Utils.findRequiredViewAsType(source, R.id.tax_rate_title, "field 'taxRateTitle'", TextView.class);
    target.taxRate = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'taxRate'", TextView.class);
    target.estimatedRevenue = Utils.findRequiredViewAsType(source, R.id.estimatedRevenue, "field 'estimatedRevenue'", TextView.class);
    target.remark_notes = Utils.findRequiredViewAsType(source, R.id.remark_notes, "field 'remark_notes'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goods_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sold, "field 'btn_sold' and method 'onClick'");
    target.btn_sold = Utils.castView(view, R.id.btn_sold, "field 'btn_sold'", TextView.class);
    viewBtnSold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_break, "field 'btn_break' and method 'onClick'");
    target.btn_break = Utils.castView(view, R.id.btn_break, "field 'btn_break'", TextView.class);
    viewBtnBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", LinearLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    // btn_refuse_ll and btn_prepared_ll are cast to Button, while btn_sold and btn_break are cast
    // to TextView. The class given must be the widget's real type or a supertype of it, or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.btn_refuse_ll, "field 'btn_refuse_ll' and method 'onClick'");
    target.btn_refuse_ll = Utils.castView(view, R.id.btn_refuse_ll, "field 'btn_refuse_ll'", Button.class);
    viewBtnRefuseLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prepared_ll, "field 'btn_prepared_ll' and method 'onClick'");
    target.btn_prepared_ll = Utils.castView(view, R.id.btn_prepared_ll, "field 'btn_prepared_ll'", Button.class);
    viewBtnPreparedLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three ids only route clicks and set no field on the target, so they are reachable
    // afterwards only through viewRidePhone, viewBtnDeletedRe and viewBtnDeleted.
    view = Utils.findRequiredView(source, R.id.ride_phone, "method 'onClick'");
    viewRidePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deleted_re, "method 'onClick'");
    viewBtnDeletedRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deleted, "method 'onClick'");
    viewBtnDeleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other work. A second
    // call therefore fails the guard with IllegalStateException.
    ProcessApplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops its references into the view hierarchy. Any code on
    // the target that reads these fields after teardown sees null.
    target.orderState = null;
    target.prepareTime = null;
    target.orderNum = null;
    target.orderTime = null;
    target.prepareState = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverImage = null;
    target.receiverAddress = null;
    target.delivery_mode = null;
    target.as_soon_as = null;
    target.ride_ll = null;
    target.ride_name = null;
    target.ride_image = null;
    target.arrive_store = null;
    target.ride_arrived_ll = null;
    target.commodityTitle = null;
    target.packageFee = null;
    target.taxRateTitle = null;
    target.taxRate = null;
    target.estimatedRevenue = null;
    target.remark_notes = null;
    target.scroll_view = null;
    target.goods_recycler = null;
    target.btn_sold = null;
    target.btn_break = null;
    target.search_edit = null;
    target.bottom_view = null;
    target.bottom_ll = null;
    target.btn_refuse_ll = null;
    target.btn_prepared_ll = null;

    // Listeners are removed too, because each anonymous listener holds the target. A view that
    // outlives this call would otherwise keep the dialog reachable and could still send clicks to
    // it.
    viewReceiverPhone.setOnClickListener(null);
    viewReceiverPhone = null;
    viewBtnSold.setOnClickListener(null);
    viewBtnSold = null;
    viewBtnBreak.setOnClickListener(null);
    viewBtnBreak = null;
    viewBtnRefuseLl.setOnClickListener(null);
    viewBtnRefuseLl = null;
    viewBtnPreparedLl.setOnClickListener(null);
    viewBtnPreparedLl = null;
    viewRidePhone.setOnClickListener(null);
    viewRidePhone = null;
    viewBtnDeletedRe.setOnClickListener(null);
    viewBtnDeletedRe = null;
    viewBtnDeleted.setOnClickListener(null);
    viewBtnDeleted = null;
  }
}
