/*
 * Shows a paged list of dine-in orders for the current store, filtered by the order state string
 * given to getInstance, and lets the user open, accept, reject or confirm payment on each row.
 * Pull-to-refresh restarts at page 1 and load-more moves to the next page. getListData fetches 10
 * orders per page into dineInOrders, the list the adapter wraps, then reports the unread count to
 * the parent fragment's badge. Accept, reject and confirm requests post string events on EventBus,
 * and every instance reloads in onEvent only when an event matches its own state, so one action
 * also refreshes the sibling lists.
 */
package com.dravato.takeout.module.home.fragement.dineinorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.dineinorderdetail.DineInOrderDetailActivity;
import com.dravato.takeout.module.home.adapter.DineInOrderAdapter;
import com.dravato.takeout.module.home.listener.BadgeListener;
import com.dravato.takeout.module.order.bean.DineInOrderBean;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.DineInToBePaidOrderAlertDialog;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDineInOrderFragment extends BaseFragment {

    /**
     * Bundle key that getInstance writes the order state under and initView reads it back from.
     */
    private static final String ORDER_STATE = "order_state";
    @BindView(R.id.dine_in_list_recycler)
    RecyclerView recycler;
    @BindView(R.id.dive_in_list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View view;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and is never
     * replaced.
     */
    private List<DineInOrderBean> dineInOrders = new ArrayList<>();
    private DineInOrderAdapter adapter;
    /**
     * Sent with each list request; onEvent compares it with "1" to "4" to decide which events
     * reload this list. It stays null when the fragment has no arguments.
     */
    private String homeDineInOrderbizState;
    /**
     * currentPage is 1-based and is the page getListData asks for; totalPage is set only from a
     * page-1 response, so load-more relies on a refresh having run first.
     */
    private int currentPage, totalPage;
    /**
     * Shared by the accept, reject and confirm requests; each request replaces it with a new
     * loading dialog, and its callback closes whatever dialog the field holds at that moment.
     */
    Dialog loadingDialog;
    DineInToBePaidOrderAlertDialog dineInToBePaidOrderAlertDialog;


    public static HomeDineInOrderFragment getInstance(String orderBizState) {
        HomeDineInOrderFragment homeDineInOrderFragment = new HomeDineInOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATE, orderBizState);
        homeDineInOrderFragment.setArguments(bundle);
        return homeDineInOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so binding, initView and EventBus registration run once per
        // instance even if the view is asked for again; unregistering therefore happens in
        // onDestroy rather than onDestroyView.
        if (view == null) {
            view = inflater.inflate(R.layout.home_dine_order, container, false);
            ButterKnife.bind(this, view);
            initView();
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            homeDineInOrderbizState = bundle.getString(ORDER_STATE);
        }
        LogUtils.d("homeDineInOrderbizState = " + homeDineInOrderbizState);
        setupListSetting();
        setListEmptyView();
    }

    private void setListEmptyView() {
        setListEmptyView(adapter, R.string.empty_wait_order);
    }

    private void setupListSetting() {
        Rect rect = new Rect(0, 30, 0, 24);
        recycler.addItemDecoration(new SpacesItemDecoration(rect, 10));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        // Because the adapter wraps dineInOrders itself, getListData can change the list in place
        // and then only call notifyDataSetChanged.
        adapter = new DineInOrderAdapter(dineInOrders);
        recycler.setAdapter(adapter);
        // Routes by the id of the clicked child view; the whole cell and the finished-order detail
        // button both open the detail screen.
        adapter.setOnItemChildClickListener((baseQuickAdapter, v, position) -> {
            // position indexes dineInOrders directly, so the adapter must keep being built on this same
            // list instance.
            DineInOrderBean dineInOrderBean = dineInOrders.get(position);
            switch (v.getId()) {
                case R.id.item_dine_in_home_cell:
                case R.id.item_home_dine_in_finsh_order_detail:
                    toOrderDetail(dineInOrderBean);
                    break;
                case R.id.item_home_dine_in_order_accept:
                    // The receipt print starts before the accept request is sent, so it runs
                    // whether or not the accept succeeds.
                    if (dineInOrderBean.bizState == 1) {
                        printReceipt(dineInOrderBean);
                        acceptOrder(dineInOrderBean);
                    } else if (dineInOrderBean.bizState == 4) {
                        pressToBePaidConfirmOrder(dineInOrderBean);
                    }
                    break;
                case R.id.item_home_dine_in_order_detail:
                    // This button rejects a state-1 order after a confirm dialog, and for a
                    // state-4 order opens the detail screen instead.
                    if (dineInOrderBean.bizState == 1) {
                        DialogUtil.showDialog(getContext(),
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_title),
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_content),
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_cancel),
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_confirm),
                                new DialogUtil.DialogImpl() {
                                    @Override
                                    public void onRight() {
                                        super.onRight();
                                        // Rejects the order captured at click time, since the
                                        // list may have reloaded while the dialog was open.
                                        rejectOrder(dineInOrderBean);
                                    }
                                });
                    } else if (dineInOrderBean.bizState == 4) {
                        toOrderDetail(dineInOrderBean);
                    }
                    break;
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts at page 1; finishRefresh(4000) closes the header after
            // 4000 ms if no response has closed it sooner.
            currentPage = 1;
            getListData();
            refreshLayout.finishRefresh(4000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With a total of 25, totalPage is 3, so after page 3 no further request is sent. An
            // empty list ends loading without switching to the no-more-data state.
            if (currentPage >= totalPage) {
                if (dineInOrders.isEmpty())
                    refreshLayout.finishLoadMore();
                else refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // The page is advanced before the request, and onError steps it back so that the
                // same page is asked for again on the next try.
                currentPage += 1;
                getListData();
                refreshLayout.finishLoadMore(4000);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void toOrderDetail(DineInOrderBean bean) {
        Intent intent = new Intent(getContext(), DineInOrderDetailActivity.class);
        intent.putExtra("orderId", bean.id);
        intent.putExtra("orderNo", bean.orderNo);
        startActivity(intent);
    }

    private void getListData() {
        // The page size "10" must match the 10 used below to work out totalPage.
        DataLoader.getInstance().getDineInOrderList(homeDineInOrderbizState, StoreInfoModel.getmInstance().getStoreNo(),
                String.valueOf(currentPage), "10")
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<BaseListData<DineInOrderBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<DineInOrderBean>> response) {
                        // Both finish calls run on every response because this one callback serves
                        // refresh and load-more alike.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.getData() != null) {
                            if (currentPage == 1) {
                                // Ceiling division: a total of 25 gives 25 / 10 + 1 = 3 pages, 20
                                // gives exactly 2, and 0 gives 0.
                                if (response.getData().getTotal() % 10 == 0) {
                                    totalPage = response.getData().getTotal() / 10;
                                } else {
                                    totalPage = response.getData().getTotal() / 10 + 1;
                                }
                                // The list is cleared only once page 1 has arrived, so the old
                                // rows stay visible while the refresh is loading.
                                dineInOrders.clear();
                            }
                            dineInOrders.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A response with no data empties the list whichever page was asked
                            // for.
                            dineInOrders.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Runs after every successful load, so the badge follows the latest list.
                        getDineInOrderUnReadCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Reverses the load-more increment; page 1 is never lowered.
                        if (currentPage > 1) currentPage--;
                        ToastUtils.showCenterToast(getContext(), e.getMessage());
                    }
                }));
    }

    private void pressToBePaidConfirmOrder(DineInOrderBean bean) {
        // A new dialog is made on each click; its listener captures this row's bean, and any
        // choice made in it sends the confirmation.
        dineInToBePaidOrderAlertDialog = new DineInToBePaidOrderAlertDialog();
        dineInToBePaidOrderAlertDialog.show(getChildFragmentManager(), "DineInToBePaidOrderAlertDialog");
        dineInToBePaidOrderAlertDialog.setChooseDialogListener(new ChooseListener() {
            @Override
            public void Choose(String data) {
                toBePaidConfirmOrder(bean);
            }
        });
    }

    private void toBePaidConfirmOrder(DineInOrderBean bean) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().toBePaidComfrimOrder(bean.id, bean.orderNo, GlobalVarUtils.INSTANCE.getLoginName())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        // Any code other than "00000" ends here after the loading dialog closes,
                        // and no event is posted.
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }
                        // These two events reload the lists for states "3" and "4", this one
                        // included when it shows state 4.
                        EventBus.getDefault().post("REFRESH_DEINE_IN_FINSH_ORDER");
                        EventBus.getDefault().post("REFRESH_DEINE_IN_TO_BE_PAID");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                                // Ends any refresh still running, then starts a new one, which
                                // goes through the refresh listener and reloads page 1.
                                refreshLayout.finishRefresh();
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }));
    }

    private void printReceipt(DineInOrderBean bean) {
        // The print service takes the detail type, so the list row is converted first.
        PrintUtil.startPrintDineInOrderService(getContext(), convertToDetailData(bean), true);
    }

    private void acceptOrder(DineInOrderBean bean) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().acceptDineInOrder(bean.id)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }
                        ToastUtils.showBottomToast(getContext(), getResources().getString(R.string.dine_in_order_accepted_notice));
                        // The new-order event makes lists with state "1" reload, this one
                        // included; the next two reload states "3" and "4".
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER);
                        EventBus.getDefault().post("REFRESH_DEINE_IN_FINSH_ORDER");
                        EventBus.getDefault().post("REFRESH_DEINE_IN_TO_BE_PAID");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                                refreshLayout.finishRefresh();
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        LogUtils.d("HomeDineInOrderFragment", "onEvent: " + message);
        switch (message) {
            case FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER:
                if ("1".equals(homeDineInOrderbizState))
                    refreshLayout.autoRefresh();
                break;
            case "REFRESH_DEINE_IN_NEW_ORDER_WITH_OUT_ANIMATE":
                if ("1".equals(homeDineInOrderbizState)) {
                    currentPage = 1;
                    getListData();
                }
                break;
            case "REFRESH_DEINE_IN_FINSH_ORDER":
                if ("3".equals(homeDineInOrderbizState))
                    refreshLayout.autoRefresh();
                break;
            case "REFRESH_DEINE_IN_FINSH_ORDER_WITH_OUT_ANIMATE":
                if ("3".equals(homeDineInOrderbizState)) {
                    currentPage = 1;
                    getListData();
                }
                break;
            case "REFRESH_DEINE_IN_TO_BE_PAID_WITH_OUT_ANIMATE":
                // Unlike the other direct reloads, this one also requires getUserVisibleHint() to
                // be true.
                if ("4".equals(homeDineInOrderbizState) && getUserVisibleHint()) {
                    currentPage = 1;
                    getListData();
                }
                break;
            case "REFRESH_DEINE_IN_TO_BE_PAID":
                if ("4".equals(homeDineInOrderbizState))
                    refreshLayout.autoRefresh();
                break;
            case "REFRESH_DEINE_IN_MERCHANTS_REFUSED_ORDER_WITH_OUT_ANIMATE":
                if ("2".equals(homeDineInOrderbizState)) {
                    currentPage = 1;
                    getListData();
                }
                break;
            case FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL:
                if ("2".equals(homeDineInOrderbizState))
                    refreshLayout.autoRefresh();
                break;
            case "UpdateStoreInfo":
                refreshLayout.finishRefresh();
                refreshLayout.autoRefresh();
                break;
        }
    }

    private void getDineInOrderUnReadCount() {
        DataLoader.getInstance().getDineInOrderUnReadCount(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<Integer>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        Integer unReadCount = response.getData();
                        LogUtils.d("unReadCount:" + unReadCount);
                        // Null data leaves the badge unchanged; the count reaches the parent only
                        // if the parent implements BadgeListener.
                        if (unReadCount == null) return;
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof BadgeListener) {
                            ((BadgeListener) fragment).onDineInOrderBadgeUnReadCountUpdated(unReadCount);
                        }
                    }
                }));
    }

    /**
     * The row is read from the adapter at atIndex when the user confirms, not when the dialog
     * opens.
     */
    private void rejectOrderNotice(int atIndex) {
        DialogUtil.showDialog(getContext(),
                getResources().getString(R.string.dine_in_order_detail_cancel_notice_title),
                getResources().getString(R.string.dine_in_order_detail_cancel_notice_content),
                getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_cancel),
                getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_confirm),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        rejectOrder(adapter.getItem(atIndex));
                    }
                });
    }

    private void rejectOrder(DineInOrderBean dineInOrderBean) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().rejectDineInOrder(dineInOrderBean.id)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        // A code other than "00000" leaves the list and badge as they were.
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }
                        // The row is removed locally rather than reloaded, then the badge is
                        // refreshed and the cancel event makes lists with state "2" reload.
                        adapter.remove(dineInOrderBean);
                        adapter.notifyDataSetChanged();
                        getDineInOrderUnReadCount();
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL);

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the listed fields one by one; any field of the detail type not set here keeps its
     * default, and commodityVOList is shared by reference rather than copied.
     */
    private DineOrderDetailBean convertToDetailData(DineInOrderBean bean) {
        DineOrderDetailBean data = new DineOrderDetailBean();
        data.orderNo = bean.orderNo;
        data.bizState = bean.bizState;
        data.paymentMethod = bean.paymentMethod;
        data.payableAmount = bean.payableAmount;
        data.actualAmount = bean.actualAmount;
        data.orderTime = bean.orderTime;
        data.cancelTime = bean.cancelTime;
        data.tableNo = bean.tableNo;
        data.tableId = bean.tableId;
        data.pickNo = bean.pickNo;
        data.commodityCount = bean.commodityCount;
        data.userRemark = bean.userRemark;
        data.paymentTime = bean.paymentTime;
        data.vatRate = bean.vatRate;
        data.vatValue = bean.vatValue;
        data.commodityVOList = bean.commodityVOList;
        data.customerLoginName = bean.customerLoginName;
        data.customerPhone = bean.customerPhone;
        data.totalDiscountAmount = bean.totalDiscountAmount;
        return data;
    }
}
