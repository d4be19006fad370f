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

/**
 * Read-only grid of photos given by path or URL. Unlike PhotoAdapter it has no add tile and no
 * delete button, and the cells set no click listeners of their own, so a tap reaches the grid's
 * OnItemClickListener.
 */
public class PhotoListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> uris;

    public PhotoListAdapter(Context context, List<String> uris) {
        this.context = context;
        // Kept as given; caller changes show after notifyDataSetChanged.
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris == null ? 0 : uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the photo cell of the chooser grid with its add and delete parts hidden.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_choose_photo_item, parent, false);
            holder = new ViewHolder();
            holder.imgPhoto = convertView.findViewById(R.id.img_photo);
            holder.ivAddPhoto = convertView.findViewById(R.id.iv_add_photo);
            holder.ivDelPhoto = convertView.findViewById(R.id.iv_del_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ivAddPhoto.setVisibility(View.GONE);
        holder.ivDelPhoto.setVisibility(View.GONE);
        holder.imgPhoto.setVisibility(View.VISIBLE);
        Glide.with(context).load(getItem(position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(context, 4)))
                .into(holder.imgPhoto);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPhoto;
        ImageView ivAddPhoto;
        ImageView ivDelPhoto;
    }
}
