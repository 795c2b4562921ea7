// Stand-in for com.just.agentweb.AgentWeb (AgentWeb 4.0 API) over android.webkit.WebView: puts the WebView in its
// parent with a progress bar and an error page for main-frame errors (a click reloads), loads the URL, and offers
// back/key handling, the WebView life cycle, JS interfaces and quick JS calls.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;
    private final FrameLayout frame;

    private AgentWeb(AgentBuilder b) {
        Activity activity = b.activity;
        webView = b.webView != null ? b.webView : new WebView(activity);
        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        final ProgressBar progress = b.indicator ? new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) : null;
        if (progress != null) frame.addView(progress, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
        final View errorView = b.errorLayout != 0 ? LayoutInflater.from(activity).inflate(b.errorLayout, frame, false) : null;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
            View click = b.errorClickId == -1 ? errorView : errorView.findViewById(b.errorClickId);
            if (click != null) click.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
        }
        final WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        // Only the four callbacks below reach the client given to the builder; its other
        // overrides, such as the WebResourceRequest form of shouldOverrideUrlLoading, are never
        // called, whereas AgentWeb hands every callback on to that client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && errorView != null) errorView.setVisibility(View.VISIBLE);
                client.onReceivedError(view, request, error);
            }
        });
        final WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        // Only progress and title reach the given chrome client; its other overrides, such as file
        // choosers or JS dialogs, are not called here, unlike in AgentWeb.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress != null) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
            }
        });
        if (b.parent != null) b.parent.addView(frame, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(-1, -1));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsEntraceAccess() {
        return new JsAccessEntrace();
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            if (frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
            webView.stopLoading();
            webView.destroy();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object o) {
            webView.addJavascriptInterface(o, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        public void quickCallJs(String method, String... params) {
            StringBuilder sb = new StringBuilder("javascript:").append(method).append("(");
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) sb.append(",");
                sb.append("'").append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("'", "\\'")).append("'");
            }
            webView.evaluateJavascript(sb.append(")").toString(), null);
        }
    }

    public static class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        int errorLayout;
        int errorClickId = -1;
        WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            parent = v;
            layoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        /**
         * Does nothing in this stub; the bar keeps the platform's default horizontal style instead
         * of the library's default color.
         */
        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
