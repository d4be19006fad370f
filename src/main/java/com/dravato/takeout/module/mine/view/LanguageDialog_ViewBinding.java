/*
 * Connects LanguageDialog to its inflated layout. The three option buttons are both stored in the
 * dialog's fields and given click listeners. The three rows and the cancel view receive click
 * listeners only. Every listener is a debouncing one that forwards to the dialog's single onClick,
 * which switches on the view id. The constructor keeps all seven views so that unbind can detach
 * their listeners, and unbind clears the three button fields and works only once.
 */
package com.dravato.takeout.module.mine.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  private View btn00View;

  private View btn01View;

  private View btn02View;

  private View reLl00View;

  private View reLl01View;

  private View reLl02View;

  private View btnCancleView;

  public LanguageDialog_ViewBinding(final LanguageDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and method in the message.
    // castView then fails if btn_00 is not a Button. The same applies to btn_01 and btn_02.
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
    target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", Button.class);
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn_01' and method 'onClick'");
    target.btn_01 = Utils.castView(view, R.id.btn_01, "field 'btn_01'", Button.class);
    btn01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_02, "field 'btn_02' and method 'onClick'");
    target.btn_02 = Utils.castView(view, R.id.btn_02, "field 'btn_02'", Button.class);
    btn02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows are not stored on the dialog. Only their clicks are wired, so onClick sees re_ll_00
    // and treats it like btn_00.
    view = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
    reLl00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_01, "method 'onClick'");
    reLl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ll_02, "method 'onClick'");
    reLl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel id is wired for clicks only. LanguageDialog has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, so a repeated unbind throws IllegalStateException
    // instead of dereferencing cleared views.
    LanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the button fields stops the dialog from holding views after the layout is released.
    target.btn_00 = null;
    target.btn_01 = null;
    target.btn_02 = null;

    // Each listener is removed before its view reference is dropped. The order is the same as in
    // the constructor.
    btn00View.setOnClickListener(null);
    btn00View = null;
    btn01View.setOnClickListener(null);
    btn01View = null;
    btn02View.setOnClickListener(null);
    btn02View = null;
    reLl00View.setOnClickListener(null);
    reLl00View = null;
    reLl01View.setOnClickListener(null);
    reLl01View = null;
    reLl02View.setOnClickListener(null);
    reLl02View = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
