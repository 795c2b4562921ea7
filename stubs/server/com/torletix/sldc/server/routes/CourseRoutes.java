package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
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
import static com.torletix.sldc.server.routes.CommunityRoutes.str;

/** The lecture room: courses and their sections, teachers, lives, activities, recommendations, buying a course. */
public class CourseRoutes {
    static void register(StubServer s) {
        s.route("COURSE_LIST", r -> {
            String me = me(r), type = r.get("type");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : r.store.where("courses", "lesson_id", null)) {
                if ("5".equals(type) && !bought(r.store, c, me)) continue;
                if ("1".equals(type) && !"1".equals(str(c, "recommend"))) continue;
                if (!r.get("teacher_id").isEmpty() && !r.get("teacher_id").equals(str(c, "teacher_id"))) continue;
                all.add(course(r, c));
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("ACTIVITY_LIST", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : r.store.where("lecture_activities", "activity_id", null)) {
                JsonObject o = a.deepCopy();
                o.addProperty("format_sell_amount", "¥" + str(a, "sell_amount"));
                o.addProperty("addr_info", str(a, "location"));
                o.addProperty("distance", distance(r.get("lon_lat"), str(a, "lon_lat")));
                o.addProperty("activity_time", Routes.format(str(a, "apply_start_time"), "MM.dd") + "-" + Routes.format(str(a, "apply_end_time"), "MM.dd"));
                all.add(o);
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("CHAIR_LIST", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject l : r.store.where("lives", "chair_id", null)) {
                JsonObject o = new JsonObject();
                o.addProperty("chair_id", str(l, "chair_id"));
                o.addProperty("chair_name", str(l, "title"));
                o.addProperty("pic_path", str(l, "thumb"));
                o.addProperty("live_status", Integer.parseInt(str(l, "status")));
                o.addProperty("chat_room_id", str(l, "chat_room_id"));
                o.addProperty("has_live_history", 0);
                o.addProperty("room_people_num", "0");
                all.add(o);
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("RECOMMEND_LESSON_LIST", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : r.store.where("courses", "recommend", "1")) {
                if (str(c, "lesson_id").equals(r.get("object_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("object_id", str(c, "lesson_id"));
                o.addProperty("other_id", firstSection(r.store, str(c, "lesson_id")));
                o.addProperty("jump_type", 1);
                o.addProperty("title", str(c, "lesson_name"));
                o.addProperty("sub_title", str(c, "subtitle"));
                o.addProperty("thumb", str(c, "thumb"));
                o.addProperty("tag", str(c, "tag"));
                o.addProperty("type_icon", str(c, "type_icon"));
                o.addProperty("status_icon", "");
                o.addProperty("sell_amount", str(c, "sell_amount"));
                o.addProperty("format_sell_amount", price(c));
                o.addProperty("num_desc", str(c, "learn_num") + "人学习");
                o.addProperty("activity_url", "");
                all.add(o);
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("CHAIR_DETAIL_INIT", r -> {
            JsonObject l = need(r.store, "lives", "chair_id", r.get("chair_id")), o = new JsonObject();
            o.addProperty("chair_id", str(l, "chair_id"));
            o.addProperty("chat_room_id", str(l, "chat_room_id"));
            o.addProperty("room_people_num", "0");
            o.addProperty("live_auth", host(r, l) ? 1 : 0);
            o.addProperty("show_share", 1);
            o.add("share_info", StoreRoutes.share(str(l, "title"), str(l, "intro"), str(l, "thumb"), "h5/live/" + str(l, "chair_id")));
            JsonObject poster = AuctionRoutes.poster(o.getAsJsonObject("share_info").deepCopy(), str(l, "thumb"));
            poster.addProperty("live_format_date", Routes.datetime(str(l, "start_time")) + " 开播");
            o.add("poster_info", poster); // the share sheet's 二维码海报 (LectureRoomLiveDetail.BrCode) reads it
            return o;
        });
        s.route("CHAIR_DETAIL", r -> {
            JsonObject l = need(r.store, "lives", "chair_id", r.get("chair_id")), o = new JsonObject();
            o.addProperty("chair_id", str(l, "chair_id"));
            o.addProperty("chair_name", str(l, "title"));
            o.addProperty("chair_intro", str(l, "intro"));
            o.addProperty("pic_path", str(l, "thumb"));
            o.addProperty("start_time", str(l, "start_time"));
            o.addProperty("playback_url", str(l, "playback_url"));
            o.addProperty("swiper_state", Integer.parseInt(str(l, "status")));
            o.addProperty("is_remind", CommunityRoutes.marked(r.store, "stars", "chair_remind", str(l, "chair_id"), me(r)) ? 1 : 0);
            o.addProperty("live_auth", host(r, l) ? 1 : 0);
            o.add("chair_intro_pic", new JsonArray());
            o.add("share_info", StoreRoutes.share(str(l, "title"), str(l, "intro"), str(l, "thumb"), "h5/live/" + str(l, "chair_id")));
            return o;
        });
        s.route("CHAIR_LIVE_REMIND", r -> {
            JsonObject l = need(r.store, "lives", "chair_id", r.get("chair_id"));
            boolean on = CommunityRoutes.toggle(r.store, "stars", "chair_remind", str(l, "chair_id"), str(r.user(), "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("is_remind", on ? 1 : 0);
            return new StubServer.Envelope(o).put("message", on ? "开播前将提醒您" : "已取消提醒");
        });
        s.route("GET_ZHUAN_LAN_DETAILS", r -> {
            JsonObject m = QaRoutes.master(r, need(r.store, "qa_masters", "master_id", r.get("master_id").matches("\\d+") ? r.get("master_id") : str(r.store.obj("column"), "master_id"))), o = new JsonObject();
            o.add("info", m);
            return o;
        });
        s.route("GET_ZHUAN_LAN_NEW_DONGTAI_NEW", r -> {
            List<JsonObject> all = columnList(r.store, "dongtai");
            for (JsonObject a : r.store.where("column_activities", "activity_id", null)) all.add(columnItem(a));
            all.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
            JsonObject o = new JsonObject();
            o.add("list", StubServer.GSON.toJsonTree(all.subList(0, Math.min(3, all.size()))));
            return o;
        });
        s.route("GET_ZHUAN_LAN_NEW_DONGTAI", r -> CommunityRoutes.pageList(r, columnList(r.store, "dongtai")));
        s.route("GET_ZHUAN_LAN_ChengGuo", r -> CommunityRoutes.pageList(r, columnList(r.store, "chengguo")));
        s.route("GET_ZHUAN_LAN_ZHANLAN", r -> CommunityRoutes.pageList(r, columnList(r.store, "zhanlan")));
        s.route("GET_ZHUAN_LAN_TianYe", r -> CommunityRoutes.pageList(r, columnList(r.store, "tianye")));
        s.route("GET_ZHUAN_LAN_HUODONG_LIST", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : r.store.where("column_activities", "activity_id", null)) all.add(columnItem(a));
            return CommunityRoutes.pageList(r, all);
        });
        s.route("GET_ZHUAN_LAN_HUODONG_DETAILS", r -> {
            JsonObject a = need(r.store, "column_activities", "activity_id", r.get("activity_id")), o = a.deepCopy();
            a.addProperty("click_num", CommunityRoutes.num(a, "click_num") + 1 + "");
            o.addProperty("cover_url", a.getAsJsonArray("cover_list").size() > 0 ? a.getAsJsonArray("cover_list").get(0).getAsString() : "");
            o.addProperty("format_apply_fee", new BigDecimal(str(a, "price")).signum() == 0 ? "免费" : "¥" + str(a, "price"));
            o.addProperty("format_click_num", str(a, "click_num"));
            o.addProperty("format_create_time", Routes.format(str(a, "create_time"), "yyyy-MM-dd"));
            o.add("share_info", StoreRoutes.share(str(a, "activity_name"), str(a, "introduce"), str(o, "cover_url"), "h5/column_activity/" + str(a, "activity_id")));
            return o;
        });
        s.route("GET_ZHUAN_LAN_HONG_DONG_IS_PAY", r -> {
            JsonObject t = ticket(r.store, str(r.user(), "user_id"), r.get("activity_id")), o = new JsonObject();
            o.addProperty("is_pay", t != null && "1".equals(str(t, "is_pay")) ? 1 : 0);
            o.addProperty("order_id", str(t, "order_id"));
            return o;
        });
        s.route("GET_ZHUAN_LAN_HONG_DONG_BAOMING", r -> {
            String me = str(r.user(), "user_id");
            JsonObject a = need(r.store, "column_activities", "activity_id", r.get("activity_id"));
            if (Long.parseLong(now()) > Long.parseLong(str(a, "apply_end_time"))) throw new StubServer.Fail("0", "报名已截止");
            JsonObject t = ticket(r.store, me, str(a, "activity_id"));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("order_id", "HD" + r.store.nextId("column_tickets"));
                t.addProperty("user_id", me);
                t.addProperty("activity_id", str(a, "activity_id"));
                t.addProperty("amount", str(a, "price"));
                t.addProperty("is_pay", new BigDecimal(str(a, "price")).signum() == 0 ? "1" : "0");
                t.addProperty("create_time", now());
                r.store.add("column_tickets", t);
            }
            return ticketView(a, t);
        });
        s.route("GET_ZHUAN_LAN_HONG_DONG_PAYDETAILS", r -> {
            JsonObject t = need(r.store, "column_tickets", "order_id", r.get("object_id"));
            return ticketView(need(r.store, "column_activities", "activity_id", str(t, "activity_id")), t);
        });
        s.route("GET_ZHUAN_LAN_HONG_DONG_PAY_TO", r -> {
            String me = str(r.user(), "user_id");
            JsonObject t = need(r.store, "column_tickets", "order_id", r.get("order_id"));
            if (!me.equals(str(t, "user_id"))) throw new StubServer.Fail("0", "订单不存在");
            if ("1".equals(str(t, "is_pay"))) throw new StubServer.Fail("0", "已支付，请勿重复支付");
            JsonObject po = new JsonObject();
            po.addProperty("pay_id", r.store.nextId("pay_orders"));
            po.addProperty("user_id", me);
            po.addProperty("type", "28");
            po.addProperty("object_id", str(t, "order_id"));
            po.addProperty("order_id", str(t, "order_id"));
            po.addProperty("amount", str(t, "amount"));
            po.addProperty("payment_type", "1");
            po.addProperty("paid", false);
            po.addProperty("create_time", now());
            r.store.add("pay_orders", po);
            JsonObject wx = new JsonObject(), o = new JsonObject();
            wx.addProperty("appid", "wx_app");
            wx.addProperty("partnerid", "sldc");
            wx.addProperty("prepayid", "wx" + str(po, "pay_id"));
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", now());
            wx.addProperty("sign", "");
            o.add("core_pay", wx);
            o.addProperty("order_id", str(t, "order_id"));
            return o;
        });
        s.route("GET_ZHUAN_LAN_HONG_DONG_PAY_JIEGUO", r -> {
            String me = str(r.user(), "user_id");
            JsonObject t = need(r.store, "column_tickets", "order_id", r.get("order_id"));
            for (JsonObject po : r.store.where("pay_orders", "order_id", str(t, "order_id"))) {
                if ("28".equals(str(po, "type")) && me.equals(str(po, "user_id")) && QaRoutes.paid(po)) t.addProperty("is_pay", "1");
            }
            JsonObject o = new JsonObject();
            o.addProperty("pay_result", "1".equals(str(t, "is_pay")) ? 1 : 0);
            o.addProperty("order_id", str(t, "order_id"));
            return o;
        });
        s.route("GET_ZHUAN_LAN_TIME", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("cur_time", now());
            return o;
        });
        s.route("GET_ZHUAN_LAN_ALL_XIANGQING", r -> {
            JsonObject a = need(r.store, "column_articles", "article_id", r.get("article_id")), o = new JsonObject();
            a.addProperty("click_num", CommunityRoutes.num(a, "click_num") + 1 + "");
            for (String k : new String[]{"title", "content", "video_url", "click_num", "comment_num"}) o.addProperty(k, str(a, k));
            o.addProperty("cover_url", a.getAsJsonArray("cover_list").size() > 0 ? a.getAsJsonArray("cover_list").get(0).getAsString() : "");
            o.addProperty("create_date", Routes.format(str(a, "create_time"), "yyyy-MM-dd"));
            o.addProperty("cur_time", now());
            o.addProperty("like_num", String.valueOf(CommunityRoutes.mark(r.store, "likes", "column", str(a, "article_id"), null)));
            o.add("share_info", StoreRoutes.share(str(a, "title"), str(a, "digest"), str(o, "cover_url"), "h5/column/" + str(a, "article_id")));
            return o;
        });
        s.route("GET_ZHUAN_LAN_ISZAN", r -> liked(r));
        s.route("GET_ZHUAN_LAN_Like", r -> {
            need(r.store, "column_articles", "article_id", r.get("object_id"));
            if (!CommunityRoutes.marked(r.store, "likes", "column", r.get("object_id"), str(r.user(), "user_id"))) {
                CommunityRoutes.toggle(r.store, "likes", "column", r.get("object_id"), str(r.user(), "user_id"));
            }
            return liked(r);
        });
        s.route("GET_ZHUAN_LAN_DIS_Like", r -> {
            need(r.store, "column_articles", "article_id", r.get("object_id"));
            if (CommunityRoutes.marked(r.store, "likes", "column", r.get("object_id"), str(r.user(), "user_id"))) {
                CommunityRoutes.toggle(r.store, "likes", "column", r.get("object_id"), str(r.user(), "user_id"));
            }
            return liked(r);
        });
        s.route("GET_ZHUAN_LAN_PINGLUN_LIST", r -> {
            JsonObject o = liked(r);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : r.store.where("column_comments", "object_id", r.get("object_id"))) {
                JsonObject x = columnComment(r.store, c);
                JsonArray replies = new JsonArray();
                for (com.google.gson.JsonElement e : c.getAsJsonArray("reply_list")) replies.add(columnComment(r.store, e.getAsJsonObject()));
                x.add("reply_list", replies);
                all.add(0, x);
            }
            o.add("list", StubServer.GSON.toJsonTree(all));
            return o;
        });
        s.route("GET_ZHUAN_LAN_PingLun", r -> {
            JsonObject a = need(r.store, "column_articles", "article_id", r.get("object_id")), c = new JsonObject();
            if (r.get("content").trim().isEmpty()) throw new StubServer.Fail("0", "请输入评论内容");
            c.addProperty("comment_id", r.store.nextId("column_comments"));
            c.addProperty("object_id", str(a, "article_id"));
            c.addProperty("user_id", str(r.user(), "user_id"));
            c.addProperty("content", r.get("content"));
            c.addProperty("create_time", now());
            c.add("reply_list", new JsonArray());
            r.store.add("column_comments", c);
            a.addProperty("comment_num", CommunityRoutes.num(a, "comment_num") + 1 + "");
            return "";
        });
        s.route("GET_ZHUAN_LAN_ZI_PingLun", r -> {
            JsonObject c = need(r.store, "column_comments", "comment_id", r.get("comment_id")), rep = new JsonObject();
            if (r.get("content").trim().isEmpty()) throw new StubServer.Fail("0", "请输入评论内容");
            rep.addProperty("reply_id", String.valueOf(CommunityRoutes.lastReplyId(r.store, "column_comments") + 1));
            rep.addProperty("comment_id", str(c, "comment_id"));
            rep.addProperty("reply_pid", r.get("reply_pid"));
            rep.addProperty("reply_to", r.get("reply_to"));
            rep.addProperty("user_id", str(r.user(), "user_id"));
            rep.addProperty("content", r.get("content"));
            rep.addProperty("create_time", now());
            c.getAsJsonArray("reply_list").add(rep);
            return "";
        });
        s.route("GET_ZHUAN_LAN_SHANPL", r -> {
            JsonObject c = need(r.store, "column_comments", "comment_id", r.get("comment_id"));
            if (!str(c, "user_id").equals(str(r.user(), "user_id"))) throw new StubServer.Fail("0", "只能删除自己的评论");
            r.store.list("column_comments").remove(c);
            JsonObject a = r.store.find("column_articles", "article_id", str(c, "object_id"));
            if (a != null) a.addProperty("comment_num", Math.max(0, CommunityRoutes.num(a, "comment_num") - 1) + "");
            return "";
        });
        s.route("GET_ZHUAN_LAN_SHAN_ZIPL", r -> {
            JsonArray replies = need(r.store, "column_comments", "comment_id", r.get("comment_id")).getAsJsonArray("reply_list");
            for (int i = 0; i < replies.size(); i++) {
                JsonObject rep = replies.get(i).getAsJsonObject();
                if (str(rep, "reply_id").equals(r.get("reply_id")) && str(rep, "user_id").equals(str(r.user(), "user_id"))) {
                    replies.remove(i);
                    return "";
                }
            }
            throw new StubServer.Fail("0", "评论不存在");
        });
        s.route("CHAIRLIVE_INIT_LIVE", r -> {
            JsonObject l = hosted(r, r.get("chair_id")), o = stream(l);
            o.addProperty("live_auth", 1);
            o.addProperty("push_url", "rtmp://live.sldc.example/chair/" + str(l, "chair_id"));
            o.addProperty("record_live_px", "720");
            o.addProperty("camera_site", 1);
            o.addProperty("notice", str(l, "title"));
            o.addProperty("scaling_mode", "0");
            return o;
        });
        s.route("CHAIRLIVE_PULL_LIVE", r -> stream(need(r.store, "lives", "chair_id", r.get("chair_id"))));
        s.route("CHAIRLIVE_LIVE_STATUS", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("live_status", "2".equals(str(need(r.store, "lives", "chair_id", r.get("chair_id")), "status")) ? 1 : 0);
            return o;
        });
        s.route("CHAIRLIVE_END_DETAIL", r -> {
            JsonObject l = need(r.store, "lives", "chair_id", r.get("chair_id")), o = new JsonObject();
            long secs = CommunityRoutes.num(l, "live_end") > 0 ? CommunityRoutes.num(l, "live_end") - CommunityRoutes.num(l, "live_start") : 0;
            o.addProperty("live_time", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
            o.addProperty("watch_num", str(l, "watch_num").isEmpty() ? "0" : str(l, "watch_num"));
            o.addProperty("message", "直播已结束");
            return o;
        });
        s.route("CHAIRLIVE_START_LIVE", r -> {
            JsonObject l = hosted(r, r.get("chair_id"));
            if ("3".equals(str(l, "status"))) throw new StubServer.Fail("0", "直播已结束");
            l.addProperty("status", "2");
            l.addProperty("live_id", str(l, "chair_id"));
            l.addProperty("live_start", now());
            JsonObject o = new JsonObject();
            o.addProperty("live_id", str(l, "live_id"));
            return o;
        });
        s.route("CHAIRLIVE_EDIT_STATUS", r -> {
            hosted(r, str(need(r.store, "lives", "live_id", r.get("live_id")), "chair_id")).addProperty("push_status", r.get("status"));
            return "";
        });
        s.route("CHAIRLIVE_STOP_LIVE", r -> {
            JsonObject l = hosted(r, str(need(r.store, "lives", "live_id", r.get("live_id")), "chair_id"));
            l.addProperty("status", "3");
            l.addProperty("live_end", now());
            return "";
        });
        s.route("FLITER_CHARROOM", r -> {
            r.user();
            for (com.google.gson.JsonElement w : r.store.list("sensitive_words")) {
                if (r.get("keywords").contains(w.getAsString())) throw new StubServer.Fail("0", "消息含有敏感词，发送失败");
            }
            return "";
        });
        s.route("COURSE_DETAIL_INIT", r -> {
            JsonObject c = need(r.store, "courses", "lesson_id", r.get("lesson_id")), o = new JsonObject();
            o.addProperty("chat_room_id", str(c, "chat_room_id"));
            o.addProperty("is_unity", new BigDecimal(str(c, "unity_amount")).signum() > 0 ? "1" : "0");
            o.addProperty("room_people_num", 0);
            o.addProperty("show_doc", 1);
            o.addProperty("show_share", "1");
            o.add("share_info", StoreRoutes.share(str(c, "lesson_name"), str(c, "subtitle"), str(c, "thumb"), "h5/course/" + str(c, "lesson_id")));
            JsonObject poster = new JsonObject();
            poster.addProperty("share_title", str(c, "lesson_name"));
            poster.addProperty("sub_title", str(c, "subtitle"));
            poster.addProperty("share_thumb", str(c, "thumb"));
            poster.addProperty("share_url", "h5/course/" + str(c, "lesson_id"));
            poster.addProperty("share_description", str(c, "lesson_intro"));
            poster.addProperty("poster_path", str(c, "thumb"));
            poster.addProperty("share_type", "1");
            o.add("poster_info", poster);
            return o;
        });
        s.route("COURSE_DETAIL", r -> {
            JsonObject c = need(r.store, "courses", "lesson_id", r.get("lesson_id"));
            String me = me(r);
            JsonObject o = c.deepCopy();
            List<JsonObject> sections = r.store.where("course_sections", "lesson_id", str(c, "lesson_id"));
            o.addProperty("format_sell_amount", price(c));
            o.addProperty("section_num", String.valueOf(sections.size()));
            o.addProperty("section_update_num", String.valueOf(sections.size()));
            o.addProperty("total_section_amount", str(c, "sell_amount"));
            JsonObject group = openGroup(r.store, str(c, "lesson_id"), me);
            o.addProperty("user_lesson_status", bought(r.store, c, me) ? "1" : group != null ? "30" : "0");
            if (group != null) o.add("group_info", group(r, group));
            o.addProperty("current_section_id", r.get("section_id").isEmpty() ? firstSection(r.store, str(c, "lesson_id")) : r.get("section_id"));
            o.addProperty("unity_num", "2");
            o.addProperty("room_people_num", "0");
            o.add("teacher_info", teacher(r, c, me));
            return o;
        });
        s.route("COURSE_SECTION_LIST", r -> {
            JsonObject c = need(r.store, "courses", "lesson_id", r.get("lesson_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject sec : r.store.where("course_sections", "lesson_id", str(c, "lesson_id"))) all.add(section(r, c, sec));
            return CommunityRoutes.pageList(r, all);
        });
        s.route("COURSE_SECTION_PLAY", r -> {
            JsonObject sec = need(r.store, "course_sections", "section_id", r.get("section_id"));
            return section(r, need(r.store, "courses", "lesson_id", str(sec, "lesson_id")), sec);
        });
        s.route("COURSE_PLAY_END", r -> {
            JsonObject sec = need(r.store, "course_sections", "section_id", r.get("section_id"));
            List<JsonObject> all = r.store.where("course_sections", "lesson_id", str(sec, "lesson_id"));
            int i = all.indexOf(sec);
            JsonObject o = new JsonObject();
            o.addProperty("end_type", i + 1 < all.size() ? "1" : "2");
            o.addProperty("next_section_id", i + 1 < all.size() ? str(all.get(i + 1), "section_id") : "");
            return o;
        });
        s.route("COURSE_REPORT_PROGRESS", r -> {
            String me = str(r.user(), "user_id");
            need(r.store, "course_sections", "section_id", r.get("section_id"));
            JsonObject p = progress(r.store, me, r.get("section_id"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("user_id", me);
                p.addProperty("section_id", r.get("section_id"));
                r.store.add("course_progress", p);
            }
            p.addProperty("watch_time", r.get("watch_time"));
            return "";
        });
        s.route("COURSE_NOTE_LIST", r -> {
            JsonObject c = need(r.store, "courses", "lesson_id", r.get("lesson_id"));
            if (!bought(r.store, c, me(r))) throw new StubServer.Fail("0", "购买课程后可查看课件");
            return CommunityRoutes.pageList(r, r.store.where("course_notes", "lesson_id", str(c, "lesson_id")));
        });
        s.route("COURSE_GROUP_LIST", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : r.store.where("course_groups", "lesson_id", r.get("lesson_id"))) {
                if (g.getAsJsonArray("members").size() < 2) all.add(group(r, g));
            }
            return CommunityRoutes.pageList(r, all);
        });
        s.route("COURSE_GROUP_TRIGGER", r -> {
            JsonObject u = r.user();
            JsonObject c = need(r.store, "courses", "lesson_id", r.get("lesson_id"));
            if (bought(r.store, c, str(u, "user_id"))) throw new StubServer.Fail("0", "您已购买该课程");
            JsonObject g;
            if (r.get("group_id").isEmpty()) {
                if (openGroup(r.store, str(c, "lesson_id"), str(u, "user_id")) != null) {
                    JsonObject o = new JsonObject(); // already in an open group (as after paying for it): no new group, no pay screen
                    o.addProperty("jump_type", "10");
                    o.addProperty("jump_notice", "您已参加拼课，邀请好友参团即可成团");
                    return o;
                }
                g = new JsonObject();
                g.addProperty("group_id", r.store.nextId("course_groups"));
                g.addProperty("lesson_id", str(c, "lesson_id"));
                g.addProperty("user_id", str(u, "user_id"));
                g.addProperty("deadline_at", String.valueOf(Long.parseLong(now()) + 86400));
                g.add("members", new JsonArray());
                r.store.add("course_groups", g);
            } else {
                g = need(r.store, "course_groups", "group_id", r.get("group_id"));
                if (g.getAsJsonArray("members").size() >= 2) throw new StubServer.Fail("0", "该团已满");
            }
            JsonObject o = QaRoutes.payInfo(r, u, QaRoutes.PAY_GROUP, str(c, "lesson_id"), str(g, "group_id"), str(g, "group_id"));
            o.addProperty("jump_type", "0");
            return o;
        });
        s.route("TEACHER_INFO", r -> {
            JsonObject t = need(r.store, "teachers", "teacher_id", r.get("teacher_id")), o = t.deepCopy();
            o.addProperty("is_master", r.store.find("qa_masters", "user_id", str(t, "user_id")) != null ? "1" : "0");
            o.addProperty("is_following", String.valueOf(CommunityRoutes.follow(r.store, me(r), str(t, "user_id"))));
            o.addProperty("city", "");
            o.add("cate_list", new JsonArray());
            o.add("share_info", StoreRoutes.share(str(t, "teacher_name"), str(t, "teacher_desc"), str(t, "teacher_headpic"), "h5/teacher/" + str(t, "teacher_id")));
            return o;
        });
        s.route("COURSE_BUY", r -> {
            JsonObject u = r.user();
            JsonObject c = need(r.store, "courses", "lesson_id", r.get("lesson_id"));
            if (bought(r.store, c, str(u, "user_id"))) throw new StubServer.Fail("0", "您已购买该课程");
            JsonObject o = QaRoutes.payInfo(r, u, QaRoutes.PAY_COURSE, str(c, "lesson_id"), r.get("section_id"), "");
            if ("0".equals(str(o, "is_need_pay"))) {
                JsonObject b = new JsonObject();
                b.addProperty("lesson_id", str(c, "lesson_id"));
                b.addProperty("user_id", str(u, "user_id"));
                b.addProperty("create_time", now());
                r.store.add("course_purchases", b);
            }
            return o;
        });
    }

    private static JsonObject progress(Store s, String me, String sectionId) {
        for (JsonObject p : s.where("course_progress", "user_id", me)) if (str(p, "section_id").equals(sectionId)) return p;
        return null;
    }

    private static JsonObject group(Request r, JsonObject g) {
        JsonObject o = new JsonObject(), u = CommunityRoutes.user(r.store, str(g, "user_id"));
        for (String k : new String[]{"group_id", "lesson_id", "user_id", "deadline_at"}) o.addProperty(k, str(g, k));
        o.addProperty("headpic", str(u, "headpic"));
        int miss = 2 - g.getAsJsonArray("members").size();
        o.addProperty("miss_num", String.valueOf(miss));
        o.addProperty("group_notice", str(u, "nickname") + "的团，还差" + miss + "人");
        o.addProperty("is_group_pay", g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(me(r))) ? "1" : "0");
        return o;
    }

    private static JsonObject columnItem(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("format_click_num", str(a, "click_num"));
        o.addProperty("format_create_time", Routes.format(str(a, "create_time"), "yyyy-MM-dd"));
        return o;
    }

    private static List<JsonObject> columnList(Store s, String kind) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : s.where("column_articles", "kind", kind)) all.add(0, columnItem(a));
        return all;
    }

    private static JsonObject ticket(Store s, String me, String activityId) {
        for (JsonObject t : s.where("column_tickets", "user_id", me)) if (str(t, "activity_id").equals(activityId)) return t;
        return null;
    }

    private static JsonObject ticketView(JsonObject a, JsonObject t) {
        JsonObject o = new JsonObject(), pay = new JsonObject();
        o.addProperty("order_id", str(t, "order_id"));
        o.addProperty("activity_name", str(a, "activity_name"));
        o.addProperty("is_pay", "1".equals(str(t, "is_pay")) ? 1 : 0);
        o.addProperty("format_apply_fee", "¥" + str(t, "amount"));
        pay.addProperty("price_description", str(a, "activity_name") + " 报名费 " + str(t, "amount") + "元");
        pay.addProperty("html_url", "h5/column_activity_pay/" + str(t, "order_id"));
        o.add("pay_info", pay);
        return o;
    }

    private static JsonObject liked(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("is_like", CommunityRoutes.marked(r.store, "likes", "column", r.get("object_id"), me(r)) ? 1 : 0);
        return o;
    }

    private static JsonObject columnComment(Store s, JsonObject c) {
        JsonObject o = c.deepCopy(), u = CommunityRoutes.user(s, str(c, "user_id"));
        o.remove("reply_list");
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headpic", str(u, "headpic"));
        o.addProperty("format_create_time", Routes.format(str(c, "create_time"), "yyyy-MM-dd"));
        if (c.has("reply_to")) o.addProperty("reply_to_nickname", str(CommunityRoutes.user(s, str(c, "reply_to")), "nickname"));
        return o;
    }

    /** A live the caller hosts (its teacher's user). */
    private static JsonObject hosted(Request r, String chairId) {
        JsonObject l = need(r.store, "lives", "chair_id", chairId);
        r.user();
        if (!host(r, l)) throw new StubServer.Fail("0", "没有直播权限");
        return l;
    }

    private static JsonObject stream(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("status", Integer.parseInt(str(l, "status")));
        o.addProperty("rtmp_pull_url", "2".equals(str(l, "status")) ? "rtmp://live.sldc.example/chair/" + str(l, "chair_id") : "");
        return o;
    }

    private static boolean host(Request r, JsonObject live) {
        JsonObject t = r.store.find("teachers", "teacher_id", str(live, "teacher_id"));
        return !me(r).isEmpty() && me(r).equals(str(t, "user_id"));
    }

    private static String price(JsonObject c) {
        return new BigDecimal(str(c, "sell_amount")).signum() == 0 ? "免费" : "¥" + str(c, "sell_amount");
    }

    /** The great-circle distance between the user's and the activity's "lon,lat" with its unit, as the
     * activity row shows it after the address ("12.3km"); empty when the app sends no location or the activity has none. */
    private static String distance(String from, String to) {
        if (from.isEmpty() || to.isEmpty()) return "";
        String[] p = from.split(","), q = to.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(p[1])), lat2 = Math.toRadians(Double.parseDouble(q[1]));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0])) / 2), 2);
        return String.format("%.1fkm", 2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    static boolean bought(Store s, JsonObject c, String me) {
        if (me.isEmpty()) return false;
        if (new BigDecimal(str(c, "sell_amount")).signum() == 0) return true;
        for (JsonObject b : s.where("course_purchases", "user_id", me)) if (str(b, "lesson_id").equals(str(c, "lesson_id"))) return true;
        return false;
    }

    /** The group of the lesson that the user has paid into and that still waits for members. */
    private static JsonObject openGroup(Store s, String lessonId, String me) {
        for (JsonObject g : s.where("course_groups", "lesson_id", lessonId)) {
            if (g.getAsJsonArray("members").size() < 2 && g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(me))) return g;
        }
        return null;
    }

    private static String firstSection(Store s, String lessonId) {
        List<JsonObject> l = s.where("course_sections", "lesson_id", lessonId);
        return l.isEmpty() ? "" : str(l.get(0), "section_id");
    }

    private static JsonObject course(Request r, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"lesson_id", "lesson_name", "subtitle", "thumb", "lesson_type", "sell_amount", "tag", "type_icon", "learn_num", "buyer_num", "chat_room_id", "teacher_id"}) {
            o.addProperty(k, str(c, k));
        }
        o.addProperty("lesson_status", Integer.parseInt(str(c, "lesson_status")));
        o.addProperty("format_sell_amount", price(c));
        o.addProperty("section_id", firstSection(r.store, str(c, "lesson_id")));
        o.addProperty("teacher_name", str(r.store.find("teachers", "teacher_id", str(c, "teacher_id")), "teacher_name"));
        o.addProperty("lesson_url", "");
        o.addProperty("is_grouping", 0);
        return o;
    }

    private static JsonObject teacher(Request r, JsonObject c, String me) {
        JsonObject t = r.store.find("teachers", "teacher_id", str(c, "teacher_id")), o = new JsonObject();
        for (String k : new String[]{"teacher_id", "teacher_name", "teacher_headpic", "teacher_desc", "user_id"}) o.addProperty(k, str(t, k));
        o.addProperty("is_following", String.valueOf(CommunityRoutes.follow(r.store, me, str(t, "user_id"))));
        return o;
    }

    /** A section; its video_path only when the course is bought, the section is free or has a trial. */
    private static JsonObject section(Request r, JsonObject c, JsonObject sec) {
        boolean open = bought(r.store, c, me(r));
        JsonObject o = sec.deepCopy();
        o.addProperty("is_pay", open ? "1" : "0");
        if (!open && !"1".equals(str(sec, "is_free_see")) && CommunityRoutes.num(sec, "free_see_time") == 0) o.addProperty("video_path", "");
        o.addProperty("format_sell_amount", price(c));
        JsonObject p = progress(r.store, me(r), str(sec, "section_id"));
        o.addProperty("current_progress", p == null ? "0" : str(p, "watch_time"));
        o.addProperty("progress_rate", "0");
        o.addProperty("is_play_complete", "0");
        o.addProperty("last_watch_time", p == null ? "0" : str(p, "watch_time"));
        o.addProperty("see_time", open ? str(sec, "video_time") : str(sec, "free_see_time"));
        o.addProperty("pay_desc", open ? "" : "购买后观看完整课程");
        o.addProperty("update_notice", "");
        o.addProperty("play_notice", "");
        return o;
    }
}
