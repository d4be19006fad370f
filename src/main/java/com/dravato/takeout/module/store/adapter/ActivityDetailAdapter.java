/*
 * Renders one card per marketing activity from its bean. The card shows a state label and colour,
 * the validity period, an optional weekly schedule, and a rule summary whose form depends on the
 * marketing type. It also shows the platform/store split, the order count with total cost, and the
 * platform and store costs. Three labels open an explanation dialog with only an OK button. All
 * text is built inside convert from the item, and the adapter holds no state of its own.
 */
package com.dravato.takeout.module.store.adapter;

import android.view.View;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ActivityDetailAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public ActivityDetailAdapter(List<ActivityBean> data) {
        super(R.layout.item_activity_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        // Default label and colour. Not-started keeps text_color_444, and a state matching none of
        // the three cases shows an empty label. The colour is a resource id that is resolved
        // through getColor further down.
        String txtStatus = "";
        int color = R.color.text_color_444;
        switch (item.getActivityState()){
            case ActivityBean.ACTIVITYSTATE_NOTSTART:
                txtStatus = getContext().getResources().getString(R.string.activity_management_item_status_notstart);
                break;
            case ActivityBean.ACTIVITYSTATE_INPROGRESS:
                txtStatus = getContext().getResources().getString(R.string.activity_management_item_status_inprogress);
                color = R.color.blue_main;
                break;
            case ActivityBean.ACTIVITYSTATE_SUSPENDED:
                txtStatus = getContext().getResources().getString(R.string.activity_management_item_status_suspended);
                color = R.color.red_main;
                break;
        }
        helper.setText(R.id.txt_status,txtStatus);
        helper.setTextColor(R.id.txt_status,getContext().getResources().getColor(color));
        helper.setText(R.id.txt_date,item.getEffectiveDate()+" - "+item.getExpireDate());

        // The schedule block and its icon appear only when both the weekday list and the time list
        // are non-null. Empty lists still show them.
        boolean showCytime = false;
        if (item.getWeekDays() != null&&item.getCreateActivityTimeList() != null){
            showCytime = true;
        }else {
            showCytime = false;
        }
        helper.setGone(R.id.cl_cytime,!showCytime);
        helper.setGone(R.id.igv_cytime,!showCytime);
        if (showCytime){

            String weekStr = "";
            // Each listed weekday code "1" to "7" maps to the Monday-to-Sunday string, and each
            // name is followed by a space. For example, ["1","3"] gives "<Mon> <Wed> ".
            for (int i = 0; i < item.getWeekDays().size(); i++) {
                int res = 0;
                switch (item.getWeekDays().get(i)) {
                    case "1":
                        res = R.string.public_mon;
                        break;
                    case "2":
                        res = R.string.public_tue;
                        break;
                    case "3":
                        res = R.string.public_wed;
                        break;
                    case "4":
                        res = R.string.public_thu;
                        break;
                    case "5":
                        res = R.string.public_fri;
                        break;
                    case "6":
                        res = R.string.public_sat;
                        break;
                    case "7":
                        res = R.string.public_sun;
                        break;
                }
                weekStr += getContext().getResources().getString(res) + " ";
            }

            String cyTime = "";
            // Time entries are joined with no separator. cyTime starts as "" and is never null, so
            // the newline before it is added only when at least one entry has text.
            for (int i = 0; i < item.getCreateActivityTimeList().size(); i++) {
                cyTime += item.getCreateActivityTimeList().get(i);
            }

            helper.setText(R.id.txt_cycle,weekStr + (cyTime != null && !cyTime.equals("") ? "\n" + cyTime : cyTime));
        }

        // "Server Error" stays in place for a full-reduction activity with a null or empty rule
        // list, a discount activity with no maximum amount, or any other marketing type.
        String content ="Server Error";
        if (item.getMarketingType().equals(ActivityBean.MARKETINGTYPE_FULL)){
            if (item.getFullReductionRules() != null && !item.getFullReductionRules().isEmpty()) {
                content="";
            }
            // Each rule becomes "<order> $threshold<deduction> $discount", and the rules are
            // separated by newlines. For example, rules 20/5 and 50/15 give two lines. The null
            // check sits in the loop condition, so a null list skips the loop.
            for (int i = 0; item.getFullReductionRules() != null && i < item.getFullReductionRules().size(); i++) {
                if (content.equals("")){
                    content = getContext().getResources().getString(R.string.order) + " $"
                            + item.getFullReductionRules().get(i).getThresholdAmt().getAmount() +
                            getContext().getResources().getString(R.string.deduction) + " $"
                            + item.getFullReductionRules().get(i).getDiscountAmt().getAmount();

                }else {
                    content +="\n" + getContext().getResources().getString(R.string.order) + " $"
                            + item.getFullReductionRules().get(i).getThresholdAmt().getAmount() +
                            getContext().getResources().getString(R.string.deduction) + " $"
                            + item.getFullReductionRules().get(i).getDiscountAmt().getAmount();
                }

            }
        }else if (item.getMarketingType().equals(ActivityBean.MARKETINGTYPE_DISCOUNT)) {
            if (item.getMaxDiscountAmount() != null) {
                String text = getContext().getResources().getString(R.string.order_detail_discount_max) + " $" + item.getMaxDiscountAmount().getAmount();
                // A maximum of -1 shows the no-maximum text instead of a cap. For example, a ratio
                // of 10 with a cap of 5 gives "<total> 10%" followed by "<max> $5" on the next
                // line.
                String maxDis = Double.valueOf(item.getMaxDiscountAmount().getAmount()) == -1 ? getContext().getResources().getString(R.string.order_detail_discount_max_no) : text;
                content = getContext().getResources().getString(R.string.order_detail_discount_total) + " " + item.getCashBackRatio() + "%\n" + maxDis;
            }
        }
        helper.setText(R.id.txt_content,content);
        // Shows the split as "<platform> 30%, <store> 70%" when the ratios are 30 and 70.
        helper.setText(R.id.txt_propor,getContext().getResources().getString(R.string.platform_delivery) + " " + item.getPlatformAllocationRatio() + "%, "
                + getContext().getResources().getString(R.string.tabbar_store) + " " + item.getMerchantAllocationRatio()+"%");
        // Order count, then total cost, for example "12 / $30".
        helper.setText(R.id.txt_cost,item.getTotalOrderCount() + " / $" + item.getTotalCost().getAmount());
        // Platform cost, then store cost, each prefixed with "$".
        helper.setText(R.id.txt_platform,"$"+item.getPlantformCost().getAmount() + " / $" + item.getStoreCost().getAmount());
        // The dialog has no left button and only an OK button, and its callbacks just defer to
        // DialogImpl. The listener is set again on every bind, which replaces the one from the
        // row's previous item.
        helper.getView(R.id.txt_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialog(getContext(),
                        getContext().getResources().getString(R.string.activity_management_item_explanation),
                        getContext().getResources().getString(R.string.activity_management_item_explanation_cost),
                        null,
                        getContext().getResources().getString(R.string.public_ok),
                        new DialogUtil.DialogImpl(){
                    @Override
                    public void onRight() {
                        super.onRight();
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });
            }
        });
        // Same dialog as the cost label, with the order explanation text.
        helper.getView(R.id.txt_tot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialog(getContext(),
                        getContext().getResources().getString(R.string.activity_management_item_explanation),
                        getContext().getResources().getString(R.string.activity_management_item_explanation_order),
                        null,
                        getContext().getResources().getString(R.string.public_ok),
                        new DialogUtil.DialogImpl(){
                    @Override
                    public void onRight() {
                        super.onRight();
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });
            }
        });
        // Same dialog again, with the platform explanation text.
        helper.getView(R.id.txt_sto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialog(getContext(),
                        getContext().getResources().getString(R.string.activity_management_item_explanation),
                        getContext().getResources().getString(R.string.activity_management_item_explanation_plat),
                        null,
                        getContext().getResources().getString(R.string.public_ok),
                        new DialogUtil.DialogImpl(){
                    @Override
                    public void onRight() {
                        super.onRight();
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });
            }
        });

    }
}
