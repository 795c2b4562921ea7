/*
 * Loads two paged after-sale order lists and cancels an after-sale request through POST calls,
 * keeping parsed rows in the shared public ITEMS list. getListSaleAfter and getListAfter differ
 * only in their endpoint. Each one sends the page number as "p" and reads data.list from the
 * reply. It lets checkNeedMorePull turn the view's load-more on or off from the top-level
 * next_page flag, parses the rows into DummyItem objects, then replaces ITEMS on page 1 or appends
 * to it on later pages before calling onSuccess. Both list calls write the same ITEMS, so rows
 * from the two endpoints mix unless each list starts at page 1. getCancelApplyAfter posts one
 * after_sale_id and shows the server's message.
 */
package com.torletix.sldc.my.afterservice.dummy;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.ParseJsonData;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a Context for the request helper and for toasts, plus the row list that both list loaders
 * fill.
 */
public class SaleAfterModel {

    /**
     * Passed to XutilsManager.getInstance on every request and to CommonUtils.showToast in the
     * cancel reply.
     */
    private Context mContext;

    public SaleAfterModel(Context context) {
        mContext = context;
    }

    /**
     * Public and mutable, and filled only in responseOk of the two list loaders. For example, page
     * 1 with 10 rows leaves 10 items, and page 2 with 8 rows then leaves 18.
     */
    public List<DummyItem> ITEMS = new ArrayList<>();


