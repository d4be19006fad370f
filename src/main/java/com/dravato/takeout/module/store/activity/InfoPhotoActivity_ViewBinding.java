/*
 * Binds an InfoPhotoActivity's title TextView and RecyclerView fields and forwards back-button
 * clicks to its onClick. unbind clears those fields, detaches the listener, and throws if it is
 * called a second time.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class InfoPhotoActivity_ViewBinding implements Unbinder {
  private InfoPhotoActivity target;

  private View navigationBackButton;

  public InfoPhotoActivity_ViewBinding(InfoPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoPhotoActivity_ViewBinding(final InfoPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    // Kept so unbind can remove the listener, which holds a reference to the activity.
    navigationBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.navigation_tv_title = null;
    target.recycler = null;

    navigationBackButton.setOnClickListener(null);
    navigationBackButton = null;
  }
}
