/*
 * Binds a list of auction scenes to rows that each show a title, a vertical status label and a
 * horizontal strip of lots. getView reuses a row's ViewHolder, sets the status text, then calls
 * initHorizontalRecyclerView, which builds a fresh item adapter wrapped with a status header, a
 * trailing "more" footer and an over-scroll effect that opens the auction detail. For short waits
 * the header hosts a countdown from setCountDownTime, whose views are kept per row position in
 * mCountdownVHList. The shared fields tv_doing, tv_right_more and mHorizOverScrollEffect hold
 * whatever the most recently bound row set.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class BigSaleListAdapter2 extends BaseAdapter
{
    /**
     * Passed to each new BigSaleItemAdapter through setScroll; false until setScrollIdle is
     * called.
     */
    private boolean isScrollIdle = false;

    private List<SaleScene> datas;
    private Context mContext;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private ProgressDialog progressDialog;
    private String sale_type;
    private IOverScrollDecor mHorizOverScrollEffect;
    private TextView tv;
    private LinearLayout ll_doing;
    private TextView tv_doing;
    private GradientDrawable mGroupDrawable;
    private ImageOptions imageOptions;
    private ImageOptions imageOptions_zan;
    /**
     * Countdown views keyed by row position; a later bind of the same position replaces the entry,
     * so only the newest view per position is held. Accessed inside synchronized blocks on the
     * array itself.
     */
    private final SparseArray<CountdownView> mCountdownVHList;
    private CountdownView countdownView;
    private TextView tv_right_more;


    public BigSaleListAdapter2(List<SaleScene> datas, Context mContext, String sale_type) {
        this.datas = datas;
        this.mContext = mContext;
        this.sale_type = sale_type;
        mCountdownVHList = new SparseArray<>();
        notifyDataSetChanged();
    }

    /**
     * Rebinds every visible row so the new flag reaches the item adapters that
     * initHorizontalRecyclerView creates on each bind.
     */
    public void setScrollIdle(boolean idle){
        isScrollIdle = idle;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A null convertView means there is no row to recycle: inflate sale_scene_item and cache
        // the holder as the tag so later binds skip the view lookups.
        if(convertView==null){
            convertView = LinearLayout.inflate(mContext,R.layout.sale_scene_item,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);    //将vh添加到一个tag中保存
        }else{
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvSceneTitleName.setText(datas.get(position).getAuction_name());

        vh.llSceneTitleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext,datas.get(position).getAuction_id(),sale_type);
            }
        });
        // State "2" shows the vertical ended label, "3" either a start date or the about-to-start
        // label, and any other state the on-sale label; equals is called on the state itself, so a
        // null state throws.
        if (datas.get(position).getAuction_state().equals("2")) {
            vh.tv_doing.setText("已\n\n结\n\n束");
        } else if (datas.get(position).getAuction_state().equals("3")) {

            // Whole days from the value CommonUtils.getResultTimer gives for the start time,
            // dividing by 86,400,000 ms per day; for example 172,800,000 ms gives 2, so the
            // formatted start date is shown instead of the about-to-start text.
            int tian = (int) Math.floor(CommonUtils.getResultTimer(CommonUtils.getDate(datas.get(position).getAuction_start_time())) / (1000 * 24 * 60 * 60));
            if (tian >= 1) {//如果大于1天
                vh.tv_doing.setText(CommonUtils.getDate2(datas.get(position).getAuction_start_time()));
            } else {
                vh.tv_doing.setText("即\n\n将\n\n开\n\n拍");
            }
        } else {
            vh.tv_doing.setText("正\n\n在\n\n拍\n\n卖\n\n中");
        }
        vh.ll_doing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext,datas.get(position).getAuction_id(),sale_type);
            }
        });

        // Must come before initHorizontalRecyclerView: its ended branch writes through this shared
        // field to relabel this row.
        tv_doing = vh.tv_doing;
        initHorizontalRecyclerView(vh.horizontalRecyclerScene,datas.get(position),position);

        // A recycled row keeps the listener from its previous bind; removing it first stops
        // listeners from stacking up on the same RecyclerView.
        if (vh.scrollListener != null) {
            vh.horizontalRecyclerScene.removeOnScrollListener(vh.scrollListener);
        }
        vh.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The status column appears only once the strip has scrolled past its first item,
                // and hides again when position 0 is back in view.
                if(firstVisibleItemPosition > 0){
                    vh.ll_doing.setVisibility(View.VISIBLE);
                }else {
                    vh.ll_doing.setVisibility(View.GONE);
                }
            }
        };
        vh.horizontalRecyclerScene.addOnScrollListener(vh.scrollListener);

        return convertView;
    }
    /**
     * Rebuilds the strip's whole adapter chain on every bind, so nothing from the scene a recycled
     * row showed before is carried over; position is used by the click and over-scroll handlers to
     * read datas for this row.
     */
    private void initHorizontalRecyclerView(MyRecyclerView horizontalView, SaleScene saleScene, final int position){
        BigSaleItemAdapter adapter = new BigSaleItemAdapter(saleScene.getAuction_goods(), mContext);
        adapter.setScroll(isScrollIdle);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        //设置 添加头布局
        View rightView = View.inflate(mContext,R.layout.sale_right_view,null);
        View v = View.inflate(mContext,R.layout.sale_auction_item_head,null);
        TextView tvStatus = v.findViewById(R.id.tv_status_auction);
        LinearLayout llAllCountDown = v.findViewById(R.id.ll_all_countdown_timer_auction);
        LinearLayout llCountDown = v.findViewById(R.id.ll_countdown_timer_auction);
        LinearLayout llTotalTime = v.findViewById(R.id.ll_auction_total_time);
        LinearLayout llItemHead = v.findViewById(R.id.ll_item_head);
        TextView tvDate1 = v.findViewById(R.id.tv_date1_auction);
        TextView tvDate = v.findViewById(R.id.tv_date_auction);
        TextView tvDate2 = v.findViewById(R.id.tv_date2_auction);
        TextView tvAuctionTotalTime = v.findViewById(R.id.tv_auction_total_time);
        TextView tvNumScene = v.findViewById(R.id.tv_num_scene);
        TextView tvNameScene = v.findViewById(R.id.tv_name_scene);
        final TextView tvRightMore = rightView.findViewById(R.id.tv_right_more);
        tv_right_more = tvRightMore;
        // Header shows the lot count with the 件 suffix and the scene's alternate name.
        tvNumScene.setText(saleScene.getAuction_goods_count()+"件");
        tvNameScene.setText(saleScene.getAuction_name_bak());

        llItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionDetailActivity.startIntent(mContext,datas.get(position).getAuction_id(),sale_type);
            }
        });
        // sale_type "1" shows a start countdown in the header; any other value shows the total bid
        // count and the total price instead.
        if(sale_type.equals("1")){
            //代表肯定是实时拍卖
            llTotalTime.setVisibility(View.GONE);
            llCountDown.setVisibility(View.VISIBLE);
            tvStatus.setText("倒计时");
            tvDate1.setText("还有 ");
            tvDate2.setText(" 天");
            // t1 is the span between the scene's start time and its cur_time, while t2 depends
            // only on cur_time; t2 is later subtracted when the countdown restarts on attach.
            long t1 = CommonUtils.getResultTimer(CommonUtils.getDate(saleScene.getAuction_start_time()),CommonUtils.getDate(saleScene.getCur_time()));
            long t2 = CommonUtils.getResultTimer(CommonUtils.getDate(saleScene.getCur_time()));
            // Long division truncates toward zero, so t1 = 90,000,000 ms gives day 1, and a start
            // up to one day in the past (t1 = -3,600,000) still gives 0 and takes the countdown
            // branch.
            int day = (int) Math.floor(t1 / (1000*60*60*24));
            llAllCountDown.setVisibility(View.VISIBLE);
            if (day >=1){
                // The day number shown comes from getResultTimer2 on the same two times, not from
                // t1.
                tvDate.setText(""+ ((int) Math.floor(CommonUtils.getResultTimer2(CommonUtils.getDate(saleScene.getAuction_start_time()),
                        CommonUtils.getDate(saleScene.getCur_time())) / (1000 * 24 * 60 * 60))));
            }else if (day >=0){//如果小于1天需要倒计时
                llCountDown.setVisibility(View.GONE);
                if (llAllCountDown != null){
                    llAllCountDown.removeAllViews();
                }
                // When t1 is zero or negative here, setCountDownTime shows the static view rather
                // than a running timer.
                setCountDownTime(llAllCountDown,saleScene,t1,position, t2);
            }else {
                // Start lies at least a day in the past: states "4" and "3" get the static view
                // through a time of 0, and other states relabel the row as ended through the
                // shared tv_doing.
                if (saleScene.getAuction_state().equals("4") || saleScene.getAuction_state().equals("3")) {
                    llCountDown.setVisibility(View.GONE);
                    if (llAllCountDown != null){
                        llAllCountDown.removeAllViews();
                    }
                    setCountDownTime(llAllCountDown,saleScene,0,position, t2);
                } else {
                    llCountDown.setVisibility(View.VISIBLE);
                    //判断有没有结束
                    tv_doing.setText("已\n\n结\n\n束");
                    llAllCountDown.setVisibility(View.GONE);
                }
            }


        }else{//表示肯定是已结束
            llTotalTime.setVisibility(View.VISIBLE);
            tvAuctionTotalTime.setText(saleScene.getAuction_total_time()+"次");
            tvStatus.setText("已结束");
            tvDate1.setText("共拍 ");
            tvDate.setText(saleScene.getAuction_total_price());
            tvDate2.setText(" 元");
        }

        // The header is added before the footer, and the wrapper is set on the strip before the
        // horizontal layout manager.
        mHeaderAndFooterWrapper.addHeaderView(v);

        //设置添加尾布局
        mHeaderAndFooterWrapper.addFootView(rightView);
        horizontalView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        horizontalView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


        // A new over-scroll effect is attached on every bind; the field keeps only the latest one.
        mHorizOverScrollEffect = OverScrollDecoratorHelper.setUpOverScroll(horizontalView);
        mHorizOverScrollEffect.setOverScrollUpdateListener(new IOverScrollUpdateListener() {

            boolean flag = false;
            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {

                // ii is the negated offset: at or below 0 it resets flag, above 20 it shows the
                // footer hint, above 50 it switches to the release text; for offset -55, ii is 55,
                // so the hint shows, the text switches and the detail page opens once.
                int ii = (-(int)offset);
                if (ii <= 0) {
                    flag = false;
                }
                //判断阈值是多大
                if (ii > 20) {//大于20的时候就显示
                    tvRightMore.setVisibility(View.VISIBLE);
                    tvRightMore.setText("查看更多");
                }

                if (ii > 50) {//大于50的时候需要跳转
                    tvRightMore.setText("释放查看");
                    // The jump fires once when the pull reaches 53, and fires again only after
                    // the pull has returned to rest.
                    if (ii >= 53 && !flag) {
                        flag = true;
                        AuctionDetailActivity.startIntent(mContext, datas.get(position).getAuction_id(), sale_type);
                    }
                }
            }
        });

        // data is the clicked lot's index into this scene's goods list; it is mapped to that lot's
        // id and sent with the scene's auction id.
        adapter.setOnItemClickListener(new BigSaleItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                GoodDetailActivity.startIntent(mContext,saleScene.getAuction_goods().get(data).getLot_id(),saleScene.getAuction_id());
            }
        });

    }

    /**
     * Replaces the children of llAllCountdownTimer with either the static view v2 when time is at
     * or below 0, or a CountdownView started at time ms that is swapped for v2 when it ends.
     */
    private void setCountDownTime(LinearLayout llAllCountdownTimer,SaleScene saleScene, long time, final int position, long t2) {
        //动态添加倒计时
        View v = View.inflate(mContext,R.layout.item_bigsale_countdown,null);
        final View v2 = View.inflate(mContext,R.layout.item_bigsale_tv,null);
        if (llAllCountdownTimer.getChildCount() != 0) {
            llAllCountdownTimer.removeAllViews();
        }
        if (time <= 0) {//如果小于0的话不展示倒计时
            llAllCountdownTimer.addView(v2);
        } else {
            countdownView = (CountdownView) v.findViewById(R.id.cd_sale_big_item);
            synchronized (mCountdownVHList) {
                mCountdownVHList.put(position, countdownView);//为了防止重用，保存在内存中
            }

            synchronized (mCountdownVHList) {
                CountdownView cd =  mCountdownVHList.get(position);
                // Started at once with time, then restarted on each window attach with the start
                // time minus now minus t2, and stopped on each detach, so a row that leaves the
                // window stops ticking.
                cd.start(time);
                cd.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        long t1_long = CommonUtils.getResultTimerLong(CommonUtils.getDate(saleScene.getAuction_start_time()));
                        long t2_long = System.currentTimeMillis();
                        long f_t = t1_long - t2_long;
                        cd.start(f_t-t2);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        cd.stop();
                    }
                });
            }
            llAllCountdownTimer.addView(v);

            // Uses the countdownView field, which at this point still refers to the view just
            // stored for this position.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (llAllCountdownTimer.getChildCount() != 0) {
                        llAllCountdownTimer.removeAllViews();
                    }
                    llAllCountdownTimer.addView(v2);
                }
            });
        }
    }

    /**
     * Holds the row's views bound by ButterKnife plus the scroll listener last added to its strip,
     * which getView removes before adding a new one.
     */
    public class ViewHolder {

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
        RecyclerView.OnScrollListener scrollListener;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
