/*
 * Lists the discount items of one activity. The caller passes an activity number through
 * startActivity, and onCreate reads it back. The items are then loaded from DataLoader into a list
 * shared with the adapter, and pull-to-refresh repeats the same load; the back button closes the
 * screen.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dravato.takeout.module.store.adapter.ActivityItemAdapter;
import com.dravato.takeout.module.store.bean.DiscountItem;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemActivity extends BaseActivity {

    /**
     * startActivity and onCreate must use this same extra key. It differs from the key
     * ItemDiscountActivity uses for its own extra.
     */
    private static final String ACTIVITY_NO = "activity_no";

    private String activityNo;

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.item_rv)
    RecyclerView rv;

    private ActivityItemAdapter adapter;

    private final List<DiscountItem> discountItemList = new ArrayList<>();

    public static void startActivity(Context context, String activityNo) {
        Intent intent = new Intent(context, ItemActivity.class);
        intent.putExtra(ACTIVITY_NO, activityNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        ButterKnife.bind(this);
        // This is null if the screen was started without the extra, and the null is then passed to
        // itemDiscounts unchanged.
        activityNo = getIntent().getStringExtra(ACTIVITY_NO);
        initView();
    }


    private void initView() {
        // initRv runs before getData because the success callback calls
        // adapter.notifyDataSetChanged().
        initToolbar();
        initRv();
        getData();

        // Each pull-to-refresh reloads the whole list through the same getData call.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getData();
        });
    }

    private void initToolbar() {
        navigation_tv_title.setText(getString(R.string.activity_item));
    }


    private void initRv() {
        adapter = new ActivityItemAdapter(discountItemList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_txt})
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }

    }

    private void getData() {
        DataLoader.getInstance().itemDiscounts(activityNo)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<List<DiscountItem>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DiscountItem>> baseResponse) {
                        // finishRefresh is called on both success and error, so the refresh
                        // indicator stops either way.
                        refreshLayout.finishRefresh();
                        if (baseResponse.getData() != null) {
                            // Clearing before addAll makes each load replace the list. For
                            // example, two refreshes that each return 3 items leave 3 rows, not 6.
                            discountItemList.clear();
                            discountItemList.addAll(baseResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A response without data shows the server's message and keeps the
                            // rows already displayed.
                            ToastUtils.showCenterToast(ItemActivity.this, baseResponse.getRspInf());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        refreshLayout.finishRefresh();
                        ToastUtils.showCenterToast(ItemActivity.this, e);
                    }
                }));

    }
}
