/*
 * Runs the login screen. It restores the saved phone number and password, and keeps the submit
 * button enabled only while the inputs pass length checks for the current dialing prefix. On
 * submit it drives a chain of asynchronous requests. A successful login saves the credentials, may
 * sign in to the push client, fetches user info, then branches on operator type: a master gets a
 * store list dialog built from its merchant number, and any other operator has store state loaded
 * and is routed into MainActivity. The prefix held in `state` is shared by input validation, the
 * input length limit and the number sent to login.
 */
package com.dravato.takeout.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.MyApplication;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.Apis;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.MockUtils;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.RegisterTokenUtils;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.service.SpeechService;
import com.dravato.takeout.module.login.bean.MerchantNoModel;
import com.dravato.takeout.module.login.view.PrefixNumDialog;
import com.dravato.takeout.module.mine.activity.MienAgreementActivity;
import com.dravato.takeout.module.mine.view.CanNotLoginDialog;
import com.dravato.takeout.module.mine.view.LanguageDialog;
import com.dravato.takeout.module.store.activity.StoreListActivity;
import com.dravato.takeout.module.store.bean.PlatformPhoneBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.BottomCustomerDialog;
import com.dravato.takeout.task.WNHelloClientTask;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.RpcService;
import com.chaos.rpc.bean.LoginBean;
import com.chaos.rpc.bean.UserInfoBean;
import com.jaeger.library.StatusBarUtil;
import com.lk.push.WNHelloClient;
import com.lk.push.callback.WNSignCallBack;
import com.noober.background.drawable.DrawableCreator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * ButterKnife fills the annotated view fields during onCreate, so they are null until bind has
 * run.
 */
