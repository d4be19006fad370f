/*
 * Stand-in for the image-preview library (not served in the Maven registry here): starts the
 * full-screen preview activity with a list of images and the one to show first.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intent for a {@link GPreviewActivity} (or a subclass given to {@link #to}).
 */
public final class GPreviewBuilder {

    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";

    private final Activity mContext;
    private final Intent mIntent = new Intent();

    private GPreviewBuilder(Activity activity) {
        mContext = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** The preview activity to start; defaults to {@link GPreviewActivity}. */
    public GPreviewBuilder to(Class<?> className) {
        mIntent.setClass(mContext, className);
        return this;
    }

    /**
     * The images. Items implementing {@link com.previewlibrary.enitity.IThumbViewInfo} are shown
     * from their URL; other items show as empty pages.
     */
    public GPreviewBuilder setData(List<? extends Parcelable> imgUrls) {
        mIntent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<Parcelable>(imgUrls));
        return this;
    }

    /** Index of the image shown first. */
    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        mIntent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    /** True: a tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        mIntent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    public void start() {
        if (mIntent.getComponent() == null) {
            mIntent.setClass(mContext, GPreviewActivity.class);
        }
        mContext.startActivity(mIntent);
    }
}
