/*
 * Wraps the server calls for a synchronized-sale chat room and its lot lists. Each method posts a
 * form map through XUtil.Post and reports back through a RequestCallBack. Every response first
 * goes through the inherited parseResult, and the code then reads the inherited result fields.
 * Successful payloads are cached in public fields (initBean, msgList, mData, synchronizeBeans,
 * liveBeanList), so callers can read them after a callback fires. The two paging methods clear
 * their list on page 1 and append on later pages, so page 1 must be loaded first for a list to
 * start fresh.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.paimai.bean.BondInfoBean;
import com.torletix.sldc.paimai.bean.SynchronizeBean;
import com.torletix.sldc.paimai.synsale.chatroom.msgpanel.Message;
import com.torletix.sldc.shops.bean.LotBodyPics;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SynSaleModel extends BaseModel {

    /**
     * Replaced, not merged, on each successful msgListInit call; it holds the parsed messages in
     * the reverse of the order the server sent them.
     */
    public List<Message> msgList = new ArrayList<>();
    /**
     * Filled by addABite only for the -51119 and -51113 result codes, from the response data
     * parsed as a DataBean; it stays unchanged for any other code.
     */
    public DataBean mData;
    /**
     * Set by syncInit only when a callBack was passed, because the parse sits inside the callBack
     * null check.
     */
    public SynInitBean initBean;
    /**
     * Pages accumulated by getSynList; cleared only when page 1 is loaded again.
     */
    public List<SynchronizeBean> synchronizeBeans = new ArrayList<>();

    /**
     * Posts the auction and room ids. On success it parses the data into initBean and hands it to
     * callBack; on a non-success result it passes the server message to onFail.
     */
    public void syncInit(String auction_id, String room_id, final RequestCallBack<SynInitBean> callBack) {
        Map<String, Object> map = new HashMap<>(5);
        map.put("auction_id",auction_id);
        map.put("room_id",room_id);
        XUtil.Post(Config.SYNC_SALE_CHAT_ROOM_INIT, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    if (callBack != null) {
                        // The parse runs only when callBack is non-null, so a call without a
                        // callback leaves initBean as it was even if the server succeeded.
                        initBean = JsonUtils.parse(SynSaleModel.this.result.data,SynInitBean.class);
                        // prefix and suffix are normalised from null to empty strings, so code
                        // reading initBean after this callback never gets null for these two
                        // fields.
                        if (initBean.prefix == null){
                            initBean.prefix = "";
                        }
                        if (initBean.suffix == null){
                            initBean.suffix = "";
                        }
                        callBack.onSuccess(initBean);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(SynSaleModel.this.result.message);
                    }
                }
            }

            // Network errors, cancellation and progress events are all ignored here, so a request
            // that never reaches the server calls neither onSuccess nor onFail.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Posts the auction id and loads the message list from the "list" key of the response data.
     * The list is cached in msgList and passed to callBack.
     */
    public void msgListInit(String auction_id,final RequestCallBack<List<Message>> callBack){
        Map<String, Object> map = new HashMap<>(5);
        map.put("auction_id",auction_id);
        XUtil.Post(Config.SYNC_MESSAGE_LIST, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    try {
                        JSONObject jb = new JSONObject(SynSaleModel.this.result.data);
                        String list = jb.getString("list");
                        // JsonUtils.parseList output replaces msgList outright. Example: a server
                        // list [a, b, c] is stored and delivered as [c, b, a].
                        msgList = JsonUtils.parseList(list,Message.class);
                        // A null parse result skips the reverse, but it is still assigned to
                        // msgList and passed to onSuccess.
                        if (msgList != null){
                            Collections.reverse(msgList);
                        }
                        callBack.onSuccess(msgList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callBack.onFail(SynSaleModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Result codes are compared as strings. -51108 fails with empty text. -51119 stores mData and
     * fails with the raw data JSON. -51113 fails with a fixed text and shows the server message.
     * "1" succeeds. Any other code only shows a toast and never calls callBack. A request that
     * fails to reach the server calls onError.
     */
    public void addABite(String auction_id,String lot_id , String offer_price, String  type,final RequestCallBack callBack) {
        // All four parameters are sent as strings, including the price and type, unchanged from
        // what the caller passed.
        Map<String, Object> map = new HashMap<>(5);
        map.put("auction_id", auction_id);
        map.put("lot_id", lot_id);
        map.put("offer_price", offer_price);
        map.put("type", type);

        XUtil.Post(Config.ADD_A_BITE, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (SynSaleModel.this.result.result.equals("-51108")) {
                    callBack.onFail("");
                }else if (SynSaleModel.this.result.result.equals("-51119")){
                    // Here the same data JSON is also handed raw to onFail, so the caller can read
                    // either the parsed mData or the string.
                    mData = JsonUtils.parse(SynSaleModel.this.result.data, DataBean.class);
                    callBack.onFail(SynSaleModel.this.result.data);
                }else if (SynSaleModel.this.result.result.equals("-51113")){
                    mData = JsonUtils.parse(SynSaleModel.this.result.data, DataBean.class);
                    // Copies the five top-level prices into the nested message, so the message
                    // object carries the same prices the response carried at its top level.
                    mData.message.now_price = mData.now_price;
                    mData.message.next_price = mData.next_price;
                    mData.message.eur_price = mData.eur_price;
                    mData.message.usd_price = mData.usd_price;
                    mData.message.hkd_price = mData.hkd_price;
                    // onFail gets the fixed text, while the server's own message is shown
                    // separately as a toast.
                    callBack.onFail("价格有误");
                    ToastUtils.showMiddleToast(SldcApplication.appCtx, SynSaleModel.this.result.message, 2000);
                }else if (SynSaleModel.this.result.result.equals("1")){
                    // The fixed English text is joined to the server message with no separator.
                    // Example: message "X" gives "bid success wait confirmedX".
                    callBack.onSuccess("bid success wait confirmed" + SynSaleModel.this.result.message);
                }else {
                    // Unknown codes end here with only a toast, so a caller waiting on callBack
                    // hears nothing for them.
                    ToastUtils.showMiddleToast(SldcApplication.appCtx, SynSaleModel.this.result.message, 2000);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError("网络异常，请检查网络");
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
     * Loads one page, numbered by the "p" parameter, of synchronized-sale entries into
     * synchronizeBeans and reports "has_more" or "no_more" through onSuccess.
     */
    public void getSynList(final int next_page, final RequestCallBack<String> callBack){
        Map<String,Object> map = new HashMap<>(2);
        map.put("p",next_page);

        XUtil.Post(Config.meeting_list,map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    try {
                        JSONObject jb = new JSONObject(SynSaleModel.this.result.data);
                        String dataList = jb.getString("list");
                        List<SynchronizeBean> list = JsonUtils.parseList(dataList,SynchronizeBean.class);
                        // A null parse result is reported through onError, not onFail, and leaves
                        // synchronizeBeans unchanged.
                        if (list == null) {
                            callBack.onError("网络异常，请检查网络");
                            return;
                        }
                        // Page 1 starts the list over and later pages append. Example: page 1 with
                        // 10 items then page 2 with 10 items leaves 20; loading page 1 again drops
                        // back to 10.
                        if (next_page == 1){
                            synchronizeBeans.clear();
                        }
                        synchronizeBeans.addAll(list);
                        // Only the exact string "1" in the result's next_page means more pages
                        // follow; any other value gives "no_more".
                        if (SynSaleModel.this.result.next_page.equals("1")) {
                            callBack.onSuccess("has_more");
                        } else {
                            callBack.onSuccess("no_more");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callBack.onFail(SynSaleModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError("网络异常，请检查网络");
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
     * Same flow as getSynList, but it posts to Config.live_playback and fills liveBeanList with
     * paimai.bean.LiveBean items, which are a separate type from the nested SynInitBean.LiveBean.
     */
    public void getLiveOrReviewList(final int next_page, final RequestCallBack<String> callBack){
        Map<String,Object> map = new HashMap<>(2);
        map.put("p",next_page);

        XUtil.Post(Config.live_playback,map, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseResult(result);
                if (isSuccess()) {
                    try {
                        JSONObject jb = new JSONObject(SynSaleModel.this.result.data);
                        String dataList = jb.getString("list");
                        List<com.torletix.sldc.paimai.bean.LiveBean> list = JsonUtils.parseList(dataList,com.torletix.sldc.paimai.bean.LiveBean.class);
                        if (list == null) {
                            callBack.onError("网络异常，请检查网络");
                            return;
                        }
                        if (next_page == 1){
                            // Clearing on page 1 keeps a refresh from duplicating entries that
                            // earlier pages already added.
                            liveBeanList.clear();
                        }
                        liveBeanList.addAll(list);
                        if (SynSaleModel.this.result.next_page.equals("1")) {
                            callBack.onSuccess("has_more");
                        } else {
                            callBack.onSuccess("no_more");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callBack.onFail(SynSaleModel.this.result.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError("网络异常，请检查网络");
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
     * Declared below the methods but still set up at construction like the other fields, so
     * getLiveOrReviewList always finds a non-null list.
     */
    public List<com.torletix.sldc.paimai.bean.LiveBean> liveBeanList = new ArrayList<>();

    /**
     * Parsed by JsonUtils.parse from the syncInit response data. Its field names match the JSON
     * keys, and prices and counts are kept as strings.
     */
    public static class SynInitBean{
        public String auction_id;
        public String entrust_price;
        public String lot_body_type;
        public String cur_lot_num;
        public String dealing_offer_price;
        public String mid_price;
        public String right_price;
        public String left_price;
        public String lot_name;
        public String lot_id;
        public String auction_goods_count;
        public String lot_body;
        public String lot_market_price;
        public String lot_sn;
        public String lot_start_price;
        public String lot_bid_range_type;
        public String lot_bid_range;
        public String lot_status;
        public String now_price;
        public String next_price;
        public String eur_price;
        public String usd_price;
        public String hkd_price;
        public Message.Next next_auction_info;
        public String last_user_id;
        public String pause;
        public String commission_rate;
        public String commission_intro;
        public String prefix;
        public String suffix;
        public ShareInfoBean share_info;
        public List<PicListBean> pic_list;
        public List<LotBodyPics> lot_body_pics;
        public LiveBean live;


        /**
         * Declared as inner, non-static classes of SynInitBean; they hold the live-stream status,
         * scaling mode and pull URL for the current lot.
         */
        public class LiveBean{
            public String status;
            public String scaling_mode;
            public String rtmp_pull_url;
        }

        /**
         * One picture entry of pic_list, holding only its path.
         */
        public class PicListBean{
            public String pic_path;
        }

    }

    /**
     * The shape of addABite's error responses. The top-level prices sit next to a Message whose
     * own price fields addABite overwrites for code -51113.
     */
    class DataBean {

        public Message message;
        public String now_price;
        public String next_price;
        public String eur_price;
        public String usd_price;
        public String hkd_price;
        public BondInfoBean bond_info;
        public String is_pay_bond;

    }


}
