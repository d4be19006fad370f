/*
 * Lists product option groups as sections. Each header row shows the group name with either its
 * required count or its maximum selection, and each item row shows an option name with its
 * additional price. setCanNoModify switches the adapter to a read-only look by greying prices and
 * redrawing all rows, and no call here switches it back.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.module.store.activity.commodity.CommodityAddPropertyActivity;
import com.dravato.takeout.module.store.bean.ProperEntity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoodsProperAdapter extends BaseSectionQuickAdapter<ProperEntity, BaseViewHolder> {

    private boolean canModify = true;
    public GoodsProperAdapter( List<ProperEntity> data) {
        super(R.layout.item_goods_pro_head, R.layout.item_goods_pro, data);
    }
    public void setCanNoModify() {
        canModify =false;
        notifyDataSetChanged();
    }
    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, ProperEntity item) {
        View header = helper.getView(R.id.header);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
        // The header at adapter position 0 gets a 10dp top margin and every later header 20dp,
        // converted to pixels for the current display.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = DpPxUtil.dip2px(getContext(), 10.0F);
        }else {
            layoutParams.topMargin = DpPxUtil.dip2px(getContext(), 20.0F);
        }
        header.setLayoutParams(layoutParams);

        TextView descTv = helper.getView(R.id.header_desc);
        helper.setText(R.id.header,item.getHeader().getLocaleName());
        // Groups whose required value equals CommodityAddPropertyActivity.REQUIRED_TRUE show the
        // mandatory label with getRequiredSelection. All other groups show the up-to label with
        // getMaxSelection.
        if (CommodityAddPropertyActivity.REQUIRED_TRUE.equals(item.getHeader().getRequired())){
            // 必填
            descTv.setText(String.format("(%s %s)", getContext().getString(R.string.mandatory_required), item.getHeader().getRequiredSelection()));
        }else {
            //（最多选）
            descTv.setText(String.format("(%s %s)", getContext().getString(R.string.optional_select_up_to), item.getHeader().getMaxSelection()));
        }
    }

    @Override
    protected void convert( BaseViewHolder helper,final ProperEntity item) {
        ((TextView)helper.getView(R.id.txt_goods_name)).setText(item.getItems().getLocaleName());
        String price = item.getItems().getAdditionalPrice().getAmount();
        // An empty or null amount is shown as "0.00", so an option priced "1.5" reads "+$1.5" and
        // an unpriced one reads "+$0.00".
        if (TextUtils.isEmpty(price)){
            price = "0.00";
        }
        ((TextView)helper.getView(R.id.txt_goods_price)).setText(String.format("+$%s",price));
        int color = getContext().getResources().getColor(R.color.text_color_222);
        if(!canModify){
            color = getContext().getResources().getColor(R.color.text_color_666);
        }
        ((TextView)helper.getView(R.id.txt_goods_price)).setTextColor(color);
    }
}
