/*
 * Binds a DateDialog to its inflated layout. The constructor looks up the cancel and confirm
 * TextViews in source, stores them in the dialog's fields and sends clicks on both to the dialog's
 * one onClick, which must tell them apart by the view it gets. unbind undoes this only once: it
 * clears the fields and listeners, and a second call throws because target is then null.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class DateDialog_ViewBinding implements Unbinder {
  private DateDialog target;

  /**
   * Held separately from target's field so unbind can still reach the view to remove its listener.
   */
  private View txtCancelView;

  private View txtConfirmView;

  public DateDialog_ViewBinding(final DateDialog target, View source) {
    this.target = target;

    View view;
    // Throws, quoting this description, if source has no view with this id, so a layout missing
    // the button fails here rather than later.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClick'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    txtCancelView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txt_confirm' and method 'onClick'");
    target.txt_confirm = Utils.castView(view, R.id.txt_confirm, "field 'txt_confirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DateDialog target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_cancel = null;
    target.txt_confirm = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
  }
}
