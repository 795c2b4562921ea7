package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.StubServer;

import static com.torletix.sldc.server.routes.AuctionRoutes.auction;
import static com.torletix.sldc.server.routes.AuctionRoutes.s;

/** Chat-room and live-video auctions: room state, its lot lists, the stream ("live_rooms"), start / end of a live, replays. */
public class LiveRoutes {
    static void register(StubServer s) {
        s.route("CHATROOM_INIT", LiveRoutes::roomInit);
        s.route("CHATROOM_LOTLIST", r -> {
            JsonObject d = new JsonObject();
            d.add("list", lots(r, r.get("type")));
            return d;
        });
        s.route("CHATROOM_FLOAT_LOTLIST", r -> lots(r, "2"));
        s.route("LIVE_INIT_LIVE", LiveRoutes::liveInit);
        s.route("LIVE_PULL_LIVE", LiveRoutes::liveInit);
        s.route("LIVE_STATE", r -> {
            JsonObject live = live(r);
            if ("1".equals(s(live, "living"))) return "";
            return new StubServer.Envelope(endInfo(r, live)).put("result", "0").put("message", "直播已结束");
        });
        s.route("START_LIVE", r -> {
            JsonObject live = host(r);
            live.addProperty("living", "1");
            live.addProperty("type", "0");
            live.addProperty("live_start_time", String.valueOf(AuctionRoutes.now()));
            if (!r.get("live_name").isEmpty()) live.addProperty("live_name", r.get("live_name"));
            if (!r.get("cover_image").isEmpty()) live.addProperty("cover_image", r.get("cover_image").startsWith("/") ? StartRoutes.img(r, r.get("cover_image")) : r.get("cover_image")); // an upload's path, else the address it was answered by
            live.addProperty("screen_direction", r.get("screen_direction"));
            tellRoom(r, live, "200", opened(live));
            return liveInit(r);
        });
        s.route("EDIT_STATUS", r -> {
            JsonObject live = host(r);
            if ("1".equals(r.get("status"))) {
                live.addProperty("living", "1");
                live.addProperty("type", "0");
                tellRoom(r, live, "200", opened(live));
                return "";
            }
            live.addProperty("living", "0");
            live.addProperty("type", "1");
            live.addProperty("live_end_time", String.valueOf(AuctionRoutes.now()));
            JsonObject end = new JsonObject(), in = endInfo(r, live);
            end.addProperty("msg", "直播已结束");
            end.add("live", in);
            tellRoom(r, live, "201", end);
            return in;
        });
        s.route("MAKE_BRIGHT", r -> {
            JsonObject a = r.store.find("auctions", "chat_room_id", r.get("chat_room_id"));
            if (a == null) throw new StubServer.Fail("0", "聊天室不存在");
            JsonObject d = new JsonObject();
            d.addProperty("bright_num", String.valueOf(AuctionRoutes.inc(a, "bright_num")));
            return d;
        });
        s.route("GET_INTRO", r -> {
            JsonObject l = AuctionRoutes.lot(r.store, r.get("lot_id"));
            host(r).addProperty("intro_lot_id", s(l, "lot_id"));
            JsonObject d = new JsonObject();
            d.addProperty("lot_id", s(l, "lot_id"));
            d.addProperty("lot_name", s(l, "lot_name"));
            d.addProperty("lot_body", s(l, "lot_body"));
            return d;
        });
        s.route("SEND_AT", r -> {
            JsonObject a = r.store.find("auctions", "chat_room_id", r.get("chat_room_id"));
            JsonObject shop = a == null ? null : r.store.find("shops", "seller_id", s(a, "seller_id"));
            if (shop == null || !s(shop, "user_id").equals(s(r.user(), "user_id"))) throw new StubServer.Fail("0", "仅主播可@用户");
            JsonObject at = new JsonObject();
            at.addProperty("chat_room_id", r.get("chat_room_id"));
            at.addProperty("at_message_id", r.get("at_message_id"));
            at.addProperty("user_list", r.get("user_list[]"));
            at.addProperty("create_time", String.valueOf(AuctionRoutes.now()));
            r.store.add("room_ats", at);
            return "";
        });
        s.route("REVIEW_LIVE", r -> {
            JsonObject live = r.store.find("live_rooms", "live_id", r.get("live_id"));
            if (live == null) throw new StubServer.Fail("0", "回放不存在");
            JsonObject a = auction(r.store, s(live, "auction_id"));
            JsonObject shop = r.store.find("shops", "seller_id", s(a, "seller_id"));
            AuctionRoutes.inc(live, "peoples");
            JsonObject d = new JsonObject(), ui = new JsonObject();
            ui.addProperty("user_id", s(shop, "user_id"));
            ui.addProperty("nickname", s(shop, "nickname"));
            ui.addProperty("headpic", s(shop, "headpic"));
            d.add("user_info", ui);
            d.add("share_info", AuctionRoutes.share(a));
            d.addProperty("is_following", AuctionRoutes.followStatus(r.store, r.get("userid"), s(shop, "user_id")));
            d.addProperty("peoples", s(live, "peoples"));
            d.addProperty("video_url", s(live, "video_url"));
            d.addProperty("screen_direction", s(live, "screen_direction"));
            d.addProperty("seller_id", s(a, "seller_id"));
            return d;
        });
    }

