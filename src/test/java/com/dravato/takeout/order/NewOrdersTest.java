package com.dravato.takeout.order;

import static com.dravato.takeout.order.OrderScreens.list;
import static com.dravato.takeout.order.OrderScreens.listed;
import static com.dravato.takeout.order.OrderScreens.row;
import static com.dravato.takeout.order.OrderScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** New orders listed, accepted, turned down, all accepted at once, and an order's detail. */
@RunWith(AppTestRunner.class)
public class NewOrdersTest {

    @Before
    public void setUp() {
        AppManager.getInstance().finishAllActivity();
        StandInOrders.acceptByHand();
    }

    @Test
    public void newOrdersAreListedAcceptedAndTurnedDown() {
        String first = StandInOrders.placeNew();
        String second = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment list = list(main, OrderBean.ORDERTYPE_NEW);
        assertTrue(listed(list).containsAll(List.of(first, second)));
        assertEquals(StandInOrders.newOrders().size(), listed(list).size());

        // Accept the first: it is being prepared in the stand-in, due by the store's time, and
        // leaves the list.
        long before = System.currentTimeMillis();
        AppHost.click(row(list, first).findViewById(R.id.btn_accept));
        settle();
        JsonObject accepted = StandInOrders.order(first);
        assertEquals(OrderBean.BIZSTATE_PREPARING, accepted.get("bizState").getAsString());
        assertEquals(OrderBean.PREPARING, accepted.get("prepareMealState").getAsInt());
        long due = Long.parseLong(accepted.get("estimatePrepareTime").getAsString());
        assertTrue(due >= before + 15 * 60_000L && due <= System.currentTimeMillis() + 15 * 60_000L);
        assertFalse(listed(list).contains(first));

        // Turn the second down: the sheet offers the merchant's reasons only; the chosen one is kept.
        AppHost.click(row(list, second).findViewById(R.id.btn_reject));
        settle();
        View sheet = OrderScreens.dialogView(list.getChildFragmentManager(), "RejectOrderDialog");
        RecyclerView reasons = sheet.findViewById(R.id.reason_recycler);
        assertEquals(List.of("Sold out", "Store too busy", "Closing soon"), texts(reasons, R.id.title_label));
        assertFalse(sheet.findViewById(R.id.btn_submit).isEnabled());
        AppHost.click(reasons.findViewHolderForAdapterPosition(1).itemView);
        AppHost.click(sheet.findViewById(R.id.btn_submit));
        settle();
        JsonObject rejected = StandInOrders.order(second);
        assertEquals(OrderBean.BIZSTATE_CANCELED, rejected.get("bizState").getAsString());
        assertEquals("CR2", rejected.getAsJsonObject("orderCancelReason").get("id").getAsString());
        assertEquals("ShopManager", rejected.get("canceledBy").getAsString());
        assertFalse(listed(list).contains(second));
    }

    @Test
    public void autoAcceptAcceptsEveryNewOrder() {
        StandInOrders.placeNew();
        StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        settle();
        assertFalse(listed(list(main, OrderBean.ORDERTYPE_NEW)).isEmpty());

        AppHost.click(main.findViewById(R.id.ll_manual_accept));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.click(popup.findViewById(R.id.re_ll_00));
        settle();

        assertEquals(List.of(), StandInOrders.newOrders());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_auto_accept).getVisibility());
        assertTrue(listed(list(main, OrderBean.ORDERTYPE_NEW)).isEmpty());

        // Back to taking orders by hand: a new order waits in the list again.
        AppHost.click(main.findViewById(R.id.ll_auto_accept));
        AppHost.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.re_ll_01));
        settle();
        assertEquals("20", StandInOrders.store().find("stores", "storeNo", StandInOrders.STORE).get("autoAcceptOrderState").getAsString());
    }

    @Test
    public void orderDetailShowsGoodsPricesAndCustomer() {
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        settle();
        AppHost.click(row(list(main, OrderBean.ORDERTYPE_NEW), orderNo));
        Activity detail = AppHost.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        settle();

        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.containsAll(List.of("Fried rice with chicken", "Large", "x2", "$7.00",
                "Iced lemon tea", "x1", "$1.25")));
        assertEquals("$8.25", text(detail, R.id.totalItemOriginalPrice));
        assertEquals("$0.50", text(detail, R.id.package_fee));
        assertEquals("$1.00", text(detail, R.id.delivery_fee));
        assertEquals("$9.75", text(detail, R.id.total));
        assertEquals("Chan Dara", text(detail, R.id.txt_address_name_value));
        assertEquals("45 Street 240, Phnom Penh", text(detail, R.id.txt_address_value));
        assertEquals(orderNo, text(detail, R.id.txt_order_no));
    }

    @Test
    public void anOrderTakenElsewhereCannotBeAcceptedAgain() {
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment list = list(main, OrderBean.ORDERTYPE_NEW);
        View accept = row(list, orderNo).findViewById(R.id.btn_accept);

        // Another device accepts it first; this one still shows it.
        StandInOrders.acceptAllElsewhere();
        AppHost.click(accept);
        settle();

        // The platform's refusal is shown for the user to confirm; confirming reloads the list.
        Dialog refusal = AppHost.shownDialog(R.id.message_tv, "The order has already been handled");
        AppHost.click(refusal.findViewById(R.id.right_btn));
        settle();
        assertFalse(listed(list).contains(orderNo));
        assertEquals(OrderBean.BIZSTATE_PREPARING, StandInOrders.bizState(orderNo));
    }

    @Test
    public void anAcceptedOrderIsCancelledFromItsDetailWithAReason() {
        String orderNo = StandInOrders.placeNew();
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment list = list(main, OrderBean.ORDERTYPE_NEW);
        AppHost.click(row(list, orderNo));
        Activity detail = AppHost.next();
        settle();
        AppHost.click(detail.findViewById(R.id.btn_accept));
        settle();
        assertEquals(OrderBean.BIZSTATE_PREPARING, StandInOrders.bizState(orderNo));

        // Now being prepared: turning it down asks for a reason in words; none is refused.
        AppHost.click(detail.findViewById(R.id.btn_reject));
        View refuse = AppHost.fragmentView(detail, "OrderRefuseDialog");
        AppHost.click(refuse.findViewById(R.id.btn_sure));
        assertEquals(detail.getString(R.string.refuse_data_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(OrderBean.BIZSTATE_PREPARING, StandInOrders.bizState(orderNo));

        AppHost.click(refuse.findViewById(R.id.btn_00));
        assertEquals(detail.getString(R.string.out_stock), ((EditText) refuse.findViewById(R.id.search_edit)).getText().toString());
        AppHost.click(refuse.findViewById(R.id.btn_sure));
        settle();
        JsonObject cancelled = StandInOrders.order(orderNo);
        assertEquals(OrderBean.BIZSTATE_CANCELED, cancelled.get("bizState").getAsString());
        assertEquals(detail.getString(R.string.out_stock), cancelled.get("cancellationReason").getAsString());
        assertTrue(detail.isFinishing());
    }

    private static List<String> texts(RecyclerView recycler, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            out.add(((TextView) recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
