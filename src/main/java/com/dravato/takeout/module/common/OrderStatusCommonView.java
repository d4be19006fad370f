/*
 * Renders one takeout order's status card (header, meal preparation, rider, customer and goods
 * sections) from an OrderBean, taken either straight from a list item or flattened from an
 * OrderDetailBean. refreshViewWithItem is the single entry point: it reads bizState and runs the
 * five bind methods in turn, each writing text, colors and visibility through the shared view
 * binding. refreshViewWithDetail first sets the refreshDetail flag and the listener, which makes
 * the accept and reject buttons call back to that listener and hides the goods section.
 * Acceptance, preparation and meal-out countdowns are Android CountDownTimers handed to the caller
 * through a SparseArray keyed by the target view's hash code, and two of them post EventBus
 * messages when they finish. The class also maps between OrderBean and OrderDetailBean.
 */
package com.dravato.takeout.module.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.databinding.ItemOrderStatusLayoutBinding;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.adapter.OrderGoodsAdapter;
import com.dravato.takeout.module.order.bean.CommodityBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.ReceiverBean;
import com.dravato.takeout.module.order.state.BizState;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.bean.OrderDetailBean;
import com.dravato.takeout.module.store.bean.RiderBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.StoreEstimatedIncomeDialog;
import com.dravato.takeout.widget.BottomCommonDialog;
import com.noober.background.drawable.DrawableCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * The binding, the detail-mode flag and the listener live on the instance, so they carry over from
 * one refresh to the next on the same view.
 */
public class OrderStatusCommonView extends ConstraintLayout {

    /**
     * Created once in initView during construction; every bind method writes through it, so it is
     * non-null for any public call.
     */
    private ItemOrderStatusLayoutBinding binding;
    /**
     * Set to true by refreshViewWithDetail and never reset in this class, so once an instance has
     * shown a detail page, later refreshViewWithItem calls still wire the button listeners and
     * still hide the goods section.
     */
    private boolean refreshDetail = false;

    public OrderStatusCommonView(Context context) {
        this(context, null);

    }

    public OrderStatusCommonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so the layout is inflated exactly once whether the
     * view is built in code or from XML.
     */
    public OrderStatusCommonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
        binding = ItemOrderStatusLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Detail-page entry. Mode and listener are stored before delegating because bindMeal reads
     * both when it wires the buttons. No logTimeMap is passed, so the preparing countdown is never
     * shortened by elapsed time here.
     */
    public void refreshViewWithDetail(OrderDetailBean orderDetailBean, SparseArray<CountDownTimer> countDownMap, OrderCommonListener orderCommonListener) {
        refreshDetail = true;
        this.orderCommonListener = orderCommonListener;
        refreshViewWithItem(convertOrderBean(orderDetailBean), countDownMap, null);
    }

    /**
     * List entry point. logTimeMap maps an order number to a millisecond timestamp; the time since
     * that timestamp is subtracted from the preparing countdown in bindMeal.
     */
    public void refreshViewWithItem(OrderBean orderModel, SparseArray<CountDownTimer> countDownMap, HashMap<String, Long> logTimeMap) {
        String bizState = orderModel.getBizState();
        // A null state returns early and leaves whatever the view showed before. The bind methods
        // parse bizState as an integer, so a non-numeric value throws NumberFormatException.
        if (bizState == null) {
            return;
        }
        bindOrder(orderModel, bizState);
        bindMeal(orderModel, bizState, countDownMap, logTimeMap);
        bindRider(orderModel, bizState);
        bindCustomer(orderModel, bizState);
        bindGoodOrder(orderModel, bizState);
    }

