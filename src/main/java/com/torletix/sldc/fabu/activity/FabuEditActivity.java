/*
 * Lets the user review the photos picked for a post, add text tags to each photo from a
 * server-supplied chip list, drag, flip or delete those tags, open a mosaic editor for the shown
 * photo, and pass the result on to the publishing screen. imglist holds the preview-strip paths,
 * and imgTagList holds one FaBuImageBean per photo at the same index. The bean keeps the photo's
 * TagInfo records and the TagViews created for them. positon is the index of the photo currently
 * shown, and every tag operation reads or writes imgTagList at that index. mPointX and mPointY are
 * a shared pixel anchor that callers set before editTagInfo or addTagInfo consume it. Tag
 * positions are saved as fractions of the display width, because the preview image is laid out as
 * a square of that width.
 */
package com.torletix.sldc.fabu.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.fabu.adapter.ImagefbAdapter;
import com.torletix.sldc.fabu.bean.FaBuImageBean;
import com.torletix.sldc.fabu.tag.TagInfo;
import com.torletix.sldc.fabu.tag.TagView;
import com.torletix.sldc.fabu.tag.TagViewLeft;
import com.torletix.sldc.fabu.tag.TagViewRight;
import com.torletix.sldc.login.Constant;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.Logger;
import com.torletix.sldc.utils.NormalUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.CustomBaseDialog;
import com.tagtool.TagContainerLayout;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import photopicker.PhotoPickerActivity;
import photopicker.utils.PhotoPickerIntent;

/**
 * Also acts as the TagView listener, so a tap on any tag view arrives at onTagViewClicked and can
 * flip that tag's direction.
 */
