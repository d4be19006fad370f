/*
 * Shows a store's withdrawal records as a paged, pull-to-refresh list with a total amount at the
 * top, filtered by withdrawal status and by a date range. Two drop-down popups supply these
 * filters: a status list and a calendar with preset ranges. They write the shared fields
 * historyOrderState, start_date and end_date. Each reload of page 1 is started by autoRefresh,
 * whose listener resets paging and calls historyOrderList; load-more then appends later pages
 * until historyTotalPages is reached. initView must run before anything touches mCalendarView or
 * the popups, because those are built there from inflated layouts rather than bound by
 * ButterKnife.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.adapter.HistoryAllOrderAdapter;
import com.dravato.takeout.module.home.view.ExpandAndCollapseAnimPopupWindow;
import com.dravato.takeout.module.store.adapter.WithDrawAdapter;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.joda.time.DateTime;

/**
 * Acts as the calendar's intercept, range-select and month-change listener itself, so those
 * callbacks read and write the same filter fields that the refresh listener sends to the server.
 */
public class WithdrawListActivity extends BaseActivity implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {


    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.time_today_ll)
    RelativeLayout time_today_ll;
    @BindView(R.id.time_section_ll)
    RelativeLayout time_section_ll;
    @BindView(R.id.time_section_same_day_ll)
    RelativeLayout time_section_same_day_ll;
    @BindView(R.id.calendarView_line)
    TextView calendarView_line;
    @BindView(R.id.all_order_title)
    TextView all_order_title;
    /**
     * Not bound by ButterKnife; assigned in initCalenderView from the calendar popup layout, and
     * shows the month heading built in onMonthChange.
     */
    TextView date_text;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.his_refreshLayout)
    SmartRefreshLayout hisRefreshLayout;
    @BindView(R.id.his_recycler)
    RecyclerView hisRecycler;
    /**
     * Lives inside the calendar popup layout and is looked up in initCalenderView, so it is null
     * until initView has run.
     */
    CalendarView mCalendarView;
    ImageView left_date_btn;
    ImageView right_date_btn;
    @BindView(R.id.date_frome_month)
    TextView dateFromeMonth;
    @BindView(R.id.date_frome_year)
    TextView dateFromeYear;
    @BindView(R.id.date_to_month)
    TextView dateToMonth;
    @BindView(R.id.date_to_year)
    TextView dateToYear;
    @BindView(R.id.date_same_to_year)
    TextView dateSameToYear;
    @BindView(R.id.date_same_to_month)
    TextView dateSameToMonth;
    /**
     * Tab strip of preset ranges inside the calendar popup; no ViewPager drives it, so every
     * selection change is pushed to it by hand with onPageSelected and onPageScrolled.
     */
    MagicIndicator time_magic_indicator;
    @BindView(R.id.date_line)
    TextView dateLine;
    /**
     * Reassigned in both initAllOrderView and initCalenderView, so after initView it refers to the
     * calendar popup's backdrop; each backdrop's click listener is attached before the
     * reassignment and keeps working.
     */
    TextView disMiss_bg;
    ExpandAndCollapseAnimPopupWindow popupWindow;
    ExpandAndCollapseAnimPopupWindow popupWindow_order;
    HistoryAllOrderAdapter mOrderStateAdapter;
    RecyclerView recyclerView_order;

    @BindView(R.id.txt_total)
    TextView txt_total;


    private WithDrawAdapter withDrawAdapter;

    Dialog loadingDialog;

    /**
     * Holds the subscriptions of both requests made by historyOrderList, so a refresh can cancel
     * in-flight loads and onDestroy can cancel everything.
     */
    private final CompositeDisposable historyDisposables = new CompositeDisposable();

    //历史订单
    private int historyTotalPages;
    /**
     * Page most recently requested, 1-based; set to 1 on refresh, raised by load-more, and lowered
     * again in onError when that page fails.
     */
    private int historyCurrentPage;

    /**
     * Start and end of the date filter as epoch-millisecond strings in the device's default time
     * zone; an empty string means no date bound, which is the state for the "all" tab.
     */
    private String start_date = "";
    private String end_date = "";

    /**
     * Status filter sent as bizState; empty for "all", otherwise one of the BalanceBean withdrawal
     * status constants chosen in the status popup.
     */
    private String historyOrderState;
    public List<String> date_titleList = new ArrayList<>();
    /**
     * Rows shown by withDrawAdapter; cleared and refilled on a page-1 response and appended to on
     * later pages.
     */
    private List<BalanceBean> historyOrderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_list_activity);
        // Binding must come before initView, which reads the bound views such as hisRefreshLayout
        // and txt_total.
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.withdraw_list_title));
        initView();
        // Resets the filters to "all statuses, no date range", which matches the last tab ("all")
        // that initCalenderView highlights.
        start_date = "";
        end_date = "";
        historyOrderState = "";
        mCalendarView.clearSelectRange();
        mCalendarView.scrollToCurrent();
        // Starts the first load through the refresh listener, so the initial request takes the
        // same path as a pull-to-refresh.
        hisRefreshLayout.autoRefresh();

    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops both pending requests from calling back into views of a
        // destroyed activity.
        historyDisposables.dispose();
        super.onDestroy();
    }

    //初始化页面
    private void initView() {
        initHistoryView();
        initAllOrderView();
        initCalenderView();
    }

    private void initHistoryView() {

        hisRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing first cancels responses still pending for older pages or filters, so they
            // cannot append stale rows after the list is rebuilt from page 1.
            historyDisposables.clear();
            historyCurrentPage = 1;
            historyOrderList(historyOrderState, 1, start_date, end_date);
        });
        hisRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // historyTotalPages is only set by a page-1 response. Paging stops once the current
            // page reaches it.
            if (historyCurrentPage < historyTotalPages) {
                historyCurrentPage = historyCurrentPage + 1;
                historyOrderList(historyOrderState, historyCurrentPage, start_date, end_date);
                // Closes the load-more footer after 1500 ms even if no response arrives; onNext
                // and onError also close it when the request ends.
                refreshLayout.finishLoadMore(1500);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        });

        //处理历史订单列表
        hisRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Two page requests (page 1 and a later page) can both modify historyOrderList; item
        // clicks index that same list by adapter position.
        hisRecycler.setHasFixedSize(true);
        withDrawAdapter = new WithDrawAdapter(
                historyOrderList
        );
        hisRecycler.setAdapter(withDrawAdapter);
        // Shows the data_empty text when the adapter has no rows, for example when the chosen
        // status and date range match no withdrawals.
        setListEmptyView(withDrawAdapter, R.string.data_empty);
        withDrawAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen for the tapped row, passing only its withdrawal number; the
            // position indexes historyOrderList, which onNext fills for this adapter.
            WithdrawDetailActivity.startActivity(WithdrawListActivity.this,historyOrderList.get(position).getWithdrawNo());
        });
    }

    /**
     * Issues two independent requests with the same filters and a page size of 20: one for the
     * summed amount shown in txt_total, one for the page of rows. Their order of arrival is not
     * fixed, and only the list request's callbacks stop the refresh and load-more indicators.
     */
    void historyOrderList(String bizState, int currentPage, String start_date, String end_date) {
        Log.d("historyOrderList", start_date + "------" + end_date);

        DataLoader.getInstance().withdrawListTotal(StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo(), start_date, end_date, bizState, currentPage, 20)
                .subscribe(new Observer<BaseResponse<BalanceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        historyDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BalanceBean> balanceBeanBaseResponse) {
                        // Only response code "00000" counts as success; any other code leaves the
                        // previous total on screen.
                        if (balanceBeanBaseResponse.getRspCd().equals("00000")) {
                            if (balanceBeanBaseResponse.getData() != null) {
                                if (balanceBeanBaseResponse.getData().getTotal() != null) {
                                    // Shows the total amount prefixed with "$", multiplied by "1"
                                    // through StringUtil.convertmultiply; a null data or null
                                    // total leaves the old text unchanged.
                                    txt_total.setText("$" + StringUtil.convertmultiply(balanceBeanBaseResponse.getData().getTotal().getAmount(), "1"));
                                }
                            }

                        }
                    }

                    // Errors from the totals request are ignored; the list request reports its own
                    // failures with a toast.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        DataLoader.getInstance().withdrawList(StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo(), currentPage, 20, start_date, end_date, bizState)
                .subscribe(new Observer<BaseResponse<BaseListData<BalanceBean>>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        historyDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListData<BalanceBean>> response) {
                        // The indicators are stopped before the response code is checked, so they
                        // also stop when the server returns a non-success code.
                        dissLoading();
                        hisRefreshLayout.finishRefresh();
                        hisRefreshLayout.finishLoadMore();
                        if (response.getRspCd().equals("00000")) {
                            if (response.getData() != null) {
                                // A null list returns without touching the rows, so on page 1 the
                                // previous filter's rows stay visible.
                                if (response.getData().getList() == null) {
                                    return;
                                }
                                // Only page 1 replaces the rows and records the page count; later
                                // pages are appended, so for pages = 3 load-more requests pages 2
                                // and 3 and then reports no more data.
                                if (currentPage == 1) {
                                    historyOrderList.clear();
                                    historyTotalPages = response.getData().getPages();
                                }
                                historyOrderList.addAll(response.getData().getList());
                                withDrawAdapter.notifyDataSetChanged();

                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls the counter back only if this failed request is still the latest
                        // requested page, so the next load-more asks for the same page again; for
                        // example, page 3 fails while historyCurrentPage is 3, so it becomes 2 and
                        // load-more retries 3. A failed page-1 refresh leaves it at 1.
                        if (currentPage > 1 && currentPage == historyCurrentPage) {
                            historyCurrentPage = currentPage - 1;
                        }
                        hisRefreshLayout.finishRefresh();
                        hisRefreshLayout.finishLoadMore();
                        // Shows the throwable's message in a centered toast.
                        ToastUtils.showCenterToast(WithdrawListActivity.this, e.getMessage());
                        dissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the status-filter drop-down: a list of five labels whose positions map to the status
     * values in the click handler below.
     */
    private void initAllOrderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.home_allorder_view, null);
        recyclerView_order = view.findViewById(R.id.order_recyclerview);
        disMiss_bg = view.findViewById(R.id.disMiss_bg);
        disMiss_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_order.dismiss();
            }
        });
        // The order of these labels must match the position checks in onItemClick: 0 all, 1
        // waiting for review, 2 pending settlement, 3 settled, 4 refused.
        List<String> listStatus = new ArrayList<>();
        listStatus.add(getString(R.string.withdraw_list_select_all));
        listStatus.add(getString(R.string.withdraw_list_select_wait_review));
        listStatus.add(getString(R.string.withdraw_list_select_wait_change));
        listStatus.add(getString(R.string.withdraw_list_select_done));
        listStatus.add(getString(R.string.withdraw_list_select_refuse));
        recyclerView_order.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_order.setHasFixedSize(true);
        recyclerView_order.setNestedScrollingEnabled(false);
        mOrderStateAdapter = new HistoryAllOrderAdapter(listStatus);
        recyclerView_order.setAdapter(mOrderStateAdapter);
        // Marks "all" as selected at start, matching the empty historyOrderState set in onCreate.
        mOrderStateAdapter.selectStr(getString(R.string.withdraw_list_select_all));
        mOrderStateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Highlights the tapped label by its text, so the highlight depends on the label
                // strings being distinct.
                mOrderStateAdapter.selectStr(adapter.getData().get(position).toString());
                popupWindow_order.dismiss();
                if (position == 0) {
                    // An empty state sends no status filter, which returns withdrawals of every
                    // status.
                    historyOrderState = "";
                    all_order_title.setText(getString(R.string.withdraw_list_select_all));

                } else if (position == 1) {
                    historyOrderState = BalanceBean.WITHDRAWSTATUS_WAIT_REVIEW;
                    all_order_title.setText(getString(R.string.withdraw_list_select_wait_review));
                } else if (position == 2) {
                    historyOrderState = BalanceBean.WITHDRAWSTATUS_PENDING_SETTLE;
                    all_order_title.setText(getString(R.string.withdraw_list_select_wait_change));
                } else if (position == 3) {
                    historyOrderState = BalanceBean.WITHDRAWSTATUS_SETTLED;
                    all_order_title.setText(getString(R.string.withdraw_list_select_done));
                } else if (position == 4) {
                    historyOrderState = BalanceBean.WITHDRAWSTATUS_REFUSE;
                    all_order_title.setText(getString(R.string.withdraw_list_select_refuse));
                }
                // Reloads from page 1 with the new status while keeping the current date range.
                hisRefreshLayout.autoRefresh();

            }
        });
        //初始化部分
        popupWindow_order = new ExpandAndCollapseAnimPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The list animates over 300 ms as the popup expands and collapses.
        popupWindow_order.setAnimationView(recyclerView_order, 300);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the list close the popup.
        popupWindow_order.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow_order.setOutsideTouchable(true);
        popupWindow_order.setFocusable(true);
        popupWindow_order.setTouchable(true);
    }

    /**
     * Builds the date-filter drop-down: a month calendar limited to a fixed first day through
     * today, plus a tab strip of preset ranges. Tab clicks and calendar taps only update the date
     * fields and labels; the list reloads once, when the popup is dismissed.
     */
    private void initCalenderView() {
        // Tab index order matters: the click handler treats 0 as today, 1 to 3 as the 7, 15 and 30
        // day ranges, and 4 as all.
        date_titleList.add(getString(R.string.today));
        date_titleList.add(getString(R.string.day_7));
        date_titleList.add(getString(R.string.day_15));
        date_titleList.add(getString(R.string.day_30));
        date_titleList.add(getString(R.string.all));
        View view = LayoutInflater.from(this).inflate(R.layout.home_calendar_view, null);
        LinearLayout calendarLayout = view.findViewById(R.id.calendar_ll);
        date_text = view.findViewById(R.id.date_text);
        time_magic_indicator = view.findViewById(R.id.time_magic_indicator);
        mCalendarView = view.findViewById(R.id.mCalendarView);
        left_date_btn = view.findViewById(R.id.left_date_btn);
        right_date_btn = view.findViewById(R.id.right_date_btn);

        disMiss_bg = view.findViewById(R.id.disMiss_bg);
        disMiss_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        left_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the calendar one month back; onMonthChange then updates the heading.
                mCalendarView.scrollToPre();
            }
        });

        right_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToNext();
            }
        });
        popupWindow = new ExpandAndCollapseAnimPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationView(calendarLayout, 300);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Applying the date filter on dismiss means any change made while the popup is
                // open triggers a single reload from page 1.
                hisRefreshLayout.autoRefresh();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        // Limits selection to a fixed first day through today, so future days and days before the
        // range cannot be picked.
        mCalendarView.setRange(2019, 11, 1, mCalendarView.getCurYear(), mCalendarView.getCurMonth(),
                mCalendarView.getCurDay());

        mCalendarView.clearSelectRange();
        mCalendarView.scrollToCurrent();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five tabs evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return date_titleList == null ? 0 : date_titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_222));
                colorTransitionPagerTitleView.setText(date_titleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Today becomes a one-day range from 00:00:00 to 23:59:59 local time,
                        // stored as epoch millis, and the single-date header row is shown.
                        if (index == 0) {
                            int day = mCalendarView.getCurDay();
                            int month = mCalendarView.getCurMonth();
                            int year = mCalendarView.getCurYear();
                            today.setText(getString(R.string.today));
                            time_today_ll.setVisibility(View.VISIBLE);
                            time_section_ll.setVisibility(View.GONE);
                            time_section_same_day_ll.setVisibility(View.GONE);
                            mCalendarView.setSelectCalendarRange(year, month, day, year, month, day);
                            DateTime tody_start = new DateTime(year, month, day, 0, 0, 0);
                            DateTime tody_end = new DateTime(year, month, day, 23, 59, 59);
                            start_date = String.valueOf(tody_start.getMillis());
                            end_date = String.valueOf(tody_end.getMillis());
                        } else {
                            time_today_ll.setVisibility(View.GONE);
                            time_section_ll.setVisibility(View.VISIBLE);
                            time_section_same_day_ll.setVisibility(View.GONE);
                            if (index == 1) {
                                // minusDays(6) counts today as one of the seven days; for example,
                                // if today is the 20th, the range runs from the 14th through the
                                // 20th. The from and to labels read day/month with the year after
                                // a slash.
                                DateTime start = new DateTime().minusDays(6);
                                int day = start.getDayOfMonth();
                                int month = start.getMonthOfYear();
                                int year = start.getYear();
                                mCalendarView.setSelectCalendarRange(year, month, day, mCalendarView.getCurYear(), mCalendarView.getCurMonth(),
                                        mCalendarView.getCurDay());
                                dateFromeMonth.setText(String.valueOf(day) + "/" + String.valueOf(month));
                                dateFromeYear.setText("/" + String.valueOf(year));
                                dateToMonth.setText(String.valueOf(mCalendarView.getCurDay()) + "/"
                                        + String.valueOf(mCalendarView.getCurMonth()));
                                dateToYear.setText("/" + String.valueOf(mCalendarView.getCurYear()));
                                DateTime rangeStart = new DateTime(year, month, day, 0, 0, 0);
                                DateTime rangeEnd = new DateTime(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(), 23, 59, 59);
                                start_date = String.valueOf(rangeStart.getMillis());
                                end_date = String.valueOf(rangeEnd.getMillis());

                            } else if (index == 2) {
                                // minusDays(14) gives fifteen days including today, from midnight
                                // of the first day to 23:59:59 today.
                                DateTime start = new DateTime().minusDays(14);
                                int day = start.getDayOfMonth();
                                int month = start.getMonthOfYear();
                                int year = start.getYear();
                                mCalendarView.setSelectCalendarRange(year, month, day, mCalendarView.getCurYear(), mCalendarView.getCurMonth(),
                                        mCalendarView.getCurDay());
                                dateFromeMonth.setText(String.valueOf(day) + "/" + String.valueOf(month));
                                dateFromeYear.setText("/" + String.valueOf(year));
                                dateToMonth.setText(String.valueOf(mCalendarView.getCurDay()) + "/"
                                        + String.valueOf(mCalendarView.getCurMonth()));
                                dateToYear.setText("/" + String.valueOf(mCalendarView.getCurYear()));
                                DateTime rangeStart = new DateTime(year, month, day, 0, 0, 0);
                                DateTime rangeEnd = new DateTime(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(), 23, 59, 59);
                                start_date = String.valueOf(rangeStart.getMillis());
                                end_date = String.valueOf(rangeEnd.getMillis());
                            } else if (index == 3) {
                                // minusDays(29) gives thirty days including today, bounded the
                                // same way as the shorter presets.
                                DateTime start = new DateTime().minusDays(29);
                                int day = start.getDayOfMonth();
                                int month = start.getMonthOfYear();
                                int year = start.getYear();
                                mCalendarView.setSelectCalendarRange(year, month, day, mCalendarView.getCurYear(), mCalendarView.getCurMonth(),
                                        mCalendarView.getCurDay());
                                dateFromeMonth.setText(String.valueOf(day) + "/" + String.valueOf(month));
                                dateFromeYear.setText("/" + String.valueOf(year));
                                dateToMonth.setText(String.valueOf(mCalendarView.getCurDay()) + "/"
                                        + String.valueOf(mCalendarView.getCurMonth()));
                                dateToYear.setText("/" + String.valueOf(mCalendarView.getCurYear()));
                                DateTime rangeStart = new DateTime(year, month, day, 0, 0, 0);
                                DateTime rangeEnd = new DateTime(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(), 23, 59, 59);
                                start_date = String.valueOf(rangeStart.getMillis());
                                end_date = String.valueOf(rangeEnd.getMillis());
                            } else if (index == 4) {
                                // "All" clears the calendar selection and both date strings, so
                                // the next request carries no date bounds.
                                mCalendarView.clearSelectRange();
                                mCalendarView.scrollToCurrent();
                                today.setText(getString(R.string.all));
                                time_today_ll.setVisibility(View.VISIBLE);
                                time_section_ll.setVisibility(View.GONE);
                                time_section_same_day_ll.setVisibility(View.GONE);
                                start_date = "";
                                end_date = "";
                            }
                        }
                        // Moves the tab indicator to the tapped tab by hand, since no ViewPager is
                        // attached to report page changes.
                        time_magic_indicator.onPageSelected(index);
                        time_magic_indicator.onPageScrolled(index, 0, 0);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.blue_main));
                return indicator;
            }
        });
        time_magic_indicator.setNavigator(commonNavigator);
        // Highlights the last tab ("all") at start, matching the empty start_date and end_date set
        // in onCreate.
        time_magic_indicator.onPageSelected(date_titleList.size() - 1);
        time_magic_indicator.onPageScrolled(date_titleList.size() - 1, 0, 0);
    }

    @OnClick({R.id.navigation_back_btn, R.id.all_ll, R.id.time_today_ll, R.id.time_section_ll, R.id.time_section_same_day_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.all_ll:
                // Both drop-downs hang below calendarView_line, and tapping the same header again
                // closes an open popup instead of reopening it.
                if (popupWindow_order.isShowing()) {
                    popupWindow_order.dismiss();
                } else {
                    popupWindow_order.showAsDropDown(calendarView_line);
                }
                break;
            // Any of the three date header layouts opens the same calendar popup, whichever one is
            // currently visible.
            case R.id.time_today_ll:
            case R.id.time_section_ll:
            case R.id.time_section_same_day_ll:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(calendarView_line);
                }
                break;
            default:
                break;
        }
    }


    LinearLayout calendarView_ll;

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Days carrying a scheme are intercepted, which keeps them from being selected; the
        // remaining intercept and out-of-range callbacks do nothing.
        return calendar.hasScheme();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        String monthText = String.valueOf(month);
        String monthYearText = String.valueOf(month) + " " + String.valueOf(year);
        Spannable span = new SpannableString(monthYearText);
        // The span runs from 0 to the length of the month text, so it ends before the space and
        // never covers the year.
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, monthText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        date_text.setText(span);
    }

    @Override
    public void onCalendarRangeSelect(Calendar day, boolean isEnd) {
        int year = day.getYear();
        int month = day.getMonth();
        int date = day.getDay();
        DateTime start = new DateTime(year, month, date, 0, 0, 0);
        DateTime end = new DateTime(year, month, date, 23, 59, 59);
        if (!isEnd) {
            start_date = String.valueOf(start.getMillis());
            end_date = String.valueOf(end.getMillis());
            // A first tap on today shows the same header as the "today" preset and moves the
            // indicator to tab 0; any other day switches to the single-date layout.
            if (date == mCalendarView.getCurDay() && month == mCalendarView.getCurMonth()
                    && year == mCalendarView.getCurYear()) {
                today.setText(R.string.today);
                time_today_ll.setVisibility(View.VISIBLE);
                time_section_ll.setVisibility(View.GONE);
                time_section_same_day_ll.setVisibility(View.GONE);
                time_magic_indicator.onPageSelected(0);
                time_magic_indicator.onPageScrolled(0, 0, 0);

            } else {
                time_today_ll.setVisibility(View.GONE);
                time_section_ll.setVisibility(View.GONE);
                time_section_same_day_ll.setVisibility(View.VISIBLE);
                dateSameToMonth.setText(String.valueOf(date) + "/" + String.valueOf(month));
                dateSameToYear.setText("/" + String.valueOf(year));
            }
            LogUtils.d("start   " + year + "-" + month + "-" + date);

        } else {
            // Keeps start_date from the first tap and extends the range to 23:59:59 local time on
            // the day tapped second.
            end_date = String.valueOf(end.getMillis());
            LogUtils.d("end   " + year + "-" + month + "-" + date);
            time_today_ll.setVisibility(View.GONE);
            time_section_ll.setVisibility(View.VISIBLE);
            time_section_same_day_ll.setVisibility(View.GONE);
            // Rebuilds the start day from the millisecond string stored on the first tap so the
            // from label uses the same day/month and /year format as the presets.
            DateTime rangeStart = new DateTime(Long.parseLong(start_date));
            dateFromeMonth.setText(String.valueOf(rangeStart.getDayOfMonth()) + "/" + String.valueOf(rangeStart.getMonthOfYear()));
            dateFromeYear.setText("/" + String.valueOf(rangeStart.getYear()));
            dateToMonth.setText(String.valueOf(date) + "/" + String.valueOf(month));
            dateToYear.setText("/" + String.valueOf(year));
        }
    }
}
