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
        System.out.println("DBG4 times=" + times.getChildCount() + " h=" + times.getHeight());
    }
}
