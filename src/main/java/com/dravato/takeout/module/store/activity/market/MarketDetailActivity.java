/*
 * Shows one promotion's details, looked up by activityNo, in tabbed sections. The tabs are
 * information, products and log, and the products tab exists only when marketType is "23".
 * initView builds the tabs and the two list adapters on lists this class owns. getActivityDetail
 * then fetches the detail for the current store and fills those lists in place. Selecting a tab
 * shows one of three views and hides the other two.
 */
package com.dravato.takeout.module.store.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.dravato.takeout.module.order.adapter.TabNavigatorAdapter;
import com.dravato.takeout.module.store.adapter.ActivityProductAdapter;
import com.dravato.takeout.module.store.adapter.OperateLogAdapter;
import com.dravato.takeout.module.store.bean.ActivityDetailBean;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.MarketDetailView;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MarketDetailActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.market_detail_view)
    MarketDetailView marketDetailView;
    @BindView(R.id.rcv_goods_list)
    RecyclerView rcvGoodList;
    @BindView(R.id.rcv_log)
    RecyclerView rcvLog;
    @BindView(R.id.nsv_detail_view)
    NestedScrollView nsvDetailView;

    /**
     * Both values are read only from the launch intent and are not updated afterwards.
     */
    private String activityNo;
    private String marketType;

    private ActivityProductAdapter mGoodsAdapter;
    private List<GoodsModel> mGoodsData = new ArrayList<>();
    private OperateLogAdapter mLogAdapter;
    private List<ActivityDetailBean.LogBean> mLogData = new ArrayList<>();

    /**
     * The extras are put under the keys that onCreate reads back. The context only needs to be
     * able to start an activity.
     */
    public static void startActivity(Context context, String activityNo, String marketType) {
        Intent intent = new Intent(context, MarketDetailActivity.class);
        intent.putExtra("activityNo", activityNo);
        intent.putExtra("marketType", marketType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_detail);
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.promotion_detail));
        activityNo = getIntent().getStringExtra("activityNo");
        marketType = getIntent().getStringExtra("marketType");
        // initView must run before the request, because the success callback uses the adapters it
        // creates.
        initView();
        getActivityDetail();
    }

    private void initView() {
        List<String> tabSelectTitles = new ArrayList<>();
        tabSelectTitles.add(getString(R.string.promotion_information));
        // Information is always the first tab and log always the last. Products is added in
        // between only for type "23", giving two or three tabs.
        if ("23".equals(marketType))
            tabSelectTitles.add(getString(R.string.product_information));
        tabSelectTitles.add(getString(R.string.log));
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(tabSelectTitles, null, 16, 16, R.color.color_999999, R.color.blue_main);
        // The navigator is used without a pager, so the indicator is moved by hand to the tapped
        // index.
        tabNavigatorAdapter.setOnTabSelectedListener(index -> {
            magicIndicator.onPageSelected(index);
            magicIndicator.onPageScrolled(index, 0, 0);
            if (index == 0) {
                nsvDetailView.setVisibility(View.VISIBLE);
                rcvGoodList.setVisibility(View.GONE);
                rcvLog.setVisibility(View.GONE);
            } else if (index == tabSelectTitles.size() - 1) {
                nsvDetailView.setVisibility(View.GONE);
                rcvGoodList.setVisibility(View.GONE);
                rcvLog.setVisibility(View.VISIBLE);
            } else {
                nsvDetailView.setVisibility(View.GONE);
                rcvGoodList.setVisibility(View.VISIBLE);
                rcvLog.setVisibility(View.GONE);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Each adapter keeps the list instance declared above, so the callback clears and refills
        // those lists instead of replacing them.
        mGoodsAdapter = new ActivityProductAdapter(mGoodsData);
        rcvGoodList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvGoodList.setAdapter(mGoodsAdapter);

        mLogAdapter = new OperateLogAdapter(mLogData);
        rcvLog.setLayoutManager(new LinearLayoutManager(mContext));
        rcvLog.setAdapter(mLogAdapter);
    }

    private void getActivityDetail() {
        // The request uses the store number from the shared StoreInfoModel instance together with
        // this screen's activityNo.
        DataLoader.getInstance().activityDetail(StoreInfoModel.getmInstance().getStoreNo(), activityNo)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<ActivityDetailBean>() {
                    @Override
                    public void onSuccess(BaseResponse<ActivityDetailBean> result) {
                        marketDetailView.setMarketDetail(result.getData().getActivityDetail());
                        // Products are loaded only for type "23", which matches the condition that
                        // created the products tab.
                        if ("23".equals(marketType)) {
                            mGoodsData.clear();
                            mGoodsData.addAll(result.getData().getProducts());
                            mGoodsAdapter.notifyDataSetChanged();
                        }
                        // Logs are replaced on every successful response, whatever the type,
                        // because the log tab is always present.
                        mLogData.clear();
                        mLogData.addAll(result.getData().getLogs());
                        mLogAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // After the subscriber's own error handling runs, the message is also
                        // shown as a centered toast, and the lists keep their current contents.
                        super.onError(errorMsg);
                        ToastUtils.showCenterToast(errorMsg);
                    }
                }));
    }

    @OnClick(R.id.navigation_back_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
        }
    }
}
