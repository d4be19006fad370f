/*
 * Shows a paged list of the current store's prepared orders, with pull-to-refresh, load-more, and
 * a phone dialog when an item's receiver phone is tapped. A refresh resets to page one, reloads
 * the list, and after a delay asks for per-state order counts. If the prepared count changed, that
 * count callback triggers another refresh, and it passes all counts to the badge listener. The
 * list request and its callbacks share currentPage, hasNextPage and preparedList. String events
 * posted on EventBus either schedule a count request or force a refresh.
 */
package com.dravato.takeout.module.home.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.ThreadUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.adapter.OrderAdapter;
import com.dravato.takeout.module.home.listener.Badge;
import com.dravato.takeout.module.home.listener.BadgeListener;
import com.dravato.takeout.module.mine.view.PhoneDialog;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PendingOrdersDTO;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePreparedFragment extends BaseFragment {
    /**
     * Event strings matched in onEvent: the first schedules a count request, the second forces a
     * list refresh.
     */
    public static final String EVENTBUS_REFRESH_COUNT = "EVENTBUS_PREPARED_COUNT";
    public static final String EVENTBUS_REFRESH_PREPARED = "EVENTBUS_REFRESH_PREPARED";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.prepared_recycler)
    RecyclerView prepared_recycler;
    private View view;
    private OrderAdapter preparedAdapter;
    /**
     * Prepared count from the previous count response; it starts at 0, so the first nonzero count
     * always triggers a reload.
     */
    private int storeLastCount = 0;
    /**
     * One-based page asked for by orderList; it is reset to 1 on refresh and rolled back after a
     * failed load-more.
     */
    private int currentPage = 1;
    private boolean hasNextPage;
    private BadgeListener badgeListener;

    /**
     * Backing list handed to the adapter; it is changed in place, so the adapter shows new data
     * after notifyDataSetChanged.
     */
    public List<OrderBean> preparedList = new ArrayList<>();

    public HomePreparedFragment() {
    }

    /**
     * The listener may stay null, in which case fetchBadge skips the badge callback.
     */
    public HomePreparedFragment(BadgeListener badgeListener) {
        this.badgeListener = badgeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and then reused, so the listeners and the
        // EventBus registration are set up a single time per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.home_prepared_activity, container, false);
            ButterKnife.bind(this, view);

            refreshLayout.setOnRefreshListener(refreshLayout -> {
                currentPage = 1;
                orderList();
                // fetchBadge is scheduled with a delay argument of 1000, and its result may call
                // autoRefresh again.
                ThreadUtil.startTask(this::fetchBadge,1000);
            });

            refreshLayout.setEnableLoadMore(true);
            initPrepared();
            // This registration is released in onDestroy.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initPrepared() {
        prepared_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        preparedAdapter = new OrderAdapter(preparedList, OrderAdapter.TYPE.PREPARED);

        prepared_recycler.setAdapter(preparedAdapter);
        prepared_recycler.setHasFixedSize(true);
        prepared_recycler.setNestedScrollingEnabled(false);
        setListEmptyView(preparedAdapter, R.string.empty_no_order);

        // Only the receiver_phone child is handled; PhoneUtil builds the dialog's numbers from the
        // station, rider and receiver phones and the order's business state.
        preparedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderBean item = (OrderBean) adapter.getItem(position);
            if (view.getId() == R.id.receiver_phone) {
                PhoneDialog.showDialog(this, PhoneUtil.getOrderPhoneList(this.getContext(),
                        item.getStationPhone(),
                        item.getRiderPhone(),
                        item.getReceiver().getReceiverPhone(), item.getBizState()));
            }
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no next page, the loading indicator is just closed and no request is sent.
            if (hasNextPage) {
                currentPage++;
                orderList();
            } else {
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests page currentPage of prepared orders for the store, with a page size of 10.
     */
    private void orderList() {
        DataLoader.getInstance().orderList(OrderBean.ORDERTYPE_PREPARED,
                        StoreInfoModel.getmInstance().getStoreNo(),
                        String.valueOf(currentPage),
                        "10")
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<OrderBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<OrderBean>> tBaseResponse) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        hasNextPage = tBaseResponse.getData().getHasNextPage();
                        // Load-more stays enabled only while the server reports another page.
                        refreshLayout.setEnableLoadMore(hasNextPage);

                        // Page one replaces the list. For example, a refresh returning 0 items
                        // clears the list and stops, and one returning 3 items clears it and then
                        // appends those 3. Later pages append only.
                        if (currentPage == 1) {
                            if (tBaseResponse.getData().getList().size() == 0) {
                                preparedList.clear();
                                preparedAdapter.notifyDataSetChanged();
                                return;
                            } else {
                                preparedList.clear();
                            }
                        }

                        preparedList.addAll(tBaseResponse.getData().getList());
                        preparedAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes the increment so the next load-more asks for the same page again;
                        // for example, a failed page 3 leaves currentPage at 2.
                        if (currentPage > 1) currentPage--;
                        ToastUtils.showCenterToast(getContext(), t.getMessage());
                    }
                }));
    }

    /**
     * Fetches the per-state order counts, reloads the prepared list when it looks out of step with
     * the prepared count, and then reports the badge.
     */
    private void fetchBadge(){
        OrderLoader.getInstance().countOrders(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<PendingOrdersDTO>() {
                    @Override
                    public void onSuccess(BaseResponse<PendingOrdersDTO> tBaseResponse) {
                        PendingOrdersDTO data = tBaseResponse.getData();
                        // Without count data, the list is reloaded from page one directly and no
                        // badge is reported.
                        if (data == null) {
                            currentPage = 1;
                            orderList();
                            return;
                        }
                        // Reload the list when the prepared count changed or the list is unexpectedly empty
                        if (data.getPreparedCount() != storeLastCount) {
                            refreshLayout.autoRefresh();
                            storeLastCount = data.getPreparedCount();
                        } else if (preparedList.size() == 0 && storeLastCount != 0) {
                            refreshLayout.autoRefresh();
                            storeLastCount = data.getPreparedCount();
                        } else {
                            // Closes any refresh indicator still running when no reload is needed.
                            refreshLayout.finishRefresh();
                        }
                        // Badge takes the new, booking, processing, prepared and applying counts
                        // in that order.
                        Badge badge = new Badge(data.getNewCount(),data.getBookingCount(),data.getProcessingCount(),data.getPreparedCount(),data.getApplyingCount());
                        if(badgeListener != null)
                            badgeListener.onBadgeUpdated(badge);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshLayout can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        switch (event) {
            case EVENTBUS_REFRESH_COUNT:
                ThreadUtil.startTask(this::fetchBadge,1);
                break;
            case EVENTBUS_REFRESH_PREPARED:
            // These two event strings also force a refresh.
            case "UpdateStoreInfo":
            case "MoreOrder":
                refreshLayout.autoRefresh();
                break;
        }
    }
}
