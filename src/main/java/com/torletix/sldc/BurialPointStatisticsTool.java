/*
 * Reports analytics events through MobclickAgent. Callers pass one of the int codes below, and
 * switchType turns each code into a fixed event name and sends it with a map of string attributes.
 * One DoCountEvent overload fills that map with the stored userid and an optional source.
 * DoCountEvent2 sends only an optional type. The String overload and DoCalculateEvent skip the
 * code mapping and pass their arguments straight to MobclickAgent.
 */
package com.torletix.sldc;

import android.content.Context;
import android.text.TextUtils;

import com.torletix.sldc.utils.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BurialPointStatisticsTool {

    /**
     * Codes are grouped by hundreds; every constant in this class has its own case and event name
     * in switchType.
     */
    public static final int C_APP_ACTION_ORDEROFFER = 100;//点击拍卖公告list中单元格，直接进入投标页所触发事件。
    public static final int C_APP_ACTION_OFFER = 101;//点击出价按钮操作。
    public static final int C_APP_ACTION_DIRECTOFFER = 102;//无押金状态下，点击直接出价按钮所触发的事件。
    public static final int C_APP_LOT_DETAILROAD = 200;//点击拍品历程按钮操作。
    public static final int C_APP_BANNER = 300;//首页顶部banner区域
    public static final int PV_APP_ACTION_SUSPENSIONWINDOW = 400;//拍卖资讯banner。
    public static final int C_APP_ACTION_COMMISSIIION = 700;//委托出价点击出价按钮
    public static final int C_APP_NOTICE = 800;//公告点击
    public static final int C_APP_ACTION_PAY = 900;//我的出价拍品点击支付

    public static final int PV_APP_INFORMATION_HOMEPAGE = 500;//资讯首页触发事件
    public static final int PV_APP_ACTION_DETAILPAGE = 501;//拍卖资讯banner点击进入详情页触发事件。
    public static final int PV_APP_LOT_DETAILPAGE = 502;//进入拍品详情路线。
    public static final int PV_APP_BUSINESS_PAGE = 503;//我是商家触发事件
    public static final int PV_APP_CLASSROME_HOMEPAGE = 504;//课堂进入路由
    public static final int PV_APP_LIVE_LISTPAGE = 505;//Live进入直播间列表路线。
    public static final int PV_APP_CLASS_LISTPAGE = 506;//课程列表页
    public static final int PV_APP_QUESTION_PAGE = 507;//问答信息
    public static final int PV_APP_PERSONAL_ACTIVITYLIST_LISTPAGE = 508;//消息首页
    public static final int PV_APP_PERSONAL_LOTPARTAKE_LISTPAGE = 600;//进入拍品参与列表页。
    public static final int PV_APP_PERSONALLOT_COLLECTION_LISTPAGE = 601;//进入拍品收藏列表路线。

    /**
     * The userid read from SharePreferenceUtil goes into the map whatever its value, and source is
     * added only when it is non-empty. Example: DoCountEvent(ctx, C_APP_BANNER, null) sends
     * "c_app_banner" with a map holding just userid.
     */
    public static void DoCountEvent(Context mContext , int eventId, String source) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("userid",
                SharePreferenceUtil.getString(mContext, "userid"));
        if (!TextUtils.isEmpty(source))
            map.put("source", source);
        switchType(mContext,eventId,map,null);

    }

    /**
     * Turns an event code into its event name, always sending the given map. The id argument is
     * read only in the default branch, for codes with no case.
     */
    private static void switchType(Context mContext,int eventId, Map<String, String> map,String id) {
        switch (eventId) {
            case C_APP_ACTION_ORDEROFFER:
                MobclickAgent.onEvent(mContext,"c_app_action_orderoffer",map);
                break;
            case C_APP_ACTION_OFFER:
                MobclickAgent.onEvent(mContext,"c_app_action_offer",map);
                break;
            case C_APP_ACTION_DIRECTOFFER:
                MobclickAgent.onEvent(mContext,"c_app_action_directoffer",map);
                break;
            case C_APP_LOT_DETAILROAD:
                MobclickAgent.onEvent(mContext,"c_app_lot_detailroad",map);
                break;
            case C_APP_ACTION_COMMISSIIION:
                MobclickAgent.onEvent(mContext,"c_app_action_commissiiion",map);
                break;
            case C_APP_BANNER:
                MobclickAgent.onEvent(mContext,"c_app_banner",map);
                break;
            case C_APP_NOTICE:
                MobclickAgent.onEvent(mContext,"c_app_notice",map);
                break;
            case C_APP_ACTION_PAY:
                MobclickAgent.onEvent(mContext,"c_app_action_pay",map);
                break;
            case PV_APP_ACTION_SUSPENSIONWINDOW:
                MobclickAgent.onEvent(mContext,"pv_app_action_suspensionwindow",map);
                break;
            case PV_APP_INFORMATION_HOMEPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_information_homepage",map);
                break;
            case PV_APP_LOT_DETAILPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_lot_detailpage",map);
                break;
            case PV_APP_BUSINESS_PAGE:
                MobclickAgent.onEvent(mContext,"pv_app_business_page",map);
                break;
                case PV_APP_CLASSROME_HOMEPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_classrome_homepage",map);
                break;
                case PV_APP_ACTION_DETAILPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_action_detailpage",map);
                break;
                case PV_APP_LIVE_LISTPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_live_listpage",map);
                break;
            case PV_APP_CLASS_LISTPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_class_listpage",map);
                break;
            case PV_APP_QUESTION_PAGE:
                MobclickAgent.onEvent(mContext,"pv_app_question_page",map);
                break;

            case PV_APP_PERSONAL_ACTIVITYLIST_LISTPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_personal_activitylist_listpage",map);
                break;
                case PV_APP_PERSONAL_LOTPARTAKE_LISTPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_personal_lotpartake_listpage",map);
                break;
                case PV_APP_PERSONALLOT_COLLECTION_LISTPAGE:
                MobclickAgent.onEvent(mContext,"pv_app_personallot_collection_listpage",map);
                break;
            default:
                // Unknown event ids are reported under the passed-in id
                MobclickAgent.onEvent(mContext,id,map);
                break;

        }
    }

    public static void DoCountEvent(Context mContext , String id) {

        // Sends the event under the raw name with no attribute map, bypassing the code-to-name
        // mapping.
        MobclickAgent.onEvent(mContext,id);
    }

    public static void DoCountEvent(Context mContext , int eventId) {

       // The empty source fails the isEmpty check, so the map sent holds only userid.
       DoCountEvent(mContext,eventId,"");

    }

    /**
     * Unlike DoCountEvent, this sends no userid. The map holds at most a "type" entry taken from
     * id, and id is never used as the event name. Example: DoCountEvent2(ctx, C_APP_NOTICE, "")
     * sends "c_app_notice" with an empty map.
     */
    public static void DoCountEvent2(Context mContext , int eventId, String id) {
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(id))
        map.put("type", id);

        switchType(mContext,eventId,map,null);
    }

    /**
     * Sends a calculated event under eventId with the raw map, bypassing the code mapping. The int
     * is passed as the event's numeric value, unlike the string source attribute in DoCountEvent.
     */
    public static void DoCalculateEvent(Context mContext , String eventId, Map map, int source) {

        MobclickAgent.onEventValue(mContext,eventId,map,source);

    }

}
