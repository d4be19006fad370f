/*
 * Wires the order-detail screen's views into an OrderDetailActivity and later undoes that wiring.
 * The constructor looks up each view by resource id in a source view tree, checks and casts it to
 * the field's type, and stores it on the activity. For nine views it also attaches a debouncing
 * click listener that forwards to the activity's single OnClick method, and keeps those views in
 * its own fields. unbind clears every activity field and detaches those listeners, and it can
 * succeed only once per binding.
 */
package com.dravato.takeout.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.common.OrderStatusCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity plus the nine click-bound views, because unbind needs them after construction
 * to reverse what the constructor set up.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null as its
   * "already cleared" marker.
   */
  private OrderDetailActivity target;

  /**
   * Each of these nine fields keeps a click-bound view so unbind can remove its listener; they are
   * assigned once in the constructor and nulled in unbind.
   */
  private View navigationRightBtnView;

  private View taxRateTitleView;

  private View txtPlatformPayTitleView;

  private View settledStatusClickView;

  private View llOrderNoView;

  private View navigationBackBtnView;

  private View packageFeeIntroView;

  private View deliveryFeeTitleView;

  private View txtEstimatedIncomeTitleView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated into
   * the activity's window (for example after setContentView), or the required lookups in the other
   * constructor will throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, which allows a tree other than the window. Each findRequired call
   * throws if the id is absent from source, and the typed variants also throw if the view is not
   * of the given class; the quoted description is only used to name the field or method in that
   * error.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, so the same View instance ends up on the
    // activity, in this object's field and as the listener's owner.
    View view;
    target.navigationTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigationTvTitle'", TextView.class);
    // Finding the view first and casting separately lets one lookup serve both the typed activity
    // field and the click listener; the message names the field and the method so a failure points
    // at either binding.
    view = Utils.findRequiredView(source, R.id.navigation_right_btn, "field 'navigation_right_btn' and method 'OnClick'");
    target.navigation_right_btn = Utils.castView(view, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    navigationRightBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches OnClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same OnClick with the clicked view, so
        // OnClick has to tell the nine sources apart itself, for example by the view's id.
        target.OnClick(p0);
      }
    });
    // The resource id here is goods_recycler_detail while the field is goodsRecycler; searching
    // the layout by field name will not find this view.
    target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler_detail, "field 'goodsRecycler'", RecyclerView.class);
    target.delivery_fee = Utils.findRequiredViewAsType(source, R.id.delivery_fee, "field 'delivery_fee'", TextView.class);
    target.delivery_fee_discount = Utils.findRequiredViewAsType(source, R.id.delivery_fee_discount, "field 'delivery_fee_discount'", TextView.class);
    target.cl_delivery_fee = Utils.findRequiredViewAsType(source, R.id.cl_delivery_fee, "field 'cl_delivery_fee'", ConstraintLayout.class);
    target.packageFee = Utils.findRequiredViewAsType(source, R.id.package_fee, "field 'packageFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tax_rate_title, "field 'taxRateTitle' and method 'OnClick'");
    target.taxRateTitle = Utils.castView(view, R.id.tax_rate_title, "field 'taxRateTitle'", TextView.class);
    taxRateTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.taxRate = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'taxRate'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // Found without a type argument, so no class check is made and the plain View result is
    // assigned directly; the other untyped layout lookups below work the same way.
    target.platformDiscountLayout = Utils.findRequiredView(source, R.id.platformDiscountLayout, "field 'platformDiscountLayout'");
    target.txt_platform_discount_title = Utils.findRequiredViewAsType(source, R.id.txt_platform_discount_title, "field 'txt_platform_discount_title'", TextView.class);
    target.platform_discount = Utils.findRequiredViewAsType(source, R.id.platform_discount, "field 'platform_discount'", TextView.class);
    target.platformReductionLayout = Utils.findRequiredView(source, R.id.platformReductionLayout, "field 'platformReductionLayout'");
    target.platform_full_reduction = Utils.findRequiredViewAsType(source, R.id.platform_full_reduction, "field 'platform_full_reduction'", TextView.class);
    target.storeFullReductionLayout = Utils.findRequiredView(source, R.id.storeFullReductionLayout, "field 'storeFullReductionLayout'");
    target.store_full_reduction = Utils.findRequiredViewAsType(source, R.id.store_full_reduction, "field 'store_full_reduction'", TextView.class);
    target.firstOrderDiscountLayout = Utils.findRequiredView(source, R.id.firstOrderDiscountLayout, "field 'firstOrderDiscountLayout'");
    target.first_order_discount = Utils.findRequiredViewAsType(source, R.id.first_order_discount, "field 'first_order_discount'", TextView.class);
    target.platformCouponLayout = Utils.findRequiredView(source, R.id.platformCouponLayout, "field 'platformCouponLayout'");
    target.platform_coupon = Utils.findRequiredViewAsType(source, R.id.platform_coupon, "field 'platform_coupon'", TextView.class);
    target.storeCouponLayout = Utils.findRequiredView(source, R.id.storeCouponLayout, "field 'storeCouponLayout'");
    target.store_coupon = Utils.findRequiredViewAsType(source, R.id.store_coupon, "field 'store_coupon'", TextView.class);
    target.txt_platform_discount = Utils.findRequiredViewAsType(source, R.id.txt_platform_discount, "field 'txt_platform_discount'", TextView.class);
    target.txt_platform_deliver = Utils.findRequiredViewAsType(source, R.id.txt_platform_deliver, "field 'txt_platform_deliver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_platform_pay_title, "field 'txt_plarfrom_pay_title' and method 'OnClick'");
    target.txt_plarfrom_pay_title = Utils.castView(view, R.id.txt_platform_pay_title, "field 'txt_plarfrom_pay_title'", TextView.class);
    txtPlatformPayTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txt_plarfrom_pay = Utils.findRequiredViewAsType(source, R.id.txt_platform_pay, "field 'txt_plarfrom_pay'", TextView.class);
    target.txt_estimated_income = Utils.findRequiredViewAsType(source, R.id.txt_estimated_income, "field 'txt_estimated_income'", TextView.class);
    // The activity sees this view as a ConstraintLayout, while this binding keeps its own
    // reference under settledStatusClickView for detaching the listener.
    view = Utils.findRequiredView(source, R.id.settledStatusView, "field 'settledStatusView' and method 'OnClick'");
    target.settledStatusView = Utils.castView(view, R.id.settledStatusView, "field 'settledStatusView'", ConstraintLayout.class);
    settledStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txt_settled = Utils.findRequiredViewAsType(source, R.id.txt_settled, "field 'txt_settled'", TextView.class);
    target.totalDiscountLabel = Utils.findRequiredViewAsType(source, R.id.totalDiscountLabel, "field 'totalDiscountLabel'", TextView.class);
    target.storeBearsLabel = Utils.findRequiredViewAsType(source, R.id.storeBearsLabel, "field 'storeBearsLabel'", TextView.class);
    target.serviceFeeBaseLabel = Utils.findRequiredViewAsType(source, R.id.serviceFeeBaseLabel, "field 'serviceFeeBaseLabel'", TextView.class);
    target.totalDiscountView = Utils.findRequiredView(source, R.id.totalDiscountView, "field 'totalDiscountView'");
    target.serviceFeeBaseView = Utils.findRequiredView(source, R.id.serviceFeeBaseView, "field 'serviceFeeBaseView'");
    target.storeBearsView = Utils.findRequiredView(source, R.id.storeBearsView, "field 'storeBearsView'");
    target.deliveryFeeDeductionView = Utils.findRequiredView(source, R.id.deliveryFeeDeductionView, "field 'deliveryFeeDeductionView'");
    target.totalItemOriginalPrice = Utils.findRequiredViewAsType(source, R.id.totalItemOriginalPrice, "field 'totalItemOriginalPrice'", TextView.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    // Here too the ids (txt_order_detail_payment_method and, two lines below, order_time) do not
    // match the field names, so look up ids from this code rather than from the field names.
    target.txt_payment_method = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_payment_method, "field 'txt_payment_method'", TextView.class);
    target.txt_address_name_value = Utils.findRequiredViewAsType(source, R.id.txt_address_name_value, "field 'txt_address_name_value'", TextView.class);
    target.txt_address_value = Utils.findRequiredViewAsType(source, R.id.txt_address_value, "field 'txt_address_value'", TextView.class);
    target.txt_order_time_value = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'txt_order_time_value'", TextView.class);
    target.promotionalCodeLayout = Utils.findRequiredView(source, R.id.promotionalCodeLayout, "field 'promotionalCodeLayout'");
    target.promotional_code = Utils.findRequiredViewAsType(source, R.id.promotional_code, "field 'promotional_code'", TextView.class);
    target.shippingCouponLayout = Utils.findRequiredView(source, R.id.shippingCouponLayout, "field 'shippingCouponLayout'");
    target.shippingCouponValue = Utils.findRequiredViewAsType(source, R.id.shippingCouponValue, "field 'shippingCouponValue'", TextView.class);
    // Only findRequiredView is used, so ll_order_no accepts a view of any class, unlike the
    // clickable views above that go through castView.
    view = Utils.findRequiredView(source, R.id.ll_order_no, "field 'll_order_no' and method 'OnClick'");
    target.ll_order_no = view;
    llOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.reason_recycler = Utils.findRequiredViewAsType(source, R.id.reason_recycler, "field 'reason_recycler'", RecyclerView.class);
    target.cl_reason = Utils.findRequiredView(source, R.id.cl_reason, "field 'cl_reason'");
    target.btnFeedbackDetail = Utils.findRequiredViewAsType(source, R.id.btn_feedback_detail, "field 'btnFeedbackDetail'", TextView.class);
    target.btnSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.btn_submit_feedback, "field 'btnSubmitFeedback'", TextView.class);
    target.order_common_view = Utils.findRequiredViewAsType(source, R.id.order_common_view, "field 'order_common_view'", OrderStatusCommonView.class);
    target.tv_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tv_goods_detail'", TextView.class);
    // From here on the views are bound for clicks only and get no activity field; the fields of
    // this binding are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'OnClick'");
    navigationBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_fee_intro, "method 'OnClick'");
    packageFeeIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_fee_title, "method 'OnClick'");
    deliveryFeeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_estimated_income_title, "method 'OnClick'");
    txtEstimatedIncomeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor's work. After it returns, any activity code reading these fields gets
   * null, so calls that touch the views must not run after unbinding.
   */
  @Override
  public void unbind() {
    // The field is copied and cleared before anything else, so a second unbind call finds null and
    // throws instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference the constructor stored on the activity, so the activity no longer
    // points into a view tree it has finished with; the list mirrors the assignments made in the
    // constructor.
    target.navigationTvTitle = null;
    target.navigation_right_btn = null;
    target.goodsRecycler = null;
    target.delivery_fee = null;
    target.delivery_fee_discount = null;
    target.cl_delivery_fee = null;
    target.packageFee = null;
    target.taxRateTitle = null;
    target.taxRate = null;
    target.total = null;
    target.platformDiscountLayout = null;
    target.txt_platform_discount_title = null;
    target.platform_discount = null;
    target.platformReductionLayout = null;
    target.platform_full_reduction = null;
    target.storeFullReductionLayout = null;
    target.store_full_reduction = null;
    target.firstOrderDiscountLayout = null;
    target.first_order_discount = null;
    target.platformCouponLayout = null;
    target.platform_coupon = null;
    target.storeCouponLayout = null;
    target.store_coupon = null;
    target.txt_platform_discount = null;
    target.txt_platform_deliver = null;
    target.txt_plarfrom_pay_title = null;
    target.txt_plarfrom_pay = null;
    target.txt_estimated_income = null;
    target.settledStatusView = null;
    target.txt_settled = null;
    target.totalDiscountLabel = null;
    target.storeBearsLabel = null;
    target.serviceFeeBaseLabel = null;
    target.totalDiscountView = null;
    target.serviceFeeBaseView = null;
    target.storeBearsView = null;
    target.deliveryFeeDeductionView = null;
    target.totalItemOriginalPrice = null;
    target.txt_order_no = null;
    target.txt_payment_method = null;
    target.txt_address_name_value = null;
    target.txt_address_value = null;
    target.txt_order_time_value = null;
    target.promotionalCodeLayout = null;
    target.promotional_code = null;
    target.shippingCouponLayout = null;
    target.shippingCouponValue = null;
    target.ll_order_no = null;
    target.refreshLayout = null;
    target.txt_reason = null;
    target.reason_recycler = null;
    target.cl_reason = null;
    target.btnFeedbackDetail = null;
    target.btnSubmitFeedback = null;
    target.order_common_view = null;
    target.tv_goods_detail = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity, before the binding's own reference is dropped; all nine click-bound
    // views are handled here.
    navigationRightBtnView.setOnClickListener(null);
    navigationRightBtnView = null;
    taxRateTitleView.setOnClickListener(null);
    taxRateTitleView = null;
    txtPlatformPayTitleView.setOnClickListener(null);
    txtPlatformPayTitleView = null;
    settledStatusClickView.setOnClickListener(null);
    settledStatusClickView = null;
    llOrderNoView.setOnClickListener(null);
    llOrderNoView = null;
    navigationBackBtnView.setOnClickListener(null);
    navigationBackBtnView = null;
    packageFeeIntroView.setOnClickListener(null);
    packageFeeIntroView = null;
    deliveryFeeTitleView.setOnClickListener(null);
    deliveryFeeTitleView = null;
    txtEstimatedIncomeTitleView.setOnClickListener(null);
    txtEstimatedIncomeTitleView = null;
  }
}
