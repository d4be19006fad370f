/*
 * Stand-in for the image-preview library (not served in the Maven registry here): what the
 * preview needs to know about one image.
 */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * An image to preview: where to load it from and the on-screen bounds of its thumbnail.
 */
public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();
}
