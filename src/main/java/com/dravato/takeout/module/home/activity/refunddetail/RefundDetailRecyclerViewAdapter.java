/*
 * Supplies a fixed number of photo cells to the refund-detail strip. Each cell inflates
 * item_photo_holder_layout, and the holder's constructor loads the launcher drawable into it with
 * rounded corners. Binding does nothing, so a recycled cell keeps the image it got when it was
 * created.
 */
package com.dravato.takeout.module.home.activity.refunddetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;

public class RefundDetailRecyclerViewAdapter extends RecyclerView.Adapter<RefundDetailRecyclerViewAdapter.ItemPhotoHolder> {

    @Override
    public ItemPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_holder_layout, parent, false);
        return new ItemPhotoHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemPhotoHolder holder, int position) {
        // The image is loaded once when the holder is created.
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so the strip always shows five cells no matter what data
        // exists.
        return 5;
    }


    static class ItemPhotoHolder extends RecyclerView.ViewHolder {

        /**
         * The image request starts here rather than in onBindViewHolder, so it runs once for each
         * holder that is created, not once for each bind.
         */
        public ItemPhotoHolder(View view) {
            super(view);
            ImageView imageView = view.findViewById(R.id.imgPhotoId);
            // Glide is bound to the view's context, the drawable is decoded as a bitmap, the
            // source data is cached on disk, and GlideRoundTransform receives 5 as its argument.
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(R.drawable.ic_launcher)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(new GlideRoundTransform(view.getContext(), 5)))
                    .into(imageView);

        }

    }
}
