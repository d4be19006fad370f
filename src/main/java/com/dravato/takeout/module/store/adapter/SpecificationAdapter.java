/*
 * Binds product spec rows that each have an editable name and price, and writes what the user
 * types back into that row's bean. Touch and focus callbacks record the active row and field in
 * shared fields. One shared TextWatcher is attached only while a field has focus, and it uses
 * those fields to pick the bean and the setter. The name box edits one language at a time: the one
 * set by changeLanguage, or else the user's language. setErrorPosValue marks a row whose price box
 * is focused on its next bind, and setCanNoModify greys out and disables the price box on every
 * row.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DecimalInputTextWatcher;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class SpecificationAdapter extends BaseQuickAdapter<GoodsModel.ProductSpecRespDTOListBean, BaseViewHolder> implements View.OnClickListener , View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Row index of the field last touched or focused; -1 means no field has been chosen yet.
     */
    private int mSelectedEditTextPosition = -1;//选中的position
    /**
     * View id of that field, R.id.txt_name or R.id.txt_price, which the shared watcher uses to
     * choose which bean field to set.
     */
    private int mSelectedEditTextId = -1;//选中的id

    private boolean mAutoInitStock = false;//自动生成库存
    private boolean mReview = false;

    /**
     * Keyed by the row position as a string, with an error code as the value; it holds at most one
     * entry because setErrorPosValue clears it first, and convert clears it once that row is
     * bound.
     */
    private HashMap<String,Integer> mErrorPosValue = new HashMap<>();//错误的position和id绑定
    /**
     * Language code for the name column; when null or empty, convert shows the locale name, and
     * the shared watcher fills it with the user's language on the first name edit.
     */
    private String language ;
    private boolean canModify = true;//是否可以修改输入框

    public SpecificationAdapter(List<GoodsModel.ProductSpecRespDTOListBean> data) {
        super(R.layout.item_commodity_specification, data);

        // Registers the edit icon so its clicks reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_spec_edit);
    }

    public void setReview(boolean review) {
        this.mReview = review;
    }

    /**
     * Records one error row. Code 1 also clears the sale price and selects the price field, so
     * setErrorPosValue(2, 1) empties row 2's price and focuses its box after the redraw; other
     * codes only record the position.
     */
    public void setErrorPosValue(int position, int id) {
        mErrorPosValue.clear();
        mErrorPosValue.put(""+position,id);
        mSelectedEditTextPosition = position;

        GoodsModel.ProductSpecRespDTOListBean bean = getItem(position);

        switch (id) {
            case 1:
                bean.setSalePrice(null);
                mSelectedEditTextId = R.id.txt_price;
                break;
        }

        notifyDataSetChanged();
    }

    /**
     * Shows the placeholder hint only while the box is empty and, when a currency view is given,
     * makes it INVISIBLE in that case so its layout space is kept.
     */
    private void editPriceListener(EditText editText,View dollarView) {

        editText.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                editText.setHint(s.length() == 0 ? getContext().getString(R.string.public_input_hine) : null);
                if (dollarView!=null){
                    dollarView.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                }

            }
        }));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel.ProductSpecRespDTOListBean bean) {

        int pos = helper.getAdapterPosition();

        AppCompatEditText txtName = helper.getView(R.id.txt_name);
        // The position tag lets onTouch and onFocusChange find the row; it is reset on every bind
        // because recycled holders move between rows.
        txtName.setTag(pos);
        // The id-keyed tag records that the hint watcher was added, so a recycled view does not
        // gain another watcher on each bind.
        if (txtName.getTag(R.id.txt_name) == null) {
            txtName.setTag(R.id.txt_name, Boolean.TRUE);
            editPriceListener(txtName,null);
        }
        txtName.setOnTouchListener(this);
        txtName.setOnFocusChangeListener(this);

        EditText txtPrice = helper.getView(R.id.txt_price);
        txtPrice.setTag(pos);
        // The price box uses the same guard, and it covers both its hint/currency watcher and its
        // DecimalInputTextWatcher.
        boolean priceWatchersAdded = txtPrice.getTag(R.id.txt_price) != null;
        if (!priceWatchersAdded) {
            txtPrice.setTag(R.id.txt_price, Boolean.TRUE);
            editPriceListener(txtPrice,helper.getView(R.id.txtDollar));
        }
        txtPrice.setOnTouchListener(this);
        txtPrice.setOnFocusChangeListener(this);
        if (!priceWatchersAdded) {
            txtPrice.addTextChangedListener(new DecimalInputTextWatcher(txtPrice,4,2));
        }


        // The error focus is applied once: code 1 focuses the price box, then the map is cleared
        // so later binds do not refocus it.
        if (mErrorPosValue.containsKey("" + pos)) {
            Log.d("convert", "---------------mErrorPosValue:"+mErrorPosValue.get("" + pos));
            if (mErrorPosValue.get("" + pos) == 1) {
                txtPrice.requestFocus();
            }
            mErrorPosValue.clear();
        }

        // With no language chosen, the row shows the bean's locale name and the user's language
        // icon; otherwise it shows the chosen language's name and icon.
        if (TextUtils.isEmpty(this.language)){
            String name = bean.getLocaleName();
            helper.setText(R.id.txt_name, name == null ? "":name);
            helper.setImageResource(R.id.iv_name_ic,languageIconId(LanguageUtils.getUserLanguage()));
        }else {
            helper.setText(R.id.txt_name, languageString(bean,this.language));
            helper.setImageResource(R.id.iv_name_ic,languageIconId(this.language));
        }


        // The price text is empty when no sale price is set.
        String price = "";
        if (bean.getSalePrice()!=null){
            price = StringUtil.convertmultiply(bean.getSalePrice().getAmount(),"1");
        }

        // After setCanNoModify the price and currency text turn grey and the box is disabled;
        // canModify is never set back to true in this class.
        if (!canModify){
            helper.setTextColor(R.id.txt_price,getContext().getResources().getColor(R.color.text_color_666));
            helper.setTextColor(R.id.txtDollar,getContext().getResources().getColor(R.color.text_color_666));
            txtPrice.setEnabled(false);
        }

        helper.setText(R.id.txt_price, price);

        // The edit icon is hidden only when the list has exactly one row.
        helper.setGone(R.id.iv_spec_edit, helper.getAdapterPosition() == 0 && getItemCount() == 1);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//ACTION_DOWN
            EditText _et = (EditText) v;
            mSelectedEditTextPosition = (Integer) _et.getTag();
            mSelectedEditTextId = _et.getId();
            LogUtils.d("onTouch", "id:" + mSelectedEditTextId + ", position:" + mSelectedEditTextPosition);
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText _et = (EditText) v;
        if (hasFocus) {//选中的时候增加文字监听器
            mSelectedEditTextPosition = (Integer) _et.getTag();
            mSelectedEditTextId = _et.getId();
            _et.addTextChangedListener(mTextWatcher);
        } else {//非选中的时候移出文字监听器
            _et.removeTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Shared by all rows and writes to the bean at mSelectedEditTextPosition. Name text goes to
     * the setter for the current language (en, zh or km, while other codes write nothing), and
     * price text is turned into a money bean by OrderUtil.getMoneyBean.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            GoodsModel.ProductSpecRespDTOListBean spec = getItem(mSelectedEditTextPosition);
            String text = s.toString();
            LogUtils.d("pos:" + mSelectedEditTextPosition + ",text:" + text);

            if (mSelectedEditTextPosition != -1) {
                switch (mSelectedEditTextId) {
                    case R.id.txt_name:
                        if (TextUtils.isEmpty(language)){
                            language = LanguageUtils.getUserLanguage();
                        }
                        if ("en".equals(language)){
                            spec.setName(text);
                        }else if ("zh".equals(language)){
                            spec.setNameZh(text);
                        }else if ("km".equals(language)){
                            spec.setNameKm(text);
                        }
                        break;
                    case R.id.txt_price:
                        spec.setSalePrice(OrderUtil.getMoneyBean(text));
                        break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
    }


    /**
     * 设置界面语言
     */
    public void changeLanguage(String val){
        this.language = val;
        this.notifyDataSetChanged();
    }

    /***
     * 根据语言获取名称
     */
    public String languageString(GoodsModel.ProductSpecRespDTOListBean mainBean,String val){
        // Any code other than en or zh, null included, returns the km name.
        if ("en".equals(val)) {
            return mainBean.getName();
        } else if ("zh".equals(val)) {
            return mainBean.getNameZh();
        } else {
            return mainBean.getNameKm();
        }
    }

    /**
     * Maps a language code to its flag icon, with the same fallback to the km icon that
     * languageString uses for names.
     */
    public static int languageIconId(String val){
        if ("en".equals(val)) {
            return R.mipmap.ic_en;
        } else if ("zh".equals(val)) {
            return R.mipmap.ic_cn;
        } else {
            return R.mipmap.ic_km;
        }
    }


    /**
     * Locks price input on every row and redraws; the lock lasts for the life of this adapter.
     */
    public void setCanNoModify(){
        this.canModify = false;
        this.notifyDataSetChanged();
    }
}
