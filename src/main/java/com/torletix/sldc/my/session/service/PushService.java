/*
 * Listens for incoming IM messages while the service exists and, for each delivered batch,
 * broadcasts "updateMessageCount" within this app so listening screens can refresh their counts.
 */
package com.torletix.sldc.my.session.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Started once the IM login succeeds: while it runs, every incoming IM message makes the screens
 * that show message counts refresh them ("updateMessageCount").
 */
public class PushService extends Service {
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // One broadcast goes out per batch, not per message. setPackage limits delivery to
            // this app's receivers.
            sendBroadcast(new Intent("updateMessageCount").setPackage(getPackageName()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // This registration is paired with the removal in onDestroy, so the observer lives exactly
        // as long as the service.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only as a started service.
        return null;
    }
}
