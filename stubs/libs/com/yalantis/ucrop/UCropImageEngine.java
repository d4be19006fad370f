/*
 * Stand-in for the image-crop library (its fork that the picture selector uses is not served in
 * the Maven registry here): how the crop screen would load images.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image loading for the crop screen. The stand-in {@link UCrop} crops without a screen and
 * decodes the source itself, so it keeps the engine but does not call it.
 */
public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    /** Receives a loaded image. */
    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
