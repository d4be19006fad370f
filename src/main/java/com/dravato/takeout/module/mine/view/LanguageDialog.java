/*
 * A bottom-sheet picker that switches the whole app between three languages, identified by the
 * codes "en", "zh" and "km". When the view is created, it reads the user's current language and
 * highlights the matching button. Tapping a button or its surrounding row selects that option,
 * dismisses the sheet and records the code in state. It then notifies the ChooseListener, changes
 * the RpcService language and the app locale, and finally restarts the main app through
 * SystemUtil. Cancel only dismisses the sheet.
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

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.SystemUtil;
import com.dravato.takeout.base.ChooseListener;
import com.chaos.rpc.RpcService;

public class LanguageDialog extends DialogFragment {
    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;
    @BindView(R.id.btn_02)
    Button btn_02;
    private Window window;
    Intent intent;
    /**
     * Holds the selected language code. Whatever setState stores is overwritten by onCreateView
     * with the user's saved language.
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
        View view = inflater.inflate(R.layout.language_dialog, container);
        ButterKnife.bind(this, view);
        state = LanguageUtils.getUserLanguage();
        if ("en".equals(state)) {
            btn_00.setSelected(true);
            btn_01.setSelected(false);
            btn_02.setSelected(false);
        } else if("zh".equals(state)){
            btn_00.setSelected(false);
            btn_01.setSelected(true);
            btn_02.setSelected(false);
        }else {
            btn_00.setSelected(false);
            btn_01.setSelected(false);
            btn_02.setSelected(true);
        }
        return view;
    }

    @OnClick({R.id.btn_00, R.id.btn_01, R.id.btn_02, R.id.re_ll_00, R.id.re_ll_01, R.id.re_ll_02, R.id.btn_cancle})
    public void onClick(View view) {
        // Each language has two click targets, its button and its row, which share one branch. For
        // example, a tap on re_ll_01 or on btn_01 both end with state "zh" and the app restarted
        // in that language.
        switch (view.getId()) {
            case R.id.btn_00:
            case R.id.re_ll_00:
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                btn_02.setSelected(false);
                getDialog().dismiss();
                state = "en";
                if (chooseDialogListener != null)
                    chooseDialogListener.Choose("en");
                // The remote-call language and the app locale are both changed before startMainApp
                // runs, so the restarted screens start after both settings are switched.
                RpcService.getInstance().changeLang(RpcService.Lang.EN_US);
                LanguageUtils.changeAppLanguage(MyApplication.getContext(), "en");
                // Uses getActivity() after the dialog has been dismissed. It assumes the fragment
                // is still attached at this point.
                SystemUtil.startMainApp(getActivity());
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
                RpcService.getInstance().changeLang(RpcService.Lang.ZH_CN);

                LanguageUtils.changeAppLanguage(MyApplication.getContext(), "zh");
                SystemUtil.startMainApp(getActivity());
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
                RpcService.getInstance().changeLang(RpcService.Lang.KM_KH);

                LanguageUtils.changeAppLanguage(MyApplication.getContext(), "km");
                SystemUtil.startMainApp(getActivity());
                break;
            // Cancel leaves state, the listener and the app language untouched.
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
        // Same bottom-sheet window setup as the other dialogs here: bottom gravity, full width and
        // wrap-content height, reapplied each time the dialog starts.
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
