/*
 * Connects the dine-in order detail activity to its layout. The constructor looks up each required
 * view, stores it in a field of the activity, and sends clicks on six views to the activity's
 * single onClick method through debouncing listeners. unbind reverses this: it clears those
 * fields, detaches every listener and drops the target. Because of that, unbind must be called at
 * most once, and the activity's view fields are null after it.
 */
package com.dravato.takeout.module.home.activity.dineinorderdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

/**
 * Implements Unbinder, so the activity can hold this object and call unbind when its views should
 * be released.
 */
public class DineInOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. It doubles as the flag that rejects a second
   * unbind.
   */
  private DineInOrderDetailActivity target;

  /**
   * The six click-view fields exist only so that unbind can later remove the listeners attached in
   * the constructor. The activity has no field for the back, copy, printer and confirmation views.
   */
  private View acceptOrderView;

  private View rejectOrderView;

  private View navigationBackBtnView;

  private View orderInfoCopyView;

  private View printerView;

  private View confirmationOfPaymentView;

  /**
   * Uses the window's decor view as the search root, so every lookup below covers the whole
   * activity window and not just one sub-tree.
   */
  public DineInOrderDetailActivity_ViewBinding(DineInOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Called with an explicit root when the views live somewhere other than the decor view. The
   * target parameter is final because the anonymous listeners below capture it.
   */
  public DineInOrderDetailActivity_ViewBinding(final DineInOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text only names the field in that error message.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.dine_in_order_detail_order_code_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_order_code, "field 'dine_in_order_detail_order_code_TextView'", TextView.class);
    target.dine_in_order_detail_table_num_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_table_num, "field 'dine_in_order_detail_table_num_TextView'", TextView.class);
    target.dine_in_order_detail_count_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_count_textview, "field 'dine_in_order_detail_count_TextView'", TextView.class);
    target.dine_in_order_detail_subtotal_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_subtotal, "field 'dine_in_order_detail_subtotal_TextView'", TextView.class);
    target.dine_in_order_detail_vat_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_vat, "field 'dine_in_order_detail_vat_TextView'", TextView.class);
    target.dine_in_order_detail_vat_value_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_vat_value, "field 'dine_in_order_detail_vat_value_TextView'", TextView.class);
    target.dine_in_order_detail_total_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_total, "field 'dine_in_order_detail_total_TextView'", TextView.class);
    target.llPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ll_payment_method, "field 'llPaymentMethod'", LinearLayout.class);
    target.dine_in_order_detail_payment_method_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_payment_method, "field 'dine_in_order_detail_payment_method_TextView'", TextView.class);
    target.dine_in_order_detail_date_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_date, "field 'dine_in_order_detail_date_TextView'", TextView.class);
    target.dine_in_order_detail_order_num_TextView = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_order_num, "field 'dine_in_order_detail_order_num_TextView'", TextView.class);
    target.dine_in_order_detail_bottom_tools_LinearLayout = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_bottom_tools, "field 'dine_in_order_detail_bottom_tools_LinearLayout'", LinearLayout.class);
    // The lookup and the cast are separate steps because this view both fills a field and gets a
    // click listener. Its error text mentions both uses.
    view = Utils.findRequiredView(source, R.id.dine_in_order_detail_accept_order, "field 'dine_in_order_detail_accept_order_TextView' and method 'onClick'");
    target.dine_in_order_detail_accept_order_TextView = Utils.castView(view, R.id.dine_in_order_detail_accept_order, "field 'dine_in_order_detail_accept_order_TextView'", TextView.class);
    acceptOrderView = view;
    // The debouncing listener drops further clicks until the current one has been posted back to
    // the main thread. That stops a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wired the same way as the accept view: it is stored in a field, kept in rejectOrderView, and
    // routed to onClick.
    view = Utils.findRequiredView(source, R.id.dine_in_order_detail_reject_order, "field 'dine_in_order_detail_reject_order_TextView' and method 'onClick'");
    target.dine_in_order_detail_reject_order_TextView = Utils.castView(view, R.id.dine_in_order_detail_reject_order, "field 'dine_in_order_detail_reject_order_TextView'", TextView.class);
    rejectOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dine_in_order_detail_to_be_paid_bottom_tools_LinearLayout = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_to_be_paid_bottom_tools, "field 'dine_in_order_detail_to_be_paid_bottom_tools_LinearLayout'", LinearLayout.class);
    target.dine_in_order_detail_paymentTime_linearLayout = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_paymentTime_linearLayout, "field 'dine_in_order_detail_paymentTime_linearLayout'", LinearLayout.class);
    target.dine_in_order_detail_paymentTime_text_view = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_paymentTime_text_view, "field 'dine_in_order_detail_paymentTime_text_view'", TextView.class);
    target.dine_in_order_detail_userRemark_linearLayout = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_userRemark_linearLayout, "field 'dine_in_order_detail_userRemark_linearLayout'", LinearLayout.class);
    target.dine_in_order_detail_userRemark_text_view = Utils.findRequiredViewAsType(source, R.id.dine_in_order_detail_userRemark_text_view, "field 'dine_in_order_detail_userRemark_text_view'", TextView.class);
    // This view only needs a click handler, so it is looked up without a cast and nothing on the
    // activity receives it.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the back button, this view, the printer view and the confirmation view below go only to
    // onClick. The activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.dine_in_order_detail_order_info_copy, "method 'onClick'");
    orderInfoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_printer, "method 'onClick'");
    printerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dine_in_order_detail_to_be_paid_confirmation_of_payment, "method 'onClick'");
    confirmationOfPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still works
    // after this.target is gone.
    DineInOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null lets the views be garbage-collected even while
    // the activity object itself is still referenced.
    target.navigation_tv_title = null;
    target.dine_in_order_detail_order_code_TextView = null;
    target.dine_in_order_detail_table_num_TextView = null;
    target.dine_in_order_detail_count_TextView = null;
    target.dine_in_order_detail_subtotal_TextView = null;
    target.dine_in_order_detail_vat_TextView = null;
    target.dine_in_order_detail_vat_value_TextView = null;
    target.dine_in_order_detail_total_TextView = null;
    target.llPaymentMethod = null;
    target.dine_in_order_detail_payment_method_TextView = null;
    target.dine_in_order_detail_date_TextView = null;
    target.dine_in_order_detail_order_num_TextView = null;
    target.dine_in_order_detail_bottom_tools_LinearLayout = null;
    target.dine_in_order_detail_accept_order_TextView = null;
    target.dine_in_order_detail_reject_order_TextView = null;
    target.dine_in_order_detail_to_be_paid_bottom_tools_LinearLayout = null;
    target.dine_in_order_detail_paymentTime_linearLayout = null;
    target.dine_in_order_detail_paymentTime_text_view = null;
    target.dine_in_order_detail_userRemark_linearLayout = null;
    target.dine_in_order_detail_userRemark_text_view = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity. Calling this after a failed or partial constructor would throw here, because the
    // click-view fields would still be null.
    acceptOrderView.setOnClickListener(null);
    acceptOrderView = null;
    rejectOrderView.setOnClickListener(null);
    rejectOrderView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    orderInfoCopyView.setOnClickListener(null);
    orderInfoCopyView = null;
    printerView.setOnClickListener(null);
    printerView = null;
    confirmationOfPaymentView.setOnClickListener(null);
    confirmationOfPaymentView = null;
  }
}
