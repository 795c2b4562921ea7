/*
 * Binds one auction session into a RecyclerView. Position 0 is a header built from a SaleScene,
 * and every later position shows one AuctionGoodsBean lot. The caller should supply the scene,
 * live list, server time, auction type and chat room id through the setters before rows bind,
 * because the bind code reads those fields directly. Taps on a lot row, its bid button and its
 * appointment button go to an OnRecyclerViewItemClickListener. Like and remind taps post to the
 * server through XutilsManager, update the bean, then rebind. The adapter also acts as the
 * ShareActionContract for the share dialog, and its poster callback reads the ShareInfo stored by
 * the last forecast-income tap.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.LikeBean;
import com.torletix.sldc.paimai.bean.LiveBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.shops.ShopCustomView;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.shops.bean.ShopsInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.image.RoundImageView;
import com.torletix.sldc.utils.shareutil.PosterDialog;
import com.torletix.sldc.utils.shareutil.ShareActionContract;
import com.torletix.sldc.utils.shareutil.ShareDialogBuilder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Serves as the ShareActionContract handed to ShareDialogBuilder. Of its callbacks, only BrCode
 * does any work; collect, report and the others are empty.
 */
public class AuctionDetailListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> implements ShareActionContract {
    /**
     * onCreateViewHolder stores the view type in the holder with setType. onBindViewHolder then
     * branches on holder.getType(), not on the position.
     */
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    public static final int NO_ITEM = -1;
    /**
     * Content view of the tag popup. showPop inflates it once, together with popupWindow, and
     * initLayout refills it on every show.
     */
    private View layout;
    private Context mContext;
    /**
     * Held by reference, not copied. Adapter position p shows data.get(p - 1) because the header
     * takes position 0.
     */
    private List<AuctionGoodsBean> data;
    /**
     * Must be set through setOnItemClickListener before any lot row, bid button or appointment
     * button is tapped, since those handlers call it directly.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Sent as auction_id in the like and remind requests and as other_id in the recommend request.
     * It is also passed to the live room, chat room and liker-list screens.
     */
    private String auction_id;
    /**
     * Holds whichever view onCreateViewHolder inflated last; each call overwrites it.
     */
    private View v;

    /**
     * Only stores the scene. The header rebinds with it on the next notify, and lot rows also read
     * its auction state.
     */
    public void setSaleScene(SaleScene saleScene) {
        this.saleScene = saleScene;
    }

    private SaleScene saleScene;
    private LayoutInflater mInflater;
    private boolean isScroll = true;

    /**
     * Replaces the list reference. The header calls size() on it, so it must not be null.
     */
    public void setLiveBeanList(List<LiveBean> liveBeanList) {
        this.liveBeanList = liveBeanList;
    }

    /**
     * Starts empty, so the header's live strip stays hidden until a non-empty list arrives.
     */
    private List<LiveBean> liveBeanList = new ArrayList<>();

    /**
     * Server time string that lot rows parse with CommonUtils.getDate to measure the time to a
     * lot's start or end. It must be set before lot rows bind.
     */
    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    private String cur_time;

    /**
     * Lot rows with status "2" and the live badge tap call auction_type.equals, so this needs a
     * non-null value before those run.
     */
    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    private String auction_type;

    /**
     * Forwarded unchanged to AuctionLiveRoomActivity and ChatRoomActivity when a live badge or a
     * live strip item is tapped.
     */
    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    private String chat_room_id;

    public void setLive_auth(int live_auth) {
        this.live_auth = live_auth;
    }

    private int live_auth;
    private CountDownUtil countDownUtil;

