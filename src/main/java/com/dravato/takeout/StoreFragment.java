/*
 * Renders a store owner's home screen: a status header built from the global StoreInfoModel,
 * today's takeaway and dine-in turnover and order counts, a horizontally paged strip of nine
 * management shortcuts with badge counts and page dots, and a banner chosen by city and language.
 * Each DataLoader request writes its result straight into views or into mManageBeanList, whose
 * item positions are shared by the click switch and every badge updater. EventBus events (String
 * keys, message counts and emergency beans) trigger targeted reloads, and the pull-to-refresh
 * listener repeats the full set of requests.
 */
package com.dravato.takeout;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dravato.takeout.Util.AppUtil;
import com.dravato.takeout.Util.ButtonUtils;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.common.PhoneTitleEnum;
import com.dravato.takeout.module.common.SystemConfigBean;
import com.dravato.takeout.module.mine.activity.MineMessageActivity;
import com.dravato.takeout.module.share.StoreShareActivity;
import com.dravato.takeout.module.store.activity.BusinessDataActivity;
import com.dravato.takeout.module.store.activity.DeliveryInformationActivity;
import com.dravato.takeout.module.store.activity.HistoryOrderActivity;
import com.dravato.takeout.module.store.activity.PurchaseFinanceActivity;
import com.dravato.takeout.module.store.activity.StoreEvaluationActivity;
import com.dravato.takeout.module.store.activity.StoreFinanceActivity;
import com.dravato.takeout.module.store.activity.StoreListActivity;
import com.dravato.takeout.module.store.activity.StoreWorkTimeActivity;
import com.dravato.takeout.module.store.activity.commodity.CommodityManagerActivity;
import com.dravato.takeout.module.store.activity.dine_in.DineInProductActivity;
import com.dravato.takeout.module.store.activity.dine_in.DineInSettingActivity;
import com.dravato.takeout.module.store.activity.market.MarketManageActivity;
import com.dravato.takeout.module.store.adapter.ManageAdapter;
import com.dravato.takeout.module.store.adapter.StoreManageAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.BannerBean;
import com.dravato.takeout.module.store.bean.BusinessStaticModel;
import com.dravato.takeout.module.store.bean.DineInDailyDataBean;
import com.dravato.takeout.module.store.bean.EvaluationBean;
import com.dravato.takeout.module.store.bean.ManageBean;
import com.dravato.takeout.module.store.bean.StoreEmergencyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.UrlBean;
import com.dravato.takeout.module.store.view.StoreStatusDialog;
import com.dravato.takeout.widget.ImageNetAdapter;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.scheduler.CustException;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.google.gson.reflect.TypeToken;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * The inflated view is cached in a field, so a second onCreateView on the same instance reuses it
 * without binding again, while the EventBus registration lasts from onCreateView until onDestroy.
 */
