/*
 * Shows the child categories of one parent goods category, lets the user pick exactly one, and
 * posts that pick under "selected_goods_category" through MessageEvent before closing. Typing in
 * the search box swaps the main list for a paged keyword-search list, which keeps its own
 * selection apart from the main list's. Both lists use the same single-choice rule: tapping an
 * unchecked row checks only that row, and tapping the checked row clears it. Each selection change
 * goes through setBottomViewStatus, which updates the bottom summary text and the confirm button.
 * The refresh layout is shared, so pull-to-refresh reloads the main list while load-more pages the
 * search list.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.databinding.ActivityStoreCommoditySubCategoryBinding;
import com.dravato.takeout.module.store.adapter.GoodsCategoryAdapter;
import com.dravato.takeout.module.store.adapter.GoodsSubCategoryAdapter;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;
import com.dravato.takeout.module.store.view.SelectedCategoryDialog;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 子分类列表
 *
 */
public class StoreCommoditySubCategoryActivity extends BaseActivity implements View.OnClickListener {

    private ActivityStoreCommoditySubCategoryBinding mBinding;

    /**
     * parentCategoryBean supplies the title and the categoryNo used for loading;
     * currentGoodsCategory holds the pick from the main list and currentSearchGoodsCategory the
     * pick from the search list, each null when nothing is picked there.
     */
    private GoodsCategoryBean parentCategoryBean, currentGoodsCategory, currentSearchGoodsCategory;
    /**
     * 初始默认选中的id
     */
    private int lastCheckedId;

    private GoodsCategoryAdapter mAdapter;
    private GoodsSubCategoryAdapter mAdapterSearch;
    private ArrayList<GoodsCategoryBean> mAdapterList = new ArrayList<>();
    private ArrayList<GoodsCategoryBean> mAdapterSearchList = new ArrayList<>();

