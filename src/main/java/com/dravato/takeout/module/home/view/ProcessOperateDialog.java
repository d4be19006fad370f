/*
 * Shows one order in a centered dialog and lets the user either advance it or cancel or refuse it
 * with a reason. newInstance stores the order as JSON in the arguments, and onCreateView reads it
 * back, fills the views through initView and picks button labels from flag, which the caller must
 * set with setFlag first. Clicks arrive in onClick: btn_00 opens or closes a reason panel tracked
 * by show, and btn_01 reports either Choose(flag) or ChooseReason(reason) to the ChooseListener
 * given through setDialogListener. flag is saved across recreation but the listener is not, so a
 * recreated dialog dismisses itself.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.NameUtil;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.home.adapter.NewOrderGoodsAdapter;
import com.dravato.takeout.module.home.bean.CommodityBean;
import com.dravato.takeout.module.home.bean.OrderBean;
import com.dravato.takeout.module.mine.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 订单处置或状态处理
 */

public class ProcessOperateDialog extends DialogFragment {

    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.prepare_time)
    TextView prepareTime;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.prepare_state)
    TextView prepareState;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    ImageView receiverPhone;
    @BindView(R.id.ride_ll)
    RelativeLayout ride_ll;
    @BindView(R.id.ride_name)
    TextView ride_name;
    @BindView(R.id.ride_image)
    ImageView ride_image;
    @BindView(R.id.arrive_store)
    TextView arrive_store;
    @BindView(R.id.ride_arrived_ll)
    RelativeLayout ride_arrived_ll;
    @BindView(R.id.order_image)
    ImageView orderImage;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.commodity_title)
    TextView commodityTitle;
    @BindView(R.id.remark_notes)
    TextView remark_notes;
    @BindView(R.id.package_fee)
    TextView packageFee;
    @BindView(R.id.tax_rate_title)
    TextView taxRateTitle;
    @BindView(R.id.tax_rate)
    TextView taxRate;
    @BindView(R.id.estimatedRevenue)
    TextView estimatedRevenue;
    @BindView(R.id.goods_recycler)
    RecyclerView goods_recycler;
    @BindView(R.id.delivery_mode)
    TextView delivery_mode;
    @BindView(R.id.as_soon_as)
    TextView as_soon_as;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.btn_sold)
    TextView btn_sold;
    @BindView(R.id.btn_break)
    TextView btn_break;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.bottom_view)
    LinearLayout bottom_view;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.igv_self_call)
    ImageView igv_self_call;
    @BindView(R.id.btn_00)
    Button btn_00;
    @BindView(R.id.btn_01)
    Button btn_01;

    private Window window;
    private NewOrderGoodsAdapter adapter;
    /**
     * Items handed to the goods adapter; replaced by the order's commodity list whenever that list
     * is non-null.
     */
    public List<CommodityBean> list = new ArrayList<>();
    ChooseListener iDialogListener;
    /**
     * Mode string: "processing" makes btn_01 read setPrepared and any other value makes it read
     * delivered; the same value goes back to the listener through Choose.
     */
    String flag;
    PhoneDialog phoneDialog;
    OrderBean.Order order;

    /**
     * Calls OrderUtil.updateOrder with the order number before building the dialog. The order (as
     * a JSON string) and the status code go into the arguments, which the fragment manager keeps
     * across recreation, unlike plain fields.
     */
    public static ProcessOperateDialog newInstance(OrderBean.Order order, String orderStatus) {
        OrderUtil.updateOrder(order.getOrderNo());
        ProcessOperateDialog dailog = new ProcessOperateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("OrderBean", GsonUtil.GsonString(order));
        bundle.putString("OrderState", orderStatus);
        dailog.setArguments(bundle);
        return dailog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        // Restores flag only when setFlag has not already set it, so a value set on this instance
        // takes priority over the saved one.
        if (savedInstanceState != null && flag == null) {
            flag = savedInstanceState.getString("Flag");
        }
        // The caller's listener does not survive recreation, so a recreated dialog closes.
        if (savedInstanceState != null && iDialogListener == null) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can still choose the btn_01 label after recreation.
        outState.putString("Flag", flag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.process_operate_dialog, container);
        // ButterKnife.bind builds ProcessOperateDialog_ViewBinding, which fills every @BindView
        // field and wires onClick; all view access below needs it to run first.
        ButterKnife.bind(this, view);
        // flag is dereferenced directly, so it must already be non-null here, set through setFlag
        // or restored from the saved state.
        if (flag.equals("processing")) {
            btn_01.setText(getContext().getString(R.string.setPrepared));
        } else {
            btn_01.setText(getContext().getString(R.string.delivered));
        }
        // When there are no arguments, order keeps its default null and none of the order views
        // are filled.
        Bundle arguments = getArguments();
        if (arguments != null) {
            order = GsonUtil.GsonToBean(arguments.getString("OrderBean"), OrderBean.Order.class);
            String orderState = arguments.getString("OrderState");
            if (order.getCommodity() != null) {
                list = order.getCommodity();
            }
            initView(order, orderState);
            // For deliver type "10", btn_00 is relabelled set_cancel and given a 10dp left margin
            // with no right margin, and btn_01 gets a 10dp left margin. A call icon also appears;
            // tapping it opens a PhoneDialog listing the service numbers from PhoneUtil.
            if ("10".equals(order.getDeliverType())) {
                btn_00.setText(getContext().getString(R.string.set_cancel));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn_00.getLayoutParams();
                params.rightMargin = dip2px(getContext(), 0);
                params.leftMargin = dip2px(getContext(), 10);
                btn_00.setLayoutParams(params);
                LinearLayout.LayoutParams btn01Params = (LinearLayout.LayoutParams) btn_01.getLayoutParams();
                btn01Params.leftMargin = dip2px(getContext(), 10);
                btn_01.setLayoutParams(btn01Params);
                igv_self_call.setVisibility(View.VISIBLE);
                igv_self_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        phoneDialog = new PhoneDialog();
                        phoneDialog.setData(PhoneUtil.getServicePhoneList(getContext()));
                        phoneDialog.show(getChildFragmentManager(), "PhoneDialog");
                    }
                });
            }
        }
        // Clears the selected state of both quick-reason buttons once the reason field is empty or
        // holds only spaces; typing other text leaves the selection unchanged.
        search_edit.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String key) {
                if (TextUtils.isEmpty(search_edit.getText().toString().trim())) {
                    btn_sold.setSelected(false);
                    btn_break.setSelected(false);
                }
            }
        }));
        return view;
    }

    /**
     * Converts dp to whole pixels, rounding half up through the +0.5 before the cast truncates.
     * For example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px; 10dp at density 2.0 gives
     * 20.5, so 20 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView(OrderBean.Order order, String orderState) {
        // Only statuses "10" and "14" set a label; any other value leaves order_state showing its
        // layout text.
        if ("10".equals(orderState)) {
            this.orderState.setText(getContext().getString(R.string.processing));
        } else if ("14".equals(orderState)) {
            this.orderState.setText(getContext().getString(R.string.prepared));
        }
        orderNum.setText("No." + order.getOrderNo());
        // Times arrive as strings of epoch milliseconds, parsed through StringUtil.stringToInt and
        // formatted in the device's default time zone. The order time shows day/month and
        // hour:minute, and the prepare time shows hour:minute only.
        DateTime orderTimes = new DateTime().withMillis(StringUtil.stringToInt(order.getOrderTime()));
        orderTime.setText(orderTimes.toString("dd/MM HH:mm"));
        DateTime prepare = new DateTime().withMillis(StringUtil.stringToInt(order.getEstimatePrepareTime()));
        prepareTime.setText(prepare.toString("HH:mm"));
        // delivery_mode is hidden only for deliver type "11", while as_soon_as is always shown.
        if ("11".equals(order.getDeliverType())) {
            delivery_mode.setVisibility(View.GONE);
        } else {
            delivery_mode.setVisibility(View.VISIBLE);
        }
        as_soon_as.setVisibility(View.VISIBLE);
        receiverAddress.setText(order.getReceiverAddress());
        receiverName.setText(NameUtil.changeName(getContext(), order.getReceiverGender(), order.getReceiverName()));
        // The rider block is hidden when there is no rider name. With a rider, the arrival icon
        // and row appear only once an arrival time exists; otherwise arrive_store is emptied so no
        // earlier text remains.
        if (TextUtils.isEmpty(order.getRiderName())) {
            ride_ll.setVisibility(View.GONE);
        } else {
            ride_ll.setVisibility(View.VISIBLE);
            ride_name.setText(order.getRiderName());
            if (TextUtils.isEmpty(order.getRiderArrivedStoreTime())) {
                ride_image.setVisibility(View.GONE);
                ride_arrived_ll.setVisibility(View.GONE);
                arrive_store.setText("");
            } else {
                ride_image.setVisibility(View.VISIBLE);
                ride_arrived_ll.setVisibility(View.VISIBLE);
                DateTime riderArrivedTimes = new DateTime().withMillis(StringUtil.stringToInt(order.getRiderArrivedStoreTime()));
                arrive_store.setText(riderArrivedTimes.toString("HH:mm"));
            }
        }
        // Amounts show as "$" followed by getAmount() exactly as returned. A null package fee, VAT
        // or revenue leaves that view's layout text in place.
        if (order.getPackageFee() != null) {
            packageFee.setText("$" + order.getPackageFee().getAmount() + "");
        }
        // Title is the tax_rate string followed by the rate from StringUtil.convertToDouble,
        // wrapped in parentheses with a percent sign.
        taxRateTitle.setText(getString(R.string.tax_rate) + "(" + StringUtil.convertToDouble(order.getVatRate()) + "%)");
        if (order.getVat() != null) {
            taxRate.setText("$" + order.getVat().getAmount() + "");
        }
        if (order.getEstimatedRevenue() != null) {
            estimatedRevenue.setText("$" + order.getEstimatedRevenue().getAmount() + "");
        }
        // Remark, item count and goods list are set only when the commodity list is non-null; with
        // a null list, remark_notes keeps its layout visibility.
        if (order.getCommodity() != null) {
            if (TextUtils.isEmpty(order.getRemark())) {
                remark_notes.setVisibility(View.GONE);
                remark_notes.setText("");
            } else {
                remark_notes.setVisibility(View.VISIBLE);
                remark_notes.setText(order.getRemark());
            }
            list = order.getCommodity();
            commodityTitle.setText(getContext().getString(R.string.commodity) + "(" + order.getCommodity().size() + ")");
            goods_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            goods_recycler.setHasFixedSize(true);
            // Nested scrolling is off so that the enclosing ScrollView moves the items along with
            // the rest of the order.
            goods_recycler.setNestedScrollingEnabled(false);
            adapter = new NewOrderGoodsAdapter(list);
            goods_recycler.setAdapter(adapter);
        }
    }

    /**
     * True while the reason panel (bottom_view) is open; btn_00 toggles it and btn_01 reads it to
     * choose between Choose and ChooseReason.
     */
    boolean show = false;

    @OnClick({R.id.btn_deleted_re, R.id.btn_deleted, R.id.btn_sold, R.id.btn_break, R.id.btn_00, R.id.btn_01, R.id.ride_phone, R.id.receiver_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_deleted_re:
                getDialog().dismiss();
                break;
            case R.id.btn_deleted:
                getDialog().dismiss();
                break;
            // Each quick reason copies its own label into the reason field and marks only itself
            // as selected; the text watcher unselects both once the field is blank.
            case R.id.btn_sold:
                btn_sold.setSelected(true);
                btn_break.setSelected(false);
                search_edit.setText(btn_sold.getText());
                break;
            case R.id.btn_break:
                btn_sold.setSelected(false);
                btn_break.setSelected(true);
                search_edit.setText(btn_break.getText());
                break;
            case R.id.ride_phone:
                break;
            case R.id.receiver_phone:
                // The list is built from the receiver phone and the result of
                // PhoneUtil.showCustomerPhone for the order's bizState.
                PhoneDialog customerPhoneDialog = new PhoneDialog();
                customerPhoneDialog.setData(PhoneUtil.getCustomerPhoneList(getContext(), PhoneUtil.showCustomerPhone(order.getBizState()), order.getReceiverPhone()));
                customerPhoneDialog.show(getChildFragmentManager(), "PhoneDialog");
                break;
            case R.id.btn_00:
                // Opening the panel turns btn_00 into back and turns btn_01 red, labelled refuse
                // for deliver type "11" or set_cancel otherwise. Closing gives btn_00 that refuse
                // or set_cancel label and restores btn_01 to blue with its flag-based text.
                // Scrolling is posted so it runs after bottom_view has been laid out or removed,
                // letting fullScroll reach the new bottom or top.
                if (!show) {
                    show = true;
                    bottom_view.setVisibility(View.VISIBLE);
                    btn_00.setText(getContext().getString(R.string.back));
                    if ("11".equals(order.getDeliverType())) {
                        btn_01.setText(getContext().getString(R.string.refuse));
                    } else {
                        btn_01.setText(getContext().getString(R.string.set_cancel));
                    }
                    btn_01.setBackgroundResource(R.drawable.btn_bg_red);
                    scroll_view.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    show = false;
                    bottom_view.setVisibility(View.GONE);
                    if ("11".equals(order.getDeliverType())) {
                        btn_00.setText(getContext().getString(R.string.refuse));
                    } else {
                        btn_00.setText(getContext().getString(R.string.set_cancel));
                    }
                    btn_01.setBackgroundResource(R.drawable.btn_bg_blue);
                    if (flag.equals("processing")) {
                        btn_01.setText(getContext().getString(R.string.setPrepared));
                    } else {
                        btn_01.setText(getContext().getString(R.string.delivered));
                    }
                    scroll_view.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
                break;
            case R.id.btn_01:
                // With the panel closed, the action is reported as Choose(flag). With it open, a
                // blank reason shows a toast and changes nothing; otherwise the trimmed text goes
                // to ChooseReason. Neither branch dismisses the dialog here.
                if (!show) {
                    iDialogListener.Choose(flag);
                } else {
                    String reason = search_edit.getText().toString().trim();
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtils.showCenterToast(getContext(), getString(R.string.refuse_data_empty));
                        return;
                    } else {
                        iDialogListener.ChooseReason(reason);
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog's window exists by then. Width
        // is 90% of the screen, so a 1080 px wide screen gives (int)(1080 * 0.9) = 972 px; the
        // window is centered with wrap-content height.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_clean_bg);
        getDialog().setCanceledOnTouchOutside(true);//设置点击外部消失
        getDialog().setCancelable(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) (width * 0.9);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ChooseListener getiDialogListener() {
        return iDialogListener;
    }

    /**
     * Receives Choose and ChooseReason from btn_01; it is not saved with the instance state.
     */
    public void setDialogListener(ChooseListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }
}
