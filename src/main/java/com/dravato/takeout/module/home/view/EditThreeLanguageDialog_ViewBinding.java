/*
 * Connects the views of an EditThreeLanguageDialog's inflated layout to its fields, sends taps on
 * both buttons to its onClick, and undoes both steps on unbind. The constructor looks up every id
 * as required, so a layout that lacks any of them fails at bind time and not later. unbind clears
 * the target's fields and detaches both click listeners, and it may run only once.
 */
package com.dravato.takeout.module.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class EditThreeLanguageDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EditThreeLanguageDialog target;

  /**
   * Kept here so unbind can detach the listener even after the target's btn_cancle field has been
   * set to null.
   */
  private View btnCancleView;

  private View btnSureView;

  public EditThreeLanguageDialog_ViewBinding(final EditThreeLanguageDialog target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_hine = Utils.findRequiredViewAsType(source, R.id.txt_hine, "field 'txt_hine'", TextView.class);
    target.edit_en = Utils.findRequiredViewAsType(source, R.id.edit_en, "field 'edit_en'", EditText.class);
    target.edit_zh = Utils.findRequiredViewAsType(source, R.id.edit_zh, "field 'edit_zh'", EditText.class);
    target.edit_km = Utils.findRequiredViewAsType(source, R.id.edit_km, "field 'edit_km'", EditText.class);
    // Found as a plain View first so one reference serves both the typed field and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    btnCancleView = view;
    // Debounced so a rapid double tap does not reach onClick twice. Both buttons share the one
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_center_line = Utils.findRequiredViewAsType(source, R.id.img_center_line, "field 'img_center_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditThreeLanguageDialog target = this.target;
    // Because target is set to null right after this check, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_hine = null;
    target.edit_en = null;
    target.edit_zh = null;
    target.edit_km = null;
    target.btn_cancle = null;
    target.btn_sure = null;
    target.img_center_line = null;

    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
