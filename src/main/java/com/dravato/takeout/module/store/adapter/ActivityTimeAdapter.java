/*
 * Lists activity time ranges, each row with start and end text plus add and delete icons whose
 * clicks go to the item child click listener.
 */
package com.dravato.takeout.module.store.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.ActivityTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ActivityTimeAdapter extends BaseQuickAdapter<ActivityTime, BaseViewHolder> {

    public ActivityTimeAdapter(@Nullable List<ActivityTime> data) {
        super(R.layout.item_add_activity_time_layout, data);
        addChildClickViewIds(R.id.tv_start_time, R.id.tv_end_time, R.id.iv_add, R.id.iv_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityTime item) {
        int postion = helper.getAdapterPosition();
        // The first row gets no delete icon and the last row hides its bottom divider; setVisible
        // keeps the space of hidden views.
        helper.setVisible(R.id.iv_delete, postion != 0);
        helper.setVisible(R.id.view_bottom_line, postion != getData().size() - 1);
        helper.setText(R.id.tv_start_time, item.getStartTime());
        helper.setText(R.id.tv_end_time, item.getEndTime());
    }
}