    /**
     * Keeps the caller's list and builds the avatar image options once. These options give a
     * circular, cropped 30 dp square with the banner-loading drawable as the loading and failure
     * image, and addHeadPic reuses them for every liker avatar.
     */
    public AuctionDetailListAdapter(List<AuctionGoodsBean> data, Context mContext, String auction_id) {
        this.mContext = mContext;
        this.auction_id = auction_id;
        this.data = data;
        imageOptions_zan = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(mContext, 15)).setCircular(true)
                .setCrop(true).setFailureDrawableId(R.drawable.paichangliebiao_bannerloading).setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading).setSize(DimensUtils.dipToPx(mContext,30), DimensUtils.dipToPx(mContext,30)).build();

    }

    /**
     * onItemClick receives the data index, which is the adapter position minus one. The other two
     * callbacks receive the tapped view and the bound lot bean.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onMakeAnAppointment(View view,AuctionGoodsBean auctionGoodsBean);

        void onBiddenClick(View view,AuctionGoodsBean auctionGoodsBean);
    }

    /**
     * Stores the flag and rebinds every row, including the header.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Builds the poster from the ShareInfo saved by setUrl, which is the lot whose forecast-income
     * row was tapped last. If no such row has been tapped, share_info is still null when the
     * poster is created.
     */
    @Override
    public void BrCode() {
        createPoster();
    }

    /**
     * Written only by setUrl just before the share dialog opens, and read by createPoster through
     * BrCode.
     */
    private ShareInfo share_info;
    private AuctionGoodsBean auctionGoodsDetailBean;


    /**
     * Saves the lot and its poster info so that a later BrCode callback from the share dialog
     * knows which lot to draw.
     */
    private void setUrl(ShareInfo share_info, AuctionGoodsBean auctionGoodsDetailBean) {
        this.share_info = share_info;
        this.auctionGoodsDetailBean = auctionGoodsDetailBean;
    }


    /**
     * The share dialog may call these callbacks; each body is empty, so they have no effect here.
     */
    @Override
    public void createPosterDialog() {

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
     * 创建海报弹窗
     */
    private void createPoster() {
        // Passes the ShareInfo last stored by setUrl; the dialog builds its content from that.
        new PosterDialog(mContext, share_info).show();
    }


    /**
     * Built once in the constructor and shared by every liker avatar bound in addHeadPic.
     */
    private final ImageOptions imageOptions_zan;


    /**
     * Three layouts: the header, the lot row and the no-data view. The inflater is fetched again
     * from mContext on each call.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder holder;
        if (viewType == TOP_ITEM) {
            v = mInflater.inflate(R.layout.sale_auction_head, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(TOP_ITEM);
        } else if (ONE_ITEM == viewType) {
            v = mInflater.inflate(R.layout.auction_list_item_new, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            RecyclerViewHolder finalHolder = holder;
            holder.setType(ONE_ITEM);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracting one skips the header. For example, a tap on layout position 3
                    // reports data index 2. The position is read at tap time, so it reflects any
                    // moves since the row was created.
                    int pos = finalHolder.getLayoutPosition() - 1;
                    mOnItemClickListener.onItemClick(finalHolder.itemView, pos);
                }
            });
        } else {
            v = mInflater.inflate(R.layout.list_no_data, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(NO_ITEM);
        }
        return holder;
    }


    /**
     * Position 0 is always the header. Any other position is a lot row while data is non-empty;
     * NO_ITEM is returned only for a position above 0 when data is empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP_ITEM;
        }
        if (data.size() > 0) {
            return ONE_ITEM;
        }
        return NO_ITEM;
    }

    /**
     * One extra slot for the header; five lots give six items, and an empty list gives only the
     * header.
     */
    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if (holder.getType() == TOP_ITEM) {
            // With no scene yet, the header keeps whatever its inflated layout or previous bind
            // left in it.
            if (saleScene == null) {
                return;
            }
            CountdownView cd_auctions_item_head_end_time = (CountdownView) holder.getView(R.id.cd_auctions_item_head_end_time);
            TextView sellerPromiseAmount = holder.getTextView(R.id.seller_promise_amount);//信用价格
            TextView sellerPromiseDesc = holder.getTextView(R.id.seller_promise_desc);//信用等级

            RelativeLayout removeMoneyRel = (RelativeLayout) holder.getView(R.id.remove_money_rel);
            RelativeLayout sellerPromiseRel =(RelativeLayout) holder.getView(R.id.seller_promise_rel);

            ImageView iv_auctions_item_head_pic = holder.getImageView(R.id.iv_auctions_item_head_pic);
            ImageView backgroundImage = holder.getImageView(R.id.background_image);

            ImageView ivAuctionsItemHeadLevel = holder.getImageView(R.id.iv_auctions_item_head_level);
            ImageView iv_auctions_item_head_change = holder.getImageView(R.id.iv_auctions_item_head_change);
            RelativeLayout rl_auctions_item_head_pic = (RelativeLayout) holder.getView(R.id.rl_auctions_item_head_pic);
            RelativeLayout llayout_bg = (RelativeLayout) holder.getView(R.id.llayout_bg);
            RelativeLayout rl_auctions_item_head_seller = (RelativeLayout) holder.getView(R.id.rl_auctions_item_head_seller);
            TextView tv_history_auction = holder.getTextView(R.id.tv_history_auction);
            TextView tv_praise_rate = holder.getTextView(R.id.tv_praise_rate);
            TextView tv_auctions_item_head_boss_name = holder.getTextView(R.id.tv_auctions_item_head_boss_name);
            TextView tv_auctions_item_head_mark = holder.getTextView(R.id.tv_auctions_item_head_mark);
            TextView tv_auctions_item_head_time = holder.getTextView(R.id.tv_auctions_item_head_time);
            TextView tv_auctions_item_head_number = holder.getTextView(R.id.tv_auctions_item_head_number);
            TextView tv_auctions_item_head_pay_money = holder.getTextView(R.id.tv_auctions_item_head_pay_money);
            TextView iv_commission_rate_money = holder.getTextView(R.id.tv_commission_rate_money);
            TextView lot_total_click = holder.getTextView(R.id.lot_total_click);
            TextView tv_auctions_item_head_content = holder.getTextView(R.id.tv_auctions_item_head_content);
            TextView tv_larger_auction_name = holder.getTextView(R.id.tv_larger_auction_name);
            TextView tv_larger_commission_rate = holder.getTextView(R.id.tv_larger_commission_rate);
            TextView tvLargerDesc = holder.getTextView(R.id.tv_larger_desc);

            LinearLayout ll_auctions_item_head_top1 = holder.getView(R.id.ll_auctions_item_head_top1);
            LinearLayout ll_sale_details_ivs = holder.getView(R.id.ll_sale_details_ivs);
            LinearLayout ll_sale_details_tags = holder.getView(R.id.ll_sale_details_tags);
            LinearLayout ll_auctions_item_head_change = holder.getView(R.id.ll_auctions_item_head_change);
            LinearLayout ll_auctions_item_head = holder.getView(R.id.ll_auctions_item_head);

            LinearLayout ll_living_seller = holder.getView(R.id.ll_living_seller);

            LinearLayout ll_recommend = holder.getView(R.id.ll_recommend);


            LinearLayout ll_auctions_item_head_end_time = holder.getView(R.id.ll_auctions_item_head_end_time);

            LinearLayout llLarger = holder.getView(R.id.ll_larger);

            LinearLayout llLargerCommissionRate = holder.getView(R.id.ll_larger_commission_rate);
            ShopCustomView shopCustomView = holder.getView(R.id.shop_custom_view);
            LinearLayout llLargerTags = holder.getView(R.id.ll_larger_tags);

            // The window width comes from the Activity's display metrics, so mContext must be an
            // Activity. The banner height is 0.52 of that width; a 1080 px screen gives a 561 px
            // tall banner.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widths = dm.widthPixels;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llayout_bg.getLayoutParams();
            double d = 0.52 * widths;
            params.width = widths;
            params.height = (int) d;
            llayout_bg.setLayoutParams(params);
            // The background image gets the same width and height as its container, so the picture
            // fills the banner.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widths, (int) (widths * 0.52));
            backgroundImage.setLayoutParams(lp);

            // 设置直播
            ll_living_seller.setVisibility(View.VISIBLE);
            // addLiveBean fills ll_recommend only when there is at least one live entry; otherwise
            // the whole live section is hidden again.
            if (liveBeanList.size() > 0) {
                addLiveBean(liveBeanList, ll_recommend);
            } else {
                ll_living_seller.setVisibility(View.GONE);
            }

            // The background URL must be non-null; an empty URL skips the Glide load and leaves
            // the image view as it is.
            if (!saleScene.getBackground_image().isEmpty()) {
                Glide.with(mContext).load(saleScene.getBackground_image()).into(backgroundImage);
            }

            // An empty brand story URL selects the plain seller style (mode 0). Any URL selects
            // the brand style (mode 1), where tapping the seller opens the story page.
            if (saleScene.getBrand_story_url().isEmpty()) {
                setBrand(0, holder, saleScene);
            } else {
                setBrand(1, holder, saleScene);
            }

         // Type "0" shows the large description block with its tags, name, commission and detail
         // text, and hides ShopCustomView. Every other type does the reverse. The SaleScene
         // overload of addTitleIcon reads getShop_info() without a check, so a type "0" scene
         // needs shop info.
         String auctionType= saleScene.getAuction_type();
            if (auctionType.equals("0")) {
                shopCustomView.setVisibility(View.GONE);
                llLarger.setVisibility(View.VISIBLE);
                addTitleIcon(saleScene, llLargerTags);
                tv_larger_auction_name.setText(saleScene.getAuction_name());
                // The rate is shown with "%" appended. The block is hidden only when the rate
                // string is exactly "0", so "0.0" would still show.
                tv_larger_commission_rate.setText(saleScene.getCommission_rate() + "%");
                if (saleScene.getCommission_rate().equals("0")) {
                    llLargerCommissionRate.setVisibility(View.GONE);
                } else {
                    llLargerCommissionRate.setVisibility(View.VISIBLE);
                }

                tvLargerDesc.setText(saleScene.getAuction_detail());
            } else {
                shopCustomView.setVisibility(View.VISIBLE);
                llLarger.setVisibility(View.GONE);
            }

            llLargerCommissionRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the commission explanation in a one-button dialog; both button
                    // callbacks are empty.
                    CommonUtils.showFinalDialog(mContext, "参拍提示", saleScene.getCommission_intro(), "", "知道了", new DialogButtonInterface() {
                        @Override
                        public void onPosBtn() {

                        }

                        @Override
                        public void onNavBtn() {

                        }
                    });
                }
            });

            rl_auctions_item_head_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar tap always opens the seller's shop, whichever brand mode setBrand
                    // applied to the seller row.
                    ShopsActivity.startIntent(mContext, saleScene.getSeller_id());
                }
            });
            // Shop details are filled only for type "1" with non-null shop info. For other types
            // these views keep their inflated content.
            if (auctionType.equals("1")) {
                ShopsInfoBean shop_info = saleScene.getShop_info();
                if (shop_info != null) {
                    shopCustomView.setData(shop_info);
                    tv_history_auction.setText("历史拍场:" + shop_info.getTotal_auction_num() + "场");
                    tv_praise_rate.setText("好评率:" + shop_info.getGood_comment_rate());
                    tv_auctions_item_head_boss_name.setText(shop_info.getNickname());

                    CommonUtils.display4(mContext, iv_auctions_item_head_pic, shop_info.getHeadpic(), 15, 30, 30);

                    // getLevelpic must be non-null; an empty level picture hides the badge instead
                    // of loading nothing.
                    if (shop_info.getLevelpic().isEmpty()) {
                        ivAuctionsItemHeadLevel.setVisibility(View.GONE);
                    } else {
                        ivAuctionsItemHeadLevel.setVisibility(View.VISIBLE);
                        CommonUtils.display6(ivAuctionsItemHeadLevel, shop_info.getLevelpic());
                    }

                    // TextUtils.isEmpty counts null as empty, so a missing credit level or credit
                    // price hides its row rather than showing blank text.
                    if (!TextUtils.isEmpty(shop_info.credit_level)) {
                        sellerPromiseRel.setVisibility(View.VISIBLE);
                        sellerPromiseDesc.setText(shop_info.credit_level);
                    } else {
                        sellerPromiseRel.setVisibility(View.GONE);

                    }
                    if (!TextUtils.isEmpty(shop_info.credit_price)) {
                        removeMoneyRel.setVisibility(View.VISIBLE);
                        sellerPromiseAmount.setText(shop_info.credit_price);
                    } else {
                        removeMoneyRel.setVisibility(View.GONE);
                    }
                }
            }

            // Resets to plain text first, then picks a case. State "2" shows the formatted end
            // time, "3" shows the start time, and "4" switches to the countdown. For a type "0"
            // scene, state "4" shows a fixed text instead, though the countdown below is still
            // started on the hidden view.
            ll_auctions_item_head_end_time.setVisibility(View.GONE);
            tv_auctions_item_head_time.setVisibility(View.VISIBLE);
            if (saleScene.getAuction_state().equals("2")) {
                tv_auctions_item_head_time.setText(CommonUtils.getDate33(saleScene.getAuction_end_time()) + "结束");
            } else if (saleScene.getAuction_state().equals("3")) {
                tv_auctions_item_head_time.setText(CommonUtils.getDate33(saleScene.getAuction_start_time()) + "开拍");
            } else if (saleScene.getAuction_state().equals("4")) {
                ll_auctions_item_head_end_time.setVisibility(View.VISIBLE);
                tv_auctions_item_head_time.setVisibility(View.GONE);
                if (saleScene.getAuction_type().equals("0")) {
                    ll_auctions_item_head_end_time.setVisibility(View.GONE);
                    tv_auctions_item_head_time.setVisibility(View.VISIBLE);
                    tv_auctions_item_head_time.setText("进行中");
                }
                cd_auctions_item_head_end_time.customTimeShow(true, true, true, true, false);
                // Remaining milliseconds to the scene's target time. A target 10,000 ms ahead runs
                // a 10 s countdown. A past target is clamped to 0, so the countdown starts at zero
                // and its end listener can fire.
                long leftTime = saleScene.getSumServiceAndLocalTime() - System.currentTimeMillis();
                Log.i("Adapter", (leftTime + "-De"));
                if (leftTime < 0) {
                    leftTime = 0;
                }
                if (leftTime >= 0) {
                    if (cd_auctions_item_head_end_time != null) {
                        cd_auctions_item_head_end_time.customTimeShow(true, true, true, true, false);
                        CountdownView finalCd_auctions_item_head_end_time1 = cd_auctions_item_head_end_time;
                        cd_auctions_item_head_end_time.start(leftTime);
                        // When the countdown ends, it is pinned at zero and a Msg is posted on the
                        // default EventBus for whatever subscribes to it.
                        cd_auctions_item_head_end_time.setOnCountdownEndListener(cv -> {
                            finalCd_auctions_item_head_end_time1.start(0);
                            EventBus.getDefault().post(new Msg("拍卖结束"));
                        });
                    }
                }
            }
            tv_auctions_item_head_number.setText(saleScene.getAuction_goods_count() + "件拍品");
            lot_total_click.setText("围观人数：" + saleScene.getLot_total_click());
            // A bond of exactly "0" shows the bond-free text; any other value is shown as an
            // amount followed by the currency unit.
            if (saleScene.getAuction_bond().equals("0")) {
                tv_auctions_item_head_pay_money.setText("免保证金");
            } else {
                tv_auctions_item_head_pay_money.setText("保证金" + saleScene.getAuction_bond() + "元");
            }
            iv_commission_rate_money.setText(saleScene.getCommission_rate_new_out());
            tv_auctions_item_head_content.setText(saleScene.getAuction_detail());
            // The tag row appears only when shop info exists and its tag list is non-empty; the
            // container is rebuilt on every bind.
            if (saleScene.getShop_info() != null && saleScene.getShop_info().getTag_list().size() > 0) {
                ll_sale_details_ivs.setVisibility(View.VISIBLE);
                addTitleIcon(saleScene, ll_sale_details_tags);
            } else {
                ll_sale_details_ivs.setVisibility(View.GONE);
            }
            // For state "1", the message and countdown areas are hidden after the earlier
            // visibility choices, so they stay hidden.
            if ("1".equals(saleScene.getAuction_state())) {
                holder.setIsvisible(R.id.ll_auction_message, false);
                holder.setIsvisible(R.id.rl_auction_count_down, false);
            }
        } else if (holder.getType() == ONE_ITEM) {
            if (data.size() > 0) {
                // Maps the adapter position back to the data index; position 1 is the first lot.
                AuctionGoodsBean auctionGoodsBean = data.get(position - 1);
                ShareInfo share_info = auctionGoodsBean.poster_info;
                // poster_info must be non-null. An empty may_gain leaves the text from the layout
                // or a previous bind unchanged.
                if (!TextUtils.isEmpty(share_info.may_gain)) {
                    holder.setText(R.id.tv_forecast_income, share_info.may_gain);
                }
                // The forecast-income row is hidden for lot status "3" or "4" and shown for every
                // other status.
                if ("3".equals(auctionGoodsBean.getLot_status()) || "4".equals(auctionGoodsBean.getLot_status())) {
                    holder.setIsvisible(R.id.ll_forecast_income, false);
                } else {
                    holder.setIsvisible(R.id.ll_forecast_income, true);
                }
                holder.setOnClickListener(R.id.ll_forecast_income, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        {
                            // The lot is stored first so that the share dialog, which is given
                            // this adapter as its contract, can call BrCode and draw this lot's
                            // poster.
                            setUrl(share_info, auctionGoodsBean);
                            new ShareDialogBuilder.Builder(true, mContext, AuctionDetailListAdapter.this, false)
                                    .setShare(true)
                                    .setShareBean(share_info)
                                    .create()
                                    .show();
                        }
                    }
                });
                LinearLayout ll_recommend = holder.getView(R.id.ll_recommend);
                LinearLayout ll_auctions_item_lot_zan = holder.getView(R.id.ll_auctions_item_lot_zan);
                LinearLayout ll_auctions_item_lot_share = holder.getView(R.id.ll_auctions_item_lot_share);
                LinearLayout ll_tag_list = holder.getView(R.id.ll_tag_list);
                LinearLayout llAuctionsItemLotZanList = holder.getView(R.id.ll_auctions_item_lot_zan_list);
                LinearLayout ll_auctions_item_ts = holder.getView(R.id.ll_auctions_item_ts);
                LinearLayout ll_auctions_item_lot_ts = holder.getView(R.id.ll_auctions_item_lot_ts);
                TextView tv_recommend = holder.getTextView(R.id.tv_recommend);
                TextView tv_auctions_item_lot_name = holder.getTextView(R.id.tv_auctions_item_lot_name);
                TextView tv_auctions_item_lot_status = holder.getTextView(R.id.tv_auctions_item_lot_status);
                CountdownView tv_auctions_item_lot_status1 = (CountdownView) holder.getView(R.id.tv_auctions_item_lot_status1);
                LinearLayout ll_auctions_item_lot_status1 = holder.getView(R.id.ll_auctions_item_lot_status1);
                TextView tvAuctionsItemLotPrice1 = holder.getTextView(R.id.tv_auctions_item_lot_price1);

                TextView tvLabelPrefix = holder.getTextView(R.id.label_prefix);
                TextView tvLabelSuffix = holder.getTextView(R.id.label_suffix);
                // Prefix and suffix labels show only when their text is non-empty. Status "4"
                // hides them again further down.
                if (TextUtils.isEmpty(auctionGoodsBean.prefix)) {
                    tvLabelPrefix.setVisibility(View.GONE);
                } else {
                    tvLabelPrefix.setVisibility(View.VISIBLE);
                    tvLabelPrefix.setText(auctionGoodsBean.prefix);
                }

                if (TextUtils.isEmpty(auctionGoodsBean.suffix)) {
                    tvLabelSuffix.setVisibility(View.GONE);
                } else {
                    tvLabelSuffix.setVisibility(View.VISIBLE);
                    tvLabelSuffix.setText(auctionGoodsBean.suffix);
                }

                TextView tv_auctions_item_lot_price = holder.getTextView(R.id.tv_auctions_item_lot_price);
                TextView tv_auctions_item_lot_mark_price = holder.getTextView(R.id.tv_auctions_item_lot_mark_price);
                TextView tv_auctions_item_lot_ts = holder.getTextView(R.id.tv_auctions_item_lot_ts);
                TextView tv_auctions_item_lot_bid_number = holder.getTextView(R.id.tv_auctions_item_lot_bid_number);
                TextView tv_auctions_item_lot_zan = holder.getTextView(R.id.tv_auctions_item_lot_zan);
                TextView tv_pay_monney = holder.getTextView(R.id.tv_pay_monney);
                RoundImageView iv_auctions_item_lot_pic = (RoundImageView) holder.getImageView(R.id.iv_auctions_item_lot_pic);
                ImageView iv_auctions_item_lot_ts = holder.getImageView(R.id.iv_auctions_item_lot_ts);
                ImageView iv_auctions_item_lot_zan = holder.getImageView(R.id.iv_auctions_item_lot_zan);
                ImageView tvLiveBroadcast = holder.getImageView(R.id.tv_live_broadcast);
                ImageView ivVideo = holder.getImageView(R.id.iv_video);

                tv_pay_monney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the count event before handing the lot to onBiddenClick.
                        BurialPointStatisticsTool.DoCountEvent(mContext, 101, "排场详情");
                        mOnItemClickListener.onBiddenClick(tv_pay_monney,auctionGoodsBean);
                    }
                });

                // Only values 0 and 1 are handled. Any other value leaves the label as a recycled
                // view last had it.
                if (auctionGoodsBean.getIs_entrust() == 0) {
                    tv_recommend.setText("预约出价");
                    tv_recommend.setBackgroundResource(R.drawable.shape_corner_board_line_red);
                    tv_recommend.setTextColor(Color.parseColor("#ed544f"));
                } else if (auctionGoodsBean.getIs_entrust() == 1) {
                    tv_recommend.setText("已预约");
                    tv_recommend.setTextColor(Color.parseColor("#ed544f"));
                    tv_recommend.setBackgroundResource(R.drawable.shape_corner_board_line_red);
                }

                tv_recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onMakeAnAppointment(tv_recommend,auctionGoodsBean);
                    }
                });

                tv_auctions_item_lot_name.setText(auctionGoodsBean.getLot_name());
                addTitleIcon(auctionGoodsBean, ll_tag_list);
                // The picture is as wide as the screen less 30 dp, and 0.8 of the screen width
                // tall. On a 1080 px screen at 3x density, that is 990 by 864 px.
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(iv_auctions_item_lot_pic.getLayoutParams());
                params1.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(30);
                params1.height = (int) (ScreenUtil.screenWidth * 0.8);
                iv_auctions_item_lot_pic.setLayoutParams(params1);
                CommonUtils.display(iv_auctions_item_lot_pic, auctionGoodsBean.getLot_image(), 0);
                tv_auctions_item_lot_mark_price.setText(auctionGoodsBean.getLot_market_price() + "");
                tv_auctions_item_lot_bid_number.setText(auctionGoodsBean.getOffer_num() + "次出价");
                tvAuctionsItemLotPrice1.setTextColor(Color.parseColor("#ed544f"));
                // Status "4" replaces the price with a fixed label and hides the price and its
                // labels. Other statuses show the pre-price and its name from the bean.
                if (auctionGoodsBean.getLot_status().equals("4")) {
                    tvAuctionsItemLotPrice1.setText("未成交");
                    tv_auctions_item_lot_price.setVisibility(View.GONE);
                    tvLabelPrefix.setVisibility(View.GONE);
                    tvLabelSuffix.setVisibility(View.GONE);
                } else {
                    tv_auctions_item_lot_price.setVisibility(View.VISIBLE);
                    tv_auctions_item_lot_price.setText(auctionGoodsBean.show_pre_price);
                    tvAuctionsItemLotPrice1.setText(auctionGoodsBean.show_pre_price_name);
                }

                // getIs_remind must be non-null. Only "1" shows the reminded style; any other
                // value shows the set-reminder style.
                if (auctionGoodsBean.getIs_remind().equals("1")) {
                    ll_auctions_item_ts.setBackgroundResource(R.drawable.btn_shape_6a_radius_13);
                    iv_auctions_item_lot_ts.setBackgroundResource(R.drawable.icon_remind_press);
                    tv_auctions_item_lot_ts.setTextColor(Color.parseColor("#aaaaaa"));
                    tv_auctions_item_lot_ts.setText("已提醒");
                } else {
                    ll_auctions_item_ts.setBackgroundResource(R.drawable.btn_shape_red);
                    iv_auctions_item_lot_ts.setBackgroundResource(R.drawable.icon_remind_normal);
                    tv_auctions_item_lot_ts.setTextColor(Color.parseColor("#ed544f"));
                    tv_auctions_item_lot_ts.setText("设置提醒");
                }
                String text = "";
                // Recycled rows may still show a countdown from another lot, so the plain status
                // text is restored before the status switch.
                ll_auctions_item_lot_status1.setVisibility(View.GONE);
                tv_auctions_item_lot_status1.setVisibility(View.GONE);
                tv_auctions_item_lot_status.setVisibility(View.VISIBLE);
                if (auctionGoodsBean.getLot_status().equals("1")) {
                    // Counts whole days between cur_time and the lot's start. At one day or more,
                    // the getDate5 format is used, otherwise getDate1. A lot starting 36 hours
                    // ahead gives days = 1, so the getDate5 format is used.
                    int days = (int) Math.floor(CommonUtils.getResultTimer2(CommonUtils.getDate(auctionGoodsBean.getLot_start_time()), CommonUtils.getDate(cur_time)) / (24 * 60 * 60 * 1000));
                    if (days >= 1) {
                        text = CommonUtils.getDate5(auctionGoodsBean.getLot_start_time()) + " 开拍";
                    } else {
                        text = CommonUtils.getDate1(auctionGoodsBean.getLot_start_time()) + " 开拍";
                    }
                } else if (auctionGoodsBean.getLot_status().equals("2")) {
                    // For status "2", a type "0" scene shows a fixed running text. Other types
                    // show the pay button and a countdown to the lot's end, measured in
                    // milliseconds from cur_time.
                    if (auction_type.equals("0")) {
                        ll_auctions_item_lot_status1.setVisibility(View.GONE);
                        tv_auctions_item_lot_status1.setVisibility(View.GONE);
                        tv_auctions_item_lot_status.setVisibility(View.VISIBLE);
                        text = "进行中";
                    } else {
                        tv_pay_monney.setVisibility(View.VISIBLE);
                        ll_auctions_item_lot_status1.setVisibility(View.VISIBLE);
                        tv_auctions_item_lot_status1.setVisibility(View.VISIBLE);
                        tv_auctions_item_lot_status.setVisibility(View.GONE);
                        long d = CommonUtils.getResultTimer(CommonUtils.getDate(auctionGoodsBean.getLot_end_time() + ""), CommonUtils.getDate(cur_time));
                        int days = (int) Math.floor(d / (24 * 60 * 60 * 1000));
                        // The countdown starts only while time remains. With a day or more it
                        // shows the day field without seconds; under a day it drops days and shows
                        // seconds. When d is 0 or less, the countdown view is visible but not
                        // started.
                        if (d > 0) {
                            if (days >= 1) {
                                tv_auctions_item_lot_status1.start(d);
                                tv_auctions_item_lot_status1.customTimeShow(true, true, true, false, false);
                            } else {
                                tv_auctions_item_lot_status1.start(d);
                                tv_auctions_item_lot_status1.customTimeShow(false, true, true, true, false);
                            }
                        }
                    }
                } else {
                    // Every status other than "1" and "2" gets the ended text.
                    text = "已结束";
                }
                tv_auctions_item_lot_status.setText(text);
                // getIs_like must be non-null; "1" selects the pressed like icon.
                if (auctionGoodsBean.getIs_like().equals("1")) {
                    iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.icon_fabulous_press);
                } else {
                    iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.icon_fabulous_normal);
                }
                tv_auctions_item_lot_zan.setText(auctionGoodsBean.getLike_num() + "");
                // Rebuilds the liker avatar strip from the bean's like list on every bind, because
                // the views are recycled.
                addHeadPic(llAuctionsItemLotZanList, auctionGoodsBean.getLike_list(), auctionGoodsBean);

                if (auctionGoodsBean.getLike_list().size() == 0) {
                    llAuctionsItemLotZanList.setVisibility(View.GONE);
                } else {
                    llAuctionsItemLotZanList.setVisibility(View.GONE);
                }
                ll_auctions_item_lot_zan.setVisibility(View.GONE);
                ll_auctions_item_lot_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this row's views so that the server reply can update the icon and
                        // count in place, as well as rebinding.
                        praise(auctionGoodsBean, llAuctionsItemLotZanList, tv_auctions_item_lot_zan, iv_auctions_item_lot_zan, position - 1);
                    }
                });


                ll_auctions_item_lot_ts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this row's views so the remind reply can restyle them directly.
                        remind(ll_auctions_item_ts, iv_auctions_item_lot_ts, tv_auctions_item_lot_ts, auctionGoodsBean);
                    }
                });

                llAuctionsItemLotZanList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the liker list only when someone has liked the lot. It sends the
                        // lot id as for_user_id with type "1".
                        if (auctionGoodsBean.getLike_list().size() != 0) {
                            Intent intent = new Intent(mContext, FansAndAttentionListActivity.class);
                            intent.putExtra("for_user_id", auctionGoodsBean.getLot_id() + "");
                            intent.putExtra("type", "1");
                            intent.putExtra("user_name", "");
                            intent.putExtra("auction_id", auction_id + "");
                            mContext.startActivity(intent);
                        }
                    }
                });
                
                ll_auctions_item_lot_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the bean's share_info, not its poster_info; share_info must be
                        // non-null.
                        share(auctionGoodsBean);
                    }
                });
                // The play icon appears only when the lot has a video path; tapping it passes that
                // path as the "url" extra.
                if (!TextUtils.isEmpty(auctionGoodsBean.getVideo_path())) {
                    ivVideo.setVisibility(View.VISIBLE);
                } else {
                    ivVideo.setVisibility(View.GONE);
                }
                ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, VideoPlayActivity.class)
                                .putExtra("url", auctionGoodsBean.getVideo_path()));
                    }
                });
                // This runs after the status switch, so for any lot whose auction type is not "1",
                // it overrides the pay button shown for status "2".
                if (!"1".equals(auctionGoodsBean.getAuction_type())) {
                    tv_pay_monney.setVisibility(View.GONE);
                }

                // This is the live-player LiveBean, a different class from the LiveBean used for
                // the header strip. The live badge is hidden when the lot carries no live data,
                // and status 1 shows the animated badge.
                com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean liveBean = auctionGoodsBean.getLive();
                if (liveBean != null) {
                    if (liveBean.getStatus() == 1) {
                        tvLiveBroadcast.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(R.drawable.liviing_gif)
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(tvLiveBroadcast);
                    } else {
                        tvLiveBroadcast.setVisibility(View.GONE);
                    }
                } else {
                    tvLiveBroadcast.setVisibility(View.GONE);
                }
                tvLiveBroadcast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty "mobile" preference is required; without it the
                        // login-password screen opens. The adapter's auction_type picks the "0" or
                        // "1" argument, and other values do nothing. Status 1 opens the live room
                        // and any other status opens the chat room.
                        if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                            if (auction_type.equals("0")) {
                                if (liveBean.getStatus() == 1) {
                                    AuctionLiveRoomActivity.startIntentAudience(mContext, auction_id + "", "0", "", chat_room_id);
                                } else {
                                    ChatRoomActivity.start(mContext, chat_room_id + "", auction_id + "", "0", "");
                                }
                            } else if (auction_type.equals("1")) {
                                if (liveBean.getStatus() == 1) {
                                    AuctionLiveRoomActivity.startIntentAudience(mContext, auction_id + "", "1", "", chat_room_id);
                                } else {
                                    ChatRoomActivity.start(mContext, chat_room_id + "", auction_id + "", "1", "");
                                }
                            }
                        } else {
                            PersonSetLoginPwdActivity.startIntent(mContext);
                        }
                    }
                });
            }
            // For scene state "1", these lot-row areas are hidden last, so they stay hidden
            // whatever the lot's own status chose above.
            if (saleScene != null) {
                if ("1".equals(saleScene.getAuction_state())) {
                    holder.setIsvisible(R.id.ll_forecast_income, false);
                    holder.setIsvisible(R.id.ll_auctions_item_lot_status1, false);
                    holder.setIsvisible(R.id.tv_auctions_item_lot_status, false);
                    holder.setIsvisible(R.id.ll_ui_price, false);
                    holder.setIsvisible(R.id.ll_ui_notice_offer, false);
                }
            }
        } else {
            // Shown only for a NO_ITEM holder.
            holder.setIsvisible(R.id.ll_no_data, true);
        }
    }

    /**
     * Mode 0 uses a white frame and dark name, and tapping the seller opens the shop. Mode 1 uses
     * the brand frame and white name, and tapping opens the brand story page. Any other mode
     * changes nothing.
     */
    private void setBrand(int type, RecyclerViewHolder holder, SaleScene saleScene) {
        LinearLayout ll_auctions_item_head_top1 = holder.getView(R.id.ll_auctions_item_head_top1);
        TextView tv_auctions_item_head_mark = holder.getTextView(R.id.tv_auctions_item_head_mark);
        TextView tv_auctions_item_head_boss_name = holder.getTextView(R.id.tv_auctions_item_head_boss_name);
        RelativeLayout rl_auctions_item_head_seller = (RelativeLayout) holder.getView(R.id.rl_auctions_item_head_seller);
        switch (type) {
            case 0:
                ll_auctions_item_head_top1.setBackgroundResource(R.drawable.btn_shape_sale_white);
                tv_auctions_item_head_mark.setBackgroundResource(R.drawable.release_weather);
                tv_auctions_item_head_boss_name.setTextColor(Color.parseColor("#333333"));
                rl_auctions_item_head_seller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopsActivity.startIntent(mContext, saleScene.getSeller_id());
                    }
                });
                break;
            case 1:
                ll_auctions_item_head_top1.setBackgroundResource(R.drawable.shootingfield_frame_brand);
                tv_auctions_item_head_mark.setBackgroundResource(R.drawable.brandstory_btn);
                tv_auctions_item_head_boss_name.setTextColor(Color.WHITE);
                rl_auctions_item_head_seller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingBannerWebActivity.startLodingIntent(mContext, saleScene.getBrand_story_url(), null);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the lot's recommendation. It sends is_recommend as the opposite of the current value
     * (0 sends "1", 1 sends "0"); any other value sends no is_recommend key. The server message is
     * toasted either way.
     */
    private void requestNetRecommendHandle(AuctionGoodsBean auctionGoodsBean, RecyclerViewHolder holder) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("object_id", auctionGoodsBean.getLot_id() + "");
        params.put("other_id", auction_id + "");
        params.put("type", "1");
        if (auctionGoodsBean.getIs_recommend() == 0) {
            params.put("is_recommend", "1");
        } else if (auctionGoodsBean.getIs_recommend() == 1) {
            params.put("is_recommend", "0");
        }
        XutilsManager.getInstance(mContext).PostUrl(Config.RECOMMEND_HANDLE, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    CommonUtils.showToast(mContext, object.getString("message"));
                    // On result 1, the local flag is flipped to match the request, and the
                    // recommend count is taken from the reply before every row rebinds.
                    if (object.getInt("result") == 1) {
                        if (auctionGoodsBean.getIs_recommend() == 1) {

                            auctionGoodsBean.setIs_recommend(0);

                        } else if (auctionGoodsBean.getIs_recommend() == 0) {

                            auctionGoodsBean.setIs_recommend(1);

                        }

                        // The data field arrives as a JSON string and is parsed again. An empty
                        // string keeps the old count, and a parse failure lands in the catch and
                        // is only printed.
                        String data1 = object.getString("data");
                        if (!TextUtils.isEmpty(data1)) {
                            JSONObject dataObj = new JSONObject(data1);
                            auctionGoodsBean.setRecommend_master_num(dataObj.getInt("recommend_master_num"));
                        }

                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Clears the strip and adds at most six 80 px avatars with a 10 px left gap. A "more" image is
     * always appended. For example, nine likers give six avatars plus "more", seven children in
     * all; no likers give only "more".
     */
    private void addHeadPic(LinearLayout llAuctionsItemLotZanList, List<LikeBean> like_list, final AuctionGoodsBean auctionGoodsBean) {
        llAuctionsItemLotZanList.removeAllViews();
        for (int i = 0; i < like_list.size(); i++) {
            if (i < 6) {
                ImageView tempImage = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);
                x.image().bind(tempImage, like_list.get(i).getUser_headpic(), imageOptions_zan);
                params.setMargins(10, 0, 0, 0);
                tempImage.setLayoutParams(params);
                llAuctionsItemLotZanList.addView(tempImage);
            }
        }
        ImageView moreImag = new ImageView(mContext);
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(80, 80);
        moreImag.setBackgroundResource(R.drawable.more_5);
        moreParams.setMargins(10, 0, 0, 0);
        moreImag.setLayoutParams(moreParams);
        llAuctionsItemLotZanList.addView(moreImag);
        moreImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the strip's own tap, this opens the liker list only when the like list is
                // non-empty.
                if (auctionGoodsBean.getLike_list().size() != 0) {
                    Intent intent = new Intent(mContext, FansAndAttentionListActivity.class);
                    intent.putExtra("for_user_id", auctionGoodsBean.getLot_id() + "");
                    intent.putExtra("type", "1");
                    intent.putExtra("user_name", "");
                    intent.putExtra("auction_id", auction_id + "");
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * 拍品点赞
     */
    private void praise(final AuctionGoodsBean auction, final LinearLayout llAuctionsItemLotZanList,
                        final TextView tv_auctions_item_lot_zan, final ImageView iv_auctions_item_lot_zan, final int position) {
        // Posts the lot and auction ids. A non-empty server message is toasted for 2 s. Only
        // result "1" changes local state, and the reply's status chooses between adding and
        // removing the current user.
        Map<String, String> params = new HashMap<>();
        params.put("lot_id", auction.getLot_id());
        params.put("auction_id", auction_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    if (!TextUtils.isEmpty(object.getString("message"))) {
                        ToastUtils.showMiddleToast(mContext, object.getString("message"), 2000);
                    }
                    if (object.getString("result").equals("1")) {
                        JSONObject dataObj = object.getJSONObject("data");
                        if (dataObj.getString("status").equals("1")) {
                            // Appends the current user with the raw stored head picture, marks the
                            // lot as liked and takes like_num from the server rather than counting
                            // locally.
                            LikeBean temp = new LikeBean();
                            temp.setUser_headpic(SharePreferenceUtil.getString(mContext, "headpic"));
                            temp.setUser_id(SharePreferenceUtil.getString(mContext, "userid"));
                            if (auction.getLike_list().size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.GONE);
                            }
                            auction.getLike_list().add(temp);
                            auction.setIs_like("1");
                            auction.setLike_num(dataObj.getInt("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.icon_fabulous_press);
                            tv_auctions_item_lot_zan.setText(dataObj.getInt("like_num") + "");
                            notifyDataSetChanged();
                        } else {
                            // Only user ids are compared when removing, so the IMGHOST prefix on
                            // this temporary entry's picture does not affect matching.
                            LikeBean temp = new LikeBean();
                            temp.setUser_headpic(Config.IMGHOST + SharePreferenceUtil.getString(mContext, "headpic"));
                            temp.setUser_id(SharePreferenceUtil.getString(mContext, "userid"));
                            // Removing through the iterator avoids ConcurrentModificationException
                            // and drops every entry with the current user's id, duplicates
                            // included.
                            Iterator<LikeBean> it = auction.getLike_list().iterator();
                            while (it.hasNext()) {
                                LikeBean ztemp = it.next();
                                if (ztemp.getUser_id().equals(temp.getUser_id())) {
                                    it.remove();
                                }
                            }
                            if (auction.getLike_list().size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.INVISIBLE);
                            }
                            // Marks the lot as not liked and takes the server's like_num, then
                            // rebinds so the strip and icon match the bean.
                            auction.setIs_like("0");
                            auction.setLike_num(dataObj.getInt("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.icon_fabulous_normal);
                            tv_auctions_item_lot_zan.setText(dataObj.getInt("like_num") + "");
                            notifyDataSetChanged();
                            notifyItemChanged(position);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Lot overload. It clears the container, then inflates one tag view per non-empty tag URL and
     * loads it with xUtils. A null or empty list leaves the container empty, and empty URLs are
     * skipped.
     */
    private void addTitleIcon(AuctionGoodsBean auctionGoodsBean, LinearLayout ll_tag_list) {
        List<String> tagList = auctionGoodsBean.getTag_list();
        ll_tag_list.removeAllViews();
        if (tagList != null && tagList.size() > 0) {
            for (String temp : tagList) {
                // Inflating with a null parent means the item root's layout attributes are not
                // applied, so each tag takes the container's default layout params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon, null);
                ImageView itemIv = (ImageView) view.findViewById(R.id.iv_tag);
                if (!TextUtils.isEmpty(temp)) {
                    x.image().bind(itemIv, temp);
                    ll_tag_list.addView(view);
                }
            }
        }
    }

    /**
     * Created on the first showPop call and reused for every later tag tap.
     */
    private PopupWindow popupWindow;

    /**
     * Scene overload. It reads tags from the shop info, which must be non-null. Only tags with a
     * picture are added, and tapping one opens the detail popup for that tag.
     */
    private void addTitleIcon(SaleScene item, LinearLayout ll_sale_details_tags) {
        List<TagBean> tagList = item.getShop_info().getTag_list();
        ll_sale_details_tags.removeAllViews();
        if (tagList != null && tagList.size() > 0) {
            for (TagBean temp : tagList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon1, null);
                ImageView itemIv = (ImageView) view.findViewById(R.id.iv_tag);
                LinearLayout ll_tag = (LinearLayout) view.findViewById(R.id.ll_tags);
                if (!TextUtils.isEmpty(temp.getTag_pic())) {
                    ll_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPop(temp);
                        }
                    });
                    x.image().bind(itemIv, temp.getTag_pic());
                    ll_sale_details_tags.addView(view);
                }
            }
        }
    }

    /**
     * The first call builds a full-screen popup that is focusable and dismisses on outside touch.
     * Every call refills the shared layout with this tag's text and big picture, then shows it at
     * the top-left with no gravity.
     */
    private void showPop(TagBean temp) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            layout = LayoutInflater.from(mContext).inflate(R.layout.popup_dialog_tag, null);

            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(layout);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                }
            });
        }
        initLayout(layout, temp);
        popupWindow.showAtLocation(new View(mContext),
                Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Fills the popup with the tag's description and large picture. The close button dismisses the
     * shared popupWindow.
     */
    private void initLayout(View layout, TagBean temp) {
        ImageView iv_big_sale_details = (ImageView) layout.findViewById(R.id.iv_big_sale_details);
        ImageView iv_close_sale_details = (ImageView) layout.findViewById(R.id.iv_close_sale_details);
        TextView tagDetails = (TextView) layout.findViewById(R.id.content);
        tagDetails.setText(temp.getTag_description());
        CommonUtils.display6(iv_big_sale_details, temp.getTag_big_pic());
        iv_close_sale_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the lot and auction ids. On result "1", status "1" applies the reminded style, stores
     * "1" in the bean and shows the server message in a one-button dialog. Any other status
     * restores the set-reminder style and stores "0". Other results change nothing.
     */
    private void remind(final LinearLayout ll_auctions_item_ts, final ImageView ivAuctionsItemLotTs, final TextView tvAuctionsItemLotTs, final AuctionGoodsBean auction) {
        Map<String, String> params = new HashMap<>();
        params.put("lot_id", auction.getLot_id());
        params.put("auction_id", auction_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_REMIND, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    if (object.getString("result").equals("1")) {
                        JSONObject dataObj = object.getJSONObject("data");
                        if (dataObj.getString("status").equals("1")) {
                            ll_auctions_item_ts.setBackgroundResource(R.drawable.btn_shape_5c4945_radius_13);
                            ivAuctionsItemLotTs.setBackgroundResource(R.drawable.icon_remind_press);
                            tvAuctionsItemLotTs.setText("已提醒");
                            tvAuctionsItemLotTs.setTextColor(Color.parseColor("#ed544f"));
                            auction.setIs_remind("1");
                            CommonUtils.showFinalDialog(mContext, "已设置提醒", object.getString("message"), "", "确定", new DialogButtonInterface() {
                                @Override
                                public void onPosBtn() {

                                }

                                @Override
                                public void onNavBtn() {
                                }
                            });

                        } else {
                            ll_auctions_item_ts.setBackgroundResource(R.drawable.btn_shape_red);
                            ivAuctionsItemLotTs.setBackgroundResource(R.drawable.icon_remind_normal);
                            tvAuctionsItemLotTs.setText("设置提醒");
                            tvAuctionsItemLotTs.setTextColor(Color.parseColor("#ed544f"));
                            auction.setIs_remind("0");
                        }
                        // Rebinding after the bean update keeps recycled rows in step with the new
                        // remind flag.
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String error) {
                CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    private void share(AuctionGoodsBean auction) {
        // Every field comes from the lot's share_info, so that object must be non-null.
        CommonUtils.showSharePopwindow(mContext,
                auction.getShare_info().getShare_thumb(),
                auction.getShare_info().getShare_title(),
                auction.getShare_info().getShare_description(),
                auction.getShare_info().getShare_url());
    }

    /**
     * 添加直播
     */
    private void addLiveBean(List<LiveBean> liveBeen, LinearLayout ll_recommend) {
        // Splits the screen width less 60 dp into three items, each 1.21 times as tall as it is
        // wide. On a 1080 px screen at 3x density, 60 dp is 180 px, so each item is 300 px wide
        // and 363 px tall.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int itemWidth = (width - DimensUtils.dipToPx(mContext,60)) / 3;
        ll_recommend.removeAllViews();
        if (liveBeen != null && liveBeen.size() > 0) {
            for (final LiveBean liveBean : liveBeen) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.live_play_back_item, null);
                ImageView ivLiveImage = (ImageView) view.findViewById(R.id.iv_live_image);
                ImageView ivLiveBroadcast = (ImageView) view.findViewById(R.id.iv_live_broadcast);
                ImageView ivLiveHistory = (ImageView) view.findViewById(R.id.iv_has_live_history);
                LinearLayout llLiveBack = (LinearLayout) view.findViewById(R.id.ll_live_back);
                LinearLayout ll_person_num = (LinearLayout) view.findViewById(R.id.ll_person_num);
                TextView tvPersonNum = (TextView) view.findViewById(R.id.tv_person_num);
                ViewGroup.LayoutParams layoutParams = llLiveBack.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = (int) (layoutParams.width * 1.21);
                llLiveBack.setLayoutParams(layoutParams);
                // The same height is given to the image and the viewer-count overlay so the
                // overlay covers the whole image.
                FrameLayout.LayoutParams item1Params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,  (int) (layoutParams.width * 1.21));
                ivLiveImage.setLayoutParams(item1Params);
                ll_person_num.setLayoutParams(item1Params);
                // A String switch throws on null, so every LiveBean needs a type. Type "0" builds
                // a live item with a viewer count and the static live drawable. Type "1" builds a
                // replay item with the cover image. Other types are added with layout defaults and
                // no tap handler.
                String type=liveBean.getType();
                switch (type) {
                    case "0":
                        ivLiveHistory.setVisibility(View.GONE);
                        ivLiveBroadcast.setVisibility(View.VISIBLE);
                        ll_person_num.setVisibility(View.VISIBLE);
                        tvPersonNum.setText(liveBean.getPeoples());
                        Glide.with(mContext).load(R.drawable.live).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)}).into(ivLiveImage);
                        ivLiveBroadcast.setBackgroundResource(R.drawable.live_icon);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Repeated quick taps only toast. Otherwise a logged-in user, as
                                // judged by a non-empty "mobile" preference, enters the live room
                                // with this entry's auction type; anyone else goes to the
                                // login-password screen.
                                if (NoFastClickUtils.isFastClick()) {
                                    ToastUtils.showMiddleToast(mContext, "操作过于频繁", 1000);
                                } else if (!SharePreferenceUtil.getString(mContext, "mobile").isEmpty()) {
                                    if (liveBean.getAuction_type().equals("0")) {
                                        AuctionLiveRoomActivity.startIntentAudience(mContext, auction_id + "", "0", "", chat_room_id);
                                    } else if (liveBean.getAuction_type().equals("1")) {
                                        AuctionLiveRoomActivity.startIntentAudience(mContext, auction_id + "", "1", "", chat_room_id);
                                    }
                                } else {
                                    PersonSetLoginPwdActivity.startIntent(mContext);
                                }
                            }
                        });
                        break;
                    case "1":
                        ivLiveHistory.setVisibility(View.VISIBLE);
                        ivLiveBroadcast.setVisibility(View.GONE);
                        ll_person_num.setVisibility(View.GONE);
                        Glide.with(mContext).load(liveBean.getCover_image()).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)}).into(ivLiveImage);
                        ivLiveBroadcast.setBackgroundResource(R.drawable.replay);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the replay screen with this entry's video URL, live id and
                                // auction id.
                                LiveReviewActivity.startActivity(mContext, liveBean.getVideo_url(), liveBean.getLive_id(), liveBean.getAuction_id());
                            }
                        });
                        break;
                }

                // Items are appended in list order, so the strip shows the live list as given.
                ll_recommend.addView(view);

            }
        }
    }
}
