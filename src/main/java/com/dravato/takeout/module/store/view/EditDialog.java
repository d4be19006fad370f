/*
 * Shows a centered one-line input dialog that will not confirm empty text. onCreate sets the
 * untitled style, onCreateView inflates and binds the views and adds a text watcher, and onStart
 * sizes the window. onClick closes the dialog on either button and then reports to the listener
 * set through setDialogListener: Left with an empty string on cancel, or Right with the typed text
 * on confirm.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.DialogListener;

public class EditDialog extends DialogFragment{

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    private Window window;

    /**
     * Optional. It stays null until setDialogListener is called, and both button branches check
     * for null, so the dialog still closes without a listener.
     */
    DialogListener.IDialogListener iDialogListener;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_dialog, container);
        ButterKnife.bind(this, view);
        edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String ss) {
                // Restores the normal background once text appears, undoing the error background
                // set by an empty confirm. Clearing the field again does not bring the error
                // background back.
                if (edit.getText().length() != 0) {
                    edit.setBackgroundResource(R.drawable.edit_bg);
                }
            }
        }));
        return view;
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.btn_cancle) {
            getDialog().dismiss();
            if (iDialogListener != null){
                iDialogListener.Left("");
            }
        } else if (id == R.id.btn_sure) {
            // Empty input keeps the dialog open, marks the field with the error background and
            // shows a centered toast. The text is not trimmed, so a lone space counts as text and
            // passes.
            if (edit.getText().length() == 0) {
                edit.setBackgroundResource(R.drawable.edit_error_bg);
                ToastUtils.showCenterToast(getContext(), getContext().getResources().getString(R.string.evaluated_reply_error));
                return;
            }
            getDialog().dismiss();
            if (iDialogListener != null){
                iDialogListener.Right(edit.getText().toString());
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        // Unlike EditExportEmailDialog and ExportBussinessDataDialog, this dialog closes on an
        // outside touch or the back key. In that case onClick never runs, so neither listener
        // method is called.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // The width is 90% of the screen width, truncated to an int, so 1080 px gives 972 px.
        windowParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    public void setDialogListener(DialogListener.IDialogListener iDialogListener){
        this.iDialogListener = iDialogListener;
    }
}
