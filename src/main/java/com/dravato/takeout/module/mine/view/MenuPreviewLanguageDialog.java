/*
 * A bottom-sheet picker that only reports a chosen language code, "en", "zh" or "km", to a
 * ChooseListener. Unlike the app-wide picker, it does not change the app locale, the remote-call
 * language or restart anything. The caller is expected to set state through setState before the
 * view is created, because onCreateView reads it to decide which button is highlighted. The title
 * text follows the app's own language instead, so the sheet can show one language's title while
 * highlighting another option. After a tap, state holds the chosen code and getState returns it.
 */
package com.dravato.takeout.module.mine.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.base.ChooseListener;

public class MenuPreviewLanguageDialog extends DialogFragment {
    @BindView(R.id.tv_language_title)
    TextView tvLanguageTitle;
    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;
    @BindView(R.id.btn_02)
    Button btn_02;
    private Window window;
    Intent intent;
    /**
     * This is the language being chosen, independent of the app language. Unlike the app-wide
     * picker, onCreateView does not overwrite it.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    ChooseListener chooseDialogListener;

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
        View view = inflater.inflate(R.layout.menu_preview_language_dialog, container);
        ButterKnife.bind(this, view);
        String userLanguage = LanguageUtils.getUserLanguage();
        // The title is chosen from the app's saved language, not from state. Any code other than
        // "en" or "zh" gets the third title.
        switch (userLanguage) {
            case "en":
                tvLanguageTitle.setText("Language");
                break;
            case "zh":
                tvLanguageTitle.setText("选择语言");
                break;
            default:
                tvLanguageTitle.setText("ភាសា");
                break;
        }
        // The highlighted button comes from state. A null or unrecognised value selects btn_02.
        // For example, with state "en", btn_00 is selected and the other two are cleared.
        if ("zh".equals(state)) {
            btn_00.setSelected(false);
            btn_01.setSelected(true);
            btn_02.setSelected(false);
        } else if ("en".equals(state)) {
            btn_00.setSelected(true);
            btn_01.setSelected(false);
            btn_02.setSelected(false);
        } else {
            btn_00.setSelected(false);
            btn_01.setSelected(false);
            btn_02.setSelected(true);
        }
        return view;
    }

    @OnClick({R.id.btn_00, R.id.btn_01, R.id.btn_02, R.id.re_ll_00, R.id.re_ll_01, R.id.re_ll_02, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            // A button and its row share one branch. Both set state to "en" and pass it to the
            // listener.
            case R.id.btn_00:
            case R.id.re_ll_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                btn_02.setSelected(false);
                // The sheet dismisses before the listener runs. The callback is the only effect a
                // choice has outside this dialog.
                getDialog().dismiss();
                state = "en";
                if (chooseDialogListener != null)
                    chooseDialogListener.Choose("en");
                break;
            case R.id.btn_01:
            case R.id.re_ll_01:
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                btn_02.setSelected(false);
                getDialog().dismiss();
                state = "zh";
                if (chooseDialogListener != null)
                    chooseDialogListener.Choose("zh");
                break;
            case R.id.btn_02:
            case R.id.re_ll_02:
                btn_00.setSelected(false);
                btn_01.setSelected(false);
                btn_02.setSelected(true);
                getDialog().dismiss();
                state = "km";
                if (chooseDialogListener != null)
                    chooseDialogListener.Choose("km");
                break;
            // Cancel does not call the listener, so the caller sees no choice and state keeps its
            // earlier value.
            case R.id.btn_cancle:
                getDialog().dismiss();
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
        // Reapplies the bottom, full-width, wrap-content window layout each time the dialog
        // starts, because the window only exists once the dialog has been created.
        window = getDialog().getWindow();
        // 一些必须的设置，保证宽度能填充屏幕，等等
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

}
