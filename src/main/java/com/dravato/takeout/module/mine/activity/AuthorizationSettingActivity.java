/*
 * Permission settings screen that shows whether notifications are enabled and whether battery
 * optimizations are ignored, with buttons that open the matching system settings. dialogList holds
 * one entry per permission, each with a show flag that starts true. On every onResume, startCheck
 * first restyles both buttons from the live status, then walks the entries and prompts for at most
 * one missing permission. Each flag is cleared as its entry is passed, so each prompt appears at
 * most once for the life of this activity instance. Returning from a settings screen resumes the
 * activity and runs the check again.
 */
package com.dravato.takeout.module.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.SystemUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.mine.bean.AuthDialogModle;

import java.util.ArrayList;

/**
 * 权限设置
 */
public class AuthorizationSettingActivity extends BaseActivity {


    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.btn_open_notify)
    Button openNotify;
    @BindView(R.id.btn_open_power)
    Button openPower;
    @BindView(R.id.cl_hidden_miui)
    ConstraintLayout clHiddenMiui;

    /**
     * List order decides prompt order: the notification entry is checked before the power entry.
     */
    private ArrayList<AuthDialogModle> dialogList;
    /**
     * Kept so onDestroy can cancel a dialog that is still showing.
     */
    private Dialog notifyDialog;//通知权限弹框

    /**
     * Static launcher; the caller supplies any Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AuthorizationSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_setting);

        ButterKnife.bind(this);

        navigationTvTitle.setText(getString(R.string.permission_settings));
        // The extra section is made visible only when the mobile type, lowercased, equals "xiaomi"
        // and the API level is at least 23; otherwise its visibility is left as the layout sets
        // it.
        if ("xiaomi".equals(SystemUtil.getMobileType().toLowerCase()) && Build.VERSION.SDK_INT >= 23) {
            clHiddenMiui.setVisibility(View.VISIBLE);
        }
        // Tapping the title also starts the ignore-battery-optimizations flow, a separate path
        // from the power button.
        navigationTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.startIgnoreBatteryOptimizations(AuthorizationSettingActivity.this);
            }
        });
        // Both flags start true, so the first onResume may prompt.
        dialogList = new ArrayList<>();
        dialogList.add(new AuthDialogModle(R.id.cl_notify, true));
        dialogList.add(new AuthDialogModle(R.id.cl_power, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again after the user comes back from a settings screen, so the button
        // states always reflect the current system status.
        startCheck();
    }

    /**
     * The auto-start and hidden-settings buttons have no fields; they are bound only for clicks.
     */
    @OnClick({R.id.btn_open_notify, R.id.btn_open_power, R.id.btn_open_auto, R.id.btn_open_hidden, R.id.navigation_back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn://返回
                finish();
                break;
            case R.id.btn_open_notify://通知权限
                SystemUtil.gotoNotificationSet(AuthorizationSettingActivity.this);
                break;
            case R.id.btn_open_power://电池优化权限
                SystemUtil.requestIgnoreBatteryOptimizations(this);
                break;
            case R.id.btn_open_auto:
                SystemUtil.startToAutoStartSetting(AuthorizationSettingActivity.this);
                break;
            case R.id.btn_open_hidden:
                SystemUtil.jumpMIUIPowerkeeper(AuthorizationSettingActivity.this);
                break;

        }
    }

    private void startCheck() {
        // First pass: restyle both buttons whatever the flags say.
        for (AuthDialogModle authDialogModle : dialogList) {
            switch (authDialogModle.getId()) {
                case R.id.cl_notify://通知权限
                    refreshAuthorization(SystemUtil.isNotificationEnable(AuthorizationSettingActivity.this));
                    break;
                case R.id.cl_power://电池优化权限
                    refreshBatteryOptimizations(SystemUtil.isIgnoringBatteryOptimizations(AuthorizationSettingActivity.this));
                    break;

            }
        }
        // Second pass: each flag is cleared before its status is checked, and return stops after
        // the first prompt. Example: on the first resume with notifications off, the notify flag
        // is cleared, the dialog is shown and the loop returns with the power flag still true.
        // When the user later taps cancel, onLeft runs startCheck again, the notify entry is
        // skipped, and the power entry may request the exemption.
        for (AuthDialogModle authDialogModle : dialogList) {
            if (!authDialogModle.isShow()) {
                continue;
            }
            switch (authDialogModle.getId()) {
                case R.id.cl_notify://通知权限
                    authDialogModle.setShow(false);
                    if (!SystemUtil.isNotificationEnable(AuthorizationSettingActivity.this)) {
                        showNotificationDialog();
                        return;
                    }
                    break;
                case R.id.cl_power://电池优化权限
                    authDialogModle.setShow(false);
                    if (!SystemUtil.isIgnoringBatteryOptimizations(AuthorizationSettingActivity.this)) {
                        SystemUtil.requestIgnoreBatteryOptimizations(AuthorizationSettingActivity.this);
                        return;
                    }
                    break;

            }
        }

    }

    /**
     * When the permission is missing the button is clickable and blue; once granted it turns grey,
     * shows the activated text and stops responding to taps.
     */
    private void refreshAuthorization(boolean isObtain) {
        if (!isObtain) {//未获取授权
            openNotify.setClickable(true);
            openNotify.setText(getString(R.string.open_authority));
            openNotify.setTextColor(getResources().getColor(R.color.blue_main));
            openNotify.setBackgroundResource(R.drawable.btn_bg_blue_outline);
        } else {
            openNotify.setClickable(false);
            openNotify.setText(getString(R.string.activated));
            openNotify.setTextColor(getResources().getColor(R.color.text_color_666));
            openNotify.setBackgroundResource(R.drawable.btn_bg_grey_line);
        }
    }

    /**
     * Same styling rule as refreshAuthorization, applied to the power button from the
     * ignoring-optimizations status.
     */
    private void refreshBatteryOptimizations(boolean isIgnored) {
        if (!isIgnored) {//未开启
            openPower.setClickable(true);
            openPower.setText(getString(R.string.open_authority));
            openPower.setTextColor(getResources().getColor(R.color.blue_main));
            openPower.setBackgroundResource(R.drawable.btn_bg_blue_outline);
        } else {
            openPower.setClickable(false);
            openPower.setText(getString(R.string.activated));
            openPower.setTextColor(getResources().getColor(R.color.text_color_666));
            openPower.setBackgroundResource(R.drawable.btn_bg_grey_line);
        }
    }

    /**
     * The message is an empty string. Cancel re-runs startCheck, which moves on to the next
     * flagged entry; confirm opens the notification settings, and returning from there triggers
     * onResume.
     */
    private void showNotificationDialog() {
        notifyDialog = DialogUtil.showDialog(this,
                getResources().getString(R.string.notification_title),
                "",
                getResources().getString(R.string.dialog_cancel),
                getResources().getString(R.string.dialog_confirm),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onLeft() {
                        startCheck();
                    }

                    @Override
                    public void onRight() {
                        SystemUtil.gotoNotificationSet(AuthorizationSettingActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that may still be showing so it does not outlive the destroyed
        // activity's window.
        if (notifyDialog != null) {//通知权限弹框
            notifyDialog.cancel();
            notifyDialog = null;
        }
    }
}
