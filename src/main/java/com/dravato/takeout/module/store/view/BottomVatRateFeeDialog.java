/*
 * Popup window that shows a VAT formula line. The base term of the formula depends on the
 * calculate mode, and the given rate string is appended at the end. The popup closes on a tap on
 * the close icon or on the view with id view.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class BottomVatRateFeeDialog extends BasePopupWindow {

    public BottomVatRateFeeDialog(Context context, String vatRate, int vatCalculateMode) {
        super(context);

        setContentView(R.layout.dialog_vat_rate_fee);
        setBackgroundColor(Color.TRANSPARENT);

        View contentView = getContentView();

        AppCompatImageView iv_close = contentView.findViewById(R.id.iv_close);
        View bg = contentView.findViewById(R.id.view);

        iv_close.setOnClickListener(v -> dismiss());
        bg.setOnClickListener(v -> dismiss());

        TextView tv_formula = contentView.findViewById(R.id.tv_formula);

        String vatPriceStr = context.getString(R.string.tax_rate);
        // Starts as the original-price term, so a mode other than 10 or 20 shows the same text as
        // mode 10.
        String calculateMode = context.getString(R.string.total_original_price);

        // 10: original price, 20: price after discount
        if (vatCalculateMode == 10) {

            calculateMode = context.getString(R.string.total_original_price);
        } else if (vatCalculateMode == 20) {

            calculateMode = context.getString(R.string.total_original_after_discount);
        }

        // For example, mode 20 with vatRate "10%" reads "<tax rate> = <total after discount> *
        // <vat tax rate>10%". The rate is appended directly after its label with no separator.
        tv_formula.setText(vatPriceStr + " = "
                + calculateMode + " * "
                + context.getString(R.string.vat_tax_rate) + vatRate);

    }

}
