/*
 * Loads one order's details by order number and shows them on a screen, with a print action and a
 * goods list the user can expand and collapse. onCreate binds the views, shows a loading state and
 * calls orderDetail with the "OrderNo" extra that startActivity puts into the Intent. orderDetail
 * subscribes to the DataLoader request and keeps the Disposable so onDestroy can cancel it. A
 * non-null response goes to initView, which fills the status, times, receiver, rider, fee and
 * discount rows and the goods list, and stores the bean in orderModel. The print click turns
 * orderModel into an OrderBean through startPrint, so printing does nothing until initView has
 * run.
 */
package com.dravato.takeout.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.NameUtil;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.adapter.OrderGoodsAdapter;
import com.dravato.takeout.module.order.bean.CommodityBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.ReceiverBean;
import com.dravato.takeout.module.order.state.BizState;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.bean.OrderDetailBean;
import com.dravato.takeout.module.store.view.AirRatingBar;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Every field marked with BindView is looked up by ButterKnife.bind in onCreate and is null before
 * that call. Unannotated view fields are not filled by that call.
 */
public class OrderDetailArrivedActivity extends BaseActivity {

    @BindView(R.id.txt_plarfrom_deliver)
    TextView txt_plarfrom_deliver;
    @BindView(R.id.txt_plarfrom_discount)
    TextView txt_plarfrom_discount;
    @BindView(R.id.txt_platform_pay)
    TextView txt_plarfrom_pay;
    @BindView(R.id.ll_rider)
    LinearLayout ll_rider;
    @BindView(R.id.txt_platform_pay_title)
    TextView txt_plarfrom_pay_title;
    @BindView(R.id.txt_estimated_income)
    TextView txt_estimated_income;
    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.store_state)
    TextView storeState;
    @BindView(R.id.member_reason)
    TextView memberReason;
    TextView orderReasonTitle;
    TextView receiver;
    @BindView(R.id.member_ll)
    LinearLayout memberLl;
    @BindView(R.id.rating_bar)
    AirRatingBar rating_bar;
    @BindView(R.id.taste_ll)
    LinearLayout taste_ll;
    @BindView(R.id.daily_num)
    TextView daily_num;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.ride_name)
    TextView rideName;
    @BindView(R.id.ride_store)
    TextView rideStore;
    @BindView(R.id.ride_pick_up)
    TextView ridePickUp;
    @BindView(R.id.delivery_time)
    TextView deliveryTime;
    @BindView(R.id.delay)
    TextView delay;
    @BindView(R.id.package_fee)
    TextView packageFee;
    @BindView(R.id.tax_rate)
    TextView taxRate;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.apply_reason)
    TextView applyReason;
    @BindView(R.id.notes)
    TextView notes;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.commodity_rela)
    RelativeLayout commodityRela;
    @BindView(R.id.commodity_ll)
    LinearLayout commodityLl;
    @BindView(R.id.commodity_count)
    TextView commodityCount;
    @BindView(R.id.commodity_image)
    ImageView commodityImage;

    @BindView(R.id.delivery_fee)
    TextView delivery_fee;
    @BindView(R.id.delivery_fee_discount)
    TextView delivery_fee_discount;

    @BindView(R.id.platform_discount)
    TextView platform_discount;
    @BindView(R.id.platform_full_reduction)//平台满减
            TextView platform_full_reduction;
    @BindView(R.id.store_coupon)//店铺优惠
            TextView store_coupon;
    @BindView(R.id.platform_coupon)//平台优惠
            TextView platform_coupon;
    @BindView(R.id.store_full_reduction)//店铺满减
            TextView store_full_reduction;
    @BindView(R.id.first_order_discount)//首单优惠
            TextView first_order_discount;

    @BindView(R.id.txt_platform_discount_title)//平台折扣标题
            TextView txt_platform_discount_title;
    @BindView(R.id.txt_platform_full_reduction_title)//平台满减标题
            TextView txt_platform_full_reduction_title;
    @BindView(R.id.tax_store_coupon_title)//店铺优惠标题
            TextView tax_store_coupon_title;
    @BindView(R.id.tax_platform_coupon_title)//平台优惠标题
            TextView tax_platform_coupon_title;
    @BindView(R.id.tax_store_full_reduction_title)//店铺满减标题
            TextView tax_store_full_reduction_title;
    @BindView(R.id.tax_first_order_discount_title)//首单优惠标题
            TextView tax_first_order_discount_title;
    @BindView(R.id.igv_line_platform_full)//平台满减
            TextView igv_line_platform_full;
    @BindView(R.id.igv_line_discount)//平台折扣
            TextView igv_line_discount;
    @BindView(R.id.igv_line_store_full_reduction)//店铺满减
            TextView igv_line_store_full_reduction;
    @BindView(R.id.igv_line_platform_coupon)//平台优惠
            TextView igv_line_platform_coupon;
    @BindView(R.id.igv_line_first_order_discount)//首单优惠
            TextView igv_line_first_order_discount;
    @BindView(R.id.cl_money_discount)//整体折扣
            View cl_money_discount;
    @BindView(R.id.igv_line_discount_all)//整体折扣下面的线
            TextView igv_line_discount_all;
    @BindView(R.id.order_completion_time)
    TextView order_completion_time;
    @BindView(R.id.rl_order_completion_time)
    View rl_order_completion_time;
    @BindView(R.id.line_order_completion_time)
    View line_order_completion_time;
    @BindView(R.id.tax_rate_title)
    TextView taxRateTitle;

    /**
     * Created only when the loaded item has a non-null commodity list. Otherwise it stays null and
     * the RecyclerView gets no adapter.
     */
    private OrderGoodsAdapter adapter;
    /**
     * Expanded state of the goods list: false means collapsed. Each tap on the commodity header
     * flips it, together with the list visibility and the arrow icon.
     */
    private boolean down_up = false;
    /**
     * Holds the last detail passed to initView. It stays null while loading, after an error, or
     * when the response has no data, and the print click checks for that.
     */
    OrderDetailBean orderModel;
    /**
     * Starts as an empty list. initView replaces the reference with the item's commodity list,
     * which is then handed to the adapter.
     */
    public List<CommodityBean> list = new ArrayList<>();
    /**
     * Assigned in onSubscribe and disposed in onDestroy. Disposing stops RxJava from delivering a
     * late response to onNext, so initView never runs on a destroyed screen.
     */
    private Disposable detailDisposable;

    @Override
    protected void onDestroy() {
        // Null when no subscription was ever made, so dispose is called only on a real Disposable.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_datail_arrived_activity);
        // Must follow setContentView, because ButterKnife looks the ids up in the inflated layout.
        // If the order were swapped, the bound fields would be left null.
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.order_details));
        navigation_right_txt.setText(R.string.print);
        // The loading state is cleared by dissLoading in both onNext and onError. A response with
        // null data clears it but leaves the layout unfilled.
        showLoading();
        // Uses the same "OrderNo" key that startActivity writes. Without that extra,
        // getStringExtra returns null and the request is made with a null order number.
        orderDetail(getIntent().getStringExtra("OrderNo"));
    }

    /**
     * Fills every section from one response and records it in orderModel. orderInfo, deliveryInfo,
     * orderAmountInfo, its item, the receiver and the rider are dereferenced without checks, so
     * each must be non-null. The many amount fields are checked one by one, and a null amount
     * leaves its row at the layout's default.
     */
    private void initView(OrderDetailBean order) {
        orderModel = order;
        String bizState = order.getOrderInfo().getBizState();
        // Canceled orders get red status text and every other state gets blue. The constant comes
        // first in equals, so this test does not throw when bizState is null.
        if (OrderBean.BIZSTATE_CANCELED.equals(bizState)) {
            storeState.setTextColor(getResources().getColor(R.color.red_main));
        } else {
            storeState.setTextColor(getResources().getColor(R.color.blue_main));
        }
        // Integer.valueOf needs a numeric state string, such as "3". A null or non-numeric value
        // throws NumberFormatException here.
        storeState.setText(BizState.getStateName(MyApplication.getContext(), Integer.valueOf(bizState)));
        // The member section is hidden when there is no after-sale order, or when there is neither
        // a refund reason nor any picture. With an empty reason and one picture it is shown with
        // empty text. getPictures must be non-null because size() is called on it.
        if (order.getOrderInfo().getAsOrder() == null) {
            memberLl.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(order.getOrderInfo().getAsOrder().getRefundReason()) && order.getOrderInfo().getAsOrder().getPictures().size() == 0) {
            memberLl.setVisibility(View.GONE);
        } else {
            memberLl.setVisibility(View.VISIBLE);
            memberReason.setText(order.getOrderInfo().getAsOrder().getRefundReason());
        }
        // A null score hides the rating row. An empty string still shows the bar, with 0 selected.
        // "4" parses to 4 selected; a non-numeric string makes Integer.valueOf throw.
        if (order.getMerchantStoreScore() == null) {
            taste_ll.setVisibility(View.GONE);
        } else {
            taste_ll.setVisibility(View.VISIBLE);
            Integer score = 0;
            if (!TextUtils.isEmpty(order.getMerchantStoreScore())) {
                score = Integer.valueOf(order.getMerchantStoreScore());
            }
            rating_bar.setSelectedNumber(score);
        }
        // The daily number is built from the ETA, not from the order time. The header reads as
        // the ETA day and month plus the sequence number, for example "05/03 #12".
        DateTime etaTime = new DateTime().withMillis(StringUtil.stringToInt(order.getDeliveryInfo().getEta()));
        daily_num.setText(etaTime.toString("dd/MM") + " #" + order.getOrderInfo().getSeqNo());
        orderNum.setText(order.getOrderInfo().getOrderNo());
        // withMillis reads the converted value as epoch milliseconds in the default time zone, and
        // the header shows it as day/month/year hour:minute.
        DateTime time = new DateTime().withMillis(StringUtil.stringToInt(String.valueOf(order.getOrderInfo().getOrderTime())));
        orderTime.setText(time.toString("dd/MM/yyyy HH:mm"));


        // There is no else branch, so for any other state the completion row and its divider keep
        // their visibility from the layout.
        if (bizState.equals(OrderBean.BIZSTATE_COMPLETED)) {
            rl_order_completion_time.setVisibility(View.VISIBLE);
            line_order_completion_time.setVisibility(View.VISIBLE);
            DateTime finishTime = new DateTime().withMillis(StringUtil.stringToInt(order.getOrderInfo().getFinishTime()));
            order_completion_time.setText(finishTime.toString("dd/MM/yyyy HH:mm"));
        }


        receiverAddress.setText(order.getOrderInfo().getReceiver().getReceiverAddress());
        notes.setText(order.getOrderInfo().getRemark());

        // The receiver's gender is passed to NameUtil.changeName together with the raw name, and
        // the result is what appears in the view.
        receiverName.setText(NameUtil.changeName(MyApplication.getContext(), order.getOrderInfo().getReceiver().getGender(), order.getOrderInfo().getReceiver().getReceiverName()));
        // An empty rider name hides the whole rider block. The arrival-at-store, pick-up, ETA and
        // delay rows are filled only when a rider name exists.
        if (TextUtils.isEmpty(order.getDeliveryInfo().getRider().getRiderName())) {
            ll_rider.setVisibility(View.GONE);
        } else {
            ll_rider.setVisibility(View.VISIBLE);
            rideName.setText(order.getDeliveryInfo().getRider().getRiderName());
            // Each rider time is cleared to "" when empty. Otherwise it is read as epoch
            // milliseconds and shown as HH:mm only.
            if (TextUtils.isEmpty(order.getDeliveryInfo().getRiderArrivedStoreTime())) {
                rideStore.setText("");
            } else {
                DateTime RiderArrivedStoreTime = new DateTime().withMillis(StringUtil.stringToInt(order.getDeliveryInfo().getRiderArrivedStoreTime()));
                rideStore.setText(RiderArrivedStoreTime.toString("HH:mm"));
            }
            if (TextUtils.isEmpty(order.getDeliveryInfo().getRiderPickUpTime())) {
                ridePickUp.setText("");
            } else {
                DateTime  RiderPickUpTime= new DateTime().withMillis(StringUtil.stringToInt(order.getDeliveryInfo().getRiderPickUpTime()));
                ridePickUp.setText(RiderPickUpTime.toString("HH:mm"));
            }
            if (TextUtils.isEmpty(order.getDeliveryInfo().getEta())) {
                deliveryTime.setText("");
            } else {
                DateTime deliveryEta = new DateTime().withMillis(StringUtil.stringToInt(order.getDeliveryInfo().getEta()));
                deliveryTime.setText(deliveryEta.toString("HH:mm"));
            }

            // This holds the actual arrival time (ATA). It is shown after the
            // delay minutes, as "(minutes + minute label + delay label) | HH:mm".
            DateTime ata = new DateTime().withMillis(StringUtil.stringToInt(order.getDeliveryInfo().getAta()));
            // An empty delay field blanks the row. Otherwise the minutes go through
            // StringUtil.convertToInt and are joined with the two labels and the arrival time
            // built just above.
            if (TextUtils.isEmpty(order.getDeliveryInfo().getDelayMinutes())) {
                delay.setText("");
            } else {
                delay.setText("(" + StringUtil.convertToInt(order.getDeliveryInfo().getDelayMinutes()) + getString(R.string.minute) + getString(R.string.delay) + ") | " + ata.toString("HH:mm"));
            }
        }
        // The delivery remark is shown in the apply-reason row and hidden when empty. emptyIfBlank
        // runs only on a value that already passed the isEmpty test.
        if (TextUtils.isEmpty(order.getDeliveryInfo().getRemark())) {
            applyReason.setVisibility(View.GONE);
        } else {
            applyReason.setVisibility(View.VISIBLE);
            applyReason.setText(StringUtil.emptyIfBlank(order.getDeliveryInfo().getRemark()));
        }

        if (order.getOrderAmountInfo().getItem().getDeliverFee() != null) {
            // OrderUtil.getFee gets both the fee and its discount amount, and the discount amount
            // may be null here.
            delivery_fee.setText(OrderUtil.getFee(order.getOrderAmountInfo().getItem().getDeliverFee(), order.getOrderAmountInfo().getItem().getDeliverFeeDiscountAmount()));
        }
        // The discount row's visibility follows the discount amount being non-null, and the text
        // below is set under the same condition.
        delivery_fee_discount.setVisibility(order.getOrderAmountInfo().getItem().getDeliverFeeDiscountAmount() == null ? View.GONE : View.VISIBLE);
        if (order.getOrderAmountInfo().getItem().getDeliverFeeDiscountAmount() != null) {
            // This goes through StringUtil.convertmultiply with the factor "1", the same helper
            // that formats each discount row further down.
            delivery_fee_discount.setText(StringUtil.convertmultiply(order.getOrderAmountInfo().getItem().getDeliverFeeDiscountAmount().getAmount(), "1"));
        }
        if (order.getOrderAmountInfo().getItem().getTotalPackageFee() != null) {
            // The package fee, VAT, total, allowance, deduction, service fee and revenue rows show
            // the amount string as received, after a "$", "+$" or "-$" prefix.
            packageFee.setText("$" + order.getOrderAmountInfo().getItem().getTotalPackageFee().getAmount());
        }
        // The VAT rate is placed in brackets after the tax label, with a percent sign added after
        // it.
        taxRateTitle.setText(getString(R.string.tax_rate) + "(" + StringUtil.convertToDouble(order.getOrderAmountInfo().getItem().getVatRate()) + "%)");
        if (order.getOrderAmountInfo().getItem().getVat() != null) {
            taxRate.setText("$" + order.getOrderAmountInfo().getItem().getVat().getAmount());

        }
        if (order.getOrderAmountInfo().getActualAmount() != null) {
            total.setText("$" + order.getOrderAmountInfo().getActualAmount().getAmount());
        }

        if (order.getOrderAmountInfo().getPlatformAllowanceAmount() != null) {
            txt_plarfrom_discount.setText("+$" + order.getOrderAmountInfo().getPlatformAllowanceAmount().getAmount());
        }

        if (order.getOrderAmountInfo().getDeliveryFeeDeduct() != null) {
            txt_plarfrom_deliver.setText("-$" + order.getOrderAmountInfo().getDeliveryFeeDeduct().getAmount());
        }

        // String.format fills the platform_pay string resource with the rate, so that resource
        // needs a %s placeholder. A rate of "10" becomes "10.0%" through Double.valueOf and string
        // concatenation. The "%" is part of the argument, so format does not read it as a
        // directive.
        if (order.getOrderAmountInfo().getServiceFeeRate() != null) {
            String platform_pay = getResources().getString(R.string.platform_pay);
            String serviceFeeRateText = "" + Double.valueOf(order.getOrderAmountInfo().getServiceFeeRate());
            platform_pay = String.format(platform_pay, serviceFeeRateText + "%");
            txt_plarfrom_pay_title.setText(platform_pay);
        }
        if (order.getOrderAmountInfo().getServiceFee() != null) {
            txt_plarfrom_pay.setText("-$" + order.getOrderAmountInfo().getServiceFee().getAmount());
        }
        if (order.getOrderAmountInfo().getEstimatedRevenue() != null) {
            txt_estimated_income.setText("$" + order.getOrderAmountInfo().getEstimatedRevenue().getAmount());
        }

        // Set by any of the six discount blocks below. Only then do the overall discount container
        // and its divider become visible. Otherwise they keep their layout visibility.
        boolean hasDiscountRow = false;
        if (order.getOrderAmountInfo().getItem().getPlatformDiscountAmount() != null) {
            hasDiscountRow = true;
            txt_platform_discount_title.setVisibility(View.VISIBLE);
            platform_discount.setVisibility(View.VISIBLE);
            igv_line_discount.setVisibility(View.VISIBLE);
            String platform_discount_off = MyApplication.getContext().getResources().getString(R.string.platform_discount_off);
            // Formatted the same way as the service-fee rate: "15" becomes "15.0%" inside the
            // platform_discount_off string resource.
            String platformDiscountRateText = "" + Double.valueOf(order.getOrderAmountInfo().getItem().getPlatformDiscountRate());
            platform_discount_off = String.format(platform_discount_off, platformDiscountRateText + "%");
            txt_platform_discount_title.setText(platform_discount_off);
            platform_discount.setText("-$" + StringUtil.convertmultiply(order.getOrderAmountInfo().getItem().getPlatformDiscountAmount().getAmount(), "1"));
        }

        // Each discount block shows its title, value and divider, and prints the amount after
        // "-$". The store-coupon block further down shows only a title and a value.
        if (order.getOrderAmountInfo().getItem().getPlatformFullReductionAmount() != null) {
            hasDiscountRow = true;
            txt_platform_full_reduction_title.setVisibility(View.VISIBLE);
            platform_full_reduction.setVisibility(View.VISIBLE);
            igv_line_platform_full.setVisibility(View.VISIBLE);
            platform_full_reduction.setText("-$" + StringUtil.convertmultiply(order.getOrderAmountInfo().getItem().getPlatformFullReductionAmount().getAmount(), "1"));
        }

        if (order.getOrderAmountInfo().getItem().getStoreFullReductionAmount() != null) {
            hasDiscountRow = true;
            tax_store_full_reduction_title.setVisibility(View.VISIBLE);
            store_full_reduction.setVisibility(View.VISIBLE);
            igv_line_store_full_reduction.setVisibility(View.VISIBLE);
            store_full_reduction.setText("-$" + StringUtil.convertmultiply(order.getOrderAmountInfo().getItem().getStoreFullReductionAmount().getAmount(), "1"));
        }

        if (order.getOrderAmountInfo().getItem().getFirstOrderDiscountAmount() != null) {
            hasDiscountRow = true;
            tax_first_order_discount_title.setVisibility(View.VISIBLE);
            first_order_discount.setVisibility(View.VISIBLE);
            igv_line_first_order_discount.setVisibility(View.VISIBLE);
            first_order_discount.setText("-$" + StringUtil.convertmultiply(order.getOrderAmountInfo().getItem().getFirstOrderDiscountAmount().getAmount(), "1"));
        }

        if (order.getOrderAmountInfo().getItem().getPlatformCouponDiscountAmount() != null) {
            hasDiscountRow = true;
            tax_platform_coupon_title.setVisibility(View.VISIBLE);
            platform_coupon.setVisibility(View.VISIBLE);
            igv_line_platform_coupon.setVisibility(View.VISIBLE);
            platform_coupon.setText("-$" + StringUtil.convertmultiply(order.getOrderAmountInfo().getItem().getPlatformCouponDiscountAmount().getAmount(), "1"));
        }

        if (order.getOrderAmountInfo().getItem().getStoreCouponDiscountAmount() != null) {
            hasDiscountRow = true;
            tax_store_coupon_title.setVisibility(View.VISIBLE);
            store_coupon.setVisibility(View.VISIBLE);
            store_coupon.setText("-$" + StringUtil.convertmultiply(order.getOrderAmountInfo().getItem().getStoreCouponDiscountAmount().getAmount(), "1"));
        }
        if (hasDiscountRow) {
            cl_money_discount.setVisibility(View.VISIBLE);
            igv_line_discount_all.setVisibility(View.VISIBLE);
        }

        // The goods list is set up only when the commodity list is present. Nested scrolling is
        // turned off so the RecyclerView does not scroll on its own inside the page's scrolling
        // parent. setHasFixedSize tells it that content changes do not change its size.
        if (order.getOrderAmountInfo().getItem().getCommodityList() != null) {
            list = order.getOrderAmountInfo().getItem().getCommodityList();
            goodsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            goodsRecycler.setHasFixedSize(true);
            goodsRecycler.setNestedScrollingEnabled(false);
            adapter = new OrderGoodsAdapter(list);

            goodsRecycler.setAdapter(adapter);
            adapter.setType(2);
        }
    }


    /**
     * ButterKnife routes clicks from these three ids here once bind has run in onCreate.
     */
    @OnClick({R.id.navigation_back_btn, R.id.commodity_rela, R.id.navigation_right_txt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.navigation_right_txt:
                // A print tap before the detail has loaded does nothing.
                if (orderModel == null) {
                    return;
                }
                // startPrint builds the OrderBean from the loaded detail and passes it to the
                // print service together with this activity.
                PrintUtil.startPrintService(this, startPrint(orderModel), true);
                break;
            case R.id.commodity_rela:
                // Toggles the goods list: the first tap shows it with the up arrow, the next hides
                // it with the down arrow, and so on.
                if (!down_up) {
                    commodityLl.setVisibility(View.VISIBLE);
                    down_up = true;
                    commodityImage.setImageDrawable(getResources().getDrawable(R.mipmap.show_up));
                } else {
                    commodityLl.setVisibility(View.GONE);
                    down_up = false;
                    commodityImage.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                }
                break;
        }
    }

    /**
     * Starts the request for one order. The callbacks share the activity's state: onSubscribe
     * stores the Disposable, onNext fills the view, and onError hides the loading state and shows
     * a toast.
     */
    void orderDetail(String orderNo) {
        DataLoader.getInstance().orderDetail(orderNo).subscribe(new Observer<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                detailDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<OrderDetailBean> orderDetailBaseResponse) {
                dissLoading();
                // With null data the screen stays empty and orderModel stays null, so printing
                // remains disabled.
                if (orderDetailBaseResponse.getData() == null) return;
                initView(orderDetailBaseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
                // The toast shows the throwable's message as it is, and getMessage can be null.
                ToastUtils.showCenterToast(OrderDetailArrivedActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Static launcher that writes the order number under the "OrderNo" key, which onCreate reads
     * back.
     */
    public static void startActivity(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, OrderDetailArrivedActivity.class);
        intent.putExtra("OrderNo", orderNo);
        activity.startActivity(intent);
    }

    /**
     * Copies the fields needed for printing from the detail bean into a new OrderBean. It is
     * static and needs no activity instance. Like initView, it dereferences orderInfo,
     * deliveryInfo, orderAmountInfo and the receiver without null checks.
     */
    public static OrderBean startPrint(OrderDetailBean order) {
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNo(order.getOrderInfo().getOrderNo());
        orderBean.setDeliverType(order.getDeliveryInfo().getDeliverType());
        orderBean.setDeliveryState(order.getDeliveryInfo().getDeliverType());
        orderBean.setOrderType(order.getOrderInfo().getOrderType());
        orderBean.setStoreRandom(order.getOrderInfo().getStoreRandom());
        orderBean.setDeliveryTimelinessType(order.getOrderInfo().getDeliveryTimelinessType());
        orderBean.setEta(order.getDeliveryInfo().getEta());
        // The order time is converted with String.valueOf, matching how initView reads it before
        // parsing.
        orderBean.setOrderTime(String.valueOf(order.getOrderInfo().getOrderTime()));
        orderBean.setDeliveryStatus(order.getDeliveryInfo().getDeliverType());
        orderBean.setItem(order.getOrderAmountInfo().getItem());
        orderBean.setRemark(order.getOrderInfo().getRemark());
        orderBean.setActualAmount(order.getOrderAmountInfo().getActualAmount());
        // A new ReceiverBean carries only the receiver's address, name and phone. Gender is not
        // copied to it.
        ReceiverBean receiverBean = new ReceiverBean();
        receiverBean.setReceiverAddress(order.getOrderInfo().getReceiver().getReceiverAddress());
        receiverBean.setReceiverName(order.getOrderInfo().getReceiver().getReceiverName());
        receiverBean.setReceiverPhone(order.getOrderInfo().getReceiver().getReceiverPhone());
        orderBean.setReceiver(receiverBean);
        orderBean.setSeqNo(order.getOrderInfo().getSeqNo());
        orderBean.setPaymentMethod(order.getOrderInfo().getPaymentMethod());
        return orderBean;
    }
}
