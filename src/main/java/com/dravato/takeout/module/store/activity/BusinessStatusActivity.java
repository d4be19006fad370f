/*
 * Shows a store's open or resting status and its planned suspension period, and lets the user
 * change them. onCreate binds the views and calls refreshBusinessView with the shared
 * StoreInfoModel instance. If that model has no status yet, loadStoreInfo fetches it and refreshes
 * again. Taps on the open and rest panels go through clickOpen or clickRest. Suspension plan edits
 * arrive through onEvent. Each of these paths ends in updateStoreInfo, which sends the change and
 * then reloads store info, so the screen is redrawn from the server's answer rather than from
 * local state.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * description : 营业状态
 */
public class BusinessStatusActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call and again
     * after the binding is unbound.
     */
    @BindView(R.id.navigation_tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_operate)
    AppCompatButton btnOperate;
    @BindView(R.id.btn_rest)
    AppCompatButton btnRest;
    @BindView(R.id.tv_operate_hint)
    AppCompatTextView tvOperateHint;
    @BindView(R.id.tv_rest_hint)
    AppCompatTextView tvRestHint;
    @BindView(R.id.tv_suspend_business_title)
    AppCompatTextView tvSuspendingTitle;
    @BindView(R.id.tv_suspend_business_title_hint)
    AppCompatTextView tvSuspendingTitleHint;
    @BindView(R.id.tv_suspend_business_start_time_hint)
    AppCompatTextView tvSuspendBusinessStartTimeHint;
    @BindView(R.id.tv_suspend_business_end_time_hint)
    AppCompatTextView tvSuspendBusinessEndTimeHint;

    @BindView(R.id.cl_operate_open)
    ConstraintLayout clOperateOpen;
    @BindView(R.id.cl_operate_rest)
    ConstraintLayout clOperateRest;
    @BindView(R.id.cl_data_new)
    ConstraintLayout clDataNew;
    @BindView(R.id.cl_add_period)
    ConstraintLayout clAddPeriod;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Status codes sent to and read from the server: M001 is open, M002 is resting.
     */
    private final String OPERATE_CODE = "M001";
    private final String REST_CODE = "M002";
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * A new loading dialog is created on each updateStoreInfo call and closed in both of its
     * callbacks; onDestroy cancels the last one if it is still referenced.
     */
    Dialog loadingDialog;
    /**
     * Holds the status code from the last refreshBusinessView. updateStoreInfo compares against it
     * to tell whether an open request really changed the state, and onEvent resends it when a
     * suspension plan is cleared.
     */
    private String storeState;
    /**
     * Holds the suspension period shown or picked. refreshBusinessView sets both even when the
     * stored value is 0, as new Date(0), so they are null only after a successful open request
     * clears them.
     */
    private Date mCloseStartTime, mCloseEndTime;
    /**
     * Sets the longest allowed suspension. 2592000000 ms is 30 days, so the limit is 60 days;
     * clickCloseStartEndTime checks against it.
     */
    public static final long mMaxCloseTimeInterval = 2592000000L * 2;

    /**
     * Starts this screen from any activity with no extras; all of its data comes from the
     * StoreInfoModel singleton.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BusinessStatusActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_status);
        // Binding must happen before any bound field is touched, including by the
        // refreshBusinessView call below.
        ButterKnife.bind(this);
        // Registration lets onEvent receive suspension plan changes; onDestroy unregisters, so
        // events stop once the screen is gone.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.business_state));
        refreshBusinessView(StoreInfoModel.getmInstance());
    }

    /**
     * Redraws both status panels and the suspension section from model. A null model leaves the
     * screen unchanged. A missing status triggers a fetch whose success calls back into this
     * method.
     */
    private void refreshBusinessView(StoreInfoModel model) {
        if (model == null) return;
        if (model.getStoreStatus() == null) {
            loadStoreInfo();
            return;
        }
        String status = model.getStoreStatus().getCode();
        storeState = status;
        // The active state's panel is made unclickable, so tapping the state the store is already
        // in does nothing. The other panel stays tappable.
        if (OPERATE_CODE.equals(status)) {
            btnOperate.setSelected(true);
            btnRest.setSelected(false);
            clOperateOpen.setClickable(false);
            clOperateRest.setClickable(true);
            // A value of 0 means no scheduled change, and the hint keeps whatever text it had.
            if (model.getNextStatusChangeTime() != 0) {
                DateTime dateTime = new DateTime().withMillis(model.getNextStatusChangeTime());
                String hint = String.format(getString(R.string.will_automatically_rest), dateTime.toString("MM/dd/yyyy HH:mm"));
                tvOperateHint.setText(hint);
            }
            tvRestHint.setText(getString(R.string.rest_according_business));
        } else if (REST_CODE.equals(status)) {
            btnOperate.setSelected(false);
            btnRest.setSelected(true);
            clOperateOpen.setClickable(true);
            clOperateRest.setClickable(false);
            if (model.getNextStatusChangeTime() != 0) {
                DateTime dateTime = new DateTime().withMillis(model.getNextStatusChangeTime());
                String hint = String.format(getString(R.string.will_automatically_open), dateTime.toString("MM/dd/yyyy HH:mm"));
                tvRestHint.setText(hint);
            }
            tvOperateHint.setText(getString(R.string.open_according_business));

        }
        try {
            long start = model.getCloseStartTime();
            mCloseStartTime = new Date(start);
            // A time of 0 means no period has been set, so a prompt replaces the date.
            if (start != 0) {

                DateTime startDateTime = new DateTime().withMillis(start);
                String startTime = startDateTime.toString("yyyy-MM-dd HH:mm");
                tvSuspendBusinessStartTimeHint.setText(startTime);

            } else {
                tvSuspendBusinessStartTimeHint.setText(getString(R.string.please_select_start_time));
            }

            long end = model.getCloseEndTime();
            mCloseEndTime = new Date(end);
            if (end != 0) {
                DateTime endDateTime = new DateTime().withMillis(end);
                String endTime = endDateTime.toString("yyyy-MM-dd HH:mm");
                tvSuspendBusinessEndTimeHint.setText(endTime);
            } else {
                tvSuspendBusinessEndTimeHint.setText(getString(R.string.please_select_end_time));
            }
            //CloseTime是否在系统在选择时间内
            long currentTime = System.currentTimeMillis();
            // Three layouts follow. A period that has already started shows days left until the
            // end. A future period shows days until the start. With either time missing, only the
            // add-period panel is shown.
            if (end != 0 && start != 0 && currentTime >= start) {
                tvSuspendingTitle.setText(getString(R.string.temporarily_closed));
                // Integer division truncates. For example, an end 36 hours from now gives
                // 129600000 / 86400000 = 1 day.
                int days = (int) ((end - currentTime) / (24L * 60 * 60 * 1000));
                tvSuspendingTitleHint.setVisibility(View.VISIBLE);
                tvSuspendingTitleHint.setText(String.format(getString(R.string.will_end_in_x_days),String.valueOf(days)));
                viewLine.setBackgroundColor(getResources().getColor(R.color.color_FFFF7373));
                clDataNew.setVisibility(View.VISIBLE);
                clAddPeriod.setVisibility(View.GONE);
            } else if (end != 0 && start != 0) {
                // For example, a start 50 hours from now gives 180000000 / 86400000 = 2 days.
                int days = (int) ((start - currentTime) / (24 * 60 * 60 * 1000L));
                tvSuspendingTitle.setText(String.format(getString(R.string.busuness_will_suspend_in_x_days),String.valueOf(days)));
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
     * Fetches store info by the singleton's store number. On success it replaces the singleton and
     * redraws. On failure it only shows the error message.
     */
    private void loadStoreInfo() {

        String storeNo = StoreInfoModel.getmInstance().getStoreNo();
        DataLoader.getInstance()
                .storeIdInfo(storeNo)
                .subscribe(new CustomSubscriber<StoreInfoModel>(new CustomSubscriber.Listener<StoreInfoModel>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreInfoModel> data) {
                        // Skips the redraw when the activity is finishing, because the response
                        // can arrive after the user has left.
                        if (isFinishing()) return;
                        StoreInfoModel storeInfoModel = data.getData();
                        if (storeInfoModel != null) {
                            StoreInfoModel.setmInstance(storeInfoModel);
                            refreshBusinessView(StoreInfoModel.getmInstance());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showCenterToast(BusinessStatusActivity.this, errMsg);
                    }
                }));
    }

    /**
     * Sends state together with a suspension period, where start and end of 0 send no period. On
     * success it reloads store info, so the redraw reflects what the server stored.
     */
    private void updateStoreInfo(String state, long start, long end) {
        loadingDialog = DialogUtil.createLoadingDialog(BusinessStatusActivity.this);
        DataLoader.getInstance().updateStoreState(StoreInfoModel.getmInstance().getStoreNo(), state, start, end)
                .subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        DialogUtil.closeDialog(loadingDialog);
                        // Only the response code "00000" leads to the toast and reload; any other
                        // code just closes the dialog.
                        if ("00000".equals(data.getRspCd())) {
                            if (OPERATE_CODE.equals(state)) {    //开启营业，提示营业状态
                                // The success toast shows only when the store was not already
                                // open. The period fields are also cleared then, since opening
                                // ends the suspension.
                                if (!state.equals(storeState)) {
                                    ToastUtils.showCenterToast(BusinessStatusActivity.this, getString(R.string.open_successfully));
                                    mCloseStartTime = null;
                                    mCloseEndTime = null;
                                }
                            }
                            loadStoreInfo();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        DialogUtil.closeDialog(loadingDialog);
                        ToastUtils.showCenterToast(BusinessStatusActivity.this, errMsg);
                    }
                }));

    }


    @OnClick({R.id.navigation_back_btn, R.id.cl_operate_open, R.id.cl_operate_rest,
            R.id.cl_data_new, R.id.cl_add_period})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.cl_operate_open:
                LogUtils.d("open");
                clickOpen();
                break;
            case R.id.cl_operate_rest:
                LogUtils.d("rest");
                clickRest();
                break;
            case R.id.cl_data_new:
                // After any refresh both dates are non-null, so the plan screen gets the shown
                // period, or 0s if none is stored.
                if (mCloseStartTime != null && mCloseEndTime != null) {
                    SuspensionPlanActivity.startActivity(BusinessStatusActivity.this, mCloseStartTime.getTime(), mCloseEndTime.getTime());
                } else {
                    SuspensionPlanActivity.startActivity(BusinessStatusActivity.this, 0, 0);
                }
                break;
            case R.id.cl_add_period:
                SuspensionPlanActivity.startActivity(BusinessStatusActivity.this, 0, 0);
                break;
        }
    }

    /**
     * Requests open status. If a suspension period has already started, a confirmation is shown
     * first, and confirming sends 0s, which drops the period. Otherwise the stored period is
     * resent unchanged.
     */
    private void clickOpen() {
        StoreInfoModel model = StoreInfoModel.getmInstance();
        long start = 0, end = 0;
        boolean isRest = false;
        if (model != null) {
            long currentTime = System.currentTimeMillis();
            start = model.getCloseStartTime();
            end = model.getCloseEndTime();
            // For example, start an hour ago and end tomorrow makes isRest true. A start still in
            // the future keeps isRest false, so the planned period is preserved.
            if (start != 0 && end != 0 && currentTime > start) {
                isRest = true;
            }
        }
        if (isRest) {
            DialogUtil.showDialog(this, getString(R.string.hint),
                    getString(R.string.toggle_operate_tip), getString(R.string.public_cancel),
                    getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                        @Override
                        public void onRight() {
                            updateStoreInfo(OPERATE_CODE, 0, 0);

                        }
                    });
        } else {
            updateStoreInfo(OPERATE_CODE, start, end);
        }

    }

    /**
     * Rest always asks for confirmation and keeps the stored suspension period.
     */
    private void clickRest() {
        StoreInfoModel model = StoreInfoModel.getmInstance();
        long start = 0, end = 0;
        if (model != null) {
            start = model.getCloseStartTime();
            end = model.getCloseEndTime();
        }
        // The anonymous callback can only capture effectively final locals, which is why start and
        // end are copied here.
        long finalStart = start;
        long finalEnd = end;
        DialogUtil.showDialog(this, getString(R.string.hint),
                getString(R.string.confirm_turn_resting), getString(R.string.public_cancel),
                getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        updateStoreInfo(REST_CODE, finalStart, finalEnd);
                    }
                });
    }

    /**
     * Validates the picked period, then sends it with the store's current status. Checks run in
     * order, and the first failure shows a toast and returns.
     */
    private void clickCloseStartEndTime() {

        StoreInfoModel model = StoreInfoModel.getmInstance();
        long startTime = mCloseStartTime == null ? model.getCloseStartTime() : mCloseStartTime.getTime();
        long endTime = mCloseEndTime == null ? model.getCloseEndTime() : mCloseEndTime.getTime();
        long currentTime = System.currentTimeMillis();
        LogUtils.d("currentTime:" + currentTime + " startTime:" + startTime + " endTime:" + endTime);
        // The null check limits this rule to a picked start; a start from the model is not checked
        // against now.
        if (startTime - currentTime < 0 && mCloseStartTime != null) {
            ToastUtils.showCenterToast(getString(R.string.start_time_cannot_be_earlier_than_current_time));
            return;
        }
        if (endTime - startTime < 0 && mCloseEndTime != null) {
            ToastUtils.showCenterToast(getString(R.string.end_time_must_be_later_than_start_time));
            return;
        }
        // For example, a start at day 0 and an end at day 61 exceeds the 60-day limit and is
        // rejected.
        if (endTime - startTime > mMaxCloseTimeInterval) {
            ToastUtils.showCenterToast(getString(R.string.maximum_time_interval));
            return;
        }
        if (startTime != 0 && endTime != 0) {
            updateStoreInfo(model.getStoreStatus().getCode(), startTime, endTime);
        }
    }

    //减去七个小时后再格式化
    private String formatTime(Date dateOrignl) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateOrignl);
        calendar.add(Calendar.HOUR_OF_DAY, -7);
        String format = simpleDateFormat.format(calendar.getTime());
        LogUtils.d("formatTime：" + format);
        return format;
    }

    //监听暂停业务是否有修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("suspension_plan".equals(event.getEventName())) {
            StoreInfoModel params = (StoreInfoModel) event.getParams();
            long start = params.getCloseStartTime();
            long end = params.getCloseEndTime();
            // If either time is 0, the plan is cleared by resending the current state with no
            // period.
            if (start == 0 || end == 0) {
                updateStoreInfo(storeState, 0, 0);
            } else {
                mCloseStartTime = new Date(start);
                mCloseEndTime = new Date(end);
                clickCloseStartEndTime();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
