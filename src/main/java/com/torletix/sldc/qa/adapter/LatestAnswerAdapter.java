/*
 * Shows the latest answered Q&A items in a RecyclerView, one card per QaListBean, with an
 * empty-data view type for when the list is empty. Binding fills the card's title, price label,
 * asker or appraiser identity, a row of image thumbnails built by addHorizontalImage, and an audio
 * player when the answer has a sound URL. Clicks on the avatar open either a user's personal
 * center or an appraiser's Q&A page, and clicks on the card or its thumbnails open the
 * waiting-answer detail screen for the item's collect id. The list reference is shared with the
 * caller, and setQaListBeanList swaps it and refreshes every row.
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
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LatestAnswerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int TOP_ITEM = 0;
    public static final int NO_ITEM = -1;
    public static final int TWO_ITEM = 2;
    /**
     * Circular, cropped image options sized 22, 30 and 50 dp; binding below uses only the 30 dp
     * head-picture set.
     */
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Keeps the most recently inflated empty-data view.
     */
    private View v;
    private CountDownUtil countDownUtil;
    private List<QaListBean> qaListBeanList = new ArrayList<>();

    public LatestAnswerAdapter(Context context, List<QaListBean> qaListBeanList) {
        this.mContext = context;
        this.qaListBeanList = qaListBeanList;
        // The radius and size are converted from dp to pixels once here, so every bind reuses the
        // same options.
        imageOptions_zan = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(context, 11)).setCircular(true).setCrop(true).
                setFailureDrawableId(R.drawable.home_hotspot_normal).setLoadingDrawableId(R.drawable.home_hotspot_normal).
                        setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context,
                                22)).
                        build();
        imageOptions_headpic = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(context, 30)).setCircular(true).setCrop(true).
                setFailureDrawableId(R.drawable.home_hotspot_normal).setLoadingDrawableId(R.drawable.home_hotspot_normal).
                        setSize(DimensUtils.dipToPx(context, 30), DimensUtils.dipToPx(context, 30)).
                        build();
        imageOptions_vip_user = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(context, 50)).setCircular(true).setCrop(true).
                setFailureDrawableId(R.drawable.home_hotspot_normal).setLoadingDrawableId(R.drawable.home_hotspot_normal).
                        setSize(DimensUtils.dipToPx(context, 50), DimensUtils.dipToPx(context, 50)).
                        build();
    }

    /**
     * Replaces the list reference instead of copying it, then redraws all rows.
     */
    public void setQaListBeanList(List<QaListBean> qaListBeanList) {
        this.qaListBeanList = qaListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken again from the stored context each time a holder is created.
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder recyclerViewHolder_headview = null;
        // The view type comes from getItemViewType: TOP_ITEM gets the Q&A card layout and any
        // other value gets the no-data layout.
        if (viewType == TOP_ITEM) {
            View itemView = mInflater
                    .inflate(R.layout.identification_qa_item, parent, false);
            recyclerViewHolder_headview = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder_headview.setType(TOP_ITEM);//列表项
        } else {
            v = mInflater
                    .inflate(R.layout.list_no_data, parent, false);
            recyclerViewHolder_headview = new RecyclerViewHolder(mContext, v);
            recyclerViewHolder_headview.setType(NO_ITEM);//无数据提示
        }
        return recyclerViewHolder_headview;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // The holder's own stored type decides which layout's views are looked up, so this must
        // match what onCreateViewHolder set.
        if (holder.getType() == TOP_ITEM) {
            if (qaListBeanList.size() > 0) {
                final QaListBean squareBean = qaListBeanList.get(position);
                ImageView head_pic = (ImageView) holder.getView(R.id.iv_square_collect_head_pic);
                TextView tv_name = holder.getTextView(R.id.tv_square_collect_item_name);
                TextView tv_nickname = holder.getTextView(R.id.tv_square_collect_nickname);
                TextView tvPrice = holder.getTextView(R.id.tv_price);
                TextView tv_worth = holder.getTextView(R.id.tv_worth);
                LinearLayout ll_square_collect_user_info = (LinearLayout) holder.getView(R.id.ll_square_collect_user_info);
                LinearLayout ll_images = (LinearLayout) holder.getView(R.id.ll_images);
                LinearLayout ll_square_item = (LinearLayout) holder.getView(R.id.ll_square_item_all);

                // A card with images allows three title lines and one without allows five, so
                // cards keep a similar height. Clearing the views in the no-image case stops a
                // recycled holder from showing the previous item's thumbnails.
                if (ll_images != null) {
                    if (squareBean.getCollect_info() != null && squareBean.getCollect_info().getSource() != null && squareBean.getCollect_info().getSource().size() > 0) {
                        tv_name.setMaxLines(3);
                        ll_images.setVisibility(View.VISIBLE);
                        addHorizontalImage(squareBean.getCollect_info().getSource(), ll_images, squareBean.getCollect_info().getCollect_id(), squareBean.getCollect_info().getSource_num());
                    } else {
                        tv_name.setMaxLines(5);
                        ll_images.removeAllViews();
                        ll_images.setVisibility(View.GONE);
                    }
                }
                // The price defaults to the free label. With collect info and a non-zero price,
                // for example 20, it becomes "20元" and the worth view is shown. Otherwise the
                // worth view is hidden.
                String worth = "免费";
                if (squareBean.getCollect_info() != null) {
                    if (CommonUtils.isZero(squareBean.getCollect_info().getAppraise_price())) {
                        tv_worth.setVisibility(View.GONE);
                    } else {
                        worth = squareBean.getCollect_info().getAppraise_price() + "元";
                        tv_worth.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_worth.setVisibility(View.GONE);
                }
                tvPrice.setText(worth);
                // Missing collect info leaves the title blank rather than keeping a recycled row's
                // text.
                tv_name.setText(squareBean.getCollect_info() != null ? squareBean.getCollect_info().getCollect_description() : "");

                //用户信息
                if (squareBean.getMaster_info() != null) {
                    // An empty master id marks an ordinary user, shown with the head picture and
                    // nickname. Otherwise the appraiser's avatar and name are used. Either way, an
                    // empty image URL falls back to the placeholder drawable.
                    if (TextUtils.isEmpty(squareBean.getMaster_info().getMaster_id())) {
                        if (!TextUtils.isEmpty(squareBean.getMaster_info().getHeadpic())) {
                            x.image().bind(head_pic, squareBean.getMaster_info().getHeadpic(), imageOptions_headpic);
                        } else {
                            head_pic.setImageResource(R.drawable.home_hotspot_normal);
                        }
                        tv_nickname.setText(squareBean.getMaster_info().getNickname());
                    } else {
                        if (!TextUtils.isEmpty(squareBean.getMaster_info().getMaster_avatar())) {
                            x.image().bind(head_pic, squareBean.getMaster_info().getMaster_avatar(), imageOptions_headpic);
                        } else {
                            head_pic.setImageResource(R.drawable.home_hotspot_normal);
                        }
                        tv_nickname.setText(squareBean.getMaster_info().getMaster_name());
                    }

                    head_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same master-id test picks the destination. An ordinary user
                            // opens the personal center, but only when a user id exists, and an
                            // appraiser opens the Q&A main page.
                            if (TextUtils.isEmpty(squareBean.getMaster_info().getMaster_id())) {
                                if (!TextUtils.isEmpty(squareBean.getMaster_info().getUser_id())) {
                                    PersonCenterActivity.start(mContext, squareBean.getMaster_info().getUser_id());
                                }
                            } else {
                                QaMainPageActivity.startIntent(mContext, squareBean.getMaster_info().getMaster_id());
                            }
                        }
                    });
                } else {
                    // Without master info the avatar, name and listener are all reset, so a
                    // recycled row keeps nothing from its earlier item.
                    head_pic.setImageResource(R.drawable.home_hotspot_normal);
                    tv_nickname.setText("");
                    head_pic.setOnClickListener(null);
                }

                ll_square_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These taps read the collect id from the collect info, so they rely on
                        // that object being present for the item.
                        WaitAnswererDetailActivity.startIntent(mContext, squareBean.getCollect_info().getCollect_id());
                    }
                });
                ll_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WaitAnswererDetailActivity.startIntent(mContext, squareBean.getCollect_info().getCollect_id());
                    }
                });
                SingleAudioPlayerButton apb_master = (SingleAudioPlayerButton) holder.getView(R.id.apb_master);
                // 判断音频文件是否存在
                if (CommonUtils.isNULL(squareBean.getAnswer().getSound_url(), "").equals("")) {
                    apb_master.setVisibility(View.GONE);
                } else {
                    apb_master.setVisibility(View.VISIBLE);
                    squareBean.getAudioModel().position = String.valueOf(position);
                    apb_master.setAudioModel(squareBean.getAudioModel());
                }


            } else {
                holder.setIsvisible(R.id.ll_no_data, true);
            }

        } else if (holder.getType() == NO_ITEM) {//无数据显示
            // The no-data layout only needs its placeholder made visible.
            holder.setIsvisible(R.id.ll_no_data, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the whole list is empty, not on the position, so all
        // rows share one type at any moment.
        if (qaListBeanList.size() == 0) {
            return NO_ITEM;
        } else {
            return TOP_ITEM;
        }

    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list produces zero rows.
        return qaListBeanList.size();
    }

    /***
     * 添加水平滚动图片
     **/
    private void addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean> list, LinearLayout ll_images, final String collect_id, int source_num) {

        // 获取屏幕相关属性
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The mContext cast above means the adapter must be built with an Activity context. With a
        // 1080 px wide screen at density 3, 30 dp is 90 px, so each of three thumbnails gets (1080
        // - 90) / 3 = 330 px.
        int screenWidth = dm.widthPixels;
        int width30dp = (dm.widthPixels - DimensUtils.dipToPx(mContext, 30)) / 3;

        // Views from the previous bind are removed before rebuilding, so repeated binds do not
        // stack up thumbnails.
        ll_images.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            QaListBean.CollectInfoBean.SourceBean request = list.get(i);
            // Each inflate uses a null parent, so the layout params set below take the place of
            // any the XML root would have received.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);
            LinearLayout ll_qa_all = (LinearLayout) view.findViewById(R.id.ll_qa_all);
            RelativeLayout rl_pic_num = (RelativeLayout) view.findViewById(R.id.rl_pic_num);
            RelativeLayout rl_qa_pic = (RelativeLayout) view.findViewById(R.id.rl_qa_pic);
            ImageView iv_qa_pic = (ImageView) view.findViewById(R.id.iv_qa_pic);
            ImageView iv_qa_pic_video = (ImageView) view.findViewById(R.id.iv_qa_pic_video);
            TextView tv_pic_num = (TextView) view.findViewById(R.id.tv_pic_num);

            //只有一张图片
            if (list.size() == 1) {
                RelativeLayout.LayoutParams rLlls = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams rlls = new RelativeLayout.LayoutParams((int) (screenWidth * 0.56), (int) (screenWidth * 0.56 * 0.575));
                LinearLayout.LayoutParams rlls1 = new LinearLayout.LayoutParams((int) (screenWidth * 0.56), (int) (screenWidth * 0.56 * 0.575));
                ll_qa_all.setLayoutParams(rLlls);
                iv_qa_pic.setLayoutParams(rlls);
                rl_qa_pic.setLayoutParams(rlls1);

            } else {
                // With several images, each cell is width30dp wide and holds a square 4 dp
                // smaller, for example 330 - 12 = 318 px at density 3.
                RelativeLayout.LayoutParams rLlls = new RelativeLayout.LayoutParams(width30dp,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams rlls = new RelativeLayout.LayoutParams(width30dp - DimensUtils.dipToPx(mContext, 4),
                        width30dp - DimensUtils.dipToPx(mContext, 4));
                LinearLayout.LayoutParams rlls1 = new LinearLayout.LayoutParams(width30dp - DimensUtils.dipToPx(mContext, 4),
                        width30dp - DimensUtils.dipToPx(mContext, 4));
                ll_qa_all.setLayoutParams(rLlls);
                iv_qa_pic.setLayoutParams(rlls);
                rl_qa_pic.setLayoutParams(rlls1);
            }

            //图片
            CommonUtils.display6(iv_qa_pic, request.getPic_path());
            // Only the third thumbnail (index 2) shows a count badge, and only when the item
            // reports at least three sources. The badge uses source_num rather than the list size,
            // so a source_num of 7 shows "7图" even if fewer thumbnails came with the item.
            if (i == 2 && source_num >= 3) {//三张及以上在第三张显示图片数量
                rl_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(source_num + "图");
            } else {
                rl_pic_num.setVisibility(View.GONE);
            }
            // A source of type "1" gets the video overlay icon. Every other type hides it, which
            // also clears it on rebuilt rows.
            if (request.getType().equals("1")) {//视频
                iv_qa_pic_video.setVisibility(View.VISIBLE);
            } else {
                iv_qa_pic_video.setVisibility(View.GONE);
            }

            // Each thumbnail opens the same detail screen as the card, using the collect id
            // captured as a final parameter.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入详情页面
                    WaitAnswererDetailActivity.startIntent(mContext, collect_id);
                }
            });

            ll_images.addView(view);
        }

    }

}
