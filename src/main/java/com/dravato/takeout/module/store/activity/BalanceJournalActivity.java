/*
 * Shows the store's balance transactions as a paged list of 20 rows per page and opens a
 * withdrawal or bill detail for rows that carry a request number. onCreate binds the views, has
 * initView configure refresh, load more, the adapter and item clicks, then requests page 1. The
 * refresh and load-more listeners adjust currentPage and call balanceJournalList. Its success
 * handler rebuilds the list on page 1 and appends on later pages, while its error handler undoes a
 * page advance. currentPage, totalPage and list are shared by these callbacks.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.adapter.BalanceJournalAdapter;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额流水界面
 */
public class BalanceJournalActivity extends BaseActivity {
    /**
     * The 1-based page last requested; it is set to 1 by onCreate and refresh, raised by load more
     * and lowered again on error.
     */
    private int currentPage;
    /**
     * Page count derived from the total in a page-1 response; it stays 0 until the first success.
     */
    private int totalPage;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BalanceJournalAdapter adapter;
    /**
     * Rows shown by the adapter and read by position in the click handler; changed only in place.
     */
    public List<BalanceBean> list= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        // Binding must come before initView, which uses the bound title, recycler and refresh
        // layout.
        ButterKnife.bind(this);
        initView();
        currentPage=1;
        balanceJournalList();
    }
    private void initView(){
        navigation_tv_title.setText(R.string.balance_journal_title);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage=1;
            balanceJournalList();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // With totalPage 2, one load more fetches page 2 and the next attempt reports no more
            // data.
            if(currentPage >= totalPage){
                refreshlayout.finishLoadMoreWithNoMoreData();
            }else{
                currentPage++;
                balanceJournalList();
                // Schedules the load-more indicator to end after 1500 ms; the request handlers
                // also end it.
                refreshlayout.finishLoadMore(1500);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BalanceJournalAdapter(list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Rows without a request number have no detail to open, so taps on them do nothing.
            if (TextUtils.isEmpty(list.get(i).getRequestNo())) {
                return;
            }
            // trxType "11" or "12" opens the withdrawal detail and "10" opens the bill detail,
            // each with the row's request number; a tap on any other type is ignored.
            String trxType=list.get(i).getTrxType();
            //提现
            if("11".equals(trxType)||"12".equals(trxType)){
                WithdrawDetailActivity.startActivity(BalanceJournalActivity.this,list.get(i).getRequestNo());
            }else if("10".equals(trxType)){
                BillDetailsActivity.startActivity(BalanceJournalActivity.this,list.get(i).getRequestNo());
            }
        });


        setListEmptyView(adapter, R.string.data_empty);
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.navigation_back_btn)
    public void OnClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }

    /**
     * Requests page currentPage of 20 rows for the current store and merchant; 20 is also the
     * divisor for totalPage, so both must change together.
     */
    private void balanceJournalList(){
        DataLoader.getInstance().balanceJournalList(StoreInfoModel.getmInstance().getStoreNo(),
                StoreInfoModel.getmInstance().getMerchantNo(), currentPage, 20).
                subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<BalanceBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<BalanceBean>> baseResponse) {
                        // The indicators are ended first, so an early return below still stops
                        // them.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if(baseResponse.getData()==null){
                            return;
                        }
                        // An empty later page returns here; an empty first page still goes
                        // through the page-1 branch, which resets totalPage and clears list.
                        if(baseResponse.getData().getList().isEmpty() && currentPage!=1){
                            return;
                        }
                        // Page 1 sets totalPage to the ceiling of total/20 (a total of 21 gives 1
                        // plus 1 for the remainder, so 2 pages) and replaces the rows instead of
                        // appending.
                        if(currentPage==1){
                            if(baseResponse.getData().getTotal()%20==0){
                                totalPage=baseResponse.getData().getTotal()/20;
                            }else{
                                totalPage=baseResponse.getData().getTotal()/20+1;
                            }
                            list.clear();
                        }
                        list.addAll(baseResponse.getData().getList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        // Undoes a load-more increment so a retry requests the same page; page 1
                        // stays as is.
                        if(currentPage>1){
                            currentPage--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showCenterToast(BalanceJournalActivity.this,msg);
                    }
                }));
    }
}
