package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.torletix.sldc.server.routes.CommunityRoutes.me;
import static com.torletix.sldc.server.routes.CommunityRoutes.need;
import static com.torletix.sldc.server.routes.CommunityRoutes.now;
import static com.torletix.sldc.server.routes.CommunityRoutes.num;
import static com.torletix.sldc.server.routes.CommunityRoutes.str;

/** The store: home modules and classes, master areas, goods detail, similar goods, comments, keywords, orders. */
public class StoreRoutes {
    static void register(StubServer s) {
        s.route("STORE_HOME_BODY", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : r.store.where("store_home_modules", "mid", null)) out.add(module(r, m));
            return out;
        });
        s.route("STORE_HOME_CLASS", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("background_image", str(r.store.obj("store_home"), "background_image"));
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.where("store_classes", "home", "1")) list.add(storeClass(c));
            o.add("list", list);
            return o;
        });
        s.route("STORE_ALL_CLASS", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.where("store_classes", "cid", null)) out.add(storeClass(c));
            return out;
        });
        s.route("STORE_CLASS_HEAD", r -> storeClass(need(r.store, "store_classes", "cid", r.get("cid"))));
        s.route("STORE_CLASS_GOODS", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : r.store.where("store_goods", "cid", r.get("cid"))) all.add(goods(r, g, false));
            return Routes.page(r, all);
        });
        s.route("STORE_MASTER_AREA", r -> {
            JsonObject t = need(r.store, "store_topics", "tid", r.get("tid")), o = t.deepCopy();
            o.remove("mids");
            JsonArray modules = new JsonArray();
            for (JsonElement mid : t.getAsJsonArray("mids")) {
                JsonObject m = r.store.find("store_home_modules", "mid", mid.getAsString());
                if (m != null) modules.add(module(r, m));
            }
            o.add("module_list", modules);
            o.add("share_info", share(str(t, "tname"), str(t, "content"), str(t, "thumb"), "h5/store_topic/" + str(t, "tid")));
            return o;
        });
        s.route("STORE_GOODS_DETAIL", r -> goods(r, need(r.store, "store_goods", "goods_id", r.get("goods_id")), true));
        s.route("STORE_SIMILAR_GOODS", r -> {
            JsonObject g = need(r.store, "store_goods", "goods_id", r.get("goods_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : r.store.where("store_goods", "cid", str(g, "cid"))) {
                if (!str(o, "goods_id").equals(str(g, "goods_id"))) all.add(goods(r, o, false));
            }
            return Routes.page(r, all);
        });
        s.route("STORE_COMMENT_LIST", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : r.store.where("store_comments", "goods_id", r.get("goods_id"))) all.add(goodsComment(r, c));
            return Routes.page(r, all);
        });
        s.route("SEARCH_DEFAULT_KEYWORDS", r -> {
            JsonObject k = r.store.find("search_keywords", "type", r.get("type"));
            JsonObject o = new JsonObject();
            o.addProperty("keywords", str(k, "keywords"));
            o.addProperty("type", r.get("type").isEmpty() ? 0 : Integer.parseInt(r.get("type")));
            return o;
        });
        s.route("STORE_MAKE_SURE_ORDER", r -> {
            JsonObject u = r.user();
            JsonObject g = need(r.store, "store_goods", "goods_id", r.get("goods_id"));
            return order(r, u, g, r.get("num").isEmpty() ? 1 : Integer.parseInt(r.get("num")), r.get("address_id"));
        });
        s.route("STORE_CREATE_ORDER", r -> {
            JsonObject u = r.user();
            JsonObject g = need(r.store, "store_goods", "goods_id", r.get("goods_id"));
            int n = r.get("num").isEmpty() ? 1 : Integer.parseInt(r.get("num"));
            if ("1".equals(str(g, "status"))) throw new StubServer.Fail("0", "商品已下架");
            if (n > num(g, "goods_num")) throw new StubServer.Fail("0", "库存不足");
            if (num(g, "goods_num_limit") > 0 && n > num(g, "goods_num_limit")) throw new StubServer.Fail("0", "超出限购数量");
            if (address(r.store, str(u, "user_id"), r.get("address_id")) == null) throw new StubServer.Fail("0", "请选择收货地址");
            JsonObject o = order(r, u, g, n, r.get("address_id"));
            o.addProperty("order_id", r.store.nextId("store_orders"));
            o.addProperty("order_sn", "S" + System.currentTimeMillis());
            o.addProperty("user_id", str(u, "user_id"));
            o.addProperty("order_state", "0");
            o.addProperty("order_state_cn", "待付款");
            o.addProperty("type", QaRoutes.PAY_STORE);
            o.addProperty("create_time", now());
            g.addProperty("goods_num", num(g, "goods_num") - n + "");
            r.store.add("store_orders", o);
            return o;
        });
        s.route("STORE_ORDER_DETAIL", r -> {
            JsonObject o = need(r.store, "store_orders", "order_id", r.get("order_id"));
            if (!str(o, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "订单不存在");
            return o;
        });
    }

    static JsonObject share(String title, String desc, String thumb, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("share_title", title);
        o.addProperty("share_description", desc);
        o.addProperty("share_thumb", thumb);
        o.addProperty("share_url", url);
        o.addProperty("callback_url", "");
        return o;
    }

    private static JsonObject storeClass(JsonObject c) {
        JsonObject o = c.deepCopy(), cell = new JsonObject();
        cell.addProperty("jump_type", 3002);
        cell.addProperty("object_id", Integer.parseInt(str(c, "cid")));
        cell.addProperty("other_id", 0);
        cell.addProperty("jump_url", "");
        o.add("cell", cell);
        o.add("share_info", share(str(c, "cname"), str(c, "content"), str(c, "image"), "h5/store_class/" + str(c, "cid")));
        return o;
    }

    private static JsonObject module(Request r, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("goods_ids");
        JsonArray goods = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("goods_ids")) {
            JsonObject g = r.store.find("store_goods", "goods_id", id.getAsString());
            if (g != null) goods.add(goods(r, g, false));
        }
        o.add("goods_list", goods);
        return o;
    }

    /** A goods item (StoreGoodsDetailBean); detail adds the first comments and the caller's favourite flag. */
    static JsonObject goods(Request r, JsonObject g, boolean detail) {
        JsonObject o = g.deepCopy();
        o.addProperty("thumb", str(g, "list_img"));
        // the app shows goods_pre_price as the price and goods_price as the original one
        o.addProperty("goods_pre_price", str(g, "goods_price"));
        o.addProperty("goods_price", str(g, "goods_pre_price"));
        o.addProperty("is_inside", "0");
        o.addProperty("show_text", num(g, "goods_num") > 0 ? "" : "已售罄");
        o.addProperty("is_star", CommunityRoutes.marked(r.store, "stars", "4", str(g, "goods_id"), me(r)) ? "1" : "0");
        o.add("share_info", share(str(g, "goods_name"), str(g, "goods_subname"), str(g, "list_img"), "h5/goods/" + str(g, "goods_id")));
        if (detail) {
            JsonArray comments = new JsonArray();
            for (JsonObject c : r.store.where("store_comments", "goods_id", str(g, "goods_id"))) {
                if (comments.size() < 2) comments.add(goodsComment(r, c));
            }
            for (JsonElement c : comments) c.getAsJsonObject().addProperty("create_time", Routes.datetime(str(c.getAsJsonObject(), "create_time")));
            o.add("comment_list", comments);
            o.addProperty("comment_num", String.valueOf(r.store.where("store_comments", "goods_id", str(g, "goods_id")).size()));
            o.addProperty("poster_desc", str(g, "goods_subname"));
        }
        return o;
    }

    static JsonObject goodsComment(Request r, JsonObject c) {
        JsonObject o = c.deepCopy(), u = CommunityRoutes.user(r.store, str(c, "user_id")), info = new JsonObject();
        info.addProperty("user_id", str(c, "user_id"));
        info.addProperty("nickname", str(u, "nickname"));
        info.addProperty("user_headpic", str(u, "headpic"));
        info.addProperty("headpic", str(u, "headpic"));
        info.addProperty("level", 1);
        info.addProperty("is_anonymity", 0);
        o.add("user_info", info);
        JsonObject g = r.store.find("store_goods", "goods_id", str(c, "goods_id"));
        o.addProperty("goods_name", str(g, "goods_name"));
        o.addProperty("main_pic_path", str(g, "list_img"));
        return o;
    }

    private static JsonObject address(Store s, String user, String id) {
        for (JsonObject a : s.where("addresses", "user_id", user)) {
            if (id.isEmpty() ? "1".equals(str(a, "is_default")) : str(a, "address_id").equals(id)) return a;
        }
        return null;
    }

    /** The priced order for n of goods g: goods, carriage and total; the address when the user has one. */
    private static JsonObject order(Request r, JsonObject u, JsonObject g, int n, String addressId) {
        BigDecimal goodsAmount = new BigDecimal(str(g, "goods_price")).multiply(BigDecimal.valueOf(n));
        BigDecimal carriage = new BigDecimal(str(g, "goods_fre_price").isEmpty() ? "0" : str(g, "goods_fre_price"));
        JsonObject o = new JsonObject();
        o.addProperty("seller_id", str(g, "seller_id"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headpic", str(u, "headpic"));
        o.addProperty("goods_num", String.valueOf(n));
        o.addProperty("goods_amount", goodsAmount.toPlainString());
        o.addProperty("goods_sale_amount", goodsAmount.toPlainString());
        o.addProperty("carriage_amount", carriage.toPlainString());
        o.addProperty("discount_amount", "0.00");
        o.addProperty("order_amount", goodsAmount.add(carriage).toPlainString());
        o.addProperty("is_show_coupon", "0");
        o.addProperty("is_hide_coupon", "1");
        o.addProperty("useful_coupon_num", "0");
        o.addProperty("is_hide_up_vip", "1");
        JsonObject a = address(r.store, str(u, "user_id"), addressId);
        o.addProperty("had_address", a == null ? "0" : "1");
        if (a != null) o.add("address_info", a.deepCopy());
        o.add("goods_info", goods(r, g, false));
        return o;
    }
}
