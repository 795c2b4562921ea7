/*
 * Supports a publish screen where a user attaches pictures and videos, writes text and uploads the
 * media. addPicOrVideo opens a media picker whose choice comes back to the activity's result
 * handler, and setValue shows the chosen LocalMedia items in a one-row grid. foreachList turns
 * those items into SourceBean records on a background thread. genPath then uploads each record's
 * files through upLoad, replaces local paths with the returned strings and reports through
 * SuccessCallBack once every item is done. setTextWatcher keeps a live character count for a text
 * field.
 */
package com.torletix.sldc.qa.publish;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.evaluation.PublishEvaluationActivity;
import com.torletix.sldc.qa.publish.adapter.PhotoGridViewAdapter;
import com.torletix.sldc.qa.publish.model.SourceBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.TakePhotoUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishHelper {


    /**
     * Opens the gallery for pictures and videos with the camera available, allowing 1 to num picks
     * with the items in source preselected; the result arrives in the activity's onActivityResult
     * under request code 188, which that handler must match.
     */
    public static void addPicOrVideo(Activity activity, final List<LocalMedia> source, int num) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .compressGrade(3)// 三档压缩
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)
                .selectionMedia(source)
                .forResult(188);
    }

    /**
     * Builds a new adapter from photoPaths on each call. The grid gets one column per adapter item
     * and a width of that count times 56dp in pixels, so all items sit in a single row; for
     * example 3 items give a 168dp width with 53dp columns and no stretching.
     */
    public static void setValue(final Context context, final List<LocalMedia> photoPaths, GridView gridViewPhoto) {

        final PhotoGridViewAdapter gridAdapter = new PhotoGridViewAdapter(context, photoPaths);

        gridAdapter.setMyItemOnClickListener(new PhotoGridViewAdapter.MyItemOnClickListener() {

            @Override
            public void itemOnClickListener(View v, LocalMedia localMedia) {
                // Removes the item from the caller's own list, then rebuilds the grid so the
                // column count and width shrink to match.
                photoPaths.remove(localMedia);
                setValue(context, photoPaths, gridViewPhoto);
            }
        });
        gridViewPhoto.setAdapter(gridAdapter);
        // 调整GridView宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridAdapter.getCount() * ScreenUtil.dip2px(56.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        gridViewPhoto.setLayoutParams(params);
        gridViewPhoto.setColumnWidth(ScreenUtil.dip2px(53.0F));
        gridViewPhoto.setStretchMode(GridView.NO_STRETCH);
        gridViewPhoto.setNumColumns(gridAdapter.getCount());
    }

    /**
     * Millisecond timing of the most recent video thumbnail extraction in foreachList; both fields
     * are static and shared by every call.
     */
    private static long start;
    private static long coast;
    /**
     * The uploaded result string is passed to callBack.onFail, and callers in this file treat
     * onFail as the success path. An upload error calls callBack.onSuccess.
     */
    public static  void upLoad(Context context, File file, final SuccessCallBack callBack){
        XutilsManager.getInstance(context).getUrlByYpYun(file, Config.savePathorder, new CallBackListener<String>() {
            @Override
            public void responseOk(String bean) {
                callBack.onFail(bean);
            }

            @Override
            public void responseFail(String errorMsg) {
                callBack.onSuccess();
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Returns at once and converts on a new thread, so successCallBack.onSuccess runs on that
     * thread; only the empty-list case calls it synchronously and checks it for null.
     */
    public static void foreachList(List<LocalMedia> dataList, List<SourceBean> adapterList, SuccessCallBack successCallBack) {

        if (dataList.size()==0){
            if (successCallBack!=null){
                successCallBack.onSuccess();
            }
            return;
        }

        Thread th = new Thread(()->{
            List<SourceBean> localAdapterList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                SourceBean sourceBean = new SourceBean();
                LocalMedia localMedia = dataList.get(i);

                // Here pictureToVideo gives 2 for video and 1 for picture; an item of neither kind
                // is still added, with its SourceBean fields left unset.
                if (PictureMimeType.pictureToVideo(localMedia.getPictureType()) == 2) {
                    sourceBean.video_path = localMedia.getPath();
                    sourceBean.video_time = CommonUtils.getDate7(Long.parseLong(String.valueOf(localMedia.getDuration())));
                    Log.d("convert_time", sourceBean.video_time);
                    start =  System.currentTimeMillis();
                    sourceBean.pic_path = TakePhotoUtils.getVideoThumbnailPic(localMedia.getPath());
                    coast = System.currentTimeMillis() - start;
                    Bitmap thumbnail = TakePhotoUtils.getVideoThumbnail(localMedia.getPath());
                    // Dimensions come from the decoded thumbnail when one is produced, otherwise
                    // from the size the picker reported for the item.
                    sourceBean.pic_height = String.valueOf(thumbnail != null ? thumbnail.getHeight() : localMedia.getHeight());
                    sourceBean.pic_width = String.valueOf(thumbnail != null ? thumbnail.getWidth() : localMedia.getWidth());

                } else if (PictureMimeType.pictureToVideo(localMedia.getPictureType()) == 1) {
                    sourceBean.video_path = "";
                    sourceBean.video_time = "";
                    sourceBean.pic_height = String.valueOf(localMedia.getHeight());
                    sourceBean.pic_width = String.valueOf(localMedia.getWidth());
                    sourceBean.pic_path = localMedia.getPath();
                }
                localAdapterList.add(sourceBean);
            }

            // The contents of adapterList are replaced, not appended to; the converted records go
            // in the same order as dataList.
            if (adapterList.size()!=0){
                adapterList.clear();
            }
            adapterList.addAll(localAdapterList);

            if (adapterList.size()==localAdapterList.size()){
                successCallBack.onSuccess();
                // coast/1000 is integer division, so the log shows whole seconds, e.g. 1850 ms
                // logs as 1.
                Log.d("countDownLatch","success"+coast/1000);
            }

            });
        th.start();
    }

    /**
     * On each edit, notifies observable if one is given, then writes the trimmed length against
     * length into wordNum. Text past the limit is not cut: with length 100 and 103 trimmed
     * characters, a two-second toast appears and wordNum reads "103/100".
     */
    public static void setTextWatcher(EditText title, final Context context, final TextView wordNum, int length, PublishEvaluationActivity.MyObservable observable) {
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (observable!=null){
                    observable.setChange();
                    observable.notifyObservers();
                }

                if (s.toString().trim().length() > length) {
                    ToastUtils.showMiddleToast(context, "输入超出限制", 2000);
                }
                wordNum.setText(s.toString().trim().length() + "/" + length);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Starts one upload per picture item and two per video item, all at once. Finished items are
     * appended to list; when its size reaches that of listSource, list is sorted by SourceBean's
     * own ordering and onSuccess is called. list must be empty on entry because only its size is
     * compared.
     */
    public static void genPath(List<SourceBean> listSource, Context context,List<SourceBean> list, SuccessCallBack successCallBack) {

        if (listSource.size()==0){
            if (successCallBack!=null){
                successCallBack.onSuccess();
            }
            return;
        }
        for (int i = 0; i < listSource.size(); i++) {
            SourceBean s = listSource.get(i);
            File file = new File(s.pic_path);
            // Records each item's position in listSource, because list fills in upload completion
            // order instead.
            s.no = String.valueOf(i);
            // 上传封面+视频
            if (!s.video_path.equals("")){
                // For a video, the cover and the video are uploaded separately. The item is added
                // to list once both have completed.
                final int[] pending = {2};
                // Example with one video and one picture: the picture's upload adds its item (list
                // size 1); the cover and video uploads take pending from 2 to 0, and the second of
                // them adds the video item, bringing list to size 2 and triggering the sort and
                // onSuccess.
                upLoad(context, file, new SuccessCallBack() {
                    @Override
                    public void onFail(String result) {
                        // Replaces the local cover path with the string returned by the upload.
                        s.pic_path = result;
                        if (--pending[0] == 0) {
                            list.add(s);
                            if (list.size()==listSource.size()){
                                Collections.sort(list);
                                successCallBack.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (successCallBack!=null){
                            // Each failing upload reports on its own, so a video whose cover and
                            // file both fail gives two onFail calls; the failed item never joins
                            // list, so onSuccess is not reached.
                            successCallBack.onFail("上传失败，请检查网络");
                        }
                    }
                });
                upLoad(context, new File(s.video_path), new SuccessCallBack() {
                    @Override
                    public void onFail(String result) {
                        // Replaces the local video path; the early return keeps the item out of
                        // list until the cover upload has also finished.
                        s.video_path = result;
                        if (--pending[0] != 0) {
                            return;
                        }
                        list.add(s);
                        if (list.size()==listSource.size()){
                            Collections.sort(list);
                            successCallBack.onSuccess();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (successCallBack!=null){
                            successCallBack.onFail("上传失败，请检查网络");
                        }

                    }
                });
            }else {
                upLoad(context, file, new SuccessCallBack() {
                    @Override
                    public void onSuccess() {
                        if (successCallBack!=null){
                            successCallBack.onFail("上传失败，请检查网络");
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // A picture needs only this one upload, so its item is added to list as
                        // soon as the upload returns.
                        s.pic_path = result;
                        list.add(s);
                        if (list.size()==listSource.size()){
                            Collections.sort(list);
                            successCallBack.onSuccess();
                        }
                    }
                });
            }
        }

    }
}
