/*
 * Binds ItemDiscountHistoryActivity's title, refresh layout and RecyclerView fields by id, and
 * forwards clicks on the back button and the right navigation text to the activity's onClick.
 * Those two views are kept so that unbind can detach their listeners after it clears the fields,
 * and a second unbind throws.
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

public class ItemDiscountHistoryActivity_ViewBinding implements Unbinder {
  private ItemDiscountHistoryActivity target;

  private View backBtnView;
  private View rightTxtView;

  public ItemDiscountHistoryActivity_ViewBinding(ItemDiscountHistoryActivity target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ItemDiscountHistoryActivity_ViewBinding(final ItemDiscountHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    // The view with this id must implement the RefreshLayout interface, or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.item_discount_rv, "field 'rv'", RecyclerView.class);
    // The back button and the right text have no fields, so each view is kept only for detaching
    // its listener later.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "method 'onClick'");
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemDiscountHistoryActivity target = this.target;
    // target is nulled first, which makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.refreshLayout = null;
    target.rv = null;

    // Detaching the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
  }
}
