// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the in-process IM: the logged-in account, chat rooms with their members, person-to-person
 * sessions (recent contacts) and observers. receive(...) is the entry through which a test or the backend
 * stand-in delivers a message from someone else.
 */
public class NimCore {
    private static final Handler main = new Handler(Looper.getMainLooper());
    public static Context context;
    public static SDKOptions options;
    public static String account;
    /** Whether a sent message is also delivered to the incoming-message observers of its room or session. */
    public static boolean echoSent = false;
    public static MsgAttachmentParser parser;
    public static final Map<String, Map<String, ChatRoomMember>> rooms = new LinkedHashMap<>();
    public static final Map<String, ChatRoomMember> users = new LinkedHashMap<>();
    /** Names of the chat rooms (as the backend creates them); a room without one is named by its id. */
    public static final Map<String, String> roomNames = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    public static final Map<String, Recent> recents = new LinkedHashMap<>();
    public static final List<Observer<List<ChatRoomMessage>>> roomMsgObservers = new ArrayList<>();
    public static final List<Observer<List<IMMessage>>> msgObservers = new ArrayList<>();
    public static final List<Observer<Object>> kickOutObservers = new ArrayList<>();
    public static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();

    public static void post(Runnable r) {
        main.post(r);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized void observe(List list, Observer observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    public static <T> void notify(final List<? extends Observer<T>> list, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> copy;
                synchronized (NimCore.class) {
                    copy = new ArrayList<Observer<T>>(list);
                }
                for (Observer<T> o : copy) {
                    o.onEvent(event);
                }
            }
        });
    }

    public static void setStatus(StatusCode code) {
        notify(statusObservers, code);
    }

    /** Delivers an incoming message to the observers of its kind (chat room or person-to-person). */
    public static void receive(IMMessage message) {
        if (message instanceof ChatRoomMessage) {
            notify(roomMsgObservers, Collections.singletonList((ChatRoomMessage) message));
            return;
        }
        if (account == null || !account.equals(message.getFromAccount())) {
            recent(message.getSessionId()).unread++;
            notifyStatusBar(message);
        }
        notify(msgObservers, Collections.<IMMessage>singletonList(message));
    }

    public static synchronized Recent recent(String contactId) {
        Recent recent = recents.get(contactId);
        if (recent == null) {
            recent = new Recent(contactId);
            recents.put(contactId, recent);
        }
        return recent;
    }

    /** The SDK's status bar notice: tapping it opens the configured entrance with the message. */
    private static void notifyStatusBar(IMMessage message) {
        if (context == null || options == null || options.statusBarNotificationConfig == null
                || message.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("nim", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim");
        }
        Intent intent = new Intent(context, options.statusBarNotificationConfig.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(message)));
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nm.notify(message.getSessionId().hashCode(), builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getFromNick() != null ? message.getFromNick() : message.getFromAccount())
                .setContentText(message.getContent()).setContentIntent(pi).setAutoCancel(true).build());
    }

    public static class Recent implements RecentContact {
        private final String contactId;
        int unread;

        Recent(String contactId) {
            this.contactId = contactId;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }

    public static <T> Future<T> done(T result) {
        return new Future<>(result, 0);
    }

    public static <T> Future<T> failed(int code) {
        return new Future<>(null, code);
    }

    public static class Future<T> implements AbortableFuture<T> {
        private final T result;
        private final int code;
        private boolean aborted;

        Future(T result, int code) {
            this.result = result;
            this.code = code;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (aborted) {
                        return;
                    }
                    if (code == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
