/*
 * Fills a popup with the delivery breakdown of one order: the user's distance, the original fee,
 * the reduction, the platform and store subsidies with their ratios, and what the user actually
 * pays. Each row is filled only when its source object is present, so missing data leaves that
 * view as the layout defines it. The close icon and the background view dismiss the popup, and
 * taps on the content are consumed.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.databinding.DialogDeliveryFeeBinding;
import com.dravato.takeout.module.store.bean.OrderDetailBean;

import razerdp.basepopup.BasePopupWindow;

public class DeliveryFeeDialog extends BasePopupWindow {
    public DeliveryFeeDialog(Context context, OrderDetailBean orderDetail) {
        super(context);
        DialogDeliveryFeeBinding binding = DialogDeliveryFeeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setBackgroundColor(Color.TRANSPARENT);

        // consume clicks on the content so they do not reach the dismissing background
        binding.linearLayoutCompat.setOnClickListener(view -> {
        });

        binding.ivClose.setOnClickListener(view -> dismiss());

        // The separate background view also closes the popup.
        binding.view.setOnClickListener(view -> dismiss());

        // Distance is parsed as a number of metres. Text that is not numeric makes
        // Double.parseDouble throw and stops construction. A value of 1000 or more is shown in km
        // after StringUtil.convertToDouble, so "1500" gives 1.5 converted, then "km". Smaller
        // values print as a double, so "800" gives "800.0m".
        if(orderDetail.getDeliveryInfo()!=null&&!TextUtils.isEmpty(orderDetail.getDeliveryInfo().getDistance())){
            double tempDistance = Double.parseDouble(orderDetail.getDeliveryInfo().getDistance());
            if(tempDistance>=1000){
                binding.tvUserDistance.setText(
                        StringUtil.convertToDouble(tempDistance/1000+"")+"km");
            }else {
                binding.tvUserDistance.setText(tempDistance+"m");
            }
        }
        // Each money row is set only when both the amount info and that fee object are non-null.
        // The amount is shown after a dollar sign.
        if(orderDetail.getOrderAmountInfo()!=null&&orderDetail.getOrderAmountInfo().getDeliveryFeeOriginalPrice()!=null){
            binding.tvDeliveryFeeOrigin.setText("$"+orderDetail.getOrderAmountInfo().getDeliveryFeeOriginalPrice().getAmount());
        }
        if(orderDetail.getOrderAmountInfo()!=null&&orderDetail.getOrderAmountInfo().getDeliveryFeeReduction()!=null){
            binding.tvDeliveryFeeReduction.setText("$"+orderDetail.getOrderAmountInfo().getDeliveryFeeReduction().getAmount());
        }
        if(orderDetail.getOrderAmountInfo()!=null&&orderDetail.getOrderAmountInfo().getDeliveryFeePlatformAllocation()!=null){
            // Puts the ratio with a "%" into the subsidy title format string, then shows the
            // platform share amount.
            binding.tvDeliveryPlatformAllocationTitle.setText(String.format(getContext().getString(R.string.platform_subsidy_sub),orderDetail.getOrderAmountInfo().getDeliveryFeePlatformAllocationRatio()+"%"));
            binding.tvDeliveryPlatformAllocation.setText("$"+orderDetail.getOrderAmountInfo().getDeliveryFeePlatformAllocation().getAmount());
        }
        if(orderDetail.getOrderAmountInfo()!=null&&orderDetail.getOrderAmountInfo().getDeliveryFeeStoreAllocation()!=null){
            // Does the same for the store share, using its own ratio and format string.
            binding.tvDeliveryStoreAllocationTitle.setText(String.format(getContext().getString(R.string.store_subsidy_sub),orderDetail.getOrderAmountInfo().getDeliveryFeeStoreAllocationRatio()+"%"));
            binding.tvDeliveryStoreAllocation.setText("$"+orderDetail.getOrderAmountInfo().getDeliveryFeeStoreAllocation().getAmount());
        }
        if(orderDetail.getOrderAmountInfo()!=null&&orderDetail.getOrderAmountInfo().getDeliveryFeeActualAmount()!=null){
            binding.tvUserActualPay.setText("$"+orderDetail.getOrderAmountInfo().getDeliveryFeeActualAmount().getAmount());
        }
    }
}
