/*
 * Shows a popup that explains an order's service fee: a formula line assembled from string
 * resources, followed by the order's item total, package fee, VAT, fee rate and resulting fee.
 * Each figure is filled in only when its value is present, so a missing one leaves that text view
 * with whatever the layout defines. Nothing is calculated here; every number comes from the order
 * bean passed in.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.OrderDetailBean;

import razerdp.basepopup.BasePopupWindow;

public class ServiceFeeDialog extends BasePopupWindow {
    private OrderDetailBean orderDetailBean;
    public ServiceFeeDialog(Context context, OrderDetailBean orderDetailBean) {
        super(context);

        setContentView(R.layout.dialog_service_fee);
        setBackgroundColor(Color.TRANSPARENT);
        this.orderDetailBean = orderDetailBean;
        View mContentView = getContentView();

        AppCompatImageView iv_close = mContentView.findViewById(R.id.iv_close);
        View view = mContentView.findViewById(R.id.view);
        iv_close.setOnClickListener(v -> dismiss());
        view.setOnClickListener(v -> dismiss());

        TextView tv_total_service_fee = mContentView.findViewById(R.id.tv_total_service_fee);
        // The formula reads as service fee equals original price plus package fee plus tax, all
        // multiplied by the service fee rate, using localized labels.
        tv_total_service_fee.setText(context.getString(R.string.servicefee_title) + "=(" + context.getString(R.string.total_original_price) + "+" + context.getString(R.string.package_fee)
                + "+" + context.getString(R.string.taxRate) + ")*" + context.getString(R.string.service_fee_rate));

        TextView tv_original_price = mContentView.findViewById(R.id.tv_original_price);
        TextView tv_package_fee = mContentView.findViewById(R.id.tv_package_fee);
        TextView tv_tax_rate = mContentView.findViewById(R.id.tv_tax_rate);
        TextView tv_service_fee_rate = mContentView.findViewById(R.id.tv_service_fee_rate);
        TextView tv_service_fee = mContentView.findViewById(R.id.tv_service_fee);

        // A null bean leaves all figures unset, but once the bean exists getOrderAmountInfo() and
        // getItem() are called without null checks.
        if(orderDetailBean!= null){
            if(orderDetailBean.getOrderAmountInfo().getItem().getTotalPrice()!=null){
                tv_original_price.setText("$"+orderDetailBean.getOrderAmountInfo().getItem().getTotalPrice().getAmount());
            }

            if(orderDetailBean.getOrderAmountInfo().getItem().getTotalPackageFee()!=null){
                tv_package_fee.setText("$"+orderDetailBean.getOrderAmountInfo().getItem().getTotalPackageFee().getAmount());
            }

            if(orderDetailBean.getOrderAmountInfo().getItem().getVat()!=null){
                tv_tax_rate.setText("$"+this.orderDetailBean.getOrderAmountInfo().getItem().getVat().getAmount());
            }

            if(orderDetailBean.getOrderAmountInfo().getServiceFeeRate()!=null){
                // The rate goes through Double.valueOf before display, so a rate of 5 shows as
                // "5.0%", with a percent sign instead of the dollar prefix the amounts use.
                String serviceFeeRateStr = Double.valueOf(orderDetailBean.getOrderAmountInfo().getServiceFeeRate()) + "";
                tv_service_fee_rate.setText(serviceFeeRateStr+"%");
            }

            if(orderDetailBean.getOrderAmountInfo().getServiceFee()!=null){
                tv_service_fee.setText("$"+orderDetailBean.getOrderAmountInfo().getServiceFee().getAmount());
            }
        }
    }
}
