/*
 * Robolectric tests that drive the app from login through the mine tab to two feedback forms, add
 * one photo there, tap it, and check which viewer opens, the path it received and that a tap on
 * the image finishes it. Photos are added by writing a small file to the app's files directory and
 * answering the picker request the form started, so no real picker runs. A third test builds
 * TestActivity directly, checks its code dialog and the page its web button starts. The helpers
 * force a layout so RecyclerView rows exist, search the view tree for a pager, and advance the
 * main looper's clock.
 */
package com.dravato.takeout.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.TestActivity;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.home.activity.feedback.AddFeedbackActivity;
import com.dravato.takeout.module.mine.activity.FeedBackActivity;
import com.dravato.takeout.module.mine.activity.MienAgreementActivity;
import com.dravato.takeout.module.store.view.ImageLookActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** The photo viewers, opened from the photos a feedback form holds, and the test screen. */
@RunWith(AppTestRunner.class)
public class PhotoViewersTest {
    @Before
    public void setUp() {
        // Finishes the activities AppManager holds before each test, so screens left by an earlier
        // test are gone before this test logs in.
        AppManager.getInstance().finishAllActivity();
    }

    @Test
    public void aPhotoOfTheFeedbackFromMeOpensInThePreviewWhichATapCloses() throws IOException {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        // The mine tab's fragment is looked up by the tag "2"; if it is missing, getView is called
        // on null and the test throws.
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        AppHost.click(me.findViewById(R.id.rl_opinion_feedback));
        Activity form = AppHost.next();
        assertTrue(form instanceof FeedBackActivity);
        RecyclerView photos = form.findViewById(R.id.recycler);
        // With no photo yet the list holds only the add tile at position 0; tapping it opens the
        // TakePhotoViewDialog sheet.
        AppHost.click(photos.getChildAt(0));
        View sheet = AppHost.fragmentView(form, "TakePhotoViewDialog");
        // Moves the clock on one second after the sheet opens, so the btn_photo tap is not taken
        // as a quick repeat of the tap that opened it.
        pause();
        AppHost.click(sheet.findViewById(R.id.btn_photo));
        String path = returnPhoto(form, "counter.jpg");
        // Two items means the new photo plus the add tile; layOut is then needed because
        // getChildAt only sees children the RecyclerView has laid out.
        AppHost.waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        layOut(photos);

        // After the add, child 0 is the photo: the preview's pager has 1 page, so only the photo,
        // not the add tile, is handed to the viewer.
        AppHost.click(photos.getChildAt(0));
        Activity preview = AppHost.next();
        assertTrue(preview instanceof ImageLookActivity);
        // The pager is found by walking the decor view rather than by an id.
        ViewPager pager = findPager(preview.getWindow().getDecorView());
        assertEquals(1, pager.getAdapter().getCount());
        ImageView image = (ImageView) pager.getChildAt(0);
        AppHost.click(image);
        assertTrue(preview.isFinishing());
        // The "imagePaths" extra must still carry the exact absolute path returnPhoto wrote.
        assertEquals(path, ((com.previewlibrary.enitity.IThumbViewInfo) preview.getIntent()
                .getParcelableArrayListExtra("imagePaths").get(0)).getUrl());
    }

