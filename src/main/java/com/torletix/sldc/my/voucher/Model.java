/*
 * Fetches voucher lists and member info by POSTing form maps through XUtil, then parses each reply
 * with the inherited parseResult, isSuccess and parseData before handing results to a
 * RequestCallBack. Each successful reply is stored in a public field (mVoucherUsefulList,
 * mVoucherUnUsefulList or mMeber), so these fields are shared state between requests and the
 * screens that read them. getUsefulList, getUnUsefulList and getMemberInfo send the userid and
 * token saved in SharePreferenceUtil. getSelectList sends only the order and goods values it is
 * given. After parsing, every voucher is given a client-side usable flag and an unchecked
 * selection flag. The requests are independent and need no order between them.
 */
package com.torletix.sldc.my.voucher;

import android.content.Context;
import android.text.TextUtils;

import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 优惠券
 */

public class Model extends BaseModel {

    /**
     * Used only to read the stored userid and token from SharePreferenceUtil.
     */
    private Context mContext;

    /**
     * A successful parse replaces this whole list with a new object, so a caller holding an
     * earlier reference keeps seeing the old list.
     */
    public List<VoucherBean> mVoucherUnUsefulList = new ArrayList<>();
    public List<VoucherBean> mVoucherUsefulList = new ArrayList<>();
    /**
     * Starts as an empty Member and is replaced by the object parsed in getMemberInfo.
     */
    public Member mMeber = new Member();

    public Model(Context context) {
        this.mContext = context;
    }

    /**
     * 获取可以使用和不可以使用的优惠券列表
     */

    public void getSelectList(String type, String orderId, String goodsId, String goodsNum, final RequestCallBack<List<VoucherBean>> callBack) {

        // Only the type "1" selects VOUCHER_SELECT. Any other value selects VOUCHER_SELECT2,
        // including null, because "1".equals(type) does not throw on null.
        String url = Config.VOUCHER_SELECT;
        if (("1").equals(type)) {
            url = Config.VOUCHER_SELECT;
        } else {
            url = Config.VOUCHER_SELECT2;
        }
        Map<String, Object> map = new HashMap<>();

        // TextUtils.isEmpty treats null and "" alike, so each of the three values is sent only
        // when it has text. If all three are empty, the POST carries an empty map, and unlike the
        // other requests it carries no userid or token.
        if (!TextUtils.isEmpty(orderId)) {
            map.put("order_id", orderId);
        }

        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goods_id", goodsId);
        }
        if (!TextUtils.isEmpty(goodsNum)) {
            map.put("goods_num", goodsNum);
        }

