/*
 * Tests the agreement page's JS bridge by posting messages straight to the bridge object the
 * screen registered, then reading the javascript: callback URL the screen loads back into the
 * WebView. openPage runs before each test and sets page and web for the helpers. call builds a
 * message from action, callbackKey and param.bussParams, URL-encodes it and passes it to
 * postMessage. It then waits until the last loaded URL is the callback for that key and parses the
 * decoded JSON argument. Each answer carries code, msg and data: code "0" means success and
 * negative codes mean failure.
 */
package com.dravato.takeout.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.mine.activity.MienAgreementActivity;
import com.dravato.takeout.module.common.web.JsCallAndroid;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page in the app's page screen and its JS bridge, opened from the Me tab's agreement
 * row. Robolectric's WebView loads no page, so the test calls the bridge object the screen
 * registered for the page's script, as the page would, and reads the answers the screen sends
 * back into the page.
 */
@RunWith(AppTestRunner.class)
public class WebBridgeTest {
    /**
     * The name the screen registers its JsCallAndroid under; getJavascriptInterface looks it up by
     * this exact string.
     */
    private static final String BRIDGE = "kWHScriptHandlerName";

    private Activity page;
    private WebView web;

    @Before
    public void openPage() {
        // Clears screens left by earlier tests, then walks login, the Me tab and the agreement row
        // to reach the page.
        AppManager.getInstance().finishAllActivity();
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.click(main.findViewById(R.id.rl_service_agrement));
        page = AppHost.next();
        // page and web are shared with call and post, so this setup must run before them.
        web = page.findViewById(R.id.webView);
    }

    @Test
    public void thePageOpensWithTheBridgeAndGetsTheOperatorAndTheServersAnswers() {
        assertTrue(page instanceof MienAgreementActivity);
        // The WebView must have loaded the legal-policies address, and its user agent must end
        // with the app's suffix.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/legal-policies"));
        assertEquals(page.getString(R.string.agreement), ((TextView) page.findViewById(R.id.navigation_tv_title)).getText().toString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" WOWNOW/1.0.0"));

        // getUserInfo answers with code "0" and msg "getUserInfo::ok", and data holds the
        // operator, the language and the login name.
        JsonObject user = call("getUserInfo", "u1", new JsonObject());
        assertEquals("0", user.get("code").getAsString());
        assertEquals("getUserInfo::ok", user.get("msg").getAsString());
        JsonObject who = user.getAsJsonObject("data");
        assertEquals("1001", who.get("operatorNo").getAsString());
        assertEquals("en", who.get("language").getAsString());
        assertTrue(who.get("loginName").getAsString().endsWith("12345678"));

        JsonObject params = new JsonObject();
        params.addProperty("path", "/takeaway-merchant/app/merchant-app/info/v2");
        // params is a JSON string inside the message rather than a nested object.
        params.addProperty("params", "{\"storeNo\":\"S3001\"}");
        JsonObject answer = call("networkRequest", "n1", params);
        assertEquals("0", answer.get("code").getAsString());
        // data is the server's reply, URL-encoded; once decoded and parsed it is the raw response,
        // where rspCd 00000 marks success.
        JsonObject reply = JsonParser.parseString(decode(answer.get("data").getAsString())).getAsJsonObject();
        assertEquals("00000", reply.get("rspCd").getAsString());
        assertEquals("Lotus Kitchen", reply.getAsJsonObject("data").getAsJsonObject("storeName").get("en-US").getAsString());
    }

    @Test
    public void aRequestWithoutAPathOrOneTheServerRefusesFails() {
        JsonObject noPath = new JsonObject();
        // With no path the bridge answers code -2 and msg "networkRequest::fail".
        noPath.addProperty("params", "{}");
        JsonObject bad = call("networkRequest", "n2", noPath);
        assertEquals("-2", bad.get("code").getAsString());
        assertEquals("networkRequest::fail", bad.get("msg").getAsString());

        JsonObject other = new JsonObject();
        // This path has no leading slash; the refusal for unknown store S9999 comes back as code
        // -1, and the server's message shows as a toast.
        other.addProperty("path", "takeaway-merchant/app/merchant-app/info/v2");
        other.addProperty("params", "{\"storeNo\":\"S9999\"}");
        JsonObject refused = call("networkRequest", "n3", other);
        assertEquals("-1", refused.get("code").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("The store does not exist"));
    }

    @Test
    public void signingOutFromThePageClosesItAndTellsTheApp() {
        Events listener = new Events();
        // Registered before the message and unregistered in finally, so a failing assertion does
        // not leave the listener on the default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            // post is used rather than call, so the test waits for no callback URL.
            post("signOut", "s1", new JsonObject());
            assertTrue(page.isFinishing());
            // The event name is matched exactly as the app spells it.
            assertTrue(listener.names.contains("modify_acoount_logout"));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Notes the names of the app's events. */
    public static class Events {
        /**
         * With EventBus's default thread mode, the handler runs on the thread that posts the
         * event.
         */
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            names.add(event.getEventName());
        }
    }

    /** Posts a message to the bridge as the page's script does and returns the page's answer. */
    private JsonObject call(String action, String key, JsonObject bussParams) {
        post(action, key, bussParams);
        // The screen answers by loading a javascript: URL that calls __callback with the key and
        // the encoded JSON; waiting on this key's prefix skips answers to earlier calls.
        String prefix = "javascript:window.webViewHost.__callback('" + key + "',";
        AppHost.waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(prefix));
        String url = shadowOf(web).getLastLoadedUrl();
        // Strips the prefix and the closing parenthesis, URL-decodes the rest and parses it as the
        // answer object.
        return JsonParser.parseString(decode(url.substring(prefix.length(), url.length() - 1))).getAsJsonObject();
    }

    private void post(String action, String key, JsonObject bussParams) {
        JsonObject param = new JsonObject();
        param.add("bussParams", bussParams);
        JsonObject message = new JsonObject();
        message.addProperty("action", action);
        message.addProperty("callbackKey", key);
        message.add("param", param);
        // The bridge is fetched from the shadow on every post, so it is always the object
        // currently registered under BRIDGE.
        JsCallAndroid bridge = (JsCallAndroid) shadowOf(web).getJavascriptInterface(BRIDGE);
        bridge.postMessage(URLEncoder.encode(message.toString(), StandardCharsets.UTF_8));
        // Runs the queued main-looper work, so the screen has handled the message before the
        // caller checks anything.
        AppHost.idle();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
