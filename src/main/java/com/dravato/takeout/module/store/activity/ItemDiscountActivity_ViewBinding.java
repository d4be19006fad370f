/*
 * Binds ItemDiscountActivity's title, right-hand toolbar text, refresh layout and list. Clicks on
 * the right text and the back button go to the activity's onClick(View), which switches on the
 * view id. unbind() clears the four fields and both listeners, and it can run only once.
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

public class ItemDiscountActivity_ViewBinding implements Unbinder {
  private ItemDiscountActivity target;

  private View navigationRightTxtView;

  private View navigationBackBtnView;

  /**
   * Searches the window's decor view, so the activity's content view must be set first, as
   * ItemDiscountActivity.onCreate does before binding.
   */
  public ItemDiscountActivity_ViewBinding(ItemDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type throws IllegalStateException naming the field or method in
   * the quoted text. Views later in the order are then left unbound.
   */
  public ItemDiscountActivity_ViewBinding(final ItemDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    // navigation_right_txt is both a field and a click source. The single lookup is cast for the
    // field and also kept so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'onClick'");
    target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    navigationRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.item_discount_rv, "field 'rv'", RecyclerView.class);
    // The back button has no activity field, so it is kept only here for unbind().
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemDiscountActivity target = this.target;
    // target is nulled first, so a repeated unbind() throws instead of clearing the activity
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.refreshLayout = null;
    target.rv = null;

    // Removing the listeners drops the views' hold on the activity captured as target.
    navigationRightTxtView.setOnClickListener(null);
    navigationRightTxtView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
