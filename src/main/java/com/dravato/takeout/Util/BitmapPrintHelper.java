/*
 * Turns receipt content into packed one-bit raster bytes and writes them to a Bluetooth RFCOMM
 * socket. There are two entry paths. Styled text is rendered through a TextDrawable. An order
 * layout is inflated, rendered by EscPrinterUtil and scaled to 384 pixels wide. Content too tall
 * for one transfer is cut into slices, each checked against 65535 bytes and sent with a 20 ms
 * pause. Every slice goes through init, which fills the shared bm/canvas/width fields, then
 * toRaster, which reads and frees bm, so the two calls must stay paired in that order. The
 * socket's output stream is kept across calls.
 */
package com.dravato.takeout.Util;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.R;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.widget.TextDrawable;
import com.nyear.lib.sdk.WPXMain;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BitmapPrintHelper {

    /**
     * Passed to createRfcommSocketToServiceRecord whenever sendBytes has to open a new socket.
     */
    private static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final BitmapPrintHelper INSTANCE = new BitmapPrintHelper();

    /**
     * outputStream and socketConnected persist between sends; any exception in sendBytes clears
     * socketConnected so the next send reconnects.
     */
    private OutputStream outputStream;
    private Bitmap bitmap;
    private boolean socketConnected;

    /**
     * Scratch raster state: initCanvas rebuilds these fields for each slice, and toRaster reads bm
     * and then recycles it.
     */
    public Canvas canvas = null;
    public Bitmap bm = null;
    public byte[] bitbuf = null;
    public int width;

    private BitmapPrintHelper() {
    }

    public static BitmapPrintHelper getInstance() {
        return INSTANCE;
    }

    public final float PAGE_WIDTH = 384;
    /**
     * Used only to measure text; rendering builds a fresh TextDrawable in charSquenceToBitmap.
     */
    private final TextDrawable mTextDrawable = new TextDrawable(MyApplication.getContext());

    @Deprecated
    public void startPrint(SpannableStringBuilder mStringBuilder) {
        // An empty builder prints nothing; after printing, the caller's builder is cleared so the
        // next receipt starts empty.
        if(mStringBuilder.length() <= 0) {
            return;
        }
        printBitmap(mStringBuilder);
        mStringBuilder.clear();
    }

    public void startPrint(Context context, OrderBean orderBean) {
        printBitmapForLayout(context, orderBean);
    }

    private void printBitmap(CharSequence charSequence) {
        float height = getHeight(charSequence);
        // Estimates the raster size: width/8 bytes per row times (height + 40 tail rows) plus the
        // 8 header bytes. Width 384 and height 1300 give 48 × 1340 + 8 = 64328, which is not over
        // 65535, so the text prints as one bitmap.
        float ratio = (this.getWidth(charSequence)) / 8f;
        float length = ratio * (height + 40) + 8;

        LogUtils.d("length:"+length);
        if(length > 65535) {
            printMultiBitmap(charSequence, height);
        }else {
            printSingleBitmap(charSequence, height);
        }
    }

    private final float limitHeight = 949;
    private final int maxLimit = 65535;
    private final int tailSpaceHeight = 40;

    private void printMultiBitmap(CharSequence charSequence, float height) {
        try {
            LogUtils.d("multi print");
            // Splits into slices of about 949 units; height 2000 gives 3 slices.
            int size = (int) Math.ceil(height / limitHeight);
            int start = 0;
            boolean tail = false;
            for (int i = 0; i < size; i++) {
                // The cut is placed by character share, then moved just past the next newline so
                // no text line is split. With height 2000 and 1000 characters, the first cut
                // starts at 949 / 2000 × 1000 = 474.
                int end = (int) ((i + 1) * limitHeight / height * charSequence.length());
                int newLineNum = charSequence.toString().indexOf("\n", end);
                if (newLineNum != -1) {
                    end = newLineNum + 1;
                }

                // Reaching the end of the text marks this as the tail slice, which later gets 40
                // extra blank rows.
                if (end >= charSequence.length()) {
                    end = charSequence.length();
                    tail = true;
                }
                LogUtils.d("printBitmap start:" + start + " end:" + end + "  last:" + tail);
                // Stops when no characters remain for this slice.
                if (start == end) {
                    LogUtils.d("return: start not eq end");
                    break;
                }
                CharSequence subChar = charSequence.subSequence(start, end);
                float subHeight = getHeight(subChar);
                LogUtils.d("subHeight:" + subHeight + "\n" + subChar.toString());

                if (subHeight <= 0) {
                    LogUtils.d("return: subHeight must be > 0");
                    break;
                }

                Bitmap bitmap = charSquenceToBitmap(subChar);
                if (tail) {
                    subHeight += tailSpaceHeight;
                }
                byte[] subBytes = initPrintByte(bitmap, subHeight);
                if (subBytes.length > maxLimit) {
                    LogUtils.d("byte[] did not qualified");
                    break;
                }

                sendBytes(subBytes);

                // Short pause before the next slice is written to the stream.
                Thread.sleep(20);
                start = end;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printSingleBitmap(CharSequence charSequence, float height) {
        try {
            LogUtils.d("single print");
            Bitmap bitmap = charSquenceToBitmap(charSequence);

            byte[] bytes = initPrintByte(bitmap, height + tailSpaceHeight);
            if (bytes.length > maxLimit) {
                LogUtils.d("byte[] did not qualified");
                return;
            }
            sendBytes(bytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap charSquenceToBitmap(CharSequence charSequence) {
        TextDrawable mTextDrawable = new TextDrawable(MyApplication.getContext());
        mTextDrawable.setText(charSequence);
        return drawableToBitmap(mTextDrawable);
    }

    /**
     * init draws the bitmap onto the shared canvas; because drawImage has already recycled it, the
     * isRecycled check skips a second recycle. toRaster then reads `height` rows from bm, so a
     * height beyond the drawn image yields white rows.
     */
    private byte[] initPrintByte(Bitmap bitmap, float height) {
        init(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        byte[] bytes = toRaster((int) height);
        LogUtils.d("bytes length:" + bytes.length);
        return bytes;
    }

    public float getWidth(CharSequence charSequence) {
        return mTextDrawable.getDesiredWidth(charSequence);
    }

    public float getHeight(CharSequence charSequence) {
        return mTextDrawable.getDesiredHeight(charSequence);
    }


    /**
     * The socket is opened on the first call, or again after a connect or write that failed. Later calls
     * write to the stored outputStream. Errors are printed and swallowed.
     */
    private void sendBytes(byte[] bytes) {
        BluetoothDevice conn_device = WPXMain.getConnDevice();
        try {
            BluetoothSocket serviceSocket;
            if (!socketConnected) {
                serviceSocket = conn_device.createRfcommSocketToServiceRecord(uuid);
                // The flag is read before connect and overwritten after it; an exception from
                // connect leaves it false.
                socketConnected = serviceSocket.isConnected();
                LogUtils.d("serviceSocket:" + serviceSocket + "  connected:" + socketConnected);
                try {
                    serviceSocket.connect();
                } catch (IOException e) {
                    // Closes the half-opened socket, then rethrows to the outer catch, which
                    // clears socketConnected.
                    serviceSocket.close();
                    throw e;
                }
                this.outputStream = serviceSocket.getOutputStream();
                socketConnected = serviceSocket.isConnected();
                LogUtils.d("outputStream:" + this.outputStream + "  connected:" + socketConnected);
            }

            if (socketConnected && this.outputStream != null) {
                outputStream.write(bytes);
            }
        } catch (Exception e) {
            socketConnected = false;
            e.printStackTrace();
        }
    }

    /**
     * A null bitmap leaves the previous canvas state unchanged.
     */
    public void init(Bitmap bitmap) {
        if (bitmap != null) {
            this.initCanvas(bitmap.getWidth());
        }

        if (bitmap != null) {
            this.drawImage(0, 0, bitmap);
        }

    }

    /**
     * 初始化画布
     */
    public void initCanvas(int bitWidth) {
        // The canvas is ten times as tall as it is wide, so a 384-wide canvas has 3840 rows;
        // toRaster can crop at most that many. The white fill makes undrawn rows pack as zero
        // bits.
        bm = Bitmap.createBitmap(bitWidth, bitWidth * 10, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);

        width = bitWidth;
        bitbuf = new byte[bitWidth / 8];
    }

    /**
     * 画图片
     *
     * @param xx
     * @param yy
     * @param bitmap
     */
    public void drawImage(float xx, float yy, Bitmap bitmap) {
        // The bitmap is recycled in the finally block whether or not drawing succeeds, so the
        // caller must not use it afterwards.
        Bitmap mbitmap = bitmap;
        try {
            canvas.drawBitmap(mbitmap, xx, yy, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mbitmap != null)
                mbitmap.recycle();
        }
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new
        // bitmap of its intrinsic size, or 1×1 when either size is not positive.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);  // 单个像素
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public byte[] toRaster(int bitmapHeight) {
        // Crops the first bitmapHeight rows of bm. The result holds 8 header bytes plus width/8
        // bytes per row.
        Bitmap mBitmap = Bitmap.createBitmap(this.bm, 0, 0, this.width, bitmapHeight);
        byte[] np__ = new byte[this.width / 8 * bitmapHeight + 8];

        np__[0] = 29;
        np__[1] = 118;
        np__[2] = 48;
        np__[3] = 0;
        // Byte 4 is the row length in bytes; bytes 6 and 7 are the height's low and high bytes.
        // Height 1364 gives 84 and 5, and 5 × 256 + 84 = 1364.
        np__[4] = (byte) (width / 8);
        np__[5] = 0;
        np__[6] = (byte) (bitmapHeight % 256);
        np__[7] = (byte) (bitmapHeight / 256);

        LogUtils.d("widthSize:" + np__[4] * 256 + "  heightSize:" + (np__[6] + np__[7]) * 256 + "  height:" + bitmapHeight + " width:" + width);

        // 每8个像素打包成一个字节，非白色像素为1
        int k = 7;
        for (int i = 0; i < bitmapHeight; i++) {
            for (int j = 0; j < width / 8; j++) {
                int x = j * 8;
                // Only a pixel equal to -1 (opaque white) gives a 0 bit; every other colour,
                // transparent included, prints as 1. The leftmost pixel goes into the highest bit,
                // and k starts at 7 so the first data byte lands at index 8.
                int b = (mBitmap.getPixel(x, i) == -1) ? 0 : 1;
                b = b * 2 + ((mBitmap.getPixel(x + 1, i) == -1) ? 0 : 1);
                b = b * 2 + ((mBitmap.getPixel(x + 2, i) == -1) ? 0 : 1);
                b = b * 2 + ((mBitmap.getPixel(x + 3, i) == -1) ? 0 : 1);
                b = b * 2 + ((mBitmap.getPixel(x + 4, i) == -1) ? 0 : 1);
                b = b * 2 + ((mBitmap.getPixel(x + 5, i) == -1) ? 0 : 1);
                b = b * 2 + ((mBitmap.getPixel(x + 6, i) == -1) ? 0 : 1);
                b = b * 2 + ((mBitmap.getPixel(x + 7, i) == -1) ? 0 : 1);
                k++;
                np__[k] = (byte) b;
            }
        }
        // Frees bm, so init must run again before the next toRaster.
        if (this.bm != null) {
            this.bm.recycle();
            this.bm = null;
        }

        return np__;
    }

    private void printBitmapForLayout(Context context, OrderBean orderBean) {
        int resource = R.layout.layout_print_preview;
        LayoutInflater mInflater = LayoutInflater.from(context);

        int tailSpaceHeight = 40;

        // The 1364-row limit includes the 40 tail rows: at 384 pixels wide, 1364 rows × 48 bytes +
        // 8 = 65480, just under 65535.
        int limitHeight = 1364;
        Bitmap bitmap = EscPrinterUtil.setPrinterMsg(orderBean, mInflater.inflate(resource, null), context, true);

        // Scales the rendered layout to 384 pixels wide; a 768-pixel-wide render gives a ratio of
        // 0.5.
        float ratio = (384f / (bitmap.getWidth())) * 1.0f;
        LogUtils.d("ratio:" + ratio);
        Bitmap bitmap2 = scaleBitmap(bitmap, ratio);
        LogUtils.d("scale width:" + bitmap2.getWidth() + "  height:" + bitmap2.getHeight());

        int totalHeight = bitmap2.getHeight();

        boolean multi = totalHeight + tailSpaceHeight > limitHeight;
        if (multi) {
            printMultiBitmapForLayout(bitmap2, totalHeight);
        } else {
            printSingleBitmapForLayout(bitmap2);
        }
    }

    private void printMultiBitmapForLayout(Bitmap bitmap2, int totalHeight) {
        int tailSpaceHeight = 40;
        int limitHeight = 1364 - tailSpaceHeight;
        int maxLimit = 65535;
        // Pages are 1324-row slices from the top, and the last page takes the remainder plus 40
        // tail rows. 3000 rows give 3 pages: 1324, 1324 and 352 + 40.
        int page = (int) Math.ceil((totalHeight) / (float) limitHeight);

        int y = 0;
        int height = 0;
        try {
            for (int i = 0; i < page; i++) {
                y = i * limitHeight;
                if (i == 0) {
                    // Height is the smaller of the rows left and one page; at i == 0, y is 0, so
                    // both branches compute the same value.
                    height = Math.min(bitmap2.getHeight(), limitHeight);
                } else {
                    height = Math.min(bitmap2.getHeight() - y, limitHeight);
                }
                LogUtils.d("cropY:" + y + "  cropHeight:" + height);

                if (y + height > bitmap2.getHeight()) {
                    LogUtils.d("y + height must <= bitmap height");
                    break;
                }

                Bitmap cropBitmap = cropBitmap(bitmap2, y, height);
                // Only the last page asks toRaster for 40 rows beyond the crop, and those rows
                // come from the canvas's white fill.
                if (page - 1 == i) {
                    height = cropBitmap.getHeight() + tailSpaceHeight;
                } else {
                    height = cropBitmap.getHeight();
                }
                byte[] bytes = initPrintByte(cropBitmap, height);

                if (bytes.length > maxLimit) {
                    LogUtils.d("byte[] did not qualified");
                    break;
                }

                sendBytes(bytes);

                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void printSingleBitmapForLayout(Bitmap bitmap2) {
        int tailSpaceHeight = 40;
        int maxLimit = 65535;
        Bitmap bitmap = bitmap2;
        byte[] bytes = initPrintByte(bitmap, bitmap.getHeight() + tailSpaceHeight);

        if (bytes.length > maxLimit) {
            LogUtils.d("byte[] did not qualified");
            return;
        }
        sendBytes(bytes);
    }

    /**
     *按比例缩放图片
     *
     *@param origin 原图
     *@param ratio 比例
     *@return 新的bitmap
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
                false);
        // When createBitmap hands back the source object itself, it is returned without being
        // recycled. Otherwise the original is recycled, so callers must use only the returned
        // bitmap.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * 截取bitmap中从y开始的一段
     *
     * @param src
     * @param y
     * @param height
     * @return
     */
    private Bitmap cropBitmap(Bitmap src, int y, int height) {
        // Copies full-width rows y to y + height - 1; that range must lie within src.
        return Bitmap.createBitmap(src, 0, y,
                src.getWidth(), height, null, false);
    }
}
