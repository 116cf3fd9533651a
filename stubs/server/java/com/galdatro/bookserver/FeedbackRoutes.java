/*
 * Part of the book server stand-in (see BookServer): the settings' feedback and the reader's
 * chapter error reports, kept with who sent them.
 */
package com.galdatro.bookserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedbackRoutes {

    private final Catalog catalog;
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> chapterReports = new ArrayList<>();

    FeedbackRoutes(BookServer server) {
        this.catalog = server.catalog;
        server.post("/feedback", this::feedback);
        server.post("/feedback_chapter", this::chapterReport);
    }

    private Object feedback(Request request) {
        String content = request.param("content").trim();
        if (content.isEmpty()) throw BookServer.Refusal.status(400, "empty feedback");
        feedback.add(entry(request, content));
        return null;
    }

    /** index is the kind of error the reader picked; content the reader's words. */
    private Object chapterReport(Request request) {
        Catalog.Chapter chapter = catalog.chapter(request.number("chapterId"));
        Map<String, Object> entry = entry(request, request.param("content", "").trim());
        entry.put("chapterId", chapter.id);
        entry.put("index", request.number("index", 0));
        chapterReports.add(entry);
        return null;
    }

    private static Map<String, Object> entry(Request request, String content) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", request.uid);
        entry.put("content", content);
        entry.put("time", System.currentTimeMillis());
        return entry;
    }
}
