/*
 * Popup that lets the user switch five promotion usage rules on or off by editing the
 * CreateProductPromotionReqDTO passed to the constructor directly. Each of the five rows starts
 * selected according to the DTO's matching getter. A tap flips the row and the DTO field together.
 * Cancel, confirm and the backdrop view all just dismiss, so changes already written into the DTO
 * stay there whichever way the popup closes.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.dravato.takeout.databinding.DialogPromotionLimitBinding;
import com.dravato.takeout.module.store.bean.CreateProductPromotionReqDTO;

import razerdp.basepopup.BasePopupWindow;

public class PromotionLimitDialog extends BasePopupWindow {

    public PromotionLimitDialog(Context context, CreateProductPromotionReqDTO createProductPromotionReqDTO) {
        super(context);
        DialogPromotionLimitBinding viewBinding = DialogPromotionLimitBinding.inflate(LayoutInflater.from(context));
        setContentView(viewBinding.getRoot());

        // A transparent background means only the inflated layout, including its own backdrop
        // view, is visible.
        setBackgroundColor(Color.TRANSPARENT);

        // A tap on the backdrop view closes the popup.
        viewBinding.view.setOnClickListener(view -> {
            dismiss();
        });
        // Swallow clicks on the content so they don't reach the dismissing backdrop
        viewBinding.linearLayoutCompat.setOnClickListener(view -> {

        });

        viewBinding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        // Confirm does nothing beyond dismiss, because each toggle has already written its value
        // into the DTO.
        viewBinding.tvConfirm.setOnClickListener(view -> {
            dismiss();
        });

        // The row and the DTO are kept in step, and each flip reads the row's current state rather
        // than the DTO. For example, with isUseVoucherCoupon true the row starts selected, and one
        // tap sets both to false.
        viewBinding.ll01.setSelected(createProductPromotionReqDTO.isUseVoucherCoupon());
        viewBinding.ll01.setOnClickListener(view -> {
            boolean flag = viewBinding.ll01.isSelected();
            viewBinding.ll01.setSelected(!flag);
            createProductPromotionReqDTO.setUseVoucherCoupon(!flag);
        });

        // Store vouchers follow the same pattern, as do the remaining rows for shipping coupons,
        // promo codes and delivery fee reductions.
        viewBinding.ll02.setSelected(createProductPromotionReqDTO.isUseStoreVoucherCoupon());
        viewBinding.ll02.setOnClickListener(view -> {
            boolean flag = viewBinding.ll02.isSelected();
            viewBinding.ll02.setSelected(!flag);
            createProductPromotionReqDTO.setUseStoreVoucherCoupon(!flag);
        });

        viewBinding.ll03.setSelected(createProductPromotionReqDTO.isUseShippingCoupon());
        viewBinding.ll03.setOnClickListener(view -> {
            boolean flag = viewBinding.ll03.isSelected();
            viewBinding.ll03.setSelected(!flag);
            createProductPromotionReqDTO.setUseShippingCoupon(!flag);
        });

        viewBinding.ll04.setSelected(createProductPromotionReqDTO.isUsePromoCode());
        viewBinding.ll04.setOnClickListener(view -> {
            boolean flag = viewBinding.ll04.isSelected();
            viewBinding.ll04.setSelected(!flag);
            createProductPromotionReqDTO.setUsePromoCode(!flag);
        });

        viewBinding.ll05.setSelected(createProductPromotionReqDTO.isUseDeliveryFeeReduce());
        viewBinding.ll05.setOnClickListener(view -> {
            boolean flag = viewBinding.ll05.isSelected();
            viewBinding.ll05.setSelected(!flag);
            createProductPromotionReqDTO.setUseDeliveryFeeReduce(!flag);
        });

    }
}
