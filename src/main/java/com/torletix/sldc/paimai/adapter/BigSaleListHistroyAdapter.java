/*
 * Shows a vertical list of past auction sessions, one row per SaleScene. onCreateViewHolder
 * inflates the row. onBindViewHolder rebuilds it completely: texts, cover image, tag icons through
 * addTitleIcon, a strip of lot cards through addHorizontalData and a fixed ended-status line.
 * Containers are emptied before they are refilled, so a recycled row does not pile up children.
 * Taps on the name or picture open the session detail, and the share icon opens a share panel
 * through share. The context must be an Activity, because the constructor and share cast it.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.View.MyRecyclerView;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.paimai.activity.AuctionDetailActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.activity.GoodDetailActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.widget.HeaderAndFooterWrapper;
import com.torletix.sldc.paimai.widget.IOverScrollDecor;
import com.torletix.sldc.paimai.widget.IOverScrollUpdateListener;
import com.torletix.sldc.paimai.widget.OverScrollDecoratorHelper;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BigSaleListHistroyAdapter extends RecyclerView.Adapter<BigSaleListHistroyAdapter.ViewHolder> {
    private  Context mContext;
    private  List<SaleScene> datas;
    private ImageOptions imageOptions;
    private ProgressDialog progressDialog;
    /**
     * Crop options with a full-width, 205 dp tall target, using the banner loading drawable for
     * both the loading and the failed state.
     */
    private final ImageOptions imageOptions_big;
    /**
     * Crop options for lot thumbnails at 106 by 79 dp, used when addHorizontalData loads each lot
     * image.
     */
    private final ImageOptions imageOptions_goods;
    private ImageOptions imageOptions_zan;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Set in onCreateViewHolder and used by addHorizontalData, so lot cards can only be built
     * after at least one holder has been created.
     */
    private LayoutInflater mInflater;
    private IOverScrollDecor mHorizOverScrollEffect;
    private String sale_type;
    private TextView tv_right_more;
    private TextView tv_doing;
    private TextView tv;
    private boolean isBusy=true;
    private GradientDrawable mGroupDrawable;
    private CountdownView countdownView;
    private CountDownUtil countDownUtil;
    /**
     * Maps an adapter position to the countdown view last started for it; setCountDownTime
     * replaces any earlier entry for the same position and accesses the map under its own lock.
     */
    private final SparseArray<CountdownView> mCountdownVHList;

    /**
     * The list is kept by reference, not copied, so later changes by the caller show up only after
     * a notify call on this adapter.
     */
    public BigSaleListHistroyAdapter(Context context, List<SaleScene> datas) {
        this.datas = datas;
        this.mContext = context;
        this.sale_type = sale_type;
        mCountdownVHList = new SparseArray<>();
        // The Activity cast throws ClassCastException for any other Context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // 205 dp becomes pixels through DimensUtils, so the height scales with screen density.
        imageOptions_big = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(context, 205))
                .build();
        imageOptions_goods = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(context, 106), DimensUtils.dipToPx(context, 79))
                .build();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches an inflater for addHorizontalData. The row itself is inflated with the parent's
        // context and attachToRoot false, because RecyclerView attaches the row itself.
        mInflater = LayoutInflater.from(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_list_histroy_new, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position comes straight from RecyclerView and stays within getItemCount, which is
        // datas.size().
        final SaleScene saleScene = datas.get(position);
        holder.top_line.setVisibility(View.GONE);
        holder.tvListBigHeadTitle.setText(saleScene.getAuction_type_name());
        holder.tvListHeadTinyTitle.setText(saleScene.getAuction_type_name());
        holder.tv_auction_deal_price.setText(saleScene.getAuction_deal_price());
        CommonUtils.setSelfLayoutParams(mContext, holder.flCoverPic,
                15, 12, 15, 0, 0.6, 30);
        holder.saleHeadTop.setVisibility(View.GONE);
        holder.saleHeadTop2.setVisibility(View.GONE);
        holder.top_line.setVisibility(View.VISIBLE);
        // A bond that is null or not numeric makes parseDouble throw. The catch leaves bond at 0,
        // which takes the else branch.
        String auction_bond=saleScene.getAuction_bond();
        double bond=0;
        try {
            bond = Double.parseDouble(auction_bond);
        }catch (Exception e){

        }
        // The int cast truncates, so "99.9" becomes 99 in the text. The text is filled only for a
        // positive bond, and the view is hidden in both branches.
        if(bond>0) {
            holder.tvBond.setVisibility(View.GONE);
            holder.tvBond.setText("本场保证金" + (int)bond  + "元");
        }else {
            holder.tvBond.setVisibility(View.GONE);
        }
        //添加icon
        if(saleScene.getTag_list().size()>0){
            holder.ll_tag_list.setVisibility(View.VISIBLE);
        }else{
            holder.ll_tag_list.setVisibility(View.GONE);
        }
        addTitleIcon(saleScene, holder.ll_tag_list);

        holder.tvAuctionName.setText(saleScene.getAuction_name());
        holder.tvAuctionGoodsCount.setText(saleScene.getAuction_goods_count());
        holder.totalOfferNum.setText(saleScene.getTotal_offer_num());
        holder.tvRs.setText(saleScene.getLot_total_click());
        // Only the exact string "1" shows the animated replay image. Glide loads it from a
        // resource with source disk caching; any other value hides the view.
        if (saleScene.getHas_live_history().equals("1")) {
            holder.tv_has_live_history.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.gif_replay).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.tv_has_live_history);
        } else {
            holder.tv_has_live_history.setVisibility(View.GONE);
        }

        // Glide.clear cancels a load still pending from this view's previous row, so a late image
        // cannot overwrite the default picture set for an empty path.
        if (!TextUtils.isEmpty(saleScene.getPic_path()))
            Glide.with(mContext)
                    .load(saleScene.getPic_path())
                    .into(holder.ivListItemNewPic);
        else {
            Glide.clear(holder.ivListItemNewPic);
            holder.ivListItemNewPic.setImageResource(R.drawable.default_png);
        }
        // The listeners capture this bind's saleScene, and each rebind replaces them, so a
        // recycled row always opens the scene it currently shows.
        holder.tvAuctionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailNewActivity.startIntent(mContext,saleScene.getAuction_id(),saleScene.getAuction_type());
            }
        });
        holder.ivListItemNewPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailNewActivity.startIntent(mContext,saleScene.getAuction_id(),saleScene.getAuction_type());
            }
        });


        //时间线
        holder.ll_list_item_new_end_time.setVisibility(View.GONE);
        holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
        holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_end);
            holder.tv_list_item_new_jp.setText("已结束");
            holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_end_time())+"结束");

        // Lot cards are rebuilt from scratch on each bind, since addHorizontalData empties
        // ll_footer_view first.
        addHorizontalData(saleScene, holder.ll_footer_view);

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer instance is named explicitly because the call is made from inside an
                // anonymous listener.
                BigSaleListHistroyAdapter.this.share(saleScene);
            }
        });

    }
    /**
     * Builds a horizontal lot list wrapped with a header and a footer. The header shows the lot
     * count, the name, and either timing or totals depending on sale_type. The footer holds a
     * "more" label that is revealed by over-scrolling. Each call overwrites the shared fields
     * mHeaderAndFooterWrapper, tv_right_more and mHorizOverScrollEffect with its own objects.
     */
    private void initHorizontalRecyclerView(MyRecyclerView rv,SaleScene saleScene,int position){
        BigSaleItemAdapter adapter=new BigSaleItemAdapter(saleScene.getAuction_goods(),mContext);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        View view12 = View.inflate(mContext, R.layout.sale_right_view, null);
        View view1 = View.inflate(mContext, R.layout.sale_auction_item_head, null);
        TextView tv_status_auction = (TextView)view1.findViewById(R.id.tv_status_auction);
        LinearLayout ll_all_countdown_timer_auction = (LinearLayout)view1.findViewById(R.id.ll_all_countdown_timer_auction);
        LinearLayout ll_countdown_timer_auction = (LinearLayout)view1.findViewById(R.id.ll_countdown_timer_auction);
        LinearLayout ll_auction_total_time = (LinearLayout)view1.findViewById(R.id.ll_auction_total_time);
        LinearLayout ll_item_head = (LinearLayout)view1.findViewById(R.id.ll_item_head);
        TextView tv_date1_auction = (TextView)view1.findViewById(R.id.tv_date1_auction);
        TextView tv_date_auction = (TextView)view1.findViewById(R.id.tv_date_auction);
        TextView tv_date2_auction = (TextView)view1.findViewById(R.id.tv_date2_auction);
        TextView tv_auction_total_time = (TextView)view1.findViewById(R.id.tv_auction_total_time);
        TextView tv_num_scene = (TextView)view1.findViewById(R.id.tv_num_scene);
        TextView tv_name_scene = (TextView)view1.findViewById(R.id.tv_name_scene);
        tv_right_more = (TextView)view12.findViewById(R.id.tv_right_more);
        // A final local copy is needed because the over-scroll listener must keep this call's
        // footer label even after tv_right_more is reassigned.
        final TextView rightMore = tv_right_more;
        tv_num_scene.setText(saleScene.getAuction_goods_count() + "件");
        tv_name_scene.setText(saleScene.getAuction_name_bak());
        ll_item_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext, datas.get(position).getAuction_id(), sale_type);
            }
        });
        if(sale_type.equals("1")) {
            ll_auction_total_time.setVisibility(View.GONE);
            ll_countdown_timer_auction.setVisibility(View.VISIBLE);
            tv_status_auction.setText("倒计时");
            tv_date1_auction.setText("还有 ");
            tv_date2_auction.setText(" 天");
            // s is in milliseconds, and 86,400,000 ms is one day. Long division truncates toward
            // zero before floor: s = 90,000,000 gives 1, and s = -3,600,000 gives 0, which takes
            // the under-a-day branch with a negative s.
            long s = CommonUtils.getResultTimer(CommonUtils.getDate(saleScene.getAuction_start_time()),CommonUtils.getDate(saleScene.getCur_time()));
            int diffDay = (int)Math.floor(s/86400000);
            ll_all_countdown_timer_auction.setVisibility(View.VISIBLE);
            // One day or more shows a whole-day count taken from getResultTimer2 instead of a
            // ticking countdown.
            if(diffDay>=1){
                long s2 = CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene.getAuction_start_time()),CommonUtils.getDate(saleScene.getCur_time()));
                int diffday2 = (int)Math.floor(s2/86400000);
                tv_date_auction.setText(diffday2 + "");
            }else if(diffDay>=0){
                ll_countdown_timer_auction.setVisibility(View.GONE);
                if (ll_all_countdown_timer_auction != null) {
                    ll_all_countdown_timer_auction.removeAllViews();
                }
                setCountDownTime(ll_all_countdown_timer_auction,s,position);
            }else if(saleScene.getAuction_state().equals("4")||saleScene.getAuction_state().equals("3")){
                ll_countdown_timer_auction.setVisibility(View.GONE);
                if (ll_all_countdown_timer_auction != null) {
                    ll_all_countdown_timer_auction.removeAllViews();
                }
                setCountDownTime(ll_all_countdown_timer_auction,0,position);
            }else{
                ll_countdown_timer_auction.setVisibility(View.VISIBLE);
                tv_doing.setText("已\n\n结\n\n束");
                ll_all_countdown_timer_auction.setVisibility(View.GONE);
            }
        }else{
            // Outside sale_type "1", the header shows the total count and total price instead of
            // timing.
            ll_auction_total_time.setVisibility(View.VISIBLE);
            tv_auction_total_time.setText(saleScene.getAuction_total_time() + "次");
            tv_status_auction.setText("已结束");
            tv_date1_auction.setText("共拍 ");
            tv_date_auction.setText(saleScene.getAuction_total_price());
            tv_date2_auction.setText(" 元");
        }
        // Header and footer are added before the wrapper is set as adapter, so the first layout
        // already includes them.
        mHeaderAndFooterWrapper.addHeaderView(view1);
        mHeaderAndFooterWrapper.addFootView(view12);
        rv.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mHorizOverScrollEffect = OverScrollDecoratorHelper.setUpOverScroll(rv);
        // A pull past the end gives a negative offset, so num is the pull distance. Above 20 the
        // label appears, above 50 its text changes, and at 53 or more the detail page opens. flag
        // resets only when the pull drops back to 20 or less, so one pull of, say, 55 opens the
        // page once.
        mHorizOverScrollEffect.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            boolean flag=false;
            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
                int scroll= (int)offset;
                int num=-scroll;
                if(num>20){
                    rightMore.setVisibility(View.VISIBLE);
                    rightMore.setText("查看更多");
                    if(num>50){
                        rightMore.setText("释放查看");
                        if(num>=53&&!flag){
                            flag=true;
                            AuctionDetailActivity.startIntent(mContext, datas.get(position).getAuction_id(), sale_type);
                        }
                    }
                }else{
                    flag=false;
                }
            }
        });
        adapter.setOnItemClickListener(new BigSaleItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                // data is the position within auction_goods and is used to pick the lot id to
                // open.
                GoodDetailActivity.startIntent(mContext, saleScene.getAuction_goods().get(data).getLot_id(), saleScene.getAuction_id());
            }
        });
    }

    /**
     * Puts either a countdown or an end view into the container. Both are inflated fresh on each
     * call. A positive differ starts a countdown of that many milliseconds; zero or less shows the
     * end view at once.
     */
    private void setCountDownTime(final LinearLayout ll_all_countdown_timer_auction, long differ, final int pos) {
        View view = View.inflate(mContext, R.layout.item_bigsale_countdown, null);
         View viewend = View.inflate(mContext, R.layout.item_bigsale_tv, null);

        // The container is emptied here too, so a caller that does not clear it still ends with a
        // single child.
        if (ll_all_countdown_timer_auction.getChildCount() != 0) {
            ll_all_countdown_timer_auction.removeAllViews();

        }


        if (differ <= 0){
            ll_all_countdown_timer_auction.addView(viewend);
        }else {
            countdownView = ((CountdownView) view.findViewById(R.id.cd_sale_big_item));
            synchronized (mCountdownVHList) {
                // Replaces any countdown already stored for this position, so the map holds only
                // the latest view per row.
                mCountdownVHList.put(pos, countdownView);
            }

            synchronized (mCountdownVHList) {
                final CountdownView cd = mCountdownVHList.get(pos);
                cd.start(differ);
                // The countdown stops when it is detached and restarts from its remaining time
                // when it is attached again, so it does not tick while off screen.
                cd.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                            cd.start(cd.getRemainTime());
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                            cd.stop();
                    }
                });
            }

            ll_all_countdown_timer_auction.addView(view);
            // When the countdown reaches zero, the container swaps it for the end view, just as a
            // non-positive differ does up front.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cdView) {
                    if (ll_all_countdown_timer_auction.getChildCount() != 0) {
                        ll_all_countdown_timer_auction.removeAllViews();

                    }
                    ll_all_countdown_timer_auction.addView(viewend);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; header and footer views belong only to the inner
        // horizontal wrapper, not to this adapter.
        return datas.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class, which throws if the row layout lacks any of these ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_auction_name)
        TextView tvAuctionName;
        @BindView(R.id.sale_head_top)
        LinearLayout saleHeadTop;
        @BindView(R.id.iv_list_item_new_pic)
        ImageView ivListItemNewPic;
        @BindView(R.id.fl_cover_pic)
        FrameLayout flCoverPic;
        @BindView(R.id.tv_auction_goods_count)
        TextView tvAuctionGoodsCount;
        @BindView(R.id.total_offer_num)
        TextView totalOfferNum;
        @BindView(R.id.tv_rs)
        TextView tvRs;
        @BindView(R.id.tv_list_item_new_jp)
        TextView tv_list_item_new_jp;
        @BindView(R.id.tv_list_item_new_status)
        TextView tvListItemNewStatus;
        @BindView(R.id.sale_head_top2)
        LinearLayout saleHeadTop2;
        @BindView(R.id.ll_list_item_new_end_time)
        LinearLayout ll_list_item_new_end_time;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;
        @BindView(R.id.cd_list_item_new_end_time)
        CountdownView cd_list_item_new_end_time;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.tv_list_big_head_title)
        TextView tvListBigHeadTitle;
        @BindView(R.id.tv_list_head_tiny_title)
        TextView tvListHeadTinyTitle;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_has_live_history)
        ImageView tv_has_live_history;
        @BindView(R.id.tv_bond)
        TextView tvBond;
        @BindView(R.id.tv_auction_deal_price)
        TextView tv_auction_deal_price;
        @BindView(R.id.ll_tag_list)
        LinearLayout ll_tag_list;




        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empties the container and adds one card per lot; a null or empty list leaves it empty.
     * Inflating with a null root drops the card root's layout_ attributes.
     */
    private void addHorizontalData(final SaleScene bean, LinearLayout linearLayout) {
        final List<AuctionGoodsBean> data = bean.getAuction_goods();
        linearLayout.removeAllViews();
        if (data != null && data.size() > 0) {
            for (final AuctionGoodsBean bean1 : data) {
                View view = mInflater.inflate(R.layout.item_sale_goods_new, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionGoodsDetailActivity.startIntent(mContext, bean1.getLot_id(),bean.getAuction_id());
                    }
                });
                ImageView ivSalePic = (ImageView) view.findViewById(R.id.iv_sale_pic);
                TextView tvSaleName = (TextView) view.findViewById(R.id.tv_sale_name);
                TextView tvSalePrice = (TextView) view.findViewById(R.id.tv_sale_price);
                tvSaleName.setText(bean1.getLot_name());

                tvSalePrice.setTextColor(Color.parseColor("#ed544f"));
                // getLot_status must be non-null. "1" and "-1" show the market price, "2" the
                // current price, "3" the deal price and "4" the unsold text. Any other value keeps
                // the price text from the inflated layout.
                if (bean1.getLot_status().equals("1")) {
                    tvSalePrice.setText("市场价：" + bean1.getLot_market_price());
                } else if (bean1.getLot_status().equals("2")) {
                    tvSalePrice.setText("当前价：" + bean1.getNow_price());
                } else if (bean1.getLot_status().equals("3")) {
                    tvSalePrice.setText("成交价：" + bean1.getNow_price());
                } else if (bean1.getLot_status().equals("4")) {
                    tvSalePrice.setText("未成交");
                } else if (bean1.getLot_status().equals("-1")) {
                    tvSalePrice.setText("市场价：" + bean1.getLot_market_price());
                }
                // xUtils loads the lot image with the 106 by 79 dp thumbnail options.
                x.image().bind(ivSalePic, bean1.getLot_image(), imageOptions_goods);
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Builds a web share from the scene's share_info, which must be non-null, and opens a panel
     * with three targets. The Activity cast throws for any other context, and results are reported
     * through umShareListener.
     */
    private void share(final SaleScene saleScene) {
        UMImage image = new UMImage(mContext, saleScene.getShare_info().getShare_thumb());//网络图片
        final UMWeb web = new UMWeb(saleScene.getShare_info().getShare_url());
        web.setTitle(saleScene.getShare_info().getShare_title());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(saleScene.getShare_info().getShare_description());//描述
        new ShareAction((Activity) mContext).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener).open();
    }

    /**
     * Reports the outcome of a share with a toast: success after logging the platform, failure and
     * cancel each with their own text, and nothing on start.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            if (platform.name().equals("WEIXIN_FAVORITE")) {
                CommonUtils.showToast(mContext, "分享成功啦");
            } else {
                CommonUtils.showToast(mContext, "分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtils.showToast(mContext, "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            CommonUtils.showToast(mContext, "分享取消了");

        }
    };

    /**
     * Empties the tag container and adds an icon only for tags with a non-empty picture. A
     * non-empty list whose pictures are all empty therefore leaves the container visible but with
     * no children.
     */
    private void addTitleIcon(SaleScene saleScene, LinearLayout ll_flixible) {
        final List<TagBean> data = saleScene.getTag_list();
        ll_flixible.removeAllViews();
        if (data != null && data.size() > 0) {
            for (final TagBean bean : data) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon1, null);
                ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);

                if(!TextUtils.isEmpty(bean.getTag_pic())){
                    x.image().bind(iv_tag,bean.getTag_pic());
                    ll_flixible.addView(view);
                }
            }
        }

    }
}
