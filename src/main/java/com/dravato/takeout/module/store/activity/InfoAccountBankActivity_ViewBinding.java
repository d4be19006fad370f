/*
 * Connects InfoAccountBankActivity to its layout. The constructor looks up the title and three
 * text views under a root view, stores them in the activity's fields, and wires the back button to
 * the activity's onClick. unbind reverses this and may run only once, after which the activity
 * holds no view references.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoAccountBankActivity_ViewBinding implements Unbinder {
  private InfoAccountBankActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed on the back button, which has
   * no field in the activity.
   */
  private View viewBackButton;

  /**
   * With no root given, the activity window's decor view is searched, so the content view must
   * already be set before binding.
   */
  public InfoAccountBankActivity_ViewBinding(InfoAccountBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoAccountBankActivity_ViewBinding(final InfoAccountBankActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_card = Utils.findRequiredViewAsType(source, R.id.txt_card, "field 'txt_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoAccountBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.txt_name = null;
    target.txt_num = null;
    target.txt_card = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
