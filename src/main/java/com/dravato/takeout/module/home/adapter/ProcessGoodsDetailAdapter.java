/*
 * Binds order-detail commodity rows: a rounded product image, the name, "x" plus the count, and
 * the property values joined into the sub-name line.
 */
package com.dravato.takeout.module.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.module.home.bean.CommodityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProcessGoodsDetailAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    public ProcessGoodsDetailAdapter(List<CommodityBean> data) {
        super(R.layout.item_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView imageView = helper.getView(R.id.goods_image);
        RequestOptions options = new RequestOptions();
        // transform changes options in place and returns the same object, so the return value can
        // be ignored and the image is still rounded.
        options.transform(new GlideRoundTransform(getContext(), 5));
        Glide.with(getContext()).load(item.getProductPictureId())
                .apply(options)
                .into(imageView);

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.count, "x" + item.getCount());

        if (item.getPropertyValues() != null) {
            // The first value starts the builder and each later value is preceded by " | ". For
            // example, ["Large", "Hot"] gives "Large | Hot", and an empty list gives an empty
            // string. When the list is null, sub_name keeps its previous text.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < item.getPropertyValues().size(); i++) {
                String string = item.getPropertyValues().get(i);
                if (i == 0) {
                    stringBuilder = new StringBuilder(string);
                } else {
                    stringBuilder.append(" | ");
                    stringBuilder.append(string);
                }
            }
            helper.setText(R.id.sub_name, stringBuilder.toString());
        }

    }
}
