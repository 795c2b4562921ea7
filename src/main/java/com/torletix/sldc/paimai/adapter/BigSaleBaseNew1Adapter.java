/*
 * Binds a scrolling list of auction scenes, where each row's layout is picked from the row's
 * type_item flag and position: an empty-state image, a top banner carousel, a strip of hot lots, a
 * scene card, or a history footer. getItemViewType sets the branch that getconvertView takes. Each
 * branch reuses a ButterKnife holder stored in the recycled view's tag, then rebuilds that row's
 * child views, timers and click targets. Scene cards show a bond label, a status or countdown from
 * the auction state, a strip of lot cards and a share button. setSale_type and setBusy change how
 * later binds draw, so they need a data refresh to take effect.
 */
package com.torletix.sldc.paimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.common.widget.LongCountDownTimer;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.activity.BigSaleHistoryActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.paimai.bean.Banner;
import com.torletix.sldc.paimai.bean.Hot;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.paimai.widget.HeaderAndFooterWrapper;
import com.torletix.sldc.paimai.widget.IOverScrollDecor;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Rows are SaleScene objects held by BaseListAdapter; mContext must be an Activity, because the
 * share panel and the screen-width reads cast it.
 */
public class BigSaleBaseNew1Adapter extends BaseListAdapter<SaleScene> {

    private final ImageOptions imageOptions_goods;
    private final ImageOptions imageOptions_big;
    private List<SaleScene> datas;
    /**
     * View types returned by getItemViewType; getconvertView draws TYPE_TOP2 in its final else
     * branch, so that branch is reached by no other type.
     */
    public static final int TYPE_MAIN = 2;
    public static final int TYPE_TOP1 = 0;
    public static final int TYPE_TOP2 = 1;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NODATA = -1;
    private CountdownView countdownView;
    private LinearLayout llDoing;
    /**
     * Only "1" and "2" are tested when scene card headers are chosen; with "1" no scene card shows
     * either header block.
     */
    private String sale_type = "1";
    private  final SparseArray<CountdownView> mCountdownVHList = new SparseArray<>();
    /**
     * Row position whose scene card shows the second header block, used only while sale_type is
     * "2".
     */
    private int sale_type_index = 0; //拍卖版处在第几个(从0开始)

    /**
     * Starts true; addHorizontalData binds lot images only while this is true, so setting it false
     * leaves newly built lot cards with no image.
     */
    private boolean isBusy = true;

    private TextView tv_right_more;

    /**
     * Takes effect only on later binds; rows already drawn keep their images or their lack of
     * them.
     */
    public void setBusy(boolean isBusy) {

        this.isBusy = isBusy;
    }

    /**
     * Only stores the values; the caller must refresh the list (for example through setData)
     * before the headers change.
     */
    public void setSale_type(String sale_type, int index) {
        this.sale_type = sale_type;
        this.sale_type_index = index;


    }

    /**
     * Empties the backing list, adds the new rows and redraws, so the list shows only the new
     * rows; type_item flags in the new rows choose each row's layout.
     */
    public void setData(List<SaleScene> datas) {
        clearAll();
        addALL(datas);

        notifyDataSetChanged();
    }


    public BigSaleBaseNew1Adapter(Context context, List<SaleScene> datas) {
        super(context, datas);


        // The context must be an Activity, because the cast is needed to read display metrics.
        // screenWidth is not used further.
        DisplayMetrics dm2 = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm2);
        int screenWidth = dm2.widthPixels;

