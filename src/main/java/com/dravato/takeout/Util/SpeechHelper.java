/*
 * Keeps a queue of order-related voice prompts and plays them one at a time through VoiceSpeaker.
 * Callers enqueue a prompt type with addSpeechBeans, which skips types already queued and then
 * asks outSpeechBeans to choose the next prompt. The VoiceSpeaker callbacks registered in
 * getInstance remove the finished or failed prompt and pick the next one, so playback keeps going
 * until the list is empty. While blocked, a prompt is still chosen and announced through onNext
 * but not spoken until continuePlay. The singleton, the list, the current prompt and the blocked
 * flag are shared by all of these paths.
 */
package com.dravato.takeout.Util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 添加订单语音帮助类
 */
public class SpeechHelper {

    /**
     * Prompt type codes passed to addSpeechBeans and removeSpeechBeans; play maps each one to an
     * OrderSpeakerPathUtil.TYPE.
     */
    public static final int VOICETYPE_ORDER_NEW = 1;//新订单
    public static final int VOICETYPE_ORDER_BOOK_ASAS = 2;//预定订单
    public static final int VOICETYPE_ORDER_CANCEL = 3;//取消订单
    public static final int VOICETYPE_ORDER_REFUSE = 4;//退款申请
    public static final int VOICETYPE_ORDER_CANCEL_BYPLATFORM = 5;//平台取消订单
    public static final int VOICETYPE_ORDER_SPEED = 6;//加急
    public static final int VOICETYPE_CUSTOMER_REMINDER = 7;//顾客提醒
    public static final int VOICETYPE_ORDER_CANCEL_BY_USER = 8;//用户主动取消订单
    public static final int VOICETYPE_NOT_PREPARED = 9;//订单未准备好
    public static final int VOICETYPE_AUTO_ACCEPT_ORDER = 10;//自动接单
    public static final int VOICETYPE_AUTO_START_BUSINESS = 11;//自动切换营业中
    public static final int VOICETYPE_AUTO_START_REST = 12;//自动切换休息中

    private static SpeechHelper sInstance;

    private SpeechCallBack mSpeechCallBack;
    private boolean mBlocked = false;//阻塞时只切换当前条目，不播放
    /**
     * Pending prompts, the current one included until it ends or fails; at most one bean per voice
     * type is added here.
     */
    private volatile List<SpeechBean> mSpeechBeans = new ArrayList<>();
    /**
     * Prompt chosen by outSpeechBeans; a non-null unread value means one is in progress and stops
     * another from being chosen.
     */
    private SpeechBean mCurrentSpeechBean;
    private Context mContext;

    /**
     * Only sets the flag, so a prompt already speaking goes on; later picks are announced but not
     * played.
     */
    public void blocked() {
        mBlocked = true;
    }

    public void blockedStop() {
        continuePlay();
    }

    /**
     * Does nothing unless blocked; otherwise clears the flag and speaks the prompt already chosen
     * while blocked, if there is one.
     */
    public void continuePlay() {//继续播
        if (!mBlocked) {
            return;
        }
        mBlocked = false;
        play();
    }

    /**
     * Creates the singleton on first call and keeps the first non-null Context it is given,
     * because play needs it and outSpeechBeans refuses to pick a prompt while it is null.
     */
    public synchronized static SpeechHelper getInstance(Context pContext) {
        if (sInstance == null) {
            sInstance = new SpeechHelper();
        }
        if (sInstance.mContext == null) {
            sInstance.mContext = pContext;
        }
        // Registers a new VoiceSpeaker callback on every call, which drives the queue forward
        // after each prompt.
        VoiceSpeaker.getInstance().setCallBack(new VoiceSpeaker.VoiceCallBack() {
            @Override
            public void startPlaying() {
                if (sInstance.mSpeechCallBack != null) {
                    sInstance.mSpeechCallBack.startPlaying(sInstance.mCurrentSpeechBean);
                }
            }

            @Override
            public void endPlaying() {
                // Only a successful end marks the bean read; the error path below skips this.
                if (sInstance.mCurrentSpeechBean != null) {
                    sInstance.mCurrentSpeechBean.setRead(true);
                }
                if (sInstance.mSpeechCallBack != null) {
                    sInstance.mSpeechCallBack.endPlaying(sInstance.mCurrentSpeechBean);
                }
                if (sInstance.mCurrentSpeechBean != null) {
                    // Drops the finished bean and clears the current one so that outSpeechBeans
                    // can pick the next. For example, with [new order, cancel], once new order
                    // ends the list becomes [cancel] and cancel is played.
                    sInstance.mSpeechBeans.remove(sInstance.mCurrentSpeechBean);
                    sInstance.mCurrentSpeechBean = null;
                }
                sInstance.outSpeechBeans();
            }

            @Override
            public void errorPlay(String pMsg) {
                if (sInstance.mSpeechCallBack != null) {
                    sInstance.mSpeechCallBack.onError(sInstance.mCurrentSpeechBean, pMsg);
                }
                if (sInstance.mCurrentSpeechBean != null) {
                    sInstance.mSpeechBeans.remove(sInstance.mCurrentSpeechBean);
                    sInstance.mCurrentSpeechBean = null;
                }
                sInstance.outSpeechBeans();
            }
        });
        return sInstance;
    }

    public void setCallBack(SpeechCallBack pSpeechCallBack) {
        mSpeechCallBack = pSpeechCallBack;
    }

