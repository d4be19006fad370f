/*
 * Connects the views of OrderDetailArrivedActivity's layout to its fields and sends clicks on
 * three of them to its OnClick method. The constructor looks up each listed id under a root view,
 * casts it to the field's type and assigns it into the activity. The navigation right text, the
 * commodity row and the back button also get debouncing listeners that call target.OnClick with
 * the clicked view. unbind reverses this by clearing the fields and listeners and dropping the
 * target, so it can run only once per binding, and the activity must not use these fields
 * afterwards.
 */
package com.dravato.takeout.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.view.AirRatingBar;

public class OrderDetailArrivedActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity while bound; unbind sets it to null, which marks the binding as cleared.
	 */
	private OrderDetailArrivedActivity target;

	/**
	 * Kept only so unbind can detach the listeners; the back button has no field in the activity,
	 * so this is its only reference here.
	 */
	private View navigationRightTxtView;
	private View commodityRelaView;
	private View navigationBackBtnView;

	public OrderDetailArrivedActivity_ViewBinding(OrderDetailArrivedActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set, or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup throws IllegalStateException, with the description string in its message, when
	 * the id is missing under source or the view has the wrong type, so a layout change that drops
	 * an id fails here rather than later.
	 */
	public OrderDetailArrivedActivity_ViewBinding(final OrderDetailArrivedActivity target, View source) {
		this.target = target;

		target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
		// Reused for the three clickable views, which need the plain View for the listener and for
		// unbind.
		View view;
		// Found and cast in two steps because the uncast View is stored and given a listener,
		// while the cast result goes into the activity's field.
		view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'OnClick'");
		target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
		navigationRightTxtView = view;
		// The debouncing listener ignores further clicks until the current one has been handled,
		// so a quick double tap calls OnClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All three listeners call the same OnClick, which has to tell the views apart by
				// the clicked view's id.
				target.OnClick(p0);
			}
		});
		target.storeState = Utils.findRequiredViewAsType(source, R.id.store_state, "field 'storeState'", TextView.class);
		target.orderReasonTitle = Utils.findRequiredViewAsType(source, R.id.order_reason_title, "field 'orderReasonTitle'", TextView.class);
		target.memberReason = Utils.findRequiredViewAsType(source, R.id.member_reason, "field 'memberReason'", TextView.class);
		target.memberLl = Utils.findRequiredViewAsType(source, R.id.member_ll, "field 'memberLl'", LinearLayout.class);
		target.taste_ll = Utils.findRequiredViewAsType(source, R.id.taste_ll, "field 'taste_ll'", LinearLayout.class);
		target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", AirRatingBar.class);
		target.daily_num = Utils.findRequiredViewAsType(source, R.id.daily_num, "field 'daily_num'", TextView.class);
		target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
		target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
		target.order_completion_time = Utils.findRequiredViewAsType(source, R.id.order_completion_time, "field 'order_completion_time'", TextView.class);
		// Bound with no type check, so only the view's presence is required and the field gets a
		// plain View.
		target.rl_order_completion_time = Utils.findRequiredView(source, R.id.rl_order_completion_time, "field 'rl_order_completion_time'");
		target.line_order_completion_time = Utils.findRequiredView(source, R.id.line_order_completion_time, "field 'line_order_completion_time'");
		target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
		target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
		target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
		target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", TextView.class);
		target.ll_rider = Utils.findRequiredViewAsType(source, R.id.ll_rider, "field 'll_rider'", LinearLayout.class);
		target.rideName = Utils.findRequiredViewAsType(source, R.id.ride_name, "field 'rideName'", TextView.class);
		target.rideStore = Utils.findRequiredViewAsType(source, R.id.ride_store, "field 'rideStore'", TextView.class);
		target.ridePickUp = Utils.findRequiredViewAsType(source, R.id.ride_pick_up, "field 'ridePickUp'", TextView.class);
		target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'deliveryTime'", TextView.class);
		target.delay = Utils.findRequiredViewAsType(source, R.id.delay, "field 'delay'", TextView.class);
		target.commodityImage = Utils.findRequiredViewAsType(source, R.id.commodity_image, "field 'commodityImage'", ImageView.class);
		target.commodityCount = Utils.findRequiredViewAsType(source, R.id.commodity_count, "field 'commodityCount'", TextView.class);
		// Same find, cast and listener pattern as the navigation right text, here with a
		// RelativeLayout cast.
		view = Utils.findRequiredView(source, R.id.commodity_rela, "field 'commodityRela' and method 'OnClick'");
		target.commodityRela = Utils.castView(view, R.id.commodity_rela, "field 'commodityRela'", RelativeLayout.class);
		commodityRelaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.applyReason = Utils.findRequiredViewAsType(source, R.id.apply_reason, "field 'applyReason'", TextView.class);
		target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
		target.commodityLl = Utils.findRequiredViewAsType(source, R.id.commodity_ll, "field 'commodityLl'", LinearLayout.class);
		target.delivery_fee = Utils.findRequiredViewAsType(source, R.id.delivery_fee, "field 'delivery_fee'", TextView.class);
		target.delivery_fee_discount = Utils.findRequiredViewAsType(source, R.id.delivery_fee_discount, "field 'delivery_fee_discount'", TextView.class);
		target.packageFee = Utils.findRequiredViewAsType(source, R.id.package_fee, "field 'packageFee'", TextView.class);
		target.taxRateTitle = Utils.findRequiredViewAsType(source, R.id.tax_rate_title, "field 'taxRateTitle'", TextView.class);
		target.taxRate = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'taxRate'", TextView.class);
		target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
		// Another untyped lookup, like rl_order_completion_time; any view type under this id is
		// accepted.
		target.cl_money_discount = Utils.findRequiredView(source, R.id.cl_money_discount, "field 'cl_money_discount'");
		target.igv_line_discount_all = Utils.findRequiredViewAsType(source, R.id.igv_line_discount_all, "field 'igv_line_discount_all'", TextView.class);
		target.txt_platform_discount_title = Utils.findRequiredViewAsType(source, R.id.txt_platform_discount_title, "field 'txt_platform_discount_title'", TextView.class);
		target.platform_discount = Utils.findRequiredViewAsType(source, R.id.platform_discount, "field 'platform_discount'", TextView.class);
		target.igv_line_discount = Utils.findRequiredViewAsType(source, R.id.igv_line_discount, "field 'igv_line_discount'", TextView.class);
		target.txt_platform_full_reduction_title = Utils.findRequiredViewAsType(source, R.id.txt_platform_full_reduction_title, "field 'txt_platform_full_reduction_title'", TextView.class);
		target.platform_full_reduction = Utils.findRequiredViewAsType(source, R.id.platform_full_reduction, "field 'platform_full_reduction'", TextView.class);
		target.igv_line_platform_full = Utils.findRequiredViewAsType(source, R.id.igv_line_platform_full, "field 'igv_line_platform_full'", TextView.class);
		target.tax_store_full_reduction_title = Utils.findRequiredViewAsType(source, R.id.tax_store_full_reduction_title, "field 'tax_store_full_reduction_title'", TextView.class);
		target.store_full_reduction = Utils.findRequiredViewAsType(source, R.id.store_full_reduction, "field 'store_full_reduction'", TextView.class);
		target.igv_line_store_full_reduction = Utils.findRequiredViewAsType(source, R.id.igv_line_store_full_reduction, "field 'igv_line_store_full_reduction'", TextView.class);
		target.tax_first_order_discount_title = Utils.findRequiredViewAsType(source, R.id.tax_first_order_discount_title, "field 'tax_first_order_discount_title'", TextView.class);
		target.first_order_discount = Utils.findRequiredViewAsType(source, R.id.first_order_discount, "field 'first_order_discount'", TextView.class);
		target.igv_line_first_order_discount = Utils.findRequiredViewAsType(source, R.id.igv_line_first_order_discount, "field 'igv_line_first_order_discount'", TextView.class);
		target.tax_platform_coupon_title = Utils.findRequiredViewAsType(source, R.id.tax_platform_coupon_title, "field 'tax_platform_coupon_title'", TextView.class);
		target.platform_coupon = Utils.findRequiredViewAsType(source, R.id.platform_coupon, "field 'platform_coupon'", TextView.class);
		target.igv_line_platform_coupon = Utils.findRequiredViewAsType(source, R.id.igv_line_platform_coupon, "field 'igv_line_platform_coupon'", TextView.class);
		target.tax_store_coupon_title = Utils.findRequiredViewAsType(source, R.id.tax_store_coupon_title, "field 'tax_store_coupon_title'", TextView.class);
		target.store_coupon = Utils.findRequiredViewAsType(source, R.id.store_coupon, "field 'store_coupon'", TextView.class);
		target.txt_plarfrom_discount = Utils.findRequiredViewAsType(source, R.id.txt_plarfrom_discount, "field 'txt_plarfrom_discount'", TextView.class);
		target.txt_plarfrom_deliver = Utils.findRequiredViewAsType(source, R.id.txt_plarfrom_deliver, "field 'txt_plarfrom_deliver'", TextView.class);
		// The lookup is matched by the R.id constant, not by the field name, and the two are
		// spelled differently here; the description string carries the field name, so error
		// messages point at the field.
		target.txt_plarfrom_pay_title = Utils.findRequiredViewAsType(source, R.id.txt_platform_pay_title, "field 'txt_plarfrom_pay_title'", TextView.class);
		target.txt_plarfrom_pay = Utils.findRequiredViewAsType(source, R.id.txt_platform_pay, "field 'txt_plarfrom_pay'", TextView.class);
		target.txt_estimated_income = Utils.findRequiredViewAsType(source, R.id.txt_estimated_income, "field 'txt_estimated_income'", TextView.class);
		// The description names only the method because this view gets a click listener but is not
		// stored in any activity field.
		view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'OnClick'");
		navigationBackBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		OrderDetailArrivedActivity target = this.target;
		// A second unbind throws, since the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding counts as released even if a later step throws.
		this.target = null;

		// Nulling every bound field stops the activity from holding views of a layout it no longer
		// uses.
		target.navigationTvTitle = null;
		target.navigation_right_txt = null;
		target.storeState = null;
		target.orderReasonTitle = null;
		target.memberReason = null;
		target.memberLl = null;
		target.taste_ll = null;
		target.rating_bar = null;
		target.daily_num = null;
		target.orderNum = null;
		target.orderTime = null;
		target.order_completion_time = null;
		target.rl_order_completion_time = null;
		target.line_order_completion_time = null;
		target.receiver = null;
		target.receiverName = null;
		target.receiverAddress = null;
		target.notes = null;
		target.ll_rider = null;
		target.rideName = null;
		target.rideStore = null;
		target.ridePickUp = null;
		target.deliveryTime = null;
		target.delay = null;
		target.commodityImage = null;
		target.commodityCount = null;
		target.commodityRela = null;
		target.applyReason = null;
		target.goodsRecycler = null;
		target.commodityLl = null;
		target.delivery_fee = null;
		target.delivery_fee_discount = null;
		target.packageFee = null;
		target.taxRateTitle = null;
		target.taxRate = null;
		target.total = null;
		target.cl_money_discount = null;
		target.igv_line_discount_all = null;
		target.txt_platform_discount_title = null;
		target.platform_discount = null;
		target.igv_line_discount = null;
		target.txt_platform_full_reduction_title = null;
		target.platform_full_reduction = null;
		target.igv_line_platform_full = null;
		target.tax_store_full_reduction_title = null;
		target.store_full_reduction = null;
		target.igv_line_store_full_reduction = null;
		target.tax_first_order_discount_title = null;
		target.first_order_discount = null;
		target.igv_line_first_order_discount = null;
		target.tax_platform_coupon_title = null;
		target.platform_coupon = null;
		target.igv_line_platform_coupon = null;
		target.tax_store_coupon_title = null;
		target.store_coupon = null;
		target.txt_plarfrom_discount = null;
		target.txt_plarfrom_deliver = null;
		target.txt_plarfrom_pay_title = null;
		target.txt_plarfrom_pay = null;
		target.txt_estimated_income = null;

		// The listeners capture the activity through the final target parameter, so removing them
		// stops these views from keeping it reachable; the three views are non-null here because
		// only this method clears them, behind the check above.
		navigationRightTxtView.setOnClickListener(null);
		navigationRightTxtView = null;
		commodityRelaView.setOnClickListener(null);
		commodityRelaView = null;
		navigationBackBtnView.setOnClickListener(null);
		navigationBackBtnView = null;
	}
}
