/*
 * A centered dialog 70% of the screen width, with two buttons that both only close it. It has no
 * listener, no arguments and no content fields, so everything it shows comes from the
 * order_platform_dialog layout. onStart sets the window background, size and cancel behavior each
 * time the dialog starts.
 */
package com.dravato.takeout.module.home.view;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;

public class OrderPlatformDialog extends DialogFragment {
    private Window window;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_platform_dialog, container);
        // Sets up only the two click handlers, because the class declares no view fields.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Either button only dismisses. No result is reported to anyone.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                getDialog().dismiss();
                break;
            case R.id.btn_sure:
                getDialog().dismiss();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        // Touching outside or pressing back closes the dialog as well.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives a window 756 px wide. The cast drops any
        // fraction.
        attributes.width = (int) (displayMetrics.widthPixels * 0.70);
        attributes.height = ActionBar.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }


}
