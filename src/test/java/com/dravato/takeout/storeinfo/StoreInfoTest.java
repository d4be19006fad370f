/*
 * Checks the store information screens against store S3001's record in the backend. Tests reach
 * the screens through the Me or Store tab, or build an activity directly with Robolectric from an
 * intent; they then edit fields, save, and read the record to see what was stored. storeRecord
 * looks the record up again on each call, so checks made after a save see the updated values.
 * Tests for refused saves rely on the record's starting values, such as packing fee 0.50, VAT rate
 * 10 and delivery mode D001, staying as they were. The delivery-area tests get the Mapbox map
 * through its asynchronous callbacks and count marker bitmaps by drawing the views layered over
 * the map.
 */
package com.dravato.takeout.storeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.stub.backend.Backend;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.module.store.activity.DeliveryInformationActivity;
import com.dravato.takeout.module.store.activity.InfoAnnouncementActivity;
import com.dravato.takeout.module.store.activity.InfoBusinessScopeActivity;
import com.dravato.takeout.module.store.activity.InfoDeliveryModelActivity;
import com.dravato.takeout.module.store.activity.InfoLicenseActivity;
import com.dravato.takeout.module.store.activity.InfoMechantActivity;
import com.dravato.takeout.module.store.activity.InfoMerchantNameActivity;
import com.dravato.takeout.module.store.activity.InfoPhotoActivity;
import com.dravato.takeout.module.store.activity.InfoStoreNameActivity;
import com.dravato.takeout.module.store.activity.InfomationActivity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The store's information, its editors, the delivery settings and the delivery area map. */
@RunWith(AppTestRunner.class)
public class StoreInfoTest {
    /** The stand-in's record of the operator's store. */
    private static JsonObject storeRecord() {
        // Finds the record in the stores collection whose storeNo is S3001; a test that edits the
        // returned object changes what the screens load next.
        return Backend.start().store().find("stores", "storeNo", "S3001");
    }

