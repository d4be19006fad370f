/*
 * Lists the dine-in orders of one table, ten per page, and lets staff accept, reject or open each
 * order. startActivity passes a store number and a table id as extras. onCreate reads them,
 * registers on EventBus, sets up the list, asks for the table number for the title, and
 * autoRefresh loads page 1. Accepting or rejecting an order calls the server and then posts
 * EventBus strings. This screen also receives the new-order event, so each successful accept or
 * reject reloads the list. onDestroy closes any loading dialog and unregisters.
 */
package com.dravato.takeout.module.store.activity.dine_in;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.EmptyListUtils;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.common.PageInfoDTO;
import com.dravato.takeout.module.home.activity.dineinorderdetail.DineInOrderDetailActivity;
import com.dravato.takeout.module.home.adapter.DineInOrderAdapter;
import com.dravato.takeout.module.order.bean.DineInOrderBean;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.TableNameBean;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TableOrderActivity extends BaseActivity {


    @BindView(R.id.navigation_back_btn)
    ImageView navigation_back_btn;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Both come from the intent extras and are sent with the logged-in store's number on every
     * table query.
     */
    private String storeNo;
    private String tableId;

    /**
     * One-based page number: refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int currentPage = 1;
    private DineInOrderAdapter mAdapter;
    /**
     * The same list is given to the adapter, so click positions index into it and adapter.remove
     * changes it.
     */
    private List<DineInOrderBean> mData = new ArrayList<>();
    /**
     * Accept and reject both store their loading dialog here; onDestroy dismisses whichever is
     * set.
     */
    Dialog loadingDialog;


    public static void startActivity(Context context, String storeNo, String tableId) {
        Intent intent = new Intent(context, TableOrderActivity.class);
        intent.putExtra("storeNo", storeNo);
        intent.putExtra("tableId", tableId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_order);
        ButterKnife.bind(this);
        // Registered before any request starts and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        storeNo = getIntent().getStringExtra("storeNo");
        tableId = getIntent().getStringExtra("tableId");
        initView();
        getTableNo();
    }

    private void initView() {
        navigation_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigation_tv_title.setText(getString(R.string.table));

        // Spacing around each order card.
        Rect outRect = new Rect(0, 30, 0, 24);
        recyclerView.addItemDecoration(new SpacesItemDecoration(outRect, 10));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new DineInOrderAdapter(mData);
        recyclerView.setAdapter(mAdapter);


        // position is an index into mData, which the adapter displays.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DineInOrderBean dineInOrderBean = mData.get(position);
            switch (view.getId()) {
                case R.id.item_home_dine_in_order_detail:
                    // bizState 1 asks for confirmation and then rejects; bizState 4 opens the
                    // detail screen; any other state does nothing for this button.
                    if (dineInOrderBean.bizState == 1) {
                        DialogUtil.showDialog(mContext,
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_title),
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_content),
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_cancel),
                                getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_confirm),
                                new DialogUtil.DialogImpl() {
                                    @Override
                                    public void onRight() {
                                        super.onRight();
                                        rejectOrder(dineInOrderBean);
                                    }
                                });
                    } else if (dineInOrderBean.bizState == 4) {
                        toOrderDetail(dineInOrderBean);
                    }
                    break;
                case R.id.item_home_dine_in_order_accept:
                    // Printing starts before the accept request, so the receipt prints even if the
                    // accept fails.
                    if (dineInOrderBean.bizState == 1) {
                        printReceipt(dineInOrderBean);
                        acceptOrder(dineInOrderBean);
                    }
                    break;
                case R.id.item_home_dine_in_finsh_order_detail:
                case R.id.item_dine_in_home_cell:
                    toOrderDetail(dineInOrderBean);
                    break;
            }
        });

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting to page 1 makes the success callback clear the list instead of appending
            // to it.
            currentPage = 1;
            getListData();
            // The 4000 ms delay only caps how long the spinner shows; getListData's callbacks
            // finish it earlier when a response arrives.
            refreshlayout.finishRefresh(4000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            currentPage++;
            getListData();
            refreshlayout.finishLoadMore(4000);
        });
        // Fires the refresh listener above, which loads page 1.
        refreshLayout.autoRefresh();
        EmptyListUtils.setListEmptyView(mContext, mAdapter, R.string.data_empty, 0, 0);
    }

    /**
     * 获得桌号
     */
    private void getTableNo() {
        // Sends both the logged-in store's number and the store number from the intent. Errors are
        // ignored, so the title then stays as the plain table label.
        DataLoader.getInstance().scanQueryTableNo(StoreInfoModel.getmInstance().getStoreNo(), storeNo, tableId)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<TableNameBean>() {
                    @Override
                    public void onSuccess(BaseResponse<TableNameBean> response) {
                        navigation_tv_title.setText(getString(R.string.table) + "：" + response.getData().getTableNo());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));

    }

    private void getListData() {
        // The page size of 10 here must match the full-page check in onSuccess.
        DataLoader.getInstance().scanDailyOrder(StoreInfoModel.getmInstance().getStoreNo(), storeNo, tableId, currentPage, 10)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(
                        new CustomSubscriber.Listener<PageInfoDTO<DineInOrderBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<PageInfoDTO<DineInOrderBean>> response) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (response.getData() != null) {
                                    // Page 1 replaces the list and later pages append to it. For
                                    // example, pages 1 and 2 with 10 items each give 20 rows.
                                    if (currentPage == 1) {
                                        mData.clear();
                                    }
                                    mData.addAll(response.getData().getList());
                                    mAdapter.notifyDataSetChanged();
                                    // Load-more stays on only after a full page. With 7 items it
                                    // turns off; with exactly 10 items, one more load can return
                                    // an empty page.
                                    refreshLayout.setEnableLoadMore(response.getData().getList().size() == 10);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                // Rolling back means the next load-more asks for the same page
                                // again; page 1 is never lowered.
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                ToastUtils.showCenterToast(mContext, e.getMessage());
                            }
                        }));
    }

    /**
     * 拒单
     */
    private void rejectOrder(DineInOrderBean dineInOrderBean) {
        loadingDialog = DialogUtil.createLoadingDialog(mContext);
        DataLoader.getInstance().rejectDineInOrder(dineInOrderBean.id)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        // Any response code other than "00000" leaves the list unchanged; the
                        // loading dialog is already closed.
                        if (!response.getRspCd().equals("00000")) return;
                        mAdapter.remove(dineInOrderBean);
                        mAdapter.notifyDataSetChanged();
                        // This event also reaches onEvent in this activity, which reloads the list
                        // from page 1.
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER);
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        // The handler passed here adds nothing to the default OK action.
                        OrderExceptionUtil.handleException(mContext, e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }

    /**
     * 接受订单
     */
    private void acceptOrder(DineInOrderBean dineInOrderBean) {
        loadingDialog = DialogUtil.createLoadingDialog(mContext);
        DataLoader.getInstance().acceptDineInOrder(dineInOrderBean.id)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        // The accepted order stays in the list until the refresh started by the
                        // new-order event reloads it.
                        if (!response.getRspCd().equals("00000")) return;
                        ToastUtils.showBottomToast(mContext, getResources().getString(R.string.dine_in_order_accepted_notice));
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER);
                        // Plain string events for other subscribers; this activity's onEvent
                        // ignores them.
                        EventBus.getDefault().post("REFRESH_DEINE_IN_FINSH_ORDER");
                        EventBus.getDefault().post("REFRESH_DEINE_IN_TO_BE_PAID");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(mContext, e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }

                        });

                    }
                }));
    }

    /**
     * 打印小票
     */
    private void printReceipt(DineInOrderBean dineInOrderBean) {
        //开启服务进行打印
        PrintUtil.startPrintDineInOrderService(mContext, convertToDetailData(dineInOrderBean), true);
    }

    /**
     * 将订单数据转化为订单详情数据
     */
    private DineOrderDetailBean convertToDetailData(DineInOrderBean dineInOrderBean) {
        // Copies each field across by assignment, so commodityVOList is the same list object, not
        // a copy. Fields not listed keep their defaults in the new object.
        DineOrderDetailBean dineOrderDetailBean = new DineOrderDetailBean();
        dineOrderDetailBean.orderNo = dineInOrderBean.orderNo;
        dineOrderDetailBean.bizState = dineInOrderBean.bizState;
        dineOrderDetailBean.paymentMethod = dineInOrderBean.paymentMethod;
        dineOrderDetailBean.payableAmount = dineInOrderBean.payableAmount;
        dineOrderDetailBean.actualAmount = dineInOrderBean.actualAmount;
        dineOrderDetailBean.orderTime = dineInOrderBean.orderTime;
        dineOrderDetailBean.cancelTime = dineInOrderBean.cancelTime;
        dineOrderDetailBean.tableNo = dineInOrderBean.tableNo;
        dineOrderDetailBean.tableId = dineInOrderBean.tableId;
        dineOrderDetailBean.pickNo = dineInOrderBean.pickNo;
        dineOrderDetailBean.commodityCount = dineInOrderBean.commodityCount;
        dineOrderDetailBean.userRemark = dineInOrderBean.userRemark;
        dineOrderDetailBean.paymentTime = dineInOrderBean.paymentTime;
        dineOrderDetailBean.vatRate = dineInOrderBean.vatRate;
        dineOrderDetailBean.vatValue = dineInOrderBean.vatValue;
        dineOrderDetailBean.commodityVOList = dineInOrderBean.commodityVOList;
        dineOrderDetailBean.customerLoginName = dineInOrderBean.customerLoginName;
        dineOrderDetailBean.customerPhone = dineInOrderBean.customerPhone;
        dineOrderDetailBean.totalDiscountAmount = dineInOrderBean.totalDiscountAmount;
        return dineOrderDetailBean;
    }


    /**
     * 打开堂食订单详情
     */
    private void toOrderDetail(DineInOrderBean dineInOrderBean) {
        // The detail screen receives both the order id and the order number.
        Intent intent = new Intent(mContext, DineInOrderDetailActivity.class);
        intent.putExtra("orderId", dineInOrderBean.id);
        intent.putExtra("orderNo", dineInOrderBean.orderNo);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so autoRefresh can touch the views. Any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        switch (msg) {
            case FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog still open when the activity is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

}
