/*
 * Lists the store's past item discounts in a paged, pull-to-refresh RecyclerView. getData requests
 * one page for the current merchant, operator and store. Its success callback either replaces or
 * extends itemDiscountList, which the adapter shares. Pull-to-refresh resets the page counter and
 * reloads, while load-more fetches the next page only when the last response reported one. Tapping
 * a row opens ItemActivity for that discount, and tapping its name area shows the title in three
 * languages, read-only.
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

public class ItemDiscountHistoryActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.item_discount_rv)
    RecyclerView rv;

    /**
     * Holds this same activity and is used for toasts shown from the network callbacks.
     */
    private Context context;
    private ItemDiscountAdapter adapter;
    private final List<ItemDiscountBean> itemDiscountList = new ArrayList<>();

    /**
     * The page number the next getData call asks for. It starts at 1, and each response that
     * carries data moves it up by one.
     */
    private int pageNum = 1;
    /**
     * Copied from the last response that carried data; while it is false, load-more only closes
     * its spinner.
     */
    private boolean hasNextPage = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ItemDiscountHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_discount);
        ButterKnife.bind(this);
        // context is set before initView because initView starts the first request, and that
        // request's callbacks use context.
        context = this;
        initView();
    }

    private void initView() {
        initToolbar();
        // initRv has to run before getData, since the response callback calls
        // adapter.notifyDataSetChanged.
        initRv();
        getData();
        // Refresh restarts at page 1, so the next success clears the list instead of appending to
        // it. hasNextPage is cleared so that load-more stays idle until that response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            hasNextPage = false;
            pageNum = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasNextPage) {
                getData();
            } else {
                // When there is no next page, the spinner is closed at once and no request is
                // sent.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setEnableLoadMore(true);

    }

    private void initToolbar() {
        navigation_tv_title.setText(getString(R.string.activity_management_store_item_discount_history));
    }


    private void initRv() {
        adapter = new ItemDiscountAdapter(itemDiscountList, ItemDiscountAdapter.TYPE_HISTORY);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        setListEmptyView(adapter);
        // getData changes itemDiscountList in place and calls notifyDataSetChanged, so this list
        // instance must not be replaced.
        adapter.setDiffNewData(itemDiscountList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes itemDiscountList directly, so the adapter rows must stay in the
            // same order as that list.
            ItemActivity.startActivity(this,itemDiscountList.get(position).getActivityNo());
        });
        // Only the ll_activity_name child opens the dialog; other child ids fall through the
        // switch.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_activity_name:
                    EditThreeLanguageDialog editThreeLanguageDialog = new EditThreeLanguageDialog();
                    // The dialog is display-only: editing is off and the hint and confirm button
                    // are hidden, so it shows the stored En, Zh and Cb titles of the tapped row.
                    editThreeLanguageDialog.setmIsEdit(false);
                    editThreeLanguageDialog.setmTitle(this.getString(R.string.activity_title));
                    editThreeLanguageDialog.setHideHintAndConfirmButton();
                    editThreeLanguageDialog.setmEnStr(itemDiscountList.get(position).getActivityTitleEn());
                    editThreeLanguageDialog.setmZhStr(itemDiscountList.get(position).getActivityTitleZh());
                    editThreeLanguageDialog.setmKmStr(itemDiscountList.get(position).getActivityTitleCb());
                    editThreeLanguageDialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
                    break;
            }
        });

    }

    @OnClick({R.id.navigation_back_btn,R.id.navigation_right_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            // The right navigation text is bound to this handler but does nothing when tapped.
            case R.id.navigation_right_txt:
                break;

        }
    }


    private void getData() {
        // The page number is sent as a string. Merchant and store numbers come from
        // StoreInfoModel, and the operator number from GlobalVarUtils, at the moment of each call.
        DataLoader.getInstance()
                .itemDiscountsHistory(StoreInfoModel.getmInstance().getMerchantNo(), GlobalVarUtils.INSTANCE.getOperatorNo(), StoreInfoModel.getmInstance().getStoreNo(), String.valueOf(pageNum))
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<ItemDiscountBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<ItemDiscountBean>> response) {
                        // Both spinners are closed because the same callback serves
                        // pull-to-refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.getData() != null) {
                            // only the first page replaces the list; later pages are appended
                            if (pageNum == 1) {
                                itemDiscountList.clear();
                            }
                            // Worked example: the first load asks for page 1, clears the list,
                            // appends its rows and leaves pageNum at 2. A load-more then asks for
                            // page 2, appends its rows and leaves pageNum at 3.
                            pageNum++;
                            hasNextPage = response.getData().getHasNextPage();
                            itemDiscountList.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // With no data, the list, the page counter and hasNextPage keep their
                            // values, and the server's message is shown instead.
                            ToastUtils.showCenterToast(context, response.getRspInf());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // On failure the page counter does not advance, so the next load-more, if
                        // allowed, asks for the same page again.
                        ToastUtils.showCenterToast(context, msg);
                    }
                }));
    }
}
