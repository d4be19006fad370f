/*
 * Connects a ProcessOperateDialog's view fields and its click handler to an inflated layout, and
 * later undoes that connection. The constructor looks up each id in source, checks its type and
 * assigns it to the dialog's field. For the eight clickable ids it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onClick, where the view id selects
 * the action. unbind nulls every field and removes every listener, and may run only once.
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

public class ProcessOperateDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ProcessOperateDialog target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners again. Three of
   * them (ride_phone, btn_deleted_re, btn_deleted) have no field in the dialog and are held only
   * here.
   */
  private View viewReceiverPhone;

  private View viewBtn00;

  private View viewRidePhone;

  private View viewBtnSold;

  private View viewBtnBreak;

  private View viewBtnDeletedRe;

  private View viewBtnDeleted;

  private View viewBtn01;

  public ProcessOperateDialog_ViewBinding(final ProcessOperateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source, and fails likewise when the view is of another type. Layout ids and field types
    // must therefore match the dialog's declarations.
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.prepareTime = Utils.findRequiredViewAsType(source, R.id.prepare_time, "field 'prepareTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.prepareState = Utils.findRequiredViewAsType(source, R.id.prepare_state, "field 'prepareState'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.receiver_phone, "field 'receiverPhone' and method 'onClick'");
    target.receiverPhone = Utils.castView(view, R.id.receiver_phone, "field 'receiverPhone'", ImageView.class);
    viewReceiverPhone = view;
    // A DebouncingOnClickListener ignores a click that arrives before the next frame after another
    // debounced click. The state is shared by all such views, so a fast double tap on btn_01
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ride_ll = Utils.findRequiredViewAsType(source, R.id.ride_ll, "field 'ride_ll'", RelativeLayout.class);
    target.ride_name = Utils.findRequiredViewAsType(source, R.id.ride_name, "field 'ride_name'", TextView.class);
    target.ride_image = Utils.findRequiredViewAsType(source, R.id.ride_image, "field 'ride_image'", ImageView.class);
    target.arrive_store = Utils.findRequiredViewAsType(source, R.id.arrive_store, "field 'arrive_store'", TextView.class);
    target.ride_arrived_ll = Utils.findRequiredViewAsType(source, R.id.ride_arrived_ll, "field 'ride_arrived_ll'", RelativeLayout.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.commodityTitle = Utils.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodityTitle'", TextView.class);
    target.remark_notes = Utils.findRequiredViewAsType(source, R.id.remark_notes, "field 'remark_notes'", TextView.class);
    target.packageFee = Utils.findRequiredViewAsType(source, R.id.package_fee, "field 'packageFee'", TextView.class);
    target.taxRateTitle = Utils.findRequiredViewAsType(source, R.id.tax_rate_title, "field 'taxRateTitle'", TextView.class);
    target.taxRate = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'taxRate'", TextView.class);
    target.estimatedRevenue = Utils.findRequiredViewAsType(source, R.id.estimatedRevenue, "field 'estimatedRevenue'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goods_recycler'", RecyclerView.class);
    target.delivery_mode = Utils.findRequiredViewAsType(source, R.id.delivery_mode, "field 'delivery_mode'", TextView.class);
    target.as_soon_as = Utils.findRequiredViewAsType(source, R.id.as_soon_as, "field 'as_soon_as'", TextView.class);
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
    target.igv_self_call = Utils.findRequiredViewAsType(source, R.id.igv_self_call, "field 'igv_self_call'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
    target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", Button.class);
    viewBtn00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on btn_01 reach onClick, where the dialog's show field decides between Choose and
    // ChooseReason.
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn_01' and method 'onClick'");
    target.btn_01 = Utils.castView(view, R.id.btn_01, "field 'btn_01'", Button.class);
    viewBtn01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; the lookup still throws if the id is absent, even though no field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.ride_phone, "method 'onClick'");
    viewRidePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both close ids forward to the same onClick, which dismisses the dialog for either one.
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
    ProcessOperateDialog target = this.target;
    // A second call throws instead of doing nothing, because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the dialog stops holding views after its view is gone; any later access
    // to them in the dialog finds null.
    target.orderState = null;
    target.prepareTime = null;
    target.orderNum = null;
    target.orderTime = null;
    target.prepareState = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.ride_ll = null;
    target.ride_name = null;
    target.ride_image = null;
    target.arrive_store = null;
    target.ride_arrived_ll = null;
    target.orderImage = null;
    target.receiverAddress = null;
    target.commodityTitle = null;
    target.remark_notes = null;
    target.packageFee = null;
    target.taxRateTitle = null;
    target.taxRate = null;
    target.estimatedRevenue = null;
    target.scroll_view = null;
    target.goods_recycler = null;
    target.delivery_mode = null;
    target.as_soon_as = null;
    target.btn_sold = null;
    target.btn_break = null;
    target.search_edit = null;
    target.bottom_view = null;
    target.bottom_ll = null;
    target.igv_self_call = null;
    target.btn_00 = null;
    target.btn_01 = null;

    // Listeners are detached because each anonymous listener holds a reference to target; clearing
    // them lets the views outlive the dialog without keeping it reachable.
    viewReceiverPhone.setOnClickListener(null);
    viewReceiverPhone = null;
    viewBtnSold.setOnClickListener(null);
    viewBtnSold = null;
    viewBtnBreak.setOnClickListener(null);
    viewBtnBreak = null;
    viewBtn00.setOnClickListener(null);
    viewBtn00 = null;
    viewBtn01.setOnClickListener(null);
    viewBtn01 = null;
    viewRidePhone.setOnClickListener(null);
    viewRidePhone = null;
    viewBtnDeletedRe.setOnClickListener(null);
    viewBtnDeletedRe = null;
    viewBtnDeleted.setOnClickListener(null);
    viewBtnDeleted = null;
  }
}
