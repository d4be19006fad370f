/*
 * Connects ActivityTimeAddActivity to its layout. It fills the title and list fields and sends
 * back-button and confirm clicks to the activity's onClick. The list rows' own buttons are handled
 * by the adapter listener, not here.
 */
package com.dravato.takeout.module.store.activity.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ActivityTimeAddActivity_ViewBinding implements Unbinder {
  private ActivityTimeAddActivity target;

  private View viewNavigationBackBtn;

  private View viewTvConfirm;

  public ActivityTimeAddActivity_ViewBinding(ActivityTimeAddActivity target) {
    // The decor view is used as the search root, so this constructor needs the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTimeAddActivity_ViewBinding(final ActivityTimeAddActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the view is missing or has the wrong type, which makes a layout
    // mismatch fail at bind time instead of on first use.
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTimeAddActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of touching fields that
    // have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTvTitle = null;
    target.recyclerView = null;

    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
