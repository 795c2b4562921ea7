/*
 * Covers search from the auction tab and the saved search history. The auction fragment's search
 * bar opens SearchDataActivity, and keywords are submitted as Enter key events on et_search. After
 * run lets the requests finish, the test checks the results, the search_history8 preference and
 * the stub's lot_search_words counts. The second test opens the search screen directly to check
 * that repeating a keyword keeps a single history entry.
 */
package com.torletix.sldc.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.AppTest;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.paimai.fragment.PaiMaiNew4;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.torletix.sldc.paimai.AuctionTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the auction tab's search bar. */
public class SearchTest extends AppTest {
    @Test
    public void searchFromAuctionTabFindsGoodsThenLots() {
        loggedIn("1001", "t1001");
        MainActivity main = start(MainActivity.class, new Intent());
        run(700);
        // Only the PaiMaiNew4 fragment's search bar is tapped, wherever that fragment sits in the
        // manager's list.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaiMaiNew4) tap(f.getView().findViewById(R.id.ll_search_sale));
        }
        Intent i = next(main, 2000);
        assertEquals(SearchDataActivity.class.getName(), i.getComponent().getClassName());
        SearchDataActivity s = start(SearchDataActivity.class, i);
        // Opened from the auction tab, the pager starts on page 1.
        assertEquals(1, ((ViewPager) s.findViewById(R.id.search_pager)).getCurrentItem());

        EditText et = s.findViewById(R.id.et_search);
        // The box arrives filled with 紫檀手串, so Enter searches for it without typing.
        assertEquals("紫檀手串", et.getText().toString());
        // Focus is set first so the Enter key event reaches the search box.
        shadowOf(s).setCurrentFocus(et);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        run(1000);
        // The cell view must be hidden once results have arrived.
        assertEquals(View.GONE, s.findViewById(R.id.cell).getVisibility());
        find(s, "紫檀手串", R.id.name);
        assertTrue(SharePreferenceUtil.getString(app(), "search_history8").contains("紫檀手串"));

        et.setText("通宝");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        run(1000);
        ((ViewPager) s.findViewById(R.id.search_pager)).setCurrentItem(0);
        run(1000);
        find(s, "乾隆通宝 宝泉局");
        // One search for 通宝 gives a times count of 1 in the stub's row.
        assertEquals("1", server.store.find("lot_search_words", "keyword", "通宝").get("times").getAsString());
    }

    @Test
    public void aRepeatedSearchIsKeptOnceInHistory() {
        loggedIn("1001", "t1001");
        Activity from = Robolectric.setupActivity(Activity.class);
        SearchDataActivity.startIntent(from, "1");
        SearchDataActivity s = start(SearchDataActivity.class, next(from, 0));
        EditText et = s.findViewById(R.id.et_search);
        shadowOf(s).setCurrentFocus(et);
        // The same keyword is submitted twice, with a run after each.
        for (int i = 0; i < 2; i++) {
            et.setText("通宝");
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            run(500);
        }
        // History is stored as a JSON array string, and the second search must not add a
        // duplicate.
        assertEquals("[\"通宝\"]", SharePreferenceUtil.getString(app(), "search_history8"));
    }
}
