/*
 * Shows one paged list of orders for a single order type, taken from the fragment arguments, and
 * lets the merchant act on each order through the item buttons. Pull-to-refresh and load-more both
 * call getOrderList, which fills the shared orderBeanList, records countdown start times in the
 * adapter, and mirrors each page into a local GreenDao table. loadDBOrderList reads that table
 * back when a request fails, or when a cache refresh event arrives while offline. Each order
 * action opens a dialog or calls the server, then removes the row through refreshItem or
 * refreshList and posts EVENTBUS_REFRESH_COUNT. Sticky EventBus events, registered once in
 * onCreateView, trigger reloads and toggle the expanded layout. setStoreLastCount, setAutoAccept
 * and refreshList let the host drive refreshing and bulk acceptance.
 */
package com.dravato.takeout.module.home.fragement;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.NetworkUtil;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.customview.SetPreparedDialog;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.db.GreenDaoManager;
import com.dravato.takeout.db.OrderModelEntity;
import com.dravato.takeout.db.OrderModelEntityDao;
import com.dravato.takeout.module.home.adapter.OrderAdapter;
import com.dravato.takeout.module.home.view.ConfirmReFundDialog;
import com.dravato.takeout.module.home.view.OrderRefuseDialog;
import com.dravato.takeout.module.home.view.ReasonRejectOrderDialog;
import com.dravato.takeout.module.mine.view.PhoneDialog;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.bean.AcceptOrdersBean;
import com.dravato.takeout.module.store.bean.CancelReasonBean;
import com.dravato.takeout.module.store.bean.MealPreparedPicStateBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderSubFragment extends BaseFragment {

    /**
     * The inflated root is kept for the life of the instance, so a later onCreateView returns it
     * unchanged and skips binding, listener setup and EventBus registration.
     */
    private View view;

    @BindView(R.id.deliver_recycler)
    RecyclerView recycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;

    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    /**
     * pageNum is 1-based and goes back to 1 on pull-to-refresh. pageSize is sent with every
     * request and also decides whether more pages exist: a page shorter than it ends load-more.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Holds the previous count passed to setStoreLastCount; a different new count starts an
     * automatic refresh.
     */
    private int storeLastCount = 0;
    /**
     * Backing list handed to the adapter. Every change to it is followed by a notify call on
     * orderAdapter, and the positions passed from click handlers index into it.
     */
    public List<OrderBean> orderBeanList = new ArrayList<>();
    /**
     * Only one loading dialog is tracked. Each action overwrites this reference, and onDestroy
     * cancels whichever one is current.
     */
    private Dialog loadingDialog;
    private OrderAdapter orderAdapter;
    /**
     * When true, acceptAllOrder runs on every successful page load of the new-order tab, and once
     * at the moment the flag is switched on.
     */
    private boolean mAutoAcceptOrder = false;
    /**
     * Replaced from the arguments in initOrderType. It selects the server list and the cache rows,
     * and whether handled rows are removed (they are kept on the all-orders tab).
     */
    private String orderType = OrderBean.ORDERTYPE_ALL;
    /**
     * Becomes true on the first onResume and is never reset. Until then setStoreLastCount ignores
     * every count.
     */
    private boolean isInitCreated = false;
    /**
     * Mirrors the last expand/hide MessageEvent. The header click posts its negation instead of
     * changing the UI directly.
     */
    private boolean isExpandOrder = false;


    /**
     * Stores the type under the "orderType" key, which initOrderType reads back. Without arguments
     * the fragment keeps the all-orders default.
     */
    public static OrderSubFragment getInstance(String type) {
        OrderSubFragment fragment = new OrderSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Because of this guard, ButterKnife binding and EventBus registration run once per
        // instance. EventBus throws if the same subscriber registers twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_sub, container, false);
            ButterKnife.bind(this, view);
            initOrderType();
            initView();
            // Registration comes after binding and initView because sticky events already posted
            // are delivered during register, and onMessageEvent touches the bound views and the
            // adapter.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initOrderType() {
        Bundle mBundle = getArguments();
        // When no arguments are present, the field default of all orders stays in place.
        if (mBundle != null) orderType = mBundle.getString("orderType");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment as ready for setStoreLastCount; later pauses do not clear it.
        isInitCreated = true;
    }

    private void initView() {
        llOrderStatus.setOnClickListener(v -> {
            // Posted as a sticky MessageEvent, so this fragment and every other registered
            // subscriber receive the toggled value, including subscribers registered later. The
            // icon and text change only in onMessageEvent.
            MessageEvent.postSticky("expand_or_hide_order", !isExpandOrder);
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh always restarts at page 1. In onSuccess this clears the list, the
            // countdown map and this tab's cached pages before the new data goes in.
            pageNum = 1;
            getOrderList();
            // The 4000 ms delay only caps how long the header stays open; onSuccess and onError
            // close it as soon as the request returns.
            refreshLayout.finishRefresh(4000);
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number moves forward before the request is sent; onError steps it back if
            // the request fails.
            pageNum++;
            getOrderList();
            refreshLayout.finishLoadMore(4000);
        });
        // Load-more stays off until getOrderList receives a full page of pageSize items.
        refreshLayout.setEnableLoadMore(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(orderBeanList);
        recycler.setAdapter(orderAdapter);

        // Buttons are dispatched by each row's own order type, not by the tab's type, so the
        // all-orders tab behaves per row. The position is the adapter position at click time and
        // is reused later by the removal helpers.
        orderAdapter.setOnItemChildClickListener((adapter, clickedView, position) -> {
            OrderBean orderBean = (OrderBean) adapter.getItem(position);
            String type = orderBean.getOrderType();

            int id = clickedView.getId();
            if (id == R.id.btn_accept) {
                if (OrderBean.ORDERTYPE_NEW.equals(type)) {
                    //接单
                    acceptOrder(orderBean, position);
                } else if (OrderBean.ORDERTYPE_BOOK.equals(type)) {
                    //开始准备
                    orderChange(orderBean, "11", position);
                } else if (OrderBean.ORDERTYPE_PREPARING.equals(type)) {
                    //准备完成
                    if (orderAdapter.isBookingOrder(position)) {
                        orderChange(orderBean, "11", position);
                    } else {
                        showProcessState(orderBean, position);
                    }
                } else if (OrderBean.ORDERTYPE_APPLYING.equals(type)) {
                    //申请订单取消/订单退款 弹通知
                    if (orderBean.getBizState().equals(OrderBean.BIZSTATE_CANCEL_APPLYING)) {
                        confirmCancelDialog(orderBean.getOrderNo(), position);
                    } else if (orderBean.getBizState().equals(OrderBean.BIZSTATE_REFUND_APPLYING)) {
                        confirmRefundDialog(orderBean.getOrderNo(), position);
                    }
                } else if (OrderBean.ORDERTYPE_PREPARED.equals(type) && "20".equals(orderBean.getServiceType())) {
                    //确认顾客已取餐
                    DialogUtil.showDialog(getActivity(),
                            getString(R.string.dine_in_order_list_tab_state_to_be_paid_alert_title),
                            getString(R.string.user_received_the_product),
                            getString(R.string.dialog_cancel),
                            getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                                @Override
                                public void onRight() {
                                    confirmPickUp(orderBean.getOrderNo(), position);
                                }
                            });
                }
            } else if (id == R.id.btn_reject) {
                if (OrderBean.ORDERTYPE_NEW.equals(type)) {
                    // Rejecting a new order first loads the reason list. The reject request is
                    // sent only after a reason is chosen in the dialog.
                    fetchCancelReasonList(orderBean, position);
                } else if (OrderBean.ORDERTYPE_APPLYING.equals(type)) {
                    //拒绝/退款 联动弹窗
                    OrderRefuseDialog orderRefuseDialog = new OrderRefuseDialog();
                    // One dialog serves both applying states; only its two texts differ. For an
                    // order in neither state it shows without texts set, and its Right callback
                    // does nothing.
                    if (orderBean.getBizState().equals(OrderBean.BIZSTATE_CANCEL_APPLYING)) {
                        orderRefuseDialog.setText_00(getString(R.string.order_preparing_refund_comreasion));
                        orderRefuseDialog.setText_01(getString(R.string.order_preparing_refund_comreasion_sub));

                    } else if (orderBean.getBizState().equals(OrderBean.BIZSTATE_REFUND_APPLYING)) {
                        orderRefuseDialog.setText_00(getString(R.string.order_applying_comreasion));
                        orderRefuseDialog.setText_01(getString(R.string.order_applying_comreasion_sub));

                    }
                    orderRefuseDialog.show(getChildFragmentManager(), "OrderRefuseDialog");

                    orderRefuseDialog.setDialogListener(new DialogListener.IDialogListener() {
                        @Override
                        public void Right(String desc) {
                            // The biz state is read again when the merchant confirms, from the
                            // same OrderBean object the row was built from.
                            if (orderBean.getBizState().equals(OrderBean.BIZSTATE_CANCEL_APPLYING)) {
                                refuseCancel(orderBean.getOrderNo(), desc, position);
                            } else if (orderBean.getBizState().equals(OrderBean.BIZSTATE_REFUND_APPLYING)) {
                                refuseRefund(orderBean.getOrderNo(), desc, position);
                            }
                        }
                    });
                }
            } else if (id == R.id.receiver_phone) {
                // The phone list is built from the station phone and the receiver phone, with the
                // second argument passed as null and the biz state passed along.
                PhoneDialog.showDialog(this, PhoneUtil.getOrderPhoneList(getContext(), orderBean.getStationPhone(), null, orderBean.getReceiver().getReceiverPhone(), orderBean.getBizState()));
            }
        });
        setListEmptyView();
    }

    private void setListEmptyView() {
        // Only the new-order tab picks an empty-list text, chosen by the auto-accept flag. Every
        // other type passes 0.
        int resString = 0;
        switch (orderType) {
            case OrderBean.ORDERTYPE_NEW:
                resString = mAutoAcceptOrder ? R.string.empty_automatic_order : R.string.empty_wait_order;
                break;
        }
        setListEmptyView(orderAdapter, resString);
    }

    /**
     * Called from outside. Switching auto-accept on accepts whatever is already loaded right away,
     * and the empty text is updated either way.
     */
    public void setAutoAccept(boolean autoAccept) {
        mAutoAcceptOrder = autoAccept;
        if (mAutoAcceptOrder) acceptAllOrder();
        setListEmptyView();
    }

    private void getOrderList() {
        // The order type is written to the error log on every request.
        Log.e("ORDER_TYPE", orderType);
        // Loads page pageNum of this tab's type for the current store. The subscriber is built
        // with mDisposable, as are most requests here.
        DataLoader.getInstance()
                .orderList(orderType, StoreInfoModel.getmInstance().getStoreNo(), pageNum + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<BaseListData<OrderBean>>(mDisposable,
                        new CustomSubscriber.Listener<BaseListData<OrderBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<BaseListData<OrderBean>> response) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (response.getData() != null) {
                                    // Only page 1 replaces the list; later pages append to it. The
                                    // cache rows for this type and store are deleted here, before
                                    // the new page is inserted below.
                                    if (pageNum == 1) {
                                        orderBeanList.clear();
                                        orderAdapter.timeStampMap.clear();
                                        deleteDBOrder();
                                    }
                                    // With pageSize 10, a page of 7 turns load-more off and marks
                                    // no more data. A page of exactly 10 keeps load-more on, so
                                    // the next request may come back empty, which then turns it
                                    // off.
                                    if (response.getData().getList().size() < pageSize) {
                                        refreshLayout.setEnableLoadMore(false);
                                        refreshLayout.setNoMoreData(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                        refreshLayout.setNoMoreData(false);
                                    }
                                    orderBeanList.addAll(response.getData().getList());

                                    // Header visibility follows the whole list, not just the page
                                    // that arrived.
                                    setOrderStatus();
                                    // Each order with a positive countdown gets the time its data
                                    // arrived, keyed by order number. A repeated order number
                                    // overwrites the earlier start time.
                                    for (int i = 0; i < response.getData().getList().size(); i++) {
                                        OrderBean orderBean = response.getData().getList().get(i);
                                        if (orderBean.getActualCountDown() > 0) {
                                            orderAdapter.timeStampMap.put(orderBean.getOrderNo(), System.currentTimeMillis());
                                        }
                                    }
                                    orderAdapter.notifyDataSetChanged();
                                    // Only non-empty pages are cached. Each page becomes one
                                    // entity tagged with store, type and page number.
                                    if (!response.getData().getList().isEmpty()) {
                                        insertDBOrder(response.getData().getList());
                                    }
                                }

                                // This runs after every successful load of the new-order tab while
                                // auto-accept is on, even when no data came back. acceptAllOrder
                                // returns early if the list is empty.
                                if (OrderBean.ORDERTYPE_NEW.equals(orderType) && mAutoAcceptOrder) {
                                    acceptAllOrder();
                                }
                                // Posted after every successful response, whether or not it
                                // carried data.
                                EventBus.getDefault().post(EVENTBUS_REFRESH_COUNT);
                            }

                            @Override
                            public void onError(Throwable e) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                // A failed page is requested again on the next load-more.
                                if (pageNum > 1) pageNum--;
                                // Every error except one fixed message falls back to the cache.
                                // loadDBOrderList fills from the cache only when the list is
                                // empty; otherwise it just shows this message.
                                if (!Objects.equals(e.getMessage(), "账号不存在")) {
                                    loadDBOrderList(e.getMessage());
                                }

                            }
                        }));

    }

    /**
     * Hides the expand/hide header when there is nothing to expand.
     */
    private void setOrderStatus() {
        if (orderBeanList.isEmpty()) {
            llOrderStatus.setVisibility(View.GONE);
        } else {
            llOrderStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes every cached page of this type and store in one transaction. Any exception is
     * printed and the load continues.
     */
    private void deleteDBOrder() {
        try {
            OrderModelEntityDao orderModelEntityDao = GreenDaoManager.getInstance().getOrderDao();
            orderModelEntityDao.deleteInTx(orderModelEntityDao.queryRaw("where ORDER_TYPE=? and STORE_NO=?",
                    orderType, StoreInfoModel.getmInstance().getStoreNo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the whole page as a single entity. The page number is saved with it, but
     * loadDBOrderList reads all rows of the type in query order.
     */
    private void insertDBOrder(List<OrderBean> orderList) {
        try {
            OrderModelEntityDao orderModelEntityDao = GreenDaoManager.getInstance().getOrderDao();
            OrderModelEntity orderModelEntity = new OrderModelEntity();
            orderModelEntity.setStoreNo(StoreInfoModel.getmInstance().getStoreNo());
            orderModelEntity.setOrderType(orderType);
            orderModelEntity.setPage(pageNum);
            orderModelEntity.setOrderBeanList(orderList);
            orderModelEntityDao.insert(orderModelEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDBOrderList(String msg) {
        try {
            // The cache is used only when nothing is shown yet, so cached rows are never mixed
            // into a list that already has data.
            if (orderBeanList.isEmpty()) {
                OrderModelEntityDao orderModelEntityDao = GreenDaoManager.getInstance().getOrderDao();
                List<OrderModelEntity> orderModelEntityList = orderModelEntityDao.queryRaw("where ORDER_TYPE=? and STORE_NO=?",
                        orderType, StoreInfoModel.getmInstance().getStoreNo());
                // Cached pages are appended in the order the query returns them. If no rows match,
                // the list stays empty, but the cache toast still shows.
                if (orderModelEntityList != null) {
                    for (int i = 0; i < orderModelEntityList.size(); i++) {
                        orderBeanList.addAll(orderModelEntityList.get(i).getOrderBeanList());
                    }
                }
                setOrderStatus();
                orderAdapter.notifyDataSetChanged();
                ToastUtils.showCenterToast(getResources().getString(R.string.network_exception_load_cache_data));
            } else {
                // The EVENTBUS_REFRESH_BY_CACHE path passes an empty message here.
                ToastUtils.showCenterToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部接单
     */
    private void acceptAllOrder() {
        // Any loading dialog still showing is dismissed first, because a new one replaces the
        // reference below.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (orderBeanList.isEmpty()) return;

        // All loaded order numbers go to the server together in one request.
        List<String> orderNoList = new ArrayList<>();
        for (int i = 0; i < orderBeanList.size(); i++) {
            String orderNo = orderBeanList.get(i).getOrderNo();
            orderNoList.add(orderNo);
        }

        // A new dialog is created only while attached. Otherwise loadingDialog keeps its previous
        // reference, which closeDialog receives later.
        if (getContext() != null) {
            loadingDialog = DialogUtil.createLoadingDialog(getContext());
        }
        String storeNo = StoreInfoModel.getmInstance().getStoreNo();

        DataLoader.getInstance().acceptAllOrders(storeNo, orderNoList)
                .subscribe(new CustomSubscriber<AcceptOrdersBean>(mDisposable, new CustomSubscriber.Listener<AcceptOrdersBean>() {
                    @Override
                    public void onSuccess(BaseResponse<AcceptOrdersBean> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (response.getData() != null) {
                            // Only orders the server lists as successful are printed or removed.
                            // Orders it does not list stay in the list and are sent again on the
                            // next bulk accept.
                            if (!response.getData().getSuccessOrders().isEmpty()) {
                                List<String> successOrdersList = response.getData().getSuccessOrders();
                                // The iterator lets rows be removed during the walk without a
                                // ConcurrentModificationException.
                                Iterator<OrderBean> iterator = orderBeanList.listIterator();
                                while (iterator.hasNext()) {
                                    OrderBean orderBean = iterator.next();
                                    if (successOrdersList.contains(orderBean.getOrderNo())) {
                                        if (PrintUtil.isAutoPrint()) {
                                            // The third argument is false here, but true for a
                                            // single accept. Unlike acceptOrder, this path does
                                            // not check isPrinterConnected first.
                                            PrintUtil.startPrintService(getContext(), orderBean, false);
                                        }
                                        //首页删除订单，订单列表仅刷新数据
                                        if (!OrderBean.ORDERTYPE_ALL.equals(orderType)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                // A whole redraw is used because several rows at different
                                // positions may have been removed.
                                orderAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(EVENTBUS_REFRESH_COUNT);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only closes the dialog. The orders stay loaded, and while
                        // auto-accept is on, the next load of the new-order tab tries them again.
                        DialogUtil.closeDialog(loadingDialog);
                    }
                })
        );
    }

    /**
     * 商家接单
     */
    private void acceptOrder(OrderBean orderBean, int position) {
        // A null order is ignored before any dialog is created.
        if (orderBean == null) return;

        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        // Accepts one order with state code "11".
        DataLoader.getInstance().acceptOrder(orderBean.getOrderNo(), "11")
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<String>(mDisposable, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        // Any response code other than "00000" closes the dialog and leaves the
                        // row in place, with no message.
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }
                        // Printing happens only when auto print is on and a printer is connected,
                        // and always before the row is removed.
                        if (PrintUtil.isAutoPrint() && PrintUtil.isPrinterConnected) {
                            PrintUtil.startPrintService(getContext(), orderBean, true);
                        }

                        refreshItem(orderBean, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        // Confirming the error dialog calls autoRefresh, which runs the
                        // pull-to-refresh listener and reloads from page 1.
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }));
    }

    /**
     * 拒单
     */
    private void fetchCancelReasonList(OrderBean orderBean, int position) {
        // Rejecting a new order takes two requests: this one loads the reasons, and refuseOrder
        // sends the chosen one.
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().cancelReasonList(orderBean.getOrderNo())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<ArrayList<CancelReasonBean>>(mDisposable, new CustomSubscriber.Listener<ArrayList<CancelReasonBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<CancelReasonBean>> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        // If the fragment detached while the reasons loaded, no dialog is shown.
                        if (getActivity() == null) return;

                        ReasonRejectOrderDialog reasonRejectOrderDialog = new ReasonRejectOrderDialog();
                        // The reasons are copied into the dialog's list before it is shown.
                        reasonRejectOrderDialog.reasonList.addAll(response.getData());
                        reasonRejectOrderDialog.show(getChildFragmentManager(), "RejectOrderDialog");

                        reasonRejectOrderDialog.setDialogListener(new DialogListener.DialogReasonListener() {
                            @Override
                            public void Right(CancelReasonBean cancelReason) {
                                refuseOrder(orderBean, cancelReason, position);
                            }

                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }));

    }

    private void refuseOrder(OrderBean orderBean, CancelReasonBean cancelReason, int position) {
        // No loading dialog is shown for this request. On a "00000" success the order is removed
        // by object, not by index; any other code changes nothing visible.
        DataLoader.getInstance().rejectOrder(orderBean.getOrderNo(), cancelReason)
                .subscribe(new CustomSubscriber<String>(mDisposable, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("00000".equals(response.getRspCd())) {
                            refreshItem(orderBean, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }));

    }

    /**
     * 查询出餐拍照设置，弹出准备完成对话框
     */
    private void showProcessState(OrderBean orderBean, int position) {
        // The store's photo setting is queried every time, so a change made elsewhere applies to
        // the next dialog.
        String storeNo = StoreInfoModel.getmInstance().getStoreNo();
        DataLoader.getInstance().queryPreparedPicState(storeNo).subscribe(
                new CustomSubscriber<MealPreparedPicStateBean>(mDisposable, new CustomSubscriber.Listener<MealPreparedPicStateBean>() {
                    @Override
                    public void onSuccess(BaseResponse<MealPreparedPicStateBean> response) {
                        // A value of "10" makes a photo required in the dialog. Any other value,
                        // including null, leaves it optional.
                        boolean isMustTake = "10".equals(response.getData().getMealPreparationPicState());
                        SetPreparedDialog setPreparedDialog = new SetPreparedDialog();
                        setPreparedDialog.setOrderNo(orderBean.getOrderNo());
                        setPreparedDialog.setOrderStatus("12");
                        setPreparedDialog.setMustTakePic(isMustTake);
                        // orderChange with "12" is sent only from the dialog's listener, not right
                        // after the dialog is shown.
                        setPreparedDialog.setDialogListener(() -> {
                            orderChange(orderBean, "12", position);
                        });
                        setPreparedDialog.show(getChildFragmentManager(), "SetPreparedDialog");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showCenterToast(msg);
                    }
                })
        );
    }


    /**
     * 设置订单状态
     */
    private void orderChange(OrderBean orderBean, String stateCode, int position) {
        // requireContext throws when the fragment is detached, where the actions that use
        // getContext do not.
        loadingDialog = DialogUtil.createLoadingDialog(requireContext());
        // The third argument is always null from this class.
        DataLoader.getInstance().orderStatusChange(orderBean.getOrderNo(), stateCode, null)
                .subscribe(new CustomSubscriber<String>(mDisposable, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        // Any code other than "00000" shows the server's message from getRspInf
                        // and keeps the row.
                        if (!response.getRspCd().equals("00000")) {
                            ToastUtils.showCenterToast(getContext(), response.getRspInf());
                            return;
                        }
                        refreshItem(orderBean, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        // Unlike the accept and reject paths, confirming this error dialog does
                        // not reload the list.
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }


    private void confirmCancelDialog(String orderNo, int position) {
        String tip = getString(R.string.dialog_message_allow_customer_to_apply_cancel);
        // The confirmation is shown through getFragmentManager, the activity-level manager, while
        // the other dialogs use the child manager.
        ConfirmReFundDialog.showDialog(getFragmentManager(), tip, new DialogListener.IDialogListener() {
            @Override
            public void Right(String desc) {
                // The text the merchant enters in the confirmation dialog is sent as the
                // description.
                agreeCancel(orderNo, desc, position);
            }
        });
    }

    private void confirmRefundDialog(String orderNo, int position) {
        String tip = getString(R.string.dialog_message_allow_customer_to_apply_refund);
        ConfirmReFundDialog.showDialog(getFragmentManager(), tip, new DialogListener.IDialogListener() {
            @Override
            public void Right(String desc) {
                acceptRefund(orderNo, desc, position);
            }
        });
    }

    private void confirmPickUp(String orderNo, int position) {
        // Any success response removes the row by position; the response code is not checked here,
        // unlike in the cancel and refund actions.
        DataLoader.getInstance().confirmPickUp(orderNo)
                .subscribe(new CustomSubscriber<Object>(new CustomSubscriber.Listener<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        refreshList(position);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showCenterToast(msg);
                    }
                }));
    }

    /**
     * @param orderNo 订单号
     * @param desc    同意取消操作
     */
    private void agreeCancel(String orderNo, String desc, int position) {
        // agreeCancel, acceptRefund, refuseCancel and refuseRefund share one shape: loading
        // dialog, OrderLoader request, a "00000" check, then removal by the original position.
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        OrderLoader.getInstance().agreeCancel(orderNo, desc)
                .subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(response.getRspCd())) return;
                        refreshList(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));

    }

    /**
     * @param orderNo 订单号
     * @param desc    同意退款操作
     */
    private void acceptRefund(String orderNo, String desc, int position) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        OrderLoader.getInstance().approveRefund(orderNo, desc)
                .subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(response.getRspCd())) return;
                        refreshList(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));

    }

    /**
     * @param orderNo 订单号
     * @param reason  拒绝取消操作
     */
    private void refuseCancel(String orderNo, String reason, int position) {
        // The reason comes from the refusal dialog's Right callback in the reject branch of the
        // click listener.
        loadingDialog = DialogUtil.createLoadingDialog(requireContext());
        OrderLoader.getInstance().refuseCancel(orderNo, reason)
                .subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(response.getRspCd())) return;
                        refreshList(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));

    }

    /**
     * @param orderNo 订单号
     * @param reason  拒绝退款操作
     */
    private void refuseRefund(String orderNo, String reason, int position) {
        // Same flow as refuseCancel, except the request goes to rejectRefund on OrderLoader.
        loadingDialog = DialogUtil.createLoadingDialog(requireContext());
        OrderLoader.getInstance().rejectRefund(orderNo, reason)
                .subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(response.getRspCd())) return;
                        refreshList(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));

    }

    /**
     * Removes the row by index, while refreshItem removes it by object. On the all-orders tab
     * nothing is removed, and only the count event is posted.
     */
    private void refreshList(int position) {
        //首页删除订单，订单列表仅刷新数据
        if (!OrderBean.ORDERTYPE_ALL.equals(orderType)) {
            try {
                // With 3 rows and position 5, remove throws IndexOutOfBoundsException. The catch
                // prints it and redraws the whole list instead.
                orderBeanList.remove(position);
                orderAdapter.notifyItemRemoved(position);
            } catch (Exception ex) {
                ex.printStackTrace();
                orderAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().post(EVENTBUS_REFRESH_COUNT);
    }

    /**
     * Removal by object means that if a refresh replaced the list in the meantime, the old object
     * is no longer contained and nothing is removed. notifyItemRemoved still uses the position
     * captured at click time.
     */
    private void refreshItem(OrderBean orderBean, int position) {
        if (!OrderBean.ORDERTYPE_ALL.equals(orderType
        ) && orderBeanList.contains(orderBean)) {
            orderBeanList.remove(orderBean);
            orderAdapter.notifyItemRemoved(position);
        }
        EventBus.getDefault().post(EVENTBUS_REFRESH_COUNT);
    }

    /**
     * Does nothing before the views are bound. Otherwise autoRefresh runs the pull-to-refresh
     * listener, which loads page 1.
     */
    public void refreshList() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Example: counts 0 then 3 refresh, because the count changed. A steady 3 with an empty list
     * refreshes again. A steady 0 with an empty list does nothing, because storeLastCount is 0.
     */
    public void setStoreLastCount(int lastCount) {
        if (!isInitCreated) {
            return;
        }

        if (lastCount != storeLastCount) {
            refreshLayout.autoRefresh();
        } else {
            if (orderBeanList.size() == 0 && storeLastCount != 0) {
                refreshLayout.autoRefresh();
            }
        }

        // Counts received before the first onResume return early and are never stored, so the
        // first count after it is compared with 0.
        storeLastCount = lastCount;
    }

    /**
     * String events handled by onEvent; EVENTBUS_REFRESH_COUNT is the one this class posts after
     * each change.
     */
    public static final String EVENTBUS_REFRESH_BY_CACHE = "EVENTBUS_REFRESH_BY_CACHE";
    public static final String EVENTBUS_REFRESH_PROCESSLIST = "EVENTBUS_REFRESH_PROCESS_LIST";
    public static final String EVENTBUS_REFRESH_COUNT = "EVENTBUS_REFRESH_COUNT";

    /**
     * Being sticky, an event posted before registration is delivered during register, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        switch (event) {
            case EVENTBUS_REFRESH_BY_CACHE:
                // The cache reload runs only when no network is available; with network the event
                // is ignored.
                if (NetworkUtil.getNetworkAvailable(requireContext())) return;
                loadDBOrderList("");
                break;
            case "REFRESH_PREPARING_ORDER_OR_DETAIL":
                if (Objects.equals(orderType, OrderBean.ORDERTYPE_PREPARING)) {
                    // Only the preparing tab reloads on this event; other tabs ignore it.
                    refreshList();
                }
                break;
            case "UpdateStoreInfo":
                // Every tab reloads on this event, whatever its type.
                refreshList();
                break;
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventName().equals("expand_or_hide_order")) {
            // The event params are cast straight to boolean, so the poster must send a Boolean.
            isExpandOrder = (boolean) event.getParams();
            if (isExpandOrder) {
                ivOrderStatus.setImageResource(R.drawable.ic_order_expand);
                tvOrderStatus.setText(getString(R.string.hide_order));
            } else {
                ivOrderStatus.setImageResource(R.drawable.ic_order_collapse);
                tvOrderStatus.setText(getString(R.string.expand_order));
            }
            // The adapter is set in initView before registration, so this check matters only if an
            // event arrives without it.
            if (orderAdapter != null) {
                orderAdapter.setExpandOrder(isExpandOrder);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel closes a dialog left open by a request still running when the fragment is
        // destroyed.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Unregistering happens in onDestroy rather than onDestroyView, which pairs with the
        // single registration per instance in onCreateView.
        EventBus.getDefault().unregister(this);
    }


}
