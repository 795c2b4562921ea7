/*
 * Drives store screens under Robolectric against AppTest's server and checks both the views and
 * the records the server keeps. Each test logs in, then opens its first screen from a blank
 * Activity through that screen's static start helper. It follows the flow by handing the Intent a
 * screen started (from next) to start for the following screen. run is called after each screen
 * opens and before its views are read. The checks rely on seeded server data for goods 1, class 1
 * and topic 1.
 */
package com.torletix.sldc.store;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.StoreMakeSureOrderActivity;
import com.torletix.sldc.qa.pay.PayActivity;
import com.torletix.sldc.store.activity.MasterClassActivity;
import com.torletix.sldc.store.activity.StoreGoodsClassActivity;
import com.torletix.sldc.store.activity.StoreGoodsClassListActivity;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store: buy an item; browse the classes to an item. */
public class StoreTest extends AppTest {
    /**
     * Reads the shown text of a TextView; if the id is missing from the layout, findViewById
     * returns null and this throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyAnItemLeavesAnUnpaidOrder() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        StoreGoodsDetailActivity.start(from, "1");
        StoreGoodsDetailActivity goods = start(StoreGoodsDetailActivity.class, next(from, 0));
        run(1000);
        assertEquals("紫檀手串", text(goods, R.id.goods_name));
        // Expects a timestamp with a four-digit year, a two-digit month and day, then hours and
        // minutes with no seconds.
        assertTrue(text(goods, R.id.tv_evaluate_timer).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("880.00", text(goods, R.id.now_price));
        tap(goods.findViewById(R.id.buy_now));

        StoreMakeSureOrderActivity confirm = start(StoreMakeSureOrderActivity.class, next(goods, 0));
        run(1000);
        tap(confirm.findViewById(R.id.make_sure_goto_pay));
        Intent pay = next(confirm, 2000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Takes the first store_orders record as the order just placed; state "0" is asserted both
        // before and after the pay tap.
        JsonObject order = server.store.list("store_orders").get(0).getAsJsonObject();
        assertEquals("0", order.get("order_state").getAsString());

        PayActivity payScreen = start(PayActivity.class, pay);
        tap(payScreen.findViewById(R.id.button_pay));
        run(1000);
        // The pay record is matched by an object_id equal to the store order's order_id.
        JsonObject payOrder = server.store.find("pay_orders", "object_id", order.get("order_id").getAsString());
        assertFalse(payOrder.get("paid").getAsBoolean());
        assertEquals("0", order.get("order_state").getAsString());
    }

    @Test
    public void browseClassesThenOpenAnItem() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        StoreGoodsClassListActivity.start(from);
        StoreGoodsClassListActivity classes = start(StoreGoodsClassListActivity.class, next(from, 0));
        run(1000);
        // findViewById returns the first match in the hierarchy, so this taps the first class row,
        // whose Intent must carry cid "1".
        tap(classes.findViewById(R.id.foreground));
        Intent one = next(classes, 0);
        assertEquals("1", one.getStringExtra("cid"));

        StoreGoodsClassActivity list = start(StoreGoodsClassActivity.class, one);
        run(1000);
        tap(list.findViewById(R.id.parent));
        Intent goods = next(list, 0);
        assertEquals(StoreGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsId"));
    }

    @Test
    public void masterPageShowsItsModulesBesideOneOfANewType() {
        loggedIn("1001", "t1001");
        // Clones module 1 so the original stays intact and gives the copy mid 2 and type 6.
        // Appending "2" to topic 1's mids makes the master page for topic 1 list both modules.
        JsonObject module = server.store.find("store_home_modules", "mid", "1").deepCopy();
        module.addProperty("mid", "2");
        module.addProperty("type", "6");
        server.store.add("store_home_modules", module);
        server.store.find("store_topics", "tid", "1").getAsJsonArray("mids").add("2");
        Activity from = Robolectric.setupActivity(Activity.class);
        MasterClassActivity.start(from, "1");
        MasterClassActivity master = start(MasterClassActivity.class, next(from, 0));
        run(1000);
        assertEquals("大师专区", text(master, R.id.tv_title_theme));
        assertTrue(master.findViewById(R.id.area_iv).isShown());
    }
}
