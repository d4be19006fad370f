/*
 * Connects an InfomationActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches a debounced click listener to eleven
 * views, and every one of them forwards to the activity's single onClick(View) method. The
 * clickable views are also kept in this object so unbind() can detach their listeners later.
 * unbind() nulls every field the constructor set and may run only once, after the constructor.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfomationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null here to detect a second call.
   */
  private InfomationActivity target;

  /**
   * Views that get a listener are kept here so unbind() can reach them. Of these, only
   * igv_servicefee is also stored as a field on the activity.
   */
  private View igvServicefeeView;

  private View navigationBackBtnView;

  private View nameLlView;

  private View storeLlView;

  private View photoLlView;

  private View announcementLlView;

  private View paymentmethodLlView;

  private View igvBasicPreparationTimeView;

  private View igvLargePreparationTimeView;

  private View rlBusinessscopeView;

  private View saveBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the required-view lookups fail and throw.
   */
  public InfomationActivity_ViewBinding(InfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException if the id is absent from source
   * or the view has another type. The quoted description goes into that message, so it names the
   * field that failed.
   */
  public InfomationActivity_ViewBinding(final InfomationActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.igv_logo = Utils.findRequiredViewAsType(source, R.id.igv_logo, "field 'igv_logo'", ImageView.class);
    target.merchant_name = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchant_name'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.contact_num = Utils.findRequiredViewAsType(source, R.id.contact_num, "field 'contact_num'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.txt_paymentmethod = Utils.findRequiredViewAsType(source, R.id.txt_paymentmethod, "field 'txt_paymentmethod'", TextView.class);
    target.tax_rate = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'tax_rate'", EditText.class);
    target.tax_businessscope = Utils.findRequiredViewAsType(source, R.id.tax_businessscope, "field 'tax_businessscope'", TextView.class);
    // igv_servicefee is both a field and a click source, so the view is found once, cast for the
    // field, kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.igv_servicefee, "field 'igv_servicefee' and method 'onClick'");
    target.igv_servicefee = Utils.castView(view, R.id.igv_servicefee, "field 'igv_servicefee'", ImageView.class);
    igvServicefeeView = view;
    // DebouncingOnClickListener drops further clicks on this or any other debounced view until a
    // reset posted to the main thread runs, so a fast double tap reaches onClick once. The
    // listener captures the final target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_serviefee = Utils.findRequiredViewAsType(source, R.id.txt_serviefee, "field 'txt_serviefee'", TextView.class);
    target.tax_requesttime = Utils.findRequiredViewAsType(source, R.id.tax_requesttime, "field 'tax_requesttime'", EditText.class);
    target.etPackingFee = Utils.findRequiredViewAsType(source, R.id.et_packing_fee, "field 'etPackingFee'", EditText.class);
    target.tax_minorder = Utils.findRequiredViewAsType(source, R.id.tax_minorder, "field 'tax_minorder'", TextView.class);
    target.main_business = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'main_business'", TextView.class);
    target.largePreparationTime = Utils.findRequiredViewAsType(source, R.id.tv_largePreparationTime, "field 'largePreparationTime'", TextView.class);
    target.maxMealTime = Utils.findRequiredViewAsType(source, R.id.tv_maxMealTime, "field 'maxMealTime'", TextView.class);
    target.basicPreparationTime = Utils.findRequiredViewAsType(source, R.id.tv_basicPreparationTime, "field 'basicPreparationTime'", TextView.class);
    target.taxRateWay = Utils.findRequiredViewAsType(source, R.id.tax_rate_way, "field 'taxRateWay'", TextView.class);
    target.txtDollar = Utils.findRequiredViewAsType(source, R.id.txtDollar, "field 'txtDollar'", TextView.class);
    // From here on the views are click sources only and get no activity field. Every listener
    // passes the clicked view, so onClick can tell the eleven sources apart only by the view's id.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_ll, "method 'onClick'");
    nameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_ll, "method 'onClick'");
    storeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_ll, "method 'onClick'");
    photoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.announcement_ll, "method 'onClick'");
    announcementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentmethod_ll, "method 'onClick'");
    paymentmethodLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_basicPreparationTime, "method 'onClick'");
    igvBasicPreparationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_largePreparationTime, "method 'onClick'");
    igvLargePreparationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_businessscope, "method 'onClick'");
    rlBusinessscopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfomationActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind() throw instead of writing
    // nulls into the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be released even if the activity object
    // stays reachable.
    target.navigation_tv_title = null;
    target.igv_logo = null;
    target.merchant_name = null;
    target.store_name = null;
    target.contact_num = null;
    target.address = null;
    target.txt_paymentmethod = null;
    target.tax_rate = null;
    target.tax_businessscope = null;
    target.igv_servicefee = null;
    target.txt_serviefee = null;
    target.tax_requesttime = null;
    target.etPackingFee = null;
    target.tax_minorder = null;
    target.main_business = null;
    target.largePreparationTime = null;
    target.maxMealTime = null;
    target.basicPreparationTime = null;
    target.taxRateWay = null;
    target.txtDollar = null;

    // Each listener holds the activity through the captured target, so removing it breaks the
    // view-to-activity link. These fields are non-null here because the constructor either sets
    // all eleven or throws.
    igvServicefeeView.setOnClickListener(null);
    igvServicefeeView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    nameLlView.setOnClickListener(null);
    nameLlView = null;
    storeLlView.setOnClickListener(null);
    storeLlView = null;
    photoLlView.setOnClickListener(null);
    photoLlView = null;
    announcementLlView.setOnClickListener(null);
    announcementLlView = null;
    paymentmethodLlView.setOnClickListener(null);
    paymentmethodLlView = null;
    igvBasicPreparationTimeView.setOnClickListener(null);
    igvBasicPreparationTimeView = null;
    igvLargePreparationTimeView.setOnClickListener(null);
    igvLargePreparationTimeView = null;
    rlBusinessscopeView.setOnClickListener(null);
    rlBusinessscopeView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
