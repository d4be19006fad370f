/*
 * Binds each balance record to a withdrawal row showing its number, a "+$" amount, the creation
 * time and a colored status label. The status text and color start at the waiting-review values.
 * They are replaced only when withdrawStatus equals one of three BalanceBean constants, so any
 * other code shows as waiting review.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class WithDrawAdapter extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {
    public WithDrawAdapter(List<BalanceBean> data) {
        super(R.layout.item_withdraw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean item) {
        helper.setText(R.id.txt_withdraw_no, item.getWithdrawNo());
        helper.setText(R.id.txt_price_change, "+$" + StringUtil.convertmultiply(item.getAmount().getAmount(), "1"));
        // createTime is parsed by StringUtil.stringToInt and used as epoch milliseconds. It is
        // formatted in the device's default time zone as day/month/year with 24-hour time.
        helper.setText(R.id.txt_time, new DateTime().withMillis(StringUtil.stringToInt(item.getCreateTime()).longValue()).toString("dd/MM/yyyy HH:mm"));
        int color = R.color.text_color_444;
        int id = R.string.withdraw_list_select_wait_review;
        if (item.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_SETTLED)) {
            color = R.color.blue_main;
            id = R.string.withdraw_list_select_done;
        } else if (item.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_REFUSE)) {
            color = R.color.red_main;
            id = R.string.withdraw_list_select_refuse;
        } else if (item.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_PENDING_SETTLE)) {
            // Pending settlement only swaps the text; the color stays at the default set above.
            id = R.string.withdraw_list_select_wait_change;
        }
        helper.setTextColor(R.id.txt_status, getContext().getResources().getColor(color));
        helper.setText(R.id.txt_status, getContext().getString(id));
    }
}
