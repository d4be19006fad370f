/*
 * Connects ReasonRejectOrderDialog to its layout. The constructor looks up the dialog's recycler
 * and submit button in source and sends clicks on the close and submit views to target.onClick.
 * unbind reverses this once.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.dravato.takeout.R;

public class ReasonRejectOrderDialog_ViewBinding implements Unbinder {
  private ReasonRejectOrderDialog target;

  private View imgCloseButtonView;

  private View btnSubmitView;

  public ReasonRejectOrderDialog_ViewBinding(final ReasonRejectOrderDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.reason_recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgCloseButton, "method 'onClick'");
    imgCloseButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One view serves both as the submitButton field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.btn_submit, "field 'submitButton'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReasonRejectOrderDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.submitButton = null;

    // Clearing the listeners stops the views from keeping the dialog reachable.
    imgCloseButtonView.setOnClickListener(null);
    imgCloseButtonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
