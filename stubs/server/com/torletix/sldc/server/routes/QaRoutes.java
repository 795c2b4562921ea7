package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.torletix.sldc.server.routes.CommunityRoutes.marked;
import static com.torletix.sldc.server.routes.CommunityRoutes.me;
import static com.torletix.sldc.server.routes.CommunityRoutes.need;
import static com.torletix.sldc.server.routes.CommunityRoutes.now;
import static com.torletix.sldc.server.routes.CommunityRoutes.num;
import static com.torletix.sldc.server.routes.CommunityRoutes.str;

/**
 * Paid Q&A: masters (appraisers), questions and voice answers, asking a question, and the payments of
 * this area (QAPAY / pay_result / all_pay_info). A payment made through WeChat Pay or Alipay stays
 * unpaid until a test sets "paid" on its pay_orders entry; a balance payment is taken from user_balances.
 * Auction bonds (type 3), auction-order payments (70 / 80) and seller deposits (30) are priced and applied by the auction, order and me routes.
 * collect_status: 0 unpaid, 10 waiting for the master it was put to, 11 public (bind_master 0) with no answer yet, 15 public with answers,
 * 20 answered (a public question once its asker picks the best), 91 refused by the master it was put to (paid price refunded).
 * Appraiser applications are kept in master_applies (review_status 0 under review) until a master is made of them.
 */
public class QaRoutes {
    /** Payment types (param "type"): a question, listening to an answer, a course, a store order, a course group-buy (other_id = group). */
    static final String PAY_QUESTION = "1", PAY_LISTEN = "2", PAY_COURSE = "6", PAY_STORE = "7", PAY_GROUP = "8";

