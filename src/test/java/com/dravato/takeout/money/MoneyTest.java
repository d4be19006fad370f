/*
 * Runs the store's money screens in the app and checks them against the balance, withdrawals,
 * stores, SMS codes and tickets held in the backend's store. Most tests reach the finance screen
 * through financeFromStoreTab, which opens the Store tab's finance entry and by default closes the
 * wallet tip. Each later step clicks a view and takes the next screen with open, which asserts the
 * screen's class and lets its data and timed work settle. Several tests first change the store
 * under its lock so the screens load the changed data. For the SMS check, the test builds
 * SmsVerificationActivity from the intent the app asked for and hands its result back to the
 * asking screen with receiveResult.
 */
package com.dravato.takeout.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.store.activity.BalanceJournalActivity;
import com.dravato.takeout.module.store.activity.BalancePostActivity;
import com.dravato.takeout.module.store.activity.BankInfoActivity;
import com.dravato.takeout.module.store.activity.BillDetailsActivity;
import com.dravato.takeout.module.store.activity.OrderBillDetailsActivity;
import com.dravato.takeout.module.store.activity.PurchaseFinanceActivity;
import com.dravato.takeout.module.store.activity.SmsVerificationActivity;
import com.dravato.takeout.module.store.activity.StoreFinanceActivity;
import com.dravato.takeout.module.store.activity.WithdrawDetailActivity;
import com.dravato.takeout.module.store.activity.WithdrawListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The store's money against the backend stand-in: the balance on the finance screen, a
 * withdrawal and the withdrawals list, the journal and the bills with their detail, the bank
 * account changed after the SMS check, the CoolCash wallet and a purchase store's payments.
 */
@RunWith(AppTestRunner.class)
public class MoneyTest {
    /** The store's phone, to which the SMS check sends its code. */
    private static final String STORE_PHONE = "855012345678";

    /**
     * Returns the store held by the backend that Backend.start() gives; tests lock on this object
     * when they change it.
     */
    private static Store store() {
        return Backend.start().store();
    }

    @Before
    public void closeScreens() {
        // screens an earlier test left open would be taken for this test's
        AppManager.getInstance().finishAllActivity();
    }

    // ---- the user's path ----

    @Test
    public void aWithdrawalTakesTheAmountOffTheBalanceAndIsListed() {
        // The finance screen starts from a balance of 350.00 in the store's data.
        Activity finance = financeFromStoreTab(AppHost.loginToMain());
        assertEquals("350.00", text(finance, R.id.txt_balance_money));

        AppHost.click(finance.findViewById(R.id.withdrawalApplication));
        Activity post = open(BalancePostActivity.class);
        // The form shows the payout account's holder, bank and number, and the whole balance.
        assertShows(post, "Lotus Foods Co., Ltd.", "ABA Bank", "000123456789", "$350.00");
        // The amount field can be typed in only after the edit icon is tapped.
        AppHost.click(post.findViewById(R.id.igv_edit));
        type(post, R.id.edit_post, "64.35"); // cents: 6435, not 6434
        type(post, R.id.edit_remark, "June payout");
        AppHost.click(post.findViewById(R.id.post_btn));
        // The test checks the store once the success dialog shows, before confirming the dialog.
        Dialog done = dialogSaying(post.getString(R.string.balance_money_post_succ));

        // 350.00 − 64.35 = 285.65, the amount taken exactly as typed.
        assertEquals("285.65", balance());
        JsonObject w = lastWithdrawal();
        assertEquals("64.35", w.get("amount").getAsString());
        // A new withdrawal is stored with status "10", which the list and detail show as "In
        // review".
        assertEquals("10", w.get("withdrawStatus").getAsString());
        assertEquals("000123456789", w.get("bankNum").getAsString());
        assertEquals("June payout", w.get("remarks").getAsString());

        AppHost.click(done.findViewById(R.id.right_btn));
        // Confirming the dialog closes the form, and the finance screen then refreshes to the new
        // balance.
        assertTrue(post.isFinishing());
        AppHost.waitUntil(() -> "285.65".equals(text(finance, R.id.txt_balance_money)));

        AppHost.click(finance.findViewById(R.id.withdrawRecord));
        Activity list = open(WithdrawListActivity.class);
        assertEquals("$214.35", text(list, R.id.txt_total));
        String withdrawNo = w.get("withdrawNo").getAsString();
        // The withdrawal number comes from the store, so the list row is matched by it.
        assertShows(list, withdrawNo, "+$64.35", "In review");

        AppHost.click(row(list, R.id.his_recycler, withdrawNo));
        Activity detail = open(WithdrawDetailActivity.class);
        assertShows(detail, withdrawNo, "$64.35", "In review",
                "Lotus Foods Co., Ltd.", "ABA Bank", "000123456789", "June payout");
    }

