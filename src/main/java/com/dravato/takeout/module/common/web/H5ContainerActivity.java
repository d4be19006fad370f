/*
 * Base screen that hosts a web page in a WebView able to call native code. onCreate reads the
 * title and URL from the Intent, binds the views, configures the WebView and loads the page, and
 * only then calls the subclass hook initView. Page scripts reach native code through a
 * JsCallAndroid bridge that feeds an H5Plugin. The plugin's replies come back as messages to
 * CallJsHandler, which runs a javascript: URL in the page.
 */
package com.dravato.takeout.module.common.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.SystemUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.mine.view.MineWebChromClient;
import com.dravato.takeout.module.mine.view.MineWebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public abstract class H5ContainerActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.webView)
    WebView webView;
    private String mUrl;
    /**
     * Intent extra keys read in onCreate: callers put the page address under H5_URL and the header
     * text under H5_TITLE.
     */
    public static final String H5_URL = "url";
    public static final String H5_TITLE = "title";
    protected MineWebChromClient mineWebChromClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_agreement_activity);
        // Binding must come before setTitle, which writes into navigation_tv_title.
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(H5_TITLE);
        setTitle(title);
        mUrl = getIntent().getStringExtra(H5_URL);

        // mUrl must be set before this call because initWebView loads it; initView runs last and
        // sees a WebView that is already configured.
        initWebView();
        initView();
    }

    private void initWebView() {
        // The handler is created here in onCreate, so it is tied to the main thread's Looper;
        // replies the plugin posts to it are handled there.
        H5Plugin mH5Plugin = new H5Plugin(this, new CallJsHandler(this));
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // Appends the app's version tag to the default user agent; the contains check stops it
        // from being added twice.
        String userAgent = webSetting.getUserAgentString();
        String thisUserAgent = " WOWNOW/" + SystemUtil.getAppVerName(this);
        if (!userAgent.contains(thisUserAgent)) {
            webSetting.setUserAgentString(userAgent + thisUserAgent);
        }
        webSetting.setDomStorageEnabled(true);
        mineWebChromClient = new MineWebChromClient(this);
        webView.setWebChromeClient(mineWebChromClient);
        webView.setWebViewClient(new MineWebViewClient(this));
        // Scripts in the page call this bridge as kWHScriptHandlerName.postMessage(...).
        webView.addJavascriptInterface(new JsCallAndroid(mH5Plugin), "kWHScriptHandlerName");
        loadUrl(mUrl);
    }

    protected abstract void initView();

    /**
     * Overloads Activity.setTitle(CharSequence) for String arguments and writes to the custom
     * header view instead of the window title.
     */
    protected void setTitle(String title) {
        navigation_tv_title.setText(title);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @OnClick({R.id.navigation_back_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mineWebChromClient!=null){
            mineWebChromClient.onRelease();
        }
    }

    /**
     * Static, and holds the activity only weakly, so queued replies do not keep a closed activity
     * in memory.
     */
    public static class CallJsHandler extends Handler {
        private WeakReference<H5ContainerActivity> ref;

        public CallJsHandler(H5ContainerActivity act) {
            ref = new WeakReference<H5ContainerActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            H5ContainerActivity act = ref.get();
            if (act == null || act.isFinishing()) {
                return;
            }
            JsBean jsBean = (JsBean) msg.obj;
            String url = "";
            try {
                // The callback key and the reply, serialized to JSON and then URL-encoded, become
                // arguments to window.webViewHost.__callback; if encoding throws, url stays empty.
                url = "javascript:window.webViewHost.__callback('" + jsBean.getCallbackKey() + "'," + URLEncoder.encode(GsonUtil.toJson(jsBean.getParamsBean()), "utf-8") + ")";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            act.loadUrl(url);
        }
    }
}
