// Stand-in for com.google.android.gms (Google Play services App Indexing): AppIndex.API and AppIndexApi.start/end, which
// record and drop the action on a connected client.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static final class AppIndexApi {
        public void start(GoogleApiClient client, Action action) {
            if (client.isConnected() && client.hasApi(API)) client.getActiveActions().add(action);
        }

        public void end(GoogleApiClient client, Action action) {
            client.getActiveActions().remove(action);
        }
    }
}
