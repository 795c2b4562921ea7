/*
 * Shows an auction company's page: a header with logo, name and a collapsible description,
 * followed by the company's meetings listed through CompanyMeetingListAdapter. prepareData reads
 * company_id from the intent, then asks AuctionCompanyModel for the company detail and the first
 * page of meetings. The results come back through onSuccessCompanyDetail and
 * onSuccessCompanyMeetingList. The list objs is shared with the adapter: page 1 replaces its
 * contents, later pages append to it, and the adapter is notified each time. Scrolling fades the
 * title bar in, and pull-to-refresh and load-more drive the page counter.
 */
package com.torletix.sldc.paimai.synsale.auction.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.paimai.synsale.auction.adapter.CompanyMeetingListAdapter;
import com.torletix.sldc.paimai.synsale.auction.bean.CompanyDetailBean;
import com.torletix.sldc.paimai.synsale.auction.bean.MeetingListBean;
import com.torletix.sldc.paimai.synsale.auction.model.AuctionCompanyModel;
import com.torletix.sldc.paimai.synsale.auction.model.AuctionCompanyModelImpl;
import com.torletix.sldc.paimai.synsale.auction.model.OnCompanyDetailListener;
import com.torletix.sldc.paimai.synsale.auction.model.OnCompanyMeetingListListener;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionCompanyActivity extends SldcBaseActivity implements OnCompanyDetailListener, OnCompanyMeetingListListener {

    @BindView(R.id.fl_title_bg)
    FrameLayout fl_title_bg;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.xfv_auction_company)
    XRefreshView xfv_auction_company;

    private CompanyMeetingListAdapter companyMeetingListAdapter;
    private List<MeetingListBean> objs = new ArrayList<>();
    private CompanyDetailBean companyDetailBean;
    /**
     * True while the description is collapsed to two lines; the expand toggle flips it.
     */
    private boolean isAllLine;

    private HeaderViewHolder headerViewHolder;

    private String company_id;
    /**
     * Page of meetings to request next. Refresh resets it to 1 and load-more increments it before
     * each request.
     */
    private int page = 1;
    private AuctionCompanyModel auctionCompanyModel;
    /**
     * Accumulates vertical scroll (dy). It drives the title bar fade.
     */
    private int overallYScroll = 0;
    /**
     * Scroll distance, in pixels for 140dp, over which the title bar goes from transparent to
     * opaque.
     */
    private int height = ScreenUtil.dip2px(140);

    /**
     * The context is cast to Activity, so callers must pass an Activity; startIIntent covers other
     * contexts.
     */
    public static void startIntent(Context context, String company_id) {
        Intent intent = new Intent(context, AuctionCompanyActivity.class);
        intent.putExtra("company_id", company_id);
        ((Activity)context).startActivity(intent);
    }

    public static void startIIntent(Context context, String company_id) {
        Intent intent = new Intent(context, AuctionCompanyActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP removes any activities
        // above an existing instance of this screen in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("company_id", company_id);
        context.startActivity(intent);
    }

    private void getIntentContent()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            company_id = intent.getStringExtra("company_id");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_auction_company);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);

        initXRecyclerView();
    }

    private void initXRecyclerView() {

        // Inflated with no parent and added to the XRefreshView as a header view, so it scrolls
        // above the adapter's rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_company_detail, null);
        headerViewHolder = new HeaderViewHolder(headView);
        xfv_auction_company.addHeaderView(headView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置其布局方向
        xfv_auction_company.setLayoutManager(layoutManager);

        xfv_auction_company.setLoadingMoreProgressStyle(0);
        companyMeetingListAdapter = new CompanyMeetingListAdapter(this, objs);
        xfv_auction_company.setAdapter(companyMeetingListAdapter);

        // Both callbacks use auctionCompanyModel, which is only assigned in prepareData, and pass
        // this activity as the listener that receives the page.
        xfv_auction_company.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh turns load-more back on and restarts at page 1, so
                // onSuccessCompanyMeetingList replaces the list instead of appending to it.
                xfv_auction_company.setLoadingMoreEnabled(true);
                page = 1;
                auctionCompanyModel.getCompanyMeetingListFromNet(AuctionCompanyActivity.this, company_id, page, view_first, xfv_auction_company,AuctionCompanyActivity.this);
            }

            @Override
            public void onLoadMore() {
                page++;
                auctionCompanyModel.getCompanyMeetingListFromNet(AuctionCompanyActivity.this, company_id, page, view_first, xfv_auction_company,AuctionCompanyActivity.this);
            }
        });

        xfv_auction_company.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // There is no absolute offset here, so dy values are summed; the total is the
                // distance scrolled from the top.
                overallYScroll = overallYScroll + dy;

                if (overallYScroll <= 0) {   //设置标题的背景颜色
                    fl_title_bg.setBackgroundColor(Color.argb(0, 249, 249, 249));
                    tv_title_name.setVisibility(View.GONE);
                    iv_return.setImageResource(R.drawable.reback_new);
                    iv_share.setImageResource(R.drawable.share_new);
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                    // The alpha grows linearly with the scroll distance: at half of height, scale
                    // is 0.5 and alpha is 127 after truncation.
                    float scale = (float) overallYScroll / height;
                    float alpha = (255 * scale);
                    fl_title_bg.setBackgroundColor(Color.argb((int) alpha, 249, 249, 249));
                    tv_title_name.setVisibility(View.VISIBLE);
                    tv_title_name.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    iv_return.setImageResource(R.drawable.return2);
                    iv_share.setImageResource(R.drawable.icon_share_other);
                } else {
                    fl_title_bg.setBackgroundColor(Color.argb(0xFF, 249, 249, 249));
                    tv_title_name.setVisibility(View.VISIBLE);
                    tv_title_name.setTextColor(Color.argb(0xFF, 51, 51, 51));
                    iv_return.setImageResource(R.drawable.return2);
                    iv_share.setImageResource(R.drawable.icon_share_other);
                }
            }
        });
    }

    @Override
    protected void prepareData() {
        // Must run before the requests below, since they need company_id.
        getIntentContent();
        view_first.setVisibility(View.VISIBLE);
        // view_first shows a looping loading GIF and is passed to the model along with each
        // request.
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);

        auctionCompanyModel = new AuctionCompanyModelImpl();
        auctionCompanyModel.getCompanyDetailFromNet(this, company_id, view_first, this);
        auctionCompanyModel.getCompanyMeetingListFromNet(this, company_id, page, view_first, xfv_auction_company, this);
    }

    @OnClick(R.id.iv_return)
    void onClickReturn(){
        finish();
    }

    @OnClick(R.id.iv_share)
    void onClickShare(){
        // Does nothing until the detail has arrived and carries share info.
        if(companyDetailBean!= null){

            ShareInfoBean shareInfoBean = companyDetailBean.getShare_info();
            if(shareInfoBean != null){

                CommonUtils.showSharePopwindow(this, shareInfoBean.getShare_thumb(), shareInfoBean.getShare_title(), shareInfoBean.getShare_description(), shareInfoBean.getShare_url());
            }
        }
    }

    @Override
    public void onSuccessCompanyDetail(final CompanyDetailBean companyDetailBean) {
        this.companyDetailBean = companyDetailBean;
        // The description starts out collapsed, so the first tap on the toggle expands it.
        isAllLine = true;
        CommonUtils.display4(headerViewHolder.iv_company_icon, companyDetailBean.getLogo_url(), 6);

        headerViewHolder.tv_company_name.setText(companyDetailBean.getCompany_name());
        tv_title_name.setText(companyDetailBean.getCompany_name());
        headerViewHolder.tv_company_desc.setText("简介："+companyDetailBean.getCompany_detail());

        // Captured once as the full line count, to be restored whenever the description is
        // expanded.
        final int lines = headerViewHolder.tv_company_desc.getLineCount();

        // Descriptions of two lines or fewer get no toggle; longer ones are cut to two lines with
        // a down arrow.
        if(lines<=2){
            headerViewHolder.iv_company_desc_change.setVisibility(View.GONE);
        }else{
            headerViewHolder.iv_company_desc_change.setVisibility(View.VISIBLE);

            headerViewHolder.tv_company_desc.setLines(2);
            headerViewHolder.iv_company_desc_change.setImageResource(R.drawable.company_desc_down);

            headerViewHolder.iv_company_desc_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isAllLine){
                        isAllLine = false;
                        headerViewHolder.tv_company_desc.setLines(lines);
                        headerViewHolder.iv_company_desc_change.setImageResource(R.drawable.company_desc_up);
                    }else{
                        isAllLine = true;
                        headerViewHolder.tv_company_desc.setLines(2);
                        headerViewHolder.iv_company_desc_change.setImageResource(R.drawable.company_desc_down);
                    }
                    // The header height changes with the line count, so the background image is
                    // sized again after each toggle.
                    setImageHeight();
                }
            });
        }

        // Matches the background image to the header right after the text is filled in.
        setImageHeight();
    }

    /**
     * Sizes iv_head_company_bg to the measured height of ll_bg. This is deferred to the next
     * pre-draw pass, when the new text has been measured.
     */
    private void setImageHeight(){
        final ViewTreeObserver vto = headerViewHolder.ll_bg.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs only once per call of setImageHeight.
                headerViewHolder.ll_bg.getViewTreeObserver().removeOnPreDrawListener(this);
                int llHeight = headerViewHolder.ll_bg.getMeasuredHeight();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        llHeight);
                headerViewHolder.iv_head_company_bg.setLayoutParams(layoutParams);
                // Returning true lets the pending draw go ahead with the new size.
                return true;
            }
        });
    }

    @Override
    public void onSuccessCompanyMeetingList(List<MeetingListBean> meetingListBeanList) {
        // Page 1 means a first load or a refresh, so the old meetings are dropped; later pages add
        // to the end.
        if(page == 1){
            objs.clear();
        }
        objs.addAll(meetingListBeanList);
        companyMeetingListAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the views of the company header, which lives outside the adapter. ButterKnife fills
     * its fields when it is built.
     */
    class HeaderViewHolder{

        @BindView(R.id.tv_company_name)
        TextView tv_company_name;

        @BindView(R.id.tv_company_desc)
        TextView tv_company_desc;

        @BindView(R.id.iv_company_desc_change)
        ImageView iv_company_desc_change;

        @BindView(R.id.iv_company_icon)
        ImageView iv_company_icon;

        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;

        @BindView(R.id.iv_head_company_bg)
        ImageView iv_head_company_bg;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
