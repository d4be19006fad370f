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
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.PhoneUtil;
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
import com.dravato.takeout.module.home.view.ConfirmReFundDialog;
import com.dravato.takeout.module.home.view.OrderRefuseDialog;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists orders awaiting a decision on a customer cancel or refund request, and reports the pending
 * counts through the optional badge listener.
 */
public class HomeApplyingFragment extends BaseFragment {
    /**
     * Events handled in onEvent. The string value is what is matched, not the field name, so
     * senders must post exactly these values.
     */
    public static final String EVENTBUS_REFRESH_APPLYING_LIST = "EVENTBUS_REFRESH_APPLYING_LIST";
    public static final String EVENTBUS_REFRESH_COUNT = "EVENTBUS_APPLYING_COUNT";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int currentPage;
    private int totalPage;
    private OrderAdapter adapter;
    private View view;
    private Dialog loadingDialog;
    public List<OrderBean> mListCommons = new ArrayList<>();
    private BadgeListener badgeListener;

    /**
     * Used when the system recreates the fragment. badgeListener stays null then, and fetchBadge
     * checks for that.
     */
    public HomeApplyingFragment() {
    }

    public HomeApplyingFragment(BadgeListener listener) {
        badgeListener = listener;
    }

    /**
     * Applying count from the last badge response. fetchBadge compares against it to decide
     * whether the list must reload.
     */
    private int storeLastCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated, bound and registered only once and then reused. Registering the
        // same subscriber twice makes EventBus throw, and unregistering happens once in onDestroy.
        if (view == null) {
            view = inflater.inflate(R.layout.home_after_sale_activity, container, false);
            ButterKnife.bind(this, view);
            initView();
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 初始化Recyclerview
    private void initView() {
        // Pull-to-refresh always restarts at page 1. The badge is fetched after a delay of 1000
        // passed to ThreadUtil.
        refreshLayout.setOnRefreshListener(layout -> {
            layout.finishRefresh(1500);
            currentPage = 1;
            orderList();
            ThreadUtil.startTask(this::fetchBadge, 1000);
        });
        // The page number is advanced before the request, so orderList fetches the next page.
        refreshLayout.setOnLoadMoreListener(layout -> {
            currentPage = currentPage + 1;
            orderList();
            layout.finishLoadMore(1500);
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);

        adapter = new OrderAdapter(mListCommons);
        recycler.setAdapter(adapter);
        setListEmptyView(adapter, R.string.empty_applying_order);
        // position indexes mListCommons, the same list the adapter displays.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            OrderBean bean = mListCommons.get(position);

            int id = view.getId();
            //受理
            if (id == R.id.accept_btn) {
                // Only bizState "12" and "19" lead to an action. Any other state makes the accept
                // button do nothing.
                if (bean.getBizState().equals(OrderBean.BIZSTATE_CANCEL_APPLYING)) {
                    confirmCancelDialog(bean.getOrderNo(), position);
                } else if (bean.getBizState().equals(OrderBean.BIZSTATE_REFUND_APPLYING)) {
                    confirmRefundDialog(bean.getOrderNo(), position);
                }
            //拒绝
            } else if (id == R.id.refuse_btn) {
                OrderRefuseDialog dialog = new OrderRefuseDialog();
                if (bean.getBizState().equals(OrderBean.BIZSTATE_CANCEL_APPLYING)) {
                    dialog.setText_00(getString(R.string.order_preparing_refund_comreasion));
                    dialog.setText_01(getString(R.string.order_preparing_refund_comreasion_sub));
                } else if (bean.getBizState().equals(OrderBean.BIZSTATE_REFUND_APPLYING)) {
                    dialog.setText_00(getString(R.string.order_applying_comreasion));
                    dialog.setText_01(getString(R.string.order_applying_comreasion_sub));
                }
                dialog.show(getChildFragmentManager(), "OrderRefuseDialog");
                // bean and position are captured at click time. For states other than "12" and
                // "19", the dialog shows without text and confirming does nothing.
                dialog.setDialogListener(new DialogListener.IDialogListener() {
                    @Override
                    public void Right(String reason) {
                        if (bean.getBizState().equals(OrderBean.BIZSTATE_CANCEL_APPLYING)) {
                            refuseCancel(bean.getOrderNo(), reason, position);
                        } else if (bean.getBizState().equals(OrderBean.BIZSTATE_REFUND_APPLYING)) {
                            refuseRefund(bean.getOrderNo(), reason, position);
                        }
                    }
                });
            } else if (id == R.id.receiver_phone) {
                String phone = bean.getReceiver().getReceiverPhone();
                List<PhoneBean> list = PhoneUtil.getOrderPhoneList(getContext(), phone, bean.getBizState());
                PhoneDialog.showDialog(HomeApplyingFragment.this, list);
            }
        });
    }

    /**
     * 同意取消
     */
    private void confirmCancelDialog(String orderNo, int position) {
        String message = getString(R.string.dialog_message_allow_customer_to_apply_cancel);
        ConfirmReFundDialog.showDialog(getFragmentManager(), message, new DialogListener.IDialogListener() {
            @Override
            public void Right(String reason) {
                agreeCancel(orderNo, reason, position);
            }
        });
    }

    /**
     * 同意退款
     */
    private void confirmRefundDialog(String orderNo, int position) {
        String message = getString(R.string.dialog_message_allow_customer_to_apply_refund);
        ConfirmReFundDialog.showDialog(getFragmentManager(), message, new DialogListener.IDialogListener() {
            @Override
            public void Right(String reason) {
                acceptRefund(orderNo, reason, position);
            }
        });
    }

