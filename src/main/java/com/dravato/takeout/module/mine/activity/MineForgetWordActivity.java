/*
 * Drives a change-password screen with three password fields: the current password, a new one, and
 * the new one repeated. Typing in any field re-runs checkButton, which enables the submit button
 * only when the lengths fit and the two new entries match. Focus changes recolour the underline
 * under each field. Eye icons toggle each field between masked and plain text. On submit, validate
 * applies stricter rules, and then updatePassword sends the change through LoginLoader; on success
 * it opens LoginAndRegisterActivity and finishes. The bound views must be in place
 * (ButterKnife.bind) before initView wires any listener.
 */
package com.dravato.takeout.module.mine.activity;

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
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.login.activity.ForgetPhoneActivity;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;
import com.chaos.net_utils.net.BaseErrorData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.utils.GlobalVarUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MineForgetWordActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;


    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.txt_cur_line)
    ImageView txt_cur_line;


    @BindView(R.id.password_new_edit)
    EditText password_new_edit;
    @BindView(R.id.txt_new_line)
    ImageView txt_new_line;

    @BindView(R.id.password_again_new_edit)
    EditText password_again_new_edit;
    @BindView(R.id.txt_new_again_line)
    ImageView txt_new_again_line;

    @BindView(R.id.eyes_image)
    ImageView eyes_image;
    @BindView(R.id.eyes_image_new)
    ImageView eyes_image_new;
    @BindView(R.id.eyes_image_new_again)
    ImageView eyes_image_new_again;
    @BindView(R.id.comit_btn)
    Button comit_btn;

    /**
     * One flag per field, true while that field shows its text unmasked; onClick flips it on each
     * eye tap. They start false, so the first tap on an eye reveals its field.
     */
    Boolean isCheck = false, isCheckNew = false, isCheckAgain = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravato.takeout.R.layout.mine_forget_word_activity);
        // Binding must come before the title is set and before initView, because both use the
        // injected fields, which are null until bound.
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.change_logint_password));
        initView();
    }

    /**
     * Each of the three fields gets the same pair of listeners: a text watcher that re-evaluates
     * the submit button, and a focus listener that turns its underline blue while focused and back
     * to the line colour when focus leaves.
     */
    void initView() {
        password_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                checkButton();
            }
        }));

        password_edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                txt_cur_line.setBackgroundColor(getResources().getColor(R.color.blue_4877F4));
            } else {
                txt_cur_line.setBackgroundColor(getResources().getColor(R.color.line));
            }
        });


        password_new_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                checkButton();
            }
        }));
        password_new_edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                txt_new_line.setBackgroundColor(getResources().getColor(R.color.blue_4877F4));
            } else {
                txt_new_line.setBackgroundColor(getResources().getColor(R.color.line));
            }
        });

        password_again_new_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                checkButton();
            }
        }));
        password_again_new_edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                txt_new_again_line.setBackgroundColor(getResources().getColor(R.color.blue_4877F4));
            } else {
                txt_new_again_line.setBackgroundColor(getResources().getColor(R.color.line));
            }
        });


        // Runs once at start so the button state matches the empty fields: blank fields fail the
        // 6-character minimum, so the button starts disabled.
        checkButton();
    }


    /**
     * Every ID listed here is wired to this method by the ViewBinding class; navigation_back_btn
     * and forget have no fields, only this click handling.
     */
    @OnClick({R.id.navigation_back_btn, R.id.eyes_image, R.id.eyes_image_new,
            R.id.eyes_image_new_again, R.id.comit_btn, R.id.forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eyes_image:
                // Example: with isCheck false, a tap sets it true, the field switches to
                // HideReturnsTransformationMethod (text shown) and the open-eye icon; a second tap
                // masks it again with PasswordTransformationMethod.
                isCheck = !isCheck;
                if (isCheck) {
                    password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes_image.setImageResource(R.mipmap.eye_open);
                } else {
                    password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes_image.setImageResource(R.mipmap.eyes);
                }
                break;
            case R.id.eyes_image_new:
                isCheckNew = !isCheckNew;
                if (isCheckNew) {
                    password_new_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes_image_new.setImageResource(R.mipmap.eye_open);
                } else {
                    password_new_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes_image_new.setImageResource(R.mipmap.eyes);
                }
                break;
            case R.id.eyes_image_new_again:
                isCheckAgain = !isCheckAgain;
                if (isCheckAgain) {
                    password_again_new_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes_image_new_again.setImageResource(R.mipmap.eye_open);
                } else {
                    password_again_new_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes_image_new_again.setImageResource(R.mipmap.eyes);
                }
                break;
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.comit_btn:
                // 判断密码
                // 原密码
                String password = password_edit.getText().toString().trim();
                // 新密码
                String newPassword = password_new_edit.getText().toString().trim();
                // 再次输入
                String newPasswordAgain = password_again_new_edit.getText().toString().trim();
                // validate shows its own toast on failure, so returning here only stops the
                // request and the loading indicator from starting.
                if (!validate(password, newPassword, newPasswordAgain)) {
                    return;
                }
                // The loading indicator shown here is hidden again in onNext or onError of
                // updatePassword.
                showLoading();
                updatePassword(password, newPassword, GlobalVarUtils.INSTANCE.getOperatorNo());
                break;
            case R.id.forget:
                Intent intent = new Intent(this, ForgetPhoneActivity.class);
                intent.putExtra("flag", "fix");
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failing one decides the toast. Example: old "abc"
     * with new "abc123" fails the length check and shows enter_password. Old "abcdef" with new and
     * repeat both "123456" passes length but fails complexity. With new "abc123" and repeat
     * "abc124", validate gets past complexity and stops at the match check.
     */
    private boolean validate(String password, String newPassword, String newPasswordAgain) {
        if (isInvalidLength(password) || isInvalidLength(newPassword)) {
            ToastUtils.showCenterToast(this, getString(R.string.enter_password));
            return false;
        }
        if (isInvalidLength(newPasswordAgain)) {
            ToastUtils.showCenterToast(this, getString(R.string.enter_password_again));
        }
        if (!validateComplexity(newPassword)) {
            ToastUtils.showCenterToast(this, getString(R.string.password_must));
            return false;
        }
        // Both strings were trimmed in onClick, so a trailing space typed in only one field does
        // not cause a mismatch.
        if (!newPassword.equals(newPasswordAgain)) {
            ToastUtils.showCenterToast(this, getString(R.string.password_same));
            return false;
        }
        return true;
    }

    /**
     * The accepted range is 6 to 20 characters inclusive after trimming. Example: "abcde" (5) is
     * invalid, "abcdef" (6) is valid, and a 21-character string is invalid. An empty string is
     * caught by isEmpty.
     */
    private boolean isInvalidLength(String password) {
        return TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20;
    }

    /**
     * The three lookaheads reject a password made only of digits, only of letters, or only of the
     * listed symbols. The character class allows just digits, ASCII letters and those symbols, and
     * {6,20} repeats the length rule. Example: "abc123" matches; "123456" and "abcdef" do not;
     * "abc 12" fails because a space is outside the class.
     */
    private boolean validateComplexity(String password) {
        return password.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![!#@$%^&*()_+=;:?]+$)[\\da-zA-Z!@#$%^&*()_+=;:?]{6,20}$");
    }

    /**
     * The third argument is the operator number that onClick reads from GlobalVarUtils. Only
     * onNext and onError react here: success leads to the login screen, and an error keeps the
     * user on this screen with the message shown.
     */
    void updatePassword(String oldPassword, String newPaswwrod, String opeartionID) {
        LoginLoader.Companion.getInstance().updatePsw(oldPassword, newPaswwrod, opeartionID).subscribe(new Observer<BaseResponse<BaseErrorData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BaseErrorData> stringBaseResponse) {
                // Success path: the loading indicator is hidden, a toast is shown,
                // LoginAndRegisterActivity is started, and this screen is finished so Back does
                // not return to it.
                dissLoading();
                ToastUtils.showCenterToast(MineForgetWordActivity.this, getString(R.string.success));
                Intent intent = new Intent(MineForgetWordActivity.this, LoginAndRegisterActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The toast shows the throwable's own message; the loading indicator is then
                // hidden so the user can retry.
                ToastUtils.showCenterToast(MineForgetWordActivity.this, e.getMessage());
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This is a looser check than validate. It tests only the 6–20 length of the current and new
     * passwords and that the repeat equals the new one; it does not test complexity. Example: old
     * "abcdef", new and repeat "123456" enables the button, yet validate then rejects it with
     * password_must.
     */
    private void checkButton() {
        String password_edit_string = password_edit.getText().toString().trim();
        String password_new_edit_string = password_new_edit.getText().toString().trim();
        String password_again_new_edit_string = password_again_new_edit.getText().toString().trim();

        if (password_edit_string.length() >= 6 && password_edit_string.length() <= 20
                && password_new_edit_string.length() >= 6 && password_new_edit_string.length() <= 20
                && password_new_edit_string.equals(password_again_new_edit_string)) {
            // Selected and enabled are always set together, so both states change as one.
            comit_btn.setSelected(true);
            comit_btn.setEnabled(true);
        } else {
            comit_btn.setSelected(false);
            comit_btn.setEnabled(false);
        }

        // Each call installs a fresh 20-character LengthFilter on all three fields. This caps
        // typing at the same upper bound that the length checks use.
        password_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        password_new_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        password_again_new_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

}
