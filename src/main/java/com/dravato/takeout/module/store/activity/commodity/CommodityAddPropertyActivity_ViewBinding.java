/*
 * Connects the activity's views to its fields by id and sends clicks on the add-option, name,
 * delete and back views to its single onClick method through DebouncingOnClickListener, which
 * filters rapid repeat clicks. unbind clears the fields and the listeners, and can run only once.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class CommodityAddPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CommodityAddPropertyActivity target;

  private View delBtnView;

  private View txtNameView;

  private View txtAddOptionView;

  private View navigationBackBtnView;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public CommodityAddPropertyActivity_ViewBinding(CommodityAddPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommodityAddPropertyActivity_ViewBinding(final CommodityAddPropertyActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, with a
    // message naming the field.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_option, "field 'txt_add_option' and method 'onClick'");
    target.txt_add_option = Utils.castView(view, R.id.txt_add_option, "field 'txt_add_option'", TextView.class);
    txtAddOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txt_name' and method 'onClick'");
    target.txt_name = Utils.castView(view, R.id.txt_name, "field 'txt_name'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'del_btn' and method 'onClick'");
    target.del_btn = Utils.castView(view, R.id.del_btn, "field 'del_btn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; it is only looked up to attach its click listener.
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
    CommodityAddPropertyActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_btn = null;
    target.recycler = null;
    target.txt_add_option = null;
    target.txt_name = null;
    target.del_btn = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    txtAddOptionView.setOnClickListener(null);
    txtAddOptionView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
