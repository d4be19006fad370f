/*
 * Shows week entries as toggleable chips and remembers which rows are chosen by storing their
 * positions as strings. convert paints each row from that set and attaches a click listener that
 * flips the row's position in or out of the set, then redraws the whole list. Callers read the set
 * through getSelectList or replace it through setSelects.
 */
package com.dravato.takeout.module.store.adapter;

import android.view.View;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.WeekBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {
    /**
     * Holds positions such as "0" or "3", not names; getSelectList hands out this same list, so
     * edits made through it change what convert draws.
     */
    private List<String> mSelect = new ArrayList<>();

    public WeekAdapter(List<WeekBean> data) {
        super(R.layout.item_week, data);
    }

    public List<String> getSelectList() {
        return mSelect;
    }

    /**
     * Refills the existing list instead of swapping the reference, so a list fetched earlier from
     * getSelectList stays current; entries must be position strings to match rows.
     */
    public void setSelects(List<String> data) {
        mSelect.clear();
        mSelect.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean item) {
        if (mSelect.contains(helper.getAdapterPosition() + "")) {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.blue_main));
            helper.setBackgroundResource(R.id.name, R.drawable.week_select_bg);
            helper.setGone(R.id.igv_select, false);
        } else {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.text_color_666));
            helper.setBackgroundResource(R.id.name, R.drawable.week_bg);
            helper.setGone(R.id.igv_select, true);
        }
        helper.setText(R.id.name, item.getName());
        helper.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so the
                // toggle applies to the row's current place in the list.
                if (mSelect.contains(helper.getAdapterPosition() + "")) {
                    mSelect.remove(helper.getAdapterPosition() + "");
                } else {

                    mSelect.add(helper.getAdapterPosition() + "");
                }
                notifyDataSetChanged();
            }
        });
    }
}
