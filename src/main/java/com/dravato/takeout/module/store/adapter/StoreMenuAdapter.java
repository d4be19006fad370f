/*
 * Binds goods rows for a RecyclerView in one of two layouts. The one-argument constructor uses the
 * store menu layout, and the two-argument constructor uses the promotion picker layout; convert
 * then routes every row through the matching bind path. The mode (mType), the selected id list,
 * the search key and the promotion discount and date fields are adapter state that binding reads,
 * so most setters that change them call notifyDataSetChanged to rebind visible rows. In SELECT
 * mode, tapping a row's select icon toggles that goods id in the shared list and rebinds the row.
 * It then reports the new selection count through the item child click listener, in the argument
 * that normally carries a position.
 */
package com.dravato.takeout.module.store.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.GoodsV2Model;
import com.dravato.takeout.module.store.bean.ProductPromotion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StoreMenuAdapter extends BaseQuickAdapter<GoodsV2Model, BaseViewHolder> {
    /**
     * 正常，
     * 审核，
     * 排序，
     * 选择
     */
    public enum TYPE { NORMAL, REVIEW, SORT, SELECT };
    public static int NONE_IMAGE_PAYLOAD = 0;


    /**
     * Drives which controls each row shows in both bind paths; changing it through setType rebinds
     * every row.
     */
    private TYPE mType = TYPE.NORMAL;
    /**
     * Ids of the goods picked in SELECT mode. getSelectList hands out this same list object, but
     * the clear and selectAll methods replace it with a new list, so a reference fetched earlier
     * stops tracking the selection after those calls.
     */
    private List<String> mSelectLits = new ArrayList<>();
    /**
     * Set only by the promotion constructor and never changed afterwards; convert uses it to pick
     * the bind path.
     */
    private boolean isProductPromotion = false;

    /**
     * Search key that convertNormal highlights in goods names; the promotion path ignores it.
     */
    private String highLightText;

    //活动开始时间
    private long effectDate;
    //活动结束时间
    private long expiredDate;

    //满减折扣形式
    private String discountModel;

    //满减折扣数值
    private String discountSetting;

    /**
     * Called after every select toggle in the promotion path only, after the child click callback
     * has run.
     */
    private ActivityProductAdapter.OnUpdateSelectListener listener;

    /**
     * Registers the five child views whose clicks BaseQuickAdapter forwards to the item child
     * click listener.
     */
    public StoreMenuAdapter(List<GoodsV2Model> data) {
        super(R.layout.item_store_menu, data);
        addChildClickViewIds(R.id.igv_select,
                R.id.iv_sort_top,
                R.id.btn_edit,
                R.id.btn_property,
                R.id.btn_on_off_sale);
    }

    /**
     * Only the select icon is registered here, because the promotion layout offers no edit, sort
     * or shelf buttons.
     */
    public StoreMenuAdapter(List<GoodsV2Model> data, boolean isProductPromotion) {
        super(R.layout.item_activity_product_layout, data);
        addChildClickViewIds(R.id.igv_select);
        this.isProductPromotion = isProductPromotion;
    }

    public TYPE getType() {
        return mType;
    }

    /**
     * Every row's visibility depends on the mode, so all rows are rebound rather than only the
     * visible change.
     */
    public void setType(TYPE type) {
        mType = type;
        notifyDataSetChangedStore();
    }

    public List<String> getSelectList() {
        return mSelectLits;
    }

    /**
     * Resets the selection without rebinding, so rows keep their old check icons until something
     * else triggers a bind.
     */
    public void clearSelectByNormal() {
        mSelectLits = new ArrayList<>();
    }

    public  void clearSelect() {
        mSelectLits = new ArrayList<>();
        notifyDataSetChangedStore();
    }

    /**
     * Collects every item's id in data order; repeated ids in the data appear repeatedly in the
     * list.
     */
    public void selectAll() {
        mSelectLits = new ArrayList<>();

        for (int i = 0; i < getData().size(); i++) {
            mSelectLits.add(getData().get(i).getId());
        }

        notifyDataSetChangedStore();
    }

    public void notifyDataSetChangedStore() {
        notifyDataSetChanged();
    }

    /**
     * 设置搜索的关键字
     */
    public void setDataWithQuery(String text) {
        // Does not rebind; the new key shows only on rows bound after this call.
        this.highLightText = text;
    }

    /**
     * 搜索关键字高亮
     */
    private SpannableString queryTextHighlight(String key, String productName) {
        if (TextUtils.isEmpty(productName)) {
            return new SpannableString("");
        }
        SpannableString sStr = new SpannableString(productName);
        if (TextUtils.isEmpty(key)) {
            return sStr;
        }
        //Start from the last character
        int lastIndexOf = productName.toLowerCase().lastIndexOf(key.toLowerCase());
        if (lastIndexOf == -1) {
            return sStr;
        }
        // The span end adds the key length to the match index, so the highlighted run is exactly
        // as long as the key.
        sStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_main)), lastIndexOf,
                lastIndexOf + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sStr;
    }

    public void setListener(ActivityProductAdapter.OnUpdateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * These two values take precedence over each spec's own discount price when the promotion path
     * computes prices; rebinds so rows show the new figures.
     */
    public void setDiscountModel(String discountModel, String discountSetting) {
        this.discountModel = discountModel;
        this.discountSetting = discountSetting;

        notifyDataSetChanged();
    }

    /**
     * Start and end of the promotion being edited; the SELECT promotion path compares them with
     * each item's existing promotions.
     */
    public void setActivityDate(long effectDate, long expiredDate) {
        this.effectDate = effectDate;
        this.expiredDate = expiredDate;

        notifyDataSetChanged();
    }

    /**
     * isProductPromotion is fixed per adapter, so each instance binds rows in only one of the two
     * layouts.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, GoodsV2Model goodsModel) {
        if (isProductPromotion) {
            convertProductPromotion(helper, goodsModel);
        } else {
            convertNormal(helper, goodsModel);
        }
    }

    /**
     * Each bind resets every view it touches, because holders are recycled between goods and
     * modes.
     */
    private void convertNormal(@NotNull BaseViewHolder helper, GoodsV2Model goodsModel) {
        boolean isNewProduct = false;
        boolean isOnSale = false;
        // In REVIEW mode the status list is skipped entirely, so the new tag stays hidden and
        // on-sale status comes only from the shelf status below.
        if (goodsModel.getStatusEnums() != null && mType != TYPE.REVIEW) {
            for (String productStatus : goodsModel.getStatusEnums()) {
                if (productStatus.equals(GoodsV2Model.STATUSENUMS_ON_NEW_ITEM)) {
                    isNewProduct = true;
                } else if (productStatus.equals(GoodsV2Model.STATUSENUMS_ON_SALE)) {
                    isOnSale = true;
                }
            }
        }

        // Shelf status overrides whatever the status list gave; when it matches neither constant,
        // the status list result stands.
        if (Objects.equals(goodsModel.getShelfStatus(), GoodsV2Model.SHELFSTATUS_PUBLISH)) {
            //正常上架
            isOnSale = true;
        } else if (Objects.equals(goodsModel.getShelfStatus(), GoodsV2Model.SHELFSTATUS_UNPUBLISH)) {
            //手动下架
            isOnSale = false;
        }

        int pos = helper.getAdapterPosition();

        //主图
        TextView goodsNameTxv = helper.getView(R.id.goods_name);
        ImageView goodsIgv = helper.getView(R.id.goods_image);
        if (goodsModel.getImagePaths() != null && !goodsModel.getImagePaths().isEmpty()) {
            String picture = goodsModel.getImagePaths().get(0);
            // The name view's tag remembers which URL was last loaded into this holder's image, so
            // rebinding the same goods skips a new Glide request.
            if (!Objects.equals(picture, goodsNameTxv.getTag())) {
                goodsNameTxv.setTag(picture);
                Glide.with(getContext())
                        .asBitmap()
                        .load(picture)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .transform(new GlideRoundTransform(getContext(), 4)))
                        .into(goodsIgv);
            } else {
                // Same URL as before: the image already shown is kept as it is.
                goodsIgv.setImageDrawable(goodsIgv.getDrawable());
            }
        } else {
            // No image: cancels any pending load into the view and clears the tag so a later image
            // for this holder is always loaded.
            Glide.with(getContext()).clear(goodsIgv);
            goodsNameTxv.setTag(null);
        }
        // setGone with true hides the view, so the new tag shows only for new products and the
        // sign only for signature goods.
        helper.setGone(R.id.tv_new_product, !isNewProduct);
        helper.setGone(R.id.tv_shop_sign, !goodsModel.isSignature());
        //品名
        goodsNameTxv.setText(queryTextHighlight(highLightText, goodsModel.getLocaleName()));
        //最低价格
        List<GoodsV2Model.ProductSpecRespV2Bean> productSpecRespDTOList = goodsModel.getProductSpecRespDTOList();
        String lowestPrice = "";
        float preValue = 0;
        // The first spec sets the price and a cheaper later spec replaces it. For prices 5, 0, 7
        // the result is $0. The list must be non-null and every sale price must parse as a float,
        // or binding throws.
        for (int j = 0; j < productSpecRespDTOList.size(); j++) {
            GoodsV2Model.ProductSpecRespV2Bean productSpecRespDTO = productSpecRespDTOList.get(j);
            float value = Float.parseFloat(productSpecRespDTO.getSalePrice());
            if (j == 0) {
                preValue = value;
                lowestPrice = "$" + StringUtil.convertmultiply(productSpecRespDTO.getSalePrice(), "1");
            } else if (value < preValue) {
                preValue = value;
                lowestPrice = "$" + StringUtil.convertmultiply(productSpecRespDTO.getSalePrice(), "1");
            }
        }

        //库存
        int availableStock = Integer.parseInt(goodsModel.getAvailableStock());
        // The stock text must parse as an integer, or binding throws.
        String stockString = getContext().getResources().getString(R.string.stock) + "：" + availableStock;
        if (availableStock == 0) {
            // Passes the range of the final character, which for zero stock is the digit 0, so
            // only the count is drawn in red.
            helper.setText(R.id.txt_goods_count, StringDesignUtil.getSpannableStringBuilder(stockString, getContext().getResources().getColor(R.color.red_main), stockString.length() - 1, stockString.length()));
        } else {
            helper.setText(R.id.txt_goods_count, stockString);
        }

        //销量 ProductSoldStatistic
        int soldSum = 0;
        // Sold count falls back to 0 when the item has no statistic, but a present statistic must
        // hold an integer string.
        if (goodsModel.getProductSoldStatistic() != null) {
            soldSum = Integer.parseInt(goodsModel.getProductSoldStatistic().getSoldSum());
        }
        String totalSales = getContext().getString(R.string.sold) + "：" + soldSum;
        helper.setText(R.id.total_sales, totalSales);

        //设置价格
        helper.setText(R.id.txt_commodity_price, StringUtil.convertAmountToHump(lowestPrice, 10));

        //按钮显示状态
        String on_shelves = "";
        // The button shows the opposite action: goods on sale get the unpublish label and goods
        // off sale get the publish label.
        if (isOnSale) {
            on_shelves = getContext().getResources().getString(R.string.unpublish);
        } else {
            on_shelves = getContext().getResources().getString(R.string.publish);
        }
        helper.setText(R.id.btn_on_off_sale, on_shelves);


        // Picks the Chinese or English badge artwork from the user's language.
        boolean isZh = Objects.equals("zh", LanguageUtils.getUserLanguage());
        // The off-sale badge wins over sold-out; only goods that are on sale with zero stock show
        // sold-out, and all others hide the badge.
        if (!isOnSale) {
            helper.setGone(R.id.iv_commodity_status, false);
            if (isZh) {
                helper.setImageResource(R.id.iv_commodity_status, R.mipmap.ic_off_sale_zh);
            } else {
                helper.setImageResource(R.id.iv_commodity_status, R.mipmap.ic_off_sale_en);
            }
        } else if (availableStock == 0) {
            helper.setGone(R.id.iv_commodity_status, false);
            if (isZh) {
                helper.setImageResource(R.id.iv_commodity_status, R.mipmap.ic_sold_out_zh);
            } else {
                helper.setImageResource(R.id.iv_commodity_status, R.mipmap.ic_sold_out_en);
            }
        } else {
            helper.setGone(R.id.iv_commodity_status, true);
        }

        // Defaults before the mode switch: edit and shelf buttons shown, select icon hidden; the
        // cases below override these per mode.
        helper.setGone(R.id.btn_edit, false);
        helper.setGone(R.id.btn_on_off_sale, false);
        helper.setGone(R.id.igv_select, true);

        // Only the first promotion in the list is described on the row.
        TextView discountTxv = helper.findView(R.id.txt_commodity_discount);
        if (goodsModel.getPromotions() != null && goodsModel.getPromotions().size() > 0) {
            GoodsV2Model.ProductPromotionV2Bean productPromotionDTP = goodsModel.getPromotions().get(0);
            if (productPromotionDTP != null) {
                helper.setGone(R.id.txt_commodity_discount, false);
                //判断是百分比还是值
                if (ProductPromotion.DiscountMode.DISPLAY_PERCENT.getDiscountMode().equals(productPromotionDTP.getDiscountMode())) {
                    discountTxv.setText(String.format("%s %s", StringUtil.convertDiscount(productPromotionDTP.getValue()) + "%", getContext().getString(R.string.off)));
                } else {
                    discountTxv.setText(String.format("$%s %s", productPromotionDTP.getValue(), getContext().getString(R.string.off)));
                }
            } else {
                helper.setGone(R.id.txt_commodity_discount, true);
            }
        } else {
            helper.setGone(R.id.txt_commodity_discount, true);
        }

        // The default branch handles NORMAL and restores the views that SORT, REVIEW or SELECT hid
        // on a recycled holder.
        switch (mType) {
            case SORT:
                //如果是第一个,隐藏修改按钮和置顶图标

                helper.setGone(R.id.btn_edit, pos == 0);
                // In SORT the edit button is hidden on the first row, and the top icon is set
                // invisible rather than gone there, since the first row is already on top.
                helper.setGone(R.id.cl_commodity_operate, true);
                helper.setVisible(R.id.cl_sort, true);
                helper.setVisible(R.id.iv_sort_top, pos != 0);
                helper.setGone(R.id.iv_commodity_status, true);
                break;
            case REVIEW:
                // REVIEW hides the status badge, stock and sales but keeps the operate buttons.
                helper.setGone(R.id.iv_commodity_status, true);
                helper.setGone(R.id.txt_goods_count, true);
                helper.setGone(R.id.total_sales, true);
                break;
            case SELECT:
                helper.setGone(R.id.btn_on_off_sale, true);
                helper.setGone(R.id.igv_select, false);
                // The check icon reflects whether this goods id is in the current selection.
                helper.setImageResource(R.id.igv_select, mSelectLits.contains(goodsModel.getId()) ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
                // Setting this listener replaces any other click listener on the icon, so
                // selection changes run through updateSelectList.
                helper.getView(R.id.igv_select).setOnClickListener(v -> {
                    // A detached adapter has no RecyclerView to notify, so the tap is dropped.
                    if (getRecyclerViewOrNull() == null) return;
                    // RecyclerView throws if notified while it computes layout, so the toggle is
                    // deferred by 50 ms in that case.
                    if (getRecyclerViewOrNull().isComputingLayout()) {
                        getRecyclerViewOrNull().postDelayed(() -> updateSelectList(goodsModel, helper), 50);
                    } else {
                        updateSelectList(goodsModel, helper);
                    }
                });
                helper.setGone(R.id.cl_commodity_operate, true);
                helper.setGone(R.id.cl_sort, true);
                break;

            default:
                helper.setVisible(R.id.txt_goods_count, true);
                helper.setVisible(R.id.total_sales, true);
                helper.setVisible(R.id.cl_commodity_sign, true);
                helper.setVisible(R.id.cl_commodity_operate, true);
                helper.setGone(R.id.cl_sort, true);
                break;
        }
    }

    /**
     * Toggles the id, rebinds the row so its icon updates, then hands the new selection size to
     * the child click listener where a position usually goes.
     */
    private void updateSelectList(GoodsV2Model goodsModel, BaseViewHolder helper) {
        String id = goodsModel.getId();
        if (mSelectLits.contains(id)) {
            mSelectLits.remove(id);
        } else {
            mSelectLits.add(id);
        }
        notifyItemChanged(helper.getAdapterPosition());
        OnItemChildClickListener itemChildClickListener = getOnItemChildClickListener();
        View itemView = helper.findView(R.id.igv_select);
        if (itemChildClickListener != null && itemView != null) {
            itemChildClickListener.onItemChildClick(this, itemView, mSelectLits.size());
        }
    }

    /**
     * Binds the promotion picker row: lowest-priced spec, its discounted price, sales, and in
     * SELECT mode whether the item may join the promotion.
     */
    private void convertProductPromotion(BaseViewHolder helper, GoodsV2Model goodsModel) {
        //商品名称
        TextView goodsNameTxv = helper.getView(R.id.goods_name);
        //商品图片
        ImageView goodsIgv = helper.getView(R.id.goods_image);

        //主图
        if (goodsModel.getImagePaths() != null && !goodsModel.getImagePaths().isEmpty()) {
            String picture = goodsModel.getImagePaths().get(0);
            if (!Objects.equals(picture, goodsNameTxv.getTag())) {
                goodsNameTxv.setTag(picture);
                Glide.with(getContext())
                        .asBitmap()
                        .load(picture)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .transform(new GlideRoundTransform(getContext(), 4)))
                        .into(goodsIgv);
            } else {
                goodsIgv.setImageDrawable(goodsIgv.getDrawable());
            }
        } else {
            Glide.with(getContext()).clear(goodsIgv);
            goodsNameTxv.setTag(null);
        }

        // New and signature tags never appear in the promotion layout.
        helper.setGone(R.id.tv_new_product, true);
        helper.setGone(R.id.tv_shop_sign, true);

        //品名
        goodsNameTxv.setText(goodsModel.getLocaleName());

        String discountPrice = "";
        String salePrice = "";

        //最低价格
        List<GoodsV2Model.ProductSpecRespV2Bean> productSpecRespDTOList = goodsModel.getProductSpecRespDTOList();
        float preValue = 0;
        // Only a spec that becomes the new lowest reaches the code below, so salePrice and
        // discountPrice always describe the same spec. The first spec always counts.
        for (int j = 0; j < productSpecRespDTOList.size(); j++) {
            GoodsV2Model.ProductSpecRespV2Bean productSpecRespDTO = productSpecRespDTOList.get(j);
            float value = Float.parseFloat(productSpecRespDTO.getSalePrice());
            if (j == 0) {
                preValue = value;
            } else if (value < preValue) {
                preValue = value;
            } else {
                continue;
            }

            //有现价的时候
            salePrice = "$" + StringUtil.convertmultiply(productSpecRespDTO.getSalePrice(), "1");
            // When setDiscountModel gave a mode, the price is computed from the spec's sale price.
            // For example, percent mode with setting "20" on a price of 10 gives 10 - 20*10/100 =
            // 8.0, and value mode with setting "15" on 10 gives max(0, -5) = 0. discountSetting
            // must then parse as a number.
            if (!TextUtils.isEmpty(discountModel)) {
                //只有一种模式时
                if (ProductPromotion.DiscountMode.DISPLAY_PERCENT.getDiscountMode().equals(discountModel)) {
                    discountPrice = String.valueOf(value -
                            Double.parseDouble(discountSetting) * value / 100);
                } else if (ProductPromotion.DiscountMode.DISPLAY_VALUE.getDiscountMode().equals(discountModel)) {
                    discountPrice = String.valueOf(Math.max(0, value -
                            Double.parseDouble(discountSetting)));
                }

                discountPrice = "$" + StringUtil.convertToDouble(discountPrice);
            } else {
                //促销活动页面跟商品信息里面价格判断
                if(productSpecRespDTO.getDiscountPrice() != null) {
                    discountPrice = "$" + StringUtil.convertToDouble(productSpecRespDTO.getDiscountPrice());
                } else {
                    discountPrice = "";
                }
            }
        }

        // With no discount only the sale price shows; otherwise the discount becomes the main
        // price and the sale price appears struck through beside it.
        if (TextUtils.isEmpty(discountPrice)) {
            helper.setText(R.id.txt_commodity_price, salePrice);
            helper.setGone(R.id.tv_sale_price, true);
        } else {
            helper.setText(R.id.txt_commodity_price, discountPrice);

            helper.setGone(R.id.tv_sale_price, false);
            TextView originalPrice = helper.getView(R.id.tv_sale_price);
            originalPrice.setText(salePrice);
            // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
            // strike-through.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置一条删除线，开启抗锯齿
        }

        //销量
        int soldSum = 0;
        if (goodsModel.getProductSoldStatistic() != null) {
            soldSum = Integer.parseInt(goodsModel.getProductSoldStatistic().getSoldSum());
        }
        // Only the bare number is set here; the label is a separate view that SELECT mode hides.
        helper.setText(R.id.total_sales, soldSum + "");

        TextView discountTxv = helper.findView(R.id.txt_commodity_discount);
        // Describes the item's first promotion; the selectable SELECT case below hides this tag
        // again.
        if (goodsModel.getPromotions() != null && goodsModel.getPromotions().size() > 0) {
            GoodsV2Model.ProductPromotionV2Bean productPromotionDTP = goodsModel.getPromotions().get(0);
            if (productPromotionDTP != null) {
                helper.setGone(R.id.txt_commodity_discount, false);

                //判断是百分比还是值
                if (ProductPromotion.DiscountMode.DISPLAY_PERCENT.getDiscountMode().equals(productPromotionDTP.getDiscountMode())) {
                    discountTxv.setText(String.format("%s %s", StringUtil.convertDiscount(productPromotionDTP.getValue()) + "%", getContext().getString(R.string.discount)));
                } else {
                    discountTxv.setText(String.format("%s $%s",getContext().getString(R.string.price_off), productPromotionDTP.getValue()));
                }
            } else {
                helper.setGone(R.id.txt_commodity_discount, true);
            }
        } else {
            helper.setGone(R.id.txt_commodity_discount, true);
        }

        switch (mType) {
            case SELECT:
                helper.setGone(R.id.igv_select, false);
                helper.setGone(R.id.total_sales, true);
                helper.setGone(R.id.tv_sales_title, true);
                // Same deferral as the menu path: the toggle waits 50 ms while RecyclerView
                // computes layout, and a detached adapter drops the tap.
                helper.getView(R.id.igv_select).setOnClickListener(v -> {
                    if (getRecyclerViewOrNull() == null) return;
                    if (getRecyclerViewOrNull().isComputingLayout()) {
                        getRecyclerViewOrNull().postDelayed(() -> updateSelectListPromotion(goodsModel, helper), 50);
                    } else {
                        updateSelectListPromotion(goodsModel, helper);
                    }
                });

                // The first entry is the promotion being edited and the rest are the item's
                // existing promotions, each as "effect expired". An item without promotions leaves
                // the list empty.
                List<String> dates = new ArrayList<>();

                if (goodsModel.getPromotions() != null && !goodsModel.getPromotions().isEmpty()) {
                    dates.add(effectDate + " " + expiredDate);
                    for (int j = 0; j < goodsModel.getPromotions().size(); j++) {
                        dates.add(goodsModel.getPromotions().get(j).getEffectDate() + " " + goodsModel.getPromotions().get(j).getExpiredDate());
                    }
                }

                //选择控件是否可点击
                boolean overlapping = DateUtils.overlapping(dates);

                //如果已经有活动中包含了
                //或者折扣后的价格等于0
                if (overlapping || "$0.00".equals(discountPrice)) {
                    helper.setEnabled(R.id.igv_select, false);
                    helper.setImageResource(R.id.igv_select, R.mipmap.ic_select_uneable);
                    helper.setGone(R.id.tv_has_promotion, false);

                    if (overlapping) {
                        helper.setText(R.id.tv_has_promotion, getContext().getString(R.string.this_item_is_already_joined_other_promotion));

                        // An overlapping item shows its plain sale price, since the new discount
                        // would not apply, and the struck-through price is hidden.
                        helper.setText(R.id.txt_commodity_price, salePrice);
                        helper.setGone(R.id.tv_sale_price, true);
                    } else {
                        helper.setText(R.id.tv_has_promotion, getContext().getString(R.string.discount_price_must_than_zero));
                    }
                } else {
                    // Selectable item: the icon shows its check state, and both the reason text
                    // and the existing promotion tag are hidden.
                    helper.setEnabled(R.id.igv_select, true);
                    helper.setImageResource(R.id.igv_select, mSelectLits.contains(goodsModel.getId()) ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
                    helper.setGone(R.id.tv_has_promotion, true);
                    helper.setGone(R.id.txt_commodity_discount, true);
                }
                break;
            // Outside SELECT the select icon and reason are hidden and the sales figures are shown
            // again.
            default:
                helper.setGone(R.id.igv_select, true);
                helper.setGone(R.id.total_sales, false);
                helper.setGone(R.id.tv_sales_title, false);
                helper.setGone(R.id.tv_has_promotion, true);
                break;
        }
    }

    /**
     * Same toggle and count callback as updateSelectList, then tells the listener so the caller
     * can refresh totals outside the list.
     */
    private void updateSelectListPromotion(GoodsV2Model goodsModel, BaseViewHolder helper) {
        String id = goodsModel.getId();
        if (mSelectLits.contains(id)) {
            mSelectLits.remove(id);
        } else {
            mSelectLits.add(id);
        }
        notifyItemChanged(helper.getAdapterPosition());
        OnItemChildClickListener itemChildClickListener = getOnItemChildClickListener();
        View itemView = helper.findView(R.id.igv_select);
        if (itemChildClickListener != null && itemView != null) {
            itemChildClickListener.onItemChildClick(this, itemView, mSelectLits.size());
        }
        if (listener != null) {
            listener.onUpdateSelect();
        }
    }
}
