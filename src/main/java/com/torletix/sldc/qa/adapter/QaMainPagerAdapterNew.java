/*
 * Binds a question-and-answer home page into a RecyclerView: row 0 is a header describing one
 * master, taken from the first detail entry, and each later row at position p shows entry p-1 of
 * the question list. getItemCount reports the question count plus one for the header, and
 * getItemViewType turns every row into a no-data row when the detail, recommendation and question
 * lists are all empty. The adapter holds the callers' list objects directly, so callers change
 * those lists and then call one of the notify methods to redraw. Two private helpers build
 * horizontal strips of recommended lots or question images, sized from the screen width; both cast
 * the context to an Activity.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaMainPagerDetail;
import com.torletix.sldc.qa.bean.QaMainPagerRecommendBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.tagtool.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class QaMainPagerAdapterNew extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<QaMainPagerRecommendBean> qaRecommendBeanList = new ArrayList<>();
    /**
     * getItemViewType only ever returns TOP_ITEM, TWO_ITEM or NO_ITEM, and onCreateViewHolder
     * inflates the no-data layout for any type other than TOP_ITEM and TWO_ITEM.
     */
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int NO_ITEM = -1;
    /**
     * Overwritten by every header or no-data inflation; each holder is built from the view just
     * inflated, so this field only ever holds the newest one.
     */
    private View v;
    private List<QaMainPagerDetail> qaMainPagerDetails = new ArrayList<>();
    private List<QaListBean> qaListBeanList = new ArrayList<>();
    private String list_title;
    private String list_title_list;
    private String list_title_list_percent;
    private String master_id;
    /**
     * Stores the three list references as given, replacing the empty defaults; none may be null
     * because getItemCount and getItemViewType call size() on all of them.
     */
    public QaMainPagerAdapterNew(Context mContext,List<QaMainPagerRecommendBean> qaRecommendBeanList, List<QaMainPagerDetail> qaMainPagerDetails, List<QaListBean> qaListBeanList) {
        this.mContext = mContext;
        this.qaMainPagerDetails = qaMainPagerDetails;
        this.qaRecommendBeanList = qaRecommendBeanList;
        this.qaListBeanList = qaListBeanList;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    /**
     * Count shown in the section header above the first question row as "答疑:  共N个"; a null value
     * is concatenated as the text null.
     */
    public void setList_title_list(String list_title_list) {
        this.list_title_list = list_title_list;
    }

    public void setList_title_list_percent(String list_title_list_percent) {
        this.list_title_list_percent = list_title_list_percent;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder records its view type so onBindViewHolder can branch on holder.getType()
        // instead of recomputing it from the position.
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder holder = null;
        if (viewType == TOP_ITEM) {
            v = mInflater.inflate(R.layout.head_qa_main_pager_new, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(TOP_ITEM);
        } else if (TWO_ITEM == viewType) {
            View view = mInflater.inflate(R.layout.identification_qa_item_new, parent, false);
            holder = new RecyclerViewHolder(mContext, view);
            holder.setType(TWO_ITEM);
        }else {
            v = mInflater.inflate(R.layout.list_no_data, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(NO_ITEM);
        }
        return holder;
    }
    /**
     * 当前播放时更新
     */
    public void isPlayIngNotifyDataSetChanged() {
        this.notifyDataSetChanged();
    }

    /**
     * Same full refresh as the method above; afterwards getItemCount and getItemViewType re-read
     * the current list sizes.
     */
    public void isNotifyDataSetChanged() {
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        if (holder.getType() == TOP_ITEM) {
            // Only the first detail entry is used; with an empty detail list the header views keep
            // whatever the layout or a previous bind left in them.
            if (qaMainPagerDetails.size() > 0) {
                final QaMainPagerDetail qaMainPagerDetail = qaMainPagerDetails.get(0);
                ImageView iv_qa_item_head_pic = holder.getImageView(R.id.iv_qa_item_head_pic);
                TagContainerLayout tagContainerLayout = holder.getView(R.id.tag_main_pager);
                TextView tv_qa_item_head_boss_adr = holder.getTextView(R.id.tv_qa_item_head_boss_adr);
                TextView tv_qa_item_head_boss_experience = holder.getTextView(R.id.tv_qa_item_head_boss_experience);
                TextView tv_qa_item_head_answer_times = holder.getTextView(R.id.tv_qa_item_head_answer_times);
                TextView tv_qa_item_head_content = holder.getTextView(R.id.tv_qa_item_head_content);
                TextView tv_qa_item_head_boss_name = holder.getTextView(R.id.tv_qa_item_head_boss_name);
                tv_qa_item_head_boss_adr.setText(qaMainPagerDetail.getAdr());
                tv_qa_item_head_boss_experience.setText(qaMainPagerDetail.getExperience());
                // Reads the public field directly; a value of 12 gives 被提问12次.
                tv_qa_item_head_answer_times.setText("被提问"+qaMainPagerDetail.ask_all_times+"次");
                tv_qa_item_head_boss_name.setText(qaMainPagerDetail.getMaster_name());

                x.image().bind(iv_qa_item_head_pic, qaMainPagerDetail.getMaster_avatar());
                CommonUtils.display4(iv_qa_item_head_pic, qaMainPagerDetail.getMaster_avatar(), 60);
                // Tags are the category names in list order; a null or empty category list hides
                // the tag strip, so a reused holder does not keep tags from an earlier bind.
                if (qaMainPagerDetail.getCate_list() != null && qaMainPagerDetail.getCate_list().size() > 0) {
                    tagContainerLayout.setVisibility(View.VISIBLE);
                    tagContainerLayout.setmBackground(R.drawable.label);
                    List<String> mStringList = new ArrayList<>();
                    for (QaMainPagerDetail.CateListBean cate_list : qaMainPagerDetail.getCate_list()) {
                        mStringList.add(cate_list.getCname());
                    }
                    tagContainerLayout.setTags(mStringList);

                } else {
                    tagContainerLayout.setVisibility(View.GONE);
                }
                tv_qa_item_head_content.setText(qaMainPagerDetail.getMaster_description());
            }

        } else if (holder.getType() == ONE_ITEM) {
            // recommend row has no content to bind
        } else if (TWO_ITEM == holder.getType()) {
            // Row p maps to question p-1 because row 0 is the header; with three questions
            // getItemCount is 4 and rows 1 to 3 bind indices 0 to 2.
            final QaListBean mItem = qaListBeanList.get(position-1);
            TextView tv_item_title = holder.getTextView(R.id.tv_item_title);
            LinearLayout ll_item_title = holder.getView(R.id.ll_item_title);
            // The section title appears only on row 1, the first question; every other row hides
            // it explicitly because a recycled holder keeps its previous visibility.
            if(position-1 == 0 && qaListBeanList.size()>0){
                ll_item_title.setVisibility(View.VISIBLE);
                tv_item_title.setText("答疑:  共"+list_title_list+"个");
            }else{
                ll_item_title.setVisibility(View.GONE);
            }
            LinearLayout ll_item_qa = holder.getView(R.id.ll_item_qa);
            // The listener captures this bind's mItem and is replaced on every bind, so a tap
            // opens the detail for the question currently shown; getCollect_info() must be
            // non-null at that point.
            ll_item_qa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WaitAnswererDetailActivity.startIntent(mContext,mItem.getCollect_info().getCollect_id());
                }
            });
            ImageView iv_levelpic = holder.getImageView(R.id.iv_levelpic);
            // The level badge shows only when master_info exists and has a non-empty picture path;
            // otherwise it is hidden.
            if(mItem.getMaster_info() !=null && !TextUtils.isEmpty(mItem.getMaster_info().getLevel_pic())){
                iv_levelpic.setVisibility(View.VISIBLE);
                x.image().bind(iv_levelpic, mItem.getMaster_info().getLevel_pic());
            }else{
                iv_levelpic.setVisibility(View.GONE);
            }

            ImageView iv_a_head_img = holder.getImageView(R.id.iv_a_head_img);
            ImageView iv_ka_logo = holder.getImageView(R.id.iv_ka_logo);
            TextView tv_a_name = holder.getTextView(R.id.tv_a_name);
            // With no master_id the answerer is shown as an ordinary user, using the user avatar
            // and nickname without iv_ka_logo; with a master_id the master avatar and name show
            // together with iv_ka_logo. Missing avatars fall back to default_png, and a missing
            // master_info also clears the name.
            if(mItem.getMaster_info() !=null){
                if(TextUtils.isEmpty(mItem.getMaster_info().getMaster_id())){
                    if( !TextUtils.isEmpty(mItem.getMaster_info().getHeadpic())){
                        CommonUtils.display4(iv_a_head_img, mItem.getMaster_info().getHeadpic(), 35);
                    }else{
                        iv_a_head_img.setImageResource(R.drawable.default_png);
                    }
                    iv_ka_logo.setVisibility(View.GONE);
                    tv_a_name.setText(mItem.getMaster_info().getNickname());
                }else{
                    if( !TextUtils.isEmpty(mItem.getMaster_info().getMaster_avatar())){
                        CommonUtils.display4(iv_a_head_img, mItem.getMaster_info().getMaster_avatar(), 35);
                    }else{
                        iv_a_head_img.setImageResource(R.drawable.default_png);
                    }
                    iv_ka_logo.setVisibility(View.VISIBLE);
                    tv_a_name.setText(mItem.getMaster_info().getMaster_name());
                }
            }else{
                iv_a_head_img.setImageResource(R.drawable.default_png);
                iv_ka_logo.setVisibility(View.GONE);
                tv_a_name.setText("");
            }
            TextView tv_listener_question_is_free = holder.getTextView(R.id.tv_listener_question_is_free);
            TextView tv_listener_question_price = holder.getTextView(R.id.tv_listener_question_price);
            // free_status 2 means free for a limited time and 1 means free. Any other value shows
            // the listening price from collect_info, and that text is left empty when no price is
            // present.
            if(mItem.getAnswer()!=null) {
                if (2 == mItem.getAnswer().getFree_status()) {
                    tv_listener_question_price.setVisibility(View.GONE);
                    tv_listener_question_is_free.setText("限时免费听");
                } else if (1 == mItem.getAnswer().getFree_status()) {
                    tv_listener_question_price.setVisibility(View.GONE);
                    tv_listener_question_is_free.setText("免费");
                } else {
                    tv_listener_question_price.setVisibility(View.VISIBLE);
                    tv_listener_question_is_free.setText("偷听:");
                    if(mItem.getCollect_info() !=null && !TextUtils.isEmpty(mItem.getCollect_info().getAnswer_price())){
                        tv_listener_question_price.setText(mItem.getCollect_info().getAnswer_price() + "元");
                    }else{
                        tv_listener_question_price.setText("");
                    }
                }
                // Runs only when an answer exists; a null answer leaves ll_a_content and both
                // price texts as they were.
                holder.setIsvisible(R.id.ll_a_content,false);
            }
            SingleAudioPlayerButton apb_master_ed = holder.getView(R.id.apb_master_ed);
            RelativeLayout rl_a_all = holder.getView(R.id.rl_a_all);
            if (mItem.getAudioModel() != null) {
                rl_a_all.setVisibility(View.VISIBLE);
                // The model's position is set to the list index as a string, so row 3 stores "2",
                // before the model is handed to the player button.
                mItem.getAudioModel().position = String.valueOf(position-1);
                apb_master_ed.setAudioModel(mItem.getAudioModel());
            }else{
                rl_a_all.setVisibility(View.GONE);
            }
            // user_info and collect_info are dereferenced here without checks, so every question
            // must carry both.
            holder.getTextView(R.id.tv_user_name).setText(mItem.getUser_info().getNickname());
            ImageView iv_q_head_img = holder.getImageView(R.id.iv_q_head_img);
            CommonUtils.display4(iv_q_head_img, mItem.getUser_info().getHeadpic(), 35);
            holder.getTextView(R.id.tv_q_price).setText(mItem.getCollect_info().getAppraise_price()+"元");
            holder.getTextView(R.id.tv_content).setText(mItem.getCollect_info().getCollect_description());
            ImageView iv_question_main_pic = holder.getImageView(R.id.iv_question_main_pic);
            List<QaListBean.CollectInfoBean.SourceBean> source = mItem.getCollect_info().getSource();
            // Only the first source picture is shown, through CommonUtils.display with 5 as its
            // last argument; no sources hides the image view.
            if (source != null && source.size() > 0) {
                iv_question_main_pic.setVisibility(View.VISIBLE);
                CommonUtils.display(iv_question_main_pic, source.get(0).getPic_path(), 5);
            }else{
                iv_question_main_pic.setVisibility(View.GONE);
            }
        }else if (holder.getType() == NO_ITEM) {
            // Makes ll_no_data visible in the placeholder layout.
            holder.setIsvisible(R.id.ll_no_data,true);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // All three lists empty gives a single no-data row, since getItemCount is then 1. A
        // non-empty recommendation list alone still yields a TOP_ITEM at row 0, whose bind fills
        // nothing because the detail list is empty.
        if((qaMainPagerDetails.size() ==0 && qaRecommendBeanList.size() ==0 && qaListBeanList.size() ==0)) {
            return NO_ITEM;
        }else if(position == 0){
            return TOP_ITEM;
        }else{
            return TWO_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // The extra one reserves row 0 for the header or the no-data row, so the count is never
        // below 1.
        return qaListBeanList.size()+1;
    }

    /**
     * 往Horizontal容器中添加布局
     */
    private void addHorizontal(List<QaMainPagerRecommendBean> list, LinearLayout fl_root) {
        // Each recommended lot gets a third of the screen width after 23dp of margins; on a
        // 1080px-wide screen where 23dp is 69px, ivw = (1080 - 69) / 3 = 337, and the picture
        // frame is a square ivw minus 7dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int ivw = (outMetrics.widthPixels - DimensUtils.dipToPx(mContext, 23f)) / 3;
        // Clearing before the empty check means a null or empty list leaves the container empty
        // instead of showing earlier lots.
        fl_root.removeAllViews();
        if (list == null || list.size() <= 0) {
            return;
        } else {
            for (final QaMainPagerRecommendBean qaRecommendBean : list) {
                // Inflated with a null parent, so the layout params set below fix the item's width
                // in the strip.
                View view = LayoutInflater.from(mContext).inflate(R.layout.qa_main_pager_recommend_item, null);
                LinearLayout ll_collect_pic = view.findViewById(R.id.ll_collect_pic);
                RelativeLayout rl_sale_pic = view.findViewById(R.id.rl_sale_pic);
                ImageView iv_sale_pic = view.findViewById(R.id.iv_sale_pic);
                TextView tv_collect_name = view.findViewById(R.id.tv_collect_name);
                TextView tv_qa_num = view.findViewById(R.id.tv_qa_num);
                TextView tv_collect_price = view.findViewById(R.id.tv_collect_price);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ivw, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams rlparams = new LinearLayout.LayoutParams(ivw - DimensUtils.dipToPx(mContext, 7f), ivw - DimensUtils.dipToPx(mContext, 7f));

                final RelativeLayout rl_bg_hot = (RelativeLayout) view.findViewById(R.id.rl_bg_hot);
                final LinearLayout ll_bg_hot = (LinearLayout) view.findViewById(R.id.ll_bg_hot);
                final TextView tv_hot = (TextView) view.findViewById(R.id.tv_hot);
                final ImageView iv_hot = (ImageView) view.findViewById(R.id.iv_hot);
                rl_bg_hot.setVisibility(View.VISIBLE);
                tv_hot.setText(qaRecommendBean.getOffer_num() + "");
                // The badge background can only be sized after the count text has been measured.
                // Its width is the text width plus the icon width plus 23dp.
                tv_hot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 23f), -1);
                        ll_bg_hot.setLayoutParams(layoutParams2);
                        // Removing the listener makes the resize run once; otherwise every later
                        // layout pass, including the one triggered by setLayoutParams, would run
                        // it again.
                        tv_hot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                ll_collect_pic.setLayoutParams(layoutParams);
                rl_sale_pic.setLayoutParams(rlparams);
                x.image().bind(iv_sale_pic, qaRecommendBean.getLot_image());
                tv_collect_name.setText(qaRecommendBean.getLot_name());
                // Chooses the price label by lot status: 1 and -1 show the market price, 2 the
                // current price in red, 3 the deal price, 4 an unsold label, and other values
                // leave the layout's default text. getLot_status() must be non-null because equals
                // is called on it.
                if (qaRecommendBean.getLot_status().equals("1")) {
                    tv_collect_price.setText("市场价：" + qaRecommendBean.getLot_market_price());
                } else if (qaRecommendBean.getLot_status().equals("2")) {
                    tv_collect_price.setText("当前价：" + qaRecommendBean.getNow_price());
                    tv_collect_price.setTextColor(Color.parseColor("#ed544f"));
                } else if (qaRecommendBean.getLot_status().equals("3")) {
                    tv_collect_price.setText("成交价：" + qaRecommendBean.getNow_price());
                } else if (qaRecommendBean.getLot_status().equals("4")) {
                    tv_collect_price.setText("未成交");
                } else if (qaRecommendBean.getLot_status().equals("-1")) {
                    tv_collect_price.setText("市场价：" + qaRecommendBean.getLot_market_price());
                }
                fl_root.addView(view);
                // Only the picture area is clickable; a tap opens the lot detail with its lot and
                // auction ids and then records a count event with code 200.
                ll_collect_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuctionGoodsDetailActivity.startIntent(mContext, qaRecommendBean.getLot_id(), qaRecommendBean.getAuction_id());
                        BurialPointStatisticsTool.DoCountEvent(mContext, 200, "答疑大咖页面");
                    }
                });
            }
        }
    }

    private void addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean> list, LinearLayout fl_root, final String collect_id) {

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = ((Activity) mContext).getWindowManager();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Tiles take a third of the screen width after 30dp of margins, each picture being a
        // square 4dp smaller than its tile; w keeps the full width for the single-image case.
        int ivw = (outMetrics.widthPixels - DimensUtils.dipToPx(mContext, 30f)) / 3;
        int w =  outMetrics.widthPixels;
        fl_root.removeAllViews();
        // list must be non-null because there is no null check; an empty list just leaves the
        // container cleared.
        for (int i = 0; i < list.size(); i++) {

            QaListBean.CollectInfoBean.SourceBean sourceBean = list.get(i);

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);
            LinearLayout ll_qa_all = view.findViewById(R.id.ll_qa_all);
            RelativeLayout rl_pic_num = view.findViewById(R.id.rl_pic_num);
            RelativeLayout rl_qa_pic = view.findViewById(R.id.rl_qa_pic);
            ImageView iv_qa_pic = view.findViewById(R.id.iv_qa_pic);
            ImageView iv_qa_pic_video = view.findViewById(R.id.iv_qa_pic_video);
            TextView tv_pic_num = view.findViewById(R.id.tv_pic_num);
            RelativeLayout.LayoutParams layoutParams = null;
            RelativeLayout.LayoutParams rvLayoutParams = null;
            LinearLayout.LayoutParams llLayoutParams = null;
            // A lone image is drawn larger, 56% of the screen width wide and 57.5% of that tall;
            // on a 1080px screen that is (int) 604.8 = 604 by (int) 347.76 = 347 pixels.
            if (list.size() == 1) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rvLayoutParams = new RelativeLayout.LayoutParams((int)(w*0.56), (int)(w*0.56*0.575));
                llLayoutParams = new LinearLayout.LayoutParams((int)(w*0.56), (int)(w*0.56*0.575));
                ll_qa_all.setLayoutParams(layoutParams);
                iv_qa_pic.setLayoutParams(rvLayoutParams);
                rl_qa_pic.setLayoutParams(llLayoutParams);

            } else {
                layoutParams = new RelativeLayout.LayoutParams(ivw, ViewGroup.LayoutParams.WRAP_CONTENT);
                rvLayoutParams = new RelativeLayout.LayoutParams(ivw - DimensUtils.dipToPx(mContext, 4f), ivw - DimensUtils.dipToPx(mContext, 4f));
                llLayoutParams = new LinearLayout.LayoutParams(ivw - DimensUtils.dipToPx(mContext, 4f), ivw - DimensUtils.dipToPx(mContext, 4f));
                ll_qa_all.setLayoutParams(layoutParams);
                iv_qa_pic.setLayoutParams(rvLayoutParams);
                rl_qa_pic.setLayoutParams(llLayoutParams);
            }
            CommonUtils.display6(iv_qa_pic, sourceBean.getPic_path());
            // The third tile carries the total count when there are more than three images, so
            // five images read 5图; every image still gets its own tile because the loop does not
            // stop at three.
            if (i == 2 && list.size() > 3) {
                rl_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(list.size() + "图");
            } else {
                rl_pic_num.setVisibility(View.GONE);
            }
            // Type "1" shows iv_qa_pic_video over the picture; getType() must be non-null because
            // equals is called on it.
            if (sourceBean.getType().equals("1")) {
                iv_qa_pic_video.setVisibility(View.VISIBLE);
            } else {
                iv_qa_pic_video.setVisibility(View.GONE);
            }

            // Every tile opens the same question detail, identified by collect_id, whichever image
            // is tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitAnswererDetailActivity.startIntent(mContext, collect_id);
                }
            });

            fl_root.addView(view);
        }
    }

}