public class FabuEditActivity extends RootBaseActivity implements TagView.TagViewListener {
    private ImageView iv_fabuedit_back;
    private TextView tv_fabuedit_next;
    private RecyclerView recyclerview_fabuedit;//底部多张照片预览列表
    private ImageView iv_fabuedit_img;//选择预览图片
    private TagContainerLayout tag_fabuedit;//下面标签列表
    private TextView tv_fabuedit_dama;// 打马赛克
    private String TAG = "FabuEditActivity";
    /**
     * Preview-strip paths. When fewer than 9 are real photos, a trailing empty string is added,
     * and the adapter treats that entry as the "add more photos" cell.
     */
    private ArrayList<String> imglist = new ArrayList<String>();
    /**
     * One bean per photo, in the order photos were received. Each bean owns that photo's tag
     * records and tag views.
     */
    private ArrayList<FaBuImageBean> imgTagList = new ArrayList<>();//放置图片的标签信息
    /**
     * Rebuilt on each tap of Next so that it holds one tag list per photo, in the same order as
     * imgTagList.
     */
    private List<List<TagInfo>> llti = new ArrayList<>();
    private RelativeLayout rl_fabuedit_lay;//标签展示父布局
    private int width = 0;
    private ImagefbAdapter iadapter;
    private static int statusBarHeight;
    private float xInView;
    /**
     * Touch-tracking state for dragging a tag. "InView" values are the finger offset inside the
     * tag view. "InScreen" values are raw coordinates minus the status bar height.
     */
    private float yInView;
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private boolean mIsLongPressed;
    TagInfo info;
    /**
     * All label names returned by the server. taglist10 holds at most the first 10 of them plus
     * the trailing add entry shown as chips.
     */
    private ArrayList<String> taglist = new ArrayList<>();
    private ArrayList<String> taglist10 = new ArrayList<>();
    private Dialog dialog;
    private Button btn_iknow;
    private ProgressDialog progressDialog;
    private String mImagePath;
    private Uri mImageUri;
    // 标签展示默认字体大小
    private static final int TEXTSIZE = 12;
    private String path = "";
    /**
     * Directory where mosaic results are read from, one file per photo named by its strip index,
     * e.g. index 2 maps to "2.png".
     */
    private String path1 = Environment.getExternalStorageDirectory() + "/TangKa/";
    /**
     * Index of the photo currently shown in the large preview. It starts at 0, matching initImage
     * binding imglist.get(0).
     */
    private int positon = 0;
    private Boolean isTagLayShow = false;
    private float xStartInScreen, yStartInScreen;
    private FaBuImageBean imageBean;
    /**
     * Pixel anchor for the next tag to be placed. Callers set it before calling editTagInfo or
     * addTagInfo, and both read it rather than taking coordinates as parameters.
     */
    private float mPointX = 0;
    private float mPointY = 0;
    private final Handler mHandler = new Handler();
    /**
     * "0" means the paths are local files. Any other value makes the code prefix image paths with
     * Config.IMGHOST and prefer the mosaic file path.
     */
    private String isType = "0";
    private String bianji = "";
    private boolean have = false;//标签是否重复
    /**
     * Receives the photo list picked in PhotoPickerActivity through the "com.pickphoto" action.
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.pickphoto")) {
                List<String> photopath = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photopath == null) {
                    return;
                }
                // A new empty tag bean is appended for each picked path, so the existing beans and
                // their tags stay in place.
                for (int i = 0; i < photopath.size(); i++) {
                    FaBuImageBean fabuimage = new FaBuImageBean();
                    fabuimage.setImagePath(photopath.get(i));
                    fabuimage.setTagInfoList(new ArrayList<TagInfo>());
                    fabuimage.setTagViews(new ArrayList<TagView>());
                    imgTagList.add(fabuimage);
                }
                // The strip list is replaced by the picked paths. Any empty entry is dropped and a
                // single placeholder is re-added at the end while fewer than 9 photos remain, so
                // the add cell is always last.
                imglist.clear();
                imglist.addAll(photopath);
                if (imglist.contains("")) {
                    imglist.remove("");
                }
                if (imglist.size() < 9) {
                    imglist.add("");
                }
                iadapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialisation order matters here. initScreen fills Constant.displayWidth, which
        // initView uses to size the square preview. initEvents needs the views from initView.
        // initImage needs the tag beans built below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_edit);
        Activitys.addActivity(FabuEditActivity.this);
        registBroad();
        // The "firstpick" flag stays false while this screen is alive, and onDestroy sets it back
        // to true.
        SharePreferenceUtil.setValue(this, "firstpick", false);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        isType = SharePreferenceUtil.getString(this, "isType");
        // The incoming list becomes imglist directly. The loop below builds one empty tag bean per
        // incoming path before any placeholder is added.
        imglist = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        for (int i = 0; i < imglist.size(); i++) {
            FaBuImageBean fabuimage = new FaBuImageBean();
            fabuimage.setImagePath(imglist.get(i));
            fabuimage.setTagInfoList(new ArrayList<TagInfo>());
            fabuimage.setTagViews(new ArrayList<TagView>());
            imgTagList.add(fabuimage);
        }
        initScreen();
        initView();
        initEvents();
        isFirstComein();
        initImage();
    }

    /**
     * Registered as not exported, so only broadcasts from inside the app reach systemReceiver.
     * onDestroy unregisters it.
     */
    private void registBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pickphoto");
        ContextCompat.registerReceiver(this, systemReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Shows the first-use guide dialog until the user presses its button. The button stores
     * "fabuedit" as true, so the guide does not appear on later visits.
     */
    private void isFirstComein() {
        boolean first = SharePreferenceUtil.getBoolean(this, "fabuedit");
        if (!first) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_firsteditcomein, null);
            dialog = new Dialog(this, R.style.fbdialog);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btn_iknow = (Button) view.findViewById(R.id.btn_iknow);
            btn_iknow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePreferenceUtil.setValue(FabuEditActivity.this, "fabuedit", true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void initView() {
        iv_fabuedit_back = (ImageView) findViewById(R.id.iv_fabuedit_back);
        tv_fabuedit_next = (TextView) findViewById(R.id.tv_fabuedit_next);
        recyclerview_fabuedit = (RecyclerView) findViewById(R.id.recyclerview_fabuedit);
        iv_fabuedit_img = (ImageView) findViewById(R.id.iv_fabuedit_img);
        tag_fabuedit = (TagContainerLayout) findViewById(R.id.tag_fabuedit);
        tv_fabuedit_dama = (TextView) findViewById(R.id.tv_fabuedit_dama);
        iv_fabuedit_back = (ImageView) findViewById(R.id.iv_fabuedit_back);
        rl_fabuedit_lay = (RelativeLayout) findViewById(R.id.rl_fabuedit_lay);
        // The preview image is forced to a square of the screen width. Tag coordinates and drag
        // limits below assume this square.
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(Constant.displayWidth, Constant.displayWidth);
        iv_fabuedit_img.setLayoutParams(ps);
    }

    /**
     * Adds the placeholder cell, wires up the horizontal strip, shows the first photo and then
     * requests the tag chips from the server.
     */
    private void initImage() {
        // The placeholder is added only for local photos (isType "0") and only while fewer than 9
        // entries are present.
        if (imglist.size() < 9) {
            if (isType.equals("0")) {
                imglist.add("");
            }
        }
        LinearLayoutManager l = new LinearLayoutManager(this);
        l.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_fabuedit.setLayoutManager(l);
        iadapter = new ImagefbAdapter(imglist, this);
        recyclerview_fabuedit.setAdapter(iadapter);
        iadapter.setOnItemClickListener(new ImagefbAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the photo that is already shown does nothing.
                if (position != positon) {
                    if (imglist.get(position).equals("")) {
                        SharePreferenceUtil.setValue(FabuEditActivity.this, "firstpick", false);
                        Intent i = new Intent(FabuEditActivity.this, PhotoPickerActivity.class);
                        // The picker is allowed 10 minus the current list size, which counts the
                        // placeholder. For example, 4 photos plus the placeholder is 5 entries, so
                        // 5 more may be picked, for 9 in total. This activity then finishes and
                        // the picker's result comes back through the broadcast.
                        PhotoPickerIntent.setPhotoCount(i, 10 - imglist.size());
                        PhotoPickerIntent.setShowCamera(i, true);
                        PhotoPickerIntent.setSelected(i, imglist);
                        startActivity(i);
                        finish();
                    } else {
                        // A mosaic result saved for this index is preferred over the original
                        // image.
                        File file = new File(path1 + position + ".png");
                        if (file.exists()) {
                            x.image().bind(iv_fabuedit_img, path1 + position + ".png");
                        } else {
                            x.image().bind(iv_fabuedit_img, (isType.equals("0") ? "" : Config.IMGHOST) + imglist.get(position));
                        }
                        path = imglist.get(position);
                        // The tag views of the previously shown photo are toggled with their
                        // isShow flag before positon moves to the new index.
                        showOrHideAllTagView(imgTagList.get(positon).getTagViews());//隐藏
                        positon = position;
                        List<TagInfo> tl;
                        if (imgTagList.get(positon).getTagInfoList() != null) {
                            tl = imgTagList.get(positon).getTagInfoList();
                        } else {
                            tl = new ArrayList<TagInfo>();
                        }
                        List<TagInfo> tl_info = tl;
                        Log.e("tl_size", positon + "tl_size" + imgTagList.get(positon).getTagInfoList().size());

                        if (tl_info != null && tl_info.size() > 0) {
                            for (int i = 0; i < tl_info.size(); i++) {
                                final int finalI = i;
                                // Each saved tag is redrawn after 300 ms. Its stored fractions are
                                // turned back into pixels, e.g. pic_x 0.5 on a 1080-pixel width
                                // gives 540. addTagInfo is called with false, so the record is not
                                // added to the info list a second time, but a new view is still
                                // appended to the bean's view list.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPointX = (float) (tl_info.get(finalI).pic_x * Constant.displayWidth);
                                        mPointY = (float) (tl_info.get(finalI).pic_y * Constant.displayWidth);
                                        info = tl_info.get(finalI);
                                        addTagInfo(info, false);
                                    }
                                }, 300);

                            }
                        }
                    }
                }
            }
        });
        // The first photo is shown on entry. Remote paths are prefixed with the image host.
        if (isType.equals("0")) {
            x.image().bind(iv_fabuedit_img, imglist.get(0));
        } else {
            x.image().bind(iv_fabuedit_img, Config.IMGHOST + imglist.get(0));
        }
        path = imglist.get(0);
        getTaglist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the mosaic result. The xUtils image caches are cleared so
        // that rebinding the same file path loads the edited file, not a cached bitmap.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            File file = new File(path1 + positon + ".png");
            x.image().clearMemCache();
            x.image().clearCacheFiles();
            if (file.exists()) {
                x.image().bind(iv_fabuedit_img, path1 + positon + ".png");
            } else {
                x.image().bind(iv_fabuedit_img, path);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // 1002 returns a tag name chosen in MyTagActivity. It is placed at the default anchor
            // (half the width across, a quarter of the width down) only while the current photo
            // has fewer than 4 tags.
            Log.e("1002", (String) data.getExtras().get("tagname"));
            if (imgTagList.get(positon).getTagInfoList().size() < 4) {
                mPointX = Constant.displayWidth / 2;
                mPointY = Constant.displayWidth / 4;
                editTagInfo((String) data.getExtras().get("tagname"));
            } else {
                Toast.makeText(FabuEditActivity.this, "最多添加4个标签", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // 1003 appends the returned paths to the strip list only. No tag beans are created for
            // them here.
            imglist.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
        }
    }

    private void initEvents() {
        // Handles taps on the chip list below the image. The last chip, "添加", opens MyTagActivity
        // with the full label list. Any other chip adds its text as a tag to the current photo.
        tag_fabuedit.setOnTagClickListener(new com.tagtool.TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean isTagClickable) {
                Log.e("onTagClick: ", "==========");
                have = false;
                if (taglist10.get(position).equals("添加")) {
                    Intent i = new Intent(FabuEditActivity.this, MyTagActivity.class);
                    i.putStringArrayListExtra("taglist", taglist);
                    startActivityForResult(i, 1002);
                } else {
                    if (imgTagList.get(positon).getTagInfoList().size() < 4) {
                        // Duplicate check compares the chip text with each existing tag name on
                        // the current photo. A match blocks the add.
                        for (int i = 0; i < imgTagList.get(positon).getTagInfoList().size(); i++) {
                            if (text.equals(imgTagList.get(positon).getTagInfoList().get(i).bname)) {
                                have = true;
                            }
                        }
                        if (have) {
                            Toast.makeText(FabuEditActivity.this, "标签不可重复", Toast.LENGTH_SHORT).show();
                        } else {
                            mPointX = Constant.displayWidth / 2;
                            mPointY = Constant.displayWidth / 4;
                            editTagInfo(text);
                        }
                    } else {
                        Toast.makeText(FabuEditActivity.this, "最多添加4个标签", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
        tv_fabuedit_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects each photo's tag list in imgTagList order and sends it together with
                // imglist, which may still end with the empty placeholder entry.
                llti.clear();
                for (int i = 0; i < imgTagList.size(); i++) {
                    llti.add(imgTagList.get(i).getTagInfoList());
                }
                Intent next = new Intent(FabuEditActivity.this, FabuNewActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("taglabel", (Serializable) llti);
                b.putSerializable("imglist", imglist);
                next.putExtras(b);
                startActivity(next);
            }
        });

        tv_fabuedit_dama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dama = new Intent(FabuEditActivity.this, MosaicActivity.class);
                // Local photos pass their own path to the mosaic editor. Other photos pass the
                // per-index file under path1. The result returns as request 1001.
                if (isType.equals("0")) {
                    dama.putExtra("path", path);
                } else {
                    dama.putExtra("path", path1 + positon + ".png");
                }
                dama.putExtra("position", positon);
                startActivityForResult(dama, 1001);
            }
        });
        iv_fabuedit_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showFinalDialog(FabuEditActivity.this, "确定退出此次编辑", "", "确定", "取消", new DialogButtonInterface() {
                    @Override
                    public void onPosBtn() {
                        finish();
                    }

                    @Override
                    public void onNavBtn() {
                    }
                });
            }
        });
    }

    /**
     * Loads the user's label library with a POST carrying userid, token and apptype. The chips are
     * built only after a response with result "1".
     */
    private void getTaglist() {
        Map<String, Object> parm = new HashMap<String, Object>();
        parm.put("userid", SharePreferenceUtil.getString(this, "userid"));
        parm.put("token", SharePreferenceUtil.getString(this, "token"));
        parm.put("apptype", "android");
        XUtil.Post(Config.BIAOQIANKU, parm, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The progress dialog is created once and reused on later requests. onFinished
                // dismisses it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(FabuEditActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                Log.e("ma", result);
                JSONObject j = com.alibaba.fastjson.JSON.parseObject(result);
                if (j != null) {
                    if ("1".equals(j.getString("result"))) {
                        try {
                            // "data" is parsed as an array of objects, and each object's
                            // "labelname" is appended to taglist. A parse failure is caught, so
                            // the chips simply stay unset.
                            com.alibaba.fastjson.JSONArray jay = JSON.parseArray(j.get("data").toString());
                            if (jay != null) {
                                for (int i = 0; i < jay.size(); i++) {
                                    JSONObject job = JSON.parseObject(jay.get(i).toString());
                                    taglist.add(job.getString("labelname"));
                                }
                                // At most the first 10 labels become chips, followed by the add
                                // entry. So 15 labels give 11 chips, and 3 labels give 4 chips.
                                if (taglist.size() > 10) {
                                    taglist10.addAll(taglist.subList(0, 10));
                                } else {
                                    taglist10.addAll(taglist);
                                }
                                taglist10.add("添加");
                                tag_fabuedit.setTags(taglist10);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(FabuEditActivity.this, j.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FabuEditActivity.this, "出错了...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration from registBroad and sets "firstpick" back to true,
        // reversing the value set in onCreate.
        unregisterReceiver(systemReceiver);
        SharePreferenceUtil.setValue(FabuEditActivity.this, "firstpick", true);
        super.onDestroy();
    }

    /**
     * 获取屏幕宽高
     */
    private void initScreen() {
        // Stores the screen width, height and density in the shared Constant fields that all tag
        // maths here reads. It then resets the tag anchor, e.g. (540, 270) on a 1080-pixel-wide
        // screen.
        Display localDisplay = getWindowManager().getDefaultDisplay();
        Constant.displayWidth = localDisplay.getWidth();
        Constant.displayHeight = localDisplay.getHeight();
        Logger.d(TAG, "Constant.displayWidth = " + Constant.displayWidth + "-- Constant.displayHeight = " + Constant.displayHeight);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constant.scale = dm.density;
        Logger.d(TAG, "scale = " + Constant.scale);
        mPointX = Constant.displayWidth / 2;
        mPointY = Constant.displayWidth / 4;
    }

    /**
     * 此处不需要重画View会添加到图片上，直接添加就能进行动态展示
     */
    private void editTagInfo(String string) {
        // Builds a new tag record at the current anchor and shows it. Position is stored
        // normalised by the display width, so an anchor of (540, 270) on a 1080-pixel width gives
        // pic_x 0.5 and pic_y 0.25. The direction is chosen from the label width.
        final TagInfo tagInfo = new TagInfo();
        tagInfo.bid = 2;
        tagInfo.bname = string;
        tagInfo.direct = getDirection(tagInfo.bname);
        tagInfo.pic_x = mPointX / Constant.displayWidth;
        tagInfo.pic_y = mPointY / Constant.displayWidth;
        tagInfo.type = getRandomType();
        Logger.w(TAG, "11 tagInfo.pic_x:" + tagInfo.pic_x);
        Logger.w(TAG, "tagInfo.pic_y:" + tagInfo.pic_y);
        addTagInfo(tagInfo, true);
        Logger.w(TAG, "-@@@@------- tagInfo.leftMargin:" + tagInfo.leftMargin);
        Logger.w(TAG, "tagInfo.topMargin:" + tagInfo.topMargin);
        Logger.w(TAG, "tagInfo.rightMargin:" + tagInfo.rightMargin);
        Logger.w(TAG, "tagInfo.bottomMargin:" + tagInfo.bottomMargin);
    }

    /**
     * Creates a tag view for tagInfo at the current anchor, adds it over the preview and attaches
     * drag, long-press delete and tap handling. When isAddToList is true, the record is also added
     * to the current photo's tag list. The view is always added to that photo's view list.
     */
    private void addTagInfo(final TagInfo tagInfo, boolean isAddToList) {

        // The anchor point sits 15 dp inside the tag's top corner. With scale 3 and anchor (540,
        // 270), a Left tag gets left 495 and top 225. A Right tag on a 1080 width gets right
        // margin 1080 − 540 − 45 = 495.
        switch (tagInfo.direct) {
            case Left:
                tagInfo.leftMargin = (int) (mPointX - Constant.scale * 15);
                tagInfo.topMargin = (int) (mPointY - Constant.scale * 15);
                tagInfo.rightMargin = 0;
                tagInfo.bottomMargin = 0;
                break;
            case Right:
                tagInfo.leftMargin = 0;
                tagInfo.topMargin = (int) (mPointY - Constant.scale * 15);
                tagInfo.rightMargin = Constant.displayWidth - (int) mPointX - (int) (Constant.scale * 15);
                tagInfo.bottomMargin = 0;
                break;
        }

        TagView addTagView = null;

        switch (tagInfo.direct) {
            case Left:
                addTagView = new TagViewLeft(this, null);
                break;
            case Right:
                addTagView = new TagViewRight(this, null);
                break;
        }
        addTagView.setData(tagInfo);
        addTagView.setTagViewListener(this);
        // 设置新添加的tagView左上外边距
        RelativeLayout.LayoutParams addTagViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addTagViewLp.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
        // 将tagView加入到parentView
        rl_fabuedit_lay.addView(addTagView, addTagViewLp);
        addTagView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Records the touch start: the down time for long-press detection, the finger
                    // position inside the view, and the screen position, used both as the drag
                    // reference and as the tap-or-drag start point.
                    case MotionEvent.ACTION_DOWN:
                        // xInView和yInView代表触摸点在View内部的相对位置
                        exitTimeMillis = event.getDownTime();
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = event.getRawX();
                        yDownInScreen = event.getRawY() - getStatusBarHeight();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - getStatusBarHeight();
                        Logger.w(TAG, "statusBarHeight:" + statusBarHeight);
                        xStartInScreen = event.getRawX();
                        yStartInScreen = event.getRawY() - getStatusBarHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Once a long press is detected it stays true until ACTION_UP, so every
                        // later move in the same gesture goes to the delete branch instead of
                        // dragging.
                        if (!mIsLongPressed) {
                            mIsLongPressed = isLongPressed(xInView, yInView, event.getX(), event.getY(), exitTimeMillis, event.getEventTime(), 500);
                        }

                        if (mIsLongPressed) {
                            Log.e("222", "getTagViews" + imgTagList.get(positon).getTagViews().size() + "getTagInfoList" + imgTagList.get(positon).getTagInfoList().size());
                            //此处自定义dialog
                            if (!isLong) {
                                // isLong keeps repeated move events from opening more than one
                                // delete dialog. Confirming removes the tag's record, its view
                                // entry and the view itself. Either button clears isLong.
                                CustomBaseDialog dialog = new CustomBaseDialog(FabuEditActivity.this, new CustomBaseDialog.onDiaClick() {
                                    @Override
                                    public void onClick(int isOk) {
                                        if (1 == isOk) {
                                            imgTagList.get(positon).getTagInfoList().remove(tagInfo);
                                            imgTagList.get(positon).getTagViews().remove(v);
                                            showOrHideTagView((TagView) v);
                                            rl_fabuedit_lay.removeView(v);
                                            isLong = false;
                                        }
                                        // 点击其他
                                        else {
                                            isLong = false;
                                        }
                                    }
                                }, null, "确定删除此标签？", null, "取消", "确定");
                                dialog.show();
                                dialog.setCanceledOnTouchOutside(false);
                                isLong = true;
                            }
                        } else {
                            xInScreen = event.getRawX();
                            yInScreen = event.getRawY() - getStatusBarHeight();
                            // Limits the finger position vertically so the view's top stays at or
                            // below the top of the screen and its bottom stays within the square
                            // image plus 62 dp.
                            if (yInScreen - yInView < 0) {
                                yInScreen = yInView;
                                Logger.w(TAG, "yInScreen:" + yInScreen);
                            } else if (yInScreen + v.getHeight() - yInView > Constant.displayWidth + DimensUtils.dipToPx(FabuEditActivity.this, 62)) {
                                yInScreen = Constant.displayWidth - v.getHeight() + yInView + DimensUtils.dipToPx(FabuEditActivity.this, 62);
                                Logger.w(TAG, "yInScreen:" + yInScreen);
                            }
                            // The reference point moves to the current position after each update,
                            // so updateTagViewPosition applies only the change since the previous
                            // move event.
                            updateTagViewPosition(v, tagInfo);
                            xDownInScreen = xInScreen;
                            yDownInScreen = yInScreen;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, the view bounds are turned back into a normalised anchor by
                        // undoing the 15 dp inset. For example, a Left view at left 495 with scale
                        // 3 on a 1080 width gives pic_x (495 + 45) / 1080 = 0.5.
                        mIsLongPressed = false;
                        Logger.w(TAG, "图片各个角Left：" + v.getLeft() + "-Right：" + v.getRight() + "-Top：" + v.getTop() + "-Bottom：" + v.getBottom());
                        switch (tagInfo.direct) {
                            case Left:
                                tagInfo.pic_x = (v.getLeft() + Constant.scale * 15) / Constant.displayWidth;
                                tagInfo.pic_y = (v.getTop() + Constant.scale * 15) / Constant.displayWidth;
                                break;
                            case Right:
                                tagInfo.pic_x = (v.getRight() - Constant.scale * 15) / Constant.displayWidth;
                                tagInfo.pic_y = (v.getTop() + Constant.scale * 15) / Constant.displayWidth;
                        }
                        Logger.e(TAG, "保存的:;" + "pic_x" + tagInfo.pic_x + ";" + "pic_y" + tagInfo.pic_y);
                        Logger.e(TAG, "tagInfo.pic_x:" + tagInfo.pic_x);
                        Logger.e(TAG, "tagInfo.pic_y:" + tagInfo.pic_y);
                        // Movement under 5 pixels on both axes from the start returns false, which
                        // passes the event to the view's own touch handling so it can act as a
                        // tap. A larger move consumes the event as a drag.
                        if (Math.abs(xStartInScreen - xInScreen) < 5 && Math.abs(yStartInScreen - yInScreen) < 5) {
                            //这里是点击事件
                            return false;
                        } else {
                            //这里是拖动事件
                            return true;
                        }
                }
                return false;
            }
        });
        if (isAddToList) {
            imgTagList.get(positon).getTagInfoList().add(tagInfo);
        }
        imgTagList.get(positon).getTagViews().add(addTagView);
    }

    /**
     * Chooses Right when a Left tag would overflow the screen. The needed width is the label width
     * at 12 × density plus 32 dp. With scale 3 and a 100-pixel label that is 196, so an anchor at
     * 540 stays Left (736 ≤ 1080) and one at 950 turns Right.
     */
    private TagInfo.Direction getDirection(String s) {
        float showSize = NormalUtils.GetTextWidth(s, TEXTSIZE * Constant.scale) + Constant.scale * 32;
        Logger.w(TAG, "getDirection showSize:" + showSize);
        if (mPointX + showSize > Constant.displayWidth) {
            return TagInfo.Direction.Right;
        } else {
            return TagInfo.Direction.Left;
        }
    }

    /**
     * On a tap, flips the tag to the other side only if it fits there, using the same width
     * measure as getDirection. A flip removes the tag's record and view, sets the anchor to the
     * saved position and re-adds the tag with the opposite direction, so the tag count does not
     * change.
     */
    private void setDirection(TagInfo info, TagView v) {
        float showSize = NormalUtils.GetTextWidth(info.bname, TEXTSIZE * Constant.scale) + Constant.scale * 32;
        Logger.e(TAG, "点击的+" + "showSize:" + showSize + ";" + "pic_x" + info.pic_x + ";" + "pic_y" + info.pic_y);
        switch (info.direct) {
            case Left:
                if (info.pic_x * Constant.displayWidth > showSize) {
                    Log.e("zoule", "");
                    imgTagList.get(positon).getTagInfoList().remove(info);
                    imgTagList.get(positon).getTagViews().remove(v);
                    showOrHideTagView(v);
                    rl_fabuedit_lay.removeView(v);
                    mPointX = (float) (info.pic_x * Constant.displayWidth);
                    mPointY = (float) (info.pic_y * Constant.displayWidth);
                    info.direct = TagInfo.Direction.Right;
                    addTagInfo(info, true);
                }
                break;
            case Right:
                if (Constant.displayWidth - info.pic_x * Constant.displayWidth > showSize) {
                    Log.e("zoule", "");
                    imgTagList.get(positon).getTagInfoList().remove(info);
                    imgTagList.get(positon).getTagViews().remove(v);
                    showOrHideTagView(v);
                    rl_fabuedit_lay.removeView(v);
                    mPointX = (float) (info.pic_x * Constant.displayWidth);
                    mPointY = (float) (info.pic_y * Constant.displayWidth);
                    info.direct = TagInfo.Direction.Left;
                    addTagInfo(info, true);
                }
                break;
        }

    }

    /**
     * True while a delete dialog opened by a long press is showing. It is reset by either dialog
     * button.
     */
    boolean isLong = false;

    @Override
    public void onTagViewLongClicked(View v, TagInfo info) {
    }


    @Override
    public void onTagViewClicked(View v, TagInfo info) {
        Logger.e(TAG, "onTagViewClicked");
        setDirection(info, (TagView) v);
    }

    /**
     * Reads the status bar height through reflection on the platform's internal dimen class and
     * caches it in a static field. Zero means unresolved, so a failed lookup is retried on the
     * next call and returns 0 meanwhile.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int id = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Holds the down time of the current touch, which ACTION_DOWN overwrites. The long-press check
     * measures from this value.
     */
    private long exitTimeMillis = System.currentTimeMillis();

    /**
     * True only when the finger has stayed within 3 pixels on both axes and at least longPressTime
     * ms have passed. Down at (10,10) at 1000 ms and a move to (12,11) at 1600 ms gives offsets 2
     * and 1 and an interval of 600, so with 500 it returns true.
     */
    static boolean isLongPressed(float lastX, float lastY, float thisX, float thisY, long lastDownTime, long thisEventTime, long longPressTime) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisEventTime - lastDownTime;
        if (offsetX <= 3 && offsetY <= 3 && intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }

    /**
     * Estimated tag width: label text width plus 46 dp. The drag code uses it to keep the tag
     * inside the screen width.
     */
    private float getTagViewWidth(String s) {
        float viewSize = NormalUtils.GetTextWidth(s, TEXTSIZE * Constant.scale);
        Logger.w(TAG, "getDirection viewSize:" + viewSize);
        float viewWidth = viewSize + Constant.scale * 46;
        Logger.w(TAG, "viewWidth:" + viewWidth);
        return viewWidth;
    }

    /**
     * Returns 30 dp whatever the text is.
     */
    private float getTagViewHeight(String s) {
        float viewHeight = Constant.scale * 30;
        Logger.w(TAG, "viewHeight:" + viewHeight);
        return viewHeight;
    }

    /**
     * Returns OfficalPoint on every call.
     */
    private TagInfo.Type getRandomType() {
        return TagInfo.Type.OfficalPoint;
    }

    /**
     * Moves a dragged tag by the finger's change since the last event. Left tags shift leftMargin.
     * Right tags shift rightMargin the opposite way, so moving right reduces it. The side margin
     * is clamped to [0, width − tag width], and the top margin to [0, width − view height],
     * keeping the tag over the square image. For example, leftMargin 495 plus a 20-pixel move
     * gives 515, which is kept when a 300-pixel-wide tag still ends at or before 1080.
     */
    private void updateTagViewPosition(View v, TagInfo tagInfo) {
        float offsetX = xInScreen - xDownInScreen;
        float offsetY = yInScreen - yDownInScreen;
        int viewWidth = (int) getTagViewWidth(tagInfo.bname);
        switch (tagInfo.direct) {
            case Left:
                tagInfo.leftMargin = (int) (tagInfo.leftMargin + offsetX);
                tagInfo.topMargin = (int) (tagInfo.topMargin + offsetY);
                if (tagInfo.leftMargin < 0) {
                    tagInfo.leftMargin = 0;
                } else if (tagInfo.leftMargin + viewWidth > Constant.displayWidth) {
                    tagInfo.leftMargin = Constant.displayWidth - viewWidth;
                }
                break;


            case Right:
                tagInfo.topMargin = (int) (tagInfo.topMargin + offsetY);
                tagInfo.rightMargin = (int) (tagInfo.rightMargin - offsetX);
                Logger.w(TAG, "1111111 tagInfo.rightMargin:" + tagInfo.rightMargin);
                if (tagInfo.rightMargin < 0) {
                    tagInfo.rightMargin = 0;
                    Logger.w(TAG, "222222222 tagInfo.rightMargin:" + tagInfo.rightMargin);
                } else if (tagInfo.rightMargin + viewWidth > Constant.displayWidth) {
                    tagInfo.rightMargin = Constant.displayWidth - viewWidth;
                    Logger.w(TAG, "333333333 tagInfo.rightMargin:" + tagInfo.rightMargin);
                }
                break;
        }

        if (tagInfo.topMargin < 0) {
            tagInfo.topMargin = 0;
        } else if (tagInfo.topMargin + v.getHeight() > Constant.displayWidth) {
            tagInfo.topMargin = Constant.displayWidth - v.getHeight();
        }

        // 分别是设置topMargin和leftMargin，并非是宽和高
        RelativeLayout.LayoutParams addTagViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addTagViewLp.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
        v.setLayoutParams(addTagViewLp);
    }

    /**
     * Sets the view to GONE when its isShow flag is set and to VISIBLE otherwise. The delete and
     * flip paths call it just before removing the view.
     */
    private void showOrHideTagView(TagView view) {
        if (view.isShow) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same isShow-based toggle to each view in the list. Switching photos uses it on
     * the outgoing photo's tag views.
     */
    private void showOrHideAllTagView(List<TagView> view) {
        for (TagView tagView : view) {
            if (tagView.isShow) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
            }
        }
    }
}
