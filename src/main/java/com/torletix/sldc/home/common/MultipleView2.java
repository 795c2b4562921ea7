/*
 * Drives a feed screen that switches between a single-column list (xRecyclerView_hot with
 * AssortmentAdapter) and a two-column grid (xRecyclerView_hot_two with a CommonAdapter), only one
 * of them visible at a time. Both lists post to Config.FORM_LIST with the current type and
 * category id cid, differing only in the preview flag and in their own page counters, then parse
 * the JSON with Gson and append to mList or mList_two. A category popup changes cid and reloads
 * the single-column list, and a broadcast receiver patches follow state and post counters inside
 * mList. The constructor registers that receiver on the Activity, so the owner must later call
 * unregisterReceiver.
 */
package com.torletix.sldc.home.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.adapter.AssortItemListAdapter;
import com.torletix.sldc.home.adapter.AssortmentAdapter;
import com.torletix.sldc.home.adapter.HotMultiAdapter;
import com.torletix.sldc.home.bean.PostDetailBean;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Acts as its own click listener, used only for the back-to-top icon.
 */
public class MultipleView2 implements View.OnClickListener {

    /**
     * Activity used for registering the receiver, inflating the popup, showing toasts, opening
     * PostDetailActivity and reading SharePreferenceUtil values.
     */
    private Activity mContext;

    private View mView;
    /**
     * Single-column list. Its visibility doubles as the mode flag: Isrefreshing, requestData,
     * setCid, onClick and setChanageView all branch on whether it is VISIBLE or GONE.
     */
    private XRefreshView xRecyclerView_hot;
    private ImageView ivAttentionBacktotopIcon;
    private RelativeLayout rlAssortment;
    private CheckBox ibAssortment;
    private LinearLayout llNoData;
    private TextView tvAssortment;
    /**
     * Two-column grid, shown only while xRecyclerView_hot is GONE.
     */
    private XRefreshView xRecyclerView_hot_two;
    private CommonAdapter commonAdapter;
    private ImageOptions imageOptions_zan;
    private AssortmentAdapter saleAdapter;
    /**
     * Backing list handed to AssortmentAdapter by reference, so in-place edits followed by
     * saleAdapter.notifyDataSetChanged() refresh the rows.
     */
    private List<ShouyeForumBean> mList = new ArrayList<>();
    /**
     * Backing list of the grid adapter, also shared by reference; the grid's item click indexes
     * into it.
     */
    private List<ShouyeForumBean> mList_two = new ArrayList<>();

    /**
     * VIP user list shared with saleAdapter, cleared and refilled by getVIPPic.
     */
    private List<ShouyeForumBean.LikeListBean> likebeas = new ArrayList<>();
    // 获取当前展示项
    private int mVisibleCount;
    /**
     * Net vertical scroll in pixels of the single-column list, summed from onScrolled dy and reset
     * to 0 by the back-to-top click.
     */
    private int mVisible;
    /**
     * Number of grid rows visible after the grid's first layout, used to limit how far back-to-top
     * must smooth-scroll.
     */
    private int mVisibleCount_two;
    /**
     * Net vertical scroll in pixels of the grid, compared against 2000 to decide whether to show
     * back-to-top.
     */
    private int mVisible_two;
    private boolean isShowSearch = false;
    /**
     * One-based page numbers sent as "p": reset to 1 on refresh, incremented on load-more and
     * decremented again when that request fails.
     */
    private int pageTwo = 1;
    private int page = 1;
    /**
     * Sent as the "type" request parameter for both lists; the constructor and setType overwrite
     * this default.
     */
    private String type = "6";
    private String object_id;
    /**
     * Category id sent as "object_id". Set by the constructor, setObject_id and both setCid
     * overloads, and by a popup choice.
     */
    private String cid;
    private String cname;
    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * When true, setCid(cid, cname) also writes cname into the category label.
     */
    private boolean isfirst = false;
    private AssortItemListAdapter sxadapter;
    /**
     * Scratch list of mList entries whose xinxi_id also appears in a freshly fetched page.
     */
    List<ShouyeForumBean> beans1 = new ArrayList<>();
    /**
     * Set by Isrefreshing in single-column mode; getDataOne then removes existing entries that
     * reappear in the new page, and clears the flag only once such a removal has happened.
     */
    private boolean isOut = false;
    /**
     * Kept so that initEvent and initThreeEvent, which run again on each mode switch, can remove
     * the previous scroll listener first. Without that, dy would be summed twice and every
     * EventBus message would be posted twice.
     */
    private RecyclerView.OnScrollListener hotScrollListener;
    private RecyclerView.OnScrollListener twoScrollListener;

