/*
 * Fills the message text view and right button fields of a StoreEmergencyDialog from its layout,
 * and clears them again on unbind. No click listeners are bound here. The dialog attaches the
 * button's listener itself.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreEmergencyDialog_ViewBinding implements Unbinder {
  private StoreEmergencyDialog target;

  @UiThread
  public StoreEmergencyDialog_ViewBinding(StoreEmergencyDialog target, View source) {
    this.target = target;

    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreEmergencyDialog target = this.target;
    // Unbinding twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.rightBtn = null;

  }
}
