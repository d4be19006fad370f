package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds direct references to the views of activity_store_commodity_category. activityNavigation
 * is the navigation bar container and is typed View, so its title and back button are looked up
 * inside it.
 */
public abstract class ActivityStoreCommodityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final View activityNavigation;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancelSearch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSelectOptions;

  /**
   * Subclasses pass the views by position, in the order of the fields above. Views of one type
   * can be swapped without a compile error, so keep this order in step with the subclass.
   */
  protected ActivityStoreCommodityCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View activityNavigation, TextView btnConfirm, EditText etSearch,
      ImageView ivCancelSearch, RecyclerView recycler, RecyclerView recyclerSearch,
      SmartRefreshLayout refreshLayout, TextView tvSelectOptions) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityNavigation = activityNavigation;
    this.btnConfirm = btnConfirm;
    this.etSearch = etSearch;
    this.ivCancelSearch = ivCancelSearch;
    this.recycler = recycler;
    this.recyclerSearch = recyclerSearch;
    this.refreshLayout = refreshLayout;
    this.tvSelectOptions = tvSelectOptions;
  }

  @NonNull
  public static ActivityStoreCommodityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreCommodityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a given root only supplies layout params.
    return ViewDataBinding.<ActivityStoreCommodityCategoryBinding>inflateInternal(inflater, R.layout.activity_store_commodity_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreCommodityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreCommodityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityStoreCommodityCategoryBinding>inflateInternal(inflater, R.layout.activity_store_commodity_category, null, false, component);
  }

  public static ActivityStoreCommodityCategoryBinding bind(@NonNull View view) {
    // Forwards with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreCommodityCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_store_commodity_category.
    return (ActivityStoreCommodityCategoryBinding)bind(component, view, R.layout.activity_store_commodity_category);
  }
}