    /**
     * 移除第一条指定类型的待播语音
     */
    public void removeSpeechBeans(int voiceType) {
        // Clearing the current prompt does not stop speech already started, and it does not
        // trigger a new pick here.
        if (mCurrentSpeechBean != null && mCurrentSpeechBean.getVoiceType() == voiceType) {
            mCurrentSpeechBean = null;
        }
        if (mSpeechBeans.isEmpty()) {
            return;
        }
        // Returning right after the remove leaves the loop before the list iterator is used again,
        // which avoids a ConcurrentModificationException.
        for (SpeechBean speechBean : mSpeechBeans) {
            if (speechBean != null && speechBean.getVoiceType() == voiceType) {
                mSpeechBeans.remove(speechBean);
                return;
            }
        }
    }

    /**
     * 添加待播语音，同类型已在队列中则不重复添加
     */
    public void addSpeechBeans(int voiceType) {
        // Duplicate check by voice type. With new order queued, adding new order again is ignored,
        // but adding cancel appends it.
        boolean isexist = false;
        if (!mSpeechBeans.isEmpty()) {
            for (SpeechBean speechBean : mSpeechBeans) {
                if (speechBean != null && speechBean.getVoiceType() == voiceType) {
                    isexist = true;
                    break;
                }
            }
        }
        if (isexist) {
            return;
        }
        // Appends and then tries to start it; if another prompt is still unread, outSpeechBeans
        // returns and the new one waits.
        mSpeechBeans.add(new SpeechBean(voiceType));
        outSpeechBeans();
    }

    private void outSpeechBeans() {
        if (mCurrentSpeechBean != null && !mCurrentSpeechBean.isRead()) {//有了播放的还没播放完毕return回去
            return;
        }
        if (mSpeechBeans.isEmpty()) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Takes the last element, so the most recently added pending prompt is played first.
        SpeechBean speechBean = mSpeechBeans.get(mSpeechBeans.size() - 1);
        mCurrentSpeechBean = speechBean;
        if (mSpeechCallBack != null) {
            mSpeechCallBack.onNext(speechBean);
        }
        // When blocked, the prompt stays current and waits for continuePlay.
        if (mBlocked) {
            return;
        }
        play();
    }

    /**
     * 开始播
     */
    private void play() {
        if (mCurrentSpeechBean == null) {
            return;
        }
        // Defaults to NEW_ORDER, so a code outside 1 to 12 plays the new order sound; code 6, for
        // example, maps to SPEED_ORDER.
        OrderSpeakerPathUtil.TYPE type = OrderSpeakerPathUtil.TYPE.NEW_ORDER;
        switch (mCurrentSpeechBean.getVoiceType()) {
            case VOICETYPE_CUSTOMER_REMINDER:
                type = OrderSpeakerPathUtil.TYPE.CUSTOMER_REMINDER;
                break;
            case VOICETYPE_ORDER_BOOK_ASAS:
                type = OrderSpeakerPathUtil.TYPE.ORDER_ASAS;
                break;
            case VOICETYPE_ORDER_CANCEL:
                type = OrderSpeakerPathUtil.TYPE.ORDER_CANCEL;
                break;
            case VOICETYPE_ORDER_CANCEL_BY_USER:
                type = OrderSpeakerPathUtil.TYPE.CANCEL_BY_USER;
                break;
            case VOICETYPE_ORDER_CANCEL_BYPLATFORM:
                type = OrderSpeakerPathUtil.TYPE.CANCEL_BY_PLATFORM;
                break;
            case VOICETYPE_ORDER_NEW:
                type = OrderSpeakerPathUtil.TYPE.NEW_ORDER;
                break;
            case VOICETYPE_ORDER_REFUSE:
                type = OrderSpeakerPathUtil.TYPE.REFUND_BY_USER;
                break;
            case VOICETYPE_ORDER_SPEED:
                type = OrderSpeakerPathUtil.TYPE.SPEED_ORDER;
                break;
            case VOICETYPE_NOT_PREPARED:
                type = OrderSpeakerPathUtil.TYPE.NOT_PREPARED;
                break;
            case VOICETYPE_AUTO_ACCEPT_ORDER:
                type = OrderSpeakerPathUtil.TYPE.AUTO_ACCEPT_ORDER;
                break;
            case VOICETYPE_AUTO_START_BUSINESS:
                type = OrderSpeakerPathUtil.TYPE.AUTO_START_BUSINESS;
                break;
            case VOICETYPE_AUTO_START_REST:
                type = OrderSpeakerPathUtil.TYPE.AUTO_START_REST;
                break;
        }
        // Completion and failure come back through the callback set in getInstance.
        VoiceSpeaker.getInstance().speak(OrderSpeakerPathUtil.changePath(type), mContext);
    }

    /**
     * Listener for queue events: onNext when a prompt is chosen, startPlaying and endPlaying
     * around speech, and onError with the message from VoiceSpeaker.
     */
    public interface SpeechCallBack {
        void startPlaying(SpeechBean speechBean);

        void endPlaying(SpeechBean speechBean);

        void onNext(SpeechBean speechBean);

        void onError(SpeechBean speechBean, String pMsg);
    }

    /**
     * Inner non-static class, so each bean is tied to a SpeechHelper instance; addSpeechBeans
     * creates them.
     */
    public class SpeechBean {
        private int voiceType;

        /**
         * Starts false and is set to true only by the endPlaying callback.
         */
        private boolean isRead;

        public SpeechBean(int voiceType) {
            this.voiceType = voiceType;
            this.isRead = false;
        }

        public int getVoiceType() {
            return voiceType;
        }

        public void setVoiceType(int voiceType) {
            this.voiceType = voiceType;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }
    }
}
