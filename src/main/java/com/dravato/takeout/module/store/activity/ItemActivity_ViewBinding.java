/*
 * Binds ItemActivity's title, refresh layout and list from the layout. Clicks on the back button
 * and the right-hand navigation text go to the activity's onClick(View). unbind() undoes this
 * once, clearing the three fields and both listeners.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ItemActivity_ViewBinding implements Unbinder {
  private ItemActivity target;

  private View navigationBackBtnView;

  private View navigationRightTxtView;

  /**
   * Searches the window's decor view, so it must run after setContentView, as
   * ItemActivity.onCreate does before calling ButterKnife.bind.
   */
  public ItemActivity_ViewBinding(ItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ItemActivity_ViewBinding(final ItemActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, with the quoted text
    // naming the field.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'rv'", RecyclerView.class);
    // Neither clickable view has a field in the activity, so each is kept only here for unbind().
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "method 'onClick'");
    navigationRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemActivity target = this.target;
    // The first unbind() nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.refreshLayout = null;
    target.rv = null;

    // Detaching the listeners releases the activity that each of them captured.
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    navigationRightTxtView.setOnClickListener(null);
    navigationRightTxtView = null;
  }
}
