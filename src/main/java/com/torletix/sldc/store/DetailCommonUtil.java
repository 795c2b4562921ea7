/*
 * Static helpers that fill the store's goods and comment detail screens from bean lists. Three
 * banner setups size a Banner so its height equals the screen width, start autoplay, and open
 * ImageViewActivity when an image is tapped. Two item decorations space two-column and
 * three-column RecyclerView grids, and each is added only to a recycler that has no decoration
 * yet. The view builders clear their container and inflate rows for goods, up to three comments
 * plus a footer, or comment pictures; addGoods marks sale badges through the TextView overload of
 * showIcon. No state is kept between calls.
 */
package com.torletix.sldc.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.widget.GlideImageLoader3;
import com.torletix.sldc.common.widget.GlideImageLoader5;
import com.torletix.sldc.common.widget.GlideImageLoader6;
import com.torletix.sldc.common.widget.X5WebView;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.shops.activity.EvaluationDetailActivity;
import com.torletix.sldc.store.activity.StoreCommentListActivity;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.store.bean.StoreCommentBean;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class DetailCommonUtil {

    /**
     * The banner must already carry layout params, because they are copied here. The same params
     * object, with height set to the screen width in pixels, is applied to the optional frame and
     * to the banner, so both end up equally tall. urlList must be an ArrayList, since the tap
     * handler casts it to one.
     */
    public static void bannerSetting(Context context, List<String> urlList, Banner banner, FrameLayout frameLayout){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(banner.getLayoutParams());
        params.height = ScreenUtil.screenWidth;
        if (frameLayout != null) {
            frameLayout.setLayoutParams(params);
        }

        banner.setLayoutParams(params);
        //设置轮播间隔时间
        banner.setDelayTime(4000);
        /**预加载**/
        banner.setOffscreenPageLimit(3);
        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        //设置轮播图片

        banner.setImages(urlList).setImageLoader(new GlideImageLoader3(0.56,true)).start();

        banner.setOnBannerListener(position -> {
            Intent intent=new Intent();
            intent.setClass(context, ImageViewActivity.class);
            intent.putStringArrayListExtra("images", (ArrayList<String>) urlList);
            // ImageViewActivity receives a 1-based index, so tapping the first image sends
            // position 0 + 1 = 1 along with the full URL list.
            intent.putExtra("position",position+1);
            context.startActivity(intent);
        });

        //监听页面切换
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        banner.start();

    }

    /**
     * Matches bannerSetting step for step except that images are loaded through GlideImageLoader6
     * instead of GlideImageLoader3.
     */
    public static void bannerSettingNew(Context context, List<String> urlList, Banner banner, FrameLayout frameLayout){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(banner.getLayoutParams());
        params.height = ScreenUtil.screenWidth;
        if (frameLayout != null) {
            frameLayout.setLayoutParams(params);
        }

        banner.setLayoutParams(params);
        //设置轮播间隔时间
        banner.setDelayTime(4000);
        /**预加载**/
        banner.setOffscreenPageLimit(3);
        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        //设置轮播图片

        banner.setImages(urlList).setImageLoader(new GlideImageLoader6(0.56,true)).start();

        banner.setOnBannerListener(position -> {
            Intent intent=new Intent();
            intent.setClass(context, ImageViewActivity.class);
            intent.putStringArrayListExtra("images", (ArrayList<String>) urlList);
            intent.putExtra("position",position+1);
            context.startActivity(intent);
        });

        //监听页面切换
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        banner.start();

    }

    /**
     * Unlike the other two setups, the frame's size is not set here. The frame and the banner are
     * instead handed to GlideImageLoader5 together with the same two arguments the other loaders
     * get.
     */
    public static void bannerSettingReal(Context context, List<String> urlList, Banner banner, FrameLayout frameLayout) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(banner.getLayoutParams());
        params.height = ScreenUtil.screenWidth;
        banner.setLayoutParams(params);
        //设置轮播间隔时间
        banner.setDelayTime(4000);
        /**预加载**/
        banner.setOffscreenPageLimit(3);
        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        //设置轮播图片

        banner.setImages(urlList).setImageLoader(new GlideImageLoader5(0.56,true,frameLayout,banner)).start();
        // Same tap behaviour as the other setups: the whole list is forwarded and the selected
        // index is shifted to 1-based.
        banner.setOnBannerListener(position -> {
            Intent intent=new Intent();
            intent.setClass(context, ImageViewActivity.class);
            intent.putStringArrayListExtra("images", (ArrayList<String>) urlList);
            intent.putExtra("position",position+1);
            context.startActivity(intent);
        });

        //监听页面切换
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        banner.start();
    }

    /**
     * Two-column grid spacing. Each item gets the full space below it and half the space on its
     * inner side, so two neighbouring cells together leave one full space between them.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }




        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The parity is flipped when the parent is an XRefreshView. With space 20 there,
            // position 0 gets left=10; in a plain RecyclerView, position 0 gets right=10 and
            // position 1 gets left=10.
            if (parent instanceof XRefreshView) {
                //在这个方法里设置Item的偏移量,有偏移量的方向将会预留出相应的空间用于显示分割线

                outRect.bottom = space;
                //设置左右边距
                if (parent.getChildLayoutPosition(view)%2==0){
                    outRect.left=space/2;
                }else{
                    outRect.right=space/2;
                }
            } else {
                outRect.bottom = space;
                //设置左右边距
                if (parent.getChildLayoutPosition(view)%2!=0){
                    outRect.left=space/2;
                }else{
                    outRect.right=space/2;
                }
            }

        }
    }


    /**
     * Adds nothing if the recycler already has any decoration, which keeps repeated calls from
     * stacking offsets. It also skips recyclers that carry some other decoration.
     */
    public static void setItemDecoration(RecyclerView mRecycler,int space) {
        if (mRecycler.getItemDecorationCount() == 0) {
            mRecycler.addItemDecoration(new SpaceItemDecoration(space));
        }

    }



    /**
     * Rebuilds the container from scratch with one row per bean, in list order. Rows are inflated
     * against the container with attachToRoot false, so their layout params resolve for a
     * LinearLayout and are attached by addView at the end of each pass.
     */
    public static void addGoods(Context context, List<StoreGoodsDetailBean> data, LinearLayout goodsContainer) {
        goodsContainer.removeAllViews();

        for (int i = 0; i<data.size();i++){
            View view = LayoutInflater.from(context).inflate(R.layout.hot_store_goods_item,
                    goodsContainer,false);
            TextView name = view.findViewById(R.id.name);
            TextView price = view.findViewById(R.id.price);
            TextView type_icon = view.findViewById(R.id.type_icon);
            TextView original_price = view.findViewById(R.id.original_price);
            ImageView iv = view.findViewById(R.id.iv);
            RelativeLayout goods_rel = view.findViewById(R.id.goods_rel);
            name.setText(data.get(i).goods_name);
            price.setText(data.get(i).goods_pre_price);
            LinearLayout original_price_lin = view.findViewById(R.id.original_price_lin);
            // Shows or hides the sale badge and the struck-through original price depending on
            // sale_type.
            showIcon(type_icon,original_price,original_price_lin,data.get(i));

            CommonUtils.display(iv,data.get(i).goods_img,0);


            // The loop counter is copied into a local because the click lambda can only capture an
            // effectively final variable.
            int index = i;
            goods_rel.setOnClickListener(v-> StoreGoodsDetailActivity.start(context,data.get(index).goods_id));
            goodsContainer.addView(view);

        }

    }
    /**
     * Three-column grid spacing. With space 12: column 0 gets right=6, column 1 gets left=6 and
     * right=6, and column 2 gets left=6. Each gap between neighbours therefore totals 12, and
     * every item gets 12 below it.
     */
    public static class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration2(int space) {
            this.space = space;
        }




        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //在这个方法里设置Item的偏移量,有偏移量的方向将会预留出相应的空间用于显示分割线

                outRect.bottom = space;
                //设置左右边距
                if (parent.getChildLayoutPosition(view)%3==0){
                    outRect.right=space/2;
                }else if (parent.getChildLayoutPosition(view)%3==1){
                    outRect.left=space/2;
                    outRect.right=space/2;
                } else if (parent.getChildLayoutPosition(view)%3==2){
                    outRect.left=space/2;
                }

        }
    }
    /**
     * Same rule as setItemDecoration: the three-column decoration is added only when the recycler
     * has no decoration at all.
     */
    public static void setItemDecoration2(RecyclerView mRecycler,int space) {
        if (mRecycler.getItemDecorationCount() == 0) {
            mRecycler.addItemDecoration(new SpaceItemDecoration2(space));
        }
    }

    /**
     * An empty list hides the whole section and returns before evaluationBody is cleared, so
     * earlier rows stay in it, only hidden.
     */
    public static void addEvaluationData(Context context, LinearLayout evaluationBody, LinearLayout evaluationBodyAll, List<StoreCommentBean> evaluationList) {
        if (evaluationList.isEmpty()) {
            evaluationBodyAll.setVisibility(View.GONE);
            return;
        }
        evaluationBody.removeAllViews();
        // subList is a view on the caller's list rather than a copy, and only the first three
        // comments are rendered.
        if (evaluationList.size() > 3) {
            evaluationList = evaluationList.subList(0, 3);
        }
        for (int i = 0; i< evaluationList.size(); i++){
            // Inflated with a null root, so the row's own root layout params are dropped and
            // addView applies the container's defaults.
            View view = View.inflate(context, R.layout.buyer_evaluation_item,null);
            ImageView iv_evaluate_head_icon = view.findViewById(R.id.iv_evaluate_head_icon);
            TextView tv_evaluate_head_username = view.findViewById(R.id.tv_evaluate_head_username);
            TextView tv_evaluate_timer = view.findViewById(R.id.tv_evaluate_timer);
            TextView tv_evaluate_des = view.findViewById(R.id.tv_evaluate_des);
            RatingBar rb_evaluate = view.findViewById(R.id.rb_evaluate);

            ConstraintLayout card = view.findViewById(R.id.card);
            // evaluationList is reassigned above, so it is not effectively final; this copy lets
            // the click lambda capture it.
            List<StoreCommentBean> finalEvaluationList = evaluationList;
            int index = i;
            card.setOnClickListener(v->EvaluationDetailActivity.startIntent(context, finalEvaluationList.get(index).comment_id, "1"));
            tv_evaluate_head_username.setText(evaluationList.get(i).user_info.getNickname());
            tv_evaluate_timer.setText(evaluationList.get(i).create_time);
            tv_evaluate_des.setText(evaluationList.get(i).content);
            CommonUtils.display(iv_evaluate_head_icon,evaluationList.get(i).user_info.getHeadpic(),35);
            // point is a 0–100 score mapped to stars. Empty or "0" gives 1; an exact 25, 50 or 75
            // gives 2, 3 or 4; values strictly between those steps add a half star, so "60" gives
            // 3.5. Anything from 100 up, and any negative number, falls to the last branch and
            // gives 5.
            if (TextUtils.isEmpty(evaluationList.get(i).point)) {
                rb_evaluate.setStar(1.0f);
            } else {
                try {
                    int score = Integer.parseInt(evaluationList.get(i).point);
                    if (score == 0) {
                        rb_evaluate.setStar(1.0f);
                    } else if (score > 0 && score < 25) {
                        rb_evaluate.setStar(1.5f);
                    } else if (score == 25) {
                        rb_evaluate.setStar(2.0f);
                    } else if (score > 25 && score < 50) {
                        rb_evaluate.setStar(2.5f);
                    } else if (score == 50) {
                        rb_evaluate.setStar(3.0f);
                    } else if (score > 50 && score < 75) {
                        rb_evaluate.setStar(3.5f);
                    } else if (score == 75) {
                        rb_evaluate.setStar(4.0f);
                    } else if (score > 75 && score < 100) {
                        rb_evaluate.setStar(4.5f);
                    } else {
                        rb_evaluate.setStar(5.0f);
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric point leaves the star count at whatever the inflated layout
                    // set.
                    e.printStackTrace();
                }

            }
            evaluationBody.addView(view);

        }

        // A trailing footer row opens the full comment list for the goods_id of the first shown
        // comment; the list is known to be non-empty here.
        View view = View.inflate(context,R.layout.buyer_evaluation_item_end,null);
        TextView span = view.findViewById(R.id.span);
        List<StoreCommentBean> finalEvaluationList1 = evaluationList;
        span.setOnClickListener(v-> StoreCommentListActivity.start(context, finalEvaluationList1.get(0).goods_id));
        evaluationBody.addView(view);

    }


    /**
     * The clients are installed before the first loadUrl so that the initial page already uses
     * them. DOM storage is switched on for pages that rely on it.
     */
    public static void loadUrl(X5WebView detail_webview, String url) {

        WebSettings webSettings = detail_webview.getSettings();

        webSettings.setDomStorageEnabled(true);
        detail_webview.setWebChromeClient(new WebChromeClient());
        detail_webview.setWebViewClient(new WebViewClient() {
            // Every link is loaded back into the same view, and returning true tells the WebView
            // the navigation was handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                detail_webview.loadUrl(url);
                return true;
            }

            //网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                // Forces a redraw and re-measure once the content has loaded, so a view sized to
                // its content picks up the final page height.
                detail_webview.invalidate();
                detail_webview.requestLayout();
            }

            //网页加载开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        detail_webview.loadUrl(url);

    }

    /**
     * Lays out comment pictures as fixed squares sized for four per row. The container is cleared
     * before the empty check, so an empty source list leaves it blank.
     */
    public static void addPic(Context context, ViewGroup container, StoreCommentBean storeCommentBean) {
        container.removeAllViews();

        // Screen width minus 16dp padding on each side and three 5dp gaps, divided by 4. At 1080px
        // and density 3 this is (1080 − 96 − 45) / 4 = 234px, with integer division.
        int width_ = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(16 * 2) - ScreenUtil.dip2px(5 * 3)) / 4;
        if (storeCommentBean.source.isEmpty()) {
            return;
        }
        // The loop adds every picture with no cap at four, so a fifth one goes past the width the
        // squares were sized for.
        for (int i = 0; i < storeCommentBean.source.size(); i++) {
            ImageView imageView = new ImageView(context);
            // MATCH_PARENT is only a placeholder; both dimensions are replaced by the computed
            // square size.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.height = width_;
            lp.width = width_;
            // Every picture after the first gets a 5dp left margin, matching the gaps counted in
            // the width formula.
            if (i >0){
                lp.setMargins(ScreenUtil.dip2px(5),0,0, 0);
            }

            imageView.setLayoutParams(lp);

            CommonUtils.display(imageView,storeCommentBean.source.get(i).pic_path,5);

            container.addView(imageView);


        }

    }


    /**
     * Same badge logic as the TextView overload, applied through a list ViewHolder. A null
     * sale_type hides all three views; "1" or "2" shows the badge text and the struck-through
     * original price; "0" hides them.
     */
    public static void showIcon(ViewHolder holder, StoreGoodsDetailBean storeGoodsBean) {
      if (storeGoodsBean.sale_type == null){
          holder.setVisible(R.id.type_icon,false);
          holder.setVisible(R.id.original_price,false);
          holder.setVisible(R.id.original_price_lin,false);
          return;
      }
        // Any other sale_type value leaves the previous visibility and text untouched, which
        // matters when holders are reused.
        switch (storeGoodsBean.sale_type) {
            case "1":
            case "2":
                holder.setVisible(R.id.type_icon,true);
                holder.setVisible(R.id.original_price,true);
                holder.setVisible(R.id.original_price_lin,true);
                ((TextView) holder.getView(R.id.original_price)).setPaintFlags(((TextView) holder.getView(R.id.original_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.type_icon,storeGoodsBean.show_text);
                holder.setText(R.id.original_price,storeGoodsBean.goods_price);
                break;
            case "0":
                holder.setVisible(R.id.type_icon,false);
                holder.setVisible(R.id.original_price,false);
                holder.setVisible(R.id.original_price_lin,false);
                break;
        }


    }

    /**
     * Used by addGoods for freshly inflated rows. A null sale_type hides the badge, the price and
     * its wrapper; "1" or "2" shows them with a struck-through goods_price; "0" hides them; any
     * other value changes nothing.
     */
    public static void showIcon(TextView type_icon, TextView original_price, LinearLayout original_price_lin, StoreGoodsDetailBean storeGoodsDetailBean) {

        if (storeGoodsDetailBean.sale_type == null){
            type_icon.setVisibility(View.GONE);
            original_price.setVisibility(View.GONE);
            original_price_lin.setVisibility(View.GONE);
            return;
        }
        switch (storeGoodsDetailBean.sale_type) {
            case "1":
            case "2":
                type_icon.setVisibility(View.VISIBLE);
                original_price.setVisibility(View.VISIBLE);
                original_price_lin.setVisibility(View.VISIBLE);
                original_price.setPaintFlags( original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                original_price.setText(storeGoodsDetailBean.goods_price);
                type_icon.setText(storeGoodsDetailBean.show_text);
                break;
            case "0":
                type_icon.setVisibility(View.GONE);
                original_price.setVisibility(View.GONE);
                original_price_lin.setVisibility(View.GONE);
                break;
        }
    }
}
