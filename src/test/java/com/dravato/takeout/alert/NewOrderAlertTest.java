package com.dravato.takeout.alert;

import static com.dravato.takeout.order.OrderScreens.listed;
import static com.dravato.takeout.order.OrderScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.LaunchActivity;
import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.home.service.SpeechService;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.service.SaveService;
import com.dravato.takeout.order.OrderScreens;
import com.dravato.takeout.order.StandInOrders;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lk.push.WNHelloClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.NotificationMessage;

/**
 * A new order reaches the app by push (FCM, the hello push, JPush) or by polling the station
 * letters; the app announces it, shows it in the new-order list with the tab's badge, raises a
 * notification, and a tap on the notification opens the order.
 */
@RunWith(AppTestRunner.class)
public class NewOrderAlertTest {
    private static final String NEW_ORDER = "PMO001";
    private static final String NOTIFICATION_CHANNEL = "WOWNOW Notification";
    /** The services the test ran as the system would; they are stopped after it. */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @Before
    public void newRun() {
        AppManager.getInstance().finishAllActivity();
        HostAudio.install();
        StandInOrders.acceptByHand();
        StandInOrders.acceptAllElsewhere();
    }

    @After
    public void leaveNothingRunning() {
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
        AppManager.getInstance().finishAllActivity();
    }

