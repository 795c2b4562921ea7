/*
 * Sets up a WebView for zoomable, single-column HTML with JavaScript on and file access off, then
 * loads the body. It first tries to Base64-decode the body and falls back to the raw string if
 * decoding throws.
 */
package com.torletix.sldc.qa.luo.details;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebUtils {

    //加载html
    public void web(WebView webView, String body) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        // Built-in zoom stays on with its buttons hidden, which leaves pinch zoom as the only way
        // to zoom.
        settings.setDisplayZoomControls(false); //隐藏缩放按钮
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setSupportZoom(true); //设置可以支持缩放

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        settings.setAppCacheEnabled(true); // 设置缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存模式
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        try {
            // Any exception from decoding sends control to the catch block, which loads body
            // unchanged as HTML.
            webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(body),"text/html","utf-8",null);
        } catch (Exception e){
            webView.loadDataWithBaseURL(null, body,"text/html","utf-8",null);
        }
    }
}
