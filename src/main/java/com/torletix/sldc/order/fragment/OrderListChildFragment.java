/*
 * Shows one tab of a user's order list, filtered by order_state, in a paged pull-to-refresh list
 * whose rows are drawn by an adapter over the orders list. A pull reloads page 1 and replaces the
 * rows, and a load-more asks for the next page and appends. Each row's text, buttons and click
 * targets depend on its order_type and numeric order_state. Tapping confirm-receipt sends a
 * request, then changes or removes the row locally and posts a Msg that makes the "30" tab
 * refetch. EventBus handlers, registered in onCreateView and unregistered in onDestroyView, keep
 * rows in step with payment, receipt and comment events posted elsewhere, changing a row in place
 * on the "" tab or removing it on the tab it no longer belongs to.
 */
package com.torletix.sldc.order.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.torletix.sldc.order.event.RefreshCommentFinishEvent;
import com.torletix.sldc.order.event.RefreshWaitPayEvent;
import com.torletix.sldc.order.event.RefreshWaitPayForMultityEvent;
import com.torletix.sldc.order.event.RefreshWaitReceiveEvent;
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

public class OrderListChildFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView, so it is null until the view exists.
     */
    @BindView(R.id.xRecyclerView_order)
    XRefreshView xRecyclerViewOrder;
    /**
     * Built in initAdapter over the orders list. Handlers look rows up through its getDatas() and
     * change them through orders at the same index.
     */
    CommonAdapter<Order> orderAdapter;
    /**
     * 1-based page number, sent as "p". Reset to 1 for a refresh and increased by load-more before
     * each fetch.
     */
    private int page = 1;
    /**
     * Given to the adapter as its data. Page 1 clears it and each successful fetch appends to it.
     */
    private List<Order> orders = new ArrayList<Order>();
    private Context mContext;
    /**
     * Set on every bind, so it holds the holder bound most recently. onStop and onDestroy cancel
     * timers through it.
     */
    ViewHolder holder;
    /**
     * Overwritten with the id of each row as it binds, so it holds the id of the row bound most
     * recently.
     */
    String order_id;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Found by id, not bound. Its background switches between the empty-list image and the
     * load-failure image.
     */
    private ImageView noData;
    /**
     * Filter for this tab. The handlers treat "" as the tab that shows every order and update its
     * rows in place; "20", "30", "0" and "9" are tabs that drop rows.
     */
    private String order_state;

    public OrderListChildFragment() {
    }

    /**
     * Only this constructor sets order_state. It is sent as the list filter and decides which
     * event-handler branches apply. It is also kept in the arguments, so a fragment the system
     * rebuilds with the no-argument constructor gets it back in onCreate.
     */
    public OrderListChildFragment(String order_state) {
        this.order_state = order_state;
        Bundle args = new Bundle();
        args.putString("order_state", order_state);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value passed to the constructor is the default, so it is kept when the arguments
        // lack the key.
        if (getArguments() != null) {
            order_state = getArguments().getString("order_state", order_state);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_order_, container, false);
        ButterKnife.bind(OrderListChildFragment.this, view);
        // The guard stops a second registration of the same subscriber if onCreateView runs again
        // before an unregister, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        noData = (ImageView) view.findViewById(R.id.no_data);
        // mContext must be set before any fetch or row callback uses it.
        initView();
        initXRefreshView();
        // A recreated view starts over from the first page, not from the page it had reached.
        page = 1;

        getOrderDate();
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
        xRecyclerViewOrder.setArrowImageView(R.mipmap.iconfont_downgrey);//设置刷新箭头的图片
        // Both callbacks share getOrderDate, and page is the only thing that tells a reload from
        // an append.
        xRecyclerViewOrder.setLoadingListener(new XRefreshView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getOrderDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getOrderDate();
            }
        });
        initAdapter();
        xRecyclerViewOrder.setAdapter(orderAdapter);
    }

    /**
     * Posts the current page and filter. Rows change only when the reply's "result" is "1". For
     * page 1 the list is cleared first, so a refresh replaces the rows, while any later page is
     * appended. For example, after two pages of 10 rows, a load-more with 10 more rows gives 30.
     */
    private void getOrderDate() {
        Map<String, String> params = new HashMap<>();
        params.put("p", page + "");
        params.put("order_state", order_state);
        XUtil.Post(Config.STORE_ORDER_LIST, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("1")) {
                        // The clear happens inside the success branch, so a failed refresh leaves
                        // the old rows showing.
                        if (page == 1) {
                            if (orders != null) {
                                orders.clear();
                                orderAdapter.notifyDataSetChanged();
                            }
                        }
                        JSONArray data = jsonObject.getJSONArray("data");
                        // An empty data array adds nothing. On page 1 that leaves the list empty
                        // and shows the empty view.
                        if (data.length() > 0) {
                            List<Order> listOrder = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<Order>>() {
                            }.getType());
                            orders.addAll(listOrder);
                        }
                        // The empty view depends on the whole list, not on this page, so an empty
                        // later page keeps the earlier rows visible.
                        if (orders.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            noData.setBackgroundResource(R.drawable.no);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                        orderAdapter.notifyDataSetChanged();
                    }
                    // Stops both indicators here as well as in onFinished, so neither keeps
                    // spinning while this callback finishes.
                    xRecyclerViewOrder.refreshComplete();
                    xRecyclerViewOrder.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the rows as they were and shows the failure image over them
            // in the empty view.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != llNoData) {
                    llNoData.setVisibility(View.VISIBLE);
                }
                if (null != noData) {
                    noData.setBackgroundResource(R.drawable.loading_fail);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (null != llNoData) {
                    llNoData.setVisibility(View.VISIBLE);
                }
                if (null != noData) {
                    noData.setBackgroundResource(R.drawable.loading_fail);
                }
            }

            // Runs after success, error or cancel, so the indicators always stop.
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
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });

    }

    /**
     * Binds one Order per row. The adapter positions used by the click handlers run one ahead of
     * list indices, as noted in the express handler.
     */
    private void initAdapter() {
        orderAdapter = new CommonAdapter<Order>(getActivity(), R.layout.person_order_item, orders) {
            @SuppressLint({"SetTextI18n", "ResourceAsColor"})
            @Override
            public void convert(final com.torletix.sldc.common.bean.ViewHolder holder, final Order object, int position) {
                OrderListChildFragment.this.holder = holder;
                CommonUtils.display((ImageView) holder.getView(R.id.iv_order_item_pic), object.goods_img, 5);

                holder.setText(R.id.tv_order_item_name, object.goods_name);
                holder.setText(R.id.spec, object.goods_spec);
                holder.setVisible(R.id.tv_order_item_info, false);
                holder.setVisible(R.id.btn_order_item_chat_help, true);
                holder.setVisible(R.id.btn_order_item_express, true);
                holder.setVisible(R.id.btn_order_item_proff, true);
                holder.setText(R.id.btn_order_item_proff, "查看详情");
                holder.setVisible(R.id.ll_order_item_status, true);
                holder.setVisible(R.id.tv_order_item_status, true);
                holder.setVisible(R.id.btn_order_item_evaluat, false);
                holder.setVisible(R.id.wait_pay_count_down, false);
                holder.setText(R.id.tv_order_item_end_price, object.getOrder_amount());

                // Types "1" and "2" open the same detail screen with "13"; "3" opens the store
                // detail screen with the goods id and type. Any other type gets no label and no
                // new click handler here.
                switch (object.order_type) {
                    case "1":
                    case "2":
                        holder.setText(R.id.order_type_name, "拍卖订单");
                        holder.setOnClickListener(R.id.parent_lin, v -> {
                            PersonOrderDetailActivity.startIntent2(mContext, object.getOrder_id(), "13");
                        });
                        break;
                    case "3":
                        holder.setText(R.id.order_type_name, "商城订单");
                        holder.setOnClickListener(R.id.parent_lin, v -> {
                            StoreOrderDetailBaseActivity.start(mContext, object.getOrder_id(),object.goods_id,object.order_type);
                        });
                        break;
                }

                // A non-numeric order_state throws here. The catch then skips the switch and the
                // status text as well.
                try {
                    int orderState = Integer.parseInt(object.getOrder_state());
                    switch (orderState) {
                        // State 0 means awaiting payment: the main button becomes the pay label,
                        // the express button is hidden, and a countdown may be shown.
                        case 0:
                            holder.setText(R.id.btn_order_item_proff, "去付款");
                            holder.setVisible(R.id.ll_order_item_status, false);

                            // last_pay_time holds seconds and is turned into milliseconds, minus
                            // the current time. For example, a deadline 90 s away gives 90,000 ms;
                            // a deadline already passed gives a negative value.
                            long millisInFuture = Long.parseLong(object.getLast_pay_time()) * 1000L
                                    - System.currentTimeMillis();
                            holder.setVisible(R.id.tv_order_item_status, true);
                            // A null flag leaves the countdown hidden, as set in the reset above.
                            if (object.is_show_count_down != null) {
                                if ("1".equals(object.is_show_count_down)) {
                                    holder.setVisible(R.id.wait_pay_count_down, true);
                                    CountdownView cdv = (CountdownView) holder.getView(R.id.wait_pay_time);
                                    cdv.start(millisInFuture);
                                } else {
                                    holder.setVisible(R.id.wait_pay_count_down, false);
                                }
                            }

                            holder.setVisible(R.id.btn_order_item_express, false);
                            break;
                        case 9:
                            holder.setVisible(R.id.btn_order_item_express, false);
                            break;
                        case 8:
                            holder.setVisible(R.id.tv_order_item_info, true);
                            holder.setVisible(R.id.btn_order_item_express, false);
                            holder.setVisible(R.id.btn_order_item_proff, false);

                            break;
                        case 10:
                            holder.setVisible(R.id.btn_order_item_express, false);
                            holder.setVisible(R.id.btn_order_item_proff, false);

                            break;
                        //发货
                        case 20:
                            holder.setText(R.id.btn_order_item_proff, "确认收货");
                            break;
                        // State 30 replaces the main button with the evaluate button. had_comment
                        // "0" makes it active and opens the evaluation screen, passing the goods
                        // id only for type "3". Any other value shows the already-evaluated style
                        // with a click that does nothing.
                        case 30:
                            holder.setVisible(R.id.btn_order_item_proff, false);
                            holder.setVisible(R.id.btn_order_item_evaluat, true);
                            if (object.had_comment.equals("0")) {
                                holder.setText(R.id.btn_order_item_evaluat, "评价");
                                holder.setTextColor(R.id.btn_order_item_evaluat, Color.parseColor("#ed544f"));
                                holder.setBackgroundRes(R.id.btn_order_item_evaluat, R.drawable.shape_ed544f);
                                holder.setOnClickListener(R.id.btn_order_item_evaluat, v -> {
                                    if (object.order_type.equals("3")) {
                                        PublishEvaluationActivity.start(mContext, object.getOrder_id(), object.goods_id);
                                    } else {
                                        PublishEvaluationActivity.start(mContext, object.getOrder_id(), "");
                                    }
                                });
                            } else {
                                holder.setText(R.id.btn_order_item_evaluat, "已评价");
                                holder.setTextColor(R.id.btn_order_item_evaluat, Color.parseColor("#666666"));
                                holder.setBackgroundRes(R.id.btn_order_item_evaluat, R.drawable.shape_979797);
                                holder.setOnClickListener(R.id.btn_order_item_evaluat, v -> {

                                });
                            }
                            holder.setTextColor(R.id.btn_order_item_express, Color.parseColor("#333333"));
                            break;
                        default:
                            break;
                    }
                    // Runs after the switch for every state that parsed, so every such row gets
                    // its status text from order_state_cn.
                    holder.setCountDownTimesText(R.id.tv_order_item_status, object.order_state_cn);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                order_id = object.getOrder_id();

                // The service account id is read from preferences when tapped, not when bound.
                holder.setOnClickListener(R.id.btn_order_item_chat_help, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String service_accid = SharePreferenceUtil.getString(mContext, "service_accid");
                        KFActivity.start(OrderListChildFragment.this.getContext(), service_accid, null, null, "",
                                new OrderInfo(object.goods_img, object.goods_name, object.getOrder_sn(), "1"));
                    }
                });
                holder.setOnClickListener(R.id.btn_order_item_express, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adapter positions here run one ahead of list indices, so the data row is
                        // at position - 1. Every handler in this class keeps that offset. The
                        // position is read at tap time, as a row removed above shifts this one.
                        LoadingBannerWebActivity.startLodingIntent(OrderListChildFragment.this.getActivity(), orderAdapter.getDatas().get(holder.getAdapterPosition() - 1).getExpress_jump_url(), null, "物流信息");
                    }
                });
                // The handler reads this view's current text when clicked, so it follows whatever
                // label the state switch set during the latest bind.
                TextView view = (TextView) holder.getView(R.id.btn_order_item_proff);
                holder.setisOnclick(R.id.btn_order_item_proff, true);
                holder.setOnClickListener(R.id.btn_order_item_proff, v -> {
                    // The position is read at tap time and kept for the dialog callback, so
                    // doGetGoods gets the adapter position of the row that was tapped.
                    int current = holder.getAdapterPosition();
                    if (view.getText().toString().equals("确认收货")) {
                        CommonUtils.showFinalDialog(getContext(), "确认收货", "是否操作确认收货？", "确认", "取消", new DialogButtonInterface() {
                            @Override
                            public void onPosBtn() {
                                doGetGoods(current);
                            }

                            @Override
                            public void onNavBtn() {

                            }
                        });
                    } else {
                        // Any label other than confirm-receipt opens the detail screen for that
                        // row's type, with "3" going to the store detail screen.
                        if (orderAdapter.getDatas().get(current - 1).order_type.equals("3")) {
                            StoreOrderDetailBaseActivity.start(mContext, orderAdapter.getDatas().get(current - 1).getOrder_id(),orderAdapter.getDatas().get(current - 1).goods_id,orderAdapter.getDatas().get(current - 1).order_type);
                        } else {
                            PersonOrderDetailActivity.startIntent2(mContext, orderAdapter.getDatas().get(current - 1).getOrder_id(), "13");
                        }
                    }
                });
            }

            @Override
            public void onViewRecycled(@NonNull ViewHolder holder) {
                super.onViewRecycled(holder);
            }
        };

        // position is an adapter position, hence the - 1. Rows whose status label equals the
        // literal are routed by type; type "1" or "2" and every other status label open the person
        // detail screen.
        orderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (orders.get(position - 1).order_state_cn.equals("待发货")) {
                    switch (orders.get(position - 1).order_type) {
                        case "1":
                        case "2":
                            PersonOrderDetailActivity.startIntent2(mContext, orders.get(position - 1).getOrder_id(), "13");
                            break;
                        case "3":
                            StoreOrderDetailBaseActivity.start(mContext, orders.get(position - 1).getOrder_id(),orders.get(position - 1).goods_id,orders.get(position - 1).order_type);
                            break;
                    }
                } else {
                    PersonOrderDetailActivity.startIntent2(mContext, orderAdapter.getDatas().get(position - 1).getOrder_id(), "13");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Takes an adapter position. On success it changes the list only on the "" tab (row set to
     * state 30, uncommented) or the "20" tab (row removed). On other tabs only the posted Msg has
     * an effect. Any exception in that update is swallowed.
     */
    final void doGetGoods(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderAdapter.getDatas().get(position - 1).getOrder_id());
        XutilsManager.getInstance(mContext).GetUrl(Config.RECEIVE_ORDER, params, new CallBackListener<JSONObject>() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void responseOk(JSONObject jsonObject) {

                CommonUtils.showToast(mContext, "收货成功！");
                // Picked up by onEventMainThread in every registered instance, including this one,
                // so a "30" tab reloads.
                EventBus.getDefault().post(new Msg("确认收货刷新角标"));
                try {
                    if (order_state.equals("")) {
                        //更新订单状态
                        orderAdapter.getDatas().get(position - 1).setOrder_state("30");
                        orderAdapter.getDatas().get(position - 1).order_state_cn = "待评价";
                        orderAdapter.getDatas().get(position - 1).had_comment = "0";
                        orderAdapter.notifyItemChanged(position);
                    } else if (order_state.equals("20")) {
                        // The row is removed by object, then notified at the same adapter
                        // position, so the list and the view stay aligned.
                        orderAdapter.getDatas().remove(orderAdapter.getDatas().get(position - 1));
                        orderAdapter.notifyItemRemoved(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void responseFail(String msg) {
                CommonUtils.showToast(mContext, "收货失败！");

            }

            @Override
            public void responseFinished() {

            }
        });
    }


    /**
     * Same row changes as doGetGoods, but keyed by an order id from another screen. a is a list
     * index, so a + 1 is its adapter position. Only the first matching row changes.
     */
    @Subscribe
    public void handleRefreshWaitReceive(RefreshWaitReceiveEvent receiveEvent) {
        if (receiveEvent == null) return;
        try {
            if (order_state.equals("")) {
                for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                    if (orderAdapter.getDatas().get(a).getOrder_id().equals(receiveEvent.order_id)) {
                        orders.get(a).setOrder_state("30");
                        orders.get(a).order_state_cn = "待评价";
                        orders.get(a).had_comment = "0";
                        orderAdapter.notifyItemChanged(a + 1);
                        break;
                    }
                }
            } else if (order_state.equals("20")) {
                for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                    if (receiveEvent.order_id.equals(orderAdapter.getDatas().get(a).getOrder_id())) {
                        orderAdapter.getDatas().remove(orderAdapter.getDatas().get(a));
                        orderAdapter.notifyItemRemoved(a + 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The empty view is the only view this listener is attached to. Tapping it asks the list to
     * show refreshing again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_no_data) {
            xRecyclerViewOrder.setRefreshing(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Countdowns on rows bound earlier are reached only through their own holders.
        if (null != holder) {
            holder.cancelAllTimers();
        }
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
        if (null != holder) {
            holder.cancelAllTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Public entry for a caller to reload the first page of this tab.
     */
    public void refreshData() {
        this.page = 1;
        getOrderDate();
    }

    //刷新角标
    @Subscribe
    public void onEventMainThread(Msg msg) {

        // The string must match the one posted in doGetGoods exactly.
        if (msg.getMsg().equals("确认收货刷新角标")) {
            // Only the "30" tab refetches, from page 1, where the newly received order is listed.
            if (order_state.equals("30")) {
                page = 1;
                getOrderDate();
            }
        }
    }


    /**
     * On the "" tab the row takes the state, type and label from the event's order. Tabs whose
     * filter is a substring of "0,9", such as "0" or "9", drop the row. The "" tab never reaches
     * that test because the first branch catches it.
     */
    @Subscribe
    public void handleRefreshWaitPayEvent(RefreshWaitPayEvent payEvent) {
        if (payEvent == null) return;
        try {
            if (order_state.equals("")) {
                //更新当前正在支付的订单状态，刷新指定位置
                for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                    if (orderAdapter.getDatas().get(a).getOrder_id().equals(payEvent.order.order_id)) {

                        orders.get(a).setOrder_state(payEvent.order.order_state);
                        orders.get(a).order_type = payEvent.order.order_type;
                        orders.get(a).order_state_cn = payEvent.order.order_state_cn;

                        orderAdapter.notifyItemChanged(a + 1);
                        break;

                    }
                }
            } else if ("0,9".contains(order_state)) {
                for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                    if (orderAdapter.getDatas().get(a).getOrder_id().equals(payEvent.order.order_id)) {
                        orderAdapter.getDatas().remove(orderAdapter.getDatas().get(a));
                        orderAdapter.notifyItemRemoved(a + 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Like the single-payment handler, except the "" tab keeps its order_state. On "0" or "9" the
     * row is removed only when isLastPay is set; otherwise its type and label are refreshed in
     * place.
     */
    @Subscribe
    public void handleRefreshWaitPayForMulityEvent(RefreshWaitPayForMultityEvent payEvent) {
        if (payEvent == null) return;
        try {
            if (order_state.equals("")) {
                //更新当前正在支付的订单状态，刷新指定位置
                for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                    if (orderAdapter.getDatas().get(a).getOrder_id().equals(payEvent.order.getOrder_id())) {
                        orders.get(a).order_type = payEvent.order.order_type;
                        orders.get(a).order_state_cn = payEvent.order.order_state_cn;
                        orderAdapter.notifyItemChanged(a + 1);
                        break;
                    }
                }
            } else if ("0,9".contains(order_state)) {
                if (payEvent.isLastPay) {
                    for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                        if (orderAdapter.getDatas().get(a).getOrder_id().equals(payEvent.order.getOrder_id())) {
                            orderAdapter.getDatas().remove(orderAdapter.getDatas().get(a));
                            orderAdapter.notifyItemRemoved(a + 1);
                            break;
                        }
                    }
                } else {
                    for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                        if (orderAdapter.getDatas().get(a).getOrder_id().equals(payEvent.order.getOrder_id())) {
                            orders.get(a).order_type = payEvent.order.order_type;
                            orders.get(a).order_state_cn = payEvent.order.order_state_cn;
                            orderAdapter.notifyItemChanged(a + 1);
                            break;

                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * After an evaluation is published, the "" tab marks the row as commented, so a rebind of a
     * state-30 row shows the already-evaluated style. The "30" tab drops the row.
     */
    @Subscribe
    public void handleRefreshCommentFinishEvent(RefreshCommentFinishEvent reFreshEvent) {
        if (reFreshEvent == null) return;
        try {
            if (order_state.equals("")) {
                for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                    if (orderAdapter.getDatas().get(a).getOrder_id().equals(reFreshEvent.orderId)) {
                        orders.get(a).had_comment = "1";
                        orders.get(a).order_state_cn = "已评价";
                        orderAdapter.notifyItemChanged(a + 1);
                        break;
                    }
                }
            } else if (order_state.equals("30")) {
                for (int a = 0; a < orderAdapter.getDatas().size(); a++) {
                    if (orderAdapter.getDatas().get(a).getOrder_id().equals(reFreshEvent.orderId)) {
                        orderAdapter.getDatas().remove(orderAdapter.getDatas().get(a));
                        orderAdapter.notifyItemRemoved(a + 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
