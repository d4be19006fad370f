/*
 * Drives the store share screen under Robolectric: each test logs in, opens the Store tab, taps
 * the promotion entry and checks what the share screen shows against the records in the backend's
 * store. The path is split into storeTab and fromStoreTab, so a test can change the store's data
 * between reaching the tab and opening the share screen. Every read or write of the store holds
 * its monitor, so it does not interleave with other code that synchronizes on the same object. The
 * first test follows the flows in order: copy the link, scan the QR code, save the picture, then
 * cancel, because the picture panel hides the link button until it is cancelled.
 */
package com.dravato.takeout.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.share.StoreShareActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

/** The store's share card (store, promotions, location) copied as a link or saved as an image. */
@RunWith(AppTestRunner.class)
public class StoreShareTest {
    @Before
    public void setUp() {
        // Closes every activity an earlier test left open, so each test starts again from login.
        AppManager.getInstance().finishAllActivity();
    }

    @Test
    public void theShareCardShowsTheStoreAndItsRunningPromotionsAndIsCopiedAsALinkOrSavedAsAnImage() throws Exception {
        StoreShareActivity share = openShare();
        assertEquals("Lotus Kitchen", text(share, R.id.store_info));
        assertEquals("^ 4.6 · Food、Drinks ·^15mins", text(share, R.id.tv_store_classif));
        // Both running coupons end up in one text view, separated by a space once the text is
        // trimmed.
        assertEquals("$5.50 coupon $2.00 coupon", text(share, R.id.tv_store_flag_coupon));
        // the ended "spend 40, save 8" is left out
        assertEquals("Spend $20, save $3", text(share, R.id.tv_store_flag_less));
        assertEquals("Fried noodles 20% off", text(share, R.id.tv_store_flag_off));
        assertEquals("Beef lok lak", text(share, R.id.tv_store_best_sale));
        // no first-order offer: its row is hidden, the others show
        assertEquals(View.GONE, share.findViewById(R.id.store_flag_first).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.tv_store_flag_first).getVisibility());
        // Only the first-order row hides; rows that have data stay visible.
        assertEquals(View.VISIBLE, share.findViewById(R.id.store_flag_coupon).getVisibility());
        // the off-screen copy holds the same card
        for (int id : new int[]{R.id.store_info, R.id.tv_store_classif, R.id.tv_store_flag_coupon, R.id.tv_store_flag_less}) {
            // getViewToSave gives the view tree that is saved as the picture, so a binding changed
            // on screen must also be changed there or these four checks fail.
            assertEquals(text(share, id), ((TextView) share.getViewToSave().findViewById(id)).getText().toString().trim());
        }
        assertEquals(View.GONE, share.getViewToSave().findViewById(R.id.store_flag_first).getVisibility());

