/*
 * Lists past auction sessions for one sale type, loading AUCTION_LIST one page at a time. It loads
 * the first page in onCreate and the next page whenever a downward scroll reaches the bottom. The
 * loading and hasMore flags gate getData so only one request is in flight, and loading stops after
 * the first empty page.
 */
package com.torletix.sldc.paimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.adapter.BigSaleListHistroyAdapter;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Past auction sessions of one sale type (sent as auction_status), a page at a time as the list reaches its end.
 */
public class BigSaleHistoryActivity extends RootBaseActivity {
    private final List<SaleScene> saleScenes = new ArrayList<>();
    private BigSaleListHistroyAdapter adapter;
    private String sale_type;
    /**
     * The page to request next. It starts at 1 and advances only after a successful answer.
     */
    private int page = 1;
    /**
     * loading blocks overlapping requests. hasMore turns false once a page comes back empty and
     * then stops all further loads.
     */
    private boolean loading, hasMore = true;

    public static void startIntent(Context context, String sale_type) {
        Intent intent = new Intent(context, BigSaleHistoryActivity.class);
        intent.putExtra("sale_type", sale_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_sale_history);
        sale_type = getIntent().getStringExtra("sale_type");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_sale_history);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BigSaleListHistroyAdapter(this, saleScenes);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A downward scroll that can go no further means the end of the list was reached.
                // Upward scrolls never trigger a load.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) getData();
            }
        });
        getData();
    }

    private void getData() {
        // This guard makes repeated scroll events at the bottom harmless while a request is
        // pending or after the last page.
        if (loading || !hasMore) return;
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("auction_status", sale_type);
        XutilsManager.getInstance(this).PostUrl(Config.AUCTION_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                // A missing "data" array is parsed as "[]", so it counts as an empty page.
                List<SaleScene> list = new Gson().fromJson(response.optJSONArray("data") == null ? "[]"
                        : response.optJSONArray("data").toString(), new TypeToken<ArrayList<SaleScene>>() {
                }.getType());
                // An empty page ends the paging. For example, if page 3 returns no rows, page
                // stays set to 4 but no request for it is ever sent.
                hasMore = !list.isEmpty();
                saleScenes.addAll(list);
                // page is not advanced on failure, so the next bottom scroll retries the same
                // page.
                page++;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void responseFail(String error) {
            }

            @Override
            public void responseFinished() {
                // loading is cleared only in this callback, not in responseOk or responseFail.
                loading = false;
            }
        });
    }
}
