/*
 * Shows a list of users in a RecyclerView, one row per FansOrAttentionItem, with a name, badges,
 * an avatar and a follow button. The button's look follows the item's is_following value "1", "2"
 * or "3". setData swaps the whole list and redraws it. Clicks on the follow button and on the head
 * area go to an Attention listener set through setAttentionner; if none is set, the clicks do
 * nothing. The listener reports the resulting state back through a SuccessCallBack, whose onFail
 * updates both the row and the stored item.
 */
package com.torletix.sldc.article.personcenter.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import org.xutils.x;

public class FansOrAttentionAdapter extends RecyclerView.Adapter<FansOrAttentionAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind that reads the
     * stored user id with it.
     */
    private Context context;
    /**
     * Null until setData is called, and the list shows no rows while it is null.
     */
    private List<FansOrAttentionItem> list;


    public void setAttentionner(Attention attentionner) {
        this.attention = attentionner;
    }
    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setData(List<FansOrAttentionItem> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the root is null, the layout params on the row's root element are not applied
        // from a parent.
        View itemView = View.inflate(parent.getContext(), R.layout.fansorattention_list_item, null);
        this.context = parent.getContext();
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured here and reused by both click handlers below, which read the list
        // when the click happens.
        setHead(holder,list.get(position));
        setIsFollowing(holder,list.get(position));
        // The follow button is hidden on the signed-in user's own row, matched against the stored
        // "userid". A null user_id leaves the visibility as the recycled view had it.
        if (list.get(position).user_id != null) {
            if (list.get(position).user_id.equals(SharePreferenceUtil.getString(context, "userid"))) {
                holder.addattentionRel.setVisibility(View.GONE);
            } else {
                holder.addattentionRel.setVisibility(View.VISIBLE);
            }
        }

        holder.addattentionRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(attention!=null){
                    // Passes the current follow state, the row position as text and the row's user
                    // id. The reply comes back through onFail, while onSuccess does nothing.
                    attention.addAttention(list.get(position).is_following, String.valueOf(position), list.get(position).user_id, new SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        // status is the follow state to show
                        @Override
                        public void onFail(String status) {
                            // status picks the button look and is written back to the item, so a
                            // later rebind draws the same; only "1" also redraws. Any other value
                            // changes nothing.
                            switch (status) {
                                case "1":
                                    holder.attentionIv.setImageResource(R.drawable.follow_press);
                                    holder.attentionTv.setText("关注");
                                    holder.attentionTv.setTextColor(Color.parseColor("#333333"));
                                    list.get(position).is_following="1";
                                    notifyDataSetChanged();
                                    break;
                                case "2":
                                    holder.attentionIv.setImageResource(R.drawable.follow_normal);
                                    holder.attentionTv.setText("已关注");
                                    holder.attentionTv.setTextColor(Color.parseColor("#999999"));
                                    list.get(position).is_following="2";
                                    break;
                                case "3":
                                    holder.attentionIv.setImageResource(R.drawable.tkthumbup_follow_mutual);
                                    holder.attentionTv.setText("互相关注");
                                    holder.attentionTv.setTextColor(Color.parseColor("#999999"));
                                    list.get(position).is_following="3";
                                    break;
                            }
                        }
                    });
                }

            }
        });

        holder.headRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(attention!=null){
                    attention.jump2PersonCenter(String.valueOf(position),list.get(position).user_id);
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set.
        return list == null ? 0 : list.size();
    }


    private void setIsFollowing(ViewHolder viewHoloder, FansOrAttentionItem item) {
        // is_following must be a number string: null or other text makes parseInt throw. A number
        // other than 1, 2 or 3 leaves the button as the reused view had it.
        int following = Integer.parseInt(item.is_following);
        switch (following) {
            case 1:
                viewHoloder.attentionIv.setImageResource(R.drawable.follow_press);
                viewHoloder.attentionTv.setText("关注");
                viewHoloder.attentionTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                viewHoloder.attentionIv.setImageResource(R.drawable.follow_normal);
                viewHoloder.attentionTv.setText("已关注");
                viewHoloder.attentionTv.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                viewHoloder.attentionIv.setImageResource(R.drawable.tkthumbup_follow_mutual);
                viewHoloder.attentionTv.setText("互相关注");
                viewHoloder.attentionTv.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    public void setHead(ViewHolder holder,FansOrAttentionItem item) {
        holder.textViewHeadName.setText(item.nickname);
        // "10" and "20" show the badge and set its image. Any other non-empty value leaves the
        // badge unchanged, and an empty value hides it.
        if (!TextUtils.isEmpty(item.vip_level)) {
            if (item.vip_level.equals("10")) {
                holder.mySldcLevel.setVisibility(View.VISIBLE);
                holder.mySldcLevel.setImageResource(R.drawable.level_white_gold);
            } else if (item.vip_level.equals("20")) {
                holder.mySldcLevel.setVisibility(View.VISIBLE);
                holder.mySldcLevel.setImageResource(R.drawable.level_daimon);
            }
        } else {
            holder.mySldcLevel.setVisibility(View.GONE);
        }

        // levelpic is loaded into ivLevel by the xUtils image loader. The avatar goes through
        // CommonUtils.display2 with a size of 45 passed through ScreenUtil.dip2px.
        x.image().bind(holder.ivLevel, item.levelpic);
        CommonUtils.display2(holder.headPicImage,item.headpic, ScreenUtil.dip2px(45));
    }

    /**
     * Holds the ten row views. The ButterKnife call fills them through
     * FansOrAttentionAdapter$ViewHolder_ViewBinding, and the Unbinder it returns is not kept.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_pic_image)
        ImageView headPicImage;
        @BindView(R.id.head_pic_image_)
        ImageView headPicImage_;
        @BindView(R.id.my_sldc_level)
        ImageView mySldcLevel;
        @BindView(R.id.relativeLayout_head)
        RelativeLayout relativeLayoutHead;
        @BindView(R.id.textView_head_name)
        TextView textViewHeadName;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.attention_iv)
        ImageView attentionIv;
        @BindView(R.id.attention_tv)
        TextView attentionTv;
        @BindView(R.id.addattention_rel)
        RelativeLayout addattentionRel;
        @BindView(R.id.head_rel)
        RelativeLayout headRel;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setAttentionner is called; both click handlers check it when the click happens.
     */
    private Attention attention;

    /**
     * Callbacks for row actions. index is the row position as a decimal string, and userid is the
     * row's user_id, which may be null.
     */
    public interface Attention {
        void addAttention(String status, String index, String userid, SuccessCallBack callBack);
        void jump2PersonCenter(String index,String userid);
    }
}
