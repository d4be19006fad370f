/*
 * Lists plain strings as selectable names, drawing the one equal to the current selection in blue
 * and the rest in the default text colour.
 */
package com.dravato.takeout.module.home.adapter;

import androidx.annotation.NonNull;

import com.dravato.takeout.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HistoryAllOrderAdapter extends BaseQuickAdapter<String , BaseViewHolder> {
    private String mSelectStr = "";

    public HistoryAllOrderAdapter(List<String> mlist){
        super(R.layout.item_all_order,mlist);
    }

    /**
     * The argument must not be null, since convert calls equals on it. The whole list is redrawn
     * so that the old and new choices both change colour, and duplicate strings are all
     * highlighted.
     */
    public void selectStr(String str){
        mSelectStr = str;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        if (mSelectStr.equals(item)){
            holder.setTextColor(R.id.name,getContext().getResources().getColor(R.color.blue_4877F4));
        }else {
            holder.setTextColor(R.id.name,getContext().getResources().getColor(R.color.text_color_222));
        }
        holder.setText(R.id.name,item);
    }
}