    @Test
    public void aPaidWithdrawalShowsItsVouchersAndOpensThem() {
        String first;
        String second;
        // Uses two image urls from the store's own record as the voucher list, joined by a comma.
        synchronized (store()) {
            JsonObject s = store().find("stores", "storeNo", "S3001");
            first = s.get("signboardPhoto").getAsString();
            second = s.get("licenseImage").getAsString();
            store().find("withdrawals", "withdrawNo", "W5001").addProperty("voucherUrl", first + "," + second);
        }
        Activity finance = financeFromStoreTab(AppHost.loginToMain());
        AppHost.click(finance.findViewById(R.id.withdrawRecord));
        Activity list = open(WithdrawListActivity.class);
        AppHost.click(row(list, R.id.his_recycler, "W5001"));
        Activity detail = open(WithdrawDetailActivity.class);
        assertShows(detail, "W5001", "Paid", detail.getString(R.string.money_withdraw_vouchers));
        RecyclerView vouchers = detail.findViewById(R.id.recycler);
        // Two children mean the comma-separated value was split into two voucher rows.
        AppHost.waitUntil(() -> vouchers.isShown() && vouchers.getChildCount() == 2);

        AppHost.click(vouchers.getChildAt(1).findViewById(R.id.photo_image));
        Activity viewer = AppHost.next();
        assertEquals(PhotoDetailActivity.class, viewer.getClass());
        // The second voucher opens the photo viewer with that voucher's url under "url".
        assertEquals(second, viewer.getIntent().getStringExtra("url"));
    }

    // ---- the rules it rests on ----

    @Test
    public void theAmountIsKeptToWhatMayBeWithdrawn() {
        Activity finance = financeFromStoreTab(AppHost.loginToMain());
        AppHost.click(finance.findViewById(R.id.withdrawalApplication));
        Activity post = open(BalancePostActivity.class);
        View submit = post.findViewById(R.id.post_btn);
        // Submit is disabled until an amount is entered.
        assertFalse(submit.isEnabled());

        AppHost.click(post.findViewById(R.id.igv_edit));
        assertEquals(View.VISIBLE, post.findViewById(R.id.edit_post).getVisibility());
        type(post, R.id.edit_post, "5");
        // An amount of 5 is below the minimum withdrawal, so submit stays disabled.
        assertFalse("below the minimum withdrawal", submit.isEnabled());
        type(post, R.id.edit_post, "1000");
        // Typing 1000 is cut back in the field to 340.00, the balance of 350.00 less 10.00 to
        // keep.
        assertEquals("balance less the balance to keep", "340.00", text(post, R.id.edit_post));
        assertTrue(submit.isEnabled());
        type(post, R.id.edit_post, "");
        assertFalse("empty amount", submit.isEnabled());
    }

