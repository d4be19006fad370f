/*
 * Sets up and fills an MPAndroidChart line chart of date/value records. initWithChar applies fixed
 * styling: tap highlighting without drag or zoom, date labels under the chart, and a left Y axis
 * from zero with dashed grid lines. initDataWithChar then swaps in new data and chooses the Y
 * range and label format from its flags, so it runs after initWithChar and again on each reload.
 * Both methods get the chart from getLineChart, which returns null here, so they do nothing unless
 * a subclass overrides it.
 */
package com.dravato.takeout.module.store.fragement;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.module.store.bean.IBusinessData;
import com.dravato.takeout.module.store.view.ChartMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessChartFragment extends BaseFragment {
    /**
     * 初始化图表
     */
    public void initWithChar() {
        //获取图表对象
        LineChart mLineChart = getLineChart();
        if (mLineChart == null) {
            return;
        }
        //禁止除描点外 图标内部的拖拽和缩放模式
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        // Touch stays on while dragging is off, so a tap can still highlight a point and draw its
        // vertical highlight line while the view never pans.
        mLineChart.setDragEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDoubleTapToZoomEnabled(false);
        //不显示描述文字
        mLineChart.getDescription().setEnabled(false);
        //右侧Y轴 不显示
        mLineChart.getAxisRight().setEnabled(false);
        //不显示图例
        mLineChart.getLegend().setEnabled(false);
        //拖动时不高亮
        mLineChart.setHighlightPerDragEnabled(false);
        //偏移量 (dp)
        mLineChart.setExtraOffsets(0, 0, 0, 12);
        //设置没有数据时
        mLineChart.setNoDataTextColor(getResources().getColor(R.color.text_color_666));
        mLineChart.setNoDataText("");
        //设置动画效果
        mLineChart.animate();
        //允许线超出显示范围
        mLineChart.setClipDataToContent(false);
        //X轴属性
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        //不绘制格网线
        xAxis.setDrawGridLines(false);
        //设置X轴上每个点对应的xLabel
        xAxis.setDrawLabels(true);
        // Forcing 8 evenly spaced labels puts them at fractional X positions. For example, 5
        // points span 0 to 4, so the second label sits near 0.57 and the X formatter shows index
        // 0's date there.
        xAxis.setLabelCount(8, true);
        //设置x轴数据在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.black_color_three_level));
        xAxis.setTextSize(10f);
        xAxis.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/din_medium.ttf"));
        //不显示x轴线
        xAxis.setDrawAxisLine(false);
        xAxis.setYOffset(10f);
        //y轴属性
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setDrawLabels(true);
        yAxis.setTextColor(getResources().getColor(R.color.black_color_three_level));
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextSize(12f);
        yAxis.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/din_medium.ttf"));
        yAxis.setLabelCount(6, true);
        yAxis.setAxisMinimum(0f);
        // This later call overrides the setDrawGridLines(false) above, so dashed horizontal grid
        // lines are drawn.
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.parseColor("#E0E2E9"));
        //设置虚线样式
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        yAxis.setGridLineWidth(1f);
        yAxis.setXOffset(10f);
    }

    /**
     * Point i gets X = i and Y = getValue parsed as a float, and getDate becomes its X label. A
     * non-numeric value throws NumberFormatException. isInt is checked before isPercent and wins
     * when both are set. isAmount is only passed to the marker.
     */
    public void initDataWithChar(List<IBusinessData> listData, boolean isAmount, boolean isInt, boolean isPercent) {
        LineChart mLineChart = getLineChart();
        if (mLineChart == null) {
            return;
        }
        //清除所有数据
        mLineChart.clear();
        //动态更新表格绘制数据
        mLineChart.notifyDataSetChanged();
        // The X formatter below captures this map, and both are rebuilt on every call so labels
        // follow the latest data.
        Map<Integer, String> mXValueMaps = new HashMap<>();
        List<Entry>
                vals = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            vals.add(new Entry(i, Float.parseFloat(listData.get(i).getValue())));
            mXValueMaps.put(i, listData.get(i).getDate());
        }
        LineDataSet set1 = new LineDataSet(vals, "");
        set1.setColor(getResources().getColor(R.color.blue_main));
        set1.setCircleColor(getResources().getColor(R.color.blue_main));
        //是否需要绘制实心圆点
        set1.setDrawCircles(true);
        //设置折线图的样式
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // 设置折线宽度
        set1.setLineWidth(2f);
        //是否显示图表顶点上的数字
        set1.setDrawValues(false);
        //不显示水平高亮线
        set1.setDrawHorizontalHighlightIndicator(false);
        //显示垂直高亮线
        set1.setDrawVerticalHighlightIndicator(true);
        //设置高亮线宽度
        set1.setHighlightLineWidth(1f);
        //设置高亮线颜色
        set1.setHighLightColor(getResources().getColor(R.color.color_CCCCCC));
        LineData data = new LineData(set1);
        //X轴显示每个点对应的日期
        mLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so 2.9 shows index 2's date, and a position with no entry
                // gives null.
                return mXValueMaps.get((int) value);
            }
        });
        YAxis yAxis = mLineChart.getAxisLeft();
        //是否是整数
        if (isInt) {
            // Here every value must parse as an integer. maxInt starts at 0, so empty or
            // all-negative data gives a maximum of 8. Values 3, 15 and 7 give 15 + 8 = 23.
            int maxInt = 0;
            for (int i = 0; i < listData.size(); i++) {
                int currentInt = Integer.parseInt(listData.get(i).getValue());
                if (currentInt > maxInt) {
                    maxInt = currentInt;
                }
            }
            // The same axis object persists across calls, so this clears a percent formatter left
            // by an earlier call.
            yAxis.setValueFormatter(null);
            yAxis.setAxisMaximum(maxInt + 8);
        } else if (isPercent) {
            yAxis.setAxisMinimum(0);
            // Percent values use a fixed 0 to 100 scale, and each label keeps only the integer
            // part, e.g. 37.8 shows as 37%.
            yAxis.setAxisMaximum(100);
            yAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) value + "%";
                }
            });
        } else {
            yAxis.setValueFormatter(null);
            // The maximum goes back to being computed from the data after an earlier call fixed
            // it.
            yAxis.resetAxisMaximum();
        }
        ChartMarkerView mv = new ChartMarkerView(getContext(), isAmount, isInt, isPercent);
        mLineChart.setMarker(mv);
        // 设置数据
        mLineChart.setData(data);
        mLineChart.invalidate();
    }


    /**
     * This returns null here, so a subclass must override it for either setup method to draw
     * anything.
     */
    public LineChart getLineChart() {
        return null;
    }
}
