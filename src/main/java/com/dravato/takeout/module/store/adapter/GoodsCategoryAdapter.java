/*
 * Binds category rows in one of two modes fixed at construction. As a first-level list, each row
 * shows its trailing icon and no check image. Otherwise each row hides that icon and shows a check
 * image that follows the bean's checked flag. setCheck marks a row as checked and redraws it.
 */
package com.dravato.takeout.module.store.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {




    /**
     * Set only by the three-argument constructor; the single-argument constructor leaves it false
     * and supplies no data.
     */
    private boolean isFirstCagegory;

    public GoodsCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }


    public GoodsCategoryAdapter(boolean isFirstCagegory, int layoutResId, @Nullable List<GoodsCategoryBean> data) {
        super(layoutResId, data);
        this.isFirstCagegory = isFirstCagegory;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsCategoryBean item) {
        helper.setText(R.id.tv_name,item.getLocaleName());
        ImageView rightIcon = helper.findView(R.id.igv_right_icon_classify);
        if(isFirstCagegory){
            if (rightIcon!=null)rightIcon.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_right_check,true);
        }else{
            // INVISIBLE hides the icon but keeps its space in the row.
            if (rightIcon!=null)rightIcon.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.iv_right_check,true);
            if (item.isChecked()){
                helper.setImageResource(R.id.iv_right_check,R.drawable.activity_full_reduction_selected);
            }else{
                helper.setImageResource(R.id.iv_right_check,R.drawable.activity_full_reduction_select);
            }
        }
    }


    /**
     * 修改为选中状态
     * @param position
     */
    public void setCheck(int position){
        // A position of -1 changes no item and redraws every row; any other position marks that
        // item checked and redraws only it. Nothing here clears items that were checked before.
        if (position != -1) getItem(position).setChecked(true);
        if (position == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
    }
}
