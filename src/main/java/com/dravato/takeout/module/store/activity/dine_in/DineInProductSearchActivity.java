/*
 * Lets the user search the store's dine-in goods by name and switch a found item on or off sale.
 * Text reaches the search only through searchBehavior: tapping the search button sends the trimmed
 * text, and emptying the box sends an empty string. That stream is debounced and deduplicated
 * before searchGoods runs on the main thread. Results replace the contents of searchGoodList, the
 * same list instance the adapter displays, so the list is cleared and refilled rather than
 * reassigned. Changing an item's sale status goes through a confirm dialog; downItem then updates
 * the item in place and broadcasts a refresh event over EventBus.
 */
package com.dravato.takeout.module.store.activity.dine_in;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dravato.takeout.module.store.activity.commodity.CommodityManagerActivity;
import com.dravato.takeout.module.store.adapter.DineInProductAdapter;
import com.dravato.takeout.module.store.bean.DineInGoodsModel;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 堂食商品搜索.
 */
public class DineInProductSearchActivity extends BaseActivity {

    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    @BindView(R.id.search_rv)
    RecyclerView search_rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initSearchRv and bound to searchGoodList. handleItemClick and every refresh
     * assume it already exists.
     */
    private DineInProductAdapter searchAdapter;

    /**
     * Backing list of the adapter; positions from item clicks index into it.
     */
    public List<DineInGoodsModel> searchGoodList = new ArrayList<>();
    private final List<MenuModel> menuList = new ArrayList<>();
    /**
     * Keyword stream. Only emissions that pass the debounce and distinct filters set up in
     * initToolbar trigger a request.
     */
    private final BehaviorSubject<String> searchBehavior = BehaviorSubject.create();

    /**
     * Page to request. It is reset to 1 for each search and advanced only when a full 100-item
     * page arrives.
     */
    private int mCurrentPage = 1;

    public final static String EVENT_BUS_REFRESH_SEARCH = "EVENT_BUS_REFRESH_SEARCH";

    public final static String EVENT_BUS_REFRESH_DELETE = "EVENT_BUS_REFRESH_DELETE";



    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, DineInProductSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up required views and throws
        // if they are absent.
        setContentView(R.layout.store_commodity_search_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // initSearchRv runs first because handleItemClick attaches a listener to searchAdapter,
        // which initSearchRv creates.
        initSearchRv();
        initToolbar();
        handleItemClick();
        // Focus is requested in a posted runnable so it runs after the view is attached and laid
        // out.
        etSearch.post(() -> etSearch.requestFocus());
    }



    @BindView(R.id.et_search)
    EditText etSearch;

