/*
 * Shows the business consultant's name and phone number, read from SharedPreferences, in a
 * titleless dialog nine tenths of the window wide. It has a call action and a cancel button. Views
 * are bound in onCreateView, so the labels are filled only after they exist.
 */
package com.dravato.takeout.module.mine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.module.common.PhoneTitleEnum;

public class MyBusinessConsultantDialog extends BaseDialogFragment {


    @BindView(R.id.userNameLabel)
    TextView userNameLabel;
    @BindView(R.id.phoneNumberLabel)
    TextView phoneNumberLabel;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    /**
     * Static, so the number is shared by all instances; each view creation overwrites it with the
     * latest stored value.
     */
    private static String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);//隐藏标题
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_business_consultant_dialog, container);
        ButterKnife.bind(this, view);
        btn_cancel.setBackgroundResource(R.drawable.view_radio_phone_left_all_bg);
        getBusinessConsultant();
        return  view;
    }
    private void getBusinessConsultant(){
        // Both keys fall back to "-" when nothing is stored, so the labels and the number handed
        // to PhoneUtil are then a dash.
        String businessConsultantName = (String) SharedPreferencesUtil.getData("BDName", "-");
        phoneNumber = (String) SharedPreferencesUtil.getData("BDPhoneNumber", "-");
        userNameLabel.setText(businessConsultantName);
        phoneNumberLabel.setText(phoneNumber);
    }
    @Override
    public double getWindowWidthRatio() {
        return 0.9;
    }

    @OnClick({R.id.callPhoneAction, R.id.btn_cancel})
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.callPhoneAction){
            PhoneUtil.callPhone(getActivity(), PhoneTitleEnum.BD, phoneNumber);
        }
        if (id == R.id.btn_cancel){
            this.getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getDialog can be null here, for example when no dialog was created, so it is checked
        // before dismissing.
        if (this.getDialog() != null){
            this.getDialog().dismiss();
        }
    }

}
