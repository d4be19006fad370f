/*
 * Shows a dialog that collects a date range and an email address and checks both before
 * confirming; the back key and outside touches do not close it. Tapping either date text fires
 * onSelectDate, and the host fills the dates through setSelectedDate. setNoStatisticsData tells
 * the dialog whether the chosen range has no data. On confirm, onClick checks the dates first and
 * the email second, showing the first problem in txtErrorDate or txt_error_tip. Only when every
 * check passes does it dismiss and pass the address to onConfirm. Cancel just dismisses and does
 * not notify the listener.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DateUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExportBussinessDataDialog extends DialogFragment{

    public static final String REGEX_EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,50}";

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.txt_error_date)
    TextView txtErrorDate;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_error_tip)
    TextView txt_error_tip;

    private Window window;
    /**
     * Holds the date as text in yyyy-MM-dd form, because onClick appends " 00:00:00" and parses
     * the result with yyyy-MM-dd HH:mm:ss. It stays null until setSelectedDate runs.
     */
    private String startDate;
    private String endDate;
    private boolean isNoStatisticsData;

    OnDialogListener onDialogListener;

    /**
     * Writes straight to the bound views, so onCreateView must have run first. It also hides any
     * date error, whatever the new dates are.
     */
    public void setSelectedDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        txtErrorDate.setVisibility(View.GONE);
    }

    /**
     * Read only on confirm, after the range checks. setSelectedDate does not reset this flag, so
     * the caller must update it for each new range.
     */
    public void setNoStatisticsData(boolean isNoStatisticsData) {
        this.isNoStatisticsData = isNoStatisticsData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_export_bussiness_data, container);
        ButterKnife.bind(this, view);

        edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String ss) {
                if (edit.getText().length() != 0) {
                    txt_error_tip.setVisibility(View.GONE);
                }
            }
        }));
        return view;
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.btn_cancle, R.id.btn_sure})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.btn_cancle:
                getDialog().dismiss();
                break;
            case R.id.btn_sure:
                // TextUtils.isEmpty treats null and "" alike, so a dialog shown before
                // setSelectedDate has run stops here.
                if (TextUtils.isEmpty(startDate)) {
                    setDateError(R.string.start_date_is_not_empty);
                    return;
                }

                if (TextUtils.isEmpty(endDate)) {
                    setDateError(R.string.end_date_is_not_empty);
                    return;
                }

                long startMillis =  Long.parseLong(DateUtils.date2TimeStamp(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                long endMillis =  Long.parseLong(DateUtils.date2TimeStamp(endDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                // 90 * 24 * 60 * 60 is 7,776,000 seconds. An end date 91 days after the start
                // gives 7,862,400 and is refused, while exactly 90 days passes.
                if ((endMillis - startMillis) / 1000 > 90 * 24 * 60 * 60) {
                    setDateError(R.string.time_range_must_not_greater_than_90_days);
                    return;
                }

                if (isNoStatisticsData) {
                    setDateError(R.string.no_data_in_this_time_range);
                    return;
                }

                // The email checks run only after all the date checks pass, and they use the same
                // REGEX_EMAIL pattern as EditExportEmailDialog.
                if (edit.getText().length() == 0) {
                    setEmailError(R.string.evaluated_reply_error);
                    return;
                }

                Pattern pattern = Pattern.compile(REGEX_EMAIL);
                Matcher matcher = pattern.matcher(edit.getText().toString());

                if( !matcher.matches()){
                    setEmailError(R.string.email_address_error_tip);
                    return;
                }

                // The dialog is dismissed before onConfirm is called, and the address is read from
                // the field after the dismissal.
                getDialog().dismiss();
                if (onDialogListener != null) {
                    onDialogListener.onConfirm(edit.getText().toString());
                }
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                if (onDialogListener != null) {
                    onDialogListener.onSelectDate();
                }
                break;
        }

    }

    /**
     * Both helpers only show a message. Only setSelectedDate hides txtErrorDate, and only typing
     * in the field hides txt_error_tip.
     */
    private void setDateError(int id) {
        txtErrorDate.setText(getResources().getString(id));
        txtErrorDate.setVisibility(View.VISIBLE);
    }

    private void setEmailError(int id) {
        txt_error_tip.setText(getResources().getString(id));
        txt_error_tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    public void setOnDialogListener(OnDialogListener l){
        onDialogListener = l;
    }

    public interface OnDialogListener {
        void onSelectDate();
        void onConfirm(String email);
    }
}
