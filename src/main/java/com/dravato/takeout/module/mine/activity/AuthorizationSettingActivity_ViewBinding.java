/*
 * Binds AuthorizationSettingActivity's title, its two permission buttons and the optional section
 * container, and routes clicks on five views to the activity's single onClick. Views that need
 * both a field and a click are cast into the field and also kept privately so unbind can detach
 * their listeners; the auto-start, hidden-settings and back views are bound for clicks only. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. unbind clears the fields and listeners once and throws if called again.
 */
package com.dravato.takeout.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class AuthorizationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private AuthorizationSettingActivity target;

  /**
   * These references exist only so unbind can remove the listeners from the same view objects.
   */
  private View view_id_btn_open_notify;

  private View view_id_btn_open_power;

  private View view_id_btn_open_auto;

  private View view_id_btn_open_hidden;

  private View view_id_navigation_back_btn;

  /**
   * The decor view covers the whole window, so this constructor works only after setContentView
   * has inflated the layout.
   */
  public AuthorizationSettingActivity_ViewBinding(AuthorizationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizationSettingActivity_ViewBinding(final AuthorizationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The title is bound as a field without a listener here; the activity attaches its own click
    // handler to it.
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_notify, "field 'openNotify' and method 'onClick'");
    target.openNotify = Utils.castView(view, R.id.btn_open_notify, "field 'openNotify'", Button.class);
    view_id_btn_open_notify = view;
    // All five listeners call the same target.onClick, which switches on the view id; the
    // debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_power, "field 'openPower' and method 'onClick'");
    target.openPower = Utils.castView(view, R.id.btn_open_power, "field 'openPower'", Button.class);
    view_id_btn_open_power = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container field lets the activity change its visibility; it gets no listener.
    target.clHiddenMiui = Utils.findRequiredViewAsType(source, R.id.cl_hidden_miui, "field 'clHiddenMiui'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_open_auto, "method 'onClick'");
    view_id_btn_open_auto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_hidden, "method 'onClick'");
    view_id_btn_open_hidden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button reaches onClick only through this binding, where it finishes the activity.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view_id_navigation_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizationSettingActivity target = this.target;
    // Reading into a local before nulling this.target lets the fields below still be cleared while
    // making any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTvTitle = null;
    target.openNotify = null;
    target.openPower = null;
    target.clHiddenMiui = null;

    // Detaching the listeners removes the anonymous classes' hold on the activity, so the views no
    // longer reference it.
    view_id_btn_open_notify.setOnClickListener(null);
    view_id_btn_open_notify = null;
    view_id_btn_open_power.setOnClickListener(null);
    view_id_btn_open_power = null;
    view_id_btn_open_auto.setOnClickListener(null);
    view_id_btn_open_auto = null;
    view_id_btn_open_hidden.setOnClickListener(null);
    view_id_btn_open_hidden = null;
    view_id_navigation_back_btn.setOnClickListener(null);
    view_id_navigation_back_btn = null;
  }
}
