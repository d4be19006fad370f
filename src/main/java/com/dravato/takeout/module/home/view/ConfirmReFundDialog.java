/*
 * Shows a centered dialog, 90% of the window wide, where the user types a refund reason and then
 * confirms or cancels. showDialog creates the fragment, stores the title and listener on it, then
 * shows it. onCreateView binds the views and sets the title, and onActivityCreated adds a watcher
 * that recolors the confirm button and the input box as the text empties or fills. Confirming with
 * a non-blank reason dismisses the dialog and passes the trimmed reason to the listener's Right;
 * cancelling only dismisses.
 */
package com.dravato.takeout.module.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.DialogListener;

/**
 * 确认退款弹框
 */
public class ConfirmReFundDialog extends BaseDialogFragment {


    @BindView(R.id.edt_reason)
    EditText edt_reason;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.btn_sure)
    Button btn_sure;


    private String titleContent = "";

    /**
     * Receives the reason on confirm; when null, confirming just closes the dialog.
     */
    DialogListener.IDialogListener iDialogListener;

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    /**
     * Title and listener are set before show, so they are already on the instance when
     * onCreateView and onClick run later.
     */
    public static void showDialog(FragmentManager fragmentManager, String titleContent, DialogListener.IDialogListener
            dialogListener) {

        final ConfirmReFundDialog d = new ConfirmReFundDialog();
        d.setTitleContent(titleContent);
        d.setDialogListener(dialogListener);

        d.show(fragmentManager, "ConfirmReFundDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.confirm_refund_dialog, container);
        ButterKnife.bind(this, root);
        txt_title.setText(getTitleContent());
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Empty text greys the confirm button and gives the box the error background; any text
        // turns the button blue and restores the normal box. Until the first edit, the layout's
        // own colors apply, because the watcher only fires on changes.
        edt_reason.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                if (TextUtils.isEmpty(s)) {
                    btn_sure.setTextColor(requireContext().getResources().getColor(R.color.text_color_666));
                    edt_reason.setBackgroundResource(R.drawable.edit_error_bg);
                } else {
                    btn_sure.setTextColor(requireContext().getResources().getColor(R.color.blue_main));
                    edt_reason.setBackgroundResource(R.drawable.shape_textfield_bg);
                }
            }
        }));
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancle) {
            // Cancel closes without notifying the listener.
            getDialog().dismiss();

        } else if (id == R.id.btn_sure) {
            // The text is trimmed, so a reason made only of spaces counts as empty: the click is
            // ignored and the dialog stays open.
            String inputString = edt_reason.getText().toString().trim();
            if (TextUtils.isEmpty(inputString)) {
                return;
            }
            getDialog().dismiss();
            if (iDialogListener != null)
                iDialogListener.Right(inputString);
        }
    }

    public void setDialogListener(DialogListener.IDialogListener dialogListener) {
        this.iDialogListener = dialogListener;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWindowWidthRatio() {
        return 0.9;
    }

}
