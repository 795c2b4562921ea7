/*
 * Wraps the delivery-address endpoints: fetching pages of addresses, adding or editing, deleting,
 * and setting the default. Each call reads token and userid from shared preferences and sends the
 * request through XUtil. BaseModel's parseResult and isSuccess then decide whether the caller's
 * SuccessCallBack gets onSuccess, or onFail with the server message. Transport errors go to onFail
 * with the exception message, and a cancelled request reaches neither callback method. Only
 * getAddressList changes state here, by filling all, which the activity also hands to
 * addressAdapter.
 */
package com.torletix.sldc.my.addressmanage.addressmodel;

import android.content.Context;

import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

//地址管理
public class AddressModel extends BaseModel {
    /**
     * Holds only the most recently parsed page; all is what accumulates across pages.
     */
    private List<AddressBean> addressBeanList;
    /**
     * Public and shared: the activity and the adapter both read and change this same list object.
     */
    public List<AddressBean> all = new ArrayList<>();
    /**
     * Created here rather than in the activity, so whoever owns this model also owns the adapter
     * that displays all.
     */
    public AddressAdapter addressAdapter = new AddressAdapter();
    public Context context;

    public AddressModel(Context context) {
        this.context = context;
    }

    /**
     * 获取收货地址列表
     *
     * @param callBack
     * @param compages
     */
    public void getAddressList(SuccessCallBack callBack, String compages) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        // compages is sent as the page number "p" and is also compared with "1" in onSuccess to
        // decide whether to clear all.
        params.put("p", compages);
        params.put("token", SharePreferenceUtil.getString(context, "token"));
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));

        XUtil.Get(Config.DELIVERYADDRESS_LIST, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    addressBeanList = JsonUtils.parseList(result.data, AddressBean.class);

                    // Page "1" replaces the list and any later page appends to it. Example: pages
                    // 1 and 2 with 10 and 4 entries leave all at 14; fetching page 1 again brings
                    // it back to that page's 10 entries.
                    if (compages.equals("1")) {
                        all.clear();
                    }
                    all.addAll(addressBeanList);

                    callBack.onSuccess();
                } else {
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures take the same onFail path as a request the server rejects, so
                // callers cannot tell the two apart by which callback fires.
                callBack.onFail(throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 添加收货地址
     *
     * @param callBack
     * @param trueName
     * @param phone
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param detail
     */

    public void addAddress(SuccessCallBack callBack, String trueName, String phone, String provinceId, String cityId, String areaId, String detail, boolean isAdd, String addressId) {
        // Unlike the other three calls, this one sends its fields by POST.
        Map<String, Object> params = new HashMap<>();

        params.put("token", SharePreferenceUtil.getString(context, "token"));
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("true_name", trueName);
        params.put("phone", phone);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("area_info", detail);
        params.put("address_id", addressId);

        // isAdd only chooses between the add and edit endpoints; the same fields, including
        // address_id, go to either one.
        XUtil.Post((isAdd ? Config.DELIVERYADDRESS_ADD : Config.DELIVERYADDRESS_EDIT), params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    // Adding or editing leaves all untouched; the caller reloads the list or swaps
                    // in the row itself.
                    callBack.onSuccess();
                } else {
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.onFail(throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 删除收货地址
     *
     * @param callBack
     * @param addressId
     */
    public void deleteAddress(SuccessCallBack callBack, String addressId) {
        Map<String, String> params = new HashMap<>();

        params.put("token", SharePreferenceUtil.getString(context, "token"));
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("address_id", addressId);

        XUtil.Get(Config.DELIVERYADDRESS_DELETE, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    // Deletion does not remove the entry from all; the caller removes it at the
                    // right index after onSuccess.
                    callBack.onSuccess();
                } else {
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.onFail(throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设为默认地址
     *
     * @param callBack
     * @param addressId
     */
    public void setDefaultAddress(SuccessCallBack callBack, String addressId) {
        Map<String, String> params = new HashMap<>();

        params.put("token", SharePreferenceUtil.getString(context, "token"));
        params.put("userid", SharePreferenceUtil.getString(context, "userid"));
        params.put("address_id", addressId);

        XUtil.Get(Config.DELIVERYADDRESS_STEDEFAULT, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                parseResult(s);
                if (isSuccess()) {
                    // The new default is not mirrored in all here; the caller calls
                    // updateItemByPosition to flip the is_default flags locally.
                    callBack.onSuccess();
                } else {
                    callBack.onFail(result.message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.onFail(throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
