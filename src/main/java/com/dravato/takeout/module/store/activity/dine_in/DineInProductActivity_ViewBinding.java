/*
 * Connects DineInProductActivity to its layout. The constructor looks up each required view by id
 * inside a root view and stores it in the activity's fields. It also attaches a debounced click
 * listener to eleven views, all of which forward to the activity's single onClick(View). Lookups
 * throw if a required view is absent or has the wrong type, so the layout must contain every id
 * listed here. The clicked views are also kept in this object's own fields so unbind() can detach
 * their listeners; unbind() may run only once, and afterwards the activity's bound fields are
 * null.
 */
package com.dravato.takeout.module.store.activity.dine_in;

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

// 堂食菜品管理 ViewBinding
public class DineInProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set to null by unbind(), which is how a second
   * unbind() call is detected.
   */
  private DineInProductActivity target;
  /**
   * Each view-prefixed field keeps a view that was given a click listener, so unbind() can remove
   * that listener. This includes views with no field on the activity, such as the menu-manage or
   * add buttons.
   */
  private View viewIvFilter;
  private View viewTxtSortHint;
  private View viewTxtMenuManage;
  private View viewTxtAdd;
  private View viewTxtSort;
  private View viewTxtMore;
  private View viewTxtPublish;
  private View viewTxtUnpublish;
  private View viewTxtClear;
  private View viewTxtDelete;
  private View viewClSelect;

  /**
   * Uses the window's decor view as the search root, so every id must be findable anywhere in the
   * activity's window. The content view therefore has to be set before this runs.
   */
  public DineInProductActivity_ViewBinding(DineInProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DineInProductActivity_ViewBinding(final DineInProductActivity target, View source) {
    this.target = target;

    View view;
    // Each description string is used only in the exception message thrown when the view is
    // missing, where it names the field that could not be filled.
    target.titleLayout = Utils.findRequiredView(source, R.id.title, "field 'titleLayout'");
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    target.navigation_back_btn = Utils.findRequiredViewAsType(source, R.id.navigation_back_btn, "field 'navigation_back_btn'", ImageView.class);
    target.magicIndicatorMenu = Utils.findRequiredViewAsType(source, R.id.magic_indicator_menu, "field 'magicIndicatorMenu'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcvGoodsList'", SwipeRecyclerView.class);
    // The filter icon is both a field and a click target. It is looked up once as a plain View for
    // the listener, then castView checks that it is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    viewIvFilter = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // re-enable has been posted back to the main thread, so a double tap calls onClick once.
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
    // Same pattern as the filter icon: one lookup serves both the tvSortHint field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_sort_hine, "field 'tvSortHint' and method 'onClick'");
    target.tvSortHint = Utils.castView(view, R.id.txt_sort_hine, "field 'tvSortHint'", TextView.class);
    viewTxtSortHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLongDragHint = Utils.findRequiredViewAsType(source, R.id.tv_long_drag_hint, "field 'tvLongDragHint'", AppCompatTextView.class);
    // From here on the views have no activity field. They are looked up only to route clicks to
    // onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.txt_menu_manage, "method 'onClick'");
    viewTxtMenuManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "method 'onClick'");
    viewTxtAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sort, "method 'onClick'");
    viewTxtSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_more, "method 'onClick'");
    viewTxtMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_publish, "method 'onClick'");
    viewTxtPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_unpublish, "method 'onClick'");
    viewTxtUnpublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear, "method 'onClick'");
    viewTxtClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "method 'onClick'");
    viewTxtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_select, "method 'onClick'");
    viewClSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DineInProductActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its old view hierarchy after
    // unbinding. Code that reads these fields afterwards gets null.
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

    // Listeners are removed because each anonymous listener captures the activity. The stored
    // views are then released as well.
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewTxtSortHint.setOnClickListener(null);
    viewTxtSortHint = null;
    viewTxtMenuManage.setOnClickListener(null);
    viewTxtMenuManage = null;
    viewTxtAdd.setOnClickListener(null);
    viewTxtAdd = null;
    viewTxtSort.setOnClickListener(null);
    viewTxtSort = null;
    viewTxtMore.setOnClickListener(null);
    viewTxtMore = null;
    viewTxtPublish.setOnClickListener(null);
    viewTxtPublish = null;
    viewTxtUnpublish.setOnClickListener(null);
    viewTxtUnpublish = null;
    viewTxtClear.setOnClickListener(null);
    viewTxtClear = null;
    viewTxtDelete.setOnClickListener(null);
    viewTxtDelete = null;
    viewClSelect.setOnClickListener(null);
    viewClSelect = null;
  }
}
