/*
 * Popup window that explains the packaging fee. It shows a formula line built from three string
 * resources, and the packing, box and total package amounts taken from the bean, each prefixed
 * with "$". Closing works through the close icon or the view with id view.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.order.bean.CommodityOverviewBean;

import razerdp.basepopup.BasePopupWindow;

public class BottomPackagingFeeDialog extends BasePopupWindow {

    /**
     * May be null; any amount whose bean or fee object is missing keeps the layout's default text.
     */
    private CommodityOverviewBean commodityOverviewBean;

    public BottomPackagingFeeDialog(Context context, CommodityOverviewBean bean) {
        super(context);

        setContentView(R.layout.dialog_packaging_fee);
        setBackgroundColor(Color.TRANSPARENT);

        commodityOverviewBean = bean;

        View contentView = getContentView();

        AppCompatImageView iv_close = contentView.findViewById(R.id.iv_close);
        View bg = contentView.findViewById(R.id.view);

        iv_close.setOnClickListener(v -> dismiss());
        bg.setOnClickListener(v -> dismiss());


        TextView tv_total_packaing_fee = contentView.findViewById(R.id.tv_total_packaing_fee);
        // The formula is labels only, with the package fee shown as packing fee plus packaging
        // fee, and no numbers; it is built from localized strings.
        tv_total_packaing_fee.setText(context.getString(R.string.package_fee) + "=" + context.getString(R.string.packing_fee) + "+" + context.getString(R.string.packaging_fee));

        TextView tv_packing_fee = contentView.findViewById(R.id.tv_packing_fee);
        TextView tv_packaging_fee = contentView.findViewById(R.id.tv_packaging_fee);
        TextView tv_total_packing_fee = contentView.findViewById(R.id.tv_total_packing_fee);

        // Each fee is checked on its own: the packing fee fills tv_packing_fee, the box fee fills
        // tv_packaging_fee, and the total package fee fills tv_total_packing_fee. Each amount is
        // appended as it is after "$".
        if (commodityOverviewBean != null && commodityOverviewBean.getPackingFee() != null) {
            tv_packing_fee.setText("$" + commodityOverviewBean.getPackingFee().getAmount());
        }

        if (commodityOverviewBean != null && commodityOverviewBean.getBoxFee() != null) {
            tv_packaging_fee.setText("$" + commodityOverviewBean.getBoxFee().getAmount());
        }

        if (commodityOverviewBean != null && commodityOverviewBean.getTotalPackageFee() != null) {
            tv_total_packing_fee.setText("$" + commodityOverviewBean.getTotalPackageFee().getAmount());
        }

    }

}
