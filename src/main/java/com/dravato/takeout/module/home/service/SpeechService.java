/*
 * Runs four polling loops that query the current store's orders (states BIZSTATE_NEW,
 * BIZSTATE_CANCEL_APPLYING and BIZSTATE_REFUND_APPLYING, plus the booked-order list) and keep
 * matching voice announcements queued in the shared SpeechHelper. onCreate schedules each loop's
 * first query 25 s out through mHandler. An empty result or an error reschedules the loop
 * directly, while a result with orders queues speech and the loop resumes only when SpeechHelper
 * reports endPlaying or the watchdog restarts it. Just before an announcement plays, its type is
 * queried again so it can be dropped if the orders are gone. onStartCommand arms a 27 s watchdog
 * per loop, and nothing is scheduled while logged out or after onDestroy.
 */
package com.dravato.takeout.module.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dravato.takeout.Util.SpeechHelper;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SpeechService extends Service {
    public SpeechService() {
    }


    /**
     * Returning null gives bind requests no binder, so the service is driven only through its
     * start lifecycle, onCreate and onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final String TAG = SpeechService.class.getSimpleName();
    private static final boolean DEBUG = true;

    /**
     * A loop waits 25 000 ms before its next query. The watchdog waits 27 000 ms, 2 s longer, so
     * any query already pending when the snapshot is taken has fired and bumped its counter before
     * the check runs.
     */
    private static final int HANDLE_DELAY_TIME = 1000 * 25;
    private static final int HANDLE_DELAY_TIME_CHECK = 1000 * 27;

    /**
     * Codes come in pairs per loop: the odd code runs that loop's query and the following even
     * code is its watchdog check (1/2 new, 3/4 booked, 5/6 cancel, 7/8 refuse).
     */
    private static final int HANDLE_WHAT_NEW_ORDER = 1;
    private static final int HANDLE_WHAT_NEW_ORDER_CHECK = 2;

    private static final int HANDLE_WHAT_ORDER_BOOK_ASAS = 3;
    private static final int HANDLE_WHAT_ORDER_BOOK_ASAS_CHECK = 4;

    private static final int HANDLE_WHAT_ORDER_CANCEL = 5;
    private static final int HANDLE_WHAT_ORDER_CANCEL_CHECK = 6;

    private static final int HANDLE_WHAT_ORDER_REFUSE = 7;
    private static final int HANDLE_WHAT_ORDER_REFUSE_CHECK = 8;

    /**
     * Each loop has a counter that is bumped whenever mHandler runs its query, plus a Check copy
     * taken by checkRefreshData. Equal values mean no handler-driven query ran since the snapshot.
     * Queries started by checkExitData do not bump the counter.
     */
    private int mCheckRefreshingCountNewOrder = 0;
    private int mCheckRefreshingCountNewOrderCheck = 0;

    private int mCheckRefreshingCountOrderBookAsas = 0;
    private int mCheckRefreshingCountOrderBookAsasCheck = 0;

    private int mCheckRefreshingCountOrderCancel = 0;
    private int mCheckRefreshingCountOrderCancelCheck = 0;

    private int mCheckRefreshingCountOrderRefuse = 0;
    private int mCheckRefreshingCountOrderRefuseCheck = 0;

    /**
     * Set in onDestroy so that callbacks from requests still in flight cannot post new messages
     * through startRefreshData after the queue has been cleared.
     */
    private boolean mDestroyed = false;



    /**
     * Built in a field initializer with no explicit Looper, so the handler uses the looper of the
     * thread that creates the service. While logged out every message, watchdogs included, is
     * dropped without rescheduling, so the loops stay stopped until startRefreshData is called
     * again after login.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!LoginLoader.Companion.getInstance().isLogin()) {
                return false;
            }
            switch (msg.what) {
                case HANDLE_WHAT_NEW_ORDER: {
                    // Removes any other pending query of this loop so this run is the only one
                    // queued. The next query is then scheduled by this query's result handling or
                    // by endPlaying.
                    mHandler.removeMessages(HANDLE_WHAT_NEW_ORDER);
                    mCheckRefreshingCountNewOrder++;
                    refreshNewOrder(false);
                }
                break;
                case HANDLE_WHAT_NEW_ORDER_CHECK: {
                    // Example: checkRefreshData snapshots 4. If no query ran in the next 27 s, the
                    // counter is still 4, the values match, and the loop is restarted with a fresh
                    // 25 s delay. Had a query run, the counter would be 5 and the check does
                    // nothing.
                    if (mCheckRefreshingCountNewOrderCheck == mCheckRefreshingCountNewOrder) {//没有刷新
                        startRefreshData(SpeechHelper.VOICETYPE_ORDER_NEW);
                    }
                }
                break;
                // The booked, cancel and refuse pairs repeat the same query-and-watchdog pattern,
                // each using only its own counters.
                case HANDLE_WHAT_ORDER_BOOK_ASAS: {
                    mHandler.removeMessages(HANDLE_WHAT_ORDER_BOOK_ASAS);
                    mCheckRefreshingCountOrderBookAsas++;
                    refreshOrderBookAsas(false);
                }
                break;
                case HANDLE_WHAT_ORDER_BOOK_ASAS_CHECK: {
                    if (mCheckRefreshingCountOrderBookAsasCheck == mCheckRefreshingCountOrderBookAsas) {//没有刷新
                        startRefreshData(SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
                    }
                }
                break;
                case HANDLE_WHAT_ORDER_CANCEL: {
                    mHandler.removeMessages(HANDLE_WHAT_ORDER_CANCEL);
                    mCheckRefreshingCountOrderCancel++;
                    refreshOrderCancel(false);
                }
                break;
                case HANDLE_WHAT_ORDER_CANCEL_CHECK: {
                    if (mCheckRefreshingCountOrderCancelCheck == mCheckRefreshingCountOrderCancel) {//没有刷新
                        startRefreshData(SpeechHelper.VOICETYPE_ORDER_CANCEL);
                    }
                }
                break;
                case HANDLE_WHAT_ORDER_REFUSE: {
                    mHandler.removeMessages(HANDLE_WHAT_ORDER_REFUSE);
                    mCheckRefreshingCountOrderRefuse++;
                    refreshOrderRefuse(false);
                }
                break;
                case HANDLE_WHAT_ORDER_REFUSE_CHECK: {
                    if (mCheckRefreshingCountOrderRefuseCheck == mCheckRefreshingCountOrderRefuse) {//没有刷新
                        startRefreshData(SpeechHelper.VOICETYPE_ORDER_REFUSE);
                    }
                }
                break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        //刷新数据
        startRefreshData(VOICETYPE_ALL_REFRESH);
        if (DEBUG) Log.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (DEBUG) Log.d(TAG, "onStartCommand");
        // Arms the watchdogs on every start request, so starting the service again revives any
        // loop that stopped, for example one whose messages were dropped while logged out.
        checkRefreshData();
        // SpeechHelper is obtained as a shared instance, so setting this callback links playback
        // events back into polling. It is set to null again in onDestroy.
        SpeechHelper.getInstance(SpeechService.this).setCallBack(new SpeechHelper.SpeechCallBack() {
            @Override
            public void startPlaying(SpeechHelper.SpeechBean speechBean) {
            }

            @Override
            public void onNext(SpeechHelper.SpeechBean speechBean) {
                // Before a queued announcement plays, checkExitData starts a fresh query for its
                // type and blocked() is called on SpeechHelper. That query then calls
                // continuePlay() if orders remain, or removes the type's queued speech if none
                // remain. For unhandled types checkExitData returns false and blocked() is not
                // called.
                if (speechBean != null) {
                    if (checkExitData(speechBean.getVoiceType())) {
                        SpeechHelper.getInstance(SpeechService.this).blocked();
                    }
                }
            }

            @Override
            public void onError(SpeechHelper.SpeechBean speechBean, String errorStr) {
            }

            @Override
            public void endPlaying(SpeechHelper.SpeechBean speechBean) {
                // A finished announcement schedules the next query of its type 25 s later. Apart
                // from the watchdog, this is how a loop continues after a query that found orders,
                // since that path schedules nothing itself.
                if (speechBean != null) {
                    startRefreshData(speechBean.getVoiceType());
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the queue is cleared, so a request callback arriving after
        // removeCallbacksAndMessages cannot post a new message.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        // Clears the callback on the shared SpeechHelper so later playback events no longer reach
        // this destroyed service.
        SpeechHelper.getInstance(SpeechService.this).setCallBack(null);
        if (DEBUG) Log.d(TAG, "onDestroy");
    }

    /**
     * Code meaning all loops at once. As a constant it can serve as a case label next to
     * SpeechHelper's voice-type constants, and it must differ from each of them or the switch will
     * not compile.
     */
    private final int VOICETYPE_ALL_REFRESH = 0;

    /**
     * Schedules one loop's next query 25 s out. Each branch removes the pending message first, so
     * repeated calls push the query later instead of stacking duplicates. VOICETYPE_ORDER_SPEED
     * maps to the new-order loop because refreshNewOrder reports both kinds. Other types schedule
     * nothing.
     */
    private void startRefreshData(int voiceType) {
        if (mDestroyed || !LoginLoader.Companion.getInstance().isLogin()) {
            return;
        }
        switch (voiceType) {
            case VOICETYPE_ALL_REFRESH: {
                mHandler.removeMessages(HANDLE_WHAT_NEW_ORDER);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_NEW_ORDER, HANDLE_DELAY_TIME);
                mHandler.removeMessages(HANDLE_WHAT_ORDER_BOOK_ASAS);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_BOOK_ASAS, HANDLE_DELAY_TIME);
                mHandler.removeMessages(HANDLE_WHAT_ORDER_CANCEL);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_CANCEL, HANDLE_DELAY_TIME);
                mHandler.removeMessages(HANDLE_WHAT_ORDER_REFUSE);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_REFUSE, HANDLE_DELAY_TIME);
            }
            break;
            case SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS: {
                mHandler.removeMessages(HANDLE_WHAT_ORDER_BOOK_ASAS);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_BOOK_ASAS, HANDLE_DELAY_TIME);
            }
            break;
            case SpeechHelper.VOICETYPE_ORDER_CANCEL: {
                mHandler.removeMessages(HANDLE_WHAT_ORDER_CANCEL);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_CANCEL, HANDLE_DELAY_TIME);
            }
            break;
            case SpeechHelper.VOICETYPE_ORDER_REFUSE: {
                mHandler.removeMessages(HANDLE_WHAT_ORDER_REFUSE);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_REFUSE, HANDLE_DELAY_TIME);
            }
            break;
            case SpeechHelper.VOICETYPE_ORDER_SPEED:
            case SpeechHelper.VOICETYPE_ORDER_NEW: {
                mHandler.removeMessages(HANDLE_WHAT_NEW_ORDER);
                mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_NEW_ORDER, HANDLE_DELAY_TIME);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Starts a confirmation query with checkExitData set to true for the five handled voice types
     * and returns true for them. Any other type returns false, which tells the playback callback
     * not to call blocked().
     */
    private boolean checkExitData(int voiceType) {
        boolean isHave = true;
        switch (voiceType) {
            case SpeechHelper.VOICETYPE_ORDER_SPEED:
            case SpeechHelper.VOICETYPE_ORDER_NEW: {
                refreshNewOrder(true);
            }
            break;
            case SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS: {
                refreshOrderBookAsas(true);
            }
            break;
            case SpeechHelper.VOICETYPE_ORDER_CANCEL: {
                refreshOrderCancel(true);
            }
            break;
            case SpeechHelper.VOICETYPE_ORDER_REFUSE: {
                refreshOrderRefuse(true);
            }
            break;
            default:
                isHave = false;
                break;
        }
        return isHave;
    }

    /**
     * Each counter is copied before its check is posted, so the watchdog compares against the
     * value at this moment. Queries still pending will have run by the 27 s mark.
     */
    private void checkRefreshData() {
        mCheckRefreshingCountNewOrderCheck = mCheckRefreshingCountNewOrder;
        mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_NEW_ORDER_CHECK, HANDLE_DELAY_TIME_CHECK);

        mCheckRefreshingCountOrderBookAsasCheck = mCheckRefreshingCountOrderBookAsas;
        mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_BOOK_ASAS_CHECK, HANDLE_DELAY_TIME_CHECK);

        mCheckRefreshingCountOrderCancelCheck = mCheckRefreshingCountOrderCancel;
        mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_CANCEL_CHECK, HANDLE_DELAY_TIME_CHECK);

        mCheckRefreshingCountOrderRefuseCheck = mCheckRefreshingCountOrderRefuse;
        mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_ORDER_REFUSE_CHECK, HANDLE_DELAY_TIME_CHECK);
    }

    /**
     * Queries the current store's orders in state BIZSTATE_REFUND_APPLYING and updates the
     * VOICETYPE_ORDER_REFUSE speech from the result. checkExitData is true only when called just
     * before that announcement plays.
     */
    private void refreshOrderRefuse(boolean checkExitData) {
        DataLoader.getInstance().orderListOverview(//按订单状态查询
                OrderBean.BIZSTATE_REFUND_APPLYING,
                StoreInfoModel.getmInstance().getStoreNo(), String.valueOf(1), "1").subscribe(new Observer<BaseResponse<BaseListData<OrderBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<BaseListData<OrderBean>> response) {
                // With orders: the announcement is queued, and in confirmation mode playback is
                // resumed. No query is scheduled here because endPlaying does it once the speech
                // finishes. Without orders or data: queued speech of this type is removed and the
                // next query comes in 25 s.
                if (response.getData() != null && !response.getData().getList().isEmpty()) {
                    SpeechHelper.getInstance(SpeechService.this).addSpeechBeans(SpeechHelper.VOICETYPE_ORDER_REFUSE);
                    if (checkExitData) {
                        SpeechHelper.getInstance(SpeechService.this).continuePlay();
                    }
                } else {
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_REFUSE);
                    startRefreshData(SpeechHelper.VOICETYPE_ORDER_REFUSE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, queued speech is removed only in confirmation mode, so an
                // announcement about to play is not played unconfirmed, while a failed regular
                // query leaves the queue as it was. The loop is rescheduled either way.
                if (checkExitData) {
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_REFUSE);
                }
                startRefreshData(SpeechHelper.VOICETYPE_ORDER_REFUSE);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Same flow as refreshOrderRefuse, for orders in state BIZSTATE_CANCEL_APPLYING and the
     * VOICETYPE_ORDER_CANCEL announcement.
     */
    private void refreshOrderCancel(boolean checkExitData) {
        DataLoader.getInstance().orderListOverview(//按订单状态查询
                OrderBean.BIZSTATE_CANCEL_APPLYING,
                StoreInfoModel.getmInstance().getStoreNo(), String.valueOf(1), "1").subscribe(new Observer<BaseResponse<BaseListData<OrderBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<BaseListData<OrderBean>> response) {
                if (response.getData() != null && !response.getData().getList().isEmpty()) {
                    SpeechHelper.getInstance(SpeechService.this).addSpeechBeans(SpeechHelper.VOICETYPE_ORDER_CANCEL);
                    if (checkExitData) {
                        SpeechHelper.getInstance(SpeechService.this).continuePlay();
                    }
                } else {
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_CANCEL);
                    startRefreshData(SpeechHelper.VOICETYPE_ORDER_CANCEL);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (checkExitData) {
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_CANCEL);
                }
                startRefreshData(SpeechHelper.VOICETYPE_ORDER_CANCEL);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same add, remove and reschedule flow, but the orders come from OrderLoader.bookOrderShowList
     * and drive VOICETYPE_ORDER_BOOK_ASAS.
     */
    private void refreshOrderBookAsas(boolean checkExitData) {
        //获取预定堂食订单
        OrderLoader.getInstance().bookOrderShowList(StoreInfoModel.getmInstance().getStoreNo(), 30, 1).subscribe(new Observer<BaseResponse<BaseListData<OrderBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BaseListData<OrderBean>> listDataBaseResponse) {
                if (listDataBaseResponse.getData() != null && !listDataBaseResponse.getData().getList().isEmpty()) {
                    SpeechHelper.getInstance(SpeechService.this).addSpeechBeans(SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
                    if (checkExitData) {
                        SpeechHelper.getInstance(SpeechService.this).continuePlay();
                    }
                } else {
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
                    startRefreshData(SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (checkExitData) {
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
                }
                startRefreshData(SpeechHelper.VOICETYPE_ORDER_BOOK_ASAS);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Queries orders in state BIZSTATE_NEW and splits them by getSpeedDelivery into two
     * announcement kinds that share one polling loop.
     */
    private void refreshNewOrder(boolean checkExitData) {
        DataLoader.getInstance().orderListOverview(//按订单状态查询
                OrderBean.BIZSTATE_NEW,
                StoreInfoModel.getmInstance().getStoreNo(), String.valueOf(1), "1").subscribe(new Observer<BaseResponse<BaseListData<OrderBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<BaseListData<OrderBean>> response) {
                if (response.getData() != null && !response.getData().getList().isEmpty()) {
                    // Example: a result of three orders with one speed delivery sets both flags,
                    // so VOICETYPE_ORDER_SPEED and VOICETYPE_ORDER_NEW are both queued. With only
                    // speed orders, only the speed announcement is queued.
                    boolean hasCommonNewOrder = false;
                    boolean hasSpeedDeliveryNewOrder = false;
                    for (OrderBean orderBean : response.getData().getList()) {
                        if (orderBean.getSpeedDelivery()) {
                            hasSpeedDeliveryNewOrder = true;
                        } else {
                            hasCommonNewOrder = true;
                        }
                    }

                    if (hasSpeedDeliveryNewOrder) {
                        SpeechHelper.getInstance(SpeechService.this).addSpeechBeans(SpeechHelper.VOICETYPE_ORDER_SPEED);
                    }
                    if (hasCommonNewOrder) {
                        SpeechHelper.getInstance(SpeechService.this).addSpeechBeans(SpeechHelper.VOICETYPE_ORDER_NEW);
                    }
                    // One continuePlay() covers both kinds because a single confirmation query was
                    // started for whichever of them was about to play.
                    if (checkExitData) {
                        SpeechHelper.getInstance(SpeechService.this).continuePlay();
                    }
                } else {
                    // An empty result clears both kinds and reschedules through
                    // VOICETYPE_ORDER_NEW, which startRefreshData maps to the same loop as the
                    // speed type.
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_NEW);
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_SPEED);
                    startRefreshData(SpeechHelper.VOICETYPE_ORDER_NEW);
                }
            }

            @Override
            public void onError(Throwable e) {
                // In confirmation mode both kinds are removed, since either one could be the
                // announcement waiting on this query.
                if (checkExitData) {
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_NEW);
                    SpeechHelper.getInstance(SpeechService.this).removeSpeechBeans(SpeechHelper.VOICETYPE_ORDER_SPEED);
                }
                startRefreshData(SpeechHelper.VOICETYPE_ORDER_NEW);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
