/*
 * Detail screen with a top bar, call and join controls, status views and a WebView. onCreate sets
 * the layout and then binds the package-private fields through ButterKnife, which
 * ActivityDetailActivity_ViewBinding fills. Only after that does it run initView, which needs
 * those fields.
 */
package com.torletix.sldc.qa.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;

public class ActivityDetailActivity extends AppCompatActivity {

    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_more)
    ImageView detailMore;
    @BindView(R.id.detail_top_rel)
    RelativeLayout detailTopRel;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.activity_call_kf)
    LinearLayout activityCallKf;
    @BindView(R.id.activity_is_join)
    TextView activityIsJoin;
    @BindView(R.id.activity_is_ing)
    LinearLayout activityIsIng;
    @BindView(R.id.activity_has_end)
    TextView activityHasEnd;
    @BindView(R.id.activity_detail_web)
    WebView activityDetailWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // mutate() gives this view its own drawable state, so alpha 0 clears only this top bar's
        // background while its children stay visible. The layout must give the bar a background,
        // or getBackground returns null.
        detailTopRel.getBackground().mutate().setAlpha(0);

    }
}
