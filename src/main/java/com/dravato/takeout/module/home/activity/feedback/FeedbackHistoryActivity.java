/*
 * Shows the processing log of one feedback entry as a pull-to-refresh list. The feedback number
 * arrives as an intent extra and is sent to DataLoader.postSaleLogList. The rows returned replace
 * the contents of historyList, which the inner adapter shares by reference. The first load shows a
 * blocking loading dialog. Later loads come from pull-to-refresh and close the refresh header
 * instead. The adapter draws the last row as a merchant entry and every other row as a platform
 * entry with status details.
 */
package com.dravato.takeout.module.home.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.order.bean.FeedbackHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class FeedbackHistoryActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * historyList is handed to the adapter once, so it must be refilled in place rather than
     * replaced with a new list.
     */
    private FeedbackHistoryAdapter historyAdapter;
    private List<FeedbackHistoryBean> historyList = new ArrayList<>();
    private String feedbackNo;

    /**
     * The number is stored under the "feedbackNo" key, and onCreate reads it back with that same
     * key.
     */
    public static void startActivity(Context context, String feedbackNo) {
        Intent intent = new Intent(context, FeedbackHistoryActivity.class);
        intent.putExtra("feedbackNo", feedbackNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.feedback_history));
        feedbackNo = getIntent().getStringExtra("feedbackNo");
        // The first load passes true to get the loading dialog; the refresh listener below passes
        // false because the refresh header already shows progress.
        getFeedbackHistory(feedbackNo, true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFeedbackHistory(feedbackNo, false);
            }
        });
        historyAdapter = new FeedbackHistoryAdapter(historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);
    }

    /**
     * showDialog decides which indicator each callback closes, so success and error must both
     * close the one that was opened. If either path skipped it, the dialog or the refresh spinner
     * would stay on screen.
     */
    private void getFeedbackHistory(String feedbackNo, final boolean showDialog) {
        if (showDialog)
            showLoading();
        DataLoader.getInstance().postSaleLogList(feedbackNo).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<List<FeedbackHistoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<FeedbackHistoryBean>> response) {
                if (showDialog)
                    dissLoading();
                else
                    refreshLayout.finishRefresh();
                // A null payload still closes the indicator first, and the rows already shown stay
                // as they were.
                if (response.getData() == null)
                    return;
                // Clearing and re-adding keeps the list object the adapter holds, so
                // notifyDataSetChanged sees the new rows.
                historyList.clear();
                historyList.addAll(response.getData());
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (showDialog)
                    dissLoading();
                else
                    refreshLayout.finishRefresh();
                // On failure only the exception message is shown; the existing rows are kept.
                ToastUtils.showCenterToast(FeedbackHistoryActivity.this, e.getMessage());
            }
        }));

    }


    @OnClick(R.id.navigation_back_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }

    /**
     * Renders FeedbackHistoryBean rows from the shared list into item_feedback_history_layout.
     */
    private class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackHistoryBean, BaseViewHolder> {

        public FeedbackHistoryAdapter(List<FeedbackHistoryBean> data) {
            super(R.layout.item_feedback_history_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedbackHistoryBean bean) {
            // The row at the last position of the data gets the merchant head and a hidden
            // processing-detail block. With three entries, position 2 is drawn that way, while
            // positions 0 and 1 get the customer head, a platform-prefixed name, the content, both
            // statuses and the remark.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setImageResource(R.id.iv_user_head, R.drawable.ic_merchant_head);
                // When the account name equals this fixed literal, the localized merchant string
                // is shown in its place.
                if ("商家".equals(bean.getAccountName())) {
                    helper.setText(R.id.tv_user_name, getContext().getResources().getString(R.string.merchant));
                } else {
                    helper.setText(R.id.tv_user_name, bean.getAccountName());
                }
                helper.setGone(R.id.cl_processing_detail, true);
            } else {
                helper.setImageResource(R.id.iv_user_head, R.drawable.ic_customer_head);
                helper.setText(R.id.tv_user_name, getContext().getResources().getString(R.string.platform) + "：" + bean.getAccountName());
                helper.setGone(R.id.cl_processing_detail, false);
                helper.setText(R.id.tv_processing_content, bean.getContent());
                String processingStringStatus = "";
                // Each known handle-status code selects a string resource, and an unmatched code
                // leaves the status text empty; the solve-status switch below works the same way.
                switch (bean.getHandleStatus()) {
                    case "HS001":
                        processingStringStatus = getResources().getString(R.string.pending);
                        break;
                    case "HS002":
                        processingStringStatus = getResources().getString(R.string.feedback_processing);
                        break;
                    case "HS003":
                        processingStringStatus = getResources().getString(R.string.solved);
                        break;
                    case "HS004":
                        processingStringStatus = getResources().getString(R.string.rejected);
                        break;
                }
                helper.setText(R.id.tv_processing_status, processingStringStatus);
                String processingSolvedStatus = "";
                switch (bean.getSolveStatus()) {
                    case "SS001":
                        processingSolvedStatus = getResources().getString(R.string.unsolved);
                        break;
                    case "SS002":
                        processingSolvedStatus = getResources().getString(R.string.solved);
                        break;
                }
                helper.setText(R.id.tv_solved_status, processingSolvedStatus);
                // An empty or null remark hides both the remark title and its value together.
                boolean isEmpty = TextUtils.isEmpty(bean.getRemark());
                helper.setGone(R.id.tv_processing_state_title, isEmpty);
                helper.setGone(R.id.tv_processing_state, isEmpty);
                helper.setText(R.id.tv_processing_state, bean.getRemark());
            }
            // createTime is read as epoch milliseconds and formatted in Joda's default time zone,
            // so 0 would print as the start of 1970 in that zone.
            helper.setText(R.id.tv_processing_time, new DateTime().withMillis(bean.getCreateTime()).toString("dd/MM/YYYY HH:mm"));
            String processingType = "";
            // Unlike the statuses, the log-type label is set on every row, including the last one.
            switch (bean.getLogType()) {
                case "PSL001":
                    processingType = getResources().getString(R.string.submit_feedback);
                    break;
                case "PSL002":
                    processingType = getResources().getString(R.string.feedback_accept);
                    break;
                case "PSL003":
                    processingType = getResources().getString(R.string.feedback_processing);
                    break;
                case "PSL004":
                    processingType = getResources().getString(R.string.rejected);
                    break;
                case "PSL005":
                    processingType = getResources().getString(R.string.feedback_processed);
                    break;
                case "PSL006":
                    processingType = getResources().getString(R.string.processed_solved);
                    break;
            }
            helper.setText(R.id.tv_processing_type, processingType);
        }
    }

}
