/*
 * Network layer for the auction chat room: each public method builds a parameter map, posts it to
 * a Config endpoint and reports back through a SuccessCallBack or RequestCallBack. The lot-list,
 * float-list, member-list, init and review calls store their parsed payloads in public fields
 * before signalling success, so callers read those fields from inside onSuccess. The three bid
 * calls share one non-cancellable progress dialog in iosDialog, opened in onStarted and closed
 * through dismiss() on success, error and cancellation. Every call posted through XUtil adds the
 * token and userid read from SharedPreferences, while the XutilsManager calls send only their
 * listed parameters. Responses overwrite shared fields, so overlapping calls of the same kind
 * leave whichever response arrived last.
 */
package com.torletix.sldc.paimai.chatroomfinal;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.data.MemberHaveBid;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFixInit;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.LotListAdapterFix;
import com.torletix.sldc.paimai.livereview.utils.ReviewData;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ChatRoomModel extends BaseModel {
    /**
     * The one progress dialog shared by chatroomBidPrice, oneBidPrice and meetPrice; each closes
     * any dialog still open before creating a new one, so only one reference is held at a time.
     */
    private Dialog iosDialog;
    /**
     * Replaced wholesale by getLotList and getLotListOther after each successful parse; both write
     * this same field, so it holds the result of whichever call answered last.
     */
    public List<ProductInfoBeanFix> list = new ArrayList<>();
    /**
     * Used for the HTTP helpers, SharedPreferences lookups, dialogs and toasts; since the bid
     * methods build a Dialog from it, it must be an Activity context for that dialog to be shown.
     */
    private Context context;
    /**
     * Stays null until initChatRoom parses a response, so it should only be read after that call's
     * onSuccess.
     */
    public ProductInfoBeanFixInit productInfoBeanFixInit;
    public LotListAdapterFix adapterFix = new LotListAdapterFix();
    /**
     * Replaced by getMemberList and getMemberListOther; it starts as an empty list so it can be
     * read before either call returns.
     */
    public List<MemberHaveBid> memberHaveBids = new ArrayList<>();
    /**
     * Starts as an empty ReviewData rather than null and is replaced when reviewInit succeeds.
     */
    public ReviewData reviewData = new ReviewData();
    /**
     * Filled only by getFloatList, kept apart from list so the floating layer and the main lot
     * list do not overwrite each other.
     */
    public List<ProductInfoBeanFix> floatList = new ArrayList<>();

    public ChatRoomModel(Context context) {
        this.context = context;
    }

    /**
     * Returns at once when no dialog exists. A dialog that exists but is not showing keeps its
     * reference; the field is cleared only after dismiss() returns normally, and an exception from
     * it is caught and ignored, leaving the reference in place.
     */
    public void dismiss() {
        if (iosDialog == null) return;
        if (iosDialog != null && iosDialog.isShowing()) {
            try {
                iosDialog.dismiss();
                iosDialog = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Posts auction_id with type fixed to "1". The response's data value is re-parsed as an object
     * whose list field holds the array, e.g. {"data":{"list":[...]}}; that array becomes the new
     * list before callBack.onSuccess runs.
     */
    public void getLotList(String auction_id, SuccessCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", auction_id);
        map.put("type", "1");
        XutilsManager.getInstance(context).PostUrl(Config.CHATROOM_LOTLIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                String data;
                try {
                    data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String list = jsonObject1.getString("list");
                    // Assignment happens only after both lookups succeed, so a malformed response
                    // leaves the previous list untouched.
                    ChatRoomModel.this.list = JsonUtils.parseList(list, ProductInfoBeanFix.class);
                    callBack.onSuccess();

                } catch (JSONException e) {
                    // If a key is missing or the JSON is malformed, the caller is told through
                    // onFail.
                    e.printStackTrace();
                    callBack.onFail(e.getMessage());
                }

            }

            @Override
            public void responseFail(String string) {
                callBack.onFail(string);
            }

            // No dialog is shown for this request, so nothing needs closing when it finishes.
            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * Same request and parsing as getLotList, except that the caller chooses type instead of the
     * fixed "1".
     */
    public void getLotListOther(String auction_id, String type, SuccessCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", auction_id);
        map.put("type", type);
        XutilsManager.getInstance(context).PostUrl(Config.CHATROOM_LOTLIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                String data;
                try {
                    data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String list = jsonObject1.getString("list");
                    ChatRoomModel.this.list = JsonUtils.parseList(list, ProductInfoBeanFix.class);
                    callBack.onSuccess();

                } catch (JSONException e) {
                    // As in getLotList, a missing data or list key ends in onFail with the JSON
                    // exception message and leaves list unchanged.
                    e.printStackTrace();
                    callBack.onFail(e.getMessage());
                }

            }

            @Override
            public void responseFail(String string) {
                callBack.onFail(string);
            }

            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * Posts to the float-list endpoint. Here data is itself the array, with no nested list object,
     * and the parsed result replaces floatList.
     */
    public void getFloatList(String auction_id, String lot_id, SuccessCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", auction_id);
        map.put("type", lot_id);
        XutilsManager.getInstance(context).PostUrl(Config.CHATROOM_FLOAT_LOTLIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                String data;
                try {
                    data = jsonObject.getString("data");
                    floatList = JsonUtils.parseList(data, ProductInfoBeanFix.class);
                    callBack.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFail(e.getMessage());
                }

            }

            @Override
            public void responseFail(String string) {
                callBack.onFail(string);
            }

            @Override
            public void responseFinished() {

            }
        });

    }


    /**
     * Sends the room setup request, with sid going out under the key tid. The whole data object is
     * parsed into productInfoBeanFixInit.
     */
    public void initChatRoom(String auction_id, SuccessCallBack callBack, String sid, String auction_type, String lot_id) {
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", auction_id);
        map.put("tid", sid);
        map.put("auction_type", auction_type);
        map.put("lot_id", lot_id);
        XutilsManager.getInstance(context).PostUrl(Config.CHATROOM_INIT, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                String data;
                try {
                    data = jsonObject.getString("data");
                    Log.d("data21", data);
                    ChatRoomModel.this.productInfoBeanFixInit = JsonUtils.parse(data, ProductInfoBeanFixInit.class);
                    callBack.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSON error productInfoBeanFixInit keeps its previous value, which is
                    // null on the first call, and the caller is told through onFail.
                    callBack.onFail(e.getMessage());
                }

            }

            @Override
            public void responseFail(String string) {
                callBack.onFail(string);
            }

            @Override
            public void responseFinished() {

            }
        });

    }

    /**
     * 直播间出价接口
     *
     * @param callBack
     * @param auction_id
     * @param lot_id
     * @param bid_price
     * @param is_secret
     * @param auction_type
     */
    public void chatroomBidPrice(SuccessCallBack callBack, String auction_id, String lot_id, String bid_price, String is_secret, String auction_type
    ) {
        // Token and userid are read from SharedPreferences on every call, so the values current at
        // the time of each bid are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("auction_id", auction_id);
        map.put("lot_id", lot_id);
        // bid_price goes out as offer_price and is_secret as is_anonymity; only these key names
        // reach the server.
        map.put("offer_price", bid_price);
        map.put("is_anonymity", is_secret);
        map.put("auction_type", auction_type);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.CHATROOM_BID_PRICE, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // The dialog cannot be cancelled, so it stays up until a request ends. A dialog
                // still open from an earlier request is closed first.
                // onSuccess, onError and onCancelled each call dismiss(), and that is the only
                // thing that closes it. xUtils delivers these callbacks on the UI thread, which
                // Dialog and Toast require.
                dismiss();
                iosDialog = new Dialog(context,
                        R.style.progress_dialog);
                iosDialog.setContentView(R.layout.dialog);
                iosDialog.setCancelable(false);
                iosDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                iosDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                // The branches below read the field ChatRoomModel.this.result, qualified to tell
                // it apart from this String parameter of the same name, after parseResult has
                // handled the response, so parseResult must come first.
                parseResult(result);
                // dismiss() runs before any branch, so the dialog is closed whichever outcome
                // follows and before the caller's callback runs.
                dismiss();
                if (isSuccess()) {

                    // The toast is shown only on this success path, just before the caller is
                    // notified.
                    Toast.makeText(context, "恭喜您，出价成功", Toast.LENGTH_SHORT).show();
                    callBack.onSuccess();

                } else if (ChatRoomModel.this.result.result.equals("-2003")) {
                    callBack.onFail("-2003");

                } else {
                    callBack.onFail(ChatRoomModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors close the dialog and are reported through onFail.
                // Cancellation only closes the dialog.
                dismiss();
                // isOnCallback is true when the error was thrown from inside one of these
                // callbacks, such as onSuccess; those errors are not passed to callBack, so a
                // failure in success handling is not reported again as a failed request.
                if (!isOnCallback) {
                    callBack.onFail(ex.toString());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismiss();
            }

            @Override
            public void onFinished() {
            }
        });


    }

    /**
     * 一口价出价接口
     *
     * @param callBack
     * @param auction_id
     * @param lot_id
     * @param bid_price
     * @param is_secret
     * @param auction_type
     * @param fixed
     */
    public void oneBidPrice(RequestCallBack callBack, String auction_id, String lot_id, String bid_price, String is_secret, String auction_type, String fixed
    ) {
        // Sends the same fields as chatroomBidPrice plus is_fixed, taken from fixed, to the same
        // bid endpoint, and answers through a RequestCallBack that carries a string on success.
        Map<String, Object> map = new HashMap<>();
        map.put("auction_id", auction_id);
        map.put("lot_id", lot_id);
        map.put("offer_price", bid_price);
        map.put("is_anonymity", is_secret);
        map.put("auction_type", auction_type);
        map.put("is_fixed", fixed);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.CHATROOM_BID_PRICE, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // This is the same non-cancellable progress dialog as in chatroomBidPrice. A
                // dialog still open from an earlier request is closed first.
                dismiss();
                iosDialog = new Dialog(context,
                        R.style.progress_dialog);
                iosDialog.setContentView(R.layout.dialog);
                iosDialog.setCancelable(false);
                iosDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                iosDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                parseResult(result);
                dismiss();
                // Success is judged by the numeric code rather than isSuccess(), so result must
                // parse as an integer and any value above zero counts. For example "1" goes on to
                // read order_id, while "-2003" parses to -2003, fails this test and is matched by
                // the next branch.
                if (Integer.parseInt(ChatRoomModel.this.result.result) > 0) {
                    try {
                        // data must be a JSON object string containing order_id. If it does not,
                        // the caller is told through onFail.
                        String orderid = new JSONObject(ChatRoomModel.this.result.data).getString("order_id");
                        // The order id is the only value passed on success, and no toast is shown
                        // here.
                        callBack.onSuccess(orderid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFail(ChatRoomModel.this.result.message);
                    }

                } else if (ChatRoomModel.this.result.result.equals("-2003")) {
                    // As in chatroomBidPrice, -2003 is passed through as the failure text.
                    callBack.onFail("-2003");

                } else {
                    callBack.onFail(ChatRoomModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors close the dialog and are reported through onError.
                // Cancellation only closes the dialog.
                dismiss();
                if (!isOnCallback) {
                    callBack.onError(ex.toString());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismiss();
            }

            @Override
            public void onFinished() {
            }
        });


    }

    /**
     * 遇见价出价
     *
     * @param callBack
     * @param auction_id
     * @param lot_id
     * @param bid_price
     * @param is_bector
     * @param auction_type
     */
    public void meetPrice(RequestCallBack callBack, String auction_id, String lot_id, String bid_price, String is_bector, String auction_type
    ) {
        // is_bector is sent under the key is_anonymity, the same key the other bid calls use.
        Map<String, Object> map = new HashMap<>();
        map.put("auction_id", auction_id);
        map.put("lot_id", lot_id);
        map.put("offer_price", bid_price);
        map.put("is_anonymity", is_bector);
        map.put("auction_type", auction_type);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        // Posts to the meet-price endpoint, but shows and closes the progress dialog in the same
        // way as the other bid methods.
        XUtil.Post(Config.CHATROOM_MEET_PRICE, map, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                dismiss();
                iosDialog = new Dialog(context,
                        R.style.progress_dialog);
                iosDialog.setContentView(R.layout.dialog);
                iosDialog.setCancelable(false);
                iosDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                iosDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                parseResult(result);
                dismiss();
                if (isSuccess()) {
                    // On success the server message itself is handed to onSuccess, with no toast.
                    callBack.onSuccess(ChatRoomModel.this.result.message);
                } else if (ChatRoomModel.this.result.result.equals("-2003")) {

                    callBack.onFail("-2003");
                } else {
                    callBack.onFail(ChatRoomModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors go to onError; errors thrown inside these callbacks, and
                // cancellation, only close the dialog.
                dismiss();
                if (!isOnCallback) {
                    callBack.onError(ex.toString());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismiss();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Asks the server for the room's live state without showing a dialog. Every parsed response,
     * success codes included, is delivered through onFail with the raw result code, so callers
     * must treat onFail as the answer; onSuccess is never called.
     */
    public void checkLiveState(String auction_id, SuccessCallBack callBack) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("auction_id", auction_id);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.LIVE_STATE, map, new Callback.ProgressCallback<String>() {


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

                parseResult(result);
                callBack.onFail(ChatRoomModel.this.result.result);

            }

            // Network errors and cancellation are not reported, so callBack is never called when
            // no response arrives.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 检查直播状态
     *
     * @param auction_id
     * @param callBack
     */
    public void checkLiveStateOther(String auction_id, SuccessCallBack callBack) {
        // Same request as checkLiveState, but what is passed depends on the code: a result of "1"
        // gives onFail("1"), and any other result gives onFail with the response's data field
        // instead.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("auction_id", auction_id);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.LIVE_STATE, map, new Callback.ProgressCallback<String>() {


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

                parseResult(result);
                // The constant comes first in equals, so a null result code takes the else branch
                // instead of throwing.
                if ("1".equals(ChatRoomModel.this.result.result)) {
                    callBack.onFail(ChatRoomModel.this.result.result);

                } else {
                    callBack.onFail(ChatRoomModel.this.result.data);
                }

            }

            // As in checkLiveState, network errors and cancellation leave callBack uncalled.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 浮层
     *
     * @param auction_id
     * @param auction_type
     * @param callBack
     */
    public void getMemberListOther(String auction_id, String auction_type, SuccessCallBack callBack) {
        // Sends auction_id and the credentials but no lot_id, unlike getMemberList.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("auction_id", auction_id);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.BID_MEMBER_LIST, map, new Callback.ProgressCallback<String>() {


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

                // This uses parseData rather than parseResult; the list read below comes from the
                // result field afterwards, and memberHaveBids is replaced only when isSuccess()
                // holds.
                parseData(result);

                if (isSuccess()) {
                    memberHaveBids = JsonUtils.parseList(ChatRoomModel.this.result.list, MemberHaveBid.class);
                    callBack.onSuccess();
                } else {
                    callBack.onFail(ChatRoomModel.this.result.message);
                }

            }

            // Failures before a response arrives never reach callBack, so the caller gets neither
            // onSuccess nor onFail.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 直播间浮层 或者能看到自己信息的
     *
     * @param auction_id
     * @param callBack
     */
    public void getMemberList(String auction_id, String lot_id, SuccessCallBack callBack) {
        // Same as getMemberListOther plus lot_id; both store into memberHaveBids, so the last
        // response received decides its contents.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("auction_id", auction_id);
        map.put("lot_id", lot_id);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.BID_MEMBER_LIST, map, new Callback.ProgressCallback<String>() {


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

                parseData(result);

                if (isSuccess()) {
                    memberHaveBids = JsonUtils.parseList(ChatRoomModel.this.result.list, MemberHaveBid.class);
                    callBack.onSuccess();
                } else {
                    callBack.onFail(ChatRoomModel.this.result.message);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Takes no callback and every response handler is empty, so the caller learns nothing of
     * success or failure.
     */
    public void sendAt(String[] user_list, String chat_room_id, String at_message_id) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // The array is stored under the key user_list[], with the brackets as part of the key
        // name.
        map.put("user_list[]", user_list);
        map.put("chat_room_id", chat_room_id);
        map.put("at_message_id", at_message_id);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.SEND_AT, map, new Callback.ProgressCallback<String>() {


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
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Loads replay data for live_id. On success the data field is parsed into reviewData before
     * callBack.onSuccess; on failure reviewData keeps its previous value and the server message
     * goes to onFail.
     */
    public void reviewInit(String live_id, SuccessCallBack callBack) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("live_id", live_id);
        map.put("token", SharePreferenceUtil.getString(context, "token"));
        map.put("userid", SharePreferenceUtil.getString(context, "userid"));
        XUtil.Post(Config.REVIEW_LIVE, map, new Callback.ProgressCallback<String>() {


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
                parseResult(result);
                if (isSuccess()) {
                    // The parsed object replaces the default ReviewData, so callers should read it
                    // only from within onSuccess.
                    reviewData = JsonUtils.parse(ChatRoomModel.this.result.data, ReviewData.class);
                    callBack.onSuccess();
                } else {
                    callBack.onFail(ChatRoomModel.this.result.message);
                }
            }

            // Network errors and cancellation are not passed on, so callBack stays silent when no
            // response arrives.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
