/*
 * Connects a MenuPreviewLanguageDialog to its inflated layout. The constructor looks up the title
 * text view and three buttons and assigns them to the dialog's fields. It then sends clicks from
 * seven views (the three buttons, three re_ll containers and btn_cancle) to the dialog's single
 * onClick(View). Each clicked view is kept in a field here so unbind can detach its listener, and
 * unbind may run only once.
 */
package com.dravato.takeout.module.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class MenuPreviewLanguageDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MenuPreviewLanguageDialog target;

  private View btn00View;

  private View btn01View;

  private View btn02View;

  /**
   * The re_ll views have no field on the dialog; these references exist only so unbind can remove
   * their listeners.
   */
  private View reLl00View;

  private View reLl01View;

  private View reLl02View;

  private View btnCancleView;

  public MenuPreviewLanguageDialog_ViewBinding(final MenuPreviewLanguageDialog target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes ButterKnife's lookup throw, naming the field in
    // the message, so a layout change breaks binding at once rather than later.
    target.tvLanguageTitle = Utils.findRequiredViewAsType(source, R.id.tv_language_title, "field 'tvLanguageTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
    target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", Button.class);
    btn00View = view;
    // The debouncing listener drops quick repeated taps, and every handler passes the clicked view
    // so onClick can branch on its id.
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
    MenuPreviewLanguageDialog target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguageTitle = null;
    target.btn_00 = null;
    target.btn_01 = null;
    target.btn_02 = null;

    // Removing listeners drops the anonymous handlers that capture the dialog, so the views no
    // longer keep it reachable.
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
