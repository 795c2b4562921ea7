/*
 * Fills a scrolling list of auction sessions, drawing each SaleScene as a full session row, a
 * top-of-list session row or a full-height empty-state row. getItemViewType picks the kind, then
 * getconvertView inflates or reuses a row with its holder and resets and sets each part from the
 * item: headers, tag icons, live or replay badge, state text or countdown, and a strip of lot
 * cards built by addHorizontalData. Header settings stored through the setters are read on every
 * bind. A share tap stores the session's poster data, so a later BrCode callback can draw a poster
 * from it.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.Banner;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Description  拍场列表adapter
 */
public class AuctionListAdapter extends BaseListAdapter<SaleScene> implements ShareActionContract {

    /**
     * Row kinds returned by getItemViewType. TYPE_NO_DATA is used only when the list holds a
     * single item whose type_item is -1.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_NO_DATA = -1;
    private static final int TYPE_TOP = 2;
    /**
     * Compared as a string on every bind; together with sale_type_index it picks the row that
     * shows the second header block.
     */
    private String sale_type = "1";
    private int sale_type_index = 0;
    /**
     * Row position that shows the main header block when sale_type is not "1" and person_null is
     * false.
     */
    private int index_big;
    /**
     * Image address loaded into the big header image of TYPE_TOP rows; it is never shown as text.
     */
    private String top_title;
    private String title_big;
    /**
     * When non-empty, main rows show this picture as the header instead of the text title_big.
     */
    private String advanced_pic;
    /**
     * Lot pictures in addHorizontalData load only while this is true; it starts true and nothing
     * in this class changes it.
     */
    private boolean isBusy = true;
    /**
     * When true, the main header block is not shown at index_big.
     */
    private boolean person_null = false;
    /**
     * Load options for lot pictures, built once in the constructor and shared by every card.
     */
    private final ImageOptions imageOptions_goods;
    /**
     * Session and poster data from the most recent share tap, kept so the later BrCode callback
     * can build a poster from them.
     */
    private SaleScene saleScene;
    private ShareInfo share_info;

    /**
     * Read at the next bind, so a refresh is needed for the change to show.
     */
    public void setPerson_null(boolean person_null) {
        this.person_null = person_null;
    }

