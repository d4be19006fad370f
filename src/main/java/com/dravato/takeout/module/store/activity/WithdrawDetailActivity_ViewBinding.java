/*
 * Connects WithdrawDetailActivity's annotated fields to views in its layout and routes back-button
 * taps to its onClick, then undoes both on unbind. The constructor looks up each of the 18 views
 * by id in the given root, casts it to the field's type and assigns it; it fails if a view is
 * missing. unbind clears those fields and the one listener, and may run only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to the back button.
   */
  private View viewNavigationBackBtn;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_left_time = Utils.findRequiredViewAsType(source, R.id.txt_left_time, "field 'txt_left_time'", TextView.class);
    target.txt_bet_time = Utils.findRequiredViewAsType(source, R.id.txt_bet_time, "field 'txt_bet_time'", TextView.class);
    target.txt_right_time = Utils.findRequiredViewAsType(source, R.id.txt_right_time, "field 'txt_right_time'", TextView.class);
    target.txt_bet_title = Utils.findRequiredViewAsType(source, R.id.txt_bet_title, "field 'txt_bet_title'", TextView.class);
    target.txt_right_title = Utils.findRequiredViewAsType(source, R.id.txt_right_title, "field 'txt_right_title'", TextView.class);
    target.igv_bet = Utils.findRequiredViewAsType(source, R.id.igv_bet, "field 'igv_bet'", ImageView.class);
    target.igv_right = Utils.findRequiredViewAsType(source, R.id.igv_right, "field 'igv_right'", ImageView.class);
    target.igv_rightt_line = Utils.findRequiredViewAsType(source, R.id.igv_rightt_line, "field 'igv_rightt_line'", ImageView.class);
    target.txt_no = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txt_no'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", TextView.class);
    target.txt_bank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txt_bank'", TextView.class);
    target.txt_account_bank = Utils.findRequiredViewAsType(source, R.id.txt_account_bank, "field 'txt_account_bank'", TextView.class);
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
    target.cl_list = Utils.findRequiredView(source, R.id.cl_list, "field 'cl_list'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The back button has no field on the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one, then
    // forwards the view to the activity's onClick.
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
    WithdrawDetailActivity target = this.target;
    // A second unbind throws because target is already null, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_left_time = null;
    target.txt_bet_time = null;
    target.txt_right_time = null;
    target.txt_bet_title = null;
    target.txt_right_title = null;
    target.igv_bet = null;
    target.igv_right = null;
    target.igv_rightt_line = null;
    target.txt_no = null;
    target.txt_status = null;
    target.txt_price = null;
    target.txt_account = null;
    target.txt_bank = null;
    target.txt_account_bank = null;
    target.txt_remark = null;
    target.cl_list = null;
    target.recycler = null;

    // Removing the listener drops the reference from the button back to the activity before the
    // view reference is cleared.
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
