/*
 * Opens the activity web page from the main screen once the stub settings turn on float_activity,
 * then calls the page's JavaScriptinterface directly instead of running script. The bridge object
 * comes from the WebView's shadow under the name JSInterface. Most calls are followed by a short
 * run so work they post can finish. The title, share sheet, share button, poster dialog and lot
 * screen are then checked in turn.
 */
package com.torletix.sldc.misc;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.JavaScriptinterface;
import com.torletix.sldc.utils.shareutil.ActivityPosterDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A server-driven web page (the main screen's activity button) and what its page asks through the JS bridge. */
public class WebTest extends AppTest {
    /**
     * Depth-first search, children in index order, for the first WebView under v; returns null
     * when there is none, so the page may nest its WebView at any depth inside ll_web.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void activityPageAndItsBridge() {
        loggedIn("1001", "t1001");
        // the server shows the activity button on the auction tab
        server.store.obj("app_settings").getAsJsonArray("list").get(1).getAsJsonObject().addProperty("float_activity", 1);
        MainActivity main = start(MainActivity.class, new Intent());
        run(1000);
        View fab = main.findViewById(R.id.dfab_activities);
        assertEquals(View.VISIBLE, fab.getVisibility());
        tap(fab);
        Intent i = next(main, 2000);
        assertEquals(LoadingBannerWebActivity.class.getName(), i.getComponent().getClassName());
        LoadingBannerWebActivity page = start(LoadingBannerWebActivity.class, i);
        WebView w = web(page.findViewById(R.id.ll_web));
        String url = shadowOf(w).getLastLoadedUrl();
        // The loaded URL must start with the intent's url extra and carry the user's id and token
        // as query parameters; the URL is the assert message, so a failure shows it.
        assertTrue(url, url.startsWith(i.getStringExtra("url")) && url.contains("userid=1001&token=t1001"));

        JavaScriptinterface js = (JavaScriptinterface) shadowOf(w).getJavascriptInterface("JSInterface");
        // run(100) after the call lets any work it posts to the main looper finish before the
        // title is checked.
        js.changeTitle("新春特惠");
        run(100);
        assertEquals("新春特惠", ((TextView) page.findViewById(R.id.tv_title_theme)).getText().toString());
        // the page's goToShare opens the first commit's sheet (ShareDialogBuilder)
        js.goToShare("", "新春特惠", "", "http://127.0.0.1:8089/h5/activity/1");
        // The sheet is checked right after goToShare, with no run in between.
        assertEquals(View.VISIBLE, shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_weixin).getVisibility());
        // showShare does not open a sheet: it makes the title bar's right button visible, and
        // tapping that opens the sheet.
        js.showShare("{\"share_title\":\"新春特惠\",\"share_url\":\"http://127.0.0.1:8089/h5/activity/1\"}");
        run(100);
        View share = page.findViewById(R.id.iv_title_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        tap(share);
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());

        js.createPoster("{\"share_title\":\"新春特惠\",\"share_url\":\"http://127.0.0.1:8089/h5/activity/1\"}");
        run(100);
        android.app.Dialog poster = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // createPoster shows an ActivityPosterDialog that puts the share title in activity_name.
        assertTrue(poster instanceof ActivityPosterDialog && poster.isShowing());
        assertEquals("新春特惠", ((TextView) poster.findViewById(R.id.activity_name)).getText().toString());

        js.skipToAuctionGoodsDetailUI("101", "1");
        // The lot id 101 reaches AuctionGoodsDetailActivity as its lot_id extra.
        Intent lot = next(page, 1000);
        assertEquals(AuctionGoodsDetailActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("101", lot.getStringExtra("lot_id"));
    }
}
