package com.dravato.takeout.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.R;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.order.bean.OrderBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Orders tab's takeaway lists as the order and alert tests use them. */
public final class OrderScreens {
    private OrderScreens() {
    }

    /** The list of an order type (OrderBean.ORDERTYPE_*) in the Orders tab's takeaway pager. */
    public static OrderSubFragment list(Activity main, String orderType) {
        Fragment orders = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0");
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderSubFragment && orderType.equals(f.getArguments().getString("orderType"))) {
                return (OrderSubFragment) f;
            }
        }
        throw new AssertionError("no list of type " + orderType);
    }

    /** Order numbers the list shows. */
    public static List<String> listed(OrderSubFragment list) {
        List<String> out = new ArrayList<>();
        for (OrderBean o : list.orderBeanList) {
            out.add(o.getOrderNo());
        }
        return out;
    }

    /** Waits until the list has reloaded and shows the order. */
    public static void waitListed(OrderSubFragment list, String orderNo) {
        AppHost.waitUntil(() -> {
            settle();
            return listed(list).contains(orderNo);
        });
    }

    /** The row of an order, scrolled into view. */
    public static View row(OrderSubFragment list, String orderNo) {
        int position = listed(list).indexOf(orderNo);
        assertTrue(orderNo + " is not listed", position >= 0);
        RecyclerView recycler = list.getView().findViewById(R.id.deliver_recycler);
        recycler.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** The view of a dialog shown through a fragment manager under a tag. */
    static View dialogView(FragmentManager manager, String tag) {
        AppHost.idle();
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the app's delayed tasks, layout passes and network calls run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForNetwork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
