/*
 * Bottom-sheet dialog that lets the user pick one of two prefix strings, "855" or "86". The caller
 * sets state before showing it; onCreateView reads state to mark one of the two buttons selected,
 * and any value other than "855", null included, marks btn_01. Tapping a row updates the
 * selection, dismisses, stores the new state and reports it through the optional listener; the
 * cancel button only dismisses. onStart makes the window full width and anchored to the bottom.
 */
package com.dravato.takeout.module.login.view;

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

public class PrefixNumDialog extends DialogFragment {

    private Window window;

    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;


    /**
     * Optional; when it is null a choice is only recorded in state and nobody is told.
     */
    private MyDialogListener onMyDialogListener;

    public interface MyDialogListener {
        void onPrefixChosen(String prefix);
    }
    public void setOnMyDialogListener(MyDialogListener onMyDialogListener) {
        this.onMyDialogListener = onMyDialogListener;
    }

    public MyDialogListener getOnMyDialogListener() {
        return onMyDialogListener;
    }

    /**
     * Must be set before the view is created to affect the initial selection; a change made after
     * onCreateView does not update the buttons.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is applied before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_prefix_dialog, container);
        ButterKnife.bind(this, view);

        // Comparing from the literal side keeps a null state from throwing and sends it to the
        // else branch.
        if("855".equals(state)){
            btn_00.setSelected(true);
            btn_01.setSelected(false);
        }else{
            btn_00.setSelected(false);
            btn_01.setSelected(true);
        }
        return view;
    }

    @OnClick({R.id.re_ll_00, R.id.re_ll_01, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Cancel leaves state unchanged and does not call the listener.
                getDialog().dismiss();
                break;
            case R.id.re_ll_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                // The dialog is dismissed before state is updated and the listener runs, so the
                // listener's work happens with the dialog already closing.
                getDialog().dismiss();
                state = "855";
                if(onMyDialogListener != null){
                    onMyDialogListener.onPrefixChosen("855");
                }
                break;
            case R.id.re_ll_01:
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                getDialog().dismiss();
                state = "86";
                if(onMyDialogListener != null){
                    onMyDialogListener.onPrefixChosen("86");
                }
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
        // Done in onStart because the dialog and its window exist only after creation; the layout
        // params stretch it to full width at the bottom with height fitting the content.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