    public void setIndex_big(int index_big) {
        this.index_big = index_big;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    public void setTitle_big(String title_big, String advanced_pic) {
        this.title_big = title_big;
        this.advanced_pic = advanced_pic;

    }

    /**
     * saleTypeIndex only matters when saleType is "2".
     */
    public void setSale_type(String saleType, int saleTypeIndex) {
        this.sale_type = saleType;
        sale_type_index = saleTypeIndex;

    }

    @Override
    public int getViewTypeCount() {
        // Three kinds, matching TYPE_MAIN, TYPE_NO_DATA and TYPE_TOP, which are the only values
        // getItemViewType returns.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: type_item -1 in a one-item list gives TYPE_NO_DATA. The same -1 among three
        // items falls through to TYPE_MAIN. A value of 2 gives TYPE_TOP, and 0 or any other value
        // gives TYPE_MAIN.
        int result = getData().get(position).getType_item();


        if (result == TYPE_NO_DATA) {
            int size = getData().size();
            if (size == 1) {
                return TYPE_NO_DATA;
            }
        }

        if (result == TYPE_TOP)
            return TYPE_TOP;

        return TYPE_MAIN;

    }

    /**
     * Replaces the whole list rather than appending, then asks the list to redraw.
     */
    public void setData(List<SaleScene> data) {

        clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    /**
     * The context is cast to Activity here and again in the empty-state row, so any other Context
     * throws ClassCastException.
     */
    public AuctionListAdapter(Context context, List<SaleScene> data) {
        super(context, data);
        //声明DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Lot pictures are cropped to 106 by 79 dp, with the same placeholder shown while loading
        // and after a failure.
        imageOptions_goods = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(mContext, 106), DimensUtils.dipToPx(mContext, 79))
                .build();
    }

    @Override
    public View getconvertView(final int position, View convertView, ViewGroup parent) {
        // Each branch assigns view exactly once. The default branch returns convertView as given,
        // which may be null.
        final View view;
        ViewHolder holder;
        NoDtaViewHolder holderNoData;

        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MAIN:
                // A new row stores its holder as the view tag, so a reused convertView gives it
                // back without another lookup. Because rows are reused, every visibility below is
                // set on each pass, not only when it differs from the layout.
                if (convertView == null) {

                    view = mInflater.inflate(R.layout.item_sale_main_new_other, null);

                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) convertView.getTag();

                }

                final SaleScene saleScene = getData().get(position);
                CommonUtils.setSelfLayoutParams(mContext, holder.flCoverPic, 15, 12, 15, 0, 0.6, 30);
                holder.top_line.setVisibility(View.GONE);

                // A non-empty advanced_pic shows the header as a picture and hides the text title;
                // otherwise title_big is shown as text.
                if (!TextUtils.isEmpty(advanced_pic)) {
                    CommonUtils.display6FitCenter(holder.iv_list_big_head_title, advanced_pic);
                    holder.tvListBigHeadTitle.setVisibility(View.GONE);
                } else {
                    holder.tvListBigHeadTitle.setVisibility(View.VISIBLE);
                    holder.tvListBigHeadTitle.setText(title_big);
                }

                if (sale_type.equals("1")) {
                    if (sale_type.equals("2") && sale_type_index == position) {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.VISIBLE);
                    } else {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.GONE);
                        holder.top_line.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Header choice when sale_type is not "1". The index_big row shows the main
                    // header unless person_null is true. Otherwise the sale_type_index row shows
                    // the second header when sale_type is "2". Any other row hides both headers
                    // and shows the thin top line.
                    if (index_big == position && !person_null) {
                        holder.saleHeadTop.setVisibility(View.VISIBLE);
                        holder.saleHeadTop2.setVisibility(View.GONE);
                    } else {
                        if (sale_type.equals("2") && sale_type_index == position)
                        {
                            holder.saleHeadTop.setVisibility(View.GONE);
                            holder.saleHeadTop2.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.saleHeadTop.setVisibility(View.GONE);
                            holder.saleHeadTop2.setVisibility(View.GONE);
                            holder.top_line.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // A bond that is null or not a number leaves 0, so the text reads 0; only a
                // negative bond hides the view. Example: "300.8" is cut to 300 by the int cast.
                double auction_bond = 0;
                try {
                    auction_bond = Double.parseDouble(saleScene.getAuction_bond());
                } catch (Exception e) {
                }
                if (auction_bond >= 0)
                    holder.tvBond.setText("本场保证金" + (int) auction_bond + "元");
                else
                    holder.tvBond.setVisibility(View.GONE);
                // An empty tag list keeps its space with INVISIBLE rather than GONE. getTag_list
                // must not return null here, although addTitleIcon accepts null.
                if (saleScene.getTag_list().size() > 0)
                    holder.ll_tag_list.setVisibility(View.VISIBLE);
                else
                    holder.ll_tag_list.setVisibility(View.INVISIBLE);
                addTitleIcon(saleScene, holder.ll_tag_list);

                holder.tvAuctionName.setText(saleScene.getAuction_name());
                setUIShow(holder, saleScene);

                holder.tvAuctionGoodsCount.setText(saleScene.getAuction_goods_count());
                holder.totalOfferNum.setText(saleScene.getTotal_offer_num());
                holder.tvRs.setText(saleScene.getLot_total_click());

                // With no picture path, the image view keeps whatever it showed before, which on a
                // reused row is the previous item's picture.
                if (!TextUtils.isEmpty(saleScene.getPic_path())) {
                    CommonUtils.display(holder.ivListItemNewPic, saleScene.getPic_path(), 5);
                }

                // The auction id is read from the current list at tap time, while the auction type
                // comes from the item captured at bind.
                holder.tvAuctionName.setOnClickListener(v -> AuctionDetailNewActivity.startIntent(mContext, getData().get(position).getAuction_id(), saleScene.getAuction_type()));
                holder.ivListItemNewPic.setOnClickListener(v -> AuctionDetailNewActivity.startIntent(mContext, getData().get(position).getAuction_id(), saleScene.getAuction_type()));

                // These resets undo what the previous item left in a reused row, before the state
                // branches below turn parts back on.
                holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                holder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                holder.tv_des_count_time.setVisibility(View.GONE);
                holder.tvBond.setVisibility(View.GONE);
                // State "4" adds a bracketed end-time note beside the status; other states hide
                // the note.
                if (getData().get(position).getAuction_state().equals("4")) {
                    holder.v331_auction_state.setVisibility(View.VISIBLE);
                    holder.v331_auction_state.setText("(" + CommonUtils.getDate33(String.valueOf(saleScene.getAuction_end_time())) + "截拍)");
                } else
                    holder.v331_auction_state.setVisibility(View.GONE);

                // State "2" shows the end time and state "3" shows the start time. State "4" hides
                // the status text and, unless the auction type is "0", shows a countdown instead.
                if (getData().get(position).getAuction_state().equals("2")) {
                    holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_end_time()) + "结束");
                } else if (getData().get(position).getAuction_state().equals("3")) {
                    holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                    long days = CommonUtils.getResultTimer(CommonUtils.getDate(getData().get(position).getAuction_start_time()));
                    int DAYS = (int) Math.floor(days / (24 * 60 * 60 * 1000));
                    // days1 is the gap from getResultTimer2 between the start time and the
                    // server's cur_time. Integer division gives whole days: 216,000,000 ms (2.5
                    // days) gives 2, which picks the getDate5 format, while anything under one day
                    // uses getDate1.
                    long days1 = CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene.getAuction_start_time()), CommonUtils.getDate(saleScene.getCur_time()));
                    int DAYS1 = (int) Math.floor(days1 / (24 * 60 * 60 * 1000));
                    if (DAYS1 >= 1)
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_start_time()) + "开拍");
                    else {
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate1(saleScene.getAuction_start_time()) + "开拍");
                    }
                    holder.tvBond.setVisibility(View.GONE);

                } else if (getData().get(position).getAuction_state().equals("4")) {
                    holder.tv_des_count_time.setVisibility(View.VISIBLE);
                    if (saleScene.getAuction_type().equals("0")) {
                        holder.tvBond.setVisibility(View.GONE);
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                    } else {
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                        holder.tvBond.setVisibility(View.GONE);
                        // The time left is the item's target time minus the device clock, and a
                        // past target is clamped to 0 so the timer starts at zero. DAYS is worked
                        // out before clamping, so 90,000,000 ms gives 1 and 3,600,000 ms gives 0.
                        // A past target gives 0 or less and takes the under-a-day branch.
                        long remainderTime = saleScene.getSumServiceAndLocalTime() - System.currentTimeMillis();
                        long dTime = remainderTime;
                        int DAYS = (int) Math.floor(dTime / (24 * 60 * 60 * 1000));
                        Log.i("Adapter", dTime + "");
                        if (dTime < 0) {
                            dTime = 0;
                        }
                        if (dTime >= 0) {
                            // With one or more whole days left, the timer shows with its first
                            // unit flag on and the note 10 dp to its right. Under a day, that flag
                            // is off and the note gets a -10 dp left margin.
                            if (DAYS >= 1) {
                                holder.cd_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                holder.cd_countdown_timer_sale_main_data.customTimeShow(true, true, true, true, false);
                                holder.cd_countdown_timer_sale_main_data.start(dTime);
                                final ViewHolder finalHolder = holder;
                                // When the countdown finishes it is restarted at 0, which leaves
                                // the timer at zero.
                                holder.cd_countdown_timer_sale_main_data.setOnCountdownEndListener(cdv -> {
                                    finalHolder.cd_countdown_timer_sale_main_data.start(0);
                                });
                                // Copies the note's current layout params so its other settings
                                // stay, then ties its left to the timer's right edge and its
                                // bottom to the timer's bottom, raised 2 dp.
                                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(holder.v331_auction_state.getLayoutParams());
                                layoutParams.leftToRight = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams.bottomToBottom = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams.leftMargin = ScreenUtil.dip2px(10);
                                layoutParams.bottomMargin = ScreenUtil.dip2px(2);
                                holder.v331_auction_state.setLayoutParams(layoutParams);
                            } else {
                                holder.cd_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                holder.cd_countdown_timer_sale_main_data.customTimeShow(false, true, true, true, false);
                                holder.cd_countdown_timer_sale_main_data.start(dTime);
                                final ViewHolder finalHolder = holder;
                                holder.cd_countdown_timer_sale_main_data.setOnCountdownEndListener(cdv -> {
                                    finalHolder.cd_countdown_timer_sale_main_data.start(0);
                                });
                                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(holder.v331_auction_state.getLayoutParams());
                                layoutParams.leftToRight = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams.bottomToBottom = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams.bottomMargin = ScreenUtil.dip2px(2);
                                layoutParams.leftMargin = ScreenUtil.dip2px(-10);
                                holder.v331_auction_state.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }

                // Rebuilds this session's lot strip from scratch on every bind.
                addHorizontalData(saleScene, holder.ll_footer_view);

                // The share lambda captures this row's item, so a reused row always shares the
                // session it now shows.
                holder.ivShare.setOnClickListener(v -> share(saleScene));
                // The full layout is restored first because a reused row may have been collapsed.
                // list_style "2" then hides the bottom info, lot strip, status, timer and bond,
                // and shows the view_line_10 divider instead.
                holder.ll_bottom_info.setVisibility(View.VISIBLE);
                holder.hsv_item_auction.setVisibility(View.VISIBLE);
                holder.view_line_10.setVisibility(View.GONE);
                if (saleScene.getList_style().equals("2")) {
                    holder.ll_bottom_info.setVisibility(View.GONE);
                    holder.hsv_item_auction.setVisibility(View.GONE);
                    holder.tvListItemNewStatus.setVisibility(View.GONE);
                    holder.tv_des_count_time.setVisibility(View.GONE);
                    holder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                    holder.tvBond.setVisibility(View.GONE);
                    holder.view_line_10.setVisibility(View.VISIBLE);
                }

                break;

            case TYPE_NO_DATA:
                // Same holder reuse as the main row, using the no-data layout and its own holder.
                if (convertView == null) {
                    view = mInflater.inflate(R.layout.list_no_data_paimai, null);
                    holderNoData = new NoDtaViewHolder(view);
                    view.setTag(holderNoData);
                } else {
                    view = convertView;
                    holderNoData = (NoDtaViewHolder) convertView.getTag();
                }

                // The empty row fills the screen height less 116 dp, halved when the item carries
                // banners. Example: a 1920 px screen at density 3 gives 1920 − 348 = 1572 px, or
                // 786 px with banners. getBanners must not return null.
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                int heightPixels = (dm.heightPixels - DimensUtils.dipToPx(mContext, 116));

                if (getData().get(position).getBanners().size() > 0)
                    heightPixels = heightPixels / 2;

                // The params class has to match the parent of llNoData in list_no_data_paimai for
                // the height to take effect.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels);
                holderNoData.llNoData.setLayoutParams(layoutParams);

                holderNoData.iv_no_data.setOnClickListener(v -> {

                });

                break;

            // Uses the same row layout and holder as TYPE_MAIN, but the headers depend on the
            // item's top_pic and the big header image comes from top_title.
            case TYPE_TOP: {
                if (convertView == null) {
                    view = mInflater.inflate(R.layout.item_sale_main_new_other, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) convertView.getTag();
                }

                final SaleScene saleScene2 = getData().get(position);

                CommonUtils.setSelfLayoutParams(mContext, holder.flCoverPic, 15, 12, 15, 0, 0.6, 30);

                holder.top_line.setVisibility(View.GONE);
                holder.saleHeadTop2.setVisibility(View.GONE);
                // The thin line starts visible. A non-empty top_pic shows the main header and
                // hides view_line_top_1; an empty one shows top_line instead. getTop_pic and
                // getPic_path must not return null, since isEmpty is called on them directly.
                holder.view_line_top_1.setVisibility(View.VISIBLE);

                if (!saleScene2.getTop_pic().isEmpty()) {
                    holder.saleHeadTop.setVisibility(View.VISIBLE);
                    holder.view_line_top_1.setVisibility(View.GONE);
                } else {
                    holder.top_line.setVisibility(View.VISIBLE);
                    holder.saleHeadTop.setVisibility(View.GONE);
                }

                // The header image loads top_title, not the item's picture; pic_path only decides
                // whether it loads at all.
                if (!saleScene2.getPic_path().isEmpty()) {
                    CommonUtils.display6FitCenter(holder.iv_list_big_head_title, top_title);
                }

                double auction_bond1 = 0;
                try {
                    auction_bond1 = Double.parseDouble(saleScene2.getAuction_bond());
                } catch (Exception e) {
                }
                if (auction_bond1 >= 0)
                    holder.tvBond.setText("本场保证金" + (int) auction_bond1 + "元");
                else {
                    holder.tvBond.setVisibility(View.GONE);
                }
                if (saleScene2.getTag_list().size() > 0)
                    holder.ll_tag_list.setVisibility(View.VISIBLE);
                else
                    holder.ll_tag_list.setVisibility(View.INVISIBLE);
                addTitleIcon(saleScene2, holder.ll_tag_list);

                holder.tvAuctionName.setText(saleScene2.getAuction_name());

                setUIShow(holder, saleScene2);

                holder.tvAuctionGoodsCount.setText(saleScene2.getAuction_goods_count());
                holder.totalOfferNum.setText(saleScene2.getTotal_offer_num());
                holder.tvRs.setText(saleScene2.getLot_total_click());

                if (!TextUtils.isEmpty(saleScene2.getPic_path())) {
                    CommonUtils.display(holder.ivListItemNewPic, saleScene2.getPic_path(), 5);
                }

                holder.tvAuctionName.setOnClickListener(v -> AuctionDetailNewActivity.startIntent(mContext, getData().get(position).getAuction_id(), saleScene2.getAuction_type()));
                holder.ivListItemNewPic.setOnClickListener(v -> AuctionDetailNewActivity.startIntent(mContext, getData().get(position).getAuction_id(), saleScene2.getAuction_type()));

                holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                holder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                holder.tv_des_count_time.setVisibility(View.GONE);
                holder.tvBond.setVisibility(View.GONE);
                if (getData().get(position).getAuction_state().equals("4")) {
                    holder.v331_auction_state.setVisibility(View.VISIBLE);
                    holder.v331_auction_state.setText("(" + CommonUtils.getDate33(String.valueOf(saleScene2.getAuction_end_time())) + "截拍)");
                } else
                    holder.v331_auction_state.setVisibility(View.GONE);
                if (getData().get(position).getAuction_state().equals("2")) {
                    holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene2.getAuction_end_time()) + "结束");
                } else if (getData().get(position).getAuction_state().equals("3")) {
                    holder.tvListItemNewStatus.setVisibility(View.VISIBLE);

                    long days = CommonUtils.getResultTimer(CommonUtils.getDate(getData().get(position).getAuction_start_time()));
                    int DAYS = (int) Math.floor(days / (24 * 60 * 60 * 1000));
                    long days1 = CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene2.getAuction_start_time()), CommonUtils.getDate(saleScene2.getCur_time()));
                    int DAYS1 = (int) Math.floor(days1 / (24 * 60 * 60 * 1000));
                    if (DAYS1 >= 1)
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene2.getAuction_start_time()) + "开拍");
                    else {
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate1(saleScene2.getAuction_start_time()) + "开拍");
                    }
                    holder.tvBond.setVisibility(View.GONE);

                } else if (getData().get(position).getAuction_state().equals("4")) {
                    holder.tv_des_count_time.setVisibility(View.VISIBLE);
                    // Unlike TYPE_MAIN, auction type "0" here also hides the countdown label.
                    if (saleScene2.getAuction_type().equals("0")) {
                        holder.tvBond.setVisibility(View.GONE);
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                        holder.tv_des_count_time.setVisibility(View.GONE);
                    } else {
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                        holder.tvBond.setVisibility(View.GONE);

                        long remainderTime = saleScene2.getSumServiceAndLocalTime() - System.currentTimeMillis();
                        long dTime = remainderTime;
                        int DAYS = (int) Math.floor(dTime / (24 * 60 * 60 * 1000));
                        Log.i("Adapter", dTime + "");
                        if (dTime < 0) {
                            dTime = 0;
                        }
                        if (dTime >= 0) {
                            if (DAYS >= 1) {
                                holder.cd_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                holder.cd_countdown_timer_sale_main_data.customTimeShow(true, true, true, true, false);
                                holder.cd_countdown_timer_sale_main_data.start(dTime);
                                final ViewHolder finalHolder = holder;
                                holder.cd_countdown_timer_sale_main_data.setOnCountdownEndListener(cdv -> {
                                    finalHolder.cd_countdown_timer_sale_main_data.start(0);
                                });


                                ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(holder.v331_auction_state.getLayoutParams());
                                layoutParams1.leftToRight = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams1.bottomToBottom = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams1.leftMargin = ScreenUtil.dip2px(10);
                                layoutParams1.bottomMargin = ScreenUtil.dip2px(2);
                                holder.v331_auction_state.setLayoutParams(layoutParams1);
                            } else {
                                holder.cd_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                holder.cd_countdown_timer_sale_main_data.customTimeShow(false, true, true, true, false);
                                holder.cd_countdown_timer_sale_main_data.start(dTime);
                                final ViewHolder finalHolder = holder;
                                holder.cd_countdown_timer_sale_main_data.setOnCountdownEndListener(cdv -> {
                                    finalHolder.cd_countdown_timer_sale_main_data.start(0);
                                });

                                ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(holder.v331_auction_state.getLayoutParams());
                                layoutParams1.leftToRight = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams1.bottomToBottom = R.id.cd_countdown_timer_sale_main_data;
                                layoutParams1.leftMargin = ScreenUtil.dip2px(-10);
                                layoutParams1.bottomMargin = ScreenUtil.dip2px(2);

                                holder.v331_auction_state.setLayoutParams(layoutParams1);
                            }
                        }
                    }
                }

                // The strip and the share tap work the same way as in the main row.
                addHorizontalData(saleScene2, holder.ll_footer_view);

                holder.ivShare.setOnClickListener(v -> share(saleScene2));
                holder.ll_bottom_info.setVisibility(View.VISIBLE);
                holder.hsv_item_auction.setVisibility(View.VISIBLE);
                holder.view_line_10.setVisibility(View.GONE);
                if (saleScene2.getList_style().equals("2")) {
                    holder.ll_bottom_info.setVisibility(View.GONE);
                    holder.hsv_item_auction.setVisibility(View.GONE);
                    holder.tvListItemNewStatus.setVisibility(View.GONE);
                    holder.tv_des_count_time.setVisibility(View.GONE);
                    holder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                    holder.tvBond.setVisibility(View.GONE);
                    holder.view_line_10.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Any other type returns convertView unchanged and binds nothing.
            default:
                view = convertView;
                break;
        }

        return view;
    }

    public Banner getViewHolderSynchronize() {
        return null;
    }


    /**
     * live_status 1 shows an animated live badge whose tap opens the live room as audience,
     * passing auction type "0" or "1"; other types do nothing on tap. Otherwise has_live_history
     * "1" shows the replay icon, whose tap opens LiveReviewActivity with the lived id. With
     * neither, the badge is hidden. getHas_live_history must not return null whenever live_status
     * is not 1.
     */
    private void setUIShow(ViewHolder holder, SaleScene saleScene2) {
        if (saleScene2.getLive_status() == 1) {
            holder.iv_auction_status.setVisibility(View.VISIBLE);
            holder.iv_auction_status.setVisibility(View.VISIBLE);
            // Glide decodes the drawable as an animated GIF and caches its source data on disk.
            Glide.with(mContext).load(R.drawable.liviing_gif)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_auction_status);
            holder.iv_auction_status.setOnClickListener((View v) -> {
                if (saleScene2.getAuction_type().equals("0"))
                {
                    AuctionLiveRoomActivity.startIntentAudience(mContext, "" + saleScene2.getAuction_id(), "0", "", saleScene2.getChat_room_id());
                } else if (saleScene2.getAuction_type().equals("1"))
                {
                    AuctionLiveRoomActivity.startIntentAudience(mContext, "" + saleScene2.getAuction_id(), "1", "", saleScene2.getChat_room_id());
                }

            });
        } else if (saleScene2.getHas_live_history().equals("1")) {
            holder.iv_auction_status.setVisibility(View.VISIBLE);
            holder.iv_auction_status.setImageResource(R.drawable.live_review_icon);
            holder.iv_auction_status.setVisibility(View.VISIBLE);
            holder.iv_auction_status.setOnClickListener((View v) -> {
                LiveReviewActivity.startActivity(mContext, "", saleScene2.getLived_id(), saleScene2.getAuction_id());
            });
        } else {
            holder.iv_auction_status.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the strip first because rows are reused, and leaves it empty when the session has no
     * lots. Otherwise it inflates one card per lot in list order. Tapping a card opens that lot's
     * detail for this auction and records count event 200.
     */
    private void addHorizontalData(final SaleScene saleScene2, LinearLayout ll_footer_view) {
        final List<AuctionGoodsBean> data = saleScene2.getAuction_goods();
        ll_footer_view.removeAllViews();

        if (data == null || data.size() <= 0) {
            return;
        }

        for (final AuctionGoodsBean cursor : data) {
            // Inflated with the strip as parent but not attached, so the card's own layout params
            // apply; addView attaches it at the end.
            final View view = mInflater.inflate(R.layout.item_sale_goods_new_other, ll_footer_view, false);
            view.setOnClickListener(v -> {
                AuctionGoodsDetailActivity.startIntent(mContext, cursor.getLot_id(), saleScene2.getAuction_id());
                BurialPointStatisticsTool.DoCountEvent(mContext, 200, "排场列表页面");
            });

            ImageView iv_sale_pic = (ImageView) view.findViewById(R.id.iv_sale_pic);
            ImageView ivPlayVideo = (ImageView) view.findViewById(R.id.iv_play_video);
            TextView tv_sale_name = (TextView) view.findViewById(R.id.tv_sale_name);
            TextView tv_sale_price = (TextView) view.findViewById(R.id.tv_sale_price);
            TextView tv_what_price = (TextView) view.findViewById(R.id.tv_what_price);
            TextView tv_label_prefix = (TextView) view.findViewById(R.id.label_prefix);
            TextView tv_label_suffix = (TextView) view.findViewById(R.id.label_suffix);
            // An empty prefix or suffix hides its label; cards are inflated fresh, so no reset is
            // needed.
            if (TextUtils.isEmpty(cursor.prefix))
                tv_label_prefix.setVisibility(View.GONE);
            else
                tv_label_prefix.setText(cursor.prefix);

            if (TextUtils.isEmpty(cursor.suffix))
                tv_label_suffix.setVisibility(View.GONE);
            else
                tv_label_suffix.setText(cursor.suffix);

            tv_sale_name.setText(cursor.getLot_name());
            // Price label by lot status: "1" and "-1" show the market price, "2" the current price
            // and "3" the deal price. "4" shows a no-deal label and hides both prefix and suffix.
            // Any other status keeps the layout's default text. getLot_status must not return
            // null.
            if (cursor.getLot_status().equals("1")) {
                tv_what_price.setText("市场价：");
                tv_sale_price.setText(cursor.getLot_market_price());
            } else if (cursor.getLot_status().equals("2")) {
                tv_what_price.setText("当前价：");
                tv_sale_price.setText(cursor.getNow_price());
            } else if (cursor.getLot_status().equals("3")) {
                tv_what_price.setText("成交价：");
                tv_sale_price.setText(cursor.getNow_price());
            } else if (cursor.getLot_status().equals("4")) {
                tv_what_price.setText("未成交");
                tv_label_prefix.setVisibility(View.GONE);
                tv_label_suffix.setVisibility(View.GONE);
            } else if (cursor.getLot_status().equals("-1")) {
                tv_what_price.setText("市场价：");
                tv_sale_price.setText(cursor.getLot_market_price());
            }
            // Pictures bind through xUtils with the shared crop options.
            if (isBusy)
                x.image().bind(iv_sale_pic, cursor.getLot_image(), imageOptions_goods);

            // The play icon shows only when the lot has a video path.
            if (TextUtils.isEmpty(cursor.getVideo_path())) {
                ivPlayVideo.setVisibility(View.GONE);
            } else {
                ivPlayVideo.setVisibility(View.VISIBLE);
            }

            ll_footer_view.addView(view);
        }
    }


    /**
     * Rebuilds the tag icons, adding only tags that have a picture, so a list whose tags all lack
     * pictures leaves a visible but empty strip. Each icon is inflated with no parent, so its root
     * layout params are dropped and addView gives it LinearLayout defaults.
     */
    private void addTitleIcon(final SaleScene saleScene2, LinearLayout ll_tag_list) {
        final List<TagBean> data = saleScene2.getTag_list();
        ll_tag_list.removeAllViews();

        if (data == null || data.size() <= 0) {
            return;
        }

        for (final TagBean cursor : data) {
            final View view = mInflater.inflate(R.layout.item_sale_title_icon, null);
            ImageView iv_tag = view.findViewById(R.id.iv_tag);
            if (!TextUtils.isEmpty(cursor.getTag_pic())) {
                x.image().bind(iv_tag, cursor.getTag_pic());

                ll_tag_list.addView(view);
            }
        }
    }

    /**
     * Shares the session's poster_info after storing it through setUrl, so BrCode can reuse it.
     * can_get_gain "1" builds the dialog with its fourth argument false, and any other value with
     * true. getShare_info must not return null.
     */
    private void share(SaleScene saleScene) {
        if (null == saleScene) {
            return;
        }
        ShareInfo shareBean = saleScene.poster_info;
        setUrl(shareBean, saleScene);
        if ("1".equals(saleScene.getShare_info().getCan_get_gain())) {
            new ShareDialogBuilder.Builder(true, mContext, this, false).setShare(true).setShareBean(shareBean).create().show();
        } else {
            new ShareDialogBuilder.Builder(true, mContext, this, true).setShare(true).setShareBean(shareBean).create().show();
        }
    }

    @Override
    public void report() {
    }

    @Override
    public void feedBack() {
    }

    @Override
    public void collect() {
    }

    @Override
    public void delete() {
    }

    @Override
    public void setting() {
    }

    /**
     * Only stores references to the tapped session and its poster data.
     */
    private void setUrl(ShareInfo shareBean, SaleScene saleScene) {
        this.share_info = shareBean;
        this.saleScene = saleScene;
    }

    @Override
    public void createPosterDialog() {

    }

    /**
     * Draws a poster from the data of the last share tap.
     */
    @Override
    public void BrCode() {
        createPoster();
    }

    private void createPoster() {
        // Does nothing until share has stored poster data at least once.
        if (share_info != null) {
            new PosterDialog(mContext, share_info).show();
        }
    }

    /**
     * Holds one row's views, filled through ButterKnife.bind by the matching binding class. Being
     * static, it keeps no reference to the adapter.
     */
    static class ViewHolder {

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
        @BindView(R.id.sale_head_top)
        LinearLayout saleHeadTop;
        @BindView(R.id.sale_head_top2)
        LinearLayout saleHeadTop2;
        @BindView(R.id.ll_tag_list)
        LinearLayout ll_tag_list;
        @BindView(R.id.cd_countdown_timer_sale_main_data)
        CountdownView cd_countdown_timer_sale_main_data;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.tv_list_big_head_title)
        TextView tvListBigHeadTitle;
        @BindView(R.id.tv_list_head_tiny_title)
        TextView tvListHeadTinyTitle;
        @BindView(R.id.tv_des_count_time)
        TextView tv_des_count_time;
        @BindView(R.id.iv_auction_review)
        ImageView iv_auction_review;
        @BindView(R.id.iv_list_head_tiny_title)
        ImageView iv_list_head_tiny_title;
        @BindView(R.id.iv_list_big_head_title)
        ImageView iv_list_big_head_title;
        @BindView(R.id.iv_auction_status)
        ImageView iv_auction_status;
        @BindView(R.id.ll_bottom_info)
        LinearLayout ll_bottom_info;
        @BindView(R.id.hsv_item_auction)
        HorizontalScrollView hsv_item_auction;
        @BindView(R.id.view_line_10)
        View view_line_10;
        @BindView(R.id.view_line_top_1)
        View view_line_top_1;
        @BindView(R.id.v331_auction_state)
        TextView v331_auction_state;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner (non-static) class, so each instance also holds a reference to its adapter.
     */
    class NoDtaViewHolder {


        @BindView(R.id.ll_no_data)
        LinearLayout llNoData;
        @BindView(R.id.iv_no_data)
        ImageView iv_no_data;

        NoDtaViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
