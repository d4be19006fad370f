/*
 * Connects a StoreListDialog to its inflated layout. The constructor looks up the required
 * recycler, igv_bottom and btn_cancle views in source. It stores the first two in the target's
 * fields and gives the cancel view a debounced listener that forwards to target.onClick. unbind
 * undoes all of this, once.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreListDialog_ViewBinding implements Unbinder {
  private StoreListDialog target;

  private View btnCancle;

  public StoreListDialog_ViewBinding(final StoreListDialog target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.igv_bottom = Utils.findRequiredViewAsType(source, R.id.igv_bottom, "field 'igv_bottom'", ImageView.class);
    btnCancle = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreListDialog target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.igv_bottom = null;

    btnCancle.setOnClickListener(null);
    btnCancle = null;
  }
}
