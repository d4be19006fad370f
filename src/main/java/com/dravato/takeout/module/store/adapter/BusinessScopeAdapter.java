/*
 * Binds a business scope row in which each part appears only when its value is non-null. The type
 * title and its bullet point show together when there is a type title, and the subtitle shows when
 * there is one. A row can thus act as a group header, a sub-entry, or both.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.BusinessScopeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BusinessScopeAdapter extends BaseQuickAdapter<BusinessScopeBean, BaseViewHolder> {

    public BusinessScopeAdapter(List<BusinessScopeBean> list) {
        super(R.layout.item_businessscope, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessScopeBean item) {
        // A hidden view keeps its old text because text is set only for non-null values, but that
        // text is never seen while the view is gone.
        helper.setGone(R.id.igv_point, item.getTypeTitle() == null);
        helper.setGone(R.id.txt_type_title, item.getTypeTitle() == null);
        if (item.getTypeTitle() != null)
            helper.setText(R.id.txt_type_title, item.getTypeTitle());
        helper.setGone(R.id.txt_sub_title, item.getSubTitle() == null);
        if (item.getSubTitle() != null)
            helper.setText(R.id.txt_sub_title, item.getSubTitle());


    }
}
