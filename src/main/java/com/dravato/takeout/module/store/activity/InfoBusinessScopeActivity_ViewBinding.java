/*
 * Connects InfoBusinessScopeActivity to its layout. The constructor finds the title and the
 * RecyclerView under a root view, stores them in the activity, and sends clicks on both the back
 * button and the right-hand text view to the activity's onClick. unbind undoes this once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoBusinessScopeActivity_ViewBinding implements Unbinder {
  private InfoBusinessScopeActivity target;

  private View viewBackButton;

  /**
   * The right-hand text view is bound only for clicks and the activity has no field for it, so
   * this reference is the only way unbind can detach its listener.
   */
  private View viewRightText;

  public InfoBusinessScopeActivity_ViewBinding(InfoBusinessScopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoBusinessScopeActivity_ViewBinding(final InfoBusinessScopeActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.cy_list = Utils.findRequiredViewAsType(source, R.id.cy_list, "field 'cy_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "method 'onClick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoBusinessScopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.cy_list = null;

    // Both listeners are removed so the views no longer call into the cleared activity.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
