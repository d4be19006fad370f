/*
 * Bottom-sheet dialog fragment for contacting customer service. The fragment tag chooses between a
 * channel section and a customer section. The other actions are a Telegram entry, a
 * customer-server entry that is reported to the caller's listener, and three carrier phone
 * entries. Each carrier entry picks a number by a fixed index from the service phone list, which
 * is read once when the view is created. Every action, close included, ends by dismissing the
 * dialog.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.common.PhoneTitleEnum;
import com.dravato.takeout.module.home.bean.PhoneBean;

import java.util.List;

public class BottomCustomerDialog extends BaseDialogFragment {
    /**
     * Only a tag equal to TAG_CHANNEL shows the channel section; TAG_CUSTOMER, any other tag, or
     * no tag shows the customer section.
     */
    public static final String TAG_CHANNEL = "channel";
    public static final String TAG_CUSTOMER = "customer";

    /**
     * Optional; when it is null, tapping the customer-server entry only dismisses the dialog.
     */
    ChooseListener chooseDialogListener;

    public void setChooseDialogListener(ChooseListener chooseListener) {
        this.chooseDialogListener = chooseListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog window is built, for the
        // bottom-sheet theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_server, container);
        ButterKnife.bind(this, view);

        String tag = getTag();

        // Fetched once per view creation; every carrier click handler indexes into this same list.
        List<PhoneBean> phones = PhoneUtil.getServicePhoneList(getActivity());

        AppCompatImageView iv_close = view.findViewById(R.id.iv_close);
        ConstraintLayout cl_channel = view.findViewById(R.id.cl_channel);
        ConstraintLayout cl_customer = view.findViewById(R.id.cl_customer);
        ConstraintLayout cl_telegram = view.findViewById(R.id.cl_telegram);
        ConstraintLayout cl_customer_server = view.findViewById(R.id.cl_customer_server);
        AppCompatImageView iv_cellcard = view.findViewById(R.id.iv_cellcard);
        AppCompatTextView tv_cellcard = view.findViewById(R.id.tv_cellcard);
        AppCompatImageView iv_metfone = view.findViewById(R.id.iv_metfone);
        AppCompatTextView tv_metfone = view.findViewById(R.id.tv_metfone);
        AppCompatImageView iv_smart = view.findViewById(R.id.iv_smart);
        AppCompatTextView tv_smart = view.findViewById(R.id.tv_smart);

        // 显示展示渠道
        if (TAG_CHANNEL.equals(tag)) {
            cl_channel.setVisibility(View.VISIBLE);
            cl_customer.setVisibility(View.GONE);
        } else {
            cl_channel.setVisibility(View.GONE);
            cl_customer.setVisibility(View.VISIBLE);
        }

        // 关闭按钮
        iv_close.setOnClickListener(v -> dismiss());


        // 通过telegram联系客服
        cl_telegram.setOnClickListener(v -> {
            startTelegram();
        });

        // The dialog is dismissed before the listener runs; the listener receives an empty string,
        // which only marks that the entry was chosen.
        cl_customer_server.setOnClickListener(v -> {
            dismiss();
            if (chooseDialogListener != null) {
                chooseDialogListener.Choose("");
            }
        });

        /**
         * 以下为三个运营商的手机号点击事件
         */
        // cellcard
        iv_cellcard.setOnClickListener(v -> {
            // The icon and the label of each carrier share one action. The indices used are 1, 2
            // and 3, so the list needs at least four entries, and entry 0 is not used by this
            // dialog.
            callPhone(phones, 1, PhoneTitleEnum.CELLCARD);
        });
        tv_cellcard.setOnClickListener(v -> {
            callPhone(phones, 1, PhoneTitleEnum.CELLCARD);
        });
        // smart
        iv_smart.setOnClickListener(v -> {
            callPhone(phones, 2, PhoneTitleEnum.SMART);
        });
        tv_smart.setOnClickListener(v -> {
            callPhone(phones, 2, PhoneTitleEnum.SMART);
        });
        // metfone
        iv_metfone.setOnClickListener(v -> {
            callPhone(phones, 3, PhoneTitleEnum.METFONE);
        });
        tv_metfone.setOnClickListener(v -> {
            callPhone(phones, 3, PhoneTitleEnum.METFONE);
        });

        return view;
    }

    /**
     * PhoneUtil opens Telegram with the hosting activity, then the dialog closes.
     */
    private void startTelegram() {
        PhoneUtil.startTelegram(getActivity());
        dismiss();
    }

    /**
     * position is an index into phones, and get throws IndexOutOfBoundsException if the list is
     * shorter than position + 1. The carrier enum is passed along with the number.
     */
    private void callPhone(List<PhoneBean> phones, int position, PhoneTitleEnum phoneTitle) {
        PhoneUtil.callPhone(getActivity(), phoneTitle, phones.get(position).getPhone());
        dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public double getWindowWidthRatio() {
        return 1.0;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }



}
