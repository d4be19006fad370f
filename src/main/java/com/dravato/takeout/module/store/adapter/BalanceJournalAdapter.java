/*
 * Renders balance journal entries: description, a signed amount coloured by fund direction, the
 * date with an in or out label, and the balance after the entry.
 */
package com.dravato.takeout.module.store.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class BalanceJournalAdapter extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {

    public BalanceJournalAdapter(@Nullable List<BalanceBean> data) {
        super(R.layout.item_balance_journal, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BalanceBean item) {
        helper.setText(R.id.txt_title, item.getTrxDetail());
        //fundDirection
        helper.setText(R.id.txt_price_change, item.getFundDirection().equals(BalanceBean.FUNDDIRECTION_IN) ? "+$" + StringUtil.convertmultiply(item.getAmount().getAmount(), "1") : "-$" + StringUtil.convertmultiply(item.getAmount().getAmount(), "1"));
        // FUNDDIRECTION_IN entries get "+$" and the main blue colour; every other direction gets
        // "-$" and red, and the title line below uses the same test for its in or out label.
        helper.setTextColor(R.id.txt_price_change, item.getFundDirection().equals(BalanceBean.FUNDDIRECTION_IN) ? getContext().getResources().getColor(R.color.blue_main) : getContext().getResources().getColor(R.color.red_main));
        // createTime is converted with stringToInt and used as epoch milliseconds, then printed as
        // day/month/year.
        DateTime dateTime = new DateTime().withMillis(StringUtil.stringToInt(item.getCreateTime()));
        String date = dateTime.toString("dd/MM/yyyy");
        helper.setText(R.id.txt_title_time, item.getFundDirection().equals(BalanceBean.FUNDDIRECTION_IN) ? date + " " + getContext().getResources().getString(R.string.balance_journal_in) : date + " " + getContext().getResources().getString(R.string.balance_journal_out));
        // The balance row shows the subtitle text, then "$" and the balance amount passed through
        // convertmultiply with factor "1".
        helper.setText(R.id.txt_balance, getContext().getResources().getString(R.string.balance_journal_sub_title) + " $" + StringUtil.convertmultiply(item.getBalance().getAmount(), "1"));
    }
}
