package com.dravato.takeout.order;

import static com.dravato.takeout.order.OrderScreens.dialogView;
import static com.dravato.takeout.order.OrderScreens.list;
import static com.dravato.takeout.order.OrderScreens.listed;
import static com.dravato.takeout.order.OrderScreens.row;
import static com.dravato.takeout.order.OrderScreens.settle;
import static com.dravato.takeout.order.OrderScreens.text;
import static com.dravato.takeout.order.OrderScreens.waitListed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.activity.OrderDetailArrivedActivity;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.activity.ProcessingOrderUploadPhotoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Orders in preparation: meals marked ready (with photos), the prepared list, the arrived detail. */
@RunWith(AppTestRunner.class)
public class PreparationTest {

    @Before
    public void setUp() {
        AppManager.getInstance().finishAllActivity();
        StandInOrders.acceptByHand();
        StandInOrders.requireMealPhotos(false);
    }

    @Test
    public void aMealMarkedReadyMovesToThePreparedListAndItsArrivedDetailShowsIt() {
        String orderNo = StandInOrders.placeAccepted(5);
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment preparing = list(main, OrderBean.ORDERTYPE_PREPARING);
        View row = row(preparing, orderNo);
        String due = new DateTime().withMillis(Long.parseLong(StandInOrders.order(orderNo).get("estimatePrepareTime").getAsString())).toString("HH:mm");
        assertEquals(main.getString(R.string.please_prepared_before, due), text(row, R.id.tv_meal_time));
        assertEquals(main.getString(R.string.prepared_food), text(row, R.id.btn_accept));
        assertTrue(row.findViewById(R.id.btn_accept).isEnabled());

        // "Meal ready" asks first; marking it ready without photos is allowed at this store.
        long before = System.currentTimeMillis();
        AppHost.click(row.findViewById(R.id.btn_accept));
        settle();
        View dialog = dialogView(preparing.getChildFragmentManager(), "SetPreparedDialog");
        assertEquals(main.getString(R.string.prep_dialog_message), text(dialog, R.id.tv_prepared_content));
        AppHost.click(dialog.findViewById(R.id.btn_confirm));
        settle();
        JsonObject ready = StandInOrders.order(orderNo);
        assertEquals(OrderBean.PREPARED, ready.get("prepareMealState").getAsInt());
        long readyAt = Long.parseLong(ready.get("itemReadyTime").getAsString());
        assertTrue(readyAt >= before && readyAt <= System.currentTimeMillis());
        assertFalse(listed(preparing).contains(orderNo));

        OrderSubFragment prepared = list(main, OrderBean.ORDERTYPE_PREPARED);
        waitListed(prepared, orderNo);
        String readyTime = new DateTime().withMillis(readyAt).toString("HH:mm");
        assertEquals(main.getString(R.string.prepared_food_at, readyTime), text(row(prepared, orderNo), R.id.tv_meal_time));

        // The rider delivers it; the platform's notification opens the detail of the arrived order.
        StandInOrders.platformDelivers(orderNo);
        Intent notification = new Intent().putExtra("templateNo", "PMO004").putExtra("orderNo", orderNo);
        AppHost.start(notification);
        Intent opened = AppHost.nextStarted();
        while (opened != null && opened.getComponent() == null) {
            // the system's permission prompt the main screen raised, left unanswered
            opened = AppHost.nextStarted();
        }
        assertEquals(OrderDetailArrivedActivity.class.getName(), opened.getComponent().getClassName());
        Activity arrived = Robolectric.buildActivity(OrderDetailArrivedActivity.class, opened).setup().get();
        settle();
        assertEquals(main.getString(R.string.complted), text(arrived.getWindow().getDecorView(), R.id.store_state));
        assertEquals(orderNo, ((TextView) arrived.findViewById(R.id.order_num)).getText().toString());
        String placed = new DateTime().withMillis(Long.parseLong(StandInOrders.order(orderNo).get("orderTime").getAsString())).toString("dd/MM/yyyy HH:mm");
        assertEquals(placed, ((TextView) arrived.findViewById(R.id.order_time)).getText().toString());
        assertEquals(readyTime, ((TextView) arrived.findViewById(R.id.ride_pick_up)).getText().toString());
        assertEquals("$9.75", ((TextView) arrived.findViewById(R.id.total)).getText().toString());
        List<String> texts = AppHost.visibleTexts(arrived);
        assertTrue(texts.containsAll(List.of("Chan Dara", "45 Street 240, Phnom Penh", "Sopheak")));
    }

