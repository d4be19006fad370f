/*
 * Shows a sectioned finance list filled with fixed sample data: two title entries, each followed
 * by three item entries. The inflated view is cached in a field, so binding and list setup run
 * only on the first onCreateView and later calls return the same view. Load-more requests no data;
 * it only advances a page counter or marks the end.
 */
package com.dravato.takeout.module.store.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.adapter.StoreFinanceAdapter;
import com.dravato.takeout.module.store.bean.FinanceBean;
import com.dravato.takeout.module.store.bean.FinanceEntity;
import com.dravato.takeout.module.store.bean.FinanceTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StoreFinanceFragement extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View view;
    private int totalPage;
    private int currentPage;
    private StoreFinanceAdapter adapter;
    public List<FinanceEntity> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view means setup already ran, so it is reused as is and initView is not
        // repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.home_after_sale_activity, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        // The loops add 8 entries: each of the 2 titles is followed by 3 items, built with the
        // two-argument constructor for titles and the one-argument one for items.
        for (int i = 0; i < 2; i++) {
            FinanceTitle title = new FinanceTitle();
            title.setTime("12");
            title.setTotal("29.11");
            title.setNumber("2");
            list.add(new FinanceEntity(true,title));
            for (int j = 0; j < 3; j++) {
                FinanceBean bean = new FinanceBean();
                bean.setName("No.0000000" + j);
                bean.setTime("9:33");
                bean.setState_btn("1");
                list.add(new FinanceEntity(bean));

            }
        }
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // totalPage and currentPage both start at 0 and nothing shown sets them, so the
                // first load-more takes this branch and reports that no more data exists.
                if (currentPage == totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    // Ends the load-more indicator after a 1500 ms delay without adding rows.
                    refreshlayout.finishLoadMore(1500);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        adapter = new StoreFinanceAdapter(list);
        recycler.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
