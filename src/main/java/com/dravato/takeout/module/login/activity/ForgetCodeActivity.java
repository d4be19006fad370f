/*
 * Second step of password reset. It reads the phone number from the launching intent, lets the
 * user resend the SMS code under a 60-second cooldown, and checks the entered code through
 * LoginLoader. A successful check opens ForgetWordActiviry with the phone and the apiTicket from
 * the response. The countdown starts as soon as the screen opens, because ForgetPhoneActivity has
 * already sent a code before launching it.
 */
package com.dravato.takeout.module.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.bean.SmsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;

public class ForgetCodeActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.timebutton)
    TextView timebutton;
    MyCountDownTimer myCountDownTimer;
    @BindView(R.id.code_edit)
    EditText code_edit;
    /**
     * This is the number as ForgetPhoneActivity built it, and it is used unchanged for both resend
     * and verification.
     */
    String phone;
    @BindView(R.id.comit_btn)
    Button comit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_code_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.reset_password));
        phone = getIntent().getStringExtra("phone");
        // The timer runs 60000 ms with 1000 ms ticks, and the label shows millisUntilFinished /
        // 1000, e.g. "45s" when 45,300 ms remain.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        myCountDownTimer.start();
        comit_btn.setSelected(false);
        comit_btn.setEnabled(false);
        code_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                String codeStr = code_edit.getText().toString().trim();
                // After trimming, more than 3 characters (that is, 4 or more) enables submit; the
                // content itself is not checked here.
                if (codeStr.length() > 3) {
                    comit_btn.setSelected(true);
                    comit_btn.setEnabled(true);
                } else {
                    comit_btn.setSelected(false);
                    comit_btn.setEnabled(false);
                }
            }
        }));
    }

    @OnClick({R.id.navigation_back_btn, R.id.timebutton,
            R.id.comit_btn
    })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.navigation_back_btn) {
            finish();
        } else if (id == R.id.timebutton) {
            // Resend uses the same PSW code type. The timer restarts only on a successful
            // response, so after an error the button, already clickable from onFinish, stays
            // clickable.
            showLoading();
            LoginLoader.Companion.getInstance().sendCode(LoginLoader.SMSCODE_TYEP.PSW, phone).subscribe(new Observer<BaseResponse<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<String> baseResponse) {
                    dissLoading();
                    // Calling start on a finished CountDownTimer runs it again from the full 60000
                    // ms.
                    myCountDownTimer.start();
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
        } else if (id == R.id.comit_btn) {
            showLoading();
            final String code = code_edit.getText().toString().trim();
            // BlockingBaseObserver already implements onSubscribe and onComplete, so only onNext
            // and onError are written here.
            LoginLoader.Companion.getInstance().verificationCode(LoginLoader.SMSCODE_TYEP.PSW, phone, code).subscribe(new BlockingBaseObserver<BaseResponse<SmsBean>>() {
                @Override
                public void onNext(BaseResponse<SmsBean> smsBeanBaseResponse) {
                    dissLoading();
                    Intent intent = new Intent(ForgetCodeActivity.this, ForgetWordActiviry.class);
                    intent.putExtra("phone", phone);
                    // The apiTicket from the verification response is forwarded together with the
                    // phone, so the next screen has both.
                    intent.putExtra("apiTicket", smsBeanBaseResponse.getData().getApiTicket());
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showCenterToast(getApplicationContext(), e.getMessage());
                    dissLoading();
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise update timebutton after the activity
        // is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Drives how timebutton looks. While it runs, the button is unclickable, grey on white, and
     * shows the seconds left. When it finishes, the button becomes clickable, white on blue, and
     * shows the resend text.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timebutton.setClickable(false);
            timebutton.setText(millisUntilFinished / 1000 + "s");
            timebutton.setBackgroundResource(R.drawable.btn_bg_white);
            timebutton.setTextColor(Color.GRAY);
        }

        @Override
        public void onFinish() {
            timebutton.setText(getString(R.string.resend));
            timebutton.setClickable(true);
            timebutton.setBackgroundResource(R.drawable.btn_bg_blue);
            timebutton.setTextColor(Color.WHITE);
        }
    }
}
