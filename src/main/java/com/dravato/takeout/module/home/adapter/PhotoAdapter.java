/*
 * Feeds a photo picker from a list of URI strings; an entry equal to "ADD" renders as the add
 * button instead of a photo. Photo entries load through Glide with a cross-fade and rounded
 * corners, and each has a delete button. Taps on the add button, the photo and the delete button
 * are passed to OnPhotoListener together with the position. The adapter holds the caller's list
 * itself, so after changing that list the caller has to notify the adapter.
 */
package com.dravato.takeout.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private List<String> uris;
    private Context context;

    /**
     * This listener is optional: every click handler checks it for null, so clicks made before
     * setListener do nothing.
     */
    private OnPhotoListener listener;

    /**
     * One callback for each tap target. The photo and delete callbacks receive the adapter
     * position, which the caller maps back into its own list.
     */
    public interface OnPhotoListener {
        void onClickAdd();

        void onClickPhoto(int position);

        void onDelPhoto(int position);
    }

    public void setListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    public PhotoAdapter(Context context, List<String> uris) {
        this.context = context;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        // The count includes the "ADD" marker entry if the caller put one in the list.
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On first inflation the holder is stored as the view's tag; on reuse it is read back from
        // the tag, which avoids repeated findViewById calls.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_choose_photo_item, parent, false);
            holder.ivAddPhoto = (ImageView) convertView.findViewById(R.id.iv_add_photo);
            holder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);
            holder.ivDelPhoto = (ImageView) convertView.findViewById(R.id.iv_del_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled view may last have shown the other
        // kind of entry. For example, a view that last showed a photo must hide its delete button
        // when it shows "ADD".
        if ("ADD".equals(uris.get(position))) {
            holder.ivAddPhoto.setVisibility(View.VISIBLE);
            holder.imgPhoto.setVisibility(View.GONE);
            holder.ivDelPhoto.setVisibility(View.GONE);
        } else {
            holder.ivAddPhoto.setVisibility(View.GONE);
            holder.imgPhoto.setVisibility(View.VISIBLE);
            holder.ivDelPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(getItem(position))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .transform(new GlideRoundTransform(context, 4)))
                    .into(holder.imgPhoto);
        }
        // Listeners are set again on every bind so the captured position matches the entry this
        // recycled view now shows.
        holder.ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAdd();
                }
            }
        });
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPhoto(position);
                }
            }
        });
        holder.ivDelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelPhoto(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView ivAddPhoto;
        ImageView imgPhoto;
        ImageView ivDelPhoto;
    }

}
