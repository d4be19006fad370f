/*
 * Binds one row of a comparison table: a left value, today's order count, and today's count
 * compared with yesterday's. A rise or fall shows an arrow and a signed difference in green or
 * red; no change shows a flat label instead. Every branch sets the visibility of all three
 * comparison views, so a recycled row carries over none of them.
 */
package com.dravato.takeout.module.store.adapter;

import android.graphics.Color;

import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.BusinessTableBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BusinessTableAdapter extends BaseQuickAdapter<BusinessTableBean, BaseViewHolder> {

    public BusinessTableAdapter(List<BusinessTableBean> list) {
        super(R.layout.item_business_table_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BusinessTableBean businessTableBean) {
        viewHolder.setText(R.id.tv_left_value, businessTableBean.getTimeOrPrice());
        viewHolder.setText(R.id.tv_center_value, String.valueOf(businessTableBean.getTodayOrderNum()));
        // Example: today 5 and yesterday 8 give sub -3, which shows the down arrow and "-3" in
        // red.
        int sub = businessTableBean.getTodayOrderNum() - businessTableBean.getYesterdayOrderNum();
        if (sub > 0) {
            viewHolder.setGone(R.id.iv_than, false);
            viewHolder.setGone(R.id.tv_than_value, false);
            viewHolder.setGone(R.id.tv_flat, true);
            viewHolder.setImageResource(R.id.iv_than, R.mipmap.ic_up);
            // Math.abs with an explicit sign keeps the format the same in both branches; a
            // positive int has no sign of its own.
            viewHolder.setText(R.id.tv_than_value, "+" + Math.abs(sub));
            viewHolder.setTextColor(R.id.tv_than_value, Color.parseColor("#40CD22"));
        } else if (sub < 0) {
            viewHolder.setGone(R.id.iv_than, false);
            viewHolder.setGone(R.id.tv_than_value, false);
            viewHolder.setGone(R.id.tv_flat, true);
            viewHolder.setImageResource(R.id.iv_than, R.mipmap.ic_down);
            viewHolder.setText(R.id.tv_than_value, "-" + Math.abs(sub));
            viewHolder.setTextColor(R.id.tv_than_value, Color.parseColor("#F7505E"));
        } else {
            viewHolder.setGone(R.id.iv_than, true);
            viewHolder.setGone(R.id.tv_than_value, true);
            viewHolder.setGone(R.id.tv_flat, false);
            // Equal counts that are both zero show "-" rather than the flat label. For example, 0
            // today and 0 yesterday gives "-", while 4 and 4 gives the flat string.
            if (businessTableBean.getTodayOrderNum() == 0) {
                viewHolder.setText(R.id.tv_flat, "-");
            }else{
                viewHolder.setText(R.id.tv_flat, getContext().getString(R.string.flat));
            }
        }
        // The divider is hidden on the last row only.
        viewHolder.setGone(R.id.v_bottom_line, viewHolder.getAdapterPosition() == getData().size() - 1);
    }
}
