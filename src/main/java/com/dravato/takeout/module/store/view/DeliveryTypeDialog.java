/*
 * Shows a bottom-sheet list of delivery types with the current one marked, and reports the tapped
 * type. setDeliveryTypeList must be called before the view is created, because onCreateView builds
 * the adapter from the list and code stored then. Tapping a row stores its code, tells the
 * listener and dismisses the dialog. Cancel dismisses without telling the listener.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.DeliveryTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择送货方式
 */
public class DeliveryTypeDialog extends DialogFragment {

    @BindView(R.id.rv_delivery_type)
    RecyclerView rvDeliveryType;

    private DeliveryTypeAdapter deliveryTypeAdapter;

    /**
     * Starts empty, so the list shows no rows if setDeliveryTypeList is never called.
     */
    private List<DeliveryTypeBean> deliveryTypeList = new ArrayList<>();

    private OnSelectDeliveryTypeListener listener;

    /**
     * Keeps the caller's list reference and the code to mark. Calls made after onCreateView do not
     * reach the adapter that was already built.
     */
    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList, String currentDeliveryTypeCode) {
        this.deliveryTypeList = deliveryTypeList;
        this.currentDeliveryTypeCode = currentDeliveryTypeCode;
    }

    public void setListener(OnSelectDeliveryTypeListener listener) {
        this.listener = listener;
    }

    private String currentDeliveryTypeCode;

    private Window window;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delivery_type, container);
        ButterKnife.bind(this, view);

        deliveryTypeAdapter = new DeliveryTypeAdapter(deliveryTypeList);
        deliveryTypeAdapter.setCode(currentDeliveryTypeCode);
        deliveryTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Takes the tapped row's code from deliveryTypeList by position, which must be the
                // same list the adapter shows. setCode only stores the code, so rows are not
                // rebound before the dialog closes.
                currentDeliveryTypeCode = deliveryTypeList.get(position).getCode();
                deliveryTypeAdapter.setCode(currentDeliveryTypeCode);

                if(listener != null){
                    listener.onSelected(deliveryTypeList.get(position));
                }

                // Dismissing while allowing state loss avoids an exception if the host has already
                // saved its state when the tap arrives.
                dismissAllowingStateLoss();
            }
        });
        rvDeliveryType.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeliveryType.setAdapter(deliveryTypeAdapter);
        return view;
    }

    @OnClick(R.id.btn_cancle)
    public void onClick(View view){
        // Cancel closes the dialog without notifying the listener, so the caller keeps its
        // previous type.
        if(view.getId() == R.id.btn_cancle){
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
        // Docks the dialog at the bottom at full width and content height, and lets back or an
        // outside touch close it.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Binds each delivery type to a row and marks the row whose code matches the stored code.
     */
    private class DeliveryTypeAdapter extends BaseQuickAdapter<DeliveryTypeBean, BaseViewHolder> {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public DeliveryTypeAdapter(List<DeliveryTypeBean> data) {
            super(R.layout.item_delivery_type_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliveryTypeBean item) {
            // Passes the item's three localized names to StringUtil.languageString, which chooses
            // the text shown. getName must not be null.
            helper.setText(R.id.tv_delivery_type_name, StringUtil.languageString(item.getName().getEnUS(), item.getName().getZhCN(), item.getName().getKmKH()));
            // The button is selected only when the item's code equals the stored code. A null
            // stored code marks no row, and a null item code throws.
            helper.getView(R.id.btn_select).setSelected(item.getCode().equals(code));
        }
    }

    public interface OnSelectDeliveryTypeListener{
        void onSelected(DeliveryTypeBean data);
    }
}
