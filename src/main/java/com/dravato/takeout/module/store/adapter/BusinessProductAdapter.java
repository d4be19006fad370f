/*
 * Binds one row of a ranked product sales list. Each row shows a rank badge or number, a rounded
 * product image, a name chosen from three language variants, and two sales figures. The isDesc
 * flag sets which end of the list holds rank 1, and isSalePrice sets which figure is labeled and
 * which fills the price field. Neither setter refreshes rows, so a new flag value shows only when
 * rows are next bound.
 */
package com.dravato.takeout.module.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.BusinessDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class BusinessProductAdapter extends BaseQuickAdapter<BusinessDataBean.BusinessProductBean, BaseViewHolder> {
    /**
     * When true the first row is rank 1; when false ranking counts up from the last row.
     */
    private boolean isDesc = true;
    //价格排名
    private boolean isSalePrice = true;

    public BusinessProductAdapter(List<BusinessDataBean.BusinessProductBean> list) {
        super(R.layout.item_business_commodity_layout, list);
    }

    public void setDesc(boolean desc) {
        isDesc = desc;
    }

    public void setSalePrice(boolean salePrice) {
        isSalePrice = salePrice;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BusinessDataBean.BusinessProductBean businessProductBean) {
        int position = baseViewHolder.getAdapterPosition();
        // Both rank views are hidden first so a recycled row drops the badge or number of its
        // previous item; exactly one branch below shows one of them again.
        baseViewHolder.setGone(R.id.iv_rank, true);
        baseViewHolder.setGone(R.id.tv_rank, true);
        // && binds tighter than ||, so each test reads "descending and near the top, or ascending
        // and near the bottom". For example, with 10 rows and isDesc false, position 9 gets the
        // first badge, 8 the second and 7 the third.
        if (isDesc && position == 0 || (!isDesc && (position == getData().size() - 1))) {
            baseViewHolder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_first);
            baseViewHolder.setGone(R.id.iv_rank, false);
        } else if (isDesc && position == 1 || (!isDesc && (position == getData().size() - 2))) {
            baseViewHolder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_second);
            baseViewHolder.setGone(R.id.iv_rank, false);
        } else if (isDesc && position == 2 || (!isDesc && (position == getData().size() - 3))) {
            baseViewHolder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_three);
            baseViewHolder.setGone(R.id.iv_rank, false);
        } else {
            if (isDesc) {
                baseViewHolder.setText(R.id.tv_rank, "" + (position + 1));
            } else {
                // Ascending rank counts from the end: with 10 rows, position 3 shows "7" and
                // position 0 shows "10".
                baseViewHolder.setText(R.id.tv_rank, "" + (getData().size() - position));
            }
            baseViewHolder.setGone(R.id.tv_rank, false);
        }
        TextView goodsNameTxv = baseViewHolder.getView(R.id.goods_name);
        ImageView goodsImag = baseViewHolder.getView(R.id.goods_image);
        if (businessProductBean.getImagePath() != null) {
            String orderItemImage = businessProductBean.getImagePath();
            // 处理复用问题
            if (!Objects.equals(orderItemImage, goodsNameTxv.getTag())) {
                // The tag holds the image URL last requested for this row, so rebinding the same
                // product skips a fresh Glide load.
                goodsNameTxv.setTag(orderItemImage);
                Glide.with(getContext()).asBitmap().load(orderItemImage)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).transform(new GlideRoundTransform(getContext(), 4)))
                        .into(goodsImag);
            } else {
                // The URL matches the tag, so the image already in the view is set back unchanged.
                goodsImag.setImageDrawable(goodsImag.getDrawable());
            }

        } else {
            // Clearing both the pending request and the tag means a later item with an image
            // cannot match a stale tag and will load.
            Glide.with(getContext()).clear(goodsImag);
            goodsNameTxv.setTag(null);
        }
        goodsNameTxv.setText(StringUtil.languageStringEmptyUseOther(businessProductBean.getName(),businessProductBean.getNameZh(),businessProductBean.getNameKm()));
        // With isSalePrice true the volume is the labeled figure and the amount fills the price
        // field; with false the two swap and the label changes to the amount string.
        if (isSalePrice) {
            baseViewHolder.setText(R.id.goods_sales_volume, getContext().getString(R.string.sales) + ":" + businessProductBean.getSaleVolume());
            baseViewHolder.setText(R.id.goods_sales_price, businessProductBean.getSaleAmount().getAmount());
        } else {
            baseViewHolder.setText(R.id.goods_sales_volume, getContext().getString(R.string.amount) + ":" + businessProductBean.getSaleAmount().getAmount());
            baseViewHolder.setText(R.id.goods_sales_price, businessProductBean.getSaleVolume());

        }

    }
}
