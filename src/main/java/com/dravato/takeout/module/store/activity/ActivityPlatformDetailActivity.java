/*
 * Lists the platform activities of one marketing type for the current store. startActivity passes
 * the type as the "marketingType" extra; onCreate reads it, picks the title and hint, builds the
 * list, and starts a pull-to-refresh that calls loadData. Each successful response replaces the
 * list contents in place. Subscriptions are collected in mDisposables and cleared when the screen
 * is destroyed.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.adapter.ActivityDetailAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.ListDecorationView;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlatformDetailActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_hine)
    TextView txt_hine;

    ActivityDetailAdapter mActivityDetailAdapter;


    /**
     * Shared with mActivityDetailAdapter and refilled in place, so the adapter always reads this
     * same list object.
     */
    private List<ActivityBean> mData = new ArrayList<>();
    private String mType;
    /**
     * Collects each request's Disposable in onSubscribe so that onDestroy can cut off responses
     * arriving after the screen closes.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The extra key must match the one read in onCreate, or mType is null.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, ActivityPlatformDetailActivity.class);
        intent.putExtra("marketingType", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("marketingType");
        // A null mType throws NullPointerException in this String switch. Types other than the two
        // handled leave the title and hint at their layout values.
        switch (mType) {
            case ActivityBean.MARKETINGTYPE_FULL:
                navigation_tv_title.setText(getString(R.string.activity_management_full));
                txt_hine.setText(getString(R.string.activity_management_full_hine));
                break;
            case ActivityBean.MARKETINGTYPE_DISCOUNT:
                navigation_tv_title.setText(getString(R.string.activity_management_item));
                txt_hine.setText(getString(R.string.activity_management_item_hine));
                break;
        }
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recycler.setHasFixedSize(true);
        mActivityDetailAdapter = new ActivityDetailAdapter(mData);
        recycler.addItemDecoration(new ListDecorationView(this));
        recycler.setAdapter(mActivityDetailAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes after 1.5 seconds regardless of when the request finishes.
                refreshLayout.finishRefresh(1500);
                loadData();
            }
        });
        refreshLayout.autoRefresh();
        setListEmptyView(mActivityDetailAdapter);
    }

    private void loadData() {
        DataLoader.getInstance().activityDetailList(StoreInfoModel.getmInstance().getStoreNo(), mType).subscribe(new Observer<BaseResponse<BaseListData<ActivityBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListData<ActivityBean>> baseResponse) {
                        // A non-success code returns without any message and keeps the current
                        // rows, unlike a transport error, which shows a toast.
                        if (!baseResponse.getRspCd().equals("00000")) {
                           return;
                        }
                        if(baseResponse.getData() != null && baseResponse.getData().getList() != null) {
                            // Clearing before adding replaces the rows, so repeated refreshes
                            // never duplicate entries; a null list keeps the old rows.
                            mData.clear();
                            mData.addAll(baseResponse.getData().getList());
                            mActivityDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showCenterToast(ActivityPlatformDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete () {
                    }
                });
    }



    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy disposes pending requests while the activity is still
        // intact.
        mDisposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.navigation_back_btn)
    public void onClick(View view) {
        if(view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }
}
