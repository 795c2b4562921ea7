/*
 * Shows a list of orders in a RecyclerView, one row per Order, with the buyer avatar, lot picture,
 * name, deal price and a status line. onBindViewHolder maps the numeric order state to a status
 * label and decides which of the three action buttons stay visible. For pending payment it instead
 * shows either a day count or a countdown view built by TimerUtils. Row taps go to the item click
 * listener and the confirm-receipt button goes to the onBtnOnClick callback. The other two buttons
 * open the customer service chat or the logistics page.
 */
package com.torletix.sldc.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.TimeCountDownTextView;
import com.torletix.sldc.common.utils.TimerUtils;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.my.session.kfmm.OrderInfo;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.bean.Order;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private List<Order> data;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private boolean isScroll = true;

    /**
     * Stores the flag and rebinds every row.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept as passed, and getData returns it. Its size is logged at once, so it must
     * not be null.
     */
    public OrderAdapter(List<Order> data, Context mContext) {
        this.data = data;
        Log.e("adapter: ", "-----" + data.size());
        this.mContext = mContext;
        notifyDataSetChanged();
        // These options are used for the avatar only: circular and cropped, 30 by 30 dp with a 15
        // dp radius, and the same placeholder while loading and on failure.
        imageOptions_pic = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(mContext, 15)).setCircular(true).setCrop(true).setFailureDrawableId(R.mipmap.loading_y).setLoadingDrawableId(R.mipmap.loading_y).setSize(DimensUtils.dipToPx(mContext, 30), DimensUtils.dipToPx(mContext, 30)).build();

    }
    private final ImageOptions imageOptions_pic;

    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without attaching it, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_order_item, parent, false);
        final OrderAdapter.ViewHolder vh = new OrderAdapter.ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the layout position minus one, so a tap on layout position
                // 3 reports 2. The listener is called without a null check, so
                // setOnItemClickListener must run before any row is tapped.
                int position = vh.getLayoutPosition() - 1;
                mOnItemClickListener.onItemClick(vh.itemView, position);
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(final OrderAdapter.ViewHolder holder, final int position) {
        Order item = data.get(position);
        // Both images load from Config.IMGHOST joined with the stored path. Only the avatar uses
        // the circular options.
        x.image().bind(holder.ivOrderItemHeadpic, Config.IMGHOST + item.getHeadpic(), imageOptions_pic);
        x.image().bind(holder.ivOrderItemPic, Config.IMGHOST + item.getLot_image());
        holder.tvOrderItemUsername.setText(item.getNickname());
        holder.tvOrderItemName.setText(item.getLot_name());
        holder.tvOrderItemEndPrice.setText("成交价： " + item.getLot_deal_price() + "元");
        // Rows are recycled, so every button, the status line, the info text and the countdown
        // container are reset here before the state decides what to hide.
        holder.btnOrderItemChatHelp.setVisibility(View.VISIBLE);
        holder.btnOrderItemExpress.setVisibility(View.VISIBLE);
        holder.btnOrderItemProff.setVisibility(View.VISIBLE);
        holder.btnOrderItemProff.setText("");
        holder.llOrderItemStatus.removeAllViews();
        holder.tvOrderItemInfo.setVisibility(View.GONE);
        holder.tvOrderItemStatus.setVisibility(View.VISIBLE);
        try {
            // A non-numeric state throws and lands in the catch below, leaving the reset defaults.
            // status_str is a shared field cleared here for each row, so an unknown code such as 5
            // ends with an empty status text.
            int status = Integer.parseInt(item.getOrder_state());
            status_str = "";
            switch (status) {
                case 0:
                    //未付款，待付款
                    holder.btnOrderItemProff.setText("去付款");
                    status_str = "待付款";
                    // An unparsable remain_time is logged and stays 0. That gives remain_day 0 and
                    // skips the countdown, so only the prefix text shows.
                    long remain_time = 0;
                    try {
                        remain_time = Long.parseLong(item.getRemain_time());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // remain_time is divided by 86400 with long division. For example, 200000
                    // gives 2 and takes the day branch, while 100000 gives 1 and takes the
                    // countdown branch.
                    int remain_day = (int) Math.floor(remain_time / (60 * 60 * 24));
                    if (remain_day >= 2) {
                        //显示天数
                        long last_pay_time = CommonUtils.getResultTimer2(CommonUtils.getDate(item.getLast_pay_time()), CommonUtils.getDate(item.getCur_time()));
                        // The value from getResultTimer2 is divided by 86,400,000, so 172,800,000
                        // becomes 2 and the text reads the prefix followed by 2天. Without the
                        // count-down flag, only the prefix is shown.
                        last_pay_time = (int) Math.floor(last_pay_time / (1000 * 60 * 60 * 24));
                        holder.tvOrderItemStatus.setVisibility(View.VISIBLE);
                        if ("1".equals(item.is_show_count_down)) {
                            holder.tvOrderItemStatus.setText(item.show_count_down_text + last_pay_time + "天");
                        } else {
                            holder.tvOrderItemStatus.setText(item.show_count_down_text);
                        }
                    } else {
                        //显示时分秒
                        if (remain_time == 0 || !"1".equals(item.is_show_count_down)) {
                            holder.llOrderItemStatus.setVisibility(View.GONE);
                        } else {
                            holder.llOrderItemStatus.setVisibility(View.VISIBLE);
                            // retime is computed once, from the cur_time of the first countdown
                            // row, and reused for all later rows. A value of 0 marks it as not yet
                            // set.
                            if (retime == 0) {
                                retime = CommonUtils.getResultTimer(CommonUtils.getDate(item.getCur_time()));
                            }
                            long last_pay_time = CommonUtils.getResultTimerLong(CommonUtils.getDate(item.getLast_pay_time()));
                            // Subtracting the current clock makes last_pay_time relative to now.
                            // retime is subtracted as well when the timer is made.
                            last_pay_time = last_pay_time - System.currentTimeMillis();
                            holder.tvOrderItemStatus.setVisibility(View.GONE);
                            if (holder.llOrderItemStatus != null) {
                                holder.llOrderItemStatus.removeAllViews();
                            }

                            // TimerUtils supplies a text view that counts down from last_pay_time
                            // minus retime, formatted as the prefix plus HH:mm:ss. It takes the
                            // place of the plain status text, which is hidden.
                            TextView mDateTv = TimerUtils.getTimer(3, mContext,
                                    last_pay_time - retime,
                                    item.show_count_down_text + "HH:mm:ss", 0).getmDateTv();
                            mDateTv.setTextColor(Color.parseColor("#bb0000"));
                            holder.llOrderItemStatus.addView(mDateTv);
                            mDateTv.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDateTv.getLayoutParams();
                            mDateTv.setLayoutParams(layoutParams);
                            // When the status text's own countdown finishes, it is stopped.
                            holder.tvOrderItemStatus.setOnCountDownFinishListener(new TimeCountDownTextView.onCountDownFinishListener() {
                                @Override
                                public void onFinish() {
                                    holder.tvOrderItemStatus.stop();
                                }
                            });
                        }
                        // This runs under the same condition as the block above. removeAllViews
                        // drops the view added there, and a new view with the same inputs is
                        // added, so one timer remains in the container.
                        if (remain_time != 0 && "1".equals(item.is_show_count_down)) {
                            long last_pay_time = CommonUtils.getResultTimerLong(CommonUtils.getDate(item.getLast_pay_time()));
                            last_pay_time = last_pay_time - System.currentTimeMillis();
                            holder.tvOrderItemStatus.setVisibility(View.GONE);
                            holder.llOrderItemStatus.removeAllViews();
                            TextView mDateTv = TimerUtils.getTimer(3, mContext,
                                    last_pay_time - retime,
                                    item.show_count_down_text + "HH:mm:ss", 0).getmDateTv();
                            mDateTv.setTextColor(Color.parseColor("#bb0000"));
                            holder.llOrderItemStatus.addView(mDateTv);
                            mDateTv.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDateTv.getLayoutParams();
                            mDateTv.setLayoutParams(layoutParams);


                        } else {
                            holder.tvOrderItemStatus.setText(item.show_count_down_text);
                        }
                    }
                    //快递信息不显示
                    holder.btnOrderItemExpress.setVisibility(View.GONE);
                    break;
                case 8:
                    //审核中
                    status_str = "审核中";
                    // Only state 8 shows the extra info text, and in that state both the logistics
                    // and confirm buttons are hidden.
                    holder.tvOrderItemInfo.setVisibility(View.VISIBLE);
                    holder.btnOrderItemExpress.setVisibility(View.GONE);
                    holder.btnOrderItemProff.setVisibility(View.GONE);
                    break;
                case 9:
                    //审核失败
                    status_str = "审核失败";
                    holder.btnOrderItemExpress.setVisibility(View.GONE);
                    break;
                case 10:
                    //待发货
                    status_str = "待发货";
                    holder.btnOrderItemExpress.setVisibility(View.GONE);
                    holder.btnOrderItemProff.setVisibility(View.GONE);
                    break;
                case 20:
                    //待收货
                    status_str = "待收货";
                    holder.btnOrderItemProff.setText("确认收货");
                    break;
                case 30:
                    //已完成
                    status_str = "已完成";
                    holder.btnOrderItemProff.setVisibility(View.GONE);
                    break;
                case 90:
                    //已取消
                    status_str = "已取消";
                    holder.btnOrderItemExpress.setVisibility(View.GONE);
                    holder.btnOrderItemProff.setVisibility(View.GONE);
                    break;
            }
            // For state 0 the status line already holds the day count or the prefix, so the label
            // does not overwrite it.
            if (!status_str.equals("待付款")) {
                holder.tvOrderItemStatus.setText(status_str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //定制客服点击
        holder.btnOrderItemChatHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.showToast(mContext, "客服");
                String s;
                // Debug builds open the chat with a test seller id, and release builds with the
                // production one.
                if (Config.isDebug) {
                    s = "6116test";
                } else {
                    //正式环境：seller_id:6188
                    s = "6188";
                }
                // The chat opens with an order card built from the lot image, lot name and order
                // number.
                KFActivity.start(mContext, s, null, null, "", new OrderInfo(item.getLot_image(), item.getLot_name(), item.getOrder_sn(), "1"));

            }
        });
        // Opens the order's express_jump_url in a web page titled for logistics.
        holder.btnOrderItemExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //物流信息
                LoadingBannerWebActivity.startLodingIntent(mContext, item.getExpress_jump_url(), null, "物流信息");
            }
        });
        // The confirm button stays visible only when state 20 has set its text to 确认收货. Every
        // other state, including state 0 with 去付款, ends with the button hidden.
        if (holder.btnOrderItemProff.getText().toString().equals("确认收货")) {
            holder.btnOrderItemProff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time. onBtnOnClick is called without a
                    // null check, so setOnBtnOnClick must run before this button can be tapped.
                    onBtnOnClick.onClickListener(position);
                }
            });
        } else {
            holder.btnOrderItemProff.setVisibility(View.GONE);
        }
    }
    /**
     * Scratch label shared by all binds, cleared at the start of each state switch.
     */
    private String status_str;
    private onBtnOnClick onBtnOnClick = null;
    /**
     * Cached offset for the pay countdown. 0 means not computed yet, and no shown code resets it
     * once set.
     */
    private long retime;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnBtnOnClick(OrderAdapter.onBtnOnClick onBtnOnClick) {
        this.onBtnOnClick = onBtnOnClick;
    }

    /**
     * Receives the position of the row whose confirm-receipt button was tapped.
     */
    public interface onBtnOnClick {
        void onClickListener(int listtion);
    }

    /**
     * Returns the same list the adapter reads, so changes to it show only after a notify call.
     */
    public List<Order> getData() {
        return data;
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills every field through the
     * generated binding class, which throws if a view is missing.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_item_headpic)
        ImageView ivOrderItemHeadpic;
        @BindView(R.id.tv_order_item_username)
        TextView tvOrderItemUsername;
        @BindView(R.id.tv_order_item_status)
        TimeCountDownTextView tvOrderItemStatus;
        @BindView(R.id.ll_order_item_status)
        LinearLayout llOrderItemStatus;
        @BindView(R.id.iv_order_item_pic)
        ImageView ivOrderItemPic;
        @BindView(R.id.tv_order_item_name)
        TextView tvOrderItemName;
        @BindView(R.id.tv_order_item_end_price)
        TextView tvOrderItemEndPrice;
        @BindView(R.id.tv_order_item_info)
        TextView tvOrderItemInfo;
        @BindView(R.id.btn_order_item_chat_help)
        TextView btnOrderItemChatHelp;
        @BindView(R.id.btn_order_item_express)
        TextView btnOrderItemExpress;
        @BindView(R.id.btn_order_item_proff)
        TextView btnOrderItemProff;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
