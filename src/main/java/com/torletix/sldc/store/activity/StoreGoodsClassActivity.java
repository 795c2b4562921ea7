/*
 * Shows a category page for the "cid" extra: a header with a sized banner image and an HTML
 * WebView, above a paged goods list. getHead and getList are separate requests, both sent at start
 * and on every refresh or load-more. They can finish in either order, and each stops the list's
 * indicators on its own. getHead also sets the title and the share action, while getList fills
 * data and clears it on page 1. The WebView is created on the first header success, reused after
 * that, and removed and destroyed in onDestroy.
 */
package com.torletix.sldc.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.StoreGoodsClassAdapter;
import com.torletix.sldc.store.bean.StoreClassBean;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类详情
 */
public class StoreGoodsClassActivity extends BaseListActivity {


    private StoreModel model;
    private ImageView banner;
    private FrameLayout webFrame;
    private WebView webView;
    /**
     * Rows shared with the adapter by reference; getList changes this list in place.
     */
    List<StoreGoodsDetailBean> data = new ArrayList<>();
    StoreGoodsClassAdapter adapter;
    private String cid;
    /**
     * Set by ButterKnife.bind in onCreate; the other views here are found on the inflated header
     * instead.
     */
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    public static void start(Context context, String cid) {
        Intent intent = new Intent(context, StoreGoodsClassActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_class_activity);
        ButterKnife.bind(this);
        setTitle("普通分类详情");
        cid = getIntent().getStringExtra("cid");
        model = new StoreModel(this);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.drawable.share_v333);
        adapter = new StoreGoodsClassAdapter(this, R.layout.store_goods_class_item, data);
        initRecyclerView(adapter, true, true);
        // The header is inflated without a parent and added to the list as a header view, so
        // banner and webFrame are looked up on it rather than on the content view.
        View view = View.inflate(this, R.layout.common_class_head, null);
        banner = view.findViewById(R.id.sec_kill_title_img);
        webFrame = view.findViewById(R.id.web_frame);
        commonRecyclerView.addHeaderView(view);
        getHead();
        getList();
        // Both refresh and load-more send the header request as well as the list request, so the
        // banner and WebView reload even when only a new page is fetched.
        setLoadOrRefresh(() -> {
            getHead();
            getList();
        });
    }

    private void getHead() {
        model.getCommonClassHeadData(cid, new RequestCallBack<StoreClassBean>() {
            @Override
            public void onSuccess(StoreClassBean bean) {
                // Replaces the title set in onCreate with the category name from the response.
                setTitle(bean.cname);
                showTitle(bean, banner);
                // The listener captures this response's share_info; before the first header
                // success the icon has no click listener from this class.
                ivTitleRight.setOnClickListener(v -> {
                    new ShareDialogBuilder.Builder(true, StoreGoodsClassActivity.this, true).setBrCodeUrl(true)
                            .setShare(true).setShareBean(bean.share_info).create().show();
                });

                // The WebView is created on the first header response and reused afterwards.
                // JavaScript is enabled before content_html is loaded.
                if (webView == null) {
                    webView = new WebView(StoreGoodsClassActivity.this);
                }
                // New client objects are set on every header success and replace those on the
                // reused WebView; the overridden onPageFinished only calls super.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });
                webView.setWebChromeClient(new WebChromeClient() {
                });
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(bean.content_html);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(params);
                // The child-count check keeps a single WebView in webFrame across refreshes,
                // provided nothing else is added to webFrame.
                if (webFrame.getChildCount() == 0) {
                    webFrame.addView(webView);
                }
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(String e) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(StoreGoodsClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(StoreGoodsClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getList() {
        model.getCommonClassListData(cid, page, new RequestCallBack<List<StoreGoodsDetailBean>>() {
            @Override
            public void onSuccess(List<StoreGoodsDetailBean> bean) {
                // On page 1 the rows are replaced; higher pages append.
                if (page == 1) data.clear();
                data.addAll(bean);
                adapter.notifyDataSetChanged();
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(String e) {
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(StoreGoodsClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                // Stepping page back lets the next load-more retry the same page; for example, a
                // failed page 4 leaves page at 3.
                if (page > 1) page--;
                commonRecyclerView.refreshComplete();
                commonRecyclerView.loadMoreComplete();
                Toast.makeText(StoreGoodsClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the banner when banner_image is empty. Otherwise it sizes the banner to the full
     * screen width, keeps the server's aspect ratio, and loads the image into it. The current
     * layout params are copied into a new params object of the same parent type.
     */
    private void showTitle(StoreClassBean bean, ImageView sec_kill_title_img) {
        if (TextUtils.isEmpty(bean.banner_image)) {
            sec_kill_title_img.setVisibility(View.GONE);
            return;
        }
        sec_kill_title_img.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = null;
        if (sec_kill_title_img.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            params = new LinearLayout.LayoutParams(sec_kill_title_img.getLayoutParams());
        } else if (sec_kill_title_img.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = new RelativeLayout.LayoutParams(sec_kill_title_img.getLayoutParams());
        }
        // The multiplication runs before the division to keep integer precision; for example, 300
        // × 1080 / 750 gives a height of 432 with a width of 1080.
        params.height = Integer.parseInt(bean.banner_height) * ScreenUtil.screenWidth / Integer.parseInt(bean.banner_width);
        params.width = ScreenUtil.screenWidth;
        sec_kill_title_img.setLayoutParams(params);
        // Glide resizes the image to exactly the computed width and height and keeps the source
        // data in its disk cache.
        Glide.with(this).load(bean.banner_image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(params.width, params.height)
                .into(sec_kill_title_img);
    }

    @Override
    protected void onDestroy() {
        // webView stays null if no header request ever succeeded, and then there is nothing to
        // release.
        if (webView != null) {
            webFrame.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void BrCode() {
        super.BrCode();
    }
}