    /**
     * Reloads whichever list is showing without resetting its page counter, so the current page is
     * fetched again. In single-column mode it also arms the isOut de-duplication first.
     */
    public void Isrefreshing() {
        if (xRecyclerView_hot.getVisibility() == View.GONE) {
            refreshingThree();
        } else {
            isOut = true;
            refreshing();
        }
    }

    public void refreshing() {
        getDataOne();
    }

    public void refreshingThree() {
        getTwoDate();
    }

    /**
     * Only affects the single-column list; in grid mode the call does nothing.
     */
    public void requestData() {
        if (xRecyclerView_hot.getVisibility() == View.VISIBLE) {
            xRecyclerView_hot.setRefreshing(true);
        }
    }

    /**
     * Also overwrites cid, so any category picked in the popup is replaced by this id.
     */
    public void setObject_id(String object_id) {
        this.object_id = object_id;
        cid = object_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Updates the category and puts the visible list into its refreshing state. The label text
     * changes only after isfirst has been set, and an empty cname leaves it unchanged.
     */
    public void setCid(String cid, String cname) {
        this.cid = cid;
        this.cname = cname;
        if (xRecyclerView_hot.getVisibility() == View.VISIBLE) {
            xRecyclerView_hot.setRefreshing(true);
        } else {
            xRecyclerView_hot_two.setRefreshing(true);
        }
        if (isfirst) {
            if (!TextUtils.isEmpty(cname))
                tvAssortment.setText(cname);
        }
    }


    /**
     * Handles two broadcast actions, both applied to mList only. The follow action sets
     * is_following to 1 when is_follow is "1" and to 2 otherwise, for every row of list_type 1
     * whose user id matches. The update action copies like lists and counters from a
     * PostDetailBean into the row with the same xinxi_id.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //粉丝数改变了
            if (action.equals("com.torletix.tangka.shouye")) {
                String userId = intent.getStringExtra("userid");
                String is_follow = intent.getStringExtra("is_follow");
                // One user can author several rows, so the loop keeps going after the first match.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getList_type() == 1) {
                        if (mList.get(i).getUser_info().getUser_id().equals(userId)) {
                            if (is_follow.equals("1")) {
                                mList.get(i).getUser_info().setIs_following(1);
                            } else {
                                mList.get(i).getUser_info().setIs_following(2);
                            }
                            saleAdapter.notifyDataSetChanged();
                        }
                    }
                }
                saleAdapter.notifyDataSetChanged();
            }


            if (action.equals("com.torletix.sldc.shouye.updata")) {
                // A missing extra yields null, and then no row is touched.
                PostDetailBean detailBean = (PostDetailBean) intent.getSerializableExtra("postDetailBean");
                if (mList.size() >= 0 && detailBean != null)
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getXinxi_id().equals(detailBean.getXinxi_id())) {

                            ShouyeForumBean bean1 = mList.get(i);

                            bean1.setLike_vip_level(detailBean.getLike_vip_level());
                            // PostDetailBean's like entries have a different element type, so each
                            // one is copied field by field into a new
                            // ShouyeForumBean.LikeListBean.
                            List<ShouyeForumBean.LikeListBean> like_list = new ArrayList<>();
                            for (int k = 0; k < detailBean.getLike_list().size(); k++) {
                                ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                                likeListBean.setUser_id(detailBean.getLike_list().get(k).getUser_id());
                                likeListBean.setVip_name(detailBean.getLike_list().get(k).getVip_name());
                                likeListBean.setVip(detailBean.getLike_list().get(k).getVip());
                                likeListBean.setNickname(detailBean.getLike_list().get(k).getNickname());
                                likeListBean.setHeadpic(detailBean.getLike_list().get(k).getHeadpic());
                                like_list.add(likeListBean);
                            }
                            bean1.setLike_list(like_list);

                            // Same field-by-field copy for the VIP like list.
                            List<ShouyeForumBean.LikeListBean> like_list_vip = new ArrayList<>();

                            for (int k = 0; k < detailBean.getLike_list_vip().size(); k++) {
                                ShouyeForumBean.LikeListBean likeListBean = new ShouyeForumBean.LikeListBean();
                                likeListBean.setUser_id(detailBean.getLike_list_vip().get(k).getUser_id());
                                likeListBean.setVip_name(detailBean.getLike_list_vip().get(k).getVip_name());
                                likeListBean.setVip(detailBean.getLike_list_vip().get(k).getVip());
                                likeListBean.setNickname(detailBean.getLike_list_vip().get(k).getNickname());
                                likeListBean.setHeadpic(detailBean.getLike_list_vip().get(k).getHeadpic());
                                like_list_vip.add(likeListBean);
                            }
                            bean1.setLike_list_vip(like_list_vip);

                            // Appending "" turns the detail's forum_type into the String form that
                            // the grid adapter compares against "0" and "1".
                            bean1.setForum_type(detailBean.getForum_type() + "");
                            bean1.setIs_like(detailBean.getIs_like());
                            bean1.setIs_anonymity(detailBean.getIs_anonymity());
                            bean1.setComment_num(detailBean.getComment_num());
                            bean1.setLike_num(detailBean.getLike_num());
                            bean1.setShare_num(detailBean.getShare_num());
                            bean1.setXinxi_click(detailBean.getXinxi_click());
                            // Writes the same object back into its own slot; the bean was already
                            // changed in place above.
                            mList.set(i, bean1);
                            saleAdapter.notifyDataSetChanged();

                        }
                    }
            }


        }
    };

    private ShouyeForumCateBean cateBeen;

    /**
     * The view must contain every id that initView looks up. Construction leaves the screen in
     * single-column mode with its adapter, listeners and category popup data ready, but issues no
     * request.
     */
    public MultipleView2(Activity mContext, View view, String type, String object_id, ShouyeForumCateBean cateBeen, boolean isShowSearch) {
        this.mContext = mContext;
        this.mView = view;
        this.isShowSearch = isShowSearch;
        this.type = type;
        this.cid = object_id;
        this.object_id = object_id;
        this.cateBeen = cateBeen;
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torletix.tangka.shouye");
        intentFilter.addAction("shouye_shantie");
        intentFilter.addAction("com.torletix.sldc.shouye.updata");
        // Registered on the Activity, so it stays active until unregisterReceiver is called.
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);
        initView();
        initEvent();
        xRecyclerView_hot.getVisibility();
        isfirst = false;

        if (!TextUtils.isEmpty(cname)) {
            tvAssortment.setText(cname);
            isfirst = true;
        }
    }

