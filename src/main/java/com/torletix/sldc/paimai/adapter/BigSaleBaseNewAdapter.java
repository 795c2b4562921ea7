/*
 * Renders a list of auction sessions as recycled rows: getItemViewType picks a row kind from each
 * item's type_item, and getconvertView inflates or reuses the matching holder and fills it. There
 * are five row kinds: regular and top session cards, a trailing history link, a paged strip of
 * synchronized sales, and a full-height empty placeholder. Session cards show tags, live and
 * replay badges, counters, a state label with a countdown for running sales, and a horizontal
 * strip of lots built by addHorizontalData. Header titles, images and header positions come from
 * setters that do not refresh the list, so new values appear only when rows are next bound.
 * Sharing stores the chosen session's poster info in fields so that the share dialog's BrCode
 * callback can later build a poster from it.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.Banner;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.activity.BigSaleHistoryActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.AuctionListBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.paimai.bean.SynchronizeBean;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.paimai.synchronizesale.HomePageSynchronizeSaleAdapter;
import com.torletix.sldc.paimai.synsale.auction.controller.AuctionCompanyActivity;
import com.torletix.sldc.paimai.widget.HeaderAndFooterWrapper;
import com.torletix.sldc.paimai.widget.IOverScrollDecor;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.UIUtils;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Implements ShareActionContract so the dialog built in share can call back into this adapter; of
 * the callbacks overridden here, only BrCode does any work, building a poster from the most
 * recently shared session.
 */
public class BigSaleBaseNewAdapter extends BaseListAdapter<SaleScene> implements ShareActionContract {

    /**
     * Returned only when the list holds exactly one item and that item's type_item is -1; a -1
     * item in a longer list falls through to TYPE_MAIN in getItemViewType.
     */
    public static final int TYPE_NODATA = -1; // 无数据
    public static final int TYPE_MAIN = 0; // 拍卖内容
    public static final int TYPE_FOOTER = 1;// 历史列表
    public static final int TYPE_TOP = 2; // 头部item
    /**
     * Cropped image options at full width (-1) and 205 dp height, with the banner-loading drawable
     * shown both while loading and on failure.
     */
    private final ImageOptions imageOptions_big;
    private TextView tv_right_more;
    private List<SaleScene> datas;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private String top_title;
    private String advanced_pic;
    private String personage_pic;
    private String title_big;
    private String title_tiny;
    /**
     * Row position that gets the first section header (saleHeadTop) in TYPE_MAIN rows, but only
     * when sale_type is not "1" and person_null is false.
     */
    private int index_big;
    /**
     * Starts as "1", which hides both section headers on every TYPE_MAIN row; with "2", the row at
     * sale_type_index gets the second header (saleHeadTop2).
     */
    private String sale_type = "1";
    private int sale_type_index = 0;
    /**
     * Starts true, so lot thumbnails load unless the owner calls setBusy(false); while false,
     * addHorizontalData skips binding lot images and new lot views keep what their layout shows.
     */
    private boolean isBusy = true;
    private HomePageSynchronizeSaleAdapter homePageSynchronizeSaleAdapter;
    /**
     * Set by setUrl during share and read by createPoster when the dialog calls BrCode, so the
     * poster reflects the session shared last.
     */
    private ShareInfo share_info;
    private SaleScene saleScene;

    private CountdownView countdownView;
    private LinearLayout llDoing;
    private final ImageOptions imageOptions_goods;
    private final SparseArray<CountdownView> mCountdownVHList = new SparseArray<>();

    private CountDownUtil countDownUtil;
    private IOverScrollDecor mHorizOverScrollEffect;
    private String oto_list_pic;
    /**
     * When true, the row at index_big shows no first header even if sale_type would allow it.
     */
    private boolean person_null = false;
    private List<SynchronizeBean> synchronizeBeens = new ArrayList<>();
    /**
     * Holds the holder of the pager row bound most recently; every bind of a row of kind 3
     * overwrites it.
     */
    private ViewHolderSynchronizeNew viewHolderSynchronize;