    @Test
    public void aRefusedWithdrawalKeepsTheFormAndOneInReviewLocksIt() {
        Activity finance = financeFromStoreTab(AppHost.loginToMain());
        AppHost.click(finance.findViewById(R.id.withdrawalApplication));
        Activity post = open(BalancePostActivity.class);
        AppHost.click(post.findViewById(R.id.igv_edit));
        // The 300 passes the screen's own check against 350.00; the store's balance is then
        // lowered to 100.00, so only the server refuses.
        type(post, R.id.edit_post, "300");
        synchronized (store()) {
            store().find("balance", "storeNo", "S3001").addProperty("amount", "100.00");
        }
        AppHost.click(post.findViewById(R.id.post_btn));
        // the platform's refusal is shown; once it is confirmed the form stays, amount and all
        Dialog refused = dialogSaying("The amount is more than the balance you can withdraw ($90.00)");
        AppHost.click(refused.findViewById(R.id.right_btn));
        assertFalse(refused.isShowing());
        assertFalse(post.isFinishing());
        assertEquals("300", text(post, R.id.edit_post));

        // a withdrawal still in review locks the form
        synchronized (store()) {
            // The copy of the last withdrawal gets its own number and status "10", so the next
            // form opened finds a withdrawal in review.
            JsonObject pending = lastWithdrawal().deepCopy();
            pending.addProperty("withdrawNo", "W-PENDING");
            pending.addProperty("withdrawStatus", "10");
            store().list("withdrawals").add(pending);
        }
        AppHost.click(finance.findViewById(R.id.withdrawalApplication));
        Activity again = open(BalancePostActivity.class);
        // The locked form shows the in-progress text on a disabled button, and tapping edit does
        // not reveal the amount field.
        assertEquals(again.getString(R.string.withdrawal_in_progress), text(again, R.id.post_btn));
        assertFalse(again.findViewById(R.id.post_btn).isEnabled());
        AppHost.click(again.findViewById(R.id.igv_edit));
        assertEquals(View.GONE, again.findViewById(R.id.edit_post).getVisibility());
    }

    /** The withdrawal screen shows the minimum withdrawal in its own row when no balance to keep is given. */
    @Test
    public void theWithdrawalScreenShowsEachMinimumInItsOwnRow() {
        synchronized (store()) {
            JsonObject s = store().find("stores", "storeNo", "S3001");
            // Without minBalance there is no balance to keep, so the remaining balance row stays
            // empty.
            s.remove("minBalance");
            // an automatic payout store: the screen does not work out what may be withdrawn
            JsonObject automatic = new JsonObject();
            automatic.addProperty("code", "W002");
            automatic.addProperty("message", "Automatic withdrawal");
            s.add("withdrawMethod", automatic);
        }
        Activity finance = financeFromStoreTab(AppHost.loginToMain());
        AppHost.click(finance.findViewById(R.id.withdrawalApplication));
        Activity post = open(BalancePostActivity.class);
        // The minimum withdrawal of $20.00 still shows in its own row.
        assertEquals("$20.00", text(post, R.id.txt_minimum_wallet_balance));
        assertEquals("no balance to keep is given", "", text(post, R.id.txt_remaining_balance));
    }

    // ---- journal and bills ----

    @Test
    public void theJournalAndTheBillsShowTheirDetail() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        // Reaches finance from the Me page's store finance entry instead of the Store tab, so the
        // wallet tip is closed by hand.
        AppHost.click(main.findViewById(R.id.cl_store_finance));
        Activity finance = open(StoreFinanceActivity.class);
        closeWalletTip(finance);

        AppHost.click(finance.findViewById(R.id.balance_detail));
        Activity journal = open(BalanceJournalActivity.class);
        // The journal lists entries with their signed amount and the balance after them.
        assertShows(journal, "Withdrawal refused, returned", "+$50.00", "Balance $350.00");
        AppHost.click(row(journal, R.id.recycler, "Daily bill 02/06/2025"));
        Activity fromJournal = open(BillDetailsActivity.class);
        // A bill entry in the journal opens that bill's detail with its one order.
        assertShows(fromJournal, "DB20250602", "Settled", "+$180.00", "1", "Order", "O20250602001");