    /**
     * Requests one page of the Config.SALE_LIST list. Pages should start at 1, because only page 1
     * clears ITEMS; a first page passed as 0 would append onto old rows. Every callback stops the
     * XRefreshView, and successCallBack reports the outcome.
     */
    public void getListSaleAfter(final XRefreshView list, final int page, final SuccessCallBack successCallBack) {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as a decimal string under the key "p".
        map.put("p", "" + page);
        XutilsManager.getInstance(mContext).PostUrl(Config.SALE_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject obj) {
                try {
                    // Throws JSONException if data or data.list is missing. The catch then skips
                    // load-more handling, parsing and both callbacks, but the view is still
                    // stopped below.
                    JSONArray listArray = obj.getJSONObject("data").getJSONArray("list");
                    // Runs before parsing, so load-more is already set from next_page even if
                    // parsing then returns null.
                    checkNeedMorePull(obj, list);
                    // The anonymous TypeToken subclass keeps the generic ArrayList<DummyItem>
                    // type, so the helper can build typed items from the JSON array text.
                    List<DummyItem> parseCLass = (List<DummyItem>) ParseJsonData.getParseCLass(listArray.toString(),
                            new TypeToken<ArrayList<DummyItem>>() {
                            }.getType());
                    // A null parse leaves ITEMS unchanged and calls neither onSuccess nor onFail.
                    // This return also skips the two stop calls below, which responseFinished
                    // issues as well.
                    if (parseCLass == null) {
                        return;
                    }

                    if (page == 1) {//如果是刷新则清除数据，否则追加数据
                        ITEMS.clear();
                    }
                    ITEMS.addAll(parseCLass);
                    // Called only after ITEMS is updated, so the callback can read the new rows at
                    // once.
                    successCallBack.onSuccess();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both stop calls run whether the parse succeeded or threw, so the refresh and
                // load-more spinners do not stay up after a bad reply.
                list.refreshComplete();
                list.loadMoreComplete();
            }

            @Override
            public void responseFail(String s) {
                // The error text goes to the caller before the view stops; ITEMS and the load-more
                // state stay as they were.
                successCallBack.onFail(s);
                list.refreshComplete();
                list.loadMoreComplete();
            }

            @Override
            public void responseFinished() {
                // Stops the view again, which also covers the early return in responseOk when
                // parsing yields null.
                list.refreshComplete();
                list.loadMoreComplete();
            }
        });

    }


    /**
     * Same flow as getListSaleAfter, but against Config.AFTER_LIST. Because it fills the same
     * ITEMS, switching between the two lists should restart at page 1 so the other endpoint's rows
     * are cleared.
     */
    public void getListAfter(final XRefreshView list, final int page, final SuccessCallBack successCallBack) {

        Map<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        XutilsManager.getInstance(mContext).PostUrl(Config.AFTER_LIST, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject obj) {
                try {
                    // A missing data or list key lands in the catch and leaves ITEMS untouched, as
                    // in the sales list.
                    JSONArray listArray = obj.getJSONObject("data").getJSONArray("list");
                    checkNeedMorePull(obj, list);
                    List<DummyItem> parseCLass = (List<DummyItem>) ParseJsonData.getParseCLass(listArray.toString(),
                            new TypeToken<ArrayList<DummyItem>>() {
                            }.getType());
                    if (parseCLass == null) {
                        return;
                    }

                    if (page == 1) {//如果是刷新则清除数据，否则追加数据
                        ITEMS.clear();
                    }
                    ITEMS.addAll(parseCLass);
                    successCallBack.onSuccess();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.refreshComplete();
                list.loadMoreComplete();
            }

            @Override
            public void responseFail(String s) {
                successCallBack.onFail(s);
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

    // Disables load-more when the server reports no next page; returns true in that case.
    private boolean checkNeedMorePull(JSONObject obj, XRefreshView list) throws JSONException {
        // next_page is read from the top-level reply, not from data. When the key is absent,
        // load-more keeps whatever state it had.
        if (obj.has("next_page")) {
            // Compared as text, so a value of "0" disables load-more and any other value, such as
            // "3", enables it.
            if (obj.getString("next_page").equals("0")) {
                list.setLoadingMoreEnabled(false);
                return true;
            } else {
                list.setLoadingMoreEnabled(true);
            }
        }
        return false;
    }

    /**
     * Posts one after-sale id to Config.CANCEL_APPLY. On success it shows the server's "message"
     * as a toast and then calls onSuccess; a reply without "message" throws before onSuccess, so
     * neither callback runs.
     */
    public void getCancelApplyAfter(final SuccessCallBack successCallBack, String afterId) {

        Map<String, String> map = new HashMap<>();
        map.put("after_sale_id", afterId);
        XutilsManager.getInstance(mContext).PostUrl(Config.CANCEL_APPLY, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject obj) {
                try {
                    CommonUtils.showToast(mContext, obj.getString("message"));
                    successCallBack.onSuccess();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String s) {
                successCallBack.onFail(s);
            }

            // Nothing is stopped here, since this request drives no view.
            @Override
            public void responseFinished() {
            }
        });
    }

    /**
     * An after-sale list item.
     */
    public class DummyItem {
        private int has_applying = 0;//是否包含发起中的售后申请，0：否，1：是
        private int can_cancel = 0;//是否可以取消申请（售后包含发起中是才能被取消），0：不可以，1：可以
        /**
         * Field names follow the snake_case keys of each list entry so that the typed parse can
         * fill them; renaming a field drops its value.
         */
        private String order_id;
        private String order_sn;
        private String create_time;
        private String lot_image;
        private String lot_name;
        private String order_amount;
        private int can_after;
        private String lot_id;
        private String auction_id;
        private String auction_type;
        /**
         * Has the same key name as the cancel request, so this value fits getCancelApplyAfter's
         * afterId.
         */
        private String after_sale_id;
        private String after_status_cn;
        private String after_status_desc;

        public int getHas_applying() {
            return has_applying;
        }

        public void setHas_applying(int has_applying) {
            this.has_applying = has_applying;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getCan_cancel() {
            return can_cancel;
        }

        public void setCan_cancel(int can_cancel) {
            this.can_cancel = can_cancel;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLot_image() {
            return lot_image;
        }

        public void setLot_image(String lot_image) {
            this.lot_image = lot_image;
        }

        public String getLot_name() {
            return lot_name;
        }

        public void setLot_name(String lot_name) {
            this.lot_name = lot_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public int getCan_after() {
            return can_after;
        }

        public void setCan_after(int can_after) {
            this.can_after = can_after;
        }

        public String getLot_id() {
            return lot_id;
        }

        public void setLot_id(String lot_id) {
            this.lot_id = lot_id;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getAuction_type() {
            return auction_type;
        }

        public void setAuction_type(String auction_type) {
            this.auction_type = auction_type;
        }

        public String getAfter_sale_id() {
            return after_sale_id;
        }

        public void setAfter_sale_id(String after_sale_id) {
            this.after_sale_id = after_sale_id;
        }

        public String getAfter_status_cn() {
            return after_status_cn;
        }

        public void setAfter_status_cn(String after_status_cn) {
            this.after_status_cn = after_status_cn;
        }

        public String getAfter_status_desc() {
            return after_status_desc;
        }

        public void setAfter_status_desc(String after_status_desc) {
            this.after_status_desc = after_status_desc;
        }
    }
}
