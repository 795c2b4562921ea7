/*
 * Binds a list of answers to rows that show an audio player, the author's avatar and name, the
 * creation time, a best-answer button and a like counter. getView fills a recycled ViewHolder for
 * each row and wires its click handlers. Choosing a best answer goes through a confirm dialog to
 * requestNetBestAnswer; on success it broadcasts an EventBus message, opens the detail screen and
 * finishes the host activity. Tapping the like icon calls setZanStatus, which posts the like,
 * writes the returned count and status back into the row's bean and refreshes the list. collect_id
 * is sent by the like request and passed on after a best answer is chosen.
 */
package com.torletix.sldc.my.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.AnswerListBean;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AnswerListAdapter extends BaseAdapter {
    private List<AnswerListBean> answerListBeans;

    private LayoutInflater mInflater;

    /**
     * Together these decide the best-answer button: it is shown only when isOverdue is false and
     * isOwn is true.
     */
    private boolean isOverdue, isOwn;

    private Activity mContext;

    /**
     * Sent as other_id in like requests, and passed to WaitAnswererDetailActivity after a best
     * answer succeeds.
     */
    private String collect_id;

    /**
     * Caller-supplied value, separate from row positions; it is sent as text in the EventBus
     * message after a best answer is chosen.
     */
    private int mPosition;

    private ImageOptions imageOptionsHead;

    public AnswerListAdapter(Activity mContext, List<AnswerListBean> answerListBeans, boolean isOverdue,
                             boolean isOwn, String collect_id, int mPosition) {
        this.mContext = mContext;
        this.answerListBeans = answerListBeans;
        this.mInflater = LayoutInflater.from(mContext);
        this.isOverdue = isOverdue;
        this.isOwn = isOwn;
        this.collect_id = collect_id;
        this.mPosition = mPosition;

        // Avatars are loaded as circular, cropped 35dp squares, with the same drawable shown while
        // loading and on failure.
        imageOptionsHead = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 35))
                .setCircular(true)// 设置圆形图片
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y).setSize(DimensUtils.dipToPx(mContext, 35), DimensUtils.dipToPx(mContext, 35))
                .build();

    }

    @Override
    public int getCount() {
        return answerListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return answerListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Inflates a row only when no recycled view is given; the holder is cached in the view's
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_answer_list, null);
            viewHolder = new ViewHolder();
            viewHolder.audioBtn = convertView.findViewById(R.id.audio_btn_body);
            viewHolder.iv_head_portrait = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.iv_answer_flag = (ImageView) convertView.findViewById(R.id.iv_answer_flag);
            viewHolder.tv_select_better = (TextView) convertView.findViewById(R.id.tv_select_better);
            viewHolder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            viewHolder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AnswerListBean answerListBean = answerListBeans.get(position);
        // The bean's audio model is changed on every bind to hold this row's index as a string
        // before it is handed to the player button.
        answerListBean.getAudioModel().position = String.valueOf(position);
        viewHolder.audioBtn.setAudioModel(answerListBean.getAudioModel());
        viewHolder.tv_time.setText(answerListBean.getAnswer().getCreate_time_format());

        // 大师
        if (!TextUtils.isEmpty(answerListBean.getUser_info().getMaster_id())) {
            viewHolder.iv_answer_flag.setVisibility(View.VISIBLE);

            // 判断是否设置大师头像
            if (!TextUtils.isEmpty(answerListBean.getUser_info().getMaster_avatar())) {
                x.image().bind(viewHolder.iv_head_portrait, answerListBean.getUser_info().getMaster_avatar(), imageOptionsHead);
                viewHolder.tv_name.setText(answerListBean.getUser_info().getMaster_name());
            }else {
                x.image().bind(viewHolder.iv_head_portrait, answerListBean.getUser_info().getHeadpic(), imageOptionsHead);
                viewHolder.tv_name.setText(answerListBean.getUser_info().getNickname());
            }

            viewHolder.iv_head_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 有大师ID
                    if (!TextUtils.isEmpty(answerListBean.getUser_info().getMaster_id())) {
                        // 跳转到大师详情
                        QaMainPageActivity.startIntent(mContext, answerListBean.getUser_info().getMaster_id());
                    } else {
                        PersonCenterActivity.start(mContext, answerListBean.getUser_info().getUser_id());
                    }
                }
            });
        } else {
            // 普通用户
            viewHolder.iv_answer_flag.setVisibility(View.GONE);

            x.image().bind(viewHolder.iv_head_portrait, answerListBean.getUser_info().getHeadpic(), imageOptionsHead);
            viewHolder.tv_name.setText(answerListBean.getUser_info().getNickname());

            viewHolder.iv_head_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到个人详情
                    PersonCenterActivity.start(mContext, answerListBean.getUser_info().getUser_id());
                }
            });
        }

        // 选为最佳回答
        if (isOverdue || !isOwn) {
            viewHolder.tv_select_better.setVisibility(View.GONE);
        } else {
            viewHolder.tv_select_better.setVisibility(View.VISIBLE);
            viewHolder.tv_select_better.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDiag = new AlertDialog.Builder(mContext);
                    alertDiag.setTitle("确定选为最佳回答？");
                    alertDiag.setMessage("选择后，问答结果将展示为您所选择的“最佳回答”");
                    alertDiag.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the answer id reaches the server; the request runs only after
                            // the positive button is pressed.
                            requestNetBestAnswer(answerListBean.getAnswer().getAnswer_id(), position);
                        }
                    });
                    alertDiag.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDiag.create().show();
                }
            });
        }

        // An empty or "0" like count shows the placeholder text; any other string is shown as-is,
        // e.g. "12" displays 12.
        if (!TextUtils.isEmpty(answerListBean.getAnswer().getLike_num())) {
            if ("0".equals(answerListBean.getAnswer().getLike_num())) {
                viewHolder.tv_like.setText("赞");
            } else {
                viewHolder.tv_like.setText(answerListBean.getAnswer().getLike_num());
            }
        } else {
            viewHolder.tv_like.setText("赞");
        }

        // An is_like of 1 shows the pressed icon; any other value shows the normal one.
        if (answerListBean.getAnswer().getIs_like() == 1) {
            viewHolder.iv_like.setBackgroundResource(R.drawable.icon_fabulous_press);
        } else {
            viewHolder.iv_like.setBackgroundResource(R.drawable.icon_fabulous_normal);
        }

        // The listener captures this row's bean, so the like request and its update go to the
        // answer bound at the time of this bind.
        viewHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZanStatus(viewHolder.iv_like, answerListBean);
            }
        });

        return convertView;
    }

    /**
     * Holds the view references of one inflated row; it is stored in the row's tag and reused when
     * the row is recycled.
     */
    static class ViewHolder {
        public ImageView iv_like, iv_head_portrait, iv_answer_flag;

        public TextView tv_name, tv_select_better, tv_time, tv_like;

        public SingleAudioPlayerButton audioBtn;
    }


    /**
     * 选择最佳回答
     *
     * @param answer_id
     * @param position
     */
    private void requestNetBestAnswer(String answer_id, final int position) {

        // The request body carries only the answer id.
        Map<String, String> map = new HashMap<>();
        map.put("answer_id", answer_id);

        XutilsManager.getInstance(mContext).PostUrl(Config.BEST_ANSWER, map, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject json) {

                try {

                    // A missing result or message key throws, which the catch below swallows, so
                    // no toast or navigation happens in that case.
                    int result = json.getInt("result");
                    String message = json.getString("message");
                    // The server message is shown for every parsed response, before the result is
                    // checked.
                    CommonUtils.showToast(mContext, message);

                    // Only a result of 1 counts as success: the message carries mPosition as a
                    // string, the detail screen is opened for collect_id with true, and the host
                    // activity is finished.
                    if (result == 1) {
                        EventBus.getDefault().post(new Msg("已选最佳回答", mPosition + ""));
                        WaitAnswererDetailActivity.OtherJump(mContext, collect_id, true);
                        mContext.finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String string) {
                // Network or server failures show the given string as a toast.
                CommonUtils.showToast(mContext, string);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * 设置赞的状态
     *
     * @param iv_like
     */
    private void setZanStatus(final ImageView iv_like, final AnswerListBean answerListBean) {
        Map<String, String> map = new HashMap<>();
        // A like request sends the answer id as object_id, collect_id as other_id and a fixed type
        // of "5".
        map.put("object_id", answerListBean.getAnswer().getAnswer_id());
        map.put("other_id", collect_id);
        map.put("type", "5");

        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject json) {
                try {
                    // A non-empty message is shown mid-screen for 2000 ms, whatever the result.
                    if (!TextUtils.isEmpty(json.getString("message"))) {
                        ToastUtils.showMiddleToast(mContext, json.getString("message"), 2000);
                    }

                    // Here result is compared as the string "1"; data is parsed as its own JSON
                    // object, e.g. {"like_num":"3","status":1} stores count "3" and status 1.
                    if (json.getString("result").equals("1")) {
                        String data = json.getString("data");
                        JSONObject object = new JSONObject(data);
                        String num = object.getString("like_num");
                        answerListBean.getAnswer().setLike_num(num);
                        int status = object.getInt("status");
                        answerListBean.getAnswer().setIs_like(status);
                        // Rebinding all rows makes getView redraw the label and icon from the
                        // updated bean.
                        notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String string) {
                CommonUtils.showToast(mContext, string);
            }

            @Override
            public void responseFinished() {

            }
        });

    }

}
