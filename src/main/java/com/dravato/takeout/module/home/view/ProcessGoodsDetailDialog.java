/*
 * Shows an order's goods in a centred popup that fills nine tenths of the screen width.
 * newInstance passes the order to updateOrder, converts it to JSON and stores it in the fragment
 * arguments. onCreateView parses it back and fills the order number, the remark and the item
 * count, then initView hands the goods list to the adapter. onStart sets the window's size,
 * position and cancel behaviour, and the close button dismisses the dialog.
 */
package com.dravato.takeout.module.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.module.home.adapter.ProcessGoodsDetailAdapter;
import com.dravato.takeout.module.home.bean.CommodityBean;
import com.dravato.takeout.module.home.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class ProcessGoodsDetailDialog extends DialogFragment {
    @BindView(R.id.goods_recycler)
    RecyclerView goods_recycler;

    @BindView(R.id.order_num)
    TextView order_num;//订单编号
    @BindView(R.id.commodity)
    TextView commodity;//商品标题
    @BindView(R.id.reson)
    TextView reson;//原因
    private ProcessGoodsDetailAdapter adapter;
    private Window window;

    /**
     * Starts as an empty list, so the adapter still gets a valid list when the order has no goods;
     * otherwise it is replaced by the order's own list.
     */
    public List<CommodityBean> list = new ArrayList<>();

    public static ProcessGoodsDetailDialog newInstance(OrderBean.Order bean) {
        // This runs when the dialog object is built, not when it is shown, so it happens even if
        // the dialog is never displayed.
        OrderUtil.updateOrder(bean.getOrderNo());
        ProcessGoodsDetailDialog dialog = new ProcessGoodsDetailDialog();
        Bundle bundle = new Bundle();
        // The order travels as a JSON string under the key "OrderBean", and onCreateView must read
        // it with the same key.
        bundle.putString("OrderBean", GsonUtil.GsonString(bean));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.process_goods_detail_dialog, container);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();

        // Without arguments none of the fields are filled and initView is never called, so the
        // list has no adapter.
        if (bundle != null) {
            OrderBean.Order orderBean = GsonUtil.GsonToBean(bundle.getString("OrderBean"), OrderBean.Order.class);
            // For example, order number 1024 is shown as "No.1024".
            order_num.setText("No." + orderBean.getOrderNo());
            // A null or empty remark hides the view entirely, so it takes no space.
            if (TextUtils.isEmpty(orderBean.getRemark())) {
                reson.setVisibility(View.GONE);
                reson.setText("");
            } else {
                reson.setVisibility(View.VISIBLE);
                reson.setText(orderBean.getRemark());
            }
            if (orderBean.getCommodity() != null) {
                list = orderBean.getCommodity();
                // With three goods the text reads as the total label followed by ":3".
                commodity.setText(getString(R.string.total) + ":" + String.valueOf(list.size()));
            } else {
                commodity.setText(getString(R.string.total) + ":0");
            }
            initView(orderBean);
        }
        return view;
    }

    private void initView(OrderBean.Order orderBean) {
        goods_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        goods_recycler.setHasFixedSize(true);
        goods_recycler.setNestedScrollingEnabled(false);
        // The adapter gets the same list object that was counted above, so the count and the rows
        // match.
        adapter = new ProcessGoodsDetailAdapter(list);
        goods_recycler.setAdapter(adapter);
    }

    @OnClick({R.id.btn_deleted_re})
    public void onClick(View v) {
        // Only this id is registered for clicks, so this check guards against other sources.
        if (v.getId() == R.id.btn_deleted_re) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_clean_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.CENTER;
        DisplayMetrics display = getResources().getDisplayMetrics();
        // On a screen 1080 pixels wide this gives 972 pixels; the height follows the content.
        p.width = (int) (display.widthPixels * 0.9);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }
}
