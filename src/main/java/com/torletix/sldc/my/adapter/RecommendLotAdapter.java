/*
 * Shows the user's recommended auction lots in a RecyclerView. Each row is filled from an
 * AuctionGoodsBean, and the price line, status text and countdown change with lot_status. A tap
 * opens the lot detail page and records a statistics event. A long press asks for confirmation,
 * then posts a request to cancel the recommendation. When the server returns result 1, the bean is
 * removed from the shared list and the whole list is redrawn.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.bean.AuctionGoodsBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Description：我的推荐 -- 列表
 */
public class RecommendLotAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private Context mContext;
    /**
     * This list is held by reference; a successful cancel removes items from it directly.
     */
    private List<AuctionGoodsBean> mDataList;
    private LayoutInflater mInflater;
    private ImageOptions imageOptions;

    public RecommendLotAdapter(Context mContext, List<AuctionGoodsBean> dataList) {
        this.mContext = mContext;
        this.mDataList = dataList;
        mInflater = LayoutInflater.from(mContext);
        imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.hotblank3)
                .setLoadingDrawableId(R.drawable.hotblank3)
                .build();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so no view type is needed.
        View view = mInflater.inflate(R.layout.item_recommend_lot, parent, false);
        return new RecyclerViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The bean is captured final for the click, long-press and network callbacks created
        // below.
        final AuctionGoodsBean bean = mDataList.get(position);
        x.image().bind(holder.getImageView(R.id.iv_lot_image), bean.getLot_image(), imageOptions);
        holder.setText(R.id.tv_lot_name, bean.getLot_name());
        holder.setText(R.id.tv_lot_price_num, "市场价"+bean.getLot_market_price());
        switch (bean.getLot_status()) {//1等待  2 拍卖中 3 已结束  4流拍

            // A waiting lot shows its start price and its formatted start time, and hides the
            // countdown.
            case 1:
                holder.getTextView(R.id.tv_yuan).setVisibility(View.GONE);
                holder.setText(R.id.tv_lot_start_price,"起拍价:"+bean.getLot_start_price());
                holder.setText(R.id.tv_lot_status, CommonUtils.getDate33(""+bean.getLot_start_time()) + "开始");
                CountdownView tvSaleEndTime1 = (CountdownView) holder.getView(R.id.tv_sale_end_time);
                tvSaleEndTime1.setVisibility(View.GONE);
                break;
            case 2:
                holder.getTextView(R.id.tv_yuan).setVisibility(View.GONE);
                holder.setText(R.id.tv_lot_start_price, "当前价:" + bean.getNow_price());
                holder.setText(R.id.tv_lot_status, "距截拍：");
                CountdownView tvSaleEndTime2 = (CountdownView) holder.getView(R.id.tv_sale_end_time);
                tvSaleEndTime2.setVisibility(View.VISIBLE);
                // The remaining time is the end time minus the server's current time, taken from
                // the bean and not from the device clock.
                long resultTimer = CommonUtils.getResultTimer(CommonUtils.getDate("" + bean.getLot_end_time()), CommonUtils.getDate("" + bean.getCur_time()));
                // Both operands are long, so the division already truncates. For example,
                // 5,400,000 ms (1.5 hours) gives 0 days and 1 hour, so hours, minutes and seconds
                // are shown.
                int days = (int) Math.floor(resultTimer / (24 * 60 * 60 * 1000));
                // If the time is zero or negative, the countdown stays visible but is never
                // started.
                if (resultTimer > 0) {
                    // One day or more shows days, hours, minutes and seconds. Under a day with one
                    // or more whole hours, the days are dropped. Under an hour only minutes and
                    // seconds are shown.
                    if (days >= 1) {
                        tvSaleEndTime2.start(resultTimer);
                        tvSaleEndTime2.customTimeShow(true, true, true, true, false);
                    } else {
                        int hours = (int) Math.floor(resultTimer / (60 * 60 * 1000));
                        if (hours >= 1) {
                            tvSaleEndTime2.start(resultTimer);
                            tvSaleEndTime2.customTimeShow(false, true, true, true, false);
                        } else {
                            tvSaleEndTime2.start(resultTimer);
                            tvSaleEndTime2.customTimeShow(false, false, true, true, false);
                        }
                    }
                    // The end callback is empty, so the row keeps its last display when the count
                    // reaches zero.
                    tvSaleEndTime2.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                        }
                    });
                }
                break;
            // A finished lot shows the final price as the deal price.
            case 3:
                holder.getTextView(R.id.tv_yuan).setVisibility(View.GONE);
                holder.setText(R.id.tv_lot_start_price, "成交价:" + bean.getNow_price());
                holder.setText(R.id.tv_lot_status, "已结束");
                CountdownView tvSaleEndTime3 = (CountdownView) holder.getView(R.id.tv_sale_end_time);

                tvSaleEndTime3.setVisibility(View.GONE);
                break;
            // An unsold lot shows a no-deal label in place of a price.
            case 4:
                holder.getTextView(R.id.tv_yuan).setVisibility(View.GONE);
                holder.setText(R.id.tv_lot_start_price, "未成交");
                holder.setText(R.id.tv_lot_status, "已结束");
                CountdownView tvSaleEndTime4 = (CountdownView) holder.getView(R.id.tv_sale_end_time);
                tvSaleEndTime4.setVisibility(View.GONE);
                break;
        }
        // Listeners go on rl_item, so they are replaced on each bind and always act on the current
        // bean.
        RelativeLayout itemView = (RelativeLayout) holder.getView(R.id.rl_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionGoodsDetailActivity.
                        startIntent(mContext, bean.getLot_id() + "", bean.getAuction_id() + "");
                // After opening the detail page, this logs event 200 with the home recommend page
                // label.
                BurialPointStatisticsTool.DoCountEvent(mContext, 200, "首页推荐页面");
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("是否取消推荐");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read when the button is pressed, from the bean captured at
                        // bind time.
                        int lot_id = bean.getLot_id();

                        requestNetRecommendHandle(lot_id, bean);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                // Returning true reports the long press as consumed.
                return true;
            }
        });
    }
    /**
     * @discription 取消推荐的操作
     */
    private void requestNetRecommendHandle(int lotId,final AuctionGoodsBean bean) {
        // The request sends the stored user id, the lot id as object_id, the auction id as
        // other_id, type 1 and is_recommend 0.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        params.put("object_id", "" + lotId);
        params.put("other_id", bean.getAuction_id() + "");
        params.put("type", "1");
        params.put("is_recommend", "0");
        XutilsManager.getInstance(mContext).PostUrl(Config.RECOMMEND_HANDLE, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject data) {
                try {
                    // Only a result of 1 removes the bean, and removal is by equals on the shared
                    // list; notifyDataSetChanged then redraws every row.
                    if (data.getInt("result") == 1) {
                        mDataList.remove(bean);
                        notifyDataSetChanged();
                    }
                    // The server message is shown whether the cancel succeeded or not.
                    CommonUtils.showToast(mContext, data.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String data) {

            }

            @Override
            public void responseFinished() {

            }

        });
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

}
