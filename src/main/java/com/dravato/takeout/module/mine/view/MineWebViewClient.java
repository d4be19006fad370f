package com.dravato.takeout.module.mine.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravato.takeout.Util.LogUtils;

/**
 * WebViewClient of the app's web pages. http and https links load inside the WebView; any other
 * scheme (tel:, mailto:, app links, intent:) is handed to the system through the activity, and
 * ignored if nothing on the device can open it.
 */
public class MineWebViewClient extends WebViewClient {

    private static final String TAG = "MineWebViewClient";
    private final Activity activity;

    public MineWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url == null ? null : Uri.parse(url));
    }

    /**
     * Returns false to let the WebView load the link itself, true when the link was handled here.
     */
    private boolean handleUrl(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        String scheme = uri.getScheme().toLowerCase();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        try {
            Intent intent;
            if ("intent".equals(scheme)) {
                intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                // Only the target it names may open it, never a component of this app's choosing.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
            LogUtils.d(TAG, "no app for " + uri + ": " + e);
        }
        return true;
    }
}
