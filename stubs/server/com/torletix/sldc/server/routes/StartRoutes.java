package com.torletix.sldc.server.routes;

import com.google.gson.JsonObject;
import com.torletix.sldc.server.StubServer;

/** The start path: server time, splash ads, settings, user refresh, app init. */
public class StartRoutes {
    static void register(StubServer s) {
        s.route("GET_SERVER_CUR_TIME", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("cur_time", System.currentTimeMillis() / 1000);
            return o;
        });
        s.route("APP_START", r -> r.store.list("start_ads"));
    }
}
