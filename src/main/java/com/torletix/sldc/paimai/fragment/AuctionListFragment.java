/*
 * Shows a paged, pull-to-refresh list of SaleScene items whose endpoint and response shape depend
 * on the column-count argument, and in mode 6 adds an auto-scrolling header of commission honors.
 * init sets up the refresh view, creates the adapter over saleScenes and starts requestListDate.
 * Refresh resets page to 1 and load-more increments it, and each response is parsed into
 * saleScenes by parseDataObject or parseDataArray. In mode 6 getHeaderData fetches the Commission
 * first and addHeader then builds the header, whose touch listener and gesture listener share the
 * parent and jump_url fields. A Handler loop scrolls the header and is removed when the view is
 * destroyed or the fragment detaches.
 */
package com.torletix.sldc.paimai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.activity.MySharedGoodsListActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.paimai.activity.AuctionListActivity;
import com.torletix.sldc.paimai.adapter.AuctionListV332RVAdapter;
import com.torletix.sldc.paimai.bean.Commission;
import com.torletix.sldc.paimai.bean.SaleScene;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 标的物列表
 */

public class AuctionListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Selects the data source: 6 means commission mode with a header, a value above 10 means a
     * seller list with auction_state equal to the value minus 10, and anything else is sent as the
     * type parameter. Stays 1 when the fragment has no arguments.
     */
    private int mColumnCount = 1;
    /**
     * Backing list shared with the adapter; cleared on page 1 responses and appended to by both
     * parse methods.
     */
    private List<SaleScene> saleScenes = new ArrayList<>();

    private AuctionListV332RVAdapter adapter;
    /**
     * 1-based page number sent as p; refresh resets it, load-more bumps it and a failed request
     * rolls it back.
     */
    private int page = 1;
    @BindView(R.id.list)
    XRefreshView list;
    Unbinder unbinder;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Header image view; null until addHeader runs, which lets parseDataObject tell whether the
     * header exists yet.
     */
    private ImageView wtf_iv2;
    /**
     * Last top_pic from a mode 6 list response, kept so addHeader can show it if that response
     * arrived first.
     */
    private String topPic;


    /**
     * Only set by the two-argument newInstance; sent as seller_id when mColumnCount is above 10.
     */
    private String sellerId;

    public AuctionListFragment() {
    }

    @SuppressWarnings("unused")
    public static AuctionListFragment newInstance(int columnCount) {
        AuctionListFragment fragment = new AuctionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Seller variant, for a column count above 10; for example 12 lists this seller's items with
     * auction_state 2.
     */
    public static AuctionListFragment newInstance(int columnCount, String sellerId) {
        AuctionListFragment fragment = new AuctionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putString("sellerId", sellerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: column count 1 and a null sellerId.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            sellerId = getArguments().getString("sellerId");
        }
    }

    /**
     * Set by getHeaderData before addHeader runs; addHeader reads its honor list, picture and
     * income texts.
     */
    Commission commission;

    /**
     * 添加头部
     */
    private void addHeader() {
        // Ten back-to-back copies of the honor list, so 4 honors give 40 items for the
        // auto-scrolling strip to move through before it wraps.
        List<Commission.HonorListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.addAll(commission.honor_list);
        }
        View header = View.inflate(getContext(), R.layout.layout, null);
        // The header goes into the outer refresh list, above the auction items.
        this.list.addHeaderView(header);
        RecyclerView recyclerView = header.findViewById(R.id.recycler_view);
        LinearLayout allRightLayout=header.findViewById(R.id.all_right);
        LinearLayout waitLayout=header.findViewById(R.id.wait);
        TextView accumulative_income=header.findViewById(R.id.tv_accumulative_income);
        TextView wait_income=header.findViewById(R.id.tv_wait_income);
        ImageView icon=header.findViewById(R.id.wtf_iv);
        wtf_iv2=header.findViewById(R.id.wtf_iv2);
        if (topPic != null) {
            CommonUtils.display(wtf_iv2, topPic, 0);
        }
        CommonUtils.display(icon, commission.honor_top_pic,0);
        accumulative_income.setText(commission.total_share_income);
        wait_income.setText(commission.uncertain_share_income);
        allRightLayout.setOnClickListener((View v)-> {
            // 全部收益
            Intent intent = new Intent(getActivity(), MySharedGoodsListActivity.class);
            intent.putExtra("type", 10);
            startActivity(intent);
        });
        waitLayout.setOnClickListener((View v)->{
            // 待收益
            Intent intent = new Intent(getActivity(), MySharedGoodsListActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        });

        // Items are spread over three horizontal rows that scroll sideways.
        StaggeredGridLayoutManager skyLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        skyLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes span assignments whenever the scroll state changes, since gap
                // handling is turned off above.
                skyLayoutManager.invalidateSpanAssignments();

            }
        });

       MyGestureListener gestureListener = new MyGestureListener();
     final GestureDetector gestureDetector=new GestureDetector(gestureListener);

        // On ACTION_UP the child under the finger decides parent and jump_url; a touch that hits
        // no item sets both to null. Returning true consumes every event, so the RecyclerView
        // never handles the touch itself and cannot be dragged; only the gesture detector reacts.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                parent = position == RecyclerView.NO_POSITION ? null : child.findViewById(R.id.parent);
                // position indexes the local ten-copy list, which is the same list the adapter
                // shows.
                jump_url = parent == null ? null : list.get(position).jump_url;
            }
            gestureDetector.onTouchEvent(event);
            return true;
        });



        recyclerView.setLayoutManager(skyLayoutManager);

        CommonAdapter<Commission.HonorListBean> adapter = new CommonAdapter<Commission.HonorListBean>(getContext(), R.layout.stagger_item, list) {
            @Override
            public void convert(ViewHolder holder, Commission.HonorListBean honorListBean, int position) {
                parent=holder.getView(R.id.parent);
                // These fields are overwritten on every bind; the touch listener sets them to the
                // tapped item before the single-tap handler uses them.
                AuctionListFragment.this.jump_url=honorListBean.jump_url;
                holder.setOnClickListener(R.id.parent,(v) -> LoadingWebArtActivity.startIntent(getContext(),honorListBean.jump_url));
                holder.setText(R.id.title, honorListBean.income_title);
                holder.setText(R.id.nick, honorListBean.nickname);
                holder.setText(R.id.money, honorListBean.format_income_amount);
                CommonUtils.display2((ImageView) holder.getView(R.id.header), honorListBean.headpic, 30);

                // Left margins of 30, 110 and 240 px offset the items at positions 0, 1 and 2.
                // Every other item gets 0, which also resets the margin on recycled holders.
                if (position == 0) {
                    View parent = holder.getView(R.id.parent);
                    // The copy keeps the current width and height; only the left margin is
                    // replaced.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(parent.getLayoutParams());
                    layoutParams.leftMargin = 30;
                    holder.getView(R.id.parent).setLayoutParams(layoutParams);
                } else if (position == 1) {
                    View parent = holder.getView(R.id.parent);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(parent.getLayoutParams());
                    layoutParams.leftMargin = 110;
                    holder.getView(R.id.parent).setLayoutParams(layoutParams);
                } else if (position == 2) {
                    View parent = holder.getView(R.id.parent);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(parent.getLayoutParams());
                    layoutParams.leftMargin = 240;
                    holder.getView(R.id.parent).setLayoutParams(layoutParams);
                } else {
                    View parent = holder.getView(R.id.parent);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(parent.getLayoutParams());
                    layoutParams.leftMargin = 0;
                    holder.getView(R.id.parent).setLayoutParams(layoutParams);
                }


            }
        };
        recyclerView.setAdapter(adapter);

        // Every 300 ms the strip smooth-scrolls 50 px right, about 167 px per second. Once it
        // cannot scroll further right, it first jumps back to position 0. The Handler is created
        // here, so the removals in onDestroyView and onDetach do nothing before addHeader has run.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.canScrollHorizontally(1)) {
                    recyclerView.scrollToPosition(0);
                }
                recyclerView.smoothScrollBy(50, 0, new LinearInterpolator());
                handler.postDelayed(this, 300);
            }
        };
        handler.postDelayed(runnable, 300);

    }

    /**
     * Kept as fields so onDestroyView and onDetach can remove the pending callback.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Written by the touch listener and by each adapter bind, and read by onSingleTapUp.
     */
    private View parent;
    private String jump_url;

    /**
     * Only single taps act; onDown and onFling return the superclass results unchanged.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {

            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap that landed on no item leaves parent null, so nothing opens.
            if (parent == null) {
                return false;
            }
            LoadingWebArtActivity.startIntent(getContext(),jump_url);
            // Opens the tapped item's jump_url and forwards the event to the tapped item view.
            return parent.onTouchEvent(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction_list, container, false);
        // Binding must come before init, which uses the bound list and llNoData.
        unbinder = ButterKnife.bind(this, view);
        // Set the adapter
        init(view);

        return view;
    }

    private void init(View view) {
        Context context = view.getContext();
        // False when the bound view is missing; in that case no adapter is set and nothing is
        // requested.
        if (list instanceof XRefreshView) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setRefreshProgressStyle(22);//设置下拉刷新样式
            list.setLoadingMoreProgressStyle(0);//设置上拉加载样式
            list.setArrowImageView(R.mipmap.iconfont_downgrey);//设置下拉刷新箭头
            list.setLoadingMoreEnabled(true);// 开启上拉加载功能
            list.setLoadingListener(new XRefreshView.LoadingListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    requestListDate();
                }

                @Override
                public void onLoadMore() {
                    page++;
                    requestListDate();
                }
            });

            // Mode 6 turns off pull-to-refresh and requests the commission header alongside the
            // list. The header is added only after that request succeeds, and a failure leaves the
            // list without a header.
            if (mColumnCount == 6) {
                list.setPullRefreshEnabled(false);
                getHeaderData(new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        addHeader();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }

            // The adapter wraps saleScenes itself, so the parse methods only add to that list and
            // notify.
            adapter = new AuctionListV332RVAdapter(getActivity(), saleScenes);
            adapter.list_style = false;
            list.setAdapter(adapter);
            requestListDate();
        }
    }


    /**
     * 标的
     */
    private void requestListDate() {
        String url;
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", page + "");
        // For example, column count 13 posts p, seller_id and auction_state 3 to the seller URL,
        // and the response is parsed as a bare array. Column count 2 posts p and type 2 to the
        // multi URL.
        if (mColumnCount > 10) {
            url = Config.SELLER_AUCTION_LIST;
            map.put("seller_id", sellerId);
            map.put("auction_state", (mColumnCount - 10) + "");
        } else {
            url = Config.AUCTION_MULTI;
            map.put("type", mColumnCount + "");
        }

        // Mode 6 keeps the type 6 parameter from the else branch but swaps in the commission URL;
        // its response goes through parseDataObject.
        if (mColumnCount == 6) {
            url = Config.V3_COMMISSION;
        }

        XutilsManager.getInstance(getActivity()).PostUrl(url,
                map, new CallBackListener<JSONObject>() {

                    @Override
                    public void responseOk(JSONObject result) {
                        // The list becomes null after onDestroyView unbinds, so late responses are
                        // dropped.
                        if (list == null) {
                            return;
                        }
                        llNoData.setVisibility(View.GONE);
                        // A page 1 response replaces the whole list instead of appending to it.
                        if (page == 1 && saleScenes != null) {
                            saleScenes.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (mColumnCount > 10)
                            parseDataArray(result);
                        else
                            parseDataObject(result);
                        list.refreshComplete();
                        list.loadMoreComplete();
                    }

                    @Override
                    public void responseFail(String msg) {
                        // Rolls back the increment from onLoadMore so the next load-more asks for
                        // the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        if (list == null) {
                            return;
                        }
                        CommonUtils.showToast(getActivity(), msg);
                    }

                    @Override
                    public void responseFinished() {
                        // Stops both spinners whether the request succeeded or failed.
                        if (list == null) {
                            return;
                        }
                        list.refreshComplete();
                        list.loadMoreComplete();

                    }

                });
    }

    private void parseDataObject(JSONObject result) {
        try {
            checkNeedMorePull(result);
            // An empty array on page 1 shows the no-data view. getJSONObject then throws for that
            // array, and the catch below ends parsing with nothing added.
            if (result.getString("data").equals("[]") && page == 1) {
                llNoData.setVisibility(View.VISIBLE);
            }

            JSONObject data = result.getJSONObject("data");

            // top_pic is only read in mode 6; it is shown now if addHeader has set wtf_iv2,
            // otherwise addHeader shows it.
            if(mColumnCount==6){
                topPic = data.getString("top_pic");
                if (wtf_iv2 != null) {
                    CommonUtils.display(wtf_iv2,topPic,0);
                }
            }


            // A null or missing list adds nothing. An empty list shows the no-data view only on
            // page 1, so an empty later page keeps the earlier items.
            if (!data.isNull("list")) {
                JSONArray array = data.getJSONArray("list");
                if (array.length() > 0) {
                    List<SaleScene> tempList = new Gson().fromJson(array.toString(),
                            new TypeToken<ArrayList<SaleScene>>() {
                            }.getType());
                    saleScenes.addAll(tempList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (page == 1)
                        llNoData.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseDataArray(JSONObject result) {
        try {
            checkNeedMorePull(result);
            // Here data itself is the item array; this path is used when mColumnCount is above 10.
            if (result.getString("data").equals("[]") && page == 1) {
                llNoData.setVisibility(View.VISIBLE);
            }
            if (!result.isNull("data")) {
                JSONArray array = result.getJSONArray("data");
                if (array.length() > 0) {
                    List<SaleScene> tempList = new Gson().fromJson(array.toString(),
                            new TypeToken<ArrayList<SaleScene>>() {
                            }.getType());
                    saleScenes.addAll(tempList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (page == 1)
                        llNoData.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有更多的数据
     */
    private boolean checkNeedMorePull(JSONObject result)
            throws JSONException {
        // A next_page of "0" turns load-more off and returns true, and any other value turns it
        // on. A missing key leaves load-more as it was and returns false.
        if (result.has("next_page")) {
            String next = result.getString("next_page");
            if (next.equals("0")) {
                list.setLoadingMoreEnabled(false);
                return true;
            } else {
                list.setLoadingMoreEnabled(true);
            }

        }
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the request callbacks check before touching the
        // UI.
        unbinder.unbind();
        // Stops the header auto-scroll; handler is null when no header was built.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


    public void getHeaderData(SuccessCallBack successCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Posts an empty parameter map. Only onSuccess acts, so an error or cancellation leaves
        // the header unbuilt and shows no message.
        XUtil.Post(Config.COMMISSION, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String dataString = object.getString("data");
                    // The parsed Commission is handed to the host before the header is built; the
                    // cast needs the host to be an AuctionListActivity.
                    commission = JsonUtils.parse(dataString, Commission.class);

                    ((AuctionListActivity) getActivity()).htmUrl(commission);

                    // Reached only when parsing succeeds; a JSONException skips it, so no header
                    // appears.
                    successCallBack.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the header loop here as well.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }


}
