/*
 * Lets a store set its business weekdays, up to three daily time ranges, a booking window in
 * hours, and view or change its suspension plan. On create, the schedule is fetched into mData and
 * the two adapters. Dialogs then edit it in place, and on save it is checked and sent back in one
 * bean. The suspension section is drawn from the shared StoreInfoModel. A plan that arrives over
 * EventBus is checked, sent to the server, and followed by a store-info reload that redraws the
 * section. initView must run before initData, because the load callback fills the adapters that
 * initView creates.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.store.adapter.BookTimeAdapter;
import com.dravato.takeout.module.store.adapter.WeekAdapter;
import com.dravato.takeout.module.store.bean.BookTimeBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.WeekBean;
import com.dravato.takeout.module.store.view.TimeDialog;
import com.dravato.takeout.module.store.view.TimeRangeDialog;
import com.dravato.takeout.module.store.view.WorkTimeWeekDecorationView;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Holds both the schedule editor and the suspension summary. The two parts share only the loading
 * indicator and the store number taken from the StoreInfoModel singleton.
 */
public class StoreWorkTimeActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.cy_week)
    RecyclerView cy_week;

    @BindView(R.id.cy_time)
    RecyclerView cy_time;

    @BindView(R.id.ll_speed_service)
    View ll_speed_service;
    @BindView(R.id.txt_speed_service)
    TextView txt_speed_service;

    @BindView(R.id.txt_add_time)
    TextView txt_add_time;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.cl_add_period)
    ConstraintLayout clAddPeriod;

    @BindView(R.id.cl_data_new)
    ConstraintLayout clDataNew;

    @BindView(R.id.tv_suspend_business_title)
    AppCompatTextView tvSuspendingTitle;

    @BindView(R.id.tv_suspend_business_title_hint)
    AppCompatTextView tvSuspendingTitleHint;

    @BindView(R.id.tv_suspend_business_start_time_hint)
    AppCompatTextView tvSuspendBusinessStartTimeHint;

    @BindView(R.id.tv_suspend_business_end_time_hint)
    AppCompatTextView tvSuspendBusinessEndTimeHint;

    //预订时长
    @BindView(R.id.cl_book_time)
    View cl_book_time;

    @BindView(R.id.txt_book_time)
    TextView txt_book_time;


    /**
     * Time rows shared with mBookTimeAdapter. Each row is a two-item list [start, end] in "HH:mm"
     * form, and "" marks a value not yet picked. Row edits change these inner lists directly, so
     * the adapter only needs a refresh.
     */
    List<List<String>> mData = new ArrayList<>();

    WeekAdapter mWeekAdapter;
    BookTimeAdapter mBookTimeAdapter;

    /**
     * Schedule as last loaded from the server. It stays null if the load failed or returned no
     * data, and the save handler then builds a new one.
     */
    private BookTimeBean mBookTimeBean;
    /**
     * Taken from the loaded schedule and sent back unchanged on save. Nothing in this screen flips
     * it.
     */
    private Boolean isSpeedService = false;

    /**
     * Status code of the store, captured in refreshBusinessView. When the suspension plan is
     * cleared, it is sent back as the unchanged state, and updateStoreInfo compares against it to
     * detect an opening.
     */
    private String storeState;

    private final String OPERATE_CODE = "M001";
    private final String REST_CODE = "M002";
    /**
     * Booking window in hours. It starts at 3 and is replaced by the server value or by the range
     * dialog. A value of 0 shows the "not supported" text.
     */
    private int mTimeRange = 3;

    //   最大间隔60天
    public final static long mMaxCloseTimeInterval = 60 * 60 * 24 * 1000L * 60;
    /**
     * 暂停营业开始日
     */
    private Date mCloseStartTime;
    /**
     * 暂停营业截止日
     */
    private Date mCloseEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches them, and the bus registration is
        // undone in onDestroy.
        setContentView(R.layout.store_worktime_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        navigation_tv_title.setText(getString(R.string.bussiness_setting));
        // initView runs first because initData's callback writes into the adapters that initView
        // creates. The suspension section is then drawn from whatever store info is already
        // cached.
        initView();
        initData();
        refreshBusinessView(StoreInfoModel.getmInstance());
    }

    void initView() {
        cy_week.setHasFixedSize(true);
        cy_week.setNestedScrollingEnabled(false);
        // Four columns place the seven weekday cells in two rows of four and three.
        cy_week.setLayoutManager(new GridLayoutManager(this, 4));
        cy_week.addItemDecoration(new WorkTimeWeekDecorationView(this));
        List<WeekBean> weekList = new ArrayList<>();
        WeekBean weekBean_mon = new WeekBean();
        weekBean_mon.setName(getResources().getString(R.string.public_mon));
        weekList.add(weekBean_mon);
        WeekBean weekBean_tue = new WeekBean();
        weekBean_tue.setName(getResources().getString(R.string.public_tue));
        weekList.add(weekBean_tue);
        WeekBean weekBean_wed = new WeekBean();
        weekBean_wed.setName(getResources().getString(R.string.public_wed));
        weekList.add(weekBean_wed);
        WeekBean weekBean_thu = new WeekBean();
        weekBean_thu.setName(getResources().getString(R.string.public_thu));
        weekList.add(weekBean_thu);
        WeekBean weekBean_fri = new WeekBean();
        weekBean_fri.setName(getResources().getString(R.string.public_fri));
        weekList.add(weekBean_fri);
        WeekBean weekBean_st = new WeekBean();
        weekBean_st.setName(getResources().getString(R.string.public_sat));
        weekList.add(weekBean_st);
        WeekBean weekBean_sun = new WeekBean();
        weekBean_sun.setName(getResources().getString(R.string.public_sun));
        weekList.add(weekBean_sun);

        mWeekAdapter = new WeekAdapter(weekList);
        cy_week.setAdapter(mWeekAdapter);
        // Shows the default window of 3 hours until the server value arrives.
        setTimeRange(mTimeRange);

        cy_time.setHasFixedSize(true);
        cy_time.setNestedScrollingEnabled(false);
        cy_time.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBookTimeAdapter = new BookTimeAdapter(mData);
        cy_time.setAdapter(mBookTimeAdapter);

        // Each row has tappable start, end and delete cells. The start and end cells open a fresh
        // TimeDialog, and the delete cell drops the row.
        mBookTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            TimeDialog dialog = new TimeDialog();
            // This is the tapped row as [start, end]. Edits below change the row inside mData in
            // place.
            List<String> timeRange = mData.get(position);

            switch (view.getId()) {
                case R.id.txt_start_time:
                    // A blank cell keeps the dialog's own default. A filled "HH:mm" cell is split
                    // and passed in so the picker opens on the current value.
                    if (timeRange.get(0) != null && !timeRange.get(0).equals("")) {
                        String[] data = timeRange.get(0).split(":");
                        dialog.setDefalut(Integer.parseInt(data[0]), Integer.parseInt(data[1]));
                    }
                    dialog.setChooseDialogListener(new ChooseListener() {
                        @Override
                        public void Choose(String bookTime) {
                            // Pads each part to two digits, so a pick returned as "9:5" is stored
                            // as "09:05".
                            String start_hours = bookTime.split(":")[0];
                            if (start_hours.length() == 1) {
                                start_hours = "0" + start_hours;
                            }
                            String start_mins = bookTime.split(":")[1];
                            if (start_mins.length() == 1) {
                                start_mins = "0" + start_mins;
                            }
                            // Removing and then inserting at index 0 keeps the row at exactly two
                            // items, with the start first.
                            timeRange.remove(0);
                            timeRange.add(0, start_hours + ":" + start_mins);
                            mBookTimeAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "TimeDialog");
                    break;
                case R.id.txt_end_time:
                    if (timeRange.get(1) != null && !timeRange.get(1).equals("")) {
                        String[] data = timeRange.get(1).split(":");
                        dialog.setDefalut(Integer.parseInt(data[0]), Integer.parseInt(data[1]));
                    }
                    dialog.setChooseDialogListener(new ChooseListener() {
                        @Override
                        public void Choose(String bookTime) {
                            String end_hours = bookTime.split(":")[0];
                            if (end_hours.length() == 1) {
                                end_hours = "0" + end_hours;
                            }
                            String end_mins = bookTime.split(":")[1];
                            if (end_mins.length() == 1) {
                                end_mins = "0" + end_mins;
                            }
                            // Same replacement as for the start, but at index 1, so the start
                            // value is left alone.
                            timeRange.remove(1);
                            timeRange.add(1, end_hours + ":" + end_mins);
                            mBookTimeAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "TimeDialog");
                    break;
                case R.id.txt_del:
                    // After a deletion at most two rows remain, so the add button can be offered
                    // again.
                    txt_add_time.setVisibility(View.VISIBLE);
                    mData.remove(position);
                    mBookTimeAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Fills the booking-window label by formatting the resource string with the hour count, for
     * example 3. A count of 0 replaces that text with the "not supported" string.
     */
    private void setTimeRange(int timeRange) {
        String bookTime = String.format(getResources().getString(R.string.store_worktime_book_time), timeRange);
        if (timeRange == 0) {
            bookTime = getResources().getString(R.string.time_range_choose_notsupport);
        }
        txt_book_time.setText(bookTime);
    }

    /**
     * Walks every row the adapter holds and stops at the first problem. An empty start or end
     * shows a message and fails. A row whose start equals its end fails with no message. Only
     * identical times are rejected, so a row from 22:00 to 02:00 passes.
     */
    private boolean checkTimeValidata() {
        List<List<String>> data = mBookTimeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            List<String> timeReal = data.get(i);
            if (TextUtils.isEmpty(timeReal.get(0))) {
                String mErrorStr = getResources().getString(R.string.activity_management_store_store_add_empty_start_time);
                ToastUtils.showCenterToast(mErrorStr);
                return false;
            }
            if (TextUtils.isEmpty(timeReal.get(1))) {
                String mErrorStr = getResources().getString(R.string.activity_management_store_store_add_empty_end_time);
                ToastUtils.showCenterToast(mErrorStr);
                return false;
            }
            // Both values are known to be non-empty here, and they are expected in "HH:mm" form as
            // written by the time dialogs.
            int start_hour = Integer.parseInt(timeReal.get(0).split(":")[0]);
            int start_mins = Integer.parseInt(timeReal.get(0).split(":")[1]);

            int end_hour = Integer.parseInt(timeReal.get(1).split(":")[0]);
            int end_mins = Integer.parseInt(timeReal.get(1).split(":")[1]);

            if (start_hour == end_hour && start_mins == end_mins) {
                return false;
            }
        }

        return true;
    }

    /**
     * Fetches the stored schedule and copies it into the weekday selection, the time rows, the
     * booking window and the speed-service label. Any response code other than "00000" leaves the
     * screen with its defaults.
     */
    private void initData() {
        showLoading();
        DataLoader.getInstance().storeTime(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new Observer<BaseResponse<BookTimeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base activity's accept method.
                accept(d);
            }

            @Override
            public void onNext(BaseResponse<BookTimeBean> bookTimeBeanBaseResponse) {
                dissLoading();
                if (!bookTimeBeanBaseResponse.getRspCd().equals("00000")) {
                    return;
                }
                if (bookTimeBeanBaseResponse.getData() != null) {
                    mBookTimeBean = bookTimeBeanBaseResponse.getData();
                    if(mBookTimeBean.getWeekdays()!=null){
                        List<String> week = new ArrayList<>();
                        for (int i = 0; i < mBookTimeBean.getWeekdays().size(); i++) {
                            String day = mBookTimeBean.getWeekdays().get(i);
                            // Converts the server's day names to the adapter's index strings, with
                            // MONDAY as "0" and SUNDAY as "6". Any other name is skipped. The save
                            // handler applies the reverse mapping.
                            switch (day) {
                                case "MONDAY":
                                    week.add("0");
                                    break;
                                case "TUESDAY":
                                    week.add("1");
                                    break;
                                case "WEDNESDAY":
                                    week.add("2");
                                    break;
                                case "THURSDAY":
                                    week.add("3");
                                    break;
                                case "FRIDAY":
                                    week.add("4");
                                    break;
                                case "SATURDAY":
                                    week.add("5");
                                    break;
                                case "SUNDAY":
                                    week.add("6");
                                    break;
                            }
                        }
                        mWeekAdapter.setSelects(week);
                    }
                    // With no stored ranges, one blank row is added so the user has a row to fill
                    // in. When ranges exist, they are appended as they are.
                    if(mBookTimeBean.getTimeRanges()==null || mBookTimeBean.getTimeRanges().isEmpty()){
                        List<String> data = new ArrayList<>();
                        data.add("");
                        data.add("");
                        mData.add(data);
                    }
                    if (mBookTimeBean.getTimeRanges() != null) {
                        mData.addAll(mBookTimeBean.getTimeRanges());
                    }
                    mBookTimeAdapter.notifyDataSetChanged();
                    // Three rows is the limit, matching the check in the add handler, so the add
                    // button is hidden once that many are loaded.
                    if (mData.size() > 2) {
                        txt_add_time.setVisibility(View.INVISIBLE);
                    }
                    // A blank or missing value falls back to 3 hours. Otherwise the text is parsed
                    // as a whole number of hours.
                    if (mBookTimeBean.getReserveTimeRange()!=null && !mBookTimeBean.getReserveTimeRange().equals("")) {
                        mTimeRange = Integer.parseInt(mBookTimeBean.getReserveTimeRange());
                    }else{
                        mTimeRange =3;
                    }
                    setTimeRange(mTimeRange);
                    isSpeedService = mBookTimeBean.getSpeedDelivery();
                    handleSpeedService();
                }

            }

            @Override
            public void onError(Throwable e) {
                // The raw exception text is shown, because no error code is available on this
                // path.
                dissLoading();
                ToastUtils.showCenterToast(StoreWorkTimeActivity.this,e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Chooses one of three suspension layouts. If now is at or past a set start, the section shows
     * "closed" and the days left. If both times are set but the start is ahead, it shows the days
     * until the pause begins. Otherwise it offers to add a plan. A missing status triggers a
     * store-info load, which calls this method again when it succeeds.
     */
    private void refreshBusinessView(StoreInfoModel model) {
        if (model == null) {
            return;
        }
        if (model.getStoreStatus() == null) {
            loadStoreInfo();
            return;
        }
        storeState = model.getStoreStatus().getCode();
        try {
            //startTime和endTime均为0表示未设置暂停计划
            long startTime = model.getCloseStartTime();
            // An unset time still becomes a Date at epoch 0, so after this runs mCloseStartTime
            // and mCloseEndTime are non-null. The zero checks below are what separate unset from
            // set.
            mCloseStartTime = new Date(startTime);
            if (startTime != 0L) {
                String format = "yyyy-MM-dd HH:mm";
                String startTimeString = new DateTime().withMillis(startTime).toString(format);
                tvSuspendBusinessStartTimeHint.setText(startTimeString);
            } else {
                tvSuspendBusinessStartTimeHint.setText(getString(R.string.please_select_start_time));
            }
            long endTime = model.getCloseEndTime();
            mCloseEndTime = new Date(endTime);
            if (endTime != 0L) {
                String format = "yyyy-MM-dd HH:mm";
                String endTimeString = new DateTime().withMillis(endTime).toString(format);
                tvSuspendBusinessEndTimeHint.setText(endTimeString);
            } else {
                tvSuspendBusinessEndTimeHint.setText(getString(R.string.please_select_end_time));
            }

            long curTimeMillis = System.currentTimeMillis();
            if (endTime != 0L && startTime != 0L && curTimeMillis >= startTime) {
                tvSuspendingTitle.setText(getString(R.string.temporarily_closed));
                // Integer division drops partial days. An end 36 hours away shows 1 day, and less
                // than 24 hours shows 0.
                int closeDays = (int) ((endTime - curTimeMillis) / (1000L * 60L * 60L * 24L));
                tvSuspendingTitleHint.setVisibility(View.VISIBLE);
                tvSuspendingTitleHint.setText(String.format(getString(R.string.will_end_in_x_days), String.valueOf(closeDays)));
                clDataNew.setVisibility(View.VISIBLE);
                clAddPeriod.setVisibility(View.GONE);
            } else if (endTime != 0L && startTime != 0L) {
                //营业计划已设置，但未开始暂停营业
                int days = (int) ((startTime - curTimeMillis) / (1000L * 60L * 60L * 24L));
                tvSuspendingTitle.setText(String.format(getString(R.string.busuness_will_suspend_in_x_days), String.valueOf(days)));
                tvSuspendingTitleHint.setVisibility(View.GONE);
                viewLine.setBackgroundColor(getResources().getColor(R.color.blue_main));
                clDataNew.setVisibility(View.VISIBLE);
                clAddPeriod.setVisibility(View.GONE);
            } else {
                tvSuspendingTitle.setText(getString(R.string.suspend_business));
                tvSuspendingTitleHint.setVisibility(View.GONE);
                clDataNew.setVisibility(View.GONE);
                clAddPeriod.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches fresh store info, replaces the shared singleton with it, and redraws the suspension
     * section.
     */
    private void loadStoreInfo() {
        String storeNo = StoreInfoModel.getmInstance().getStoreNo();
        DataLoader.getInstance().storeIdInfo(storeNo).subscribe(new CustomSubscriber<StoreInfoModel>(mDisposables, new CustomSubscriber.Listener<StoreInfoModel>() {
            @Override
            public void onSuccess(BaseResponse<StoreInfoModel> response) {
                // Skips the update when the screen is already closing, so views of a finishing
                // activity are not touched.
                if (isFinishing()) {
                    return;
                }
                StoreInfoModel model = response.getData();
                if (model != null) {
                    StoreInfoModel.setmInstance(model);
                    refreshBusinessView(StoreInfoModel.getmInstance());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showCenterToast(StoreWorkTimeActivity.this, msg);
            }
        }));
    }


    @OnClick({R.id.navigation_back_btn, R.id.save_btn, R.id.txt_add_time, R.id.cl_data_new, R.id.cl_add_period, R.id.cl_book_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.cl_book_time:
                // The dialog opens on the current window, and the listener parses the chosen value
                // as whole hours. A null choice leaves the window unchanged.
                TimeRangeDialog dialog = new TimeRangeDialog();
                dialog.setSelectDefault(mTimeRange);
                dialog.show(getSupportFragmentManager(), "TimeRangeDialog");
                dialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String timeRange) {
                        if (timeRange != null) {
                            mTimeRange = Integer.parseInt(timeRange);
                            setTimeRange(mTimeRange);
                        }
                    }
                });
                break;
            case R.id.save_btn:
                // Builds the weekday names from the adapter's selected indexes, validates the
                // rows, then sends the whole schedule in one request.
                List<String> weekList = new ArrayList<>();

                if (!mWeekAdapter.getSelectList().isEmpty()) {
                    for (int i = 0; i < mWeekAdapter.getSelectList().size(); i++) {
                        switch (mWeekAdapter.getSelectList().get(i)) {
                            case "0":
                                weekList.add("MONDAY");
                                break;
                            case "1":
                                weekList.add("TUESDAY");
                                break;
                            case "2":
                                weekList.add("WEDNESDAY");
                                break;
                            case "3":
                                weekList.add("THURSDAY");
                                break;
                            case "4":
                                weekList.add("FRIDAY");
                                break;
                            case "5":
                                weekList.add("SATURDAY");
                                break;
                            case "6":
                                weekList.add("SUNDAY");
                                break;
                        }
                    }
                    // Sorts by name in alphabetical order, not in week order, so MONDAY, FRIDAY
                    // and SUNDAY are sent as FRIDAY, MONDAY, SUNDAY.
                    Collections.sort(weekList);
                }
                if (!checkCommit(weekList)) {
                    return;
                }
                if (mBookTimeBean == null) {
                    mBookTimeBean = new BookTimeBean();
                }
                mBookTimeBean.setWeekdays(weekList);
                // The adapter's row lists are sent as they are, each as [start, end].
                mBookTimeBean.setTimeRanges(mBookTimeAdapter.getData());
                mBookTimeBean.setReserveTimeRange(mTimeRange + "");
                mBookTimeBean.setSpeedDelivery(isSpeedService);
                updateWorkTime(mBookTimeBean);
                break;
            case R.id.txt_add_time:
                // Caps the list at three rows. The button is hidden once the third row is added.
                if (mBookTimeAdapter.getData().size() > 2) {
                    return;
                }
                List<String> data = new ArrayList<>();
                data.add("");
                data.add("");
                mData.add(data);
                mBookTimeAdapter.notifyDataSetChanged();
                if (mData.size() == 3) {
                    txt_add_time.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.cl_add_period:
                SuspensionPlanActivity.startActivity(this, 0, 0);
                break;
            case R.id.cl_data_new:
                // mCloseStartTime and mCloseEndTime are null only before refreshBusinessView has
                // set them, or after a successful opening has cleared them. In either case the
                // plan screen opens with both times at 0.
                if (mCloseStartTime == null || mCloseEndTime == null) {
                    SuspensionPlanActivity.startActivity(this, 0, 0);
                } else {
                    SuspensionPlanActivity.startActivity(this, mCloseStartTime.getTime(), mCloseEndTime.getTime());
                }
                break;
        }

    }


    /**
     * Shows on or off and colours the label according to the loaded speed-delivery flag.
     */
    private void handleSpeedService() {
        txt_speed_service.setText(getString(this.isSpeedService ? R.string.on : R.string.off));
        txt_speed_service.setTextColor(this.isSpeedService ? getResources().getColor(R.color.blue_main) : getResources().getColor(R.color.blackTextLight));
    }

    /**
     * Fails with a toast when no weekday is selected. Otherwise the result depends on the row
     * checks in checkTimeValidata.
     */
    private boolean checkCommit(List<String> weekList) {
        //工作日不能为空
        if (weekList == null || weekList.size() == 0) {
            // The message joins two resource strings with a space between them.
            String mErrorStr = getString(R.string.store_worktime_book_time_hine)
                    + " " + getString(R.string.store_worktime);
            ToastUtils.showCenterToast(this, mErrorStr);
            return false;
        }
        //工作时段不能为空
        if (!checkTimeValidata()) {
            return false;
        }

        return true;
    }

    /**
     * Stamps the current store number on the bean before sending. A "00000" reply closes the
     * screen. Any other code only hides the loading indicator, so the edits stay on screen.
     */
    private void updateWorkTime(BookTimeBean mbookTimeBean) {
        showLoading();
        mbookTimeBean.setStoreNo(StoreInfoModel.getmInstance().getStoreNo());
        DataLoader.getInstance().storeTimeEdit(mbookTimeBean).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                accept(d);
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                dissLoading();
                if (stringBaseResponse.getRspCd().equals("00000")) {
                    //success
                    onBackPressed();
                }
            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
                ToastUtils.showCenterToast(StoreWorkTimeActivity.this,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Prefers the times received from the plan screen and falls back to the cached store info. It
     * rejects a start already in the past, an end before the start, and a span over 60 days. For
     * example, 61 days is 5,270,400,000 ms, which is more than the limit. The update is sent only
     * when both times are non-zero.
     */
    private void clickCloseStartEndTime() {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        long startTime = mCloseStartTime == null ? storeInfoModel.getCloseStartTime() : mCloseStartTime.getTime();
        long endTime = mCloseEndTime == null ? storeInfoModel.getCloseEndTime() : mCloseEndTime.getTime();
        long curTime = System.currentTimeMillis();
        LogUtils.d("currentTime:" + curTime + " startTime:" + startTime + " endTime:" + endTime);

        // The null guards make the first two checks apply only when the times came from this
        // screen, not from the cached store info.
        if (startTime - curTime < 0 && mCloseStartTime != null) {
            String error = getString(R.string.start_time_cannot_be_earlier_than_current_time);
            ToastUtils.showCenterToast(error);
            return;
        }
        if (endTime - startTime < 0 && mCloseEndTime != null) {
            String error = getString(R.string.end_time_must_be_later_than_start_time);
            ToastUtils.showCenterToast(error);
            return;
        }
        if (endTime - startTime > mMaxCloseTimeInterval) {
            String error = getString(R.string.maximum_time_interval);
            ToastUtils.showCenterToast(error);
            return;
        }
        if (startTime != 0 && endTime != 0) {
            // Keeps the store's current status code and changes only the suspension window.
            updateStoreInfo(storeInfoModel.getStoreStatus().getCode()
                    , startTime, endTime);
        }
    }

    /**
     * Receives the plan chosen in the suspension screen on the main thread, so it can touch views.
     * A zero start or end clears the plan by sending 0 for both times, and a full pair is
     * validated first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("suspension_plan".equals(event.getEventName())) {
            // The params of this event are expected to be a StoreInfoModel.
            StoreInfoModel model = (StoreInfoModel) event.getParams();
            long startTime = model.getCloseStartTime();
            long endTime = model.getCloseEndTime();
            if (startTime == 0L || endTime == 0L) {
                updateStoreInfo(storeState, 0, 0);
            } else {
                mCloseStartTime = new Date(startTime);
                mCloseEndTime = new Date(endTime);
                clickCloseStartEndTime();
            }
        }
    }

    /**
     * Sends the state and suspension window to the server behind a loading dialog. On a "00000"
     * reply it reloads store info, which redraws the suspension section.
     */
    private void updateStoreInfo(String state, long startTime, long endTime) {


        loadingDialog = DialogUtil.createLoadingDialog(this);
        DataLoader.getInstance().updateStoreState(StoreInfoModel.getmInstance().getStoreNo()
                , state, startTime, endTime).subscribe(new CustomSubscriber<String>(mDisposables, new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                DialogUtil.closeDialog(loadingDialog);

                if ("00000".equals(response.getRspCd())) {
                    // A switch into the open state from a different state counts as an opening. It
                    // shows a toast and drops the cached times, so the next plan edit starts from
                    // zero.
                    if (OPERATE_CODE.equals(state) && !state.equals(storeState)) {
                        String success = getString(R.string.open_successfully);
                        ToastUtils.showCenterToast(StoreWorkTimeActivity.this, success);
                        mCloseStartTime = null;
                        mCloseEndTime = null;
                    }
                    loadStoreInfo();
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtil.closeDialog(loadingDialog);
                ToastUtils.showCenterToast(StoreWorkTimeActivity.this, msg);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        // Cancelling the dialog keeps it from outliving the window.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
