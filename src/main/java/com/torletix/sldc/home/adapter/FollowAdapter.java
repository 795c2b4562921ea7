/*
 * Feeds a RecyclerView with a mixed list of ShouyeForumBean entries, picking one of four layouts
 * per entry from its list_type: a post, an auction card, a horizontal strip of auction lots, or an
 * H5 advertisement. getItemViewType maps list_type to a view-type constant. onCreateViewHolder
 * inflates the matching layout and tags the holder with that type, and onBindViewHolder branches
 * on the tag. Post rows are filled by helper methods that clear and refill child LinearLayouts on
 * every bind. The follow, like and ad-close handlers change the bean and then call
 * notifyDataSetChanged, so the next bind redraws from the changed data. The shared inflater is
 * assigned only in onCreateViewHolder, so most helpers need a holder to have been created first.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Keeps no per-row state of its own: everything shown is read from the beans in mDatas, which the
 * click handlers also edit in place.
 */
public class FollowAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Held by reference as passed to the constructor, so edits by the caller or by this adapter's
     * handlers appear on the next bind; getItemCount returns its size.
     */
    private List<ShouyeForumBean> mDatas;
    private Context mContext;
    /**
     * Set in onCreateViewHolder from mContext; addPic, addHeadPic, addHeadPicTv and
     * addHorizontalData use it, so they must not run before a holder exists.
     */
    private LayoutInflater mInflater;
    /**
     * View type for an ordinary post row, chosen when list_type is 1; the constants here do not
     * equal the list_type values that select them.
     */
    public static final int ONE_ITEM = 1;
    // 模块-热门拍卖会
    public static final int TWO_ITEM = 2;
    // 模块-热门拍品
    public static final int THREE_ITEM = 3;

    // 模块-热门h5广告
    public static final int FOUR_ITEM = 4;
    /**
     * Handed unchanged to the CommonUtils countdown helpers for auction rows and lot cards.
     */
    private CountDownUtil countDownUtil;
    //默认类型
    public static final int NO_ITEM = -1;

    /**
     * Circular 22dp avatar options for the small liker icons in addHeadPic; both option sets use
     * the same placeholder drawable while loading and on failure.
     */
    private final ImageOptions imageOptions_zan;
    /**
     * Circular 45dp options for the poster's avatar in post rows.
     */
    private final ImageOptions imageOptions_headpic;

    /**
     * Builds both image option sets once, converting dp to pixels through mContext, so each bind
     * reuses them instead of building new ones per row.
     */
    public FollowAdapter(List<ShouyeForumBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;

        this.imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 11))
                .setCircular(true)//设置图片显示为圆形
                .setCrop(true)//设置加载的图片是否截取
                .setFailureDrawableId(R.drawable.home_hotspot_normal)//设置加载失败的默认显示图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)//设置加载过程中的默认显示图片
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))//设置图片显示的大小
                .build();

        this.imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 45))
                .setCircular(true)//设置图片显示为圆形
                .setCrop(true)//设置加载的图片是否截取
                .setFailureDrawableId(R.drawable.home_hotspot_normal)//设置加载失败的默认显示图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)//设置加载过程中的默认显示图片
                .setSize(DimensUtils.dipToPx(mContext, 45), DimensUtils.dipToPx(mContext, 45))//设置图片显示的大小
                .build();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reassigned on every call from the same mContext; the bind helpers later read this field
        // rather than making their own inflater.
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder holder;
        // Each branch records its type on the holder with setType, and onBindViewHolder switches
        // on that tag rather than calling getItemViewType again.
        if (ONE_ITEM == viewType) {
            View view = mInflater.inflate(R.layout.shouye_item, parent, false);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(ONE_ITEM);
        } else if (TWO_ITEM == viewType) {
            View view2 = mInflater.inflate(R.layout.shouye_hot_auction, parent, false);
            holder = new RecyclerViewHolder(mContext, view2);
            holder.setType(TWO_ITEM);

        } else if (THREE_ITEM == viewType) {

            View view3 = mInflater.inflate(R.layout.shouye_hot_goods, parent, false);
            holder = new RecyclerViewHolder(mContext, view3);
            holder.setType(THREE_ITEM);

        }else if (FOUR_ITEM == viewType) {

            View view3 = mInflater.inflate(R.layout.shouye_h5_adviertisement, parent, false);
            holder = new RecyclerViewHolder(mContext, view3);
            holder.setType(FOUR_ITEM);

        } else {
            // Unknown list_type values get an empty plain View tagged NO_ITEM, which
            // onBindViewHolder matches in no branch, so such entries show nothing.
            View view = new View(mContext);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(NO_ITEM);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // Read once and captured as final by every click handler below, so each handler acts on
        // the bean of this bind.
        final ShouyeForumBean shouyeForumBean = mDatas.get(position);

        // Post row: header, counters, pictures, likers, comments, follow button and click targets.
        if (holder.getType() == ONE_ITEM) {
            //**************************************************头像****************************************************
            final ImageView headPicImage = (ImageView) holder.getView(R.id.head_pic_image);
            final ImageView vipIcon = (ImageView) holder.getView(R.id.head_pic_image_);
            final ImageView levelImage=(ImageView)holder.getView(R.id.iv_level);
            final ImageView vipPicImage=(ImageView)holder.getView(R.id.my_sldc_level);

            final LinearLayout ll_tv = (LinearLayout) holder.getView(R.id.ll_tv);
            final LinearLayout zanLayout = (LinearLayout) holder.getView(R.id.linearLayout_shouye_adapter_item_zan);
            final LinearLayout picLayout = (LinearLayout) holder.getView(R.id.ll_pic);
            final LinearLayout commentLayout = (LinearLayout) holder.getView(R.id.ll_item_pinglun_);

            // getVip is turned into text by concatenation before CommonUtils.showVIP picks the
            // badge for vipIcon.
            CommonUtils.showVIP(mContext, shouyeForumBean.getUser_info().getVip() + "", vipIcon);
            // An empty or null headpic URL sets the placeholder directly instead of passing it to
            // the image loader.
            if (!TextUtils.isEmpty(shouyeForumBean.getUser_info().getHeadpic()))
                x.image().bind(headPicImage, shouyeForumBean.getUser_info().getHeadpic(), imageOptions_headpic);
            else
                headPicImage.setImageResource(R.drawable.home_hotspot_normal);
            // Level and VIP badge images load with the loader's default options, not the circular
            // avatar options.
            x.image().bind(levelImage, shouyeForumBean.getUser_info().getLevel_pic());
            x.image().bind(vipPicImage, shouyeForumBean.getUser_info().getVip_pic());
            holder.setText(R.id.textView_head_name, shouyeForumBean.getUser_info().getNickname());
            holder.setText(R.id.textView_time, shouyeForumBean.getCreate_time());
            holder.setText(R.id.textView_content, shouyeForumBean.getContent());
            holder.setText(R.id.tv_location, shouyeForumBean.getSite());

            //**************************************************阅读数****************************************************
            holder.setText(R.id.textView_read_num, shouyeForumBean.getXinxi_click());

            //**************************************************赞****************************************************
            holder.setText(R.id.textView_shouye_item_zan_num, shouyeForumBean.getLike_num());
            // Comment and share counts are shown as the bean holds them; only the like count is
            // changed locally, by praise.
            holder.setText(R.id.textView_shouye_item_pinglun_num, shouyeForumBean.getComment_num());
            holder.setText(R.id.textView_shouye_item_fenxiang_num, shouyeForumBean.getShare_num());

            //**************************************************添加图片****************************************************
            addPic(picLayout, shouyeForumBean.getForum_pic(), shouyeForumBean);

            //**************************************************添加肖像****************************************************
            addHeadPic(zanLayout, shouyeForumBean.getLike_list_vip());

            //**************************************************添加点赞昵称****************************************************
            addHeadPicTv(ll_tv, shouyeForumBean.getLike_list());

            //**************************************************添加评论****************************************************
            addPcommentList(shouyeForumBean, commentLayout);

            //关注
            final TextView textView_shouye_gz = (TextView) holder.getView(R.id.textView_shouye_gz);
            // is_following 1 gives the followed style and 0 the follow style; any other value
            // leaves whatever style the recycled view last had.
            switch (shouyeForumBean.getIs_following()) {
                case 0:
                    textView_shouye_gz.setBackgroundResource(R.drawable.btn_shape_white_gz);
                    textView_shouye_gz.setText("关注");
                    textView_shouye_gz.setTextColor(Color.parseColor("#333333"));
                    break;
                case 1:
                    textView_shouye_gz.setBackgroundResource(R.drawable.btn_shape_white_wgz);
                    textView_shouye_gz.setText("已关注");
                    textView_shouye_gz.setTextColor(Color.parseColor("#999999"));
                    break;
            }
            textView_shouye_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole list is refreshed right after CommonUtils.follow returns, so every
                    // visible row is rebound from its bean.
                    CommonUtils.follow(mContext, shouyeForumBean, textView_shouye_gz);
                    notifyDataSetChanged();
                }
            });

            //***********************************点赞事件****************************************************
            final ImageView iv_shouye_item_zan = (ImageView) holder.getView(R.id.iv_shouye_item_zan);
            // Picks the icon drawable; as with the follow switch, values other than 0 and 1 leave
            // the previous background.
            switch (shouyeForumBean.getIs_like()) {//0没赞过   1赞过
                case 0:
                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                    break;
                case 1:
                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                    break;
            }
            final TextView textView_shouye_item_zan_num = (TextView) holder.getView(R.id.textView_shouye_item_zan_num);
            // The whole ll_shouye_item_zan area is the click target; praise gets this holder's
            // label, icon and name row so it can update them directly when the reply arrives.
            holder.setOnClickListener(R.id.ll_shouye_item_zan, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    praise(shouyeForumBean, ll_tv, textView_shouye_item_zan_num, iv_shouye_item_zan, position);
                }
            });

            //*******************************分享事件**********************************
            holder.setOnClickListener(R.id.ll_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.share(mContext, shouyeForumBean.getShare_info().getShare_thumb(),
                            shouyeForumBean.getShare_info().getShare_title(), shouyeForumBean.getShare_info().getShare_description()
                            , shouyeForumBean.getShare_info().getShare_url());
                }
            });

            //*******************************个人主页**********************************
            holder.setOnClickListener(R.id.relativeLayout_head, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the poster's profile, passing the user id as text.
                    PersonCenterActivity.start(mContext, shouyeForumBean.getUser_info().getUser_id() + "");
                }
            });

            //*******************************跳转帖子详情**********************************
            holder.setOnClickListener(R.id.ll_shouye_tiezi, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the post body opens the detail screen by xinxi_id, the same id
                    // praise sends as object_id.
                    PostDetailActivity.startIntent(mContext, shouyeForumBean.getXinxi_id());
                }
            });


        } else if (holder.getType() == TWO_ITEM) {
            // Auction row: cover, counts, countdown status and a tap target that opens the
            // auction.
            holder.setText(R.id.tv_auction_name, shouyeForumBean.getAuction_name());

            final ImageView picImage = (ImageView) holder.getView(R.id.iv_list_item_new_pic);
            x.image().bind(picImage, shouyeForumBean.getPic_path());

            //*******************************拍卖会状态**********************************
            holder.setText(R.id.tv_auction_goods_count, shouyeForumBean.getAuction_goods_count());
            holder.setText(R.id.total_offer_num, shouyeForumBean.getTotal_offer_num());
            holder.setText(R.id.total_looks_num, shouyeForumBean.getLot_total_click());

            CommonUtils.setSelfLayoutParams(mContext, (FrameLayout) holder.getView(R.id.fl_cover_pic), 15, 10, 15, 10, 0.6, 30);

            // Cleared on each bind so a recycled view does not keep the previous auction's status
            // text.
            holder.setText(R.id.tv_list_item_new_status, "");
            String auction_state = shouyeForumBean.getAuction_state();
            String auction_type = shouyeForumBean.getAuction_type();
            String cur_time = shouyeForumBean.getCur_time();
            String auction_start_time = shouyeForumBean.getAuction_start_time();
            String auction_end_time = shouyeForumBean.getAuction_end_time();
            final TextView lotStatus = (TextView) holder.getView(R.id.tv_auctions_item_lot_status);
            TextView lotStatus1 = (TextView) holder.getView(R.id.tv_auctions_item_lot_status1);
            // State, type, the bean's cur_time and the start and end times go to
            // CommonUtils.setCountTimer, which fills the two status labels.
            CommonUtils.setCountTimer(countDownUtil, auction_state, auction_type, cur_time,
                    auction_start_time, auction_end_time, lotStatus, lotStatus1);
            //******************************跳转拍卖会**********************************
            holder.setOnClickListener(R.id.ll_hot_auction, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the auction with both its id and its auction_type from the bean.
                    AuctionDetailNewActivity.startIntent(
                            mContext,
                            shouyeForumBean.getAuction_id(),
                            shouyeForumBean.getAuction_type());
                }
            });

        }
        else if (holder.getType() == THREE_ITEM) {
            holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //**************************************************添加热门****************************************************
            LinearLayout footerLayout = (LinearLayout) holder.getView(R.id.ll_footer_view);
            // The lot strip is rebuilt from getLots on every bind; addHorizontalData cancels the
            // old cards' timers first.
            addHorizontalData(shouyeForumBean.getLots(), footerLayout);
        }
        else if (holder.getType() == FOUR_ITEM) {
            final LinearLayout ll_hot_h5 = (LinearLayout) holder.getView(R.id.ll_hot_h5);

            // is_h5_visiable 1 hides the ad; the close button below sets it to 1, so a dismissed
            // ad stays hidden on later binds for as long as the same bean stays in mDatas.
            if (shouyeForumBean.getIs_h5_visiable() == 1){
                ll_hot_h5.setVisibility(View.GONE);

            }else {
                ll_hot_h5.setVisibility(View.VISIBLE);

                ImageView adImage = (ImageView) holder.getView(R.id.iv_ad);
                x.image().bind(adImage, shouyeForumBean.getPic_path());
                holder.setText(R.id.tv_ad_gz_num, "一万用户关注");
                holder.setOnClickListener(R.id.iv_ad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens html_url in LoadingBannerWebActivity, with null as the third
                        // argument.
                        LoadingBannerWebActivity.startLodingIntent(mContext, shouyeForumBean.getHtml_url(), null);

                    }
                });
                holder.setOnClickListener(R.id.iv_ad_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the view at once, records the choice in the bean, then rebinds
                        // everything so the hidden branch above applies from now on.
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
        // list_type to view type: 1 post, 2 H5 ad, 3 auction, 4 lot strip. For example list_type 2
        // gives FOUR_ITEM (4) and list_type 4 gives THREE_ITEM (3). Any other value, such as 5,
        // gives NO_ITEM.
        if (mDatas.get(position).getList_type() == 3) {

            return TWO_ITEM;
        } else if (mDatas.get(position).getList_type() == 1) {
            return ONE_ITEM;
        }else if (mDatas.get(position).getList_type() == 2) {
            return FOUR_ITEM;
        }
        else if (mDatas.get(position).getList_type() == 4) {
            return THREE_ITEM;
        }

        return NO_ITEM;// 其他类型返回空item
    }

    @Override
    public int getItemCount() {
        // Counts every bean, including those that map to NO_ITEM.
        return mDatas.size();
    }

    /**
     * Rebuilds a post's picture area. Two or more URLs add at most three thumbnails, exactly one
     * adds a single large image with a video mark when video is set, and none leaves the layout
     * empty. like_vip_level "3" turns on the shadow overlay and a VIP mark. For example, 5 URLs
     * add thumbnails 0, 1 and 2, and the third shows "5图". list and like_vip_level must be
     * non-null, since size and equals are called on them.
     */
    private void addPic(LinearLayout layout, List<String> list, ShouyeForumBean shouyeForumBean) {
        // Cleared first because a recycled row still holds the previous post's pictures.
        layout.removeAllViews();
        View view = null;
        String video = shouyeForumBean.getVideo();
        String like_vip_level = shouyeForumBean.getLike_vip_level();
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                // Only indexes 0 to 2 inflate views; the loop still runs over the remaining URLs
                // without effect.
                if(i<=2){
                    // Inflated without a parent, so the item root's own layout params are dropped
                    // and addView gives it the LinearLayout's defaults.
                    view = mInflater.inflate(R.layout.shouye_item_three_pic, null);
                    ImageView picImage = view.findViewById(R.id.iv_three_pic);
                    ImageView vipZan = view.findViewById(R.id.vip_zan);
                    ImageView shadowImage = view.findViewById(R.id.iv_three_pic_shadow);//蒙层
                    RelativeLayout spLayout = view.findViewById(R.id.rl_is_sp);
                    TextView picNumText = view.findViewById(R.id.tv_pic_num);
                    // With level "3" every thumbnail gets the shadow, but only the first shows the
                    // VIP mark.
                    if (like_vip_level.equals("3")) {
                        shadowImage.setVisibility(View.VISIBLE);
                        if (i == 0){
                            vipZan.setVisibility(View.VISIBLE);
                        }else {
                            vipZan.setVisibility(View.GONE);
                        }
                    } else {
                        shadowImage.setVisibility(View.GONE);
                        vipZan.setVisibility(View.GONE);
                    }
//                  如果大于3张，则第三张显示图片总数
                    if (list.size() > 3 && i == 2){
                        spLayout.setVisibility(View.VISIBLE);
                        picNumText.setText(list.size()+"图");
                    }else {
                        spLayout.setVisibility(View.GONE);
                    }
                    x.image().bind(picImage, list.get(i));
                    layout.addView(view);
                }
            }
        } else if (list.size() == 1) {
            view = mInflater.inflate(R.layout.shouye_item_one_pic, null);
            ImageView picImage = view.findViewById(R.id.iv_one_pic);
            ImageView shadowImage = view.findViewById(R.id.iv_one_pic_shadow);
            ImageView vipZan = view.findViewById(R.id.vip_one_zan);
            TextView videoTimeText = view.findViewById(R.id.tv_video_time);
            RelativeLayout spLayout = view.findViewById(R.id.rl_is_sp);
            // In the single-picture layout rl_is_sp marks a video and shows whenever the video
            // field is non-empty; the multi-picture branch uses the same id for the count badge
            // instead.
            if (!TextUtils.isEmpty(video)){
                spLayout.setVisibility(View.VISIBLE);
            }else {
                spLayout.setVisibility(View.GONE);
            }
            if (like_vip_level.equals("3")) {
                vipZan.setVisibility(View.VISIBLE);
                shadowImage.setVisibility(View.VISIBLE);
            } else {
                vipZan.setVisibility(View.GONE);
                shadowImage.setVisibility(View.GONE);
            }
            x.image().bind(picImage, list.get(0));
            layout.addView(view);
        }
    }

    /**
     * Rebuilds the row of liker avatars, one inflated item per entry with its avatar, its vip_name
     * text and a click that opens that user's profile. The bind passes getLike_list_vip, which
     * praise adds to only when the liker's vip is non-zero. The number of items is not capped.
     */
    private void addHeadPic(LinearLayout layout, List<ShouyeForumBean.LikeListBean> list) {
        layout.removeAllViews();
        View view = null;
        for (int i = 0; i < list.size(); i++) {
            // Captured as final so each item's click opens the profile of its own entry.
            final ShouyeForumBean.LikeListBean likeListBean=list.get(i);
            view = mInflater.inflate(R.layout.shouye_item_zanitem, null);
            ImageView picImage = view.findViewById(R.id.iv_zan_pic);
            x.image().bind(picImage, list.get(i).getHeadpic(), imageOptions_zan);
            TextView tvNick = view.findViewById(R.id.tv_zan_nick);
            String nickName=list.get(i).getVip_name();
            tvNick.setText(nickName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonCenterActivity.start(mContext,likeListBean.getUser_id()+"");
                }
            });
            layout.addView(view);
        }

    }

    /**
     * Writes one text view per liker with the nickname coloured by vip 0 to 3 and a full-width
     * comma after every name but the last, for example "A，", "B，", "C". vip values outside 0 to 3
     * keep the colour from the freshly inflated layout.
     */
    private void addHeadPicTv(LinearLayout layout, List<ShouyeForumBean.LikeListBean> list) {
        layout.removeAllViews();
        TextView view = null;
        for (int i = 0; i < list.size(); i++) {
            view = (TextView) mInflater.inflate(R.layout.item_zan_tv, null);
            switch (list.get(i).getVip()){
                case 0:
                    view.setTextColor(Color.parseColor("#3a84c9"));//免费会员
                    break;
                case 1:
                    view.setTextColor(Color.parseColor("#FD7400"));
                    break;
                case 2:
                    view.setTextColor(Color.parseColor("#ed5050"));
                    break;
                case 3:
                    view.setTextColor(Color.parseColor("#f4dc26"));
                    break;
            }
            if (i==list.size()-1){
                view.setText(list.get(i).getNickname());
            }else {
                view.setText(list.get(i).getNickname()+"，");
            }
            layout.addView(view);
        }
    }

    /**
     * Shows up to three comments under the post and hides the block when there are none; on that
     * empty path the old children are hidden, not removed.
     */
    private void addPcommentList(ShouyeForumBean shouyeForumBean, LinearLayout layout) {
        if (shouyeForumBean.getComment_list().size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.removeAllViews();
            layout.setVisibility(View.VISIBLE);
            View view = null;
            int i = 0;
            // 最多显示3条评论
            for (int count = 0; i < shouyeForumBean.getComment_list().size() && ++count <= 3; i++) {
                // Uses a fresh LayoutInflater from mContext rather than the mInflater field, so
                // this helper alone does not depend on onCreateViewHolder having run.
                view = LayoutInflater.from(mContext).inflate(R.layout.shouye_pinglun, null);
                ((TextView) view.findViewById(R.id.textView_shouye_pinglun_Name)).setText(shouyeForumBean.getComment_list().get(i).getNickname() + "：");
                ((TextView) view.findViewById(R.id.textView_shouye_pinglun_content)).setText(shouyeForumBean.getComment_list().get(i).getContent() + "");
                layout.addView(view);
            }

        }
    }

    /**
     * Rebuilds the horizontal lot strip. It cancels countdowns tied to the old cards, removes
     * them, then inflates one card per lot with its name, bid count, a price line chosen by
     * lot_status, its image and a countdown. Each card opens that lot's detail. A null or empty
     * list leaves the strip empty.
     */
    private void addHorizontalData(List<AuctionGoodsBean> list,
                                   LinearLayout layout) {

        // Timers are cancelled before removeAllViews because the old status views can no longer be
        // reached once removed; every child here was inflated from shouye_hot_goods_item, so each
        // holds that view.
        for (int i = 0; i < layout.getChildCount(); i++) CommonUtils.cancelCountTimer(layout.getChildAt(i).findViewById(R.id.tv_shouye_hot_status1));
        layout.removeAllViews();
        if (list != null && list.size() > 0) {
            View footerView = null;
            for (final AuctionGoodsBean auctionGoodsBean : list) {
                footerView = mInflater.inflate(R.layout.shouye_hot_goods_item, null);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionGoodsDetailActivity.startIntent(mContext, auctionGoodsBean.getLot_id(), auctionGoodsBean.getAuction_id());

                    }
                });
                ImageView saleImage = footerView.findViewById(R.id.iv_sale_pic);
                TextView saleName = footerView.findViewById(R.id.tv_sale_name);
                TextView salePrice = footerView.findViewById(R.id.tv_sale_now_price);
                TextView dealNum = footerView.findViewById(R.id.tv_shouye_hot_deal_num);


                saleName.setText(auctionGoodsBean.getLot_name());//拍品名称

                dealNum.setText("出价" + auctionGoodsBean.getOffer_num() + "次");//出价次数

                // lot_status picks the price line: "1" and "-1" show the market price, "2" the
                // current price, "3" the deal price and "4" the unsold text. Any other value
                // leaves the layout's own text. lot_status must be non-null because equals is
                // called on it.
                if (auctionGoodsBean.getLot_status().equals("1")){
                    salePrice.setText("市场价：" + auctionGoodsBean.getLot_market_price());

                }else if (auctionGoodsBean.getLot_status().equals("2")){
                    salePrice.setText("当前价：" + auctionGoodsBean.getNow_price());

                }else if (auctionGoodsBean.getLot_status().equals("3")){
                    salePrice.setText("成交价：" + auctionGoodsBean.getNow_price());
                }else if (auctionGoodsBean.getLot_status().equals("4")){
                    salePrice.setText("未成交");
                }else if (auctionGoodsBean.getLot_status().equals("-1")){
                    salePrice.setText("市场价：" + auctionGoodsBean.getLot_market_price());

                }
                x.image().bind(saleImage, auctionGoodsBean.getLot_image());

                //**********************************************倒计时*********************************************
                final TextView statusText = footerView.findViewById(R.id.tv_shouye_hot_status);
                final TextView statusText1 = footerView.findViewById(R.id.tv_shouye_hot_status1);
                String lot_status=auctionGoodsBean.getLot_status();
                String auction_type=auctionGoodsBean.getAuction_type();
                String cur_time=auctionGoodsBean.getCur_time();
                String lot_start_time=auctionGoodsBean.getLot_start_time();
                String lot_end_time=auctionGoodsBean.getLot_end_time();
                // setCountTimer1 takes the lot's own start and end times rather than the auction's
                // and fills both status labels; statusText1 is the view cancelled on the next
                // rebuild.
                CommonUtils.setCountTimer1(countDownUtil,lot_status,auction_type,cur_time,
                        lot_start_time,lot_end_time,statusText,statusText1);


                layout.addView(footerView);

            }
        }
    }

    /**
     * 赞 / 取消赞
     */
    private void praise(final ShouyeForumBean shouyeForumBean, final LinearLayout llAuctionsItemLotZanList,
                        final TextView tv_auctions_item_lot_zan, final ImageView iv_auctions_item_lot_zan, final int position) {
        // The request does not say like or unlike: it posts object_id with type "2" to
        // Config.IS_LIKE, and data.status in the reply decides which branch runs, "1" meaning now
        // liked.
        Map<String, String> map = new HashMap<>();
        map.put("object_id", shouyeForumBean.getXinxi_id());//对象ID
        map.put("type", "2");

        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // Any non-empty message from the server is toasted for 2000 ms, whatever the
                    // result.
                    if (!TextUtils.isEmpty(jsonObject.getString("message")))
                        ToastUtils.showMiddleToast(mContext, jsonObject.getString("message"), 2000);
                    // Only result "1" changes the bean; other results leave the row as it is, and
                    // missing keys raise JSONException, which is caught below.
                    if (jsonObject.getString("result").equals("1")) {

                        JSONObject json_data = jsonObject.getJSONObject("data");
                        // The current user's vip level is read from SharePreferenceUtil; it
                        // decides whether the new liker also goes into the VIP list.
                        int vip = SharePreferenceUtil.getInt(mContext, "vip");
                        if (json_data.getString("status").equals("1")) {
                            // A level already at "3" stays. Otherwise like_vip_level takes the
                            // user's vip, for example vip 2 gives "2", which addPic treats like
                            // any level other than "3".
                            if (!shouyeForumBean.getLike_vip_level().equals("3")) {
                                //等级为3时保持不变
                                shouyeForumBean.setLike_vip_level(vip + "");
                            }
                            ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                            // The liker entry is built from the stored user profile, with
                            // Config.IMGHOST put in front of the stored headpic path.
                            likeListBean.setHeadpic(Config.IMGHOST + SharePreferenceUtil.getString(mContext, "headpic"));
                            likeListBean.setUser_id(SharePreferenceUtil.getString(mContext, "userid"));
                            likeListBean.setNickname(SharePreferenceUtil.getString(mContext, "nickname"));
                            likeListBean.setVip(vip);
                            likeListBean.setVip_name(SharePreferenceUtil.getString(mContext, "vip_name"));

                            // The name row is shown again when the first like arrives, since the
                            // unlike branch makes it invisible once the list empties.
                            if (shouyeForumBean.getLike_list().size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.VISIBLE);
                            }
                            shouyeForumBean.getLike_list().add(likeListBean);
                            // Only users with a non-zero vip are added to the avatar entries that
                            // addHeadPic draws from getLike_list_vip.
                            if (vip != 0) {
                                shouyeForumBean.getLike_list_vip().add(likeListBean);
                            }

                            shouyeForumBean.setIs_like(1);
                            // like_num is stored in the bean as a String and shown on the label
                            // through getInt.
                            shouyeForumBean.setLike_num(json_data.getString("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                            tv_auctions_item_lot_zan.setText(json_data.getInt("like_num") + "");
                            // A full refresh rebinds all rows, so the avatars, names and pictures
                            // are redrawn from the updated bean.
                            notifyDataSetChanged();


                        } else {
                            // Unliking puts back the value held in like_vip_level_db, undoing the
                            // level set when the user liked.
                            shouyeForumBean.setLike_vip_level(shouyeForumBean.getLike_vip_level_db());
                            ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                            likeListBean.setHeadpic(Config.IMGHOST + SharePreferenceUtil.getString(mContext, "headpic"));
                            likeListBean.setUser_id(SharePreferenceUtil.getString(mContext, "userid"));
                            likeListBean.setNickname(SharePreferenceUtil.getString(mContext, "nickname"));
                            likeListBean.setVip(SharePreferenceUtil.getInt(mContext, "vip"));
                            likeListBean.setVip_name(SharePreferenceUtil.getString(mContext, "vip_name"));
                            // Removes every entry whose user_id equals the stored userid, so
                            // repeated entries for the same user are all dropped.
                            for (Iterator<ShouyeForumBean.LikeListBean> it = shouyeForumBean.getLike_list().iterator(); it.hasNext(); ) {
                                if (it.next().getUser_id().equals(likeListBean.getUser_id())) {
                                    it.remove();
                                }
                            }
                            // The VIP list is searched only when the user's vip is non-zero, the
                            // same condition used when adding.
                            if (vip != 0) {
                                for (Iterator<ShouyeForumBean.LikeListBean> it = shouyeForumBean.getLike_list_vip().iterator(); it.hasNext(); ) {
                                    if (it.next().getUser_id().equals(likeListBean.getUser_id())) {
                                        it.remove();
                                    }
                                }
                            }

                            if (shouyeForumBean.getLike_list().size() == 0) {
                                // Made INVISIBLE rather than GONE, so the empty name row keeps its
                                // space.
                                llAuctionsItemLotZanList.setVisibility(View.INVISIBLE);
                            }
                            shouyeForumBean.setIs_like(0);
                            shouyeForumBean.setLike_num(json_data.getString("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                            tv_auctions_item_lot_zan.setText(json_data.getInt("like_num") + "");
                            notifyDataSetChanged();
                            notifyItemChanged(position);

                        }

                        // Runs after both like and unlike: over 500 ms the icon scales 1 to 2 to 1
                        // on both axes while alpha goes from 0 to 1, using the nineoldandroids
                        // animator classes.
                        ObjectAnimator animator7 = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleY", 1.0f, 2.0f, 1.0f);
                        ObjectAnimator animator8 = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleX", 1.0f, 2.0f, 1.0f);
                        ObjectAnimator animator9 = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "alpha", 0.0f, 1.0f, 1.0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(animator7).with(animator8).with(animator9);
                        animatorSet.setDuration(500);
                        animatorSet.start();
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged; bean changes made before the exception
                    // stay, and no refresh follows.
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String msg) {
                // A failed request shows the message and leaves the bean and the views unchanged.
                CommonUtils.showToast(mContext, msg);
            }

            @Override
            public void responseFinished() {
            }
        });

    }

}
