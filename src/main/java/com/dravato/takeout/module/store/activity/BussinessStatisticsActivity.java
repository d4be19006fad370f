/*
 * Shows one store's business dashboard, made of a line chart of settlement amounts over time, a
 * set of summary figures for a date range, and a sales board list. initData, pull-to-refresh and
 * the "UpdateStoreInfo" event each fire the same four requests: store info, trends, statistics for
 * today, and the sales board. Each subscription goes into one shared CompositeDisposable, which is
 * cleared on destroy. A range picked in BusicessTimeActivity comes back through onActivityResult
 * and is stored as timestamp strings. The export action reuses those stamps, but only after
 * checking the range length and that the last statistics were not all zero.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.Util.UiUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.store.adapter.SaleboardAdapter;
import com.dravato.takeout.module.store.bean.BusinessStaticModel;
import com.dravato.takeout.module.store.bean.BusinessTrendsModel;
import com.dravato.takeout.module.store.bean.SalesboardBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.EditExportEmailDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class BussinessStatisticsActivity extends BaseActivity {
    @BindView(R.id.chars)
    LineChart mLineChart;
    /**
     * Holds the Intent last built for the date picker; it is written only in onClick.
     */
    Intent intent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.static_time)
    TextView static_time;

    @BindView(R.id.static00)
    TextView static00;

    @BindView(R.id.static01)
    TextView static01;

    @BindView(R.id.static02)
    TextView static02;

    @BindView(R.id.static03)
    TextView static03;

    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.navigation_back_btn)
    ImageView navigation_back_btn;

    @BindView(R.id.static04)
    TextView static04;

    @BindView(R.id.static05)
    TextView static05;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    private View view;
    SaleboardAdapter adapter;

    /**
     * Backing list handed to SaleboardAdapter. salesBoard clears and refills this same instance,
     * so the adapter sees the new rows after notifyDataSetChanged.
     */
    List<SalesboardBean.ItemsBean> list =new ArrayList<>();

    /**
     * Passes no extras, so the screen always opens on today's statistics.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BussinessStatisticsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Range bounds as timestamp strings from DateUtils.date2TimeStamp, empty until statistics
     * first sets them. exportStatistics sends exactly these values.
     */
    private String currentStartDate = "";
    private String currentEndDate = "";
    /**
     * Starts true, so export is refused until a statistics response with a nonzero figure arrives.
     * A failed statistics request sets it back to true.
     */
    private boolean isNoStatisticsData = true;
    /**
     * Every request subscription is added here so that onDestroy can drop all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bussiness_statistics_activity);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for the ids.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        navigation_tv_title.setText(getString(R.string.business_statistics));
        // Repeats the initData sequence, so a refresh resets the statistics range to today even if
        // another range was picked. Only the store info request ends the refresh indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String storeId = StoreInfoModel.getmInstance().getStoreNo();
                storeIdForStoreModelInfo(storeId);
                trends(storeId);
                String nowTime = new DateTime().toString("yyyy-MM-dd");
                statistics(storeId, nowTime, nowTime);
                salesBoard(storeId);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        // The adapter keeps a reference to the shared list field rather than a separate copy.
        adapter = new SaleboardAdapter(list);
        setListEmptyView(adapter, R.string.sales_board_empty, 0, R.color.white);
        recycler.setAdapter(adapter);
        initWithChar();
    }

    private void initData() {
        String storeId = StoreInfoModel.getmInstance().getStoreNo();
        storeIdForStoreModelInfo(storeId);
        trends(storeId);
        String nowTime = new DateTime().toString("yyyy-MM-dd");

       // Today is passed as both begin and end; statistics widens this to 00:00:00 through
       // 23:59:59 of the same day.
       statistics(storeId, nowTime, nowTime);
       salesBoard(storeId);

    }


    /**
     * Runs only after store info has loaded. The store-switch button shows only when the operator
     * type is "master", and the date label is reset to today.
     */
    private void iniData(StoreInfoModel storeModelInfo) {
        if ("master".equals(GlobalVarUtils.INSTANCE.getOperatorType())) {
            navigation_right_btn.setVisibility(View.VISIBLE);
            UiUtil.setImageWithColor(this, navigation_right_btn, R.mipmap.ic_store_select, R.color.black_color_first_level);
        } else {
            navigation_right_btn.setVisibility(View.INVISIBLE);
        }
        static_time.setText(new DateTime().toString("dd/MM/yyyy"));
    }


    @OnClick({R.id.navigation_back_btn, R.id.btn_statis_image, R.id.btn_export, R.id.navigation_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_statis_image:
                // Request code 1000 is matched with result code 1001 in onActivityResult.
                startActivityForResult(intent = new Intent(this, BusicessTimeActivity.class), 1000);
                break;
            case R.id.btn_export:
                // The length check runs only when both stamps are set. The difference is divided
                // by 1000 before it is compared with 60*60*24*90 = 7,776,000 seconds, so the
                // stamps are treated as milliseconds. A range just over 90 days shows the tip and
                // stops here.
                if (!TextUtils.isEmpty(currentStartDate) && !TextUtils.isEmpty(currentEndDate)) {
                    long startTimestap = Long.parseLong(currentStartDate);
                    long endTimestap = Long.parseLong(currentEndDate);
                    long diffTimestap = endTimestap - startTimestap;
                    long days90 = 60 * 60 * 24 * 90L;
                    if (diffTimestap / 1000 > days90) {
                        showTipDialog(getResources().getString(R.string.export_day_range_in_90_days));
                        return;
                    }
                }
                // Refused when the last statistics were all zero or failed, so an empty report is
                // never requested.
                if (isNoStatisticsData) {
                    showTipDialog(getResources().getString(R.string.no_result_in_selected_date));
                    return;
                }
                EditExportEmailDialog exportEmailDialog = new EditExportEmailDialog();
                exportEmailDialog.setDialogListener(new DialogListener.IDialogListener() {
                    @Override
                    public void Left(String some) {

                    }

                    @Override
                    public void Right(String email) {
                        // The email entered in the dialog is sent with the stored range; the left
                        // button does nothing.
                        exportStatistics(StoreInfoModel.getmInstance().getStoreNo(), email);
                    }
                });
                exportEmailDialog.show(getSupportFragmentManager(), "EditExportEmailDialog");
                break;
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.navigation_right_btn:
                // Lists the stores of the current merchant. A change of store reaches this screen
                // through the events handled in onEvent.
                StoreListActivity.showStoreListDialog(this,
                        StoreInfoModel.getmInstance().getMerchantNo());
                break;
        }
    }

    /**
     * A single-button dialog showing only OK. Both callbacks defer to the default behaviour.
     */
    private void showTipDialog(String message) {
        DialogUtil.showDialog(this, null, message, null,
                getResources().getString(R.string.public_ok),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });
    }

    /**
     * Replaces the shared StoreInfoModel instance with the fetched one, then refreshes the header.
     * A null data payload leaves the old instance in place.
     */
    void storeIdForStoreModelInfo(String storeId) {
        DataLoader.getInstance().storeIdInfo(storeId).subscribe(new Observer<BaseResponse<StoreInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<StoreInfoModel> storeInfo) {

                StoreInfoModel storeModelInfo = storeInfo.getData();

                // Ends pull-to-refresh on success as well as on error, whatever the other three
                // requests do.
                refreshLayout.finishRefresh();


                if (storeModelInfo != null) {
                    StoreInfoModel.setmInstance(storeModelInfo);
                    iniData(StoreInfoModel.getmInstance());
                }

            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                ToastUtils.showCenterToast(BussinessStatisticsActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops in-flight subscriptions so that later responses do not touch views of a finished
        // activity.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Configures a read-only chart with touch, drag and highlight off, a bottom x axis and a left
     * y axis only. Data arrives later through initDataWithChar.
     */
    void initWithChar() {
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false); // 是否在折线图上添加边框
        mLineChart.setDragEnabled(false);

        mLineChart.setTouchEnabled(false);
        mLineChart.getDescription().setEnabled(false);// 设置描述
        mLineChart.getAxisRight().setEnabled(false);

        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false); // 是否显示标签

        mLineChart.setHighlightPerDragEnabled(false);

        mLineChart.setExtraBottomOffset(10f);
        mLineChart.setExtraRightOffset(20f);
        mLineChart.setNoDataTextColor(getResources().getColor(R.color.text_color_666));
        // An empty no-data text keeps the chart blank; txt_nodata is shown instead.
        mLineChart.setNoDataText("");

        mLineChart.animate();


        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);

        xAxis.setDrawLabels(true);

        // With force set to true, exactly seven labels are spaced evenly between the first and
        // last x, whatever the number of points.
        xAxis.setLabelCount(7, true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_666));
        xAxis.setTextSize(12f);
        xAxis.setDrawAxisLine(false);

        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setDrawLabels(true);
        axisLeft.setTextColor(getResources().getColor(R.color.text_color_666));
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextSize(15f);
        // 只展示3条数据
        axisLeft.setLabelCount(3, false);
        // Labels are the float value as text, passed through StringUtil.convertToInt, with a "$"
        // prefix.
        axisLeft.setValueFormatter((value, axis) -> {
            return "$" + StringUtil.convertToInt(String.valueOf(value));
        });

    }

    void trends(String storeId) {
        DataLoader.getInstance().trends(storeId).subscribe(new Observer<BaseResponse<BusinessTrendsModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<BusinessTrendsModel> response) {
                // Hidden first, then shown again below if there is no data or the list is empty.
                txt_nodata.setVisibility(View.GONE);
                if (response.getData() == null) {
                    mLineChart.clear();
                    mLineChart.notifyDataSetChanged();
                    txt_nodata.setVisibility(View.VISIBLE);
                    return;
                }
                // An empty list still goes to initDataWithChar, which clears the chart.
                if (response.getData().getTrends().isEmpty()) {
                    txt_nodata.setVisibility(View.VISIBLE);
                }
                initDataWithChar(response.getData().getTrends());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterToast(BussinessStatisticsActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Rebuilds the chart from scratch on each call. A null or empty list clears the old line
     * instead of keeping it.
     */
    void initDataWithChar(List<BusinessTrendsModel.TrendsBean> trends) {
        if (trends == null || trends.size() == 0) {
            mLineChart.clear();
            mLineChart.notifyDataSetChanged();
            return;
        }
        Map<Integer, String> xValuesMap = new HashMap<>();
        List<Entry> datas = new ArrayList<Entry>();
        for (int i = 0; i < trends.size(); i++) {
            BusinessTrendsModel.TrendsBean trend = trends.get(i);
            // The amount string is normalised by convertToDouble and then parsed as a float. The x
            // value is the list position, so the chart keeps the server's order. Each position
            // maps to a "d/M" label: day and month without leading zeros.
            String value = StringUtil.convertToDouble(trend.getSettlementAmount().getAmount());
            datas.add(new Entry(i, Float.parseFloat(value)));
            xValuesMap.put(i, new DateTime(trend.getDate()).toString("d/M"));
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(datas, "");
        lineDataSet.setColor(getResources().getColor(R.color.blue_main));
        lineDataSet.setCircleColor(getResources().getColor(R.color.blue_main));
        lineDataSet.setDrawCircles(false);

        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.char_fill_bg));
        LineData data = new LineData(lineDataSet);
        // The formatter is replaced on every load and captures this load's map. Forced label
        // positions are cast to int, so a label falling between two points shows the earlier
        // point's date, and a position with no entry gives null.
        mLineChart.getXAxis().setValueFormatter((value, axis) -> {
            return xValuesMap.get((int)value);
        });

        mLineChart.setData(data);
        mLineChart.invalidate();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Responds only to a picker result; a cancel or any other result code leaves the range
        // untouched. The extras are dates in yyyy-MM-dd form, as statistics expects.
        if (resultCode == 1001 && requestCode == 1000) {
            String startDate = data.getStringExtra("startTime");
            String endDate = data.getStringExtra("endTime");
            statistics(StoreInfoModel.getmInstance().getStoreNo(), startDate, endDate);
            // An empty start shows "all". The stored stamps are not cleared, because statistics
            // skips empty dates and keeps the previous bounds.
            if (TextUtils.isEmpty(startDate)) {
                static_time.setText(getString(R.string.all));
            } else if (startDate.equals(endDate)) {
                static_time.setText(new DateTime(startDate).toString("dd/MM/yyyy"));
            } else {
                String startStr = new DateTime(startDate).toString("dd/MM/yyyy");
                String endStr = new DateTime(endDate).toString("dd/MM/yyyy");
                static_time.setText(startStr + "-" + endStr);
            }

        }
    }


    /**
     * Stores the range as stamps and then requests the figures. The stamps stay set after a
     * failure, so a later export uses this range.
     */
    void statistics(String storeId, String beginDate, String endDate) {
        // 00:00:00 转时间戳
        if (beginDate != null && !beginDate.equals("")) {
            // The begin date becomes its midnight stamp and the end date its last second, so
            // passing the same day twice covers that whole day.
            currentStartDate = DateUtils.date2TimeStamp(beginDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        }
        // 23:59:59 转时间戳
        if (endDate != null && !endDate.equals("")) {
            currentEndDate = DateUtils.date2TimeStamp(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }
        DataLoader.getInstance().statistics(storeId, currentStartDate, currentEndDate).subscribe(
                new Observer<BaseResponse<BusinessStaticModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isNoStatisticsData = true;
                        ToastUtils.showCenterToast(BussinessStatisticsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseResponse<BusinessStaticModel> response) {
                        // A null payload leaves the shown figures and the export flag as they
                        // were.
                        if (response.getData() == null)
                            return;
                        BusinessStaticModel model = response.getData();
                        static00.setText(model.getTurnOver().getAmount());
                        static01.setText(StringUtil.convertToInt(model.getOrderCount()));
                        static02.setText(model.getAvgOrderAmount().getAmount());
                        String visitorText = "x" + model.getVisitor();
                        Spannable spannableStrVisitor = new SpannableString(visitorText);
                        // The span from 0 to 1 covers only the leading "x", drawn at 15dp. For
                        // example, visitor "12" gives "x12" with only the x resized.
                        spannableStrVisitor.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        static03.setText(spannableStrVisitor);
                        String closingText = "x" + model.getClosing();
                        Spannable spannableStrClosing = new SpannableString(closingText);
                        spannableStrClosing.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        static04.setText(spannableStrClosing);
                        // The inversion rate shown here is not part of the all-zero check below.
                        // That check uses the non-short-circuit &, so all five values are parsed.
                        static05.setText(StringUtil.convertToInt(model.getInversionRate()) + "%");

                        // 所有统计值都为 0 则无数据
                        isNoStatisticsData = StringUtil.stringToDouble(model.getTurnOver().getAmount()) == 0.0 &
                                StringUtil.stringToDouble(model.getOrderCount()) == 0.0 &
                                StringUtil.stringToDouble(model.getAvgOrderAmount().getAmount()) == 0.0 &
                                StringUtil.stringToDouble(model.getVisitor()) == 0.0 &
                                StringUtil.stringToDouble(model.getClosing()) == 0.0;
                    }
                }
        );
    }

    /**
     * Sends the stored range, not a range chosen in the email dialog. The result is reported only
     * as a toast.
     */
    void exportStatistics(String storeId, String email) {
        DataLoader.getInstance().exportStatistics(storeId, currentStartDate, currentEndDate, email)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showCenterToast(getResources().getString(R.string.export_success));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtils.showCenterToast(errorMessage);
                    }
                }));
    }


    /**
     * Errors are ignored and leave the current list as it was.
     */
    void salesBoard(String storeId) {
        DataLoader.getInstance().salesBoard(storeId).subscribe(
                new Observer<BaseResponse<SalesboardBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SalesboardBean> response) {
                        // A null response or null data is ignored. Otherwise the whole list is
                        // replaced, not appended.
                        if (response == null || response.getData() == null)
                            return;
                        SalesboardBean data= response.getData();
                        list.clear();
                        list.addAll(data.getItems());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     * String events from EventBus. "deliveryModel" reloads only store info, while
     * "UpdateStoreInfo" repeats the full load used at start-up. Any other message is ignored.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (msg.equals("deliveryModel")) {
            storeIdForStoreModelInfo(StoreInfoModel.getmInstance().getStoreNo());
        } else if(msg.equals("UpdateStoreInfo")){
            String storeId = StoreInfoModel.getmInstance().getStoreNo();
            storeIdForStoreModelInfo(storeId);
            trends(storeId);
            String nowTime = new DateTime().toString("yyyy-MM-dd");

            // As in initData, the statistics range is reset to today.
            statistics(storeId, nowTime, nowTime);
            salesBoard(storeId);
        }
    }
}
