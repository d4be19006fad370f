package com.dravato.takeout.order;

import static com.dravato.takeout.order.OrderScreens.dialogView;
import static com.dravato.takeout.order.OrderScreens.list;
import static com.dravato.takeout.order.OrderScreens.listed;
import static com.dravato.takeout.order.OrderScreens.row;
import static com.dravato.takeout.order.OrderScreens.settle;
import static com.dravato.takeout.order.OrderScreens.text;
import static com.dravato.takeout.order.OrderScreens.waitListed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Customers' requests to cancel or for a refund, agreed with a note or refused with a reason. */
@RunWith(AppTestRunner.class)
public class RequestsTest {

    @Before
    public void setUp() {
        AppManager.getInstance().finishAllActivity();
        StandInOrders.acceptByHand();
    }

    @Test
    public void aRefundRequestIsAgreedWithANoteAndTheCustomerRefunded() {
        String orderNo = StandInOrders.placeAccepted(40);
        StandInOrders.platformDelivers(orderNo);
        StandInOrders.customerAsks(orderNo, OrderBean.BIZSTATE_REFUND_APPLYING, "The iced tea was missing");
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment applying = list(main, OrderBean.ORDERTYPE_APPLYING);
        View row = row(applying, orderNo);
        assertEquals(main.getString(R.string.requesting_refund), text(row, R.id.txt_order_state));
        assertEquals(main.getString(R.string.agree), text(row, R.id.btn_accept));
        assertEquals(main.getString(R.string.disagree), text(row, R.id.btn_reject));

        AppHost.click(row.findViewById(R.id.btn_accept));
        View dialog = dialogView(applying.getParentFragmentManager(), "ConfirmReFundDialog");
        assertEquals(main.getString(R.string.dialog_message_allow_customer_to_apply_refund), text(dialog, R.id.txt_title));
        // A note for the customer is needed: without one nothing is sent.
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        settle();
        assertEquals(OrderBean.BIZSTATE_REFUND_APPLYING, StandInOrders.bizState(orderNo));

        ((EditText) dialog.findViewById(R.id.edt_reason)).setText("Sorry, your money is on its way back");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        settle();
        JsonObject refunded = StandInOrders.order(orderNo);
        assertEquals(OrderBean.BIZSTATE_CANCELED, refunded.get("bizState").getAsString());
        assertEquals("Customer", refunded.get("canceledBy").getAsString());
        assertEquals(refunded.get("actualAmount"), refunded.get("refundAmount"));
        JsonObject answer = refunded.getAsJsonObject("requestResult");
        assertTrue(answer.get("agreed").getAsBoolean());
        assertEquals("Sorry, your money is on its way back", answer.get("text").getAsString());
        assertFalse(listed(applying).contains(orderNo));
    }

    @Test
    public void refusedRequestsPutTheOrderBackWithTheReason() {
        String cancel = StandInOrders.placeAccepted(5);
        StandInOrders.customerAsks(cancel, OrderBean.BIZSTATE_CANCEL_APPLYING, "Ordered by mistake");
        String refund = StandInOrders.placeAccepted(40);
        StandInOrders.platformDelivers(refund);
        StandInOrders.customerAsks(refund, OrderBean.BIZSTATE_REFUND_APPLYING, "Cold noodles");
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment applying = list(main, OrderBean.ORDERTYPE_APPLYING);

        // A cancel request refused: the meal goes on being prepared.
        AppHost.click(row(applying, cancel).findViewById(R.id.btn_reject));
        View refuse = dialogView(applying.getChildFragmentManager(), "OrderRefuseDialog");
        assertEquals(main.getString(R.string.order_preparing_refund_comreasion), text(refuse, R.id.btn_00));
        AppHost.click(refuse.findViewById(R.id.btn_00));
        AppHost.click(refuse.findViewById(R.id.btn_sure));
        settle();
        JsonObject kept = StandInOrders.order(cancel);
        assertEquals(OrderBean.BIZSTATE_PREPARING, kept.get("bizState").getAsString());
        assertFalse(kept.getAsJsonObject("requestResult").get("agreed").getAsBoolean());
        assertEquals(main.getString(R.string.order_preparing_refund_comreasion), kept.getAsJsonObject("requestResult").get("text").getAsString());
        waitListed(list(main, OrderBean.ORDERTYPE_PREPARING), cancel);

        // A refund request refused: the order stays completed, with the store's reason.
        AppHost.click(row(applying, refund).findViewById(R.id.btn_reject));
        refuse = dialogView(applying.getChildFragmentManager(), "OrderRefuseDialog");
        ((EditText) refuse.findViewById(R.id.search_edit)).setText("The noodles left the store hot");
        AppHost.click(refuse.findViewById(R.id.btn_sure));
        settle();
        JsonObject completed = StandInOrders.order(refund);
        assertEquals(OrderBean.BIZSTATE_COMPLETED, completed.get("bizState").getAsString());
        assertEquals("The noodles left the store hot", completed.getAsJsonObject("asOrder").get("refundRejectedReason").getAsString());
        assertFalse(listed(applying).contains(refund));
    }

    @Test
    public void aRequestTheCustomerTookBackCannotBeAnswered() {
        String orderNo = StandInOrders.placeAccepted(5);
        StandInOrders.customerAsks(orderNo, OrderBean.BIZSTATE_CANCEL_APPLYING, "Ordered by mistake");
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment applying = list(main, OrderBean.ORDERTYPE_APPLYING);
        AppHost.click(row(applying, orderNo).findViewById(R.id.btn_accept));
        View dialog = dialogView(applying.getParentFragmentManager(), "ConfirmReFundDialog");
        assertEquals(main.getString(R.string.dialog_message_allow_customer_to_apply_cancel), text(dialog, R.id.txt_title));

        StandInOrders.customerWithdraws(orderNo);
        ((EditText) dialog.findViewById(R.id.edt_reason)).setText("Cancelled as asked");
        AppHost.click(dialog.findViewById(R.id.btn_sure));
        settle();
        AppHost.shownDialog(R.id.message_tv, "The customer's request has already been handled");
        assertEquals(OrderBean.BIZSTATE_PREPARING, StandInOrders.bizState(orderNo));
    }
}