    @Test
    public void aPhotoOfAnOrdersFeedbackOpensFullScreenAndATapCloses() throws IOException {
        Activity form = openOrderFeedback();
        GridView grid = form.findViewById(R.id.gridView);
        // The tile is taken from the adapter, not from the grid's children; with a null
        // convertView each getView call inflates a fresh tile.
        View tile = grid.getAdapter().getView(0, null, grid);
        pause();
        AppHost.click(tile.findViewById(R.id.iv_add_photo));
        String path = returnPhoto(form, "bag.jpg");
        // One photo plus the add tile make 2 items, so the next getView(0) gives the photo tile.
        assertEquals(2, grid.getAdapter().getCount());

        View photo = grid.getAdapter().getView(0, null, grid);
        AppHost.click(photo.findViewById(R.id.img_photo));
        Activity shown = AppHost.next();
        assertTrue(shown instanceof PhotoDetailActivity);
        assertEquals(path, shown.getIntent().getStringExtra("url"));
        ImageView image = shown.findViewById(R.id.igv_photo);
        DisplayMetrics screen = shown.getResources().getDisplayMetrics();
        // The image must fill the screen: its layout width and height equal the display's pixel
        // size read from the same activity.
        assertEquals(screen.widthPixels, image.getLayoutParams().width);
        assertEquals(screen.heightPixels, image.getLayoutParams().height);
        AppHost.click(image);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void theTestScreenIsDeclaredAndMakesABarCodeAndOpensTheTestPage() throws Exception {
        AppHost.loginToMain();
        // getActivityInfo throws NameNotFoundException when TestActivity is not declared, which
        // fails the test through its throws clause.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), TestActivity.class), 0));
        Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("示例店铺", ((TextView) test.findViewById(R.id.actvMainToolbarTitle)).getText().toString());

        AppHost.click(test.findViewById(R.id.btnCreateCode));
        // The dialog is not assumed to show at once, so the test polls until the latest dialog is
        // showing.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code image is read back as the bitmap set on iv_qrcode, and its size must be 600 by
        // 200 pixels.
        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        assertEquals(600, code.getWidth());
        assertEquals(200, code.getHeight());
        AppHost.click(dialog.findViewById(R.id.left_btn));
        assertTrue(!dialog.isShowing());

        AppHost.click(test.findViewById(R.id.btnWeb));
        // nextStarted yields the intent rather than an activity, so only its component class and
        // "title" extra are checked.
        Intent web = AppHost.nextStarted();
        assertEquals(MienAgreementActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(test.getString(R.string.agreement), web.getStringExtra("title"));
    }

    /** Logs in and opens the feedback form of the order of the "New order" message. */
    private static Activity openOrderFeedback() {
        Activity main = AppHost.loginToMain();
        AppHost.click(main.findViewById(R.id.mine));
        AppHost.waitForNetwork();
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        AppHost.click(me.findViewById(R.id.iv_message));
        Activity groups = AppHost.next();
        // The rows load from the network; row returns null until a matching title is laid out, so
        // waitUntil polls it and the click looks the row up again.
        AppHost.waitUntil(() -> row(groups, R.id.tv_msg_title, "Order message") != null);
        AppHost.click(row(groups, R.id.tv_msg_title, "Order message"));
        Activity orders = AppHost.next();
        AppHost.waitUntil(() -> row(orders, R.id.message_title, "New order") != null);
        AppHost.click(row(orders, R.id.message_title, "New order"));
        Activity detail = AppHost.next();
        TextView feedback = detail.findViewById(R.id.btn_submit_feedback);
        AppHost.waitUntil(() -> feedback.getVisibility() == View.VISIBLE);
        Spanned text = (Spanned) feedback.getText();
        // The feedback link is a ClickableSpan in the text, so the first span's onClick is called
        // directly; with no span, indexing the empty array throws.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(feedback);
        Activity form = AppHost.next();
        assertTrue(form instanceof AddFeedbackActivity);
        AppHost.waitForNetwork();
        return form;
    }

    /** Answers the picker the screen started with one photo file; returns the file's path. */
    private static String returnPhoto(Activity form, String name) throws IOException {
        // Robolectric's receiveResult uses this intent to find the request the form made when it
        // opened the picker.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        File file = new File(form.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file only holds short text, not image data; the tests follow its path, not its
            // content.
            out.write(("photo " + name).getBytes());
        }
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/jpeg");
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Idling lets the form handle the result and update its photo list before the caller
        // checks it.
        AppHost.idle();
        return file.getAbsolutePath();
    }

    /** Lets a second pass, as between a user's taps (the picker ignores quick repeats). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search over the view tree; returns the first ViewPager in child order, or null
     * when there is none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first laid-out child of the activity's recycler list whose view with the given
     * id shows exactly the given text; returns null when no child matches or lacks that view.
     */
    private static View row(Activity activity, int id, String text) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void layOut(ViewGroup list) {
        AppHost.idle();
        // Measures to exactly 1080 pixels wide and at most 1920 high, then lays out, only when no
        // children exist yet or a layout is pending; rows that fall below that height are not
        // created.
        if (list.getChildCount() == 0 || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
    }
}
