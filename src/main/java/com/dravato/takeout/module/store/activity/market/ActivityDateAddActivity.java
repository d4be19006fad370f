/*
 * Lets the user pick a promotion's start and end dates and returns them to the caller as an
 * activity result. Initial dates arrive as long extras under START_DATE and END_DATE and are shown
 * as dd/MM/yyyy when nonzero. Each date field opens a DateDialog, whose yyyy/MM/dd result is
 * parsed into a timestamp held in startDate or endDate. Confirm validates both fields and then
 * sends them back in the result intent with RESULT_OK.
 */
package com.dravato.takeout.module.store.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.util.DateUtil;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.store.view.DateDialog;

import java.text.ParseException;

/**
 * 活动日期选择页面
 */
public class ActivityDateAddActivity extends BaseActivity {

    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Zero means no date is chosen yet. It is both the intent default and the value left behind
     * when parsing a dialog result fails.
     */
    private long startDate = 0;
    private long endDate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_date_add);
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.promotion_date));
        startDate = getIntent().getLongExtra(START_DATE, 0);
        endDate = getIntent().getLongExtra(END_DATE, 0);
        // A zero timestamp leaves the field with the text the layout gives it instead of
        // formatting the epoch.
        if (startDate != 0)
            tvStartDate.setText(DateUtils.timeStamp2Date(startDate, "dd/MM/yyyy"));
        if (endDate != 0)
            tvEndDate.setText(DateUtils.timeStamp2Date(endDate, "dd/MM/yyyy"));
    }

    @OnClick({R.id.navigation_back_btn, R.id.tv_confirm, R.id.tv_end_date, R.id.tv_start_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.tv_start_date:
                DateDialog startDateDialog = new DateDialog();
                startDateDialog.show(getSupportFragmentManager(), "dateDialogStartTime");
                startDateDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String result) {
                        long time = 0;
                        try {
                            // The dialog result is parsed with the yyyy/MM/dd pattern. If the
                            // string does not match, the ParseException is only logged and time
                            // stays 0, so the start date becomes unset and the confirm check later
                            // rejects it.
                            String date2TimeStamp = DateUtil.dateToStamp(result, "yyyy/MM/dd");
                            time = Long.parseLong(date2TimeStamp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        startDate = time;
                        // The stored timestamp is formatted back as dd/MM/yyyy, so the field shows
                        // exactly the day that confirm will validate.
                        tvStartDate.setText(DateUtil.stampToDate(time + "", "dd/MM/yyyy"));
                    }
                });
                break;
            case R.id.tv_end_date:
                DateDialog endDateDialog = new DateDialog();
                endDateDialog.show(getSupportFragmentManager(), "dateDialogEndTime");
                endDateDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String result) {
                        long time = 0;
                        try {
                            // Parsing works the same way as for the start date. A failure leaves
                            // endDate at 0, which makes any nonzero start date fail the
                            // start-after-end check on confirm.
                            String date2TimeStamp = DateUtil.dateToStamp(result, "yyyy/MM/dd");
                            time = Long.parseLong(date2TimeStamp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        endDate = time;
                        tvEndDate.setText(DateUtil.stampToDate(time + "", "dd/MM/yyyy"));
                    }
                });
                break;
            case R.id.tv_confirm:
                // Formatting the current time to a yyyy/MM/dd string and parsing it back drops the
                // time of day. The start date is therefore compared against the start of today
                // rather than the current moment.
                long currentTimeInDate = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy/MM/dd"), "yyyy/MM/dd"));
                // This check also rejects an unset start date, because 0 is below today's value.
                if (startDate < currentTimeInDate) {
                    ToastUtils.showCenterToast(mContext.getString(R.string.start_time_cannot_be_earlier_than_current_time));
                    return;
                }
                // Equal dates pass, so a single-day promotion is accepted. An unset end date (0)
                // fails whenever a start date has been set.
                if (startDate > endDate) {
                    ToastUtils.showCenterToast(mContext.getString(R.string.end_time_must_be_later_than_start_time));
                    return;
                }
                // Both values go back as long extras under the same keys they were read from, so
                // the caller can pass them straight back in when it reopens this screen.
                Intent intent = new Intent();
                intent.putExtra(START_DATE, startDate);
                intent.putExtra(END_DATE, endDate);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
