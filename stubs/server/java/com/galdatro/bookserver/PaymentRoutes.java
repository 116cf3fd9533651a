/*
 * Part of the book server stand-in (see BookServer): balance, coin products, store orders and
 * their credit, and the recharge / consume / expire history. A store purchase credits only
 * against an order the app created here first, once, and only when the purchase data names that
 * order's product as purchased; the store signature itself can't be checked here (no store key),
 * so it must merely be present.
 */
package com.galdatro.bookserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PaymentRoutes {

    private final BookServer server;
    private final Catalog catalog;
    private final Accounts accounts;

    PaymentRoutes(BookServer server) {
        this.server = server;
        this.catalog = server.catalog;
        this.accounts = server.accounts;
        server.get("/balance", r -> r.account().balance(System.currentTimeMillis()));
        server.get("/product_list", this::products);
        server.post("/product_create_order", this::createOrder);
        server.post("/android_after_buy", this::afterBuy);
        server.get("/web_pay", this::webPay);
        server.get("/recharge_list", r -> Catalog.page(r.account().recharges, r.page(), HomeRoutes.PAGE));
        server.get("/expire_list", r -> expired(r.account(), r.page()));
        server.get("/consume_list", r -> Catalog.page(r.account().consumes, r.page(), HomeRoutes.PAGE));
    }

    private Object expired(Accounts.Account account, int page) {
        account.bonus(System.currentTimeMillis());
        return Catalog.page(account.expires, page, HomeRoutes.PAGE);
    }

    /** The app's MProductsBean: coin products, offers and payment methods. */
    private Object products(Request request) {
        Accounts.Account account = request.accountOrNull();
        long now = System.currentTimeMillis();
        boolean premium = account != null && account.premium(now);
        List<Map<String, Object>> plain = new ArrayList<>();
        for (Catalog.Product product : catalog.products) plain.add(product(product, premium));
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Catalog.Product product : catalog.recProducts) {
            Map<String, Object> map = product(product, premium);
            map.put("moreCouponCount", product.moreCouponCount);
            map.put("type", product.type);
            if (product.hours > 0) {
                // the offer repeats: it counts down to the end of its current window
                long window = product.hours * 3_600_000L;
                map.put("countDownSeconds", (window - now % window) / 1000);
            }
            offers.add(map);
        }
        List<Map<String, Object>> methods = new ArrayList<>();
        for (Catalog.Product method : catalog.payments) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", method.id);
            map.put("name", method.name);
            // a web checkout: the app opens this page, adding &productId= and &uid=
            if (!"GP".equals(method.id)) map.put("url", server.baseUrl() + "/web_pay?method=" + method.id);
            methods.add(map);
        }
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("i", methods);
        payment.put("firstV", methods.size() > 1);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("dProduct", plain);
        map.put("recProduct", offers);
        map.put("p", payment);
        return map;
    }

    private static Map<String, Object> product(Catalog.Product product, boolean premium) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", product.id);
        map.put("bidCount", product.bidCount);
        map.put("couponCount", product.couponCount);
        map.put("vipCouponCount", product.vipCouponCount);
        map.put("totalCouponCount", bonusOf(product, premium));
        map.put("price", product.price);
        return map;
    }

    /** The bonus a purchase gives: premium readers get the product's premium bonus too. */
    private static int bonusOf(Catalog.Product product, boolean premium) {
        return product.couponCount + product.moreCouponCount + (premium ? product.vipCouponCount : 0);
    }

    /** Opens an order for a coin product or a subscription (the app's MOrderBean). */
    private Object createOrder(Request request) {
        Accounts.Account account = request.account();
        String productId = request.param("productId");
        Accounts.Order order = new Accounts.Order();
        order.product = find(catalog.products, productId);
        if (order.product == null) order.product = find(catalog.recProducts, productId);
        if (order.product == null) {
            order.product = find(catalog.subscriptions, productId);
            order.subscription = true;
        }
        if (order.product == null) throw Catalog.notFound("product " + productId);
        order.id = accounts.nextOrderId();
        account.orders.put(order.id, order);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("orderId", order.id);
        map.put("productId", order.product.id);
        return map;
    }

    private static Catalog.Product find(List<Catalog.Product> products, String id) {
        for (Catalog.Product product : products) {
            if (product.id.equals(id)) return product;
        }
        return null;
    }

    /**
     * The web checkout page: no payment provider can be had here, so it takes no payment and
     * credits nothing.
     */
    private Object webPay(Request request) {
        throw BookServer.Refusal.code(BookServer.CODE_UNPAY, "Web checkout is not available here: nothing was charged");
    }

    /** Credits a completed store purchase to its order and answers the new balance. */
    private Object afterBuy(Request request) {
        Accounts.Account account = request.account();
        Accounts.Order order = account.orders.get(request.number("orderId"));
        String signature = request.param("dataSignature");
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(request.param("purchaseData")).getAsJsonObject();
        } catch (RuntimeException e) {
            purchase = new JsonObject();
        }
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        boolean purchased = purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() == 0;
        if (order == null || order.paid || signature.isEmpty() || token.isEmpty() || !purchased
                || !purchase.has("productId") || !order.product.id.equals(purchase.get("productId").getAsString())
                || account.purchaseTokens.contains(token)) {
            throw BookServer.Refusal.code(BookServer.CODE_UNPAY, "This purchase could not be verified");
        }
        long now = System.currentTimeMillis();
        order.paid = true;
        order.paidAt = now;
        account.purchaseTokens.add(token);
        if (order.subscription) {
            account.premiumUntil = Math.max(now, account.premiumUntil) + order.product.days * 86_400_000L;
        } else {
            String from = "Google Play: " + order.product.id;
            int bonus = bonusOf(order.product, account.premium(now));
            account.addCoins(order.product.bidCount, from, now);
            account.addBonus(bonus, from, now);
        }
        return account.balance(now);
    }
}
