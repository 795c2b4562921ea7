/*
 * Binds SquareBean records to RecyclerView rows, each showing a cover image, name, category and a
 * status badge chosen from collect_status. Below that, the row shows either a listen count and
 * listen price (status "20") or the current bid with the bidder's nickname and avatar. As in the
 * appraiser list, onCreateViewHolder stores the view type on the holder and onBindViewHolder
 * branches on it. addHorizontal separately fills a LinearLayout with one card per CollectBean,
 * each as wide as the screen minus 20 dp.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.my.bean.CollectBean;
import com.torletix.sldc.my.bean.SquareBean;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 鉴定广场列表
 */
public class IdentificationSquareAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int NO_ITEM = -1;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int TOP_ITEM = 0;
    private CountDownUtil countDownUtil;
    private View v;
    private List<SquareBean> squareBeanList = new ArrayList<>();
    private String list_title;
    private Context mContext;
    // 赞
    private final ImageOptions imageOptions_zan;
    //头像
    private final ImageOptions imageOptions_headpic;
    //VIP用户
    private final ImageOptions imageOptions_vip_user;

    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list reference, so row count and row content follow that list.
     */
    public IdentificationSquareAdapter(Context context, List<SquareBean> squareBeanList1) {
        this.mContext = context;
        this.squareBeanList = squareBeanList1;

        // The options are built once per adapter: circular, cropped and sized from dp; the bidder
        // avatar below uses the 30 dp imageOptions_headpic.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 11))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22))
                .build();


        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 30))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 30), DimensUtils.dipToPx(context, 30))
                .build();

        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 50))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 50), DimensUtils.dipToPx(context, 50))
                .build();
    }


    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        // The layout is inflated against the parent without attaching, so RecyclerView supplies
        // the layout params.
        mInflater = LayoutInflater.from(mContext);

        if (viewType == TOP_ITEM) {
            v = mInflater.inflate(R.layout.identification_square_item, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            // The stored type is what onBindViewHolder checks, not the position.
            holder.setType(TOP_ITEM);
        } else {
            v = mInflater.inflate(R.layout.list_no_data, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(NO_ITEM);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        if (holder.getType() == TOP_ITEM) { // 有收藏

            // There is no header row, so position maps straight to the list index.
            final SquareBean squareBean = squareBeanList.get(position);
            ImageView iv_square_collect_pic = (ImageView) holder.getView(R.id.iv_square_collect_pic);//大图片
            ImageView iv_square_collect_head_pic = (ImageView) holder.getView(R.id.iv_square_collect_head_pic);//头像
            TextView tv_square_collect_item_name = holder.getTextView(R.id.tv_square_collect_item_name);//名字
            TextView tv_square_collect_status = holder.getTextView(R.id.tv_square_collect_status);//标签
            TextView tv_square_collect_cur_price = holder.getTextView(R.id.tv_square_collect_cur_price);//价格
            TextView tv_listen_button = holder.getTextView(R.id.tv_listen_button);//有多少收听
            TextView tv_square_collect_tag = holder.getTextView(R.id.tv_square_collect_tag);//标签
            TextView tv_square_collect_nickname = holder.getTextView(R.id.tv_square_collect_nickname);//昵称
            TextView tv_square_collect_more = holder.getTextView(R.id.tv_square_collect_more);//更多
            LinearLayout ll_square_collect_user_info = (LinearLayout) holder.getView(R.id.ll_square_collect_user_info);
            LinearLayout ll_listen_button = (LinearLayout) holder.getView(R.id.ll_listen_button);
            LinearLayout ll_square_collect_title = (LinearLayout) holder.getView(R.id.ll_square_collect_title);

            // The top divider and the title block are hidden on every square row.
            holder.setIsvisible(R.id.v_line_top, false);
            ll_square_collect_title.setVisibility(View.GONE);

            tv_square_collect_item_name.setText(squareBean.getCollect_name());

            // The cover is bound with the default xUtils options, so it gets no placeholder or
            // circular crop.
            x.image().bind(iv_square_collect_pic, squareBean.getCollect_cover());

            // The badge is made visible again on each bind because a recycled holder may have had
            // it hidden by the default branch.
            tv_square_collect_status.setVisibility(View.VISIBLE);

            // A switch on a String calls hashCode on it, so a null collect_status throws. "90"
            // reuses the corner7_3 background that "20" uses, and any unlisted value hides the
            // badge.
            switch (squareBean.getCollect_status()) {
                case "10":// 鉴定中
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_1);
                    tv_square_collect_status.setText("鉴定中");
                    break;
                case "20":// 已鉴定
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_3);
                    tv_square_collect_status.setText("已鉴定");
                    break;
                case "0":// 未鉴定
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_2);
                    tv_square_collect_status.setText("未鉴定");
                    break;
                case "90":// 已取消
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_3);
                    tv_square_collect_status.setText("已取消");
                    break;
                default:
                    tv_square_collect_status.setVisibility(View.GONE);
            }

            // The status is passed again as its own argument, and setIsListenerButton calls equals
            // on it, so it must be non-null there too.
            setIsListenerButton(squareBean.getCollect_status(), squareBean, tv_square_collect_cur_price, tv_listen_button, tv_square_collect_nickname, iv_square_collect_head_pic, ll_square_collect_user_info, ll_listen_button);

            tv_square_collect_tag.setText(squareBean.getCollect_cate());

        } else if (holder.getType() == NO_ITEM) {
            holder.setIsvisible(R.id.ll_no_data, true);
        }
    }

    /**
     * 是否是收听按钮显示
     */
    private void setIsListenerButton(String square_collect_status, SquareBean bean, TextView tv_square_collect_cur_price, TextView tv_listen_button, TextView tv_square_collect_nickname, ImageView iv_square_collect_head_pic, LinearLayout ll_square_collect_user_info, LinearLayout ll_listen_button_show) {
        //如果是已鉴定则显示已有收听，反之则显示出价
        if (square_collect_status.equals("20")) {//已鉴定
            // For status "20", the bidder block is hidden and the listen block shown. For example,
            // listen_num 5 and is_pay_result 1 produce "已有5收听" in grey and "1元收听鉴定结果".
            ll_square_collect_user_info.setVisibility(View.GONE);
            ll_listen_button_show.setVisibility(View.VISIBLE);
            tv_square_collect_cur_price.setTextColor(Color.parseColor("#999999"));
            tv_square_collect_cur_price.setText("已有" + bean.getListen_num() + "收听");
            tv_listen_button.setText(bean.getIs_pay_result() + "元收听鉴定结果");
        } else {
            // Any other status shows the bid in red plus the bidder's info, e.g. 出价：200. When
            // user_info is null or a field is empty, that nickname is cleared or the avatar shows
            // the placeholder.
            ll_square_collect_user_info.setVisibility(View.VISIBLE);
            // The listen block and the bidder block are exclusive: every bind shows exactly one of
            // them.
            ll_listen_button_show.setVisibility(View.GONE);
            tv_square_collect_cur_price.setTextColor(Color.parseColor("#ed544f"));
            tv_square_collect_cur_price.setText("出价：" + bean.getCollect_cur_price());
            // The nickname and avatar are reset before the conditional fill because holders are
            // recycled. Otherwise a bidder's name or picture from an earlier row would stay on a
            // row whose user_info lacks them.
            tv_square_collect_nickname.setText("");
            iv_square_collect_head_pic.setImageResource(R.drawable.home_hotspot_normal);
            if (bean.getUser_info() != null) {
                if (!TextUtils.isEmpty(bean.getUser_info().getNickname()))
                    tv_square_collect_nickname.setText(bean.getUser_info().getNickname());

                //头像
                if (!TextUtils.isEmpty(bean.getUser_info().getHeadpic())) {

                    // The avatar loads with imageOptions_headpic, a 30 dp circular crop that falls
                    // back to the same placeholder drawable.
                    x.image().bind(iv_square_collect_head_pic, bean.getUser_info().getHeadpic(), imageOptions_headpic);
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so every row of a non-empty list
        // uses the square layout.
        if (squareBeanList.size() == 0) {
            return NO_ITEM;
        } else {
            return TOP_ITEM;
        }

    }

    @Override
    public int getItemCount() {
        return squareBeanList.size();
    }


    /**
     * Needs mContext to be an Activity, since it is cast to read the display metrics. The card
     * width is the screen width minus 20 dp; for example, 1080 px minus a 60 px margin gives 1020
     * px.
     */
    private void addHorizontal(List<CollectBean> beanList, LinearLayout ll_identification_collect) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int image_w = dm.widthPixels - DimensUtils.dipToPx(mContext, 20);

        // Existing children are removed first, so calling this again replaces the cards instead of
        // appending to them.
        ll_identification_collect.removeAllViews();

        // A null or empty list leaves the container with no children.
        if (beanList != null && beanList.size() > 0) {
            for (CollectBean datasBean : beanList) {
                // Each card is inflated with no parent, so the width set below, plus wrap-content
                // height, is what sizes its picture block.
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_identification_collect, null);

                LinearLayout ll_collect_pic = v.findViewById(R.id.ll_collect_pic);
                ImageView iv_sale_pic = v.findViewById(R.id.iv_sale_pic);
                TextView tv_collect_name = v.findViewById(R.id.tv_collect_name);

                ll_collect_pic.setLayoutParams(new RelativeLayout.LayoutParams(image_w, RelativeLayout.LayoutParams.WRAP_CONTENT));

                x.image().bind(iv_sale_pic, datasBean.getCollect_cover());

                tv_collect_name.setText(datasBean.getCollect_name());

                ll_identification_collect.addView(v);
            }
        }
    }


}
