/*
 * Shows auction lot search results in a two-column, pull-to-refresh, paged grid for the text in
 * the host activity's search box. onSearch, pull-to-refresh and load-more all set page and call
 * getDate. getDate posts to Config.SEARCH and clears or extends the hots list that the anonymous
 * CommonAdapter renders. For each row, convert picks the status label, countdown and price label
 * from the lot status and auction type. Tapping a row opens AuctionGoodsDetailActivity for that
 * lot and records a statistics event.
 */
package com.torletix.sldc.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.SearchDataActivity;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.order.bean.KeyWordsBean;
import com.torletix.sldc.paimai.bean.Hot;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.views.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSaleListFragment extends Fragment implements SearchDataActivity.OnSearchListener {


    /**
     * Created in initView and given to the adapter; getDate clears it or appends to it in place,
     * then notifies the adapter.
     */
    private List<Hot> hots;
    private CommonAdapter accoutAdpter;
    @BindView(R.id.search_xrecylerview)
    XRefreshView searchXrecylerview;
    /**
     * 1-based page sent as "p"; refresh and search reset it to 1, load-more increments it, and
     * getDate steps it back when a later page is empty or fails.
     */
    private int page = 1;
    private EditText etSearch;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private StoreModel model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_sale_list, container, false);
        ButterKnife.bind(this, view);
        model=new StoreModel(getContext());
        initPView();
        initView();
        return view;
    }
    List<String> tags=new ArrayList<>();

    private void initPView() {
        // et_search is in the activity's layout, so the activity's view must exist before
        // onCreateView runs; initView also uses this field at its end.
        etSearch = getActivity().findViewById(R.id.et_search);
    }



    private void initView() {
        hots = new ArrayList<>();
        // Two items per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);

        searchXrecylerview.setLayoutManager(gridLayoutManager);
        searchXrecylerview.setRefreshProgressStyle(22);
        searchXrecylerview.setLoadingMoreProgressStyle(0);
        searchXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);//设置箭头

        searchXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();
            }
        });

        accoutAdpter = new CommonAdapter<Hot>(getActivity(), R.layout.item_search_sale_list, hots) {

            @Override
            public void convert(ViewHolder holder, Hot demand, int position) {
                CommonUtils.display((ImageView) holder.getView(R.id.iv_sale_pic), demand.getLot_image(), 0);

                holder.setText(R.id.tv_sale_name, demand.getLot_name());
                holder.setText(R.id.tv_sale_price, "市场价：" + demand.getLot_market_price());
                holder.setText(R.id.tv_sale_deal_count, "出价" + demand.getOffer_num() + "次");
                // Hidden first because row views are reused; only the timed in-progress case below
                // shows it again, so every other status keeps the countdown hidden.
                holder.setVisible(R.id.tv_sale_end_time, false);
                String now_price = "";
                // Status "1" shows the start time with a starting-price label. "2" shows
                // in-progress or a countdown with a current-price label. "3" and "4" show ended,
                // with a deal-price or unsold label, and "-1" clears the status text. Any other
                // value leaves now_price empty, so the price is shown with no label.
                switch (demand.getLot_status()) {
                    case "1":
                        holder.setVisible(R.id.tv_sale_end_time, false);
                        String datass = CommonUtils.getDate33(demand.getLot_start_time()) + "开拍";
                        holder.setText(R.id.tv_sale_end_status, datass);
                        now_price = "起拍价: ";

                        break;
                    case "2":

                        // Auction type "0" gets a plain in-progress label with no countdown; any
                        // other type counts down to lot_end_time.
                        if (demand.getAuction_type().equals("0")) {
                            holder.setVisible(R.id.tv_sale_end_time, false);
                            holder.setText(R.id.tv_sale_end_status, "进行中");
                        } else {
                            holder.setVisible(R.id.tv_sale_end_time, true);
                            holder.setText(R.id.tv_sale_end_status, "距截拍：");
                            // time is the millisecond value getResultTimer gives for the lot end
                            // time and cur_time; the divisions below treat it as a duration in ms.
                            Long time = CommonUtils.getResultTimer(CommonUtils.getDate(demand.getLot_end_time()), CommonUtils.getDate(demand.getCur_time() + ""));
                            // Whole days, floored: 90,000,000 ms gives 1, so setTimeNo is used;
                            // 80,000,000 ms gives 0 and falls through to the hour check.
                            int d = (int) (Math.floor((double) time / (double) 86400000));

                            // When time is zero or negative, none of the setters run and no new
                            // countdown text is written.
                            if (time > 0) {
                                //大于一天
                                if (d >= 1) {
                                    holder.setTimeNo(R.id.tv_sale_end_time, time);
                                } else {//小于一天 大于一个小时 显示时分秒
                                    // hour is floored, so 1 h 30 min (5,400,000 ms) gives 1 and
                                    // uses setTimeNoDay; under an hour uses minutes and seconds.
                                    int hour = (int) Math.floor((double) time / (double) (60 * 60 * 1000));
                                    if (hour >= 1) {
                                        holder.setTimeNoDay(R.id.tv_sale_end_time, time);
                                    } else {
                                        //小于一个小时 显示分秒
                                        holder.setTimeNoHour(R.id.tv_sale_end_time, time);
                                    }

                                }
                            }
                        }
                        now_price = "当前价: ";
                        break;
                    case "3":
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        now_price = "成交价: ";
                        break;
                    case "4":
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        now_price = "未成交";
                        break;
                    case "-1":

                        holder.setText(R.id.tv_sale_end_status, "");
                        break;
                }
                // The unsold label stands alone; every other label, including the empty one, is
                // followed by now_price, e.g. "当前价: " plus the price.
                if (now_price.equals("未成交")) {
                    holder.setText(R.id.tv_sale_now_price, now_price);
                } else {
                    holder.setText(R.id.tv_sale_now_price, now_price + demand.getNow_price());

                }


            }
        };
        searchXrecylerview.setAdapter(accoutAdpter);

        accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position is one ahead of the data index, so position 1 reads the first
                // item in getDatas().
                Hot hots2 = (Hot) accoutAdpter.getDatas().get(position-1);
                AuctionGoodsDetailActivity.startIntent(getActivity(), hots2.getLot_id(), hots2.getAuction_id());
                BurialPointStatisticsTool.DoCountEvent(getContext(), 200, "拍品搜索页面");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Puts the cursor at the end of the current search text.
        etSearch.setSelection(etSearch.getText().length());
    }

    private void getDate() {

        final Map<String, Object> params = new HashMap<>();
        params.put("p", page + "");
        // Only the page and the untrimmed search text are sent.
        params.put("search_name", etSearch.getText().toString());

        XutilsManager.getInstance(getActivity()).PostUrl(Config.SEARCH, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject body) {
                try {
                    // data is read before result is checked, so a response without a data array
                    // throws JSONException; the handler then stops and only prints the trace.
                    JSONArray jsonArray = body.getJSONArray("data");
                    String result = body.getString("result");
                    if (result.equals("1")) {
                        // Page 1 starts a fresh list, so a new search or refresh does not mix with
                        // earlier results.
                        if (page == 1 && hots != null)
                            hots.clear();
                        List<Hot> hots2 = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Hot>>() {
                        }.getType());
                        if (hots2.size() > 0) {
                            hots.addAll(hots2);
                            llTag.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            // An empty page 1 shows the no-data view; an empty later page steps
                            // page back, e.g. load-more to 4 returning nothing sets it to 3, so
                            // the next load-more asks for 4 again.
                            if (page == 1) {
                                llTag.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                page -= 1;
                            }
                        }

                        // Reached only when result is "1"; other results leave the grid untouched
                        // and only stop the spinners.
                        accoutAdpter.notifyDataSetChanged();

                    }

                    searchXrecylerview.refreshComplete();
                    searchXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String msg) {
                // A failed first page leaves page at 1; a failed later page steps back so the same
                // page is requested next time.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void responseFinished() {
                // Ends both spinners and closes the progress dialog that onSearch opened.
                searchXrecylerview.refreshComplete();
                searchXrecylerview.loadMoreComplete();
                MyProgressDialog.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onSearch() {
        // Empty or whitespace-only input is ignored, leaving the current results and page
        // unchanged.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            page = 1;
            getDate();
            MyProgressDialog.showProgressDialog(getActivity(), "");
        }
    }

    @Override
    public void onAttach(Context context) {
        // Registers as the host's sale search listener; the cast throws ClassCastException under
        // any activity other than SearchDataActivity.
        super.onAttach(context);
        ((SearchDataActivity) getActivity()).setOnSearchListenerSale(this);

    }

    private void getKey() {
        // Asks StoreModel for default keywords with the argument "3" and, on success, writes them
        // into the search box; errors and failures are ignored.
        model.getDefaultKeyWords("3", new RequestCallBack<KeyWordsBean>() {
            @Override
            public void onSuccess(KeyWordsBean keyWordsBean) {
                etSearch.setText(keyWordsBean.keywords);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        });
    }
}
