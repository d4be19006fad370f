/*
 * Connects MineBaseInfoActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields, failing if any is missing or of the wrong type. It then attaches
 * debounced click listeners to the back button and the two account rows, and all three forward to
 * the activity's single onClick, which tells them apart by view id. unbind clears the target,
 * nulls the fields and removes the listeners; calling it again throws.
 */
package com.dravato.takeout.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class MineBaseInfoActivity_ViewBinding implements Unbinder {
    private MineBaseInfoActivity target;

    /**
     * These three views are held only so unbind can remove their click listeners later.
     */
    private View navigationBackBtnView;
    private View mineBnt03LayoutView;
    private View mineBnt04LayoutView;

    /**
     * Binds against the window's decor view, so setContentView must have run before this
     * constructor.
     */
    public MineBaseInfoActivity_ViewBinding(MineBaseInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineBaseInfoActivity_ViewBinding(final MineBaseInfoActivity target, View source) {
        this.target = target;

        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.login_account = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'login_account'", TextView.class);
        target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", TextView.class);
        target.tv_account_type = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tv_account_type'", TextView.class);
        target.info_back_01 = Utils.findRequiredViewAsType(source, R.id.info_back_01, "field 'info_back_01'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        navigationBackBtnView = view;
        // Each listener drops rapid repeat taps before passing the view on, so onClick can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_bnt03_layout, "method 'onClick'");
        mineBnt03LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_bnt04_layout, "method 'onClick'");
        mineBnt04LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineBaseInfoActivity target = this.target;
        // A second unbind throws, because the target was already cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so any later call fails at the check above.
        this.target = null;

        target.navigation_tv_title = null;
        target.name = null;
        target.num = null;
        target.login_account = null;
        target.login_password = null;
        target.tv_account_type = null;
        target.info_back_01 = null;

        navigationBackBtnView.setOnClickListener(null);
        navigationBackBtnView = null;
        mineBnt03LayoutView.setOnClickListener(null);
        mineBnt03LayoutView = null;
        mineBnt04LayoutView.setOnClickListener(null);
        mineBnt04LayoutView = null;
    }
}
