/*
 * Drives a RecyclerView feed whose first row is a header strip of VIP users from likebeas,
 * followed by one row per mDatas entry, so adapter position p reads mDatas.get(p - 1).
 * getItemViewType maps each entry's list_type to a row type, onCreateViewHolder inflates the
 * matching layout and tags the holder with that type, and onBindViewHolder branches on the tag to
 * fill the row through private builder helpers. Those helpers inflate with mInflater, which is
 * only assigned in onCreateViewHolder, so they depend on a holder having been created first. Likes
 * are toggled through a POST in praise, which edits the bean in place and refreshes the list,
 * while follow taps are passed to the listener given to setBtnListener. Auction countdowns share
 * the single countDownUtil field.
 */
package com.torletix.sldc.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.torletix.sldc.MainActivity;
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
import com.torletix.sldc.permissions.FloatWindowManager;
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

public class AssortmentAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Feed entries; index i is shown at adapter position i + 1 because position 0 holds the header
     * row.
     */
    private List<ShouyeForumBean> mDatas;
    private Context mContext;
    /**
     * Assigned in onCreateViewHolder and reused by addPic, addHeadPic, addUsersVipPic and
     * addHorizontalData, so it is null until the first holder has been created.
     */
    private LayoutInflater mInflater;
    /**
     * Three circular, cropped image settings for the avatar sizes used below, 22, 45 and 50 dp,
     * each showing the same placeholder while loading and on failure.
     */
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    /**
     * Row type codes returned by getItemViewType and stored on each holder; they do not equal the
     * list_type values they are mapped from.
     */
    public static final int NO_ITEM = -1;
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int THREE_ITEM = 3;
    public static final int FOUR_ITEM = 4;
    /**
     * Users shown in the header row at position 0; emptiness of both this list and mDatas switches
     * every row to the no-data layout.
     */
    private List<ShouyeForumBean.LikeListBean> likebeas;
    /**
     * Holds the last view inflated for a ONE_ITEM, TOP_ITEM or no-data row; the other branches of
     * onCreateViewHolder use a local variable of the same name.
     */
    private View currentView;
    /**
     * Receives follow taps from ONE_ITEM rows; it must be set through setBtnListener before a
     * follow button is tapped, because the click handler calls it directly.
     */
    private HotMultiAdapter.btnListener btnListener;
    /**
     * One shared timer for TWO_ITEM auction countdowns; setCountTimer cancels it before starting a
     * new one, and addHorizontalData passes it to CommonUtils.setCountTimer1 for each lot.
     */
    private CountDownUtil countDownUtil;
    private boolean isNoDataList = false;
    private boolean isNoDataVip = false;

    /**
     * Keeps the caller's lists as given, so changes the caller makes to them show up after a
     * notify call. The context is later cast to Activity for the screen width, so it has to be an
     * Activity.
     */
    public AssortmentAdapter(List<ShouyeForumBean> mDatas, Context context, List<ShouyeForumBean.LikeListBean> likebeas) {
        this.mDatas = mDatas;
        this.likebeas = likebeas;
        mContext = context;
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 11))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))
                .build();
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 45))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 45), DimensUtils.dipToPx(mContext, 45))
                .build();
        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 50))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 50), DimensUtils.dipToPx(mContext, 50))
                .build();
    }

    public void setNoDataList(boolean noDataList) {
        isNoDataList = noDataList;
    }

    public void setNoDataVip(boolean noDataVip) {
        isNoDataVip = noDataVip;
    }

    /**
     * Header title applied in the TOP_ITEM branch only when non-empty; a null or empty value
     * leaves the header TextView with whatever text it already shows.
     */
    private String list_title;

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        // The inflater is stored in the field here because the builder helpers used during binding
        // inflate their child views with it.
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder recyclerViewHolder;
        // Each branch inflates one layout and records the row type on the holder, and
        // onBindViewHolder later branches on that recorded type rather than on the position. Type
        // 0 is TOP_ITEM; NO_ITEM and any unrecognised code fall through to the no-data layout.
        if (ONE_ITEM == arg1) {
            currentView = mInflater.inflate(R.layout.shouye_item, arg0, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, currentView);
            recyclerViewHolder.setType(ONE_ITEM);
        } else if (TWO_ITEM == arg1) {
            View currentView = mInflater.inflate(R.layout.shouye_hot_auction, arg0, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, currentView);
            recyclerViewHolder.setType(TWO_ITEM);
        } else if (THREE_ITEM == arg1) {
            View currentView = mInflater.inflate(R.layout.shouye_hot_goods, arg0, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, currentView);
            recyclerViewHolder.setType(THREE_ITEM);
        } else if (FOUR_ITEM == arg1) {
            View currentView = mInflater.inflate(R.layout.shouye_h5_adviertisement, arg0, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, currentView);
            recyclerViewHolder.setType(FOUR_ITEM);
        }else if (arg1 == 0) {
            currentView = mInflater.inflate(R.layout.shouye_assortment_vip_users, arg0, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, currentView);
            recyclerViewHolder.setType(TOP_ITEM);


        } else{
            currentView = mInflater.inflate(R.layout.list_no_data, arg0, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, currentView);
            recyclerViewHolder.setType(NO_ITEM);
        }
        return recyclerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // When both the header users and the entries are empty, every position, including 0, gets
        // the no-data row. getItemCount still reports one row in that case.
        if (mDatas.size() == 0 && likebeas.size() == 0) {
            return NO_ITEM;
        } else {
            // Positions after 0 read the entry one index earlier, for example position 3 reads
            // mDatas.get(2). list_type 1 gives ONE_ITEM, 3 gives TWO_ITEM, 2 gives FOUR_ITEM, 4
            // gives THREE_ITEM, and any other value gives the no-data row.
            if (position != 0) {
                if (mDatas.get(position - 1).getList_type() == 1) {
                    return ONE_ITEM;
                } else if (mDatas.get(position - 1).getList_type() == 3) {
                    return TWO_ITEM;
                } else if (mDatas.get(position - 1).getList_type() == 2) {
                    return FOUR_ITEM;
                } else if (mDatas.get(position - 1).getList_type() == 4) {
                    return THREE_ITEM;
                } else {
                    return NO_ITEM;
                }
            } else {
                return TOP_ITEM;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder arg0, final int arg1) {
        // The post row: author header, text, pictures, counters, liker names, up to three
        // comments, and follow, like, share and navigation handlers. All values come from
        // mDatas.get(arg1 - 1).
        if (arg0.getType() == ONE_ITEM) {
            final ShouyeForumBean shouyeForumBean = mDatas.get(arg1 - 1);
            ImageView head_pic_iv = (ImageView) arg0.getView(R.id.head_pic_image);
            ImageView head_pic_iv_ = (ImageView) arg0.getView(R.id.head_pic_image_);
            ImageView iv_level = (ImageView) arg0.getView(R.id.iv_level);
            ImageView my_sldc_level = (ImageView) arg0.getView(R.id.my_sldc_level);
            LinearLayout ll_tv = (LinearLayout) arg0.getView(R.id.ll_tv);
            LinearLayout linearLayout_shouye_adapter_item_zan = (LinearLayout) arg0.getView(R.id.linearLayout_shouye_adapter_item_zan);
            LinearLayout ll_pic = (LinearLayout) arg0.getView(R.id.ll_pic);
            LinearLayout mLlPinglun = (LinearLayout) arg0.getView(R.id.ll_item_pinglun_);
            my_sldc_level.setVisibility(View.VISIBLE);
            // vip_level "10" and "20" each select a badge drawable; any other value, null
            // included, hides the badge, so a reused holder never keeps an old badge.
            if ("10".equals(shouyeForumBean.getUser_info().vip_level)) {
                my_sldc_level.setImageResource(R.drawable.level_white_gold);
            } else if ("20".equals(shouyeForumBean.getUser_info().vip_level)) {
                my_sldc_level.setImageResource(R.drawable.level_daimon);
            } else {
                my_sldc_level.setVisibility(View.GONE);
            }
            // An empty head picture URL skips loading and shows the default avatar.
            if (!TextUtils.isEmpty(shouyeForumBean.getUser_info().getHeadpic())) {
                x.image().bind(head_pic_iv, shouyeForumBean.getUser_info().getHeadpic(), imageOptions_headpic);
            } else {
                head_pic_iv.setImageResource(R.drawable.home_hotspot_normal);
            }
            // The level icon is bound without options, so it uses the image loader's default
            // settings.
            x.image().bind(iv_level, shouyeForumBean.getUser_info().getLevel_pic());
            arg0.setText(R.id.textView_head_name, shouyeForumBean.getUser_info().getNickname());
            arg0.setText(R.id.textView_time, shouyeForumBean.getCreate_time());

            arg0.setText(R.id.textView_content, shouyeForumBean.getContent());
            arg0.setText(R.id.tv_location, shouyeForumBean.getSite());
            // Content and location are set before their visibility is decided, so an empty value
            // hides the view instead of showing a blank line.
            if (TextUtils.isEmpty(shouyeForumBean.getContent())) {
                arg0.setIsvisible(R.id.textView_content, false);
            } else {
                arg0.setIsvisible(R.id.textView_content, true);
            }
            if (TextUtils.isEmpty(shouyeForumBean.getSite())) {
                arg0.setIsvisible(R.id.ll_location, false);
            } else {
                arg0.setIsvisible(R.id.ll_location, true);
            }

            // The four counters are passed through CommonUtils helpers that write the value into
            // the given TextView; the read count uses a separate helper from the other three.
            TextView textView_read_num = (TextView) arg0.getView(R.id.textView_read_num);
            CommonUtils.settvColor1(shouyeForumBean.getXinxi_click(), textView_read_num);

            TextView textView_shouye_item_zan_num = (TextView) arg0.getView(R.id.textView_shouye_item_zan_num);
            CommonUtils.settvColor(shouyeForumBean.getLike_num(), textView_shouye_item_zan_num);

            TextView textView_shouye_item_pinglun_num = (TextView) arg0.getView(R.id.textView_shouye_item_pinglun_num);
            CommonUtils.settvColor(shouyeForumBean.getComment_num(), textView_shouye_item_pinglun_num);

            TextView textView_shouye_item_fenxiang_num = (TextView) arg0.getView(R.id.textView_shouye_item_fenxiang_num);
            CommonUtils.settvColor(shouyeForumBean.getShare_num(), textView_shouye_item_fenxiang_num);

            // Rebuilds the picture area from scratch for this entry; see addPic for how many tiles
            // are shown.
            addPic(ll_pic, shouyeForumBean.getForum_pic(), shouyeForumBean);
            // The VIP liker grid is shown only when like_list_vip has entries, and its adapter and
            // click handler are replaced only in that case. A hidden grid may still hold the
            // previous entry's adapter.
            if (shouyeForumBean.getLike_list_vip() != null && shouyeForumBean.getLike_list_vip().size() > 0) {
                arg0.setIsvisible(R.id.grv_head_pics, true);
            } else {
                arg0.setIsvisible(R.id.grv_head_pics, false);
            }
            final MyGridView grv_head_pics = (MyGridView) arg0.getView(R.id.grv_head_pics);
            final List<ShouyeForumBean.LikeListBean> likeListBeans = shouyeForumBean.getLike_list_vip();
            if (likeListBeans != null && likeListBeans.size() > 0) {
                final ShouYeHeadPicAdapter shouYeHeadPicAdapter = new ShouYeHeadPicAdapter(mContext, likeListBeans);
                grv_head_pics.setAdapter(shouYeHeadPicAdapter);
                grv_head_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        // The tapped cell is resolved through the grid adapter's getItem, so the
                        // opened profile follows the adapter's own order of likers.
                        PersonCenterActivity.start(mContext, ((ShouyeForumBean.LikeListBean) shouYeHeadPicAdapter.getItem(arg2)).getUser_id() + "");
                    }

                });
            }


            // The screen width in pixels sets the character budget used by addHeadPicTv; 1200 and
            // 1440 get a longer line than other widths.
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            int widthPixels = metric.widthPixels;
            // The liker-name line is built only when like_list has entries. The ll_tv container
            // passed in is hidden by addHeadPicTv itself, so only the text views show the names.
            if (shouyeForumBean.getLike_list() != null && shouyeForumBean.getLike_list().size() > 0) {
                arg0.setIsvisible(R.id.ll_tv_list_zan, true);
                TextView tv_flag_name = (TextView) arg0.getView(R.id.tv_flag_name);
                TextView tv_flag_more_name = (TextView) arg0.getView(R.id.tv_flag_more_name);
                addHeadPicTv(ll_tv, shouyeForumBean.getLike_list(), tv_flag_name, tv_flag_more_name, widthPixels);
            } else {
                arg0.setIsvisible(R.id.ll_tv_list_zan, false);
            }

            addPcommentList(shouyeForumBean, mLlPinglun);
            // The follow button is hidden for anonymous posts (is_anonymity "1") and for the
            // signed-in user's own posts, found by comparing the author id with the "userid"
            // stored in shared preferences.
            if ((shouyeForumBean.getIs_anonymity() != null && shouyeForumBean.getIs_anonymity().equals("1")) || shouyeForumBean.getUser_info().getUser_id().equals(SharePreferenceUtil.getString(mContext, "userid"))) {
                arg0.setIsvisible(R.id.textView_shouye_gz, false);
            } else {
                arg0.setIsvisible(R.id.textView_shouye_gz, true);
            }
            TextView textView_shouye_gz = (TextView) arg0.getView(R.id.textView_shouye_gz);
            int is_following = shouyeForumBean.getUser_info().getIs_following();
            // 1 selects the not-yet-followed style; 2 and 3 both select the followed style. Other
            // values leave the button as it was last drawn.
            switch (is_following) {
                case 1:
                    textView_shouye_gz.setBackgroundResource(R.drawable.btn_shape_white_gz);
                    textView_shouye_gz.setText("关注");
                    textView_shouye_gz.setTextColor(Color.parseColor("#333333"));
                    break;
                case 2:
                    textView_shouye_gz.setBackgroundResource(R.drawable.btn_shape_white_wgz);
                    textView_shouye_gz.setText("已关注");
                    textView_shouye_gz.setTextColor(Color.parseColor("#999999"));
                    break;
                case 3:
                    textView_shouye_gz.setBackgroundResource(R.drawable.btn_shape_white_wgz);
                    textView_shouye_gz.setText("已关注");
                    textView_shouye_gz.setTextColor(Color.parseColor("#999999"));
                    break;
            }

            textView_shouye_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index passed is arg1 - 1, the position in mDatas, not the adapter
                    // position.
                    btnListener.btnFollow(v, shouyeForumBean.getUser_info().getUser_id(), arg1-1);
                }
            });

            ImageView iv_shouye_item_zan = (ImageView) arg0.getView(R.id.iv_shouye_item_zan);
            // 0 and 1 choose the unliked and liked icons; praise swaps the same two drawables
            // after the server answers.
            int is_like = shouyeForumBean.getIs_like();
            switch (is_like) {
                case 0:
                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                    break;
                case 1:
                    iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                    break;
            }

            arg0.setOnClickListener(R.id.ll_shouye_item_zan, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // praise receives the adapter position arg1 and uses it only for
                    // notifyItemChanged after an unlike.
                    praise(shouyeForumBean, ll_tv, textView_shouye_item_zan_num, iv_shouye_item_zan, arg1);
                }
            });
            arg0.setOnClickListener(R.id.ll_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.showSharePopwindow(mContext, shouyeForumBean.getShare_info().getShare_thumb(), shouyeForumBean.getShare_info().getShare_title(), shouyeForumBean.getShare_info().getShare_description(), shouyeForumBean.getShare_info().getShare_url(), textView_shouye_item_fenxiang_num, shouyeForumBean.getShare_num(), shouyeForumBean.getShare_info().getCallback_url());
                }
            });
            // The author's profile opens only when is_anonymity is exactly "0"; a null or any
            // other value makes the tap do nothing.
            arg0.setOnClickListener(R.id.relativeLayout_head, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shouyeForumBean.getIs_anonymity() != null && shouyeForumBean.getIs_anonymity().equals("0")) {
                        PersonCenterActivity.start(mContext, shouyeForumBean.getUser_info().getUser_id() + "");
                    }
                }
            });
            // The post body and the picture area open the same detail screen; the comment button
            // passes an extra true flag to the same starter.
            arg0.setOnClickListener(R.id.ll_shouye_tiezi, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostDetailActivity.startIntent(mContext, shouyeForumBean.getXinxi_id());
                }
            });
            arg0.setOnClickListener(R.id.ll_pic, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostDetailActivity.startIntent(mContext, shouyeForumBean.getXinxi_id());
                }
            });
            arg0.setOnClickListener(R.id.ll_shouye_item_pl, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostDetailActivity.startIntent(mContext, shouyeForumBean.getXinxi_id(),true);
                }
            });

            // Opens the liker list with the post id under the "for_user_id" key, type "2", and
            // empty name and auction extras.
            arg0.setOnClickListener(R.id.ll_tv_list_zan, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, FansAndAttentionListActivity.class);
                    intent.putExtra("for_user_id", shouyeForumBean.getXinxi_id() + "");
                    intent.putExtra("type", "2");
                    intent.putExtra("user_name", "");
                    intent.putExtra("auction_id", "");
                    mContext.startActivity(intent);
                }
            });

        } else if (arg0.getType() == TWO_ITEM) {
            // Auction row: cover image, counts, live marker, bond text and a start or end
            // countdown computed by setCountTimer.
            final ShouyeForumBean shouyeForumBean = mDatas.get(arg1 - 1);
            arg0.setText(R.id.tv_auction_name, shouyeForumBean.getAuction_name());
            ImageView iv_list_item_new_pic = (ImageView) arg0.getView(R.id.iv_list_item_new_pic);
            FrameLayout fl_cover_pic = (FrameLayout) arg0.getView(R.id.fl_cover_pic);
            // The cover frame is sized through CommonUtils with margins 15, 10, 15, 10, a 0.6
            // ratio and an extra 30.
            CommonUtils.setSelfLayoutParams(mContext, fl_cover_pic, 15, 10, 15, 10, 0.6, 30);
            Glide.with(mContext).load(shouyeForumBean.getPic_path()).into(iv_list_item_new_pic);
            arg0.setText(R.id.tv_auction_goods_count, shouyeForumBean.getAuction_goods_count());
            arg0.setText(R.id.total_offer_num, shouyeForumBean.getTotal_offer_num());
            arg0.setText(R.id.total_looks_num, shouyeForumBean.getLot_total_click());
            // Live status 1 shows an animated marker loaded as a GIF with the source cached on
            // disk; any other status hides it. getLive() must not be null here.
            if (shouyeForumBean.getLive().getStatus() == 1) {
                arg0.setIsvisible(R.id.tv_live_broadcast, true);
                Glide.with(mContext).load(R.drawable.living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(arg0.getImageView(R.id.tv_live_broadcast));
            } else {
                arg0.setIsvisible(R.id.tv_live_broadcast, false);
            }
            // The status text is cleared first so a reused holder never shows the previous
            // auction's status.
            arg0.setText(R.id.tv_list_item_new_status, "");
            // The bond line appears only for a non-empty bond and is prefixed with its label.
            if (TextUtils.isEmpty(shouyeForumBean.getAuction_bond())) {
                arg0.setIsvisible(R.id.tv_bid_hot, false);
            } else {
                arg0.setIsvisible(R.id.tv_bid_hot, true);
                arg0.setText(R.id.tv_bid_hot, "本场保证金" + shouyeForumBean.getAuction_bond());
            }

            String auction_state = shouyeForumBean.getAuction_state();
            String auction_type = shouyeForumBean.getAuction_type();
            String cur_time = shouyeForumBean.getCur_time();
            String auction_start_time = shouyeForumBean.getAuction_start_time();
            String auction_end_time = shouyeForumBean.getAuction_end_time();
            TextView tv_auctions_item_lot_status = (TextView) arg0.getView(R.id.tv_auctions_item_lot_status);
            TextView tv_auctions_item_lot_status1 = (TextView) arg0.getView(R.id.tv_auctions_item_lot_status1);
            // The field countDownUtil is passed in, but setCountTimer works on this.countDownUtil
            // directly.
            setCountTimer(countDownUtil, auction_state, auction_type, cur_time, auction_start_time, auction_end_time, tv_auctions_item_lot_status, tv_auctions_item_lot_status1);
            arg0.setOnClickListener(R.id.ll_hot_auction, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionDetailNewActivity.startIntent(mContext, shouyeForumBean.getAuction_id(), shouyeForumBean.getAuction_type());
                }
            });
        } else if (arg0.getType() == THREE_ITEM) {
            // Row of auction lots laid out side by side; addHorizontalData rebuilds the children
            // on each bind.
            final ShouyeForumBean shouyeForumBean = mDatas.get(arg1 - 1);

            arg0.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            LinearLayout ll_footer_view = (LinearLayout) arg0.getView(R.id.ll_footer_view);
            addHorizontalData(shouyeForumBean.getLots(), ll_footer_view);

        } else if (arg0.getType() == FOUR_ITEM) {
            final ShouyeForumBean shouyeForumBean = mDatas.get(arg1 - 1);
            final LinearLayout ll_hot_h5 = (LinearLayout) arg0.getView(R.id.ll_hot_h5);

            // is_h5_visiable 1 hides the advert; any other value shows it with its picture, text
            // and link. The flag lives on the bean, so a closed advert stays hidden whichever
            // holder later binds it.
            if (shouyeForumBean.getIs_h5_visiable() == 1) {
                ll_hot_h5.setVisibility(View.GONE);
            } else {
                ll_hot_h5.setVisibility(View.VISIBLE);
                ImageView iv_ad = (ImageView) arg0.getView(R.id.iv_ad);
                Glide.with(mContext).load(shouyeForumBean.getPic_path()).into(iv_ad);
                arg0.setText(R.id.tv_ad_gz_num, shouyeForumBean.getPic_text());
                arg0.setOnClickListener(R.id.iv_ad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingBannerWebActivity.startLodingIntent(mContext, shouyeForumBean.getHtml_url(), null);
                    }
                });
                // Closing sets the bean flag to 1 and refreshes the whole list, so the next bind
                // takes the hidden branch.
                arg0.setOnClickListener(R.id.iv_ad_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_hot_h5.setVisibility(View.GONE);
                        shouyeForumBean.setIs_h5_visiable(1);
                        notifyDataSetChanged();
                    }
                });
            }


        } else if (arg0.getType() == TOP_ITEM) {
            // Header row: the strip of VIP users is shown only when likebeas has at least one
            // entry.
            LinearLayout ll_vip_all = (LinearLayout) arg0.getView(R.id.ll_vip_all);
            LinearLayout ll_vip_users = (LinearLayout) arg0.getView(R.id.ll_vip_users);
            TextView tvListTitle = (TextView) arg0.getView(R.id.tv_list_title);
            if (!TextUtils.isEmpty(list_title)) {
                tvListTitle.setText(list_title);
            }
            if (likebeas.size() >= 1) {
                ll_vip_all.setVisibility(View.VISIBLE);
                addUsersVipPic(ll_vip_users, likebeas);
            } else {
                ll_vip_all.setVisibility(View.GONE);
            }

        }else if (arg0.getType() == NO_ITEM){
            // The no-data view is forced visible because the layout's own default for it is not
            // relied on.
            arg0.setIsvisible(R.id.ll_no_data,true);
        }
    }

    /**
     * One extra row is reserved for the header, so the count is never zero, even when mDatas is
     * empty.
     */
    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }

    /**
     * Fills the picture container of a post row. The container is cleared first because holders
     * are reused, and otherwise tiles from an earlier entry would stay. forum_type and
     * like_vip_level must be non-null, since equals is called on them.
     */
    private void addPic(LinearLayout layout, List<String> list, ShouyeForumBean shouyeForumBean) {
        layout.removeAllViews();

        String forum_type = shouyeForumBean.getForum_type();
        String like_vip_level = shouyeForumBean.getLike_vip_level();


        // With two or more pictures the whole list is walked but only indexes 0 to 2 get tiles, so
        // at most three are shown.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (i <= 2) {
                    View view = mInflater.inflate(R.layout.shouye_item_three_pic, null);
                    ImageView img_three_pic = (ImageView) view.findViewById(R.id.iv_three_pic);
                    ImageView vip_zan = (ImageView) view.findViewById(R.id.vip_zan);
                    ImageView iv_three_pic_shadow = (ImageView) view.findViewById(R.id.iv_three_pic_shadow);
                    RelativeLayout rl_is_sp = (RelativeLayout) view.findViewById(R.id.rl_is_sp);
                    LinearLayout ll_pic_num_temp = (LinearLayout) view.findViewById(R.id.ll_pic_num_temp);
                    TextView tv_pic_num = (TextView) view.findViewById(R.id.tv_pic_num);

                    // When like_vip_level is "3" every tile gets the shadow overlay, and only the
                    // first tile gets the VIP marker.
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


                    // Only when there are more than three pictures does the third tile show the
                    // count overlay. For example, 5 pictures give tiles 0, 1 and 2, and tile 2
                    // reads "5图".
                    if (list.size() > 3 && i == 2) {
                        rl_is_sp.setVisibility(View.VISIBLE);
                        ll_pic_num_temp.setVisibility(View.VISIBLE);
                        tv_pic_num.setText(list.size() + "图");

                    } else {
                        rl_is_sp.setVisibility(View.GONE);
                        ll_pic_num_temp.setVisibility(View.GONE);
                    }

                    CommonUtils.display6(img_three_pic, list.get(i));

                    layout.addView(view);
                }
            }
        } else if (list.size() == 0 || list.size() == 1) {
            // Zero or one picture uses the single-picture layout, whose video overlay is shown for
            // forum_type "1" and hidden for "0". Other forum_type values leave it as inflated.
            View view = mInflater.inflate(R.layout.shouye_item_one_pic, null);
            final ImageView img_one_pic = (ImageView) view.findViewById(R.id.iv_one_pic);
            ImageView iv_one_pic_shadow = (ImageView) view.findViewById(R.id.iv_one_pic_shadow);
            ImageView vip_one_zan = (ImageView) view.findViewById(R.id.vip_one_zan);
            TextView tv_video_time = (TextView) view.findViewById(R.id.tv_video_time);
            RelativeLayout rl_is_sp = (RelativeLayout) view.findViewById(R.id.rl_is_sp);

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

            // forum_type "0" shows the only picture and adds nothing when the list is empty. Any
            // other forum_type shows the video cover instead, and adds nothing when that cover is
            // empty.
            if (forum_type.equals("0")) {
                if (list.size() > 0) {
                    CommonUtils.display6(img_one_pic, list.get(0));
                    layout.addView(view);
                }
            } else {
                if (!TextUtils.isEmpty(shouyeForumBean.getVideo_image())) {
                    CommonUtils.display6(img_one_pic, shouyeForumBean.getVideo_image());
                    layout.addView(view);
                }
            }


        }
    }


    /**
     * Builds one avatar-and-VIP-name cell per liker, each opening that user's profile when tapped;
     * the container is cleared first.
     */
    private void addHeadPic(LinearLayout layout, List<ShouyeForumBean.LikeListBean> list) {
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = mInflater.inflate(R.layout.shouye_item_zanitem, null);
            final ShouyeForumBean.LikeListBean likeListBean = list.get(i);
            ImageView iv_zan_pic = (ImageView) view.findViewById(R.id.iv_zan_pic);
            x.image().bind(iv_zan_pic, list.get(i).getHeadpic(), imageOptions_zan);
            TextView tv_zan_nick = (TextView) view.findViewById(R.id.tv_zan_nick);
            tv_zan_nick.setText(list.get(i).getVip_name());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonCenterActivity.start(mContext, likeListBean.getUser_id() + "");
                }
            });
            layout.addView(view);
        }
    }


    /**
     * Writes the liker names into tv_flag_name, ordered by VIP level and cut to a length budget,
     * then hides the ll_tv container and tv_flag_more_name. The count line is written before it is
     * hidden.
     */
    private void addHeadPicTv(LinearLayout layout, final List<ShouyeForumBean.LikeListBean> list, final TextView tv_flag_name, final TextView tv_flag_more_name, final int w) {

        List<ShouyeForumBean.LikeListBean> list2 = new ArrayList<>();
        tv_flag_name.setVisibility(View.VISIBLE);

        // Four passes build list2 in the order vip 3, 2, 1, 0 while keeping the original order
        // inside each level. Likers with any other vip value are left out of both the names and
        // the count.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 3) {
                list2.add(list.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 2) {
                list2.add(list.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 1) {
                list2.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 0) {
                list2.add(list.get(i));
            }
        }
        // Character budget for the whole line, including the "等N人赞" suffix: 50 for widths 1200 and
        // 1440, and 28 for every other width.
        int l = 28;
        switch (w) {
            case 720:
                l = 28;
                break;
            case 768:
                l = 28;
                break;
            case 1080:
                l = 28;
                break;
            case 1200:
                l = 50;
                break;
            case 1440:
                l = 50;
                break;
        }
        // str only measures length, while laudName gets the styled text;
        // CommonUtils.setSpannableString builds the span for entry i of list2.
        StringBuffer str = new StringBuffer();
        SpannableStringBuilder laudName = new SpannableStringBuilder();
        tv_flag_more_name.setText("等" + list2.size() + "人赞");
        // The last name is appended with no comma and without a budget check. Each earlier name is
        // first added to str, and if str then reaches l minus the suffix length, the loop stops
        // before that name is styled.
        for (int i = 0; i < list2.size(); i++) {
            if (i == list2.size() - 1) {
                str.append(list2.get(i).getNickname());
                laudName.append(CommonUtils.setSpannableString(list2, i, list2.get(i).getNickname()));
            } else {
                str.append(list2.get(i).getNickname() + "，");
                // Example: l = 28, four likers with 10-character names, suffix "等4人赞" of length 4,
                // so the cutoff is 24. After two names str is 22, after the third it is 33. The
                // third name is dropped, the trailing comma is removed, and the suffix is
                // appended.
                if (str.toString().length() >= l - ("等" + list2.size() + "人赞").length()) {
                    String last = laudName.length() > 0 ? laudName.charAt(laudName.length() - 1) + "" : "";
                    if (last.equals("，")) {
                        laudName = (SpannableStringBuilder) laudName.subSequence(0, laudName.toString().length() - 1);
                    }
                    laudName.append(CommonUtils.setSpannableString(list2, i, "等" + list2.size() + "人赞"));
                    tv_flag_name.setText(laudName);
                    break;
                }
                laudName.append(CommonUtils.setSpannableString(list2, i, list2.get(i).getNickname() + "，"));
            }
            tv_flag_name.setText(laudName);
        }

        // The container and the separate count view are hidden on every call, so the names are
        // shown only through tv_flag_name.
        layout.setVisibility(View.GONE);
        tv_flag_more_name.setVisibility(View.GONE);

    }


    /**
     * Variant that colours each name by VIP level and appends "等N人点赞", using a count supplied by
     * the caller, only when the names overflow the budget l. It reads list2.get(num) at the end,
     * so list2 must not be empty.
     */
    private void addHeadPicTv1(final List<ShouyeForumBean.LikeListBean> list, final int w, String vip_like_num_str, final TextView tv_flag_name, final TextView tv_flag_more_name) {

        List<ShouyeForumBean.LikeListBean> list2 = new ArrayList<>();
        tv_flag_more_name.setVisibility(View.GONE);

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 3) {
                list2.add(list.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 2) {
                list2.add(list.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 1) {
                list2.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVip() == 0) {
                list2.add(list.get(i));
            }
        }

        String lausName = "";
        StringBuffer str = new StringBuffer();

        int l = 28;
        switch (w) {
            case 720:
                l = 28;
                break;
            case 768:
                l = 28;
                break;
            case 1080:
                l = 28;
                break;
            case 1200:
                l = 50;
                break;
            case 1440:
                l = 50;
                break;
        }

        boolean moreFlag = false;

        int num = 0;

        // The length is checked before each append, so str can exceed l by up to one name. num
        // counts the names appended. For example, with l = 28 and 10-character names, three names
        // give 33 characters, and the fourth pass sets moreFlag with num = 3.
        for (int i = 0; i < list2.size(); i++) {
            if (str.toString().length() > l) {
                moreFlag = true;
                break;
            } else {
                if (i == list2.size() - 1) {
                    str.append(list2.get(i).getNickname());
                } else {
                    str.append(list2.get(i).getNickname() + "，");
                }
                num += 1;
            }
        }

        // On overflow the code walks back from index num, gathering names into str1 until str1 is
        // at least as long as the suffix. It then cuts str by str1's length, or to l minus the
        // suffix length when the first cut would still be too long.
        if (moreFlag) {
            StringBuffer str1 = new StringBuffer();
            for (int i = num; i > 0; i--) {
                if (str1.toString().length() < ("等" + vip_like_num_str + "人点赞").length()) {
                    if (i == num) {
                        str1.append(list2.get(i).getNickname());
                    } else {
                        str1.append(list2.get(i).getNickname() + "，");
                    }
                } else {
                    break;
                }

            }

            // Continuing the example, with suffix "等5人点赞" of length 5: str1 holds the fourth name
            // (10 characters), and 33 - 10 + 5 = 28 is not below 28. lausName is therefore the
            // first 23 characters, which are the first two names with commas and one character of
            // the third.
            if (str.toString().length() - str1.toString().length() + ("等" + vip_like_num_str + "人点赞").length() < l) {
                lausName = str.toString().substring(0, str.toString().length() - str1.toString().length());
            } else {
                lausName = str.toString().substring(0, l - ("等" + vip_like_num_str + "人点赞").length());
            }

            // A trailing comma left by the cut is removed so the suffix follows a name directly.
            // lausName must not be empty here, or charAt fails.
            String last = lausName.charAt(lausName.length() - 1) + "";
            if (last.equals("，")) {
                lausName = lausName.substring(0, lausName.length() - 1);
            }
            tv_flag_more_name.setVisibility(View.GONE);
        } else {
            // Without overflow every name fits, so num becomes the last index and the colouring
            // loop below covers all of list2.
            num = num - 1;
            lausName = str.toString();
            tv_flag_more_name.setVisibility(View.GONE);
        }

        Log.i("TA", "" + num + moreFlag + "l==" + str.toString().length() + "w==" + w);


        // Each name's span starts where the previous one ended and is clamped to lausName's
        // length. Names found in str with a comma take length plus one, and names absent from str
        // take zero width.
        SpannableStringBuilder textNormal = new SpannableStringBuilder(lausName);
        int start = 0;
        for (int i = 0; i <= num; i++) {
            int length;
            if (str.toString().contains(list2.get(i).getNickname() + "，")) {
                length = (list2.get(i).getNickname() + "，").length();
            } else if (str.toString().contains(list2.get(i).getNickname())) {
                length = list2.get(i).getNickname().length();
            } else {
                length = 0;
            }

            if (start > lausName.length()) {
                start = lausName.length();
            }

            // VIP 0 to 3 each map to a fixed colour. Any other level gets no span, but its length
            // still advances start.
            switch (list2.get(i).getVip()) {
                case 0:
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3a84c9"));
                    int end_0 = start + length;
                    if (end_0>=lausName.length()){
                        end_0 = lausName.length();
                    }
                    textNormal.setSpan(span, start, end_0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FD7400"));
                    int end_1 = start + length;
                    if (end_1>=lausName.length()){
                        end_1 = lausName.length();
                    }
                    textNormal.setSpan(span1, start, end_1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ed5050"));
                    int end_2 = start + length;
                    if (end_2>=lausName.length()){
                        end_2 = lausName.length();
                    }
                    textNormal.setSpan(span2, start, end_2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#f4dc26"));
                    int end_3 = start + length;
                    if (end_3>=lausName.length()){
                        end_3 = lausName.length();
                    }
                    textNormal.setSpan(span3, start, end_3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
            start += length;

        }
        // The suffix takes the colour of the entry at index num; it is appended only when the
        // names overflowed.
        SpannableString sp1 = new SpannableString("等" + vip_like_num_str + "人点赞");


        switch (list2.get(num).getVip()) {
            case 0:
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#3a84c9")), 0, sp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FD7400")), 0, sp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#ed5050")), 0, sp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#f4dc26")), 0, sp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
        }

        if (moreFlag) {
            textNormal.append(sp1);
        }
        tv_flag_name.setText(textNormal);
    }


    /**
     * Shows at most the first three comments as "name：content" lines. An empty comment list hides
     * the block without clearing it, and getComment_list() must not be null.
     */
    private void addPcommentList(ShouyeForumBean bean, LinearLayout layout) {

        if (bean.getComment_list().size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.removeAllViews();
            layout.setVisibility(View.VISIBLE);
            int num = 0;
            for (int i = 0; i < bean.getComment_list().size(); i++) {
                num += 1;
                // num rises once per comment, so only indexes 0 to 2 are inflated and the rest are
                // skipped.
                if (num <= 3) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.shouye_pinglun, null);
                    TextView tv_name = (TextView) view.findViewById(R.id.textView_shouye_pinglun_Name);
                    tv_name.setText(bean.getComment_list().get(i).getNickname() + "：");
                    TextView tv_content = (TextView) view.findViewById(R.id.textView_shouye_pinglun_content);
                    tv_content.setText(bean.getComment_list().get(i).getContent() + "");
                    layout.addView(view);
                }
            }


        }
    }

    /**
     * Fills the header strip with one avatar and nickname per user. Only the avatar opens the
     * profile; the name has no click handler.
     */
    private void addUsersVipPic(LinearLayout layout, List<ShouyeForumBean.LikeListBean> list) {
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final ShouyeForumBean.LikeListBean listBean = list.get(i);
            View view = mInflater.inflate(R.layout.shouye_item_vip_user, null);
            ImageView iv_zan_pic = (ImageView) view.findViewById(R.id.iv_zan_pic);
            x.image().bind(iv_zan_pic, list.get(i).getHeadpic(), imageOptions_vip_user);
            TextView tv_zan_nick = (TextView) view.findViewById(R.id.tv_zan_nick);
            tv_zan_nick.setText(list.get(i).getNickname());
            iv_zan_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonCenterActivity.start(mContext, listBean.getUser_id() + "");
                }
            });


            layout.addView(view);
        }

    }


    private void addHorizontalData(List<AuctionGoodsBean> list, LinearLayout layout) {
        // Before the old lot views are removed, CommonUtils.cancelCountTimer is called on each
        // one's countdown view, so timers started by an earlier bind stop updating detached views.
        for (int i = 0; i < layout.getChildCount(); i++) CommonUtils.cancelCountTimer(layout.getChildAt(i).findViewById(R.id.tv_shouye_hot_status1));
        layout.removeAllViews();
        if (list != null && list.size() > 0) {
            for (final AuctionGoodsBean auctionGoodsBean : list) {
                View view = mInflater.inflate(R.layout.shouye_hot_goods_item, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionGoodsDetailActivity.startIntent(mContext, auctionGoodsBean.getLot_id(), auctionGoodsBean.getAuction_id());
                    }
                });
                ImageView iv_sale_pic = (ImageView) view.findViewById(R.id.iv_sale_pic);
                TextView tv_sale_name = (TextView) view.findViewById(R.id.tv_sale_name);
                TextView tv_sale_now_price = (TextView) view.findViewById(R.id.tv_sale_now_price);
                TextView tv_shouye_hot_deal_num = (TextView) view.findViewById(R.id.tv_shouye_hot_deal_num);
                tv_sale_name.setText(auctionGoodsBean.getLot_name());
                tv_shouye_hot_deal_num.setText("出价" + auctionGoodsBean.getOffer_num() + "次");
                // Lot status "1" and "-1" show the market price, "2" the current price, "3" the
                // final price, and "4" a no-sale label. Any other status leaves the price text
                // from the inflated layout. getLot_status() must not be null.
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

                TextView tv_shouye_hot_status = (TextView) view.findViewById(R.id.tv_shouye_hot_status);
                TextView tv_shouye_hot_status1 = (TextView) view.findViewById(R.id.tv_shouye_hot_status1);


                String lot_status = auctionGoodsBean.getLot_status();
                String auction_type = auctionGoodsBean.getAuction_type();
                String cur_time = auctionGoodsBean.getCur_time();
                String lot_start_time = auctionGoodsBean.getLot_start_time();
                String lot_end_time = auctionGoodsBean.getLot_end_time();

                // Each lot's start or end countdown is computed by CommonUtils.setCountTimer1 from
                // its own status, type and times, and written into its two status views.
                CommonUtils.setCountTimer1(countDownUtil, lot_status, auction_type, cur_time, lot_start_time, lot_end_time, tv_shouye_hot_status, tv_shouye_hot_status1);


                layout.addView(view);
            }
        }
    }

    /**
     * Toggles the current user's like on a post. The server's data.status decides the new state:
     * "1" means liked, anything else means unliked. The bean's like lists, level, flag and count
     * are then updated to match, the icon animates, and the score message or the server message is
     * shown.
     */
    private void praise(final ShouyeForumBean shouyeForumBean, final LinearLayout llAuctionsItemLotZanList, final TextView tv_auctions_item_lot_zan, final ImageView iv_auctions_item_lot_zan, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", shouyeForumBean.getXinxi_id());
        map.put("type", "2");
        // The POST sends the post id as object_id with type "2"; responseFail shows the error text
        // as a toast.
        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    // a response without "message" ends handling here
                    result.getString("message");
                    // Only result "1" carries a data object. Its add_score_msg is read at once, so
                    // a data object without that key goes to the JSONException handler before any
                    // change is made.
                    if (result.getString("result").equals("1")) {
                        JSONObject data = result.getJSONObject("data");
                        String addScroeMsg = data.getString("add_score_msg");
                        int vip = SharePreferenceUtil.getInt(mContext, "vip");
                        // The liker entry is built from the signed-in user's profile values in
                        // shared preferences; in the unlike branch it is used only for its user
                        // id.
                        ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                        likeListBean.setHeadpic(SharePreferenceUtil.getString(mContext, "headpic"));
                        likeListBean.setUser_id(SharePreferenceUtil.getString(mContext, "userid"));
                        likeListBean.setNickname(SharePreferenceUtil.getString(mContext, "nickname"));
                        likeListBean.setVip(vip);
                        likeListBean.setVip_name(SharePreferenceUtil.getString(mContext, "vip_name"));


                        // Liked: the post's like level takes the user's vip unless it is already
                        // "3". The entry is added to like_list, and to like_list_vip as well when
                        // vip is not 0.
                        if (data.getString("status").equals("1")) {
                            if (!shouyeForumBean.getLike_vip_level().equals("3")) {
                                shouyeForumBean.setLike_vip_level(vip + "");
                            }
                            // The name container is made visible before the first entry is added,
                            // because the list is empty only at that point.
                            if (shouyeForumBean.getLike_list().size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.VISIBLE);
                            }
                            shouyeForumBean.getLike_list().add(likeListBean);
                            if (vip != 0) {
                                shouyeForumBean.getLike_list_vip().add(likeListBean);
                            }

                            shouyeForumBean.setIs_like(1);
                            shouyeForumBean.setLike_num(data.getString("like_num"));
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                            tv_auctions_item_lot_zan.setText(data.getInt("like_num") + "");
                            notifyDataSetChanged();
                        } else {
                            // Unliked: the like level goes back to the stored db value, then every
                            // like_list entry with the user's id is removed.
                            shouyeForumBean.setLike_vip_level(shouyeForumBean.getLike_vip_level_db());
                            for (int i = 0; i < shouyeForumBean.getLike_list().size(); i++) {
                                if (shouyeForumBean.getLike_list().get(i).getUser_id().equals(likeListBean.getUser_id())) {
                                    shouyeForumBean.getLike_list().remove(shouyeForumBean.getLike_list().get(i));
                                }
                            }
                            // For a VIP user the entry is also removed from like_list_vip. The
                            // level becomes "3" if any other remaining entry has vip 3, and "1"
                            // otherwise, which overrides the db value set above.
                            if (vip != 0) {
                                boolean b = false;
                                for (int i = 0; i < shouyeForumBean.getLike_list_vip().size(); i++) {
                                    if (shouyeForumBean.getLike_list_vip().get(i).getUser_id().equals(likeListBean.getUser_id())) {
                                        shouyeForumBean.getLike_list_vip().remove(shouyeForumBean.getLike_list_vip().get(i));
                                    } else if (shouyeForumBean.getLike_list_vip().get(i).getVip() == 3) {
                                        b = true;
                                    }
                                }
                                if (b) {
                                    shouyeForumBean.setLike_vip_level("3");
                                } else {
                                    shouyeForumBean.setLike_vip_level("1");
                                }
                            }
                            // An empty like list leaves the container INVISIBLE rather than GONE,
                            // so it keeps its space.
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
                        // Both outcomes run the same 500 ms pulse on the like icon: it scales from
                        // 1 to 2 and back while fading in from 0.
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleY", 1.0f, 2.0f, 1.0f);
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleX", 1.0f, 2.0f, 1.0f);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "alpha", 0, 1.0f, 1.0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(scaleY).with(scaleX).with(alpha);
                        animatorSet.setDuration(500);
                        animatorSet.start();
                        // A non-empty score message shows ThumbUpDialog, asking FloatWindowManager
                        // first on API levels above 19. Otherwise any server message is shown as a
                        // toast for 2000 ms.
                        if (!TextUtils.isEmpty(addScroeMsg)) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                FloatWindowManager.getInstance().applyOrShowFloatWindow(MainActivity.getInstance());
                            }
                            new ThumbUpDialog(mContext, addScroeMsg).show();
                        } else {
                            if (!TextUtils.isEmpty(result.getString("message"))) {
                                ToastUtils.showMiddleToast(mContext, result.getString("message"), 2000);
                            }
                        }

                    } else {
                        // Results other than "1" only show the server message, and the bean stays
                        // unchanged.
                        if (!TextUtils.isEmpty(result.getString("message"))) {
                            ToastUtils.showMiddleToast(mContext, result.getString("message"), 2000);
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
     * The stored type is HotMultiAdapter.btnListener, whose btnFollow is called from ONE_ITEM rows
     * with the view, the author id and the entry index.
     */
    public void setBtnListener(HotMultiAdapter.btnListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * Nested callback type with a two-argument follow method; the field and setter above use
     * HotMultiAdapter.btnListener instead.
     */
    public interface btnListener {
        public void btnFollow(View view, String str);
    }

    /**
     * Sets an auction row's status views. The plain view shows a start time, the default status or
     * the ended status, while the countdown view is shown only for a running auction of a type
     * other than "0". The countDownUtil parameter is not read; the field is used instead.
     */
    private void setCountTimer(CountDownUtil countDownUtil, String auction_state, String auction_type, String cur_time, String auction_start_time, String auction_end_time, TextView tv_auctions_item_lot_status, TextView tv_auctions_item_lot_status_s) {
        String statusText = "进行中";


        // Both views are cleared, and the plain view is made the visible one, so a reused holder
        // starts from the same state each time.
        tv_auctions_item_lot_status.setText("");
        tv_auctions_item_lot_status_s.setText("");
        tv_auctions_item_lot_status_s.setVisibility(View.GONE);
        tv_auctions_item_lot_status.setVisibility(View.VISIBLE);
        // State "3" shows the start time, in one format when it is at least a full day (86,400,000
        // ms) after the current time and in another format when it is sooner.
        if (auction_state.equals("3")) {

            String date;
            int over = (int) Math.floor(CommonUtils.getResultTimer2(CommonUtils.getDate(auction_start_time), CommonUtils.getDate(cur_time)) / (24 * 60 * 60 * 1000));
            if (over >= 1) {
                date = CommonUtils.getDate5(auction_start_time);
            } else {
                date = CommonUtils.getDate11(auction_start_time);
            }
            statusText = date + " 开拍";

        } else if (auction_state.equals("4")) {
            // State "4" with a type other than "0" swaps to the countdown view. State "4" with
            // type "0" keeps the plain view and the default in-progress text.
            if (!(auction_type.equals("0"))) {
                tv_auctions_item_lot_status_s.setVisibility(View.VISIBLE);
                tv_auctions_item_lot_status.setVisibility(View.GONE);
                // Remaining milliseconds until the end. For example, 90,000,000 ms gives day = 1
                // and a day-based countdown, while 3,600,000 ms gives day = 0 and an hour-based
                // one. Both tick every 1000 ms.
                long timerDown = CommonUtils.getResultTimer(CommonUtils.getDate("" + auction_end_time), CommonUtils.getDate(cur_time));
                int day = (int) Math.floor(timerDown / (24 * 60 * 60 * 1000));
                if (timerDown > 0) {
                    if (day >= 1) {
                        // Because the timer lives in one field, starting a countdown here cancels
                        // the one started for the previously bound auction row.
                        if (this.countDownUtil != null) {
                            this.countDownUtil.cancel();
                        }
                        this.countDownUtil = new CountDownUtil(timerDown, 1000, tv_auctions_item_lot_status_s);
                        this.countDownUtil.setData(true);
                        this.countDownUtil.start();
                        this.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {

                            @Override
                            public void onFinish() {
                                tv_auctions_item_lot_status_s.setText("距截拍：00天00时");
                            }

                        });
                    } else {
                        if (this.countDownUtil != null) {
                            this.countDownUtil.cancel();
                        }
                        this.countDownUtil = new CountDownUtil(timerDown, 1000, tv_auctions_item_lot_status_s);
                        this.countDownUtil.setHour(true);
                        this.countDownUtil.start();
                        this.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {

                            @Override
                            public void onFinish() {
                                tv_auctions_item_lot_status_s.setText("距截拍：00时00分");
                            }

                        });
                    }
                } else {
                    // When no time remains, any running timer is cancelled and the zero text is
                    // written directly.
                    if (this.countDownUtil != null) {
                        this.countDownUtil.cancel();
                    }
                    tv_auctions_item_lot_status_s.setText("距截拍：00时00分");

                }
            }

        } else {
            // Any state other than "3" and "4" is shown as ended.
            statusText = "已结束";

        }
        // The plain view always gets the status text, even when the countdown view is the one
        // visible.
        tv_auctions_item_lot_status.setText(statusText);
    }

}
