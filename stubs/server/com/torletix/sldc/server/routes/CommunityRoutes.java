package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Community: banners, the post feed and detail, publishing, comments, likes, favourites, follows. */
public class CommunityRoutes {
    static void register(StubServer s) {
        s.route("BANNER_LSIT", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : r.store.where("banners", "type", r.get("type"))) {
                JsonObject o = b.deepCopy();
                JsonObject cell = new JsonObject();
                for (String k : new String[]{"jump_type", "object_id", "other_id", "jump_url"}) cell.add(k, b.get(k));
                o.add("cell", cell);
                out.add(o);
            }
            return out;
        });
        s.route("POSTSBANNER", r -> r.store.where("banners", "type", "posts" + r.get("category")));
        s.route("GET_PRIVACY", r -> r.store.obj("privacy"));
        s.route("ADD_PRIVACY", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("user_id", me(r));
            a.addProperty("registration_id", r.get("registration_id"));
            a.addProperty("privacy_id", str(r.store.obj("privacy"), "id"));
            a.addProperty("create_time", now());
            r.store.add("privacy_agreements", a);
            return r.store.obj("privacy");
        });
        s.route("type_list", r -> r.store.list("report_types"));
        s.route("add_feedback", r -> {
            JsonObject u = r.user();
            if (r.store.find("report_types", "type_id", r.get("type_id")) == null) throw new StubServer.Fail("0", "请选择举报类型");
            JsonObject f = new JsonObject();
            f.addProperty("feedback_id", r.store.nextId("feedbacks"));
            f.addProperty("user_id", str(u, "user_id"));
            for (String k : new String[]{"type_id", "object_id", "content"}) f.addProperty(k, r.get(k));
            f.addProperty("create_time", now());
            r.store.add("feedbacks", f);
            return "";
        });
        s.route("FORM_LIST", r -> {
            String me = me(r), type = r.get("type"), cid = r.get("object_id");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : r.store.where("forum_posts", "deleted", null)) {
                if (p.has("deleted")) continue;
                if ("2".equals(type) && follow(r.store, me, str(p, "userid")) == 1) continue;
                if ("6".equals(type) && !cid.equals(str(p, "cid"))) continue;
                all.add(post(r, p, me));
            }
            all.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(str(r.store.find("forum_posts", "xinxi_id", str(p, "xinxi_id")), "create_time"))).reversed());
            return Routes.page(r, all);
        });
        s.route("FORUM_DETAIL", r -> {
            JsonObject p = need(r.store, "forum_posts", "xinxi_id", r.get("xinxi_id"));
            p.addProperty("xinxi_click", num(p, "xinxi_click") + 1 + "");
            String me = me(r);
            JsonObject o = post(r, p, me);
            o.addProperty("user_id", str(p, "userid"));
            o.addProperty("forum_pic", o.get("forum_pic").toString());
            o.addProperty("del_auth", me.equals(str(p, "userid")) ? 1 : 0);
            o.addProperty("high_click", str(p, "xinxi_click"));
            return o;
        });
        s.route("ADD_FORUM", r -> {
            JsonObject u = r.user();
            JsonObject p = new JsonObject();
            p.addProperty("xinxi_id", r.store.nextId("forum_posts", "articles")); // DEL_FORUM looks the id up among the articles first
            p.addProperty("userid", str(u, "user_id"));
            for (String k : new String[]{"content", "cid", "site", "longitude", "latitude", "shengji_id", "video", "video_image", "video_time", "tag_name"}) {
                p.addProperty(k, r.get(k));
            }
            p.addProperty("is_anonymity", r.get("is_anonymity").isEmpty() ? "0" : r.get("is_anonymity"));
            JsonArray pics = new JsonArray();
            for (String k : new String[]{"forum_pic[]", "forum_pic"}) {
                for (String v : r.all(k)) if (!v.isEmpty()) for (String path : v.split(",")) pics.add(path);
            }
            p.add("forum_pic", pics);
            p.addProperty("forum_type", r.get("video").isEmpty() ? "0" : "1");
            p.addProperty("create_time", now());
            for (String k : new String[]{"like_num", "comment_num", "share_num", "xinxi_click"}) p.addProperty(k, "0");
            r.store.add("forum_posts", p);
            JsonObject o = score("1");
            o.addProperty("add_score_msg", "发布成功");
            o.add("xinxi_id", p.get("xinxi_id"));
            return o;
        });
        s.route("ADD_FORUM_DETAIL", r -> {
            JsonObject o = new JsonObject();
            o.add("cate_list", cates(r.store));
            o.add("level_list", r.store.list("forum_levels"));
            return o;
        });
        s.route("CATE_LIST", r -> cates(r.store));
        s.route("ADD_FORUM_TO", r -> {
            JsonObject o = new JsonObject();
            JsonArray ads = r.store.list("publish_ads");
            if (ads.size() > 0) o.add("advertise", ads.get(0));
            JsonObject w = r.store.find("city_weather", "city", r.get("city"));
            if (w != null) o.add("today", w);
            return o;
        });
        s.route("CHECK_FORUM_VIDEO", r -> {
            long max = r.store.obj("forum_settings").get("video_max_bytes").getAsLong();
            if (Long.parseLong(r.get("video_size").isEmpty() ? "0" : r.get("video_size")) > max) {
                throw new StubServer.Fail("0", "视频不能超过" + max / 1048576 + "M");
            }
            return "";
        });
        s.route("DEL_FORUM", r -> {
            JsonObject a = r.store.find("articles", "essay_id", r.get("xinxi_id")), p = a != null ? a : need(r.store, "forum_posts", "xinxi_id", r.get("xinxi_id"));
            if (!str(r.user(), "user_id").equals(str(p, a != null ? "author_id" : "userid"))) throw new StubServer.Fail("0", "只能删除自己的帖子");
            if (a != null) r.store.list("articles").remove(a);
            else p.addProperty("deleted", "1");
            return "";
        });
        s.route("SHARE_CALLBACK", r -> {
            JsonObject p = need(r.store, "forum_posts", "xinxi_id", r.get("xinxi_id"));
            p.addProperty("share_num", num(p, "share_num") + 1 + "");
            return score(str(p, "share_num"));
        });
        s.route("ARTICLE_PERSON_HEAD_INFO", r -> {
            String me = me(r), id = r.get("for_user_id");
            JsonObject u = user(r.store, id);
            if (u.size() == 0) throw new StubServer.Fail("0", "用户不存在");
            JsonObject o = userInfo(r, id, me), m = r.store.find("qa_masters", "user_id", id);
            o.addProperty("userid", id);
            o.addProperty("levelpic", "");
            o.addProperty("is_follow", str(o, "is_following"));
            o.addProperty("followers", String.valueOf(r.store.where("user_follows", "follow_id", id).size()));
            o.addProperty("following", String.valueOf(r.store.where("user_follows", "user_id", id).size()));
            o.addProperty("is_master", m == null ? "0" : "1");
            o.addProperty("master_id", str(m, "master_id"));
            String seller = str(MeRoutes.shopOf(r.store, id), "seller_id"); // the user's shop, as the login bean's seller_id
            o.addProperty("is_seller", seller.isEmpty() ? "0" : "1");
            o.addProperty("seller_id", seller);
            o.addProperty("background_image", str(u, "background_image"));
            o.addProperty("backgroundimage", str(u, "background_image"));
            o.addProperty("message_count", "0");
            return o;
        });
        s.route("ARTICLE_PERSON_CENTER_LIST", r -> {
            String me = me(r);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : r.store.where("forum_posts", "userid", r.get("for_user_id"))) {
                if (p.has("deleted")) continue;
                JsonObject o = post(r, p, me);
                o.addProperty("user_id", str(p, "userid"));
                o.addProperty("high_click", str(p, "xinxi_click"));
                all.add(0, o);
            }
            return Routes.page(r, all);
        });
        s.route("FANS_AND_ATTENTION", r -> {
            String me = me(r), id = r.get("object_id"), type = r.get("type");
            List<String> ids = new ArrayList<>();
            if ("1".equals(type)) for (JsonObject l : r.store.where("lot_likes", "lot_id", id)) ids.add(str(l, "user_id"));
            if ("2".equals(type)) for (JsonObject l : r.store.where("likes", "type", "2")) if (str(l, "object_id").equals(id)) ids.add(str(l, "user_id"));
            if ("3".equals(type)) for (JsonObject f : r.store.where("user_follows", "user_id", id)) ids.add(str(f, "follow_id"));
            if ("4".equals(type)) for (JsonObject f : r.store.where("user_follows", "follow_id", id)) ids.add(str(f, "user_id"));
            List<JsonObject> all = new ArrayList<>();
            for (String uid : ids) {
                JsonObject o = userInfo(r, uid, me);
                o.addProperty("userid2", uid);
                o.addProperty("levelpic", "");
                o.addProperty("levelcolor", "");
                o.addProperty("createtime", "");
                all.add(o);
            }
            return Routes.page(r, all);
        });
        s.route("SPECIAL_AREA", r -> {
            String id = r.get("object_user_id"), me = me(r);
            String myLevel = str(user(r.store, me), "level").isEmpty() ? "1" : str(user(r.store, me), "level");
            JsonArray out = new JsonArray();
            for (JsonObject l : r.store.where("forum_levels", "shengji_id", null)) {
                int clicks = 0;
                for (JsonObject p : r.store.where("forum_posts", "userid", id)) if (str(p, "shengji_id").equals(str(l, "shengji_id"))) clicks += num(p, "xinxi_click");
                JsonObject o = new JsonObject();
                o.addProperty("level", str(l, "shengji_id"));
                o.addProperty("lv", "LV" + str(l, "shengji_id"));
                o.addProperty("level_name", str(l, "shengji_name"));
                o.addProperty("total_forum_click", String.valueOf(clicks));
                o.addProperty("level_background", "");
                o.addProperty("click_auth", me.equals(id) || Integer.parseInt(myLevel) >= num(l, "shengji_id") ? "1" : "0");
                out.add(o);
            }
            return out;
        });
        s.route("BIG_CODE", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("qrcode", MeRoutes.h5(r, "qr/user_card?for_user_id=" + str(r.user(), "user_id")));
            return o;
        });
        // a user's card, the address a user QR code holds: MyScanActivity posts to it what it scans
        s.route("user_card", r -> {
            String id = r.get("for_user_id");
            JsonObject u = user(r.store, id), o = new JsonObject();
            if (u.size() == 0) throw new StubServer.Fail("0", "用户不存在");
            o.addProperty("userid", id);
            for (String k : new String[]{"nickname", "headpic", "levelpic", "vip", "vip_pic", "adr"}) o.addProperty(k, str(u, k));
            o.addProperty("is_follow", String.valueOf(follow(r.store, str(r.user(), "user_id"), id)));
            return o;
        });
        s.route("FENLEI3", r -> r.store.list("lot_categories"));
        s.route("BIAOQIANKU", r -> r.store.list("lot_labels"));
        s.route("FATIE", r -> {
            JsonObject u = r.user(), lot = new JsonObject();
            if (r.get("content").trim().isEmpty()) throw new StubServer.Fail("0", "给迷友们说点儿什么吧！");
            if (!category(r.store.list("lot_categories"), r.get("class"))) throw new StubServer.Fail("0", "请选择一个分类");
            lot.addProperty("fabu_id", r.store.nextId("published_lots"));
            lot.addProperty("user_id", str(u, "user_id"));
            for (String k : new String[]{"content", "class", "xinlao", "xingzhi"}) lot.addProperty(k, r.get(k));
            JsonArray pics = new JsonArray(), labels = new JsonArray();
            for (int i = 1; !r.get("pic" + i).isEmpty(); i++) {
                pics.add(r.get("pic" + i));
                labels.add(r.get("label" + i));
            }
            lot.add("pics", pics);
            lot.add("labels", labels);
            lot.addProperty("create_time", now());
            r.store.add("published_lots", lot);
            return new StubServer.Envelope("").put("message", "发布成功");
        });
        s.route("TALK2KF", r -> {
            JsonObject t = new JsonObject();
            t.addProperty("user_id", str(r.user(), "user_id"));
            t.addProperty("create_time", now());
            r.store.add("kf_talks", t);
            return "";
        });
        s.route("ARTICLE_DETAIL_NEW", r -> {
            String me = me(r);
            JsonObject a = need(r.store, "articles", "essay_id", r.get("essay_id")), o = essay(a);
            a.addProperty("essay_click", num(a, "essay_click") + 1 + "");
            o.addProperty("essay_click", str(a, "essay_click"));
            o.addProperty("like_num", String.valueOf(mark(r.store, "likes", "7", str(a, "essay_id"), null)));
            o.addProperty("is_like", marked(r.store, "likes", "7", str(a, "essay_id"), me) ? "1" : "0");
            o.addProperty("is_star", marked(r.store, "stars", "3", str(a, "essay_id"), me) ? "1" : "0");
            JsonObject au = user(r.store, str(a, "author_id")), author = new JsonObject();
            author.addProperty("author_id", str(a, "author_id"));
            author.addProperty("nickname", str(au, "nickname"));
            author.addProperty("headpic", str(au, "headpic"));
            o.add("author_info", author);
            JsonArray related = new JsonArray();
            for (JsonObject x : r.store.where("articles", "essay_type", str(a, "essay_type"))) if (x != a) related.add(essay(x));
            o.add("related_essay", related);
            o.add("shield_reason", r.store.list("shield_reasons"));
            o.add("share_info", StoreRoutes.share(str(a, "title"), str(a, "digest"), str(a.getAsJsonObject("thumb"), "pic_path"), "h5/essay/" + str(a, "essay_id")));
            return o;
        });
        s.route("SHIELD_ARTICLE", r -> {
            JsonObject a = need(r.store, "articles", "essay_id", r.get("essay_id")), sh = new JsonObject();
            sh.addProperty("user_id", str(r.user(), "user_id"));
            sh.addProperty("essay_id", str(a, "essay_id"));
            JsonArray reasons = new JsonArray();
            for (int i = 0; !r.get("shield_reason[" + i + "][reason_type]").isEmpty(); i++) {
                JsonObject x = new JsonObject();
                x.addProperty("reason_type", r.get("shield_reason[" + i + "][reason_type]"));
                x.addProperty("tag_id", r.get("shield_reason[" + i + "][tag_id]"));
                reasons.add(x);
            }
            sh.add("shield_reason", reasons);
            r.store.add("article_shields", sh);
            return new StubServer.Envelope("").put("message", "将减少此类内容推荐");
        });
        s.route("RECOMMEND_GOODS", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement id : need(r.store, "articles", "essay_id", r.get("essay_id")).getAsJsonArray("lot_ids")) {
                JsonObject lot = r.store.find("lots", "lot_id", id.getAsString());
                if (lot != null) all.add(AuctionRoutes.lotView(r, lot));
            }
            return pageList(r, all);
        });
        s.route("RECOMMEND_STORE_GOODS", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement id : need(r.store, "articles", "essay_id", r.get("essay_id")).getAsJsonArray("goods_ids")) {
                JsonObject g = r.store.find("store_goods", "goods_id", id.getAsString());
                if (g != null) all.add(StoreRoutes.goods(r, g, false));
            }
            return pageList(r, all);
        });
        s.route("COMMENT_LIST", r -> {
            String me = me(r);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : r.store.where("comments", "type", commentType(r))) {
                if (c.get("object_id").getAsString().equals(commentObject(r)) && !c.has("deleted")) all.add(comment(r, c, me));
            }
            all.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(str(r.store.find("comments", "comment_id", str(c, "comment_id")), "createtime"))).reversed());
            return Routes.page(r, all);
        });
        s.route("ADD_COMMENT", r -> {
            JsonObject u = r.user();
            String me = str(u, "user_id");
            if (r.get("content").trim().isEmpty()) throw new StubServer.Fail("0", "请输入评论内容");
            if (!r.get("comment_id").isEmpty() || !r.get("reply_pid").isEmpty()) {
                JsonObject c = !r.get("comment_id").isEmpty() ? need(r.store, "comments", "comment_id", r.get("comment_id")) : replyParent(r.store, r.get("reply_pid"));
                JsonObject to = c;
                if (!r.get("reply_pid").isEmpty()) {
                    for (JsonElement e : c.getAsJsonArray("reply_list")) {
                        if (str(e.getAsJsonObject(), "reply_id").equals(r.get("reply_pid"))) to = e.getAsJsonObject();
                    }
                }
                String toUser = to == c ? str(c, "user_id") : str(to, "from_user_id");
                JsonObject reply = new JsonObject();
                reply.addProperty("reply_id", String.valueOf(lastReplyId(r.store, "comments") + 1));
                reply.addProperty("reply_pid", r.get("reply_pid"));
                reply.addProperty("from_user_id", me);
                reply.addProperty("from_nickname", str(user(r.store, me), "nickname"));
                reply.addProperty("to_user_id", toUser);
                reply.addProperty("to_nickname", str(user(r.store, toUser), "nickname"));
                reply.addProperty("content", r.get("content"));
                c.getAsJsonArray("reply_list").add(reply);
                JsonObject out = comment(r, c, me);
                out.addProperty("add_score_msg", "");
                return out;
            }
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", r.store.nextId("comments"));
            c.addProperty("type", commentType(r));
            c.addProperty("object_id", commentObject(r));
            c.addProperty("user_id", me);
            c.addProperty("content", r.get("content"));
            c.addProperty("createtime", now());
            c.addProperty("like_num", "0");
            c.add("reply_list", new JsonArray());
            r.store.add("comments", c);
            JsonObject target = commented(r.store, c.get("type").getAsString(), c.get("object_id").getAsString());
            if (target != null) target.addProperty("comment_num", num(target, "comment_num") + 1 + "");
            JsonObject out = comment(r, c, me);
            out.addProperty("add_score_msg", "");
            return out;
        });
        s.route("DEL_COMMENT", r -> {
            String me = str(r.user(), "user_id");
            for (JsonObject c : r.store.where("comments", "deleted", null)) {
                if (c.has("deleted")) continue;
                if (!"1".equals(r.get("type")) && str(c, "comment_id").equals(r.get("object_id")) && me.equals(str(c, "user_id"))) {
                    c.addProperty("deleted", "1");
                    JsonObject target = commented(r.store, str(c, "type"), str(c, "object_id"));
                    if (target != null) target.addProperty("comment_num", Math.max(0, num(target, "comment_num") - 1) + "");
                    return "";
                }
                JsonArray replies = c.getAsJsonArray("reply_list");
                if ("1".equals(r.get("type"))) for (int i = 0; i < replies.size(); i++) {
                    JsonObject rep = replies.get(i).getAsJsonObject();
                    if (str(rep, "reply_id").equals(r.get("object_id")) && me.equals(str(rep, "from_user_id"))) {
                        replies.remove(i);
                        return "";
                    }
                }
            }
            throw new StubServer.Fail("0", "评论不存在");
        });
        s.route("IS_LIKE", r -> {
            if (!r.get("lot_id").isEmpty()) return lotMark(r, "lot_likes", "点赞成功", "已取消点赞");
            String me = str(r.user(), "user_id");
            String type = r.get("type"), id = r.get("object_id");
            boolean on = toggle(r.store, "likes", type, id, me);
            JsonObject target = counted(r.store, type, id);
            int n = on ? 1 : -1;
            if (target != null) {
                n = Math.max(0, num(target, "like_num") + n);
                target.addProperty("like_num", n + "");
            } else {
                n = mark(r.store, "likes", type, id, null);
            }
            JsonObject o = score(on ? "1" : "0");
            o.addProperty("status", on ? "1" : "0");
            o.addProperty("like_num", n);
            return o;
        });
        s.route("IS_STAR", r -> {
            if (!r.get("lot_id").isEmpty()) return lotMark(r, "lot_stars", "收藏成功", "已取消收藏");
            boolean on = toggle(r.store, "stars", r.get("type"), r.get("object_id"), str(r.user(), "user_id"));
            JsonObject o = score(on ? "1" : "0");
            o.addProperty("status", on ? "1" : "0");
            return new StubServer.Envelope(o).put("message", on ? "收藏成功" : "已取消收藏");
        });
    }

    // ---- shared by the area's routes ----

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static JsonObject need(Store s, String list, String key, String value) {
        JsonObject o = s.find(list, key, value);
        if (o == null || o.has("deleted")) throw new StubServer.Fail("0", "内容不存在或已删除");
        return o;
    }

    /** Whether id names a category anywhere in the tree of FenLeiBean-shaped nodes. */
    private static boolean category(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(str(c, "id")) || category(c.getAsJsonArray("list"), id)) return true;
        }
        return false;
    }

    /** The caller's user id when userid + token match, else "" (lists are open to guests). */
    static String me(Request r) {
        JsonObject u = r.store.find("users", "user_id", r.get("userid"));
        return u != null && str(u, "token").equals(r.get("token")) ? r.get("userid") : "";
    }

    static JsonObject user(Store s, String id) {
        JsonObject u = s.find("users", "user_id", id);
        if (u == null) u = s.find("community_users", "user_id", id);
        return u == null ? new JsonObject() : u;
    }

    /** 1 = not followed, 2 = me follows them, 3 = both ways. */
    static int follow(Store s, String me, String other) {
        boolean a = false, b = false;
        for (JsonObject f : s.where("user_follows", "user_id", null)) {
            if (str(f, "user_id").equals(me) && str(f, "follow_id").equals(other)) a = true;
            if (str(f, "user_id").equals(other) && str(f, "follow_id").equals(me)) b = true;
        }
        return a ? (b ? 3 : 2) : 1;
    }

    static JsonObject userInfo(Request r, String id, String me) {
        JsonObject u = user(r.store, id), o = new JsonObject();
        o.addProperty("user_id", id);
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headpic", str(u, "headpic"));
        o.addProperty("user_headpic", str(u, "headpic"));
        o.addProperty("level", "1");
        o.addProperty("level_pic", "");
        o.addProperty("vip", "0");
        o.addProperty("vip_level", "0");
        o.addProperty("vip_pic", "");
        o.addProperty("is_anonymity", "0");
        o.addProperty("is_following", String.valueOf(follow(r.store, me, id)));
        return o;
    }

    /** data {list, next_page} and a top-level next_page, 10 a page by p. */
    static StubServer.Envelope pageList(Request r, List<?> all) {
        int from = Math.min((r.page() - 1) * 10, all.size()), to = Math.min(from + 10, all.size());
        JsonObject d = new JsonObject();
        d.add("list", StubServer.GSON.toJsonTree(all.subList(from, to)));
        String next = to < all.size() ? "1" : "0";
        d.addProperty("next_page", next);
        d.addProperty("total", String.valueOf(all.size()));
        d.addProperty("is_end", next.equals("1") ? "0" : "1");
        return new StubServer.Envelope(d).put("next_page", next);
    }

    static JsonObject score(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("add_score_msg", "");
        o.addProperty("status", status);
        return o;
    }

    static boolean marked(Store s, String list, String type, String id, String user) {
        for (JsonObject m : s.where(list, "type", type)) {
            if (str(m, "object_id").equals(id) && str(m, "user_id").equals(user)) return true;
        }
        return false;
    }

    /** How many marks (likes/stars) an object has; with user, whether that user marked it (1/0). */
    static int mark(Store s, String list, String type, String id, String user) {
        if (user != null) return marked(s, list, type, id, user) ? 1 : 0;
        int n = 0;
        for (JsonObject m : s.where(list, "type", type)) if (str(m, "object_id").equals(id)) n++;
        return n;
    }

    static boolean toggle(Store s, String list, String type, String id, String user) {
        JsonArray a = s.list(list);
        for (int i = 0; i < a.size(); i++) {
            JsonObject m = a.get(i).getAsJsonObject();
            if (str(m, "type").equals(type) && str(m, "object_id").equals(id) && str(m, "user_id").equals(user)) {
                a.remove(i);
                return false;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("object_id", id);
        m.addProperty("user_id", user);
        m.addProperty("create_time", now());
        s.add(list, m);
        return true;
    }

    /** The object whose comment_num a comment of this type counts (forum = post, 1 = question, 2 = essay). */
    static JsonObject commented(Store s, String type, String id) {
        return "forum".equals(type) ? s.find("forum_posts", "xinxi_id", id) : "1".equals(type) ? s.find("qa_questions", "collect_id", id)
                : "2".equals(type) ? s.find("articles", "essay_id", id) : null;
    }

    /** An article (essay) as AllData and its related items read it. */
    static JsonObject essay(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("lot_ids");
        o.remove("goods_ids");
        return o;
    }

    /** The object whose like_num a like of this type counts: 4 question, 2 post, 3 comment, 5 answer. */
    static JsonObject counted(Store s, String type, String id) {
        switch (type) {
            case "2":
                return s.find("forum_posts", "xinxi_id", id);
            case "4":
                return s.find("qa_questions", "collect_id", id);
            case "3":
                return s.find("comments", "comment_id", id);
            case "5":
                return s.find("qa_answers", "answer_id", id);
            default:
                return null;
        }
    }

    /** A lot's like or favourite (lists lot_likes / lot_stars, as the auction routes keep them). */
    private static StubServer.Envelope lotMark(Request r, String list, String on, String off) {
        String me = str(r.user(), "user_id"), lot = r.get("lot_id");
        if (r.store.find("lots", "lot_id", lot) == null) throw new StubServer.Fail("0", "拍品不存在");
        JsonObject f = null;
        for (JsonObject o : r.store.where(list, "user_id", me)) if (lot.equals(str(o, "lot_id"))) f = o;
        boolean added = f == null;
        if (!added) r.store.list(list).remove(f);
        else {
            f = new JsonObject();
            f.addProperty("user_id", me);
            f.addProperty("lot_id", lot);
            f.addProperty("auction_id", r.get("auction_id"));
            f.addProperty("create_time", now());
            r.store.add(list, f);
        }
        JsonObject d = score(added ? "1" : "0");
        d.addProperty("like_num", r.store.where("lot_likes", "lot_id", lot).size());
        return new StubServer.Envelope(d).put("message", added ? on : off);
    }

    private static JsonArray cates(Store s) {
        JsonArray a = new JsonArray();
        for (JsonObject c : s.where("forum_cates", "cid", null)) {
            JsonObject o = c.deepCopy();
            o.addProperty("pid", "0");
            o.add("_data", new JsonArray());
            a.add(o);
        }
        return a;
    }

    private static String commentType(Request r) {
        return r.get("xinxi_id").isEmpty() ? r.get("type") : "forum";
    }

    private static String commentObject(Request r) {
        return r.get("xinxi_id").isEmpty() ? r.get("object_id") : r.get("xinxi_id");
    }

    private static JsonObject replyParent(Store s, String replyId) {
        for (JsonObject c : s.where("comments", "type", null)) {
            for (JsonElement e : c.getAsJsonArray("reply_list")) {
                if (str(e.getAsJsonObject(), "reply_id").equals(replyId)) return c;
            }
        }
        throw new StubServer.Fail("0", "评论不存在");
    }

    /** The highest reply id under the comments of the list (a new reply takes it + 1). */
    static int lastReplyId(Store s, String comments) {
        int n = 0;
        for (JsonObject c : s.where(comments, "comment_id", null))
            for (JsonElement e : c.getAsJsonArray("reply_list")) n = Math.max(n, Integer.parseInt(str(e.getAsJsonObject(), "reply_id")));
        return n;
    }

    static JsonObject comment(Request r, JsonObject c, String me) {
        JsonObject o = c.deepCopy(), u = user(r.store, str(c, "user_id"));
        o.addProperty("createtime", Routes.datetime(str(c, "createtime")));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headpic", str(u, "headpic"));
        o.addProperty("vip_level", "0");
        o.addProperty("is_like", marked(r.store, "likes", "3", str(c, "comment_id"), me) ? 1 : 0);
        return o;
    }

    private static JsonArray likeList(Request r, String type, String id) {
        JsonArray a = new JsonArray();
        for (JsonObject m : r.store.where("likes", "type", type)) {
            if (!str(m, "object_id").equals(id)) continue;
            JsonObject u = user(r.store, str(m, "user_id")), l = new JsonObject();
            l.addProperty("user_id", str(m, "user_id"));
            l.addProperty("nickname", str(u, "nickname"));
            l.addProperty("headpic", str(u, "headpic"));
            l.addProperty("vip", 0);
            l.addProperty("vip_name", "");
            a.add(l);
        }
        return a;
    }

    /** A post as the feed beans read it (ShouyeForumBean / PostDetailBean). */
    static JsonObject post(Request r, JsonObject p, String me) {
        JsonObject o = p.deepCopy();
        JsonArray pics = new JsonArray(); // each picture by its full address, as the feed and the post's banner load it
        for (JsonElement e : p.getAsJsonArray("forum_pic")) pics.add(StartRoutes.img(r, e.getAsString()));
        o.add("forum_pic", pics);
        for (String k : new String[]{"video", "video_image"}) if (!str(p, k).isEmpty()) o.addProperty(k, StartRoutes.img(r, str(p, k)));
        o.addProperty("create_time", Routes.datetime(str(p, "create_time")));
        String id = str(p, "xinxi_id");
        o.add("user_info", userInfo(r, str(p, "userid"), me));
        o.addProperty("is_like", marked(r.store, "likes", "2", id, me) ? 1 : 0);
        o.addProperty("is_following", follow(r.store, me, str(p, "userid")));
        o.addProperty("list_type", 1);
        o.addProperty("pic_num", p.getAsJsonArray("forum_pic").size());
        o.add("like_list", likeList(r, "2", id));
        o.add("like_list_vip", new JsonArray());
        o.addProperty("like_vip_level", "0");
        JsonArray comments = new JsonArray();
        for (JsonObject c : r.store.where("comments", "type", "forum")) {
            if (!str(c, "object_id").equals(id) || c.has("deleted") || comments.size() >= 3) continue;
            JsonObject cl = new JsonObject();
            cl.addProperty("user_id", num(c, "user_id"));
            cl.addProperty("nickname", str(user(r.store, str(c, "user_id")), "nickname"));
            cl.addProperty("content", str(c, "content"));
            comments.add(cl);
        }
        o.add("comment_list", comments);
        JsonObject cate = r.store.find("forum_cates", "cid", str(p, "cid"));
        o.addProperty("class_name", str(cate, "cname"));
        JsonObject share = new JsonObject();
        share.addProperty("share_title", str(user(r.store, str(p, "userid")), "nickname") + "的帖子");
        share.addProperty("share_description", str(p, "content"));
        share.addProperty("share_url", "h5/post/" + id);
        share.addProperty("share_thumb", p.getAsJsonArray("forum_pic").size() > 0 ? p.getAsJsonArray("forum_pic").get(0).getAsString() : "");
        o.add("share_info", share);
        return o;
    }
}
