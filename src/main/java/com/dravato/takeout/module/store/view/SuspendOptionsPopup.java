/*
 * A popup offering three choices, day, week and month; each has a text view and an icon view, and
 * tapping either one selects that choice. show displays the popup against an anchor view with
 * bottom gravity and marks the anchor selected. A tap highlights the chosen text in blue_main and
 * leaves only the matching icon visible. It then reports index 0, 1 or 2 through the chad-library
 * OnItemClickListener and dismisses. refreshView changes the popup's own views, so showing the
 * same instance again still displays the last choice.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravato.takeout.R;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import razerdp.basepopup.BasePopupWindow;

public class SuspendOptionsPopup extends BasePopupWindow implements View.OnClickListener {


    /**
     * Must be non-null: onClick calls it unchecked, passing null adapter and view and the choice
     * index as position.
     */
    private OnItemClickListener itemClickListener;

    private AppCompatTextView tvDay;
    private AppCompatTextView tvWeek;

    private AppCompatTextView tvMonth;
    private View anchorView;


    public SuspendOptionsPopup(Context context, OnItemClickListener itemClickListener) {
        super(context);

        setContentView(R.layout.layout_suspend_options);
        setBackgroundColor(Color.TRANSPARENT);
        this.itemClickListener = itemClickListener;
        // These lookups search the content set just above, so setContentView has to come first.
        tvDay = findViewById(R.id.tv_day);
        tvDay.setOnClickListener(this);
        tvWeek = findViewById(R.id.tv_week);
        tvWeek.setOnClickListener(this);
        tvMonth = findViewById(R.id.tv_month);
        tvMonth.setOnClickListener(this);
        findViewById(R.id.iv_day).setOnClickListener(this);
        findViewById(R.id.iv_week).setOnClickListener(this);
        findViewById(R.id.iv_month).setOnClickListener(this);

    }

    /**
     * Gravity is set again on each call before showing, and the anchor is marked selected after
     * the popup is shown.
     */
    public void show(View v) {
        this.anchorView = v;
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow(anchorView);
        anchorView.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_day:
            // The icon id and text id of a row share one case, so either view yields the same
            // index. The highlight changes before the callback runs, and dismiss comes last.
            case R.id.tv_day:
                refreshView(view.getContext(), 0);
                itemClickListener.onItemClick(null, null, 0);
                dismiss();
                break;
            case R.id.iv_week:
            case R.id.tv_week:
                refreshView(view.getContext(), 1);
                itemClickListener.onItemClick(null, null, 1);
                dismiss();
                break;
            case R.id.iv_month:
            case R.id.tv_month:
                refreshView(view.getContext(), 2);
                itemClickListener.onItemClick(null, null, 2);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * pos 0, 1 and 2 stand for day, week and month. For pos 1, tvWeek turns blue_main, the other
     * two texts turn color_FF2F2F2F, and only iv_week stays visible. Any other value changes
     * nothing.
     */
    private void refreshView(Context context, int pos) {
        switch (pos) {
            case 0:
                tvDay.setTextColor(context.getResources().getColor(R.color.blue_main));
                tvWeek.setTextColor(context.getResources().getColor(R.color.color_FF2F2F2F));
                tvMonth.setTextColor(context.getResources().getColor(R.color.color_FF2F2F2F));
                // INVISIBLE keeps the hidden icons' layout space, unlike GONE.
                findViewById(R.id.iv_day).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_week).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_month).setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvDay.setTextColor(context.getResources().getColor(R.color.color_FF2F2F2F));
                tvWeek.setTextColor(context.getResources().getColor(R.color.blue_main));
                tvMonth.setTextColor(context.getResources().getColor(R.color.color_FF2F2F2F));
                findViewById(R.id.iv_day).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_week).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_month).setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvDay.setTextColor(context.getResources().getColor(R.color.color_FF2F2F2F));
                tvWeek.setTextColor(context.getResources().getColor(R.color.color_FF2F2F2F));
                tvMonth.setTextColor(context.getResources().getColor(R.color.blue_main));
                findViewById(R.id.iv_day).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_week).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_month).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
