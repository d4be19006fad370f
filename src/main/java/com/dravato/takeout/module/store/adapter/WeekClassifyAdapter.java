/*
 * Renders week entries with a circle check icon and treats the last item as a select-all row.
 * Selection is kept as position strings. convert colors each row from it and, while editing is
 * allowed, sends taps on the name or icon to selectedWeekListener. That method toggles the row,
 * reconciles the select-all row and redraws. setCanEdit only affects rows bound afterwards because
 * it does not trigger a redraw.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.WeekBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekClassifyAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {
    private List<String> mSelect = new ArrayList<>();
    private boolean canEdit = true;

    public WeekClassifyAdapter(List<WeekBean> data) {
        super(R.layout.item_week_classify, data);
    }

    public List<String> getSelectList() {
        return mSelect;
    }

    public void setSelects(List<String> data) {
        mSelect.clear();
        mSelect.addAll(data);
        notifyDataSetChanged();
    }
    public void setCanEdit(boolean canEdits){
        canEdit = canEdits;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean item) {
        if (mSelect.contains(helper.getAdapterPosition() + "")) {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.blue_main));
            helper.setImageResource(R.id.iv_selected, R.mipmap.ic_circle_selected);
        } else {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.B32F2F2F));
            helper.setImageResource(R.id.iv_selected, R.mipmap.ic_circle_unselected);
        }
        helper.setText(R.id.name, item.getName());
        // Listeners are set to null when editing is off because a recycled row may still carry one
        // from an earlier editable bind.
        if(canEdit) {
            helper.getView(R.id.iv_selected).setOnClickListener(view -> selectedWeekListener(helper));
            helper.getView(R.id.name).setOnClickListener(view -> selectedWeekListener(helper));
        } else {
            helper.getView(R.id.iv_selected).setOnClickListener(null);
            helper.getView(R.id.name).setOnClickListener(null);
        }
    }

    /**
     * Toggles the tapped position, then keeps the last row equal to "every other row is selected".
     * With 8 items, tapping row 7 when it was off fills "0" to "7"; tapping it when it was on
     * empties the list.
     */
    private void selectedWeekListener(BaseViewHolder helper){
        if (mSelect.contains(helper.getAdapterPosition() + "")) {
            mSelect.remove(helper.getAdapterPosition() + "");
        } else {
            mSelect.add(helper.getAdapterPosition() + "");
        }
        //如果当前点击的是selectAll   要选中全部或清除全部
        if (helper.getAdapterPosition() == getData().size() - 1) {
            //selectAll被选中    选中全部
            if (mSelect.contains(String.valueOf(getData().size() - 1))) {
                mSelect.clear();
                for (int i = 0; i < getData().size(); i++) {
                    mSelect.add(String.valueOf(i));
                }
            } else {
                //清除全部
                mSelect.clear();
            }
        } else {
            //除selectAll外其余都已选中时   同步selectAll的选中状态
            if (mSelect.size() == getData().size() - 1) {
                // There are exactly size-1 entries after tapping a normal row. If the last row is
                // absent, every other row is now on, so all are selected; for example, 8 items
                // with "0" to "5" on and a tap on 6. If it is present, a row was just turned off
                // from full selection, so the last row is dropped too.
                if (!mSelect.contains(String.valueOf(getData().size() - 1))) {
                    mSelect.clear();
                    for (int i = 0; i < getData().size(); i++) {
                        mSelect.add(String.valueOf(i));
                    }
                } else {
                    mSelect.remove(String.valueOf(getData().size() - 1));
                }
            }
        }
        notifyDataSetChanged();
    }
}
