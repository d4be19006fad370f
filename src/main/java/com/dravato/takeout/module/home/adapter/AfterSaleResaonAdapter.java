/*
 * Shows a list of image strings as thumbnails in item_reason_image rows; each string is handed to
 * Glide as the load source, and also to PhotoDetailActivity when its thumbnail is tapped.
 */
package com.dravato.takeout.module.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AfterSaleResaonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AfterSaleResaonAdapter(List<String> mList){
        super(R.layout.item_reason_image,mList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        ImageView logo = holder.getView(R.id.igv_good);
        Glide.with(getContext()).load(item).
                transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().transform(new GlideRoundTransform(getContext(), 5)))
                .into(logo);
        // The listener is set again on every bind, so a recycled ImageView opens the string of the
        // item it now shows rather than an earlier one.
        logo.setOnClickListener(view -> PhotoDetailActivity.startActivity(getContext(),item));
    }

}
