/*
 * Feeds a RecyclerView with collection entries, where each bean's own type string chooses its row:
 * "1" gives a collection card, and any other value gives a row showing only that bean's title.
 * There is no header row, so adapter position equals list index. onCreateViewHolder records the
 * chosen kind on the holder, and onBindViewHolder fills the row from the bean at that position.
 * For a card, the status code sets the badge and also, through setIsListenerButton, whether the
 * listen block or the bid and bidder block is shown. Tapping a card opens its detail screen with
 * the collection id.
 */
package com.torletix.sldc.qa.adapter;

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
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.VFPlayer;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.SquareBean;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class IdentificationCollectAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Replaced by the caller's list in the constructor, so the adapter shows whatever that list
     * holds once notified.
     */
    private List<SquareBean> squareBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private View topView;
    public static final int NO_ITEM = -1;
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    private View currentView;

    private String list_title;
    private CountDownUtil countDownUtil;
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    private VFPlayer vfPlayer;

    /**
     * Builds the same three circular option sets as the appraiser adapter; only
     * imageOptions_headpic is read in the code shown here.
     */
    public IdentificationCollectAdapter(Context context, List<SquareBean> list) {
        mContext = context;
        squareBeanList = list;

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

    /**
     * Returns the list the adapter reads, not a copy, so edits made through it change the rows
     * after a notify call.
     */
    public List<SquareBean> getSquareBeanList() {
        return squareBeanList;
    }



    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerViewHolder holder = null;
        mInflater = LayoutInflater.from(mContext);
        if (viewType == TOP_ITEM) {
            // Card layout; the title-row branch below also writes topView, so it holds whichever
            // row was inflated last.
            topView = mInflater.inflate(R.layout.identification_square_item, parent, false);
            holder = new RecyclerViewHolder(mContext, topView);
            holder.setType(TOP_ITEM);

        } else if (ONE_ITEM == viewType) {
            topView = mInflater.inflate(R.layout.identification_collect_item, parent, false);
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
            // No header offset here, so the position indexes the list directly.
            SquareBean squareBean = squareBeanList.get(position);
            ImageView iv_square_collect_pic = holder.getView(R.id.iv_square_collect_pic);
            ImageView iv_square_collect_head_pic = holder.getView(R.id.iv_square_collect_head_pic);
            TextView tv_square_collect_item_name = holder.getTextView(R.id.tv_square_collect_item_name);
            TextView tv_square_collect_status= holder.getTextView(R.id.tv_square_collect_status);
            TextView tv_square_collect_cur_price = holder.getTextView(R.id.tv_square_collect_cur_price);
            TextView tv_listen_button = holder.getTextView(R.id.tv_listen_button);
            TextView tv_square_collect_tag = holder.getTextView(R.id.tv_square_collect_tag);
            TextView tv_square_collect_nickname = holder.getTextView(R.id.tv_square_collect_nickname);
            TextView tv_square_collect_more = holder.getTextView(R.id.tv_square_collect_more);
            LinearLayout ll_square_collect_user_info= holder.getView(R.id.ll_square_collect_user_info);
            LinearLayout ll_listen_button= holder.getView(R.id.ll_listen_button);
            LinearLayout ll_square_collect_title= holder.getView(R.id.ll_square_collect_title);
            LinearLayout ll_square_item_all = holder.getView(R.id.ll_square_item_all);
            // Every card hides its top divider and its title block.
            holder.setIsvisible(R.id.v_line_top, false);
                ll_square_collect_title.setVisibility(View.GONE);
                tv_square_collect_item_name.setText(squareBean.getCollect_name());
            // The cover is bound without ImageOptions, so the placeholders configured in the
            // constructor do not apply to it.
            x.image().bind(iv_square_collect_pic, squareBean.getCollect_cover());
            // Visibility is reset before the switch because the default branch hides the badge,
            // and a recycled view would otherwise stay hidden.
            tv_square_collect_status.setVisibility(View.VISIBLE);
            // Status codes follow the labels: "0" not appraised, "10" appraising, "20" appraised,
            // "90" cancelled. Any other code hides the badge, and a null code throws, as a String
            // switch does on null.
            switch (squareBean.getCollect_status()) {
                case "0"://未鉴定
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_2);
                    tv_square_collect_status.setText("未鉴定");
                    break;
                case "10":
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_1);
                    tv_square_collect_status.setText("鉴定中");
                    break;
                case "20":
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_3);
                    tv_square_collect_status.setText("已鉴定");
                    break;
                case "90":
                    tv_square_collect_status.setBackgroundResource(R.drawable.shape_corner7_3);
                    tv_square_collect_status.setText("已取消");
                    break;
                default:
                    tv_square_collect_status.setVisibility(View.GONE);
                    break;
            }

            // Uses the same status as the badge, so "20" cards show the listen block and all
            // others show the bid.
            setIsListenerButton(squareBean.getCollect_status(), squareBean, tv_square_collect_cur_price, tv_listen_button, tv_square_collect_nickname, iv_square_collect_head_pic, ll_square_collect_user_info,ll_listen_button);
            tv_square_collect_tag.setText( squareBean.getCollect_cate());

            ll_listen_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Concatenating with "" turns the id into text; an id of 42 is passed as "42".
            ll_square_item_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WaitAnswererDetailActivity.startIntent(mContext,
                            squareBean.getCollect_id()+"");
                }
            });

        } else if ( holder.getType() == ONE_ITEM){
            // Title rows bind only the bean's title text.
            SquareBean squareBean = squareBeanList.get(position);
            holder.getTextView(R.id.tv_title).setText(squareBean.getTitle());
    } else if ( holder.getType() == NO_ITEM){
            holder.setIsvisible(R.id.ll_no_data,true);
        }
    }



    /**
     * status must be non-null. For status "20" with listen_num 5 and is_pay_result 2, the texts
     * become "已有5收听" and "2元收听鉴定结果". For other statuses, the bid shows with 出价： in front, and
     * nickname and avatar are reset before being filled from user_info when present.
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
        // The size check comes first, but with an empty list getItemCount is 0, so no position is
        // ever asked for. A bean whose getType returns null throws here.
        if (squareBeanList.size() == 0) {
            return NO_ITEM;
        }else if (squareBeanList.get(position).getType().equals("1")){
            return TOP_ITEM;
        }else{
            return ONE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
       // One row per bean, with no header or empty-state row added.
       return squareBeanList.size();
    }

}
