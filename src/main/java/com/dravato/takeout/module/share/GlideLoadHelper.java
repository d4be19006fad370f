package com.dravato.takeout.module.share;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.Util.GlideRoundTransform;

import android.graphics.drawable.Drawable;

/**
 * Loads an image from a URL into an ImageView with Glide: a placeholder while loading, an error
 * image, and either a circle crop or corners rounded by a radius in dp.
 */
public class GlideLoadHelper {
    private final Context context;
    private final ImageView imageView;
    private String url;
    private int placeholder;
    private int error;
    private boolean circle;
    private int cornerDp;

    private GlideLoadHelper(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public static GlideLoadHelper getInstance(Context context, ImageView imageView) {
        return new GlideLoadHelper(context, imageView);
    }

    public GlideLoadHelper setUrl(String url) {
        this.url = url;
        return this;
    }

    public GlideLoadHelper setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public GlideLoadHelper setError(int error) {
        this.error = error;
        return this;
    }

    /** Crops the image to a circle. */
    public GlideLoadHelper setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /** Rounds the image's corners by this radius in dp. */
    public GlideLoadHelper setCornerDp(int cornerDp) {
        this.cornerDp = cornerDp;
        return this;
    }

    public void loadImage() {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (circle) {
            options = options.circleCrop();
        } else if (cornerDp > 0) {
            options = options.transform(new GlideRoundTransform(context, cornerDp));
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url).apply(options);
        request.into(imageView);
    }
}
