/*
 * Binds the activity's annotated fields and click handlers by view id. The constructor looks up
 * each required view, assigns it to the target's field and routes the add and back buttons through
 * debounced listeners to target.onClick. unbind reverses this, nulling the fields and the
 * listeners, and may run only once.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class CommoditySpecificationActivity_ViewBinding implements Unbinder {
	private CommoditySpecificationActivity target;

	private View addBtnView;
	private View backBtnView;

	public CommoditySpecificationActivity_ViewBinding(CommoditySpecificationActivity target) {
		// Uses the window's decor view as the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}

	public CommoditySpecificationActivity_ViewBinding(final CommoditySpecificationActivity target, View source) {
		this.target = target;

		target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
		target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
		target.tvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'tvActivityStatus'", AppCompatTextView.class);
		target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
		// The add button is both a field and a click target, so it is found once, cast for the
		// field and kept for unbinding.
		View view = Utils.findRequiredView(source, R.id.txt_specification_add, "field 'add_btn' and method 'onClick'");
		target.add_btn = Utils.castView(view, R.id.txt_specification_add, "field 'add_btn'", AppCompatImageView.class);
		addBtnView = view;
		// Debouncing drops a repeat click that arrives before the previous one has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.radioGroupLanguage = Utils.findRequiredViewAsType(source, R.id.radioGroup_language, "field 'radioGroupLanguage'", RadioGroup.class);

		view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
		backBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		CommoditySpecificationActivity target = this.target;
		// A second unbind throws because the target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigation_tv_title = null;
		target.navigation_right_btn = null;
		target.tvActivityStatus = null;
		target.recycler = null;
		target.add_btn = null;
		target.radioGroupLanguage = null;

		// Listeners are removed so the views no longer point back to the activity.
		addBtnView.setOnClickListener(null);
		addBtnView = null;
		backBtnView.setOnClickListener(null);
		backBtnView = null;
	}
}
