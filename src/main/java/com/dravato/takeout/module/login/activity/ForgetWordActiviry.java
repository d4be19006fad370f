/*
 * Screen for setting a new password after a reset has been started elsewhere. It reads the phone
 * number and an api ticket from its launching intent and keeps the submit button enabled only
 * while both password fields hold 6 to 20 characters. On submit it checks both fields again, sends
 * phone, password and ticket through LoginLoader.resetPsw, and on success returns to a login
 * screen. Eye icons switch each field between masked and plain text, and the focus listeners
 * colour the underline of the focused field.
 */
package com.dravato.takeout.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.base.BaseActivity;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForgetWordActiviry extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.password_again_edit)
    EditText password_again_edit;
    @BindView(R.id.igv_line_psw)
    ImageView igv_line_psw;
    @BindView(R.id.igv_line_psw_again)
    ImageView igv_line_psw_again;
    @BindView(R.id.eyes_password_image)
    ImageView eyes_password_image;
    @BindView(R.id.eyes_password_again_image)
    ImageView eyes_password_again_image;
    @BindView(R.id.comit_btn)
    Button comit_btn;
    /**
     * Both values come from the intent extras "phone" and "apiTicket" and are passed unchanged to
     * resetPsw, so a missing extra is sent as null.
     */
    String phone;
    String apiTicket;
    /**
     * Visibility flags for the two eye toggles; false means the text is masked, which matches the
     * initial field state.
     */
    Boolean isCheck = false;
    Boolean isCheckAgain = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.forget_activity);
        // Binding must come before any use of the view fields below, since they stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.reset_password));
        phone=getIntent().getStringExtra("phone");
        apiTicket=getIntent().getStringExtra("apiTicket");
        initView();
        // Called once here so the button starts disabled and the length filters are set before the
        // user types.
        changeLoginBtn();
    }


    void initView(){
        // Re-checks the button state after every edit, so it tracks the current contents of both
        // fields.
        password_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                changeLoginBtn();
            }
        }));
        password_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The focused field's underline turns blue and falls back to the line colour
                    // when focus leaves.
                    igv_line_psw.setBackgroundColor(getResources().getColor(R.color.blue_4877F4));
                } else {
                    igv_line_psw.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
        password_again_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    igv_line_psw_again.setBackgroundColor(getResources().getColor(R.color.blue_4877F4));
                } else {
                    igv_line_psw_again.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
        password_again_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                changeLoginBtn();
            }
        }));
    }
    void changeLoginBtn(){
        String pss = password_edit.getText().toString().trim();
        String pss_again = password_again_edit.getText().toString().trim();
        // Both trimmed lengths must be from 6 to 20: for example "abc12" (5) keeps the button
        // disabled, while "abc123" (6) in both fields enables it, whether or not they match.
        if (pss.length() > 5&&pss.length()<21 && (pss_again.length() > 5)&&(pss_again.length()<21)){
            comit_btn.setSelected(true);
            comit_btn.setEnabled(true);
        } else {
            comit_btn.setSelected(false);
            comit_btn.setEnabled(false);
        }
        // setFilters replaces any earlier filters, and LengthFilter(20) stops input beyond 20
        // characters, so the upper bound above mostly guards against pasted or trimmed text.
        password_again_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        password_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @OnClick({R.id.navigation_back_btn, R.id.eyes_password_image, R.id.eyes_password_again_image,R.id.comit_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.comit_btn:
                // Values are trimmed, so " abc123 " passes as six characters and is sent without
                // the spaces.
                String pss = password_edit.getText().toString().trim();
                String pss_again = password_again_edit.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: empty, length, empty again, length again, then equality.
                if (TextUtils.isEmpty(pss)){
                    ToastUtils.showCenterToast(this,getString(R.string.enter_password));
                    return;
                }
                if (pss.length()<6||pss.length()>20){
                    ToastUtils.showCenterToast(this,getString(R.string.password_range));
                    return;
                }
                if (TextUtils.isEmpty(pss_again)){
                    ToastUtils.showCenterToast(this,getString(R.string.enter_password_again));
                    return;
                }
                if (pss_again.length()<6||pss_again.length()>20){
                    ToastUtils.showCenterToast(this,getString(R.string.password_range));
                    return;
                }
                // Comparison is exact and case-sensitive, so "Secret1" and "secret1" are rejected
                // as different.
                if (!pss.equals(pss_again)){
                    ToastUtils.showCenterToast(this,getString(R.string.password_same));
                    return;
                }
              // The loading indicator is dismissed in both onNext and onError, so each outcome
              // clears it.
              showLoading();
                LoginLoader.Companion.getInstance().resetPsw(phone,pss,apiTicket).subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        ToastUtils.showCenterToast(getApplicationContext(),getString(R.string.success));
                        dissLoading();
                        // If a LoginAndRegisterActivity is still on the stack, the screens above
                        // it are closed; if not, a new one is started and this screen finishes.
                        LoginAndRegisterActivity loginActivity=(LoginAndRegisterActivity) AppManager.getInstance().getActivity(LoginAndRegisterActivity.class);
                        if (loginActivity==null){
                            Intent intent=new Intent(ForgetWordActiviry.this,LoginAndRegisterActivity.class);
                            startActivity(intent);
                            ForgetWordActiviry.this.finish();
                        }else {
                            AppManager.getInstance().finishToTopActivity(LoginAndRegisterActivity.class);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message is shown as is; a null message gives an empty
                        // toast.
                        ToastUtils.showCenterToast(ForgetWordActiviry.this,e.getMessage());
                        dissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.eyes_password_image:
                // Each tap flips the flag: true shows plain text with the open-eye icon, false
                // masks the text again.
                isCheck=!isCheck;
                if (isCheck){
                    password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes_password_image.setImageResource(R.mipmap.eye_open);
                }else {
                    password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes_password_image.setImageResource(R.mipmap.eyes);
                }
                break;
            case R.id.eyes_password_again_image:
                isCheckAgain=!isCheckAgain;
                if (isCheckAgain){
                    password_again_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes_password_again_image.setImageResource(R.mipmap.eye_open);
                }else {
                    password_again_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes_password_again_image.setImageResource(R.mipmap.eyes);
                }
                break;
        }
    }
}
