/*
 * Connects InfoAuthenticationActivity to its layout. The constructor finds the title, three text
 * views and two image views under a root view, stores them in the activity's fields, and forwards
 * back button clicks to onClick. unbind clears the fields and the listener and can run only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoAuthenticationActivity_ViewBinding implements Unbinder {
  private InfoAuthenticationActivity target;

  /**
   * Kept so unbind can remove the listener from the back button, which has no field in the
   * activity.
   */
  private View viewBackButton;

  /**
   * Searches the window's decor view, so setContentView must have run before this constructor.
   */
  public InfoAuthenticationActivity_ViewBinding(InfoAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoAuthenticationActivity_ViewBinding(final InfoAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description when the id is missing from the layout
    // or belongs to a view of another type.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_conntact_num = Utils.findRequiredViewAsType(source, R.id.txt_conntact_num, "field 'txt_conntact_num'", TextView.class);
    target.txt_idcard = Utils.findRequiredViewAsType(source, R.id.txt_idcard, "field 'txt_idcard'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.igv_photo_front = Utils.findRequiredViewAsType(source, R.id.igv_photo_front, "field 'igv_photo_front'", ImageView.class);
    target.igv_photo_before = Utils.findRequiredViewAsType(source, R.id.igv_photo_before, "field 'igv_photo_before'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoAuthenticationActivity target = this.target;
    // Because this.target is cleared right after this check, a repeated unbind throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_conntact_num = null;
    target.txt_idcard = null;
    target.txt_state = null;
    target.igv_photo_front = null;
    target.igv_photo_before = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
