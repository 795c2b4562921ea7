/*
 * Builds a detail page from a profile request and four preview lists. The profile request fills an
 * avatar, a name, up to four category tags and an expandable description. prepareData reads the
 * "id" extra and fires five POST requests through XutilsManager. Each CallBackListener parses the
 * response's "data" object with fastjson into a bean, then gives its own RecyclerView an adapter
 * and a layout manager, so no section depends on another's response. Only the profile request
 * carries the id; the four list requests send an empty map. Section headers and "more" labels open
 * list screens, and list items open a detail screen with the item's id and a type string chosen
 * per section.
 */
package com.torletix.sldc.qa.luo.luo_details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.luo.TianYeListActivity;
import com.torletix.sldc.qa.luo.YanJiuChengGuoActivity;
import com.torletix.sldc.qa.luo.ZhanShiListActivity;
import com.torletix.sldc.qa.luo.bean.LuoDatailsBean;
import com.torletix.sldc.qa.luo.bean.NewDongTaiBean;
import com.torletix.sldc.qa.luo.bean.TianYeBean;
import com.torletix.sldc.qa.luo.details.ZhanShiDetailsActivity;
import com.torletix.sldc.qa.luo.huodong.HuoDongDetailsActivity;
import com.torletix.sldc.qa.luo.new_dongtai.NewDongTaiActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.image.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs findView_AddListener to run before prepareData, because prepareData attaches listeners to
 * views that only initView assigns; before initView, those fields are null.
 */
public class LuoDetailsActivity extends SldcBaseActivity {

