/*
 * Lets the user pick a goods category, either by browsing first-level categories or by searching
 * sub-categories by keyword. Tapping a first-level row opens the sub-category screen with the
 * currently chosen category's id, or -1 if none is chosen. Typing in the search box switches to a
 * paged, single-choice result list. Confirm then posts a "selected_goods_category" event.
 * Receiving that event on the main thread closes this screen. The fields isSearch, keyword and
 * currentPage are shared by the text watcher, the refresh and load-more callbacks and the network
 * response handlers, and decide which list is shown and which selection the confirm and dialog
 * use.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.databinding.ActivityStoreCommodityCategoryBinding;
import com.dravato.takeout.module.store.adapter.GoodsCategoryAdapter;
import com.dravato.takeout.module.store.adapter.GoodsSubCategoryAdapter;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;
import com.dravato.takeout.module.store.view.SelectedCategoryDialog;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreCommodityCategoryActivity extends BaseActivity implements View.OnClickListener {
    private ActivityStoreCommodityCategoryBinding mBinding;
    private GoodsCategoryAdapter mAdapter;
    private GoodsSubCategoryAdapter mAdapterSearch;
    private ArrayList<GoodsCategoryBean> mAdapterList = new ArrayList<>();
    private ArrayList<GoodsCategoryBean> mAdapterSearchList = new ArrayList<>();

    private TextView naviTvTitle;

    private GoodsCategoryBean currentGoodsCategory; // 当前选中的商品分类
    private GoodsCategoryBean currentSearchGoodsCategory; // 搜索中当前选中的商品分类

    /**
     * pageSize goes to searchSubCategory as its third argument and is the load-more threshold: a
     * result list of 50 or more items keeps load more enabled, and 49 disables it.
     */
    private int pageSize = 50, currentPage = 1;

    /**
     * Each search response compares this value with the keyword captured when its request was
     * sent, so replies to older keywords are discarded.
     */
    private String keyword = "";

    /**
     * This flag is true while the search box has text; it picks the visible list, the effect of
     * pull-to-refresh, and whether confirm posts a selection.
     */
    private boolean isSearch = false;

    /**
     * @param categoryBean 选中的分类
     */
    public static void startActivity(Context context, GoodsCategoryBean categoryBean) {
        // A null bean gives the screen no preselected category, so the sub-category screen is then
        // opened with -1.
        Intent intent = new Intent(context, StoreCommodityCategoryActivity.class);
        intent.putExtra("categoryBean",categoryBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_commodity_category);
        // Registration is needed for onEvent to receive the selection event, and it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 之前设置的分类
        currentGoodsCategory = getIntent().getParcelableExtra("categoryBean");
        naviTvTitle = mBinding.activityNavigation.findViewById(R.id.navigation_tv_title);

        naviTvTitle.setText(R.string.goods_category);

        mBinding.activityNavigation.findViewById(R.id.navigation_back_btn).setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.etSearch.addTextChangedListener(new CustomTextWatcher(
                new CustomTextWatcher.Listener() {
                    @Override
                    public void afterTextChange(String text) {
                        setSearchState();
                    }
                }
        ));
        mBinding.ivCancelSearch.setOnClickListener(this);

        initRefreshLayout();
        initRecycleView();
        initSearchRecycleView();
        loadFirstCateogryData();
    }

    // 初始化刷新控件
    private void initRefreshLayout() {
        // Outside search, refresh reloads the whole first-level list; in search, it restarts
        // paging at page 1 for the current keyword.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> { //刷新
            if (!isSearch) {
                loadFirstCateogryData();
            } else {// 搜索刷新
                currentPage = 1;
                searchSubCategoryData();
            }
        });

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> { //加载更多
            if (isSearch) { // 搜索情况下才有上拉刷新
                currentPage++;
                searchSubCategoryData();
            }
        });
    }

    private void initRecycleView() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setHasFixedSize(true);
        mAdapter = new GoodsCategoryAdapter(true,R.layout.item_goods_category, mAdapterList);

        mBinding.recycler.setAdapter(mAdapter);
        setListEmptyView(mAdapter, R.string.srl_footer_nothing);

        // 商品分类点击后进入商品二级类别
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The tapped first-level category and the id of the current choice are passed on, so
            // the next screen can mark the existing selection.
            GoodsCategoryBean goodsCategoryBean = mAdapterList.get(i);
            // 商品二级列表中的当前已选中的分类
            StoreCommoditySubCategoryActivity.startActivity(this,goodsCategoryBean,currentGoodsCategory == null ? -1:currentGoodsCategory.getId());
        });
    }

    private void initSearchRecycleView() {
        mBinding.recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerSearch.setHasFixedSize(true);
        mAdapterSearch = new GoodsSubCategoryAdapter(R.layout.item_goods_category, mAdapterSearchList);

        mBinding.recyclerSearch.setAdapter(mAdapterSearch);
        setListEmptyView(mAdapterSearch, R.string.srl_footer_nothing, R.drawable.ic_search_category_empty, 0);
        mAdapterSearch.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            GoodsCategoryBean goodsCategoryBean = mAdapterSearchList.get(i);
            // The search list is single-choice: tapping an unchecked row checks only that row, and
            // tapping the checked row clears the selection.
            if (!goodsCategoryBean.isChecked()) {
                currentSearchGoodsCategory = goodsCategoryBean;
                setBottomViewStatus(true);
                // 遍历修改选中状态
                for (int j = 0; j < mAdapterSearchList.size(); j++) {
                    mAdapterSearchList.get(j).setChecked(j == i);
                }
            } else {
                currentSearchGoodsCategory = null;
                setBottomViewStatus(false);
                goodsCategoryBean.setChecked(false);
            }
            baseQuickAdapter.notifyDataSetChanged();
        });
    }

    // 读取一级列表数据
    private void loadFirstCateogryData() {
        DataLoader.getInstance().getFirstCategory().subscribe(new CustomSubscriber(new CustomSubscriber.Listener<List<GoodsCategoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<GoodsCategoryBean>> listBaseResponse) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                // The first-level list arrives in one response, so load-more stays off until a
                // search response turns it on.
                mBinding.refreshLayout.setEnableLoadMore(false);
                mAdapterList.clear();

                mAdapterList.addAll(listBaseResponse.getData());
                mAdapter.notifyDataSetChanged();

                // This links the preselected category to the first-level entry whose categoryNo
                // equals its parentCategoryNo, and enables the bottom bar. If no entry matches,
                // the bottom bar keeps its current state.
                if (currentGoodsCategory!=null){
                    for (int i = 0; i < mAdapterList.size(); i++) {
                        if (mAdapterList.get(i).getCategoryNo().equals(currentGoodsCategory.getParentCategoryNo())) {
                            currentGoodsCategory.setParentProductCategory(mAdapterList.get(i));
                            setBottomViewStatus(true);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }));
    }

    // 商品模糊检索
    private void searchSubCategoryData() {
        // The keyword is captured before the asynchronous call, so a reply can be matched to the
        // text that produced it.
        final String requestKeyword = keyword;
        DataLoader.getInstance().searchSubCategory(keyword, currentPage, pageSize).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<BaseListData<GoodsCategoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListData<GoodsCategoryBean>> listBaseListDataBaseResponse) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                // The refresh indicators are stopped before this check, so a stale reply still
                // ends the spinner. For example, a reply for "ab" that arrives after the box reads
                // "abc" is dropped.
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                // Page 1 replaces the list, and each later page is appended to it.
                if (currentPage == 1) {
                    mAdapterSearchList.clear();
                }
                // A reply with null data adds no rows and leaves the load-more setting unchanged.
                if (listBaseListDataBaseResponse.getData() != null) {
                    mBinding.refreshLayout.setEnableLoadMore(listBaseListDataBaseResponse.getData().getList().size() >= pageSize);
                    mAdapterSearchList.addAll(listBaseListDataBaseResponse.getData().getList());
                }
                mAdapterSearch.setKeyword(keyword);
                mAdapterSearch.notifyDataSetChanged();

                // If the preselected category appears in the results, matched by id, it becomes
                // the search selection, so the earlier choice stays checked while searching.
                if (currentGoodsCategory!=null){
                    for (int i = 0; i < mAdapterSearchList.size(); i++) {
                        if (currentGoodsCategory.getId() ==mAdapterSearchList.get(i).getId()) {
                            currentSearchGoodsCategory = mAdapterSearchList.get(i);
                            mAdapterSearch.setCheck(i);
                            setBottomViewStatus(true);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String eventName = event.getEventName();
        // The screen closes on this event whether it is posted by confirm here or by another
        // screen.
        if (eventName.equals("selected_goods_category")) {
            finish();
        }
    }

    private void setSearchState() {
        // This runs on every text change and after the cancel icon clears the box, and it
        // recomputes the mode from the current text.
        keyword = mBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            isSearch = false;
            mBinding.ivCancelSearch.setVisibility(View.GONE);
            setBottomViewStatus(currentGoodsCategory != null);
        } else {
            isSearch = true;
            mBinding.ivCancelSearch.setVisibility(View.VISIBLE);
            // The search selection is reset before each new query, so the bottom bar reads
            // "unselected" until the reply reselects a matching category. The argument on the line
            // after the request is therefore false at this point.
            currentSearchGoodsCategory = null;
            currentPage = 1;
            searchSubCategoryData();
            setBottomViewStatus(currentSearchGoodsCategory != null);
        }
        if (isSearch) {
            mBinding.recycler.setVisibility(View.GONE);
            mBinding.recyclerSearch.setVisibility(View.VISIBLE);
        } else {
            mBinding.recycler.setVisibility(View.VISIBLE);
            mBinding.recyclerSearch.setVisibility(View.GONE);
        }
    }

    private void setBottomViewStatus(boolean isSelected) {
        if (isSelected) {

            int end = getString(R.string.goods_category_selected).length();
            // The selected-state text is formatted with "1", since at most one category can be
            // chosen.
            String str = String.format(getString(R.string.goods_category_selected), "1");

            mBinding.tvSelectOptions.setTextColor(getResources().getColor(R.color.blue_main));

            mBinding.tvSelectOptions.setText(str);

            // The click handler reads the selection when it is clicked, not when it is set: the
            // search selection in search mode, otherwise the preselected category. It opens the
            // dialog only if that selection is non-null.
            mBinding.tvSelectOptions.setOnClickListener(v -> {
                GoodsCategoryBean category = isSearch ? currentSearchGoodsCategory : currentGoodsCategory;
                if (category != null) {
                    new SelectedCategoryDialog(this, category).showPopupWindow();
                }
            });
            mBinding.btnConfirm.setSelected(true);
        } else {
            mBinding.tvSelectOptions.setText(getString(R.string.goods_category_un_select));
            mBinding.tvSelectOptions.setTextColor(getResources().getColor(R.color.text_color_AAAAAA));
            mBinding.btnConfirm.setSelected(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.btn_confirm:
                // A selection is posted only from search mode with a checked row; in every other
                // case confirm just closes the screen.
                if (isSearch) {
                    if (currentSearchGoodsCategory != null) {
                        MessageEvent.post("selected_goods_category", currentSearchGoodsCategory);
                    }
                }
                finish();
                break;
            case R.id.iv_cancel_search:
                // Clearing the text returns the screen to the first-level list and restores the
                // bottom bar from the preselected category.
                mBinding.etSearch.setText("");
                setSearchState();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
