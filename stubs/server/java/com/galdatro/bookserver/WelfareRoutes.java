/*
 * Part of the book server stand-in (see BookServer): the welfare center: the daily check-in on a
 * 7-day grid (once a day, refused with the app's CODE_Checked after that), the daily and
 * new-user tasks and their gift claims (refused the same way once claimed, or while a task the
 * server can judge is not done). Gifts are bonus coins.
 */
package com.galdatro.bookserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WelfareRoutes {

    /** Task states, as the app's task lists read them. */
    private static final int TODO = 1;
    private static final int CLAIMABLE = 2;
    private static final int CLAIMED = 3;
    private static final String ONCE = "once";

    private final Catalog catalog;

    WelfareRoutes(BookServer server) {
        this.catalog = server.catalog;
        server.get("/gift/center", this::center);
        server.post("/gift/daily_check_list", this::center);
        server.get("/gift/new_user", this::newUser);
        server.post("/gift/daily_check", this::checkIn);
        server.post("/gift/add", this::claim);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** The check-in run still going today: checked in today or yesterday. */
    private static int run(Accounts.Account account) {
        if (account == null || account.checkInDay == null) return 0;
        boolean going = account.checkInDay.equals(today())
                || account.checkInDay.equals(LocalDate.now().minusDays(1).toString());
        return going ? account.checkInRun : 0;
    }

    /** The app's MGiftsCenterBean: the check-in grid and the daily tasks. */
    private Object center(Request request) {
        Accounts.Account account = request.accountOrNull();
        boolean checked = account != null && today().equals(account.checkInDay);
        int days = catalog.checkIn.size();
        int todayIndex = checked ? (run(account) - 1) % days : run(account) % days;
        List<Map<String, Object>> grid = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("dayCount", i + 1);
            day.put("giftCount", catalog.checkIn.get(i));
            day.put("isToday", i == todayIndex);
            day.put("hasCheck", i < todayIndex || (i == todayIndex && checked));
            grid.add(day);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("dailyCheckList", grid);
        map.put("presentValid", account != null && !checked);
        map.put("rewardAdInterval", catalog.rewardAdInterval);
        map.put("dailyGiftList", tasks(catalog.dailyTasks, account));
        return map;
    }

    private Object newUser(Request request) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("giftList", tasks(catalog.newUserTasks, request.accountOrNull()));
        return map;
    }

    private List<Map<String, Object>> tasks(List<Catalog.Task> tasks, Accounts.Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Task task : tasks) {
            int state = state(task, account);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("code", task.code);
            map.put("title", task.title);
            map.put("detail", state == CLAIMED ? "Done" : "Reward: " + task.gift + " bonus coins");
            map.put("giftCount", task.gift);
            map.put("completeStateCode", state);
            map.put("completeStateTitle", state == CLAIMED ? "Claimed" : state == CLAIMABLE ? "Claim" : "Go");
            list.add(map);
        }
        return list;
    }

    /** A task's state for a user. */
    private int state(Catalog.Task task, Accounts.Account account) {
        if (account == null) return TODO;
        if (period(task).equals(account.claimed.get(task.code))) return CLAIMED;
        return Boolean.TRUE.equals(done(task, account)) ? CLAIMABLE : TODO;
    }

    /**
     * Whether a task is done. The server knows what it has seen (sign-in, purchases, premium,
     * searches); reading time, videos, sharing, rating and adding the LINE friend are known to the
     * app only (null here), which marks those tasks claimable itself.
     */
    private static Boolean done(Catalog.Task task, Accounts.Account account) {
        switch (task.code) {
            case 1003: return paidCoins(account, LocalDate.now());
            case 2000: return true;
            case 2002: return paidCoins(account, null);
            case 2003: return account.premium(System.currentTimeMillis());
            case 2005: return account.searched;
            default: return null;
        }
    }

    /** Whether the user bought coins (on the given day, or ever for null). */
    private static boolean paidCoins(Accounts.Account account, LocalDate day) {
        for (Accounts.Order order : account.orders.values()) {
            if (!order.paid || order.subscription) continue;
            LocalDate paid = Instant.ofEpochMilli(order.paidAt).atZone(ZoneId.systemDefault()).toLocalDate();
            if (day == null || day.equals(paid)) return true;
        }
        return false;
    }

    /** Daily tasks can be claimed once a day, new-user tasks and "once" tasks once. */
    private String period(Catalog.Task task) {
        return catalog.dailyTasks.contains(task) && !task.once ? today() : ONCE;
    }

    private Object checkIn(Request request) {
        Accounts.Account account = request.account();
        if (today().equals(account.checkInDay)) {
            throw BookServer.Refusal.code(BookServer.CODE_CHECKED, "You have already checked in today");
        }
        account.checkInRun = run(account) + 1;
        account.checkInDay = today();
        int gift = catalog.checkIn.get((account.checkInRun - 1) % catalog.checkIn.size());
        account.addBonus(gift, "Daily check-in", System.currentTimeMillis());
        return gained(account, gift, 0);
    }

    private Object claim(Request request) {
        Accounts.Account account = request.account();
        int code = (int) request.number("giftCode");
        Catalog.Task task = null;
        for (Catalog.Task each : catalog.dailyTasks) if (each.code == code) task = each;
        for (Catalog.Task each : catalog.newUserTasks) if (each.code == code) task = each;
        if (task == null) throw Catalog.notFound("gift " + code);
        int state = state(task, account);
        if (state == CLAIMED || (state == TODO && done(task, account) != null)) {
            throw BookServer.Refusal.code(BookServer.CODE_CHECKED,
                    state == CLAIMED ? "This gift has already been claimed" : "This task is not done yet");
        }
        account.claimed.put(code, period(task));
        account.addBonus(task.gift, task.title, System.currentTimeMillis());
        return gained(account, task.gift, code);
    }

    /** The app's MDailyCheckBean: what was added and the balance after it. */
    private static Map<String, Object> gained(Accounts.Account account, int count, int giftCode) {
        long now = System.currentTimeMillis();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("addCount", count);
        map.put("giftCode", giftCode);
        map.put("bidBalance", account.coins);
        map.put("couponBalance", account.bonus(now));
        map.put("vip", account.premium(now));
        return map;
    }
}
