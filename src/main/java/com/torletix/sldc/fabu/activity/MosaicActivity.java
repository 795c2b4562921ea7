/*
 * Opens one image in MosaicView for mosaic painting and erasing, and can write the edited result
 * as a PNG on external storage. The caller must supply "path" and "position" extras. The back
 * button either saves the view's current rendering under a name built from position and hands that
 * path back with RESULT_OK, or asks for confirmation and leaves without a result, depending on the
 * select toggle. The mosaic and eraser buttons switch the brush mode and swap their icons.
 */
package com.torletix.sldc.fabu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.MosaicView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MosaicActivity extends RootBaseActivity implements View.OnClickListener {
    private MosaicView mosaic_top;
    private ImageView mosaic_back, mosaic_select, mosaic_msk, mosaic_eraser;
    private String path = "";
    /**
     * Flipped by the select button; when true, back saves and returns the image, and when false,
     * back only asks whether to discard the edit.
     */
    private boolean isselect = false;
    private int position = 0;
    /**
     * Output folder; the file name is position plus ".png", e.g. position 3 gives TangKa/3.png
     * under external storage.
     */
    private String path1 = Environment.getExternalStorageDirectory() + "/TangKa/";
    private String isType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosaic);
        path = getIntent().getExtras().getString("path");
        position = getIntent().getExtras().getInt("position");
        isType = SharePreferenceUtil.getString(MosaicActivity.this, "isType");
        initView();

    }

    private void initView() {

        mosaic_top = (MosaicView) findViewById(R.id.mosaic_top);
        // Starts in the same mosaic state that doMsk restores: path mode, grid effect, erasing
        // off.
        mosaic_top.setMode(MosaicView.Mode.PATH);
        mosaic_top.setEffect(MosaicView.Effect.GRID);
        mosaic_top.setErase(false);
        mosaic_top.setSrcPath(path);
        //设置最终马赛克图片保存的位置
        mosaic_top.setOutPath(path1 + position + ".png");


        mosaic_back = (ImageView) findViewById(R.id.mosaic_back);
        mosaic_back.setOnClickListener(this);
        mosaic_select = (ImageView) findViewById(R.id.mosaic_select);
        mosaic_select.setOnClickListener(this);
        mosaic_msk = (ImageView) findViewById(R.id.mosaic_msk);
        mosaic_msk.setOnClickListener(this);
        mosaic_eraser = (ImageView) findViewById(R.id.mosaic_eraser);
        mosaic_eraser.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mosaic_back:
                if (isselect) {
                    //保存修改过的文件
                    saveDrawableToCache(loadBitmapFromView(mosaic_top),Environment.getExternalStorageDirectory() + "/TangKa/" + position + ".png");
                    Intent intent = new Intent(MosaicActivity.this, FabuEditActivity.class);
                    intent.putExtra("paths", mosaic_top.getOutPath());
                    // RESULT_OK and the path are set only if the file exists, so a failed save
                    // leaves the caller with the default cancelled result.
                    if (new File(path1 + position + ".png").exists()) {
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    CommonUtils.showFinalDialog(MosaicActivity.this, "确定退出此次编辑", "", "确定", "取消", new DialogButtonInterface() {
                        @Override
                        public void onPosBtn() {
                            finish();
                        }

                        @Override
                        public void onNavBtn() {

                        }
                    });
                }
                break;
            case R.id.mosaic_select:
                isselect = !isselect;
                if (isselect) {
                    mosaic_select.setImageResource(R.mipmap.fatie_gou_n_xh);
                } else {
                    mosaic_select.setImageResource(R.mipmap.fatie_gou_h_xh);
                }

                break;
            case R.id.mosaic_msk:
                doMsk();
                break;
            case R.id.mosaic_eraser:
                mosaic_top.setErase(true);
                mosaic_eraser.setImageResource(R.mipmap.fatie_xpc_icon_n_xh);
                mosaic_msk.setImageResource(R.mipmap.fatie_msk_icon_h_xh);
                break;
        }
    }

    /**
     * 保存bitmap到本地
     */
    private void saveDrawableToCache(Bitmap bitmap, String filePath) {
        Log.e("asdasd",(bitmap == null)+"");
        try {
            File file = new File(filePath);
            // Any earlier output for this position is deleted first so the new PNG replaces it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed on failure so the existence check in onClick does
            // not report it as saved.
            new File(filePath).delete();
        }
    }

    /**
     * 获取 view 的 bitmap
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }

        // Uses the view's current laid-out size, so it must be called after layout;
        // Bitmap.createBitmap throws on a zero width or height.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888); // 新建一个bitmap
        Canvas canvas = new Canvas(screenshot); // new 暗房
        view.draw(canvas); // 将 view 放入暗房 生成了图片
        return screenshot;
    }

    /**
     * Measures the view with no size limit, lays it out at that measured size and returns its
     * drawing cache, so the size comes from the view's own measurement rather than its on-screen
     * bounds.
     */
    public Bitmap getLayoutBitmap(View view) {
        view.invalidate();
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Switches back from the eraser to mosaic painting and updates both icons to show which tool
     * is active.
     */
    private void doMsk() {
        //马赛克编辑
        mosaic_top.setMode(MosaicView.Mode.PATH);
        mosaic_top.setEffect(MosaicView.Effect.GRID);
        mosaic_top.setErase(false);

        mosaic_eraser.setImageResource(R.mipmap.fatie_xpc_icon_h_xh);
        mosaic_msk.setImageResource(R.mipmap.fatie_msk_icon_n_xh);

    }
}
