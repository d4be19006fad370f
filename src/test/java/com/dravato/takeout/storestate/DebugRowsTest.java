package com.dravato.takeout.storestate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class DebugRowsTest {
    @Test
    public void rows() {
        AppManager.getInstance().finishAllActivity();
        Activity hours = StoreStateHost.businessSettings(StoreStateHost.storeTab());
        RecyclerView times = hours.findViewById(R.id.cy_time);
        RecyclerView week = hours.findViewById(R.id.cy_week);
        System.out.println("DBG0 times=" + times.getChildCount() + " week=" + week.getChildCount() + " h=" + times.getHeight() + " adapter=" + times.getAdapter().getItemCount());
        AppHost.click(week.getChildAt(6).findViewById(R.id.name));
        System.out.println("DBG1 times=" + times.getChildCount() + " week=" + week.getChildCount());
        AppHost.click(hours.findViewById(R.id.txt_add_time));
        System.out.println("DBG2 times=" + times.getChildCount() + " adapter=" + times.getAdapter().getItemCount() + " layoutReq=" + times.isLayoutRequested() + " attached=" + times.isAttachedToWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("DBG3 times=" + times.getChildCount() + " h=" + times.getHeight() + " layoutReq=" + times.isLayoutRequested());
        View root = hours.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("DBG4 times=" + times.getChildCount() + " h=" + times.getHeight() + " root=" + root.getHeight() + " texts=" + AppHost.visibleTexts(hours));
    }
}
