/*
 * Loads paged lists of appraisers into a shared ITEMS list and drives an XRefreshView's refresh
 * and load-more state. A request posts the page number and either a plain listing type or a
 * category id with a filtered type to MASTERS. The reply's "data.list" is parsed with Gson. Page 1
 * replaces ITEMS, later pages append, and SuccessCallBack reports success or failure.
 */
package com.torletix.sldc.qa.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取鉴定师列表
 */

public class QAPeopleListModel {
	/**
	 * The accumulated appraisers across pages, read by the caller after onSuccess.
	 */
	public List<AppraiserBean> ITEMS = new ArrayList<>();
	private Context mContext;

	public QAPeopleListModel(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * For example, cateId "7" sends p, cid "7" and type "2", while "-1" sends only p and type "1".
	 */
	public void getListQAPeople(final XRefreshView list, final int page, String cateId, final SuccessCallBack successCallBack) {
		Map<String, String> obj = new HashMap<String, String>();
		obj.put("p", "" + page);
		// "-1" 表示不按分类筛选
		if("-1".equals(cateId)){
			obj.put("type", "1");
		}else{
			obj.put("cid", cateId);
			obj.put("type", "2");
		}
		XutilsManager.getInstance(mContext).PostUrl(Config.MASTERS, obj, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					JSONObject data = object.getJSONObject("data");
					JSONArray jsonArray = data.getJSONArray("list");
					// The whole response is checked for "next_page", not the inner "data".
					checkNeedMorePull(object, list);
					List<AppraiserBean> datas;
					Gson gson = new Gson();
					datas = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<AppraiserBean>>() {
					}.getType());
					if (datas == null) return;
					if (page == 1) {
						ITEMS.clear();
					}
					ITEMS.addAll(datas );
					successCallBack.onSuccess();
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed response is reported with the exception message, and the
					// indicators below are still stopped.
					successCallBack.onFail(e.getMessage());
				}
				list.refreshComplete();
				list.loadMoreComplete();
			}

			@Override
			public void responseFail(String error) {
				successCallBack.onFail(error);
				list.refreshComplete();
				list.loadMoreComplete();
			}

			@Override
			public void responseFinished() {
				list.refreshComplete();
				list.loadMoreComplete();
			}
		});
	}

	/**
	 * "0" turns load-more off and returns true. Other values turn it on, and an absent key leaves
	 * it unchanged.
	 */
	private boolean checkNeedMorePull(JSONObject data, XRefreshView list) throws JSONException {
		if (data.has("next_page")) {
			if (data.getString("next_page").equals("0")) {
				list.setLoadingMoreEnabled(false);
				return true;
			} else {
				list.setLoadingMoreEnabled(true);
			}
		}
		return false;
	}
}
