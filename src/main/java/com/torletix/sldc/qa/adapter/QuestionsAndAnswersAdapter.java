/*
 * Turns three data lists into one scrolling Q&A feed. Row 0 is a strip of recommended answerers,
 * or an empty placeholder when there are none. Row 1 holds a banner carousel and a title picture.
 * Every row from 2 on is a question item for qaListBeanList index position - 2. When all three
 * lists are empty, a single no-data row is shown instead. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout and tags the holder with a type, and
 * onBindViewHolder branches on that tag. The lists are held by reference, so changes made to them
 * elsewhere appear after one of the isNotifyDataSetChanged calls. The Context must be an Activity,
 * because several paths cast it.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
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
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class QuestionsAndAnswersAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * These three xUtils image option sets are built once in the constructor. Each is circular and
     * cropped, uses the same loading and failure drawable, and has its own size: 22, 30 or 50 dp.
     */
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    private LayoutInflater mInflater;
    /**
     * Scratch slot for the view most recently inflated by onCreateViewHolder; each call overwrites
     * it.
     */
    private View v;
    private Context mContext;
    private List<QaRecommendBean> qaRecommendBeanList = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    private List<QaListBean> qaListBeanList = new ArrayList<>();
    private String list_title;
    private MyGridLayoutManager layoutManager1;
    private MyGridLayoutManager layoutManager2;
    private CountDownUtil countDownUtil;
    /**
     * Set by a one-shot global layout listener when row 0 is bound, so it stays 0 until that row
     * has been laid out at least once.
     */
    private int recommendHeight = 0;
    private int bannerHeight = 0;
    /**
     * Row type constants. TOP_ITEM and Three_ITEM both describe row 0: TOP_ITEM when
     * recommendations exist, Three_ITEM when they don't. RecyclerView pools holders by view type,
     * so a placeholder made for Three_ITEM is never reused for a real TOP_ITEM row.
     */
    public static final int TOP_ITEM = 0;
    public static final int NO_ITEM = -1;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int Three_ITEM = 3;
    /**
     * Holds the value last passed to isNotifyDataSetChanged(String).
     */
    private String type = "";
    /**
     * Starts empty, so the title picture is skipped until setTitle_urlPic supplies a URL. It must
     * not be set to null, because onBindViewHolder calls isEmpty on it.
     */
    private String title_urlPic = "";

    /**
     * Stores the caller's list references rather than copies, then builds the image options with
     * dp sizes converted to pixels for this Context's screen density.
     */
    public QuestionsAndAnswersAdapter(Context mContext, List<QaRecommendBean> qaRecommendBeanList, List<Banner> banners, List<QaListBean> qaListBeanList) {
        this.mContext = mContext;
        this.qaRecommendBeanList = qaRecommendBeanList;
        this.banners = banners;
        this.qaListBeanList = qaListBeanList;
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 11))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))
                .build();
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 30))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 30), DimensUtils.dipToPx(mContext, 30))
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

    /**
     * Returns the measured height of the recommendation block in pixels, or 0 before its first
     * layout.
     */
    public int getRecommendHeight() {
        return recommendHeight;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    /**
     * The title appears in tv_qa_title the next time row 0 is bound, so call a notify method after
     * setting it.
     */
    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public void setTitle_urlPic(String title_urlPic) {
        this.title_urlPic = title_urlPic;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerViewHolder recyclerViewHolder;
        // The inflater is rebuilt from mContext on every call rather than from the parent's
        // context.
        mInflater = LayoutInflater.from(mContext); // 将xml传化为View
        // Both header types land here, and the holder is tagged TOP_ITEM either way, so
        // onBindViewHolder needs one header branch. With no recommendations, a bare View with no
        // child views is used.
        if (viewType == TOP_ITEM || viewType == Three_ITEM) {
            if (qaRecommendBeanList.size() > 0) {
                v = mInflater.inflate(R.layout.identification_collect, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(mContext, v);
            } else {
                View view = new View(mContext);
                recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            }
            recyclerViewHolder.setType(TOP_ITEM);

        } else if (TWO_ITEM == viewType) {
            View view = mInflater.inflate(R.layout.identification_question_item, viewGroup, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(TWO_ITEM);
        } else if (ONE_ITEM == viewType) {
            v = mInflater.inflate(R.layout.banner_qa, viewGroup, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, v);
            recyclerViewHolder.setType(ONE_ITEM);
        } else {
            // Covers NO_ITEM and any other type value that isn't handled above.
            v = mInflater.inflate(R.layout.list_no_data, viewGroup, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, v);
            recyclerViewHolder.setType(NO_ITEM);
        }
        return recyclerViewHolder;

    }

    /**
     * Rebinds every row. It is needed after the shared lists change, because the adapter keeps no
     * copies of them.
     */
    public void isNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Records the type and then rebinds every row, the same as the no-argument form.
     */
    public void isNotifyDataSetChanged(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Dispatch uses the tag set in onCreateViewHolder, not getItemViewType, so a Three_ITEM
        // placeholder also arrives here as TOP_ITEM.
        if (holder.getType() == TOP_ITEM) {
            // This size check keeps the placeholder holder, which has none of these child views,
            // from being looked up.
            if (qaRecommendBeanList.size() > 0) {
                LinearLayout ll_collect = holder.getView(R.id.ll_collect);
                LinearLayout ll_recommend = holder.getView(R.id.ll_recommend);
                TextView tv_qa_title = holder.getView(R.id.tv_qa_title);
                if (ll_collect != null) {
                    // Clearing first matters because holders are reused: without it, each rebind
                    // would append another full set of answerer cards.
                    ll_collect.removeAllViews();

                    addHorizontal(qaRecommendBeanList, ll_collect);
                    holder.setText(R.id.tv_qa_title, list_title);
                    holder.setOnClickListener(R.id.tv_collect_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppraiseListActivity.startIntent(mContext, "1");
                        }
                    });
                }
                if (ll_recommend != null) {
                    // A height is only known after layout, so a listener reads it and then removes
                    // itself after the first call. A fresh listener is added on every bind of this
                    // row.
                    ll_recommend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ll_recommend.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            recommendHeight = ll_recommend.getMeasuredHeight();
                        }
                    });
                }
            }
        } else if (holder.getType() == ONE_ITEM) {
            LinearLayout ll_ban = holder.getView(R.id.ll_ban);
            // Without banner data the whole banner block is hidden, but the title picture below is
            // still handled.
            if (banners.size() > 0) {
                holder.setIsvisible(R.id.ll_ban, true);
                com.youth.banner.Banner banner = holder.getView(R.id.banner);
                List<String> images = new ArrayList<>();
                images.clear();
                // Image URLs are collected in the same order as banners, so the carousel's click
                // position indexes straight back into banners.
                for (int i = 0; i < banners.size(); i++) {
                    images.add(banners.get(i).getPic_path());
                }
                if (banner != null) {
                    // Pages change every 4000 ms. The image loader and the image list are set
                    // before start so the carousel has content when it runs.
                    banner.setDelayTime(4000);
                    banner.setBannerStyle(0);
                    banner.setImages(images).setImageLoader(new GlideImageLoader(0.23, true)).start();
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Banner actions depend on jump_type: "3" opens the banner's URL with
                            // its share data in a web page, and "4" opens the apply-to-answer
                            // screen. Any other value does nothing.
                            Banner banner = banners.get(position);
                            switch (banner.getJump_type()) {
                                case "3":
                                    LoadingBannerWebActivity.startLodingIntent(mContext, banner.getJump_url(), banner.getShare());
                                    break;
                                case "4":
                                    ApplyAnswererActivity.startIntent2(mContext);
                                    break;
                            }
                        }
                    });
                }
            } else {
                holder.setIsvisible(R.id.ll_ban, false);
            }
            // The title picture loads only when a URL is set. If it is empty, a recycled view
            // keeps whatever image it showed before.
            ImageView iv_qa_title_pic = holder.getImageView(R.id.iv_qa_title_pic);
            if (!title_urlPic.isEmpty()) {
                CommonUtils.display6(iv_qa_title_pic, title_urlPic);
            }
        } else if (holder.getType() == TWO_ITEM) {
            // Rows 0 and 1 are headers, so the data index is position - 2. For example, position 5
            // reads qaListBeanList.get(3), and the position >= 2 check keeps the index
            // non-negative.
            if (qaListBeanList.size() > 0 && position >= TWO_ITEM) {
                QaListBean squareBean = qaListBeanList.get(position - 2);
                LinearLayout ll_answer = holder.getView(R.id.ll_answer);
                LinearLayout ll_question = holder.getView(R.id.ll_question);
                LinearLayout ll_tag_point_master = holder.getView(R.id.ll_tag_point_master);//标识
                TextView tv_name = holder.getTextView(R.id.tv_square_collect_item_name);
                TextView tv_price_question = holder.getTextView(R.id.tv_price_question);
                TextView tv_answer_num = holder.getTextView(R.id.tv_answer_num);
                TextView tv_question = holder.getTextView(R.id.tv_question);
                ImageView iv_square_collect_head_pic = holder.getView(R.id.iv_square_collect_head_pic);
                TextView tv_tag_point_master = holder.getView(R.id.tv_tag_point_master);
                TextView tv_square_collect_nickname = holder.getTextView(R.id.tv_square_collect_nickname);
                TextView tv_price_answer = holder.getTextView(R.id.tv_price_answer);
                TextView tv_price_question1 = holder.getTextView(R.id.tv_worth_question);
                TextView tv_price_answer1 = holder.getTextView(R.id.tv_worth);
                LinearLayout ll_square_collect_user_info = holder.getView(R.id.ll_square_collect_user_info);
                LinearLayout ll_images = holder.getView(R.id.ll_images);
                LinearLayout ll_square_item_all = holder.getView(R.id.ll_square_item_all);
                // With attached media, the question text is capped at 3 lines and thumbnails are
                // drawn. Without media, the text may run to 5 lines and the thumbnail row is
                // emptied and collapsed.
                if (ll_images != null) {
                    if (squareBean.getCollect_info().getSource() != null && squareBean.getCollect_info().getSource().size() > 0) {
                        tv_name.setMaxLines(3);
                        ll_images.setVisibility(View.VISIBLE);
                        addHorizontalImage(squareBean.getCollect_info().getSource(), ll_images, squareBean.getCollect_info().getCollect_id(), squareBean.getCollect_info().getSource_num());
                    } else {
                        tv_name.setMaxLines(5);
                        ll_images.removeAllViews();
                        ll_images.setVisibility(View.GONE);
                    }
                }

                // A collect_status of "20" selects the answered layout, with the answerer and
                // audio shown. Every other status falls through to the open-question layout below.
                if (squareBean.getCollect_info() != null && squareBean.getCollect_info().getCollect_status().equals("20")) {//回答完毕
                    ll_question.setVisibility(View.GONE);
                    ll_answer.setVisibility(View.VISIBLE);
                    ll_tag_point_master.setVisibility(View.GONE);
                    // When bind_master is "0", the tag is shown and the description is prefixed
                    // with full-width and regular spaces. When it is "1", the tag is hidden and
                    // the text is unpadded; other values only set the text.
                    switch (squareBean.getCollect_info().getBind_master()) {
                        case "0":
                            ll_tag_point_master.setVisibility(View.VISIBLE);
                            tv_tag_point_master.setText("问大家");
                            tv_name.setText("　　    " + squareBean.getCollect_info().getCollect_description() + "");
                            break;
                        case "1":
                            ll_tag_point_master.setVisibility(View.GONE);
                            tv_tag_point_master.setText("问大咖");
                            tv_name.setText(squareBean.getCollect_info().getCollect_description() + "");
                            break;
                        default:
                            tv_name.setText(squareBean.getCollect_info().getCollect_description() + "");
                            break;

                    }
                    if (squareBean.getCollect_info() != null) {
                        // A price that CommonUtils.isZero accepts reads "免费" and hides the worth
                        // label. Otherwise the price gets a yuan suffix; for example, "15" becomes
                        // "15元".
                        if (CommonUtils.isZero(squareBean.getCollect_info().getAppraise_price())) {
                            tv_price_answer1.setVisibility(View.GONE);
                            tv_price_answer.setText("免费");
                        } else {
                            tv_price_answer1.setVisibility(View.VISIBLE);
                            tv_price_answer.setText(squareBean.getCollect_info().getAppraise_price() + "元");
                        }

                    } else {
                        tv_price_answer1.setVisibility(View.GONE);
                        tv_price_answer.setText("免费");
                    }

                    // An empty master_id means an ordinary user, shown by headpic and nickname.
                    // Otherwise the master avatar and name are used. An image is bound only when
                    // its URL is non-empty.
                    if (squareBean.getMaster_info() != null) {
                        if (TextUtils.isEmpty(squareBean.getMaster_info().getMaster_id())) {//普通用户
                            if (!TextUtils.isEmpty(squareBean.getMaster_info().getHeadpic())) {
                                x.image().bind(iv_square_collect_head_pic, squareBean.getMaster_info().getHeadpic(), imageOptions_headpic);
                            }
                            tv_square_collect_nickname.setText(squareBean.getMaster_info().getNickname());
                        } else {//大师
                            if (!TextUtils.isEmpty(squareBean.getMaster_info().getMaster_avatar())) {
                                x.image().bind(iv_square_collect_head_pic, squareBean.getMaster_info().getMaster_avatar(), imageOptions_headpic);
                            }
                            tv_square_collect_nickname.setText(squareBean.getMaster_info().getMaster_name());
                        }
                        // A tap on the answerer opens the ordinary user's personal page only when
                        // a user_id is present; a master always opens their Q&A main page.
                        ll_square_collect_user_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(squareBean.getMaster_info().getMaster_id())) {//普通用户
                                    if (!TextUtils.isEmpty(squareBean.getMaster_info().getUser_id())) {
                                        PersonCenterActivity.start(mContext, squareBean.getMaster_info().getUser_id());
                                    }
                                } else {//大师
                                    QaMainPageActivity.startIntent(mContext, squareBean.getMaster_info().getMaster_id());
                                }
                            }
                        });
                    }
                    // Each listener captures the position passed to this bind. It relies on
                    // notifyDataSetChanged rebinding rows so that position - 2 still matches the
                    // list when tapped.
                    ll_square_item_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WaitAnswererDetailActivity.startIntent(mContext, qaListBeanList.get(position - 2).getCollect_info().getCollect_id());
                        }
                    });
                    ll_images.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WaitAnswererDetailActivity.startIntent(mContext, qaListBeanList.get(position - 2).getCollect_info().getCollect_id());
                        }
                    });
                    SingleAudioPlayerButton audioButton = holder.getView(R.id.apb_master);
                    // A missing sound URL is treated as empty and hides the audio button.
                    // Otherwise the list index is stored on the audio model, as a string, before
                    // the button receives it.
                    String objDataPath = CommonUtils.isNULL(squareBean.getAnswer().getSound_url(), "");
                    if (objDataPath.equals("")) {
                        audioButton.setVisibility(View.GONE);
                    } else {
                        audioButton.setVisibility(View.VISIBLE);
                        // For example, row 4 stores "2", which is its index in qaListBeanList.
                        squareBean.getAudioModel().position = String.valueOf(position - 2);
                        audioButton.setAudioModel(squareBean.getAudioModel());
                    }

                } else {
                    // Open-question layout: the answer panel is hidden and the question panel with
                    // the answer button is shown.
                    ll_question.setVisibility(View.VISIBLE);
                    ll_answer.setVisibility(View.GONE);
                    ll_tag_point_master.setVisibility(View.GONE);
                    switch (squareBean.getCollect_info().getBind_master()) {
                        case "0":
                            ll_tag_point_master.setVisibility(View.VISIBLE);
                            tv_tag_point_master.setText("问大家");
                            tv_name.setText("　　    " + squareBean.getCollect_info().getCollect_description() + "");
                            break;
                        case "1":
                            ll_tag_point_master.setVisibility(View.GONE);
                            tv_tag_point_master.setText("问大咖");
                            tv_name.setText(squareBean.getCollect_info().getCollect_description() + "");
                            break;
                        default:
                            tv_name.setText(squareBean.getCollect_info().getCollect_description() + "");
                            break;

                    }
                    if (squareBean.getCollect_info() != null) {
                        if (CommonUtils.isZero(squareBean.getCollect_info().getAppraise_price())) {
                            tv_price_question1.setVisibility(View.GONE);
                            tv_price_question.setText("免费");
                        } else {
                            tv_price_question1.setVisibility(View.VISIBLE);
                            tv_price_question.setText(squareBean.getCollect_info().getAppraise_price() + "元");
                        }

                    } else {
                        tv_price_question1.setVisibility(View.GONE);
                        tv_price_question.setText("免费");
                    }
                    // Because && binds tighter than ||, this reads as (non-empty and "0") or
                    // empty. Both cases show "（暂无人回答）"; a count such as "3" shows "（已有3人回答）".
                    if (!TextUtils.isEmpty(squareBean.getCollect_info().getAnswer_num()) && squareBean.getCollect_info().getAnswer_num().equals("0") || TextUtils.isEmpty(squareBean.getCollect_info().getAnswer_num())) {
                        tv_answer_num.setText("（暂无人回答）");
                    } else {
                        tv_answer_num.setText("（已有" + squareBean.getCollect_info().getAnswer_num() + "人回答）");
                    }
                    String already_answerd = squareBean.getCollect_info().getAlready_answerd();
                    //是否回答0否1是（该用户是否针对该collect回答过）
                    String userId = SharePreferenceUtil.getString(mContext, "userid");
                    String creatUser = userId.equals(squareBean.getUser_info().getUser_id()) ? "1" : "0";
                    //和创建者是否同一个人
                    if (creatUser.equals("1")) {
                        tv_question.setVisibility(View.GONE);
                    } else {
                        if (already_answerd.equals("1")) { //判断是否回答过（影响回答按钮）
                            tv_question.setVisibility(View.VISIBLE);
                            tv_question.setBackgroundResource(R.drawable.qa_has_answer);
                            tv_question.setEnabled(false);
                        } else if (already_answerd.equals("0")) { //确认可以回答
                            tv_question.setVisibility(View.VISIBLE);
                            tv_question.setBackgroundResource(R.drawable.qa_wait_answer);
                            tv_question.setEnabled(true);
                        } else {
                            tv_question.setVisibility(View.GONE);
                        }
                    }
                    // Open questions start the detail screen for a result, passing the list index
                    // so the calling Activity can tell which row came back.
                    ll_square_item_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (squareBean.getCollect_info() != null) {
                                WaitAnswererDetailActivity.startIntentForResult((Activity) mContext, qaListBeanList.get(position - 2).getCollect_info().getCollect_id(), position - 2);
                            }

                        }
                    });
                    // The answer button passes the collect id, the master id or "" when there is
                    // no master info, the list index and true to the answerer screen, which is
                    // started for a result.
                    tv_question.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (qaListBeanList.get(position - 2).getCollect_info() != null) {
                                String collect_id = qaListBeanList.get(position - 2).getCollect_info().getCollect_id();
                                String master_id = qaListBeanList.get(position - 2).getMaster_info() != null ? qaListBeanList.get(position - 2).getMaster_info().getMaster_id() : "";
                                AnswererTaDetailActivity.startIntent2((Activity) mContext, collect_id, master_id, position - 2, true);
                            }

                        }
                    });

                }
            }
        } else if (holder.getType() == NO_ITEM) {
            // Only shown when all three lists are empty, because that is the only case in which
            // getItemViewType returns NO_ITEM.
            holder.setIsvisible(R.id.ll_no_data, true);
        }
    }

    /**
     * For example, with 0 recommendations, 2 banners and 3 questions, the types are Three_ITEM,
     * ONE_ITEM, TWO_ITEM, TWO_ITEM, TWO_ITEM. Any data at all keeps the two header slots.
     */
    @Override
    public int getItemViewType(int position) {
        if (qaRecommendBeanList.size() == 0 && banners.size() == 0 && qaListBeanList.size() == 0) {
            return NO_ITEM;
        } else {
            if (position == 0) {
                return qaRecommendBeanList.size() > 0 ? TOP_ITEM : Three_ITEM;
            } else if (position == 1) {
                return ONE_ITEM;
            } else {
                return TWO_ITEM;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The two header rows are counted whenever any list has data. With all three lists empty,
        // a single row is counted, and getItemViewType returns NO_ITEM for it.
        if (qaRecommendBeanList.size() == 0 && banners.size() == 0 && qaListBeanList.size() == 0) {
            return 1;
        }
        // For example, 5 questions give 7 rows. With only banners or recommendations and no
        // questions, the count is 2: just the header rows.
        return qaListBeanList.size() + 2;
    }

    /**
     * Builds one card per recommended answerer into the horizontal strip. The screen width comes
     * from the window's display metrics, which is why mContext is cast to Activity.
     */
    private void addHorizontal(List<QaRecommendBean> qaRecommendBeans, LinearLayout ll_collect) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Each card is one third of the screen width, since 0 dp is subtracted. On a 1080 px wide
        // screen that is 360 px, and the square picture is 360 px minus 10 dp.
        int screenWidth = (outMetrics.widthPixels - DimensUtils.dipToPx(mContext, 0)) / 3;

        if (qaRecommendBeans != null && qaRecommendBeans.size() > 0) {
            for (QaRecommendBean qaRecommendBean : qaRecommendBeans) {
                // The item is inflated without a parent, so its layout params are set by hand just
                // below.
                View mViewItem = LayoutInflater.from(mContext).inflate(R.layout.item_identification_collect, null);
                LinearLayout ll_collect_pic = mViewItem.findViewById(R.id.ll_collect_pic);
                LinearLayout ll_question = mViewItem.findViewById(R.id.ll_question);
                RelativeLayout rl_sale_pic = mViewItem.findViewById(R.id.rl_sale_pic);
                ImageView iv_sale_pic = mViewItem.findViewById(R.id.iv_sale_pic);
                TextView tv_collect_name = mViewItem.findViewById(R.id.tv_collect_name);
                TextView tv_collect_content = mViewItem.findViewById(R.id.tv_collect_content);
                TextView tv_qa_num = mViewItem.findViewById(R.id.tv_qa_num);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth - DimensUtils.dipToPx(mContext, 10), screenWidth - DimensUtils.dipToPx(mContext, 10));
                ll_collect_pic.setLayoutParams(params);
                rl_sale_pic.setLayoutParams(params2);
                CommonUtils.display5(mContext, iv_sale_pic, qaRecommendBean.getMaster_avatar(), 5, screenWidth - DimensUtils.dipToPx(mContext, 10), screenWidth - DimensUtils.dipToPx(mContext, 10));
                tv_collect_name.setText(qaRecommendBean.getMaster_name());
                tv_collect_content.setText(qaRecommendBean.getMaster_description());
                tv_qa_num.setText(qaRecommendBean.getAnswer_times_desc());
                if (ll_collect != null)
                    ll_collect.addView(mViewItem);
                ll_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Tapping a card's picture area opens that master's Q&A main page, using the bean
                // captured for this loop iteration.
                ll_collect_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QaMainPageActivity.startIntent(mContext, qaRecommendBean.getMaster_id());
                    }
                });


            }
        }


    }


    /**
     * Rebuilds a question's thumbnail row from scratch on each bind. A single image is drawn wide,
     * at 56% of the screen width and 0.575 of that for height; several images are drawn as squares
     * in thirds of the width minus 30 dp.
     */
    private void addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean> sourseBean, LinearLayout ll_images, String collect_id, int source_num) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // For example, at 1080 px width and 3x density, 30 dp is 90 px, so each slot is (1080 -
        // 90) / 3 = 330 px. The image is 330 px minus 4 dp, which is 318 px.
        int screenWidth = (outMetrics.widthPixels - DimensUtils.dipToPx(mContext, 30)) / 3;
        ll_images.removeAllViews();
        for (int i = 0; i < sourseBean.size(); i++) {
            QaListBean.CollectInfoBean.SourceBean sourceBean = sourseBean.get(i);
            View mViewItem = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);
            LinearLayout ll_qa_all = mViewItem.findViewById(R.id.ll_qa_all);
            RelativeLayout rl_pic_num = mViewItem.findViewById(R.id.rl_pic_num);
            RelativeLayout rl_qa_pic = mViewItem.findViewById(R.id.rl_qa_pic);
            ImageView iv_qa_pic = mViewItem.findViewById(R.id.iv_qa_pic);
            ImageView iv_qa_pic_video = mViewItem.findViewById(R.id.iv_qa_pic_video);
            TextView tv_pic_num = mViewItem.findViewById(R.id.tv_pic_num);
            RelativeLayout.LayoutParams params;
            RelativeLayout.LayoutParams imgParams;
            LinearLayout.LayoutParams rlParams;
            if (sourseBean.size() == 1) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // For example, at 1080 px width the single image is (int) 604.8 = 604 px wide and
                // (int) 347.76 = 347 px tall.
                imgParams = new RelativeLayout.LayoutParams((int) (width * 0.56), (int) (width * 0.56 * 0.575));
                rlParams = new LinearLayout.LayoutParams((int) (width * 0.56), (int) (width * 0.56 * 0.575));
                ll_qa_all.setLayoutParams(params);
                iv_qa_pic.setLayoutParams(imgParams);
                rl_qa_pic.setLayoutParams(rlParams);
            } else {
                params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                imgParams = new RelativeLayout.LayoutParams(screenWidth - DimensUtils.dipToPx(mContext, 4), screenWidth - DimensUtils.dipToPx(mContext, 4));
                rlParams = new LinearLayout.LayoutParams(screenWidth - DimensUtils.dipToPx(mContext, 4), screenWidth - DimensUtils.dipToPx(mContext, 4));
                ll_qa_all.setLayoutParams(params);
                iv_qa_pic.setLayoutParams(imgParams);
                rl_qa_pic.setLayoutParams(rlParams);
            }

            CommonUtils.display6(iv_qa_pic, sourceBean.getPic_path());
            // The count badge goes only on the third thumbnail, and only when source_num is at
            // least 3. It shows the total from source_num, not the list size; for example, 7 reads
            // "7图".
            if (i == 2 && source_num >= 3) {
                rl_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(source_num + "图");
            } else {
                rl_pic_num.setVisibility(View.GONE);
            }
            // A source of type "1" gets the video overlay icon; any other type hides it.
            if (sourceBean.getType().equals("1")) {
                iv_qa_pic_video.setVisibility(View.VISIBLE);
            } else {
                iv_qa_pic_video.setVisibility(View.GONE);
            }


            // Each thumbnail opens the question's detail screen using the collect id passed in,
            // whatever the thumbnail's index.
            mViewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitAnswererDetailActivity.startIntent(mContext, collect_id);
                }
            });
            ll_images.addView(mViewItem);

        }


    }
}