    /**
     * Looks up the child views and forces the initial mode: grid hidden, single-column list and
     * category bar shown.
     */
    private void initView() {
        xRecyclerView_hot = (XRefreshView) mView.findViewById(R.id.xr_assortment);
        xRecyclerView_hot_two = (XRefreshView) mView.findViewById(R.id.xRecyclerView_hot_two);
        ivAttentionBacktotopIcon = (ImageView) mView.findViewById(R.id.iv_attention_backtotop_icon);
        llNoData = mView.findViewById(R.id.ll_no_data);
        rlAssortment = mView.findViewById(R.id.rl_assortment);
        ibAssortment = mView.findViewById(R.id.ib_assortment);
        tvAssortment = mView.findViewById(R.id.tv_assortment);
        xRecyclerView_hot_two.setVisibility(View.GONE);
        xRecyclerView_hot.setVisibility(View.VISIBLE);
        rlAssortment.setVisibility(View.VISIBLE);
        initOnclickListener();
    }

    private void initOnclickListener() {
        ivAttentionBacktotopIcon.setOnClickListener(this);
    }

    /**
     * Toggles between the two modes. Each switch rebuilds the target list's layout manager,
     * adapter and listeners, resets its page to 1 and fetches from scratch. Going back to
     * single-column mode also creates a new AssortmentAdapter and rebuilds the popup's category
     * list.
     */
    public void setChanageView() {
        if (xRecyclerView_hot.getVisibility() == View.GONE) {
            rlAssortment.setVisibility(View.VISIBLE);
            xRecyclerView_hot.setVisibility(View.VISIBLE);
            xRecyclerView_hot_two.setVisibility(View.GONE);
            initEvent();
            page = 1;
            refreshing();
        } else {
            rlAssortment.setVisibility(View.GONE);
            xRecyclerView_hot.setVisibility(View.GONE);
            xRecyclerView_hot_two.setVisibility(View.VISIBLE);
            initThreeEvent();
            pageTwo = 1;
            refreshingThree();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_attention_backtotop_icon) {
            if (xRecyclerView_hot.getVisibility() == View.VISIBLE) {
                // findFirstVisibleItemPosition is used, despite the variable name. When the list
                // is more than one screen away from the top it first jumps without animation to
                // mVisibleCount, so the smooth scroll covers at most about one screen. Example:
                // first visible 40, mVisibleCount 6, jump to 6, then animate to 0.
                int lastVisibleItem = ((LinearLayoutManager) xRecyclerView_hot.getLayoutManager()).findFirstVisibleItemPosition();
                if (lastVisibleItem > mVisibleCount) {
                    xRecyclerView_hot.scrollToPosition(mVisibleCount);
                }
                xRecyclerView_hot.smoothScrollToPosition(0);
            } else {
                // The cast also works in grid mode because GridLayoutManager extends
                // LinearLayoutManager.
                int lastVisibleItem = ((LinearLayoutManager) xRecyclerView_hot_two.getLayoutManager()).findFirstVisibleItemPosition();
                if (lastVisibleItem > mVisibleCount_two) {
                    xRecyclerView_hot_two.scrollToPosition(mVisibleCount_two);
                }
                xRecyclerView_hot_two.smoothScrollToPosition(0);
            }
            // Both scroll totals return to 0 because the list is heading back to the top, and the
            // icon stays hidden until the scrolled distance passes the threshold again.
            mVisible = 0;
            mVisible_two = 0;
            ivAttentionBacktotopIcon.setVisibility(View.GONE);
        }
    }


