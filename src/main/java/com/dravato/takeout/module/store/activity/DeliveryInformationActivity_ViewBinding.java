/*
 * Connects DeliveryInformationActivity's @BindView fields and @OnClick handler to the views in its
 * layout, and unbind undoes both. The constructor looks up each view by id, casts it to the
 * field's type and assigns it straight into the activity. The four clickable views get debouncing
 * listeners that all forward to the activity's single onClick, which switches on the view id.
 * Those views are also kept in fields here so unbind can detach their listeners.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.fenmemex.map.BaseMapView;

public class DeliveryInformationActivity_ViewBinding implements Unbinder {
  private DeliveryInformationActivity target;

  private View tvAlarmPromptClickView;
  private View navigationBackBtnView;
  private View tvSwitchRangeView;
  private View ivLocationView;

  /**
   * With no root given, lookups start from the window's decor view, so views anywhere in the
   * window are found.
   */
  public DeliveryInformationActivity_ViewBinding(DeliveryInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryInformationActivity_ViewBinding(final DeliveryInformationActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field or method in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    View view;
    // tv_alarm_prompt is both a field and a click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_alarm_prompt, "field 'tvAlarmPrompt' and method 'onClick'");
    target.tvAlarmPrompt = Utils.castView(view, R.id.tv_alarm_prompt, "field 'tvAlarmPrompt'", TextView.class);
    tvAlarmPromptClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.llUseEnable = Utils.findRequiredViewAsType(source, R.id.ll_use_enable, "field 'llUseEnable'", LinearLayout.class);
    target.llUseUnEnable = Utils.findRequiredViewAsType(source, R.id.ll_use_unenable, "field 'llUseUnEnable'", LinearLayout.class);
    target.tvTotalDeliveryArea = Utils.findRequiredViewAsType(source, R.id.tv_total_delivery_area, "field 'tvTotalDeliveryArea'", TextView.class);
    target.mBaseMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mBaseMapView'", BaseMapView.class);
    target.tvDeliveryStation = Utils.findRequiredViewAsType(source, R.id.tv_delivery_station, "field 'tvDeliveryStation'", TextView.class);
    target.tvStationManager = Utils.findRequiredViewAsType(source, R.id.tv_station_manager, "field 'tvStationManager'", TextView.class);
    target.tvManagerPhone = Utils.findRequiredViewAsType(source, R.id.tv_manager_phone, "field 'tvManagerPhone'", TextView.class);
    target.ivContactManager = Utils.findRequiredViewAsType(source, R.id.iv_contact_manager, "field 'ivContactManager'", ImageView.class);
    target.tvStoreDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_store_delivery_price, "field 'tvStoreDeliveryPrice'", TextView.class);
    target.tvNoDeliveryFeeActivity = Utils.findRequiredViewAsType(source, R.id.tv_no_delivery_fee_activity, "field 'tvNoDeliveryFeeActivity'", TextView.class);
    target.tvDeliveryFeeActivity = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee_activity, "field 'tvDeliveryFeeActivity'", TextView.class);
    // The back button, the switch-range text and the location icon have no field in the activity;
    // they are looked up only to attach onClick.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_range, "method 'onClick'");
    tvSwitchRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryInformationActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.scrollView = null;
    target.tvAlarmPrompt = null;
    target.tvDeliveryType = null;
    target.llUseEnable = null;
    target.llUseUnEnable = null;
    target.tvTotalDeliveryArea = null;
    target.mBaseMapView = null;
    target.tvDeliveryStation = null;
    target.tvStationManager = null;
    target.tvManagerPhone = null;
    target.ivContactManager = null;
    target.tvStoreDeliveryPrice = null;
    target.tvNoDeliveryFeeActivity = null;
    target.tvDeliveryFeeActivity = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous classes.
    tvAlarmPromptClickView.setOnClickListener(null);
    tvAlarmPromptClickView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    tvSwitchRangeView.setOnClickListener(null);
    tvSwitchRangeView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
