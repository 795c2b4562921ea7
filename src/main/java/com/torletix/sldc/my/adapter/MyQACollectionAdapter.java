/*
 * Binds a list of question-and-answer records in a single row layout that shows the answerer's
 * avatar and name, an audio button, the price, the description and up to three pictures. A tap on
 * the avatar leads to the answerer's page, and a tap on the row leads to the detail screen for the
 * record's collect id. The list passed in is kept as given rather than copied.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyQACollectionAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    private List<SoundRecordingBean> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ImageOptions imageOptionsHead;

    public MyQACollectionAdapter(Context context, List<SoundRecordingBean> datas) {
        mContext = context;
        mDataList = datas;
        mInflater = LayoutInflater.from(context);

        imageOptionsHead = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 35))
                .setCircular(true).setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)//占位图片
                .setFailureDrawableId(R.mipmap.loading_y)//加载失败的图片
                .setSize(DimensUtils.dipToPx(mContext, 35), DimensUtils.dipToPx(mContext, 35))
                .build();
    }

    /**
     * There is only one layout, so viewType is ignored.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = mInflater.inflate(R.layout.item_my_qa_collection, parent, false);
        return new RecyclerViewHolder(mContext, convertView);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final SoundRecordingBean soundRecordingBean =  (mDataList.get(position));
        // view_bg shows only on the first row. It is hidden on every other position so that a
        // reused first-row holder does not carry it further down.
        if(position==0){
            holder.getView(R.id.view_bg).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.view_bg).setVisibility(View.GONE);
        }
        SingleAudioPlayerButton audioBtn = (SingleAudioPlayerButton) holder.getView(R.id.audio_btn_body);
        // The audio model gets its position as a string, so 2 becomes "2", before the button takes
        // it. This writes into the record held in the shared list.
        mDataList.get(position).getAudioModel().position = String.valueOf(position);
        audioBtn.setAudioModel(mDataList.get(position).getAudioModel());

        if(soundRecordingBean.getAnswer_user_info()!=null) {
            TextView name = holder.getTextView(R.id.tv_name);
            // Master fields and user fields are used in pairs: a non-empty master_avatar comes
            // with master_name, and otherwise headpic comes with nickname.
            if(!TextUtils.isEmpty(soundRecordingBean.getAnswer_user_info().getMaster_avatar())){
                x.image().bind(holder.getImageView(R.id.iv_head_portrait), soundRecordingBean.getAnswer_user_info().getMaster_avatar(), imageOptionsHead);
                name.setText(soundRecordingBean.getAnswer_user_info().getMaster_name());
            }else{
                x.image().bind(holder.getImageView(R.id.iv_head_portrait), soundRecordingBean.getAnswer_user_info().getHeadpic(), imageOptionsHead);
                name.setText(soundRecordingBean.getAnswer_user_info().getNickname());
            }

            // With a master id, a tap opens the QA main page. Otherwise a record whose
            // is_anonymity is not "1" opens the personal centre by user id, and an anonymous
            // record does nothing.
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
            // With no answerer, the row gets the placeholder avatar, no click listener and an
            // empty name, which clears whatever a reused holder showed before.
            holder.getImageView(R.id.iv_head_portrait).setImageResource(R.mipmap.loading_y);
            holder.getImageView(R.id.iv_head_portrait).setOnClickListener(null);
            holder.getTextView(R.id.tv_name).setText("");
        }



        holder.getView(R.id.ll_item_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaitAnswererDetailActivity.startIntent(mContext, soundRecordingBean.getCollect_info().getCollect_id());
            }
        });

        // Only the exact string "0" counts as free; any other value is shown with the yuan suffix.
        if("0".equals(soundRecordingBean.getCollect_info().getAppraise_price())){
            holder.setIsvisible(R.id.tv_jiazhi_flag,false);
            holder.setText(R.id.tv_answer_price, "免费");
        }else{
            holder.setIsvisible(R.id.tv_jiazhi_flag,true);
            holder.setText(R.id.tv_answer_price, soundRecordingBean.getCollect_info().getAppraise_price() + "元");
        }

        TextView tvDescription = holder.getTextView(R.id.tv_description);
        tvDescription.setText(soundRecordingBean.getCollect_info().getCollect_description());
        GridView gridView = (GridView) holder.getView(R.id.grv_pics);//图片grid


        // The grid adapter gets at most three pictures plus the total count; for example, 7
        // pictures give the first three and 7. The grid is made non-clickable only in this branch,
        // and with no pictures it is hidden instead.
        List<SourceBean> picList = soundRecordingBean.getCollect_info().getSource();
        if (picList != null && picList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            tvDescription.setMaxLines(3);

            QAPicAdapter adapter = null;
            if (picList.size() > 3) {

                List<SourceBean> subList = new ArrayList<>();
                for (int i = 0; i < 3;  i++) {
                    subList.add(picList.get(i));
                }
                adapter = new QAPicAdapter(subList, mContext, picList.size(), true);
            } else {
                adapter = new QAPicAdapter(picList, mContext, picList.size(),true);
            }
            if(picList.size()==1){
                gridView.setNumColumns(1);
            }else{

                gridView.setNumColumns(3);
            }
            gridView.setAdapter(adapter);
            gridView.setClickable(false);
            gridView.setEnabled(false);
            gridView.setFocusable(false);
        } else {
            gridView.setVisibility(View.GONE);
            tvDescription.setMaxLines(5);
        }

    }



    @Override
    public int getItemCount() {
        return mDataList.size();
    }



}
