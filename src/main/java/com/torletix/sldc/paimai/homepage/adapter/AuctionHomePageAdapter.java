/*
 * Turns a list of SaleScene records into rows for a list view. getItemViewType picks the row kind
 * for each position from the item's type_item and its position. getconvertView inflates the
 * matching layout once, keeps a holder in the view's tag, and fully re-binds reused views: an
 * empty-state placeholder, a banner carousel of synchronized sales, a regular auction row, a
 * charitable "top" row, or a history footer. The public setters only store heading texts, images,
 * sale-type markers, the busy flag and the carousel list, and they don't refresh the list. Their
 * values appear on the next bind, for example after setData, which calls notifyDataSetChanged.
 */
package com.torletix.sldc.paimai.homepage.adapter;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.Banner;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.activity.BigSaleHistoryActivity;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.SynchronizeBean;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.widget.HeaderAndFooterWrapper;
import com.torletix.sldc.paimai.widget.IOverScrollDecor;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AuctionHomePageAdapter extends BaseListAdapter<SaleScene> {

    /**
     * Image URL drawn above the carousel in the banner row. It is drawn only when not empty.
     */
    private String oto_list_pic;
    /**
     * When non-empty, this image replaces the title_big text heading in regular rows.
     */
    private String advanced_pic;
    /**
     * When non-empty, this image replaces the title_tiny text heading in regular rows.
     */
    private String personage_pic;
    private String title_big;
    private LinearLayout llDoing;
    private IOverScrollDecor mHorizOverScrollEffect;
    private CountdownView countdownView;
    private CountDownUtil countDownUtil;
    private String top_title;
    private final SparseArray<CountdownView> mCountdownVHList;
    private List<SaleScene> datas;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private String title_tiny;
    /**
     * Position at which a regular row shows the big heading block (saleHeadTop), provided
     * sale_type is not "1" and person_null is false.
     */
    private int index_big;
    /**
     * Compared against "1" and "2" while binding regular rows to choose which heading block, if
     * any, a row shows.
     */
    private String sale_type = "1";
    /**
     * Position at which the second heading block (saleHeadTop2) shows when sale_type is "2".
     */
    private int sale_type_index = 0;
    private TextView tv_right_more;
    /**
     * While true, lot thumbnails in the horizontal strip are loaded. While false, the strip's
     * image views are left without an image request.
     */
    private boolean isBusy = true;
    /**
     * When true, the big heading is suppressed even at index_big, so that row falls through to the
     * sale_type "2" check or the plain separator line.
     */
    private boolean person_null = false;
    public boolean isPerson_null() {
        return person_null;
    }

    public void setPerson_null(boolean person_null) {
        this.person_null = person_null;
    }

    /**
     * Returns the carousel of the banner row bound most recently, because the case 3 branch of
     * getconvertView overwrites viewHolderSynchronize on every bind. Returns null until such a row
     * has been bound once.
     */
    public Banner getViewHolderSynchronize() {

        if (viewHolderSynchronize!=null){
            return viewHolderSynchronize.main_synchronize_banner;
        }
       return null;

    }


    /**
     * Only stores the position. The heading moves on the next bind, not immediately.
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
     * Stores the heading text with its image. During binding a non-empty image wins and the text
     * view is hidden.
     */
    public void setTitle_big(String title_big, String advanced_pic) {
        this.title_big = title_big;
        this.advanced_pic = advanced_pic;
    }

    /**
     * Same pairing as setTitle_big, for the smaller heading. A non-empty personage_pic hides the
     * text.
     */
    public void setTitle_tiny(String title_tiny, String personage_pic) {
        this.title_tiny = title_tiny;
        this.personage_pic = personage_pic;
    }

    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    /**
     * Both values are read on every regular-row bind, so they must be set before the list
     * refreshes. Example: ("2", 4) puts the second heading block above the row at position 4.
     */
    public void setSale_type(String sale_type, int index) {
        this.sale_type = sale_type;
        this.sale_type_index = index;
    }

    /**
     * Clears the adapter's list, adds the new items, and then asks the list to rebuild every
     * visible row. All the row-type decisions rerun against the new data.
     */
    public void setData(List<SaleScene> data) {
        clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy. It also decides which position's charitable
     * header is shown in top rows and whether the banner row is visible. No refresh is triggered.
     */
    public void setSynchronizeBeens(List<SynchronizeBean> synchronizeBeens) {
        this.synchronizeBeens = synchronizeBeens;
    }

    /**
     * Starts as an empty list, so the size checks in getconvertView work before
     * setSynchronizeBeens is ever called.
     */
    private List<SynchronizeBean> synchronizeBeens=new ArrayList<>();
    private  final ImageOptions imageOptions_big;
    /**
     * Crops lot thumbnails to 106 by 79 dp and uses the same placeholder drawable while loading
     * and on failure.
     */
    private  final ImageOptions imageOptions_goods;

    /**
     * View-type codes returned by getItemViewType. The code 3 for the banner row has no named
     * constant, and item type_item values 4 and 5 also steer the choice.
     */
    public final static int TYPE_MAIN = 0;
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_TOP = 2;
    public final static int TYPE_NODATA = -1;

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins. A -1 item is the empty placeholder only
        // when it is the sole item. A 5 at position 0 becomes the banner row (3). A 4 only at the
        // last position becomes the footer. Any 2 becomes a top row. Everything else is a regular
        // row. Example: in a 3-item list, a -1 item or a 4 at position 1 both fall through to
        // TYPE_MAIN.
        int type_item = getData().get(position).getType_item();
        if (type_item == TYPE_NODATA && getData().size() == 1) {
            return TYPE_NODATA;
        } else if (type_item == 5 && position == 0) {
            return 3;
        } else if (type_item == 4 && position == getData().size() - 1) {
            return TYPE_FOOTER;
        } else if (type_item == TYPE_TOP) {
            return TYPE_TOP;
        } else {
            return TYPE_MAIN;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;

    }

    /**
     * The context must be an Activity, because its window manager is read through a cast. Any
     * other Context makes the cast throw a ClassCastException.
     */
    public AuctionHomePageAdapter(Context context, List<SaleScene> data) {
        super(context, data);
        mCountdownVHList = new SparseArray<>();
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        // Full-width crop with a fixed height of 205 dp. The -1 width follows the xUtils
        // convention of leaving that dimension unset.
        imageOptions_big = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(-1, DimensUtils.dipToPx(mContext, 205))
                .build();
        imageOptions_goods = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(mContext, 106), DimensUtils.dipToPx(mContext, 79))
                .build();
    }

    /**
     * Dispatches on getItemViewType. Each branch inflates its layout only when no reusable view is
     * passed, and otherwise recovers the holder from the tag. Because reused views carry the
     * previous row's state, every visibility below is set explicitly on each call. The listeners
     * capture postion, so they act on the item at bind time.
     */
    @Override
    public View getconvertView(final int postion, View view, ViewGroup parent) {


        final ViewHolder holder;
        ViewHolder4 holder4;
        ViewHolderTop holderTop;


        switch (getItemViewType(postion)) {
            case TYPE_NODATA:

                NoDtaViewHolder vh;
                if (view == null) {
                    view = mInflater.inflate(R.layout.list_no_data_paimai, null);
                    vh = new NoDtaViewHolder(view);
                    view.setTag(vh);
                } else {
                    vh = (NoDtaViewHolder) view.getTag();
                }
                // Sizes the placeholder to the screen height minus 116 dp. It is halved when the
                // placeholder item carries banners. Example: on a 1920 px screen at density 3, 116
                // dp is 348 px, which leaves 1572 px, or 786 px with banners.
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                height = height - DimensUtils.dipToPx(mContext, 116);

                // getBanners() is dereferenced directly, so a placeholder item must carry a list,
                // even an empty one.
                if (getData().get(postion).getBanners().size()>0){
                   height = height / 2;
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                vh.llNoData.setLayoutParams(layoutParams);

                // Tapping the empty-state image opens the history screen with the argument "2",
                // the same call the footer row makes.
                vh.iv_no_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BigSaleHistoryActivity.startIntent(mContext, "2");
                    }
                });
                return view;
            case TYPE_MAIN:
                if (view == null) {
                    view = mInflater.inflate(R.layout.item_sale_list_new, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                final SaleScene saleScene = getData().get(postion);

                // Sizes the cover frame through the shared helper with the same arguments getViews
                // uses for carousel pages, so both kinds of cover look the same.
                CommonUtils.setSelfLayoutParams(mContext, holder.flCoverPic, 15, 12, 15, 0, 0.6, 30);

                // Hidden first because only the fallback branches below show the separator line,
                // and a recycled view may still show it.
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

                // Chooses at most one heading block per row. Example: sale_type "3", index_big 0,
                // person_null false, so row 0 gets the big heading. sale_type "2", sale_type_index
                // 4, so row 4 gets the second heading. Other rows get only the separator line.
                // When sale_type is "1" the else branch runs, and the row ends with both blocks
                // hidden and the line shown.
                if (!sale_type.equals("1")) {
                    if (index_big == postion && !person_null) {
                        holder.saleHeadTop.setVisibility(View.VISIBLE);
                        holder.saleHeadTop2.setVisibility(View.GONE);
                    } else {
                        if (sale_type.equals("2") && sale_type_index == postion) {
                            holder.saleHeadTop.setVisibility(View.GONE);
                            holder.saleHeadTop2.setVisibility(View.VISIBLE);
                        } else {
                            holder.saleHeadTop.setVisibility(View.GONE);
                            holder.saleHeadTop2.setVisibility(View.GONE);
                            holder.top_line.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (sale_type.equals("2") && sale_type_index == postion) {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.VISIBLE);
                    } else {
                        holder.saleHeadTop.setVisibility(View.GONE);
                        holder.saleHeadTop2.setVisibility(View.GONE);
                        holder.top_line.setVisibility(View.VISIBLE);
                    }
                }

                // The bond arrives as a string. A null or non-numeric value throws inside
                // parseDouble, the exception is swallowed, and the value stays 0, which hides the
                // bond text. A positive value is truncated, not rounded: "500.8" shows as 500.
                String auction_bond = saleScene.getAuction_bond();
                double auction_bondD = 0;
                try {
                    auction_bondD = Double.parseDouble(auction_bond);
                } catch (Exception e) {

                }
                if (auction_bondD > 0) {
                    holder.tvBond.setText("本场保证金" + ((int) auction_bondD) + "元");
                    holder.tvBond.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBond.setVisibility(View.GONE);
                }
                // Shows the tag row only when the scene has tags. addTitleIcon then fills it, and
                // it may add nothing if no tag has an image.
                if (saleScene.getTag_list().size() > 0) {
                    holder.ll_tag_list.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_tag_list.setVisibility(View.GONE);
                }

                addTitleIcon(saleScene, holder.ll_tag_list);

                holder.tvAuctionName.setText(saleScene.getAuction_name());


                // A live status of 1 shows the animated "living" GIF. Any other status, or no live
                // record, hides the badge.
                LiveBean live = saleScene.getLive();
                if (live != null) {
                    if (live.getStatus() == 1) {
                        holder.tv_live_broadcast.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.drawable.living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.tv_live_broadcast);
                    } else {
                        holder.tv_live_broadcast.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_live_broadcast.setVisibility(View.GONE);
                }

                // The replay GIF appears when has_live_history is "1", but it is hidden again when
                // the scene is live right now. The live badge takes precedence over the replay
                // badge.
                if (saleScene.getHas_live_history().equals("1")) {
                    holder.tv_has_live_history.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.gif_replay).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.tv_has_live_history);


                    if (live != null) {
                        if (live.getStatus() == 1) {
                            holder.tv_has_live_history.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.tv_has_live_history.setVisibility(View.GONE);
                }


                holder.tvAuctionGoodsCount.setText(saleScene.getAuction_goods_count());
                holder.totalOfferNum.setText(saleScene.getTotal_offer_num());
                holder.tvRs.setText(saleScene.getLot_total_click());
                // With no picture, the pending Glide request for this recycled image view is
                // cleared before the default image is set. Otherwise an earlier load could finish
                // later and overwrite it.
                if (!TextUtils.isEmpty(saleScene.getPic_path())) {
                    Glide.with(mContext).load(saleScene.getPic_path()).into(holder.ivListItemNewPic);
                } else {
                    Glide.clear(holder.ivListItemNewPic);
                    holder.ivListItemNewPic.setImageResource(R.drawable.default_png);
                }

                // The name and the cover both open the auction detail with this scene's id and
                // auction type.
                holder.tvAuctionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionDetailNewActivity.startIntent(mContext, getData().get(postion).getAuction_id(),saleScene.getAuction_type());
                    }
                });

                holder.ivListItemNewPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionDetailNewActivity.startIntent(mContext, getData().get(postion).getAuction_id(),saleScene.getAuction_type());
                    }
                });

                //显示倒计时
                holder.ll_countdown_timer_sale_main.setVisibility(View.GONE);
                holder.tv_list_item_new_jp.setVisibility(View.VISIBLE);
                holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                // auction_state "2" means ended, and the end date is shown. "3" means preview, and
                // the start date is shown. "4" means in progress. Any other value keeps the reset
                // visibility and leaves the label texts untouched.
                if (getData().get(postion).getAuction_state().equals("2")) {
                    holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_end_time()) + "结束");
                    holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_end);
                    holder.tv_list_item_new_jp.setText("已结束");
                } else if (getData().get(postion).getAuction_state().equals("3")) {
                    holder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                    long afterTime = CommonUtils.getResultTimer(CommonUtils.getDate(getData().get(postion).getAuction_start_time()));
                    int dd = (int) Math.floor(afterTime / (1000 * 60 * 60 * 24));
                    // The divisor 1000*60*60*24 is one day in milliseconds, and the long division
                    // already drops the remainder. Example: l = 129,600,000 (1.5 days) gives days
                    // = 1, so the date uses getDate5. Anything under a full day uses getDate1.
                    long l = CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene.getAuction_start_time()), CommonUtils.getDate(saleScene.getCur_time()));
                    int days = (int) Math.floor(l / (1000 * 60 * 60 * 24));
                    if (days >= 1) {
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_start_time()) + "开拍");
                    } else {
                        holder.tvListItemNewStatus.setText(CommonUtils.getDate1(saleScene.getAuction_start_time()) + "开拍");
                    }
                    holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_coming);
                    holder.tv_list_item_new_jp.setText("预展中");
                } else if (getData().get(postion).getAuction_state().equals("4")) {
                    holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_onging);
                    holder.tv_list_item_new_jp.setText("进行中");

                    // auction_type "0" keeps the bond text visible and shows no countdown. Any
                    // other type replaces the bond and status with a live countdown.
                    if (saleScene.getAuction_type().equals("0")) {
                        holder.ll_countdown_timer_sale_main.setVisibility(View.GONE);
                        holder.tvBond.setVisibility(View.VISIBLE);
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                    } else {
                        holder.tvListItemNewStatus.setVisibility(View.GONE);
                        holder.ll_countdown_timer_sale_main.setVisibility(View.VISIBLE);

                        holder.tvBond.setVisibility(View.GONE);

                        // Remaining milliseconds until the target time that the scene computes
                        // from server and local time. dd is taken before the clamp below, so an
                        // already negative gap gives dd of 0 or less and selects the hour view at
                        // zero.
                        long afterTime = saleScene.getSumServiceAndLocalTime() - System.currentTimeMillis();
                        int dd = (int) Math.floor(afterTime / (1000 * 60 * 60 * 24));
                        Log.i("Adapter", afterTime + "");

                        if (afterTime < 0) {
                            afterTime = 0;

                        }
                        if (afterTime >= 0) {

                            // Sessions a day or more away use the view that includes days.
                            // Example: 90,000,000 ms (25 h) gives dd = 1, so the day view is used.
                            // 3,600,000 ms (1 h) gives dd = 0, so the hour view is used.
                            if (dd >= 1) {

                                holder.ll_countdown_timer_sale_main_data.setVisibility(View.VISIBLE);
                                holder.ll_countdown_timer_sale_main_hour.setVisibility(View.GONE);

                                // The flags turn on days, hours, minutes and seconds and leave
                                // milliseconds off.
                                holder.cd_countdown_timer_sale_main_data.customTimeShow(true, true, true, true, false);

                                holder.cd_countdown_timer_sale_main_data.start(afterTime);
                                ViewHolder finalHolder = holder;
                                // When the countdown runs out it is restarted at zero, so the view
                                // rests at zero.
                                holder.cd_countdown_timer_sale_main_data.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView countdownView) {

                                        finalHolder.cd_countdown_timer_sale_main_data.start(0);
                                    }
                                });

                            } else {
                                holder.ll_countdown_timer_sale_main_data.setVisibility(View.GONE);
                                holder.ll_countdown_timer_sale_main_hour.setVisibility(View.VISIBLE);

                                // Same as the day view but with days turned off, for gaps under 24
                                // hours.
                                holder.cd_countdown_timer_sale_main_hour.customTimeShow(false, true, true, true, false);

                                holder.cd_countdown_timer_sale_main_hour.start(afterTime);
                                ViewHolder finalHolder1 = holder;
                                holder.cd_countdown_timer_sale_main_hour.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView countdownView) {

                                        finalHolder1.cd_countdown_timer_sale_main_hour.start(0);
                                    }
                                });
                            }

                        } else {
                            holder.tv_list_item_new_jp.setText("距截拍：00时00分");
                        }

                    }

                }
                // Rebuilds the horizontal strip of lots for this scene on every bind.
                addHorizontalData(saleScene, holder.ll_footer_view);

                // Shares this scene's own share_info through the common share popup.
                holder.ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share(saleScene);
                    }
                });

                return view;
            case TYPE_FOOTER:
                if (view == null) {
                    view = mInflater.inflate(R.layout.item_histroy_new, null);
                    holder4 = new ViewHolder4(view);
                    view.setTag(holder4);
                } else {
                    holder4 = (ViewHolder4) view.getTag();
                }

                // The footer's only action opens the history screen with "2".
                holder4.tvHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BigSaleHistoryActivity.startIntent(mContext, "2");
                    }
                });
                return view;
            case TYPE_TOP:

                if (view == null) {
                    view = mInflater.inflate(R.layout.item_sale_charitable, null);
                    holderTop = new ViewHolderTop(view);
                    view.setTag(holderTop);
                } else {
                    holderTop = (ViewHolderTop) view.getTag();
                }
                // Only one top row shows the charitable header. It is position 1 when carousel
                // data exists, which leaves position 0 for the banner row, and otherwise position
                // 0. Example: with three synchronized sales and top rows at 1 and 2, only row 1
                // shows it.
                if (synchronizeBeens.size()>0){

                    if (postion==1){
                        holderTop.ll_charitable.setVisibility(View.VISIBLE);
                    }else {
                        holderTop.ll_charitable.setVisibility(View.GONE);
                    }

                }else {

                    if (postion==0){
                        holderTop.ll_charitable.setVisibility(View.VISIBLE);
                    }else {
                        holderTop.ll_charitable.setVisibility(View.GONE);
                    }


                }

                // Same helper as the regular cover, but with no top margin.
                CommonUtils.setSelfLayoutParams(mContext, holderTop.rlCOverPic, 15, 0, 15, 0, 0.6, 30);



                final SaleScene saleScene1 = getData().get(postion);
                // pic_path is dereferenced directly, so top items must carry a non-null path. An
                // empty path skips the load.
                if(!saleScene1.getPic_path().isEmpty()) {
                    Glide.with(mContext).load(saleScene1.getPic_path()).into(holderTop.iv_charitable);
                 }
                // The header image comes from top_title, which is shared by all top rows.
                CommonUtils.display6(holderTop.iv_charitable_title, top_title);


                // Same live-badge rule as regular rows: only status 1 shows the GIF.
                LiveBean live1 = saleScene1.getLive();
                if (live1 != null) {
                    if (live1.getStatus() == 1) {
                        holderTop.tv_live_broadcast.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.drawable.living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holderTop.tv_live_broadcast);
                    } else {
                        holderTop.tv_live_broadcast.setVisibility(View.GONE);
                    }
                } else {
                    holderTop.tv_live_broadcast.setVisibility(View.GONE);
                }

                // Only the cover image opens the auction detail for this top row.
                holderTop.iv_charitable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionDetailNewActivity.startIntent(mContext, saleScene1.getAuction_id(),saleScene1.getAuction_type());
                    }
                });
                return view;
            // Banner row. The holder is stored in the adapter field so getViewHolderSynchronize
            // can hand its carousel to callers.
            case 3:
                if (view == null) {
                    view = mInflater.inflate(R.layout.main_sychronize_sale, null);
                    viewHolderSynchronize = new ViewHolderSynchronize(view);
                    view.setTag(viewHolderSynchronize);
                } else {
                    viewHolderSynchronize = (ViewHolderSynchronize) view.getTag();
                }
                // With no synchronized sales the whole banner block is hidden. The field still
                // points at this holder.
                if (synchronizeBeens.size()>0){
                    viewHolderSynchronize.ll_main_sychronize_sale.setVisibility(View.VISIBLE);
                    if (!oto_list_pic.isEmpty()){
                        CommonUtils.display6(viewHolderSynchronize.iv_oto_list_pic,oto_list_pic);
                    }
                    // One image path per synchronized sale, in list order. These are the images
                    // the carousel loads.
                    List<Object> infos = new ArrayList<>();
                    for (int i = 0; i < synchronizeBeens.size(); i++) {
                        infos.add(synchronizeBeens.get(i).getPic_path());
                    }
                    if (viewHolderSynchronize.main_synchronize_banner != null && synchronizeBeens.size() > 0) {
                        // Four seconds between pages. The page views come from getViews, which
                        // adds a wrap-around copy at each end.
                        viewHolderSynchronize.main_synchronize_banner.setDelayTime(4000);
                        viewHolderSynchronize.main_synchronize_banner.setViews(getViews(viewHolderSynchronize.main_synchronize_banner.getmContext(),synchronizeBeens));
                        viewHolderSynchronize.main_synchronize_banner.setSynchronizeBeanList(synchronizeBeens);
                        viewHolderSynchronize.main_synchronize_banner.setImages(infos);
                        viewHolderSynchronize.main_synchronize_banner.setImageLoader(new GlideImageLoader(true))
                                .start();
                        viewHolderSynchronize.main_synchronize_banner.start();
                        // The carousel reports a position that is used as an index into
                        // synchronizeBeens, opening that sale by its auction id.
                        viewHolderSynchronize.main_synchronize_banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                SynchronizeSaleActivity.startIntent(mContext,synchronizeBeens.get(position).getAuction_id());
                            }
                        });
                    }
                }else {

                    viewHolderSynchronize.ll_main_sychronize_sale.setVisibility(View.GONE);


                }

               return view;


        }
        return view;
    }

    private ViewHolderSynchronize viewHolderSynchronize;



    /**
     * Binds the banner row's views from the main_sychronize_sale layout. It is public so its
     * carousel can be exposed through getViewHolderSynchronize.
     */
    public class ViewHolderSynchronize {
        @BindView(R.id.main_synchronize_banner)
        Banner main_synchronize_banner;
        @BindView(R.id.iv_oto_list_pic)
        ImageView iv_oto_list_pic;
        @BindView(R.id.ll_main_sychronize_sale)
        LinearLayout ll_main_sychronize_sale;
        ViewHolderSynchronize(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Empties the container first, because recycled rows still hold the previous scene's lots.
     * Then it inflates one item per lot. A null or empty lot list leaves the strip empty. Each
     * item opens the goods detail with its lot id and the scene's auction id.
     */
    private void addHorizontalData(SaleScene saleScene, LinearLayout ll_footer_view) {
        List<AuctionGoodsBean> auction_goods = saleScene.getAuction_goods();
        ll_footer_view.removeAllViews();
        if (auction_goods != null) {
            if (auction_goods.size() > 0) {
                for (final AuctionGoodsBean goodsBean : auction_goods) {

                    View view1 = mInflater.inflate(R.layout.item_sale_goods_new, null);
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AuctionGoodsDetailActivity.startIntent(mContext, goodsBean.getLot_id(), saleScene.getAuction_id());
                        }
                    });

                    ImageView iv_sale_pic = (ImageView) view1.findViewById(R.id.iv_sale_pic);
                    ImageView iv_play_video = (ImageView) view1.findViewById(R.id.iv_play_video);
                    TextView tv_sale_name = (TextView) view1.findViewById(R.id.tv_sale_name);
                    TextView tv_sale_price = (TextView) view1.findViewById(R.id.tv_sale_price);

                    tv_sale_name.setText(goodsBean.getLot_name());
                    // The colour is set before the status branch, so every status gets it, not
                    // only status "2".
                    tv_sale_price.setTextColor(Color.parseColor("#ed544f"));
                    // Lot status "1" and "-1" show the market price, "2" the current price, and
                    // "3" the deal price with the current-price field. "4" shows the unsold text.
                    // Any other status leaves the label as inflated.
                    if (goodsBean.getLot_status().equals("1")) {
                        tv_sale_price.setText("市场价：" + goodsBean.getLot_market_price());
                    } else if (goodsBean.getLot_status().equals("2")) {
                        tv_sale_price.setText("当前价：" + goodsBean.getNow_price());
                        tv_sale_price.setTextColor(Color.parseColor("#ed544f"));
                    } else if (goodsBean.getLot_status().equals("3")) {
                        tv_sale_price.setText("成交价：" + goodsBean.getNow_price());
                    } else if (goodsBean.getLot_status().equals("4")) {
                        tv_sale_price.setText("未成交");
                    } else if (goodsBean.getLot_status().equals("-1")) {
                        tv_sale_price.setText("市场价：" + goodsBean.getLot_market_price());
                    }
                    // Thumbnails load through xUtils with the 106 by 79 dp options, and only while
                    // isBusy is true.
                    if (isBusy) {
                        x.image().bind(iv_sale_pic, goodsBean.getLot_image(), imageOptions_goods);
                    }

                    // 判断拍品是否有视频
                    if (goodsBean.getVideo_path().isEmpty()) {
                        iv_play_video.setVisibility(View.GONE);
                    } else {
                        iv_play_video.setVisibility(View.VISIBLE);
                    }

                    ll_footer_view.addView(view1);
                }
            }
        }

    }

    /**
     * Rebuilds the tag icons for the scene. Previous icons are removed first, and an icon is added
     * only for tags with a non-empty picture. So a scene whose tags all lack pictures ends with a
     * visible but empty tag row.
     */
    private void addTitleIcon(SaleScene saleScene, LinearLayout titleLayout) {
        List<TagBean> tag_list = saleScene.getTag_list();
        titleLayout.removeAllViews();
        if (tag_list != null) {
            if (tag_list.size() > 0) {
                for (TagBean tagBean : tag_list) {
                    View view1 = mInflater.inflate(R.layout.item_sale_title_icon, null);
                    ImageView iv_tag = (ImageView) view1.findViewById(R.id.iv_tag);

                    if (!TextUtils.isEmpty(tagBean.getTag_pic())) {
                        x.image().bind(iv_tag, tagBean.getTag_pic());
                        titleLayout.addView(view1);
                    }
                }
            }
        }
    }

    /**
     * Holder for the regular row layout item_sale_list_new. ButterKnife fills each field from the
     * view id in its annotation when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.cd_countdown_timer_sale_main_data)
        CountdownView cd_countdown_timer_sale_main_data;
        @BindView(R.id.cd_countdown_timer_sale_main_hour)
        CountdownView cd_countdown_timer_sale_main_hour;
        @BindView(R.id.ll_countdown_timer_sale_main_data)
        LinearLayout ll_countdown_timer_sale_main_data;
        @BindView(R.id.ll_countdown_timer_sale_main_hour)
        LinearLayout ll_countdown_timer_sale_main_hour;
        @BindView(R.id.ll_countdown_timer_sale_main)
        LinearLayout ll_countdown_timer_sale_main;
        @BindView(R.id.iv_share)
        ImageView ivShare;

        @BindView(R.id.sale_head_top)
        LinearLayout saleHeadTop;
        @BindView(R.id.sale_head_top2)
        LinearLayout saleHeadTop2;
        @BindView(R.id.iv_list_big_head_title)
        ImageView iv_list_big_head_title;
        @BindView(R.id.iv_list_head_tiny_title)
        ImageView iv_list_head_tiny_title;
        @BindView(R.id.top_line)
        View top_line;


        @BindView(R.id.tv_auction_name)
        TextView tvAuctionName;

        @BindView(R.id.tv_bond)
        TextView tvBond;

        @BindView(R.id.tv_list_item_new_status)
        TextView tvListItemNewStatus;
        @BindView(R.id.tv_list_item_new_jp)
        TextView tv_list_item_new_jp;
        @BindView(R.id.tv_auction_goods_count)
        TextView tvAuctionGoodsCount;
        @BindView(R.id.total_offer_num)
        TextView totalOfferNum;
        @BindView(R.id.tv_rs)
        TextView tvRs;
        @BindView(R.id.iv_list_item_new_pic)
        ImageView ivListItemNewPic;
        @BindView(R.id.fl_cover_pic)
        FrameLayout flCoverPic;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;
        @BindView(R.id.tv_live_broadcast)
        ImageView tv_live_broadcast;
        @BindView(R.id.tv_has_live_history)
        ImageView tv_has_live_history;
        @BindView(R.id.tv_list_big_head_title)
        TextView tvListBigHeadTitle;
        @BindView(R.id.tv_list_head_tiny_title)
        TextView tvListHeadTinyTitle;
        @BindView(R.id.ll_tag_list)
        LinearLayout ll_tag_list;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }



    /**
     * Holder for the footer layout. It holds only the history link.
     */
    class ViewHolder4 {
        @BindView(R.id.tv_history)
        TextView tvHistory;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the charitable top row. ll_charitable is the header block shown on only one
     * position.
     */
    class ViewHolderTop {
        @BindView(R.id.tv_live_broadcast)
        ImageView tv_live_broadcast;
        @BindView(R.id.tv_charitable)
        TextView tv_charitable;
        @BindView(R.id.iv_charitable_title)
        ImageView iv_charitable_title;
        @BindView(R.id.iv_charitable)
        ImageView iv_charitable;
        @BindView(R.id.ll_charitable)
        LinearLayout ll_charitable;
        @BindView(R.id.rl_cover_pic)
        RelativeLayout rlCOverPic;


        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the empty-state layout. llNoData is resized from the screen height on every bind.
     */
    class NoDtaViewHolder {
        @BindView(R.id.iv_no_data)
        ImageView iv_no_data;
        @BindView(R.id.ll_no_data)
        LinearLayout llNoData;

        NoDtaViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Passes the scene's share thumbnail, title, description and URL to the shared popup. The
     * scene must carry a share_info object.
     */
    private void share(SaleScene saleScene) {
        CommonUtils.showSharePopwindow(mContext, saleScene.getShare_info().getShare_thumb(), saleScene.getShare_info().getShare_title(), saleScene.getShare_info().getShare_description(), saleScene.getShare_info().getShare_url());


    }

    /**
     * Shows a toast on result, error and cancel. onResult shows the same success text for every
     * platform, and onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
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

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };


    //轮播图
    private List<View> getViews(final Context context, List<SynchronizeBean> synchronizeBeans) {
        // Builds size + 2 pages so the carousel can loop. Page 0 copies the last sale, pages 1 to
        // n are the sales in order, and page n + 1 copies the first. Example: sales a, b, c give
        // pages c, a, b, c, a. An empty list would make get(-1) throw, so the caller calls this
        // only when the list is non-empty.
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i <= synchronizeBeans.size() + 1; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_sychronize_sale_item, null, false);
            TextView tv_synchronize_name = (TextView) view.findViewById(R.id.tv_synchronize_name);
            TextView tv_list_item_new_jp = (TextView) view.findViewById(R.id.tv_list_item_new_jp);
            TextView tv_list_item_new_status = (TextView) view.findViewById(R.id.tv_list_item_new_status);
            TextView tv_bond = (TextView) view.findViewById(R.id.tv_bond);
            TextView tv_pre_show_time = (TextView) view.findViewById(R.id.tv_pre_show_time);
            TextView tv_offline_address = (TextView) view.findViewById(R.id.tv_offline_address);
            TextView tv_company = (TextView) view.findViewById(R.id.tv_company);
            ImageView iv_list_item_new_pic = (ImageView) view.findViewById(R.id.iv_list_item_new_pic);
            ImageView iv_share = (ImageView) view.findViewById(R.id.iv_share);
            ImageView iv_live_broadcast = (ImageView) view.findViewById(R.id.iv_live_broadcast);
            FrameLayout fl_cover_pic = (FrameLayout) view.findViewById(R.id.fl_cover_pic);

            SynchronizeBean synchronizeBean;
            if (i == 0) {
                synchronizeBean = synchronizeBeans.get(synchronizeBeans.size() - 1);
            } else if (i == synchronizeBeans.size() + 1) {
                synchronizeBean = synchronizeBeans.get(0);
            } else {
                synchronizeBean = synchronizeBeans.get(i - 1);
            }
            // Same cover sizing as regular rows, so carousel pages line up with them.
            CommonUtils.setSelfLayoutParams(mContext, fl_cover_pic, 15, 12, 15, 0, 0.6, 30);

            // With no live record, the badge keeps its layout default.
            LiveBean live = synchronizeBean.getLive();
            if (live != null) {
                if (live.getStatus() == 1) {
                    iv_live_broadcast.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_live_broadcast);
                } else {
                    iv_live_broadcast.setVisibility(View.GONE);
                }
            }
            // The same state codes as regular rows. In-progress pages also check the pause flag
            // and always show the bond coefficient instead of a status line.
            if (synchronizeBean.getAuction_state().equals("2")) {
                tv_list_item_new_status.setText(CommonUtils.getDate5(synchronizeBean.getAuction_end_time()) + "结束");
                tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_end);
                tv_list_item_new_jp.setText("已结束");
            } else if (synchronizeBean.getAuction_state().equals("3")) {
                tv_list_item_new_status.setVisibility(View.VISIBLE);
                long l = CommonUtils.getResultTimer2(CommonUtils.getDate(synchronizeBean.getAuction_start_time()), CommonUtils.getDate(synchronizeBean.getCur_time()));
                int days = (int) Math.floor(l / (1000 * 60 * 60 * 24));
                if (days >= 1) {
                    tv_list_item_new_status.setText(CommonUtils.getDate5(synchronizeBean.getAuction_start_time()) + "开拍");
                } else {
                    tv_list_item_new_status.setText(CommonUtils.getDate1(synchronizeBean.getAuction_start_time()) + "开拍");
                }
                tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_coming);
                tv_list_item_new_jp.setText("预展中");
            } else if (synchronizeBean.getAuction_state().equals("4")) {
                // A pause value of "1" swaps the in-progress label and background for the resting
                // one.
                if (synchronizeBean.getPause().equals("1")) {
                    tv_list_item_new_jp.setBackgroundResource(R.drawable.rice);
                    tv_list_item_new_jp.setText("休息中");
                } else {
                    tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_onging);
                    tv_list_item_new_jp.setText("进行中");
                }

                tv_bond.setText("保证金系数" + synchronizeBean.getAuction_bond_coefficient());
                tv_bond.setVisibility(View.VISIBLE);
                tv_list_item_new_status.setVisibility(View.GONE);
            }


            tv_synchronize_name.setText(synchronizeBean.getAuction_name());
            tv_pre_show_time.setText(synchronizeBean.getPre_show_time());
            tv_offline_address.setText("拍卖地址：" + synchronizeBean.getOffline_address());
            tv_company.setText("拍卖公司：" + synchronizeBean.getCompany());
            // Captured per page, so each page's share button shares its own sale, including the
            // wrap-around copies.
            final SynchronizeBean.ShareInfoBean shareInfoBean = synchronizeBean.getShare_info();
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.showSharePopwindow(mContext, shareInfoBean.getShare_thumb(), shareInfoBean.getShare_title(), shareInfoBean.getShare_description(), shareInfoBean.getShare_url());
                }
            });
            CommonUtils.display6(iv_list_item_new_pic,synchronizeBean.getPic_path());
            viewList.add(view);
        }
        return viewList;
    }

}