    /** The room's current lot (the one bidding now, else the next, else the last) with the caller's bond and follow state. */
    private static Object roomInit(Request r) {
        JsonObject a = auction(r.store, r.get("auction_id"));
        JsonObject cur = null;
        for (JsonObject l : r.store.where("lots", "auction_id", s(a, "auction_id"))) {
            if (!r.get("lot_id").isEmpty() && r.get("lot_id").equals(s(l, "lot_id"))) { cur = l; break; }
            String st = AuctionRoutes.lotStatus(r.store, l);
            if (cur == null || "2".equals(st) && !"2".equals(AuctionRoutes.lotStatus(r.store, cur))
                    || "1".equals(st) && "3".equals(AuctionRoutes.lotStatus(r.store, cur))) cur = l;
        }
        if (cur == null) throw new StubServer.Fail("0", "该拍场暂无拍品");
        JsonObject v = AuctionRoutes.lotView(r, cur);
        JsonObject shop = r.store.find("shops", "seller_id", s(a, "seller_id"));
        String last = "";
        for (JsonObject b : AuctionRoutes.bidsDesc(r.store, "lot_id", s(cur, "lot_id"))) { last = s(b, "user_id"); break; }
        JsonObject lu = AuctionRoutes.user(r.store, last);
        v.addProperty("room_id", s(a, "chat_room_id"));
        v.addProperty("cur_lot_id", s(cur, "lot_id"));
        v.addProperty("last_user_id", last);
        v.addProperty("anonymity_or_name", s(lu, "nickname"));
        v.addProperty("user_headpic", s(lu, "headpic"));
        v.addProperty("is_bond_pay", v.get("is_pay_bond").getAsString());
        v.addProperty("is_free_bond", s(a, "is_free_bond"));
        v.addProperty("anonymity", "0");
        v.addProperty("lot_format_start_time", Routes.format(s(cur, "lot_start_time"), "yyyy-MM-dd HH:mm:ss"));
        v.addProperty("lot_format_end_time", Routes.format(s(cur, "lot_end_time"), "yyyy-MM-dd HH:mm:ss"));
        v.addProperty("auction_goods_count", String.valueOf(r.store.where("lots", "auction_id", s(a, "auction_id")).size()));
        v.addProperty("is_following", Integer.parseInt(AuctionRoutes.followStatus(r.store, r.get("userid"), s(shop, "user_id"))));
        v.addProperty("peoples", String.valueOf(AuctionRoutes.inc(a, "room_visits")));
        v.addProperty("notice", s(a, "auction_detail"));
        v.addProperty("can_at_all", shop != null && s(shop, "user_id").equals(r.get("userid")) ? "1" : "0");
        JsonObject ui = new JsonObject();
        ui.addProperty("user_id", s(shop, "user_id"));
        ui.addProperty("nickname", s(shop, "nickname"));
        ui.addProperty("headpic", s(shop, "headpic"));
        v.add("user_info", ui);
        if (!v.has("live")) v.add("live", StubServer.GSON.fromJson("{\"status\":0}", JsonObject.class));
        return v;
    }

