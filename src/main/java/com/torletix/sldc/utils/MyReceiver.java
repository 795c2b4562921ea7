/*
 * Receives JPush broadcasts and dispatches on the intent action, after first logging every
 * intent's extras through printBundle. Registration, rich-push and connection events are only
 * logged. A received notification is re-broadcast under an app-level action, and an opened
 * notification's JSON extra decides which extras PushActivity is started with. Custom messages are
 * handed to processCustomMessage.
 */
package com.torletix.sldc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torletix.sldc.PushActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle reads the extras directly, so each incoming intent is expected to carry a
        // Bundle.
        Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // Re-broadcasts the arrival with no extras, so in-app listeners learn that a
            // notification came in but not its ID or content.
            Intent push = new Intent();
            push.setAction("com.action.notification.received");
            context.sendBroadcast(push);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
            Log.e(TAG, printBundle(bundle));
            try {
                // String.valueOf turns a missing extra into the text "null", which fails to parse;
                // that JSONException, like one from a missing "type", "id" or "content" key, is
                // caught below and no activity starts.
                JSONObject jsonObject = new JSONObject(String.valueOf(bundle.getString("cn.jpush.android.EXTRA")));
                String type = jsonObject.getString("type");
                // Type "520" forwards only the id; any other type forwards the content plus the
                // notification's alert text, and both pass the type along.
                if (type.equals("520")) {
                    Intent i = new Intent(context, PushActivity.class);
                    i.putExtra("id", jsonObject.getString("id"));
                    i.putExtra("type", jsonObject.getString("type"));
                    // NEW_TASK is required because a receiver's Context is not an Activity;
                    // CLEAR_TOP closes activities above an existing PushActivity in the task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, PushActivity.class);
                    i.putExtra("content", jsonObject.getString("content"));
                    i.putExtra("type", jsonObject.getString("type"));
                    i.putExtra("alert", bundle.getString("cn.jpush.android.ALERT"));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. The notification ID and the connection flag use typed getters
        // because Bundle.getString returns null for non-String values. The EXTRA JSON is expanded
        // into one line per JSON key, or logged and dropped when it does not parse.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string adds nothing to the output.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Example: EXTRA {"type":"520","id":"7"} yields two lines, each prefixed
                        // with the EXTRA key, such as "[type - 520]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
