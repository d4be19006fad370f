/*
 * ButterKnife view binding for the search activity. It looks up the four annotated views in the
 * source view, assigns them to the activity's fields, and wires the back and search buttons to the
 * activity's onClick. unbind reverses this by nulling fields and listeners, and only one call is
 * allowed.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreCommoditySearchActivity_ViewBinding implements Unbinder {
    private StoreCommoditySearchActivity target;
    private View ivBack;
    private View tvSearch;

    public StoreCommoditySearchActivity_ViewBinding(StoreCommoditySearchActivity target) {
        // With no source view given, lookups start from the window's decor view, which holds the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public StoreCommoditySearchActivity_ViewBinding(final StoreCommoditySearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is of another type, so a
        // layout change fails at bind time.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
        target.search_rv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'search_rv'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        ivBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // The debouncing listener ignores a second click posted before the first is handled, so a
        // double tap does not run onClick twice.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        tvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreCommoditySearchActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivClearSearch = null;
        target.search_rv = null;
        target.smartRefreshLayout = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
        tvSearch.setOnClickListener(null);
        tvSearch = null;
    }
}
