package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.StubServer;

import static com.torletix.sldc.server.routes.AccountRoutes.now;
import static com.torletix.sldc.server.routes.AccountRoutes.str;

/** The start path: server time, splash ads, settings, user refresh, app init, activity icon, update check, coupons. */
public class StartRoutes {
    static void register(StubServer s) {
        s.route("GET_SERVER_CUR_TIME", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("cur_time", System.currentTimeMillis() / 1000);
            return o;
        });
        s.route("APP_START", r -> {
            JsonArray l = r.store.list("start_ads").deepCopy();
            for (JsonElement e : l) e.getAsJsonObject().addProperty("resource_url", img(r, str(e.getAsJsonObject(), "resource_url")));
            return l;
        });
        s.route("GET_SETTINGS", r -> r.store.obj("app_settings"));
        s.route("REFRESH_USER_INFO", r -> AccountRoutes.loginBean(r.store, r.user()));
        s.route("APP_INIT", r -> {
            JsonObject o = r.store.obj("app_init").deepCopy();
            JsonObject u = r.get("userid").isEmpty() ? null : r.store.find("users", "user_id", r.get("userid"));
            if (o.has("list")) o.getAsJsonObject("list").addProperty("user_vip", u == null ? "0" : str(u, "vip_level"));
            if (o.has("list")) o.getAsJsonObject("list").addProperty("select_post_tag_page", MeRoutes.h5(r, str(o.getAsJsonObject("list"), "select_post_tag_page")));
            return o;
        });
        s.route("ACTIVITY_INDEX", r -> {
            for (JsonElement e : r.store.list("activities")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("jump_url", MeRoutes.h5(r, str(a, "jump_url")));
                a.addProperty("pic_path", img(r, str(a, "pic_path")));
                if (a.get("start_time").getAsLong() <= now() && now() < a.get("end_time").getAsLong()) return a;
            }
            return "";
        });
        s.route("APPVERSON_UPDATE", r -> {
            JsonObject v = r.store.obj("app_version");
            JsonObject o = new JsonObject();
            boolean newer = compare(str(v, "version"), r.get("sldc_versions")) > 0;
            o.addProperty("msg_title", newer ? "发现新版本 " + str(v, "version") : "");
            o.addProperty("msg_content", newer ? str(v, "content") : "已是最新版本");
            o.addProperty("new_url", newer ? str(v, "url") : "");
            o.addProperty("status", newer ? (compare(str(v, "min_version"), r.get("sldc_versions")) > 0 ? "2" : "1") : "0");
            return o;
        });
        s.route("GET_COUPON", StartRoutes::getCoupon);
    }

    /** Claims a coupon for the user once: copies the coupon into "user_coupons", valid for its days. */
    static Object getCoupon(Request r) {
        JsonObject u = r.user();
        JsonObject c = r.store.find("coupons", "coupon_id", r.get("coupon_id"));
        if (c == null) throw new StubServer.Fail("0", "优惠券不存在");
        for (JsonObject uc : r.store.where("user_coupons", "user_id", str(u, "user_id"))) {
            if (str(uc, "coupon_id").equals(str(c, "coupon_id"))) throw new StubServer.Fail("0", "您已领取过该优惠券");
        }
        JsonObject uc = c.deepCopy();
        uc.addProperty("user_coupon_id", r.store.nextId("user_coupons"));
        uc.addProperty("user_id", str(u, "user_id"));
        long to = now() + 86400L * c.get("days").getAsInt();
        uc.addProperty("to_time", String.valueOf(to));
        uc.addProperty("to_time_cn", new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(to * 1000)) + "到期");
        uc.addProperty("coupon_status", "0");
        uc.remove("days");
        r.store.add("user_coupons", uc);
        return uc;
    }

    /** A picture of the stand-in's img/ folder (its base from the store's "img_base", set by StubServer.start to its port). */
    static String img(Request r, String name) {
        return r.store.root.get("img_base").getAsString() + name;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
