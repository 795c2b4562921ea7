/*
 * Lets the user compose and submit a forum post made of several images or one video, with an
 * optional category, level, tag, place and anonymity flag. Startup reads the publish type and any
 * photos from the intent, builds the views, then starts two async jobs: loading categories and
 * levels from the server, and asking once for a location fix. On send, the first photo's extension
 * picks the path. A video goes through a server size check, a thumbnail upload, a storage upload
 * and a final post. Images are scanned for QR codes, then compressed one by one, and a multipart
 * upload goes out once every output is back. The fields map, files and type carry state from
 * send() into the compressor callbacks.
 */
package com.torletix.sldc.fabu.activity;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.fabu.adapter.LevelAdapter;
import com.torletix.sldc.fabu.adapter.PickerAdapter;
import com.torletix.sldc.fabu.bean.LevelBean;
import com.torletix.sldc.fabu.bean.TagEventData;
import com.torletix.sldc.fabu.event.RefreshTagEvent;
import com.torletix.sldc.fabu.util.SpaceItemDecoration;
import com.torletix.sldc.login.RegistrationProtocolActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.LGImgCompressor;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.TakePhotoUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.videocompress.Compressor;
import com.torletix.sldc.utils.videocompress.InitListener;
import com.torletix.sldc.views.PopupClassify;
import com.torletix.sldc.wheellocation.Area;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import photopicker.entity.Photo;

