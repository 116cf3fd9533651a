/*
 * Part of the book server stand-in (see BookServer): the data file bookserver/books.json, read
 * once, with the lookups and the book shapes that several areas' answers share.
 */
package com.galdatro.bookserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Catalog {

    static final class Book {
        long id;
        String name;
        String author;
        String intro;
        String editorWords;
        long category;
        /** 0 still being written, 1 complete (the app's bookCompleteState). */
        int state;
        long views;
        /** Chapter text goes out AES-encrypted, flagged encrypted, for the app to decrypt. */
        boolean encrypted;
        List<String> tags;
        List<Chapter> chapters;
        List<SeedComment> comments;
    }

    static final class Chapter {
        long id;
        String title;
        /** Coins to unlock; 0 is free. */
        int price;
        boolean needLogin;
        List<String> text;
        transient Book book;
        transient int index;
    }

    static final class SeedComment {
        String user;
        String content;
        int score;
        int likes;
        int daysAgo;
    }

    static final class Category {
        long id;
        String title;
        int gender;
    }

    static final class Tab {
        String code;
        String title;
        int gender;
        List<String> modules;
    }

    static final class Module {
        String code;
        String layout;
        String title;
        boolean more;
        List<Long> books;
        /** Entries of the layouts that show no books (banner, navi, list_1/2/3). */
        List<Map<String, Object>> items;
    }

    static final class BookList {
        String id;
        String title;
        /** Length of the repeating promotion window. */
        int days;
        List<Long> books;
    }

    static final class Chart {
        String type;
        String title;
        /** "views" or "score". */
        String sort;
    }

    static final class Task {
        int code;
        String title;
        int gift;
        /** A daily task that can be claimed only once ever. */
        boolean once;
    }

    static final class Product {
        String id;
        String name;
        int bidCount;
        int couponCount;
        int vipCouponCount;
        int moreCouponCount;
        String price;
        String type;
        int hours;
        /** Subscriptions: the days of premium one purchase gives. */
        int days;
    }

    static final class Balance {
        int coins;
        int bonus;
    }

    static final class Batch {
        int size;
        /** Price factor in tenths: 10 is full price, 9.5 is 5% off. */
        float discount;
    }

    /** A gift readers send for a book, priced in coins (the app's MGiftsItemBean). */
    static final class Present {
        String id;
        String name;
        int count;
    }

    /** What a user holds when first seen. */
    Balance newAccount;
    int bonusExpireDays;
    /** Premium readers pay this many tenths of a chapter's price. */
    float premiumDiscount;
    int rewardAdInterval;
    List<Category> categories;
    List<Book> books;
    List<Tab> tabs;
    List<Module> modules;
    List<Chart> charts;
    List<BookList> topics;
    BookList freeLimited;
    BookList featured;
    List<String> hotWords;
    List<Long> installRecommend;
    List<Product> products;
    List<Product> recProducts;
    List<Product> payments;
    List<Product> subscriptions;
    List<Batch> batchConfig;
    List<Integer> checkIn;
    List<Task> dailyTasks;
    List<Task> newUserTasks;
    List<Present> presents;

    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("/bookserver/books.json")) {
            if (in == null) throw new IOException("bookserver/books.json is not on the class path");
            Catalog catalog = BookServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
            for (Book book : catalog.books) {
                for (int i = 0; i < book.chapters.size(); i++) {
                    book.chapters.get(i).book = book;
                    book.chapters.get(i).index = i;
                }
            }
            return catalog;
        }
    }

    static BookServer.Refusal notFound(String what) {
        return BookServer.Refusal.status(404, "no such " + what);
    }

    Book book(long id) {
        for (Book book : books) {
            if (book.id == id) return book;
        }
        throw notFound("book " + id);
    }

    List<Book> books(List<Long> ids) {
        List<Book> list = new ArrayList<>();
        for (long id : ids) list.add(book(id));
        return list;
    }

    List<Book> books(Predicate<Book> filter) {
        List<Book> list = new ArrayList<>();
        for (Book book : books) {
            if (filter.test(book)) list.add(book);
        }
        return list;
    }

    Chapter chapter(long id) {
        for (Book book : books) {
            for (Chapter chapter : book.chapters) {
                if (chapter.id == id) return chapter;
            }
        }
        throw notFound("chapter " + id);
    }

    Category category(long id) {
        for (Category category : categories) {
            if (category.id == id) return category;
        }
        throw notFound("category " + id);
    }

    /** Categories for a gender: 0 asks for all; a category of gender 0 suits everyone. */
    boolean suits(Category category, int gender) {
        return gender == 0 || category.gender == 0 || category.gender == gender;
    }

    Module module(String code) {
        for (Module module : modules) {
            if (module.code.equals(code)) return module;
        }
        throw notFound("module " + code);
    }

    int wordCount(Book book) {
        int words = 0;
        for (Chapter chapter : book.chapters) {
            for (String paragraph : chapter.text) words += paragraph.split("\\s+").length;
        }
        return words;
    }

    /** A promotion's current window ends at the next multiple of its length in days (UTC). */
    static long windowEnd(BookList list, long now) {
        long length = list.days * 86_400_000L;
        return (now / length + 1) * length;
    }

    /** Free-limited books read their locked chapters free until the window ends. */
    boolean limitFree(Book book) {
        return freeLimited.books.contains(book.id);
    }

    /** A chapter's state for a reader (the app's payState): 0 free, 1 bought, -1 locked. */
    int payState(Chapter chapter, Accounts.Account account) {
        if (chapter.price == 0 || limitFree(chapter.book)) return 0;
        return account != null && account.unlocked.contains(chapter.id) ? 1 : -1;
    }

    /** What a locked chapter costs the reader: premium readers get the premium discount. */
    int price(Chapter chapter, Accounts.Account account, long now) {
        return account.premium(now) ? discounted(chapter.price, premiumDiscount) : chapter.price;
    }

    /** A price times a factor in tenths, rounded up: 25 at 9.5 is 24. */
    static int discounted(int price, float tenths) {
        return (int) Math.ceil(price * tenths / 10 - 1e-6);
    }

    /** One page of a list; pages count from 1. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (page - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** A book as the lists read it (the app's MSubBookBean). */
    Map<String, Object> subBook(Book book) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("bookId", book.id);
        map.put("bookName", book.name);
        map.put("wordCount", wordCount(book));
        map.put("intro", book.intro);
        map.put("cateName", category(book.category).title);
        map.put("bookCompleteState", book.state);
        return map;
    }

    /** A book as the home modules read it (map keys of KHomeGridAdapter / KHomeScrollAdapter). */
    Map<String, Object> homeBook(Book book) {
        Map<String, Object> map = subBook(book);
        map.put("author", book.author);
        map.put("views", book.views);
        map.put("bookTags", book.tags);
        return map;
    }
}
