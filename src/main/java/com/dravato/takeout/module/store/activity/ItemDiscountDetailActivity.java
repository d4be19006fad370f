/*
 * Shows a fixed screen for one item discount: onCreate inflates the layout, binds the views
 * through ButterKnife and sets the toolbar title, and no other view gets text in this class.
 * Clicks on the back button, the content text and the title text all reach one onClick, which
 * finishes the screen, opens ItemActivity or shows a bottom dialog.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseActivity;

public class ItemDiscountDetailActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_activity_content)
    TextView txt_activity_content;
    @BindView(R.id.txt_activity_id)
    TextView txt_activity_id;
    @BindView(R.id.txt_activity_status)
    TextView txt_activity_status;
    @BindView(R.id.txt_order_quantity)
    TextView txt_order_quantity;
    @BindView(R.id.txt_activity_cost)
    TextView txt_activity_cost;
    @BindView(R.id.txt_activity_tittle)
    TextView txt_activity_tittle;
    @BindView(R.id.txt_activity_date)
    TextView txt_activity_date;
    @BindView(R.id.txt_cycle)
    TextView txt_cycle;
    @BindView(R.id.txt_activity_limitation)
    TextView txt_activity_limitation;
    @BindView(R.id.txt_activity_budget)
    TextView txt_activity_budget;
    @BindView(R.id.txt_cost_allocation)
    TextView txt_cost_allocation;
    @BindView(R.id.txt_create_time)
    TextView txt_create_time;


    /**
     * Starts the screen with a bare intent and no extras, so nothing from the caller reaches it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ItemDiscountDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_discount_detail);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. initView runs after binding because it writes to a bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar();
    }

    private void initToolbar() {
        navigation_tv_title.setText(getString(R.string.item_discount_detail));
    }

    /**
     * Only the ids listed here are wired to onClick, so a case added to the switch without its id
     * here never fires.
     */
    @OnClick({R.id.navigation_back_btn, R.id.txt_activity_content,
            R.id.txt_activity_tittle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.txt_activity_content:
                ItemActivity.startActivity(this,"");
                break;
            case R.id.txt_activity_tittle:
                showTitleDialog();
                break;
        }
    }

    /**
     * Builds a new Dialog on every call from the display_time_dialog layout. It is pinned to the
     * bottom edge at full width and content height, and it closes on a touch outside it or on
     * back.
     */
    private void showTitleDialog() {
        Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.display_time_dialog, null, false);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // getWindow can return null; the placement changes are then skipped and the dialog still
        // shows with its default placement.
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // btn_00, btn_01 and btn_02 are hidden with INVISIBLE rather than GONE, so they still take
        // up their space in the layout.
        dialog.findViewById(R.id.btn_00).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.btn_01).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.btn_02).setVisibility(View.INVISIBLE);
        dialog.show();
    }
}
