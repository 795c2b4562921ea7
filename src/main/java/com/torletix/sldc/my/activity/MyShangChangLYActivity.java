/*
 * Lets the user sort skill tags between two groups: the tags they have, passed in under "mysc",
 * and tags they can still add, loaded from Config.SHANCHANGLINGXULIST. Clicking a tag moves it
 * from one group's list to the other, and both groups are redrawn from the lists, so tags and
 * tagsadd decide what is shown. Leaving by back press or by the back bar returns tags under "scly"
 * with RESULT_OK. The edit button toggles delete marks and colors on the first group.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;
import com.tagtool.TagContainerLayout;
import com.tagtool.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 擅长领域
 *
 */
public class MyShangChangLYActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_back;
    private TextView textView_title;
    private TextView tv_edit;
    private TagContainerLayout tag_myinfo;
    private TagContainerLayout tag_addtaginfo;
    /**
     * The tags the user has; this is the list taken from the intent, edited by clicks and sent
     * back on exit.
     */
    private ArrayList<String> tags;
    /**
     * The tags offered for adding; each server reply rebuilds it, leaving out any name already in
     * tags.
     */
    private ArrayList<String> tagsadd;
    /**
     * Created when the first request starts and reused after that.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylingyu);
        // Views must be found before initEvents sets listeners and initData fills them.
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);

        textView_title = (TextView) findViewById(R.id.textView_title);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tag_myinfo = (TagContainerLayout) findViewById(R.id.tag_myinfo);
        tag_addtaginfo = (TagContainerLayout) findViewById(R.id.tag_addtaginfo);
    }

    @Override
    protected void initEvents() {
        rel_back.setVisibility(View.VISIBLE);
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText("擅长领域");
        rel_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tags = new ArrayList<>();
        // tags becomes the list the caller passed under "mysc", so the launching intent is
        // expected to carry it.
        tags = getIntent().getStringArrayListExtra("mysc");
        tagsadd = new ArrayList<>();
        tag_myinfo.setTags(tags);
        tag_addtaginfo.setTags(tagsadd);
        tag_myinfo.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean tagSelect) {
                // A tag moves only when the click reports it as selected. For example, with tags
                // [A, B, C], clicking B at position 1 leaves tags [A, C] and appends B to tagsadd.
                // position indexes tags, so the list must match what tag_myinfo shows.
                if (tagSelect) {
                    tags.remove(position);
                    tagsadd.add(text);
                    tag_myinfo.setTags(tags);
                    tag_addtaginfo.setTags(tagsadd);
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
                showShortToast("bb");
            }
        });
        tag_addtaginfo.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean tagSelect) {
                // Clicks in this group move the tag back without any check, appending it to the
                // end of tags.
                tagsadd.remove(position);
                tags.add(text);
                tag_myinfo.setTags(tags);
                tag_addtaginfo.setTags(tagsadd);
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
        doShanChangMsg();
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as the back bar before finishing, so either way out the caller
        // receives the edited list.
        Intent intent = new Intent(this, UserMessageActivity.class);
        intent.putStringArrayListExtra("scly", tags);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                Intent intent = new Intent(this, UserMessageActivity.class);
                intent.putStringArrayListExtra("scly", tags);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_edit:
                // The button's own text holds the mode: one label turns delete marks on and colors
                // the tags red, the other turns the marks off and restores grey.
                if (tv_edit.getText().equals("编辑")) {
                    tv_edit.setText("完成");
                    tag_myinfo.setTagIsShowX(true);
                    tag_myinfo.setTagBorderColor(getResources().getColor(R.color.tangka_red));
                    tag_myinfo.setTagTextColor(getResources().getColor(R.color.tangka_red));
                } else if (tv_edit.getText().equals("完成")) {
                    tv_edit.setText("编辑");
                    tag_myinfo.setTagIsShowX(false);
                    tag_myinfo.setTagTextColor(getResources().getColor(R.color.tangka_light_grey));
                    tag_myinfo.setTagBorderColor(getResources().getColor(R.color.tangka_light_grey));
                }
                // Setting the tags again redraws them so the new mark and color settings take
                // effect.
                tag_myinfo.setTags(tags);
                break;

        }
    }

    public void doShanChangMsg() {
        Map<String, Object> maps = new HashMap<>(); //擅长领域
        maps.put("userid", SharePreferenceUtil.getString(this, "userid"));
        maps.put("token", SharePreferenceUtil.getString(MyShangChangLYActivity.this, "token"));
        maps.put("apptype", "android");
        // Sends userid, token and apptype "android"; the reply's message is toasted whatever the
        // result is.
        XUtil.Post(Config.SHANCHANGLINGXULIST, maps, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // The dialog is built once; later requests only show it again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MyShangChangLYActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);

                    progressDialog.setMessage("正在加载...");
                    progressDialog.show();
                }
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                Log.e("擅长领域", result);
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errorresult = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    showShortToast(message);

                    if (errorresult.equals("1")) {
                        // Clearing first makes each reply replace the offered list rather than add
                        // to it.
                        tagsadd.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject j = jsonArray.getJSONObject(i);

                            String name = j.getString("name");
                            Boolean add = true;
                            // Checks each name against every current tag. For example, with tags
                            // [A, B] and data names [A, C], tagsadd becomes [C]. A name repeated
                            // in data is added once per occurrence, since only tags is checked.
                            for (int y = 0; y < tags.size(); y++) {
                                if (name.equals(tags.get(y))) {
                                    add = false;
                                }
                            }
                            if (add){
                                tagsadd.add(j.getString("name"));

                            }
                        }

                        tag_addtaginfo.setTags(tagsadd);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dismissed on error here and again in onFinished, which runs after success as
                // well as after an error.
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }
}
