/*
 * Connects BalancePostActivity's fourteen view fields to views found by id under a root view, and
 * sends clicks from four views, the edit icon, the post button, the back button and the
 * manage-account text, to the activity's onClick. Views that are both a field and a click source
 * are looked up once, cast, and kept in a private field so unbind can detach their listener.
 * unbind nulls every field and listener and throws on a second call.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class BalancePostActivity_ViewBinding implements Unbinder {
  private BalancePostActivity target;

  private View viewTxtManageAccount;

  private View viewNavigationBackBtn;

  private View viewIgvEdit;

  private View viewPostBtn;

  public BalancePostActivity_ViewBinding(BalancePostActivity target) {
    // Searches the window's decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public BalancePostActivity_ViewBinding(final BalancePostActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", TextView.class);
    target.txt_bank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txt_bank'", TextView.class);
    target.txt_account_bank = Utils.findRequiredViewAsType(source, R.id.txt_account_bank, "field 'txt_account_bank'", TextView.class);
    target.txt_store = Utils.findRequiredViewAsType(source, R.id.txt_store, "field 'txt_store'", TextView.class);
    target.txt_minimum_wallet_balance = Utils.findRequiredViewAsType(source, R.id.txt_minimum_wallet_balance, "field 'txt_minimum_wallet_balance'", TextView.class);
    target.txt_remaining_balance = Utils.findRequiredViewAsType(source, R.id.txt_remaining_balance, "field 'txt_remaining_balance'", TextView.class);
    // One lookup serves both the field and the listener; castView fails if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.igv_edit, "field 'igv_edit' and method 'onClick'");
    target.igv_edit = Utils.castView(view, R.id.igv_edit, "field 'igv_edit'", ImageView.class);
    viewIgvEdit = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_money_edit_post = Utils.findRequiredViewAsType(source, R.id.txt_money_edit_post, "field 'txt_money_edit_post'", TextView.class);
    target.edit_post = Utils.findRequiredViewAsType(source, R.id.edit_post, "field 'edit_post'", EditText.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    // post_btn gets the same single lookup, cast to Button, so submit clicks arrive through the
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.post_btn, "field 'post_btn' and method 'onClick'");
    target.post_btn = Utils.castView(view, R.id.post_btn, "field 'post_btn'", Button.class);
    viewPostBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View, so no cast is needed.
    target.statusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'statusBar'");
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    // The back button and manage-account text are click-only, so only their View is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_manage_account, "method 'onClick'");
    viewTxtManageAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalancePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind throws instead of running twice.
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_account = null;
    target.txt_bank = null;
    target.txt_account_bank = null;
    target.txt_store = null;
    target.txt_minimum_wallet_balance = null;
    target.txt_remaining_balance = null;
    target.igv_edit = null;
    target.txt_money_edit_post = null;
    target.edit_post = null;
    target.edit_remark = null;
    target.post_btn = null;
    target.statusBar = null;
    target.root_layout = null;

    // Each listener holds the final target, so detaching them releases the activity.
    viewIgvEdit.setOnClickListener(null);
    viewIgvEdit = null;
    viewPostBtn.setOnClickListener(null);
    viewPostBtn = null;
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
    viewTxtManageAccount.setOnClickListener(null);
    viewTxtManageAccount = null;
  }
}
