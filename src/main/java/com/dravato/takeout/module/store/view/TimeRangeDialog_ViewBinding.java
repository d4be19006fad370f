/*
 * Wires TimeRangeDialog to its layout: the six option buttons are looked up, stored in the
 * dialog's fields and given click listeners, while the six option rows and the cancel view only
 * get listeners, since the dialog holds no fields for them. All thirteen listeners forward to the
 * dialog's single onClick, which maps each ID to an option or to cancel. Every view that got a
 * listener is kept here so unbind can detach it later.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class TimeRangeDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private TimeRangeDialog target;

  /**
   * One reference per clicked view, thirteen in all; unbind needs each one to remove its listener,
   * and the button references stay usable after the dialog's fields are nulled.
   */
  private View btn00ClickView;

  private View btn01ClickView;

  private View btn02ClickView;

  private View btn03ClickView;

  private View btn04ClickView;

  private View btn05ClickView;

  /**
   * The rows have no matching fields in the dialog, so these references are the only handles on
   * them here.
   */
  private View reLl00ClickView;

  private View reLl01ClickView;

  private View reLl02ClickView;

  private View reLl03ClickView;

  private View reLl04ClickView;

  private View reLl05ClickView;

  /**
   * Bound to the btn_cancle ID, spelled that way both in the layout reference and in the dialog's
   * onClick.
   */
  private View btnCancelClickView;

  /**
   * Views are looked up in the order listed; a missing required view makes the constructor throw,
   * with a message naming the field or method bound to that ID.
   */
  public TimeRangeDialog_ViewBinding(final TimeRangeDialog target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error thrown when the ID is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
    target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", Button.class);
    btn00ClickView = view;
    // The debouncing listener filters taps that arrive in rapid succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn_01' and method 'onClick'");
    target.btn_01 = Utils.castView(view, R.id.btn_01, "field 'btn_01'", Button.class);
    btn01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_02, "field 'btn_02' and method 'onClick'");
    target.btn_02 = Utils.castView(view, R.id.btn_02, "field 'btn_02'", Button.class);
    btn02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_03, "field 'btn_03' and method 'onClick'");
    target.btn_03 = Utils.castView(view, R.id.btn_03, "field 'btn_03'", Button.class);
    btn03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_04, "field 'btn_04' and method 'onClick'");
    target.btn_04 = Utils.castView(view, R.id.btn_04, "field 'btn_04'", Button.class);
    btn04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_05, "field 'btn_05' and method 'onClick'");
    target.btn_05 = Utils.castView(view, R.id.btn_05, "field 'btn_05'", Button.class);
    btn05ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows are fetched without a cast, since only their clicks are used.
    view = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
    reLl00ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_01, "method 'onClick'");
    reLl01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_02, "method 'onClick'");
    reLl02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_03, "method 'onClick'");
    reLl03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_04, "method 'onClick'");
    reLl04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_05, "method 'onClick'");
    reLl05ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view reaches the same onClick, which only dismisses for this ID.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run once; the target is read and cleared first so a second call throws instead of touching
   * released views.
   */
  @Override
  public void unbind() {
    TimeRangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six buttons were assigned into the dialog, so only those fields are cleared there.
    target.btn_00 = null;
    target.btn_01 = null;
    target.btn_02 = null;
    target.btn_03 = null;
    target.btn_04 = null;
    target.btn_05 = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // dialog after unbinding.
    btn00ClickView.setOnClickListener(null);
    btn00ClickView = null;
    btn01ClickView.setOnClickListener(null);
    btn01ClickView = null;
    btn02ClickView.setOnClickListener(null);
    btn02ClickView = null;
    btn03ClickView.setOnClickListener(null);
    btn03ClickView = null;
    btn04ClickView.setOnClickListener(null);
    btn04ClickView = null;
    btn05ClickView.setOnClickListener(null);
    btn05ClickView = null;
    // Rows and cancel were never stored in the dialog, so detaching their listeners is all unbind
    // does for them.
    reLl00ClickView.setOnClickListener(null);
    reLl00ClickView = null;
    reLl01ClickView.setOnClickListener(null);
    reLl01ClickView = null;
    reLl02ClickView.setOnClickListener(null);
    reLl02ClickView = null;
    reLl03ClickView.setOnClickListener(null);
    reLl03ClickView = null;
    reLl04ClickView.setOnClickListener(null);
    reLl04ClickView = null;
    reLl05ClickView.setOnClickListener(null);
    reLl05ClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
  }
}
