/*
 * Shows a paged list of the current store's purchase payments for a date range, loaded through the
 * refresh layout. Pull-to-refresh sets the page to 1 and the range to today, then fetches.
 * Load-more increments the page and fetches. The right button opens BusicessTimeActivity with
 * request code 1000, and its result replaces the range and fetches again. A response for page 1
 * replaces mList and later pages append to it. The adapter is then notified, so mList and the
 * adapter must stay in step.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.store.adapter.PurchaseAdapter;
import com.dravato.takeout.module.store.bean.PurchasePayBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.ListDecorationView;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PurchaseFinanceActivity extends BaseActivity {
    @BindView(R.id.navigation_back_btn)
    ImageView navigationBackBtn;
    @BindView(R.id.navigation_right_btn)
    ImageView navigationRightBtn;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PurchaseAdapter mAdapter;
    /**
     * Page sent with every fetch. Refresh resets it to 1 and load-more increments it before
     * fetching.
     */
    private int mCurrentPage = 1;
    private String mStoreNo;
    /**
     * Range bounds are stored already converted by covertDateToTime. The start is taken at
     * 00:00:00 and the end at 23:59:59 of its day.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Backs the adapter. It is changed in place and then mAdapter is notified, so clicked
     * positions index straight into it.
     */
    private final List<PurchasePayBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_finance_activity);
        ButterKnife.bind(this);
        // The store number is read once here and reused for every page request.
        mStoreNo = StoreInfoModel.getmInstance().getStoreNo();
        initView();
        initListener();
        // Called last because autoRefresh triggers the refresh listener that initView registers.
        initData();
    }

    private void initView() {
        // A refresh always discards any range picked earlier and queries today only, from 00:00:00
        // to 23:59:59.
        refreshLayout.setOnRefreshListener(pRefreshLayout -> {
            mCurrentPage = 1;
            mStartDate = covertDateToTime(new DateTime().toString("yyyy-MM-dd"), true);
            mEndDate = covertDateToTime(new DateTime().toString("yyyy-MM-dd"), false);
            fetchPurchasePayList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mCurrentPage++;
            fetchPurchasePayList();
            refreshLayout.finishLoadMore(1500 + 3000);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setHasFixedSize(true);
        mAdapter = new PurchaseAdapter(mList);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new ListDecorationView(this));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked position is used directly as an index into mList, so display order must
            // equal list order.
            OrderDetailActivity.startActivity(PurchaseFinanceActivity.this, mList.get(position).getOrderNo());
        });
        setListEmptyView(mAdapter);
    }

    private void initListener() {
        navigationBackBtn.setOnClickListener(v -> {
            finish();
        });
        navigationRightBtn.setOnClickListener(v -> {
            startActivityForResult(new Intent(mContext, BusicessTimeActivity.class), 1000);
        });
    }

    private void initData() {
        refreshLayout.autoRefresh();
    }

    private void fetchPurchasePayList() {
        DataLoader.getInstance().fetchPurchasePayData(mStoreNo, mStartDate, mEndDate, mCurrentPage)
                .subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<BaseListData<PurchasePayBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<PurchasePayBean>> response) {
                        dissLoading();
                        // Both indicators are stopped before the null check, so they stop even
                        // when the response has no data.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        BaseListData<PurchasePayBean> data = response.getData();
                        boolean hasNextPage = data.getHasNextPage();
                        // Load-more stays enabled only while the server reports another page.
                        refreshLayout.setEnableLoadMore(hasNextPage);

                        // Replacement is decided by the page number the response reports, not by
                        // mCurrentPage. For example, a refresh returning 10 rows for page 1 leaves
                        // 10 rows, and a following page 2 with 10 rows makes 20.
                        if (data.getPageNum() == 1) {
                            mList.clear();
                        }
                        List<PurchasePayBean> list = data.getList();
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dissLoading();
                        ToastUtils.showCenterToast(t.getMessage());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }));
    }

    /**
     * Appends a fixed time of day to a yyyy-MM-dd date and passes it to DateUtils.date2TimeStamp
     * with the matching pattern. The start gets 00:00:00 and the end gets 23:59:59.
     */
    private String covertDateToTime(String date, boolean isStart) {
        if (isStart) {
            return DateUtils.date2TimeStamp(date + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        } else {
            return DateUtils.date2TimeStamp(date + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker launched with code 1000. A missing or empty extra leaves that
        // bound unchanged, so picking only a start keeps the previous end.
        if (requestCode == 1000 && data != null) {
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");
            if (startTime != null && !startTime.equals("")) {
                mStartDate = covertDateToTime(startTime, true);
            }
            if (endTime != null && !endTime.equals("")) {
                mEndDate = covertDateToTime(endTime, false);
            }
            showLoading();
            fetchPurchasePayList();
        }
    }
}
