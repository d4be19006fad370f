/*
 * Binds PhoneDialog's cancel button. The constructor finds btn_cancel in the source view, stores
 * it in the dialog's field and sends its clicks to onClick. unbind() clears both and may run only
 * once.
 */
package com.dravato.takeout.module.mine.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class PhoneDialog_ViewBinding implements Unbinder {
  private PhoneDialog target;

  /**
   * Kept so unbind() can still remove the click listener after the dialog's field is cleared.
   */
  private View btnCancelView;

  public PhoneDialog_ViewBinding(final PhoneDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneDialog target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
