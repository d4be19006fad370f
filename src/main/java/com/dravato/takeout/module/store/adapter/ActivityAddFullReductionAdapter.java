/*
 * Binds a list of full-reduction tiers to rows that each hold a threshold field and a discount
 * field, and copies what the user types back into that row's item as MoneyBean values. Each row is
 * titled with the full-discount string plus its 1-based position. Clicks on the remove icon go
 * through the adapter's child-click listener. A watcher is attached to a field only while that
 * field has focus, so the setText calls at the end of convert do not fire it.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DecimalInputTextWatcher;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ActivityAddFullReductionAdapter extends BaseQuickAdapter<ActivityBean.CreateActivityLadderFullReduction, BaseViewHolder> {
    public ActivityAddFullReductionAdapter(List<ActivityBean.CreateActivityLadderFullReduction> data) {
        super(R.layout.item_add_full_reduction_layout, data);
        // Registers the remove icon so that its clicks reach the listener set with
        // setOnItemChildClickListener rather than the row's item click.
        addChildClickViewIds(R.id.iv_reduce);
    }
    /**
     * Focuses the threshold field of the last tier, for example after a tier has been appended.
     * getViewByPosition looks the view up through the bound view holder, so this works only once
     * the last row has been laid out.
     */
    public void refreshFocusStatus(){
        EditText editText = (EditText) getViewByPosition(getData().size() - 1, R.id.et_full);
        editText.requestFocus();
    }
    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.CreateActivityLadderFullReduction item) {
        // The adapter position drives both the title and the remove icon. For example, the third
        // row is titled with the string plus "3" and shows the icon, while the first row never
        // shows it.
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.tv_reduction_title,getContext().getString(R.string.store_full_discount) + (pos + 1));
        helper.setVisible(R.id.iv_reduce,pos != 0);
        EditText et_full = helper.getView(R.id.et_full);
        EditText et_reduce = helper.getView(R.id.et_reduce);
        // Writes the typed threshold back into the item. It stores the amount plus a cent value,
        // amount × centFactor rounded to the nearest whole number; e.g. 12.5 with factor 100
        // gives 1250.
        DecimalInputTextWatcher thresholdWatcher = new DecimalInputTextWatcher(et_full, 4, 2) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                MoneyBean mb = OrderUtil.getMoneyBean(s.toString());
                mb.setCent(((int)Math.round(Double.valueOf(mb.getAmount())*Integer.valueOf(mb.getCentFactor())))+"");
                item.setThresholdAmt(mb);
            }
        };
        // Adding the watcher on focus and removing it on blur keeps programmatic text changes from
        // writing into the item. Only typing in the focused field updates it.
        et_full.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                et_full.addTextChangedListener(thresholdWatcher);
            } else {
                et_full.removeTextChangedListener(thresholdWatcher);
            }
        });

        // Mirrors the threshold watcher with the same cent rounding, but stores the result as the
        // item's discount amount.
        DecimalInputTextWatcher discountWatcher = new DecimalInputTextWatcher(et_reduce, 4, 2) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                MoneyBean mb = OrderUtil.getMoneyBean(s.toString());
                mb.setCent(((int)Math.round(Double.valueOf(mb.getAmount())*Integer.valueOf(mb.getCentFactor())))+"");
                item.setDiscountAmt(mb);
            }
        };
        et_reduce.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                et_reduce.addTextChangedListener(discountWatcher);
            } else {
                et_reduce.removeTextChangedListener(discountWatcher);
            }
        });
        // Refills both fields from the item, passing each amount through
        // StringUtil.convertmultiply with factor "1". A missing bean or amount clears the field,
        // so a recycled row does not keep showing the previous item's numbers.
        if (item.getThresholdAmt()!=null&&item.getThresholdAmt().getAmount()!=null){
            helper.setText(R.id.et_full, StringUtil.convertmultiply(item.getThresholdAmt().getAmount(),"1"));
        }else {
            helper.setText(R.id.et_full,"");
        }
        if (item.getDiscountAmt()!=null&&item.getDiscountAmt().getAmount()!=null){
            helper.setText(R.id.et_reduce, StringUtil.convertmultiply(item.getDiscountAmt().getAmount(),"1"));
        }else {
            helper.setText(R.id.et_reduce,"");
        }

    }
}
