/*
 * Collects a reason in a centered dialog and hands it to a DialogListener when the right button is
 * pressed. Two preset buttons copy their own label into the reason field and mark themselves
 * selected, and clearing the field deselects both. ButterKnife binds the views in onCreateView, so
 * the click handler and the text watcher depend on that binding. onStart then sizes the window.
 */
package com.dravato.takeout.module.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.DialogListener;

public class RejectRefundDialog extends DialogFragment {

    /**
     * This listener receives the trimmed reason through Right. It stays null until
     * setDialogListener is called, and while null a confirmed reason is not delivered anywhere.
     */
    private DialogListener.IDialogListener iDialogListener;

    @BindView(R.id.btn_00)
    TextView btn_00;
    @BindView(R.id.btn_01)
    TextView btn_01;
    @BindView(R.id.reason)
    EditText reasonEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reject_refund_dialog, container);
        ButterKnife.bind(this, view);
        reasonEditText.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                // The text is trimmed here, so whitespace alone counts as empty and clears both
                // preset selections.
                String content = reasonEditText.getText().toString().trim();
                // Selection is cleared only on empty text, so editing after picking a preset
                // leaves that preset highlighted.
                if (TextUtils.isEmpty(content)) {
                    btn_00.setSelected(false);
                    btn_01.setSelected(false);
                }
            }

        }));
        return view;
    }

    @OnClick({R.id.btn_00, R.id.btn_01, R.id.left_btn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                getDialog().dismiss();
                break;
            case R.id.right_btn:
                // The trim means a reason made only of spaces is rejected with a toast, and the
                // dialog stays open.
                String reason = reasonEditText.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showCenterToast(getContext(), getString(R.string.refuse_data_empty));
                    return;
                }
                // Dismissal is requested before the listener gets the reason.
                getDialog().dismiss();
                if (iDialogListener != null) {
                    iDialogListener.Right(reason);
                }
                break;
            case R.id.btn_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                // Setting the text fires the watcher, but the text is non-empty, so the selection
                // set just above is kept.
                reasonEditText.setText(btn_00.getText());
                break;
            case R.id.btn_01:
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                reasonEditText.setText(btn_01.getText());
                break;
        }
    }

    public void setDialogListener(DialogListener.IDialogListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // For example, a screen 1080 pixels wide gives (int) 972.0 = 972 pixels. The cast drops
        // any fractional part.
        windowParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }
}
