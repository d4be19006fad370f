/*
 * Binds management menu entries to icon buttons, each with an optional count badge and alert icon;
 * button taps go to the owner's child-click listener.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.ManageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class ManageAdapter extends BaseQuickAdapter<ManageBean, BaseViewHolder> {

    public ManageAdapter(List<ManageBean> data) {
        super(R.layout.item_management, data);
        addChildClickViewIds(R.id.btn_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageBean item) {
        MaterialButton button = helper.findView(R.id.btn_item);
        if (button == null)
            return;
        button.setIconResource(item.getBg());
        button.setText(item.getName());
        // The badge is hidden when the count is zero, and on the first row whatever its count.
        // Counts over 99 show "99+", so 150 gives "99+" and 7 gives "7".
        helper.setGone(R.id.tv_ponit, item.getNewCount() == 0 || helper.getAdapterPosition() == 0);
        int newCount = item.getNewCount();
        helper.setText(R.id.tv_ponit, newCount > 99 ? "99+" : newCount + "");
        helper.setGone(R.id.iv_alert, !item.isAlert());
    }

}
