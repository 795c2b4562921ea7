/*
 * Registers the Me-tab routes; each handler finds the caller through r.user(), reads or edits JSON
 * records in the shared Store by user_id, and returns an object, array or Envelope, or throws
 * StubServer.Fail with code "0". Amounts are two-decimal strings, read by num and written by
 * money, and wallet creates a zero balance entry on first use. Withdrawal routes check the pay
 * password, then withdraw requires real-name review_status "4" and takes the amount from the
 * balance at once. Seller money is the shop's status-30 orders not flagged seller_withdrawn;
 * settleSellerBond marks a deposit order paid and raises the shop's level and deposit.
 */
package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.torletix.sldc.server.routes.AccountRoutes.now;
import static com.torletix.sldc.server.routes.AccountRoutes.str;

/** The Me tab: centre data, messages, profile, seller/real-name certification, wallet (balance, account records, bonds), joined bids, express, recommended lots, banners. */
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
            for (String k : new String[]{"identity_number", "true_name", "positive_image", "inverse_image", "refusal_grounds"}) o.addProperty(k, "");
            o.addProperty("identity_type", "0");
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
            real.addProperty("refusal_grounds", "");
            return new StubServer.Envelope("").put("message", "提交成功，我们将在1-3个工作日内完成审核");
        });
        s.route("MY_JOIN_BID_LIST", MeRoutes::joinBids);
        s.route("MY_EXPRESS_LIST", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : OrderRoutes.orders(r.store, str(r.user(), "user_id"))) {
                if (!"20".equals(str(o, "order_status")) || !o.has("express_list")) continue;
                JsonObject last = o.getAsJsonArray("express_list").get(0).getAsJsonObject(), e = new JsonObject();
                e.addProperty("express", str(last, "context"));
                e.addProperty("time", str(last, "ftime"));
                e.addProperty("status", str(last, "status"));
                e.addProperty("image", str(o, "lot_image"));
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
                n.addProperty("order_sn", OrderRoutes.orderSn(o));
                n.addProperty("lot_name", str(o, "lot_name"));
                n.add("list", o.get("express_list"));
                return n;
            }
            return "";
        });
        s.route("MESSAGE_LIST", r -> {
            String uid = str(r.user(), "user_id");
            int[] n = new int[11];
            JsonObject last = null, o = new JsonObject();
            for (JsonObject m : r.store.where("messages", "user_id", uid)) {
                int t = intOf(m, "message_type");
                if ("62".equals(str(m, "status")) && t < n.length) n[t]++;
                if (t == 3) last = m;
            }
            o.addProperty("follow", String.valueOf(n[1]));
            o.addProperty("fabulous", String.valueOf(n[8]));
            o.addProperty("comment", String.valueOf(n[9]));
            o.addProperty("system", String.valueOf(n[3]));
            o.addProperty("share", String.valueOf(n[10]));
            o.addProperty("total", String.valueOf(n[1] + n[8] + n[9] + n[3] + n[10]));
            o.addProperty("last_system_message", str(last, "content"));
            o.addProperty("last_system_message_time", str(last, "createtime"));
            return o;
        });
        s.route("ALL_MESSAGE", r -> {
            List<JsonObject> list = newestFirst(r.store.where("messages", "user_id", str(r.user(), "user_id")));
            list.removeIf(m -> !str(m, "message_type").equals(r.get("message_type")));
            StubServer.Envelope page = Routes.page(r, notices(list));
            for (JsonObject m : list.subList(Math.min((r.page() - 1) * 10, list.size()), Math.min(r.page() * 10, list.size()))) m.addProperty("status", "63");
            return page;
        });
        s.route("MESSAGE", r -> notices(newestFirst(r.store.where("messages", "user_id", str(r.user(), "user_id")))));
        s.route("MESSAGE_YIDU", r -> {
            message(r).addProperty("status", "63");
            return "";
        });
        s.route("MESSAGE_DEL", r -> {
            r.store.list("messages").remove(message(r));
            return "";
        });
        s.route("MY_PERSONAL_INFO", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            for (String k : new String[]{"user_id", "nickname", "headpic", "background_image", "levelpic", "level", "level_name", "vip", "vip_pic", "sex", "adr", "province_id", "city_id", "area_id", "zj_shanchang"}) {
                o.addProperty(k, str(u, k));
            }
            for (String k : new String[]{"headpic", "background_image"}) if (!str(u, k).isEmpty()) o.addProperty(k, StartRoutes.img(r, str(u, k))); // the app shows them by their full address
            o.addProperty("qrcode", h5(r, "qr/user_card?for_user_id=" + str(u, "user_id")));
            return o;
        });
        s.route("MY_EDIT_PERSONAL_INFO", r -> {
            JsonObject u = r.user();
            if (r.params.containsKey("nickname") && r.get("nickname").trim().isEmpty()) throw new StubServer.Fail("0", "昵称不能为空");
            for (String k : new String[]{"nickname", "headpic", "background_image", "sex", "province_id", "city_id", "area_id", "zj_shanchang"}) {
                if (r.params.containsKey(k)) u.addProperty(k, r.get(k));
            }
            if (r.params.containsKey("city_id")) {
                JsonObject p = r.store.find("regions", "id", r.get("province_id")), c = r.store.find("regions", "id", r.get("city_id"));
                u.addProperty("adr", (str(p, "name") + " " + str(c, "name")).trim());
            }
            return AccountRoutes.loginBean(r.store, u);
        });
        registerCash(s);
        registerSeller(s);
        s.route("MEMBER_CENTER", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            double total = 0;
            for (JsonObject ord : OrderRoutes.orders(r.store, str(u, "user_id"))) if (Arrays.asList("10", "20", "30").contains(str(ord, "order_status"))) total += num(ord, "order_amount");
            o.addProperty("order_vip", String.valueOf(intOf(u, "order_vip")));
            o.addProperty("total_order_amount", money(total));
            double next = total < 10000 ? 10000 : total < 50000 ? 50000 : 0;
            o.addProperty("to_next_level_message", next == 0 ? "您已是最高等级会员" : "再成交" + money(next - total) + "元可升级");
            return o;
        });
        s.route("YIJIANFANKUI", r -> {
            JsonObject u = r.user();
            if (r.get("content").trim().isEmpty()) throw new StubServer.Fail("0", "请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("user_id", str(u, "user_id"));
            f.addProperty("content", r.get("content"));
            f.addProperty("pic", r.get("pic"));
            f.addProperty("create_time", String.valueOf(now()));
            r.store.add("feedbacks", f);
            return new StubServer.Envelope("").put("message", "感谢您的反馈");
        });
        s.route("ARTICLE_DETAIL", r -> {
            JsonObject a = r.get("arc_id").isEmpty() ? r.store.find("app_articles", "name", r.get("name")) : r.store.find("app_articles", "arc_id", r.get("arc_id"));
            if (a == null) throw new StubServer.Fail("0", "文章不存在");
            return a;
        });
        s.route("ACTIVITY_VOUCHER_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(r.store.where("column_tickets", "user_id", str(r.user(), "user_id")))) {
                JsonObject a = r.store.find("column_activities", "activity_id", str(t, "activity_id"));
                if (a == null || !"1".equals(str(t, "is_pay"))) continue;
                boolean over = now() > (long) num(a, "end_time");
                JsonObject v = new JsonObject();
                v.addProperty("act_sn", str(t, "order_id"));
                v.addProperty("voucher_id", str(t, "order_id"));
                v.addProperty("activity_id", str(a, "activity_id"));
                v.addProperty("activity_name", str(a, "activity_name"));
                v.addProperty("activity_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((long) num(a, "start_time") * 1000)));
                v.addProperty("thumb", a.has("cover_list") && a.getAsJsonArray("cover_list").size() > 0 ? a.getAsJsonArray("cover_list").get(0).getAsString() : "");
                v.addProperty("activity_status", over ? 2 : 1);
                v.addProperty("is_gray", over ? 1 : 0);
                v.addProperty("html_url", h5(r, "column/") + "v2/column/activity_ticket?activity_id=" + str(a, "activity_id"));
                v.addProperty("status_pic", "");
                out.add(v);
            }
            return OrderRoutes.listPage(r, out);
        });
        s.route("SHANCHANGLINGXULIST", r -> new StubServer.Envelope(r.store.list("expertise_fields")).put("message", "获取成功"));
        s.route("recommand_lots", r -> {
            List<JsonObject> lots = new ArrayList<>();
            for (JsonObject l : r.store.where("lots", null, null)) if (!"3".equals(AuctionRoutes.lotStatus(r.store, l))) lots.add(AuctionRoutes.lotView(r, l));
            lots.sort((a, b) -> Integer.compare(intOf(b, "offer_num"), intOf(a, "offer_num")));
            List<JsonObject> out = lots.subList(0, Math.min(10, lots.size()));
            return AccountRoutes.list(out);
        });
    }

    /** Withdrawals: bank cards ("bank_cards"), the bound WeChat ("wechat_binds"), requests ("cash_records"); the amount leaves the balance at once. */
    private static void registerCash(StubServer s) {
        s.route("CASH_LIST", r -> {
            JsonObject o = new JsonObject(), info = AccountRoutes.loginBean(r.store, r.user());
            o.add("list", StubServer.GSON.toJsonTree(accounts(r)));
            o.addProperty("show_wechat_info", "1");
            // the account screens check the real-name status the app keeps from update_user_info
            JsonObject real = r.store.find("real_names", "user_id", str(info, "user_id"));
            info.addProperty("real_review_status", real == null ? "-1" : str(real, "review_status"));
            return new StubServer.Envelope(o).put("update_user_info", info);
        });
        s.route("CASH_INIT", r -> {
            String uid = str(r.user(), "user_id");
            List<JsonObject> acc = accounts(r);
            JsonObject chosen = acc.isEmpty() ? null : acc.get(0);
            List<JsonObject> done = r.store.where("cash_records", "user_id", uid);
            if (!done.isEmpty()) for (JsonObject a : acc) if (str(a, "bankcard_id").equals(str(done.get(done.size() - 1), "bankcard_id"))) chosen = a;
            JsonObject o = new JsonObject();
            if (chosen == null) o.addProperty("choose_cashget_info", "");
            else o.add("choose_cashget_info", chosen);
            o.addProperty("usable_balance", money(num(wallet(r.store, uid), "balance")));
            o.addProperty("least_amount", intOf(r.store.obj("cash_settings"), "least_amount"));
            return o;
        });
        s.route("QUERY_BANCARD", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("card_name", bankName(r, r.get("card_num")));
            return o;
        });
        s.route("ADD_BANK_CARD", r -> {
            JsonObject u = r.user();
            checkPayPassword(r);
            if (r.get("card_username").isEmpty() || !r.get("card_num").matches("\\d{12,19}")) throw new StubServer.Fail("0", "请填写正确的银行卡信息");
            JsonObject c = new JsonObject();
            c.addProperty("bankcard_id", String.valueOf(r.store.list("bank_cards").size() + 1));
            c.addProperty("user_id", str(u, "user_id"));
            for (String k : new String[]{"card_username", "card_num", "card_area"}) c.addProperty(k, r.get(k));
            c.addProperty("card_name", r.get("card_name").isEmpty() ? bankName(r, r.get("card_num")) : r.get("card_name"));
            c.addProperty("status", "1");
            return r.store.add("bank_cards", c);
        });
        s.route("DETACH_BANK_CARD", r -> {
            JsonObject c = r.store.find("bank_cards", "bankcard_id", r.get("bankcard_id"));
            if (c == null || !str(c, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "银行卡不存在");
            c.addProperty("status", "-1");
            return "";
        });
        s.route("CASH_BIND_WECHAT", r -> {
            JsonObject u = r.user();
            if (r.get("openid").isEmpty()) throw new StubServer.Fail("0", "微信授权失败");
            JsonObject w = r.store.find("wechat_binds", "user_id", str(u, "user_id"));
            if (w == null) w = r.store.add("wechat_binds", new JsonObject());
            w.addProperty("user_id", str(u, "user_id"));
            w.addProperty("openid", r.get("openid"));
            w.addProperty("wechat_nickname", str(u, "wechat_nickname").isEmpty() ? str(u, "nickname") : str(u, "wechat_nickname"));
            return w;
        });
        s.route("CASH_DETACH_WECHAT", r -> {
            JsonObject w = r.store.find("wechat_binds", "user_id", str(r.user(), "user_id"));
            if (w == null) throw new StubServer.Fail("0", "未绑定微信");
            r.store.list("wechat_binds").remove(w);
            return "";
        });
        s.route("CASH_DO", r -> {
            String type = r.get("cashget_type");
            if ("1".equals(type)) {
                JsonObject c = r.store.find("bank_cards", "bankcard_id", r.get("bankcard_id"));
                if (c == null || !str(c, "user_id").equals(str(r.user(), "user_id")) || !"1".equals(str(c, "status"))) throw new StubServer.Fail("0", "请选择提现账户");
            } else if (!"0".equals(type) || r.store.find("wechat_binds", "user_id", str(r.user(), "user_id")) == null) {
                throw new StubServer.Fail("0", "请选择提现账户");
            }
            checkPayPassword(r);
            return withdraw(r, type, r.get("bankcard_id"));
        });
        s.route("CASHGET_INFO", r -> {
            String uid = str(r.user(), "user_id");
            JsonObject o = new JsonObject(), last = null;
            for (JsonObject c : r.store.where("cash_records", "user_id", uid)) if (c.has("card_num")) last = c;
            o.addProperty("least_amount", intOf(r.store.obj("cash_settings"), "least_amount"));
            o.addProperty("usable_balance", money(num(wallet(r.store, uid), "balance")));
            for (String k : new String[]{"card_username", "card_num", "card_info", "card_area"}) o.addProperty(k, str(last, k));
            return o;
        });
        s.route("cashget", r -> {
            if (r.get("card_username").isEmpty() || r.get("card_num").isEmpty() || r.get("card_info").isEmpty()) throw new StubServer.Fail("0", "请填写完整的银行卡信息");
            checkPayPassword(r);
            return withdraw(r, "1", "");
        });
    }

    /**
     * The seller area of the user's own shop ("shops", user_id): money comes from the orders of the shop's sessions once
     * received (status 30); a withdrawal marks them seller_withdrawn. The deposit level (credit_level 10/20/30, "credit_levels")
     * is raised by a "seller_bond_orders" payment (QAPAY type 30, see {@link #sellerBondAmount}).
     */
    private static void registerSeller(StubServer s) {
        s.route("SELLER_USER_INFO_V2", r -> {
            JsonObject sh = r.store.find("shops", "seller_id", r.get("seller_id"));
            if (sh == null) throw new StubServer.Fail("0", "店铺不存在");
            JsonObject v = ShopRoutes.shopInfo(r, sh), asset = new JsonObject(), counts = new JsonObject();
            asset.addProperty("balance", money(settled(r, sh, null)));
            asset.addProperty("upcoming_auctions_num", String.valueOf(cashSessions(r, sh).size()));
            v.add("asset", asset);
            String[][] k = {{"auction_not_publish", "1"}, {"auction_publish", "3"}, {"auction_ing", "4"}, {"auction_end", "2"}};
            for (String[] x : k) counts.addProperty(x[0], String.valueOf(sessions(r, sh, x[1]).size()));
            v.add("auctions", counts);
            JsonObject lv = credit(r, str(sh, "credit_level")), ct = new JsonObject();
            v.addProperty("credit_level", str(lv, "level"));
            v.addProperty("credit_price", money(num(sh, "credit_price")));
            ct.addProperty("title", str(lv, "name"));
            ct.addProperty("rule_title", "保证金规则");
            ct.addProperty("rule_content", str(lv, "text"));
            ct.addProperty("selleId", str(sh, "seller_id"));
            v.add("credit_text", ct);
            v.addProperty("pay_promise_url", h5(r, "PAY_PROMISE") + "?seller_id=" + str(sh, "seller_id"));
            return v;
        });
        s.route("SELLER_INFO_V3", r -> {
            JsonObject sh = r.store.find("shops", "seller_id", r.get("seller_id"));
            if (sh == null) throw new StubServer.Fail("0", "店铺不存在");
            return sh.has("tag_info") ? sh.get("tag_info") : new JsonArray();
        });
        s.route("SELLER_ASSET", r -> {
            JsonObject sh = myShop(r), o = new JsonObject();
            o.addProperty("balance", money(settled(r, sh, null)));
            o.addProperty("upcoming_auctions_num", String.valueOf(cashSessions(r, sh).size()));
            o.add("list", StubServer.GSON.toJsonTree(cashSessions(r, sh)));
            return o;
        });
        s.route("SELLER_CASHGET_INIT", r -> {
            JsonObject sh = myShop(r), o = new JsonObject();
            o.addProperty("usable_balance", money(settled(r, sh, null)));
            o.add("auction_list", StubServer.GSON.toJsonTree(cashSessions(r, sh)));
            for (JsonObject a : accounts(r)) if ("1".equals(str(a, "cashget_type")) && !o.has("choose_cashget_info")) o.add("choose_cashget_info", a);
            return o;
        });
        s.route("SELLER_WITHDRAW", r -> {
            JsonObject sh = myShop(r);
            List<String> ids = Arrays.asList(r.get("auction_ids").split(","));
            double amount = settled(r, sh, ids);
            if (amount <= 0) throw new StubServer.Fail("0", "没有可提现的金额");
            checkPayPassword(r);
            for (JsonObject o : shopOrders(r, sh)) if (ids.contains(str(o, "auction_id")) && settledOrder(o)) o.addProperty("seller_withdrawn", "1");
            JsonObject w = new JsonObject();
            w.addProperty("seller_id", str(sh, "seller_id"));
            w.addProperty("amount", money(amount));
            w.addProperty("auction_ids", r.get("auction_ids"));
            w.addProperty("create_time", String.valueOf(now()));
            r.store.add("seller_withdrawals", w);
            return new StubServer.Envelope("").put("message", "提现申请已提交");
        });
        s.route("SELLER_INCOME_RECORD", r -> {
            JsonObject sh = myShop(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : shopOrders(r, sh)) {
                if (!"30".equals(str(o, "order_status"))) continue;
                JsonObject l = r.store.find("lots", "lot_id", str(o, "lot_id")), x = new JsonObject();
                x.addProperty("sid", str(o, "order_id"));
                x.addProperty("pic", str(l, "lot_image"));
                x.addProperty("price", "+" + money(num(o, "order_amount")));
                x.addProperty("timestamp", str(o, "receive_time").isEmpty() ? str(o, "create_time") : str(o, "receive_time"));
                x.addProperty("title", str(l, "lot_name"));
                x.addProperty("num", "1");
                x.addProperty("color", "#ed544f");
                x.addProperty("html_url", "");
                rows.add(x);
            }
            for (JsonObject w : r.store.where("seller_withdrawals", "seller_id", str(sh, "seller_id"))) {
                JsonObject x = new JsonObject();
                x.addProperty("sid", "W" + str(w, "create_time"));
                x.addProperty("pic", "");
                x.addProperty("price", "-" + str(w, "amount"));
                x.addProperty("timestamp", str(w, "create_time"));
                x.addProperty("title", "提现");
                x.addProperty("num", "");
                x.addProperty("color", "#333333");
                x.addProperty("html_url", "");
                rows.add(x);
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "timestamp")), Long.parseLong(str(a, "timestamp"))));
            for (JsonObject x : rows) x.addProperty("timestamp", Routes.datetime(str(x, "timestamp")));
            return OrderRoutes.listPage(r, rows);
        });
        s.route("SELLER_REMOVE_MONEY_TYPE", r -> {
            double now = num(credit(r, str(myShop(r), "credit_level")), "value");
            List<JsonObject> higher = new ArrayList<>();
            for (JsonObject lv : r.store.where("credit_levels", "", null)) if (num(lv, "value") > now) higher.add(lv);
            return AccountRoutes.list(higher);
        });
        s.route("SELLER_CREATE_REMOVE_MONEY_ORDER", r -> {
            JsonObject sh = myShop(r), lv = credit(r, r.get("credit_level"));
            if (lv == null || num(lv, "value") <= num(credit(r, str(sh, "credit_level")), "value")) throw new StubServer.Fail("0", "请选择更高的信用等级");
            JsonObject b = new JsonObject();
            b.addProperty("order_id", "S" + (r.store.list("seller_bond_orders").size() + 1001));
            b.addProperty("seller_id", str(sh, "seller_id"));
            b.addProperty("credit_level", r.get("credit_level"));
            b.addProperty("bond_type", r.get("bond_type"));
            b.addProperty("order_amount", money(num(lv, "value") - num(credit(r, str(sh, "credit_level")), "value")));
            b.addProperty("paid", "0");
            r.store.add("seller_bond_orders", b);
            JsonObject p = new JsonObject();
            p.addProperty("type", "30");
            p.addProperty("order_id", str(b, "order_id"));
            p.addProperty("object_id", str(sh, "seller_id"));
            p.addProperty("order_amount", str(b, "order_amount"));
            p.addProperty("pay_title", "店铺保证金");
            p.addProperty("price_description", "升级为" + str(lv, "name"));
            p.addProperty("usable_balance", money(num(wallet(r.store, str(r.user(), "user_id")), "balance")));
            p.addProperty("is_need_pay", "1");
            return p;
        });
    }

    /** QAPAY pricing of a seller deposit order (type 30). */
    static String sellerBondAmount(Request r, String orderId) {
        JsonObject b = r.store.find("seller_bond_orders", "order_id", orderId);
        if (b == null || "1".equals(str(b, "paid"))) throw new StubServer.Fail("0", "保证金订单不存在");
        return str(b, "order_amount");
    }

    /** Applies a paid seller deposit order: the shop gets the level and its deposit. */
    static void settleSellerBond(Store st, String orderId) {
        JsonObject b = st.find("seller_bond_orders", "order_id", orderId);
        if (b == null || "1".equals(str(b, "paid"))) return;
        b.addProperty("paid", "1");
        JsonObject sh = st.find("shops", "seller_id", str(b, "seller_id"));
        sh.addProperty("credit_level", str(b, "credit_level"));
        sh.addProperty("credit_price", money(num(sh, "credit_price") + num(b, "order_amount")));
    }

    /** The user's shop; an approved seller certification opens it on first use. */
    static JsonObject shopOf(Store st, String uid) {
        JsonObject sh = st.find("shops", "user_id", uid), a = st.find("seller_auths", "user_id", uid);
        if (sh != null || a == null || a.get("status").getAsInt() != 1) return sh;
        JsonObject u = st.find("users", "user_id", uid);
        sh = new JsonObject();
        sh.addProperty("seller_id", String.valueOf(501 + st.list("shops").size()));
        sh.addProperty("user_id", uid);
        sh.addProperty("nickname", str(a.getAsJsonObject("info"), "seller_name"));
        sh.addProperty("headpic", str(u, "headpic"));
        sh.addProperty("levelpic", str(u, "levelpic"));
        sh.addProperty("credit_level", "10");
        sh.addProperty("credit_price", "0");
        sh.addProperty("total_deal_price", "0");
        sh.addProperty("total_deal_num", "0");
        sh.addProperty("pay_promise_url", "");
        return st.add("shops", sh);
    }

    /** The shop's deposit level ("credit_levels": 10 none, 20, 30); any other stored value counts as the lowest. */
    private static JsonObject credit(Request r, String level) {
        JsonObject c = r.store.find("credit_levels", "level", level);
        return c != null ? c : r.store.find("credit_levels", "level", "10");
    }

    private static JsonObject myShop(Request r) {
        JsonObject sh = r.store.find("shops", "seller_id", r.get("seller_id"));
        if (sh == null || !str(sh, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "店铺不存在");
        return sh;
    }

    private static List<JsonObject> sessions(Request r, JsonObject sh, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("auctions", "seller_id", str(sh, "seller_id"))) if (state.equals(AuctionRoutes.auctionState(r.store, a))) out.add(a);
        return out;
    }

    private static List<JsonObject> shopOrders(Request r, JsonObject sh) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("auctions", "seller_id", str(sh, "seller_id"))) out.addAll(r.store.where("auction_orders", "auction_id", str(a, "auction_id")));
        return out;
    }

    private static boolean settledOrder(JsonObject o) {
        return "30".equals(str(o, "order_status")) && !"1".equals(str(o, "seller_withdrawn"));
    }

    /** Money of received, not yet withdrawn orders (of the given sessions, or all). */
    private static double settled(Request r, JsonObject sh, List<String> auctionIds) {
        double sum = 0;
        for (JsonObject o : shopOrders(r, sh)) if (settledOrder(o) && (auctionIds == null || auctionIds.contains(str(o, "auction_id")))) sum += num(o, "order_amount");
        return sum;
    }

    private static List<JsonObject> cashSessions(Request r, JsonObject sh) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("auctions", "seller_id", str(sh, "seller_id"))) {
            int n = 0;
            double sum = 0;
            for (JsonObject o : r.store.where("auction_orders", "auction_id", str(a, "auction_id"))) {
                if (settledOrder(o)) {
                    n++;
                    sum += num(o, "order_amount");
                }
            }
            if (n == 0) continue;
            JsonObject x = new JsonObject();
            x.addProperty("auction_id", str(a, "auction_id"));
            x.addProperty("auction_name", str(a, "auction_name"));
            x.addProperty("auction_end_time", str(a, "auction_end_time"));
            x.addProperty("real_lot_num", String.valueOf(n));
            x.addProperty("order_amount", money(sum));
            out.add(x);
        }
        return out;
    }

    private static List<JsonObject> accounts(Request r) {
        String uid = str(r.user(), "user_id");
        List<JsonObject> out = new ArrayList<>();
        JsonObject w = r.store.find("wechat_binds", "user_id", uid);
        if (w != null) {
            JsonObject a = new JsonObject();
            a.addProperty("cashget_type", "0");
            a.addProperty("bankcard_id", "");
            a.addProperty("wechat_nickname", str(w, "wechat_nickname"));
            a.addProperty("wechat_num", str(w, "openid"));
            a.addProperty("wechat_logo", "icon/wechat.png");
            a.addProperty("label", "微信");
            out.add(a);
        }
        for (JsonObject c : r.store.where("bank_cards", "user_id", uid)) {
            if (!"1".equals(str(c, "status"))) continue;
            JsonObject a = new JsonObject();
            a.addProperty("cashget_type", "1");
            a.addProperty("bankcard_id", str(c, "bankcard_id"));
            a.addProperty("card_name", str(c, "card_name"));
            a.addProperty("card_area", str(c, "card_area"));
            a.addProperty("card_type", "储蓄卡");
            a.addProperty("limit_card_num", str(c, "card_num").substring(Math.max(0, str(c, "card_num").length() - 4)));
            a.addProperty("bankcard_logo", "icon/bank.png");
            a.addProperty("background_logo", "icon/bank_bg.png");
            a.addProperty("label", "银行卡");
            out.add(a);
        }
        return out;
    }

    /** Takes the amount from the balance into a pending withdrawal; needs the real-name certification passed. */
    private static Object withdraw(Request r, String type, String cardId) {
        JsonObject u = r.user(), w = wallet(r.store, str(u, "user_id"));
        JsonObject real = r.store.find("real_names", "user_id", str(u, "user_id"));
        if (real == null || !"4".equals(str(real, "review_status"))) throw new StubServer.Fail("0", "请先完成实名认证");
        double amount = r.get("amount").matches("\\d+(\\.\\d{1,2})?") ? Double.parseDouble(r.get("amount")) : 0;
        if (amount <= 0 || amount < intOf(r.store.obj("cash_settings"), "least_amount")) throw new StubServer.Fail("0", "提现金额不能少于" + intOf(r.store.obj("cash_settings"), "least_amount") + "元");
        if (amount > num(w, "balance")) throw new StubServer.Fail("0", "可用余额不足");
        w.addProperty("balance", money(num(w, "balance") - amount));
        JsonObject c = new JsonObject();
        c.addProperty("user_id", str(u, "user_id"));
        c.addProperty("amount", money(amount));
        c.addProperty("cashget_type", type);
        c.addProperty("bankcard_id", cardId);
        for (String k : new String[]{"card_username", "card_num", "card_info", "card_area"}) if (!r.get(k).isEmpty()) c.addProperty(k, r.get(k));
        c.addProperty("status", "0");
        c.addProperty("create_time", String.valueOf(now()));
        r.store.add("cash_records", c);
        JsonObject a = new JsonObject();
        a.addProperty("user_id", str(u, "user_id"));
        a.addProperty("order_type", "2");
        a.addProperty("order_type_cn", "提现");
        a.addProperty("order_state", "20");
        a.addProperty("order_state_cn", "申请中");
        a.addProperty("order_amount", "-" + money(amount));
        a.addProperty("create_time", String.valueOf(now()));
        r.store.add("account_records", a);
        return new StubServer.Envelope("").put("message", "提现申请已提交");
    }

    private static String bankName(Request r, String cardNum) {
        String best = "", name = "";
        for (JsonObject b : r.store.where("bank_bins", null, null)) {
            if (cardNum.startsWith(str(b, "prefix")) && str(b, "prefix").length() > best.length()) {
                best = str(b, "prefix");
                name = str(b, "card_name");
            }
        }
        if (name.isEmpty()) throw new StubServer.Fail("0", "无法识别该银行卡");
        return name;
    }

    private static Object center(Request r) {
        JsonObject u = r.user(), o = new JsonObject();
        String uid = str(u, "user_id");
        for (String k : new String[]{"headpic", "nickname", "level", "level_name", "levelpic", "vip", "vip_level", "vip_pic", "background_image"}) {
            o.addProperty(k, str(u, k));
        }
        for (String k : new String[]{"headpic", "background_image"}) if (!str(u, k).isEmpty()) o.addProperty(k, StartRoutes.img(r, str(u, k)));
        o.addProperty("userid", uid);
        o.addProperty("balance", money(num(wallet(r.store, uid), "balance")));
        o.addProperty("frozen_balance", money(frozen(r.store, uid)));
        o.addProperty("total_point", String.valueOf(intOf(u, "jifen")));
        double share = 0;
        for (JsonObject i : r.store.where("share_incomes", "user_id", uid)) if ("10".equals(str(i, "order_state"))) share += num(i, "order_amount");
        o.addProperty("total_share_income", money(share));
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
        o.addProperty("fans", String.valueOf(r.store.where("user_follows", "follow_id", uid).size()));
        o.addProperty("following", String.valueOf(r.store.where("user_follows", "user_id", uid).size()));
        o.addProperty("posts_count", String.valueOf(r.store.where("forum_posts", "userid", uid).stream().filter(p -> !p.has("deleted")).count()));
        int unread = 0;
        for (JsonObject m : r.store.where("messages", "user_id", uid)) if ("0".equals(str(m, "is_read"))) unread++;
        o.addProperty("message_count", String.valueOf(unread));
        JsonObject seller = shopOf(r.store, uid);
        o.addProperty("seller_id", str(seller, "seller_id"));
        o.addProperty("seller_balance", money(seller == null ? 0 : settled(r, seller, null)));
        o.addProperty("credit_price", money(num(seller, "credit_price")));
        o.addProperty("credit_level", str(seller, "credit_level"));
        o.addProperty("credit_text", seller == null ? "" : str(credit(r, str(seller, "credit_level")), "name"));
        o.addProperty("upcoming_auctions_num", String.valueOf(seller == null ? 0 : sessions(r, seller, "3").size()));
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

    private static JsonObject message(Request r) {
        JsonObject m = r.store.find("messages", "message_id", r.get("id"));
        if (m == null || !str(m, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "消息不存在");
        return m;
    }

    /** Refuses a balance payment, withdrawal or account binding whose "pay_password" is not the one the user set (set_pay_password). */
    static void checkPayPassword(Request r) {
        String set = str(wallet(r.store, str(r.user(), "user_id")), "pay_password");
        if (set.isEmpty() || !set.equals(r.get("pay_password"))) throw new StubServer.Fail("0", "支付密码错误");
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

    /** Messages as the notice rows print them: createtime as a date text. */
    private static List<JsonObject> notices(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : l) {
            JsonObject v = m.deepCopy();
            v.addProperty("createtime", Routes.datetime(str(m, "createtime")));
            if (!v.has("cell")) v.add("cell", new JsonObject()); // a row's touch hands cell to JumpTool.jump; jump_type 0 goes nowhere
            out.add(v);
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    /** An H5 page of the stand-in (its base from the store's "h5_base", set by StubServer.start to its port). */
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
