/*
 * Shows one tab of the user's auction bids, with the status value taken from the "mColumnCount"
 * argument that newInstance stores. onViewCreated builds an adapter over the shared Bids list,
 * whose convert method picks icons, texts and visibility per status and auction type. It then
 * wires pull-to-refresh and load-more to the page counter and loads the first page. getList posts
 * the page and status; on success it clears the list for page 1, and parseBids appends the
 * Gson-parsed items, toggles the empty view and, through checkNeedMorePull, turns load-more on or
 * off from the "next_page" flag.
 */
package com.torletix.sldc.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.bean.Bid;
import com.torletix.sldc.paimai.synsale.lot.controller.SynSaleLotDetailActivity;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *参与的竞价
 */
public class MyParticipatingBidFragment extends Fragment {
      @BindView(R.id.list)
    XRefreshView list;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * One-based page number: reset to 1 on refresh, raised before each load-more request, and
     * lowered again when a request fails.
     */
    private int page = 1;
    /**
     * Holds the status value (1, 2 or 3, as in the constants below); it is sent as "status" and
     * chooses the branch in convert.
     */
    private int mColumnCount;
    /**
     * 竞拍中
     */
    private final static int STATE_ONE = 1;
    /**
     * 待开拍
     */
    private final static int STATE_TWO = 2;
    /**
     * 已结束
     */
    private final static int STATE_THREE = 3;

