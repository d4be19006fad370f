/*
 * Connects an ExportBussinessDataDialog to its views and forwards clicks on the two date texts and
 * the two buttons to ExportBussinessDataDialog.onClick; unbind later undoes this. The date texts
 * are stored in fields and given listeners, and the error texts and edit field are only stored.
 * The cancel and confirm buttons get listeners but no field, so the dialog holds no reference to
 * them.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ExportBussinessDataDialog_ViewBinding implements Unbinder {
  private ExportBussinessDataDialog target;

  private View tvStartDateView;
  private View tvEndDateView;
  private View btnCancleView;
  private View btnSureView;

  @UiThread
  public ExportBussinessDataDialog_ViewBinding(final ExportBussinessDataDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text if the id is missing, and castView fails if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    // Every forwarded click passes through DebouncingOnClickListener, which drops a click that
    // arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtErrorDate = Utils.findRequiredViewAsType(source, R.id.txt_error_date, "field 'txtErrorDate'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.txt_error_tip = Utils.findRequiredViewAsType(source, R.id.txt_error_tip, "field 'txt_error_tip'", TextView.class);
    // Only a listener is attached here. The button view is kept in btnCancleView so that unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportBussinessDataDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartDate = null;
    target.tvEndDate = null;
    target.txtErrorDate = null;
    target.edit = null;
    target.txt_error_tip = null;

    // Clearing all four listeners stops the retained views from calling back into the dialog after
    // unbinding.
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
