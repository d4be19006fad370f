/*
 * Binds marketing activities to list rows. Each row gets a name and description chosen by
 * marketing type, the date range and the order count. The activity's state decides which of the
 * start, pause and stop actions are visible. Detail, start, pause and stop taps go to the owner's
 * child-click listener, which decides what each one does.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MarketManageAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public MarketManageAdapter(List<ActivityBean> data) {
        super(R.layout.item_market_management_layout, data);
        addChildClickViewIds(R.id.tv_activity_detail, R.id.tv_start_activity, R.id.tv_pause_activity, R.id.tv_stop_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        switch (item.getMarketingType()) {
            case ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION:
                helper.setText(R.id.tv_activity_name, getContext().getString( R.string.full_discount));

                // Each ladder tier is formatted with its threshold and discount amounts and
                // followed by "、". The trailing separator is then removed, so two tiers read
                // "tier1、tier2" and an empty list leaves an empty description. The ladder list
                // must not be null.
                StringBuffer content = new StringBuffer();
                List<ActivityBean.CreateActivityLadderFullReduction> createActivityLadderFullReductionList = item.getCreateActivityLadderFullReductionList();
                for (ActivityBean.CreateActivityLadderFullReduction createActivityLadderFullReduction : createActivityLadderFullReductionList) {
                    content.append(String.format(getContext().getResources().getString(R.string.activity_management_store_store_full_reduction_content),
                            StringUtil.convertmultiply(createActivityLadderFullReduction.getThresholdAmt().getAmount(), "1"),
                            StringUtil.convertmultiply(createActivityLadderFullReduction.getDiscountAmt().getAmount(), "1")));
                    content.append("、");
                }
                if (content.length() > 0)
                    content.deleteCharAt(content.length() - 1);
                helper.setText(R.id.tv_activity_desc, content.toString());
                break;
            case ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT:
                helper.setText(R.id.tv_activity_name,
                        getContext().getString(R.string.first_order));
                helper.setText(R.id.tv_activity_desc,
                        getContext().getResources().getString(R.string.activity_management_store_first_order_discount) + " $" + StringUtil.convertmultiply(item.getDiscountAmt().getAmount(), "1"));
                break;
            // Product discount: the name is the label plus the title's three locale strings passed
            // to StringUtil.languageString, and the description formats the product count. A
            // marketing type that matches no case sets neither text, so a recycled row keeps what
            // it showed before.
            case "23":
                helper.setText(R.id.tv_activity_name, getContext().getString(R.string.product_discount) + "：" + StringUtil.languageString(item.getTitle().getEnUS(), item.getTitle().getZhCN(), item.getTitle().getKmKH()));
                helper.setText(R.id.tv_activity_desc,
                        String.format(getContext().getString(R.string.total_discount_item), item.getProductNum()));
                break;
        }
        helper.setText(R.id.tv_activity_time, item.getEffectiveDate() + "~" + item.getExpireDate());
        // Appending an empty string turns the value into text, so setText gets a String.
        helper.setText(R.id.tv_order_number, item.getOrderNum() + "");
        //10:未开始 11:进行中
        switch (item.getActivityState()) {
            case ActivityBean.ACTIVITYSTATE_NOTSTART:
                helper.setGone(R.id.tv_start_activity, true);
                helper.setGone(R.id.tv_pause_activity, true);
                helper.setGone(R.id.tv_stop_activity, false);
                break;
            case ActivityBean.ACTIVITYSTATE_INPROGRESS:
                helper.setGone(R.id.tv_start_activity, true);
                helper.setGone(R.id.tv_pause_activity, false);
                helper.setGone(R.id.tv_stop_activity, false);
                break;
            case ActivityBean.ACTIVITYSTATE_SUSPENDED:
                helper.setGone(R.id.tv_start_activity, false);
                helper.setGone(R.id.tv_pause_activity, true);
                helper.setGone(R.id.tv_stop_activity, false);
                break;
            default:
                helper.setGone(R.id.tv_start_activity, true);
                helper.setGone(R.id.tv_pause_activity, true);
                helper.setGone(R.id.tv_stop_activity, true);
                break;
        }
    }

}
