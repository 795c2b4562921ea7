/*
 * Binds and releases the view fields of ActivityCertificatesActivity. The one-argument constructor
 * uses the activity window's decor view as the lookup root and delegates to the two-argument one.
 * That constructor assigns each of the ten fields by id and expected type. unbind() is the
 * counterpart and may run once per binding: it drops the stored target first, then nulls every
 * field so the activity no longer holds the views.
 */
package com.torletix.sldc.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class ActivityCertificatesActivity_ViewBinding implements Unbinder {
    private ActivityCertificatesActivity target;

    public ActivityCertificatesActivity_ViewBinding(ActivityCertificatesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view is not of the given class;
     * the quoted field text only labels that error.
     */
    public ActivityCertificatesActivity_ViewBinding(ActivityCertificatesActivity target, View source) {
        this.target = target;

        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
        target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
        target.detailMore = Utils.findRequiredViewAsType(source, R.id.detail_more, "field 'detailMore'", ImageView.class);
        target.detailTopRel = Utils.findRequiredViewAsType(source, R.id.detail_top_rel, "field 'detailTopRel'", RelativeLayout.class);
        target.activityPic = Utils.findRequiredViewAsType(source, R.id.activity_pic, "field 'activityPic'", ImageView.class);
        target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
        target.activityAddress = Utils.findRequiredViewAsType(source, R.id.activity_address, "field 'activityAddress'", TextView.class);
        target.activityStartTime = Utils.findRequiredViewAsType(source, R.id.activity_start_time, "field 'activityStartTime'", TextView.class);
        target.certificatesCode = Utils.findRequiredViewAsType(source, R.id.certificates_code, "field 'certificatesCode'", TextView.class);
        target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityCertificatesActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw here instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTitle = null;
        target.detailBack = null;
        target.detailMore = null;
        target.detailTopRel = null;
        target.activityPic = null;
        target.activityName = null;
        target.activityAddress = null;
        target.activityStartTime = null;
        target.certificatesCode = null;
        target.lookDetail = null;
    }
}
