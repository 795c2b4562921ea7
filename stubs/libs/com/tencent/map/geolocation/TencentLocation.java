// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): reports a configured place, never uses the network.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;

    String getCity();

    double getLatitude();

    double getLongitude();
}
