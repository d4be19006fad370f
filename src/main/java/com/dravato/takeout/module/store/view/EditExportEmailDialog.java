/*
 * Shows a centered dialog that collects an email address and confirms only when the text matches
 * REGEX_EMAIL. It follows the same steps as EditDialog: style in onCreate, view binding in
 * onCreateView and window sizing in onStart. It differs in two ways: it shows errors in an inline
 * tip view instead of a toast, and the back key and outside touches do not close it. Either button
 * closes the dialog and then calls the listener, with Left receiving an empty string and Right
 * receiving the accepted address.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.base.DialogListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditExportEmailDialog extends DialogFragment{

    public static final String REGEX_EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,50}";

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.txt_error_tip)
    TextView txt_error_tip;

    private Window window;

    DialogListener.IDialogListener iDialogListener;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_export_email, container);
        ButterKnife.bind(this, view);

        edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String ss) {
                if (edit.getText().length() != 0) {
                    edit.setBackgroundResource(R.drawable.edit_bg);
                    // Typing anything hides the tip and resets the background, whether the tip
                    // showed the empty-field message or the bad-address message.
                    txt_error_tip.setVisibility(View.GONE);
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
            // The checks run in order: empty text shows the empty-field message, then a
            // non-matching address shows the address message. Either case keeps the dialog open.
            if (edit.getText().length() == 0) {
                edit.setBackgroundResource(R.drawable.edit_error_bg);
                txt_error_tip.setText(getContext().getResources().getString(R.string.evaluated_reply_error));
                txt_error_tip.setVisibility(View.VISIBLE);
                return;
            }

            // The pattern is compiled again on every confirm. Leading or trailing spaces make the
            // match fail, because the text is not trimmed.
            Pattern pattern = Pattern.compile(REGEX_EMAIL);
            Matcher matcher = pattern.matcher(edit.getText().toString());

            if( !matcher.matches()){
                edit.setBackgroundResource(R.drawable.edit_error_bg);
                txt_error_tip.setText(getContext().getResources().getString(R.string.email_address_error_tip));
                txt_error_tip.setVisibility(View.VISIBLE);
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
        // Outside touches and the back key do not close this dialog, so only the two buttons can
        // end it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    public void setDialogListener(DialogListener.IDialogListener iDialogListener){
        this.iDialogListener = iDialogListener;
    }
}
