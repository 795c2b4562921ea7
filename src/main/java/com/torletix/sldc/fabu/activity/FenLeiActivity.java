/*
 * Lets the user pick a collection category up to three levels deep before moving on to publishing.
 * onCreate requests permissions, reads the publishing mode and binds the views, then posts to the
 * category endpoint; on success the top-level categories fill a three-column grid. Tapping a
 * top-level item stores it in flb1 and, if it has children, opens a dialog with two wheels whose
 * scroll listeners track tentative second- and third-level picks in wflb2 and wflb3, which only
 * the dialog's confirm button copies into flb2 and flb3. The screen's confirm button saves the
 * deepest chosen id to preferences and opens either the photo picker or the edit screen, depending
 * on isType.
 */
package com.torletix.sldc.fabu.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.fabu.adapter.FenleiAdapter;
import com.torletix.sldc.fabu.adapter.FenleiWheelAdapter;
import com.torletix.sldc.fabu.bean.FenLeiBean;
import com.torletix.sldc.permissions.PermissionsManager;
import com.torletix.sldc.permissions.PermissionsResultAction;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.wheellocation.widget.OnWheelScrollListener;
import com.torletix.sldc.wheellocation.widget.WheelView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import photopicker.PhotoPickerActivity;
import photopicker.utils.PhotoPickerIntent;

public class FenLeiActivity extends RootBaseActivity implements View.OnClickListener {

