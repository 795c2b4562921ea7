/*
 * Binds and releases the view fields of ActivityDetailActivity. The one-argument constructor takes
 * the activity window's decor view as the lookup root and passes it to the two-argument one. That
 * constructor assigns each of the nine fields by id and expected type. unbind() may run once per
 * binding: it clears the stored target first, then nulls every field so the activity stops holding
 * the views, the WebView included.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
    private ActivityDetailActivity target;

    public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing from source or the view has another class; the
     * quoted field text only names the field in that error.
     */
    public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target, View source) {
        this.target = target;

        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
        target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
        target.detailMore = Utils.findRequiredViewAsType(source, R.id.detail_more, "field 'detailMore'", ImageView.class);
        target.detailTopRel = Utils.findRequiredViewAsType(source, R.id.detail_top_rel, "field 'detailTopRel'", RelativeLayout.class);
        target.activityCallKf = Utils.findRequiredViewAsType(source, R.id.activity_call_kf, "field 'activityCallKf'", LinearLayout.class);
        target.activityIsJoin = Utils.findRequiredViewAsType(source, R.id.activity_is_join, "field 'activityIsJoin'", TextView.class);
        target.activityIsIng = Utils.findRequiredViewAsType(source, R.id.activity_is_ing, "field 'activityIsIng'", LinearLayout.class);
        target.activityHasEnd = Utils.findRequiredViewAsType(source, R.id.activity_has_end, "field 'activityHasEnd'", TextView.class);
        target.activityDetailWeb = Utils.findRequiredViewAsType(source, R.id.activity_detail_web, "field 'activityDetailWeb'", WebView.class);
    }

    @Override
    public void unbind() {
        ActivityDetailActivity target = this.target;
        // Because target is cleared first, a repeated unbind fails here rather than nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTitle = null;
        target.detailBack = null;
        target.detailMore = null;
        target.detailTopRel = null;
        target.activityCallKf = null;
        target.activityIsJoin = null;
        target.activityIsIng = null;
        target.activityHasEnd = null;
        target.activityDetailWeb = null;
    }
}