    /**
     * Fills the header: sequence number, urgency badge, pickup markers, ETA line, status text,
     * cancel reason and print button.
     */
    private void bindOrder(OrderBean orderBean, String bizState) {
        Boolean isFinishState = BizState.isOrderFinalState(Integer.parseInt(bizState));
        Boolean isCanceledState = BizState.isOrderCancelState(Integer.parseInt(bizState));
        binding.txtIndexOrder.setText(orderBean.getSeqNo());
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        // Every badge gets 10dp rounded corners; only the fill and text colors vary by case below.
        builder.setCornersRadius(DpPxUtil.dip2px(getContext(), 10));

        // An active reminder overrides the timeliness badge. If neither a reminder nor a known
        // timeliness type matches, the badge keeps its previous text and color but still receives
        // a new background with no fill color set.
        if (Objects.equals(orderBean.getReminderState(), OrderBean.REMINDERSTATE_ING)) {
            binding.txtAsSoonAs.setText(getContext().getString(R.string.order_reminders));
            binding.txtAsSoonAs.setTextColor(getContext().getResources().getColor(R.color.color_caution_level));
            builder.setSolidColor(getContext().getResources().getColor(R.color.color_caution_level_10));
        } else {
            switch (orderBean.getDeliveryTimelinessType()) {
                case OrderBean.DELIVERYTIMELINESSTYPE_ASAP:
                    binding.txtAsSoonAs.setText(getContext().getString(R.string.asSoonAs));
                    binding.txtAsSoonAs.setTextColor(getContext().getResources().getColor(R.color.blue_main));
                    builder.setSolidColor(getContext().getResources().getColor(R.color.blue_main_10));
                    break;
                case OrderBean.DELIVERYTIMELINESSTYPE_BOOK:
                    binding.txtAsSoonAs.setText(getContext().getString(R.string.order_booking_hint));
                    binding.txtAsSoonAs.setTextColor(getContext().getResources().getColor(R.color.color_FFF0613C));
                    builder.setSolidColor(getContext().getResources().getColor(R.color.color_FFF0613C_10));
                    break;
            }
        }
        binding.txtAsSoonAs.setBackground(builder.build());

        // Both visibilities come from the same slow-pay flag, so the late-to-pay tag and the
        // urgency badge are never shown together.
        binding.tvLateToPay.setVisibility(orderBean.isSlowPayMark() ? View.VISIBLE : View.GONE);
        binding.txtAsSoonAs.setVisibility(orderBean.isSlowPayMark() ? View.GONE : View.VISIBLE);

        // Service type "20" shows the pickup tag, and it shows the pickup code row only when a
        // code exists. Every other service type hides all three views.
        if ("20".equals(orderBean.getServiceType())) {
            binding.tvPickup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderBean.getPickUpCode())) {
                binding.tvPickupCode.setText(orderBean.getPickUpCode());
                binding.tvPickupCode.setVisibility(VISIBLE);
                binding.tvPickupCodeTitle.setVisibility(VISIBLE);
            } else {
                binding.tvPickupCode.setVisibility(View.GONE);
                binding.tvPickupCodeTitle.setVisibility(View.GONE);
            }
        } else {
            binding.tvPickup.setVisibility(View.GONE);
            binding.tvPickupCode.setVisibility(View.GONE);
            binding.tvPickupCodeTitle.setVisibility(View.GONE);
        }

        binding.tvSpeedDelivery.setVisibility(orderBean.getSpeedDelivery() ? View.VISIBLE : View.GONE);

        // The ETA line is hidden for service type "20" and for final states. Booked orders, by
        // either orderType or timeliness type, show the date as well as HH:mm; all others show
        // only HH:mm.
        if ("20".equals(orderBean.getServiceType()) || isFinishState) {
            binding.tvArriveTime.setVisibility(View.GONE);
        } else {
            binding.tvArriveTime.setVisibility(View.VISIBLE);
            String stringTime = "";
            if (OrderBean.ORDERTYPE_BOOK.equals(orderBean.getOrderType()) ||
                    OrderBean.DELIVERYTIMELINESSTYPE_BOOK.equals(orderBean.getDeliveryTimelinessType())) {
                stringTime = DateUtils.timeStamp2Date(orderBean.getEta(), "dd/MM/yyyy HH:mm");
            } else {
                stringTime = DateUtils.timeStamp2Date(orderBean.getEta(), "HH:mm");
            }
            String temp = String.format(getContext().getString(R.string.estimate_delivery_time_before), stringTime);
            // The bold span starts at the first index of the time text inside the formatted string
            // and runs for its length. For example, in "Deliver before 13:04" it covers indexes 15
            // to 20.
            binding.tvArriveTime.setText(StringDesignUtil.getBoldStrBuilder(
                    temp,
                    getContext().getResources().getColor(R.color.black_color_first_level),
                    temp.indexOf(stringTime),
                    temp.indexOf(stringTime) + stringTime.length())
            );
        }

        // Cancelled states get a name that also depends on canceledBy; all other states use the
        // plain state name for the parsed code.
        if (isCanceledState) {
            //订单取消状态
                binding.txtOrderState.setText(bizState != null ? BizState.getCancelStateName(getContext(), Integer.valueOf(Integer.parseInt(bizState)),
                        orderBean.getCanceledBy()) : "Server Error");
        } else {
            //订单状态
            binding.txtOrderState.setText(bizState != null ? BizState.getStateName(getContext(), Integer.valueOf(bizState)) : "Server Error");
        }

        // The free-text cancellation reason takes precedence over the localized name of the reason
        // object. With neither, the row is hidden.
        if(!TextUtils.isEmpty(orderBean.getCancellationReason())){
            binding.tvCancelReason.setVisibility(View.VISIBLE);
            binding.tvCancelReason.setText(orderBean.getCancellationReason());
        }else if (orderBean.getOrderCancelReason() != null) {
            binding.tvCancelReason.setVisibility(View.VISIBLE);
            binding.tvCancelReason.setText(orderBean.getOrderCancelReason().getLocaleName());
        } else {
            binding.tvCancelReason.setVisibility(View.GONE);
        }

        // Each bind replaces this listener, so a click prints the order from the most recent
        // refresh.
        binding.ivPrint.setOnClickListener(view -> {
            PrintUtil.startPrintService(getContext(), orderBean, true);
        });

        // Printing is offered only for states that are neither final nor TYPE_ORDER_WAITING.
        if (isFinishState || Integer.parseInt(bizState) == BizState.TYPE_ORDER_WAITING) {
            binding.ivPrint.setVisibility(View.GONE);
        } else {
            binding.ivPrint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drives the meal section: the status label, the accept and reject buttons, and up to two
     * countdowns, chosen by orderType.
     */
    private void bindMeal(OrderBean orderBean, String bizState, SparseArray<CountDownTimer> countDownMap, HashMap<String, Long> logTimeMap) {
        // The meal block and its divider are hidden only for the canceled business state; every
        // other state shows them.
        if (bizState == null || bizState.equals(OrderBean.BIZSTATE_CANCELED)) {
            binding.clOrderStatus.setVisibility(View.GONE);
            binding.lineOrder.setVisibility(View.GONE);
        } else {
            binding.clOrderStatus.setVisibility(View.VISIBLE);
            binding.lineOrder.setVisibility(View.VISIBLE);
        }

        //状态12和19直接显示订单状态名称
        if (bizState != null && (Integer.parseInt(bizState) == BizState.TYPE_CANCEL_APPLYING || Integer.parseInt(bizState) == BizState.TYPE_REFUND_APPLYING)) {
            binding.tvOrderStatus.setText(BizState.getStateName(getContext(), Integer.valueOf(bizState)));
        } else {
            // Otherwise the label follows prepareMealState. An unprepared booked order already
            // reads as waiting for meal-out, while an unprepared non-booked order reads as
            // waiting. An unmatched state leaves the previous label in place.
            switch (orderBean.getPrepareMealState()) {
                case OrderBean.UNPREPARED:
                    if (OrderBean.ORDERTYPE_BOOK.equals(orderBean.getOrderType())) {
                        binding.tvOrderStatus.setText(getContext().getString(R.string.waiting_out_meal));
                    } else {
                        binding.tvOrderStatus.setText(getContext().getString(R.string.order_waiting));
                    }
                    break;
                case OrderBean.PREPARING:
                    binding.tvOrderStatus.setText(getContext().getString(R.string.waiting_out_meal));
                    break;
                case OrderBean.PREPARED:
                    binding.tvOrderStatus.setText(getContext().getString(R.string.meal_finished));
                    break;
            }
        }

        // Every optional meal control is hidden first, so a reused view does not keep buttons or
        // time lines from the order it showed before. Each case below turns on only what it needs.
        binding.btnAccept.setVisibility(View.GONE);
        binding.btnReject.setVisibility(View.GONE);
        binding.tvPrepareTimeOut.setVisibility(View.GONE);
        binding.tvMealTime.setVisibility(View.GONE);
        binding.clMealOutTime.setVisibility(View.GONE);
        if (orderBean.getOrderType() != null) {
            switch (orderBean.getOrderType()) {
                // A new order shows reject and accept and counts down to storeAcceptTimeOut.
                case OrderBean.ORDERTYPE_NEW:
                    binding.btnReject.setText(getContext().getString(R.string.reject_order));
                    binding.btnAccept.setText(getContext().getString(R.string.accept));
                    binding.btnReject.setVisibility(View.VISIBLE);
                    binding.btnAccept.setVisibility(View.VISIBLE);

                    // Remaining acceptance time is measured against the device clock. For example,
                    // a deadline 125,000 ms ahead gives a 125 s timer. At or past the deadline no
                    // timer starts and 00:00 is shown.
                    long countDownTime = orderBean.getStoreAcceptTimeOut() - System.currentTimeMillis();
                    if (countDownTime > 0) {
                        CountDownTimer countDownTimer = new CountDownTimer(countDownTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                String needReceiveTime = getContext().getString(R.string.remaining_order_receive_time) +
                                        String.format(" %02d:%02d", millisUntilFinished / 1000 / 60 % 60, millisUntilFinished / 1000 % 60);
                                binding.tvMealTime.setText(StringDesignUtil.getBoldStrBuilder(needReceiveTime, getContext().getResources().getColor(R.color.black_color_first_level), needReceiveTime.length() - 5, needReceiveTime.length()));
                            }

                            @Override
                            public void onFinish() {
                                cancel();
                                // Posts OrderDetailActivity's acceptance-timeout constant on the
                                // default EventBus; any response is up to its subscribers.
                                EventBus.getDefault().post(OrderDetailActivity.EVENTBUS_STORE_ACCEPT_TIMEOUT);
                            }
                        };
                        countDownTimer.start();
                        if (countDownMap != null) {
                            // Keyed by the text view's hash code so the caller can cancel the
                            // timer later. A second timer for the same view overwrites this map
                            // entry.
                            countDownMap.put(binding.tvMealTime.hashCode(), countDownTimer);
                        }
                    } else {
                        String needReceiveTime = getContext().getString(R.string.remaining_order_receive_time) + " 00:00";
                        binding.tvMealTime.setText(StringDesignUtil.getBoldStrBuilder(needReceiveTime, getContext().getResources().getColor(R.color.black_color_first_level), needReceiveTime.length() - 5, needReceiveTime.length()));
                    }
                    binding.tvMealTime.setVisibility(View.VISIBLE);
                    break;
                // A booked order gets a single prepared-food button plus the prepare-before line.
                case OrderBean.ORDERTYPE_BOOK:
                    binding.btnAccept.setText(getContext().getString(R.string.prepared_food));
                    binding.btnAccept.setVisibility(View.VISIBLE);
                    setPreparingMealTime(orderBean);
                    break;
                case OrderBean.ORDERTYPE_PREPARING:
                    binding.btnAccept.setVisibility(View.VISIBLE);
                    // actualCountDown is in seconds. With a logTimeMap entry for this order, the
                    // time since that entry is subtracted: 300 s with an entry 40,000 ms old
                    // leaves 260,000 ms. Without an entry, the full countdown is used.
                    long actualCountDown = orderBean.getActualCountDown();
                    long continueTime = 0;
                    if (logTimeMap != null && logTimeMap.get(orderBean.getOrderNo()) != null) {
                        //减去记录时间到现在已经过去的时间
                        continueTime = System.currentTimeMillis() - logTimeMap.get(orderBean.getOrderNo());
                    }
                    long prepareCountDownTime = actualCountDown * 1000L - continueTime;
                    if (prepareCountDownTime > 0) {
                        CountDownTimer countDownTimer = new CountDownTimer(prepareCountDownTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The button stays disabled while the countdown runs and shows
                                // whole seconds left; for example, 59,400 ms displays 59.
                                setBtnAcceptEnable(false);
                                long actualTime = millisUntilFinished / 1000;
                                binding.btnAccept.setText(String.format(
                                        getContext().getString(R.string.later_prepared_food), String.valueOf(actualTime)));
                            }

                            @Override
                            public void onFinish() {
                                cancel();
                                // When the delay runs out, the button is enabled and shows the
                                // prepared-food text.
                                setBtnAcceptEnable(true);
                                binding.btnAccept.setText(getContext().getString(R.string.prepared_food));
                            }
                        };
                        countDownTimer.start();
                        if (countDownMap != null) {
                            countDownMap.put(binding.btnAccept.hashCode(), countDownTimer);
                        }
                    } else {
                        setBtnAcceptEnable(true);
                        binding.btnAccept.setText(getContext().getString(R.string.prepared_food));
                    }
                    // Both calls are needed. The first runs the meal-out badge timer; the second
                    // writes tvMealTime with the prepare-before time and sets the timeout tag.
                    preparingMealTimeCountDown(orderBean, countDownMap);
                    setPreparingMealTime(orderBean);
                    break;
                // Prepared orders and orderType "16" show when the food was ready. itemReadyTime
                // is filled from the rider pickup time when the bean comes from convertOrderBean.
                case OrderBean.ORDERTYPE_PREPARED:
                case "16":
                    //预计出餐时间
                    long prepareMealTimeNum = orderBean.getEstimatePrepareTime();
                    DateTime dateTime = new DateTime().withMillis(orderBean.getItemReadyTime());
                    //实际出餐时间
                    long actualMealTimeNum = orderBean.getItemReadyTime() == 0 ? System.currentTimeMillis() : orderBean.getItemReadyTime();
                    if (actualMealTimeNum > prepareMealTimeNum) {
                        binding.tvPrepareTimeOut.setVisibility(View.VISIBLE);
                    }

                    String prepareMealTime = dateTime.toString("HH:mm");
                    String temp = String.format(getContext().getString(R.string.prepared_food_at), prepareMealTime);
                    //商家于13：04已出餐
                    binding.tvMealTime.setText(StringDesignUtil.getBoldStrBuilder(temp,
                            getContext().getResources().getColor(R.color.black_color_first_level),
                            temp.indexOf(prepareMealTime),
                            temp.indexOf(prepareMealTime) + prepareMealTime.length()));
                    binding.tvMealTime.setVisibility(View.VISIBLE);

                    // Service type "20" additionally gets a pick-up button.
                    if ("20".equals(orderBean.getServiceType())) {
                        binding.btnAccept.setText(getContext().getString(R.string.meal_pick_up));
                        binding.btnAccept.setVisibility(View.VISIBLE);
                    }

                    break;
                // A pending application gets agree and disagree buttons.
                case OrderBean.ORDERTYPE_APPLYING:
                    binding.btnAccept.setText(getContext().getString(R.string.agree));
                    binding.btnReject.setText(getContext().getString(R.string.disagree));
                    binding.btnAccept.setVisibility(View.VISIBLE);
                    binding.btnReject.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Click handlers are attached only in detail mode; list usage leaves whatever listeners
        // the buttons already had. The field is read at click time, so a later
        // refreshViewWithDetail changes where clicks go.
        if (refreshDetail) {
            binding.btnAccept.setOnClickListener(view -> {
                if (orderCommonListener != null) {
                    orderCommonListener.handleAccept();
                }
            });
            binding.btnReject.setOnClickListener(view -> {
                if (orderCommonListener != null) {
                    orderCommonListener.handleReject();
                }
            });
        }
    }

    /**
     * Rebuilds the button background on every call, including every countdown tick. Enabled gets
     * main blue plus a pressed color; disabled gets a muted blue with no pressed state.
     * setEnabled(false) also blocks clicks.
     */
    private void setBtnAcceptEnable(boolean isEnable) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setCornersRadius(DpPxUtil.dip2px(getContext(), 4));
        if (isEnable) {
            builder.setSolidColor(getContext().getResources().getColor(R.color.blue_main));
            builder.setPressedSolidColor(getContext().getResources().getColor(R.color.blue_main_pressed), getContext().getResources().getColor(R.color.blue_main));
        } else {
            builder.setSolidColor(getContext().getResources().getColor(R.color.blue_main_unEnable));
        }
        binding.btnAccept.setBackground(builder.build());
        binding.btnAccept.setEnabled(isEnable);
    }

    //商家出餐超过预计出餐时间倒计时
    private void preparingMealTimeCountDown(OrderBean orderBean, SparseArray<CountDownTimer> countDownMap) {
        //预计出餐的时间
        long prepareMealTimeNum = orderBean.getEstimatePrepareTime();
        //注意：这里用的是本地时间
        long countDownTime = System.currentTimeMillis() - prepareMealTimeNum;
        // countDownTime is positive once the device clock has passed the estimate, holding how
        // many ms the order is overdue. It is negative while the estimate is still ahead.
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        long timerTime;
        // The cap of 359,999,000 ms is 99:59:59. At or beyond it the text is fixed and no timer
        // runs. Below it, the timer length is Integer.MAX_VALUE ms (about 24.8 days), so the timer
        // serves only as a once-a-second tick source.
        if (countDownTime > 0) {
            //备货超时
            if (countDownTime >= 359999000) {
                //超过99:59:59，不再计时
                timerTime = 0;
            } else {
                timerTime = Integer.MAX_VALUE;
            }
            builder.setSolidColor(getContext().getResources().getColor(R.color.color_caution_level));
            binding.tvMealOutTime.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_meal_time_out), null, null, null);

            //超时时长固定显示为上限
            if (timerTime == 0) {
                binding.tvMealOutTime.setText(String.format(getContext().getString(R.string.meal_has_run_over), DateUtils.getFormatDateNon24Hours(359999000)));
            }
        } else {
            // When the order is not yet overdue, the timer runs exactly until the estimate. A
            // countDownTime of exactly 0 also lands here with timerTime 0, so no timer starts and
            // the text keeps its previous value.
            timerTime = Math.abs((countDownTime));
            builder.setSolidColor(getContext().getResources().getColor(R.color.color_F4824E));
            binding.tvMealOutTime.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_meal_time), null, null, null);
        }

        // The badge is shown for every preparing order, with the caution color when overdue and
        // F4824E otherwise.
        binding.clMealOutTime.setVisibility(View.VISIBLE);
        binding.clMealOutTime.setBackground(builder.build());

        if (timerTime > 0) {

            CountDownTimer countDownTimer = new CountDownTimer(timerTime, 1000) {
                @Override
                public void onTick(long mill) {
                    if (countDownTime > 0) {
                        //已超时：超时时长随计时增加
                        String outMealTime = DateUtils.getFormatDateNon24Hours(countDownTime + Integer.MAX_VALUE - mill);
                        binding.tvMealOutTime.setText(String.format(getContext().getString(R.string.meal_has_run_over), outMealTime));
                    } else {
                        // Before the estimate, the remaining milliseconds are shown directly.
                        String meal = DateUtils.getFormatDateNon24Hours(mill);
                        binding.tvMealOutTime.setText(String.format(getContext().getString(R.string.time_out_from_meal), meal));
                    }
                }

                @Override
                public void onFinish() {
                    // Reached when the estimate arrives, or after the long overdue timer runs out;
                    // it then posts a plain string event to EventBus subscribers.
                    cancel();
                    //通知刷新列表视图
                    EventBus.getDefault().post("REFRESH_PREPARING_ORDER_OR_DETAIL");
                }
            };
            countDownTimer.start();
            if (countDownMap != null) {
                // Keyed by the meal-out text view's hash code, separately from the button and
                // acceptance timers.
                countDownMap.put(binding.tvMealOutTime.hashCode(), countDownTimer);
            }
        }
    }

    //显示预计出餐时间
    private void setPreparingMealTime(OrderBean orderBean) {
        // Shows the estimated prepare-by time and sets the timeout tag. Unlike the prepared case,
        // it also hides the tag when the order is not late.
        long prepareMealTimeNum = orderBean.getEstimatePrepareTime();
        DateTime dateTime = new DateTime().withMillis(prepareMealTimeNum);
        //实际出餐时间
        long actualMealTimeNum = orderBean.getItemReadyTime() == 0 ? System.currentTimeMillis() : orderBean.getItemReadyTime();
        if (actualMealTimeNum > prepareMealTimeNum) {
            binding.tvPrepareTimeOut.setVisibility(View.VISIBLE);
        } else {
            binding.tvPrepareTimeOut.setVisibility(View.GONE);
        }
        String preparingMealTime = dateTime.toString("HH:mm");
        // The HH:mm text comes from a Joda DateTime in the device's default time zone.
        String temp = String.format(getContext().getString(R.string.please_prepared_before), preparingMealTime);
        //请在13:04之前出餐
        binding.tvMealTime.setText(StringDesignUtil.getBoldStrBuilder(temp,
                getContext().getResources().getColor(R.color.black_color_first_level),
                temp.indexOf(preparingMealTime),
                temp.indexOf(preparingMealTime) + preparingMealTime.length()));
        binding.tvMealTime.setVisibility(View.VISIBLE);
    }

    /**
     * The delivery status is parsed as an integer, so a non-numeric status throws
     * NumberFormatException. Only statuses 30, 50 and 60 can show the late tag.
     */
    private void bindRider(OrderBean orderBean, String bizState) {
        //骑手状态必须大于20，且订单状态不为13、骑手状态不为70
        if (orderBean.getDeliveryStatus() != null && bizState != null && Integer.parseInt(orderBean.getDeliveryStatus()) > 20 &&
                !bizState.equals(OrderBean.BIZSTATE_CANCELED) && !orderBean.getDeliveryStatus().equals("70")) {
            binding.clDelivery.setVisibility(View.VISIBLE);
            binding.lineRider.setVisibility(View.VISIBLE);
            binding.tvDeliveryName.setText(getContext().getString(R.string.ride) + ":" + orderBean.getRiderName());
            // The late tag is reset before the switch. A status above 20 with no case below, such
            // as 25, keeps the previous delivery-time text.
            binding.tvDeliveryTimeOut.setVisibility(View.GONE);
            switch (orderBean.getDeliveryStatus()) {
                case "30":
                    //30：预计到店时间
                    String arriveStoreTime = DateUtils.timeStamp2Date(orderBean.getRiderArrivedStoreTime(), "HH:mm");
                    String arriveStoreText = String.format(getContext().getString(R.string.estimate_at_merchant), arriveStoreTime);
                    binding.tvDeliveryTime.setText(StringDesignUtil.getBoldStrBuilder(arriveStoreText,
                            getContext().getResources().getColor(R.color.black_color_first_level),
                            arriveStoreText.indexOf(arriveStoreTime),
                            arriveStoreText.indexOf(arriveStoreTime) + arriveStoreTime.length()));

                    // Flagged late when the device clock has passed the expected store-arrival
                    // time.
                    if (System.currentTimeMillis() > orderBean.getRiderArrivedStoreTime()) {
                        binding.tvDeliveryTimeOut.setVisibility(View.VISIBLE);
                    }
                    break;
                case "40":
                    String arrivedStoreTime = DateUtils.timeStamp2Date(orderBean.getRiderArrivedStoreTime(), "HH:mm");
                    // 40：骑手已到店
                    binding.tvDeliveryTime.setText(String.format(
                            getContext().getString(R.string.rider_arrived_merchant), arrivedStoreTime));
                    break;
                case "50":
                    String etaTime = DateUtils.timeStamp2Date(orderBean.getEta(), "HH:mm");
                    //50：预计送达时间
                    String etaText = String.format(getContext().getString(R.string.estimate_delivery_time_f), etaTime);
                    binding.tvDeliveryTime.setText(StringDesignUtil.getBoldStrBuilder(etaText,
                            getContext().getResources().getColor(R.color.black_color_first_level),
                            etaText.indexOf(etaTime),
                            etaText.indexOf(etaTime) + etaTime.length()));
                    if (System.currentTimeMillis() > orderBean.getEta()) {
                        binding.tvDeliveryTimeOut.setVisibility(View.VISIBLE);
                    }
                    break;
                case "60":
                    //60：骑手已送达
                    String ataTime = DateUtils.timeStamp2Date(orderBean.getAta(), "HH:mm");
                    // The text is the arrival label followed directly by HH:mm of ata; the bold
                    // span is found by indexOf of that time.
                    String ataText = getContext().getString(R.string.rider_arrived) + ataTime;
                    binding.tvDeliveryTime.setText(StringDesignUtil.getBoldStrBuilder(ataText,
                            getContext().getResources().getColor(R.color.black_color_first_level),
                            ataText.indexOf(ataTime),
                            ataText.indexOf(ataTime) + ataTime.length()));

                    //60中表示超时送达
                    if (orderBean.getAta() > orderBean.getEta()) {
                        binding.tvDeliveryTimeOut.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Any deliverType other than DELIVERTYPE_STORE, null included, is labeled platform
            // delivery.
            if (OrderBean.DELIVERTYPE_STORE.equals(orderBean.getDeliverType())) {
                binding.tvDeliveryType.setText(getContext().getString(R.string.merchant_delivery));
            } else {
                binding.tvDeliveryType.setText(getContext().getString(R.string.platform_delivery));
            }

            binding.ivContactRider.setOnClickListener(view -> {
                // The cast requires the view's context to be a FragmentActivity at click time; any
                // other context type throws ClassCastException.
                PhoneUtil.callPhone((FragmentActivity) getContext(), PhoneTitleEnum.RIDER, orderBean.getRiderPhone());
            });
        } else {
            binding.clDelivery.setVisibility(View.GONE);
            binding.lineRider.setVisibility(View.GONE);
        }
    }

    /**
     * getReceiver() is dereferenced here and in the click handler without a check, so it must be
     * non-null.
     */
    private void bindCustomer(OrderBean orderBean, String bizState) {
        binding.tvCustomerName.setText(getContext().getString(R.string.customer) + ":" + orderBean.getReceiver().getReceiverName());

        // The order count row appears only for a non-empty count, whose text passes through
        // OrderUtil.changeThStr.
        if (orderBean.getOrderCount() != null && !orderBean.getOrderCount().isEmpty()) {
            binding.tvOrderCount.setText(String.format(getContext().getResources().getString(R.string.order_item_count), OrderUtil.changeThStr(orderBean.getOrderCount())));
            binding.tvOrderCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvOrderCount.setVisibility(View.GONE);
        }

        binding.tvCustomerPhone.setText(orderBean.getReceiver().getReceiverPhone());
        // An empty remark shows a placeholder in the assist color and normal weight; a real remark
        // is bold in the primary text color.
        if (TextUtils.isEmpty(orderBean.getRemark())) {
            binding.tvRemark.setText(getContext().getString(R.string.no_remark));
            binding.tvRemark.setTextColor(getContext().getResources().getColor(R.color.black_color_assist_level));
            binding.tvRemark.setTypeface(null, Typeface.NORMAL);
        } else {
            binding.tvRemark.setTypeface(null, Typeface.BOLD);
            binding.tvRemark.setTextColor(getContext().getResources().getColor(R.color.black_color_first_level));
            binding.tvRemark.setText(orderBean.getRemark());
        }

        // The large-order tip is suppressed for canceled and completed orders even when
        // isLagerOrder is true.
        if (bizState != null && (bizState.equals(OrderBean.BIZSTATE_CANCELED) || bizState.equals(OrderBean.BIZSTATE_COMPLETED))) {
            binding.tvLargeTip.setVisibility(View.GONE);
        } else {
            if (orderBean.isLagerOrder()) {
                binding.tvLargeTip.setVisibility(View.VISIBLE);
            } else {
                binding.tvLargeTip.setVisibility(View.GONE);
            }
        }

        binding.ivContactCustomer.setOnClickListener(view -> {
            //拨打客户电话号码
            PhoneUtil.callPhone((FragmentActivity) getContext(), PhoneTitleEnum.CUSTOMER, orderBean.getReceiver().getReceiverPhone());
        });
    }

    /**
     * Used in list mode only. It expects getItem(), each quantity, getEstimatedIncome() and
     * getActualAmount() to be non-null.
     */
    private void bindGoodOrder(OrderBean orderBean, String bizState) {
        if (refreshDetail) {
            //详情模式下不显示商品信息
            binding.clGoodOrder.setVisibility(View.GONE);
            return;
        }
        // typeCount is the number of lines and goodCount the sum of their quantities: quantities
        // "2" and "3" give 2 lines and 5 items. Each quantity must parse as an int.
        int typeCount = orderBean.getItem().getCommodityList().size();
        int goodCount = 0;
        List<CommodityBean> commodityList = orderBean.getItem().getCommodityList();

        for (CommodityBean bean : commodityList) {
            goodCount += Integer.parseInt(bean.getQuantity());
        }
        binding.tvGoods.setText(String.format(getContext().getString(R.string.item_good), String.valueOf(typeCount), String.valueOf(goodCount)));
        // A new adapter and layout manager are installed on every bind, replacing those of the
        // previously shown order.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(commodityList);
        binding.goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.goodsRecycler.setHasFixedSize(true);
        binding.goodsRecycler.setNestedScrollingEnabled(false);
        binding.goodsRecycler.setAdapter(adapter);
        // Amounts are shown as "$" followed by the amount string unchanged.
        binding.tvIncome.setText(String.format("$%s", orderBean.getEstimatedIncome().getAmount()));

        // The settlement row appears only for completed orders that have a settle status, and
        // never for a purchase store.
        if (bizState.equals(OrderBean.BIZSTATE_COMPLETED) &&
                orderBean.getOrderSettleStatus() != null && !StoreInfoModel.getmInstance().isPurchaseStore()) {
            binding.tvSettledStatusTitle.setVisibility(View.VISIBLE);
            binding.tvSettledStatus.setVisibility(View.VISIBLE);
            String endTime = orderBean.getOrderSettleTime() != null ? orderBean.getOrderSettleTime() : "--";
            String str = "";
            int colorId;
            // Any settle status other than "12" is shown as unsettled, with an expected-by time in
            // the caution color. A null settle time shows "--" in either case.
            if (orderBean.getOrderSettleStatus().equals("12")) {
                //表示已结算
                str = getContext().getString(R.string.finance_bill_type_settled) + "(" + endTime + ")";
                colorId = R.color.blue_main;
            } else {
                endTime = String.format(getContext().getString(R.string.settled_expect_by), endTime);
                str = getContext().getString(R.string.finance_bill_type_unsettlement) + "(" +
                        endTime + ")";
                colorId = R.color.color_caution_level;
            }
            binding.tvSettledStatus.setTextColor(getContext().getResources().getColor(colorId));
            binding.tvSettledStatus.setText(str);
            String title = getContext().getString(R.string.settlement_time_explain);
            String des = getContext().getString(R.string.settlement_time_des);
            // title and des are resolved once per bind and captured by the dialog click handler.
            binding.tvSettledStatusTitle.setOnClickListener(view -> {
                new BottomCommonDialog(getContext(),title,des).showPopupWindow();
            });
        } else {
            binding.tvSettledStatusTitle.setVisibility(View.GONE);
            binding.tvSettledStatus.setVisibility(View.GONE);
        }

        binding.tvOrderNum.setText(orderBean.getOrderNo());
        // Tapping the order number copies it via StringUtil.copyText.
        binding.tvOrderNum.setOnClickListener(view -> {
            StringUtil.copyText(getContext(), orderBean.getOrderNo());
        });

        // orderTime is an epoch-millisecond value formatted in the device's default time zone.
        String orderTime = new DateTime().withMillis(orderBean.getOrderTime()).toString("dd/MM/yyy HH:mm");
        binding.tvOrderTime.setText(orderTime);
        binding.tvEstimatedIncomeTitle.setOnClickListener(view ->
                new StoreEstimatedIncomeDialog(getContext(), orderBean, null).showPopupWindow()
        );

        String paymentMethod = getContext().getString(R.string.cash_on_delivery);
        // Cash on delivery is the default; only ONLINE_PAYMENT switches the label to online.
        paymentMethod = orderBean.getPaymentMethod() == OrderDetailActivity.ONLINE_PAYMENT ? getContext().getString(R.string.paymethod_online) : paymentMethod;

        binding.tvPaymentMethod.setText(paymentMethod);
        binding.tvCustomerPaymentValue.setText(String.format("$%s", orderBean.getActualAmount().getAmount()));
    }

    /**
     * Callbacks for the two buttons, wired only in detail mode. Depending on orderType, the same
     * pair serves accept/reject, prepared food, pick-up and agree/disagree.
     */
    public interface OrderCommonListener {
        void handleAccept();

        void handleReject();
    }

    /**
     * Set only by refreshViewWithDetail and read when a button is clicked; null means clicks do
     * nothing.
     */
    private OrderCommonListener orderCommonListener;

    /**
     * Only the goods list is toggled; the goods summary row stays as bindGoodOrder left it.
     */
    public void setOrderExpand(boolean isOrderExpand) {
        if (isOrderExpand) {
            binding.goodsRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.goodsRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens the detail response's order, delivery and amount sections into one OrderBean, so
     * list and detail share the same bind path. A null section, receiver or rider throws
     * NullPointerException here.
     */
    private OrderBean convertOrderBean(OrderDetailBean orderModel) {

        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNo(orderModel.getOrderInfo().getOrderNo());
        orderBean.setDeliverType(orderModel.getDeliveryInfo().getDeliverType());
        orderBean.setDeliveryState(orderModel.getDeliveryInfo().getDeliverType());
        orderBean.setOrderType(orderModel.getOrderInfo().getOrderType());
        orderBean.setStoreRandom(orderModel.getOrderInfo().getStoreRandom());
        orderBean.setDeliveryTimelinessType(orderModel.getOrderInfo().getDeliveryTimelinessType());
        orderBean.setEta(orderModel.getDeliveryInfo().getEta());
        orderBean.setAta(orderModel.getDeliveryInfo().getAta());
        orderBean.setOrderTime(String.valueOf(orderModel.getOrderInfo().getOrderTime()));

        orderBean.setItem(orderModel.getOrderAmountInfo().getItem());
        orderBean.setRemark(orderModel.getOrderInfo().getRemark());
        orderBean.setActualAmount(orderModel.getOrderAmountInfo().getActualAmount());
        orderBean.setTotalAmount(orderModel.getOrderAmountInfo().getTotalAmount());

        ReceiverBean receiverBean = new ReceiverBean();
        receiverBean.setReceiverAddress(orderModel.getOrderInfo().getReceiver().getReceiverAddress());
        receiverBean.setReceiverName(orderModel.getOrderInfo().getReceiver().getReceiverName());
        receiverBean.setReceiverPhone(orderModel.getOrderInfo().getReceiver().getReceiverPhone());
        orderBean.setReceiver(receiverBean);

        orderBean.setSeqNo(orderModel.getOrderInfo().getSeqNo());
        orderBean.setPaymentMethod(orderModel.getOrderInfo().getPaymentMethod());
        orderBean.setBizState(orderModel.getOrderInfo().getBizState());
        orderBean.setOrderCancelReason(orderModel.getOrderInfo().getOrderCancelReason());
        orderBean.setPrepareMealState(orderModel.getOrderInfo().getPrepareMealState());

        orderBean.setStoreAcceptTimeOut(orderModel.getOrderInfo().getStoreAcceptTimeOut());
        orderBean.setCountDown(orderModel.getOrderInfo().getCountDown());
        orderBean.setEstimatePrepareTime(orderModel.getOrderInfo().getEstimatePrepareTime());
        // itemReadyTime comes from the rider pickup time, which bindMeal then treats as the actual
        // meal-ready time.
        orderBean.setItemReadyTime(orderModel.getDeliveryInfo().getRiderPickUpTime());
        orderBean.setDeliveryStatus(orderModel.getOrderInfo().getDeliveryStatus());
        orderBean.setReminderState(orderModel.getOrderInfo().getReminderState());
        orderBean.setRiderPhone(orderModel.getDeliveryInfo().getRider().getRiderPhone());

        // The rider arrival time is copied only when non-empty; otherwise OrderBean keeps its own
        // default.
        if (!TextUtils.isEmpty(orderModel.getDeliveryInfo().getRiderArrivedStoreTime())) {
            orderBean.setRiderArrivedStoreTime(orderModel.getDeliveryInfo().getRiderArrivedStoreTime());
        }

        orderBean.setOrderCount(orderModel.getOrderInfo().getOrderCount());
        orderBean.setLagerOrder(orderModel.getOrderInfo().isLagerOrder());
        orderBean.setRiderName(orderModel.getDeliveryInfo().getRider().getRiderName());
        orderBean.setCanceledBy(orderModel.getOrderInfo().getCanceledBy());
        orderBean.setCancellationReason(orderModel.getOrderInfo().getCancellationReason());
        orderBean.setSlowPayMark(orderModel.getDeliveryInfo().isSlowPayMark());
        orderBean.setSpeedDelivery(orderModel.getOrderInfo().isSpeedDelivery());
        orderBean.setOrderSettleStatus(orderModel.getOrderAmountInfo().getOrderSettleStatus());
        orderBean.setOrderSettleTime(orderModel.getOrderAmountInfo().getOrderSettleTime());
        orderBean.setServiceType(orderModel.getOrderInfo().getServiceType());
        orderBean.setPickUpCode(orderModel.getOrderInfo().getPickUpCode());

        return orderBean;
    }

    /**
     * Maps an OrderBean back into a new OrderDetailBean. Numeric fields become strings through +
     * "", so a 0 timestamp turns into "0", which convertOrderBean treats as a non-empty rider
     * arrival time.
     */
    public OrderDetailBean convertOrderDetailBean(OrderBean orderBean) {
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        OrderDetailBean.OrderInfo orderInfo = new OrderDetailBean.OrderInfo();
        orderInfo.setOrderNo(orderBean.getOrderNo());
        orderInfo.setOrderType(orderBean.getOrderType());
        orderInfo.setStoreRandom(orderBean.getStoreRandom());
        orderInfo.setDeliveryTimelinessType(orderBean.getDeliveryTimelinessType());
        orderInfo.setOrderTime(orderBean.getOrderTime() + "");
        orderInfo.setRemark(orderBean.getRemark());
        orderInfo.setSeqNo(orderBean.getSeqNo());
        orderInfo.setPaymentMethod(orderBean.getPaymentMethod());
        orderInfo.setBizState(orderBean.getBizState());
        orderInfo.setOrderCancelReason(orderBean.getOrderCancelReason());
        orderInfo.setPrepareMealState(orderBean.getPrepareMealState());

        orderInfo.setStoreAcceptTimeOut(orderBean.getStoreAcceptTimeOut());
        orderInfo.setCountDown(orderBean.getCountDown());
        orderInfo.setEstimatePrepareTime(String.valueOf(orderBean.getEstimatePrepareTime()));
        orderInfo.setDeliveryStatus(orderBean.getDeliveryStatus());
        orderInfo.setReminderState(orderBean.getReminderState());

        orderInfo.setOrderCount(orderBean.getOrderCount());
        orderInfo.setLagerOrder(orderBean.isLagerOrder());
        orderInfo.setCanceledBy(orderBean.getCanceledBy());
        orderInfo.setCancellationReason(orderBean.getCancellationReason());
        orderInfo.setSpeedDelivery(orderBean.getSpeedDelivery());
        orderInfo.setServiceType(orderBean.getServiceType());
        orderInfo.setPickUpCode(orderBean.getPickUpCode());

        // Uses the store package's ReceiverBean, a different class from the order package's
        // ReceiverBean imported at the top.
        com.dravato.takeout.module.store.bean.ReceiverBean receiverBean = new com.dravato.takeout.module.store.bean.ReceiverBean();
        receiverBean.setReceiverAddress(orderBean.getReceiver().getReceiverAddress());
        receiverBean.setReceiverName(orderBean.getReceiver().getReceiverName());
        receiverBean.setReceiverPhone(orderBean.getReceiver().getReceiverPhone());
        orderInfo.setReceiver(receiverBean);
        orderDetailBean.setOrderInfo(orderInfo);


        // Delivery fields are grouped under DeliveryInfo, matching where convertOrderBean reads
        // them from.
        OrderDetailBean.DeliveryInfo deliveryInfo = new OrderDetailBean.DeliveryInfo();
        deliveryInfo.setDeliverType(orderBean.getDeliverType());
        deliveryInfo.setEta(orderBean.getEta() + "");
        deliveryInfo.setAta(orderBean.getAta() + "");
        deliveryInfo.setRiderPickUpTime(orderBean.getItemReadyTime() + "");
        deliveryInfo.setRiderArrivedStoreTime(orderBean.getRiderArrivedStoreTime() + "");
        deliveryInfo.setSlowPayMark(orderBean.isSlowPayMark());
        RiderBean riderBean = new RiderBean();
        riderBean.setRiderPhone(orderBean.getRiderPhone());
        riderBean.setRiderName(orderBean.getRiderName());
        deliveryInfo.setRider(riderBean);
        orderDetailBean.setDeliveryInfo(deliveryInfo);


        // Amount fields go under OrderAmountInfo; the item object is shared by reference, not
        // copied here.
        OrderDetailBean.OrderAmountInfo orderAmountInfo = new OrderDetailBean.OrderAmountInfo();
        orderAmountInfo.setItem(orderBean.getItem());
        orderAmountInfo.setActualAmount(orderBean.getActualAmount());
        orderAmountInfo.setTotalAmount(orderBean.getTotalAmount());
        orderAmountInfo.setOrderSettleStatus(orderBean.getOrderSettleStatus());
        orderAmountInfo.setOrderSettleTime(orderBean.getOrderSettleTime());
        orderDetailBean.setOrderAmountInfo(orderAmountInfo);

        return orderDetailBean;
    }
}