    /**
     * The context must be an Activity, because the cast below reads the window's display metrics;
     * any other Context type throws ClassCastException here.
     */
    public BigSaleBaseNewAdapter(Context context, List<SaleScene> datas) {
        super(context, datas);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        imageOptions_big = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(-1, DimensUtils.dipToPx(mContext, 205))
                .build();
        // Lot thumbnails are cropped to 106 by 79 dp and show the banner-loading drawable while
        // loading or on failure; addHorizontalData uses these options.
        imageOptions_goods = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(mContext, 106), DimensUtils.dipToPx(mContext, 79))
                .build();
    }

    public void setSynchronizeBeens(List<SynchronizeBean> synchronizeBeens) {
        this.synchronizeBeens = synchronizeBeens;
    }

    public boolean isPerson_null() {
        return person_null;
    }

    public void setPerson_null(boolean person_null) {
        this.person_null = person_null;
    }

    public Banner getViewHolderSynchronize() {
        return null;
    }

    /**
     * None of these setters calls notifyDataSetChanged; the values they store are read during
     * binding, so changes show only when rows are bound again, for example after setData.
     */
    public void setIndex_big(int index_big) {
        this.index_big = index_big;
    }

    public void setOto_list_pic(String oto_list_pic) {
        this.oto_list_pic = oto_list_pic;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    /**
     * A non-empty advanced_pic is shown as an image in place of the title_big text; title_big is
     * only used when the picture is empty or null.
     */
    public void setTitle_big(String title_big, String advanced_pic) {
        this.title_big = title_big;
        this.advanced_pic = advanced_pic;
    }

    /**
     * Same rule as setTitle_big: a non-empty personage_pic replaces the title_tiny text with an
     * image.
     */
    public void setTitle_tiny(String title_tiny, String personage_pic) {
        this.title_tiny = title_tiny;
        this.personage_pic = personage_pic;
    }

    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    public void setSale_type(String sale_type, int sale_type_index) {
        this.sale_type = sale_type;
        this.sale_type_index = sale_type_index;
    }

    /**
     * Replaces the whole list through the inherited clearAll and addALL, then asks the list to
     * rebind every visible row.
     */
    public void setData(List<SaleScene> datas) {
        clearAll();
        addALL(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so a type_item of 5 becomes row kind 3 wherever it sits, 4
        // becomes the footer only at the last position, and 2 becomes a top card; anything else,
        // including a 4 earlier in the list, is a main card. For example type_item values [2, 0,
        // 4] give TOP, MAIN, FOOTER, while [4, 0] give MAIN, MAIN.
        int type_item_all = getData().get(position).getType_item();
        if (type_item_all == TYPE_NODATA && getData().size() == 1) {
            return TYPE_NODATA;
        }
        // Row kind 3 is the synchronized-sale pager; it has no named constant and is handled by
        // case 3 in getconvertView.
        if (type_item_all == 5) {
            return 3;
        }
        if (type_item_all == 4 && position == getData().size() - 1) {
            return TYPE_FOOTER;
        }
        if (type_item_all == 2) {
            return TYPE_TOP;
        } else {
            return TYPE_MAIN;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }


    @Override
    public View getconvertView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MAIN:
                final ViewHolder holder;
                if (convertView == null) {
                    // Inflated without a parent, so the root's layout parameters from the XML are
                    // not applied until the list attaches the view.
                    convertView = mInflater.inflate(R.layout.item_sale_main_new, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Captured as final so the click listeners below act on the scene bound now rather
                // than on whatever the row shows later.
                final SaleScene saleScene = getData().get(position);

                CommonUtils.setSelfLayoutParams(mContext, holder.flCoverPic, 15, 12, 15, 0, 0.6, 30);
                // top_line starts hidden on every bind and is shown only by the header branches
                // that show no header.
                holder.top_line.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(advanced_pic)) {
                    CommonUtils.display6(holder.iv_list_big_head_title, advanced_pic);
                    holder.tvListBigHeadTitle.setVisibility(View.GONE);
                } else {
                    holder.tvListBigHeadTitle.setVisibility(View.VISIBLE);
                    holder.tvListBigHeadTitle.setText(title_big);
                }
                if (!TextUtils.isEmpty(personage_pic)) {
                    CommonUtils.display6(holder.iv_list_head_tiny_title, personage_pic);
                    holder.tvListHeadTinyTitle.setVisibility(View.GONE);
                } else {
                    holder.tvListHeadTinyTitle.setVisibility(View.VISIBLE);
                    holder.tvListHeadTinyTitle.setText(title_tiny);
                }
                // Header choice for main cards. Example with sale_type "2", index_big 0,
                // sale_type_index 3 and person_null false: position 0 shows saleHeadTop, position
                // 3 shows saleHeadTop2, and every other row shows only top_line. With sale_type
                // "1" every row takes the last branch: both headers hidden and top_line shown.
                if (!sale_type.equals("1")) {
                    if (index_big == position && !person_null) {
                        holder.saleHeadTop.setVisibility(View.VISIBLE);
                        holder.saleHeadTop2.setVisibility(View.GONE);
                    } else if (sale_type.equals("2") && sale_type_index == position) {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.VISIBLE);
                    } else {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.GONE);
                        holder.top_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sale_type.equals("2") && sale_type_index == position) {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.VISIBLE);
                    } else {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.GONE);
                        holder.top_line.setVisibility(View.VISIBLE);
                    }
                }
                // A bond that is missing or not numeric leaves bond_result at 0, so the label
                // reads 0; fractions are cut by the int cast, e.g. "500.8" shows 500. Whether the
                // label is visible is decided further down by the sale state, since it is hidden
                // again before the state branches.
                String bond = saleScene.getAuction_bond();
                double bond_result = 0;
                try {
                    bond_result = Double.parseDouble(bond);
                } catch (Exception e) {

                }
                if (bond_result >= 0) {
                    holder.tvBond.setText("本场保证金" + (int) bond_result + "元");
                } else {
                    holder.tvBond.setVisibility(View.GONE);
                }
                // An empty tag list makes the container INVISIBLE rather than GONE, so it keeps
                // its space; addTitleIcon then fills it with one icon for each tag that has a
                // picture.
                if (saleScene.getTag_list().size() > 0) {
                    holder.ll_tag_list.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_tag_list.setVisibility(View.INVISIBLE);
                }
                addTitleIcon(saleScene, holder.ll_tag_list);
                holder.tvAuctionName.setText(saleScene.getAuction_name());
                // A live scene shows the animated living badge. The replay badge appears only when
                // has_live_history is "1" and the scene is not live, so the live badge wins when
                // both hold.
                if (saleScene.getLive_status() == 1) {
                    holder.tv_live_broadcast.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.living)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.tv_live_broadcast);
                } else {
                    holder.tv_live_broadcast.setVisibility(View.GONE);
                }
                if (saleScene.getHas_live_history().equals("1")) {
                    holder.tv_has_live_history.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.gif_replay)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.tv_has_live_history);
                    if (saleScene.getLive_status() == 1) {
                        holder.tv_has_live_history.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_has_live_history.setVisibility(View.GONE);
                }
                // Only auction_type "0" and "1" open the live room, passing the type on as a
                // string together with the chat room id; any other type makes the tap do nothing.
                holder.tv_live_broadcast.setOnClickListener(view -> {
                    if (saleScene.getAuction_type().equals("0")) {
                        AuctionLiveRoomActivity.startIntentAudience(mContext, saleScene.getAuction_id() + "", "0", "", saleScene.getChat_room_id());
                    } else if (saleScene.getAuction_type().equals("1")) {
                        AuctionLiveRoomActivity.startIntentAudience(mContext, saleScene.getAuction_id() + "", "1", "", saleScene.getChat_room_id());
                    }
                });
                // The replay badge opens the review screen with the scene's lived id and auction
                // id.
                holder.tv_has_live_history.setOnClickListener(view -> LiveReviewActivity.
                        startActivity(mContext, "", saleScene.getLived_id(), saleScene.getAuction_id()));

                holder.tvAuctionGoodsCount.setText(saleScene.getAuction_goods_count());
                holder.totalOfferNum.setText(saleScene.getTotal_offer_num());
                holder.tvRs.setText(saleScene.getLot_total_click());
                // Clearing the view when there is no path stops a recycled row from keeping the
                // previous scene's cover and cancels any load still pending for that view.
                if (!TextUtils.isEmpty(saleScene.getPic_path())) {
                    Glide.with(mContext).load(saleScene.getPic_path()).into(holder.ivListItemNewPic);
                } else {
                    Glide.clear(holder.ivListItemNewPic);
                }
                // The auction id is read from the list at tap time, while the auction type comes
                // from the scene bound now; the two match as long as the list has not changed
                // since this row was bound.
                holder.tvAuctionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionDetailNewActivity.startIntent(mContext, getData().get(position).getAuction_id(), saleScene.getAuction_type());
                    }
                });
                holder.ivListItemNewPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionDetailNewActivity.startIntent(mContext, getData().get(position).getAuction_id(), saleScene.getAuction_type());
                    }
                });
                // Every state-dependent view is reset first because recycled rows keep the
                // visibility left by their previous scene; the state branches then turn on only
                // what they need, and a state other than "2", "3" or "4" keeps this reset layout.
                holder.ll_countdown_timer_sale_main_data.setVisibility(View.GONE);
                holder.ll_countdown_timer_sale_main_hour.setVisibility(View.GONE);
                holder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                holder.cd_countdown_timer_sale_main_hour.setVisibility(View.GONE);
                holder.tv_des_count_time.setVisibility(View.GONE);
                holder.tv_list_item_new_jp.setVisibility(View.VISIBLE);
                holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                holder.tvBond.setVisibility(View.GONE);
                if (getData().get(position).getAuction_state().equals("2")) {          // 结束
                    holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_end_time()) + "结束");
                    holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_end);
                    holder.tv_list_item_new_jp.setText("已结束");
                } else if (getData().get(position).getAuction_state().equals("3")) {   // 预展
                    holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                    Math.floor(CommonUtils.getResultTimer(CommonUtils.getDate(getData().get(position).getAuction_start_time())) / (1000 * 60 * 60 * 24));
                    // StartTime is the value getResultTimer2 returns for the start time and the
                    // scene's cur_time, divided by 86,400,000 ms and floored; at 1 or more the
                    // start is formatted with getDate5, below 1 with getDate1.
                    int StartTime = (int) Math.floor(CommonUtils.getResultTimer2(
                            CommonUtils.getDate(saleScene.getAuction_start_time()),
                            CommonUtils.getDate(saleScene.getCur_time())) / (1000 * 60 * 60 * 24));
                    if (StartTime >= 1){
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_start_time()) + "开拍");

                    }else {
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate1(saleScene.getAuction_start_time()) + "开拍");
                    }
                    holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_coming);
                    holder.tv_list_item_new_jp.setText("预展中");
                    holder.tvBond.setVisibility(View.GONE);
                } else if (getData().get(position).getAuction_state().equals("4")) { // 进行中
                    holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_onging);
                    holder.tv_list_item_new_jp.setText("进行中");
                    holder.tv_des_count_time.setVisibility(View.VISIBLE);

                    // Auction type "0" shows the bond label and no countdown text; every other
                    // type counts down to the time given by getSumServiceAndLocalTime.
                    if (saleScene.getAuction_type().equals("0")) {
                        holder.tvBond.setVisibility(View.VISIBLE);
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                        holder.tv_des_count_time.setVisibility(View.GONE);
                    } else {
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                        holder.tvBond.setVisibility(View.GONE);
                        // Remaining time is getSumServiceAndLocalTime minus the device clock, in
                        // milliseconds. day is whole days by long division, which truncates toward
                        // zero: 90,000,000 ms gives 1 and 3,600,000 ms gives 0. day is taken
                        // before the clamp below, so an overdue value such as -5,000 ms also gives
                        // 0 and lands in the hour view.
                        long mResultTime = saleScene.getSumServiceAndLocalTime() -
                                System.currentTimeMillis();
                        int day = (int) Math.floor(mResultTime / (1000 * 60 * 60 * 24));
                        Log.i("Adapter", mResultTime + "");
                        // Negative time is raised to 0, so the countdown starts at zero instead of
                        // a negative value.
                        if (mResultTime < 0) {
                            mResultTime = 0;
                        }
                        if (mResultTime >= 0) {
                            // One day or more uses the day view showing days, hours, minutes and
                            // seconds; less than a day uses the hour view without days. The view
                            // not in use is made INVISIBLE rather than GONE, so it keeps its space
                            // in the layout.
                            if (day >= 1) {
                                holder.ll_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                holder.ll_countdown_timer_sale_main_hour.setVisibility(View.GONE);


                                holder.cd_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                holder.cd_countdown_timer_sale_main_hour.setVisibility(View.INVISIBLE);
                                holder.cd_countdown_timer_sale_main_data.customTimeShow(true, true, true, true, false);
                                holder.cd_countdown_timer_sale_main_data.start(mResultTime);
                                // When the countdown ends it is restarted at 0, so it keeps
                                // showing zeros instead of a stale value.
                                holder.cd_countdown_timer_sale_main_data.setOnCountdownEndListener(cv1 -> holder.cd_countdown_timer_sale_main_data.start(0));
                            } else {
                                holder.ll_countdown_timer_sale_main_data.setVisibility(View.GONE);
                                holder.ll_countdown_timer_sale_main_hour.setVisibility(View.VISIBLE);

                                holder.cd_countdown_timer_sale_main_data.setVisibility(View.INVISIBLE);
                                holder.cd_countdown_timer_sale_main_hour.setVisibility(View.VISIBLE);

                                holder.cd_countdown_timer_sale_main_hour.customTimeShow(false, true, true, true, false);
                                holder.cd_countdown_timer_sale_main_hour.start(mResultTime);

                                holder.cd_countdown_timer_sale_main_hour.setOnCountdownEndListener(cv12 -> holder.cd_countdown_timer_sale_main_hour.start(0));
                            }
                        } else {
                            holder.tv_list_item_new_jp.setText("距截拍：00时00分");
                        }
                    }
                }
                // Lots are rebuilt on each bind; addHorizontalData removes the container's
                // children first, so a recycled row does not pile up lots from earlier scenes.
                addHorizontalData(saleScene, holder.ll_footer_view);
                holder.ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(saleScene);
                    }
                });
                // List style "2" runs last so it overrides the state branches above: it hides the
                // bottom info row, the lot scroller, the status text, both countdown views, the
                // state label and the bond, and shows view_line_10 as a separator.
                holder.ll_bottom_info.setVisibility(View.VISIBLE);
                holder.hsv_item_auction.setVisibility(View.VISIBLE);
                holder.view_line_10.setVisibility(View.GONE);
                if (saleScene.getList_style().equals("2")) {
                    holder.ll_bottom_info.setVisibility(View.GONE);
                    holder.hsv_item_auction.setVisibility(View.GONE);
                    holder.tvListItemNewStatus.setVisibility(View.GONE);
                    holder.tv_des_count_time.setVisibility(View.GONE);
                    holder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                    holder.cd_countdown_timer_sale_main_hour.setVisibility(View.GONE);
                    holder.tv_list_item_new_jp.setVisibility(View.GONE);
                    holder.tvBond.setVisibility(View.GONE);
                    holder.view_line_10.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_TOP:
                final ViewHolder topHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_sale_main_new, null);
                    topHolder = new ViewHolder(convertView);
                    convertView.setTag(topHolder);
                } else {
                    topHolder = (ViewHolder) convertView.getTag();
                }
                // Top cards use the same layout and holder as main cards; they differ in how the
                // header is chosen, from the scene's own top_pic instead of the adapter's header
                // positions.
                final SaleScene topScene = getData().get(position);

                CommonUtils.setSelfLayoutParams(mContext, topHolder.flCoverPic, 15, 12, 15, 0, 0.6, 30);
                topHolder.top_line.setVisibility(View.GONE);
                topHolder.saleHeadTop2.setVisibility(View.GONE);
                topHolder.view_line_top_1.setVisibility(View.VISIBLE);
                // A non-empty top_pic shows the first header and hides view_line_top_1; an empty
                // one shows top_line and no header. top_pic must not be null, since isEmpty is
                // called on it directly.
                if (!topScene.getTop_pic().isEmpty()) {
                    topHolder.saleHeadTop.setVisibility(View.VISIBLE);
                    topHolder.view_line_top_1.setVisibility(View.GONE);
                } else {
                    topHolder.top_line.setVisibility(View.VISIBLE);
                    topHolder.saleHeadTop.setVisibility(View.GONE);
                }
                // When the scene has a cover path, the adapter-wide top_title image is loaded into
                // the header image view; getPic_path must be non-null here for the same reason as
                // top_pic.
                if (!topScene.getPic_path().isEmpty()) {
                    CommonUtils.display6(topHolder.iv_list_big_head_title, top_title);
                }
                String topBond = topScene.getAuction_bond();
                double topBondResult = 0;
                try {
                    topBondResult = Double.parseDouble(topBond);
                } catch (Exception e) {

                }
                if (topBondResult >= 0) {
                    topHolder.tvBond.setText("本场保证金" + (int) topBondResult + "元");
                } else {
                    topHolder.tvBond.setVisibility(View.GONE);
                }
                if (topScene.getTag_list().size() > 0) {
                    topHolder.ll_tag_list.setVisibility(View.VISIBLE);
                } else {
                    topHolder.ll_tag_list.setVisibility(View.INVISIBLE);
                }
                addTitleIcon(topScene, topHolder.ll_tag_list);
                topHolder.tvAuctionName.setText(topScene.getAuction_name());
                if (topScene.getLive_status() == 1) {
                    topHolder.tv_live_broadcast.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.living)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(topHolder.tv_live_broadcast);
                } else {
                    topHolder.tv_live_broadcast.setVisibility(View.GONE);
                }
                if (topScene.getHas_live_history().equals("1")) {
                    topHolder.tv_has_live_history.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.gif_replay)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(topHolder.tv_has_live_history);
                    if (topScene.getLive_status() == 1) {
                        topHolder.tv_has_live_history.setVisibility(View.GONE);
                    }
                } else {
                    topHolder.tv_has_live_history.setVisibility(View.GONE);
                }
                topHolder.tv_live_broadcast.setOnClickListener(v -> {
                    if (topScene.getAuction_type().equals("0")) {
                        AuctionLiveRoomActivity.startIntentAudience(mContext, topScene.getAuction_id() + "", "0", "", topScene.getChat_room_id());
                    } else if (topScene.getAuction_type().equals("1")) {
                        AuctionLiveRoomActivity.startIntentAudience(mContext, topScene.getAuction_id() + "", "1", "", topScene.getChat_room_id());
                    }
                });
                topHolder.tv_has_live_history.setOnClickListener(v -> LiveReviewActivity.
                        startActivity(mContext, "", topScene.getLived_id(), topScene.getAuction_id()));

                topHolder.tvAuctionGoodsCount.setText(topScene.getAuction_goods_count());
                topHolder.totalOfferNum.setText(topScene.getTotal_offer_num());
                topHolder.tvRs.setText(topScene.getLot_total_click());
                if (!TextUtils.isEmpty(topScene.getPic_path())) {
                    Glide.with(mContext).load(topScene.getPic_path()).into(topHolder.ivListItemNewPic);
                } else {
                    Glide.clear(topHolder.ivListItemNewPic);
                }
                topHolder.tvAuctionName.setOnClickListener(v -> AuctionDetailNewActivity.startIntent(mContext,
                        getData().get(position).getAuction_id(), topScene.getAuction_type()));
                topHolder.ivListItemNewPic.setOnClickListener(v -> AuctionDetailNewActivity.startIntent(mContext,
                        getData().get(position).getAuction_id(), topScene.getAuction_type()));
                topHolder.ll_countdown_timer_sale_main_data.setVisibility(View.GONE);
                topHolder.ll_countdown_timer_sale_main_hour.setVisibility(View.GONE);
                topHolder.tv_list_item_new_jp.setVisibility(View.VISIBLE);
                topHolder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                topHolder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                topHolder.cd_countdown_timer_sale_main_hour.setVisibility(View.GONE);
                topHolder.tv_des_count_time.setVisibility(View.GONE);
                topHolder.tvBond.setVisibility(View.GONE);
                if (getData().get(position).getAuction_state().equals("2")) {          // 结束
                    topHolder.tvListItemNewStatus.setText(CommonUtils.getDate5(topScene.getAuction_end_time()) + "结束");
                    topHolder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_end);
                    topHolder.tv_list_item_new_jp.setText("已结束");
                } else if (getData().get(position).getAuction_state().equals("3")) {   // 预展
                    topHolder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                    Math.floor(CommonUtils.getResultTimer(CommonUtils.getDate(getData().get(position).getAuction_start_time())) / (1000 * 60 * 60 * 24));
                    int topStartTime = (int) Math.floor(CommonUtils.getResultTimer2(
                            CommonUtils.getDate(topScene.getAuction_start_time()),
                            CommonUtils.getDate(topScene.getCur_time())) / (1000 * 60 * 60 * 24));
                    if (topStartTime >= 1) {
                        topHolder.tvListItemNewStatus.setText(CommonUtils.getDate5(topScene.getAuction_start_time()) + "开拍");
                    } else {
                        topHolder.tvListItemNewStatus.setText(CommonUtils.getDate1(topScene.getAuction_start_time()) + "开拍");
                    }
                    topHolder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_coming);
                    topHolder.tv_list_item_new_jp.setText("预展中");
                    topHolder.tvBond.setVisibility(View.GONE);
                } else if (getData().get(position).getAuction_state().equals("4")) { // 进行中
                    topHolder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_onging);
                    topHolder.tv_list_item_new_jp.setText("进行中");
                    topHolder.tv_des_count_time.setVisibility(View.VISIBLE);

                    // For auction type "0" both countdown containers are also hidden explicitly
                    // and the bond label is shown instead of the status text.
                    if (topScene.getAuction_type().equals("0")) {
                        topHolder.ll_countdown_timer_sale_main_data.setVisibility(View.GONE);
                        topHolder.ll_countdown_timer_sale_main_hour.setVisibility(View.GONE);
                        topHolder.tvBond.setVisibility(View.VISIBLE);
                        topHolder.tvListItemNewStatus.setVisibility(View.GONE);
                    } else {
                        topHolder.tvListItemNewStatus.setVisibility(View.GONE);
                        topHolder.tvBond.setVisibility(View.GONE);
                        long topResultTime = topScene.getSumServiceAndLocalTime() -
                                System.currentTimeMillis();
                        // Same derivation as for main cards: 200,000,000 ms remaining gives topDay
                        // 2 and the day countdown, while anything under 86,400,000 ms gives 0 and
                        // the hour countdown.
                        int topDay = (int) Math.floor(topResultTime / (1000 * 60 * 60 * 24));
                        Log.i("Adapter", topResultTime + "");
                        if (topResultTime < 0) {
                            topResultTime = 0;
                        }
                        if (topResultTime >= 0) {
                            if (topDay >= 1) {
                                topHolder.ll_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                topHolder.ll_countdown_timer_sale_main_hour.setVisibility(View.GONE);

                                topHolder.cd_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                topHolder.cd_countdown_timer_sale_main_hour.setVisibility(View.INVISIBLE);
                                topHolder.cd_countdown_timer_sale_main_data.customTimeShow(true, true, true, true, false);
                                topHolder.cd_countdown_timer_sale_main_data.start(topResultTime);
                                topHolder.cd_countdown_timer_sale_main_data.setOnCountdownEndListener(cv2 -> topHolder.cd_countdown_timer_sale_main_data.start(0));
                            } else {
                                topHolder.ll_countdown_timer_sale_main_data.setVisibility(View.GONE);
                                topHolder.ll_countdown_timer_sale_main_hour.setVisibility(View.VISIBLE);

                                topHolder.cd_countdown_timer_sale_main_data.setVisibility(View.INVISIBLE);
                                topHolder.cd_countdown_timer_sale_main_hour.setVisibility(View.VISIBLE);

                                topHolder.cd_countdown_timer_sale_main_hour.customTimeShow(false, true, true, true, false);
                                topHolder.cd_countdown_timer_sale_main_hour.start(topResultTime);

                                topHolder.cd_countdown_timer_sale_main_hour.setOnCountdownEndListener(cv22 -> topHolder.cd_countdown_timer_sale_main_hour.start(0));
                            }
                        } else {
                            topHolder.tv_list_item_new_jp.setText("距截拍：00时00分");
                        }
                    }
                }
                addHorizontalData(topScene, topHolder.ll_footer_view);
                topHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(topScene);
                    }
                });
                topHolder.ll_bottom_info.setVisibility(View.VISIBLE);
                topHolder.hsv_item_auction.setVisibility(View.VISIBLE);
                topHolder.view_line_10.setVisibility(View.GONE);
                if (topScene.getList_style().equals("2")) {
                    topHolder.ll_bottom_info.setVisibility(View.GONE);
                    topHolder.hsv_item_auction.setVisibility(View.GONE);
                    topHolder.tvListItemNewStatus.setVisibility(View.GONE);
                    topHolder.tv_des_count_time.setVisibility(View.GONE);
                    topHolder.cd_countdown_timer_sale_main_data.setVisibility(View.GONE);
                    topHolder.cd_countdown_timer_sale_main_hour.setVisibility(View.GONE);
                    topHolder.tv_list_item_new_jp.setVisibility(View.GONE);
                    topHolder.tvBond.setVisibility(View.GONE);
                    topHolder.view_line_10.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_FOOTER:
                // The footer row holds only a history link; its listener is set again on every
                // bind, replacing the previous one.
                ViewHolder4 viewHolder4;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_histroy_new, null);
                    viewHolder4 = new ViewHolder4(convertView);
                    convertView.setTag(viewHolder4);
                } else {
                    viewHolder4 = (ViewHolder4) convertView.getTag();
                }
                viewHolder4.tvHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both this link and the empty-state image open the history screen with
                        // the argument "2".
                        BigSaleHistoryActivity.startIntent(mContext, "2");
                    }
                });
                break;
            case 3:

                // The holder is kept in the viewHolderSynchronize field as well as in the view's
                // tag.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.main_sychronize_sale_new, null);
                    viewHolderSynchronize = new ViewHolderSynchronizeNew(convertView);
                    convertView.setTag(viewHolderSynchronize);
                } else {
                    viewHolderSynchronize = (ViewHolderSynchronizeNew) convertView.getTag();
                }
                SaleScene synchronizeScen = getData().get(position);
                // The header picture is loaded only when top_pic is non-empty; top_pic must be
                // non-null, as isEmpty is called on it directly.
                if (!synchronizeScen.getTop_pic().isEmpty()) {
                    CommonUtils.display6(viewHolderSynchronize.iv_oto_list_pic, synchronizeScen.getTop_pic());
                }
                // Pages are built only when the item carries at least one synchronized sale and
                // the layout provides a pager.
                if (synchronizeScen != null && synchronizeScen.getSynchronizeBean_list() != null && synchronizeScen.getSynchronizeBean_list().size() > 0) {
                    if (viewHolderSynchronize.viewpager != null) {
                        List<View> views = getViews2(mContext, synchronizeScen.getSynchronizeBean_list());
                        // The pager takes its tallest page's height, each page measured at the list's width,
                        // so each strip shows its last lines however its top row wraps.
                        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
                        int height = 0;
                        for (View page : views) {
                            // A height spec of 0 is UNSPECIFIED mode with size 0, so each page
                            // reports the height its content wants at that width; pages measuring
                            // 300, 420 and 360 px make the pager 420 px tall.
                            page.measure(width, 0);
                            height = Math.max(height, page.getMeasuredHeight());
                        }
                        viewHolderSynchronize.viewpager.getLayoutParams().height = height;
                        // A new adapter is created on every bind; the indicator is attached after
                        // setAdapter because it reads the page count when attached, so its dots
                        // match the new pages. Pages are spaced 10 dp apart.
                        viewHolderSynchronize.viewpager.setAdapter(new ViewPagerAdapter(views, mContext));
                        viewHolderSynchronize.viewpager.setPageMargin(UIUtils.dp2px(10));
                        viewHolderSynchronize.indicator.setViewPager(viewHolderSynchronize.viewpager);

                    }
                }

                break;
            case TYPE_NODATA:
                NoDtaViewHolder noDtaViewHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.list_no_data_paimai, null);
                    noDtaViewHolder = new NoDtaViewHolder(convertView);
                    convertView.setTag(noDtaViewHolder);
                } else {
                    noDtaViewHolder = (NoDtaViewHolder) convertView.getTag();
                }
                // The placeholder fills the screen height minus 116 dp; on a 1920 px tall screen
                // at density 3 that is 1920 - 348 = 1572 px.
                DisplayMetrics metric = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
                int height = metric.heightPixels - DimensUtils.dipToPx(mContext, 116);
                // When the item carries banners the placeholder takes half that height, e.g. 786
                // px instead of 1572 px, leaving room for the banners.
                if (getData().get(position).getBanners().size() > 0) {
                    height = height / 2;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                noDtaViewHolder.llNoData.setLayoutParams(layoutParams);
                noDtaViewHolder.iv_no_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigSaleHistoryActivity.startIntent(mContext, "2");
                    }
                });
                break;
        }


        return convertView;
    }

    /**
     * Binds the session-card layout used by both TYPE_MAIN and TYPE_TOP rows; ButterKnife fills
     * every annotated field from the inflated view, so each id must exist in that layout or
     * binding throws.
     */
    static class ViewHolder {

        @BindView(R.id.sale_head_top)
        LinearLayout saleHeadTop;
        @BindView(R.id.sale_head_top2)
        LinearLayout saleHeadTop2;
        @BindView(R.id.iv_list_big_head_title)
        ImageView iv_list_big_head_title;
        @BindView(R.id.tv_list_big_head_title)
        TextView tvListBigHeadTitle;
        @BindView(R.id.iv_list_head_tiny_title)
        ImageView iv_list_head_tiny_title;
        @BindView(R.id.tv_list_head_tiny_title)
        TextView tvListHeadTinyTitle;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.cd_countdown_timer_sale_main_data)
        CountdownView cd_countdown_timer_sale_main_data;
        @BindView(R.id.cd_countdown_timer_sale_main_hour)
        CountdownView cd_countdown_timer_sale_main_hour;
        @BindView(R.id.ll_countdown_timer_sale_main_data)
        LinearLayout ll_countdown_timer_sale_main_data;
        @BindView(R.id.ll_countdown_timer_sale_main_hour)
        LinearLayout ll_countdown_timer_sale_main_hour;
        @BindView(R.id.tv_bond)
        TextView tvBond;
        @BindView(R.id.fl_cover_pic)
        FrameLayout flCoverPic;
        @BindView(R.id.ll_tag_list)
        LinearLayout ll_tag_list;
        @BindView(R.id.tv_auction_name)
        TextView tvAuctionName;
        @BindView(R.id.view_line_10)
        View view_line_10;
        @BindView(R.id.view_line_top_1)
        View view_line_top_1;
        @BindView(R.id.tv_live_broadcast)
        ImageView tv_live_broadcast;
        @BindView(R.id.tv_has_live_history)
        ImageView tv_has_live_history;

        @BindView(R.id.tv_auction_goods_count)
        TextView tvAuctionGoodsCount;
        @BindView(R.id.tv_rs)
        TextView tvRs;
        @BindView(R.id.tv_list_item_new_jp)
        TextView tv_list_item_new_jp;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_list_item_new_pic)
        ImageView ivListItemNewPic;
        @BindView(R.id.tv_list_item_new_status)
        TextView tvListItemNewStatus;
        @BindView(R.id.total_offer_num)
        TextView totalOfferNum;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;//主体
        @BindView(R.id.ll_bottom_info)
        LinearLayout ll_bottom_info;
        @BindView(R.id.hsv_item_auction)
        HorizontalScrollView hsv_item_auction;
        @BindView(R.id.tv_des_count_time)
        TextView tv_des_count_time;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Field bindings for a layout with charity cover views, a footer container and a live badge.
     */
    class ViewHolderTop {


        @BindView(R.id.iv_charitable)
        ImageView iv_charitable;
        @BindView(R.id.iv_charitable_title)
        ImageView iv_charitable_title;
        @BindView(R.id.rl_cover_pic)
        RelativeLayout rlCOverPic;
        @BindView(R.id.ll_charitable)
        LinearLayout ll_charitable;
        @BindView(R.id.tv_charitable)
        TextView tv_charitable;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_charitable_view;
        @BindView(R.id.tv_live_broadcast)
        ImageView tv_live_broadcast;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the footer row, which binds only the history link.
     */
    class ViewHolder4 {

        @BindView(R.id.tv_history)
        TextView tvHistory;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Field bindings for a banner-based synchronized-sale layout with company details, title
     * picture, address, logo, meeting name and times.
     */
    public class ViewHolderSynchronize {
        @BindView(R.id.main_synchronize_banner)
        Banner main_synchronize_banner;
        @BindView(R.id.ll_company_details)
        LinearLayout llCompanyDetails;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;
        @BindView(R.id.ll_main_sychronize_sale_title_pic)
        LinearLayout ll_main_sychronize_sale_title_pic;
        @BindView(R.id.ll_main_sychronize_sale)
        LinearLayout ll_main_sychronize_sale;
        @BindView(R.id.iv_oto_list_pic)
        ImageView iv_oto_list_pic;
        @BindView(R.id.tv_offline_address)
        TextView tvOffLineAddress;
        @BindView(R.id.iv_logo_url)
        ImageView ivLogoUrl;
        @BindView(R.id.tv_meeting_name)
        TextView tvMeetingName;
        @BindView(R.id.tv_meeting_start_time_cn)
        TextView tvMeetingStartTimeCn;
        @BindView(R.id.tv_pre_show_time)
        TextView tvPreShowTime;
        ViewHolderSynchronize(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for row kind 3: a header image, the pager of sale pages and the dot indicator tied to
     * that pager.
     */
    public class ViewHolderSynchronizeNew {
        @BindView(R.id.iv_oto_list_pic)
        ImageView iv_oto_list_pic;
        @BindView(R.id.viewpager)
        ViewPager viewpager;
        @BindView(R.id.indicator)
        CircleIndicator indicator;
        ViewHolderSynchronizeNew(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for the empty-state row; llNoData is resized on each bind and iv_no_data opens the
     * history screen.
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

    /**
     * Shows a toast for each share outcome; success shows the same message for every platform,
     * including the WEIXIN_FAVORITE case tested by name, and onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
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
     * Left empty; posters are shown through BrCode, which calls createPoster.
     */
    @Override
    public void createPosterDialog() {

    }

    /**
     * Sets up a horizontal RecyclerView of the scene's lots in which a tap opens the lot detail by
     * lot id and auction id.
     */
    private void initHorizontalRecyclerView(RecyclerView recyclerView, SaleScene saleScene, int position) {
        BigSaleItemNewAdapter adapter = new BigSaleItemNewAdapter(saleScene.getAuction_goods(), mContext);
        adapter.setOnItemClickListener(new BigSaleItemNewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                AuctionGoodsDetailActivity.startIntent(mContext, saleScene.getAuction_goods().get(index).getLot_id(), saleScene.getAuction_id());
            }
        });
        // The wrapper is stored in mHeaderAndFooterWrapper, while the RecyclerView is given the
        // bare BigSaleItemNewAdapter; the layout manager is set after the adapter, before the list
        // is next laid out.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * Fills ll_dynamic with one inflated view per lot; a null or empty lot list leaves the
     * container empty after the clear.
     */
    private void addHorizontalData(SaleScene sale, LinearLayout ll_dynamic) {
        List<AuctionGoodsBean> data = sale.getAuction_goods();
        // Children are removed first because the container belongs to a recycled row and would
        // otherwise keep lots from the previous scene.
        ll_dynamic.removeAllViews();
        if (data != null && data.size() > 0) {
            for (AuctionGoodsBean auction_bean : data) {
                View view = mInflater.inflate(R.layout.item_sale_main_goods_new, null);
                // Each lot view opens the goods detail with that lot's id and the session's
                // auction id.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionGoodsDetailActivity.startIntent(mContext, auction_bean.getLot_id(), sale.getAuction_id());
                    }
                });
                ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_sale_pic);
                ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play_video);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_sale_name);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_sale_price);
                tv_name.setText(auction_bean.getLot_name());
                tv_price.setTextColor(Color.parseColor("#ed544f"));
                // Price text by lot status: "1" and "-1" show the market price, "2" the current
                // price, "3" the deal price, "4" a no-deal label; any other status keeps the text
                // from the freshly inflated layout. The price colour is set to the same red for
                // every status.
                if (auction_bean.getLot_status().equals("1")) {
                    tv_price.setText("市场价：" + auction_bean.getLot_market_price());
                } else if (auction_bean.getLot_status().equals("2")) {
                    tv_price.setText("当前价：" + auction_bean.getNow_price());
                    tv_price.setTextColor(Color.parseColor("#ed544f"));
                } else if (auction_bean.getLot_status().equals("3")) {
                    tv_price.setText("成交价：" + auction_bean.getNow_price());
                } else if (auction_bean.getLot_status().equals("4")) {
                    tv_price.setText("未成交");
                } else if (auction_bean.getLot_status().equals("-1")) {
                    tv_price.setText("市场价：" + auction_bean.getLot_market_price());
                }
                // Thumbnails are bound only while isBusy is true, with the cropped 106 by 79 dp
                // goods options.
                if (isBusy) {
                    x.image().bind(iv_pic, auction_bean.getLot_image(), imageOptions_goods);
                }
                // The play icon shows only when the lot has a video path; getVideo_path must be
                // non-null.
                if (auction_bean.getVideo_path().isEmpty()) {
                    iv_play.setVisibility(View.GONE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                }
                ll_dynamic.addView(view);
            }
        }
    }

    /**
     * Adds one icon per tag that has a picture; tags with an empty picture are skipped, so the row
     * can show fewer icons than there are tags, or none.
     */
    private void addTitleIcon(SaleScene sale, LinearLayout ll_dynamic) {
        List<TagBean> data = sale.getTag_list();
        // Cleared first because the row is recycled; without it, tags from earlier scenes would
        // stay in front of the new ones.
        ll_dynamic.removeAllViews();
        if (data != null && data.size() > 0) {
            for (TagBean bean : data) {
                View view = mInflater.inflate(R.layout.item_sale_title_icon, null);
                ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
                if (!TextUtils.isEmpty(bean.getTag_pic())) {
                    x.image().bind(iv_tag, bean.getTag_pic());
                    ll_dynamic.addView(view);
                }
            }
        }
    }

    /**
     * Opens the share dialog for one session; a null session does nothing.
     */
    private void share(SaleScene sale) {
        if (sale == null) {
            return;
        }
        ShareInfo poster_info = sale.poster_info;
        // The poster info and scene are stored before the dialog is shown, because the dialog may
        // call BrCode, which reads share_info through createPoster.
        setUrl(poster_info, sale);
        // This adapter is passed as the ShareActionContract, so the dialog's actions come back to
        // the overrides in this class.
        ShareDialogBuilder builder = new ShareDialogBuilder.Builder(true, mContext, this, true).setShare(true).setShareBean(poster_info).create();
        builder.show();
    }

    private void setUrl(ShareInfo share_info, SaleScene saleScene) {
        this.share_info = share_info;
        this.saleScene = saleScene;
    }

    /**
     * Triggered from the share dialog; it builds a poster from the info saved by the last share
     * call.
     */
    @Override
    public void BrCode() {
        createPoster();
    }

    @Override
    public void collect() {

    }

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

    /**
     * 创建分享图片
     */
    private void createPoster() {
        // Nothing is shown until a share has stored non-null poster info.
        if (share_info != null) {
            PosterDialog posterDialog = new PosterDialog(mContext, share_info);
            posterDialog.show();
        }
    }

    /**
     * 数据填充
     *
     * @param context_ban
     * @param synchronizeBeens
     * @return
     */
    private List<View> getViews2(final Context context_ban, final List<SynchronizeBean> synchronizeBeens) {
        // Builds one pager page per synchronized sale, in list order; an empty list gives no
        // pages.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < synchronizeBeens.size(); i++) {
            SynchronizeBean bean = synchronizeBeens.get(i);
            View view = LayoutInflater.from(context_ban).inflate(R.layout.main_sychronize_sale_banner_item_new, null, false);

            ImageView tvMeetingState = view.findViewById(R.id.iv_meeting_state);
            //10是预展中，20是拍卖中，其他为已结束
            if ("10".equals(bean.getMeeting_state())) {
                tvMeetingState.setImageResource(R.drawable.yuzhanzhong);
            } else if ("20".equals(bean.getMeeting_state())) {
                tvMeetingState.setImageResource(R.drawable.paimaizhong);
            } else {
                tvMeetingState.setImageResource(R.drawable.yijieshu);
            }

            // The company logo is shown at 45 dp through display2NoPic.
            CommonUtils.display2NoPic((ImageView) view.findViewById(R.id.iv_logo_url), bean.getLogo_url(), ScreenUtil.dip2px(45));
            ((TextView) view.findViewById(R.id.tv_meeting_name)).setText(bean.getMeeting_name());
            ((TextView) view.findViewById(R.id.tv_pre_show_time)).setText(bean.getPre_show_time() + "");
            ((TextView) view.findViewById(R.id.tv_meeting_start_time_cn)).setText(bean.getMeeting_start_time_cn());
            ((TextView) view.findViewById(R.id.meeting_desc)).setText(bean.getMeeting_desc());
            ((TextView) view.findViewById(R.id.tv_meeting_state_desc)).setText(bean.getMeeting_state_desc());
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_footer_view);
            //机构拍卖添加专场列表
            List<AuctionListBean> auction_list = bean.getAuction_list();
            // When the sale has sessions, a horizontal strip of them is added to the page's footer
            // container through addHorizontalSychAuctionData.
            if (auction_list != null && auction_list.size() > 0) {
                CommonUtils.addHorizontalSychAuctionData(mContext, auction_list, ll);
            }
            // The loop index is copied into a final local so the listener can use it; the company
            // id is read from the list when the page is tapped.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionCompanyActivity.startIntent(context_ban, synchronizeBeens.get(finalI).getCompany_id());
                }
            });
            views.add(view);
        }
        return views;
    }

    /**
     * 数据填充
     *
     * @param context
     * @param list
     * @return
     */
    private List<View> getViews(final Context context, final List<AuctionListBean> list) {
        // Builds list.size() + 2 pages for a looping banner: page 0 repeats the last item and the
        // final page repeats the first. For 3 items a, b, c the pages are c, a, b, c, a, labelled
        // 3, 1, 2, 3, 1. The list must hold at least one item, since page 0 reads index size - 1.
        List<View> views = new ArrayList<>();
        for (int i = 0; i <= list.size() + 1; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_sychronize_sale_banner_item, null, false);
            final TextView tv_home_synchronize_banner_index = view.findViewById(R.id.tv_home_synchronize_banner_index);
            final TextView tv_home_synchronize_banner_index_sum = view.findViewById(R.id.tv_home_synchronize_banner_index_sum);
            final TextView tv_synchronize_lot_title = view.findViewById(R.id.tv_synchronize_lot_title);
            final TextView tvAuctionState = (TextView) view.findViewById(R.id.tv_auction_state);
            final TextView tvLotSn = (TextView) view.findViewById(R.id.tv_lot_sn);
            final TextView tvSynchronizeAuctionGoodsCount = (TextView) view.findViewById(R.id.tv_synchronize_auction_goods_count);
            final TextView tv_synchronize_lot_sn_range = (TextView) view.findViewById(R.id.tv_synchronize_lot_sn_range);
            final ImageView iv_synchronize_item_pic = view.findViewById(R.id.iv_synchronize_item_pic);
            final ImageView iv_live_broadcast = (ImageView) view.findViewById(R.id.tv_live_broadcast);
            // Every page shows the total count after a slash, e.g. "/3", next to its own index.
            tv_home_synchronize_banner_index_sum.setText("/" + list.size());
            AuctionListBean bean;
            if (i == 0) {
                bean = list.get(list.size() - 1);
                tv_home_synchronize_banner_index.setText(list.size() + "");
            } else if (i == list.size() + 1) {
                bean = list.get(0);
                tv_home_synchronize_banner_index.setText("1");
            } else {
                bean = list.get(i - 1);
                tv_home_synchronize_banner_index.setText(i + "");
            }
            tvLotSn.setText(CommonUtils.getDate33(bean.getAuction_start_time()));
            tvSynchronizeAuctionGoodsCount.setText(bean.getAuction_goods_count());
            tv_synchronize_lot_title.setText(bean.getAuction_name());
            tv_synchronize_lot_sn_range.setText("Lot:" + bean.getLot_sn_range());
            // With a single item the index and total labels are hidden, as there is nothing to
            // page through.
            if (list.size() == 1) {
                tv_home_synchronize_banner_index.setVisibility(View.GONE);
                tv_home_synchronize_banner_index_sum.setVisibility(View.GONE);
            } else {
                tv_home_synchronize_banner_index.setVisibility(View.VISIBLE);
                tv_home_synchronize_banner_index_sum.setVisibility(View.VISIBLE);
            }
            LiveBean liveBean = bean.getLive();
            // The live badge is set only when the item has live data; with none, the badge keeps
            // the visibility from its layout.
            if (liveBean != null) {
                if (liveBean.getStatus() == 1) {
                    iv_live_broadcast.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.living)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv_live_broadcast);
                } else {
                    iv_live_broadcast.setVisibility(View.GONE);
                }
            }

            // With can_start "1" the state badge follows auction_state: 2 ended, 3 preview, 4
            // running, where a pause value of "1" picks the rise badge and anything else the sell
            // badge. Other states leave the layout's background; can_start other than "1" shows
            // the not-startable badge.
            if (bean.getCan_start().equals("1")) {
                switch (bean.getAuction_state()) {
                    case 2:
                        tvAuctionState.setBackgroundResource(R.drawable.banner_end);
                        break;
                    case 3:
                        tvAuctionState.setBackgroundResource(R.drawable.banner_preview);
                        break;
                    case 4:
                        if (bean.getPause().equals("1")) {
                            tvAuctionState.setBackgroundResource(R.drawable.banner_rise);
                        } else {
                            tvAuctionState.setBackgroundResource(R.drawable.banner_sell);
                        }
                        break;
                }
            } else {
                tvAuctionState.setBackgroundResource(R.drawable.item_auction_no_can);
            }
            CommonUtils.display8(iv_synchronize_item_pic, bean.getPic_path(), 2);
            views.add(view);
        }
        return views;
    }
}
