/*
 * Shows top-level comments in a list and gives each comment row its own nested ZiPingLunAdapter
 * for that comment's replies. Tapping a reply's delete view records the reply's ids, position and
 * adapter in shared fields, then opens a full-screen confirm popup. Confirming copies those
 * fields, fetches the server time, builds a signed parameter map and posts the deletion. On
 * success the row is removed from the nested adapter. Tapping a reply's row posts a sticky RXBean
 * describing that reply on RxBus.
 */
package com.torletix.sldc.qa.luo.details;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.luo.bean.DetailsBean;
import com.torletix.sldc.qa.luo.bean.PingLunBean;
import com.torletix.sldc.qa.luo.bean.RXBean;
import com.torletix.sldc.qa.luo.bus.RxBus;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.CommonUtils;

public class PingLunAdapter extends BaseQuickAdapter<PingLunBean.ListBean, BaseViewHolder> {


    /**
     * context is used for Glide loads and to inflate the popup. mId is sent as object_id in every
     * delete request.
     */
    Context context;
    String mId;
    /**
     * Built once in the constructor and reused for every delete confirmation.
     */
    private PopupWindow popupWindow_cancel_timing;
    private View cancel_inflate_timing;
    /**
     * Overwritten on every convert call, so it points at the last-bound row's adapter until a
     * delete tap sets it to the tapped row's adapter.
     */
    private ZiPingLunAdapter ziPingLunAdapter;

    /**
     * Builds the popup right away, so context must already be able to inflate layouts and report
     * display metrics.
     */
    public PingLunAdapter( int layoutResId,  List<PingLunBean.ListBean> data, Context context, String mId) {
        super(layoutResId, data);
        this.context = context;
        this.mId = mId;
        cancelTimingPopupWindow();

    }

