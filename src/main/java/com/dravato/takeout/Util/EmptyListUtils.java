/*
 * Builds the shared empty-list view and installs it on a BaseQuickAdapter; a zero argument selects
 * the default text, hides the icon, or uses the default background colour.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravato.takeout.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表为空时的统一界面
 */
public class EmptyListUtils {

    /**
     * Does nothing when mContext is null. resId 0 shows the data_empty string, imgId 0 hides the
     * icon, and color is a colour resource id where 0 means background_main.
     */
    public static void setListEmptyView(Context mContext ,BaseQuickAdapter adapter, int resId, int imgId,int color) {
        if(mContext==null){
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        ImageView imgIcon = view.findViewById(R.id.igv_icon);
        if(imgId!=0){
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setBackgroundResource(imgId);
        }else {
            imgIcon.setVisibility(View.GONE);
        }
        TextView emptyView = view.findViewById(R.id.tv_empty);
        emptyView.setText(mContext.getString(resId==0?R.string.data_empty:resId));
        ConstraintLayout constraintLayout=view.findViewById(R.id.ll_all);
        constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext,color==0?R.color.background_main:color));
        adapter.setEmptyView(view);
    }

}
