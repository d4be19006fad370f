/*
 * Lists stores by their locale name and marks one as selected. A store that has a store number is
 * matched against the id from setSelectId, and one without it is matched by phone against
 * setPhoneNumber's value. Each setter redraws every row.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.StoreListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreListModel, BaseViewHolder> {

    private String mSelectId;

    private String phoneNumber;

    public StoreListAdapter(List<StoreListModel> data) {
        super(R.layout.item_store_list, data);
    }

    public void setSelectId(String id) {
        this.mSelectId = id;
        notifyDataSetChanged();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListModel item) {
        // A null phone number never matches, so stores without a store number stay unselected
        // until setPhoneNumber is called.
        if (item.getStoreNo()!=null){
            helper.getView(R.id.igv_select).setSelected(item.getStoreNo().equals(mSelectId));
        }else {
            helper.getView(R.id.igv_select).setSelected(phoneNumber!=null&&phoneNumber.equals(item.getPhone()));
        }
        helper.setText(R.id.store_name,item.getStoreName().getLocaleName());
    }
}
