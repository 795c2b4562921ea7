/*
 * Feeds a RecyclerView of exactly three rows for a question-and-answer home screen: a horizontal
 * strip of recommended answerers, a banner carousel with two tab headers, and a row holding two
 * nested lists of latest answers and latest questions. getItemViewType picks each row's layout
 * from which of the passed-in lists are empty, and onBindViewHolder fills it. Binding reads the
 * caller's lists by reference, so the caller refills them and then calls one of the notify
 * methods. The tab header views are captured in fields while row 1 binds, and row 2 reads the left
 * indicator's visibility to decide which nested list to show, so row 1 has to be bound before row
 * 2. Tab clicks rebind everything and then report to the btnListener, while the type string set
 * through isNotifyDataSetChanged(String) chooses the starting tab and which empty state applies.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.my.activity.AnswererTaDetailActivity;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.qa.activity.AppraiseListActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.Banner;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaRecommendBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;

/**
 * Holders carry their own type, set in onCreateViewHolder, and binding branches on that stored
 * type rather than on the position.
 */
public class IdentificationAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * View types returned by getItemViewType. NO_ITEM fills all three positions when
     * recommendations, banners and latest answers are all empty. Three_ITEM stands in for TOP_ITEM
     * at position 0, but its holder is still tagged TOP_ITEM.
     */
    public static final int  NO_ITEM= -1;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int TOP_ITEM = 0;
    public static final int Three_ITEM = 3;
    private CountDownUtil countDownUtil;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces these initial lists with the caller's own list objects, so changes
     * the caller makes to them appear after a notify call.
     */
    private List<QaRecommendBean> qaRecommendBeanList = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    /**
     * qaListBeanList feeds the latest-answer list on the left tab, and qaListBeans feeds the
     * latest-question list on the right tab.
     */
    private List<QaListBean> qaListBeanList = new ArrayList<>();
    private List<QaListBean> qaListBeans = new ArrayList<>();
    private Context mContext;
    /**
     * The inner layout managers and adapters are created the first time row 2 is bound with their
     * tab visible, and are then reused. A null layout manager marks that its pair still needs
     * creating.
     */
    private MyGridLayoutManager layoutManager1;
    private LatestAnswerAdapter latestAnswerAdapter;
    private MyGridLayoutManager layoutManager2;
    private LatestQuestionAdapter latestQuestionAdapter;
    private View v;
    private btnListener btnListener;
    private RadioButton rb_left;
    private RadioButton rb_right;
    /**
     * Tab header views from the latest bind of row 1. setRG and row 2 read them, so they stay null
     * until that row has been bound.
     */
    private TextView tv_left,tv_right;
    private View line_left,line_right;
    private String tempUrl;
    private boolean isSame;
    private String list_title;
    /**
     * Measured heights of the recommendation block and the banner block, written by global-layout
     * listeners attached during binding. Both stay 0 until the first layout pass after those rows
     * bind.
     */
    private int recommendHeight = 0;
    private int bannerHeight = 0;
    /**
     * Set through isNotifyDataSetChanged(String). "6" starts on the right tab, and "1" or "6"
     * selects whose emptiness shows the no-data views in row 2. The empty-string start keeps the
     * equals calls from meeting null.
     */
    private String type = "";
    Map<Integer, SingleAudioPlayerButton> map = new HashMap<>();
    /**
     * Circular xUtils image options at 22, 30 and 50 dp. All three show the same drawable while
     * loading and on failure.
     */
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    private int tempPosition = -1;

    /**
     * mContext is later cast to Activity for display metrics and for starting screens for a
     * result, so the context passed here has to be an Activity.
     */
    public IdentificationAdapter(Context context, List<QaRecommendBean> qaRecommendBeans,
                                 List<Banner> banners, List<QaListBean> qaListBeanList, List<QaListBean> list) {
        mContext = context;
        this.qaRecommendBeanList = qaRecommendBeans;
        this.banners = banners;
        this.qaListBeanList = qaListBeanList;
        this.qaListBeans = list;
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 11))
                .setCircular(true)// 设置圆角
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)// 图片加载失败后，显示的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)//加载中默认显示图片
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22))
                .build();
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 30))
                .setCircular(true)// 设置圆角
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)// 图片加载失败后，显示的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)//加载中默认显示图片
                .setSize(DimensUtils.dipToPx(context, 30), DimensUtils.dipToPx(context, 30))
                .build();
        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 50))
                .setCircular(true)// 设置圆角
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)// 图片加载失败后，显示的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)//加载中默认显示图片
                .setSize(DimensUtils.dipToPx(context, 50), DimensUtils.dipToPx(context, 50))
                .build();
    }

    /**
     * Returns 0 until the recommendation block has been laid out. The listener stays attached, so
     * later layouts keep the value current.
     */
    public int getRecommendHeight() {
        return recommendHeight;
    }

    /**
     * Same rule for the banner block: 0 before its first layout, then the latest measured height.
     */
    public int getBannerHeight() {
        return bannerHeight;
    }

    /**
     * Restyles the two tab headers and then rebinds every row, which lets row 2 read the new
     * indicator state and swap its visible list. Needs row 1 to have been bound so the header
     * fields are set.
     */
    public void setRG(boolean isCheck){
        CommonUtils.setRG(isCheck,tv_left,line_left,tv_right,line_right);
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the title. It reaches the title view on the next bind of row 0, so a notify call
     * is needed before the change shows.
     */
    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        // The inflater is rebuilt on each call from mContext, not from the parent's context.
        mInflater = LayoutInflater.from(mContext);
        // The view type is fixed when the holder is created. While there are no recommendations,
        // position 0 has its own view type and the row is an empty View with no children.
        if (viewType == TOP_ITEM || viewType == Three_ITEM) {
            View view ;
            if (viewType == TOP_ITEM){
                view= mInflater.inflate(R.layout.identification_collect, parent, false);
                v = view;
                holder = new RecyclerViewHolder(mContext, view);
            }else {
                view = new View(mContext);
                holder = new RecyclerViewHolder(mContext, view);
            }

            // Three_ITEM holders enter the TOP_ITEM branch when bound. That type only occurs while
            // the recommendation list is empty, so the size check there skips all work on the bare
            // View.
            holder.setType(TOP_ITEM);
        } else if (TWO_ITEM == viewType) {

            // Row 2 holds both nested lists and the no-data views.
            View view = mInflater.inflate(R.layout.tab_recycleview, parent, false);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(TWO_ITEM);
        } else if (ONE_ITEM == viewType) {
            View view = mInflater.inflate(R.layout.banner_qa, parent, false);
            v = view;
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(ONE_ITEM);
        }else {
            // Any other type, which from getItemViewType can only be NO_ITEM, gets the no-data
            // layout.
            View view = mInflater.inflate(R.layout.list_no_data, parent, false);
            v = view;
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(NO_ITEM);
        }

        return holder;
    }

    /**
     * Refreshes the outer rows and both nested lists. Each inner adapter is created only when its
     * tab is showing during a row 2 bind, so one of these fields stays null until both tabs have
     * been displayed once.
     */
    public void isNotifyDataSetChanged(){
        this.notifyDataSetChanged();
        latestAnswerAdapter.notifyDataSetChanged();
        latestQuestionAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the type and rebinds only the outer rows. The nested adapters receive their lists
     * again through setQaListBeanList during the row 2 bind.
     */
    public void isNotifyDataSetChanged(String type){
        this.type = type;
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (holder.getType() == TOP_ITEM) {
            if (qaRecommendBeanList.size() > 0){
                LinearLayout llCollect = holder.getView(R.id.ll_collect);
                LinearLayout ll_recommend = holder.getView(R.id.ll_recommend);
                TextView tv_qa_title = holder.getView(R.id.tv_qa_title);
                if (llCollect != null) {
                    // The strip is rebuilt on each bind. Old cards are removed first, so
                    // addHorizontal's one card per item doesn't pile up on a recycled view.
                    llCollect.removeAllViews();
                    addHorizontal(qaRecommendBeanList,llCollect);
                    // list_title is null until setList_title has been called.
                    holder.setText(R.id.tv_qa_title,list_title);
                    holder.setOnClickListener(R.id.tv_collect_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppraiseListActivity.startIntent(mContext, "1");
                        }
                    });
                }
                if (ll_recommend != null) {
                    // One listener is added per view. It overwrites recommendHeight with the
                    // latest measured height.
                    if (ll_recommend.getTag(R.id.ll_recommend) == null) {
                        ll_recommend.setTag(R.id.ll_recommend, Boolean.TRUE);
                        ll_recommend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                recommendHeight = ll_recommend.getMeasuredHeight();
                            }
                        });
                    }
                }
            }

        } else if (holder.getType() == ONE_ITEM) {
            // ll_suspend, which holds the tab headers, is shown on every bind. Only the banner
            // block depends on data.
            holder.setIsvisible(R.id.ll_suspend, true);
            LinearLayout ll_ban = holder.getView(R.id.ll_ban);
            if (banners.size() > 0){
                holder.setIsvisible(R.id.ll_ban, true);
                com.youth.banner.Banner banner = holder.getView(R.id.banner);
                // Collects one picture path per banner in list order, so a carousel click position
                // maps straight back into banners.
                List<String> imageUrls = new ArrayList<>();
                imageUrls.clear();
                for (int i = 0; i < banners.size(); i++) {
                    imageUrls.add(banners.get(i).getPic_path());
                }
                if (banner != null) {
                    banner.setDelayTime(4000);//轮播时间
                    banner.setBannerStyle(0);
                    // The image list and loader are reset on each bind of this row, with a 4000 ms
                    // interval set just above.
                    banner.setImages(imageUrls).setImageLoader(new GlideImageLoader(0.23, true)).start();
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The position indexes banners because imageUrls was built in the same
                            // order. Jump type "3" opens the banner's URL with its share data, "4"
                            // opens the answerer application screen, and any other value does
                            // nothing.
                            Banner result = banners.get(position);
                            String jump_type = result.getJump_type();
                            switch (jump_type) {
                                case "3"://外链
                                    LoadingBannerWebActivity.startLodingIntent(mContext, result.getJump_url(), result.getShare());
                                    break;
                                case "4":
                                    ApplyAnswererActivity.startIntent2(mContext);
                                    break;
                            }
                        }
                    });
                }
            }else {
                holder.setIsvisible(R.id.ll_ban, false);
            }


            RelativeLayout rl_left = holder.getView(R.id.rl_left);
            tv_left = holder.getView(R.id.tv_left);
            line_left = holder.getView(R.id.line_left);
            RelativeLayout rl_right = holder.getView(R.id.rl_right);
            tv_right = holder.getView(R.id.tv_right);
            line_right = holder.getView(R.id.line_right);
            // Type "6" starts on the right tab. Anything else, including the initial empty string,
            // starts on the left.
            if (type.equals("6")){
                CommonUtils.setRG(false,tv_left,line_left,tv_right,line_right);
            }else {
                CommonUtils.setRG(true,tv_left,line_left,tv_right,line_right);
            }
            // A click restyles and rebinds first, then reports to btnListener. The listener must
            // be set through setBtnListener before the first click.
            rl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRG(true);
                    btnListener.setLeftRBOnclick();
                }
            });
            rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRG(false);
                    btnListener.setRightBOnclick();
                }
            });
            // Tagging ll_ban itself keeps repeated binds of a recycled view from stacking
            // listeners. bannerHeight keeps only the latest measurement.
            if (ll_ban.getTag(R.id.ll_ban) == null) {
                ll_ban.setTag(R.id.ll_ban, Boolean.TRUE);
                ll_ban.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bannerHeight = ll_ban.getMeasuredHeight();
                    }
                });
            }

        } else if (holder.getType() == TWO_ITEM){

            LinearLayout ll_no_content = holder.getView(R.id.ll_no_content);
            LinearLayout ll_no_data = holder.getView(R.id.ll_no_data);
            RecyclerView recyclerLeft = holder.getView(R.id.rv_left);
            RecyclerView recyclerRight = holder.getView(R.id.rv_right);
            recyclerLeft.setFocusableInTouchMode(false);
            recyclerLeft.requestFocus();
            recyclerRight.setFocusableInTouchMode(false);
            recyclerRight.requestFocus();
            if (recyclerLeft != null) {
                // line_left is the field captured from row 1, so row 1 must be bound before this
                // row. If its visibility is VISIBLE, rv_left shows latest answers; any other value
                // shows rv_right with latest questions.
                if (line_left.getVisibility() == View.VISIBLE){
                    recyclerLeft.setVisibility(View.VISIBLE);
                    recyclerRight.setVisibility(View.GONE);
                }else {
                    recyclerLeft.setVisibility(View.GONE);
                    recyclerRight.setVisibility(View.VISIBLE);
                }
                // Both no-data views are hidden first and shown again below only when the list for
                // the current type is empty.
                ll_no_data.setVisibility(View.GONE);
                ll_no_content.setVisibility(View.GONE);
                if (recyclerLeft.getVisibility() == View.VISIBLE){
                    //最新回答
                    if (layoutManager1 == null) {
                        // The first time the left list shows, a single-column vertical grid with
                        // scrolling disabled and the answer adapter are created over
                        // qaListBeanList. Later binds hand the same list in again.
                        layoutManager1 = new MyGridLayoutManager(mContext, 1);
                        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                        layoutManager1.setScrollEnabled(false);
                        recyclerLeft.setLayoutManager(layoutManager1);
                        latestAnswerAdapter = new LatestAnswerAdapter(mContext, qaListBeanList);
                        recyclerLeft.setAdapter(latestAnswerAdapter);
                    } else {
                        latestAnswerAdapter.setQaListBeanList(qaListBeanList);
                    }
                }else {
                    //最新提问
                    if (layoutManager2 == null) {
                        // Same lazy setup for the right list, over qaListBeans.
                        layoutManager2 = new MyGridLayoutManager(mContext, 1);
                        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        layoutManager2.setScrollEnabled(false);
                        recyclerRight.setLayoutManager(layoutManager2);
                        latestQuestionAdapter = new LatestQuestionAdapter(mContext, qaListBeans);
                        recyclerRight.setAdapter(latestQuestionAdapter);
                    } else {
                        latestQuestionAdapter.setQaListBeanList(qaListBeans);
                    }
                    // The click listener is set again on every bind of the question tab. An item
                    // click opens the waiting-answer detail for a result, the button opens the
                    // answerer's page, and both cast mContext to Activity and pass the item
                    // position along.
                    latestQuestionAdapter.setOnclickListener(new LatestQuestionAdapter.OnclickListener() {
                        @Override
                        public void adapterItemClick(String qa_collects_id,int tempPosition) {
                            WaitAnswererDetailActivity.startIntentForResult((Activity) mContext, qa_collects_id,tempPosition);
                        }

                        @Override
                        public void btnClick(String qa_user_id,String id,int tempPosition) {
                            AnswererTaDetailActivity.startIntent2((Activity)mContext, qa_user_id,id,tempPosition,true);
                        }
                    });
                }


                // Empty checks follow type, not the visible tab. "1" with no answers or "6" with
                // no questions shows the no-data views; with any other type, an empty list leaves
                // a blank area.
                if (type.equals("1") && qaListBeanList.size() ==0){
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_no_content.setVisibility(View.VISIBLE);
                }
                if (type.equals("6") && qaListBeans.size() ==0){
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_no_content.setVisibility(View.VISIBLE);
                }

            }
        }else if (holder.getType() ==NO_ITEM) {
            // When all three lists are empty, each of the three positions shows this no-data view.
            holder.setIsvisible(R.id.ll_no_data, true);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only recommendations, banners and latest answers decide the all-empty case; latest
        // questions don't count. For example, if all three are empty, positions 0, 1 and 2 all get
        // NO_ITEM. If only the recommendations are empty, they get Three_ITEM, ONE_ITEM and
        // TWO_ITEM.
        if ((qaRecommendBeanList.size() == 0) && (banners.size() == 0) && (qaListBeanList.size() == 0)) {
            return NO_ITEM;
        } else if (position == 0) {
            return qaRecommendBeanList.size() > 0 ? TOP_ITEM : Three_ITEM;
        }else if (position == 1) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }


    @Override
    public int getItemCount() {
        // The count is fixed at 3 whatever the data, matching the three positions getItemViewType
        // maps.
        return 3;
    }


    /**
     * Adds one card per recommendation to ll_collect. Each card is a third of the screen wide,
     * with a square picture 10 dp narrower. On a 1080 px screen at density 3, itemWidth is (1080 -
     * 0) / 3 = 360 and the picture is 360 - 30 = 330 px on each side.
     */
    private void addHorizontal(final List<QaRecommendBean> list, LinearLayout ll_collect) {
        final DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int itemWidth = (dm.widthPixels - DimensUtils.dipToPx(mContext,0.0F)) / 3;
        if (list != null) {
            if (list.size() > 0) {
                for (final QaRecommendBean result : list) {
                    // Inflating with a null parent drops the root's XML layout parameters, so the
                    // card's widths come from the params set below.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_identification_collect, null);
                    final LinearLayout ll_collect_pic = inflate.findViewById(R.id.ll_collect_pic);
                    LinearLayout ll_question = inflate.findViewById(R.id.ll_question);
                    RelativeLayout rl_sale_pic = inflate.findViewById(R.id.rl_sale_pic);
                    ImageView iv_sale_pic = inflate.findViewById(R.id.iv_sale_pic);
                    TextView tv_collect_name = inflate.findViewById(R.id.tv_collect_name);
                    TextView tv_collect_content = inflate.findViewById(R.id.tv_collect_content);
                    TextView tv_qa_num = inflate.findViewById(R.id.tv_qa_num);

                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth - DimensUtils.dipToPx(mContext, 10.0F),itemWidth - DimensUtils.dipToPx(mContext, 10.0F));
                    ll_collect_pic.setLayoutParams(params);
                    rl_sale_pic.setLayoutParams(params2);

                    //设置头像
                    CommonUtils.display5(mContext, iv_sale_pic, result.getMaster_avatar(), 5, itemWidth - DimensUtils.dipToPx(mContext, 10.0F), itemWidth - DimensUtils.dipToPx(mContext, 10.0F));
                    tv_collect_name.setText(result.getMaster_name());
                    tv_collect_content.setText(result.getMaster_description());
                    tv_qa_num.setText(result.getAnswer_times());
                    if (ll_collect != null) {
                        ll_collect.addView(inflate);
                    }
                    ll_question.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Tapping a card's picture opens that master's main page by master id.
                    ll_collect_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QaMainPageActivity.startIntent(mContext, result.getMaster_id());
                        }
                    });
                }
            }
        }
    }

    // 添加图片
    private void addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean> list, LinearLayout ll_qa_pic,String collect_id) {
        // Fills ll_qa_pic with a post's pictures after clearing it. A single picture gets a wide
        // frame: 0.56 of the screen width, with height 0.575 of that, so 1080 px gives 604 by 347
        // px after the int casts. With several pictures, each tile is (width - 30 dp) / 3 wide; at
        // density 3 that is (1080 - 90) / 3 = 330 px, with a 318 px square picture.
        final DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int itemWidth = (dm.widthPixels - DimensUtils.dipToPx(mContext,30.0F)) / 3;
        final int widthPixels = dm.widthPixels;
        ll_qa_pic.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final QaListBean.CollectInfoBean.SourceBean sourceBean = list.get(i);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);
            LinearLayout ll_qa_all = inflate.findViewById(R.id.ll_qa_all);
            RelativeLayout rl_pic_num = inflate.findViewById(R.id.rl_pic_num);
            RelativeLayout rl_qa_pic = inflate.findViewById(R.id.rl_qa_pic);
            ImageView iv_qa_pic = inflate.findViewById(R.id.iv_qa_pic);
            ImageView iv_qa_pic_video = inflate.findViewById(R.id.iv_qa_pic_video);
            TextView tv_pic_num = inflate.findViewById(R.id.tv_pic_num);

            if (list.size() ==1){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                double w = (double)widthPixels * 0.56D;
                double h = w * 0.575D;
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int)w, (int)h);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)w, (int)h);
                ll_qa_all.setLayoutParams(params);
                iv_qa_pic.setLayoutParams(params1);
                rl_qa_pic.setLayoutParams(params2);
            }else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(itemWidth - DimensUtils.dipToPx(mContext, 4.0F), itemWidth - DimensUtils.dipToPx(mContext, 4.0F));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth - DimensUtils.dipToPx(mContext, 4.0F), itemWidth - DimensUtils.dipToPx(mContext, 4.0F));
                ll_qa_all.setLayoutParams(params);
                iv_qa_pic.setLayoutParams(params1);
                rl_qa_pic.setLayoutParams(params2);
            }


            CommonUtils.display6(iv_qa_pic, sourceBean.getPic_path());

            // The third tile carries a count badge when there are more than three pictures; for
            // example, five pictures put "5图" on it. Every picture is still added, not just the
            // first three.
            if (i == 2 && list.size() >3){
                rl_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(list.size() + "图");
            }else {
                rl_pic_num.setVisibility(View.GONE);
            }

            // Source type "1" shows the video icon over the picture.
            if (sourceBean.getType().equals("1")){
                iv_qa_pic_video.setVisibility(View.VISIBLE);
            }else {
                iv_qa_pic_video.setVisibility(View.GONE);
            }
            // Every tile opens the same detail screen for collect_id, whichever picture is tapped.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitAnswererDetailActivity.startIntent(mContext,collect_id);
                }
            });
            ll_qa_pic.addView(inflate);
        }
    }


    /**
     * Must be called before either tab header is clicked, because the row 1 click handlers call
     * the listener directly.
     */
    public void setBtnListener(IdentificationAdapter.btnListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * These callbacks fire after the adapter has already restyled the tabs and rebound its rows.
     */
    public interface btnListener {
        void setLeftRBOnclick();

        void setRightBOnclick();
    }


    public void clearMap() {
    }


}
