/*
 * Follows the store's Telegram binding from start to end. The Store tab's prompt opens the robot
 * link saved in store S3001's record. The robot's return link starts a new main screen that binds
 * the store, and Me later unbinds it and can open the robot link again. Each check reads S3001's
 * backend record afresh, so it sees what the app's requests changed. A return link without a
 * Telegram id must leave the store unbound and show an error toast.
 */
package com.dravato.takeout.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravato.stub.backend.Backend;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding the store to its Telegram robot, from the Store tab's prompt to Me's unbind. */
@RunWith(AppTestRunner.class)
public class TelegramBindTest {
    private static JsonObject storeRecord() {
        // The record is fetched anew on each call, so a read after the app's requests sees their
        // changes.
        return Backend.start().store().find("stores", "storeNo", "S3001");
    }

    /** Opens the link the robot sends back, as the host delivers it to the screen that takes it. */
    private static Activity returnLink(String route) {
        // The route is URL-encoded as a single query value; the robotId value is what the store
        // later saves as its robot id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://robot.takeout.test/routePath?routePath="
                + Uri.encode(route) + "&robotId=robot-s3001"));
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // Fails unless the app's manifest lets the main screen take this link.
        assertEquals(MainActivity.class.getName(), taker.activityInfo.name);
        // setup() creates, starts and resumes a new main screen whose starting intent is the link.
        Activity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        AppHost.waitForNetwork();
        return main;
    }

    @Test
    public void theStoreTabOpensTheRobotAndItsReturnLinkBindsTheStoreUntilMeUnbindsIt() {
        String robotLink = storeRecord().get("tgRobotUrl").getAsString();
        // A browser entry is registered for the robot link so that its view intent has a handler
        // to resolve to.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(robotLink)), browser);
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        View prompt = main.findViewById(R.id.cl_bind_tg);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        AppHost.click(prompt);
        // The prompt opens the saved robot link with a view intent rather than binding the store
        // in place.
        assertEquals(robotLink, MeTest.startedWith(Intent.ACTION_VIEW).getDataString());

        Activity back = returnLink("Takeaway://storePage?tgid=TG778899");
        // The route's tgid becomes tgId, and the link's robotId robot-s3001 becomes tgRobotId.
        assertTrue(storeRecord().get("bindTg").getAsBoolean());
        assertEquals("TG778899", storeRecord().get("tgId").getAsString());
        assertEquals("robot-s3001", storeRecord().get("tgRobotId").getAsString());
        Fragment me = MeTest.openMe(back);
        TextView status = me.getView().findViewById(R.id.tv_tg_bind_status);
        assertEquals(back.getString(R.string.unbind), status.getText().toString());

        AppHost.click(me.getView().findViewById(R.id.rl_tg_status));
        // The unbind is sent only after the dialog's right_btn is tapped.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        AppHost.waitUntil(() -> back.getString(R.string.bind).equals(status.getText().toString()));
        assertFalse(storeRecord().get("bindTg").getAsBoolean());
        // Unbinding clears bindTg and removes tgId altogether instead of blanking it.
        assertFalse(storeRecord().has("tgId"));
        // Me's Bind opens the robot link the Store tab kept
        AppHost.click(me.getView().findViewById(R.id.rl_tg_status));
        assertEquals(robotLink, MeTest.startedWith(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void aReturnLinkWithNoTelegramIdBindsNothing() {
        AppHost.loginToMain();
        // The route carries no tgid query value.
        returnLink("Takeaway://storePage");
        // The refusal is seen only as this toast text, so the check waits for the toast.
        AppHost.waitUntil(() -> "storeTgId is required".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(storeRecord().get("bindTg").getAsBoolean());
        assertFalse(storeRecord().has("tgId"));
    }
}
