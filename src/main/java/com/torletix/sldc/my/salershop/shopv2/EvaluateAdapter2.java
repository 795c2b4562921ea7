/*
 * Shows a list of buyer evaluations in a RecyclerView. setData swaps in the whole list and redraws
 * the rows. onCreateViewHolder inflates the row layout and keeps the parent's Context, which the
 * click handlers set up in onBindViewHolder use later to open other screens. onBindViewHolder
 * fills each recycled Holder from one EvaluateListBean: the optional reply, lot name and image,
 * avatar, nickname, text, date and a star rating derived from the point string. It then wires taps
 * on the avatar, the row and the lot area.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.activity.EvaluationDetailActivity;
import com.torletix.sldc.shops.bean.EvaluateListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class EvaluateAdapter2 extends RecyclerView.Adapter<EvaluateAdapter2.Holder> {
    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound while it is
     * null.
     */
    private List<EvaluateListBean> coll;
    /**
     * Set in onCreateViewHolder and shared by all rows; the click listeners read it when tapped,
     * not when bound.
     */
    private Context context;

    public EvaluateAdapter2() {
    }


    /**
     * Stores the caller's list itself, and notifyDataSetChanged rebinds every visible row; passing
     * null empties the list.
     */
    public void setData(List<EvaluateListBean> coll) {
        this.coll = coll;
        notifyDataSetChanged();
    }

    @Override
    public EvaluateAdapter2.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        context =parent.getContext();
        View inflate = View.inflate(context, R.layout.item_evaluate_adapter, null);
        return new EvaluateAdapter2.Holder(inflate);
    }


    class Holder extends RecyclerView.ViewHolder {
        ImageView iv_evaluate,iv_evaluate_head_icon,iv_lot;
        LinearLayout cl_item,ll_reply_info;
        TextView tv_evaluate_des,tv_evaluate_head_username,tv_evaluate_timer,tv_lot_content,tv_reply_info;
        RatingBar rb_evaluate;
        View view_lot_detail;
        Holder(View view) {
            super(view);
            cl_item =view.findViewById(R.id.cl_item);
            tv_evaluate_des =view.findViewById(R.id.tv_evaluate_des);
            tv_evaluate_head_username =view.findViewById(R.id.tv_evaluate_head_username);
            tv_evaluate_timer =view.findViewById(R.id.tv_evaluate_timer);
            tv_lot_content =view.findViewById(R.id.tv_lot_content);
            iv_evaluate_head_icon =view.findViewById(R.id.iv_evaluate_head_icon);
            iv_lot =view.findViewById(R.id.iv_lot);
            rb_evaluate=view.findViewById(R.id.rb_evaluate_);
            view_lot_detail=view.findViewById(R.id.ll_lot_detail);
            ll_reply_info=view.findViewById(R.id.ll_reply_info);
            tv_reply_info=view.findViewById(R.id.tv_reply_info);
        }
    }

    @Override
    public void onBindViewHolder(EvaluateAdapter2.Holder holder, int position) {
         final EvaluateListBean evaluateBean = coll.get(position);
        // The reply row shows only when reply_info exists and its content is non-empty. Both
        // branches set visibility because a recycled holder may still show an earlier row's reply.
        if(evaluateBean.getReply_info()!=null&&!TextUtils.isEmpty(evaluateBean.getReply_info().getContent())){
            holder.ll_reply_info.setVisibility(View.VISIBLE);
            // Builds HTML with the replier's nickname in a dark grey font tag, then ': ' and the
            // content, so markup inside the content is rendered too. For nickname A and content B
            // the text reads 'A: B'.
            holder.tv_reply_info.setText(Html.fromHtml("<font color='#333333'>"+evaluateBean.getReply_info().getFrom_nickname()+": "+"</font>"+evaluateBean.getReply_info().getContent()));
        }else{
            holder.ll_reply_info.setVisibility(View.GONE);
        }
        // The else branches here and for the image below clear the view, so a recycled row never
        // keeps another entry's lot name or picture.
        if (!TextUtils.isEmpty(evaluateBean.getLot_name()))
            holder.tv_lot_content.setText("" + evaluateBean.getLot_name());
        else
            holder.tv_lot_content.setText("");
        if (!TextUtils.isEmpty(evaluateBean.getLot_image()))
            CommonUtils.display(holder.iv_lot,evaluateBean.getLot_image(),5);
        else
            holder.iv_lot.setImageDrawable(null);
        CommonUtils.display2(holder.iv_evaluate_head_icon,evaluateBean.getUser_info().getHeadpic(), ScreenUtil.dip2px(45));


        holder.iv_evaluate_head_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_anonymity value of 1 makes the avatar tap do nothing; any other value
                // opens that user's person center.
                if(1!=evaluateBean.getUser_info().getIs_anonymity())
                    PersonCenterActivity.start(context,evaluateBean.getUser_info().getUser_id());
            }
        });
        holder.tv_evaluate_head_username.setText(""+evaluateBean.getUser_info().getNickname());

        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationDetailActivity.startIntent(context,evaluateBean.getComment_id(),"");
            }
        });
        holder.tv_evaluate_des.setText(evaluateBean.getContent());
        holder.tv_evaluate_timer.setText(CommonUtils.getDate4(evaluateBean.getCreate_time()));
        // Score 0..100 is mapped onto 1..5 stars in half-star steps
        if(TextUtils.isEmpty(evaluateBean.getPoint())){
            // An empty point string gives the lowest rating, one star.
            holder.rb_evaluate.setStar(1);
        }else{
            try {
            // Exact multiples of 25 give whole stars, and values between them give the half star
            // above. For '60', 50 < 60 < 75 gives 3.5 stars, and '0' gives 1.
            int point=Integer.parseInt(evaluateBean.getPoint()) ;
            if(point==0){
                holder.rb_evaluate.setStar(1);
            }else if(point>0&&point<25){
                holder.rb_evaluate.setStar(1.5f);
            }else if(point==25){
                holder.rb_evaluate.setStar(2);
            }else if(point>25&&point<50){
                holder.rb_evaluate.setStar(2.5f);
            }else if(point==50){
                holder.rb_evaluate.setStar(3);
            }else if(point>50&&point<75){
                holder.rb_evaluate.setStar(3.5f);
            }else if(point==75){
                holder.rb_evaluate.setStar(4);
            }else if(point>75&&point<100){
                holder.rb_evaluate.setStar(4.5f);
            }else{
                // Reached for 100 and for any number that matches no earlier range, so values
                // above 100 or below 0 both show 5 stars.
                holder.rb_evaluate.setStar(5);
            }
        } catch (NumberFormatException e) {
            // A non-numeric point string is only logged, and no star count is set in this bind.
            e.printStackTrace();
        }
        }

        holder.view_lot_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionGoodsDetailActivity.startIntent(context,evaluateBean.getLot_id(),evaluateBean.getAuction_id());
            }
        });


    }

    @Override
    public int getItemCount() {
        return coll == null ? 0 : coll.size();
    }

}
