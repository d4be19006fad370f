/*
 * Shows one after-sale feedback record, loaded from the server by the number passed in the launch
 * intent. onCreate reads that number, fetches once with a loading dialog and fetches again without
 * it on each pull-to-refresh. Both paths go through getFeedbackDetail, which passes non-null data
 * to initView to fill the views and show or hide sections. Clicks on back, the copy icon and the
 * history link go through onClick, where copying reads the number shown on screen and history uses
 * the number from the intent.
 */
package com.dravato.takeout.module.home.activity.feedback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.home.adapter.PhotoListAdapter;
import com.dravato.takeout.module.home.view.MyGridView;
import com.dravato.takeout.module.order.bean.FeedbackDetailBean;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.joda.time.DateTime;

public class FeedbackDetailActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_feedback_status)
    ImageView ivFeedbackStatus;
    @BindView(R.id.tv_feedback_status)
    TextView tvFeedbackStatus;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_feedback_role)
    TextView tvFeedbackRole;
    @BindView(R.id.tv_contact_num)
    TextView tvContactNum;
    @BindView(R.id.tv_feedback_reason)
    TextView tvFeedbackReason;
    @BindView(R.id.tv_feedback_no)
    TextView tvFeedbackNo;
    @BindView(R.id.tv_feedback_time)
    TextView tvFeedbackTime;
    @BindView(R.id.tv_feedback_detail_state_title)
    TextView tvFeedbackDetailTitle;
    @BindView(R.id.tv_feedback_detail_state)
    TextView tvFeedbackDetail;
    @BindView(R.id.tv_feedback_pictures_title)
    TextView tvFeedbackPicturesTitle;
    @BindView(R.id.myGirdView)
    MyGridView myGirdView;

    /**
     * Number from the launch intent; used both for detail requests and for opening the history
     * screen.
     */
    private String feedbackNo;

    /**
     * Launch helper; the extra key must match the one read in onCreate.
     */
    public static void startActivity(Context context, String feedbackNo) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("feedbackNo", feedbackNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // Binding must come before any view field is used, including the title set next.
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.order_feedback_detail));
        feedbackNo = getIntent().getStringExtra("feedbackNo");

        // The first load shows the blocking dialog; refreshes pass false so only the refresh
        // header is closed.
        getFeedbackDetail(feedbackNo,true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFeedbackDetail(feedbackNo,false);
            }
        });
    }

    private void initView(FeedbackDetailBean feedbackDetailBean) {
        if (feedbackDetailBean != null) {

            // Maps the four known handle-status codes to an icon and label; any other value,
            // including null, leaves both as they were, so a refresh with an unknown status keeps
            // the earlier one.
            if ("HS001".equals(feedbackDetailBean.getHandleStatus())) {
                ivFeedbackStatus.setImageResource(R.drawable.ic_feedback_pending);
                tvFeedbackStatus.setText(getResources().getString(R.string.pending));
            } else if ("HS002".equals(feedbackDetailBean.getHandleStatus())) {
                ivFeedbackStatus.setImageResource(R.drawable.ic_feedback_processing);
                tvFeedbackStatus.setText(getResources().getString(R.string.feedback_processing));
            } else if ("HS003".equals(feedbackDetailBean.getHandleStatus())) {
                ivFeedbackStatus.setImageResource(R.drawable.ic_feedback_solved);
                tvFeedbackStatus.setText(getResources().getString(R.string.solved));
            } else if ("HS004".equals(feedbackDetailBean.getHandleStatus())) {
                ivFeedbackStatus.setImageResource(R.drawable.ic_feedback_rejected);
                tvFeedbackStatus.setText(getResources().getString(R.string.rejected));
            }


            // A handle time of zero is treated as unset and hides the row; for example a record
            // with 0 shows no deal time, while one with a set time shows it as day/month/year
            // hours:minutes in the device's default time zone.
            if (feedbackDetailBean.getHandleTime() == 0L) {
                tvDealTime.setVisibility(View.GONE);
            } else {
                tvDealTime.setVisibility(View.VISIBLE);
                String handleTime = new DateTime().withMillis(feedbackDetailBean.getHandleTime()).toString("dd/MM/YYYY HH:mm");
                tvDealTime.setText(handleTime);
            }
            tvOrderNumber.setText(feedbackDetailBean.getOrderNo());
            // The role label is always the merchant string, whatever the record holds.
            tvFeedbackRole.setText(getResources().getString(R.string.merchant));
            tvContactNum.setText(feedbackDetailBean.getFeedBackPhone());
            tvFeedbackReason.setText(feedbackDetailBean.getReason());
            tvFeedbackNo.setText(feedbackDetailBean.getPostSaleNo());
            // Creation time uses the same format as the handle time but has no zero check, so it
            // is always shown.
            String createTime = new DateTime().withMillis(feedbackDetailBean.getCreateTime()).toString("dd/MM/YYYY HH:mm");
            tvFeedbackTime.setText(createTime);

            // Description title and text are shown or hidden together; an empty or null
            // description hides both.
            if(TextUtils.isEmpty(feedbackDetailBean.getDescription())){
                tvFeedbackDetailTitle.setVisibility(View.GONE);
                tvFeedbackDetail.setVisibility(View.GONE);
            }else{
                tvFeedbackDetailTitle.setVisibility(View.VISIBLE);
                tvFeedbackDetail.setVisibility(View.VISIBLE);
                tvFeedbackDetail.setText(feedbackDetailBean.getDescription());
            }

            // The picture section needs a non-null, non-empty path list; otherwise its title and
            // grid are hidden.
            if(feedbackDetailBean.getImagePaths()!=null&& !feedbackDetailBean.getImagePaths().isEmpty()){
                tvFeedbackPicturesTitle.setVisibility(View.VISIBLE);
                myGirdView.setVisibility(View.VISIBLE);
                PhotoListAdapter photoListAdapter = new PhotoListAdapter(this,feedbackDetailBean.getImagePaths());
                myGirdView.setAdapter(photoListAdapter);
                myGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the tapped picture by reading the same list the adapter was built
                        // from, so the position maps directly to a path.
                        PhotoDetailActivity.startActivity(FeedbackDetailActivity.this,feedbackDetailBean.getImagePaths().get(position));
                    }
                });
            }else{
                tvFeedbackPicturesTitle.setVisibility(View.GONE);
                myGirdView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Fetches the record for the given number; showDialog picks which progress indicator is opened
     * here and closed in the callbacks.
     */
    private void getFeedbackDetail(String feedbackNo,final boolean showDialog){
        if(showDialog){
            showLoading();
        }
        DataLoader.getInstance().postSaleDetail(feedbackNo).subscribe(new CustomSubscriber<FeedbackDetailBean>(new CustomSubscriber.Listener<FeedbackDetailBean>() {
            @Override
            public void onSuccess(BaseResponse<FeedbackDetailBean> result) {
                // Success and error both close the indicator that was opened, the dialog on first
                // load or the refresh header on pull-to-refresh, so neither is left spinning.
                if(showDialog){
                    dissLoading();
                }else{
                    refreshLayout.finishRefresh();
                }
                // A response with no data still stops the indicator but leaves the screen
                // unchanged.
                if(result.getData() ==null){
                    return;
                }
                initView(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                if(showDialog){
                    dissLoading();
                }else{
                    refreshLayout.finishRefresh();
                }
                // The error's message is shown as-is in a centered toast.
                ToastUtils.showCenterToast(FeedbackDetailActivity.this,e.getMessage());
            }
        }));
    }



    @OnClick({R.id.navigation_back_btn,R.id.iv_copy,R.id.tv_view_history})
    public void onClick(View view){
        // Handles only the three ids in the annotation; the default branch ignores anything else.
        switch (view.getId()){
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.iv_copy:
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the feedback-number view currently shows, which is the record's
                // post-sale number once initView has run.
                clip.setPrimaryClip(ClipData.newPlainText("text", tvFeedbackNo.getText().toString()));
                Toast.makeText(this, getResources().getString(R.string.feedback_id_has_copied), Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_view_history:
                // History is opened with the intent's number, not the text shown on screen.
                FeedbackHistoryActivity.startActivity(this,feedbackNo);
                break;
            default:
                break;
        }
    }
}