    /**
     * 同意取消
     */
    private void agreeCancel(String orderNo, String reason, int position) {
        // The loading dialog is kept in a field so both callbacks can close it. A reply code other
        // than "00000" closes it and leaves the list as is.
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        OrderLoader.getInstance().agreeCancel(orderNo, reason)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(t.getRspCd())) {
                            return;
                        }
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
     * 同意退款
     */
    private void acceptRefund(String orderNo, String reason, int position) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        OrderLoader.getInstance().approveRefund(orderNo, reason)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(t.getRspCd())) {
                            return;
                        }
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
     * Fetches one page of 10 orders for the current store. The page size "10" must match the
     * divisor used for totalPage below.
     */
    void orderList() {
        DataLoader.getInstance().orderList(OrderBean.ORDERTYPE_APPLYING, StoreInfoModel.getmInstance().getStoreNo(), currentPage + "", "10")
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<OrderBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<OrderBean>> t) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // A response with no data ends paging instead of clearing the list.
                        if (t.getData() == null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        List<OrderBean> list = t.getData().getList();
                        if (currentPage == 1) {
                            // Ceiling division. For example, 25 orders give 3 pages, 20 give 2,
                            // and 0 give 0.
                            int totalCount = t.getData().getTotal();//总条数
                            if (totalCount % 10 == 0) {
                                totalPage = totalCount / 10;
                            } else {
                                totalPage = totalCount / 10 + 1;
                            }
                            // The list is cleared only for page 1, so load-more pages are
                            // appended.
                            mListCommons.clear();
                        }
                        mListCommons.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The end of paging is decided by hasNextPage, not by totalPage.
                        if (!t.getData().getHasNextPage()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (currentPage > 1) currentPage--;
                        ToastUtils.showCenterToast(getContext(), e.getMessage());
                        // Confirming the error dialog restarts loading from page 1 through
                        // autoRefresh.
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
     * 取消申请--拒绝
     */
    final void refuseCancel(String orderNo, String reason, int position) {
        loadingDialog = DialogUtil.createLoadingDialog(Objects.requireNonNull(getContext()));
        OrderLoader.getInstance().refuseCancel(orderNo, reason)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(t.getRspCd())) {
                            return;
                        }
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
     * 退款申请--拒绝
     */
    final void refuseRefund(String orderNo, String reason, int position) {
        loadingDialog = DialogUtil.createLoadingDialog(Objects.requireNonNull(getContext()));
        OrderLoader.getInstance().rejectRefund(orderNo, reason)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        DialogUtil.closeDialog(loadingDialog);
                        if (!"00000".equals(t.getRspCd())) {
                            return;
                        }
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
     * Reloads the list when the server's applying count differs from the last one seen. It also
     * reloads when the list is empty while the last count was non-zero. Otherwise it only stops
     * the spinner. A null data body always triggers a reload.
     */
    private void fetchBadge() {
        OrderLoader.getInstance().countOrders(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<PendingOrdersDTO>() {
                    @Override
                    public void onSuccess(BaseResponse<PendingOrdersDTO> t) {
                        PendingOrdersDTO model = t.getData();
                        if (null == model) {
                            currentPage = 1;
                            orderList();
                            return;
                        }
                        if (model.getApplyingCount() != storeLastCount) {
                            refreshLayout.autoRefresh();
                            // Remembering the new count means an unchanged count on the next fetch
                            // no longer forces a reload.
                            storeLastCount = model.getApplyingCount();
                        } else {
                            if (mListCommons.size() == 0 && storeLastCount != 0) {
                                currentPage = 1;
                                orderList();
                                storeLastCount = model.getApplyingCount();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                        // Built from the same response whether or not a reload was triggered.
                        Badge badge = new Badge(
                                model.getNewCount(),
                                model.getBookingCount(),
                                model.getProcessingCount(),
                                model.getPreparedCount(),
                                model.getApplyingCount());
                        if (null != badgeListener) {
                            badgeListener.onBadgeUpdated(badge);
                        }
                    }
                }));
    }

    /**
     * The position was captured when the dialog opened, so it is bounds-checked before removal.
     */
    private void refreshList(int position) {
        if (position >= 0 && position < mListCommons.size()) {
            mListCommons.remove(position);
            adapter.notifyItemRemoved(position);
        }
        // This fragment receives its own post as well, which triggers a full reload from page 1
        // after the local removal.
        EventBus.getDefault().post(EVENTBUS_REFRESH_APPLYING_LIST);
    }

    /**
     * Runs on the main thread because it touches the refresh layout. Unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final String event) {
        switch (event) {
            case EVENTBUS_REFRESH_APPLYING_LIST:
            case "UpdateStoreInfo":
                refreshLayout.autoRefresh();
                break;
            case EVENTBUS_REFRESH_COUNT:
                // The count events only schedule a badge fetch, with delays of 1 and 100. A
                // resulting list reload happens only if fetchBadge decides so.
                ThreadUtil.startTask(this::fetchBadge, 1);
                break;
            case FcmServiceUtil.EVENTBUS_AFTER_SALE:
                ThreadUtil.startTask(this::fetchBadge, 100);
                break;
        }

    }

    /**
     * Unregisters in onDestroy rather than onDestroyView, matching the single registration made
     * when the view was first created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
