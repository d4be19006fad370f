/*
 * Shows a paged history list of past store marketing activities of one marketing type and opens a
 * detail screen for a tapped row. startActivity passes the type as an intent extra, and onCreate
 * reads it. initView builds the title, configures the pull-to-refresh layout and the adapter, then
 * triggers the first refresh. The refresh and load-more listeners set or advance currentPage and
 * call loadData. Its response handler replaces the list on page 1 and appends on later pages,
 * while its error handler undoes the page advance.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.adapter.ActivityHistoryAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.ListDecorationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ActivityStoreHistoryActivity extends BaseActivity {
    /**
     * The 1-based page most recently requested; it is reset to 1 on refresh and raised by one on
     * load more.
     */
    private int currentPage;
    /**
     * Number of 20-row pages, recomputed only from a page-1 response; it stays 0 until then.
     */
    private int totalPage;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ActivityHistoryAdapter mActivityHistoryAdapter;
    /**
     * Rows shown by the adapter; loadData changes them in place and the item click handler reads
     * them by position.
     */
    private List<ActivityBean> mData = new ArrayList<>();
    private String mMarketingType = "";
    /**
     * Intent extra key shared by startActivity and onCreate.
     */
    private static String STRINGEXTRA_MARKETINGTYPE = "marketingType";

    /**
     * Callers should pass one of the ActivityBean marketing type constants to get a proper title;
     * any other string still opens the screen.
     */
    public static void startActivity(Activity activity, String marketingType) {
        Intent mIntent = new Intent(activity, ActivityStoreHistoryActivity.class);
        mIntent.putExtra(STRINGEXTRA_MARKETINGTYPE, marketingType);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        mMarketingType = getIntent().getStringExtra(STRINGEXTRA_MARKETINGTYPE);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        String typeName="";
        String title = "";
        // Maps the four known marketing types to a localized name; any other value, including an
        // empty string, falls through to the literal "Server Error" shown in the title.
        if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
            typeName = getResources().getString(R.string.activity_management_store_first_order_discount);
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
            typeName = getResources().getString(R.string.activity_management_store_store_full_reduction);
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_ITEM_DISCOUNT)) {
            typeName = getResources().getString(R.string.activity_management_store_item_discount);
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_COUPON_DISTRIBUTION)) {
            typeName = getResources().getString(R.string.activity_management_store_store_coupon_distribution);
        }else{
            typeName = "Server Error";
        }
        String historySplice = getResources().getString(R.string.history_splice);
        // Chinese titles are joined without a space
        if("zh".equals(LanguageUtils.getUserLanguage())){
            title = typeName + historySplice;
        }else{
            title = typeName + " " + historySplice;
        }
        navigation_tv_title.setText(title);
        // The cast requires the refresh layout's parent in list_view to be a LinearLayout; a
        // different parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
        layoutParams.topMargin = DpPxUtil.dip2px(this,10);
        layoutParams.leftMargin = DpPxUtil.dip2px(this,5);
        layoutParams.rightMargin = DpPxUtil.dip2px(this,5);
        refreshLayout.setLayoutParams(layoutParams);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the response handler recomputes
                // totalPage and replaces mData.
                currentPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, load more fetches pages 2 and 3, and the next attempt, at
                // currentPage 3, reports no more data; after an empty first page totalPage is 0,
                // so load more stops at once.
                if (currentPage >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    loadData();
                    // Schedules the load-more indicator to end after 1500 ms; loadData's handlers
                    // also end it when a response or error arrives.
                    refreshlayout.finishLoadMore(1500);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // mData is handed to the adapter once; loadData afterwards mutates mData and calls
        // notifyDataSetChanged rather than supplying a new list.
        mActivityHistoryAdapter = new ActivityHistoryAdapter(mData,mMarketingType);
        recycler.setAdapter(mActivityHistoryAdapter);
        recycler.addItemDecoration(new ListDecorationView(this));
        setListEmptyView(mActivityHistoryAdapter,R.string.data_empty);
        // autoRefresh fires the refresh listener registered above, which makes the first request,
        // for page 1.
        refreshLayout.autoRefresh();
        /**
         * 设置点击事件
         */
        mActivityHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen in history mode for the tapped row's activity number,
                // using the same marketing type as this list.
                ActivityStoreDetailActivity.startActivity(ActivityStoreHistoryActivity.this, mMarketingType, ActivityStoreDetailActivity.TYEP_HISTORY, mData.get(position).getActivityNo());
            }
        });
    }

    /**
     * Requests page currentPage, with a fixed page size of 20, for the current store and merchant.
     * The same 20 is used to turn the total row count into totalPage, so the two must change
     * together.
     */
    private void loadData() {
        DataLoader.getInstance().activityStoreHistoryList(
                StoreInfoModel.getmInstance().getStoreNo(),
                StoreInfoModel.getmInstance().getMerchantNo(),
                mMarketingType,
                String.valueOf(currentPage),
                20 + "").subscribe(new Observer<BaseResponse<BaseListData<ActivityBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<BaseListData<ActivityBean>> response) {
                // Both indicators are ended before the null checks, so a response without data
                // still stops the spinner.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A missing data object or list leaves mData and totalPage unchanged.
                if (response.getData() == null) {
                    return;
                }
                if (response.getData().getList() == null) {
                    return;
                }
                // Only page 1 sets totalPage, as the ceiling of total/20: a total of 45 gives
                // 45/20 = 2 plus 1 for the remainder 5, so 3 pages, while a total of 40 gives
                // exactly 2.
                if(currentPage==1){
                    if(response.getData().getTotal()%20==0){
                        totalPage=response.getData().getTotal()/20;
                    }else{
                        totalPage=response.getData().getTotal()/20+1;
                    }
                    // Clearing on page 1 makes a refresh replace the rows rather than append to
                    // them.
                    mData.clear();
                }
                mData.addAll(response.getData().getList());
                mActivityHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment made by load more, so the next attempt asks for the same
                // page again; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showCenterToast(ActivityStoreHistoryActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @OnClick(R.id.navigation_back_btn)
    public void onClick(View view) {
        // Only the back button is bound to this method; it closes the screen.
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }
}
