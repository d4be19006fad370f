/*
 * Binds PrefixNumDialog's two buttons and routes clicks on its two rows and its cancel button to
 * the dialog's onClick. Unlike the activity bindings, it has only the constructor that takes an
 * explicit root view, since a dialog fragment has no window of its own to search. unbind clears
 * the button fields and detaches the three listeners once.
 */
package com.dravato.takeout.module.login.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class PrefixNumDialog_ViewBinding implements Unbinder {
  private PrefixNumDialog target;

  private View view_id_re_ll_00;

  private View view_id_re_ll_01;

  private View view_id_btn_cancle;

  /**
   * The source must be the dialog's inflated view; a missing id throws while the lookups run.
   */
  public PrefixNumDialog_ViewBinding(final PrefixNumDialog target, View source) {
    this.target = target;

    View view;
    target.btn_00 = Utils.findRequiredViewAsType(source, R.id.btn_00, "field 'btn_00'", Button.class);
    target.btn_01 = Utils.findRequiredViewAsType(source, R.id.btn_01, "field 'btn_01'", Button.class);
    // The rows are bound for clicks only, so the dialog gets no fields for them.
    view = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
    view_id_re_ll_00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_01, "method 'onClick'");
    view_id_re_ll_01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view_id_btn_cancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrefixNumDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_00 = null;
    target.btn_01 = null;

    // Clearing the listeners drops their references to the dialog so the views do not keep it
    // alive.
    view_id_re_ll_00.setOnClickListener(null);
    view_id_re_ll_00 = null;
    view_id_re_ll_01.setOnClickListener(null);
    view_id_re_ll_01 = null;
    view_id_btn_cancle.setOnClickListener(null);
    view_id_btn_cancle = null;
  }
}
