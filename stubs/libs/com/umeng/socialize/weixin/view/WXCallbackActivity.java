// Stand-in for com.umeng.socialize (Umeng share/auth SDK 6.x): WXCallbackActivity, the WeChat callback entry. No
// WeChat callback reaches this machine, so it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
