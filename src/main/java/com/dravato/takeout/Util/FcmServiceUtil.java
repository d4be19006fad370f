/*
 * Handles Firebase Cloud Messaging callbacks for a merchant app. A new token is registered with
 * the backend. Each data message for a logged-in user is filtered by store and classified by its
 * template code. It then becomes an EventBus refresh event, an optional voice prompt and a system
 * notification. onMessageReceived drives the flow: it calls notifyEventAndSpeech and
 * checkReadCount, then sendNotification, whose tap intent carries the code and order number to
 * MainActivity. The template constants are comma-joined code lists matched by substring search, so
 * branch order decides which handler wins.
 */
package com.dravato.takeout.Util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.module.mine.api.MessageLoader;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.service.PushUtil;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.bean.MessageBean;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FcmServiceUtil extends FirebaseMessagingService {
    /**
     * Data-map keys; bizId, templateNo and orderNo are also reused as extra names on the
     * notification's tap intent.
     */
    public static final String INTENT_EXTRA_BIZID = "bizId";
    /**
     * Extra that sendNotification sets to "messagingService" on every tap intent.
     */
    public static final String INTENT_EXTRA_FROM = "fromMessaging";
    public static final String INTENT_EXTRA_TYPE = "templateNo";
    public static final String INTENT_EXTRA_ORDER_NO = "orderNo";
    public static final String INTENT_EXTRA_STORE_NO = "storeNo";
    public static final String INTENT_EXTRA_ACTIVITY_NO = "activityNo";
    public static final String INTENT_EXTRA_WITHDRAW_NO = "withdrawNo";
    public static final String INTENT_EXTRA_LINK_ADDRESS = "linkAddress";

    /**
     * Posted on EventBus for the store open and store rest codes (MPMO003, MPMO004).
     */
    public static final String EVENTBUS_REFRESH_STORE_INFO = "refresh_store_info";

    /**
     * Data-map keys for the notification title and body text.
     */
    public static final String MESSAGE_EXTRA_MSGTITLE = "msgTitle";
    public static final String MESSAGE_EXTRA_MSGBODY = "msgBody";

    //订单消息
    public static final String MESSAGE_EXTRA_NEW_ORDER = "PMO001,MMO001";//新订单
    /**
     * Each list is tested with contains(templateNo): e.g. "PMO101" is found inside
     * "PMO002,MMO002,PMO101,MMO101", so one list covers all its codes from both prefixes.
     */
    public static final String MESSAGE_EXTRA_CANCEL_APPLING = "PMO002,MMO002,PMO101,MMO101";//用户取消订单申请
    public static final String MESSAGE_EXTRA_REFUND_APPLING = "PMO003,MMO003,MMO102";//用户退款申请
    public static final String MESSAGE_EXTRA_ORDER_SASA = "PMO009,MMO007";//停止sasa消息
    public static final String MESSAGE_EXTRA_CANCEL_ORDER_BYPLATFORM = "PMO004,MMO004";//平台确认取消订单
    public static final String MESSAGE_EXTRA_PLATFORM_CANCEL_ORDER = "PMO005,MMO005";//平台取消订单
    public static final String MESSAGE_EXTRA_ORDER_CANCELLED = "PMO006,MMO006";//超时自动取消订单
    public static final String MESSAGE_EXTRA_ORDER_COMPLETE_BY_PLATFORM = "PMO010,MMO008";//平台确认完成订单
    public static final String MESSAGE_EXTRA_ORDER_AGREE_BY_PLATFORM = "PMO011,MMO009";//平台确认同意订单
    public static final String MESSAGE_EXTRA_MARKETING = "PMO008"; //活动到期消息
    public static final String MESSAGE_EXTRA_STORE_NOT_ACTIVITY = "MPMO002"; //商家停业
    public static final String MESSAGE_EXTRA_SPEED_ORDER = "PMO019,MMO019";//催单消息
    public static final String MESSAGE_EXTRA_CUSTOMER_REMINDER = "PMO017,MMO017";//用户提醒消息
    public static final String MESSAGE_EXTRA_PURCHASE_ORDER = "PMO109,MMO105";//代购订单
    public static final String MESSAGE_EXTRA_DINE_IN_NEW_ORDER = "PCO023,PMO071";//堂食 新订单
    public static final String MESSAGE_EXTRA_DINE_IN_ORDER_ACCEPT = "PCO024";//堂食 已接单(商家)
    public static final String MESSAGE_EXTRA_DINE_IN_ORDER_COMPLETED = "PCO025";//堂食 已完成(用户)
    public static final String MESSAGE_EXTRA_DINE_IN_ORDER_CANCEL = "PMO068,PCO026";//堂食 订单拒绝
    public static final String MESSAGE_EXTRA_DINE_IN_ORDER_CUSTOMER_CANCEL = "PMO069";//堂食 订单用户取消
    public static final String MESSAGE_EXTRA_DINE_IN_ORDER_PLATFORM_CANCEL = "PMO070";//堂食 平台取消订单
    public static final String MESSAGE_EXTRA_ORDER_CANCEL = "PMO103,MMO103";//订单取消(平台通过用户退款申请)
    public static final String MESSAGE_EXTRA_WITHDRAW_COMPLETE = "PMO020";//提现成功
    public static final String MESSAGE_EXTRA_BANK_INFO = "PMO021";//绑定银行卡成功
    public static final String MESSAGE_EXTRA_AUTO_ACCEPT_ORDER = "PMO104,MMO104";//自动接单

    public static final String MESSAGE_EXTRA_ORDER_NOT_PREPARED = "PMO108,MMO108";//未备货的订单

    public static final String MESSAGE_EXTRA_STORE_START_BUSINESS = "MPMO003";//店铺营业通知
    public static final String MESSAGE_EXTRA_STORE_START_REST = "MPMO004";//店铺暂停营业通知  MPMO004
    public static final String MESSAGE_EXTRA_STORE_OVERDUE_DUTY = "ME089";//商家因预发单超时被强制关闭

    /**
     * These are link values, not template codes. A linkAddress that appears inside either URI is
     * sent on as the tap intent's templateNo.
     */
    public static final String MESSAGE_EXTRA_HOLIDAY_PLAN = "Takeaway://holidayPlan";
    public static final String MESSAGE_EXTRA_SUSPENSION_PLAN = "Takeaway://suspensionPlan";

    public static final String EVENTBUS_AFTER_SALE = "afterSale";//申请售后处理刷新数据
    /**
     * Event strings posted on the default EventBus by notifyEventAndSpeech; several template lists
     * share one event, e.g. cancel requests, refund requests and platform-approved cancellations
     * all post orderCancel.
     */
    public static final String EVENTBUS_NEW_ORDER = "newOrder";//新订单
    public static final String EVENTBUS_ORDER_PROCESS = "orderProcess";//进行中订单
    public static final String EVENTBUS_HISTORY_ORDER = "historyOrder";//历史订单
    public static final String EVENTBUS_ORDER_CANCEL = "orderCancel";//售后订单
    public static final String EVENTBUS_DINE_IN_NEW_ORDER = "REFRESH_DEINE_IN_NEW_ORDER";//堂食 新订单
    public static final String EVENTBUS_DINE_IN_ORDER_CANCEL = "REFRESH_DEINE_IN_MERCHANTS_REFUSED_ORDER";//堂食 订单拒绝
    public static final String EVENTBUS_ORDER_NOT_PREPARED = "REFRESH_NOT_PREPARED_ORDER";//未备货订单

    public static final String MESSAGE_NOTIFI_CLICK = "notification_click";

    public FcmServiceUtil() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d("onNewToken", "token received");
        // Any non-empty token marks FCM as the active push channel, even when the upload below is
        // skipped.
        if (!token.isEmpty()) {
            RegisterTokenUtils.mIsFcmEnable = "FCM";
        }
        // The token is sent to the backend under type "fcm" and cached as firebaseId only when
        // PushUtil.enableFcmUpdateToken returns true.
        if (PushUtil.enableFcmUpdateToken(this)) {
            RegisterTokenUtils.registerDeviceToken("fcm", token);
            SharedPreferencesUtil.putData("firebaseId", token);
        }
        super.onNewToken(token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.d("onMessageReceived", "data--start:" + remoteMessage.toString());
        super.onMessageReceived(remoteMessage);
        String templateNo = "";
        String orderNo = "";
        String link = "";
        // A logged-out session gets nothing: no count refresh, no event, no notification.
        if (!LoginLoader.Companion.getInstance().isLogin()) {
            return;
        }
        // Starts an asynchronous unread-count refresh for every message from a logged-in session,
        // before the payload is checked.
        checkReadCount();

        // Messages with an empty data map stop here and show nothing.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.d("onMessageReceived", "data:" + remoteMessage.getData().toString());
            String bizId = "";
            try {
                // A present bizId is reported to receive statistics, and a failure there is
                // swallowed so the notification still goes out. If reading the map throws, bizId
                // falls back to "" and is left off the tap intent.
                if (remoteMessage.getData().containsKey(INTENT_EXTRA_BIZID)) {
                    bizId = remoteMessage.getData().get(INTENT_EXTRA_BIZID);
                    try {
                        PushUtil.statistics_receive(bizId);
                    } catch (Exception e) {
                        //统计失败不影响通知
                    }
                }

            } catch (Exception e) {
                bizId = "";
            }

            // A missing code becomes "" so the isEmpty and contains calls below never see null.
            templateNo = remoteMessage.getData().get(INTENT_EXTRA_TYPE);
            if (templateNo == null || templateNo.equals("")) {
                templateNo = "";
            }

            orderNo = remoteMessage.getData().get(INTENT_EXTRA_ORDER_NO);
            String storeNo = remoteMessage.getData().get(INTENT_EXTRA_STORE_NO);
            String linkAddress = remoteMessage.getData().get(INTENT_EXTRA_LINK_ADDRESS);


            if (!TextUtils.isEmpty(linkAddress)) {
                link = linkAddress;
            }

            // Runs before the store filter, so it happens even for messages that are dropped below
            // as belonging to another store.
            OrderMessageUtil.updateMessage(OrderMessageUtil.ORDERNO_LIST, orderNo);

            // A missing storeNo counts as this store. Only a non-empty storeNo that differs from
            // StoreInfoModel's current store drops the message, with no event and no notification.
            if (TextUtils.isEmpty(storeNo) ? false : !Objects.equals(storeNo, StoreInfoModel.getmInstance().getStoreNo())) {//不是本店铺的消息，不处理，也不弹出通知。
                return;
            }

            // With no code, only a link found inside one of the plan URIs changes anything: the
            // link becomes the intent's templateNo and orderNo becomes "". Any other code-less
            // message still shows a notification with an empty templateNo.
            if (templateNo.isEmpty()) {//无模板号，只处理链接消息
                if (!link.isEmpty() && (MESSAGE_EXTRA_SUSPENSION_PLAN.contains(link) || MESSAGE_EXTRA_HOLIDAY_PLAN.contains(link))) {
                    orderNo = templateNo;
                    templateNo = link;
                }
            } else if (MESSAGE_EXTRA_NEW_ORDER.contains(templateNo)) {//新订单
                notifyEventAndSpeech(EVENTBUS_NEW_ORDER, SpeechHelper.VOICETYPE_ORDER_NEW);
            } else if (MESSAGE_EXTRA_CANCEL_APPLING.contains(templateNo)) {//用户取消订单申请
                notifyEventAndSpeech(EVENTBUS_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL_BY_USER);
            } else if (MESSAGE_EXTRA_REFUND_APPLING.contains(templateNo)) {//用户退款申请
                notifyEventAndSpeech(EVENTBUS_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_REFUSE);
            } else if (MESSAGE_EXTRA_ORDER_SASA.contains(templateNo)) {//停止sasa消息
                notifyEventAndSpeech(EVENTBUS_ORDER_PROCESS, SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
            } else if (MESSAGE_EXTRA_CANCEL_ORDER_BYPLATFORM.contains(templateNo)) {//平台确认取消订单
                notifyEventAndSpeech(EVENTBUS_HISTORY_ORDER, SpeechHelper.VOICETYPE_ORDER_CANCEL_BYPLATFORM);
            } else if (MESSAGE_EXTRA_PLATFORM_CANCEL_ORDER.contains(templateNo) || MESSAGE_EXTRA_ORDER_CANCELLED.contains(templateNo)) {//平台取消订单或者超时自动取消订单
                notifyEventAndSpeech(EVENTBUS_HISTORY_ORDER, -1);
            } else if (MESSAGE_EXTRA_MARKETING.contains(templateNo)) {
                // Posts no event. The tap intent carries activityNo in the orderNo extra, and that
                // value also drives the notification id in sendNotification.
                orderNo = remoteMessage.getData().get(INTENT_EXTRA_ACTIVITY_NO);
            } else if (MESSAGE_EXTRA_ORDER_COMPLETE_BY_PLATFORM.contains(templateNo)) {//平台确认完成订单
                notifyEventAndSpeech(EVENTBUS_ORDER_PROCESS, -1);
            } else if (MESSAGE_EXTRA_ORDER_AGREE_BY_PLATFORM.contains(templateNo)) {//平台确认同意订单
                notifyEventAndSpeech(EVENTBUS_ORDER_PROCESS, -1);
            } else if (MESSAGE_EXTRA_SPEED_ORDER.contains(templateNo)) {//催单消息
                notifyEventAndSpeech(EVENTBUS_NEW_ORDER, SpeechHelper.VOICETYPE_ORDER_SPEED);
            } else if (MESSAGE_EXTRA_CUSTOMER_REMINDER.contains(templateNo)) {//用户提醒消息
                notifyEventAndSpeech(EVENTBUS_ORDER_PROCESS, SpeechHelper.VOICETYPE_CUSTOMER_REMINDER);
            } else if (MESSAGE_EXTRA_WITHDRAW_COMPLETE.contains(templateNo)) {//提现成功，订单号字段标识是提现的订单号，不同于订单模块的订单号
                // Posts no event; the withdrawNo placed in orderNo also drives the notification
                // id.
                orderNo = remoteMessage.getData().get(INTENT_EXTRA_WITHDRAW_NO);
            } else if (MESSAGE_EXTRA_ORDER_CANCEL.contains(templateNo)) {//订单取消(平台通过用户退款申请)
                notifyEventAndSpeech(EVENTBUS_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL);
            } else if (MESSAGE_EXTRA_DINE_IN_ORDER_CANCEL.contains(templateNo)) {//堂食 订单拒绝
                notifyEventAndSpeech(EVENTBUS_DINE_IN_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL);
            } else if (MESSAGE_EXTRA_DINE_IN_ORDER_PLATFORM_CANCEL.contains(templateNo)) {//堂食 平台取消订单
                notifyEventAndSpeech(EVENTBUS_DINE_IN_ORDER_CANCEL, -1);
            } else if (MESSAGE_EXTRA_DINE_IN_ORDER_CUSTOMER_CANCEL.contains(templateNo)) {//堂食 订单用户取消
                notifyEventAndSpeech(EVENTBUS_DINE_IN_ORDER_CANCEL, SpeechHelper.VOICETYPE_ORDER_CANCEL);
            } else if (MESSAGE_EXTRA_DINE_IN_NEW_ORDER.contains(templateNo)) { //堂食 订单创建
                notifyEventAndSpeech(EVENTBUS_DINE_IN_NEW_ORDER, SpeechHelper.VOICETYPE_ORDER_NEW);
            } else if (MESSAGE_EXTRA_ORDER_NOT_PREPARED.contains(templateNo)) { //未备货订单通知
                notifyEventAndSpeech(EVENTBUS_ORDER_NOT_PREPARED, SpeechHelper.VOICETYPE_NOT_PREPARED);
            } else if (MESSAGE_EXTRA_AUTO_ACCEPT_ORDER.contains(templateNo)) { //自动接单
                notifyEventAndSpeech(EVENTBUS_ORDER_PROCESS, SpeechHelper.VOICETYPE_AUTO_ACCEPT_ORDER);
            } else if (MESSAGE_EXTRA_STORE_START_BUSINESS.contains(templateNo)) {
                notifyEventAndSpeech(EVENTBUS_REFRESH_STORE_INFO, SpeechHelper.VOICETYPE_AUTO_START_BUSINESS);
            } else if (MESSAGE_EXTRA_STORE_START_REST.contains(templateNo)) {
                notifyEventAndSpeech(EVENTBUS_REFRESH_STORE_INFO, SpeechHelper.VOICETYPE_AUTO_START_REST);
            } else {
                // An unmatched code with a plan link acts like the code-less case, except the
                // unmatched code is kept in orderNo. Without such a link, code and orderNo pass
                // through unchanged.
                if (!link.isEmpty() && (MESSAGE_EXTRA_SUSPENSION_PLAN.contains(link) || MESSAGE_EXTRA_HOLIDAY_PLAN.contains(link))) {
                    orderNo = templateNo;
                    templateNo = link;
                }
            }
            // Every message that passed the filters reaches here, matched or not; title and body
            // come straight from msgTitle and msgBody and may be null.
            sendNotification(this, templateNo, orderNo, remoteMessage.getData().get(MESSAGE_EXTRA_MSGBODY), remoteMessage.getData().get(MESSAGE_EXTRA_MSGTITLE), bizId);
        }
    }

    /**
     * Posts the event string first, then queues a voice prompt of the given type unless it is -1.
     */
    private void notifyEventAndSpeech(String event, int type) {
        EventBus.getDefault().post(event);
        if (type != -1) {
            SpeechHelper.getInstance(this).addSpeechBeans(type);
        }
    }

    /**
     * Fetches the unread message count and caches it under messageCount. A null data object or a
     * count of zero stores 0, and onError leaves the cached value untouched. No scheduler is
     * chosen here, so onNext runs on whatever thread messageCount emits on.
     */
    private void checkReadCount() {
        MessageLoader.getInstance().messageCount().subscribe(new Observer<BaseResponse<MessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<MessageBean> messageBeanBaseResponse) {
                if (messageBeanBaseResponse.getData() != null && Integer.parseInt(messageBeanBaseResponse.getData().getUnRendNumber()) != 0) {
                    SharedPreferencesUtil.putData("messageCount", Integer.parseInt(messageBeanBaseResponse.getData().getUnRendNumber()));
                } else {
                    SharedPreferencesUtil.putData("messageCount", 0);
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
     * Create and show a simple notification containing the received FCM message.
     */
    public static void sendNotification(Context context, String bussinessType, String orderNo, String messageBody, String title, String bizId) {
        // The templateNo extra holds the matched code or, for plan links, the link itself. The
        // orderNo extra holds the order, activity or withdraw number chosen upstream.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(INTENT_EXTRA_TYPE, bussinessType);
        intent.putExtra(INTENT_EXTRA_FROM, "messagingService");
        intent.putExtra(INTENT_EXTRA_ORDER_NO, orderNo);
        if (bizId != null && !bizId.isEmpty()) {
            intent.putExtra(INTENT_EXTRA_BIZID, bizId);
        }
        // The request code is the current time masked to 28 bits, a non-negative int that varies
        // per call. This keeps FLAG_UPDATE_CURRENT from overwriting the extras of an earlier
        // notification's pending intent. The flag is passed through
        // SystemUtil.getPendingIntentFlags.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, (int) (System.currentTimeMillis() & 0xfffffff), intent
                        , SystemUtil.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must equal the one created below; on Android 8+ a notification posted to
        // a channel that does not exist is not shown.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "Google_play_NotificationChannel")
                        .setSmallIcon(R.drawable.ic_launcher_notification)
                        .setColor(context.getResources().getColor(R.color.orange_70))
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Google_play_NotificationChannel",
                    "Google_play_NotificationChannel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }
        // Fallback id: nextInt(1000) gives 0..999, % 901 maps that to 0..900, and +100 gives
        // 100..1000; e.g. 950 % 901 = 49, so id 149.
        int id = new Random().nextInt(1000) % 901 + 100;
        try {
            Log.d("changeNotifyId", "orderNo :" + orderNo);
            // The last nine digits of orderNo become the id, e.g. "1234567890123" gives 567890123,
            // so later messages for one order replace its notification. Nine digits always fit in
            // an int. A shorter value throws in substring and non-digits throw in parseInt; the
            // catch keeps the random id.
            if (orderNo != null && !orderNo.isEmpty()) {
                Log.d("changeNotifyId", "substring :" + orderNo.substring(orderNo.length() - 9));
                id = Integer.parseInt(orderNo.substring(orderNo.length() - 9));
            }
            Log.d("changeNotifyId", "id :" + id);
        } catch (Exception e) {
            //订单号不足9位或非数字时使用随机id
        }
        // Tag and id together identify the notification; posting again with the same pair replaces
        // the shown one.
        notificationManager.notify("com.kh_super.android.supermerchant", id, notificationBuilder.build());
    }
}
