/*
 * Shows a store's payout account and balance, takes a withdrawal amount and remark, and submits
 * them. onCreate renders once with no data, which locks the button, then starts two requests,
 * store info and balance detail, each of which stores its result and re-runs initView; the limits
 * and the lock take effect only once both have arrived. A text watcher clamps the amount between
 * the minimum withdrawal and the balance minus the minimum balance. A layout listener hides the
 * post button while the keyboard is up, and a balance-post event fetches both again.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.mine.view.PhoneDialog;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BalancePostActivity extends BaseActivity {

    /**
     * EventBus key; a String event equal to it makes onEvent reload store info and balance.
     */
    public static final String EVENTBUS_BALANCE_POST = "EVENTBUS_BALANCE_POST";

    /**
     * Request code passed to the SMS verification screen.
     */
    private static final int REQUEST_CODE = 100;

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_account)
    TextView txt_account;
    @BindView(R.id.txt_bank)
    TextView txt_bank;
    @BindView(R.id.txt_account_bank)
    TextView txt_account_bank;
    @BindView(R.id.txt_store)
    TextView txt_store;
    @BindView(R.id.txt_minimum_wallet_balance)
    TextView txt_minimum_wallet_balance;
    @BindView(R.id.txt_remaining_balance)
    TextView txt_remaining_balance;
    @BindView(R.id.igv_edit)
    ImageView igv_edit;
    @BindView(R.id.txt_money_edit_post)
    TextView txt_money_edit_post;
    @BindView(R.id.edit_post)
    EditText edit_post;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.post_btn)
    Button post_btn;
    @BindView(R.id.fake_status_bar)
    View statusBar;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    /**
     * Cleared while the amount watcher rewrites edit_post itself, so the change event that setText
     * fires skips clamping instead of re-entering it.
     */
    private boolean mWatchTextEnable=true;
    /**
     * Null until a balanceDetail response passes its checks; getAmount feeds arithmetic and
     * getAmountFormat feeds display.
     */
    private MoneyBean mBalanceAmt;
    /**
     * Null until storeIdInfoV2 returns non-null data.
     */
    private StoreInfoModel mStoreInfoModel;
    /**
     * Starts true, so only an explicit false in the balance response shows the in-progress lock.
     */
    private boolean allowToWithdraw = true;
    /**
     * While true, tapping igv_edit does nothing.
     */
    private boolean isWithdrawLocked = false;

    /**
     * Bound to the main looper so the delayed reshow runs on the UI thread; any message makes
     * post_btn visible, whatever it holds.
     */
    private Handler mHandler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            post_btn.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_post_activity);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so onEvent receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBar.setVisibility(View.GONE);
        }
        // Both models are still null here, so checkWithDrawlButton takes its no-data branch and
        // post_btn starts disabled.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        navigation_tv_title.setText(R.string.withdrawal_application);
        if (mStoreInfoModel!=null){
            // Each label is set only when its value is non-null, so a missing value leaves the
            // label as it was.
            if (mStoreInfoModel.getAccountHolderName()!=null){
                txt_account.setText(mStoreInfoModel.getAccountHolderName());
            }
            if (mStoreInfoModel.getAccountBank()!=null){
                txt_bank.setText(mStoreInfoModel.getAccountBank());
            }
            if (mStoreInfoModel.getBankAccountNo()!=null){
                txt_account_bank.setText(mStoreInfoModel.getBankAccountNo());
            }
            if (mStoreInfoModel.getMinWithdrawAmount()!=null){
                String amt = String.format("$%s", StringUtil.convertmultiply(mStoreInfoModel.getMinWithdrawAmount(), "1"));
                txt_minimum_wallet_balance.setText(amt);
            }
            if (mStoreInfoModel.getMinBalance()!=null){
                String amt = String.format("$%s", StringUtil.convertmultiply(mStoreInfoModel.getMinBalance(), "1"));
                txt_remaining_balance.setText(amt);
            }
        }
        if (mBalanceAmt!=null){
            txt_store.setText(String.format("$%s",mBalanceAmt.getAmountFormat()));
        }

        // Runs on every render, so the lock is decided again as each response arrives.
        checkWithDrawlButton();


        // The first block toggles the currency label and hint on every change, including
        // programmatic ones; clamping runs only with the guard on, text present and both models
        // loaded.
        edit_post.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String text) {
                // Empty input always disables submit, whatever the limits.
                if (edit_post.getText().length()==0){
                    post_btn.setEnabled(false);
                    post_btn.setSelected(false);
                    txt_money_edit_post.setVisibility(View.GONE);
                    edit_post.setHint(R.string.public_input_hine);
                }else {
                    txt_money_edit_post.setVisibility(View.VISIBLE);
                    edit_post.setHint(" ");
                }

                if (!mWatchTextEnable)return;

                if (edit_post.getText().length()==0)return;
                if (mBalanceAmt!=null&&mStoreInfoModel!=null){
                    double inputAmount=0;
                    // Text that does not parse, such as a lone ".", is replaced with "1" under the
                    // guard, and the checks continue with 1.
                    try {
                        inputAmount=Double.parseDouble(edit_post.getText().toString());
                    }catch (NumberFormatException e){
                        mWatchTextEnable=false;
                        edit_post.setText("1");
                        edit_post.setSelection(edit_post.getText().length());
                        mWatchTextEnable=true;
                        inputAmount=1;
                    }
                    // A non-numeric balance or limit string makes these parses throw
                    // NumberFormatException.
                    Double balance=Double.parseDouble(mBalanceAmt.getAmount())
                            ;Double minBalance=Double.parseDouble(mStoreInfoModel.getMinBalance())
                            ;double minWithdrawAmount=Double.parseDouble(mStoreInfoModel.getMinWithdrawAmount());
                    // Example: balance 100 and minimum balance 20 give a maximum of 80; with a
                    // minimum withdrawal of 10, input 5 disables submit, 50 enables it, and 95 is
                    // rewritten to the formatted 80 and enabled.
                    double maxWithdrawAmount=balance-minBalance;
                    // Guard off so the setText below does not run this clamping again.
                    mWatchTextEnable=false;
                    if(inputAmount<minWithdrawAmount){//小于提现金额
                        post_btn.setEnabled(false);
                        post_btn.setSelected(false);
                    }else if(inputAmount>maxWithdrawAmount){//大于剩余金额
                        edit_post.setText(StringUtil.convertmultiply(Double.toString(maxWithdrawAmount), "1"));
                        // Moves the caret to the end after rewriting, so typing continues after
                        // the clamped value.
                        edit_post.setSelection(edit_post.getText().length());
                        post_btn.setEnabled(true);
                        post_btn.setSelected(true);
                    }else {
                        post_btn.setEnabled(true);
                        post_btn.setSelected(true);
                    }
                    mWatchTextEnable=true;
                }
            }
        }));

        // The remark only restores its hint when emptied; it never affects submit.
        edit_remark.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String text) {
                if (edit_remark.getText().length()==0){
                    edit_remark.setHint(R.string.public_input_hine);
                }
            }
        }));
    }

    /**
     * Checks in priority order: missing data, withdraw method code W002, allowToWithdraw false,
     * then the balance limits. Example with minimum withdrawal 10 and minimum balance 20: balance
     * 25 is below 30 and locks, and balance 30 unlocks. With minimum withdrawal 0, balance 20 is
     * not below 20 but equals the minimum balance, so the second test locks it.
     */
    private void checkWithDrawlButton() {
        if (mBalanceAmt != null && mStoreInfoModel != null && mStoreInfoModel.getWithdrawMethod() != null) {
            if (mStoreInfoModel.getWithdrawMethod().getCode().equals("W002")) {
                post_btn.setText(getString(R.string.automaticWithdrawalEnabled));
                setWithdrawLocked(true);
            } else if (!allowToWithdraw) {
                post_btn.setText(getString(R.string.withdrawal_in_progress));
                setWithdrawLocked(true);
            } else {
                double minWithdrawAmount = Double.parseDouble(mStoreInfoModel.getMinWithdrawAmount());
                double minBalance = Double.parseDouble(mStoreInfoModel.getMinBalance());
                boolean isLowerBalance = (Double.parseDouble(mBalanceAmt.getAmount()) < (minWithdrawAmount + minBalance));
                boolean isEqualMinBalance = Double.parseDouble(mBalanceAmt.getAmount()) == minBalance;
                if (isLowerBalance || isEqualMinBalance) {
                    setWithdrawLocked(true);
                } else {
                    // Only the flag is cleared; post_btn keeps its current state, so the amount
                    // watcher decides when submit turns on.
                    isWithdrawLocked = false;
                }
            }
        } else {
            // Sets the flag directly and disables the button without touching igv_edit's
            // visibility or tint.
            isWithdrawLocked = true;
            post_btn.setEnabled(false);
            post_btn.setSelected(false);
        }

    }

    /**
     * Keeps isWithdrawLocked, post_btn's enabled state and its selected state in step; locking
     * also shows igv_edit tinted gray.
     */
    private void setWithdrawLocked(Boolean locked) {
        if (locked) {
            igv_edit.setVisibility(View.VISIBLE);
            igv_edit.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            igv_edit.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        isWithdrawLocked = locked;
        post_btn.setEnabled(!locked);
        post_btn.setSelected(!locked);
    }

    private void initListener(){
        // Starts with the remark unfocused and the keyboard hidden, so the layout listener first
        // sees no keyboard.
        edit_remark.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Treats the window as showing a keyboard when more than a quarter of the root height is
        // covered; e.g. height 2000 with a visible bottom at 1200 gives 800, above 500, so
        // post_btn hides.
        root_layout.getViewTreeObserver().addOnGlobalLayoutListener(() ->{
            Rect r = new Rect();
            root_layout.getWindowVisibleDisplayFrame(r);
            int screenHeight = root_layout.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            boolean showKeypad = keypadHeight>screenHeight/4;
            if (showKeypad){
                post_btn.setVisibility(View.GONE);
            }else {
                // Pending reshows are removed first, so a burst of layout passes yields a single
                // reshow 300 ms after the last.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendMessageDelayed(new Message(),300);
            }
        });
    }

    private void initData() {
        // Both requests start together and may finish in either order; only the store-info request
        // shows the loading indicator.
        getStoreInfo(StoreInfoModel.getmInstance().getStoreNo());
        DataLoader.getInstance().balanceDetail(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BalanceBean>() {
                    @Override
                    public void onSuccess(BaseResponse<BalanceBean> response) {
                        // The balance is kept only when the response code equals "00000" and a
                        // balance is present; otherwise the previous balance and lock stay.
                        if (response.getRspCd().equals("00000") && response.getData()!=null && response.getData().getBalance()!=null){
                            mBalanceAmt = response.getData().getBalance();
                            // A false value locks the button with the in-progress text on the next
                            // check.
                            allowToWithdraw = response.getData().isAllowWithdraw();
                            initView();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dissLoading();
                        ToastUtils.showCenterToast(BalancePostActivity.this, msg);
                    }
                }));
    }

    /**
     * Any non-null data replaces mStoreInfoModel, without a response-code check, then re-renders;
     * an error keeps the previous model.
     */
    void getStoreInfo(String StoreNo) {
        showLoading();
        DataLoader.getInstance().storeIdInfoV2(StoreNo).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<StoreInfoModel>() {
            @Override
            public void onSuccess(BaseResponse<StoreInfoModel> response) {
                dissLoading();
                StoreInfoModel data = response.getData();
                if (data != null) {
                    mStoreInfoModel = data;
                    initView();
                }
            }

            @Override
            public void onError(String msg) {
                dissLoading();
                ToastUtils.showCenterToast(BalancePostActivity.this, msg);
            }
        }));
    }

    /**
     * Dispatches clicks from the views bound to this method.
     */
    @OnClick({R.id.navigation_back_btn,R.id.igv_edit,R.id.post_btn, R.id.txt_manage_account})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.post_btn:
                submitWithdraw();
                break;
            case R.id.txt_manage_account:
                BankInfoActivity.startActivity(this,0);
                break;
            case R.id.igv_edit:
                // The amount field is revealed only when unlocked; then the icon is hidden and the
                // keyboard opened with the caret at the end.
                if (!isWithdrawLocked) {
                    edit_post.setVisibility(View.VISIBLE);
                    edit_post.requestFocus();
                    edit_post.setSelection(edit_post.getText().length());
                    igv_edit.setVisibility(View.GONE);
                    showInput(edit_post);
                }
                break;
            case R.id.txt_hine:
                PhoneDialog phoneDialog = new PhoneDialog();
                phoneDialog.setData(PhoneUtil.getServicePhoneList(this));
                phoneDialog.show(getSupportFragmentManager(), "PhoneDialog");
                break;
        }
    }

    public void showInput(final EditText et) {
        // Focus comes first, because showSoftInput acts on the view that holds input focus.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void hideKeyboard(IBinder token) {
        // After the base class hides the keyboard, both fields drop focus so neither keeps its
        // cursor.
        super.hideKeyboard(token);
        edit_post.clearFocus();
        edit_remark.clearFocus();
    }

    private void showDialogSMSVerification() {
        // The right button opens SMS verification for a result, with REQUEST_CODE and the
        // "WITHDRAW_SMS" type.
        DialogUtil.showDialog(this, getString(R.string.sms_verification_is_required_to_apply_withdraw), "", getString(R.string.public_cancel), getString(R.string.verification), new DialogUtil.DialogImpl() {
            @Override
            public void onRight() {
                super.onRight();
                SmsVerificationActivity.startActivityForResult(BalancePostActivity.this, false, REQUEST_CODE, "WITHDRAW_SMS");
            }
        });
    }

    /**
     * mStoreInfoModel must be non-null here; in this class post_btn is enabled only in the watcher
     * branch that requires both models.
     */
    private void submitWithdraw(){
        showLoading();
        MoneyBean valueBean=new MoneyBean();
        valueBean.setAmount(edit_post.getText().toString());
        // Converts to cents by multiplying by the centFactor and rounding to the nearest cent. For
        // example, 64.35 with a factor of 100 gives 6435. The field must hold a number, which the
        // watcher ensures before enabling submit.
        int value=(int)Math.round(Double.parseDouble(valueBean.getAmount())*Integer.parseInt(valueBean.getCentFactor()));
        valueBean.setCent(""+value);
        // Store and merchant numbers come from the shared StoreInfoModel instance; the payout
        // account comes from the fetched mStoreInfoModel.
        DataLoader.getInstance().balancePost(StoreInfoModel.getmInstance().getStoreNo(), valueBean,
                StoreInfoModel.getmInstance().getMerchantNo(), mStoreInfoModel.getAccountHolderName(), mStoreInfoModel.getAccountBank(), mStoreInfoModel.getBankAccountNo(), edit_remark.getText().toString())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        dissLoading();
                        // On the "00000" code a dialog confirms, and its button posts the
                        // finance-refresh key before closing this screen.
                        if (response.getRspCd().equals("00000")){
                            DialogUtil.showDialog(BalancePostActivity.this,getString(R.string.balance_money_post_succ), "","" ,getString(R.string.public_ok), new DialogUtil.DialogImpl(){
                                @Override
                                public void onRight() {
                                    EventBus.getDefault().post(StoreFinanceActivity.EVENTBUS_FINANCE_REFRESH);
                                    onBackPressed();
                                }
                            });
                        }else {
                            // Any other code shows the server's message and keeps the form as
                            // entered.
                            ToastUtils.showCenterToast(BalancePostActivity.this,response.getRspInf());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dissLoading();
                        // Request failures show the message in a dialog whose confirm button only
                        // dismisses it.
                        DialogUtil.showOrangeDialog(BalancePostActivity.this, msg, "", getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                            }
                        },true);
                    }
                }));
    }

    @Subscribe
    public void onEvent(String key) {
        // Other string events are ignored.
        if (EVENTBUS_BALANCE_POST.equals(key)){
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
