/*
 * Shows one order state's orders as a paged, pull-to-refresh list, keeping only orders whose goods
 * name contains the search string. getOrderDate posts the page number and state to the store order
 * list endpoint, parses the "data" array with Gson, filters it through dealMatchStrList and
 * appends it to the shared orders list that the adapter draws from. The adapter's convert picks
 * each row's labels, buttons and countdown from the order type and numeric order state. Those
 * buttons open detail, evaluation, customer service or logistics screens, or run doGetGoods, which
 * calls the receive endpoint and posts an EventBus message so any registered instance with state
 * "30" reloads. onResume reloads page 1 each time the fragment comes back, and the page field is
 * shared by every fetch path.
 */
package com.torletix.sldc.order.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.session.kfmm.KFActivity;
import com.torletix.sldc.my.session.kfmm.OrderInfo;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.order.activity.StoreOrderDetailBaseActivity;
import com.torletix.sldc.order.bean.Order;
import com.torletix.sldc.order.evaluation.PublishEvaluationActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class OrderListChildSearchFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private ImageView noData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;


    /**
     * Rewritten with each bound row's order id in convert, so it ends up holding the id of
     * whichever row was bound last; nothing in this class reads it.
     */
    String order_id;

    @BindView(R.id.xRecyclerView_order)
    XRefreshView xRecyclerViewOrder;

    /**
     * One-based page sent as "p". Refresh, onResume, a confirmed receipt and the receipt event
     * reset it to 1, and load-more increments it before fetching.
     */
    private int page = 1;
    CommonAdapter orderAdapter;
    /**
     * The same list instance is passed to the adapter in initAdapter, so clearing or appending
     * here changes what the RecyclerView shows once notifyDataSetChanged runs.
     */
    private List<Order> orders = new ArrayList<>();
    private String order_state;
    /**
     * Set on every convert call, so it refers to the most recently bound row only; onStop and
     * onDestroy cancel timers through it.
     */
    ViewHolder holder;
    String matchStr;

    public OrderListChildSearchFragment() {
    }

    /**
     * The state and search string are also kept in the arguments, so a fragment the system
     * rebuilds with the no-argument constructor gets them back in onCreate.
     */
    public OrderListChildSearchFragment(String order_state, String matchStr) {
        this.order_state = order_state;
        this.matchStr = matchStr;
        Bundle args = new Bundle();
        args.putString("order_state", order_state);
        args.putString("matchStr", matchStr);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments win over the constructor fields; when a key is missing, the value already
            // in the field is kept as the default.
            order_state = getArguments().getString("order_state", order_state);
            matchStr = getArguments().getString("matchStr", matchStr);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_order_, container, false);
        ButterKnife.bind(this, view);
        // The guard stops a second register call when a new view is created while this instance is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Looked up by hand rather than through ButterKnife; the fetch callbacks swap its
        // background between the no-order and load-failure images.
        noData = view.findViewById(R.id.no_data);
        initView();
        initXRefreshView();
        return view;
    }

    private void initView() {
        mContext = getActivity();
    }

    private void initXRefreshView() {
        llNoData.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerViewOrder.setLayoutManager(layoutManager);
        xRecyclerViewOrder.setRefreshProgressStyle(22);
        xRecyclerViewOrder.setLoadingMoreProgressStyle(0);
        xRecyclerViewOrder.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerViewOrder.setLoadingListener(new XRefreshView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 so the success handler clears the old rows before
                // adding the new ones.
                page = 1;
                getOrderDate();

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so a failed load-more leaves it one
                // higher and the next load-more asks for the page after it.
                page++;
                getOrderDate();
            }
        });
        initAdapter();
        xRecyclerViewOrder.setAdapter(orderAdapter);

    }

    /**
     * Runs the list request for the current page and state. Rows are only changed when "result" is
     * "1", and page 1 replaces the list while later pages append to it.
     */
    private void getOrderDate() {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("order_state", order_state);
        XUtil.Post(Config.STORE_ORDER_LIST, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any other result leaves the rows as they were, but the refresh and load-more
                    // indicators are still stopped below and again in onFinished.
                    if (jsonObject.getString("result").equals("1")) {
                        // Clearing and notifying before the new data arrives means page 1 never
                        // mixes with rows from an earlier fetch.
                        if (page == 1 && orders != null) {
                            orders.clear();
                            orderAdapter.notifyDataSetChanged();
                        }
                        JSONArray array = jsonObject.getJSONArray("data");
                        // Filtering happens on the client after each page arrives, so a page of 10
                        // orders with 3 matches adds only 3 rows, and a page with no matches adds
                        // none while later pages can still hold matches.
                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            List<Order> orderList = gson.fromJson(array.toString(),
                                    new TypeToken<ArrayList<Order>>() {
                                    }.getType());
                            dealMatchStrList(orderList);

                            orders.addAll(orderList);

                        }
                        // Checks the whole accumulated list, not just this page, so an empty later
                        // page keeps the rows already shown and hides the no-data panel.
                        if (orders.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            noData.setBackgroundResource(R.drawable.icon_no_order);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }

                        orderAdapter.notifyDataSetChanged();
                    }

                    // Also called from onFinished; calling both here stops the indicators even
                    // when the result was not "1".
                    xRecyclerViewOrder.refreshComplete();
                    xRecyclerViewOrder.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors and cancellations show the failure image over the list but leave the
                // existing rows in place.
                llNoData.setVisibility(View.VISIBLE);
                noData.setBackgroundResource(R.drawable.loading_fail);
            }

            @Override
            public void onCancelled(CancelledException e) {
                llNoData.setVisibility(View.VISIBLE);
                noData.setBackgroundResource(R.drawable.loading_fail);
            }

            @Override
            public void onFinished() {
                xRecyclerViewOrder.refreshComplete();
                xRecyclerViewOrder.loadMoreComplete();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Walks from the end so that removing index i leaves the indexes still to be checked
     * unchanged; with [A, B, C] where only B lacks the text, i=2 keeps C, i=1 removes B, i=0 keeps
     * A. An empty matchStr keeps every order, because contains("") is true for any string, while a
     * null goods_name or matchStr throws.
     */
    private void dealMatchStrList(List<Order> orderList) {
        //删除商品名中不含matchStr的订单
        for (int i = orderList.size() - 1; i >= 0; i--) {
            if (!orderList.get(i).goods_name.contains(matchStr)) {
                orderList.remove(i);
            }
        }
    }

    /**
     * Builds the row adapter over the orders list and adds a whole-row click that opens the person
     * order detail for the entry at position - 1 in the adapter data.
     */
    private void initAdapter() {
        (orderAdapter = new CommonAdapter<Order>(getActivity(), R.layout.person_order_item, orders) {
            @Override
            public void convert(ViewHolder holder2, Order order, int position) {
                // convert runs once per bound row, so this field keeps moving to the latest
                // holder.
                holder = holder2;
                CommonUtils.display((ImageView) holder.getView(R.id.iv_order_item_pic),
                        order.goods_img, 5);

                holder.setText(R.id.tv_order_item_name, order.goods_name);
                holder.setText(R.id.spec, order.goods_spec);
                // Resets every toggled view to a default first because rows are reused; the state
                // switch below only changes what differs from these defaults, so a reused row
                // would otherwise keep the previous order's buttons.
                holder.setVisible(R.id.tv_order_item_info, false);
                holder.setVisible(R.id.btn_order_item_chat_help, true);
                holder.setVisible(R.id.btn_order_item_express, true);

                holder.setVisible(R.id.btn_order_item_proff, true);
                holder.setText(R.id.btn_order_item_proff, "查看详情");

                holder.setVisible(R.id.ll_order_item_status, true);
                holder.setVisible(R.id.tv_order_item_status, true);
                holder.setVisible(R.id.btn_order_item_evaluat, false);
                holder.setVisible(R.id.wait_pay_count_down, false);
                holder.setText(R.id.tv_order_item_end_price, order.getOrder_amount());
                // Only types "1", "2" and "3" get a type label and a click on parent_lin; any
                // other type leaves both as the reused row had them.
                switch (order.order_type) {

                    case "1":
                    case "2":
                        holder.setText(R.id.order_type_name, "拍卖订单");
                        holder.setOnClickListener(R.id.parent_lin, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PersonOrderDetailActivity.startIntent2(mContext, order.getOrder_id(), "13");
                            }
                        });
                        break;
                    case "3":
                        holder.setText(R.id.order_type_name, "商城订单");
                        holder.setOnClickListener(R.id.parent_lin, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                StoreOrderDetailBaseActivity.start(mContext, order.getOrder_id(), order.goods_id, order.order_type);
                            }
                        });
                        break;
                }

                try {
                    // A non-numeric state throws here, and the catch skips the rest of this block,
                    // including the status text set after the switch.
                    int status = Integer.parseInt(order.getOrder_state());
                    switch (status) {
                        case 0:
                            holder.setText(R.id.btn_order_item_proff, "去付款");
                            holder.setVisible(R.id.ll_order_item_status, false);

                            // The last pay time is taken as seconds and scaled to milliseconds
                            // before subtracting the current time; a last pay time 600 seconds
                            // from now gives t = 600000. An unparsable value throws and lands in
                            // the catch.
                            final long t = Long.parseLong(order.getLast_pay_time()) * 1000 - System.currentTimeMillis();
                            holder.setVisible(R.id.tv_order_item_status, true);
                            // When is_show_count_down is null the countdown keeps the hidden
                            // default set above; only "1" shows it and starts it with t.
                            if (null != order.is_show_count_down) {
                                if ("1".equals(order.is_show_count_down)) {
                                    holder.setVisible(R.id.wait_pay_count_down, true);
                                    final CountdownView countdownLeftTime = holder.getView(R.id.wait_pay_time);
                                    countdownLeftTime.start(t);
                                } else {
                                    holder.setVisible(R.id.wait_pay_count_down, false);
                                }
                            }

                            holder.setVisible(R.id.btn_order_item_express, false);
                            break;
                        case 20:
                            holder.setText(R.id.btn_order_item_proff, "确认收货");
                            break;
                        case 30:
                            holder.setVisible(R.id.btn_order_item_proff, false);
                            holder.setVisible(R.id.btn_order_item_evaluat, true);
                            // A had_comment of "0" gives an active evaluation button; any other
                            // value gives a grey button whose click does nothing, replacing any
                            // listener left from a reused row.
                            if (order.had_comment.equals("0")) {
                                holder.setText(R.id.btn_order_item_evaluat, "评价");
                                holder.setTextColor(R.id.btn_order_item_evaluat, Color.parseColor("#ed544f"));
                                holder.setBackgroundRes(R.id.btn_order_item_evaluat, R.drawable.shape_ed544f);
                                holder.setOnClickListener(R.id.btn_order_item_evaluat, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (order.order_type.equals("3")) {
                                            PublishEvaluationActivity.start(mContext, order.getOrder_id(), order.goods_id);
                                        } else {
                                            PublishEvaluationActivity.start(mContext, order.getOrder_id(), "");
                                        }
                                    }
                                });
                            } else {
                                holder.setText(R.id.btn_order_item_evaluat, "已评价");
                                holder.setTextColor(R.id.btn_order_item_evaluat, Color.parseColor("#666666"));
                                holder.setBackgroundRes(R.id.btn_order_item_evaluat, R.drawable.shape_979797);
                                holder.setOnClickListener(R.id.btn_order_item_evaluat, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }

                            holder.setTextColor(R.id.btn_order_item_express, Color.parseColor("#333333"));
                            break;
                        case 10:
                        case 90:
                            holder.setVisible(R.id.btn_order_item_express, false);
                            holder.setVisible(R.id.btn_order_item_proff, false);
                            break;
                        case 8:
                            holder.setVisible(R.id.tv_order_item_info, true);
                            holder.setVisible(R.id.btn_order_item_express, false);
                            holder.setVisible(R.id.btn_order_item_proff, false);
                            break;
                        case 9:
                            holder.setVisible(R.id.btn_order_item_express, false);
                            break;

                    }

                    // Runs for every numeric state, including ones with no case, so the server's
                    // state text always replaces the old label when parsing succeeds.
                    holder.setCountDownTimesText(R.id.tv_order_item_status, order.order_state_cn);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                order_id = order.getOrder_id();

                holder.setOnClickListener(R.id.btn_order_item_chat_help, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String accid = SharePreferenceUtil.getString(mContext, "service_accid");
                        KFActivity.start(getContext(), accid, null, null, "",
                                new OrderInfo(order.goods_img, order.goods_name, order.getOrder_sn(), "1"));
                    }
                });
                holder.setOnClickListener(R.id.btn_order_item_express, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the order up again in the adapter data at index position - 1 when
                        // the button is clicked, instead of using the order passed to convert.
                        LoadingBannerWebActivity.startLodingIntent(getActivity(), ((Order) orderAdapter.getDatas().get(position - 1)).getExpress_jump_url(),
                                null, "物流信息");
                    }
                });

                // The button's text decides what a click does: the confirm-receipt label set for
                // state 20 opens the confirm dialog, and any other text opens an order detail
                // screen.
                final TextView view = (TextView) holder.getView(R.id.btn_order_item_proff);
                holder.setisOnclick(R.id.btn_order_item_proff, true);
                holder.setOnClickListener(R.id.btn_order_item_proff, view1 -> {
                    // The label is read from the view at click time, so the comparison depends on
                    // the exact text set in the state switch above.
                    if (view.getText().toString().equals("确认收货")) {
                        CommonUtils.showFinalDialog(getContext(), "确认收货",
                                "是否操作确认收货？", "确认", "取消", new DialogButtonInterface() {
                                    @Override
                                    public void onPosBtn() {
                                        doGetGoods(position);
                                    }

                                    @Override
                                    public void onNavBtn() {

                                    }
                                });
                    } else {
                        // Type "3" goes to the store order detail with goods id and type; every
                        // other type goes to the person order detail with the fixed "13" argument.
                        if (((Order) orderAdapter.getDatas().get(position - 1)).order_type.equals("3")) {
                            StoreOrderDetailBaseActivity.start(mContext, ((Order) orderAdapter.getDatas().get(position - 1)).getOrder_id(),
                                    ((Order) orderAdapter.getDatas().get(position - 1)).goods_id, ((Order) orderAdapter.getDatas().get(position - 1)).order_type);
                        } else {
                            PersonOrderDetailActivity.startIntent2(mContext, ((Order) orderAdapter.getDatas().get(position - 1)).getOrder_id(), "13");
                        }
                    }

                });
            }

            @Override
            public void onViewRecycled(ViewHolder holder) {
                super.onViewRecycled(holder);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PersonOrderDetailActivity.startIntent2(mContext, ((Order) orderAdapter.getDatas().get(position - 1)).getOrder_id(), "13");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The adapter position passed in is turned into a data index with i - 1, the same offset the
     * click handlers use.
     */
    final void doGetGoods(int i) {

        Map<String, String> params = new HashMap<>();
        params.put("order_id", ((Order) orderAdapter.getDatas().get(i - 1)).getOrder_id());
        XutilsManager.getInstance(mContext).GetUrl(Config.RECEIVE_ORDER,
                params, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject result) {
                        CommonUtils.showToast(mContext, "收货成功！");
                        // Reloading page 1 clears and refills the list so the received order shows
                        // its new state.
                        page = 1;
                        getOrderDate();
                        // The message text must match the string compared in onEventMainThread,
                        // since that check uses exact equality.
                        EventBus.getDefault().post(new Msg("确认收货刷新角标"));
                    }

                    @Override
                    public void responseFail(String error) {
                        CommonUtils.showToast(mContext, "收货失败！");
                    }

                    @Override
                    public void responseFinished() {

                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_no_data:
                // The only view with this listener is the no-data panel, so tapping the empty or
                // failure image puts the list back into its refreshing state.
                xRecyclerViewOrder.setRefreshing(true);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the holder bound last is reached here, so timers are cancelled through that one
        // holder.
        if (holder != null)
            holder.cancelAllTimers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onCreateView, so a new view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (holder != null)
            holder.cancelAllTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting the page before fetching means returning to this screen always clears and
        // reloads from the first page, dropping rows that load-more added earlier.
        page = 1;

        getOrderDate();

    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        // The same message is posted by doGetGoods, so an instance that confirmed a receipt also
        // receives its own event while registered.
        if (msg.getMsg().equals("确认收货刷新角标")) {
            // Only the "30" list reacts. It refetches from page 1, where the newly received order is
            // listed.
            if (order_state.equals("30")) {
                page = 1;
                getOrderDate();
            }
        }
    }

}
