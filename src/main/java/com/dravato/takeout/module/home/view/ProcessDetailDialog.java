/*
 * Shows a centered detail dialog for one order. newInstance stores the order as JSON in the
 * fragment arguments. onCreateView binds the layout and rebuilds the order from that JSON, and
 * initView then fills the time, receiver, rider, delay, fee and goods sections. onStart sizes the
 * window once the dialog exists. orderModel keeps the rebuilt order so that click handling can
 * read the receiver phone and business state.
 */
package com.dravato.takeout.module.home.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.NameUtil;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.adapter.NewOrderGoodsAdapter;
import com.dravato.takeout.module.home.bean.OrderBean;
import com.dravato.takeout.module.mine.view.PhoneDialog;

import org.joda.time.DateTime;

//处理详情
public class ProcessDetailDialog extends DialogFragment {
    private Window window;

    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.prepare_time)
    TextView prepare_time;
    @BindView(R.id.prepare_state)
    TextView prepare_state;
    @BindView(R.id.receiver_name)
    TextView receiver_name;
    @BindView(R.id.receiver_address)
    TextView receiver_address;
    @BindView(R.id.delivery_mode)
    TextView delivery_mode;
    @BindView(R.id.as_soon_as)
    TextView as_soon_as;
    @BindView(R.id.commodity_title)
    TextView commodity_title;
    @BindView(R.id.package_fee)
    TextView package_fee;
    @BindView(R.id.tax_rate_title)
    TextView tax_rate_title;
    @BindView(R.id.tax_rate)
    TextView tax_rate;
    @BindView(R.id.estimatedRevenue)
    TextView estimatedRevenue;
    @BindView(R.id.remark_notes)
    TextView remark_notes;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.goods_recycler)
    RecyclerView goods_recycler;
    @BindView(R.id.ride_ll)
    RelativeLayout ride_ll;
    @BindView(R.id.ride_arrived_ll)
    RelativeLayout ride_arrived_ll;
    @BindView(R.id.ride_name)
    TextView ride_name;
    @BindView(R.id.ride_image)
    ImageView ride_image;
    @BindView(R.id.arrive_store)
    TextView arrive_store;
    @BindView(R.id.required_time)
    TextView required_time;
    @BindView(R.id.requited_time_title)
    TextView requited_time_title;
    @BindView(R.id.arrive_time)
    TextView arrive_time;
    @BindView(R.id.delay_title)
    TextView delay_title;
    @BindView(R.id.delay_time)
    TextView delay_time;
    /**
     * Its params are cast to RelativeLayout.LayoutParams in initView, so its parent must be a
     * RelativeLayout.
     */
    @BindView(R.id.rl_right_time)
    View rl_right_time;

    private NewOrderGoodsAdapter adapter;
    /**
     * Set in onCreateView only when arguments exist; the receiver_phone click reads it.
     */
    OrderBean.Order orderModel;

    /**
     * OrderUtil.updateOrder runs with the order number before the fragment is built. The whole
     * order travels as a JSON string under the key OrderBean, which onCreateView must read back
     * under the same key.
     */
    public static ProcessDetailDialog newInstance(OrderBean.Order order) {
        OrderUtil.updateOrder(order.getOrderNo());
        ProcessDetailDialog fragment = new ProcessDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("OrderBean", GsonUtil.GsonString(order));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // in onCreate. STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.process_detail_dialog, container);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // With no arguments the views keep their layout defaults and orderModel stays null.
        if (bundle != null) {
            String order_json = bundle.getString("OrderBean");
            orderModel = GsonUtil.GsonToBean(order_json, OrderBean.Order.class);
            initView(orderModel);
        }
        return view;
    }

    private void initView(OrderBean.Order orderBean) {

        // The state label always shows the prepared text, whatever state the order is in.
        order_state.setText(getString(R.string.prepared));
        order_num.setText("No." + orderBean.getOrderNo());
        // The string from StringUtil.stringToInt is used as epoch milliseconds. withMillis keeps
        // the default time zone of new DateTime(), so the clock time shown is local.
        DateTime dateTime = new DateTime().withMillis(StringUtil.stringToInt(orderBean.getOrderTime()));
        order_time.setText(dateTime.toString("dd/MM HH:mm"));
        DateTime estimate_time = new DateTime().withMillis(StringUtil.stringToInt(orderBean.getEstimatePrepareTime()));
        prepare_time.setText(estimate_time.toString("HH:mm"));
        receiver_address.setText(orderBean.getReceiverAddress());

        receiver_name.setText(NameUtil.changeName(getContext(), orderBean.getReceiverGender(), orderBean.getReceiverName()));

        // Deliver type "11" hides the delivery-mode label, and every other value shows it. Putting
        // the constant first means a null type does not throw.
        if ("11".equals(orderBean.getDeliverType())) {
            delivery_mode.setVisibility(View.GONE);

        } else {
            delivery_mode.setVisibility(View.VISIBLE);

        }
        as_soon_as.setVisibility(View.VISIBLE);

        // The rider block appears only when a rider name exists. Inside it, the arrival icon and
        // row depend on a separate arrival time, and the label is cleared when that time is
        // absent.
        if (TextUtils.isEmpty(orderBean.getRiderName())) {
            ride_ll.setVisibility(View.GONE);
        } else {
            ride_ll.setVisibility(View.VISIBLE);
            ride_name.setText(orderBean.getRiderName());
            if (TextUtils.isEmpty(orderBean.getRiderArrivedStoreTime())) {
                ride_image.setVisibility(View.GONE);
                ride_arrived_ll.setVisibility(View.GONE);
                arrive_store.setText("");
            } else {
                ride_image.setVisibility(View.VISIBLE);
                ride_arrived_ll.setVisibility(View.VISIBLE);
                DateTime riderArrivedTime = new DateTime().withMillis(StringUtil.stringToInt(orderBean.getRiderArrivedStoreTime()));
                arrive_store.setText(riderArrivedTime.toString("HH:mm"));
            }
        }
        required_time.setText(StringUtil.emptyIfBlank(orderBean.getCommodityRequiredMinutes()));
        // Both casts need the views to sit in RelativeLayouts, and the two checks below reuse the
        // same params objects.
        RelativeLayout.LayoutParams requiteLayoutParams = (RelativeLayout.LayoutParams) requited_time_title.getLayoutParams();
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rl_right_time.getLayoutParams();
        // A missing delay hides the arrival time, delay title and delay value, and gives the
        // required-time title a 14 dp top margin. If convertToInt yields 5, the label reads "(5",
        // then the minute and delay strings, then ")".
        if (TextUtils.isEmpty(orderBean.getDelayMinutes())) {
            arrive_time.setVisibility(View.GONE);
            delay_title.setVisibility(View.GONE);
            delay_time.setVisibility(View.GONE);
            requiteLayoutParams.topMargin = dip2px(getContext(), 14);
            requited_time_title.setLayoutParams(requiteLayoutParams);
            rl_right_time.setLayoutParams(rightLayoutParams);
        } else {
            delay_time.setText("(" + StringUtil.convertToInt(orderBean.getDelayMinutes()) + getString(R.string.minute) + getString(R.string.delay) + ")");

        }
        // A missing actual arrival time hides the same three views. The arrival and delay row
        // therefore stays visible only when both values are present.
        if (TextUtils.isEmpty(orderBean.getAta())) {
            arrive_time.setVisibility(View.GONE);
            delay_title.setVisibility(View.GONE);
            delay_time.setVisibility(View.GONE);
            requiteLayoutParams.topMargin = dip2px(getContext(), 14);
            requited_time_title.setLayoutParams(requiteLayoutParams);
            rl_right_time.setLayoutParams(rightLayoutParams);
        } else {
            DateTime ataTime = new DateTime().withMillis(StringUtil.stringToInt(orderBean.getAta()));
            arrive_time.setText(ataTime.toString("HH:mm"));
        }

        // Money labels put a dollar sign before the amount and fall back to empty text when the
        // amount object is null.
        if (orderBean.getPackageFee() != null) {
            package_fee.setText("$" + orderBean.getPackageFee().getAmount());
        } else {
            package_fee.setText("");

        }

        // The rate is shown as a percentage. For example, a converted rate of 13.0 gives the
        // tax-rate text followed by "(13.0%)".
        tax_rate_title.setText(getString(R.string.tax_rate) + "(" + StringUtil.convertToDouble(orderBean.getVatRate()) + "%)");
        if (orderBean.getVat() != null) {
            tax_rate.setText("$" + orderBean.getVat().getAmount());

        } else {
            tax_rate.setText("");

        }

        if (orderBean.getEstimatedRevenue() != null) {
            estimatedRevenue.setText("$" + orderBean.getEstimatedRevenue().getAmount());
        } else {
            estimatedRevenue.setText("");
        }


        // The remark and goods list are filled only when the commodity list is non-null; otherwise
        // they keep their layout defaults. With three items, the title reads the commodity text
        // followed by "(3)".
        if (orderBean.getCommodity() != null) {
            if (TextUtils.isEmpty(orderBean.getRemark())) {
                remark_notes.setVisibility(View.GONE);
                remark_notes.setText("");
            } else {
                remark_notes.setVisibility(View.VISIBLE);
                remark_notes.setText(orderBean.getRemark());
            }

            commodity_title.setText(getContext().getString(R.string.commodity) + "(" + orderBean.getCommodity().size() + ")");
            goods_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            goods_recycler.setHasFixedSize(true);
            //禁止滑动
            goods_recycler.setNestedScrollingEnabled(false);
            adapter = new NewOrderGoodsAdapter(orderBean.getCommodity());
            goods_recycler.setAdapter(adapter);
        }

    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast, which rounds to the
     * nearest pixel. For 14 dp at density 2.75, 38.5 + 0.5 gives 39 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @OnClick({R.id.btn_deleted, R.id.btn_deleted_re, R.id.ride_phone, R.id.receiver_phone})
    public void onClick(View view) {
        // Clicks are told apart by view id. Both delete buttons only dismiss the dialog.
        switch (view.getId()) {
            case R.id.btn_deleted_re:
            case R.id.btn_deleted:
                getDialog().dismiss();
                break;
            case R.id.receiver_phone:
                //顾客电话
                PhoneDialog dialog = new PhoneDialog();
                // The phone list is built from orderModel's business state and receiver phone. The
                // chooser is shown through the child fragment manager, so it belongs to this
                // dialog.
                dialog.setData(PhoneUtil.getCustomerPhoneList(getContext(), PhoneUtil.showCustomerPhone(orderModel.getBizState()), orderModel.getReceiverPhone()));
                dialog.show(getChildFragmentManager(), "PhoneDialog");
                break;


        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is read here in onStart, and the background, cancel behavior and
        // size are all applied to it in this method.
        window = this.getDialog().getWindow();
        // 设置背景
        window.setBackgroundDrawableResource(R.drawable.view_radio_clean_bg);
        // 点击外部是否可消失
        this.getDialog().setCanceledOnTouchOutside(true);
        // 点击返回键是否可消失
        this.getDialog().setCancelable(true);
        // 设置窗口大小，位置等属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is 90% of the screen width in pixels, so 1080 px gives 972. The height wraps the
        // content.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
