/*
 * Binds each marketing activity to a list row. The row title comes from the activity's marketing
 * type. Depending on the mode fixed at construction, the row also shows either a count badge
 * (platform list) or a status label (store list).
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.activity.ActivityManagementActivity;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public static final int TYPE_PLATFORM = 1;
    public static final int TYPE_STORE = 2;

    /**
     * Holds TYPE_PLATFORM or TYPE_STORE. Any other value leaves the badge and status views
     * untouched and only sets the title.
     */
    private int mType;

    public ActivityAdapter(List<ActivityBean> list, int type) {
        super(R.layout.item_activity, list);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        // Starts with the full-reduction string so that an unmatched marketing type still gets a
        // title.
        String activityName = getContext().getResources().getString(R.string.activity_management_full);
        switch (item.getMarketingType()) {
            case ActivityBean.MARKETINGTYPE_FULL:
                activityName = getContext().getResources().getString(R.string.activity_management_full);
                break;
            case ActivityBean.MARKETINGTYPE_DISCOUNT:
                activityName = getContext().getResources().getString(R.string.activity_management_item);
                break;
            case ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT:
                activityName = getContext().getResources().getString(R.string.activity_management_store_first_order_discount);
                break;
            case ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION:
                activityName = getContext().getResources().getString(R.string.activity_management_store_store_full_reduction);
                break;
            case ActivityBean.MARKETINGTYPE_ITEM_DISCOUNT:
                activityName = getContext().getResources().getString(R.string.activity_management_store_item_discount);
                break;
            // The literal "23" is matched alongside the named constants and selects the coupon
            // distribution string.
            case "23":
                activityName = getContext().getResources().getString(R.string.activity_management_store_store_coupon_distribution);
                break;
        }
        helper.setText(R.id.txt_title, activityName);

        if(mType == TYPE_PLATFORM) {
            // The badge hides for a count of exactly "0" and caps at 99: "7" shows 7 and "150"
            // shows 99+. The count is parsed with Integer.valueOf, so any other non-numeric count
            // throws.
            helper.setGone(R.id.tv_ponit, item.getNum().equals("0"));
            if (!item.getNum().equals("0")) {
                if (Integer.valueOf(item.getNum()) > 99) {
                    helper.setText(R.id.tv_ponit, "99+");
                } else {
                    helper.setText(R.id.tv_ponit, item.getNum());
                }
            }
        } else if(mType == TYPE_STORE) {
            // A store activity that has a state shows the status label and no badge. Without a
            // state, it falls back to the same badge rule as the platform list.
            helper.setVisible(R.id.txt_status, item.getActivityState() != null);
            if(item.getActivityState() != null){
                helper.setGone(R.id.tv_ponit, true);
                ActivityManagementActivity.changeStatusToTextView(helper.getView(R.id.txt_status), item.getActivityState());
            } else {
                helper.setGone(R.id.tv_ponit, item.getNum().equals("0"));
                if (!item.getNum().equals("0")) {
                    if (Integer.valueOf(item.getNum()) > 99) {
                        helper.setText(R.id.tv_ponit, "99+");
                    } else {
                        helper.setText(R.id.tv_ponit, item.getNum());
                    }
                }
            }
        }
    }
}
