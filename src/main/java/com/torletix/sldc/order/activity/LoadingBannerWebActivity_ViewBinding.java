/*
 * Finds LoadingBannerWebActivity's title bar widgets, web view and web container in a root view
 * and stores them into the activity's fields. Clicks on the return and right icons are forwarded,
 * debounced, to myOnclick. unbind clears those fields and both listeners, and it may run only
 * once.
 */
package com.torletix.sldc.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.WebView2;

public class LoadingBannerWebActivity_ViewBinding implements Unbinder{

    private LoadingBannerWebActivity target;
    private View view2131297945;
    private View view2131297946;

    public LoadingBannerWebActivity_ViewBinding(LoadingBannerWebActivity target) {
        // Uses the window's decor view as the root, so the whole activity view tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LoadingBannerWebActivity_ViewBinding(final LoadingBannerWebActivity target, View source) {
        this.target = target;

        target.tv_finish = Utils.findRequiredViewAsType(source,R.id.tv_finish, "field 'tv_finish'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'iv_title_return' and method 'myOnclick'");
        target.iv_title_return = Utils.castView(view, R.id.iv_title_return,  "field 'iv_title_return'", ImageView.class);
        view2131297945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        target.tv_title_theme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tv_title_theme'", TextView.class);

        // The activity's init and show methods may later replace this listener; unbind still
        // clears whichever listener is set at that time.
        view = Utils.findRequiredView(source,R.id.iv_title_right,"field 'iv_title_right' and method 'myOnclick'");
        target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
        view2131297946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView2.class);
        target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoadingBannerWebActivity target = this.target;
        // this.target is nulled first, so a second unbind throws.
        if (target == null) throw  new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_finish = null;
        target.iv_title_return = null;

        target.tv_title_theme = null;
        target.iv_title_right = null;
        target.webView = null;
        target.ll_web = null;

        // Listeners capture the target, so they are removed before the view references are
        // dropped.
        view2131297945.setOnClickListener(null);
        view2131297945 = null;
        view2131297946.setOnClickListener(null);
        view2131297946 = null;
    }
}
