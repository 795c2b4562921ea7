package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.torletix.sldc.server.routes.AuctionRoutes.auctionState;
import static com.torletix.sldc.server.routes.AuctionRoutes.num;
import static com.torletix.sldc.server.routes.AuctionRoutes.s;

/**
 * Session lists by kind (ending soon, big / personal sessions, a seller's sessions) and share-to-earn:
 * sessions with a commission_rate, the sharer's income records ("share_incomes": order_state 0 pending, 5 failed, 10 credited).
 */
public class ShareRoutes {
    static void register(StubServer s) {
        s.route("AUCTION_MULTI", r -> {
            String t = r.get("type");
            List<JsonObject> out = sessions(r, "1".equals(t) ? null : "2".equals(t) || "3".equals(t) ? "advanced" : "personage",
                    "3".equals(t) || "5".equals(t) ? "2" : "4", false);
            if ("1".equals(t)) out.sort(Comparator.comparingLong(o -> AuctionRoutes.lng(s(o, "auction_end_time"))));
            return AuctionRoutes.pageObj(r, out, null);
        });
        s.route("V3_COMMISSION", r -> AuctionRoutes.pageObj(r, sessions(r, null, "4", true), r.store.obj("auction_settings").get("commission_top_pic")));
        s.route("SELLER_AUCTION_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store.where("auctions", "seller_id", r.get("seller_id"))) {
                if (r.get("auction_state").equals(auctionState(r.store, a))) out.add(AuctionRoutes.auctionView(r, a));
            }
            return Routes.page(r, out);
        });
        s.route("COMMISSION", r -> {
            String uid = s(r.user(), "user_id");
            double pending = 0, total = 0;
            for (JsonObject i : r.store.where("share_incomes", "user_id", uid)) {
                if ("0".equals(s(i, "order_state"))) pending += num(s(i, "order_amount"));
                if ("10".equals(s(i, "order_state"))) total += num(s(i, "order_amount"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("uncertain_share_income", AuctionRoutes.fmt2(pending));
            d.addProperty("total_share_income", AuctionRoutes.fmt2(total));
            d.addProperty("html_url", "");
            d.addProperty("honor_top_pic", s(r.store.obj("auction_settings"), "honor_top_pic"));
            d.add("honor_list", honors(r));
            return d;
        });
        s.route("SHARE_GOODS_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : r.store.where("share_incomes", "user_id", s(r.user(), "user_id"))) {
                String st = r.get("order_state");
                if (st.isEmpty() || "0".equals(st) && !"10".equals(s(i, "order_state")) || st.equals(s(i, "order_state"))) out.add(income(r, i));
            }
            return AuctionRoutes.pageObj(r, out, null);
        });
        s.route("SHARE_GOODS_DETAIL", r -> {
            JsonObject i = r.store.find("share_incomes", "income_id", r.get("income_id"));
            if (i == null || !s(i, "user_id").equals(s(r.user(), "user_id"))) throw new StubServer.Fail("0", "记录不存在");
            return income(r, i);
        });
    }

    /** Visible sessions of a list group (null: any) in a state; with commission only those that pay one. */
    private static List<JsonObject> sessions(Request r, String group, String state, boolean commission) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("auctions", "auction_id", null)) {
            if ("2".equals(s(a, "auction_type")) || group != null && !group.equals(s(a, "list_group"))) continue;
            if (!state.equals(auctionState(r.store, a)) || commission && num(s(a, "commission_rate")) <= 0) continue;
            JsonObject v = AuctionRoutes.auctionView(r, a);
            JsonArray goods = new JsonArray();
            for (JsonObject l : r.store.where("lots", "auction_id", s(a, "auction_id"))) goods.add(AuctionRoutes.lotView(r, l));
            v.add("auction_goods", goods);
            out.add(v);
        }
        return out;
    }

    private static JsonObject income(Request r, JsonObject i) {
        JsonObject v = i.deepCopy();
        JsonObject l = r.store.find("lots", "lot_id", s(i, "lot_id"));
        v.addProperty("buyer_nickname", s(AuctionRoutes.user(r.store, s(i, "buyer_id")), "nickname"));
        v.addProperty("lot_name", s(l, "lot_name"));
        v.addProperty("lot_image", s(l, "lot_image"));
        v.addProperty("lot_deal_price", s(l, "now_price"));
        return v;
    }

    /** Top sharers by credited income. */
    private static JsonArray honors(Request r) {
        List<JsonObject> sums = new ArrayList<>();
        for (JsonObject i : r.store.where("share_incomes", "order_state", "10")) {
            JsonObject h = null;
            for (JsonObject x : sums) if (s(x, "user_id").equals(s(i, "user_id"))) h = x;
            if (h == null) {
                h = new JsonObject();
                h.addProperty("user_id", s(i, "user_id"));
                sums.add(h);
            }
            h.addProperty("sum", num(s(h, "sum")) + num(s(i, "order_amount")));
        }
        sums.sort(Comparator.comparingDouble(h -> -num(s(h, "sum"))));
        JsonArray out = new JsonArray();
        for (JsonObject h : sums.subList(0, Math.min(10, sums.size()))) {
            JsonObject u = AuctionRoutes.user(r.store, s(h, "user_id")), o = new JsonObject();
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("headpic", s(u, "headpic"));
            o.addProperty("format_income_amount", AuctionRoutes.fmt2(num(s(h, "sum"))) + "元");
            o.addProperty("income_title", "累计分享收益");
            o.addProperty("jump_url", "");
            out.add(o);
        }
        return out;
    }
}
