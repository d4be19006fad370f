/*
 * Shows a centered dialog where the user types or picks a reason for refusing an order, and hands
 * the trimmed reason to the registered DialogListener.IDialogListener through Right. The caller
 * sets the two preset texts and an optional prefilled reason before the view is created, because
 * onCreateView copies them into the widgets once. Tapping a preset marks it selected, picks one
 * language part of its text and writes that into the edit box. The text watcher then keeps the
 * selection, the box background and the cursor consistent with what was typed.
 */
package com.dravato.takeout.module.home.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.DialogListener;

public class OrderRefuseDialog extends DialogFragment {


    @BindView(R.id.btn_00)
    TextView btn_00;
    @BindView(R.id.btn_01)
    TextView btn_01;
    @BindView(R.id.search_edit)
    EditText search_edit;

    /**
     * Preset texts for the two quick-pick buttons; they are read only in onCreateView, so setting
     * them after the view exists does not change the buttons.
     */
    private String text_00 = "";
    private String text_01 = "";
    /**
     * Prefills the reason box when it is neither null nor empty; otherwise the box starts blank.
     */
    private String edit_content = "";

    public String getEdit_content() {
        return edit_content;
    }

    public void setEdit_content(String edit_content) {
        this.edit_content = edit_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_refused_dialog, container);
        ButterKnife.bind(this, view);
        btn_00.setText(text_00);
        btn_01.setText(text_01);
        if(edit_content!=null&&!edit_content.isEmpty()){
            search_edit.setText(edit_content);
        }
        search_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                // Clearing the box, or leaving only spaces, deselects both presets, so no preset
                // stays highlighted next to an empty reason.
                if(TextUtils.isEmpty(search_edit.getText().toString().trim())){
                    btn_00.setSelected(false);
                    btn_01.setSelected(false);
                }
                // Any non-empty text restores the normal background, undoing the error background
                // that the confirm button sets. It also moves the cursor to the end, so a preset
                // written in by a button click leaves the cursor after it.
                int end = search_edit.getText().length();//获取焦点的字符在第几个
                if (end != 0){
                    search_edit.setBackgroundResource(R.drawable.edit_bg);
                    search_edit.setSelection(end);//将光标设置到文本的末尾
                }
            }
        }));
        return view;
    }

    /**
     * Receives the reason on confirm; when it is null, confirm only closes the dialog.
     */
    DialogListener.IDialogListener iDialogListener;

    @OnClick({R.id.btn_cancle, R.id.btn_sure,R.id.btn_00,R.id.btn_01})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:

                // Cancel closes the dialog without calling the listener.
                getDialog().dismiss();
                break;
            case R.id.btn_sure:
                // An empty box keeps the dialog open, marks the field with the error background
                // and shows a centered toast.
                if(search_edit.getText().length()==0){
                    search_edit.setBackgroundResource(R.drawable.edit_error_bg);
                    ToastUtils.showCenterToast(getContext(),getContext().getResources().getString(R.string.refuse_data_empty));
                    return;
                }
                // The dialog is closed before the reason is checked and delivered. Text made only
                // of spaces passes the length check above but trims to empty, so the toast is
                // shown and the listener is not called.
                getDialog().dismiss();
                String reason = search_edit.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showCenterToast(getContext(),getString(R.string.refuse_data_empty));
                } else {
                    if(iDialogListener!=null){
                        iDialogListener.Right(reason);
                    }
                }
                break;
            case R.id.btn_00:
                // Only one preset can be selected at a time.
                btn_00.setSelected(true);
                btn_01.setSelected(false);
                String text_00 = btn_00.getText().toString();
                // A text such as "A / B / C" is cut into parts by the user language: "en" gives
                // "A", "zh" gives "B", and any other language gives "C". Text without " / " is
                // used whole.
                if(text_00.contains(" / ")){
                    String userLanguage = LanguageUtils.getUserLanguage();
                    if("en".equals(userLanguage)){
                        String[] split = text_00.split(" / ");
                        text_00 = split[0];
                    }else if("zh".equals(userLanguage)){
                        String[] split = text_00.split(" / ");
                        text_00 = split[1];
                    }else{
                        String[] split = text_00.split(" / ");
                        text_00 = split[2];
                    }
                }
                // Writing the preset into the box triggers the watcher, which moves the cursor to
                // the end.
                search_edit.setText(text_00);
                break;
            case R.id.btn_01:
                // Same steps as the btn_00 case, with the selection reversed.
                btn_00.setSelected(false);
                btn_01.setSelected(true);
                String text_01 = btn_01.getText().toString();
                if(text_01.contains(" / ")){
                    String userLanguage = LanguageUtils.getUserLanguage();
                    if("en".equals(userLanguage)){
                        String[] split = text_01.split(" / ");
                        text_01 = split[0];
                    }else if("zh".equals(userLanguage)){
                        String[] split = text_01.split(" / ");
                        text_01 = split[1];
                    }else{
                        String[] split = text_01.split(" / ");
                        text_01 = split[2];
                    }
                }
                search_edit.setText(text_01);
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

    private Window window;

    @Override
    public void onStart() {
        super.onStart();
        //一些相关设置
        window = getDialog().getWindow();
        // The background drawable replaces the default dialog window background. The dialog can be
        // dismissed by an outside tap or by the back key.
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);//外部点击取消
        getDialog().setCancelable(true);//可以用“返回键”取消
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The dialog is 90% of the screen width; on a 1080 px wide screen, (int)(1080 * 0.9) gives
        // 972 px. The height follows the content.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels*0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public String getText_00() {
        return text_00;
    }

    public void setText_00(String text_00) {
        this.text_00 = text_00;
    }

    public String getText_01() {
        return text_01;
    }

    public void setText_01(String text_01) {
        this.text_01 = text_01;
    }


}
