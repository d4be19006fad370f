/*
 * Connects the app to the push client during app start, but only when MyApplication.helloSwitch()
 * allows it. It registers an activity-resume hook that fetches remote config at most once per
 * polling interval. That config turns DNS resolution on or off for project and push traffic and
 * sets the log-upload rules. It then builds the DNS-aware HTTP helper, initializes the push client
 * with it and sets its base URL. It also installs a log callback that buffers lines and uploads
 * them once a size threshold is passed, and posts a reconnect plus a "notification" listener to
 * the main looper. Fields written by the config fetch (mOpenPostLog, mMaxLogLength, mOnCatchLog,
 * mOkHttpAliDns) are read by the log callback, so upload behaviour follows the most recent config.
 */
package com.dravato.takeout.task;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.dravato.takeout.MyApplication;
import com.dravato.takeout.Util.Apis;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.OrderMessageUtil;
import com.dravato.takeout.Util.RegisterTokenUtils;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.SpeechHelper;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.common.Apollo;
import com.dravato.takeout.module.common.ApolloBean;
import com.dravato.takeout.module.mine.api.MessageLoader;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.service.PushUtil;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.OkHttpAliDns;
import com.chaos.rpc.RpcService;
import com.chaos.rpc.bean.MessageBean;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.lk.push.WNHelloAppImpl;
import com.lk.push.WNHelloClient;
import com.lk.push.callback.WNSignCallBack;
import com.lk.push.util.DeviceInfoUtils;
import com.wxy.appstartfaster.task.AppStartTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class WNHelloClientTask extends AppStartTask {
    /**
     * Passed to RpcService.initDNS, which only runs when RpcService has no HttpDnsService yet.
     */
    private String accountID = "YOUR_ACCOUNT_ID";
    /**
     * Main-looper Handler, created in run(); the reconnect and every incoming notification are
     * posted through it.
     */
    private Handler mHandler;
    /**
     * Wraps the HttpDnsService and is handed to WNHelloClient.init. Config can toggle it later,
     * but it stays null until run() reaches its creation, after the lifecycle hook is already
     * registered.
     */
    private OkHttpAliDns mOkHttpAliDns;
    /**
     * Created on the first log upload and reused for later ones.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Epoch millis of the last config request. Because it starts at 0, the first resume always
     * passes the interval check.
     */
    private Long mUpdateApolloTime = 0L;
    /**
     * Polling interval in millis. Config can replace it with updateTime seconds times 1000, so
     * "600" gives 600000.
     */
    private Long UPDATE_APOLLO_WAITTING_TIME = 1800000L;
    /**
     * Upload threshold in kilobytes, compared with the buffer's byte length divided by 1024.
     */
    private float mMaxLogLength = 100f;
    /**
     * Written only by the config fetch and read by the log callback. While false, log lines are
     * dropped.
     */
    private boolean mOpenPostLog = false;
    /**
     * Trigger substring. When it is non-empty, the buffer is emptied before each line unless it
     * already holds a line containing this text.
     */
    private String mOnCatchLog = "onFailure";
    /**
     * Log buffer, created lazily in the log callback, emptied when an upload gets a response.
     */
    private StringBuilder mLogStringBuilder;

    /**
     * Returns false, so run() is not marked for the main thread; anything that needs the main
     * looper is posted through mHandler instead.
     */
    @Override
    public boolean isRunOnMainThread() {
        return false;
    }

    @Override
    public void run() {
        // With the switch off nothing is registered or initialized, and the push client stays
        // untouched.
        if (!MyApplication.helloSwitch()){
            return;
        }
        // Registered before mOkHttpAliDns is built, so a config response may arrive while it is
        // still null.
        MyApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Long now = System.currentTimeMillis();
                // The timestamp is saved before the login check, so a resume while logged out
                // still uses up the window and the next attempt waits a full interval.
                if (now-mUpdateApolloTime>UPDATE_APOLLO_WAITTING_TIME){ //默认30分钟请求一次
                    mUpdateApolloTime = now;
                    try {
                        // If the login lookup throws, the exception is ignored and the request
                        // goes ahead.
                        if (!LoginLoader.Companion.getInstance().isLogin()){
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        // Errors from the observable are ignored in onError, and an exception
                        // thrown while subscribing is swallowed, so a failed fetch leaves all
                        // settings as they were.
                        DataLoader.getInstance().getApollo().subscribe(new Observer<BaseResponse<ApolloBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResponse<ApolloBean> apolloBeanBaseResponse) {
                                try{
                                    if (apolloBeanBaseResponse!=null&&apolloBeanBaseResponse.getData()!=null&&apolloBeanBaseResponse.getData().getApollo()!=null){
                                        //设置轮询间隔
                                        if (apolloBeanBaseResponse.getData().getApollo().getUpdateTime() != null) {
                                            // A non-numeric updateTime throws
                                            // NumberFormatException, which reaches the outer catch
                                            // and switches uploads off.
                                            UPDATE_APOLLO_WAITTING_TIME = 1000 * Long.parseLong(apolloBeanBaseResponse.getData().getApollo().getUpdateTime());
                                        }

                                        //关闭或打开项目的DNS解析
                                        if (apolloBeanBaseResponse.getData().getApollo().getDnsConfig()!=null){
                                            try {
                                                // The DNS config is a JSON object. A switch value of
                                                // "on" enables project DNS on every device;
                                                // otherwise it is enabled only if this device id
                                                // appears as a substring of the device-id field, and
                                                // closed in every other case.
                                                JSONObject dnsOperatorsJson = new JSONObject(apolloBeanBaseResponse.getData().getApollo().getDnsConfig());
                                                String mSwitchDnsState = dnsOperatorsJson.optString(Apollo.TAG_SWITCH, "off");
                                                if (mSwitchDnsState.equals("on")) {
                                                    Log.e("WNHelloClientTask", "所有设备--开启项目"+"DNS");
                                                    RpcService.openDNS();
                                                } else {
                                                    String deviceId = DeviceInfoUtils.getDeviceId(MyApplication.getContext());
                                                    if (dnsOperatorsJson.optString(Apollo.TAG_DEVICES_ID, "").contains(deviceId)) {
                                                        Log.e("WNHelloClientTask", "个别设备--开启项目"+"DNS");
                                                        RpcService.openDNS();
                                                    }else{
                                                        Log.e("WNHelloClientTask", "关闭项目"+"DNS");
                                                        RpcService.closeDNS();
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                // Malformed JSON only prints the trace and leaves
                                                // project DNS in its current state.
                                                e.printStackTrace();
                                            }

                                        }

                                        //关闭或打开Hello的DNS解析
                                        //是否开启上传hello的日志
                                        if(apolloBeanBaseResponse.getData().getApollo().getGetHelloLogConfig()!=null){
                                            try {
                                                // The log config does three things: it sets the size
                                                // threshold, enables upload globally or per
                                                // operator, and turns push-client DNS on or off with
                                                // the same rule as project DNS.
                                                JSONObject helloLogOperatorsJson = new JSONObject(apolloBeanBaseResponse.getData().getApollo().getGetHelloLogConfig());
                                                //日志上送阈值(KB)
                                                mMaxLogLength = Float.parseFloat(helloLogOperatorsJson.optString(Apollo.TAG_MAXLENGTH, "100"));
                                                //是否允许上送log
                                                mOpenPostLog = helloLogOperatorsJson.optString(Apollo.TAG_SWITCH, "off").equals("on");
                                                // The null check covers a config response that
                                                // arrives before run() has created the helper; in
                                                // that case the DNS part is skipped.
                                                if (mOkHttpAliDns!=null){
                                                    if (helloLogOperatorsJson.optString(Apollo.TAG_SWITCH_DNS, "off").equals("on")) {
                                                        Log.e("WNHelloClientTask", "所有设备--开启Hello的DNS");
                                                        mOkHttpAliDns.openDns();
                                                    } else {
                                                        String deviceId = DeviceInfoUtils.getDeviceId(MyApplication.getContext());
                                                        if (helloLogOperatorsJson.optString(Apollo.TAG_DEVICES_ID, "").contains(deviceId)) {
                                                            Log.e("WNHelloClientTask", "个别设备--开启Hello的DNS");
                                                            mOkHttpAliDns.openDns();
                                                        }else{
                                                            Log.e("WNHelloClientTask", "关闭Hello的DNS");
                                                            mOkHttpAliDns.closeDns();
                                                        }
                                                    }
                                                }

                                                //指定操作员是否上送
                                                if(!mOpenPostLog){
                                                    // Operator matching is used only when the global
                                                    // switch is off. An empty operator number keeps
                                                    // uploads off.
                                                    String operatorNo = GlobalVarUtils.INSTANCE.getOperatorNo();
                                                    if (!operatorNo.isEmpty()){
                                                        mOpenPostLog = helloLogOperatorsJson.optString(Apollo.TAG_OP, "").contains(operatorNo);
                                                    }
                                                }

                                                //上送触发条件
                                                mOnCatchLog = helloLogOperatorsJson.optString(Apollo.TAG_CATCHLOG, "");
                                            } catch (JSONException e) {
                                                // A JSONException keeps the values already assigned
                                                // above. A bad maxlength number instead throws
                                                // NumberFormatException, which is caught below.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                catch (Exception e){
                                    // Any other failure while applying config disables uploading
                                    // until a later fetch turns it back on.
                                    mOpenPostLog = false;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }


            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        String type = (String) SharedPreferencesUtil.getData("URLState", "pro");
        // An existing HttpDnsService is reused. Otherwise initDNS registers one and it is fetched
        // again.
        HttpDnsService httpDns = RpcService.DNSConfig();
        if (httpDns != null) {
            mOkHttpAliDns = new OkHttpAliDns(httpDns);
         } else {
            initDNS();
            httpDns = RpcService.DNSConfig();
            mOkHttpAliDns = new OkHttpAliDns(httpDns);
         }
        // Push traffic starts without DNS resolution; only the log config can open it later.
        mOkHttpAliDns.closeDns();
        Log.d("WNHelloClientTask", "mOkHttpAliDns:"+mOkHttpAliDns);
        //初始化Hello配置
        WNHelloClient.init((Application) MyApplication.getContext(), "YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET", mOkHttpAliDns);
        // Sets the base URL after the client is initialized.
        getConfigAndChangeBaseUrl();
        //连接接口
        if (mHandler==null){
            mHandler = new Handler(MyApplication.getContext().getMainLooper());
        }

        // Called with each log line s. Every exception is swallowed so logging can never break the
        // push client.
        WNHelloAppImpl.setLogCallBack(s -> {
            try{
                //是否允许
                if (!mOpenPostLog){
                    return;
                }
                if (mLogStringBuilder == null) {
                    mLogStringBuilder = new StringBuilder(); // Initialize only once
                }
                // Example with trigger "onFailure": each ordinary line replaces the previous one,
                // so the buffer holds only the latest line. Once a line containing "onFailure" is
                // stored, later lines accumulate until the threshold is reached.
                if (mOnCatchLog!=null&&!mOnCatchLog.isEmpty()&&!mLogStringBuilder.toString().contains(mOnCatchLog)){ //清空log
                    mLogStringBuilder.setLength(0);
                }
                String time = new DateTime().withMillis(System.currentTimeMillis()).toString("dd/MM/yyy hh:mm:ss");
                //获取操作对象
                String mOperatorNo = GlobalVarUtils.INSTANCE.getOperatorNo();
                // The header is written only into an empty buffer. It lists operator, app version,
                // device id, network brand, brand-model and network brand-type, and any field
                // whose lookup throws is left empty.
                if (mLogStringBuilder.toString().length()==0){
                    String mVersionName = "";
                    try {
                        mVersionName = WNHelloClient.updateDeviceInfo().getAppVersion();
                    } catch (Exception ignored) {
                    }
                    String mDeviceId = "";
                    try {
                        mDeviceId = WNHelloClient.updateDeviceID();
                    } catch (Exception ignored) {
                    }
                    String mNetworkBrandName = "";
                    try {
                        mNetworkBrandName =  WNHelloClient.updateDeviceInfo().getNetworkBrandName();
                    } catch (Exception ignored) {
                    }
                    String mDeviceBrand = "";
                    try {
                        mDeviceBrand = WNHelloClient.updateDeviceInfo().getBrand()+"-"+WNHelloClient.updateDeviceInfo().getModel();
                    } catch (Exception ignored) {
                    }
                    String mNetworkType = "";
                    try {
                        mNetworkType = WNHelloClient.updateDeviceInfo().getNetworkBrandName()+"-"+ WNHelloClient.updateDeviceInfo().getNetworkType();
                    } catch (Exception ignored) {
                    }

                    //拼接设备信息&参数
                    mLogStringBuilder.append("WNHelloLog")
                            .append("-").append(mOperatorNo)
                            .append("-").append(mVersionName)
                            .append("-").append(mDeviceId)
                            .append("-").append(mNetworkBrandName).append("-").append(mDeviceBrand)
                            .append("-").append(mNetworkType).append(":")
                            .append(time)
                            .append(":").append(s);
                }else{
                    //是否为指定触发的条件
                    if (mOnCatchLog!=null&&!mOnCatchLog.isEmpty()&&s.contains(mOnCatchLog)){
                        mLogStringBuilder.append("\nLog")
                                .append(":").append(time).append(":")
                                .append(s);
                    }else{
                        // Lines with these markers are joined on the same line with a " | "
                        // separator, and any other line starts on a new line.
                        if (s.contains(" ⬆ 2")||s.contains("⬇ 3")){
                            mLogStringBuilder.append("Log")
                                    .append(":").append(time).append(":")
                                    .append(s).append(" | ");
                        }else{
                            mLogStringBuilder.append("\nLog")
                                    .append(":").append(time).append(":")
                                    .append(s);
                        }
                    }
                }
                // With the default 100 KB, an upload starts once the buffer's byte length passes
                // 102400, and every further line repeats the check.
                if (mLogStringBuilder.toString().getBytes().length/(float)1024>mMaxLogLength){
                    //调用上送接口
                    if (null == mOkHttpClient) {
                        mOkHttpClient = new OkHttpClient();
                    }
                    // urlState is fixed to "pro" here, so the first branch picks the upload
                    // address.
                    String urlState = "pro";
                    String url = "";
                    if (("pro").equals(urlState)) {
                        url = "https://h5.takeout.example/mobile-h5/module/stat/log?";
                    } else if (("sit").equals(urlState)) {
                        url =  "https://h5-sit.takeout.example/mobile-h5/module/stat/log?";
                    } else {
                        url =  "https://h5-uat.takeout.example/mobile-h5/module/stat/log?";
                    }
                    // The whole buffer goes into the query string of a GET. If the URL fails to
                    // parse, the builder's exception is caught below and nothing is sent.
                    Request request = new Request.Builder()
                            .url(url+mLogStringBuilder.toString())
                            .get()
                            .build();
                    // The buffer is cleared on any HTTP response, whatever the status. On a
                    // network failure it is kept, so the next line, still over the threshold,
                    // starts another upload.
                    mOkHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try{
                                mLogStringBuilder.setLength(0);
                            }catch (Exception e){

                            }
                        }
                    });
                }
            }catch (Exception e){
                //不需要处理
            }
        });
        // Runs on the main looper. The switch is checked again because it may have changed since
        // run() began.
        mHandler.post(() -> {
            String operatorNo = GlobalVarUtils.INSTANCE.getOperatorNo();
            if (!MyApplication.helloSwitch()) {
                return;
            }
            // Reconnects only when an operator is known; the notification listener is added either
            // way.
            if (!operatorNo.isEmpty()) {
                WNHelloClient.reconnect(new WNSignCallBack() {
                    @Override
                    public void success(String s) {
                        if (!MyApplication.helloSwitch()) {
                            return;
                        }
                        // The value passed to success is registered as the device token under
                        // "hello", provided the switch is still on.
                        RegisterTokenUtils.registerDeviceToken("hello", s, "1");
                    }

                    @Override
                    public void fail(String s) {

                    }
                });
            }
            // Each message is posted again to the main looper, so message handling and the
            // EventBus posts run on the main thread.
            WNHelloClient.addListener("notification", message -> mHandler.post(() -> {
                // Messages are ignored while logged out.
                if (!LoginLoader.Companion.getInstance().isLogin()) {
                    return;
                }
                //调用接口核对未读消息
                checkReadCount();
                String content = message.getContent();
                LogUtils.d("WNHelloClient", "onMessageReceived:" + content);
                JSONObject data = null;
                // If the content is not JSON, data stays null and the message is dropped after
                // logging.
                try {
                    data = new JSONObject(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data != null) {
                    // A non-empty bizId is reported as received and also passed on to the
                    // notification.
                    String bizId = data.optString("bizId", "");
                    try {
                        if (!bizId.isEmpty()){
                            //上送
                            PushUtil.statistics_receive(bizId);
                        }
                    } catch (Exception ignored) {
                    }
                    // Messages without customProperty stop here, after the receipt report.
                    if (!data.has("customProperty")){
                        return;
                    }
                    JSONObject customProperty;
                    try {
                        customProperty = data.getJSONObject("customProperty");
                        if (customProperty == null) {
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    String templateNo = customProperty.optString("templateNo", "");
                    String orderNo = customProperty.optString("orderNo", "");
                    String storeNo = customProperty.optString("storeNo", "");
                    String linkAddress = customProperty.optString("linkAddress", "");
                    // The order number is recorded even when empty, and before the store filter
                    // below.
                    OrderMessageUtil.updateMessage(OrderMessageUtil.ORDERNO_LIST, orderNo);
                    // The message goes on only when storeNo is empty or equals the current store's
                    // number. Example: storeNo "S1" while the current store is "S2" skips it.
                    if (!(TextUtils.isEmpty(storeNo) ? false : !Objects.equals(storeNo, StoreInfoModel.getmInstance().getStoreNo()))) {
                        // These are substring checks on a code list and the first match wins, so
                        // branch order matters. An empty templateNo is checked first, because
                        // every string contains "": only a plan link is handled then.
                        if (templateNo.isEmpty()) {
                            // In this case orderNo becomes the empty templateNo and linkAddress
                            // becomes the notification type.
                            if (!linkAddress.isEmpty() && (FcmServiceUtil.MESSAGE_EXTRA_SUSPENSION_PLAN.contains(linkAddress) || FcmServiceUtil.MESSAGE_EXTRA_HOLIDAY_PLAN.contains(linkAddress))) {
                                orderNo = templateNo;
                                templateNo = linkAddress;
                            }
                        } else if (FcmServiceUtil.MESSAGE_EXTRA_NEW_ORDER.contains(templateNo)) {
                            //跳刷新页面通知
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_NEW_ORDER, SpeechHelper.VOICETYPE_ORDER_NEW);
                        } else if (FcmServiceUtil.MESSAGE_EXTRA_CANCEL_APPLING.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL_BY_USER);
                        } else if (FcmServiceUtil.MESSAGE_EXTRA_REFUND_APPLING.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_REFUSE);
                        } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_SASA.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_PROCESS, SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
                        } else if(FcmServiceUtil.MESSAGE_EXTRA_CANCEL_ORDER_BYPLATFORM.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_HISTORY_ORDER,SpeechHelper.VOICETYPE_ORDER_CANCEL_BYPLATFORM);
                        } else if(FcmServiceUtil.MESSAGE_EXTRA_PLATFORM_CANCEL_ORDER.contains(templateNo) || FcmServiceUtil.MESSAGE_EXTRA_ORDER_CANCELLED.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_HISTORY_ORDER,-1);
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_MARKETING.contains(templateNo)){
                            // For marketing messages the notification carries the activity number
                            // instead of the order number.
                            orderNo = customProperty.optString("activityNo", "");
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_ORDER_COMPLETE_BY_PLATFORM.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_PROCESS,-1);
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_ORDER_AGREE_BY_PLATFORM.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_PROCESS, -1);
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_SPEED_ORDER.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_NEW_ORDER, SpeechHelper.VOICETYPE_ORDER_SPEED);
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_CUSTOMER_REMINDER.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_PROCESS, SpeechHelper.VOICETYPE_CUSTOMER_REMINDER);
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_WITHDRAW_COMPLETE.contains(templateNo)){
                            // For withdrawal messages the notification carries the withdrawal
                            // number.
                            orderNo= customProperty.optString("withdrawNo", "");
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_CANCEL.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL);
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_CANCEL.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL);
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_PLATFORM_CANCEL.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL_BYPLATFORM);
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_CUSTOMER_CANCEL.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL,SpeechHelper.VOICETYPE_ORDER_CANCEL);
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_NEW_ORDER.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER,SpeechHelper.VOICETYPE_ORDER_NEW);
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_NOT_PREPARED.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_NOT_PREPARED, SpeechHelper.VOICETYPE_NOT_PREPARED);
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_AUTO_ACCEPT_ORDER.contains(templateNo)) {
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_ORDER_PROCESS, SpeechHelper.VOICETYPE_AUTO_ACCEPT_ORDER);
                        }else if(FcmServiceUtil.MESSAGE_EXTRA_STORE_START_BUSINESS.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_REFRESH_STORE_INFO,SpeechHelper.VOICETYPE_AUTO_START_BUSINESS);
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_STORE_START_REST.contains(templateNo)){
                            notifyEventAndSpeech(FcmServiceUtil.EVENTBUS_REFRESH_STORE_INFO, SpeechHelper.VOICETYPE_AUTO_START_REST);
                        }else if (FcmServiceUtil.MESSAGE_EXTRA_SUSPENSION_PLAN.contains(linkAddress)||FcmServiceUtil.MESSAGE_EXTRA_HOLIDAY_PLAN.contains(linkAddress)){
                            //停业/假期计划链接：以链接地址作为通知类型
                            orderNo = templateNo;
                            templateNo = linkAddress;
                        }
                        // Called for every message that passes the store filter, including those
                        // no branch matched, with whatever templateNo and orderNo the branches
                        // left.
                        FcmServiceUtil.sendNotification(MyApplication.getContext(), templateNo, orderNo, customProperty.optString("msgBody", ""), "" + customProperty.optString("msgTitle", ""),bizId);
                    }
                }
            }));
        });
    }

    /**
     * Fetches the unread count and stores it under "messageCount". Null data stores 0, and a
     * non-zero parsed count is stored as is; errors are ignored.
     */
    private void checkReadCount() {
        MessageLoader.getInstance().messageCount().subscribe(new Observer<BaseResponse<MessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<MessageBean> myMessageResponse) {
                int messageCount = 0;
                // The count string is parsed twice: once to test it against zero and once to keep
                // it.
                if (myMessageResponse.getData() != null && Integer.parseInt(myMessageResponse.getData().getUnRendNumber()) != 0) {
                    messageCount = Integer.parseInt(myMessageResponse.getData().getUnRendNumber());
                }
                SharedPreferencesUtil.putData("messageCount", messageCount);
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
     * Posts the event string on EventBus when it is non-empty, and queues a voice prompt unless
     * voiceType is -1. Callers pass -1 for messages that only need a refresh.
     */
    private void notifyEventAndSpeech(String event, int voiceType) {
        if (!TextUtils.isEmpty(event)) {
            EventBus.getDefault().post(event);
        }
        if (voiceType != -1) {
            SpeechHelper.getInstance(MyApplication.getContext()).addSpeechBeans(voiceType);
        }
    }

    /**
     * Static, so it can run apart from run(). Each URLState branch sets the same address, so the
     * stored state does not change what is passed to setBaseUrl.
     */
    public static void getConfigAndChangeBaseUrl() {
        String type = (String) SharedPreferencesUtil.getData("URLState", "pro");
        String mBaseUrl = "";
        if (("pro").equals(type)) {
            mBaseUrl =  "https://hello.takeout.example/hello-worker/?";
        } else if (("sit").equals(type)) {
            mBaseUrl =  "https://hello.takeout.example/hello-worker/?";
        } else {
            mBaseUrl =  "https://hello.takeout.example/hello-worker/?";
        }
        WNHelloClient.setBaseUrl(mBaseUrl);
    }

    private void initDNS() {
        //初始化DNS
        String mBaseProUrl = Apis.mBaseProUrl;
        RpcService.initDNS((Application) MyApplication.getContext(),accountID,new String[]{mBaseProUrl.replace("https://","").replace("/gateway_web/",""),"hello.takeout.example"});
        // Project DNS starts closed, and only the dnsConfig from the resume-time fetch can open
        // it.
        RpcService.closeDNS();
    }
}
