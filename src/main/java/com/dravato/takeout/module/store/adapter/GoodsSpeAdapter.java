/*
 * Binds editable product specification rows and writes edits straight back into each bean: the
 * name field for the chosen language and the sale price. When a baseline list is supplied through
 * setBeforeVersionList, rows are coloured to show differences. Rows without an id are drawn red as
 * new, and existing rows turn their price or packaging-fee labels red when checkIsChange finds a
 * differing amount. changeLanguage selects which of the three stored names is shown and edited,
 * setCanNoModify disables the price field and hides delete icons, and each of these setters
 * redraws every row.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DecimalInputTextWatcher;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoodsSpeAdapter extends BaseQuickAdapter<GoodsModel.ProductSpecRespDTOListBean, BaseViewHolder> {
    /**
     * Starts true; setCanNoModify can only clear it.
     */
    private boolean canModify = true;
    /**
     * Null means comparison mode is off, and convert then skips all change colouring.
     */
    private List<GoodsModel.ProductSpecRespDTOListBean> mBeforeVersionList;
    public GoodsSpeAdapter(List<GoodsModel.ProductSpecRespDTOListBean> data) {
        super(R.layout.item_goods_spectification, data);
        addChildClickViewIds(R.id.selling,R.id.stock,R.id.iv_spec_delete);
    }

    public void setCanNoModify() {
        canModify =false;
        notifyDataSetChanged();
    }

    /**
     * Null or empty until changeLanguage is called. While empty, names come from
     * StringUtil.languageString, the icon follows the user's language, and typed names are not
     * stored.
     */
    private String language;
    public void changeLanguage(String s) {
        language=s;
        notifyDataSetChanged();
    }

    /**
     * 设置版本列表，用于区分是否有调整数据
     * @param mBeforeVersionList void
     */
    public void setBeforeVersionList(List<GoodsModel.ProductSpecRespDTOListBean> mBeforeVersionList) {
        this.mBeforeVersionList = mBeforeVersionList;
        notifyDataSetChanged();
    }

    /**
     * 检查数据是否有被修改，ture说明有修改，false无
     * @param id 数据id
     * @param moneyBean 原价
     * @param packingMoney 打包费
     * @return boolean
     */
    private boolean checkIsChange(String id, MoneyBean moneyBean, MoneyBean packingMoney) {
        // With no baseline, or an empty one, nothing is reported as changed.
        if (mBeforeVersionList == null || mBeforeVersionList.isEmpty()) {
            return false;
        }
        // Finds the baseline entry with the same id and compares the given amount as strings, so a
        // baseline "10" against an edited "10.00" counts as changed. Callers pass one money value
        // and null for the other. A matching entry whose price or fee is null returns false at
        // once and ends the search, and an id missing from the baseline also returns false.
        for (int i = 0; i < mBeforeVersionList.size(); i++) {
            GoodsModel.ProductSpecRespDTOListBean item = mBeforeVersionList.get(i);
            if (id.equals(item.getId())) {
                if (moneyBean != null) {
                    if (item.getSalePrice() == null) {
                        return false;
                    }
                    if (!item.getSalePrice().getAmount().equals(moneyBean.getAmount())) {
                        return true;
                    }
                }
                if (packingMoney != null) {
                    if (item.getPackageFee() == null) {
                        return false;
                    }
                    if (!item.getPackageFee().getAmount().equals(packingMoney.getAmount())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    protected void convert( BaseViewHolder helper, GoodsModel.ProductSpecRespDTOListBean item) {
        if (mBeforeVersionList != null) {
            //为空，说明是新增的属性...修改
            boolean isAdd = item.getId() == null;
            if (isAdd) {
                helper.setBackgroundResource(R.id.spe_name, R.drawable.btn_bg_red_small);
                helper.setTextColor(R.id.spe_name, getContext().getResources().getColor(R.color.red_main));
                helper.setTextColor(R.id.original_title, getContext().getResources().getColor(R.color.red_main));
                helper.setTextColor(R.id.original, getContext().getResources().getColor(R.color.red_main));
                helper.setTextColor(R.id.selling_title, getContext().getResources().getColor(R.color.red_main));
                helper.setTextColor(R.id.selling, getContext().getResources().getColor(R.color.red_main));
                helper.setTextColor(R.id.stock_title, getContext().getResources().getColor(R.color.red_main));
                helper.setTextColor(R.id.stock, getContext().getResources().getColor(R.color.red_main));
            } else {
                helper.setBackgroundResource(R.id.spe_name, R.drawable.btn_bg_blue_small);
                helper.setTextColor(R.id.spe_name, getContext().getResources().getColor(R.color.blue_main));
                // Sale price and packaging fee are checked separately so each pair of labels gets
                // its own colour. Stock labels always use the default colour.
                boolean isChangeOriginal = checkIsChange(item.getId(), item.getSalePrice(), null);
                if (isChangeOriginal) {
                    helper.setTextColor(R.id.original_title, getContext().getResources().getColor(R.color.red_main));
                    helper.setTextColor(R.id.original, getContext().getResources().getColor(R.color.red_main));
                } else {
                    helper.setTextColor(R.id.original_title, getContext().getResources().getColor(R.color.text_color_222));
                    helper.setTextColor(R.id.original, getContext().getResources().getColor(R.color.text_color_222));
                }
                boolean isChangePacking = checkIsChange(item.getId(), null, item.getPackageFee());
                if (isChangePacking) {
                    helper.setTextColor(R.id.selling_title, getContext().getResources().getColor(R.color.red_main));
                    helper.setTextColor(R.id.selling, getContext().getResources().getColor(R.color.red_main));
                } else {
                    helper.setTextColor(R.id.selling_title, getContext().getResources().getColor(R.color.text_color_222));
                    helper.setTextColor(R.id.selling, getContext().getResources().getColor(R.color.text_color_222));
                }
                helper.setTextColor(R.id.stock_title, getContext().getResources().getColor(R.color.text_color_222));
                helper.setTextColor(R.id.stock, getContext().getResources().getColor(R.color.text_color_222));
            }
        }
        // A non-recyclable holder is not rebound to another row, so the watchers added below,
        // which capture this row's item, keep writing into that item only.
        helper.setIsRecyclable(false);
        if (TextUtils.isEmpty(language)){
            helper.setText(R.id.spe_name,StringUtil.languageString(item.getName(),item.getNameZh(),item.getNameKm()));
            helper.setImageResource(R.id.iv_name_ic,languageIconId(LanguageUtils.getUserLanguage()));
        }else{
            helper.setText(R.id.spe_name,languageString(item,language));
            helper.setImageResource(R.id.iv_name_ic,languageIconId(language));
        }
        ((AppCompatEditText)helper.findView(R.id.spe_name)).addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                // The edit is stored only when language is exactly "en", "zh" or "km". With no
                // language set, typed text is not written to the bean.
                if ("en".equals(language)){
                    item.setName(s);
                }else if ("zh".equals(language)){
                    item.setNameZh(s);
                }else if ("km".equals(language)){
                    item.setNameKm(s);
                }
            }
        }));
        AppCompatEditText origianlEdit = helper.findView(R.id.original_title);

        // A row with a sale price shows its amount through StringUtil.convertToDouble along with
        // the currency label. Without a price, the field only shows the input hint.
        if (item.getSalePrice() != null) {
            helper.setText(R.id.original_title,StringUtil.convertToDouble(item.getSalePrice().getAmount()));
            helper.setVisible(R.id.original_title_fee_currency,true);
        }else{
            origianlEdit.setHint(getContext().getResources().getString(R.string.public_input_hine));
        }
        origianlEdit.addTextChangedListener(new DecimalInputTextWatcher(origianlEdit,4,2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String trim = s.toString();
                MoneyBean salePrice = item.getSalePrice();
                if (salePrice==null){
                    salePrice = new MoneyBean();
                }
                // A lone "." counts as empty. Clearing the field or typing just "." stores an
                // amount of "0", hides the currency label and restores the hint, while any other
                // text, such as "12.5", is stored as typed. A missing MoneyBean is created here
                // and set back on the item.
                if (".".equals(trim)){
                    trim = "";
                }
                if(TextUtils.isEmpty(trim)){
                    origianlEdit.setHint(GoodsSpeAdapter.this.getContext().getResources().getString(R.string.public_input_hine));
                    helper.setGone(R.id.original_title_fee_currency,true);
                    salePrice.setAmount("0");
                }else{
                    origianlEdit.setHint(null);
                    helper.setVisible(R.id.original_title_fee_currency,true);
                    salePrice.setAmount(trim);
                }
                item.setSalePrice(salePrice);
            }
        });


        int color = getContext().getResources().getColor(R.color.text_color_222);
        // In read-only mode the price field is greyed and disabled, so no further edits reach its
        // watcher.
        if(!canModify){
            color = getContext().getResources().getColor(R.color.text_color_666);
            helper.findView(R.id.original_title).setEnabled(false);
        }
        helper.setTextColor(R.id.original_title,color);

        //只剩一条数据或不可修改时，隐藏删除icon
        if((helper.getLayoutPosition() == 0 && getData().size() == 1)|| !canModify){
            helper.setGone(R.id.iv_spec_delete,true);
        }

        TextView sellingView  = helper.getView(R.id.selling);
        TextView stockView = helper.getView(R.id.stock);
    }

    public String languageString(GoodsModel.ProductSpecRespDTOListBean bean, String language){
        String languageString = "en";
        // Any language other than "en" or "zh", including null, returns getNameKm.
        if ("en".equals(language)){
            languageString = bean.getName();
        }else if ("zh".equals(language)){
            languageString = bean.getNameZh();
        }else{
            languageString = bean.getNameKm();
        }
        return languageString;
    }
    public static int languageIconId(String language){
        // Defaults to ic_km, so any language other than "en" or "zh", including null, gets that
        // icon.
        int i = R.mipmap.ic_km;
        if ("en".equals(language)){
            i = R.mipmap.ic_en;
        }else if ("zh".equals(language)){
            i = R.mipmap.ic_cn;
        }
        return i;
    }
}
