// Stand-in for the device camera (no camera on the build/test machines): a run hands frames in.
package com.dravato.takeout.module.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * Stand-in for the device camera (there is no camera on the machines the app is built and run
 * on): the source of the frames the scan screen decodes. Nothing is captured; a frame reaches the
 * scanner only when a run hands one in with offerFrame, either as a Bitmap or as a camera preview
 * buffer (NV21/YUV, whose first width*height bytes are the luminance plane). The scan screen
 * starts receiving in onResume and stops in onPause; a frame offered while nobody receives is
 * kept (the latest one only) and delivered as soon as receiving starts. Frames are delivered on
 * the thread that offers them.
 */
public final class CameraFrameSource {

    /**
     * Receives each frame as luminance data ready for decoding.
     */
    public interface FrameCallback {
        void onFrame(LuminanceSource frame);
    }

    private static final CameraFrameSource INSTANCE = new CameraFrameSource();

    private FrameCallback mCallback;
    private LuminanceSource mPending;

    private CameraFrameSource() {
    }

    public static CameraFrameSource getInstance() {
        return INSTANCE;
    }

    /**
     * Starts delivering frames to the callback, first the one kept while nobody received.
     */
    public void start(FrameCallback callback) {
        LuminanceSource pending;
        synchronized (this) {
            mCallback = callback;
            pending = mPending;
            mPending = null;
        }
        if (pending != null && callback != null) {
            callback.onFrame(pending);
        }
    }

    /**
     * Stops delivering; later frames are kept until the next start.
     */
    public synchronized void stop() {
        mCallback = null;
    }

    public synchronized boolean isPreviewing() {
        return mCallback != null;
    }

    /**
     * Hands in a picture of what the camera sees.
     */
    public void offerFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        deliver(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Hands in a camera preview buffer in YUV (NV21) layout of the given size.
     */
    public void offerFrame(byte[] yuvData, int width, int height) {
        deliver(new PlanarYUVLuminanceSource(yuvData, width, height, 0, 0, width, height, false));
    }

    private void deliver(LuminanceSource source) {
        FrameCallback callback;
        synchronized (this) {
            callback = mCallback;
            if (callback == null) {
                mPending = source;
                return;
            }
        }
        callback.onFrame(source);
    }
}
