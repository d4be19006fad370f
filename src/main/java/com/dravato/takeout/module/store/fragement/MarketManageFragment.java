/*
 * Shows one store's marketing activities for the state string passed in the fragment arguments, in
 * a pull-to-refresh list that loads 100 entries per page. A refresh resets the page to 1 so the
 * next success replaces the list, and load-more raises the page so the next success appends to it.
 * Row buttons open a detail screen or, after a confirm dialog, change an activity's status. On
 * success the row is removed and the new state's string is posted on EventBus, so the sibling
 * instance whose activityState equals that string refreshes itself. The in-progress instance also
 * posts its total through MessageEvent.
 */
package com.dravato.takeout.module.store.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.common.PageInfoDTO;
import com.dravato.takeout.module.store.activity.market.MarketDetailActivity;
import com.dravato.takeout.module.store.adapter.MarketManageAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketManageFragment extends BaseFragment {
    /**
     * Posting this string on EventBus makes every registered instance refresh, whatever its
     * activityState.
     */
    public static final String REFRESH_ACTIVITY_LIST = "REFRESH_ACTIVITY_LIST";
    private MarketManageAdapter mAdapter;
    /**
     * Sent as the filter of the list request and compared with incoming EventBus strings in
     * onEvent; initData replaces it with the argument value.
     */
    private String activityState = ""; //活动状态 (11-进行中)
    /**
     * 1-based page index, set to 1 on refresh and raised by one on load more, always before the
     * request is made.
     */
    private int currentPage = 1;
    /**
     * Backs the adapter and is changed in place, so notifyDataSetChanged reflects every clear, add
     * and remove.
     */
    private List<ActivityBean> mData = new ArrayList<>();
    /**
     * Total from the last in-progress response; lowered by one locally each time status 3 succeeds
     * here.
     */
    private long inProgressPromotionTotal = 0;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stores the state in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; initData reads it back under the same key.
     */
    public static Fragment getInstance(String activityState) {
        MarketManageFragment fragment = new MarketManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityState", activityState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_manage, container, false);
        ButterKnife.bind(this, view);
        // The registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mAdapter = new MarketManageAdapter(mData);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's id picks the action, and position indexes mData, the list
                // the adapter was built on.
                switch (view.getId()) {
                    case R.id.tv_activity_detail://查看详情
                        MarketDetailActivity.startActivity(getContext(), mData.get(position).getActivityNo(), mData.get(position).getMarketingType());
                        break;
                    case R.id.tv_pause_activity://暂停
                        changeActivityStatus(position, 2);//变为已暂停
                        break;
                    case R.id.tv_start_activity://变为启用
                        changeActivityStatus(position, 1);
                        break;
                    case R.id.tv_stop_activity://停用
                        changeActivityStatus(position, 3);
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        setListEmptyView(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear mData before adding, so a refresh replaces the list
                // rather than appending.
                currentPage = 1;
                activityList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                activityList();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityState = bundle.getString("activityState");
        }
    }

    private void activityList() {
        // The page size 100 here must match the 100 used below to decide whether another page
        // exists.
        DataLoader.getInstance().activityList(StoreInfoModel.getmInstance().getStoreNo(), activityState, currentPage, 100)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<PageInfoDTO<ActivityBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageInfoDTO<ActivityBean>> response) {
                        // Both indicators are finished because one callback serves both refresh
                        // and load-more requests.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        if (response.getData() != null) {
                            if (currentPage == 1) {
                                mData.clear();
                            }
                            mData.addAll(response.getData().getList());
                            mAdapter.notifyDataSetChanged();
                            // A page shorter than 100 is treated as the last: 37 entries turns
                            // load-more off, while exactly 100 keeps it on and asks for the next
                            // page.
                            refreshLayout.setEnableLoadMore(response.getData().getList().size() < 100 ? false : true);
                        }


                        // Only the instance showing the in-progress state reports its count, under
                        // the key IN_PROGRESS_PROMOTION_NUM.
                        if (ActivityBean.ACTIVITYSTATE_INPROGRESS.equals(activityState)) {
                            inProgressPromotionTotal = response.getData().getTotal();
                            MessageEvent.post("IN_PROGRESS_PROMOTION_NUM", inProgressPromotionTotal);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showCenterToast(msg);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }));
    }

    /**
     * Chooses the confirmation text for the status; the request is sent only when the dialog's
     * right (confirm) button is pressed.
     */
    private void changeActivityStatus(final int position, final int status) {
        String msg = "";
        switch (status) {
            case 1:
                msg = getString(R.string.confirm_to_start_this_promotion);
                break;
            case 2:
                msg = getString(R.string.confirm_to_stop_this_promotion);
                break;
            case 3:
                msg = getString(R.string.confirm_to_end_this_promotion);
                break;
        }

        DialogUtil.showDialog(getContext(), msg, null, getContext().getResources().getString(R.string.public_cancel),
                getContext().getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        // position was captured when the button was clicked and is used here,
                        // after the dialog, to look up the activity number and later to remove the
                        // row.
                        DataLoader.getInstance().changeActivityStatus(StoreInfoModel.getmInstance().getStoreNo(), mData.get(position).getActivityNo(), status)
                                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                                    @Override
                                    public void onSuccess(BaseResponse<String> response) {
                                        //从当前列表中删除，并通知对应状态的列表刷新
                                        mData.remove(position);
                                        String msg = "";
                                        mAdapter.notifyDataSetChanged();
                                        // The new status decides which list gains the entry: 1
                                        // goes to the in-progress state, 2 to the not-started
                                        // state, and any other value to the ended state.
                                        if (status == 1) {
                                            msg = ActivityBean.ACTIVITYSTATE_INPROGRESS;
                                        } else if (status == 2) {
                                            msg = ActivityBean.ACTIVITYSTATE_NOTSTART;
                                        } else {
                                            inProgressPromotionTotal = inProgressPromotionTotal - 1;
                                            // Math.max keeps the posted count from going negative:
                                            // a total of 0 minus 1 gives -1, and 0 is posted
                                            // instead.
                                            MessageEvent.post("IN_PROGRESS_PROMOTION_NUM", Math.max(0l, inProgressPromotionTotal));
                                            msg = ActivityBean.ACTIVITYSTATE_END;
                                        }
                                        // The matching instance's onEvent receives this string and
                                        // reloads, so the moved entry appears in its new list.
                                        EventBus.getDefault().post(msg);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        super.onError(msg);
                                        ToastUtils.showCenterToast(msg);
                                    }
                                }));

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // An instance reloads when the posted string equals its own state or is the global refresh
        // string; any other string is ignored.
        if (activityState.equals(msg)) {    //对应列表需要刷新
            refreshLayout.autoRefresh();
        } else if (REFRESH_ACTIVITY_LIST.equals(msg)) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
