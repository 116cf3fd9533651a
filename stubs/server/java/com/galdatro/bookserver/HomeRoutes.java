/*
 * Part of the book server stand-in (see BookServer): home and lists: the home tabs and their
 * modules, module/tag lists, categories, charts, the topic, completed, free-limited and featured
 * lists, install recommendations and the app-link book.
 */
package com.galdatro.bookserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    /** Books per page of the lists (the app stops paging at a shorter page). */
    static final int PAGE = 15;

    private final BookServer server;
    private final Catalog catalog;

    HomeRoutes(BookServer server) {
        this.server = server;
        this.catalog = server.catalog;
        server.get("/home2", this::header);
        server.get("/home2/{tabCode}", this::tab);
        server.get("/module2/{moduleCode}", r -> moduleList(r.var("moduleCode"), r.page()));
        server.get("/module", r -> moduleList(r.param("moduleType"), r.page()));
        server.get("/tag/list", this::tagList);
        server.get("/category", this::categories);
        server.get("/category/{id}", this::categoryBooks);
        server.get("/chart", r -> charts());
        server.get("/chart/{rankingId}", r -> chartBooks(r.var("rankingId"), r.number("gender", 0)));
        server.get("/zhuanti/{id}", r -> topic(r.var("id")));
        server.get("/wanben", this::completed);
        server.get("/xianmian", r -> promotion(catalog.freeLimited, r));
        server.get("/jingxuan", r -> promotion(catalog.featured, r));
        server.get("/install_recommend_books", r -> installBooks());
        server.get("/dp/book", r -> appLinkBook(catalog.book(r.number("bookId"))));
    }

    /** The tabs; the one made for the reader's gender is selected, else the first. */
    private Object header(Request request) {
        int gender = request.number("gender", 0);
        int selected = 0;
        for (int i = 0; i < catalog.tabs.size(); i++) {
            if (catalog.tabs.get(i).gender == gender) selected = i;
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (int i = 0; i < catalog.tabs.size(); i++) {
            Catalog.Tab tab = catalog.tabs.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", tab.title);
            item.put("code", tab.code);
            item.put("select", i == selected);
            tabs.add(item);
        }
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("tabs", tabs);
        return header;
    }

    private Object tab(Request request) {
        String code = request.var("tabCode");
        for (Catalog.Tab tab : catalog.tabs) {
            if (!tab.code.equals(code)) continue;
            List<Map<String, Object>> modules = new ArrayList<>();
            for (String moduleCode : tab.modules) modules.add(module(catalog.module(moduleCode)));
            Map<String, Object> layout = new LinkedHashMap<>();
            layout.put("modules", modules);
            return layout;
        }
        throw Catalog.notFound("tab " + code);
    }

    /** A module as KItemQuickAdapter draws it: books for the grids and scrolls, else its entries. */
    private Map<String, Object> module(Catalog.Module module) {
        List<Map<String, Object>> data = new ArrayList<>();
        if (module.books != null) {
            for (Catalog.Book book : catalog.books(module.books)) data.add(catalog.homeBook(book));
        } else {
            for (Map<String, Object> entry : module.items) {
                Map<String, Object> item = new LinkedHashMap<>(entry);
                if ("book_detail".equals(item.get("jump"))) {
                    Catalog.Book book = catalog.book(((Number) item.get("id")).longValue());
                    item.put("id", book.id);
                    item.put("title", book.name);
                }
                data.add(item);
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("layout", module.layout);
        map.put("title", module.title);
        map.put("code", module.code);
        map.put("more", module.more);
        map.put("data", data);
        return map;
    }

    /** A module's books, a page at a time (the app's MHomeMoreBean). */
    private Object moduleList(String code, int page) {
        Catalog.Module module = catalog.module(code);
        List<Catalog.Book> books = module.books == null ? new ArrayList<>() : catalog.books(module.books);
        return moreList(code, module.title, books, page);
    }

    private Object tagList(Request request) {
        String tag = request.param("tagId");
        return moreList(tag, tag, catalog.books(book -> book.tags.contains(tag)), request.page());
    }

    private Map<String, Object> moreList(String type, String title, List<Catalog.Book> books, int page) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("moduleType", type);
        map.put("title", title);
        map.put("books", subBooks(Catalog.page(books, page, PAGE)));
        return map;
    }

    private List<Map<String, Object>> subBooks(List<Catalog.Book> books) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Book book : books) list.add(catalog.subBook(book));
        return list;
    }

    private Object categories(Request request) {
        int gender = request.number("gender", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Category category : catalog.categories) {
            if (!catalog.suits(category, gender)) continue;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", category.id);
            map.put("title", category.title);
            list.add(map);
        }
        return list;
    }

    private Object categoryBooks(Request request) {
        long id = catalog.category(Long.parseLong(request.var("id"))).id;
        return subBooks(Catalog.page(catalog.books(book -> book.category == id), request.page(), PAGE));
    }

    private Object charts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Chart chart : catalog.charts) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("title", chart.title);
            map.put("type", chart.type);
            list.add(map);
        }
        return list;
    }

    /** A chart: the books for the gender, most read or best rated (by their comments) first. */
    private Object chartBooks(String type, int gender) {
        for (Catalog.Chart chart : catalog.charts) {
            if (!chart.type.equals(type)) continue;
            List<Catalog.Book> books = catalog.books(book -> catalog.suits(catalog.category(book.category), gender));
            Comparator<Catalog.Book> order = "score".equals(chart.sort)
                    ? Comparator.comparingDouble(book -> server.comments.score(book.id))
                    : Comparator.comparingLong(book -> book.views);
            books.sort(order.reversed());
            return subBooks(books);
        }
        throw Catalog.notFound("chart " + type);
    }

    private Object topic(String id) {
        for (Catalog.BookList topic : catalog.topics) {
            if (!topic.id.equals(id)) continue;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("books", subBooks(catalog.books(topic.books)));
            return map;
        }
        throw Catalog.notFound("topic " + id);
    }

    private Object completed(Request request) {
        int gender = request.number("gender", 0);
        List<Catalog.Book> books = catalog.books(book ->
                book.state == 1 && catalog.suits(catalog.category(book.category), gender));
        return subBooks(Catalog.page(books, request.page(), PAGE));
    }

    /** A promotion's books and the end of its current window (the app's FeaturedParentBean). */
    private Object promotion(Catalog.BookList list, Request request) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("books", subBooks(Catalog.page(catalog.books(list.books), request.page(), PAGE)));
        map.put("expireTimestamp", Catalog.windowEnd(list, System.currentTimeMillis()));
        return map;
    }

    private Object installBooks() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Book book : catalog.books(catalog.installRecommend)) {
            list.add(ShelfRoutes.shelfBook(book, null));
        }
        return list;
    }

    private Object appLinkBook(Catalog.Book book) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("bookId", book.id);
        map.put("bookTitle", book.name);
        map.put("bookCompleteState", book.state);
        map.put("bookDesc", book.intro);
        return map;
    }
}
