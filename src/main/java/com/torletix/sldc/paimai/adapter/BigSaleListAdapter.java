/*
 * Lists auction scenes as rows, each with a title, a side status panel and a horizontal strip of
 * that scene's goods. onBindViewHolder sets the title and status text, then
 * initHorizontalRecyclerView builds a new goods adapter wrapped with a header and a footer. The
 * header holds a countdown or a result summary, and the footer holds a "more" hint. It also sets
 * up over-scroll on the strip to open the scene detail. setCountDownTime fills the header's timer
 * area with either a running CountdownView or a finished label. The fields tv_doing,
 * mHeaderAndFooterWrapper, tv_right_more and countdownView are overwritten on every bind, so they
 * point at the most recently bound row.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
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
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.widget.HeaderAndFooterWrapper;
import com.torletix.sldc.paimai.widget.IOverScrollDecor;
import com.torletix.sldc.paimai.widget.IOverScrollUpdateListener;
import com.torletix.sldc.paimai.widget.OverScrollDecoratorHelper;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

import org.xutils.image.ImageOptions;

public class BigSaleListAdapter extends RecyclerView.Adapter<BigSaleListAdapter.ViewHolder> {

    /**
     * Indexed by row position in every bind and click; getItemCount returns its size.
     */
    private List<SaleScene> datas;
    private Context mContext;
    private ImageOptions imageOptions;
    private ImageOptions imageOptions_zan;
    private GradientDrawable mGroupDrawable;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TextView tv_right_more;
    private IOverScrollDecor mHorizOverScrollEffect;
    private ProgressDialog progressDialog;
    /**
     * "1" selects the countdown header in initHorizontalRecyclerView; any other value selects the
     * finished summary of total bids and total price. It is also passed on to the detail screen.
     */
    private String sale_type;
    /**
     * Set in onBindViewHolder just before initHorizontalRecyclerView, so the "ended" branch there
     * writes to the status panel of the row being bound.
     */
    private TextView tv_doing;
    private CountdownView countdownView;
    /**
     * Countdown views keyed by row position. The attach and detach listeners act on the view read
     * from here when they are added.
     */
    private final SparseArray<CountdownView> mCountdownVHList;

    // 大拍 列表
    public BigSaleListAdapter(List<SaleScene> datas, Context mContext, String sale_type) {
        this.datas = datas;
        this.mContext = mContext;
        this.sale_type = sale_type;
        mCountdownVHList = new SparseArray<>();
    }

    @Override
    public BigSaleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_scene_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.tvSceneTitleName.setText(datas.get(position).getAuction_name());
        holder.llSceneTitleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scene is looked up when the tap happens, using the position captured at bind
                // time.
                AuctionDetailActivity.startIntent(mContext, datas.get(position).getAuction_id(), sale_type);
            }
        });
        tv_doing = holder.tv_doing;
        // State "2" shows the ended text, "3" shows either the start date or "about to start", and
        // any other state shows the in-progress text. A null state would throw here.
        if (datas.get(position).getAuction_state().equals("2")) {
            holder.tv_doing.setText("已\n\n结\n\n束");
        } else if (datas.get(position).getAuction_state().equals("3")) {
            // Whole days until the start: the timer value is divided by 86,400,000 ms. For
            // example, 216,000,000 ms gives 2, so the start date is shown, while 36,000,000 ms (10
            // hours) gives 0, so "about to start" is shown.
            int Floor = (int) Math.floor(CommonUtils.getResultTimer(CommonUtils.getDate(datas.get(position).getAuction_start_time())) / (1000 * 60 * 60 * 24));
            if (Floor >= 1) {
                holder.tv_doing.setText(CommonUtils.getDate2(datas.get(position).getAuction_start_time()));
            } else {
                holder.tv_doing.setText("即\n\n将\n\n开\n\n拍");
            }
        } else {
            holder.tv_doing.setText("正\n\n在\n\n拍\n\n卖\n\n中");
        }
        holder.ll_doing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext, datas.get(position).getAuction_id(), sale_type);
            }
        });

        // Each bind gives the strip a new adapter, header and footer for this scene.
        initHorizontalRecyclerView(holder.horizontalRecyclerScene, datas.get(position), position);

        // A recycled row still carries the scroll listener stored as a tag by its previous bind.
        // Removing it keeps listeners from piling up on the same list.
        RecyclerView.OnScrollListener oldScrollListener = (RecyclerView.OnScrollListener) holder.horizontalRecyclerScene.getTag(R.id.horizontal_recycler_scene);
        if (oldScrollListener != null) {
            holder.horizontalRecyclerScene.removeOnScrollListener(oldScrollListener);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //SCROLL_STATE_IDLE 0：停止滚动，手指已经离开，滚动结束
            //SCROLL_STATE_DRAGGING 1：手指拖拽滚动，手指没有离开屏幕时
            //SCROLL_STATE_SETTLING 2：手指已经离开，滚动还未结束时


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The status panel appears only after adapter position 0 has scrolled out of view.
                // The cast relies on the horizontal LinearLayoutManager set in
                // initHorizontalRecyclerView.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
                    holder.ll_doing.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_doing.setVisibility(View.GONE);
                }

            }
        };
        holder.horizontalRecyclerScene.addOnScrollListener(scrollListener);
        // Stored under the list's own id so the next bind of this view can find it and remove it.
        holder.horizontalRecyclerScene.setTag(R.id.horizontal_recycler_scene, scrollListener);

    }

    private void initHorizontalRecyclerView(MyRecyclerView recyclerView, final SaleScene saleScene, final int position) {
        BigSaleItemAdapter bigSaleItemAdapter = new BigSaleItemAdapter(saleScene.getAuction_goods(), mContext);
        // The field is replaced on every call; everything below works on the wrapper created here.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<Object>(bigSaleItemAdapter);
        View mHeadview = View.inflate(mContext, R.layout.sale_right_view, null);
        View headview = View.inflate(mContext, R.layout.sale_auction_item_head, null);
        TextView tv_status_auction = headview.findViewById(R.id.tv_status_auction);
        LinearLayout ll_all_countdown_timer_auction = headview.findViewById(R.id.ll_all_countdown_timer_auction);
        LinearLayout ll_countdown_timer_auction = headview.findViewById(R.id.ll_countdown_timer_auction);
        LinearLayout ll_auction_total_time = headview.findViewById(R.id.ll_auction_total_time);
        LinearLayout ll_item_head = headview.findViewById(R.id.ll_item_head);

        TextView tv_date1_auction = headview.findViewById(R.id.tv_date1_auction);
        TextView tv_date_auction = headview.findViewById(R.id.tv_date_auction);
        TextView tv_date2_auction = headview.findViewById(R.id.tv_date2_auction);
        TextView tv_auction_total_time = headview.findViewById(R.id.tv_auction_total_time);
        TextView tv_num_scene = headview.findViewById(R.id.tv_num_scene);
        TextView tv_name_scene = headview.findViewById(R.id.tv_name_scene);

        tv_right_more = mHeadview.findViewById(R.id.tv_right_more);
        // A final local copy lets the over-scroll listener keep using this row's footer text after
        // later binds overwrite the field.
        final TextView rightMore = tv_right_more;
        tv_num_scene.setText(saleScene.getAuction_goods_count() + "件");
        tv_name_scene.setText(saleScene.getAuction_name_bak());
        ll_item_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext, datas.get(position).getAuction_id(), sale_type);

            }
        });
        if (sale_type.equals("1")) {
            ll_auction_total_time.setVisibility(View.GONE);
            ll_countdown_timer_auction.setVisibility(View.VISIBLE);
            tv_status_auction.setText("倒计时");
            tv_date1_auction.setText("还有 ");
            tv_date2_auction.setText(" 天");
            // timerResult is a long in milliseconds, taken from the scene's start time and
            // cur_time. Its whole-day count below chooses between a day count, a live countdown,
            // and the ended handling.
            long timerResult = CommonUtils.getResultTimer(CommonUtils.getDate(saleScene.getAuction_start_time()), CommonUtils.getDate(saleScene.getCur_time()));
            // timerResult is a long, so this is integer division that truncates toward zero before
            // Math.floor. For example, 90,000,000 gives 1, so a day count is shown, and 3,600,000
            // gives 0, so a one-hour countdown starts. -3,600,000 also gives 0, and
            // setCountDownTime then shows the finished label. Floor is only negative once
            // timerResult is -86,400,000 or less.
            int Floor = (int) Math.floor(timerResult / (1000 * 60 * 60 * 24));
            ll_all_countdown_timer_auction.setVisibility(View.VISIBLE);
            if (Floor >= 1) {
                // The shown day count comes from getResultTimer2, not from the value that chose
                // this branch.
                tv_date_auction.setText("" + (int) Math.floor(CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene.getAuction_start_time()), CommonUtils.getDate(saleScene.getCur_time())) / (1000 * 60 * 60 * 24)));
            } else if (Floor >= 0) {
                ll_countdown_timer_auction.setVisibility(View.GONE);
                if (ll_all_countdown_timer_auction != null) {
                    ll_all_countdown_timer_auction.removeAllViews();
                }
                setCountDownTime(ll_all_countdown_timer_auction, timerResult, position);
            } else {
                // For states "4" or "3", a zero countdown is passed, which makes setCountDownTime
                // show the finished label.
                if (saleScene.getAuction_state().equals("4") || saleScene.getAuction_state().equals("3")) {
                    ll_countdown_timer_auction.setVisibility(View.GONE);
                    if (ll_all_countdown_timer_auction != null) {
                        ll_all_countdown_timer_auction.removeAllViews();
                    }
                    setCountDownTime(ll_all_countdown_timer_auction, 0, position);
                } else {
                    ll_countdown_timer_auction.setVisibility(View.VISIBLE);
                    // Writes to the status panel of the row being bound, because onBindViewHolder
                    // set tv_doing just before calling this method.
                    tv_doing.setText("已\n\n结\n\n束");
                    ll_all_countdown_timer_auction.setVisibility(View.GONE);
                }

            }
        } else {
            // Any sale_type other than "1" shows the total bid count and total price instead of a
            // timer.
            ll_auction_total_time.setVisibility(View.VISIBLE);
            tv_auction_total_time.setText(saleScene.getAuction_total_time() + "次");
            tv_status_auction.setText("已结束");
            tv_date1_auction.setText("共拍 ");
            tv_date_auction.setText(saleScene.getAuction_total_price());
            tv_date2_auction.setText(" 元");
        }
        // The header and footer are added before the wrapper is attached to the list.
        mHeaderAndFooterWrapper.addHeaderView(headview);
        mHeaderAndFooterWrapper.addFootView(mHeadview);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // The scroll listener added in onBindViewHolder casts to LinearLayoutManager, so this
        // manager type must stay.
        recyclerView.setLayoutManager(linearLayoutManager);
        mHorizOverScrollEffect = OverScrollDecoratorHelper.setUpOverScroll(recyclerView);
        mHorizOverScrollEffect.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            // Kept per listener, so each row has its own flag; it resets only when the pull drops
            // to 20 or less.
            boolean flag = false;

            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
                // Pulling past the end gives a negative offset, so it is negated. For example,
                // offset -30 gives 30, which shows "查看更多". Above 50 the text becomes "释放查看", and
                // 53 or more opens the auction detail once per pull.
                int moveDistance = -(int) offset;
                if (moveDistance > 20) {
                    rightMore.setVisibility(View.VISIBLE);
                    rightMore.setText("查看更多");
                    if (moveDistance > 50) {
                        rightMore.setText("释放查看");
                        if (moveDistance >= 53) {
                            if (!flag) {
                                flag = true;
                                AuctionDetailActivity.startIntent(mContext, datas.get(position).getAuction_id(), sale_type);

                            }
                        }
                    }
                } else {
                    flag = false;
                }
            }
        });
        // This position is the goods index reported by the inner adapter and shadows the row
        // position; it indexes this scene's goods list.
        bigSaleItemAdapter.setOnItemClickListener(new BigSaleItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodDetailActivity.startIntent(mContext, saleScene.getAuction_goods().get(position).getLot_id(), saleScene.getAuction_id());

            }
        });

    }

    /**
     * Clears the container, then adds either the finished label (timerResult of 0 or less) or a
     * CountdownView started with timerResult milliseconds. When the countdown ends, the view is
     * swapped for the finished label.
     */
    private void setCountDownTime(final LinearLayout ll_all_countdown_timer_auction, long timerResult, final int pos) {
        View v = View.inflate(mContext, R.layout.item_bigsale_countdown, null);
        final View v1 = View.inflate(mContext, R.layout.item_bigsale_tv, null);
        if (ll_all_countdown_timer_auction.getChildCount() != 0) {
            ll_all_countdown_timer_auction.removeAllViews();
        }

        if (timerResult <= 0) {
            ll_all_countdown_timer_auction.addView(v1);
        } else {

            countdownView = v.findViewById(R.id.cd_sale_big_item);
            synchronized (mCountdownVHList) {
                // Keyed by row position, so binding the same position again replaces the earlier
                // view; the get below returns the view just stored.
                mCountdownVHList.put(pos, countdownView);
            }
            synchronized (mCountdownVHList) {
                final CountdownView cv = mCountdownVHList.get(pos);
                cv.start(timerResult);

                // The timer resumes from its remaining time when the view attaches and stops when
                // it detaches. Both handlers act on the view cv they were added for.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        cv.start(cv.getRemainTime());
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        cv.stop();

                    }
                });
            }
            // The countdown is already running when its layout is added to the container.
            ll_all_countdown_timer_auction.addView(v);

            // When the timer runs out, the container is emptied and the finished label is shown in
            // its place.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (ll_all_countdown_timer_auction.getChildCount() != 0) {
                        ll_all_countdown_timer_auction.removeAllViews();

                    }
                    ll_all_countdown_timer_auction.addView(v1);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind through
     * BigSaleListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_scene_title_name)
        TextView tvSceneTitleName;
        @BindView(R.id.horizontal_recycler_scene)
        MyRecyclerView horizontalRecyclerScene;
        @BindView(R.id.ll_doing)
        LinearLayout ll_doing;
        @BindView(R.id.tv_doing)
        TextView tv_doing;
        @BindView(R.id.ll_scene_title_name)
        LinearLayout llSceneTitleName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
