/*
 * Gets push tokens from the device's push services and sends them to the backend for the logged-in
 * store. A remote switch picks the mode. When it is on, every enabled channel is registered and
 * JPush is always tried. When it is off, the first of Huawei, Xiaomi, then FCM or JPush is used,
 * and FCM or Huawei failures fall back to JPush. Each token must pass login, non-blank and
 * store-number checks before saveDt sends it through the API the switch selects. Empty tokens are
 * reported as analytics events, and the static flags record which channels delivered a token.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.network.PushDt;
import com.dravato.takeout.service.PushUtil;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.RpcService;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.aaid.HmsInstanceId;
import com.lk.push.WNHelloClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

public class RegisterTokenUtils {
    private static String TAG = "RegisterTokenUtils";
    /**
     * Each flag is set to a channel label once that channel yields a token; checkPushDevicesInfo
     * joins the four flags into the device report.
     */
    public static String mIsFcmEnable = "";
    public static String mIsJPushEnable = "";
    public static String mIsXiaoMiPushEnable = "";
    public static String mIsHmsEnable = "";
    /**
     * Reused across calls and cleared each time; it is touched only inside the synchronized
     * checkPushDevicesInfo.
     */
    private static Map<String, String> mPushMap;

    public static void registerDeviceToken(Context context) {
        // The remote switch is read on every call, so the mode can change between calls.
        if (moreDtUpdateSwitch()) {//推送token多设备支持开关
            registerDeviceTokenList(context);
        } else {
            // The Huawei token arrives on a worker thread, so this returns at once and leaves any
            // JPush fallback to that thread.
            if (PushUtil.enableHMSPush()) {
                getHuaweiToken(context);
                return;
            }
            if (PushUtil.enableMiPush() && !PushUtil.close_mipush_switch) {
                String regId = MiPushClient.getRegId(context);
                // An empty Xiaomi id is reported and falls through to FCM or JPush; a present one
                // ends the method after registering.
                if (regId == null || ("").equals(regId)) {
                    onEventWithEmptyToken(context, "xiaomi", 43);
                } else {
                    registerDeviceToken("xiaomi", MiPushClient.getRegId(context), "1");
                    return;
                }
            }
            //开启fcm或者走极光推送
            if (PushUtil.enableFcmPush(context)) {
                refreshFcmData(context);
            } else {
                refreshJPushData(context);
            }
        }
    }

    /**
     * Here the channels are independent, so a device can register several tokens. JPush is always
     * attempted last, and a failing FCM request makes a second JPush attempt from its callback.
     */
    public static void registerDeviceTokenList(Context context) {
        if (MyApplication.helloSwitch()) {
            String helloToken = WNHelloClient.signInStatus().getDt();
            // The Hello token is registered only when non-empty; unlike the other channels, an
            // empty one is not reported.
            if (helloToken != null && !helloToken.isEmpty()) {
                registerDeviceToken("hello", helloToken, "1");
            }
        }
        if (PushUtil.enableHMSPush()) {
            getHuaweiToken(context);
        }
        if (PushUtil.enableMiPush() && !PushUtil.close_mipush_switch) {
            String regId = MiPushClient.getRegId(context);
            if (regId == null || ("").equals(regId)) {
                onEventWithEmptyToken(context, "xiaomi", 43);
            } else {
                mIsXiaoMiPushEnable = "XIAOMI";
                registerDeviceToken("xiaomi", MiPushClient.getRegId(context), "1");
            }
        }
        if (PushUtil.enableFcmPush(context)) {
            refreshFcmData(context);
        }
        refreshJPushData(context);
    }

    public static void refreshFcmData(Context context) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // The three failure cases are a failed task, a null result and an empty token.
                    // Each reports its own code and falls back to JPush.
                    if (!task.isSuccessful()) {
                        onEventWithEmptyToken(context, "fcm", 58);
                        refreshJPushData(context);
                        return;
                    }
                    if (task.getResult() == null) {
                        onEventWithEmptyToken(context, "fcm", 64);
                        refreshJPushData(context);
                        return;
                    }
                    String token = task.getResult();
                    if (TextUtils.isEmpty(token)) {
                        onEventWithEmptyToken(context, "fcm", 71);
                        refreshJPushData(context);
                        return;
                    }
                    mIsFcmEnable = "FCM";
                    // The token is stored and sent only while logged in; otherwise it is dropped,
                    // though mIsFcmEnable has already been set.
                    if (LoginLoader.Companion.getInstance().isLogin()) {
                        SharedPreferencesUtil.putData("firebaseId", token);
                        registerDeviceToken("fcm", token);
                    }
                });
    }

    public static void refreshJPushData(Context context) {
        String registrationID = JPushInterface.getRegistrationID(context);
        // An empty registration id is reported and nothing is stored or sent.
        if (TextUtils.isEmpty(registrationID)) {
            onEventWithEmptyToken(context, "jiguang", 85);
            return;
        }
        SharedPreferencesUtil.putData("jPushId", registrationID);
        Log.d(TAG, "getRegistrationID---rid:" + registrationID);
        JPushInterface.resumePush(context);//恢复极光 防止有调用过stopPush接口
        mIsJPushEnable = "JPUSH";
        registerDeviceToken("jiguang", registrationID);
    }

    private static void getHuaweiToken(Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // getToken runs on a new thread. Its result, the empty-token report and the
                    // JPush fallback are all handled on that thread.
                    String mToken = HmsInstanceId.getInstance(context).getToken("YOUR_HMS_APP_ID", "HCM");
                    Log.i(TAG, "get token: " + mToken);
                    if (!TextUtils.isEmpty(mToken)) {
                        mIsHmsEnable = "HMS";
                        registerDeviceToken("huawei", mToken, "1");
                    } else {
                        onEventWithEmptyToken(context, "huawei", 114);
                        refreshJPushData(context);
                    }
                } catch (Exception e) {
                    //防止推送sdk异常退出应用
                    Log.e(TAG, "get token failed, " + e);
                    onEventWithEmptyToken(context, "huawei", 116);
                    refreshJPushData(context);
                }
            }
        }.start();
    }

    /**
     * Passing "1" as isMuti, as the Huawei, Xiaomi and Hello paths do, selects the multi-device
     * call when the remote switch is off.
     */
    public static void registerDeviceToken(String channel, String value, String isMuti) {
        if (!LoginLoader.Companion.getInstance().isLogin()) {
            return;
        }
        // Rejects null, empty and whitespace-only tokens such as "  ".
        if (value == null || "".equals(value) || "".equals(value.trim())) return;
        // Without a store number, from memory or from the saved copy, nothing is sent.
        if (checkStoreNoEmptyEvent()) return;
        saveDt(channel, value, isMuti);
    }

    public static void registerDeviceToken(String channel, String value) {
        if (!LoginLoader.Companion.getInstance().isLogin()) {
            return;
        }
        if (value == null || "".equals(value) || "".equals(value.trim())) return;
        if (checkStoreNoEmptyEvent()) return;
        // Passes no multi-device flag, so with the switch off saveDt uses the single-device
        // setPush.
        saveDt(channel, value, null);
    }

    private static boolean checkStoreNoEmptyEvent() {
        // The in-memory store number wins. Otherwise the saved copy is loaded and installed as the
        // in-memory instance, so later calls skip that lookup. Returns true only when neither has
        // a store number.
        if (!TextUtils.isEmpty(StoreInfoModel.getmInstance().getStoreNo())) {
            return false;
        }
        StoreInfoModel spModel = StoreInfoModel.getInstanceFromSp();
        if (spModel != null && !TextUtils.isEmpty(spModel.getStoreNo())) {
            StoreInfoModel.setmInstance(spModel);
        } else {
            return true;//无门店编号
        }
        return false;
    }

    private static void onEventWithEmptyToken(Context context, String channel, int codeLine) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("timestamp", DateUtils.time2UniteDate(String.valueOf(System.currentTimeMillis())));
        map.put("channel", channel);
        map.put("deviceId", GlobalVarUtils.INSTANCE.getDeviceId());
        map.put("phoneModel", Build.MODEL);
        // codeLine is a fixed number chosen at each call site, so each event shows which check
        // produced the empty token.
        map.put("codeLine", codeLine);
        StatisticsUtils.onEventAction(context, "TOKEN空事件", map);
    }

    /**
     * 远程配置 android_push_v2_switch 是否为 on
     */
    public static boolean moreDtUpdateSwitch() {
        // Any value other than exactly "on" counts as off.
        return FirebaseHelper.getInstance().getValue("android_push_v2_switch").asString().equals("on");
    }

    public static void saveDt(String channel, String value, String isMuti) {
        if (moreDtUpdateSwitch()) {
            // With the switch on, the channel report is refreshed and then the token is posted;
            // subscribe() starts the request and ignores its result.
            checkPushDevicesInfo();
            DataLoader.getInstance().pushDtSave(new PushDt(value, changeChannelV1ToV2(channel), isMuti))
                    .subscribe();
        } else {
            // A non-empty isMuti uses the multi-device call with the current store number; null or
            // empty uses the single-device call.
            if (isMuti != null && !isMuti.isEmpty()) {//多设置登录
                RpcService.getInstance().setPushNotification(channel, value, StoreInfoModel.getmInstance().getStoreNo(), isMuti);
            } else {//单设置登录
                RpcService.getInstance().setPush(channel, value);
            }
        }
    }

    /***
     * 渠道转换，目前原样返回
     * @param cV1 v1渠道
     * @return cV2
     */
    private static String changeChannelV1ToV2(String cV1) {
        return cV1;
    }

    /**
     * Synchronized because the Huawei worker thread can reach this through saveDt while other
     * callers run on other threads. If only FCM and JPush have set their flags, the report is
     * "FCM,JPUSH,,,".
     */
    private static synchronized void checkPushDevicesInfo() {
        if (mPushMap == null) {
            mPushMap = new HashMap<>();
        }
        mPushMap.clear();
        String enablePush = mIsFcmEnable + "," + mIsJPushEnable + "," +
                mIsXiaoMiPushEnable + "," + mIsHmsEnable + ",";
        mPushMap.put("可用推送渠道统计", enablePush);
        WNHelloClient.updateDeviceInfo(mPushMap);
    }
}