    private void initToolbar() {
        etSearch.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String poiName) {
                // Only an empty box is pushed into the stream; non-empty text waits for the search
                // button, so typing alone never sends a query. Clearing the text therefore empties
                // the result list after the debounce.
                ivClearSearch.setVisibility(TextUtils.isEmpty(poiName) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(poiName)) searchBehavior.onNext(poiName);
            }
        }));
        // debounce keeps a keyword only if no newer one follows within 500 ms.
        // distinctUntilChanged drops a keyword equal to the last one passed on: tapping search
        // twice with "rice" sends one request, but "rice", then an empty box, then "rice" sends
        // two. Results are observed on the main thread because searchGoods touches views.
        searchBehavior.debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::searchGoods, Throwable::printStackTrace);
        // Setting null text fires the watcher with an empty string, which clears the results
        // through the stream.
        ivClearSearch.setOnClickListener(view -> {
            etSearch.setText(null);
            etSearch.clearFocus();
            hideKeyboard(view.getWindowToken());
        });
    }

    /**
     * 商品搜索
     */
    private void searchGoods(String keywrod) {
        // An empty keyword clears the list without a request and installs a hidden empty view, so
        // the screen stays blank instead of showing the no-match message.
        if (TextUtils.isEmpty(keywrod)) {
            showEmptyList();
            showEmptyView();
            return;
        }
        mCurrentPage = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum",mCurrentPage);
        // A page size of 100 is also the threshold used below to decide whether another page may
        // exist.
        map.put("pageSize",100);
        map.put("productName",keywrod);
        DataLoader.getInstance()
                .getDineInGoodList(StoreInfoModel.getmInstance().getStoreNo(), map)
                .subscribe(new CustomSubscriber<List<DineInGoodsModel>>(new CustomSubscriber.Listener<List<DineInGoodsModel>>() {
            @Override
            public void onSuccess(BaseResponse<List<DineInGoodsModel>> response) {
                List<DineInGoodsModel> data = response.getData();
                // A null or empty result installs the no-match empty view and clears any previous
                // results.
                if (data == null || data.size() == 0) {
                    setListEmptyView(searchAdapter, R.string.no_match, R.drawable.ic_empty_search, R.color.white);
                    showEmptyList();
                    return;
                }
                List<DineInGoodsModel> list = new ArrayList<>();

                list.addAll(data);
                // The keyword is handed to the adapter before the refresh, so it is in place when
                // the rows are redrawn.
                searchAdapter.setDataWithQuery(keywrod);
                // Clear and refill rather than reassign, because the adapter holds this exact list
                // instance.
                searchGoodList.clear();
                searchGoodList.addAll(list);
                searchAdapter.notifyDataSetChanged();

                // Fewer than 100 items means this was the last page, so load-more is turned off.
                // Exactly 100 advances mCurrentPage from 1 to 2 and enables load-more. For
                // example, 37 results leave the page at 1 with load-more disabled.
                if (data.size() < 100) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mCurrentPage++;
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(String message) {
                // Runs the subscriber's default error handling, then shows the message as a
                // centered toast.
                super.onError(message);
                ToastUtils.showCenterToast(message);
            }
        }));
    }


    /**
     * 空布局
     */
    private void showEmptyView() {
        // Inflated without a parent and set to GONE, so the adapter's empty state stays invisible.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        emptyView.setVisibility(View.GONE);
        searchAdapter.setEmptyView(emptyView);
    }

    /**
     * Shared by the empty-keyword and no-match paths. Load-more is disabled because there is
     * nothing to page.
     */
    private void showEmptyList() {
        searchGoodList.clear();
        searchAdapter.notifyDataSetChanged();
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 搜索列表
     */
    private void initSearchRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        search_rv.setLayoutManager(manager);
        searchAdapter = new DineInProductAdapter(searchGoodList);
        search_rv.setAdapter(searchAdapter);
        search_rv.addItemDecoration(new SpacesItemDecoration(DpPxUtil.dip2px(this, 8), 1));
        // Pull-to-refresh is always off. Load-more starts off and is enabled only when searchGoods
        // receives a full page.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void handleItemClick() {
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes searchGoodList, which is the adapter's own data list.
            DineInGoodsModel model = searchGoodList.get(position);
            productId = model.getId();
            int id = view.getId();
            // Only the on/off-sale button is handled; other child clicks do nothing here.
            if (id == R.id.btn_on_off_sale) {
                OrderAcceptDialog dialog = new OrderAcceptDialog();
                dialog.setLeftTitle(getString(R.string.public_cancle));
                dialog.setRightTitle(getString(R.string.public_confirm));
                // Status 1 is treated as on sale, so the dialog asks to take the item off sale.
                // Any other status asks to put it on sale.
                if (model.getStatus() == 1) {
                    dialog.setContent(getString(R.string.goods_off_sale_sure));
                } else {
                    dialog.setContent(getString(R.string.goods_on_sale_sure));
                }
                dialog.show(getSupportFragmentManager(), "OrderAcceptDialog");
                dialog.setDialogListener(new DialogListener.IDialogListener() {
                    @Override
                    public void Right(String msg) {
                        downItem(model);
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            // Sends the trimmed text. An entry of only spaces becomes empty and clears the
            // results.
            searchBehavior.onNext(etSearch.getText().toString().trim());
        }
    }

    private String productId;

    /**
     * 上下架商品
     * 10：上架、11：下架
     */
    private void downItem(DineInGoodsModel model) {
        // Status 1 sends "11" (off sale), and any other status sends "10" (on sale), using the
        // codes listed above.
        DataLoader.getInstance().dineInGoodsDown(StoreInfoModel.getmInstance().getStoreNo(), model.getId(),model.getStatus() == 1 ? "11" : "10" )
                .subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The local item changes only on response code "00000". Any other code leaves it
                // untouched and shows nothing.
                if ("00000".equals(response.getRspCd())) {
                    // Flips the local status without reloading: 1 becomes 2, and anything else
                    // becomes 1, matching the code just sent.
                    int status = model.getStatus() == 1 ? 2 : 1;
                    model.setStatus(status);
                    searchAdapter.notifyDataSetChanged();
                    // Posts CommodityManagerActivity's refresh constant on the default EventBus,
                    // so subscribers to it can reload.
                    EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
                }

            }

            @Override
            public void onError(String message) {
                // Reports the failure as a centered toast; the item's local status is left
                // unchanged.
                ToastUtils.showCenterToast(DineInProductSearchActivity.this, message);
            }
        }));
    }
}
