/*
 * Shows one article's detail page: its body, counters, optional video, comment list, like state
 * and a share popup. On start the article id from the intent drives three independent POST
 * requests through XutilsManager, and each callback fills its own views when the reply arrives.
 * Posting, replying to and deleting a comment share one pattern: getTimeData fetches a server
 * time, a parameter map is built, setSign adds a signature, and the map is posted. The shared
 * fields type_pinglun, zi_pinglun_id, reply_to, reply_pid and user_id are set by the write button,
 * a list item or an RxBus event, and the send button reads them to choose the request.
 */
package com.torletix.sldc.qa.luo.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.luo.bean.DetailsBean;
import com.torletix.sldc.qa.luo.bean.PingLunBean;
import com.torletix.sldc.qa.luo.bean.RXBean;
import com.torletix.sldc.qa.luo.bean.RxSubscriptions;
import com.torletix.sldc.qa.luo.bus.RxBus;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.CommonUtils;

public class ZhanShiDetailsActivity extends SldcBaseActivity {

    /**
     * Adapter position of the comment picked for deletion; set when its delete view is tapped and
     * read only after the confirm button's time request returns.
     */
    int mPosition;

    /**
     * Comment id sent as comment_id when replying (type_pinglun 2 or 3); type 1 posts never read
     * it.
     */
    String zi_pinglun_id;
    /**
     * Reply mode read by the send button: 1 posts a new article comment, 2 replies to a list
     * comment, and any other value (3 from the bus) replies to a reply and also sends reply_pid.
     */
    int type_pinglun = 1;
    private WebView mWvwXiangqing;
    private RecyclerView mRcvXiangqingPinglun;
    private ConstraintLayout mCltShipinDetails;
    private String id;
    private ImageView mIvGengduoSangedian;
    private LinearLayout mCltPinglun;

