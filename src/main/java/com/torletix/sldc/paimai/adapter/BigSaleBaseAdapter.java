/*
 * Binds a list of auction scenes to rows, each with a title, a vertical status label and a
 * horizontal RecyclerView of that scene's lots. getconvertView reuses row holders, sets the title
 * and status, then calls initHorizontalRecyclerView. That method builds a new BigSaleItemAdapter
 * wrapped with a header card and a footer label, fills the header with a day count, a live
 * countdown or totals, and sends over-scroll and lot clicks to detail screens. setCountDownTime
 * switches the header between a countdown and a plain text view, and keeps countdown views in a
 * SparseArray keyed by row position.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.MyRecyclerView;
import com.torletix.sldc.paimai.activity.AuctionDetailActivity;
import com.torletix.sldc.paimai.activity.GoodDetailActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.widget.HeaderAndFooterWrapper;
import com.torletix.sldc.paimai.widget.IOverScrollDecor;
import com.torletix.sldc.paimai.widget.IOverScrollUpdateListener;
import com.torletix.sldc.paimai.widget.OverScrollDecoratorHelper;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class BigSaleBaseAdapter extends BaseListAdapter<SaleScene> {

    /**
     * Reassigned for every bound row, so it refers only to the most recently bound row's wrapper;
     * each RecyclerView keeps its own wrapper through setAdapter.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private IOverScrollDecor mHorizOverScrollEffect;
    /**
     * Selects the header mode in initHorizontalRecyclerView, where "1" runs the countdown branch
     * and any other value shows the total count and price; it is also passed as the type argument
     * when the header or an over-scroll opens the detail screen.
     */
    private String sale_type = "1";
    /**
     * Like the wrapper field, this points at the footer label of the last bound row; the
     * over-scroll listener uses a captured local so each row changes its own label.
     */
    private TextView tv_right_more;

    private LinearLayout llDoing;

    public BigSaleBaseAdapter(Context context, List<SaleScene> data) {
        super(context, data);
    }

    private List<SaleScene> datas;

    /**
     * Calls clearAll before addALL and notifies only after both, so rows are redrawn once from the
     * new list.
     */
    public void setData(List<SaleScene> data) {
        clearAll();
        addALL(data);
        this.notifyDataSetChanged();
    }


    @Override
    public View getconvertView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and its holder stored as the view tag only when no recycled view is
        // offered; a recycled view brings back the holder it was created with.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sale_scene_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvSceneTitleName.setText(getData().get(position).getAuction_name());
        // Listeners are replaced on every bind, so they read the position of the current bind and
        // not one left from an earlier use of the recycled view.
        viewHolder.llSceneTitleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext, getData().get(position).getAuction_id(), "1");
            }
        });

        // State "2" gets the ended label, "3" gets either the start date or the starting-soon
        // label, and any other state gets the in-progress label; a null state throws here.
        if (getData().get(position).getAuction_state().equals("2")) {
            viewHolder.tvDoing.setText("已\n\n结\n\n束");
        } else {
            if (getData().get(position).getAuction_state().equals("3")) {
                long time = CommonUtils.getResultTimer(CommonUtils.getDate(getData().get(position).getAuction_start_time()));

                // The division is on longs and truncates toward zero: 129,600,000 ms (1.5 days)
                // gives 1, so the start date is shown, while 43,200,000 ms or its negative gives 0
                // and the starting-soon label.
                int days = (int) Math.floor(time / (3600 * 24 * 1000));

                if (days >= 1) {
                    viewHolder.tvDoing.setText(CommonUtils.getDate2(getData().get(position).getAuction_start_time()));
                } else {
                    viewHolder.tvDoing.setText("即\n\n将\n\n开\n\n拍");
                }

            } else {
                viewHolder.tvDoing.setText("正\n\n在\n\n拍\n\n卖\n\n中");
            }
        }

        viewHolder.tvDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext, getData().get(position).getAuction_id(), "1");
            }
        });

        // Runs on every bind, so a recycled row gets a new adapter, header and footer for its new
        // scene.
        initHorizontalRecyclerView(viewHolder.horizontalRecyclerScene, getData().get(position), position);
        final ViewHolder temHolder = viewHolder;
        // The flag lives on the holder, so a recycled row keeps the one listener it got first
        // instead of stacking another on each bind; that listener reads temHolder, which stays
        // tied to the same row view.
        if (!viewHolder.scrollListenerAdded) {
        viewHolder.scrollListenerAdded = true;
        viewHolder.horizontalRecyclerScene.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Position 0 is the header card, so llDoing shows once the header has scrolled out
                // of the first slot and hides when it is back; an empty list gives NO_POSITION
                // (-1), which also hides it.
                int itemFirstView = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                if (itemFirstView > 0) {

                    temHolder.llDoing.setVisibility(View.VISIBLE);
                } else {

                    temHolder.llDoing.setVisibility(View.GONE);
                }

            }
        });
        }


        return convertView;
    }

    /**
     * Row holder kept in the row view's tag; ButterKnife fills its fields from the inflated
     * sale_scene_item layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_scene_title_name)
        TextView tvSceneTitleName;

        @BindView(R.id.ll_scene_title_name)
        LinearLayout llSceneTitleName;

        @BindView(R.id.horizontal_recycler_scene)
        MyRecyclerView horizontalRecyclerScene;
        @BindView(R.id.tv_doing)
        TextView tvDoing;

        @BindView(R.id.ll_doing)
        LinearLayout llDoing;

        /**
         * Set when the scroll listener is registered on horizontalRecyclerScene, which keeps
         * registration to one per holder.
         */
        boolean scrollListenerAdded;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos is the outer row position and becomes the key for this row's countdown in
     * mCountdownVHList.
     */
    private void initHorizontalRecyclerView(MyRecyclerView horizontalRecyclerScene, final SaleScene saleScene, final int pos) {
        final BigSaleItemAdapter bigSaleItemAdapter = new BigSaleItemAdapter(saleScene.getAuction_goods(), mContext);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(bigSaleItemAdapter);
        View v = View.inflate(mContext, R.layout.sale_right_view, null);

        View head = View.inflate(mContext, R.layout.sale_auction_item_head, null);

        TextView tv_status_auction = head.findViewById(R.id.tv_status_auction);
        LinearLayout ll_all_countdown_timer_auction = head.findViewById(R.id.ll_all_countdown_timer_auction);
        LinearLayout ll_countdown_timer_auction = head.findViewById(R.id.ll_countdown_timer_auction);
        LinearLayout llAuctionTotalTime = head.findViewById(R.id.ll_auction_total_time);
        LinearLayout ll_item_head = head.findViewById(R.id.ll_item_head);

        TextView tv_date1_auction = head.findViewById(R.id.tv_date1_auction);
        TextView tv_date_auction = head.findViewById(R.id.tv_date_auction);
        TextView tv_date2_auction = head.findViewById(R.id.tv_date2_auction);
        TextView tvAuctionTotalTime = head.findViewById(R.id.tv_auction_total_time);

        TextView tv_num_scene = head.findViewById(R.id.tv_num_scene);
        TextView tv_name_scene = head.findViewById(R.id.tv_name_scene);

        tv_right_more = v.findViewById(R.id.tv_right_more);
        // each row's over-scroll listener updates its own footer label
        final TextView rightMore = tv_right_more;
        tv_num_scene.setText(saleScene.getAuction_goods_count() + "件");
        tv_name_scene.setText(saleScene.getAuction_name_bak());

        ll_item_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext, saleScene.getAuction_id(), sale_type);
            }
        });


        if (sale_type.equals("1")) {
            llAuctionTotalTime.setVisibility(View.GONE);
            ll_countdown_timer_auction.setVisibility(View.VISIBLE);

            tv_status_auction.setText("倒计时");
            tv_date1_auction.setText("还有 ");
            tv_date2_auction.setText(" 天");

            // resultTimer compares the start time with the scene's cur_time and decides which
            // header branch runs; retime, taken from cur_time alone, is only passed on to
            // setCountDownTime for use when the countdown view attaches.
            long resultTimer = CommonUtils.getResultTimer(CommonUtils.getDate(saleScene.getAuction_start_time()), CommonUtils.getDate(saleScene.getCur_time()));//相差时间
            long retime = CommonUtils.getResultTimer(CommonUtils.getDate(saleScene.getCur_time()));//相差时间

            // The same truncating division as in getconvertView: a gap of 2.3 days gives 2, any
            // gap strictly between minus one and plus one day gives 0, and a start a day or more
            // in the past gives a negative value.
            int days = (int) Math.floor(resultTimer / (3600 * 24 * 1000));

            ll_all_countdown_timer_auction.setVisibility(View.VISIBLE);
            if (days >= 1) {
                // The displayed count comes from getResultTimer2, not from resultTimer, divided
                // into whole days the same way.
                tv_date_auction.setText(((int) Math.floor(CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene.getAuction_start_time()), CommonUtils.getDate(saleScene.getCur_time())) / (3600 * 24 * 1000))) + "");
            } else if (days >= 0) {

                // Under a day left, the day row is hidden and the container is cleared before a
                // live countdown of resultTimer milliseconds is placed in it.
                ll_countdown_timer_auction.setVisibility(View.GONE);
                if (ll_all_countdown_timer_auction != null) {
                    ll_all_countdown_timer_auction.removeAllViews();
                }
                setCountDownTime(ll_all_countdown_timer_auction, saleScene, resultTimer, pos, retime);
            } else {

                // A start a day or more in the past shows the plain text view, through a zero
                // countdown, only for states "4" and "3"; other states add nothing to the
                // container.
                if (saleScene.getAuction_state().equals("4") ||
                        saleScene.getAuction_state().equals("3")) {
                    ll_countdown_timer_auction.setVisibility(View.GONE);
                    if (ll_all_countdown_timer_auction != null) {
                        ll_all_countdown_timer_auction.removeAllViews();
                    }
                    setCountDownTime(ll_all_countdown_timer_auction, saleScene, 0, pos, retime);
                }
            }
        } else {
            // In the other mode the total count and total price replace the countdown texts.
            llAuctionTotalTime.setVisibility(View.VISIBLE);
            tvAuctionTotalTime.setText(saleScene.getAuction_total_time() + "次");
            tv_status_auction.setText("已结束");
            tv_date1_auction.setText("共拍 ");
            tv_date_auction.setText(saleScene.getAuction_total_price());
            tv_date2_auction.setText(" 元");
        }


        // Header and footer are added before setAdapter, so the lots sit between the header card
        // at position 0 and the footer at the end.
        mHeaderAndFooterWrapper.addHeaderView(head);
        mHeaderAndFooterWrapper.addFootView(v);
        horizontalRecyclerScene.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerScene.setLayoutManager(linearLayoutManager);
        // The decorator is set up again on each bind; the field keeps only the latest row's
        // decorator.
        mHorizOverScrollEffect = OverScrollDecoratorHelper.setUpOverScroll(horizontalRecyclerScene);
        mHorizOverScrollEffect.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            boolean flag = false;

            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
                // Negating turns a negative offset into a positive value: offset -60 gives 60,
                // which shows the label, switches it to the release text and navigates if flag is
                // clear, while offset -10 gives 10 and only clears flag, leaving the label as it
                // was.
                int value = -(int) offset;

                if (value > 20) {
                    rightMore.setVisibility(View.VISIBLE);
                    rightMore.setText("查看更多");


                    if (value > 50) {
                        rightMore.setText("释放查看");
                        // Navigation fires once per pull past 50. The guard clears when the pull
                        // drops back to 20 or less.
                        if (!flag) {
                            flag = true;
                            AuctionDetailActivity.startIntent(mContext, saleScene.getAuction_id(), sale_type);
                        }
                    }

                } else {
                    flag = false;
                }

            }
        });

        // Positions arrive already shifted past the header, so they index the scene's goods list
        // directly.
        bigSaleItemAdapter.setOnItemClickListener(new BigSaleItemAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                GoodDetailActivity.startIntent(mContext, saleScene.getAuction_goods().get(position).getLot_id(), saleScene.getAuction_id());

            }
        });

    }

    /**
     * Replaces the container's contents with either the plain text view, when resultTimer is zero
     * or less, or a running countdown of resultTimer milliseconds that swaps itself for that text
     * view when it ends.
     */
    private void setCountDownTime(LinearLayout ll_all_countdown_timer_auction, SaleScene saleScene, long resultTimer, int pos, long retime) {
        View v = View.inflate(mContext, R.layout.item_bigsale_countdown, null);
        View view = View.inflate(mContext, R.layout.item_bigsale_tv, null);
        // Cleared here as well as by callers, so repeated binds never stack views in the
        // container.
        if (ll_all_countdown_timer_auction.getChildCount() != 0) {
            ll_all_countdown_timer_auction.removeAllViews();
        }
        if (resultTimer <= 0) {
            ll_all_countdown_timer_auction.addView(view);
        } else {

            // Kept in the field as well, because the end listener below is registered through the
            // field.
            countdownView = (CountdownView) v.findViewById(R.id.cd_sale_big_item);

            synchronized (mCountdownVHList) {
                // An entry for this row position replaces any countdown stored by an earlier bind
                // of the same position.
                mCountdownVHList.put(pos, countdownView);
            }

            synchronized (mCountdownVHList) {
                CountdownView countdownView = mCountdownVHList.get(pos);
                // Starts at once; when the view later enters a window, the attach callback
                // restarts it with a value recomputed from the start time and the current clock,
                // less retime.
                countdownView.start(resultTimer);

                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                        long newtime = CommonUtils.getResultTimerLong(CommonUtils.getDate(saleScene.getAuction_start_time()));
                        long currentTimeMillis = System.currentTimeMillis();
                        long time = newtime - currentTimeMillis;

                        // The callback acts on the countdown view it is attached to.
                        ((CountdownView) v).start(time - retime);

                    }

                    // Detaching stops the timer so off-screen rows stop ticking; reattaching
                    // recomputes the remaining time instead of resuming.
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        ((CountdownView) v).stop();
                    }
                });
            }

            ll_all_countdown_timer_auction.addView(v);

            // The end callback reuses the text view inflated in this call, so the finished
            // countdown is replaced by it in the same container.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (ll_all_countdown_timer_auction.getChildCount() != 0) {
                        ll_all_countdown_timer_auction.removeAllViews();
                    }
                    ll_all_countdown_timer_auction.addView(view);
                }
            });
        }
    }


    /**
     * Holds the countdown created by the latest setCountDownTime call.
     */
    private CountdownView countdownView;
    /**
     * Countdown views keyed by outer row position; both accesses synchronize on the array itself.
     */
    private final SparseArray<CountdownView> mCountdownVHList = new SparseArray<>();

}
