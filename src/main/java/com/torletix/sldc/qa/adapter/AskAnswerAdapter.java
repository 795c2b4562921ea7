/*
 * Builds a mixed question-and-answer home list. Position 0 is a horizontal strip of recommended
 * answerers, position 1 is an auto-scrolling banner, and every later position is an answer card
 * from qaListBeanList at index position minus 2. When all three lists are empty, getItemViewType
 * returns NO_ITEM and an empty-state layout is shown. onCreateViewHolder picks a layout by view
 * type and tags the holder, and onBindViewHolder branches on that tag. No setter replaces the
 * three lists, so updates show only when those same lists change and isNotifyDataSetChanged runs,
 * which also resets the audio-button map and the shared player.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.my.activity.ApplyAnswererActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.qa.activity.AppraiseListActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayManager;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.Banner;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaRecommendBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.views.CustomProgressBar;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Description:问答首页适配器
 */
public class AskAnswerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    /**
     * View-type tags stored on each RecyclerViewHolder by onCreateViewHolder and read back in
     * onBindViewHolder; NO_ITEM marks the empty-state row.
     */
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int NO_ITEM = -1;
    /**
     * Maps an index into qaListBeanList (adapter position minus 2) to the audio button bound to
     * that answer. Before rebinding, a recycled button is removed from every key, so each button
     * sits under at most one index.
     */
    Map<Integer, SingleAudioPlayerButton> map = new HashMap<Integer, SingleAudioPlayerButton>();
    private List<QaRecommendBean> qaRecommendBeanList = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    private List<QaListBean> qaListBeanList = new ArrayList<>();
    /**
     * The three image options are circular, cropped squares of 22, 30 and 50 dp, converted to
     * pixels with mContext, and share one drawable for loading and failure.
     */
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    private String list_title;
    private View v;
    private Context mContext;
    private LayoutInflater mInflater;
    private btnListener btnListener;
    private CountDownUtil countDownUtil;

    /**
     * The lists are kept by reference, not copied. mContext must be assigned before the option
     * builders run, because dipToPx needs it.
     */
    public AskAnswerAdapter(Context context, List<QaRecommendBean> qaRecommendBeanList, List<Banner> banners, List<QaListBean> qaListBeanList) {
        mContext = context;
        this.qaRecommendBeanList = qaRecommendBeanList;
        this.banners = banners;
        this.qaListBeanList = qaListBeanList;
        //头像
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 11))
                .setCircular(true)//设置圆形图片
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)// 加载失败使用的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal) // 加载中使用的图片
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))

                .build();

        //头像
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 30))
                .setCircular(true)//设置圆形图片
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)// 加载失败使用的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal) // 加载中使用的图片
                .setSize(DimensUtils.dipToPx(mContext, 30), DimensUtils.dipToPx(mContext, 30))
                .build();

        //头像
        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 50))
                .setCircular(true)//设置圆形图片
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)// 加载失败使用的图片
                .setLoadingDrawableId(R.drawable.home_hotspot_normal) // 加载中使用的图片
                .setSize(DimensUtils.dipToPx(mContext, 50), DimensUtils.dipToPx(mContext, 50))
                .build();
    }

    /**
     * Read only when the top row is bound, so it takes effect on the next bind of position 0.
     */
    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        // Inflates with the adapter's context rather than the parent's, and attaches nothing to
        // the parent (false) because RecyclerView adds the row itself.
        mInflater = LayoutInflater.from(mContext);

        if (viewType == TOP_ITEM) {
            v = mInflater.inflate(R.layout.identification_collect, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(TOP_ITEM);
        } else if (TWO_ITEM == viewType) {
            v = mInflater.inflate(R.layout.identification_qa_item, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(TWO_ITEM);
        } else if (ONE_ITEM == viewType) {
            v = mInflater.inflate(R.layout.banner_qa, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(ONE_ITEM);
        } else {
            v = mInflater.inflate(R.layout.list_no_data, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(NO_ITEM);
        }

        return holder;
    }

    /**
     * Clears the button map and stops and releases the shared player before the full rebind.
     * Otherwise audio could keep playing for a button that is about to be rebound to a different
     * answer.
     */
    public void isNotifyDataSetChanged() {
        map.clear();
        SingleAudioPlayManager.newInstance().stopPlay();
        SingleAudioPlayManager.newInstance().releaseAudioPlayer();
        notifyDataSetChanged();
    }

    //data is connected to the view through bindView method as well.
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {

        // The strip is filled only when recommendations exist; otherwise the inflated layout keeps
        // its default contents.
        if (holder.getType() == TOP_ITEM) {
            if (qaRecommendBeanList.size() > 0) {
                LinearLayout ll_collect = (LinearLayout) holder.getView(R.id.ll_collect);
                // addHorizontal clears and re-inflates every child on each bind of this row.
                addHorizontal(qaRecommendBeanList, ll_collect);
                holder.setText(R.id.tv_qa_title, list_title);
                holder.setOnClickListener(R.id.tv_collect_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppraiseListActivity.startIntent(mContext, "1");
                    }
                });
            }

        } else if (holder.getType() == ONE_ITEM) {
            // The URLs are collected in banner order, so the click index passed to OnBannerClick
            // maps straight back to banners.get(position). Slides change every 4000 ms, with no
            // indicator.
            if (banners.size() > 0) {

                com.youth.banner.Banner b = (com.youth.banner.Banner) holder.getView(R.id.banner);
                List<String> imgs = new ArrayList<>();
                imgs.clear();
                for (int i = 0; i < banners.size(); i++) {
                    imgs.add(banners.get(i).getPic_path());
                }
                if (b != null) {
                    b.setDelayTime(4000);
                    b.setBannerStyle(BannerConfig.NOT_INDICATOR);

                    b.setImages(imgs).setImageLoader(new GlideImageLoader(0.23, true)).start();
                    b.start();
                    b.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Banner b = banners.get(position);
                            // Jump type "3" opens a web page with the banner's URL and share data,
                            // "4" opens the answerer application screen, and any other value does
                            // nothing.
                            switch (b.getJump_type()) {
                                case "3":
                                    LoadingBannerWebActivity.startLodingIntent(mContext, b.getJump_url(), b.getShare());
                                    break;
                                case "4":
                                    ApplyAnswererActivity.startIntent2(mContext);
                                    break;
                            }
                        }
                    });
                }
            }

        } else if (holder.getType() == TWO_ITEM) {

            if (qaListBeanList.size() > 0) {
                // The two header rows offset the index, e.g. adapter position 2 reads the first
                // answer and position 5 the fourth.
                final QaListBean squareBean = qaListBeanList.get(position - 2);
                ImageView iv_head_pic = (ImageView) holder.getView(R.id.iv_square_collect_head_pic);
                ImageView iv_listen_button = (ImageView) holder.getView(R.id.iv_listen_button);
                TextView tvName = holder.getTextView(R.id.tv_square_collect_item_name);
                TextView tv_square_collect_cur_price = holder.getTextView(R.id.tv_square_collect_cur_price);
                TextView tv_listen_button = holder.getTextView(R.id.tv_listen_button);
                TextView tv_square_collect_tag = holder.getTextView(R.id.tv_square_collect_tag);
                TextView tv_square_collect_nickname = holder.getTextView(R.id.tv_square_collect_nickname);
                LinearLayout ll_square_collect_user_info = (LinearLayout) holder.getView(R.id.ll_square_collect_user_info);
                LinearLayout ll_images = (LinearLayout) holder.getView(R.id.ll_images);
                LinearLayout ll_square_item_all = (LinearLayout) holder.getView(R.id.ll_square_item_all);


                // With attached media the description gets 3 lines and the thumbnails show;
                // without it the description gets 5 lines. The old thumbnails are also removed, so
                // a recycled card shows none from its earlier answer.
                if (ll_images != null) {
                    if (squareBean.getCollect_info().getSource() != null && squareBean.getCollect_info().getSource().size() > 0) {

                        tvName.setMaxLines(3);
                        ll_images.setVisibility(View.VISIBLE);
                        addHorizontalImage(squareBean.getCollect_info().getSource(), ll_images, squareBean.getCollect_info().getCollect_id());
                    } else {

                        tvName.setMaxLines(5);
                        ll_images.removeAllViews();
                        ll_images.setVisibility(View.GONE);
                    }
                }
                tvName.setText(squareBean.getCollect_info().getCollect_description());//标题

                // Name and avatar are written only when present; when they are empty the views
                // keep whatever they held before.
                if (squareBean.getMaster_info() != null) {
                    if (!TextUtils.isEmpty(squareBean.getMaster_info().getMaster_name())) {
                        tv_square_collect_nickname.setText(squareBean.getMaster_info().getMaster_name());
                    }

                    if (!TextUtils.isEmpty(squareBean.getMaster_info().getMaster_avatar())) {
                        x.image().bind(iv_head_pic, squareBean.getMaster_info().getMaster_avatar(), imageOptions_headpic);
                    }
                }

                // master_info is checked again at click time, so a card without answerer info
                // ignores taps on the head picture.
                iv_head_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (squareBean.getMaster_info() != null) {
                            QaMainPageActivity.startIntent(mContext, squareBean.getMaster_info().getMaster_id());
                        }
                    }
                });
                // Listen count as text, e.g. 12 gives "12 次收听".
                tv_square_collect_cur_price.setText(squareBean.getAnswer().getListen_num() + " 次收听");

                // The whole card and the thumbnail strip both open the same detail screen for this
                // collect_id.
                ll_square_item_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WaitAnswererDetailActivity.startIntent(mContext, squareBean.getCollect_info().getCollect_id());
                    }
                });

                ll_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WaitAnswererDetailActivity.startIntent(mContext, squareBean.getCollect_info().getCollect_id());
                    }
                });

                final SingleAudioPlayerButton apb_master = (SingleAudioPlayerButton) holder.getView(R.id.apb_master);
                RelativeLayout rl_master = (RelativeLayout) holder.getView(R.id.rl_master);//收听背景
                CustomProgressBar media_player_progress = (CustomProgressBar) holder.getView(R.id.media_player_progress);
                TextView tv_media_player_time = holder.getTextView(R.id.media_player_time);
                TextView tv_media_player_money = holder.getTextView(R.id.media_player_money);
                ImageView iv_media_player_start_icon = holder.getImageView(R.id.media_player_start_icon);
                // Duration in seconds with an "s" suffix, e.g. 45 gives "45s"; the play icon is
                // reset because the holder may be recycled.
                tv_media_player_time.setText(squareBean.getAnswer().getSound_time() + "s");
                tv_media_player_money.setText(squareBean.getAnswer().getPlay_title());
                iv_media_player_start_icon.setImageResource(R.drawable.truetreasure_play_normal);

                // An empty result is treated as no audio: the button is disabled and left out of
                // the map.
                String url = CommonUtils.isNULL(squareBean.getAnswer().getSound_url(), "");
                // Removing by value drops every entry for this button. A recycled holder's button
                // may still be registered under the answer it showed before, and the map must not
                // point two answers at one button.
                map.values().removeAll(Collections.singleton(apb_master));
                if (url.equals("")) {
                    apb_master.setEnabled(false);
                    // The toast shows position minus 1, e.g. adapter position 3 shows 2.
                    CommonUtils.showToast(mContext, "播放文件出错，null" + (position - 1));
                } else {
                    apb_master.setEnabled(true);
                    // The map key and the audio model's position string use the same list index,
                    // e.g. adapter position 5 gives key 3 and "3". The model must be tagged before
                    // it is handed to the button.
                    map.put(position - 2, apb_master);
                    squareBean.getAudioModel().position = String.valueOf(position - 2);
                    apb_master.setAudioModel(squareBean.getAudioModel());
                }
            }

        } else if (holder.getType() == NO_ITEM) {
            // Shown only when all three lists are empty, as getItemViewType decides.
            holder.setIsvisible(R.id.ll_no_data, true);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes before the position checks, so with no data at all every row is
        // NO_ITEM, even positions 0 and 1.
        if (qaRecommendBeanList.size() == 0 && banners.size() == 0 && qaListBeanList.size() == 0) {
            return NO_ITEM;
        } else {
            if (position == 0) {
                return TOP_ITEM;
            } else if (position == 1) {
                return ONE_ITEM;
            }
            return TWO_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Always two more than the answer count, to make room for the strip and the banner; with
        // no answers this is 2.
        return qaListBeanList.size() + 2;
    }

    /**
     * Casts mContext to Activity to read the screen width, so the adapter must be built with an
     * Activity context. Each cell is a third of the screen, e.g. 1080 px gives 360 px. The picture
     * is a square 10 dp narrower, e.g. 330 px where 10 dp is 30 px.
     */
    private void addHorizontal(List<QaRecommendBean> collect_array, LinearLayout viewGroup) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int viewWith = (metrics.widthPixels - DimensUtils.dipToPx(mContext, 0)) / 3;


        viewGroup.removeAllViews();
        // Old children are removed before this early return, so an empty or null list leaves the
        // strip blank rather than stale.
        if (collect_array == null || collect_array.size() <= 0) return;


        for (final QaRecommendBean qaRecommendBean : collect_array) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_identification_collect, null);
            LinearLayout ll_collect_pic = (LinearLayout) itemView.findViewById(R.id.ll_collect_pic);
            RelativeLayout rl_sale_pic = (RelativeLayout) itemView.findViewById(R.id.rl_sale_pic);
            ImageView iv_sale_pic = (ImageView) itemView.findViewById(R.id.iv_sale_pic);
            TextView tv_collect_name = (TextView) itemView.findViewById(R.id.tv_collect_name);
            TextView tv_collect_content = (TextView) itemView.findViewById(R.id.tv_collect_content);
            TextView tv_qa_num = (TextView) itemView.findViewById(R.id.tv_qa_num);

            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                    viewWith, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    viewWith - DimensUtils.dipToPx(mContext, 10), viewWith - DimensUtils.dipToPx(mContext, 10));

            ll_collect_pic.setLayoutParams(rlParams);
            rl_sale_pic.setLayoutParams(lParams);
            CommonUtils.display5(mContext, iv_sale_pic, qaRecommendBean.getMaster_avatar(), 5, viewWith - DimensUtils.dipToPx(mContext, 10), viewWith - DimensUtils.dipToPx(mContext, 10));
            tv_collect_name.setText(qaRecommendBean.getMaster_name());
            tv_collect_content.setText(qaRecommendBean.getMaster_description());
            tv_qa_num.setText(qaRecommendBean.getAnswer_times());

            if (viewGroup != null) {
                viewGroup.addView(itemView);
            }

            // Each listener captures its own bean through the final loop variable, so a tap opens
            // that answerer's page.
            ll_collect_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QaMainPageActivity.startIntent(mContext, qaRecommendBean.getMaster_id());
                }
            });
        }
    }


    /**
     * Rebuilds the thumbnail row for one answer and adds every source item, not just the first
     * three. Like addHorizontal, it needs an Activity context for the screen width. Each thumbnail
     * opens the detail screen for collect_id.
     */
    private void addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean> collect_array, LinearLayout viewGroup, String collect_id) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthView = metrics.widthPixels;
        // Width per cell when there are several images: the screen minus 30 dp, split three ways.
        // E.g. 1080 px with 30 dp as 90 px gives 330 px, and the picture square is 330 minus 4 dp
        // (12 px), so 318 px.
        int viewWith = (metrics.widthPixels - DimensUtils.dipToPx(mContext, 30)) / 3;

        viewGroup.removeAllViews();
        for (int i = 0; i < collect_array.size(); i++) {

            final QaListBean.CollectInfoBean.SourceBean sourceBean = collect_array.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);
            LinearLayout ll_qa_all = (LinearLayout) itemView.findViewById(R.id.ll_qa_all);
            RelativeLayout rl_pic_num = (RelativeLayout) itemView.findViewById(R.id.rl_pic_num);//+3图标
            RelativeLayout rl_qa_pic = (RelativeLayout) itemView.findViewById(R.id.rl_qa_pic);
            ImageView iv_qa_pic = (ImageView) itemView.findViewById(R.id.iv_qa_pic);
            ImageView iv_qa_pic_video = (ImageView) itemView.findViewById(R.id.iv_qa_pic_video);// 视频播放图标
            TextView tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);

            // A single image is 0.56 of the screen wide with a height of 0.575 of that width. E.g.
            // 1080 px gives 604.8, truncated to 604, and a height of 347.76, truncated to 347.
            if (collect_array.size() == 1) {

                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams rlParams2 = new RelativeLayout.LayoutParams(
                        (int) (widthView * 0.56), (int) (widthView * 0.56 * 0.575));// 单张图按固定宽高比显示
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                        (int) (widthView * 0.56), (int) (widthView * 0.56 * 0.575));

                ll_qa_all.setLayoutParams(rlParams);
                iv_qa_pic.setLayoutParams(rlParams2);
                rl_qa_pic.setLayoutParams(lParams);

            } else {


                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                        viewWith, ViewGroup.LayoutParams.WRAP_CONTENT);

                RelativeLayout.LayoutParams rlParams2 = new RelativeLayout.LayoutParams(
                        viewWith - DimensUtils.dipToPx(mContext, 4), viewWith - DimensUtils.dipToPx(mContext, 4));

                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                        viewWith - DimensUtils.dipToPx(mContext, 4), viewWith - DimensUtils.dipToPx(mContext, 4));

                ll_qa_all.setLayoutParams(rlParams);
                iv_qa_pic.setLayoutParams(rlParams2);
                rl_qa_pic.setLayoutParams(lParams);

            }

            CommonUtils.display6(iv_qa_pic, sourceBean.getPic_path());//多张图
            // Only the third cell (i == 2) carries the count badge, and only when there are more
            // than three images, e.g. 5 images show "5图" on it.
            if (i == 2 && collect_array.size() > 3) {// 第三格 并且超过3
                rl_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(collect_array.size() + "图");
            } else {
                rl_pic_num.setVisibility(View.GONE);
            }
            // Type "1" marks a video, so the play overlay shows; any other type hides it, which
            // also resets recycled cells.
            if (sourceBean.getType().equals("1")) {// 类型 1：视频
                iv_qa_pic_video.setVisibility(View.VISIBLE);
            } else {
                iv_qa_pic_video.setVisibility(View.GONE);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitAnswererDetailActivity.startIntent(mContext, collect_id);
                }
            });

            viewGroup.addView(itemView);

        }
    }

    /**
     * Stores the callback; the holder types above do not read it while binding.
     */
    public void setBtnListener(btnListener btnListener) {
        this.btnListener = btnListener;
    }

    public void clearMap() {
    }

    /**
     * Callback contract taking the view, the row position and the row's progress bar and start
     * icon.
     */
    public interface btnListener {
        void setOnclick(View view, int position, CustomProgressBar media_player_progress, ImageView iv_media_player_start_icon);
    }

}
