package com.torletix.sldc.server.routes;

import com.torletix.sldc.server.Request;
import com.torletix.sldc.server.StubServer;

import java.util.List;

/** Registers every area's routes, and the paging the lists share (param p, 10 a page, next_page). */
public class Routes {
    public static void registerAll(StubServer s) {
        StartRoutes.register(s);
        AuctionRoutes.register(s);
        ShopRoutes.register(s);
        LiveRoutes.register(s);
        SyncSaleRoutes.register(s);
        ShareRoutes.register(s);
        AccountRoutes.register(s);
        MeRoutes.register(s);
        OrderRoutes.register(s);
        CommunityRoutes.register(s);
        StoreRoutes.register(s);
        QaRoutes.register(s);
        CourseRoutes.register(s);
    }

    /** Epoch seconds as the app's time texts read ("yyyy-MM-dd HH:mm"); "" for an empty or unparsable value. */
    public static String datetime(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String format(String seconds, String pattern) {
        try {
            return new java.text.SimpleDateFormat(pattern).format(new java.util.Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static StubServer.Envelope page(Request r, List<?> all) {
        int from = Math.min((Math.max(r.page(), 1) - 1) * 10, all.size());
        int to = Math.min(from + 10, all.size());
        return new StubServer.Envelope(all.subList(from, to)).put("next_page", to < all.size() ? "1" : "0");
    }
}