        // Tapping share-link puts the URL on the clipboard and shows the copy-success toast.
        AppHost.click(share.findViewById(R.id.tv_share_link));
        assertEquals(share.getString(R.string.share_copy_success), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String code;
        // The share code is read from storeShare.shareCodes under the key S3001 while holding the
        // store's lock.
        synchronized (store()) {
            code = store().object("storeShare").getAsJsonObject("shareCodes").get("S3001").getAsString();
        }
        // The in-app route, with the store number and share code, is URL-encoded as UTF-8 and
        // appended as routePath; the expected link also carries the store's coordinates, language
        // en and operator 1001 as fromId.
        String route = URLEncoder.encode("SuperApp://YumNow/storeDetail?storeNo=S3001&shareCode=" + code, "utf-8");
        assertEquals(Backend.start().url() + "h5/store-share?storeNo=S3001&lon=104.9282&lat=11.5564&language=en"
                + "&fromId=1001&routePath=" + route, link);
        // the card's QR code holds the same link
        assertEquals(link, scan(share.findViewById(R.id.scan_tips)));

        // Tapping share-picture swaps the link button for the save and cancel panel.
        AppHost.click(share.findViewById(R.id.tv_share_pic));
        assertEquals(View.GONE, share.findViewById(R.id.tv_share_link).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_layout).getVisibility());
        // the picture goes to the gallery (Robolectric's media store) as its next image
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The id the saved picture should get is one past the newest image id, or 1 when the
        // gallery is empty, because lastImage returns 0 then.
        long next = lastImage(share) + 1;
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Binds a byte sink to that content Uri, so the bytes the app writes through the resolver
        // can be checked afterwards.
        shadowOf(share.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(images, next), image);
        AppHost.click(share.findViewById(R.id.save_pic));
        // Polls until the save toast appears before looking at the gallery.
        AppHost.waitUntil(() -> share.getString(R.string.save_pic_toast).equals(ShadowToast.getTextOfLatestToast()));
        // The newest id must now equal next, so the picture is the row that was just inserted.
        assertEquals(next, lastImage(share));
        try (Cursor row = share.getContentResolver().query(ContentUris.withAppendedId(images, next),
                new String[]{MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The row is stored as JPEG, with a display name ending in .jpg.
            assertEquals("image/jpeg", row.getString(0));
            assertTrue(row.getString(1).endsWith(".jpg"));
        }
        assertTrue(image.size() > 0);

        // Cancel brings back the link button and hides the picture panel.
        AppHost.click(share.findViewById(R.id.cancel_tv));
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_share_link).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.share_layout).getVisibility());
    }

    @Test
    public void withNoRunningPromotionsThePromotionBlockIsHidden() {
        synchronized (store()) {
            // Gives every promotion an expiry day that has already passed, so none of them counts
            // as running.
            for (JsonElement e : store().object("storeShare").getAsJsonArray("promotions")) {
                e.getAsJsonObject().addProperty("expireDate", "2021-01-01");
            }
        }
        // The screen opens only after the change, so it loads the ended promotions.
        StoreShareActivity share = openShare();
        assertEquals("Lotus Kitchen", text(share, R.id.store_info));
        // The promotion block hides both on screen and in the picture copy, while the store line
        // still shows.
        assertEquals(View.GONE, share.findViewById(R.id.store_info_cl).getVisibility());
        assertEquals(View.GONE, share.getViewToSave().findViewById(R.id.store_info_cl).getVisibility());
    }

    @Test
    public void withoutTheStoreInfoThereIsNothingToShare() {
        // The Store tab opens before the change, so the tab itself loads the store unchanged.
        Activity main = storeTab();
        synchronized (store()) {
            // the store has been taken from the merchant meanwhile: its info is refused
            store().find("stores", "storeNo", "S3001").addProperty("merchantNo", "M9999");
        }
        StoreShareActivity share = fromStoreTab(main);
        // With the store info refused, neither share action is offered.
        assertEquals(View.GONE, share.findViewById(R.id.tv_share_link).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.tv_share_pic).getVisibility());
        // The toast text doubles as the failure message, so a mismatch shows what the toast
        // actually said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("You have no access to this store"));
    }

    /** Logs in and opens the share screen from the Store tab. */
    private static StoreShareActivity openShare() {
        return fromStoreTab(storeTab());
    }

    private static Activity storeTab() {
        // Logs in, taps the Store tab and waits for its requests before returning the main screen.
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.store));
        AppHost.waitForNetwork();
        return main;
    }

    private static StoreShareActivity fromStoreTab(Activity main) {
        // Taps the visible view whose text is the store-promotion label; the activity this starts
        // must carry that same label as its title.
        AppHost.click(AppHost.shownWithText(main.getWindow().getDecorView(), main.getString(R.string.store_promotion)));
        Activity share = AppHost.next();
        AppHost.waitForNetwork();
        assertEquals(main.getString(R.string.store_promotion), text(share, R.id.navigation_tv_title));
        // The cast fails the test if the tap started some other activity.
        return (StoreShareActivity) share;
    }

    /** The id of the gallery's latest image, 0 when it has none. */
    private static long lastImage(Activity activity) {
        // Ids are sorted in descending order, so moveToFirst lands on the newest; a null cursor
        // counts as an empty gallery.
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media._ID + " DESC")) {
            return c != null && c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** The text the QR code an image view shows holds. */
    private static String scan(ImageView view) throws Exception {
        // Expects the view to hold a BitmapDrawable; any other drawable fails the cast.
        Bitmap bmp = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        // Copies the ARGB pixels with a stride equal to the width into one array for ZXing's
        // luminance source.
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white; QRCodeReader throws when it finds
        // no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String text(Activity activity, int id) {
        // Trims the text so padding in the layout does not affect the comparisons.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static Store store() {
        // Returns the store of the backend Backend.start() gives, the same call whose url() builds
        // the expected link.
        return Backend.start().store();
    }
}
