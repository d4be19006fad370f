/*
 * Binds a property's options for editing. Each row shows the option name and an editable extra
 * price, which writes back into the option as a MoneyBean. When hasActivity is true, the price is
 * locked and the delete area is hidden. Taps on the name, delete and move-to-top views go to the
 * owner's child-click listener.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DecimalInputTextWatcher;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PropertyAddAdapter extends BaseQuickAdapter<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean, BaseViewHolder> {
    private boolean hasActivity;

    public PropertyAddAdapter(List<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean> data, boolean hasActivity) {
        super(R.layout.item_commodity_property_add, data);
        this.hasActivity = hasActivity;
        addChildClickViewIds(R.id.txt_option_name, R.id.txt_delete, R.id.layout_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean item) {
        EditText price = helper.getView(R.id.txt_price);
        TextView txtDollar = helper.getView(R.id.txtDollar);
        // Clears any hint that an earlier empty value left on this recycled view before the stored
        // price is shown.
        price.setHint(null);
        price.setText(item.getAdditionalPrice().getAmountFormat());
        TextView optionName = helper.getView(R.id.txt_option_name);

        String locale = item.getLocaleName();
        optionName.setText(TextUtils.isEmpty(locale) ? "" : locale);

        // The first row is already on top, so its move-to-top control is hidden.
        helper.setGone(R.id.layout_top, helper.getAdapterPosition() == 0);

        // Empty input shows the hint, hides the dollar sign and leaves the item's price unchanged.
        // Any other input is converted by OrderUtil.getMoneyBean and stored on the item.
        DecimalInputTextWatcher mTextWatcher = new DecimalInputTextWatcher(price, 4, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    price.setHint(PropertyAddAdapter.this.getContext().getString( R.string.public_input_hine));
                    txtDollar.setVisibility(View.GONE);
                } else {
                    price.setHint(null);
                    txtDollar.setVisibility(View.VISIBLE);
                    MoneyBean money = OrderUtil.getMoneyBean(str);
                    item.setAdditionalPrice(money);
                }
            }
        };

        // The watcher is attached only while the field has focus, so only edits made while focused
        // reach it. Text set while the field is unfocused, as during binding, is not written back
        // to the item.
        price.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                price.addTextChangedListener(mTextWatcher);
            } else {
                price.removeTextChangedListener(mTextWatcher);
            }
        });

        helper.setGone(R.id.txt_delete_ll, hasActivity);
        if (hasActivity){
            price.setFocusable(false);
            price.setEnabled(false);
        }
    }
}
