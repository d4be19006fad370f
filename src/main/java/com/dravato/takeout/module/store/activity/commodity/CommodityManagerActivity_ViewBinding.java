/*
 * Binds CommodityManagerActivity's layout views to its fields and sends clicks on eleven views to
 * its onClick method, using ButterKnife's runtime helpers. The two-argument constructor does every
 * lookup against a given root view. The one-argument form uses the activity window's decor view as
 * that root. Each clickable view is also kept in a private field so that unbind can later detach
 * its listener. unbind clears those fields and the activity's view fields, and a binding can be
 * unbound only once.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommodityManagerActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CommodityManagerActivity target;

  /**
   * This field and the other private View fields below are kept only so unbind can remove the
   * click listener each view was given.
   */
  private View ivFilterView;

  private View tvSortHintView;

  private View txtMenuManageView;

  private View txtAddView;

  private View txtSortView;

  private View txtMoreView;

  private View txtPublishView;

  private View txtUnpublishView;

  private View txtClearView;

  private View txtDeleteView;

  private View clSelectView;

  /**
   * The root here is the window's decor view, so this must run after the activity's content view
   * is set. Otherwise the required lookups find nothing and throw.
   */
  public CommodityManagerActivity_ViewBinding(CommodityManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup that finds no view with the id throws, and the quoted description goes into the
   * message. A layout missing one of these ids therefore fails at bind time, not later with a null
   * field.
   */
  public CommodityManagerActivity_ViewBinding(final CommodityManagerActivity target,
      View source) {
    this.target = target;

    // This scratch variable is reused for each clickable view. The view is found as a plain View,
    // then cast when the activity also has a typed field for it.
    View view;
    target.titleLayout = Utils.findRequiredView(source, R.id.title, "field 'titleLayout'");
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    target.navigation_back_btn = Utils.findRequiredViewAsType(source, R.id.navigation_back_btn, "field 'navigation_back_btn'", ImageView.class);
    target.magicIndicatorMenu = Utils.findRequiredViewAsType(source, R.id.magic_indicator_menu, "field 'magicIndicatorMenu'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcvGoodsList'", SwipeRecyclerView.class);
    // The filter icon is both a field and a click target. It is found once, cast to ImageView for
    // the field, and kept as a raw view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view on. The
    // activity's single onClick can then tell all eleven targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clEdit = Utils.findRequiredView(source, R.id.cl_edit, "field 'clEdit'");
    target.clPublish = Utils.findRequiredView(source, R.id.cl_publish, "field 'clPublish'");
    target.igvSelectAll = Utils.findRequiredViewAsType(source, R.id.igv_select_all, "field 'igvSelectAll'", ImageView.class);
    target.tvHasSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_has_select_count, "field 'tvHasSelectCount'", AppCompatTextView.class);
    // The sort hint follows the same pattern as the filter icon: a typed TextView field plus a
    // kept view with a listener.
    view = Utils.findRequiredView(source, R.id.txt_sort_hine, "field 'tvSortHint' and method 'onClick'");
    target.tvSortHint = Utils.castView(view, R.id.txt_sort_hine, "field 'tvSortHint'", TextView.class);
    tvSortHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLongDragHint = Utils.findRequiredViewAsType(source, R.id.tv_long_drag_hint, "field 'tvLongDragHint'", AppCompatTextView.class);
    // From here on, the targets have no field in the activity. Only their listener is bound, and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_menu_manage, "method 'onClick'");
    txtMenuManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "method 'onClick'");
    txtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sort, "method 'onClick'");
    txtSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_more, "method 'onClick'");
    txtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_publish, "method 'onClick'");
    txtPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_unpublish, "method 'onClick'");
    txtUnpublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear, "method 'onClick'");
    txtClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "method 'onClick'");
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_select, "method 'onClick'");
    clSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This throws if bindings were already cleared. It first nulls the activity's view fields. It
   * then clears each listener, so the anonymous listeners, which hold the activity, are no longer
   * referenced by the views.
   */
  @Override
  public void unbind() {
    CommodityManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.navigation_right_btn = null;
    target.navigation_back_btn = null;
    target.magicIndicatorMenu = null;
    target.smartRefreshLayout = null;
    target.rcvGoodsList = null;
    target.ivFilter = null;
    target.clEdit = null;
    target.clPublish = null;
    target.igvSelectAll = null;
    target.tvHasSelectCount = null;
    target.tvSortHint = null;
    target.tvLongDragHint = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    tvSortHintView.setOnClickListener(null);
    tvSortHintView = null;
    txtMenuManageView.setOnClickListener(null);
    txtMenuManageView = null;
    txtAddView.setOnClickListener(null);
    txtAddView = null;
    txtSortView.setOnClickListener(null);
    txtSortView = null;
    txtMoreView.setOnClickListener(null);
    txtMoreView = null;
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
    txtUnpublishView.setOnClickListener(null);
    txtUnpublishView = null;
    txtClearView.setOnClickListener(null);
    txtClearView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
    clSelectView.setOnClickListener(null);
    clSelectView = null;
  }
}
