/*
 * Wires a bill-status dialog to its inflated layout and undoes that wiring later. The constructor
 * looks up each required view in the source view and stores it in the dialog's matching field
 * where one exists. It sends every click, on buttons and on plain container views alike, to the
 * single target.onClick through a debouncing listener. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind may run once per binding, and a
 * second call throws.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class BillStautsDialog_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, and null afterwards; unbind uses that null as its
   * "already cleared" guard.
   */
  private BillStautsDialog target;

  /**
   * This field and the other *View fields exist only so unbind can remove the click listeners it
   * set.
   */
  private View btn00View;

  private View btn01View;

  private View btn02View;

  private View reLl03View;

  private View reLl02View;

  private View btn03View;

  private View reLl00View;

  private View reLl01View;

  private View btnCancleView;

  public BillStautsDialog_ViewBinding(final BillStautsDialog target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView* helpers throw when the id is missing from the layout or the
    // view has another type, so a layout change fails here at bind time rather than later with a
    // null.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    View view;
    // The same view is stored twice: cast to Button in the dialog's field, and kept raw here for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
    target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", Button.class);
    btn00View = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread posts its
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn_01' and method 'onClick'");
    target.btn_01 = Utils.castView(view, R.id.btn_01, "field 'btn_01'", Button.class);
    btn01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_02, "field 'btn_02' and method 'onClick'");
    target.btn_02 = Utils.castView(view, R.id.btn_02, "field 'btn_02'", Button.class);
    btn02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_ll_03, "field 're_ll_03' and method 'onClick'");
    // re_ll_03 and re_ll_02 are bound as plain View with no cast, so any view type in the layout
    // is accepted.
    target.re_ll_03 = view;
    reLl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_02, "field 're_ll_02' and method 'onClick'");
    target.re_ll_02 = view;
    reLl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_03, "field 'btn_03' and method 'onClick'");
    target.btn_03 = Utils.castView(view, R.id.btn_03, "field 'btn_03'", Button.class);
    btn03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt_03'", TextView.class);
    // re_ll_00, re_ll_01 and btn_cancle have no field on the dialog and only get a click handler,
    // so this binding holds their only reference.
    view = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
    reLl00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_01, "method 'onClick'");
    reLl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before anything else, so a repeated unbind throws
    // instead of clearing twice.
    BillStautsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set on the dialog so that it holds no view references after unbind.
    target.txt_title = null;
    target.btn_00 = null;
    target.btn_01 = null;
    target.btn_02 = null;
    target.txt_01 = null;
    target.txt_02 = null;
    target.re_ll_03 = null;
    target.re_ll_02 = null;
    target.btn_03 = null;
    target.txt_03 = null;

    // Each listener is removed before its reference is dropped, because the views without dialog
    // fields can only be reached through these references.
    btn00View.setOnClickListener(null);
    btn00View = null;
    btn01View.setOnClickListener(null);
    btn01View = null;
    btn02View.setOnClickListener(null);
    btn02View = null;
    reLl03View.setOnClickListener(null);
    reLl03View = null;
    reLl02View.setOnClickListener(null);
    reLl02View = null;
    btn03View.setOnClickListener(null);
    btn03View = null;
    reLl00View.setOnClickListener(null);
    reLl00View = null;
    reLl01View.setOnClickListener(null);
    reLl01View = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
