/*
 * Links RefundDetailActivity's title and photo-list fields to views under a root view, and nulls
 * them again when unbound.
 */
package com.dravato.takeout.module.home.activity.refunddetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id fails here instead of leaving a
    // field null.
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    target.recyclerViewPhotoId = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotoId, "field 'recyclerViewPhotoId'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Clearing target first means a repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTvTitle = null;
    target.recyclerViewPhotoId = null;
  }
}
