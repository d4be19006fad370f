/*
 * Shows a centered tip dialog that offers to open the wallet through a deep link, lets the user
 * opt out of seeing it again, and reports the button choice to an optional listener.
 * ButterKnife.bind in onCreateView runs the matching _ViewBinding class. That class fills the view
 * fields and routes taps on the two buttons and the opt-out row to onClick. onStart sizes the
 * window and locks it open each time the dialog starts. The listener is read only when a button is
 * tapped, so setDialogListener can be called before or after show.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.AppUtil;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.base.DialogListener;

public class OpenCoolcashWalletTipDialog extends DialogFragment {

    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    @BindView(R.id.iv_selected)
    ImageView ivSelected;


    /**
     * Optional callback; when null, both buttons still dismiss the dialog but nobody is notified.
     */
    DialogListener.IDialogListener iDialogListener;

    private Window window;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, for the no-title
        // flag and the theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_coolcash_wallet_tip, container);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.btn_cancle, R.id.btn_sure, R.id.ll_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // The dialog is dismissed first and the listener runs afterwards, so the callback
                // sees a dialog that is already closing.
                getDialog().dismiss();
                if (iDialogListener != null) {
                    iDialogListener.Left("");
                }
                break;
            case R.id.btn_sure:
                getDialog().dismiss();
                // Hands a fixed deep-link string to the AppUtil helper; the listener is told only
                // after that call returns.
                AppUtil.toWownowApp(getContext(), "SuperApp://PayNow/wallet?routPath=SuperApp://PayNow/merchantServicesHome");
                if (iDialogListener != null) {
                    iDialogListener.Right("");
                }
                break;
            case R.id.ll_selected:
                // Remember that the user no longer wants this tip
                ivSelected.setImageResource(R.mipmap.ic_checked);
                // Only ever writes true and no branch here clears it, so tapping the row again
                // just rewrites the flag and the checked icon stays.
                SharedPreferencesUtil.putData("NotTipOpenCoolcashWallet", true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(false);
        // With both turned off, back presses and outside taps cannot close the dialog, so only the
        // two buttons dismiss it.
        getDialog().setCancelable(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // The width is 90% of the screen width in pixels, truncated to an int: a 1080 px wide
        // display gives 972.
        lp.width = (int) (metric.widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The fragment is added with commitAllowingStateLoss instead of going through the default
        // show, so a call made after the host has saved its state does not throw. Any
        // IllegalStateException that still occurs is printed, and the dialog is simply not shown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    public void setDialogListener(DialogListener.IDialogListener chooseDialogListener) {
        this.iDialogListener = chooseDialogListener;
    }

}
