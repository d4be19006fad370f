/*
 * Binds SmsVerificationActivity's eight view fields and routes clicks from four views to its
 * onClick. The four clickable views are the submit text, the store name, the send button and the
 * back button, and each uses a debouncing listener. References to those four views are kept only
 * so unbind can remove their listeners and release the activity.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class SmsVerificationActivity_ViewBinding implements Unbinder {
  private SmsVerificationActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View navigationRightTxtView;

  private View txtStoreAccountIdView;

  private View btnSendIdView;

  private View navigationBackBtnView;

  public SmsVerificationActivity_ViewBinding(SmsVerificationActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SmsVerificationActivity_ViewBinding(final SmsVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    // One lookup serves both as the typed field and as the click source. The description string
    // names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'onClick'");
    target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    navigationRightTxtView = view;
    // The debouncing listener forwards the click to target.onClick with the clicked view. The
    // activity tells views apart there by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtStoreAccountId, "field 'txtStoreAccountId' and method 'onClick'");
    target.txtStoreAccountId = Utils.castView(view, R.id.txtStoreAccountId, "field 'txtStoreAccountId'", TextView.class);
    txtStoreAccountIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_phone_num = Utils.findRequiredViewAsType(source, R.id.txt_phone_num, "field 'txt_phone_num'", TextView.class);
    target.txt_count_down = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'txt_count_down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSendId, "field 'btnSendId' and method 'onClick'");
    target.btnSendId = Utils.castView(view, R.id.btnSendId, "field 'btnSendId'", Button.class);
    btnSendIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_sms_desc = Utils.findRequiredViewAsType(source, R.id.txt_sms_desc, "field 'txt_sms_desc'", TextView.class);
    target.edt_verify_code = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edt_verify_code'", EditText.class);
    // The back button is bound only for clicks and has no field in the activity.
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
    SmsVerificationActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.txtStoreAccountId = null;
    target.txt_phone_num = null;
    target.txt_count_down = null;
    target.btnSendId = null;
    target.txt_sms_desc = null;
    target.edt_verify_code = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    navigationRightTxtView.setOnClickListener(null);
    navigationRightTxtView = null;
    txtStoreAccountIdView.setOnClickListener(null);
    txtStoreAccountIdView = null;
    btnSendIdView.setOnClickListener(null);
    btnSendIdView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
  }
}
