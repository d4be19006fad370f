/*
 * Binds an OrderFragment to its inflated layout. The constructor finds sixteen views by resource
 * id inside source and stores each one in a field of the fragment. Six of those views also get a
 * debounced click listener that forwards every click to the fragment's single onClick method.
 * These six are kept in this object's own fields so that unbind can detach their listeners later.
 * The constructor must run before unbind, and unbind may run only once, because a second call
 * throws.
 */
package com.dravato.takeout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It is set in the constructor and reset to null
   * by unbind, which treats null on entry as bindings already cleared.
   */
  private OrderFragment target;

  /**
   * Each of these six fields holds a view that received a click listener. They are kept apart from
   * the fragment's fields because unbind nulls those fields first and still needs the views
   * afterwards to remove the listeners.
   */
  private View viewHistoryOrder;

  private View viewTabTakeaway;

  private View viewTabDineIn;

  private View viewScanQrcode;

  private View viewAutoAccept;

  private View viewManualAccept;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here, at binding time, rather than later as a null field.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llSwitchTakeawayDineIn = Utils.findRequiredViewAsType(source, R.id.cl_switch_takeaway_dine_in, "field 'llSwitchTakeawayDineIn'", LinearLayout.class);
    // This view is both a field and a click target, so one lookup feeds the cast, the stored
    // reference and the listener. The description names both uses so a failure message points at
    // each.
    View view = Utils.findRequiredView(source, R.id.tab_takeaway, "field 'tvTabTakeaway' and method 'onClick'");
    target.tvTabTakeaway = Utils.castView(view, R.id.tab_takeaway, "field 'tvTabTakeaway'", TextView.class);
    viewTabTakeaway = view;
    // All six listeners call the same target.onClick, so that method has to tell the views apart
    // by id. The debouncing base class ignores further clicks on any such listener until the main
    // thread re-enables clicks after the accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dine_in, "field 'tvTabDineIn' and method 'onClick'");
    target.tvTabDineIn = Utils.castView(view, R.id.tab_dine_in, "field 'tvTabDineIn'", TextView.class);
    viewTabDineIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTakeawayNew = Utils.findRequiredViewAsType(source, R.id.tv_takeaway_new, "field 'tvTakeawayNew'", TextView.class);
    target.tvDineInNew = Utils.findRequiredViewAsType(source, R.id.tv_dine_in_new, "field 'tvDineInNew'", TextView.class);
    target.flAcceptState = Utils.findRequiredViewAsType(source, R.id.fl_accept_state, "field 'flAcceptState'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history_order, "field 'ivHistoryOrder' and method 'onClick'");
    target.ivHistoryOrder = Utils.castView(view, R.id.iv_history_order, "field 'ivHistoryOrder'", ImageView.class);
    viewHistoryOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_qrcode, "field 'ivScanQrcode' and method 'onClick'");
    target.ivScanQrcode = Utils.castView(view, R.id.iv_scan_qrcode, "field 'ivScanQrcode'", ImageView.class);
    viewScanQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_accept, "field 'llAutoAccept' and method 'onClick'");
    target.llAutoAccept = Utils.castView(view, R.id.ll_auto_accept, "field 'llAutoAccept'", LinearLayout.class);
    viewAutoAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual_accept, "field 'llManualAccept' and method 'onClick'");
    target.llManualAccept = Utils.castView(view, R.id.ll_manual_accept, "field 'llManualAccept'", LinearLayout.class);
    viewManualAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTurnOnNotification = Utils.findRequiredViewAsType(source, R.id.tv_turn_on_notification, "field 'tvTurnOnNotification'", TextView.class);
    target.magicIndicatorTakeaway = Utils.findRequiredViewAsType(source, R.id.magic_indicator_takeaway, "field 'magicIndicatorTakeaway'", MagicIndicator.class);
    target.vpTakeaway = Utils.findRequiredViewAsType(source, R.id.vp_takeaway, "field 'vpTakeaway'", ViewPager.class);
    target.magicIndicatorDineIn = Utils.findRequiredViewAsType(source, R.id.magic_indicator_dine_in, "field 'magicIndicatorDineIn'", MagicIndicator.class);
    target.vpDineIn = Utils.findRequiredViewAsType(source, R.id.vp_dine_in, "field 'vpDineIn'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below. A second call finds null
    // and throws before touching any view.
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.llSwitchTakeawayDineIn = null;
    target.tvTabTakeaway = null;
    target.tvTabDineIn = null;
    target.tvTakeawayNew = null;
    target.tvDineInNew = null;
    target.flAcceptState = null;
    target.ivHistoryOrder = null;
    target.ivScanQrcode = null;
    target.llAutoAccept = null;
    target.llManualAccept = null;
    target.tvTurnOnNotification = null;
    target.magicIndicatorTakeaway = null;
    target.vpTakeaway = null;
    target.magicIndicatorDineIn = null;
    target.vpDineIn = null;

    // Each anonymous listener captured target. Removing the listeners lets the fragment be
    // collected even if these views outlive it.
    viewTabTakeaway.setOnClickListener(null);
    viewTabTakeaway = null;
    viewTabDineIn.setOnClickListener(null);
    viewTabDineIn = null;
    viewHistoryOrder.setOnClickListener(null);
    viewHistoryOrder = null;
    viewScanQrcode.setOnClickListener(null);
    viewScanQrcode = null;
    viewAutoAccept.setOnClickListener(null);
    viewAutoAccept = null;
    viewManualAccept.setOnClickListener(null);
    viewManualAccept = null;
  }
}
