/*
 * Resolves the app's cache and files folders, using external storage when it is mounted and
 * internal storage otherwise. It also converts files to Uris that can be shared, and saves bitmaps
 * as JPEG entries in the shared MediaStore image collection. saveBitmapToGalleryWithPermission
 * runs saveBitmapToGallery on a worker thread. That method inserts the MediaStore row, writes the
 * bytes and asks the media scanner to index the new entry.
 */
package com.dravato.takeout.Util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dravato.takeout.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    public static final String PIC_DIR_NAME = "wownow";
    /**
     * Set when the class loads, so MyApplication must already exist before any FileUtil member is
     * first touched.
     */
    private static File mPicDir = new File(getCacheFileDir(MyApplication.getInstance().getApplicationContext(), PIC_DIR_NAME));

    public static File getCacheDir() {
        final File file = new File(getDir().getAbsolutePath() + "/cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Mounted external storage gives <first external cache dir>/Merchant, otherwise <internal
     * cache>/Merchant; the folder is created if missing, and getCacheDir adds a cache subfolder
     * beneath it.
     */
    public static File getDir() {
        File appCacheDir = null;
        final Context context = MyApplication.getContext();
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appCacheDir = new File(context.getCacheDir(), "Merchant");
        } else {
            File[] dirs = ContextCompat.getExternalCacheDirs(context);
            appCacheDir = new File(dirs[0], "Merchant");
        }

        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    public static Uri file2Uri(Context context, File file) {
        if (file == null) {
            return null;
        }
        Uri data = null;
        // Up to API 23 a plain file Uri is returned. Later versions get a content Uri from
        // FileProvider with authority <package>.provider, which must match a provider the app
        // declares. FileProvider throws for a file outside that provider's configured paths.
        if (Build.VERSION.SDK_INT <= 23) {
            data = Uri.fromFile(file);
        } else {
            String authority = context.getApplicationInfo().packageName + ".provider";
            data = FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
        }
        return data;
    }

    /**
     * When storage is mounted the result is the external files subfolder named dirName; otherwise
     * it is the internal files root, with no subfolder.
     */
    public static String getCacheFileDir(Context mContext, String dirName) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                mContext.getExternalFilesDir(dirName).getAbsolutePath() :
                mContext.getFilesDir().getAbsolutePath();
    }

    /**
     * Works on a new thread, so callbacks run off the main thread. A null bitmap returns without
     * any callback, and onFail is called when the image could not be saved.
     */
    public static void saveBitmapToGalleryWithPermission(final Context context, final Bitmap mBitmap, final ISaveFileResult result) {
        if (mBitmap == null) {
            return;
        }
        // Every non-null bitmap leads to one call on result from this thread, so result must be
        // non-null.
        new Thread(() -> {
            String path = saveBitmapToGallery(context, mBitmap);
            if (path == null) {
                result.onFail("save bitmap failed");
            } else {
                result.onSuccess(path);
            }
        }).start();
    }

    public interface ISaveFileResult {
        void onSuccess(String filename);

        void onFail(String errorString);
    }

    /**
     * Image bytes go only to the MediaStore entry. The returned path is built from mPicDir and
     * "<millis>.jpg"; null is returned when the insert yields null or the write fails.
     */
    public static String saveBitmapToGallery(final Context mContext, Bitmap bitmap) {
        String filePath = null;

        OutputStream out = null;

        try {
            // Only the reported path uses mPicDir; creating it has no effect on the MediaStore
            // write.
            mPicDir.mkdirs();
            // The same millisecond value fills DISPLAY_NAME and DATE_TAKEN.
            long dateTaken = System.currentTimeMillis();
            String dirPath = new File(mPicDir, PIC_DIR_NAME).getAbsolutePath();
            String filename = dateTaken + ".jpg";
            ContentValues values = new ContentValues();

            ContentResolver resolver = mContext.getContentResolver();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken + "");
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (insertUri != null) {
                out = resolver.openOutputStream(insertUri);
                // Quality 100 is the highest JPEG setting; the stream is flushed and closed in
                // finally whether or not compress succeeds.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // The scan broadcast carries the content Uri returned by the insert.
                updatePhotoMedia(mContext, insertUri);
                filePath = dirPath + "/" + filename;
            }
        } catch (Exception e) {
            filePath = null;
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException ee) {
                ee.printStackTrace();
            }
        }

        return filePath;
    }

    /**
     * 更新图库
     */
    private static void updatePhotoMedia(Context mContext, Uri path) {
        Intent media_scanner_intent = new Intent();
        media_scanner_intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        media_scanner_intent.setData(path);
        mContext.sendBroadcast(media_scanner_intent);
    }
}
