/*
 * Connects CanNotLoginDialog to its inflated layout. It looks up three required views, stores the
 * cancel view in the dialog's btn_cancel field, and gives each view a debouncing click listener
 * that forwards to the dialog's onClick. The constructor keeps references to those views so that
 * unbind can later remove the listeners and clear the field. unbind may run only once.
 */
package com.dravato.takeout.module.mine.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class CanNotLoginDialog_ViewBinding implements Unbinder {
  private CanNotLoginDialog target;

  private View btnCancleView;

  private View tvForgetPasswordView;

  private View tvContactPhoneView;

  public CanNotLoginDialog_ViewBinding(final CanNotLoginDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancel'", Button.class);
    btnCancleView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_phone, "method 'onClick'");
    tvContactPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second call to unbind throw instead of reaching the null
    // view references.
    CanNotLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancel = null;

    // Removing each listener drops the view's hold on the anonymous listener and, through it, on
    // the dialog.
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvContactPhoneView.setOnClickListener(null);
    tvContactPhoneView = null;
  }
}
