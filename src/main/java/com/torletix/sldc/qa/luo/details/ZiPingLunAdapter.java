/*
 * Binds each reply under one comment: avatar, nickname, a reply line with the target's nickname
 * and the content, and the creation time. It shows a delete view only on replies written by the
 * current user. The delete view and the row area are registered as child clicks, and
 * PingLunAdapter's listener handles them.
 */
package com.torletix.sldc.qa.luo.details;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.qa.luo.bean.PingLunBean;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.List;

public class ZiPingLunAdapter extends BaseQuickAdapter<PingLunBean.ListBean.ReplyListBean, BaseViewHolder> {


    Context mContext;
    String nickname_faqi;
    public ZiPingLunAdapter( int layoutResId,  List<PingLunBean.ListBean.ReplyListBean> data, Context mContext,String nickname_faqi) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.nickname_faqi = nickname_faqi;

    }

    @Override
    protected void convert(BaseViewHolder helper, PingLunBean.ListBean.ReplyListBean item) {


        ImageView imageView = helper.getView(R.id.imageView11_zi);

        // Uses the same center-crop then rounding with 38 as the parent comment avatars.
        Glide.with(mContext).load(item.getHeadpic())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 38))
                .into(imageView);

        helper.setText(R.id.textView19_zi,item.getNickname());
        // A reply to "Ann" with content "hi" shows as "回复Ann:hi".
        helper.setText(R.id.tv_pinglun_content,"回复"+ item.getReply_to_nickname()+":"+item.getContent());
        helper.setText(R.id.textView21_zi,item.getFormat_create_time());


        TextView tv_pinglun_shanchu = helper.getView(R.id.tv_shanchu_zi);


        // Read again on every bind. The delete view is visible only when the reply's author id
        // equals this stored id, and GONE otherwise, which also resets recycled rows.
        String userid = SharePreferenceUtil.getString(mContext, "userid");
        if (item.getUser_id().equals(userid)) {
            tv_pinglun_shanchu.setVisibility(View.VISIBLE);
        } else {
            tv_pinglun_shanchu.setVisibility(View.GONE);
        }

        // In PingLunAdapter's listener, tv_shanchu_zi opens the delete confirmation and clt_dianji
        // posts the reply target on RxBus.
        helper.addOnClickListener(R.id.tv_shanchu_zi);
        helper.addOnClickListener(R.id.clt_dianji);//回复


    }

}
