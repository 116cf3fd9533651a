/*
 * Part of the book server stand-in (see BookServer): the user's shelf and the book search.
 */
package com.galdatro.bookserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the shelf and search routes. changeShelf parses every id before it changes the shelf,
 * so a bad id leaves the shelf as it was. Each id is removed and, when adding, put back at the
 * front, so it appears once and the last id listed ends up first. search finds nothing for an
 * empty query and pages results 15 at a time.
 */
final class ShelfRoutes {

    private static final int SEARCH_PAGE = 15;

    private final Catalog catalog;

    ShelfRoutes(BookServer server) {
        this.catalog = server.catalog;
        server.post("/shelf/add_book", r -> changeShelf(r, true));
        server.get("/shelf/remove_book", r -> changeShelf(r, false));
        server.get("/shelf/books", this::shelf);
        server.get("/search", this::search);
        server.get("/hot_search_words", r -> catalog.hotWords);
    }

    /** bookIds is one id or a comma-separated list; added books go to the front. */
    private Object changeShelf(Request request, boolean add) {
        Accounts.Account account = request.account();
        List<Long> ids = new ArrayList<>();
        for (String id : request.param("bookIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            try {
                ids.add(catalog.book(Long.parseLong(id.trim())).id);
            } catch (NumberFormatException e) {
                throw BookServer.Refusal.status(400, "not a book id: " + id);
            }
        }
        for (Long id : ids) {
            account.shelf.remove(id);
            if (add) account.shelf.add(0, id);
        }
        return null;
    }

    private Object shelf(Request request) {
        Accounts.Account account = request.account();
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : account.shelf) list.add(shelfBook(catalog.book(id), account.lastRead.get(id)));
        return list;
    }

    /** A book as the app's MBookShelf reads it, with where the reader is (null: not started). */
    static Map<String, Object> shelfBook(Catalog.Book book, long[] lastRead) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("bookId", book.id);
        map.put("bookTitle", book.name);
        map.put("chapterSize", book.chapters.size());
        map.put("hasRead", lastRead == null ? 0 : 1);
        for (Catalog.Chapter chapter : book.chapters) {
            if (lastRead == null || chapter.id != lastRead[0]) continue;
            map.put("chapterId", chapter.id);
            map.put("chapterIndex", chapter.index);
            map.put("chapterTitle", chapter.title);
            map.put("page", lastRead[1]);
        }
        return map;
    }

    /** Books whose title, author, category or tags hold the query, ignoring case (MSearchBean). */
    private Object search(Request request) {
        String query = request.param("q").trim().toLowerCase(Locale.ROOT);
        Accounts.Account account = request.accountOrNull();
        if (account != null) account.searched = true;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Catalog.Book book : catalog.books) {
            String category = catalog.category(book.category).title;
            String text = (book.name + "\n" + book.author + "\n" + category + "\n" + String.join("\n", book.tags))
                    .toLowerCase(Locale.ROOT);
            if (query.isEmpty() || !text.contains(query)) continue;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", book.id);
            map.put("title", book.name);
            map.put("cateName", category);
            map.put("intro", book.intro);
            map.put("wordCount", catalog.wordCount(book));
            map.put("bookCompleteState", book.state);
            found.add(map);
        }
        return Catalog.page(found, request.page(), SEARCH_PAGE);
    }
}
