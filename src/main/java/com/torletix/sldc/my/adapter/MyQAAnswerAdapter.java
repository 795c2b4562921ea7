/*
 * Binds the list of question-and-answer records that a user was asked to answer, and picks one of
 * two row layouts from each record's collect status. Statuses 20, 96 and 15 get the completed row,
 * which has a status label, an audio button and the answerer's avatar. Every other status gets the
 * waiting row, which runs a countdown to the answer deadline or, for 90, 91 and 97, turns grey and
 * offers deletion. Each countdown timer is held on its holder and also in a map, so
 * cancelAllTimers can stop all of them at once. A delete posts to the server, then removes the
 * record from the list and redraws.
 */
package com.torletix.sldc.my.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.activity.AnswererTaDetailActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyQAAnswerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Timers started by onBindViewHolder, keyed by the hash code of the countdown TextView they
     * write to. Rebinding the same holder puts its new timer under the same key and replaces the
     * old entry.
     */
    private SparseArray<CountDownUtil> countDownMap;


    /**
     * The list passed to the constructor, kept as given rather than copied, so a removal in
     * showDeleteDialog also shows in the caller's list.
     */
    private List<SoundRecordingBean> mDataList;
    private LayoutInflater mInflater;
    private Activity mContext;
    private ImageOptions imageOptionsHead;
    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder also stores them on the
     * holder with setType, and onBindViewHolder branches on holder.getType() rather than on the
     * position.
     */
    public static final int ITEM_WAIT = 0;
    public static final int ITEM_COMPLETE = 1;

    public MyQAAnswerAdapter(Activity context, List<SoundRecordingBean> datas) {

        mContext = context;
        mDataList = datas;
        mInflater = LayoutInflater.from(context);
        // Circular, cropped avatar at 35 dp on each side, used only by the completed row.
        imageOptionsHead = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 35))
                .setCircular(true).setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)//占位图片
                .setFailureDrawableId(R.mipmap.loading_y)//加载失败的图片
                .setSize(DimensUtils.dipToPx(context, 35), DimensUtils.dipToPx(context, 35))
                .build();

        countDownMap = new SparseArray<CountDownUtil>();
    }



    /**
     * Inflates the layout for the view type and tags the holder with that type. Only ITEM_WAIT and
     * ITEM_COMPLETE are handled here, and these are the only two values getItemViewType returns.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        View convertView = null;
        if (viewType == ITEM_WAIT) {
            convertView = mInflater.inflate(R.layout.item_my_qa_answer_wait, parent, false);
            holder = new RecyclerViewHolder(mContext, convertView);
            holder.setType(ITEM_WAIT);
        } else if (viewType == ITEM_COMPLETE) {
            convertView = mInflater.inflate(R.layout.item_my_qa_answer_complete, parent, false);
            holder = new RecyclerViewHolder(mContext, convertView);
            holder.setType(ITEM_COMPLETE);
        }
        return holder;
    }

    /**
     * Only the status decides the layout. For example, status 15 gives the completed row, while 90
     * or 91 give the waiting row, which then shows its ended state.
     */
    @Override
    public int getItemViewType(int position) {


        if (mDataList.get(position).getCollect_info().getCollect_status() == 20
                || mDataList.get(position).getCollect_info().getCollect_status() == 96
                || mDataList.get(position).getCollect_info().getCollect_status() == 15) {//待我回答/回答ta 3个状态均为完成

            return ITEM_COMPLETE;
        } else {
            return ITEM_WAIT;//90：超时未回答，97：未被选中为最佳回答
        }
    }

    /**
     * Fills the description and price, which both layouts share, then the fields for the holder's
     * type, and last the picture grid. Views that one branch changes are set again in the other
     * branch, because holders are reused across records.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final SoundRecordingBean soundRecordingBean = (mDataList.get(position));
        final TextView tvDescription = holder.getTextView(R.id.tv_description);
        tvDescription.setText(soundRecordingBean.getCollect_info().getCollect_description());
        // Only the exact string "0" counts as free, and it also hides the value flag. Any other
        // price is shown with the yuan suffix, so "20" becomes "20元".
        if ("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())) {
            holder.setIsvisible(R.id.tv_jiazhi_flag, false);
            holder.setText(R.id.tv_answer_price, "免费");
        } else {
            holder.setIsvisible(R.id.tv_jiazhi_flag, true);
            holder.setText(R.id.tv_answer_price, soundRecordingBean.getCollect_info().getAppraise_price() + "元");
        }

        if (holder.getType() == ITEM_WAIT) {

            final TextView  tv_sale_end_time = (TextView) holder.getView(R.id.tv_sale_end_time);
            if (soundRecordingBean.getCollect_info() != null) {
                // Time_interval is treated as an absolute deadline in epoch milliseconds, so
                // interval is the time left right now. At zero or below, no countdown is started.
                long interval = soundRecordingBean.getCollect_info().getTime_interval() - System.currentTimeMillis();
                if (interval > 0) {
                    // Whole hours left, by integer division. 5,400,000 ms (1.5 h) gives 1 and uses
                    // the hour format; under an hour uses the minute and second format.
                    int hour = (int) Math.floor(interval / (60 * 60 * 1000));
                    if (hour >= 1) {
                        // The holder's earlier timer wrote to this same TextView, so it is
                        // cancelled first. Otherwise a reused holder would have two timers
                        // updating one view.
                        if (holder.countDownUtil != null) {
                            holder.countDownUtil.cancel();
                        }
                        // Hour mode applies when an hour or more is left, and its finish listener
                        // sets the final hour-and-minute text. The timer also goes into
                        // countDownMap so that cancelAllTimers can reach it.
                        holder.countDownUtil = new CountDownUtil(interval, 1000, tv_sale_end_time, true);
                        holder.countDownUtil.setHour(true);
                        holder.countDownUtil.setNeed(true);
                        holder.countDownUtil.start();
                        holder.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                tv_sale_end_time.setText("00时00分");
                            }
                        });
                        countDownMap.put(holder.getView(R.id.tv_sale_end_time).hashCode(), holder.countDownUtil);
                    } else {//显示秒
                        if (holder.countDownUtil != null) {
                            holder.countDownUtil.cancel();
                        }
                        // Under an hour left, the timer runs in minute mode and writes the zero
                        // minute-and-second text when it finishes.
                        holder.countDownUtil = new CountDownUtil(interval, 1000, tv_sale_end_time, true);
                        holder.countDownUtil.setMinute(true);
                        holder.countDownUtil.setNeed(true);
                        holder.countDownUtil.start();
                        holder.countDownUtil.setOnFinishListener(new CountDownUtil.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                tv_sale_end_time.setText("00分00秒");
                            }
                        });
                        countDownMap.put(holder.getView(R.id.tv_sale_end_time).hashCode(), holder.countDownUtil);
                    }

                } else {
                    // Past the deadline, any timer still on this reused holder is stopped and zero
                    // time is shown directly.
                    if (holder.countDownUtil != null) {
                        holder.countDownUtil.cancel();
                    }
                    tv_sale_end_time.setText("00分00秒");
                }
            }

            // In these ended states the action button becomes delete, the label gives the reason,
            // the countdown is hidden and the text turns grey. All other waiting statuses get the
            // answer action and a visible countdown.
            if (soundRecordingBean.getCollect_info().getCollect_status() == 90 || soundRecordingBean.getCollect_info().getCollect_status() == 91 || soundRecordingBean.getCollect_info().getCollect_status() == 97) {//超时未回答/已放弃回答/未被选中为最佳回答
                final TextView tv_delete_flag = holder.getTextView(R.id.tv_delete_flag);
                tv_delete_flag.setText("删除");
                // Tapping delete only asks for confirmation here. The record leaves the list only
                // after the server reports success in showDeleteDialog.
                tv_delete_flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(soundRecordingBean);


                    }
                });
                TextView tv_time_flag = holder.getTextView(R.id.tv_time_flag);
                tv_time_flag.setTextColor(Color.parseColor("#999999"));
                // Statuses 90 and 97 each have their own label, and the one other status in this
                // branch, 91, takes the last one.
                if(soundRecordingBean.getCollect_info().getCollect_status() == 90){
                    tv_time_flag.setText("超时未回答");
                }else if(soundRecordingBean.getCollect_info().getCollect_status() == 97){
                    tv_time_flag.setText("未被选中为最佳回答");
                }else{
                    tv_time_flag.setText("已放弃回答");
                }

                tv_sale_end_time.setVisibility(View.GONE);
                tvDescription.setTextColor(Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_answer_price, Color.parseColor("#999999"));
            } else {
                holder.getTextView(R.id.tv_delete_flag).setText("回答Ta");

                // Opens the answer screen for this collect id. It passes the answerer's master id,
                // or null when there is no answerer info, plus the bound position.
                holder.getTextView(R.id.tv_delete_flag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AnswererTaDetailActivity.startIntent(mContext, soundRecordingBean.getCollect_info().getCollect_id(), soundRecordingBean.getAnswer_user_info() == null ? null : soundRecordingBean.getAnswer_user_info().getMaster_id(), position);
                    }
                });

                holder.getTextView(R.id.tv_time_flag).setText("剩余回答时间：");
                tv_sale_end_time.setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.tv_time_flag, Color.parseColor("#333333"));
                tvDescription.setTextColor(Color.parseColor("#333333"));
                holder.setTextColor(R.id.tv_answer_price, Color.parseColor("#ed544f"));
            }

            // A row tap does nothing when the record has no answerer info. Status 97 opens the
            // detail screen by collect id, and other statuses open the answer screen just as the
            // action button does.
            holder.getView(R.id.ll_item_wait).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (soundRecordingBean.getAnswer_user_info() != null) {
                        if (soundRecordingBean.getCollect_info().getCollect_status() == 97) {//97：未被选中为最佳回答
                            WaitAnswererDetailActivity.startIntent(mContext, soundRecordingBean.getCollect_info().getCollect_id());
                        } else {
                            AnswererTaDetailActivity.startIntent(mContext, soundRecordingBean.getCollect_info().getCollect_id(), soundRecordingBean.getAnswer_user_info().getMaster_id(), position);

                        }
                    }
                }
            });

        } else if (ITEM_COMPLETE == holder.getType()) {

            TextView tv_qa_flag = holder.getTextView(R.id.tv_qa_flag);
            // Completed rows show a label only for statuses 96 and 15; status 20 hides it.
            if (soundRecordingBean.getCollect_info().getCollect_status() == 96) {//未选择最佳回答
                tv_qa_flag.setVisibility(View.VISIBLE);
                tv_qa_flag.setText("未选择最佳回答");

            } else if (soundRecordingBean.getCollect_info().getCollect_status() == 15) {
                tv_qa_flag.setVisibility(View.VISIBLE);
                tv_qa_flag.setText("待选择最佳回答");
            } else {
                tv_qa_flag.setVisibility(View.GONE);
            }
            tvDescription.setTextColor(Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_answer_price, Color.parseColor("#ed544f"));

            SingleAudioPlayerButton audioBtn = (SingleAudioPlayerButton) holder.getView(R.id.audio_btn_body);
            // The record's audio model gets its list position as a string before the button takes
            // it, so position 4 becomes "4". The model is changed in place inside the shared list.
            mDataList.get(position).getAudioModel().position = String.valueOf(position);
            audioBtn.setAudioModel(mDataList.get(position).getAudioModel());


            // The avatar uses master_avatar, falling back to headpic when master_avatar is empty.
            if (soundRecordingBean.getAnswer_user_info() != null) {
                if (!TextUtils.isEmpty(soundRecordingBean.getAnswer_user_info().getMaster_avatar())) {
                    x.image().bind(holder.getImageView(R.id.iv_head_portrait), soundRecordingBean.getAnswer_user_info().getMaster_avatar(), imageOptionsHead);
                } else {
                    x.image().bind(holder.getImageView(R.id.iv_head_portrait), soundRecordingBean.getAnswer_user_info().getHeadpic(), imageOptionsHead);
                }

                // With a master id, a tap opens the QA main page. Otherwise it opens the personal
                // centre by user id, unless is_anonymity is "1", in which case the tap does
                // nothing.
                holder.getImageView(R.id.iv_head_portrait).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(soundRecordingBean.getAnswer_user_info().getMaster_id())) {
                            QaMainPageActivity.startIntent(mContext, soundRecordingBean.getAnswer_user_info().getMaster_id());
                        } else if (!"1".equals(soundRecordingBean.getCollect_info().getIs_anonymity())){
                            PersonCenterActivity.start(mContext, soundRecordingBean.getAnswer_user_info().getUser_id());
                        }
                    }
                });
            } else {
                // With no answerer info, the row shows the placeholder and drops the listener, so
                // a reused holder keeps neither the previous avatar nor its tap target.
                holder.getImageView(R.id.iv_head_portrait).setImageResource(R.mipmap.loading_y);
                holder.getImageView(R.id.iv_head_portrait).setOnClickListener(null);
            }


            // A tap anywhere on the completed row opens the detail screen by collect id, whatever
            // the status.
            holder.getView(R.id.ll_item_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitAnswererDetailActivity.startIntent(mContext, soundRecordingBean.getCollect_info().getCollect_id());
                }
            });
        }


        GridView gridView = (GridView) holder.getView(R.id.grv_pics);//图片grid


        // The grid adapter gets at most three pictures along with the full count; for example, 5
        // pictures give the first three and a count of 5. One picture uses one column and any
        // other count uses three. The description is cut to 3 lines when there are pictures and to
        // 5 when there are none.
        List<SourceBean> picList = soundRecordingBean.getCollect_info().getSource();
        if (picList != null && picList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            tvDescription.setMaxLines(3);

            QAPicAdapter adapter = null;
            if (picList.size() > 3) {

                List<SourceBean> subList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    subList.add(picList.get(i));
                }
                adapter = new QAPicAdapter(subList, mContext, picList.size(), true);
            } else {
                adapter = new QAPicAdapter(picList, mContext, picList.size(), true);
            }
            if (picList.size() == 1) {
                gridView.setNumColumns(1);
            } else {

                gridView.setNumColumns(3);
            }
            gridView.setAdapter(adapter);
        } else {
            gridView.setVisibility(View.GONE);
            tvDescription.setMaxLines(5);
        }

        // Runs on every bind, whether or not the grid is shown, so the grid takes no clicks or
        // focus of its own.
        gridView.setClickable(false);
        gridView.setEnabled(false);
        gridView.setFocusable(false);


    }

    /**
     * On the positive button, posts the collect id to Config.COLLECT_DEL. A result of 1 removes
     * this exact record and rebinds every row, which also refreshes the positions captured by the
     * listeners. The server's message is shown as a toast in both cases. A JSON error, such as a
     * missing key, is caught and printed, and the negative button does nothing.
     */
    private void showDeleteDialog(SoundRecordingBean soundRecordingBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext); //先得到构造器
        builder.setMessage("确定删除？"); //设置提示内容
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                //点击确定按钮删除数据
                Map map = new HashMap();
                map.put("collect_id", soundRecordingBean.getCollect_info().getCollect_id());
                XutilsManager.getInstance(mContext).PostUrl(Config.COLLECT_DEL, map, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject bean) {

                        try {
                            if (bean.getInt("result") == 1) {

                                mDataList.remove(soundRecordingBean);
                                notifyDataSetChanged();

                            }
                            CommonUtils.showToast(mContext, bean.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String str) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }


    /**
     * The count is the shared list's size, so it drops by one right after a successful delete.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Cancels every timer in countDownMap but leaves the entries in the map. An exception from one
     * timer is swallowed, so the loop still cancels the rest.
     */
    public void cancelAllTimers() {

        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            try {

                CountDownUtil countDownUtil = countDownMap.get(countDownMap.keyAt(i));
                if (countDownUtil != null) {

                    countDownUtil.cancel();
                }
            } catch (Exception ex) {

            }
        }

    }



}
