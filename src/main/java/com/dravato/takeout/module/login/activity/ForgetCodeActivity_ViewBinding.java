/*
 * ButterKnife binding for ForgetCodeActivity. It finds the annotated views under a source view,
 * assigns them to the activity's fields, and sends clicks on the resend, submit and back views
 * into ForgetCodeActivity.onClick. The clickable views are kept so unbind can detach their
 * listeners. unbind clears the fields and listeners once and throws if called again.
 */
package com.dravato.takeout.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ForgetCodeActivity_ViewBinding implements Unbinder {
  private ForgetCodeActivity target;

  private View timebuttonView;

  private View comitBtnView;

  private View navigationBackView;

  /**
   * Uses the window's decor view as the root, so it has to be called after setContentView, as
   * ForgetCodeActivity does before ButterKnife.bind.
   */
  public ForgetCodeActivity_ViewBinding(ForgetCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetCodeActivity_ViewBinding(final ForgetCodeActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
    // timebutton is both a bound field and a click target, so it is looked up once, cast for the
    // field, and kept as a raw view for unbind.
    view = Utils.findRequiredView(source, R.id.timebutton, "field 'timebutton' and method 'onClick'");
    target.timebutton = Utils.castView(view, R.id.timebutton, "field 'timebutton'", TextView.class);
    timebuttonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. It passes the clicked view on, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comit_btn, "field 'comit_btn' and method 'onClick'");
    target.comit_btn = Utils.castView(view, R.id.comit_btn, "field 'comit_btn'", Button.class);
    comitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field, only the click method, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetCodeActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_btn = null;
    target.code_edit = null;
    target.timebutton = null;
    target.comit_btn = null;

    timebuttonView.setOnClickListener(null);
    timebuttonView = null;
    comitBtnView.setOnClickListener(null);
    comitBtnView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
