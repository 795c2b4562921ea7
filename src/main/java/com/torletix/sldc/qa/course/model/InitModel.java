/*
 * Loads a course detail's start-up data. detailInit posts the lesson and section ids to the
 * course-init endpoint. On a success response it parses the payload into the public detailInitBean
 * field and only then notifies the caller. Callers should read detailInitBean only from their
 * onSuccess, since on failure the field keeps its old value, null at first. Response checking
 * relies on parseData, isSuccess and the result field inherited from BaseModel.
 */
package com.torletix.sldc.qa.course.model;

import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class InitModel extends BaseModel {

    /**
     * 初始化数据：section_id和chat_room_id
     * @param lesson_id
     * @param section_id
     * @param callBack
     */
    public void detailInit(String lesson_id, String section_id, final RequestCallBack callBack) {
        Map<String,Object>param = new HashMap<>(2);
        param.put("lesson_id",lesson_id);
        param.put("section_id",section_id);
        XUtil.Post(Config.COURSE_DETAIL_INIT, param, new Callback.ProgressCallback<String>() {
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
                // parseData fills the inherited result; it must run before isSuccess and before
                // result.data and result.message are read below.
                parseData(result);
                // A non-success response goes to onFail with its message, a network error to
                // onError.
                if (isSuccess()){
                    // InitModel.this is needed because the callback parameter is also named
                    // result; the payload string in result.data is parsed into a DetailInitBean.
                    detailInitBean = JsonUtils.parse(InitModel.this.result.data,DetailInitBean.class);
                    // The success callback carries only an empty string; the data itself is read
                    // from detailInitBean.
                    callBack.onSuccess("");
                } else {
                    callBack.onFail(InitModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception is dropped, and a fixed user-facing network message is sent
                // instead.
                callBack.onError("网络异常，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Written only on a successful response; null until the first one.
     */
    public DetailInitBean detailInitBean;
    public static class DetailInitBean{

        /**
         * chat_room_id : 3110
         * is_unity : 1
         * room_people_num : 5001
         */

        public String chat_room_id;
        public String is_unity;
        /**
         * Typed as int, unlike the string flags around them, so they read 0 when never set.
         */
        public int room_people_num;
        public int show_doc;
        public String show_share ;
        /**
         * Share-poster texts and images, all as strings.
         */
        public Poster poster_info;
        public ShareInfoBean share_info;
        public static class Poster{

            public String activity_time;
            public String addr_info;
            public String aphorism;
            public String bottom_img;
            public String format_startline_at;
            public String live_format_date;
            public String poster_path;
            public String press_qrcode;
            public String qrcode_img_url;
            public String share_description;
            public String share_thumb;
            public String share_title;
            public String share_type;
            public String share_url;
            public String sub_title;
        }
    }
}
