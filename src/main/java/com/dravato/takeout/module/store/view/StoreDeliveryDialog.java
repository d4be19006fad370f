/*
 * Bottom-sheet dialog for choosing between two delivery modes, coded "D001" and "D002". The caller
 * sets the current code with setState before showing it, and onCreateView highlights the matching
 * button. onAttach captures the host context as the listener. A tap on either row moves the
 * highlight, dismisses the dialog, stores the new code and reports it to that listener. The cancel
 * button only dismisses, so the state stays as it was and no one is told.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;

public class StoreDeliveryDialog extends DialogFragment{

    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;
    private MyDialogListener myDialogListener;
    private Window window;
    /**
     * After a pick this is "D001" or "D002". Any other value, including null, is shown with the
     * second option selected.
     */
    private String state;//配送方式

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is built, so it is created
        // without a title and with the action-sheet style.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_delivey_dialog, container);
        ButterKnife.bind(this, view);
        // Only an exact "D001" selects btn_00. For example, null or "D002" both select btn_01.
        if ("D001".equals(state)) {
            btn_00.setSelected(true);
            btn_01.setSelected(false);
        }else {
            btn_00.setSelected(false);
            btn_01.setSelected(true);
        }
        return  view;
    }

    @OnClick({R.id.btn_cancle, R.id.re_ll_00, R.id.re_ll_01})
    public void onClick(View view){
        switch (view.getId()) {
            // Cancel closes the sheet without touching state or calling the listener.
            case R.id.btn_cancle:
                getDialog().dismiss();
                break;
            case R.id.re_ll_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                getDialog().dismiss();
                // The code is recorded after dismissing, so getState still returns the latest pick
                // once the sheet is gone.
                state = "D001";
                // The listener is null only if onAttach has not run. When onAttach does run, it
                // either assigns the listener or throws.
                if (myDialogListener != null) {
                    myDialogListener.onDeliveryModeSelected("D001");
                }
                break;
            case R.id.re_ll_01:
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                getDialog().dismiss();
                state = "D002";
                if (myDialogListener != null) {
                    myDialogListener.onDeliveryModeSelected("D002");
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
        // The window is read here rather than in onCreate because the dialog and its window exist
        // only after super.onStart.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;//显示在底部
        // The sheet spans the full screen width and is as tall as its content, anchored by the
        // bottom gravity above.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The hosting Activity must implement MyDialogListener. A failed cast is rethrown as a
            // new ClassCastException carrying the host's name.
            myDialogListener = (MyDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()+" must implement OnDateMyDialogListener");
        }
    }



    /**
     * Receives the chosen delivery code, either "D001" or "D002".
     */
    public interface MyDialogListener {
        void onDeliveryModeSelected(String code);
    }



}
