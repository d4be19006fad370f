/*
 * Lists past activities of a single marketing type that is fixed when the adapter is built. Each
 * row shows the activity number, a content summary, the validity range and the store's cost.
 * First-order-discount rows show one discount amount, and store full-reduction rows list each tier
 * on its own line. Any other type leaves the content empty.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ActivityHistoryAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    /**
     * Decides the content format for every row. It must be non-null, because convert calls equals
     * on it.
     */
    private String mMarketingType;
    public ActivityHistoryAdapter(List<ActivityBean> data, String marketingType) {
        super(R.layout.item_activity_history, data);
        mMarketingType = marketingType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        helper.setText(R.id.txt_activity_id,getContext().getResources().getString(R.string.activity_management_store_item_activity_id)+"："+item.getActivityNo());
        String content = "";
        if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)){
            content = getContext().getResources().getString(R.string.activity_management_store_first_order_discount) + " $" +
                    StringUtil.convertmultiply(item.getDiscountAmt().getAmount(),"1");
        }else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)){
            content="";
            // Each tier is formatted through the content string resource with its threshold and
            // discount, and tiers are separated by newlines. For example, two tiers give two
            // lines, and an empty list leaves the content empty.
            for (ActivityBean.CreateActivityLadderFullReduction crla: item.getCreateActivityLadderFullReductionList()) {
                String temp = String.format(getContext().getResources().getString(R.string.activity_management_store_store_full_reduction_content),
                        StringUtil.convertmultiply(crla.getThresholdAmt().getAmount(),"1"),
                        StringUtil.convertmultiply(crla.getDiscountAmt().getAmount(),"1"));
                if (content.equals("")){
                    content = temp;
                }else {
                    content+="\n"+temp;
                }
            }
        }
        helper.setText(R.id.txt_activity_content,content);
        helper.setText(R.id.txt_validity,item.getEffectiveDate()+" ~ "+item.getExpireDate());
        helper.setText(R.id.txt_store_cost,"$"+item.getStoreActivityCost().getAmountFormat());
    }
}
