/*
 * Builds the rows of a scrolling page about one answering expert: a profile header, a row of
 * recommended auction lots, then one row per question-and-answer entry. getItemViewType fixes the
 * layout by position: row 0 is the header, row 1 the lot row, and every later row maps to
 * qaListBeanList at index position minus 2. The three lists and the titles and master id passed
 * through the setters are read only when rows are bound, so callers change them and then call a
 * notify method. The private helpers fill horizontal LinearLayouts with freshly inflated child
 * views sized from the screen width. They cast mContext to Activity, so the adapter must be built
 * with an Activity context.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.LongCountDownTimer;
import com.torletix.sldc.my.activity.RecommendLotActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaMainPagerDetail;
import com.torletix.sldc.qa.bean.QaMainPagerRecommendBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.tagtool.TagContainerLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Uses RecyclerViewHolder's own type tag, set when the holder is created, to choose the binding
 * branch. The row position is used only to pick the Q&A entry.
 */
public class QaMainPagerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * The constructor replaces these empty lists with the caller's own list objects. Later changes
     * the caller makes to those lists show up after a notify call.
     */
    private List<QaMainPagerRecommendBean> qaRecommendBeanList = new ArrayList<>();
    private List<QaMainPagerDetail> qaMainPagerDetails = new ArrayList<>();
    private List<QaListBean> qaListBeanList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds the view most recently inflated for a header, lot or no-data row. Q&A rows never
     * update it.
     */
    private View lastInflatedView;
    /**
     * These three strings are concatenated into the section titles at bind time, so set them
     * before the rows are bound.
     */
    private String list_title;//推荐藏品
    private String list_title_list;//答疑数量
    private String list_title_list_percent;//回答率
    /**
     * Passed to RecommendLotActivity when the "more" link on the lot row is tapped.
     */
    private String master_id;

    /**
     * View types returned by getItemViewType and stored on each holder. NO_ITEM (-1) is used only
     * when all three lists are empty.
     */
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int NO_ITEM = -1;
    /**
     * Circular, cropped xUtils image options at 22, 30 and 50 dp. Each uses the same drawable
     * while loading and on failure.
     */
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public void setList_title_list(String list_title_list) {
        this.list_title_list = list_title_list;
    }

    public void setList_title_list_percent(String list_title_list_percent) {
        this.list_title_list_percent = list_title_list_percent;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    /**
     * Keeps references to the three lists rather than copies, and builds the image options once so
     * every bind reuses them.
     */
    public QaMainPagerAdapter(Context context, List<QaMainPagerRecommendBean> qaRecommendBeanList, List<QaMainPagerDetail> qaMainPagerDetails, List<QaListBean> qaListBeanList) {
        this.mContext = context;
        this.qaMainPagerDetails = qaMainPagerDetails;
        this.qaRecommendBeanList = qaRecommendBeanList;
        this.qaListBeanList = qaListBeanList;
        //初始化图片选项
        imageOptions_zan = new ImageOptions.Builder()
                //设置加载过程中的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                //设置加载失败后的图片
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                //设置显示圆形图片
                .setCircular(true)
                .setCrop(true)
                .setRadius(DimensUtils.dipToPx(context, 11))
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22))
                .build();
        // The radius equals the full 30 dp size, the same as the 50 dp option below. The 22 dp
        // option above uses half its size.
        imageOptions_headpic = new ImageOptions.Builder()
                //设置加载过程中的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                //设置加载失败后的图片
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                //设置显示圆形图片
                .setCircular(true)
                .setCrop(true)
                .setRadius(DimensUtils.dipToPx(context, 30))
                .setSize(DimensUtils.dipToPx(context, 30), DimensUtils.dipToPx(context, 30))
                .build();

        imageOptions_vip_user = new ImageOptions.Builder()
                //设置加载过程中的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                //设置加载失败后的图片
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                //设置显示圆形图片
                .setCircular(true)
                .setCrop(true)
                .setRadius(DimensUtils.dipToPx(context, 50))
                .setSize(DimensUtils.dipToPx(context, 50), DimensUtils.dipToPx(context, 50))
                .build();

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder h = null;
        // The inflater is rebuilt from mContext on every call rather than kept from the
        // constructor.
        mInflater = LayoutInflater.from(mContext);
        if (viewType == TOP_ITEM) {
            lastInflatedView = mInflater.inflate(R.layout.head_qa_main_pager, parent, false);
            h = new RecyclerViewHolder(mContext, lastInflatedView);
            h.setType(TOP_ITEM);
        } else if (TWO_ITEM == viewType) {
            // Q&A rows use a local view, so lastInflatedView keeps pointing at the last non-Q&A
            // row.
            View inflate = mInflater.inflate(R.layout.identification_qa_item, parent, false);
            h = new RecyclerViewHolder(mContext, inflate);
            h.setType(TWO_ITEM);
        } else if (ONE_ITEM == viewType) {
            lastInflatedView = mInflater.inflate(R.layout.qa_main_pager_recommend_, parent, false);
            h = new RecyclerViewHolder(mContext, lastInflatedView);
            h.setType(ONE_ITEM);
        } else {
            lastInflatedView = mInflater.inflate(R.layout.list_no_data, parent, false);
            h = new RecyclerViewHolder(mContext, lastInflatedView);
            h.setType(NO_ITEM);
        }

        return h;
    }


    public void clearMap() {

    }

    /**
     * Both methods redraw every row. Call one after changing the lists or the title strings,
     * because these are only read during binding.
     */
    public void isPlayIngNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    public void isNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    private CountDownUtil countDownUtil;

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        if (holder.getType() == TOP_ITEM) {
            // Only the first detail is shown. When the list is empty the header keeps whatever its
            // layout or an earlier bind left in it.
            if (qaMainPagerDetails.size() > 0) {
                QaMainPagerDetail qaMainPagerDetail = qaMainPagerDetails.get(0);

                ImageView iv_qa_item_head_pic = holder.getImageView(R.id.iv_qa_item_head_pic);
                ImageView iv_qa_main_bg = holder.getImageView(R.id.iv_qa_main_bg);
                ImageView iv_auctions_item_head_change = holder.getImageView(R.id.iv_auctions_item_head_change);
                LinearLayout ll_auctions_item_head_change = (LinearLayout) holder.getView(R.id.ll_auctions_item_head_change);
                TagContainerLayout tag_main_pager = (TagContainerLayout) holder.getView(R.id.tag_main_pager);
                TextView tv_qa_item_head_boss_adr = holder.getTextView(R.id.tv_qa_item_head_boss_adr);
                TextView tv_qa_item_head_boss_experience = holder.getTextView(R.id.tv_qa_item_head_boss_experience);
                TextView tv_qa_item_head_answer_times = holder.getTextView(R.id.tv_qa_item_head_answer_times);
                TextView tv_qa_item_head_followers = holder.getTextView(R.id.tv_qa_item_head_followers);
                TextView tv_qa_item_head_total_like_num = holder.getTextView(R.id.tv_qa_item_head_total_like_num);
                TextView tv_auctions_item_head_mark = holder.getTextView(R.id.tv_auctions_item_head_mark);
                TextView tv_qa_item_head_content = holder.getTextView(R.id.tv_qa_item_head_content);
                TextView tv_qa_item_head_boss_name = holder.getTextView(R.id.tv_qa_item_head_boss_name);

                TextView tv_qa_price = holder.getTextView(R.id.tv_qa_price);
                TextView tv_yuan = holder.getTextView(R.id.tv_yuan);

                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_item_tag);

                tv_qa_item_head_boss_adr.setText(qaMainPagerDetail.getAdr());
                tv_qa_item_head_boss_experience.setText(qaMainPagerDetail.getExperience());
                tv_qa_item_head_answer_times.setText(qaMainPagerDetail.getAnswer_times());
                tv_qa_item_head_followers.setText(qaMainPagerDetail.getFollowers());
                tv_qa_item_head_total_like_num.setText(qaMainPagerDetail.getTotal_like_num());
                tv_qa_item_head_boss_name.setText(qaMainPagerDetail.getMaster_name());

                // A zero appraisal price, as judged by CommonUtils.isZero, shows the text for free
                // and hides the currency label. Any other price shows the raw string with the
                // label.
                if (CommonUtils.isZero(qaMainPagerDetail.getAppraise_price())) {
                    tv_yuan.setVisibility(View.GONE);
                    tv_qa_price.setText("免费");
                } else {
                    tv_yuan.setVisibility(View.VISIBLE);
                    tv_qa_price.setText(qaMainPagerDetail.getAppraise_price());
                }
                x.image().bind(iv_qa_item_head_pic, qaMainPagerDetail.getMaster_avatar());

                Glide.with(mContext)
                        .load(qaMainPagerDetail.getBackground_image())
                        .into(iv_qa_main_bg);
                //头像
                CommonUtils.display4(iv_qa_item_head_pic, qaMainPagerDetail.getMaster_avatar(), 60);
                // Each category's cname becomes one tag. A null or empty category list hides the
                // tag container entirely instead of leaving old tags visible on a reused row.
                if (qaMainPagerDetail.getCate_list() != null && qaMainPagerDetail.getCate_list().size() > 0) {
                    tag_main_pager.setVisibility(View.VISIBLE);
                    tag_main_pager.setmBackground(R.drawable.label);
                    List<String> list = new ArrayList<>();
                    for (QaMainPagerDetail.CateListBean cateListBean : qaMainPagerDetail.getCate_list()) {
                        list.add(cateListBean.getCname());
                    }
                    tag_main_pager.setTags(list);
                } else {
                    tag_main_pager.setVisibility(View.GONE);
                }
                tv_qa_item_head_content.setText(qaMainPagerDetail.getMaster_description());

                ll_auctions_item_head_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


                // The seller mark needs two things: the stored is_show_seller preference must be
                // "1", and the detail must have is_seller 1. Otherwise it is hidden.
                if (SharePreferenceUtil.getString(mContext, "is_show_seller").equals("1")) {
                    if (qaMainPagerDetail.getIs_seller() == 1) {
                        tv_auctions_item_head_mark.setVisibility(View.VISIBLE);
                    } else {
                        tv_auctions_item_head_mark.setVisibility(View.GONE);
                    }
                } else {
                    tv_auctions_item_head_mark.setVisibility(View.GONE);
                }
                tv_auctions_item_head_mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the shop using the seller id as text. The detail is captured when
                        // the row is bound, so a tap always refers to that bound data.
                        ShopsActivity.startIntent(mContext, String.valueOf(qaMainPagerDetail.getSeller_id()));
                    }
                });


            }
        } else if (holder.getType() == ONE_ITEM) {
            LinearLayout ll_recommend = (LinearLayout) holder.getView(R.id.ll_recommend);
            // An empty recommendation list hides the whole section, even though row 1 still
            // exists.
            if (qaRecommendBeanList.size() > 0) {
                ll_recommend.setVisibility(View.VISIBLE);

                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_collect);
                if (null != linearLayout) {
                    // The container is emptied before refilling so a reused row does not stack a
                    // second set of lot cells.
                    linearLayout.removeAllViews();
                    ll_recommend.setVisibility(View.VISIBLE);
                    addHorizontal(qaRecommendBeanList, linearLayout);
                    // The count in the title comes from list_title, not from the size of
                    // qaRecommendBeanList.
                    holder.setText(R.id.tv_qa_title, "拍品推荐（" + list_title + "个）");
                    holder.setOnClickListener(R.id.tv_collect_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RecommendLotActivity.startIntentOther(mContext, master_id);
                        }
                    });

                }
            } else {
                ll_recommend.setVisibility(View.GONE);
            }
        } else if (holder.getType() == TWO_ITEM) {
            // Row positions start at 2 for Q&A entries. For example, position 2 reads index 0 and
            // position 5 reads index 3, in step with getItemCount's size plus 2.
            QaListBean qaListBean = qaListBeanList.get(position - 2);

            ImageView iv_square_collect_head_pic = (ImageView) holder.getView(R.id.iv_square_collect_head_pic);

            ImageView iv_listen_button = (ImageView) holder.getView(R.id.iv_listen_button);

            TextView tv_square_collect_item_name = holder.getTextView(R.id.tv_square_collect_item_name);
            TextView tv_square_collect_cur_price = holder.getTextView(R.id.tv_square_collect_cur_price);

            TextView tv_listen_button = holder.getTextView(R.id.tv_listen_button);

            TextView tv_square_collect_tag = holder.getTextView(R.id.tv_square_collect_tag);

            TextView tv_square_collect_nickname = holder.getTextView(R.id.tv_square_collect_nickname);

            TextView tv_item_title = holder.getTextView(R.id.tv_item_title);
            TextView tv_item_title_percent = holder.getTextView(R.id.tv_item_title_percent);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            TextView tv_worth = holder.getTextView(R.id.tv_worth);

            LinearLayout ll_square_collect_user_info = (LinearLayout) holder.getView(R.id.ll_square_collect_user_info);

            LinearLayout ll_images = (LinearLayout) holder.getView(R.id.ll_images);

            LinearLayout ll_square_item_all = (LinearLayout) holder.getView(R.id.ll_square_item_all);

            // The section title appears only above the first Q&A row, and is hidden on all other
            // rows so a recycled first row does not carry it further down the list.
            if (position == 2 && qaListBeanList.size() > 0) {
                tv_item_title.setVisibility(View.VISIBLE);
                tv_item_title.setText("答疑（" + list_title_list + "个）");
                tv_item_title_percent.setVisibility(View.GONE);
                tv_item_title_percent.setText("回答率" + list_title_list_percent + "%");
            } else {
                tv_item_title.setVisibility(View.GONE);
                tv_item_title_percent.setVisibility(View.GONE);
            }

            // Entries with at least one image source show the thumbnail strip and limit the
            // description to 3 lines. Entries without one clear and hide the strip and allow 5
            // lines.
            if (qaListBean.getCollect_info() != null && qaListBean.getCollect_info().getSource() != null && qaListBean.getCollect_info().getSource().size() > 0) {
                tv_square_collect_item_name.setMaxLines(3);
                ll_images.setVisibility(View.VISIBLE);
                addHorizontalImage(qaListBean.getCollect_info().getSource(), ll_images, qaListBean.getCollect_info().getCollect_id());
            } else {
                tv_square_collect_item_name.setMaxLines(5);
                ll_images.removeAllViews();
                ll_images.setVisibility(View.GONE);
            }

            // Defaults to the free text. With collect info and a nonzero price, it becomes the
            // price plus the yuan suffix and tv_worth is shown. In every other case tv_worth is
            // hidden.
            String str_tv_worth = "免费";
            if (qaListBean.getCollect_info() != null) {
                if (!CommonUtils.isZero(qaListBean.getCollect_info().getAppraise_price())) {
                    str_tv_worth = qaListBean.getCollect_info().getAppraise_price() + "元";
                    tv_worth.setVisibility(View.VISIBLE);
                } else {
                    tv_worth.setVisibility(View.GONE);
                }
            } else {
                tv_worth.setVisibility(View.GONE);
            }
            tv_price.setText(str_tv_worth);
            tv_square_collect_item_name.setText(qaListBean.getCollect_info() != null ? qaListBean.getCollect_info().getCollect_description() : null);

            // The name and avatar are set only when non-empty. An empty value leaves whatever an
            // earlier bind put in the recycled views.
            if (qaListBean.getMaster_info() != null) {
                if (!TextUtils.isEmpty(qaListBean.getMaster_info().getMaster_name())) {
                    tv_square_collect_nickname.setText(qaListBean.getMaster_info().getMaster_name());
                }
                if (!TextUtils.isEmpty(qaListBean.getMaster_info().getMaster_avatar())) {
                    x.image().bind(iv_square_collect_head_pic, qaListBean.getMaster_info().getMaster_avatar(), imageOptions_headpic);
                }

            }

            tv_square_collect_cur_price.setText(qaListBean.getAnswer().getListen_num() + " 次收听");
            // The whole row and the thumbnail strip both open the detail screen for the entry's
            // collect id.
            ll_square_item_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WaitAnswererDetailActivity.startIntent(mContext, qaListBean.getCollect_info().getCollect_id());
                }
            });
            ll_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WaitAnswererDetailActivity.startIntent(mContext, qaListBean.getCollect_info().getCollect_id());
                }
            });

            SingleAudioPlayerButton item_music = (SingleAudioPlayerButton) holder.getView(R.id.apb_master);
            Log.i("apb_master", position - 2 + "");
            // Stores the entry's index in the list, not its row position, on the audio model
            // before passing it to the player button. Row 4 gives "2".
            qaListBean.getAudioModel().position = String.valueOf(position - 2);
            item_music.setAudioModel(qaListBean.getAudioModel());

        } else if (holder.getType() == NO_ITEM) {
            holder.setIsvisible(R.id.ll_no_data, true);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only all three lists being empty gives the no-data type. Otherwise rows 0 and 1 are
        // always the header and lot rows, even when their own lists are empty.
        if (qaMainPagerDetails.size() == 0 && qaRecommendBeanList.size() == 0 && qaListBeanList.size() == 0) {
            return NO_ITEM;
        }
        if (position == 0) {
            return TOP_ITEM;
        } else if (position == 1) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // There are always two rows more than the Q&A count. With everything empty that gives two
        // rows, both of the no-data type.
        return qaListBeanList.size() + 2;
    }

    /**
     * Lays lot cards side by side, each a third of the screen width less 23 dp. Example: on a
     * 1080-pixel screen where 23 dp is 69 pixels, each card is (1080 − 69) / 3 = 337 pixels wide,
     * and its square picture is 337 minus 7 dp on each side.
     */
    private void addHorizontal(List<QaMainPagerRecommendBean> mList, LinearLayout ll_more) {

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width_item = (dm.widthPixels - DimensUtils.dipToPx(mContext, 23)) / 3;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        ll_more.removeAllViews();//清空所有视图

        // A null or empty list still leaves the container cleared, because the clearing step runs
        // first.
        if (mList == null || mList.size() <= 0) {
            return;
        }

        for (QaMainPagerRecommendBean qaRecommendBean : mList) {
            // Each card is inflated without a parent and then given explicit layout params. The
            // layout's own root parameters are not applied.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.qa_main_pager_recommend_item, null);

            LinearLayout ll_collect_pic = inflate.findViewById(R.id.ll_collect_pic);
            RelativeLayout rl_sale_pic = inflate.findViewById(R.id.rl_sale_pic);

            ImageView iv_sale_pic = inflate.findViewById(R.id.iv_sale_pic);
            TextView tv_collect_name = inflate.findViewById(R.id.tv_collect_name);
            TextView tv_qa_num = inflate.findViewById(R.id.tv_qa_num);
            TextView tv_collect_price = inflate.findViewById(R.id.tv_collect_price);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width_item, height);
            LinearLayout.LayoutParams rl_sale_pic_params = new LinearLayout.LayoutParams(width_item - DimensUtils.dipToPx(mContext, 7), width_item - DimensUtils.dipToPx(mContext, 7));

            RelativeLayout rl_bg_hot = inflate.findViewById(R.id.rl_bg_hot);


            LinearLayout ll_bg_hot = inflate.findViewById(R.id.ll_bg_hot);

            TextView tv_hot = inflate.findViewById(R.id.tv_hot);
            ImageView iv_hot = inflate.findViewById(R.id.iv_hot);

            rl_bg_hot.setVisibility(View.VISIBLE);

            tv_hot.setText(qaRecommendBean.getOffer_num() + "");
            // The badge background can only be sized after layout, once the count text has a
            // measured width: text width plus icon width plus 23dp, at full height.
            tv_hot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() { //（ 因为使用TextView的过程中.其宽度有可能在发生变化 ，只有可能在重新刷新时获取最终值）

                    // Example: a 40-pixel count, a 30-pixel icon and 23 dp at 69 pixels give a
                    // 139-pixel background that fills the badge's height.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 23), ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bg_hot.setLayoutParams(layoutParams);
                    // The listener removes itself after the first layout, so the background is
                    // sized once rather than on every later layout pass.
                    tv_hot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            ll_collect_pic.setLayoutParams(layoutParams);
            rl_sale_pic.setLayoutParams(rl_sale_pic_params);
            x.image().bind(iv_sale_pic, qaRecommendBean.getLot_image());

            tv_collect_name.setText(qaRecommendBean.getLot_name());

            // The price text depends on the lot status. "1" and "-1" show the market price, "2"
            // the current price in red, "3" the final price, and "4" the unsold text. Any other
            // status leaves the layout's text. No colour reset is needed because every card is
            // freshly inflated.
            if (qaRecommendBean.getLot_status().equals("1")) {
                tv_collect_price.setText("市场价：" +qaRecommendBean.getLot_market_price());
            } else if (qaRecommendBean.getLot_status().equals("2")) {
                tv_collect_price.setText("当前价：" +qaRecommendBean.getNow_price());
                tv_collect_price.setTextColor(Color.parseColor("#ed544f"));
            } else if (qaRecommendBean.getLot_status().equals("3")) {
                tv_collect_price.setText("成交价：" +qaRecommendBean.getNow_price());
            } else if (qaRecommendBean.getLot_status().equals("4")) {
                tv_collect_price.setText("未成交");
            } else if (qaRecommendBean.getLot_status().equals("-1")) {
                tv_collect_price.setText("市场价：" + qaRecommendBean.getLot_market_price());
            }
            ll_more.addView(inflate);
            ll_collect_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the loop's bean, so each card opens its own lot and
                    // auction.
                    AuctionGoodsDetailActivity.startIntent(mContext, qaRecommendBean.getLot_id(), qaRecommendBean.getAuction_id());
                }
            });
        }
    }


    /**
     * Lays out cards two per screen width, less 30 dp. For example, (1080 − 90) / 2 = 495 pixels
     * when 30 dp is 90 pixels. Each card gets prices, a countdown, a live badge and a bid-count
     * badge sized the same way as in addHorizontal.
     */
    private void addHorizontalHot(List<QaMainPagerRecommendBean> mList, LinearLayout ll_more) {

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width_item = (dm.widthPixels - DimensUtils.dipToPx(mContext, 30)) / 2;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        ll_more.removeAllViews();//清空所有视图

        if (mList == null || mList.size() <= 0) {
            return;
        }

        for (QaMainPagerRecommendBean hot : mList) {

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sale_hot_new, null);
            LinearLayout cv_sale_pic = inflate.findViewById(R.id.cv_sale_pic);
            ImageView iv_sale_pic = inflate.findViewById(R.id.iv_sale_pic);
            TextView tv_sale_name = inflate.findViewById(R.id.tv_sale_name);
            TextView tv_sale_price = inflate.findViewById(R.id.tv_sale_price);
            TextView tv_sale_now_price = inflate.findViewById(R.id.tv_sale_now_price);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width_item, height);

            cv_sale_pic.setLayoutParams(layoutParams);
            x.image().bind(iv_sale_pic, hot.getLot_image());

            tv_sale_name.setText(hot.getLot_name());
            tv_sale_price.setText("市场价：" + hot.getLot_market_price());
            tv_sale_now_price.setText("当前价：" + hot.getNow_price());

            // The end time and current time are concatenated with an empty string, so their values
            // pass to CommonUtils.getDate as text.
            Date end = CommonUtils.getDate("" + hot.getLot_end_time());
            Date curTime = CommonUtils.getDate("" + hot.getCur_time());
            long resultTimer = CommonUtils.getResultTimer(end, curTime);

            // The remaining time is treated as milliseconds. 86400000 is one day, and 3600000
            // below is one hour.
            int day = (int) Math.floor(resultTimer / 86400000);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuctionGoodsDetailActivity.startIntent(mContext, hot.getLot_id(), hot.getAuction_id());
                }
            });
            LongCountDownTimer longCountDownTimer = inflate.findViewById(R.id.tv_sale_end_time);
            // Picks the countdown fields by the time left. For example, 90,000,000 ms is a day or
            // more, so days are shown too. 5,400,000 ms is under a day but at least an hour, so
            // hours are the largest unit. Under an hour, only the two smaller units are enabled.
            // With no time left the display flags stay unchanged, but the timer is still started.
            if (resultTimer > 0) {
                if (day >= 1) {
                    longCountDownTimer.customTimeShow(true, true, true, true, false);
                } else {
                    int hour = (int) Math.floor(resultTimer / 3600000);
                    if (hour >= 1) {
                        longCountDownTimer.customTimeShow(false, true, true, true, false);
                    } else {
                        longCountDownTimer.customTimeShow(false, false, true, true, false);
                    }
                }
            }

            longCountDownTimer.start(resultTimer);

            ImageView tv_lot_live_status = inflate.findViewById(R.id.tv_live_broadcast);
            QaMainPagerRecommendBean.LiveBean live = hot.getLive();
            // The animated live badge appears only when the live status is "1". A null live object
            // leaves the badge as the layout defines it.
            if (live != null) {
                if (live.getStatus().equals("1")) {
                    tv_lot_live_status.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(R.drawable.living)
                            .asGif() //强制Glide返回一个GifDrawable对象
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE) //缓存源资源
                            .into(tv_lot_live_status);
                } else {
                    tv_lot_live_status.setVisibility(View.GONE);
                }
            }


            LinearLayout ll_bg_hot = inflate.findViewById(R.id.ll_bg_hot);

            TextView tv_hot = inflate.findViewById(R.id.tv_hot);
            ImageView iv_hot = inflate.findViewById(R.id.iv_hot);


            tv_hot.setText(hot.getOffer_num() + "");
            tv_hot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() { //（ 因为使用TextView的过程中.其宽度有可能在发生变化 ，只有可能在重新刷新时获取最终值）

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 23), ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bg_hot.setLayoutParams(layoutParams);
                    tv_hot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            ll_more.addView(inflate);
        }
    }

    private CommonAdapter commonAdapter;

    /**
     * Builds a CommonAdapter whose convert call writes each category's cname into the tv_tag view
     * of a qa_item_btn row. The result is kept in commonAdapter.
     */
    private void initAdapter(List<QaMainPagerDetail.CateListBean> datas, int position) {
        commonAdapter = new CommonAdapter<QaMainPagerDetail.CateListBean>(mContext, R.layout.qa_item_btn, datas) {
            @Override
            public void convert(ViewHolder holder, QaMainPagerDetail.CateListBean item, int position) {
                holder.setText(R.id.tv_tag, item.getCname());
            }
        };
    }

    private int lines;

    /**
     * Lays out one thumbnail per image source of a Q&A entry, and every thumbnail opens the
     * entry's detail by collect_id. mList must be non-null, because its size is read directly.
     */
    private void addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean> mList, LinearLayout ll_more, String collect_id) {

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int Width = dm.widthPixels;

        //图片宽度
        int width_item = (dm.widthPixels - DimensUtils.dipToPx(mContext, 30)) / 3;

        ll_more.removeAllViews();//清空所有视图

        for (int i = 0; i < mList.size(); i++) {
            QaListBean.CollectInfoBean.SourceBean source = mList.get(i);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);
            LinearLayout ll_qa_all = inflate.findViewById(R.id.ll_qa_all);

            RelativeLayout rl_pic_num = inflate.findViewById(R.id.rl_pic_num);
            RelativeLayout rl_qa_pic = inflate.findViewById(R.id.rl_qa_pic);
            ImageView iv_qa_pic = inflate.findViewById(R.id.iv_qa_pic);

            ImageView iv_qa_pic_video = inflate.findViewById(R.id.iv_qa_pic_video);

            TextView tv_pic_num = inflate.findViewById(R.id.tv_pic_num);


            RelativeLayout.LayoutParams layoutParams;
            RelativeLayout.LayoutParams rl_qa_paramsForImage;
            LinearLayout.LayoutParams rl_qa_paramsForImage_Linear;
            // A single image gets a wider, non-square frame: 56% of the screen wide and 0.575 of
            // that tall. On 1080 pixels that is 604 by 347 after truncation to int.
            if (mList.size() == 1) {
                layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rl_qa_paramsForImage = new RelativeLayout.LayoutParams((int) (Width * (0.56)), (int) (Width * (0.56) * 0.575));
                rl_qa_paramsForImage_Linear = new LinearLayout.LayoutParams((int) (Width * (0.56)), (int) (Width * (0.56) * 0.575));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(width_item, LinearLayout.LayoutParams.WRAP_CONTENT);
                rl_qa_paramsForImage = new RelativeLayout.LayoutParams(width_item - DimensUtils.dipToPx(mContext, 4), width_item - DimensUtils.dipToPx(mContext, 4));

                rl_qa_paramsForImage_Linear = new LinearLayout.LayoutParams(width_item - DimensUtils.dipToPx(mContext, 4), width_item - DimensUtils.dipToPx(mContext, 4));
            }

            ll_qa_all.setLayoutParams(layoutParams);
            iv_qa_pic.setLayoutParams(rl_qa_paramsForImage);
            rl_qa_pic.setLayoutParams(rl_qa_paramsForImage_Linear);

            CommonUtils.display6(iv_qa_pic, source.getPic_path());

            // The third thumbnail carries a total-count label when there are more than three
            // sources. With five sources it shows "5图".
            if (i == 2 && mList.size() > 3) {
                rl_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(mList.size() + "图");
            } else {
                rl_pic_num.setVisibility(View.GONE);
            }

            // A source of type "1" gets the video icon overlay. Every other type hides it.
            if (source.getType().equals("1")) {
                iv_qa_pic_video.setVisibility(View.VISIBLE);
            } else {
                iv_qa_pic_video.setVisibility(View.GONE);
            }

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitAnswererDetailActivity.startIntent(mContext, collect_id);
                }
            });

            ll_more.addView(inflate);
        }
    }
}
