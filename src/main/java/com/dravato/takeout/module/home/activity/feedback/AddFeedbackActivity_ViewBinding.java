/*
 * Binds the views of the add-feedback screen into an AddFeedbackActivity and routes clicks on the
 * reason field, the submit button and the back button to its single onClick method. The
 * constructor fills the activity's fields and attaches the listeners, and unbind later clears
 * both, so the two must run in that order and unbind only once.
 */
package com.dravato.takeout.module.home.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.view.MyGridView;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private AddFeedbackActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewFeedbackReason;

  private View viewSubmitFeedback;

  private View viewNavigationBack;

  public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AddFeedbackActivity_ViewBinding(final AddFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in the message.
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.etContactNum = Utils.findRequiredViewAsType(source, R.id.contact_num, "field 'etContactNum'", EditText.class);
    // The reason field is both a bound field and a click source, so the raw view is found first,
    // then cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_feedback_reason, "field 'tvFeedbackReason' and method 'onClick'");
    target.tvFeedbackReason = Utils.castView(view, R.id.tv_feedback_reason, "field 'tvFeedbackReason'", TextView.class);
    viewFeedbackReason = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, then forwards to onClick, which must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFeedbackDetail = Utils.findRequiredViewAsType(source, R.id.et_feedback_detail, "field 'etFeedbackDetail'", EditText.class);
    target.tvInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'tvInputLength'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_feedback, "field 'btnSubmitFeedback' and method 'onClick'");
    target.btnSubmitFeedback = Utils.castView(view, R.id.btn_submit_feedback, "field 'btnSubmitFeedback'", TextView.class);
    viewSubmitFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFeedbackActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the already cleared listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTvTitle = null;
    target.tvOrderNo = null;
    target.etContactNum = null;
    target.tvFeedbackReason = null;
    target.etFeedbackDetail = null;
    target.tvInputLength = null;
    target.gridView = null;
    target.btnSubmitFeedback = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewFeedbackReason.setOnClickListener(null);
    viewFeedbackReason = null;
    viewSubmitFeedback.setOnClickListener(null);
    viewSubmitFeedback = null;
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
  }
}
