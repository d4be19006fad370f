/*
 * Shows a store's overview statistics as six tiles in a grid plus a line chart of the selected
 * tile's history: two revenue amounts, three counts and a conversion rate. A refresh, started
 * automatically on creation, fetches a BusinessDataBean for the current store. A non-null result
 * is stored in mData, and initData fills the tiles, turns the conversion-rate figures into
 * percentages and redraws the chart. Tile clicks redraw from the same mData and have no visible
 * effect until a first response exists. Chart drawing is left to the parent through getLineChart,
 * initWithChar and initDataWithChar.
 */
package com.dravato.takeout.module.store.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.view.MyGridView;
import com.dravato.takeout.module.store.adapter.BusinessItemAdapter;
import com.dravato.takeout.module.store.bean.BusinessDataBean;
import com.dravato.takeout.module.store.bean.BusinessItem;
import com.dravato.takeout.module.store.bean.IBusinessData;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BusinessOverviewFragment extends BusinessChartFragment {


    /**
     * Tile order must match the indices in initData and in the switch of setSelected: 0 and 1 are
     * amounts, 2 to 4 are counts, and 5 is the conversion rate.
     */
    private List<BusinessItem> businessItemList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.chars)
    LineChart mLineChart;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;

    private BusinessDataBean mData;
    private BusinessItemAdapter businessItemAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view  =inflater.inflate(R.layout.fragment_business_overview, container, false);
        // Binding comes before initView and initWithChar because both read bound views.
        ButterKnife.bind(this,view);
        initView();
        initWithChar();
        return view;
    }

    @Override
    public LineChart getLineChart() {
        return mLineChart;
    }

    private void initView(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBusinessOverviewData();
            }
        });
        // Triggers the first fetch through the listener registered just above.
        refreshLayout.autoRefresh();

        businessItemList = new ArrayList<>();
        businessItemList.add(new BusinessItem(R.mipmap.ic_estimate_income,getString(R.string.business_estimate_income)+"($)",true));
        businessItemList.add(new BusinessItem(R.mipmap.ic_turnover,getString(R.string.tumover)+"($)",true));
        businessItemList.add(new BusinessItem(R.mipmap.ic_vaild_order,getString(R.string.complete_order)));
        businessItemList.add(new BusinessItem(R.mipmap.ic_arrival_store_number,getString(R.string.visitors)));
        businessItemList.add(new BusinessItem(R.mipmap.ic_order_quantity,getString(R.string.deals)));
        // The rate tile has no amount flag; initData adds a % suffix to its text.
        businessItemList.add(new BusinessItem(R.mipmap.ic_order_conversion,getString(R.string.inversion_rate)));

        businessItemAdapter = new BusinessItemAdapter(getContext(), businessItemList);
        gridView.setAdapter(businessItemAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection is stored in the adapter even before data arrives, and initData later
                // reads it back through selectedPosition.
                businessItemAdapter.setSelected(i);
                setSelected(i);
            }
        });
    }

    private void getBusinessOverviewData(){
        DataLoader.getInstance().getBusinessOverviewData(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new Observer<BaseResponse<BusinessDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                accept(d);
            }

            @Override
            public void onNext(BaseResponse<BusinessDataBean> response) {
                // The indicator closes as successful even with an empty body; mData then keeps its
                // old value.
                refreshLayout.finishRefresh(true);
                if(response != null && response.getData() != null){
                    mData = response.getData();
                    initData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the old tiles and chart stay, and the exception message is shown as a
                // toast.
                refreshLayout.finishRefresh(false);
                ToastUtils.showCenterToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initData() {
        if (mData == null) {
            return;
        }
        // Revenue amounts go through StringUtil.convertToDouble, while the three counts below are
        // set as returned.
        businessItemList.get(0).setContent(StringUtil.convertToDouble(mData.getEstimatedRevenue().getAmount()));
        businessItemList.get(1).setContent(StringUtil.convertToDouble(mData.getRevenue().getAmount()));
        businessItemList.get(2).setContent(mData.getValidOrder());
        businessItemList.get(3).setContent(mData.getViewerCount());
        businessItemList.get(4).setContent(mData.getBookOrderPerson());
        // The rate arrives as a fraction in a string, and Double.valueOf throws on null or
        // non-numeric text. For example, "0.256" becomes 25.6, is rounded half-up to one decimal
        // as "25.6", and is shown as "25.6%".
        double rate = Double.valueOf(mData.getConversionRate()) * 100;
        // new BigDecimal(double) keeps the exact binary value, so a product just under a .x5
        // boundary, such as 12.345, rounds to 12.3.
        String rateStr = new BigDecimal(rate).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        businessItemList.get(5).setContent(rateStr + "%");

        businessItemAdapter.notifyDataSetChanged();
        //转化率需要乘以100
        List<BusinessDataBean.ItemNormalBean> itemList = mData.getConversionRateHistory();
        for(int i = 0; i<itemList.size(); i++){
            double value = StringUtil.stringToDouble3(itemList.get(i).getValue());
            itemList.get(i).setValue(String.valueOf(value * 100));
        }
        // Runs after the scaling so that a selected rate tile is charted in percent.
        setSelected(businessItemAdapter.selectedPosition);
    }

    /**
     * Chooses the history series and value kind for a tile and passes them to the parent's chart.
     * For any index outside 0 to 5, all flags stay false and no points are added.
     */
    private void setSelected(int selectedPosition) {
        if (mData == null) {
            return;
        }
        tvChartTitle.setText(businessItemList.get(selectedPosition).getTitle());
        List<IBusinessData> itemList = new ArrayList<>();
        boolean isAmount = false;
        boolean isInt = false;
        boolean isPercent = false;
        switch (selectedPosition) {
            case 0:
                isAmount = true;
                itemList.addAll(mData.getEstimatedRevenueHistory());
                break;
            case 1:
                isAmount = true;
                itemList.addAll(mData.getRevenueHistory());
                break;
            // Items 2 to 4 are counts, so they set isInt instead of isAmount.
            case 2:
                isInt = true;
                itemList.addAll(mData.getValidOrderHistory());
                break;
            case 3:
                isInt = true;
                itemList.addAll(mData.getViewerCountHistory());
                break;
            case 4:
                isInt = true;
                itemList.addAll(mData.getBookOrderPersonHistory());
                break;
            case 5:
                // This series was already multiplied by 100 in initData, so it is charted as a
                // percentage.
                isPercent = true;
                itemList.addAll(mData.getConversionRateHistory());
                break;
        }
        initDataWithChar(itemList, isAmount,isInt,isPercent);
    }
}
