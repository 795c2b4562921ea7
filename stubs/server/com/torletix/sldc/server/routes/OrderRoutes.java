package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torletix.sldc.server.routes.AccountRoutes.now;
import static com.torletix.sldc.server.routes.AccountRoutes.str;
import static com.torletix.sldc.server.routes.MeRoutes.money;
import static com.torletix.sldc.server.routes.MeRoutes.num;

/**
 * Auction orders ("auction_orders": order_status 0 unpaid, 8 offline payment in review, 10 paid, 20 shipped, 30 received,
 * 90 cancelled, also when left unpaid past PAY_DAYS), their instalments, delivery addresses and coupons. A lot that ended with a top bidder gets its order
 * when the winner next looks at the orders. Payment itself goes through QAPAY (types 70 whole order / 80 instalment):
 * {@link #payAmount} prices it and {@link #settle} applies a paid pay_orders entry.
 */
public class OrderRoutes {
    private static final String[][] STATE_CN = {{"0", "待付款"}, {"8", "审核中"}, {"9", "审核失败"}, {"10", "待发货"}, {"20", "待收货"}, {"30", "已完成"}, {"90", "已取消"}};
    static final long PAY_DAYS = 3;

    static void register(StubServer s) {
        resolveTimes(s.store);
        registerAfterSales(s);
        s.route("STORE_ORDER_LIST", r -> {
            String uid = str(r.user(), "user_id");
            List<String> states = Arrays.asList(r.get("order_state").split(","));
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = orders(r.store, uid);
            all.addAll(r.store.where("store_orders", "user_id", uid));
            all.sort(java.util.Comparator.comparingLong(o -> -Long.parseLong(str(o, "create_time"))));
            for (JsonObject o : all) {
                if (r.get("order_state").isEmpty() || states.contains(str(o, o.has("goods_info") ? "order_state" : "order_status"))) out.add(o.has("goods_info") ? storeView(o) : view(r, o, ""));
            }
            return Routes.page(r, out);
        });
        s.route("DETAIL_ORDERS", r -> view(r, order(r, r.get("order_id")), r.get("user_coupon_id")));
        s.route("RECEIVE_ORDER", r -> {
            boolean store = r.store.find("store_orders", "order_id", r.get("order_id")) != null;
            JsonObject o = store ? storeOrder(r) : order(r, r.get("order_id"));
            String key = store ? "order_state" : "order_status";
            if (!"20".equals(str(o, key))) throw new StubServer.Fail("0", "该订单当前不能确认收货");
            o.addProperty(key, "30");
            if (store) o.addProperty("order_state_cn", "待评价");
            o.addProperty("had_comment", "0");
            o.addProperty("receive_time", String.valueOf(now()));
            return "";
        });
        s.route("CHOOSE_PAYMENT_ORDER", r -> {
            JsonObject o = unpaidFor(r, r.get("order_id"));
            double total = total(r, o, r.get("user_coupon_id"));
            JsonArray out = new JsonArray();
            for (int n = 2; n <= 3; n++) {
                JsonObject c = new JsonObject();
                c.addProperty("pay_num", String.valueOf(n));
                c.addProperty("pay_title", "分" + n + "笔支付");
                c.addProperty("pay_content", "每笔约" + money(total / n) + "元");
                out.add(c);
            }
            return out;
        });
        s.route("CREATE_PAYMENT_ORDER", r -> {
            JsonObject o = unpaidFor(r, r.get("order_id"));
            int n = Integer.parseInt(r.get("pay_num").isEmpty() ? "0" : r.get("pay_num"));
            if (n < 2 || n > 3) throw new StubServer.Fail("0", "请选择分笔数");
            if (r.get("address_id").isEmpty()) throw new StubServer.Fail("0", "请选择收货地址");
            o.addProperty("address_id", r.get("address_id"));
            o.addProperty("user_coupon_id", r.get("user_coupon_id"));
            double total = total(r, o, r.get("user_coupon_id")), part = Math.floor(total / n * 100) / 100;
            JsonArray steps = new JsonArray();
            for (int i = 1; i <= n; i++) {
                JsonObject st = new JsonObject();
                st.addProperty("pay_id", str(o, "order_id") + "-" + i);
                st.addProperty("sort", String.valueOf(i));
                st.addProperty("order_amount", money(i == n ? total - part * (n - 1) : part));
                st.addProperty("pay_state", "0");
                st.addProperty("show_text", "第" + i + "笔 " + st.get("order_amount").getAsString() + "元");
                steps.add(st);
            }
            o.add("pay_steps", steps);
            return view(r, o, "").get("pay_data");
        });
        s.route("order_pay_result", r -> {
            JsonObject o = order(r, r.get("order_id").replaceAll("-\\d+$", ""));
            boolean paid = false;
            for (JsonObject po : r.store.where("pay_orders", "order_id", r.get("order_id"))) {
                if (str(po, "type").equals(r.get("type")) && po.has("paid") && po.get("paid").getAsBoolean()) {
                    settle(r.store, po);
                    paid = true;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("pay_result", paid ? "1" : "0");
            d.addProperty("order_state", str(o, "order_status"));
            return d;
        });
        s.route("ZHONGPAI", r -> {
            String uid = str(r.user(), "user_id");
            JsonObject won = null;
            for (JsonObject o : orders(r.store, uid)) if (str(o, "lot_id").equals(r.get("id"))) won = o;
            if (won == null) throw new StubServer.Fail("0", "未中拍");
            JsonObject v = view(r, won, ""), d = new JsonObject();
            d.addProperty("ordercode", str(won, "order_id"));
            d.addProperty("nickname", str(v, "nickname"));
            d.addProperty("content", "恭喜您成功拍得 " + str(v, "lot_name"));
            d.addProperty("money", str(won, "order_amount"));
            d.addProperty("pic", str(v, "lot_image"));
            return d;
        });
        s.route("DINGDANXIANGQING", r -> {
            JsonObject o = order(r, r.get("ordercode")), d = new JsonObject();
            // "87": paid, as the old message screen reads it.
            d.addProperty("status", Arrays.asList("10", "20", "30").contains(str(o, "order_status")) ? "87" : str(o, "order_status"));
            d.addProperty("order_id", str(o, "order_id"));
            return d;
        });
        s.route("DELIVERYADDRESS_LIST", r -> Routes.page(r, r.store.where("addresses", "user_id", str(r.user(), "user_id"))));
        s.route("DELIVERYADDRESS_ADD", r -> saveAddress(r, null));
        s.route("DELIVERYADDRESS_EDIT", r -> saveAddress(r, address(r)));
        s.route("DELIVERYADDRESS_DELETE", r -> {
            JsonObject a = address(r);
            r.store.list("addresses").remove(a);
            if ("1".equals(str(a, "is_default"))) {
                List<JsonObject> left = r.store.where("addresses", "user_id", str(a, "user_id"));
                if (!left.isEmpty()) left.get(0).addProperty("is_default", "1");
            }
            return "";
        });
        s.route("DELIVERYADDRESS_STEDEFAULT", r -> {
            JsonObject a = address(r);
            for (JsonObject x : r.store.where("addresses", "user_id", str(a, "user_id"))) x.addProperty("is_default", x == a ? "1" : "0");
            return "";
        });
        s.route("VOUCHER_USEFUL", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons(r)) if ("0".equals(r.get("type")) == usable(c)) out.add(c);
            return AccountRoutes.list(out);
        });
        s.route("VOUCHER_SELECT", r -> select(r, r.get("order_id").isEmpty() ? -1 : num(order(r, r.get("order_id")), "order_amount")));
        s.route("VOUCHER_SELECT2", r -> {
            JsonObject g = r.store.find("store_goods", "goods_id", r.get("goods_id"));
            double n = r.get("goods_num").isEmpty() ? 1 : Double.parseDouble(r.get("goods_num"));
            return select(r, g == null ? -1 : num(g, "goods_price") * n);
        });
    }

