/*
 * Loads paged question-and-answer entries into a shared ITEMS list, using fastjson to map
 * "data.list" to SoundRecordingBean. For each entry whose collect status is 20, it attaches an
 * AudioModel built from the answer's sound fields so the entry can be played. getListQA also
 * drives an XRefreshView's load-more and completion state. getListQAOther does the same fetch and
 * merge with no view involved. Both report through SuccessCallBack, including onFail when the JSON
 * shape is wrong.
 */
package com.torletix.sldc.qa.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取问答列表
 */

public class QAListModel {
	/**
	 * The accumulated entries; page 1 of either method clears them, and later pages append.
	 */
	public List<SoundRecordingBean> ITEMS = new ArrayList<>();
	private Context mContext;

	public QAListModel(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Requests one page from question_answer and refreshes the given XRefreshView's indicators.
	 */
	public void getListQA(final XRefreshView list, final int page, String type, final SuccessCallBack successCallBack) {
		Map<String, String> obj = new HashMap<String, String>();
		obj.put("type", type);
		obj.put("p", "" + page);
		XutilsManager.getInstance(mContext).PostUrl(Config.question_answer, obj, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					JSONObject data = object.getJSONObject("data");
					JSONArray jsonArray = data.getJSONArray("list");
					// Passes the whole response, not the inner "data". Load-more changes only if
					// "next_page" is a top-level key.
					checkNeedMorePull(object, list);
					List<SoundRecordingBean> datas;
					datas = JSON.parseArray(jsonArray.toString(), SoundRecordingBean.class);
					if (datas == null) return;
					// Audio models are attached before the beans enter ITEMS, so callers never see
					// a qualifying entry without its AudioModel.
					for (SoundRecordingBean answerListBean : datas) {
						// 收藏状态为 20 时才构建可播放的音频数据
						if (20 == answerListBean.getCollect_info().getCollect_status()) {
							AudioModel audioModel = new AudioModel();
							audioModel.soundUrl = answerListBean.getAnswer().getSound_url();
							// Each model starts from state "0" for both progress and playState.
							audioModel.progress = "0";
							audioModel.playState = "0";
							audioModel.object_id = answerListBean.getAnswer().getAnswer_id();
							audioModel.other_id = answerListBean.getCollect_info().getCollect_id();
							// duration is sound_time times 1000 as text, while duration_format is
							// the unscaled value. For sound_time 45, these are the text of 45000
							// and of 45.
							audioModel.duration = String.valueOf(answerListBean.getAnswer().getSound_time()*1000);
							audioModel.duration_format = answerListBean.getAnswer().getSound_time()+"";
							audioModel.listen_num = answerListBean.getAnswer().getListen_num();
							audioModel.play_title = answerListBean.getAnswer().getPlay_title();
							answerListBean.setAudioModel(audioModel);
						}
					}
					if (page == 1) {
						ITEMS.clear();
					}
					ITEMS.addAll(datas );
					successCallBack.onSuccess();
				} catch (JSONException e) {
					e.printStackTrace();
					// Unlike CourseListModel, a malformed response is reported to the caller via
					// onFail. A null parse result still returns silently before the completion
					// calls.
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
	 * The same fetch and merge as getListQA without a refresh view. There is no next_page handling
	 * and no completion calls.
	 */
	public void getListQAOther(  final int page, String type, final SuccessCallBack successCallBack) {
		Map<String, String> obj = new HashMap<String, String>();
		obj.put("type", type);
		obj.put("p", "" + page);
		XutilsManager.getInstance(mContext).PostUrl(Config.question_answer, obj, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					JSONObject data = object.getJSONObject("data");
					JSONArray jsonArray = data.getJSONArray("list");

					List<SoundRecordingBean> datas;
					datas = JSON.parseArray(jsonArray.toString(), SoundRecordingBean.class);
					if (datas == null) return;
					for (SoundRecordingBean answerListBean : datas) {
						// 收藏状态为 20 时才构建可播放的音频数据
						if (20 == answerListBean.getCollect_info().getCollect_status()) {
							AudioModel audioModel = new AudioModel();
							audioModel.soundUrl = answerListBean.getAnswer().getSound_url();
							audioModel.progress = "0";
							audioModel.playState = "0";
							audioModel.object_id = answerListBean.getAnswer().getAnswer_id();
							audioModel.other_id = answerListBean.getCollect_info().getCollect_id();
							audioModel.duration = String.valueOf(answerListBean.getAnswer().getSound_time()*1000);
							audioModel.duration_format = answerListBean.getAnswer().getSound_time()+"";
							audioModel.listen_num = answerListBean.getAnswer().getListen_num();
							audioModel.play_title = answerListBean.getAnswer().getPlay_title();
							answerListBean.setAudioModel(audioModel);
						}
					}
					if (page == 1) {
						ITEMS.clear();
					}
					ITEMS.addAll(datas );
					successCallBack.onSuccess();
				} catch (JSONException e) {
					e.printStackTrace();
					successCallBack.onFail(e.getMessage());
				}
			}

			@Override
			public void responseFail(String error) {
				successCallBack.onFail(error);
			}

			@Override
			public void responseFinished() {
			}
		});
	}


	/**
	 * next_page "0" disables load-more and returns true. Any other value enables it, and an absent
	 * key changes nothing.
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