    static void register(StubServer s) {
        s.route("question_answer", r -> {
            String me = me(r), type = r.get("type");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : questions(r.store)) {
                if ("0".equals(str(q, "collect_status"))) continue;
                if ("2".equals(type) && !str(q, "master_id").equals(r.get("object_id"))) continue;
                if (("1".equals(type) || "2".equals(type)) && !"20".equals(str(q, "collect_status"))) continue;
                all.add(question(r, q, me));
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("PERCEN_CENTER_QA", r -> {
            String me = me(r);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : questions(r.store)) {
                if (str(q, "user_id").equals(r.get("object_id")) && "20".equals(str(q, "collect_status")) && !"1".equals(str(q, "is_anonymity"))) all.add(question(r, q, me));
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("SEARCH_ALL_V4", r -> r.store.list("search_hot"));
        s.route("SEARCH_ALL", r -> {
            String me = me(r), kw = r.get("search_name").trim();
            List<JsonObject> all = new ArrayList<>();
            switch (r.get("type")) {
                case "1":
                    for (JsonObject a : r.store.where("articles", "article_id", null)) {
                        if (!str(a, "title").contains(kw)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("list_type", 1);
                        o.addProperty("title", str(a, "title"));
                        o.addProperty("data", CommunityRoutes.essay(a).toString());
                        all.add(o);
                    }
                    return CommunityRoutes.pageList(r, all);
                case "2":
                    for (JsonObject p : r.store.where("forum_posts", "xinxi_id", null)) {
                        if (!p.has("deleted") && str(p, "content").contains(kw)) all.add(CommunityRoutes.post(r, p, me));
                    }
                    return Routes.page(r, all);
                case "4":
                    for (String list : new String[]{"users", "community_users"}) {
                        for (JsonObject u : r.store.where(list, "user_id", null)) {
                            if (!str(u, "nickname").contains(kw) || kw.isEmpty() || "community_users".equals(list) && r.store.find("users", "user_id", str(u, "user_id")) != null) continue;
                            JsonObject o = CommunityRoutes.userInfo(r, str(u, "user_id"), me);
                            o.addProperty("levelpic", "");
                            o.addProperty("is_following", CommunityRoutes.follow(r.store, me, str(u, "user_id")));
                            all.add(o);
                        }
                    }
                    return Routes.page(r, all);
                case "7":
                    return SyncSaleRoutes.searchLots(r, kw);
                case "6":
                    for (JsonObject m : r.store.where("qa_masters", "master_id", null)) {
                        if ((str(m, "master_name") + str(m, "simple_desc")).contains(kw)) all.add(master(r, m));
                    }
                    return CommunityRoutes.pageList(r, all);
                case "8":
                    for (JsonObject q : questions(r.store)) {
                        if (!"0".equals(str(q, "collect_status")) && str(q, "collect_description").contains(kw)) all.add(question(r, q, me));
                    }
                    return CommunityRoutes.pageList(r, all);
                case "10":
                    for (JsonObject g : r.store.where("store_goods", "goods_id", null)) {
                        if ((str(g, "goods_name") + str(g, "goods_subname")).contains(kw)) all.add(StoreRoutes.goods(r, g, false));
                    }
                    return CommunityRoutes.pageList(r, all);
                default:
                    throw new StubServer.Fail("0", "不支持的搜索类型");
            }
        });
        s.route("questions_banner", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : r.store.where("banners", "type", "qa")) {
                JsonObject o = b.deepCopy();
                o.addProperty("banner_type", str(b, "jump_type"));
                o.addProperty("html_url", str(b, "jump_url"));
                out.add(o);
            }
            return out;
        });
        s.route("MASTER_LIST_INITIALIZE", r -> {
            JsonObject u = r.user(), info = new JsonObject();
            String uid = str(u, "user_id");
            info.addProperty("is_bind_mobile", str(u, "mobile").isEmpty() ? 0 : 1);
            info.addProperty("is_bind_wechat", str(u, "otherid_weixin").isEmpty() ? 0 : 1);
            JsonObject apply = r.store.find("master_applies", "user_id", uid);
            info.addProperty("is_master_real", r.store.find("qa_masters", "user_id", uid) != null ? 4 : apply == null ? -1 : num(apply, "review_status"));
            JsonObject real = r.store.find("real_names", "user_id", uid), ur = new JsonObject();
            info.addProperty("apply_real_message", real == null ? "请先完成实名认证" : "");
            ur.addProperty("status_code", real == null ? -1 : num(real, "review_status"));
            ur.addProperty("status_name", real == null ? "未认证" : "4".equals(str(real, "review_status")) ? "已认证" : "审核中");
            info.add("is_user_real", ur);
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        s.route("master_history", r -> {
            String me = str(r.user(), "user_id");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : questions(r.store)) {
                JsonObject m = r.store.find("qa_masters", "master_id", str(q, "master_id"));
                if (!me.equals(str(q, "user_id")) || m == null || all.stream().anyMatch(x -> str(x, "master_id").equals(str(m, "master_id")))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("master_id", str(m, "master_id"));
                o.addProperty("master_name", str(m, "master_name"));
                all.add(o);
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("recommend_lots", r -> {
            JsonObject m = need(r.store, "qa_masters", "master_id", r.get("master_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject rec : r.store.where("lot_recommends", "user_id", str(m, "user_id"))) {
                JsonObject lot = r.store.find("lots", "lot_id", str(rec, "lot_id"));
                if (lot != null) all.add(AuctionRoutes.lotView(r, lot));
            }
            StubServer.Envelope e = CommunityRoutes.pageList(r, all);
            e.json.getAsJsonObject("data").addProperty("lots_num", String.valueOf(all.size()));
            return e;
        });
        s.route("income_list", r -> {
            String me = str(r.user(), "user_id");
            JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("collect_id"));
            List<JsonObject> all = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject a : r.store.where("qa_answers", "collect_id", str(q, "collect_id"))) {
                JsonObject m = r.store.find("qa_masters", "master_id", str(a, "master_id"));
                if (!me.equals(str(q, "user_id")) && !me.equals(str(m, "user_id"))) throw new StubServer.Fail("0", "只能查看自己的收益");
                for (JsonObject po : r.store.where("pay_orders", "object_id", str(a, "answer_id"))) {
                    if (!PAY_LISTEN.equals(str(po, "type")) || !paid(po)) continue;
                    BigDecimal half = listenShare(po);
                    total = total.add(half);
                    JsonObject o = new JsonObject();
                    o.addProperty("order_type", PAY_LISTEN);
                    o.addProperty("order_type_cn", "偷听分成");
                    o.addProperty("order_state", "1");
                    o.addProperty("order_state_cn", "已到账");
                    o.addProperty("order_amount", half.toPlainString());
                    o.addProperty("create_time", str(po, "create_time"));
                    o.addProperty("create_time_format", Routes.datetime(str(po, "create_time")));
                    all.add(o);
                }
            }
            StubServer.Envelope e = CommunityRoutes.pageList(r, all);
            e.json.getAsJsonObject("data").addProperty("total_income", total.toPlainString());
            e.json.getAsJsonObject("data").add("collect_info", question(r, q, me).get("collect_info"));
            return e;
        });
        s.route("RECOMMENDS", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : r.store.where("qa_masters", "master_id", null)) all.add(master(r, m));
            return CommunityRoutes.pageList(r, all);
        });
        s.route("MASTERS", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : r.store.where("qa_masters", "master_id", null)) {
                if (r.get("cid").isEmpty() || m.getAsJsonArray("cate_ids").contains(new com.google.gson.JsonPrimitive(r.get("cid")))) all.add(master(r, m));
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("cate_list", r -> r.store.list("qa_cates"));
        s.route("MASTER_CATE_LIST", r -> {
            JsonObject group = new JsonObject();
            group.addProperty("cid", "0");
            group.addProperty("cname", "鉴定领域");
            group.add("_data", r.store.list("qa_cates"));
            JsonArray out = new JsonArray();
            out.add(group);
            return out;
        });
        s.route("MASTERDTAIL", r -> {
            JsonObject m = need(r.store, "qa_masters", "master_id", r.get("master_id")), info = master(r, m);
            int asked = 0, answered = 0, likes = 0;
            for (JsonObject q : r.store.where("qa_questions", "master_id", str(m, "master_id"))) {
                if ("0".equals(str(q, "collect_status"))) continue;
                asked++;
                if ("20".equals(str(q, "collect_status"))) answered++;
            }
            for (JsonObject a : r.store.where("qa_answers", "master_id", str(m, "master_id"))) likes += num(a, "like_num");
            info.addProperty("master_status", "1");
            info.addProperty("experience", str(m, "master_description"));
            info.addProperty("answer_times", String.valueOf(answered));
            info.addProperty("ask_all_times", String.valueOf(asked));
            info.addProperty("answer_rate", asked == 0 ? "100%" : answered * 100 / asked + "%");
            info.addProperty("question_button_show", str(m, "user_id").equals(me(r)) ? "0" : "1");
            info.addProperty("total_like_num", String.valueOf(likes));
            info.addProperty("is_following", String.valueOf(CommunityRoutes.follow(r.store, me(r), str(m, "user_id"))));
            info.addProperty("is_seller", 0);
            info.addProperty("seller_id", 0);
            info.addProperty("background_image", "");
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        s.route("wtf", r -> {
            JsonObject m = need(r.store, "qa_masters", "master_id", r.get("master_id")), o = new JsonObject();
            o.addProperty("to_master_message", "向" + str(m, "master_name") + "提问，" + str(m, "appraise_price") + "元/次，48小时内未回答全额退款");
            o.addProperty("master_avatar", str(m, "master_avatar"));
            o.addProperty("appraise_price", str(m, "appraise_price"));
            return o;
        });
        s.route("QADETAIL", r -> {
            JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("collect_id"));
            String me = me(r);
            if ("0".equals(str(q, "collect_status")) && !me.equals(str(q, "user_id"))) throw new StubServer.Fail("0", "问题不存在");
            q.addProperty("click", num(q, "click") + 1 + "");
            return question(r, q, me);
        });
        s.route("COLLECT_DETAIL", r -> {
            JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("collect_id"));
            String me = me(r);
            if ("0".equals(str(q, "collect_status")) && !me.equals(str(q, "user_id"))) throw new StubServer.Fail("0", "问题不存在");
            return question(r, q, me);
        });
        s.route("MASTER_QUESTION_ANSWER", r -> {
            String me = str(r.user(), "user_id"), type = r.get("type");
            JsonObject m = r.store.find("qa_masters", "user_id", me);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : questions(r.store)) {
                boolean in = "3".equals(type) && me.equals(str(q, "user_id"))
                        || "4".equals(type) && m != null && str(m, "master_id").equals(str(q, "master_id")) && !"0".equals(str(q, "collect_status")) && !q.has("master_deleted");
                for (JsonObject a : r.store.where("qa_answers", "collect_id", str(q, "collect_id"))) {
                    in |= "4".equals(type) && m != null && str(m, "master_id").equals(str(a, "master_id"));
                    in |= "7".equals(type) && r.store.where("answer_listens", "answer_id", str(a, "answer_id")).stream().anyMatch(l -> me.equals(str(l, "user_id")));
                }
                if (in) all.add(question(r, q, me));
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("MY_QA_INIT", r -> {
            String me = str(r.user(), "user_id");
            JsonObject m = r.store.find("qa_masters", "user_id", me), o = new JsonObject();
            long waiting = m == null ? 0 : r.store.where("qa_questions", "master_id", str(m, "master_id")).stream().filter(q -> "10".equals(str(q, "collect_status"))).count();
            o.addProperty("answer_num", String.valueOf(waiting));
            o.addProperty("collect_num", String.valueOf(r.store.where("answer_listens", "user_id", me).size()));
            return o;
        });
        s.route("ADD_ANSWER", r -> {
            JsonObject q = waiting(r), a = new JsonObject();
            if (r.get("sound_url").isEmpty()) throw new StubServer.Fail("0", "请录制回答");
            a.addProperty("answer_id", r.store.nextId("qa_answers"));
            a.addProperty("collect_id", str(q, "collect_id"));
            a.addProperty("master_id", str(r.store.find("qa_masters", "user_id", str(r.user(), "user_id")), "master_id"));
            a.addProperty("sound_url", r.get("sound_url"));
            a.addProperty("sound_time", r.get("sound_time"));
            a.addProperty("play_title", "");
            for (String k : new String[]{"like_num", "listen_num", "free_status"}) a.addProperty(k, "0");
            a.addProperty("create_time", now());
            a.addProperty("is_best", str(q, "bind_master"));
            a.addProperty("listen_price", "1.00");
            r.store.add("qa_answers", a);
            q.addProperty("collect_status", "1".equals(str(q, "bind_master")) ? "20" : "15");
            return new StubServer.Envelope("").put("message", "回答成功");
        });
        s.route("REFUSE_ANSWER", r -> {
            JsonObject q = waiting(r);
            if (!"1".equals(str(q, "bind_master"))) throw new StubServer.Fail("0", "只能拒绝向您提出的问题");
            q.addProperty("collect_status", "91");
            if (paid(q) && new BigDecimal(str(q, "answer_price")).signum() > 0) {
                JsonObject w = balance(r.store, str(q, "user_id"));
                w.addProperty("balance", new BigDecimal(str(w, "balance")).add(new BigDecimal(str(q, "answer_price"))).setScale(2).toPlainString());
            }
            return new StubServer.Envelope("").put("message", "已拒绝回答，费用已退还提问者");
        });
        s.route("COLLECT_DEL", r -> {
            String me = str(r.user(), "user_id");
            JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("collect_id")), m = r.store.find("qa_masters", "user_id", me);
            if (me.equals(str(q, "user_id"))) q.addProperty("deleted", "1");
            else if (m != null && str(m, "master_id").equals(str(q, "master_id"))) q.addProperty("master_deleted", "1");
            else throw new StubServer.Fail("0", "无权删除");
            return new StubServer.Envelope("").put("message", "删除成功");
        });
        s.route("BEST_ANSWER", r -> {
            JsonObject a = need(r.store, "qa_answers", "answer_id", r.get("answer_id")), q = need(r.store, "qa_questions", "collect_id", str(a, "collect_id"));
            if (!str(r.user(), "user_id").equals(str(q, "user_id"))) throw new StubServer.Fail("0", "只有提问者可以选择最佳回答");
            for (JsonObject o : r.store.where("qa_answers", "collect_id", str(q, "collect_id"))) o.addProperty("is_best", o == a ? "1" : "0");
            q.addProperty("collect_status", "20");
            return new StubServer.Envelope("").put("message", "已选为最佳回答");
        });
        s.route("ADD_COLLECT_HANDLE", r -> {
            JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("object_id")), f = new JsonObject();
            if (!str(r.user(), "user_id").equals(str(q, "user_id"))) throw new StubServer.Fail("0", "只有提问者可以评价");
            if (r.store.find("qa_feedbacks", "collect_id", str(q, "collect_id")) != null) throw new StubServer.Fail("0", "您已评价过");
            f.addProperty("collect_id", str(q, "collect_id"));
            f.addProperty("user_id", str(q, "user_id"));
            f.addProperty("point", r.get("point"));
            f.addProperty("content", r.get("content"));
            f.addProperty("create_time", now());
            r.store.add("qa_feedbacks", f);
            return new StubServer.Envelope("").put("message", "评价成功");
        });
        s.route("MASTER_REAL_DETAIL", r -> {
            String uid = str(r.user(), "user_id");
            JsonObject m = r.store.find("qa_masters", "user_id", uid), apply = r.store.find("master_applies", "user_id", uid), info = new JsonObject();
            JsonObject from = m != null ? m : apply;
            info.addProperty("master_id", str(m, "master_id"));
            info.addProperty("identify_name", str(from, "identify_name"));
            info.addProperty("identify_pic", str(from, "identify_pic"));
            info.addProperty("master_description", str(from, "master_description"));
            info.addProperty("review_status", m != null ? 4 : apply == null ? -1 : num(apply, "review_status"));
            JsonArray cates = new JsonArray();
            if (from != null) for (JsonElement c : from.getAsJsonArray("cate_ids")) {
                JsonObject cate = r.store.find("qa_cates", "cid", c.getAsString());
                if (cate != null) cates.add(cate);
            }
            info.add("cate_list", cates);
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        s.route("MASTER_ADD_REAL", r -> {
            String uid = str(r.user(), "user_id");
            if (r.store.find("qa_masters", "user_id", uid) != null) throw new StubServer.Fail("0", "您已是认证大咖");
            if (r.get("master_description").trim().isEmpty() || r.all("cid[]").isEmpty()) throw new StubServer.Fail("0", "请填写大咖介绍并选择擅长领域");
            JsonObject apply = r.store.find("master_applies", "user_id", uid);
            if (apply == null) apply = r.store.add("master_applies", new JsonObject());
            apply.addProperty("user_id", uid);
            for (String k : new String[]{"master_description", "identify_name", "identify_pic"}) apply.addProperty(k, r.get(k));
            JsonArray cids = new JsonArray();
            r.all("cid[]").forEach(cids::add);
            apply.add("cate_ids", cids);
            apply.addProperty("review_status", "0");
            apply.addProperty("create_time", now());
            return new StubServer.Envelope("").put("message", "提交成功");
        });
        s.route("MASTER_SETTINGS_DETAIL", r -> {
            JsonObject m = myMaster(r), o = new JsonObject();
            for (String k : new String[]{"master_name", "master_avatar", "appraise_price"}) o.addProperty(k, str(m, k));
            o.addProperty("accept_question", m.has("accept_question") ? num(m, "accept_question") : 1);
            return o;
        });
        s.route("MASTER_SETTINGS", r -> {
            JsonObject m = myMaster(r);
            String[] keys = {"", "master_avatar", "master_name", "accept_question", "appraise_price"};
            int type = r.get("type").matches("[1-4]") ? Integer.parseInt(r.get("type")) : 0;
            String v = type == 0 ? "" : r.get(keys[type]).trim();
            if (type == 0 || v.isEmpty()) throw new StubServer.Fail("0", "参数错误");
            if (type == 4) {
                if (!v.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(v).compareTo(BigDecimal.valueOf(10000)) > 0) throw new StubServer.Fail("0", "请输入正确的价格");
                v = new BigDecimal(v).setScale(2).toPlainString();
            }
            if (type == 1) v = StartRoutes.img(r, v); // an uploaded avatar, answered by its full address
            m.addProperty(keys[type], v);
            return new StubServer.Envelope("").put("message", "设置成功");
        });
        s.route("ANSWER_IS_OPEN", r -> {
            JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("collect_id")), m = r.store.find("qa_masters", "master_id", str(q, "master_id"));
            String me = str(r.user(), "user_id");
            if (!me.equals(str(q, "user_id")) && !me.equals(str(m, "user_id"))) throw new StubServer.Fail("0", "无权设置");
            q.addProperty("answer_is_open", r.get("is_open"));
            if (me.equals(str(q, "user_id")) && !r.get("is_free_time").isEmpty()) q.addProperty("is_free_time", r.get("is_free_time"));
            return new StubServer.Envelope("").put("message", "设置成功");
        });
        s.route("QA_ACCOUNT_DETAIL", r -> {
            String me = str(r.user(), "user_id");
            JsonObject m = r.store.find("qa_masters", "user_id", me), o = new JsonObject();
            BigDecimal asked = BigDecimal.ZERO, listenIn = BigDecimal.ZERO, answerIn = BigDecimal.ZERO, heardIn = BigDecimal.ZERO;
            int questions = 0, answers = 0;
            for (JsonObject po : r.store.where("pay_orders", "paid", null)) {
                if (!paid(po)) continue;
                BigDecimal amount = new BigDecimal(str(po, "amount"));
                if (PAY_QUESTION.equals(str(po, "type"))) {
                    JsonObject q = r.store.find("qa_questions", "collect_id", str(po, "object_id"));
                    if (me.equals(str(po, "user_id"))) asked = asked.add(amount);
                    if (m != null && q != null && str(m, "master_id").equals(str(q, "master_id")) && "20".equals(str(q, "collect_status"))) answerIn = answerIn.add(amount);
                } else if (PAY_LISTEN.equals(str(po, "type"))) {
                    JsonObject a = r.store.find("qa_answers", "answer_id", str(po, "object_id")), q = a == null ? null : r.store.find("qa_questions", "collect_id", str(a, "collect_id"));
                    BigDecimal half = listenShare(po);
                    if (q != null && me.equals(str(q, "user_id"))) listenIn = listenIn.add(half);
                    if (m != null && a != null && str(m, "master_id").equals(str(a, "master_id"))) heardIn = heardIn.add(half);
                }
            }
            for (JsonObject q : questions(r.store)) if (me.equals(str(q, "user_id")) && !"0".equals(str(q, "collect_status"))) questions++;
            if (m != null) for (JsonObject q : questions(r.store)) {
                if (str(m, "master_id").equals(str(q, "master_id")) && "20".equals(str(q, "collect_status"))
                        || r.store.where("qa_answers", "collect_id", str(q, "collect_id")).stream().anyMatch(a -> str(m, "master_id").equals(str(a, "master_id")))) answers++;
            }
            o.addProperty("question_num", String.valueOf(questions));
            o.addProperty("question_pay", asked.setScale(2).toPlainString());
            o.addProperty("question_sound_income", listenIn.setScale(2).toPlainString());
            o.addProperty("answer_num", String.valueOf(answers));
            o.addProperty("answer_income", answerIn.setScale(2).toPlainString());
            o.addProperty("answer_sound_income", heardIn.setScale(2).toPlainString());
            return o;
        });
        s.route("ANSWER_LIST", r -> {
            String me = me(r);
            JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("collect_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : r.store.where("qa_answers", "collect_id", str(q, "collect_id"))) {
                JsonObject o = new JsonObject();
                o.add("answer", answer(r, q, a, me));
                o.add("user_info", master(r, r.store.find("qa_masters", "master_id", str(a, "master_id"))));
                all.add(o);
            }
            StubServer.Envelope e = CommunityRoutes.pageList(r, all);
            return e.put("next_page", Integer.parseInt(e.json.getAsJsonObject("data").get("next_page").getAsString()));
        });
        s.route("PUBLISH_QUESTION", r -> {
            JsonObject u = r.user();
            if (r.get("collect_description").trim().isEmpty()) throw new StubServer.Fail("0", "请描述您的问题");
            JsonObject m = r.get("master_id").isEmpty() || "0".equals(r.get("master_id")) ? null : need(r.store, "qa_masters", "master_id", r.get("master_id"));
            String price = m != null ? str(m, "appraise_price") : (r.get("answer_price").isEmpty() ? "0" : r.get("answer_price"));
            boolean pay = new BigDecimal(price).signum() > 0 && !"1".equals(r.get("is_free_time"));
            JsonObject q = new JsonObject();
            q.addProperty("collect_id", r.store.nextId("qa_questions"));
            q.addProperty("user_id", str(u, "user_id"));
            q.addProperty("master_id", m == null ? "0" : str(m, "master_id"));
            q.addProperty("bind_master", m == null ? "0" : "1");
            for (String k : new String[]{"collect_description", "is_anonymity", "answer_is_open", "is_free_time"}) q.addProperty(k, r.get(k));
            q.addProperty("answer_price", price);
            q.addProperty("appraise_price", price);
            q.addProperty("collect_status", pay ? "0" : open(q));
            q.addProperty("paid", !pay);
            q.addProperty("create_time", now());
            for (String k : new String[]{"like_num", "comment_num", "click"}) q.addProperty(k, "0");
            JsonArray source = new JsonArray();
            for (int i = 0; !r.get("source[" + i + "][pic_path]").isEmpty() || !r.get("source[" + i + "][video_path]").isEmpty(); i++) {
                JsonObject src = new JsonObject();
                src.addProperty("att_id", String.valueOf(i + 1));
                for (String k : new String[]{"pic_path", "video_path", "pic_width", "pic_height", "video_time"}) src.addProperty(k, r.get("source[" + i + "][" + k + "]"));
                for (String k : new String[]{"pic_path", "video_path"}) if (!str(src, k).isEmpty()) src.addProperty(k, StartRoutes.img(r, str(src, k))); // the app shows a source by its full address
                src.addProperty("type", r.get("source[" + i + "][video_path]").isEmpty() ? "0" : "1"); // 1 a video, 0 a picture
                src.addProperty("is_main", i == 0 ? "1" : "0");
                source.add(src);
            }
            q.add("source", source);
            r.store.add("qa_questions", q);
            JsonObject info = payInfo(r, u, PAY_QUESTION, str(q, "collect_id"), "", "");
            info.addProperty("is_need_pay", pay ? "1" : "0");
            JsonObject o = new JsonObject();
            o.add("pay_info", info);
            o.addProperty("add_score_msg", "");
            return o;
        });
        s.route("all_pay_info", r -> {
            JsonObject o = new JsonObject();
            o.add("pay_info", payInfo(r, r.user(), r.get("type"), r.get("object_id"), r.get("other_id"), r.get("order_id")));
            return o;
        });
        s.route("QAPAY", r -> {
            JsonObject u = r.user();
            String type = r.get("type"), id = r.get("object_id");
            for (JsonObject po : r.store.where("pay_orders", "user_id", str(u, "user_id"))) {
                if (str(po, "type").equals(type) && str(po, "object_id").equals(id) && str(po, "order_id").equals(r.get("order_id")) && paid(po)) throw new StubServer.Fail("0", "已支付，请勿重复支付");
            }
            BigDecimal amount = new BigDecimal(str(payInfo(r, u, type, id, r.get("other_id"), r.get("order_id")), "order_amount"));
            JsonObject po = new JsonObject();
            po.addProperty("pay_id", r.store.nextId("pay_orders"));
            po.addProperty("user_id", str(u, "user_id"));
            po.addProperty("type", type);
            po.addProperty("object_id", id);
            po.addProperty("other_id", r.get("other_id"));
            po.addProperty("order_id", r.get("order_id"));
            po.addProperty("amount", amount.toPlainString());
            po.addProperty("payment_type", r.get("payment_type"));
            po.addProperty("paid", false);
            po.addProperty("create_time", now());
            JsonObject o = new JsonObject();
            o.addProperty("add_score_msg", "");
            switch (r.get("payment_type")) {
                case "4": {
                    MeRoutes.checkPayPassword(r);
                    JsonObject w = balance(r.store, str(u, "user_id"));
                    BigDecimal have = new BigDecimal(str(w, "balance"));
                    if (have.compareTo(amount) < 0) throw new StubServer.Fail("0", "账户余额不足");
                    w.addProperty("balance", have.subtract(amount).setScale(2).toPlainString());
                    po.addProperty("paid", true);
                    r.store.add("pay_orders", po);
                    settle(r.store, po);
                    return new StubServer.Envelope(o).put("message", "支付成功");
                }
                case "1": {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appid", "wx_app");
                    wx.addProperty("partnerid", "sldc");
                    wx.addProperty("prepayid", "wx" + str(po, "pay_id"));
                    wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                    wx.addProperty("timestamp", now());
                    // The sign stays empty, the prepayid is built from the local pay_id, and there
                    // is no package value; with WeChat Pay, the prepay id comes from WeChat's own
                    // order call, and the app request carries a computed sign and a package value.
                    wx.addProperty("sign", "");
                    o.addProperty("core_pay", wx.toString());
                    break;
                }
                case "2": {
                    JsonObject ali = new JsonObject();
                    // The response holds only out_trade_no and total_amount and has no signature,
                    // while the order string that Alipay's app SDK takes is a signed request that
                    // also names the app, the method and the order details.
                    ali.addProperty("response", "out_trade_no=QA" + str(po, "pay_id") + "&total_amount=" + amount.toPlainString());
                    o.addProperty("core_pay", ali.toString());
                    break;
                }
                case "5":
                    if (!"70".equals(type)) throw new StubServer.Fail("0", "请选择支付方式");
                    OrderRoutes.review(r, r.get("order_id"));
                    break;
                default:
                    throw new StubServer.Fail("0", "请选择支付方式");
            }
            r.store.add("pay_orders", po);
            return o;
        });
        s.route("pay_result", r -> {
            String me = str(r.user(), "user_id");
            JsonObject found = null;
            for (JsonObject po : r.store.where("pay_orders", "user_id", me)) {
                if (str(po, "type").equals(r.get("type")) && str(po, "object_id").equals(r.get("object_id"))
                        && (r.get("order_id").isEmpty() || str(po, "order_id").equals(r.get("order_id")))) found = po;
            }
            boolean paid = found != null && paid(found);
            if (paid) settle(r.store, found);
            JsonObject o = new JsonObject();
            o.addProperty("pay_result", paid ? "1" : "0");
            o.addProperty("pay_message", paid ? "支付成功" : "未支付");
            o.addProperty("add_score_msg", "");
            return o;
        });
    }

    private static JsonObject myMaster(Request r) {
        JsonObject m = r.store.find("qa_masters", "user_id", str(r.user(), "user_id"));
        if (m == null) throw new StubServer.Fail("0", "您还不是认证大咖");
        return m;
    }

    /** The question the caller, a master, may still answer: put to him or to everyone, and waiting for an answer. */
    private static JsonObject waiting(Request r) {
        JsonObject q = need(r.store, "qa_questions", "collect_id", r.get("collect_id")), m = r.store.find("qa_masters", "user_id", str(r.user(), "user_id"));
        if (m == null) throw new StubServer.Fail("0", "您还不是认证大咖");
        if ("1".equals(str(q, "bind_master")) && !str(m, "master_id").equals(str(q, "master_id"))) throw new StubServer.Fail("0", "该问题不是向您提出的");
        if (!open(q).equals(str(q, "collect_status")) && !"15".equals(str(q, "collect_status"))) throw new StubServer.Fail("0", "该问题已不能回答");
        return q;
    }

    /** The status of a paid question before its first answer: 10 put to a master, 11 public. */
    private static String open(JsonObject q) {
        return "1".equals(str(q, "bind_master")) ? "10" : "11";
    }

    /** Whether a pay order is paid (true, or "1" as a test may set it). */
    static boolean paid(JsonObject po) {
        return "true".equals(str(po, "paid")) || "1".equals(str(po, "paid"));
    }

    /** The user's wallet in user_balances (the list the wallet routes keep). */
    private static JsonObject balance(Store s, String uid) {
        JsonObject w = s.find("user_balances", "user_id", uid);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("user_id", uid);
            w.addProperty("balance", "0.00");
            s.add("user_balances", w);
        }
        return w;
    }

    private static List<JsonObject> questions(Store s) {
        List<JsonObject> all = s.where("qa_questions", "collect_id", null);
        all.removeIf(q -> q.has("deleted"));
        all.sort(Comparator.comparing((JsonObject q) -> Long.parseLong(str(q, "create_time"))).reversed());
        return all;
    }

    /** Applies a paid order once: a question goes to its master, a listen opens the answer, a course or store order is bought. */
    static void settle(Store s, JsonObject po) {
        if (po.has("settled")) return;
        po.addProperty("settled", "1");
        String id = str(po, "object_id");
        switch (str(po, "type")) {
            case PAY_QUESTION: {
                JsonObject q = s.find("qa_questions", "collect_id", id);
                if (q != null && "0".equals(str(q, "collect_status"))) {
                    q.addProperty("collect_status", open(q));
                    q.addProperty("paid", true);
                }
                break;
            }
            case PAY_LISTEN: {
                JsonObject l = new JsonObject();
                l.addProperty("answer_id", id);
                l.addProperty("user_id", str(po, "user_id"));
                s.add("answer_listens", l);
                JsonObject a = s.find("qa_answers", "answer_id", id);
                if (a != null) a.addProperty("pay_num", num(a, "pay_num") + 1 + "");
                break;
            }
            case PAY_COURSE: {
                JsonObject b = new JsonObject();
                b.addProperty("lesson_id", id);
                b.addProperty("user_id", str(po, "user_id"));
                b.addProperty("create_time", now());
                s.add("course_purchases", b);
                JsonObject c = s.find("courses", "lesson_id", id);
                if (c != null) c.addProperty("buyer_num", num(c, "buyer_num") + 1 + "");
                break;
            }
            case PAY_GROUP: {
                JsonObject g = s.find("course_groups", "group_id", str(po, "other_id"));
                if (g == null) break;
                g.getAsJsonArray("members").add(str(po, "user_id"));
                if (g.getAsJsonArray("members").size() < 2) break;
                for (JsonElement m : g.getAsJsonArray("members")) {
                    JsonObject b = new JsonObject();
                    b.addProperty("lesson_id", id);
                    b.addProperty("user_id", m.getAsString());
                    b.addProperty("create_time", now());
                    s.add("course_purchases", b);
                }
                break;
            }
            case "70":
            case "80":
                OrderRoutes.settle(s, po);
                break;
            case "30":
                MeRoutes.settleSellerBond(s, str(po, "order_id"));
                break;
            case PAY_STORE: {
                JsonObject o = s.find("store_orders", "order_id", id);
                if (o != null && "0".equals(str(o, "order_state"))) {
                    o.addProperty("order_state", "10");
                    o.addProperty("order_state_cn", "待发货");
                    o.addProperty("payment_type", str(po, "payment_type"));
                }
                break;
            }
            default:
                break;
        }
    }

    /** The half of a paid listen that goes to the asker, and the half that goes to the answerer. */
    private static BigDecimal listenShare(JsonObject po) {
        return new BigDecimal(str(po, "amount")).divide(BigDecimal.valueOf(2), 2, java.math.RoundingMode.DOWN);
    }

    /** What a payment of this type costs (PayInfo / SendParamsBean): amount, title, balance and the pay ways. */
    static JsonObject payInfo(Request r, JsonObject u, String type, String id, String otherId, String orderId) {
        String amount, title, sn = "";
        switch (type) {
            case PAY_QUESTION: {
                JsonObject q = need(r.store, "qa_questions", "collect_id", id);
                amount = str(q, "answer_price");
                title = "提问费用";
                break;
            }
            case PAY_LISTEN: {
                JsonObject a = need(r.store, "qa_answers", "answer_id", id);
                amount = canListen(r.store, need(r.store, "qa_questions", "collect_id", str(a, "collect_id")), a, str(u, "user_id")) ? "0" : str(a, "listen_price");
                title = "收听回答";
                break;
            }
            case PAY_COURSE: {
                JsonObject c = need(r.store, "courses", "lesson_id", id);
                amount = str(c, "sell_amount");
                title = str(c, "lesson_name");
                break;
            }
            case PAY_GROUP: {
                otherId = str(need(r.store, "course_groups", "group_id", otherId.isEmpty() ? orderId : otherId), "group_id"); // all_pay_info sends the group as order_id
                JsonObject c = need(r.store, "courses", "lesson_id", id);
                amount = str(c, "unity_amount");
                title = str(c, "lesson_name") + "（拼课）";
                break;
            }
            case "3": {
                JsonObject a = need(r.store, "auctions", "auction_id", id);
                amount = str(a, "auction_bond");
                title = "保证金";
                break;
            }
            case "70":
            case "80":
                amount = OrderRoutes.payAmount(r, type, orderId);
                title = "订单支付";
                sn = OrderRoutes.orderSn(OrderRoutes.unpaidFor(r, orderId));
                break;
            case "30":
                amount = MeRoutes.sellerBondAmount(r, orderId);
                title = "店铺保证金";
                break;
            case PAY_STORE: {
                JsonObject o = need(r.store, "store_orders", "order_id", id);
                amount = str(o, "order_amount");
                title = "商城订单";
                break;
            }
            default:
                throw new StubServer.Fail("0", "不支持的支付类型");
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("object_id", id);
        o.addProperty("other_id", otherId);
        o.addProperty("order_id", orderId);
        o.addProperty("order_amount", amount);
        o.addProperty("pay_title", title);
        o.addProperty("order_sn", sn);
        o.add("ali_account", r.store.obj("offline_accounts").get("ali_account"));
        o.add("bank_account", r.store.obj("offline_accounts").get("bank_account"));
        o.addProperty("price_description", title + " " + amount + "元");
        o.addProperty("usable_balance", str(balance(r.store, str(u, "user_id")), "balance"));
        o.addProperty("is_need_pay", new BigDecimal(amount).signum() > 0 ? "1" : "0");
        JsonArray ways = new JsonArray();
        ways.add(1);
        ways.add(2);
        ways.add(4);
        if ("70".equals(type)) ways.add(5);
        o.add("payment_type", ways);
        JsonObject explain = new JsonObject();
        explain.addProperty("title", "支付说明：付款后可在订单或记录中查看");
        explain.addProperty("a_href_title", "查看支付规则");
        explain.addProperty("a_href", MeRoutes.h5(r, "pay_rules?type=" + type));
        o.add("explain_info", explain);
        o.addProperty("html_text", "说明");
        o.addProperty("html_url", MeRoutes.h5(r, "pay_explain?type=" + type));
        return o;
    }

    static JsonObject master(Request r, JsonObject m) {
        JsonObject o = m == null ? new JsonObject() : m.deepCopy();
        o.remove("cate_ids");
        JsonArray cates = new JsonArray();
        if (m != null) for (JsonElement c : m.getAsJsonArray("cate_ids")) {
            JsonObject cate = r.store.find("qa_cates", "cid", c.getAsString());
            if (cate != null) cates.add(cate);
        }
        o.add("cate_list", cates);
        JsonObject u = CommunityRoutes.user(r.store, str(m, "user_id"));
        o.addProperty("headpic", str(u, "headpic"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("level_pic", "");
        return o;
    }

    private static boolean canListen(Store s, JsonObject q, JsonObject a, String me) {
        if (me.isEmpty()) return "1".equals(str(a, "free_status"));
        JsonObject m = s.find("qa_masters", "master_id", str(a, "master_id"));
        return "1".equals(str(a, "free_status")) || me.equals(str(q, "user_id")) || me.equals(str(m, "user_id"))
                || s.where("answer_listens", "answer_id", str(a, "answer_id")).stream().anyMatch(l -> me.equals(str(l, "user_id")));
    }

    /** An answer; its sound_url only for whoever may hear it (asker, answerer, a free answer, a paid listen). */
    private static JsonObject answer(Request r, JsonObject q, JsonObject a, String me) {
        JsonObject o = new JsonObject();
        boolean can = a != null && canListen(r.store, q, a, me);
        o.addProperty("answer_id", str(a, "answer_id"));
        o.addProperty("sound_url", can ? str(a, "sound_url") : "");
        o.addProperty("sound_time", a == null ? "0" : str(a, "sound_time"));
        o.addProperty("play_title", str(a, "play_title"));
        o.addProperty("like_num", a == null ? "0" : str(a, "like_num"));
        o.addProperty("listen_num", num(a, "listen_num"));
        o.addProperty("pay_num", String.valueOf(num(a, "pay_num")));
        o.addProperty("free_status", num(a, "free_status"));
        o.addProperty("is_pay", can ? 1 : 0);
        o.addProperty("is_like", a != null && marked(r.store, "likes", "5", str(a, "answer_id"), me) ? 1 : 0);
        BigDecimal gain = BigDecimal.ZERO; // the asker's and the answerer's share of each paid listen, as income_list counts it
        for (JsonObject po : r.store.where("pay_orders", "object_id", str(a, "answer_id")))
            if (PAY_LISTEN.equals(str(po, "type")) && paid(po)) gain = gain.add(listenShare(po));
        o.addProperty("gain", gain.setScale(2).toPlainString());
        o.addProperty("create_time", str(a, "create_time"));
        o.addProperty("create_time_format", Routes.datetime(str(a, "create_time")));
        o.addProperty("cur_time", Long.parseLong(now()));
        o.addProperty("answer_end_time", 0);
        return o;
    }

    /** A question as the Q&A beans read it: user_info, answer_user_info, collect_info, answer, share_info. */
    static JsonObject question(Request r, JsonObject q, String me) {
        String id = str(q, "collect_id");
        JsonObject o = new JsonObject(), ci = q.deepCopy();
        ci.remove("paid");
        JsonObject ui = CommunityRoutes.userInfo(r, str(q, "user_id"), me);
        ui.addProperty("is_anonymity", str(q, "is_anonymity"));
        o.add("user_info", ui);
        List<JsonObject> answers = r.store.where("qa_answers", "collect_id", id);
        JsonObject best = answers.isEmpty() ? null : answers.get(0);
        for (JsonObject a : answers) if ("1".equals(str(a, "is_best"))) best = a;
        JsonObject m = r.store.find("qa_masters", "master_id", str("1".equals(str(best, "is_best")) ? best : q, "master_id")), aui = master(r, m); // a public question's picked answerer
        if (m != null) aui.addProperty("to_master_message", "向" + str(m, "master_name") + "提问");
        o.add("answer_user_info", aui);
        o.add("answer", answer(r, q, best, me));
        ci.addProperty("source_num", q.getAsJsonArray("source").size());
        ci.addProperty("answer_num", String.valueOf(answers.size()));
        if (best != null) ci.addProperty("answer_price", str(best, "listen_price"));
        String mine = str(r.store.find("qa_masters", "user_id", me), "master_id");
        ci.addProperty("already_answerd", answers.stream().anyMatch(a -> str(a, "master_id").equals(mine)) ? "1" : "0");
        ci.addProperty("high_click", num(q, "click"));
        ci.addProperty("create_time_format", Routes.datetime(str(q, "create_time")));
        ci.addProperty("update_time", str(q, "create_time"));
        ci.addProperty("real_appraise_price", str(q, "appraise_price"));
        ci.addProperty("like_vip_level", 0);
        ci.addProperty("is_like", marked(r.store, "likes", "4", id, me) ? 1 : 0);
        ci.addProperty("is_star", marked(r.store, "stars", "2", id, me) ? 1 : 0);
        ci.addProperty("is_feedback", r.store.find("qa_feedbacks", "collect_id", id) != null ? 1 : 0);
        ci.add("like_list", new JsonArray());
        ci.add("like_list_vip", new JsonArray());
        long created = Long.parseLong(str(q, "create_time"));
        ci.addProperty("cur_time", Long.parseLong(now()));
        ci.addProperty("answer_end_time", created + 48 * 3600);
        ci.addProperty("time_interval", Math.max(0, created + 48 * 3600 - Long.parseLong(now())));
        ci.addProperty("answer_time_limit", 48);
        ci.addProperty("answer_time_limit_cn", "48小时");
        o.add("collect_info", ci);
        o.add("share_info", StoreRoutes.share("鉴定问答", str(q, "collect_description"), "", "h5/question/" + id));
        return o;
    }
}
