package com.dravato.takeout.storeinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.module.store.activity.DeliveryInformationActivity;
import com.dravato.takeout.module.store.activity.InfoAccountBankActivity;
import com.dravato.takeout.module.store.activity.InfoAuthenticationActivity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ProbeDrawTest {
    @Test
    public void probe() {
        AppHost.loginToMain();
        Intent model = new Intent().putExtra("StoreInfoModel", GsonUtil.GsonString(StoreInfoModel.getmInstance()));
        Activity a = Robolectric.buildActivity(InfoAccountBankActivity.class, model).setup().get();
        System.out.println("BANK: " + AppHost.visibleTexts(a));
        a = Robolectric.buildActivity(InfoAuthenticationActivity.class, model).setup().get();
        System.out.println("AUTH: " + AppHost.visibleTexts(a));
        Activity d = Robolectric.buildActivity(DeliveryInformationActivity.class, new Intent()).setup().get();
        AppHost.waitForNetwork();
        System.out.println("DEL: " + AppHost.visibleTexts(d));
        View root = d.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        View map = d.findViewById(R.id.mapView);
        System.out.println("MAP size " + map.getWidth() + "x" + map.getHeight());
        View gestures = d.findViewById(R.id.igv_gestures);
        System.out.println("GESTURES " + (gestures == null ? null : gestures.getVisibility()));
        long t = System.currentTimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 160, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 200, 160, 0));
        AppHost.click(d.findViewById(R.id.iv_location));
        root.draw(new Canvas(bm));
        d.finish();
        AppHost.idle();
        System.out.println("DRAWN OK");
    }
}
