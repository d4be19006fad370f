/*
 * Shows a store's marketing activities in two lists: store-run rows and platform rows. Both lists
 * are seeded with fixed placeholder rows when the screen is created, and loadData then fills them
 * in. loadData sends three independent requests: the store activity list, the platform activity
 * list and an item-discount total. Each callback matches server entries to the seeded rows by
 * marketing type, copies numbers or states into them in place, and refreshes its adapter.
 * Pull-to-refresh, which starts on create, and the EventBus string EVENTBUS_REFRESH_ACTIVITY_LIST
 * both reload; the bus registration made in onCreate is removed in onDestroy.
 */
package com.dravato.takeout.module.store.activity;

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
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.adapter.ActivityAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.ItemDiscountBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityManagementActivity extends BaseActivity {
    public static final String TIME_FORMAT = "dd/MM/yyyy";
    /**
     * The exact String payload that onEvent reacts to; posting this value on the default EventBus
     * makes an open instance of this screen call loadData again.
     */
    public static String EVENTBUS_REFRESH_ACTIVITY_LIST = "activity_list";

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.tv_ponit)
    TextView tv_ponit;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_storeActivity)
    RecyclerView rc_storeActivity;
    @BindView(R.id.rc_platformActivity)
    RecyclerView rc_platformActivity;

    private ActivityAdapter mActivityStoreAdapter;
    private ActivityAdapter mActivityPlatformAdapter;

    /**
     * Backing list shared with mActivityStoreAdapter. Its rows are added once in initViewStore and
     * afterwards only changed in place, so the adapter positions stay tied to the three seeded
     * types in their seeded order.
     */
    List<ActivityBean> mDataStore = new ArrayList<>();
    /**
     * Backing list shared with mActivityPlatformAdapter, seeded with two rows in initViewPlatform
     * and later updated in place with counts only.
     */
    List<ActivityBean> mDataPlatform = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_activity);
        initView();
        // Registration comes after initView, so an event cannot reach loadData before the adapters
        // and their lists exist.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Binding must run first because every following step uses the bound view fields.
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.store_activity_management));
        initViewStore();
        initViewCoupon();
        initViewPlatform();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed after 1.5 seconds no matter when the requests return,
                // because none of the loadData callbacks finish the refresh themselves.
                refreshLayout.finishRefresh(1500);
                loadData();
            }
        });
        // autoRefresh fires the listener above, which is how the first loadData call happens.
        refreshLayout.autoRefresh();

    }

    private void initViewCoupon() {
        txt_title.setText(getResources().getString(R.string.store_activity_coupon));
        tv_ponit.setVisibility(View.VISIBLE);
        // The coupon badge shows a fixed text that loadData never updates.
        tv_ponit.setText("99");
    }

    private void initViewStore() {
        rc_storeActivity.setLayoutManager(new LinearLayoutManager(this));
        rc_storeActivity.setHasFixedSize(true);
        mActivityStoreAdapter = new ActivityAdapter(mDataStore, ActivityAdapter.TYPE_STORE);
        rc_storeActivity.setAdapter(mActivityStoreAdapter);
        mActivityStoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every seeded row has a marketing type, so equals is always called on a non-null
                // value here. Item-discount rows open the item-discount screen with the activity
                // number; every other type opens the store detail screen in manage mode.
                if(mDataStore.get(position).getMarketingType().equals(ActivityBean.MARKETINGTYPE_ITEM_DISCOUNT)) {
                    ItemDiscountActivity.startActivity(ActivityManagementActivity.this,
                            mDataStore.get(position).getActivityNo());
                } else {
                    ActivityStoreDetailActivity.startActivity(ActivityManagementActivity.this,
                            mDataStore.get(position).getMarketingType(),
                            ActivityStoreDetailActivity.TYPE_MANAGE,
                            mDataStore.get(position).getActivityNo());
                }
            }
        });


        // The seeded rows fix the display order: item discount, first-order discount, then store
        // full reduction. The last two start as not set with an empty activity number until a
        // store list response supplies real values.
        ActivityBean itemDiscountRow = new ActivityBean();
        itemDiscountRow.setMarketingType(ActivityBean.MARKETINGTYPE_ITEM_DISCOUNT);
        itemDiscountRow.setNum("0");
        itemDiscountRow.setActivityNo("0");
        mDataStore.add(itemDiscountRow);

        ActivityBean firstOrderRow = new ActivityBean();
        firstOrderRow.setMarketingType(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT);
        firstOrderRow.setActivityState(ActivityBean.ACTIVITYSTATE_NOTSET);
        firstOrderRow.setActivityNo("");
        mDataStore.add(firstOrderRow);

        ActivityBean fullReductionRow = new ActivityBean();
        fullReductionRow.setMarketingType(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION);
        fullReductionRow.setActivityState(ActivityBean.ACTIVITYSTATE_NOTSET);
        fullReductionRow.setActivityNo("");
        mDataStore.add(fullReductionRow);

        // Notifying here shows the placeholder rows at once, before any request has returned.
        mActivityStoreAdapter.notifyDataSetChanged();
    }

    private void initViewPlatform() {
        rc_platformActivity.setLayoutManager(new LinearLayoutManager(this));
        rc_platformActivity.setHasFixedSize(true);
        mActivityPlatformAdapter = new ActivityAdapter(mDataPlatform, ActivityAdapter.TYPE_PLATFORM);
        rc_platformActivity.setAdapter(mActivityPlatformAdapter);
        mActivityPlatformAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ActivityPlatformDetailActivity.startActivity(ActivityManagementActivity.this,
                        mDataPlatform.get(position).getMarketingType());
            }
        });

        // Each platform row starts with a count of "0" until the platform list response supplies
        // real numbers.
        ActivityBean fullRow = new ActivityBean();
        fullRow.setMarketingType(ActivityBean.MARKETINGTYPE_FULL);
        fullRow.setNum("0");
        mDataPlatform.add(fullRow);

        ActivityBean discountRow = new ActivityBean();
        discountRow.setMarketingType(ActivityBean.MARKETINGTYPE_DISCOUNT);
        discountRow.setNum("0");
        mDataPlatform.add(discountRow);

        mActivityPlatformAdapter.notifyDataSetChanged();
    }

    /**
     * The three requests run independently and may complete in any order. Each callback writes
     * only its own fields (number and state, platform count, or item-discount count), so they
     * never overwrite each other.
     */
    private void loadData() {
        //门店营销
        DataLoader.getInstance().activityStoreList(StoreInfoModel.getmInstance().getStoreNo(),StoreInfoModel.getmInstance().getMerchantNo()).
                subscribe(new CustomSubscriber(new CustomSubscriber.Listener<List<ActivityBean>>() {
                    @Override
                    public void onSuccess (BaseResponse<List<ActivityBean>> response){
                        // Any code other than "00000" shows the server's message and leaves the
                        // rows unchanged.
                        if (!"00000".equals(response.getRspCd())) {
                            ToastUtils.showCenterToast(ActivityManagementActivity.this, response.getRspInf());
                            return;
                        }
                        // A null or empty list keeps whatever the rows already held. For example,
                        // a single entry of type first-order discount with state in progress
                        // updates only row 1. Entries of unseeded types change nothing, and if two
                        // entries share a type the later one wins.
                        if(response.getData()!= null && response.getData().size()>0) {
                            for (ActivityBean data : response.getData()) {//门店营销活动状态展示
                                if (data.getMarketingType() != null) {
                                    for (int i = 0; i < mDataStore.size(); i++) {
                                        if(Objects.equals(data.getMarketingType(), mDataStore.get(i).getMarketingType())) {
                                            mDataStore.get(i).setActivityNo(data.getActivityNo());
                                            mDataStore.get(i).setActivityState(data.getActivityState());
                                        }
                                    }
                                }
                                // Notification runs once per returned entry rather than once after
                                // the loop.
                                mActivityStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError (String msg){
                        ToastUtils.showCenterToast(ActivityManagementActivity.this, msg);
                    }
                }));

        //平台营销
        DataLoader.getInstance().activityPlatformList(StoreInfoModel.getmInstance().getStoreNo(),StoreInfoModel.getmInstance().getMerchantNo()).
                subscribe(new CustomSubscriber(new CustomSubscriber.Listener<List<ActivityBean>>() {
                    @Override
                    public void onSuccess (BaseResponse<List<ActivityBean>> response){
                        if (!"00000".equals(response.getRspCd())) {
                            ToastUtils.showCenterToast(ActivityManagementActivity.this, response.getRspInf());
                            return;
                        }
                        if(response.getData()!= null && response.getData().size()>0) {
                            for (ActivityBean data : response.getData()) {//平台营销活动数量展示
                                if (data.getMarketingType() != null) {
                                    for (int i = 0; i < mDataPlatform.size(); i++) {
                                        if(Objects.equals(data.getMarketingType(), mDataPlatform.get(i).getMarketingType())) {
                                            // Only the count is copied for platform rows; their
                                            // activity number and state are not touched.
                                            mDataPlatform.get(i).setNum(data.getNum());
                                        }
                                    }
                                }
                                mActivityPlatformAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError (String msg){
                        ToastUtils.showCenterToast(ActivityManagementActivity.this, msg);
                    }
                }));

        //获取商品折扣数量
        DataLoader.getInstance().processActivityStoreList(StoreInfoModel.getmInstance().getMerchantNo(), GlobalVarUtils.INSTANCE.getOperatorNo(),
                StoreInfoModel.getmInstance().getStoreNo(), 1).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<BaseListData<ItemDiscountBean>>() {
            // This callback performs no response-code check, so any non-null data is used.
            @Override
            public void onSuccess (BaseResponse<BaseListData<ItemDiscountBean>> response){
                if(response.getData() != null) {
                    // The outer loop repeats the same inner pass once per typed row, so the result
                    // equals a single pass. For example, a total of 5 sets the item-discount row's
                    // count to "5".
                    for (ActivityBean data : mDataStore) {
                        if (data.getMarketingType() != null) {
                            for (int i = 0; i < mDataStore.size(); i++) {
                                if (ActivityBean.MARKETINGTYPE_ITEM_DISCOUNT.equals(mDataStore.get(i).getMarketingType())) {//商品折扣展示
                                    mDataStore.get(i).setNum(response.getData().getTotal() + "");
                                }
                            }
                        }
                        mActivityStoreAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError (String msg){
                ToastUtils.showCenterToast(ActivityManagementActivity.this, msg);
            }
        }));
    }


    @OnClick(R.id.navigation_back_btn)
    public void onClick(@NonNull View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }

    /**
     * Maps an activity state to a label and text colour. Not set and unknown states keep the
     * default colour; unknown states also show the literal "Server Error". The status must be
     * non-null, because a switch on a null String throws NullPointerException. For example, the
     * suspended state produces the suspended label in red_main.
     */
    public static void changeStatusToTextView(@NonNull TextView txt, String status) {
        String statusStr;
        int res = R.color.text_color_222;
        switch (status) {
            case ActivityBean.ACTIVITYSTATE_NOTSET://未设置
                statusStr = txt.getContext().getResources().
                        getString(R.string.activity_management_item_status_not_set);
                break;
            case ActivityBean.ACTIVITYSTATE_NOTSTART://未开始
                statusStr = txt.getContext().getResources().
                        getString(R.string.activity_management_item_status_pending);
                res = R.color.text_color_444;
                break;
            case ActivityBean.ACTIVITYSTATE_INPROGRESS://进行中
                statusStr = txt.getContext().getResources().
                        getString(R.string.activity_management_item_status_processing);
                res = R.color.green_mian;
                break;
            case ActivityBean.ACTIVITYSTATE_SUSPENDED://暂停
                statusStr = txt.getContext().getResources().
                        getString(R.string.activity_management_item_status_suspended);
                res = R.color.red_main;
                break;
            case ActivityBean.ACTIVITYSTATE_END://结束
                statusStr = txt.getContext().getResources().
                        getString(R.string.activity_management_item_status_end);
                res = R.color.red_main;
                break;
            case ActivityBean.ACTIVITYSTATE_REVIEW://审核中
                statusStr = txt.getContext().getResources().
                        getString(R.string.activity_management_item_status_review);
                res = R.color.red_main;
                break;
            default:
                statusStr = "Server Error";
                break;
        }
        txt.setText(statusStr);
        txt.setTextColor(txt.getContext().getResources().getColor(res));
    }

    /**
     * With no thread mode given, EventBus runs this method on the posting thread. It receives
     * every String posted on the default bus, and only the matching value triggers a reload.
     */
    @Subscribe
    public void onEvent (String event) {
        if(EVENTBUS_REFRESH_ACTIVITY_LIST.equals(event)) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
