/*
 * Shows the details of one withdrawal. The withdrawal number passed in the launching Intent
 * appears at once, and a single request then fetches the record. The response fills a three-step
 * progress timeline, a status label, the amount and the payout account fields, and for settled
 * withdrawals a horizontal strip of voucher photos. onCreate binds the views, then initView reads
 * the number and wires the photo list, then initData sends the request, so the number is set
 * before it is used. mList is the list given to the photo adapter: the response handler refills
 * it, and the item click handler reads from it by position to open the tapped photo full screen.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.mine.bean.PhotoModel;
import com.dravato.takeout.module.store.adapter.WithDrawPhotoAdapter;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.WithdrawPhotoImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class WithdrawDetailActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_left_time)
    TextView txt_left_time;
    @BindView(R.id.txt_bet_time)
    TextView txt_bet_time;
    @BindView(R.id.txt_right_time)
    TextView txt_right_time;
    @BindView(R.id.txt_bet_title)
    TextView txt_bet_title;
    @BindView(R.id.txt_right_title)
    TextView txt_right_title;
    @BindView(R.id.igv_bet)
    ImageView igv_bet;
    @BindView(R.id.igv_right)
    ImageView igv_right;
    @BindView(R.id.igv_rightt_line)
    ImageView igv_rightt_line;
    @BindView(R.id.txt_no)
    TextView txt_no;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_account)
    TextView txt_account;
    @BindView(R.id.txt_bank)
    TextView txt_bank;
    @BindView(R.id.txt_account_bank)
    TextView txt_account_bank;
    @BindView(R.id.txt_remark)
    TextView txt_remark;

    @BindView(R.id.cl_list)
    View cl_list;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    /**
     * Intent extra key under which startActivity stores the withdrawal number and initView reads
     * it back; both sides must use this same key.
     */
    private static String EXTRA_WITHDRAWNO = "withDrawNo";

    WithDrawPhotoAdapter mWithDrawPhotoAdapter;

    /**
     * Backing list for the voucher photo strip; it is handed to the adapter in initView and
     * refilled in initData, and click positions from the adapter index into it.
     */
    List<PhotoModel> mList = new ArrayList<>();

    StoreInfoModel mStoreInfoModel;
    /**
     * Withdrawal number read from the launch Intent; getStringExtra yields null if the extra was
     * not supplied.
     */
    String mWithdrawNo;

    /**
     * Entry point for other screens: packs the withdrawal number into the Intent so initView can
     * read it.
     */
    public static void startActivity(Activity activity, String withDrawNo) {
        Intent intent = new Intent(activity, WithdrawDetailActivity.class);
        intent.putExtra(EXTRA_WITHDRAWNO, withDrawNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_detail_activity);
        // Binding must come before initView, since every @BindView field stays null until this
        // call.
        ButterKnife.bind(this);
        initView();
        // initData sends mWithdrawNo, which initView sets, so these two calls must stay in this
        // order.
        initData();
    }

    private void initView() {
        navigation_tv_title.setText(R.string.withdraw_detail_title);
        mWithdrawNo = getIntent().getStringExtra(EXTRA_WITHDRAWNO);
        txt_no.setText(mWithdrawNo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the voucher photos scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(new WithdrawPhotoImage(this));
        mWithDrawPhotoAdapter = new WithDrawPhotoAdapter(mList);
        recycler.setAdapter(mWithDrawPhotoAdapter);
        mWithDrawPhotoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on the photo image open the viewer; taps on other child views of an
                // item are ignored.
                if (view.getId() == R.id.photo_image) {
                    PhotoDetailActivity.startActivity(WithdrawDetailActivity.this, mList.get(position).getUrl());
                }
            }
        });

    }

    private void initData() {
        DataLoader.getInstance()
                .withdrawDetail(mWithdrawNo)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<BalanceBean>() {
                    @Override
                    public void onSuccess(BaseResponse<BalanceBean> response) {
                        // Any response code other than "00000" returns here, leaving the timeline,
                        // status, amount and account fields as the layout defines them.
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }
                        BalanceBean data = response.getData();

                        // The creation time arrives as a string, is turned into a number by
                        // StringUtil and used as epoch milliseconds, then formatted as
                        // day/month/year with 24-hour time in the default time zone.
                        DateTime dateTime = new DateTime();
                        txt_left_time.setText(dateTime.withMillis(StringUtil.stringToInt(data.getCreateTime()))
                                .toString("dd/MM/yyyy HH:mm"));
                        txt_left_time.setVisibility(View.VISIBLE);
                        // Default connector colour; the pending-settle branch overrides it with
                        // grey, while the other branches either hide the connector or keep this
                        // blue.
                        igv_rightt_line.setBackgroundColor(getResources().getColor(R.color.blue_main));
                        // Fallback label: if the status matches none of the four branches, the
                        // status text still reads as waiting for review while the timeline keeps
                        // its layout state.
                        int statusTextId = R.string.withdraw_list_select_wait_review;
                        // Waiting for review: only the first two steps show, with the right step
                        // and its connector hidden and the middle step showing the reviewing icon.
                        if (data.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_WAIT_REVIEW)) {
                            igv_rightt_line.setVisibility(View.GONE);
                            igv_right.setVisibility(View.GONE);
                            txt_right_title.setVisibility(View.GONE);
                            // INVISIBLE rather than GONE keeps the space of the right-hand time in
                            // the layout.
                            txt_right_time.setVisibility(View.INVISIBLE);
                            igv_bet.setImageResource(R.drawable.withdraw_detail_reviewing);
                            txt_bet_title.setText(R.string.withdraw_detail_status_review);
                            txt_bet_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            txt_bet_title.setTextColor(getResources().getColor(R.color.text_color_222));
                            statusTextId = R.string.withdraw_list_select_wait_review;
                        } else if (data.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_PENDING_SETTLE)) {
                            igv_rightt_line.setVisibility(View.VISIBLE);
                            igv_rightt_line.setBackgroundColor(getResources().getColor(R.color.text_color_666));
                            igv_right.setVisibility(View.VISIBLE);
                            txt_right_title.setVisibility(View.VISIBLE);
                            igv_bet.setImageResource(R.drawable.withdraw_detail_reviewed);
                            igv_right.setImageResource(R.drawable.withdraw_detail_ing);
                            txt_bet_title.setText(R.string.withdraw_detail_status_reviewed);
                            txt_bet_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            txt_bet_title.setTextColor(getResources().getColor(R.color.text_color_222));
                            txt_right_title.setText(R.string.withdraw_detail_status_done);
                            txt_right_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            txt_right_time.setVisibility(View.INVISIBLE);
                            statusTextId = R.string.withdraw_list_select_wait_change;
                        } else if (data.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_SETTLED)) {
                            igv_rightt_line.setVisibility(View.VISIBLE);
                            igv_right.setVisibility(View.VISIBLE);
                            txt_right_title.setVisibility(View.VISIBLE);
                            igv_bet.setImageResource(R.drawable.withdraw_detail_reviewed_small);
                            igv_right.setImageResource(R.drawable.withdraw_detail_done);
                            txt_bet_title.setText(R.string.withdraw_detail_status_reviewed);
                            txt_bet_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            txt_right_title.setText(R.string.withdraw_detail_status_done);
                            txt_right_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            txt_right_title.setTextColor(getResources().getColor(R.color.text_color_222));
                            statusTextId = R.string.withdraw_list_select_done;
                        } else if (data.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_REFUSE)) {
                            igv_rightt_line.setVisibility(View.GONE);
                            igv_right.setVisibility(View.GONE);
                            txt_right_title.setVisibility(View.GONE);
                            txt_right_time.setVisibility(View.INVISIBLE);
                            igv_bet.setImageResource(R.drawable.withdraw_detail_review_rejuct);
                            txt_bet_title.setText(R.string.withdraw_detail_status_review_no);
                            txt_bet_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            txt_bet_title.setTextColor(getResources().getColor(R.color.text_color_222));
                            statusTextId = R.string.withdraw_list_select_refuse;
                        }
                        txt_status.setText(getResources().getString(statusTextId));
                        // Only a refused withdrawal gets red status text; every other status,
                        // including unmatched ones, is shown in blue.
                        txt_status.setTextColor(data.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_REFUSE) ? getResources().getColor(R.color.red_main) : getResources().getColor(R.color.blue_main));
                        // The amount is passed through StringUtil.convertmultiply with a factor of
                        // "1" and shown with a dollar sign in front.
                        txt_price.setText("$" + StringUtil.convertmultiply(data.getAmount().getAmount(), "1"));

                        // Voucher photos appear only for a settled withdrawal with a non-empty
                        // voucher URL; otherwise cl_list and recycler keep the visibility the
                        // layout gives them.
                        if (data.getWithdrawStatus().equals(BalanceBean.WITHDRAWSTATUS_SETTLED) && data.getVoucherUrl() != null && !data.getVoucherUrl().equals("")) {
                            cl_list.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.VISIBLE);

                            // The voucher field holds comma-separated URLs, so "a.jpg,b.jpg"
                            // yields two photo models in that order.
                            String[] image = data.getVoucherUrl().split(",");
                            // Clearing first stops a repeated response from appending duplicate
                            // photos.
                            mList.clear();
                            for (String url : image) {
                                PhotoModel photoModel = new PhotoModel();
                                photoModel.setUrl(url);
                                mList.add(photoModel);
                            }
                            // The adapter has to be told after mList changes, or the strip keeps
                            // showing its old items.
                            mWithDrawPhotoAdapter.notifyDataSetChanged();
                        }
                        // The account fields are filled for every successful response, whatever
                        // the status.
                        txt_account.setText(response.getData().getHolderName());
                        txt_bank.setText(response.getData().getHolderBank());
                        txt_account_bank.setText(response.getData().getBankNum());
                        txt_remark.setText(response.getData().getRemark());
                    }
                }));
    }


    void getStoreInfo(String storeNo) {
        showLoading();
        DataLoader.getInstance()
                .storeIdInfoV2(storeNo)
                .subscribe(new Observer<BaseResponse<StoreInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<StoreInfoModel> storeInfoModelBaseResponse) {
                        dissLoading();
                        StoreInfoModel model = storeInfoModelBaseResponse.getData();
                        if (model != null) {
                            mStoreInfoModel = model;
                            initView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissLoading();
                        ToastUtils.showCenterToast(WithdrawDetailActivity.this, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick({R.id.navigation_back_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            onBackPressed();
        }
    }

}
