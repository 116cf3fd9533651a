/*
 * Part of the book server stand-in (see BookServer): sign-in with LINE and push device tokens.
 * Tokens follow the FirebaseAuth and LINE stand-ins: the LINE stand-in hands the app the access
 * token "lineat:<LINE user id>"; this server trades it for the Firebase custom token
 * "line:<LINE user id>", which becomes the user's uid; the app then sends the ID token
 * "idtoken:<uid>" as its JWT header.
 */
package com.galdatro.bookserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserRoutes {

    static final String LINE_ACCESS_TOKEN = "lineat:";
    static final String LINE_UID = "line:";

    /** A registered device: who it was registered for and what the app told of its install. */
    static final class Device {
        String uid;
        String dp;
        long installTs;
    }

    /** Device token to device. */
    final Map<String, Device> devices = new LinkedHashMap<>();

    UserRoutes(BookServer server) {
        server.post("/login/line", this::loginLine);
        server.post("/user/register_device_token", this::register);
        server.post("/user/unregister_device_token", this::unregister);
    }

    /** The LoginLineBean: a Firebase custom token for the LINE user the access token names. */
    private Object loginLine(Request request) {
        String token = request.param("token");
        String lineUser = token.startsWith(LINE_ACCESS_TOKEN) ? token.substring(LINE_ACCESS_TOKEN.length()).trim() : "";
        if (lineUser.isEmpty()) {
            throw BookServer.Refusal.code(BookServer.CODE_TOKEN, "The LINE sign-in could not be verified");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("firebaseToken", LINE_UID + lineUser);
        return map;
    }

    private Object register(Request request) {
        String token = request.param("deviceToken").trim();
        if (token.isEmpty()) throw BookServer.Refusal.status(400, "empty device token");
        Device device = new Device();
        device.uid = request.uid;
        device.dp = request.param("dp", "");
        device.installTs = request.number("installTs");
        devices.put(token, device);
        return null;
    }

    /** Unregistering a token the server does not hold succeeds too, so signing out never sticks. */
    private Object unregister(Request request) {
        devices.remove(request.param("deviceToken"));
        return null;
    }

    /** The name shown with a user's comments: the uid's part after the provider, before any '@'. */
    static String displayName(Accounts.Account account) {
        String name = account.uid.substring(account.uid.indexOf(':') + 1);
        int at = name.indexOf('@');
        return at > 0 ? name.substring(0, at) : name;
    }
}
