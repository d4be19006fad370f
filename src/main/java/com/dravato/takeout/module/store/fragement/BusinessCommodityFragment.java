/*
 * Shows per-product business statistics in a pull-to-refresh list, ranked by sales amount or sales
 * volume in ascending or descending order. onCreateView binds the views and initView wires the
 * listeners. The initial autoRefresh, a pull, a tab tap or a sort toggle all call
 * getBusinessProduct with the current sort and type codes. Each successful response refills the
 * list held by the adapter in place. The tab and sort handlers also update the adapter's display
 * flags before reloading.
 */
package com.dravato.takeout.module.store.fragement;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.adapter.BusinessProductAdapter;
import com.dravato.takeout.module.store.bean.BusinessDataBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品统计
 */
public class BusinessCommodityFragment extends BaseFragment {


    @BindView(R.id.tab_by_sales)
    TextView tabBySales;
    @BindView(R.id.tab_by_sales_volume)
    TextView tabBySalesVolume;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_commodity_list)
    RecyclerView rvCommodityList;

    /**
     * This adapter is built once over productList, and responses refill that same list object
     * before notifying it.
     */
    private BusinessProductAdapter businessProductAdapter;

    /**
     * 排序方式 20为降序 10为升序
     */
    private int sort = 20;
    /**
     * 10 为销售额 20为销售量
     */
    private int type = 10;

    // 商品列表
    private List<BusinessDataBean.BusinessProductBean> productList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_commodity, container, false);
        // Binding has to happen before initView, because initView dereferences every bound view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tabBySales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabSelected(0);
            }
        });
        // The sales-amount tab starts selected to match the default type of 10.
        tabBySales.setSelected(true);
        tabBySalesVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabSelected(1);
            }
        });
        //排序方式切换
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort code toggles between 20 (descending) and 10 (ascending). The icon, the
                // adapter's descending flag and the new request all follow from the new value.
                sort = sort == 10 ? 20 : 10;
                Drawable drawable = getResources().getDrawable(sort == 10 ? R.drawable.ic_sort_esc : R.drawable.ic_sort_desc);
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                // setCompoundDrawables draws the drawable only within its bounds, so the bounds
                // are first set to its minimum size.
                drawable.setBounds(0, 0, width, height);
                tvSort.setCompoundDrawables(null, null, drawable, null);
                tvSort.setCompoundDrawablePadding(DpPxUtil.dip2px(getContext(), 4));
                if(businessProductAdapter != null){
                    businessProductAdapter.setDesc(sort == 20);
                }
                // This reloads directly, not through the refresh layout, so no header appears,
                // though onNext and onError still call finishRefresh.
                getBusinessProduct();
            }


        });
        businessProductAdapter = new BusinessProductAdapter(productList);
        rvCommodityList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommodityList.setAdapter(businessProductAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBusinessProduct();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the listener above, which makes the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * 标签切换
     *
     * @param position 0 为销售额 1为销售量
     */
    private void onTabSelected(int position) {
        tabBySales.setSelected(position == 0);
        tabBySalesVolume.setSelected(position == 1);
        // Position 0 maps to type 10 and position 1 to type 20, and the sort label names the
        // selected measure.
        if (position == 0) {
            tvSort.setText(getString(R.string.amount));
            this.type = 10;
        } else {
            tvSort.setText(getString(R.string.sales));
            this.type = 20;
        }
        if (businessProductAdapter != null) {
            businessProductAdapter.setSalePrice(type == 10);
        }
        getBusinessProduct();
    }

    private void getBusinessProduct() {
        // The request uses the current store's number, and the codes go out as strings, e.g. sort
        // 20 and type 10 are sent as "20" and "10".
        DataLoader.getInstance().getBusinessProduct(StoreInfoModel.getmInstance().getStoreNo(), sort + "", type + "").subscribe(new Observer<BaseResponse<BusinessDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                accept(d);
            }

            @Override
            public void onNext(BaseResponse<BusinessDataBean> businessDataBeanBaseResponse) {
                refreshLayout.finishRefresh(true);
                // A null response or null data keeps the current list, although the refresh has
                // already ended as successful.
                if(businessDataBeanBaseResponse != null && businessDataBeanBaseResponse.getData() != null){
                    productList.clear();
                    productList.addAll(businessDataBeanBaseResponse.getData().getProducts());
                    businessProductAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh(false);
                // On failure the refresh ends as unsuccessful, the list is kept, and the error
                // message appears as a centered toast.
                ToastUtils.showCenterToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
