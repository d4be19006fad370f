package com.dravato.takeout.module.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.mine.view.MineWebChromClient;
import com.dravato.takeout.module.mine.view.MineWebViewClient;

/**
 * Shows a web page (agreements, the settle-in form, account pages) in a WebView under a title
 * bar. Started with the extras "title" (title bar text) and "url" (page to load). Back goes back
 * in the page history first and closes the screen when there is none. Files the page asks for
 * (camera, album, file chooser of MineWebChromClient) are handed back to the page here.
 */
public class MienAgreementActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private TextView navigationTvTitle;
    private WebView webView;
    private MineWebChromClient mineWebChromClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_agreement_activity);
        navigationTvTitle = findViewById(R.id.navigation_tv_title);
        webView = findViewById(R.id.webView);
        findViewById(R.id.navigation_back_btn).setOnClickListener(v -> goBack());

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        navigationTvTitle.setText(title == null ? "" : title);

        initWebView();
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        mineWebChromClient = new MineWebChromClient(this);
        webView.setWebChromeClient(mineWebChromClient);
        webView.setWebViewClient(new MineWebViewClient(this));
    }

    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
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
        } else if (requestCode == MineWebChromClient.UNIVERSAl_CODE2) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                results = new Uri[]{data.getData()};
            }
        } else {
            return;
        }
        callback.onReceiveValue(results != null ? results : new Uri[]{});
        mineWebChromClient.setUploadCallbackAboveLEmpty();
    }

    @Override
    protected void onDestroy() {
        if (mineWebChromClient != null) {
            mineWebChromClient.onRelease();
        }
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
