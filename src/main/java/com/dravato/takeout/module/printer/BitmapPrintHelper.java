/*
 * Turns a bitmap into raster print data and sends it to a Bluetooth printer. printBitmap scales
 * the image to PAGE_WIDTH, then prints it whole or cuts it into pieces of at most 949 rows. Each
 * piece is drawn onto the shared canvas bitmap bm, packed by toRaster into a GS v 0 command and
 * written by sendBytes. The singleton keeps canvas, bm and width between init and toRaster, and
 * keeps the socket stream between sends, so every caller of getInstance shares that state. Input
 * bitmaps are recycled along the way, so callers must not use them afterwards.
 */
package com.dravato.takeout.module.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.widget.TextDrawable;
import com.nyear.lib.sdk.WPXMain;

import java.io.Closeable;
import java.io.OutputStream;
import java.util.UUID;

public class BitmapPrintHelper {

    /**
     * canvas, bm and width are filled by initCanvas and consumed by toRaster, which recycles bm
     * and nulls it, so one init must come before each toRaster.
     */
    public Canvas canvas = null;
    public Bitmap bm = null;
    public int width;

    private static final BitmapPrintHelper INSTANCE = new BitmapPrintHelper();

    private BitmapPrintHelper() {
    }

    public static BitmapPrintHelper getInstance() {
        return INSTANCE;
    }

    private Bitmap mBitmap;

    /**
     * Float copy of the page height so that allHeight / limitHeight divides as floats before
     * Math.ceil; 2000 rows give ceil(2.107) = 3 pages.
     */
    private final float limitHeight = 949f;
    // 一页高度
    private final int limitHeightForLayout = 949;

    /**
     * Largest raster, header included, that is sent; at 48 bytes per row plus the 8-byte header
     * this allows up to 1365 rows.
     */
    private final int maxLimit = 65535;
    // 底部空白高度
    private final int tailSpaceHeight = 40;
    /**
     * Target width in dots; 384 / 8 = 48 bytes per raster row, a multiple of 8 as toRaster needs.
     */
    public final float PAGE_WIDTH = 384f;

    private final TextDrawable mTextDrawable = new TextDrawable(
            MyApplication.getContext());

    public float getWidth(CharSequence charSequence) {
        return mTextDrawable.getDesiredWidth(charSequence);
    }

    public float getHeight(CharSequence charSequence) {
        return mTextDrawable.getDesiredHeight(charSequence);
    }

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when the first connection is
     * opened.
     */
    private static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Stream from the first successful connect; later sends reuse it until a failure clears it
     * together with socketConnected.
     */
    private OutputStream outputStream;
    private boolean socketConnected;

