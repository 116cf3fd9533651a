/*
 * Part of the book server stand-in (see BookServer): the books' comments, seeded from the data
 * file, with the ones users post and the users who like each.
 */
package com.galdatro.bookserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Comments {

    static final class Comment {
        long id;
        long bookId;
        String userName;
        String content;
        /** 2..10, twice the stars. */
        int score;
        long time;
        int seedLikes;
        final Set<String> likers = new HashSet<>();

        int likes() {
            return seedLikes + likers.size();
        }
    }

    private final List<Comment> comments = new ArrayList<>();
    private long lastId = 500;

    Comments(Catalog catalog) {
        long now = System.currentTimeMillis();
        for (Catalog.Book book : catalog.books) {
            for (Catalog.SeedComment seed : book.comments) {
                Comment comment = add(book.id, seed.user, seed.score, seed.content, now - seed.daysAgo * 86_400_000L);
                comment.seedLikes = seed.likes;
            }
        }
    }

    Comment add(long bookId, String userName, int score, String content, long time) {
        Comment comment = new Comment();
        comment.id = ++lastId;
        comment.bookId = bookId;
        comment.userName = userName;
        comment.score = score;
        comment.content = content;
        comment.time = time;
        comments.add(comment);
        return comment;
    }

    Comment comment(long id) {
        for (Comment comment : comments) {
            if (comment.id == id) return comment;
        }
        throw Catalog.notFound("comment " + id);
    }

    /** A book's comments, most liked first (hot) or newest first. */
    List<Comment> of(long bookId, boolean newest) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.bookId == bookId) list.add(comment);
        }
        Comparator<Comment> byTime = Comparator.comparingLong(c -> c.time);
        list.sort(newest ? byTime.reversed()
                : Comparator.comparingInt(Comment::likes).thenComparing(byTime).reversed());
        return list;
    }

    /** A book's mean score (2..10), 0 without comments. */
    double score(long bookId) {
        List<Comment> list = of(bookId, true);
        double sum = 0;
        for (Comment comment : list) sum += comment.score;
        return list.isEmpty() ? 0 : sum / list.size();
    }

    /** A comment as the app's MComment reads it; iLike for the asking user. */
    static Map<String, Object> view(Comment comment, String uid) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("commentId", comment.id);
        map.put("userName", comment.userName);
        map.put("content", comment.content);
        map.put("bookScore", comment.score);
        map.put("commentTimestamp", comment.time);
        map.put("likeCount", comment.likes());
        map.put("iLike", comment.likers.contains(uid));
        return map;
    }
}
