/*
 * Looks up the single igv_photo ImageView for PhotoDetailActivity and clears it again on unbind.
 * The decor-view constructor needs the layout already set, or the required lookup throws.
 */
package com.dravato.takeout.module.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
	private PhotoDetailActivity target;

	public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
		this.target = target;

		target.igv_photo = Utils.findRequiredViewAsType(source, R.id.igv_photo, "field 'igv_photo'", ImageView.class);
	}

	@Override
	public void unbind() {
		PhotoDetailActivity target = this.target;
		// Calling unbind twice throws, since the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.igv_photo = null;
	}
}
