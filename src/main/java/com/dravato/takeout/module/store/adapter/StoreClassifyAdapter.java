/*
 * Lists menu categories in one of three modes set by setType. NORMAL shows an edit or detail
 * label, SORT shows sort controls, and SELECT shows a check image driven by a list of selected
 * ids. Each change of mode or selection redraws every row, and names are shown in the user's
 * language.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreClassifyAdapter extends BaseQuickAdapter<MenuModel, BaseViewHolder> {

    private TYPE mType = TYPE.NORMAL;
    /**
     * Selected category ids; getSelectedIds returns this list itself, so callers see later
     * changes.
     */
    private List<String> mSelectIds = new ArrayList<>();

    public StoreClassifyAdapter(List<MenuModel> data) {
        super(R.layout.item_commodity_classify, data);

        addChildClickViewIds(R.id.tv_classify_edit, R.id.iv_sort_top);
    }

    public List<String> getSelectedIds() {
        return mSelectIds;
    }

    /**
     * Appends ids without clearing old ones or skipping duplicates, so two calls with ["a"] leave
     * "a" in the list twice; null does nothing.
     */
    public void setSelecteds(String[] ids) {
        if (ids == null) return;
        for (String id : ids) {
            mSelectIds.add(id);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one id: it is added when absent, and one occurrence is removed when present.
     */
    public void addSelectedId(String id) {
        if (mSelectIds.contains(id)) {
            mSelectIds.remove(id);
        } else {
            mSelectIds.add(id);
        }

        notifyDataSetChanged();
    }

    public void setType(TYPE type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public TYPE getType() {
        return this.mType;
    }



    @Override
    protected void convert(BaseViewHolder helper, MenuModel bean) {
        switch (this.mType) {
            case SELECT:
                helper.setGone(R.id.tv_classify_edit, true);
                helper.setGone(R.id.cl_sort, true);
                helper.setGone(R.id.igv_edit, false);

                if (mSelectIds.contains(bean.getId())) {
                    helper.setImageResource(R.id.igv_edit, R.drawable.item_classify_selected);
                } else {
                    helper.setImageResource(R.id.igv_edit, R.drawable.item_classify_select);
                }
                break;
            case SORT:
                helper.setGone(R.id.tv_classify_edit, true);
                helper.setGone(R.id.cl_sort, false);
                helper.setGone(R.id.igv_edit, true);
                // The move-to-top icon is hidden only for the row at layout position 0.
                helper.setGone(R.id.iv_sort_top, helper.getLayoutPosition() == 0);
                break;
            case NORMAL:

                // Menu types "1" and "8" get the detail label and every other type gets the edit
                // label.
                boolean isInit = !"1".equals(bean.getMenuType())&&!"8".equals(bean.getMenuType());
                if (isInit){
                    helper.setText(R.id.tv_classify_edit, this.getContext().getString(R.string.edit));
                }else {
                    helper.setText(R.id.tv_classify_edit,this.getContext().getString(R.string.detail));
                }
                helper.setGone(R.id.tv_classify_edit, false);
                helper.setGone(R.id.cl_sort, true);
                helper.setGone(R.id.igv_edit, true);
                break;
        }
        // Codes other than en and zh fall back to the km name.
        if ("en".equals(LanguageUtils.getUserLanguage())){
            helper.setText(R.id.tv_classify_name,bean.getName());
        }else if ("zh".equals(LanguageUtils.getUserLanguage())) {
            helper.setText(R.id.tv_classify_name, bean.getNameZh());
        } else {
            helper.setText(R.id.tv_classify_name,bean.getNameKm());
        }
    }

    public enum TYPE {
        NORMAL,
        SORT,
        SELECT,
    }
}