public class PublishActivity extends BaseActivity
        implements View.OnClickListener, TencentLocationListener, LGImgCompressor.CompressListener {

    /**
     * Fallback address of the tag-selection web page, used when preferences hold no "circle_tag"
     * value.
     */
    private String DEFAULT_TAG_URL = "https://wx-dev.app.example/v2/select-invitation-tag/3004";
    private TextView tv_add_tag;
    private TextView tv_xieyi;
    private CheckBox cb_xieyi;
    private CheckBox cb_anonymity;
    private ImageView iv_add_pic;
    private CheckBox cb_position;
    private RecyclerView gridView;
    private PickerAdapter pickerAdapter;
    private List<Photo> allPhotos;
    private TextView tv_send;
    private EditText et_content;
    /**
     * Current selection of media. The first entry's file extension decides whether the whole post
     * is treated as a video. The photo picker result and onNewIntent replace its contents, and
     * setValue hands this same list to the adapter, so drag and delete edit it directly.
     */
    ArrayList<Photo> mPhotos = new ArrayList<>();
    private ImageView iv_classify_flag;
    private TextView tv_one_classify;
    private TextView tv_two_classify;
    private TextView tv_return;
    private TextView tv_select_classify;
    ArrayList<Area> provinceList = new ArrayList<>();
    private TextView tv_nick_name;
    private String latitude;
    private String longitude;
    private LevelAdapter levelAdapter;
    private ProgressDialog progressDialog;
    private GridView grv_level;
    /**
     * Stays null until ADD_FORUM_DETAIL returns a non-empty level_list. send() checks for null
     * before reading a level from it.
     */
    private List<com.torletix.sldc.fabu.bean.LevelBean> levelBeanList;
    /**
     * Category id set by the classify popup. If no category is chosen it stays null and is still
     * put into the request map as the "cid" value.
     */
    private String mCid;
    private String title;
    private TagEventData tagEventData;
    /**
     * Index into levelBeanList of the selected level. It starts at 0, is moved to the entry
     * matching the user's stored level, and changes on each grid tap.
     */
    private int selectorPosition = 0;
    private String publishType;
    private LinearLayout ll_level;
    private String currentOutputVideoPar = Environment.getExternalStorageDirectory() + "/.video";
    private String currentOutputVideoPath = currentOutputVideoPar + "/out.mp4";
    private Compressor mCompressor;
    /**
     * Result of the last QR scan in checkPhotos, reset to false at the start of each scan.
     */
    boolean flag = false;
    /**
     * files, type and map are fields rather than locals because send() fills them and
     * onCompressEnd reads them later from the compressor callback. Each call to send() replaces
     * all three.
     */
    List<String> files;
    String type;
    Map<String, Object> map;
    private TencentLocationManager locationManager;
    private TencentLocation tencentLocation;

    /**
     * The cast to Serializable needs a list type that really implements it, such as ArrayList.
     * Otherwise the call throws ClassCastException before the activity starts.
     */
    public static void startIntent(Context context, String publishType, List<Photo> photos) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("publishType", publishType);
        intent.putExtra("photos", (Serializable) photos);
        context.startActivity(intent);
    }

    /**
     * A null or empty photo list leaves mPhotos empty, so send is refused until media is picked.
     * If publishType is missing, the level row stays visible and no level id is sent.
     */
    private void getIntentContent() {
        if (getIntent() != null) {
            publishType = getIntent().getStringExtra("publishType");
            List<Photo> photos = (List<Photo>) getIntent().getSerializableExtra("photos");
            if (photos != null && photos.size() > 0) {
                mPhotos.addAll(photos);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // The compressor binary is loaded at startup, and both load callbacks are empty, so
        // success and failure look the same to this screen.
        mCompressor = new Compressor(this);
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onLoadFail(String why) {

            }
        });
        // Registered here and unregistered in onDestroy, so tag events reach the activity only
        // while it exists.
        EventBus.getDefault().register(this);
        // Order matters: the intent must be read before initViews, which hides the level row based
        // on publishType. setValue runs last because it needs the RecyclerView that initViews
        // looks up.
        getIntentContent();
        initViews();
        initEvents();
        initData();
        setValue(mPhotos);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // removeUpdates runs here as well as after the first fix, so a screen closed before any
        // fix arrives does not stay subscribed.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Receives the tag picked on the web tag page. The stored tagEventData later gives send() the
     * jump_type, object_id, other_id and tag_name fields.
     */
    @Subscribe
    public void onEventMainThread(RefreshTagEvent event) {
        if (event == null) {
            return;
        }
        if (event.tagEventData == null) {
            return;
        }
        tagEventData = event.tagEventData;
        // The "" + concatenation turns a null tag_name into the literal text "null" rather than
        // throwing.
        tv_add_tag.setText("" + event.tagEventData.tag_name);

    }

    @Override
    protected void initViews() {
        tv_add_tag = (TextView) this.findViewById(R.id.tv_add_tag);
        tv_xieyi = (TextView) this.findViewById(R.id.tv_xieyi);
        cb_xieyi = (CheckBox) this.findViewById(R.id.cb_xieyi);
        cb_anonymity = (CheckBox) this.findViewById(R.id.cb_anonymity);
        iv_add_pic = (ImageView) this.findViewById(R.id.iv_add_pic);
        cb_position = (CheckBox) this.findViewById(R.id.cb_position);
        iv_classify_flag = (ImageView) this.findViewById(R.id.iv_classify_flag);
        tv_return = (TextView) this.findViewById(R.id.tv_return);
        tv_select_classify = (TextView) this.findViewById(R.id.tv_select_classify);
        tv_one_classify = (TextView) this.findViewById(R.id.tv_one_classify);
        tv_two_classify = (TextView) this.findViewById(R.id.tv_two_classify);
        grv_level = (GridView) this.findViewById(R.id.grv_level);
        ll_level = (LinearLayout) this.findViewById(R.id.ll_level);
        // Publish type "0" hides the level grid. send() adds a level id only for type "1".
        if ("0".equals(publishType)) {
            ll_level.setVisibility(View.GONE);
        }
        gridView = findViewById(R.id.gridView1);
        tv_send = (TextView) this.findViewById(R.id.tv_send);
        et_content = (EditText) this.findViewById(R.id.et_content);
        tv_nick_name = (TextView) this.findViewById(R.id.tv_nick_name);
        tv_nick_name.setText(SharePreferenceUtil.getString(this, "nickname"));

    }

    @Override
    protected void initEvents() {
        tv_add_tag.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_return.setOnClickListener(this);
        tv_select_classify.setOnClickListener(this);
        cb_position.setOnClickListener(this);
        iv_add_pic.setOnClickListener(this);
        // A tap highlights the cell in the adapter and records the position that send() reads.
        grv_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelAdapter.changeState(position);
                selectorPosition = position;
            }
        });
    }

    @Override
    protected void initData() {
        // Both jobs here are asynchronous. The server request fills provinceList and the level
        // grid, and location fixes arrive in onLocationChanged.
        requestNetAddForumDetail();
        TencentLocationRequest request = TencentLocationRequest.create();
        // Request level 3 is passed to the location SDK unchanged.
        request.setRequestLevel(3);
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.requestLocationUpdates(request, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return:
                finish();
                break;
            case R.id.cb_position:
                // The checkbox is unchecked right away on every tap. It becomes checked only in
                // onActivityResult, when the place picker (request code 1) returns result code 2
                // with a real place.
                cb_position.setChecked(false);
                Intent intent = new Intent(this, PositionActivity.class);
                if (tencentLocation != null) {
                    intent.putExtra("city", tencentLocation.getCity());
                    intent.putExtra("latitude", tencentLocation.getLatitude());
                    intent.putExtra("longitude", tencentLocation.getLongitude());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_select_classify:
                // Until the category list has loaded, tapping this does nothing.
                if (provinceList != null && provinceList.size() > 0) {
                    PopupClassify pop = new PopupClassify(PublishActivity.this, tv_select_classify, provinceList);
                    pop.setOnAddressOKClickListener(new PopupClassify.OnAddressOKClickListener() {
                        @Override
                        public void onAddressOKClick(String city, String county, String cid) {
                            tv_one_classify.setText(city);
                            tv_two_classify.setText(county);
                            // For example, choosing city "A" and county "B" shows "A•B", while the
                            // id from the popup goes to mCid.
                            tv_select_classify.setText("" + city + "•" + county);
                            mCid = cid;
                            iv_classify_flag.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
            case R.id.tv_add_tag:
                String url = SharePreferenceUtil.getString(this, "circle_tag", DEFAULT_TAG_URL);
                LoadingWebArtActivity.startIntent(this, url);
                break;
            case R.id.tv_send:
                // Checks run in order: at least one media item, then protocol agreement. The
                // progress dialog is shown only after both pass.
                if (mPhotos.size() == 0) {
                    ToastUtils.ToastMessage(this, "请选择图片或者视频");
                } else if (!cb_xieyi.isChecked()) {
                    ToastUtils.ToastMessage(this, "请同意并阅读发帖协议");
                } else {
                    showDialog();
                    // Video is detected only by the first path ending in one of these lowercase
                    // extensions. endsWith is case-sensitive, so any other path takes the image
                    // branch.
                    if (mPhotos.get(0).getPath().endsWith(".mpeg") ||
                            mPhotos.get(0).getPath().endsWith(".mp4") ||
                            mPhotos.get(0).getPath().endsWith(".3gpp") ||
                            mPhotos.get(0).getPath().endsWith(".3gp") ||
                            mPhotos.get(0).getPath().endsWith(".avi")) {//视频上传
                        // The video path asks the server to approve the size first. send() runs
                        // from that callback only when the result is 1.
                        requestNetCheckForumVideo(mPhotos.get(0).getSize());
                    } else {
                        // The QR scan runs inside this click handler, on the calling thread, for
                        // every selected image before anything is uploaded.
                        boolean isQrCode = checkPhotos();
                        if (isQrCode) {
                            ToastUtils.ToastMessage(this, "二维码图片不允许发布");
                            closeDialog();
                        } else {
                            send();
                        }

                    }

                }
                break;
            case R.id.iv_add_pic:
                Intent selectIntent = new Intent(this, SelectPhotoActivity.class);
                // When media is already chosen, the picker is told the current kind (1 for video,
                // 0 for images) and given the current list. Its answer arrives as request code 3
                // with result code 4.
                if (mPhotos.size() > 0) {
                    Photo photo = mPhotos.get(0);
                    if (photo.getPath().endsWith(".mpeg") ||
                            photo.getPath().endsWith(".mp4") ||
                            photo.getPath().endsWith(".3gpp") ||
                            photo.getPath().endsWith(".3gp") ||
                            photo.getPath().endsWith(".avi")) {
                        selectIntent.putExtra("selectedType", 1);
                    } else {
                        selectIntent.putExtra("selectedType", 0);
                    }
                    selectIntent.putExtra("ORIGINAL_PHOTOS", mPhotos);
                }

                selectIntent.putExtra("publishType", publishType);
                startActivityForResult(selectIntent, 3);
                break;
            case R.id.tv_xieyi:
                Intent intent2 = new Intent();
                intent2.setClass(this, RegistrationProtocolActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
        }
    }

    private boolean checkPhotos() {
        // Paths are tested with contains, not endsWith, so "jpg", "jpeg" or "png" anywhere in the
        // path qualifies. Each image is decoded at full size and passed to the scan kit with QR
        // and DataMatrix types in photo mode. An exception for one image is printed and counted as
        // no code. The loop stops at the first hit, and an empty list returns false.
        flag = false;
        for (int i = 0; i < mPhotos.size(); i++) {
            //验证图片中是否有二维码
            if (mPhotos.get(i).getPath().contains("jpg") || mPhotos.get(i).getPath().contains("jpeg") || mPhotos.get(i).getPath().contains("png")) {
                try {
                    HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(PublishActivity.this,
                            getBitmap(mPhotos.get(i).getPath()),
                            new HmsScanAnalyzerOptions.Creator()
                                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                                    .setPhotoMode(true)
                                    .create());
                    if (hmsScans != null && hmsScans.length > 0) {
                        flag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (flag) {
                break;
            }
        }
        return flag;
    }

    private Bitmap getBitmap(String path) {
        // Returns null on any open or decode failure. The try-with-resources block closes the
        // stream on both paths.
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
        }
        return bitmap;
    }

    private void requestNetCheckForumVideo(long size) {
        // The photo's size is sent as a decimal string. Result 1 goes on to send() with the dialog
        // still showing. Any other result closes the dialog and shows the server's message. A
        // transport failure shows a fixed "video too large" toast.
        Map<String, String> map = new HashMap<String, String>();
        map.put("video_size", size + "");
        XutilsManager.getInstance(PublishActivity.this).PostUrl(Config.CHECK_FORUM_VIDEO, map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            if (1 == jsonObject.getInt("result")) {
                                send();
                            } else {
                                closeDialog();
                                ToastUtils.ToastMessage(PublishActivity.this, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String msg) {
                        closeDialog();
                        ToastUtils.ToastMessage(PublishActivity.this, "上传视频太大");
                    }

                    @Override
                    public void responseFinished() {

                    }
                });
    }

    private void send() {
        // The map is rebuilt on every send. is_anonymity is "1" or "0". Longitude and latitude
        // hold the last fix or the picked place, and may be null if neither happened. Each tag
        // field is added only when non-empty.
        map = new HashMap<String, Object>();
        map.put("userid", SharePreferenceUtil.getString(PublishActivity.this, "userid"));
        map.put("content", et_content.getText().toString().trim());
        if ("1".equals(publishType) && levelBeanList != null && selectorPosition < levelBeanList.size()) {
            // The level is sent only for publishType "1", once levelBeanList has been loaded
            // from ADD_FORUM_DETAIL. selectorPosition is the server-matched default or the
            // user's last tap.
            map.put("shengji_id", levelBeanList.get(selectorPosition).getShengji_id() + "");
        }
        map.put("cid", mCid);
        if (cb_anonymity.isChecked()) {
            map.put("is_anonymity", "1");
        } else {
            map.put("is_anonymity", "0");
        }
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        if (tagEventData != null && !TextUtils.isEmpty(tagEventData.jump_type)) {
            map.put("jump_type", tagEventData.jump_type);
        }
        if (tagEventData != null && !TextUtils.isEmpty(tagEventData.object_id)) {
            map.put("object_id", tagEventData.object_id);
        }
        if (tagEventData != null && !TextUtils.isEmpty(tagEventData.other_id)) {
            map.put("other_id", tagEventData.other_id);
        }
        if (tagEventData != null && !TextUtils.isEmpty(tagEventData.tag_name)) {
            map.put("tag_name", tagEventData.tag_name);
        }
        // title is cleared to "" when the user picks "no location", so site is left out then,
        // while any coordinates returned with that choice are still sent.
        if (!TextUtils.isEmpty(title)) {
            map.put("site", title);
        }

        // The list is recreated before any compression starts, because onCompressEnd appends to it
        // and compares its size with mPhotos.
        files = new ArrayList<>();
        if (mPhotos.get(0).getPath().endsWith(".mpeg") ||
                mPhotos.get(0).getPath().endsWith(".mp4") ||
                mPhotos.get(0).getPath().endsWith(".3gpp") ||
                mPhotos.get(0).getPath().endsWith(".3gp") ||
                mPhotos.get(0).getPath().endsWith(".avi")) {

            //直接上传视频
            type = "video";
            try {
                // The video length is formatted by getDate7. If that throws, the fixed value
                // "00:10" is used.
                map.put("video_time", CommonUtils.getDate7(mPhotos.get(0).getVideoTime()));
            } catch (Exception e) {
                map.put("video_time", "00:10");
            }
            // The thumbnail upload is started first and not waited on. video_image is given the
            // storage path built in uploadVideoPic, not a URL returned by the upload.
            uploadVideoPic(map);
            File newFile = new File(mPhotos.get(0).getPath());
            String picName = newFile.getName();
            // The extension is taken from the last dot, dot included: "clip.mp4" gives ".mp4". The
            // extension check above guarantees that a dot exists.
            String substring = picName.substring(picName.lastIndexOf("."));
            // The remote path is the save folder, a date folder from getDate6, then "/upload_",
            // the current millis, "_sldc" and the extension, for example
            // ".../upload_123_sldc.mp4".
            String picPath = Config.savePathorderMany +
                    CommonUtils.getDate6(System.currentTimeMillis()) +
                    "/upload_" +
                    System.currentTimeMillis() +
                    "_sldc" + substring;
            uploadVideo(newFile, picPath, map);
        } else {

            // "forum_pic[]" is the multipart field name for the image files. Each image is
            // compressed asynchronously, and the results come back through onCompressEnd.
            type = "forum_pic[]";
            for (int i = 0; i < mPhotos.size(); i++) {
                LGImgCompressor.getInstance(this)
                        .withListener(this)
                        .starCompressWithDefault(Uri.fromFile(new File(mPhotos.get(i).getPath())).toString());
            }
        }

    }

    private void uploadVideo(File uploadFile, String fileUrl, final Map<String, Object> params) {
        // Two steps run in sequence: the file goes to storage at fileUrl, the returned URL becomes
        // the "video" field, and only then is ADD_FORUM posted. The outcome is shown by
        // showPraiseStyle. If the storage upload fails, the dialog closes and a retry toast is
        // shown.
        XutilsManager.getInstance(this).getUrlByYpYun(uploadFile, fileUrl, new CallBackListener<String>() {
            @Override
            public void responseOk(String url) {
                params.put("video", url);
                XutilsManager.getInstance(PublishActivity.this).PostUrl(Config.ADD_FORUM,
                        params, new CallBackListener<JSONObject>() {
                            @Override
                            public void responseOk(JSONObject jsonObject) {
                                try {
                                    closeDialog();
                                    CommonUtils.showPraiseStyle(PublishActivity.this, jsonObject, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void responseFail(String msg) {
                                closeDialog();
                            }

                            @Override
                            public void responseFinished() {
                                closeDialog();

                            }
                        });
            }

            @Override
            public void responseFail(String msg) {
                closeDialog();
                ToastUtils.ToastMessage(PublishActivity.this, "上传失败，请稍后再试");
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private void uploadVideoPic(Map<String, Object> map) {
        // An empty thumbnail path skips the upload, and video_image is then absent. The upload's
        // callbacks are empty, so its outcome never affects the post.
        String videoThumbnailPic = TakePhotoUtils.getVideoThumbnailPic(mPhotos.get(0).getPath());
        if (!TextUtils.isEmpty(videoThumbnailPic)) {
            File file = new File(videoThumbnailPic);
            String picName = file.getName();
            String substring = picName.substring(picName.lastIndexOf("."));
            String picPath = Config.savePathorderMany +
                    CommonUtils.getDate6(System.currentTimeMillis()) +
                    "/upload_" +
                    System.currentTimeMillis() +
                    "_sldc" + substring;
            map.put("video_image", picPath);
            XutilsManager.getInstance(this).getUrlByYpYun(file, picPath, new CallBackListener<String>() {
                @Override
                public void responseOk(String picUrl) {

                }

                @Override
                public void responseFail(String msg) {

                }

                @Override
                public void responseFinished() {

                }
            });

        }

    }

    private void requestSend(Map<String, Object> map,
                             List<String> files, String type) {
        // Uploads the compressed files under the given field name along with the form map. The
        // dialog is closed on success, failure and finish, and dismissing an already dismissed
        // ProgressDialog has no effect.
        XutilsManager.getInstance(this).UpLoadFileUrlManyUPYSynchronization(Config.ADD_FORUM, map, type, files,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            closeDialog();
                            CommonUtils.showPraiseStyle(PublishActivity.this, jsonObject, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String msg) {
                        closeDialog();
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(PublishActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void responseFinished() {
                        closeDialog();

                    }
                });
    }

    private void showDialog() {
        // Created on first use and reused afterwards. It cannot be dismissed by tapping outside
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在加载...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    private void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 网络请求发表帖子信息
     */
    private void requestNetAddForumDetail() {
        // Each cate_list entry becomes an Area (cid to code, cname to name, pid to parent code,
        // plus _data), appended to provinceList for the classify popup. level_list is parsed with
        // fastjson into the level grid. Any JSON error stops parsing at that point, and the
        // failure callbacks are empty, so the lists simply stay unfilled.
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(PublishActivity.this, "userid"));
        XutilsManager.getInstance(PublishActivity.this).PostUrl(Config.ADD_FORUM_DETAIL, map,
                new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject jsonObject) {
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                JSONArray cate_list = data.getJSONArray("cate_list");
                                if (cate_list != null && cate_list.length() > 0) {
                                    for (int i = 0; i < cate_list.length(); i++) {
                                        Area area = new Area();
                                        JSONObject jsonObject1 = cate_list.getJSONObject(i);
                                        area.setCode(jsonObject1.getString("cid"));
                                        area.setName(jsonObject1.getString("cname"));
                                        area.setPcode(jsonObject1.getString("pid"));
                                        area.set_data(jsonObject1.getString("_data"));
                                        // Entries are only appended, never cleared. This request
                                        // is made once, from initData.
                                        provinceList.add(area);
                                    }
                                }

                                String level = data.getString("level_list");
                                if (!TextUtils.isEmpty(level)) {
                                    levelBeanList = JSON.parseArray(level, LevelBean.class);
                                    levelAdapter = new LevelAdapter(PublishActivity.this, levelBeanList);
                                    grv_level.setAdapter(levelAdapter);
                                    // Default level: the stored "level" preference, or 1 if it is
                                    // missing or not a number, capped at 11. For example, "14"
                                    // becomes 11 and selects the entry whose shengji_id is 11.
                                    // With no match, selectorPosition stays 0.
                                    int userLevel = 1;
                                    try {
                                        userLevel = Integer.parseInt(SharePreferenceUtil.getString(PublishActivity.this, "level"));
                                    } catch (Exception e) {
                                    }
                                    if (userLevel > 11) {
                                        userLevel = 11;
                                    }
                                    for (int i = 0; i < levelBeanList.size(); i++) {
                                        if (userLevel == levelBeanList.get(i).getShengji_id()) {
                                            levelAdapter.changeState(i);
                                            selectorPosition = i;
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String msg) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the whole selection with the photos from the new intent and rebuilds the list.
        List<Photo> photos = (List<Photo>) intent.getSerializableExtra("photos");
        mPhotos.clear();
        mPhotos.addAll(photos);
        setValue(mPhotos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 comes from the place picker (request 1) and result code 4 from the photo
        // picker (request 3). Any other result code is ignored.
        if (resultCode == 2) {
            if (requestCode == 1) {
                title = data.getStringExtra("title");
                latitude = data.getStringExtra("lat");
                longitude = data.getStringExtra("lng");
                // This title is the picker's "do not show location" choice. It resets the checkbox
                // text and clears title, so no site is sent.
                if ("不显示位置".equals(title)) {
                    title = "";
                    cb_position.setText("你在哪里?");
                    cb_position.setChecked(false);
                } else {
                    cb_position.setText(title);
                    cb_position.setChecked(true);
                }
            }

        } else if (resultCode == 4) {
            if (requestCode == 3) {
                List<Photo> photos = (List<Photo>) data.getSerializableExtra("photos");
                mPhotos.clear();
                mPhotos.addAll(photos);
                setValue(mPhotos);
            }
        }
    }

    private void setValue(List<Photo> list) {
        // allPhotos is the same list object the caller passes, mPhotos in every call here. The
        // layout manager and adapter are rebuilt on each call. The decoration is added only when
        // none is present, so 4-pixel gaps do not stack across rebuilds.
        allPhotos = list;
        gridView.setItemAnimator(new DefaultItemAnimator());
        if (gridView.getItemDecorationCount() == 0) {
            gridView.addItemDecoration(new SpaceItemDecoration(4));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(layoutManager);

        pickerAdapter = new PickerAdapter(this, allPhotos);
        pickerAdapter.setMyItemOnClickListener((v, photo) -> {
            // Removing from allPhotos removes from mPhotos too. The list is then rebuilt from
            // mPhotos.
            allPhotos.remove(photo);
            ToastUtils.ToastMessage(PublishActivity.this, "已删除");
            setValue(mPhotos);
        });
        pickerAdapter.setAllItemOnClickListener((v, photos) -> {


        });

        gridView.setAdapter(pickerAdapter);
        // attachToRecyclerView returns early when the helper is already attached to this same
        // view, so repeated setValue calls do not attach it twice.
        helper.attachToRecyclerView(gridView);
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(ps);
    }

    /**
     * 长按拖拽排序
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            //屏蔽掉侧滑功能
            int dragFlags = 0;
            // GridLayoutManager extends LinearLayoutManager, so both tests pass for either manager
            // and allow drag in all four directions. Swipe flags are 0, which disables swiping.
            if ((recyclerView.getLayoutManager() instanceof GridLayoutManager)
                    || (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Swapping neighbours one step at a time shifts the items in between instead of
            // exchanging just two. For example, moving 0 to 2 in [A,B,C] does swap(0,1) and then
            // swap(1,2), which gives [B,C,A].
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            //交换位置
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(allPhotos, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(allPhotos, i, i - 1);
                }
            }
            pickerAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            //do nothing
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag starts, the item's background is cleared and the device vibrates for 70
            // ms.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                //获取系统震动服务//震动70毫秒
                Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // After the drop, the whole adapter is refreshed so every bound item matches the
            // reordered list.
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // 完成拖动后刷新adapter
            pickerAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });

    @Override
    public void onLocationChanged(TencentLocation pLocation, int errCode, String pReason) {
        // Coordinates are stored only for errCode 0. Updates are removed after the first callback
        // whether or not it succeeded, so at most one fix is ever used.
        if (errCode == 0) {
            latitude = pLocation.getLatitude() + "";
            longitude = pLocation.getLongitude() + "";
            tencentLocation = pLocation;
        }

        locationManager.removeUpdates(this);
    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        // A result with status 1 returns early and does not count toward the total.
        if (result.getStatus() == 1) {
            return;
        }
        files.add(result.getOutPath());
        // Outputs are appended in the order the compressor reports them, the order in mPhotos.
        // The request goes out exactly once, when the count of outputs equals the number of
        // selected photos.
        if (files.size() == mPhotos.size()) {//： 压缩完成
            requestSend(map, files, type);
        }
    }

    @Override
    public void onStatusUpdate(String s, int code, String msg) {

    }

    private float getFileSize(long size) {
        // Converts bytes to megabytes, for example 5242880 gives 5.0.
        return size / 1024f / 1024f;
    }

}