    /** After-sales ("after_sales", status 1 applied, 2 agreed, 3 finished, -1 cancelled) and order comments ("seller_comments"). */
    private static void registerAfterSales(StubServer s) {
        s.route("AFTER_PAYMENT", r -> {
            r.user();
            return r.store.obj("after_sale_types");
        });
        s.route("SALE_LIST", r -> {
            String uid = str(r.user(), "user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : MeRoutes.newestFirst(orders(r.store, uid))) {
                if (!Arrays.asList("10", "20", "30").contains(str(o, "order_status"))) continue;
                JsonObject v = afterItem(r, o);
                v.addProperty("can_after", 1);
                v.addProperty("has_applying", afterOf(r.store, str(o, "order_id")) == null ? 0 : 1);
                out.add(v);
            }
            return listPage(r, out);
        });
        s.route("AFTER_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : MeRoutes.newestFirst(r.store.where("after_sales", "user_id", str(r.user(), "user_id")))) {
                JsonObject v = afterItem(r, r.store.find("auction_orders", "order_id", str(a, "order_id")));
                JsonArray sl = a.getAsJsonArray("status_list");
                JsonObject last = sl.get(sl.size() - 1).getAsJsonObject();
                v.addProperty("after_sale_id", str(a, "after_sale_id"));
                v.addProperty("after_status_cn", str(last, "after_status_cn"));
                v.addProperty("after_status_desc", str(last, "after_status_desc"));
                v.addProperty("can_after", 0);
                v.addProperty("can_cancel", a.get("status").getAsInt() == 1 ? 1 : 0);
                out.add(v);
            }
            return listPage(r, out);
        });
        s.route("PUBLISH_AFTER_PAYMENT", r -> {
            JsonObject o = order(r, r.get("order_id"));
            if (!Arrays.asList("10", "20", "30").contains(str(o, "order_status"))) throw new StubServer.Fail("0", "该订单不能申请售后");
            if (afterOf(r.store, str(o, "order_id")) != null) throw new StubServer.Fail("0", "该订单已申请售后");
            if (r.get("after_type").isEmpty() || r.get("reason_type").isEmpty()) throw new StubServer.Fail("0", "请选择售后类型和原因");
            JsonObject a = new JsonObject();
            a.addProperty("after_sale_id", r.store.nextId("after_sales"));
            a.addProperty("user_id", str(o, "user_id"));
            a.addProperty("order_id", str(o, "order_id"));
            a.addProperty("after_type", r.get("after_type"));
            a.addProperty("reason_type", r.get("reason_type"));
            a.addProperty("reason_desc", r.get("reason_desc"));
            a.addProperty("status", 1);
            a.add("source", source(r));
            a.add("status_list", new JsonArray());
            step(a, "已提交申请", "等待卖家处理", 1);
            return new StubServer.Envelope(r.store.add("after_sales", a)).put("message", "提交成功");
        });
        s.route("AFTERSALE_DETAIL", r -> {
            JsonObject a = after(r), o = r.store.find("auction_orders", "order_id", str(a, "order_id")), v = afterItem(r, o);
            JsonObject auction = r.store.find("auctions", "auction_id", str(o, "auction_id"));
            v.addProperty("auction_type", AccountRoutes.str(auction, "auction_type").isEmpty() ? 0 : Integer.parseInt(str(auction, "auction_type")));
            v.addProperty("after_type_cn", typeName(r, "after_type", str(a, "after_type")));
            v.addProperty("reason_desc", str(a, "reason_desc"));
            v.addProperty("can_cancel", a.get("status").getAsInt() == 1 ? 1 : 0);
            v.add("status_list", a.get("status_list"));
            v.add("source", a.get("source"));
            return v;
        });
        s.route("CANCEL_APPLY", r -> {
            JsonObject a = after(r);
            if (a.get("status").getAsInt() != 1) throw new StubServer.Fail("0", "该售后不能撤销");
            a.addProperty("status", -1);
            step(a, "已撤销", "您已撤销售后申请", 2);
            return new StubServer.Envelope("").put("message", "已撤销售后申请");
        });
        s.route("EVALUATION_INIT", r -> {
            r.user();
            JsonObject o = r.store.obj("evaluation_tags").deepCopy();
            o.addProperty("is_anonymity", 0);
            return o;
        });
        s.route("STORE_EVALUATION_INIT", r -> {
            storeOrder(r);
            JsonObject o = r.store.obj("evaluation_tags").deepCopy();
            o.addProperty("is_anonymity", 0);
            return o;
        });
        s.route("PUBLISH_EVALUATION_STORE", r -> {
            JsonObject o = storeOrder(r);
            if (!"30".equals(str(o, "order_state")) || "1".equals(str(o, "had_comment"))) throw new StubServer.Fail("0", "该订单不能评价");
            int point = r.get("point").isEmpty() ? -1 : (int) Double.parseDouble(r.get("point"));
            if (point < 0 || point > 100) throw new StubServer.Fail("0", "请选择评分");
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", r.store.nextId("store_comments"));
            c.addProperty("goods_id", str(o.getAsJsonObject("goods_info"), "goods_id"));
            c.addProperty("user_id", str(o, "user_id"));
            c.addProperty("order_id", str(o, "order_id"));
            c.addProperty("content", r.get("content"));
            c.addProperty("point", String.valueOf(point));
            c.addProperty("status", "1");
            c.addProperty("type", "1");
            c.addProperty("is_anonymity", "1".equals(r.get("is_anonymity")) ? "1" : "0");
            c.addProperty("create_time", String.valueOf(now()));
            c.add("source", source(r));
            r.store.add("store_comments", c);
            o.addProperty("had_comment", "1");
            o.add("comment_info", StoreRoutes.goodsComment(r, c));
            return new StubServer.Envelope("").put("message", "评价成功");
        });
        s.route("STORE_ORDER_COMMENT_DETAIL", r -> {
            JsonObject c = r.store.find("store_comments", "comment_id", r.get("comment_id"));
            if (c == null) throw new StubServer.Fail("0", "评价不存在");
            return StoreRoutes.goodsComment(r, c);
        });
        s.route("PUBLISH_EVALUATION", r -> {
            JsonObject o = order(r, r.get("order_id"));
            if (!"30".equals(str(o, "order_status")) || "1".equals(str(o, "had_comment"))) throw new StubServer.Fail("0", "该订单不能评价");
            int point = r.get("point").isEmpty() ? -1 : (int) Double.parseDouble(r.get("point"));
            if (point < 0 || point > 100) throw new StubServer.Fail("0", "请选择评分");
            JsonObject a = r.store.find("auctions", "auction_id", str(o, "auction_id")), c = new JsonObject();
            c.addProperty("comment_id", r.store.nextId("seller_comments"));
            c.addProperty("seller_id", str(a, "seller_id"));
            c.addProperty("user_id", str(o, "user_id"));
            c.addProperty("lot_id", str(o, "lot_id"));
            c.addProperty("order_id", str(o, "order_id"));
            c.addProperty("point", String.valueOf(point));
            c.addProperty("content", r.get("content"));
            c.addProperty("is_anonymity", "1".equals(r.get("is_anonymity")) ? "1" : "0");
            c.addProperty("create_time", String.valueOf(now()));
            c.add("source", source(r));
            r.store.add("seller_comments", c);
            o.addProperty("had_comment", "1");
            return new StubServer.Envelope("").put("message", "评价成功");
        });
    }

    private static JsonObject storeOrder(Request r) {
        JsonObject o = r.store.find("store_orders", "order_id", r.get("order_id"));
        if (o == null || !str(o, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "订单不存在");
        return o;
    }

    private static JsonObject afterItem(Request r, JsonObject o) {
        JsonObject v = new JsonObject();
        JsonObject l = r.store.find("lots", "lot_id", str(o, "lot_id"));
        for (String k : new String[]{"order_id", "lot_id", "auction_id", "order_amount", "create_time"}) v.addProperty(k, str(o, k));
        v.addProperty("lot_name", o.has("lot_name") ? str(o, "lot_name") : str(l, "lot_name"));
        v.addProperty("lot_image", o.has("lot_image") ? str(o, "lot_image") : str(l, "lot_image"));
        v.addProperty("order_sn", orderSn(o));
        v.addProperty("auction_type", str(r.store.find("auctions", "auction_id", str(o, "auction_id")), "auction_type"));
        return v;
    }

    /** A page of the list as data.list, with next_page. */
    static StubServer.Envelope listPage(Request r, List<JsonObject> all) {
        StubServer.Envelope e = Routes.page(r, all);
        JsonObject d = new JsonObject();
        d.add("list", e.json.get("data"));
        return new StubServer.Envelope(d).put("next_page", e.json.get("next_page"));
    }

    private static JsonObject afterOf(Store st, String orderId) {
        for (JsonObject a : st.where("after_sales", "order_id", orderId)) if (a.get("status").getAsInt() != -1) return a;
        return null;
    }

    private static JsonObject after(Request r) {
        JsonObject a = r.store.find("after_sales", "after_sale_id", r.get("after_sale_id"));
        if (a == null || !str(a, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "售后记录不存在");
        return a;
    }

    private static void step(JsonObject a, String cn, String desc, int style) {
        JsonObject st = new JsonObject();
        st.addProperty("after_status_cn", cn);
        st.addProperty("after_status_desc", desc);
        st.addProperty("create_time", String.valueOf(now()));
        st.addProperty("status_style", style);
        a.getAsJsonArray("status_list").add(st);
    }

    private static String typeName(Request r, String list, String type) {
        JsonArray types = r.store.obj("after_sale_types").getAsJsonArray(list);
        for (JsonElement e : types == null ? new JsonArray() : types) if (str(e.getAsJsonObject(), "type").equals(type)) return str(e.getAsJsonObject(), "desc");
        return "";
    }

    /** The photos/videos sent as source[i][pic_path] … */
    static JsonArray source(Request r) {
        JsonArray out = new JsonArray();
        for (int i = 0; r.params.containsKey("source[" + i + "][pic_path]") || r.params.containsKey("source[" + i + "][video_path]"); i++) {
            JsonObject x = new JsonObject();
            for (String k : new String[]{"pic_path", "pic_width", "pic_height", "video_path", "video_time"}) x.addProperty(k, r.get("source[" + i + "][" + k + "]"));
            for (String k : new String[]{"pic_path", "video_path"}) if (!str(x, k).isEmpty()) x.addProperty(k, StartRoutes.img(r, str(x, k))); // the app shows a source by its full address
            x.addProperty("type", r.get("source[" + i + "][video_path]").isEmpty() ? "0" : "1"); // 1 a video, 0 a picture
            out.add(x);
        }
        return out;
    }

    /** Turns "+3600" / "-600" in the *_time / createtime fields of this area's sample lists into epoch seconds from now. */
    private static void resolveTimes(Store st) {
        for (String list : new String[]{"auction_orders", "account_records", "messages"}) {
            for (JsonObject o : st.where(list, "", null)) {
                for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                    if ((e.getKey().endsWith("_time") || e.getKey().equals("createtime")) && v.matches("[+-]\\d+")) {
                        e.setValue(new com.google.gson.JsonPrimitive(String.valueOf(now() + Long.parseLong(v))));
                    }
                }
            }
        }
    }

    /** The user's auction orders, after giving each lot the user has won (ended, top bid) its unpaid order. */
    static List<JsonObject> orders(Store st, String uid) {
        for (JsonObject l : st.where("lots", "buy_user_id", uid)) {
            if (!"3".equals(AuctionRoutes.lotStatus(st, l))) continue;
            boolean has = false;
            for (JsonObject o : st.where("auction_orders", "lot_id", str(l, "lot_id"))) has |= uid.equals(str(o, "user_id"));
            if (has) continue;
            JsonObject o = new JsonObject();
            o.addProperty("order_id", "A" + (st.list("auction_orders").size() + 1001));
            o.addProperty("user_id", uid);
            o.addProperty("lot_id", str(l, "lot_id"));
            o.addProperty("auction_id", str(l, "auction_id"));
            o.addProperty("order_amount", str(l, "now_price"));
            o.addProperty("lot_name", str(l, "lot_name"));
            o.addProperty("lot_image", str(l, "lot_image"));
            o.addProperty("order_status", "0");
            o.addProperty("create_time", str(l, "lot_end_time"));
            st.add("auction_orders", o);
        }
        List<JsonObject> mine = st.where("auction_orders", "user_id", uid);
        for (JsonObject o : mine) {
            if ("0".equals(str(o, "order_status")) && Long.parseLong(str(o, "create_time")) + PAY_DAYS * 86400 < now()) o.addProperty("order_status", "90");
        }
        return mine;
    }

    private static JsonObject order(Request r, String id) {
        String uid = str(r.user(), "user_id");
        for (JsonObject o : orders(r.store, uid)) if (str(o, "order_id").equals(id)) return o;
        throw new StubServer.Fail("0", "订单不存在");
    }

    /** A store order of StoreRoutes as the list's Order: order_type 3, its goods on top. */
    private static JsonObject storeView(JsonObject o) {
        JsonObject v = o.deepCopy(), g = o.getAsJsonObject("goods_info");
        v.addProperty("order_type", "3");
        for (String k : new String[]{"goods_id", "goods_name", "goods_img", "goods_spec"}) v.addProperty(k, str(g, k));
        v.addProperty("had_comment", str(o, "had_comment").isEmpty() ? "0" : str(o, "had_comment"));
        v.addProperty("last_pay_time", str(o, "create_time"));
        v.addProperty("is_show_count_down", "0");
        return v;
    }

    /** The Order the list and detail screens parse. */
    private static JsonObject view(Request r, JsonObject o, String couponId) {
        JsonObject u = r.user(), v = new JsonObject();
        JsonObject l = r.store.find("lots", "lot_id", str(o, "lot_id"));
        JsonObject a = r.store.find("auctions", "auction_id", str(o, "auction_id"));
        JsonObject shop = a == null ? null : r.store.find("shops", "seller_id", str(a, "seller_id"));
        String st = str(o, "order_status");
        if (st.equals("0") && couponId.isEmpty()) couponId = str(o, "user_coupon_id");
        JsonObject coupon = coupon(r, couponId, num(o, "order_amount"));
        if (!st.equals("0")) coupon = r.store.find("user_coupons", "user_coupon_id", str(o, "user_coupon_id"));
        long create = Long.parseLong(str(o, "create_time")), last = create + PAY_DAYS * 86400;
        v.addProperty("order_id", str(o, "order_id"));
        v.addProperty("order_sn", orderSn(o));
        v.addProperty("order_type", "1");
        v.addProperty("order_state", st);
        for (String[] p : STATE_CN) if (p[0].equals(st)) v.addProperty("order_state_cn", p[1]);
        if (st.equals("30")) v.addProperty("order_state_cn", "1".equals(str(o, "had_comment")) ? "已评价" : "待评价");
        v.addProperty("had_comment", str(o, "had_comment").isEmpty() ? "0" : str(o, "had_comment"));
        v.addProperty("lot_id", str(o, "lot_id"));
        v.addProperty("auction_id", str(o, "auction_id"));
        v.addProperty("auction_type", str(a, "auction_type"));
        v.addProperty("lot_name", o.has("lot_name") ? str(o, "lot_name") : str(l, "lot_name"));
        v.addProperty("lot_image", o.has("lot_image") ? str(o, "lot_image") : str(l, "lot_image"));
        v.addProperty("goods_id", str(o, "lot_id"));
        v.addProperty("goods_name", v.get("lot_name").getAsString());
        v.addProperty("goods_img", v.get("lot_image").getAsString());
        v.addProperty("lot_deal_price", str(o, "order_amount"));
        v.addProperty("goods_amount", str(o, "order_amount"));
        v.addProperty("headpic", str(shop, "headpic"));
        v.addProperty("nickname", str(shop, "seller_name").isEmpty() ? str(shop, "nickname") : str(shop, "seller_name"));
        v.addProperty("create_time", String.valueOf(create));
        v.addProperty("cur_time", String.valueOf(now()));
        v.addProperty("last_pay_time", String.valueOf(last));
        v.addProperty("remain_time", String.valueOf(st.equals("0") ? Math.max(0, last - now()) : 0));
        v.addProperty("is_show_count_down", st.equals("0") ? "1" : "0");
        v.addProperty("show_count_down_text", st.equals("0") ? "剩余付款时间 " : "");
        v.addProperty("is_can_order_pay", st.equals("0") ? "1" : "0");
        v.addProperty("show_order_pay_text", "立即付款");
        String vipLevel = str(u, "vip_level");
        v.addProperty("vip_level", vipLevel);
        v.addProperty("order_rate", rate(vipLevel));
        v.addProperty("commission", "0");
        v.addProperty("commission_rate", "0");
        v.addProperty("discount_amount", money(num(o, "order_amount") - couponOff(coupon, num(o, "order_amount")) - total(r, o, couponId)));
        v.addProperty("order_amount", money(total(r, o, couponId)));
        v.addProperty("format_order_price", money(total(r, o, couponId)));
        v.addProperty("is_hide_up_vip", "0".equals(vipLevel) ? "0" : "1");
        v.addProperty("to_up_vip_title", "开通会员，本单立享折扣");
        v.addProperty("to_up_vip_sub_title", "铂金卡9.9折，钻石卡9.8折");
        v.addProperty("coupon_order_price", "0");
        v.addProperty("is_show_coupon", "1");
        int usable = 0;
        for (JsonObject c : coupons(r)) if (usable(c) && num(c, "base_amount") <= num(o, "order_amount")) usable++;
        v.addProperty("useful_coupon_num", String.valueOf(usable));
        if (coupon != null) v.add("coupon_info", coupon);
        v.addProperty("express_jump_url", MeRoutes.h5(r, "EXPRESS_ORDER") + "?order_id=" + str(o, "order_id"));
        v.addProperty("pay_notice", "请在" + PAY_DAYS + "天内完成付款，逾期订单将被取消");
        v.addProperty("wait_send_goods_text", st.equals("10") ? "卖家将在48小时内发货" : "");
        JsonArray types = new JsonArray();
        for (int t : new int[]{1, 2, 4, 5}) types.add(t);
        v.add("allow_payment_type", types);
        JsonObject addr = null;
        String addressId = st.equals("0") && !r.get("address_id").isEmpty() ? r.get("address_id") : str(o, "address_id");
        for (JsonObject x : r.store.where("addresses", "user_id", str(u, "user_id"))) {
            if (addressId.isEmpty() ? "1".equals(str(x, "is_default")) : str(x, "address_id").equals(addressId)) addr = x;
        }
        for (String k : new String[]{"address_id", "true_name", "phone", "province", "city", "area", "area_info"}) v.addProperty(k, str(addr, k));
        if (o.has("pay_steps")) v.add("pay_data", payData(o));
        if (o.has("pay_steps")) v.getAsJsonObject("pay_data").addProperty("_is_hide_up_vip", v.get("is_hide_up_vip").getAsString());
        JsonObject c = r.store.find("seller_comments", "order_id", str(o, "order_id"));
        if (c != null) {
            JsonObject ci = new JsonObject(), ui = new JsonObject();
            for (String k : new String[]{"point", "content", "create_time"}) ci.addProperty(k, str(c, k));
            ui.addProperty("nickname", AuctionRoutes.shownName(c, u));
            ui.addProperty("headpic", str(u, "headpic"));
            ci.add("user_info", ui);
            ci.add("source", c.has("source") ? c.get("source") : new JsonArray());
            v.add("comment_info", ci);
        }
        return v;
    }

    private static JsonObject payData(JsonObject o) {
        JsonObject d = new JsonObject();
        JsonArray steps = o.getAsJsonArray("pay_steps");
        d.add("list", steps);
        JsonObject next = null;
        for (JsonElement e : steps) if (next == null && !"1".equals(str(e.getAsJsonObject(), "pay_state"))) next = e.getAsJsonObject();
        if (next == null) next = steps.get(steps.size() - 1).getAsJsonObject();
        d.addProperty("order_id", str(next, "pay_id"));
        d.addProperty("is_final", str(next, "sort").equals(String.valueOf(steps.size())) ? "1" : "0");
        d.addProperty("type", "80");
        d.addProperty("title", "分笔支付");
        d.addProperty("content", "共" + steps.size() + "笔，按顺序支付");
        d.addProperty("pay_text", "支付第" + str(next, "sort") + "笔");
        d.addProperty("is_show_cancel", "0");
        return d;
    }

    private static String rate(String vipLevel) {
        return "10".equals(vipLevel) ? "99" : "20".equals(vipLevel) ? "98" : "100";
    }

    /** What the user pays for the order: goods less the coupon, times the VIP rate. */
    private static double total(Request r, JsonObject o, String couponId) {
        double goods = num(o, "order_amount");
        JsonObject c = "0".equals(str(o, "order_status")) ? coupon(r, couponId, goods) : r.store.find("user_coupons", "user_coupon_id", str(o, "user_coupon_id"));
        return Math.round((goods - couponOff(c, goods)) * Double.parseDouble(rate(str(r.user(), "vip_level")))) / 100.0;
    }

    private static double couponOff(JsonObject c, double goods) {
        if (c == null) return 0;
        return "1".equals(str(c, "use_type")) ? goods - goods * num(c, "coupon_amount") / 100 : Math.min(goods, num(c, "coupon_amount"));
    }

    /** The user's coupon of that id when it can be used on this amount, else null. */
    private static JsonObject coupon(Request r, String id, double amount) {
        if (id.isEmpty()) return null;
        JsonObject c = r.store.find("user_coupons", "user_coupon_id", id);
        if (c == null || !str(c, "user_id").equals(str(r.user(), "user_id")) || !usable(c) || num(c, "base_amount") > amount) return null;
        return c;
    }

    private static List<JsonObject> coupons(Request r) {
        return r.store.where("user_coupons", "user_id", str(r.user(), "user_id"));
    }

    private static boolean usable(JsonObject c) {
        return "0".equals(str(c, "coupon_status")) && Long.parseLong(str(c, "to_time")) > now();
    }

    private static Object select(Request r, double amount) {
        List<JsonObject> ok = new ArrayList<>(), no = new ArrayList<>();
        for (JsonObject c : coupons(r)) {
            if (!usable(c)) continue;
            boolean fits = amount >= 0 && num(c, "base_amount") <= amount;
            JsonObject x = c.deepCopy();
            if (!fits) x.addProperty("unuseful_reason", amount < 0 ? "不适用于该商品" : "未满" + str(c, "base_amount") + "元");
            (fits ? ok : no).add(x);
        }
        JsonObject o = new JsonObject();
        o.add("useful_list", ok.isEmpty() ? new JsonArray() : AccountRoutes.list(ok));
        o.add("unuseful_list", no.isEmpty() ? new JsonArray() : AccountRoutes.list(no));
        return o;
    }

    /**
     * QAPAY pricing of an order payment: 70 = the whole order, 80 = one instalment (order_id is the instalment's pay_id).
     * The order screen's all_pay_info sends the address and coupon it chose; the whole order keeps them.
     */
    static String payAmount(Request r, String type, String orderId) {
        JsonObject o = unpaidFor(r, orderId);
        if ("70".equals(type) && !r.get("address_id").isEmpty()) {
            o.addProperty("address_id", r.get("address_id"));
            o.addProperty("user_coupon_id", r.get("user_coupon_id"));
        }
        if ("70".equals(type)) return money(total(r, o, str(o, "user_coupon_id")));
        for (JsonElement e : o.has("pay_steps") ? o.getAsJsonArray("pay_steps") : new JsonArray()) {
            if (str(e.getAsJsonObject(), "pay_id").equals(orderId)) return str(e.getAsJsonObject(), "order_amount");
        }
        throw new StubServer.Fail("0", "分笔支付不存在");
    }

    /** The order number the order screens show. */
    static String orderSn(JsonObject o) {
        return "SL" + str(o, "create_time") + str(o, "order_id");
    }

    /** An offline transfer (QAPAY payment_type 5) of the whole order: it waits in review (8) until its pay order is marked paid. */
    static void review(Request r, String orderId) {
        unpaidFor(r, orderId).addProperty("order_status", "8");
    }

    /** The unpaid order a payment (whole, or instalment "order-n") is for. */
    static JsonObject unpaidFor(Request r, String orderId) {
        JsonObject o = order(r, orderId.replaceAll("-\\d+$", ""));
        if (!"0".equals(str(o, "order_status"))) throw new StubServer.Fail("0", "该订单不是待付款状态");
        return o;
    }

    /** Applies a paid order payment (pay_orders entry of type 70/80) once: the instalment, then the order, become paid. */
    static void settle(Store st, JsonObject po) {
        if (po.has("order_settled")) return;
        po.addProperty("order_settled", "1");
        String id = str(po, "order_id");
        JsonObject o = st.find("auction_orders", "order_id", id.replaceAll("-\\d+$", ""));
        if (o == null || !Arrays.asList("0", "8").contains(str(o, "order_status"))) return;
        boolean all = true;
        if ("80".equals(str(po, "type")) && o.has("pay_steps")) {
            for (JsonElement e : o.getAsJsonArray("pay_steps")) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "pay_id").equals(id)) s.addProperty("pay_state", "1");
                all &= "1".equals(str(s, "pay_state"));
            }
        }
        if (!all) return;
        o.addProperty("order_status", "10");
        o.addProperty("pay_time", String.valueOf(now()));
        o.addProperty("payment_type", str(po, "payment_type"));
        JsonObject c = st.find("user_coupons", "user_coupon_id", str(o, "user_coupon_id"));
        if (c != null) c.addProperty("coupon_status", "1");
    }

    private static JsonObject address(Request r) {
        JsonObject a = r.store.find("addresses", "address_id", r.get("address_id"));
        if (a == null || !str(a, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "地址不存在");
        return a;
    }

    private static Object saveAddress(Request r, JsonObject a) {
        String uid = str(r.user(), "user_id");
        if (r.get("true_name").isEmpty() || !r.get("phone").matches("\\d{5,15}") || r.get("area_info").isEmpty()) {
            throw new StubServer.Fail("0", "请填写完整的收货信息");
        }
        if (a == null) {
            a = new JsonObject();
            int max = 0;
            for (JsonElement e : r.store.list("addresses")) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "address_id")));
            a.addProperty("address_id", String.valueOf(max + 1));
            a.addProperty("user_id", uid);
            a.addProperty("is_default", r.store.where("addresses", "user_id", uid).isEmpty() ? "1" : "0");
            r.store.add("addresses", a);
        }
        for (String k : new String[]{"true_name", "phone", "province_id", "city_id", "area_id", "area_info"}) a.addProperty(k, r.get(k));
        a.addProperty("province", region(r, r.get("province_id")));
        a.addProperty("city", region(r, r.get("city_id")));
        a.addProperty("area", region(r, r.get("area_id")));
        return a;
    }

    private static String region(Request r, String id) {
        JsonObject g = r.store.find("regions", "id", id);
        return g == null ? id : str(g, "name");
    }
}