    /**
     * currentPage is reset to 1 for every new keyword and raised by load-more; pageSize also
     * decides whether load-more stays enabled after a response.
     */
    private int pageSize = 50, currentPage = 1;
    private String keyword = "";
    /**
     * True whenever the search text is non-empty; it picks which list is visible and which
     * selection the confirm button and the summary dialog use.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(StoreCommoditySubCategoryActivity.this, R.layout.activity_store_commodity_sub_category);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parentCategoryBean = (GoodsCategoryBean) bundle.get("Bean");
        } else {
            parentCategoryBean = new GoodsCategoryBean();
        }
        // Absent extra gives -1, so nothing is preselected.
        lastCheckedId = getIntent().getIntExtra("CheckedId", -1);
        TextView tvTitle = mBinding.activityNavigation.findViewById(R.id.navigation_tv_title);
        tvTitle.setText(parentCategoryBean.getLocaleName());
        ImageView ivBack = mBinding.activityNavigation.findViewById(R.id.navigation_back_btn);
        ivBack.setOnClickListener(this);

        mBinding.btnConfirm.setOnClickListener(this);

        // Every text change re-runs setSearchState, so each edit starts a fresh search from page
        // 1.
        mBinding.etSearch.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String text) {
                setSearchState();
            }
        }));

        mBinding.ivCancelSearch.setOnClickListener(this);

        initRecycleView();
        initSearchRecycleView();

        loadSubCategoryData(parentCategoryBean.getCategoryNo());

    }

    private void initRecycleView() {
        // Load-more starts disabled because the main list is loaded in one request; only a full
        // page of search results turns it on.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> loadSubCategoryData(parentCategoryBean.getCategoryNo()));
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            searchSubCategoryData();
        });

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setHasFixedSize(true);
        mAdapter = new GoodsCategoryAdapter(false, R.layout.item_goods_category, mAdapterList);
        mBinding.recycler.setAdapter(mAdapter);
        setListEmptyView(mAdapter, R.string.srl_footer_nothing);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategoryBean itemBean = mAdapterList.get(position);

            if (!itemBean.isChecked()) {
                /*没有选中则曾刻单选的处理*/
                currentGoodsCategory = itemBean;
                // The parent is attached here so the bean posted on confirm carries its parent
                // category.
                itemBean.setParentProductCategory(parentCategoryBean);
                setBottomViewStatus(true);
                // Clearing every other row keeps at most one row checked in this list.
                for (int i = 0; i < mAdapterList.size(); i++) {
                    mAdapterList.get(i).setChecked(i == position);
                }
            } else {
                currentGoodsCategory = null;
                setBottomViewStatus(false);
                itemBean.setChecked(false);

            }
            // The whole list is refreshed because up to two rows changed state.
            adapter.notifyDataSetChanged();
        });
    }

    private void initSearchRecycleView() {
        mBinding.recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerSearch.setHasFixedSize(true);
        mAdapterSearch = new GoodsSubCategoryAdapter(R.layout.item_goods_category, mAdapterSearchList);
        mBinding.recyclerSearch.setAdapter(mAdapterSearch);
        setListEmptyView(mAdapterSearch, R.string.srl_footer_nothing, R.drawable.ic_search_category_empty, 0);
        // Same single-choice rule as the main list, but the parent is not attached to search
        // results.
        mAdapterSearch.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategoryBean itemBean = mAdapterSearchList.get(position);

            if (!itemBean.isChecked()) {
                /*没有选中则曾刻单选的处理*/
                currentSearchGoodsCategory = itemBean;
                setBottomViewStatus(true);
                for (int i = 0; i < mAdapterSearchList.size(); i++) {
                    mAdapterSearchList.get(i).setChecked(i == position);
                }
            } else {
                currentSearchGoodsCategory = null;
                setBottomViewStatus(false);
                itemBean.setChecked(false);

            }
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * Replaces the whole main list, then restores a selection by id, preferring the current pick
     * over the id passed at launch. Example: opened with CheckedId 7, the user taps id 9 and pulls
     * to refresh; lastCheckedId becomes 9 and the row with id 9 is checked again. If no row
     * matches, no row is checked and currentGoodsCategory keeps its previous object.
     */
    private void loadSubCategoryData(String parentNo) {
        DataLoader.getInstance().getSubCategory(parentNo).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<GoodsCategoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<GoodsCategoryBean>> data) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mAdapterList.clear();
                mAdapterList.addAll(data.getData());
                mAdapter.notifyDataSetChanged();

                if (currentGoodsCategory != null) {
                    lastCheckedId = currentGoodsCategory.getId();
                }
                if (lastCheckedId == -1) {
                    return;
                }
                int size = mAdapterList.size();
                for (int i = 0; i < size; i++) {
                    GoodsCategoryBean bean = mAdapterList.get(i);
                    if (lastCheckedId == bean.getId()) {
                        currentGoodsCategory = mAdapterList.get(i);
                        currentGoodsCategory.setParentProductCategory(parentCategoryBean);
                        // The matching index is handed to the adapter, and the loop returns at the
                        // first match.
                        mAdapter.setCheck(i);
                        setBottomViewStatus(true);
                        return;
                    }
                }
            }
        }));

    }

    private void searchSubCategoryData() {
        // The keyword is captured at request time so a late response for an older keyword is
        // dropped. Example: typing "ri" then "ric" sends two requests; if the "ri" response
        // arrives second, it only stops the refresh indicators and leaves the list alone.
        final String requestKeyword = keyword;
        DataLoader.getInstance().searchSubCategory(keyword, currentPage, pageSize).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<GoodsCategoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListData<GoodsCategoryBean>> data) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                // Page 1 replaces the results; later pages append to them.
                if (currentPage == 1) {
                    mAdapterSearchList.clear();
                }

                if (data.getData() != null) {
                    // Load-more is enabled only when a full page came back, e.g. 50 results with
                    // pageSize 50 means more may exist, while 12 means this was the last page.
                    mBinding.refreshLayout.setEnableLoadMore(data.getData().getList().size() >= pageSize);
                    mAdapterSearchList.addAll(data.getData().getList());
                }

                mAdapterSearch.setKeyword(keyword);
                mAdapterSearch.notifyDataSetChanged();

                // Search rows are matched against the main-list pick by id, so a category already
                // chosen in the main list shows as checked in the results. This marks the row and
                // the bottom bar, but currentSearchGoodsCategory stays unchanged.
                if (currentGoodsCategory != null) {
                    int size = mAdapterSearchList.size();
                    for (int i = 0; i < size; i++) {
                        GoodsCategoryBean bean = mAdapterSearchList.get(i);
                        if (currentGoodsCategory.getId() == bean.getId()) {
                            mAdapterSearch.setCheck(i);
                            setBottomViewStatus(true);
                            return;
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


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.navigation_back_btn) {
            finish();
        } else if (id == R.id.btn_confirm) {
            // The search pick wins only while searching; otherwise the main pick is used, and with
            // no pick at all the screen stays open.
            if (isSearch && currentSearchGoodsCategory != null) {
                MessageEvent.post("selected_goods_category", currentSearchGoodsCategory);
            } else {
                if (currentGoodsCategory != null) {
                    MessageEvent.post("selected_goods_category", currentGoodsCategory);
                } else {
                    return;
                }
            }
            finish();
        } else if (id == R.id.iv_cancel_search) {
            // Clearing the text and recomputing the state returns the screen to the main list and
            // its own selection.
            mBinding.etSearch.setText("");
            setSearchState();
        }
    }

    private void setSearchState() {
        keyword = mBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            isSearch = false;
            mBinding.ivCancelSearch.setVisibility(View.GONE);
            setBottomViewStatus(currentGoodsCategory != null);
        } else {
            isSearch = true;
            mBinding.ivCancelSearch.setVisibility(View.VISIBLE);
            // The search pick and page are reset before the request, so the bottom bar shows no
            // selection until a response marks a row or the user taps one.
            currentSearchGoodsCategory = null;
            currentPage = 1;
            searchSubCategoryData();
            setBottomViewStatus(currentSearchGoodsCategory != null);
        }
        // Exactly one of the two lists is visible at a time.
        if (isSearch) {
            mBinding.recycler.setVisibility(View.GONE);
            mBinding.recyclerSearch.setVisibility(View.VISIBLE);
        } else {
            mBinding.recycler.setVisibility(View.VISIBLE);
            mBinding.recyclerSearch.setVisibility(View.GONE);
        }
    }

    private void setBottomViewStatus(boolean hasSelection) {
        if (hasSelection) {
            String content = getString(R.string.goods_category_selected);
            int length = content.length();
            // The count is fixed at "1" because at most one category can be picked.
            String text = String.format(getString(R.string.goods_category_selected), "1");
            mBinding.tvSelectOptions.setTextColor(getResources().getColor(R.color.blue_main));
            mBinding.tvSelectOptions.setText(text);
            // Tapping the summary opens a dialog for the pick of the visible list. The listener
            // stays attached after the selection is cleared, and the null check then keeps the
            // dialog from opening.
            mBinding.tvSelectOptions.setOnClickListener(v -> {
                        GoodsCategoryBean categoryBean;
                        if (isSearch) {
                            categoryBean = currentSearchGoodsCategory;
                        } else {
                            categoryBean = currentGoodsCategory;
                        }
                        if (categoryBean != null) {
                            new SelectedCategoryDialog(this, categoryBean).showPopupWindow();
                        }
                    }
            );
            // The confirm button's selected state mirrors whether a pick exists; onClick still
            // checks the pick itself.
            mBinding.btnConfirm.setSelected(true);
        } else {
            mBinding.tvSelectOptions.setText(getString(R.string.goods_category_un_select));
            mBinding.tvSelectOptions.setTextColor(getResources().getColor(R.color.text_color_AAAAAA));
            mBinding.btnConfirm.setSelected(false);
        }
    }

    /**
     * The extra keys match those read in onCreate; pass -1 as lastCheckedId when nothing should
     * start checked.
     */
    public static void startActivity(Context context, GoodsCategoryBean bean, int lastCheckedId) {
        Intent intent = new Intent(context, StoreCommoditySubCategoryActivity.class);
        intent.putExtra("Bean", bean);
        intent.putExtra("CheckedId", lastCheckedId);
        context.startActivity(intent);
    }
}