public class LoginAndRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_prefix_num)
    TextView prefix_num;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.login_usename_edit)
    EditText login_usename_edit;
    @BindView(R.id.login_password_edit)
    EditText login_password_edit;
    @BindView(R.id.comit_btn)
    Button comit_btn;
    @BindView(R.id.iv_del_username)
    ImageView ivDelUsername;
    @BindView(R.id.iv_del_password)
    ImageView ivDelPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.ll_login_phone)
    LinearLayout llLoginPhone;
    @BindView(R.id.ll_login_password)
    LinearLayout llLoginPassword;

    /**
     * Hold the saved credentials at startup and the raw field text at submit. loginQuest reads
     * password from this field and the success callback persists both, so onClick must set them
     * before calling loginQuest.
     */
    String username;
    String password;
    PrefixNumDialog dialogFr;
    LanguageDialog chooseDialog;
    CanNotLoginDialog canNotLoginDialog;
    BottomCustomerDialog customerDialog;
    /**
     * True while the password shows as plain text. It starts false to match the masked default and
     * is flipped by the eye icon.
     */
    Boolean isCheck = false;

    @BindView(R.id.rg_choose_service)
    RadioGroup rgChooseService;

    String state;//为855或86

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Must run right after setContentView so the bound views exist before any text or listener
        // is applied to them.
        ButterKnife.bind(this);
        // Stops SpeechService if it is running; every creation of this screen issues the stop.
        stopService(new Intent(this, SpeechService.class));

        username = SharedPreferencesUtil.getUserName();
        password = SharedPreferencesUtil.getPassword();
        // The prefix is not persisted. Every creation, including the restart after a language
        // change, starts at 855, while the prefix label keeps its layout text until the prefix
        // dialog sets it.
        state = "855";

        // Text is restored before initInputListeners attaches the watchers, so no watcher fires
        // here. The explicit checkLoginButton call below applies the enable state, clear icons and
        // styling for the restored values.
        if (!TextUtils.isEmpty(username)) {//手机号
            login_usename_edit.setText(username);
        }
        if (!TextUtils.isEmpty(password)) {//密码
            login_password_edit.setText(password);
        }
        // Start disabled; only checkLoginButton turns the button back on, and only when every
        // check passes.
        comit_btn.setSelected(false);
        comit_btn.setEnabled(false);
        initInputListeners();
        chooseService();
        checkLoginButton();
        // Fire-and-forget request that caches platform contact numbers in preferences; it does not
        // block the login flow.
        queryPlatformPhone();

        setLanguage();

    }

    /**
     * The focus listeners repaint borders with isError false, so focusing a field after a failed
     * login clears that field's red border. Both text watchers rerun the full check, so editing
     * either field can toggle the button.
     */
    void initInputListeners() {
        login_usename_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setLoginInputBg(llLoginPhone, false, hasFocus);
            }
        });
        login_password_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setLoginInputBg(llLoginPassword, false, hasFocus);
            }
        });
        login_usename_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String text) {
                checkLoginButton();
            }
        }));
        login_password_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String text) {
                checkLoginButton();
            }
        }));
    }

    /**
     * 设置输入框的背景
     */
    private void setLoginInputBg(LinearLayout ll, boolean isError, boolean hasFocus) {
        // Priority is error red over focused blue over transparent, so an error border shows even
        // while the field has focus.
        int color = R.color.transparent;
        if (isError) {
            color = R.color.red_main;
        } else if (hasFocus)
            color = R.color.blue_main;
        // Builds a new drawable on every call: 8dp rounded corners, a fixed fill and a 1dp stroke
        // in the chosen color.
        ll.setBackground(new DrawableCreator.Builder()
            .setCornersRadius(DpPxUtil.dip2px(mContext, 8))
            .setSolidColor(mContext.getResources().getColor(R.color.color_F3F4FA))
            .setStrokeWidth(DpPxUtil.dip2px(mContext, 1))
            .setStrokeColor(mContext.getResources().getColor(color))
            .build());
    }

    // 检查输入框的输入是否符合要求
    private void checkLoginButton() {

        // Trimmed, so leading and trailing spaces count toward neither the length checks nor the
        // clear icon state.
        String userName = login_usename_edit.getText().toString().trim();
        String password = login_password_edit.getText().toString().trim();

        //检查右侧叉叉按钮的显示、样式
        checkLoginPhoneButton(userName);
        checkLoginPasswordButton(password);

        // Requires at least 8 phone characters and 6 password characters. For example, prefix 855
        // with input 012345678 drops the leading 0 and gives 85512345678, which
        // PhoneUtil.phoneLengthValidate then accepts or rejects.
        if (userName.length() > 7 && password.length() > 5) {
            String phoneNum;
            // The length is already over 7, so substring(0, 1) cannot go out of range.
            if (userName.substring(0, 1).equals("0")) {//去除第一位"0"
                phoneNum = state + userName.substring(1, userName.length());
            } else {
                phoneNum = state + userName;
            }
            // Selected and enabled are always set together, so the button's look matches whether
            // it can be pressed.
            if (PhoneUtil.phoneLengthValidate(phoneNum)) {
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
        // 手机号码输入限制：855为10位，其他为11位
        int maxLenth = 11;
        // Filters are reinstalled on every check, so a prefix switch takes effect at once.
        // startsWith also matches any longer value that begins with 855.
        if (state.startsWith("855")) {
            maxLenth = 10;
        }
        login_usename_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)});
        // 密码输入限制20位数
        login_password_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * 检查username叉叉按钮的显示、样式
     */
    private void checkLoginPhoneButton(String userName) {
        // Callers pass trimmed text, so whitespace-only input counts as empty. Empty input hides
        // the clear icon and uses regular 14sp text; any text shows the icon with fake-bold 16sp.
        if (TextUtils.isEmpty(userName)) {
            ivDelUsername.setVisibility(View.GONE);
            login_usename_edit.getPaint().setFakeBoldText(false);
            login_usename_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            ivDelUsername.setVisibility(View.VISIBLE);
            login_usename_edit.getPaint().setFakeBoldText(true);
            login_usename_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * 检查password叉叉按钮的显示、样式
     */
    private void checkLoginPasswordButton(String pwd) {
        // Mirrors the username styling, so both fields change size and weight the same way.
        if (TextUtils.isEmpty(pwd)) {
            ivDelPassword.setVisibility(View.GONE);
            login_password_edit.getPaint().setFakeBoldText(false);
            login_password_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            ivDelPassword.setVisibility(View.VISIBLE);
            login_password_edit.getPaint().setFakeBoldText(true);
            login_password_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    private void chooseService() {
    }

    /**
     * Reads the checked radio button's String tag, stores it under URLState, and maps it to a base
     * server URL. Any tag other than uat, fat, pre, pro or mock selects the Sit URL. A missing tag
     * makes the String switch throw NullPointerException, so every button in the group needs a
     * tag.
     */
    private static void applyServiceUrl(RadioGroup rgChooseService, int checkedId) {
        String url = (String) ((RadioButton) rgChooseService.findViewById(checkedId)).getTag();

        SharedPreferencesUtil.putData("URLState", url);

        switch (url) {
            case "uat":
                RpcService.getInstance().setmBaseServerUrl(Apis.mBaseUatUrl);
                break;
            case "fat":
                RpcService.getInstance().setmBaseServerUrl(Apis.mBaseFatUrl);
                break;
            case "pre":
                RpcService.getInstance().setmBaseServerUrl(Apis.mBasePreUrl);
                break;
            case "pro":
                RpcService.getInstance().setmBaseServerUrl(Apis.mBaseProUrl);
                break;
            case "mock":
                RpcService.getInstance().setmBaseServerUrl(MockUtils.MOCK_BASE_URL);
                break;
            default:
                RpcService.getInstance().setmBaseServerUrl(Apis.mBaseSitUrl);
                break;
        }

        WNHelloClientTask.getConfigAndChangeBaseUrl();
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent over this screen and switches it to light mode.
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
    }

    @OnClick({R.id.comit_btn, R.id.iv_del_password, R.id.iv_del_username, R.id.iv_password_visible, R.id.service_btn, R.id.tv_apply_settle_in, R.id.tv_can_not_log_in, R.id.tv_language, R.id.tv_prefix_num})
    public void onClick(View view) {

        switch (view.getId()) {
            //登陆
            case R.id.comit_btn:
                // Clearing focus fires the focus listeners, which reset both borders before the
                // request starts.
                login_usename_edit.clearFocus();
                login_password_edit.clearFocus();

                // Uses the raw, untrimmed text, unlike checkLoginButton. These exact values are
                // the ones the success callback saves.
                username = login_usename_edit.getText().toString();
                password = login_password_edit.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showCenterToast(LoginAndRegisterActivity.this, getString(R.string.enter_phone_no));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showCenterToast(LoginAndRegisterActivity.this, getString(R.string.enter_password));
                    return;
                }
                // PhoneUtil combines the prefix and the input into the number sent to login. The
                // loading overlay shown next is dismissed by whichever callback ends the request
                // chain.
                String phoneNum = PhoneUtil.validatePhone(state, username);
                showLoading();
                loginQuest(phoneNum);
                break;
            //清空用户名输入
            case R.id.iv_del_username:
                login_usename_edit.setText("");
                break;
            //清空密码输入
            case R.id.iv_del_password:
                login_password_edit.setText("");
                break;
            //密码可见或不可见
            case R.id.iv_password_visible:
                // Each tap swaps between the plain and the masked transformation and sets the icon
                // that matches.
                isCheck = !isCheck;
                if (isCheck) {
                    login_password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPasswordVisible.setImageResource(R.mipmap.ic_password_show);
                } else {
                    login_password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPasswordVisible.setImageResource(R.mipmap.ic_password_hide);
                }
                break;
            //商家协议
            case R.id.service_btn:
                // The agreement page opens in MienAgreementActivity, which receives its title and
                // page address as extras.
                Intent intent = new Intent(this, MienAgreementActivity.class);
                intent.putExtra("title", getString(R.string.agreement));
                intent.putExtra("url", "https://h5.merchant-portal.example/mobile-h5/super/app/merchant/v1/legal-policies");
                startActivity(intent);
                break;
            //申请入驻
            case R.id.tv_apply_settle_in:
                Intent intent2 = new Intent(this, MienAgreementActivity.class);
                intent2.putExtra("title", getString(R.string.apply_to_settle_in));
                intent2.putExtra("url", "https://h5.merchant-portal.example/mobile-h5/marketing/merchant-settlement?settledFrom=A002");
                startActivity(intent2);
                break;
            //无法登陆
            case R.id.tv_can_not_log_in:
                // A new dialog is created on every tap, and the field keeps only the latest one
                // for onDestroy to dismiss.
                canNotLoginDialog = new CanNotLoginDialog();
                canNotLoginDialog.setListener(new CanNotLoginDialog.OnCannotLoginListener() {
                    @Override
                    public void onForgetPassword() {
                        Intent intent = new Intent(mContext, ForgetPhoneActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onContactPhone() {

                        // The first customer dialog is tagged channel. Choosing in it opens a
                        // second one tagged customer, and the field then points at that second
                        // dialog.
                        customerDialog = new BottomCustomerDialog();
                        customerDialog.show(getSupportFragmentManager(), "channel");
                        customerDialog.setChooseDialogListener(new ChooseListener() {
                            @Override
                            public void Choose(String str) {
                                customerDialog = new BottomCustomerDialog();
                                customerDialog.show(getSupportFragmentManager(), "customer");
                            }
                        });
                    }
                });

                canNotLoginDialog.show(getSupportFragmentManager(), "CanNotLoginDialog");
                break;

            //语言切换
            case R.id.tv_language:
                chooseDialog = new LanguageDialog();
                chooseDialog.show(getSupportFragmentManager(), "LanguageDialog");
                chooseDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String str) {

                        // Saves the trimmed inputs so the new instance refills them in onCreate.
                        // Starting a fresh instance and finishing this one loads the layout and
                        // its strings again from resources.
                        SharedPreferencesUtil.putUserName(login_usename_edit.getText().toString().trim());
                        SharedPreferencesUtil.putPassword(login_password_edit.getText().toString().trim());

                        Intent intent = new Intent(LoginAndRegisterActivity.this, LoginAndRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            //选择国家区号
            case R.id.tv_prefix_num:
                // Passes the current prefix to the dialog. Any reply other than 855 is treated as
                // 86. checkLoginButton reruns because both the enable state and the length limit
                // depend on the prefix.
                dialogFr = new PrefixNumDialog();
                dialogFr.setState(state);
                dialogFr.setOnMyDialogListener((String str) -> {
                    if ("855".equals(str)) {
                        state = "855";
                        prefix_num.setText("+855");
                    } else {
                        state = "86";
                        prefix_num.setText("+86");
                    }
                    checkLoginButton();
                });
                dialogFr.show(getSupportFragmentManager(), "PrefixNumDialog");
                break;
        }
    }

    //登录
    void loginQuest(String userName) {
        // Sends the full number built in onClick together with the password field. Results arrive
        // through ResultCallBack rather than an Observer, and onComplete does nothing.
        LoginLoader.Companion.getInstance().login(userName, password, new LoginLoader.ResultCallBack() {
            @Override
            public void onSuc(LoginBean data) {
                // When the push switch is on, operatorNo is parsed as a long, so a non-numeric
                // value throws NumberFormatException here. Only a non-empty token is registered,
                // and a push sign-in failure is ignored without blocking login.
                if (MyApplication.helloSwitch()) {
                    WNHelloClient.signIn(Long.parseLong(data.getOperatorNo()), new WNSignCallBack() {
                        @Override
                        public void success(String signInToken) {
                            if (signInToken != null && !signInToken.isEmpty()) {
                                RegisterTokenUtils.registerDeviceToken("hello", signInToken, "1");
                            }
                        }

                        @Override
                        public void fail(String msg) {

                        }
                    });
                }

                // Credentials are saved before user info is fetched, so they stay saved even if a
                // later step fails.
                SharedPreferencesUtil.putUserName(username);
                SharedPreferencesUtil.putPassword(password);

                updateUserInfo(data.getOperatorNo(), data.getOperatorType());
            }

            @Override
            public void onFail(String msg) {

                // Failure handling is posted to the UI thread before it touches views. Both
                // borders turn red and stay red until each field regains focus.
                runOnUiThread(() -> {
                    setLoginInputBg(llLoginPhone, true, false);
                    setLoginInputBg(llLoginPassword, true, false);
                    ToastUtils.showCenterToast(LoginAndRegisterActivity.this, msg);
                    dissLoading();
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 查询平台联系方式
     */
    void queryPlatformPhone() {

        // Errors are ignored. Only a non-null data payload writes the three keys; otherwise the
        // stored values are left unchanged.
        DataLoader.getInstance().platformPhone().subscribe(new Observer<BaseResponse<PlatformPhoneBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<PlatformPhoneBean> response) {
                if (response.getData() != null) {
                    SharedPreferencesUtil.putData("platformPhoneCellCard", response.getData().getPlatformCellcard());
                    SharedPreferencesUtil.putData("platformPhoneMetfone", response.getData().getPlatformMetfone());
                    SharedPreferencesUtil.putData("platformPhoneSmart", response.getData().getPlatformSmart());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * updateUserInfo
     * operatorType  master header 进行判断 master 进入门店列表页
     */
    void updateUserInfo(final String operatorNo, final String operatorType) {

        // Only the presence of user data is checked and its content is not used. The branch
        // depends on the operatorType returned by login.
        LoginLoader.Companion.getInstance().getUserInfo().subscribe(new Observer<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<UserInfoBean> response) {
                if (response.getData() != null) {
                    // Only the exact value master goes to the merchant lookup; any other value,
                    // including null, goes to the store state query.
                    if ("master".equals(operatorType)) {//店主
                        queryMerchantID(operatorNo);
                    } else {
                        queryStoreStateInfo(operatorNo);
                    }
                } else {
                    // Null data shows the response's rspInf text, ends loading, and stops the
                    // chain here.
                    ToastUtils.showCenterToast(LoginAndRegisterActivity.this, response.getRspInf());
                    dissLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterToast(LoginAndRegisterActivity.this, e.getMessage());
                dissLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Looks up the merchant number for operatorNo and hands it to
     * StoreListActivity.showStoreListDialog. Loading ends as soon as a response arrives, whether
     * or not it carries data.
     */
    void queryMerchantID(String operatorNo) {
        DataLoader.getInstance().merchantID(operatorNo).subscribe(new Observer<BaseResponse<MerchantNoModel>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<MerchantNoModel> response) {
                dissLoading();
                MerchantNoModel data = response.getData();
                if (data != null) {
                    StoreListActivity.showStoreListDialog(LoginAndRegisterActivity.this, data.getMerchantNo());
                } else {
                    ToastUtils.showCenterToast(LoginAndRegisterActivity.this, response.getRspInf());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterToast(LoginAndRegisterActivity.this, e.getMessage());
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 根据登录后的operatorNo查询店铺状态信息
     */
    void queryStoreStateInfo(String operationNO) {

        // Loads the store state for the logged-in operator. Loading ends on any response or error
        // before the data is checked.
        DataLoader.getInstance().storeStateInfo(operationNO).subscribe(new Observer<BaseResponse<StoreInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<StoreInfoModel> response) {
                dissLoading();
                StoreInfoModel data = response.getData();
                if (data != null) {
                    // The store model becomes the shared instance and isLogin is set before any
                    // navigation or event below.
                    StoreInfoModel.setmInstance(data);
                    SharedPreferencesUtil.putData("isLogin", true);
                    // AppManager decides the route. With no live MainActivity, a new one is
                    // started and this screen is finished; otherwise the live one receives two
                    // EventBus string events before duplicate MainActivity instances are trimmed.
                    MainActivity mainActivity= (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
                    if (mainActivity == null) { //存活的Activity 没有 mainActivity
                        Intent intent = new Intent(LoginAndRegisterActivity.this, MainActivity.class);
                        LoginAndRegisterActivity.this.startActivity(intent);
                        LoginAndRegisterActivity.this.finish();
                    } else {
                        EventBus.getDefault().post("UpdateStoreInfo");
                        EventBus.getDefault().post("Login");
                        // 出现两个 MainActivity，取顶,finish 其他的 mainActivity
                        AppManager.getInstance().finishToTopActivity(MainActivity.class);
                    }
                } else {
                    ToastUtils.showCenterToast(LoginAndRegisterActivity.this, response.getRspInf());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterToast(LoginAndRegisterActivity.this, e.getMessage());
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The label follows the stored language code: zh and en have their own labels, and any other
     * code gets the third label. A null code would make the String switch throw.
     */
    private void setLanguage() {
        String userLanguage = LanguageUtils.getUserLanguage();
        switch (userLanguage) {
            case "zh":
                tvLanguage.setText("简体中文");
                break;
            case "en":
                tvLanguage.setText("English");
                break;
            default:
                tvLanguage.setText("ខ្មែរ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog field stays null until that dialog is first opened, so only dialogs created
        // during this screen's life are dismissed.
        if (dialogFr != null) {
            dialogFr.dismiss();
        }
        if (chooseDialog != null) {
            chooseDialog.dismiss();
        }
        if (canNotLoginDialog != null) {
            canNotLoginDialog.dismiss();
        }
        if (customerDialog != null) {
            customerDialog.dismiss();
        }
    }

    /**
     * 屏蔽返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so this screen cannot be left with the back key; every other key keeps
        // its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//back事件消息拦截
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