    @Override
    protected void convert(BaseViewHolder helper, PingLunBean.ListBean item) {

        ImageView imageView = helper.getView(R.id.imageView11);
        TextView tv_pinglun_shanchu = helper.getView(R.id.tv_pinglun_shanchu);
        // Read again on each bind, so a change to the stored user id shows up once rows are
        // rebound.
        String userid = SharePreferenceUtil.getString(mContext, "userid");
        helper.addOnClickListener(R.id.tv_pinglun_shanchu);
        helper.addOnClickListener(R.id.textView21);


        // The delete view appears only on comments whose author id equals the stored user id.
        // Every other comment gets GONE, which also resets recycled rows.
        if (item.getUser_id().equals(userid)) {
            tv_pinglun_shanchu.setVisibility(View.VISIBLE);
        } else {
            tv_pinglun_shanchu.setVisibility(View.GONE);
        }
        // Center-crops the avatar first, then rounds it with GlideRoundTransform using 38.
        Glide.with(context).load(item.getHeadpic())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 38))
                .into(imageView);

        helper.setText(R.id.textView19, item.getNickname());
        helper.setText(R.id.textView20, item.getContent());
        helper.setText(R.id.tv_pinglun_shijian, item.getFormat_create_time());
        RecyclerView rv_zi = helper.getView(R.id.recyclerView3);

        // Recycled holders get a new layout manager and a new nested adapter on every bind, so a
        // row never keeps the previous comment's replies.
        LinearLayoutManager ziLayoutManager= new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);


        rv_zi.setLayoutManager(ziLayoutManager);
        List<PingLunBean.ListBean.ReplyListBean> reply_list = item.getReply_list();
        // Passes the comment's nickname and its reply_list to the nested adapter, which shows that
        // list.
        ziPingLunAdapter = new ZiPingLunAdapter(R.layout.activity_zhan_shi_details_item_item, reply_list, context,item.getNickname());
        rv_zi.setAdapter(ziPingLunAdapter);



        // The listener captures this row's reply_list, so position always indexes into the replies
        // of the comment that was bound here.
        ziPingLunAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.tv_shanchu_zi) {
                    // These fields are the shared state read by the popup's confirm handler. A
                    // later delete tap overwrites them.
                    comment_id = reply_list.get(position).getComment_id();
                    reply_id = reply_list.get(position).getReply_id();
                    mPo = position;
                    // remember which reply list the deletion applies to
                    ziPingLunAdapter = (ZiPingLunAdapter) adapter;
                    // Shows the popup anchored to the bottom, centered horizontally, with no
                    // offset.
                    popupWindow_cancel_timing.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else if(view.getId()==R.id.clt_dianji){

                    String iid = reply_list.get(position).getComment_id();
                    String reply_pid = reply_list.get(position).getReply_pid();
                    String reply_to = reply_list.get(position).getReply_to();
                    String user_id = reply_list.get(position).getUser_id();
                    // The label puts "回复" before the target's nickname: a reply to "Ann" gives
                    // "回复Ann". Posting it sticky means a subscriber that registers after this post
                    // still receives the latest bean.
                    RxBus.getDefault().postSticky(new RXBean(iid,reply_pid,reply_to,"回复"+reply_list.get(position).getReply_to_nickname(),user_id));

                }
            }
        });

    }

    /**
     * Set by a delete tap and read by the confirm click. A second tap before confirming replaces
     * all three.
     */
    int mPo;
    private String comment_id;
    private String reply_id;

    /**
     * Posts the delete request with the prepared map. Only on success does it remove position from
     * the given nested adapter and refresh it. A failure changes nothing and shows nothing.
     */
    public void getShanChu(Map<String, Object> map, ZiPingLunAdapter ziPingLunAdapter, int position) {
        XutilsManager.getInstance(mContext).PostUrl(Config.GET_ZHUAN_LAN_SHAN_ZIPL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) throws JSONException {
                ziPingLunAdapter.remove(position);
                ziPingLunAdapter.notifyDataSetChanged();

            }

            @Override
            public void responseFail(String exceptionMessage) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }


    /**
     * Returns the app's versionName. It returns an empty string when the name is empty or null, or
     * when the package lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * The popup fills the whole screen width and height and is focusable. Clipping is disabled so
     * the window may extend past the screen bounds. Confirm starts the delete and cancel just
     * closes the popup.
     */
    private void cancelTimingPopupWindow() {
        cancel_inflate_timing = View.inflate(context, R.layout.shanchu_pop, null);

        popupWindow_cancel_timing = new PopupWindow(cancel_inflate_timing, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels, true);
        popupWindow_cancel_timing.setOutsideTouchable(true);
        popupWindow_cancel_timing.setClippingEnabled(false);
        TextView quxiao = (TextView) cancel_inflate_timing.findViewById(R.id.quxiao);

        cancel_inflate_timing.findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the shared selection now, because another delete tap could overwrite the
                // fields before the time request returns.
                final ZiPingLunAdapter targetAdapter = ziPingLunAdapter;
                final int targetPo = mPo;
                final String targetCommentId = comment_id;
                final String targetReplyId = reply_id;
                // The deletion runs only after the server time arrives, because time_stamp feeds
                // the signature.
                getTimeData(new Action() {
                    @Override
                    public void onAction(String cur_time) {
                        Map<String, Object> map11 = new HashMap<>();
                        map11.put("object_id", mId);
                        map11.put("comment_id", targetCommentId);
                        map11.put("reply_id", targetReplyId);
                        map11.put("type", 1);
                        String userid = SharePreferenceUtil.getString(mContext, "userid");
                        String token = SharePreferenceUtil.getString(mContext, "token");
                        map11.put("userid", userid);
                        map11.put("token", token);
                        map11.put("sldc_client", 0);
                        map11.put("time_stamp", cur_time);
                        map11.put("sldc_versions", getAppVersionName(mContext));
                        // Must run after every key it reads has been put (userid, token,
                        // sldc_client, sldc_versions, time_stamp), because the signature is built
                        // from those values.
                        setSign(map11);
                        getShanChu(map11, targetAdapter,targetPo);

                    }
                });

                // Closes right away, without waiting for either network call to finish.
                popupWindow_cancel_timing.dismiss();
            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_cancel_timing.dismiss();
            }
        });
    }


    /**
     * If userid is null, the signature input is client + versions + time_stamp + a fixed suffix.
     * Otherwise userid and token go in front of those. Example: userid "7", token "t", client 0,
     * versions "1.2", time "100" gives "7t01.2100" plus the suffix. The result is stored under
     * "sign".
     */
    public static void setSign(Map map) {
        String sign;
        if (null == map.get("userid")) {
            // The leading "" forces string concatenation even when the first value is an Integer,
            // so 0 becomes "0" and is not added numerically.
            sign = CommonUtils.getSign("" + map.get("sldc_client") + map.get("sldc_versions") + map.get("time_stamp") + "YOUR_SIGN_SALT");
        } else {
            sign = CommonUtils.getSign("" + map.get("userid") + map.get("token") + map.get("sldc_client") + map.get("sldc_versions") + map.get("time_stamp") + "YOUR_SIGN_SALT");

        }
        map.put("sign", sign);
    }


    /**
     * Posts an empty map and passes data.cur_time to action only on success. On failure it shows a
     * network-error toast and never calls action, so the pending deletion is dropped.
     */
    public void getTimeData (Action action){

        Map<String, Object> map = new HashMap<>();
        XutilsManager.getInstance(mContext).PostUrl(Config.GET_ZHUAN_LAN_TIME, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) throws JSONException {
                // A response without a "data" object makes getJSONObject throw, and action is then
                // not called.
                String jsonStr = result.getJSONObject("data").toString();
                DetailsBean detailsBean = JSON.parseObject(jsonStr, DetailsBean.class);
                String cur_time = detailsBean.getCur_time();
                action.onAction(cur_time);

            }

            @Override
            public void responseFail(String exceptionMessage) {
                Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * Receives the server time string that the signed request uses as time_stamp.
     */
    public interface Action{
        void onAction(String cur_time);
    }





}
