// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): reports a configured place, never uses the network.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the place set with setPlace(...) or, failing that, by the system properties tencent.location.city,
 * tencent.location.lat and tencent.location.lng. With no place set, listeners get ERROR_NETWORK.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;
    private static String city;
    private static double latitude;
    private static double longitude;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public static void setPlace(String city, double latitude, double longitude) {
        TencentLocationManager.city = city;
        TencentLocationManager.latitude = latitude;
        TencentLocationManager.longitude = longitude;
    }

    private static TencentLocation currentPlace() {
        final String c = city != null ? city : System.getProperty("tencent.location.city");
        if (c == null) {
            return null;
        }
        final double lat = city != null ? latitude : Double.parseDouble(System.getProperty("tencent.location.lat", "0"));
        final double lng = city != null ? longitude : Double.parseDouble(System.getProperty("tencent.location.lng", "0"));
        return new TencentLocation() {
            @Override
            public String getCity() {
                return c;
            }

            @Override
            public double getLatitude() {
                return lat;
            }

            @Override
            public double getLongitude() {
                return lng;
            }
        };
    }

    /** Delivers the place to the listener on the main thread until removeUpdates; returns 0 (registered). */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        // The request argument is ignored and only one delivery is posted, whereas the real SDK
        // keeps reporting at the request's interval until removeUpdates; a listener removed before
        // the post runs gets nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    TencentLocation place = currentPlace();
                    listener.onLocationChanged(place, place == null ? TencentLocation.ERROR_NETWORK
                            : TencentLocation.ERROR_OK, place == null ? "no location set" : "OK");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }
}
