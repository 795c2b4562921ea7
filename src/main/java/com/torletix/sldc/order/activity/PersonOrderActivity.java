/*
 * Order screen that hosts one OrderFragment in replace_layout below a two-tab radio group. The
 * "index" extra is copied into the fragment's arguments before the fragment is first added.
 * Checking the first tab bolds its label and hides the fragment. Checking the second bolds its
 * label and shows the fragment again. The back icon finishes the screen, and the search icon opens
 * OrderSearchActivity.
 */
package com.torletix.sldc.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.order.fragment.OrderFragment;

/**
 * 个人中心订单界面
 */
public class PersonOrderActivity extends RootBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView ivOrderBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rb_title_pm)
    TextView titlePm;
    @BindView(R.id.rb_title_sc)
    TextView titleSc;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Null when the screen is started through startIntent, which adds no extra.
     */
    private String index;
    private FragmentManager fragmentManager;
    private OrderFragment h5OrderFragment;


    public static void startIntent(Context context) {
        Intent intent = new Intent(context, PersonOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * The index is handed to OrderFragment through its arguments Bundle.
     */
    public static void startIntent2(Context context, String index) {
        Intent intent = new Intent(context, PersonOrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_order);
        ButterKnife.bind(this);
        index = getIntent().getStringExtra("index");
        initFragment();
    }



    private void initFragment() {

        // The lambda reads fragmentManager and h5OrderFragment only when a tab changes. This
        // happens after both have been assigned below.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_title_pm) {
                titlePm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleSc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                fragmentManager.beginTransaction().hide(h5OrderFragment).commit();
            } else if (checkedId == R.id.rb_title_sc) {
                titleSc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titlePm.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                fragmentManager.beginTransaction().show(h5OrderFragment).commit();
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        fragmentManager = getSupportFragmentManager();
        // Reuses a fragment the FragmentManager restored after recreation, so a second copy is not
        // added to the container.
        h5OrderFragment = (OrderFragment) fragmentManager.findFragmentById(R.id.replace_layout);
        if (h5OrderFragment == null) {
            h5OrderFragment = new OrderFragment();
            bundle.putString("index", index);
            h5OrderFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.replace_layout, h5OrderFragment).commit();
        }
        // Shows the fragment whatever the checked tab is, in a separate transaction after the add.
        fragmentManager.beginTransaction().show(h5OrderFragment).commit();
    }

    @OnClick({R.id.iv_title_return, R.id.iv_search})
    void myOnclick(View view) {
        // Clicks with any other id are ignored.
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.iv_search:
                OrderSearchActivity.startIntent(this);
                break;
        }
    }
}
