/*
 * Shows one order to the store and lets the store act on it. The order number comes from the
 * launch intent, a new intent or an EventBus event; the detail is fetched through DataLoader, and
 * initView fills in the status header, money breakdown, discounts, reasons, feedback links and
 * item list. The shared fields orderModel, orderType and bizState are reset on each load, and they
 * decide which dialog or request the header's accept and reject callbacks lead to. Every request
 * except the pick-up confirmation treats only response code "00000" as success; on success it
 * posts OrderSubFragment.EVENTBUS_REFRESH_COUNT and either closes the screen or reloads the detail
 * a second later. A failed load falls back to the OrderBean passed at launch, when there is one.
 */
package com.dravato.takeout.module.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.customview.SetPreparedDialog;
import com.dravato.takeout.module.common.OrderStatusCommonView;
import com.dravato.takeout.module.home.activity.feedback.AddFeedbackActivity;
import com.dravato.takeout.module.home.activity.feedback.FeedbackDetailActivity;
import com.dravato.takeout.module.home.adapter.AfterSaleResaonAdapter;
import com.dravato.takeout.module.home.adapter.OrderGoodsAdapter;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.home.view.ConfirmReFundDialog;
import com.dravato.takeout.module.home.view.OrderRefuseDialog;
import com.dravato.takeout.module.home.view.ReasonImageView;
import com.dravato.takeout.module.home.view.ReasonRejectOrderDialog;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.CommodityBean;
import com.dravato.takeout.module.order.bean.CommodityOverviewBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.ReceiverBean;
import com.dravato.takeout.module.order.state.BizState;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.bean.CancelReasonBean;
import com.dravato.takeout.module.store.bean.MealPreparedPicStateBean;
import com.dravato.takeout.module.store.bean.OrderDetailBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.BottomCustomerDialog;
import com.dravato.takeout.module.store.view.BottomPackagingFeeDialog;
import com.dravato.takeout.module.store.view.BottomVatRateFeeDialog;
import com.dravato.takeout.module.store.view.DeliveryFeeDialog;
import com.dravato.takeout.module.store.view.ServiceFeeDialog;
import com.dravato.takeout.module.store.view.StoreEstimatedIncomeDialog;
import com.dravato.takeout.widget.BottomCommonDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class OrderDetailActivity extends BaseActivity implements OrderStatusCommonView.OrderCommonListener {

    /**
     * Intent extra keys written by the startActivity helpers and read back in onCreate; ORDER_BEAN
     * carries a whole serialized OrderBean, while the other two carry plain strings.
     */
    private static final String ORDER_NO = "ORDER_NO";
    private static final String ORDER_TYPE = "ORDER_TYPE";
    private static final String ORDER_BEAN = "ORDER_BEAN";
    /**
     * Event strings that onEvent reacts to: the timeout value makes the screen post a list-count
     * refresh and finish, and EVENT_BUS_REFRESH_DATA reloads the current order with the loading
     * dialog.
     */
    public static final String EVENTBUS_STORE_ACCEPT_TIMEOUT = "EVENTBUS_STORE_ACCEPT_TIMEOUT";
    public static final String EVENT_BUS_REFRESH_DATA = "EVENT_BUS_REFRESH_DATA";
    /**
     * Payment-method value checked in initView; an order whose payment method equals it is
     * labelled as online payment, and every other value is labelled as cash on delivery.
     */
    public static final int ONLINE_PAYMENT = 11;

    @BindView(R.id.goods_recycler_detail)
    RecyclerView goodsRecycler;
    @BindView(R.id.totalItemOriginalPrice)
    TextView totalItemOriginalPrice;
    @BindView(R.id.tv_goods_detail)
    TextView tv_goods_detail;
    @BindView(R.id.txt_address_name_value)
    TextView txt_address_name_value;
    @BindView(R.id.txt_address_value)
    TextView txt_address_value;

    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_order_detail_payment_method)
    TextView txt_payment_method;
    @BindView(R.id.txt_platform_pay)
    TextView txt_plarfrom_pay;
    @BindView(R.id.txt_estimated_income)
    TextView txt_estimated_income;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.order_common_view)
    OrderStatusCommonView order_common_view;
    @BindView(R.id.btn_feedback_detail)
    TextView btnFeedbackDetail;
    @BindView(R.id.btn_submit_feedback)
    TextView btnSubmitFeedback;
    @BindView(R.id.order_time)
    TextView txt_order_time_value;
    @BindView(R.id.txt_platform_discount_title)
    TextView txt_platform_discount_title;
    @BindView(R.id.tax_rate_title)
    TextView taxRateTitle;
    @BindView(R.id.txt_platform_discount)
    TextView txt_platform_discount;
    @BindView(R.id.serviceFeeBaseView)
    View serviceFeeBaseView;
    @BindView(R.id.serviceFeeBaseLabel)
    TextView serviceFeeBaseLabel;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.tax_rate)
    TextView taxRate;
    @BindView(R.id.txt_platform_pay_title)
    TextView txt_plarfrom_pay_title;
    @BindView(R.id.settledStatusView)
    ConstraintLayout settledStatusView;
    @BindView(R.id.txt_settled)
    TextView txt_settled;
    @BindView(R.id.deliveryFeeDeductionView)
    View deliveryFeeDeductionView;
    @BindView(R.id.delivery_fee_discount)
    TextView delivery_fee_discount;
    @BindView(R.id.package_fee)
    TextView packageFee;
    @BindView(R.id.totalDiscountView)
    View totalDiscountView;
    @BindView(R.id.totalDiscountLabel)
    TextView totalDiscountLabel;
    @BindView(R.id.storeBearsView)
    View storeBearsView;
    @BindView(R.id.storeBearsLabel)
    TextView storeBearsLabel;
    @BindView(R.id.txt_platform_deliver)
    TextView txt_platform_deliver;
    @BindView(R.id.delivery_fee)
    TextView delivery_fee;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_order_no)
    View ll_order_no;
    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.reason_recycler)
    RecyclerView reason_recycler;
    @BindView(R.id.cl_reason)
    View cl_reason;
    @BindView(R.id.txt_reason)
    TextView txt_reason;
    @BindView(R.id.platformDiscountLayout)
    View platformDiscountLayout;
    @BindView(R.id.platformReductionLayout)
    View platformReductionLayout;
    @BindView(R.id.storeFullReductionLayout)
    View storeFullReductionLayout;
    @BindView(R.id.firstOrderDiscountLayout)
    View firstOrderDiscountLayout;
    @BindView(R.id.platformCouponLayout)
    View platformCouponLayout;
    @BindView(R.id.storeCouponLayout)
    View storeCouponLayout;
    @BindView(R.id.promotionalCodeLayout)
    View promotionalCodeLayout;
    @BindView(R.id.shippingCouponLayout)
    View shippingCouponLayout;
    @BindView(R.id.platform_discount)
    TextView platform_discount;
    @BindView(R.id.platform_full_reduction)
    TextView platform_full_reduction;
    @BindView(R.id.store_full_reduction)
    TextView store_full_reduction;
    @BindView(R.id.first_order_discount)
    TextView first_order_discount;
    @BindView(R.id.platform_coupon)
    TextView platform_coupon;
    @BindView(R.id.store_coupon)
    TextView store_coupon;
    @BindView(R.id.promotional_code)
    TextView promotional_code;
    @BindView(R.id.shippingCouponValue)
    TextView shippingCouponValue;
    @BindView(R.id.cl_delivery_fee)
    ConstraintLayout cl_delivery_fee;

    /**
     * Set only when the activity was started with the OrderBean overload; besides supplying the
     * order number and type at launch, it is converted into a detail model when the detail request
     * fails.
     */
    private OrderBean orderBean;
    /**
     * Replaced by the commodity list of each loaded detail and handed to a fresh OrderGoodsAdapter
     * in initView.
     */
    public List<CommodityBean> list = new ArrayList<>();

    /**
     * Timers keyed by int; the map is handed to the status header on every load, and
     * cancelAllTimer stops whatever it holds after a successful accept and in onDestroy.
     */
    public SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Null until the first detail arrives or the fallback is built; the click handlers return
     * early while it is null, and the accept path reloads instead of acting.
     */
    OrderDetailBean orderModel;
    private OrderGoodsAdapter adapter;
    private Context mContext;

    /**
     * bizState and orderType are rewritten from the server detail on every initView; orderType is
     * also switched locally right after an accept or a status change, so it is current before the
     * delayed reload lands.
     */
    private String bizState;
    private String orderType;
    private String orderNo;

    /**
     * Opens the detail with an empty order type; the real type is then taken from the server
     * response in initView.
     */
    public static void startActivity(Activity activity, String orderNo) {
        startActivity(activity, orderNo, "");
    }

    /**
     * Passes the order number and type as string extras; onCreate reads them only when no
     * ORDER_BEAN extra is present.
     */
    public static void startActivity(Activity activity, String orderNo, String orderType) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(ORDER_TYPE, orderType);
        activity.startActivity(intent);
    }

    /**
     * Passes the whole order, so a failed detail request can still render it; onCreate takes the
     * order number and type from this bean rather than from the string extras.
     */
    public static void startActivity(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_BEAN, orderBean);
        context.startActivity(intent);
    }

    /**
     * Reuses the running screen for another order. The number is read from the extra named
     * "orderNo"; a missing or empty value leaves the current order shown. Otherwise the load runs
     * in refresh mode, which closes the pull-to-refresh header instead of a loading dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String orderNo = intent.getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) return;
        this.orderNo = orderNo;
        orderDetail(orderNo, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_datail_activity);
        // The layout must be set before ButterKnife.bind; the EventBus registration that follows
        // is balanced by the unregister at the start of onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        navigationTvTitle.setText(getString(R.string.order_details));
        mContext = this;
        // When both are present, the serialized OrderBean takes precedence over the string extras.
        orderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_BEAN);
        if (orderBean != null) {
            orderNo = orderBean.getOrderNo();
            orderType = orderBean.getOrderType();
        } else {
            orderNo = getIntent().getStringExtra(ORDER_NO);
            orderType = getIntent().getStringExtra(ORDER_TYPE);
        }

        orderDetail(orderNo);

        // Pull-to-refresh reloads with isFirst false, so the completion callbacks finish the
        // refresh header; the error path of fetchCancelReasonList also ends up here through
        // autoRefresh.
        refreshLayout.setOnRefreshListener(layout -> orderDetail(orderNo, false));
    }

    /**
     * 根据不同的状态设置不同的右上角icon 以及 处理相关逻辑
     */
    private void handleActionView() {
        String bizState = orderModel.getOrderInfo().getBizState();
        // Only the preparing type does anything here. For a preparing order that is not a booking,
        // meaning its prepare-meal state is not UNPREPARED, the server's count-down value is cast
        // to int seconds, and a local tick is started when it is above zero.
        switch (orderType) {
            case OrderBean.ORDERTYPE_PREPARING:
                // 倒计时
                if (!isBookingOrder()) {
                    preparedCountDown = (int) orderModel.getOrderInfo().getCountDown();
                    if (preparedCountDown > 0) {
                        startCountDown();
                    }
                }
                break;
        }
    }

    /**
     * Builds the reason area from the order info. The apply reason is written first; then, for an
     * order in the cancel-applying state with a non-empty localized cancel reason, that text
     * replaces it, since both write the same TextView. Only the leading label gets the colour and
     * bold spans, covering characters 0 up to the label length: a 6-character label styles [0, 6)
     * and leaves the space and the reason plain. The area is never hidden here, so once shown it
     * stays visible across reloads.
     */
    private void handleRefundInfo() {
        OrderDetailBean.OrderInfo orderInfo = orderModel.getOrderInfo();
        String reason = getString(R.string.reason);

        // 如果有申请原因就显示
        if (!TextUtils.isEmpty(orderInfo.getApplyReason())) {
            cl_reason.setVisibility(View.VISIBLE);
            txt_reason.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(reason + " " + orderInfo.getApplyReason());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_222)), 0, reason.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);  //颜色
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, reason.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); //字体
            txt_reason.setText(spannableString);
        }


        // 如果是取消中，有取消原因就显示取消原因
        if ((OrderBean.BIZSTATE_CANCEL_APPLYING.equals(orderInfo.getBizState()) && orderInfo.getOrderCancelReason() != null) && !TextUtils.isEmpty(orderInfo.getOrderCancelReason().getLocaleName())) {
            cl_reason.setVisibility(View.VISIBLE);
            txt_reason.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(reason + " " + orderInfo.getOrderCancelReason().getLocaleName());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_222)), 0, reason.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);  //颜色
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, reason.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); //字体
            txt_reason.setText(spannableString);
        }

        // 如果有订单图片，显示图片
        if (orderInfo.getRelatedPictureIds().length > 0) {
            cl_reason.setVisibility(View.VISIBLE);
            reason_recycler.setVisibility(View.VISIBLE);
        }

        if (orderInfo.getRelatedPictureIds().length == 0) {
            reason_recycler.setVisibility(View.GONE);
        } else {
            reason_recycler.setVisibility(View.VISIBLE);
            List<String> images = Arrays.asList(orderInfo.getRelatedPictureIds());
            // Shows five thumbnails per row. The spacing decoration is added only when none
            // exists, because this method runs on every reload and each extra decoration would add
            // its spacing again.
            reason_recycler.setLayoutManager(new GridLayoutManager(this, 5));
            if (reason_recycler.getItemDecorationCount() == 0) {
                reason_recycler.addItemDecoration(new ReasonImageView(this, 8));
            }
            AfterSaleResaonAdapter afterSaleResaonAdapter = new AfterSaleResaonAdapter(images);
            reason_recycler.setAdapter(afterSaleResaonAdapter);
        }
    }

    /**
     * Each detail dialog needs the loaded order, so these cases return early while orderModel is
     * null; the back and contact buttons work without it.
     */
    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_btn, R.id.package_fee_intro, R.id.tax_rate_title,
            R.id.delivery_fee_title, R.id.settledStatusView, R.id.txt_platform_pay_title, R.id.ll_order_no,
            R.id.txt_estimated_income_title
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.ll_order_no:
                if (orderModel == null) return;
                // Copies the order number taken from the server detail, not the one from the
                // intent.
                StringUtil.copyText(this, orderModel.getOrderInfo().getOrderNo());
                break;
            case R.id.navigation_right_btn:
                onContactPhone();
                break;
            case R.id.package_fee_intro:
                if (orderModel == null) return;
                // The package-fee dialog and the VAT dialog both read the item overview of
                // orderAmountInfo, so the loaded detail must carry it.
                CommodityOverviewBean commodityOverviewBean = orderModel.getOrderAmountInfo().getItem();
                new BottomPackagingFeeDialog(this, commodityOverviewBean).showPopupWindow();
                break;
            case R.id.delivery_fee_title:
                if (orderModel == null) return;
                new DeliveryFeeDialog(this, orderModel).showPopupWindow();
                break;
            case R.id.settledStatusView:
                if (orderModel == null) return;
                String title = getString(R.string.settlement_time_explain);
                String des = getString(R.string.settlement_time_des);
                new BottomCommonDialog(this, title, des).showPopupWindow();
                break;
            case R.id.txt_platform_pay_title:
                if (orderModel == null) return;
                new ServiceFeeDialog(this, orderModel).showPopupWindow();
                break;
            case R.id.tax_rate_title:
                if (orderModel == null) return;
                CommodityOverviewBean commodityOverviewBeanTax = orderModel.getOrderAmountInfo().getItem();
                getResources().getString(R.string.tax_rate_size);
                // The VAT rate string is parsed and printed again, so "10" becomes "10.0%" and
                // "7.5" stays "7.5%"; a non-numeric rate throws NumberFormatException.
                new BottomVatRateFeeDialog(this, "" + Double.valueOf(commodityOverviewBeanTax.getVatRate()) + "%", commodityOverviewBeanTax.getVatCalculateMode()).showPopupWindow();
                break;
            case R.id.txt_estimated_income_title:
                if (orderModel == null) return;
                new StoreEstimatedIncomeDialog(this, null, orderModel).showPopupWindow();
                break;
        }
    }

    /**
     * Held so that onDestroy can dismiss whichever customer dialog is showing; after a choice, it
     * points to the second dialog.
     */
    private BottomCustomerDialog customerDialog;

    /**
     * 在线联系电话
     */

    private void onContactPhone() {

        // Shows a first BottomCustomerDialog tagged "channel"; when the user chooses, a new
        // instance tagged "customer" is shown and the field is moved to it. The second dialog is
        // shown whatever string was chosen.
        customerDialog = new BottomCustomerDialog();
        customerDialog.show(getSupportFragmentManager(), "channel");
        customerDialog.setChooseDialogListener(new ChooseListener() {
            @Override
            public void Choose(String data) {
                customerDialog = new BottomCustomerDialog();
                customerDialog.show(getSupportFragmentManager(), "customer");
            }
        });
    }

    /**
     * 拒绝订单弹窗
     */
    private void showRefuseDialog() {
        // Offers two preset reasons. An empty result keeps the dialog open and shows a data-error
        // toast; any other text goes to orderCancel together with the dialog, so the request can
        // dismiss it.
        OrderRefuseDialog orderRefuseDialog = new OrderRefuseDialog();
        orderRefuseDialog.setText_00(getString(R.string.out_stock));
        orderRefuseDialog.setText_01(getString(R.string.take_a_break));
        orderRefuseDialog.show(getSupportFragmentManager(), "OrderRefuseDialog");
        orderRefuseDialog.setDialogListener(new DialogListener.IDialogListener() {
            @Override
            public void Right(String data) {
                if (data.length() == 0) {
                    ToastUtils.showCenterToast(mContext, getString(R.string.data_error));
                    return;
                }
                orderCancel(orderNo, data, orderRefuseDialog);
            }
        });
    }

    /**
     * 拒绝取消或退款申请
     */
    private void showApplyingRefuseDialog() {
        // The texts depend on bizState: cancel-applying and refund-applying each get their own
        // pair. For any other state the dialog opens with its own defaults, and its confirm does
        // nothing.
        OrderRefuseDialog orderRefuseDialog = new OrderRefuseDialog();
        if (OrderBean.BIZSTATE_CANCEL_APPLYING.equals(bizState)) {
            orderRefuseDialog.setText_00(getString(R.string.order_preparing_refund_comreasion));
            orderRefuseDialog.setText_01(getString(R.string.order_preparing_refund_comreasion_sub));
        } else if (OrderBean.BIZSTATE_REFUND_APPLYING.equals(bizState)) {
            orderRefuseDialog.setText_00(getString(R.string.order_applying_comreasion));
            orderRefuseDialog.setText_01(getString(R.string.order_applying_comreasion_sub));
        }
        orderRefuseDialog.show(getSupportFragmentManager(), "OrderRefuseDialog");
        orderRefuseDialog.setDialogListener(new DialogListener.IDialogListener() {
            @Override
            public void Right(String data) {
                // bizState is checked again at confirm time, so the request follows the state of
                // the latest load rather than the state when the dialog opened.
                if (OrderBean.BIZSTATE_CANCEL_APPLYING.equals(bizState)) {
                    refuseCancel(orderNo, data);
                } else if (OrderBean.BIZSTATE_REFUND_APPLYING.equals(bizState)) {
                    refuseRefund(orderNo, data);
                }
            }
        });
    }

    /**
     * Reject from the header: a new order first fetches the server-side cancel reasons, booked and
     * preparing orders use the local refuse dialog, applying orders use the applying dialog, and
     * any other type does nothing.
     */
    private void handleRefuseAction() {
        switch (orderType) {
            case OrderBean.ORDERTYPE_NEW:
                fetchCancelReasonList();
                break;
            case OrderBean.ORDERTYPE_BOOK:
            case OrderBean.ORDERTYPE_PREPARING:
                showRefuseDialog();
                break;
            case OrderBean.ORDERTYPE_APPLYING:
                showApplyingRefuseDialog();
                break;
        }
    }

    /**
     * Accept from the header. With no type or no loaded detail, it only reloads. Otherwise a new
     * order is accepted. A booked order, or a preparing one still in the unprepared meal state, is
     * sent status "11"; other preparing orders go through the prepared dialog, which later sends
     * "12". A prepared order prompts a pick-up confirmation only for service type "20". Applying
     * orders open the agree-cancel or agree-refund dialog according to bizState.
     */
    private void handleAcceptAction() {
        if (TextUtils.isEmpty(orderType) || orderModel == null) {
            orderDetail(orderNo);
            return;
        }
        switch (orderType) {
            case OrderBean.ORDERTYPE_NEW:
                acceptOrder(orderNo);
                break;
            case OrderBean.ORDERTYPE_BOOK:
                orderChange(orderNo, "11");
                break;
            case OrderBean.ORDERTYPE_PREPARING:
                if (isBookingOrder()) {
                    orderChange(orderNo, "11");
                } else {
                    showProcessState();
                }
                break;
            case OrderBean.ORDERTYPE_PREPARED:
                if ("20".equals(orderModel.getOrderInfo().getServiceType())) {
                    DialogUtil.showDialog(this,
                            getString(R.string.dine_in_order_list_tab_state_to_be_paid_alert_title),
                            getString(R.string.user_received_the_product),
                            getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                                @Override
                                public void onRight() {
                                    confirmPickUp();
                                }
                            });
                }
                break;
            case OrderBean.ORDERTYPE_APPLYING:
                if (OrderBean.BIZSTATE_CANCEL_APPLYING.equals(bizState)) {
                    confirmCancelDialog();
                } else if (OrderBean.BIZSTATE_REFUND_APPLYING.equals(bizState)) {
                    confirmRefundDialog();
                }
                break;
        }
    }

    private boolean isBookingOrder() {
        // True when the prepare-meal state equals OrderBean.UNPREPARED; it reads orderModel, so it
        // needs a loaded detail.
        return orderModel.getOrderInfo().getPrepareMealState() == OrderBean.UNPREPARED;
    }

    /**
     * 确认同意取消弹窗
     */
    private void confirmCancelDialog() {
        // Returns without a dialog once the FragmentManager is destroyed, since a DialogFragment
        // can no longer be shown through it.
        if (getSupportFragmentManager().isDestroyed()) return;
        String message = getString(R.string.dialog_message_allow_customer_to_apply_cancel);
        ConfirmReFundDialog.showDialog(getSupportFragmentManager(), message, new DialogListener.IDialogListener() {
            @Override
            public void Right(String data) {
                // Whatever text the confirm dialog returns is sent as the description of the
                // agree-cancel request.
                agreeCancel(orderNo, data);
            }
        });
    }

    /**
     * Same flow as confirmCancelDialog, but confirming calls acceptRefund with the dialog's text.
     */
    private void confirmRefundDialog() {
        if (getSupportFragmentManager().isDestroyed()) return;
        String message = getString(R.string.dialog_message_allow_customer_to_apply_refund);
        ConfirmReFundDialog.showDialog(getSupportFragmentManager(), message, new DialogListener.IDialogListener() {
            @Override
            public void Right(String data) {
                acceptRefund(orderNo, data);
            }
        });
    }

    private void showProcessState() {
        // First asks for the store's photo setting: mustTakePic is true only when the returned
        // state is "10". The prepared dialog gets the order number and status "12", and its
        // listener calls orderChange with the same "12" to move the order and then reload. A
        // failed query shows the error and opens no dialog.
        DataLoader.getInstance().queryPreparedPicState(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<MealPreparedPicStateBean>() {
                    @Override
                    public void onSuccess(BaseResponse<MealPreparedPicStateBean> response) {
                        boolean mustTakePic = "10".equals(response.getData().getMealPreparationPicState());
                        SetPreparedDialog setPreparedDialog = new SetPreparedDialog();
                        setPreparedDialog.setOrderNo(orderNo);
                        setPreparedDialog.setOrderStatus("12");
                        setPreparedDialog.setMustTakePic(mustTakePic);
                        setPreparedDialog.setDialogListener(() -> orderChange(orderNo, "12"));
                        setPreparedDialog.show(getSupportFragmentManager(), "SetPreparedDialog");
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showCenterToast(error);
                    }
                }));
    }

    /**
     * 确认提货
     */
    private void confirmPickUp() {
        // On success it reloads with the loading dialog, without reading the response body; any
        // error is shown as a toast.
        DataLoader.getInstance().confirmPickUp(orderNo)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        orderDetail(orderNo);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showCenterToast(error);
                    }
                }));
    }


    /**
     * 获取订单详情
     */
    private void orderDetail(String orderNo) {
        // First-load variant: shows the loading dialog instead of relying on the refresh header.
        orderDetail(orderNo, true);
    }

    private void orderDetail(String orderNo, boolean isFirst) {
        // The same isFirst flag picks the indicator to close in both callbacks, so a refresh-mode
        // call closes the pull header and a first-load call closes the dialog. A null body leaves
        // the screen as it was. On error, the message is toasted and, if the screen was launched
        // with an OrderBean, the header view converts that bean and it is rendered instead, so the
        // page still shows the launch data.
        if (isFirst) showLoading();
        DataLoader.getInstance().orderDetail(orderNo).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<OrderDetailBean>() {
            @Override
            public void onSuccess(BaseResponse<OrderDetailBean> response) {
                if (isFirst)
                    dissLoading();
                else
                    refreshLayout.finishRefresh();

                if (response.getData() == null) return;
                initView(response.getData());
            }

            @Override
            public void onError(Throwable th) {
                if (isFirst)
                    dissLoading();
                else
                    refreshLayout.finishRefresh();
                ToastUtils.showCenterToast(OrderDetailActivity.this, th.getMessage());
                if (orderBean != null) {
                    OrderDetailBean orderDetailBean = order_common_view.convertOrderDetailBean(orderBean);
                    initView(orderDetailBean);
                }
            }
        }));
    }

    private void initView(OrderDetailBean orderModel) {

        // Stored first, because the header refresh, handleActionView and the later click handlers
        // all read this field.
        this.orderModel = orderModel;

        // This activity, which implements OrderCommonListener, is passed along with the timer map;
        // handleAccept and handleReject at the end of the class are that interface's methods.
        order_common_view.refreshViewWithDetail(orderModel, countDownMap, this);

        this.orderType = orderModel.getOrderInfo().getOrderType();
        // A switch on a null String throws NullPointerException, so handleActionView runs only
        // with a non-empty type.
        if (!TextUtils.isEmpty(this.orderType)) {
            this.handleActionView();
        }

        navigation_right_btn.setVisibility(View.VISIBLE);

        String bizState = orderModel.getOrderInfo().getBizState();
        this.bizState = bizState;

        txt_order_no.setText(orderModel.getOrderInfo().getOrderNo());


        // 下单48小时内且未提交过反馈的订单可以提交反馈
        if (null != bizState) {
            // bizState must be a numeric string here, or parseInt throws NumberFormatException;
            // waiting and canceled orders never get the submit link.
            switch (Integer.parseInt(bizState)) {
                case BizState.TYPE_ORDER_WAITING:
                case BizState.TYPE_CANCELED:
                    break;
                default:
                    // 172800000 ms is 48 × 60 × 60 × 1000, measured from the order time in
                    // milliseconds to the current clock.
                    if (System.currentTimeMillis() - orderModel.getOrderInfo().getOrderTime() <= 172800000 && TextUtils.isEmpty(orderModel.getPostSaleId())) {
                        setFeedbackBtn(btnSubmitFeedback);
                    }
                    break;
            }
        }

        // This branch and the submit branch need opposite postSaleId states, so at most one link
        // is set per load; setFeedbackBtn also hides the other view.
        if (!TextUtils.isEmpty(orderModel.getPostSaleId())) {
            setFeedbackBtn(btnFeedbackDetail);
        }


        String categoryQuantity = orderModel.getOrderAmountInfo().getItem().getCommodityCategoryQuantity();
        String quantity = orderModel.getOrderAmountInfo().getItem().getCommodityTotalQuantity();
        // Fills the item_good format with the category count first and the total quantity second,
        // both passed as strings from the server.
        tv_goods_detail.setText(String.format(getString(R.string.item_good), categoryQuantity, quantity));

        String codStr = getString(R.string.cash_on_delivery);
        String paymethodStr = ONLINE_PAYMENT == orderModel.getOrderInfo().getPaymentMethod() ? getString(R.string.paymethod_online) : codStr;
        txt_payment_method.setText(paymethodStr);
        txt_address_name_value.setText(orderModel.getOrderInfo().getReceiver().getReceiverName());
        txt_address_value.setText(orderModel.getOrderInfo().getReceiver().getReceiverAddress());
        // Formatted by Joda-Time in the device's default time zone, as day/month/year followed by
        // 24-hour time.
        String orderTime = new DateTime().withMillis(orderModel.getOrderInfo().getOrderTime()).toString("dd/MM/YYYY HH:mm");

        new DateTime().withMillis(StringUtil.stringToInt(orderModel.getDeliveryInfo().getEta())).toString("dd/MM/YYYY HH:mm");
        txt_order_time_value.setText(orderTime);

        handleRefundInfo();


        MoneyBean deliverFee = null, discountDeliverFee = null;
        if (orderModel.getOrderAmountInfo() != null) {
            deliverFee = orderModel.getOrderAmountInfo().getDeliveryFeeOriginalPrice();
            discountDeliverFee = orderModel.getOrderAmountInfo().getDeliveryFeeActualAmount();
        }
        // The amounts are compared as strings. When the original and actual delivery fees differ,
        // the original is shown struck through beside the actual one, for example "$3.00" crossed
        // out next to "$1.50". Equal strings, or a missing value, hide the struck-through text.
        if (deliverFee != null && discountDeliverFee != null && !deliverFee.getAmount().equals(discountDeliverFee.getAmount())) {
            delivery_fee_discount.setPaintFlags(delivery_fee_discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            delivery_fee_discount.setText("$" + deliverFee.getAmount());
            delivery_fee_discount.setVisibility(View.VISIBLE);
        } else {
            delivery_fee_discount.setVisibility(View.GONE);
        }
        if (orderModel.getOrderAmountInfo() != null && orderModel.getOrderAmountInfo().getDeliveryFeeActualAmount() != null) {

            delivery_fee.setText("$" + discountDeliverFee.getAmount());
        }

        // Service type "20" hides the whole delivery-fee row; it is the same type for which
        // handleAcceptAction offers a pick-up confirmation.
        if ("20".equals(orderModel.getOrderInfo().getServiceType())) {
            cl_delivery_fee.setVisibility(View.GONE);
        }

        // Each money row below is written only when its value is present; a missing value leaves
        // the text from the layout or from the previous load.
        if (orderModel.getOrderAmountInfo().getItem().getTotalPackageFee() != null) {
            // 商品打包费
            packageFee.setText("$" + orderModel.getOrderAmountInfo().getItem().getTotalPackageFee().getAmount());
        }

        // 税率
        taxRateTitle.setText(getString(R.string.tax_rate) + "(" + StringUtil.convertToDouble(orderModel.getOrderAmountInfo().getItem().getVatRate()) + "%)");
        if (orderModel.getOrderAmountInfo().getItem().getVat() != null) {
            taxRate.setText("$" + orderModel.getOrderAmountInfo().getItem().getVat().getAmount());
        }

        // 客单价
        if (orderModel.getOrderAmountInfo().getActualAmount() != null) {
            this.total.setText("$" + orderModel.getOrderAmountInfo().getActualAmount().getAmount());
        }
        // 平台补贴金额
        if (orderModel.getOrderAmountInfo().getPlatformAllowanceAmount() != null) {
            txt_platform_discount.setText("$" + orderModel.getOrderAmountInfo().getPlatformAllowanceAmount().getAmount());
        }
        // 平台服务费
        if (orderModel.getOrderAmountInfo().getServiceFeeRate() != null) {
            String payFormat = getResources().getString(R.string.platform_pay);
            // The service-fee rate is parsed and printed with a percent sign, so "5" fills the
            // title's format as "5.0%"; a non-numeric rate throws NumberFormatException.
            double platformPayPercent = Double.valueOf(orderModel.getOrderAmountInfo().getServiceFeeRate());
            String payTitle =String.format(payFormat,""+ platformPayPercent + "%");
            txt_plarfrom_pay_title.setText(payTitle);
        }
        // 商品原价
        if (orderModel.getOrderAmountInfo().getItem().getTotalPrice() != null) {
            totalItemOriginalPrice.setText("$" + orderModel.getOrderAmountInfo().getItem().getTotalPrice().getAmount());
        }
        // 平台服务费，注意-号在$前面。
        if (orderModel.getOrderAmountInfo().getServiceFee() != null) {
            txt_plarfrom_pay.setText("-$" + orderModel.getOrderAmountInfo().getServiceFee().getAmount());
        }
        //预估收益
        if (orderModel.getOrderAmountInfo().getEstimatedRevenue() != null) {
            txt_estimated_income.setText("$" + orderModel.getOrderAmountInfo().getEstimatedRevenue().getAmount());
        }


        // These two rows are made visible when their value exists but are not hidden here when it
        // is missing, so visibility from an earlier load carries over.
        if (orderModel.getOrderAmountInfo().getNonePlatformShareAmt() != null) {
            storeBearsView.setVisibility(View.VISIBLE);
            storeBearsLabel.setText("$" + orderModel.getOrderAmountInfo().getNonePlatformShareAmt().getAmount());
        }

        if (orderModel.getOrderAmountInfo().getDiscountTotalPrice() != null) {
            totalDiscountView.setVisibility(View.VISIBLE);
            totalDiscountLabel.setText("$" + orderModel.getOrderAmountInfo().getDiscountTotalPrice().getAmount());
        }

        // The settlement row needs all three conditions: a completed order, a settle status, and a
        // store that is not a purchase store.
        if (OrderBean.BIZSTATE_COMPLETED.equals(bizState) && orderModel.getOrderAmountInfo().getOrderSettleStatus() != null && !StoreInfoModel.getmInstance().isPurchaseStore()) {
            // 非采购门店显示结款状态
            settledStatusView.setVisibility(View.VISIBLE);

            // The settle time falls back to "--". Status "12" shows the settled label with the
            // time in blue; any other status shows the unsettled label, wrapping settled_expect_by
            // filled with the time, in the caution colour.
            String date = "--";
            if (orderModel.getOrderAmountInfo().getOrderSettleTime() !=null) date = orderModel.getOrderAmountInfo().getOrderSettleTime();
            int txtColorId;
            String settleStatusText;
            if (orderModel.getOrderAmountInfo().getOrderSettleStatus().equals("12")) {
                settleStatusText = getString(R.string.finance_bill_type_settled) + "(" + date + ")";
                txtColorId = R.color.blue_main;

            } else {
                String settlementString = String.format(getString(R.string.settled_expect_by), date);
                settleStatusText = getString(R.string.finance_bill_type_unsettlement) + "(" + settlementString + ")";
                txtColorId = R.color.color_caution_level;
            }
            txt_settled.setTextColor(getResources().getColor(txtColorId));
            txt_settled.setText(settleStatusText);
        }

        // 平台补贴
        if (orderModel.getOrderAmountInfo().getItem().getPlatformDiscountAmount() != null) {
            // The discount rate is parsed and printed with a percent sign, so "10" gives "10.0%";
            // the amount goes through StringUtil.convertmultiply with factor "1" before the "-$"
            // prefix. Like the other discount rows, the layout is shown when the value exists and
            // is not hidden otherwise.
            platformDiscountLayout.setVisibility(View.VISIBLE);
            String platformDiscount = getString(R.string.platform_discount_off);
            double platformDiscountPercent = Double.valueOf(orderModel.getOrderAmountInfo().getItem().getPlatformDiscountRate());
            txt_platform_discount_title.setText(String.format(platformDiscount, platformDiscountPercent + "%"));
            platform_discount.setText("-$" + StringUtil.convertmultiply(orderModel.getOrderAmountInfo().getItem().getPlatformDiscountAmount().getAmount(), "1"));
        }

        // 平台满减
        if (orderModel.getOrderAmountInfo().getItem().getPlatformFullReductionAmount() != null) {
            platformReductionLayout.setVisibility(View.VISIBLE);
            platform_full_reduction.setText("-$" + StringUtil.convertmultiply(orderModel.getOrderAmountInfo().getItem().getPlatformFullReductionAmount().getAmount(), "1"));
        }
        // 商家满减
        if (orderModel.getOrderAmountInfo().getItem().getStoreFullReductionAmount() != null) {
            storeFullReductionLayout.setVisibility(View.VISIBLE);
            store_full_reduction.setText("-$" + StringUtil.convertmultiply(orderModel.getOrderAmountInfo().getItem().getStoreFullReductionAmount().getAmount(), "1"));
        }

        // 首单优惠
        if (orderModel.getOrderAmountInfo().getItem().getFirstOrderDiscountAmount() != null) {
            firstOrderDiscountLayout.setVisibility(View.VISIBLE);
            first_order_discount.setText("-$" + StringUtil.convertmultiply(orderModel.getOrderAmountInfo().getItem().getFirstOrderDiscountAmount().getAmount(), "1"));
        }

        // 平台普通券
        if (orderModel.getOrderAmountInfo().getItem().getPlatformCouponDiscountAmount() != null) {
            platformCouponLayout.setVisibility(View.VISIBLE);
            platform_coupon.setText("-$" + StringUtil.convertmultiply(orderModel.getOrderAmountInfo().getItem().getPlatformCouponDiscountAmount().getAmount(), "1"));
        }

        // 店铺普通券
        if (orderModel.getOrderAmountInfo().getItem().getStoreCouponDiscountAmount() != null) {
            storeCouponLayout.setVisibility(View.VISIBLE);
            store_coupon.setText("-$" + StringUtil.convertmultiply(orderModel.getOrderAmountInfo().getItem().getStoreCouponDiscountAmount().getAmount(), "1"));
        }

        // 推广码
        if (orderModel.getOrderAmountInfo().getItem().getPromotionalCode() != null) {
            // A promotional code is shown only when its amount string is not exactly "0.00"; a
            // value such as "0" or "0.0" would still be displayed.
            if (!orderModel.getOrderAmountInfo().getItem().getPromotionalCode().getAmount().equals("0.00")) {
                promotionalCodeLayout.setVisibility(View.VISIBLE);
                promotional_code.setText("-$" + orderModel.getOrderAmountInfo().getItem().getPromotionalCode().getAmount());
            }
        }

        // 运费券总金额
        if (orderModel.getOrderAmountInfo().getItem().getFreightCouponAmount() != null) {
            // The freight coupon amount is printed as it arrives, without the convertmultiply step
            // that the item discounts above use.
            shippingCouponLayout.setVisibility(View.VISIBLE);
            shippingCouponValue.setText("-$" + orderModel.getOrderAmountInfo().getItem().getFreightCouponAmount().getAmount());
        }


        // A new adapter is created on every load; nested scrolling is turned off so the list moves
        // with the outer page instead of scrolling on its own.
        if (orderModel.getOrderAmountInfo().getItem().getCommodityList() != null) {
            list = orderModel.getOrderAmountInfo().getItem().getCommodityList();
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            goodsRecycler.setLayoutManager(manager);
            goodsRecycler.setHasFixedSize(true);
            goodsRecycler.setNestedScrollingEnabled(false);
            adapter = new OrderGoodsAdapter(list);
            goodsRecycler.setAdapter(adapter);
        }
    }


    /**
     * 设置反馈按钮的样式
     */
    private void setFeedbackBtn(TextView textView) {

        // The submit and detail links share this setup and differ in text, colour and target. The
        // click handler checks which button is currently visible rather than which one was
        // configured: it opens the add-feedback screen for this order number, or the detail screen
        // for orderModel's post-sale id. The same string fills all three LanguageString slots.
        // After setup, the chosen view is shown and the other is hidden.
        boolean isSubmitButton = textView == btnSubmitFeedback;

        String feedbackStr = isSubmitButton ? getResources().getString(R.string.try_submit_order_feedback) : getResources().getString(R.string.check_order_feedback_detail);
        StringDesignUtil.LanguageString feedback = new StringDesignUtil.LanguageString(feedbackStr, feedbackStr, feedbackStr);

        String feedbackClickStr = isSubmitButton ? getString(R.string.try_submit_order_feedback_click) : getString(R.string.check_order_feedback_detail_click);
        StringDesignUtil.LanguageString feedbackClick = new StringDesignUtil.LanguageString(feedbackClickStr, feedbackClickStr, feedbackClickStr);

        int color = Color.parseColor(isSubmitButton ? "#FF7373" : "#4877F4");
        StringDesignUtil.setClickableSpan(textView, feedback, feedbackClick, color, () -> {
            if (btnSubmitFeedback.getVisibility() == View.VISIBLE) {
                //跳转到提交订单反馈页面
                AddFeedbackActivity.startActivity(mContext, orderNo);
            } else if (btnFeedbackDetail.getVisibility() == View.VISIBLE) {
                //查看反馈详情
                FeedbackDetailActivity.startActivity(mContext, orderModel.getPostSaleId());
            }
        });

        textView.setVisibility(View.VISIBLE);
        btnSubmitFeedback.setVisibility(isSubmitButton ? View.VISIBLE : View.GONE);
        btnFeedbackDetail.setVisibility(isSubmitButton ? View.GONE : View.VISIBLE);
    }


    /**
     * 根据订单详情构建打印用的订单数据
     */
    public static OrderBean startPrint(OrderDetailBean orderModel) {
        // Copies the detail into the OrderBean shape that the print service takes. The delivery
        // type is written into deliverType, deliveryState and deliveryStatus alike, the order time
        // becomes its millisecond value as a string, and the receiver is rebuilt from name,
        // address and phone. orderInfo, deliveryInfo, orderAmountInfo and the receiver must all be
        // non-null.
        OrderBean orderBean = new OrderBean();
        ReceiverBean receiver = new ReceiverBean();
        orderBean.setOrderNo(orderModel.getOrderInfo().getOrderNo());
        orderBean.setDeliverType(orderModel.getDeliveryInfo().getDeliverType());
        orderBean.setDeliveryState(orderModel.getDeliveryInfo().getDeliverType());
        orderBean.setOrderType(orderModel.getOrderInfo().getOrderType());
        orderBean.setStoreRandom(orderModel.getOrderInfo().getStoreRandom());
        orderBean.setDeliveryTimelinessType(orderModel.getOrderInfo().getDeliveryTimelinessType());
        orderBean.setEta(orderModel.getDeliveryInfo().getEta());
        orderBean.setOrderTime(String.valueOf(orderModel.getOrderInfo().getOrderTime()));
        orderBean.setDeliveryStatus(orderModel.getDeliveryInfo().getDeliverType());
        orderBean.setItem(orderModel.getOrderAmountInfo().getItem());
        orderBean.setRemark(orderModel.getOrderInfo().getRemark());
        orderBean.setActualAmount(orderModel.getOrderAmountInfo().getActualAmount());
        orderBean.setTotalAmount(orderModel.getOrderAmountInfo().getTotalAmount());
        receiver.setReceiverAddress(orderModel.getOrderInfo().getReceiver().getReceiverAddress());
        receiver.setReceiverName(orderModel.getOrderInfo().getReceiver().getReceiverName());
        receiver.setReceiverPhone(orderModel.getOrderInfo().getReceiver().getReceiverPhone());
        orderBean.setReceiver(receiver);
        orderBean.setSeqNo(orderModel.getOrderInfo().getSeqNo());
        orderBean.setPaymentMethod(orderModel.getOrderInfo().getPaymentMethod());
        return orderBean;
    }

    /**
     * Seconds left on the local preparing countdown; set from the server before each start and
     * decremented once per tick.
     */
    private int preparedCountDown;
    /**
     * Held so that a restart or onDestroy can dispose of the running countdown.
     */
    private Disposable mCountDownDisposable;

    private void startCountDown() {
        if (mCountDownDisposable != null) mCountDownDisposable.dispose();
        // Any previous countdown is disposed, so only one ever runs. interval(0, 1s) emits at once
        // and then every second, and take limits the ticks to the start value: a start of 3 ticks
        // at 0 s, 1 s and 2 s and leaves the counter at 0. Ticks are observed on the main thread,
        // where the counter is changed.
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(preparedCountDown)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    preparedCountDown--;
                });
    }

    void fetchCancelReasonList() {
        showLoading();
        // Loads the reasons on the io scheduler while the loading dialog shows. The result fills a
        // ReasonRejectOrderDialog whose confirm passes the chosen CancelReasonBean to refuseOrder;
        // response.getData() must be non-null for addAll. On error, pressing OK on the error
        // dialog triggers autoRefresh, which runs the pull-to-refresh listener and reloads the
        // order.
        DataLoader.getInstance()
                .cancelReasonList(orderNo)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<ArrayList<CancelReasonBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<CancelReasonBean>> response) {
                        dissLoading();
                        ReasonRejectOrderDialog dialog = new ReasonRejectOrderDialog();
                        dialog.reasonList.addAll(response.getData());
                        dialog.show(getSupportFragmentManager(), "RejectOrderDialog");
                        dialog.setDialogListener(new DialogListener.DialogReasonListener() {
                            @Override
                            public void Right(CancelReasonBean data) {
                                refuseOrder(orderNo, data);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dissLoading();
                        OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }));
    }

    // 拒绝订单
    void refuseOrder(String orderNo, CancelReasonBean bean) {
        // Only "00000" counts as success: the screen closes and the order list is told to refresh
        // its counts. Any other code shows the server message and the screen stays open.
        showLoading();
        DataLoader.getInstance()
                .rejectOrder(orderNo, bean)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dissLoading();
                        if ("00000".equals(response.getRspCd())) {
                            onBackPressed();
                            EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                        } else {
                            ToastUtils.showCenterToast(OrderDetailActivity.this, response.getRspInf());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dissLoading();
                        OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }


    /**
     * On a non-success code, the refuse dialog stays open with the server message so another
     * reason can be sent; on success, it is dismissed before the refresh event and before leaving
     * the screen. After an exception, the dialog is dismissed only once OK is pressed on the error
     * dialog.
     */
    void orderCancel(String orderNo, String desc, DialogFragment dialogFragment) {
        showLoading();
        DataLoader.getInstance()
                .orderCancel(orderNo, desc)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dissLoading();
                        if (!"00000".equals(response.getRspCd())) {
                            ToastUtils.showCenterToast(mContext, response.getRspInf());
                            return;
                        }
                        dialogFragment.dismiss();
                        EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dissLoading();
                        OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                                dialogFragment.dismiss();
                            }
                        });
                    }
                }));
    }

    // 门店拒绝取消订单
    private void refuseCancel(String orderNo, String desc) {
        // Goes through OrderLoader rather than DataLoader, sending the text from the applying
        // refuse dialog; success posts the count refresh and then closes the screen.
        showLoading();
        OrderLoader.getInstance()
                .refuseCancel(orderNo, desc)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dissLoading();
                        if (!"00000".equals(response.getRspCd())) {
                            ToastUtils.showCenterToast(mContext, response.getRspInf());
                            return;
                        }
                        EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                        onBackPressed();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dissLoading();
                        OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }


    // 门店拒绝退款
    private void refuseRefund(String orderNo, String desc) {
        // Mirror of refuseCancel for refund applications, calling rejectRefund with the entered
        // text.
        showLoading();
        OrderLoader.getInstance()
                .rejectRefund(orderNo, desc)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dissLoading();
                        if (!"00000".equals(response.getRspCd())) {
                            ToastUtils.showCenterToast(mContext, response.getRspInf());
                            return;
                        }
                        EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                        onBackPressed();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dissLoading();
                        OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }

    /**
     * 接单
     */
    private void acceptOrder(String orderNo) {
        showLoading();
        // Sends the order with status "11". On success, the local orderType becomes the booked or
        // preparing type according to the delivery timeliness type, so the next accept from the
        // header goes the right way before the reload. orderModel must already be loaded, which
        // handleAcceptAction ensures.
        DataLoader.getInstance().acceptOrder(orderNo, "11").subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dissLoading();
                if (!"00000".equals(response.getRspCd())) {
                    ToastUtils.showCenterToast(OrderDetailActivity.this, response.getRspInf());
                    return;
                }

                if (orderModel.getOrderInfo().getDeliveryTimelinessType().equals(OrderBean.DELIVERYTIMELINESSTYPE_BOOK)) {
                    orderType = OrderBean.ORDERTYPE_BOOK;
                } else {
                    orderType = OrderBean.ORDERTYPE_PREPARING;
                }

                // With auto print on, the accepted order goes to the print queue, as the list's
                // accept does.
                if (PrintUtil.isAutoPrint()) {
                    // The printer gets the bean that startPrint builds from the detail loaded
                    // before this accept.
                    PrintUtil.startPrintService(OrderDetailActivity.this, startPrint(orderModel), false);
                }
                // 接单成功，将倒计时消失
                cancelAllTimer();

                //收到接单成功数据之后，我们在手动调一下接口重新获取下订单的最新状态
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload runs 1000 ms after success and shows the loading dialog
                        // again.
                        orderDetail(orderNo);
                    }
                }, 1000);

                // Posted right away, without waiting for the delayed reload, so the list counts
                // update at once.
                EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
            }

            @Override
            public void onError(Throwable throwable) {
                dissLoading();
                OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                    @Override
                    public void onOk() {
                        super.onOk();
                    }

                });
            }
        }));
    }

    /**
     * 修改订单状态 (备餐完成 or 确认提货)
     *
     * @param orderNo     订单id
     * @param orderStatus 订单就需要改变为的状态
     */
    void orderChange(String orderNo, String orderStatus) {
        // orderType is set to the prepared type whichever status was sent, and the reload one
        // second later replaces it with the server's value; a null third argument is passed to
        // orderStatusChange.
        DataLoader.getInstance().orderStatusChange(orderNo, orderStatus, null).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dissLoading();
                if (!"00000".equals(response.getRspCd())) {
                    ToastUtils.showCenterToast(mContext, response.getRspInf());
                    return;
                }

                orderType = OrderBean.ORDERTYPE_PREPARED;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderDetail(orderNo);
                    }
                }, 1000);
                EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
            }

            @Override
            public void onError(Throwable throwable) {
                dissLoading();
                OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                    @Override
                    public void onOk() {
                        super.onOk();
                    }
                });
            }
        }));
    }

    /**
     * 同意退货退款
     *
     * @param desc    退款退货
     * @param orderNo 订单编号
     */
    private void acceptRefund(String orderNo, String desc) {
        // Agreeing to a refund sends the confirm dialog's text through OrderLoader.approveRefund;
        // success posts the count refresh and closes the screen.
        showLoading();
        OrderLoader.getInstance()
                .approveRefund(orderNo, desc)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dissLoading();
                        if (!"00000".equals(response.getRspCd())) {
                            ToastUtils.showCenterToast(mContext, response.getRspInf());
                            return;
                        }
                        EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dissLoading();
                        OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }

    /**
     * 门店同意取消订单申请
     */
    private void agreeCancel(String orderNo, String desc) {
        showLoading();
        // Same success and error handling as acceptRefund, but calling agreeCancel.
        OrderLoader.getInstance().agreeCancel(orderNo, desc).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dissLoading();
                if (!"00000".equals(response.getRspCd())) {
                    ToastUtils.showCenterToast(mContext, response.getRspInf());
                    return;
                }
                EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                onBackPressed();
            }

            @Override
            public void onError(Throwable throwable) {
                dissLoading();
                OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                    @Override
                    public void onOk() {
                        super.onOk();
                    }
                });
            }
        }));
    }

    private void cancelAllTimer() {
        // An empty map returns at once; otherwise each stored timer is cancelled by walking the
        // keys with keyAt, skipping null entries. The entries stay in the map afterwards.
        if (countDownMap.size() == 0) {
            return;
        }

        for (int i = 0; i < countDownMap.size(); i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from starting a load during teardown. The countdown is
        // then disposed, any customer dialog that is showing is dismissed allowing state loss
        // because state may already be saved, and the header's timers are cancelled before
        // super.onDestroy.
        EventBus.getDefault().unregister(this);
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }

        if (customerDialog != null) {
            customerDialog.dismissAllowingStateLoss();
            customerDialog = null;
        }
        cancelAllTimer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String value) {
        switch (value) {
            case OrderDetailActivity.EVENT_BUS_REFRESH_DATA:
            case AddFeedbackActivity.ADD_FEEDBACK_SUCCESS:
            case "REFRESH_PREPARING_ORDER_OR_DETAIL":
                orderDetail(orderNo);
                break;
            case OrderDetailActivity.EVENTBUS_STORE_ACCEPT_TIMEOUT:
                EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                finish();
                break;
        }
    }

    @Override
    public void handleAccept() {
        handleAcceptAction();
    }

    @Override
    public void handleReject() {
        handleRefuseAction();
    }
}
