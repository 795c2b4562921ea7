/*
 * Screen with a top bar, an activity picture, name, address, start time and certificate code
 * views, built on ShareActivity. onCreate sets the layout and then binds the annotated fields
 * through ButterKnife, and ActivityCertificatesActivity_ViewBinding fills them. The fields stay
 * package-private because that binding class writes them directly.
 */
package com.torletix.sldc.qa.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.shareutil.ShareActivity;

public class ActivityCertificatesActivity extends ShareActivity {

    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_more)
    ImageView detailMore;
    @BindView(R.id.detail_top_rel)
    RelativeLayout detailTopRel;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.activity_pic)
    ImageView activityPic;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.activity_address)
    TextView activityAddress;
    @BindView(R.id.activity_start_time)
    TextView activityStartTime;
    @BindView(R.id.certificates_code)
    TextView certificatesCode;
    @BindView(R.id.look_detail)
    TextView lookDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificates_activity);
        // Must follow setContentView. Binding looks views up in the window's decor view, and any
        // view that is not yet inflated makes the lookup throw.
        ButterKnife.bind(this);
    }


}
