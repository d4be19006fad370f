/*
 * Polls the server for the newest message on a background HandlerThread and turns a recent, unseen
 * order message into an EventBus post of an event-type string. startGetMsgList queues the first
 * poll. Each response, error or skip queues the next one through sendGetMsgListHandler. The chain
 * ends when stopGetMsgList sets mStopped, when the user is logged out as a poll fires, or when
 * MainActivity is gone. mRequesting keeps at most one request in flight, and seen serial numbers
 * and order numbers are kept through OrderMessageUtil. Separately, it keeps one order broadcast
 * receiver per context string.
 */
package com.dravato.takeout.Util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.service.InnerOrderReceiver;
import com.dravato.takeout.service.SaveService;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.MessageLoader;
import com.chaos.rpc.bean.MessageBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class MsgPollingUtil {
    /**
     * Wait in milliseconds (60 s) between one poll finishing and the next one firing.
     */
    private static final int GET_MSG_WAITTING_TIME = 60 * 1000;
    /**
     * Largest message age in seconds (180, three minutes) for which an event is still posted. It
     * is compared with minPreTime, which is also in seconds.
     */
    private static final int REFRESH_TIME = 3 * 60;

    /**
     * Bound to the looper of the workMsg HandlerThread, so getMsg is started on that thread rather
     * than the main thread.
     */
    private final MsgHandler msgHandler;
    private static MsgPollingUtil mInstance;

    /**
     * Blocks a second request while one is outstanding. Each branch of onNext and onError resets
     * it.
     */
    private boolean mRequesting = false;

    /**
     * Set by stopGetMsgList and cleared by startGetMsgList; while set, no next poll is scheduled.
     */
    private volatile boolean mStopped = false;

    /**
     * Receivers are keyed by context.toString(). An unregistered entry stays as a null value
     * rather than being removed, and registerOrderReceiver treats that the same as absent.
     */
    private HashMap<String, InnerOrderReceiver> mReceiversByContext = new HashMap<String, InnerOrderReceiver>();

    /**
     * Starts one HandlerThread per instance. Nothing in this class ever quits it.
     */
    private MsgPollingUtil() {
        HandlerThread msgThread = new HandlerThread("workMsg");
        msgThread.start();
        msgHandler = new MsgHandler(msgThread.getLooper());
    }

    //获得单例
    public static MsgPollingUtil getInstance() {
        if (mInstance == null) {
            mInstance = new MsgPollingUtil();
        }
        return mInstance;
    }

    /**
     * Clears mStopped first so sendGetMsgListHandler will schedule. The first poll is therefore
     * delayed by GET_MSG_WAITTING_TIME instead of running at once. Nothing is queued when not
     * logged in.
     */
    public void startGetMsgList() {
        mStopped = false;
        if (LoginLoader.Companion.getInstance().isLogin()) {
            sendGetMsgListHandler();
        }
    }

    /**
     * Drops every queued message on msgHandler and resets mRequesting, so a later startGetMsgList
     * can issue a request even if an old response is still pending.
     */
    public void stopGetMsgList() {
        mStopped = true;
        mRequesting = false;
        msgHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 轮询最新一条消息
     * 判断最新一条消息的时间是否在3分钟内，否则不处理
     * 判断是否已经处理过
     */
    private void getMsg() {
        //判断MainActivity是否已经finish
        if(isMainActivtyFinishing()){
            // When MainActivity is gone no next poll is queued, so the chain ends here until
            // startGetMsgList runs again.
            mRequesting = false;
            return;
        }

        // A request is already pending, so return without queuing anything; that request's
        // callback will queue the next poll.
        if (mRequesting) {
            return;
        }
        mRequesting = true;
        MessageLoader.Companion.getInstance().messgeList(1, 1, "YumNow")
                .subscribe(new Observer<BaseResponse<BaseListData<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<BaseListData<MessageBean>> messageBeanBaseListBaseResponse) {
                        //判断MainActivity是否已经finish
                        if (isMainActivtyFinishing()){
                            mRequesting = false;
                            return;
                        }

                        //最新数据在订单表里不为空，做业务处理
                        List<MessageBean> list = messageBeanBaseListBaseResponse.getData().getList();
                        if (!list.isEmpty()) {
                            MessageBean message = messageBeanBaseListBaseResponse.getData().getList().get(0);
                            //跳过系统信息
                            if(message.getBizNo().equals("System Message")){
                                sendGetMsgListHandler();
                                mRequesting = false;
                                return;
                            }
                            List<String> msgOrders = OrderMessageUtil.getMessage(OrderMessageUtil.SP_LIST);
                            //消息已经处理过
                            if (msgOrders != null && !msgOrders.isEmpty()
                                    && msgOrders.contains(message.getSendSerialNumber())) {
                                sendGetMsgListHandler();
                                mRequesting = false;
                                return;
                            }

                            // Recorded before the age check, so a message too old to post is still
                            // marked seen and is never reconsidered on later polls.
                            OrderMessageUtil.updateMessage(OrderMessageUtil.SP_LIST, message.getSendSerialNumber());
                            OrderMessageUtil.updateMessage(OrderMessageUtil.ORDERNO_LIST, message.getBizNo());

                            //时间
                            long currentTime = System.currentTimeMillis();
                            // Age in whole seconds, with the parsed sendTime treated as
                            // milliseconds on the same clock as currentTimeMillis. Example: now
                            // 1,000,200,000 and sendTime 1,000,000,000 give 200 s, which is above
                            // 180, so no event is posted.
                            int minPreTime = (int) ((currentTime - StringUtil.stringToInt(message.getSendTime())) / 1000);
                            Log.d("msgPollingUtil","currentTime:"+currentTime
                                    +", sendTime:"+message.getSendTime()
                                    +",minPreTime:"+minPreTime);
                            // Both branches queue the next poll and clear mRequesting. Only the
                            // in-window branch falls through to post an event, so the next poll is
                            // already scheduled by then.
                            if (minPreTime <= REFRESH_TIME) {
                                sendGetMsgListHandler();
                                mRequesting = false;
                            } else {
                                sendGetMsgListHandler();
                                mRequesting = false;
                                return;
                            }
                            // If messageNo is in none of the FcmServiceUtil lists below, the empty
                            // string is posted.
                            String eventType = "";
                            String messageNo = message.getMessageNo();

                            // The lists are tested in this order and the first match decides the
                            // type. Speed orders share the new-order event, and customer reminders
                            // share the process event.
                            if (FcmServiceUtil.MESSAGE_EXTRA_NEW_ORDER.contains(messageNo)) {
                                eventType = FcmServiceUtil.EVENTBUS_NEW_ORDER;
                            } else if (FcmServiceUtil.MESSAGE_EXTRA_CANCEL_APPLING.contains(messageNo)
                                    || FcmServiceUtil.MESSAGE_EXTRA_REFUND_APPLING.contains(messageNo)) {
                                eventType = FcmServiceUtil.EVENTBUS_ORDER_CANCEL;

                            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_SASA.contains(messageNo)
                                    || FcmServiceUtil.MESSAGE_EXTRA_ORDER_COMPLETE_BY_PLATFORM.contains(messageNo)
                                    || FcmServiceUtil.MESSAGE_EXTRA_ORDER_AGREE_BY_PLATFORM.contains(messageNo)) {
                                eventType = FcmServiceUtil.EVENTBUS_ORDER_PROCESS;

                            } else if (FcmServiceUtil.MESSAGE_EXTRA_SPEED_ORDER.contains(messageNo)) {
                                eventType = FcmServiceUtil.EVENTBUS_NEW_ORDER;

                            } else if (FcmServiceUtil.MESSAGE_EXTRA_CUSTOMER_REMINDER.contains(messageNo)) {
                                eventType = FcmServiceUtil.EVENTBUS_ORDER_PROCESS;

                            } else if (FcmServiceUtil.MESSAGE_EXTRA_ORDER_CANCEL.contains(messageNo)) {
                                eventType = FcmServiceUtil.EVENTBUS_ORDER_CANCEL;
                            }
                            LogUtils.d("eventType:" + eventType);
                            // The event is a plain String, so subscribers receive it as a String
                            // and tell the cases apart by its value.
                            EventBus.getDefault().post(eventType);

                        } else {
                            // An empty page still keeps the polling chain going.
                            sendGetMsgListHandler();
                            mRequesting = false;
                            return;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //判断MainActivity是否已经finish
                        if (isMainActivtyFinishing()){
                            mRequesting = false;
                            return;
                        }

                        // Errors keep the chain going unless MainActivity is gone.
                        sendGetMsgListHandler();
                        mRequesting = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    //-------------------------Handler--------------------
    private class MsgHandler extends Handler {
        public MsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // What 1 is the only message acted on. When logged out it returns without queuing
                // another poll, which ends the chain.
                case 1:
                    if (LoginLoader.Companion.getInstance().isLogin()) {
                        getMsg();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Replaces any pending poll, so at most one is ever queued. It does nothing once
     * stopGetMsgList has set mStopped.
     */
    private void sendGetMsgListHandler() {
        if (mStopped) {
            return;
        }
        msgHandler.removeMessages(1);
        msgHandler.sendEmptyMessageDelayed(1, GET_MSG_WAITTING_TIME);
    }

//--------------------判断是否finish的方法-----------------------
    /**
     * 判断MainActivity是否已经finish掉
     */
    private boolean isMainActivtyFinishing(){
        // Returns true when no MainActivity is on the AppManager stack. With exactly one, it looks
        // it up again through AppManager.getActivity and treats null or finishing as gone. With
        // several, it checks the last one met while iterating, which for java.util.Stack is the
        // most recently pushed.
        boolean flag = false;

        Activity activity = null;
        Stack<Activity> stack = AppManager.getActivityStack();
        int num = 0;
        if (stack != null) {
            for (Activity temp: stack){
                if(temp.getClass().equals(MainActivity.class)){
                    activity = temp;
                    num++;
                }

            }
        }

        if (num == 1) {
            Activity mA = AppManager.getInstance().getActivity(MainActivity.class);

            if (mA == null) {
                flag = true;
            }else if (mA.isFinishing()) {
                flag = true;
            }
        }else if (num > 1) {
            flag = activity.isFinishing();
        }else {
            //Stack中没有MainActivity
            flag = true;
        }


        return flag;
    }
    /***********************************
     * broadcastReceiver
     */
    public void registerOrderReceiver(Context context) {
        // Registers at most one InnerOrderReceiver per context string for the
        // SaveService.POLL_NEW_ORDER action. Any exception is printed and swallowed.
        try {
            InnerOrderReceiver mOrderReceiver = null;
            if (context != null) {
                mOrderReceiver = mReceiversByContext.get(context.toString());
            }
            LogUtils.d("registerOrderReceiver context:" + context + " receiver:" + mOrderReceiver);
            if (mOrderReceiver == null && context != null) {
                IntentFilter mOrderFilter = new IntentFilter();
                mOrderFilter.addAction(SaveService.POLL_NEW_ORDER);
                mOrderReceiver =  new InnerOrderReceiver();
                context.registerReceiver(mOrderReceiver, mOrderFilter);
                mReceiversByContext.put(context.toString(), mOrderReceiver);
                LogUtils.d("registerOrderReceiver success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterOrderReceiver(Context context) {
        // Unregisters the receiver for this context string and leaves a null entry, so the same
        // context can be registered again later. Any exception is printed and swallowed.
        try {
            InnerOrderReceiver mOrderReceiver = null;
            if (context != null) {
                mOrderReceiver = mReceiversByContext.get(context.toString());
            }
            LogUtils.d("unregisterOrderReceiver context:" + context + "  receiver:" + mOrderReceiver);
            if (mOrderReceiver != null) {
                context.unregisterReceiver(mOrderReceiver);
                mReceiversByContext.put(context.toString(), null);
                LogUtils.d("unregisterLocation success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
