/*
 * Part of the book server stand-in (see BookServer): a book's detail, its comments, its catalogue
 * and its chapters' text. A locked chapter's text goes only to a user who bought it; an encrypted
 * book's text goes out AES-encrypted with the key, IV and mode the app's catalogue decrypts with.
 */
package com.galdatro.bookserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The constructor registers the handlers and keeps the server's catalog and comments. Each handler
 * returns a map that BookServer sends as the reply's data, or throws a Refusal.
 */
final class BookRoutes {

    /** The app's chapter cipher (KBookCatelogActivity): AES-CBC, PKCS5 padding, Base64 text. */
    private static final byte[] KEY = "0CpJUm9Qyw8W8jue".getBytes(StandardCharsets.UTF_8);
    /**
     * KEY and IV are each 16 ASCII characters, so they make 16 bytes each and the cipher runs as
     * AES-128. The app must hold the same bytes to decrypt.
     */
    private static final byte[] IV = "2938728474547129".getBytes(StandardCharsets.UTF_8);

    /** Comments per page: a few on the book page (from 0), a list page on the comment list (from 1). */
    private static final int PREVIEW = 3;

    private final Catalog catalog;
    private final Comments comments;

    /**
     * The like and unlike paths share one handler, told apart only by the boolean.
     */
    BookRoutes(BookServer server) {
        this.catalog = server.catalog;
        this.comments = server.comments;
        server.get("/book", this::detail);
        server.get("/book_table", this::table);
        server.get("/chapter_detail", this::chapter);
        server.get("/comment/book_comment_list", this::commentList);
        server.post("/comment/book_post", this::post);
        server.post("/comment/comment_like", r -> like(r, true));
        server.post("/comment/comment_unlike", r -> like(r, false));
    }