    @Test
    public void aPushedNewOrderIsAnnouncedListedNotifiedAndOpened() {
        Activity main = AppHost.loginToMain();
        settle();
        // No takeaway order is new (the tab's badge counts the dine-in orders nobody opened too).
        assertEquals(View.GONE, main.findViewById(R.id.tv_takeaway_new).getVisibility());

        String orderNo = StandInOrders.placeNew();
        Map<String, String> push = Platform.orderPush(NEW_ORDER, orderNo, StandInOrders.STORE);
        Platform.fcmData(push);
        HostAudio.playOut();
        waitListed(main, orderNo);

        assertEquals(List.of("new_order_en.mp3"), HostAudio.played());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_takeaway_new).getVisibility());
        assertNotNull(homeTab(main).findViewById(R.id.tv_new_order_badge));
        Notification notification = notification(push);
        assertEquals(push.get("msgBody"), shadowOf(notification).getContentText().toString());
        assertEquals(List.of("received"), Platform.reports(push));

        // The user taps the notification: the order opens.
        send(notification.contentIntent);
        Activity opened = AppHost.next();
        assertEquals(MainActivity.class, opened.getClass());
        assertOrderOpens(orderNo);
        assertEquals(List.of("received", "clicked"), Platform.reports(push));
    }

    @Test
    public void aNotificationShownWhileTheAppIsAwayOpensTheOrderThroughTheLauncher() {
        AppHost.loginToMain();
        settle();
        // The main screen made the channel for order notifications, sounding the app's raw sound.
        Uri sound = notifications().getNotificationChannel(NOTIFICATION_CHANNEL).getSound();
        assertEquals(R.raw.new_order, Integer.parseInt(sound.getLastPathSegment()));
        assertEquals("new_order", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.raw.new_order));

        // The user leaves the app; the push arrives as a notification the messaging library shows.
        inBackground();
        String orderNo = StandInOrders.placeNew();
        Map<String, String> push = Platform.orderPush(NEW_ORDER, orderNo, StandInOrders.STORE);
        Platform.fcmNotification(push, NOTIFICATION_CHANNEL);
        Notification notification = notification(push);
        assertEquals(NOTIFICATION_CHANNEL, notification.getChannelId());

        send(notification.contentIntent);
        assertEquals(LaunchActivity.class, AppHost.next().getClass());
        assertEquals(MainActivity.class, AppHost.next().getClass());
        assertOrderOpens(orderNo);
        assertEquals(List.of("clicked"), Platform.reports(push));
    }

    @Test
    public void theHelloPushSignsInWithTheOperatorAndAlertsANewOrder() {
        Context app = RuntimeEnvironment.getApplication();
        // the app's start-up task sets the hello client up and listens for its notifications
        AppHost.waitUntil(() -> WNHelloClient.getApplication() == app && WNHelloClient.listenerCount("notification") > 0);
        Activity main = AppHost.loginToMain();
        settle();
        assertEquals(Long.valueOf(Platform.OPERATOR), WNHelloClient.getPendingSignIn());

        // The hello server signs the operator in: the device's token is registered for the store.
        WNHelloClient.completeSignIn("hello-token-1");
        settle();
        assertEquals("hello-token-1", Platform.deviceToken("hello", StandInOrders.STORE));

        String orderNo = StandInOrders.placeNew();
        Map<String, String> push = Platform.orderPush(NEW_ORDER, orderNo, StandInOrders.STORE);
        assertEquals(1, Platform.hello(push));
        HostAudio.playOut();
        waitListed(main, orderNo);
        assertEquals(List.of("new_order_en.mp3"), HostAudio.played());
        assertEquals(push.get("msgBody"), shadowOf(notification(push)).getContentText().toString());
        assertEquals(List.of("received"), Platform.reports(push));
    }

    @Test
    public void aJPushNotificationRefreshesTheOrdersAndItsTapOpensTheOrder() {
        Activity main = AppHost.loginToMain();
        settle();
        String orderNo = StandInOrders.placeNew();
        Map<String, String> push = Platform.orderPush(NEW_ORDER, orderNo, StandInOrders.STORE);
        NotificationMessage shown = Platform.jpush(push);

        Platform.jpushArrived(shown);
        HostAudio.playOut();
        waitListed(main, orderNo);
        assertEquals(List.of("new_order_en.mp3"), HostAudio.played());
        // JPush shows the notification itself: the app raises none of its own.
        assertEquals(List.of(), titles());

        Platform.jpushOpened(shown);
        assertEquals(MainActivity.class, AppHost.next().getClass());
        assertOrderOpens(orderNo);
        assertEquals(List.of("received", "clicked"), Platform.reports(push));
    }

    @Test
    public void pollingTheLettersFindsANewOrderOnceAndOnlyWhileFresh() {
        Activity main = AppHost.loginToMain();
        settle();
        // The keep-alive service the main screen started asks for a poll every five minutes.
        runStarted(SaveService.class);
        OrderSubFragment list = newOrderList(main);

        // A letter sent four minutes ago is too old to alert.
        String late = StandInOrders.placeNew();
        Platform.letter(NEW_ORDER, late, System.currentTimeMillis() - 4 * 60_000L);
        pass(Duration.ofMinutes(7));
        assertFalse(listed(list).contains(late));

        // A fresh letter refreshes the list.
        String fresh = StandInOrders.placeNew();
        Platform.letter(NEW_ORDER, fresh, System.currentTimeMillis());
        pass(Duration.ofMinutes(2));
        assertTrue(listed(list).containsAll(List.of(late, fresh)));

        // The same letter a minute later alerts nothing more.
        String unannounced = StandInOrders.placeNew();
        pass(Duration.ofMinutes(2));
        assertFalse(listed(list).contains(unannounced));
    }

    @Test
    public void pushesForAnotherStoreOrWhileLoggedOutRaiseNothing() {
        AppHost.start(null);
        Map<String, String> loggedOut = Platform.orderPush(NEW_ORDER, StandInOrders.placeNew(), StandInOrders.STORE);
        Platform.fcmData(loggedOut);
        HostAudio.playOut();
        assertEquals(List.of(), titles());
        assertEquals(List.of(), Platform.reports(loggedOut));

        AppHost.loginToMain();
        settle();
        Map<String, String> elsewhere = Platform.orderPush(NEW_ORDER, StandInOrders.placeNew(), "S3002");
        Platform.fcmData(elsewhere);
        HostAudio.playOut();
        assertEquals(List.of(), titles());
        assertEquals(List.of(), HostAudio.played());
    }

    @Test
    public void aPlanLinkPushWithoutATemplateAnnouncesNoNewOrder() {
        AppHost.loginToMain();
        settle();
        Map<String, String> push = Platform.orderPush("", "", StandInOrders.STORE);
        push.put("linkAddress", "Takeaway://holidayPlan");
        Platform.fcmData(push);
        HostAudio.playOut();
        assertNotNull(notification(push));
        assertEquals(List.of(), HostAudio.played());
    }

    @Test
    public void newOrdersWaitingAreAnnouncedAgainUntilTaken() {
        AppHost.loginToMain();
        settle();
        // The main screen started the spoken reminders.
        runStarted(SpeechService.class);
        StandInOrders.placeNew();
        pass(Duration.ofSeconds(25));
        HostAudio.playOut();
        assertEquals(1, Collections.frequency(HostAudio.played(), "new_order_en.mp3"));
        pass(Duration.ofSeconds(25));
        HostAudio.playOut();
        assertEquals(2, Collections.frequency(HostAudio.played(), "new_order_en.mp3"));

        // Taken on another device: the reminders stop.
        StandInOrders.acceptAllElsewhere();
        pass(Duration.ofSeconds(25));
        HostAudio.playOut();
        pass(Duration.ofSeconds(25));
        HostAudio.playOut();
        assertEquals(2, Collections.frequency(HostAudio.played(), "new_order_en.mp3"));
    }

    // ---- the host ----

    /** Creates the service of this class the app started last, and starts it, as the system would. */
    private void runStarted(Class<? extends Service> cls) {
        Intent started = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertNotNull(cls.getSimpleName() + " was not started", started);
        services.add(Robolectric.buildService(cls, started).create().startCommand(0, 1));
    }

    /** The user leaves the app: its process is no longer in the foreground. */
    private static void inBackground() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            processes.add(process);
        }
        shadowOf(am).setProcesses(processes);
    }

    /** Time passes for the app, up to 20 seconds at a time: its timers, service threads and network calls run. */
    private static void pass(Duration time) {
        Duration step = Duration.ofSeconds(20);
        for (Duration left = time; left.compareTo(Duration.ZERO) > 0; left = left.minus(step)) {
            shadowOf(Looper.getMainLooper()).idleFor(left.compareTo(step) < 0 ? left : step);
            AppHost.waitForNetwork();
        }
        settle();
    }

    private static void send(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification shown for a push (by its title and text). */
    private static Notification notification(Map<String, String> push) {
        for (Notification n : shadowOf(notifications()).getAllNotifications()) {
            if (push.get("msgTitle").equals(String.valueOf(shadowOf(n).getContentTitle()))
                    && push.get("msgBody").equals(String.valueOf(shadowOf(n).getContentText()))) {
                return n;
            }
        }
        throw new AssertionError("no notification for " + push + " among " + titles());
    }

    private static List<String> titles() {
        List<String> out = new ArrayList<>();
        for (Notification n : shadowOf(notifications()).getAllNotifications()) {
            out.add(String.valueOf(shadowOf(n).getContentTitle()));
        }
        return out;
    }

    /** The app opens the order's detail screen, showing the order. */
    private static void assertOrderOpens(String orderNo) {
        Activity detail = nextScreen();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        settle();
        assertEquals(orderNo, ((TextView) detail.findViewById(R.id.txt_order_no)).getText().toString());
    }

    /** The screen the app opened last, passing over its other requests (e.g. for permissions). */
    private static Activity nextScreen() {
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            if (i.getComponent() != null) {
                Class<? extends Activity> cls = ReflectionHelpers.loadClass(NewOrderAlertTest.class.getClassLoader(),
                        i.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(cls, i).setup().get();
                AppHost.idle();
                return screen;
            }
        }
        throw new AssertionError("no screen opened");
    }

    private static ViewGroup homeTab(Activity main) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        return (ViewGroup) ((ViewGroup) nav.getChildAt(0)).getChildAt(0);
    }

    private static void waitListed(Activity main, String orderNo) {
        OrderScreens.waitListed(newOrderList(main), orderNo);
    }

    private static OrderSubFragment newOrderList(Activity main) {
        return OrderScreens.list(main, OrderBean.ORDERTYPE_NEW);
    }
}