    private LinearLayout mLltGuanbi;
    private TextView mTvFasong;
    private EditText mEtPinglun;
    private RelativeLayout mRlTop;
    private ImageView mIvTitleReturn;
    private TextView mTvTitleTheme;
    private TextView mTvXiangqingTitile;
    private TextView mTvXiangqingTime;
    private TextView mTvXiangqingCishu;
    private ImageView mIvXiangqingShipingBj;
    private ImageView mIvXiangqingBofang;
    private TextView mEditText;
    private ImageView mImageView12;
    private ImageView mImageView13;
    private TextView mTvXiangqingZanNum;
    private TextView mTvXiangqingPinglunNum;
    private TextView mTextView22;
    private LinearLayout mLlCircle;
    private LinearLayout mLlSina;
    private LinearLayout mLlWeixin;
    /**
     * 1 means the current user has liked the article; set from the getIsZan, getZan and getDIsZan
     * responses, and read by the like button to choose which request to send.
     */
    private int is_like;
    /**
     * Last server time returned by getTimeData, kept after the callback has run.
     */
    private String cur_time;
    /**
     * Id of the comment awaiting delete confirmation; set together with mPosition.
     */
    private String comment_id;
    private String reply_to;
    /**
     * Author id of the comment being replied to; the send button compares it with the stored
     * userid to refuse replies to one's own comment.
     */
    private String user_id;
    /**
     * Bus subscription created in prepareData; kept so onDestroy can pass the same object to
     * RxSubscriptions.remove.
     */
    private Disposable mSubscription;
    /**
     * Parent id for a reply to a reply; only the bus event sets it, and only the type 3 branch
     * sends it.
     */
    private String reply_pid;
    /**
     * Most recent share popup; each tap on the overflow icon replaces it, and shareListener
     * dismisses whichever one is stored here.
     */
    private PopupWindow popupWindow_share;
    private PopupWindow popupWindow_cancel_timing;
    private View share_timing;
    private View cancel_inflate_timing;
    private PingLunAdapter pingLunAdapter;
    private DetailsBean.ShareInfoBean share_info;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_zhan_shi_details);
    }

    @Override
    protected void findView_AddListener() {
        initView();
    }

    @Override
    protected void prepareData() {
        // The view fields used below are assigned in initView, so this must run after
        // findView_AddListener or the setText and listener calls would hit null fields.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        intent.getStringExtra("type");
        //初始化删除评论确认弹窗
        cancelTimingPopupWindow();
        //初始化数据
        getZhuanLanTianYeData(id);
        //评论数据
        getPingLunData(id);
        // The three requests run independently, and each callback writes only its own views, so
        // the order in which the replies arrive does not matter.
        getIsZan(id);

        mTvTitleTheme.setText("文章详情");

        // Each RXBean posted on the bus switches the input bar into reply-to-reply mode: it stores
        // the reply target fields, shows the sender text as the hint and opens the bar. observeOn
        // the main thread is required because the handler touches views.
        mSubscription = RxBus.getDefault()
                .toObservable(RXBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RXBean>() {
                    @Override
                    public void accept(RXBean bean) throws Exception {
                        reply_pid = bean.getReply_pid();
                        reply_to = bean.getReply_to();
                        user_id = bean.getUser_id();
                        String id = bean.getId();
                        String huifuzhe = bean.getHuifuzhe();
                        mEtPinglun.setHint(huifuzhe);
                        zi_pinglun_id = id;
                        type_pinglun = 3;
                        mCltPinglun.setVisibility(View.VISIBLE);
                    }
                });
        // Registered so that the remove call in onDestroy can drop it.
        RxSubscriptions.add(mSubscription);
        // 点赞或取消点赞
        mImageView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is swapped at once, but is_like changes only when the like or unlike
                // response arrives, so until then another tap takes the same branch again.
                if (is_like == 1) { //有赞
                    getDIsZan(id);
                    Glide.with(mContext)
                            .load(R.mipmap.zan)
                            .into(mImageView12);
                } else { // 没赞
                    getZan(id);
                    Glide.with(mContext)
                            .load(R.mipmap.zan_true)
                            .into(mImageView12);
                }
            }
        });

        //写评论
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to a plain article comment; reply fields left from earlier stay
                // set, but the type 1 branch does not read them.
                mEtPinglun.setHint("写评论~");
                type_pinglun = 1;
                mCltPinglun.setVisibility(View.VISIBLE);
            }
        });
        //关闭评论栏
        mLltGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the bar; the typed text and type_pinglun stay as they were for the
                // next time it opens.
                mCltPinglun.setVisibility(View.GONE);

            }
        });
        //发送评论
        mTvFasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, before the time request, so edits made while
                // waiting are not sent.
                String s_shuru = mEtPinglun.getText().toString();
                // A fresh server time is fetched before every send because time_stamp is part of
                // the signed string; if that request fails only a toast appears and nothing is
                // posted.
                getTimeData(new Action() {
                    @Override
                    public void onAction(String times) {
                        // New article comment: no comment_id or reply fields. setSign must come
                        // after time_stamp is put, because it reads that key.
                        if (type_pinglun == 1) {//发布文章评论
                            Map<String, Object> map = new HashMap<>();
                            map.put("object_id", id);
                            map.put("type", 1);
                            map.put("sldc_client", 0);
                            map.put("content", s_shuru);
                            map.put("sldc_versions", getAppVersionName(getApplicationContext()));
                            map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
                            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
                            map.put("time_stamp", times);
                            setSign(map);
                            // The input is cleared before the post result is known; the fail
                            // callback of getFaSongPingLunData does nothing, so the text is not
                            // restored.
                            mEtPinglun.setText("");
                            getFaSongPingLunData(map);

                        } else if (type_pinglun == 2) {//回复文章评论
                            String userId = SharePreferenceUtil.getString(mContext, "userid");
                            // If the stored userid equals the target comment's author, a toast is
                            // shown and the method returns before anything is signed or posted.
                            if (userId.equals(user_id)) {
                                Toast.makeText(context, "不可以自己评论自己", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("object_id", id);
                            map.put("comment_id", zi_pinglun_id);
                            map.put("type", 1);
                            map.put("sldc_client", 0);
                            map.put("reply_to", reply_to);
                            map.put("content", s_shuru);
                            map.put("sldc_versions", getAppVersionName(getApplicationContext()));
                            map.put("userid", userId);
                            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
                            map.put("time_stamp", times);
                            setSign(map);
                            mEtPinglun.setText("");
                            getFaSongZiPingLunData(map);

                        } else {//回复评论的评论
                            // This branch also handles any type_pinglun other than 1 or 2. Here
                            // the self-reply check comes after part of the map is filled, but it
                            // still returns before setSign and the post.
                            Map<String, Object> map = new HashMap<>();
                            map.put("object_id", id);
                            map.put("comment_id", zi_pinglun_id);
                            map.put("type", 1);
                            map.put("sldc_client", 0);
                            map.put("reply_to", reply_to);
                            map.put("reply_pid", reply_pid);
                            map.put("content", s_shuru);
                            map.put("sldc_versions", getAppVersionName(getApplicationContext()));
                            String userId = SharePreferenceUtil.getString(mContext, "userid");
                            if (userId.equals(user_id)) {
                                Toast.makeText(context, "不可以自己评论自己", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            map.put("userid", userId);
                            map.put("token", SharePreferenceUtil.getString(mContext, "token"));
                            map.put("time_stamp", times);
                            setSign(map);
                            mEtPinglun.setText("");
                            getFaSongZiPingLunData(map);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the subscription stops later bus events from writing to this destroyed
        // activity's views.
        RxSubscriptions.remove(mSubscription);
    }

    /**
     * Concatenates map values in a fixed order, appends a constant suffix, hashes it with
     * CommonUtils.getSign and stores the result under "sign". When "userid" is absent or null,
     * userid and token are left out. Example: userid "7", token "t", client 0, version "1.2", time
     * "1000" gives "7t01.21000" plus the suffix. Missing values become the text "null", so every
     * signed key must be put before this call.
     */
    public static void setSign(Map map) {
        Object userid = map.get("userid");
        String sign;
        if (null == userid) {
            sign = CommonUtils.getSign("" + map.get("sldc_client") + map.get("sldc_versions") + map.get("time_stamp") + "SIGN_SALT_PLACEHOLDER");
        } else {
            sign = CommonUtils.getSign("" + map.get("userid") + map.get("token") + map.get("sldc_client") + map.get("sldc_versions") + map.get("time_stamp") + "SIGN_SALT_PLACEHOLDER");
        }
        map.put("sign", sign);
    }


    /**
     * Binds every view field used elsewhere and makes the overflow icon visible, which opens a new
     * share popup on each tap.
     */
    private void initView() {
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvTitleReturn = (ImageView) findViewById(R.id.iv_title_return);
        mTvTitleTheme = (TextView) findViewById(R.id.tv_title_theme);
        mTvXiangqingTitile = (TextView) findViewById(R.id.tv_xiangqing_titile);
        mTvXiangqingTime = (TextView) findViewById(R.id.tv_xiangqing_time);
        mTvXiangqingCishu = (TextView) findViewById(R.id.tv_xiangqing_cishu);
        mIvXiangqingShipingBj = (ImageView) findViewById(R.id.iv_xiangqing_shiping_bj);
        mIvXiangqingBofang = (ImageView) findViewById(R.id.iv_xiangqing_bofang);
        mWvwXiangqing = (WebView) findViewById(R.id.wvw_xiangqing);
        mRcvXiangqingPinglun = (RecyclerView) findViewById(R.id.rcv_xiangqing_pinglun);
        mEditText = (TextView) findViewById(R.id.editText);
        mImageView12 = (ImageView) findViewById(R.id.imageView12);
        mImageView13 = (ImageView) findViewById(R.id.imageView13);
        mTvXiangqingZanNum = (TextView) findViewById(R.id.tv_xiangqing_zan_num);
        mTvXiangqingPinglunNum = (TextView) findViewById(R.id.tv_xiangqing_pinglun_num);
        mTextView22 = (TextView) findViewById(R.id.textView22);
        mCltShipinDetails = (ConstraintLayout) findViewById(R.id.clt_shipin_details);
        mCltPinglun = (LinearLayout) findViewById(R.id.clt_pinglun);
        mLltGuanbi = (LinearLayout) findViewById(R.id.llt_guanbi);
        mTvFasong = (TextView) findViewById(R.id.tv_fasong);
        mEtPinglun = (EditText) findViewById(R.id.et_pinglun);
        mIvGengduoSangedian = (ImageView) findViewById(R.id.iv_gengduo_sangedian);
        mIvGengduoSangedian.setVisibility(View.VISIBLE);

        mIvGengduoSangedian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopupWindow();

            }
        });
    }

    //获取文章数据展示
    public void getZhuanLanTianYeData(String id) {
        // Posts article_id; on success parses the "data" object with fastjson into DetailsBean and
        // copies title, date, click, comment and like counts into their TextViews.
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", id);
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_ALL_XIANGQING, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    DetailsBean detailsBean = JSON.parseObject(dataObject.toString(), DetailsBean.class);

                    // share_info stays null until this response is parsed, and the share buttons
                    // do nothing until then.
                    share_info = detailsBean.getShare_info();

                    String title = detailsBean.getTitle();
                    mTvXiangqingTitile.setText(title);

                    String create_date = detailsBean.getCreate_date();
                    mTvXiangqingTime.setText(create_date);

                    String click_num = detailsBean.getClick_num();
                    mTvXiangqingCishu.setText(click_num);

                    String comment_num = detailsBean.getComment_num();
                    mTvXiangqingPinglunNum.setText(comment_num);

                    String like_num = detailsBean.getLike_num();
                    mTvXiangqingZanNum.setText(like_num);

                    String video_url = detailsBean.getVideo_url();
                    // With no video_url the whole video block is hidden. Otherwise the cover is
                    // center-cropped and rounded with radius 6, and the play button opens
                    // ShiPinBoFangActivity with the URL under the extra key "mJzVideo".
                    if (TextUtils.isEmpty(video_url)) {
                        mCltShipinDetails.setVisibility(View.GONE);
                    } else {
                        String cover_url = detailsBean.getCover_url();
                        Glide.with(ZhanShiDetailsActivity.this)
                                .load(cover_url)
                                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                                .into(mIvXiangqingShipingBj);
                        mIvXiangqingBofang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZhanShiDetailsActivity.this, ShiPinBoFangActivity.class);
                                intent.putExtra("mJzVideo", video_url);
                                startActivity(intent);
                            }
                        });
                    }

                    String content = detailsBean.getContent();
                    // The article HTML is wrapped in a minimal page whose style forces img to at
                    // most 100% width with auto height, so images scale to the screen width. The
                    // page is then handed to WebUtils.web together with the WebView.
                    WebUtils webUtils = new WebUtils();
                    webUtils.web(mWvwXiangqing, "<!doctype html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">\n<title>403</title>\n<style>\n    img{max-width: 100% !important; height: auto !important;}\n</style>\n</head>\n\n<body>"
                            + content + "</body>\n</html>\n");


                } catch (JSONException e) {
                    // A reply without a "data" object lands here, and the views keep their layout
                    // defaults.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String string) {
                Log.d("ZhanShiDetailsActivity", string);
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    //发布文章的评论
    public void getFaSongPingLunData(Map<String, Object> map) {
        // On success hides the input bar, reloads the first comment page so the new comment
        // appears, and hides the soft keyboard using the decor view's window token. peekDecorView
        // can return null, hence the guard.
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_PingLun, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                mCltPinglun.setVisibility(View.GONE);
                getPingLunData(id);

                View view = getWindow().peekDecorView();
                if (null != view) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void responseFail(String string) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }


    //获得时间
    public void getTimeData(Action action) {

        // Posts an empty map, reads data.cur_time, stores it in cur_time and passes it to the
        // action. The action runs only on success, so every signed request built inside one
        // depends on this round trip.
        HashMap<String, Object> map = new HashMap<>();
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_TIME, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                DetailsBean detailsBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), DetailsBean.class);
                cur_time = detailsBean.getCur_time();
                action.onAction(cur_time);


            }

            @Override
            public void responseFail(String string) {
                Toast.makeText(ZhanShiDetailsActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void responseFinished() {

            }
        });


    }

    /**
     * Callback that receives the server time string; the send and delete flows build and sign
     * their maps inside it.
     */
    public interface Action {
        void onAction(String time);
    }


    //回复文章评论
    public void getFaSongZiPingLunData(Map<String, Object> map) {
        // Same flow as getFaSongPingLunData, but posts to the reply endpoint used by type_pinglun
        // 2 and 3.
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_ZI_PingLun, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                mCltPinglun.setVisibility(View.GONE);
                getPingLunData(id);
                View view = getWindow().peekDecorView();
                if (null != view) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void responseFail(String string) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }


    //获取评论列表数据
    public void getPingLunData(String id) {

        // Always asks for page 1 of type 1 comments. Each successful reply creates a new layout
        // manager and adapter, which replace the previous ones, so a reload after posting redraws
        // the list from scratch.
        Map<String, Object> map = new HashMap<>();
        map.put("object_id", id);
        map.put("type", 1);
        map.put("p", 1);
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_PINGLUN_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {

                PingLunBean pingLunBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), PingLunBean.class);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZhanShiDetailsActivity.this, RecyclerView.VERTICAL, false);
                mRcvXiangqingPinglun.setLayoutManager(linearLayoutManager);
                List<PingLunBean.ListBean> list = pingLunBean.getList();
                pingLunAdapter = new PingLunAdapter(R.layout.activity_zhan_shi_details_item, list, mContext, id);

                mRcvXiangqingPinglun.setAdapter(pingLunAdapter);
                // The listener captures the list from this response, so positions index into the
                // list that is currently shown.
                pingLunAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.textView21://评论item的评论
                                // Reply to a top-level comment: the item's user_id serves as both
                                // reply_to and the self-reply check target, and its comment_id
                                // becomes the parent for the reply.
                                type_pinglun = 2;
                                mEtPinglun.setHint("回复" + list.get(position).getNickname());
                                zi_pinglun_id = list.get(position).getComment_id();
                                reply_to = list.get(position).getUser_id();
                                user_id = list.get(position).getUser_id();
                                mCltPinglun.setVisibility(View.VISIBLE);
                                break;
                            case R.id.tv_pinglun_shanchu://删除评论
                                // Only records the target and shows the confirmation popup; the
                                // delete request is sent from the popup's confirm button.
                                comment_id = list.get(position).getComment_id();
                                mPosition = position;
                                //弹出删除确认框
                                popupWindow_cancel_timing.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                break;
                        }
                    }
                });
            }

            @Override
            public void responseFail(String string) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * 删除评论确认的popupWindow弹窗
     */
    private void cancelTimingPopupWindow() {

        // Built once and reused. It is sized to the full display width and height and is
        // focusable. Clipping is turned off so the window can extend over the whole screen.
        cancel_inflate_timing = View.inflate(mContext, R.layout.shanchu_pop, null);
        popupWindow_cancel_timing = new PopupWindow(cancel_inflate_timing,
                getApplication().getResources().getDisplayMetrics().widthPixels, getApplication().getResources().getDisplayMetrics().heightPixels,
                true);
        popupWindow_cancel_timing.setOutsideTouchable(true);
        popupWindow_cancel_timing.setClippingEnabled(false);
        TextView quxiao = (TextView) cancel_inflate_timing.findViewById(R.id.quxiao);
        TextView queding = (TextView) cancel_inflate_timing.findViewById(R.id.queding);


        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comment_id, mPosition and pingLunAdapter are read when the time response
                // arrives, not at tap time. The popup is dismissed right after the request starts,
                // without waiting for it.
                getTimeData(new Action() {
                    @Override
                    public void onAction(String time_stamp) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("object_id", id);
                        map.put("comment_id", comment_id);
                        map.put("type", 1);
                        String userid = SharePreferenceUtil.getString(mContext, "userid");
                        String token = SharePreferenceUtil.getString(mContext, "token");
                        map.put("userid", userid);
                        map.put("token", token);
                        map.put("sldc_client", 0);
                        map.put("time_stamp", time_stamp);
                        map.put("sldc_versions", getAppVersionName(getApplicationContext()));
                        setSign(map);
                        getShanChu(map, pingLunAdapter, mPosition);
                    }
                });


                //弹窗消失
                popupWindow_cancel_timing.dismiss();


            }
        });

        //取消
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗消失
                popupWindow_cancel_timing.dismiss();

            }
        });


    }


    /**
     * 分享的pop弹窗
     */
    private void sharePopupWindow() {

        // Each call creates a new popup and stores it in popupWindow_share so shareListener can
        // close the latest one. Together, the transparent background drawable, outside touch and
        // focus let a tap outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(mContext);
        popupWindow_share = popupWindow;

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_share_new, null);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0x00, 0x00, 0x00, 0x00)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup shows; the dismiss listener
        // restores it to 1.0.
        backgroundAlpha(0.5f, mContext);
        popupWindow.setContentView(view);
        // A tap on the content root also dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //底部弹出框监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f, mContext);
                popupWindow.dismiss();
            }
        });

        View popupWindowView = getWindow().getDecorView();
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        /**
         * parent : 相对于什么View的位置
         * gravity : 相对于父view的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），
         * x:x轴的偏移值  ， y: y轴的偏移值
         */
        popupWindow.showAtLocation(popupWindowView, Gravity.BOTTOM, 0, 0);
        LinearLayout mLltTop = (LinearLayout) view.findViewById(R.id.ll_top);
        mLltTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        LinearLayout mLlSina = view.findViewById(R.id.ll_sina);
        LinearLayout mLlWeixin = view.findViewById(R.id.ll_weixin);
        LinearLayout mLlCircle = view.findViewById(R.id.ll_circle);

        //分享到微信
        mLlWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the article response has filled share_info. The three
                // share handlers differ only in the SHARE_MEDIA platform they pass.
                if (share_info == null) {
                    return;
                }
                // Builds a web-link share from share_info: URL, title, network thumbnail and
                // description. The result is reported to shareListener.
                UMImage image = new UMImage(ZhanShiDetailsActivity.this, share_info.getShare_thumb());//网络图片
                UMWeb web = new UMWeb(share_info.getShare_url());
                web.setTitle(share_info.getShare_title());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(share_info.getShare_description());//描述


                new ShareAction(ZhanShiDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();

            }
        });

        //分享到朋友圈
        mLlCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (share_info == null) {
                    return;
                }
                UMImage image = new UMImage(ZhanShiDetailsActivity.this, share_info.getShare_thumb());//网络图片
                UMWeb web = new UMWeb(share_info.getShare_url());
                web.setTitle(share_info.getShare_title());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(share_info.getShare_description());//描述


                // Same link payload sent to the WEIXIN_CIRCLE platform.
                new ShareAction(ZhanShiDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();

            }
        });

        //分享到新浪
        mLlSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (share_info == null) {
                    return;
                }
                UMImage image = new UMImage(ZhanShiDetailsActivity.this, share_info.getShare_thumb());//网络图片
                UMWeb web = new UMWeb(share_info.getShare_url());
                web.setTitle(share_info.getShare_title());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(share_info.getShare_description());//描述


                // Same link payload sent to the SINA platform.
                new ShareAction(ZhanShiDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();

            }
        });


    }

    /**
     * 友盟的分享回调接口
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success, error and cancel each dismiss the stored share popup and then show a toast;
            // onStart does nothing.
            popupWindow_share.dismiss();
            Toast.makeText(ZhanShiDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            popupWindow_share.dismiss();
            Toast.makeText(ZhanShiDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            popupWindow_share.dismiss();
            Toast.makeText(ZhanShiDetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind a popup and 1.0 restores it.
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void backgroundAlpha(float bgAlpha, Context contexts) {
        Activity activity = (Activity) contexts;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns the installed versionName for this package. It returns "" when the name is null or
     * empty, or when the package lookup throws, so the signed string then has nothing where the
     * version goes.
     */
    public static String getAppVersionName(Context ctx) {
        String versionName = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //删除评论
    public void getShanChu(Map<String, Object> map, PingLunAdapter pingLunAdapter, int position) {
        // On success removes only the row at the given position from the adapter passed in,
        // without reloading the list from the server; a failed request leaves the list unchanged.
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_SHANPL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {


                pingLunAdapter.remove(position);
                pingLunAdapter.notifyDataSetChanged();
            }

            @Override
            public void responseFail(String string) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }


    //判断是否点过赞
    public void getIsZan(String id) {
        // Posts the article id and stored userid, sets is_like from the reply and picks the icon:
        // zan_true when is_like is 1, zan for any other value.
        Map<String, Object> map = new HashMap<>();
        map.put("object_id", id);
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_ISZAN, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                PingLunBean bean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), PingLunBean.class);
                is_like = bean.getIs_like();
                if (is_like == 1) {//有赞
                    Glide.with(mContext)
                            .load(R.mipmap.zan_true)
                            .into(mImageView12);
                } else {//没赞
                    Glide.with(mContext)
                            .load(R.mipmap.zan)
                            .into(mImageView12);
                }
            }

            @Override
            public void responseFail(String string) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }


    //点赞
    public void getZan(String id) {
        // Sends is_like 0, which matches the state the like button saw before the tap. The reply
        // updates is_like only; the click handler has already changed the icon.
        Map<String, Object> map = new HashMap<>();
        map.put("object_id", id);
        map.put("is_like", 0);
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_Like, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                PingLunBean bean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), PingLunBean.class);
                is_like = bean.getIs_like();
            }

            @Override
            public void responseFail(String string) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }

    //取消点赞
    public void getDIsZan(String id) {
        // Counterpart of getZan for removing a like: it sends is_like 1 to the unlike endpoint and
        // updates is_like from the reply.
        Map<String, Object> map = new HashMap<>();
        map.put("object_id", id);
        map.put("is_like", 1);
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        XutilsManager.getInstance(this).PostUrl(Config.GET_ZHUAN_LAN_DIS_Like, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) throws JSONException {
                PingLunBean bean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), PingLunBean.class);
                is_like = bean.getIs_like();
            }

            @Override
            public void responseFail(String string) {
            }

            @Override
            public void responseFinished() {
            }
        });
    }


}
