/*
 * Wires the views of a StoreCommodityClassifyAddActivity layout into that activity's fields and
 * sends clicks on the status text, the add-time view, the delete button and the back button to the
 * activity's single onClick(View) method. Every lookup runs eagerly in the constructor, so a
 * layout lacking any required id fails at bind time rather than later. unbind undoes the work by
 * clearing the fields and detaching each listener, and it may run only once per binding.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreCommodityClassifyAddActivity_ViewBinding implements Unbinder {
  private StoreCommodityClassifyAddActivity target;

  /**
   * Each click-bound view is also held here because unbind must still reach it after the activity
   * fields are nulled, and the back button has no activity field at all.
   */
  private View txtStatusClickView;

  private View clAddTimeClickView;

  private View delBtnClickView;

  private View navigationBackBtnClickView;

  /**
   * Searches the whole window's decor view, so it must run after the activity has set its content
   * view; otherwise the first required lookup throws IllegalStateException.
   */
  public StoreCommodityClassifyAddActivity_ViewBinding(
      StoreCommodityClassifyAddActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public StoreCommodityClassifyAddActivity_ViewBinding(
      final StoreCommodityClassifyAddActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_txt = Utils.findRequiredViewAsType(source, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    target.txt_classify_name = Utils.findRequiredViewAsType(source, R.id.txt_classify_name, "field 'txt_classify_name'", TextView.class);
    // Looked up once as a plain View so the same reference can be cast into the field and also
    // kept for listener removal; the description string names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.txt_status, "field 'txt_status' and method 'onClick'");
    target.txt_status = Utils.castView(view, R.id.txt_status, "field 'txt_status'", TextView.class);
    txtStatusClickView = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl_time = Utils.findRequiredViewAsType(source, R.id.cl_time, "field 'cl_time'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_add_time, "field 'cl_add_time' and method 'onClick'");
    target.cl_add_time = view;
    clAddTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'del_btn' and method 'onClick'");
    target.del_btn = Utils.castView(view, R.id.del_btn, "field 'del_btn'", Button.class);
    delBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreCommodityClassifyAddActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.txt_classify_name = null;
    target.txt_status = null;
    target.cl_time = null;
    target.cl_add_time = null;
    target.del_btn = null;

    txtStatusClickView.setOnClickListener(null);
    txtStatusClickView = null;
    clAddTimeClickView.setOnClickListener(null);
    clAddTimeClickView = null;
    delBtnClickView.setOnClickListener(null);
    delBtnClickView = null;
    navigationBackBtnClickView.setOnClickListener(null);
    navigationBackBtnClickView = null;
  }
}