    private void sendBytes(byte[] bytes){
        BluetoothDevice connDevice = WPXMain.getConnDevice();
        BluetoothSocket btSocket = null;
        try {
            // Connects only while no stream is open; the isConnected value before connect is only
            // logged, the value after connect decides whether to write.
            if(!this.socketConnected){
                btSocket = connDevice.createRfcommSocketToServiceRecord(uuid);
                socketConnected = btSocket .isConnected();
                LogUtils.d("serviceSocket:" + btSocket + "  connected:" + socketConnected);
                btSocket.connect();
                this.outputStream = btSocket.getOutputStream();
                socketConnected = btSocket .isConnected();
                LogUtils.d("outputStream:" + outputStream + "  connected:" + socketConnected);
            }
            if(socketConnected && outputStream != null){
                outputStream.write(bytes);
            }
        } catch (Exception e) {
            // On any failure the cached state is reset so the next call reconnects, the message is
            // toasted, and the same bytes go to WPXMain.testPrint instead.
            e.printStackTrace();
            socketConnected = false;
            closeQuietly(outputStream);
            outputStream = null;
            closeQuietly(btSocket);
            ToastUtils.showCenterToast(e.getMessage());
            sendBytesForTest(bytes);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    private void sendBytesForTest(byte[] bytes){
        try {
            WPXMain.testPrint(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] initPrintByte(Bitmap bitmap, float height) {
        // init draws the bitmap onto a fresh white canvas, then toRaster packs the first height
        // rows; a height above the bitmap's own leaves white rows below it, which is how the
        // 40-row tail is made.
        init(bitmap);
        // drawImage has already recycled the bitmap in its finally block, so this check recycles
        // it only if that did not happen.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        byte[] bytes = toRaster((int) height);
        LogUtils.d("bytes length:" + bytes.length);
        return bytes;
    }

    public void init(Bitmap bitmap) {
        if (bitmap != null) {
            initCanvas(bitmap.getWidth());
        }
        if (bitmap != null) {
            drawImage(0, 0, bitmap);
        }
    }

    public void initCanvas(int widthPixels) {
        // The canvas is ten times as tall as wide (3840 rows at 384), so toRaster's height must
        // stay within that; it starts white so rows below the image print blank.
        bm = Bitmap
        .createBitmap(widthPixels, widthPixels * 10, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        this.width = widthPixels;
    }

    public void drawImage(float x, float y, Bitmap btm) {
        try {
            canvas.drawBitmap(btm, x, y, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The source is recycled even when drawing fails, so callers must not touch it after
            // this.
            if (btm != null)
                btm.recycle();
        }
    }

    /**
     * Packs the first height rows of bm into a GS v 0 raster command, then recycles bm, so init
     * must run before every call. width must be a multiple of 8 because pixels are packed straight
     * across row ends. It must also be below 2048 because raster[5] is fixed at 0.
     */
    public byte[] toRaster(int height) {
        LogUtils.d("toRaster start");

        Bitmap tempBit = Bitmap.createBitmap(bm, 0, 0, this.width, height);
        // For width 384 and height 989: raster[4] = 48, raster[6] = 989 % 256 = 221, raster[7] =
        // 3, and the length is 48 * 989 + 8 = 47480.
        byte[] raster = new byte[this.width / 8 * height + 8];
        raster[0] = 0x1D; // 29
        raster[1] = 0x76; // 118
        raster[2] = 0x30; // 48
        raster[3] = (byte) 0;
        raster[4] = (byte) (this.width / 8);
        raster[5] = (byte) 0;
        raster[6] = (byte) (height % 256);
        raster[7] = (byte) (height / 256);
        LogUtils.d("widthSize:" + raster[4] * 256 + "  heightSize:"
                + (raster[6] + raster[7]) * 256 + "  height:" + height + " width:"
                + this.width);
        int[] pixels = new int[this.width * height];
        tempBit.getPixels(pixels, 0, this.width, 0, 0, this.width, height);

        // With width a multiple of 8, pixels.length / 8 equals raster.length - 8, so the clamp
        // does not change the count.
        int mapLength = pixels.length / 8;
        if (mapLength > raster.length) {
            mapLength = raster.length - 8;
        }

        // 每8个像素合成一个字节，非白色为1
        for (int i = 0, k = 8; i < mapLength; i++, k++) {
            // Only exact white counts as blank; any other colour, light grey included, prints a
            // dot. The leftmost of the eight pixels becomes the highest bit.
            int bit0 = pixels[i * 8] == Color.WHITE ? 0 : 1;
            int bit1 = pixels[i * 8 + 1] == Color.WHITE ? 0 : 1;
            int bit2 = pixels[i * 8 + 2] == Color.WHITE ? 0 : 1;
            int bit3 = pixels[i * 8 + 3] == Color.WHITE ? 0 : 1;
            int bit4 = pixels[i * 8 + 4] == Color.WHITE ? 0 : 1;
            int bit5 = pixels[i * 8 + 5] == Color.WHITE ? 0 : 1;
            int bit6 = pixels[i * 8 + 6] == Color.WHITE ? 0 : 1;
            int bit7 = pixels[i * 8 + 7] == Color.WHITE ? 0 : 1;

            raster[k] = (byte) (bit0 * 128 + bit1 * 64 + bit2 * 32 + bit3 * 16
                    + bit4 * 8 + bit5 * 4 + bit6 * 2 + bit7);
        }

        if (bm != null) {
            bm.recycle();
            bm = null;
        }
        LogUtils.d("toRaster end");
        return raster;
    }

    /**
     * 将bitmap传换为数据进行打印
     */
    public void printBitmap(Bitmap bitmap) {

        // 缩放比例
        float ratio = PAGE_WIDTH / bitmap.getWidth();
        // A 576-wide bitmap gives 384 / 576 = 0.667, so 1500 rows shrink to 1000 and take the
        // multi-page path.
        LogUtils.d("ratio:" + ratio);
        Bitmap scale = scaleBitmap(bitmap, ratio);
        LogUtils.d("scale width:" + scale.getWidth() + "  height:" + scale.getHeight());
        int allHeight = scale.getHeight();
        // Images of 949 rows or fewer print as one piece with the 40-row tail; 989 rows is 47480
        // bytes, under maxLimit.
        boolean isMultiPage = allHeight > limitHeightForLayout;
        if (isMultiPage) {
            printMultiBitmapForLayout(scale, allHeight);

        } else {
            printSingleBitmapForLayout(scale, true);
        }
    }

    /**
     * Prints at the bitmap's own width, without scaling, and sends through WPXMain.testPrint
     * rather than the socket; the width must meet toRaster's rules.
     */
    public void printSingleBitmap(Bitmap srceBitmap){
        printSingleBitmapForLayout(srceBitmap, false);
    }

    private void printSingleBitmapForLayout(Bitmap bitmap, boolean realPrint) {
        float fHeight = bitmap.getHeight() + tailSpaceHeight;
        byte[] rasterBytes = initPrintByte(bitmap, fHeight);
        // Oversized data is dropped with only a log line.
        if (rasterBytes.length > maxLimit) {
            LogUtils.d("byte[] did not qualified");
            return;
        }

        if(realPrint) {
            sendBytes(rasterBytes);
        }else{
            sendBytesForTest(rasterBytes);
        }
    }

    private void printMultiBitmapForLayout(Bitmap bitmap, int allHeight) {
        // 切分页数
        int page = (int) Math.ceil(allHeight / limitHeight);

        // y is set in the update clause to i * 949, so pieces start at rows 0, 949, 1898 and so
        // on.
        for (int y = 0, i = 0; i < page; i++, y = i * limitHeightForLayout) {
            // y应为切割图的起点y（图片顶部y=0）
            int cutHeight = limitHeightForLayout;
            try {
                // The first piece takes a full 949 rows, since the caller passes only taller
                // images; later ones take what remains, so 2000 rows give 949, 949 and 102.
                if (i != 0) {
                    cutHeight = Math.min(bitmap.getHeight() - y,
                            limitHeightForLayout);
                }

                LogUtils.d("cropY:" + y + "  cropHeight:" + cutHeight);

                if ((y + cutHeight) > bitmap.getHeight()) {
                    LogUtils.d("y + height must <= bitmap height");
                    break;
                }
                if (cutHeight <= 0) {
                    break;
                }
                // bitmap裁剪:
                Bitmap srcBm = cropBitmap(bitmap, y, cutHeight);
                byte[] rasterBytes;
                // 页尾需要空出40px
                if (page - 1 == i) {
                    rasterBytes = initPrintByte(srcBm,
                            srcBm.getHeight() + tailSpaceHeight);
                } else {
                    rasterBytes = initPrintByte(srcBm, srcBm.getHeight());
                }

                if (rasterBytes.length > maxLimit) {
                    LogUtils.d("byte[] did not qualified");
                    break;
                }
                sendBytes(rasterBytes);
                // 可以调节毫秒
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * 放大缩小图片
     *
     * @param ratio  缩放倍数
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // 倍率
        matrix.preScale(ratio, ratio);
        // 获取缩放后的图片
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, false);
        // createBitmap can return the source itself when scaling changes nothing; recycling only a
        // distinct result keeps the returned bitmap usable.
        if (!resizeBitmap.equals(bitmap)) {
        	bitmap.recycle();
        }
        return resizeBitmap;
    }

    private Bitmap cropBitmap(Bitmap srcBitmap, int y, int cutHeight) {
        // y：起点y坐标，cutHeight： 裁剪高度
        return Bitmap.createBitmap(srcBitmap, 0, y, srcBitmap.getWidth(),
                cutHeight, null, false);
    }
}
