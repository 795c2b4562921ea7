/*
 * Shows a detail screen keyed by the "tid" extra: a header with an optional video thumbnail and an
 * HTML introduction in a WebView sits above a list fed by MultiplyAdapter inside an XRefreshView.
 * onCreate binds views, builds the header and the WebView, then calls getData; pull-to-refresh
 * calls getData again. Each successful response replaces the list contents, reloads the WebView
 * and rebinds the share and video click handlers. The single WebView is shared across refreshes,
 * and onDestroy detaches and destroys it. Load-more is turned off, so only refresh sends further
 * requests.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.MultiplyAdapter;
import com.torletix.sldc.store.bean.AreaDataBean;
import com.torletix.sldc.store.bean.HomeListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.shareutil.ShareActivity;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝大师页面
 */
public class MasterClassActivity extends ShareActivity {


    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.parent_rv)
    XRefreshView parentRv;

    /**
     * These header views are found with findViewById on the inflated header in onCreate; they are
     * not in the content view, so the ButterKnife binding does not set them.
     */
    ImageView introduceVideo;
    RelativeLayout introduceVideoRel;
    FrameLayout introduceWebFrame;
    MultiplyAdapter adapter;

    private String tid;
    private StoreModel model;
    /**
     * Holds the last successful response; it starts as an empty bean and is overwritten on each
     * success.
     */
    AreaDataBean data = new AreaDataBean();
    /**
     * Backing list shared with the adapter by reference; getData clears and refills it in place so
     * the adapter keeps seeing the same list.
     */
    List<HomeListBean> dataList = new ArrayList<>();
    private WebView introduceWeb;

    /**
     * The tid passed here is the only input onCreate reads from the intent; without the extra, tid
     * is null for every request.
     */
    public static void start(Context context, String tid) {
        context.startActivity(new Intent(context, MasterClassActivity.class).putExtra("tid", tid));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_classa_ctivity);
        ButterKnife.bind(this);
        tid = getIntent().getStringExtra("tid");
        model = new StoreModel(this);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.drawable.share_v333);
        ivTitleReturn.setOnClickListener(v -> finish());
        // Inflated with no parent and then added to the XRefreshView as a header view, so the
        // lookups below must search this view.
        View view = View.inflate(this, R.layout.master_introduc, null);
        introduceVideo = view.findViewById(R.id.introduce_video);
        introduceVideoRel = view.findViewById(R.id.introduce_video_rel);
        introduceWebFrame = view.findViewById(R.id.introduce_web_frame);
        parentRv.addHeaderView(view);
        parentRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiplyAdapter(this, dataList);
        parentRv.setAdapter(adapter);
        // Created in code rather than in the layout; getData attaches it to introduceWebFrame on
        // the first success.
        introduceWeb = new WebView(this);
        introduceWeb.setWebViewClient(new WebViewClient());
        introduceWeb.setWebChromeClient(new WebChromeClient());
        getData();
        // Paging is off; the whole screen comes from one request per load or refresh.
        parentRv.setLoadingMoreEnabled(false);
        parentRv.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void getData() {
        model.getMasterData(tid, new RequestCallBack<AreaDataBean>() {
            @Override
            public void onSuccess(AreaDataBean bean) {
                parentRv.refreshComplete();
                data = bean;
                tvTitleTheme.setText(bean.tname);
                // Clearing and then adding replaces the rows in place; notifyDataSetChanged
                // further down redraws them.
                dataList.clear();
                dataList.addAll(bean.module_list);
                // JavaScript is enabled before loadUrl, and content_html is passed to loadUrl as a
                // URL rather than as inline markup.
                introduceWeb.getSettings().setJavaScriptEnabled(true);
                introduceWeb.loadUrl(bean.content_html);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                introduceWeb.setLayoutParams(params);
                // The same WebView is reused on refresh; add it only once
                if (introduceWeb.getParent() == null) {
                    introduceWebFrame.addView(introduceWeb);
                }
                // Until the first success the share icon has no click listener from this class;
                // each refresh replaces it with one that captures the newest share_info.
                ivTitleRight.setOnClickListener(v -> {
                    new ShareDialogBuilder.Builder(true, MasterClassActivity.this, true).setBrCodeUrl(true)
                            .setShare(true).setShareBean(bean.share_info).create().show();
                });
                // An empty or null video URL hides the video block; otherwise the block is shown
                // and the thumbnail is loaded into introduceVideo.
                if (!TextUtils.isEmpty(bean.video)) {
                    introduceVideoRel.setVisibility(View.VISIBLE);
                    CommonUtils.display(introduceVideo, bean.video_thumb,
                            5);
                } else {
                    introduceVideoRel.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // The handler captures this response's bean, so the player always receives the
                // video URL from the latest load.
                introduceVideo.setOnClickListener(v -> startActivity(new Intent(MasterClassActivity.this, VideoPlayActivity.class)
                        .putExtra("url", bean.video)));
            }

            @Override
            public void onError(String e) {
                // Errors and failures both stop the refresh indicator and show the same toast; the
                // list and header keep their previous content.
                parentRv.refreshComplete();
                Toast.makeText(MasterClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                parentRv.refreshComplete();
                Toast.makeText(MasterClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent first and then destroyed, before the activity's
        // own teardown runs.
        if (introduceWeb != null) {
            if (introduceWeb.getParent() != null) {
                ((ViewGroup) introduceWeb.getParent()).removeView(introduceWeb);
            }
            introduceWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void BrCode() {
        super.BrCode();
    }
}
