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
                o.addProperty("jump_type", 9);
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
            return new StubServer.Envelope(on ? "1" : "0").put("message", on ? "开播前将提醒您" : "已取消提醒");
        });
        s.route("COURSE_DETAIL_INIT", r -> {
            JsonObject c = need(r.store, "courses", "lesson_id", r.get("lesson_id")), o = new JsonObject();
            o.addProperty("chat_room_id", str(c, "chat_room_id"));
            o.addProperty("is_unity", "0");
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
            o.addProperty("user_lesson_status", bought(r.store, c, me) ? "1" : "0");
            o.addProperty("current_section_id", r.get("section_id").isEmpty() ? firstSection(r.store, str(c, "lesson_id")) : r.get("section_id"));
            o.addProperty("unity_num", "0");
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
            return QaRoutes.payInfo(r, u, QaRoutes.PAY_GROUP, str(c, "lesson_id"), str(g, "group_id"), "");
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

    private static boolean host(Request r, JsonObject live) {
        JsonObject t = r.store.find("teachers", "teacher_id", str(live, "teacher_id"));
        return !me(r).isEmpty() && me(r).equals(str(t, "user_id"));
    }

    private static String price(JsonObject c) {
        return new BigDecimal(str(c, "sell_amount")).signum() == 0 ? "免费" : "¥" + str(c, "sell_amount");
    }

    static boolean bought(Store s, JsonObject c, String me) {
        if (me.isEmpty()) return false;
        if (new BigDecimal(str(c, "sell_amount")).signum() == 0) return true;
        for (JsonObject b : s.where("course_purchases", "user_id", me)) if (str(b, "lesson_id").equals(str(c, "lesson_id"))) return true;
        return false;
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
