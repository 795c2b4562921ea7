package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.torletix.sldc.server.routes.AccountRoutes.now;
import static com.torletix.sldc.server.routes.AccountRoutes.str;

/** The Me tab: centre data, seller/real-name certification, wallet (balance, account records, bonds), joined bids, express, recommended lots, banners. */
public class MeRoutes {
    static void register(StubServer s) {
        s.route("MY_CENTER_DATA", MeRoutes::center);
        s.route("balance", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            double usable = num(wallet(r.store, str(u, "user_id")), "balance"), frozen = frozen(r.store, str(u, "user_id"));
            o.addProperty("balance", money(usable + frozen));
            o.addProperty("usable_balance", money(usable));
            o.addProperty("frozen_balance", money(frozen));
            return o;
        });
        s.route("account_detail", r -> {
            String uid = str(r.user(), "user_id");
            List<JsonObject> rows = r.store.where("account_records", "user_id", uid);
            for (JsonObject po : r.store.where("pay_orders", "user_id", uid)) {
                if (!"4".equals(str(po, "payment_type")) || !po.has("paid") || !po.get("paid").getAsBoolean()) continue;
                JsonObject a = new JsonObject();
                a.addProperty("order_type", str(po, "type"));
                a.addProperty("order_type_cn", "余额支付");
                a.addProperty("order_state", "1");
                a.addProperty("order_state_cn", "已完成");
                a.addProperty("order_amount", "-" + money(num(po, "amount")));
                a.addProperty("create_time", str(po, "create_time"));
                rows.add(a);
            }
            rows.sort((x, y) -> Long.compare(Long.parseLong(str(y, "create_time")), Long.parseLong(str(x, "create_time"))));
            return Routes.page(r, rows);
        });
        s.route("SELLER_AUTH_INIT_V2", MeRoutes::sellerAuth);
        s.route("SELLER_AUTH_V2", r -> {
            JsonObject u = r.user();
            if (r.get("true_name").isEmpty() || r.get("card_num").isEmpty() || r.get("seller_name").isEmpty()) throw new StubServer.Fail("0", "请填写完整的认证信息");
            JsonObject a = r.store.find("seller_auths", "user_id", str(u, "user_id"));
            if (a == null) a = r.store.add("seller_auths", new JsonObject());
            JsonObject info = new JsonObject();
            for (String k : new String[]{"type", "seller_name", "business_scope", "true_name", "card_num", "card_name", "card_area", "enterprise_img", "province_id", "city_id", "area_id", "area_info"}) {
                info.addProperty(k, r.get(k));
            }
            a.addProperty("user_id", str(u, "user_id"));
            a.addProperty("type", "2".equals(r.get("type")) ? 20 : 10);
            a.addProperty("status", 2);
            a.addProperty("refuse_reason", "");
            a.add("info", info);
            return new StubServer.Envelope("").put("message", "提交成功，请等待审核");
        });
        s.route("REAL_DETAIL", r -> {
            JsonObject real = r.store.find("real_names", "user_id", str(r.user(), "user_id"));
            if (real != null) return real;
            JsonObject o = new JsonObject();
            o.addProperty("review_status", "-1");
            return o;
        });
        s.route("ADD_REAL", r -> {
            JsonObject u = r.user();
            if (r.get("true_name").isEmpty() || r.get("identity_number").isEmpty()) throw new StubServer.Fail("0", "请填写真实姓名和证件号码");
            JsonObject real = r.store.find("real_names", "user_id", str(u, "user_id"));
            if (real != null && "4".equals(str(real, "review_status"))) throw new StubServer.Fail("0", "您已通过实名认证");
            if (real == null) real = r.store.add("real_names", new JsonObject());
            real.addProperty("user_id", str(u, "user_id"));
            for (String k : new String[]{"identity_type", "identity_number", "true_name", "positive_image", "inverse_image"}) real.addProperty(k, r.get(k));
            real.addProperty("review_status", "0");
            return new StubServer.Envelope("").put("message", "提交成功，我们将在1-3个工作日内完成审核");
        });
        s.route("MY_JOIN_BID_LIST", MeRoutes::joinBids);
        s.route("MY_EXPRESS_LIST", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : OrderRoutes.orders(r.store, str(r.user(), "user_id"))) {
                if (!"20".equals(str(o, "order_status")) || !o.has("express_list")) continue;
                JsonObject l = r.store.find("lots", "lot_id", str(o, "lot_id"));
                JsonObject last = o.getAsJsonArray("express_list").get(0).getAsJsonObject(), e = new JsonObject();
                e.addProperty("express", str(last, "context"));
                e.addProperty("time", str(last, "ftime"));
                e.addProperty("status", str(last, "status"));
                e.addProperty("image", str(l, "lot_image"));
                e.addProperty("jump_url", h5(r, "EXPRESS_ORDER") + "?order_id=" + str(o, "order_id"));
                out.add(e);
            }
            return out;
        });
        s.route("ORDER_NEAR_EXPRESS", r -> {
            for (JsonObject o : newestFirst(OrderRoutes.orders(r.store, str(r.user(), "user_id")))) {
                if (!"20".equals(str(o, "order_status")) || !o.has("express_list")) continue;
                JsonObject n = new JsonObject();
                n.add("order_id", o.get("order_id"));
                n.addProperty("order_sn", "SL" + str(o, "create_time") + str(o, "order_id"));
                n.addProperty("lot_name", str(r.store.find("lots", "lot_id", str(o, "lot_id")), "lot_name"));
                n.add("list", o.get("express_list"));
                return n;
            }
            return "";
        });
        s.route("recommand_lots", r -> {
            List<JsonObject> lots = new ArrayList<>();
            for (JsonObject l : r.store.where("lots", null, null)) if (!"3".equals(AuctionRoutes.lotStatus(r.store, l))) lots.add(AuctionRoutes.lotView(r, l));
            lots.sort((a, b) -> Integer.compare(intOf(b, "offer_num"), intOf(a, "offer_num")));
            List<JsonObject> out = lots.subList(0, Math.min(10, lots.size()));
            return AccountRoutes.list(out);
        });
    }

    private static Object center(Request r) {
        JsonObject u = r.user(), o = new JsonObject();
        String uid = str(u, "user_id");
        for (String k : new String[]{"headpic", "nickname", "level", "level_name", "levelpic", "vip", "vip_level", "vip_pic", "background_image", "seller_id"}) {
            o.addProperty(k, str(u, k));
        }
        o.addProperty("userid", uid);
        o.addProperty("balance", money(num(wallet(r.store, uid), "balance")));
        o.addProperty("frozen_balance", money(frozen(r.store, uid)));
        o.addProperty("total_point", String.valueOf(intOf(u, "jifen")));
        o.addProperty("total_share_income", money(num(u, "share_income")));
        o.addProperty("share_income_text", "分享赚收益");
        o.addProperty("is_master", intOf(u, "is_master"));
        o.addProperty("order_vip", intOf(u, "order_vip"));
        o.addProperty("vip_level_text", "0".equals(str(u, "vip_level")) ? "开通会员享受更多权益" : str(u, "vip_name"));
        o.addProperty("vip_level_button", "0".equals(str(u, "vip_level")) ? "立即开通" : "查看权益");
        int[] states = new int[5];
        int waitComment = 0, finished = 0;
        for (JsonObject ord : OrderRoutes.orders(r.store, uid)) {
            String st = str(ord, "order_status");
            if (st.equals("0")) states[0]++;
            if (st.equals("10")) states[1]++;
            if (st.equals("20")) states[2]++;
            if (st.equals("30")) finished++;
            if (st.equals("30") && "0".equals(str(ord, "had_comment"))) waitComment++;
        }
        o.addProperty("pending_payment_order", String.valueOf(states[0]));
        o.addProperty("shipment_pending_order", String.valueOf(states[1]));
        o.addProperty("goods_receipt_order", String.valueOf(states[2]));
        o.addProperty("finish_order_num", String.valueOf(finished));
        o.addProperty("wait_comment_order_num", String.valueOf(waitComment));
        o.addProperty("fans", String.valueOf(r.store.where("follows", "follow_id", uid).size()));
        o.addProperty("following", String.valueOf(r.store.where("follows", "user_id", uid).size()));
        o.addProperty("posts_count", String.valueOf(r.store.where("posts", "user_id", uid).size()));
        int unread = 0;
        for (JsonObject m : r.store.where("messages", "user_id", uid)) if ("0".equals(str(m, "is_read"))) unread++;
        o.addProperty("message_count", String.valueOf(unread));
        JsonObject seller = str(u, "seller_id").isEmpty() ? null : r.store.find("shops", "seller_id", str(u, "seller_id"));
        o.addProperty("seller_balance", money(num(seller, "balance")));
        o.addProperty("credit_price", money(num(seller, "credit_price")));
        o.addProperty("credit_level", str(seller, "credit_level"));
        o.addProperty("credit_text", seller == null ? "" : "0".equals(str(seller, "credit_level")) ? "缴纳保证金" : "提升额度");
        int upcoming = 0;
        for (JsonObject a : r.store.where("auctions", "seller_id", str(u, "seller_id"))) {
            for (JsonObject l : r.store.where("lots", "auction_id", str(a, "auction_id"))) if ("1".equals(AuctionRoutes.lotStatus(r.store, l))) upcoming++;
        }
        o.addProperty("upcoming_auctions_num", String.valueOf(seller == null ? 0 : upcoming));
        o.addProperty("pay_promise_url", seller == null ? "" : h5(r, "PAY_PROMISE") + "?seller_id=" + str(seller, "seller_id"));
        return o;
    }

    private static Object sellerAuth(Request r) {
        JsonObject u = r.user(), o = new JsonObject();
        JsonObject a = r.store.find("seller_auths", "user_id", str(u, "user_id"));
        if (a != null) {
            o.add("type", a.get("type"));
            o.add("status", a.get("status"));
            o.addProperty("refuse_reason", str(a, "refuse_reason"));
            o.add("info", a.get("info"));
        } else {
            // type 5: not applied yet; the status follows the real-name certification (4 = passed).
            JsonObject real = r.store.find("real_names", "user_id", str(u, "user_id"));
            String rs = real == null ? "-1" : str(real, "review_status");
            o.addProperty("type", 5);
            o.addProperty("status", rs.equals("4") ? 1 : rs.equals("3") ? -1 : rs.equals("-1") ? 0 : 2);
            o.addProperty("refuse_reason", "");
        }
        o.addProperty("seller_rule", h5(r, "SELLER_RULE"));
        return o;
    }

    private static Object joinBids(Request r) {
        String uid = str(r.user(), "user_id");
        Map<String, JsonObject> mine = new LinkedHashMap<>();
        for (JsonObject b : r.store.where("bids", "user_id", uid)) mine.put(str(b, "lot_id"), b);
        JsonArray list = new JsonArray();
        int highest = 0;
        for (String lotId : mine.keySet()) {
            JsonObject l = r.store.find("lots", "lot_id", lotId);
            if (l == null || !"2".equals(AuctionRoutes.lotStatus(r.store, l))) continue;
            boolean isTop = uid.equals(str(l, "buy_user_id"));
            if (isTop) highest++;
            JsonObject c = AuctionRoutes.lotView(r, l);
            c.addProperty("is_highest", isTop ? 1 : 0);
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_num", String.valueOf(list.size()));
        o.addProperty("is_highest", String.valueOf(highest));
        o.addProperty("show_text", "参拍" + list.size() + "件，领先" + highest + "件");
        o.add("list", list);
        return o;
    }

    /** The user's balance entry in "user_balances" (shared with the payment routes), made on first use. */
    static JsonObject wallet(Store st, String uid) {
        JsonObject w = st.find("user_balances", "user_id", uid);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("user_id", uid);
            w.addProperty("balance", "0.00");
            st.add("user_balances", w);
        }
        return w;
    }

    /** Bonds paid and not yet unfrozen. */
    static double frozen(Store st, String uid) {
        double f = 0;
        for (JsonObject b : st.where("bonds", "user_id", uid)) if ("1".equals(str(b, "paid")) && !"1".equals(str(b, "unfrozen"))) f += num(b, "order_amount");
        return f;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    /** An H5 page of the stand-in (its base from the store's "h5_base", set by whoever starts the server). */
    static String h5(Request r, String name) {
        JsonElement b = r.store.root.get("h5_base");
        return (b == null ? "http://127.0.0.1:8089/h5/" : b.getAsString()) + name;
    }

    static double num(JsonObject o, String k) {
        String v = str(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int intOf(JsonObject o, String k) {
        return (int) num(o, k);
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }
}
