/*
 * Feeds a RecyclerView home feed from a list of ShouyeForumBean rows, each drawn as a forum post,
 * a hot auction card, a strip of hot auction goods or a closable web advertisement.
 * getItemViewType maps each row's list_type to a view-type constant, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. For posts, binding hands pictures, liker
 * avatars, liker names and comments to private helpers that clear and rebuild child views on every
 * bind. Taps open other screens, share, follow or like; a like goes to the server, and its reply
 * edits the bean's like state in place before notifyDataSetChanged redraws the feed from the
 * beans. The inflater field is set in onCreateViewHolder, so the binding helpers need a holder to
 * have been created first.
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

import com.torletix.sldc.BurialPointStatisticsTool;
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

public class RecentAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * View-type codes returned by getItemViewType. They are not the same numbers as a row's
     * list_type: list_type 3 becomes TWO_ITEM and list_type 2 becomes FOUR_ITEM. Any type without
     * a layout ends up as NO_ITEM.
     */
    public static final int NO_ITEM=-1;
    public static final int ONE_ITEM=1;
    public static final int TWO_ITEM=2;
    public static final int THREE_ITEM=3;
    public static final int FOUR_ITEM=4;
    /**
     * 数据源
     */
    private List<ShouyeForumBean> mDatas;
    /**
     * 获取actvitiy
     */
    private Context mContext;
    /**
     * 布局加载器
     */
    private LayoutInflater mInflater;
    /**
     * Circular 22dp image options used for each liker avatar in the VIP like strip built by
     * addHeadPic.
     */
    private final ImageOptions imageOptions_zan;
    /**
     * Circular 45dp image options used for the post author's avatar in a post row.
     */
    private final ImageOptions imageOptions_headpic;
    private CountDownUtil countDownUtil;
    /**
     * The list is kept as the same reference and read on every count, type and bind call. A caller
     * that changes it must call a notify method so the RecyclerView stays in step. Both image
     * option sets are built once here, because each needs the context to turn dp sizes into
     * pixels, and every bind then reuses them.
     */
    public RecentAdapter(List<ShouyeForumBean> list, Context mContext) {
        this.mDatas = list;
        this.mContext = mContext;
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 11))
                .setCircular(true)//设置圆形显示
                .setCrop(true) // 很多时候设置了合适的scaleType也不需要它. // 设置是否裁剪图片
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22),  DimensUtils.dipToPx(mContext, 22))
                .build();
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 45))
                .setCircular(true)//设置圆形显示
                .setCrop(true) // 很多时候设置了合适的scaleType也不需要它. // 设置是否裁剪图片
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 45),  DimensUtils.dipToPx(mContext, 45))
                .build();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder viewHolder= null;
        // The inflater is assigned here rather than in the constructor. addPic, addHeadPic,
        // addHeadPicTv and addHorizontalData all read this field during binding, and they rely on
        // RecyclerView creating a holder before it binds one.
        mInflater = LayoutInflater.from(mContext);
        View view=null;
        // Each known view type gets its own layout, and the holder records the type.
        // onBindViewHolder branches on holder.getType() rather than on the position, so a recycled
        // holder is always filled with the layout it was built with.
        if (ONE_ITEM==viewType) {
            view = mInflater.inflate(R.layout.shouye_item, parent, false);
            viewHolder=new RecyclerViewHolder(mContext,view);
            viewHolder.setType(ONE_ITEM);

        }else if(TWO_ITEM==viewType){
            view = mInflater.inflate(R.layout.shouye_hot_auction, parent, false);
            viewHolder=new RecyclerViewHolder(mContext,view);
            viewHolder.setType(TWO_ITEM);
        }
        else if(THREE_ITEM==viewType){
            view = mInflater.inflate(R.layout.shouye_hot_goods, parent, false);
            viewHolder=new RecyclerViewHolder(mContext,view);
            viewHolder.setType(THREE_ITEM);
        }else if(FOUR_ITEM==viewType){
            view = mInflater.inflate(R.layout.shouye_h5_adviertisement, parent, false);
            viewHolder=new RecyclerViewHolder(mContext,view);
            viewHolder.setType(FOUR_ITEM);
        }
        else{
            // Any unmapped type gets a bare empty View. onBindViewHolder has no NO_ITEM branch, so
            // such a row never looks up child ids that this View does not have.
            view=new View(mContext);
            viewHolder=new RecyclerViewHolder(mContext,view);
            viewHolder.setType(NO_ITEM);
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // The row bean is captured as final so the click listeners below can use it. Those
        // listeners act on the bean object from this bind, not on whatever sits at the position
        // later.
        final ShouyeForumBean shouyeForumBean = mDatas.get(position);
        if(holder.getType()==ONE_ITEM){
            final ImageView headPicImage =  (ImageView) holder.getView(R.id.head_pic_image);
            ImageView headPicImage_=  (ImageView) holder.getView(R.id.head_pic_image_);
            ImageView ivLevel=  (ImageView) holder.getView(R.id.iv_level);
            ImageView myLevel=  (ImageView)holder.getView(R.id.my_sldc_level);
            LinearLayout llTv=(LinearLayout) holder.getView(R.id.ll_tv);
            LinearLayout llAuctionsItemLotZanList=(LinearLayout) holder.getView(R.id.linearLayout_shouye_adapter_item_zan);
            LinearLayout llPic=(LinearLayout) holder.getView(R.id.ll_pic);
            LinearLayout llPinglunList=(LinearLayout) holder.getView(R.id.ll_item_pinglun_);
            // showVIP receives the author's vip value as a string together with the second avatar
            // view, which sits apart from the main head picture.
            CommonUtils.showVIP(mContext,shouyeForumBean.getUser_info().getVip()+"",headPicImage_);
            // An empty head-picture path skips the load and shows the default avatar.
            if(!TextUtils.isEmpty(shouyeForumBean.getUser_info().getHeadpic()))
                x.image().bind(headPicImage, shouyeForumBean.getUser_info().getHeadpic(), imageOptions_headpic);
            else
                headPicImage.setImageResource(R.drawable.home_hotspot_normal);
            // Level and VIP badges are loaded without image options, so the library defaults
            // apply, unlike the circular author avatar above.
            x.image().bind(ivLevel, shouyeForumBean.getUser_info().getLevel_pic());
            x.image().bind(myLevel, shouyeForumBean.getUser_info().getVip_pic());
            holder.setText(R.id.textView_head_name, shouyeForumBean.getUser_info().getNickname());
            holder.setText(R.id.textView_time, shouyeForumBean.getCreate_time());
            holder.setText(R.id.textView_content, shouyeForumBean.getContent());
            holder.setText(R.id.tv_location, shouyeForumBean.getSite());
            holder.setText(R.id.textView_read_num, shouyeForumBean.getXinxi_click());
            holder.setText(R.id.textView_shouye_item_zan_num, shouyeForumBean.getLike_num());
            holder.setText(R.id.textView_shouye_item_pinglun_num, shouyeForumBean.getComment_num());
            holder.setText(R.id.textView_shouye_item_fenxiang_num, shouyeForumBean.getShare_num());
            // The post's pictures, its VIP liker avatars, its liker nicknames and its comments are
            // each rebuilt here. Every helper empties its container before adding views, so a
            // recycled row never keeps children from an earlier post.
            addPic(llPic,shouyeForumBean.getForum_pic(),shouyeForumBean);
            addHeadPic(llAuctionsItemLotZanList,shouyeForumBean.getLike_list_vip());
            addHeadPicTv(llTv,shouyeForumBean.getLike_list());
            // INVISIBLE is used rather than GONE, so the row keeps the name strip's space even
            // when nobody has liked the post. praise toggles the same view when the first like is
            // added or the last one is removed.
            llTv.setVisibility(shouyeForumBean.getLike_list().size()==0?View.INVISIBLE:View.VISIBLE);
            addPcommentList(shouyeForumBean,llPinglunList);
            TextView textView_shouye_gz = (TextView) holder.getView(R.id.textView_shouye_gz);
            // Only 0 (not following) and 1 (following) change the button. Any other value leaves
            // the background, text and color from the previous bind of a recycled holder.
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
            // The button is passed to CommonUtils.follow, and the whole list is then redrawn. The
            // redraw sets the button again from the bean's is_following, so what it shows after
            // the tap depends on what follow has changed by that point.
            textView_shouye_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.follow(mContext,shouyeForumBean,textView_shouye_gz);
                    notifyDataSetChanged();
                }
            });
            final ImageView iv_shouye_item_zan = (ImageView) holder.getView(R.id.iv_shouye_item_zan);
            // As with the follow button, only 0 and 1 set the like icon. Other values keep the
            // previous background of a recycled view.
            switch (shouyeForumBean.getIs_like()) {
                case 0:
                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                    break;
                case 1:
                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                    break;
            }
            final TextView textView_shouye_item_zan_num = (TextView) holder.getView(R.id.textView_shouye_item_zan_num);
            // The liker name strip, the count view, the icon and the position are all handed to
            // praise. The server reply can then update these exact views directly, before the
            // list-wide redraw.
            holder.setOnClickListener(R.id.ll_shouye_item_zan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    praise(shouyeForumBean, llTv,textView_shouye_item_zan_num, iv_shouye_item_zan,position);
                }
            });
            holder.setOnClickListener(R.id.ll_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four share fields come from getShare_info(), so a post row needs that
                    // object to be present when the share button is tapped.
                    CommonUtils.share(mContext, shouyeForumBean.getShare_info().getShare_thumb(), shouyeForumBean.getShare_info().getShare_title(),
                            shouyeForumBean.getShare_info().getShare_description(), shouyeForumBean.getShare_info().getShare_url());
                }
            });
            // 个人头像点击事件
            holder.setOnClickListener(R.id.relativeLayout_head, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonCenterActivity.start(mContext,shouyeForumBean.getUser_info().getUser_id()+"");
                }
            });
            holder.setOnClickListener(R.id.ll_shouye_tiezi, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostDetailActivity.startIntent(mContext,shouyeForumBean.getXinxi_id());
                }
            });
        }
        else if(holder.getType()==TWO_ITEM){
            // Hot auction card. The auction name, cover image, goods count, offer total and view
            // total are shown as the bean gives them.
            holder.setText(R.id.tv_auction_name, shouyeForumBean.getAuction_name());
            ImageView ivAuctionPic= (ImageView) holder.getView(R.id.iv_list_item_new_pic);
            x.image().bind( ivAuctionPic, shouyeForumBean.getPic_path());
            holder.setText(R.id.tv_auction_goods_count, shouyeForumBean.getAuction_goods_count());
            holder.setText(R.id.total_offer_num, shouyeForumBean.getTotal_offer_num());
            holder.setText(R.id.total_looks_num, shouyeForumBean.getLot_total_click());
            FrameLayout frameLayout= (FrameLayout) holder.getView(R.id.fl_cover_pic);
            // Resizes the cover frame through CommonUtils with these fixed numbers. This runs on
            // every bind, so recycled cards get the same size again.
            CommonUtils.setSelfLayoutParams(mContext,frameLayout,15,10,15,10,0.6,30);
            // Empties the status label that a recycled holder may still carry before the countdown
            // is set up.
            holder.setText(R.id.tv_list_item_new_status, "");
            // 设置倒计时
            String auctionState= shouyeForumBean.getAuction_state();
            String auctionType= shouyeForumBean.getAuction_type();
            String curTime= shouyeForumBean.getCur_time();
            String auctionStartTime= shouyeForumBean.getAuction_start_time();
            String auctionEndTime= shouyeForumBean.getAuction_end_time();
            TextView tvStatus= (TextView) holder.getView(R.id.tv_auctions_item_lot_status);
            TextView tvHours= (TextView) holder.getView(R.id.tv_auctions_item_lot_status1);
            // The state, type, current server time and start and end times are passed as raw
            // strings. CommonUtils.setCountTimer decides what the two status views show from them.
            CommonUtils.setCountTimer(countDownUtil,auctionState,auctionType,curTime,auctionStartTime,auctionEndTime, tvStatus,tvHours);
           holder.setOnClickListener(R.id.ll_hot_auction, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   AuctionDetailNewActivity.startIntent(mContext,shouyeForumBean.getAuction_id(),shouyeForumBean.getAuction_type());
               }
           });
        }else if(holder.getType()==THREE_ITEM){
            // The "more" button is given a listener whose body is empty, so tapping it runs no
            // code.
            holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            LinearLayout llFooterView=(LinearLayout) holder.getView(R.id.ll_footer_view);
            // The goods strip is rebuilt from the row's lots list. addHorizontalData accepts a
            // null or empty list and then just leaves the strip cleared.
            addHorizontalData(shouyeForumBean.getLots(),llFooterView);
        }
        else if(holder.getType()==FOUR_ITEM) {
            LinearLayout llHot1=  (LinearLayout) holder.getView(R.id.ll_hot_h5);
            // is_h5_visiable set to 1 means the advertisement was closed. The whole block is then
            // hidden, and no image or listeners are bound for it.
            if(shouyeForumBean.getIs_h5_visiable()==1)
                llHot1.setVisibility(View.GONE);
            else{
                // Sets VISIBLE explicitly because a recycled holder may come from a row whose
                // advertisement was closed.
                llHot1.setVisibility(View.VISIBLE);
                ImageView ivAd=  (ImageView) holder.getView(R.id.iv_ad);
                x.image().bind( ivAd,shouyeForumBean.getPic_path());
                // The follower caption is a fixed string and does not come from the bean.
                holder.setText(R.id.tv_ad_gz_num, "一万用户关注");
                // 广告点击事件
                holder.setOnClickListener(R.id.iv_ad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The third argument of the web-activity launcher is passed as null.
                        LoadingBannerWebActivity.startLodingIntent(mContext,shouyeForumBean.getHtml_url(),null);
                    }
                });
                holder.setOnClickListener(R.id.iv_ad_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing hides the view at once and records the choice in the bean. The
                        // refresh that follows keeps the advertisement hidden when this or any
                        // recycled holder binds the row again, though only in memory for as long
                        // as this bean lives.
                        llHot1.setVisibility(View.GONE);
                        shouyeForumBean.setIs_h5_visiable(1);
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        //获取数据源某一项，他可能广告类型、空白类型、商品类型等等
        if(mDatas.get(position).getList_type()==THREE_ITEM){
            return TWO_ITEM;
        }else if(mDatas.get(position).getList_type()==ONE_ITEM){
            return ONE_ITEM;
        }
        else if(mDatas.get(position).getList_type()==TWO_ITEM){
            return FOUR_ITEM;
        }else if(mDatas.get(position).getList_type()==FOUR_ITEM){
            return THREE_ITEM;
        }
        else{
            return NO_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Every row in the list is shown, including those mapped to NO_ITEM, which take up a
        // position but show nothing.
        return mDatas.size();
    }

    /**
     * 设置动态图片，最多显示三张，只有一张时用单图布局
     * @param linearLayout
     * @param image_list
     */
    private void addPic(LinearLayout linearLayout, List<String> image_list,ShouyeForumBean shouyeForumBean) {
        // Clearing first lets the same container be reused when the row count and layout differ
        // between binds. A post with no pictures ends with an empty container, because neither
        // branch below runs for size 0.
        linearLayout.removeAllViews(); //删除所有的子视图
        View view;
        String currt_path_video= shouyeForumBean.getVideo();
        // vipLevelStr is compared with equals below, so getLike_vip_level must not be null here.
        // praise changes this value when the user likes or unlikes the post.
        String vipLevelStr= shouyeForumBean.getLike_vip_level();
        if (image_list.size() > 1) {
            for (int i = 0; i < image_list.size(); i++) {
                // Only indexes 0 to 2 are drawn, so at most three tiles appear. The loop still
                // runs over the remaining indexes without adding anything.
                if(i<=2){
                    view = mInflater.inflate(R.layout.shouye_item_three_pic, null);
                    ImageView iv_three_pic = (ImageView) view.findViewById(R.id.iv_three_pic);
                    ImageView vip_zan = (ImageView) view.findViewById(R.id.vip_zan);
                    ImageView iv_three_pic_shadow = (ImageView) view.findViewById(R.id.iv_three_pic_shadow);
                    RelativeLayout rl_is_sp = (RelativeLayout) view.findViewById(R.id.rl_is_sp);
                    TextView tvPicNum = (TextView) view.findViewById(R.id.tv_pic_num);
                    // At like-VIP level "3", every tile gets the shadow overlay, but only the
                    // first tile (i == 0) gets the VIP like badge.
                    if(vipLevelStr.equals("3")){
                        iv_three_pic_shadow.setVisibility(View.VISIBLE);
                        if(i==0)
                            vip_zan.setVisibility(View.VISIBLE);
                        else
                            vip_zan.setVisibility(View.GONE);
                    }else{
                        iv_three_pic_shadow.setVisibility(View.GONE);
                        vip_zan.setVisibility(View.GONE);
                    }
                    // The picture-count overlay appears only on the third tile, and only when
                    // there are more than three pictures. For example, with 5 pictures tiles 0 and
                    // 1 are plain and tile 2 shows "5图". With exactly 3 pictures, no tile shows a
                    // count.
                    if(image_list.size()>3&&i==2){
                        rl_is_sp.setVisibility(View.VISIBLE);
                        tvPicNum.setText(image_list.size() + "图");
                    }else {
                        rl_is_sp.setVisibility(View.GONE);
                    }
                    x.image().bind(iv_three_pic, image_list.get(i));
                    linearLayout.addView(view);
                }
            }
        }else if(image_list.size()==1){
            // A single picture uses the one-picture layout. Here the overlay marks a video instead
            // of showing a count.
            view = mInflater.inflate(R.layout.shouye_item_one_pic, null);
            ImageView iv_one_pic = (ImageView) view.findViewById(R.id.iv_one_pic);
            ImageView iv_one_pic_shadow = (ImageView) view.findViewById(R.id.iv_one_pic_shadow);
            ImageView vip_one_zan = (ImageView) view.findViewById(R.id.vip_one_zan);
            TextView tvComeTime=(TextView)view.findViewById(R.id.tv_video_time);
            RelativeLayout rl_is_sp = (RelativeLayout) view.findViewById(R.id.rl_is_sp);
            // The video overlay shows only when the bean's video path is not empty. The image
            // bound below is still the first picture.
            if(TextUtils.isEmpty(currt_path_video)){
                rl_is_sp.setVisibility(View.GONE);
            }else {
                rl_is_sp.setVisibility(View.VISIBLE);
            }
            // In the one-picture layout, level "3" turns on both the badge and the shadow
            // together. The multi-picture case limits the badge to the first tile.
            if(vipLevelStr.equals("3")){
                vip_one_zan.setVisibility(View.VISIBLE);
                iv_one_pic_shadow.setVisibility(View.VISIBLE);
            }else{
                vip_one_zan.setVisibility(View.GONE);
                iv_one_pic_shadow.setVisibility(View.GONE);
            }
            x.image().bind(iv_one_pic, image_list.get(0));
            linearLayout.addView(view);
        }
    }


    /**
     * 添加的点赞列表头像
     *
     * @param
     */
    private void addHeadPic(LinearLayout linearLayout, final List<ShouyeForumBean.LikeListBean> list) {
        // Builds one avatar-and-name row for each VIP liker, in list order, with no cap on how
        // many are added. The list must not be null, because its size is read directly.
        linearLayout.removeAllViews(); //删除所有的子视图
        View view;
        for (int i = 0; i < list.size(); i++) {
            view = mInflater.inflate(R.layout.shouye_item_zanitem, null);
            final ShouyeForumBean.LikeListBean likeListBean=list.get(i);
            // 好友头像
            ImageView iv_zan_pic = (ImageView) view.findViewById(R.id.iv_zan_pic);
            // Uses the 22dp circular options so every liker avatar has the same size and crop.
            x.image().bind(iv_zan_pic,list.get(i).getHeadpic(),imageOptions_zan);
            // 好友昵称
            TextView tv_zan_nick= (TextView) view.findViewById(R.id.tv_zan_nick);
            tv_zan_nick.setText(list.get(i).getVip_name());
            // 个人头像点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonCenterActivity.start(mContext,likeListBean.getUser_id()+"");
                }
            });
            linearLayout.addView(view);
        }
    }
    /**
     * 添加的点赞列表tv
     * @param
     */
    private void addHeadPicTv(LinearLayout linearLayout, final List<ShouyeForumBean.LikeListBean> list) {
        // One TextView per liker, in list order, is added to the strip. Together they read as a
        // comma-separated list of nicknames.
        linearLayout.removeAllViews(); //删除所有的子视图
        TextView tv_nick;
        for (int i = 0; i < list.size(); i++) {
            tv_nick = (TextView) mInflater.inflate(R.layout.item_zan_tv, null);
            // The name color follows the liker's vip value: 0 is blue, 1 orange, 2 red and 3
            // yellow. Any other value keeps the color set in the item layout.
            switch (list.get(i).getVip()){
                 case 0:
                    tv_nick.setTextColor(Color.parseColor("#3a84c9"));
                     break;
                 case 1:
                     tv_nick.setTextColor(Color.parseColor("#FD7400"));
                     break;
                 case 2:
                     tv_nick.setTextColor(Color.parseColor("#ed5050"));
                     break;
                 case 3:
                     tv_nick.setTextColor(Color.parseColor("#f4dc26"));
                     break;
             }
            // Every name except the last is followed by a full-width comma. For three likers A, B
            // and C, the views read "A，", "B，" and "C".
            if(i==list.size()-1)
                tv_nick.setText(list.get(i).getNickname());
            else
                tv_nick.setText(list.get(i).getNickname()+"，");

            linearLayout.addView(tv_nick);
        }
    }
    /**
     * 动态评论布局
     *
     * @param
     */
    private void addPcommentList(ShouyeForumBean shouyeForumBean, LinearLayout linearLayout1) {

        // With no comments, the container is only hidden and its old children are not removed. The
        // other branch clears it before showing it again.
        if (shouyeForumBean.getComment_list().size() == 0) {
            linearLayout1.setVisibility(View.GONE);
        } else {
            linearLayout1.removeAllViews(); //删除所有的子视图
            View view;
            linearLayout1.setVisibility(View.VISIBLE);
            int count=0;
            // count is raised before the check, so at most three comments are drawn. With 5
            // comments, count takes the values 1, 2 and 3 and a view is added each time, then
            // reaches 4 and the loop stops. The index i only moves forward at the end of the body.
            for (int i = 0; i < shouyeForumBean.getComment_list().size() ;) {
                count++;
                if(3<count)
                    break;
                // This inflates through a fresh LayoutInflater from the context rather than the
                // mInflater field used by the other helpers. It gives the same layout result
                // either way.
                view = LayoutInflater.from(mContext).inflate(R.layout.shouye_pinglun, null);
                TextView textView_shouye_pinglun_Name = (TextView) view.findViewById(R.id.textView_shouye_pinglun_Name);
                textView_shouye_pinglun_Name.setText(shouyeForumBean.getComment_list().get(i).getNickname() + "：");
                TextView textView_shouye_pinglun_content = (TextView) view.findViewById(R.id.textView_shouye_pinglun_content);
                // The empty-string prefix turns the content into text even when getContent returns
                // null, which would then show as "null".
                textView_shouye_pinglun_content.setText(""+shouyeForumBean.getComment_list().get(i).getContent());
                linearLayout1.addView(view);
                i++;
            }
        }
    }
    private void addHorizontalData(final List<AuctionGoodsBean> goods_list, LinearLayout llFooterView) {
        // Before the old goods views are dropped, the second status view of each one is passed to
        // CommonUtils.cancelCountTimer. This stops a countdown started by an earlier bind from
        // staying tied to a view that is about to be removed.
        for (int i = 0; i < llFooterView.getChildCount(); i++) CommonUtils.cancelCountTimer(llFooterView.getChildAt(i).findViewById(R.id.tv_shouye_hot_status1));
        llFooterView.removeAllViews();
        if (goods_list != null && goods_list.size() > 0) {
            View view;
            // Each lot gets its own inflated card. Its click listener captures that lot, opens the
            // goods detail for its lot id and auction id, and records statistics event 200 with
            // the page label.
            for(final AuctionGoodsBean auctionGoodsBean:goods_list){
                view= mInflater.inflate(R.layout.shouye_hot_goods_item, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionGoodsDetailActivity.startIntent(mContext,
                                auctionGoodsBean.getLot_id(), auctionGoodsBean.getAuction_id());
                        BurialPointStatisticsTool.DoCountEvent(mContext,200,"首页最新页面");
                    }
                });
                // 商品图片
                ImageView iv_sale_pic = (ImageView) view
                        .findViewById(R.id.iv_sale_pic);
                // 商品名称
                TextView tv_sale_name = (TextView) view
                        .findViewById(R.id.tv_sale_name);
                // 当前价格
                TextView tv_sale_now_price = (TextView)view
                        .findViewById(R.id.tv_sale_now_price);
                TextView tv_shouye_hot_deal_num = (TextView)view
                        .findViewById(R.id.tv_shouye_hot_deal_num);
                tv_sale_name.setText(auctionGoodsBean.getLot_name());
                tv_shouye_hot_deal_num.setText("出价"+auctionGoodsBean.getOffer_num()+"次");

                // The price label follows lot_status: "1" and "-1" show the market price, "2" the
                // current price, "3" the deal price and "4" the unsold text. Any other status
                // leaves the label as the layout sets it. lot_status is compared with equals, so
                // it must not be null.
                if(auctionGoodsBean.getLot_status().equals("1")){
                    tv_sale_now_price.setText("市场价："+auctionGoodsBean.getLot_market_price());
                }else if(auctionGoodsBean.getLot_status().equals("2")){
                    tv_sale_now_price.setText("当前价："+auctionGoodsBean.getNow_price());
                }else if(auctionGoodsBean.getLot_status().equals("3")){
                    tv_sale_now_price.setText("成交价："+auctionGoodsBean.getNow_price());
                }else if(auctionGoodsBean.getLot_status().equals("4")){
                    tv_sale_now_price.setText("未成交");
                }else if(auctionGoodsBean.getLot_status().equals("-1")){
                    tv_sale_now_price.setText("市场价："+auctionGoodsBean.getLot_market_price());
                }
                x.image().bind(iv_sale_pic, auctionGoodsBean.getLot_image());
                // 拍品图片状态tv1
                TextView tv_shouye_hot_status= (TextView) view.findViewById(R.id.tv_shouye_hot_status);
                // 拍品图片状态tv2
                TextView tv_shouye_hot_status1= (TextView) view.findViewById(R.id.tv_shouye_hot_status1);
                // 设置倒计时
                String auctionState= auctionGoodsBean.getLot_status();
                String auctionType= auctionGoodsBean.getAuction_type();
                String curTime= auctionGoodsBean.getCur_time();
                String auctionStartTime= auctionGoodsBean.getLot_start_time();
                String auctionEndTime= auctionGoodsBean.getLot_end_time();
                // Uses setCountTimer1 and the lot's own status, type and times, not the
                // auction-level fields that the hot auction card uses. The results go into the two
                // status views of this card.
                CommonUtils.setCountTimer1(countDownUtil,auctionState,auctionType,curTime,auctionStartTime,auctionEndTime, tv_shouye_hot_status,tv_shouye_hot_status1);
                llFooterView.addView(view);
            }
        }
    }
    /**
     * 点赞
     *
     * @param shouyeForumBean
     * @param tv_auctions_item_lot_zan
     * @param iv_auctions_item_lot_zan
     */
    private void praise(final ShouyeForumBean shouyeForumBean, final LinearLayout llAuctionsItemLotZanList , final TextView tv_auctions_item_lot_zan, final ImageView iv_auctions_item_lot_zan, final int position) {
        // Sends the post's xinxi id as object_id with type "2" to the like endpoint. The server's
        // reply says whether the post is now liked or unliked, so this one request serves both
        // like and unlike.
        Map params = new HashMap();
        params.put("object_id", shouyeForumBean.getXinxi_id());
        params.put("type", "2");
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, params,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject data) {
                        JSONObject jsonObject;
                        try {
                            // Any non-empty server message is shown as a toast before the result
                            // is checked, so failure messages are shown too.
                            if(!TextUtils.isEmpty(data.getString("message")))
                                ToastUtils.showMiddleToast(mContext,data.getString("message"),2000);
                            // Only result "1" changes local state and plays the animation. Any
                            // other result leaves the bean and the views as they were.
                            if (data.getString("result").equals("1")) {
                                jsonObject = data.getJSONObject("data");
                                // The current user's VIP level is read from shared preferences. It
                                // sets the liker entry's vip value and decides whether the VIP
                                // avatar list is touched at all.
                                int vipLevelInt= SharePreferenceUtil.getInt(mContext,"vip");
                                // Status "1" means the post is now liked. The current user is
                                // added locally, built from the values stored in preferences, and
                                // does not wait for a fresh copy of the like lists from the
                                // server.
                                if (jsonObject.getString("status").equals("1")) {
                                    // 点赞的vip等级一旦为3就保持为3
                                    if(!shouyeForumBean.getLike_vip_level().equals("3")){
                                        shouyeForumBean.setLike_vip_level(vipLevelInt+"");
                                    }
                                    ShouyeForumBean.LikeListBean likeListBean=new ShouyeForumBean.LikeListBean();
                                    likeListBean.setHeadpic(Config.IMGHOST + SharePreferenceUtil.
                                            getString(mContext,"headpic"));
                                    likeListBean.setUser_id(SharePreferenceUtil.
                                            getString(mContext,"userid"));
                                    likeListBean.setNickname(SharePreferenceUtil.
                                            getString(mContext,"nickname"));
                                    likeListBean.setVip(vipLevelInt);
                                    likeListBean.setVip_name(SharePreferenceUtil.
                                            getString(mContext,"vip_name"));

                                    // The visibility check runs before the add, so the name strip
                                    // is shown again only when this like is the first one.
                                    if( shouyeForumBean.getLike_list().size()==0)llAuctionsItemLotZanList.setVisibility(View.VISIBLE);
                                    shouyeForumBean.getLike_list().add(likeListBean);
                                    // A user with vip 0 is added only to the plain like list. The
                                    // VIP avatar strip therefore lists only non-zero VIP likers.
                                    if(vipLevelInt!=0)
                                       shouyeForumBean.getLike_list_vip().add(likeListBean);
                                    shouyeForumBean.setIs_like(1);
                                    // The count is taken from the server reply rather than worked
                                    // out locally, and it is written both to the bean and to the
                                    // visible text. The text goes through getInt, so a non-numeric
                                    // like_num throws JSONException and is caught below.
                                    shouyeForumBean.setLike_num(jsonObject.getString("like_num"));
                                    iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                                    tv_auctions_item_lot_zan.setText(jsonObject.getInt("like_num") + "");
                                    // A full refresh rebinds every row from the beans, so the
                                    // picture badges, avatar strip and name strip all pick up the
                                    // lists changed above.
                                    notifyDataSetChanged();
                                } else {
                                    // Unliking puts back the like-VIP level from the value saved
                                    // as like_vip_level_db, undoing the change made by a like.
                                    shouyeForumBean.setLike_vip_level(shouyeForumBean.getLike_vip_level_db());
                                    ShouyeForumBean.LikeListBean likeListBean=new ShouyeForumBean.LikeListBean();
                                    likeListBean.setHeadpic(Config.IMGHOST + SharePreferenceUtil.
                                            getString(mContext,"headpic"));
                                    likeListBean.setUser_id(SharePreferenceUtil.
                                            getString(mContext,"userid"));
                                    likeListBean.setNickname(SharePreferenceUtil.
                                            getString(mContext,"nickname"));
                                    likeListBean.setVip(SharePreferenceUtil.
                                            getInt(mContext,"vip"));
                                    likeListBean.setVip_name(SharePreferenceUtil.
                                            getString(mContext,"vip_name"));
                                    // Every entry whose user id equals the stored user id is
                                    // removed, so duplicate entries for the same user go too.
                                    // Removal uses the iterator so the list can be changed safely
                                    // while it is walked.
                                    Iterator<ShouyeForumBean.LikeListBean> likeIterator=shouyeForumBean.getLike_list().iterator();
                                    while(likeIterator.hasNext()){
                                        if(likeIterator.next().getUser_id().equals(likeListBean.getUser_id())){
                                            likeIterator.remove();
                                        }
                                    }
                                    // The VIP list is searched only for a user with a non-zero VIP
                                    // level, which matches the add branch that only adds such
                                    // users.
                                    if(vipLevelInt!=0){
                                        Iterator<ShouyeForumBean.LikeListBean> vipIterator=shouyeForumBean.getLike_list_vip().iterator();
                                        while(vipIterator.hasNext()){
                                            if(vipIterator.next().getUser_id().equals(likeListBean.getUser_id())){
                                                vipIterator.remove();
                                            }
                                        }
                                    }
                                    // The check runs after removal, so the name strip is hidden
                                    // only when the last liker has gone. INVISIBLE keeps its
                                    // space, as in onBindViewHolder.
                                    if( shouyeForumBean.getLike_list().size()==0)llAuctionsItemLotZanList.setVisibility(View.INVISIBLE);
                                    shouyeForumBean.setIs_like(0);
                                    shouyeForumBean.setLike_num(jsonObject.getString("like_num"));
                                    iv_auctions_item_lot_zan
                                            .setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                                    tv_auctions_item_lot_zan.setText(jsonObject
                                            .getInt("like_num") + "");
                                    notifyDataSetChanged();
                                    // notifyItemChanged runs after the full refresh already
                                    // requested above and covers the same row again.
                                    notifyItemChanged(position);
                                }
                                // The icon pops on both outcomes: it scales from 1 to 2 and back
                                // to 1 on both axes while fading in from transparent, all three
                                // together over 500 ms.
                                ObjectAnimator anim = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleY",
                                        1.0f, 2f, 1f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleX",
                                        1.0f, 2f, 1f);
                                ObjectAnimator anim3 = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "alpha",
                                        0.0f, 1f, 1f);
                                AnimatorSet set = new AnimatorSet();
                                set.play(anim).with(anim2).with(anim3);
                                set.setDuration(500);
                                set.start();
                            }
                        } catch (JSONException e) {
                            // A missing or badly typed field in the reply ends the handler here.
                            // Any changes already made to the bean stay in place.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void responseFail(String result) {
                        // Transport or server failures show the returned text as a toast, and the
                        // bean and views are left unchanged.
                        CommonUtils.showToast(mContext, result);
                    }
                    @Override
                    public void responseFinished() {

                    }
                });
    }
}
