package com.dravato.takeout.storeinfo;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppTestRunner.class)
public class ProbeStoreInfoTest {
    @Test
    public void probeInfo() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        AppHost.click(main.findViewById(R.id.ll_store));
        Activity info = AppHost.next();
        System.out.println("OPENED: " + info);
        AppHost.waitForNetwork();
        System.out.println("INFO: " + AppHost.visibleTexts(info));
    }

    @Test
    public void probeMap() {
        Activity main = AppHost.loginToMain();
        System.out.println("MAIN: " + main);
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        View item = find(main.getWindow().getDecorView(), main.getString(R.string.store_delivery));
        System.out.println("ITEM: " + item);
        AppHost.click(item);
        Activity d = AppHost.next();
        System.out.println("OPENED: " + d);
        AppHost.waitForNetwork();
        System.out.println("DELIVERY: " + AppHost.visibleTexts(d));
        for (ShadowLog.LogItem li : ShadowLog.getLogs()) {
            if (li.throwable != null || li.type >= 5) System.out.println(li);
        }
    }

    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) { View f = find(g.getChildAt(i), text); if (f != null) return f; }
        }
        return null;
    }
}
