/*
 * Part of the book server stand-in (see BookServer): each user's state, in memory, keyed by the
 * uid header. Coins (the app's bidBalance) are bought; bonus coins (couponBalance) are given by
 * gifts and purchases and expire after the data file's bonusExpireDays. Spending takes the bonus
 * that expires first, then coins.
 */
package com.galdatro.bookserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Accounts {

    /** History record types, as the app's history lists show them. */
    static final int COINS = 1;
    static final int BONUS = 2;

    static final class Grant {
        int left;
        long expiresAt;
        String from;
    }

    /** An order the app created before a store purchase; it credits once. */
    static final class Order {
        long id;
        Catalog.Product product;
        boolean subscription;
        boolean paid;
        long paidAt;
    }

    final class Account {
        final String uid;
        int coins;
        long premiumUntil;
        final List<Grant> grants = new ArrayList<>();
        final Set<Long> unlocked = new HashSet<>();
        /** Shelf book ids, newest first. */
        final List<Long> shelf = new ArrayList<>();
        /** Book id to the last chapter id and page read (from the reading statistics). */
        final Map<Long, long[]> lastRead = new HashMap<>();
        /** Newest first. */
        final List<Map<String, Object>> recharges = new ArrayList<>();
        final List<Map<String, Object>> consumes = new ArrayList<>();
        final List<Map<String, Object>> expires = new ArrayList<>();
        final Map<Long, Order> orders = new HashMap<>();
        final Set<String> purchaseTokens = new HashSet<>();
        /** Last check-in day (yyyy-MM-dd) and the run of days it ends. */
        String checkInDay;
        int checkInRun;
        /** Gift code to the period it was claimed in: a day, or "once". */
        final Map<Integer, String> claimed = new HashMap<>();
        boolean searched;

        Account(String uid) {
            this.uid = uid;
        }

        boolean premium(long now) {
            return premiumUntil > now;
        }

        int bonus(long now) {
            int sum = 0;
            for (Grant grant : grants) {
                if (grant.left > 0 && grant.expiresAt <= now) {
                    expires.add(0, record(BONUS, grant.left, grant.from, now));
                    grant.left = 0;
                }
                sum += grant.left;
            }
            return sum;
        }

        void addCoins(int count, String from, long now) {
            if (count <= 0) return;
            coins += count;
            recharges.add(0, record(COINS, count, from, now));
        }

        void addBonus(int count, String from, long now) {
            if (count <= 0) return;
            Grant grant = new Grant();
            grant.left = count;
            grant.from = from;
            grant.expiresAt = now + catalog.bonusExpireDays * 86_400_000L;
            grants.add(grant);
            recharges.add(0, record(BONUS, count, from, now));
        }

        /** Pays price from bonus then coins; false, with nothing taken, when the two are short. */
        boolean spend(int price, String what, long now) {
            if (bonus(now) + coins < price) return false;
            List<Grant> soonest = new ArrayList<>(grants);
            soonest.sort(Comparator.comparingLong(g -> g.expiresAt));
            int due = price;
            int fromBonus = 0;
            for (Grant grant : soonest) {
                int take = Math.min(due, grant.left);
                grant.left -= take;
                fromBonus += take;
                due -= take;
            }
            coins -= due;
            if (fromBonus > 0) consumes.add(0, record(BONUS, fromBonus, what, now));
            if (due > 0) consumes.add(0, record(COINS, due, what, now));
            return true;
        }

        /** The balance as the app's MBalanceBean reads it; ads are off for premium readers. */
        Map<String, Object> balance(long now) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("vip", premium(now));
            map.put("bidBalance", coins);
            map.put("couponBalance", bonus(now));
            map.put("ads", !premium(now));
            return map;
        }
    }

    private final Catalog catalog;
    private final Map<String, Account> accounts = new HashMap<>();
    private long lastOrderId = 10_000;

    Accounts(Catalog catalog) {
        this.catalog = catalog;
    }

    /** The user's account, opened with the data file's starting balance when first seen. */
    Account account(String uid) {
        return accounts.computeIfAbsent(uid, id -> {
            Account account = new Account(id);
            long now = System.currentTimeMillis();
            account.addCoins(catalog.newAccount.coins, "Welcome gift", now);
            account.addBonus(catalog.newAccount.bonus, "Welcome gift", now);
            return account;
        });
    }

    /** Forgets a user: a later request opens a new account. */
    void delete(String uid) {
        accounts.remove(uid);
    }

    long nextOrderId() {
        return ++lastOrderId;
    }

    /** A history entry (the app's MRechargeListBean / MConsumeListBean). */
    static Map<String, Object> record(int type, int count, String from, long time) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("resourceType", type);
        map.put("count", count);
        map.put("from", from);
        map.put("createTs", time);
        return map;
    }
}
