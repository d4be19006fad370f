/*
 * Connects BusicessTimeActivity to its layout. The constructor looks up four views by id and
 * stores them in the activity's fields. It then wires the back, confirm and two month-arrow
 * buttons to the activity's single onClick, which tells them apart by view id. The button views
 * are kept in fields so that unbind can detach their listeners. unbind then nulls every reference
 * and may run only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.haibin.calendarview.CalendarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BusicessTimeActivity_ViewBinding implements Unbinder {
  private BusicessTimeActivity target;

  private View navigationBackBtnView;

  private View rightTitleView;

  private View leftDateBtnView;

  private View rightDateBtnView;

  public BusicessTimeActivity_ViewBinding(BusicessTimeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BusicessTimeActivity_ViewBinding(final BusicessTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.time_magic_indicator = Utils.findRequiredViewAsType(source, R.id.time_magic_indicator, "field 'time_magic_indicator'", MagicIndicator.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.mCalendarView, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on confirm does not call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "method 'onClick'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_date_btn, "method 'onClick'");
    leftDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_date_btn, "method 'onClick'");
    rightDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusicessTimeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.time_magic_indicator = null;
    target.date_text = null;
    target.mCalendarView = null;

    // Detaching the listeners drops their references to the activity.
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftDateBtnView.setOnClickListener(null);
    leftDateBtnView = null;
    rightDateBtnView.setOnClickListener(null);
    rightDateBtnView = null;
  }
}
