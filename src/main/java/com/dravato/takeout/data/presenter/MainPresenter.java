/*
 * Drives the main screen's lifecycle for its activity and starts the app's background links once
 * the user is signed in. On create it sends the user to the login screen if no store number is
 * saved or the saved login flag is off. Otherwise it registers the activity with EventBus,
 * refreshes remote config, and handles the launching intent as a notification and as a deep link.
 * The first resume makes one-time requests and registers a broadcast receiver. Every resume
 * re-registers push, order polling, keep-alive and the Hello connection, and rechecks the unread
 * message count and emergency state. Results go out through EventBus or MessageEvent, shared
 * preferences and the StoreInfoModel singleton, and onDestory undoes the registrations.
 */
package com.dravato.takeout.data.presenter;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dravato.takeout.LaunchActivity;
import com.dravato.takeout.MainActivity;
import com.dravato.takeout.MyApplication;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.ActivityMonitoringUtil;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.FirebaseHelper;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.MockUtils;
import com.dravato.takeout.Util.MsgPollingUtil;
import com.dravato.takeout.Util.OrderMessageUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.RegisterTokenUtils;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.SpeechHelper;
import com.dravato.takeout.Util.SystemUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.common.PhoneTitleEnum;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.activity.OrderDetailArrivedActivity;
import com.dravato.takeout.module.home.activity.dineinorderdetail.DineInOrderDetailActivity;
import com.dravato.takeout.module.home.bean.MerchantConfigBean;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;
import com.dravato.takeout.module.mine.activity.MineMessageSubActivity;
import com.dravato.takeout.module.mine.api.MessageLoader;
import com.dravato.takeout.module.mine.bean.AppVersionModel;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.printer.MyBleBridge;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.activity.ActivityStoreDetailActivity;
import com.dravato.takeout.module.store.activity.BankInfoActivity;
import com.dravato.takeout.module.store.activity.HistoryOrderActivity;
import com.dravato.takeout.module.store.activity.WithdrawDetailActivity;
import com.dravato.takeout.module.store.bean.PlatformPhoneBean;
import com.dravato.takeout.module.store.bean.StoreEmergencyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.StoreEmergencyDialog;
import com.dravato.takeout.service.InnerServiceManager;
import com.dravato.takeout.service.PushUtil;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.bean.MessageBean;
import com.chaos.rpc.utils.AppUtil;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.chaos.rpc.utils.NotificationDownloadHelper;
import com.google.gson.Gson;
import com.lk.push.WNHelloClient;
import com.lk.push.callback.WNSignCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no strong reference to the activity: every method re-reads the weak reference and returns
 * when it has been collected. The public methods ending in Ex are entry points that only delegate
 * to private methods of the same name without the suffix.
 */
public class MainPresenter implements IMainPresenter {
    /**
     * Weak, so pending network callbacks don't keep a finished activity in memory; each method
     * reads it once into a local and checks for null before use.
     */
    private final WeakReference<MainActivity> mReference;
    /**
     * Supplied by the owner and never cleared here. Every CustomSubscriber receives it, and
     * queryPlatformPhone adds its Disposable to it directly, so the owner can cancel all pending
     * requests together.
     */
    private final CompositeDisposable mDisposables;
    private Dialog loadingDialog;
    /**
     * Kept so findStoreIsEmergency can avoid stacking a second dialog over a visible one, and so
     * onDestory can dismiss it.
     */
    private StoreEmergencyDialog mStoreEmergencyDialog;
    /**
     * Starts false and becomes true on the first onResume, so the guarded block runs once per
     * presenter instance, not on every return to the screen.
     */
    private boolean isFirstResume;
    /**
     * Stays null until the first onResume registers it; onDestory checks for null so it never
     * unregisters a receiver that was not registered.
     */
    private ActivityMonitoringUtil.MonitoringReceiver monitoringReceiver;

