/*
 * Shows the details of a new order and lets the merchant either accept it or refuse it with a
 * reason. newInstance stores the order as JSON in the arguments, and onCreateView parses it back
 * and fills the receiver, rider, fee, tax, revenue and goods views. The show flag switches the two
 * bottom buttons between two modes. In accept mode they mean refuse and accept, and in reason mode
 * they mean back and refuse, with the reason panel open. The result goes to the ChooseListener, as
 * Choose("") for accepting or as ChooseReason with the trimmed reason for refusing.
 */
package com.dravato.takeout.module.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.NameUtil;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.home.adapter.NewOrderGoodsAdapter;
import com.dravato.takeout.module.home.bean.OrderBean;
import com.dravato.takeout.module.mine.view.PhoneDialog;

import org.joda.time.DateTime;

public class ProcessApplyDialog extends DialogFragment {


    @BindView(R.id.commodity_title)
    TextView commodityTitle;
    @BindView(R.id.goods_recycler)
    RecyclerView goods_recycler;
    @BindView(R.id.package_fee)
    TextView packageFee;
    @BindView(R.id.tax_rate)
    TextView taxRate;
    @BindView(R.id.estimatedRevenue)
    TextView estimatedRevenue;
    @BindView(R.id.as_soon_as)
    TextView as_soon_as;
    @BindView(R.id.remark_notes)
    TextView remark_notes;
    @BindView(R.id.btn_break)
    TextView btn_break;
    @BindView(R.id.btn_sold)
    TextView btn_sold;
    //订单信息
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.prepare_time)
    TextView prepareTime;
    @BindView(R.id.btn_refuse_ll)
    Button btn_refuse_ll;
    @BindView(R.id.btn_prepared_ll)
    Button btn_prepared_ll;
    @BindView(R.id.prepare_state)
    TextView prepareState;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    ImageView receiverPhone;
    @BindView(R.id.receiver_image)
    ImageView receiverImage;
    @BindView(R.id.tax_rate_title)
    TextView taxRateTitle;
    @BindView(R.id.bottom_view)
    LinearLayout bottom_view;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.delivery_mode)
    TextView delivery_mode;
    @BindView(R.id.ride_image)
    ImageView ride_image;
    @BindView(R.id.ride_name)
    TextView ride_name;
    @BindView(R.id.ride_ll)
    RelativeLayout ride_ll;
    @BindView(R.id.ride_arrived_ll)
    RelativeLayout ride_arrived_ll;
    @BindView(R.id.arrive_store)
    TextView arrive_store;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * OrderUtil.updateOrder is called with the order number every time the dialog is built, before
     * anything is shown.
     */
    public static ProcessApplyDialog newInstance(OrderBean.Order order) {
        OrderUtil.updateOrder(order.getOrderNo());
        ProcessApplyDialog processApplyDialog = new ProcessApplyDialog();
        Bundle bundle = new Bundle();
        // The order travels as a JSON string under the key "OrderBean", so it can be rebuilt from
        // the arguments when the fragment is recreated.
        bundle.putString("OrderBean", GsonUtil.GsonString(order));
        processApplyDialog.setArguments(bundle);
        return processApplyDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.process_apply_dialog, container);
        ButterKnife.bind(this, view);
        // The buttons start in accept mode, matching show being false.
        btn_refuse_ll.setText(getContext().getString(R.string.refuse));
        btn_prepared_ll.setText(getContext().getString(R.string.accept_cancle));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // order stays null when there are no arguments, so initView is skipped and the views
            // keep their layout defaults.
            order = GsonUtil.GsonToBean(arguments.getString("OrderBean"), OrderBean.Order.class);
            initView(order);
        }
        // Emptying the reason box deselects both preset reasons.
        search_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                if (TextUtils.isEmpty(search_edit.getText().toString().trim())) {
                    btn_sold.setSelected(false);
                    btn_break.setSelected(false);
                }
            }
        }));
        return view;
    }
    private NewOrderGoodsAdapter adapter;
    OrderBean.Order order;

    private void initView(OrderBean.Order order) {
        orderNum.setText("No." + order.getOrderNo());
        // The order time is shown as day/month with 24-hour time, and the prepare time as hours
        // and minutes only.
        DateTime dateTime = new DateTime().withMillis(StringUtil.stringToInt(order.getOrderTime()));
        orderTime.setText(dateTime.toString("dd/MM HH:mm"));
        DateTime estimatePrepareTime = new DateTime().withMillis(StringUtil.stringToInt(order.getEstimatePrepareTime()));
        prepareTime.setText(estimatePrepareTime.toString("HH:mm"));
        receiverAddress.setText(order.getReceiverAddress());
        receiverName.setText(NameUtil.changeName(getContext(), order.getReceiverGender(), order.getReceiverName()));

        // When the deliver type is the string "11", the delivery mode label is hidden; any other
        // value, including null, shows it.
        if ("11".equals(order.getDeliverType())) {
            delivery_mode.setVisibility(View.GONE);
        } else {
            delivery_mode.setVisibility(View.VISIBLE);
        }
        as_soon_as.setVisibility(View.VISIBLE);
        // The rider row is shown only when a rider name exists. Inside it, the arrival row and
        // icon appear only when an arrival time is present.
        if (TextUtils.isEmpty(order.getRiderName())) {
            ride_ll.setVisibility(View.GONE);
        } else {
            ride_ll.setVisibility(View.VISIBLE);
            ride_name.setText(order.getRiderName());
            if (TextUtils.isEmpty(order.getRiderArrivedStoreTime())) {
                //到达商户的时间
                ride_image.setVisibility(View.GONE);
                ride_arrived_ll.setVisibility(View.GONE);
                arrive_store.setText("");
            } else {
                ride_image.setVisibility(View.VISIBLE);
                ride_arrived_ll.setVisibility(View.VISIBLE);
                DateTime riderArrivedTime = new DateTime().withMillis(StringUtil.stringToInt(order.getRiderArrivedStoreTime()));
                arrive_store.setText(riderArrivedTime.toString("HH:mm"));
            }
        }
        // Each money field shows "$" followed by its amount. A missing amount object leaves the
        // field blank.
        if (order.getPackageFee() != null) {
            packageFee.setText("$" + order.getPackageFee().getAmount());
        } else {
            packageFee.setText("");
        }
        // The tax title includes the VAT rate in parentheses followed by a percent sign.
        taxRateTitle.setText(getString(R.string.tax_rate) + "(" + StringUtil.convertToDouble(order.getVatRate()) + "%)");
        if (order.getVat() != null) {
            taxRate.setText("$" + order.getVat().getAmount());
        } else {
            taxRate.setText("");
        }
        if (order.getEstimatedRevenue() != null) {
            estimatedRevenue.setText("$" + order.getEstimatedRevenue().getAmount());
        } else {
            estimatedRevenue.setText("");

        }
        // The remark and the goods list are filled only when the commodity list is present.
        // Without it, the remark view keeps its layout state and the list gets no adapter.
        if (order.getCommodity() != null) {
            if (TextUtils.isEmpty(order.getRemark())) {
                remark_notes.setVisibility(View.GONE);
                remark_notes.setText("");
            } else {
                remark_notes.setVisibility(View.VISIBLE);
                remark_notes.setText(order.getRemark());
            }
            // The goods count in the title is the size of the commodity list; for example, three
            // items show "(3)" after the label.
            commodityTitle.setText(getContext().getString(R.string.commodity) + "(" + order.getCommodity().size() + ")");
            goods_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            goods_recycler.setHasFixedSize(true);
            // Nested scrolling is turned off so the list scrolls together with the outer
            // ScrollView instead of on its own.
            goods_recycler.setNestedScrollingEnabled(false);
            adapter = new NewOrderGoodsAdapter(order.getCommodity());
            goods_recycler.setAdapter(adapter);
        }
    }

    /**
     * Receives the accept or refuse result; it is set through setiDialogListener before the
     * buttons are tapped.
     */
    ChooseListener iDialogListener;

    @OnClick({R.id.btn_deleted, R.id.btn_prepared_ll, R.id.btn_refuse_ll, R.id.btn_deleted_re,
            R.id.btn_sold, R.id.btn_break, R.id.receiver_phone, R.id.ride_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both delete buttons only close the dialog.
            case R.id.btn_deleted_re:
            case R.id.btn_deleted:
                getDialog().dismiss();
                break;
            case R.id.btn_prepared_ll:
                // In accept mode the right button accepts at once with an empty string. In reason
                // mode it refuses and needs a non-empty trimmed reason; otherwise a toast is shown
                // and nothing is sent.
                if (!show) {
                    //接单
                    iDialogListener.Choose("");
                } else {
                    //拒单原因
                    String reason = search_edit.getText().toString().trim();
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtils.showCenterToast(getContext(), getString(R.string.refuse_data_empty));
                    } else {
                        iDialogListener.ChooseReason(reason);
                    }
                }
                break;
            case R.id.btn_refuse_ll:
                // The left button toggles between modes. It opens or hides the reason panel, swaps
                // the labels of both buttons and scrolls to the matching end.
                if (!show) {
                    //拒单原因选择
                    show = true;
                    bottom_view.setVisibility(View.VISIBLE);
                    btn_refuse_ll.setText(getContext().getString(R.string.back));
                    btn_prepared_ll.setText(getContext().getString(R.string.refuse));
                    // The scroll is posted so it runs after the layout has been updated for the
                    // changed panel visibility.
                    scroll_view.post(new Runnable() {
                        public void run() {
                            //滚动到底部
                            scroll_view.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                } else {
                    show = false;
                    bottom_view.setVisibility(View.GONE);
                    btn_refuse_ll.setText(getContext().getString(R.string.refuse));
                    btn_prepared_ll.setText(getString(R.string.accept_cancle));
                    scroll_view.post(new Runnable() {
                        public void run() {
                            //滚动到顶部
                            scroll_view.fullScroll(View.FOCUS_UP);
                        }
                    });
                }
                break;
            // The presets are mutually exclusive, and each one copies its own label into the
            // reason box.
            case R.id.btn_break:
                btn_sold.setSelected(false);
                btn_break.setSelected(true);
                search_edit.setText(btn_break.getText());
                break;
            case R.id.btn_sold:
                btn_sold.setSelected(true);
                btn_break.setSelected(false);
                search_edit.setText(btn_sold.getText());
                break;
            case R.id.receiver_phone:
                PhoneDialog dialog = new PhoneDialog();
                // Whether the customer phone numbers are shown depends on the order's business
                // state; PhoneUtil builds the list that PhoneDialog displays.
                dialog.setData(PhoneUtil.getCustomerPhoneList(getContext(), PhoneUtil.showCustomerPhone(order.getBizState()), order.getReceiverPhone()));
                dialog.show(getChildFragmentManager(), "PhoneDialog");
                break;
        }
    }

    private Window window;

    @Override
    public void onStart() {
        super.onStart();
        //一些相关设置
        window = getDialog().getWindow();
        // The window is centered and 90% of the screen width; a 720 px wide screen gives 648 px.
        // It can be closed by an outside tap or by the back key.
        window.setBackgroundDrawableResource(R.drawable.view_radio_clean_bg);
        getDialog().setCanceledOnTouchOutside(true);//外部点击取消
        getDialog().setCancelable(true);//可以用“返回键”取消
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * False means accept mode and true means the refuse-reason mode; only the btn_refuse_ll click
     * changes it.
     */
    boolean show = false;

    public ChooseListener getiDialogListener() {
        return iDialogListener;
    }

    public void setiDialogListener(ChooseListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }
}
