/*
 * Draws the value of a highlighted chart point in a marker bubble, formatted by the first flag
 * that is set. The order is amount with a dollar sign, then whole number, then percent to one
 * decimal place, then the raw float. The offset is computed once and then reused, so the bubble
 * sits left of and above the point.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;

/**
 * 统计内容组件
 */
public class ChartMarkerView extends MarkerView {
    private TextView tvContent;

    private boolean isAmount;
    private boolean isInt;
    private boolean isPercent;
    private MPPointF mOffset;
    public ChartMarkerView(Context context, boolean isAmount, boolean isInt, boolean isPercent) {
        super(context, R.layout.layout_chart_selected);
        tvContent = findViewById(R.id.tv_chart_value);
        this.isAmount = isAmount;
        this.isInt = isInt;
        this.isPercent = isPercent;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The flags are tested in order, so when several are true, amount wins over int and int
        // wins over percent.
        if(isAmount){
            tvContent.setText("$" +e.getY());
        }else if(isInt){
            tvContent.setText("" +(int)e.getY());
        }else if(isPercent){
            // Rounds half-up to one decimal place, so 12.34 shows as "12.3%" and 12.36 shows as
            // "12.4%". The BigDecimal is built from the exact binary value of the double.
            Double dataPercent = Double.valueOf(e.getY());
            BigDecimal decimal = new BigDecimal(dataPercent);
             String scale = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            tvContent.setText(scale+"%");
        }else{
            tvContent.setText("" +e.getY());
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Built lazily on the first call from the size at that moment, then cached. A width of 90
        // and a height of 40 give (-70, -40), because 90/3*2 = 60 and 60 plus 10 = 70.
        if (mOffset == null) {
            // place the marker left of the selected point, above it
            mOffset = new MPPointF(-(getWidth()/3 * 2)-10, -getHeight());
        }
        return mOffset;
    }
}
