/*
 * Fetches category lists from the server and hands them to the caller as parsed bean lists. Both
 * methods post the fixed parameter type "2" to a category endpoint through the shared
 * XutilsManager instance. They parse the "data" array with Gson and report through their own
 * callback interface. A callback fires only when the server reports success with a non-empty
 * array. Request failures become a toast, and the Pop variant also forwards the request's finish
 * event.
 */
package com.torletix.sldc.qa.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.qa.bean.CatesBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取分类列表
 */

public class CatesBeanModel {
    /**
     * Delivers results only through successCallBack.onSuccess. A non-success result, an empty
     * array or a parse error produces no callback, so callers waiting on this must not rely on
     * being told about those cases.
     */
    public static void getCatesBeanData(final Context mContext,final SuccessCallBack successCallBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "2");
        XutilsManager.getInstance(mContext).PostUrl(Config.cate_list, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                       if (object.getString("result").equals("1") && !object.getString("data").equals("[]")) {   //data 不是空数组时才解析
                            // getJSONArray throws JSONException if "data" is not an array, which
                            // lands in the catch below without any callback.
                            JSONArray result = object.getJSONArray("data");
                            if (result.length() > 0) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic
                                // ArrayList<CatesBean> type, so Gson builds CatesBean elements
                                // instead of generic maps.
                                List<CatesBean> catesBeen = gson.fromJson(result.toString(), new TypeToken<ArrayList<CatesBean>>() {
                                }.getType());
                                successCallBack.onSuccess(catesBeen);
                            }
                        }
                } catch (JSONException e) {
                    // A missing "result" or "data" key also ends here, because getString throws,
                    // and the caller is never notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
            	// Network failures reach the user only as a toast; successCallBack is not
            	// informed.
            	CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {
            }
        });

    }

    /**
     * Receives the parsed category list; it is called at most once per request and never with an
     * empty list.
     */
    public interface SuccessCallBack {
        void onSuccess(List<CatesBean> catesBeen);
    }

    /**
     * Works like getCatesBeanData but posts to MASTER_CATE_LIST, parses ShouyeForumCateBean items
     * and also forwards the request's finish event.
     */
    public static void getPopCatesBeanData(final Context mContext,final PopSuccessCallBack successCallBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "2");
        XutilsManager.getInstance(mContext).PostUrl(Config.MASTER_CATE_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {
                    if (object.getString("result").equals("1") && !object.getString("data").equals("[]")) {   //data 不是空数组时才解析
                        JSONArray result = object.getJSONArray("data");
                        if (result.length() > 0) {
                            Gson gson = new Gson();
                            List<ShouyeForumCateBean> catesBeen = gson.fromJson(result.toString(), new TypeToken<ArrayList<ShouyeForumCateBean>>() {
                            }.getType());
                            successCallBack.onSuccess(catesBeen);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
            	CommonUtils.showToast(mContext, error);
            }

            @Override
            public void responseFinished() {
                // onFinished is forwarded from responseFinished, independently of onSuccess, which
                // is skipped for empty or unparsable data.
                successCallBack.onFinished();
            }
        });

    }

    /**
     * onSuccess receives a non-empty list; onFinished is the hook for ending loading work.
     */
    public interface PopSuccessCallBack {
        void onSuccess(List<ShouyeForumCateBean> catesBeen);
        void onFinished();
    }
}
