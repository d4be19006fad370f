/*
 * Shows a store's customer evaluations: a header with score, star row, favourable rate and reply
 * rate, and a paged, filterable list whose items the store can reply to. Four filter TextViews
 * hold their current choices in their tags, and evaluationList reads those tags for every page
 * request. refreshEvaHeaderData reloads the header after every list request and after each
 * accepted reply. currentPage and totalPage are shared by the refresh and load-more listeners, the
 * response handlers and the event handler; page 1 replaces the list while later pages append.
 * onCreate registers with EventBus and onDestroy unregisters, and a REFRESH_LIST string posted in
 * between reloads page 1.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.store.adapter.EvaluationAdapter;
import com.dravato.takeout.module.store.bean.EvaluationBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.EditDialog;
import com.dravato.takeout.module.store.view.ListDecorationView;
import com.dravato.takeout.module.store.view.StoreEvaCalcuRuleDialog;
import com.dravato.takeout.widget.StoreOptionsView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreEvaluationActivity extends BaseActivity {
    /**
     * A String event equal to this value makes onEvent reload the list from page 1.
     */
    public static String REFRESH_LIST = "refresh_list";

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.tv_eva_count)   //商家近期评价总和
    TextView tvEvaluationCount;
    @BindView(R.id.tv_store_score)     //商家总评论分数
    TextView tvStoreScore;
    @BindView(R.id.tv_store_fav_rate)  //商家好评率
    TextView tvStoreFavRate;
    @BindView(R.id.tv_reversion_rate)  //商家回复率
    TextView tvReversionRate;
    @BindView(R.id.ll_store_stars)
    LinearLayout llStoreStars;
    @BindView(R.id.recycler)
    RecyclerView recycler;          //评价列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_reply_options)
    TextView tvReplayOptions;//回复
    @BindView(R.id.tv_score_options)
    TextView tvScoreOptions;//商家评分
    @BindView(R.id.tv_content_options)
    TextView tvContentOptions;//评价内容
    @BindView(R.id.tv_date_options)
    TextView tvDateOptions;//日期

    /**
     * The page most recently asked for, starting at 1. Responses for any other page are dropped,
     * and a failed later page steps it back.
     */
    private int currentPage = 1;
    /**
     * Set from getTotal() of the page-1 response; load-more stops requesting once currentPage
     * equals it.
     */
    private int totalPage;          //评价总页数
    EvaluationAdapter adapter;
    /**
     * Backing list shared with the adapter. Page 1 and showEmptyView clear it, later pages append
     * to it, and a reply edits an item in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<EvaluationBean> mList = new ArrayList<>();
    private String mStoreId;
    private String mOrderStauts = "all";

    /**
     * Builds the pop-ups for the four filter TextViews; clearQueryOptions has it rebuild them
     * after resetting their tags.
     */
    private StoreOptionsView storeOptionsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_evaluation_activity);
        // Binding must come first, because everything below uses the annotated view fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity exists.
        EventBus.getDefault().register(this);
        navigation_tv_title.setText(getString(R.string.evaluaiton));
        mStoreId = StoreInfoModel.getmInstance().getStoreId();
        initView();
        // Runs once per creation and does not depend on the list loading.
        updateEvaluationReadState();
    }


    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh always restarts at page 1, which makes the response handler
                // replace mList rather than append to it.
                currentPage = 1;//重置和刷新页面
                evaluationList(currentPage);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pulls made at pages 1 and 2 request pages 2 and 3,
                // and a pull made at page 3 only shows the no-more-data footer.
                if (currentPage == totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    evaluationList(currentPage);
                    // Closes the load-more footer within 1500 ms even if the response is slow; the
                    // response handler also closes it when it arrives.
                    refreshlayout.finishLoadMore(1500);
                }
            }
        });


        // setHasFixedSize tells RecyclerView that item changes do not alter the size of the
        // RecyclerView itself.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setHasFixedSize(true);

        // The adapter is built on mList, so later changes to mList appear once
        // notifyDataSetChanged is called.
        adapter = new EvaluationAdapter(mList);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new ListDecorationView(this));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reply button of an item is handled. The position captured here indexes
                // mList later, when the dialog's confirm callback runs.
                if (view.getId() == R.id.txt_reply) {//回复
                    EditDialog dialog = new EditDialog();
                    dialog.setDialogListener(new DialogListener.IDialogListener() {
                        @Override
                        public void Right(String msg) {
                            // Sends the item's id together with the typed text; the reply is
                            // written into the same position once the server accepts it.
                            evaluationReply(mList.get(position).getId(), msg, position);
                        }
                    });

                    dialog.show(getSupportFragmentManager(), "EditDialog");

                }

            }
        });

        // Starts with the plain empty view, without the clear-filters button, until a page of
        // items arrives.
        showEmptyView(false);

        //初始化商家评价筛选器
        storeOptionsView = new StoreOptionsView(this);
        // Each filter TextView keeps its selected value in its tag. evaluationList reads these
        // tags, and clearQueryOptions resets them to null.
        storeOptionsView.initScoringOptionsReplyView(tvReplayOptions);
        storeOptionsView.initScoringOptionsScoreView(tvScoreOptions);
        storeOptionsView.initScoringOptionsContentView(tvContentOptions);
        storeOptionsView.initScoringOptionsDateView(tvDateOptions, true);
    }

    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_btn,
            R.id.tv_store_eva})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn: //返回
                finish();
                break;

            case R.id.tv_store_eva:
                new StoreEvaCalcuRuleDialog(this).showPopupWindow();
                break;
        }

    }


    /**
     * 评论回复
     */
    void evaluationReply(String orderId, String storeReply, int position) {
        // The loading indicator is dismissed in both onNext and onError, so it never stays up
        // after the request ends.
        showLoading();
        DataLoader.getInstance().evaluationReply(orderId, storeReply)
                .subscribe(new Observer<BaseResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {

                        dissLoading();
                        // Any response code other than "00000" leaves the list unchanged and shows
                        // no message.
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }

                        //请求回复成功后，相应的请求变更
                        EvaluationBean bean = mList.get(position);
                        // The item is updated locally instead of reloading the page. Its replies
                        // become a single entry holding the sent text, and replyTime becomes the
                        // current epoch milliseconds as a string.
                        EvaluationBean.Reply replys = new EvaluationBean.Reply();
                        List<EvaluationBean.Reply> replyList = new ArrayList<>();
                        replys.setContent(storeReply);
                        replyList.add(replys);
                        bean.setReplys(replyList);
                        bean.setReplyTime(String.valueOf(System.currentTimeMillis()));

                        adapter.notifyDataSetChanged();
                        //回复后更新好评率和回复率
                        refreshEvaHeaderData();
                    }


                    @Override
                    public void onError(Throwable e) {
                        dissLoading();
                        // A failed request shows the exception message as a toast and leaves the
                        // item unchanged.
                        ToastUtils.showCenterToast(StoreEvaluationActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取评论数据
     *
     * @param curruntPage 当前加载的页数
     */
    private void evaluationList(int curruntPage) {
        // A null tag means that filter is not set, and it is passed on to the request as null.
        String replyType = (String) tvReplayOptions.getTag();//是否回复
        String score = (String) tvScoreOptions.getTag();//商家评分
        String hasReview = (String) tvContentOptions.getTag();//是否有内容
        String time = (String) tvDateOptions.getTag();//日期

        String startTime = null, endTime = null;

        // The date tag holds either one value or a range joined by "@". "a@b" gives startTime a
        // and endTime b, while a tag without "@", or a null tag, becomes startTime with endTime
        // null.
        if (!TextUtils.isEmpty(time) && time.contains("@")) {
            startTime = time.split("@")[0];
            endTime = time.split("@")[1];
        } else {
            startTime = time;
        }

        showLoading();
        LogUtils.d("replyType:" + replyType + " score:" + score + " hasReview:" + hasReview
                + " startTime:" + startTime + " endTime:" + endTime);
        // Requests 20 items of the given page for the store number, with all four filters applied.
        DataLoader.getInstance().evaluationList(
                StoreInfoModel.getmInstance().getStoreNo(),
                replyType, score, hasReview, startTime, endTime,
                String.valueOf(curruntPage), "20")
                .subscribe(new Observer<BaseResponse<BaseListData<EvaluationBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<BaseListData<EvaluationBean>> response) {
                        dissLoading();
                        refreshLayout.finishRefresh();//完成刷新
                        refreshLayout.finishLoadMore();//完成加载数据
                        // curruntPage is the page this request asked for, and currentPage is the
                        // latest page wanted. If a newer refresh or load-more changed currentPage,
                        // this response is stale; it is dropped, but only after the indicators are
                        // closed.
                        if (curruntPage != currentPage) {
                            return;
                        }
                        // When there are no items, load-more is turned off and the empty view
                        // replaces the list, even items from earlier pages. The clear-filters
                        // button appears only when some filter tag was non-null.
                        if (response.getData() == null || response.getData().getList() == null
                                || response.getData().getList().size() == 0) {
                            refreshLayout.setEnableLoadMore(false);
                            boolean hasOptions = hasQueryOptions(replyType, score, hasReview, time);

                            showEmptyView(hasOptions);
                            return;
                        }
                        List<EvaluationBean> list = response.getData().getList();
                        // Page 1 resets the list: it scrolls to the top, stores the total, shows
                        // it as the count text, and clears mList before the new items are added.
                        if (currentPage == 1) {
                            recycler.scrollToPosition(0);
                            totalPage = response.getData().getTotal();
                            StringBuilder builder = new StringBuilder();
                            builder.append(totalPage).append(getString(R.string.eva_count));
                            tvEvaluationCount.setText(builder);
                            mList.clear();
                        }
                        // Load-more stays enabled only while the server reports a next page.
                        refreshLayout.setEnableLoadMore(response.getData().getHasNextPage());
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are closed first, so the layout never stays in its
                        // refreshing or loading state after a failure.
                        refreshLayout.finishRefresh();//完成刷新
                        refreshLayout.finishLoadMore();//完成加载数据
                        ToastUtils.showCenterToast(StoreEvaluationActivity.this,
                                e.getMessage());
                        dissLoading();
                        // A failed later page steps currentPage back by one so the next pull asks
                        // for it again. This happens only if no newer request moved currentPage in
                        // the meantime.
                        if (curruntPage > 1) {
                            if (curruntPage == currentPage) {
                                currentPage = curruntPage - 1;
                            }
                            return;
                        }
                        // A failed page-1 request also clears the list and shows the empty view,
                        // using the same filter check as an empty page.
                        boolean hasOptions = hasQueryOptions(replyType, score, hasReview, time);

                        showEmptyView(hasOptions);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        //每次刷新更新Header数据
        refreshEvaHeaderData();

    }

    /**
     * Loads the header figures; failures are ignored and leave the header as it was.
     */
    private void refreshEvaHeaderData() {
        DataLoader.getInstance().evaluationScore(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new Observer<BaseResponse<EvaluationBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<EvaluationBean> response) {
                //评分
                if (response.getRspCd().equals("00000")) {
                    if (response.getData() == null) {
                        return;
                    }
                    String scoreText = response.getData().getScore();
                    tvStoreScore.setText(scoreText);
                    // Rates arrive as fractions and are truncated to whole percents, so "0.956"
                    // becomes 95%.
                    int favRatePercent = (int) (Float.parseFloat(response.getData().getRate()) * 100f);
                    tvStoreFavRate.setText(favRatePercent + "%");   //好评率

                    int replyRate = (int) (Float.parseFloat(response.getData().getReplyRate()) * 100f);
                    tvReversionRate.setText(replyRate + "%");   //回复率

                    // Star row example: with score "4.5", sum is 4, so children 0 to 3 get the
                    // full star and child 4 gets the half star. With "5.0", five full stars are
                    // set and no half star.
                    int sum = (int) Math.floor(Float.parseFloat(scoreText));//向下取整
                    for (int i = 0; i < sum; i++) {
                        ((ImageView) llStoreStars.getChildAt(i)).setImageResource(R.mipmap.stars_open);
                    }
                    if (Float.parseFloat(scoreText) > sum) {
                        ((ImageView) llStoreStars.getChildAt(sum)).setImageResource(R.mipmap.stars_half);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Inflates a fresh empty view on each call, clears mList and installs the view on the adapter.
     * With hasOptions true, the text says no data matches the filters and a button appears; the
     * button re-enables refresh and load-more and clears every filter, which reloads page 1.
     */
    private void showEmptyView(boolean hasOptions) {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_eva, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);

        if (hasOptions) {
            tvEmpty.setText(getString(R.string.store_has_no_review_data_has_options));
        } else {
            tvEmpty.setText(getString(R.string.store_has_no_review_data));
        }

        TextView tvBtn = emptyView.findViewById(R.id.tv_btn);
        tvBtn.setVisibility(hasOptions ? View.VISIBLE : View.GONE);


        tvBtn.setOnClickListener(v -> {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            clearQueryOptions();
        });

        mList.clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(emptyView);

    }


    /**
     * Resets each filter TextView to its default label, its default colour and a null tag, has
     * storeOptionsView rebuild its pop-ups, then loads page 1 with no filters.
     */
    private void clearQueryOptions() {
        int color = getResources().getColor(R.color.text_color_4A4A4A);
        tvReplayOptions.setTag(null);
        tvReplayOptions.setText(getString(R.string.whether_to_reply));
        tvReplayOptions.setTextColor(color);
        tvScoreOptions.setTag(null);
        tvScoreOptions.setText(getString(R.string.store_rating));
        tvScoreOptions.setTextColor(color);
        tvContentOptions.setTag(null);
        tvContentOptions.setText(getString(R.string.have_any_content));
        tvContentOptions.setTextColor(color);
        tvDateOptions.setTag(null);
        tvDateOptions.setText(getString(R.string.order_date));
        tvDateOptions.setTextColor(color);

        if (storeOptionsView != null) {
            storeOptionsView.reCreateWindow(tvReplayOptions, tvScoreOptions, tvContentOptions, tvDateOptions);
        }

        currentPage = 1;
        evaluationList(1);
    }

    /**
     * Returns true when at least one argument is non-null. positionCount starts at the number of
     * arguments and drops by one for each non-null value: ("5", null, null, null) gives 3, which
     * differs from 4, so the result is true, while four nulls leave 4 and return false.
     */
    private boolean hasQueryOptions(String... args) {
        boolean hasOptions = false;
        if (args == null || args.length == 0) {
            return false;
        }
        int positionCount = args.length;

        for (String arg : args) {
            if (arg != null) {
                positionCount--;
            }
        }
        if (positionCount != args.length) {
            hasOptions = true;
        }
        return hasOptions;
    }

    /**
     * Tells the server that the store's evaluations have been read; a success is only logged.
     */
    private void updateEvaluationReadState() {
        DataLoader.getInstance().evaluationReadState(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<EvaluationBean>() {
                    @Override
                    public void onSuccess(BaseResponse<EvaluationBean> response) {

                        LogUtils.d("update read state success");
                    }
                }));
    }


    /**
     * Runs on the main thread because it touches views and starts requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other String event is ignored.
        if (REFRESH_LIST.equals(event)) {
            if (refreshLayout != null) {
                //如果没有刷新中
                if (refreshLayout.getState() != RefreshState.Refreshing
                        && refreshLayout.getState() != RefreshState.RefreshFinish) {
                    refreshLayout.autoRefresh();//触发自动刷新
                } else {
                    currentPage = 1;
                    evaluationList(1);
                }
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
