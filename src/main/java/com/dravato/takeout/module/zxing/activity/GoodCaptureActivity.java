package com.dravato.takeout.module.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.zxing.camera.CameraFrameSource;
import com.dravato.takeout.widget.GoodViewfinderResultPointCallback;
import com.dravato.takeout.widget.GoodViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Scan screen for QR codes (table codes) and product barcodes. Callers start it with
 * startActivityForResult and, on RESULT_OK, read the decoded text from the extra "result".
 *
 * <p>Frames come from {@link CameraFrameSource}, the camera stand-in: while this screen is
 * resumed, every frame handed in with {@code CameraFrameSource.getInstance().offerFrame(bitmap)}
 * (or a YUV preview buffer) is decoded with ZXing. Frames without a code are skipped and scanning
 * goes on; the first decoded code closes the screen with the result. The viewfinder marks the
 * candidate points ZXing reports while decoding.
 */
public class GoodCaptureActivity extends BaseActivity {

    /** Extra holding the decoded text in the result Intent. */
    public static final String RESULT = "result";

    private GoodViewfinderView viewfinderView;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private volatile boolean resultHandled;

    private final CameraFrameSource.FrameCallback frameCallback = this::decodeFrame;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GoodCaptureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_capture);
        viewfinderView = findViewById(R.id.viewfinder_view);
        findViewById(R.id.navigation_back_btn).setOnClickListener(v -> finish());

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(
                BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.CODABAR, BarcodeFormat.ITF));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new GoodViewfinderResultPointCallback(viewfinderView));
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewfinderView.drawViewfinder();
        CameraFrameSource.getInstance().start(frameCallback);
    }

    @Override
    protected void onPause() {
        CameraFrameSource.getInstance().stop();
        super.onPause();
    }

    /**
     * Decodes one frame on the thread that delivered it; a found code is handled on the UI thread.
     */
    private void decodeFrame(LuminanceSource source) {
        if (resultHandled || isFinishing()) {
            return;
        }
        viewfinderView.setFrameSize(source.getWidth(), source.getHeight());
        Result rawResult = decode(source);
        if (rawResult == null) {
            return;
        }
        runOnUiThread(() -> handleDecode(rawResult));
    }

    /**
     * Returns the code found in the frame, or null when there is none.
     */
    private Result decode(LuminanceSource source) {
        synchronized (multiFormatReader) {
            try {
                return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                return null;
            } finally {
                multiFormatReader.reset();
            }
        }
    }

    private void handleDecode(Result rawResult) {
        if (resultHandled) {
            return;
        }
        resultHandled = true;
        CameraFrameSource.getInstance().stop();
        Intent data = new Intent();
        data.putExtra(RESULT, rawResult.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
