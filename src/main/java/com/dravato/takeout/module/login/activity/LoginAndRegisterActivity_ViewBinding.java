/*
 * Binds the login and register screen's views to fields of LoginAndRegisterActivity and sends
 * clicks on nine views to that activity's single onClick method. The constructor looks up each
 * required view in the given root, casts it into the matching activity field, and for clickable
 * views keeps a private reference so unbind can later detach the listener. It must run after the
 * layout is in place, because a missing id makes the lookup throw. unbind then clears the activity
 * fields and every listener exactly once; a second call throws.
 */
package com.dravato.takeout.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

/**
 * Each instance serves one activity and is single-use: after unbind it cannot be rebound and must
 * be replaced by a new binding.
 */
public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null doubles as the flag that the bindings were already
   * cleared.
   */
  private LoginAndRegisterActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners later; they are not
   * exposed to the activity.
   */
  private View view_id_tv_language;

  private View view_id_tv_prefix_num;

  private View view_id_comit_btn;

  private View view_id_iv_del_username;

  private View view_id_iv_del_password;

  private View view_id_iv_password_visible;

  /**
   * The settle-in, can't-log-in and service views get no activity field, so these references are
   * the only handle the binding keeps on them.
   */
  private View view_id_tv_apply_settle_in;

  private View view_id_tv_can_not_log_in;

  private View view_id_service_btn;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or the required-view lookups fail.
   */
  public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onClick'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view_id_tv_language = view;
    // Every listener here forwards to the same target.onClick, so that method has to tell the
    // views apart by id; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prefix_num, "field 'prefix_num' and method 'onClick'");
    target.prefix_num = Utils.castView(view, R.id.tv_prefix_num, "field 'prefix_num'", TextView.class);
    view_id_tv_prefix_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields and the radio group are bound as fields only, with no click listener
    // attached.
    target.login_usename_edit = Utils.findRequiredViewAsType(source, R.id.login_usename_edit, "field 'login_usename_edit'", EditText.class);
    target.login_password_edit = Utils.findRequiredViewAsType(source, R.id.login_password_edit, "field 'login_password_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comit_btn, "field 'comit_btn' and method 'onClick'");
    target.comit_btn = Utils.castView(view, R.id.comit_btn, "field 'comit_btn'", Button.class);
    view_id_comit_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgChooseService = Utils.findRequiredViewAsType(source, R.id.rg_choose_service, "field 'rgChooseService'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_del_username, "field 'ivDelUsername' and method 'onClick'");
    target.ivDelUsername = Utils.castView(view, R.id.iv_del_username, "field 'ivDelUsername'", ImageView.class);
    view_id_iv_del_username = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_password, "field 'ivDelPassword' and method 'onClick'");
    target.ivDelPassword = Utils.castView(view, R.id.iv_del_password, "field 'ivDelPassword'", ImageView.class);
    view_id_iv_del_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onClick'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    view_id_iv_password_visible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
    // Bound for its click only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_apply_settle_in, "method 'onClick'");
    view_id_tv_apply_settle_in = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_can_not_log_in, "method 'onClick'");
    view_id_tv_can_not_log_in = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_btn, "method 'onClick'");
    view_id_service_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAndRegisterActivity target = this.target;
    // Guards against a double unbind; the target is read into a local first so the fields can
    // still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null, so it must not touch
    // them once unbind has run.
    target.tvLanguage = null;
    target.prefix_num = null;
    target.login_usename_edit = null;
    target.login_password_edit = null;
    target.comit_btn = null;
    target.rgChooseService = null;
    target.ivDelUsername = null;
    target.ivDelPassword = null;
    target.ivPasswordVisible = null;
    target.llLoginPhone = null;
    target.llLoginPassword = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view_id_tv_language.setOnClickListener(null);
    view_id_tv_language = null;
    view_id_tv_prefix_num.setOnClickListener(null);
    view_id_tv_prefix_num = null;
    view_id_comit_btn.setOnClickListener(null);
    view_id_comit_btn = null;
    view_id_iv_del_username.setOnClickListener(null);
    view_id_iv_del_username = null;
    view_id_iv_del_password.setOnClickListener(null);
    view_id_iv_del_password = null;
    view_id_iv_password_visible.setOnClickListener(null);
    view_id_iv_password_visible = null;
    view_id_tv_apply_settle_in.setOnClickListener(null);
    view_id_tv_apply_settle_in = null;
    view_id_tv_can_not_log_in.setOnClickListener(null);
    view_id_tv_can_not_log_in = null;
    view_id_service_btn.setOnClickListener(null);
    view_id_service_btn = null;
  }
}
