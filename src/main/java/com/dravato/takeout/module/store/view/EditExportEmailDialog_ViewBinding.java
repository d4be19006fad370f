/*
 * Connects an EditExportEmailDialog to its views. The constructor fills the edit, error-tip and
 * button fields by id and forwards both buttons' clicks to EditExportEmailDialog.onClick, while
 * unbind clears the fields and click listeners. The error tip is a required view like the others,
 * so a layout without it fails when binding.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class EditExportEmailDialog_ViewBinding implements Unbinder {
  private EditExportEmailDialog target;

  private View btnCancleView;
  private View btnSureView;

  @UiThread
  public EditExportEmailDialog_ViewBinding(final EditExportEmailDialog target, View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.txt_error_tip = Utils.findRequiredViewAsType(source, R.id.txt_error_tip, "field 'txt_error_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    btnCancleView = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click that comes right after
    // another, before EditExportEmailDialog.onClick sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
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
    EditExportEmailDialog target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.txt_error_tip = null;
    target.btn_cancle = null;
    target.btn_sure = null;

    // Removing the listeners from the retained button views drops their references to the dialog
    // after unbinding.
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
