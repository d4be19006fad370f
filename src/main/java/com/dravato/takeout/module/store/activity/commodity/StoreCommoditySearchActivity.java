/*
 * Drives a store's goods search screen: keywords from the keyboard's search action, the search
 * button or a cleared box go into one subject, which debounces them, resets paging and calls
 * searchGoods, whose pages fill the shared searchGoodList shown by StoreMenuAdapter.
 * Pull-to-refresh and load-more reuse the stored keyword and the current page counter. Item
 * buttons open the edit or property screens or confirm an on/off-sale call, and EventBus string
 * events trigger a refresh or remove the last clicked item. The debounced subscription is disposed
 * separately from mDisposables in onDestroy.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.view.OrderAcceptDialog;
import com.dravato.takeout.module.store.adapter.StoreMenuAdapter;
import com.dravato.takeout.module.store.bean.GoodsV2Model;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.SearchGoodsBean;
import com.dravato.takeout.module.store.bean.SearchGoodsListBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreCommoditySearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.search_rv)
    RecyclerView search_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Backing list owned by searchAdapter; it is cleared and refilled in place, so it must not be
     * replaced by a new list.
     */
    public List<GoodsV2Model> searchGoodList = new ArrayList<>();
    private StoreMenuAdapter searchAdapter;
    private final List<MenuModel> menuList = new ArrayList<>();
    /**
     * Every keyword source pushes here; a BehaviorSubject keeps the latest value, and the pipeline
     * built in initToolbar reads it.
     */
    private final BehaviorSubject<String> searchBehavior = BehaviorSubject.create();
    private Disposable searchDisposable;
    /**
     * Keyword of the last submitted search; refresh and load-more reuse it.
     */
    private String searchedKeyword = "";
    /**
     * Page the next request will fetch, not the page last shown: it starts at 1 and is incremented
     * only after a successful page that is not the last.
     */
    private int mCurrentPage = 1;
    /**
     * Id of the item whose button was last tapped; removeGoods uses it when a delete event
     * arrives.
     */
    private String productId;

    public static final String EVENT_BUS_REFRESH_SEARCH = "EVENT_BUS_REFRESH_SEARCH";
    public static final String EVENT_BUS_REFRESH_DELETE = "EVENT_BUS_REFRESH_DELETE";

    /**
     * Starts the screen with no extras; the store number comes from the StoreInfoModel singleton.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, StoreCommoditySearchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_commodity_search_activity);
        ButterKnife.bind(this);
        // Registered before initView so refresh or delete events sent while the first loads run
        // are not missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Must run before initToolbar and handleItemClick, which both use searchAdapter.
        initSearchRv();
        initToolbar();
        menuListInfo();
        handleItemClick();
        // Posted so focus is requested after the view is attached and laid out.
        etSearch.post(() -> etSearch.requestFocus());
    }

    private void initToolbar() {
        etSearch.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                ivClearSearch.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Only an emptied box emits here; typing alone never starts a search, but clearing
                // the text sends "" so the old results are wiped.
                if (TextUtils.isEmpty(s)) {
                    searchBehavior.onNext(s);
                }
            }
        }));

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = etSearch.getText().toString().trim();
                // 如果输入框为空字符串，刷新还原
                if (TextUtils.isEmpty(s)) {
                    etSearch.getText().clear();
                    etSearch.post(() -> etSearch.requestFocus());
                    return false;
                }
                searchBehavior.onNext(s);
                hideKeyboard(v.getWindowToken());
                return true;
            }
            return false;
        });

        // A keyword must stay unchanged for 500 ms before it passes, and distinctUntilChanged
        // drops a repeat of the previous one. For example, pressing search twice for "rice" starts
        // only one search, while refresh still works because it calls searchGoods directly.
        searchDisposable = searchBehavior.debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    // Reset before searchGoods runs so a new keyword always starts at page 1 and
                    // later refresh or load-more use this keyword.
                    mCurrentPage = 1;
                    searchedKeyword = s;
                })
                .subscribe(this::searchGoods, Throwable::printStackTrace);

        ivClearSearch.setOnClickListener(view -> {
            // Setting null fires the text watcher with an empty string, which clears the results
            // through the subject.
            etSearch.setText(null);
            etSearch.clearFocus();
            hideKeyboard(view.getWindowToken());
        });
    }

    private void searchGoods(String keyword) {
        // An empty keyword makes no request: it ends any refresh, empties the list, disables
        // load-more and installs a hidden empty view, so nothing is shown.
        if (TextUtils.isEmpty(keyword)) {
            smartRefreshLayout.finishRefresh();
            showEmptyList();
            showEmptyView();
            return;
        }
        showLoading();
        // 搜索商品
        DataLoader.getInstance().searchGoodsV2(StoreInfoModel.getmInstance().getStoreNo(), keyword, mCurrentPage)
                .subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<SearchGoodsListBean>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchGoodsListBean> data) {
                        dissLoading();
                        // mCurrentPage has not been incremented yet here, so 1 means this response
                        // answers a refresh or a new keyword, and anything else answers load-more.
                        if (mCurrentPage == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }

                        SearchGoodsListBean bean = data.getData();
                        // An empty page, even on load-more, clears the whole list and shows the
                        // no-match view.
                        if (bean == null || bean.getList().size() == 0) {
                            setListEmptyView(searchAdapter, R.string.no_match, R.drawable.ic_empty_search, R.color.white);
                            showEmptyList();
                            return;
                        }

                        // 把搜索结果转成分类内商品结构
                        List<GoodsV2Model> goods = new ArrayList<>();
                        for (SearchGoodsBean item : bean.getList()) {
                            goods.add(item.getProductDetailRespDTO());
                        }

                        searchAdapter.setDataWithQuery(keyword);
                        // Page 1 replaces the list and later pages append. For example, a keyword
                        // gives page 1 (not last), so mCurrentPage becomes 2, and load-more then
                        // fetches page 2 and adds it.
                        if (mCurrentPage == 1) {
                            searchGoodList.clear();
                        }
                        searchGoodList.addAll(goods);
                        searchAdapter.notifyDataSetChanged();
                        // The last page turns load-more off. Otherwise the counter moves to the
                        // next page so the load-more listener can fetch it without knowing the
                        // page.
                        if (bean.isLastPage()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mCurrentPage++;
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        dissLoading();
                        // The page counter is left unchanged on failure, so a retry asks for the
                        // same page again.
                        if (mCurrentPage == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        ToastUtils.showCenterToast(errMsg);
                    }
                }));
    }

    /**
     * 展示为空view
     */
    private void showEmptyView() {
        View mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // The empty view is hidden, so an empty keyword shows a blank list instead of the no-match
        // placeholder used for empty results.
        mEmptyView.setVisibility(View.GONE);
        searchAdapter.setEmptyView(mEmptyView);
    }

    private void showEmptyList() {
        searchGoodList.clear();
        searchAdapter.notifyDataSetChanged();
        smartRefreshLayout.setEnableLoadMore(false);
    }


    private void initSearchRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_rv.setLayoutManager(layoutManager);
        searchAdapter = new StoreMenuAdapter(searchGoodList);
        search_rv.setAdapter(searchAdapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DpPxUtil.dip2px(this, 8), 1);
        search_rv.addItemDecoration(spacesItemDecoration);

        // Load-more starts disabled and is enabled only after a page that is not the last.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from page 1 with the stored keyword, bypassing the debounce and
            // distinct filter.
            mCurrentPage = 1;
            searchGoods(searchedKeyword);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            searchGoods(searchedKeyword);
        });
    }

    /**
     * item 点击事件、上下架、编辑、属性
     */
    private void handleItemClick() {
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes searchGoodList directly, because it is the adapter's own backing
            // list.
            GoodsV2Model itemGood = searchGoodList.get(position);
            productId = itemGood.getId();// 点击item中的商品id
            switch (view.getId()) {
                case R.id.btn_edit://编辑
                    // menuList is passed in whatever state it has, which is empty until
                    // menuListInfo's request has returned.
                    StoreCommodityEditActivity.startActivity(this, menuList, productId);
                    break;

                case R.id.btn_on_off_sale://上下架
                    OrderAcceptDialog dialog = new OrderAcceptDialog();
                    dialog.setLeftTitle(getString(R.string.public_cancle));
                    dialog.setRightTitle(getString(R.string.public_confirm));
                    // The dialog text depends on whether any status entry equals the on-sale
                    // constant; a null status list counts as not on sale.
                    boolean hasOnSale = false;
                    if (itemGood.getStatusEnums() != null) {
                        for (String str : itemGood.getStatusEnums()) {
                            if (str.equals(GoodsV2Model.STATUSENUMS_ON_SALE)) {
                                hasOnSale = true;
                                break;
                            }
                        }
                    }
                    if (hasOnSale) {
                        dialog.setContent(getString(R.string.goods_off_sale_sure));//下架
                    } else {
                        dialog.setContent(getString(R.string.goods_on_sale_sure));//上架
                    }
                    dialog.show(getSupportFragmentManager(), "OrderAcceptDialog");
                    dialog.setDialogListener(new DialogListener.IDialogListener() {
                        @Override
                        public void Right(String i) {
                            // On confirm, the same call is made whichever text was shown.
                            downItem(itemGood);
                            // 调用接口先上下架商品
                        }
                    });
                    break;

                case R.id.btn_property://商品属性
                    CommodityPropertyActivity.startActivity(this, productId);
                    break;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_search) {
            String keyword = etSearch.getText().toString().trim();
            // Goes through the subject, so an empty or repeated keyword is handled like any other
            // source.
            searchBehavior.onNext(keyword);

        }
    }

    /**
     * 下架商品
     */
    private void downItem(GoodsV2Model itemGood) {
        DataLoader.getInstance().goodsDown(itemGood).subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                // Only a response code equal to this literal triggers a refresh of this list and a
                // reload of the commodity manager's list; other codes are silent.
                if ("00000".equals(data.getRspCd())) {
                    smartRefreshLayout.autoRefresh();
                    EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);// 刷新商品列表数据
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showCenterToast(StoreCommoditySearchActivity.this, errMsg);
            }
        }));
    }

    /**
     * 获取菜单列表信息
     */
    private void menuListInfo() {
        StoreInfoModel mStoreInfo = StoreInfoModel.getmInstance();
        DataLoader.getInstance().menuList(mStoreInfo.getStoreNo()).subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<List<MenuModel>>() {

            @Override
            public void onSuccess(BaseResponse<List<MenuModel>> data) {
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    // Appended only on a non-empty response; the list is filled once per screen
                    // and later handed to the edit screen.
                    menuList.addAll(data.getData());
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showCenterToast(StoreCommoditySearchActivity.this, errMsg);
            }
        }));
    }

    /**
     * 是否需要刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        // 需要刷新，调用接口刷新数据
        if (EVENT_BUS_REFRESH_SEARCH.equals(str) && smartRefreshLayout != null) {
            // The null check guards events that arrive after the bound views have been cleared.
            smartRefreshLayout.autoRefresh();
        } else if (EVENT_BUS_REFRESH_DELETE.equals(str)) {
            // Removes the entry matching productId, the item last tapped, then tells the commodity
            // manager to reload as well.
            removeGoods();
            EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
        }
    }

    /**
     * 删除商品,然后刷新二次搜索界面
     */
    private void removeGoods() {
        Iterator<GoodsV2Model> iterator = searchGoodList.iterator();
        while (iterator.hasNext()) {
            GoodsV2Model item = iterator.next();
            // Iterator removal avoids ConcurrentModificationException; the loop keeps going, so
            // every entry with that id is removed.
            if (item.getId().equals(productId)) {
                iterator.remove();
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // searchDisposable is not in mDisposables, so it is disposed here to stop debounced
        // results reaching a destroyed activity.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }
}
