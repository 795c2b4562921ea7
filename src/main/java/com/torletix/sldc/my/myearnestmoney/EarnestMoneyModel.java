/*
 * Loads a paged list of EarnestMoneyBean records and sends unfreeze requests, reusing BaseModel's
 * envelope parsing. getEarnestMoneyListData sends token, userid, type and p, parses the body into
 * result, and on success adds the page's beans to all, resetting it when p is "1". freeMoneyAction
 * posts an order_id and reports the outcome. Both report through a SuccessCallBack, and they share
 * one result field, so a later response overwrites an earlier one.
 */
package com.torletix.sldc.my.myearnestmoney;

import android.content.Context;

import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class EarnestMoneyModel extends BaseModel {
    public Context context;
    /**
     * Built with the isAll flag given to the constructor; nothing in this class calls setData on
     * it.
     */
    public EarnestMoneyAdapter adapter;
    /**
     * Holds only the most recently parsed page, while all holds every page since the last p "1".
     */
    public List<EarnestMoneyBean> bean = new ArrayList<>();
    public List<EarnestMoneyBean> all = new ArrayList<>();

    EarnestMoneyModel(Context context, boolean isAll) {
        this.context = context;
        adapter = new EarnestMoneyAdapter(isAll);

    }

    /**
     * 保证金列表
     *
     * @param callBack
     * @param p
     * @param auction_status
     */
    public void getEarnestMoneyListData(final SuccessCallBack callBack, final String p, String auction_status) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SharePreferenceUtil.getString(context, "token"));
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("type", auction_status);
        params.put("p", p);

        XUtil.Get(Config.BAOZHENGJING_LIST_NEW, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                EarnestMoneyModel.this.parseResult(result);
                // An empty page arrives as data "[]" and is reported through onFail with the
                // server message. all keeps the pages already loaded unless p is "1".
                if (EarnestMoneyModel.this.isSuccess() && p.equals("1")) {
                    all.clear();
                    adapter.notifyDataSetChanged();
                }
                // Example: p "2" with a data array of two objects appends two beans to all, while
                // p "1" with the same data replaces all with them.
                if (EarnestMoneyModel.this.isSuccess() && !EarnestMoneyModel.this.result.data.equals("[]")) {
                    bean = JsonUtils.parseList(EarnestMoneyModel.this.result.data, EarnestMoneyBean.class);
                    if (p.equals("1")) {
                        all.clear();
                    }
                    all.addAll(bean);
                    callBack.onSuccess();
                } else {
                    callBack.onFail(EarnestMoneyModel.this.result.message);//提示信息
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // result here is BaseModel's field, so a network error reports the message from
                // the response this model parsed last, or null if it has parsed none.
                callBack.onFail(result == null ? null : result.message);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });

    }

    /**
     * 解冻点击     order_id
     *
     * @param callBack
     */
    public void freeMoneyAction(final SuccessCallBack callBack, String order_id) {
        Map<String, Object> params = new HashMap<>();

        params.put("token", SharePreferenceUtil.getString(context, "token"));
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("order_id", order_id);

        XUtil.Post(Config.BAOZHENGJING_JIEDONG, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                EarnestMoneyModel.this.parseResult(result);
                // Success is judged by the envelope result alone; data is not read.
                if (EarnestMoneyModel.this.isSuccess()) {
                    callBack.onSuccess();
                } else {
                    callBack.onFail(EarnestMoneyModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Uses the same fallback as the list request: the last parsed message, or null.
                callBack.onFail(result == null ? null : result.message);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
}
