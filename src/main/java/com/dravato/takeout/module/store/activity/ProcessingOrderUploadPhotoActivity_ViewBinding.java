/*
 * Binds the upload-photo screen's title, photo grid and two buttons to its activity. The
 * constructor stores the title and grid in the activity's fields. It routes taps on the back and
 * submit buttons through debouncing listeners to the activity's onClick, which tells them apart by
 * view id. unbind nulls the fields and detaches both listeners. The one-argument constructor
 * searches the window decor view, so the layout must already be set.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ProcessingOrderUploadPhotoActivity_ViewBinding implements Unbinder {
  private ProcessingOrderUploadPhotoActivity target;

  private View navigationBackBtnView;
  private View commitBtnView;

  public ProcessingOrderUploadPhotoActivity_ViewBinding(ProcessingOrderUploadPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcessingOrderUploadPhotoActivity_ViewBinding(final ProcessingOrderUploadPhotoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has a different type.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.recyclerViewPhotoId = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotoId, "field 'recyclerViewPhotoId'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.comit_btn, "method 'onClick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessingOrderUploadPhotoActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.recyclerViewPhotoId = null;

    // Clearing the listeners drops their captured reference to the activity.
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
