/*
 * Shows a bottom-anchored sheet where the user picks at most one of four purchase-limit options,
 * each with its own input field, and writes the result into the request object given to the
 * constructor. The request is edited in place: on confirm, the limit type code and value are set
 * on it and then the callback's onRight is called with no arguments, so the caller reads the
 * outcome from that same object. The chosen option is tracked by selectedPosition, with -1 meaning
 * none. The row, input and empty-hint lists share indexes 0 to 3, so one position addresses all
 * three.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.databinding.DialogPurchaseLimitBinding;
import com.dravato.takeout.module.store.bean.CreateProductPromotionReqDTO;

import java.util.ArrayList;
import java.util.List;

public class PurchaseLimitedDialog extends DialogFragment {
    private DialogPurchaseLimitBinding binding;
    private Window window;
    private List<View> viewList;
    private List<EditText> editTextList;
    private List<TextView> tvEmptyList;
    /**
     * Index into the three parallel lists, or -1 when no option is chosen; initView sets it from
     * the request's limit type before any tap.
     */
    private int selectedPosition = -1;
    private CreateProductPromotionReqDTO reqDTO;
    private DialogUtil.DialogImpl dialogImpl;

    public PurchaseLimitedDialog(CreateProductPromotionReqDTO reqDTO, DialogUtil.DialogImpl dialogImpl) {
        this.reqDTO = reqDTO;
        this.dialogImpl = dialogImpl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        binding = DialogPurchaseLimitBinding.inflate(LayoutInflater.from(getContext()));
        View view = binding.getRoot();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (this.binding == null) {
            return;
        }
        this.binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm maps the chosen position to a limit type code and reads that row's trimmed
        // input; this mapping must stay the inverse of the switch below, e.g. position 1 writes
        // "16" and "16" restores position 1.
        binding.tvConfirm.setOnClickListener(view -> {
            String value = "";
            if(selectedPosition!=-1) {
                if (selectedPosition == 0) {
                    reqDTO.setLimitType("15");
                    value = this.binding.et00.getText().toString().trim();
                } else if (selectedPosition == 1) {
                    reqDTO.setLimitType("16");
                    value = this.binding.et01.getText().toString().trim();
                } else if (selectedPosition == 2) {
                    reqDTO.setLimitType("11");
                    value = this.binding.et02.getText().toString().trim();
                } else if (selectedPosition == 3) {
                    reqDTO.setLimitType("14");
                    value = this.binding.et03.getText().toString().trim();
                }
            }else {
                reqDTO.setLimitType("10");
                value = "0";
            }

            // An empty input for the chosen option shows that option's hint and keeps the dialog
            // open without touching the request's value; otherwise the value is stored, the
            // callback runs, then the dialog closes.
            if(selectedPosition != -1 && TextUtils.isEmpty(value)){
                tvEmptyList.get(selectedPosition).setVisibility(View.VISIBLE);
            }else {
                reqDTO.setLimitValue(value);
                if(dialogImpl != null){
                    dialogImpl.onRight();
                }
                dismiss();
            }


        });

        // Rows, inputs and empty hints are added in the same order, so index i refers to the same
        // option in every list.
        viewList = new ArrayList<>();
        viewList.add(this.binding.cl00);
        viewList.add(this.binding.cl01);
        viewList.add(this.binding.cl02);
        viewList.add(this.binding.cl03);

        editTextList = new ArrayList<>();
        editTextList.add(this.binding.et00);
        editTextList.add(this.binding.et01);
        editTextList.add(this.binding.et02);
        editTextList.add(this.binding.et03);

        tvEmptyList = new ArrayList<>();
        tvEmptyList.add(binding.tvEmpty00);
        tvEmptyList.add(binding.tvEmpty01);
        tvEmptyList.add(binding.tvEmpty02);
        tvEmptyList.add(binding.tvEmpty03);

        for(int i=0; i<viewList.size();i++){
            View view = viewList.get(i);
            int position = i;
            // Tapping a row toggles it: selecting it shows its input and clears the previous row's
            // selection, input and hint, so at most one row stays active; tapping the selected row
            // again hides its input and sets the position to -1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = !view.isSelected();
                    view.setSelected(selected);
                    if(selected){
                        //选中
                        editTextList.get(position).setVisibility(View.VISIBLE);
                        if(selectedPosition != -1){
                            viewList.get(selectedPosition).setSelected(false);
                            editTextList.get(selectedPosition).setVisibility(View.GONE);
                            tvEmptyList.get(selectedPosition).setVisibility(View.GONE);
                        }
                        selectedPosition = position;
                    }else {
                        //未选中
                        editTextList.get(position).setVisibility(View.GONE);
                        selectedPosition = -1;
                    }
                }
            });
        }

        // Restores the earlier choice from the request; the limit type must be non-null, since
        // switching on a null string throws NullPointerException, and an unknown code leaves the
        // position unchanged.
        switch (reqDTO.getLimitType()){
            case "10":
                selectedPosition = -1;
                break;
            case "11":
                selectedPosition = 2;
                break;
            case "14":
                selectedPosition = 3;
                break;
            case "15":
                selectedPosition = 0;
                break;
            case "16":
                selectedPosition = 1;
                break;
            default:
                break;
        }

        // Restoring also refills that row's input with the request's stored limit value.
        if(selectedPosition != -1){
            viewList.get(selectedPosition).setSelected(true);
            editTextList.get(selectedPosition).setVisibility(View.VISIBLE);
            editTextList.get(selectedPosition).setText(reqDTO.getLimitValue());
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置窗口大小
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_top_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }


}
