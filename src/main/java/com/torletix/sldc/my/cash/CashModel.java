/*
 * Wraps the withdrawal and payout-account requests. Each public method posts the stored userid and
 * token, plus its own fields, to a fixed Config endpoint through XUtil.Post and reports back
 * through a SuccessCallBack. Each response goes to the inherited parseResult, and then isSuccess
 * chooses between onSuccess and onFail(result.message); a transport error becomes onFail with the
 * throwable's text. Three requests also store data in public fields (typeList, cashInit with
 * usable_balance, bankName), which a caller should read only after onSuccess. The account-list
 * request also saves show_wechat_info to preferences, and CashTypeAdapter reads it from there to
 * lay out its rows.
 */
package com.torletix.sldc.my.cash;

import android.content.Context;

import com.torletix.sldc.my.cash.cashaccount.CashAccountAdapter;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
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

public class CashModel extends BaseModel {
    public CashTypeAdapter cashTypeAdapter = new CashTypeAdapter();
    public CashAccountAdapter cashAccountAdapter = new CashAccountAdapter();

    /**
     * Filled by getCashTypeChooseList. Each successful call that has a callback replaces it rather
     * than appending. It is set to an empty list, not null, when the list text is too short.
     */
    public List<BankCardOrWeChat> typeList;
    /**
     * Set by cashInit only when choose_cashget_info is longer than six characters. Otherwise it
     * keeps its earlier value, which is null until the first such response.
     */
    public BankCardOrWeChat cashInit;
    /**
     * Kept as the server's text; no number parsing happens in this class.
     */
    public String usable_balance;
    /**
     * Set by queryBankName from the card_name field of its response.
     */
    public String bankName;
    /**
     * Holds the same value that is written to shared preferences under this key, which
     * CashTypeAdapter compares with "0" and "1".
     */
    public String show_wechat_info;

    /**
     * Used only for SharePreferenceUtil reads and writes: the credentials for every request, and
     * show_wechat_info.
     */
    private Context ctx;

