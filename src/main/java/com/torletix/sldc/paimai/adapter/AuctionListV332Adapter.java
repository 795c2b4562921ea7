/*
 * Supplies rows for an Android list of auction sessions (SaleScene items), using two row layouts.
 * getItemViewType picks the layout for each item. getView then reuses or inflates a row, sizes its
 * images once at inflation, and on every bind sets texts, images, click listeners and visibilities
 * from the item's fields. For the first layout it switches on auction_state to show a final price,
 * a start time, a running countdown or a waiting label. The adapter is also the
 * ShareActionContract callback for the share dialog: share() stores the item's poster info in
 * share_info, and BrCode later shows a poster built from it.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.image.RoundImageView;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 拍场列表
 */
public class AuctionListV332Adapter extends BaseAdapter implements ShareActionContract {

    /**
     * The caller's list itself is stored, not a copy, so getCount and getView always read its
     * current contents; after changing it, the caller must call notifyDataSetChanged for the
     * ListView to redraw.
     */
    private List<SaleScene> datas;
    private Context mContext;
    private LayoutInflater mInflater;

    public AuctionListV332Adapter(Context context, List<SaleScene> data) {
        super();
        this.datas = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }


    /**
     * When false, every row uses the first layout and getView skips the banner, overlay and
     * tag-image block. When true, each item's own list_style string chooses the layout.
     */
    public boolean list_style;