    @Test
    public void aStoreThatRequiresPhotosGetsThemUploadedWithTheReadyMeal() throws IOException {
        StandInOrders.requireMealPhotos(true);
        String orderNo = StandInOrders.placeAccepted(5);
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment preparing = list(main, OrderBean.ORDERTYPE_PREPARING);
        AppHost.click(row(preparing, orderNo).findViewById(R.id.btn_accept));
        settle();

        // Only the way with photos is offered.
        View dialog = dialogView(preparing.getChildFragmentManager(), "SetPreparedDialog");
        assertEquals(main.getString(R.string.prep_dialog_photo_required), text(dialog, R.id.tv_prepared_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_confirm).getVisibility());
        AppHost.click(dialog.findViewById(R.id.btn_upload_photo));
        Activity upload = AppHost.next();
        assertEquals(ProcessingOrderUploadPhotoActivity.class, upload.getClass());

        // Submitting without a photo is refused.
        AppHost.click(upload.findViewById(R.id.comit_btn));
        assertEquals(upload.getString(R.string.upload_photos_of_meal), ShadowToast.getTextOfLatestToast());
        assertEquals(OrderBean.PREPARING, StandInOrders.order(orderNo).get("prepareMealState").getAsInt());

        RecyclerView photos = upload.findViewById(R.id.recyclerViewPhotoId);
        pause();
        AppHost.click(photos.findViewHolderForAdapterPosition(0).itemView);
        returnPhoto(upload);
        AppHost.waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        AppHost.click(upload.findViewById(R.id.comit_btn));
        AppHost.waitUntil(upload::isFinishing);

        JsonObject ready = StandInOrders.order(orderNo);
        assertEquals(OrderBean.PREPARED, ready.get("prepareMealState").getAsInt());
        JsonArray pictures = ready.getAsJsonArray("relatedPictureIds");
        assertEquals(1, pictures.size());
        String url = pictures.get(0).getAsString();
        byte[] stored = StandInOrders.store().file(url.substring(url.indexOf("files/") + 6));
        assertNotNull(stored);
        assertTrue(stored.length > 0);

        // The detail of the prepared order shows the photo.
        OrderSubFragment prepared = list(main, OrderBean.ORDERTYPE_PREPARED);
        waitListed(prepared, orderNo);
        AppHost.click(row(prepared, orderNo));
        Activity detail = AppHost.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        settle();
        RecyclerView shown = detail.findViewById(R.id.reason_recycler);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(1, shown.getAdapter().getItemCount());
    }

    @Test
    public void aMealMarkedReadyElsewhereIsNotMarkedAgain() {
        String orderNo = StandInOrders.placeAccepted(5);
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment preparing = list(main, OrderBean.ORDERTYPE_PREPARING);
        AppHost.click(row(preparing, orderNo).findViewById(R.id.btn_accept));
        settle();
        View dialog = dialogView(preparing.getChildFragmentManager(), "SetPreparedDialog");

        // Another device marks it ready first; the platform's refusal is shown to confirm.
        StandInOrders.change(orderNo, o -> o.addProperty("prepareMealState", OrderBean.PREPARED));
        AppHost.click(dialog.findViewById(R.id.btn_confirm));
        settle();
        AppHost.shownDialog(R.id.message_tv, "The meal has already been marked prepared");
    }

    @Test
    public void aPickUpOrderIsHandedOverFromThePreparedList() {
        String orderNo = StandInOrders.placeAccepted(20);
        StandInOrders.change(orderNo, o -> {
            o.addProperty("serviceType", "20");
            o.addProperty("prepareMealState", OrderBean.PREPARED);
            o.addProperty("itemReadyTime", String.valueOf(System.currentTimeMillis()));
        });
        Activity main = AppHost.loginToMain();
        settle();
        OrderSubFragment prepared = list(main, OrderBean.ORDERTYPE_PREPARED);
        View handOver = row(prepared, orderNo).findViewById(R.id.btn_accept);
        assertEquals(main.getString(R.string.meal_pick_up), ((TextView) handOver).getText().toString());

        AppHost.click(handOver);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.user_received_the_product),
                ((TextView) ask.findViewById(R.id.message_2_tv)).getText().toString());
        AppHost.click(ask.findViewById(R.id.right_btn));
        settle();
        JsonObject done = StandInOrders.order(orderNo);
        assertEquals(OrderBean.BIZSTATE_COMPLETED, done.get("bizState").getAsString());
        assertTrue(done.has("finishTime"));
        assertFalse(listed(prepared).contains(orderNo));
    }

    /** Answers the picker the screen started with one photo of the meal. */
    private static void returnPhoto(Activity screen) throws IOException {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        File file = new File(screen.getFilesDir(), "meal.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/jpeg");
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        AppHost.idle();
    }

    /** Lets a second pass on the clock, as between a user's taps (the picker ignores quick repeats). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