        // the settle state filter
        AppHost.click(finance.findViewById(R.id.txt_all));
        // Picking the first item in the settle state dialog filters the list to bills not settled.
        AppHost.click(AppHost.fragmentView(finance, "BillStautsDialog").findViewById(R.id.re_ll_01));
        AppHost.waitForNetwork();
        assertEquals("Not settled", text(finance, R.id.txt_all));
        RecyclerView bills = finance.findViewById(R.id.cy_list);
        // Only one bill is not settled after the filter.
        assertEquals(1, bills.getAdapter().getItemCount());
        AppHost.click(row(finance, R.id.cy_list, "+$72.00"));
        Activity bill = open(BillDetailsActivity.class);
        assertShows(bill, "DB20250603", "Not settled", "+$72.00", "+$74.00",
                "2", "Orders", "O20250603001", "+$45.00", "+$47.00");
        // The bill's own list has one item for each of its two orders.
        assertEquals(2, ((RecyclerView) bill.findViewById(R.id.cy_list)).getAdapter().getItemCount());

        // nothing in the app opens an order's bill; its screen shows how the income is made up
        OrderBillDetailsActivity.startActivity(bill, "DB20250603", "O20250603001");
        Activity order = open(OrderBillDetailsActivity.class);
        // The figures add up: 50.00 + 2.00 − 0.00 − 5.00 = 47.00, and 5.00 is 10.0% of 50.00.
        assertShows(order, "$50.00", "+$2.00", "-$0.00", "-$5.00",
                "Service fee (10.0%)", "$47.00", "O20250603001");

