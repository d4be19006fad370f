/*
 * Lists a product's properties, and each row nests a RecyclerView of that property's selections
 * through a new SubPropertyAdapter. Child clicks from a nested list act on the parent list here.
 * They move the property to the top, open CommodityAddPropertyActivity to edit it, or delete it.
 * After setHasActivity, sub adapters built on later binds and the edit screen receive hasActivity
 * as true.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.activity.commodity.CommodityAddPropertyActivity;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PropertyAdapter extends BaseQuickAdapter<GoodsModel.ProductProDetailRespDTOListBean, BaseViewHolder> {
    private AppCompatActivity mAppCompatActivity;
    /**
     * False until setHasActivity is called; nothing here sets it back.
     */
    private boolean hasActivity;

    public PropertyAdapter(List<GoodsModel.ProductProDetailRespDTOListBean> data) {
        super(R.layout.item_commodity_property, data);
    }

    public void setActivity(AppCompatActivity appCompatActivity) {
        mAppCompatActivity = appCompatActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel.ProductProDetailRespDTOListBean item) {
        String locale = item.getLocaleName();
        helper.setText(R.id.txt_name, TextUtils.isEmpty(locale) ? "" : locale);
        // The divider under a row is hidden only when the list holds a single property.
        helper.setGone(R.id.igv_bottom_line, getData().size() == 1);
        TextView property_setting_value = helper.getView(R.id.txt_property_setting_value);
        // A required property shows how many selections are required; any other property shows the
        // most that may be picked.
        if (CommodityAddPropertyActivity.REQUIRED_TRUE.equals(item.getRequired())) {
            property_setting_value.setText(String.format("%s %s",
                    getContext().getString(R.string.mandatory_required),
                    item.getRequiredSelection()));
        } else {
            property_setting_value.setText(String.format("%s %s",
                    getContext().getString(R.string.optional_select_up_to),
                    item.getMaxSelection()));
        }

        RecyclerView recyclerView = helper.getView(R.id.sub_rv);
        // A new nested adapter is built on every bind and captures this row's position at that
        // moment.
        SubPropertyAdapter adapter = new SubPropertyAdapter(helper.getAdapterPosition(), item.getProductPropertySelections(), hasActivity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        subAdapterListener(helper.getAdapterPosition(), this, adapter);
    }

    /**
     * The handler uses the position captured at bind time. That is why each change ends with
     * notifyDataSetChanged: every row is rebound, and its nested adapter captures its new
     * position. Moving to the top from the third of [A, B, C] removes C and inserts it at 0,
     * giving [C, A, B].
     */
    private void subAdapterListener(int adapterPosition, PropertyAdapter propertyAdapter, SubPropertyAdapter subPropertyAdapter) {
        subPropertyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.layout_top) {
                GoodsModel.ProductProDetailRespDTOListBean item = propertyAdapter.getItem(adapterPosition);
                propertyAdapter.getData().remove(adapterPosition);
                propertyAdapter.getData().add(0, item);
                propertyAdapter.notifyDataSetChanged();
            } else if (id == R.id.txt_edit_ll) {
                GoodsModel.ProductProDetailRespDTOListBean item = propertyAdapter.getItem(adapterPosition);
                CommodityAddPropertyActivity.startActivity(getContext(), item, adapterPosition, hasActivity);
            } else if (id == R.id.txt_delete) {
                propertyAdapter.getData().remove(adapterPosition);
                propertyAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setHasActivity() {
        this.hasActivity = true;
    }
}
