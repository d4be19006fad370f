/*
 * Popup that explains how a store's estimated income is made up. The header line is built from
 * string resources as income = customer payment + platform discount − service fee − delivery fee.
 * The figures come from the OrderBean when one is given, and from the OrderDetailBean's amount
 * info otherwise. Each text view is set only when its source value is non-null, so a missing
 * amount leaves that view's layout text in place. The close icon and the background view dismiss
 * the popup, and the content container absorbs taps.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.bean.OrderDetailBean;

import razerdp.basepopup.BasePopupWindow;

public class StoreEstimatedIncomeDialog extends BasePopupWindow {
    private OrderBean orderBean;
    private OrderDetailBean orderDetailBean;

    public StoreEstimatedIncomeDialog(Context context, OrderBean orderBean,OrderDetailBean detailBean) {
        super(context);
        // The content view must be set before getContentView and the findViewById lookups below.
        setContentView(R.layout.dialog_store_estimated_income);
        // 设置弹窗的背景(可以是颜色，也可以是图片drawable
        setBackgroundColor(Color.TRANSPARENT);
        this.orderBean = orderBean;
        this.orderDetailBean = detailBean;
        View contentView = getContentView();
        View linearLayoutCompat = contentView.findViewById(R.id.linearLayoutCompat);
        AppCompatImageView imageViewClose = contentView.findViewById(R.id.iv_close);
        View view = contentView.findViewById(R.id.view);
        // The empty listener consumes taps on the content panel so they do not reach the
        // dismissing background view beneath it.
        linearLayoutCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防穿透
            }
        });
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tv_total_store_estimated_income = contentView.findViewById(R.id.tv_total_store_estimated_income);

        // Only labels are concatenated here, giving something like
        // "income=payment+discount-fee-delivery". No amounts are placed in this line.
        tv_total_store_estimated_income.setText(context.getString(R.string.store_estimated_income) + "=" + context.getString(R.string.customer_payment) +
                "+" + context.getString(R.string.plarfrom_discount) + "-" +
                context.getString(R.string.servicefee_title) + "-" + context.getString(R.string.delivery_fee));

        TextView tv_customer_payment = contentView.findViewById(R.id.tv_customer_payment);
        TextView tv_platform_discount = contentView.findViewById(R.id.tv_platform_discount);
        TextView tv_service_fee_title = contentView.findViewById(R.id.tv_service_fee_title);
        TextView tv_service_fee = contentView.findViewById(R.id.tv_service_fee);
        TextView tv_delivery_fee = contentView.findViewById(R.id.tv_delivery_fee);
        TextView tv_store_estimated_income = contentView.findViewById(R.id.tv_store_estimated_income);

        // If both beans are passed, the OrderBean wins and the detail bean is ignored.
        if (orderBean != null) {
            if (orderBean.getActualAmount() != null){
                // Amounts are shown as "$" followed directly by whatever getAmount returns, with
                // no further formatting.
                tv_customer_payment.setText("$" + orderBean.getActualAmount().getAmount());
            }
            if (orderBean.getPlatformAllowanceAmount() != null){
                tv_platform_discount.setText("$" + orderBean.getPlatformAllowanceAmount().getAmount());
            }
            if (orderBean.getServiceFeeRate() != null){
                // The rate is converted with Double.valueOf before "%" is appended. A rate of 5
                // therefore renders as "5.0%", which is then substituted into the platform_pay
                // format string.
                tv_service_fee_title.setText(String.format(context.getResources().getString(R.string.platform_pay),(Double.valueOf(orderBean.getServiceFeeRate()))+"%"));
            }
            if (orderBean.getServiceFee() != null){
                tv_service_fee.setText("$"+orderBean.getServiceFee().getAmount());
            }

            // The delivery fee sits one level deeper, under the item, so both the item and its fee
            // must be present for it to show.
            if (orderBean.getItem() != null){
                if (orderBean.getItem().getDeliverFee() != null){
                    tv_delivery_fee.setText("$" + orderBean.getItem().getDeliverFee().getAmount());
                }
            }
            if (orderBean.getEstimatedIncome() != null){
                tv_store_estimated_income.setText("$"+orderBean.getEstimatedIncome().getAmount());
            }
        }else {
            if (orderDetailBean != null) {
                // This path calls getOrderAmountInfo, and later getItem, without null checks, so a
                // detail bean passed here must carry both.
                if (orderDetailBean.getOrderAmountInfo().getActualAmount() != null){
                    tv_customer_payment.setText("$" + orderDetailBean.getOrderAmountInfo().getActualAmount().getAmount());
                }
                if (orderDetailBean.getOrderAmountInfo().getPlatformAllowanceAmount() != null){
                    tv_platform_discount.setText("$" + orderDetailBean.getOrderAmountInfo().getPlatformAllowanceAmount().getAmount());
                }
                if (orderDetailBean.getOrderAmountInfo().getServiceFeeRate() != null){
                    tv_service_fee_title.setText(String.format(context.getResources().getString(R.string.platform_pay),(Double.valueOf(orderDetailBean.getOrderAmountInfo().getServiceFeeRate()))+"%"));
                }
                if (orderDetailBean.getOrderAmountInfo().getServiceFee() != null){
                    tv_service_fee.setText("$"+orderDetailBean.getOrderAmountInfo().getServiceFee().getAmount());
                }
                if (orderDetailBean.getOrderAmountInfo().getItem().getDeliverFee() != null){
                    tv_delivery_fee.setText("$" + orderDetailBean.getOrderAmountInfo().getItem().getDeliverFee().getAmount());
                }
                // The detail path reads getEstimatedRevenue, whereas the order path uses
                // getEstimatedIncome, for the same bottom-line figure.
                if (orderDetailBean.getOrderAmountInfo().getEstimatedRevenue() != null){
                    tv_store_estimated_income.setText("$"+orderDetailBean.getOrderAmountInfo().getEstimatedRevenue().getAmount());
                }
            }
        }
    }

}
