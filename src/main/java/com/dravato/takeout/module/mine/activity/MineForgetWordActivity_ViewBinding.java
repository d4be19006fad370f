/*
 * Connects MineForgetWordActivity to its layout the way ButterKnife does. The constructor looks up
 * each required view by ID, stores it in the activity's field, and attaches a click listener that
 * forwards to the activity's onClick for the six clickable IDs. unbind reverses all of this.
 * ButterKnife.bind(this) in onCreate creates it, which is why setContentView has to run first.
 */
package com.dravato.takeout.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class MineForgetWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null here and throws.
   */
  private MineForgetWordActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners.
   */
  private View eyesImageView;
  private View eyesImageNewView;
  private View eyesImageNewAgainView;
  private View comitBtnView;
  private View navigationBackBtnView;
  private View forgetView;

  public MineForgetWordActivity_ViewBinding(MineForgetWordActivity target) {
    // The window's decor view is used as the search root, so every ID must exist in the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MineForgetWordActivity_ViewBinding(final MineForgetWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    target.txt_cur_line = Utils.findRequiredViewAsType(source, R.id.txt_cur_line, "field 'txt_cur_line'", ImageView.class);
    target.password_new_edit = Utils.findRequiredViewAsType(source, R.id.password_new_edit, "field 'password_new_edit'", EditText.class);
    target.txt_new_line = Utils.findRequiredViewAsType(source, R.id.txt_new_line, "field 'txt_new_line'", ImageView.class);
    target.password_again_new_edit = Utils.findRequiredViewAsType(source, R.id.password_again_new_edit, "field 'password_again_new_edit'", EditText.class);
    target.txt_new_again_line = Utils.findRequiredViewAsType(source, R.id.txt_new_again_line, "field 'txt_new_again_line'", ImageView.class);
    View view;
    // Views that are both a field and a click target are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.eyes_image, "field 'eyes_image' and method 'onClick'");
    target.eyes_image = Utils.castView(view, R.id.eyes_image, "field 'eyes_image'", ImageView.class);
    eyesImageView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's reset has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyes_image_new, "field 'eyes_image_new' and method 'onClick'");
    target.eyes_image_new = Utils.castView(view, R.id.eyes_image_new, "field 'eyes_image_new'", ImageView.class);
    eyesImageNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyes_image_new_again, "field 'eyes_image_new_again' and method 'onClick'");
    target.eyes_image_new_again = Utils.castView(view, R.id.eyes_image_new_again, "field 'eyes_image_new_again'", ImageView.class);
    eyesImageNewAgainView = view;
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
    // The back button and forget are click targets only; no field in the activity receives them.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineForgetWordActivity target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.password_edit = null;
    target.txt_cur_line = null;
    target.password_new_edit = null;
    target.txt_new_line = null;
    target.password_again_new_edit = null;
    target.txt_new_again_line = null;
    target.eyes_image = null;
    target.eyes_image_new = null;
    target.eyes_image_new_again = null;
    target.comit_btn = null;

    // Detaching each listener drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    eyesImageView.setOnClickListener(null);
    eyesImageView = null;
    eyesImageNewView.setOnClickListener(null);
    eyesImageNewView = null;
    eyesImageNewAgainView.setOnClickListener(null);
    eyesImageNewAgainView = null;
    comitBtnView.setOnClickListener(null);
    comitBtnView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
