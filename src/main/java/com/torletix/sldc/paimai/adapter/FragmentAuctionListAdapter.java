/*
 * Shows a list of sale scenes in a RecyclerView, one card per SaleScene, and opens detail screens,
 * a share dialog or a poster from the cards. onCreateViewHolder inflates a card, and ViewHolder
 * binds its views through ButterKnife. onBindViewHolder fills the texts, images, live badge and
 * state-dependent time area, rebuilds the tag icons and the goods strip, and attaches click
 * handlers. A share click stores the scene's poster info in adapter fields, and the later BrCode
 * callback reads that stored info, so the most recent share decides which poster appears.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class FragmentAuctionListAdapter extends RecyclerView.Adapter<FragmentAuctionListAdapter.ViewHolder> implements ShareActionContract {

    /**
     * The caller's own list, read by position in onBindViewHolder and sized by getItemCount.
     * Changes to it reach the screen only after the adapter is notified.
     */
    private List<SaleScene> datas;
    /**
     * Must be an Activity, because the constructor casts it to read display metrics.
     */
    private Context mContext;
    private final ImageOptions imageOptions_goods;
    /**
     * Assigned in each onCreateViewHolder and used by addHorizontalData, so goods rows can be
     * inflated only after at least one holder exists.
     */
    private LayoutInflater mInflater;
    /**
     * Poster info of the scene whose share icon was tapped last. It stays null until then, and
     * while it is null createPoster does nothing.
     */
    private ShareInfo share_info;
    /**
     * Written only by setUrl, together with share_info. The local of the same name in
     * onBindViewHolder shadows it.
     */
    private SaleScene saleScene;

    public FragmentAuctionListAdapter(Context context, List<SaleScene> datas) {
        this.datas = datas;
        mContext = context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Thumbnail options for the goods strip: cropped to 106 by 79 dip converted to pixels,
        // with the same placeholder drawable for loading and failure.
        imageOptions_goods = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(context, 106), DimensUtils.dipToPx(context, 79))
                .build();
    }

    @Override
    public FragmentAuctionListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated from the parent's context with attachToRoot false, because
        // RecyclerView attaches it itself.
        mInflater=LayoutInflater.from(mContext);
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fragment_auction, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FragmentAuctionListAdapter.ViewHolder viewHolder, int i) {
        // Each click listener below captures this local scene, so a recycled holder's handlers act
        // on the scene of its latest bind.
        SaleScene saleScene = datas.get(i);

        viewHolder.top_line.setVisibility(View.GONE);
        CommonUtils.setSelfLayoutParams(mContext,viewHolder.flCoverPic, 15, 12, 15, 0, 0.6, 30);
        viewHolder.top_line.setVisibility(View.VISIBLE);

        // A bond that is missing or not a number falls into the catch and counts as 0. For
        // example, "500.8" parses to 500.8, and the int cast writes 500 into the text. Both
        // branches leave the view hidden.
        String auction_bond = saleScene.getAuction_bond();
        double d;
        try {
            d = Double.parseDouble(auction_bond);
        } catch (Exception e) {
            d = 0;
        }
        if (d > 0) {
            viewHolder.tvBond.setVisibility(View.GONE);
            viewHolder.tvBond.setText("本场保证金" + (int) d + "元");
        } else {
            viewHolder.tvBond.setVisibility(View.GONE);
        }
        // The tag row is shown only for a non-empty tag list, and addTitleIcon then refills it.
        if (saleScene.getTag_list().size() > 0) {
            viewHolder.ll_tag_list.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_tag_list.setVisibility(View.GONE);
        }
        addTitleIcon(saleScene, viewHolder.ll_tag_list);
        viewHolder.tvAuctionName.setText(saleScene.getAuction_name());
        viewHolder.tvAuctionGoodsCount.setText(saleScene.getAuction_goods_count());
        viewHolder.totalOfferNum.setText(saleScene.getTotal_offer_num());
        viewHolder.tvRs.setText(saleScene.getLot_total_click());
        // An empty path loads nothing, so the image view is cleared.
        if (!TextUtils.isEmpty(saleScene.getPic_path())) {
            CommonUtils.display(viewHolder.ivListItemNewPic, saleScene.getPic_path(), 5);
        } else {
            viewHolder.ivListItemNewPic.setImageDrawable(null);
        }

        // The title and the cover both open the scene detail, passing the scene's id and type.
        viewHolder.tvAuctionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailNewActivity.startIntent(mContext, saleScene.getAuction_id(), saleScene.getAuction_type());

            }
        });

        viewHolder.ivListItemNewPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailNewActivity.startIntent(mContext, saleScene.getAuction_id(), saleScene.getAuction_type());
            }
        });


        // Live status 1 loads live_pic as a GIF badge, caching the source data on disk. Otherwise
        // a has_live_history of "1" shows the fixed review icon, and any other value hides the
        // badge.
        if (saleScene.getLive_status() == 1) {//正在直播
            Glide.with(mContext).load(saleScene.live_pic).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.iv_auction_status);
            viewHolder.iv_auction_status.setVisibility(View.VISIBLE);
        } else if (saleScene.getHas_live_history().equals("1")) {//直播回顾
            viewHolder.iv_auction_status.setVisibility(View.VISIBLE);
            viewHolder.iv_auction_status.setImageResource(R.drawable.live_review_icon);
        } else {//没有直播
            viewHolder.iv_auction_status.setVisibility(View.GONE);
        }


        // The values "1" to "4" follow the inline comments. Share, ll_three and the waiting text
        // are reset first; any other value leaves the remaining views as the holder's previous
        // bind set them.
        viewHolder.auction_wait_tv.setVisibility(View.GONE);
        viewHolder.ivShare.setVisibility(View.VISIBLE);
        viewHolder.ll_three.setVisibility(View.VISIBLE);
        String auction_state = saleScene.getAuction_state();
        // For an ended scene, the status shows the end time in getDate5 form. It switches to
        // getDate1 form when the end time and the current time (seconds since the epoch) give the
        // same getDate5 string.
        if ("2".equals(auction_state)) {//已结束
            viewHolder.ll_auction_finish.setVisibility(View.VISIBLE);
            viewHolder.ll_list_item_new_end_time.setVisibility(View.GONE);
            viewHolder.tv_show_time.setVisibility(View.GONE);
            viewHolder.tv_auction_deal_price.setText(saleScene.getAuction_deal_price());
            String dateNew = CommonUtils.getDate5(String.valueOf((System.currentTimeMillis() / 1000)));
            String endTime = CommonUtils.getDate5(saleScene.getAuction_end_time());
            if (dateNew.equals(endTime)) {
                viewHolder.tvListItemNewStatus.setText(CommonUtils.getDate1(saleScene.getAuction_end_time()) + "结束");
            } else {
                viewHolder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_end_time()) + "结束");
            }
        } else if ("3".equals(auction_state)) {//即将开始
            viewHolder.tv_show_time.setVisibility(View.VISIBLE);
            viewHolder.ll_list_item_new_end_time.setVisibility(View.GONE);
            viewHolder.ll_auction_finish.setVisibility(View.GONE);
            // Time left until the start is divided by 86,400,000 ms into whole days. For example,
            // 30 hours gives 1, which selects the getDate5 text, while 20 hours gives 0, which
            // selects the getDate1 text.
            long time = CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene.getAuction_start_time()), CommonUtils.getDate(saleScene.getCur_time()));
            int day = (int) Math.floor(time / (1000 * 60 * 60 * 24));
            if (day >= 1) {
                viewHolder.tv_show_time.setText(CommonUtils.getDate5(saleScene.getAuction_start_time()) + "开拍");
            } else {
                viewHolder.tv_show_time.setText(CommonUtils.getDate1(saleScene.getAuction_start_time()) + "开拍");
            }
        } else if ("4".equals(auction_state)) {//拍卖中
            viewHolder.ll_list_item_new_end_time.setVisibility(View.VISIBLE);
            viewHolder.ll_auction_finish.setVisibility(View.GONE);
            viewHolder.tv_show_time.setVisibility(View.GONE);
            // A running auction uses the same day split. With 1 day or more left, the countdown is
            // hidden and the end date is shown in v331_auction_state. With less left, the
            // countdown starts from the remaining milliseconds, so 3,600,000 counts down one hour.
            long time = CommonUtils.getResultTimer(CommonUtils.getDate(saleScene.getAuction_end_time() + ""), CommonUtils.getDate(saleScene.getCur_time() + ""));
            int day = (int) Math.floor(time / (1000 * 60 * 60 * 24));
            // If the end time has passed (time <= 0), the countdown and its tag are stopped and
            // hidden.
            if (time > 0) {
                if (day >= 1) {//超过1天了
                    viewHolder.cd_list_item_new_end_time.setVisibility(View.GONE);
                    viewHolder.time_tag.setVisibility(View.GONE);
                    viewHolder.v331_auction_state_ll.setVisibility(View.VISIBLE);
                    viewHolder.v331_auction_state.setText("截拍日期：" + CommonUtils.getDate33(saleScene.getAuction_end_time()));
                } else {
                    viewHolder.cd_list_item_new_end_time.setVisibility(View.VISIBLE);
                    viewHolder.time_tag.setVisibility(View.VISIBLE);
                    viewHolder.v331_auction_state_ll.setVisibility(View.GONE);
                    viewHolder.cd_list_item_new_end_time.start(time);
                }
                // The end listener has an empty body, so reaching zero changes nothing else on the
                // card.
                viewHolder.cd_list_item_new_end_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                    }
                });
            } else {
                viewHolder.cd_list_item_new_end_time.stop();
                viewHolder.cd_list_item_new_end_time.setVisibility(View.GONE);
                viewHolder.time_tag.setVisibility(View.GONE);
            }
        } else if ("1".equals(auction_state)) {//待审核
            viewHolder.iv_auction_status.setVisibility(View.GONE);
            viewHolder.ll_auction_finish.setVisibility(View.GONE);
            viewHolder.auction_wait_tv.setVisibility(View.VISIBLE);
            viewHolder.ivShare.setVisibility(View.GONE);
            viewHolder.ll_three.setVisibility(View.GONE);
        }
        addHorizontalData(saleScene, viewHolder.ll_footer_view);

        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(saleScene);
            }
        });

        // Runs after the state branch and overrides part of it. For state 4 the v331 text is
        // replaced with the end date in brackets, and every other state hides it. Unlike the
        // constant-first checks above, this call needs a non-null state.
        if (saleScene.getAuction_state().equals("4")){//拍卖中
            viewHolder.v331_auction_state.setVisibility(View.VISIBLE);
            viewHolder.v331_auction_state.setText("("+CommonUtils.getDate33(String.valueOf(saleScene.getAuction_end_time()))+"截拍)");
        }else {
            viewHolder.v331_auction_state.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the goods strip on every bind. Old rows are removed first so a recycled holder does
     * not collect extra rows. A null or empty goods list leaves the strip empty.
     */
    private void addHorizontalData(SaleScene saleScene, final LinearLayout ll_footer_view) {
        List<AuctionGoodsBean> goodlist = saleScene.getAuction_goods();
        ll_footer_view.removeAllViews();
        if (goodlist != null && goodlist.size() > 0) {
            for (final AuctionGoodsBean auctionGoodsBean : goodlist) {
                View view = mInflater.inflate(R.layout.item_sale_goods_new_other, ll_footer_view, false);
                // Each row opens the goods detail for its lot id within this scene's auction id.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionGoodsDetailActivity.startIntent(mContext, auctionGoodsBean.getLot_id(), saleScene.getAuction_id());
                    }
                });
                ImageView iv_play_video = (ImageView) view.findViewById(R.id.iv_play_video);
                ImageView iv_sale_pic = (ImageView) view.findViewById(R.id.iv_sale_pic);
                TextView tv_sale_name = (TextView) view.findViewById(R.id.tv_sale_name);
                TextView tv_sale_price = (TextView) view.findViewById(R.id.tv_sale_price);
                TextView tv_what_price = (TextView) view.findViewById(R.id.tv_what_price);

                TextView labelPrefix = (TextView) view.findViewById(R.id.label_prefix);
                TextView labelSuffix = (TextView) view.findViewById(R.id.label_suffix);

                // Empty prefix or suffix labels are hidden. Each row is freshly inflated, so no
                // visibility from an earlier bind carries over.
                if (TextUtils.isEmpty(auctionGoodsBean.prefix)) {
                    labelPrefix.setVisibility(View.GONE);
                } else {
                    labelPrefix.setText(auctionGoodsBean.prefix);
                }

                if (TextUtils.isEmpty(auctionGoodsBean.suffix)) {
                    labelSuffix.setVisibility(View.GONE);
                } else {
                    labelSuffix.setText(auctionGoodsBean.suffix);
                }

                if (TextUtils.isEmpty(auctionGoodsBean.getVideo_path())) {
                    iv_play_video.setVisibility(View.GONE);
                } else {
                    iv_play_video.setVisibility(View.VISIBLE);
                }
                tv_sale_name.setText(auctionGoodsBean.getLot_name());
                // Lot status picks the price label. Statuses 1 and -1 show the market price, 2 the
                // current price, and 3 the deal price, the last two both from now_price. Status 4
                // shows only the no-deal text and hides both labels. Any other value keeps the
                // layout's own texts. The status must not be null.
                if (auctionGoodsBean.getLot_status().equals("1")) {
                    tv_what_price.setText("市场价：");
                    tv_sale_price.setText(auctionGoodsBean.getLot_market_price());
                } else if (auctionGoodsBean.getLot_status().equals("2")) {
                    tv_what_price.setText("当前价：");
                    tv_sale_price.setText(auctionGoodsBean.getNow_price());
                } else if (auctionGoodsBean.getLot_status().equals("3")) {
                    tv_what_price.setText("成交价：");
                    tv_sale_price.setText(auctionGoodsBean.getNow_price());
                } else if (auctionGoodsBean.getLot_status().equals("4")) {
                    tv_what_price.setText("未成交");
                    labelPrefix.setVisibility(View.GONE);
                    labelSuffix.setVisibility(View.GONE);
                } else if (auctionGoodsBean.getLot_status().equals("-1")) {
                    tv_what_price.setText("市场价：");
                    tv_sale_price.setText(auctionGoodsBean.getLot_market_price());
                }
                // xUtils loads the lot image into the row using the cropped thumbnail options.
                x.image().bind(iv_sale_pic, auctionGoodsBean.getLot_image(), imageOptions_goods);
                ll_footer_view.addView(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so every position below it must be valid for
        // datas.get in onBindViewHolder.
        return datas.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class, and a missing id makes that bind throw.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v331_auction_state_ll)
        LinearLayout v331_auction_state_ll;
        @BindView(R.id.time_tag)
        TextView time_tag;
        @BindView(R.id.fl_cover_pic)
        FrameLayout flCoverPic;
        @BindView(R.id.tv_auction_name)
        TextView tvAuctionName;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_bond)
        TextView tvBond;
        @BindView(R.id.iv_list_item_new_pic)
        ImageView ivListItemNewPic;
        @BindView(R.id.tv_list_item_new_status)
        TextView tvListItemNewStatus;
        @BindView(R.id.tv_auction_goods_count)
        TextView tvAuctionGoodsCount;
        @BindView(R.id.total_offer_num)
        TextView totalOfferNum;
        @BindView(R.id.tv_rs)
        TextView tvRs;
        @BindView(R.id.iv_auction_status)
        ImageView iv_auction_status;
        @BindView(R.id.ll_list_item_new_end_time)
        LinearLayout ll_list_item_new_end_time;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;
        @BindView(R.id.cd_list_item_new_end_time)
        CountdownView cd_list_item_new_end_time;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.tv_auction_deal_price)
        TextView tv_auction_deal_price;
        @BindView(R.id.tv_show_time)
        TextView tv_show_time;
        @BindView(R.id.ll_auction_finish)
        LinearLayout ll_auction_finish;
        @BindView(R.id.ll_tag_list)
        LinearLayout ll_tag_list;
        @BindView(R.id.auction_wait_tv)
        TextView auction_wait_tv;
        @BindView(R.id.ll_three)
        LinearLayout ll_three;
        @BindView(R.id.v331_auction_state)
        TextView v331_auction_state;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Of these share-menu callbacks only BrCode acts. setting, collect, delete, report, feedBack
     * and createPosterDialog have empty bodies, so choosing them has no effect here.
     */
    @Override
    public void setting() {

    }

    @Override
    public void collect() {

    }

    @Override
    public void delete() {

    }

    @Override
    public void report() {

    }

    @Override
    public void feedBack() {

    }

    /**
     * Shows the poster for the scene shared last, using the share_info that setUrl stored.
     */
    @Override
    public void BrCode() {
        createPoster();
    }

    @Override
    public void createPosterDialog() {

    }

    /**
     * A null scene returns before anything is stored. The poster info is stored first so that a
     * later BrCode callback from the dialog can build a poster. The dialog then gets this adapter
     * as its action contract and the poster info as its share bean.
     */
    private void share(SaleScene sale_scene) {
        if (sale_scene == null) {
            return;
        }
        ShareInfo shareInfo = sale_scene.poster_info;

        setUrl(shareInfo, sale_scene);

        ShareActionContract shareActionContract = this;
        ShareDialogBuilder.Builder builder = new ShareDialogBuilder.Builder(true, mContext, shareActionContract, false).setShare(true).setShareBean(shareInfo);
        builder.create().show();
    }

    private void setUrl(ShareInfo shareInfo, SaleScene sale_scene) {
        this.share_info = shareInfo;
        this.saleScene = sale_scene;

    }

    /**
     * Without an earlier share, share_info is null and no dialog is shown.
     */
    private void createPoster() {
        if (share_info != null) {
            PosterDialog posterDialog = new PosterDialog(mContext, share_info);
            posterDialog.show();
        }
    }

    //增加标题图标
    private void addTitleIcon(SaleScene sale_scene, LinearLayout titleIconLayout) {
        // Clears and refills the tag row. Each tag with a non-empty picture gets an inflated icon
        // bound via xUtils, tags without one are skipped, and a null list leaves the row empty.
        List<TagBean> title_icon = sale_scene.getTag_list();
        titleIconLayout.removeAllViews();
        if (title_icon != null && title_icon.size() > 0) {
            for (TagBean titleIconBean : title_icon) {
                // Inflated with a null parent, so the item root's layout params are ignored and
                // the LinearLayout's defaults apply when the icon is added.
                View icon_view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon1, null);
                ImageView iv_tag = (ImageView) icon_view.findViewById(R.id.iv_tag);
                if (!TextUtils.isEmpty(titleIconBean.getTag_pic())) {
                    x.image().bind(iv_tag, titleIconBean.getTag_pic());
                    titleIconLayout.addView(icon_view);
                }

            }
        }

    }
}
