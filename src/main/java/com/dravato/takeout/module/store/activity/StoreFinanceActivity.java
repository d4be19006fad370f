/*
 * Shows a store's finance screen: today's order count and turnover, a balance, and a paged,
 * filterable list of daily bills. Opening the screen or pulling to refresh reloads the daily
 * figures through loadData and requests page 1 of the bills through fetchBillInfo. The bill
 * request takes its date range from the text in static_time and its status from mStatus, so the
 * date picker result and the status dialog both edit that shared state before calling autoRefresh.
 * When a Coolcash account is linked, the withdraw buttons open a countdown dialog that jumps to
 * the wallet instead of the in-app withdrawal screens.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.AppUtil;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.customview.droppopmenu.DropPopMenu;
import com.dravato.takeout.customview.droppopmenu.MenuItem;
import com.dravato.takeout.module.store.adapter.BillAdapter;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.BillBean;
import com.dravato.takeout.module.store.bean.BusinessStaticModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.BillStautsDialog;
import com.dravato.takeout.module.store.view.OpenCoolcashWalletTipDialog;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * The screen registers with EventBus in onCreate and unregisters in onDestroy. It also owns the
 * bill list that its adapter displays.
 */
public class StoreFinanceActivity extends BaseActivity {

    @BindView(R.id.cy_list)
    RecyclerView cy_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_all)
    TextView txt_all;
    @BindView(R.id.static_time)
    TextView static_time;
    @BindView(R.id.btn_statis_image)
    ImageView btn_statis_image;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;

    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;

    @BindView(R.id.txt_income)
    TextView txt_income;
    @BindView(R.id.txt_order_today)
    TextView txt_order_today;

    @BindView(R.id.txt_balance_title)
    TextView txt_balance_title;
    @BindView(R.id.txt_balance_money)
    TextView txt_balance_money;

    @BindView(R.id.txt_est_revenue_today)
    TextView txt_est_revenue_today;

    /**
     * Any component can post this exact string on the default EventBus to make the screen reload
     * from page 1.
     */
    public static final String EVENTBUS_FINANCE_REFRESH = "EVENTBUS_FINANCE_REFRESH";
    /**
     * The adapter shares this list, so each change to it must be followed by notifyDataSetChanged.
     * Item clicks also read it by position.
     */
    private final List<BillBean> mData = new ArrayList<>();
    private BillAdapter mBillAdapter;

    /**
     * Holds the raw filter key ("All", "Settled", "Not Settled" or "Partly Settled") that the
     * switch statements below match. It does not hold a display text.
     */
    private String mStatus = "All";

    private static final String DATETIME_FORMAT = "dd/MM/yyyy HH:mm:ss";
    private static final String DATE_FORMAT = "dd/MM/yyyy";

    /**
     * Page numbers start at 1. Load-more raises the page before each request, and the page is
     * lowered again when that request fails, so the next attempt asks for the same page.
     */
    private int currentPage;
    private boolean hasNextPage;

    /**
     * Set from whether the store has a non-empty Coolcash account. It decides where the withdraw
     * buttons lead and whether loadData fetches the in-app balance.
     */
    private boolean isOpenCoolcashWallet;

    public static final String CoolcashWalletRoute = "SuperApp://PayNow/wallet?routPath=SuperApp://PayNow/merchantServicesHome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_finance_activity);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        currentPage = 1;
        hasNextPage = false;
        initView();
        initData();
        // loadData branches on this flag, so it has to be set by the time the refresh started in
        // initData reaches its listener.
        isOpenCoolcashWallet = !TextUtils.isEmpty(StoreInfoModel.getmInstance().getCoolCashAccount());
        initCoolcashWallet();
    }

    private void initView() {
        navigation_tv_title.setText(getString(R.string.finance));

        navigation_right_txt.setText(getString(R.string.balance_money_title_account_bank));

        txt_all.setText(getString(R.string.all));
        // Fills static_time with a range that runs from a fixed start date to today.
        // getStartEndTime later parses this range for the first bill request.
        initAllTime();
        cy_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        cy_list.setHasFixedSize(true);
        mBillAdapter = new BillAdapter(mData);
        cy_list.setAdapter(mBillAdapter);
        // Opens the details screen for the bill at the tapped position, using its daily bill
        // number.
        mBillAdapter.setOnItemClickListener((adapter, view, position) -> BillDetailsActivity.startActivity(StoreFinanceActivity.this, mData.get(position).getDailyBillNo()));
        // Load-more stays off until a successful bill response reports a next page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Asks the header to finish after 1.5 s. fetchBillInfo also finishes it when its
            // response arrives.
            refreshLayout.finishRefresh(1500);
            loadData();
            // A refresh always restarts paging, so the page-1 branch in fetchBillInfo replaces the
            // old list instead of appending to it.
            currentPage = 1;
            hasNextPage = false;
            fetchBillInfo();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
        {
            //上拉加载
            if (hasNextPage) {
                currentPage++;
                fetchBillInfo();
            } else refreshLayout.finishLoadMore();
        });
        // The empty view shown when the list has no bills gets a white background.
        setListEmptyViewBg(mBillAdapter, R.color.white);
    }

    /**
     * When the account is linked and a balance is cached, the balance row shows the wallet amount.
     * Otherwise the open-wallet tip is shown, unless the "NotTipOpenCoolcashWallet" preference is
     * true. The tip also appears when an account exists but its balance is null.
     */
    private void initCoolcashWallet() {
        if (isOpenCoolcashWallet && StoreInfoModel.getmInstance().getCoolCashAccountBalance() != null) {
            txt_balance_title.setText(String.format("%s:", getString(R.string.coolcash_balance)));
            txt_balance_money.setText(StoreInfoModel.getmInstance().getCoolCashAccountBalance().getAmount());
        } else {
            if (!(boolean) SharedPreferencesUtil.getData("NotTipOpenCoolcashWallet", false)) {
                OpenCoolcashWalletTipDialog openCoolcashWalletTipDialog = new OpenCoolcashWalletTipDialog();
                openCoolcashWalletTipDialog.show(getSupportFragmentManager(), "OpenCoolcashWalletTipDialog");
            }
        }
    }

    /**
     * Only one timer is kept, for the redirect dialog that is currently shown. onDestroy cancels
     * it so it cannot navigate after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Shows a dialog that counts down and then opens the wallet route. Tapping go now opens the
     * route at once. Cancel, the right button or a back-press cancels the timer first, so the
     * wallet is not opened a second time.
     */
    private void goToCoolcashWallet() {
        Dialog tipDialog = DialogUtil.showDialog(mContext,
                getString(R.string.hint),
                String.format(getString(R.string.will_direct_to_coolcash_wallet), 5)
                , getString(R.string.dialog_cancel),
                getString(R.string.go_now), new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        if (countDownTimer != null) countDownTimer.cancel();
                        AppUtil.toWownowApp(mContext, CoolcashWalletRoute);
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                        if (countDownTimer != null) countDownTimer.cancel();
                    }
                });
        // A dialog dismissed by back or by touching outside does not pass through onLeft, so the
        // timer is also cancelled here.
        tipDialog.setOnCancelListener(dialog -> {
            if (countDownTimer != null) countDownTimer.cancel();
        });
        tipDialog.show();
        // Read after show, so the dialog's content view exists and the countdown can rewrite its
        // second message line.
        TextView message2View = tipDialog.findViewById(R.id.message_2_tv);
        // Six seconds with 1 s ticks. Integer division makes a first tick of about 5999 ms show 5,
        // which matches the 5 placed in the initial text.
        countDownTimer = new CountDownTimer(6 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                message2View.setText(String.format(getString(R.string.will_direct_to_coolcash_wallet), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tipDialog.dismiss();
                // This only cancels the timer. tipDialog.dismiss() does not run the cancel
                // listener.
                countDownTimer.cancel();
                AppUtil.toWownowApp(mContext, CoolcashWalletRoute);
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_txt, R.id.txt_all, R.id.withdrawRecord, R.id.withdrawalApplication, R.id.navigation_right_btn,
            R.id.ll_static_time, R.id.balance_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.navigation_right_btn:
                StoreListActivity.showStoreListDialog(this, StoreInfoModel.getmInstance().getMerchantNo());
                break;
            case R.id.navigation_right_txt:
                openMenu(navigation_right_txt);
                break;
            case R.id.withdrawalApplication:
                // With a linked wallet, both withdrawal buttons go through the redirect dialog.
                // Without one, they open the in-app screens.
                if (isOpenCoolcashWallet) goToCoolcashWallet();
                else startActivity(new Intent(this, BalancePostActivity.class));
                break;
            case R.id.withdrawRecord:
                if (isOpenCoolcashWallet) goToCoolcashWallet();
                else startActivity(new Intent(this, WithdrawListActivity.class));
                break;
            case R.id.txt_all:
                BillStautsDialog billStautsDialog = new BillStautsDialog();
                // The dialog is given the current key so it can mark the active choice.
                billStautsDialog.setState(mStatus);
                billStautsDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String result) {
                        // The dialog result is stored as the raw filter key and shown through
                        // getSettleStatusLabel. autoRefresh then reloads from page 1.
                        mStatus = result;
                        txt_all.setText(getSettleStatusLabel());
                        refreshLayout.autoRefresh();
                    }
                });
                billStautsDialog.show(getSupportFragmentManager(), "BillStautsDialog");
                break;
            case R.id.ll_static_time:
                Intent intent = new Intent(StoreFinanceActivity.this, BusicessTimeActivity.class);
                // Request code 1000 is matched in onActivityResult together with result code 1001.
                startActivityForResult(intent, 1000);
                break;
            case R.id.balance_detail:
                startActivity(new Intent(this, BalanceJournalActivity.class));
                break;
        }
    }

    /**
     * Shows a popup of two account types under the given view. The first row opens
     * BankInfoActivity with 1 and the other row with 0. The ids 1 and 2 given to the menu items
     * are not read by the click listener.
     */
    private void openMenu(View inView) {
        DropPopMenu dropPopMenu = new DropPopMenu(this);
        dropPopMenu.setTriangleIndicatorViewColor(getResources().getColor(R.color.white));
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.setItemTextColor(getResources().getColor(R.color.color_333333));
        dropPopMenu.setIsShowIcon(true);
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item) {
                if (position == 0) {
                    BankInfoActivity.startActivity(StoreFinanceActivity.this, 1);
                }
                else {
                    BankInfoActivity.startActivity(StoreFinanceActivity.this, 0);
                }
            }
        });
        List<MenuItem> accountPopMenuItemList = new ArrayList<>();

        accountPopMenuItemList.add(new MenuItem(R.mipmap.ic_finance_pop_menu_scan_qrcode_order_food, 1, getString(R.string.finance_account_type_menu_optional_scan_to_order)));
        accountPopMenuItemList.add(new MenuItem(R.mipmap.ic_finance_pop_menu_take_out_food, 2, getString(R.string.finance_account_type_menu_optional_food_delivery_order)));

        dropPopMenu.setMenuList(accountPopMenuItemList);
        dropPopMenu.show(inView);
    }

    private void initTime() {
        long currentTime = System.currentTimeMillis();
        static_time.setText(DateUtils.getOldDateByDay(new Date(currentTime), -7, DATE_FORMAT) + " - " + DateUtils.timeStamp2Date(currentTime, DATE_FORMAT));
    }

    private void initAllTime() {
        long currentTime = System.currentTimeMillis();
        String startTime = new DateTime("2020-01-01").toString(DATE_FORMAT);
        static_time.setText(String.format("%s - %s", startTime, DateUtils.timeStamp2Date(currentTime, DATE_FORMAT)));
    }

    /**
     * 返回开始和结束时间.
     */
    private List<String> getStartEndTime() {
        // An empty text gives an empty list. fetchBillInfo reads index 0 without checking for this
        // case.
        List<String> time = new ArrayList<>();
        if (static_time.getText().length() == 0) {
            return time;
        }
        String showTime = static_time.getText().toString();
        // Only the date-picker paths write static_time. A "dd/MM/yyyy - dd/MM/yyyy" text becomes
        // the first date at 00:00:00 and the second date at 23:59:59. A single "dd/MM/yyyy"
        // contains no "-", so the else branch uses that one day as both start and end.
        if (showTime.contains("-")) {
            String startTime = showTime.split(" - ")[0] + " 00:00:00";
            String endTime = showTime.split(" - ")[1] + " 23:59:59";
            String startStamp = DateUtils.date2TimeStamp(startTime, DATETIME_FORMAT);
            String endStamp = DateUtils.date2TimeStamp(endTime, DATETIME_FORMAT);
            time.add(startStamp);
            time.add(endStamp);
        } else {
            String startTimeStr = showTime.split(" - ")[0] + " 00:00:00";
            String endTimeStr = showTime.split(" - ")[0] + " 23:59:59";
            String startTimeStamp = DateUtils.date2TimeStamp(startTimeStr, DATETIME_FORMAT);
            String endTimeStamp = DateUtils.date2TimeStamp(endTimeStr, DATETIME_FORMAT);
            time.add(startTimeStamp);
            time.add(endTimeStamp);
        }
        return time;
    }


    //处理时间数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the date picker's success result is handled. Any other result leaves the range
        // unchanged and does not reload.
        if (1001 == resultCode && requestCode == 1000) {
            String starttime = data.getStringExtra("startTime");
            String endtime = data.getStringExtra("endTime");
            // No start time means no date limit, so the label reads "all". getStartEndTime then
            // parses that label on the next request.
            if (TextUtils.isEmpty(starttime)) {
                static_time.setText(getString(R.string.all));
            } else {
                // Equal start and end are shown as one date without " - ", which getStartEndTime
                // reads as a single-day range.
                if (Objects.equals(starttime, endtime)) {
                    static_time.setText(new DateTime(starttime).toString(DATE_FORMAT));
                } else {
                    String startTime = new DateTime(starttime).toString(DATE_FORMAT);
                    String endTime = new DateTime(endtime).toString(DATE_FORMAT);
                    static_time.setText(String.format("%s - %s", startTime, endTime));
                }
            }
            // Reloads both the figures and page 1 of the bills with the new range.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 结算状态
     * All,Settled,Not Settled,Partly Settled
     * 对应结算状态码 16:成功 ; 13:未结算; 15:部分结算;
     */
    private String changeApiSettleStatus() {
        // Maps the filter key to the status code sent to the server. "All", and any key that is
        // not listed, gives null.
        String status = null;
        switch (mStatus) {
            case "Settled":
                status = BillBean.SETTLESTATUS_SETTLED;
                break;
            case "Not Settled":
                status = BillBean.SETTLESTATUS_NO_SETTLED;
                break;
            case "Partly Settled":
                status = BillBean.SETTLESTATUS_PARTLY_SETTLED;
                break;
            case "All":
                break;
        }
        return status;
    }

    /**
     * 结算状态的显示文字
     * All,Settled,Not Settled,Partly Settled
     */
    private String getSettleStatusLabel() {
        // Maps the same keys to localized labels for txt_all. An unknown key gives null.
        String status = null;
        switch (mStatus) {
            case "All":
                status = getString(R.string.all);
                break;
            case "Settled":
                status = getString(R.string.finance_bill_type_settled);
                break;
            case "Not Settled":
                status = getString(R.string.finance_bill_type_not_settled);
                break;
            case "Partly Settled":
                status = getString(R.string.finance_bill_type_partial_settled);
                break;
        }
        return status;
    }

    /**
     * Every full reload goes through the refresh listener, so the page reset and both loads always
     * happen together.
     */
    private void initData() {
        refreshLayout.autoRefresh();
    }

    /**
     * Requests statistics for today only: today's date is taken in dd/MM/yyyy and converted to
     * timestamps for 00:00:00 and 23:59:59.
     */
    private void loadData() {
        long currentTime = System.currentTimeMillis();
        String today = DateUtils.timeStamp2Date(currentTime, DATE_FORMAT);

        String beginDate = today + " 00:00:00";
        String endDate = today + " 23:59:59";

        //转换之后的时间
        String startTime = DateUtils.date2TimeStamp(beginDate, DATETIME_FORMAT);
        String endTime = DateUtils.date2TimeStamp(endDate, DATETIME_FORMAT);

        DataLoader.getInstance().statistics(StoreInfoModel.getmInstance().getStoreNo(), startTime, endTime)
                .subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<BusinessStaticModel>() {
                    @Override
                    public void onSuccess(BaseResponse<BusinessStaticModel> response) {
                        // A response code other than "00000" leaves the previous figures on
                        // screen.
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }
                        txt_order_today.setText(response.getData().getOrderCount());
                        txt_income.setText(String.format("%s", response.getData().getTurnOver().getAmountFormat()));
                    }
                }));
        // With a linked wallet, the balance row already shows the wallet amount set in
        // initCoolcashWallet, so the in-app balance is only fetched when there is no wallet.
        if (!isOpenCoolcashWallet)
            DataLoader.getInstance().balanceDetail(StoreInfoModel.getmInstance().getStoreNo())
                    .subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<BalanceBean>() {
                        @Override
                        public void onSuccess(BaseResponse<BalanceBean> response) {
                            if (!response.getRspCd().equals("00000")) {
                                return;
                            }
                            // The balance row is only overwritten when the response actually
                            // contains a balance.
                            if (response.getData() != null && response.getData().getBalance() != null) {
                                txt_balance_title.setText(String.format("%s:", getString(R.string.balance_money)));
                                txt_balance_money.setText(response.getData().getBalance().getAmountFormat());
                            }
                        }
                    }));
    }

    /**
     * 账单
     *
     */
    public void fetchBillInfo() {
        // A single-entry list uses its one timestamp for both ends of the range. The date parsing
        // always adds two entries, though.
        List<String> item = getStartEndTime();
        String time = item.get(0);
        String startTime = item.get(0);
        String endTime = time;
        if (item.size() == 2) endTime = item.get(1);
        // Load-more is turned off while a request is running, so a second page request cannot
        // start before this one is handled. Every response path turns it back on according to
        // hasNextPage.
        refreshLayout.setEnableLoadMore(false);
        // Requests a page of 20 bills for the merchant and store, with the status code (null for
        // all) and the timestamp range.
        DataLoader.getInstance().financeList(StoreInfoModel.getmInstance().getMerchantNo()
                , StoreInfoModel.getmInstance().getStoreNo(), changeApiSettleStatus(), startTime, endTime, currentPage + "", "20")
                .subscribe(new CustomSubscriber<>(mDisposables, new CustomSubscriber.Listener<BaseListData<BillBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<BillBean>> response) {
                        if (!response.getRspCd().equals("00000")) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // A failed load-more undoes the page increment, so the next pull asks
                            // for the same page again. A failed page 1 keeps both the page and the
                            // old list.
                            if (currentPage > 1) currentPage--;
                            refreshLayout.setEnableLoadMore(hasNextPage);
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        hasNextPage = response.getData().getHasNextPage();
                        refreshLayout.setEnableLoadMore(hasNextPage);
                        // Page 1 replaces the list. Later pages are appended. An empty page 1
                        // clears the list so the empty view appears.
                        if (currentPage == 1) {
                            if (response.getData().getList().size() == 0) {
                                mData.clear();
                                mBillAdapter.notifyDataSetChanged();
                                return;
                            } else {
                                mData.clear();
                            }
                        }
                        mData.addAll(response.getData().getList());
                        mBillAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Network errors roll back paging the same way as a non-success code.
                        if (currentPage > 1) currentPage--;
                        refreshLayout.setEnableLoadMore(hasNextPage);
                    }
                }));
    }


    @Subscribe
    public void onEvent(String eventBusId) {
        // Other strings posted on the bus are ignored.
        if (EVENTBUS_FINANCE_REFRESH.equals(eventBusId)) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending countdown so it cannot open the wallet after the screen closes.
        // Unregistering pairs with the register call in onCreate.
        if (countDownTimer != null) countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
