package com.dravato.takeout.alert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.order.StandInOrders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("PROBE now=" + System.currentTimeMillis() + " real? " );
        AssetFileDescriptor afd = app.getAssets().openFd("new_order_en.mp3");
        System.out.println("PROBE afd " + afd.getStartOffset() + " " + afd.getLength() + " " + afd.getFileDescriptor());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo i : am.getRunningAppProcesses()) {
            System.out.println("PROBE proc " + i.processName + " pid=" + i.pid + " imp=" + i.importance + " my=" + android.os.Process.myPid());
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        DataSource.setFileDescriptorTransform((fd, off) -> "at " + off);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        Activity main = AppHost.loginToMain();
        String orderNo = StandInOrders.placeNew();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("templateNo", "PMO001");
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("storeNo", "S3001");
        intent.putExtra("msgTitle", "New order");
        intent.putExtra("msgBody", "Order waiting");
        intent.putExtra("bizId", "B1");
        FcmServiceUtil service = Robolectric.buildService(FcmServiceUtil.class, intent).create().get();
        service.handleIntent(intent);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppHost.waitForNetwork();
            StringBuilder sb = new StringBuilder();
            for (ShadowMediaPlayer s : players) sb.append(s.getState()).append(" ").append(s.getDataSource()).append("; ");
            System.out.println("PROBE players " + sb);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("PROBE notif " + n.getChannelId() + " " + shadowOf(n).getContentTitle() + " " + shadowOf(n).getContentText());
        }
        System.out.println("PROBE started service " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        System.out.println("PROBE started service " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        System.out.println("PROBE hello listeners " + com.lk.push.WNHelloClient.listenerCount("notification") + " app=" + (com.lk.push.WNHelloClient.getApplication() == app));
        System.out.println("PROBE callbacks " + StandInOrders.store().list("pushCallbacks") + " devices " + StandInOrders.store().list("pushDevices"));
    }
}
