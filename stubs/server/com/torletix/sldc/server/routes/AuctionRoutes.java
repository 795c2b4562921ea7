package com.torletix.sldc.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Auctions: sessions ("auctions"), lots ("lots"), bids, bonds ("pay_orders" type 3 → "bonds" once paid; only a test or the balance marks paid),
 * likes / reminders / follows, the auction tab lists and the bid records of "my" pages.
 * Times in the data may be written "+3600" / "-600": seconds from the stand-in's start.
 */
public class AuctionRoutes {
    static void register(StubServer s) {
        resolveTimes(s.store);
        s.route("BAANER", r -> r.store.list("auction_banners"));
        s.route("AUCTION_LISTS", AuctionRoutes::auctionLists);
        s.route("HOT_LOT_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.store.where("lots", "lot_id", null)) {
                if ("2".equals(lotStatus(r.store, l))) out.add(lotView(r, l));
            }
            out.sort(Comparator.comparingInt(o -> -o.get("offer_num").getAsInt()));
            return pageObj(r, out, r.store.obj("auction_settings").get("hot_top_pic"));
        });
        s.route("live_list", r -> {
            JsonObject d = new JsonObject();
            d.add("list", lives(r.store, "0", null));
            return d;
        });
        s.route("live_playback", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : lives(r.store, null, r.get("auction_id").isEmpty() ? null : r.get("auction_id"))) out.add(e.getAsJsonObject());
            return pageObj(r, out, r.store.obj("auction_settings").get("live_top_pic"));
        });
        s.route("AUCTION_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store.where("auctions", "auction_id", null)) {
                String st = auctionState(r.store, a), want = r.get("auction_status");
                if ("1".equals(st) || "2".equals(s(a, "auction_type")) || !want.isEmpty() && !want.equals(st)) continue;
                JsonObject v = auctionView(r, a);
                JsonArray goods = new JsonArray();
                for (JsonObject l : r.store.where("lots", "auction_id", s(a, "auction_id"))) goods.add(lotView(r, l));
                v.add("auction_goods", goods);
                out.add(v);
            }
            out.sort(Comparator.comparingLong(o -> -lng(s(o, "auction_start_time"))));
            return Routes.page(r, out);
        });
        s.route("SEARCH", r -> {
            String kw = r.get("search_name").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.store.where("lots", "lot_id", null)) {
                if ("1".equals(auctionState(r.store, auction(r.store, s(l, "auction_id"))))) continue;
                if ((s(l, "lot_name") + s(l, "lot_body")).contains(kw)) out.add(lotView(r, l));
            }
            if (!kw.isEmpty()) {
                JsonObject k = r.store.find("lot_search_words", "keyword", kw);
                if (k == null) {
                    k = new JsonObject();
                    k.addProperty("keyword", kw);
                    r.store.add("lot_search_words", k);
                }
                inc(k, "times");
            }
            return Routes.page(r, out);
        });
        s.route("SEARCH_KW", r -> {
            List<JsonObject> kws = r.store.where("lot_search_words", "keyword", null);
            kws.sort(Comparator.comparingDouble(k -> -num(s(k, "times"))));
            JsonArray words = new JsonArray();
            for (JsonObject k : kws) if (words.size() < 10) words.add(s(k, "keyword"));
            JsonObject d = new JsonObject();
            d.add("keyword", words);
            return d;
        });
        s.route("RECOMMEND_HANDLE", r -> {
            String uid = s(r.user(), "user_id"), lid = r.get("object_id");
            if (r.store.find("qa_masters", "user_id", uid) == null) throw new StubServer.Fail("0", "仅鉴定师可推荐拍品");
            lot(r.store, lid);
            JsonObject f = null;
            for (JsonObject o : r.store.where("lot_recommends", "user_id", uid)) if (lid.equals(s(o, "lot_id"))) f = o;
            if ("1".equals(r.get("is_recommend")) && f == null) {
                f = new JsonObject();
                f.addProperty("user_id", uid);
                f.addProperty("lot_id", lid);
                f.addProperty("auction_id", r.get("other_id"));
                f.addProperty("create_time", String.valueOf(now()));
                r.store.add("lot_recommends", f);
            } else if ("0".equals(r.get("is_recommend")) && f != null) r.store.list("lot_recommends").remove(f);
            JsonObject d = new JsonObject();
            d.addProperty("recommend_master_num", r.store.where("lot_recommends", "lot_id", lid).size());
            return new StubServer.Envelope(d).put("message", "1".equals(r.get("is_recommend")) ? "推荐成功" : "已取消推荐");
        });
        s.route("AUCTION_DETAILS", AuctionRoutes::auctionDetail);
        s.route("AUCTION_DETAIL", AuctionRoutes::auctionDetail);
        s.route("LOT_DETAIL", r -> {
            JsonObject l = lot(r.store, r.get("lot_id"));
            inc(l, "lot_click");
            return lotView(r, l);
        });
        s.route("V3_LOT_DETAIL", AuctionRoutes::lotDetail);
        s.route("CHATROOM_BID_PRICE", r -> bid(r, "1".equals(r.get("is_fixed")), false));
        s.route("CHATROOM_MEET_PRICE", r -> bid(r, false, true));
        s.route("offer_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : bidsDesc(r.store, "auction_id", r.get("auction_id"))) {
                JsonObject u = user(r.store, s(b, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("message", shownName(b, u) + " 出价 " + s(b, "offer_price") + "元");
                o.addProperty("headpic", s(u, "headpic"));
                o.addProperty("vip_level", s(u, "vip_level"));
                out.add(o);
                if (out.size() == 10) break;
            }
            return out;
        });
        s.route("BID_MEMBER_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : bidsDesc(r.store, "auction_id", r.get("auction_id"))) {
                if (!r.get("lot_id").isEmpty() && !r.get("lot_id").equals(s(b, "lot_id"))) continue;
                JsonObject u = user(r.store, s(b, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", s(b, "user_id"));
                o.addProperty("lot_id", s(b, "lot_id"));
                o.addProperty("offer_price", s(b, "offer_price"));
                o.addProperty("nickname", shownName(b, u));
                o.addProperty("headpic", s(u, "headpic"));
                o.addProperty("vip_level", s(u, "vip_level"));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", StubServer.GSON.toJsonTree(out));
            d.addProperty("total", String.valueOf(out.size()));
            d.addProperty("is_end", "1");
            return d;
        });
        s.route("IS_REMIND", r -> toggleLot(r, "lot_reminds"));
        s.route("MY_IS_REMIND", r -> toggleLot(r, "lot_reminds"));
        s.route("LIKE_LIST", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : r.store.where("lot_likes", "lot_id", r.get("lot_id"))) {
                JsonObject u = user(r.store, s(k, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", s(k, "user_id"));
                o.addProperty("nickname", s(u, "nickname"));
                o.addProperty("headpic", s(u, "headpic"));
                o.addProperty("is_following", followStatus(r.store, r.get("userid"), s(k, "user_id")));
                out.add(o);
            }
            return Routes.page(r, out);
        });
        s.route("GUANZHU", r -> {
            String me = s(r.user(), "user_id"), other = r.get("userid2");
            if (me.equals(other)) throw new StubServer.Fail("0", "不能关注自己");
            JsonObject f = null;
            for (JsonObject o : r.store.where("user_follows", "user_id", me)) if (other.equals(s(o, "follow_id"))) f = o;
            if (f != null) r.store.list("user_follows").remove(f);
            else {
                f = new JsonObject();
                f.addProperty("user_id", me);
                f.addProperty("follow_id", other);
                f.addProperty("create_time", String.valueOf(now()));
                r.store.add("user_follows", f);
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", followStatus(r.store, me, other));
            return new StubServer.Envelope(d).put("message", f == null ? "已取消关注" : "关注成功");
        });
        s.route("BAOZHENGJIN_DETAIL_NEW", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("usable_balance", fmt2(num(s(MeRoutes.wallet(r.store, s(r.user(), "user_id")), "balance"))));
            return d;
        });
        s.route("JIAONABAOZHENGJIN_NEW", AuctionRoutes::payBond);
        s.route("BAOZHENGJING_LIST_NEW", AuctionRoutes::bondList);
        s.route("BAOZHENGJING_JIEDONG", AuctionRoutes::unfreeze);
        s.route("MY_PARTICIPATE_BID_HEAD", AuctionRoutes::participateHead);
        s.route("PARTICIPATE_LIST", AuctionRoutes::participateList);
        s.route("MYCOLLECTION_LIST", AuctionRoutes::collectionList);
    }

    /** A session with its lots (10 a page when the caller pages with p), replays and live. */
    private static Object auctionDetail(Request r) {
        JsonObject a = auction(r.store, r.get("auction_id"));
        JsonObject v = auctionView(r, a);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject l : r.store.where("lots", "auction_id", s(a, "auction_id"))) goods.add(lotView(r, l));
        if (!r.get("p").isEmpty()) goods = goods.subList(Math.min((r.page() - 1) * 10, goods.size()), Math.min(r.page() * 10, goods.size()));
        v.add("auction_goods", StubServer.GSON.toJsonTree(goods));
        v.add("live_playback", lives(r.store, null, s(a, "auction_id")));
        return v;
    }

    // ---- the auction tab ----

    private static Object auctionLists(Request r) {
        JsonObject d = new JsonObject();
        JsonObject set = r.store.obj("auction_settings");
        for (String g : new String[]{"advanced", "personage", "top"}) {
            JsonArray list = new JsonArray();
            for (JsonObject a : r.store.where("auctions", "list_group", g)) {
                String st = auctionState(r.store, a);
                if ("3".equals(st) || "4".equals(st)) list.add(auctionView(r, a));
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", s(set, g + "_title"));
            o.addProperty("top_pic", s(set, g + "_top_pic"));
            o.add("list", list);
            d.add(g + "_list", o);
        }
        return d;
    }

    // ---- views: stored record + state computed now + the caller's own flags ----

    static JsonObject auctionView(Request r, JsonObject a) {
        JsonObject v = a.deepCopy();
        String aid = s(a, "auction_id");
        List<JsonObject> lots = r.store.where("lots", "auction_id", aid);
        int offers = 0;
        for (JsonObject l : lots) {
            offers += r.store.where("bids", "lot_id", s(l, "lot_id")).size();
        }
        v.addProperty("auction_state", auctionState(r.store, a));
        v.addProperty("auction_goods_count", String.valueOf(lots.size()));
        v.addProperty("total_offer_num", String.valueOf(offers));
        v.addProperty("auction_deal_price", fmt(ShopRoutes.deal(r.store, a)[0]));
        v.addProperty("cur_time", String.valueOf(now()));
        v.addProperty("is_pay_bond", bondOk(r.store, r.get("userid"), a) ? "1" : "0");
        v.addProperty("is_bond_pay", v.get("is_pay_bond").getAsString());
        if (!v.has("membership_level")) v.addProperty("membership_level", "0");
        if (!v.has("share_info")) v.add("share_info", share(a));
        if (!v.has("poster_info")) v.add("poster_info", poster(share(a), s(a, "pic_path")));
        JsonObject seller = r.store.find("shops", "seller_id", s(a, "seller_id"));
        if (seller != null) {
            v.addProperty("seller_nickname", s(seller, "nickname"));
            v.addProperty("seller_headpic", s(seller, "headpic"));
            v.addProperty("levelpic", s(seller, "levelpic"));
            v.add("shop_info", ShopRoutes.shopInfo(r, seller));
        }
        v.add("live", liveInfo(r, a, r.store.find("live_rooms", "auction_id", aid)));
        return v;
    }

    static JsonObject lotView(Request r, JsonObject l) {
        JsonObject v = l.deepCopy();
        JsonObject a = auction(r.store, s(l, "auction_id"));
        for (String k : new String[]{"auction_name", "auction_type", "auction_bond", "chat_room_id", "auction_start_time", "auction_end_time", "seller_id"}) {
            if (a.has(k)) v.add(k, a.get(k));
        }
        String uid = r.get("userid"), lid = s(l, "lot_id");
        List<JsonObject> likes = r.store.where("lot_likes", "lot_id", lid);
        JsonArray likeList = new JsonArray();
        boolean liked = false;
        for (JsonObject k : likes) {
            JsonObject u = user(r.store, s(k, "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("user_id", s(k, "user_id"));
            o.addProperty("user_headpic", s(u, "headpic"));
            likeList.add(o);
            liked |= s(k, "user_id").equals(uid);
        }
        v.addProperty("auction_state", auctionState(r.store, a));
        v.addProperty("lot_status", "3".equals(lotStatus(r.store, l)) && s(l, "buy_user_id").isEmpty() ? "4" : lotStatus(r.store, l));
        v.addProperty("now_price", s(l, "now_price").isEmpty() ? s(l, "lot_start_price") : s(l, "now_price"));
        v.addProperty("offer_num", r.store.where("bids", "lot_id", lid).size());
        v.addProperty("lot_offer_times", v.get("offer_num").getAsString());
        v.addProperty("show_pre_price", "4".equals(s(v, "lot_status")) ? "" : s(v, "now_price"));
        v.addProperty("show_pre_price_name", "3".equals(s(v, "lot_status")) ? "成交价" : "4".equals(s(v, "lot_status")) ? "未成交" : "0".equals(s(v, "offer_num")) ? "起拍价" : "当前价");
        if ("成交价".equals(s(v, "show_pre_price_name"))) v.addProperty("lot_deal_price", s(v, "now_price"));
        v.addProperty("like_num", likes.size());
        v.add("like_list", likeList);
        v.addProperty("is_like", liked ? "1" : "0");
        v.addProperty("is_remind", has(r.store, "lot_reminds", uid, lid) ? "1" : "0");
        JsonObject e = entrust(r.store, uid, lid);
        v.addProperty("is_entrust", e == null ? "0" : "1");
        v.addProperty("entrust_price", s(e, "offer_price"));
        v.addProperty("is_pay_bond", bondOk(r.store, uid, a) ? "1" : "0");
        v.addProperty("cur_time", String.valueOf(now()));
        v.addProperty("is_master", r.store.find("qa_masters", "user_id", uid) != null ? 1 : 0);
        v.addProperty("is_recommend", has(r.store, "lot_recommends", uid, lid) ? 1 : 0);
        v.addProperty("recommend_master_num", r.store.where("lot_recommends", "lot_id", lid).size());
        JsonArray pics = new JsonArray();
        for (JsonElement p : l.has("pic_path") ? l.getAsJsonArray("pic_path") : new JsonArray()) {
            JsonObject o = new JsonObject();
            o.add("pic_path", p);
            pics.add(o);
        }
        v.add("lot_body_pics", pics);
        JsonObject share = StoreRoutes.share(s(l, "lot_name"), s(l, "lot_body"), s(l, "lot_image"), "h5/lot/" + lid);
        if (!v.has("share_info")) v.add("share_info", share);
        if (!v.has("poster_info")) v.add("poster_info", poster(share.deepCopy(), s(l, "lot_image")));
        double rate = num(s(a, "commission_rate"));
        if (rate > 0) v.getAsJsonObject("poster_info").addProperty("may_gain", fmt(num(s(v, "now_price")) * rate / 100));
        v.add("live", liveInfo(r, a, r.store.find("live_rooms", "auction_id", s(l, "auction_id"))));
        return v;
    }

    private static Object lotDetail(Request r) {
        JsonObject l = lot(r.store, r.get("lot_id"));
        JsonObject a = auction(r.store, s(l, "auction_id"));
        JsonObject v = lotView(r, l);
        String uid = r.get("userid");
        v.addProperty("is_star", has(r.store, "lot_stars", uid, s(l, "lot_id")) ? "1" : "0");
        v.addProperty("is_bond_pay", v.get("is_pay_bond").getAsString());
        v.addProperty("lot_click", String.valueOf(inc(l, "lot_click")));
        v.addProperty("auction_state", auctionState(r.store, a));
        v.addProperty("room_id", s(a, "chat_room_id"));
        v.addProperty("brand_story_url", s(a, "brand_story_url"));
        v.addProperty("membership_level", "0");
        v.addProperty("member_bond_discount", "0");
        v.addProperty("cur_lot_id", s(l, "lot_id"));
        v.addProperty("content_html_url", "");
        List<JsonObject> bids = bidsDesc(r.store, "lot_id", s(l, "lot_id"));
        if (!bids.isEmpty()) {
            JsonObject u = user(r.store, s(bids.get(0), "user_id"));
            v.addProperty("last_user_id", s(bids.get(0), "user_id"));
            v.addProperty("anonymity_or_name", shownName(bids.get(0), u));
            v.addProperty("user_headpic", s(u, "headpic"));
        }
        JsonArray common = new JsonArray();
        for (JsonObject o : r.store.where("lots", "auction_id", s(l, "auction_id"))) {
            if (!o.equals(l) && common.size() < 6) common.add(lotView(r, o));
        }
        v.add("common_lots", common);
        if (!v.has("own_tag_list")) v.add("own_tag_list", new JsonArray());
        JsonObject seller = r.store.find("shops", "seller_id", s(a, "seller_id"));
        if (seller != null) v.add("shop_info", ShopRoutes.shopInfo(r, seller));
        return v;
    }

    /** A session's share (its live's too): name, detail, picture and page. */
    static JsonObject share(JsonObject a) {
        return StoreRoutes.share(s(a, "auction_name"), s(a, "auction_detail"), s(a, "pic_path"), "h5/auction/" + s(a, "auction_id"));
    }

    /** A share made a poster's (poster_info): the share plus the picture and the caption under the QR code that PosterDialog draws. */
    static JsonObject poster(JsonObject share, String pic) {
        share.addProperty("poster_path", pic);
        share.addProperty("press_qrcode", "长按识别二维码");
        return share;
    }

    /** The "live" object of a session / lot: the stream and whether the caller may host it (status 0 and no stream without a room). */
    static JsonObject liveInfo(Request r, JsonObject a, JsonObject live) {
        JsonObject o = new JsonObject();
        JsonObject seller = r.store.find("shops", "seller_id", s(a, "seller_id"));
        o.addProperty("status", "1".equals(s(live, "living")) ? 1 : 0);
        o.addProperty("live_auth", seller != null && s(seller, "user_id").equals(r.get("userid")) ? 1 : 0);
        o.addProperty("rtmp_pull_url", s(live, "rtmp_pull_url"));
        o.addProperty("push_url", s(live, "push_url"));
        o.addProperty("record_live_px", s(live, "record_live_px"));
        o.addProperty("camera_site", 0);
        o.addProperty("notice", s(live, "notice"));
        o.addProperty("scaling_mode", "0");
        return o;
    }

    /** Live rooms (type "0" now live, "1" replays; null: live ones first, then replays) as the app's LiveBean list. */
    static JsonArray lives(Store st, String type, String auctionId) {
        JsonArray out = new JsonArray();
        List<JsonObject> rooms = type != null ? st.where("live_rooms", "type", type) : st.where("live_rooms", "type", "0");
        if (type == null) rooms.addAll(st.where("live_rooms", "type", "1"));
        for (JsonObject l : rooms) {
            if (auctionId != null && !auctionId.equals(s(l, "auction_id"))) continue;
            JsonObject v = l.deepCopy();
            JsonObject a = auction(st, s(l, "auction_id"));
            v.addProperty("auction_name", s(a, "auction_name"));
            v.addProperty("auction_type", s(a, "auction_type"));
            v.addProperty("chat_room_id", s(a, "chat_room_id"));
            JsonObject shop = st.find("shops", "seller_id", s(a, "seller_id"));
            JsonObject ui = new JsonObject();
            ui.addProperty("headpic", shop == null ? "" : s(shop, "headpic"));
            v.add("user_info", ui);
            out.add(v);
        }
        return out;
    }

    // ---- bids ----

    /** A bid on a running lot; a pre-bid (meet) on a lot not started yet is kept as the user's entrust in "sync_offers". */
    private static Object bid(Request r, boolean fixed, boolean meet) {
        String uid = s(r.user(), "user_id");
        JsonObject l = lot(r.store, r.get("lot_id"));
        JsonObject a = auction(r.store, s(l, "auction_id"));
        String st = lotStatus(r.store, l);
        if (!"2".equals(st) && !(meet && "1".equals(st))) throw new StubServer.Fail("0", "该拍品当前不可出价");
        if (!bondOk(r.store, uid, a))
            throw new StubServer.Fail("-2003", "请先缴纳保证金");
        if (fixed) {
            if (!"1".equals(s(l, "is_fixed"))) throw new StubServer.Fail("0", "该拍品不支持一口价");
            l.addProperty("now_price", s(l, "fixed_price"));
            l.addProperty("buy_user_id", uid);
            l.addProperty("sold", "1");
            JsonObject o = new JsonObject();
            o.addProperty("order_id", "A" + (r.store.list("auction_orders").size() + 1001));
            o.addProperty("user_id", uid);
            o.addProperty("lot_id", s(l, "lot_id"));
            o.addProperty("auction_id", s(a, "auction_id"));
            o.addProperty("order_amount", s(l, "fixed_price"));
            o.addProperty("lot_name", s(l, "lot_name"));
            o.addProperty("lot_image", s(l, "lot_image"));
            o.addProperty("order_status", "0");
            o.addProperty("create_time", String.valueOf(now()));
            r.store.add("auction_orders", o);
            JsonObject d = new JsonObject();
            d.addProperty("order_id", s(o, "order_id"));
            return new StubServer.Envelope(d).put("message", "购买成功，请尽快付款");
        }
        boolean first = r.store.where("bids", "lot_id", s(l, "lot_id")).isEmpty();
        double cur = num(s(l, "now_price").isEmpty() ? s(l, "lot_start_price") : s(l, "now_price"));
        double min = first ? cur : cur + num(s(l, "lot_bid_range"));
        double offer = r.get("offer_price").isEmpty() ? min : num(r.get("offer_price"));
        if (offer < min) throw new StubServer.Fail("0", "出价不能低于" + fmt(min) + "元");
        if ("1".equals(st)) {
            keepEntrust(r.store, uid, a, l, offer).addProperty("is_anonymity", r.get("is_anonymity").isEmpty() ? "0" : r.get("is_anonymity"));
            return new StubServer.Envelope("").put("message", "预约出价成功");
        }
        if (!first && uid.equals(s(l, "buy_user_id"))) throw new StubServer.Fail("0", "您已是最高出价者");
        JsonObject prev = first ? null : bidsDesc(r.store, "lot_id", s(l, "lot_id")).get(0);
        JsonObject b = new JsonObject();
        b.addProperty("bid_id", r.store.nextId("bids"));
        b.addProperty("user_id", uid);
        b.addProperty("auction_id", s(a, "auction_id"));
        b.addProperty("lot_id", s(l, "lot_id"));
        b.addProperty("offer_price", fmt(offer));
        b.addProperty("is_anonymity", r.get("is_anonymity").isEmpty() ? "0" : r.get("is_anonymity"));
        b.addProperty("create_time", String.valueOf(now()));
        r.store.add("bids", b);
        l.addProperty("now_price", fmt(offer));
        l.addProperty("buy_user_id", uid);
        priceUpdate(r, a, l, b, prev);
        JsonObject d = new JsonObject();
        d.addProperty("now_price", fmt(offer));
        d.addProperty("lot_id", s(l, "lot_id"));
        d.addProperty("offer_num", String.valueOf(r.store.where("bids", "lot_id", s(l, "lot_id")).size()));
        return new StubServer.Envelope(d).put("message", "出价成功");
    }

    /** The price-update message (sub_type 501, its info as UpdatePriceBean reads it, plus the msg_color the message list draws its text in) that the room's chat room gets after a bid. */
    private static void priceUpdate(Request r, JsonObject a, JsonObject l, JsonObject b, JsonObject prev) {
        JsonObject u = user(r.store, s(b, "user_id")), pu = user(r.store, s(prev, "user_id"));
        String name = shownName(b, u);
        JsonObject info = new JsonObject(), win = new JsonObject(), lose = new JsonObject();
        for (String k : new String[]{"lot_id", "lot_name", "lot_image", "lot_end_time"}) info.addProperty(k, s(l, k));
        info.addProperty("lot_format_end_time", Routes.format(s(l, "lot_end_time"), "yyyy-MM-dd HH:mm:ss"));
        info.addProperty("auction_end_time", s(a, "auction_end_time"));
        info.addProperty("price", s(b, "offer_price"));
        info.addProperty("offer_num", String.valueOf(r.store.where("bids", "lot_id", s(l, "lot_id")).size()));
        info.addProperty("is_first_offer", prev == null ? "1" : "0");
        info.addProperty("accid", s(b, "user_id"));
        info.addProperty("name", name);
        info.addProperty("anonymity_or_name", name);
        info.addProperty("user_headpic", s(u, "headpic"));
        info.addProperty("add_time", s(b, "create_time"));
        info.addProperty("cur_time", String.valueOf(now()));
        info.addProperty("msg_color", "fbd832");
        win.addProperty("user_id", s(b, "user_id"));
        win.addProperty("nickname", name);
        win.addProperty("headpic", s(u, "headpic"));
        lose.addProperty("nickname", shownName(prev, pu));
        lose.addProperty("headpic", s(pu, "headpic"));
        info.add("winner_info", win);
        info.add("loser_info", lose);
        tellRoom(a, s(b, "user_id"), name, s(u, "headpic"), "501", info, name + " 出价 " + s(b, "offer_price") + "元");
    }

    /** A custom message of the session's chat room (its sub_type and info in the remote extension, where the room reads them), from a user. */
    static void tellRoom(JsonObject a, String from, String name, String headpic, String subType, JsonObject info, String text) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("sub_type", subType);
        ext.put("info", StubServer.GSON.fromJson(info, Map.class));
        ChatRoomMessage m = ChatRoomMessageBuilder.createChatRoomTextMessage(s(a, "chat_room_id"), text);
        m.setFrom(from, name, headpic);
        m.setRemoteExtension(ext);
        NimCore.receive(m);
    }

    // ---- bonds: a payment order that only a test or the balance marks paid ----

    /** Bond order (pay type "3", object = session) in "pay_orders"; WeChat / Alipay get their params, the balance pays at once, offline transfer waits for review. */
    private static Object payBond(Request r) {
        String uid = s(r.user(), "user_id");
        JsonObject a = auction(r.store, r.get("object_id").isEmpty() ? r.get("auction_id") : r.get("object_id"));
        String pt = r.get("payment_type");
        JsonObject po = new JsonObject();
        po.addProperty("pay_id", r.store.nextId("pay_orders"));
        po.addProperty("user_id", uid);
        po.addProperty("type", "3");
        po.addProperty("object_id", s(a, "auction_id"));
        po.addProperty("other_id", r.get("other_id"));
        po.addProperty("order_id", r.get("order_id"));
        po.addProperty("amount", s(a, "auction_bond"));
        po.addProperty("payment_type", pt);
        po.addProperty("paid", false);
        po.addProperty("create_time", String.valueOf(now()));
        if ("4".equals(pt)) MeRoutes.checkPayPassword(r);
        if ("4".equals(pt) && num(s(MeRoutes.wallet(r.store, uid), "balance")) < num(s(po, "amount"))) throw new StubServer.Fail("0", "账户余额不足");
        r.store.add("pay_orders", po);
        JsonObject d = new JsonObject();
        if ("1".equals(pt)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "");
            wx.addProperty("partnerid", "");
            wx.addProperty("prepayid", "bond" + s(po, "pay_id"));
            wx.addProperty("noncestr", "bond" + s(po, "pay_id"));
            wx.addProperty("sign", "");
            wx.addProperty("timestamp", String.valueOf(now()));
            d.addProperty("core_pay", wx.toString());
        } else if ("2".equals(pt)) {
            JsonObject ali = new JsonObject();
            ali.addProperty("response", "out_trade_no=bond" + s(po, "pay_id") + "&total_amount=" + s(po, "amount"));
            d.addProperty("core_pay", ali.toString());
        } else if ("4".equals(pt)) {
            JsonObject w = MeRoutes.wallet(r.store, uid);
            w.addProperty("balance", fmt2(num(s(w, "balance")) - num(s(po, "amount"))));
            po.addProperty("paid", true);
            bondPaid(r.store, uid, s(a, "auction_id"));
        } else {
            po.addProperty("review", "1");
            throw new StubServer.Fail("0", "已提交审核，请等待确认");
        }
        return d;
    }

    // ---- my bids / collections ----

    private static Object participateHead(Request r) {
        String uid = s(r.user(), "user_id");
        int ing = 0, soon = 0;
        for (JsonObject l : myBidLots(r.store, uid)) {
            String st = lotStatus(r.store, l);
            if ("2".equals(st)) ing++;
            else if ("1".equals(st)) soon++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("now_num", String.valueOf(ing));
        d.addProperty("offer_num", String.valueOf(soon));
        return d;
    }

    /** status 1 bidding, 2 not started, 3 ended: lots I bid on, entrusted an offer on or asked to be reminded of. */
    private static Object participateList(Request r) {
        String uid = s(r.user(), "user_id"), want = new String[]{"", "2", "1", "3"}[Math.min(3, (int) num(r.get("status")))];
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : myBidLots(r.store, uid)) {
            if (!want.equals(lotStatus(r.store, l))) continue;
            JsonObject v = lotView(r, l);
            v.addProperty("is_highest", uid.equals(s(l, "buy_user_id")) ? 1 : 0);
            JsonObject o = null;
            for (JsonObject x : r.store.where("auction_orders", "lot_id", s(l, "lot_id"))) if (uid.equals(s(x, "user_id"))) o = x;
            v.addProperty("order_id", o == null ? "" : s(o, "order_id"));
            out.add(v);
        }
        return Routes.page(r, out);
    }

    /** No type: collected lots; "2" questions, "3" articles, "4" store goods, from the stars IS_STAR keeps. */
    private static Object collectionList(Request r) {
        String uid = s(r.user(), "user_id"), type = r.get("type");
        List<JsonObject> out = new ArrayList<>();
        if (type.isEmpty()) {
            for (JsonObject k : r.store.where("lot_stars", "user_id", uid)) {
                JsonObject l = r.store.find("lots", "lot_id", s(k, "lot_id"));
                if (l != null) out.add(lotView(r, l));
            }
        }
        for (JsonObject k : type.isEmpty() ? new ArrayList<JsonObject>() : r.store.where("stars", "user_id", uid)) {
            if (!type.equals(s(k, "type"))) continue;
            String id = s(k, "object_id");
            JsonObject o = "2".equals(type) ? r.store.find("qa_questions", "collect_id", id) : "3".equals(type) ? r.store.find("articles", "essay_id", id)
                    : "4".equals(type) ? r.store.find("store_goods", "goods_id", id) : null;
            if (o != null) out.add("2".equals(type) ? QaRoutes.question(r, o, uid) : "3".equals(type) ? CommunityRoutes.essay(o) : StoreRoutes.goods(r, o, false));
        }
        return Routes.page(r, out);
    }

    private static List<JsonObject> myBidLots(Store st, String uid) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> marks = bidsDesc(st, "user_id", uid);
        marks.addAll(st.where("lot_reminds", "user_id", uid));
        marks.addAll(st.where("sync_offers", "user_id", uid));
        for (JsonObject b : marks) {
            JsonObject l = st.find("lots", "lot_id", s(b, "lot_id"));
            if (l != null && !out.contains(l)) out.add(l);
        }
        return out;
    }

    // ---- toggles ----

    private static Object toggleLot(Request r, String list) {
        String uid = s(r.user(), "user_id"), lid = r.get("lot_id");
        lot(r.store, lid);
        JsonObject f = null;
        for (JsonObject o : r.store.where(list, "user_id", uid)) if (lid.equals(s(o, "lot_id"))) f = o;
        if (f != null) r.store.list(list).remove(f);
        else {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("lot_id", lid);
            o.addProperty("auction_id", r.get("auction_id"));
            o.addProperty("create_time", String.valueOf(now()));
            r.store.add(list, o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", f == null ? "1" : "0");
        String msg = f == null ? "拍品开拍前将提醒您" : "已取消提醒";
        return new StubServer.Envelope(d).put("message", msg);
    }

    /** "1" not following, "2" following, "3" following each other. */
    static String followStatus(Store st, String me, String other) {
        boolean a = false, b = false;
        for (JsonObject o : st.where("user_follows", "user_id", me)) a |= other.equals(s(o, "follow_id"));
        for (JsonObject o : st.where("user_follows", "user_id", other)) b |= me.equals(s(o, "follow_id"));
        return !a ? "1" : b ? "3" : "2";
    }

    // ---- shared helpers ----

    static JsonObject auction(Store st, String id) {
        JsonObject a = st.find("auctions", "auction_id", id);
        if (a == null) throw new StubServer.Fail("0", "拍场不存在");
        NimCore.roomNames.put(s(a, "chat_room_id"), s(a, "auction_name")); // the IM names the session's room after it
        return a;
    }

    static JsonObject lot(Store st, String id) {
        JsonObject l = st.find("lots", "lot_id", id);
        if (l == null) throw new StubServer.Fail("0", "拍品不存在");
        return l;
    }

    static JsonObject user(Store st, String id) {
        JsonObject u = st.find("users", "user_id", id);
        return u == null ? new JsonObject() : u;
    }

    /** "1" under review, "3" preview, "4" bidding, "2" ended — from the session's times. */
    static String auctionState(Store st, JsonObject a) {
        if ("1".equals(s(a, "review"))) return "1";
        long n = now();
        if (n < lng(s(a, "auction_start_time"))) return "3";
        return n < lng(s(a, "auction_end_time")) ? "4" : "2";
    }

    /** "1" preview, "2" bidding, "3" ended (sold or time over). */
    static String lotStatus(Store st, JsonObject l) {
        if ("1".equals(s(l, "sold"))) return "3";
        long n = now();
        if (n < lng(s(l, "lot_start_time"))) return "1";
        return n < lng(s(l, "lot_end_time")) ? "2" : "3";
    }

    /** The session needs no bond (auction_bond 0 or is_free_bond "1"), or the user's bond for it is paid. */
    static boolean bondOk(Store st, String uid, JsonObject a) {
        return num(s(a, "auction_bond")) <= 0 || "1".equals(s(a, "is_free_bond")) || bondPaid(st, uid, s(a, "auction_id"));
    }

    /** A paid, not unfrozen bond in "bonds", made from a bond pay order (type 3) once a test or a balance payment marked it paid. */
    static boolean bondPaid(Store st, String uid, String auctionId) {
        for (JsonObject po : st.where("pay_orders", "user_id", uid)) {
            if (!"3".equals(s(po, "type")) || !auctionId.equals(s(po, "object_id")) || !"true".equals(s(po, "paid"))) continue;
            if (st.find("bonds", "order_id", "B" + s(po, "pay_id")) != null) continue;
            JsonObject b = new JsonObject();
            b.addProperty("order_id", "B" + s(po, "pay_id"));
            b.addProperty("user_id", uid);
            b.addProperty("auction_id", auctionId);
            b.addProperty("order_amount", s(po, "amount"));
            b.addProperty("paid", "1");
            b.addProperty("unfrozen", "0");
            b.addProperty("create_time", String.valueOf(now()));
            st.add("bonds", b);
        }
        for (JsonObject b : st.where("bonds", "user_id", uid)) {
            if (auctionId.equals(s(b, "auction_id")) && "1".equals(s(b, "paid")) && !"1".equals(s(b, "unfrozen"))) return true;
        }
        return false;
    }

    /** type "0": bonds still frozen; "10": all (order_state 0 frozen, 1 returned). */
    private static Object bondList(Request r) {
        String uid = s(r.user(), "user_id");
        for (JsonObject a : r.store.where("auctions", "auction_id", null)) bondPaid(r.store, uid, s(a, "auction_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.store.where("bonds", "user_id", uid)) {
            boolean back = "1".equals(s(b, "unfrozen"));
            if (!"1".equals(s(b, "paid")) || "0".equals(r.get("type")) && back) continue;
            JsonObject a = auction(r.store, s(b, "auction_id")), o = new JsonObject();
            o.addProperty("order_id", s(b, "order_id"));
            o.addProperty("order_state", back ? 1 : 0);
            o.addProperty("order_amount", s(b, "order_amount"));
            o.addProperty("auction_start_time", s(a, "auction_start_time"));
            o.addProperty("auction_name", s(a, "auction_name"));
            o.addProperty("is_frozen", back ? "1" : "0");
            o.addProperty("update_time_format", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(lng(s(b, back ? "unfrozen_time" : "create_time")) * 1000)));
            out.add(o);
        }
        out.sort(Comparator.comparing(o -> -lng(s(o, "order_id").substring(1))));
        return Routes.page(r, out);
    }

    /** Unfreezes a bond once its session has ended and the user owes no unpaid order in it; the amount goes back to the balance. */
    private static Object unfreeze(Request r) {
        String uid = s(r.user(), "user_id");
        JsonObject b = r.store.find("bonds", "order_id", r.get("order_id"));
        if (b == null || !uid.equals(s(b, "user_id")) || !"1".equals(s(b, "paid"))) throw new StubServer.Fail("0", "保证金记录不存在");
        if ("1".equals(s(b, "unfrozen"))) throw new StubServer.Fail("0", "该保证金已解冻");
        if (!"2".equals(auctionState(r.store, auction(r.store, s(b, "auction_id"))))) throw new StubServer.Fail("0", "拍卖结束后才可解冻");
        for (JsonObject o : OrderRoutes.orders(r.store, uid)) {
            if (s(b, "auction_id").equals(s(o, "auction_id")) && "0".equals(s(o, "order_status"))) throw new StubServer.Fail("0", "请先支付本场的拍品订单");
        }
        b.addProperty("unfrozen", "1");
        b.addProperty("unfrozen_time", String.valueOf(now()));
        JsonObject w = MeRoutes.wallet(r.store, uid);
        w.addProperty("balance", fmt2(num(s(w, "balance")) + num(s(b, "order_amount"))));
        return new StubServer.Envelope("").put("message", "解冻成功，保证金已退回余额");
    }

    static boolean has(Store st, String list, String uid, String lotId) {
        for (JsonObject o : st.where(list, "user_id", uid)) if (lotId.equals(s(o, "lot_id"))) return true;
        return false;
    }

    /** The user's entrusted offer on a lot (a synchronised sale's entrust or a room's pre-bid), or null. */
    static JsonObject entrust(Store st, String uid, String lotId) {
        for (JsonObject o : st.where("sync_offers", "user_id", uid)) if (lotId.equals(s(o, "lot_id"))) return o;
        return null;
    }

    /** Keeps (or updates) the user's entrusted offer on a lot of session a. */
    static JsonObject keepEntrust(Store st, String uid, JsonObject a, JsonObject l, double offer) {
        JsonObject e = entrust(st, uid, s(l, "lot_id"));
        if (e == null) {
            e = new JsonObject();
            e.addProperty("user_id", uid);
            e.addProperty("auction_id", s(a, "auction_id"));
            e.addProperty("lot_id", s(l, "lot_id"));
            st.add("sync_offers", e);
        }
        e.addProperty("offer_price", fmt(offer));
        e.addProperty("create_time", String.valueOf(now()));
        return e;
    }

    static List<JsonObject> bidsDesc(Store st, String key, String value) {
        List<JsonObject> out = st.where("bids", key, value);
        out.sort(Comparator.comparingInt(b -> -Integer.parseInt(s(b, "bid_id"))));
        return out;
    }

    /** The name a bid or comment shows: 匿名用户 when it is anonymous, else its user u's nickname. */
    static String shownName(JsonObject o, JsonObject u) {
        return "1".equals(s(o, "is_anonymity")) ? "匿名用户" : s(u, "nickname");
    }

    /** A page of 10 as {"list": …} with next_page beside data, plus top_pic when given. */
    static StubServer.Envelope pageObj(Request r, List<JsonObject> all, JsonElement topPic) {
        int from = Math.min((r.page() - 1) * 10, all.size()), to = Math.min(from + 10, all.size());
        JsonObject d = new JsonObject();
        d.add("list", StubServer.GSON.toJsonTree(all.subList(from, to)));
        d.addProperty("top_pic", topPic == null ? "" : topPic.getAsString());
        d.addProperty("total", String.valueOf(all.size()));
        return new StubServer.Envelope(d).put("next_page", to < all.size() ? "1" : "0");
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(String v) {
        return (long) num(v);
    }

    static String fmt2(double v) {
        return String.format("%.2f", Math.abs(v) < 0.005 ? 0 : v);
    }

    static String fmt(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    static int inc(JsonObject o, String k) {
        int n = (int) num(s(o, k)) + 1;
        o.addProperty(k, String.valueOf(n));
        return n;
    }

    /** Turns "+3600" / "-600" in any *_time field of the area's lists into epoch seconds from now. */
    private static void resolveTimes(Store st) {
        long n = now();
        for (String list : new String[]{"auctions", "lots", "bids", "bonds", "live_rooms", "seller_comments", "sync_meetings", "sync_offers", "share_incomes"}) {
            for (JsonObject o : st.where(list, "", null)) {
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                    if (e.getKey().endsWith("_time") && v.matches("[+-]\\d+")) e.setValue(new com.google.gson.JsonPrimitive(String.valueOf(n + Long.parseLong(v))));
                }
            }
        }
    }
}
