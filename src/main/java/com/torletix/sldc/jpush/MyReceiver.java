/*
 * Receives JPush broadcasts. Every intent first sends a fixed broadcast and updates messages for
 * the stored userid, and only then is routed by its action. Custom messages are rebroadcast to
 * in-app listeners, then read by the "type" field of their extra to show a VIP, voucher or
 * promotion dialog or to send a jump-info broadcast. Opened notifications jump to the cell in the
 * extra when is_open is "1". Both paths parse the same JSON string under cn.jpush.android.EXTRA
 * and log and drop any parsing failure. Static helpers report whether the app is in the foreground
 * and find the current activity, falling back to MainActivity.getInstance().
 */
package com.torletix.sldc.jpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.my.bean.PromoteDialogBean;
import com.torletix.sldc.my.voucher.Model;
import com.torletix.sldc.my.voucher.PromoteDialog;
import com.torletix.sldc.my.voucher.VipLevelUpDialog;
import com.torletix.sldc.my.voucher.VoucherReceiveDialog;
import com.torletix.sldc.paimai.bean.Share;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.paimai.fragment.IndexBean;
import com.torletix.sldc.permissions.FloatWindowManager;
import com.torletix.sldc.utils.Logger;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * Extra keys put on the MESSAGE_RECEIVED_ACTION broadcast built in processCustomMessage.
     * KEY_TITLE is declared but not set anywhere here.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Action names for the in-app broadcasts. The first carries custom messages, and the second
     * carries jump_info for type "21" messages.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.torletix.sldc.MESSAGE_RECEIVED_ACTION";
    public static final String MESSAGE_RECEIVED_ACTION_DIALOG = "com.torletix.sldc.MESSAGE_RECEIVED_ACTION_DIALOG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent first, for every action, including registration and connection changes, before the
        // extras are even logged.
        context.sendBroadcast(new Intent("com.torletix.sldc.message.massage"));
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // The userid comes from shared preferences, so it reflects whoever is stored on the
        // device, not anything in the push payload.
        String userid = SharePreferenceUtil.getString(context, "userid");
        MessageManager.getInstance().updateMessageOnReceiveJPUSH(userid);

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Order matters: in-app listeners get the raw message before openDialog parses the
            // same extra, so a malformed extra still reaches them.
            processCustomMessage(context, bundle);
            openDialog(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification ID is only logged; nothing else uses it here.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            openNotification(context, bundle);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a missing flag is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key becomes a line "\nkey:K, value:V". The JSON extra is expanded into one line per
        // inner key, so a multi-key payload yields several lines under the same outer key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Reads these two keys with their real types, because Bundle.getString returns null
            // for a value that is not a String.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line to the output and is only reported in a
                // separate info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Example: an extra of {"type":"24","title":"Hi"} adds
                    // "key:cn.jpush.android.EXTRA, value: [type - 24]" and a second line for
                    // title. If the JSON does not parse, lines already built for other keys are
                    // kept.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other non-String value shows as "null" here, for the reason given above.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // Either value may be null. The intent is still sent with whatever message was present.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Intent msgIntent = new Intent(MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra(KEY_MESSAGE, message);
        // The extras are attached only if they parse as a JSON object with at least one key. For
        // example, "{}" has length 0 and is left off, and text that does not parse is silently
        // dropped while the message still goes out.
        if (!ExampleUtil.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                if (extraJson != null && extraJson.length() > 0) {
                    msgIntent.putExtra(KEY_EXTRAS, extras);
                }
            } catch (JSONException e) {

            }

        }
        // Sent whether or not extras were attached, so receivers must handle a missing KEY_EXTRAS.
        context.sendBroadcast(msgIntent);
    }

    private void openNotification(Context context, Bundle bundle) {

        // May be null. The JSONObject constructor then throws, the catch below logs it, and no
        // jump happens.
        String myValue = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("extras", String.valueOf(myValue));
        try {
            JSONObject extrasJson = new JSONObject(myValue);
            String type;
            if (extrasJson.has("type")) {
                type = extrasJson.optString("type");
            } else {
                type = "";
            }

            String object_id;
            if (extrasJson.has("object_id")) {
                object_id = extrasJson.optString("object_id");
            } else {
                object_id = "";
            }

            String is_open;
            if (extrasJson.has("is_open")) {
                is_open = extrasJson.optString("is_open");
            } else {
                is_open = "";
            }

            String user_id;
            if (extrasJson.has("user_id")) {
                user_id = extrasJson.optString("user_id");
            } else {
                user_id = "";
            }

            String auction_id;
            if (extrasJson.has("auction_id")) {
                auction_id = extrasJson.optString("auction_id");
            } else {
                auction_id = "";
            }

            String lot_id;
            if (extrasJson.has("lot_id")) {
                lot_id = extrasJson.optString("lot_id");
            } else {
                lot_id = "";
            }

            String other_id;
            if (extrasJson.has("other_id")) {
                other_id = extrasJson.optString("other_id");
            } else {
                other_id = "";
            }

            String cell;
            // optString gives "" when "cell" is absent, and Gson returns null for empty input, so
            // cellBean can be null when passed to JumpTool.
            cell = extrasJson.optString("cell");
            IndexBean.CellBean cellBean = new Gson().fromJson(cell, IndexBean.CellBean.class);

            String jump_url;
            if (extrasJson.has("jump_url")) {
                jump_url = extrasJson.optString("jump_url");
            } else {
                jump_url = "";
            }

            String share_info;
            Share share = null;
            if (extrasJson.has("share_info")) {
                share_info = extrasJson.optString("share_info");
                share = new Gson().fromJson(share_info, Share.class);
            }

            // Only "1" opens the cell. Any other value, or a missing key (mapped to ""), leaves
            // the notification tap without navigation.
            if (is_open.equals("1")) {
                JumpTool.jump(context, cellBean);
            }

        } catch (Exception e) {
            // Catches every exception from parsing or jumping, so a bad payload never escapes
            // onReceive.
            Logger.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }


    }

    /**
     * Chooses a dialog from the "type" field of the extra. Types 24, 14 and 16 show a dialog, and
     * 21 rebroadcasts jump_info as MESSAGE_RECEIVED_ACTION_DIALOG. Each of these acts only while
     * this app's process is in the foreground, and other types do nothing.
     */
    private void openDialog(Context context, Bundle bundle) {
        // Runs before the extra is read, so on API 20 and above it happens for every custom
        // message, whatever its type.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            FloatWindowManager.getInstance().applyOrShowFloatWindow(MainActivity.getInstance());
        }

        // optString returns "" for missing keys, so an absent "type" matches no branch and nothing
        // is shown.
        if (bundle != null) {
            String myValue = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject extrasJson = new JSONObject(myValue);
                String type = extrasJson.optString("type");
                String vip_level = extrasJson.optString("vip_level");
                String title = extrasJson.optString("title");
                String user_id = extrasJson.optString("user_id");
                // An empty or missing vip_level keeps the previously stored value instead of
                // clearing it.
                if (!TextUtils.isEmpty(vip_level)) {
                    SharePreferenceUtil.setValue(context, "vip_level", vip_level);
                }
                Log.i("PushMsg", myValue);
                if (type.equals("24")) {
                    VipLevelUpDialog dialog = new VipLevelUpDialog(context, vip_level, title);
                    // The dialog is built first and shown only when the foreground check passes.
                    // Otherwise it is dropped and the message gives no visible result.
                    boolean res = isRunningForeground(context);
                    if (res) {
                        dialog.show();
                    }
                } else if (type.equals("14")) {
                    // Unlike optString, getJSONObject and getString throw JSONException when a key
                    // is missing, so one absent coupon field cancels the whole voucher dialog
                    // through the catch below.
                    JSONObject coupon_info = extrasJson.getJSONObject("coupon_info");
                    Model.VoucherBean bean = new Model.VoucherBean();
                    bean.user_id = user_id;
                    bean.base_amount_cn = coupon_info.getString("base_amount_cn");
                    bean.user_coupon_id = coupon_info.getString("object_id");
                    bean.coupon_name = coupon_info.getString("coupon_name");
                    bean.to_time = coupon_info.getString("to_time");
                    bean.coupon_amount = coupon_info.getString("coupon_amount");
                    bean.coupon_description = coupon_info.getString("coupon_description");
                    bean.to_time_cn = coupon_info.getString("to_time_cn");
                    bean.coupon_type = coupon_info.getString("coupon_type");
                    bean.use_type = coupon_info.getString("use_type");
                    bean.coupon_type_cn = coupon_info.getString("coupon_type_cn");
                    bean.base_amount_cn = coupon_info.getString("base_amount_cn");
                    bean.title = title;
                    VoucherReceiveDialog dialog = new VoucherReceiveDialog(context, bean);
                    boolean res = isRunningForeground(context);
                    if (res) {
                        dialog.show();
                    }
                } else if (type.equals("16")) {
                    String level = extrasJson.optString("level");
                    String level_name = extrasJson.optString("level_name");
                    String share_info = extrasJson.optString("share_info");
                    // Gson returns null for "" when share_info is absent, so the bean may carry a
                    // null ShareInfo.
                    ShareInfo shareInfo = new Gson().fromJson(share_info, ShareInfo.class);
                    PromoteDialogBean bean = new PromoteDialogBean();
                    bean.setLevel(level);
                    bean.setLevel_name(level_name);
                    bean.setShare_info(shareInfo);
                    PromoteDialog dialog = new PromoteDialog(context, bean);
                    boolean res = isRunningForeground(context);
                    if (res) {
                        dialog.show();
                    }
                } else if (type.equals("21")) {
                    // The check comes before the broadcast, so in the background the jump_info is
                    // not delivered at all.
                    boolean res = isRunningForeground(context);
                    if (res) {
                        Intent intent = new Intent("com.torletix.sldc.MESSAGE_RECEIVED_ACTION_DIALOG");
                        intent.putExtra("jump_info", extrasJson.optString("jump_info"));
                        context.sendBroadcast(intent);
                    }
                }

            } catch (Exception e) {
                Logger.w(TAG, "Unexpected: extras is not a valid json", e);
                return;
            }
        }
    }

    /**
     * Same parsing and dialog choice as openDialog, but each dialog is shown without a foreground
     * check. Type "21" is not handled, so it does nothing here.
     */
    public static void openDialogByClick(Context context, Bundle bundle) {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            FloatWindowManager.getInstance().applyOrShowFloatWindow(MainActivity.getInstance());
        }
        if (bundle != null) {
            String myValue = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject extrasJson = new JSONObject(myValue);
                String type = extrasJson.optString("type");
                String vip_level = extrasJson.optString("vip_level");
                String title = extrasJson.optString("title");
                String user_id = extrasJson.optString("user_id");
                if (!TextUtils.isEmpty(vip_level)) {
                    SharePreferenceUtil.setValue(context, "vip_level", vip_level);
                }
                Log.i("PushMsg", myValue);
                if (type.equals("24")) {
                    VipLevelUpDialog dialog = new VipLevelUpDialog(context, vip_level, title);
                    dialog.show();
                } else if (type.equals("14")) {
                    // A missing coupon field throws here as well, and the dialog is skipped after
                    // the log below.
                    JSONObject coupon_info = extrasJson.getJSONObject("coupon_info");
                    Model.VoucherBean bean = new Model.VoucherBean();
                    bean.user_id = user_id;
                    bean.base_amount_cn = coupon_info.getString("base_amount_cn");
                    bean.user_coupon_id = coupon_info.getString("object_id");
                    bean.coupon_name = coupon_info.getString("coupon_name");
                    bean.to_time = coupon_info.getString("to_time");
                    bean.coupon_amount = coupon_info.getString("coupon_amount");
                    bean.coupon_description = coupon_info.getString("coupon_description");
                    bean.to_time_cn = coupon_info.getString("to_time_cn");
                    bean.coupon_type = coupon_info.getString("coupon_type");
                    bean.use_type = coupon_info.getString("use_type");
                    bean.coupon_type_cn = coupon_info.getString("coupon_type_cn");
                    bean.base_amount_cn = coupon_info.getString("base_amount_cn");
                    bean.title = title;
                    VoucherReceiveDialog dialog = new VoucherReceiveDialog(context, bean);
                    dialog.show();
                } else if (type.equals("16")) {
                    String level = extrasJson.optString("level");
                    String level_name = extrasJson.optString("level_name");
                    String share_info = extrasJson.optString("share_info");
                    ShareInfo shareInfo = new Gson().fromJson(share_info, ShareInfo.class);
                    PromoteDialogBean bean = new PromoteDialogBean();
                    bean.setLevel(level);
                    bean.setLevel_name(level_name);
                    bean.setShare_info(shareInfo);
                    PromoteDialog dialog = new PromoteDialog(context, bean);
                    dialog.show();
                }

            } catch (Exception e) {
                // Unlike openDialog there is no return, since nothing follows the catch anyway.
                Logger.w(TAG, "Unexpected: extras is not a valid json", e);
            }
        }

    }

    /**
     * From Lollipop on, true only while this app's process is in the foreground. Older releases
     * compare the package of the top activity in the most recent task with this app's package.
     */
    public static boolean isRunningForeground(Context context) {
        // Two strategies: from Lollipop on, the running process list; before it, the top activity
        // of the most recent task.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null process list counts as not in the foreground.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // Both conditions must hold. The process name must equal the package name, so
                    // only a process named after the package can match.
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && context.getPackageName().equals(info.processName)) {
                        return true;
                    }
                }
            }
            return false;
        }
        // Takes the most recent task only. A missing or empty package name yields false.
        String currentPackageName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }


    public boolean isTopActivity(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String runningTopActivity = mActivityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        return false;
    }

    public static Context getActivityInstance(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The class name of the top activity in the most recent task is compared with
        // MainActivity's fully qualified name.
        String runningTopActivity = mActivityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        if (runningTopActivity.equals(MainActivity.class.getName())) {
            return MainActivity.getInstance();
        } else {
            return  MainActivity.getInstance();
        }

    }


    /**
     * 获取到当前运行的activity
     */
    public static Activity getCurrentActivity() {

        try {
            // Reaches the ActivityThread singleton of this process by reflection, since it has no
            // public API.
            Class forName = Class.forName("android.app.ActivityThread");

            Method currentActivityThread = forName.getMethod("currentActivityThread");

            Object invoke = currentActivityThread.invoke(null);

            // mActivities is a private map of activity records, so setAccessible is needed before
            // reading it.
            Field mActivityListField = forName.getDeclaredField("mActivities");

            mActivityListField.setAccessible(true); // 使得私有属性可访问

            Map activityListInfo = (Map) mActivityListField.get(invoke);  // 获得ActivityThread实例的mActivities属性的值

            // Returns the first record whose paused flag is false. If several are unpaused, the
            // map's iteration order decides which one is returned.
            for (Object activityInfo : activityListInfo.values()) { // 循环mActivities判断是否被暂停
                Class activityInfoClass = activityInfo.getClass();
                Field paused = activityInfoClass.getDeclaredField("paused");
                paused.setAccessible(true);
                boolean isPause = paused.getBoolean(activityInfo);
                // The activity field of the same record holds the Activity instance itself.
                if (!isPause) {
                    Field activity = activityInfo.getClass().getDeclaredField("activity");
                    activity.setAccessible(true);
                    return (Activity) activity.get(activityInfo);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reached after a reflective failure or when every record is paused, so callers always get
        // MainActivity's instance as the fallback.
        return MainActivity.getInstance();
    }

}
