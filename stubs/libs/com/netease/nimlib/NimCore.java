// Stand-in for the NetEase IM SDK (nimlib): in-process, no network.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the in-process IM: the logged-in account, chat rooms with their members, and observers.
 * receive(...) is the entry through which a test or the backend stand-in delivers a room message.
 */
public class NimCore {
    private static final Handler main = new Handler(Looper.getMainLooper());
    public static String account;
    public static StatusCode status = StatusCode.UNLOGIN;
    /** Whether a message sent to a room is also delivered to that room's incoming-message observers. */
    public static boolean echoSent = true;
    public static MsgAttachmentParser parser;
    public static final Map<String, Map<String, ChatRoomMember>> rooms = new LinkedHashMap<>();
    public static final Map<String, ChatRoomMember> users = new LinkedHashMap<>();
    public static final List<Observer<List<ChatRoomMessage>>> roomMsgObservers = new ArrayList<>();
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
        status = code;
        notify(statusObservers, code);
    }

    /** Delivers a message to the observers of incoming chat room messages. */
    public static void receive(ChatRoomMessage message) {
        notify(roomMsgObservers, Collections.singletonList(message));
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
