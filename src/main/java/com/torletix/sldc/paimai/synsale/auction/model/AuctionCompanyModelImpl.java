/*
 * Sends company requests through XutilsManager and turns JSON replies into beans for listeners.
 * The detail call posts company_id and, when result is 1, parses the "data" string into a
 * CompanyDetailBean. The meeting call also posts page p, parses data.list into MeetingListBeans,
 * hides the first-load view and updates the XRefreshView's refresh and load-more state. A bad
 * result, empty data, parse errors and network failures only show toasts, so the listeners are
 * called on success alone.
 */
package com.torletix.sldc.paimai.synsale.auction.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.synsale.auction.bean.CompanyDetailBean;
import com.torletix.sldc.paimai.synsale.auction.bean.MeetingListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuctionCompanyModelImpl implements AuctionCompanyModel {

    @Override
    public void getCompanyDetailFromNet(final Context ctx, String company_id, final View view_first, final OnCompanyDetailListener onCompanyDetailListener) {
        Map<String,String> map = new HashMap<>();
        map.put("company_id",company_id);
        XutilsManager.getInstance(ctx).PostUrl(Config.COMPANY_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {
                try {

                    // A result other than 1, a missing key or an empty data string leads to a
                    // toast, and the listener is not called.
                    if (object.getInt("result") == 1) {
                        String data = object.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            CompanyDetailBean companyDetailBean = JSON.parseObject(data, CompanyDetailBean.class);
                            // The listener is called only with a non-null bean.
                            if (companyDetailBean != null) {
                                onCompanyDetailListener.onSuccessCompanyDetail(companyDetailBean);
                            }
                        } else {
                            CommonUtils.showToast(ctx, "暂无数据");
                        }
                    } else {
                        CommonUtils.showToast(ctx, "暂无数据");
                    }
                } catch (Exception e) {
                    // A JSONException from a missing "result" or "data" key also ends up here.
                    e.printStackTrace();
                    CommonUtils.showToast(ctx, "解析数据错误");
                }
            }

            @Override
            public void responseFail(String string) {
                CommonUtils.showToast(ctx, string);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    @Override
    public void getCompanyMeetingListFromNet(final Context ctx, String company_id, int p, final View view_first, final XRefreshView xRefreshView, final OnCompanyMeetingListListener onCompanyMeetingListListener) {
        Map<String,String> map = new HashMap<>();
        map.put("company_id",company_id);
        // The page number is sent as a decimal string, e.g. 2 becomes "2".
        map.put("p",p+"");
        XutilsManager.getInstance(ctx).PostUrl(Config.COMPANY_MEETING, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {

                try {
                    // Hidden before parsing starts, so the first-load view goes away even if
                    // parsing throws.
                    view_first.setVisibility(View.GONE);
                    if (object.getInt("result") == 1) {
                        String data = object.getString("data");
                        boolean hasMore = false;

                        if (!TextUtils.isEmpty(data)) {
                            // "data" is itself a JSON object whose "list" key holds the meeting
                            // array as a string.
                            JSONObject object1 = new JSONObject(data);
                            String list_str = object1.getString("list");
                            if (!TextUtils.isEmpty(list_str)) {
                                List<MeetingListBean> meetingListBeans = JSON.parseArray(list_str, MeetingListBean.class);
                                if (meetingListBeans != null) {
                                    onCompanyMeetingListListener.onSuccessCompanyMeetingList(meetingListBeans);
                                    // An empty array still reaches the listener as an empty list,
                                    // so the caller receives the empty page as well.
                                    hasMore = !meetingListBeans.isEmpty();
                                }
                            } else {
                                CommonUtils.showToast(ctx, "暂无数据");
                            }
                        } else {
                            CommonUtils.showToast(ctx, "暂无数据");
                        }
                        // When result is 1, load-more stays enabled only if the page returned
                        // meetings. For other results it stays as it was.
                        xRefreshView.setLoadingMoreEnabled(hasMore);
                    } else {
                        CommonUtils.showToast(ctx, "暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast(ctx, "解析数据错误");
                }
            }

            @Override
            public void responseFail(String string) {
                // A network failure also removes the first-load view before showing the server's
                // message.
                view_first.setVisibility(View.GONE);
                CommonUtils.showToast(ctx, string);
            }

            @Override
            public void responseFinished() {
                // Both refresh and load-more are ended here, so whichever of the two gestures
                // started this request stops its animation.
                view_first.setVisibility(View.GONE);
                xRefreshView.refreshComplete();
                xRefreshView.loadMoreComplete();
            }
        });

    }
}
