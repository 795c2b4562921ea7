/*
 * Shows the user's own questions in a RecyclerView, using one of two row layouts: a waiting row
 * and a completed row. getItemViewType picks the layout from the collect status,
 * onCreateViewHolder inflates it and tags the holder with that type, and onBindViewHolder branches
 * on the tag to fill status text, colours and click targets. Most clicks open another activity and
 * pass the adapter position so the result can be matched to a row. The delete action goes through
 * showDeleteDialog, which posts to the server and, on success, removes the bean from mDataList,
 * the list passed in by the caller.
 */
package com.torletix.sldc.my.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.activity.QAFeedbackActivity;
import com.torletix.sldc.my.activity.QASettingActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyQAAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * This is the caller's own list, not a copy, so removals in showDeleteDialog and the audio
     * position written in onBindViewHolder change the caller's data as well.
     */
    private List<SoundRecordingBean> mDataList;
    /**
     * View-type tags for the completed layout (1) and the waiting layout (0); getItemViewType
     * returns the literal values 1 and 0, which match these constants.
     */
    public static final int ITEM_COMPLETE = 1;
    public static final int ITEM_WAIT = 0;
    /**
     * Used for the question thumbnail, with blank2 shown while the image loads and again if it
     * fails.
     */
    private ImageOptions imageOptions;
    private ImageOptions imageOptionsHead;

    public MyQAAdapter(Activity context, List<SoundRecordingBean> mData) {
        this.mContext = context;
        this.mDataList = mData;
        mInflater = LayoutInflater.from(context);
        imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.blank2)
                .setFailureDrawableId(R.drawable.blank2)
                .build();

        // Used for answerer avatars: a circular crop at a fixed 35dp square, with loading_y shown
        // while loading and on failure.
        imageOptionsHead = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 35))
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(mContext, 35), DimensUtils.dipToPx(mContext, 35))
                .build();
    }

    /**
     * Inflates the row layout that matches the view type and records that type on the holder.
     * onBindViewHolder reads the type back from the holder, so it never has to look at the status
     * again.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns 0 or 1, so one of the two branches always runs and this
        // null is always replaced.
        RecyclerViewHolder recyclerViewHolder = null;
        if (viewType == ITEM_WAIT) {
            View item = mInflater.inflate(R.layout.item_my_qa_wait, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, item);
            recyclerViewHolder.setType(ITEM_WAIT);
        } else if (viewType == ITEM_COMPLETE) {
            View item = mInflater.inflate(R.layout.item_my_qa_complete, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, item);
            recyclerViewHolder.setType(ITEM_COMPLETE);
        }
        return recyclerViewHolder;
    }
    @Override
    public int getItemViewType(int position) {
        // Only collect status 20 gives the completed layout. Every other status, such as 10, 11,
        // 15, 90, 91, 95 or 96, gives the waiting layout. For example, a question with status 15
        // gets view type 0 and is bound as a waiting row.
        if (mDataList.get(position).getCollect_info().getCollect_status()==20) {

            return 1;
        } else {
            return 0;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // The position is captured as final by every listener created below. After a delete,
        // notifyDataSetChanged rebinds all rows, so the captured positions line up with the list
        // again.
        final SoundRecordingBean soundRecordingBean = mDataList.get(position);
        TextView tv_question_name = holder.getTextView(R.id.tv_question_name);
        tv_question_name.setText(soundRecordingBean.getCollect_info().getCollect_description());
        if (holder.getType() == ITEM_WAIT) {
            TextView tv_appraisal_price = holder.getTextView(R.id.tv_appraisal_price);
//         0：免费；大于0时 显示：价格？元
            if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
                tv_appraisal_price.setText("免费");
            }else {
                tv_appraisal_price.setText("价值："+soundRecordingBean.getCollect_info().getAppraise_price()+"元");
            }
            holder.getView(R.id.ll_item_wait).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the whole waiting row opens the detail screen for a result and
                    // passes the position, so the returning screen can tell which row changed.
                    WaitAnswererDetailActivity.startIntentForResult(mContext, soundRecordingBean.getCollect_info().getCollect_id(), position);
                }
            });
            final TextView tv_qa_setting = holder.getTextView(R.id.tv_qa_setting);
            // Opens the setting screen with false as the third argument (the completed row passes
            // true). The last argument is true only when the price string is exactly "0".
            tv_qa_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
                        QASettingActivity.startIntentForResult(mContext, soundRecordingBean.getCollect_info().getCollect_id(),
                                soundRecordingBean.getCollect_info().getIs_free_time(), false,
                                soundRecordingBean.getCollect_info().getAnswer_is_open()+"", position,true);
                    } else {
                        QASettingActivity.startIntentForResult(mContext, soundRecordingBean.getCollect_info().getCollect_id(),
                                soundRecordingBean.getCollect_info().getIs_free_time(), false,
                                soundRecordingBean.getCollect_info().getAnswer_is_open()+"", position,false);
                    }
                }
            });

            TextView tv_appraisal_person = holder.getTextView(R.id.tv_appraisal_person);
            // A bind_master of 1 marks a directed question: the person label comes from the
            // answerer info, and statuses 10, 90 and 91 are styled below. Any other value is
            // treated as a broadcast to everyone and uses statuses 11, 15, 95 and 96.
            if (1 == soundRecordingBean.getCollect_info().getBind_master()) { //定向鉴定
                if (soundRecordingBean.getAnswer_user_info() != null) {
                    tv_appraisal_person.setText(soundRecordingBean.getAnswer_user_info().getTo_master_message() + "：" + soundRecordingBean.getAnswer_user_info().getMaster_name());
                }
                // Open states use dark text with a red price, keep the setting button visible and
                // hide the secondary action.
                if (10 == soundRecordingBean.getCollect_info().getCollect_status()) {//定向待回答
                    holder.getTextView(R.id.tv_answer_status_falg).setText("待回答");
                    holder.getTextView(R.id.tv_answer_status_falg).setTextColor(Color.parseColor("#333333"));
                    tv_qa_setting.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setVisibility(View.GONE);
                    tv_question_name.setTextColor(Color.parseColor("#333333"));
                    tv_appraisal_person.setTextColor(Color.parseColor("#333333"));
                    tv_appraisal_price.setTextColor(Color.parseColor("#ed544f"));
                } else if (90 == soundRecordingBean.getCollect_info().getCollect_status()) {//定向已超时
                    holder.getTextView(R.id.tv_answer_status_falg).setText("超时未回答");
                    holder.getTextView(R.id.tv_answer_status_falg).setTextColor(Color.parseColor("#999999"));
                    tv_qa_setting.setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_select_answer).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setText("删除");
                    holder.getTextView(R.id.tv_select_answer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(soundRecordingBean);
                        }
                    });
                    tv_question_name.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_person.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_price.setTextColor(Color.parseColor("#999999"));
                } else if (91 == soundRecordingBean.getCollect_info().getCollect_status()) { //定向回答-答疑大咖放弃回答
                    holder.getTextView(R.id.tv_answer_status_falg).setText("答疑大咖放弃回答");
                    holder.getTextView(R.id.tv_answer_status_falg).setTextColor(Color.parseColor("#999999"));
                    tv_qa_setting.setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_select_answer).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setText("删除");
                    holder.getTextView(R.id.tv_select_answer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(soundRecordingBean);
                        }
                    });
                    tv_question_name.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_person.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_price.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                tv_appraisal_person.setText("问大家");
                // Broadcast question with no answers yet: it stays editable through the setting
                // button and shows no secondary action.
                if (11 == soundRecordingBean.getCollect_info().getCollect_status()) { // 广播待回答
                    holder.getTextView(R.id.tv_answer_status_falg).setText("暂无人回答");
                    holder.getTextView(R.id.tv_answer_status_falg).setTextColor(Color.parseColor("#333333"));
                    tv_qa_setting.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setVisibility(View.GONE);
                    tv_question_name.setTextColor(Color.parseColor("#333333"));
                    tv_appraisal_person.setTextColor(Color.parseColor("#333333"));
                    tv_appraisal_price.setTextColor(Color.parseColor("#ed544f"));

                } else if (15 == soundRecordingBean.getCollect_info().getCollect_status()) { //广播待选最优
                    // Answers exist but none has been picked as best. The secondary action opens
                    // the same detail screen for a result that a tap on the whole row opens.
                    holder.getTextView(R.id.tv_answer_status_falg).setText("待选择最佳回答");
                    holder.getTextView(R.id.tv_answer_status_falg).setTextColor(Color.parseColor("#333333"));
                    tv_qa_setting.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setText("选择问答结果");
                    holder.getTextView(R.id.tv_select_answer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WaitAnswererDetailActivity.startIntentForResult(mContext, soundRecordingBean.getCollect_info().getCollect_id(), position);

                        }
                    });
                    tv_question_name.setTextColor(Color.parseColor("#333333"));
                    tv_appraisal_person.setTextColor(Color.parseColor("#333333"));
                    tv_appraisal_price.setTextColor(Color.parseColor("#ed544f"));
                } else if (96 == soundRecordingBean.getCollect_info().getCollect_status()) { //广播未选择最佳回答
                    holder.getTextView(R.id.tv_answer_status_falg).setText("未选择最佳回答");
                    holder.getTextView(R.id.tv_answer_status_falg).setTextColor(Color.parseColor("#999999"));
                    tv_qa_setting.setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_select_answer).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setText("删除");
                    holder.getTextView(R.id.tv_select_answer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(soundRecordingBean);
                        }
                    });
                    tv_question_name.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_person.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_price.setTextColor(Color.parseColor("#999999"));
                } else if (95 == soundRecordingBean.getCollect_info().getCollect_status()) { //广播无人回答
                    holder.getTextView(R.id.tv_answer_status_falg).setText("无人回答");
                    holder.getTextView(R.id.tv_answer_status_falg).setTextColor(Color.parseColor("#999999"));
                    tv_qa_setting.setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_select_answer).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_select_answer).setText("删除");
                    holder.getTextView(R.id.tv_select_answer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(soundRecordingBean);
                        }
                    });
                    tv_question_name.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_person.setTextColor(Color.parseColor("#999999"));
                    tv_appraisal_price.setTextColor(Color.parseColor("#999999"));
                }

            }
        } else if (ITEM_COMPLETE == holder.getType()) {
            // A recycled view may have been bound before, so the dark title colour is set again
            // here.
            tv_question_name.setTextColor(Color.parseColor("#333333"));
            SingleAudioPlayerButton singleAudio = (SingleAudioPlayerButton) holder.getView(R.id.audio_btn_body);
            // Writes the row index into the bean's audio model as a string before handing it to
            // the player button, so the player is told which row it belongs to.
            mDataList.get(position).getAudioModel().position = String.valueOf(position);
            singleAudio.setAudioModel(mDataList.get(position).getAudioModel());
            TextView tv_is_open = holder.getTextView(R.id.tv_is_open);
            // An answer_is_open of 1 means public, and the amount earned is shown. If there is no
            // answer object, the earnings read as 0 instead of reading a null.
            if (1 == soundRecordingBean.getCollect_info().getAnswer_is_open()) {//1、公开，0、不公开
                if (soundRecordingBean.getAnswer() == null) {
                    tv_is_open.setText("公开:已赚0元");
                }else {
                    tv_is_open.setText("公开:已赚"+soundRecordingBean.getAnswer().getGain()+"元");
                }
            }else {
                tv_is_open.setText("未公开");
            }
            if (soundRecordingBean.getAnswer_user_info()!=null) {
                TextView tv_person_name = holder.getTextView(R.id.tv_person_name);
                //拼接:0:大咖，1:用户,都有时显示大咖优先
                if (!TextUtils.isEmpty(soundRecordingBean.getAnswer_user_info().getMaster_avatar())) {
                    x.image().bind(holder.getImageView(R.id.iv_head_portrait),soundRecordingBean.getAnswer_user_info().getMaster_avatar(), imageOptionsHead);
                    tv_person_name.setText(soundRecordingBean.getAnswer_user_info().getMaster_name());
                }else {
                    x.image().bind(holder.getImageView(R.id.iv_head_portrait),soundRecordingBean.getAnswer_user_info().getHeadpic(), imageOptionsHead);
                    tv_person_name.setText(soundRecordingBean.getAnswer_user_info().getNickname());
                }

                holder.getImageView(R.id.iv_head_portrait).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty master_id opens the master's Q&A page. Otherwise the user's
                        // personal centre opens, unless is_anonymity is the string "1", in which
                        // case the tap does nothing.
                        if (!TextUtils.isEmpty(soundRecordingBean.getAnswer_user_info().getMaster_id())) {
                            QaMainPageActivity.startIntent(mContext, soundRecordingBean.getAnswer_user_info().getMaster_id());
                        }else {
                            if (!"1".equals(soundRecordingBean.getCollect_info().getIs_anonymity())) {
                                PersonCenterActivity.start(mContext, soundRecordingBean.getAnswer_user_info().getUser_id());
                            }
                        }

                    }
                });
            }

            final TextView tv_qa_feedback = holder.getTextView(R.id.tv_qa_feedback);
            // When feedback has already been given, the label turns grey and an empty listener is
            // set. That empty listener replaces any feedback handler a recycled view may still
            // carry from an earlier row.
            if (soundRecordingBean.getCollect_info().getIs_feedback()==1) {
                tv_qa_feedback.setText("已反馈");
                tv_qa_feedback.setTextColor(Color.parseColor("#999999"));
                tv_qa_feedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }else {
                tv_qa_feedback.setText("反馈");
                tv_qa_feedback.setTextColor(Color.parseColor("#333333"));
                // Opens the feedback screen for a result, keyed by collect_id and by this row's
                // position.
                tv_qa_feedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //反馈
                        QAFeedbackActivity.startIntentForResult(mContext,soundRecordingBean.getCollect_info().getCollect_id(),position);
                    }
                });
            }
            // A completed row opens the detail screen without expecting a result, unlike the
            // waiting row.
            holder.getView(R.id.ll_item_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitAnswererDetailActivity.startIntent(mContext, soundRecordingBean.getCollect_info().getCollect_id());
                }
            });

            // Works the same as the waiting row's setting button, but passes true as the third
            // argument. A price of exactly "0" again makes the last argument true.
            holder.getTextView(R.id.tv_qa_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
                        QASettingActivity.startIntentForResult(mContext, soundRecordingBean.getCollect_info().getCollect_id(),
                                soundRecordingBean.getCollect_info().getIs_free_time(), true,
                                soundRecordingBean.getCollect_info().getAnswer_is_open()+"", position, true);
                    } else {
                        QASettingActivity.startIntentForResult(mContext, soundRecordingBean.getCollect_info().getCollect_id(),
                                soundRecordingBean.getCollect_info().getIs_free_time(), true,
                                soundRecordingBean.getCollect_info().getAnswer_is_open()+"", position, false);
                    }
                }
            });
        }


        // Runs for both layouts. It shows the first source picture when the source list is present
        // and non-empty, and hides the image view otherwise, so a recycled view does not keep a
        // stale image.
        if (soundRecordingBean.getCollect_info().getSource()!=null&&soundRecordingBean.getCollect_info().getSource().size()>0) {
            holder.getImageView(R.id.iv_question_pic).setVisibility(View.VISIBLE);
            x.image().bind(holder.getImageView(R.id.iv_question_pic),
                    soundRecordingBean.getCollect_info().getSource().get(0).getPic_path(), imageOptions);

        }else {
            holder.getImageView(R.id.iv_question_pic).setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation and then posts the question's collect_id to the delete endpoint. The
     * server's message is shown as a toast whatever the result, but the row is removed only when
     * result equals 1. Network failures and the finish callback are ignored, so the list stays as
     * it was.
     */
    private void showDeleteDialog(final SoundRecordingBean soundRecordingBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> params = new HashMap<>();
                params.put("collect_id", soundRecordingBean.getCollect_info().getCollect_id());

                XutilsManager.getInstance(mContext).PostUrl(Config.COLLECT_DEL, params, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject object) {
                        try {
                            if (object.getInt("result") == 1) {
                                // Removes the bean by object rather than by index, so it does not
                                // depend on the position captured when the row was bound, which
                                // may be out of date.
                                mDataList.remove(soundRecordingBean);
                                // A full refresh rebinds every visible row, which updates the
                                // positions captured by each row's listeners after the removal.
                                notifyDataSetChanged();
                            }
                            // This runs after the removal, so a successful delete also shows the
                            // server's message. If result or message is missing, the JSON lookup
                            // throws, and the exception is only printed.
                            CommonUtils.showToast(mContext, object.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String message) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });
            }
        });
        // The cancel button needs no code, because the dialog dismisses itself when one of its
        // buttons is pressed.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so rows removed in showDeleteDialog drop out of
        // the count at once.
        return mDataList.size();
    }
}
