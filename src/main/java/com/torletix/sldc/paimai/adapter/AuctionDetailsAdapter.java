/*
 * Fills a RecyclerView with one row per auction lot from a list of AuctionGoodsBean, and sends the
 * row's actions to the server. onCreateViewHolder inflates the row and routes a tap on it to the
 * item click listener. onBindViewHolder fills prices, status, reminder, likes, video and live
 * badges from the bean, and wires each button to a helper. The recommend, like and remind helpers
 * post through XutilsManager, change the bean when the reply succeeds, and call
 * notifyDataSetChanged so rows are rebound from the changed beans. The adapter holds one
 * CountDownUtil shared by all timed in-progress rows.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.LikeBean;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AuctionDetailsAdapter extends RecyclerView.Adapter<AuctionDetailsAdapter.ViewHolder> {


    /**
     * Held as passed in, not copied. getItemCount and binding read it directly, and the action
     * callbacks change its beans in place.
     */
    private List<AuctionGoodsBean> data ;

    private Context mContext;

    /**
     * Sent with every recommend, like and remind request, and passed to the liker list, live room
     * and chat room screens.
     */
    private String auction_id;
    private String chat_room_id;
    /**
     * One timer for the whole adapter. Each bind of a timed in-progress row cancels the previous
     * timer and starts a new one, so only the most recently bound such row has a running
     * countdown.
     */
    private CountDownUtil countDownUtil;
    /**
     * Reference time string: start and end times are measured against it when binding. Changing it
     * takes effect only at the next bind.
     */
    private String cur_time;
    /**
     * Compared with "0" and "1". For an in-progress lot, "0" shows a plain label and any other
     * value shows a countdown. It also picks the mode string passed when opening the live room or
     * chat room. It must be set before any row with status "2" is bound or clicked, since equals
     * is called on it.
     */
    private String auction_type;

    /**
     * Built once in the constructor and reused for every liker avatar: circular, cropped, 30dp
     * square, with the same drawable while loading and on failure.
     */
    private final ImageOptions imageOptions_zan;
    private int live_auth;

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public void setLive_auth(int live_auth) {
        this.live_auth = live_auth;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_recommend)
        LinearLayout ll_recommend;
        @BindView(R.id.tv_recommend_master_num)
        TextView tv_recommend_master_num;
        @BindView(R.id.tv_recommend)
        TextView tv_recommend;
        @BindView(R.id.tv_auctions_item_lot_name)
        TextView tvAuctionsItemLotName;
        @BindView(R.id.ll_auctions_item_lot_share)
        LinearLayout llAuctionsItemLotShare;
        @BindView(R.id.ll_tag_list)
        LinearLayout ll_tag_list;
        @BindView(R.id.iv_auctions_item_lot_pic)
        ImageView ivAuctionsItemLotPic;
        @BindView(R.id.tv_auctions_item_lot_status)
        TextView tvAuctionsItemLotStatus;
        @BindView(R.id.tv_auctions_item_lot_status1)
        TextView tv_auctions_item_lot_status1;
        @BindView(R.id.tv_auctions_item_lot_price1)
        TextView tvAuctionsItemLotPrice1;
        @BindView(R.id.tv_auctions_item_lot_price)
        TextView tvAuctionsItemLotPrice;
        @BindView(R.id.tv_auctions_item_lot_mark_price)
        TextView tvAuctionsItemLotMarkPrice;
        @BindView(R.id.iv_auctions_item_lot_ts)
        ImageView ivAuctionsItemLotTs;
        @BindView(R.id.tv_auctions_item_lot_ts)
        TextView tvAuctionsItemLotTs;
        @BindView(R.id.tv_auctions_item_lot_bid_number)
        TextView tvAuctionsItemLotBidNumber;
        @BindView(R.id.ll_auctions_item_lot_zan_list)
        LinearLayout llAuctionsItemLotZanList;
        @BindView(R.id.iv_auctions_item_lot_zan)
        ImageView ivAuctionsItemLotZan;
        @BindView(R.id.tv_auctions_item_lot_zan)
        TextView tvAuctionsItemLotZan;
        @BindView(R.id.ll_auctions_item_lot_zan)
        LinearLayout llAuctionsItemLotZan;

        @BindView(R.id.ll_auctions_item_ts)
        LinearLayout ll_auctions_item_ts;
        @BindView(R.id.ll_auctions_item_lot_ts)
        LinearLayout ll_auctions_item_lot_ts;

        @BindView(R.id.tv_live_broadcast) //直播图标
        ImageView tv_live_broadcast;

        @BindView(R.id.iv_video)
        ImageView iv_video;

        ViewHolder(View view) {
            super(view);
            // 绑定到butterknife
            ButterKnife.bind(this, view);
        }
    }


    private boolean isScroll = true;

    /**
     * Stores the flag and rebinds every visible row.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
        notifyDataSetChanged();
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , int position);
    }

    /**
     * Stays null until setOnItemClickListener is called. Row taps call it without a check, so it
     * must be set before rows can be tapped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    //setter
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }



    /**
     * data must be non-null, because its size is logged straight away. The avatar options are
     * built here because dipToPx needs the context.
     */
    public  AuctionDetailsAdapter (List<AuctionGoodsBean> data, Context context, String auction_id){
        this .data = data;
        Log.e("adapter: ", "-----"+data.size() );
        this .mContext = context;
        this.auction_id=auction_id;
        notifyDataSetChanged();
        imageOptions_zan = new ImageOptions.Builder()
                //设置图片圆角角度
                .setRadius(DimensUtils.dipToPx(context, 15))
                .setCircular(true)
                //如果是圆角形象则需要加这句
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                //设置加载中默认显示的图片
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setSize(DimensUtils.dipToPx(context, 30),DimensUtils.dipToPx(context, 30))
                .build();
    }



    /**
     * Inflating with the parent but without attaching gives the row the parent's layout params,
     * and leaves attaching to RecyclerView. The click listener is set once per holder, not per
     * bind, and reads the position at tap time.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //new一个view对象，将布局转化成view对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auction_list_item_new, parent, false);
        //创建viewhodler对象，
        final ViewHolder vh = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the layout position minus one. For example, the row at
                // layout position 3 reports 2, and the row at layout position 0 reports -1.
                int position=vh.getLayoutPosition()-1;
                mOnItemClickListener.onItemClick(vh.itemView, position);
            }
        });
        return vh;
    }

    /**
     * Rows are reused, so each property is set again on every bind from the bean at this position.
     * The click listeners capture this bean and holder, and are replaced on the next bind.
     */
    @Override
    public void onBindViewHolder(final AuctionDetailsAdapter.ViewHolder holder, final int position) {


        final AuctionGoodsBean auctionGoodsBean = data.get(position);

        // The recommend bar is made visible only when the stored is_master flag equals 1.
        if (SharePreferenceUtil.getInt(mContext,"is_master") == 1) {
            holder.ll_recommend.setVisibility(View.VISIBLE);
        }

        holder.tv_recommend_master_num.setText("推荐人数"+auctionGoodsBean.getRecommend_master_num());
        // An is_recommend of 0 shows the offer-to-recommend label and 1 shows the cancel label.
        // Any other value leaves the text from the previous bind.
        if (auctionGoodsBean.getIs_recommend() == 0) {
            holder.tv_recommend.setText("推荐");
        } else if (auctionGoodsBean.getIs_recommend() == 1) {
            holder.tv_recommend.setText("取消推荐");
        }

        holder.tv_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestNetRecommendHandle decides the direction of the request from the bean's
                // current flag at tap time.
                requestNetRecommendHandle(auctionGoodsBean,holder);
            }
        });

        holder.tvAuctionsItemLotName.setText(auctionGoodsBean.getLot_name());

        addTitleIcon(auctionGoodsBean,holder.ll_tag_list);

        Glide.with(mContext).load(auctionGoodsBean.getLot_image()).into(holder.ivAuctionsItemLotPic);

        holder.tvAuctionsItemLotMarkPrice.setText(auctionGoodsBean.getLot_market_price()+"");
        holder.tvAuctionsItemLotBidNumber.setText(auctionGoodsBean.getOffer_num()+"次出价");

        // The price label is chosen by lot_status. "4" shows no-deal with the price hidden. "3"
        // shows the deal price. "2" shows the current price. Any other status shows the starting
        // price. getLot_status must not be null, since equals is called on it.
        holder.tvAuctionsItemLotPrice1.setTextColor(Color.parseColor("#ed544f"));
        if (auctionGoodsBean.getLot_status().equals("4")){
            holder.tvAuctionsItemLotPrice1.setText("未成交");
            holder.tvAuctionsItemLotPrice.setVisibility(View.GONE);
        }else if (auctionGoodsBean.getLot_status().equals("3")){
            holder.tvAuctionsItemLotPrice1.setText("成交价：");
            holder.tvAuctionsItemLotPrice.setVisibility(View.VISIBLE);
            holder.tvAuctionsItemLotPrice.setText(auctionGoodsBean.getLot_deal_price()+"");
        }else if (auctionGoodsBean.getLot_status().equals("2")){
            holder.tvAuctionsItemLotPrice1.setText("当前价：");
            holder.tvAuctionsItemLotPrice1.setTextColor(Color.parseColor("#ed544f"));
            holder.tvAuctionsItemLotPrice.setVisibility(View.VISIBLE);
            holder.tvAuctionsItemLotPrice.setText(auctionGoodsBean.getNow_price()+"");
        }else {
            holder.tvAuctionsItemLotPrice1.setText("起拍价：");
            holder.tvAuctionsItemLotPrice.setVisibility(View.VISIBLE);
            holder.tvAuctionsItemLotPrice.setText(auctionGoodsBean.getLot_start_price() + "");
        }


        // An is_remind of "1" shows the reminded state and anything else shows set-reminder.
        // remind() applies the same drawables and texts when the server replies.
        if (auctionGoodsBean.getIs_remind().equals("1")){
            holder.ll_auctions_item_ts.setBackgroundResource(R.drawable.btn_shape_5c4945_radius_13);
            holder.ivAuctionsItemLotTs.setBackgroundResource(R.drawable.icon_remind_press);
            holder. tvAuctionsItemLotTs.setTextColor(Color.parseColor("#ed544f"));
            holder. tvAuctionsItemLotTs.setText("已提醒");
        }else {
            holder.ll_auctions_item_ts.setBackgroundResource(R.drawable.btn_shape_red);
            holder.ivAuctionsItemLotTs.setBackgroundResource(R.drawable.icon_remind_normal);
            holder.tvAuctionsItemLotTs.setTextColor(Color.parseColor("#ed544f"));
            holder. tvAuctionsItemLotTs.setText("设置提醒");
        }


        // Both status views are reset on each bind because rows are reused. The branches below
        // then show either the text label or the countdown view, not both.
        holder.tv_auctions_item_lot_status1.setVisibility(View.GONE);
        holder.tvAuctionsItemLotStatus.setVisibility(View.VISIBLE);
        String status = auctionGoodsBean.getLot_status();

        String title="";
        if (status.equals("1")) { //拍卖状态=1：未开始
            // The millisecond difference from getResultTimer2 is divided by one day (86,400,000
            // ms). Long division already truncates, so 129,600,000 ms (1.5 days) gives 1 and
            // selects the getDate5 format. Anything under 86,400,000 gives 0 and selects getDate1.
            Date start = CommonUtils.getDate(auctionGoodsBean.getLot_start_time());
            Date cur = CommonUtils.getDate(cur_time);
            long difference = CommonUtils.getResultTimer2(start, cur);
            int tiantiandays = (int) Math.floor(difference / (1000 * 24 * 60 * 60));

            if (tiantiandays >= 1) {
                title=CommonUtils.getDate5(auctionGoodsBean.getLot_start_time()) + " 开拍";
            }else {
                title=CommonUtils.getDate1(auctionGoodsBean.getLot_start_time()) + " 开拍";
            }

            holder.tvAuctionsItemLotStatus.setBackgroundColor(Color.parseColor("#f36119"));

        } else if (status.equals("2")) { //拍卖状态=2：进行中

            if (auction_type.equals("0")) {
                holder.tv_auctions_item_lot_status1.setVisibility(View.GONE);
                holder.tvAuctionsItemLotStatus.setVisibility(View.VISIBLE);
                title="进行中";
            } else {
                // For timed auctions, the remaining milliseconds until the lot end time drive a
                // countdown into the second status view, ticking every 1000 ms. For example,
                // 90,000,000 ms is 1 whole day, so the day format (setData) is used. 3,600,000 ms
                // is 0 days, so the hour format (setHour) is used. A difference of zero or less
                // skips the timer and shows a fixed zero text.
                Date end = CommonUtils.getDate(auctionGoodsBean.getLot_end_time() + "");
                Date cur = CommonUtils.getDate(cur_time);
                long difference = CommonUtils.getResultTimer(end, cur);

                int tiantiandays = (int) Math.floor(difference / (1000 * 24 * 60 * 60));

                holder.tv_auctions_item_lot_status1.setVisibility(View.VISIBLE);
                holder.tvAuctionsItemLotStatus.setVisibility(View.GONE);

                if (difference>0) {
                    if (tiantiandays >= 1) {
                        // The running timer is cancelled before its only reference is replaced.
                        // Otherwise it would keep ticking into whatever row last held that view.
                        if (countDownUtil != null) {
                            countDownUtil.cancel();
                        }
                        countDownUtil = new CountDownUtil(difference,1000,holder.tv_auctions_item_lot_status1);
                        countDownUtil.setData(true);
                        countDownUtil.start();
                        countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                holder.tv_auctions_item_lot_status1.setText("距截拍：00天00时");
                            }
                        });
                    } else {
                        if (countDownUtil != null) {
                            countDownUtil.cancel();
                        }
                        countDownUtil = new CountDownUtil(difference,1000,holder.tv_auctions_item_lot_status1);
                        countDownUtil.setHour(true);
                        countDownUtil.start();
                        countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                holder.tv_auctions_item_lot_status1.setText("距截拍：00时00分");
                            }
                        });
                    }
                }else{
                    holder.tv_auctions_item_lot_status1.setText("距截拍：00时00分");
                }
                // The text label is hidden for timed rows, and a blank title keeps it from
                // carrying old text if the row is reused for another status.
                title="";


            }
            holder.tvAuctionsItemLotStatus.setBackgroundColor(Color.parseColor("#bb0000"));

        } else { //已结束
            title="已结束";
            holder.tvAuctionsItemLotStatus.setBackgroundColor(Color.parseColor("#999999"));

        }
        holder.tvAuctionsItemLotStatus.setText(title);
        // An is_like of "1" shows the pressed icon. The count is shown as given by the bean, and
        // praise() updates both after a server reply.
        if (auctionGoodsBean.getIs_like().equals("1")){
            holder.ivAuctionsItemLotZan.setBackgroundResource(R.drawable.icon_fabulous_press);
        }else {
            holder.ivAuctionsItemLotZan.setBackgroundResource(R.drawable.icon_fabulous_normal);
        }
        holder.tvAuctionsItemLotZan.setText(auctionGoodsBean.getLike_num()+"");

        // Rebuilds the avatar strip from the bean's like list. getLike_list must not be null,
        // since its size is read here and below.
        addHeadPic(holder.llAuctionsItemLotZanList,auctionGoodsBean.getLike_list(),auctionGoodsBean);

        if(auctionGoodsBean.getLike_list().size()==0){
            holder.llAuctionsItemLotZanList.setVisibility(View.GONE);
        }else{
            holder.llAuctionsItemLotZanList.setVisibility(View.GONE);
        }

        // Passes the bound position along. praise() uses it for a single-item refresh after an
        // unlike.
        holder.llAuctionsItemLotZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(auctionGoodsBean,holder.llAuctionsItemLotZanList,holder.tvAuctionsItemLotZan,holder.ivAuctionsItemLotZan,position);
            }
        });

        // Passes the holder's reminder views so remind() can change them directly when the reply
        // arrives.
        holder.ll_auctions_item_lot_ts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remind(holder.ll_auctions_item_ts,holder.ivAuctionsItemLotTs,holder.tvAuctionsItemLotTs, auctionGoodsBean);
            }
        });

        // Opens the liker list only when the bean has likers. The lot id goes in as for_user_id
        // with type "1".
        holder.llAuctionsItemLotZanList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auctionGoodsBean.getLike_list().size()!=0){
                    Intent intent = new Intent(mContext,FansAndAttentionListActivity.class);
                    intent.putExtra("for_user_id", auctionGoodsBean.getLot_id()+"");
                    intent.putExtra("type", "1");
                    intent.putExtra("user_name", "");
                    intent.putExtra("auction_id",auction_id+"");
                    mContext.startActivity(intent);
                }

            }
        });

        holder.llAuctionsItemLotShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(auctionGoodsBean);
            }
        });

        // The video icon is shown only for a non-empty video path. Tapping it passes the path to
        // the player as the "url" extra.
        if (!TextUtils.isEmpty(auctionGoodsBean.getVideo_path())) {
            holder.iv_video.setVisibility(View.VISIBLE);
        } else {
            holder.iv_video.setVisibility(View.GONE);
        }

        holder.iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, VideoPlayActivity.class)
                        .putExtra("url",auctionGoodsBean.getVideo_path()));
            }
        });

        // The live badge is shown only when the bean has a live object, its status is 1, and its
        // own live_auth is not 1. When shown, it plays the animated drawable, cached in its source
        // form.
        final LiveBean liveBean = auctionGoodsBean.getLive();

        if (liveBean == null) {
            holder.tv_live_broadcast.setVisibility(View.GONE);
        } else {
            if (liveBean.getStatus() == 1) //1开播，
            {
                if (liveBean.getLive_auth() == 1) {
                    holder.tv_live_broadcast.setVisibility(View.GONE);
                } else {
                    holder.tv_live_broadcast.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.tv_live_broadcast);
                }

            } else {
                holder.tv_live_broadcast.setVisibility(View.GONE);
            }
        }

        // The listener is attached even when the badge is hidden. A gone view receives no taps,
        // and the badge is visible only when liveBean is non-null, so liveBean is set whenever
        // this runs.
        holder.tv_live_broadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = SharePreferenceUtil.getString(mContext,"mobile");
                // A non-empty stored mobile number means the user may enter. Otherwise the
                // login-password screen opens. For auction_type "0" or "1", a live status of 1
                // opens the live room and any other status opens the chat room. Other auction
                // types do nothing.
                if (!mobile.isEmpty()){
                    if (auction_type.equals("0")){ // 自动拍
                        if (liveBean.getStatus() == 1) {//0未开播，1开播
                            AuctionLiveRoomActivity.startIntentAudience(mContext,auction_id + "","0","",chat_room_id);
                        }else{
                            ChatRoomActivity.start(mContext, chat_room_id + "", auction_id+"", "0", "");
                        }
                    }else if (auction_type.equals("1")){
                        if (liveBean.getStatus() == 1) {//0未开播，1开播
                            AuctionLiveRoomActivity.startIntentAudience(mContext,auction_id + "","1","",chat_room_id);
                        }else{
                            ChatRoomActivity.start(mContext, chat_room_id + "", auction_id+"", "1", "");
                        }
                    }

                }else{
                    PersonSetLoginPwdActivity.startIntent(mContext);
                }

            }
        });

    }

    /**
     * Sends the opposite of the current flag: a bean with 0 sends is_recommend "1". On result 1 it
     * flips the bean to 1, reads the new recommender count, and rebinds so the label reads cancel.
     * A failed request does nothing visible.
     */
    private void requestNetRecommendHandle(final AuctionGoodsBean data, final AuctionDetailsAdapter.ViewHolder holder) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        map.put("object_id", data.getLot_id()+"");
        map.put("other_id",auction_id+"");
        map.put("type", "1");//1竞拍2定拍
        if (data.getIs_recommend() == 0) {
            map.put("is_recommend", "1");
        } else if (data.getIs_recommend() == 1) {
            map.put("is_recommend", "0");
        }
        XutilsManager.getInstance(mContext).PostUrl(Config.RECOMMEND_HANDLE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("result") == 1) {
                        if (data.getIs_recommend() == 1) {
                            data.setIs_recommend(0);
                        } else if (data.getIs_recommend() == 0) {
                            data.setIs_recommend(1);
                        }
                        // The data field is read as a string and parsed again. An empty string
                        // skips the count update but still flips the flag and rebinds.
                        String data1 = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data1)) {
                            JSONObject data1JSONObject = new JSONObject(data1);
                            data.setRecommend_master_num(data1JSONObject.getInt("recommend_master_num"));
                            holder.tv_recommend_master_num.setText("推荐人数"+data.getRecommend_master_num());
                        }

                        // A full rebind re-reads the flipped flag, so the recommend label changes
                        // without touching the holder here.
                        notifyDataSetChanged();
                        CommonUtils.showToast(mContext, "提交成功");
                    } else {
                        CommonUtils.showToast(mContext, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void responseFail(String errorInfo) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 设置头像
     *
     */
    private void addHeadPic(LinearLayout addLll, List<LikeBean> list, AuctionGoodsBean auctionGoodsBean) {

        // Clears the strip, then adds at most 6 avatars, each 80 by 80 pixels (raw pixels, not dp)
        // with a 10-pixel left margin, and always ends with a "more" image. For example, 8 likers
        // give 6 avatars plus the more image, 7 children in all. An empty list gives only the more
        // image.
        addLll.removeAllViews();

        for (int m = 0; m < list.size(); m++) {

            if (m < 6) {
                ImageView circleImageView = new ImageView(mContext);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);
                // The avatar loads asynchronously into the view, using the circular options built
                // in the constructor.
                x.image().bind(circleImageView, list.get(m).getUser_headpic(), imageOptions_zan);
                params.setMargins(10, 0, 0, 0);
                circleImageView.setLayoutParams(params);
                addLll.addView(circleImageView);
            }
        }

        ImageView circleImageView = new ImageView(mContext);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);
        circleImageView.setBackgroundResource(R.drawable.more_5);
        params.setMargins(10, 0, 0, 0);
        circleImageView.setLayoutParams(params);
        addLll.addView(circleImageView);
        // The more image opens the same liker list as the strip's own click, again only when the
        // bean has likers.
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auctionGoodsBean.getLike_list().size()!=0){
                    Intent intent = new Intent(mContext,FansAndAttentionListActivity.class);
                    intent.putExtra("for_user_id", auctionGoodsBean.getLot_id()+"");
                    intent.putExtra("type", "1");
                    intent.putExtra("user_name", "");
                    intent.putExtra("auction_id",auction_id+"");
                    mContext.startActivity(intent);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener goes on the RecyclerView itself, so it follows the list's own attachment to
        // the window, not each row's.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Rebinding restarts the countdown of any timed in-progress row.
                notifyDataSetChanged();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling on detach stops the shared timer from updating views that are off
                // screen.
                if (countDownUtil != null) {
                    countDownUtil.cancel();
                }
            }
        });
    }

    //点赞
    private void praise(AuctionGoodsBean item, LinearLayout addLll, TextView praiseNumTv, ImageView iv_auctions_item_lot_zan, final int mposition) {


        // Posts the lot and auction ids, and shows any non-empty server message. getString also
        // accepts a numeric result. When data.status is "1", the lot is now liked: the current
        // user is appended to the like list, is_like becomes "1", and like_num comes from the
        // server. Otherwise every entry with the stored user id is removed and is_like becomes
        // "0". The icon and count are set directly, then the rows are rebound from the bean.
        Map<String, String> map = new HashMap<>();
        map.put("lot_id",item.getLot_id());
        map.put("auction_id",auction_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {

                    if (!TextUtils.isEmpty(jsonObject.getString("message"))) {
                        ToastUtils.showMiddleToast(mContext, jsonObject.getString("message"), 2000);

                    }
                    if (jsonObject.getString("result").equals("1")) {

                        JSONObject data = jsonObject.getJSONObject("data");

                        if (data.getString("status").equals("1")) {
                            LikeBean likeBean = new LikeBean();
                            likeBean.setUser_id(SharePreferenceUtil.getString(mContext,"userid"));

                            if(item.getLike_list().size()==0){
                                addLll.setVisibility(View.GONE);
                            }

                            item.getLike_list().add(likeBean);
                            item.setIs_like("1");
                            item.setLike_num(data.getInt("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.icon_fabulous_press);
                            praiseNumTv.setText(data.getInt("like_num")+"");
                            notifyDataSetChanged();

                        } else {

                            LikeBean likeBean1 = new LikeBean();
                            likeBean1.setUser_id(SharePreferenceUtil.getString(mContext,"userid"));

                            // Removing through the iterator lets entries be dropped during the
                            // loop without a ConcurrentModificationException. All matching entries
                            // go, not just the first.
                            Iterator<LikeBean> iterator = item.getLike_list().iterator();
                            while (iterator.hasNext()) {
                                LikeBean likeBean = iterator.next();
                                if (likeBean.getUser_id().equals(likeBean1.getUser_id())) {
                                    iterator.remove();
                                }
                            }
                            if(item.getLike_list().size()==0){
                                addLll.setVisibility(View.INVISIBLE);
                            }
                            item.setIs_like("0");
                            item.setLike_num(data.getInt("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.icon_fabulous_normal);
                            praiseNumTv.setText(data.getInt("like_num")+"");
                            notifyDataSetChanged();
                            notifyItemChanged(mposition);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String errorInfo) {
                CommonUtils.showToast(mContext, errorInfo);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    //添加标题图标
    private void addTitleIcon(AuctionGoodsBean item, LinearLayout addIconLayout) {

        // Rebuilds the tag icons from scratch: one inflated icon per tag URL. Null or empty
        // entries are skipped. A null or empty tag list leaves the layout empty.
        List<String> tag_list = item.getTag_list();
        addIconLayout.removeAllViews();

        if (tag_list != null && tag_list.size() > 0) {

            for (String entity : tag_list) {
                // Inflating without a parent means the icon's root layout params are not applied
                // until it is added below.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_title_icon, null);
                ImageView ivTag = (ImageView) view.findViewById(R.id.iv_tag);
                if (!TextUtils.isEmpty(entity)) {
                    x.image().bind(ivTag,entity);
                    addIconLayout.addView(view);
                }
            }
        }
    }

    //提醒
    private void remind(final LinearLayout ll_auctions_item_ts, final ImageView ivAuctionsItemLotTs, final TextView tvAuctionsItemLotTs, final AuctionGoodsBean item) {

        // Posts the lot and auction ids. When data.status is "1", a reminder was added: the button
        // shows the reminded state and a dialog shows the server message. Any other status resets
        // to set-reminder. The bean's is_remind is updated so the rebind keeps the new state. A
        // result other than "1" changes nothing and shows nothing.
        Map<String, String> map = new HashMap<>();
        map.put("lot_id",item.getLot_id());
        map.put("auction_id",auction_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_REMIND, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("result").equals("1")) {

                        JSONObject data = jsonObject.getJSONObject("data");

                        if (data.getString("status").equals("1")) { //添加提醒
                            ll_auctions_item_ts.setBackgroundResource(R.drawable.btn_shape_5c4945_radius_13);
                            ivAuctionsItemLotTs.setBackgroundResource(R.drawable.icon_remind_press);
                            tvAuctionsItemLotTs.setText("已提醒");
                            tvAuctionsItemLotTs.setTextColor(Color.parseColor("#ed544f"));
                            item.setIs_remind("1");

                            CommonUtils.showFinalDialog(mContext, "已设置提醒", jsonObject.getString("message"), "", "确定", new DialogButtonInterface() {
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
                            item.setIs_remind("0");
                        }

                        notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String errorInfo) {
                CommonUtils.showToast(mContext, errorInfo);
            }

            @Override
            public void responseFinished() {

            }
        });
    }


    //分享
    private void share(AuctionGoodsBean item) {

        // share_info must be non-null. Its thumbnail, title, description and link are handed to
        // the share popup.
        CommonUtils.showSharePopwindow(mContext, item.getShare_info().getShare_thumb(), item.getShare_info().getShare_title(),
                item.getShare_info().getShare_description(), item.getShare_info().getShare_url());
    }


    /**
     * Gives toast feedback for the outcome of a share: success, failure or cancel. Start does
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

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

}
