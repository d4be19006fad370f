/*
 * Binds one discount activity per row: number, name, coloured status, date range, weekly days and
 * time, cost split and order count. Each bind wires the content area to open ItemActivity for that
 * row's activity number. Taps on the name area go to the owner through the adapter's child-click
 * listener. Status text and colour come from handleStatus, which matches the integer state against
 * ActivityBean's String constants.
 */
package com.dravato.takeout.module.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.activity.ItemActivity;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.ItemDiscountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ItemDiscountAdapter extends BaseQuickAdapter<ItemDiscountBean, BaseViewHolder> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HISTORY = 2;
    private int displayType;

    public ItemDiscountAdapter(List<ItemDiscountBean> data, int displayType) {
        super(R.layout.item_activity_discount, data);
        this.displayType = displayType;
        // Only ids registered here are passed to the OnItemChildClickListener that the owner sets
        // on this adapter.
        addChildClickViewIds(R.id.ll_activity_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDiscountBean item) {
        TextView txtStatus = helper.getView(R.id.txt_status);

        // The listener is set on every bind, so a recycled row's old listener is replaced and a
        // tap opens the activity number of the item now shown.
        helper.getView(R.id.ll_activity_content)
                .setOnClickListener(v -> ItemActivity.startActivity(getContext(), item.getActivityNo()));

        helper.setText(R.id.txt_id, item.getActivityNo());
        helper.setText(R.id.txt_name, item.getLocaleName());
        handleStatus(txtStatus, item.getActivityState(), getContext());
        // The two dates are joined with a tilde, so a start value S and an end value E read "S~E".
        helper.setText(R.id.txt_activity_date, item.getEffectiveDate() + "~" + item.getExpireDate());
        helper.setText(R.id.txt_week_day, item.getCreateActivityDate().getWeekDays(getContext()));
        helper.setText(R.id.txt_week_time, item.getCreateActivityDate().getTime());

        MoneyBean storeActivityCost = item.getStoreActivityCost();
        // Each part is added only when its cost is present. Store only gives one line, platform
        // only gives text that starts with a newline, both give two lines, and neither leaves the
        // view empty.
        String cost = "";
        if (storeActivityCost != null) {
            cost = getContext().getString(R.string.store_title) + " $" + StringUtil.convertmultiply(item.getStoreActivityCost().getAmount(), "1");
        }
        if (item.getPlatformActivityCost() != null) {
            cost += "\n" + getContext().getString(R.string.platform) + " $" + StringUtil.convertmultiply(item.getPlatformActivityCost().getAmount(), "1");
        }
        helper.setText(R.id.txt_activity_cost, cost);

        ItemDiscountBean.StoreAllocationRuleDTO storeAllocationRuleDTO = item.getStoreAllocationRuleDTO();
        // Stays empty when there is no allocation rule. Otherwise the two ratios are joined with a
        // full-width comma; ratios 70 and 30 give the store label and " 70%", then "， ", the
        // platform label and " 30%".
        String storeCost = "";
        if (storeAllocationRuleDTO != null) {
            storeCost = getContext().getString(R.string.store_title) + " " + storeAllocationRuleDTO.getStoreAllocationRatio() + "%";
            storeCost += "， " + getContext().getString(R.string.platform) + " " + storeAllocationRuleDTO.getPlatformAllocationRatio() + "%";
        }
        helper.setText(R.id.txt_cost_allocation, storeCost);
        helper.setText(R.id.txt_order_num, item.getOrderNum());
    }

    /**
     * Sets the status label and colour for the row. The state is switched on as decimal text, so
     * an int 11 is compared as "11" with the String constants. A state outside the five cases
     * leaves statusString null, so the text is cleared and the colour from an earlier bind is left
     * as it was.
     */
    private void handleStatus(TextView status, int activityStatus, Context mContext) {
        String statusString = null;
        //-1:未设置 10:未开始 11:进行中 13:已结束 14:审核中
        switch (String.valueOf(activityStatus)) {
            case ActivityBean.ACTIVITYSTATE_NOTSET:
                statusString = mContext.getString(R.string.activity_management_item_status_not_set);
                status.setTextColor(Color.parseColor("#222847"));
                break;
            case ActivityBean.ACTIVITYSTATE_NOTSTART:
                statusString = mContext.getString(R.string.activity_management_item_status_notstart);
                status.setTextColor(Color.parseColor("#777777"));
                break;
            case ActivityBean.ACTIVITYSTATE_INPROGRESS:
                statusString = mContext.getString(R.string.activity_management_item_status_processing);
                status.setTextColor(Color.parseColor("#4877F4"));
                break;
            case ActivityBean.ACTIVITYSTATE_END:
                statusString = mContext.getString(R.string.activity_management_item_status_end);
                status.setTextColor(Color.parseColor("#FA5763"));
                break;
            case ActivityBean.ACTIVITYSTATE_REVIEW:
                statusString = mContext.getString(R.string.activity_management_item_status_review);
                status.setTextColor(Color.parseColor("#FA5763"));
                break;
        }
        status.setText(statusString);
    }
}
