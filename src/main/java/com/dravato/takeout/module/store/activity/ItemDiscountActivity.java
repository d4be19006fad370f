/*
 * Shows the current store's item-discount activities and lets the user open one. getData requests
 * the list for the merchant, operator and store held in StoreInfoModel and GlobalVarUtils. It
 * appends the result to a list that the adapter reads directly. Tapping a row opens ItemActivity
 * for that row's activity number, tapping the activity-name area opens a read-only dialog with the
 * title in three languages, and the right toolbar text opens the history screen.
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
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.store.adapter.ItemDiscountAdapter;
import com.dravato.takeout.module.store.bean.ItemDiscountBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemDiscountActivity extends BaseActivity {

    private static final String ACTIVITY_NO = "ActivityNo";

    private String activityNo;

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.item_discount_rv)
    RecyclerView rv;

    private ItemDiscountAdapter adapter;

    private final List<ItemDiscountBean> itemDiscountList = new ArrayList<>();

    public static void startActivity(Context context, String activityNo) {
        Intent intent = new Intent(context, ItemDiscountActivity.class);
        intent.putExtra(ACTIVITY_NO, activityNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_discount);
        ButterKnife.bind(this);
        activityNo = getIntent().getStringExtra(ACTIVITY_NO);
        initView();
    }

    private void initView() {
        initToolbar();
        initRv();
        getData();
        // With load-more off, the list holds only what the single getData call returns.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initToolbar() {
        navigation_tv_title.setText(getString(R.string.activity_management_store_item_discount));
        navigation_right_txt.setText(getString(R.string.history));
    }


    private void initRv() {
        adapter = new ItemDiscountAdapter(itemDiscountList, ItemDiscountAdapter.TYPE_NORMAL);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter
        // contents, so it can skip re-measuring when items change.
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        setListEmptyView(adapter);
        // i is the adapter position, so itemDiscountList must stay the list the adapter was built
        // with, or get(i) picks the wrong row.
        adapter.setOnItemClickListener((adapter, view, i) -> ItemActivity.startActivity(ItemDiscountActivity.this,itemDiscountList.get(i).getActivityNo()));
        // Child clicks are filtered by the clicked view's id. Only ll_activity_name is handled,
        // and clicks on any other child view do nothing.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()){

                case R.id.ll_activity_name:{
                    // The dialog opens in non-edit mode with its hint and confirm button hidden,
                    // so it only displays the row's En, Zh and Cb titles.
                    EditThreeLanguageDialog dialog = new EditThreeLanguageDialog();
                    dialog.setmIsEdit(false);
                    dialog.setmTitle(this.getString(R.string.activity_title));
                    dialog.setHideHintAndConfirmButton();
                    dialog.setmEnStr(itemDiscountList.get(i).getActivityTitleEn());
                    dialog.setmZhStr(itemDiscountList.get(i).getActivityTitleZh());
                    dialog.setmKmStr(itemDiscountList.get(i).getActivityTitleCb());
                    dialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
                }
                break;

            }
        });

    }

    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes this screen. Right text opens ItemDiscountHistoryActivity on top of it,
            // and any other id is ignored.
            case R.id.navigation_back_btn: {
                finish();
                break;
            }


            case R.id.navigation_right_txt: {
                ItemDiscountHistoryActivity.startActivity(this);
                break;
            }

            default:

                break;
        }

    }

    private void getData() {
        // The merchant and store numbers come from the StoreInfoModel singleton and the operator
        // number from GlobalVarUtils, so the list is for whatever store those hold when the screen
        // opens.
        DataLoader.getInstance().processActivityStoreList(StoreInfoModel.getmInstance().getMerchantNo(), GlobalVarUtils.INSTANCE.getOperatorNo(), StoreInfoModel.getmInstance().getStoreNo(), 20).
                subscribe(new CustomSubscriber(new CustomSubscriber.Listener<BaseListData<ItemDiscountBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<ItemDiscountBean>> baseResponse) {
                        // Results are appended without clearing, so each call adds rows. getData
                        // is called once, from initView. A response with null data leaves the list
                        // as it was, which is empty on the first load.
                        if (baseResponse.getData() != null) {
                            itemDiscountList.addAll(baseResponse.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }
}