    /** The app's MBookBean. */
    private Object detail(Request request) {
        Catalog.Book book = catalog.book(request.number("id"));
        Accounts.Account account = request.accountOrNull();
        Map<String, Object> map = summary(book);
        map.put("editorWords", book.editorWords);
        map.put("views", book.views);
        map.put("chapterSize", book.chapters.size());
        // The last chapter is read from the end of the list, so a book with no chapters throws
        // IndexOutOfBoundsException here. BookServer answers that with status 500.
        map.put("lastUpdateChapterName", book.chapters.get(book.chapters.size() - 1).title);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String tag : book.tags) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", tag);
            tags.add(item);
        }
        map.put("tags", tags);
        // Passing false orders the comments most liked first, the same order as sort 0 on the
        // comment list. commentTotalSize counts them all, while only page 1 of PREVIEW (3) goes
        // out.
        List<Comments.Comment> list = comments.of(book.id, false);
        map.put("commentTotalSize", list.size());
        map.put("comments", views(Catalog.page(list, 1, PREVIEW), request.uid));
        // The score is rounded half up, so 7.5 gives 8 and 7.4 gives 7.
        map.put("score", (int) Math.round(comments.score(book.id)));
        map.put("limitFree", catalog.limitFree(book));
        // A request with no account gets false here instead of a login refusal, so anonymous
        // readers can still open the book page.
        map.put("hasAddShelf", account != null && account.shelf.contains(book.id));
        List<Map<String, Object>> others = new ArrayList<>();
        // Every other book of the same category is recommended, with no cap on the count.
        for (Catalog.Book other : catalog.books(b -> b.category == book.category && b.id != book.id)) {
            others.add(summary(other));
        }
        map.put("recommendBooks", others);
        return map;
    }

    private Map<String, Object> summary(Catalog.Book book) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("bookId", book.id);
        map.put("bookName", book.name);
        map.put("bookAuthor", book.author);
        map.put("intro", book.intro);
        map.put("cate", book.category);
        map.put("cateString", catalog.category(book.category).title);
        map.put("wordCount", catalog.wordCount(book));
        map.put("bookCompleteState", book.state);
        return map;
    }

    /** The catalogue with each chapter's lock state for the asking user (the app's CatalogBean). */
    private Object table(Request request) {
        Catalog.Book book = catalog.book(request.number("id"));
        Accounts.Account account = request.accountOrNull();
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (Catalog.Chapter chapter : book.chapters) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", chapter.id);
            map.put("title", chapter.title);
            map.put("order", chapter.index);
            // The account may be null, and payState is then worked out for an anonymous reader.
            // Chapter refuses a payState of -1 as locked.
            map.put("payState", catalog.payState(chapter, account));
            map.put("needLogin", chapter.needLogin);
            chapters.add(map);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("chapters", chapters);
        map.put("total", chapters.size());
        map.put("bookCompleteState", book.state);
        return map;
    }

    /** A chapter's text (the app's MChapterDetail), refused while it is locked for the user. */
    private Object chapter(Request request) {
        Catalog.Chapter chapter = catalog.chapter(request.number("id"));
        Accounts.Account account = request.accountOrNull();
        int payState = catalog.payState(chapter, account);
        // The result of request.account() is unused. It runs before the lock check, so a reader
        // with no account gets whatever account() answers for a missing user, not CODE_UNPAY.
        if ((chapter.needLogin || payState == -1) && account == null) request.account();
        if (payState == -1) {
            throw BookServer.Refusal.code(BookServer.CODE_UNPAY, "This chapter is locked: unlock it to read on");
        }
        // The paragraphs are joined with single newlines and no trailing one.
        String content = String.join("\n", chapter.text);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", chapter.id);
        map.put("encrypted", chapter.book.encrypted);
        // The encrypted flag tells the app whether content is Base64 ciphertext or plain text.
        map.put("content", chapter.book.encrypted ? encrypt(content) : content);
        return map;
    }

    /**
     * PKCS5 padding always adds 1 to 16 bytes. A 20-byte UTF-8 text becomes 32 bytes and then 44
     * Base64 characters. An exact 16-byte text also becomes 32 bytes, because it gains a whole
     * padding block.
     */
    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // AES/CBC/PKCS5Padding is one of the transformations every Java platform must support.
            // The wrapped exception still reaches the client as a 500 reply.
            throw new IllegalStateException(e);
        }
    }

    /** sort 0 most liked, 1 newest; from 0 is the book page's preview, 1 the comment list. */
    private Object commentList(Request request) {
        Catalog.Book book = catalog.book(request.number("bookId"));
        // Only sort 1 selects newest first. Any other value, including a missing sort that
        // defaults to 0, gives the most-liked order.
        List<Comments.Comment> list = comments.of(book.id, request.number("sort", 0) == 1);
        // Only from 1 uses HomeRoutes.PAGE per page. Anything else uses PREVIEW, so page 2 of the
        // book-page preview holds comments 4 to 6.
        int size = request.number("from", 0) == 1 ? HomeRoutes.PAGE : PREVIEW;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("totalSize", list.size());
        // totalSize counts every comment of the book, whichever page is asked for.
        map.put("list", views(Catalog.page(list, request.page(), size), request.uid));
        return map;
    }

    private List<Map<String, Object>> views(List<Comments.Comment> list, String uid) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Comments.Comment comment : list) views.add(Comments.view(comment, uid));
        return views;
    }

    private Object post(Request request) {
        // The account is resolved first, so a request with no account is refused before the book
        // id or the score is read.
        Accounts.Account account = request.account();
        Catalog.Book book = catalog.book(request.number("bookId"));
        int score = (int) request.number("score");
        String content = request.param("content").trim();
        // Scores from 2 to 10 inclusive pass, so 1 and 11 are turned down. Content made only of
        // whitespace is empty after the trim and gets status 400.
        if (score < 2 || score > 10 || content.isEmpty()) {
            throw BookServer.Refusal.status(400, "a comment needs a score of 2 to 10 and some words");
        }
        // The author name is taken from the account at posting time, so a later name change
        // doesn't reach comments already posted.
        comments.add(book.id, UserRoutes.displayName(account), score, content, System.currentTimeMillis());
        // A null result goes out as the reply's data with code 0.
        return null;
    }

    private Object like(Request request, boolean like) {
        Accounts.Account account = request.account();
        Comments.Comment comment = comments.comment(request.number("commentId"));
        // Like adds this user's uid to the comment's likers and unlike removes it.
        if (like) comment.likers.add(account.uid);
        else comment.likers.remove(account.uid);
        return null;
    }
}
