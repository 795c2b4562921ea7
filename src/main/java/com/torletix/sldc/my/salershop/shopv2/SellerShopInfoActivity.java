/*
 * Shows a seller's shop information screen. start launches it with the seller id as an intent
 * extra. onCreate binds the views and asks ShopModel for the shop data. Only when that request
 * succeeds does setData fill the list from model.shopInfo and wire up the back button and the
 * scroll listener. From then on, each scroll position is passed to transaction, which fades the
 * title bar as the page moves.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.message.RequestCallBack;

public class SellerShopInfoActivity extends AppCompatActivity {

    @BindView(R.id.nested_scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.desc)
    TextView desc;

    @BindView(R.id.title_rel)
    RelativeLayout titleRel;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ll_sale_details_tags)
    LinearLayout ll_sale_details_tags;

    /**
     * Created in onCreate before getData runs; setData later binds its shopInfo list, which is
     * filled by requestNetShopInfo.
     */
    ShopModel model;

    /**
     * Read from the "sellerId" extra that start puts into the intent, and passed unchanged as the
     * request's seller_id.
     */
    String sellerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_shop_info_activity);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        // This key has to match the one start writes, or sellerId is null.
        sellerId = getIntent().getStringExtra("sellerId");
        model = new ShopModel(this);
        getData();
    }

    public static void start(Context context, String sellerId) {
        Intent intent = new Intent(context, SellerShopInfoActivity.class);
        intent.putExtra("sellerId", sellerId);
        context.startActivity(intent);
    }

    private void getData() {
        model.requestNetShopInfo(sellerId, new RequestCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // The views are set up only here, so until the request succeeds the list has no
                // adapter and scrolling does not fade the title.
                setData();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void setData() {
        back.setOnClickListener(v -> finish());
        // The cast picks the NestedScrollView listener type for the lambda. Every scroll event
        // passes its new vertical offset to transaction.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Log.d("scrollView_",  scrollY + "");
            transaction(scrollY);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // model.shopInfo has just been replaced by the successful response. Each TagInfos row maps
        // its three strings to three text views in item_shop_info.
        recyclerView.setAdapter(new CommonAdapter<ShopModel.TagInfos>(this, R.layout.item_shop_info, model.shopInfo) {
            @Override
            public void convert(ViewHolder holder, ShopModel.TagInfos tagInfo, int position) {
                //左上
                holder.setText(R.id.left_top, tagInfo.tag_name);
                //左下
                holder.setText(R.id.left_bottom, tagInfo.tag_description);
                //右上
                holder.setText(R.id.right_top, tagInfo.tag_pre_name);
            }
        });
    }

    public void transaction(int y) {
        // fade the title bar over the first 400px of scrolling
        if (y <= 400) {
            // Maps the offset onto 0 to 1. For example, y = 200 gives 0.5, so alpha is 127, the
            // background alpha is 128, and the title colour is argb(128, 128, 128, 128). At y = 0
            // the bar is fully opaque with a title colour of (255, 255, 255, 255).
            float percent = new Float(y) / new Float(400);
            int alpha = (int) (255 * percent);
            titleRel.getBackground().setAlpha(255 - alpha);
            title.setTextColor(Color.argb(255 - alpha, 255 - alpha, 255 - alpha, 255 - alpha));
            back.setImageResource(R.drawable.detail_back_white);
        } else {
            // Past 400px the bar is fully transparent. The back icon switches drawable, and the
            // title becomes opaque (51, 51, 51).
            titleRel.getBackground().setAlpha(0);
            back.setImageResource(R.drawable.detail_back);
            title.setTextColor(Color.argb(255, 51, 51, 51));
        }
    }
}
