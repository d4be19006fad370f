/*
 * Drives four filter popups for store reviews (reply, score, content and date), each tied to a
 * caller's TextView that opens and closes it and shows the current choice. Picking an option
 * copies its tag and text into that TextView, colours it, dismisses the popup, posts REFRESH_LIST
 * on EventBus and sets the popup's rebuild flag. reCreateWindow then replaces only the flagged
 * popups with fresh ones whose radio groups start unticked. The init methods have to run before
 * any taps, because they create the windows and install the listeners. The date popup also takes a
 * custom start and end picked in date-time pickers, checks their order and a 90-day limit, and
 * stores them in startTime and endTime.
 */
package com.dravato.takeout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.module.store.activity.StoreEvaluationActivity;
import com.dravato.takeout.module.store.view.StoreEvaOptionsDialog;
import com.haibin.calendarview.Calendar;
import com.loper7.date_time_picker.DateTimePicker;
import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * description 店铺评价筛选条件View
 */
public class StoreOptionsView {
    private Context mContext;
    /**
     * Each flag is set by a selection in the matching popup and cleared by reCreateWindow just
     * before it rebuilds that popup.
     */
    private boolean reCreateReplyView = false;
    private boolean reCreateScoreView = false;
    private boolean reCreateContentView = false;
    private boolean reCreateDateView = false;
    /**
     * Raised just before the custom-range confirm unticks a preset, so the date group's resulting
     * change callback returns early instead of treating it as a new preset choice.
     */
    private boolean queryDefinedTime = false;
    /**
     * True when the start label opened the pickers; it decides whether confirm writes startTime or
     * endTime and whether the seconds are set to 0 or 59.
     */
    private boolean selectedStartDate = true;
    /**
     * Epoch milliseconds of the custom range; 0 means that end is not chosen, which is why every
     * check uses > 0.
     */
    private long startTime = 0;
    private long endTime = 0;

