/*
 * Loads one page of purchased activity vouchers from the server into the shared ITEMS list and
 * drives an XRefreshView's refresh and load-more state. getListData posts the page number, parses
 * data.list into beans, replaces ITEMS on page 1 or appends on later pages, then signals the
 * SuccessCallBack. checkNeedMorePull reads next_page to switch load-more on or off. Callers read
 * ITEMS after onSuccess.
 */
package com.torletix.sldc.my.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.ParseJsonData;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.PurchasedActivityBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasedActivityListModel {

    /**
     * Accumulates pages in place: it is cleared only when page 1 parses successfully and is
     * appended to for every other page.
     */
    public List<PurchasedActivityBean> ITEMS = new ArrayList<>();

    private Context mContext;

    public PurchasedActivityListModel(Context mContext) {
        this.mContext = mContext;
    }

    public void getListData(final XRefreshView listView, final int page, final SuccessCallBack cb) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("p", page + "");

        XutilsManager.getInstance(mContext).PostUrl(Config.ACTIVITY_VOUCHER_LIST, map, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    // Load-more is toggled before the list is parsed, so it changes even if
                    // parsing later yields null.
                    checkNeedMorePull(data, listView);
                    List<PurchasedActivityBean> beanList = (List<PurchasedActivityBean>) ParseJsonData.getParseCLass(list.toString(), new TypeToken<ArrayList<PurchasedActivityBean>>() {
                    }.getType());
                    // A null parse returns without calling cb, so neither onSuccess nor onFail
                    // fires; only responseFinished still stops the indicators.
                    if (beanList == null) {
                        return;
                    }

                    if (page == 1) {
                        ITEMS.clear();
                    }

                    ITEMS.addAll(beanList);
                    cb.onSuccess();

                } catch (JSONException e) {
                    e.printStackTrace();
                    cb.onFail("");
                }
            }

            @Override
            public void responseFail(String error) {
                cb.onFail(error);
            }

            @Override
            public void responseFinished() {
                // Stops both indicators, whichever one started this request.
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    private boolean checkNeedMorePull(JSONObject data, XRefreshView listView) throws JSONException {
        // next_page "0" disables load-more and returns true. Any other value, e.g. "2", enables it
        // and returns false. A missing key changes nothing and returns false.
        if (data.has("next_page")) {
            if (data.getString("next_page").equals("0")) {
                listView.setLoadingMoreEnabled(false);
                return true;
            } else {
                listView.setLoadingMoreEnabled(true);
            }
        }
        return false;
    }
}
