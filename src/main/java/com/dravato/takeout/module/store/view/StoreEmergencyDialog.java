/*
 * Centered dialog that cannot be cancelled and shows a store's delivery-range announcement taken
 * from a StoreEmergencyBean. setData must be called before the view is created, because
 * onCreateView reads the bean without a null check. In detail mode it shows only the localized
 * text. Otherwise it appends a clickable link, and following that link saves the bean and opens
 * DeliveryInformationActivity. The right button dismisses the dialog and, outside detail mode,
 * saves the same record.
 */
package com.dravato.takeout.module.store.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.common.LanguageNameBean;
import com.dravato.takeout.module.store.activity.DeliveryInformationActivity;
import com.dravato.takeout.module.store.bean.StoreEmergencyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.google.gson.Gson;

public class StoreEmergencyDialog extends DialogFragment{

    DialogListener.IDialogListener iDialogListener;
    /**
     * This is the suffix of the preference key. The full key is the current store number followed
     * by this constant; for example, store "S1" uses "S1LAST_STORE_EMERGENCY".
     */
    public static final String LAST_STORE_EMERGENCY = "LAST_STORE_EMERGENCY";
    private Window window;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    private StoreEmergencyBean storeEmergencyBean;
    /**
     * When true, the dialog only displays text and nothing is written to preferences.
     */
    private boolean isDetail;//从详情来
    public void setData(StoreEmergencyBean storeEmergencyBean,boolean isDetail){
        this.storeEmergencyBean = storeEmergencyBean;
        this.isDetail = isDetail;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_store_emergency, container);
        ButterKnife.bind(this, view);
        LanguageNameBean languageNameBean = storeEmergencyBean.getDeliveryRangeAnnouncement();
        if (isDetail){
            // Passes the English, Chinese and Khmer announcement variants, in that order, to
            // StringUtil.languageString.
            messageTv.setText(StringUtil.languageString(languageNameBean.getEnUS(),languageNameBean.getZhCN(),languageNameBean.getKmKH()));
        }else {
            // Each language's announcement gets a call-to-action suffix appended. linkText holds,
            // per language, the part of that suffix that becomes the clickable span.
            StringDesignUtil.LanguageString messageText = new StringDesignUtil.LanguageString(languageNameBean.getZhCN()+",查看紧急范围",
                    languageNameBean.getEnUS() + ",Check urgency area",
                    languageNameBean.getKmKH() + ",\u1796\u17b7\u1793\u17b7\u178f\u17d2\u1799\u178f\u17c6\u1794\u1793\u17cb\u1794\u1793\u17d2\u1791\u17b6\u1793\u17cb");
            StringDesignUtil.LanguageString linkText = new StringDesignUtil.LanguageString("紧急范围", "urgency area", "តំបន់បន្ទាន់");
            messageTv.getPaint().setFakeBoldText(true);
            // The link dismisses first, then writes the bean as JSON under the per-store key, then
            // opens the delivery-information screen with the same bean.
            StringDesignUtil.setClickableSpan(messageTv, messageText, linkText, Color.parseColor("#F7505E"), () -> {
                dismissAllowingStateLoss();
                // The store number is read from the global StoreInfoModel at click time, so the
                // key follows whichever store is current at that moment.
                SpUtil.getInstance().putString((StoreInfoModel.getmInstance().getStoreNo() + LAST_STORE_EMERGENCY), new Gson().toJson(storeEmergencyBean));

                DeliveryInformationActivity.startActivity(getContext(), storeEmergencyBean);
            });
        }

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                // In detail mode the button only closes the dialog. Otherwise it also stores the
                // bean, just as the link does.
                if (!isDetail){
                    SpUtil.getInstance().putString((StoreInfoModel.getmInstance().getStoreNo() + LAST_STORE_EMERGENCY), new Gson().toJson(storeEmergencyBean));
                }
            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        // Outside taps and back presses are both disabled, so the only ways to close this dialog
        // are the right button or the link.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;//居中显示
        // The width is 90% of the screen width, truncated to an int. For example, 1080 px gives
        // 972 px.
        wl.width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.9);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }
    /**
     * Commits with state loss allowed, so showing after the host has saved its state does not
     * throw. If beginning or committing the transaction throws IllegalStateException, the trace is
     * printed and the dialog is simply not shown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {


        FragmentTransaction ft;
        try {
            ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void setDialogListener(DialogListener.IDialogListener iDialogListener){
        this.iDialogListener = iDialogListener;
    }

}
