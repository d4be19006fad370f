/*
 * Wires a MyBusinessConsultantDialog to its layout. The constructor assigns the two labels and the
 * cancel button to the dialog's fields. It routes clicks from the cancel button and the
 * callPhoneAction view to the dialog's onClick through debouncing listeners. unbind, allowed once,
 * clears those fields and listeners.
 */
package com.dravato.takeout.module.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class MyBusinessConsultantDialog_ViewBinding implements Unbinder {
  private MyBusinessConsultantDialog target;

  private View btnCancelView;

  /**
   * callPhoneAction has no dialog field; this reference only lets unbind detach its listener.
   */
  private View callPhoneActionView;

  public MyBusinessConsultantDialog_ViewBinding(final MyBusinessConsultantDialog target,
      View source) {
    this.target = target;

    target.userNameLabel = Utils.findRequiredViewAsType(source, R.id.userNameLabel, "field 'userNameLabel'", TextView.class);
    target.phoneNumberLabel = Utils.findRequiredViewAsType(source, R.id.phoneNumberLabel, "field 'phoneNumberLabel'", TextView.class);
    View view;
    // A missing or wrongly typed view throws during binding, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPhoneAction, "method 'onClick'");
    callPhoneActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBusinessConsultantDialog target = this.target;
    // A second call fails here before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameLabel = null;
    target.phoneNumberLabel = null;
    target.btn_cancel = null;

    // Detaching the listeners releases the handlers that capture the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    callPhoneActionView.setOnClickListener(null);
    callPhoneActionView = null;
  }
}
