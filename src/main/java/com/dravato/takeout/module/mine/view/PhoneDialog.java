/*
 * Lists contact entries in a titleless dialog nine tenths of the window wide. The static
 * showDialog helpers create the dialog, hand it the PhoneBean list and show it, and onCreateView
 * then puts that list in a vertical RecyclerView. Tapping an item child dials the entry's phone
 * number or, when the entry has a URL, calls PhoneUtil.startTelegram without passing that URL. The
 * cancel button closes the dialog.
 */
package com.dravato.takeout.module.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.common.PhoneTitleEnum;
import com.dravato.takeout.module.home.adapter.PhoneAdapter;
import com.dravato.takeout.module.home.bean.PhoneBean;

import java.util.List;

public class PhoneDialog extends BaseDialogFragment {

    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    DialogListener.IDialogListener iDialogListener;
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
    String mCallPhone;
    List<PhoneBean> mList;

    public static void showDialog(AppCompatActivity context, List<PhoneBean> phoneBeans) {
        PhoneDialog instance = new PhoneDialog();
        // setData must run before the view is created, since onCreateView reads mList when
        // building the adapter and the click handler.
        instance.setData(phoneBeans);
        instance.show(context.getSupportFragmentManager(), "PhoneDialog");
    }
    public static void showDialog(Fragment fragment, List<PhoneBean> phoneBeans) {
        PhoneDialog instance = new PhoneDialog();
        instance.setData(phoneBeans);
        // Without a fragment manager, for instance when the fragment is not attached, nothing is
        // shown.
        if (fragment.getFragmentManager() != null){
            instance.show(fragment.getFragmentManager(), "PhoneDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);//隐藏标题
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_dialog, container);
        ButterKnife.bind(this, view);

        RecyclerView rlPhone = (RecyclerView) view.findViewById(R.id.rl_phone);
        // A fixed size lets RecyclerView skip re-measuring itself when items change.
        rlPhone.setHasFixedSize(true);
        rlPhone.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        PhoneAdapter adapter = new PhoneAdapter(mList);
        rlPhone.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // Reads mList by adapter position, so mList and the adapter's data must stay the same
            // list. A null or empty URL selects the phone call.
            if (TextUtils.isEmpty(mList.get(position).getUrl())){
                PhoneUtil.callPhone(getActivity(), PhoneTitleEnum.DEFAULT, mList.get(position).getPhone());
            } else {
                //跳转Telegram
                PhoneUtil.startTelegram(getActivity());
            }
        });
        // Set from code after binding, this replaces the cancel button's layout background with
        // view_radio_phone_left_all_bg.
        btn_cancel.setBackgroundResource(R.drawable.view_radio_phone_left_all_bg);

        return  view;
    }

    @OnClick({R.id.btn_cancel})
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.btn_cancel){
            this.getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getDialog can be null, so it is checked before dismissing.
        if (this.getDialog() != null){
            this.getDialog().dismiss();
        }
    }
    @Override
    public double getWindowWidthRatio() {
        return 0.9;
    }
    public void setDialogListener(DialogListener.IDialogListener iDialogListener) {
        this.iDialogListener = iDialogListener;
    }
    public void setData(List<PhoneBean> list){
        this.mList = list;
    }
}
