/*
 * Binding for InfoLicenseActivity. The constructor fills the activity's four view fields from the
 * layout and routes back-button clicks to its onClick. unbind clears those fields and the
 * listener.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoLicenseActivity_ViewBinding implements Unbinder {
  private InfoLicenseActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f0a04ac;

  public InfoLicenseActivity_ViewBinding(InfoLicenseActivity target) {
    // Uses the decor view, so binding needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a wrong view type fails here with the field name
   * in the message.
   */
  public InfoLicenseActivity_ViewBinding(final InfoLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_idcard = Utils.findRequiredViewAsType(source, R.id.txt_idcard, "field 'txt_idcard'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.igv_photo_front = Utils.findRequiredViewAsType(source, R.id.igv_photo_front, "field 'igv_photo_front'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works once. The target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    InfoLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_idcard = null;
    target.txt_state = null;
    target.igv_photo_front = null;

    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
