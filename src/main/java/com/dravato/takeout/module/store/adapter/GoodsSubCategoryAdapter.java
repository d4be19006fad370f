/*
 * Binds subcategory rows that show "parent > name" when a parent exists. The last occurrence of
 * the current keyword is coloured blue, and a check image follows the bean's checked flag.
 * setKeyword only stores the keyword, so it appears on rows bound after the call, while setCheck
 * marks a row and redraws it.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoodsSubCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {
    /**
     * Starts as "". For that value lastIndexOf returns the text length, which gives an empty
     * highlight range at the end of the text.
     */
    private String keyword = "";


    public GoodsSubCategoryAdapter(int layoutResId,  @Nullable List<GoodsCategoryBean> list) {
        super(layoutResId, list);
    }

    public void setKeyword(String keyword) {
        // No rows are redrawn here; the new keyword takes effect the next time rows are bound.
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsCategoryBean item) {
        String showText;
        if (item.getParentProductCategory()!=null){
            showText = item.getParentProductCategory().getLocaleName()+" > "+item.getLocaleName();
        }else{
          showText =   item.getLocaleName();
        }
        //改变指定文字的颜色
        int color = getContext().getResources().getColor(R.color.blue_main);
        // lastIndexOf picks the final match. In "Drinks > Tea" the keyword "Tea" gives start 9 and
        // end 12, and a keyword found in both the parent and the name colours the name's copy.
        int start = showText.lastIndexOf(keyword);
        int end = start+keyword.length();
        SpannableStringBuilder spannableStringBuilder = StringDesignUtil.getSpannableStringBuilder(showText, color, start, end);

        helper.setText(R.id.tv_name, spannableStringBuilder);
        ImageView rightIcon = helper.findView(R.id.igv_right_icon_classify);
        if (rightIcon != null) rightIcon.setVisibility(View.INVISIBLE);
        helper.setVisible(R.id.iv_right_check, true);
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_right_check, R.drawable.activity_full_reduction_selected);
        } else {
            helper.setImageResource(R.id.iv_right_check, R.drawable.activity_full_reduction_select);
        }

    }

    /**
     * 修改为选中状态
     *
     * @param position
     */
    public void setCheck(int position) {
        // A position of -1 redraws every row without changing data. Any other position is marked
        // checked and redrawn alone, and nothing here unchecks other rows.
        if (position != -1) getItem(position).setChecked(true);
        if (position == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
    }
}