        // Both option sets crop and show the same placeholder drawable while loading and on
        // failure; the big set is full width by 205 dp, and the goods set of 106 by 79 dp sizes
        // lot thumbnails in the scene card strip.
        imageOptions_big = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)

                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(mContext, 205))
                .build();
        imageOptions_goods = new ImageOptions.Builder()
                .setCrop(true)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)

                .setSize((DimensUtils.dipToPx(mContext, 106)), DimensUtils.dipToPx(mContext, 79))
                .build();
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int num = getData().size();
        // Checks run in order, so a type_item of -1 wins at any position. For five rows flagged 1,
        // 2, 3, 3, 4 the types are TOP1, TOP2, MAIN, MAIN, FOOTER; a 1 that is not at position 0,
        // or a 4 that is not last, falls through to TYPE_MAIN.
        if (getData().get(position).getType_item() ==-1)
            return TYPE_NODATA;

        if (getData().get(position).getType_item() ==1&&position==0)
            return TYPE_TOP1;
        if (getData().get(position).getType_item() ==2)
            return TYPE_TOP2;

        if (getData().get(position).getType_item() ==4&&position==num-1)
            return TYPE_FOOTER;

        return TYPE_MAIN;
    }

    /**
     * Picks a branch from getItemViewType, inflates a layout and holder only when convertView is
     * null, and otherwise reads the holder back from the tag. Each bind then resets every child
     * view that an earlier row of the same type could have changed.
     */
    @Override
    public View getconvertView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final SaleScene saleScene = getData().get(position);

        if (type == TYPE_NODATA) {
            final NoDtaViewHolder nodtaViewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_no_data_paimai, null);
                nodtaViewHolder = new NoDtaViewHolder(convertView);
                convertView.setTag(nodtaViewHolder);
            } else {
                nodtaViewHolder = (NoDtaViewHolder) convertView.getTag();
            }
            // The listener is set again on every bind; both the empty-state image and the footer's
            // history text open the history screen with "2".
            nodtaViewHolder.iv_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigSaleHistoryActivity.startIntent(mContext,"2");
                }
            });
        } else if (type == TYPE_FOOTER) {
            final ViewHolder4 viewHolder4;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_histroy, null);
                viewHolder4 = new ViewHolder4(convertView);
                convertView.setTag(viewHolder4);


            } else {
                viewHolder4 = (ViewHolder4) convertView.getTag();
            }
            viewHolder4.tvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  //查看历史纪录
                    BigSaleHistoryActivity.startIntent(mContext,"2");
                }
            });


        } else if (type == TYPE_TOP1) {
            final ViewHolder1 viewHolder1;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.banner_sale_head, null);
                viewHolder1 = new ViewHolder1(convertView);
                convertView.setTag(viewHolder1);
            } else {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            }


            // A new dot list is built on each bind, with one dot per banner and the first dot
            // selected. The dot container is cleared of earlier dots before the new ones are added.
            final ArrayList<ImageView> dotss = new ArrayList<ImageView>();
            // The cast needs getBanners to return an ArrayList, or binding throws
            // ClassCastException.
            final ArrayList<Banner> bannerss = (ArrayList<Banner>) getData().get(position).getBanners();

            List<String> netImages = new ArrayList<String>();

            if (viewHolder1.linearlayoutBoard1FocusDot.getChildCount()>0){
                dotss.clear();
                viewHolder1.linearlayoutBoard1FocusDot.removeAllViews();
            }

            for (int i = 0; i < bannerss.size(); i++) {

                String bannerPath = bannerss.get(i).getPic_path();

                netImages.add(bannerPath);

                // Dot order matches banner order, so dot i stands for banner i in banSetting's
                // page listener.
                ImageView dot = new ImageView(mContext);
                //设置初始焦点
                if (i == 0) {
                    dot.setImageResource(R.drawable.point_selected);
                } else {
                    dot.setImageResource(R.drawable.point_normal);
                }

                // A 15 px left padding spaces the dots; the value is in raw pixels, not dp.
                dot.setPadding(15, 0, 0, 0);
                dotss.add(dot);
                viewHolder1.linearlayoutBoard1FocusDot.addView(dot);

            }


            // The URL list, the banner list and the dot list are passed together and share one
            // index per banner.
            banSetting(netImages, viewHolder1.banner, bannerss, dotss);

        } else if (type == TYPE_MAIN) {

            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_sale_list_new, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);


            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // top_line is hidden first because a recycled holder may still show it from another
            // row; the branches below turn it back on only where needed.
            viewHolder.top_line.setVisibility(View.GONE);
            viewHolder.tvListBigHeadTitle.setText(saleScene.getAuction_type_name());
            viewHolder.tvListHeadTinyTitle.setText(saleScene.getAuction_type_name());
            // With sale_type "2" and sale_type_index 3, row 3 shows saleHeadTop2, row 0 shows
            // saleHeadTop and every other row shows only top_line. With sale_type "1", every scene
            // card shows top_line and neither header.
            if (sale_type.equals("1") || position != 0) {

                if (sale_type.equals("2") && sale_type_index == position) {
                    viewHolder.saleHeadTop.setVisibility(View.GONE);
                    viewHolder.saleHeadTop2.setVisibility(View.VISIBLE);
                } else {

                    viewHolder.saleHeadTop.setVisibility(View.GONE);
                    viewHolder.saleHeadTop2.setVisibility(View.GONE);
                    viewHolder.top_line.setVisibility(View.VISIBLE);
                }


            } else {

                if (sale_type.equals("2") && sale_type_index == 0) {
                    viewHolder.saleHeadTop.setVisibility(View.GONE);
                    viewHolder.saleHeadTop2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.saleHeadTop.setVisibility(View.VISIBLE);
                    viewHolder.saleHeadTop2.setVisibility(View.GONE);
                }


            }


            final String auction_bond = saleScene.getAuction_bond();

            double bond = 0;

            try {
                // A null or non-numeric bond leaves bond at 0, which hides the bond label.
                bond = Double.parseDouble(auction_bond);

            } catch (Exception e) {

            }


            if (bond > 0) {
                viewHolder.tvBond.setVisibility(View.VISIBLE);
                // The cast drops any fraction, so "50.8" is shown as 50 yuan.
                viewHolder.tvBond.setText("本场保证金" + (int) bond + "元");
            } else {
                viewHolder.tvBond.setVisibility(View.GONE);
            }
            viewHolder.tvAuctionName.setText(saleScene.getAuction_name());
            viewHolder.tvAuctionGoodsCount.setText(saleScene.getAuction_goods_count());
            viewHolder.totalOfferNum.setText(saleScene.getTotal_offer_num());
            viewHolder.tvRs.setText(saleScene.getLot_total_click());

            if (!TextUtils.isEmpty(saleScene.getPic_path())) {
                Glide.with(mContext).load(saleScene.getPic_path()).into(viewHolder.ivListItemNewPic);
            } else {
                Glide.clear(viewHolder.ivListItemNewPic);
                viewHolder.ivListItemNewPic.setImageResource(R.drawable.default_png);
            }

            // Both the name and the picture open the scene detail with the auction id and auction
            // type of this row's scene.
            viewHolder.tvAuctionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AuctionDetailNewActivity.startIntent(mContext,getData().get(position).getAuction_id(),saleScene.getAuction_type());
                }
            });
            viewHolder.ivListItemNewPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AuctionDetailNewActivity.startIntent(mContext,getData().get(position).getAuction_id(),saleScene.getAuction_type());
                }
            });


            // Every status view is reset before the state branches run, so a recycled row does not
            // keep the previous row's countdown label or end-time block.
            viewHolder.ll_list_item_new_end_time.setVisibility(View.GONE);
            viewHolder.tv_list_item_new_jp.setVisibility(View.GONE);
            viewHolder.tvListItemNewStatus.setVisibility(View.VISIBLE);
            // The timer writes into this holder's TextView; cancelling it first stops a timer left
            // from an earlier row from overwriting the new row's label.
            if (viewHolder.countDownUtil != null) {
                viewHolder.countDownUtil.cancel();
            }

            // State "2" is ended, "3" is not yet started and "4" is in progress; any other state
            // leaves the status label visible with whatever text and color the holder already had.
            if (getData().get(position).getAuction_state().equals("2")) {
                viewHolder.tvListItemNewStatus.setBackgroundColor(Color.parseColor("#999999"));
                viewHolder.tvListItemNewStatus.setText("已结束");
            } else if (getData().get(position).getAuction_state().equals("3")) {
                //未开始

                viewHolder.tvListItemNewStatus.setVisibility(View.VISIBLE);
                //开始时间
                Date beginDate = CommonUtils.getDate(getData().get(position).getAuction_start_time());

                long beginTime = CommonUtils.getResultTimer(beginDate);

                int beginDay = (int) Math.floor(beginTime / (1000 * 60 * 60 * 24));


                Date startDate = CommonUtils.getDate(saleScene.getAuction_start_time());

                Date cur_time_date = CommonUtils.getDate(saleScene.getCur_time());


                // Days until start are measured against the server's cur_time, not the device
                // clock. For 30 hours left, 108,000,000 ms divided by 86,400,000 gives 1, so the
                // getDate5 form of the start time is shown; for 20 hours it gives 0 and the
                // getDate1 form is shown.
                long cur2start = CommonUtils.getResultTimer2(startDate, cur_time_date);

                int cur2startDay = (int) Math.floor(cur2start / (1000 * 60 * 60 * 24));


                if (cur2startDay >= 1) {
                    //距开始不少于1天
                    viewHolder.tvListItemNewStatus.setBackgroundColor(Color.parseColor("#f36119"));
                    viewHolder.tvListItemNewStatus.setText(CommonUtils.getDate5(saleScene.getAuction_start_time()) + "开拍");


                } else {
                    viewHolder.tvListItemNewStatus.setBackgroundColor(Color.parseColor("#f36119"));
                    viewHolder.tvListItemNewStatus.setText(CommonUtils.getDate1(saleScene.getAuction_start_time()) + "开拍");

                }
            } else if (getData().get(position).getAuction_state().equals("4")) {

                //判断paimaitype
                if (saleScene.getAuction_type().equals("0")) {

                    // An auction type of "0" gets a fixed in-progress label; any other type is
                    // treated as an instant auction with a live countdown.
                    viewHolder.tvListItemNewStatus.setText("进行中");
                    viewHolder.tvListItemNewStatus.setBackgroundColor(Color.parseColor("#ed544f"));
                } else {

                    // 即拍显示，浮动显示距结束时
                    viewHolder.tv_list_item_new_jp.setVisibility(View.VISIBLE);
                    // The status label is hidden so that only the floating countdown label shows
                    // for an instant auction.
                    viewHolder.tvListItemNewStatus.setVisibility(View.GONE);
                    viewHolder.tv_list_item_new_jp.setBackgroundColor(Color.parseColor("#ed544f"));


                    Date endDated = CommonUtils.getDate("" + saleScene.getAuction_end_time());

                    Date curDated = CommonUtils.getDate("" + saleScene.getCur_time());

                    // The remaining time is computed from the scene's end time and the server's
                    // cur_time, so a wrong device clock does not shift it.
                    long result = CommonUtils.getResultTimer(endDated, curDated);

                    // The 24L makes the divisor a long; 90,000,000 ms left gives day 1, and
                    // 3,600,000 ms gives day 0.
                    int day = (int) Math.floor(result / (1000 * 60 * 60 * 24L));

                    if (result > 0) {

                        if (day >= 1) {

                            //即拍时间不少于1天

                            if (viewHolder.countDownUtil != null) {

                                viewHolder.countDownUtil.cancel();
                            }
                            // Each row holder keeps its own countDownUtil. Starting a new timer
                            // cancels only that row's previous one, so every visible
                            // instant-auction row keeps a live countdown.
                            viewHolder.countDownUtil = new CountDownUtil(result, 1000, viewHolder.tv_list_item_new_jp);
                            // Day mode is used when at least one full day remains; the hour mode
                            // below covers the last day.
                            viewHolder.countDownUtil.setData(true);
                            viewHolder.countDownUtil.start();

                            // The finish listener is set after start, which writes a zeroed label
                            // when the time runs out.
                            viewHolder.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                                @Override
                                public void onFinish() {

                                    viewHolder.tv_list_item_new_jp.setText("距截拍：00天00时");

                                }
                            });

                        } else {
                            //即拍时间不足1天
                            viewHolder.tv_list_item_new_jp.setBackgroundColor(Color.parseColor("#ed544f"));

                            if (viewHolder.countDownUtil != null) {

                                viewHolder.countDownUtil.cancel();
                            }
                            viewHolder.countDownUtil = new CountDownUtil(result, 1000, viewHolder.tv_list_item_new_jp);
                            viewHolder.countDownUtil.setHour(true);
                            viewHolder.countDownUtil.start();

                            viewHolder.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                                @Override
                                public void onFinish() {

                                    viewHolder.tv_list_item_new_jp.setText("距截拍：00时00分");

                                }
                            });

                        }


                    } else {

                        // An end time already reached or passed shows a fixed zero label and
                        // starts no timer.
                        viewHolder.tv_list_item_new_jp.setText("距截拍：00时00分");

                    }


                }


            }

            // Rebuilds the lot strip from this scene's goods on every bind.
            addHorizontalData(saleScene, viewHolder.ll_footer_view);

            // Shares the scene bound at this position, using its share_info.
            viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    share(saleScene);

                }
            });

        } else {


            // Only TYPE_TOP2 rows reach this branch; they show the scene's hot lots.
            final ViewHolder2 viewHolder2;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.banner_sale_footer, null);
                viewHolder2 = new ViewHolder2(convertView);
                convertView.setTag(viewHolder2);
            } else {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }


            // A new horizontal layout manager is set on recyclerScene on each bind, while the hot
            // cards themselves are added to ll_footer_view by addHorizontal.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder2.recyclerScene.setLayoutManager(linearLayoutManager);
            SaleScene saleScene2 = getData().get(position);
            DisplayMetrics dm2 = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm2);
            int screenWidth = dm2.widthPixels;

            // Each hot item takes half of the screen width after 36dp of margins. On a 1080 px
            // wide screen at density 3, this is (1080 - 108) / 2 = 486 px.
            int height = (screenWidth - DimensUtils.dipToPx(mContext, 36)) / 2;


            // The value computed above is passed to addHorizontal as each hot card's width.
            addHorizontal(saleScene2, viewHolder2.ll_footer_view, height);

        }


        return convertView;
    }


    /**
     * Lists a scene's goods horizontally; tapping an item opens the lot detail for that lot id and
     * the scene's auction id.
     */
    private void initHorizontalRecyclerView(final RecyclerView recyclerView, final SaleScene
            saleScene, final int partition) {
        BigSaleItemNewAdapter adapter = new BigSaleItemNewAdapter(saleScene.getAuction_goods(), mContext);

        adapter.setOnItemClickListener(new BigSaleItemNewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                AuctionGoodsDetailActivity.startIntent(mContext,saleScene.getAuction_goods().get(position).getLot_id(),saleScene.getAuction_id());

            }
        });

        // The wrapper is only kept in mHeaderAndFooterWrapper; the recycler view receives the
        // inner adapter directly.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>((adapter));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);


    }


    /**
     * Inflates one lot card per goods entry into the given container; a null or empty goods list
     * leaves the container empty.
     */
    private void addHorizontalData(final SaleScene saleScene, LinearLayout ll_footer_view) {

        List<AuctionGoodsBean> auction_goods = saleScene.getAuction_goods();
        // Old cards are removed first because a recycled row still holds the previous scene's
        // cards.
        ll_footer_view.removeAllViews();
        if (auction_goods != null && auction_goods.size() > 0) {
            for (final AuctionGoodsBean auctionGoodsBean : auction_goods) {
                View view = mInflater.inflate(R.layout.item_sale_goods_new, null);
                // Each card captures its own AuctionGoodsBean, so a tap opens that lot even after
                // the row is rebound.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AuctionGoodsDetailActivity.startIntent(mContext,auctionGoodsBean.getLot_id(),saleScene.getAuction_id());
                    }
                });
                ImageView ivSalePic = (ImageView) view.findViewById(R.id.iv_sale_pic);
                TextView tvSaleName = (TextView) view.findViewById(R.id.tv_sale_name);
                TextView tvSalePrice = (TextView) view.findViewById(R.id.tv_sale_price);

                tvSaleName.setText(auctionGoodsBean.getLot_name());
                tvSalePrice.setTextColor(Color.parseColor("#ed544f"));



                // Lot status "1" (waiting) and "-1" (other) show the market price, "2" (bidding)
                // and "3" (sold) show now_price with different labels, and "4" (unsold) shows a
                // fixed text. Any other value leaves the price text as it was inflated, and a null
                // status throws.
                if (auctionGoodsBean.getLot_status().equals("1")) {
//                    待拍

                    tvSalePrice.setText("市场价：" + auctionGoodsBean.getLot_market_price());

                } else if (auctionGoodsBean.getLot_status().equals("2")) {
//                    竞拍中

                    tvSalePrice.setText("当前价：" + auctionGoodsBean.getNow_price());
                    tvSalePrice.setTextColor(Color.parseColor("#ed544f"));

                } else if (auctionGoodsBean.getLot_status().equals("3")) {
//                    成交

                    tvSalePrice.setText("成交价：" + auctionGoodsBean.getNow_price());
                } else if (auctionGoodsBean.getLot_status().equals("4")) {
//                    流标

                    tvSalePrice.setText("未成交");
                } else if (auctionGoodsBean.getLot_status().equals("-1")) {
//                    -1	其他

                    tvSalePrice.setText("市场价：" + auctionGoodsBean.getLot_market_price());
                }

                // Images load only while isBusy is true.
                if (isBusy)
                    x.image().bind(ivSalePic, auctionGoodsBean.getLot_image(), imageOptions_goods);


                ll_footer_view.addView(view);

            }


        }

    }

    /**
     * Builds a web share from the scene's share_info (URL, title, thumbnail and description) and
     * opens a panel offering Sina Weibo, WeChat and WeChat Moments; share_info must not be null.
     */
    private void share(SaleScene saleScene) {

        final UMImage image = new UMImage(mContext, saleScene.getShare_info().getShare_thumb());//网络图片

        UMWeb web = new UMWeb(saleScene.getShare_info().getShare_url());
        web.setTitle(saleScene.getShare_info().getShare_title());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(saleScene.getShare_info().getShare_description());//描述

        new ShareAction((Activity) mContext)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener).open();


    }

    /**
     * Reports the share outcome with a toast: success, failure or cancel; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            if (platform.name().equals("WEIXIN_FAVORITE")) {
                CommonUtils.showToast(mContext, "分享成功啦");
            } else {
                CommonUtils.showToast(mContext, "分享成功啦");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtils.showToast(mContext, "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CommonUtils.showToast(mContext, "分享取消了");

        }
    };


    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private IOverScrollDecor mHorizOverScrollEffect;

    /**
     * Loads the banner URLs into the carousel with a 4 second page delay and drives the hand-made
     * dots from page changes, since the carousel's own indicator is turned off.
     */
    private void banSetting(List<String> netImages, com.youth.banner.Banner rbanner, ArrayList<Banner> bannerss, final ArrayList<ImageView> dotss) {
        rbanner.setDelayTime(4000);

        rbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        rbanner.setImages(netImages)
                .setImageLoader(new GlideImageLoader(0.56, true))
                .start();

        rbanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The click position is used directly as an index into bannerss, so it must line
                // up with the URLs passed to setImages.
                Banner banner = bannerss.get(position);
                String banner_type = banner.getBanner_type();
                // Banner type "1" opens a scene, "2" opens a lot and "3" opens a web page with the
                // banner's share data; any other type does nothing.
                switch (banner_type) {
                    case "1":
                        AuctionDetailNewActivity.startIntent(mContext, banner.getAuction_id(), banner.getAuction_type());
                        break;
                    case "2":
                        AuctionGoodsDetailActivity.startIntent(mContext,banner.getLot_id(),banner.getAuction_id());
                        break;
                    case "3":
                        LoadingBannerWebActivity.startLodingIntent(mContext, banner.getHtml_url(), banner.getShare());
                        break;
                }

            }
        });
        rbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The carousel's page number is mapped back to a banner index before the dots are
                // updated.
                int newPosition = toRealPosition(position, dotss.size());

                //correct position value
                if (newPosition < 0) {
                    newPosition = newPosition + dotss.size();
                }


                //设置当前页面为选中圆点
                for (int i = 0; i < dotss.size(); i++) {
                    // Exactly one dot is marked selected; all others are reset to the normal
                    // image.
                    if (newPosition == i) {
                        dotss.get(i).setImageResource(R.drawable.point_selected);
                    } else {
                        dotss.get(i).setImageResource(R.drawable.point_normal);
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rbanner.start();


    }

    //轮播页码减去首部占位页后换算成实际下标
    public int toRealPosition(int position, int listSize) {
        // The carousel's page 0 is a placeholder in front of the real pages. With 3 banners, page
        // 1 maps to 0 and page 4 maps to 0, while page 0 gives -1 % 3 = -1, which the correction
        // turns into 2, the last banner.
        int realPosition = (position - 1) % listSize;
        if (realPosition < 0) {
            realPosition = realPosition + listSize;
        }
        return realPosition;
    }

    private CommonAdapter commonAdapter;

    /**
     * Builds a RecyclerView adapter of hot cards that are cardWidth wide, each with prices, a
     * countdown to the lot's end and an offer count whose background is sized after layout.
     */
    private void initAdapter(final int cardWidth, final List<Hot> hots) {
        commonAdapter = new CommonAdapter<Hot>(mContext, R.layout.item_sale_hot_new, hots) {
            @Override
            public void convert(com.torletix.sldc.common.bean.ViewHolder holder, Hot hot, int position) {
                LinearLayout cvPic = (LinearLayout) holder.getView(R.id.cv_sale_pic);

                ViewGroup.LayoutParams layoutParams = cvPic.getLayoutParams();

                layoutParams.width = cardWidth;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                cvPic.setLayoutParams(layoutParams);


                holder.setImageUrl(R.id.iv_sale_pic, hot.getLot_image());
                holder.setText(R.id.tv_sale_name, hot.getLot_name());
                holder.setText(R.id.tv_sale_price, "市场价：" + hot.getLot_market_price());
                holder.setText(R.id.tv_sale_now_price, "当前价：" + hot.getNow_price());

                Date endDate = CommonUtils.getDate("" + hot.getLot_end_time());
                Date curDate = CommonUtils.getDate("" + hot.getCur_time());
                long result = CommonUtils.getResultTimer(endDate, curDate);
                Log.i("SSSSS", "seconds1: " + CommonUtils.getResultTimer(endDate) + "seconds:" + result);
                int day = (int) Math.floor(result / (1000 * 60 * 60 * 24L));
                if (result > 0) {
                    holder.setVisible(R.id.tv_sale_end_time, true);
                    holder.setText(R.id.tv_sale_end_status, "距截拍：");

                    // The countdown format depends on the time left: at least a day uses
                    // setTimeNo, at least an hour uses setTimeNoDay and less than an hour uses
                    // setTimeNoHour. For 5,400,000 ms (1.5 hours) the hour count is 1, so
                    // setTimeNoDay is used.
                    if (day >= 1) {

                        holder.setTimeNo(R.id.tv_sale_end_time, result);

                    } else {

                        if ((int) Math.floor(result / (60 * 60 * 1000L)) >= 1) {

                            holder.setTimeNoDay(R.id.tv_sale_end_time, result);

                        } else {
                            holder.setTimeNoHour(R.id.tv_sale_end_time, result);

                        }


                    }

                    // When the timer view is attached to a window, the listener hands the timer's
                    // own remaining time back to it.
                    final LongCountDownTimer cd = (LongCountDownTimer) holder.getView(R.id.tv_sale_end_time);
                    cd.setmOnAttachedToWindowListener(new LongCountDownTimer.OnAttachedToWindowListener() {
                        @Override
                        public long onAttached() {
                            return cd.getRemainTime();
                        }
                    });
                }
                LinearLayout llbghot = (LinearLayout) holder.getView(R.id.ll_bg_hot);
                final TextView tv_hot = (TextView) holder.getView(R.id.tv_hot);
                final ImageView iv_hot = (ImageView) holder.getView(R.id.iv_hot);
                tv_hot.setText(hot.getOffer_num() + "");
                // The badge background can only be sized once the offer text has been measured, so
                // this runs on the first layout pass.
                tv_hot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself at once, so the background is resized only
                        // once per bind and not on every layout pass.
                        tv_hot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 23), RelativeLayout.LayoutParams.MATCH_PARENT);
                        llbghot.setLayoutParams(layoutParams);
                    }
                });
            }
        };


        // A tap opens the lot detail for the hot entry at the tapped position, using its own lot
        // id and auction id.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                //详情
                AuctionGoodsDetailActivity.startIntent(mContext,hots.get(position).getLot_id(),hots.get(position).getAuction_id());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Fills the container with one hot card per hot entry of the scene, each itemWidth pixels
     * wide, with prices and a running countdown; a null or empty list leaves the container empty.
     */
    private void addHorizontal(final SaleScene saleScene, LinearLayout ll_footer_view, int itemWidth) {
        List<Hot> hots = saleScene.getHots();
        // Cards from the row's previous bind are removed before the new ones are added.
        ll_footer_view.removeAllViews();
        if (hots != null && hots.size() > 0) {
            for (int i = 0; i < hots.size(); i++) {
                View view = mInflater.inflate(R.layout.item_sale_hot_new, null);
              LinearLayout cvSalePic = view.findViewById(R.id.cv_sale_pic);
                ImageView ivSalePic = (ImageView) view.findViewById(R.id.iv_sale_pic);

                TextView tvSaleName = (TextView) view.findViewById(R.id.tv_sale_name);
                TextView tvSalePrice = (TextView) view.findViewById(R.id.tv_sale_price);
                TextView tvSaleNowPrice = (TextView) view.findViewById(R.id.tv_sale_now_price);
                // The card width is forced through RelativeLayout params, replacing whatever
                // params the layout gave cv_sale_pic.
                cvSalePic.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

                x.image().bind(ivSalePic, hots.get(i).getLot_image());

                tvSaleName.setText(hots.get(i).getLot_name());
                tvSalePrice.setText("市场价：" + hots.get(i).getLot_market_price());

                tvSaleNowPrice.setText("当前价：" + hots.get(i).getNow_price());

                Date endDate = CommonUtils.getDate("" + hots.get(i).getLot_end_time());
                Date curDate = CommonUtils.getDate("" + hots.get(i).getCur_time());
                // The countdown starts from the time left between the lot's end time and the
                // server's cur_time, in the same way as for scene cards.
                long result = CommonUtils.getResultTimer(endDate, curDate);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                final LongCountDownTimer cd = (LongCountDownTimer) view.findViewById(R.id.tv_sale_end_time);

                // Each bind starts a new timer on a freshly inflated card; the old cards and their
                // timers were removed from the container above.
                cd.start(result);
                cd.setmOnAttachedToWindowListener(new LongCountDownTimer.OnAttachedToWindowListener() {
                    @Override
                    public long onAttached() {
                        return cd.getRemainTime();
                    }
                });


                ll_footer_view.addView(view);

            }
        }
    }

    /**
     * ButterKnife binds these fields from the scene card layout when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.tv_list_big_head_title)
        TextView tvListBigHeadTitle;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_list_head_tiny_title)
        TextView tvListHeadTinyTitle;
        @BindView(R.id.sale_head_top)
        LinearLayout saleHeadTop;
        @BindView(R.id.tv_auction_name)
        TextView tvAuctionName;
        @BindView(R.id.tv_auction_goods_count)
        TextView tvAuctionGoodsCount;
        @BindView(R.id.tv_rs)
        TextView tvRs;
        @BindView(R.id.total_offer_num)
        TextView totalOfferNum;
        @BindView(R.id.cd_list_item_new_end_time)
        CountdownView cd_list_item_new_end_time;
        @BindView(R.id.iv_list_item_new_pic)
        ImageView ivListItemNewPic;
        @BindView(R.id.tv_list_item_new_status)
        TextView tvListItemNewStatus;
        @BindView(R.id.tv_list_item_new_jp)
        TextView tv_list_item_new_jp;
        @BindView(R.id.ll_list_item_new_end_time)
        LinearLayout ll_list_item_new_end_time;
        @BindView(R.id.top_line)
        View top_line;
        @BindView(R.id.sale_head_top2)
        LinearLayout saleHeadTop2;
        @BindView(R.id.tv_bond)
        TextView tvBond;

        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;

        /**
         * Holds the countdown that is writing into tv_list_item_new_jp, so a later bind of this
         * holder can cancel it.
         */
        CountDownUtil countDownUtil;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the carousel and the dot container for the top banner row.
     */
    class ViewHolder1 {
        @BindView(R.id.banner)
        com.youth.banner.Banner banner;
        @BindView(R.id.linearlayout_board1_focus_dot)
        LinearLayout linearlayoutBoard1FocusDot;
        @BindView(R.id.ll_ban)
        LinearLayout llBan;

        ViewHolder1(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of the hot lots row; only ll_footer_view receives cards.
     */
    class ViewHolder2 {
        @BindView(R.id.recycler_scene)
        RecyclerView recyclerScene;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_footer_view)
        LinearLayout ll_footer_view;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;

        ViewHolder2(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the history link of the footer row.
     */
    class ViewHolder4 {
        @BindView(R.id.tv_history)
        TextView tvHistory;

        ViewHolder4(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the image that opens the history screen when there is no data.
     */
    class NoDtaViewHolder {
        @BindView(R.id.iv_no_data)
        ImageView iv_no_data;
        @BindView(R.id.ll_no_data)
        LinearLayout llNoData;

        NoDtaViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
