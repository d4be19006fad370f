package com.dravato.takeout.storestate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class DebugRowsTest {
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = RecyclerView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            return e.toString();
        }
    }

    static Object field2(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            return e.toString();
        }
    }

    @Test
    public void rows() {
        StoreStateHost.closeScreens();
        Activity hours = StoreStateHost.businessSettings(StoreStateHost.storeTab());
        RecyclerView times = hours.findViewById(R.id.cy_time);
        System.out.println("DBG0 times=" + times.getChildCount() + " h=" + times.getHeight() + " fixed=" + times.hasFixedSize() + " lm=" + times.getLayoutManager().isAutoMeasureEnabled());
        times.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                StringBuilder b = new StringBuilder();
                for (ViewParent p = times; p != null; p = p.getParent()) b.append(p.getClass().getSimpleName()).append(p.isLayoutRequested() ? "*" : "").append(' ');
                System.out.println("DBGC changed: " + b);
            }
        });
        times.getViewTreeObserver().addOnGlobalLayoutListener(() -> System.out.println("DBGL layout h=" + times.getHeight() + " n=" + times.getChildCount()));
        AppHost.click(hours.findViewById(R.id.txt_add_time));
        StringBuilder b = new StringBuilder();
        for (ViewParent p = times; p != null; p = p.getParent()) b.append(p.getClass().getSimpleName()).append(p.isLayoutRequested() ? "*" : "").append(' ');
        System.out.println("DBG2 times=" + times.getChildCount() + " chain=" + b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("DBG3 times=" + times.getChildCount() + " h=" + times.getHeight());
        times.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("DBGA times=" + times.getChildCount() + " h=" + times.getHeight() + " stopped=" + field2(hours.getWindow().getDecorView().getParent(), "mStopped") + " looper=" + org.robolectric.annotation.LooperMode.Mode.class + " " + org.robolectric.shadows.ShadowLooper.looperMode());
        times.requestLayout();
        View decor = hours.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        System.out.println("DBG4 times=" + times.getChildCount() + " h=" + times.getHeight());
    }
}
