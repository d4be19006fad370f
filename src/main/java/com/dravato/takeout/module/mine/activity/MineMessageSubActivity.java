/*
 * Lists messages of one type, fetched 15 per page from MessageLoader, and sends a tapped message
 * to the screen that fits it. startActivity passes the type and an optional messageNo: the type
 * picks the title, and after each refresh checkMessageNo opens the matching message once. Refresh
 * replaces the shared list with page 1, and load-more appends the next page; both share
 * currentPage and notify the adapter that wraps the list. Opening a message first reports it as
 * read, then picks a store-activity screen, an order screen or MineMessageDetailActivity from the
 * expand JSON and the message code.
 */
package com.dravato.takeout.module.mine.activity;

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
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.activity.OrderDetailArrivedActivity;
import com.dravato.takeout.module.mine.adapter.MessageAdapter;
import com.dravato.takeout.module.mine.api.MessageLoader;
import com.dravato.takeout.module.store.activity.ActivityStoreDetailActivity;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.bean.MessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMessageSubActivity extends BaseActivity {

    /**
     * Overwritten in onCreate by the extra, which is null if the caller left it out; any type
     * other than WOW_10 or WOW_20 gets the generic title.
     */
    private String messageType = "";
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    List<MessageBean> list = new ArrayList<>();

    private MessageAdapter mAdapter;
    private int currentPage;
    /**
     * Code of a message to open automatically after the first refresh that contains it;
     * checkMessageNo empties it once that message has been opened.
     */
    private String messageNo = "";

    public static void startActivity(Context context, String messageType, String messageNo) {
        Intent intent = new Intent(context, MineMessageSubActivity.class);
        intent.putExtra("messageType", messageType);
        intent.putExtra("messageNo", messageNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_message_activity);
        ButterKnife.bind(this);
        messageType = getIntent().getStringExtra("messageType");
        messageNo = getIntent().getStringExtra("messageNo");
        if ("WOW_10".equals(messageType))
            navigation_tv_title.setText(getString(R.string.system_message));
        else if ("WOW_20".equals(messageType))
            navigation_tv_title.setText(getString(R.string.order_message));
        else
            navigation_tv_title.setText(getString(R.string.other_message));
        initData();
    }

    private void initData() {
        // Starts the refresh that the listener below handles, so page 1 loads when the screen
        // opens.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            MessageLoader.getInstance().messageList(15, currentPage, messageType)
                    .subscribe(new Observer<BaseResponse<BaseListData<MessageBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(BaseResponse<BaseListData<MessageBean>> value) {
                            // Both indicators are closed whichever gesture started the request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Clearing before adding makes a refresh replace the list rather than
                            // append to it.
                            list.clear();
                            list.addAll(value.getData().getList());
                            mAdapter.notifyDataSetChanged();
                            // Runs only after fresh data is in the list, so the wanted message can
                            // be found among the newly loaded items.
                            checkMessageNo();
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // On failure the list and currentPage keep their old values and the
                            // server's message is shown as a toast.
                            ToastUtils.showCenterToast(MineMessageSubActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is raised before the request. If it fails, onError lowers it again: a
            // failed page 2 returns the counter to 1, so the next load-more asks for page 2 again.
            currentPage++;
            MessageLoader.getInstance().messageList(15, currentPage, messageType)
                    .subscribe(new Observer<BaseResponse<BaseListData<MessageBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(BaseResponse<BaseListData<MessageBean>> value) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            list.addAll(value.getData().getList());
                            mAdapter.notifyDataSetChanged();
                            // When the server reports no next page, the footer switches to its
                            // no-more-data state.
                            if (!value.getData().getHasNextPage()) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            currentPage--;
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ToastUtils.showCenterToast(MineMessageSubActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        });
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(list);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bean comes from the adapter's own data at the tapped position, which is the same
            // list that refresh and load-more fill.
            MessageBean messageBean = (MessageBean) adapter.getData().get(position);
            messageItemClick(messageBean);
        });
        setListEmptyView(mAdapter);
    }

    @OnClick(R.id.navigation_back_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }

    private void checkMessageNo() {
        // Nothing to do without a wanted code or with an empty page.
        if (TextUtils.isEmpty(messageNo)||list.size()<=0) return;
        for (int i = 0; i < list.size(); i++) {
            // Only the first match is opened. Emptying messageNo afterwards stops later refreshes
            // from opening it again.
            if(messageNo.equals(list.get(i).getMessageNo())){
                messageItemClick(list.get(i));
                messageNo = "";
                return;
            }
        }
    }

    private void messageItemClick(MessageBean messageBean) {
        // The read report is sent off asynchronously and does not wait for or affect the
        // navigation below.
        reportMessageRead(messageBean.getSendSerialNumber());
        if (messageBean.getExpand() != null) {
            // The raw string is checked for both keys before parsing. If parsing or either lookup
            // throws JSONException, the message falls through to the routes below.
            if (messageBean.getExpand().contains("marketingType")&&messageBean.getExpand().contains("activityNo")){
                try {
                    JSONObject jsonObject = new JSONObject(messageBean.getExpand());
                    String activityNo = jsonObject.getString("activityNo");
                    ActivityStoreDetailActivity.startActivity(MineMessageSubActivity.this, jsonObject.getString("marketingType"), ActivityStoreDetailActivity.TYPE_MANAGE, activityNo);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // If no endTime is found it stays "", which the detail screen treats as no end time, so no
        // setup shortcut appears.
        String endTime = "";
        if (!TextUtils.isEmpty(messageBean.getExpand())) {
            if (messageBean.getExpand().contains("endTime")) {
                try {
                    JSONObject jsonObject = new JSONObject(messageBean.getExpand());
                    // getString throws when "endTime" appears only as text and not as a top-level
                    // key; endTime then stays "".
                    endTime = jsonObject.getString("endTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The "System Message" placeholder becomes null, so the detail screen gets no bizNo extra
        // and uses its plain layout.
        String bussNo = "System Message".equals(messageBean.getBizNo()) ? null : messageBean.getBizNo();
        // This local hides the field of the same name, so the field used by checkMessageNo is not
        // changed here.
        String messageNo = messageBean.getMessageNo();
        if (messageNo != null) {
            // Each test looks for the whole code in a comma-joined list of codes. These codes open the
            // order detail screen, and the next group opens the arrived-order screen.
            String code = "," + messageNo + ",";
            // The surrounding commas stop partial matches: a code of "PMO01" becomes ",PMO01," and
            // is not found inside ",PMO019,MMO019,".
            if (",PMO001,MMO001,".contains(code)||",PMO019,MMO019,".contains(code) || ",PMO002,MMO002,PMO101,MMO101,".contains(code)
                    || ",PMO003,MMO003,MMO102,".contains(code) || ",PMO009,MMO007,".contains(code) || ",PMO010,MMO008,".contains(code)
                    || ",PMO011,MMO009,".contains(code)||",PMO104,MMO104,".contains(code)||",PMO109,MMO105,".contains(code)) {
                OrderDetailActivity.startActivity(MineMessageSubActivity.this, bussNo);
                return;
            } else if (",PMO004,MMO004,".contains(code) || ",PMO005,MMO005,".contains(code)
                    || ",PMO006,MMO006,".contains(code) || ",PMO103,MMO103,".contains(code)) {
                OrderDetailArrivedActivity.startActivity(MineMessageSubActivity.this, bussNo);
                return;
            }
        }
        // Messages with no code, or with a code not listed above, open the generic detail screen.
        String linkAddress = messageBean.getLinkAddress();
        MineMessageDetailActivity.startActivity(MineMessageSubActivity.this, messageBean.getMessageName(),
                messageBean.getSendTime(), messageBean.getMessageContent(), bussNo, messageNo, linkAddress, endTime);
    }

    /**
     * Marks a message as read on the server. Only on success does the adapter mark the row with
     * this serial number as read; errors are ignored.
     */
    private void reportMessageRead(final String serialNumber) {
        MessageLoader.getInstance().messageRead(serialNumber).subscribe(new Observer<BaseResponse<MessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<MessageBean> value) {
                mAdapter.readed(serialNumber);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
