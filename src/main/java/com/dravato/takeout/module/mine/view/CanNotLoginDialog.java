/*
 * A bottom-sheet dialog for users who cannot log in, with cancel, forgot-password and
 * contact-phone actions. The host registers an OnCannotLoginListener through setListener. Every
 * tap dismisses the dialog first, and the two non-cancel taps then call the matching listener
 * method if a listener is set. onStart restyles the window each time the dialog becomes visible,
 * so it sits at the bottom of the screen.
 */
package com.dravato.takeout.module.mine.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseDialogFragment;

public class CanNotLoginDialog extends BaseDialogFragment {
    @BindView(R.id.btn_cancle)
    Button btn_cancel;
    private Window window;
    /**
     * May stay null. onClick checks it before each callback, so clicks still dismiss the dialog
     * without a listener.
     */
    private OnCannotLoginListener listener;
    public void setListener(OnCannotLoginListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog and its window exist, for
        // STYLE_NO_TITLE and the sheet theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_can_not_login, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_cancle,R.id.tv_forget_password,R.id.tv_contact_phone})
    public void onClick(View view) {
        // Dismissal comes before the listener call, so any screen the listener opens appears after
        // the sheet has started closing.
        if (view.getId() == R.id.btn_cancle) {
            getDialog().dismiss();
        }else if (view.getId() == R.id.tv_forget_password){
            getDialog().dismiss();
            if (listener!=null)
                listener.onForgetPassword();
        }else if (view.getId() == R.id.tv_contact_phone){
            getDialog().dismiss();
            if (listener!=null)
                listener.onContactPhone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog only if it still exists. This avoids a null dereference when no
        // dialog was created.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog's window exists by then, and
        // the values take effect each time it is shown.
        window = getDialog().getWindow();
        // 一些必须的设置，保证宽度能填充屏幕，等等
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with full width and wrap-content height makes the dialog a sheet that
        // spans the screen and is as tall as its content.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    public interface OnCannotLoginListener {
        public void onForgetPassword();

        public void onContactPhone();
    }

    @Override
    public double getWindowWidthRatio() {
        return 0.9;
    }
}
