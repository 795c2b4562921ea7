/*
 * Shows a paged, pull-to-refresh list of auction lots returned by the offer list endpoint, with a
 * countdown and bid outcome on each row. onCreate styles the title bar, binds views, builds the
 * adapter around the Bids list and sends the first request. Refresh and load-more change page and
 * call getDate, whose callback clears or appends Bids and notifies the adapter. Each lot is
 * stamped on load with a local end time, and both the row and the click handler compare that time
 * with the device clock. Tapping a row opens a live room, chat room, lot detail or order page,
 * depending on whether the lot is still running and whether the bid is highest.
 */
package com.torletix.sldc.paimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.paimai.bean.Bid;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParticipationBidActivity extends AllActivity {
    /**
     * Fields marked with BindView are filled by the generated binding class when ButterKnife.bind
     * runs, and they are null before that.
     */
    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_order_share)
    ImageView ivOrderShare;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    @BindView(R.id.account_xrecylerview)
    XRefreshView accountXrecylerview;
    @BindView(R.id.no_data)
    ImageView noData;
    private Context mContext;
    /**
     * Page number sent as "p". It starts at 0 as an int default, onRefresh sets it to 1,
     * onLoadMore increments it, and the callbacks step it back when a page yields nothing or
     * fails.
     */
    private int page;
    private CommonAdapter accoutAdpter;
    /**
     * List handed to the adapter when it is built; getDate changes it in place with clear and
     * addAll and never reassigns it after initView.
     */
    private List<Bid> Bids;

    /**
     * Starts the activity with no flags, so callers outside an Activity context need the flagged
     * variant below.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ParticipationBidActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets this start from a non-Activity context; CLEAR_TOP reuses an existing instance
     * in the task and finishes the activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, ParticipationBidActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participation_bid_);
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x881D1D1D)
                .setShadowRadius(ScreenUtil.dip2px(2.0F));
        View viewById = findViewById(R.id.ll_title_bg);
        ShadowViewHelper.bindShadowHelper(shadowProperty, viewById);
        // The cast assumes the title bar's parent is a LinearLayout, and any other parent makes it
        // throw ClassCastException. Negative margins equal to the shadow offset push the bar out
        // on the left, right and top, while the bottom margin stays as it was.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById
                .getLayoutParams();
        layoutParams.leftMargin = -shadowProperty.getShadowOffset();
        layoutParams.rightMargin = -shadowProperty.getShadowOffset();
        layoutParams.topMargin = -shadowProperty.getShadowOffset();
        viewById.setLayoutParams(layoutParams);
        // Must follow setContentView and precede initView, because initView and getDate use the
        // bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // The first request goes out before any refresh callback and uses page as it stands, which
        // is 0 on a fresh instance.
        getDate();
        accountXrecylerview.setRefreshing(true);
    }

    private void initView() {
        Bids = new ArrayList<>();
        tvTitleContent.setText("参与拍品");
        BurialPointStatisticsTool.DoCountEvent(this, 600);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        accountXrecylerview.setLayoutManager(linearLayoutManager);
        accountXrecylerview.setRefreshProgressStyle(22);
        accountXrecylerview.setLoadingMoreProgressStyle(0);
        accountXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);

        accountXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();
            }
        });
        accoutAdpter = new CommonAdapter<Bid>(this, R.layout.participation_bid_item,
                Bids) {
            @Override
            public void convert(ViewHolder holder, final Bid mList, int position) {
                holder.setImageUrl(R.id.iv_bid_item_pic, mList.getLot_image());
                holder.setText(R.id.tv_bid_item_name, mList.getLot_name());
                holder.setText(R.id.tv_bid_item_timer, "出价" + mList.getLot_offer_times() + "次");
                holder.setText(R.id.tv_bid_item_number, mList.getNow_price() + "元");
                // Stored local end time minus the current time in ms; it is zero or negative once
                // the lot has ended.
                long mTimeLeft = mList.getSumServiceAndLocalTime()
                        - System.currentTimeMillis();
                // Counts whole days left by long division by 86,400,000, so 90,000,000 ms (25 h)
                // gives 1.
                int hour = (int) Math.floor(mTimeLeft / (1000 * 60 * 60 * 24));
                // Running lot: the countdown view shows, the second status view hides, and
                // is_highest 0 reads as outbid while any other value reads as leading.
                if (mTimeLeft > 0) {
                    holder.setVisible(R.id.tv_bid_item_status, true);
                    holder.setVisible(R.id.tv_bid_item_status1, false);
                    if (mList.getIs_highest() == 0) {
                        holder.setText(R.id.tv_bid_item_msg, "出价被超");
                        holder.setTextColor(R.id.tv_bid_item_msg, getResources().getColor(R.color.text_sale_3));
                    } else {
                        holder.setText(R.id.tv_bid_item_msg, "领先");
                        holder.setTextColor(R.id.tv_bid_item_msg, getResources().getColor(R.color.text_sale_3));
                    }
                    // A day or more uses setTimeNo. Otherwise, at least 2 whole hours (7,200,000
                    // ms floors to 2) uses setTimeNoDay, and anything less, such as 5,400,000 ms
                    // (1.5 h, floor 1), uses setTimeNoHour.
                    if (hour >= 1) {
                        holder.setTimeNo(R.id.tv_bid_item_status, mTimeLeft);
                    } else if ((int) Math.floor(mTimeLeft / (1000 * 60 * 60)) > 1) {
                        holder.setTimeNoDay(R.id.tv_bid_item_status, mTimeLeft);
                    } else {
                        holder.setTimeNoHour(R.id.tv_bid_item_status, mTimeLeft);
                    }
                } else {
                    // Ended lot: the countdown hides and the second status shows; is_highest 0
                    // reads as outbid, and any other value reads as won in the gold color.
                    holder.setVisible(R.id.tv_bid_item_status, false);
                    holder.setVisible(R.id.tv_bid_item_status1, true);
                    holder.setVisible(R.id.tv_bid_item_msg, true);
                    if (mList.getIs_highest() == 0) {
                        holder.setText(R.id.tv_bid_item_msg, "出价被超");
                        holder.setTextColor(R.id.tv_bid_item_msg, getResources().getColor(R.color.sale_bid_item));
                    } else {
                        holder.setText(R.id.tv_bid_item_msg, "恭喜中拍");
                        holder.setTextColor(R.id.tv_bid_item_msg, Color.parseColor("#CEB06D"));
                    }
                }
            }

        };
        accountXrecylerview.setAdapter(accoutAdpter);
        accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position - 1 skips the refresh header
                Bid bid = (Bid) accoutAdpter.getDatas().get(position - 1);
                // Uses the same local countdown as the row, so a lot that ends while the list is
                // open opens its detail or order page.
                if (bid.getSumServiceAndLocalTime() - System.currentTimeMillis() > 0) {
                    // Running lot: live status 1 opens the live room as an audience member, and
                    // any other status opens the chat room. getLive() must return non-null here or
                    // this line throws.
                    if (bid.getLive().getStatus() == 1) {
                        AuctionLiveRoomActivity.startIntentAudience(mContext, bid.getAuction_id() + "", "1", bid.getLot_id() + "", bid.getChat_room_id());
                    } else {
                        ChatRoomActivity.start(mContext, bid.getChat_room_id() + "", bid.getAuction_id() + "", "1", bid.getLot_id() + "");
                    }
                } else {
                    // Ended lot: an outbid lot opens the lot detail and records event 200 tagged
                    // with this page, and a highest bid opens the order through order_id.
                    if (bid.getIs_highest() == 0) {
                        AuctionGoodsDetailActivity.startIntent(mContext, bid.getLot_id() + "", bid.getAuction_id() + "");
                        BurialPointStatisticsTool.DoCountEvent(mContext, 200, "参与竞拍页面");
                    } else {
                        PersonOrderDetailActivity.startIntent(mContext, bid.getOrder_id());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_order_back)
    void myOnclick(View v) {
        if (v.getId() == R.id.iv_order_back) {
            finish();
        }
    }

    /**
     * Posts the current page as "p" to the offer list endpoint, and all list changes happen in the
     * callbacks.
     */
    private void getDate() {
        Map map = new HashMap();
        map.put("p", page + "");
        XutilsManager.getInstance(this).PostUrl(Config.offer_list, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(final JSONObject data) {
                try {
                    // Only page 1 clears the list, so load-more appends and refresh replaces.
                    if (page == 1) {
                        if (Bids != null) {
                            Bids.clear();
                        }
                    }
                    // data.getString throws JSONException when "data" is absent, which the catch
                    // below handles; an empty string is treated as no results.
                    if (!data.getString("data").equals("") && data.getString("data") != null && data.getString("data") != "") {
                        JSONArray jsonArray_datas = data.getJSONArray("data");
                        if (jsonArray_datas != null && !jsonArray_datas.equals("")) {
                            Gson gson = new Gson();
                            // The TypeToken carries the generic list type so Gson builds Bid
                            // objects, not raw maps.
                            List<Bid> list_datas = gson.fromJson(jsonArray_datas.toString(), new TypeToken<ArrayList<Bid>>() {
                            }.getType());
                            if (list_datas.size() > 0) {
                                List<Bid> bidList = new ArrayList<>();
                                bidList.clear();
                                for (Bid bid : list_datas) {
                                    // The value getResultTimer returns for the lot end time and
                                    // the server's current time is added to the device time at
                                    // load. Rows treat the stored value minus the device time as
                                    // time left, so a return of 3,600,000 gives T + 3,600,000 when
                                    // loading at T, and a row drawn 600,000 ms later shows
                                    // 3,000,000 ms left.
                                    Long sumServiceAndLocalTime = CommonUtils.getResultTimer(CommonUtils.getDate("" + bid.getLot_end_time()),
                                            CommonUtils.getDate("" + bid.getCur_time())) + System.currentTimeMillis();
                                    bid.setSumServiceAndLocalTime(sumServiceAndLocalTime);
                                    bidList.add(bid);
                                }
                                Bids.addAll(bidList);
                            }
                            // The empty image follows the accumulated list size after this page,
                            // not the size of this page alone.
                            if (Bids == null || Bids.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                noData.setVisibility(View.GONE);
                            }
                        }
                        accoutAdpter.notifyDataSetChanged();
                    } else {
                        // With empty data, only page 1 redraws the cleared list and shows the
                        // empty image.
                        if (page == 1) {
                            accoutAdpter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                        // Steps page back so the next load-more requests the same page number
                        // again; this runs for page 1 too.
                        page--;
                    }
                    // Stops both indicators whichever action started the request.
                    accountXrecylerview.refreshComplete();
                    accountXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String data) {
                // A failed later page is undone so load-more retries it, while page 1 stays and
                // the list is left untouched.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void responseFinished() {
                // Stops both indicators when the request finishes.
                accountXrecylerview.refreshComplete();
                accountXrecylerview.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics session calls must stay paired across onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
