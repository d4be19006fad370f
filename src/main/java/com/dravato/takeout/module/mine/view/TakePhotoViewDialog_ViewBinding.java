/*
 * Binds the three buttons of the photo dialog's layout to the dialog's single onClick handler and
 * releases them again on unbind. The constructor looks up each view by id in source, keeps it in a
 * field and attaches a debounced listener that forwards the clicked view to target.onClick. The
 * dialog must tell the buttons apart by the view passed in. unbind must run at most once, after
 * the constructor.
 */
package com.dravato.takeout.module.mine.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class TakePhotoViewDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TakePhotoViewDialog target;

  private View btnCamera;

  private View btnPhoto;

  private View btnCancel;

  public TakePhotoViewDialog_ViewBinding(final TakePhotoViewDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, so the layout
    // must contain all three ids.
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClick'");
    btnCamera = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset is posted, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'onClick'");
    btnPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views keeping the anonymous listeners, which capture
    // target, alive after unbind.
    btnCamera.setOnClickListener(null);
    btnCamera = null;
    btnPhoto.setOnClickListener(null);
    btnPhoto = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
