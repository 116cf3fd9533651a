/*
 * Part of the book server stand-in (see BookServer): the other version's screens: authors (a book's
 * author names one) and the readers who follow them, gifts readers send for a book (priced in the
 * data file's presents, paid like chapters) and the book's ranking of their senders, the books
 * offered after a book's last chapter, readers urging an author on, and deleting an account.
 */
package com.galdatro.bookserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommunityRoutes {

    private static final int AUTHOR_PAGE = 15;

    private final BookServer server;
    private final Catalog catalog;
    /** Reader uid to the authors followed. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** Book id to the presents each reader sent for it, in the order of their latest gift. */
    private final Map<Long, LinkedHashMap<String, Integer>> presents = new HashMap<>();
    /** Book id to the readers who urged its author on. */
    private final Map<Long, Set<String>> urges = new HashMap<>();

    CommunityRoutes(BookServer server) {
        this.server = server;
        this.catalog = server.catalog;
        server.get("/author", this::author);
        server.get("/author/list", this::authorList);
        server.post("/author/follow", request -> follow(request, true));
        server.post("/author/unfollow", request -> follow(request, false));
        server.get("/gift/list", request -> catalog.presents);
        server.post("/gift/send", this::sendGift);
        server.get("/gift/fans_rank", this::fansRank);
        server.get("/book/last_chapter", this::lastChapter);
        server.post("/book/urge", this::urge);
        server.post("/user/delete_account", this::deleteAccount);
    }

    /** Authors in the order of their first book. */
    private List<String> authors() {
        List<String> authors = new ArrayList<>();
        for (Catalog.Book book : catalog.books) {
            if (!authors.contains(book.author)) authors.add(book.author);
        }
        return authors;
    }

    private int followers(String author) {
        int count = 0;
        for (Set<String> followed : follows.values()) {
            if (followed.contains(author)) count++;
        }
        return count;
    }

    /** The app's MAuthorBean: an author is known by name, which is also its id. */
    private Map<String, Object> authorBean(String author, String uid) {
        List<Map<String, Object>> books = new ArrayList<>();
        for (Catalog.Book book : catalog.books(b -> b.author.equals(author))) books.add(catalog.homeBook(book));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uid", author);
        map.put("nickname", author);
        map.put("followerCount", followers(author));
        map.put("bookCount", books.size());
        map.put("bookList", books);
        map.put("hasFollow", follows.getOrDefault(uid, new HashSet<>()).contains(author));
        return map;
    }

    private Object author(Request request) {
        String author = request.param("id");
        if (!authors().contains(author)) throw Catalog.notFound("author " + author);
        return authorBean(author, request.uid);
    }

    private Object authorList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String author : Catalog.page(authors(), request.page(), AUTHOR_PAGE)) {
            list.add(authorBean(author, request.uid));
        }
        return Map.of("list", list);
    }

    private Object follow(Request request, boolean follow) {
        Accounts.Account account = request.account();
        String author = request.param("id");
        if (!authors().contains(author)) throw Catalog.notFound("author " + author);
        Set<String> followed = follows.computeIfAbsent(account.uid, uid -> new HashSet<>());
        if (follow) followed.add(author);
        else followed.remove(author);
        return null;
    }

    /** count presents of one kind for a book, paid from bonus then coins. */
    private Object sendGift(Request request) {
        Accounts.Account account = request.account();
        Catalog.Book book = catalog.book(request.number("bookId"));
        String id = request.param("giftId");
        Catalog.Present present = null;
        for (Catalog.Present p : catalog.presents) {
            if (p.id.equals(id)) present = p;
        }
        if (present == null) throw Catalog.notFound("gift " + id);
        int count = (int) request.number("count");
        if (count < 1) throw BookServer.Refusal.status(400, "count must be at least 1");
        if (!account.spend(present.count * count, book.name + " - " + count + " x " + present.name,
                System.currentTimeMillis())) {
            throw BookServer.Refusal.code(BookServer.CODE_UNPAY, "Not enough coins: please top up");
        }
        LinkedHashMap<String, Integer> senders = presents.computeIfAbsent(book.id, key -> new LinkedHashMap<>());
        int sent = senders.getOrDefault(account.uid, 0) + count;
        senders.remove(account.uid);
        senders.put(account.uid, sent);
        return null;
    }

    /** type 0: the senders by presents sent, most first; 1: the latest senders first. */
    private Object fansRank(Request request) {
        Catalog.Book book = catalog.book(request.number("bookId"));
        List<Map.Entry<String, Integer>> senders = new ArrayList<>(presents.getOrDefault(book.id, new LinkedHashMap<>()).entrySet());
        if (request.number("type", 0) == 0) {
            senders.sort((a, b) -> b.getValue() - a.getValue());
        } else {
            Collections.reverse(senders);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> sender : senders) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("name", sender.getKey());
            map.put("presentCount", sender.getValue());
            map.put("me", sender.getKey().equals(request.uid));
            list.add(map);
        }
        return list;
    }

    /** The other books, those of the same category first, with their opening lines. */
    private Object lastChapter(Request request) {
        Catalog.Book book = catalog.book(request.number("id"));
        List<Catalog.Book> others = catalog.books(b -> b != book && b.category == book.category);
        others.addAll(catalog.books(b -> b.category != book.category));
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (Catalog.Book other : others) {
            Map<String, Object> map = catalog.homeBook(other);
            Catalog.Chapter first = other.chapters.get(0);
            map.put("sampleTitle", first.title);
            map.put("sampleParagraph", first.text.get(0));
            recommend.add(map);
        }
        return Map.of("recommendBooks", recommend);
    }

    /** A reader asks the author of a book still being written for more; each reader counts once. */
    private Object urge(Request request) {
        Accounts.Account account = request.account();
        Catalog.Book book = catalog.book(request.number("id"));
        if (book.state != 0) throw BookServer.Refusal.status(400, "the book is complete");
        Set<String> readers = urges.computeIfAbsent(book.id, id -> new HashSet<>());
        readers.add(account.uid);
        return readers.size();
    }

    /** Forgets the reader: account, follows and gifts sent. */
    private Object deleteAccount(Request request) {
        Accounts.Account account = request.account();
        server.accounts.delete(account.uid);
        follows.remove(account.uid);
        for (Map<String, Integer> senders : presents.values()) senders.remove(account.uid);
        for (Set<String> readers : urges.values()) readers.remove(account.uid);
        return null;
    }
}
