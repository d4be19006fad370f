/*
 * Sends an SMS code to a chosen store phone, verifies the typed code, and returns the resulting
 * API ticket to the caller as an activity result. Callers launch it through startActivityForResult
 * with a business code. The login name is shown as the phone until the store's phone list loads,
 * and then the first entry is shown instead. A successful send starts a 60-second countdown that
 * replaces the send button. Submit is enabled once the code has six or more characters. Submitting
 * stops the countdown, verifies the code, and on success finishes with RESULT_OK carrying
 * apiTicket and apiPhone. The countdown timer is shared by send, submit, onPause and onDestroy,
 * which all cancel it.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.ListPhoneBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.StoreListModel;
import com.dravato.takeout.module.store.bean.TicketBean;
import com.dravato.takeout.module.store.view.StorePhoneListDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.utils.GlobalVarUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsVerificationActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.txtStoreAccountId)
    TextView txtStoreAccountId;
    @BindView(R.id.txt_phone_num)
    TextView txt_phone_num;
    @BindView(R.id.txt_count_down)
    TextView txt_count_down;
    @BindView(R.id.btnSendId)
    Button btnSendId;
    @BindView(R.id.txt_sms_desc)
    TextView txt_sms_desc;
    @BindView(R.id.edt_verify_code)
    EditText edt_verify_code;
    /**
     * Read from the launch intent and sent unchanged with both the send request and the verify
     * request.
     */
    private String bizCode;
    /**
     * The selected phone, kept in step with txt_phone_num. The requests themselves read the
     * TextView, not this field.
     */
    private String currentPhoneNumber;
    private CountDownTimer countDownTimer;
    private StoreInfoModel storeInfoModel;
    private boolean fromBankInfo;

    private static final String FROM_BANK_INFO = "FROM_BANK_INFO";
    private static final String BIZCODE = "BIZCODE";

    /**
     * Filled once by getPhoneLists. While it is empty, tapping the store name does nothing.
     */
    private final List<StoreListModel> phoneList = new ArrayList<>();

    /**
     * bizCode is passed unchanged as the business code on both the send request and the verify
     * request.
     */
    public static void startActivityForResult(Activity activity, boolean fromBank, int requestCode,
                                              String bizCode) {
        Intent intent = new Intent(activity, SmsVerificationActivity.class);
        intent.putExtra(FROM_BANK_INFO, fromBank);
        intent.putExtra(BIZCODE, bizCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verification);
        ButterKnife.bind(this);
        initView();
        getPhoneLists();
    }

    private void disableNextBtn() {
        navigation_right_txt.setEnabled(false);
        // The disabled state is shown by both a lighter color and half alpha.
        navigation_right_txt.setTextColor(getResources().getColor(R.color.blue_light));
        navigation_right_txt.setAlpha(0.5f);
    }

    private void enableNextBtn() {
        navigation_right_txt.setEnabled(true);
        navigation_right_txt.setTextColor(getResources().getColor(R.color.black_color_first_level));
        navigation_right_txt.setAlpha(1f);
    }

    private void initView() {
        navigation_tv_title.setText(getString(R.string.sms_verification));
        navigation_right_txt.setText(getString(R.string.submit));
        disableNextBtn();
        bizCode = getIntent().getStringExtra(BIZCODE);
        storeInfoModel = StoreInfoModel.getmInstance();
        // A null store name shows an empty label until the phone list arrives.
        txtStoreAccountId.setText(storeInfoModel.getStoreName() != null ? storeInfoModel.getStoreName().getLocaleName() : "");
        // The login name is the phone shown until the store phone list replaces it.
        currentPhoneNumber = GlobalVarUtils.INSTANCE.getLoginName();
        txt_phone_num.setText(currentPhoneNumber);
        edt_verify_code.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                // Only length is checked. Five characters keep submit disabled and six enable it,
                // with no upper limit and no digit check.
                if (s.length() >= 6) {
                    enableNextBtn();
                } else {
                    disableNextBtn();
                }
            }
        }));
    }

    @OnClick({R.id.navigation_back_btn, R.id.txtStoreAccountId,
            R.id.navigation_right_txt, R.id.btnSendId})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.txtStoreAccountId:
                showStoreList();
                break;
            case R.id.navigation_right_txt:
                // The countdown is stopped and the resend button restored before verifying. After
                // a failed verify, the user can request a new code at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownFinish();
                verifySms();
                break;
            case R.id.btnSendId:
                sendSms();
                break;
        }
    }

    private String getFormatPhone(String phone) {
        StringBuilder stringBuilder = new StringBuilder(phone);
        if (phone.indexOf('0') != 3) {
            return stringBuilder.insert(3, "0").toString();
        }
        return stringBuilder.toString();
    }

    private void sendSms() {
        // Nothing is sent and the UI is left as it is when no phone is shown.
        if (StringUtil.isStringEmpty(txt_phone_num.getText().toString())) {
            return;
        }
        // The send button is hidden before the request so it cannot be tapped again while the
        // request is in flight. A failure restores it through countDownFinish.
        btnSendId.setVisibility(View.GONE);
        txt_count_down.setVisibility(View.VISIBLE);
        DataLoader.getInstance().sendSms(txt_phone_num.getText().toString(), bizCode)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Only the response code "00000" starts the countdown. Any other code, or
                        // an error, restores the button and shows the server message.
                        if ("00000".equals(response.getRspCd())) {
                            startCountDown();
                        } else {
                            countDownFinish();
                            ToastUtils.showCenterToast(SmsVerificationActivity.this, response.getRspInf());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        countDownFinish();
                        ToastUtils.showCenterToast(SmsVerificationActivity.this, error);
                    }
                }));
    }

    private void verifySms() {
        showLoading();
        String code = edt_verify_code.getText().toString();
        // The typed code is captured and the field cleared before the request, so a failed attempt
        // needs the code typed again.
        edt_verify_code.setText(null);
        DataLoader.getInstance().verifySms(txt_phone_num.getText().toString(), code, bizCode)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<TicketBean>() {
                    @Override
                    public void onSuccess(BaseResponse<TicketBean> response) {
                        dissLoading();
                        if ("00000".equals(response.getRspCd())) {
                            Intent intent = new Intent();
                            // The result carries the ticket together with the phone it was
                            // verified for. The screen then closes through onBackPressed.
                            intent.putExtra("apiTicket", response.getData().getApiTicket());
                            intent.putExtra("apiPhone", txt_phone_num.getText().toString());
                            setResult(RESULT_OK, intent);
                            onBackPressed();
                        } else {
                            // A rejected code is shown in a dialog. The countdown was already
                            // stopped in onClick.
                            DialogUtil.showDialog(SmsVerificationActivity.this, response.getRspInf(), "",
                                    getString(R.string.public_ok), null, new DialogUtil.DialogImpl());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dissLoading();
                        DialogUtil.showDialog(SmsVerificationActivity.this, error, "",
                                getString(R.string.public_ok), null, new DialogUtil.DialogImpl());
                    }
                }));
    }

    private void startCountDown() {
        // Any running timer is cancelled first, so two timers never write to txt_count_down at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        txt_sms_desc.setVisibility(View.VISIBLE);
        // Runs for 60,000 ms and ticks every 1,000 ms. Integer division truncates, so 45,500 ms
        // remaining shows "45s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String countFormat = String.format("%ss", millisUntilFinished / 1000);
                txt_count_down.setText(countFormat);
            }

            @Override
            public void onFinish() {
                countDownFinish();
            }
        }.start();
    }

    /**
     * Returns to the send state: the countdown and description are hidden, and the button is shown
     * labelled as resend, even after a first send fails.
     */
    private void countDownFinish() {
        txt_count_down.setVisibility(View.GONE);
        btnSendId.setVisibility(View.VISIBLE);
        btnSendId.setText(StringUtil.capitalizeString(getString(R.string.resend)));
        txt_sms_desc.setVisibility(View.GONE);
    }


    private void getPhoneLists() {
        DataLoader.getInstance().getListPhones(storeInfoModel.getStoreNo())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<ListPhoneBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ListPhoneBean>> response) {
                        // A non-success code shows the server message and leaves phoneList empty,
                        // so the login name stays selected.
                        if (!"00000".equals(response.getRspCd())) {
                            ToastUtils.showCenterToast(SmsVerificationActivity.this, response.getRspInf());
                            return;
                        }
                        // Each entry's name and phone are copied into a StoreListModel for the
                        // dialog.
                        for (ListPhoneBean listPhoneBean : response.getData()) {
                            StoreListModel listPhoneModel = new StoreListModel();
                            listPhoneModel.setStoreName(listPhoneBean.getName());
                            listPhoneModel.setPhone(listPhoneBean.getPhone());
                            phoneList.add(listPhoneModel);
                        }
                        // The first entry becomes the default selection, replacing the login name
                        // in both labels.
                        if (phoneList.size() > 0) {
                            txtStoreAccountId.setText(phoneList.get(0).getStoreName().getLocaleName());
                            currentPhoneNumber = phoneList.get(0).getPhone();
                            txt_phone_num.setText(currentPhoneNumber);
                        }
                    }
                }));
    }

    private void showStoreList() {
        if (phoneList.isEmpty()) {
            return;
        }
        // The dialog gets the full list and the current phone. A choice updates currentPhoneNumber
        // and both labels together.
        StorePhoneListDialog storeListDialog = new StorePhoneListDialog();
        storeListDialog.setList(phoneList);
        storeListDialog.setPhoneNumber(currentPhoneNumber);
        storeListDialog.show(getSupportFragmentManager(), "StorePhoneListDialog");
        storeListDialog.setChooseDialogListener((storeListModel, position) -> {
            currentPhoneNumber = storeListModel.getPhone();
            txtStoreAccountId.setText(storeListModel.getStoreName().getLocaleName());
            txt_phone_num.setText(storeListModel.getPhone());
        });
    }

    @Override
    protected void onPause() {
        // Leaving the screen cancels the countdown and shows the resend button again. When the
        // user returns, no countdown is running and a new code can be requested right away.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countDownFinish();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks do not touch this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
