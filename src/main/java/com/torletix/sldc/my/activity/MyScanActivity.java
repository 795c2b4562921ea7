/*
 * Runs a camera QR scanner and shows a profile card for a scanned link. A link is used only if it
 * is http or https on the same host as Config.SCANCODE_ATTENTION; the stored userid and token are
 * posted to it and the card is filled from the JSON reply. onStart starts the camera and spotting,
 * onStop stops the camera and onDestroy releases it. Each decoded result goes from
 * onScanQRCodeSuccess to doUserMessage. The reply's user id is kept in for_user_id; the follow
 * button sends it to doAttention and the message button passes it to SessionHelper.
 */
package com.torletix.sldc.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.torletix.sldc.R;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 扫码进来的人的信息
 */

public class MyScanActivity extends BaseShadowActivity implements QRCodeView.Delegate{
    @BindView(R.id.area_text)
    TextView areaText;
    @BindView(R.id.scan_result_rel)
    RelativeLayout scanResultRel;
    @BindView(R.id.jump_sx)
    TextView jumpSx;
    private  static  final  String TAG = "MyScanActivity";
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.include_zhuti_info)
    RelativeLayout includeZhutiInfo;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.iv_return2)
    ImageView ivReturn2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share2)
    ImageView ivShare2;
    @BindView(R.id.ab_top)
    RelativeLayout abTop;

    @BindView(R.id.head_pic_image_)
    ImageView headPicImages;
    @BindView(R.id.head_pic_image)
    ImageView headPicImage;
    @BindView(R.id.my_sldc_level)
    ImageView mySldcLevel;
    @BindView(R.id.relativeLayout_head)
    RelativeLayout relativeLayoutHead;
    @BindView(R.id.textView_head_name)
    TextView textViewHeadName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.rl_shops_info)
    RelativeLayout rlShopsInfo;
    @BindView(R.id.parent_head)
    RelativeLayout parentHead;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.rel_area)
    RelativeLayout relArea;
    @BindView(R.id.attention)
    TextView attention;
    @BindView(R.id.sendmsg)
    TextView sendmsg;
    @BindView(R.id.footer)
    LinearLayout footer;

    private ImageView back;
    /**
     * The same ZXingView as zxingview, held as a QRCodeView; every camera and spotting call in
     * this class goes through it.
     */
    private QRCodeView mQRCodeView;
    /**
     * User id of the profile last shown, set from the reply's data.userid in doUserMessage; it
     * stays null until such a reply arrives, and both footer buttons act on it.
     */
    private String for_user_id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scan);
        // Must run after setContentView so the @BindView fields can be found in the inflated
        // layout; MyScanActivity_ViewBinding fills them.
        ButterKnife.bind(this);
        // The back image is not one of the bound fields, so it is looked up by hand.
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        // Registering the delegate routes decoded text to onScanQRCodeSuccess and camera failures
        // to onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);
    attention.setOnClickListener(new View.OnClickListener() {//关注按钮
        @Override
        public void onClick(View v) {
        // Reads for_user_id at click time, so it acts on whichever profile reply arrived last.
        doAttention(for_user_id);
        }
    });
        sendmsg.setOnClickListener(new View.OnClickListener() {//发送信息
            @Override
            public void onClick(View v) {
                   SessionHelper.startP2PSession(MyScanActivity.this,for_user_id);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the camera and spotting here means that coming back to the screen resumes
        // scanning, even after a profile reply had stopped spotting.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // Releases the camera while the activity is not visible; onStart opens it again.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner view's resources before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on every decoded code, whether or not the text turns out
        // to be a server link.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
       Log.d("scancode",result);
            doUserMessage(result);//按扫到的地址请求个人信息并显示
        vibrate();
        // Spotting restarts right away because doUserMessage only queues a request. The reply's
        // success handler stops spotting later. A code that fails the host check, or gets a result
        // other than "1", leaves scanning running.
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the scan frame again after returning from an activity started for a result.
        mQRCodeView.showScanRect();
    }
    /**
     * The scanned text itself is the request URL. Only links that pass isAppServerUrl are posted;
     * anything else is dropped without a message.
     */
    public void doUserMessage(String result){//根据传过来的信息当参数 拿信息
        if (!isAppServerUrl(result)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sldc_user","1");//标志位
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("token",SharePreferenceUtil.getString(this,"token"));

        Log.e("个人资料参数",map.toString());
        XUtil.Post(result, map, new Callback.ProgressCallback<String>() {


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
                Log.e("编辑个人资料", result);
                try {
                    // Expects string fields message and result. Bad JSON or a missing field throws
                    // JSONException, which is only printed, so the card stays unchanged.
                    final JSONObject object = new JSONObject(result);
                    String message = object.getString("message");
                    final String errorresult = object.getString("result");

                    // Only result "1" fills the card; any other value leaves the views and
                    // scanning as they were.
                    if (errorresult.equals("1")) {
                        JSONObject j = object.getJSONObject("data");
                        CommonUtils.display2(ivLevel,j.getString("levelpic"),0);
                        // The VIP badge is loaded only when vip_pic is neither empty nor "0";
                        // otherwise mySldcLevel keeps what it showed before.
                        if(!j.getString("vip_pic").equals("")&&j.getString("vip_pic")!=null&&!j.getString("vip_pic").equals("0")){
                            CommonUtils.display2(mySldcLevel,j.getString("vip_pic"),12);
                        }
                        CommonUtils.showVIP(MyScanActivity.this,j.getString("vip"),headPicImages);//为1就显示
                        CommonUtils.display2(headPicImage,j.getString("headpic"),ScreenUtil.dip2px(45));
                        textViewHeadName.setText(j.getString("nickname"));
                        areaText.setText(j.getString("adr"));
                        for_user_id = j.getString("userid");
                        // Compared with the stored userid so that scanning your own code hides the
                        // follow and message footer.
                        if(for_user_id.equals(SharePreferenceUtil.getString(MyScanActivity.this,"userid"))){//如果显示为自己
                              footer.setVisibility(View.GONE);
                        }else{
                              footer.setVisibility(View.VISIBLE);
                        }
                        scanResultRel.setVisibility(View.VISIBLE);
                          // Whether the message button shows depends on the stored p2pmsg value
                          // being "1", not on the scanned user.
                          if(SharePreferenceUtil.getString(MyScanActivity.this,"p2pmsg").equals("1")){//发私信权限
                              sendmsg.setVisibility(View.VISIBLE);
                          }else{
                              sendmsg.setVisibility(View.GONE);
                          }
                        // is_follow "2" and "1" each pick a fixed label and any other value falls
                        // to the third, the same mapping doAttention applies to status.
                        if(j.getString("is_follow").equals("2")){//判断是否显示已经关注
                            attention.setText("已关注");
                        }else if(j.getString("is_follow").equals("1")){
                            attention.setText("+关注");
                        }else{
                            attention.setText("互相关注");
                        }
                        // Stopping here keeps a later scan from replacing the card until onStart
                        // starts spotting again.
                        mQRCodeView.stopSpot();//暂停扫码
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Accepts a link only when, after trimming, its scheme is http or https in any case and its
     * host equals the host of Config.SCANCODE_ATTENTION, ignoring case. Path, port and query are
     * not compared. For example, a scheme written "HTTPS" passes, "ftp" fails, and plain text
     * parses with a null host and fails. Null input returns false.
     */
    private static boolean isAppServerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url.trim());
        Uri base = Uri.parse(Config.SCANCODE_ATTENTION);
        String scheme = target.getScheme();
        String host = target.getHost();
        return host != null && host.equalsIgnoreCase(base.getHost())
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }

    /**
     * Posts userid and token to a scanned server link like doUserMessage but without sldc_user,
     * and on result "1" only assigns for_user_id from the reply's data.
     */
    public void getJson(String result){
        if (!isAppServerUrl(result)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("token",SharePreferenceUtil.getString(this,"token"));
        XUtil.Post(result, map, new Callback.ProgressCallback<String>() {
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
                    final JSONObject object = new JSONObject(result);
                    String message = object.getString("message");
                    final String errorresult = object.getString("result");

                    if (errorresult.equals("1")) {
                        JSONObject j = object.getJSONObject("data");
                        for_user_id = j.getString("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Posts the target id with the stored userid and token to Config.SCANCODE_ATTENTION, the same
     * endpoint whose host gates scanned links, then relabels the follow button from data.status.
     */
    private void doAttention(String user_id) {
        Map<String, Object> maps = new HashMap<>();

        maps.put("for_user_id", user_id);
        maps.put("userid", SharePreferenceUtil.getString(this, "userid"));
        maps.put("token",SharePreferenceUtil.getString(this,"token"));
        XUtil.Post(Config.SCANCODE_ATTENTION, maps, new Callback.ProgressCallback<String>() {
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
                    JSONObject jsonObject = new JSONObject(result);
                    String errorResult = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (errorResult.equals("1")) {
                        JSONObject j = jsonObject.getJSONObject("data");
                        // status "1" and "2" each pick a label and anything else gets the third.
                        // The reply's message is toasted, with 1000 passed as its duration, only
                        // on result "1".
                        if(j.getString("status").equals("1")){
                            attention.setText("+关注");
                        }else if(j.getString("status").equals("2")){
                            attention.setText("已关注");
                        }else{
                            attention.setText("互相关注");
                        }

                        ToastUtils.showMiddleToast(MyScanActivity.this,message,1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void onClick(View view) {
    }
}
