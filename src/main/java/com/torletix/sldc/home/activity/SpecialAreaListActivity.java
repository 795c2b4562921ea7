/*
 * Shows one list screen for an object id, titled from the start extras, through a MultipleView1
 * built over an inflated layout. The two startIntent forms differ only in other_id, and its
 * presence picks which MultipleView1 constructor runs. onCreate builds the view, requests data and
 * sets the title; the back button closes the screen, the right button reloads the view with the
 * saved id and type, and onDestroy unregisters the view's receiver.
 */
package com.torletix.sldc.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletix.sldc.Activitys;
import com.torletix.sldc.AllActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.home.common.MultipleView1;

public class SpecialAreaListActivity extends AllActivity {

    private String object_id;
    private String title;
    private MultipleView1 multipleView1;
    /**
     * Starts as "5" but getIntentContent always overwrites it with the "type" extra.
     */
    private String type = "5";

    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.rel_back_right)
    RelativeLayout relBackRight;
    private String other_id;

    public
    static void startIntent(Context context, String object_id, String title, String type) {
        Intent intent = new Intent(context, SpecialAreaListActivity.class);
        intent.putExtra("object_id", object_id);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startIntent(Context context,String object_id, String title,String type,String other_id) {
        Intent intent = new Intent(context, SpecialAreaListActivity.class);
        intent.putExtra("object_id", object_id);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("other_id", other_id);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            object_id = getIntent().getStringExtra("object_id");
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
            // Stays null when the four-argument startIntent was used.
            other_id = getIntent().getStringExtra("other_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand so MultipleView1 can be handed the view before it becomes the content
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_list_shouye_follow, null, false);
        getIntentContent();
        // A null or empty other_id takes the constructor without it.
        if(TextUtils.isEmpty(other_id)){
            multipleView1 = new MultipleView1(this, view, type, object_id, false);
        }else {
            multipleView1 = new MultipleView1(this, view, type, object_id, other_id,false);
        }
        setContentView(view);
        // Binding comes after setContentView so the title and button ids resolve.
        ButterKnife.bind(this);
        multipleView1.requestData();
        textViewTitle.setText(title);
    }


    @OnClick({R.id.rel_back, R.id.rel_back_right})
    void MyOnclick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                // Removes this screen from the Activitys registry before finishing.
                Activitys.removeActivity(this);
                finish();
                break;
            case R.id.rel_back_right:
                // Sets the id and type again before setChanageView, using the values from the
                // start extras.
                multipleView1.setObject_id(object_id);
                multipleView1.setType(type);
                multipleView1.setChanageView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, pairing with the MultipleView1 created in onCreate.
        multipleView1.unregisterReceiver();
    }

    public static void startIIntent(Context context, String s) {}

}
