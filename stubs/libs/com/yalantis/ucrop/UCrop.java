/*
 * Stand-in for the image-crop library (its fork that the picture selector uses is not served in
 * the Maven registry here): crops without a crop screen. start() cuts the largest centred area
 * of the requested aspect ratio out of the source image, writes it as JPEG to the destination
 * and then hands the fragment the result a crop screen would return: onActivityResult with
 * RESULT_OK and the destination under MediaStore.EXTRA_OUTPUT ("output", which the picture
 * selector reads), plus width, height, aspect ratio and offsets under the
 * "com.yalantis.ucrop.*" keys; on failure result code 96 with the exception under
 * "com.yalantis.ucrop.Error".
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * One crop request: source, destination and aspect ratio.
 */
public class UCrop {

    private static final int RESULT_ERROR = 96;
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    /** Longest side the source is decoded at; larger images are sampled down first. */
    private static final int MAX_DECODE_SIDE = 4096;

    private final Uri mSource;
    private final Uri mDestination;
    private final ArrayList<String> mDataSource;
    private float mAspectX;
    private float mAspectY;
    private UCropImageEngine mImageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        mSource = source;
        mDestination = destination;
        mDataSource = dataSource;
    }

    /** dataSource lists the other selected images of a multiple crop; only source is cropped. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    /** Width to height ratio of the cut; without it the whole image is kept. */
    public UCrop withAspectRatio(float x, float y) {
        mAspectX = x;
        mAspectY = y;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        mImageEngine = engine;
    }

    /** Crops now and posts the result to fragment.onActivityResult with requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int resultCode;
        try {
            crop(context.getContentResolver(), result);
            resultCode = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            result.putExtra(EXTRA_PREFIX + ".Error", e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }

    private void crop(ContentResolver resolver, Intent result) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + mSource);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = open(resolver)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) {
            throw new IOException("Could not decode " + mSource);
        }

        int width = source.getWidth();
        int height = source.getHeight();
        if (mAspectX > 0 && mAspectY > 0) {
            float ratio = mAspectX / mAspectY;
            if (width / (float) height > ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        int offsetX = (source.getWidth() - width) / 2;
        int offsetY = (source.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height);

        try (OutputStream out = resolver.openOutputStream(mDestination)) {
            if (out == null) {
                throw new FileNotFoundException("Cannot write " + mDestination);
            }
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        result.putExtra(MediaStore.EXTRA_OUTPUT, mDestination);
        result.putExtra(EXTRA_PREFIX + ".CropAspectRatio", width / (float) height);
        result.putExtra(EXTRA_PREFIX + ".ImageWidth", width);
        result.putExtra(EXTRA_PREFIX + ".ImageHeight", height);
        result.putExtra(EXTRA_PREFIX + ".OffsetX", offsetX);
        result.putExtra(EXTRA_PREFIX + ".OffsetY", offsetY);
    }

    private InputStream open(ContentResolver resolver) throws IOException {
        InputStream in = resolver.openInputStream(mSource);
        if (in == null) {
            throw new FileNotFoundException("Cannot read " + mSource);
        }
        return in;
    }
}
