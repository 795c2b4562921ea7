/*
 * Feeds a RecyclerView with a list of appraisers that sits below one search-bar row, so adapter
 * position p reads list index p - 1. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout and records that kind on the holder, and onBindViewHolder reads it
 * back to decide how to fill the row. The type string given at construction steers every appraiser
 * tap. When it is "2", a tap finishes the hosting Activity and opens the publish screen with the
 * appraiser's id, price and name. Otherwise a tap opens the appraiser's main page.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.my.bean.SquareBean;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.activity.SearchwdActivity;
import com.torletix.sldc.qa.publish.PublishControllerActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.tagtool.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class IdentificationAppraiseAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * The constructor replaces this with the caller's list reference, so the adapter reads the
     * caller's list directly rather than a copy.
     */
    private List<AppraiserBean> appraiserBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private View topView;
    /**
     * View-type codes stored on each holder; getItemViewType returns only NO_ITEM, TOP_ITEM or
     * ONE_ITEM.
     */
    public static final int NO_ITEM = -1;
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private View currentView;

    private String list_title;
    private CountDownUtil countDownUtil;
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;

    private CommonAdapter commonAdapter;
    private String type;

    /**
     * type must be non-null, because the click handlers and the question-entry check call
     * type.equals on it; mContext must be an Activity wherever a "2" click casts it.
     */
    public IdentificationAppraiseAdapter(Context context, List<AppraiserBean> list,String type) {
        mContext = context;
        appraiserBeanList = list;
        this.type = type;

        // Circular, cropped 22dp options that use the same placeholder drawable while loading and
        // on failure; the next two builders repeat this at 30dp and 50dp.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 11))//ImageView圆角半径
                .setCircular(true)//是否外切为圆形
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22),DimensUtils.dipToPx(mContext, 22))
                .build();


        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 30))//ImageView圆角半径
                .setCircular(true)//是否外切为圆形
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 30),DimensUtils.dipToPx(mContext, 30))
                .build();
        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 50))//ImageView圆角半径
                .setCircular(true)//是否外切为圆形
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 50),DimensUtils.dipToPx(mContext, 50))
                .build();
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }



    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerViewHolder holder = null;
        // The inflater is rebuilt from mContext on every call rather than taken from parent.
        mInflater = LayoutInflater.from(mContext);
        if (viewType == TOP_ITEM) {
            // Appraiser row; the whole item view gets a listener once, at creation, and it
            // resolves the bean only when tapped.
            View itemView = mInflater.inflate(R.layout.identification_appraise_item, parent, false);
            holder = new RecyclerViewHolder(mContext, itemView);
            holder.setType(TOP_ITEM);
            final RecyclerViewHolder finalHolder = holder;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position 0 is the search header, so list index is one less
                    int position = finalHolder.getLayoutPosition() - 1;
                    // getLayoutPosition is read at tap time, so the row still maps to the right
                    // bean after it is rebound or moved; for example, tapping layout position 3
                    // uses appraiserBeanList.get(2).
                    if (type.equals("2")){
                        ((Activity)mContext).finish();
                        PublishControllerActivity.startIntent(mContext,
                                appraiserBeanList.get(position).getMaster_id(),appraiserBeanList.get(position).getAppraise_price(),appraiserBeanList.get(position).getMaster_name(),"1");
                    }else {
                        QaMainPageActivity.startIntent(mContext, appraiserBeanList.get(position).getMaster_id());
                    }
                }
            });
        } else if (ONE_ITEM == viewType) {
            // Search-bar row; topView keeps only the most recently inflated instance.
            topView = mInflater.inflate(R.layout.search_top, parent, false);
            holder = new RecyclerViewHolder(mContext, topView);
            holder.setType(ONE_ITEM);
        }else {
            currentView = mInflater.inflate(R.layout.list_no_data,
                    parent, false);
            holder = new RecyclerViewHolder(mContext, currentView);
            holder.setType(NO_ITEM);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (holder.getType() == TOP_ITEM) {
            // Subtract one because the search row occupies position 0.
            AppraiserBean appraiserBean = appraiserBeanList.get(position - 1);
            ImageView appraise_item_head_pic = holder.getView(R.id.iv_appraise_item_head_pic);
            ImageView iv_appraiser_sign_pic = holder.getView(R.id.iv_appraiser_sign_pic);
            TextView tv_appraise_item_name = holder.getTextView(R.id.tv_appraise_item_name);
            TextView tv_appraise_item_num = holder.getTextView(R.id.tv_appraise_item_num);
            TextView tv_appraise_item_content = holder.getTextView(R.id.tv_appraise_item_content);
            RecyclerView rv_item_tag = holder.getView(R.id.rv_item_tag);
            LinearLayout ll_square_collect_title = holder.getView(R.id.ll_square_collect_title);
            LinearLayout ll_question= holder.getView(R.id.ll_question);
            TagContainerLayout tcl_item_tag = holder.getView(R.id.tcl_item_tag);

            tv_appraise_item_name.setText(appraiserBean.getMaster_name());
            // When CommonUtils.isZero reports the price as zero, the label reads 免费. Otherwise the
            // price gets 元 appended, so "30" shows as "30元".
            if (CommonUtils.isZero(appraiserBean.getAppraise_price())){
                tv_appraise_item_num.setText( "免费" );
            }else {
                tv_appraise_item_num.setText(appraiserBean.getAppraise_price()+ "元");
            }
            tv_appraise_item_content.setText( appraiserBean.getMaster_description());
            CommonUtils.display4(appraise_item_head_pic, appraiserBean.getMaster_avatar(), 50);
            // Tags appear only for a non-null, non-empty category list, one tag per entry in list
            // order. The else branch hides the container so a recycled row does not keep an
            // earlier appraiser's tags.
            if (null != appraiserBean.getCate_list() && appraiserBean.getCate_list().size()>0) {
                tcl_item_tag.setVisibility(View.VISIBLE);
                tcl_item_tag.setmBackground(R.drawable.label);
                List<String> tags = new ArrayList<>();
               for (AppraiserBean.ClassListBean bean1 : appraiserBean.getCate_list()) {
                    tags.add(bean1.getCname());
                }
                tcl_item_tag.setTags(tags);
            }else {
                tcl_item_tag.setVisibility(View.GONE);
            }

            LinearLayout ll_view_item = holder.getView(R.id.ll_view_item);
            LinearLayout ll_view_master = holder.getView(R.id.ll_view_master);
            // These two areas route taps the same way as the item-view listener, but they use the
            // bean captured at bind time instead of the layout position.
            ll_view_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 if (type.equals("2")){
                     ((Activity)mContext).finish();
                     PublishControllerActivity.startIntent(mContext,
                             appraiserBean.getMaster_id(),appraiserBean.getAppraise_price(),appraiserBean.getMaster_name(),"1");
                 }else {
                     QaMainPageActivity.startIntent(mContext, appraiserBean.getMaster_id());
                 }

                }
            });
            ll_view_master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type.equals("2")){
                        ((Activity)mContext).finish();
                        PublishControllerActivity.startIntent(mContext,
                                appraiserBean.getMaster_id(),appraiserBean.getAppraise_price(),appraiserBean.getMaster_name(),"1");
                    }else {
                        QaMainPageActivity.startIntent(mContext, appraiserBean.getMaster_id());
                    }
                }
            });

            // The question entry shows only when the appraiser has a user_id, that id differs from
            // the stored "userid" preference (read through CommonUtils.isNULL with "" as
            // fallback), and type is not "2". For example, user_id "15" with a stored "15" hides
            // it, and a stored "8" shows it.
            if (!TextUtils.isEmpty(appraiserBean.getUser_id())&&
                    (TextUtils.isEmpty(appraiserBean.getUser_id()) || !appraiserBean.getUser_id().equals(CommonUtils.isNULL(SharePreferenceUtil.getString(mContext, "userid"), "")))&&!type.equals("2") ){
                ll_question.setVisibility(View.VISIBLE);
            }else {
                ll_question.setVisibility(View.GONE);
            }

            ll_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other handlers, this one leaves the Activity open, and it does
                    // nothing unless both master_id and appraise_price are non-empty.
                    if(!TextUtils.isEmpty( appraiserBean.getMaster_id()) &&!TextUtils.isEmpty( appraiserBean.getAppraise_price())){
                        PublishControllerActivity.startIntent(mContext,
                                appraiserBean.getMaster_id(),appraiserBean.getAppraise_price(),appraiserBean.getMaster_name(),"1");
                    }
                }
            });

        } else if ( holder.getType() == ONE_ITEM){
            // The search row passes the adapter's type on to the search screen.
            holder.setOnClickListener(R.id.ll_search_sale, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchwdActivity.startIIntent(mContext,type);
                }
            });
    } else if (holder.getType() == NO_ITEM){
            holder.setIsvisible(R.id.ll_no_data,true);
        }
    }

    /**
     * status must be non-null. "20" shows the listen block with the listener count and listen
     * price. Any other status shows the bid and the bidder, clearing nickname and avatar first so
     * a recycled view shows no earlier bidder when user_info or its fields are empty.
     */
    private void setIsListenerButton(String status, SquareBean squareBean, TextView tv_square_collect_cur_price, TextView tv_listen_button, TextView tv_square_collect_nickname, ImageView iv_square_collect_head_pic, LinearLayout ll_square_collect_user_info, LinearLayout ll_listen_button) {

        if (status.equals("20")){
            ll_square_collect_user_info.setVisibility(View.GONE);
            ll_listen_button.setVisibility(View.VISIBLE);
            tv_square_collect_cur_price.setTextColor(Color.parseColor("#999999"));
            tv_square_collect_cur_price.setText("已有"+squareBean.getListen_num()+"收听");//收听人数
            tv_listen_button.setText(squareBean.getIs_pay_result()+"元收听鉴定结果");//收听价格
        }else {
            ll_square_collect_user_info.setVisibility(View.VISIBLE);
            ll_listen_button.setVisibility(View.GONE);
            tv_square_collect_cur_price.setTextColor(Color.parseColor("#ed544f"));
            tv_square_collect_cur_price.setText("出价："+squareBean.getCollect_cur_price());
            tv_square_collect_nickname.setText("");
            iv_square_collect_head_pic.setImageResource(R.drawable.home_hotspot_normal);
            if (null != squareBean.getUser_info()){
                if (!TextUtils.isEmpty(squareBean.getUser_info().getNickname())){
                    tv_square_collect_nickname.setText(squareBean.getUser_info().getNickname());
                }
                if (!TextUtils.isEmpty(squareBean.getUser_info().getHeadpic())){
                    x.image().bind(iv_square_collect_head_pic, squareBean.getUser_info().getHeadpic(), imageOptions_headpic);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so the search row appears even when the list is empty.
        if (0 == position ) {
            return ONE_ITEM;
        }else if (appraiserBeanList.size() == 0){
            return NO_ITEM;
        }else {
            return TOP_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the search row; with an empty list the count is 1, which is position
        // 0, the search row.
        return appraiserBeanList.size() + 1;
    }

    /**
     * Builds a CommonAdapter over class_list that writes each entry's cname into tv_tag of the
     * qa_item_btn layout, and stores it in commonAdapter.
     */
    private void initAdapter(List<AppraiserBean.ClassListBean> class_list, int position) {


        commonAdapter = new CommonAdapter<AppraiserBean.ClassListBean>(mContext, R.layout.qa_item_btn, class_list) {
            @Override
            public void convert(com.torletix.sldc.common.bean.ViewHolder holder, AppraiserBean.ClassListBean s, int position) {
                holder.setText(R.id.tv_tag, s.getCname());

            }
        };

    }

}
