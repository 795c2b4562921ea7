/*
 * WeChat callback activity whose behaviour is all inherited from the Umeng social
 * WXCallbackActivity.
 */
package com.torletix.sldc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
