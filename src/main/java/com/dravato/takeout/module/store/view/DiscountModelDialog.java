/*
 * Lets the user choose how a product promotion is discounted: by a discount value capped at 100
 * (mode "10") or by an amount off (mode "20"). The choice is written into the request object
 * passed by the caller. The panel is pre-filled from that request's current mode and value. The
 * two option rows toggle which input is visible and set the mode field. Confirm checks the visible
 * input, stores its amount on the request, calls the callback and closes. The dialog sits at the
 * bottom of the screen at full width and closes on an outside touch.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DecimalInputTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.databinding.DialogDiscountModelBinding;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.bean.CreateProductPromotionReqDTO;

public class DiscountModelDialog extends DialogFragment {

    private DialogDiscountModelBinding binding;

    private Window window;

    /**
     * Mode picked in the panel: "10" for discount, "20" for amount off. It is empty until initView
     * copies the request's mode, and confirm rejects any value other than these two.
     */
    private String discountMode = "";

    private CreateProductPromotionReqDTO reqDTO;

    private DialogUtil.DialogImpl dialogImpl;

    /**
     * For the system, which recreates the dialog after rotation or a process restore.
     */
    public DiscountModelDialog() {
    }

    /**
     * The request is edited in place, so by the time onRight fires the caller's object already
     * holds the new mode and value.
     */
    public DiscountModelDialog(CreateProductPromotionReqDTO promotionReqDTO, DialogUtil.DialogImpl dialogImpl) {
        this.reqDTO = promotionReqDTO;
        this.dialogImpl = dialogImpl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        // The caller's request and listener do not survive recreation, so a recreated dialog
        // closes.
        if (savedInstanceState != null && reqDTO == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDiscountModelBinding.inflate(LayoutInflater.from(getContext()));
        View view = binding.getRoot();
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        if (binding == null) return;
        binding.tvCancel.setOnClickListener(view -> dismiss());

        // The mode is written to the request before any check, so a confirm that stops on an empty
        // field still leaves the new mode on the request. Both empty-field hints are hidden first
        // so that only the current failure shows.
        binding.tvConfirm.setOnClickListener(view -> {
            binding.tvDiscountEmpty.setVisibility(View.GONE);
            binding.tvSaleEmpty.setVisibility(View.GONE);
            reqDTO.setDiscountMode(discountMode);
            // Only the field for the selected mode is read; text left in the hidden field is
            // ignored.
            if ("10".equals(discountMode)) {
                //折扣
                String discountValue = binding.etDiscount.getText().toString().trim();
                if (TextUtils.isEmpty(discountValue)) {
                    binding.tvDiscountEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // The typed text goes through OrderUtil into a MoneyBean, and only its amount
                // string is stored on the request.
                MoneyBean moneyBean = OrderUtil.getMoneyBean(discountValue);
                reqDTO.setDiscountValue(moneyBean.getAmount());
            } else if ("20".equals(discountMode)) {
                //金额优惠
                String discountValue = binding.etSale.getText().toString().trim();
                if (TextUtils.isEmpty(discountValue)) {
                    binding.tvSaleEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                MoneyBean moneyBean = OrderUtil.getMoneyBean(discountValue);
                reqDTO.setDiscountValue(moneyBean.getAmount());
            } else {
                // No mode has been picked, so a toast asks for a choice and the dialog stays open.
                ToastUtils.showCenterToast(getString(R.string.public_input_hine_choose));
                return;
            }
            // The callback runs before dismiss; with no callback, confirm only closes the dialog.
            if (dialogImpl != null) {
                dialogImpl.onRight();
            }
            dismiss();
        });

        binding.etDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the discount at 100. A parsed amount above 100 replaces the text with
                // "100", which runs this watcher once more and then passes, since 100 is not
                // greater than 100. Example: typing 150 leaves 100 in the field.
                String s = editable.toString();
                if (!TextUtils.isEmpty(s)) {
                    MoneyBean discount = OrderUtil.getMoneyBean(s);
                    double d = Double.parseDouble(discount.getAmount());
                    if (d > 100) {
                        binding.etDiscount.setText("100");
                    }
                }
            }
        });

        binding.etSale.addTextChangedListener(new DecimalInputTextWatcher(binding.etSale, 4, 2));

        // Pre-fill runs after both watchers are attached, so the stored value passes through the
        // same 100 cap or decimal watcher as typed input. A mode other than "10" or "20" leaves
        // both options unselected and both fields hidden.
        discountMode = reqDTO.getDiscountMode();
        if ("10".equals(discountMode)) {
            binding.btnDiscount.setSelected(true);
            binding.etDiscount.setText(reqDTO.getDiscountValue());
            binding.etDiscount.setVisibility(View.VISIBLE);
            binding.tvDiscountSymbol.setVisibility(View.VISIBLE);
        } else if ("20".equals(discountMode)) {
            binding.btnSale.setSelected(true);
            binding.etSale.setText(reqDTO.getDiscountValue());
            binding.etSale.setVisibility(View.VISIBLE);
            binding.tvSaleSymbol.setVisibility(View.VISIBLE);
        }

        //折扣选择
        binding.clDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching options only changes selection and visibility. The hidden field keeps
                // its text, so switching back shows the earlier entry.
                binding.btnDiscount.setSelected(true);
                binding.btnSale.setSelected(false);
                discountMode = "10";
                binding.etDiscount.setVisibility(View.VISIBLE);
                binding.tvDiscountSymbol.setVisibility(View.VISIBLE);

                binding.etSale.setVisibility(View.GONE);
                binding.tvSaleSymbol.setVisibility(View.GONE);
            }
        });

        //金钱优惠
        binding.clSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnDiscount.setSelected(false);
                binding.btnSale.setSelected(true);
                discountMode = "20";

                binding.etDiscount.setVisibility(View.GONE);
                binding.tvDiscountSymbol.setVisibility(View.GONE);
                binding.etSale.setVisibility(View.VISIBLE);
                binding.tvSaleSymbol.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Runs on every start, so the background, outside-touch cancel, bottom gravity and
        // full-width, content-height size are applied again whenever the dialog becomes visible.
        super.onStart();
        //设置背景
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_top_bg);
        //点击空白区域关闭
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //控制布局显示在底部
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
