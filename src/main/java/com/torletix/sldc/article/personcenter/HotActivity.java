/*
 * Shows recommended auction lots in a two-column grid and keeps a countdown on lots that are still
 * running. getDate posts to Config.recommand_lots, parses the list into Hot objects, and turns
 * each lot's server-side end time into an end instant on the local clock. The adapter reads from
 * the shared hots list, so every response refills that list and then notifies the adapter. convert
 * builds each cell from a lot's status, choosing the status text, the price label and, for timed
 * lots, one of three countdown formats. The back arrow finishes the screen, and onResume and
 * onPause report the session to Umeng analytics.
 */
package com.torletix.sldc.article.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.ParseJsonData;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.bean.Hot;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐列表 页面
 */

public class HotActivity extends RootBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleTheme;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_three_p)
    LinearLayout llThreeP;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.income_xrecylerview)
    XRefreshView incomeXrecylerview;

    private CommonAdapter commonAdapter;
    private Context mContext;
    private CountDownUtil countDownUtil;
    private int screenHeight;
    /**
     * Backing list shared with commonAdapter; it is changed in place and never replaced, so
     * notifyDataSetChanged sees the new contents.
     */
    private List<Hot> hots = new ArrayList<>();
    private int page;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, HotActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_activity);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        getDate();
    }

    private void initView() {
        tvTitleTheme.setText("推荐拍品");
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Replaces the linear manager before it is used, so the list is laid out as a grid with
        // two columns.
        linearLayoutManager = new GridLayoutManager(this, 2);
        incomeXrecylerview.setLayoutManager(linearLayoutManager);
        incomeXrecylerview.setRefreshing(false);
        // Pull-to-refresh is turned off, so in practice only load-more gestures call the listener.
        incomeXrecylerview.setPullRefreshEnabled(false);
        incomeXrecylerview.setRefreshProgressStyle(22);
        incomeXrecylerview.setLoadingMoreProgressStyle(0);
        incomeXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        incomeXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 1 and load-more advances it, and both then fetch again.
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();
            }
        });


        setAdapter();

        //获取占屏幕的  默认高度
        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Half of the screen width after subtracting DimensUtils.dipToPx(mContext, 36). Example: a
        // width of 1080 px and a returned value of 108 give (1080 - 108) / 2 = 486.
        screenHeight = (screenWidth - DimensUtils.dipToPx(mContext, 36)) / 2;
        incomeXrecylerview.setAdapter(commonAdapter);
    }

    private void setAdapter() {
        // Bound to hots itself, so the adapter shows whatever that list holds at the last notify.
        commonAdapter = new CommonAdapter<Hot>(mContext, R.layout.item_my_sale_lot, hots) {

            @Override
            public void convert(ViewHolder holder, Hot homePaiPinTypeBean, final int position) {

                holder.setImageUrl(R.id.iv_sale_pic, homePaiPinTypeBean.getLot_image());
                holder.setText(R.id.tv_sale_name, homePaiPinTypeBean.getLot_name());
                holder.setText(R.id.tv_sale_price, "市场价：" + homePaiPinTypeBean.getLot_market_price());
                holder.setText(R.id.tv_sale_deal_count, "出价" +  homePaiPinTypeBean.getOffer_num() + "次");
                // The countdown view starts hidden for every cell and is shown again only for
                // running lots that are not auction_type "0".
                holder.setVisible(R.id.tv_sale_end_time,false);

                String now_priceText = "";

                // Status values other than the five listed leave the status text as it was and the
                // price label empty, so the price line shows just the number.
                switch (homePaiPinTypeBean.getLot_status()) {
                    case "-1":
                        holder.setText(R.id.tv_sale_end_status,"");
                        break;
                    case "1":
                        holder.setVisible(R.id.tv_sale_end_time,false);
                        holder.setText(R.id.tv_sale_end_status, CommonUtils.getDate33( homePaiPinTypeBean.getLot_start_time()) + "开拍");
                        now_priceText = "起拍价: ";
                        break;
                    case "2":
                        if (homePaiPinTypeBean.getAuction_type().equals("0")){
                            holder.setVisible(R.id.tv_sale_end_time,false);
                            holder.setText(R.id.tv_sale_end_status, "进行中");
                        }else{
                            holder.setVisible(R.id.tv_sale_end_time,true);
                            holder.setText(R.id.tv_sale_end_status, "距截拍：");
                            // Milliseconds left until the end time stored at load. 86,400,000 ms
                            // is one day, so 90,000,000 ms gives day 1 and the full countdown
                            // format. Under a day, 1 or more hours use setTimeNoDay, and less uses
                            // setTimeNoHour.
                            long currentTime = homePaiPinTypeBean.getSumServiceAndLocalTime() - System.currentTimeMillis();
                            // Both operands are longs, so the division already truncates before
                            // Math.floor runs. For example, 90,000,000 ms gives day 1.
                            int day = (int) Math.floor(currentTime /(24*3600*1000));
                            // When the stored end time has passed, no countdown text is set for
                            // the cell.
                            if (currentTime > 0) {
                                if (day >=1){
                                    holder.setTimeNo(R.id.tv_sale_end_time, currentTime);
                                }else{
                                    int hour = (int) Math.floor(currentTime /(3600*1000));
                                    if (hour>=1){
                                        holder.setTimeNoDay(R.id.tv_sale_end_time, currentTime);
                                    }else{
                                        holder.setTimeNoHour(R.id.tv_sale_end_time, currentTime);
                                    }
                                }

                            }
                        }
                        now_priceText = "当前价: ";
                        break;
                    case "3":
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        now_priceText = "成交价: ";
                        break;
                    case "4":
                        holder.setText(R.id.tv_sale_end_status, "已结束");
                        now_priceText = "未成交";
                        break;
                }
                // Only the unsold label "未成交" is shown without a price appended.
                if(!now_priceText.equals("未成交")){
                    holder.setText(R.id.tv_sale_now_price, now_priceText + homePaiPinTypeBean.getNow_price());
                }else{
                    holder.setText(R.id.tv_sale_now_price, now_priceText);
                }

                final LinearLayout llbghot = holder.getView(R.id.ll_bg_hot);
                final TextView tv_hot = holder.getView(R.id.tv_hot);
                final ImageView iv_hot = holder.getView(R.id.iv_hot);
                tv_hot.setText("" + homePaiPinTypeBean.getOffer_num());
                // Widths are only known after layout, so the badge is resized in a global-layout
                // callback to the text width plus the icon width plus 23 dp.
                tv_hot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tv_hot.getMeasuredWidth() + iv_hot.getWidth() + DimensUtils.dipToPx(mContext, 23), LinearLayout.LayoutParams.MATCH_PARENT);
                        llbghot.setLayoutParams(params);
                        // The listener removes itself, so the resize runs once per bind instead of
                        // on every later layout pass.
                        tv_hot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

            }

        };
    }

    @OnClick(R.id.iv_title_return)
    void myOnclick(View view) {


        // Only the back arrow is wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
        }


    }

    private void getDate() {
        HashMap<String, String> params = new HashMap<>();


        XutilsManager.getInstance(this).PostUrl(Config.recommand_lots, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject responseInfo) {
                try {

                    // The list is emptied before the result is checked, so a response whose result
                    // is not "1" leaves the grid empty after the notify.
                    hots.clear();

                    String result = responseInfo.getString("result");
                    JSONObject jsonObject = responseInfo.getJSONObject("data");
                    if (result.equals("1")) {

                        List<Hot> parseHots = (List<Hot>) ParseJsonData.getParseCLass(jsonObject.getJSONArray("list").toString(), new TypeToken<ArrayList<Hot>>() {
                        }.getType());

                        for (Hot lot : parseHots) {
                            // The parsed end time and the server's cur_time go to
                            // CommonUtils.getResultTimer, and its result is added to the local
                            // clock. If it returns 60,000 at local time T, the lot stores T +
                            // 60,000; convert subtracts the clock again, so 10 s later it shows
                            // 50,000 ms left.
                            long remaining = CommonUtils.getResultTimer(CommonUtils.getDate("" + lot.getLot_end_time()), CommonUtils.getDate("" + lot.getCur_time()));
                            long endTime = remaining + System.currentTimeMillis();
                            lot.setSumServiceAndLocalTime(endTime);
                        }

                        hots.addAll(parseHots);

                    }
                    // Runs for every parsed response, including ones whose result is not "1".
                    commonAdapter.notifyDataSetChanged();
                    incomeXrecylerview.refreshComplete();
                    incomeXrecylerview.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                }






            }

            @Override
            public void responseFinished() {
                // Stops both indicators again from this callback, because the calls in responseOk
                // are skipped when a JSONException is thrown.
                incomeXrecylerview.refreshComplete();
                incomeXrecylerview.loadMoreComplete();
            }

            @Override
            public void responseFail(String error) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume reported as a pair in each activity.
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
