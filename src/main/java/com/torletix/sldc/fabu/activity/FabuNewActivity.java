/*
 * Collects a text description for images whose paths and per-image tag lists arrive through the
 * launching Intent, then posts everything as one multipart upload. onCreate reads the extras,
 * shows the images in a horizontal preview list and wires the back and submit buttons. On submit,
 * doFatie builds a parameter map with credentials and category fields from shared preferences, one
 * file per image and one encoded tag string per image. It then hands the map to XUtil.UpLoadFile,
 * whose callback shows a progress dialog, and on success either opens MainActivity or sends a
 * broadcast before closing the activities registered in Activitys.
 */
package com.torletix.sldc.fabu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.fabu.adapter.ImagefbAdapter;
import com.torletix.sldc.fabu.tag.TagInfo;
import com.torletix.sldc.utils.BitmapLoader;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import org.xutils.common.Callback;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布拍品页面
 */

public class FabuNewActivity extends RootBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerview_fabu_img;
    private ImageView iv_fabu_back;
    private EditText edt_fabu_content;
    private Button btn_fabu;
    /**
     * Recycled and cleared in onDestroy when it has been set.
     */
    private Bitmap bitmaps;
    //图片集合
    private ArrayList<String> imglist = new ArrayList<>();
    private ImagefbAdapter iadapter;
    /**
     * Replaced in onCreate by the stored "fabutype" value; doFatie and the upload callback read
     * the preference again rather than this field.
     */
    private String fabutype = "21";
    /**
     * Created lazily in onStarted and reused across submissions; dismissed on success and again in
     * onFinished.
     */
    private ProgressDialog progressDialog;
    //存放标签信息
    List<List<TagInfo>> imageTagLists = new ArrayList<>();

    private String yikoujia = "21";
    /**
     * Folder for compressed copies named by image index, e.g. the third image maps to path1 +
     * "2.png" and is sent as "pic3"; an existing file there is uploaded as-is instead of
     * compressing again.
     */
    private String path1 = Environment.getExternalStorageDirectory() + "/TangKa/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu);
        //添加到Activity栈中
        Activitys.addActivity(this);
        fabutype = SharePreferenceUtil.getString(FabuNewActivity.this, "fabutype");
        imglist = (ArrayList<String>) getIntent().getSerializableExtra("imglist");
        // List.remove(Object) drops only the first empty path; positions after this are what
        // doFatie uses for the cached file names and the pic keys.
        imglist.remove("");
        // Indexed like the image list: tag list i is encoded into "label" + (i + 1), alongside
        // "pic" + (i + 1).
        imageTagLists = (List<List<TagInfo>>) getIntent().getSerializableExtra("taglabel");
        initView();
        initEvens();
    }

    private void initEvens() {
        iv_fabu_back.setOnClickListener(this);
        btn_fabu.setOnClickListener(this);
    }

    private void initView() {
        recyclerview_fabu_img = (RecyclerView) findViewById(R.id.recyclerview_fabu_img);
        iv_fabu_back = (ImageView) findViewById(R.id.iv_fabu_back);
        edt_fabu_content = (EditText) findViewById(R.id.edt_fabu_content);
        btn_fabu = (Button) findViewById(R.id.btn_fabu);
        // Needs the RecyclerView looked up above and imglist already read in onCreate, because the
        // adapter is built from that list.
        initImage();
    }


    private void initImage() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_fabu_img.setLayoutManager(layoutManager);
        iadapter = new ImagefbAdapter(imglist, this);
        recyclerview_fabu_img.setAdapter(iadapter);
        // Tapping a preview image does nothing.
        iadapter.setOnItemClickListener(new ImagefbAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fabu_back:
                finish();
                break;
            case R.id.btn_fabu:
                submit();
                break;
        }
    }

    //提交拍品
    private void submit() {
        // Trimmed first, so text made only of spaces is treated as empty and triggers the prompt
        // instead of an upload.
        String EditShow = edt_fabu_content.getText().toString().trim();
        if (TextUtils.isEmpty(EditShow)) {
            Toast.makeText(FabuNewActivity.this, "给迷友们说点儿什么吧！", Toast.LENGTH_SHORT).show();
        } else {
            doFatie(EditShow, "", "", "", "");
        }
    }

    private void doFatie(String content, String gao, String kuan, String time, String order) {
        // Values are mixed types: strings for user fields, File objects for pic1..picN, and
        // StringBuilders for the label entries.
        final Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(FabuNewActivity.this, "userid"));
        params.put("token", SharePreferenceUtil.getString(FabuNewActivity.this, "token"));
        params.put("apptype", "android");
        params.put("content", content);
        //遍历上传图片
        for (int i = 0; i < imglist.size(); i++) {
            File file = new File(path1 + i + ".png");
            if (file.exists()) {
                params.put("pic" + (i + 1), file);
                Log.e("pic + (i + 1)", file + "");
            } else {

                // The rotation angle is read from the original path before any re-encoding, so the
                // compressed copy can be turned upright.
                int digree = BitmapLoader.readPictureDegree(imglist.get(i));
                // The downsampled bitmap is encoded at quality 100 only to measure it; integer
                // division gives KB, e.g. 250,000 bytes gives 244 and takes the compress branch,
                // while 150,000 bytes gives 146 and uploads the original file.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bb = BitmapLoader.getSmallBitmap(imglist.get(i));
                bb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int image = baos.toByteArray().length / 1024;
                //若图片大于200K 则进行压缩，否则不压缩
                if (image > 200) {
                    // Decodes the image again rather than reusing bb, then rotates it by the angle
                    // read above.
                    Bitmap bitmap = BitmapLoader.rotateBitmap(BitmapLoader.getSmallBitmap(imglist.get(i)), digree);
                    File f = new File(path1 + i + ".png");
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                        //把位图输出到指定的文件中
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                        bos.flush();
                        bos.close();
                        bitmap.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If writing the copy fails, the original path is used so the pic key
                        // still gets a file.
                        f = new File(imglist.get(i));
                    }
                    params.put("pic" + (i + 1), f);
                    Log.e("pic + (i + 1)File", new File(imglist.get(i)) + "");
                } else {
                    params.put("pic" + (i + 1), new File(imglist.get(i)));
                }
            }
        }
        //上传标签内容
        try {
            for (int i = 0; i < imageTagLists.size(); i++) {
                StringBuilder builder = new StringBuilder();
                if (imageTagLists.get(i)!= null){
                    for (int j = 0; j < imageTagLists.get(i).size(); j++) {
                        // Tags with an empty bname are skipped. Each kept tag becomes
                        // bname-direction-x-y with coordinates scaled by 100, e.g. pic_x 0.25 and
                        // pic_y 0.5 give "...-25.0-50.0".
                        if(imageTagLists.get(i).get(j)!= null && !"".equals(imageTagLists.get(i).get(j).bname)) {
                            builder.append(imageTagLists.get(i).get(j).bname + "-");
                            builder.append(imageTagLists.get(i).get(j).direct.valueString + "-");
                            builder.append(imageTagLists.get(i).get(j).pic_x * 100.0 + "-");
                            if (j == imageTagLists.get(i).size() - 1) {
                                builder.append(imageTagLists.get(i).get(j).pic_y * 100.0);
                            } else {
                                builder.append(imageTagLists.get(i).get(j).pic_y * 100.0 + ",");
                            }
                        }
                    }
                    // When the last tag of a list is skipped, the previous tag has already
                    // appended a comma; this strips that trailing separator.
                    if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
                        builder.setLength(builder.length() - 1);
                    }
                    // Images whose tags were all skipped or empty get no label key at all.
                    if(!"".equals(builder.toString())){
                        params.put("label" + (i + 1),builder);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //新老
        params.put("xinlao", SharePreferenceUtil.getString(FabuNewActivity.this, "xinlao"));
        //性质
        params.put("xingzhi", SharePreferenceUtil.getString(FabuNewActivity.this, "fabutype"));
        //类别
        params.put("class", SharePreferenceUtil.getString(FabuNewActivity.this, "fenleiid"));
            // The upload runs asynchronously; the callback methods below run after doFatie has
            // returned.
            XUtil.UpLoadFile(Config.FATIE, params, new Callback.ProgressCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("ma", s);
                    JSONObject object = JSON.parseObject(s);
                    if (object != null) {
                        // Only a result of "1" counts as success; any other value shows the server
                        // message and leaves this screen open so the user can submit again.
                        if ("1".equals(object.getString("result"))) {
                            try {
                                progressDialog.dismiss();
                                Toast.makeText(FabuNewActivity.this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                                // Type "21" opens MainActivity; any other type sends a
                                // "finishMainActivity" broadcast carrying the type as "paima".
                                if ("21".equals(SharePreferenceUtil.getString(FabuNewActivity.this, "fabutype"))) {
                                    Intent intent = new Intent(FabuNewActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent in = new Intent("finishMainActivity");
                                    Log.e("===发送广播===", SharePreferenceUtil.getString(FabuNewActivity.this, "fabutype"));
                                    in.putExtra("paima", SharePreferenceUtil.getString(FabuNewActivity.this, "fabutype"));
                                    sendBroadcast(in);
                                }
                                // Closes every activity registered in Activitys, including this
                                // one, which registered itself in onCreate.
                                Activitys.finishiActivitys();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(FabuNewActivity.this, object.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                    Log.i("Throwable", throwable.toString());
                    // A network or server error only logs and closes the registered activities,
                    // with no message shown to the user.
                    Activitys.finishiActivitys();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    progressDialog.dismiss();
                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {
                    // The first start creates and configures the dialog; later submissions reuse
                    // it and only show it again.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(FabuNewActivity.this);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage("正在加载...");
                        progressDialog.show();
                    }
                    progressDialog.show();

                }

                @Override
                public void onLoading(long totle, long current, boolean isupdata) {

                }
            });
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //回收位图对象
        if (bitmaps != null) {
            bitmaps.recycle();
            bitmaps = null;
            System.gc();
        }
    }
}
