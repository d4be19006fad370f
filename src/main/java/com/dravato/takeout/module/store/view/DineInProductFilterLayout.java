/*
 * Shows a product-list filter panel inside a PopupWindow that the caller supplies, with one radio
 * group for shelf status. Confirm copies the checked button into a shared parameter map. Reset
 * re-checks the first button and blanks the value. Both then give the listener a copy of the map
 * and close the popup. setPopupWindow must be called before the backdrop or either button is
 * tapped, because every handler dismisses that popup.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.dravato.takeout.R;
import com.dravato.takeout.databinding.DineInProductFiterBinding;

import java.util.HashMap;

// 商品管理筛选布局
public class DineInProductFilterLayout extends ConstraintLayout {

    // 库存状态
    public static final String STOCK_STATUS = "stockStatus";

    // 上下架状态
    public static final String PUBLISH_STATUS = "productShelfStatus";

    // 新品状态
    public static final String NEW_ITEM_STATUS = "newItemStatus";

    private DineInProductFiterBinding mBinding;

    // 是否有营销活动
    private final String hasActivity = "hasActivity";

    // 是否为招牌商品
    private final String isSignature = "isSignature";

    private PopupWindow popupWindow;

    // 筛选参数
    private final HashMap<String, Object> filterParams = new HashMap<>();

    private OnCommodityFilterListener commodityFilterListener;

    public DineInProductFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DineInProductFilterLayout(Context context) {
        this(context, null);
    }

    public DineInProductFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dine_in_product_fiter, this, true);

        // Checking the first button on inflation makes the panel start in the same state that the
        // reset button restores.
        reset();

        mBinding.view.setOnClickListener(view -> popupWindow.dismiss());

        mBinding.btnConfirmFiter.setOnClickListener(view -> {
            getCheckedFilterParams();
            onComfirmParams();
            popupWindow.dismiss();
        });

        mBinding.btnResetFiter.setOnClickListener(view -> {
            reset();
            resetFilterParams();
            onComfirmParams();
            popupWindow.dismiss();
        });
    }

    private void reset() {
        mBinding.radioGroupPublish.check(mBinding.radioButtonPublish1.getId());
    }

    /**
     * Walks the group's children and stores the checked one's tag under PUBLISH_STATUS, except
     * that index 0 stores an empty string, so the first button means no shelf-status filter.
     * Example: with the third child checked, i is 2 and that child's tag is stored. Every child
     * must be a RadioButton for the cast to succeed. If nothing is checked, the map keeps its
     * previous value.
     */
    private void getCheckedFilterParams() {
        int childCount = mBinding.radioGroupPublish.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton childAt = (RadioButton) mBinding.radioGroupPublish.getChildAt(i);
            if (childAt.isChecked()) {
                filterParams.put(PUBLISH_STATUS, i > 0 ? childAt.getTag() : "");
            }
        }
    }

    private void resetFilterParams() {
        filterParams.put(PUBLISH_STATUS, "");
    }

    /**
     * Does nothing without a listener; otherwise the listener gets a new map built from
     * filterParams, so changing it leaves this layout's state alone.
     */
    private void onComfirmParams() {
        if (commodityFilterListener != null) {

            // 传递参数副本
            HashMap<String, Object> map = new HashMap<>(filterParams);

            commodityFilterListener.onConfirm(map);
        }
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setOnCommodityFilterListener(OnCommodityFilterListener commodityFilterListener) {
        this.commodityFilterListener = commodityFilterListener;
    }

    public interface OnCommodityFilterListener {
        void onConfirm(HashMap<String, Object> params);
    }
}
