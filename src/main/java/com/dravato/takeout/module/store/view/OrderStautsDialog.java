/*
 * Bottom-sheet chooser among three filter values, "all", "replied" and "unreplied", that marks the
 * current value as selected and reports the tapped one to a ChooseListener. The state field is
 * read once in onCreateView to preselect a button and is overwritten on each choice, so a reused
 * instance reopens on the last pick. A tap on a button or on its surrounding row has the same
 * effect: update the selection, dismiss, store the value, then notify. onStart makes the window
 * full width at the bottom and lets outside taps and back close it.
 */
package com.dravato.takeout.module.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.ChooseListener;

@Deprecated
public class OrderStautsDialog extends DialogFragment {
    @BindView(R.id.btn_00)
    Button btn_00;

    @BindView(R.id.btn_01)
    Button btn_01;

    @BindView(R.id.btn_02)
    Button btn_02;

    /**
     * May stay null; a choice is then stored in state but not reported.
     */
    ChooseListener chooseDialogListener;

    /**
     * Starts at "all"; getState returns the last value chosen or set.
     */
    private String state = "all";

    Intent intent;

    private Window window;

    public String getState() {
        return state;
    }

    /**
     * Takes effect on the selection only if called before onCreateView, the one place that reads
     * state to preselect a button.
     */
    public void setState(String State) {
        this.state = State;
    }

    public void setChooseDialogListener(ChooseListener chooseDialogListener) {
        this.chooseDialogListener = chooseDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderstauts_dialog, container);
        ButterKnife.bind(this, view);
        // A value outside the three known strings matches no branch and leaves each button's
        // selected flag as the layout set it.
        if ("all".equals(state)) {
            btn_00.setSelected(true);
            btn_01.setSelected(false);
            btn_02.setSelected(false);
        } else if ("replied".equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(true);
            btn_02.setSelected(false);
        } else if ("unreplied".equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(false);
            btn_02.setSelected(true);
        }
        return view;
    }

    @OnClick({R.id.btn_00, R.id.btn_01, R.id.btn_02,
            R.id.re_ll_00, R.id.re_ll_01, R.id.re_ll_02, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_00:
            case R.id.re_ll_00:
                // A button id and its row id share one case: a tap on re_ll_00 selects btn_00,
                // closes the dialog and reports "all".
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                btn_02.setSelected(false);
                getDialog().dismiss();
                state = "all";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("all");
                }
                break;

            case R.id.btn_01:
            case R.id.re_ll_01:
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                btn_02.setSelected(false);
                getDialog().dismiss();
                state = "replied";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("replied");
                }
                break;
            case R.id.btn_02:
            case R.id.re_ll_02:
                btn_00.setSelected(false);
                btn_01.setSelected(false);
                btn_02.setSelected(true);
                getDialog().dismiss();
                state = "unreplied";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("unreplied");
                }
                break;

            // Cancel closes the dialog without changing state or calling the listener.
            case R.id.btn_cancle:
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
        getDialog().setCanceledOnTouchOutside(true);
        // Tapping outside or pressing back closes the sheet the same way cancel does, with no
        // callback.
        getDialog().setCancelable(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
