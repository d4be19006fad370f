/*
 * First step of password reset. It collects a phone number with a +855 or +86 prefix, asks
 * LoginLoader to send an SMS code, and opens ForgetCodeActivity with the number
 * PhoneUtil.validatePhone produced. state holds the chosen prefix digits and is shared by the
 * prefix picker, checkLoginButton and the submit handler. Every text or prefix change runs
 * checkLoginButton, which enables submit and caps the input length. A contact button in the
 * toolbar opens BottomCustomerDialog.
 */
package com.dravato.takeout.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.login.view.PrefixNumDialog;
import com.dravato.takeout.module.store.view.BottomCustomerDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForgetPhoneActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    PrefixNumDialog dialogFr;
    @BindView(R.id.tv_prefix_num)
    TextView prefix_num;
    @BindView(R.id.comit_btn)
    Button comit_btn;
    /**
     * Holds the prefix digits without '+', either "855" (the default set in onCreate) or "86". It
     * is prepended when checking length and passed to PhoneUtil.validatePhone.
     */
    String state;
    BottomCustomerDialog customerDialog;
    @BindView(R.id.phone_edit)
    EditText phone_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_phone_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.reset_password));
        navigation_right_btn.setVisibility(View.VISIBLE);
        navigation_right_btn.setImageResource(R.mipmap.ic_contact_black);
        navigation_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerDialog = new BottomCustomerDialog();
                customerDialog.show(getSupportFragmentManager(), "channel");
                // The chosen flag is ignored: any choice opens another BottomCustomerDialog tagged
                // "customer" and replaces the reference, so onDestroy dismisses only the newest
                // one.
                customerDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String flag) {
                        customerDialog = new BottomCustomerDialog();
                        customerDialog.show(getSupportFragmentManager(), "customer");
                    }
                });
            }
        });
        state = "855";
        comit_btn.setSelected(false);
        comit_btn.setEnabled(false);
        phone_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                checkLoginButton();
            }
        }));

        // Run once at start so the button state and length cap match the default prefix before any
        // typing.
        checkLoginButton();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setLightMode(ForgetPhoneActivity.this);

    }

    @OnClick({R.id.navigation_back_btn, R.id.tv_prefix_num,
            R.id.comit_btn
    })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.navigation_back_btn) {
            finish();
        } else if (id == R.id.tv_prefix_num) {
            // A new picker is created on each tap and seeded with the current prefix; any returned
            // value other than "855" falls back to "86".
            dialogFr = new PrefixNumDialog();
            dialogFr.setState(state);
            dialogFr.setOnMyDialogListener(new PrefixNumDialog.MyDialogListener() {
                @Override
                public void onPrefixChosen(String data) {
                    if ("855".equals(data)) {
                        state = "855";
                        prefix_num.setText("+855");
                    } else {
                        state = "86";
                        prefix_num.setText("+86");
                    }
                    checkLoginButton();
                }
            });
            dialogFr.show(getSupportFragmentManager(), "PrefixNumDialog");
        } else if (id == R.id.comit_btn) {
            String phone = phone_edit.getText().toString().trim();
            // Empty input only shows a toast. Otherwise the typed text and prefix go to
            // PhoneUtil.validatePhone, and its result is used for both the request and the next
            // screen.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showCenterToast(getApplicationContext(), getString(R.string.enter_phone_no));
                return;
            }
            String phoneNumber = PhoneUtil.validatePhone(state, phone);
            LogUtils.d(phoneNumber);
            showLoading();
            // Stored login data in LoginLoader is cleared before the code request is sent.
            LoginLoader.Companion.getInstance().clearLoginBean();
            LoginLoader.Companion.getInstance().sendCode(LoginLoader.SMSCODE_TYEP.PSW, phoneNumber).subscribe(new Observer<BaseResponse<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<String> baseResponse) {
                    LogUtils.d(baseResponse.toString());
                    dissLoading();
                    Intent intent = new Intent(ForgetPhoneActivity.this, ForgetCodeActivity.class);
                    // The validated number, not the typed text, is handed on; ForgetCodeActivity
                    // reuses it for resending and verifying.
                    intent.putExtra("phone", phoneNumber);
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showCenterToast(getApplicationContext(), e.getMessage());
                    dissLoading();
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }

    /**
     * Submit is enabled only when the trimmed text has more than 7 characters and
     * PhoneUtil.phoneLengthValidate accepts the prefix plus the number with one leading 0 removed.
     * For example, state "855" with "012345678" is checked as "85512345678".
     */
    private void checkLoginButton() {
        String phone = phone_edit.getText().toString().trim();
        if (phone.length() > 7) {
            String phoneNumber;
            if (phone.substring(0, 1).equals("0")) {
                phoneNumber = state + phone.substring(1, phone.length());
            } else {
                phoneNumber = state + phone;
            }
            if (PhoneUtil.phoneLengthValidate(phoneNumber)) {
                comit_btn.setSelected(true);
                comit_btn.setEnabled(true);
            } else {
                comit_btn.setSelected(false);
                comit_btn.setEnabled(false);
            }
        } else {
            comit_btn.setSelected(false);
            comit_btn.setEnabled(false);
        }

        // The input cap is 10 characters for the 855 prefix and 11 otherwise. setFilters replaces
        // the whole filter array on each call.
        int maxLength;
        if (state.startsWith("855")) {
            maxLength = 10;
        } else {
            maxLength = 11;
        }
        phone_edit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either dialog may still be showing when the activity ends, so each is dismissed here;
        // only the last created instance of each is tracked.
        if (dialogFr != null) {
            dialogFr.dismiss();
        }
        if (customerDialog != null) {
            customerDialog.dismiss();
        }
    }
}
