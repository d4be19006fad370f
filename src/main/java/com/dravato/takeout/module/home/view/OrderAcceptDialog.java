/*
 * A centered confirmation dialog that shows a message and two buttons with labels set by the
 * caller, and reports which button was tapped to a DialogListener.IDialogListener. Callers must
 * set content, leftTitle, rightTitle and the listener before the view is created. onCreateView
 * copies the strings into the views only once, so setter calls made later do not change a dialog
 * that is already showing. Each time the dialog starts, onStart sizes the window to 90% of the
 * screen width and centers it.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.DialogListener;

public class OrderAcceptDialog extends DialogFragment {

    @BindView(R.id.txt_msg)
    TextView txt_msg;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    private Window window;
    /**
     * Read only in onCreateView, where they become the message text and the two button labels.
     */
    String content, leftTitle, rightTitle;
    DialogListener.IDialogListener iDialogListener;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies AlertDialogStyle.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_accept_dialog, container);
        ButterKnife.bind(this, view);
        txt_msg.setText(content);
        btn_cancle.setText(leftTitle);
        btn_sure.setText(rightTitle);

        return view;
    }

    /**
     * Each button dismisses first and then notifies the listener with an empty string. The
     * listener is optional, so with none set a tap only closes the dialog.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                getDialog().dismiss();
                if(iDialogListener!=null){
                    iDialogListener.Left("");
                }
                break;
            case R.id.btn_sure:
                getDialog().dismiss();
                if(iDialogListener!=null){
                    iDialogListener.Right("");
                }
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
        // Touching outside or pressing back also closes the dialog, but as a cancel, so neither
        // Left nor Right is called.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives a window 972 px wide. The cast drops any
        // fraction.
        attributes.width = (int) (displayMetrics.widthPixels * 0.90);
        // The height follows the content, so the message length decides how tall the dialog is.
        attributes.height = ActionBar.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public void setDialogListener(DialogListener.IDialogListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }
}
