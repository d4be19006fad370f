/*
 * Backend stand-in: the store's money. The account balance of each store ("balance"), its journal
 * of movements ("journal", each with the balance after it), the withdrawals asked for
 * ("withdrawals"), the daily bills with their orders ("bills"; a bill's totals and an order's fee
 * and due amount are worked out from the order's figures), the payments of a purchase store
 * ("purchasePayments"), and the store's payout accounts (bank account and CoolCash fields of the
 * store). A withdrawal takes its amount off the balance at once and waits for the platform's review.
 * The SMS check of the money screens keeps its codes and tickets where PasswordEndpoints keeps
 * them ("smsCodes" by phone, "apiTickets"); a bank account change uses up such a ticket.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MoneyEndpoints {
    /** Withdrawal states: waiting for review, approved and waiting to be paid, paid, refused. */
    static final String WAIT_REVIEW = "10";
    static final String PENDING_SETTLE = "11";
    /** Journal: money in / out, and the kinds of movement (bill income, withdrawal). */
    static final String IN = "10";
    static final String OUT = "11";
    static final String TRX_BILL = "10";
    static final String TRX_WITHDRAW = "11";
    /** The withdrawal method under which the platform pays out by itself. */
    static final String AUTOMATIC_WITHDRAWAL = "W002";
    /** The business of the SMS code that allows a bank account change. */
    static final String WITHDRAW_SMS = "WITHDRAW_SMS";

    private MoneyEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        String account = "app/settle/account/balance/";
        b.route(account + "detail.do", r -> balanceDetail(store, r));
        b.route(account + "list.do", r -> journal(store, r));
        b.route(account + "withdraw.do", r -> withdraw(store, r));
        b.route(account + "withdraw/list.do", r -> page(withdrawals(store, r), r, MoneyEndpoints::withdrawalOut));
        b.route(account + "withdraw/listTotal.do", r -> withdrawTotal(store, r));
        b.route(account + "withdraw/detail.do", r -> withdrawalOut(withdrawal(store, r)));
        b.route("app/settle/dailybill/list.do", r -> page(bills(store, r), r, MoneyEndpoints::billOut));
        b.route("app/settle/dailybill/detail.do", r -> billOut(bill(store, r, r.need("dailyBillNo"))));
        b.route("app/settle/dailybill/detail/list.do", r -> billOrders(store, r));
        b.route("app/settle/settlebill/detail/order/detail.do", r -> billOrder(store, r));
        b.route("takeaway-order/app/merchant/purchase-agent-pay-order/transaction-flow", r -> purchasePayments(store, r));
        b.route("takeaway-merchant/app/merchant-app/billing-info/update.do", r -> updateBank(store, r));
        b.route("takeaway-merchant/app/merchant-app/update-coolCashAccount", r -> {
            MainEndpoints.ownStore(store, r).addProperty("coolCashAccount", r.need("coolCashAccount"));
            return null;
        });
        b.route("takeaway-merchant/app/merchant-app/unbind-CoolCashAccount", r -> {
            MainEndpoints.ownStore(store, r).addProperty("coolCashAccount", "");
            return null;
        });
        b.route("digitalMenu/api/store/get-coolCash", r -> {
            JsonObject s = MainEndpoints.ownStore(store, r);
            JsonObject out = new JsonObject();
            out.add("storeNo", s.get("storeNo"));
            out.add("coolcashAccount", s.get("dineInCoolcashAccount"));
            return out;
        });
        b.route("digitalMenu/api/store/coolCash/update", r -> {
            MainEndpoints.ownStore(store, r).addProperty("dineInCoolcashAccount", r.need("coolcashAccount"));
            return null;
        });
    }

    // ---- balance and journal ----

    /** The store's balance entry; a store without one has 0. */
    static JsonObject account(Store store, String storeNo) {
        JsonObject a = store.find("balance", "storeNo", storeNo);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("storeNo", storeNo);
            a.addProperty("amount", "0.00");
            store.list("balance").add(a);
        }
        return a;
    }

    private static JsonElement balanceDetail(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
        JsonObject out = new JsonObject();
        out.add("balance", money(decimal(account(store, storeNo), "amount")));
        out.addProperty("allowWithdraw", inProgress(store, storeNo) == null);
        return out;
    }

    /** The store's journal, newest first. */
    private static JsonElement journal(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
        List<JsonObject> rows = newestFirst(ofStore(store.list("journal"), storeNo), "createTime");
        return page(rows, r, e -> {
            JsonObject out = new JsonObject();
            for (String key : new String[]{"requestNo", "trxType", "trxDetail", "fundDirection", "createTime"}) {
                out.add(key, e.get(key));
            }
            out.add("amount", money(decimal(e, "amount")));
            out.add("balance", money(decimal(e, "balance")));
            return out;
        });
    }

    // ---- withdrawals ----

    /** A withdrawal of the store not yet paid nor refused, or null. */
    private static JsonObject inProgress(Store store, String storeNo) {
        for (JsonObject w : ofStore(store.list("withdrawals"), storeNo)) {
            String status = w.get("withdrawStatus").getAsString();
            if (WAIT_REVIEW.equals(status) || PENDING_SETTLE.equals(status)) {
                return w;
            }
        }
        return null;
    }

    /**
     * Asks for a withdrawal: the amount must be given, at least the store's minimum withdrawal, and
     * leave the store's minimum balance; one withdrawal at a time, none when the platform pays out
     * by itself. The amount leaves the balance at once and the journal shows it.
     */
    private static JsonElement withdraw(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject s = MainEndpoints.ownStore(store, r);
        String storeNo = s.get("storeNo").getAsString();
        JsonElement amt = r.body.get("withdrawAmt");
        // of the app's money form the cents are paid out (its amount is the text as typed)
        boolean cents = amt != null && amt.isJsonObject() && amt.getAsJsonObject().has("cent");
        String text = cents ? amt.getAsJsonObject().get("cent").getAsString()
                : amt != null && amt.isJsonObject() && amt.getAsJsonObject().has("amount")
                ? amt.getAsJsonObject().get("amount").getAsString() : r.str("withdrawAmt");
        BigDecimal amount;
        try {
            amount = new BigDecimal(text.trim()).movePointLeft(cents ? 2 : 0).setScale(2, RoundingMode.DOWN);
        } catch (RuntimeException e) {
            throw new Backend.Failure("W1001", "Please enter the amount to withdraw");
        }
        if (amount.signum() <= 0) {
            throw new Backend.Failure("W1001", "Please enter the amount to withdraw");
        }
        JsonObject method = s.has("withdrawMethod") && s.get("withdrawMethod").isJsonObject() ? s.getAsJsonObject("withdrawMethod") : null;
        if (method != null && AUTOMATIC_WITHDRAWAL.equals(method.get("code").getAsString())) {
            throw new Backend.Failure("W1002", "Automatic withdrawal is on for this store");
        }
        if (inProgress(store, storeNo) != null) {
            throw new Backend.Failure("W1003", "A withdrawal is already in progress");
        }
        BigDecimal minWithdraw = decimal(s, "minWithdrawAmount");
        if (amount.compareTo(minWithdraw) < 0) {
            throw new Backend.Failure("W1004", "The amount is below the minimum withdrawal of $" + minWithdraw);
        }
        JsonObject a = account(store, storeNo);
        BigDecimal available = decimal(a, "amount").subtract(decimal(s, "minBalance"));
        if (amount.compareTo(available) > 0) {
            throw new Backend.Failure("W1005", "The amount is more than the balance you can withdraw ($"
                    + available.max(BigDecimal.ZERO).setScale(2, RoundingMode.DOWN) + ")");
        }
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject w = new JsonObject();
        w.addProperty("storeNo", storeNo);
        w.add("merchantNo", s.get("merchantNo"));
        w.addProperty("withdrawNo", store.newId("W"));
        w.addProperty("amount", amount.toPlainString());
        w.addProperty("createTime", now);
        w.addProperty("withdrawStatus", WAIT_REVIEW);
        for (String key : new String[]{"holderName", "holderBank", "bankNum", "remarks"}) {
            w.addProperty(key, r.str(key) == null ? "" : r.str(key));
        }
        w.addProperty("voucherUrl", "");
        store.list("withdrawals").add(w);

        BigDecimal after = decimal(a, "amount").subtract(amount);
        a.addProperty("amount", after.toPlainString());
        JsonObject entry = new JsonObject();
        entry.addProperty("storeNo", storeNo);
        entry.add("requestNo", w.get("withdrawNo"));
        entry.addProperty("trxType", TRX_WITHDRAW);
        entry.addProperty("trxDetail", "Withdrawal");
        entry.addProperty("fundDirection", OUT);
        entry.addProperty("amount", amount.toPlainString());
        entry.addProperty("balance", after.toPlainString());
        entry.addProperty("createTime", now);
        store.list("journal").add(entry);
        return null;
    }

    /** The store's withdrawals in the asked state and time (createTime) range, newest first. */
    private static List<JsonObject> withdrawals(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
        String status = r.str("withdrawStatus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : ofStore(store.list("withdrawals"), storeNo)) {
            if ((status == null || status.isEmpty() || status.equals(w.get("withdrawStatus").getAsString()))
                    && inRange(w, "createTime", r.str("startTime"), r.str("endTime"))) {
                out.add(w);
            }
        }
        return newestFirst(out, "createTime");
    }

    private static JsonElement withdrawTotal(Store store, Backend.Request r) throws Backend.Failure {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject w : withdrawals(store, r)) {
            total = total.add(decimal(w, "amount"));
        }
        JsonObject out = new JsonObject();
        out.add("total", money(total));
        return out;
    }

    private static JsonObject withdrawal(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject w = store.find("withdrawals", "withdrawNo", r.need("withdrawNo"));
        if (w == null || !LoginEndpoints.storeOf(store, w.get("storeNo").getAsString()).get("merchantNo")
                .getAsString().equals(op.get("merchantNo").getAsString())) {
            throw new Backend.Failure("W2001", "The withdrawal does not exist");
        }
        return w;
    }

    private static JsonObject withdrawalOut(JsonObject w) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"withdrawNo", "createTime", "withdrawStatus", "holderName", "holderBank", "bankNum", "remarks", "voucherUrl"}) {
            out.add(key, w.get(key));
        }
        out.add("amount", money(decimal(w, "amount")));
        return out;
    }

    // ---- daily bills ----

    /** The store's bills in the asked settle state and bill date range, newest first. */
    private static List<JsonObject> bills(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
        String status = r.str("settleStatus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : ofStore(store.list("bills"), storeNo)) {
            if ((status == null || status.isEmpty() || status.equals(bill.get("settleStatus").getAsString()))
                    && inRange(bill, "billDate", r.str("startBillDate"), r.str("endBillDate"))) {
                out.add(bill);
            }
        }
        return newestFirst(out, "billDate");
    }

    private static JsonObject bill(Store store, Backend.Request r, String billNo) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject bill = store.find("bills", "dailyBillNo", billNo);
        if (bill == null || !LoginEndpoints.storeOf(store, bill.get("storeNo").getAsString()).get("merchantNo")
                .getAsString().equals(op.get("merchantNo").getAsString())) {
            throw new Backend.Failure("B1001", "The bill does not exist");
        }
        return bill;
    }

    /** A bill with its order count and amounts summed from its orders. */
    private static JsonObject billOut(JsonObject bill) {
        BigDecimal due = BigDecimal.ZERO;
        BigDecimal changed = BigDecimal.ZERO;
        JsonArray orders = bill.getAsJsonArray("orders");
        for (JsonElement e : orders) {
            JsonObject o = orderOut(bill, e.getAsJsonObject());
            due = due.add(new BigDecimal(o.getAsJsonObject("dueAmt").get("amount").getAsString()));
            changed = changed.add(new BigDecimal(o.getAsJsonObject("changeDueAmt").get("amount").getAsString()));
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"dailyBillNo", "billDate", "settleDate", "settleStatus"}) {
            out.add(key, bill.get(key));
        }
        out.addProperty("totalOrderNum", String.valueOf(orders.size()));
        out.add("dueSettleAmt", money(due));
        out.add("changeDueSettleAmt", money(changed));
        return out;
    }

    /**
     * An order of a bill: the service fee is its rate (percent) of the paid amount; the merchant is
     * due the paid amount plus the platform's share of discounts, less delivery and service fee; an
     * adjusted due amount (changeDueAmt) stands where the platform set one.
     */
    private static JsonObject orderOut(JsonObject bill, JsonObject o) {
        BigDecimal actual = decimal(o, "actualAmt");
        BigDecimal share = decimal(o, "platformShareAmt");
        BigDecimal delivery = decimal(o, "deliveryAmt");
        BigDecimal fee = actual.multiply(decimal(o, "serviceRate")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal due = actual.add(share).subtract(delivery).subtract(fee);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"orderNo", "orderCreateTime", "orderCompleteTime", "serviceRate"}) {
            out.add(key, o.get(key));
        }
        out.add("settleStatus", bill.get("settleStatus"));
        out.add("actualAmt", money(actual));
        out.add("platformShareAmt", money(share));
        out.add("deliveryAmt", money(delivery));
        out.add("serviceFee", money(fee));
        out.add("dueAmt", money(due));
        out.add("changeDueAmt", money(o.has("changeDueAmt") ? decimal(o, "changeDueAmt") : due));
        return out;
    }

    private static JsonElement billOrders(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject bill = bill(store, r, r.need("dailyBillNo"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : bill.getAsJsonArray("orders")) {
            orders.add(e.getAsJsonObject());
        }
        return page(orders, r, o -> orderOut(bill, o));
    }

    private static JsonElement billOrder(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject bill = bill(store, r, r.need("settleBillNo"));
        String orderNo = r.need("orderNo");
        for (JsonElement e : bill.getAsJsonArray("orders")) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                return orderOut(bill, e.getAsJsonObject());
            }
        }
        throw new Backend.Failure("B1002", "The order is not in this bill");
    }

    /** The store's purchase payments paid in the asked range (payTime), newest first. */
    private static JsonElement purchasePayments(Store store, Backend.Request r) throws Backend.Failure {
        String storeNo = MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : ofStore(store.list("purchasePayments"), storeNo)) {
            if (inRange(p, "payTime", r.str("payTimeStart"), r.str("payTimeEnd"))) {
                rows.add(p);
            }
        }
        return page(newestFirst(rows, "payTime"), r, p -> {
            JsonObject out = new JsonObject();
            out.add("orderNo", p.get("orderNo"));
            out.add("payTime", p.get("payTime"));
            out.addProperty("payAmount", decimal(p, "payAmount").setScale(2, RoundingMode.HALF_UP).toPlainString());
            return out;
        });
    }

    // ---- SMS check and payout accounts ----

    /** Changes the store's bank account with the ticket of a verified withdrawal SMS code. */
    private static JsonElement updateBank(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject s = MainEndpoints.ownStore(store, r);
        String ticket = r.str("ticket");
        JsonObject tickets = store.object("apiTickets");
        JsonObject grant = ticket != null && tickets.has(ticket) ? tickets.getAsJsonObject(ticket) : null;
        if (grant == null || !WITHDRAW_SMS.equals(grant.get("biz").getAsString())
                || !grant.get("loginName").getAsString().equals(op.get("loginName").getAsString())
                || !grant.get("mobile").getAsString().equals(r.str("mobile"))) {
            throw new Backend.Failure("O3002", "The verification has expired, please get a new code");
        }
        String holder = r.need("accountName");
        String bank = r.need("accountBank");
        String number = r.need("accountNo");
        tickets.remove(ticket);
        s.addProperty("accountHolderName", holder);
        s.addProperty("accountBank", bank);
        s.addProperty("bankAccountNo", number);
        return null;
    }

    // ---- helpers ----

    interface Out {
        JsonObject of(JsonObject row);
    }

    /** One page (pageNum from 1, pageSize) of the rows, in the app's paged-list form. */
    private static JsonElement page(List<JsonObject> rows, Backend.Request r, Out out) {
        int size = Math.max(1, r.num("pageSize", 20));
        int num = Math.max(1, r.num("pageNum", 1));
        int pages = (rows.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            list.add(out.of(rows.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        page.addProperty("pages", pages);
        page.addProperty("pageNum", num);
        page.addProperty("hasNextPage", num < pages);
        return page;
    }

    private static List<JsonObject> ofStore(JsonArray rows, String storeNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (storeNo.equals(o.get("storeNo").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> millis(o, timeKey)).reversed());
        return rows;
    }

    /** Whether the row's time lies in [start, end] (epoch milliseconds; an empty bound is open). */
    private static boolean inRange(JsonObject row, String timeKey, String start, String end) {
        long t = millis(row, timeKey);
        return (start == null || start.isEmpty() || t >= Long.parseLong(start))
                && (end == null || end.isEmpty() || t <= Long.parseLong(end));
    }

    private static long millis(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : Long.parseLong(e.getAsString());
    }

    private static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(e.getAsString());
    }

    /** An amount in the app's money form (USD, 100 cents a dollar). */
    static JsonObject money(BigDecimal amount) {
        BigDecimal a = amount.setScale(2, RoundingMode.HALF_UP);
        JsonObject m = new JsonObject();
        m.addProperty("amount", a.toPlainString());
        m.addProperty("cent", a.movePointRight(2).toBigInteger().toString());
        m.addProperty("currency", "USD");
        m.addProperty("centFactor", "100");
        return m;
    }
}
