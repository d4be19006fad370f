/*
 * Shows a popup for choosing a date range for history orders. The range is held as two
 * epoch-millisecond strings, where an empty string means that bound is unset. The constructor
 * seeds both values. The preset buttons (through transferDate) or the two date pickers then write
 * new values and their dd/MM/yyyy labels. checkSelectedDate works out which preset to highlight by
 * comparing those labels with preset ranges computed from today. Reset clears both values, and
 * Confirm checks order and a 90-day span before it dismisses the popup and hands both strings to
 * the listener.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.databinding.DialogHistoryOrderFilterBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

import razerdp.basepopup.BasePopupWindow;

public class HistoryOrderFilterDialog extends BasePopupWindow {


    /**
     * Receives the chosen range on confirm as epoch-millisecond strings; either string may be
     * empty when no bound was set.
     */
    public interface OnDateSelectListener {
        void onSelect(String startDate, String endDate);
    }

    private DialogHistoryOrderFilterBinding binding;
    /**
     * Epoch milliseconds as decimal strings, or empty when unset; each place that calls
     * Long.parseLong on a stored value checks for emptiness first.
     */
    private String startDate = "", endDate = "";
    /**
     * Holds the most recently opened picker; each tap on a date field replaces it with a new one.
     */
    private BottomDateTimeDialog bottomDateTimeDialog;
    /**
     * Parses the picker's day together with a fixed time of day, in the device's default locale
     * and time zone, giving local start-of-day or end-of-day millis.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Both defaults must be empty or parsable as long milliseconds, and the context must be a
     * FragmentActivity for the date pickers to open.
     */
    public HistoryOrderFilterDialog(Context context, String startDateDef, String endDateDef, OnDateSelectListener listener) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_history_order_filter, null, false);
        setContentView(binding.getRoot());
        setBackgroundColor(Color.TRANSPARENT);
        this.startDate = startDateDef;
        this.endDate = endDateDef;

        // Labels and highlights are restored only when both bounds are passed in; otherwise the
        // layout's placeholder labels stay.
        if (!TextUtils.isEmpty(startDateDef) && !TextUtils.isEmpty(this.endDate)) {
            String dateStart = DateUtils.timeStamp2Date(Long.parseLong(this.startDate), "dd/MM/yyyy");
            String dateEnd = DateUtils.timeStamp2Date(Long.parseLong(this.endDate), "dd/MM/yyyy");
            binding.tvStartDate.setText(dateStart);
            binding.tvEndDate.setText(dateEnd);
            checkSelectedDate();
        }
        // The empty listener makes the content panel clickable, so touches on it are consumed
        // there, while taps on binding.view dismiss the popup.
        binding.clContent.setOnClickListener(view -> {
        });
        binding.view.setOnClickListener(view -> {
            dismiss();
        });
        binding.tvOneWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllSelected();
                binding.tvOneWeek.setSelected(true);
                setDateSelected();
                // Going 6 days back to midnight and running through now covers seven calendar days
                // including today; the other presets use 29 and 89 for 30 and 90 days.
                transferDate(6);
            }
        });

        binding.tvOneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllSelected();
                binding.tvOneMonth.setSelected(true);
                setDateSelected();
                transferDate(29);
            }
        });

        binding.tvThreeMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllSelected();
                binding.tvThreeMonth.setSelected(true);
                setDateSelected();
                transferDate(89);
            }
        });

        binding.tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker at the current start, or at 0 when no start is set.
                long startTime = TextUtils.isEmpty(startDate) ? 0 : Long.parseLong(startDate);
                bottomDateTimeDialog = new BottomDateTimeDialog(startTime);
                bottomDateTimeDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String content) {
                        try {
                            // Keeps only the text before the first space, which must be
                            // yyyy-MM-dd, and pins it to 00:00:00 so the range starts at the
                            // beginning of that day; a ParseException leaves startDate unchanged.
                            startDate = String.valueOf(mDateFormat.parse(content.split(" ")[0] + " 00:00:00").getTime());
                            binding.tvStartDate.setText(DateUtils.timeStamp2Date(Long.parseLong(startDate), "dd/MM/yyyy"));
                            checkSelectedDate();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                bottomDateTimeDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), BottomDateTimeDialog.TAG_START_DATE);
            }
        });
        binding.tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long endTime = TextUtils.isEmpty(endDate) ? 0 : Long.parseLong(endDate);
                bottomDateTimeDialog = new BottomDateTimeDialog(endTime);
                bottomDateTimeDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String content) {
                        try {
                            // Pins the chosen day to 23:59:59 so orders from the whole end day
                            // fall inside the range.
                            endDate = String.valueOf(mDateFormat.parse(content.split(" ")[0] + " 23:59:59").getTime());
                            binding.tvEndDate.setText(DateUtils.timeStamp2Date(Long.parseLong(endDate), "dd/MM/yyyy"));
                            checkSelectedDate();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                bottomDateTimeDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), BottomDateTimeDialog.TAG_END_DATE);
            }
        });
        binding.tvRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both bounds without notifying the listener; a later Confirm then passes
                // two empty strings and skips validation.
                startDate = "";
                endDate = "";
                resetAllSelected();
                binding.tvStartDate.setText(getContext().getString(R.string.activity_management_store_add_activity_date_start));
                binding.tvEndDate.setText(getContext().getString(R.string.activity_management_store_add_activity_date_end));
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only when both bounds are set; a single bound is passed through
                // as chosen.
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    if (Long.parseLong(startDate) > Long.parseLong(endDate)) {
                        ToastUtils.showCenterToast(getContext().getString(R.string.end_time_must_be_later_than_start_time));
                        return;
                    }
                    // 90L keeps the product in long arithmetic, since 7,776,000,000 ms does not
                    // fit in an int. Example: start day 1 at 00:00 and end day 91 at 23:59:59 is
                    // 90 days plus 86,399,000 ms and is rejected, while ending on day 90 stays
                    // just under 90 days and passes.
                    if (Long.parseLong(endDate) - Long.parseLong(startDate) > 90L * 24 * 60 * 60 * 1000) {
                        ToastUtils.showCenterToast(getContext().getString(R.string.only_select_maximum_90days));
                        return;
                    }
                }
                // Dismiss is requested before the callback runs.
                dismiss();
                if (listener != null) {
                    listener.onSelect(startDate, endDate);
                }
            }
        });
    }

    /**
     * Clears the highlight on all three presets and on both date fields.
     */
    private void resetAllSelected() {
        binding.tvOneWeek.setSelected(false);
        binding.tvOneMonth.setSelected(false);
        binding.tvThreeMonth.setSelected(false);
        binding.tvStartDate.setSelected(false);
        binding.tvEndDate.setSelected(false);
    }

    /**
     * Highlights both date fields once a full range has been set by a preset.
     */
    private void setDateSelected() {
        binding.tvStartDate.setSelected(true);
        binding.tvEndDate.setSelected(true);
    }

    /**
     * Presets are tested shortest first and only the first match is highlighted, so picking a
     * start 6 days ago and an end of today by hand still lights the one-week preset.
     */
    private void checkSelectedDate() {
        resetAllSelected();
        if (isMatchDateRange(6)) {
            binding.tvOneWeek.setSelected(true);
        } else if (isMatchDateRange(29)) {
            binding.tvOneMonth.setSelected(true);
        } else if (isMatchDateRange(89)) {
            binding.tvThreeMonth.setSelected(true);
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(this.endDate)) {
            binding.tvStartDate.setSelected(true);
            binding.tvEndDate.setSelected(true);
        }
    }

    /**
     * Takes the day minusDays back from now, truncated to 00:00:00 in the default zone, as the
     * start; the end is the current instant, so the end value is now rather than 23:59:59.
     */
    private void transferDate(int minusDays) {
        org.joda.time.DateTime currData = new org.joda.time.DateTime();
        currData = currData.minusDays(minusDays);
        int day = currData.getDayOfMonth();
        int month = currData.getMonthOfYear();
        int year = currData.getYear();
        long startTime = new org.joda.time.DateTime(year, month, day, 0, 0, 0).getMillis();
        long endTime = System.currentTimeMillis();

        this.startDate = String.valueOf(startTime);
        this.endDate = String.valueOf(endTime);

        binding.tvStartDate.setText(DateUtils.timeStamp2Date(startTime, "dd/MM/yyyy"));
        binding.tvEndDate.setText(DateUtils.timeStamp2Date(endTime, "dd/MM/yyyy"));
    }

    /**
     * Rebuilds the same range as transferDate(minusDay) but only compares the dd/MM/yyyy label
     * texts, so a match is by day and ignores the time part of the stored values.
     */
    private boolean isMatchDateRange(int minusDay) {
        org.joda.time.DateTime currData = new org.joda.time.DateTime();
        currData = currData.minusDays(minusDay);
        int day = currData.getDayOfMonth();
        int month = currData.getMonthOfYear();
        int year = currData.getYear();
        long startTime = new org.joda.time.DateTime(year, month, day, 0, 0, 0).getMillis();
        long endTime = System.currentTimeMillis();

        String dateStart = DateUtils.timeStamp2Date(startTime, "dd/MM/yyyy");
        String dateEnd = DateUtils.timeStamp2Date(endTime, "dd/MM/yyyy");
        return dateStart.equals(binding.tvStartDate.getText()) && dateEnd.equals(binding.tvEndDate.getText());

    }
}
