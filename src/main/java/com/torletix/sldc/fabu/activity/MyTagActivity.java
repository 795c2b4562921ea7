/*
 * Lets the user pick an existing tag or type a new one, then hands the chosen tag name back to the
 * calling screen and closes. The tag list arrives as an intent extra and is shown in a tag
 * container. Tapping a tag returns it straight away. The input control opens an edit panel whose
 * text is mirrored into a preview label, and confirming returns the trimmed text. Both paths
 * return the result under the "tagname" key with RESULT_OK.
 */
package com.torletix.sldc.fabu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.tagtool.TagContainerLayout;
import com.tagtool.TagView;

import java.util.ArrayList;

public class MyTagActivity extends RootBaseActivity implements View.OnClickListener {

    private TagContainerLayout tag_mytag;
    private TextView tv_inputtag;
    /**
     * The empty list made here is replaced in onCreate by the "taglist" extra, which is null if
     * the caller did not send one.
     */
    private ArrayList<String> taglist = new ArrayList<>();
    private TextView addtag_cancle;
    private EditText edit_inputtag1;
    private TextView addtag_cancle1;
    private RelativeLayout rel_edittag;
    private LinearLayout linear_bq;
    private TextView tagname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tag);

        // Must run before initView, because initView hands this list to the tag container.
        taglist = getIntent().getStringArrayListExtra("taglist");
        initView();
        initEvents();
    }

    private void initView() {
        tag_mytag = (TagContainerLayout) findViewById(R.id.tag_mytag);
        tag_mytag.setTags(taglist);
        tv_inputtag = (TextView) findViewById(R.id.tv_inputtag);
        tv_inputtag.setOnClickListener(this);
        addtag_cancle = (TextView) findViewById(R.id.addtag_cancle);
        addtag_cancle.setOnClickListener(this);

        edit_inputtag1 = (EditText) findViewById(R.id.edit_inputtag1);
        addtag_cancle1 = (TextView) findViewById(R.id.addtag_cancle1);
        addtag_cancle1.setOnClickListener(this);
        linear_bq = (LinearLayout) findViewById(R.id.linear_bq);
        linear_bq.setOnClickListener(this);
        rel_edittag = (RelativeLayout) findViewById(R.id.rel_edittag);
        rel_edittag.setOnClickListener(this);

        tagname = (TextView) findViewById(R.id.tagname);
    }

    private void initEvents() {

        // The returned value is read from taglist by position, so taglist must be the same list
        // and order given to setTags.
        tag_mytag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, boolean isChecked) {
                Log.e("-----", taglist.get(position) + "------");
                Intent intent = new Intent(MyTagActivity.this, FabuEditActivity.class);
                intent.putExtra("tagname", taglist.get(position) );
                // The intent only carries the result back to whichever activity started this one;
                // setResult does not launch the named class.
                MyTagActivity.this.setResult(Activity.RESULT_OK, intent);
                MyTagActivity.this.finish();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        edit_inputtag1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the full current text into the preview label, so the label
                // always matches the input.
                tagname.setText(s.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The cancel control closes the whole screen. The panel's own cancel control and a tap on
        // the panel background both only hide the edit panel.
        switch (v.getId()) {
            case R.id.tv_inputtag:
                rel_edittag.setVisibility(View.VISIBLE);
                edit_inputtag1.requestFocus();
                // Focus is requested first so the soft keyboard that is toggled next attaches to
                // the tag input.
                InputMethodManager inputMethodManager = (InputMethodManager) edit_inputtag1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.addtag_cancle:
                finish();
                break;
            case R.id.addtag_cancle1:
                rel_edittag.setVisibility(View.GONE);
                edit_inputtag1.clearFocus();
                break;
            case R.id.linear_bq:
                submit();
                break;
            case R.id.rel_edittag:
                rel_edittag.setVisibility(View.GONE);
                edit_inputtag1.clearFocus();
                break;
        }
    }


    /**
     * Returns the typed tag in the same form as a tag click: RESULT_OK with a "tagname" extra,
     * then finish.
     */
    private void submit() {

        String tag = edit_inputtag1.getText().toString().trim();
        // Trimming happens first, so input of only spaces counts as empty; the user gets a toast
        // and the screen stays open.
        if (TextUtils.isEmpty(tag)) {
            Toast.makeText(this, "请输入您想添加的标签（最多10个字）", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(MyTagActivity.this, FabuEditActivity.class);
        intent.putExtra("tagname", tag );
        MyTagActivity.this.setResult(Activity.RESULT_OK, intent);
        MyTagActivity.this.finish();
    }
}
