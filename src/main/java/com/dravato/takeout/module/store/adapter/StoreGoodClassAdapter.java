/*
 * Binds the store's menu categories to list rows and marks the one whose id equals the selected id
 * with bold text and a white background, while the other rows use the main background colour.
 * setSelectId stores a new id and redraws every row, so the highlight moves. Each row also shows a
 * count badge unless its count is empty or "0".
 */
package com.dravato.takeout.module.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/*
 * 店铺商品列表左侧数据
 * */
public class StoreGoodClassAdapter  extends BaseQuickAdapter<MenuModel, BaseViewHolder> {
    public StoreGoodClassAdapter(List<MenuModel> data) {
        super(R.layout.item_store_class_image, data);
    }
    public void setSelectId(String mSelectId) {
        this.mSelectId = mSelectId;
        notifyDataSetChanged();
    }

    /**
     * "-1" leaves no row highlighted unless a category's id is "-1".
     */
    private String mSelectId = "-1";

    @Override
    protected void convert(BaseViewHolder helper, MenuModel item) {
        TextView tv = helper.getView(R.id.class_name);
        // getId() must not be null, since equals is called on it.
        tv.getPaint().setFakeBoldText(item.getId().equals(mSelectId));
        helper.setBackgroundColor(R.id.class_name,item.getId().equals(mSelectId)? getContext().getResources().getColor(R.color.white):
                getContext().getResources().getColor(R.color.background_main));
        helper.setText(R.id.class_name, item.getNameLocale());
        // Hides the badge for a null, empty or "0" count, so a count of "3" shows a badge reading
        // 3.
        helper.setGone(R.id.tv_ponit,TextUtils.isEmpty(item.getCount())||item.getCount().equals("0"));
        if(!TextUtils.isEmpty(item.getCount())){
            helper.setText(R.id.tv_ponit, item.getCount());
        }

    }
}
