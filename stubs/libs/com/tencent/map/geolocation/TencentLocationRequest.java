// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): reports a configured place, never uses the network.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }
}
