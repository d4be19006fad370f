/*
 * Wires BankInfoActivity's fields to views in its layout and sends clicks on five views (edit,
 * delete, show/hide, save and the back button) to the activity's single onClick method. The
 * constructor looks up each view by id and throws if a view is absent or of the wrong type. It
 * also keeps a reference to every clickable view so that unbind can later detach its listener.
 * unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class BankInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared, which is how a second
   * unbind call is detected.
   */
  private BankInfoActivity target;

  /**
   * Clickable views get their own fields because the back button has no activity field, and unbind
   * needs each of them to remove its listener.
   */
  private View viewIvEditBank;

  private View viewIvDeleteBank;

  private View viewIvShowHideBank;

  private View viewTvSave;

  private View viewNavigationBackBtn;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txtStoreAccountId = Utils.findRequiredViewAsType(source, R.id.txtStoreAccountId, "field 'txtStoreAccountId'", EditText.class);
    target.txt_bank_name = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txt_bank_name'", EditText.class);
    target.txt_account_no = Utils.findRequiredViewAsType(source, R.id.txt_account_no, "field 'txt_account_no'", EditText.class);
    target.txtStoreAccountId_title = Utils.findRequiredViewAsType(source, R.id.txtStoreAccountId_title, "field 'txtStoreAccountId_title'", TextView.class);
    target.txt_bank_name_title = Utils.findRequiredViewAsType(source, R.id.txt_bank_name_title, "field 'txt_bank_name_title'", TextView.class);
    target.txt_account_no_title = Utils.findRequiredViewAsType(source, R.id.txt_account_no_title, "field 'txt_account_no_title'", TextView.class);
    target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
    // The lookup is split into findRequiredView plus castView because the same view both fills a
    // field and gets a listener; the description names both, so a missing-view error says which
    // binding failed.
    View view = Utils.findRequiredView(source, R.id.iv_edit_bank, "field 'iv_edit_bank' and method 'onClick'");
    target.iv_edit_bank = Utils.castView(view, R.id.iv_edit_bank, "field 'iv_edit_bank'", ImageView.class);
    viewIvEditBank = view;
    // Each listener forwards to the activity's one onClick, which must tell the views apart by id;
    // the debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_bank, "field 'iv_delete_bank' and method 'onClick'");
    target.iv_delete_bank = Utils.castView(view, R.id.iv_delete_bank, "field 'iv_delete_bank'", ImageView.class);
    viewIvDeleteBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_hide_bank, "field 'iv_show_hide_bank' and method 'onClick'");
    target.iv_show_hide_bank = Utils.castView(view, R.id.iv_show_hide_bank, "field 'iv_show_hide_bank'", ImageView.class);
    viewIvShowHideBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_author = Utils.findRequiredViewAsType(source, R.id.tv_bank_author, "field 'tv_bank_author'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl_bank_card = Utils.findRequiredViewAsType(source, R.id.cl_bank_card, "field 'cl_bank_card'", ConstraintLayout.class);
    target.ll_bank_edit_info = Utils.findRequiredViewAsType(source, R.id.ll_bank_edit_info, "field 'll_bank_edit_info'", LinearLayoutCompat.class);
    // Bound only for its click, since the activity declares no field for the back button.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    // Calling unbind a second time fails here with a clear message instead of later with a null
    // dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer refers to the activity.
    this.target = null;

    target.navigation_tv_title = null;
    target.txtStoreAccountId = null;
    target.txt_bank_name = null;
    target.txt_account_no = null;
    target.txtStoreAccountId_title = null;
    target.txt_bank_name_title = null;
    target.txt_account_no_title = null;
    target.iv_bank_logo = null;
    target.iv_edit_bank = null;
    target.iv_delete_bank = null;
    target.iv_show_hide_bank = null;
    target.tv_bank_name = null;
    target.tv_bank_author = null;
    target.tv_bank_number = null;
    target.tv_save = null;
    target.cl_bank_card = null;
    target.ll_bank_edit_info = null;

    // Listeners are removed because each anonymous listener captures the activity, and the views
    // would otherwise keep it reachable.
    viewIvEditBank.setOnClickListener(null);
    viewIvEditBank = null;
    viewIvDeleteBank.setOnClickListener(null);
    viewIvDeleteBank = null;
    viewIvShowHideBank.setOnClickListener(null);
    viewIvShowHideBank = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
