/*
 * Shows discounted products, each with an image, name, units sold, price and discount label. Glide
 * loads each image as a bitmap with a rounded-corner transform and caches the fetched source data
 * on disk.
 */
package com.dravato.takeout.module.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.module.store.bean.DiscountItem;
import com.dravato.takeout.module.store.bean.ProductPromotion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ActivityItemAdapter extends BaseQuickAdapter<DiscountItem, BaseViewHolder> {


    public ActivityItemAdapter(List<DiscountItem> data) {
        super(R.layout.item_activity_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountItem item) {
        ImageView imageView = helper.getView((R.id.goods_image));
        // DiskCacheStrategy.DATA stores the original downloaded data, so the rounded transform is
        // applied again on each load.
        Glide.with(getContext())
                .asBitmap()
                .load(item.getImagePath())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(new GlideRoundTransform(getContext(), 5))
                )
                .into(imageView);

        helper.setText(R.id.goods_name, item.getName());
        helper.setText(R.id.txt_total_sales,getContext().getString(R.string.activity_sold)+" "+item.getSale());
        helper.setText(R.id.txt_price,"$"+item.getPrice().getAmountFormat());

        TextView txtDiscount = helper.getView(R.id.txt_discount);
        // The mode constant is compared first, so a null discount mode takes the amount branch. In
        // percent mode, the "#" pattern drops decimals, so 15.0 becomes "15% <off>". Otherwise the
        // raw setting is shown, for example "-$3.5".
        if (ProductPromotion.DiscountMode.DISPLAY_PERCENT.getDiscountMode().equals(item.getDiscountMode()))
            txtDiscount.setText(String.format("%s %s", new DecimalFormat("#").format(item.getDiscountSetting()) + "%", getContext().getString(R.string.off)));
        else
            txtDiscount.setText(String.format("-$%s", item.getDiscountSetting()));
    }
}
