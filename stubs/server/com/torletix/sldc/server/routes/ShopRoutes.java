package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.List;

import static com.torletix.sldc.server.routes.AuctionRoutes.s;

/** Seller shops ("shops", "seller_comments"): shop header, its sessions, its comments, following the seller. */
public class ShopRoutes {
    static void register(StubServer s) {
        s.route("SELLER_USER_INFO", r -> shopInfo(r, shop(r)));
        s.route("MY_AUCTION_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store.where("auctions", "seller_id", s(shop(r), "seller_id"))) {
                if ("1".equals(AuctionRoutes.auctionState(r.store, a))) continue;
                JsonObject v = AuctionRoutes.auctionView(r, a);
                v.remove("shop_info");
                JsonArray goods = new JsonArray();
                for (JsonObject l : r.store.where("lots", "auction_id", s(a, "auction_id"))) goods.add(AuctionRoutes.lotView(r, l));
                v.add("auction_goods", goods);
                out.add(v);
            }
            return Routes.page(r, out);
        });
        s.route("SELLER_COMMENT_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.where("seller_comments", "seller_id", s(shop(r), "seller_id"))) out.add(comment(r, c));
            return AuctionRoutes.pageObj(r, out, null);
        });
        s.route("ORDER_COMMENT_DETAIL", r -> {
            JsonObject c = r.store.find("seller_comments", "comment_id", r.get("comment_id"));
            if (c == null) throw new StubServer.Fail("0", "评价不存在");
            return comment(r, c);
        });
        s.route("SCANCODE_ATTENTION", r -> {
            String me = s(r.user(), "user_id"), other = r.get("for_user_id");
            if (me.equals(other)) throw new StubServer.Fail("0", "不能关注自己");
            JsonObject f = null;
            for (JsonObject o : r.store.where("user_follows", "user_id", me)) if (other.equals(s(o, "follow_id"))) f = o;
            if (f != null) r.store.list("user_follows").remove(f);
            else {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", me);
                o.addProperty("follow_id", other);
                o.addProperty("create_time", String.valueOf(AuctionRoutes.now()));
                r.store.add("user_follows", o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", AuctionRoutes.followStatus(r.store, me, other));
            return new StubServer.Envelope(d).put("message", f == null ? "关注成功" : "已取消关注");
        });
    }

    private static JsonObject shop(Request r) {
        JsonObject sh = r.store.find("shops", "seller_id", r.get("seller_id"));
        if (sh == null) throw new StubServer.Fail("0", "店铺不存在");
        return sh;
    }

    /** The shop header (ShopsInfoBean): stored profile + counts and the caller's follow state. */
    static JsonObject shopInfo(Request r, JsonObject sh) {
        JsonObject v = sh.deepCopy();
        String uid = s(sh, "user_id");
        int lots = 0, sessions = 0;
        double dealPrice = 0, dealNum = 0;
        for (JsonObject a : r.store.where("auctions", "seller_id", s(sh, "seller_id"))) {
            if ("1".equals(AuctionRoutes.auctionState(r.store, a))) continue;
            sessions++;
            lots += r.store.where("lots", "auction_id", s(a, "auction_id")).size();
            double[] d = deal(r.store, a);
            dealPrice += d[0];
            dealNum += d[1];
        }
        v.addProperty("total_deal_price", AuctionRoutes.fmt(dealPrice));
        v.addProperty("total_deal_num", String.valueOf((int) dealNum));
        v.addProperty("following", r.store.where("user_follows", "user_id", uid).size());
        v.addProperty("followers", r.store.where("user_follows", "follow_id", uid).size());
        v.addProperty("is_following", AuctionRoutes.followStatus(r.store, r.get("userid"), uid));
        v.addProperty("total_auction_num", String.valueOf(sessions));
        v.addProperty("auction_num", String.valueOf(sessions));
        v.addProperty("lot_num", String.valueOf(lots));
        List<JsonObject> comments = r.store.where("seller_comments", "seller_id", s(sh, "seller_id"));
        long good = comments.stream().filter(c -> AuctionRoutes.num(s(c, "point")) >= 75).count(); // 4 or 5 stars: point is (stars - 1) * 25
        v.addProperty("comment_num", String.valueOf(comments.size()));
        v.addProperty("good_comment_rate", (comments.isEmpty() ? 100 : Math.round(good * 100.0 / comments.size())) + "%"); // no comments yet: 100%
        JsonObject lv = r.store.find("credit_levels", "level", s(sh, "credit_level"));
        v.addProperty("credit_level", lv == null || "10".equals(s(lv, "level")) ? "" : s(lv, "name"));
        if (!v.has("tag_list")) v.add("tag_list", new JsonArray());
        return v;
    }

    /** A session's deals {amount, count}: its orders not cancelled, once its won lots have their orders (OrderRoutes.orders). */
    static double[] deal(Store st, JsonObject a) {
        double[] d = new double[2];
        for (JsonObject l : st.where("lots", "auction_id", s(a, "auction_id"))) if (!s(l, "buy_user_id").isEmpty()) OrderRoutes.orders(st, s(l, "buy_user_id"));
        for (JsonObject o : st.where("auction_orders", "auction_id", s(a, "auction_id"))) {
            if ("90".equals(s(o, "order_status"))) continue;
            d[0] += AuctionRoutes.num(s(o, "order_amount"));
            d[1]++;
        }
        return d;
    }

    private static JsonObject comment(Request r, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject u = AuctionRoutes.user(r.store, s(c, "user_id"));
        JsonObject l = r.store.find("lots", "lot_id", s(c, "lot_id"));
        JsonObject ui = new JsonObject();
        boolean anon = "1".equals(s(c, "is_anonymity"));
        ui.addProperty("user_id", s(c, "user_id"));
        ui.addProperty("nickname", AuctionRoutes.shownName(c, u));
        ui.addProperty("headpic", s(u, "headpic"));
        ui.addProperty("is_anonymity", anon ? 1 : 0);
        v.add("user_info", ui);
        if (l != null) {
            v.addProperty("lot_name", s(l, "lot_name"));
            v.addProperty("lot_image", s(l, "lot_image"));
            v.addProperty("auction_id", s(l, "auction_id"));
        }
        if (!v.has("source")) v.add("source", new JsonArray());
        v.addProperty("create_time_cn", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(AuctionRoutes.lng(s(c, "create_time")) * 1000)));
        if (c.has("reply")) {
            JsonObject rep = new JsonObject();
            rep.addProperty("from_nickname", s(r.store.find("shops", "seller_id", s(c, "seller_id")), "nickname"));
            rep.addProperty("content", s(c, "reply"));
            v.add("reply_info", rep);
        }
        return v;
    }
}
