package com.dravato.takeout.module.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.dravato.takeout.module.common.web.H5ContainerActivity;
import com.dravato.takeout.module.mine.view.MineWebChromClient;

/**
 * The app's web page screen: the web container (title bar, WebView with the JS bridge) showing a
 * page such as the agreements, the settle-in form or account pages. Started with the extras
 * "title" and "url". Files the page asks for (camera, album, file chooser of MineWebChromClient)
 * are handed back to the page here.
 */
public class MienAgreementActivity extends H5ContainerActivity {

    @Override
    protected void initView() {
    }

    /**
     * Answers the page's pending file request with what the camera, album or chooser returned; a
     * cancelled pick answers with an empty array so the page's input can be used again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mineWebChromClient == null) {
            return;
        }
        ValueCallback<Uri[]> callback = mineWebChromClient.getUploadCallbackAboveL();
        if (callback == null) {
            return;
        }
        Uri[] results = null;
        if (requestCode == MineWebChromClient.OPEN_CAMERA) {
            if (resultCode == RESULT_OK && mineWebChromClient.getImageUri() != null) {
                results = new Uri[]{mineWebChromClient.getImageUri()};
            }
        } else if (requestCode == MineWebChromClient.OPEN_ALBUM) {
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        } else if (requestCode == MineWebChromClient.OPEN_FILE_CHOOSER) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                results = new Uri[]{data.getData()};
            }
        } else {
            return;
        }
        callback.onReceiveValue(results != null ? results : new Uri[]{});
        mineWebChromClient.setUploadCallbackAboveLEmpty();
    }
}
