/*
 * Drives the message screens through the running app and checks both what they show and what the
 * backend's store records. Each test reaches the groups screen through openMessages, which logs in
 * and taps the Me page's message icon, then clicks rows found by their text and takes the next
 * started screen or intent. The rows and row helpers read only laid-out list children, so they
 * idle the app first. The letter and unread helpers read the stationLetters list from the store
 * under its lock. A letter counts as read when its readStatus is "11", the value the tests wait
 * for after a row is opened.
 */
package com.dravato.takeout.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.mine.activity.MineMessageActivity;
import com.dravato.takeout.module.mine.activity.MineMessageDetailActivity;
import com.dravato.takeout.module.mine.activity.MineMessageSubActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The message centre, its groups, a group's messages and a message, against the stand-in. */
@RunWith(AppTestRunner.class)
public class MessageTest {
    @Before
    public void setUp() {
        // Closes every open screen first, so the screens this test checks are the ones it opens
        // itself.
        AppManager.getInstance().finishAllActivity();
    }

    @Test
    public void groupsListMessagesAndAnOpenedMessageIsShownAndRead() {
        Activity groups = openMessages();
        List<String> texts = AppHost.visibleTexts(groups);
        // The groups screen shows three group titles, each with its latest letter.
        assertTrue(texts.toString(), texts.containsAll(List.of("System message", "Order message", "Other message",
                "The customer reviewed order 1722000000004.", "Your business data was sent to your e-mail.",
                "Your holiday plan was approved.")));
        // the operator's own letters only
        assertFalse(texts.contains("Your store contract was renewed."));

        AppHost.click(row(groups, R.id.tv_msg_title, "Order message"));
        Activity orders = AppHost.next();
        assertTrue(orders instanceof MineMessageSubActivity);
        // Waits for both order letters before any row lookup, because row fails the test when the
        // list has not filled yet.
        AppHost.waitUntil(() -> rows(orders).size() == 2);
        assertEquals("Order message", text(orders, R.id.navigation_tv_title));
        View reviewed = row(orders, R.id.message_title, "Order reviewed");
        // message_read is visible while the letter is unread, so this checks that the letter
        // starts unread.
        assertEquals(View.VISIBLE, reviewed.findViewById(R.id.message_read).getVisibility());

        AppHost.click(reviewed);
        // Waits until the store records the letter as read before taking the detail screen.
        AppHost.waitUntil(() -> "11".equals(letter("SL4").get("readStatus").getAsString()));
        Activity detail = AppHost.next();
        assertTrue(detail instanceof MineMessageDetailActivity);
        assertEquals("Order reviewed", text(detail, R.id.txt_title));
        assertEquals("The customer reviewed order 1722000000004.", text(detail, R.id.txt_content));
        // Back on the group's list, the unread mark must go, which shows the list follows the new
        // read status.
        AppHost.waitUntil(() -> row(orders, R.id.message_title, "Order reviewed")
                .findViewById(R.id.message_read).getVisibility() == View.GONE);
    }

    @Test
    public void allReadMarksEveryLetterOfTheOperatorAndThenOnlyTellsThereIsNone() {
        Activity groups = openMessages();
        // The title bar's right text marks all letters read; the test waits until operator "1001"
        // has no unread letter in the store and no group row shows its new-message dot.
        AppHost.click(groups.findViewById(R.id.navigation_right_txt));
        AppHost.waitUntil(() -> unread("1001") == 0);
        AppHost.waitUntil(() -> rows(groups).stream()
                .allMatch(r -> r.findViewById(R.id.v_new_msg).getVisibility() == View.GONE));
        // Operator "1002" keeps its one unread letter, so marking all read touched only the
        // letters of operator "1001".
        assertEquals(1, unread("1002"));

        // Clears earlier toasts so the latest toast can only come from the second click.
        ShadowToast.reset();
        AppHost.click(groups.findViewById(R.id.navigation_right_txt));
        // With nothing left unread, the second click shows only the no-unread toast.
        assertEquals(groups.getString(R.string.no_unread_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderMessagesOpenTheOrderAndSystemMessagesThePlainDetail() {
        Activity groups = openMessages();
        AppHost.click(row(groups, R.id.tv_msg_title, "Order message"));
        Activity orders = AppHost.next();
        AppHost.waitUntil(() -> rows(orders).size() == 2);
        AppHost.click(row(orders, R.id.message_title, "New order"));
        // An order letter starts OrderDetailActivity with its order number under ORDER_NO instead
        // of the plain detail screen, and is still marked read.
        Intent order = AppHost.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1722000000003", order.getStringExtra("ORDER_NO"));
        AppHost.waitUntil(() -> "11".equals(letter("SL3").get("readStatus").getAsString()));

        // The groups screen is still live under the order screens, so its rows can be clicked
        // again.
        AppHost.click(row(groups, R.id.tv_msg_title, "System message"));
        Activity system = AppHost.next();
        AppHost.waitUntil(() -> rows(system).size() == 2);
        AppHost.click(row(system, R.id.message_title, "Holiday plan approved"));
        Intent plain = AppHost.nextStarted();
        assertEquals(MineMessageDetailActivity.class.getName(), plain.getComponent().getClassName());
        // A system letter opens the plain detail screen with no bizNo extra.
        assertFalse(plain.hasExtra("bizNo"));
    }

    /** Logs in, opens Me and its message icon, and waits for the groups. */
    private static Activity openMessages() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        // Takes the view of the fragment tagged "2" as the Me page; waitForNetwork comes first so
        // its data has loaded.
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        AppHost.click(me.findViewById(R.id.iv_message));
        Activity groups = AppHost.next();
        assertTrue(groups instanceof MineMessageActivity);
        // Three rows mean all three groups have loaded.
        AppHost.waitUntil(() -> rows(groups).size() == 3);
        return groups;
    }

    /** The rows a screen's list shows now. */
    private static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Idles so pending layout runs and getChildCount reflects the list's current data.
        AppHost.idle();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Keeps only children whose view type is below 0x10000000; items of higher view types
            // never count as rows.
            if (list.getChildViewHolder(child).getItemViewType() < 0x10000000) {
                out.add(child);
            }
        }
        return out;
    }

    /** The row whose view of that id shows this text. */
    private static View row(Activity activity, int id, String text) {
        for (View r : rows(activity)) {
            TextView t = r.findViewById(id);
            // Rows that have no view with this id are skipped instead of failing.
            if (t != null && text.equals(t.getText().toString())) {
                return r;
            }
        }
        // No match fails the test and names the text that was sought.
        throw new AssertionError("no row " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Store store() {
        return Backend.start().store();
    }

    private static JsonObject letter(String serial) {
        // Holds the store's lock while reading, as the other store reads in this class do.
        synchronized (store()) {
            return store().find("stationLetters", "sendSerialNumber", serial);
        }
    }

    private static int unread(String operatorNo) {
        synchronized (store()) {
            int n = 0;
            for (JsonElement e : store().list("stationLetters")) {
                JsonObject l = e.getAsJsonObject();
                // A letter counts as unread for any readStatus other than "11"; a letter missing
                // operatorNo or readStatus would throw here.
                if (operatorNo.equals(l.get("operatorNo").getAsString()) && !"11".equals(l.get("readStatus").getAsString())) {
                    n++;
                }
            }
            return n;
        }
    }
}
