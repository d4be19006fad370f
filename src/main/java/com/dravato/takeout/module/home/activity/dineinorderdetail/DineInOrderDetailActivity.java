/*
 * Shows one dine-in order's details and lets staff accept, reject, confirm payment for, copy or
 * print it. onCreate builds the item list and fetches the order by its number; each successful
 * fetch stores the reply in dineOrderDetailBean, may start the polling timer, and repaints every
 * field through setData. Accept, reject and payment confirmation each send a request, post refresh
 * events on EventBus for other screens, then fetch this order again so the screen shows its new
 * state. All these paths share the bean, which holds whatever the last successful fetch returned,
 * and the timer's fetches run on its own thread until onDestroy stops it.
 */
package com.dravato.takeout.module.home.activity.dineinorderdetail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.adapter.DineInOrderDetailContentListAdapter;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.printer.PrintUtil;
import com.dravato.takeout.module.store.view.DineInToBePaidOrderAlertDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.utils.GlobalVarUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class DineInOrderDetailActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;


    @BindView(R.id.ll_payment_method)
    LinearLayout llPaymentMethod;


    @BindView(R.id.dine_in_order_detail_paymentTime_linearLayout)
    LinearLayout dine_in_order_detail_paymentTime_linearLayout;
    @BindView(R.id.dine_in_order_detail_paymentTime_text_view)
    TextView dine_in_order_detail_paymentTime_text_view;


    @BindView(R.id.dine_in_order_detail_userRemark_linearLayout)
    LinearLayout dine_in_order_detail_userRemark_linearLayout;
    @BindView(R.id.dine_in_order_detail_userRemark_text_view)
    TextView dine_in_order_detail_userRemark_text_view;

    /**
     * Created anew on each payment-confirmation click; its Choose callback confirms payment for
     * whichever order the bean holds at that moment.
     */
    DineInToBePaidOrderAlertDialog dineInToBePaidOrderAlertDialog;

    /**
     * Built once in setupOrderDetailOrderContentListSetting over list; setData refills that list
     * and notifies this adapter.
     */
    private DineInOrderDetailContentListAdapter dineInOrderDetailContentListAdapter;
    /**
     * Set only by createTimerForViewDataRefresh and cleared only in onDestroy, both holding the
     * activity's lock.
     */
    private Timer autoRefreshDataTimer;




    @BindView(R.id.dine_in_order_detail_table_num)
    TextView dine_in_order_detail_table_num_TextView;

    @BindView(R.id.dine_in_order_detail_order_code)
    TextView dine_in_order_detail_order_code_TextView;
    @BindView(R.id.dine_in_order_detail_count_textview)
    TextView dine_in_order_detail_count_TextView;
    @BindView(R.id.dine_in_order_detail_subtotal)
    TextView dine_in_order_detail_subtotal_TextView;
    @BindView(R.id.dine_in_order_detail_vat)
    TextView dine_in_order_detail_vat_TextView;
    @BindView(R.id.dine_in_order_detail_vat_value)
    TextView dine_in_order_detail_vat_value_TextView;
    @BindView(R.id.dine_in_order_detail_total)
    TextView dine_in_order_detail_total_TextView;
    @BindView(R.id.dine_in_order_detail_payment_method)
    TextView dine_in_order_detail_payment_method_TextView;
    @BindView(R.id.dine_in_order_detail_date)
    TextView dine_in_order_detail_date_TextView;
    @BindView(R.id.dine_in_order_detail_order_num)
    TextView dine_in_order_detail_order_num_TextView;
    @BindView(R.id.dine_in_order_detail_bottom_tools)
    LinearLayout dine_in_order_detail_bottom_tools_LinearLayout;

    @BindView(R.id.dine_in_order_detail_reject_order)
    TextView dine_in_order_detail_reject_order_TextView;
    @BindView(R.id.dine_in_order_detail_accept_order)
    TextView dine_in_order_detail_accept_order_TextView;
    @BindView(R.id.dine_in_order_detail_to_be_paid_bottom_tools)
    LinearLayout dine_in_order_detail_to_be_paid_bottom_tools_LinearLayout;

    /**
     * Null until the first successful fetch, then replaced whole by each later one. While it is
     * null, getDineInOrderDetail opens its loading dialog, and copyOrderNum and acceptOrder do
     * nothing.
     */
    private DineOrderDetailBean dineOrderDetailBean;

    /**
     * Handed to the adapter's constructor; setData clears and refills this same object before
     * notifyDataSetChanged instead of assigning a new list.
     */
    public List<DineOrderDetailBean.CommodityVOListDTO> list=new ArrayList<>();

    private static final String TAG = "DineInOrderDetailActivity";

    /**
     * 待支付订单  定时拉取详情
     */
    private synchronized void createTimerForViewDataRefresh() {
        // Every successful fetch calls this method, so without this check each refresh would add
        // another timer.
        if (this.autoRefreshDataTimer != null) {
            return;
        }
        // A fetch that ends after onDestroy starts no timer, as nothing would cancel it.
        if (isDestroyed()) {
            return;
        }
        if(dineOrderDetailBean==null)
            return;
        //待支付
        if(dineOrderDetailBean.bizState!=4)
            return;

        this.autoRefreshDataTimer = new Timer();
        // Delay 0 and period 15000 ms: the first run comes at once, then every 15 s, e.g. at 0,
        // 15, 30 s, until onDestroy cancels it. bizState is checked only when the timer is made,
        // not on each tick.
        this.autoRefreshDataTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("111", "createTimerForViewDataRefresh_detail");
                // Runs on the Timer's own background thread. With an empty login name this tick is
                // skipped and the next one tries again.
                if(GlobalVarUtils.INSTANCE.getLoginName().isEmpty()){
                    return;
                }
                // Reads the bean field on each tick, so it uses the id and number from the latest
                // successful fetch.
                getDineInOrderDetail( dineOrderDetailBean.id,dineOrderDetailBean.orderNo);
            }
        }, 0, 15000);
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Cancelling stops the 15 s poll once the screen is gone. Both methods hold the screen's
        // lock, so a fetch ending now either starts its timer before this cancels it, or sees
        // the screen destroyed and starts none.
        if (this.autoRefreshDataTimer != null) {
            this.autoRefreshDataTimer.cancel();
            this.autoRefreshDataTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dine_in_order_detail_activity);
        // Must come after setContentView, since the bound views are looked up in the layout set
        // just above.
        ButterKnife.bind(this);

        String orderId=getIntent().getStringExtra("orderId");
        String orderNo=getIntent().getStringExtra("orderNo");
        initView();
        // The first load goes by order number alone, with a null id; because the bean is still
        // null, this fetch shows the loading dialog.
        getDineInOrderDetail(null,orderNo);
    }

    @OnClick({
            R.id.navigation_back_btn,
            R.id.dine_in_order_detail_order_info_copy,
            R.id.dine_in_order_detail_reject_order,
            R.id.dine_in_order_detail_accept_order,
            R.id.dine_in_order_detail_to_be_paid_confirmation_of_payment,
            R.id.action_printer,

    })
    public void onClick(View v) {
        Log.d("123123", "onClick");
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.dine_in_order_detail_order_info_copy:
                copyOrderNum();
                break;
            case R.id.dine_in_order_detail_reject_order:
                rejectOrderNotice();
                break;
            case R.id.dine_in_order_detail_accept_order:
                acceptOrder();
                break;
            case R.id.dine_in_order_detail_to_be_paid_confirmation_of_payment:
                // A fresh dialog per click; the listener is attached after show, and a Choose call
                // sends the confirmation using the bean's id and number.
                dineInToBePaidOrderAlertDialog=new DineInToBePaidOrderAlertDialog();
                dineInToBePaidOrderAlertDialog.show(getSupportFragmentManager(), "DineInToBePaidOrderAlertDialog");
                dineInToBePaidOrderAlertDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String msg) {
                        toBePaidComfrimOrder(dineOrderDetailBean.id,dineOrderDetailBean.orderNo);
                    }
                });
                break;
            case R.id.action_printer:
                // Prints from the bean as last fetched, without making a new request.
                PrintUtil.startPrintDineInOrderService(this,dineOrderDetailBean,true);
                break;
            default:
                break;
        }
    }

    private void initView() {
        // list setting
        setupOrderDetailOrderContentListSetting();
    }
    private void setupOrderDetailOrderContentListSetting() {
        RecyclerView orderDetailOrderContentList = findViewById(R.id.dine_in_order_content_list);
        RecyclerView.LayoutManager mLayoutManageOrderDetailOC = new LinearLayoutManager(this);
        orderDetailOrderContentList.setLayoutManager(mLayoutManageOrderDetailOC);
        // Tells the RecyclerView that content changes do not alter its own size, so the repeated
        // notifyDataSetChanged calls from setData do not resize the list view itself.
        orderDetailOrderContentList.setHasFixedSize(true);
        dineInOrderDetailContentListAdapter = new DineInOrderDetailContentListAdapter(list);
        orderDetailOrderContentList.setAdapter(dineInOrderDetailContentListAdapter);
    }

    /**
     * Called after every successful fetch, including timer refreshes, so each step sets its view
     * to a definite state instead of only turning parts on.
     */
    private void setData(){
        // Clearing first keeps a refresh from appending the same items a second time.
        list.clear();
        for(int i=0;i<dineOrderDetailBean.commodityVOList.size();i++){
            DineOrderDetailBean.CommodityVOListDTO dineOrderDetailListBean=dineOrderDetailBean.commodityVOList.get(i);
            list.add(dineOrderDetailListBean);
        }
        dineInOrderDetailContentListAdapter.notifyDataSetChanged();

        dine_in_order_detail_order_code_TextView.setText(dineOrderDetailBean.pickNo);
        dine_in_order_detail_table_num_TextView.setText(dineOrderDetailBean.tableNo);
        dine_in_order_detail_count_TextView.setText(getResources().getString(R.string.dine_in_items)+"("+dineOrderDetailBean.commodityCount+")");

        // Falls back to "0" when the amount object is missing, so the subtotal still shows a
        // converted value; the total below does the same.
        String subtotalAmount="0";
        if(dineOrderDetailBean.totalCommodityAmount!=null){
            subtotalAmount=dineOrderDetailBean.totalCommodityAmount.getAmount();
        }

        dine_in_order_detail_subtotal_TextView.setText( "$" +StringUtil.convertToDouble(subtotalAmount));

        // vatRate and vatValue become strings with + "" so they go through the same
        // StringUtil.convertToDouble as the amounts.
        dine_in_order_detail_vat_TextView.setText("("+StringUtil.convertToDouble(dineOrderDetailBean.vatRate+"")+"%)");
        dine_in_order_detail_vat_value_TextView.setText( "$" +StringUtil.convertToDouble(dineOrderDetailBean.vatValue+""));

        String totalAmount="0";
        if(dineOrderDetailBean.payableAmount!=null){
            totalAmount=dineOrderDetailBean.payableAmount.getAmount();
        }
        dine_in_order_detail_total_TextView.setText("$" + StringUtil.convertToDouble(totalAmount)+"");

        // Only method code 11 shows as online payment; every other value shows as cash.
        if (dineOrderDetailBean.paymentMethod == 11) {
            dine_in_order_detail_payment_method_TextView.setText(getResources().getString(R.string.online_payment));
        } else {
            dine_in_order_detail_payment_method_TextView.setText(getResources().getString(R.string.cash));
        }
        dine_in_order_detail_date_TextView.setText(dineOrderDetailBean.orderTime);
        dine_in_order_detail_order_num_TextView.setText(dineOrderDetailBean.orderNo.toString());

        navigation_tv_title.setText(R.string.order_details);

        //    待确认  1       待支付4
        if(dineOrderDetailBean.bizState==1) {
            // State 1 shows the accept and reject tools; state 4 shows the payment-confirmation
            // tools instead; any other state hides both. INVISIBLE keeps their space in the
            // layout.
            dine_in_order_detail_accept_order_TextView.setText(getResources().getString(R.string.dine_in_order_accept));
            dine_in_order_detail_bottom_tools_LinearLayout.setVisibility(View.VISIBLE);
            dine_in_order_detail_to_be_paid_bottom_tools_LinearLayout.setVisibility(View.INVISIBLE);
        }else if(dineOrderDetailBean.bizState==4) {
            dine_in_order_detail_accept_order_TextView.setText(getResources().getString(R.string.dine_in_order_list_to_be_paid_confirmation_of_payment));
            dine_in_order_detail_bottom_tools_LinearLayout.setVisibility(View.INVISIBLE);
            dine_in_order_detail_to_be_paid_bottom_tools_LinearLayout.setVisibility(View.VISIBLE);
        }else{
            dine_in_order_detail_bottom_tools_LinearLayout.setVisibility(View.INVISIBLE);
            dine_in_order_detail_to_be_paid_bottom_tools_LinearLayout.setVisibility(View.INVISIBLE);
        }


        // Reset to GONE on each repaint and shown again only for bizState 3 paid by method 11, so
        // a payment time shown by an earlier fetch does not stay on screen.
        dine_in_order_detail_paymentTime_linearLayout.setVisibility(View.GONE);
        if(dineOrderDetailBean.bizState==3){
            if(dineOrderDetailBean.paymentMethod == 11) {
                dine_in_order_detail_paymentTime_linearLayout.setVisibility(View.VISIBLE);
                DateTime datetime = new DateTime();
                // paymentTime is read as epoch milliseconds; new DateTime() carries the device's
                // default time zone, so the text is local time.
                datetime = datetime.withMillis(dineOrderDetailBean.paymentTime);
                String needDate = datetime.toString("YYYY-MM-dd HH:mm:ss");
                dine_in_order_detail_paymentTime_text_view.setText(needDate);
            }
        }
        // Also reset first. A remark of only whitespace counts as none, e.g. "  " trims to length
        // 0 and stays hidden.
        dine_in_order_detail_userRemark_linearLayout.setVisibility(View.GONE);
        if(dineOrderDetailBean.userRemark!=null&&dineOrderDetailBean.userRemark.trim().length()>0){
            dine_in_order_detail_userRemark_linearLayout.setVisibility(View.VISIBLE);
            dine_in_order_detail_userRemark_text_view.setText(dineOrderDetailBean.userRemark);
        }
    }

    private void copyOrderNum() {
        // Before the order has loaded there is no number to copy.
        if (dineOrderDetailBean == null) {
            return;
        }
        StringUtil.copyText(this, dineOrderDetailBean.orderNo);
    }

    /**
     * Confirms payment for a to-be-paid order under the current login name. A reply code other
     * than "00000" only closes the loading dialog, with no message. On success two refresh events
     * go to other screens and this order is fetched again, replacing the to-be-paid view with its
     * new state.
     */
    private void toBePaidComfrimOrder(String orderId,String orderNo) {
        loadingDialog = DialogUtil.createLoadingDialog(DineInOrderDetailActivity.this);

        DataLoader.getInstance()
                .toBePaidComfrimOrder(orderId,orderNo, GlobalVarUtils.INSTANCE.getLoginName())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if(!response.getRspCd().equals("00000")){
                            return;
                        }

                        EventBus.getDefault().post("REFRESH_DEINE_IN_TO_BE_PAID");
                        EventBus.getDefault().post("REFRESH_DEINE_IN_FINSH_ORDER");
                        getDineInOrderDetail(orderId,orderNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        // The DialogImpl overrides onOk only to call the base, so it adds no
                        // action of its own; every request in this class handles errors this way.
                        OrderExceptionUtil.handleException(getBaseContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }

    /**
     * Fetches and repaints the order; called from onCreate, from the poll timer, and after each
     * action succeeds. Only a load made while the bean is null opens a loading dialog; later
     * refreshes run without one.
     */
    private void getDineInOrderDetail(String orderId,String orderNo) {
        if(dineOrderDetailBean==null) {
            loadingDialog = DialogUtil.createLoadingDialog(DineInOrderDetailActivity.this);
        }

        DataLoader.getInstance()
                .getDineInOrderDetail(orderId,orderNo)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<DineOrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResponse<DineOrderDetailBean> response) {
                        // A refresh made no dialog of its own, so loadingDialog may be null or
                        // still hold one from an earlier call.
                        if(loadingDialog!=null){
                            DialogUtil.closeDialog(loadingDialog);
                        }
                        if(!response.getRspCd().equals("00000")){
                            return;
                        }
                        // The bean is replaced before the timer check, so
                        // createTimerForViewDataRefresh sees the new bizState; e.g. a first reply
                        // with bizState 4 starts polling, while one with bizState 1 does not.
                        dineOrderDetailBean=response.getData();
                        createTimerForViewDataRefresh();
                        setData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getBaseContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }

    /**
     * Accepts the loaded order by id. On success it prints if a printer is connected, shows a
     * toast, tells other screens to refresh, and fetches this order again.
     */
    private void acceptOrder() {
        if(dineOrderDetailBean==null) {
            return;
        }
        loadingDialog = DialogUtil.createLoadingDialog(DineInOrderDetailActivity.this);
        DataLoader.getInstance()
                .acceptDineInOrder(dineOrderDetailBean.id)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if(!response.getRspCd().equals("00000")){
                            return;
                        }

                        if( PrintUtil.isPrinterConnected){
                            // Prints from the bean fetched before the accept, since the fetch
                            // below has not run yet.
                            PrintUtil.startPrintDineInOrderService(DineInOrderDetailActivity.this,dineOrderDetailBean,true);
                        }

                        ToastUtils.showBottomToast(DineInOrderDetailActivity.this,getResources().getString(R.string.dine_in_order_accepted_notice));
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER);
                        EventBus.getDefault().post("REFRESH_DEINE_IN_FINSH_ORDER");
                        getDineInOrderDetail(dineOrderDetailBean.id,dineOrderDetailBean.orderNo);

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getBaseContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }





    //拒绝订单
    private void rejectOrderNotice() {

              // Asks for confirmation first. Only onRight is overridden, so only the right-hand
              // button goes on to rejectOrder.
              DialogUtil.showDialog(DineInOrderDetailActivity.this,
                      getResources().getString(R.string.dine_in_order_detail_cancel_notice_title),
                      getResources().getString(R.string.dine_in_order_detail_cancel_notice_content),
                      getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_cancel),
                      getResources().getString(R.string.dine_in_order_detail_cancel_notice_not_confirm),
                      new DialogUtil.DialogImpl() {
                          @Override
                          public void onRight() {
                              super.onRight();
                              rejectOrder();
                          }
                      });
    }
    /**
     * Rejects by the loaded order's id. On success it posts the new-order and cancel events and
     * fetches this order again, so the screen shows its state after rejection.
     */
    private void rejectOrder() {
        loadingDialog = DialogUtil.createLoadingDialog(DineInOrderDetailActivity.this);
        DataLoader.getInstance()
                .rejectDineInOrder(dineOrderDetailBean.id)
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        DialogUtil.closeDialog(loadingDialog);
                        if(!response.getRspCd().equals("00000")){
                            return;
                        }
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_NEW_ORDER);
                        EventBus.getDefault().post(FcmServiceUtil.EVENTBUS_DINE_IN_ORDER_CANCEL);
                        getDineInOrderDetail(dineOrderDetailBean.id,dineOrderDetailBean.orderNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loadingDialog);
                        OrderExceptionUtil.handleException(getBaseContext(), e, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }





}
