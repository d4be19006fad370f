/*
 * Shows one review photo per grid cell: each string item is a URL that convert loads into
 * igv_photo through Glide, using a GlideRoundTransform built with the context and 5.
 */
package com.dravato.takeout.module.store.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EvaluationPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluationPhotoAdapter(List<String> data) {
        // The URL list passed in becomes the adapter's data, one cell per entry.
        super(R.layout.item_evaluation_image, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.igv_photo);
        Glide.with(getContext()).load(item).apply(new RequestOptions().transform(new GlideRoundTransform(getContext(), 5))).into(imageView);
    }
}
