package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.List;

import static com.torletix.sldc.server.routes.AuctionRoutes.auction;
import static com.torletix.sldc.server.routes.AuctionRoutes.num;
import static com.torletix.sldc.server.routes.AuctionRoutes.s;

/**
 * Synchronised sales with auction houses: meetings ("sync_meetings") of sessions (auctions of type "2"),
 * their lots, entrusted offers ("sync_offers"). A paid bond gives a quota of bond × auction_bond_coefficient.
 */
public class SyncSaleRoutes {
    static void register(StubServer s) {
        s.route("meeting_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.store.where("sync_meetings", "meeting_id", null)) out.add(meeting(r, m));
            return AuctionRoutes.pageObj(r, out, r.store.obj("auction_settings").get("meeting_top_pic"));
        });
        s.route("oto_init_check", r -> {
            String st = AuctionRoutes.auctionState(r.store, auction(r.store, r.get("auction_id")));
            JsonObject d = new JsonObject();
            d.addProperty("init_room", "4".equals(st) ? "1" : "0");
            return new StubServer.Envelope(d).put("message", "4".equals(st) ? "ok" : "2".equals(st) ? "本场拍卖已结束" : "拍卖尚未开始");
        });
        s.route("oto_detail", r -> {
            JsonObject a = auction(r.store, r.get("auction_id"));
            JsonObject v = AuctionRoutes.auctionView(r, a);
            v.remove("shop_info");
            v.addProperty("auction_bond", (int) num(s(a, "auction_bond")));
            v.addProperty("can_start", "1");
            v.addProperty("auction_start_time_cn", Routes.datetime(s(a, "auction_start_time")));
            v.addProperty("can_bond_quota", AuctionRoutes.fmt(quota(r, a) - used(r, a, null)));
            if (!v.has("auction_banners")) v.add("auction_banners", new JsonArray());
            JsonObject live = r.store.find("live_rooms", "auction_id", s(a, "auction_id"));
            v.addProperty("live_auth", live == null ? "0" : String.valueOf(AuctionRoutes.liveInfo(r, a, live).get("live_auth").getAsInt()));
            return v;
        });
        s.route("oto_lots_list", r -> searchLots(r, ""));
        s.route("SYNC_LOT_DETAIL", r -> {
            JsonObject v = lot(r, AuctionRoutes.lot(r.store, r.get("lot_id")));
            JsonObject a = auction(r.store, s(v, "auction_id"));
            v.addProperty("can_start", 1);
            v.addProperty("pause", 0);
            v.addProperty("can_bond_quota", AuctionRoutes.fmt(quota(r, a) - used(r, a, null)));
            v.addProperty("auction_bond_coefficient", s(a, "auction_bond_coefficient"));
            v.addProperty("commission_rate", s(a, "commission_rate"));
            v.addProperty("lot_body_txt", s(v, "lot_body"));
            v.add("pic_list", v.get("lot_body_pics"));
            return v;
        });
        s.route("OTO_ADD_OFFER", r -> {
            String uid = s(r.user(), "user_id");
            JsonObject l = AuctionRoutes.lot(r.store, r.get("lot_id")), a = auction(r.store, s(l, "auction_id"));
            if ("2".equals(AuctionRoutes.auctionState(r.store, a)) || "3".equals(AuctionRoutes.lotStatus(r.store, l)))
                throw new StubServer.Fail("0", "该拍品已结束");
            double offer = num(r.get("offer_price")), min = num(s(l, "lot_start_price"));
            if (offer < min) throw new StubServer.Fail("0", "委托价不能低于起拍价" + AuctionRoutes.fmt(min) + "元");
            double left = quota(r, a) - used(r, a, s(l, "lot_id"));
            if (offer > left) {
                JsonObject d = new JsonObject();
                d.addProperty("is_pay_bond", AuctionRoutes.bondPaid(r.store, uid, s(a, "auction_id")) ? 1 : 0);
                d.addProperty("is_need_supplement_bond", 1);
                d.add("bond_info", bondInfo(r, a, offer));
                return new StubServer.Envelope(d).put("result", "-51119").put("message", "保证金额度不足");
            }
            AuctionRoutes.keepEntrust(r.store, uid, a, l, offer);
            return new StubServer.Envelope("").put("message", "委托出价成功");
        });
        s.route("COMPANY_DETAIL", r -> {
            JsonObject c = r.store.find("sync_companies", "company_id", r.get("company_id"));
            if (c == null) throw new StubServer.Fail("0", "拍卖公司不存在");
            JsonObject v = c.deepCopy();
            v.add("share_info", StoreRoutes.share(s(c, "company_name"), s(c, "company_detail"), s(c, "logo_url"), "h5/company/" + s(c, "company_id")));
            return v;
        });
        s.route("COMPANY_MEETING", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.store.where("sync_meetings", "company_id", r.get("company_id"))) out.add(meeting(r, m));
            return AuctionRoutes.pageObj(r, out, null);
        });
        s.route("SYNC_SALE_CHAT_ROOM_INIT", r -> roomInit(r, auction(r.store, r.get("auction_id"))));
        s.route("SYNC_MESSAGE_LIST", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : AuctionRoutes.bidsDesc(r.store, "auction_id", s(auction(r.store, r.get("auction_id")), "auction_id"))) {
                JsonObject u = AuctionRoutes.user(r.store, s(b, "user_id")), m = prices(r, AuctionRoutes.lot(r.store, s(b, "lot_id")));
                m.addProperty("message_type", "4");
                m.addProperty("user_id", s(b, "user_id"));
                m.addProperty("nickname", s(u, "nickname"));
                m.addProperty("headpic", s(u, "headpic"));
                m.addProperty("now_price", s(b, "offer_price"));
                m.addProperty("message", "网络出价 " + s(b, "offer_price") + "元");
                list.add(m);
                if (list.size() == 20) break;
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return d;
        });
        s.route("ADD_A_BITE", r -> {
            String uid = s(r.user(), "user_id");
            JsonObject l = AuctionRoutes.lot(r.store, r.get("lot_id")), a = auction(r.store, s(l, "auction_id"));
            if (!"2".equals(AuctionRoutes.lotStatus(r.store, l))) throw new StubServer.Fail("-51108", "该拍品当前不在竞拍中");
            JsonObject p = prices(r, l);
            if (num(r.get("offer_price")) != num(s(p, "next_price"))) {
                JsonObject d = p.deepCopy();
                d.add("message", p);
                return new StubServer.Envelope(d).put("result", "-51113").put("message", "价格已变化，当前应价" + s(p, "next_price") + "元");
            }
            if (num(s(p, "next_price")) > quota(r, a) - used(r, a, s(l, "lot_id"))) {
                JsonObject d = new JsonObject();
                d.addProperty("is_pay_bond", AuctionRoutes.bondPaid(r.store, uid, s(a, "auction_id")) ? "1" : "0");
                d.add("bond_info", bondInfo(r, a, num(s(p, "next_price"))));
                return new StubServer.Envelope(d).put("result", "-51119").put("message", "保证金额度不足");
            }
            JsonObject b = new JsonObject();
            b.addProperty("bid_id", r.store.nextId("bids"));
            b.addProperty("user_id", uid);
            b.addProperty("auction_id", s(a, "auction_id"));
            b.addProperty("lot_id", s(l, "lot_id"));
            b.addProperty("offer_price", s(p, "next_price"));
            b.addProperty("is_anonymity", "0");
            b.addProperty("create_time", String.valueOf(AuctionRoutes.now()));
            r.store.add("bids", b);
            l.addProperty("now_price", s(p, "next_price"));
            l.addProperty("buy_user_id", uid);
            return new StubServer.Envelope("").put("message", "出价" + s(p, "next_price") + "元");
        });
        s.route("sync_auction_enroll", r -> {
            JsonObject a = auction(r.store, r.get("auction_id"));
            JsonObject d = new JsonObject();
            d.addProperty("is_pay_bond", AuctionRoutes.bondPaid(r.store, s(r.user(), "user_id"), s(a, "auction_id")) ? "1" : "0");
            d.add("bond_info", bondInfo(r, a, 0));
            return d;
        });
    }

    /** A session's lots (name or lot number matching kw), a page as {"list", "next_page"}; also SEARCH_ALL type 7 with search_name. */
    static StubServer.Envelope searchLots(Request r, String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : r.store.where("lots", "auction_id", s(auction(r.store, r.get("auction_id")), "auction_id"))) {
            if (kw.isEmpty() || s(l, "lot_name").contains(kw) || s(l, "lot_sn").equals(kw)) out.add(lot(r, l));
        }
        StubServer.Envelope e = AuctionRoutes.pageObj(r, out, null);
        e.json.getAsJsonObject("data").add("next_page", e.json.get("next_page"));
        return e;
    }

    /** SynchronizeBean: the meeting, its sessions (auction_list), and the first session's fields on top. */
    private static JsonObject meeting(Request r, JsonObject m) {
        JsonObject v = m.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("auction_ids")) {
            JsonObject a = AuctionRoutes.auctionView(r, auction(r.store, id.getAsString()));
            a.remove("shop_info");
            a.addProperty("can_start", "1");
            a.addProperty("pause", "0");
            List<String> sns = new ArrayList<>();
            for (JsonObject l : r.store.where("lots", "auction_id", id.getAsString())) sns.add(s(l, "lot_sn"));
            java.util.Collections.sort(sns);
            a.addProperty("lot_sn_range", sns.isEmpty() ? "" : sns.get(0) + "-" + sns.get(sns.size() - 1));
            if (list.size() == 0) for (String k : a.keySet()) if (!v.has(k)) v.add(k, a.get(k));
            list.add(a);
        }
        v.remove("auction_ids");
        v.add("auction_list", list);
        v.addProperty("meeting_start_time_cn", Routes.datetime(s(v, "auction_start_time")));
        v.addProperty("meeting_state", s(v, "auction_state"));
        v.addProperty("meeting_state_desc", new String[]{"", "审核中", "已结束", "预展中", "拍卖中"}[(int) num(s(v, "auction_state"))]);
        return v;
    }

    private static JsonObject lot(Request r, JsonObject l) {
        JsonObject v = AuctionRoutes.lotView(r, l);
        v.addProperty("pre_entrust_price", v.get("entrust_price").getAsString());
        v.addProperty("format_lot_start_price", s(l, "lot_start_price") + "元");
        v.addProperty("is_join_fix", "0");
        // the sync sale's screens load a lot's pictures by their full address (its banner and picture list add no host)
        for (JsonElement p : v.getAsJsonArray("lot_body_pics")) p.getAsJsonObject().addProperty("pic_path", StartRoutes.img(r, s(p.getAsJsonObject(), "pic_path")));
        return v;
    }

    /** The room on its current lot (bidding now, else the next to come, else the last), with its place in the sale. */
    private static JsonObject roomInit(Request r, JsonObject a) {
        List<JsonObject> lots = r.store.where("lots", "auction_id", s(a, "auction_id"));
        lots.sort((x, y) -> Double.compare(num(s(x, "lot_sn")), num(s(y, "lot_sn"))));
        if (lots.isEmpty()) throw new StubServer.Fail("0", "该拍场暂无拍品");
        int cur = lots.size() - 1;
        for (int i = lots.size() - 1; i >= 0; i--) if (!"3".equals(AuctionRoutes.lotStatus(r.store, lots.get(i)))) cur = i;
        JsonObject l = lots.get(cur), v = lot(r, l);
        for (java.util.Map.Entry<String, JsonElement> e : prices(r, l).entrySet()) v.add(e.getKey(), e.getValue());
        if (r.store.where("bids", "lot_id", s(l, "lot_id")).isEmpty()) v.addProperty("now_price", "0");
        v.addProperty("cur_lot_num", String.valueOf(cur + 1));
        v.addProperty("auction_goods_count", String.valueOf(lots.size()));
        v.addProperty("lot_body_type", "1");
        v.addProperty("lot_bid_range_type", "0");
        v.addProperty("pause", "0");
        v.addProperty("dealing_offer_price", "0");
        if (s(v, "entrust_price").isEmpty()) v.addProperty("entrust_price", "0");
        JsonObject room = r.store.find("live_rooms", "auction_id", s(a, "auction_id")), live = new JsonObject();
        if (room != null && "1".equals(s(room, "living"))) {
            live.addProperty("status", "1");
            live.addProperty("scaling_mode", "0");
            live.addProperty("rtmp_pull_url", s(room, "rtmp_pull_url"));
        }
        v.add("live", live);
        v.addProperty("commission_rate", s(a, "commission_rate"));
        v.addProperty("commission_intro", s(a, "commission_intro"));
        v.add("pic_list", v.get("lot_body_pics"));
        return v;
    }

    /** Next price (now + step, or the start price before any bid) and the current price in HKD / EUR / USD. */
    private static JsonObject prices(Request r, JsonObject l) {
        boolean first = r.store.where("bids", "lot_id", s(l, "lot_id")).isEmpty();
        double now = num(s(l, "now_price").isEmpty() ? s(l, "lot_start_price") : s(l, "now_price"));
        double next = first ? now : now + num(s(l, "lot_bid_range"));
        JsonObject rates = r.store.obj("auction_settings").getAsJsonObject("rates");
        JsonObject p = new JsonObject();
        p.addProperty("now_price", AuctionRoutes.fmt(now));
        p.addProperty("next_price", AuctionRoutes.fmt(next));
        p.addProperty("lot_bid_range", s(l, "lot_bid_range"));
        p.addProperty("lot_start_price", s(l, "lot_start_price"));
        String[][] cs = {{"hkd_price", "left_price", "HKD"}, {"eur_price", "mid_price", "EUR"}, {"usd_price", "right_price", "USD"}};
        for (String[] c : cs) {
            String v = AuctionRoutes.fmt2(now * num(s(rates, c[2])));
            p.addProperty(c[0], v);
            p.addProperty(c[1], c[2] + " " + v);
        }
        return p;
    }

    private static double quota(Request r, JsonObject a) {
        boolean paid = AuctionRoutes.bondPaid(r.store, r.get("userid"), s(a, "auction_id"));
        return paid ? num(s(a, "auction_bond")) * Math.max(1, num(s(a, "auction_bond_coefficient"))) : 0;
    }

    /** My entrusted offers in the session, leaving out one lot (the one being re-offered). */
    private static double used(Request r, JsonObject a, String exceptLot) {
        double u = 0;
        for (JsonObject x : r.store.where("sync_offers", "auction_id", s(a, "auction_id"))) {
            if (r.get("userid").equals(s(x, "user_id")) && !s(x, "lot_id").equals(exceptLot)) u += num(s(x, "offer_price"));
        }
        return u;
    }

    private static JsonObject bondInfo(Request r, JsonObject a, double offer) {
        double q = quota(r, a), u = used(r, a, null), bond = num(s(a, "auction_bond")), k = Math.max(1, num(s(a, "auction_bond_coefficient")));
        JsonObject b = new JsonObject();
        b.addProperty("auction_id", s(a, "auction_id"));
        b.addProperty("auction_bond", s(a, "auction_bond"));
        b.addProperty("auction_bond_coefficient", AuctionRoutes.fmt(k));
        b.addProperty("auction_bond_quota", AuctionRoutes.fmt(q));
        b.addProperty("already_used_quota", AuctionRoutes.fmt(u));
        b.addProperty("now_offer_quota", AuctionRoutes.fmt(offer));
        b.addProperty("can_used_auction_bond", AuctionRoutes.fmt(q - u));
        b.addProperty("can_used_auction_bond_text", "可用额度" + AuctionRoutes.fmt(q - u) + "元");
        b.addProperty("is_need_supplement_bond", offer > q - u ? "1" : "0");
        b.addProperty("pay_title", s(a, "auction_name") + "保证金");
        b.addProperty("company_name", s(a, "company"));
        JsonArray choices = new JsonArray();
        for (int n = 1; n <= 3; n++) {
            JsonObject c = new JsonObject();
            c.addProperty("quota", AuctionRoutes.fmt(bond * k * n));
            c.addProperty("need_pay_bond", AuctionRoutes.fmt(bond * n));
            c.addProperty("need_pay_bond_show", AuctionRoutes.fmt(bond * n) + "元");
            choices.add(c);
        }
        b.add("choice_quota_list", choices);
        b.add("already_used_quota_list", new JsonArray());
        return b;
    }
}
