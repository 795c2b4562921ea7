/*
 * Feeds a RecyclerView home list that mixes four row kinds (forum posts, a hot auction, a strip of
 * auction goods and a closable image advert), chosen per position from each ShouyeForumBean's
 * list_type. getItemViewType maps that type to a layout key, onCreateViewHolder inflates the
 * matching layout and tags the holder with the key, and onBindViewHolder fills the views by that
 * tag, handing images, likers, comments and goods to private helpers. The like request and the
 * advert close button change beans in place and then notify the adapter, so rows rebind from the
 * new bean state. Follow taps leave through the btnListener interface, and the hot-auction
 * countdown is kept in one CountDownUtil field shared across rows.
 */
package com.torletix.sldc.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.MyGridView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HotMultiAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Keys returned by getItemViewType and stored on each holder with setType. onBindViewHolder
     * branches on the stored key. NO_ITEM rows get a bare empty View and bind nothing.
     */
    public static final int NO_ITEM = -1;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int THREE_ITEM = 3;
    public static final int FOUR_ITEM = 4;

    /**
     * Stored as passed and indexed directly by adapter position. praise and the advert close
     * button change its beans in place, so the holder of this list sees those changes too.
     */
    private List<ShouyeForumBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Both options crop to a circle and show home_hotspot_normal while loading and on failure.
     * This one is 22 by 22 dp; the next is 45 by 45 dp and is the one bound to the poster's head
     * picture.
     */
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    /**
     * Holds the countdown that setCountTimer starts for a hot-auction row. Each new countdown
     * cancels the one held here before replacing it, so at most one timer runs from this field.
     */
    private CountDownUtil countDownUtil;

    /**
     * Receiver for follow taps, set through setBtnListener; while it is null, taps on the follow
     * button do nothing.
     */
    private btnListener btnListener;

    public HotMultiAdapter(List<ShouyeForumBean> data, Context context) {
        mDatas = data;
        mContext = context;
        //头像
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 11))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22)).build();
        //头像
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 45))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 45), DimensUtils.dipToPx(context, 45)).build();
    }

    /**
     * Converts dp to pixels by the display density, adding 0.5 before the int cast so the result
     * rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
     */
    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created here, and addPic and addHorizontalData use this field, so both
        // rely on at least one holder having been created before any bind reaches them.
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder holder;
        // Each branch inflates its layout without attaching it to the parent and tags the holder,
        // so binding picks its branch from getType rather than from the position.
        if (ONE_ITEM == viewType) {
            // 文字
            View view = mInflater.inflate(R.layout.shouye_item, parent, false);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(ONE_ITEM);
        } else if (TWO_ITEM == viewType) {
            //热拍
            View view = mInflater.inflate(R.layout.shouye_hot_auction, parent, false);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(TWO_ITEM);
        } else if (THREE_ITEM == viewType) {
            //热销拍品
            View view = mInflater.inflate(R.layout.shouye_hot_goods, parent, false);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(THREE_ITEM);
        } else if (FOUR_ITEM == viewType) {
            //运营位
            View view = mInflater.inflate(R.layout.shouye_h5_adviertisement, parent, false);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(FOUR_ITEM);
        } else {
            // An unknown list type still gets a holder, made from an empty plain View;
            // onBindViewHolder has no branch for NO_ITEM, so that row stays blank.
            View view = new View(mContext);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(NO_ITEM);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // The bean and the position are captured by the click listeners set below. A listener
        // therefore acts on the bean and position from the bind that created it, and it reads the
        // bean's fields at tap time.
        final ShouyeForumBean shouyeForumBean = mDatas.get(position);
        if (holder.getType() == ONE_ITEM) {
            final ImageView head_pic_image = holder.getView(R.id.head_pic_image);
            ImageView head_pic_image_ = holder.getView(R.id.head_pic_image_);
            ImageView iv_level = holder.getView(R.id.iv_level);
            ImageView my_sldc_level = holder.getView(R.id.my_sldc_level);
            final LinearLayout ll_tv = holder.getView(R.id.ll_tv);
            final LinearLayout linearLayout_shouye_adapter_item_zan = holder.getView(R.id.linearLayout_shouye_adapter_item_zan);//点赞
            LinearLayout ll_pic = holder.getView(R.id.ll_pic);
            LinearLayout ll_item_pinglun_ = holder.getView(R.id.ll_item_pinglun_);//评论
            // An exception at any step, for example a null user_info, ends binding of this row at
            // that point. Views after that step keep whatever a previous bind left in them.
            try {
                //头像
                if (!TextUtils.isEmpty(shouyeForumBean.getUser_info().getHeadpic())) {
                    x.image().bind(head_pic_image, shouyeForumBean.getUser_info().getHeadpic(), imageOptions_headpic);
                } else {
                    head_pic_image.setImageResource(R.drawable.home_hotspot_normal);
                }
                //等级图片
                x.image().bind(iv_level, shouyeForumBean.getUser_info().getLevel_pic());
                String vip_level = shouyeForumBean.getUser_info().vip_level;
                // vip_level "10" and "20" each show their own badge drawable. Any other value,
                // including null, hides the badge.
                if ("10".equals(vip_level)) {
                    my_sldc_level.setVisibility(View.VISIBLE);
                    my_sldc_level.setImageResource(R.drawable.level_white_gold);
                } else if ("20".equals(vip_level)) {
                    my_sldc_level.setVisibility(View.VISIBLE);
                    my_sldc_level.setImageResource(R.drawable.level_daimon);
                } else {
                    my_sldc_level.setVisibility(View.GONE);
                }

                holder.setText(R.id.textView_head_name, shouyeForumBean.getUser_info().getNickname());
                holder.setText(R.id.textView_time, shouyeForumBean.getCreate_time());
                holder.setText(R.id.textView_content, shouyeForumBean.getContent());
                holder.setText(R.id.tv_location, shouyeForumBean.getSite());
                // Content and location rows are hidden when their text is null or empty and shown
                // otherwise. Both cases are set because the holder may have hidden them for an
                // earlier post.
                if (TextUtils.isEmpty(shouyeForumBean.getContent())) {
                    holder.setIsvisible(R.id.textView_content, false);
                } else {
                    holder.setIsvisible(R.id.textView_content, true);
                }
                if (TextUtils.isEmpty(shouyeForumBean.getSite())) {
                    holder.setIsvisible(R.id.ll_location, false);
                } else {
                    holder.setIsvisible(R.id.ll_location, true);
                }
                CommonUtils.settvColor1(shouyeForumBean.getXinxi_click(), (TextView) holder.getView(R.id.textView_read_num));
                //点赞数
                CommonUtils.settvColor(shouyeForumBean.getLike_num(), (TextView) holder.getView(R.id.textView_shouye_item_zan_num));
                //评论数
                CommonUtils.settvColor(shouyeForumBean.getComment_num(), (TextView) holder.getView(R.id.textView_shouye_item_pinglun_num));
                //分享数
                CommonUtils.settvColor(shouyeForumBean.getShare_num(), (TextView) holder.getView(R.id.textView_shouye_item_fenxiang_num));
                //加入图片
                addPic(ll_pic, shouyeForumBean.getForum_pic(), shouyeForumBean);

                // The VIP likers' head grid is shown only when like_list_vip has entries. Its
                // adapter and click listener are set only in that case.
                if (shouyeForumBean.getLike_list_vip() != null && shouyeForumBean.getLike_list_vip().size() > 0) {
                    holder.setIsvisible(R.id.grv_head_pics, true);
                } else {
                    holder.setIsvisible(R.id.grv_head_pics, false);
                }

                final MyGridView grv_head_pics = (MyGridView) holder.getView(R.id.grv_head_pics);
                List<ShouyeForumBean.LikeListBean> like_list_vip = shouyeForumBean.getLike_list_vip();
                if (like_list_vip != null && like_list_vip.size() > 0) {
                    final ShouYeHeadPicAdapter shouYeHeadPicAdapter = new ShouYeHeadPicAdapter(mContext, like_list_vip);
                    grv_head_pics.setAdapter(shouYeHeadPicAdapter);
                    grv_head_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Opens the tapped liker's profile. The id is turned into a String by
                            // concatenating it with an empty string.
                            String user_id = ((ShouyeForumBean.LikeListBean) shouYeHeadPicAdapter.getItem(position)).getUser_id() + "";
                            PersonCenterActivity.start(mContext, user_id);
                        }
                    });
                }
                // The screen width in pixels picks the character budget for likers' names in
                // addHeadPicTv. The context must be an Activity; otherwise the cast throws and the
                // catch ends this row's binding here.
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                if (shouyeForumBean.getLike_list() != null && shouyeForumBean.getLike_list().size() > 0) {
                    holder.setIsvisible(R.id.ll_tv_list_zan, true);
                    addHeadPicTv(ll_tv, shouyeForumBean.getLike_list(), (TextView) holder.getView(R.id.tv_flag_name), (TextView) holder.getView(R.id.tv_flag_more_name), width);
                } else {
                    holder.setIsvisible(R.id.ll_tv_list_zan, false);
                }

                addPcommentList(shouyeForumBean, ll_item_pinglun_);

                // Because && binds tighter than ||, the follow button is hidden when is_anonymity
                // is "1", or when the author id equals the stored "userid" whatever the anonymity
                // value.
                if (shouyeForumBean.getIs_anonymity() != null && shouyeForumBean.getIs_anonymity().equals("1") || shouyeForumBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(mContext, "userid"))) {
                    holder.setIsvisible(R.id.textView_shouye_gz, false);
                } else {
                    holder.setIsvisible(R.id.textView_shouye_gz, true);
                }

                final TextView textView_shouye_gz = (TextView) holder.getView(R.id.textView_shouye_gz);
                //关注
                switch (shouyeForumBean.getUser_info().getIs_following()) {
                    case 1:
                        //可以关注
                        textView_shouye_gz.setBackgroundResource(R.drawable.btn_shape_white_gz);
                        textView_shouye_gz.setText("关注");
                        textView_shouye_gz.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                    case 3:
                        //已经关注
                        textView_shouye_gz.setBackgroundResource(R.drawable.btn_shape_white_wgz);
                        textView_shouye_gz.setText("已关注");
                        textView_shouye_gz.setTextColor(Color.parseColor("#999999"));
                        break;
                    default:
                }
                textView_shouye_gz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The follow request itself is left to the listener, which gets the
                        // author's user id and this row's position.
                        if (btnListener != null) {
                            btnListener.btnFollow(view, shouyeForumBean.getUser_info().getUser_id(), position);
                        }
                    }
                });


                final ImageView iv_shouye_item_zan = holder.getView(R.id.iv_shouye_item_zan);
                //点赞
                switch (shouyeForumBean.getIs_like()) {
                    case 0://未点赞
                        iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                        break;
                    case 1://已点赞
                        iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                        break;
                    default:
                }
                final TextView textView_shouye_item_zan_num = holder.getView(R.id.textView_shouye_item_zan_num);
                final TextView textView_shouye_item_fenxiang_num = holder.getView(R.id.textView_shouye_item_fenxiang_num);
                //点赞
                holder.setOnClickListener(R.id.ll_shouye_item_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The live views of this row are passed along so praise can update them
                        // directly when the server answers, before the adapter rebinds.
                        praise(shouyeForumBean, ll_tv, textView_shouye_item_zan_num, iv_shouye_item_zan, position);
                    }
                });
                //评论
                holder.setOnClickListener(R.id.ll_shouye_item_pl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening from the comment area passes true as a third argument. The text
                        // and picture areas below open the same post without it.
                        PostDetailActivity.startIntent(mContext, shouyeForumBean.getXinxi_id(), true);
                    }
                });

                //分享
                holder.setOnClickListener(R.id.ll_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.showSharePopwindow(mContext, shouyeForumBean.getShare_info().getShare_thumb(),
                                shouyeForumBean.getShare_info().getShare_title(),
                                shouyeForumBean.getShare_info().getShare_description(),
                                shouyeForumBean.getShare_info().getShare_url(), textView_shouye_item_fenxiang_num
                                , shouyeForumBean.getShare_num(), shouyeForumBean.getShare_info().getCallback_url());
                    }
                });

                //个人中心
                holder.setOnClickListener(R.id.relativeLayout_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The profile opens only when is_anonymity is exactly "0"; null, "1" or
                        // any other value makes the tap do nothing.
                        if (shouyeForumBean.getIs_anonymity() != null && shouyeForumBean.getIs_anonymity().equals("0"))
                            PersonCenterActivity.start(mContext, shouyeForumBean.getUser_info().getUser_id() + "");
                    }
                });

                //文字
                holder.setOnClickListener(R.id.ll_shouye_tiezi, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostDetailActivity.startIntent(mContext, shouyeForumBean.getXinxi_id());
                    }
                });
                //图片
                holder.setOnClickListener(R.id.ll_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostDetailActivity.startIntent(mContext, shouyeForumBean.getXinxi_id());
                    }
                });
                //赞
                holder.setOnClickListener(R.id.ll_tv_list_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The liker list reuses FansAndAttentionListActivity with type "2" and the
                        // post id under for_user_id. user_name and auction_id are sent as empty
                        // strings.
                        Intent intent_pze = new Intent(mContext, FansAndAttentionListActivity.class);
                        intent_pze.putExtra("for_user_id", shouyeForumBean.getXinxi_id() + "");
                        intent_pze.putExtra("type", "2");
                        intent_pze.putExtra("user_name", "");
                        intent_pze.putExtra("auction_id", "");
                        mContext.startActivity(intent_pze);
                    }
                });
            } catch (Exception e) {
            }
        } else if (holder.getType() == TWO_ITEM) {
            //热拍界面
            holder.setText(R.id.tv_auction_name, shouyeForumBean.getAuction_name());
            ImageView iv_list_item_new_pic = (ImageView) holder.getView(R.id.iv_list_item_new_pic);

            Glide.with(mContext)
                    .load(shouyeForumBean.getPic_path())
                    .into(iv_list_item_new_pic);
            holder.setText(R.id.tv_auction_goods_count, shouyeForumBean.getAuction_goods_count());
            holder.setText(R.id.total_offer_num, shouyeForumBean.getTotal_offer_num());
            holder.setText(R.id.total_looks_num, shouyeForumBean.getLot_total_click());
            CommonUtils.setSelfLayoutParams(mContext, (FrameLayout) holder.getView(R.id.fl_cover_pic),
                    15, 10, 15, 10, 0.6, 30);
            // Live status 1 shows the living drawable, played by Glide as a GIF with its source
            // cached on disk. Any other status hides it. getLive must return a bean here, because
            // this branch has no try around it.
            if (shouyeForumBean.getLive().getStatus() == 1) {
                holder.setIsvisible(R.id.tv_live_broadcast, true);
                Glide.with(mContext).load(R.drawable.living).asGif().
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.getImageView(R.id.tv_live_broadcast));
            } else {
                holder.setIsvisible(R.id.tv_live_broadcast, false);
            }
            // Clears the status text left behind by a previous bind of this holder.
            holder.setText(R.id.tv_list_item_new_status, "");

            // The bond line is shown, with its "本场保证金" prefix, only when auction_bond is
            // non-empty.
            if (TextUtils.isEmpty(shouyeForumBean.getAuction_bond())) {
                holder.setIsvisible(R.id.tv_bid_hot, false);
            } else {
                holder.setIsvisible(R.id.tv_bid_hot, true);
                holder.setText(R.id.tv_bid_hot, "本场保证金" + shouyeForumBean.getAuction_bond());
            }
            String auctionState = shouyeForumBean.getAuction_state();
            // CommonUtils.isNULL is given "" as the fallback for auction_type. setCountTimer then
            // compares the result with "0".
            String auctionType = CommonUtils.isNULL(shouyeForumBean.getAuction_type(), "");
            String cur_time = shouyeForumBean.getCur_time();
            String auction_start_time = shouyeForumBean.getAuction_start_time();
            String auction_end_time = shouyeForumBean.getAuction_end_time();
            TextView tvAuctionsItemLotStatus = (TextView) holder.getView(R.id.tv_auctions_item_lot_status);
            TextView tv_auctions_item_lot_status1 = (TextView) holder.getView(R.id.tv_auctions_item_lot_status1);
            // setCountTimer reads and replaces the countDownUtil field itself through this, so the
            // field is the shared state between hot-auction rows.
            setCountTimer(countDownUtil, auctionState, auctionType, cur_time, auction_start_time, auction_end_time, tvAuctionsItemLotStatus, tv_auctions_item_lot_status1);
            holder.setOnClickListener(R.id.ll_hot_auction, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionDetailNewActivity.startIntent(mContext, shouyeForumBean.getAuction_id(), shouyeForumBean.getAuction_type());
                }
            });
        } else if (holder.getType() == THREE_ITEM) {
            holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // addHorizontalData rebuilds the goods strip for this bean's lots.
            LinearLayout ll_footer_view = (LinearLayout) holder.getView(R.id.ll_footer_view);
            addHorizontalData(shouyeForumBean.getLots(), ll_footer_view);
            //底部热销
        } else if (holder.getType() == FOUR_ITEM) {
            final LinearLayout ll_hot_h5 = (LinearLayout) holder.getView(R.id.ll_hot_h5);
            // is_h5_visiable 1 marks the advert as closed. The flag lives on the bean, so the
            // advert stays hidden on every later bind of that bean.
            if (shouyeForumBean.getIs_h5_visiable() == 1) {
                ll_hot_h5.setVisibility(View.GONE);
            } else {
                ll_hot_h5.setVisibility(View.VISIBLE);
                ImageView iv_ad = (ImageView) holder.getView(R.id.iv_ad);
                Glide.with(mContext)
                        .load(shouyeForumBean.getPic_path())
                        .into(iv_ad);
                holder.setText(R.id.tv_ad_gz_num, shouyeForumBean.getPic_text());

                holder.setOnClickListener(R.id.iv_ad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingBannerWebActivity.startLodingIntent(mContext, shouyeForumBean.getHtml_url(), null);
                    }
                });

                holder.setOnClickListener(R.id.iv_ad_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close hides the advert at once, records the close on the bean, and
                        // then asks for a full rebind so every row redraws from current bean
                        // state.
                        ll_hot_h5.setVisibility(View.GONE);
                        shouyeForumBean.setIs_h5_visiable(1);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps list_type to view type: 1 gives a post, 2 the advert, 3 the hot auction and 4 the
        // goods strip. For example, list_type 4 returns THREE_ITEM and inflates shouye_hot_goods.
        // Other values give NO_ITEM.
        if (mDatas.get(position).getList_type() == 3) {
            return TWO_ITEM;
        } else if (mDatas.get(position).getList_type() == 1) {
            return ONE_ITEM;
        } else if (mDatas.get(position).getList_type() == 2) {
            return FOUR_ITEM;
        } else if (mDatas.get(position).getList_type() == 4) {
            return THREE_ITEM;
        } else {
            return NO_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears the strip first because the holder is reused, then fills it either with up to three
     * thumbnails or with one picture or video cover, chosen by how many URLs the list holds.
     */
    private void addPic(LinearLayout ll, List<String> list, ShouyeForumBean shouyeForumBean) {
        ll.removeAllViews();
        shouyeForumBean.getVideo();
        //文章类型 0普通文章，1视频文章
        String forum_type = shouyeForumBean.getForum_type();
        //点赞用户vip等级，为3显示金冠
        String like_vip_level = shouyeForumBean.getLike_vip_level();

        // Two or more URLs use the thumbnail layout, one view for each of the first three URLs;
        // indexes above 2 are skipped. For example, 5 URLs with pic_num 5 add three thumbnails,
        // and the third carries the "5图" overlay.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                View view_three = null;
                if (i > 2) {
                    continue;
                }
                view_three = mInflater.inflate(R.layout.shouye_item_three_pic, null);
                ImageView iv_three_pic = (ImageView) view_three.findViewById(R.id.iv_three_pic);
                ImageView vip_zan = (ImageView) view_three.findViewById(R.id.vip_zan);
                ImageView iv_three_pic_shadow = (ImageView) view_three.findViewById(R.id.iv_three_pic_shadow);
                RelativeLayout rl_is_sp_ = (RelativeLayout) view_three.findViewById(R.id.rl_is_sp);
                LinearLayout ll_pic_num = view_three.findViewById(R.id.ll_pic_num_temp);
                TextView tv_pic_num = view_three.findViewById(R.id.tv_pic_num);
                // When like_vip_level is "3", every thumbnail gets the shadow but only the first
                // gets the vip_zan mark. Otherwise both are hidden.
                if (like_vip_level.equals("3")) {
                    iv_three_pic_shadow.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        vip_zan.setVisibility(View.VISIBLE);
                    } else {
                        vip_zan.setVisibility(View.GONE);
                    }
                } else {
                    iv_three_pic_shadow.setVisibility(View.GONE);
                    vip_zan.setVisibility(View.GONE);
                }

                // The count overlay goes only on the third thumbnail and only when pic_num is at
                // least 3, so a strip of two thumbnails never shows it.
                if (shouyeForumBean.getPic_num() >= 3 && i == 2) {
                    rl_is_sp_.setVisibility(View.VISIBLE);
                    ll_pic_num.setVisibility(View.VISIBLE);
                    tv_pic_num.setText(shouyeForumBean.getPic_num() + "图");
                } else {
                    rl_is_sp_.setVisibility(View.GONE);
                    ll_pic_num.setVisibility(View.GONE);
                }
                CommonUtils.display6(iv_three_pic, list.get(i));
                ll.addView(view_three);
            }
        } else if (list.size() == 1 || list.size() == 0) {//显示一张图
            View view_one = mInflater.inflate(R.layout.shouye_item_one_pic, null);
            ImageView iv_one_pic = (ImageView) view_one.findViewById(R.id.iv_one_pic);
            ImageView iv_one_pic_shadow = (ImageView) view_one.findViewById(R.id.iv_one_pic_shadow);
            ImageView vip_one_zan = (ImageView) view_one.findViewById(R.id.vip_one_zan);
            TextView tv_video_time = (TextView) view_one.findViewById(R.id.tv_video_time);
            RelativeLayout rl_is_sp = (RelativeLayout) view_one.findViewById(R.id.rl_is_sp);
            // forum_type "0" hides the video overlay and "1" shows it with video_time. Other
            // values leave the overlay as the layout inflates it.
            if (forum_type.equals("0")) {
                rl_is_sp.setVisibility(View.GONE);
            } else if (forum_type.equals("1")) {
                rl_is_sp.setVisibility(View.VISIBLE);
                tv_video_time.setText(shouyeForumBean.getVideo_time());
            }

            if (like_vip_level.equals("3")) {
                vip_one_zan.setVisibility(View.VISIBLE);
                iv_one_pic_shadow.setVisibility(View.VISIBLE);
            } else {
                vip_one_zan.setVisibility(View.GONE);
                iv_one_pic_shadow.setVisibility(View.GONE);
            }
            // Type "0" adds the view only if a picture URL exists, and any other type only if
            // video_image is non-empty. When neither source is present, the strip stays empty.
            if (forum_type.equals("0")) {
                if (list.size() > 0) {
                    CommonUtils.display6(iv_one_pic, list.get(0));
                    ll.addView(view_one);
                }
            } else {
                if (!TextUtils.isEmpty(shouyeForumBean.getVideo_image())) {
                    CommonUtils.display6(iv_one_pic, shouyeForumBean.getVideo_image());
                    ll.addView(view_one);
                }
            }
        }
    }

    /**
     * Writes likers' names into tv_flag_name with higher vip levels first, cut off by a character
     * budget taken from the screen width. At the end, ll and tv_flag_more_name are always hidden.
     */
    private void addHeadPicTv(LinearLayout ll, List<ShouyeForumBean.LikeListBean> list,
                              TextView tv_flag_name, TextView tv_flag_more_name, int width) {
        List<ShouyeForumBean.LikeListBean> likeVipList = new ArrayList<>();
        tv_flag_name.setVisibility(View.VISIBLE);
        //按vip等级排序
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 3) {
                likeVipList.add(list.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 2) {
                likeVipList.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 1) {
                likeVipList.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 0) {
                likeVipList.add(list.get(i));
            }
        }


        // The budget is 50 characters only for widths of 1440 or 1200 px. Every other width,
        // listed or not, keeps 28.
        int width_temp = 28;
        if (width == 720) {
            width_temp = 28;
        } else if (width == 1080) {
            width_temp = 28;
        } else if (width == 2160) {
            width_temp = 28;
        } else if (width == 1440) {
            width_temp = 50;
        } else if (width == 1200) {
            width_temp = 50;
        } else if (width == 768) {
            width_temp = 28;
        }

        StringBuffer sb = new StringBuffer();
        SpannableStringBuilder build = new SpannableStringBuilder();
        // tv_flag_more_name gets the count text even though it is hidden at the end of this
        // method.
        tv_flag_more_name.setText("等" + likeVipList.size() + "人赞");
        for (int i = 0; i < likeVipList.size(); i++) {
            // The last name is appended without a comma and without checking the budget.
            if (i == likeVipList.size() - 1) {
                sb.append(likeVipList.get(i).getNickname());
                build.append(CommonUtils.setSpannableString(likeVipList, i, likeVipList.get(i).getNickname()));
            } else {
                sb.append(likeVipList.get(i).getNickname() + "，");
                // The check runs on the plain running text in sb. With 12 likers the suffix
                // "等12人赞" is 5 characters, so a budget of 28 leaves 23. Six-character names add 7
                // each with the comma: three names reach 21, the fourth reaches 28, and so the
                // suffix replaces it.
                if (sb.toString().length() >= (width_temp - ("等" + likeVipList.size() + "人赞").length())) {
                    String last = build.length() > 0 ? "" + build.charAt(build.length() - 1) : "";
                    // The name that crossed the budget is never added to build. Its trailing "，"
                    // is dropped from the previous name, if any, and the "等N人赞" suffix replaces it.
                    if (last.equals("，")) {
                        build = (SpannableStringBuilder) build.subSequence(0, build.toString().length() - 1);
                    }
                    build.append(CommonUtils.setSpannableString(likeVipList, i, "等" + likeVipList.size() + "人赞"));
                    tv_flag_name.setText(build);
                    break;
                } else {
                    build.append(CommonUtils.setSpannableString(likeVipList, i, likeVipList.get(i).getNickname() + "，"));
                }
            }
            // Redrawn after every name, so the view holds whatever was built when the loop ended,
            // whether it ended by break or by running out of names.
            tv_flag_name.setText(build);
        }
        ll.setVisibility(View.GONE);
        tv_flag_more_name.setVisibility(View.GONE);
    }

    /**
     * Shows up to three comments as "nickname：content" rows. An empty list only hides the
     * container; the visible branch clears old rows before adding new ones.
     */
    private void addPcommentList(ShouyeForumBean shouyeForumBean, LinearLayout ll_item_pinglun_t) {
        if (shouyeForumBean.getComment_list().size() == 0) {
            ll_item_pinglun_t.setVisibility(View.GONE);
        } else {
            ll_item_pinglun_t.removeAllViews();
            ll_item_pinglun_t.setVisibility(View.VISIBLE);
            for (int k = 0, index = 0; k < shouyeForumBean.getComment_list().size(); k++) {
                // index is incremented before the test, so rows are added for k equal to 0, 1 and
                // 2 and the loop stops at the fourth; 5 comments give three rows.
                if (++index > 3) break;
                View view_pinglun = LayoutInflater.from(mContext).inflate(R.layout.shouye_pinglun, null);
                TextView textView_shouye_pinglun_Name = (TextView) view_pinglun.findViewById(R.id.textView_shouye_pinglun_Name);
                TextView textView_shouye_pinglun_content = (TextView) view_pinglun.findViewById(R.id.textView_shouye_pinglun_content);
                textView_shouye_pinglun_Name.setText(shouyeForumBean.getComment_list().get(k).getNickname() + "：");
                textView_shouye_pinglun_content.setText(shouyeForumBean.getComment_list().get(k).getContent() + "");
                ll_item_pinglun_t.addView(view_pinglun);
            }
        }
    }

    private void addHorizontalData(List<AuctionGoodsBean> auctionGoodsBeanList, LinearLayout ll_footer_view) {
        // Before the old item views are removed, each one's tv_shouye_hot_status1 is passed to
        // CommonUtils.cancelCountTimer. This must happen while they are still children of the
        // strip.
        for (int i = 0; i < ll_footer_view.getChildCount(); i++) CommonUtils.cancelCountTimer(ll_footer_view.getChildAt(i).findViewById(R.id.tv_shouye_hot_status1));
        ll_footer_view.removeAllViews();
        if (auctionGoodsBeanList != null && auctionGoodsBeanList.size() > 0) {
            // Each lot gets a freshly inflated item view whose tap opens the lot detail by lot id
            // and auction id.
            for (final AuctionGoodsBean auctionGoodsBean : auctionGoodsBeanList) {
                View itemView = mInflater.inflate(R.layout.shouye_hot_goods_item, null);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionGoodsDetailActivity.startIntent(mContext, auctionGoodsBean.getLot_id(), auctionGoodsBean.getAuction_id());
                    }
                });
                ImageView iv_sale_pic = (ImageView) itemView.findViewById(R.id.iv_sale_pic);
                TextView tv_sale_name = (TextView) itemView.findViewById(R.id.tv_sale_name);
                TextView tv_sale_now_price = (TextView) itemView.findViewById(R.id.tv_sale_now_price);
                TextView tv_shouye_hot_deal_num = (TextView) itemView.findViewById(R.id.tv_shouye_hot_deal_num);
                tv_sale_name.setText(auctionGoodsBean.getLot_name());
                tv_shouye_hot_deal_num.setText("出价" + auctionGoodsBean.getOffer_num() + "次");
                // lot_status chooses the price label: "1" and "-1" show the market price, "2" the
                // current price, "3" the deal price and "4" a no-deal text. Any other status
                // leaves the text the layout inflates with.
                if (auctionGoodsBean.getLot_status().equals("1")) {
                    tv_sale_now_price.setText("市场价：" + auctionGoodsBean.getLot_market_price());
                } else if (auctionGoodsBean.getLot_status().equals("2")) {
                    tv_sale_now_price.setText("当前价：" + auctionGoodsBean.getNow_price());
                } else if (auctionGoodsBean.getLot_status().equals("3")) {
                    tv_sale_now_price.setText("成交价：" + auctionGoodsBean.getNow_price());
                } else if (auctionGoodsBean.getLot_status().equals("4")) {
                    tv_sale_now_price.setText("未成交");
                } else if (auctionGoodsBean.getLot_status().equals("-1")) {
                    tv_sale_now_price.setText("市场价：" + auctionGoodsBean.getLot_market_price());
                }
                x.image().bind(iv_sale_pic, auctionGoodsBean.getLot_image());
                TextView tvAuctionsItemLotStatus = (TextView) itemView.findViewById(R.id.tv_shouye_hot_status);
                TextView tv_auctions_item_lot_status1 = (TextView) itemView.findViewById(R.id.tv_shouye_hot_status1);
                // State, type and server times go to CommonUtils.setCountTimer1 together with the
                // shared countDownUtil field, which sets the item's status texts.
                String state = auctionGoodsBean.getLot_status();
                String type = auctionGoodsBean.getAuction_type();
                String curTime = auctionGoodsBean.getCur_time();
                String startTime = auctionGoodsBean.getLot_start_time();
                String endTime = auctionGoodsBean.getLot_end_time();
                //设置文字显示状态
                CommonUtils.setCountTimer1(countDownUtil, state, type, curTime, startTime, endTime,
                        tvAuctionsItemLotStatus, tv_auctions_item_lot_status1);
                ll_footer_view.addView(itemView);
            }
        }
    }

    /**
     * Toggles this user's like on the server. The reply says whether a like was added or removed,
     * and the bean, the passed row views and the adapter are updated to match.
     * llAuctionsItemLotZanList is the likers row passed from the post binding.
     */
    private void praise(final ShouyeForumBean shouyeForumBean, final LinearLayout llAuctionsItemLotZanList,
                        final TextView tv_auctions_item_lot_zan, final ImageView iv_auctions_item_lot_zan, final int position) {
        Map<String, String> params = new HashMap<>();
        // The post id is sent as object_id with type "2". The server decides whether this tap adds
        // or removes the like and reports it in data.status.
        params.put("object_id", shouyeForumBean.getXinxi_id());
        params.put("type", "2");
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    if (response.getString("result").equals("1")) {
                        JSONObject data = response.getJSONObject("data");
                        String add_score_msg = data.getString("add_score_msg");
                        //vip用户录入like_list_vip
                        final int vip = SharePreferenceUtil.getInt(mContext, "vip");
                        // The current user's liker entry is built from stored preferences. When a
                        // like is removed, only its user_id is used, to find the matching entries.
                        final ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                        likeListBean.setHeadpic(SharePreferenceUtil.getString(mContext, "headpic"));
                        likeListBean.setUser_id(SharePreferenceUtil.getString(mContext, "userid"));
                        likeListBean.setNickname(SharePreferenceUtil.getString(mContext, "nickname"));
                        likeListBean.setVip(vip);
                        likeListBean.setVip_name(SharePreferenceUtil.getString(mContext, "vip_name"));
                        //判断点赞状态
                        String status = data.getString("status");
                        //1加入，其余为取消
                        if (status.equals("1")) {
                            // A like_vip_level of "3" is kept; otherwise it becomes the user's vip
                            // as text, so vip 2 gives "2".
                            if (!shouyeForumBean.getLike_vip_level().equals("3")) {
                                shouyeForumBean.setLike_vip_level(vip + "");
                            }

                            // The likers row is made visible when this is the first like on the
                            // post.
                            if (shouyeForumBean.getLike_list().size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.VISIBLE);
                            }

                            shouyeForumBean.getLike_list().add(likeListBean);
                            // A user with vip 0 goes only into like_list; any other vip also goes
                            // into like_list_vip, which feeds the head-picture grid.
                            if (vip != 0) {
                                shouyeForumBean.getLike_list_vip().add(likeListBean);
                            }
                            shouyeForumBean.setIs_like(1);
                            // like_num is stored as the server's string and shown through getInt,
                            // so the count comes from the response rather than from local
                            // arithmetic.
                            shouyeForumBean.setLike_num(data.getString("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                            tv_auctions_item_lot_zan.setText(data.getInt("like_num") + "");
                            // The full rebind redraws the row from the updated bean after the
                            // direct view updates above.
                            notifyDataSetChanged();
                        } else {
                            // On removal, like_vip_level first returns to like_vip_level_db. For a
                            // VIP user it is then recomputed from the remaining VIP likers.
                            shouyeForumBean.setLike_vip_level(shouyeForumBean.getLike_vip_level_db());
                            for (int k = 0; k < shouyeForumBean.getLike_list().size(); k++) {
                                if (shouyeForumBean.getLike_list().get(k).getUser_id().equals(likeListBean.getUser_id())) {
                                    shouyeForumBean.getLike_list().remove(shouyeForumBean.getLike_list().get(k));
                                }
                            }
                            if (vip != 0) {
                                boolean isVipFlag = false;//原list中是否有金冠用户
                                //删除
                                for (int l = 0; l < shouyeForumBean.getLike_list_vip().size(); l++) {
                                    if (shouyeForumBean.getLike_list_vip().get(l).getUser_id().equals(likeListBean.getUser_id())) {
                                        shouyeForumBean.getLike_list_vip().remove(shouyeForumBean.getLike_list_vip().get(l));
                                    } else {
                                        if (shouyeForumBean.getLike_list_vip().get(l).getVip() == 3) {
                                            isVipFlag = true;
                                        }
                                    }
                                }

                                // Once the user's entry is gone, like_vip_level becomes "3" if any
                                // remaining VIP liker has vip 3, and "1" otherwise.
                                if (isVipFlag == false) {
                                    shouyeForumBean.setLike_vip_level("1");
                                } else {
                                    shouyeForumBean.setLike_vip_level("3");
                                }

                            }

                            // INVISIBLE keeps the row's space once the last like is gone.
                            if (shouyeForumBean.getLike_list().size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.INVISIBLE);
                            }
                            shouyeForumBean.setIs_like(0);
                            shouyeForumBean.setLike_num(data.getString("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                            tv_auctions_item_lot_zan.setText(data.getInt("like_num") + "");
                            notifyDataSetChanged();
                            notifyItemChanged(position);
                        }
                        // After either outcome the icon pops: it scales on both axes from 1 to 2
                        // and back to 1 while fading in from 0, over 500 ms.
                        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleY", 1f, 2f, 1f);
                        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleX", 1f, 2f, 1f);
                        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "alpha", 0f, 1, 1f);

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(objectAnimatorY).with(objectAnimatorX).with(objectAnimatorAlpha);

                        // 设置时间
                        animatorSet.setDuration(500);
                        animatorSet.start();
                        // A non-empty add_score_msg shows ThumbUpDialog. Otherwise a non-empty
                        // server message is toasted for 2000 ms.
                        if (!TextUtils.isEmpty(add_score_msg)) {
                            ThumbUpDialog dialog = new ThumbUpDialog(mContext, add_score_msg);
                            dialog.show();
                        } else {
                            if (!TextUtils.isEmpty(response.getString("message"))) {
                                ToastUtils.showMiddleToast(mContext, response.getString("message"), 2000);
                            }
                        }
                    } else {
                        // When result is not "1", only the server message is shown, and the bean
                        // and views stay as they were.
                        if (!TextUtils.isEmpty(response.getString("message"))) {
                            ToastUtils.showMiddleToast(mContext, response.getString("message"), 2000);
                        }
                    }
                } catch (JSONException e) {
                    // A missing or mistyped field stops handling at that point. Bean changes
                    // already made stay, and the rest of the UI update is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String msg) {
                // A request failure only shows its message; the bean and views are left untouched.
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns follow taps into no-ops.
     */
    public void setBtnListener(btnListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * Fills a hot-auction row's status from its state and server times. State "3" shows the start
     * time, "4" with a non-"0" type shows a countdown to the end, "4" with type "0" keeps "进行中",
     * and any other state shows "已结束".
     */
    private void setCountTimer(CountDownUtil countDownUtil, String state, String type, String curTime,
                               String startTime, String endTime, final TextView tvAuctionsItemLotStatus,
                               final TextView tv_auctions_item_lot_status1) {
        String status = "进行中";
        // Both views are reset first, since the holder may still show another auction's status.
        tvAuctionsItemLotStatus.setText("");
        tv_auctions_item_lot_status1.setText("");
        tv_auctions_item_lot_status1.setVisibility(View.GONE);
        tvAuctionsItemLotStatus.setVisibility(View.VISIBLE);
        switch (state) {
            case "3"://即将开拍
                // The millisecond gap between start and server time, divided by 86,400,000 ms per
                // day, gives whole days. For example, 90,000,000 ms is 1 day and uses getDate5,
                // while 3,600,000 ms is 0 days and uses getDate11.
                long result = CommonUtils.getResultTimer2(CommonUtils.getDate(startTime), CommonUtils.getDate(curTime));
                int day = (int) Math.floor(result / (1000 * 3600 * 24));
                if (day >= 1) {
                    status = CommonUtils.getDate5(startTime) + " 开拍";
                } else {
                    status = CommonUtils.getDate11(startTime) + " 开拍";
                }
                break;
            case "4":
                // Only a non-"0" type swaps to the countdown view. Type "0" keeps the default
                // status text on the first view.
                if (!type.equals("0")) {
                    tv_auctions_item_lot_status1.setVisibility(View.VISIBLE);
                    tvAuctionsItemLotStatus.setVisibility(View.GONE);
                    long result1 = CommonUtils.getResultTimer(CommonUtils.getDate("" + endTime), CommonUtils.getDate(curTime));
                    int day1 = (int) Math.floor(result1 / (1000 * 3600 * 24));
                    // A positive remaining time starts a countdown on the second view that ticks
                    // every second. A full day or more sets setData(true) and less sets
                    // setHour(true), and each finish text matches its format.
                    if (result1 > 0) {
                        if (day1 >= 1) {
                            // The timer held in the field is cancelled before the field is
                            // replaced, so it stops writing into a view that may now belong to
                            // another row.
                            if (this.countDownUtil != null) {
                                this.countDownUtil.cancel();
                            }
                            this.countDownUtil = new CountDownUtil(result1, 1000 * 1, tv_auctions_item_lot_status1);
                            this.countDownUtil.setData(true);
                            this.countDownUtil.start();
                            this.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    tv_auctions_item_lot_status1.setText("距截拍：00天00时");
                                }
                            });

                        } else {
                            if (this.countDownUtil != null) {
                                this.countDownUtil.cancel();
                            }
                            this.countDownUtil = new CountDownUtil(result1, 1000 * 1, tv_auctions_item_lot_status1);
                            this.countDownUtil.setHour(true);
                            this.countDownUtil.start();
                            this.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    tv_auctions_item_lot_status1.setText("距截拍：00时00分");
                                }
                            });
                        }
                    } else {
                        // When the end has already passed, the held timer is stopped and the
                        // zeroed text is shown at once.
                        if (this.countDownUtil != null) {
                            this.countDownUtil.cancel();
                        }
                        tv_auctions_item_lot_status1.setText("距截拍：00时00分");
                    }
                }
                break;
            default:
                status = "已结束";
                break;
        }
        // Runs for every state; in the countdown case it writes into the first view, which is
        // hidden.
        tvAuctionsItemLotStatus.setText(status);
    }

    /**
     * Callback for follow taps. info carries the post author's user id and position the row that
     * was bound when the listener was set.
     */
    public interface btnListener {
        void btnFollow(View view, String info, int position);
    }

}
