/*
 * Connects StoreCommodityClassifyActivity's ButterKnife-annotated fields and its onClick handler
 * to the inflated layout. The constructor finds each required view, assigns the field views to the
 * activity, and installs a debouncing click listener on each clickable view, all of which forward
 * to the activity's single onClick. The clickable views are also kept here so unbind can detach
 * their listeners and drop every reference.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StoreCommodityClassifyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled by unbind, and that null is how a second unbind is detected.
   */
  private StoreCommodityClassifyActivity target;

  private View navigationBackView;

  private View navigationRightBtnView;

  private View tvAddView;

  private View addBtnView;

  private View tvSortView;

  private View tvPreviewView;

  @UiThread
  public StoreCommodityClassifyActivity_ViewBinding(StoreCommodityClassifyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCommodityClassifyActivity_ViewBinding(final StoreCommodityClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field or method if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "field 'navigationBack' and method 'onClick'");
    target.navigationBack = Utils.castView(view, R.id.navigation_back_btn, "field 'navigationBack'", ImageView.class);
    navigationBackView = view;
    // ButterKnife's debouncing listener ignores a click arriving right after another one, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are assigned directly with their type checked, and no reference
    // is kept here.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_right_btn, "field 'navigationRightBtn' and method 'onClick'");
    target.navigationRightBtn = Utils.castView(view, R.id.navigation_right_btn, "field 'navigationRightBtn'", ImageView.class);
    navigationRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLongDragHint = Utils.findRequiredViewAsType(source, R.id.tv_long_drag_hint, "field 'tvLongDragHint'", AppCompatTextView.class);
    target.clFunction = Utils.findRequiredViewAsType(source, R.id.cl_function, "field 'clFunction'", ConstraintLayout.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.menu_recycler = Utils.findRequiredViewAsType(source, R.id.menu_recycler, "field 'menu_recycler'", SwipeRecyclerView.class);
    // This view and the next three are bound only for clicks, so only the listener and the view
    // reference for unbind are stored.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'onClick'");
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommodityClassifyActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBack = null;
    target.navigation_tv_title = null;
    target.navigationRightBtn = null;
    target.tvLongDragHint = null;
    target.clFunction = null;
    target.rlAdd = null;
    target.menu_recycler = null;

    // Detaches each listener so the views no longer reference the activity through their anonymous
    // click handlers.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    navigationRightBtnView.setOnClickListener(null);
    navigationRightBtnView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
  }
}
