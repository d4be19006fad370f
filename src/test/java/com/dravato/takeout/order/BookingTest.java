package com.dravato.takeout.order;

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

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Booked orders wait in their list once accepted until the store starts preparing them. */
@RunWith(AppTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() {
        AppManager.getInstance().finishAllActivity();
        StandInOrders.acceptByHand();
    }

    @Test
    public void anAcceptedBookedOrderWaitsInTheBookedListUntilItsPreparationIsStarted() {
        String orderNo = StandInOrders.placeBooked(180);
        Activity main = AppHost.loginToMain();
        settle();

        // Accepted, a booked order is not prepared yet: it waits in the booked list with its time.
        AppHost.click(row(list(main, OrderBean.ORDERTYPE_NEW), orderNo).findViewById(R.id.btn_accept));
        settle();
        assertEquals(OrderBean.UNPREPARED, StandInOrders.order(orderNo).get("prepareMealState").getAsInt());
        OrderSubFragment booked = list(main, OrderBean.ORDERTYPE_BOOK);
        waitListed(booked, orderNo);
        View row = row(booked, orderNo);
        String due = new DateTime().withMillis(Long.parseLong(StandInOrders.order(orderNo).get("eta").getAsString()))
                .toString("dd/MM/yyyy HH:mm");
        assertEquals(main.getString(R.string.order_booking_hint), text(row, R.id.txt_as_soon_as));
        assertEquals(main.getString(R.string.estimate_delivery_time_before, due), text(row, R.id.tv_arrive_time));
        assertFalse(listed(list(main, OrderBean.ORDERTYPE_PREPARING)).contains(orderNo));

        // Starting it: the meal is being prepared, due after the store's preparation time.
        long before = System.currentTimeMillis();
        AppHost.click(row.findViewById(R.id.btn_accept));
        settle();
        JsonObject started = StandInOrders.order(orderNo);
        assertEquals(OrderBean.PREPARING, started.get("prepareMealState").getAsInt());
        long dueBy = Long.parseLong(started.get("estimatePrepareTime").getAsString());
        assertTrue(dueBy >= before + 15 * 60_000L && dueBy <= System.currentTimeMillis() + 15 * 60_000L);
        assertFalse(listed(booked).contains(orderNo));
        waitListed(list(main, OrderBean.ORDERTYPE_PREPARING), orderNo);
    }

    @Test
    public void aBookedOrderStartedElsewhereIsNotStartedAgain() {
        String orderNo = StandInOrders.placeBooked(180);
        StandInOrders.change(orderNo, o -> {
            o.addProperty("bizState", OrderBean.BIZSTATE_PREPARING);
            o.addProperty("prepareMealState", OrderBean.UNPREPARED);
            o.addProperty("merchantAcceptTime", System.currentTimeMillis());
        });
        Activity main = AppHost.loginToMain();
        settle();
        View start = row(list(main, OrderBean.ORDERTYPE_BOOK), orderNo).findViewById(R.id.btn_accept);

        StandInOrders.change(orderNo, o -> o.addProperty("prepareMealState", OrderBean.PREPARING));
        AppHost.click(start);
        settle();
        AppHost.shownDialog(R.id.message_tv, "The meal is already being prepared");
    }
}
