/*
 * Binds a list of question entries into a RecyclerView, one panel per QaListBean. Each panel shows
 * the description, an appraise price, an answer count, a row of thumbnails built by
 * addHorizontalImage, and an ask button whose look depends on two things: whether the entry
 * belongs to the logged-in user and whether it has been answered. Taps on the panel, a thumbnail
 * or the ask button all go to the OnclickListener without a null check, so setOnclickListener must
 * be called before the user can tap. The context must be an Activity, because thumbnail sizing
 * reads the window's display metrics.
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
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;

public class LatestQuestionAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    /**
     * View types returned by getItemViewType: TOP_ITEM when the list has entries, NO_ITEM when it
     * is empty.
     */
    public static final int TOP_ITEM = 0;
    public static final int NO_ITEM = -1;
    public static final int TWO_ITEM = 2;
    private final ImageOptions imageOptions_zan;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives every panel, thumbnail and ask-button tap; it is set through setOnclickListener.
     */
    private OnclickListener onclickListener;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    private CountDownUtil countDownUtil;



    private View v;
    /* 调用有参的构造函数赋值 */
    private List<QaListBean> qaListBeanList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so later changes to that list show only after the
     * adapter is notified.
     */
    public LatestQuestionAdapter(Context context, List<QaListBean> qaListBeanList) {
        this.mContext = context;
        this.qaListBeanList = qaListBeanList;
        // Three circular, cropped image options of 22, 30 and 50 dp are built once here, all
        // sharing the same loading and failure drawable.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 11))// 设置圆角半径
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context,22), DimensUtils.dipToPx(context, 22)).build();
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 30))// 设置圆角半径
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 30), DimensUtils.dipToPx(context, 30)).build();
        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context,50))// 设置圆角半径
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context,50) ,  DimensUtils.dipToPx(context,50) ).build();


    }

    /**
     * Swaps in a new list reference and asks the RecyclerView to rebind every row.
     */
    public void setQaListBeanList(List<QaListBean> qaListBeanList) {
        this.qaListBeanList = qaListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken again from the stored context on each call.
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder vh;
        // Any view type other than TOP_ITEM, NO_ITEM included, gets the empty-list layout.
        if (viewType == TOP_ITEM) {
            View view = mInflater.inflate(R.layout.identification_question_item, parent, false);
            vh = new RecyclerViewHolder(mContext, view);
            vh.setType(TOP_ITEM);
        } else {
            v = mInflater.inflate(R.layout.list_no_data, parent, false);
            vh = new RecyclerViewHolder(mContext, v);
            vh.setType(NO_ITEM);
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {


        // The type stored on the holder in onCreateViewHolder decides between the question layout
        // and the empty layout.
        if (holder.getType() == TOP_ITEM) {


            if (qaListBeanList.size() > 0) {
                final QaListBean squareBean = qaListBeanList.get(position);
                /**单个面板*/
                TextView hpname = holder.getTextView(R.id.tv_square_collect_item_name);
                TextView tv_price_question = holder.getTextView(R.id.tv_price_question);
                TextView tv_answer_num = holder.getTextView(R.id.tv_answer_num);
                TextView tv_question = holder.getTextView(R.id.tv_question);
                LinearLayout view = (LinearLayout) holder.getView(R.id.ll_images);
                LinearLayout ll_square_item_all = (LinearLayout) holder.getView(R.id.ll_square_item_all);



                /** 设置多张图片的容器*/
                if (view != null) {
                    // With images, the description is capped at three lines to leave room for the
                    // thumbnail row. Without them it may take five lines, and the row is emptied
                    // and hidden.
                    if (squareBean.getCollect_info().getSource() != null && squareBean.getCollect_info().getSource().size()>0) {
                        hpname.setMaxLines(3);
                        view.setVisibility(View.VISIBLE);
                        addHorizontalImage(squareBean.getCollect_info().getSource(),view,squareBean.getCollect_info().getCollect_id(),position,squareBean.getCollect_info().getSource_num());
                    } else {
                        hpname.setMaxLines(5);
                        // Emptying the row matters because this holder may be recycled from an
                        // entry that had thumbnails.
                        view.removeAllViews();
                        view.setVisibility(View.GONE);
                    }
                }

                hpname.setText(squareBean.getCollect_info().getCollect_description());
                // The price is shown with the yuan sign appended, so a price of 200 reads "200元".
                tv_price_question.setText(squareBean.getCollect_info().getAppraise_price()+"元");



                // Because && binds tighter than ||, the no-answer text appears when the count is
                // empty or exactly "0". A count of "3" shows "（已有3人回答）".
                if (!TextUtils.isEmpty(squareBean.getCollect_info().getAnswer_num()) && squareBean.getCollect_info().getAnswer_num().equals("0")
                        || TextUtils.isEmpty(squareBean.getCollect_info().getAnswer_num())){
                    tv_answer_num.setText("（暂无人回答）");
                }else {
                    tv_answer_num.setText("（已有" +squareBean.getCollect_info().getAnswer_num()+"人回答）");
                }


                /* 控制问题展示*/
                /** 标记回答状态 0=未回答 1=已回答 */
                String already_answerd = squareBean.getCollect_info().getAlready_answerd();
                // The entry author's id is compared with the login id saved in shared preferences
                // to decide whether the ask button applies.
                String id = squareBean.getUser_info().getUser_id();
                String userid = SharePreferenceUtil.getString(mContext, "userid");
                // id 相同就不要让提问了
                String is_me;
                if (id.equals(userid)){
                    is_me = "1";
                }else {
                    is_me = "0";
                }

                // Visibility is reset first because a recycled holder may have had the button
                // hidden for the user's own entry.
                tv_question.setVisibility(View.VISIBLE);

                if (is_me.equals("1")){
                    // 是自己就不显示提问
                    tv_question.setVisibility(View.GONE);
                }else {
                    // An answered entry gets the answered background and cannot be tapped. An
                    // unanswered one ("0") gets the waiting background and is enabled.
                    if (already_answerd.equals("1")){
                        // 已回答
                        tv_question.setBackgroundResource(R.drawable.qa_has_answer);
                        tv_question.setEnabled(false);

                    }else if ("0".equals(already_answerd)){
                        // 未回答
                        tv_question.setBackgroundResource(R.drawable.qa_wait_answer);
                        tv_question.setEnabled(true);
                    }
                }

                /** 进入广场详情*/
                ll_square_item_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (squareBean.getCollect_info() != null) {
                            // Forwards the entry's collect id together with the position captured
                            // at bind time.
                            onclickListener.adapterItemClick(squareBean.getCollect_info().getCollect_id(),position);
                        }
                    }
                });

                /** 提问*/
                tv_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (squareBean.getCollect_info() != null) {
                            String collect_id = squareBean.getCollect_info().getCollect_id();
                            String master_id = squareBean.getMaster_info() != null? squareBean.getMaster_info().getMaster_id() : "";
                            onclickListener.btnClick( collect_id,master_id,position);
                        }
                    }
                });



            } else {
                // 当前数据为空, 显示空数据文本
                holder.setIsvisible(R.id.ll_no_data, true);
            }

        } else if (holder.getType() == NO_ITEM) {
            holder.setIsvisible(R.id.ll_no_data, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list maps to NO_ITEM and a non-empty one to TOP_ITEM for every position.
        if (qaListBeanList.size() ==0) {
            return NO_ITEM;
        } else {
            return TOP_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return qaListBeanList.size();
    }


    /** 循环创建图片,并添加到横向的容器*/
    private void addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean> urls, LinearLayout layout, final String collect_id, final int position, int source_num) {
        // Rebuilds the thumbnail row for one entry. It creates one inflated cell per source, sized
        // from the screen width, with a count badge on the third cell and a video mark on video
        // sources. The cast to Activity requires the adapter's context to be an Activity.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度
        // Three cells share the screen width less 30 dp. For example, on a 1080 px screen where 30
        // dp is 90 px, each cell is (1080 − 90) / 3 = 330 px wide.
        int PicWidth = (metric.widthPixels - DimensUtils.dipToPx(mContext,30))/3;
        // Old cells are removed first so that rebinding a recycled row does not append to the
        // previous entry's thumbnails.
        layout.removeAllViews();

        for (int i = 0; i < urls.size(); i++) {

            QaListBean.CollectInfoBean.SourceBean sourceBean = urls.get(i);

            // The cell is inflated with no parent, so the layout params set below decide its size.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);
            LinearLayout ll_qa_all = (LinearLayout) itemView.findViewById(R.id.ll_qa_all);
            RelativeLayout rl_pic_num = (RelativeLayout) itemView.findViewById(R.id.rl_pic_num);
            RelativeLayout rl_qa_pic = itemView.findViewById(R.id.rl_qa_pic);
            ImageView iv_spuare = (ImageView) itemView.findViewById(R.id.iv_qa_pic);
            ImageView iv_spuare_video = (ImageView) itemView.findViewById(R.id.iv_qa_pic_video);
            TextView tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);

            // A single image gets one wide cell instead of a third-width square.
            if (urls.size() ==1) {

                // 只有一张图片时重新设置显示大小

                RelativeLayout.LayoutParams itemLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // On a 1080 px screen the single image is 604 px wide (1080 × 0.56 = 604.8,
                // truncated) and 347 px high (604.8 × 0.575 = 347.76, truncated).
                RelativeLayout.LayoutParams picLayoutParam = new RelativeLayout.LayoutParams((int)(width * 0.56), (int)(width * 0.56 * 0.575));
                LinearLayout.LayoutParams alllayoutParams = new LinearLayout.LayoutParams((int)(width * 0.56), (int)(width * 0.56 * 0.575));
                ll_qa_all.setLayoutParams(itemLayoutParam);
                iv_spuare.setLayoutParams(picLayoutParam);
                rl_qa_pic.setLayoutParams(alllayoutParams);

            }else {
                // 列表宽度一样
                RelativeLayout.LayoutParams itemLayoutParam = new RelativeLayout.LayoutParams(PicWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The picture is a square 4 dp smaller than its cell, leaving a gap between cells.
                // For example, 330 − 12 = 318 px when 4 dp is 12 px.
                RelativeLayout.LayoutParams picLayoutParam = new RelativeLayout.LayoutParams(PicWidth-DimensUtils.dipToPx(mContext,4),PicWidth-DimensUtils.dipToPx(mContext,4));
                LinearLayout.LayoutParams alllayoutParams = new LinearLayout.LayoutParams(PicWidth-DimensUtils.dipToPx(mContext,4),PicWidth-DimensUtils.dipToPx(mContext,4));
                ll_qa_all.setLayoutParams(itemLayoutParam);
                iv_spuare.setLayoutParams(picLayoutParam);
                rl_qa_pic.setLayoutParams(alllayoutParams);

            }

            CommonUtils.display6(iv_spuare,sourceBean.getPic_path());

            /** 图片数量处理*/
            if (i == 2 && source_num >= 3) {
                // 多张图片, 处理对应的最后一张, 显示该部分
                rl_pic_num.setVisibility(View.VISIBLE);
                // Only the third cell shows the badge, and only when the total source count is at
                // least three. The badge shows the total, so 7 sources give "7图".
                tv_pic_num.setText(source_num+"图");
            }else {
                rl_pic_num.setVisibility(View.GONE);
            }


            /** 视频也需要在每个图片中处理*/
            if (sourceBean.getType().equals("1")) {
                // Sources of type "1" get the video overlay drawn on top of the picture.
                iv_spuare_video.setVisibility(View.VISIBLE);
            }else {
                iv_spuare_video.setVisibility(View.GONE);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A thumbnail tap is reported the same way as a tap on the whole panel.
                    onclickListener.adapterItemClick(collect_id,position);
                }
            });

            //把布局放进线性布局里面
            layout.addView(itemView);
        }
    }


    /**
     * 对外提供监听器
     */
    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     *点击监听回调接口
     */
    public interface OnclickListener {
        /**
         * Called for a tap on a panel or a thumbnail, with the entry's collect id and its position
         * at bind time.
         */
        void adapterItemClick(String collect_id,int position);
        /**
         * Called when the ask button is tapped; master_id is empty when the entry has no master
         * info.
         */
        void  btnClick(String collect_id,String master_id,int position);

    }
}