        // an order row of the bill opens the order
        AppHost.click(row(bill, R.id.cy_list, "O20250603001"));
        Activity detail = open(OrderDetailActivity.class);
        assertShows(detail, "O20250603001", "$50.00", "-$5.00");
    }

    // ---- payout account ----

    @Test
    public void theBankAccountChangesOnlyWithTheSmsCode() {
        // Uses the owner's login, whose operator may change the payout account.
        Activity finance = financeFromStoreTab(loginAsOwner());
        AppHost.click(finance.findViewById(R.id.withdrawalApplication));
        Activity post = open(BalancePostActivity.class);
        AppHost.click(post.findViewById(R.id.txt_manage_account));
        Activity bank = open(BankInfoActivity.class);
        assertEquals("ABA Bank", text(bank, R.id.tv_bank_name));
        // The account number shows masked, with only its last four digits.
        assertEquals("********6789", text(bank, R.id.tv_bank_number));

        AppHost.click(bank.findViewById(R.id.iv_edit_bank));
        // Tapping edit first asks to confirm the SMS check.
        AppHost.click(dialogSaying(bank.getString(R.string.dialog_message_sms_verification_modify)).findViewById(R.id.right_btn));
        Intent asked = AppHost.nextStarted();
        assertEquals(SmsVerificationActivity.class.getName(), asked.getComponent().getClassName());
        // opened from the asking intent, which hands the result back to the bank screen below
        Activity sms = Robolectric.buildActivity(SmsVerificationActivity.class, asked).setup().get();
        AppHost.waitForNetwork();
        assertEquals(STORE_PHONE, text(sms, R.id.txt_phone_num));
        AppHost.click(sms.findViewById(R.id.btnSendId));
        AppHost.waitUntil(() -> sentCode() != null);
        String code = sentCode();

        // Types a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(sms, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
        AppHost.click(sms.findViewById(R.id.navigation_right_txt));
        // A wrong code shows an error dialog, and dismissing it leaves the SMS screen open.
        AppHost.click(dialogSaying("Incorrect verification code").findViewById(R.id.left_btn));
        assertFalse(sms.isFinishing());
        // The failed try leaves the sent code in place, so the right code still works afterwards.
        assertEquals(code, sentCode());

        type(sms, R.id.edt_verify_code, code);
        AppHost.click(sms.findViewById(R.id.navigation_right_txt));
        AppHost.waitUntil(sms::isFinishing);
        // A passed check finishes with RESULT_OK and an apiTicket extra, which the account save
        // must use up.
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        String ticket = shadowOf(sms).getResultIntent().getStringExtra("apiTicket");
        // The bank screen gets the SMS screen's result by hand, because the test built that screen
        // itself.
        shadowOf(bank).receiveResult(asked, Activity.RESULT_OK, shadowOf(sms).getResultIntent());

        // With the result in, the bank screen shows its edit form.
        assertEquals(View.VISIBLE, bank.findViewById(R.id.ll_bank_edit_info).getVisibility());
        type(bank, R.id.txt_account_no, "000987654321");
        AppHost.click(bank.findViewById(R.id.tv_save));
        // After saving, the new number shows masked to its last four digits.
        AppHost.waitUntil(() -> "********4321".equals(text(bank, R.id.tv_bank_number)));
        JsonObject s = store().find("stores", "storeNo", "S3001");
        assertEquals("000987654321", s.get("bankAccountNo").getAsString());
        assertFalse("the ticket is used up", store().object("apiTickets").has(ticket));
        // The withdrawal form below also picks up the new account number.
        AppHost.waitUntil(() -> "000987654321".equals(text(post, R.id.txt_account_bank)));
    }

    // ---- the CoolCash wallet ----

    @Test
    public void theWalletTipStaysAwayOnceDeclined() {
        Activity main = AppHost.loginToMain();
        // Leaves the tip open so the test can decline it.
        Activity finance = financeFromStoreTab(main, false);
        View tip = AppHost.fragmentView(finance, "OpenCoolcashWalletTipDialog");
        assertNotNull(tip);
        // Taps ll_selected and then cancel; the second visit below shows no tip, so declining is
        // remembered across visits.
        AppHost.click(tip.findViewById(R.id.ll_selected));
        AppHost.click(tip.findViewById(R.id.btn_cancle));
        // Finishes the first finance screen so the next visit opens a new one.
        finance.finish();

        Activity again = financeFromStoreTab(main, false);
        assertNull(AppHost.fragmentView(again, "OpenCoolcashWalletTipDialog"));
        assertEquals("350.00", text(again, R.id.txt_balance_money));
    }

    @Test
    public void aWalletStoreShowsTheWalletBalanceAndWithdrawsThere() {
        synchronized (store()) {
            // Giving the store a wallet account makes the finance screen skip the tip and show the
            // wallet balance.
            store().find("stores", "storeNo", "S3001").addProperty("coolCashAccount", "012345678");
        }
        Activity finance = financeFromStoreTab(AppHost.loginToMain(), false);
        assertNull(AppHost.fragmentView(finance, "OpenCoolcashWalletTipDialog"));
        assertEquals(finance.getString(R.string.coolcash_balance) + ":", text(finance, R.id.txt_balance_title));
        // 120.50 is the wallet balance, not the store balance of 350.00.
        assertEquals("120.50", text(finance, R.id.txt_balance_money));

        // Drains the intents started so far, so the check below sees only those started after the
        // click.
        started();
        AppHost.click(finance.findViewById(R.id.withdrawalApplication));
        Dialog toWallet = dialogSaying(finance.getString(R.string.hint));
        // Choosing the left button starts no in-app withdrawal form.
        AppHost.click(toWallet.findViewById(R.id.left_btn));
        assertFalse("no in-app withdrawal screen", started().contains(BalancePostActivity.class.getName()));
    }

    /** The scan-to-order CoolCash wallet saves the account number the user edited. */
    @Test
    public void theDineInWalletSavesTheEditedAccountNumber() {
        Activity finance = financeFromStoreTab(loginAsOwner());
        AppHost.click(finance.findViewById(R.id.navigation_right_txt));
        // The popup's content is a group whose second child is the menu list.
        ListView menu = (ListView) ((ViewGroup) latestPopup().getContentView()).getChildAt(1);
        // Clicking the first menu item opens the dine-in wallet account on BankInfoActivity.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Activity wallet = open(BankInfoActivity.class);
        // The nine-digit account shows as five stars and its last four digits.
        assertEquals("*****5678", text(wallet, R.id.tv_bank_number));

        passSmsCheck(wallet);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_bank_edit_info).getVisibility());
        type(wallet, R.id.txt_account_no, "098765432");
        AppHost.click(wallet.findViewById(R.id.tv_save));
        // The card view showing again means the save has finished.
        AppHost.waitUntil(() -> wallet.findViewById(R.id.cl_bank_card).isShown());
        assertEquals("098765432",
                store().find("stores", "storeNo", "S3001").get("dineInCoolcashAccount").getAsString());
        assertEquals("*****5432", text(wallet, R.id.tv_bank_number));
    }

    // ---- a purchase store ----

    @Test
    public void aPurchaseStoreListsTodaysPayments() {
        synchronized (store()) {
            JsonObject type = new JsonObject();
            // Sets the store's business type code to "20" and adds a payment made a minute ago, so
            // it falls in today's list.
            type.addProperty("code", "20");
            store().find("stores", "storeNo", "S3001").add("storeBusinessType", type);
            JsonObject paid = new JsonObject();
            paid.addProperty("storeNo", "S3001");
            paid.addProperty("orderNo", "P-TODAY-1");
            paid.addProperty("payTime", String.valueOf(System.currentTimeMillis() - 60_000));
            paid.addProperty("payAmount", "8");
            store().list("purchasePayments").add(paid);
        }
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.finance)));
        Activity payments = open(PurchaseFinanceActivity.class);
        List<String> texts = AppHost.visibleTexts(payments);
        assertTrue(texts.containsAll(List.of("P-TODAY-1", "+$8.00")));
        // A payment from the store's data that was not made today is left out.
        assertFalse("paid on another day", texts.contains("P20250603001"));
    }

    // ---- helpers ----

    /**
     * Logs in as the merchant's owner (a master operator, who may change the payout account) and
     * chooses the store Lotus Kitchen.
     */
    private static Activity loginAsOwner() {
        // AppHost.start(null) opens the login screen.
        Activity login = AppHost.start(null);
        ((EditText) login.findViewById(R.id.login_usename_edit)).setText("87654321");
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("boss5678");
        AppHost.click(login.findViewById(R.id.comit_btn));
        // After login a store list dialog shows; the test waits for it before choosing a store.
        AppHost.waitUntil(() -> AppHost.fragmentView(login, "StoreListDialog") != null);
        RecyclerView stores = AppHost.fragmentView(login, "StoreListDialog").findViewById(R.id.recycler);
        AppHost.click(rowOf(stores, "Lotus Kitchen"));
        // Choosing a store finishes the login screen and opens the main screen.
        AppHost.waitUntil(login::isFinishing);
        Activity main = AppHost.next();
        AppHost.waitForNetwork();
        return main;
    }

    /**
     * Asks to edit on the account screen, passes the SMS check with the code sent to the store's
     * phone and hands its result back to the account screen.
     */
    private static void passSmsCheck(Activity account) {
        // Repeats the bank test's steps with the right code on the first try, passing on the
        // result code and intent exactly as the SMS screen set them.
        AppHost.click(account.findViewById(R.id.iv_edit_bank));
        AppHost.click(dialogSaying(account.getString(R.string.dialog_message_sms_verification_modify)).findViewById(R.id.right_btn));
        Intent asked = AppHost.nextStarted();
        Activity sms = Robolectric.buildActivity(SmsVerificationActivity.class, asked).setup().get();
        AppHost.waitForNetwork();
        AppHost.click(sms.findViewById(R.id.btnSendId));
        AppHost.waitUntil(() -> sentCode() != null);
        type(sms, R.id.edt_verify_code, sentCode());
        AppHost.click(sms.findViewById(R.id.navigation_right_txt));
        AppHost.waitUntil(sms::isFinishing);
        shadowOf(account).receiveResult(asked, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
    }

    private static PopupWindow latestPopup() {
        // Idles first, so a popup the last click asked for has been shown.
        AppHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Activity financeFromStoreTab(Activity main) {
        // Closes the wallet tip by default, so tests that do not check the tip are not held up by
        // it.
        return financeFromStoreTab(main, true);
    }

    /** Opens the Store tab's finance entry; closes the wallet tip when asked to. */
    private static Activity financeFromStoreTab(Activity main, boolean closeTip) {
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        // Finds the finance entry by its text in the shown window.
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.finance)));
        Activity finance = open(StoreFinanceActivity.class);
        if (closeTip) {
            // closeWalletTip does nothing when no tip is showing.
            closeWalletTip(finance);
        }
        return finance;
    }

    private static void closeWalletTip(Activity finance) {
        View tip = AppHost.fragmentView(finance, "OpenCoolcashWalletTipDialog");
        if (tip != null) {
            AppHost.click(tip.findViewById(R.id.btn_cancle));
        }
    }

    /**
     * Opens the screen the app started, which must be of this class, once its data is in and a
     * moment has passed (the lists' refresh headers close after a set time).
     */
    private static Activity open(Class<? extends Activity> expected) {
        Activity next = AppHost.next();
        assertNotNull("no screen opened", next);
        assertEquals(expected, next.getClass());
        AppHost.waitForNetwork();
        // Advancing the main looper one second lets timed work, such as closing the lists' refresh
        // headers, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next;
    }

    /** The class names of the screens the app started since the last look. */
    private static List<String> started() {
        List<String> out = new ArrayList<>();
        // Takes started intents until AppHost.nextStarted returns null; intents with no component
        // are skipped.
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            if (i.getComponent() != null) {
                out.add(i.getComponent().getClassName());
            }
        }
        return out;
    }

    /** Asserts that the screen shows all these texts. */
    private static void assertShows(Activity screen, String... texts) {
        List<String> shown = AppHost.visibleTexts(screen);
        // The shown texts go into the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of(texts)));
    }

    private static Dialog dialogSaying(String message) {
        // Polls until the latest dialog is showing with exactly this message; an older or hidden
        // dialog never matches.
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            TextView m = d.findViewById(R.id.message_tv);
            return m != null && message.equals(m.getText().toString());
        });
        // Returns the latest dialog, the one the wait matched.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Idles so the field's effects, such as cutting back the amount or enabling submit, have
        // run before the next check.
        AppHost.idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String balance() {
        // Reads the balance of store S3001 as a string, without taking the store lock.
        return store().find("balance", "storeNo", "S3001").get("amount").getAsString();
    }

    private static JsonObject lastWithdrawal() {
        JsonArray all = store().list("withdrawals");
        // The last element of withdrawals is the one added last; an empty list would throw here.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The code the stand-in "sent" to the store's phone, or null. */
    private static String sentCode() {
        synchronized (store()) {
            JsonObject codes = store().object("smsCodes");
            // A code exists only after the send button's request has reached the backend.
            return codes.has(STORE_PHONE) ? codes.getAsJsonObject(STORE_PHONE).get("code").getAsString() : null;
        }
    }

    /** The row of a screen's list that shows this text. */
    private static View row(Activity screen, int listId, String text) {
        return rowOf(screen.findViewById(listId), text);
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any shown view inside it has this text; only laid-out children
            // are searched.
            if (AppHost.shownWithText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
