/*
 * Part of the book server stand-in (see BookServer): what the reader and the catalogue ask while
 * reading: a locked chapter's price, unlocking one chapter or a run of chapters with the user's
 * coins (refused with the app's CODE_UNPAY when they are short), and the reading statistics.
 */
package com.galdatro.bookserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers six chapter-order routes at construction, and each handler answers a map built from
 * the request's account and chapter. A chapter counts as locked when catalog.payState gives -1,
 * and only locked chapters are priced. order and batchOrder call pay first, which throws
 * CODE_UNPAY when spend fails, before any chapter is added to account.unlocked. Run takes the
 * chapters from the start chapter, cut at the book's end, and sums the prices of the locked ones.
 * It takes the discount of the batch whose size equals the asked size, not the cut size: asking 10
 * from index 95 of a 100-chapter book gives size 5 but still the 10-chapter discount. read counts
 * a view for each log entry before a later bad entry throws 400.
 */
final class OrderRoutes {

    private final Catalog catalog;

    OrderRoutes(BookServer server) {
        this.catalog = server.catalog;
        server.get("/chapter_config", this::config);
        server.post("/chapter_order", this::order);
        server.get("/chapter_batch_order_config_1", this::batchConfig);
        server.get("/chapter_batch_order_config/single", this::batchItem);
        server.post("/chapter_batch_order", this::batchOrder);
        server.post("/statistic/read", this::read);
    }

    /** The app's MChapterConfig: the chapter's price for this user and the user's balance. */
    private Object config(Request request) {
        Accounts.Account account = request.account();
        Catalog.Chapter chapter = catalog.chapter(request.number("id"));
        long now = System.currentTimeMillis();
        boolean locked = catalog.payState(chapter, account) == -1;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("chapterId", chapter.id);
        map.put("chapterIndex", chapter.index);
        map.put("consumeCount", locked ? catalog.price(chapter, account, now) : 0);
        map.put("originConsumeCount", locked ? chapter.price : 0);
        map.put("vip", account.premium(now));
        map.put("bidBalance", account.coins);
        map.put("couponBalance", account.bonus(now));
        Catalog.Chapter previous = chapter.index > 0 ? chapter.book.chapters.get(chapter.index - 1) : null;
        map.put("lastChapterId", previous == null ? 0 : previous.id);
        map.put("lastChapterIndex", previous == null ? -1 : previous.index);
        return map;
    }

    /** Unlocks one chapter (the app's MChapterOrderBean); a chapter already open costs nothing. */
    private Object order(Request request) {
        Accounts.Account account = request.account();
        Catalog.Chapter chapter = catalog.chapter(request.number("id"));
        long now = System.currentTimeMillis();
        int price = catalog.payState(chapter, account) == -1 ? catalog.price(chapter, account, now) : 0;
        pay(account, price, chapter.book.name + " - " + chapter.title, now);
        account.unlocked.add(chapter.id);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("chapterId", chapter.id);
        map.put("chapterIndex", chapter.index);
        map.put("consumeCount", price);
        map.put("bidBalance", account.coins);
        map.put("couponBalance", account.bonus(now));
        return map;
    }

    private static void pay(Accounts.Account account, int price, String what, long now) {
        if (!account.spend(price, what, now)) {
            throw BookServer.Refusal.code(BookServer.CODE_UNPAY, "Not enough coins: please top up");
        }
    }

    /** The run sizes on offer with their discounts (the app's MBatchConfigContext). */
    private Object batchConfig(Request request) {
        Accounts.Account account = request.account();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> config = new ArrayList<>();
        for (Catalog.Batch batch : catalog.batchConfig) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("size", batch.size);
            map.put("showDiscount", batch.discount < 10);
            map.put("discount", batch.discount);
            config.add(map);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("config", config);
        map.put("vip", account.premium(now));
        map.put("bidBalance", account.coins);
        map.put("couponBalance", account.bonus(now));
        return map;
    }

    /** A run of chapters from one chapter on, cut at the book's end, and its price for a user. */
    private final class Run {
        final Catalog.Chapter first;
        final List<Catalog.Chapter> locked = new ArrayList<>();
        final int size;
        int origin;
        final int price;

        Run(Request request, Accounts.Account account, long now) {
            first = catalog.chapter(request.number("chapterId"));
            List<Catalog.Chapter> chapters = first.book.chapters;
            int asked = (int) request.number("size");
            if (asked < 1) throw BookServer.Refusal.status(400, "size must be at least 1");
            size = Math.min(asked, chapters.size() - first.index);
            for (Catalog.Chapter chapter : chapters.subList(first.index, first.index + size)) {
                if (catalog.payState(chapter, account) != -1) continue;
                locked.add(chapter);
                origin += catalog.price(chapter, account, now);
            }
            float discount = 10;
            for (Catalog.Batch batch : catalog.batchConfig) {
                if (batch.size == asked) discount = batch.discount;
            }
            price = Catalog.discounted(origin, discount);
        }
    }

    /** The app's MBatchItemConfig. */
    private Object batchItem(Request request) {
        Accounts.Account account = request.account();
        Run run = new Run(request, account, System.currentTimeMillis());
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("chapterId", run.first.id);
        map.put("startIndex", run.first.index);
        map.put("size", run.size);
        map.put("originResourceCount", run.origin);
        map.put("discountResourceCount", run.price);
        return map;
    }

    /** Unlocks a run of chapters (the app's MBatchOrderBean). */
    private Object batchOrder(Request request) {
        Accounts.Account account = request.account();
        long now = System.currentTimeMillis();
        Run run = new Run(request, account, now);
        pay(account, run.price, run.first.book.name + " - " + run.size + " chapters from " + run.first.title, now);
        for (Catalog.Chapter chapter : run.locked) account.unlocked.add(chapter.id);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("chapterId", run.first.id);
        map.put("chapterIndex", run.first.index);
        map.put("size", run.size);
        map.put("consumeCount", run.price);
        map.put("bidBalance", account.coins);
        map.put("couponBalance", account.bonus(now));
        return map;
    }

    /**
     * Reading statistics, {"logs":[{"chapterId":..,"page":..}]}: each read counts towards its
     * book's views (the "most read" chart) and is the signed-in reader's place in the book.
     */
    private Object read(Request request) {
        Accounts.Account account = request.accountOrNull();
        try {
            JsonObject content = JsonParser.parseString(request.param("content")).getAsJsonObject();
            for (JsonElement element : content.getAsJsonArray("logs")) {
                JsonObject log = element.getAsJsonObject();
                Catalog.Chapter chapter = catalog.chapter(log.get("chapterId").getAsLong());
                long page = log.has("page") ? log.get("page").getAsLong() : 0;
                chapter.book.views++;
                if (account != null) account.lastRead.put(chapter.book.id, new long[]{chapter.id, page});
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException | UnsupportedOperationException e) {
            throw BookServer.Refusal.status(400, "content is not a reading log: " + e.getMessage());
        }
        return null;
    }
}