    public CashModel(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 提现方式选择
     */
    public void getCashTypeChooseList(final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The credentials are read from preferences on every call, so a token saved after this
        // model was built is still the one sent.
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        XUtil.Post(Config.CASH_LIST, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // parseResult must run first, because isSuccess and result below describe this
                // response.
                parseResult(s);
                if (isSuccess()) {
                    // With no callback the method returns before parsing, so typeList and
                    // show_wechat_info stay as they were.
                    if (callBack == null) return;
                    String list = null;
                    try {
                        // result.data is itself JSON object text holding list and
                        // show_wechat_info. If list is missing, the exception is only printed and
                        // list stays null; if only show_wechat_info is missing, list is still
                        // read.
                        JSONObject jsonObject = new JSONObject(result.data);
                        list = jsonObject.getString("list");
                        show_wechat_info = jsonObject.getString("show_wechat_info");
                        // Persisted so that the adapter can read it without a reference to this
                        // model.
                        SharePreferenceUtil.setValue(ctx, "show_wechat_info", show_wechat_info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Short texts count as no data. For example, "[]" (2 characters) or "null" (4)
                    // gives an empty list, while text of 7 or more characters goes to
                    // JsonUtils.parseList. A failed parse above still ends in onSuccess, with an
                    // empty list.
                    if (list != null && list.length() > 6) {
                        typeList = JsonUtils.parseList(list, BankCardOrWeChat.class);
                    } else {
                        typeList = new ArrayList<>();
                    }
                    callBack.onSuccess();
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network and HTTP failures land here, and the message passed on is the
                // throwable's toString, not a server message.
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }


    /**
     * 提现申请初始化接口
     */
    public void cashInit(final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        XUtil.Post(Config.CASH_INIT, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    // Without a callback nothing is parsed or stored, so cashInit and
                    // usable_balance keep their old values.
                    if (callBack == null) return;
                    try {
                        JSONObject jsonObject = new JSONObject(result.data);
                        String choose_cashget_info = jsonObject.getString("choose_cashget_info");
                        // A value of six characters or fewer, such as "null" or "{}", leaves
                        // cashInit unchanged rather than clearing it.
                        if (choose_cashget_info.length() > 6) {
                            cashInit = JsonUtils.parse(choose_cashget_info, BankCardOrWeChat.class);
                        }
                        // If usable_balance is missing, the catch below runs after cashInit may
                        // already have been replaced, and onSuccess is skipped.
                        usable_balance = jsonObject.getString("usable_balance");
                        // onSuccess sits inside the try, so it fires only once both keys have been
                        // read.
                        callBack.onSuccess();
                    } catch (JSONException e) {
                        // On a JSON error here onFail is called with the exception text.
                        callBack.onFail(e.toString());
                        e.printStackTrace();
                    }
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }


    /**
     * 提现申请接口
     */
    public void cashDo(String amount, String cashgetType, String bankcardId, String payPassword, final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        // The amount, type, card id and password are sent exactly as given; nothing is checked or
        // converted before the post.
        map.put("amount", amount);
        map.put("cashget_type", cashgetType);
        map.put("bankcard_id", bankcardId);
        map.put("pay_password", payPassword);
        XUtil.Post(Config.CASH_DO, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    // No response data is kept, so onSuccess only means the server reported
                    // success.
                    if (callBack != null) callBack.onSuccess();
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * 添加银行卡
     */
    public void addBankCard(String card_username, String card_num, String card_name, String card_area, String pay_password, final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        // The card fields go out unchanged, together with the pay password, in the same form as
        // the credentials.
        map.put("card_username", card_username);
        map.put("card_num", card_num);
        map.put("card_name", card_name);
        map.put("card_area", card_area);
        map.put("pay_password", pay_password);
        XUtil.Post(Config.ADD_BANK_CARD, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    if (callBack != null) callBack.onSuccess();
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * 解除绑定银行卡
     */
    public void detachBankCard(String bankcard_id, final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        // status is always sent as "-1" for this request, next to the chosen bankcard_id.
        map.put("status", "-1");
        map.put("bankcard_id", bankcard_id);
        XUtil.Post(Config.DETACH_BANK_CARD, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    if (callBack != null) callBack.onSuccess();
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * 绑定微信
     */
    public void bindWeChat(String openid, String access_token, final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        // type is always sent as "1"; openid and access_token are passed through from the caller.
        map.put("type", "1");
        map.put("openid", openid);
        map.put("access_token", access_token);
        XUtil.Post(Config.CASH_BIND_WECHAT, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    if (callBack != null) callBack.onSuccess();
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * 解除微信绑定
     */
    public void detachWeChat(final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        // No account id is sent, so only userid, token and the fixed status "-1" go with this
        // request.
        map.put("status", "-1");
        XUtil.Post(Config.CASH_DETACH_WECHAT, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    if (callBack != null) callBack.onSuccess();
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * 查询银行卡
     */
    public void queryBankName(String card_num, final SuccessCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(ctx, "userid"));
        map.put("token", SharePreferenceUtil.getString(ctx, "token"));
        map.put("card_num", card_num);
        XUtil.Post(Config.QUERY_BANCARD, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseResult(s);
                // A failed result is passed to onFail with the server message.
                if (isSuccess()) {
                    // As in the other data-reading requests, a missing callback means bankName is
                    // not updated.
                    if (callBack == null) return;
                    try {
                        JSONObject jsonObject = new JSONObject(result.data);
                        // getString throws if card_name is absent, and the catch below turns that
                        // into the same not-found message as a null value.
                        bankName = jsonObject.getString("card_name");
                        // org.json returns the text "null" for a JSON null. In that case bankName
                        // is set and onFail is called.
                        if (bankName == null || bankName.equals("null")) {
                            callBack.onFail("未查询到银行卡信息");
                            return;
                        }
                        callBack.onSuccess();
                    } catch (JSONException e) {
                        callBack.onFail("未查询到银行卡信息");
                        e.printStackTrace();
                    }
                } else {
                    if (callBack != null) callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) callBack.onFail(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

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
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Row model for the account list, for the initial choice from cashInit, and for the adapter
     * rows. CashTypeAdapter treats cashget_type "0" as a WeChat entry and "1" as a bank card.
     * Serializable allows an item to be written out with standard Java serialization.
     */
    public static class BankCardOrWeChat implements Serializable {
        public String bankcard_id;
        public String cashget_type;
        public String bankcard_logo;
        public String card_name;
        /**
         * Default text that the adapter appends after the card's tail number, kept unless parsing
         * sets this field.
         */
        public String card_type = "储蓄卡";
        public String limit_card_num;
        public String card_area;
        public String wechat_logo;
        public String wechat_nickname;
        public String wechat_num;
        public String label;
        public String background_logo;
        /**
         * Selection flag held as text: "1" means selected and "0" not. After the adapter's
         * updateItemByPosition or reSetItem, at most one item holds "1".
         */
        public String isChecked = "0";
    }
}