    private ImageView iv_fenlei_back;
    private TextView tv_fenlei_yiji, tv_fenlei_erji, tv_fenlei_sanji, tv_fabu_sure, tv_fenlei_cancel, tv_fenlei_sure;
    private RecyclerView recyclerview_fenlei;
    private FenleiAdapter fadapter;
    private List<FenLeiBean> list = new ArrayList<>();
    private Dialog dialog;
    private WheelView wv1, wv2;
    private ProgressDialog progressDialog;
    /**
     * flb1 to flb3 hold the confirmed choice for each level and are what the confirm button reads;
     * wflb2 and wflb3 follow the wheels while the dialog is open and are discarded unless the
     * dialog's confirm button is pressed.
     */
    private FenLeiBean flb1, flb2, flb3, wflb1, wflb2, wflb3;
    public static final int REQUEST_CODE = 1;
    /**
     * Photo paths carried through to the next screen; they stay an empty list unless isType is
     * "1", in which case initData replaces them with the list passed in by the caller.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Publishing mode read from preferences: "0" sends the confirm button to the photo picker, "1"
     * to the edit screen; any other value makes the confirm button save the id and open nothing.
     */
    private String isType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_lei);
        Activitys.addActivity(FenLeiActivity.this);
        // Views must be bound before initData and initEvens use them, and the fetch goes last
        // because its success callback fills recyclerview_fenlei through initFenleiList.
        doPermissions();
        initView();
        initData();
        initEvens();
        getFenleiList();
    }

    /**
     * 动态获取权限
     */
    private void doPermissions() {
        // Granting does nothing extra; each denied permission only shows a toast naming it, and
        // the screen keeps running without it.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {
                String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                Toast.makeText(FenLeiActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initView() {
        iv_fenlei_back = (ImageView) findViewById(R.id.iv_fenlei_back);//返回键
        tv_fenlei_yiji = (TextView) findViewById(R.id.tv_fenlei_yiji);//已选一级藏品分类
        tv_fenlei_erji = (TextView) findViewById(R.id.tv_fenlei_erji);//已选二级藏品分类
        tv_fenlei_sanji = (TextView) findViewById(R.id.tv_fenlei_sanji);//已选三级藏品分类
        recyclerview_fenlei = (RecyclerView) findViewById(R.id.recyclerview_fenlei);//一级藏品分类
        tv_fabu_sure = (TextView) findViewById(R.id.tv_fabu_sure);//确定键
    }

    private void initData() {
        // The stored mode overrides the "0" default, so what this screen does on confirm depends
        // on what an earlier screen wrote under "isType".
        isType = SharePreferenceUtil.getString(FenLeiActivity.this,"isType");
        Log.e("fabutype", isType);
        if("1".equals(isType)){
            selectedPhotos = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        }
        Log.e("selectedPhotos",selectedPhotos.toString());
    }

    private void initEvens() {
        iv_fenlei_back.setOnClickListener(this);
        tv_fabu_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fenlei_back://返回

                finish();
                break;
            case R.id.tv_fabu_sure://确定

                String fenleiid = "";

                // The deepest confirmed level wins: if a first- and second-level item were
                // confirmed but no third, flb2's id is stored; flb1 is used only when both lower
                // levels are null.
                if (flb1 == null && flb2 == null && flb3 == null) {//如果一级、二级、三级分类都为空
                    Toast.makeText(FenLeiActivity.this, "请选择一个分类", Toast.LENGTH_SHORT).show();
                } else {
                    if (flb3 != null) {//如果三级分类有数据就保存三级分类id
                        fenleiid = flb3.getId();
                    } else if (flb2 != null) {//如果二级分类有数据就保存二级分类id
                        fenleiid = flb2.getId();
                    } else {//如果一级分类有数据就保存一级分类id
                        fenleiid = flb1.getId();
                    }
                    // The chosen id and a firstpick flag of true are written to shared preferences
                    // rather than passed in the intent, so the next screens must read them from
                    // there.
                    SharePreferenceUtil.setValue(FenLeiActivity.this,"fenleiid",fenleiid);//缓存起来
                    SharePreferenceUtil.setValue(FenLeiActivity.this,"firstpick",true);

                    //跳转到相册
                    if("0".equals(isType)){
                        Intent intent = new Intent(FenLeiActivity.this, PhotoPickerActivity.class);
                        // The picker is limited to 9 photos, offers the camera, and starts with
                        // the photos already held in selectedPhotos marked.
                        PhotoPickerIntent.setPhotoCount(intent, 9);
                        PhotoPickerIntent.setShowCamera(intent, true);
                        PhotoPickerIntent.setSelected(intent,selectedPhotos);
                        startActivity(intent);
                    }else if("1".equals(isType)){
                        Intent intent = new Intent(FenLeiActivity.this, FabuEditActivity.class);
                        intent.putStringArrayListExtra("SELECTED_PHOTOS",selectedPhotos);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 初始化藏品分类
     */
    private void initFenleiList() {
        // Three columns per row for the top-level categories.
        GridLayoutManager manager = new GridLayoutManager(FenLeiActivity.this, 3);//确定recyclerView为网格布局样式
        recyclerview_fenlei.setLayoutManager(manager);
        fadapter = new FenleiAdapter(list, FenLeiActivity.this);
        Log.e("list===", list.toString());
        Log.e("list===", list.size() + "====================");
        recyclerview_fenlei.setAdapter(fadapter);

        fadapter.setOnItemClickListener(new FenleiAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int postion) {
                try {
                    // Both branches below null flb2 and flb3, so a new top-level tap never keeps
                    // lower-level choices made under a different parent.
                    flb1 = list.get(postion);//把点击的一级分类保存在这个对象中
                    //如果点开的分类下的二级分类为空
                    if (list.get(postion).getList() == null || list.get(postion).getList().size() == 0) {
                        flb2 = null;//清空二级、三级分类对象数据
                        flb3 = null;
                        tv_fenlei_erji.setText("");//清空tv_fenlei_erji的字符串
                        tv_fenlei_erji.setVisibility(View.INVISIBLE);//设置tv_fenlei_erji在界面上是不可见的
                        tv_fenlei_sanji.setText("");//清空tv_fenlei_sanji的字符串
                        tv_fenlei_sanji.setVisibility(View.INVISIBLE);//设置tv_fenlei_sanji在界面上是不可见的
                    } else {//如果二级分类不为空
                        flb2 = null;
                        flb3 = null;
                        tv_fenlei_erji.setVisibility(View.INVISIBLE);
                        tv_fenlei_sanji.setVisibility(View.INVISIBLE);
                        // The dialog is opened only when this category has children; childless
                        // categories are confirmed at level one alone.
                        showFenleiDialog(postion);//二级三级弹窗分类
                    }
                    tv_fenlei_yiji.setText(flb1.getName());//让textview呈现出一级分类的名字
                    tv_fenlei_yiji.setVisibility(View.VISIBLE);//设置tv_fenlei_yiji为可见
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获得三级分类
     */
    private void getFenleiList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(FenLeiActivity.this, "userid"));
        map.put("token", SharePreferenceUtil.getString(FenLeiActivity.this, "token"));
        map.put("apptype", "android");
        // Sends the stored userid and token plus apptype "android"; the response drives the grid
        // through onSuccess.
        XUtil.Post(Config.FENLEI3, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The progress dialog is built once on the first request and reused afterwards.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(FenLeiActivity.this);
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
                JSONObject object = JSON.parseObject(result);
                if (object != null) {
                    // A result of "1" means success: the "data" array replaces the whole list and
                    // the adapter is rebuilt over it; a parse failure is only printed, leaving the
                    // grid unfilled.
                    if ("1".equals(object.getString("result"))) {
                        try {
                            list = JSON.parseArray(object.getString("data"), FenLeiBean.class);
                            initFenleiList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other result shows the server's message; a response that does not
                        // parse to an object shows nothing.
                        Toast.makeText(FenLeiActivity.this, object.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FenLeiActivity.this, "出错了...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the loading dialog is closed
                // in every case.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 二、三级分类弹窗
     */
    private void showFenleiDialog(final int position) {
        View view = LayoutInflater.from(FenLeiActivity.this).inflate(R.layout.dialog_fenlei, null);

        // A fresh dialog and fresh wheels are built on each call, so scroll listeners from an
        // earlier dialog do not pile up on the new wheels.
        dialog = new Dialog(FenLeiActivity.this, R.style.fbdialog);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tapping the dialog's root view closes it without copying the wheel picks, the same as
        // cancel.
        view.setOnClickListener(new View.OnClickListener() {//点击
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        wv1 = (WheelView) view.findViewById(R.id.wv_fenlei_erji);//二级藏品分类
        wv2 = (WheelView) view.findViewById(R.id.wv_fenlei_sanji);//三级藏品分类
        tv_fenlei_cancel = (TextView) view.findViewById(R.id.tv_fenlei_cancel);//取消键
        tv_fenlei_sure = (TextView) view.findViewById(R.id.tv_fenlei_sure);//确定键
        tv_fenlei_sure.setOnClickListener(new View.OnClickListener() {//确定点击事件
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only here do the wheel picks become the confirmed choice; a null wflb3 clears
                // any earlier third-level pick and hides its label.
                flb2 = wflb2;
                flb3 = wflb3;
                if (flb2 != null) {//如果二级分类有数据
                    tv_fenlei_erji.setText(flb2.getName());//让tv_fenlei_erji呈现二级分类的名字
                    tv_fenlei_erji.setVisibility(View.VISIBLE);//让tv_fenlei_erji可见
                } else {//如果二级分类没有数据
                    tv_fenlei_erji.setText("");//清空tv_fenlei_erji数据
                    tv_fenlei_erji.setVisibility(View.INVISIBLE);//让tv_fenlei_erji不可见
                }

                if (flb3 != null) {//如果三级分类有数据
                    tv_fenlei_sanji.setText(flb3.getName());//让tv_fenlei_sanji呈现
                    tv_fenlei_sanji.setVisibility(View.VISIBLE);//让tv_fenlei_sanji可见
                } else {//如果三级分类没有数据
                    tv_fenlei_sanji.setText("");//清空tv_fenlei_sanji数据
                    tv_fenlei_sanji.setVisibility(View.INVISIBLE);//让tv_fenlei_sanji不可见
                }
            }
        });
        tv_fenlei_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // With no children there is nothing to show on the wheels, so the method returns before
        // showing the dialog.
        if (list.get(position).getList() == null || list.get(position).getList().size() == 0) {//如果二级分类为空或者二级分类没数据
            return;
        }
        wv1.setViewAdapter(new FenleiWheelAdapter(this, list.get(position).getList()));//二级滚轮初始化

        if (list.get(position).getList() != null && list.get(position).getList().size() != 0) {//如果二级分类有数据的话
            // Defaults match the wheels' starting index 0: pressing confirm without scrolling
            // picks the first child and, if it has one, its first child.
            wflb2 = list.get(position).getList().get(0);//二级分类的第一个
            wflb3 = null;
            if (wflb2.getList() != null && wflb2.getList().size() != 0) {//如果三级有数据
                wflb3 = wflb2.getList().get(0);//三级分类的第一个
            }
        }
        try {
            // The third wheel is filled only when the first second-level item has children; a null
            // child list throws here and is caught, leaving the wheel empty.
            if (list.get(position).getList().get(0).getList().size() > 0) {//如果二级第一个的三级分类长度大于0
                wv2.setViewAdapter(new FenleiWheelAdapter(this, list.get(position).getList().get(0).getList()));//滚轮初始化三级分类
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wv1.addScrollingListener(new OnWheelScrollListener() {//滚轮滑动的时候监听
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                try {
                    //如果选中了二级分类以后
                    if (list.get(position).getList() == null || list.get(position).getList().size() == 0) {
                        wflb2 = null;//为空
                        wflb3 = null;
                    } else
                        wflb2 = list.get(position).getList().get(wheel.getCurrentItem());
                    if (wflb2 == null || wflb2.getList() == null || wflb2.getList().size() == 0) {
                        wflb3 = null;
                    }
                    // When the chosen child has children the third wheel is shown, refilled with
                    // them and wflb3 set from its current index; otherwise the wheel is hidden.
                    if (list.get(position).getList().get(wheel.getCurrentItem()).getList().size() > 0 && list.get(position).getList().get(wheel.getCurrentItem()).getList() != null) {
                        wv2.setVisibility(View.VISIBLE);
                        wv2.setViewAdapter(new FenleiWheelAdapter(FenLeiActivity.this, list.get(position).getList().get(wheel.getCurrentItem()).getList()));
                        wflb3 = wflb2.getList().get(wv2.getCurrentItem());
                    } else
                        wv2.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wv2.addScrollingListener(new OnWheelScrollListener() {//给三级藏品滚轮定监听
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                //如果选中了三级分类以后
                if (wflb2 == null || wflb2.getList() == null || wflb2.getList().size() <= 0) {//如果二级分类为空，或者三级分类没有数据，都为空
                    wflb3 = null;
                } else
                    wflb3 = wflb2.getList().get(wheel.getCurrentItem());
            }
        });


        dialog.show();
    }

}
