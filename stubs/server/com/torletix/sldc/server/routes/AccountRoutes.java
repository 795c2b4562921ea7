package com.torletix.sldc.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.util.Random;

/** Accounts: SMS codes (kept per mobile in "sms_codes"), code/password/third-party login, register, passwords, phone binding. */
public class AccountRoutes {
    private static final Random RND = new Random();
    private static final String[] BEAN = {"user_id", "token", "mobile", "headpic", "nickname", "level", "adr", "jingyan", "level_name",
            "vip", "vip_name", "vip_level", "is_free_bond", "zkaiguan", "gkaiguan", "zj_shanchang", "zj_name", "zj_description", "zhuanjia",
            "guanliyuan", "otherid", "vip_pic", "level_pic", "background_image", "sex", "is_master", "jifen",
            "master_id", "anonymity", "order_vip", "total_order_amount", "is_bind_wechat", "wechat_nickname", "activity_info"};

    static void register(StubServer s) {
        s.route("PHONE_AREA", r -> list(r.store.list("phone_areas")));
        s.route("SEND_CODE", AccountRoutes::sendCode);
        s.route("sendcode", AccountRoutes::sendCode);
        s.route("SENDCODE3", AccountRoutes::sendCode);
        s.route("sendcode_detail", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("mobile", str(r.user(), "mobile"));
            return o;
        });
        s.route("check_code", r -> {
            checkCode(r, r.get("mobile").isEmpty() ? str(r.user(), "mobile") : r.get("mobile"));
            return "";
        });
        s.route("CHECK_CODE", r -> {
            r.user();
            checkCode(r, r.get("mobile"));
            return "";
        });
        s.route("ACCOUNTS_CODE_LOGIN", r -> {
            checkCode(r, r.get("mobile"));
            JsonObject u = r.store.find("users", "mobile", r.get("mobile"));
            // A third-party account (no mobile yet, its own userid + token sent) takes the mobile.
            JsonObject third = r.get("userid").isEmpty() ? null : r.store.find("users", "user_id", r.get("userid"));
            if (u == null && third != null && str(third, "mobile").isEmpty() && str(third, "token").equals(r.get("token"))) {
                u = third;
                u.addProperty("mobile", r.get("mobile"));
            }
            if (u == null) u = newUser(r.store, r.get("mobile"), "");
            return loginBean(r.store, u);
        });
        s.route("ACCOUNTS_LOGIN", r -> loginBean(r.store, passwordLogin(r)));
        s.route("LOGIN", r -> {
            JsonObject o = loginBean(r.store, passwordLogin(r));
            o.add("userid", o.get("user_id"));
            o.add("levelname", o.get("level_name"));
            o.addProperty("zhifumima", o.get("exist_pay_password").getAsString());
            return o;
        });
        s.route("THIRD_PARTY_LOGIN", r -> {
            String key = "1".equals(r.get("type")) ? "wx_openid" : "2".equals(r.get("type")) ? "sina_uid" : "qq_openid";
            String id = "2".equals(r.get("type")) ? r.get("uid") : r.get("openid");
            if (id.isEmpty()) throw new StubServer.Fail("0", "授权失败");
            JsonObject u = r.store.find("users", key, id);
            if (u == null) {
                u = newUser(r.store, "", "");
                u.addProperty(key, id);
                if (!r.get("screen_name").isEmpty()) u.addProperty("nickname", r.get("screen_name"));
                if ("1".equals(r.get("type"))) u.addProperty("is_bind_wechat", "1");
            }
            return loginBean(r.store, u);
        });
        s.route("SENDCODE", AccountRoutes::sendCode);
        s.route("SENDCODE2", AccountRoutes::sendCode);
        s.route("REGISTER", AccountRoutes::register);
        s.route("REG", AccountRoutes::register);
        s.route("PASSWORD_RETRIEVAL", r -> retrieve(r, r.get("password")));
        s.route("REPASSWORD", r -> retrieve(r, r.get("newpassword")));
        s.route("bind_mobile", r -> {
            JsonObject u = r.user();
            JsonObject other = r.store.find("users", "mobile", r.get("mobile"));
            if (other != null && other != u && !"1".equals(r.get("is_force_bind"))) {
                checkCode(r, r.get("mobile"), false);
                JsonObject o = new JsonObject();
                o.addProperty("content", "该手机号已绑定其他账号");
                o.addProperty("notice", "继续绑定将解除原账号与该手机号的绑定");
                return new StubServer.Envelope(o).put("result", "100");
            }
            checkCode(r, r.get("mobile"));
            if (other != null && other != u) other.addProperty("mobile", "");
            u.addProperty("mobile", r.get("mobile"));
            if (!r.get("password").isEmpty()) u.addProperty("password", r.get("password"));
            return new StubServer.Envelope(loginBean(r.store, u)).put("message", "绑定成功");
        });
        s.route("change_mobile", r -> {
            JsonObject u = r.user();
            if (r.store.find("users", "mobile", r.get("mobile")) != null) throw new StubServer.Fail("0", "该手机号已被使用");
            checkCode(r, r.get("mobile"));
            u.addProperty("mobile", r.get("mobile"));
            return new StubServer.Envelope("").put("message", "修改成功");
        });
        s.route("set_pay_password", r -> {
            JsonObject u = r.user();
            if (!r.get("pay_password").matches("\\d{6}")) throw new StubServer.Fail("0", "支付密码为6位数字");
            MeRoutes.wallet(r.store, str(u, "user_id")).addProperty("pay_password", r.get("pay_password"));
            return new StubServer.Envelope("").put("message", "支付密码设置成功");
        });
        s.route("BIND_THIRD_PARTY", r -> bindThird(r, r.get("type"), r.get("other_id")));
        s.route("BINDOTHERID", r -> bindThird(r, "1", r.get("otherid")));
        s.route("ZHIFUMIMA_UPDATE", r -> {
            JsonObject u = r.user();
            if (!r.get("zhifumima").matches("\\d{6}")) throw new StubServer.Fail("0", "支付密码为6位数字");
            MeRoutes.wallet(r.store, str(u, "user_id")).addProperty("pay_password", r.get("zhifumima"));
            return new StubServer.Envelope("").put("message", "支付密码修改成功");
        });
        s.route("RESET_PASSWORD", r -> changePassword(r, r.get("old_password"), r.get("new_password")));
        s.route("UPDATEPASSWORD", r -> changePassword(r, r.get("oldpassword"), r.get("password")));
    }

    private static Object register(Request r) {
        if (r.store.find("users", "mobile", r.get("mobile")) != null) throw new StubServer.Fail("0", "该手机号已注册");
        if (r.get("password").length() < 6) throw new StubServer.Fail("0", "密码至少6位");
        checkCode(r, r.get("mobile"));
        return loginBean(r.store, newUser(r.store, r.get("mobile"), r.get("password")));
    }

    private static Object retrieve(Request r, String pwd) {
        JsonObject u = r.store.find("users", "mobile", r.get("mobile"));
        if (u == null) throw new StubServer.Fail("0", "该手机号未注册");
        if (pwd.length() < 6) throw new StubServer.Fail("0", "密码至少6位");
        checkCode(r, r.get("mobile"));
        u.addProperty("password", pwd);
        return new StubServer.Envelope("").put("message", "密码已重置，请重新登录");
    }

    private static JsonObject passwordLogin(Request r) {
        JsonObject u = r.store.find("users", "mobile", r.get("mobile"));
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(r.get("password"))) {
            throw new StubServer.Fail("0", "账号或密码错误");
        }
        return u;
    }

    /** Binds a WeChat (1) / Weibo (2) / QQ (3) id to the logged-in account, unless another account holds it. */
    private static Object bindThird(Request r, String type, String id) {
        JsonObject u = r.user();
        String key = "1".equals(type) ? "wx_openid" : "2".equals(type) ? "sina_uid" : "qq_openid";
        if (id.isEmpty()) throw new StubServer.Fail("0", "授权失败");
        JsonObject other = r.store.find("users", key, id);
        if (other != null && other != u) throw new StubServer.Fail("0", "该账号已绑定其他用户");
        u.addProperty(key, id);
        if ("1".equals(type)) u.addProperty("is_bind_wechat", "1");
        return new StubServer.Envelope("").put("message", "绑定成功");
    }

    private static Object changePassword(Request r, String old, String pwd) {
        JsonObject u = r.user();
        if (!str(u, "password").isEmpty() && !str(u, "password").equals(old)) throw new StubServer.Fail("0", "原密码错误");
        if (pwd.length() < 6) throw new StubServer.Fail("0", "密码至少6位");
        u.addProperty("password", pwd);
        return new StubServer.Envelope("").put("message", "修改成功");
    }

    /** Records a fresh 6-digit code for the mobile (tests read it from "sms_codes"). */
    private static Object sendCode(Request r) {
        String mobile = r.get("mobile").isEmpty() && !r.get("userid").isEmpty() ? str(r.user(), "mobile") : r.get("mobile");
        if (!mobile.matches("\\d{5,15}")) throw new StubServer.Fail("0", "请输入正确的手机号");
        boolean known = r.store.find("users", "mobile", mobile) != null;
        if ("5".equals(r.get("type")) && known) throw new StubServer.Fail("0", "该手机号已注册");
        if ("6".equals(r.get("type")) && !known) throw new StubServer.Fail("0", "该手机号未注册");
        JsonObject c = r.store.find("sms_codes", "mobile", mobile);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("mobile", mobile);
            r.store.add("sms_codes", c);
        }
        c.addProperty("code", String.format("%06d", RND.nextInt(1000000)));
        c.addProperty("type", r.get("type"));
        c.addProperty("time", now());
        c.addProperty("send_id", r.store.nextId("sms_log"));
        r.store.add("sms_log", c.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        o.addProperty("code", str(c, "send_id"));
        return new StubServer.Envelope(o).put("message", "验证码已发送");
    }

    static void checkCode(Request r, String mobile) {
        checkCode(r, mobile, true);
    }

    private static void checkCode(Request r, String mobile, boolean use) {
        JsonObject c = r.store.find("sms_codes", "mobile", mobile);
        if (c == null || r.get("code").isEmpty() || !r.get("code").equals(str(c, "code")) || now() - c.get("time").getAsLong() > 600) {
            throw new StubServer.Fail("0", "验证码错误");
        }
        if (use) r.store.list("sms_codes").remove(c);
    }

    private static JsonObject newUser(Store st, String mobile, String password) {
        int id = 1000;
        for (JsonElement e : st.list("users")) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "user_id")));
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(id + 1));
        u.addProperty("token", Long.toHexString(RND.nextLong()));
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", mobile.isEmpty() ? "藏友" + (id + 1) : "藏友" + mobile.substring(mobile.length() - 4));
        u.addProperty("headpic", "");
        u.addProperty("level", "1");
        u.addProperty("level_name", "新手");
        u.addProperty("vip", 0);
        u.addProperty("vip_level", "0");
        u.addProperty("vip_name", "普通会员");
        u.addProperty("is_free_bond", "0");
        u.addProperty("jifen", "0");
        u.addProperty("is_master", 0);
        u.addProperty("reg_time", now());
        return st.add("users", u);
    }

    /** The LoginBean the login screens, REFRESH_USER_INFO and update_user_info read. */
    static JsonObject loginBean(Store st, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : BEAN) if (u.has(k)) o.add(k, u.get(k));
        o.addProperty("zhuanjia", st.find("qa_masters", "user_id", str(u, "user_id")) != null ? "1" : "0"); // an appraiser's profile shows 真实姓名, 擅长领域 and 个人简介
        o.addProperty("seller_id", str(MeRoutes.shopOf(st, str(u, "user_id")), "seller_id"));
        JsonObject w = MeRoutes.wallet(st, str(u, "user_id"));
        boolean payPwd = !str(w, "pay_password").isEmpty();
        o.addProperty("exist_pay_password", payPwd ? "1" : "0");
        o.addProperty("has_pay_password", payPwd ? "1" : "0");
        o.addProperty("has_login_pwd", str(u, "password").isEmpty() ? 0 : 1);
        o.addProperty("balance", str(w, "balance"));
        o.addProperty("usable_balance", str(w, "balance"));
        boolean noMobile = str(u, "mobile").isEmpty();
        o.addProperty("is_prompt", noMobile ? "1" : "0");
        o.addProperty("is_force_bind_mobile", noMobile ? "1" : "0");
        o.addProperty("bind_mobile_text", noMobile ? "为了您的账号安全，请绑定手机号" : "");
        return o;
    }

    static JsonObject list(Object items) {
        JsonObject o = new JsonObject();
        o.add("list", StubServer.GSON.toJsonTree(items));
        return o;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
