/*
 * Edits booking time ranges, each item a two-element list of start and end "HH:mm" strings that
 * are empty until chosen; time and delete clicks go to the item child click listener.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravato.takeout.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookTimeAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public BookTimeAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_book_time, data);
        addChildClickViewIds(R.id.txt_start_time, R.id.txt_end_time, R.id.txt_del);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<String> item) {
        // The delete control is hidden only when exactly one range remains.
        helper.setGone(R.id.txt_del, getData().size() == 1);
        // An empty start or end shows the hint text instead of a time.
        if (!TextUtils.isEmpty(item.get(0))) {
            helper.setText(R.id.txt_start_time, item.get(0));
        } else {
            helper.setText(R.id.txt_start_time, getContext().getResources().getString(R.string.store_worktime_book_time_hine));
        }
        if (!TextUtils.isEmpty(item.get(1))) {
            helper.setText(R.id.txt_end_time, item.get(1));
            // Without a start there is nothing to compare, so the end time is shown unchanged.
            if (TextUtils.isEmpty(item.get(0))) {
                return;
            }
            // An end earlier than the start gets the next-day format. Example: "22:00" to "06:30"
            // has 6 < 22; "10:30" to "10:15" has equal hours and 15 < 30; equal times stay
            // unmarked.
            String startHour = item.get(0).split(":")[0];
            String startMinute = item.get(0).split(":")[1];
            String endHour = item.get(1).split(":")[0];
            String endMinute = item.get(1).split(":")[1];
            if (Integer.parseInt(endHour) < Integer.parseInt(startHour) || (Integer.valueOf(endHour).equals(Integer.valueOf(startHour)) && Integer.parseInt(endMinute) < Integer.parseInt(startMinute))) {
                helper.setText(R.id.txt_end_time, String.format(getContext().getString(R.string.the_next_day), item.get(1)));
            }
        } else {
            helper.setText(R.id.txt_end_time, getContext().getResources().getString(R.string.store_worktime_book_time_hine));
        }
    }
}
