/*
 * Shows a paged, pull-to-refresh list of the current store's booking orders, lets the user call an
 * order's phones or accept the order, and keeps badge counts in step. A pull refresh loads page
 * one and fetches pending counts a second later. Load-more moves to the next page while the server
 * reports one. Accepting an order removes its row and posts a refresh event that this fragment
 * also receives, which starts an auto refresh. The count fetch starts another refresh when the
 * booking count changes and passes all counts to the badge listener.
 */
package com.dravato.takeout.module.home.fragement;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.ThreadUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.adapter.OrderAdapter;
import com.dravato.takeout.module.home.bean.PhoneBean;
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

public class HomeBookingFragment extends BaseFragment {
    /**
     * Event flag that starts an auto refresh; onEvent treats "UpdateStoreInfo" the same way.
     */
    public static final String EVENTBUS_REFRESH_BOOKING = "EVENTBUS_REFRESH_BOOKING";

    /**
     * Event flag that only schedules a count fetch, not a list reload; its string value differs
     * from the constant's name, so senders must post this constant's value.
     */
    public static final String EVENTBUS_REFRESH_COUNT = "EVENTBUS_BOOKING_COUNT";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.booking_recycler)
    RecyclerView booking_recycler;

    /**
     * Inflated once and kept: onCreateView returns it again instead of inflating anew, and
     * EventBus registration happens only on that first inflation.
     */
    private View view;

    private OrderAdapter bookingAdapter;

    /**
     * One-based page index sent to the server; reset to 1 on pull refresh and stepped back after a
     * failed load-more so the same page is retried.
     */
    private int currentPage = 1;

    /**
     * Booking count recorded by the last count fetch that triggered a refresh, compared with each
     * new count to decide whether the list is stale.
     */
    private int storeLastCount = 0;

    /**
     * Has-next-page flag from the last list reply; decides whether load-more sends a request.
     */
    private boolean hasNextPage;

    private Dialog loadingDialog;

    /**
     * Same list instance the adapter shows, so every change here is followed by
     * notifyDataSetChanged.
     */
    public List<OrderBean> bookingList = new ArrayList<>();

    /**
     * Null when the no-argument constructor is used, in which case badge counts are not forwarded.
     */
    private BadgeListener badgeListener;

    public HomeBookingFragment() {

    }

    public HomeBookingFragment(BadgeListener badgeListener) {
        this.badgeListener = badgeListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering only on first inflation keeps a recreated view from registering the same
        // fragment with EventBus twice, which EventBus rejects.
        if (view == null) {
            view = inflater.inflate(R.layout.home_booking_activity, container, false);
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Page one loads at once; counts are fetched after 1000 ms, and that result may start one
        // more refresh if the booking count moved.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            orderList();
            ThreadUtil.startTask(HomeBookingFragment.this::fetchBadge, 1000);
        });
        refreshLayout.setEnableLoadMore(true);
        initBooking();
    }

    private void initBooking() {
        booking_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds bookingList itself, so later clear and addAll calls on it change what
        // is shown.
        bookingAdapter = new OrderAdapter(bookingList, OrderAdapter.TYPE.PROCESS);
        booking_recycler.setAdapter(bookingAdapter);
        booking_recycler.setHasFixedSize(true);
        booking_recycler.setNestedScrollingEnabled(false);
        setListEmptyView(bookingAdapter, R.string.empty_no_order);
        bookingAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            OrderBean orderBean = (OrderBean) quickAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.receiver_phone:
                    // Phone choices come from the station phone and the receiver phone, with null
                    // passed as the third argument and the order's business state as the last.
                    List<PhoneBean> phoneList = PhoneUtil.getOrderPhoneList(getContext(), orderBean.getStationPhone(), null, orderBean.getReceiver().getReceiverPhone(), orderBean.getBizState());
                    PhoneDialog.showDialog(HomeBookingFragment.this, phoneList);
                    break;
                case R.id.accept_btn:
                    // The row's position is passed along so the row can be removed locally once
                    // the server confirms.
                    orderChange(orderBean.getOrderNo(), position);
                    break;
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When the server reported no further page, the spinner is closed without sending a
            // request.
            if (hasNextPage) {
                currentPage++;
                orderList();
            } else {
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void orderChange(String orderNo, int position) {
        loadingDialog = DialogUtil.createLoadingDialog(requireContext());
        final CustomSubscriber<String> customSubscriber = new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                DialogUtil.closeDialog(loadingDialog);
                // Only the response code "00000" counts as success; any other code shows the
                // server's message and leaves the list as it is.
                if (baseResponse.getRspCd().equals("00000")) {
                    // The position is checked again because the list may have been reloaded or
                    // shortened while the request was in flight; an out-of-range index skips the
                    // local removal.
                    if (position >= 0 && position < bookingList.size()) {
                        bookingList.remove(position);
                        bookingAdapter.notifyDataSetChanged();
                    }
                    // Posting the refresh flag makes onEvent here, and any other subscriber, auto
                    // refresh, so the list and counts are synced with the server again.
                    EventBus.getDefault().post(EVENTBUS_REFRESH_BOOKING);
                } else {
                    ToastUtils.showCenterToast(getContext(), baseResponse.getRspInf());
                }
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
        });
        // Sends the fixed status code "11" with null as the last argument; the reply goes to the
        // subscriber above.
        DataLoader.getInstance().orderStatusChange(orderNo, "11", null)
                .subscribe(customSubscriber);
    }

    private void orderList() {
        final CustomSubscriber<BaseListData<OrderBean>> customSubscriber = new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<OrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListData<OrderBean>> baseResponse) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Load-more stays enabled only while the server reports a further page.
                hasNextPage = baseResponse.getData().getHasNextPage();
                refreshLayout.setEnableLoadMore(hasNextPage);
                // Page one replaces the list: a reply with 0 items clears it and stops, and a
                // reply with 10 items clears it and then appends those 10. Later pages append.
                if (currentPage == 1) {
                    if (baseResponse.getData().getList().size() == 0) {
                        bookingList.clear();
                        bookingAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        bookingList.clear();
                    }
                }
                bookingList.addAll(baseResponse.getData().getList());
                bookingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the load-more increment: a failed request for page 3 leaves currentPage
                // at 2, so the next load-more asks for page 3 again. Page one is never
                // decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                ToastUtils.showCenterToast(getContext(), e.getMessage());
            }
        });
        // Requests booking orders for the current store, 10 per page.
        DataLoader.getInstance().orderList(OrderBean.ORDERTYPE_BOOK, StoreInfoModel.getmInstance().getStoreNo(),
                        String.valueOf(currentPage), "10")
                .subscribe(customSubscriber);
    }

    private void fetchBadge() {

        final CustomSubscriber<PendingOrdersDTO> customSubscriber = new CustomSubscriber<>(new CustomSubscriber.Listener<PendingOrdersDTO>() {
            @Override
            public void onSuccess(BaseResponse<PendingOrdersDTO> response) {
                PendingOrdersDTO data = response.getData();
                if (data != null) {
                    // A changed count, for example 2 before and 3 now, starts an auto refresh and
                    // records 3.
                    if (data.getBookingCount() != storeLastCount) {
                        refreshLayout.autoRefresh();
                        storeLastCount = data.getBookingCount();
                    } else if (bookingList.size() == 0 && storeLastCount != 0) {
                        refreshLayout.autoRefresh();
                        storeLastCount = data.getBookingCount();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // Without data there are no counts for the badge, so it only ends the refresh
                    // and skips the listener.
                    refreshLayout.finishRefresh();
                    return;
                }
                // All five counts from the reply go into the badge, which is forwarded only when a
                // listener was given.
                Badge badge = new Badge(data.getNewCount(), data.getBookingCount(), data.getProcessingCount(), data.getPreparedCount(), data.getApplyingCount());
                if (badgeListener != null) {
                    badgeListener.onBadgeUpdated(badge);
                }
            }
        });
        OrderLoader.getInstance().countOrders(StoreInfoModel.getmInstance().getStoreNo()).subscribe(customSubscriber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when the fragment itself is destroyed matches the single registration
        // on first inflation, since both the kept view and the registration outlive view
        // recreation.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because each branch updates views or starts requests whose
     * results update them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        switch (flag) {
            case EVENTBUS_REFRESH_BOOKING:
            case "UpdateStoreInfo":
                refreshLayout.autoRefresh();
                break;
            case EVENTBUS_REFRESH_COUNT:
                // Only counts are fetched here; the list reloads only if fetchBadge finds a
                // changed or stale booking count.
                ThreadUtil.startTask(HomeBookingFragment.this::fetchBadge, 1);
                break;
        }
    }

}
