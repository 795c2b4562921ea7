/*
 * Feeds a RecyclerView with auction-scene cards built from a list of SaleScene items, in one of
 * two layouts. getItemViewType picks the layout, onCreateViewHolder inflates it and, for the full
 * card, sizes the picture to the screen width, and onBindViewHolder fills the views according to
 * the scene's state: finished, upcoming, running with a countdown, or waiting. The share button
 * opens a share dialog and saves the scene's poster info in share_info. When that dialog calls
 * back BrCode, the saved info builds a poster dialog, so a share must come before any poster. The
 * context must be an Activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Also serves as the share dialog's action callback, passed as this in share.
 */
public class AuctionListV332RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShareActionContract {

    /**
     * Backing list, kept by reference; a null list shows zero items, but every other method
     * indexes it directly.
     */
    private List<SaleScene> datas;
    /**
     * When true, each item's own list style chooses its layout; when false, every item uses the
     * full card layout.
     */
    public boolean list_style;

    /**
     * Casts the context to Activity to read display metrics, so any other Context throws
     * ClassCastException. The goods image options are built once here, with cropping at 106 by 79
     * dp and the same placeholder for loading and for failure.
     */
    public AuctionListV332RVAdapter(Context context, List<SaleScene> datas) {
        this.datas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        ((Activity) mContext)
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        this.imageOptions_goods = new ImageOptions.Builder().setCrop
                (true).setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(mContext, 106),
                        DimensUtils.dipToPx(mContext, 79)).build();
    }

    @Override
    public int getItemCount() {
        return null == datas ? 0 : datas.size();
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private final ImageOptions imageOptions_goods;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the full card; any other value, not only 1, falls through to the compact
        // layout.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.item_fragment_auctionv3, parent, false);
            AuctionListV332RVAdapter.ViewHolder viewHolder = new AuctionListV332RVAdapter.ViewHolder(view);
            ViewGroup.LayoutParams params = viewHolder.ivListItemNewPic.getLayoutParams();
            // Copies the inflated size and margins into new FrameLayout params before resizing.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params);
            // The picture spans the screen less 30 dp, with height at 0.56 of width; e.g. a 1080
            // px screen at density 3 gives width 1080 - 90 = 990 px and height (int) 554.4 = 554
            // px.
            layoutParams.width = ScreenUtil.screenWidth - ScreenUtil. dip2px(30);
            layoutParams.topMargin = ScreenUtil. dip2px(1);
            layoutParams.height = (int) (layoutParams.width * 0.56);
            viewHolder.ivListItemNewPic.setLayoutParams(layoutParams);
            return viewHolder;
        }
        View view = mInflater.inflate(R.layout.item_fragment_auction_type2, parent, false);
        return new AuctionListV332RVAdapter.ViewHolder2(view);
    }

    /**
     * Poster info of the last scene shared, read by createPoster; null until share runs, and
     * replaced by each later share.
     */
    private ShareInfo share_info;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolders, int position) {
        // Views are recycled, so every view a branch touches, visibility included, has to be set
        // again for each state.
        final SaleScene data = datas.get(position);
        if (viewHolders instanceof ViewHolder) {
            final AuctionListV332RVAdapter.ViewHolder viewHolder = (AuctionListV332RVAdapter.ViewHolder) viewHolders;
            String auction_bond = data.getAuction_bond();
            viewHolder.top_line.setVisibility(View.VISIBLE);
            // Stays 0 when the bond string is null or not a number, which takes the else branch.
            double auction_bond2 = 0;
            try {
                auction_bond2 = Double.parseDouble(auction_bond);
            } catch (Exception e) {
            }
            if (auction_bond2 > 0) {
                viewHolder.tvBond.setVisibility(View.GONE);
                viewHolder.tvBond.setText("本场保证金" + (int) auction_bond2 + "元");
            } else {
                viewHolder.tvBond.setVisibility(View.GONE);
            }
            if (data.getTag_list().size() > 0) {
                viewHolder.ll_tag_list.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_tag_list.setVisibility(View.GONE);
            }
            // Rebuilt on every bind; addTitleIcon removes the icons left by the previous scene.
            addTitleIcon(data, viewHolder.ll_tag_list);

            viewHolder.tvAuctionName.setText(data.getAuction_name());//拍场名字

            viewHolder.tvAuctionGoodsCount.setText(data.getAuction_goods_count());
            viewHolder.totalOfferNum.setText(data.getTotal_offer_num());
            viewHolder.tvRs.setText(data.getLot_total_click());

            // An empty path clears the picture so a recycled card does not keep the previous
            // scene's image.
            if (!TextUtils.isEmpty(data.getPic_path()))
                CommonUtils.display(viewHolder.ivListItemNewPic, data.getPic_path(), 5);
            else
                viewHolder.ivListItemNewPic.setImageDrawable(null);

            // Both the name and the picture open the scene's detail screen with its id and type.
            viewHolder.tvAuctionName.setOnClickListener(v -> {
                AuctionDetailNewActivity.startIntent(mContext, data.getAuction_id(), data.getAuction_type());
            });
            viewHolder.ivListItemNewPic.setOnClickListener(v -> {
                AuctionDetailNewActivity.startIntent(mContext, data.getAuction_id(), data.getAuction_type());
            });

            // The live badge shows for a scene that is live now or has live history, using the
            // image from live_pic.
            if (data.getLive_status() == 1 || data.getHas_live_history().equals("1")) {
                Glide.with(mContext).load(data.live_pic).into(viewHolder.iv_auction_status);
                viewHolder.iv_auction_status.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_auction_status.setVisibility(View.GONE);
            }

            // Defaults restored before the state branches, since state 1 hides these views and a
            // recycled card may still carry that state's settings.
            viewHolder.auction_wait_tv.setVisibility(View.GONE);
            viewHolder.ivShare.setVisibility(View.VISIBLE);
            viewHolder.ll_three.setVisibility(View.VISIBLE);
            // State 2: shows the finish row with the deal price, plus the end time, formatted by
            // getDate1 when the end falls on today's getDate5 date and by getDate5 otherwise.
            if ("2".equals(data.getAuction_state())) {
                viewHolder.ll_auction_finish.setVisibility(View.VISIBLE);
                viewHolder.ll_list_item_new_end_time.setVisibility(View.GONE);
                viewHolder.tv_show_time.setVisibility(View.GONE);
                viewHolder.tv_auction_deal_price.setText(data.getAuction_deal_price());

                // The current time is passed as whole seconds, the same unit as the end time
                // string, so both dates go through getDate5 alike.
                String today = CommonUtils.getDate5(String.valueOf(System.currentTimeMillis() / 1000));
                String end_date = CommonUtils.getDate5(data.getAuction_end_time());
                if (today.equals(end_date)) {
                    viewHolder.tvListItemNewStatus.setText(CommonUtils.getDate1(data.getAuction_end_time()) + "结束");
                } else {
                    viewHolder.tvListItemNewStatus.setText(CommonUtils.getDate5(data.getAuction_end_time()) + "结束");
                }
            } else if ("3".equals(data.getAuction_state())) {
                // State 3: upcoming scene, showing its start time.
                viewHolder.tv_show_time.setVisibility(View.VISIBLE);
                viewHolder.ll_list_item_new_end_time.setVisibility(View.GONE);
                viewHolder.ll_auction_finish.setVisibility(View.GONE);
                String auction_start_time = data.getAuction_start_time();
                String cur_time = data.getCur_time();
                Long diff = CommonUtils.getResultTimer2(CommonUtils.getDate(auction_start_time), CommonUtils.getDate(cur_time));
                // diff is in milliseconds, and long division already truncates to whole days; e.g.
                // a diff of 90,000,000 ms gives 1 day and the getDate5 form, while 3,600,000 ms
                // gives 0 and the getDate1 form.
                int days = (int) Math.floor(diff / (24 * 60 * 60 * 1000));
                if (days >= 1) {
                    viewHolder.tv_show_time.setText(CommonUtils.getDate5(data.getAuction_start_time()) + "开拍");
                } else {
                    viewHolder.tv_show_time.setText(CommonUtils.getDate1(data.getAuction_start_time()) + "开拍");
                }
            } else if ("4".equals(data.getAuction_state())) {
                // State 4: running scene with a countdown to the end time.
                viewHolder.ll_list_item_new_end_time.setVisibility(View.VISIBLE);
                viewHolder.ll_auction_finish.setVisibility(View.GONE);
                viewHolder.tv_show_time.setVisibility(View.GONE);

                // Remaining ms = end time in seconds times 1000, minus the device clock, minus the
                // stored time_diff_second offset; e.g. end 1000, now 940,000 ms and offset 0 give
                // 60,000 ms, a one-minute countdown. A non-numeric end time makes parseLong throw.
                long l = 1000 * Long.parseLong(data.getAuction_end_time()) - System.currentTimeMillis() - SharePreferenceUtil.getLong(mContext, "time_diff_second");
                int countDays = (int) Math.floor(l / (24 * 60 * 60 * 1000));
                if (l > 0) {
                    viewHolder.v331_auction_state.setText("(" + CommonUtils.getDate33(data.getAuction_end_time()) + "截拍)");
                    viewHolder.cd_list_item_new_end_time2.setVisibility(View.VISIBLE);
                    viewHolder.time_tag.setVisibility(View.VISIBLE);
                    viewHolder.cd_list_item_new_end_time2.start(l);
                } else {
                    // Past the end, the countdown is stopped and hidden so a recycled card does
                    // not keep ticking.
                    viewHolder.cd_list_item_new_end_time2.stop();
                    viewHolder.cd_list_item_new_end_time2.setVisibility(View.GONE);
                    viewHolder.time_tag.setVisibility(View.GONE);
                    viewHolder.v331_auction_state.setText("");
                }

            } else if ("1".equals(data.getAuction_state())) {
                // State 1: waiting scene; hides the live badge, the finish row, the share button
                // and the ll_three row, and shows the waiting text.
                viewHolder.iv_auction_status.setVisibility(View.GONE);
                viewHolder.ll_auction_finish.setVisibility(View.GONE);
                viewHolder.auction_wait_tv.setVisibility(View.VISIBLE);
                viewHolder.ivShare.setVisibility(View.GONE);
                viewHolder.ll_three.setVisibility(View.GONE);
            }
            // CommonUtils builds the footer content from the scene for every state.
            CommonUtils.addHorizontalDataNew(mContext, data, viewHolder.ll_footer_view);
            // The listener captures this item's data, so a tap shares the scene shown at bind
            // time.
            viewHolder.ivShare.setOnClickListener(v -> share(data));

            // The tag image is loaded through xUtils with center crop and with GIF decoding left
            // on.
            if (!TextUtils.isEmpty(data.tag_image)) {
                viewHolder.tag_image.setVisibility(View.VISIBLE);
                x.image().bind(viewHolder.tag_image, datas.get(position).tag_image, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).build());
            } else {
                viewHolder.tag_image.setVisibility(View.GONE);
            }
        } else if (viewHolders instanceof ViewHolder2) {
            // Compact card: onBindViewHolder sets only the cover picture, the live badge and the
            // tag image.
            ViewHolder2 viewHolder = (ViewHolder2) viewHolders;
            // Uses cover_image when present and falls back to pic_path.
            if (!TextUtils.isEmpty(datas.get(position).cover_image)) {
                CommonUtils.display100(viewHolder.foreground, datas.get(position).cover_image, 5);
            } else {
                CommonUtils.display100(viewHolder.foreground, datas.get(position).getPic_path(), 5);
            }
            viewHolder.foreground.setOnClickListener(v -> {
                AuctionDetailNewActivity.startIntent(mContext, data.getAuction_id(), data.getAuction_type());
            });
            if (data.getLive_status() == 1 || data.getHas_live_history().equals("1")) {
                Glide.with(mContext).load(data.live_pic).into(viewHolder.iv_auction_status2);
                viewHolder.iv_auction_status2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_auction_status2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(datas.get(position).tag_image)) {
                viewHolder.tag_image.setVisibility(View.VISIBLE);
                x.image().bind(viewHolder.tag_image, datas.get(position).tag_image, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).build());
            } else {
                viewHolder.tag_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With list_style set, the item's list style string minus one is the view type: "1" gives 0,
     * the full card, and "2" gives 1, the compact card. A non-numeric style throws
     * NumberFormatException.
     */
    @Override
    public int getItemViewType(int position) {
        if (list_style) {
            return Integer.parseInt(datas.get(position).getList_style()) - 1;
        } else {
            return 0;
        }
    }

    /**
     * Clears the row first, because a recycled row still holds the previous scene's icons, then
     * adds one inflated icon for each tag with a non-empty picture. Tags without a picture add
     * nothing, and a null or empty list leaves the row empty.
     */
    private void addTitleIcon(SaleScene item, LinearLayout ll_tag_list) {

        List<TagBean> tag_list = item.getTag_list();
        ll_tag_list.removeAllViews();
        if (tag_list != null && tag_list.size() > 0) {
            for (TagBean tagBean : tag_list) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon1, null);
                ImageView imageView = view.findViewById(R.id.iv_tag);
                if (!TextUtils.isEmpty(tagBean.getTag_pic())) {
                    x.image().bind(imageView, tagBean.getTag_pic());
                    ll_tag_list.addView(view);
                }
            }

        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    /**
     * Stores the poster info before opening the dialog, since the dialog's BrCode callback reads
     * it through createPoster. A null scene does nothing.
     */
    private void share(SaleScene data) {
        if (data == null) {
            return;
        }
        share_info = data.poster_info;
        new ShareDialogBuilder.Builder(true, mContext, this, false)
                .setShare(true)
                .setShareBean(share_info)
                .setSource("拍场列表-拍品分享")
                .create()
                .show();
    }

    /**
     * The ShareActionContract callbacks other than BrCode do nothing in this adapter.
     */
    @Override
    public void delete() {

    }

    @Override
    public void collect() {

    }

    @Override
    public void feedBack() {

    }

    @Override
    public void report() {

    }

    @Override
    public void setting() {

    }

    /**
     * Poster request from the share dialog; it uses the share_info left by the last share call.
     */
    @Override
    public void BrCode() {
        createPoster();
    }

    @Override
    public void createPosterDialog() {

    }

    private void createPoster() {
        // Without a prior share, or when the shared scene's poster_info is null, no poster is
        // shown.
        if (share_info != null) {
            new PosterDialog(mContext, share_info).show();
        }
    }


    /**
     * Full card holder; its fields are filled by ButterKnife.bind in the constructor, through the
     * matching _ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.parent_lin)
        RelativeLayout parentLin;
        @BindView(R.id.topic)
        ImageView topic;
        @BindView(R.id.layout_img)
        ImageView layoutImg;
        @BindView(R.id.topic_lin)
        LinearLayout topicLin;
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
        @BindView(R.id.cd_list_item_new_end_time2)
        CountdownView cd_list_item_new_end_time2;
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
        @BindView(R.id.time_tag)
        TextView time_tag;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.tag_image)
        ImageView tag_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Compact card holder, bound the same way through its own _ViewBinding class.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.foreground)
        ImageView foreground;
        @BindView(R.id.topic)
        ImageView topic;
        @BindView(R.id.topic_lin)
        LinearLayout topicLin;
        @BindView(R.id.iv_auction_status2)
        ImageView iv_auction_status2;
        @BindView(R.id.tag_image)
        ImageView tag_image;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
