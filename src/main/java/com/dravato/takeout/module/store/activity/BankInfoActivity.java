/*
 * Shows a store's payout account on a card and lets the user edit it or unbind it. The "Type"
 * extra picks the mode: 0 is the bank or wallet account of the store center, and 1 is the dine-in
 * wallet account. onCreate calls getStoreInfo, whose success callback writes the fetched values
 * into fields and calls initView to draw a read-only card. The edit and delete icons open a dialog
 * that starts SmsVerificationActivity for a result, and onActivityResult then either opens the
 * edit form, keeping the returned ticket and phone for the save request, or unbinds the account.
 * Saving and unbinding both end by calling getStoreInfo again, so the card is rebuilt from server
 * data, and the tag each card builder sets on iv_edit_bank later decides which edit form and which
 * save request are used.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.noober.background.drawable.DrawableCreator;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * showLoading, dissLoading and mDisposables are not declared here, so they come from BaseActivity;
 * every request below subscribes through mDisposables.
 */
public class BankInfoActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.iv_bank_logo)
    ImageView iv_bank_logo;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_bank_author)
    TextView tv_bank_author;
    @BindView(R.id.iv_show_hide_bank)
    ImageView iv_show_hide_bank;
    @BindView(R.id.cl_bank_card)
    ConstraintLayout cl_bank_card;
    @BindView(R.id.iv_edit_bank)
    ImageView iv_edit_bank;
    @BindView(R.id.iv_delete_bank)
    ImageView iv_delete_bank;
    /**
     * Starts as the shared StoreInfoModel instance. In type 0 only this field is replaced by each
     * fetched model, and the card builders read the holder name, bank name and account number from
     * it.
     */
    StoreInfoModel mStoreInfoModel;
    @BindView(R.id.txtStoreAccountId_title)
    TextView txtStoreAccountId_title;
    @BindView(R.id.txtStoreAccountId)
    EditText txtStoreAccountId;
    @BindView(R.id.txt_bank_name_title)
    TextView txt_bank_name_title;
    @BindView(R.id.txt_bank_name)
    EditText txt_bank_name;
    @BindView(R.id.txt_account_no_title)
    TextView txt_account_no_title;
    @BindView(R.id.txt_account_no)
    EditText txt_account_no;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_bank_edit_info)
    LinearLayoutCompat ll_bank_edit_info;
    /**
     * Both stay null until a successful EDIT_CODE result fills them, and both are sent with
     * updateBankInfo and updateDineInBankInfo.
     */
    private String apiTicket;
    private String apiPhone;

    /**
     * A missing extra gives 0. Type 0 uses the store-info request and the bank or wallet card.
     * Other values take the dine-in branches of initView, the dialogs and getStoreInfo, but
     * onSaveBankInfo sends a request only for 0 or 1.
     */
    int type;
    /**
     * The int is stored under the "Type" key that onCreate reads back.
     */
    public static void startActivity(Context context,int type) {
        Intent starter = new Intent(context, BankInfoActivity.class);
        starter.putExtra("Type",type);
        context.startActivity(starter);
    }

    /**
     * The two request codes tell the results in onActivityResult apart, even though both start the
     * same verification screen.
     */
    private final int EDIT_CODE = 123;
    private final int DELETE_CODE = 1234;

    /**
     * coolCashAccount is filled in type 1 from the dine-in response, and ccAccount in type 0 from
     * the store info. Both are empty strings until a fetch succeeds.
     */
    private String coolCashAccount = "";
    private String ccAccount = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("Type",0);
        Log.e("BankInfoActivity","类型"+type);
        setContentView(R.layout.activity_bank_info);
        // Binding must happen before initEvent, because its listeners are set on the bound
        // EditText fields.
        ButterKnife.bind(this);
        mStoreInfoModel = StoreInfoModel.getmInstance();
        initEvent();
        // initView is not called here, so the card keeps its layout state until the request
        // succeeds.
        getStoreInfo(StoreInfoModel.getmInstance().getStoreNo());
    }

    /**
     * Puts the screen back into read-only card mode on every successful fetch: it disables the
     * three editors, hides save, shows the card and hides the form. In type 0 a non-empty
     * ccAccount shows the wallet card in place of the bank card.
     */
    private void initView() {
        String operatorType = GlobalVarUtils.INSTANCE.getOperatorType();
        if ("master".equals(operatorType)){
            iv_edit_bank.setVisibility(View.VISIBLE);
            iv_delete_bank.setVisibility(View.VISIBLE);
        }else {
            iv_edit_bank.setVisibility(View.GONE);
            iv_delete_bank.setVisibility(View.GONE);
        }
        txtStoreAccountId.setEnabled(false);
        txt_bank_name.setEnabled(false);
        txt_account_no.setEnabled(false);
        tv_save.setVisibility(View.GONE);
        cl_bank_card.setVisibility(View.VISIBLE);
        ll_bank_edit_info.setVisibility(View.GONE);
        // Example: type 0 with ccAccount "" gives initBankView, while ccAccount "55501234" gives
        // initCoolCashView("55501234").
        if (type == 0){

            if (TextUtils.isEmpty(ccAccount)) {
                initBankView();
            }else {
                initCoolCashView(ccAccount);
            }
        }else {
            initCoolCashView(coolCashAccount);
            // Must come after initCoolCashView, which may make the delete icon visible.
            iv_delete_bank.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the wallet card. It uses a two-color gradient at 180 degrees with corners of 4 dp,
     * fills the card and form from the given account and the holder name, and shows delete only
     * for a "master" operator.
     */
    private void initCoolCashView(String account) {
        navigation_tv_title.setText(getString(R.string.cool_cash_wallet_info));
        Drawable drawable = new DrawableCreator.Builder()
                .setGradientColor(getResources().getColor(R.color.color_FF3C58), getResources().getColor(R.color.color_FF6F6D))
                .setGradientAngle(180)
                .setCornersRadius(DpPxUtil.dip2px(this, 4))
                .build();
        cl_bank_card.setBackground(drawable);
        iv_bank_logo.setImageResource(R.mipmap.ic_coolcash_bank);
        if ("master".equals(GlobalVarUtils.INSTANCE.getOperatorType())){
            iv_delete_bank.setVisibility(View.VISIBLE);
        }
        // showEditView and onSaveBankInfo read this tag to choose the wallet form and the
        // updateCoolCashAccount request.
        iv_edit_bank.setTag("coolcash_tag");
        tv_bank_name.setVisibility(View.VISIBLE);

        tv_bank_name.setText(getString(R.string.cool_cash_wallet));
        txt_bank_name.setText(getString(R.string.merchant_wallet));
        // In type 1 getStoreInfo never replaces mStoreInfoModel, so the holder name here comes
        // from the shared instance.
        String accountHolderName = mStoreInfoModel.getAccountHolderName();
        if (TextUtils.isEmpty(accountHolderName)){
            tv_bank_author.setVisibility(View.GONE);
        }else {
            tv_bank_author.setVisibility(View.VISIBLE);
            tv_bank_author.setText(accountHolderName);
            txtStoreAccountId.setText(accountHolderName);
        }

        // A null or empty account becomes "" so that the length check and setTag below always get
        // a non-null string.
        if (TextUtils.isEmpty(account)){
            account = "";
        }


        // Four or fewer characters are shown as they are and the toggle is hidden, because masking
        // would hide nothing. Example: "1234" stays "1234", while "12345678" is shown as
        // "****5678" with the toggle visible.
        if (account.length() <= 4){
            iv_show_hide_bank.setVisibility(View.GONE);
            tv_bank_number.setText(account);
        }else {
            iv_show_hide_bank.setVisibility(View.VISIBLE);
            tv_bank_number.setVisibility(View.VISIBLE);
            tv_bank_number.setText(replaceNumbers(account));
        }

        txt_account_no.setText(account);

        // The unmasked number is kept as the tag, and the show/hide toggle restores the plain text
        // from it.
        tv_bank_number.setTag(account);
        txt_bank_name_title.setText(getString(R.string.cool_cash_wallet_type));
        txt_account_no_title.setText(getString(R.string.cool_cash_account));
    }

    /**
     * Builds the bank card with its own gradient colors. Delete is always hidden on this card, so
     * only a wallet account can be unbound from this screen.
     */
    private void initBankView() {
        navigation_tv_title.setText(getString(R.string.bank_info));
        Drawable drawable = new DrawableCreator.Builder()
                .setGradientColor(getResources().getColor(R.color.color_0083B0), getResources().getColor(R.color.color_07BACC))
                .setGradientAngle(180)
                .setCornersRadius(DpPxUtil.dip2px(this, 4))
                .build();
        cl_bank_card.setBackground(drawable);
        iv_bank_logo.setImageResource(R.mipmap.ic_bank_logo);
        iv_delete_bank.setVisibility(View.GONE);
        iv_edit_bank.setTag("bank_tag");
        String accountBank = mStoreInfoModel.getAccountBank();
        // An empty bank name hides the label and leaves txt_bank_name unchanged; the holder name
        // below follows the same rule.
        if (TextUtils.isEmpty(accountBank)){
            tv_bank_name.setVisibility(View.GONE);
        }else {
            tv_bank_name.setVisibility(View.VISIBLE);
            tv_bank_name.setText(accountBank);
            txt_bank_name.setText(accountBank);
        }

        String accountHolderName = mStoreInfoModel.getAccountHolderName();
        if (TextUtils.isEmpty(accountHolderName)){
            tv_bank_author.setVisibility(View.GONE);
        }else {
            tv_bank_author.setVisibility(View.VISIBLE);
            tv_bank_author.setText(accountHolderName);
            txtStoreAccountId.setText(accountHolderName);
        }

        // The number is masked with the same four-character rule as initCoolCashView, and the
        // unmasked value is stored as the tag.
        String bankAccountNo = mStoreInfoModel.getBankAccountNo();
        if (TextUtils.isEmpty(bankAccountNo)){
            bankAccountNo = "";
        }
        if (bankAccountNo.length() <= 4){
            iv_show_hide_bank.setVisibility(View.GONE);
            tv_bank_number.setText(bankAccountNo);
        }else {
            iv_show_hide_bank.setVisibility(View.VISIBLE);
            tv_bank_number.setVisibility(View.VISIBLE);
            tv_bank_number.setText(replaceNumbers(bankAccountNo));
        }

        txt_account_no.setText(bankAccountNo);


        tv_bank_number.setTag(bankAccountNo);
        txt_bank_name_title.setText(getString(R.string.bank_of_deposit));
        txt_account_no_title.setText(getString(R.string.balance_money_title_account_bank));
    }

    // Masks every character except the last four with '*'
    private String replaceNumbers(String input) {
        // Example: "9876543210" has length 10, so indexes 0 to 5 become '*' and 6 to 9 are kept,
        // giving "******3210". An input of four or fewer characters comes back unchanged.
        int length = input.length();
        StringBuilder replaced = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i >= length - 4) {
                replaced.append(input.charAt(i));
            } else {
                replaced.append('*');
            }
        }
        return replaced.toString();
    }

    /**
     * When each editor gains focus and holds text, the cursor is moved to the end. The move is
     * posted with a 50 ms delay on the current thread's looper, so it runs after the focus
     * callback returns. Empty fields are skipped.
     */
    private void initEvent() {
        txtStoreAccountId.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                if(TextUtils.isEmpty(txtStoreAccountId.getText())){
                    return;
                }
                new Handler().postDelayed(() -> txtStoreAccountId.setSelection(txtStoreAccountId.getText().length()), 50);
            }
        });
        txt_bank_name.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                if(TextUtils.isEmpty(txt_bank_name.getText())){
                    return;
                }
                new Handler().postDelayed(() -> txt_bank_name.setSelection(txt_bank_name.getText().length()), 50);
            }
        });
        txt_account_no.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                if(TextUtils.isEmpty(txt_account_no.getText())){
                    return;
                }
                new Handler().postDelayed(() -> txt_account_no.setSelection(txt_account_no.getText().length()), 50);
            }
        });
    }

    /**
     * ButterKnife sends clicks on these five view ids here.
     */
    @OnClick({R.id.navigation_back_btn, R.id.iv_show_hide_bank, R.id.tv_save, R.id.iv_delete_bank, R.id.iv_edit_bank})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.navigation_back_btn) {
            finish();
        } else if (id == R.id.iv_show_hide_bank) {
            String tag = (String) tv_bank_number.getTag();
            // Masked state is detected by a '*' in the shown text. Revealing copies the tag back,
            // and hiding masks the tag again, switching the icon each time.
            if (tv_bank_number.getText().toString().contains("*")) {
                tv_bank_number.setText(tag);
                iv_show_hide_bank.setImageResource(R.mipmap.ic_hide_bank);
            } else {
                tv_bank_number.setText(replaceNumbers(tag));
                iv_show_hide_bank.setImageResource(R.mipmap.ic_show_bank);
            }
        } else if (id == R.id.iv_edit_bank) {
            showDialogSMSVerification();
        } else if (id == R.id.iv_delete_bank) {
            showDialogCoolCashVerification();
        } else if (id == R.id.tv_save) {
            onSaveBankInfo();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_CODE && resultCode == RESULT_OK && data != null) {
            apiTicket = data.getStringExtra("apiTicket");
            apiPhone = data.getStringExtra("apiPhone");
            showEditView();
        }

        if (requestCode == DELETE_CODE && resultCode == RESULT_OK && data != null) {
            unBindCoolCashAccount();
        }
    }


    /**
     * The right button starts verification with EDIT_CODE.
     */
    private void showDialogSMSVerification() {
        DialogUtil.showDialog(BankInfoActivity.this,
                getString(R.string.dialog_message_sms_verification_modify),"",
                getString(R.string.public_cancel), getString(R.string.verification),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        // Type 0 sends "WITHDRAW_SMS" and any other type sends
                        // "COOLCASH_ACCOUNT_SMS"; the delete dialog picks the same way.
                        String smsType = (type == 0) ? "WITHDRAW_SMS" : "COOLCASH_ACCOUNT_SMS";
                        SmsVerificationActivity.startActivityForResult(BankInfoActivity.this, true, EDIT_CODE,smsType);
                    }
                });
    }
    /**
     * Same flow as the edit dialog, but the result comes back under DELETE_CODE, which leads to
     * unBindCoolCashAccount.
     */
    private void showDialogCoolCashVerification(){
        DialogUtil.showDialog(BankInfoActivity.this,
                getString(R.string.unbind_coolcash_title),"",
                getString(R.string.public_cancel), getString(R.string.dialog_confirm),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        String smsType = (type == 0) ? "WITHDRAW_SMS" : "COOLCASH_ACCOUNT_SMS";
                        SmsVerificationActivity.startActivityForResult(BankInfoActivity.this, true, DELETE_CODE,smsType);
                    }
                });


    }



    private boolean isValidate() {
         if(type == 0){
             if (TextUtils.isEmpty(txtStoreAccountId.getText().toString())) {
                 return false;
             }
             if (TextUtils.isEmpty(txt_bank_name.getText().toString())) {
                 return false;
             }
             return !TextUtils.isEmpty(txt_account_no.getText().toString());
         }else if (type == 1){
             return !TextUtils.isEmpty(txtStoreAccountId.getText().toString());
         }
         return true;

    }

    /**
     * Each change to the field's text re-checks whether save can be pressed.
     */
    private void addTextWatcher(@NonNull EditText editText) {
        editText.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String text) {
                shouldEnableSaveButton();
            }
        }));
    }

    /**
     * Type 0 needs the holder, bank and account fields all non-empty. Any other type checks only
     * the holder field.
     */
    private void shouldEnableSaveButton() {
        if(type == 0){
            if (txtStoreAccountId.getText().toString().isEmpty()) {
                tv_save.setEnabled(false);
                return;
            }
            if (txt_bank_name.getText().toString().isEmpty()){
                tv_save.setEnabled(false);
                return;
            }
            if (txt_account_no.getText().toString().isEmpty()){
                tv_save.setEnabled(false);
                return;
            }
        }else {
            if (txtStoreAccountId.getText().toString().isEmpty()) {
                tv_save.setEnabled(false);
                return;
            }
        }

        tv_save.setEnabled(true);
    }

    /**
     * Reads the form and sends the request for the current type and card tag. Every success path
     * calls getStoreInfo, whose initView returns the screen to card mode.
     */
    private void onSaveBankInfo() {
        String storeNo = StoreInfoModel.getmInstance().getStoreNo();
        String loginName = GlobalVarUtils.INSTANCE.getLoginName();
        if (type == 0) {

            String accountHolderName = txtStoreAccountId.getText().toString();
            String bankName = txt_bank_name.getText().toString();
            String accountNo = txt_account_no.getText().toString();

            // The wallet card sends only the account number. Any success callback refetches
            // without checking the response code, and errors show a toast after the base handling.
            if ("coolcash_tag".equals(iv_edit_bank.getTag())) {
                DataLoader.getInstance().updateCoolCashAccount(storeNo,accountNo).subscribe(new CustomSubscriber(mDisposables, new CustomSubscriber.Listener<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getStoreInfo(storeNo);
                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showCenterToast(msg);
                    }
                }));
            }else {
                // A response code of "00000" counts as success: it posts
                // BalancePostActivity.EVENTBUS_BALANCE_POST on the default EventBus and refetches.
                // Any other code shows rspInf as a toast.
                DataLoader.getInstance().updateBankInfo(bankName, accountHolderName, accountNo, storeNo, apiPhone, apiTicket).subscribe(new CustomSubscriber<String>(mDisposables, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("00000".equals(response.getRspCd())) {
                            EventBus.getDefault().post(BalancePostActivity.EVENTBUS_BALANCE_POST);
                            getStoreInfo(storeNo);
                        } else {
                            ToastUtils.showCenterToast(BankInfoActivity.this, response.getRspInf());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showCenterToast(BankInfoActivity.this, msg);
                    }
                }));
            }
        } else if (type == 1) {
            String accountNo = txt_account_no.getText().toString();
            // The edited CoolCash account number is sent, together with the login name and the
            // verification values.
            DataLoader.getInstance().updateDineInBankInfo(accountNo, loginName, storeNo, apiPhone, apiTicket).subscribe(new CustomSubscriber<String>(mDisposables, new CustomSubscriber.Listener<String>() {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    // On success, the confirmation dialog is shown before the refetch.
                    if ("00000".equals(response.getRspCd())) {
                        EventBus.getDefault().post(BalancePostActivity.EVENTBUS_BALANCE_POST);
                        editDineInCoolCashAccountSuccessAlert();
                        getStoreInfo(storeNo);
                    } else {
                        ToastUtils.showCenterToast(BankInfoActivity.this, response.getRspInf());
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showCenterToast(BankInfoActivity.this, msg);
                }
            }));
        }

    }

    /**
     * Shows the loading view, and each callback hides it again. Null data leaves the screen as it
     * was, because initView is not called. An error hides the toggle, edit and delete icons, so
     * nothing can be changed on a card that did not load.
     */
    private void getStoreInfo(String storeNo) {
        showLoading();
        if (type == 0) {
            DataLoader.getInstance().storeIdInfoV2(storeNo).subscribe(new CustomSubscriber(mDisposables, new CustomSubscriber.Listener<StoreInfoModel>() {
                @Override
                public void onSuccess(BaseResponse<StoreInfoModel> response) {
                    dissLoading();
                    StoreInfoModel data = response.getData();
                    if (data != null) {//商店中心的账号信息
                        // Only this activity's field is reassigned; the singleton read by
                        // onSaveBankInfo for the store number is not touched here.
                        mStoreInfoModel = data;
                        ccAccount = data.getCoolCashAccount();
                        initView();
                    }
                }

                @Override
                public void onError(String msg) {
                    dissLoading();
                    ToastUtils.showCenterToast(BankInfoActivity.this, msg);
                    iv_show_hide_bank.setVisibility(View.GONE);
                    iv_edit_bank.setVisibility(View.GONE);
                    iv_delete_bank.setVisibility(View.GONE);
                }
            }));
        } else {
            DataLoader.getInstance().getDineInOrderCoolcashAccount().subscribe(new CustomSubscriber<Map<String, Object>>(mDisposables, new CustomSubscriber.Listener<Map<String, Object>>() {
                @Override
                public void onSuccess(BaseResponse<Map<String, Object>> response) {
                    dissLoading();
                    Map<String, Object> data = response.getData();
                    if (data != null) {
                        // Map.get returns null for a missing key, and initCoolCashView then treats
                        // the account as "".
                        coolCashAccount = (String) data.get("coolcashAccount");
                        Log.e("BankInfoActivity", "coolCashAccount" + coolCashAccount);
                        initView();
                    }
                }

                @Override
                public void onError(String msg) {
                    dissLoading();
                    ToastUtils.showCenterToast(BankInfoActivity.this, msg);
                    iv_show_hide_bank.setVisibility(View.GONE);
                    iv_edit_bank.setVisibility(View.GONE);
                    iv_delete_bank.setVisibility(View.GONE);
                }
            }));

        }
    }

   /**
    * Unbinds the store's wallet account and then refetches. In type 0, if ccAccount comes back
    * empty, initView falls back to the bank card. In type 1 initView always hides delete, so this
    * path is reached only from type 0. Errors show the throwable's message.
    */
   private void unBindCoolCashAccount(){
        String storeNo = StoreInfoModel.getmInstance().getStoreNo();
        DataLoader.getInstance().unBindCoolCashAccount(storeNo).subscribe(new CustomSubscriber(mDisposables, new CustomSubscriber.Listener<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                getStoreInfo(StoreInfoModel.getmInstance().getStoreNo());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showCenterToast(e.getMessage());
            }
        }));
   }

    /**
     * The tag set by the last card builder picks the form; a tag other than "coolcash_tag",
     * including null, opens the bank form.
     */
    private  void showEditView(){
        String tag = (String) iv_edit_bank.getTag();
        if ("coolcash_tag".equals(tag)){
            showEditCoolCashView();
        }else {
            showEditBankView();
        }
    }
    /**
     * Only the account number is enabled here. The holder and wallet-type fields stay disabled
     * from initView but still get watchers, so they count in the save-button check.
     */
    private void showEditCoolCashView(){
        navigation_tv_title.setText(getString(R.string.edit)+ getString(R.string.cool_cash_wallet_info));
        txt_account_no.setEnabled(true);
        tv_save.setVisibility(View.VISIBLE);
        cl_bank_card.setVisibility(View.GONE);
        ll_bank_edit_info.setVisibility(View.VISIBLE);
        addTextWatcher(txtStoreAccountId);
        addTextWatcher(txt_account_no);
        addTextWatcher(txt_bank_name);
    }
    /**
     * All three fields become editable for the bank form, and each gets a watcher for the
     * save-button check.
     */
    private void showEditBankView(){
        navigation_tv_title.setText(getString(R.string.edit_bank_info));
        txtStoreAccountId.setEnabled(true);
        txt_bank_name.setEnabled(true);
        txt_account_no.setEnabled(true);
        tv_save.setVisibility(View.VISIBLE);
        cl_bank_card.setVisibility(View.GONE);
        ll_bank_edit_info.setVisibility(View.VISIBLE);
        addTextWatcher(txtStoreAccountId);
        addTextWatcher(txt_account_no);
        addTextWatcher(txt_bank_name);
    }

    /**
     * Uses an empty left-button text and an onRight that does nothing, so the dialog only informs
     * the user before the refetch redraws the card.
     */
    private void editDineInCoolCashAccountSuccessAlert() {
        String message = getString(R.string.dialog_message_edit_dine_in_coolcash_account_success);
        String confirmText = getString(R.string.dialog_message_edit_dine_in_coolcash_account_confirm);
        DialogUtil.showDialog(this,
                message,"",
                "",confirmText, new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {

                    }
                });
    }
}
