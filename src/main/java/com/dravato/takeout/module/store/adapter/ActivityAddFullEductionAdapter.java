/*
 * Edits the tiers of a full-reduction ladder, where each row has a threshold amount and a discount
 * amount in two EditTexts. Touching or focusing a field records its row and view id. Gaining focus
 * attaches the single shared TextWatcher to that field, and losing focus detaches it and tidies
 * the text. While attached, the watcher parses each edit, caps it, and writes the amount and cent
 * value into the row's MoneyBean, so the data list follows the typing. All of this relies on the
 * tags set in convert, which hold each row's adapter position.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ActivityAddFullEductionAdapter extends BaseQuickAdapter<ActivityBean.CreateActivityLadderFullReduction, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener{

    /**
     * Row and view id of the field being edited, -1 until a field is touched or focused. The
     * watcher uses them to find the item and the views to update.
     */
    private int mSelectedEditTextPosition = -1;
    private int mSelectedEditTextId  = -1;
    private boolean mEditWatchEnable = true;

    public ActivityAddFullEductionAdapter(List<ActivityBean.CreateActivityLadderFullReduction> list) {
        super(R.layout.item_activity_full_reduction, list);
        addChildClickViewIds(R.id.igv_del);
    }

    /**
     * The last row must already have a bound holder, because getViewByPosition only finds views
     * for bound rows.
     */
    public void refreshFocusStatus() {
        EditText editText = (EditText) getViewByPosition(getData().size() - 1, R.id.edit_full);
        editText.requestFocus();
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.CreateActivityLadderFullReduction item) {
        // With a single row the delete icon is hidden, so the last remaining tier cannot be
        // removed from the list.
        helper.setVisible(R.id.igv_del,getData().size() == 1 ? false : true);

        // The position goes into each field's tag. onTouch and onFocusChange read it back to know
        // which item an edit belongs to.
        final int position = helper.getAdapterPosition();

        EditText editText_full = helper.getView(R.id.edit_full);
        editText_full.setTag(position);
        editText_full.setOnTouchListener(this);
        editText_full.setOnFocusChangeListener(this);
        // The currency label beside a field shows only when that amount is set. The watcher
        // toggles the same labels while the user types.
        helper.setGone(R.id.txt_money_full, item.getThresholdAmt() == null || item.getThresholdAmt().getAmount() == null);

        EditText editText_reduction = helper.getView(R.id.edit_reduction);
        editText_reduction.setTag(position);
        editText_reduction.setOnTouchListener(this);
        editText_reduction.setOnFocusChangeListener(this);
        helper.setGone(R.id.txt_money_reduction, item.getDiscountAmt() == null || item.getDiscountAmt().getAmount() == null);

        // A missing amount shows the enter hint instead of text.
        if (item.getThresholdAmt() != null && item.getThresholdAmt().getAmount() != null) {
            helper.setText(R.id.edit_full, StringUtil.convertmultiply(item.getThresholdAmt().getAmount(), "1"));
            editText_full.setHint("");
        } else {
            helper.setText(R.id.edit_full, "");
            editText_full.setHint(getContext().getResources().getString(R.string.public_enter));
        }
        if (item.getDiscountAmt() != null && item.getDiscountAmt().getAmount() != null) {
            helper.setText(R.id.edit_reduction, StringUtil.convertmultiply(item.getDiscountAmt().getAmount(), "1"));
            editText_reduction.setHint("");
        } else {
            helper.setText(R.id.edit_reduction, "");
            editText_reduction.setHint(getContext().getResources().getString(R.string.public_enter));
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(!mEditWatchEnable)
                return;

            // Views are looked up again from the recorded position and id rather than captured,
            // because rows are recycled. Either lookup can return null when that row has no bound
            // holder.
            EditText editText = (EditText) getViewByPosition(mSelectedEditTextPosition, mSelectedEditTextId);
            TextView mTextView = null;
            if (mSelectedEditTextId == R.id.edit_full) {
                mTextView = (TextView) getViewByPosition(mSelectedEditTextPosition, R.id.txt_money_full);
            } else if (mSelectedEditTextId == R.id.edit_reduction) {
                mTextView = (TextView) getViewByPosition(mSelectedEditTextPosition, R.id.txt_money_reduction);
            }
            // Clearing the field hides the label and restores the hint, but the stored amount
            // keeps its previous value.
            if (editable.length() == 0) {
                if (mTextView != null)
                    mTextView.setVisibility(View.GONE);
                if (editText != null)
                    editText.setHint(getContext().getResources().getString(R.string.public_enter));
                return;
            }

            if(editText != null)
                editText.setHint("");
            if(mTextView != null)
                mTextView.setVisibility(View.VISIBLE);


            ActivityBean.CreateActivityLadderFullReduction item = getItem(mSelectedEditTextPosition);
            String text = editable.toString();
            Log.d("afterTextChanged", "pos:" + mSelectedEditTextPosition + ",text:" + text);

            if(mSelectedEditTextPosition != -1) {
                Double amount = 0.0;
                try {
                    amount = Double.valueOf(text);
                    // Replacing the text re-enters this method. clear calls it with an empty
                    // editable, which returns early. append then calls it with 99999.99, which is
                    // stored, and the outer call stores the same value. Typing 120000 therefore
                    // shows and stores 99999.99.
                    if(amount>99999.99) {
                        amount = 99999.99;
                        editable.clear();
                        editable.append("99999.99");
                    }
                } catch (Exception e) {
                    // not a number: keep the amount at 0
                }
                if (mSelectedEditTextId == R.id.edit_full) {
                    MoneyBean thresholdAmt = item.getThresholdAmt();
                    if (thresholdAmt == null)
                        thresholdAmt = new MoneyBean();
                    thresholdAmt.setAmount(""+amount);
                    // Cent value is the amount times the cent factor, rounded to int. For
                    // example, 12.5 with a factor of 100 gives 1250.
                    thresholdAmt.setCent("" + (int) Math.round(Double.valueOf(thresholdAmt.getAmount()) * Integer.valueOf(thresholdAmt.getCentFactor())));
                    item.setThresholdAmt(thresholdAmt);
                } else if (mSelectedEditTextId == R.id.edit_reduction) {
                    MoneyBean discountAmt = item.getDiscountAmt();
                    if (discountAmt == null)
                        discountAmt = new MoneyBean();
                    // The discount has a lower cap. For example, 12000 passes the first check and
                    // is cut to 9999.99 here, again re-entering the watcher through clear and
                    // append.
                    if(amount>9999.99) {
                        amount = Double.valueOf("9999.99");
                        editable.clear();
                        editable.append("9999.99");
                    }
                    discountAmt.setAmount(""+amount);
                    discountAmt.setCent("" + (int) Math.round(Double.valueOf(discountAmt.getAmount()) * Integer.valueOf(discountAmt.getCentFactor())));
                    item.setDiscountAmt(discountAmt);
                }
            }
        }
    };

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        // The cast relies on this listener being set only on the two EditTexts in convert.
        EditText editText = (EditText)view;
        if(isFocused) {
            // The position and the field id are updated here as well as in onTouch.
            mSelectedEditTextPosition = (int) editText.getTag();
            mSelectedEditTextId = editText.getId();

            // Attaching on focus and detaching on blur keeps the shared watcher on one field at a
            // time, matching the single recorded position and id.
            editText.addTextChangedListener(mTextWatcher);
        } else {
            // Because the watcher is detached before setText, the tidied text below does not pass
            // through it, and the item keeps the value stored while typing.
            editText.removeTextChangedListener(mTextWatcher);
            if(editText.getText().length() == 0)
                return;

            String text = editText.getText().toString();
            // If isNumeric rejects the first character, the whole text becomes 0. Any text that
            // parses to zero then becomes 0.01, so typing 0 or 0.00 leaves 0.01 in the field.
            if(!StringUtil.isNumeric(text.substring(0,1))) {
                text = "0";
            }
            if(Double.parseDouble(text) == 0) {
                text = "0.01";
            }
            editText.setText(StringUtil.convertmultiply(text, "1"));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The position and id are recorded on ACTION_DOWN, before focus moves. Returning false
        // lets the EditText still handle the touch, so it gains focus and a cursor.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            EditText editText = (EditText)view;
            mSelectedEditTextPosition = (int) editText.getTag();
            mSelectedEditTextId = editText.getId();
            Log.d("onTouch", "id:" + mSelectedEditTextId + ", position:" + mSelectedEditTextPosition);
        }
        return false;
    }
}
