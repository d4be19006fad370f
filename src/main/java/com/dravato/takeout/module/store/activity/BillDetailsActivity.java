/*
 * Shows one settlement bill and the orders inside it, for the bill number passed in the launching
 * intent. onCreate binds views and sets up the list with an adapter that shares mData. initData
 * then fires two independent requests: one fills the header (bill number, amounts, status,
 * settlement time), and the other fills the order count and appends the orders to mData before
 * notifying the adapter. Tapping an order opens its detail screen using the order number at that
 * position. Both requests share one loading indicator and show errors as a centred toast.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.store.adapter.BillOrderAdapter;
import com.dravato.takeout.module.store.bean.BillBean;
import com.dravato.takeout.module.store.bean.BillOrderBean;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BillDetailsActivity extends BaseActivity {
    /**
     * Shared by reference with the adapter and the click handler, so list positions and mData
     * indexes match; entries are only appended, never removed.
     */
    private final List<BillOrderBean>    mData = new ArrayList<>();
    @BindView(R.id.navigation_tv_title)
    TextView                             navigation_tv_title;
    @BindView(R.id.settlementTimeLabel)
    TextView                             txt_settlement_time;
    @BindView(R.id.actualIncomeLabel)
    TextView                             actualIncomeLabel;
    @BindView(R.id.titleOrderCountLabel)
    TextView                             titleOrderCountLabel;
    @BindView(R.id.statueLabel)
    TextView                             txt_status;
    @BindView(R.id.billNumberLabel)
    TextView                             billNumberLabel;
    @BindView(R.id.orderCountLabel)
    TextView                             orderCountLabel;
    @BindView(R.id.estimateRevenueLabel)
    TextView                             estimateRevenueLabel;
    @BindView(R.id.statueImageView)
    ImageView                            statueImageView;
    @BindView(R.id.bgImageView)
    ImageView                            bgImageView;
    @BindView(R.id.cy_list)
    RecyclerView                         cy_list;
    /**
     * Built in onCreate around mData; the order callback calls notifyDataSetChanged on it after
     * adding to that list.
     */
    BillOrderAdapter mBillOrderAdapter;

    /**
     * The bill number travels under the extra key settleBillNo, which initData reads back, so
     * callers must use this method or the same key.
     */
    public static void startActivity(Context context, String billNo) {
        Intent intent = new Intent(context, BillDetailsActivity.class);
        intent.putExtra("settleBillNo", billNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_detail_activity);
        // Must follow setContentView, because the binding searches the window's decor view for the
        // annotated ids.
        ButterKnife.bind(this);
        navigation_tv_title.setText(R.string.finance_bill_detail);

        cy_list.setLayoutManager(new LinearLayoutManager(this));
        cy_list.setHasFixedSize(true);
        mBillOrderAdapter = new BillOrderAdapter(mData);
        cy_list.setAdapter(mBillOrderAdapter);
        // position indexes straight into mData, which is valid because the adapter displays that
        // same list.
        mBillOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderDetailActivity.startActivity(BillDetailsActivity.this, mData.get(position).getOrderNo());
        });
        initData();
        setListEmptyView(mBillOrderAdapter);
    }

    private void initData() {
        // A missing extra yields null, which both requests receive unchanged.
        String billNo = getIntent().getStringExtra("settleBillNo");
        // One indicator covers both requests and each callback dismisses it, so it disappears when
        // the first of the two finishes.
        showLoading();
        DataLoader.getInstance()
                .financeDetail(billNo)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BillBean>() {
                    @Override
                    public void onSuccess(BaseResponse<BillBean> response) {
                        dissLoading();
                        // Any code other than 00000 leaves the header untouched and shows no
                        // message; the loading indicator has already been dismissed above.
                        if (!response.getRspCd().equals("00000")) {
                            return;
                        }
                        BillBean data = response.getData();
                        if (data == null) {
                            return;
                        }
                        // settleDate is a string parsed to an int and taken as epoch milliseconds,
                        // then formatted with the pattern dd/MM/yyy HH:mm; it is computed for
                        // every status but shown only for settled bills.
                        String settlementTime = new DateTime().withMillis(StringUtil.stringToInt(data.getSettleDate())).toString("dd/MM/yyy HH:mm");

                        billNumberLabel.setText(data.getDailyBillNo());
                        // The formatted amount gets a +$ prefix, so a formatted value of 12.50
                        // shows as +$12.50; only the adjusted amount below is optional, and when
                        // it is null the actual-income label keeps its layout text.
                        estimateRevenueLabel.setText(String.format("+$%s", data.getDueSettleAmt().getAmountFormat()));
                        if (data.getChangeDueSettleAmt() != null) {
                            actualIncomeLabel.setText(String.format("+$%s", data.getChangeDueSettleAmt().getAmountFormat()));
                        }
                        // Partly settled changes only the status text, leaving both images and the
                        // settlement time as the layout set them; any other status value changes
                        // none of these views.
                        switch (data.getSettleStatus()) {
                            case BillBean.SETTLESTATUS_SETTLED:
                                txt_status.setText(getResources().getString(R.string.finance_bill_type_settled));
                                statueImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_settled));
                                bgImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_financial_bg_settled));
                                txt_settlement_time.setText(String.format("%s:  %s", getResources().getString(R.string.settlement_time), settlementTime));
                                break;
                            case BillBean.SETTLESTATUS_NO_SETTLED:
                                txt_status.setText(getResources().getString(R.string.finance_bill_type_not_settled));
                                statueImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_un_settled));
                                bgImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_bg_unsettled));
                                // Unsettled bills show the not-settled text where the time would
                                // go.
                                txt_settlement_time.setText(String.format("%s:  %s", getResources().getString(R.string.settlement_time), getResources().getString(R.string.finance_bill_type_not_settled)));
                                break;
                            case BillBean.SETTLESTATUS_PARTLY_SETTLED:
                                txt_status.setText(getResources().getString(R.string.finance_bill_type_partial_settled));
                                break;
                        }
                    }

                    @Override
                    public void onError(String info) {
                        dissLoading();
                        ToastUtils.showCenterToast(BillDetailsActivity.this, info);
                    }
                }));

        DataLoader.getInstance()
                .financeOrderList(billNo)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<BaseListData<BillOrderBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListData<BillOrderBean>> response) {
                        dissLoading();
                        if (response.getRspCd().equals("00000")) {
                            if (response.getData() != null) {
                                orderCountLabel.setText(String.format("%s", response.getData().getTotal()));
                                // A total of 3 picks the plural orders label, while 1 or 0 picks
                                // the singular order label.
                                if (response.getData().getTotal() > 1) {
                                    titleOrderCountLabel.setText(getResources().getString(R.string.orders));
                                } else {
                                    titleOrderCountLabel.setText(getResources().getString(R.string.order));
                                }
                                // mData is never cleared here, so each call appends; initData runs
                                // once per activity, from onCreate.
                                mData.addAll(response.getData().getList());
                                mBillOrderAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String info) {
                        dissLoading();
                        ToastUtils.showCenterToast(BillDetailsActivity.this, info);
                    }
                }));
    }

    /**
     * Only the back button is bound to this method, and it closes the screen.
     */
    @OnClick({R.id.navigation_back_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }
}
