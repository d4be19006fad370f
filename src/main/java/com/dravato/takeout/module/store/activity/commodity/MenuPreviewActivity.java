/*
 * Shows the store's preview page in a WebView for the current store number and a chosen language.
 * The right navigation button opens a language dialog; a choice is stored in state and the page is
 * reloaded with it. The back button steps back through web history before closing the screen. On
 * destroy, the dialog is dismissed and the chrome client is released.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.SystemUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.mine.view.MenuPreviewLanguageDialog;
import com.dravato.takeout.module.mine.view.MineWebChromClient;
import com.dravato.takeout.module.mine.view.MineWebViewClient;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

public class MenuPreviewActivity extends BaseActivity {
    protected MineWebChromClient mineWebChromClient;
    @BindView(R.id.webView) WebView webView;
    MenuPreviewLanguageDialog chooseDialog;

    @BindView(R.id.navigation_tv_title) TextView navigation_tv_title;
    @BindView(R.id.navigation_right_btn) ImageView navigation_right_btn;
    /**
     * Current preview language, handed to the dialog and replaced on each choice.
     */
    private String state = LanguageUtils.getUserLanguage();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_preview);
        ButterKnife.bind(this);

        navigation_tv_title.setText("STOREFRONT");
        navigation_right_btn.setImageResource(R.mipmap.login_en);
        navigation_right_btn.setVisibility(View.VISIBLE);
        navigation_right_btn.setOnClickListener((view) -> {
            // A new dialog is created on every tap, and the field keeps the latest one for
            // onDestroy.
            chooseDialog = new MenuPreviewLanguageDialog();
            chooseDialog.setState(state);
            chooseDialog.show(getSupportFragmentManager(), "LanguageDialog");
            chooseDialog.setChooseDialogListener(new ChooseListener() {
                @Override
                public void Choose(String state) {
                    // Qualified because the parameter shadows the field.
                    MenuPreviewActivity.this.state = state;
                    loadUrl(state);
                }
            });
        });
        initWebView();
    }

    /**
     * 设置WebView属性，覆写WebViewClient等
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the page, while all file-scheme access is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        String ua = webSettings.getUserAgentString();
        // Appends the app version tag to the user agent; the contains check keeps it from being
        // added twice.
        String customSig = " supermerchant/" + SystemUtil.getAppVerName(this);
        if (!ua.contains(customSig)) {
            webSettings.setUserAgentString(ua + customSig);
        }
        // 开启DOM storage
        webSettings.setDomStorageEnabled(true);
        mineWebChromClient = new MineWebChromClient(this);
        webView.setWebChromeClient(mineWebChromClient);
        webView.setWebViewClient(new MineWebViewClient(this));
        // The first load uses the user's language, matching the initial state.
        loadUrl(LanguageUtils.getUserLanguage());

    }

    public void loadUrl(String language) {
        String storeNo = StoreInfoModel.getmInstance().getStoreNo();
        // The store number and language are appended as query parameters exactly as given.
        String menuUrl = "https://h5.takeout.example/mobile-h5/marketing/store-preview/store-preview?storeNo=" + storeNo + "&lang=" + language;
        webView.loadUrl(menuUrl);
    }

    @OnClick({R.id.navigation_back_btn}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override protected void onDestroy() {
        // dismissAllowingStateLoss avoids a state-loss exception if onDestroy runs after the state
        // was saved.
        if (chooseDialog != null)
            chooseDialog.dismissAllowingStateLoss();
        super.onDestroy();
        // The chrome client is released after the base class finishes its own teardown.
        if(mineWebChromClient!=null){
            mineWebChromClient.onRelease();
        }
    }
}
