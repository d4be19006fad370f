package com.dravato.takeout.Util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes and CODE 128 bar codes as bitmaps (black on white).
 */
public class CodeUtils {

    /** Receives the result of createQRCode, on the UI thread. */
    public interface IQRCallBack {
        void onSuc(Bitmap bmp);

        void onFail(String error);
    }

    /**
     * Draws content as a size × size QR code on a worker thread and hands the bitmap (or the
     * reason it failed) to callBack on activity's UI thread. Nothing is delivered once the
     * activity is finishing.
     */
    public static void createQRCode(final Activity activity, final String content, final int size,
                                    final IQRCallBack callBack) {
        ThreadUtil.startCPUThreadPoolExecutor(() -> {
            Bitmap bitmap = null;
            String error = null;
            try {
                bitmap = createQRCode(content, size);
            } catch (WriterException | IllegalArgumentException e) {
                error = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            final Bitmap result = bitmap;
            final String reason = error;
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || callBack == null) {
                    return;
                }
                if (result != null) {
                    callBack.onSuc(result);
                } else {
                    callBack.onFail(reason);
                }
            });
        });
    }

    private static Bitmap createQRCode(String content, int size) throws WriterException {
        if (TextUtils.isEmpty(content)) {
            throw new IllegalArgumentException("empty QR content");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        return toBitmap(matrix, size, size);
    }

    /**
     * content as a CODE 128 bar code, width × height pixels. With displayCode the content is
     * written under the bars, inside the same height. Returns null when content is empty or
     * cannot be encoded.
     */
    public static Bitmap createBarCode(String content, int width, int height, boolean displayCode) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        int textSize = displayCode ? Math.max(height / 6, 12) : 0;
        int textArea = displayCode ? textSize + textSize / 2 : 0;
        int barHeight = height - textArea;
        if (barHeight <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, barHeight, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.d("CodeUtils", "bar code not encodable: " + e.getMessage());
            return null;
        }
        Bitmap bars = toBitmap(matrix, width, barHeight);
        if (!displayCode) {
            return bars;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = barHeight + textArea / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(content, width / 2f, baseline, paint);
        bars.recycle();
        return bitmap;
    }

    /** The matrix drawn into a width × height bitmap, scaled when the encoder chose another size. */
    private static Bitmap toBitmap(BitMatrix matrix, int width, int height) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        if (matrixWidth == width && matrixHeight == height) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
