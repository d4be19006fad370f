/*
 * Binds banner items to rounded image views: Glide loads each item's url, and a tap on the image
 * tries to open an explicit activity in another app package, with the item's path as the intent
 * data. If building or starting that intent throws, the click falls back to opening a web page in
 * any app that handles ACTION_VIEW, or to a toast when no app does. The activity given to the
 * constructor is used for both launches, for the package manager lookup and for the finishing
 * check.
 */
package com.dravato.takeout.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<ImageNetAdapter.BannerBean, ImageNetAdapter.ImageHolder> {

    private Activity mActivity;
    public ImageNetAdapter(Activity mActivity,List<BannerBean> mDatas) {
        super(mDatas);
        this.mActivity=mActivity;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The holder casts the inflated root directly to ImageView, so the banner layout's root
        // must be an ImageView; 8f is the corner radius handed to BannerUtils.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        BannerUtils.setBannerRound(imageView,8f);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        // Memory and disk caching are both turned off, so every bind fetches the url again; the
        // local mipmap is shown as a thumbnail while the load runs.
        Glide.with(holder.itemView)
                .load(data.url)
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_circle_unselected))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);

        holder.imageView.setOnClickListener(v -> {
            // Taps are ignored when no activity was given or it is finishing, so no launch starts
            // from a closing screen.
            if (mActivity!=null&&!mActivity.isFinishing()){
                try {
                    Intent intent=new Intent();
                    ComponentName comp=new ComponentName("com.chaos.superapp","com.chaos.module_supper.main.ui.MainActivity");
                    intent.setComponent(comp);
                    intent.setData(Uri.parse(data.path));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                }catch (Exception e){
                    Uri uri = Uri.parse("https://download.example/app");
                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                    // resolveActivity returns null when no installed app can view the uri, so the
                    // toast takes the place of a failing startActivity.
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        mActivity.startActivity(intent);
                    }else {
                        ToastUtils.showCenterToast(mActivity.getString(R.string.no_browser));
                    }
                }

            }
        });
    }

    /**
     * url is the image that Glide loads; path becomes the Uri data of the launch intent.
     */
    public static class BannerBean {

        public String url;
        public String path;
        public BannerBean(String url,String path ) {
            this.url = url;
            this.path=path;
        }

    }
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
