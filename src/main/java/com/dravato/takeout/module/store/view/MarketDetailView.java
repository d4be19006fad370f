/*
 * Read-only detail panel for a store marketing activity. setMarketDetail stores the bean and,
 * based on its marketing type, inflates one of three data-binding layouts directly into this
 * ConstraintLayout and fills it in; unmatched types add nothing. The three fillers share helpers
 * for the status badge, the copyable activity number and the store/platform cost split. They read
 * the bean saved in activityBean, so they run only after it has been set.
 */
package com.dravato.takeout.module.store.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.databinding.LayoutFirstOrderDiscountDetailBinding;
import com.dravato.takeout.databinding.LayoutFullReductionDetailBinding;
import com.dravato.takeout.databinding.LayoutProductDiscountDetailBinding;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.ActivityTime;
import com.noober.background.drawable.DrawableCreator;

public class MarketDetailView extends ConstraintLayout {

    /**
     * Set by setMarketDetail before any filler runs; the fillers dereference it, and the null
     * return there guards them.
     */
    private ActivityBean activityBean;
    /**
     * Each call to setMarketDetail fills at most one of these three bindings.
     */
    private LayoutProductDiscountDetailBinding productBinding;
    private LayoutFullReductionDetailBinding fullReductionBinding;
    private LayoutFirstOrderDiscountDetailBinding firstOrderBinding;

    public MarketDetailView(@NonNull Context context) {
        super(context);
    }

