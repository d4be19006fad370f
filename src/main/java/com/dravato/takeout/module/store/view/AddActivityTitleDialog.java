/*
 * Bottom-sheet dialog that edits one group of three text fields in a promotion request, through
 * the inputs etTitleZh, etTitleEn and etTitleKm. The type passed in chooses whether they map to
 * the activity title fields or the menu name fields. initView fills the inputs from reqDTO.
 * Confirm validates them, writes them back into reqDTO and then calls dialogImpl.onRight, so the
 * caller can read the updated request. onStart places and sizes the dialog window each time it is
 * shown.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.databinding.DialogAddActivityTitleBinding;
import com.dravato.takeout.module.store.bean.CreateProductPromotionReqDTO;

public class AddActivityTitleDialog extends DialogFragment {

    /**
     * Type values for the constructor: "0" targets the activityTitle fields and "1" the menuName
     * fields; any other value skips both pre-fill and write-back.
     */
    public final static String ADD_ACTIVITY_TITLE = "0";
    public final static String ADD_ACTIVITY_MENU = "1";

    private String type;
    private Window window;

    private CreateProductPromotionReqDTO reqDTO;
    private DialogUtil.DialogImpl dialogImpl;

    /**
     * reqDTO is edited in place rather than copied back, and dialogImpl may be null.
     */
    public AddActivityTitleDialog(String type, CreateProductPromotionReqDTO reqDTO, DialogUtil.DialogImpl dialogImpl){
        this.type = type;
        this.reqDTO = reqDTO;
        this.dialogImpl = dialogImpl;
    }

    private DialogAddActivityTitleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogAddActivityTitleBinding.inflate(LayoutInflater.from(getContext()));
        View view = binding.getRoot();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (null == binding){
            return;
        }

        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        binding.tvConfirm.setOnClickListener(v -> {
            String enTitle = binding.etTitleEn.getText().toString().trim();
            String zhTitle = binding.etTitleZh.getText().toString().trim();
            String kmTitle = binding.etTitleKm.getText().toString().trim();
            // All three warnings are hidden first so a warning from an earlier failed confirm does
            // not linger; at most one is shown again below.
            binding.tvTitleZhEmpty.setVisibility(View.GONE);
            binding.tvTitleEnEmpty.setVisibility(View.GONE);
            binding.tvTitleKmEmpty.setVisibility(View.GONE);
            // Checks run Zh, En, Km and stop at the first empty input; e.g. with Zh and Km both
            // empty only the Zh warning shows. reqDTO is changed only when all three have text
            // after trimming.
            if (TextUtils.isEmpty(zhTitle)){
                binding.tvTitleZhEmpty.setVisibility(View.VISIBLE);
                return;
            }
            if (TextUtils.isEmpty(enTitle)){
                binding.tvTitleEnEmpty.setVisibility(View.VISIBLE);
                return;
            }
            if (TextUtils.isEmpty(kmTitle)){
                binding.tvTitleKmEmpty.setVisibility(View.VISIBLE);
                return;
            }
            // Values are trimmed before being written, so leading and trailing spaces never reach
            // reqDTO.
            if(ADD_ACTIVITY_TITLE.equals(type)){
                reqDTO.setActivityTitle(binding.etTitleEn.getText().toString().trim());
                reqDTO.setActivityTitleZh(binding.etTitleZh.getText().toString().trim());
                reqDTO.setActivityTitleKm(binding.etTitleKm.getText().toString().trim());
            }else if(ADD_ACTIVITY_MENU.equals(type)){
                reqDTO.setMenuName(binding.etTitleEn.getText().toString().trim());
                reqDTO.setMenuNameZh(binding.etTitleZh.getText().toString().trim());
                reqDTO.setMenuNameKm(binding.etTitleKm.getText().toString().trim());
            }
            // onRight runs after reqDTO is updated, and also for an unrecognised type where
            // nothing was written.
            if (null != dialogImpl) {
                dialogImpl.onRight();
            }
            dismiss();
        });

        // Pre-fill runs on every view creation, so reopening the dialog shows whatever reqDTO
        // holds at that moment, including values saved by an earlier confirm.
        if(ADD_ACTIVITY_TITLE.equals(type)){
            binding.tvTitle.setText(getContext().getString(R.string.promotion_title));
            binding.etTitleEn.setText(reqDTO.getActivityTitle());
            binding.etTitleZh.setText(reqDTO.getActivityTitleZh());
            binding.etTitleKm.setText(reqDTO.getActivityTitleKm());
        }else if(ADD_ACTIVITY_MENU.equals(type)){
            binding.tvTitle.setText(getContext().getString(R.string.promotion_menu));
            binding.etTitleEn.setText(reqDTO.getMenuName());
            binding.etTitleZh.setText(reqDTO.getMenuNameZh());
            binding.etTitleKm.setText(reqDTO.getMenuNameKm());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog exists by onStart, so its window can be styled here with the
        // view_radio_white_top_bg background, bottom placement, full width and height fitted to
        // the content.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_top_bg);
        //设置点击dialog外部任意区域关闭dialog
        getDialog().setCanceledOnTouchOutside(true);
        //设置用户可撤消dialog
        getDialog().setCancelable(true);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置居底部
        params.gravity = Gravity.BOTTOM;
        //设置宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
