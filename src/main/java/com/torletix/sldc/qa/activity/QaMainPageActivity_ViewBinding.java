/*
 * Connects views from a QaMainPageActivity layout to that activity's fields and sends taps on four
 * views to its myOnclick method. The constructor finds each view by resource id under the given
 * root view and casts it where the field has a specific type. It also keeps every clickable view
 * in a field of this class. unbind works once: it nulls the activity's view fields, removes the
 * click listeners and drops this class's references, so a second call throws
 * IllegalStateException.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;

public class QaMainPageActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind sets it to null, and that null is also the flag that the
     * bindings were already cleared.
     */
    private QaMainPageActivity target;

    /**
     * These fields exist only so that unbind can remove the click listener set on each of these
     * views.
     */
    private View tvFollowView;
    private View llBottomNoView;
    private View ivTitleReturnView;
    private View llAskView;

    public QaMainPageActivity_ViewBinding(final QaMainPageActivity aty) {
        // Uses the window's decor view as the root, so lookups search the whole window content.
        // The content view must already be set, or the required lookups fail.
        this(aty, aty.getWindow().getDecorView());
    }

    public QaMainPageActivity_ViewBinding(final QaMainPageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not under the root or the view is not the
        // given class. The quoted text names the field in that error.
        target.tv_title_theme = Utils.findRequiredViewAsType(source, R.id.tv_title_theme, "field 'tv_title_theme'", TextView.class);
        target.xrvQaMainPager = Utils.findRequiredViewAsType(source, R.id.xrv_qa_main_pager, "field 'xrvQaMainPager'", XRefreshView.class);
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        // viewList is bound as a plain View, with no cast.
        target.viewList = Utils.findRequiredView(source, R.id.view_list, "field 'viewList'");

        View view;
        // A view that is both a field and a click target is found once, cast into the field, and
        // kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'myOnclick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being debounced, so a very fast second tap does not reach myOnclick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_bottom_no, "field 'llBottomNo' and method 'myOnclick'");
        target.llBottomNo = Utils.castView(view, R.id.ll_bottom_no, "field 'llBottomNo'", LinearLayout.class);
        llBottomNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        // iv_title_return and ll_ask get no field on the activity. They are only click targets,
        // and like the others they pass the tapped view to myOnclick.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'myOnclick'");
        ivTitleReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ask, "method 'myOnclick'");
        llAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QaMainPageActivity target = this.target;
        // Guards against a second unbind, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_theme = null;
        target.xrvQaMainPager = null;
        target.llBottomButton = null;
        target.ivLoading = null;
        target.tvAsk = null;
        target.viewList = null;
        target.tvFollow = null;
        target.llBottomNo = null;

        // Removing each listener frees the anonymous listener, which holds a reference to the
        // activity.
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;

        llBottomNoView.setOnClickListener(null);
        llBottomNoView = null;

        ivTitleReturnView.setOnClickListener(null);
        ivTitleReturnView = null;

        llAskView.setOnClickListener(null);
        llAskView = null;
    }
}