    public MarketDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null bean is stored and the method returns without touching existing children; each
     * matched type inflates its layout with attachToRoot true, adding it as a child of this view.
     */
    public void setMarketDetail(ActivityBean bean) {
        this.activityBean = bean;
        if(bean == null){
            return;
        }

        // Type codes are compared with the constant on the left, so a null marketing type matches
        // nothing and adds no layout.
        String type = bean.getMarketingType();
        if ("23".equals(type)) {
//            商品折扣
            setProductDiscount();
        } else if (ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION.equals(type)) {
//            满减优惠
            setFullReduction();
        } else if (ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT.equals(type)) {
//            首单立减
            setFirstOrder();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setProductDiscount() {
        productBinding = LayoutProductDiscountDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);

//        设置活动状态
        setActivityState(productBinding.tvActivityStatus, activityBean.getActivityState());
        setActivityID(productBinding.tvActivityId, productBinding.ivCopyActivityId, activityBean.getActivityNo());
        if (activityBean.getTitle() != null) {
            productBinding.tvActivityTitle.setText(StringUtil.languageString(activityBean.getTitle().getEnUS(), activityBean.getTitle().getZhCN(), activityBean.getTitle().getKmKH()));
        }
        // Shown as effective~expire exactly as the bean supplies the two strings.
        productBinding.tvActivityDate.setText(activityBean.getEffectiveDate() + "~" + activityBean.getExpireDate());

        // Maps weekday codes 1 to 7 to Monday through Sunday labels, each followed by a comma, so
        // codes 1, 3 and 7 give Mon,Wed,Sun in localized labels once the trailing comma is
        // removed; codes outside 1 to 7 add nothing, and Integer.parseInt throws on non-numeric
        // codes.
        StringBuffer sb = new StringBuffer();
        if (activityBean.getWeekDays() != null) {
            for (int i = 0; i < activityBean.getWeekDays().size(); i++) {
                switch (Integer.parseInt(activityBean.getWeekDays().get(i))) {
                    case 1:
                        sb.append(getContext().getString(R.string.public_mon) + ",");
                        break;
                    case 2:
                        sb.append(getContext().getString(R.string.public_tue) + ",");
                        break;
                    case 3:
                        sb.append(getContext().getString(R.string.public_wed) + ",");
                        break;
                    case 4:
                        sb.append(getContext().getString(R.string.public_thu) + ",");
                        break;
                    case 5:
                        sb.append(getContext().getString(R.string.public_fri) + ",");
                        break;
                    case 6:
                        sb.append(getContext().getString(R.string.public_sat) + ",");
                        break;
                    case 7:
                        sb.append(getContext().getString(R.string.public_sun) + ",");
                        break;
                }
            }
        }
        // Drops the trailing comma; an empty or null weekday list leaves the cycle text empty.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        productBinding.tvActivityCycle.setText(sb.toString());

        // Joins each time slot as start~end separated by 、, so two slots render like
        // 09:00~12:00、14:00~18:00 after the last separator is removed.
        StringBuffer sbTime = new StringBuffer();
        for (int i = 0; i < activityBean.getActivityTimes().size(); i++) {
            ActivityTime taskTime = activityBean.getActivityTimes().get(i);
            sbTime.append(taskTime.getStartTime());
            sbTime.append("~");
            sbTime.append(taskTime.getEndTime());
            sbTime.append("、");
        }
        if (sbTime.length() > 0) {
            sbTime.deleteCharAt(sbTime.length() - 1);
        }
        productBinding.tvActivityTime.setText(sbTime.toString());
        // Store and platform shares render through the same helper that the other two activity
        // types use.
        setCostAllocation(productBinding.tvCostAllocation, activityBean.getMerchantAllocation(), activityBean.getPlatformAllocation());

        // Prefixes the minimum order amount with a dollar sign exactly as given, with no number
        // formatting.
        productBinding.tvStartPrice.setText("$" + activityBean.getMinOrderAmount());
        if (activityBean.getMenu() != null) {
            productBinding.tvActivityMenu.setText(StringUtil.languageString(activityBean.getMenu().getEnUS(), activityBean.getMenu().getZhCN(), activityBean.getMenu().getKmKH()));
        }
        // Only modes 10 and 20 set the label; any other mode leaves the layout's default text.
        if ("10".equals(activityBean.getDiscountMode())) {
            productBinding.tvOnSaleModel.setText(getContext().getString(R.string.discount));
        } else if ("20".equals(activityBean.getDiscountMode())) {
            productBinding.tvOnSaleModel.setText(getContext().getString(R.string.price_off));
        }

        // Codes 16, 15, 14 and 11 each pick a different limit prefix followed by limitValue and
        // the item label, code 10 shows unlimited, and other codes leave the inflated text; a
        // switch on a null String throws NullPointerException.
        switch (activityBean.getLimitType()) {
            case "16":
                productBinding.tvActivityLimitedBuy.setText(getContext().getString(R.string.purchase_limit2) + activityBean.getLimitValue() + getContext().getString(R.string.item));
                break;
            case "15":
                productBinding.tvActivityLimitedBuy.setText(getContext().getString(R.string.purchase_limit1) + activityBean.getLimitValue() + getContext().getString(R.string.item));
                break;
            case "14":
                productBinding.tvActivityLimitedBuy.setText(getContext().getString(R.string.purchase_limit4) + activityBean.getLimitValue() + getContext().getString(R.string.item));
                break;
            case "11":
                productBinding.tvActivityLimitedBuy.setText(getContext().getString(R.string.purchase_limit3) + activityBean.getLimitValue() + getContext().getString(R.string.item));
                break;
            case "10":
                productBinding.tvActivityLimitedBuy.setText(getContext().getString(R.string.unlimted));
                break;
        }

//        可叠加券
        StringBuffer sbCoupon = new StringBuffer();
        // Each allowed stacking type appends its label plus 、; the last separator is removed
        // below, and when no type is allowed the view shows unlimited.
        if (activityBean.isUsePlatformVoucherCoupon()) {
            sbCoupon.append(getResources().getString(R.string.platform_voucher));
            sbCoupon.append("、");
        }
        if (activityBean.isUseStoreVoucherCoupon()) {
            sbCoupon.append(getResources().getString(R.string.store_voucher));
            sbCoupon.append("、");
        }
        if (activityBean.isUseShippingCoupon()) {
            sbCoupon.append(getResources().getString(R.string.promotion_shipping_coupon));
            sbCoupon.append("、");
        }
        if (activityBean.isUsePromoCode()) {
            sbCoupon.append(getResources().getString(R.string.promo_code));
            sbCoupon.append("、");
        }
        if (activityBean.isUseDeliveryFeeReduce()) {
            sbCoupon.append(getResources().getString(R.string.discount_shipping_fee));
            sbCoupon.append("、");
        }
        if(sbCoupon.length() > 0){
            sbCoupon.deleteCharAt(sbCoupon.length() - 1);
            productBinding.tvOnSaleLimited.setText(sbCoupon.toString());
        }else{
            productBinding.tvOnSaleLimited.setText(getContext().getString(R.string.unlimted));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setFullReduction() {
        fullReductionBinding = LayoutFullReductionDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setActivityState(fullReductionBinding.tvActivityStatus, activityBean.getActivityState());
        setActivityID(fullReductionBinding.tvActivityId, fullReductionBinding.ivCopyActivityId, activityBean.getActivityNo());
        fullReductionBinding.tvActivityDate.setText(activityBean.getEffectiveDate() + "~" + activityBean.getExpireDate());
        setCostAllocation(fullReductionBinding.tvCostAllocation, activityBean.getMerchantAllocation(), activityBean.getPlatformAllocation());

        // Removes any children the layout already holds before adding one row per ladder tier.
        fullReductionBinding.linearLayout.removeAllViews();
        for (int i = 0; i < activityBean.getCreateActivityLadderFullReductionList().size(); i++) {
            ActivityBean.CreateActivityLadderFullReduction full = activityBean.getCreateActivityLadderFullReductionList().get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_full_reduction_layout, fullReductionBinding.linearLayout, false);
            TextView tvTitle = view.findViewById(R.id.tv_full_reduction_title);
            TextView tvContent = view.findViewById(R.id.tv_full_reduction_content);
            // Tiers are numbered from 1 in list order, so the third entry is titled with the
            // full-discount label followed by 3.
            tvTitle.setText(getResources().getString(R.string.store_full_discount) + (i + 1));
            // The threshold amount fills the first placeholder of the format string and the
            // discount amount fills the second.
            tvContent.setText(String.format(getResources().getString(R.string.activity_management_store_store_full_reduction_content),
                    StringUtil.convertmultiply(full.getThresholdAmt().getAmount(), "1"), StringUtil.convertmultiply(full.getDiscountAmt().getAmount(), "1")));
            fullReductionBinding.linearLayout.addView(view);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setFirstOrder() {
        firstOrderBinding = LayoutFirstOrderDiscountDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setActivityState(firstOrderBinding.tvActivityStatus, activityBean.getActivityState());
        setActivityID(firstOrderBinding.tvActivityId, firstOrderBinding.ivCopyActivityId, activityBean.getActivityNo());
        firstOrderBinding.tvActivityDate.setText(activityBean.getEffectiveDate() + "~" + activityBean.getExpireDate());
        setCostAllocation(firstOrderBinding.tvCostAllocation, activityBean.getMerchantAllocation(), activityBean.getPlatformAllocation());
        // Shows the first-order discount amount after a dollar sign; getDiscountAmt() has to be
        // non-null for this type.
        firstOrderBinding.tvFirstOrder.setText("$" + StringUtil.convertmultiply(activityBean.getDiscountAmt().getAmount(), "1"));
    }

    /**
     * Unknown states return early and leave the text view as inflated; a null state throws
     * NullPointerException in the String switch.
     */
    private void setActivityState(TextView textView, String state) {
        String title = "";
        String textColor = "", backColor = "";
        switch (state) {
            case ActivityBean.ACTIVITYSTATE_NOTSTART:
//                待开始
                title = getResources().getString(R.string.awaiting_start);
                // Not-started uses a plain grey pair; the other states use their text color with a
                // 1A alpha prefix, giving a faint tint of the same hue as the background.
                textColor = "#999999";
                backColor = "#E9EAEF";
                break;
            case ActivityBean.ACTIVITYSTATE_INPROGRESS:
//                进行中
                title = getResources().getString(R.string.in_progress);
                textColor = "#40cd22";
                backColor = "#1A40cd22";
                break;
            case ActivityBean.ACTIVITYSTATE_SUSPENDED:
//                已停止
                title = getResources().getString(R.string.stoped);
                textColor = "#F4824E";
                backColor = "#1AF4824E";
                break;
            case ActivityBean.ACTIVITYSTATE_END:
//                已结束
                title = getResources().getString(R.string.end);
                textColor = "#F7505E";
                backColor = "#1AF7505E";
                break;
            default:
                return;
        }

        textView.setText(title);
        textView.setTextColor(Color.parseColor(textColor));
        // Builds a background with 2 dp rounded corners, filled with the state's tint, in code so
        // each state gets its own color.
        textView.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DpPxUtil.dip2px(getContext(), 2))
                .setSolidColor(Color.parseColor(backColor))
                .build());
    }

    @SuppressLint("SetTextI18n")
    private void setActivityID(TextView tvActivityId, ImageView ivCopyActivityId, String activityNo) {
        tvActivityId.setText(activityNo);
        ivCopyActivityId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtil.copyText(getContext(), activityNo);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setCostAllocation(TextView tvCostAllocation, String store, String platform) {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.store_title));
        sb.append(store + "%、");
        sb.append(getResources().getString(R.string.platform));
        sb.append(platform + "%");
        tvCostAllocation.setText(sb.toString());
    }

}