    /** type "1" all lots, "2" not ended, "3" ended. */
    private static JsonArray lots(Request r, String type) {
        JsonArray out = new JsonArray();
        java.util.List<JsonObject> ls = r.store.where("lots", "auction_id", auction(r.store, r.get("auction_id")).get("auction_id").getAsString());
        ls.sort(java.util.Comparator.comparingLong(o -> AuctionRoutes.lng(s(o, "lot_start_time")))); // the lot on sale before those to come
        for (JsonObject l : ls) {
            boolean ended = "3".equals(AuctionRoutes.lotStatus(r.store, l));
            if ("2".equals(type) && ended || "3".equals(type) && !ended) continue;
            JsonObject v = AuctionRoutes.lotView(r, l);
            v.addProperty("cur_lot_id", s(l, "lot_id"));
            v.addProperty("can_pre_offer", "1".equals(AuctionRoutes.lotStatus(r.store, l)) ? "1" : "0");
            v.addProperty("is_surpass", ended ? "1" : "0");
            v.addProperty("lot_body_type", v.getAsJsonArray("lot_body_pics").size() == 0 ? "0" : "1");
            for (JsonObject b : AuctionRoutes.bidsDesc(r.store, "lot_id", s(l, "lot_id"))) { v.addProperty("anonymity_or_name", AuctionRoutes.shownName(b, AuctionRoutes.user(r.store, s(b, "user_id")))); break; }
            out.add(v);
        }
        return out;
    }

    private static JsonObject live(Request r) {
        JsonObject a = auction(r.store, r.get("auction_id"));
        JsonObject live = r.store.find("live_rooms", "auction_id", s(a, "auction_id"));
        if (live == null) throw new StubServer.Fail("0", "该拍场没有直播");
        return live;
    }

    /** Only the session's own seller may start / end its live. */
    private static JsonObject host(Request r) {
        JsonObject a = auction(r.store, r.get("auction_id"));
        JsonObject shop = r.store.find("shops", "seller_id", s(a, "seller_id"));
        if (shop == null || !s(shop, "user_id").equals(s(r.user(), "user_id"))) throw new StubServer.Fail("0", "您不是本场主播");
        return live(r);
    }

    private static Object liveInit(Request r) {
        JsonObject live = live(r);
        JsonObject a = auction(r.store, s(live, "auction_id"));
        JsonObject d = AuctionRoutes.liveInfo(r, a, live);
        for (String k : new String[]{"live_id", "hls_pull_url", "http_pull_url", "live_name", "cover_image"}) d.addProperty(k, s(live, k));
        d.addProperty("channel_id", s(live, "live_id"));
        d.addProperty("auction_type", s(a, "auction_type"));
        d.addProperty("screen_direction", (int) AuctionRoutes.num(s(live, "screen_direction")));
        d.addProperty("frame_rate", "20");
        d.addProperty("bitrate", "1200");
        d.addProperty("is_qos_on", 1);
        d.add("share_info", AuctionRoutes.share(a));
        AuctionRoutes.inc(live, "peoples");
        return d;
    }

    private static JsonObject opened(JsonObject live) {
        JsonObject o = new JsonObject();
        o.addProperty("rtmp_pull_url", s(live, "rtmp_pull_url"));
        return o;
    }

    /** The live's open (sub_type 200, the stream to pull) or close (201, as LiveEndBean reads it) message, from the host to the session's chat room. */
    private static void tellRoom(Request r, JsonObject live, String subType, JsonObject info) {
        JsonObject u = r.user();
        AuctionRoutes.tellRoom(auction(r.store, s(live, "auction_id")), s(u, "user_id"), s(u, "nickname"), s(u, "headpic"), subType, info, "200".equals(subType) ? "直播开始了" : "直播已结束");
    }

    private static JsonObject endInfo(Request r, JsonObject live) {
        long t = AuctionRoutes.lng(s(live, "live_end_time")) - AuctionRoutes.lng(s(live, "live_start_time"));
        JsonObject in = new JsonObject();
        in.addProperty("watch_num", s(live, "peoples"));
        in.addProperty("peoples", s(live, "peoples"));
        in.addProperty("heat", s(live, "peoples"));
        in.addProperty("message", "直播已结束");
        in.addProperty("live_time", t > 0 && AuctionRoutes.lng(s(live, "live_start_time")) > 0 ? String.format("%02d:%02d:%02d", t / 3600, t / 60 % 60, t % 60) : "");
        in.addProperty("cover_image", s(live, "cover_image"));
        in.addProperty("share_intro", s(live, "live_name"));
        in.add("share_info", AuctionRoutes.share(auction(r.store, s(live, "auction_id"))));
        return in;
    }
}
