package com.torletix.sldc.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One call: its form/query params and the store; {@link #user()} checks userid + token. */
public class Request {
    public final Store store;
    public final Map<String, List<String>> params;

    Request(Store store, Map<String, List<String>> params) {
        this.store = store;
        this.params = params;
    }

    /** The param's last value, "" when absent. */
    public String get(String key) {
        List<String> v = params.get(key);
        return v == null ? "" : v.get(v.size() - 1);
    }

    /** Every value of a repeated param (e.g. forum_pic[]). */
    public List<String> all(String key) {
        List<String> v = params.get(key);
        return v == null ? new ArrayList<>() : v;
    }

    public int page() {
        String p = get("p").isEmpty() ? get("page") : get("p");
        return p.isEmpty() ? 1 : Integer.parseInt(p);
    }

    /** The logged-in user, or result "-1" (the app logs out) when userid and token do not match. */
    public JsonObject user() {
        JsonObject u = store.find("users", "user_id", get("userid"));
        if (u == null || !u.get("token").getAsString().equals(get("token"))) {
            throw new StubServer.Fail("-1", "请重新登录");
        }
        return u;
    }
}
