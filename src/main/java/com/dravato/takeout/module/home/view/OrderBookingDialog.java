/*
 * A centered dialog that shows one order through an OrderStatusCommonView and reports a tap on
 * either of two buttons to an optional listener. The order travels as JSON in the fragment
 * arguments: newInstance serializes it with GsonUtil and onCreateView parses it back. Because of
 * this, the order survives the fragment being recreated, unlike the listener, which is a plain
 * field. Create the dialog through newInstance. The no-argument constructor gives a dialog with no
 * arguments, and its order view is left unfilled.
 */
package com.dravato.takeout.module.home.view;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.common.OrderStatusCommonView;
import com.dravato.takeout.module.order.bean.OrderBean;

public class OrderBookingDialog extends DialogFragment {

    @BindView(R.id.common_view)
    OrderStatusCommonView commonView;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.cl_all_bg)
    View cl_all_bg;

    private Window window;
    DialogListener.IDialogListener iDialogListener;
    public String flag;
    /**
     * Parsed from the arguments in onCreateView. It stays null when there are no arguments.
     */
    OrderBean order;

    /**
     * Public and without parameters, so the fragment framework can recreate the dialog. State goes
     * through the arguments instead.
     */
    public OrderBookingDialog() {

    }

    public static OrderBookingDialog newInstance(OrderBean bean) {
        OrderBookingDialog dialog = new OrderBookingDialog();
        Bundle args = new Bundle();
        // The key "OrderBean" must match the one read back in onCreateView.
        args.putString("OrderBean", GsonUtil.GsonString(bean));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_booking_dialog, container);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();  //获取到bundle
        // Without arguments, initView is skipped and the common view keeps its layout defaults.
        if (bundle != null) {
            order = GsonUtil.GsonToBean(bundle.getString("OrderBean"), OrderBean.class);
            initView();
        }
        return view;
    }

    private void initView() {
        cl_all_bg.setBackgroundResource(R.color.white);
        // Only the order is supplied. The other two arguments are passed as null.
        commonView.refreshViewWithItem(order, null, null);
    }


    /**
     * Each button dismisses and then, if a listener is set, calls Left or Right with an empty
     * string.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                getDialog().dismiss();
                if (iDialogListener != null) {
                    iDialogListener.Left("");
                }
                break;
            case R.id.btn_sure:
                getDialog().dismiss();
                if (iDialogListener != null) {
                    iDialogListener.Right("");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        // Touching outside or pressing back cancels the dialog without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives a window 972 px wide.
        attributes.width = (int) (displayMetrics.widthPixels * 0.90);
        attributes.height = ActionBar.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public void setDialogListener(DialogListener.IDialogListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }
}