public class StoreFragment extends BaseFragment {
    /**
     * Plain String keys posted on EventBus and matched with equals in onEvent, each choosing which
     * badge counts to reload; the fields are static and not final, so a reassignment anywhere
     * changes what onEvent matches.
     */
    public static String EVENTBUS_REFRESH_COUNT_ALL = "refreshCountAll";
    public static String EVENTBUS_REFRESH_COUNT_EVALUATION = "refreshCountEvaluation";
    public static String EVENTBUS_REFRESH_COUNT_ACTIVITY = "refreshCountActivity";
    public static String EVENTBUS_REFRESH_COUNT_ITEM_REVIEW = "refreshCountItemReview";

    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.ll_resting)
    LinearLayout llResting;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.tv_enable_label)
    TextView tvEnableLabel;
    @BindView(R.id.tv_disable_label)
    TextView tvDisableLabel;
    @BindView(R.id.tv_start_business)
    TextView tvStartBusiness;
    @BindView(R.id.igv_start_business)
    LottieAnimationView igvStartBusiness;
    @BindView(R.id.tv_today_turnover)
    TextView tvTodayTurnover;
    @BindView(R.id.tv_today_order)
    TextView tvTodayOrder;
    @BindView(R.id.rc_manage)
    RecyclerView rvManage;
    @BindView(R.id.cl_bind_tg)
    LinearLayoutCompat cl_bind_tg;
    @BindView(R.id.ll_manage_dot)
    LinearLayoutCompat llManageDot;

    @BindView(R.id.rl_takeaway)
    RelativeLayout rlTakeaway;
    @BindView(R.id.rl_dine_in)
    RelativeLayout rlDineIn;
    @BindView(R.id.ll_dine_in_content)
    LinearLayout llDineInContent;

    @BindView(R.id.tv_dine_in_today_turnover)
    TextView tvDineInTodayTurnover;
    @BindView(R.id.tv_dine_in_today_order)
    TextView tvDineInTodayOrder;

    @BindView(R.id.rc_dine_in_manage)
    RecyclerView rvDineInManage;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Package-private so ReviewCountObserver can set the badge of item 0 and redraw; both stay
     * null until initData() builds them, which onStoreEmergencyEvent checks before touching the
     * list.
     */
    StoreManageAdapter mStoreManageAdapter;
    List<ManageBean> mManageBeanList;

    /**
     * Built only by initDineInData, when an UpdateDineInStoreInfo event finds dine-in switched on;
     * each such event replaces both the list and the adapter.
     */
    private ManageAdapter mDineInManageAdapter;
    private List<ManageBean> mDineInManageBeanList;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cl_banner_parent)
    ConstraintLayout cl_banner_parent;

    /**
     * Inflated once in onCreateView and handed back on later calls for the same fragment instance.
     */
    private View view;
    private Intent intent;
    /**
     * Kept so onDestroy can cancel a loading dialog still showing from updateStoreInfo; each call
     * to updateStoreInfo replaces it.
     */
    private Dialog loadingDialog;

    /**
     * Store status codes compared against getStoreStatus().getCode() in initData to pick the open
     * or resting header, and sent as the new status by clickOpen and clickRest.
     */
    private final String OPERATE_CODE = "M001";
    private final String REST_CODE = "M002";

    /**
     * Filled from the merchant_app_goods_route config value in getSystemConfig; it stays empty
     * until that response arrives, and item 8 of the strip passes whatever value it holds at tap
     * time.
     */
    private String storeWholesaleRouth = "";

    /**
     * Kept so onDestroy can dismiss a status dialog that is still open.
     */
    private StoreStatusDialog storeStatusDialog;

    /**
     * Halves of the activity badge: loadActivityData fills each from its own request and
     * refreshActivityCount shows their sum on item 2, so the badge is complete only after both
     * responses have arrived.
     */
    private int mCountPlatformActivity = 0;
    private int mCountStoreActivity = 0;

    /**
     * Last emergency bean from the sticky event; it sets the alert on the delivery item at index 5
     * and is handed to DeliveryInformationActivity when that item is tapped.
     */
    private StoreEmergencyBean storeEmergencyBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check lets the same inflated hierarchy and ButterKnife binding be reused if the
        // fragment's view is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_store, container, false);
            ButterKnife.bind(this, view);
        }

        // isRegistered guards against a second register call, which EventBus rejects, when
        // onCreateView runs again before onDestroy. Because the subscribers are sticky,
        // registering here delivers the last posted events at once, before onViewCreated builds
        // the list; onStoreEmergencyEvent therefore only stores its bean, and initData applies it
        // when it creates the delivery item.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView sets the takeaway tab and the refresh listener before initData builds the strip
        // and starts the first requests.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Type 0 selects the takeaway tab and hides the dine-in panel, which is the starting
        // state.
        setStoreType(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String storeNo = StoreInfoModel.getmInstance().getStoreNo();
                storeIdForStoreModelInfo(storeNo);
                // Today's date in the device's default time zone, used as both start and end;
                // statistics widens it to cover the whole day.
                String currentDay = new DateTime().toString("yyyy-MM-dd");
                statistics(storeNo, currentDay, currentDay);
                refreshCount();
                getDineInDailyData();
            }
        });
        // Pull-up loading is turned off, which leaves pull-down refresh as the only gesture.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Fetches store info for the given store number, replaces the global StoreInfoModel with it
     * and redraws the header through initData(StoreInfoModel). It is called on first load, on
     * every resume, on a pull refresh, on the deliveryModel event and after a status change in
     * updateStoreInfo.
     */
    private void storeIdForStoreModelInfo(String id) {
        DataLoader.getInstance().storeIdInfo(id).subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<StoreInfoModel>() {
            @Override
            public void onSuccess(BaseResponse<StoreInfoModel> response) {
                StoreInfoModel data = response.getData();
                // When the fragment is detached, the callback returns before touching any view or
                // the global model.
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                if (data != null) {
                    // A null data field leaves the previous global model and header in place.
                    StoreInfoModel.setmInstance(data);
                    initData(StoreInfoModel.getmInstance());
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the spinner is stopped and the error text is shown as a centered
                // toast.
                refreshLayout.finishRefresh();
                ToastUtils.showCenterToast(getContext(), msg);
            }
        }));
    }

    /**
     * Redraws the status header from the given model. The open, resting, leave, start-business and
     * disabled-label views are hidden first, and the branches below reveal only the ones that fit
     * the current state, so a repeat call does not leave views from an earlier state visible.
     */
    private void initData(StoreInfoModel storeInfoModel) {
        // Only a master operator can switch stores: the name becomes enabled with a 2dp-padded
        // icon on its left, and tapping it opens the store list in onClick. Other operator types
        // get a disabled name with no icon.
        if ("master".equals(GlobalVarUtils.INSTANCE.getOperatorType())) {
            tvStoreName.setEnabled(true);
            Drawable nav_up = getResources().getDrawable(R.mipmap.ic_more_black);
            // Compound drawables need bounds before setCompoundDrawables; here the bounds are the
            // drawable's minimum size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvStoreName.setCompoundDrawables(nav_up, null, null, null);
            tvStoreName.setCompoundDrawablePadding(DpPxUtil.dip2px(getContext(), 2));
        } else {
            tvStoreName.setEnabled(false);
            tvStoreName.setCompoundDrawables(null, null, null, null);
            tvStoreName.setCompoundDrawablePadding(DpPxUtil.dip2px(getContext(), 0));
        }

        tvStoreName.setText(storeInfoModel.getStoreName().getLocaleName());

        tvStartBusiness.setVisibility(View.GONE);
        igvStartBusiness.setVisibility(View.GONE);
        // The start-business animation is paused while hidden and is resumed only in the preparing
        // branch below.
        igvStartBusiness.pauseAnimation();

        llOpen.setVisibility(View.GONE);
        llResting.setVisibility(View.GONE);

        tvLeave.setVisibility(View.GONE);

        tvDisableLabel.setVisibility(View.INVISIBLE);

        // The bind prompt shows only for an unbound store, and in that case the robot URL is
        // fetched and cached for the prompt's click handler.
        cl_bind_tg.setVisibility(storeInfoModel.isBindTg() ? View.GONE : View.VISIBLE);
        if (!storeInfoModel.isBindTg()) {
            getTgRobotUrl();
        }

        // With no status, the whole block is skipped and the header keeps every status view
        // hidden.
        if (storeInfoModel.getStatus() != null) {
            if (StoreInfoModel.ENABLE.equals(storeInfoModel.getStatus().getCode())) {
                // For an enabled store, the storeStatus code chooses the header: OPERATE_CODE
                // shows the open block, REST_CODE the resting block, and any other code the leave
                // label with the stop text.
                if (OPERATE_CODE.equals(storeInfoModel.getStoreStatus().getCode())) {
                    llOpen.setVisibility(View.VISIBLE);
                    // A change time of 0 means none is scheduled: the label text is not set, and
                    // the visibility block below hides the label.
                    if (storeInfoModel.getNextStatusChangeTime() != 0) {
                        DateTime dateTime = new DateTime().withMillis(storeInfoModel.getNextStatusChangeTime());
                        // isCloseTime picks both the wording and how much of the time is shown.
                        // When true, the change time is formatted as dd/MM/yyyy HH:mm inside
                        // will_rest; when false, only HH:mm is shown inside
                        // will_automatically_rest. The millis are read in the device's default
                        // time zone.
                        String time = storeInfoModel.isCloseTime() ? String.format(getString(R.string.will_rest), dateTime.toString("dd/MM/yyyy HH:mm")) : String.format(getString(R.string.will_automatically_rest), dateTime.toString("HH:mm"));
                        tvEnableLabel.setText(time);
                    }
                } else if (REST_CODE.equals(storeInfoModel.getStoreStatus().getCode())) {
                    llResting.setVisibility(View.VISIBLE);
                    if (storeInfoModel.getNextStatusChangeTime() != 0) {
                        DateTime dateTime = new DateTime().withMillis(storeInfoModel.getNextStatusChangeTime());
                        // Same choice for a resting store: the full date and time inside
                        // will_open, or just HH:mm inside will_automatically_open, both written to
                        // the same enable label.
                        String time = storeInfoModel.isCloseTime() ? String.format(getString(R.string.will_open), dateTime.toString("dd/MM/yyyy HH:mm")) : String.format(getString(R.string.will_automatically_open), dateTime.toString("HH:mm"));
                        tvEnableLabel.setText(time);
                    }
                } else {
                    tvLeave.setVisibility(View.VISIBLE);
                    tvLeave.setText(getString(R.string.stop));
                }
            } else {
                // A preparing store shows the start-business button, its animation and the tip
                // only for audit code A003; any other audit code shows the stop label instead.
                if (StoreInfoModel.PREPARING.equals(storeInfoModel.getStatus().getCode())) {
                    if ("A003".equals(storeInfoModel.getAuditStatus().getCode())) {
                        tvStartBusiness.setVisibility(View.VISIBLE);
                        igvStartBusiness.setVisibility(View.VISIBLE);
                        igvStartBusiness.resumeAnimation();
                        tvDisableLabel.setText(getString(R.string.start_bussiness_tip));
                        tvDisableLabel.setVisibility(View.VISIBLE);
                    } else {
                        tvLeave.setVisibility(View.VISIBLE);
                        tvLeave.setText(getString(R.string.stop));
                    }
                } else {
                    // Any status other than enabled or preparing shows the leave view, with the
                    // store_closed text in the disabled label.
                    tvLeave.setVisibility(View.VISIBLE);
                    tvDisableLabel.setText(getString(R.string.store_closed));
                    tvDisableLabel.setVisibility(View.VISIBLE);
                }
            }
            // The enable label is visible only for an enabled store with a scheduled change;
            // INVISIBLE rather than GONE keeps its space in the layout.
            if (StoreInfoModel.ENABLE.equals(storeInfoModel.getStatus().getCode())) {
                if (storeInfoModel.getNextStatusChangeTime() != 0) {
                    tvEnableLabel.setVisibility(View.VISIBLE);
                } else {
                    tvEnableLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                tvEnableLabel.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after every header redraw, so each store info response also reloads the banner and
        // the wholesale route.
        getSystemConfig();
    }

    /**
     * First load after the view exists: starts the store info, statistics and dine-in requests,
     * then builds the nine-item strip. The item order is a contract: the click switch uses
     * positions 0 to 8, ReviewCountObserver writes item 0, refreshEvaluationUnread item 1,
     * refreshActivityCount item 2 and onStoreEmergencyEvent item 5, so moving an item means
     * updating all of them.
     */
    private void initData() {
        StoreInfoModel mInstance = StoreInfoModel.getmInstance();
        storeIdForStoreModelInfo(mInstance.getStoreNo());

        String currentDay = new DateTime().toString("yyyy-MM-dd");
        statistics(mInstance.getStoreNo(), currentDay, currentDay);
        getDineInDailyData();

        mManageBeanList = new ArrayList<>();

        ManageBean commodity = new ManageBean();
        commodity.setBg(R.drawable.item_manage_item);
        commodity.setName(getResources().getString(R.string.store_commodity));
        mManageBeanList.add(commodity);

        ManageBean evaluation = new ManageBean();
        evaluation.setBg(R.drawable.item_manage_evaluation);
        evaluation.setName(getResources().getString(R.string.store_evaluation_title));
        mManageBeanList.add(evaluation);

        ManageBean activity = new ManageBean();
        activity.setBg(R.drawable.item_manage_activity);
        activity.setName(getResources().getString(R.string.store_activity_title));
        mManageBeanList.add(activity);

        ManageBean finance = new ManageBean();
        finance.setBg(R.drawable.item_manage_finance);
        finance.setName(getResources().getString(R.string.finance));
        mManageBeanList.add(finance);

        ManageBean workTime = new ManageBean();
        workTime.setBg(R.drawable.item_manage_worktime);
        workTime.setName(getResources().getString(R.string.store_worktime));
        mManageBeanList.add(workTime);

        ManageBean delivery = new ManageBean();
        delivery.setBg(R.drawable.item_manage_delivery);
        // An emergency bean may already have arrived as a sticky event during EventBus
        // registration; when it has, the delivery item starts with that bean's alert flag.
        if (this.storeEmergencyBean != null) {
            delivery.setAlert(this.storeEmergencyBean.isEmergency());
        }
        delivery.setName(getResources().getString(R.string.store_delivery));
        mManageBeanList.add(delivery);

        ManageBean history = new ManageBean();
        history.setBg(R.drawable.item_manage_historical);
        history.setName(getResources().getString(R.string.store_history));
        mManageBeanList.add(history);

        ManageBean share = new ManageBean();
        share.setBg(R.drawable.item_manage_share);
        share.setName(getResources().getString(R.string.store_promotion));
        mManageBeanList.add(share);

        ManageBean wholesale = new ManageBean();
        wholesale.setBg(R.drawable.item_manage_wholesale);
        wholesale.setName(getResources().getString(R.string.store_wholesale));
        mManageBeanList.add(wholesale);

        mStoreManageAdapter = new StoreManageAdapter(mManageBeanList);
        rvManage.setAdapter(mStoreManageAdapter);
        rvManage.setHasFixedSize(true);
        rvManage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Runs only after mManageBeanList and mStoreManageAdapter exist, because every badge
        // callback indexes the list and notifies the adapter.
        refreshCount();

        // One dot per item (nine here), with the first selected to match the starting page.
        addManagerDot(mStoreManageAdapter.getItemCount());

        // PagerSnapHelper settles the strip on one item after a fling; the scroll listener below
        // then decides the final page and keeps the dots in step.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvManage);

        mStoreManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (position) {
                case 0: {
                    startActivity(new Intent(getContext(), CommodityManagerActivity.class));
                    break;
                }
                case 1: {
                    startActivity(new Intent(getContext(), StoreEvaluationActivity.class));
                    break;
                }
                case 2: {
                    startActivity(new Intent(getContext(), MarketManageActivity.class));
                    break;
                }
                case 3: {
                    // The finance item opens a different screen for purchase stores, read from the
                    // global model at tap time.
                    if (StoreInfoModel.getmInstance().isPurchaseStore()) {
                        startActivity(new Intent(getContext(), PurchaseFinanceActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), StoreFinanceActivity.class));
                    }
                    break;
                }
                case 4: {
                    startActivity(new Intent(getContext(), StoreWorkTimeActivity.class));
                    break;
                }
                case 5: {
                    DeliveryInformationActivity.startActivity(getContext(), this.storeEmergencyBean);
                    break;
                }
                case 6: {
                    startActivity(new Intent(getContext(), HistoryOrderActivity.class));
                    break;
                }
                case 7: {
                    startActivity(new Intent(getContext(), StoreShareActivity.class));
                    break;
                }
                case 8: {
                    // Uses the wholesale route as currently held; it is still the empty string if
                    // getSystemConfig has not answered yet.
                    AppUtil.toWownowApp(getContext(), this.storeWholesaleRouth);
                    break;
                }
            }
        });

        rvManage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Once scrolling stops, the remaining distance to the snap view decides the page.
                // The ratio is the horizontal distance divided by the item width: with a 300px
                // item, 180px left gives 0.6 and moves to pos + 1, while 90px gives 0.3 and
                // settles on pos. Math.abs ignores direction, so a ratio above one half of either
                // sign moves to pos + 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvManage.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    View snapView = pagerSnapHelper.findSnapView(layoutManager);
                    int pos = layoutManager.getPosition(snapView);
                    int[] distance = pagerSnapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
                    // Both values stay 0 for a vertical layout manager, so the ratio test fails
                    // and the strip settles on the snap view.
                    float moveX = 0, ratioX = 0;
                    if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                        moveX = distance[0];
                        ratioX = moveX * 1f / snapView.getWidth();
                    }
                    // Past half an item away from the snap point counts as the next page
                    boolean hasMove = (Math.abs(ratioX) > 0.5f);
                    if (hasMove) {
                        pos++;
                        rvManage.smoothScrollToPosition(pos);
                    } else {
                        rvManage.smoothScrollToPosition(pos);

                    }
                    // The dots follow the final position chosen above.
                    managerDotPageSelected(pos);
                }
            }
        });
    }

    /**
     * Builds the two-item dine-in grid in four columns, with products at position 0 and settings
     * at 1; the position numbers in the click switch must match the add order.
     */
    private void initDineInData() {
        mDineInManageBeanList = new ArrayList<>();

        ManageBean commodity = new ManageBean();
        commodity.setBg(R.drawable.item_manage_item);
        commodity.setName(getResources().getString(R.string.store_commodity));
        mDineInManageBeanList.add(commodity);

        ManageBean setting = new ManageBean();
        setting.setBg(R.drawable.item_dine_in_setting);
        setting.setName(getResources().getString(R.string.setting));
        mDineInManageBeanList.add(setting);

        mDineInManageAdapter = new ManageAdapter(mDineInManageBeanList);
        mDineInManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (position) {
                case 0: {
                    startActivity(new Intent(getContext(), DineInProductActivity.class));
                    break;
                }
                case 1: {
                    startActivity(new Intent(getContext(), DineInSettingActivity.class));
                    break;
                }
            }
        });

        rvDineInManage.setAdapter(mDineInManageAdapter);
        rvDineInManage.setHasFixedSize(true);
        rvDineInManage.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    /**
     * Loads today's takeaway turnover and order count. Dates come in as yyyy-MM-dd and
     * DateUtils.date2TimeStamp turns them into timestamps spanning the whole day, the start at
     * 00:00:00 and the end at 23:59:59; a null or empty date is passed on unchanged.
     */
    void statistics(String storeNo, String startDate, String endDate) {
        if (startDate != null && !startDate.equals("")) {
            startDate = DateUtils.date2TimeStamp(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        }
        if (endDate != null && !endDate.equals("")) {
            endDate = DateUtils.date2TimeStamp(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }

        // A plain Observer hands its Disposable to accept, as ReviewCountObserver does. Errors and
        // completion are ignored, so a failure leaves the previous figures on screen.
        DataLoader.getInstance().statistics(storeNo, startDate, endDate).subscribe(new Observer<BaseResponse<BusinessStaticModel>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                accept(d);
            }

            @Override
            public void onNext(@NonNull BaseResponse<BusinessStaticModel> stringBaseResponse) {
                // Null data also leaves the previous figures in place.
                if (stringBaseResponse.getData() == null) {
                    return;
                }
                BusinessStaticModel businessStaticModel = stringBaseResponse.getData();
                tvTodayTurnover.setText(StringUtil.convertAmountToHump(businessStaticModel.getTurnOver().getAmount(), 14));
                tvTodayOrder.setText(StringUtil.convertToInt(businessStaticModel.getOrderCount()));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Appends dotSize round dots to llManageDot. Each dot is 6dp square with 3dp margins on each
     * side and a corner radius equal to its size. The drawable is colored by selected state,
     * blue_main when selected and black_color_three_level otherwise, so managerDotPageSelected
     * only has to toggle setSelected.
     */
    private void addManagerDot(int dotSize) {
        int dotSz = DpPxUtil.dip2px(getContext(), 6);
        int margin = DpPxUtil.dip2px(getContext(), 3);
        for (int i = 0; i < dotSize; i++) {
            ImageView ivDot = new ImageView(getContext());
            DrawableCreator.Builder creator = new DrawableCreator.Builder();
            creator.setSelectedSolidColor(getResources().getColor(R.color.blue_main),
                    getResources().getColor(R.color.black_color_three_level));
            creator.setCornersRadius(dotSz);
            ivDot.setImageDrawable(creator.build());
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(dotSz, dotSz);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            ivDot.setLayoutParams(layoutParams);
            // Only the first dot starts selected, matching the strip's first page.
            if (i == 0) {
                ivDot.setSelected(true);
            }
            llManageDot.addView(ivDot);
        }
    }

    /**
     * Selects the dot whose index equals pos and clears every other dot.
     */
    private void managerDotPageSelected(int pos) {
        int dotSize = llManageDot.getChildCount();
        for (int i = 0; i < dotSize; i++) {
            llManageDot.getChildAt(i).setSelected(i == pos);
        }
    }

    private void toWownowApp() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("superapp://wownow/route?url=" + storeWholesaleRouth));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent launchIntentForPackage = MyApplication.getInstance().getPackageManager().getLaunchIntentForPackage("com.android.vending");
                launchIntentForPackage.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                launchIntentForPackage.setData(Uri.parse("market://details?id=com.chaos.superapp"));
                startActivity(launchIntentForPackage);
            } catch (Exception ex) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.chaos.superapp");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.showCenterToast(getString(R.string.no_browser));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        storeIdForStoreModelInfo(StoreInfoModel.getmInstance().getStoreNo());
        refreshCount();
    }

    /**
     * Sticky and run on the main thread, so the last String posted is delivered again on
     * registration. deliveryModel reloads store info; UpdateStoreInfo resets to the takeaway tab
     * and starts a pull refresh; the count keys reload all badges or a single one;
     * UpdateDineInStoreInfo shows or hides the two tabs by the saved dine_in_open_status flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("deliveryModel")) {
            storeIdForStoreModelInfo(StoreInfoModel.getmInstance().getStoreNo());
        } else if (msg.equals("UpdateStoreInfo")) {
            setStoreType(0);
            // autoRefresh runs the refresh listener set in initView, so all screen data reloads.
            refreshLayout.autoRefresh();
        } else if (EVENTBUS_REFRESH_COUNT_ALL.equals(msg)) {
            refreshCount();
        } else if (EVENTBUS_REFRESH_COUNT_ACTIVITY.equals(msg)) {
            loadActivityData();
        } else if (EVENTBUS_REFRESH_COUNT_EVALUATION.equals(msg)) {
            refreshEvaluationUnread();
        } else if (EVENTBUS_REFRESH_COUNT_ITEM_REVIEW.equals(msg)) {
            checkReviewCount(DataLoader.REVIEWSTATUS_REJECTED, DataLoader.REVIEWSTATUS_REVIEWING);
        } else if (msg.equals("UpdateDineInStoreInfo")) {
            // When dine-in is on, both tabs show and the dine-in grid is rebuilt; when it is off,
            // both tabs are hidden.
            if (SpUtil.getInstance().getBool("dine_in_open_status")) {
                rlTakeaway.setVisibility(View.VISIBLE);
                rlDineIn.setVisibility(View.VISIBLE);
                initDineInData();
            } else {
                rlTakeaway.setVisibility(View.GONE);
                rlDineIn.setVisibility(View.GONE);
            }
        }
    }

    private void checkReviewCount(String... status) {
    }

    /**
     * Loads today's dine-in turnover and order count into the dine-in panel. It is called on first
     * load, on each pull refresh and on each switch to the dine-in tab. A null response or data
     * keeps the previous text, and errors go to CustomSubscriber's own onError.
     */
    private void getDineInDailyData() {
        DataLoader.getInstance().getDineInDailyData("", "").subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<DineInDailyDataBean>() {

            @Override
            public void onSuccess(BaseResponse<DineInDailyDataBean> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                DineInDailyDataBean data = response.getData();
                tvDineInTodayTurnover.setText(StringUtil.convertAmountToHump(data.getOrdersAmount().getAmount(), 14));
                tvDineInTodayOrder.setText(data.getOrderCount());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }));
    }

    /**
     * Shows the unread message badge from station_letter_count events. The params are cast to int,
     * so they must be an Integer. Zero hides the badge, and anything above 99 is capped: 150 gives
     * 99+, while 7 gives 7.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("station_letter_count".equals(messageEvent.getEventName())) {
            int count = (int) messageEvent.getParams();
            if (count != 0) {
                tvUnreadMsg.setVisibility(View.VISIBLE);
                if (count > 99) {
                    tvUnreadMsg.setText("99+");
                } else {
                    tvUnreadMsg.setText(count + "");
                }
            } else {
                tvUnreadMsg.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStoreEmergencyEvent(StoreEmergencyBean msg) {
        // The bean is stored even before the strip exists; initData applies it when it creates the
        // delivery item, and later events update item 5 directly.
        this.storeEmergencyBean = msg;
        if (this.storeEmergencyBean != null) {
            if (this.mManageBeanList != null) {
                this.mManageBeanList.get(5).setAlert(this.storeEmergencyBean.isEmergency());
                mStoreManageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A single handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.iv_message, R.id.cl_statistics, R.id.ll_open, R.id.ll_resting, R.id.tv_leave, R.id.tv_enable_label, R.id.tv_disable_label,
         R.id.tv_start_business, R.id.cl_bind_tg, R.id.rl_dine_in, R.id.rl_takeaway, R.id.tv_unread_msg, R.id.tv_store_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store_name: {
                // Fast repeated taps on the store name are dropped, so the store list opens only
                // once.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                StoreListActivity.showStoreListDialog(getActivity(), StoreInfoModel.getmInstance().getMerchantNo());
                break;
            }
            case R.id.iv_message:
            case R.id.tv_unread_msg: {
                intent = new Intent(getContext(), MineMessageActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.cl_statistics: {
                BusinessDataActivity.startActivity(getContext());
                break;
            }
            case R.id.ll_open:
            case R.id.ll_resting: {
                // The dialog learns whether the store is open from the open block's visibility;
                // choice 0 calls clickOpen and any other choice calls clickRest.
                storeStatusDialog = new StoreStatusDialog(getContext(), llOpen.getVisibility() == View.VISIBLE, index -> {
                    if (index == 0) {
                        clickOpen();
                    } else {
                        clickRest();
                    }
                });
                storeStatusDialog.showPopupWindow();
                break;
            }
            case R.id.cl_bind_tg: {
                // This is the URL cached by getTgRobotUrl; an empty value, as after a response
                // without one, shows data_empty instead of calling PhoneUtil.startTelegram.
                String tgRobotUrl = (String) SharedPreferencesUtil.getData("store_tg_url", "");
                if (TextUtils.isEmpty(tgRobotUrl)) {
                    ToastUtils.showCenterToast(getString(R.string.data_empty));
                    return;
                }

                PhoneUtil.startTelegram(getActivity(), tgRobotUrl);
                break;
            }
            case R.id.rl_takeaway: {
                setStoreType(0);
                break;
            }
            case R.id.rl_dine_in: {
                setStoreType(1);
                break;
            }
            case R.id.tv_enable_label: {
                intent = new Intent(getContext(), StoreWorkTimeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_start_business: {
                // Starting business needs confirmation; only the right button calls startBusiness.
                DialogUtil.showDialog(getContext(),
                        getString(R.string.confirm_start_business),
                        "", getString(R.string.public_cancel),
                        getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                startBusiness();
                            }
                        });
                break;
            }
        }
    }

    /**
     * Type 0 selects takeaway and hides the dine-in panel; any other value selects dine-in, shows
     * the panel and reloads its daily figures each time.
     */
    private void setStoreType(int type) {
        if (type == 0) {
            rlTakeaway.setSelected(true);
            rlDineIn.setSelected(false);
            llDineInContent.setVisibility(View.GONE);
        } else {
            rlTakeaway.setSelected(false);
            rlDineIn.setSelected(true);
            llDineInContent.setVisibility(View.VISIBLE);

            getDineInDailyData();
        }
    }

    /**
     * Asks the server to start business for the current store. On response code 00000, autoRefresh
     * reloads the screen so the header is redrawn from fresh store info; other codes change
     * nothing here.
     */
    private void startBusiness() {
        DataLoader.getInstance().startBusiness(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("00000".equals(response.getRspCd())) {
                    refreshLayout.autoRefresh();
                }
            }
        }));
    }

    /**
     * Opens the store, deciding whether the stored closing window is kept or cleared.
     */
    private void clickOpen() {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        long inputStartTimestamp = 0;
        long inputEndTimestamp = 0;
        boolean hasClosingStarted = false;

        if (storeInfoModel != null) {
            long currentTimestamp = System.currentTimeMillis();

            inputStartTimestamp = storeInfoModel.getCloseStartTime();
            inputEndTimestamp = storeInfoModel.getCloseEndTime();

            // With start 1000, end 5000 and now 2000, the window has begun, so 0 and 0 are sent;
            // with now 500, it is sent unchanged as 1000 and 5000. If either time is 0, or the
            // global model is null, the values go through as read (zeros in the null case).
            if (inputStartTimestamp != 0 && inputEndTimestamp != 0 && currentTimestamp > inputStartTimestamp) {
                hasClosingStarted = true;
            }
        }
        // Once the scheduled closing has begun, opening clears the closing period
        if (hasClosingStarted) {
            updateStoreInfo(OPERATE_CODE, 0, 0);
        } else {
            updateStoreInfo(OPERATE_CODE, inputStartTimestamp, inputEndTimestamp);
        }
    }

    /**
     * Rests the store and sends the stored closing window unchanged, or zeros when the global
     * model is null.
     */
    private void clickRest() {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        long inputStartTimestamp = 0;
        long inputEndTimestamp = 0;

        if (storeInfoModel != null) {
            inputStartTimestamp = storeInfoModel.getCloseStartTime();
            inputEndTimestamp = storeInfoModel.getCloseEndTime();
        }
        updateStoreInfo(REST_CODE, inputStartTimestamp, inputEndTimestamp);
    }

    /**
     * Sends the new status and closing window while a loading dialog shows. Response code 00000
     * reloads store info so the header reflects the change. Errors close the dialog; a
     * CustException with code ME089 opens the storeStatusError dialog, and any other error shows
     * its message.
     */
    private void updateStoreInfo(String status, long inputStartTimestamp, long inputEndTimestamp) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().updateStoreState(StoreInfoModel.getmInstance().getStoreNo(), status, inputStartTimestamp, inputEndTimestamp).subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                DialogUtil.closeDialog(loadingDialog);
                if ("00000".equals(response.getRspCd())) {
                    storeIdForStoreModelInfo(StoreInfoModel.getmInstance().getStoreNo());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                DialogUtil.closeDialog(loadingDialog);
                if ((t instanceof CustException) && "ME089".equals(((CustException) t).getCode())) {
                    storeStatusError();
                } else {
                    ToastUtils.showCenterToast(getContext(), t.getMessage());
                }
            }
        }));
    }

    /**
     * Dialog for the ME089 error. Its left button calls the store's Bdcontact number through
     * PhoneUtil, or shows data_empty when the model or number is missing; the right button closes
     * it.
     */
    private void storeStatusError() {
        DialogUtil.showDialog(getActivity(),
                getString(R.string.overdue_duty_msg), getString(R.string.contact_bg),
                getString(R.string.close), true, new DialogUtil.DialogImpl() {
                    @Override
                    public void onLeft() {
                        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
                        if (storeInfoModel == null || TextUtils.isEmpty(storeInfoModel.getBdcontact())) {
                            ToastUtils.showCenterToast(getString(R.string.data_empty));
                            return;
                        }
                        PhoneUtil.callPhone(getActivity(), PhoneTitleEnum.BD, storeInfoModel.getBdcontact());
                    }
                });
    }

    /**
     * Reloads the evaluation unread badge on item 1. The num string is parsed, so "4" shows 4, and
     * null data sets 0; a num that is not an integer makes Integer.parseInt throw
     * NumberFormatException inside the callback.
     */
    private void refreshEvaluationUnread() {
        DataLoader.getInstance().evaluationUnread(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<EvaluationBean>() {
            @Override
            public void onSuccess(BaseResponse<EvaluationBean> response) {
                if (response.getData() != null) {
                    String num = response.getData().getNum();
                    mManageBeanList.get(1).setNewCount(Integer.parseInt(num));
                } else {
                    mManageBeanList.get(1).setNewCount(0);
                }
                mStoreManageAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Starts two independent requests, one for store activities and one for platform activities,
     * and sums the num field of each list, skipping null or empty values: nums 2, empty and 3 give
     * 5. The store total goes to slot 1 and the platform total to slot 2 of refreshActivityCount,
     * and the responses may arrive in either order.
     */
    private void loadActivityData() {
        DataLoader.getInstance().activityStoreList(StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo()).subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<List<ActivityBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<ActivityBean>> response) {
                int count = 0;

                if (response.getData() != null) {
                    List<ActivityBean> activityList = response.getData();
                    if (activityList != null && !activityList.isEmpty()) {
                        for (ActivityBean activity : activityList) {
                            String num = activity.getNum();
                            if (num == null || num.isEmpty()) {
                                continue;
                            }
                            count += Integer.parseInt(num);
                        }
                    }
                }
                refreshActivityCount(1, count);
            }
        }));

        DataLoader.getInstance().activityPlatformList(StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo()).subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<List<ActivityBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<ActivityBean>> response) {
                int count = 0;

                if (response.getData() != null) {
                    List<ActivityBean> activityList = response.getData();
                    if (activityList != null && !activityList.isEmpty()) {
                        for (ActivityBean activity : activityList) {
                            String num = activity.getNum();
                            if (num == null || num.isEmpty()) {
                                continue;
                            }
                            count += Integer.parseInt(num);
                        }
                    }
                }
                refreshActivityCount(2, count);
            }
        }));
    }

    /**
     * Stores the total for its slot (1 for store, 2 for platform) and shows their sum on item 2;
     * any other index changes no slot. With store 5 and platform 3 the badge becomes 8, and if it
     * already reads 8 the adapter is not notified.
     */
    private void refreshActivityCount(int index, int count) {
        switch (index) {
            case 1: {
                mCountStoreActivity = count;
                break;
            }
            case 2: {
                mCountPlatformActivity = count;
                break;
            }
        }

        if (mManageBeanList.get(2).getNewCount() == mCountStoreActivity + mCountPlatformActivity) {
            return;
        }

        mManageBeanList.get(2).setNewCount(mCountStoreActivity + mCountPlatformActivity);
        mStoreManageAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the evaluation and activity badges, after calling checkReviewCount with the rejected
     * and reviewing statuses.
     */
    private void refreshCount() {
        checkReviewCount(DataLoader.REVIEWSTATUS_REJECTED, DataLoader.REVIEWSTATUS_REVIEWING);
        refreshEvaluationUnread();
        loadActivityData();
    }

    /**
     * Caches the robot URL for the bind prompt. The cache is cleared first so that a response
     * without a URL does not leave an older one behind; a non-empty URL is then stored. A failed
     * request hides the prompt.
     */
    private void getTgRobotUrl() {
        DataLoader.getInstance().queryStoreRobotUrl(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<UrlBean>() {
            @Override
            public void onSuccess(BaseResponse<UrlBean> response) {
                SharedPreferencesUtil.putData("store_tg_url", "");
                if (response.getData() != null) {
                    UrlBean data = response.getData();
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        SharedPreferencesUtil.putData("store_tg_url", data.getUrl());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                cl_bind_tg.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Requests both config keys in one comma-separated call. The goods route value becomes
     * storeWholesaleRouth, and the banner value, a JSON list, is parsed and passed to initBanner.
     * Missing entries leave the earlier state, and errors are ignored.
     */
    private void getSystemConfig() {
        DataLoader.getInstance().findSystemConfigs(
                "merchant_app_banner,merchant_app_goods_route"
        ).subscribe(new Observer<BaseResponse<SystemConfigBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                accept(d);
            }

            @Override
            public void onNext(@NonNull BaseResponse<SystemConfigBean> stringBaseResponse) {
                if (stringBaseResponse.getData() == null) {
                    return;
                }

                if (stringBaseResponse.getData().getMerchant_app_goods_route() != null) {
                    storeWholesaleRouth = stringBaseResponse.getData().getMerchant_app_goods_route().getValue();
                }

                if (stringBaseResponse.getData().getMerchant_app_banner() != null) {
                    String bannerStr = stringBaseResponse.getData().getMerchant_app_banner().getValue();
                    // The anonymous TypeToken subclass keeps the generic List<BannerBean> type for
                    // Gson, which a plain class literal would lose to erasure.
                    List<BannerBean> bannerBeanList = GsonUtil.fromJson(bannerStr, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    initBanner(bannerBeanList);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the banner for the store's city in the user's language. A detached fragment or an
     * empty list returns without changing the banner's visibility.
     */
    private void initBanner(List<BannerBean> bannerBeanList) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        if (bannerBeanList == null || bannerBeanList.isEmpty()) {
            return;
        }

        String city = StoreInfoModel.getmInstance().getCityCode();

        List<BannerBean.BannerDTO> bannerDTOList = null;

        // City codes match case-insensitively, so abc matches ABC, and the loop does not stop
        // early, so the last matching entry wins. Language en takes the enUS list, zh the zhCN
        // list, and any other language the kmKH list.
        for (int i = 0; i < bannerBeanList.size(); i++) {
            BannerBean bannerBean = bannerBeanList.get(i);
            if (!TextUtils.isEmpty(city) && city.toUpperCase().equals(bannerBean.getCity().toUpperCase())) {
                String lanStr = LanguageUtils.getUserLanguage();
                if ("en".equals(lanStr)) {
                    bannerDTOList = bannerBean.getEnUS();
                } else if ("zh".equals(lanStr)) {
                    bannerDTOList = bannerBean.getZhCN();
                } else {
                    bannerDTOList = bannerBean.getKmKH();
                }
            }
        }

        // No matching city, or an empty list for the language, hides the whole banner area.
        if (bannerDTOList == null || bannerDTOList.isEmpty()) {
            cl_banner_parent.setVisibility(View.GONE);
            return;
        }

        ArrayList<ImageNetAdapter.BannerBean> bannerList = new ArrayList<>();

        for (int i = 0; i < bannerDTOList.size(); i++) {
            // Each entry keeps its photo and link for ImageNetAdapter.
            bannerList.add(new ImageNetAdapter.BannerBean(bannerDTOList.get(i).getPhoto(), bannerDTOList.get(i).getLink()));
        }

        cl_banner_parent.setVisibility(View.VISIBLE);
        banner.setAdapter(new ImageNetAdapter(getActivity(), bannerList));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.white);
        banner.setIndicatorNormalColorRes(R.color.black);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(6)));
        // Ties the banner to this fragment's lifecycle through the banner library's lifecycle
        // observer.
        banner.addBannerLifecycleObserver(this);
    }

    /**
     * Dismisses any dialog still open so none outlives the fragment, then ends the EventBus
     * registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (storeStatusDialog != null) {
            storeStatusDialog.dismiss();
            storeStatusDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
