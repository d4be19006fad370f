/*
 * Shows the cancel reasons as a list and marks one chosen row. The caller sets the chosen position
 * with setSelectedPosition, which redraws every row, and convert then sets the select icon on for
 * the row whose position matches and off for the others.
 */
package com.dravato.takeout.module.home.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.CancelReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReasonRejectOrderAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {
    /**
     * Position of the chosen row; while it is null, no selection has been made and convert leaves
     * the icons alone.
     */
    private Integer mSelectedPosition;

    public ReasonRejectOrderAdapter(List<CancelReasonBean> data) {
        super(R.layout.item_reject_order_list, data);
    }

    public void setSelectedPosition(Integer selectedPosition) {
        mSelectedPosition = selectedPosition;
        // A full refresh is needed because both the old and the new chosen row must redraw their
        // icon.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelReasonBean item) {
        // With no selection set, the icon's selected state is left as it was; a recycled view
        // keeps whatever state it last had.
        if (mSelectedPosition != null)
            helper.getView(R.id.igv_select).setSelected(getItemPosition(item) == mSelectedPosition);
        helper.setText(R.id.title_label, item.getLocaleName());
    }

}
