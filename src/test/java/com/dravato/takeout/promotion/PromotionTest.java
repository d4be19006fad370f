package com.dravato.takeout.promotion;

import static com.dravato.takeout.promotion.PromotionScreens.activity;
import static com.dravato.takeout.promotion.PromotionScreens.confirmDialog;
import static com.dravato.takeout.promotion.PromotionScreens.dialogMessage;
import static com.dravato.takeout.promotion.PromotionScreens.latestToast;
import static com.dravato.takeout.promotion.PromotionScreens.newest;
import static com.dravato.takeout.promotion.PromotionScreens.openPromotions;
import static com.dravato.takeout.promotion.PromotionScreens.pickRange;
import static com.dravato.takeout.promotion.PromotionScreens.popup;
import static com.dravato.takeout.promotion.PromotionScreens.row;
import static com.dravato.takeout.promotion.PromotionScreens.rows;
import static com.dravato.takeout.promotion.PromotionScreens.tab;
import static com.dravato.takeout.promotion.PromotionScreens.text;
import static com.dravato.takeout.promotion.PromotionScreens.texts;
import static com.dravato.takeout.promotion.PromotionScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.AppHost;
import com.dravato.takeout.AppTestRunner;
import com.dravato.takeout.R;
import com.dravato.takeout.module.store.activity.market.MarketDetailActivity;
import com.dravato.takeout.module.store.activity.market.MarketReductionAddActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** J18: the store's promotions - list, full reduction, first-order discount, product promotion, detail, pause and end. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PromotionTest {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Before
    public void setUp() {
        PromotionScreens.keep();
    }

    @After
    public void tearDown() {
        PromotionScreens.putBack();
    }

    /** Opens the form of a new full reduction ("21") or first-order discount ("20") from the list. */
    private static Activity newReduction(Activity promotions, int kind) {
        AppHost.click(promotions.findViewById(R.id.tv_create_activity));
        AppHost.click(popup().findViewById(kind));
        Activity form = AppHost.next();
        assertEquals(MarketReductionAddActivity.class, form.getClass());
        return form;
    }

    private static View step(Activity form, int position) {
        return rows(form.findViewById(R.id.recyclerView)).get(position);
    }

    @Test
    public void aFullReductionIsMadeShownPausedAndEnded() {
        Activity promotions = openPromotions();
        RecyclerView running = tab(promotions, 0);
        AppHost.waitUntil(() -> rows(running).size() == 2);
        assertTrue(texts(row(running, "Full reduction")).contains("$1.00 off orders over $10.00、$3.00 off orders over $20.00"));
        assertTrue(texts(row(running, "Item discount：Coffee week")).contains("1 items discounted"));

        Activity form = newReduction(promotions, R.id.tv_activity2);
        LocalDate start = LocalDate.now();
        LocalDate end = start.plusDays(9);
        AppHost.click(form.findViewById(R.id.tv_activity_date));
        pickRange(start, end);
        assertEquals(start.format(DAY) + "~" + end.format(DAY),
                ((TextView) form.findViewById(R.id.tv_activity_date)).getText().toString());
        type(step(form, 0).findViewById(R.id.et_full), "30");
        type(step(form, 0).findViewById(R.id.et_reduce), "5");
        AppHost.click(form.findViewById(R.id.iv_add_reduction));
        type(step(form, 1).findViewById(R.id.et_full), "50");
        type(step(form, 1).findViewById(R.id.et_reduce), "12");
        AppHost.click(form.findViewById(R.id.tv_submit));
        AppHost.waitUntil(form::isFinishing);

        JsonObject made = newest();
        assertEquals("21", text(made, "marketingType"));
        assertEquals("11", text(made, "activityState"));
        assertEquals(start.format(DAY), text(made, "effectiveDate"));
        assertEquals(end.format(DAY), text(made, "expireDate"));
        assertEquals("30.00", made.getAsJsonArray("createActivityLadderFullReductionList").get(0).getAsJsonObject()
                .getAsJsonObject("thresholdAmt").get("amount").getAsString());
        assertEquals("12.00", made.getAsJsonArray("createActivityLadderFullReductionList").get(1).getAsJsonObject()
                .getAsJsonObject("discountAmt").get("amount").getAsString());
        AppHost.waitUntil(() -> rows(running).size() == 3);
        View shown = row(running, "$5.00 off orders over $30.00、$12.00 off orders over $50.00");
        assertTrue(texts(shown).contains(start.format(DAY) + "~" + end.format(DAY)));

        AppHost.click(shown.findViewById(R.id.tv_activity_detail));
        Activity detail = AppHost.next();
        assertEquals(MarketDetailActivity.class, detail.getClass());
        AppHost.waitForNetwork();
        List<String> info = AppHost.visibleTexts(detail);
        assertTrue(info.toString(), info.containsAll(List.of(text(made, "activityNo"), "In progress",
                "Step 1", "$5.00 off orders over $30.00", "Step 2", "$12.00 off orders over $50.00", "Store100%、Platform0%")));
        detail.finish();

        AppHost.click(row(running, "$5.00 off orders over $30.00、$12.00 off orders over $50.00").findViewById(R.id.tv_pause_activity));
        assertEquals(promotions.getString(R.string.confirm_to_stop_this_promotion), dialogMessage());
        confirmDialog();
        AppHost.waitUntil(() -> "12".equals(text(activity(text(made, "activityNo")), "activityState")));
        AppHost.waitUntil(() -> rows(running).size() == 2);
        RecyclerView waiting = tab(promotions, 1);
        AppHost.waitUntil(() -> rows(waiting).size() == 1);
        View paused = row(waiting, "$5.00 off orders over $30.00、$12.00 off orders over $50.00");
        assertEquals(View.VISIBLE, paused.findViewById(R.id.tv_start_activity).getVisibility());
        assertEquals(View.GONE, paused.findViewById(R.id.tv_pause_activity).getVisibility());

        AppHost.click(paused.findViewById(R.id.tv_stop_activity));
        assertEquals(promotions.getString(R.string.confirm_to_end_this_promotion), dialogMessage());
        confirmDialog();
        AppHost.waitUntil(() -> "13".equals(text(activity(text(made, "activityNo")), "activityState")));
        RecyclerView ended = tab(promotions, 2);
        AppHost.waitUntil(() -> rows(ended).size() == 2);
        View over = row(ended, "$5.00 off orders over $30.00、$12.00 off orders over $50.00");
        assertEquals(View.GONE, over.findViewById(R.id.tv_stop_activity).getVisibility());
    }
}