        XUtil.Post(url, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // parseResult fills the inherited result, and isSuccess decides the branch from
                // it; parseData runs only on the success path.
                parseResult(result);
                if (isSuccess()) {
                    parseData(result);
                    String usefulListJson = null, unusefulListJson = null;
                    try {
                        // The data text must be a JSON object holding both keys. A missing key
                        // throws JSONException, which is caught below, and the list strings for
                        // that key and any later key stay null.
                        JSONObject jsonObject = new JSONObject(Model.this.result.data);
                        String useful = jsonObject.getString("useful_list");
                        String unuseful = jsonObject.getString("unuseful_list");
                        // A section whose text has four characters or fewer, such as "[]" (two
                        // characters), counts as empty and is not parsed. A longer section must be
                        // a JSON object with a "list" key.
                        if (useful.length() > 4) {
                            JSONObject usefulObject = new JSONObject(useful);
                            usefulListJson = usefulObject.getString("list");
                        } else {
                            usefulListJson = null;
                        }
                        if (unuseful.length() > 4) {
                            JSONObject unusefulObject = new JSONObject(unuseful);
                            unusefulListJson = unusefulObject.getString("list");
                        } else {
                            unusefulListJson = null;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // When a list string stayed null, the field is not reassigned and keeps the
                    // vouchers from the previous request, and the loop below flags those vouchers
                    // again.
                    if (usefulListJson != null) {
                        mVoucherUsefulList = JsonUtils.parseList(usefulListJson, VoucherBean.class);
                    }
                    // Usable vouchers get isCanUse "1", and every voucher starts unchecked, so
                    // each fresh load begins with no selection.
                    for (int i = 0; i < mVoucherUsefulList.size(); i++) {
                        mVoucherUsefulList.get(i).isCanUse = "1";//优惠券列表使用
                        mVoucherUsefulList.get(i).isChecked = "0";
                    }
                    if (unusefulListJson != null) {
                        mVoucherUnUsefulList = JsonUtils.parseList(unusefulListJson, VoucherBean.class);
                    }
                    for (int i = 0; i < mVoucherUnUsefulList.size(); i++) {
                        mVoucherUnUsefulList.get(i).isCanUse = "0";//优惠券列表使用
                        mVoucherUnUsefulList.get(i).isChecked = "0";
                    }

                    // Only the usable list reaches the callback; the unusable list is available
                    // only through mVoucherUnUsefulList.
                    if (callBack != null) {
                        callBack.onSuccess(mVoucherUsefulList);
                    }

                } else {
                    // A server-side failure is reported with an empty message, whereas
                    // getMemberInfo passes the server's message on.
                    if (callBack != null)
                        callBack.onFail("");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors reach the caller as the exception's toString text.
                if (callBack != null)
                    callBack.onError(ex.toString());
            }

            // The remaining ProgressCallback hooks are required by the interface and do nothing
            // here.
            @Override
            public void onCancelled(CancelledException cex) {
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
     * 获取可以使用优惠券列表
     */

    public void getUsefulList(final RequestCallBack<List<VoucherBean>> callBack) {
        // Posts to the same endpoint as getUnUsefulList; the "type" value is the only difference
        // between the two requests.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        map.put("token", SharePreferenceUtil.getString(mContext, "token"));
        map.put("type", "0");// 0 可以使用的优惠券 90 不可以使用的优惠券
        XUtil.Post(Config.VOUCHER_USEFUL, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    parseData(result);
                    // Reads the list text from the inherited result's list field after parseData,
                    // rather than from data as getSelectList does.
                    mVoucherUsefulList = JsonUtils.parseList(Model.this.result.list, VoucherBean.class);
                    for (int i = 0; i < mVoucherUsefulList.size(); i++) {
                        mVoucherUsefulList.get(i).isCanUse = "1";//优惠券列表使用
                        mVoucherUsefulList.get(i).isChecked = "0";
                    }

                    if (callBack != null) {
                        callBack.onSuccess(mVoucherUsefulList);
                    }

                } else {
                    if (callBack != null)
                        callBack.onFail("");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callBack != null)
                    callBack.onError(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
     * 获取不可以使用优惠券列表
     */
    public void getUnUsefulList(final RequestCallBack<List<VoucherBean>> callBack) {
        // Mirrors getUsefulList, but requests the other type and fills mVoucherUnUsefulList with
        // isCanUse "0".
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        map.put("token", SharePreferenceUtil.getString(mContext, "token"));
        map.put("type", "90");// 0 可以使用的优惠券 90 不可以使用的优惠券
        XUtil.Post(Config.VOUCHER_USEFUL, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    parseData(result);
                    mVoucherUnUsefulList = JsonUtils.parseList(Model.this.result.list, VoucherBean.class);
                    for (int i = 0; i < mVoucherUnUsefulList.size(); i++) {
                        mVoucherUnUsefulList.get(i).isCanUse = "0";//优惠券列表使用
                        mVoucherUnUsefulList.get(i).isChecked = "0";
                    }
                    if (callBack != null) {
                        callBack.onSuccess(mVoucherUnUsefulList);
                    }

                } else {
                    if (callBack != null)
                        callBack.onFail("");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callBack != null)
                    callBack.onError(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
     * 获取会员信息
     */
    public void getMemberInfo(final RequestCallBack<Member> callBack) {


        // Only the stored credentials are sent; there is no type or filter.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
        map.put("token", SharePreferenceUtil.getString(mContext, "token"));

        XUtil.Post(Config.MEMBER_CENTER, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    // parseData is not called here. The Member is built straight from result.data
                    // and stored in mMeber, and the callback receives that same object.
                    mMeber = JsonUtils.parse(Model.this.result.data, Member.class);
                    if (callBack != null) {
                        callBack.onSuccess(mMeber);
                    }
                } else {
                    // Unlike the voucher requests, this failure path passes the server's message
                    // to the caller.
                    if (callBack != null)
                        callBack.onFail(Model.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callBack != null)
                    callBack.onError(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
     * Implements Serializable so a voucher can travel through Java serialization. isCanUse and
     * isChecked are overwritten by this model after every parse, so any values for them in the
     * JSON do not survive.
     */
    public static class VoucherBean implements Serializable{
        public String isCanUse = "";
        public String user_id = "";
        public String coupon_name = "";
        public String to_time = "";
        public String coupon_amount = "";
        public String coupon_description = "";
        public String to_time_cn = "";
        /**
         * object_id, coupon_status, title and use_type have no default and stay null when the JSON
         * omits them, while the other fields default to "".
         */
        public String object_id;
        public String coupon_status;
        public String coupon_type = "";
        public String coupon_type_cn = "";//描述
        public String unuseful_reason = "";  //不可用原因
        public String base_amount_cn = "";
        public String title,use_type;
        public String isChecked = "";/*代表选中和没选中 0 未选中 1 选中*/
        public String user_coupon_id = "";

    }
    /**
     * Filled from the member-center reply; all three fields are null until it is parsed.
     */
    public static class Member {
        public String order_vip;
        public String total_order_amount;
        public String to_next_level_message;
    }
}
