/*
 * Shows each PhotoModel by loading its URL into the row's image with Glide. It registers that
 * image as a child-click view so a child click listener set on this adapter receives taps on it.
 */
package com.dravato.takeout.module.store.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravato.takeout.R;
import com.dravato.takeout.module.mine.bean.PhotoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WithDrawPhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {
    public WithDrawPhotoAdapter(List<PhotoModel> data) {
        super(R.layout.item_withdraw_image, data);
        addChildClickViewIds(R.id.photo_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        ImageView view = helper.getView(R.id.photo_image);
        Glide.with(getContext()).load(item.getUrl()).into(view);
    }
}
