/*
 * Connects InfoAnnouncementActivity to its layout. The constructor looks up the title, the save
 * text, three language edit texts and the date labels under a root view and assigns them to the
 * activity's fields. It routes clicks on save, end date, end time and back to the activity's
 * single onClick, which tells them apart by view id. unbind clears all of this once; a second call
 * throws.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoAnnouncementActivity_ViewBinding implements Unbinder {
  private InfoAnnouncementActivity target;

  private View viewRightText;

  private View viewEndDate;

  private View viewEndDateTime;

  private View viewBackButton;

  /**
   * Uses the window's decor view as root, so the content view must be set first, as the activity's
   * onCreate does before binding.
   */
  public InfoAnnouncementActivity_ViewBinding(InfoAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoAnnouncementActivity_ViewBinding(final InfoAnnouncementActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    // Views that are both fields and click targets are looked up once and then cast, so the
    // description names both the field and the method in the failure message when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'onClick'");
    target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    viewRightText = view;
    // Each listener captures the final target parameter, not the field, so clearing this.target in
    // unbind does not silence it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name_english = Utils.findRequiredViewAsType(source, R.id.name_english, "field 'name_english'", EditText.class);
    target.name_km = Utils.findRequiredViewAsType(source, R.id.name_km, "field 'name_km'", EditText.class);
    target.name_zh = Utils.findRequiredViewAsType(source, R.id.name_zh, "field 'name_zh'", EditText.class);
    target.btnStartDate = Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'btnStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_end_date, "field 'btnEndDate' and method 'onClick'");
    target.btnEndDate = Utils.castView(view, R.id.btn_end_date, "field 'btnEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_date_time, "field 'btnEndDateTime' and method 'onClick'");
    target.btnEndDateTime = Utils.castView(view, R.id.btn_end_date_time, "field 'btnEndDateTime'", TextView.class);
    viewEndDateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    InfoAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.name_english = null;
    target.name_km = null;
    target.name_zh = null;
    target.btnStartDate = null;
    target.btnEndDate = null;
    target.btnEndDateTime = null;

    // Listeners are removed through these kept references because the back button has no activity
    // field and the other fields were nulled above.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewEndDateTime.setOnClickListener(null);
    viewEndDateTime = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