    /**
     * Background container whose image resource is switched between ldbj and ldbj_da by the expand
     * and collapse handlers.
     */
    private ConstraintLayout mCltBj;
    private ImageView mImageView5;
    private RoundImageView mImageView6;
    private TextView mTextView7;
    private TextView mTextView8;
    private TextView mTextView9;
    private RecyclerView mRecyclerView2;
    /**
     * Description text whose pixel height, maximum line count and scrolling are switched between a
     * collapsed and an expanded state.
     */
    private TextView mTextView10;
    private ImageView mIvLectureRoomModuleLive;
    private ImageView mIvZhanshi;
    private ImageView mIvTianye;
    private ImageView mIvYanjiu;
    private RecyclerView mRcyNewDongtaiView;
    private RecyclerView mRcvZhanshi;
    private RecyclerView mRcvTianye;
    private RecyclerView mRcvChengguo;
    private RelativeLayout mRltZuixin;
    private RelativeLayout mRltZhanlan;
    private RelativeLayout mRltTianye;
    private RelativeLayout mRltChengguo;
    private TextView mTvZuixinGengduo;
    private TextView mTvZhanlanGengduo;
    private TextView mTvTianyeGengduo;
    private TextView mTvChengguoGengduo;
    /**
     * Expand trigger; its handler makes mLltShouqi visible and hides mImageView8.
     */
    private LinearLayout mLltZhankai;
    /**
     * Collapse trigger; the expand handler makes it visible and its own handler hides it again.
     */
    private LinearLayout mLltShouqi;
    /**
     * Hidden while the description is expanded and shown again on collapse.
     */
    private ImageView mImageView8;
    private ImageView mIvShangjiantou;
    /**
     * Parsed profile response; assigned in getZhuanLanData's success callback and null until that
     * callback runs.
     */
    private LuoDatailsBean luoDatailsBean;
    /**
     * Value of the "id" extra read in prepareData; getStringExtra returns null when the extra is
     * absent, as after startIIntent.
     */
    private String id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_luo_details);
    }

    @Override
    protected void findView_AddListener() {
        initView();
    }

    /**
     * Passes the id under the "id" key, which is the key prepareData reads back.
     */
    public static void startIntent(Context context, String master_id) {
        Intent intent = new Intent(context, LuoDetailsActivity.class);
        intent.putExtra("id", master_id);
        context.startActivity(intent);
    }

    /**
     * Starts the page with no "id" extra, so prepareData reads null and the profile request is
     * built with a null master_id. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it,
     * and FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance in the task.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, LuoDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Sends all five requests first, then wires the header rows and "more" labels. Each row and
     * its label open the same screen, and none of those intents carries the id.
     */
    @Override
    protected void prepareData() {
        id = getIntent().getStringExtra("id");
        // This is the only request that uses id; the four below post empty maps, so their sections
        // load the same content whatever id is.
        getZhuanLanData(id);
        getZhuanLanNewDongTaiData();
        getZhuanLanZhanLanData();
        getZhuanLanChengGuoData();
        getZhuanLanTianYeData();
        // mRltZuixin and mTvZuixinGengduo open NewDongTaiActivity. The two zhanlan views open
        // ZhanShiListActivity, the tianye pair opens TianYeListActivity, and the chengguo pair
        // opens YanJiuChengGuoActivity.
        mRltZuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, NewDongTaiActivity.class);
                startActivity(intent);

            }
        });
        mTvZuixinGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, NewDongTaiActivity.class);
                startActivity(intent);
            }
        });
        mRltZhanlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiListActivity.class);
                startActivity(intent);
            }
        });
        mTvZhanlanGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiListActivity.class);
                startActivity(intent);

            }
        });
        mRltTianye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, TianYeListActivity.class);
                startActivity(intent);
            }
        });
        mTvTianyeGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, TianYeListActivity.class);
                startActivity(intent);

            }
        });
        mRltChengguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, YanJiuChengGuoActivity.class);
                startActivity(intent);
            }
        });
        mTvChengguoGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuoDetailsActivity.this, YanJiuChengGuoActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Looks up every view, makes the back image finish the activity, and sets the collapsed
     * description state that the collapse handler restores later.
     */
    private void initView() {
        mCltBj = findViewById(R.id.clt_bj);
        mImageView5 = findViewById(R.id.imageView5);
        mImageView6 = findViewById(R.id.imageView6);
        mTextView7 = findViewById(R.id.textView7);
        mTextView8 = findViewById(R.id.textView8);
        mTextView9 = findViewById(R.id.textView9);
        mRecyclerView2 = findViewById(R.id.recyclerView2);
        mTextView10 = findViewById(R.id.textView10);
        mIvLectureRoomModuleLive = findViewById(R.id.iv_lecture_room_module_live);
        mIvZhanshi = findViewById(R.id.iv_zhanshi);
        mIvTianye = findViewById(R.id.iv_tianye);
        mIvYanjiu = findViewById(R.id.iv_yanjiu);
        mRcyNewDongtaiView = findViewById(R.id.rcy_new_dongtai_view);
        mRcvZhanshi = findViewById(R.id.rcv_zhanshi);
        mRcvTianye = findViewById(R.id.rcv_tianye);
        mRcvChengguo = findViewById(R.id.rcv_chengguo);
        mRltZuixin = findViewById(R.id.rlt_zuixin);
        mRltZhanlan = findViewById(R.id.rlt_zhanlan);
        mRltTianye = findViewById(R.id.rlt_tianye);
        mRltChengguo = findViewById(R.id.rlt_chengguo);
        mTvZuixinGengduo = findViewById(R.id.tv_zuixin_gengduo);
        mTvZhanlanGengduo = findViewById(R.id.tv_zhanlan_gengduo);
        mTvTianyeGengduo = findViewById(R.id.tv_tianye_gengduo);
        mTvChengguoGengduo = findViewById(R.id.tv_chengguo_gengduo);
        mLltZhankai = findViewById(R.id.llt_zhankai);
        mLltShouqi = findViewById(R.id.llt_shouqi);
        mImageView8 = findViewById(R.id.imageView8);
        mIvShangjiantou = findViewById(R.id.iv_shangjiantou);
        mImageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // LayoutParams.height is in pixels, so 114 here and 334 on expand are raw pixel heights
        // with no density scaling. The collapse handler repeats 114 and two lines, so the initial
        // state and the collapsed state must be changed together.
        ViewGroup.LayoutParams layoutParams = mTextView10.getLayoutParams();
        layoutParams.height = 114;
        mTextView10.setLayoutParams(layoutParams);
        mTextView10.setMaxLines(2); // 设置最大行数为2行
        mTextView10.setMovementMethod(null); // 禁用文本滚动
        mTextView10.setOnTouchListener(null); // 移除文本滚动触摸监听器

        //展开点击事件
        mLltZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expanded state: the ldbj_da background, a height of 334 px, up to seven lines
                // and a scrolling movement method. Text longer than seven lines can then be
                // scrolled inside the view instead of being cut off.
                mCltBj.setBackgroundResource(R.mipmap.ldbj_da);

                ViewGroup.LayoutParams layoutParams = mTextView10.getLayoutParams();
                layoutParams.height = 334;
                mTextView10.setLayoutParams(layoutParams);
                mTextView10.setMaxLines(7); // 设置最大行数为7行
                mImageView8.setVisibility(View.GONE);
                mLltShouqi.setVisibility(View.VISIBLE);
                mTextView10.setMovementMethod(ScrollingMovementMethod.getInstance()); // 启用文本滚动
                // Touch listener is attached together with the scrolling movement method, and both
                // are set back to null on collapse.
                mTextView10.setOnTouchListener(new ScrollingTextViewTouchListener()); // 添加文本滚动触摸监听器

            }
        });
        //收起点击事件
        mLltShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores what initView set up, plus the ldbj background, so expand and collapse
                // can alternate any number of times and end in the same two states.
                mCltBj.setBackgroundResource(R.mipmap.ldbj);

                ViewGroup.LayoutParams layoutParams = mTextView10.getLayoutParams();
                layoutParams.height = 114;
                mTextView10.setLayoutParams(layoutParams);
                mTextView10.setMaxLines(2); // 设置最大行数为2行
                mImageView8.setVisibility(View.VISIBLE);
                mLltShouqi.setVisibility(View.GONE);
                mTextView10.setMovementMethod(null); // 禁用文本滚动
                mTextView10.setOnTouchListener(null); // 移除文本滚动触摸监听器
            }
        });

    }

    /**
     * Posts master_id to GET_ZHUAN_LAN_DETAILS and fills the header from data.info: avatar into
     * mImageView6, name into mTextView7, categories into mRecyclerView2 and description into
     * mTextView10.
     */
    public void getZhuanLanData(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("master_id", id);
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_DETAILS, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // Return value is discarded, but org.json's getString throws JSONException
                    // when "result" is missing. That jumps to the catch and leaves every header
                    // view unfilled.
                    jsonObject.getString("result");
                    JSONObject data = jsonObject.getJSONObject("data");
                    //专栏主页数据
                    luoDatailsBean = JSON.parseObject(data.toString(), LuoDatailsBean.class);
                    CommonUtils.display(mImageView6, luoDatailsBean.getInfo().getMaster_avatar(), 5000);
                    mTextView7.setText(luoDatailsBean.getInfo().getMaster_name());

                    //领域
                    List<LuoDatailsBean.InfoBean.CateListBean> cate_list = luoDatailsBean.getInfo().getCate_list();
                    // Caps the tags at four, which the two-column grid shows as at most two rows.
                    // Example: six categories give subList(0, 4), which keeps indices 0 to 3 in a
                    // 2×2 grid; three categories are kept as they are and fill one row and half of
                    // the next.
                    if (cate_list.size() > 4) {
                        cate_list = cate_list.subList(0, 4);
                    }
                    LuoDatasAdapter luoDatasAdapter = new LuoDatasAdapter(R.layout.activity_luo_details_lingyu_item, cate_list);
                    mRecyclerView2.setAdapter(luoDatasAdapter);
                    // Lays the tags out vertically in two columns, not reversed.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(LuoDetailsActivity.this, 2, RecyclerView.VERTICAL, false);
                    mRecyclerView2.setLayoutManager(mLayoutManager);

                    mTextView10.setText(luoDatailsBean.getInfo().getMaster_description());

                } catch (JSONException e) {
                    // A JSONException is only printed; the header keeps whatever the layout shows
                    // by default.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {

            }

            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * Loads the newest items with an empty parameter map and shows at most two in
     * mRcyNewDongtaiView. Lists longer than two are cut with subList(0, 2); shorter lists,
     * including empty ones, are shown whole.
     */
    public void getZhuanLanNewDongTaiData() {
        HashMap<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_NEW_DONGTAI_NEW, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    jsonObject.getString("result");
                    JSONObject data = jsonObject.getJSONObject("data");
                    NewDongTaiBean newDongTaiBean = JSON.parseObject(data.toString(), NewDongTaiBean.class);
                    List<NewDongTaiBean.ListBean> list = newDongTaiBean.getList();
                    // Example: five items give listBeans with indices 0 and 1. The click handler
                    // indexes listBeans, the same list the adapter was built from, so an adapter
                    // position always maps to the item on screen.
                    if (list.size() > 2) {
                        final List<NewDongTaiBean.ListBean> listBeans = list.subList(0, 2);
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcyNewDongtaiView.setLayoutManager(mLayoutManager);
                        // The last constructor argument is 1 here and 2 in the chengguo section;
                        // both sections share this item layout.
                        LuoNewDTAdapter luoNewDTAdapter = new LuoNewDTAdapter(R.layout.activity_luo_details_dongtai_item, listBeans, LuoDetailsActivity.this,1);
                        mRcyNewDongtaiView.setAdapter(luoNewDTAdapter);
                        luoNewDTAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String activity_id = listBeans.get(position).getActivity_id();
                                // TextUtils.isEmpty is true for both null and "", so an item
                                // without an activity_id opens ZhanShiDetailsActivity with its
                                // article_id and type "1". Any other item opens
                                // HuoDongDetailsActivity with its activity_id and the same type.
                                if (TextUtils.isEmpty(activity_id)) {
                                    String article_id = listBeans.get(position).getArticle_id();
                                    Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                    intent.putExtra("id", article_id);
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(LuoDetailsActivity.this, HuoDongDetailsActivity.class);
                                    intent.putExtra("activity_id", activity_id);
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // Same setup as the branch above, but on the full list of zero to two
                        // items; list is never reassigned, so the anonymous listener can capture
                        // it.
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcyNewDongtaiView.setLayoutManager(mLayoutManager);
                        LuoNewDTAdapter luoNewDTAdapter = new LuoNewDTAdapter(R.layout.activity_luo_details_dongtai_item, list, LuoDetailsActivity.this,1);
                        mRcyNewDongtaiView.setAdapter(luoNewDTAdapter);
                        luoNewDTAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String activity_id = list.get(position).getActivity_id();
                                if (TextUtils.isEmpty(activity_id)) {
                                    String article_id = list.get(position).getArticle_id();
                                    Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                    intent.putExtra("id", article_id);
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(LuoDetailsActivity.this, HuoDongDetailsActivity.class);
                                    intent.putExtra("activity_id", activity_id);
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Same two-item preview for mRcvChengguo, parsed into NewDongTaiBean like the newest-items
     * section. Here every click opens ZhanShiDetailsActivity with the article_id and type "4" and
     * never checks activity_id.
     */
    public void getZhuanLanChengGuoData() {
        HashMap<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_ChengGuo, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    jsonObject.getString("result");
                    JSONObject data = jsonObject.getJSONObject("data");
                    NewDongTaiBean newDongTaiBean = JSON.parseObject(data.toString(), NewDongTaiBean.class);
                    List<NewDongTaiBean.ListBean> list = newDongTaiBean.getList();
                    // Three or more results keep only indices 0 and 1; two or fewer are shown as
                    // received.
                    if (list.size() > 2) {
                        final List<NewDongTaiBean.ListBean> listBeans = list.subList(0, 2);
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcvChengguo.setLayoutManager(mLayoutManager);
                        LuoNewDTAdapter luoNewDTAdapter = new LuoNewDTAdapter(R.layout.activity_luo_details_dongtai_item, listBeans, LuoDetailsActivity.this,2);
                        mRcvChengguo.setAdapter(luoNewDTAdapter);
                        luoNewDTAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                String article_id = listBeans.get(position).getArticle_id();
                                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                intent.putExtra("id", article_id);
                                intent.putExtra("type", "4");
                                startActivity(intent);

                            }
                        });
                    } else {
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcvChengguo.setLayoutManager(mLayoutManager);
                        LuoNewDTAdapter luoNewDTAdapter = new LuoNewDTAdapter(R.layout.activity_luo_details_dongtai_item, list, LuoDetailsActivity.this,2);
                        mRcvChengguo.setAdapter(luoNewDTAdapter);
                        luoNewDTAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String article_id = list.get(position).getArticle_id();
                                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                intent.putExtra("id", article_id);
                                intent.putExtra("type", "4");
                                startActivity(intent);

                            }
                        });
                    }

                } catch (JSONException e) {
                    // On a JSONException mRcvChengguo gets no adapter, and a RecyclerView without
                    // an adapter shows no items.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Fills mRcvZhanshi with LuoDetailsZhanShiAdapter, whose constructor takes the list and
     * context but no layout id; clicks send the article_id with type "2".
     */
    public void getZhuanLanZhanLanData() {
        HashMap<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_ZHANLAN, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    jsonObject.getString("result");
                    JSONObject data = jsonObject.getJSONObject("data");
                    NewDongTaiBean newDongTaiBean = JSON.parseObject(data.toString(), NewDongTaiBean.class);
                    List<NewDongTaiBean.ListBean> list = newDongTaiBean.getList();
                    // Example: four items leave listBeans with two entries, and a tap at position
                    // 1 reads listBeans.get(1). A one-item list is passed whole, so position 0
                    // reads list.get(0).
                    if (list.size() > 2) {
                        final List<NewDongTaiBean.ListBean> listBeans = list.subList(0, 2);
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcvZhanshi.setLayoutManager(mLayoutManager);
                        LuoDetailsZhanShiAdapter luoDetailsZhanShiAdapter = new LuoDetailsZhanShiAdapter(listBeans, LuoDetailsActivity.this);
                        mRcvZhanshi.setAdapter(luoDetailsZhanShiAdapter);
                        luoDetailsZhanShiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String article_id = listBeans.get(position).getArticle_id();
                                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                intent.putExtra("id", article_id);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                            }
                        });
                    } else {
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcvZhanshi.setLayoutManager(mLayoutManager);
                        LuoDetailsZhanShiAdapter luoDetailsZhanShiAdapter = new LuoDetailsZhanShiAdapter(list, LuoDetailsActivity.this);
                        mRcvZhanshi.setAdapter(luoDetailsZhanShiAdapter);
                        luoDetailsZhanShiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String article_id = list.get(position).getArticle_id();
                                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                intent.putExtra("id", article_id);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Only section parsed into TianYeBean; it keeps the same two-item cap and sends type "3" with
     * the article_id on click.
     */
    public void getZhuanLanTianYeData() {
        HashMap<String, Object> params = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_TianYe, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    jsonObject.getString("result");
                    JSONObject data = jsonObject.getJSONObject("data");
                    TianYeBean tianYeBean = JSON.parseObject(data.toString(), TianYeBean.class);
                    List<TianYeBean.ListBean> list = tianYeBean.getList();
                    // The cut matches the other sections: more than two items become subList(0,
                    // 2), and anything shorter is shown whole.
                    if (list.size() > 2) {
                        final List<TianYeBean.ListBean> listBeans = list.subList(0, 2);
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcvTianye.setLayoutManager(mLayoutManager);
                        LuoDetailsTianYeAdapter luoDetailsTianYeAdapter = new LuoDetailsTianYeAdapter(listBeans, LuoDetailsActivity.this);
                        mRcvTianye.setAdapter(luoDetailsTianYeAdapter);
                        luoDetailsTianYeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String article_id = listBeans.get(position).getArticle_id();
                                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                intent.putExtra("id", article_id);
                                intent.putExtra("type", "3");
                                startActivity(intent);
                            }
                        });
                    } else {
                        final LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(LuoDetailsActivity.this, RecyclerView.VERTICAL, false);
                        mRcvTianye.setLayoutManager(mLayoutManager);
                        LuoDetailsTianYeAdapter luoDetailsTianYeAdapter = new LuoDetailsTianYeAdapter(list, LuoDetailsActivity.this);
                        mRcvTianye.setAdapter(luoDetailsTianYeAdapter);
                        luoDetailsTianYeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String article_id = list.get(position).getArticle_id();
                                Intent intent = new Intent(LuoDetailsActivity.this, ZhanShiDetailsActivity.class);
                                intent.putExtra("id", article_id);
                                intent.putExtra("type", "3");
                                startActivity(intent);
                            }
                        });
                    }

                } catch (JSONException e) {
                    // As in the other sections, a JSONException is only printed and mRcvTianye
                    // keeps no adapter, so the section shows no items.
                    e.printStackTrace();
                }
            }

            // Failures are ignored here as well; the section stays empty and nothing retries.
            @Override
            public void responseFail(String s) {
            }

            @Override
            public void responseFinished() {

            }
        });

    }
}
