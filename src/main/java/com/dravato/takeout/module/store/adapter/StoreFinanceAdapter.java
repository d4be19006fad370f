/*
 * Builds a sectioned wallet list whose header rows show the date, total and number from each
 * entry's FinanceTitle, followed by item rows in the section layout. Item rows set no text in
 * convert.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.FinanceEntity;
import com.dravato.takeout.module.store.bean.FinanceTitle;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 商户后台 - 钱包 adapter
 */
public class StoreFinanceAdapter extends BaseSectionQuickAdapter<FinanceEntity, BaseViewHolder> {

    private String flag;

    public StoreFinanceAdapter(List<FinanceEntity> data) {
        super(R.layout.item_head_finance, R.layout.item_section_finance, data);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


    @Override
    protected void convertHeader(BaseViewHolder helper, FinanceEntity item) {
        FinanceTitle title = item.getHeader() ;
        helper.setText(R.id.date, "Date:" + title.getTime())
                .setText(R.id.total, "Total:" + title.getTotal() )
                .setText(R.id.number, "Number:" + title.getNumber());

        // The header's section line is hidden only for the row at layout position 0, so the list
        // does not start with a line.
        if (helper.getLayoutPosition() == 0){
            helper.setVisible(R.id.section_line,false);
        }else {
            helper.setVisible(R.id.section_line,true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceEntity item) {
        item.getObject();
    }
}