    //双列的布局
    private void initThreeEvent() {
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        xRecyclerView_hot_two.setLayoutManager(gridLayoutManager);
        xRecyclerView_hot_two.setRefreshProgressStyle(22);
        xRecyclerView_hot_two.setLoadingMoreProgressStyle(0);
        xRecyclerView_hot_two.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView_hot_two.setLoadingMoreEnabled(true);

        // A missing network only shows a toast; the request is still sent, and its error path
        // rolls back pageTwo.
        xRecyclerView_hot_two.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                pageTwo = 1;
                getTwoDate();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                pageTwo++;
                getTwoDate();
            }
        });
        // Circular 22dp avatar options used by the grid rows, with a placeholder shown while
        // loading and on failure.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 22))
                // 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))
                .build();
        // Builds commonAdapter over mList_two; it must exist before setAdapter on the next line.
        initAdapter(mList_two);
        xRecyclerView_hot_two.setAdapter(commonAdapter);
        // Runs once: the listener removes itself on the first layout pass and records how many
        // rows fit on screen. Example: first visible 0, last visible 5 gives 6.
        xRecyclerView_hot_two.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                xRecyclerView_hot_two.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView_hot_two.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                mVisibleCount_two = lastVisibleItem - firstVisibleItem + 1;
            }
        });
        if (twoScrollListener != null) {
            xRecyclerView_hot_two.removeOnScrollListener(twoScrollListener);
        }
        xRecyclerView_hot_two.addOnScrollListener(twoScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (xRecyclerView_hot_two.getVisibility() == View.VISIBLE) {
                    // The icon appears only when scrolling has stopped and the grid sits more than
                    // 2000 px below where counting started. The visibility check keeps the hidden
                    // list from touching the shared icon.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mVisible_two > 2000) {//空闲状态
                        ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAttentionBacktotopIcon.setVisibility(View.GONE);
                    }
                }
                // Every change of scroll state posts one pair of EventBus messages, so subscribers
                // can hide the publish icon while scrolling and show it again once the list is
                // idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new Msg("show_publish_icon"));
                    EventBus.getDefault().post(new Msg("pause"));
                } else {
                    EventBus.getDefault().post(new Msg("hide_publish_icon"));
                    EventBus.getDefault().post(new Msg("scrolling"));
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy is downward and negative is upward, so this keeps the net offset.
                mVisible_two += dy;
            }
        });
    }


    /**
     * Binds each grid cell: view count, avatar, nickname, a picture or video preview chosen by
     * forum_type, and the VIP badges.
     */
    private void initAdapter(List<ShouyeForumBean> datas) {
        commonAdapter = new CommonAdapter<ShouyeForumBean>(mContext, R.layout.shouye_two_view, datas) {
            @Override
            public void convert(ViewHolder holder, ShouyeForumBean botBean,
                                int position) {
                holder.setText(R.id.tv_special_area_look_num, "查看" + botBean.getXinxi_click() + "次");
                holder.setImageUrl(R.id.iv_head_pic, botBean.getUser_info().getHeadpic(), imageOptions_zan);
                holder.setText(R.id.tv_name, botBean.getUser_info().getNickname());
                // Both overlays are hidden first so a recycled cell never keeps the previous
                // post's overlay; any forum_type other than "0" or "1" leaves them hidden.
                holder.setVisible(R.id.rl_is_sp, false);
                holder.setVisible(R.id.rl_treeview, false);
                if (botBean.getForum_type().equals("0")) {
                    holder.setVisible(R.id.rl_is_sp, false);
                    if (botBean.getForum_pic() != null && botBean.getForum_pic().size() > 0) {
                        holder.setImageUrl(R.id.iv_two_pic, botBean.getForum_pic().get(0));
                        holder.setVisible(R.id.rl_treeview, true);
                        // Shows the picture count, for example three pictures gives "3图", with the
                        // first picture as the cover.
                        holder.setText(R.id.tv_pic_num, botBean.getForum_pic().size() + "图");
                    } else {
                        holder.setVisible(R.id.rl_treeview, false);
                    }
                } else if (botBean.getForum_type().equals("1")) {
                    holder.setVisible(R.id.rl_treeview, false);
                    holder.setVisible(R.id.rl_is_sp, true);
                    holder.setImageUrl(R.id.iv_two_pic, botBean.getVideo_image());
                    holder.setText(R.id.tv_video_time, botBean.getVideo_time());
                }
                ImageView my_sldc_level_imageView = (ImageView) holder.getView(R.id.iv_head_pic_);
                ImageView my_sldc_level_pic_imageView = (ImageView) holder.getView(R.id.my_sldc_level);
                CommonUtils.showVIP(mContext, "" + botBean.getUser_info().getVip(), my_sldc_level_imageView);
                // The VIP level icon is hidden for vip "0" or for an anonymous post (is_anonymity
                // "1"); a null is_anonymity counts as not anonymous.
                if (botBean.getUser_info().getVip().equals("0") || (botBean.getIs_anonymity() != null && botBean.getIs_anonymity().equals("1"))) {
                    my_sldc_level_imageView.setVisibility(View.GONE);
                } else {
                    my_sldc_level_imageView.setVisibility(View.VISIBLE);
                }
                // The VIP picture is loaded only when vip_pic is non-empty and the post is not
                // anonymous; otherwise the view is hidden and its background cleared.
                if (!botBean.getUser_info().getVip_pic().isEmpty() && (botBean.getIs_anonymity() == null || (!botBean.getIs_anonymity().equals("1")))) {
                    my_sldc_level_pic_imageView.setVisibility(View.VISIBLE);
                    x.image().bind(my_sldc_level_pic_imageView, botBean.getUser_info().getVip_pic());
                } else {
                    my_sldc_level_pic_imageView.setVisibility(View.GONE);
                    my_sldc_level_pic_imageView.setBackground(null);
                }
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position is shifted down by one before indexing mList_two, so position
                // 1 opens the first post's detail screen.
                PostDetailActivity.startIntent(mContext, mList_two.get((position - 1)).getXinxi_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Sets up single-column mode: vertical layout, the refresh and load-more listeners, a new
     * AssortmentAdapter over mList and likebeas, scroll tracking, the follow button, and the
     * category checkbox and popup data.
     */
    private void initEvent() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView_hot.setLayoutManager(linearLayoutManager);
        xRecyclerView_hot.setRefreshProgressStyle(22);
        xRecyclerView_hot.setLoadingMoreProgressStyle(0);
        xRecyclerView_hot.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView_hot.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                page = 1;
                // A pull-to-refresh reloads both the post list and the VIP strip, while load-more
                // below fetches only the next page of posts.
                loadRefrshData();
            }

            @Override
            public void onLoadMore() {
                if (!NetUtils.isNetworkConnected(mContext)) {
                    CommonUtils.showToast(mContext, "没有网络，请检查网络连接状态");
                }
                page++;
                getDataOne();
            }
        });
        saleAdapter = new AssortmentAdapter(mList, mContext, likebeas);
        xRecyclerView_hot.setAdapter(saleAdapter);
        // Same one-shot measurement as the grid, stored in mVisibleCount.
        xRecyclerView_hot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                xRecyclerView_hot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView_hot.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                mVisibleCount = lastVisibleItem - firstVisibleItem + 1;
            }
        });
        if (hotScrollListener != null) {
            xRecyclerView_hot.removeOnScrollListener(hotScrollListener);
        }
        xRecyclerView_hot.addOnScrollListener(hotScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (xRecyclerView_hot.getVisibility() == View.VISIBLE) {
                    // The single-column list uses a 3000 px threshold instead of the grid's 2000.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mVisible > 3000) {//空闲状态
                        ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAttentionBacktotopIcon.setVisibility(View.GONE);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new Msg("show_publish_icon"));
                    EventBus.getDefault().post(new Msg("pause"));
                } else {
                    EventBus.getDefault().post(new Msg("hide_publish_icon"));
                    EventBus.getDefault().post(new Msg("scrolling"));
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mVisible += dy;
            }
        });
        // The follow button posts for_user_id. On result "1" it shows the server message and
        // applies data.status to every list_type 1 row of that user: status "1" gives is_following
        // 1, any other value gives 2. The pos argument is only logged.
        saleAdapter.setBtnListener(new HotMultiAdapter.btnListener() {
            @Override
            public void btnFollow(View view, String userid, int pos) {
                Map<String, Object> params = new HashMap<>();
                params.put("for_user_id", userid);
                XutilsManager.getInstance(mContext).PostUrl(Config.SCANCODE_ATTENTION, params, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            String result = jsonObject.getString("result");//1成功 -1退出
                            String str = jsonObject.getString("message");
                            if (result.equals("1")) {
                                CommonUtils.showToast(mContext, str);
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                String status = dataObj.getString("status");
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getList_type() == 1) {
                                        if (mList.get(i).getUser_info().getUser_id().equals(userid)) {
                                            Log.i("guanzhu", "i==" + pos + "   pos==" + pos);
                                            if (status.equals("1")) {
                                                mList.get(i).getUser_info().setIs_following(1);
                                            } else {
                                                mList.get(i).getUser_info().setIs_following(2);
                                            }
                                            saleAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                saleAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String error) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });
            }
        });
        // Checking the box opens the category popup. The popup's dismiss listener unchecks it, and
        // setting the state it already has does not call this listener again.
        ibAssortment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showPop();
                    ibAssortment.setChecked(true);

                } else {

                    ibAssortment.setChecked(false);

                }

            }
        });
        // Must follow the creation of the category list, because showPop and the item click read
        // sxadapter and dataBeanList.
        initPopwindow();
    }

    private void loadRefrshData() {
        getDataOne();
        getVIPPic();
    }

    /**
     * 获取VIP的
     */
    private void getVIPPic() {
        // Posts cid to CATE_VIP_USERS. On result "1" likebeas is cleared and refilled, and the
        // title is set only when the list is non-empty; an empty list marks the VIP section as
        // having no data. Any other result, or a parse failure before the clear, leaves likebeas
        // as it was.
        Map<String, Object> params = new HashMap<>();
        params.put("cid", cid);
        XutilsManager.getInstance(mContext).PostUrl(Config.CATE_VIP_USERS, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("result");
                    if (result.equals("1")) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray listObj = dataObj.getJSONArray("list");
                        likebeas.clear();
                        if (listObj.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumBean.LikeListBean> likebeas2 = gson.fromJson(listObj.toString(), new TypeToken<ArrayList<ShouyeForumBean.LikeListBean>>() {
                            }.getType());
                            likebeas.addAll(likebeas2);
                            saleAdapter.setList_title(dataObj.getString("list_title"));
                            saleAdapter.setNoDataVip(false);
                        } else
                            saleAdapter.setNoDataVip(true);
                        saleAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private void getDataOne() {
        // The preview flag of 0 is the only parameter that differs from the grid request, apart
        // from the page counter.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("p", page + "");
        params.put("type", type);
        params.put("preview", 0);
        params.put("object_id", "" + cid);
        XUtil.Post(Config.FORM_LIST, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ivAttentionBacktotopIcon.setVisibility(View.GONE);
                // For page 1 the old rows are dropped as soon as the response arrives, before
                // parsing, so a refresh that returns no data leaves the list empty.
                if (page == 1) {
                    if (mList != null)
                        mList.clear();
                    saleAdapter.notifyDataSetChanged();
                }
                Log.i("MultipleView2====", result);
                llNoData.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.getString("result");//1成功 -1退出
                    String str = jsonObject.getString("message");
                    if (result_code.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");

                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumBean> list = gson.fromJson(array.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                            }.getType());
                            List<ShouyeForumBean> lit_one = new ArrayList<>();
                            for (ShouyeForumBean bean :
                                    list) {
                                // Stores each bean's like_vip_level a second time in
                                // like_vip_level_db.
                                bean.setLike_vip_level_db(bean.getLike_vip_level());
                                lit_one.add(bean);
                            }
                            // Example: mList holds ids A, B, C and page 2 returns C, D. beans1
                            // becomes [C], C is removed, then C and D are appended, so C moves to
                            // the end with its fresh data and isOut is cleared. On page 1 mList
                            // was already cleared above, so nothing matches.
                            if (isOut) {
                                beans1.clear();
                                if (mList.size() > 0) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        for (int j = 0; j < lit_one.size(); j++) {
                                            if (mList.get(i).getXinxi_id().equals(lit_one.get(j).getXinxi_id())) {
                                                beans1.add(mList.get(i));
                                            }
                                        }
                                    }
                                }
                                if (beans1.size() > 0 && page > 1) {
                                    mList.removeAll(beans1);
                                    isOut = false;
                                }
                            }

                            mList.addAll(lit_one);

                            // From the second page on, the back-to-top icon is shown right away.
                            if (page >= 2) {
                                ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                            }

                            saleAdapter.setNoDataList(false);
                        } else {
                            if (page == 1) {
                                llNoData.setVisibility(View.GONE);
                            }

                            saleAdapter.setNoDataList(true);
                        }

                        saleAdapter.notifyDataSetChanged();

                    } else if (result_code.equals("-1")) {
                        XutilsManager.getInstance(mContext).outLogin();
                    }
                    xRecyclerView_hot.refreshComplete();
                    xRecyclerView_hot.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page again. Example: a failed page 3 sets page to 2, and the next load-more
                // requests 3 again. Page 1 is never reduced.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Stops the refresh and load-more indicators whether the request succeeded or
                // failed.
                xRecyclerView_hot.refreshComplete();
                xRecyclerView_hot.loadMoreComplete();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });

    }

    private void getTwoDate() {
        // Mirrors getDataOne with preview 1 for the grid, but it does not remove duplicates, does
        // not copy like_vip_level, and refreshes the adapter even when the result is not "1".
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("token", SharePreferenceUtil.getString(mContext, "token"));
        params.put("p", pageTwo + "");
        params.put("type", type);
        params.put("preview", 1);
        params.put("object_id", cid);
        XUtil.Post(Config.FORM_LIST, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ivAttentionBacktotopIcon.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                if (pageTwo == 1) {
                    if (mList_two != null)
                        mList_two.clear();
                }
                Log.i("HOST_BIGPI==", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.getString("result");//1成功 -1退出
                    String str = jsonObject.getString("message");
                    if (result_code.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumBean> banners = gson.fromJson(array.toString(), new TypeToken<ArrayList<ShouyeForumBean>>() {
                            }.getType());
                            mList_two.addAll(banners);
                            if (pageTwo >= 2) {
                                ivAttentionBacktotopIcon.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Only an empty first page shows the no-data view; an empty later page
                            // just stops adding rows.
                            if (pageTwo == 1)
                                llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    commonAdapter.notifyDataSetChanged();
                    xRecyclerView_hot_two.refreshComplete();
                    xRecyclerView_hot_two.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same rollback as the single-column list, applied to pageTwo.
                if (pageTwo > 1) {
                    pageTwo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                xRecyclerView_hot_two.refreshComplete();
                xRecyclerView_hot_two.loadMoreComplete();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });

    }

    private void showPop() {
        // The popup and its list are built once on first use; later calls only show it again under
        // the category bar and sync its selection with cid.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_shaixuan, null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // Focusable and touchable outside, so a tap outside or the back key dismisses it, and
            // the dismiss listener then unchecks the category checkbox.
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ibAssortment.setChecked(false);
                }
            });

            initPopView(view);
            // Attaches the adapter and item clicks to the list view that initPopView just looked
            // up, so it must run after that.
            addFalseData();

        }
        popupWindow.showAsDropDown(rlAssortment, 0, 0, 0);
        initpopdata(cid);
    }

    /**
     * 弹窗数据回显
     *
     * @param mCid
     */
    private void initpopdata(String mCid) {
        // An empty id leaves the current selection as it is. Otherwise every sub-category is
        // cleared and the one whose cid matches is marked and written to the label. The prepended
        // "All" entry is not part of cateBeen's list, so it is never marked here.
        if (TextUtils.isEmpty(mCid)) {
            return;
        }
        for (int i = 0; i < cateBeen.get_data().size(); i++) {
            cateBeen.get_data().get(i).setIsSelect(0);
        }
        for (int i = 0; i < cateBeen.get_data().size(); i++) {
            if (mCid.equals(cateBeen.get_data().get(i).getCid())) {
                cateBeen.get_data().get(i).setIsSelect(1);
                tvAssortment.setText(cateBeen.get_data().get(i).getCname());
            }
        }
        sxadapter.notifyDataSetChanged();
    }

    private List<ShouyeForumCateBean.DataBean> dataBeanList;

    private void initPopwindow() {
        // Puts an "All" entry first, carrying the parent category's cid, ahead of the
        // sub-categories. addAll copies references, so selection flags set through cateBeen's list
        // are visible in this one.
        dataBeanList = new ArrayList<>();
        ShouyeForumCateBean.DataBean bean = new ShouyeForumCateBean.DataBean();
        bean.setCid(cateBeen.getCid());
        bean.setCname("全部");
        dataBeanList.add(bean);
        dataBeanList.addAll(cateBeen.get_data());
        sxadapter = new AssortItemListAdapter(mContext, dataBeanList);
        // On the first call the popup has not been built yet and listView is still null, so the
        // adapter is attached later in addFalseData.
        if (listView != null) {
            listView.setAdapter(sxadapter);
        }

    }

    /**
     * Tapping the bottom area only dismisses the popup; the other text view in the popup is
     * hidden.
     */
    private void initPopView(View view) {
        listView = (ListView) view.findViewById(R.id.recyclerview_jd_shaixuan);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        TextView textView_reset = (TextView) view.findViewById(R.id.textView_fenlei_wancheng);
        textView_reset.setVisibility(View.GONE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Sets up single-choice behaviour and transparent one-pixel dividers, and wires item clicks to
     * switch the category.
     */
    private void addFalseData() {
        listView.setAdapter(sxadapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                ibAssortment.setChecked(false);
                for (ShouyeForumCateBean.DataBean b : dataBeanList
                ) {
                    b.setIsSelect(0);
                }
                dataBeanList.get(position).setIsSelect(1);
                tvAssortment.setText(dataBeanList.get(position).getCname());
                sxadapter.notifyDataSetChanged();
                cid = dataBeanList.get(position).getCid();
                page = 1;
                loadRefrshData();
            }
        });
    }

    /**
     * Must be called once by the owner, typically when the host screen is destroyed. A second call
     * would throw, because Android rejects unregistering a receiver that is no longer registered.
     */
    public void unregisterReceiver() {
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Only stores the id: no reload and no label change, unlike the two-argument overload.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Enables the label update in setCid(cid, cname).
     */
    public void setIsfirst() {
        isfirst = true;
    }

}
