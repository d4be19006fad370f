/*
 * Binds each image URL string to one photo row, loading it with Glide into the row's image view
 * with no extra options or transforms.
 */
package com.dravato.takeout.module.store.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravato.takeout.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StorePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StorePhotoAdapter(List<String> data) {
        super(R.layout.item_store_photo_image,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String s) {
        ImageView igvAvatar = helper.getView(R.id.goods_title);
        Glide.with(getContext()).load(s).into(igvAvatar);

    }
}
