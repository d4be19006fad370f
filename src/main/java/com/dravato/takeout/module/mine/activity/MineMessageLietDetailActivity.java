/*
 * Shows a list of ten messages built locally, each labelled "No001" plus its index and stamped
 * with the current month and day. Pull-to-refresh and load-more are wired, but they only move a
 * page counter and close their indicators; no data is fetched and the list never changes. The
 * adapter is given the same list object that initData fills.
 */
package com.dravato.takeout.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.mine.adapter.MessageListAdapter;
import com.dravato.takeout.module.mine.bean.MessageListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class MineMessageLietDetailActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Both counters start at 0, so the first load-more finds them equal and reports no more data.
     * After a refresh sets currentPage to 1, load-more sees 1 != 0, moves to 2 and keeps going.
     */
    private int currentPage;
    private int totalPage;
    private MessageListAdapter adapter;

    List<MessageListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_messlist_detail_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText("列表详情");
        initData();
    }

    private void initData() {
        for (int i = 0; i < 10; i++) {
            // Joda's pattern gives a two-digit month, a hyphen and a two-digit day. It is computed
            // on every pass, so all ten items normally show the same day.
            String times = new DateTime(new Date()).toString("MM-dd");
            MessageListModel messageListModel = new MessageListModel();
            // This string concatenation yields "No0010" through "No0019" for i = 0 to 9.
            messageListModel.setMessage("No001" + i);
            messageListModel.setTime(times);
            list.add(messageListModel);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the counter and closes the header; the list itself is not rebuilt.
                currentPage = 1;
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (currentPage == totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    // Closes the load-more footer after a 1500 ms delay without adding any items.
                    refreshlayout.finishLoadMore(1500);
                }
            }
        });
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built from the list already filled above, so all ten items show at once.
        adapter = new MessageListAdapter(list);
        recycler.setAdapter(adapter);
    }

    @OnClick(R.id.navigation_back_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }
}
