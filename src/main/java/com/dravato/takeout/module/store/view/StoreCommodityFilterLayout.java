/*
 * Builds a filter panel of five radio groups (stock, publish, activity, new product and
 * signature), shown inside a PopupWindow supplied through setPopupWindow, and turns the checked
 * buttons into a parameter map for the listener. filterParams holds the last confirmed choice per
 * key as strings, with "" meaning the group's first, no-filter button. Confirm reads the groups
 * into it and reset clears it; both then send a converted copy to the listener and dismiss. On
 * each dismissal the groups are redrawn from filterParams, so the map, not the buttons, is the
 * state kept between openings. setPopupWindow must be called before any tap, because every click
 * handler dismisses through that window.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.dravato.takeout.R;
import com.dravato.takeout.databinding.StoreCommodityFiterBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StoreCommodityFilterLayout extends ConstraintLayout {
    /**
     * Map keys sent to the listener; the two private keys below are sent as well and are the only
     * ones converted to booleans.
     */
    public final static String STOCK_STATUS = "stockStatus";
    public final static String PUBLISH_STATUS = "shelfStatus";
    public final static String NEW_ITEM_STATUS = "newItemStatus";
    private PopupWindow popupWindow;
    private OnCommodityFilterListener commodityFilterListener;
    private final String hasActivity = "hasActivity";
    private final String isSignature = "isSignature";
    /**
     * Starts empty, so until the first confirm or reset each lookup returns null, which
     * TextUtils.isEmpty treats like "" and maps to each group's first button.
     */
    private final HashMap<String, Object> filterParams = new HashMap<>();


    private StoreCommodityFiterBinding mBinding;

    public StoreCommodityFilterLayout(Context context) {
        this(context, null);
    }

    public StoreCommodityFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreCommodityFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_commodity_fiter, this, true);
        // Starts with the first button checked in each group, matching the empty filter map.
        reset();
        mBinding.view.setOnClickListener(v -> popupWindow.dismiss());

        // The groups are read into filterParams before the copy is sent; the dismissal that
        // follows redraws the buttons from that updated map, so the confirmed choice stays
        // checked.
        mBinding.btnConfirmFiter.setOnClickListener(v -> {
            getCheckedFilterParams();
            onComfirmParams();
            popupWindow.dismiss();
        });

        // Reset clears both the buttons and the map and still notifies the listener, which then
        // receives all five keys with "" values.
        mBinding.btnResetFiter.setOnClickListener(v -> {
            reset();
            resetFilterParams();
            onComfirmParams();
            popupWindow.dismiss();
        });
    }

    /**
     * Changes only the buttons; filterParams is cleared separately by resetFilterParams.
     */
    private void reset() {
        mBinding.radioGroupStock.check(mBinding.radioButtonStock1.getId());
        mBinding.radioGroupPublish.check(mBinding.radioButtonPublish1.getId());
        mBinding.radioGroupActivity.check(mBinding.radioButtonActivity1.getId());
        mBinding.radioGroupNewProduct.check(mBinding.radioButtonProduct1.getId());
        mBinding.radioGroupShopSign.check(mBinding.radioButtonSign1.getId());
    }

    /**
     * In each group, a checked child at index 0 stores "" and a checked later child stores its
     * tag, e.g. checking the second stock button puts that button's tag under stockStatus; every
     * child must be a RadioButton or the cast fails.
     */
    private void getCheckedFilterParams() {
        int count = mBinding.radioGroupStock.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) mBinding.radioGroupStock.getChildAt(i);
            if (rb.isChecked()) {
                filterParams.put(STOCK_STATUS, i > 0 ? rb.getTag() : "");
            }
        }

        int countPublish = mBinding.radioGroupPublish.getChildCount();
        for (int i = 0; i < countPublish; i++) {
            RadioButton rb = (RadioButton) mBinding.radioGroupPublish.getChildAt(i);
            if (rb.isChecked()) {
                filterParams.put(PUBLISH_STATUS, i > 0 ? rb.getTag() : "");
            }
        }

        int countNewPruduct = mBinding.radioGroupNewProduct.getChildCount();
        for (int i = 0; i < countNewPruduct; i++) {
            RadioButton rb = (RadioButton) mBinding.radioGroupNewProduct.getChildAt(i);
            if (rb.isChecked()) {
                filterParams.put(NEW_ITEM_STATUS, i > 0 ? rb.getTag() : "");
            }
        }

        int countShopSign = mBinding.radioGroupShopSign.getChildCount();
        for (int i = 0; i < countShopSign; i++) {
            RadioButton rb = (RadioButton) mBinding.radioGroupShopSign.getChildAt(i);
            if (rb.isChecked()) {
                filterParams.put(isSignature, i > 0 ? rb.getTag() : "");
            }
        }

        int countActivity = mBinding.radioGroupActivity.getChildCount();
        for (int i = 0; i < countActivity; i++) {
            RadioButton rb = (RadioButton) mBinding.radioGroupActivity.getChildAt(i);
            if (rb.isChecked()) {
                filterParams.put(hasActivity, i > 0 ? rb.getTag() : "");
            }
        }

    }

    private void resetFilterParams() {
        filterParams.put(STOCK_STATUS, "");
        filterParams.put(PUBLISH_STATUS, "");
        filterParams.put(hasActivity, "");
        filterParams.put(NEW_ITEM_STATUS, "");
        filterParams.put(isSignature, "");
    }

    private void onComfirmParams() {
        if (commodityFilterListener != null) {
            // Conversion runs on a copy, so filterParams keeps string values that
            // notifyFilterCheckedStatus casts back to String and looks up as view tags. For the
            // two boolean keys, a non-empty "1" becomes true and any other non-empty value becomes
            // false; empty values stay "" for every key.
            HashMap<String, Object> copydFilterParams = new HashMap<>(filterParams);
            Set<Map.Entry<String, Object>> entrys = copydFilterParams.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                if (!TextUtils.isEmpty((String) entry.getValue())) {
                    // hasActivity 和 isSignature 以布尔值提交
                    if (entry.getKey().equals(hasActivity) || entry.getKey().equals(isSignature)) {
                        entry.setValue("1".equals(entry.getValue()));
                    }
                }
            }
            commodityFilterListener.onConfirm(copydFilterParams);
        }
    }

    /**
     * Re-checks each group from filterParams: an empty or absent value checks the first button,
     * otherwise the button whose tag equals the stored string is checked, so a stored value must
     * match a tag in its group.
     */
    public void notifyFilterCheckedStatus() {
        String stockStatus = (String) filterParams.get(STOCK_STATUS);

        if (TextUtils.isEmpty(stockStatus)) {
            mBinding.radioGroupStock.check(mBinding.radioButtonStock1.getId());
        } else {
            RadioButton radioButton = mBinding.radioGroupStock.findViewWithTag(stockStatus);
            radioButton.setChecked(true);
        }

        String publishStatus = (String) filterParams.get(PUBLISH_STATUS);
        if (TextUtils.isEmpty(publishStatus)) {
            mBinding.radioGroupPublish.check(mBinding.radioButtonPublish1.getId());
        } else {
            RadioButton radioButton = mBinding.radioGroupPublish.findViewWithTag(publishStatus);
            radioButton.setChecked(true);
        }

        String activityStatus = (String) filterParams.get(hasActivity);
        if (TextUtils.isEmpty(activityStatus)) {
            mBinding.radioGroupActivity.check(mBinding.radioButtonActivity1.getId());
        } else {
            RadioButton radioButton = mBinding.radioGroupActivity.findViewWithTag(activityStatus);
            radioButton.setChecked(true);
        }

        String newItemStatus = (String) filterParams.get(NEW_ITEM_STATUS);
        if (TextUtils.isEmpty(newItemStatus)) {
            mBinding.radioGroupNewProduct.check(mBinding.radioButtonProduct1.getId());
        } else {
            RadioButton radioButton = mBinding.radioGroupNewProduct.findViewWithTag(newItemStatus);
            radioButton.setChecked(true);
        }

        String signatureStatus = (String) filterParams.get(isSignature);
        if (TextUtils.isEmpty(signatureStatus)) {
            mBinding.radioGroupShopSign.check(mBinding.radioButtonSign1.getId());
        } else {
            RadioButton radioButton = mBinding.radioGroupShopSign.findViewWithTag(signatureStatus);
            radioButton.setChecked(true);
        }
    }

    /**
     * Setting the dismiss listener here replaces any dismiss listener the window already had.
     */
    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
        // A choice left unconfirmed is undone when the panel closes.
        popupWindow.setOnDismissListener(this::notifyFilterCheckedStatus);
    }

    public void setOnCommodityFilterListener(OnCommodityFilterListener listener) {
        this.commodityFilterListener = listener;
    }

    public interface OnCommodityFilterListener {
        void onConfirm(HashMap<String, Object> params);
    }
}
