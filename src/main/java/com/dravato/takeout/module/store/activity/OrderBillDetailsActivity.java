/*
 * Shows the settlement details of one order within a bill. startActivity puts the bill and order
 * numbers into the intent. onCreate binds the views and calls initData, which requests the order
 * detail, fills the amount, rate, number and time views from the response and stores it in
 * mBillOrderBean. Tapping the order area opens the order detail screen, but only after a response
 * has been stored.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.OrderDetailArrivedActivity;
import com.dravato.takeout.module.store.bean.BillOrderBean;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

public class OrderBillDetailsActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_estimated_income)
    TextView txt_estimated_income;
    @BindView(R.id.txt_actual_payment)
    TextView txt_actual_payment;
    @BindView(R.id.txt_plarfrom_discount)
    TextView txt_plarfrom_discount;
    @BindView(R.id.txt_platform_pay)
    TextView txt_plarfrom_pay;
    @BindView(R.id.txt_plarfrom_deliver)
    TextView txt_plarfrom_deliver;
    @BindView(R.id.txt_num)
    TextView txt_num;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_comtime)
    TextView txt_comtime;
    @BindView(R.id.txt_platform_pay_title)
    TextView txt_plarfrom_pay_title;

    /**
     * Stays null until a response passes the status check, and onClick relies on that to ignore
     * order taps before then.
     */
    private BillOrderBean mBillOrderBean;

    /**
     * Both numbers travel as string extras, and initData reads them back under the same keys.
     */
    public static void startActivity(Context context, String settleBillNo, String orderNo) {
        Intent intent = new Intent(context, OrderBillDetailsActivity.class);
        intent.putExtra("settleBillNo", settleBillNo);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(R.string.finance_bill_order);
        initData();
    }

    private void initData() {
        // The loading indicator is dismissed in onNext and onError, while onComplete leaves it
        // alone.
        showLoading();
        // The call takes orderNo first and then settleBillNo, the reverse of the order in
        // startActivity's parameters.
        DataLoader.getInstance().financeOrderDetail(getIntent().getStringExtra("orderNo"), getIntent().getStringExtra("settleBillNo"))
                .subscribe(new Observer<BaseResponse<BillOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<BillOrderBean> value) {
                        dissLoading();
                        // Any response code other than "00000" returns here with the loading
                        // hidden, the views unfilled and mBillOrderBean still unset.
                        if (!value.getRspCd().equals("00000")) {
                            //接口出错
                            return;
                        }
                        mBillOrderBean = value.getData();
                        // Each amount passes through StringUtil.convertmultiply with "1" and is
                        // shown with a "$" prefix. Platform share is marked "+$", and delivery and
                        // service fee are marked "-$".
                        txt_actual_payment.setText("$" + StringUtil.convertmultiply(mBillOrderBean.getActualAmt().getAmount(), "1"));
                        txt_plarfrom_discount.setText("+$" + StringUtil.convertmultiply(mBillOrderBean.getPlatformShareAmt().getAmount(), "1"));
                        txt_plarfrom_deliver.setText("-$" + StringUtil.convertmultiply(mBillOrderBean.getDeliveryAmt().getAmount(), "1"));
                        txt_plarfrom_pay.setText("-$" + StringUtil.convertmultiply(mBillOrderBean.getServiceFee().getAmount(), "1"));
                        // The rate goes through Double.valueOf before concatenation, so a rate of
                        // 5 shows as "5.0%" inside the platform_pay format string.
                        String format = String.format(getResources().getString(R.string.platform_pay),(""+ Double.valueOf(mBillOrderBean.getServiceRate()))+"%");
                        txt_plarfrom_pay_title.setText(format);
                        txt_estimated_income.setText("$" + StringUtil.convertmultiply(mBillOrderBean.getDueAmt().getAmount(), "1"));
                        txt_num.setText(mBillOrderBean.getOrderNo());

                        // The create time string becomes epoch milliseconds through
                        // StringUtil.stringToInt and is printed as day/month/year with 24-hour
                        // time. The completion time below uses the same conversion.
                        String createTime = new DateTime().withMillis(StringUtil.stringToInt(mBillOrderBean.getOrderCreateTime())).toString("dd/MM/YYYY HH:mm:ss");
                        txt_time.setText(createTime);
                        String completeTime = new DateTime().withMillis(StringUtil.stringToInt(mBillOrderBean.getOrderCompleteTime())).toString("dd/MM/YYYY HH:mm:ss");
                        txt_comtime.setText(completeTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissLoading();
                        // On a network or parse failure the exception message is shown and
                        // mBillOrderBean keeps its previous value.
                        ToastUtils.showCenterToast(OrderBillDetailsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.navigation_back_btn, R.id.cl_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            // The tap is ignored until a successful response has set mBillOrderBean, and then it
            // opens that order's detail screen by its order number.
            case R.id.cl_order:
                if (mBillOrderBean != null) {
                    OrderDetailArrivedActivity.startActivity(this, mBillOrderBean.getOrderNo());
                }
                break;
            default:
                break;
        }
    }
}
