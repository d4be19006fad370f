/*
 * Edits a store's announcement texts (enUS, kmKH, zhCN) and its end time, starting from a
 * StoreInfoModel passed as JSON in the intent. onCreate fills the fields from the model and seeds
 * closeEndTime. Text edits enable or disable the end date and time buttons, and picks from a
 * bottom date-time dialog update closeEndTime, which refreshEndView renders. Saving writes the
 * texts and end time into the same model, posts it on the default EventBus and closes the screen,
 * while back closes it without posting.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.BottomDateTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class InfoAnnouncementActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.name_english)
    EditText name_english;
    @BindView(R.id.name_zh)
    EditText name_zh;
    @BindView(R.id.name_km)
    EditText name_km;

    @BindView(R.id.btn_start_date)
    TextView btnStartDate;
    @BindView(R.id.btn_end_date)
    TextView btnEndDate;
    @BindView(R.id.btn_end_date_time)
    TextView btnEndDateTime;

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    StoreInfoModel mModel;
    private BottomDateTimeDialog bottomDateTimeDialog;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * End of the announcement in epoch milliseconds; it is seeded in onCreate, replaced by dialog
     * picks, shown by refreshEndView and saved as a string.
     */
    private long closeEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.info_announcement_activity);
        ButterKnife.bind(this);

        navigation_tv_title.setText(getString(R.string.announcement_title));
        navigation_right_txt.setText(R.string.save);
        // The intent must carry the "StoreInfoModel" extra as JSON; this instance is mutated and
        // posted back on save.
        mModel = GsonUtil.GsonToBean(getIntent().getStringExtra("StoreInfoModel"), StoreInfoModel.class);
        if (mModel.getAnnouncement() != null) {
            if (mModel.getAnnouncement().getEnUS() != null) {
                name_english.setText(mModel.getAnnouncement().getEnUS());
            }
            if (mModel.getAnnouncement().getKmKH() != null) {
                name_km.setText(mModel.getAnnouncement().getKmKH());
            }
            if (mModel.getAnnouncement().getZhCN() != null) {
                name_zh.setText(mModel.getAnnouncement().getZhCN());
            }
        }

        // Listeners are attached after the initial setText calls, and checkEndDateTimeView is then
        // run once directly so the buttons match the loaded text.
        name_english.addTextChangedListener(this);
        name_km.addTextChangedListener(this);
        name_zh.addTextChangedListener(this);

        checkEndDateTimeView();

        DateTime start = new DateTime();
        // The start label always shows today's date and is not read back on save.
        btnStartDate.setText(start.withMillis(System.currentTimeMillis()).toString("yyyy-MM-dd"));
        // A stored end time of 0 means none was set, so the current moment is used instead.
        if (mModel.getAnnouncementEndTime() != 0) {
            closeEndTime = mModel.getAnnouncementEndTime();
        } else {
            closeEndTime = System.currentTimeMillis();
        }
        // Only the end-of-day path in refreshEndView can throw; a failure is printed and the
        // labels keep their layout text.
        try {
            refreshEndView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // One watcher serves all three fields, so any edit re-evaluates whether the end date and
        // time can be changed.
        checkEndDateTimeView();
    }

    private void checkEndDateTimeView() {
        // True when at least one language field has text; clearing the last non-empty field
        // disables both end buttons at once.
        boolean canSetDateAndActiveTime = !(name_english.getText().length() == 0 && name_km.getText().length() == 0 && name_zh.getText().length() == 0);
        btnEndDate.setEnabled(canSetDateAndActiveTime);
        btnEndDateTime.setEnabled(canSetDateAndActiveTime);
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_txt, R.id.btn_end_date, R.id.btn_end_date_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.navigation_right_txt:  //保存


                // Empty fields are stored as "" rather than keeping their old value, so clearing a
                // field removes that language. A store without an announcement gets a new one.
                if (mModel.getAnnouncement() == null) {
                    mModel.setAnnouncement(new StoreInfoModel.AnnouncementBean());
                }
                if (name_english.getText().length() == 0) {
                    mModel.getAnnouncement().setEnUS("");
                } else {
                    mModel.getAnnouncement().setEnUS(name_english.getText().toString());
                }
                if (name_km.getText().length() == 0) {
                    mModel.getAnnouncement().setKmKH("");
                } else {
                    mModel.getAnnouncement().setKmKH(name_km.getText().toString());
                }
                if (name_zh.getText().length() == 0) {
                    mModel.getAnnouncement().setZhCN("");
                } else {
                    mModel.getAnnouncement().setZhCN(name_zh.getText().toString());
                }

                // With no text at all the end time is saved as "", otherwise as the millisecond
                // value in decimal, e.g. closeEndTime 1000 becomes "1000".
                if (name_english.getText().length() == 0 && name_km.getText().length() == 0 && name_zh.getText().length() == 0 ){
                    mModel.setAnnouncementEndTime("");
                }else {
                    mModel.setAnnouncementEndTime(String.valueOf(closeEndTime));
                }

                // Posts the same mModel instance parsed in onCreate, so EventBus subscribers for
                // StoreInfoModel get the edited object before this screen finishes.
                EventBus.getDefault().post(mModel);
                finish();
                break;

            // Both end buttons open the same dialog under different tags; either pick replaces the
            // whole closeEndTime, date and time together.
            case R.id.btn_end_date://结束日期
                showBottomDateTimeDialog("end_date");
                break;
            case R.id.btn_end_date_time://结束时间
                showBottomDateTimeDialog("end_time");
                break;
        }
    }

    /**
     * A new dialog is made on each tap, seeded with the current closeEndTime; the field keeps only
     * the latest one for onDestroy.
     */
    private void showBottomDateTimeDialog(String tag) {
        bottomDateTimeDialog = new BottomDateTimeDialog(closeEndTime, true);
        bottomDateTimeDialog.show(getSupportFragmentManager(), tag);
        bottomDateTimeDialog.setChooseDialogListener(new ChooseListener() {
            @Override
            public void Choose(String date) {
                try {
                    // The dialog's string must match mDateFormat's "yyyy-MM-dd HH:mm:ss" pattern;
                    // an unparsable value is printed and closeEndTime stays unchanged.
                    Date mDateTime = mDateFormat.parse(date);
                    if (mDateTime == null) {
                        return;
                    }

                    closeEndTime = mDateTime.getTime();
                    refreshEndView();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Shows closeEndTime as a date label and an HH:mm time label, so seconds are not displayed; a
     * value of 0 is first replaced by the end of today.
     */
    private void refreshEndView() throws ParseException {
        if (closeEndTime == 0) {
            closeEndTime = getLatestCurrentDay(System.currentTimeMillis()).getTime();
        }

        DateTime end = new DateTime();
        end = end.withMillis(closeEndTime);
        String endDate = end.toString("yyyy-MM-dd");
        String endTime = end.toString("HH:mm");
        btnEndDate.setText(endDate);
        btnEndDateTime.setText(endTime);
    }

    /**
     * Formats the day of currentTime, rebuilds it as "<day> 23:59:59" and parses it back, giving
     * the last second of that day; a moment at 09:15 maps to 23:59:59 on the same day.
     */
    private Date getLatestCurrentDay(long currentTime) throws ParseException {
        DateTime now = new DateTime();
        String date = now.withMillis(currentTime).toString("yyyy-MM-dd");
        String datePattern = "%s-%s-%s %s:%s:59";
        String[] dates = date.split("-");

        String currentDate =
                String.format(datePattern, dates[0], dates[1], dates[2], "23", "59");
        return mDateFormat.parse(currentDate);
    }


    @Override
    protected void onDestroy() {
        // Dismissed so the dialog does not outlive the activity. This must come before
        // super.onDestroy, which detaches the dialog, and the state may already be saved.
        if (bottomDateTimeDialog != null) {
            bottomDateTimeDialog.dismissAllowingStateLoss();
            bottomDateTimeDialog = null;
        }
        super.onDestroy();
    }
}