    /** Logs in and opens the store information from the Me tab's store row. */
    private static Activity openInformation() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        // Waits for the Me tab's data before tapping the store row, and again once the information
        // screen starts, so its fields are filled before they are read.
        AppHost.waitForNetwork();
        AppHost.click(main.findViewById(R.id.ll_store));
        Activity info = AppHost.next();
        assertEquals(InfomationActivity.class, info.getClass());
        AppHost.waitForNetwork();
        return info;
    }

    /** Opens the screen a row of the information screen starts. */
    private static Activity open(Activity from, int row, Class<?> expected) {
        AppHost.click(from.findViewById(row));
        Activity screen = AppHost.next();
        // The class check fails early when a row opens the wrong screen.
        assertEquals(expected, screen.getClass());
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String stored(String key) {
        JsonElement e = storeRecord().get(key);
        // Gives null for a field that is absent or JSON null, and otherwise the value as text.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void clickDialogButton(int id) {
        // Acts on the most recently shown dialog, which in these tests is the save confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.click(dialog.findViewById(id));
    }

    /** Logs in and opens the delivery information from the Store tab. */
    private static Activity openDeliveryInformation() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        // Opens the delivery information through the visible view labelled with the store-delivery
        // string on the Store tab.
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_delivery)));
        Activity delivery = AppHost.next();
        assertEquals(DeliveryInformationActivity.class, delivery.getClass());
        AppHost.waitForNetwork();
        return delivery;
    }

    /** How many marker images the layers over the map draw. */
    private static int markersDrawn(ViewGroup map) {
        // A one-element array lets the anonymous canvas update the count from inside its override.
        int[] drawn = new int[1];
        // A 1x1 backing bitmap is enough, because only drawBitmap calls taking a Rect source and a
        // RectF destination are counted and the drawing itself is not kept.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                drawn[0]++;
            }
        };
        // Draws each child of the map view, meaning the layers over the map, and not the map view
        // itself.
        for (int i = 0; i < map.getChildCount(); i++) {
            map.getChildAt(i).draw(canvas);
        }
        return drawn[0];
    }

    @Test
    public void informationShowsTheStoreAndSavesTheEditedParts() {
        Activity info = openInformation();
        List<String> texts = AppHost.visibleTexts(info);
        for (String shown : new String[]{"Lotus Kitchen", "Lotus Foods", "Noodles and rice", "855012345678",
                "Online and cash", "8%", "$5.00", "15mins + 5mins", "0.50"}) {
            // Each expected value must equal one shown text exactly; the failure message lists
            // every text that was shown.
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        Activity announcement = open(info, R.id.announcement_ll, InfoAnnouncementActivity.class);
        assertEquals("Fresh every day", text(announcement, R.id.name_english));
        ((EditText) announcement.findViewById(R.id.name_english)).setText("Closed on Sundays");
        // The right navigation text confirms the editor and closes it; the record is checked only
        // after the information screen saves.
        AppHost.click(announcement.findViewById(R.id.navigation_right_txt));
        assertTrue(announcement.isFinishing());

        ((EditText) info.findViewById(R.id.contact_num)).setText("855099887766");
        ((EditText) info.findViewById(R.id.et_packing_fee)).setText("1.5");
        AppHost.click(info.findViewById(R.id.paymentmethod_ll));
        // Picks the second option of the payment dialog, found by its fragment tag, which the
        // screen then shows as cash.
        AppHost.click(AppHost.fragmentView(info, "PaymentMethodDialog").findViewById(R.id.re_ll_02));
        assertEquals(info.getString(R.string.paymethod_cash), text(info, R.id.txt_paymentmethod));
        AppHost.click(info.findViewById(R.id.save_btn));
        // Saving asks for confirmation: the right button confirms, and the screen closes when the
        // save finishes.
        clickDialogButton(R.id.right_btn);
        AppHost.waitUntil(info::isFinishing);

        JsonObject stored = storeRecord().getAsJsonObject("announcement");
        assertEquals("Closed on Sundays", stored.get("en-US").getAsString());
        // Editing the English text leaves the Chinese text untouched, and the save also sets an
        // end time.
        assertEquals("每日新鲜", stored.get("zh-CN").getAsString());
        assertFalse(stored("announcementEndTime").isEmpty());
        assertEquals("855099887766", stored("contactNumber"));
        // The fee typed as 1.5 is stored with two decimals, and the cash choice is stored as
        // payment code P0003.
        assertEquals("1.50", stored("packingFee"));
        assertEquals("P0003", stored("paymentMethod"));
    }

    @Test
    public void eachRowOpensItsPartOfTheStore() {
        Activity info = openInformation();

        Activity names = open(info, R.id.store_ll, InfoStoreNameActivity.class);
        assertEquals("Lotus Kitchen", text(names, R.id.name_english));
        assertEquals("莲花厨房", text(names, R.id.name_chinese));
        assertEquals("ផ្ទះបាយឈូក", text(names, R.id.name_khmer));

        Activity merchant = open(info, R.id.name_ll, InfoMerchantNameActivity.class);
        assertEquals("Lotus Foods", text(merchant, R.id.name_english));

        Activity scope = open(info, R.id.rl_businessscope, InfoBusinessScopeActivity.class);
        List<String> rows = AppHost.visibleTexts(scope);
        // The first visible text is dropped; the rest must be exactly these four scope rows, in
        // this order.
        assertEquals(List.of("Food", "Noodles", "Rice dishes", "Drinks"), rows.subList(1, rows.size()));

        Activity photos = open(info, R.id.photo_ll, InfoPhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.recycler);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void savingIsConfirmedForAPackingFeeAndRefusedForABadVatRate() {
        Activity info = openInformation();
        ((EditText) info.findViewById(R.id.et_packing_fee)).setText("2");
        AppHost.click(info.findViewById(R.id.save_btn));
        // The left button declines the confirmation, so the screen stays open and the stored fee
        // remains 0.50.
        clickDialogButton(R.id.left_btn);
        AppHost.waitForNetwork();
        assertFalse(info.isFinishing());
        assertEquals("0.50", stored("packingFee"));

        ((EditText) info.findViewById(R.id.et_packing_fee)).setText("");
        ((EditText) info.findViewById(R.id.tax_rate)).setText("150");
        AppHost.click(info.findViewById(R.id.save_btn));
        // Waits for any toast, then checks that it names the 0 to 100 range and that the stored
        // rate is still 10.
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("The VAT rate must be between 0 and 100"));
        assertFalse(info.isFinishing());
        assertEquals("10", stored("vatRate"));
    }

    @Test
    public void deliveryAreaIsDrawnOnTheMapAndSwitched() {
        Activity delivery = openDeliveryInformation();
        List<String> texts = AppHost.visibleTexts(delivery);
        for (String shown : new String[]{"Standard area", "This delivery area is in use", "Total delivery area: 4.36 km²",
                "Riverside station", "Vuthy", "85512345000", "$5.00", "Free delivery"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // Phnom Penh is not in China: the camera and the store's pin (its image named for where it
        // stands) are on the store's own coordinates
        double lat = storeRecord().get("latitude").getAsDouble();
        double lon = storeRecord().get("longitude").getAsDouble();
        MapboxMap[] map = new MapboxMap[1];
        Style[] style = new Style[1];
        ((MapView) delivery.findViewById(R.id.mapView)).getMapAsync(m -> m.getStyle(s -> {
            map[0] = m;
            style[0] = s;
        }));
        AppHost.waitUntil(() -> style[0] != null);
        // A 1e-9 tolerance compares the camera target with the stored coordinates.
        assertEquals(lat, map[0].getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(lon, map[0].getCameraPosition().target.getLongitude(), 1e-9);
        assertNotNull(style[0].getImage(lat + "-" + lon));

        AppHost.click(delivery.findViewById(R.id.tv_switch_range));
        View sheet = AppHost.fragmentView(delivery, "DeliveryTypeDialog");
        // Clicks the label's parent, so the whole option row gets the tap; the screen then loads
        // the chosen area.
        AppHost.click(((View) AppHost.shownWithText(sheet, "Rainy day area").getParent()));
        AppHost.waitForNetwork();
        texts = AppHost.visibleTexts(delivery);
        assertTrue(texts.toString(), texts.contains("Rainy day area"));
        assertTrue(texts.toString(), texts.contains("This delivery area is not in use"));
        assertTrue(texts.toString(), texts.contains("Total delivery area: 1.09 km²"));
    }

    @Test
    public void deliverySettingsAreCheckedThenSaved() {
        AppHost.loginToMain();
        // The settings screen gets the store model as JSON in the StoreInfoModel extra, serialized
        // with GsonUtil from the model's singleton.
        Intent intent = new Intent().putExtra("StoreInfoModel", GsonUtil.GsonString(StoreInfoModel.getmInstance()));
        Activity settings = Robolectric.buildActivity(InfoDeliveryModelActivity.class, intent).setup().get();
        assertEquals(settings.getString(R.string.platform_delivery), text(settings, R.id.model_name));
        // Platform delivery is the starting mode, and it hides the distance and price fields.
        assertEquals(View.GONE, settings.findViewById(R.id.delivery_ll).getVisibility());

        AppHost.click(settings.findViewById(R.id.model_ll));
        // The first option of the delivery dialog switches to merchant delivery and shows those
        // fields.
        AppHost.click(AppHost.fragmentView(settings, "StoreDeliveryDialog").findViewById(R.id.re_ll_01));
        assertEquals(settings.getString(R.string.merchant_delivery), text(settings, R.id.model_name));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.delivery_ll).getVisibility());

        EditText distance = settings.findViewById(R.id.dis_count);
        EditText price = settings.findViewById(R.id.pirce_count);
        // Each row holds a distance, a price and the message expected for it: an empty distance, a
        // distance of 25 that is too far, and a price of 2000 that is too high.
        Object[][] refused = {{"", "5", R.string.delivery_distance_empty}, {"25", "5", R.string.delivery_distance_overtop},
                {"5", "2000", R.string.required_price_overtop}};
        for (Object[] c : refused) {
            distance.setText((String) c[0]);
            price.setText((String) c[1]);
            AppHost.click(settings.findViewById(R.id.comit_btn));
            // Each refusal is shown as a toast with that string.
            assertEquals(settings.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }
        // After all three refusals the record still holds mode D001.
        assertEquals("D001", storeRecord().getAsJsonObject("deliveryMode").get("code").getAsString());

        // The distance keeps the 5 from the last row, so only the price changes for the save that
        // is accepted.
        price.setText("12");
        AppHost.click(settings.findViewById(R.id.comit_btn));
        AppHost.waitUntil(settings::isFinishing);
        assertEquals("D002", storeRecord().getAsJsonObject("deliveryMode").get("code").getAsString());
        assertEquals("5", stored("deliveryRange"));
        assertEquals("12.00", stored("requiredPrice"));
        // The required price is stored with two decimals, both as requiredPrice and as the minimum
        // order amount.
        assertEquals("12.00", storeRecord().getAsJsonObject("minOrderAmount").get("amount").getAsString());
    }

    @Test
    public void merchantAndLicenceShowWhatIsStored() {
        AppHost.loginToMain();
        Intent byNo = new Intent().putExtra("merchantNo", "M2001");
        Activity merchant = Robolectric.buildActivity(InfoMechantActivity.class, byNo).setup().get();
        // The merchant's details arrive by network request after the activity is built from its
        // merchantNo extra.
        AppHost.waitForNetwork();
        assertEquals("M2001", text(merchant, R.id.merchant_id));
        assertEquals("855087654321", text(merchant, R.id.contact_num));
        // The business scope rows are joined with newlines into one text.
        assertEquals("Food\nNoodles\nRice dishes", text(merchant, R.id.business_scope));

        Intent model = new Intent().putExtra("StoreInfoModel", GsonUtil.GsonString(StoreInfoModel.getmInstance()));
        Activity licence = Robolectric.buildActivity(InfoLicenseActivity.class, model).setup().get();
        assertEquals("KH-BL-2023-0457", text(licence, R.id.txt_idcard));
        // The licence screen shows the licence number from the model and keeps its state label
        // visible.
        assertEquals(View.VISIBLE, licence.findViewById(R.id.txt_state).getVisibility());
    }

    /** A store with no announcement yet saves the one typed on the announcement screen. */
    @Test
    public void anAnnouncementIsSavedForAStoreThatHadNone() {
        // The record loses its announcement before the screens open, so the information screen
        // loads a store that has none.
        storeRecord().remove("announcement");
        Activity info = openInformation();
        Activity announcement = open(info, R.id.announcement_ll, InfoAnnouncementActivity.class);
        // The English field starts empty.
        assertEquals("", text(announcement, R.id.name_english));
        ((EditText) announcement.findViewById(R.id.name_english)).setText("Open from 10 am");
        AppHost.click(announcement.findViewById(R.id.navigation_right_txt));
        assertTrue(announcement.isFinishing());

        AppHost.click(info.findViewById(R.id.save_btn));
        clickDialogButton(R.id.right_btn);
        AppHost.waitUntil(info::isFinishing);
        assertEquals("Open from 10 am", storeRecord().getAsJsonObject("announcement").get("en-US").getAsString());
    }

    /** The announcement screen, recreated (as on rotation) while its end date picker showed, comes back without the picker. */
    @Test
    public void announcementScreenIsRecreatedWithoutItsDatePicker() {
        Activity info = openInformation();
        AppHost.click(info.findViewById(R.id.announcement_ll));
        // nextStarted gives the intent the tap asked for; building a controller from it lets the
        // test call recreate.
        Intent intent = AppHost.nextStarted();
        ActivityController<InfoAnnouncementActivity> screen = Robolectric.buildActivity(InfoAnnouncementActivity.class, intent).setup();
        AppHost.click(screen.get().findViewById(R.id.btn_end_date));
        // The end-date picker is found by its fragment tag end_date.
        assertNotNull(AppHost.fragmentView(screen.get(), "end_date"));

        // recreate destroys and rebuilds the activity, as a configuration change does, and idle
        // lets restored fragments attach before the checks.
        Activity recreated = screen.recreate().get();
        AppHost.idle();
        // After recreation the field still shows the record's announcement.
        assertEquals("Fresh every day", text(recreated, R.id.name_english));
        assertNull(AppHost.fragmentView(recreated, "end_date"));
    }

    /** Switching the delivery area leaves the map with one store marker. */
    @Test
    public void switchingTheDeliveryAreaLeavesOneStoreMarker() {
        Activity delivery = openDeliveryInformation();
        ViewGroup map = delivery.findViewById(R.id.mapView);
        // Markers are drawn some time after the map loads, so the count is polled until it is
        // nonzero and must then be exactly one.
        AppHost.waitUntil(() -> markersDrawn(map) > 0);
        assertEquals(1, markersDrawn(map));

        AppHost.click(delivery.findViewById(R.id.tv_switch_range));
        View sheet = AppHost.fragmentView(delivery, "DeliveryTypeDialog");
        AppHost.click(((View) AppHost.shownWithText(sheet, "Rainy day area").getParent()));
        AppHost.waitForNetwork();
        assertTrue(AppHost.visibleTexts(delivery).contains("Total delivery area: 1.09 km²"));
        // After the area is switched and reloaded, exactly one marker is still drawn.
        assertEquals(1, markersDrawn(map));
    }
}
