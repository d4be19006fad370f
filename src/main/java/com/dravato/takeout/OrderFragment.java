/*
 * Runs the order home screen, which has a takeaway pager and a dine-in pager of child order-list
 * fragments, each with its own tab indicator. On creation it binds views, registers on EventBus
 * and builds the takeaway pager. It then shows the store name and asks the server whether dine-in
 * is open. That answer decides whether the switch row appears and whether the dine-in pager is
 * built. It also starts polling the auto-accept state every five minutes. Counts from fetchBadge
 * and getDineInOrderUnReadCount flow into the two badge callbacks, which update tab counts, the
 * "new" markers and a combined NEW_ORDER_FLAG event; onDestroy stops the polling and unregisters.
 */
package com.dravato.takeout;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.Util.ConnUtil;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.SystemUtil;
import com.dravato.takeout.Util.ThreadUtil;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.home.fragement.dineinorder.HomeDineInOrderFragment;
import com.dravato.takeout.module.home.listener.Badge;
import com.dravato.takeout.module.home.listener.BadgeListener;
import com.dravato.takeout.module.mine.activity.AuthorizationSettingActivity;
import com.dravato.takeout.module.order.adapter.MyOrderAdapter;
import com.dravato.takeout.module.order.adapter.TabNavigatorAdapter;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PendingOrdersDTO;
import com.dravato.takeout.module.order.dialog.AcceptOrderStatusDialog;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.activity.HistoryOrderActivity;
import com.dravato.takeout.module.store.bean.AutoAcceptOrderStateBean;
import com.dravato.takeout.module.store.bean.CodeOrderStoreInfoBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.zxing.activity.GoodCaptureActivity;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements BadgeListener {
    /**
     * Request code handed to GoodCaptureActivity when the scan button starts it, so the scan
     * result can be matched to this request.
     */
    public static final int SCAN_REQUEST_CODE = 1004;

    @BindView(R.id.cl_switch_takeaway_dine_in)
    LinearLayout llSwitchTakeawayDineIn;

    @BindView(R.id.tab_takeaway)
    TextView tvTabTakeaway;

    @BindView(R.id.tab_dine_in)
    TextView tvTabDineIn;

    @BindView(R.id.ll_auto_accept)
    LinearLayout llAutoAccept;

    @BindView(R.id.ll_manual_accept)
    LinearLayout llManualAccept;

    @BindView(R.id.magic_indicator_takeaway)
    MagicIndicator magicIndicatorTakeaway;

    @BindView(R.id.vp_takeaway)
    ViewPager vpTakeaway;

    @BindView(R.id.magic_indicator_dine_in)
    MagicIndicator magicIndicatorDineIn;

    @BindView(R.id.vp_dine_in)
    ViewPager vpDineIn;

    @BindView(R.id.tv_turn_on_notification)
    TextView tvTurnOnNotification;

    @BindView(R.id.tv_takeaway_new)
    TextView tvTakeawayNew;

    @BindView(R.id.tv_dine_in_new)
    TextView tvDineInNew;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.fl_accept_state)
    FrameLayout flAcceptState;

    @BindView(R.id.iv_history_order)
    ImageView ivHistoryOrder;

    @BindView(R.id.iv_scan_qrcode)
    ImageView ivScanQrcode;

    /**
     * Rebuilt on every takeaway badge update as five counts in tab order: new, booking, pending,
     * prepared, after-sale.
     */
    private List<Integer> takeawayBadgeList = new ArrayList<>();
    /**
     * Rebuilt on every dine-in update as four entries; only the first holds a real count, and the
     * rest are always zero.
     */
    private List<Integer> dineInBadgeList = new ArrayList<>();

    StoreInfoModel storeInfoModel;
    /**
     * Makes the printer connection run on the first onResume of this instance only; later resumes
     * skip it.
     */
    private boolean mIsFirstCreate = true;
    private List<Fragment> takeawayFragments;
    private TabNavigatorAdapter takeawayTabNavigatorAdapter;
    private List<Fragment> dineInFragments;
    private TabNavigatorAdapter dineInTabNavigatorAdapter;

    /**
     * Handle for the five-minute auto-accept polling, kept apart from mDisposable so onDestroy can
     * dispose it directly.
     */
    private Disposable mQueryStateDispose;
    /**
     * These two counts are summed into NEW_ORDER_FLAG; the dine-in count is reset to zero when
     * dine-in turns out to be closed.
     */
    private int takeawayNewOrderCount = 0;
    private int dineInNewOrderCount = 0;
    /**
     * Created in the printer callback's before() and closed in after(), so it spans one connection
     * attempt.
     */
    private Dialog loadingDialog;

    /**
     * Time of the last tab-triggered list refresh; a refresh inside 5000 ms of it is dropped.
     */
    private long mLastTabClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_fragement_activity, container, false);

        // Binding must come before initView and the loaders below, because every one of them
        // touches bound views.
        ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not registered yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The takeaway pager is built first because setEatInState, reached from
        // getCodeOrderStoreInfo, calls switchTakeawayDineIn, and the badge and auto-accept results
        // write into takeawayFragments.
        initView();
        updateData();
        getCodeOrderStoreInfo();
        initAutoAcceptStatus();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A detached fragment has no activity for the printer or the notification check, so
        // nothing runs.
        if (getActivity() == null) {
            return;
        }

        if (mIsFirstCreate) {
            mIsFirstCreate = false;
            doConnPrinter();
        }

        // Checked on every resume, so the banner hides once the user turns notifications on in
        // system settings and returns.
        initNotification();
    }

    private void initNotification() {
        boolean isNotificationEnable = SystemUtil.isNotificationEnable(getActivity());

        // The check runs before this guard, but the banner can only be updated once the views are
        // bound.
        if (tvTurnOnNotification == null) {
            return;
        }

        if (!isNotificationEnable) {
            tvTurnOnNotification.setVisibility(View.VISIBLE);

            String turnOffSrc = getResources().getString(R.string.notification_has_turn_off);
            // The same localized text is used for all three language slots of the plain part; only
            // the clickable part has separate per-language text.
            StringDesignUtil.LanguageString noTurnThreeLa = new StringDesignUtil.LanguageString(turnOffSrc, turnOffSrc, turnOffSrc);
            StringDesignUtil.LanguageString turnOnThreeLa = new StringDesignUtil.LanguageString("前往开启", "to turn on", "សូមចុចដើម្បីបើក");
            // Only the second part is clickable, and a tap opens AuthorizationSettingActivity.
            StringDesignUtil.setClickableSpan(tvTurnOnNotification, noTurnThreeLa, turnOnThreeLa, Color.parseColor("#255CEF"),
                    true, false, () -> AuthorizationSettingActivity.startActivity(getActivity()));
        } else {
            tvTurnOnNotification.setVisibility(View.GONE);
        }
    }

    private void getCodeOrderStoreInfo() {
        try {
            DataLoader.getInstance().codeOrderStoreInfo(StoreInfoModel.getmInstance().getStoreNo())
                    .subscribe(new CustomSubscriber(mDisposable, new CustomSubscriber.Listener<CodeOrderStoreInfoBean>() {
                        @Override
                        public void onSuccess(BaseResponse<CodeOrderStoreInfoBean> response) {
                            // Results that arrive after the activity is gone or finishing are
                            // dropped, so no view is touched.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            CodeOrderStoreInfoBean mCodeOrderStoreInfoBean = response.getData();
                            // Dine-in opens only when the data exists and both the examine status
                            // and the service status equal 1. For example, examine 1 with service
                            // 0 closes it.
                            if (mCodeOrderStoreInfoBean == null || mCodeOrderStoreInfoBean.getExamineStatus() != 1 || mCodeOrderStoreInfoBean.getServiceStatus() != 1) {
                                setEatInState(false);
                            } else {
                                setEatInState(true);
                                // The unread dine-in count is fetched only when dine-in is open,
                                // so the closed state never shows a stale count.
                                getDineInOrderUnReadCount();
                            }
                        }

                        @Override
                        public void onError(String e) {
                            // A failed request is treated the same as a closed dine-in service.
                            setEatInState(false);
                        }
                    }));
        } catch (Exception e) {
            // Also covers exceptions thrown while the request is being built, not just failures
            // reported through onError.
            setEatInState(false);
            e.printStackTrace();
        }
    }

    private void initAutoAcceptStatus() {
        try {
            // Observable.interval only emits after its first five-minute period, so the state is
            // queried once right away.
            queryAutoAcceptOrderState();
            mQueryStateDispose = Observable.interval(5, TimeUnit.MINUTES)
                    .subscribe(aLong -> queryAutoAcceptOrderState());
        } catch (Exception e) {
        }
    }

    /**
     * Stores the dine-in flag, tells other subscribers about it, and switches the header between
     * the store name and the takeaway/dine-in switch.
     */
    private void setEatInState(boolean isOpen) {
        SpUtil.getInstance().putBool("dine_in_open_status", isOpen);
        // Posted sticky, so subscribers that register after this call still receive the last
        // value.
        EventBus.getDefault().postSticky("UpdateDineInStoreInfo");

        if (isOpen) {
            tvStoreName.setVisibility(View.GONE);
            llSwitchTakeawayDineIn.setVisibility(View.VISIBLE);

            // Runs after layout so getRight() returns the measured edge. The marker's left margin
            // equals the tab's right edge, for example 240 px, which places it just past the tab
            // text.
            tvTabTakeaway.post(() -> {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTakeawayNew.getLayoutParams();
                params.setMargins(tvTabTakeaway.getRight(), 0, 0, 0);
                tvTakeawayNew.setLayoutParams(params);
            });

            tvTabDineIn.post(() -> {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvDineInNew.getLayoutParams();
                params.setMargins(tvTabDineIn.getRight(), 0, 0, 0);
                tvDineInNew.setLayoutParams(params);
            });

            // Runs on every open result, so the dine-in pager and its fragments are created again
            // each time the store info is refreshed.
            setupDineInViewPager();

        } else {
            tvStoreName.setVisibility(View.VISIBLE);
            llSwitchTakeawayDineIn.setVisibility(View.GONE);
            // Zeroing the count keeps a closed dine-in from adding to the next combined
            // NEW_ORDER_FLAG total.
            dineInNewOrderCount = 0;
            tvDineInNew.setVisibility(View.GONE);
        }

        // Both outcomes return the screen to the takeaway tab.
        switchTakeawayDineIn(0);
    }

    /**
     * Index 0 shows takeaway, and any other value shows dine-in. The tab text views carry the
     * selected state for styling.
     */
    public void switchTakeawayDineIn(int index) {
        tvTabTakeaway.setSelected(index == 0);
        tvTabDineIn.setSelected(index == 1);

        if (index == 0) {
            // The accept-state toggle and order history belong to takeaway only, while QR scanning
            // belongs to dine-in only.
            flAcceptState.setVisibility(View.VISIBLE);
            ivHistoryOrder.setVisibility(View.VISIBLE);
            ivScanQrcode.setVisibility(View.GONE);
            magicIndicatorTakeaway.setVisibility(View.VISIBLE);
            vpTakeaway.setVisibility(View.VISIBLE);

            magicIndicatorDineIn.setVisibility(View.GONE);
            vpDineIn.setVisibility(View.GONE);
        } else {
            flAcceptState.setVisibility(View.GONE);
            ivHistoryOrder.setVisibility(View.GONE);
            ivScanQrcode.setVisibility(View.VISIBLE);
            magicIndicatorTakeaway.setVisibility(View.GONE);
            vpTakeaway.setVisibility(View.GONE);

            magicIndicatorDineIn.setVisibility(View.VISIBLE);
            vpDineIn.setVisibility(View.VISIBLE);
        }
    }

    private void updateData() {
        storeInfoModel = StoreInfoModel.getmInstance();
        // When the store name is null, the header keeps its current text.
        if (storeInfoModel.getStoreName() == null) {
            return;
        }

        tvStoreName.setText(storeInfoModel.getStoreName().getLocaleName());
    }

    private void initView() {
        // Reads getActivity() without a null check; it is non-null here because this runs from
        // onCreateView.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupTakeawayViewPager();
    }

    private void setupTakeawayViewPager() {
        // The five titles line up by index with the five fragments below and with the order of
        // takeawayBadgeList.
        List<String> state = new ArrayList<>();
        state.add(getString(R.string.newOrder));
        state.add(getString(R.string.booking_title));
        state.add(getString(R.string.meal_preparing));
        state.add(getString(R.string.prepared));
        state.add(getString(R.string.request));

        takeawayTabNavigatorAdapter = new TabNavigatorAdapter(state, vpTakeaway);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode is off, so tabs keep their natural width and scroll instead of sharing the
        // bar equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(takeawayTabNavigatorAdapter);
        takeawayTabNavigatorAdapter.setOnTabSelectedListener(index -> {
            // Taps within five seconds of the last refresh are ignored. A tap at 0 s refreshes,
            // one at 3 s is dropped, and one at 6 s refreshes again.
            if (System.currentTimeMillis() - mLastTabClickTime < 5000) {
                return;
            }
            mLastTabClickTime = System.currentTimeMillis();
            // Refreshes the pager's current item, not the tapped index; takeawayFragments is
            // filled further down, before any tap can happen.
            Fragment fragment = takeawayFragments.get(vpTakeaway.getCurrentItem());
            if (fragment instanceof OrderSubFragment) {
                ((OrderSubFragment) fragment).refreshList();
            }
        });
        magicIndicatorTakeaway.setNavigator(commonNavigator);

        takeawayFragments = new ArrayList<>();
        takeawayFragments.add(OrderSubFragment.getInstance(OrderBean.ORDERTYPE_NEW));
        takeawayFragments.add(OrderSubFragment.getInstance(OrderBean.ORDERTYPE_BOOK));
        takeawayFragments.add(OrderSubFragment.getInstance(OrderBean.ORDERTYPE_PREPARING));
        takeawayFragments.add(OrderSubFragment.getInstance(OrderBean.ORDERTYPE_PREPARED));
        takeawayFragments.add(OrderSubFragment.getInstance(OrderBean.ORDERTYPE_APPLYING));
        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(getChildFragmentManager(), takeawayFragments);
        vpTakeaway.setAdapter(myOrderAdapter);
        // A limit of size minus one (4) keeps all five pages alive. That way setStoreLastCount and
        // setAutoAccept reach live fragments, and switching pages does not recreate them.
        vpTakeaway.setOffscreenPageLimit(takeawayFragments.size() - 1);
        vpTakeaway.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change posts the refresh-count event, which onEvent turns into a new
                // fetchBadge.
                EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(magicIndicatorTakeaway, vpTakeaway);

        vpTakeaway.setCurrentItem(0);
        // Initial badge load, scheduled through ThreadUtil with the same 1L delay used for
        // refresh-count events.
        ThreadUtil.startTask(OrderFragment.this::fetchBadge, 1L);
    }

    private void setupDineInViewPager() {
        List<String> state = new ArrayList<>();
        state.add(getString(R.string.newOrder));
        state.add(getString(R.string.dine_in_order_list_tab_state_to_be_paid));
        state.add(getString(R.string.cancelled));
        state.add(getString(R.string.completed));

        dineInTabNavigatorAdapter = new TabNavigatorAdapter(state, vpDineIn);
        CommonNavigator dineInCommonNavigator = new CommonNavigator(getContext());
        // Tabs share the bar width only when the user language is "zh"; in other languages they
        // scroll at natural width.
        dineInCommonNavigator.setAdjustMode("zh".equals(LanguageUtils.getUserLanguage()));
        dineInCommonNavigator.setAdapter(dineInTabNavigatorAdapter);
        magicIndicatorDineIn.setNavigator(dineInCommonNavigator);

        dineInFragments = new ArrayList<>();
        // Each page gets a string argument in the order 1, 4, 2, 3, matched by position to the
        // four titles above.
        dineInFragments.add(HomeDineInOrderFragment.getInstance("1"));
        dineInFragments.add(HomeDineInOrderFragment.getInstance("4"));
        dineInFragments.add(HomeDineInOrderFragment.getInstance("2"));
        dineInFragments.add(HomeDineInOrderFragment.getInstance("3"));
        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(getChildFragmentManager(), dineInFragments);
        vpDineIn.setAdapter(myOrderAdapter);
        // Three offscreen pages keep all four dine-in pages alive at once.
        vpDineIn.setOffscreenPageLimit(dineInFragments.size() - 1);
        vpDineIn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(magicIndicatorDineIn, vpDineIn);
    }

    @Override
    public void onBadgeUpdated(Badge badge) {
        // Both guards drop updates with no data or a detached fragment, before any view is
        // touched.
        if (badge == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        // Clearing first keeps exactly five entries. The pending count feeds the preparing tab and
        // the after-sale count feeds the request tab.
        takeawayBadgeList.clear();
        takeawayBadgeList.add(badge.getNewCount());
        takeawayBadgeList.add(badge.getBookingCount());
        takeawayBadgeList.add(badge.getPendingCount());
        takeawayBadgeList.add(badge.getPreparedCount());
        takeawayBadgeList.add(badge.getAfterSaleCount());
        if (takeawayTabNavigatorAdapter != null) {
            takeawayTabNavigatorAdapter.updateCounts(takeawayBadgeList);
        }

        takeawayNewOrderCount = badge.getNewCount();
        // The marker shows only while the switch row is visible, which means dine-in is open. For
        // example, 3 new orders with dine-in closed leaves it hidden.
        if (takeawayNewOrderCount != 0 && llSwitchTakeawayDineIn.getVisibility() == View.VISIBLE) {
            tvTakeawayNew.setVisibility(View.VISIBLE);
        } else {
            tvTakeawayNew.setVisibility(View.GONE);
        }

        // Posts the combined total; for example, 3 takeaway plus 2 dine-in posts 5.
        MessageEvent.post("NEW_ORDER_FLAG", takeawayNewOrderCount + dineInNewOrderCount);
    }

    @Override
    public void onDineInOrderBadgeUnReadCountUpdated(int unReadCount) {
        dineInBadgeList.clear();
        // Only the new-order tab gets a dine-in count; the other three tabs show zero.
        dineInBadgeList.add(unReadCount);
        dineInBadgeList.add(0);
        dineInBadgeList.add(0);
        dineInBadgeList.add(0);
        if (dineInTabNavigatorAdapter != null) {
            dineInTabNavigatorAdapter.updateCounts(dineInBadgeList);
        }

        dineInNewOrderCount = unReadCount;
        // Same visibility rule as the takeaway marker: the count must be nonzero and the switch
        // row shown.
        if (dineInNewOrderCount != 0 && llSwitchTakeawayDineIn.getVisibility() == View.VISIBLE) {
            tvDineInNew.setVisibility(View.VISIBLE);
        } else {
            tvDineInNew.setVisibility(View.GONE);
        }

        MessageEvent.post("NEW_ORDER_FLAG", takeawayNewOrderCount + dineInNewOrderCount);
    }

    @OnClick({R.id.iv_scan_qrcode, R.id.iv_history_order, R.id.tab_takeaway, R.id.tab_dine_in, R.id.ll_manual_accept, R.id.ll_auto_accept})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_history_order:
                startActivity(new Intent(getContext(), HistoryOrderActivity.class));
                break;
            case R.id.tab_takeaway:
                switchTakeawayDineIn(0);
                break;
            case R.id.tab_dine_in:
                switchTakeawayDineIn(1);
                break;
            case R.id.ll_manual_accept:
            case R.id.ll_auto_accept:
                // Both accept layouts open the same dialog, which starts from whichever layout is
                // visible now. In the callback, the layouts must change before
                // updateAutoAcceptOrderState, because that call reads llAutoAccept's visibility to
                // choose what to send.
                AcceptOrderStatusDialog dialog = new AcceptOrderStatusDialog(getContext(), llAutoAccept.getVisibility() == View.VISIBLE,
                        isAutoAccept -> {
                            llAutoAccept.setVisibility(isAutoAccept ? View.VISIBLE : View.GONE);
                            llManualAccept.setVisibility(isAutoAccept ? View.GONE : View.VISIBLE);
                            updateFragmentAutoAccept(isAutoAccept);
                            updateAutoAcceptOrderState();
                        });
                dialog.showPopupWindow();
                break;
            case R.id.iv_scan_qrcode:
                if (getActivity() != null) {
                    // Starts the scanner from the activity, so the result with SCAN_REQUEST_CODE
                    // is delivered to the activity.
                    GoodCaptureActivity.startActivityForResult(getActivity(), SCAN_REQUEST_CODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread and dispatches on the event string; unmatched strings, including
     * this class's own sticky "UpdateDineInStoreInfo", are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        switch (str) {
            case FcmServiceUtil.EVENTBUS_ORDER_CANCEL:
            case FcmServiceUtil.EVENTBUS_NEW_ORDER:
                // A new or cancelled order from push refetches the takeaway counts after a 100L
                // delay.
                ThreadUtil.startTask(OrderFragment.this::fetchBadge, 100L);
                break;
            case "UpdateStoreInfo":
                // A store info change updates the name and rechecks dine-in, which may rebuild the
                // dine-in pager.
                updateData();
                getCodeOrderStoreInfo();
                break;
            case OrderSubFragment.EVENTBUS_REFRESH_COUNT:
                ThreadUtil.startTask(OrderFragment.this::fetchBadge, 1L);
                break;
            case FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER:
                // A dine-in push refreshes only the dine-in unread count, not the takeaway badges.
                ThreadUtil.startTask(OrderFragment.this::getDineInOrderUnReadCount, 100L);
                break;
            default:
                break;
        }
    }

    private void fetchBadge() {
        OrderLoader.getInstance().countOrders(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<PendingOrdersDTO>() {
                    @Override
                    public void onSuccess(BaseResponse<PendingOrdersDTO> response) {
                        PendingOrdersDTO pendingOrdersDTO = response.getData();
                        if (pendingOrdersDTO == null) {
                            return;
                        }

                        // Index i maps to the counts in tab order: new, booking, processing,
                        // prepared, applying. Each child gets its tab's server count, and the cast
                        // assumes every takeaway page is an OrderSubFragment.
                        if (takeawayFragments != null && !takeawayFragments.isEmpty()) {
                            for (int i = 0; i < takeawayFragments.size(); i++) {
                                int storeCount = 0;
                                if (i == 0) {
                                    storeCount = pendingOrdersDTO.getNewCount();
                                } else if (i == 1) {
                                    storeCount = pendingOrdersDTO.getBookingCount();
                                } else if (i == 2) {
                                    storeCount = pendingOrdersDTO.getProcessingCount();
                                } else if (i == 3) {
                                    storeCount = pendingOrdersDTO.getPreparedCount();
                                } else if (i == 4) {
                                    storeCount = pendingOrdersDTO.getApplyingCount();
                                }
                                ((OrderSubFragment) takeawayFragments.get(i)).setStoreLastCount(storeCount);
                            }
                        }

                        // The processing count fills the Badge's pending slot, which
                        // onBadgeUpdated places on the preparing tab.
                        Badge badge = new Badge(pendingOrdersDTO.getNewCount(), pendingOrdersDTO.getBookingCount(), pendingOrdersDTO.getProcessingCount(),
                                pendingOrdersDTO.getPreparedCount(), pendingOrdersDTO.getApplyingCount());
                        onBadgeUpdated(badge);
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        // On failure, a sticky event asks the sub-fragments to fall back to cached
                        // data.
                        EventBus.getDefault().postSticky(OrderSubFragment.EVENTBUS_REFRESH_BY_CACHE);
                    }
                }));
    }

    private void getDineInOrderUnReadCount() {
        DataLoader.getInstance().getDineInOrderUnReadCount(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber(mDisposable, new CustomSubscriber.Listener<Integer>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        Integer unReadCount = response.getData();
                        // A missing count leaves the dine-in badges unchanged.
                        if (unReadCount == null) {
                            return;
                        }

                        onDineInOrderBadgeUnReadCountUpdated(unReadCount);
                    }
                }));
    }

    private void queryAutoAcceptOrderState() {
        DataLoader.getInstance().queryAutoAcceptOrderState(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber(mDisposable, new CustomSubscriber.Listener<AutoAcceptOrderStateBean>() {
                    @Override
                    public void onSuccess(BaseResponse<AutoAcceptOrderStateBean> response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        AutoAcceptOrderStateBean autoAcceptOrderStateBean = response.getData();
                        // "10" means auto-accept; any other value, or a null state, shows manual
                        // accept.
                        boolean isAutoAccept = "10".equals(autoAcceptOrderStateBean.getAutoAcceptOrderState());
                        llAutoAccept.setVisibility(isAutoAccept ? View.VISIBLE : View.GONE);
                        llManualAccept.setVisibility(isAutoAccept ? View.GONE : View.VISIBLE);
                        updateFragmentAutoAccept(isAutoAccept);
                    }
                }));
    }

    /**
     * Only the first takeaway fragment, the new-order list, is told the mode; both guards make
     * this a no-op before setup or after onDestroy clears the list.
     */
    private void updateFragmentAutoAccept(boolean isAutoAccept) {
        if (takeawayFragments == null) {
            return;
        }
        if (takeawayFragments.size() <= 0) {
            return;
        }
        ((OrderSubFragment) takeawayFragments.get(0)).setAutoAccept(isAutoAccept);
    }

    private void updateAutoAcceptOrderState() {
        DataLoader.getInstance()
                .updateAutoAcceptOrderState(llAutoAccept.getVisibility() == View.VISIBLE ? "10" : "20", StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber(mDisposable, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                }));
    }

    private void doConnPrinter() {
        // Without a saved printer MAC address no connection is tried, and the connected flag stays
        // as it was.
        String macAddress = PrintUtil.getDeviceMacAddress();
        if (TextUtils.isEmpty(macAddress) || getActivity() == null) {
            return;
        }

        try {
            ConnUtil.doConn(getActivity(), macAddress, new ConnUtil.ConnCallBack() {
                @Override
                public void before() {
                    if (getActivity() != null) {
                        // The loading dialog is created only while attached; closeDialog in
                        // after() receives whatever loadingDialog holds then.
                        loadingDialog = DialogUtil.createLoadingDialog(getActivity());
                    }
                }

                @Override
                public void doConnBackground() {

                }

                @Override
                public void after(boolean isOpen) {
                    DialogUtil.closeDialog(loadingDialog);
                    // The connection result is stored in the shared static flag, so other printing
                    // code can read it.
                    PrintUtil.isPrinterConnected = isOpen;
                }
            });
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the five-minute polling, which is not tied to mDisposable.
        if (mQueryStateDispose != null) {
            mQueryStateDispose.dispose();
        }

        // Emptying the lists makes later callbacks skip their fragment work, because fetchBadge
        // and updateFragmentAutoAccept both check for an empty list.
        if (takeawayFragments != null) {
            takeawayFragments.clear();
        }

        if (dineInFragments != null) {
            dineInFragments.clear();
        }

        ThreadUtil.onCleard();
        EventBus.getDefault().unregister(this);
    }
}