    /**
     * Only stores its arguments; no work happens until onCreate.
     */
    public MainPresenter(MainActivity activity, CompositeDisposable disposables) {
        mReference = new WeakReference<>(activity);
        mDisposables = disposables;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        MainActivity activity = mReference.get();
        if (activity == null) {
            return;
        }

        // True means the user must log in, either because no store number is saved or because the
        // login flag is off.
        boolean flag = checkStoreInfo();
        if (flag) {
            //未获取到门店编号
            activity.startActivity(new Intent(activity, LoginAndRegisterActivity.class));
            // The return after finish skips EventBus registration and intent handling for an
            // activity that is closing.
            activity.finish();
            return;
        }

        // Registers the activity, not the presenter, so the activity's own subscriber methods get
        // events; onDestory unregisters it.
        EventBus.getDefault().register(activity);
        //更新远程配置并拉取远程配置
        FirebaseHelper.getInstance().refreshRemoteData(activity, R.xml.remote_config_defaults);
        // The bridge instance is built for its constructor's effects and is not stored.
        new MyBleBridge(activity);
        // The launch intent goes through the same two steps as onNewIntent, in the same order:
        // notification extras first, then URI routing.
        handleNotification(activity.getIntent());
        //页面路由校验
        pageRouteCheck(activity.getIntent());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        MainActivity activity = mReference.get();
        if (activity == null) {
            return;
        }

        if (!isFirstResume) {
            isFirstResume = true;
            //更新弹窗
            versionRequest();
            queryPlatformPhone();
            queryMerchantConfig();

            // Starts the local mock server only when the saved URL state is "mock", which defaults
            // to "sit" when nothing is saved, and when the server is not already running.
            if ("mock".equals(SharedPreferencesUtil.getData("URLState", "sit")) && !MockUtils.getStatus()){
                MockUtils.startServer();
            }
            handlePOSVolume();

            // Runs inside the one-time block because onDestory unregisters the receiver only once;
            // registering on every resume would leave extra registrations behind.
            registerMonitor(activity);
        }

        //注册推送并创建通知渠道
        registerNotification(activity);

        //订单轮询监听
        MsgPollingUtil.getInstance().registerOrderReceiver(activity);

        // Called on each resume, together with the push, polling and Hello steps above and below,
        // so they are restored whenever the screen comes back.
        InnerServiceManager.startKeepAliveWithIdle(activity);

        //连接Hello推送
        checkHelloConnect();

        //检测站内信数量
        checkMessageCount();
        //查询门店是否处于紧急闭店/恢复营业
        findStoreIsEmergency();

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestory() {
        // Dialogs are dismissed and their fields cleared before the activity check, so they close
        // even after the activity reference has been collected.
        if (mStoreEmergencyDialog != null) {
            mStoreEmergencyDialog.dismiss();
            mStoreEmergencyDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MainActivity activity = mReference.get();
        // Unregistering needs the activity, so when it has already been collected these receivers
        // and the EventBus subscription are left as they are.
        if (activity != null) {
            EventBus.getDefault().unregister(activity);
            //移除订单轮询广播的监听
            MsgPollingUtil.getInstance().unregisterOrderReceiver(activity);
            if (monitoringReceiver != null) {
                activity.unregisterReceiver(monitoringReceiver);
            }
        }
    }

    private void registerMonitor(MainActivity mainActivity) {
        // Listens only for the monitoring action broadcast; the receiver is kept in a field so it
        // can be unregistered on destroy.
        monitoringReceiver = new ActivityMonitoringUtil.MonitoringReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityMonitoringUtil.MonitoringReceiver.ACTION_MONITOR);
        mainActivity.registerReceiver(monitoringReceiver, filter);
    }

    /**
     * Returns true when login is needed. With no model or an empty store number it returns true at
     * once; otherwise it returns the inverse of the saved "isLogin" flag, which counts as false
     * when never saved. For example, a model with a store number but no saved flag still returns
     * true.
     */
    private boolean checkStoreInfo() {
        StoreInfoModel model = StoreInfoModel.getmInstance();
        if (model == null || TextUtils.isEmpty(model.getStoreNo())) {
            return true;
        }
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        return !isLogin;

    }


    /**
     * Public wrapper so the activity can trigger the activity report.
     */
    @Override
    public void reportMerchantActivityEx() {
        reportMerchantActivity();
    }


    /**
     * 门店活动上报
     */
    private void reportMerchantActivity() {
        // Sends the store number, the device serial, the printer connection flag as it is at call
        // time, and the printer MAC address; the success callback does nothing with the response.
        if (StoreInfoModel.getmInstance() == null) return;
        String sn = SystemUtil.getSN();
        String deviceMacAddress = PrintUtil.getDeviceMacAddress();
        DataLoader.getInstance().reportMerchantRecord(StoreInfoModel.getmInstance().getStoreNo(),
                sn, PrintUtil.isPrinterConnected, deviceMacAddress)
                .subscribe(new CustomSubscriber<Object>(
                        mDisposables,
                        new CustomSubscriber.Listener<Object>() {
                            @Override
                            public void onSuccess(BaseResponse<Object> t) {
                            }
                        }));
    }

    /**
     * 校验uri，由外部app直接跳转到内部页面
     *
     * @param intent
     */
    private void pageRouteCheck(Intent intent) {
        handleDeepLink(intent);

        Uri data = intent.getData();

        if (data != null) {
            String totalUri = data.toString();
            String scheme = data.getScheme();
            String path = data.getPath();

            LogUtils.d("onNewIntent", "totalUri:" + totalUri +"---scheme:"+scheme+"---path:"+path);

            // A URI without a path can't match either route, so it is ignored.
            if (TextUtils.isEmpty(path)){
                return;
            }
            if ("/route".equals(path)) {
                // The url parameter is used exactly as getQueryParameter decodes it, once, unlike
                // routePath in handleDeepLink.
                String url = data.getQueryParameter("url");
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                LogUtils.d("onNewIntent", "url:" + url);
                pageRouteUrlCheck(url, data);
            }
        }
    }

    /**
     * Handles the "/routePath" form. Its routePath parameter is decoded again after
     * getQueryParameter's own decoding, so it may arrive encoded twice.
     */
    private void handleDeepLink(Intent intent) {
        Uri data = intent.getData();

        if (data != null) {
            String totalUri = data.toString();
            String scheme = data.getScheme();
            String path = data.getPath();

            LogUtils.d("onNewIntent", "totalUri:" + totalUri +"---scheme:"+scheme+"---path:"+path);

            if (TextUtils.isEmpty(path)){
                return;
            }

            if ("/routePath".equals(path)) {
                String routePath = data.getQueryParameter("routePath");
                if (TextUtils.isEmpty(routePath)) {
                    return;
                }
                String subUrl = Uri.decode(routePath);
                LogUtils.d("handleDeepLink", "subUrl:" + subUrl);
                pageRouteUrlCheck(subUrl, data);
            }
        }
    }

    /**
     * Acts only when the inner URI's scheme is exactly "Takeaway" (a case-sensitive match) and its
     * host is "storePage"; any other scheme or host is ignored without error.
     */
    private void pageRouteUrlCheck(String subUrl, Uri uri) {
        Uri parseUri1 = Uri.parse(subUrl.trim());
        String scheme1 = parseUri1.getScheme();
        String host1 = parseUri1.getHost();
        String path1 = parseUri1.getPath();

        LogUtils.d("onNewIntent", "scheme1:" + scheme1 +"---host:"+host1+"---path1:"+path1);

        if (TextUtils.isEmpty(scheme1)) {
            return;
        }
        if ("Takeaway".equals(scheme1)) {
            if (TextUtils.isEmpty(host1)) {
                return;
            }
            if ("storePage".equals(host1)) {
                Uri parsUri2 = Uri.parse(subUrl);
                // tgid is read from the inner route URI, while robotId comes from the outer intent
                // URI, so the two values are carried in different layers of the link.
                String tgId = parsUri2.getQueryParameter("tgid");
                String robotId = uri.getQueryParameter("robotId");
                LogUtils.d("onNewIntent", "tgid:" + tgId +"---robotId:"+robotId);
                bindTg(tgId, robotId);
            }
        }
    }

    /**
     * Needs a store model and a live activity. Missing tgid or robotId values arrive here as null
     * and are sent as they are.
     */
    private void bindTg(String tgid, String robotId) {
        if (StoreInfoModel.getmInstance() == null) return;
        MainActivity activity = mReference.get();
        if (activity == null) {
            return;
        }
        DataLoader.getInstance().bindStoreTg(StoreInfoModel.getmInstance().getStoreNo(),
                tgid, robotId).subscribe(new CustomSubscriber<Object>(
                mDisposables,
                new CustomSubscriber.Listener<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> t) {
                        // On success the store tab is selected and the bind-status refresh event
                        // carries true, so the profile page can update without another request.
                        MessageEvent.post("HOME_BOTTOM_SELECTED_STORE", "");
                        MessageEvent.post("REFRESH_ME_PAGE_TG_BIND_STATUS", true);
                    }
                    @Override
                    public void onError(String message) {
                        // Server or network failures show the error message as a centered toast;
                        // nothing is retried.
                        ToastUtils.showCenterToast(message);
                    }
                }
        ));
    }

    private void handlePOSVolume() {
        MainActivity activity = mReference.get();
        if (activity == null) {
            return;
        }
    }

    /**
     * Runs on every resume. A failure to register the device token is caught and printed, so
     * channel setup still runs.
     */
    private void registerNotification(MainActivity mainActivity) {

        try {
            RegisterTokenUtils.registerDeviceToken(mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationManager manager = (NotificationManager) mainActivity.getSystemService(mainActivity.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; on older versions the sound and
        // settings come from each notification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and name are fixed strings. Android keeps a channel's sound once it
            // is created, so later calls with the same id don't change the sound set here.
            NotificationChannel channel = new NotificationChannel("WOWNOW Notification",
                    "WOWNOW Notification", NotificationManager.IMPORTANCE_DEFAULT);
            // The sound is the new_order raw resource, addressed through an android.resource URI
            // built from this app's package name.
            channel.setSound(Uri.parse("android.resource://" + mainActivity.getPackageName() + "/" + R.raw.new_order),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Uses the same order as onCreate, so a reused activity handles a new notification or link the
     * same way a new launch would.
     */
    @Override
    public void onNewIntent(Intent intent) {
        handleNotificationEx(intent);
        pageRouteCheck(intent);
    }

    /**
     * Public wrapper so the activity can pass an intent to the notification handling.
     */
    @Override
    public void handleNotificationEx(Intent intent) {
        handleNotification(intent);
    }

    /**
     * Maps a notification's template number to a screen. Click statistics are recorded before the
     * exit checks, so a click counts even when no screen opens.
     */
    private void handleNotification(Intent intent) {
        MainActivity mainActivity = mReference.get();
        if (mainActivity == null) {
            return;
        }
        if (intent.hasExtra("bizId")) {
            String id = intent.getStringExtra("bizId");
            if (id != null && !id.isEmpty()) {
                // 统计一下是否点击
                PushUtil.statistics_click(id);
            }
        }

        // Only the presence of this extra matters; its value is never read.
        if (intent.hasExtra("fromSaveService")) {
            return;
        }
        // Without an active login no order or store screen is opened, though the click has already
        // been recorded above.
        if (!LoginLoader.Companion.getInstance().isLogin()) {
            return;
        }
        String businessType = intent.getStringExtra("templateNo");

        LogUtils.d("handleNotification", "businessType:" + businessType);

        // The first branch whose constant contains the template number wins, so the order of
        // branches decides the result if a template matches more than one group.
        if (businessType != null && !"".equals(businessType)) {
            if (FcmServiceUtil.MESSAGE_EXTRA_NEW_ORDER.contains(businessType) || FcmServiceUtil.MESSAGE_EXTRA_SPEED_ORDER.contains(businessType)
                    || FcmServiceUtil.MESSAGE_EXTRA_PURCHASE_ORDER.contains(businessType)) {
                // 外卖订单详情
                startOrderDetailActivity(intent.getStringExtra("orderNo"));
            } else if (FcmServiceUtil.MESSAGE_EXTRA_CANCEL_APPLING.contains(businessType)
                    || FcmServiceUtil.MESSAGE_EXTRA_REFUND_APPLING.contains(businessType)) {
                // 外卖订单取消
                EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_ORDER_CANCEL);
                // The cancel event is posted before the detail screen opens, so listeners can
                // refresh their lists while the user views the order.
                startOrderDetailActivity(intent.getStringExtra("orderNo"));
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_SASA.contains(businessType) || FcmServiceUtil.MESSAGE_EXTRA_ORDER_COMPLETE_BY_PLATFORM.contains(businessType)
                    || FcmServiceUtil.MESSAGE_EXTRA_ORDER_AGREE_BY_PLATFORM.contains(businessType)) {
                // 订单处理中
                EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_ORDER_PROCESS);
                startOrderDetailActivity(intent.getStringExtra("orderNo"));
            } else if (FcmServiceUtil.MESSAGE_EXTRA_CANCEL_ORDER_BYPLATFORM.contains(businessType) || FcmServiceUtil.MESSAGE_EXTRA_PLATFORM_CANCEL_ORDER.contains(businessType)
                    || FcmServiceUtil.MESSAGE_EXTRA_ORDER_CANCELLED.contains(businessType)) {
                // 跳转到已送达页面
                MessageEvent.post("HOME_BOTTOM_SELECTED_STORE", "");
                // The history list opens even without an order number; the arrived-order detail
                // opens on top of it only when the number is present.
                mainActivity.startActivity(new Intent(mainActivity, HistoryOrderActivity.class));
                String orderNo = null;
                if (intent.hasExtra("orderNo")) {
                    orderNo = intent.getStringExtra("orderNo");
                }
                if (orderNo != null && !"".equals(orderNo)) {
                    OrderDetailArrivedActivity.startActivity(mainActivity, orderNo);
                }
            } else if (FcmServiceUtil.MESSAGE_EXTRA_MARKETING.contains(businessType)) {
                // 门店活动管理
                String orderNo = intent.getStringExtra("orderNo");
                // The orderNo extra is passed on as the identifier for the store activity screen
                // in manage mode.
                if (orderNo != null && !"".equals(orderNo)) {
                    ActivityStoreDetailActivity.startActivity(mainActivity, null,
                            ActivityStoreDetailActivity.TYPE_MANAGE, orderNo);
                }
            } else if (FcmServiceUtil.MESSAGE_EXTRA_WITHDRAW_COMPLETE.contains(businessType)) {
                // 提现详情
                String orderNo = intent.getStringExtra("orderNo");
                // TextUtils.isEmpty treats null and "" alike here, the same as the two-part check
                // used in the branches above.
                if (!TextUtils.isEmpty(orderNo)) {
                    WithdrawDetailActivity.startActivity(mainActivity, orderNo);
                }

            } else if (FcmServiceUtil.MESSAGE_EXTRA_BANK_INFO.contains(businessType)) {
                // 银行卡信息
                BankInfoActivity.startActivity(mainActivity, 0);
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_CANCEL.contains(businessType)) {
                startOrderDetailActivity(intent.getStringExtra("orderNo"));
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_NOT_PREPARED.contains(businessType)) {
                startOrderDetailActivity(intent.getStringExtra("orderNo"));
            } else if (FcmServiceUtil.MESSAGE_EXTRA_AUTO_ACCEPT_ORDER.contains(businessType)) {
                startOrderDetailActivity(intent.getStringExtra("orderNo"));
            } else if (FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_NEW_ORDER.contains(businessType) || FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_ACCEPT.contains(businessType)
                    || FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_COMPLETED.contains(businessType) || FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_PLATFORM_CANCEL.contains(businessType)
                    || FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_CUSTOMER_CANCEL.contains(businessType) || FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_CANCEL.contains(businessType)) {
                // 堂食订单详情
                String orderNo = intent.getStringExtra("orderNo");
                // The dine-in detail opens even when orderNo is missing; the extra is then null.
                Intent detailIntent = new Intent(mainActivity, DineInOrderDetailActivity.class);
                detailIntent.putExtra("orderNo", orderNo);
                mainActivity.startActivity(detailIntent);
            } else if (FcmServiceUtil.MESSAGE_EXTRA_STORE_OVERDUE_DUTY.contains(businessType)) {
                // 账单逾期
                DialogUtil.showDialog(mainActivity, mainActivity.getString(R.string.overdue_duty_msg)
                        , mainActivity.getString(R.string.contact_bg), mainActivity.getString(R.string.close),
                        true, new DialogUtil.DialogImpl() {
                            @Override
                            public void onLeft() {
                                // 跳转发起联系
                                StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
                                // The left button dials the store's bdcontact number when the
                                // model has one; otherwise it shows a toast.
                                if (storeInfoModel != null && !TextUtils.isEmpty(storeInfoModel.getBdcontact())) {
                                    PhoneUtil.callPhone(mainActivity, PhoneTitleEnum.BD, storeInfoModel.getBdcontact());
                                } else {
                                    ToastUtils.showCenterToast(mainActivity.getString(R.string.data_empty));
                                }
                            }
                        });
            } else if (FcmServiceUtil.MESSAGE_EXTRA_STORE_NOT_ACTIVITY.contains(businessType)) {
                // 无需跳转
            } else if (FcmServiceUtil.MESSAGE_EXTRA_SUSPENSION_PLAN.contains(businessType)
                    || FcmServiceUtil.MESSAGE_EXTRA_HOLIDAY_PLAN.contains(businessType)) {
                // 挂起或者假期计划
                String orderStr = intent.getStringExtra("orderNo");
                LogUtils.d("handleNotification", "orderNo:" + orderStr);
                // Uses the fixed "WOW_10" type with whatever orderNo extra came with the
                // notification, which can be null.
                MineMessageSubActivity.startActivity(mainActivity, "WOW_10", orderStr);
            } else {
                // Any template not matched above only switches to the home tab.
                MessageEvent.post("HOME_BOTTOM_SELECTED_HOME", "");
            }
        }
    }

    private void updateStoreRest(MainActivity mainActivity) {
        StoreInfoModel model = StoreInfoModel.getmInstance();
        if (model == null) return;
        loadingDialog = DialogUtil.createLoadingDialog(mainActivity);
        long startVal = model.getCloseStartTime();
        long endValue = model.getCloseEndTime();
        DataLoader.getInstance().updateStoreState(model.getStoreNo(),
                "M002",
                startVal, endValue)
                .subscribe(new CustomSubscriber<String>(
                        mDisposables,
                        new CustomSubscriber.Listener<String>() {
                            @Override
                            public void onSuccess(BaseResponse<String> t) {
                                DialogUtil.closeDialog(loadingDialog);
                                if ("00000".equals(t.getRspCd())) {
                                    // 刷新门店数据
                                    updateStoreInfo(model.getStoreNo());
                                }
                            }

                            @Override
                            public void onError(String message) {
                                DialogUtil.closeDialog(loadingDialog);
                                ToastUtils.showCenterToast(mainActivity, message);
                            }
                        }));
    }

    /**
     * Re-fetches the current store. The singleton is replaced only when the response carries data,
     * so an empty response keeps the old model.
     */
    @Override
    public void updateStoreInfoEx() {
        StoreInfoModel model = StoreInfoModel.getmInstance();
        if (model == null) return;
        updateStoreInfo(model.getStoreNo());
    }

    private void updateStoreInfo(String storeNo) {
        DataLoader.getInstance().storeIdInfo(storeNo)
                .subscribe(new CustomSubscriber<StoreInfoModel>(
                        mDisposables, new CustomSubscriber.Listener<StoreInfoModel>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreInfoModel> t) {
                        StoreInfoModel model = t.getData();
                        if (model != null) {
                            StoreInfoModel.setmInstance(model);
                        }
                    }
                }));
    }

    /**
     * A null order number is passed to the detail screen unchanged; only a collected activity
     * stops the call.
     */
    private void startOrderDetailActivity(String orderNo) {
        MainActivity activity = mReference.get();
        if (activity == null) {
            return;
        }
        OrderDetailActivity.startActivity(activity, orderNo);
    }

    /**
     * Runs on every resume. When the Hello switch is off, it disconnects and signs out with 0 each
     * time. When the switch is on, it needs a login and a non-empty operator number. It then signs
     * in if a status exists and shows the client as not signed in; in every other case, including
     * a null status, it reconnects.
     */
    private void checkHelloConnect() {
        if (!MyApplication.helloSwitch()) {
            WNHelloClient.disConnect();
            WNHelloClient.signOut(0L);
        }else {
            if (!LoginLoader.Companion.getInstance().isLogin()) {
                return;
            }
            String operatorNo = GlobalVarUtils.INSTANCE.getOperatorNo();
            if (operatorNo.isEmpty()){
                return;
            }
            if (WNHelloClient.signInStatus() != null && !WNHelloClient.signInStatus().isSignIn()) {
                // The operator number is parsed as a long, so it has to be all digits for sign-in
                // to proceed.
                WNHelloClient.signIn(Long.parseLong(operatorNo), new WNSignCallBack() {
                    @Override
                    public void success(String userID) {
                        // The switch is checked again because it may have been turned off while
                        // sign-in was running; the token is then not registered.
                        if (!MyApplication.helloSwitch()) {
                            return;
                        }
                        if (userID != null && !userID.isEmpty()){
                            // Registers the returned user id as a "hello" device token, the same
                            // way as in the reconnect path below.
                            RegisterTokenUtils.registerDeviceToken("hello", userID, "1");
                        }
                    }

                    @Override
                    public void fail(String message) { }
                });
            }else {
                // The reconnect callback repeats the sign-in logic, so either path ends with the
                // token registered under the returned user id.
                WNHelloClient.reconnect(new WNSignCallBack() {
                    @Override
                    public void success(String userID) {
                        if (!MyApplication.helloSwitch()) {
                            return;
                        }
                        if (userID != null && !userID.isEmpty()){
                            RegisterTokenUtils.registerDeviceToken("hello", userID, "1");
                        }
                    }

                    @Override
                    public void fail(String message) { }
                });
            }
        }
    }

    /**
     * 检测站内信数量
     */
    private void checkMessageCount() {
        // Posts the unread count as a sticky event, so a subscriber that registers later still
        // gets the last value. The count is 0 when the response or its data is null; for example,
        // "3" posts 3.
        MessageLoader.getInstance().messageCount().subscribe(new CustomSubscriber<MessageBean>(
                mDisposables, new CustomSubscriber.Listener<MessageBean>() {
            @Override
            public void onSuccess(BaseResponse<MessageBean> t) {
                int num = 0;
                if (t != null && t.getData() != null) {
                    String numStr = t.getData().getUnRendNumber();
                    if (Integer.parseInt(numStr) != 0) {
                        num = Integer.parseInt(numStr);
                    }
                }
                MessageEvent.postSticky("station_letter_count", num);
            }
        }));
    }

    /**
     * Public wrapper so the activity can repeat the emergency check.
     */
    @Override
    public void findStoreIsEmergencyEx() {
        findStoreIsEmergency();
    }

    /**
     * 查询门店是否处于紧急闭店/恢复营业
     */
    private void findStoreIsEmergency() {

        if (StoreInfoModel.getmInstance() == null) return;
        final MainActivity activity = mReference.get();
        if (activity == null) return;
        DataLoader.getInstance().findStoreIsEmergency(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<StoreEmergencyBean>(
                mDisposables,
                new CustomSubscriber.Listener<StoreEmergencyBean>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreEmergencyBean> t) {
                        StoreEmergencyBean data = t.getData();
                        // The returned bean is posted as sticky before any dialog checks, so other
                        // screens get the state even when no dialog appears.
                        EventBus.getDefault().postSticky(data);
                        // The dialog is considered only when the store is in emergency and an
                        // announcement is present.
                        if (data != null && data.getDeliveryRangeAnnouncement() != null && data.isEmergency()) {
                            //从缓存中获取上次保存的门店状态
                            StoreEmergencyBean bean = new Gson().fromJson(SpUtil.getInstance().getString(StoreInfoModel.getmInstance().getStoreNo() + "LAST_STORE_EMERGENCY", ""), StoreEmergencyBean.class);
                            //若上次紧急开闭店状态时间与本次返回的状态时间一致，则不显示弹窗
                            if (bean != null && bean.getLastOpenEmergencyTime().equals(data.getLastOpenEmergencyTime())) {
                                return;
                            }
                            //显示中，不再重复添加
                            if (mStoreEmergencyDialog != null && mStoreEmergencyDialog.isVisible()) {
                                return;
                            }
                            // A new dialog instance is built each time, since a dismissed one is
                            // not reused.
                            mStoreEmergencyDialog = new StoreEmergencyDialog();
                            mStoreEmergencyDialog.setData(data, false);
                            mStoreEmergencyDialog.show(activity.getSupportFragmentManager(), "StoreEmergencyDialog");
                        }
                    }
                }
        ));
    }


    /**
     * Public wrapper so the activity can trigger the booked-order check.
     */
    @Override
    public void checkBookOrderEx() {
        checkBookOrder();
    }

    /**
     * Requests booked orders with the fixed arguments 60 and 10. Each order number missing from
     * the saved ORDERNO_LIST is added to it and queues one new-order voice prompt, so an order is
     * announced once across calls. For example, saved [A] with a response [A, B] saves B and
     * queues one prompt.
     */
    private void checkBookOrder() {
        MainActivity activity = mReference.get();
        if (activity == null) {
            return;
        }
        OrderLoader.getInstance().bookOrderShowList(StoreInfoModel.getmInstance().getStoreNo(), 60, 10).subscribe(new CustomSubscriber<>(
                mDisposables, new CustomSubscriber.Listener<BaseListData<OrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListData<OrderBean>> t) {
                List<OrderBean> orderList = t.getData().getList();
                if (orderList.size() > 0) {
                    // The saved list is read once before the loop and is not re-read after updates
                    // inside it.
                    List<String> orderNo = OrderMessageUtil.getMessage(OrderMessageUtil.ORDERNO_LIST);
                    for (int i = 0; i < orderList.size(); i++) {
                        String orderNoNew = orderList.get(i).getOrderNo();
                        if (orderNo == null || orderNo.isEmpty() || !orderNo.contains(orderNoNew)) {
                            LogUtils.d("checkBookOrder orderNo:" + orderNoNew + " not save");
                            OrderMessageUtil.updateMessage(OrderMessageUtil.ORDERNO_LIST, orderNoNew);
                            //添加一次语音播报
                            SpeechHelper.getInstance(activity).addSpeechBeans(SpeechHelper.VOICETYPE_ORDER_NEW);
                        } else {
                            LogUtils.d("checkBookOrder orderNo:" + orderNoNew + " had save");
                        }
                    }
                } else {
                    LogUtils.d("checkBookOrder orderList empty");
                }
            }

        }));
    }

    private void queryMerchantConfig() {
        // Requests the config entry by its fixed key; only the active record time from the
        // response is used.
        DataLoader.getInstance().queryMerchantConfig("merchant_app_active_record_time")
                .subscribe(new CustomSubscriber<MerchantConfigBean>(mDisposables, new CustomSubscriber.Listener<MerchantConfigBean>() {
            @Override
            public void onSuccess(BaseResponse<MerchantConfigBean> t) {
                if (t.getData() != null) {
                    String activeRecordTime = t.getData().getActiveRecordTime();
                    // A response without data leaves the previously set record time unchanged.
                    ActivityMonitoringUtil.getInstance().setRecordTime(activeRecordTime);
                }
            }
        }));
    }

    private void queryPlatformPhone() {
        // Uses a plain Observer instead of CustomSubscriber, so its Disposable is added to the
        // shared container by hand in onSubscribe.
        DataLoader.getInstance().platformPhone().subscribe(new Observer<BaseResponse<PlatformPhoneBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mDisposables != null) {
                    mDisposables.add(d);
                }
            }

            @Override
            public void onNext(BaseResponse<PlatformPhoneBean> t) {
                // The three platform numbers are saved under separate preference keys; a response
                // without data keeps the previously saved values.
                if (t.getData() != null) {
                    SharedPreferencesUtil.putData("platformPhoneCellCard", t.getData().getPlatformCellcard());
                    SharedPreferencesUtil.putData("platformPhoneMetfone", t.getData().getPlatformMetfone());
                    SharedPreferencesUtil.putData("platformPhoneSmart", t.getData().getPlatformSmart());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shows the update dialog whenever the response carries a model; no version comparison is made
     * in this method. The right button downloads the package with a progress notification, and
     * installation starts only when the download succeeds.
     */
    private void versionRequest() {
        final MainActivity mainActivity = mReference.get();
        if (mainActivity == null) {
            return;
        }
        DataLoader.getInstance().updateVersion().subscribe(new CustomSubscriber<AppVersionModel>(
                mDisposables,
                new CustomSubscriber.Listener<AppVersionModel>() {
                    @Override
                    public void onSuccess(BaseResponse<AppVersionModel> t) {
                        final AppVersionModel model = t.getData();
                        if (model != null) {
                            Intent intent = new Intent();
                            // This intent belongs to the download notification and points at
                            // LaunchActivity.
                            intent.setClass(mainActivity, LaunchActivity.class);
                            final NotificationDownloadHelper notifiDownloadHelper = new NotificationDownloadHelper(
                                    mainActivity, intent, R.drawable.ic_launcher_notification, R.string.appupdate_update);
                            String title = mainActivity.getResources()
                                    .getString(R.string.appupdate_title) + ":" + model.getPublicVersion();
                            DialogUtil.showDialog(mainActivity, title, model.getVersionInfo(),
                                    mainActivity.getString(R.string.public_cancel), mainActivity.getString(R.string.appupdate_update),
                                    new DialogUtil.DialogImpl() {
                                        @Override
                                        public void onRight() {
                                            AppUtil.downloadFileApk(model.getPackageLink(), mainActivity, new AppUtil.DownloadCallBack() {

                                                @Override
                                                public void onStart() {
                                                    // The notification is created only when the download
                                                    // starts, so the dialog alone shows nothing in the
                                                    // notification bar.
                                                    notifiDownloadHelper.create();
                                                    ToastUtils.showCenterToast(mainActivity, mainActivity.getResources()
                                                            .getString(R.string.download));
                                                }

                                                @Override
                                                public void isExits(String message) {

                                                }

                                                @Override
                                                public void onDownloading(int progress) {
                                                    // Each progress value goes straight to the
                                                    // notification; the value is also written to the
                                                    // debug log.
                                                    notifiDownloadHelper.updatePro(progress);
                                                    Log.d("downloadFileApk", "onDownloading" + progress);
                                                }

                                                @Override
                                                public void onSuc(String message) {
                                                    notifiDownloadHelper.cancel();
                                                    // The success message is passed as the package path
                                                    // to the installer after the progress notification
                                                    // is removed.
                                                    AppUtil.installApk(mainActivity, message);
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    // Error and failure both remove the notification and
                                                    // show the message, so no stale progress is left
                                                    // behind.
                                                    notifiDownloadHelper.cancel();
                                                    ToastUtils.showCenterToast(mainActivity, message);
                                                }

                                                @Override
                                                public void onFail(String message) {
                                                    notifiDownloadHelper.cancel();
                                                    ToastUtils.showCenterToast(mainActivity, message);
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                }));
    }

}
