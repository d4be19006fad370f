/*
 * Shows a photo strip of PhotoModel items, loading each URL through Glide at 250 by 250 pixels. An
 * item flagged "last" shows a position count instead of a delete button. Every other item shows a
 * delete button, and taps on it are routed to the adapter's child-click listener. At most five
 * rows are shown.
 */
package com.dravato.takeout.module.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.module.mine.bean.PhotoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FeedAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

    private  List<PhotoModel> list;

    public FeedAdapter(List<PhotoModel> data) {
        super(R.layout.item_feed_image, data);
        // Registers the delete button so its taps reach the child-click listener and not the
        // whole-item click.
        this.addChildClickViewIds(R.id.btn_deleted);
        list = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        // getFlag() must not return null, or equals throws; only the exact text "last" swaps the
        // delete button for the counter.
        helper.setVisible(R.id.btn_deleted, !item.getFlag().equals("last"));
        helper.setVisible(R.id.text_photo_count, item.getFlag().equals("last"));
        ImageView view = helper.getView(R.id.photo_image);
        Glide.with(getContext()).load(item.getUrl())
                .apply(new RequestOptions().override(250, 250)).into(view);
        TextView  textView = helper.getView(R.id.text_photo_count);
        // The counter is the holder's adapter position, so a "last" item at position 3 reads 3/5.
        textView.setText(String.format("%s/5", helper.getAdapterPosition()));
    }


    @Override
    protected int getDefItemCount() {
        // Caps the rows drawn at five: a list of 4 shows 4 rows, and a list of 7 shows 5.
        return list.size() < 6 ? list.size() : 5;
    }
}
