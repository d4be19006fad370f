/*
 * Shows a popup confirming one chosen goods category, built entirely in its constructor. The count
 * line formats the constant "1" into a resource string. The category line shows the parent's
 * localized name, " > ", then the category's own name when a parent exists, or the category name
 * alone otherwise. The bean must be non-null, since its getters are called unchecked.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;

import razerdp.basepopup.BasePopupWindow;

public class SelectedCategoryDialog extends BasePopupWindow {
    private GoodsCategoryBean goodsCategoryBean;

    public SelectedCategoryDialog(Context context, GoodsCategoryBean goodsCategoryBean){
        super(context);

        setContentView(R.layout.dialog_selected_category);
        setBackgroundColor(Color.TRANSPARENT);
        this.goodsCategoryBean = goodsCategoryBean;
        View mContentView = getContentView();
        AppCompatImageView iv_close = mContentView.findViewById(R.id.iv_close);
        View view = mContentView.findViewById(R.id.view);
        iv_close.setOnClickListener(v -> dismiss());
        view.setOnClickListener(v -> dismiss());

        AppCompatTextView tv_selected_num = mContentView.findViewById(R.id.tv_selected_num);
        String num = "1";
        tv_selected_num.setText(String.format(context.getString(R.string.selected_category), num));

        AppCompatTextView tv_selected_category = mContentView.findViewById(R.id.tv_selected_category);
        // For example, a category named Tea under a parent named Drinks displays as "Drinks >
        // Tea".
        if(goodsCategoryBean.getParentProductCategory() != null){
            tv_selected_category.setText(goodsCategoryBean.getParentProductCategory().getLocaleName()+" > "+goodsCategoryBean.getLocaleName());
        }else {
            tv_selected_category.setText(this.goodsCategoryBean.getLocaleName());
        }

    }
}
