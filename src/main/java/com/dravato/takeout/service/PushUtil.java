/*
 * Decides which push channels are active and turns a push payload into in-app reactions. Each
 * enable method reads an on/off switch from Firebase Remote Config, treating a missing or empty
 * value as on, and combines it with a device check: Huawei ROM, Xiaomi ROM or Google Play
 * services. enableFcmUpdateToken lets FCM win only when neither vendor channel is on.
 * processCustomMessage parses the JSON extras, filters by store and calls handleNotification,
 * which maps the template type to an EventBus id, a voice prompt and an optional system
 * notification. The statistics methods report receipt and taps by bizId and ignore the response.
 */
package com.dravato.takeout.service;

import android.content.Context;
import android.text.TextUtils;

import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.FirebaseHelper;
import com.dravato.takeout.Util.RomUtil;
import com.dravato.takeout.Util.SpeechHelper;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {

    /**
     * When set, every channel check returns false, including enableFcmUpdateToken.
     */
    private static boolean debug_jpush;
    /**
     * When set, enableHMSPush treats the remote switch as on whatever its value; the Xiaomi and
     * FCM checks do not read it.
     */
    private static boolean ignore_hms_switch;

    public static boolean close_mipush_switch;

    /**
     * True only on a Huawei ROM with android_push_hms_switch equal to "on"; e.g. a remote value
     * "off" gives false unless ignore_hms_switch forces "on".
     */
    public static boolean enableHMSPush() {
        if (debug_jpush) { return false; }
        // getValue may return null; the expression below guards that as well as a null or empty
        // string, and any of those counts as "on".
        FirebaseRemoteConfigValue firebaseRemoteConfigValue = FirebaseHelper.getInstance().getValue("android_push_hms_switch");
        //推送通道开关，如果没有下发，为on
        String switchValue = (firebaseRemoteConfigValue == null ||
            firebaseRemoteConfigValue.asString() == null ||
            "".equals(firebaseRemoteConfigValue.asString())) ? "on" : firebaseRemoteConfigValue.asString();
        if (ignore_hms_switch) {
            switchValue = "on";//忽略配置中心
        }
        return RomUtil.isHuawei() && "on".equals(switchValue);
    }

    /**
     * Same rule as enableHMSPush with the android_push_mipush_switch key and a Xiaomi ROM check,
     * but without the ignore_hms_switch override.
     */
    public static boolean enableMiPush() {
        if (debug_jpush) { return false; }
        FirebaseRemoteConfigValue firebaseRemoteConfigValue = FirebaseHelper.getInstance().getValue("android_push_mipush_switch");
        //推送通道开关，如果没有下发，为on
        String switchValue = (firebaseRemoteConfigValue == null ||
            firebaseRemoteConfigValue.asString() == null ||
            "".equals(firebaseRemoteConfigValue.asString())) ? "on" : firebaseRemoteConfigValue.asString();
        return RomUtil.isXiaomi() && "on".equals(switchValue);
    }

    /**
     * Any Play services status other than SUCCESS, such as missing, disabled or outdated, counts
     * as no service.
     */
    private  static boolean hasService(Context ctx) {
        if (debug_jpush) { return false; }
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx
        ) == ConnectionResult.SUCCESS;
    }

    /**
     * Requires both usable Google Play services and an "on" value for android_push_fcm_switch,
     * defaulting to on when unset.
     */
    public static boolean enableFcmPush(Context context) {
        if (debug_jpush) { return false; }
        FirebaseRemoteConfigValue firebaseRemoteConfigValue = FirebaseHelper.getInstance().getValue("android_push_fcm_switch");
        //推送通道开关，如果没有下发，为on
        String switchValue = (firebaseRemoteConfigValue == null ||
            firebaseRemoteConfigValue.asString() == null ||
            "".equals(firebaseRemoteConfigValue.asString())) ? "on" : firebaseRemoteConfigValue.asString();
        return hasService(context) && "on".equals(switchValue);
    }

    /**
     * 仅在FCM可用且未启用华为、小米推送时更新FCM token
     */
    public static boolean enableFcmUpdateToken(Context context) {
        if (debug_jpush) { return false; }
        // E.g. a Huawei device with Play services and every switch on returns false, because the
        // HMS channel takes precedence over FCM.
        return enableFcmPush(context) && !enableHMSPush() && !enableMiPush();
    }


    /**
     * extra must be a JSON object string; a JSONException is only printed, so a malformed payload
     * triggers nothing. Keys absent from it become empty strings through optString.
     */
    public static void processCustomMessage(Context context, String extra, boolean showNoti, String bizId) {
        try {
            JSONObject extras = new JSONObject(extra);
            String templateNo = extras.optString("templateNo");
            String orderNo = extras.optString("orderNo");
            String title = extras.optString("msgTitle");
            String content = extras.optString("msgBody");
            String orderActivityNumber = extras.optString("activityNo");
            String storeNo = extras.optString("storeNo");
            String linkAddress = extras.optString("linkAddress");
            // Same store filter as the tap handler: an empty storeNo passes, a different non-empty
            // one drops the message silently.
            if (!TextUtils.isEmpty(storeNo) && !Objects.equals(storeNo, StoreInfoModel.getmInstance().getStoreNo())) {
                return;
            }
            handleNotification(context, templateNo, orderNo, content, title, orderActivityNumber, showNoti, bizId, linkAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches are tried in order and the first whose constant contains businessType wins, so a
     * type matched by two constants takes the earlier branch. The chosen event and voice prompt
     * are fired before the optional notification.
     */
    public static void handleNotification(Context context, String businessType, String orderNo,
                                          String title, String body, String orderActivityNumber, boolean show, String bizId, String linkAddress) {
        // -1 means no voice prompt and an empty eventBusId means no event; a type that matches no
        // branch keeps both and only reaches the notification step.
        int speechType = -1;
        String eventBusId = "";

        // Turns null into an empty string so isEmpty below cannot throw; an empty type skips all
        // mapping but can still show a notification.
        if (businessType == null || businessType.equals("")) {
            businessType = "";
        }
        if (!businessType.isEmpty()) {
            if (FcmServiceUtil.MESSAGE_EXTRA_NEW_ORDER.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_NEW;
                eventBusId = FcmServiceUtil.EVENTBUS_NEW_ORDER;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_CANCEL_APPLING.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_CANCEL_BY_USER;
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_CANCEL;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_REFUND_APPLING.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_REFUSE;
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_CANCEL;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_SASA.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS;
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_PROCESS;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_CANCEL_ORDER_BYPLATFORM.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_CANCEL_BYPLATFORM;
                eventBusId = FcmServiceUtil.EVENTBUS_HISTORY_ORDER;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_PLATFORM_CANCEL_ORDER.contains(businessType)||
                FcmServiceUtil.MESSAGE_EXTRA_ORDER_CANCELLED.contains(businessType)) {
                // Platform-cancelled and cancelled orders refresh history without any voice
                // prompt.
                eventBusId = FcmServiceUtil.EVENTBUS_HISTORY_ORDER;
            }  else if (FcmServiceUtil.MESSAGE_EXTRA_MARKETING.contains(businessType)) {
                speechType = -1;
                // Marketing messages carry no order, so the activity number is substituted and
                // reaches the notification as its orderNo.
                orderNo = orderActivityNumber;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_COMPLETE_BY_PLATFORM.contains(businessType)) {
                speechType = -1;
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_PROCESS;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_AGREE_BY_PLATFORM.contains(businessType)) {
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_PROCESS;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_SPEED_ORDER.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_SPEED;
                eventBusId = FcmServiceUtil.EVENTBUS_NEW_ORDER;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_CUSTOMER_REMINDER.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_CUSTOMER_REMINDER;
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_PROCESS;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_CANCEL.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_CANCEL;
                eventBusId = FcmServiceUtil.EVENTBUS_NEW_ORDER;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_NEW_ORDER.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_ORDER_NEW;
                eventBusId = FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_PLATFORM_CANCEL.contains(businessType)||
                FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_CUSTOMER_CANCEL.contains(businessType) ||
                FcmServiceUtil.MESSAGE_EXTRA_DINE_IN_ORDER_CANCEL.contains(businessType)) {
                eventBusId = FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL;
                speechType=SpeechHelper.VOICETYPE_ORDER_CANCEL_BYPLATFORM;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_NOT_PREPARED.contains(businessType)) {
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_NOT_PREPARED;
                speechType = SpeechHelper.VOICETYPE_NOT_PREPARED;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_AUTO_ACCEPT_ORDER.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_AUTO_ACCEPT_ORDER;
                eventBusId = FcmServiceUtil.EVENTBUS_ORDER_PROCESS;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_STORE_START_BUSINESS.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_AUTO_START_BUSINESS;
                eventBusId = FcmServiceUtil.EVENTBUS_REFRESH_STORE_INFO;
            } else if (FcmServiceUtil.MESSAGE_EXTRA_STORE_START_REST.contains(businessType)) {
                speechType = SpeechHelper.VOICETYPE_AUTO_START_REST;
                eventBusId = FcmServiceUtil.EVENTBUS_REFRESH_STORE_INFO;
            } else if (!TextUtils.isEmpty(linkAddress) && (FcmServiceUtil.MESSAGE_EXTRA_SUSPENSION_PLAN.contains(linkAddress) ||
                FcmServiceUtil.MESSAGE_EXTRA_HOLIDAY_PLAN.contains(linkAddress))) {
                // Plan links are checked last and only when the template matched nothing earlier;
                // the template number moves into orderNo and the link becomes the type, e.g. type
                // "A" with link "L" sends type "L" and orderNo "A" to the notification, with no
                // event or voice.
                orderNo = businessType;
                businessType = linkAddress;
            }
        }
        if (!TextUtils.isEmpty(eventBusId)) {
            // The id string itself is posted as the event object on the default bus.
            EventBus.getDefault().post(eventBusId);
        }
        if (speechType != -1) {
            // Hands the chosen voice type to the SpeechHelper instance for this context.
            SpeechHelper.getInstance(context).addSpeechBeans(speechType);
        }
        if (show) {
            // Both JPush receiver paths pass false, so a system notification is posted only for
            // callers that pass true.
            FcmServiceUtil.sendNotification(context, businessType, orderNo, title, body, bizId);
        }
    }

    /**
     * Reports that the notification with this bizId arrived; the empty observer discards both the
     * response and any error, so a failed report has no effect on the caller.
     */
    public static void statistics_receive(String bizId) {
        DataLoader.getInstance().notificationCallbackReceive(bizId).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {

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
     * Same as statistics_receive but reports that the notification was tapped.
     */
    public static void statistics_click(String bizId) {
        DataLoader.getInstance().notificationCallbackClick(bizId).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
