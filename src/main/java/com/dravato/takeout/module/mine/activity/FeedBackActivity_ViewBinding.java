/*
 * Connects FeedBackActivity to its layout. The constructor looks up the title, the description
 * field and the photo grid by id and stores them in the activity's fields. It then attaches
 * debounced click listeners to the back and submit buttons, and both forward to the activity's
 * onClick. unbind reverses this by nulling the fields and detaching the listeners, and it can run
 * only once.
 */
package com.dravato.takeout.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View navigationBackBtnView;
    /**
     * These two views are held only so unbind can detach their listeners.
     */
    private View comitBtnView;

    /**
     * Looks views up in the window's decor view, so the activity's content view must already be
     * set.
     */
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        target.title_edit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'title_edit'", EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        navigationBackBtnView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comit_btn, "method 'onClick'");
        comitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigation_tv_title = null;
        target.title_edit = null;
        target.recycler = null;

        navigationBackBtnView.setOnClickListener(null);
        navigationBackBtnView = null;
        comitBtnView.setOnClickListener(null);
        comitBtnView = null;
    }
}
