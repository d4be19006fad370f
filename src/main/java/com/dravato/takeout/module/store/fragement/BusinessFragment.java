/*
 * Shows a store's business statistics: six summary tiles in a grid, a line chart of the selected
 * tile's history, and a today-versus-yesterday order table that can be split by time of day or by
 * order amount. A pull on the refresh layout, or its automatic refresh on creation, fetches a
 * BusinessDataBean for the current store number. A non-null result is kept in mData, and initData
 * pushes it into the tiles, the chart and the table. Tile clicks and tab clicks redraw from the
 * same mData; until a first response arrives they return early or show an empty table. Chart setup
 * and drawing are left to the parent through getLineChart, initWithChar and initDataWithChar.
 */
package com.dravato.takeout.module.store.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.view.MyGridView;
import com.dravato.takeout.module.store.adapter.BusinessItemAdapter;
import com.dravato.takeout.module.store.adapter.BusinessTableAdapter;
import com.dravato.takeout.module.store.bean.BusinessDataBean;
import com.dravato.takeout.module.store.bean.BusinessItem;
import com.dravato.takeout.module.store.bean.BusinessTableBean;
import com.dravato.takeout.module.store.bean.IBusinessData;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BusinessChartFragment {

    /**
     * Six tiles built in initView. Their order is fixed and must match the indices used in
     * initData and the switch cases in setSelected; index 4 is the only count tile.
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
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tab_by_period)
    TextView tabByPeriod;
    @BindView(R.id.tab_by_order_amount)
    TextView tabByOrderAmount;
    @BindView(R.id.rv_table_data)
    RecyclerView rvTableData;

    /**
     * Latest non-null response. It stays null until the first successful fetch, and every redraw
     * path checks it before reading.
     */
    private BusinessDataBean mData;
    private BusinessItemAdapter businessItemAdapter;
    private BusinessTableAdapter businessTableAdapter;
    /**
     * Created once and refilled in place by setOrderTabSelected, because the table adapter was
     * constructed with this instance and is only notified afterwards.
     */
    private List<BusinessTableBean> tableBeanList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view  =inflater.inflate(R.layout.fragment_business, container, false);
        // Binding must come before initView and initWithChar, because both read the bound views,
        // including the chart returned by getLineChart.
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
                getBusinessData();
            }
        });
        // Starts a fetch on creation without a user pull. It goes through the listener above, so
        // that listener must be registered first.
        refreshLayout.autoRefresh();

        businessItemList = new ArrayList<>();
        businessItemList.add(new BusinessItem(R.mipmap.ic_estimate_income,getString(R.string.business_estimate_income)+"($)",true));
        businessItemList.add(new BusinessItem(R.mipmap.ic_turnover,getString(R.string.tumover)+"($)",true));
        businessItemList.add(new BusinessItem(R.mipmap.ic_platform_subsidy,getString(R.string.platform_subsidy)+"($)",true));
        businessItemList.add(new BusinessItem(R.mipmap.ic_customer_paid,getString(R.string.customer_paid)+"($)",true));
        // The valid-order tile is a count, so it omits the amount flag and the dollar suffix that
        // the other five tiles use.
        businessItemList.add(new BusinessItem(R.mipmap.ic_valid_order1,getString(R.string.complete_order)));
        businessItemList.add(new BusinessItem(R.mipmap.ic_average_price,getString(R.string.order_average)+"($)",true));
        businessItemAdapter = new BusinessItemAdapter(getContext(), businessItemList);

        gridView.setAdapter(businessItemAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's selection changes even before data arrives, so initData can later
                // draw the chart for whatever tile was picked while loading.
                businessItemAdapter.setSelected(i);
                setSelected(i);
            }
        });

        tabByPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOrderTabSelected(0);
            }
        });
        // The period tab starts selected, so initData builds the time-of-day table on the first
        // response.
        tabByPeriod.setSelected(true);

        tabByOrderAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOrderTabSelected(1);
            }
        });

        businessTableAdapter = new BusinessTableAdapter(tableBeanList);
        rvTableData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTableData.setAdapter(businessTableAdapter);
    }

    private void getBusinessData(){
        // Each fetch sends the current store number, and the Disposable is handed to the parent's
        // accept.
        DataLoader.getInstance().getBusinessData(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new Observer<BaseResponse<BusinessDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                accept(d);
            }

            @Override
            public void onNext(BaseResponse<BusinessDataBean> response) {
                // The indicator closes as successful even when the body is empty. In that case
                // mData keeps its previous value and nothing is redrawn.
                refreshLayout.finishRefresh(true);
                if(response != null && response.getData() != null){
                    mData = response.getData();
                    initData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous data stays on screen and the exception message is shown
                // as a toast.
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
        // Amounts go through StringUtil.convertToDouble, while the order count at index 4 is set
        // as returned.
        businessItemList.get(0).setContent(StringUtil.convertToDouble(mData.getEstimatedRevenue().getAmount()));
        businessItemList.get(1).setContent(StringUtil.convertToDouble(mData.getRevenue().getAmount()));
        businessItemList.get(2).setContent(StringUtil.convertToDouble(mData.getPlatformAllowanceAmount().getAmount()));
        businessItemList.get(3).setContent(StringUtil.convertToDouble(mData.getActualAmount().getAmount()));
        businessItemList.get(4).setContent(mData.getValidOrder());
        businessItemList.get(5).setContent(StringUtil.convertToDouble(mData.getAvgOrderPrice().getAmount()));
        businessItemAdapter.notifyDataSetChanged();
        // Redraws for the current tile and tab instead of resetting them, so a refresh keeps the
        // user's choices.
        setSelected(businessItemAdapter.selectedPosition);
        setOrderTabSelected(tabByPeriod.isSelected() ? 0 : 1);
    }

    private void setSelected(int selectedPosition) {
        if (mData == null) {
            return;
        }
        tvChartTitle.setText(businessItemList.get(selectedPosition).getTitle());
        List<IBusinessData> itemList = new ArrayList<>();
        boolean isAmount = false;
        boolean isInt = false;
        switch (selectedPosition) {
            case 0:
                isAmount = true;
                itemList.addAll(mData.getEstimatedRevenueHistory());
                break;
            case 1:
                isAmount = true;
                itemList.addAll(mData.getRevenueHistory());
                break;
            case 2:
                isAmount = true;
                itemList.addAll(mData.getPlatformAllowanceAmountHistory());
                break;
            case 3:
                isAmount = true;
                itemList.addAll(mData.getActualAmountHistory());
                break;
            case 4:
                isInt = true;
                itemList.addAll(mData.getValidOrderHistory());
                break;
            case 5:
                isAmount = true;
                itemList.addAll(mData.getAvgOrderPriceHistory());
                break;
        }
        // Items 0 to 3 and 5 are plotted as amounts, and item 4 as a count with isInt. The
        // percent flag is always false here.
        initDataWithChar(itemList, isAmount, isInt,false);
    }

    /**
     * Rebuilds the five-row comparison table for the chosen tab: 0 means by time of day, and any
     * other value means by order amount. Tab states are set before the null check, so the tabs
     * respond even when no data is loaded.
     */
    private void setOrderTabSelected(int position) {
        // Cleared first so the table never mixes rows from both tabs.
        tableBeanList.clear();
        tabByPeriod.setSelected(position == 0 ? true : false);
        tabByOrderAmount.setSelected(position == 1 ? true : false);
        // No data loaded yet: show an empty table
        if (mData == null) {
            businessTableAdapter.notifyDataSetChanged();
            return;
        }
        // Each row pairs today's and yesterday's count for one bucket. The five time ranges cover
        // the whole day, and the last one wraps from 21:00 past midnight to 04:59.
        if (position == 0) {
            tvLeftTitle.setText(getString(R.string.duration));
            BusinessDataBean.OrderTimeBean today = mData.getToDayOrderTimeData();
            BusinessDataBean.OrderTimeBean yesterday = mData.getYesterdayOrderTimeData();
            tableBeanList.add(new BusinessTableBean(getString(R.string.breakfast) + "\n(05:00~09:59)", today.getFiveToTen(), yesterday.getFiveToTen()));
            tableBeanList.add(new BusinessTableBean(getString(R.string.lunch) + "\n(10:00~13:59)", today.getTenToFourteen(), yesterday.getTenToFourteen()));
            tableBeanList.add(new BusinessTableBean(getString(R.string.afternoon_tea) + "\n(14:00 ~ 15:59)", today.getFourteenToSixteen(), yesterday.getFourteenToSixteen()));
            tableBeanList.add(new BusinessTableBean(getString(R.string.dinner) + "\n(16:00~20:59)", today.getSixteenToTwentyOne(), yesterday.getSixteenToTwentyOne()));
            tableBeanList.add(new BusinessTableBean(getString(R.string.midnight_snack) + "\n(21:00~04:59)", today.getTwentyOneToFive(), yesterday.getTwentyOneToFive()));
        } else {
            tvLeftTitle.setText(getString(R.string.order_amount));
            BusinessDataBean.OrderPriceBean today = mData.getToDayOrderPriceData();
            BusinessDataBean.OrderPriceBean yesterday = mData.getYesterdayOrderPriceData();
            // These strings are labels only; the counts arrive already bucketed in OrderPriceBean.
            // The labels step in five-dollar ranges and end with an open row from $20.00.
            tableBeanList.add(new BusinessTableBean("$0.00 ~ $4.99", today.getZeroToFive(), yesterday.getZeroToFive()));
            tableBeanList.add(new BusinessTableBean("$5.00 ~ $9.99", today.getFiveToTen(), yesterday.getFiveToTen()));
            tableBeanList.add(new BusinessTableBean("$10.00 ~ $14.99", today.getTenToFifteen(), yesterday.getTenToFifteen()));
            tableBeanList.add(new BusinessTableBean("$15.00 ~ $19.99", today.getFifteenToTwenty(), yesterday.getFifteenToTwenty()));
            tableBeanList.add(new BusinessTableBean("≥ $20.00", today.getTwenty(), yesterday.getTwenty()));
        }
        businessTableAdapter.notifyDataSetChanged();
    }
}