    @Override
    public int getViewTypeCount() {
        // With two types, ListView keeps a separate recycle pool for each, so getView only
        // receives a convertView that was inflated for the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An item with list_style "1" maps to type 0 and one with "2" maps to type 1. The result
        // must be 0 or 1 to stay below getViewTypeCount. A non-numeric string throws
        // NumberFormatException.
        if (list_style) {
            return Integer.parseInt(datas.get(position).getList_style()) - 1;
        }
        return 0;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a given row only one of holder and holder2 is set, matching its view type. The later
        // switch uses the same type, so it never touches the null holder.
        ViewHolder holder = null;
        final SaleScene data = datas.get(position);
        ViewHolder2 holder2 = null;
        // A recycled row already carries its holder in the tag, so nothing is inflated or looked
        // up. The image sizes applied below at inflation time also stay in place across recycling.
        if (convertView != null) {
            switch (getItemViewType(position)) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        } else {
            switch (getItemViewType(position)) {
                case 0:
                    convertView = mInflater.inflate(R.layout.item_fragment_auctionv3, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    // The picture is the screen width minus 30dp wide, and 0.56 of that wide in
                    // height. For example, screenWidth 1080 with dip2px(30) = 90 gives a width of
                    // 990 and a height of (int) 554.4 = 554.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(holder.ivListItemNewPic.getLayoutParams());
                    lp.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(30);
                    lp.topMargin = ScreenUtil.dip2px(1);
                    lp.height = (int) (lp.width * 0.56);
                    holder.ivListItemNewPic.setLayoutParams(lp);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.item_fragment_auction_type2, parent, false);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(holder2.foreground.getLayoutParams());
                    // The cover is the screen width minus 30dp wide and 30dp less tall than it is
                    // wide. With 1080 and 90 that gives 990 × 900. It is centred and placed below
                    // topic_lin.
                    rlp.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(30);
                    rlp.topMargin = ScreenUtil.dip2px(1);
                    rlp.height = rlp.width - ScreenUtil.dip2px(30);
                    rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rlp.topMargin = ScreenUtil.dip2px(1);
                    rlp.addRule(RelativeLayout.BELOW, R.id.topic_lin);
                    holder2.foreground.setLayoutParams(rlp);
                    break;
            }
        }

        switch (getItemViewType(position)) {
            case 0:

                String banner_bond = data.getAuction_bond();
                double bond = 0;
                // A null or non-numeric bond throws inside the try and leaves bond at 0, so the
                // row falls into the else branch.
                try {
                    bond = Double.parseDouble(banner_bond);
                } catch (Exception e) {

                }
                if (bond > 0) {
                    //去掉保证金
                    holder.tvBond.setVisibility(View.GONE);
                    // The text is still filled, with the amount truncated by the int cast; for
                    // example, "2999.9" shows as 2999.
                    holder.tvBond.setText("本场保证金" + (int) bond + "元");
                } else {
                    holder.tvBond.setVisibility(View.GONE);
                }
                if (data.getTag_list().size() > 0) {
                    holder.ll_tag_list.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_tag_list.setVisibility(View.GONE);
                }
                // Icons are rebuilt on every bind, because a recycled row may still hold the icons
                // of another item.
                addTitleIcon(data, holder.ll_tag_list);
                holder.tvAuctionName.setText(data.getAuction_name());
                holder.tvAuctionGoodsCount.setText(data.getAuction_goods_count());
                holder.totalOfferNum.setText(data.getTotal_offer_num());
                holder.tvRs.setText(data.getLot_total_click());
                if (!TextUtils.isEmpty(data.getPic_path())) {
                    CommonUtils.display(holder.ivListItemNewPic, data.getPic_path(), 5);
                } else {
                    holder.ivListItemNewPic.setImageDrawable(null);
                }
                // Listeners are replaced on every bind, so a recycled row opens the item it now
                // shows rather than the one it was created for.
                holder.tvAuctionName.setOnClickListener((v) -> {
                    AuctionDetailNewActivity.startIntent(mContext, data.getAuction_id(), data.getAuction_type());
                });
                holder.ivListItemNewPic.setOnClickListener((v) -> {
                    AuctionDetailNewActivity.startIntent(mContext, data.getAuction_id(), data.getAuction_type());
                });
                // The live badge is shown while the session is live (live_status 1) or when it has
                // a recorded live history ("1"). Its image comes from live_pic.
                if (data.getLive_status() == 1||data.getHas_live_history().equals("1")) {
                    Glide.with(mContext).load(data.live_pic).into(holder.iv_auction_status);
                    holder.iv_auction_status.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_auction_status.setVisibility(View.GONE);
                }
                // These three are reset to visible before the state branches, because only state
                // "1" hides them and a recycled row may come from a state "1" item.
                holder.auction_wait_tv.setVisibility(View.GONE);
                holder.ivShare.setVisibility(View.VISIBLE);
                holder.ll_three.setVisibility(View.VISIBLE);
                if ("2".equals(data.getAuction_state())) {
                    holder.ll_auction_finish.setVisibility(View.VISIBLE);
                    holder.ll_list_item_new_end_time.setVisibility(View.GONE);
                    holder.tv_show_time.setVisibility(View.GONE);
                    holder.tv_auction_deal_price.setText(data.getAuction_deal_price());

                    // The current time is divided by 1000 because end times are held in seconds,
                    // as the ×1000 in the state "4" branch shows. When both values give the same
                    // getDate5 text, getDate1 formats the end time; otherwise getDate5 does.
                    if (CommonUtils.getDate5(String.valueOf(System.currentTimeMillis() / 1000))
                            .equals(CommonUtils.getDate5(data.getAuction_end_time()))) {
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate1(data.getAuction_end_time()) + "结束");
                    } else {
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate5(data.getAuction_end_time()) + "结束");
                    }

                } else if ("3".equals(data.getAuction_state())) {
                    holder.tv_show_time.setVisibility(View.VISIBLE);
                    holder.ll_list_item_new_end_time.setVisibility(View.GONE);
                    holder.ll_auction_finish.setVisibility(View.GONE);

                    //1.未来 大于1天展示日期 小于1天展示时间
                    double last = CommonUtils.getResultTimer2(CommonUtils.getDate(data.getAuction_start_time()), CommonUtils.getDate(data.getCur_time()));
                    // Dividing by 86,400,000 treats last as milliseconds and turns it into days;
                    // the L suffix keeps the product in long arithmetic. For example, last =
                    // 90,000,000 gives 1.04 and j = 1, so getDate5 is used. last = 3,600,000 gives
                    // 0.04 and j = 0, so getDate1 is used.
                    double fore = last / (1000 * 60 * 60 * 24L);
                    int j = (int) Math.floor(fore);
                    if (j >= 1) {
                        holder.tv_show_time.setText(CommonUtils.getDate5(data.getAuction_start_time()) + "开拍");
                    } else {
                        holder.tv_show_time.setText(CommonUtils.getDate1(data.getAuction_start_time()) + "开拍");
                    }
                } else if ("4".equals(data.getAuction_state())) {
                    holder.ll_list_item_new_end_time.setVisibility(View.VISIBLE);
                    holder.ll_auction_finish.setVisibility(View.GONE);
                    holder.tv_show_time.setVisibility(View.GONE);
                    // remaining time until the auction ends, corrected by the stored server time offset
                    long last2 = (Long.parseLong(data.getAuction_end_time()) * 1000) - System.currentTimeMillis() - SharePreferenceUtil.getLong(mContext, "time_diff_second");
                    double fore2 = last2 / (1000 * 60 * 60 * 24);
                    int j2 = (int) Math.floor(fore2);

                    // The countdown runs from last2 milliseconds; an end two hours past the
                    // corrected current time gives 7,200,000. Once no time is left, the timer is
                    // stopped and hidden and the label is emptied, so an ended auction shows no
                    // clock.
                    if (last2 > 0) {

                        holder.v331_auction_state.setText("(" + CommonUtils.getDate33(data.getAuction_end_time()) + "截拍)");
                        holder.cd_list_item_new_end_time2.setVisibility(View.VISIBLE);
                        holder.time_tag.setVisibility(View.VISIBLE);

                        holder.cd_list_item_new_end_time2.start(last2);
                    } else {
                        holder.cd_list_item_new_end_time2.stop();
                        holder.cd_list_item_new_end_time2.setVisibility(View.GONE);
                        holder.time_tag.setVisibility(View.GONE);
                        holder.v331_auction_state.setText("");
                    }

                } else if ("1".equals(data.getAuction_state())) {
                    // State "1" hides the live badge, the finish block, the share button and
                    // ll_three, and shows the waiting label instead.
                    holder.iv_auction_status.setVisibility(View.GONE);
                    holder.ll_auction_finish.setVisibility(View.GONE);
                    holder.auction_wait_tv.setVisibility(View.VISIBLE);
                    holder.ivShare.setVisibility(View.GONE);
                    holder.ll_three.setVisibility(View.GONE);
                }
                // The footer is filled for every type-0 row, whatever its state.
                CommonUtils.addHorizontalDataNew(mContext, data, holder.ll_footer_view);
                holder.ivShare.setOnClickListener((v) -> {
                    // share stores this item's poster info before opening the dialog, so that a
                    // later BrCode uses the right poster.
                    share(data);
                });
                if (list_style) {
                    if (!TextUtils.isEmpty(datas.get(position).banner_img)) {
                        holder.topicLin.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(holder.topic.getLayoutParams());
                        BigDecimal b1 = new BigDecimal(data.height);
                        BigDecimal b2 = new BigDecimal(data.width);
                        // Height = height/width rounded to two decimals, times the screen width.
                        // For example, 300/750 = 0.40, and 0.40 × 1080 gives 432; 1/3 rounds to
                        // 0.33, and 0.33 × 1080 = 356.4 gives 356. A width of zero makes divide
                        // throw ArithmeticException.
                        lp.height = b1.divide(b2, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(ScreenUtil.screenWidth)).intValue();
                        lp.width = ScreenUtil.screenWidth;
                        holder.topic.setLayoutParams(lp);
                        x.image().bind(holder.topic, datas.get(position).banner_img, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setIgnoreGif(false).build());
                    } else {
                        holder.topicLin.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(datas.get(position).layout_img)) {
                        if (!TextUtils.isEmpty(datas.get(position).banner_img)) {
                            holder.layoutImg.setVisibility(View.VISIBLE);
                            final ViewHolder layoutHolder = holder;
                            // The sizing is posted so that it runs after layout, when parentLin
                            // and topicLin report measured heights. Read earlier, they can be 0.
                            // The overlay height is the row height minus the banner height, so the
                            // overlay covers the part of the row below the banner.
                            holder.layoutImg.post(() -> {
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutHolder.layoutImg.getLayoutParams());
                                lp.width = ScreenUtil.screenWidth;
                                lp.height = layoutHolder.parentLin.getHeight() - layoutHolder.topicLin.getHeight();
                                lp.addRule(RelativeLayout.BELOW, R.id.topic_lin);
                                layoutHolder.layoutImg.setLayoutParams(lp);
                                x.image().bind(layoutHolder.layoutImg, datas.get(position).layout_img, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build());
                            });
                        } else {
                            holder.layoutImg.setVisibility(View.VISIBLE);
                            final ViewHolder layoutHolder = holder;
                            // With no banner, the overlay spans the full height of the row.
                            holder.layoutImg.post(() -> {
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutHolder.layoutImg.getLayoutParams());
                                lp.width = ScreenUtil.screenWidth;
                                lp.height = layoutHolder.parentLin.getHeight();
                                lp.addRule(RelativeLayout.BELOW, R.id.topic_lin);
                                layoutHolder.layoutImg.setLayoutParams(lp);
                                x.image().bind(layoutHolder.layoutImg, datas.get(position).layout_img, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build());
                            });
                        }

                    } else {
                        holder.layoutImg.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.tag_image)) {
                        holder.tag_image.setVisibility(View.VISIBLE);
                        x.image().bind(holder.tag_image, datas.get(position).tag_image, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).build());
                    } else {
                        holder.tag_image.setVisibility(View.GONE);
                    }

                    // The separator line shows only when neither a banner nor an overlay image is
                    // present.
                    if (TextUtils.isEmpty(datas.get(position).layout_img) && TextUtils.isEmpty(datas.get(position).banner_img))
                        holder.top_line.setVisibility(View.VISIBLE);
                    else holder.top_line.setVisibility(View.GONE);
                } else {
                    // Without per-item styles, the separator line is always shown.
                    holder.top_line.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                // A type-1 row sizes its banner with the same height formula as the first layout,
                // but crops it with CENTER_CROP instead of stretching it.
                if (!TextUtils.isEmpty(datas.get(position).banner_img)) {
                    holder2.topicLin.setVisibility(View.VISIBLE);
                    x.image().bind(holder2.topic, datas.get(position).banner_img, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).build());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(holder2.topic.getLayoutParams());
                    BigDecimal b12 = new BigDecimal(data.height);
                    BigDecimal b22 = new BigDecimal(data.width);
                    lp2.height = b12.divide(b22, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(ScreenUtil.screenWidth)).intValue();
                    lp2.width = ScreenUtil.screenWidth;
                    holder2.topic.setLayoutParams(lp2);
                } else {
                    holder2.topicLin.setVisibility(View.GONE);
                }

                // cover_image is preferred; pic_path is used only when cover_image is empty.
                if (!TextUtils.isEmpty(datas.get(position).cover_image)) {
                    CommonUtils.display(holder2.foreground, data.cover_image, 5);
                } else {
                    CommonUtils.display(holder2.foreground, data.getPic_path(), 5);
                }
                holder2.foreground.setOnClickListener((v) -> {
                    AuctionDetailNewActivity.startIntent(mContext, data.getAuction_id(), data.getAuction_type());
                });

                if (data.getLive_status() == 1||data.getHas_live_history().equals("1")) {
                    holder2.iv_auction_status2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(data.live_pic).into(holder2.iv_auction_status2);
                } else {
                    holder2.iv_auction_status2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.tag_image)) {
                    holder2.tag_image.setVisibility(View.VISIBLE);
                    x.image().bind(holder2.tag_image, datas.get(position).tag_image, new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).build());
                } else {
                    holder2.tag_image.setVisibility(View.GONE);
                }

                break;
        }
        return convertView;
    }

    /**
     * Holds the five views of the second row layout. ButterKnife.bind fills these fields through
     * the ViewHolder2_ViewBinding class, which fails if any id is absent from the layout.
     */
    static class ViewHolder2 {
        @BindView(R.id.topic)
        ImageView topic;
        @BindView(R.id.topic_lin)
        LinearLayout topicLin;
        @BindView(R.id.foreground)
        ImageView foreground;

        @BindView(R.id.iv_auction_status2)
        ImageView iv_auction_status2;

        @BindView(R.id.tag_image)
        ImageView tag_image;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the views of item_fragment_auctionv3 for type-0 rows. It is bound through
     * ViewHolder_ViewBinding, so every annotated id must exist in that layout with a matching
     * class.
     */
    public static class ViewHolder {
        @BindView(R.id.parent_lin)
        RelativeLayout parentLin;
        @BindView(R.id.topic)
        ImageView topic;
        @BindView(R.id.layout_img)
        ImageView layoutImg;
        @BindView(R.id.topic_lin)
        LinearLayout topicLin;
        @BindView(R.id.top_line)
        View top_line;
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
        RoundImageView iv_auction_status;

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
        @BindView(R.id.tag_image)
        ImageView tag_image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    /**
     * 添加标签图标
     */
    private void addTitleIcon(SaleScene data, LinearLayout linearLayout) {
        // The container is emptied first, because a recycled row may still hold another item's
        // icons. A null or empty list leaves it empty. A tag with no picture is skipped, so the
        // number of icons can be smaller than the number of tags.
        List<TagBean> icon_list = data.getTag_list();
        linearLayout.removeAllViews();
        if (icon_list != null && icon_list.size() > 0) {
            for (TagBean tag : icon_list) {
                // Inflating with a null parent means the icon root's XML layout parameters are not
                // applied; addView gives the icon the container's default parameters instead.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon1, null);
                ImageView image = (ImageView) view.findViewById(R.id.iv_tag);
                if (!TextUtils.isEmpty(tag.getTag_pic())) {
                    x.image().bind(image, tag.getTag_pic());
                    linearLayout.addView(view);
                }
            }
        }
    }

    /**
     * report, feedBack, delete, setting, collect and createPosterDialog do nothing in this
     * adapter.
     */
    @Override
    public void report() {
    }

    @Override
    public void feedBack() {
    }

    @Override
    public void delete() {
    }

    @Override
    public void setting() {
    }

    @Override
    public void collect() {
    }

    /**
     * One field shared by all rows. Each share() call overwrites it with the poster info of the
     * item being shared, and createPoster reads it.
     */
    private ShareInfo share_info;

    @Override
    public void BrCode() {
        createPoster();
    }

    private void createPoster() {
        // If share() has not yet stored any poster info, or stored null, no dialog is shown.
        if (share_info != null) {
            PosterDialog posterDialog = new PosterDialog(mContext, share_info);
            posterDialog.show();
            return;
        }
    }

    @Override
    public void createPosterDialog() {
    }

    private void share(SaleScene data) {
        if (data == null)
            return;
        share_info = data.poster_info;
        // The adapter itself is passed as the ShareActionContract, so the dialog's actions reach
        // the methods above.
        ShareDialogBuilder.Builder builder = new ShareDialogBuilder.Builder(true, mContext, this, false)
                .setShare(true)
                .setShareBean(share_info)
                .setSource("首页-拍场列表-拍品分享");

        builder.create().show();
    }
}
