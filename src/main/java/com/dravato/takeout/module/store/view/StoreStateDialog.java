/*
 * A full-width bottom sheet for choosing one of three store state codes: M001, M002 or M003. Each
 * code is shown by the selected flag of btn_00, btn_01 or btn_02. setState must be called before
 * the view is created, so that onCreateView can preselect the matching button. Tapping a row
 * closes the sheet, records the code and passes it to ChooseListener.Choose. M002 is the
 * exception: it first asks for confirmation in a separate DialogUtil prompt.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.ChooseListener;

public class StoreStateDialog extends BaseDialogFragment {

    /**
     * May stay null; choices then update only this sheet's state.
     */
    ChooseListener chooseDialogListener;

    public void setChooseDialogListener(ChooseListener chooseDialogListener) {
        this.chooseDialogListener = chooseDialogListener;
    }

    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;
    @BindView(R.id.btn_02)
    Button btn_02;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_state_dialog, container);
        ButterKnife.bind(this, view);


        // Comparing from the literal side means a null state matches nothing. Any other value
        // leaves the buttons as the layout defines them.
        if ("M001".equals(state)) {
            btn_00.setSelected(true);
            btn_01.setSelected(false);
            btn_02.setSelected(false);
        } else if ("M002".equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(true);
            btn_02.setSelected(false);
        } else if ("M003".equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(false);
            btn_02.setSelected(true);
        }
        return view;
    }

    @Override
    public double getWindowWidthRatio() {
        return 1.0;
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    private String state;

    /**
     * Only onCreateView reads this, so it affects views created after the call. Clicks overwrite
     * it with the chosen code.
     */
    public void setState(String state) {
        this.state = state;
    }


    @OnClick({R.id.re_ll_00, R.id.re_ll_01, R.id.re_ll_02, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.re_ll_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                btn_02.setSelected(false);
                getDialog().dismiss();
                state = "M001";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("M001");
                }
                break;

            case R.id.re_ll_01:
                // M002 is not applied at this point. The sheet closes, and only the prompt's
                // right-hand button, handled in onRight below, sets state and notifies the
                // listener. Nothing else here changes state for this row.
                getDialog().dismiss();
                DialogUtil.showDialog(getContext(), getString(R.string.confirm_turn_resting)
                        , "", getString(R.string.public_cancel), getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                btn_00.setSelected(false);
                                btn_01.setSelected(true);
                                btn_02.setSelected(false);
                                state = "M002";
                                if (chooseDialogListener != null) {
                                    chooseDialogListener.Choose(state);
                                }
                            }
                        });

                break;

            case R.id.re_ll_02:
                btn_00.setSelected(false);
                btn_01.setSelected(false);
                btn_02.setSelected(true);
                getDialog().dismiss();
                state = "M003";
                if (chooseDialogListener != null) {
                    chooseDialogListener.Choose("M003");
                }
                break;


            // Cancel closes without touching state or calling the listener.
            case R.id.btn_cancle:
                getDialog().dismiss();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
