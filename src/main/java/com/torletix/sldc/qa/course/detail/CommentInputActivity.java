/*
 * An input screen for comments and replies that reads its mode from the launching Intent and hands
 * the typed text or a delete request back through setResult before finishing. onCreate sets the
 * layout, findView binds the views and then calls parseIntent, which chooses a setup from the
 * "type" extra: a top-level comment, a reply on a first-level comment, or a reply on a
 * second-level reply. Each setup either shows the keyboard after a 500 ms delay and wires the send
 * button, or shows a bottom dialog with copy and delete options. Every result uses code 0 and is
 * told apart by "refresh_type": 1 for a new comment, 2 for a reply, 3 for a delete.
 */
package com.torletix.sldc.qa.course.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;

public class CommentInputActivity extends AppCompatActivity {
    private TextView tvSend;
    private EditText etContent;
    private RelativeLayout commentRelSend;
    private TextView tvPublishTitle;
    /**
     * commentId and replyPid come from the Intent and go back in results; hideInputFromWindow
     * resets both to empty strings.
     */
    private String commentId, replyPid,name;
    /**
     * Read from the "isDel" extra, false by default. In the hf1 and hf2 modes it chooses between
     * the delete dialog and the reply input, and the pl mode never reads it.
     */
    protected boolean isDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_input_activity);
        findView();

    }

    private void findView() {
        tvSend = findViewById(R.id.tv_send);
        etContent = findViewById(R.id.et_content);
        commentRelSend = findViewById(R.id.comment_rel_send);
        tvPublishTitle=findViewById(R.id.tv_publish_title);
        // parseIntent has to run after the views are bound, because every mode setup touches them.
        parseIntent();
    }

    private void parseIntent() {
        commentId = getIntent().getStringExtra("comment_id");
        replyPid=getIntent().getStringExtra("reply_pid");
        String type = getIntent().getStringExtra("type");//评论pl,回复hf
        isDel=getIntent().getBooleanExtra("isDel",false);
        String content=getIntent().getStringExtra("content");
        name=getIntent().getStringExtra("name");
        // The "type" extra is required, since switching on a null String throws
        // NullPointerException. A value other than pl, hf1 or hf2 sets nothing up.
        switch (type) {
            case "pl":
                initCommentInput();//评论
                break;
            case "hf1":
                initReplyInput();//教程评论下回复
                break;
            case "hf2":
                onReplyItemClick(commentId,replyPid,isDel,content,name);
                break;
        }
    }

    private void initCommentInput() {
        // A no-argument Handler posts to the current thread's looper, so the keyboard request runs
        // on the UI thread 500 ms after setup rather than inline.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showSoftInputFromWindow(etContent);
            }
        }.sendEmptyMessageDelayed(0, 500);
        // Tapping the visible send bar hides it, resets the title and hint, closes the keyboard
        // and finishes without setting a result.
        commentRelSend.setOnClickListener(v->{
            if (commentRelSend.getVisibility() == View.VISIBLE) {
                commentRelSend.setVisibility(View.GONE);
                tvPublishTitle.setText("发表评论");
                etContent.setHint("说说你的想法");
                hideInputFromWindow(etContent);
                finish();
            }
        });
        // Empty text is ignored. Otherwise refresh_type 1 and the text are returned, with
        // setResult called before finish so the caller receives them; the clean-up steps after
        // finish still run on the finishing activity.
        tvSend.setOnClickListener(v->{
            if (etContent.getText().toString().length() != 0) {
                Intent intent = new Intent();
                intent.putExtra("refresh_type", "1");//提交到一级评论
                intent.putExtra("edit_content", etContent.getText().toString());
                setResult(0, intent);
                finish();
                hideInputFromWindow(etContent);
                commentRelSend.setVisibility(View.GONE);
                etContent.setText("");
            }
        });
    }

    /**
     * 显示软键盘
     *
     * @param editText 输入控件
     */
    private void showSoftInputFromWindow(EditText editText) {
        // The field is made focusable and focused before the keyboard is toggled. Because this is
        // a toggle, a keyboard that is already showing would be hidden instead.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Besides closing the keyboard for v's window, this clears commentId and replyPid, so any
     * later read of those fields sees empty strings.
     */
    private void hideInputFromWindow(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        commentId = "";
        replyPid = "";
    }

    /**
     * Sets up the hf2 mode from its parameters. With isDel the send bar is hidden and a dialog
     * offers to copy cctent or delete the reply; otherwise the input is prepared as a reply to
     * name. Tapping the send bar finishes without a result.
     */
    public void onReplyItemClick(String cmtid, final String replyId, boolean isDel,String cctent,String name) {
        commentRelSend.setOnClickListener(v->finish());
        if (isDel) {//如果是个人发布的二级评论（可删除）
            commentRelSend.setVisibility(View.GONE);
            //弹出复制删除回复的对话框
            IosBottomDialog.Builder builder = new IosBottomDialog.Builder(this);
            // Any dismissal of the dialog finishes the activity one second later; the option
            // actions themselves never call finish.
            builder.setDialogDismissListener(() -> {
                //延迟结束页面
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        finish();
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            });
            builder.addOption("复制", Color.parseColor("#666666"), () -> {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", cctent);
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.ToastMessage(this,"已复制");
                    })
                    .addOption("删除回复", Color.RED, () -> {
                        // Delete returns refresh_type 3 with replyId (not cmtid) under comment_id,
                        // and reply_type 1 to mark a second-level reply.
                        Intent intent = new Intent();
                        intent.putExtra("refresh_type","3");//提交删除二级评论
                        intent.putExtra("comment_id", replyId);
                        intent.putExtra("reply_type", "1");//删除二级评论
                        setResult(0, intent);
                    })
                    .create().show();
        }else {
            //弹出输入框
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    showSoftInputFromWindow(etContent);
                }
            }.sendEmptyMessageDelayed(0, 500);
            tvPublishTitle.setText("发表回复");
            etContent.setHint("回复"+ name);
            commentRelSend.setVisibility(View.VISIBLE);
            // Stored in fields that the send listener reads; hideInputFromWindow clears them only
            // after the result Intent has been built.
            commentId=cmtid;
            replyPid=replyId;
            tvSend.setOnClickListener(v->{
                if (etContent.getText().toString().length() != 0) {
                    // Returns refresh_type 2 with both the first-level id and the reply id. No
                    // reply_type is set here, unlike the hf1 reply path.
                    Intent intent = new Intent();
                    intent.putExtra("refresh_type", "2");//提交评论回复
                    intent.putExtra("edit_content", etContent.getText().toString());
                    intent.putExtra("comment_id", this.commentId);//一级评论id
                    intent.putExtra("reply_id", this.replyPid);//二级评论id
                    setResult(0, intent);
                    finish();
                    hideInputFromWindow(etContent);
                    commentRelSend.setVisibility(View.GONE);
                    etContent.setText("");
                }
            });
        }
    }

    /**
     * Sets up the hf1 mode on a first-level comment, using the fields filled by parseIntent rather
     * than parameters. Without isDel a reply is prepared; with isDel deleting the whole comment is
     * offered.
     */
    public void initReplyInput(){
        commentRelSend.setOnClickListener(v->finish());
        if (!isDel){//不可删除，回复一级评论
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    showSoftInputFromWindow(etContent);
                }
            }.sendEmptyMessageDelayed(0, 500);
            tvPublishTitle.setText("发表回复");
            etContent.setHint("回复"+name);
            commentRelSend.setVisibility(View.VISIBLE);
            tvSend.setOnClickListener(v->{
                // Empty input keeps the screen open and sends nothing.
                if (etContent.getText().toString().length() == 0) {
                    return;
                }
                // Returns refresh_type 2 with comment_id and reply_type 0, but no reply_id, which
                // tells the caller the reply targets the first-level comment itself.
                Intent intent = new Intent();
                intent.putExtra("refresh_type", "2");//提交评论回复
                intent.putExtra("comment_id", commentId);//一级评论id
                intent.putExtra("reply_type", "0");//回复一级评论
                intent.putExtra("edit_content", etContent.getText().toString());
                setResult(0, intent);
                finish();
                hideInputFromWindow(etContent);
                commentRelSend.setVisibility(View.GONE);
                etContent.setText("");
            });
        }else {
            commentRelSend.setVisibility(View.GONE);
            // As in the hf2 mode, dismissing this dialog by any means finishes the activity after
            // a 1000 ms delay.
            IosBottomDialog.Builder builder = new IosBottomDialog.Builder(this);
            builder.setDialogDismissListener(()->{
                        //延迟结束页面
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                finish();
                            }
                        }.sendEmptyMessageDelayed(0, 1000);
                    }
            );
            // The title warns that every reply below the comment goes too. The option returns
            // refresh_type 3, the first-level commentId and reply_type 0, leaving the dismiss
            // listener to close the screen.
            builder.setTitle("删除评论后，评论下所有的回复都会被删除", Color.parseColor("#666666"))
                    .addOption("删除评论", Color.RED, () -> {
                        Intent intent = new Intent();
                        intent.putExtra("refresh_type","3");//提交删除一级评论
                        intent.putExtra("comment_id", commentId);
                        intent.putExtra("reply_type", "0");//删除一级评论
                        setResult(0, intent);
                    })
                    .create().show();
        }
    }
}
