/*
 * Runs the comment bar under the article detail screen: it opens and closes the input area, sends
 * comments and replies through DetailModel, and offers copy or delete for the user's own entries.
 * The PanelContract passed in must also be the hosting Activity, because every view lookup, system
 * service, toast and dialog casts it to Activity. Which comment is being answered is kept in
 * commentId and replyPid: reply clicks set them, the next send passes them to
 * requestNetAddComment, and hideInputFromWindow clears them. After a send or a delete, refreshData
 * reloads page 1 of the comments into the list entry that findData locates, then fetches the
 * article detail again and notifies the contract.
 */
package com.torletix.sldc.home.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.home.adapter.CommentAdapter;
import com.torletix.sldc.home.bean.CommentBean;
import com.torletix.sldc.home.detail.model.BaseDetailBean;
import com.torletix.sldc.home.detail.model.DetailModel;
import com.torletix.sldc.home.detail.model.WonderfulDiscussBean;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommentPanel implements CommentAdapter.OnReplyItemClickListener, DetailParentAdapter.onParentItemClickListener {
    private RecyclerView detailParentRv;
    DetailModel model;
    PanelContract contract;
    private TextView tvSend;
    EditText etContent;
    RelativeLayout commentRelSend;
    private TextView commentSay;
    ImageView commentCollect;
    private ImageView commentShare;
    private CheckBox commentIv;
    /**
     * The target of the next send: both are empty or null for a top-level comment, and they are
     * set by onReplyItemClick or onClick(position) for a reply.
     */
    private String commentId, replyPid;
    private TextView tvPublishTitle;


    /**
     * Views are looked up and listeners attached right away, so the Activity's layout must already
     * be set when this runs.
     */
    CommentPanel(PanelContract contract, DetailModel model, RecyclerView detailParentRv) {
        this.detailParentRv = detailParentRv;
        this.model = model;
        this.contract = contract;
        findView();
    }

    private void findView(){
        commentSay = (TextView) ((Activity)contract).findViewById(R.id.comment_say_tv);
        commentCollect = (ImageView) ((Activity)contract).findViewById(R.id.comment_collect_iv);
        commentShare = (ImageView) ((Activity)contract).findViewById(R.id.comment_share_iv);
        commentIv = (CheckBox) ((Activity)contract).findViewById(R.id.comment_iv);
        tvSend = (TextView) ((Activity)contract).findViewById(R.id.tv_send);
        etContent = (EditText) ((Activity)contract).findViewById(R.id.et_content);
        commentRelSend = (RelativeLayout) ((Activity)contract).findViewById(R.id.comment_rel_send);
        tvPublishTitle = (TextView) ((Activity)contract).findViewById(R.id.tv_publish_title);
        onClick();
    }

    private void onClick(){
        // An is_star of "0" shows the not-collected icon and any other value shows the collected
        // icon, which sets the starting state of the collect button.
        if (model.allData.is_star.equals("0")) {
            commentCollect.setImageResource(R.drawable.detail_collect_nor);//默认
        } else {
            commentCollect.setImageResource(R.drawable.detail_collect_ed);//默认
        }
        tvSend.setOnClickListener(view -> {
            // Empty input sends nothing, and the text is read again when building the request
            // arguments.
            if (etContent.getText().toString().length() != 0) {
                model.requestNetAddComment(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // The request has already taken commentId and replyPid, so the clearing
                        // done inside hideInputFromWindow only affects the next send.
                        hideInputFromWindow(etContent);
                        commentRelSend.setVisibility(View.GONE);
                        tvPublishTitle.setText("发表评论");
                        etContent.setHint("说说你的想法");
                        etContent.setText("");
                        // A reply equal to this literal marker is only logged. Any other non-empty
                        // reply is parsed as the new CommentBean.
                        if (s.equals("评论")) {
                            Log.d("count+++","评论");
                        } else if (!TextUtils.isEmpty(s)) {
                            CommentBean commentBean = JSON.parseObject(s, CommentBean.class);
                            // This swaps in the returned bean for the entry with the same
                            // comment_id. For example, with ids [a, b, c] and a returned b, index
                            // 1 is replaced. When nothing matches, the list is left as it is.
                            for (int i = 0; i < ((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.size(); i++) {
                                if (((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.get(i).getComment_id().equals(commentBean.getComment_id())) {
                                    ((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.set(i, commentBean);
                                    break;
                                }
                            }
                            model.detailParentAdapter.commentAdapter.notifyDataSetChanged();
                        }
                        // This runs on every successful send, so the list is reloaded from the
                        // server even after the in-place replacement.
                        refreshData(s);
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtils.ToastMessage(((Activity)contract), "发送失败");
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.ToastMessage(((Activity)contract), error);
                    }
                }, model.allData.essay_id, etContent.getText().toString(), commentId, replyPid);
            }
        });

        // Opening the bar does not reset commentId or replyPid, so a reply target left from an
        // earlier reply click is still in effect.
        commentSay.setOnClickListener(view -> {
            commentRelSend.setVisibility(View.VISIBLE);
            showSoftInputFromWindow(etContent);
            if (contract != null) {
                contract.onSayTvClick();
            }
        });
        commentCollect.setOnClickListener(view -> {
            if (contract != null) {
                    contract.onCollectClick(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // The server answer "1" means the article is now collected, and
                            // anything else means it is not.
                            if (s.equals("1")) {
                                commentCollect.setImageResource(R.drawable.detail_collect_ed);

                            } else {
                                commentCollect.setImageResource(R.drawable.detail_collect_nor);
                            }
                            // Subscribers on the default EventBus are told that the collect state
                            // of the article changed.
                            EventBus.getDefault().post(new Msg("文章收藏"));
                        }

                        @Override
                        public void onFail(String error) {

                        }

                        @Override
                        public void onError(String e) {

                        }
                    });

            }
        });
        commentShare.setOnClickListener(view -> {
            if (contract != null) {
                contract.onShareClick();
            }
        });
        // Tapping the bar's container while it is shown closes it, restores the default title and
        // hint, and through hideInputFromWindow drops the reply target, but the typed text is
        // kept.
        commentRelSend.setOnClickListener(view -> {
            if (commentRelSend.getVisibility() == View.VISIBLE) {
                commentRelSend.setVisibility(View.GONE);
                tvPublishTitle.setText("发表评论");
                etContent.setHint("说说你的想法");
                hideInputFromWindow(etContent);
            }
        });
    }

    /**
     * The list is reloaded in two network steps. Page 1 of the comments replaces the contents of
     * the comment-section bean, and then the article detail is fetched again so the contract can
     * redraw from fresh data.
     */
    final void refreshData(String s) {
        model.getCommentList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.clear();
                ((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.addAll(model.commentBeanList);
                // The parent adapter is notified because the comment list sits inside one of its
                // items.
                model.detailParentAdapter.notifyDataSetChanged();
                /**重新获取数据*/
                model.getArticleDetail(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                            contract.onSendComment(model);
                            contract.onRefreshData();
                    }

                    @Override
                    public void onError(String e) {

                    }

                    @Override
                    public void onFail(String error) {

                    }
                }, model.allData.essay_id);

                // onSendComment is called here as soon as the detail request starts, and again,
                // together with onRefreshData, when that request succeeds.
                contract.onSendComment(model);
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onFail(String error) {

            }
        }, 1, model.allData.essay_id);

    }

    /**
     * The EditText is made focusable in touch mode first so that requestFocus can succeed before
     * the keyboard is asked for.
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) ((Activity)contract).getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput only shows: if the keyboard is already up, it stays up.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The paths that close the bar call this method, so whatever is sent next after closing goes
     * out as a top-level comment unless a new reply target is chosen.
     */
    final void hideInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) ((Activity)contract).getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        commentId = "";
        replyPid = "";
    }
    /**
     * On the user's own reply, this offers copy and delete. On anyone else's reply, it opens the
     * bar addressed to that user and stores the ids that the next send will use.
     */
    @Override
    public void onReplyItemClick(String commentId, String replayPid, boolean isMineReply, String replyContent, String userNickName) {

        if (isMineReply) {//删除回复
            new IosBottomDialog.Builder(((Activity)contract))
                    .addOption("复制", Color.parseColor("#666666"), () -> {
                        ClipboardManager clipboard = (ClipboardManager) ((Activity)contract).getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", replyContent);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.ToastMessage(((Activity)contract), "已复制");
                    })
                    .addOption("删除回复", Color.RED, () -> {
                        // The flag "1" together with the reply's pid deletes a single reply, and
                        // the list is reloaded on success.
                        model.requestNetDelComment(replayPid, "1", new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                refreshData("");
                            }

                            @Override
                            public void onError(String e) {

                            }

                            @Override
                            public void onFail(String error) {

                            }
                        });

                    })
                    .create().show();
        } else {
            tvPublishTitle.setText("发表回复");
            etContent.setHint("回复" + userNickName);
            commentRelSend.setVisibility(View.VISIBLE);
            showSoftInputFromWindow(etContent);
            // These are stored after the bar is opened, and they are read by the send button's
            // request.
            this.commentId = commentId;
            this.replyPid = replayPid;
        }
    }

    /**
     * A tap on a top-level comment. While the bar is open, the tap only closes it and clears the
     * text.
     */
    @Override
    public void onClick(int position) {
        /**要处理的是隐藏评论布局 避免重复弹出*/
        if(commentRelSend.getVisibility() == View.VISIBLE){
            commentRelSend.setVisibility(View.GONE);
            etContent.setText("");
            hideInputFromWindow(etContent);
        }else{
            // The comment's user_id is compared with the "userid" preference. Someone else's
            // comment opens a reply, and the user's own comment opens the delete dialog.
            if (!((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.get(position).getUser_id().equals(SharePreferenceUtil.getString(((Activity)contract), "userid"))) {
                tvPublishTitle.setText("发表回复");
                etContent.setHint("回复" + ((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.get(position).getNickname());
                commentRelSend.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(etContent);
                // Only commentId is set here. replyPid keeps the value it already had, which is
                // empty after any earlier hideInputFromWindow.
                commentId = ((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.get(position).getComment_id();
            }else{
                new IosBottomDialog.Builder(((Activity)contract))
                        .setTitle("删除评论后，评论下所有的回复都会被删除", Color.parseColor("#666666"))
                        .addOption("删除评论", Color.RED, () -> {
                            // The flag "0" with the comment_id deletes the whole comment, matching
                            // the dialog title's warning that its replies go too.
                            model.requestNetDelComment(((WonderfulDiscussBean) model.baseDetailBeans.get(findData(model.baseDetailBeans))).commentBeanList.get(position).getComment_id(),"0",new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    refreshData("");
                                }

                                @Override
                                public void onError(String e) {

                                }

                                @Override
                                public void onFail(String error) {

                                }
                            });

                        })
                        .create().show();
            }
        }
    }

    /**
     * 找到评论的列表
     */
    final int findData(List<BaseDetailBean> baseDetailBeans) {
        // This returns the first index whose type is 4. For example, types [1, 2, 4, 4] give 2.
        for (int i = 0; i < baseDetailBeans.size(); i++) {
            if (baseDetailBeans.get(i).type == 4) {
                return i;
            }
        }
        // The result is -1 when no comment-section entry is present, and callers use the result
        // directly as a list index.
        return -1;
    }
}
