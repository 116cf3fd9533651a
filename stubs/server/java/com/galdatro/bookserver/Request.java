/*
 * Part of the book server stand-in (see BookServer): one request as the route classes read it:
 * its query and form parameters, path variables, and the user the app's headers name.
 */
package com.galdatro.bookserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Request {

    private final BookServer server;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> vars;
    /** The signed-in user's id ("" when signed out), as HttpInterceptorImp sends it. */
    final String uid;
    /** The signed-in user's Firebase ID token ("" when there is none): "idtoken:<uid>". */
    final String jwt;

    Request(BookServer server, HttpExchange exchange, Map<String, String> vars) throws IOException {
        this.server = server;
        this.vars = vars;
        uid = header(exchange, "uid");
        jwt = header(exchange, "JWT");
        parse(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            String contentType = header(exchange, "Content-Type");
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A parameter the request must carry. */
    String param(String name) {
        String value = params.get(name);
        if (value == null) throw BookServer.Refusal.status(400, "missing parameter " + name);
        return value;
    }

    String param(String name, String fallback) {
        return params.getOrDefault(name, fallback);
    }

    long number(String name) {
        try {
            return Long.parseLong(param(name).trim());
        } catch (NumberFormatException e) {
            throw BookServer.Refusal.status(400, "not a number: " + name);
        }
    }

    int number(String name, int fallback) {
        return params.containsKey(name) ? (int) number(name) : fallback;
    }

    /** The page asked for, from 1. */
    int page() {
        return Math.max(1, number("page", 1));
    }

    String var(String name) {
        return vars.get(name);
    }

    /**
     * The signed-in user. Without a uid the request is refused as signed out; with a uid whose ID
     * token is missing (the app sends "" when it could not get one) or is not that user's, as a
     * token error.
     */
    Accounts.Account account() {
        if (uid.isEmpty()) throw BookServer.Refusal.code(BookServer.CODE_LOGIN, "Please sign in first");
        if (!tokenValid()) {
            throw BookServer.Refusal.code(BookServer.CODE_TOKEN, "Your sign-in has expired, please sign in again");
        }
        return server.accounts.account(uid);
    }

    /** The signed-in user, or null for a signed-out reader. */
    Accounts.Account accountOrNull() {
        return uid.isEmpty() || !tokenValid() ? null : server.accounts.account(uid);
    }

    /** The FirebaseAuth stand-in's ID token names its user: "idtoken:<uid>". */
    private boolean tokenValid() {
        return jwt.equals("idtoken:" + uid);
    }
}