    public StoreOptionsView(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The click lambdas read these fields when the tap happens, and every rebuild also installs
     * new listeners on the same TextView, so taps reach the newest popup.
     */
    StoreEvaOptionsDialog replyWindow;
    StoreEvaOptionsDialog scoreWindow;
    StoreEvaOptionsDialog contentWindow;
    StoreEvaOptionsDialog dateWindow;

    /**
     * A rebuilt popup has an unticked radio group while the TextView keeps its tag and text. Since
     * RadioGroup only calls back when the checked id changes, this lets the same option be picked
     * again.
     */
    public void reCreateWindow(TextView tvReplayOptions, TextView tvScoreOptions, TextView tvContentOptions, TextView tvDateOptions) {
        if (reCreateReplyView) {
            reCreateReplyView = false;
            initScoringOptionsReplyView(tvReplayOptions);
        }
        if (reCreateScoreView) {
            reCreateScoreView = false;
            initScoringOptionsScoreView(tvScoreOptions);
        }

        if (reCreateContentView) {
            reCreateContentView = false;
            initScoringOptionsContentView(tvContentOptions);
        }

        if (reCreateDateView) {
            reCreateDateView = false;
            // The custom range is cleared before the date popup is rebuilt; passing false means no
            // preset is ticked automatically.
            startTime = 0;
            endTime = 0;
            initScoringOptionsDateView(tvDateOptions, false);
        }
    }

    /**
     * 初始化评价回复筛选选项view
     *
     * @param tvReplayOptions
     */
    public void initScoringOptionsReplyView(TextView tvReplayOptions) {
        // The tag of the picked radio button in this layout is copied to tvReplayOptions as the
        // filter value.
        replyWindow = new StoreEvaOptionsDialog(mContext, R.layout.item_store_reply_view);
        View contentView = replyWindow.getContentView();
        RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            tvReplayOptions.setTag(radioButton.getTag());
            tvReplayOptions.setText(radioButton.getText());
            tvReplayOptions.setTextColor(mContext.getResources().getColor(R.color.blue_main));
            replyWindow.dismiss();
            EventBus.getDefault().post(StoreEvaluationActivity.REFRESH_LIST);
            reCreateReplyView = true;
        });
        // The tap toggles the popup: it closes it when open, otherwise it marks the TextView
        // selected and anchors the popup to it. The dismiss listener clears the selection however
        // the popup closes.
        tvReplayOptions.setOnClickListener(v -> {
            if (replyWindow.isShowing()) {
                replyWindow.dismiss();
            } else {
                tvReplayOptions.setSelected(true);
                replyWindow.showPopupWindow(tvReplayOptions);
            }
        });
        replyWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvReplayOptions.setSelected(false);
            }
        });
    }

    /**
     * 初始化评分筛选选项view
     *
     * @param tvScoreOptions
     */
    public void initScoringOptionsScoreView(TextView tvScoreOptions) {
        scoreWindow = new StoreEvaOptionsDialog(mContext, R.layout.item_store_score_view);
        View contentView = scoreWindow.getContentView();
        RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            tvScoreOptions.setTag(radioButton.getTag());
            tvScoreOptions.setText(radioButton.getText());
            tvScoreOptions.setTextColor(mContext.getResources().getColor(R.color.blue_main));
            scoreWindow.dismiss();
            EventBus.getDefault().post(StoreEvaluationActivity.REFRESH_LIST);
            reCreateScoreView = true;
        });
        // The score popup opens from a tap anywhere on the TextView's parent, though the TextView
        // stays the anchor; the cast requires that parent to be a ViewGroup.
        ViewGroup parent = (ViewGroup) tvScoreOptions.getParent();
        parent.setOnClickListener(v -> {
            if (scoreWindow.isShowing()) {
                scoreWindow.dismiss();
            } else {
                tvScoreOptions.setSelected(true);
                scoreWindow.showPopupWindow(tvScoreOptions);
            }
        });
        scoreWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvScoreOptions.setSelected(false);
            }
        });
    }

    /**
     * 初始化评论内容筛选选项view
     *
     * @param tvContentOptions
     */
    public void initScoringOptionsContentView(TextView tvContentOptions) {
        // Same wiring as the reply popup, with its own layout, TextView and rebuild flag.
        contentWindow = new StoreEvaOptionsDialog(mContext, R.layout.item_store_content_view);
        View contentView = contentWindow.getContentView();
        RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            tvContentOptions.setTag(radioButton.getTag());
            tvContentOptions.setText(radioButton.getText());
            tvContentOptions.setTextColor(mContext.getResources().getColor(R.color.blue_main));
            contentWindow.dismiss();
            EventBus.getDefault().post(StoreEvaluationActivity.REFRESH_LIST);
            reCreateContentView = true;
        });

        tvContentOptions.setOnClickListener(v -> {
            if (contentWindow.isShowing()) {
                contentWindow.dismiss();
            } else {
                tvContentOptions.setSelected(true);
                contentWindow.showPopupWindow(tvContentOptions);
            }
        });

        contentWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvContentOptions.setSelected(false);
            }
        });
    }


    /**
     * 初始化评价日期筛选选项view
     *
     * @param tvDateOptions
     */
    public void initScoringOptionsDateView(TextView tvDateOptions, boolean isCreate) {
        // Built like the other popups, but adds preset ranges counted in months back, a custom
        // start/end panel and a resetting of the range.
        dateWindow = new StoreEvaOptionsDialog(mContext, R.layout.item_store_date_view);
        View contentView = dateWindow.getContentView();
        RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (queryDefinedTime) {
                queryDefinedTime = false;//用户自选日期后取消选项勾选时会触发此回调 该标识防止在此重复处理
                return;
            }
            RadioButton radioButton = group.findViewById(checkedId);
            Calendar calendar = new Calendar();
            Date date = new Date();
            calendar.setYear(DateUtils.getDate("yyyy", date));
            // A preset's tag is a whole number of months subtracted from today's month; for
            // example, with MM = 06 and tag "3", setMonth receives 3 while year and day stay
            // today's.
            calendar.setMonth(DateUtils.getDate("MM", date) - Integer.parseInt(radioButton.getTag().toString()));
            calendar.setDay(DateUtils.getDate("dd", date));
            // For presets the TextView tag is a single millisecond string, while a custom range
            // stores "start@end", so only custom tags contain '@'.
            tvDateOptions.setTag(String.valueOf(calendar.getTimeInMillis()));
            tvDateOptions.setText(radioButton.getText());
            tvDateOptions.setTextColor(mContext.getResources().getColor(R.color.blue_main));
            // Choosing a preset clears any custom start and end and turns the custom label back to
            // black, so only one kind of date filter shows as active.
            initUserDefinedDate(contentView);
            dateWindow.dismiss();
            EventBus.getDefault().post(StoreEvaluationActivity.REFRESH_LIST);
            reCreateDateView = true;
        });

        tvDateOptions.setOnClickListener(v -> {
            if (dateWindow.isShowing()) {
                dateWindow.dismiss();
            } else {
                tvDateOptions.setSelected(true);
                dateWindow.showPopupWindow(tvDateOptions);
            }
        });

        // The picker panel is hidden on every dismiss, so reopening the popup shows the presets
        // first.
        dateWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvDateOptions.setSelected(false);
                ConstraintLayout constraintLayout = contentView.findViewById(R.id.include_date_picker);
                constraintLayout.setVisibility(View.GONE);
            }
        });

        // With isCreate true, this check fires the listener at once: the tag gets a start time,
        // REFRESH_LIST is posted and reCreateDateView is set, all before the popup is first shown.
        if (isCreate) {
            radioGroup.check(R.id.radio_button_1);
        }
        TextView tvStartDate = contentView.findViewById(R.id.tv_start_date);
        TextView tvEndDate = contentView.findViewById(R.id.tv_end_date);
        // Both labels share one picker panel; selectedStartDate tells the confirm handler which
        // end of the range is being edited.
        tvStartDate.setOnClickListener((v) -> {
            selectedStartDate = true;
            initCalendarView(contentView, tvDateOptions);
        });
        tvEndDate.setOnClickListener((v) -> {
            selectedStartDate = false;
            initCalendarView(contentView, tvDateOptions);
        });
        View animatorView = contentView.findViewById(R.id.animator_view);
        animatorView.setOnClickListener(v -> {
            //拦截点击，防止事件穿透
        });
    }

    //重置自定义日期
    private void initUserDefinedDate(View contentView) {
        // A label is reset only when its value had been set, since > 0 is the marker for a chosen
        // end.
        if (startTime>0){
            startTime = 0;
            TextView tvStartDate = contentView.findViewById(R.id.tv_start_date);
            tvStartDate.setText(mContext.getString(R.string.activity_management_store_add_activity_date_start));
        }

        if (endTime>0) {
            endTime = 0;
            TextView tvEndDate = contentView.findViewById(R.id.tv_end_date);
            tvEndDate.setText(mContext.getString(R.string.activity_management_store_add_activity_date_end));
        }

        TextView tvUserDefined = contentView.findViewById(R.id.tv_user_defined);
        tvUserDefined.setTextColor(mContext.getResources().getColor(R.color.black_color_first_level));//自定义日期标签恢复为首级黑色字体
    }

    /**
     * Every call installs new cancel and confirm listeners in place of the previous ones, so they
     * capture this call's pickers and TextView.
     */
    private void initCalendarView(View contentView, TextView tvDateOptions) {
        ConstraintLayout constraintLayout = (ConstraintLayout) contentView.findViewById(R.id.include_date_picker);
        constraintLayout.setVisibility(View.VISIBLE);
        // The pickers open at the stored value of the end being edited; it is 0 when that end has
        // not been chosen.
        long millisecond = 0;
        if (selectedStartDate) {
            millisecond = startTime;
        } else {
            millisecond = endTime;
        }

        DateTimePicker mDatePickerView = contentView.findViewById(R.id.datePicker);
        mDatePickerView.setGlobal(0);
        mDatePickerView.setDefaultMillisecond(millisecond);
        NumberPicker yearPicker = mDatePickerView.findViewById(R.id.np_datetime_year);
        NumberPicker monthPicker = mDatePickerView.findViewById(R.id.np_datetime_month);
        NumberPicker dayPicker = mDatePickerView.findViewById(R.id.np_datetime_day);

        DateTimePicker mTimePickerView = contentView.findViewById(R.id.timePicker);
        mTimePickerView.setGlobal(0);
        mTimePickerView.setDefaultMillisecond(millisecond);
        NumberPicker hourPicker = mTimePickerView.findViewById(R.id.np_datetime_hour);
        NumberPicker minutePicker = mTimePickerView.findViewById(R.id.np_datetime_minute);

        AppCompatTextView mCancelView = contentView.findViewById(R.id.cancel_action);
        AppCompatTextView mConfirmView = contentView.findViewById(R.id.confirm_action);
        mCancelView.setOnClickListener(v -> {
            constraintLayout.setVisibility(View.GONE);
        });
        mConfirmView.setOnClickListener(v -> {
            // The month is treated as 1 to 12, as the label padding below also shows, hence month
            // − 1 for java.util.Calendar's 0-based MONTH.
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int day = dayPicker.getValue();
            int hour = hourPicker.getValue();
            int minute = minutePicker.getValue();

            // getInstance starts from the current moment and only year through second are
            // replaced, so the milliseconds of "now" stay in the result.
            java.util.Calendar mCalendar = java.util.Calendar.getInstance();
            mCalendar.set(java.util.Calendar.YEAR, year);
            mCalendar.set(java.util.Calendar.MONTH, month - 1);
            mCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);
            mCalendar.set(java.util.Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(java.util.Calendar.MINUTE, minute);
            // Start snaps to second 0 and end to second 59, so a range picked as 10:00 to 10:05
            // covers through 10:05:59.
            if (selectedStartDate) {
                mCalendar.set(java.util.Calendar.SECOND, 0);
            } else {
                mCalendar.set(java.util.Calendar.SECOND, 59);
            }
            long milliseconds = mCalendar.getTime().getTime();

            // Each end is checked only against an other end that already exists, so the first end
            // picked is accepted without checks.
            if (selectedStartDate && endTime > 0) {
                if (milliseconds > endTime) {
                    ToastUtils.showCenterToast(mContext, mContext.getString(R.string.end_time_must_be_later_than_start_time));
                    return;
                }
                // Example in a non-leap year: a start of 1 Jan 00:00:00 and an end of 1 Apr
                // 00:00:59 are 90 days and 59 s apart and are rejected. Exactly 90 days passes,
                // because the test is > and not >=.
                if (java.lang.Math.abs(milliseconds-endTime)>7776000000L) {//最大日期范围90天 = 7776000000毫秒
                    ToastUtils.showCenterToast(mContext, mContext.getString(R.string.query_max_of_ninety_day));
                    return;
                }
            }

            if (!selectedStartDate && startTime > 0) {
                if (milliseconds < startTime) {
                    ToastUtils.showCenterToast(mContext, mContext.getString(R.string.end_time_must_be_later_than_start_time));
                    return;
                }
                if (java.lang.Math.abs(startTime-milliseconds)>7776000000L) {//最大日期范围90天 = 7776000000毫秒
                    ToastUtils.showCenterToast(mContext, mContext.getString(R.string.query_max_of_ninety_day));
                    return;
                }
            }

            // Reached only when the checks pass; the panel closes, but the popup stays open until
            // both ends exist.
            constraintLayout.setVisibility(View.GONE);
            String monthStr = "";
            // Zero-padding turns month 3 and day 5 into "03" and "05" for the year-month-day
            // label.
            if (month<10) {
                monthStr = "0"+month;
            }else {
                monthStr = String.valueOf(month);
            }
            String dayStr = "";
            if (day<10) {
                dayStr = "0"+day;
            }else {
                dayStr = String.valueOf(day);
            }
            LogUtils.d("year:"+year+" month:"+monthStr+" day:"+dayStr+" hour:"+(hour<10 ? "0"+hour : String.valueOf(hour))+" minute:"+(minute<10 ? "0"+minute : String.valueOf(minute)));
            TextView tvStartDate = contentView.findViewById(R.id.tv_start_date);//开始日期
            TextView tvEndDate = contentView.findViewById(R.id.tv_end_date);//结束日期
            if (selectedStartDate) {
                tvStartDate.setText(year+"-"+monthStr+"-"+dayStr);
            } else {
                tvEndDate.setText(year+"-"+monthStr+"-"+dayStr);
            }
            if (selectedStartDate) {
                startTime = milliseconds;
            } else {
                endTime = milliseconds;
            }
            LogUtils.d("startTime: "+startTime +" endTime:"+endTime);
            // The range is applied only once both ends are set; the TextView text then shows the
            // two labels on two lines.
            if (startTime > 0 && endTime > 0) {
                tvDateOptions.setTag(startTime+"@" + endTime);
                tvDateOptions.setText(tvStartDate.getText() + "\n" + tvEndDate.getText());
                RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);//自选日期前先把上方选项的勾去掉
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId!= -1) {
                    RadioButton checkRadioButton = radioGroup.findViewById(checkedId);
                    //标记自选日期 取消上方选项勾选时跳过选项回调的处理. The group keeps the id of an
                    // unticked preset, and unticking it again sends no callback, so the flag is
                    // only set while the preset is still ticked.
                    queryDefinedTime = checkRadioButton.isChecked();
                    checkRadioButton.setChecked(false);
                }
                TextView tvUserDefined = contentView.findViewById(R.id.tv_user_defined);//选定自定义日期后需要手动设置字体蓝色
                tvUserDefined.setTextColor(mContext.getResources().getColor(R.color.blue_main));
                // This path posts the refresh and dismisses the popup but does not set
                // reCreateDateView itself, so it does not mark the date popup for rebuilding.
                EventBus.getDefault().post(StoreEvaluationActivity.REFRESH_LIST);
                dateWindow.dismiss();
            }
        });

    }
}
