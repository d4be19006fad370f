/*
 * Shows message groups in a pull-to-refresh list and marks them all read. The refresh listener
 * fetches the groups with MessageLoader, keeps only three message types, and refills the shared
 * list; onResume starts that refresh each time the screen appears. The right-hand title text sums
 * the unread counts, and if any exist it asks the server to mark messages read, then zeroes the
 * counts locally. Tapping a row opens MineMessageSubActivity for that row's message type.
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
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.mine.adapter.MineMessageAdapter;
import com.dravato.takeout.module.mine.api.MessageLoader;
import com.dravato.takeout.module.mine.bean.MessageBean;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MineMessageActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    /**
     * Shared by the adapter, the refresh callback and the read-all callback. It is cleared and
     * refilled in place rather than replaced, so the object handed to MineMessageAdapter stays the
     * same one.
     */
    List<MessageBean> list = new ArrayList<>();
    private MineMessageAdapter mAdapter;
    private View view;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_message_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.message));
        navigation_right_txt.setText(getString(R.string.all_msg_read));

        navigation_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: unread counts 3, 0 and 2 sum to 5, so the request is sent; if every
                // count is 0, or the list is empty, only the no_unread_message toast appears and
                // no request is made.
                int  num = 0;
                for (int i = 0; i < list.size(); i++) {
                     num +=list.get(i).getUnReadNumber();
                }
                if (num==0){
                    ToastUtils.showCenterToast(getResources().getString(R.string.no_unread_message));
                    return;
                }
                MessageLoader.   getInstance().messageRead("").subscribe(new Observer<BaseResponse<com.chaos.rpc.bean.MessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        accept(d);
                    }


                    @Override
                    public void onNext(BaseResponse<com.chaos.rpc.bean.MessageBean> messageBeanBaseResponse) {
                        // On success the counts are zeroed locally and the rows redrawn, without
                        // fetching the list again.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setUnReadNumber(0);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showCenterToast(MineMessageActivity.this,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        initData();
    }

    private void  initData(){
        // This listener is registered before any refresh can start: onCreate calls initData, and
        // autoRefresh only runs later in onResume. The list fills from either that call or a user
        // pull.
        refreshLayout.
                setOnRefreshListener(refreshLayout ->
                        MessageLoader.getInstance()
                                .listGroupByMessageType().subscribe(new Observer<BaseResponse<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        accept(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<MessageBean>> response) {
                        // The spinner is stopped first, in both onNext and onError, so it ends
                        // whatever the result.
                        refreshLayout.finishRefresh();
                        list.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            String messageType = response.getData().get(i).getMessageType();
                            // Only groups whose type is WOW_10, WOW_20 or OTHER are kept; the rest
                            // of the response is dropped.
                            if ("WOW_10".equals(messageType)||"WOW_20".equals(messageType)||"OTHER".equals(messageType)){
                                list.add(response.getData().get(i));
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        ToastUtils.showCenterToast(MineMessageActivity.this,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineMessageAdapter(list);
        recycler.setAdapter(mAdapter);
        // The clicked position indexes list directly, so row order must stay the same as the
        // list's order.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            MineMessageSubActivity.
                    startActivity(MineMessageActivity.this,
                            list.get(i).getMessageType(),"");
        });
        setListEmptyView(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from MineMessageSubActivity, so the unread
        // counts are reloaded each time the screen is shown.
        refreshLayout.autoRefresh();
    }

    /**
     * Only the back button is bound here; the right-hand text gets its listener in onCreate
     * instead.
     */
    @OnClick(R.id.navigation_back_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }
}
