/*
 * Binds products that may join a promotion activity into RecyclerView rows showing image, name,
 * lowest price, optional discounted price, sales and a promotion badge. The adapter holds display
 * state set from outside: the mode, the activity's date window and its discount rule. Each setter
 * redraws every row because convert reads that state on every bind. In SELECT mode each row gets a
 * toggle icon whose clicks add or remove the product id in mSelectLits, then notify the item child
 * click listener and OnUpdateSelectListener. Rows are disabled when the product's promotions
 * overlap the activity window or the computed discount price is zero.
 */
package com.dravato.takeout.module.store.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.ProductPromotion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityProductAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    /**
     * Decides which branch of the final switch in convert runs: NORMAL shows sales, SELECT shows
     * the toggle icon and eligibility messages.
     */
    private TYPE mType = TYPE.NORMAL;

    public TYPE getType() {
        return mType;
    }

    public void setType(TYPE type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Ids of the products the user has ticked, in tick order; getSelectList hands out this same
     * list instance, so callers read the live selection.
     */
    private List<String> mSelectLits = new ArrayList<>();

    public List<String> getSelectList() {
        return mSelectLits;
    }

    /**
     * Start and end of the activity being edited; in SELECT mode they are joined as "start end"
     * text ahead of each promotion's window before the overlap check.
     */
    private long effectDate;
    private long expiredDate;

    public void setActivityDate(long effectDate, long expiredDate) {
        this.effectDate = effectDate;
        this.expiredDate = expiredDate;
        notifyDataSetChanged();
    }

    private OnUpdateSelectListener listener;

    public void setListener(OnUpdateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Discount rule for the activity: the mode is compared with the DISPLAY_PERCENT and
     * DISPLAY_VALUE codes, and the setting is parsed as a double, either a percentage or an amount
     * off.
     */
    private String discountModel;
    private String discountSetting;

    public void setDiscountModel(String discountModel, String discountSetting) {
        this.discountModel = discountModel;
        this.discountSetting = discountSetting;
        notifyDataSetChanged();
    }

    public ActivityProductAdapter(@Nullable List<GoodsModel> data) {
        super(R.layout.item_activity_product_layout, data);
        // Registers the select icon for child clicks; SELECT mode also sets its own click listener
        // on the icon in convert, and updateSelectList calls the child click listener itself.
        addChildClickViewIds(R.id.igv_select);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsModel item) {
        TextView goodsName = helper.getView(R.id.goods_name);
        ImageView goodsImage = helper.getView(R.id.goods_image);
        if (item.getImagePaths() != null && !item.getImagePaths().isEmpty()) {
            String url = item.getImagePaths().get(0);
            // The last loaded url is kept as the tag of the name view, so rebinding the same
            // product skips a new Glide request; a different url replaces the tag and loads with a
            // rounded transform of radius 4.
            if (!Objects.equals(url, goodsName.getTag())) {
                goodsName.setTag(url);
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA).transform(new GlideRoundTransform(getContext(), 4)))
                        .into(goodsImage);
            } else {
                goodsImage.setImageDrawable(goodsImage.getDrawable());
            }
        } else {
            // With no images the tag is cleared and Glide clears the image view, so a recycled row
            // does not keep the previous product's picture.
            goodsName.setTag(null);
            Glide.with(getContext())
                    .clear(goodsImage);
        }
        helper.setGone(R.id.tv_new_product, true);
        helper.setGone(R.id.tv_shop_sign, true);
        goodsName.setText(item.getLocaleName());

        // Walks every spec to find the lowest sale price; showPrice and discountPrice are rebuilt
        // only when a spec becomes the new minimum, so both describe the cheapest spec, and an
        // empty list leaves both empty.
        List<GoodsModel.ProductSpecRespDTOListBean> productSpecRespDTOList = item.getProductSpecRespDTOList();
        float minPrice = 0;
        String showPrice = "";
        String discountPrice = "";
        for (int i = 0; i < productSpecRespDTOList.size(); i++) {
            GoodsModel.ProductSpecRespDTOListBean priceBean = productSpecRespDTOList.get(i);
            float amount = Float.parseFloat(priceBean.getSalePrice().getAmount());
            if (i == 0 || amount < minPrice) {
                minPrice = amount;
                showPrice = "$" + StringUtil.convertmultiply(priceBean.getSalePrice().getAmount(), "1");
                // An activity discount rule takes priority over the spec's own discount price.
                // Example: sale 10 with percent setting 20 gives 10 - 10*20/100 = 8.0; sale 5 with
                // value setting 8 gives max(0, -3) = 0.0, so the price never goes negative.
                if (!TextUtils.isEmpty(discountModel)) {
                    if (ProductPromotion.DiscountMode.DISPLAY_PERCENT.getDiscountMode().equals(discountModel)) {
                        //offPercent
                        discountPrice = String.valueOf(amount - amount * Double.parseDouble(discountSetting) / 100);
                    } else if (ProductPromotion.DiscountMode.DISPLAY_VALUE.getDiscountMode().equals(discountModel)) {
                        //offPrice
                        discountPrice = String.valueOf(Math.max(0, amount - Double.parseDouble(discountSetting)));
                    }
                    discountPrice = "$" + StringUtil.convertToDouble(discountPrice);
                } else if (priceBean.getDiscountPrice() != null) {
                    discountPrice = "$" + StringUtil.convertToDouble(priceBean.getDiscountPrice().getAmount());
                } else {
                    discountPrice = "";
                }
            }
        }
        // Without a discount only the normal price shows; otherwise the discount becomes the main
        // price and the normal price is shown struck through, with setFlags replacing the paint's
        // flags by strike-through plus anti-alias.
        if (TextUtils.isEmpty(discountPrice)) {
            helper.setText(R.id.txt_commodity_price, showPrice);
            helper.setGone(R.id.tv_sale_price, true);
        } else {
            helper.setText(R.id.txt_commodity_price, discountPrice);
            helper.setGone(R.id.tv_sale_price, false);
            TextView salePrice = helper.getView(R.id.tv_sale_price);
            salePrice.setText(showPrice);
            salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // The sold count is parsed as an int before display and falls back to "0" when there is no
        // statistic.
        helper.setText(R.id.total_sales, item.getProductSoldStatistic() != null ? "" + Integer.parseInt(item.getProductSoldStatistic().getSoldSum()) : "0");
        TextView commodityDiscount = helper.findView(R.id.txt_commodity_discount);
        // Only the first promotion drives the badge: percent mode reads as the converted value
        // with "%" and the discount label, any other mode as the price-off label then "$" and the
        // raw value; the badge is hidden when there is no promotion or the first is null.
        if (item.getPromotions() != null && item.getPromotions().size() > 0) {
            ProductPromotion productPromotion = item.getPromotions().get(0);
            if (productPromotion != null) {
                helper.setGone(R.id.txt_commodity_discount, false);
                if (ProductPromotion.DiscountMode.DISPLAY_PERCENT.getDiscountMode().equals(productPromotion.getDiscountMode())) {
                    commodityDiscount.setText(String.format("%s %s", StringUtil.convertDiscount(productPromotion.getValue()) + "%", getContext().getString(R.string.discount)));
                } else {
                    commodityDiscount.setText(String.format("%s $%s", getContext().getString(R.string.price_off), productPromotion.getValue()));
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
                // A click toggles the selection, but while the RecyclerView is computing layout
                // the toggle is posted 50 ms later, because RecyclerView rejects item change
                // notifications during layout; with no attached RecyclerView the click is ignored.
                helper.getView(R.id.igv_select)
                        .setOnClickListener(v -> {
                            if (getRecyclerViewOrNull() == null) return;
                            if (getRecyclerViewOrNull().isComputingLayout()) {
                                getRecyclerViewOrNull().postDelayed(() -> updateSelectList(item, helper), 50);
                            } else {
                                updateSelectList(item, helper);
                            }
                        });
                // The list starts with the activity's own window followed by each existing
                // promotion's window; with no promotions it stays empty and is still passed to
                // DateUtils.overlapping.
                List<String> activityTimeList = new ArrayList<>();
                if (null != item.getPromotions() && !item.getPromotions().isEmpty()) {
                    activityTimeList.add(effectDate + " " + expiredDate);
                    for (int i = 0; i < item.getPromotions().size(); i++) {
                        activityTimeList.add(item.getPromotions().get(i).getEffectDate() + " " + item.getPromotions().get(i).getExpiredDate());
                    }
                }
                boolean isOverlapping = DateUtils.overlapping(activityTimeList);
                // "$0.00" is compared with the formatted discount string, so a zero discount price
                // blocks selection just like an overlap; on overlap the row also goes back to the
                // plain price and hides the struck-through one.
                if (isOverlapping || "$0.00".equals(discountPrice)) {
                    helper.setEnabled(R.id.igv_select, false);
                    helper.setImageResource(R.id.igv_select, R.mipmap.ic_select_uneable);
                    helper.setGone(R.id.tv_has_promotion, false);
                    if (isOverlapping) {
                        helper.setText(R.id.tv_has_promotion, getContext().getString(R.string.this_item_is_already_joined_other_promotion));
                        helper.setText(R.id.txt_commodity_price, showPrice);
                        helper.setGone(R.id.tv_sale_price, true);
                    } else {
                        helper.setText(R.id.tv_has_promotion, getContext().getString(R.string.discount_price_must_than_zero));
                    }
                } else {
                    // Eligible rows show checked or unchecked according to mSelectLits and hide
                    // both the warning and the promotion badge.
                    helper.setEnabled(R.id.igv_select, true);
                    helper.setImageResource(R.id.igv_select, mSelectLits.contains(item.getId()) ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
                    helper.setGone(R.id.tv_has_promotion, true);
                    helper.setGone(R.id.txt_commodity_discount, true);
                }

                break;
            case NORMAL:
            default:
                helper.setGone(R.id.igv_select, true);
                helper.setGone(R.id.total_sales, false);
                helper.setGone(R.id.tv_sales_title, false);
                helper.setGone(R.id.tv_has_promotion, true);
                break;
        }
    }

    /**
     * Toggles the id, redraws only this row, reports to the child click listener with the new
     * selection count passed in the position argument, and then calls OnUpdateSelectListener.
     */
    private void updateSelectList(GoodsModel item, @NonNull BaseViewHolder helper) {
        String itemId = item.getId();
        if (mSelectLits.contains(itemId)) {
            mSelectLits.remove(itemId);
        } else {
            mSelectLits.add(itemId);
        }
        notifyItemChanged(helper.getAdapterPosition());
        OnItemChildClickListener lis = getOnItemChildClickListener();
        View view = helper.findView(R.id.igv_select);
        if (lis != null && view != null) {
            lis.onItemChildClick(ActivityProductAdapter.this, view, mSelectLits.size());
        }
        if (listener != null) listener.onUpdateSelect();
    }

    public enum TYPE {
        NORMAL, SELECT
    }

    public interface OnUpdateSelectListener {
        void onUpdateSelect();
    }
}
