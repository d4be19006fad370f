/*
 * Drives the merchant's "Me" tab, which shows the store name, app version, today's turnover,
 * account balance, printer and notification status, the unread-message badge and the tg binding
 * state, and sends taps on to settings, finance, feedback, language, consultant and
 * customer-service screens. Store data comes from the StoreInfoModel singleton, and DataLoader
 * requests are subscribed through CustomSubscriber with mDisposable. EventBus string posts and
 * sticky MessageEvent posts refresh parts of the view while the fragment is registered, from
 * onCreateView until onDestroy. The tg bound flag lives on the status TextView's tag, which
 * onClick reads to choose between binding and unbinding. Logging out clears the stored session
 * values, finishes all activities and opens the login screen.
 */
package com.dravato.takeout;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.Util.ButtonUtils;
import com.dravato.takeout.Util.ConnUtil;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.FirebaseHelper;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.SystemUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.base.BaseFragment;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;
import com.dravato.takeout.module.mine.activity.AuthorizationSettingActivity;
import com.dravato.takeout.module.mine.activity.FeedBackActivity;
import com.dravato.takeout.module.mine.activity.MienAgreementActivity;
import com.dravato.takeout.module.mine.activity.MineBaseInfoActivity;
import com.dravato.takeout.module.mine.activity.MineMessageActivity;
import com.dravato.takeout.module.mine.activity.PrinterSettingActivity;
import com.dravato.takeout.module.mine.view.LanguageDialog;
import com.dravato.takeout.module.mine.view.MyBusinessConsultantDialog;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.activity.InfomationActivity;
import com.dravato.takeout.module.store.activity.StoreFinanceActivity;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.BusinessStaticModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.BottomCustomerDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.lk.push.WNHelloClient;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife fills the annotated view fields when onCreateView binds the inflated layout, so they
 * are usable only after that first bind.
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_tg_bind_status)
    TextView tvTgBindStatus;

    @BindView(R.id.iv_eyes)
    ImageView ivEyes;

    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;

    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;

    @BindView(R.id.tv_balance_money_title)
    TextView tvBalanceMoneyTitle;

    @BindView(R.id.version_text)
    TextView versionText;

    @BindView(R.id.iv_printer)
    ImageView ivPrinter;
    @BindView(R.id.tv_printer_status)
    TextView tvPrinterStatus;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_notification_status)
    TextView tvNotificationStatus;
    @BindView(R.id.cl_store_finance)
    ConstraintLayout clStoreFinance;

    @BindView(R.id.ll_print)
    ConstraintLayout llPrint;

    /**
     * Cached root view, so the layout is inflated and bound only on the first onCreateView call
     * and reused on later calls.
     */
    private View view;
    /**
     * Shared by every navigation branch and by logOut, so it only ever holds the most recently
     * built intent.
     */
    private Intent intent;
    /**
     * Snapshot of the singleton taken in initView. getStoreFinance returns early while it is still
     * null.
     */
    private StoreInfoModel storeInfoModel;

    private BottomCustomerDialog customerDialog;

    private LanguageDialog chooseDialog;

    /**
     * Loading dialog for the external printer connection. ConnCallBack.before creates it and after
     * closes it.
     */
    private Dialog dialog;
    /**
     * Kept as a field so onDestroy can drop the fragment's reference to the connection callback.
     */
    private ConnUtil.ConnCallBack connCallBack;

    private MyBusinessConsultantDialog businessConsultantDialog;

    /**
     * Loading dialog shared by logOut and unBindStoreTg. Each call overwrites it, and every result
     * handler dismisses it when it is not null.
     */
    private Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_me, container, false);
            ButterKnife.bind(this, view);
        }
        // The guard is needed because onCreateView can run again for the same fragment instance,
        // and EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initView stores storeInfoModel, and getStoreFinance needs that field
        // to be non-null before it sends its requests.
        initView();
        getStoreFinance();
    }

    private void initView() {
        storeInfoModel = StoreInfoModel.getmInstance();
        // If there is no store name yet, initView stops here and leaves version, finance
        // visibility, printer state and the tg tag unset. A null tag makes onClick ignore taps on
        // rl_tg_status.
        if (storeInfoModel.getStoreName() == null) {
            return;
        }

        tvStoreName.setText(storeInfoModel.getStoreName().getLocaleName());

        try {
            // Flag 0 asks for no extra package details. If this fails, the error is only logged
            // and the version text keeps its layout value.
            PackageInfo pm = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String versionName = pm.versionName;
            // 版本名
            versionText.setText(versionName);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        //是否显示财务栏 采购商控制
        if (storeInfoModel.isPurchaseStore()) {
            clStoreFinance.setVisibility(View.GONE);//为true则隐藏
        } else {
            clStoreFinance.setVisibility(View.VISIBLE);//为false则显示
        }

        if (storeInfoModel.isBindTg()) {
            tvTgBindStatus.setText(getString(R.string.unbind));
        } else {
            tvTgBindStatus.setText(getString(R.string.bind));
        }
        // The tag is a Boolean that onClick casts back to decide whether a tap binds or unbinds.
        tvTgBindStatus.setTag(storeInfoModel.isBindTg());

        // An embedded printer counts as connected at once, and the print row is disabled so it
        // dispatches no click to the printer settings screen.
        if (PrinterManager.isEmbeddedPrinterEnable) {
            showPrinterConnected();
            llPrint.setEnabled(false);
        } else {
            //外接打印机连接

            if (TextUtils.isEmpty(PrintUtil.getDeviceMacAddress())) {
                showPrinterNotConnected();
            } else {
                // before() shows a loading dialog and after() closes it, then sets the printer
                // icon from the connection result.
                connCallBack = new ConnUtil.ConnCallBack() {
                    @Override
                    public void before() {
                        dialog = DialogUtil.createLoadingDialog(getContext());
                    }

                    @Override
                    public void after(boolean isConn) {
                        DialogUtil.closeDialog(dialog);
                        if (isConn) {
                            showPrinterConnected();
                        } else {
                            showPrinterNotConnected();
                        }
                    }

                    @Override
                    public void doConnBackground() {
                    }
                };

                try {
                    ConnUtil.doConn(getContext(), PrintUtil.getDeviceMacAddress(), connCallBack);
                } catch (Exception | Error e) {
                    showPrinterNotConnected();
                    e.printStackTrace();
                }
            }
        }
    }

    private void showPrinterConnected() {
        // Connection callbacks and EventBus posts can arrive after the fragment detaches, so
        // without a context the view is not updated. Only this method sets the shared PrintUtil
        // flag.
        if (getContext() != null) {
            PrintUtil.isPrinterConnected = true;
            ivPrinter.setImageResource(R.drawable.ic_me_printer_connected);
            tvPrinterStatus.setVisibility(View.GONE);
        }
    }

    private void showPrinterNotConnected() {
        if (getContext() != null) {
            ivPrinter.setImageResource(R.drawable.ic_me_printer_disconnect);
            tvPrinterStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onResume, so a change made in the system notification settings shows up when the
     * user comes back.
     */
    private void refreshAuthorizationRedDot() {
        if (!SystemUtil.isNotificationEnable(getActivity())) {
            ivNotification.setImageResource(R.drawable.ic_me_notification_close);
            tvNotificationStatus.setVisibility(View.VISIBLE);
        } else {
            ivNotification.setImageResource(R.drawable.ic_me_notification_open);
            tvNotificationStatus.setVisibility(View.GONE);
        }
    }

    private void getStoreFinance() {
        if (storeInfoModel == null) return;

        long currentTimestamp = System.currentTimeMillis();
        // The same currentTimestamp feeds both bounds, so start and end always belong to one
        // calendar day. For a day D, the strings become "D 00:00:00" and "D 23:59:59" in
        // dd/MM/yyyy HH:mm:ss form.
        String startTimeStr = DateUtils.timeStamp2Date(currentTimestamp, "dd/MM/yyyy") + " 00:00:00";
        String endTimeStr = DateUtils.timeStamp2Date(currentTimestamp, "dd/MM/yyyy") + " 23:59:59";
        // The day bounds are turned back into timestamp strings, and the statistics request takes
        // them as its range.
        String startTimestamp = DateUtils.date2TimeStamp(startTimeStr, "dd/MM/yyyy HH:mm:ss");
        String endTimestamp = DateUtils.date2TimeStamp(endTimeStr, "dd/MM/yyyy HH:mm:ss");

        DataLoader.getInstance().statistics(storeInfoModel.getStoreNo(), startTimestamp, endTimestamp)
                .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<BusinessStaticModel>() {
                    @Override
                    public void onSuccess(BaseResponse<BusinessStaticModel> t) {
                        // Any response code other than "00000" leaves the previous income text as
                        // it was.
                        if (!t.getRspCd().equals("00000")) {
                            return;
                        }
                        String amountFormat = t.getData().getTurnOver().getAmountFormat();
                        tvTodayIncome.setText(StringUtil.convertAmountToHump(amountFormat, 14));
                    }
                }));

        // When the model already holds a CoolCash account and balance, they are shown straight
        // from the cache with the CoolCash title, and no balance request is sent.
        if (!TextUtils.isEmpty(StoreInfoModel.getmInstance().getCoolCashAccount()) &&
                StoreInfoModel.getmInstance().getCoolCashAccountBalance() != null) {
            tvBalanceMoneyTitle.setText(getString(R.string.coolcash_balance));
            tvBalanceMoney.setText(StringUtil.convertAmountToHump(StoreInfoModel.getmInstance().getCoolCashAccountBalance().getAmount(), 14));
        } else {
            // Otherwise the balance is fetched, and the title switches to the general balance
            // label only when a balance comes back.
            DataLoader.getInstance().balanceDetail(StoreInfoModel.getmInstance().getStoreNo())
                    .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<BalanceBean>() {
                        @Override
                        public void onSuccess(BaseResponse<BalanceBean> t) {
                            if (!t.getRspCd().equals("00000")) {
                                return;
                            }
                            // A missing data or balance object leaves both the title and the
                            // amount unchanged.
                            if (t.getData() != null && t.getData().getBalance() != null) {
                                String amountFormat = t.getData().getBalance().getAmountFormat();
                                tvBalanceMoneyTitle.setText(getString(R.string.balance_money));
                                tvBalanceMoney.setText(StringUtil.convertAmountToHump(amountFormat, 14));
                            }
                        }

                    }));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismissing these dialogs on resume means a dialog opened before leaving for another
        // screen is gone when the user returns.
        if (customerDialog != null) {
            customerDialog.dismiss();
        }

        if (businessConsultantDialog != null) {
            businessConsultantDialog.dismiss();
        }

        if (null != chooseDialog) {
            chooseDialog.dismiss();
        }
        // Runs on every resume, so notification state and finance figures refresh each time the
        // tab comes back to the foreground.
        refreshAuthorizationRedDot();
        getStoreFinance();
    }

    /**
     * MAIN thread mode delivers these posts on the UI thread, so the view updates below need no
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("UpdateStoreInfo")) {
            // "UpdateStoreInfo" re-reads the singleton, which for an external printer also starts
            // a new connection attempt before the finance figures are fetched again.
            initView();
            getStoreFinance();
        } else if (Objects.equals(msg, "PRINTER_CONNECTED")) {
            //打印机已连接
            showPrinterConnected();
        } else if (Objects.equals(msg, "PRINTER_NOT_CONNECTED")) {
            //打印机连接失败
            showPrinterNotConnected();
        }
    }

    /**
     * As a sticky subscriber, this gets the last posted MessageEvent as soon as it registers, so
     * the unread badge is right even if the count was posted before this fragment existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("station_letter_count".equals(messageEvent.getEventName())) {
            int unreadCount = (int) messageEvent.getParams();
            // A count of 0 hides the badge, 1 to 99 shows the number, and anything above 99 shows
            // "99+". For example, 5 gives "5" and 120 gives "99+".
            if (unreadCount != 0) {
                tvUnreadMsg.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    tvUnreadMsg.setText("99+");
                } else {
                    tvUnreadMsg.setText(unreadCount + "");
                }
            } else {
                tvUnreadMsg.setVisibility(View.GONE);
            }
        } else if ("REFRESH_ME_PAGE_TG_BIND_STATUS".equals(messageEvent.getEventName())) {
            tvTgBindStatus.setText(getString(R.string.unbind));
            tvTgBindStatus.setTag(true);
        }
    }

    @OnClick({R.id.ll_store, R.id.tv_sign_out, R.id.iv_message, R.id.ll_account, R.id.ll_print, R.id.rl_tg_status, R.id.ll_notification,
            R.id.rl_customer_service,R.id.rl_my_business_consultant, R.id.rl_choose_language, R.id.rl_opinion_feedback, R.id.rl_service_agrement, R.id.tv_unread_msg, R.id.cl_store_finance})
    public void onClick(View v) {
        // Ids are compared against R.id at runtime.
        if (v.getId() == R.id.ll_account) {
            intent = new Intent(getContext(), MineBaseInfoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_tg_status) {
            // The tag is null when initView returned before setting it, and in that case the tap
            // does nothing.
            if (tvTgBindStatus.getTag() == null) {
                return;
            }
            // Reads the Boolean tag that initView, onMessageEvent and unBindStoreTg keep up to
            // date.
            boolean isBound = (boolean) tvTgBindStatus.getTag();
            if (isBound) {
                unbindTg();
            } else {
                bindTg();
            }
        } else if (v.getId() == R.id.ll_print) {
            intent = new Intent(getContext(), PrinterSettingActivity.class);
            startActivity(intent);
        }  else if (v.getId() == R.id.ll_notification) {
            AuthorizationSettingActivity.startActivity(getActivity());
        } else if (v.getId() == R.id.rl_customer_service) {
            // Picking an option in the first dialog (tag "channel") opens a second dialog (tag
            // "customer") and replaces the field. From then on, onResume and onDestroy dismiss
            // only the second dialog.
            customerDialog = new BottomCustomerDialog();
            customerDialog.show(getChildFragmentManager(), "channel");
            customerDialog.setChooseDialogListener(new ChooseListener() {
                @Override
                public void Choose(String str) {
                    customerDialog = new BottomCustomerDialog();
                    customerDialog.show(getChildFragmentManager(), "customer");
                }
            });
        } else if (v.getId() == R.id.rl_my_business_consultant) {
            fetchBDInfo();
        } else if (v.getId() == R.id.rl_choose_language) {
            chooseDialog = new LanguageDialog();
            chooseDialog.show(getChildFragmentManager(), "LanguageDialog");
            // After a language is chosen, MainActivity is started without an animation and the
            // current activity is finished, so the screens are rebuilt from scratch.
            chooseDialog.setChooseDialogListener(new ChooseListener() {
                @Override
                public void Choose(String str) {
                    if (getActivity() == null) return;
                    intent = new Intent(getContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    getActivity().startActivityForResult(intent, 9999);
                    getActivity().finish();
                }
            });
        } else if (v.getId() == R.id.rl_opinion_feedback) {
            intent = new Intent(getContext(), FeedBackActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_service_agrement) {
            intent = new Intent(getContext(), MienAgreementActivity.class);
            // The agreement screen gets its title and the policy page address as intent extras.
            intent.putExtra("title", getString(R.string.agreement));
            intent.putExtra("url", "https://h5.merchant-portal.example/mobile-h5/super/app/merchant/v1/legal-policies");
            startActivity(intent);
            } else if (v.getId() == R.id.ll_store) {
                // The whole store model is serialised with GsonUtil and passed to the information
                // screen as a string.
                InfomationActivity.startActivity(getContext(), (GsonUtil.GsonString(StoreInfoModel.getmInstance())));
                } else if (v.getId() == R.id.cl_store_finance) {
                    intent = new Intent(getContext(), StoreFinanceActivity.class);
                    startActivity(intent);
            } else if (v.getId() == R.id.iv_message || v.getId() == R.id.tv_unread_msg) {
                intent = new Intent(getContext(), MineMessageActivity.class);
                startActivity(intent);
                } else if (v.getId() == R.id.tv_sign_out) {
                    // The double-tap guard stops a second logout request from being sent while the
                    // first is still pending.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    logOut();
        }
    }

    /**
     * No request is made here. The consultant's name and contact are copied into
     * SharedPreferences, with "-" written for empty values, before the dialog opens. logOut resets
     * both keys.
     */
    private void fetchBDInfo() {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        if (storeInfoModel == null) return;
        SharedPreferencesUtil.putData("BDName", TextUtils.isEmpty(storeInfoModel.getBdname()) ? "-" : storeInfoModel.getBdname());
        SharedPreferencesUtil.putData("BDPhoneNumber", !TextUtils.isEmpty(storeInfoModel.getBdcontact()) ? storeInfoModel.getBdcontact() : "-");
        showBusinessConsultant();
    }

    private void showBusinessConsultant() {
        // If the fragment is not attached to an activity, no dialog is shown.
        if (getActivity() == null) {
            return;
        }
        businessConsultantDialog = new MyBusinessConsultantDialog();
        businessConsultantDialog.show(getChildFragmentManager(), "MyBusinessConsultantDialog");
    }

    private void logOut() {
        // requireContext throws when the fragment is detached, unlike the getContext calls used
        // elsewhere.
        loadingDialog = DialogUtil.createLoadingDialog(requireContext());

        // The push logout is sent only when the remote switch is on. Nothing observes its result,
        // and the account logout below does not wait for it.
        if (moreDtUpdateSwitch()) {
            DataLoader.getInstance().logoutPush().subscribe();
        }

        LoginLoader.Companion.getInstance().loginOut().subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // On success, the session is torn down in order: the client is signed out when its
                // switch is on, then the login flag, the store model, push ids and consultant keys
                // are cleared, and only then are all activities finished and the login screen
                // opened.
                if ("00000".equals(t.getRspCd())) {

                    if (MyApplication.helloSwitch()) {
                        WNHelloClient.signOut(0L);
                    }

                    SharedPreferencesUtil.putData("isLogin", false);
                    StoreInfoModel.clear();
                    SharedPreferencesUtil.putData("firebaseId", "");
                    SharedPreferencesUtil.putData("jPushId", "");
                    SharedPreferencesUtil.putData("BDName", "");
                    SharedPreferencesUtil.putData("BDPhoneNumber", "");
                    AppManager.getInstance().finishAllActivity();
                    intent = new Intent(MyApplication.getContext(), LoginAndRegisterActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showCenterToast(getContext(), t.getRspInf());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showCenterToast(getContext(), msg);
            }
        }));
    }


    /**
     * Static, so it can be called without a fragment instance. It returns true only when the
     * remote config value is exactly "on". Any other value gives false.
     */
    public static boolean moreDtUpdateSwitch() {
        return FirebaseHelper.getInstance().getValue("android_push_v2_switch").asString().equals("on");
    }


    /**
     * Binding happens outside the app through the stored link. This method never changes the tag,
     * and the bound state comes back later through the REFRESH_ME_PAGE_TG_BIND_STATUS event.
     */
    private void bindTg() {
        String tgLinkUrl = (String) SharedPreferencesUtil.getData("store_tg_url", "");
        if (TextUtils.isEmpty(tgLinkUrl)) {
            ToastUtils.showCenterToast(getString(R.string.data_empty));
            return;
        }
        PhoneUtil.startTelegram(getActivity(), tgLinkUrl);
    }

    /**
     * Only onRight is overridden, so the unbind request runs only after the confirm button is
     * pressed.
     */
    private void unbindTg() {
        DialogUtil.showDialog(getContext(), getString(R.string.hint), getString(R.string.unbind_tg_msg), getString(R.string.dialog_cancel),
                getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        unBindStoreTg();
                    }
                });
    }

    private void unBindStoreTg() {
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
        DataLoader.getInstance().unBindStoreTg(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber<>(mDisposable, new CustomSubscriber.Listener<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> t) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        tvTgBindStatus.setText(getString(R.string.bind));
                        tvTgBindStatus.setTag(false);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showCenterToast(msg);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Every dialog field is dismissed and set to null here, so nothing still points at a
        // dialog once the fragment is gone.
        super.onDestroy();
        if (customerDialog != null) {
            customerDialog.dismiss();
            customerDialog = null;
        }

        if (businessConsultantDialog != null) {
            businessConsultantDialog.dismiss();
            businessConsultantDialog = null;
        }

        if (chooseDialog != null) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (connCallBack != null){
            connCallBack = null;
        }
        // This matches the registration in onCreateView. Because the view is cached, the fragment
        // stays subscribed across view recreations until it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
