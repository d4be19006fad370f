/*
 * Lets the user set a store's closing window as start and end timestamps, picked with date/time
 * dialogs or built by typing a count of days, weeks or months. Both values live in closeStartTime
 * and closeEndTime; the refresh methods display them and fill defaults whenever either is 0. Done
 * validates the window, then either posts a StoreInfoModel under the "suspension_plan" tag and
 * finishes, or, when opened with the message flag, sends it to the server, reloads store info and
 * finishes. The reset/delete button clears the fields for a new plan, or confirms and posts a
 * model with both times 0.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.databinding.ActivitySuspensionPlanBinding;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.BottomDateTimeDialog;
import com.dravato.takeout.module.store.view.SuspendOptionsPopup;
import com.chaos.net_utils.net.BaseResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Handles every click itself through onClick, which switches on the view id.
 */
public class SuspensionPlanActivity extends BaseActivity implements View.OnClickListener {


    /**
     * When true, Done saves the plan through the server calls here instead of posting an event to
     * the caller.
     */
    private boolean isFromMessage;

    /**
     * Opens the screen on an existing window in epoch milliseconds; if either value is 0, the
     * screen starts in reset mode instead of delete mode.
     */
    public static void startActivity(Activity context, long startTime, long endTime) {
        Intent intent = new Intent();
        intent.setClass(context, SuspensionPlanActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    /**
     * Opens with both times 0, so defaults are filled in, and stores the flag under the key
     * "formMessage", which onCreate reads with the same spelling.
     */
    public static void startActivity(Activity context, boolean isFromMessage) {
        Intent intent = new Intent();
        intent.setClass(context, SuspensionPlanActivity.class);
        intent.putExtra("startTime", 0);
        intent.putExtra("endTime", 0);
        intent.putExtra("formMessage", isFromMessage);
        context.startActivity(intent);
    }

    /**
     * Confirmation dialog kept so onDestroy can cancel it if it is still showing.
     */
    private Dialog dialog;
    private BottomDateTimeDialog bottomDateTimeDialog;
    /**
     * Epoch milliseconds; 0 means unset, and the refresh methods replace 0 with a default before
     * displaying it.
     */
    private long closeStartTime;
    private long closeEndTime;
    private long orignalCloseEndTime;

    private ActivitySuspensionPlanBinding mBinding;
    //1day
    private final long oneDay = 86400000L;
    //5min
    private final long fiveMin = 5 * 60 * 1000;
    /**
     * True makes the bottom button clear the fields; false makes it ask to delete the existing
     * plan.
     */
    private boolean resetOrDelete;
    private ImageView navigationBackBtn;
    private TextView navigationLeftTxt;
    private TextView navigationRightTxt;
    private TextView navigationTvTitle;
    private SuspendOptionsPopup optionsPopup;
    /**
     * Unit for the typed number, set from the popup position: 0 days, 1 weeks, 2 months.
     */
    private int futureOptions = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_suspension_plan);

        closeStartTime = getIntent().getLongExtra("startTime", 0);
        closeEndTime = getIntent().getLongExtra("endTime", 0);


        isFromMessage = getIntent().getBooleanExtra("formMessage", false);

        navigationTvTitle = mBinding.layoutBar.findViewById(R.id.navigation_tv_title);
        navigationRightTxt = mBinding.layoutBar.findViewById(R.id.navigation_right_txt);
        navigationLeftTxt = mBinding.layoutBar.findViewById(R.id.navigation_left_txt);
        navigationBackBtn = mBinding.layoutBar.findViewById(R.id.navigation_back_btn);


        navigationTvTitle.setText(getString(R.string.suspension_plan));
        navigationBackBtn.setVisibility(View.GONE);
        navigationLeftTxt.setVisibility(View.VISIBLE);
        navigationLeftTxt.setText(getString(R.string.dialog_cancel));
        navigationRightTxt.setText(getString(R.string.done));
        navigationLeftTxt.setOnClickListener(this);
        navigationRightTxt.setOnClickListener(this);
        mBinding.btnResetDelete.setOnClickListener(this);
        mBinding.tvDayWeekMonth.setOnClickListener(this);
        mBinding.btnStartDate.setOnClickListener(this);
        mBinding.btnStartDateTime.setOnClickListener(this);
        mBinding.btnEndDate.setOnClickListener(this);
        mBinding.btnEndDateTime.setOnClickListener(this);

        initSuspendOptionsPopup();

        // A missing start or end means there is no saved plan to delete, so the button offers
        // reset.
        if (closeStartTime == 0 || closeEndTime == 0) {
            resetOrDelete = true;
            mBinding.btnResetDelete.setText(getString(R.string.reset));
        } else {
            resetOrDelete = false;
            mBinding.btnResetDelete.setText(getString(R.string.delete));
        }
        // With no times passed in, this sets start to now plus five minutes and end to today at
        // 23:59:59.
        refreshStartEndView();

        // Rebuilds the whole window from the typed number on each edit, always starting tomorrow
        // at midnight.
        mBinding.inputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtils.d("s:" + s + " start:" + start + " before:" + before + " count:" + count);

                if (TextUtils.isEmpty(s)) {
                    return;
                }

                String nonZeroNumber = "";
                // A lone "0" becomes empty and is ignored, while longer text such as "05" is kept
                // and parses as 5.
                if (s.toString().length() == 1) {
                    nonZeroNumber = s.toString().replace("0", "");
                } else {
                    nonZeroNumber = s.toString();
                }

                LogUtils.d("nonZeroNumber:" + nonZeroNumber);

                if (TextUtils.isEmpty(nonZeroNumber)) {
                    return;
                }

                try {
                    int value = Integer.parseInt(nonZeroNumber);
                    // Days are capped at 60 and weeks at 60 days, so 8 weeks (56 days) passes and
                    // 9 weeks (63 days) shows the limit toast.
                    if (futureOptions == 0) {
                        if (value > 60) {
                            ToastUtils.showCenterToast(getString(R.string.maximum_time_interval));
                            return;
                        }
                    } else if (futureOptions == 1) {
                        if (value * 7 > 60) {
                            ToastUtils.showCenterToast(getString(R.string.maximum_time_interval));
                            return;
                        }

                    }
                    Calendar instance = Calendar.getInstance();


                    // Months are checked by the real day count, because month lengths vary: 2
                    // months from the first of January is 59 days in a non-leap year and passes,
                    // while 2 months from the first of July is 62 days and is rejected.
                    if (futureOptions == 2) {
                        closeStartTime = getEarliestCurrentDay(System.currentTimeMillis()).getTime() + oneDay;
                        Date startDate = new Date(closeStartTime);

                        instance.setTime(startDate);
                        instance.add(Calendar.MONTH, Integer.parseInt(nonZeroNumber));

                        // Dividing by oneDay truncates, so any partial day left over is not
                        // counted.
                        long interval = (instance.getTime().getTime() - startDate.getTime()) / oneDay;
                        if (interval > 60) {
                            //month超过两个月也不能超过60天
                            ToastUtils.showCenterToast(getString(R.string.maximum_time_interval));
                            return;
                        }

                    }


                    // Start is midnight at the beginning of tomorrow, found by truncating the
                    // current time to 00:00:00 and adding one day.
                    closeStartTime = getEarliestCurrentDay(System.currentTimeMillis()).getTime() + oneDay;
                    if (futureOptions == 0) {
                        // The int parsed from the text is widened to long by the multiplication,
                        // so 3 gives an end of midnight three days after the start.
                        closeEndTime = closeStartTime + Integer.parseInt(nonZeroNumber) * oneDay;
                    }

                    if (futureOptions == 1) {
                        closeEndTime = closeStartTime + Integer.parseInt(nonZeroNumber) * oneDay * 7;
                    }
                    if (futureOptions == 2) {
                        // Reuses the Calendar that the month check above already advanced by n
                        // months, so that check must run before this line; the result is truncated
                        // to midnight of that day.
                        closeEndTime = getEarliestCurrentDay(instance.getTime().getTime()).getTime();
                    }

                    refreshStartEndView();

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_left_txt:
                SuspensionPlanActivity.this.finish();
                break;
            case R.id.navigation_right_txt:

                // Runs the same rules for both save paths, so neither path gets an invalid window.
                if (!checkValidate()) {
                    return;
                }

                StoreInfoModel storeInfoModel = new StoreInfoModel();
                storeInfoModel.setCloseStartTime(closeStartTime);
                storeInfoModel.setCloseEndTime(closeEndTime);

                // The activity stays open here; loadStoreInfo finishes it once the server call
                // chain completes.
                if (isFromMessage) {
                    setupSuspensionPlan(storeInfoModel);
                    return;
                }

                // Hands the chosen window back to whatever subscribes to this tag, then closes
                // without any server call.
                MessageEvent.post("suspension_plan", storeInfoModel);
                SuspensionPlanActivity.this.finish();
                break;
            case R.id.btn_start_date:
                showBottomDateTimeDialog("start_date");
                break;

            case R.id.btn_start_date_time:
                showBottomDateTimeDialog("start_time");
                break;

            case R.id.btn_end_date:
                showBottomDateTimeDialog("end_date");
                break;
            case R.id.btn_end_date_time:
                showBottomDateTimeDialog("end_time");
                break;
            case R.id.btn_reset_delete:

                // Zeroing both times makes refreshStartEndView fill in the defaults again.
                if (resetOrDelete) {
                    closeStartTime = 0;
                    closeEndTime = 0;
                    clearInput();
                    refreshStartEndView();
                    return;
                }

                // Only the confirm button acts; it posts a model with both times 0 under the same
                // tag and closes the screen.
                dialog = DialogUtil.showDialog(this, "提示", "是否删除", getString(R.string.dialog_cancel), getString(R.string.dialog_confirm),
                        new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                StoreInfoModel deleteStoreInfoModel = new StoreInfoModel();
                                deleteStoreInfoModel.setCloseStartTime(0);
                                deleteStoreInfoModel.setCloseEndTime(0);

                                MessageEvent.post("suspension_plan", deleteStoreInfoModel);
                                SuspensionPlanActivity.this.finish();

                            }
                        });
                break;
            case R.id.tv_day_week_month:
                // The popup is built in onCreate before any click can arrive, so the null check
                // only guards against ordering changes.
                if (optionsPopup != null) {
                    optionsPopup.show(mBinding.tvDayWeekMonth);
                }
                break;
        }
    }


    /**
     * Shared by the picker callback and the day-boundary helpers; it parses in the device's
     * default time zone.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private void showBottomDateTimeDialog(String dialogTag) {
        // Any tag other than the two end tags edits the start time.
        boolean startFlag = ("end_date".equals(dialogTag) || "end_time".equals(dialogTag)) ? false : true;

        if (startFlag) {
            // The dialog opens on the side's current value, which the refresh methods have already
            // made nonzero.
            bottomDateTimeDialog = new BottomDateTimeDialog(closeStartTime);
        } else {
            bottomDateTimeDialog = new BottomDateTimeDialog(closeEndTime);
        }

        bottomDateTimeDialog.show(getSupportFragmentManager(), dialogTag);

        bottomDateTimeDialog.setChooseDialogListener(new ChooseListener() {
            @Override
            public void Choose(String data) {
                try {

                    // Clearing the typed number keeps the text field from showing a count that no
                    // longer matches the picked times.
                    clearInput();

                    // The picker's string must match yyyy-MM-dd HH:mm:ss, or a ParseException is
                    // caught and logged with no change.
                    Date date = mDateFormat.parse(data);
                    if (date == null) {
                        return;
                    }
                    // Only the edited side is refreshed, so the other time keeps its value even if
                    // the pair is now out of order; checkValidate catches that on Done.
                    if (startFlag) {
                        closeStartTime = date.getTime();
                        refreshStartView();
                    } else {
                        closeEndTime = date.getTime();
                        refreshEndView();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Catches the ParseException that refreshEndView can raise while building its default.
     */
    private void refreshStartEndView() {
        try {
            refreshStartView();
            refreshEndView();
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    private void refreshStartView() {
        if (closeStartTime == 0) {
            // Five minutes ahead lets the default start pass the not-before-now check when Done is
            // pressed soon after.
            closeStartTime = System.currentTimeMillis() + fiveMin;
        }


        DateTime dateTime = new DateTime().withMillis(closeStartTime);
        String date = dateTime.toString("yyyy-MM-dd");
        String time = dateTime.toString("HH:mm");

        mBinding.btnStartDate.setText(date);
        mBinding.btnStartDateTime.setText(time);
    }

    private void refreshEndView() throws ParseException {
        if (closeEndTime == 0) {
            // The default end is the last second of the current day, 23:59:59.
            Date date = getLatestCurrentDay(System.currentTimeMillis());
            closeEndTime = date.getTime();
        }


        DateTime dateTime = new DateTime().withMillis(closeEndTime);
        String date = dateTime.toString("yyyy-MM-dd");
        String time = dateTime.toString("HH:mm");

        mBinding.btnEndDate.setText(date);
        mBinding.btnEndDateTime.setText(time);
    }


    /**
     * 最早当天，获取指定时间戳最久远的时间，0时0分0秒
     */
    private Date getEarliestCurrentDay(long time) throws ParseException {
        // Takes the calendar date in the default zone through Joda-Time, rebuilds it as text with
        // 00:00:00 and parses it back, which drops the time of day.
        String[] split = new DateTime().withMillis(time).toString("yyyy-MM-dd").split("-");

        String date = String.format("%s-%s-%s %s:%s:00", split[0], split[1], split[2], "00", "00");

        return mDateFormat.parse(date);
    }

    /**
     * 最近当天，获取指定时间戳最近的时间，23时59分59秒
     */
    private Date getLatestCurrentDay(long time) throws ParseException {
        //返回年月日
        String[] split = new DateTime().withMillis(time).toString("yyyy-MM-dd").split("-");

        // Same approach as getEarliestCurrentDay, but with 23:59:59, so the result is one second
        // before the next midnight.
        String date = String.format("%s-%s-%s %s:%s:59", split[0], split[1], split[2], "23", "59");
        return mDateFormat.parse(date);
    }


    private void initSuspendOptionsPopup() {

        // Each selection stores the popup position as the unit and relabels the unit text.
        optionsPopup = new SuspendOptionsPopup(this, (adapter, view, position) -> {
            futureOptions = position;
            switch (position) {
                case 0:
                    // Clearing here means a number typed for one unit is never reread under
                    // another; the empty text makes the watcher return at once.
                    clearInput();
                    mBinding.tvDayWeekMonth.setText(getString(R.string.suspension_day));
                    break;
                case 1:
                    clearInput();
                    mBinding.tvDayWeekMonth.setText(getString(R.string.suspension_week));
                    break;
                case 2:
                    clearInput();
                    mBinding.tvDayWeekMonth.setText(getString(R.string.suspension_month));
                    break;
            }
        });
    }

    //开始时间大于当前时间，结束时间大于开始时间
    //关店有效期时长不能超过60天
    private boolean checkValidate() {

        // Rules: start must not be before now, end must not be before start (equal is allowed),
        // and the span may be at most 60 days, which is 5,184,000,000 ms.
        long now = System.currentTimeMillis();

        if (closeStartTime - now < 0) {
            ToastUtils.showCenterToast(getString(R.string.start_time_cannot_be_earlier_than_current_time));
            return false;
        }


        if (closeEndTime - closeStartTime < 0) {
            ToastUtils.showCenterToast(getString(R.string.end_time_must_be_later_than_start_time));
            return false;
        }

        if (closeEndTime - closeStartTime > 60L * 24 * 60 * 60 * 1000) {
            ToastUtils.showCenterToast(getString(R.string.maximum_time_interval));
            return false;
        }
        return true;
    }

    /**
     * Set by setupSuspensionPlan; while null, clickCloseStartEndTime falls back to the times
     * stored in the shared StoreInfoModel.
     */
    private Date mCloseStartTime;
    private Date mCloseEndTime;

    /**
     * Nonzero times go through clickCloseStartEndTime's checks; otherwise the store's current
     * status code is sent with zero times. Nothing happens when no shared model exists.
     */
    private void setupSuspensionPlan(StoreInfoModel model) {

        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();

        if (storeInfoModel == null) {
            return;
        }
        long closeStartTime = model.getCloseStartTime();
        long closeEndTime = model.getCloseEndTime();
        String storeStatusCode = storeInfoModel.getStoreStatus().getCode();
        if (closeStartTime != 0 && closeEndTime != 0) {
            mCloseStartTime = new Date(closeStartTime);
            mCloseEndTime = new Date(closeEndTime);

            clickCloseStartEndTime();
        } else {


            updateStoreInfo(storeStatusCode, 0, 0);

        }
    }

    /**
     * 更新商铺信息
     */
    private void updateStoreInfo(String storeStatusCode, long closeStartTime, long closeEndTime) {
        // On success a toast and the reload follow only when rspCd equals "00000"; any other code
        // only dismisses the loading view and leaves the screen open, while onError shows the
        // message.
        showLoading();
        //店铺营业状态
        DataLoader.getInstance()
                .updateStoreState(StoreInfoModel.getmInstance().getStoreNo(), storeStatusCode, closeStartTime, closeEndTime)
                .subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dissLoading();
                        if ("00000".equals(response.getRspCd())) {

                            ToastUtils.showCenterToast(getString(R.string.success));
                            loadStoreInfo();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        dissLoading();
                        ToastUtils.showCenterToast(SuspensionPlanActivity.this, errorMessage);
                    }
                }));
    }


    /**
     * Repeats checkValidate's rules on the chosen times, but applies the start and order checks
     * only when the matching field was set; the 60-day cap always applies.
     */
    private void clickCloseStartEndTime() {

        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();

        long startTime = mCloseStartTime == null ? storeInfoModel.getCloseStartTime() : mCloseStartTime.getTime();
        long endTime = mCloseEndTime == null ? storeInfoModel.getCloseEndTime() : mCloseEndTime.getTime();

        long currentTime = System.currentTimeMillis();

        LogUtils.d("currentTime:" + currentTime + " startTime:" + startTime + " endTime:" + endTime);

        if (startTime - currentTime < 0 && null != mCloseStartTime) {
            ToastUtils.showCenterToast(getString(R.string.start_time_cannot_be_earlier_than_current_time));
            return;
        }


        if (endTime - startTime < 0 && null != mCloseEndTime) {
            ToastUtils.showCenterToast(getString(R.string.end_time_must_be_later_than_start_time));
            return;

        }

        if (endTime - startTime > 60L * 24 * 60 * 60 * 1000) {
            ToastUtils.showCenterToast(getString(R.string.maximum_time_interval));
            return;
        }

        // The store is updated only when both times are nonzero, keeping its current status code.
        if (startTime != 0 && endTime != 0) {

            String storeStatusCode = storeInfoModel.getStoreStatus().getCode();
            updateStoreInfo(storeStatusCode, startTime, endTime);
        }

    }

    /**
     * Reloads the store after a successful update and replaces the shared model with the new data
     * when it is present.
     */
    private void loadStoreInfo() {
        //load store info
        String nowStoreNo = StoreInfoModel.getmInstance().getStoreNo();
        DataLoader.getInstance().storeIdInfo(nowStoreNo)
                .subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<StoreInfoModel>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreInfoModel> response) {

                        StoreInfoModel data = response.getData();
                        if (data != null) {
                            StoreInfoModel.setmInstance(data);
                        }

                        // The activity closes whether the reload succeeds or fails, so the save is
                        // not repeated from this screen.
                        SuspensionPlanActivity.this.finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        SuspensionPlanActivity.this.finish();

                    }

                }));
    }


    private void clearInput() {
        // setText triggers onTextChanged, which returns early on empty text, so the current times
        // are kept.
        mBinding.inputNumber.setText("");
        mBinding.inputNumber.clearFocus();
    }


    @Override
    protected void onDestroy() {
        // The dialogs are closed here so they do not outlive the activity's window. This must come
        // before super.onDestroy, which detaches the date picker, and the state may already be
        // saved.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }

        if (bottomDateTimeDialog != null) {
            bottomDateTimeDialog.dismissAllowingStateLoss();
            bottomDateTimeDialog = null;
        }
        super.onDestroy();
    }
}