    private CommonAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and appended to in place, so the adapter
     * keeps seeing the same list.
     */
    private List<Bid> Bids = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments bundle set by newInstance; the status is read once here and stays
        // fixed for the fragment.
        mColumnCount = getArguments().getInt("mColumnCount");
        adapter = new CommonAdapter<Bid>(getContext(),R.layout.participation_bid_item2, Bids) {
            @Override
            public void convert(ViewHolder holder, Bid bid, int position) {
                CommonUtils.display((ImageView) holder.getView(R.id.img),bid.getLot_image(),5);
                // The card and the bottom status image open the same detail screen. Type 2 opens
                // SynSaleLotDetailActivity with the auction id first; any other type opens
                // AuctionGoodsDetailActivity with the lot id first.
                holder.setOnClickListener(R.id.card,v->{
                    if (bid.auction_type == 2){
                        SynSaleLotDetailActivity.startIntent(mContext, bid.getAuction_id()+"",bid.getLot_id()+"");
                    }else {
                        AuctionGoodsDetailActivity.startIntent(mContext, bid.getLot_id()+"",bid.getAuction_id()+"");
                    }
                });
                holder.setOnClickListener(R.id.right_bottom_status,v->{
                    if (bid.auction_type == 2){
                        SynSaleLotDetailActivity.startIntent(mContext, bid.getAuction_id()+"",bid.getLot_id()+"");
                    }else {
                        AuctionGoodsDetailActivity.startIntent(mContext, bid.getLot_id()+"",bid.getAuction_id()+"");
                    }
                });
                holder.setText(R.id.tv_bid_item_name,bid.getLot_name());
                holder.setText(R.id.tv_bid_item_number,bid.getNow_price());
                holder.setText(R.id.market,bid.lot_market_price);
                // Remaining time in milliseconds: the end time in seconds times 1000, minus now.
                // It is negative once the lot has ended.
                long end = (bid.getLot_end_time()*1000L)-System.currentTimeMillis();
                // Whole days left. For example, 90,000,000 ms divided by 86,400,000 gives 1, so
                // the full countdown setTimeNo is used; anything under a day falls through to the
                // hour check.
                int day = (int) Math.floor(end/(1000*60*60*24));
                switch (mColumnCount){
                    case STATE_ONE:
                        if (day >= 1){
                            holder.setTimeNo(R.id.tv_bid_item_status,end);
                        }else{
                            // One whole hour or more uses setTimeNoDay. For example, 5,400,000 ms
                            // gives 1 and uses setTimeNoDay; under an hour uses setTimeNoHour.
                            long hour = (long) Math.floor(end /(1000*60*60));
                            if (hour>=1){
                                holder.setTimeNoDay(R.id.tv_bid_item_status,end);
                            }else {
                                holder.setTimeNoHour(R.id.tv_bid_item_status,end);
                            }
                        }
                        // For type 2 the countdown text set above is hidden and the fixed "拍卖中"
                        // label is shown instead.
                        if(bid.auction_type == 2){
                            holder.setVisible(R.id.time,true);
                            holder.setText(R.id.time,"拍卖中");
                            holder.setVisible(R.id.tag,false);
                            holder.setVisible(R.id.tv_bid_item_status,false);
                        }else {
                            holder.setVisible(R.id.time,false);
                            holder.setVisible(R.id.tag,true);
                            holder.setVisible(R.id.tv_bid_item_status,true);
                        }
                        // is_highest 0 means the user is not the top bidder and gets the
                        // second-place and bid-again images. Any other value gets the first-place
                        // and view images.
                        if (bid.getIs_highest() == 0){
                            holder.setImageResource(R.id.right_top_status,R.drawable.my_bid_second);
                            holder.setImageResource(R.id.right_bottom_status,R.drawable.my_bid_add_other);
                        }else {
                            holder.setImageResource(R.id.right_top_status,R.drawable.my_bid_first);
                            holder.setImageResource(R.id.right_bottom_status,R.drawable.my_bid_look);
                        }
                        break;
                    // Not yet started: the countdown is hidden. Type 2 shows a fixed label, while
                    // other types show the formatted start time followed by "开拍".
                    case STATE_TWO:
                        holder.setVisible(R.id.tag,false);
                        holder.setVisible(R.id.tv_bid_item_status,false);
                        holder.setVisible(R.id.time,true);
                        holder.setImageResource(R.id.right_top_status,R.drawable.my_bid_pre_bid);
                        holder.setVisible(R.id.tv_bid_item_status,false);
                        holder.setImageResource(R.id.right_bottom_status,R.drawable.my_bid_look);
                        if(bid.auction_type == 2){
                            holder.setText(R.id.time,"待开拍");
                        }else {
                            holder.setText(R.id.time,CommonUtils.getMMddHHmm(String.valueOf(bid.getLot_start_time()))+"开拍");
                        }
                        break;
                    // Ended: the market price text is cleared, and the top image shows sold when
                    // is_highest is non-zero and unsold when it is 0.
                    case STATE_THREE:
                        holder.setVisible(R.id.tag,false);
                        holder.setText(R.id.market,"");
                        holder.setVisible(R.id.tv_bid_item_status,false);
                        holder.setVisible(R.id.time,true);
                        holder.setImageResource(R.id.right_bottom_status,R.drawable.my_bid_look);
                        if (bid.getIs_highest() == 0){
                            holder.setImageResource(R.id.right_top_status,R.drawable.my_bid_unsold);
                        }else {
                            holder.setImageResource(R.id.right_top_status,R.drawable.my_bid_sold);
                        }
                        holder.setText(R.id.time,"已结束");
                        break;
                }

            }
        };
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.setRefreshProgressStyle(22);
        list.setLoadingMoreProgressStyle(0);
        list.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Load-more starts enabled; checkNeedMorePull changes it after each successful response
        // that carries "next_page".
        list.setLoadingMoreEnabled(true);
        list.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and sent as "p"; a failed request steps
                // it back.
                page++;
                getList();
            }
        });
        getList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, before onViewCreated uses list and llNoData.
        View view = inflater.inflate(R.layout.fragment_auction_list, container, false) ;
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * The status goes into the arguments so that onViewCreated can read it back under the same
     * "mColumnCount" key.
     */
    public static MyParticipatingBidFragment newInstance(int columnCount) {
        MyParticipatingBidFragment fragment = new MyParticipatingBidFragment();
        Bundle args = new Bundle();
        args.putInt("mColumnCount", columnCount);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * 拍卖列表
     */
    public void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("p", page+"");
        params.put("status",mColumnCount+"");
        XutilsManager.getInstance(getActivity()).PostUrl(Config.PARTICIPATE_LIST,params, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject response) {
                // The empty view is hidden first; parseBids shows it again only for an empty first
                // page.
                llNoData.setVisibility(View.GONE);
                // Only page 1 clears the rows, so a refresh replaces them while load-more appends
                // to them.
                if (page == 1 && Bids != null) {
                    Bids.clear();
                    adapter.notifyDataSetChanged();
                }
                parseBids(response);
                list.refreshComplete();
                list.loadMoreComplete();
            }

            @Override
            public void responseFail(String msg) {
                // Stepping back lets the next load-more ask for the same page again; page 1 is
                // never lowered.
                if (page > 1)
                    page--;
                CommonUtils.showToast(getActivity(), msg);
            }

            // Runs after success or failure and stops both the refresh and the load-more
            // indicators.
            @Override
            public void responseFinished() {
                list.refreshComplete();
                list.loadMoreComplete();
            }
        });
    }



    private void parseBids(JSONObject jsonObject) {
        try {
            // The load-more flag is updated before the items are read, so it changes even when the
            // data part fails to parse.
            checkNeedMorePull(jsonObject);
            // A "data" value of "[]" on page 1 shows the empty view; on later pages the rows
            // already shown stay. A missing "data" key throws here and skips parsing.
            if (jsonObject.getString("data").equals("[]")){
                if(page == 1){
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            // A JSON null for "data" adds nothing. A non-array value makes getJSONArray throw,
            // which the catch below handles.
            if (!jsonObject.isNull("data")){
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length()>0){
                    List<Bid> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Bid>>() {
                    }.getType());
                    Bids.addAll(list);
                    adapter.notifyDataSetChanged();
                }else {
                    if(page == 1)
                        llNoData.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            // Parse errors are only logged. On page 1 the rows were already cleared, so the list
            // stays empty.
            e.printStackTrace();
        }
    }

    private void checkNeedMorePull(JSONObject jsonObject) throws JSONException {
        // When "next_page" is absent, load-more stays as it was. "1" enables it and any other
        // value disables it.
        if (jsonObject.has("next_page")){
            String next_page = jsonObject.getString("next_page");
            if ((next_page.equals("1"))){
                list.setLoadingMoreEnabled(true);
            }else {
                list.setLoadingMoreEnabled(false);
            }
        }
    }
}
