/*
 * Connects a StoreEvaluationActivity to its layout. The constructor looks up each annotated view
 * by id and stores it in the matching field of the activity. It also attaches click listeners to
 * the back button, the right navigation button and the tv_store_eva view, and each listener
 * forwards to the activity's onClick. unbind undoes both steps by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private StoreEvaluationActivity target;

    /**
     * These three views are held only so that unbind can remove their click listeners.
     */
    private View view2131362988;
    private View view2131362997;
    private View view2131363995;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole window
     * content.
     */
    public StoreEvaluationActivity_ViewBinding(StoreEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreEvaluationActivity_ViewBinding(final StoreEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup must succeed. A missing view, or one of a different type, makes
        // findRequiredViewAsType throw, with the quoted field name in the message.
        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        target.tvEvaluationCount = Utils.findRequiredViewAsType(source, R.id.tv_eva_count, "field 'tvEvaluationCount'", TextView.class);
        target.tvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'tvStoreScore'", TextView.class);
        target.tvStoreFavRate = Utils.findRequiredViewAsType(source, R.id.tv_store_fav_rate, "field 'tvStoreFavRate'", TextView.class);
        target.tvReversionRate = Utils.findRequiredViewAsType(source, R.id.tv_reversion_rate, "field 'tvReversionRate'", TextView.class);
        target.llStoreStars = Utils.findRequiredViewAsType(source, R.id.ll_store_stars, "field 'llStoreStars'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvReplayOptions = Utils.findRequiredViewAsType(source, R.id.tv_reply_options, "field 'tvReplayOptions'", TextView.class);
        target.tvScoreOptions = Utils.findRequiredViewAsType(source, R.id.tv_score_options, "field 'tvScoreOptions'", TextView.class);
        target.tvContentOptions = Utils.findRequiredViewAsType(source, R.id.tv_content_options, "field 'tvContentOptions'", TextView.class);
        target.tvDateOptions = Utils.findRequiredViewAsType(source, R.id.tv_date_options, "field 'tvDateOptions'", TextView.class);

        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        view2131362988 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession and forwards the
        // rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.navigation_right_btn, "method 'onClick'");
        view2131362997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_store_eva, "method 'onClick'");
        view2131363995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreEvaluationActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.navigation_tv_title = null;
        target.tvEvaluationCount = null;
        target.tvStoreScore = null;
        target.tvStoreFavRate = null;
        target.tvReversionRate = null;
        target.llStoreStars = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.tvReplayOptions = null;
        target.tvScoreOptions = null;
        target.tvContentOptions = null;
        target.tvDateOptions = null;

        // Removing the listeners releases the anonymous listeners, which reach the activity
        // through target.
        view2131362988.setOnClickListener(null);
        view2131362988 = null;
        view2131362997.setOnClickListener(null);
        view2131362997 = null;
        view2131363995.setOnClickListener(null);
        view2131363995 = null;
    }
}
