/*
 * Loads paged course and activity lists into one shared ITEMS list and drives an XRefreshView's
 * refresh and load-more state. Each method posts a type and page number, plus location for
 * activities, then reads "data.list". It toggles load-more from "data.next_page" through
 * checkNeedMorePull and parses the list with ParseJsonData. Page 1 replaces ITEMS and later pages
 * append, after which SuccessCallBack.onSuccess tells the caller to read ITEMS. getListCourse
 * keeps at most three items per page; the other two also show or hide a no-data layout.
 */
package com.torletix.sldc.qa.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.ParseJsonData;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.bean.CourseListBean;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取课程列表
 */

public class CourseListModel extends BaseModel {
	/**
	 * One accumulator is shared by all three methods, so page 1 of any of them resets what another
	 * filled.
	 */
	public List<CourseListBean> ITEMS = new ArrayList<>();
	private Context mContext;

	public CourseListModel(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Requests one page of COURSE_LIST. On success ITEMS holds the accumulated courses, at most
	 * three from this page.
	 */
	public void getListCourse(final XRefreshView list, final int page, String type, final SuccessCallBack successCallBack) {
		Map<String, String> obj = new HashMap<String, String>();
		obj.put("type", type);
		obj.put("p", "" + page);
		XutilsManager.getInstance(mContext).PostUrl(Config.COURSE_LIST, obj, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					JSONObject data = object.getJSONObject("data");
					JSONArray jsonArray = data.getJSONArray("list");
					// next_page is read from the inner "data" object before parsing; the boolean
					// it returns is ignored.
					checkNeedMorePull(data, list);
					List<CourseListBean> datas;
					datas = (List<CourseListBean>) ParseJsonData.getParseCLass(jsonArray.toString(), new TypeToken<ArrayList<CourseListBean>>() {
					}.getType());
					// A null parse result leaves ITEMS untouched, skips onSuccess and also skips
					// the two completion calls at the end of this callback.
					if (datas == null) return;
					// Page 1 clears earlier results; later pages append to them.
					if (page == 1) {
						ITEMS.clear();
					}
					// 最多只取前 3 条
					if (datas.size() > 3) {
						// For example, a page of 10 courses appends only items 0 to 2. Page 2 then
						// adds up to 3 more, giving at most 6.
						List<CourseListBean> courseListBeans = new ArrayList<>();
						for (int i = 0; i < 3; i++) {
							courseListBeans.add(datas.get(i));
						}
						ITEMS.addAll(courseListBeans);
					} else {
						ITEMS.addAll(datas);
					}
					successCallBack.onSuccess();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The JSONException path also reaches these calls, so the list indicators stop
				// even when parsing failed.
				list.refreshComplete();
				list.loadMoreComplete();
			}

			@Override
			public void responseFail(String error) {
				// The caller hears about failure before the indicators are stopped.
				successCallBack.onFail(error);
				list.refreshComplete();
				list.loadMoreComplete();
			}

			@Override
			public void responseFinished() {
				// The indicators are stopped again here, so the view is reset whichever response
				// path ran.
				list.refreshComplete();
				list.loadMoreComplete();
			}
		});
	}

	/**
	 * Like getListCourse but without the three-item cap. It also shows ll_no_data when the
	 * accumulated ITEMS is empty.
	 */
	public void getListCourseOther(final LinearLayout ll_no_data, final XRefreshView list, final int page, String type, final SuccessCallBack successCallBack) {
		Map<String, String> obj = new HashMap<String, String>();
		obj.put("type", type);
		obj.put("p", "" + page);
		XutilsManager.getInstance(mContext).PostUrl(Config.COURSE_LIST, obj, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					JSONObject data = object.getJSONObject("data");
					JSONArray jsonArray = data.getJSONArray("list");
					checkNeedMorePull(data, list);
					List<CourseListBean> datas;
					datas = (List<CourseListBean>) ParseJsonData.getParseCLass(jsonArray.toString(), new TypeToken<ArrayList<CourseListBean>>() {
					}.getType());
					if (datas == null) return;
					if (page == 1) {
						ITEMS.clear();
					}
					ITEMS.addAll(datas);
					successCallBack.onSuccess();
					// The check uses the accumulated ITEMS, not this page. An empty page 2 after a
					// non-empty page 1 keeps the placeholder hidden.
					if (ITEMS.size() > 0) {
						ll_no_data.setVisibility(View.GONE);
					} else {
						ll_no_data.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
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
	 * Same flow as getListCourseOther, but posts to ACTIVITY_LIST and adds the lon_lat parameter.
	 */
	public void getListCourseActivity(final LinearLayout ll_no_data, final XRefreshView list, final int page, String type,String lon_lat, final SuccessCallBack successCallBack) {
		Map<String, String> obj = new HashMap<String, String>();
		obj.put("type", type);
		obj.put("lon_lat", lon_lat);
		obj.put("p", "" + page);
		XutilsManager.getInstance(mContext).PostUrl(Config.ACTIVITY_LIST, obj, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					JSONObject data = object.getJSONObject("data");
					JSONArray jsonArray = data.getJSONArray("list");
					checkNeedMorePull(data, list);
					List<CourseListBean> datas;
					datas = (List<CourseListBean>) ParseJsonData.getParseCLass(jsonArray.toString(), new TypeToken<ArrayList<CourseListBean>>() {
					}.getType());
					if (datas == null) return;
					if (page == 1) {
						ITEMS.clear();
					}
					ITEMS.addAll(datas);
					successCallBack.onSuccess();
					if (ITEMS.size() > 0) {
						ll_no_data.setVisibility(View.GONE);
					} else {
						ll_no_data.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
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
	 * When next_page is "0", load-more is turned off and true is returned. Any other value turns
	 * it on. An absent key leaves the setting unchanged and returns false.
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
