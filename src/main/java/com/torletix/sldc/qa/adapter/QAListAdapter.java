/*
 * Binds a list of recorded question-and-answer entries into a RecyclerView, and shows a single
 * no-data row when the list is empty. getItemViewType returns -1 for an empty list, and
 * getItemCount reports one row in that case. onCreateViewHolder inflates either the placeholder
 * layout or the item layout and stores that type on the holder. onBindViewHolder then switches on
 * the holder's stored type, not on the position, to decide whether setMainItem fills the row.
 * setMainItem fills the answerer, price, audio, asker and picture views from one bean, and wires a
 * click that opens the question's detail screen.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

import org.xutils.x;

/**
 * 我的问答列表
 */
public class QAListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Kept by reference and read again on every count and bind, so the caller's changes show only
     * after the adapter is notified.
     */
    private final List<SoundRecordingBean> mValues;
    private LayoutInflater mInflater;
    /**
     * Taken from the RecyclerView parent when a holder is created; the item click listener uses it
     * later to start the detail activity.
     */
    private Context mContext;

    public QAListAdapter(List<SoundRecordingBean> items) {
        mValues = items;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = null;
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(parent.getContext());

        // getItemViewType only produces -1 and 0, so these two cases cover every type that reaches
        // this method.
        switch (viewType) {
            case -1://没数据
                recyclerViewHolder = getRecyclerViewHolder(recyclerViewHolder, parent, R.layout.list_no_data, -1);
                break;
            case 0:
                recyclerViewHolder = getRecyclerViewHolder(recyclerViewHolder, parent, R.layout.item_qa, 0);
                break;
        }

        return recyclerViewHolder;
    }

    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder parentHolder, ViewGroup parent, int layoutId, int type) {
        // Passing the parent with attachToRoot false applies the XML layout params without
        // attaching, because RecyclerView adds the view itself.
        View view = mInflater.inflate(layoutId, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(parent.getContext(), view);
        // The type stored here is what onBindViewHolder switches on.
        recyclerViewHolder.setType(type);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (holder.getType()) {
            case -1://没数据
                holder.setIsvisible(R.id.ll_no_data, true);
                break;
            case 0://item
                setMainItem(holder, position);
                break;
        }
    }

    private void setMainItem(RecyclerViewHolder holder, int position) {
        // Only type-0 holders reach here, and those exist only when the list is non-empty, so
        // position indexes a real entry.
        SoundRecordingBean mItem = mValues.get(position);

        holder.getView(R.id.ll_item_qa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collect_id of the bound entry identifies the question shown by the detail
                // screen.
                WaitAnswererDetailActivity.startIntent(mContext, mItem.getCollect_info().getCollect_id());//问答ID
            }
        });

        // Without a level picture URL, the badge image view is cleared.
        ImageView ivLevelPic = holder.getImageView(R.id.iv_levelpic);
        if(mItem.getAnswer_user_info()!=null && !TextUtils.isEmpty(mItem.getAnswer_user_info().getLevel_pic())){
            x.image().bind(ivLevelPic, mItem.getAnswer_user_info().getLevel_pic());
        }else{
            ivLevelPic.setImageDrawable(null);
        }

        ImageView ivAHeadImg = holder.getImageView(R.id.iv_a_head_img);
        ImageView ivKALogo = holder.getImageView(R.id.iv_ka_logo);
        TextView tvAName= holder.getTextView(R.id.tv_a_name);
        // An empty master_id means an ordinary answerer: headpic and nickname are shown and the KA
        // logo is hidden. A non-empty master_id switches to master_avatar and master_name and
        // shows the logo.
        if(mItem.getAnswer_user_info()!=null){
            //KA
            if(TextUtils.isEmpty(mItem.getAnswer_user_info().getMaster_id())){
                if(!TextUtils.isEmpty(mItem.getAnswer_user_info().getHeadpic())){
                    CommonUtils.display4(ivAHeadImg, mItem.getAnswer_user_info().getHeadpic(), 35);
                }
                ivKALogo.setVisibility(View.GONE);
                tvAName.setText(mItem.getAnswer_user_info().getNickname());
            }else{
                if(!TextUtils.isEmpty(mItem.getAnswer_user_info().getMaster_avatar())){
                    CommonUtils.display4(ivAHeadImg, mItem.getAnswer_user_info().getMaster_avatar(), 35);
                }
                ivKALogo.setVisibility(View.VISIBLE);
                tvAName.setText(mItem.getAnswer_user_info().getMaster_name());
            }
        }
        TextView tvListenerQuestionIsFree = holder.getTextView(R.id.tv_listener_question_is_free);
        TextView tvListenerQuestionPrice = holder.getTextView(R.id.tv_listener_question_price);

        if(mItem.getAnswer()!=null){
            // Status 2 and status 1 both hide the price view and show only a label. Any other
            // value shows the price view after a listen label.
            if(2 == mItem.getAnswer().getFree_status()){//1-免费；2-限免费听；0
                tvListenerQuestionPrice.setVisibility(View.GONE);
                tvListenerQuestionIsFree.setText("限时免费听");
            }else if (1 == mItem.getAnswer().getFree_status()){//1-免费；2-限免费听；0
                tvListenerQuestionPrice.setVisibility(View.GONE);
                tvListenerQuestionIsFree.setText("免费");
            }else{//1-免费；2-限免费听；0
                tvListenerQuestionPrice.setVisibility(View.VISIBLE);
                tvListenerQuestionIsFree.setText("偷听:");
                // For example, an answer_price of "9.9" shows "9.9元". An empty or missing price
                // clears the text so a recycled row does not keep the previous row's price.
                if(mItem.getCollect_info()!=null && !TextUtils.isEmpty(mItem.getCollect_info().getAnswer_price())){
                    tvListenerQuestionPrice.setText(mItem.getCollect_info().getAnswer_price()+"元");
                }else{
                    tvListenerQuestionPrice.setText("");
                }
            }

            // The description is trimmed before display. Its container is hidden when there is no
            // description, and this check runs only when an answer is present.
            if(!TextUtils.isEmpty(mItem.getAnswer_user_info().getSimple_desc())){
                holder.setText(R.id.tv_simple_desc, mItem.getAnswer_user_info().getSimple_desc().trim());
                holder.setIsvisible(R.id.ll_a_content, true);
            }else{
                holder.setIsvisible(R.id.ll_a_content, false);
            }
        }


        SingleAudioPlayerButton apb = holder.getView(R.id.apb_master_ed);
        RelativeLayout rlAllView = holder.getView(R.id.rl_a_all);
        // The audio row and its player button are shown only when the entry carries an audio
        // model.
        if(mItem.getAudioModel()!=null){
            rlAllView.setVisibility(View.VISIBLE);
            apb.setAudioModel(mItem.getAudioModel());
        }else{
            rlAllView.setVisibility(View.GONE);
        }

        holder.getTextView(R.id.tv_user_name).setText(mItem.getUser_info().getNickname());
        CommonUtils.display4(holder.getImageView(R.id.iv_q_head_img), mItem.getUser_info().getHeadpic(), 35);
        // The asker's price is suffixed with the 元 unit, so a price of 20 shows "20元".
        holder.getTextView(R.id.tv_q_price).setText(mItem.getCollect_info().getAppraise_price()+"元");

        holder.getTextView(R.id.tv_content).setText(mItem.getCollect_info().getCollect_description());

        ImageView ivQuestionMainPic = holder.getImageView(R.id.iv_question_main_pic);
        // Only the first source picture is displayed; a null or empty source list hides the image
        // view.
        List<SourceBean> source = mItem.getCollect_info().getSource();
        if (source != null && source.size()>0) {
            ivQuestionMainPic.setVisibility(View.VISIBLE);
            CommonUtils.display(ivQuestionMainPic, source.get(0).getPic_path(),5);
        }else{
            ivQuestionMainPic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the placeholder can be shown: 0 entries give
        // 1 row, and 3 entries give 3 rows.
        return (mValues.size() == 0 ? 1 : mValues.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on whether the list is null or empty, never on the position.
        if (null == mValues || 0 == mValues.size()) {
            return -1;
        } else {
            return 0;
        }
    }

}
