/*
 * Shows a sales ranking of at most seven rows. The first row is highlighted as first place and the
 * rest are numbered by position.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.TextUtils;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.SalesboardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SaleboardAdapter extends BaseQuickAdapter<SalesboardBean.ItemsBean, BaseViewHolder> {
    /**
     * This is the same list given to the base adapter. setList hands the new list to the base
     * adapter too, so the count and the bound rows read one list.
     */
    List<SalesboardBean.ItemsBean> list;

    public SaleboardAdapter(List<SalesboardBean.ItemsBean> data) {
        super(R.layout.item_saleboard, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesboardBean.ItemsBean item) {
        // Row 0 gets the highlight colour and the first-place image in place of a rank number;
        // other rows use the regular colour and show their number.
        if(helper.getLayoutPosition() == 0){
            helper.setTextColor(R.id.name,getContext().getResources().getColor(R.color.orangered));
            helper.setTextColor(R.id.count,getContext().getResources().getColor(R.color.orangered));
            helper.setGone(R.id.first_image,false);
            helper.setGone(R.id.num,true);
        }else{
            helper.setTextColor(R.id.name,getContext().getResources().getColor(R.color.text_color_222));
            helper.setTextColor(R.id.count,getContext().getResources().getColor(R.color.text_color_222));
            helper.setGone(R.id.first_image,true);
            helper.setGone(R.id.num,false);
        }
        // Ranks count from 1, so the row at layout position 1 shows "2".
        helper.setText(R.id.num, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.name, StringUtil.languageString(item.getName().getEnUS(),item.getName().getZhCN(),
                item.getName().getZhCN()));
        // Counts of 1000 or more are shown in whole thousands by integer division, so 1500 and
        // 1999 both give "1k". Smaller or empty counts are shown as they are.
        if(!TextUtils.isEmpty(item.getCount()) && Integer.parseInt(item.getCount()) >= 1000){
            helper.setText(R.id.count, Integer.parseInt(item.getCount()) / 1000 + "k");
        }else{
            helper.setText(R.id.count, item.getCount());
        }

    }


    @Override
    public int getItemCount() {
        if(list.size()>7) return 7;
        if(list.size()==0) return super.getItemCount();
        return list.size();
    }

    public List<SalesboardBean.ItemsBean> getList() {
        return list;
    }

    public void setList(List<SalesboardBean.ItemsBean> list) {
        this.list = list;
        setNewInstance(list);
    }
}
