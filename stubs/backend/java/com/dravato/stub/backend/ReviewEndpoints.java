/*
 * Backend stand-in: the customers' reviews of a store, kept under "reviews" in the shape of the
 * app's review bean (id, storeNo, anonymous "10" or not, nickName, head, content, imageUrls, score
 * and deliveryScore 1-5 (0: no delivery rating), createTime, replys [{content}], replyTime) plus
 * merchantRead. The seed gives createdMinutesAgo and repliedMinutesAgo instead of createTime and
 * replyTime, and photoFiles (names of photos the stand-in makes and serves) instead of imageUrls.
 * Lists the reviews with the filters the app offers, works out the store's score, good-review and
 * reply rates, counts the unread ones and marks them read, and keeps the store's one reply to a
 * review.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class ReviewEndpoints {
    /** The list's filters as the app's filter options send them. */
    static final String REPLIED = "true";
    static final String SCORE_GOOD = "good";
    static final String SCORE_MEDIUM = "medium";
    static final String SCORE_BAD = "bad";
    static final String WITH_CONTENT = "true";
    /** The longest reply the store may give. */
    static final int REPLY_MAX = 500;

    private ReviewEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        placeSeedReviews(b, store);
        b.route("discovery/review/queryItemCriticalReview.do", r -> list(store, r));
        b.route("discovery/review/queryAvgScoreByMerchant.do", r -> score(store, r));
        b.route("discovery/review/countMerchantUnreadReview.do", r -> {
            int unread = 0;
            for (JsonObject v : reviewsOf(store, storeNo(store, r))) {
                unread += v.has("merchantRead") && v.get("merchantRead").getAsBoolean() ? 0 : 1;
            }
            JsonObject out = new JsonObject();
            out.addProperty("num", String.valueOf(unread));
            return out;
        });
        b.route("discovery/review/updateMerchantReadState.do", r -> {
            for (JsonObject v : reviewsOf(store, storeNo(store, r))) {
                v.addProperty("merchantRead", true);
            }
            return null;
        });
        b.route("discovery/review/replyReview.do", r -> reply(store, r));
    }

    /** One page of the store's reviews that pass the filters given, newest first. */
    private static JsonElement list(Store store, Backend.Request r) throws Backend.Failure {
        String reply = r.str("reply");
        String scoreType = r.str("scoreType");
        String content = r.str("hasReviewDetail");
        long from = time(r.str("startTime"), Long.MIN_VALUE);
        long to = time(r.str("endTime"), Long.MAX_VALUE);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject v : reviewsOf(store, storeNo(store, r))) {
            long created = time(OrderEndpoints.str(v, "createTime"), 0);
            if (created < from || created > to) {
                continue;
            }
            if (reply != null && (REPLIED.equals(reply) != replied(v))) {
                continue;
            }
            if (scoreType != null && !scoreType.equals(kind(v))) {
                continue;
            }
            if (content != null && (WITH_CONTENT.equals(content) != hasContent(v))) {
                continue;
            }
            matching.add(v);
        }
        matching.sort((x, y) -> Long.compare(time(OrderEndpoints.str(y, "createTime"), 0), time(OrderEndpoints.str(x, "createTime"), 0)));
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageSize = Math.max(1, r.num("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            JsonObject shown = matching.get(i).deepCopy();
            shown.remove("storeNo");
            shown.remove("merchantRead");
            page.add(shown);
        }
        int pages = (matching.size() + pageSize - 1) / pageSize;
        JsonObject out = new JsonObject();
        out.add("list", page);
        out.addProperty("total", matching.size());
        out.addProperty("pages", pages);
        out.addProperty("pageNum", pageNum);
        out.addProperty("hasNextPage", pageNum < pages);
        return out;
    }

    /** The store's mean score (one place), and its shares of good reviews and of replied ones. */
    private static JsonElement score(Store store, Backend.Request r) throws Backend.Failure {
        List<JsonObject> reviews = reviewsOf(store, storeNo(store, r));
        int sum = 0, good = 0, replied = 0;
        for (JsonObject v : reviews) {
            sum += score(v);
            good += SCORE_GOOD.equals(kind(v)) ? 1 : 0;
            replied += replied(v) ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("score", share(sum, reviews.size(), 1));
        out.addProperty("rate", share(good, reviews.size(), 4));
        out.addProperty("replyRate", share(replied, reviews.size(), 4));
        return out;
    }

    /** Keeps the store's reply to one of its reviews; a review is replied to once. */
    private static JsonElement reply(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        JsonObject v = store.find("reviews", "id", r.need("id"));
        JsonObject s = v == null ? null : store.find("stores", "storeNo", OrderEndpoints.str(v, "storeNo"));
        if (s == null || !OrderEndpoints.str(s, "merchantNo").equals(OrderEndpoints.str(op, "merchantNo"))) {
            throw new Backend.Failure("R0001", "The review does not exist");
        }
        String content = r.str("content") == null ? "" : r.str("content").trim();
        if (content.isEmpty()) {
            throw new Backend.Failure("R0002", "Please write a reply");
        }
        if (content.length() > REPLY_MAX) {
            throw new Backend.Failure("R0003", "A reply may have " + REPLY_MAX + " characters at most");
        }
        if (replied(v)) {
            throw new Backend.Failure("R0004", "This review has already been replied to");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("content", content);
        reply.addProperty("operatorNo", OrderEndpoints.str(op, "operatorNo"));
        JsonArray replys = new JsonArray();
        replys.add(reply);
        v.add("replys", replys);
        v.addProperty("replyTime", String.valueOf(System.currentTimeMillis()));
        return null;
    }

    // ---- the reviews ----

    private static String storeNo(Store store, Backend.Request r) throws Backend.Failure {
        return MainEndpoints.ownStore(store, r).get("storeNo").getAsString();
    }

    static List<JsonObject> reviewsOf(Store store, String storeNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("reviews")) {
            if (storeNo.equals(OrderEndpoints.str(e.getAsJsonObject(), "storeNo"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static boolean replied(JsonObject v) {
        return v.has("replys") && v.get("replys").isJsonArray() && v.getAsJsonArray("replys").size() > 0;
    }

    private static int score(JsonObject v) {
        return (int) OrderEndpoints.num(v, "score");
    }

    /** Good (4 or 5), medium (3) or bad (1 or 2). */
    static String kind(JsonObject v) {
        int score = score(v);
        return score >= 4 ? SCORE_GOOD : score == 3 ? SCORE_MEDIUM : SCORE_BAD;
    }

    /** Whether the customer wrote something or added photos. */
    static boolean hasContent(JsonObject v) {
        boolean text = !OrderEndpoints.str(v, "content").trim().isEmpty();
        boolean photos = v.has("imageUrls") && v.get("imageUrls").isJsonArray() && v.getAsJsonArray("imageUrls").size() > 0;
        return text || photos;
    }

    private static String share(int part, int whole, int places) {
        return whole == 0 ? "0" : BigDecimal.valueOf(part).divide(BigDecimal.valueOf(whole), places, RoundingMode.HALF_UP).toPlainString();
    }

    private static long time(String ms, long def) {
        try {
            return ms == null || ms.trim().isEmpty() ? def : Long.parseLong(ms.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- the seed ----

    /** Gives each seed review its times (from createdMinutesAgo, repliedMinutesAgo) and its photos' addresses. */
    private static void placeSeedReviews(Backend b, Store store) {
        long now = System.currentTimeMillis();
        for (JsonElement e : store.list("reviews")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("createdMinutesAgo")) {
                v.addProperty("createTime", String.valueOf(now - v.remove("createdMinutesAgo").getAsLong() * 60_000L));
            }
            if (v.has("repliedMinutesAgo")) {
                v.addProperty("replyTime", String.valueOf(now - v.remove("repliedMinutesAgo").getAsLong() * 60_000L));
            }
            if (v.has("photoFiles")) {
                JsonArray urls = new JsonArray();
                for (JsonElement name : v.remove("photoFiles").getAsJsonArray()) {
                    urls.add(b.url() + "files/" + store.saveFile(name.getAsString(), photo(urls.size())));
                }
                v.add("imageUrls", urls);
            }
        }
    }

    /** A small plain PNG picture, a different colour for each photo of a review. */
    private static byte[] photo(int index) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(index % 2 == 0 ? new Color(230, 126, 34) : new Color(39, 174, 96));
        g.fillRect(0, 0, 48, 48);
        g.setColor(Color.WHITE);
        g.fillOval(12, 12, 24, 24);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return png.toByteArray();
    }
}
