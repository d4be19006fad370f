package com.dravato.takeout.module.home.fragement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.ThreadUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.adapter.OrderAdapter;
import com.dravato.takeout.module.home.bean.PhoneBean;
import com.dravato.takeout.module.home.listener.Badge;
import com.dravato.takeout.module.home.listener.BadgeListener;
import com.dravato.takeout.module.home.view.ReasonRejectOrderDialog;
import com.dravato.takeout.module.mine.activity.PrinterSettingActivity;
import com.dravato.takeout.module.mine.view.PhoneDialog;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PendingOrdersDTO;
import com.dravato.takeout.module.store.bean.AcceptOrdersBean;
import com.dravato.takeout.module.store.bean.CancelReasonBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewOrderFragment extends BaseFragment {

    /**
     * These strings are dispatched in onEvent. They must stay distinct from the literal event
     * names used there.
     */
    public static final String EVENTBUS_REFRESH_LIST = "EVENTBUS_REFRESH_NEW_ORDER";
    public static final String EVENTBUS_REFRESH_COUNT = "EVENTBUS_NEW_COUNT";
    public static final String UPDATE_PRINTER_STATUS = "UPDATE_PRINTER_STATUS";

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Dialog loadingDialog;

    @BindView(R.id.switch_order)
    SwitchMaterial switch_order;

    private OrderAdapter adapter;

    private BadgeListener badgeListener;

    private int storeLastCount = 0;

    private final List<OrderBean> tmpList = new ArrayList<>();

    @BindView(R.id.auto_accept_layout)
    View auto_accept_layout;

    public List<OrderBean> list = new ArrayList<>();

    private int totalPage;
    private int currentPage;

    private View view;

    public HomeNewOrderFragment() {}

    /**
     * 数量更新回调
     */
    public HomeNewOrderFragment(BadgeListener badgeListener) {
        this.badgeListener = badgeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must be read before initView, which sets the switch and the empty-view text from
        // it.
        mAutoAcceptOrder = (boolean) SharedPreferencesUtil.getData("newOrderSwitch", false);

        // The view is inflated, bound and registered with EventBus only once per fragment
        // instance. Registering the same subscriber twice makes EventBus throw.
        if (null == view) {
            view = inflater.inflate(R.layout.home_new_order, container, false);
            ButterKnife.bind(this, view);
            initView();

            currentPage = 1;
            fetchBadge();

            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * This refreshes the printer icon whenever the page becomes visible. refreshPrinterStatus
     * ignores calls made before the view exists.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (null != getActivity()) {
            // 刷新打印机状态
            if (menuVisible) {
                refreshPrinterStatus();
            }
        }
    }

    private boolean mIsFirstCreate = true;
    @Override
    public void onResume() {
        super.onResume();

        // This covers the first display, when setMenuVisibility may run before the view is
        // inflated.
        if (mIsFirstCreate) {
            mIsFirstCreate = false;

            refreshPrinterStatus();
        }
    }

    private void refreshPrinterStatus() {
        if (null != getContext() && null != view) {
            try {
                ImageView imgPrinterStatus = view.findViewById(R.id.img_printer_status);
                if (null != imgPrinterStatus) {
                    // Starts as unconnected and switches to connected only if either check passes.
                    imgPrinterStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_home_printer_unconnected));
                    if (PrintUtil.isPrinterConnected() || PrinterManager.isEmbeddedPrinterEnable) {
                        imgPrinterStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_home_printer_connected));
                    }

                    imgPrinterStatus.setOnClickListener(v -> {
                        // With the embedded printer enabled, tapping the icon does nothing.
                        if (!PrinterManager.isEmbeddedPrinterEnable) {
                            startActivity(new Intent(getActivity(), PrinterSettingActivity.class));
                        }
                    });
                }
            } catch (Exception | java.lang.Error e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        auto_accept_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning auto-accept off applies at once, but turning it on needs confirmation.
                if (mAutoAcceptOrder) {
                    setListEmptyView(false);

                    SharedPreferencesUtil.putData("newOrderSwitch", false);
                    mAutoAcceptOrder = false;
                    switch_order.setChecked(false);
                } else {
                    String message = HomeNewOrderFragment.this.getString(R.string.ordersSet);
                    String cancelText = HomeNewOrderFragment.this.getString(R.string.cancel);
                    String confirmText = HomeNewOrderFragment.this.getString(R.string.public_confirm);
                    DialogUtil.showDialog(HomeNewOrderFragment.this.getActivity(), message, null, cancelText, confirmText, new DialogUtil.DialogImpl() {

                        @Override
                        public void onRight() {
                            super.onRight();
                            SharedPreferencesUtil.putData("newOrderSwitch", true);
                            mAutoAcceptOrder = true;
                            setListEmptyView(true);
                            switch_order.setChecked(true);

                            // Accepts every order already collected in tmpList.
                            acceptAllOrder();
                        }
                    });
                }
            }
        });
        switch_order.setChecked(mAutoAcceptOrder);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resets to page 1 and picks up the switch state before loading. The badge fetch is
            // delayed by 1000 on ThreadUtil.
            currentPage = 1;
            mAutoAcceptOrder = switch_order.isChecked();
            orderList();
            ThreadUtil.startTask(() -> fetchBadge(), 1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // On the last page an empty list finishes normally instead of showing "no more data".
            if (currentPage >= totalPage) {
                if (list.isEmpty()) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                currentPage++;
                orderList();
                // Closes the load-more indicator after 1500 even if the request has not returned.
                refreshLayout.finishLoadMore(1500);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        adapter = new OrderAdapter(list);
        recycler.setAdapter(adapter);

        setListEmptyView(mAutoAcceptOrder);



        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderBean orderBean = (OrderBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.receiver_phone:
                    List<PhoneBean> phoneList = PhoneUtil.getOrderPhoneList(getContext(), orderBean.getStationPhone(), null, orderBean.getReceiver().getReceiverPhone(), orderBean.getBizState());
                    PhoneDialog.showDialog(this, phoneList);
                    break;
                case R.id.refuse_btn:
                    fetchCancelReasonList(orderBean.getOrderNo(), position);
                    break;
                case R.id.accept_btn:
                    acceptOrder(orderBean.getOrderNo(), position);
                    break;
            }
        });
    }

    private void setListEmptyView(boolean isAutomatic) {
        if (isAutomatic) {
            this.setListEmptyView(adapter, R.string.empty_automatic_order);
        } else {
            this.setListEmptyView(adapter, R.string.empty_wait_order);
        }
    }

    private boolean mAutoAcceptOrder = false;

    /**
     * 订单列表
     */
    void orderList() {
        DataLoader.getInstance().orderList(OrderBean.ORDERTYPE_NEW, StoreInfoModel.getmInstance().getStoreNo(), String.valueOf(currentPage), "10")
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<OrderBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<BaseListData<OrderBean>> data) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (null != data.getData()) {
                            // Only page 1 resets totalPage and clears the list. Later pages
                            // append.
                            if (currentPage == 1) {
                                // totalPage rounds up over pages of 10. For example, total 25
                                // gives 3 pages and total 20 gives 2. Keep the divisor in step
                                // with the paging sent in the request.
                                if (data.getData().getTotal() % 10 == 0)
                                    totalPage = data.getData().getTotal() / 10;
                                else totalPage = data.getData().getTotal() / 10 + 1;

                                list.clear();
                            }
                            list.addAll(data.getData().getList());
                        } else {
                            // With no data the list is emptied rather than kept stale.
                            list.clear();
                        }
                        adapter.notifyDataSetChangedForNew();

                        // tmpList gathers every order seen across pages and refreshes. It is not
                        // cleared on refresh, so auto-accept also covers orders no longer on the
                        // current page. contains() keeps it free of duplicates.
                        if (tmpList.isEmpty()) {
                            tmpList.addAll(list);
                        } else {
                            for (OrderBean orderBean : list) {
                                if (!tmpList.contains(orderBean)) {
                                    tmpList.add(orderBean);
                                }
                            }
                        }

                        // New orders are accepted at once while auto-accept is on.
                        if (mAutoAcceptOrder) {
                            acceptAllOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (currentPage > 1) currentPage--;

                        ToastUtils.showCenterToast(getContext(), e.getMessage());
                    }
                }));
    }

    /**
     * 查询取消原因
     */
    private void fetchCancelReasonList(String orderNo, int position) {
        // The loading dialog is closed on both success and error.
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().cancelReasonList(orderNo)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<ArrayList<CancelReasonBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<CancelReasonBean>> data) {
                        DialogUtil.closeDialog(loadingDialog);
                        ReasonRejectOrderDialog dialog = new ReasonRejectOrderDialog();
                        dialog.reasonList.addAll(data.getData());
                        dialog.show(getChildFragmentManager(), "RejectOrderDialog");
                        // The chosen reason rejects the order at the position clicked.
                        dialog.setDialogListener(new DialogListener.DialogReasonListener() {
                            @Override
                            public void Right(CancelReasonBean reasonBean) {
                                refuseOrder(orderNo, reasonBean, position);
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
                                // After the error dialog is acknowledged, the list reloads to
                                // match the server.
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }));
    }

    /**
     * 接单
     */
    private void acceptAllOrder() {
        // Closing any dialog still showing keeps a replaced loading dialog from being left on
        // screen.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (tmpList.isEmpty()) {
            return;
        }

        //加载真确的数据
        List<String> orderNoList = new ArrayList<>();
        for (int i = 0; i < tmpList.size(); i++) {
            orderNoList.add(tmpList.get(i).getOrderNo());
        }
        if (orderNoList.isEmpty()) {
            return;
        }
        // No dialog is created when detached. The success path checks for null for this reason.
        if (getContext() != null) loadingDialog = DialogUtil.createLoadingDialog(getContext());

        String storeNo = StoreInfoModel.getmInstance().getStoreNo();

        DataLoader.getInstance().acceptAllOrders(storeNo, orderNoList).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<AcceptOrdersBean>() {
            @Override
            public void onSuccess(BaseResponse<AcceptOrdersBean> data) {
                if (loadingDialog != null) {
                    DialogUtil.closeDialog(loadingDialog);
                }

                if (null != data.getData()) {
                    List<String> successList = data.getData().getSuccessOrders();
                    for (String orderNo : successList) {
                        //找到第一个相同的订单后删除
                        OrderBean currentOrderBean = new OrderBean();
                        currentOrderBean.setOrderNo(orderNo);
                        // A bare bean carrying only the order number is the search key for indexOf
                        // and remove, so matching depends on how OrderBean defines equality.
                        int index = list.indexOf(currentOrderBean);

                        tmpList.remove(currentOrderBean);

                        // Orders accepted from tmpList may not be in the visible list, so the
                        // index is checked before use.
                        if (index >= 0 && index < list.size()) {
                            // Printing has to happen before list.remove, since it needs the bean.
                            if (PrintUtil.isAutoPrint()) {
                                OrderBean orderBean = list.get(index);
                                PrintUtil.startPrintService(getContext(), orderBean,false);
                            }

                            list.remove(index);
                        }
                    }

                    //更新页面
                    if (!successList.isEmpty()) {
                        EventBus.getDefault().post(EVENTBUS_REFRESH_LIST);
                    }
                    adapter.notifyDataSetChangedForNew();

                    // On any failed order, tmpList is cleared so that the next load rebuilds it.
                    // No load is started here, so a refused order is not retried without end.
                    if (data.getData().getFailureOrders().size() > 0) {
                        tmpList.clear();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.closeDialog(loadingDialog);

                ToastUtils.showCenterToast(getContext(), e.getMessage());
            }
        }));
    }

    /**
     * 接单
     */
    private void acceptOrder(String orderNo, int position) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().acceptOrder(orderNo, "11")
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        DialogUtil.closeDialog(loadingDialog);

                        // Any response code other than "00000" leaves the list unchanged.
                        if (!data.getRspCd().equals("00000")) return;

                        // The position was captured at click time and the list may have changed
                        // since, so it is range-checked before printing and removing.
                        if (PrintUtil.isAutoPrint() && PrintUtil.isPrinterConnected
                                && position >= 0 && position < list.size()) {
                            PrintUtil.startPrintService(getContext(), list.get(position), true);
                        }

                        if (position >= 0 && position < list.size()) {
                            list.remove(position);
                            adapter.notifyDataSetChangedForNew();
                        }
                        //接单成功
                        EventBus.getDefault().post("acceptOrder");
                        //刷新新下
                        EventBus.getDefault().post(EVENTBUS_REFRESH_LIST);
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

    /**
     * 退单
     */
    void refuseOrder(String orderNo, CancelReasonBean reason, int position) {
        DataLoader.getInstance().rejectOrder(orderNo, reason)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {

                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        if ("00000".equals(data.getRspCd())) {
                            // Same range check as in acceptOrder, because the position dates from
                            // the click.
                            if (position >= 0 && position < list.size()) {
                                list.remove(position);
                                adapter.notifyItemRemoved(position);
                            }
                            EventBus.getDefault().post(EVENTBUS_REFRESH_LIST);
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
     * 查询订单数量
     */
    private void fetchBadge() {
        OrderLoader.getInstance().countOrders(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<PendingOrdersDTO>() {
            @Override
            public void onSuccess(BaseResponse<PendingOrdersDTO> data) {
                PendingOrdersDTO dto = data.getData();
                // With no data the badge is not updated, only the list is refreshed.
                if (null == dto) {
                    currentPage = 1;
                    orderList();
                    return;
                } else {
                    // The list reloads only when the new-order count differs from the last seen
                    // value, or when the list is empty although orders were last counted. This is
                    // also how the first list load happens, because onCreateView only calls
                    // fetchBadge. storeLastCount starts at 0, so a store with no new orders is not
                    // reloaded at start.
                    if (dto.getNewCount() != storeLastCount) {
                        refreshLayout.autoRefresh();
                        storeLastCount = dto.getNewCount();
                    } else {
                        if (list.size() == 0 && storeLastCount != 0) {
                            refreshLayout.autoRefresh();
                            storeLastCount = dto.getNewCount();
                        } else {
                            refreshLayout.finishRefresh();
                            adapter.notifyDataSetChangedForNew();
                        }
                    }
                }

                Badge badge = new Badge(dto.getNewCount(), dto.getBookingCount(), dto.getProcessingCount(), dto.getPreparedCount(), dto.getApplyingCount());
                // The listener is null when the no-argument constructor is used, for example when
                // the system recreates the fragment.
                if (badgeListener != null) {
                    badgeListener.onBadgeUpdated(badge);
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register in onCreateView. The cached view outlives onDestroyView,
        // so registration lasts as long as the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handlers may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // The flag is re-synced from the switch on every event, so the switch is the source of
        // truth.
        this.mAutoAcceptOrder = switch_order.isChecked();

        switch (event) {
            // A store-info update takes the same path as a list refresh.
            case "UpdateStoreInfo":
            case EVENTBUS_REFRESH_LIST:
                refreshLayout.autoRefresh();
                break;
            case EVENTBUS_REFRESH_COUNT:
                ThreadUtil.startTask(() -> fetchBadge(), 1);
                break;
            case FcmServiceUtil.EVENTBUS_NEW_ORDER:
                ThreadUtil.startTask(() -> fetchBadge(), 100);
                break;
            case UPDATE_PRINTER_STATUS:
                refreshPrinterStatus();
                break;
        }
    }
}
