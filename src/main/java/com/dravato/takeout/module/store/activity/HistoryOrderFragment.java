/*
 * Lists one store's past orders for a single order state, one page at a time: pull-to-refresh
 * restarts at page 1 and load-more asks for the next page. Each load builds a new HistoryReqDTO
 * from the page fields, the state and the public startDate and endDate, which the hosting activity
 * sets through refreshOrderList. Results go into historyOrderList, which backs HistoryAdapter.
 * Export checks the date span and that orders are loaded, asks for an email, then sends the last
 * request with that address.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.dto.HistoryReqDTO;
import com.dravato.takeout.module.common.PageInfoDTO;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.adapter.HistoryAdapter;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.EditExportEmailDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.his_recycler)
    RecyclerView recyclerView;

    /**
     * One-based; incremented before a load-more request and stepped back when that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private HistoryAdapter historyAdapter;
    private final List<OrderBean> historyOrderList = new ArrayList<>();
    /**
     * Set only by getInstance and sent as the business state.
     */
    private String historyOrderState = "";
    /**
     * Holds the most recent request, which exportHistoryRecord reuses so the export matches the
     * last load's filters.
     */
    private HistoryReqDTO reqDTO;

    /**
     * Inflated once; later calls to onCreateView return the same view, so binding and initView run
     * only once.
     */
    private View view;

    public static HistoryOrderFragment getInstance(String orderState) {
        HistoryOrderFragment fragment = new HistoryOrderFragment();
        fragment.historyOrderState = orderState;
        return fragment;
    }

    /**
     * Numeric strings, empty when no filter is set; the activity reads them to choose the filter
     * icon and to seed the date dialog.
     */
    public String startDate = "";
    public String endDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_history_order, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes onSuccess clear the list before adding results.
            pageNum = 1;
            loadHistoryOrders();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; a failure steps it back so the next attempt asks for
            // the same page.
            pageNum++;
            loadHistoryOrders();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        historyAdapter = new HistoryAdapter(historyOrderList);
        recyclerView.setAdapter(historyAdapter);
        setListEmptyView(historyAdapter, R.string.empty_no_order);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderBean item = (OrderBean) adapter.getItem(position);
            OrderDetailActivity.startActivity(getActivity(), item.getOrderNo(), item.getOrderType());
        });
        // Triggers the refresh listener above, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void loadHistoryOrders() {
        // The store number comes from the shared StoreInfoModel and is set both through the
        // constructor and setStoreNo.
        reqDTO = new HistoryReqDTO(StoreInfoModel.getmInstance().getStoreNo());
        reqDTO.setBizState(historyOrderState);
        reqDTO.setPageNum(pageNum);
        reqDTO.setPageSize(pageSize);
        reqDTO.setOrderTimeStart(startDate);
        reqDTO.setOrderTimeEnd(endDate);
        reqDTO.setStoreNo(StoreInfoModel.getmInstance().getStoreNo());

        OrderLoader.getInstance().historyOrder(reqDTO).subscribe(new CustomSubscriber<PageInfoDTO<OrderBean>>(new CustomSubscriber.Listener<PageInfoDTO<OrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageInfoDTO<OrderBean>> response) {
                HistoryOrderFragment.this.refreshLayout.finishRefresh();
                HistoryOrderFragment.this.refreshLayout.finishLoadMore();
                // Any response code other than "00000" counts as a failure: the page number is
                // stepped back unless it is 1, and the list is left as it was.
                if (!response.getRspCd().equals("00000")) {
                    if (pageNum > 1)
                        pageNum--;
                    return;
                }
                if (response.getData() == null)
                    return;
                PageInfoDTO<OrderBean> pageInfoDTO = response.getData();
                if (pageInfoDTO.getList() == null)
                    return;
                // Example with pageSize 10: page 1 returns 10 items, so load-more stays enabled;
                // page 2 returns 4, so load-more is disabled and marked as having no more data,
                // giving 14 items in total.
                if (pageNum == 1) {
                    historyOrderList.clear();
                }
                if (pageInfoDTO.getList().size() >= pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                historyOrderList.addAll(pageInfoDTO.getList());
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Same rollback as a failed response code; a failure on page 1 leaves pageNum at
                // 1.
                if (pageNum > 1)
                    pageNum--;
                ToastUtils.showCenterToast(getContext(), e.getMessage());
            }
        }));

    }

    //刷新list 数据
    public void refreshOrderList(String start, String end) {
        // The dates are stored before autoRefresh so that the reload uses them; the refresh
        // listener sets pageNum back to 1.
        startDate = start;
        endDate = end;
        refreshLayout.autoRefresh();
    }


    //导出历史订单数据
    public void exportHistoryOrder() {
        // The span is checked only when both dates are set. Dividing by 1000 and comparing with
        // 60*60*24*90 = 7,776,000 treats the values as milliseconds: start 0 and end 7,776,001,000
        // give 7,776,001, which is over the limit, so the tip is shown. A non-numeric date throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            long start = Long.parseLong(startDate);
            long end = Long.parseLong(endDate);
            //最长支持90天
            if ((end - start) / 1000 > (60 * 60 * 24 * 90)) {
                showTipDialog(getResources().getString(R.string.export_day_range_in_90_days));
                return;
            }
        }
        // Checks only the orders loaded so far.
        if (historyOrderList.isEmpty()) {
            showTipDialog(getResources().getString(R.string.no_order_in_selected_date));
            return;
        }
        EditExportEmailDialog dialog = new EditExportEmailDialog();
        // Only the right button exports; the left one does nothing.
        dialog.setDialogListener(new DialogListener.IDialogListener() {
            @Override
            public void Left(String str) {

            }

            @Override
            public void Right(String email) {
                exportHistoryRecord(email);
            }

        });
        dialog.show(getChildFragmentManager(), "EditExportEmailDialog");

    }

    /**
     * Shows a single-button dialog whose callbacks just run DialogImpl's defaults.
     */
    private void showTipDialog(String content) {
        DialogUtil.showDialog(getContext(), null, content, null, getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
            @Override
            public void onRight() {
                super.onRight();
            }

            @Override
            public void onLeft() {
                super.onLeft();
            }
        });
    }

    /**
     * Sends reqDTO from the most recent load, so the export carries that load's state, dates and
     * page fields; success and failure each just show a toast.
     */
    private void exportHistoryRecord(String email) {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        OrderLoader.getInstance().exportHistoryOrders(storeInfoModel.getStoreNo(), email, reqDTO).subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showCenterToast(getResources().getString(R.string.export_success));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showCenterToast(msg);
            }
        }));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
