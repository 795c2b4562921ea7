/*
 * Shows a list of GuanzhuBean entries in a RecyclerView, one item_fensi_new row per entry, with a
 * circular head picture, counts, nickname, level and a follow-status label. onCreateViewHolder
 * inflates a row, binds its views through ButterKnife and attaches a row click handler.
 * onBindViewHolder fills the row from the bean at that position and attaches a status click
 * handler. Both handlers report to the one listener stored by setOnItemClickListener, which must
 * be set before any tap.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.my.bean.GuanzhuBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.LevelUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GuanzhuItemAdapter extends RecyclerView.Adapter<GuanzhuItemAdapter.ViewHolder> {
    private List<GuanzhuBean> data;
    /**
     * Starts null, and both click handlers call it without a check, so a tap before
     * setOnItemClickListener throws a NullPointerException.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private final ImageOptions options;
    private boolean isScroll=true;
    private Context mcontext;

    public GuanzhuItemAdapter(List<GuanzhuBean> data, Context context) {
        this.data = data;
        // Reads data.size(), so the list passed in must not be null.
        Log.e("adapter: ","-----"+data.size());
        this.mcontext=context;
        // Built once and shared by every row; the same drawable is shown while a picture loads and
        // when it fails.
        options = new ImageOptions.Builder().setRadius(180).setCircular(true)
                .setFailureDrawableId(R.mipmap.pc_yqhy_icon_xh)
                .setLoadingDrawableId(R.mipmap.pc_yqhy_icon_xh).build();
        notifyDataSetChanged();
    }

    /**
     * Stores the flag and asks the RecyclerView to rebind every visible row.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    public GuanzhuItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // view; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fensi_new, viewGroup, false);
        GuanzhuItemAdapter.ViewHolder vh = new GuanzhuItemAdapter.ViewHolder(view);
        // 将创建的View注册点击事件
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time and reduced by one, so a row at layout
                // position 3 is reported as 2.
                int position = vh.getLayoutPosition() - 1;
                mOnItemClickListener.onItemClick(vh.itemView, position);
            }
        });

        return vh;
    }

    //将数据与界面进行绑定的操作
    public void onBindViewHolder(final GuanzhuItemAdapter.ViewHolder viewHolder, final int position) {
        GuanzhuBean bean=data.get(position);
        viewHolder.textViewGuanzhuGeizanshu.setText(bean.getZan());
        viewHolder.textViewGuanzhuFensishu.setText(bean.getFensi());
        viewHolder.tvNickname.setText(bean.getNickname());
        // The new LevelUtils instance is not kept, so whatever it does to imgLevel happens inside
        // its constructor.
        new LevelUtils(viewHolder.imgLevel,bean.getLevel(),mcontext);
        x.image().bind(viewHolder.imgHeadpic, Config.IMGHOST+ bean.getHeadpic(), options);
        // Values other than "1", "2" and "3" change nothing, so a recycled row keeps the text,
        // color and background of the entry it showed before; a null status throws here.
        String status = bean.getStatus();
        if (status.equals("1")){
            viewHolder.tvStatus.setText("+关注 ");
            viewHolder.tvStatus.setTextColor(mcontext.getResources().getColor(R.color.tangka_red));
            viewHolder.tvStatus.setBackgroundResource(R.color.transparent);
        }else if(status.equals("2")){
            viewHolder.tvStatus.setText("已关注 ");
            viewHolder.tvStatus.setTextColor(mcontext.getResources().getColor(R.color.gray));
            viewHolder.tvStatus.setBackgroundResource(R.drawable.semi_round_hui_kong_backgroud);
        }else if (status.equals("3")){
            viewHolder.tvStatus.setText("相互关注 ");
            viewHolder.tvStatus.setTextColor(mcontext.getResources().getColor(R.color.gray));
            viewHolder.tvStatus.setBackgroundResource(R.drawable.semi_round_hui_kong_backgroud);
        }

        // A new listener is set on every bind and captures the position passed to this bind,
        // unlike the row handler, which reads the layout position when tapped.
        viewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return data.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_headpic)
        ImageView imgHeadpic;
        @BindView(R.id.img_xingji)
        ImageView imgXingji;
        @BindView(R.id.fl_r)
        FrameLayout flR;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_adr)
        TextView tvAdr;
        @BindView(R.id.img_level)
        TextView imgLevel;
        @BindView(R.id.textView_guanzhu_geizanshu)
        TextView textViewGuanzhuGeizanshu;
        @BindView(R.id.textView_guanzhu_fensishu)
        TextView textViewGuanzhuFensishu;
        @BindView(R.id.linearLayout_guanzhu_zanfensi)
        LinearLayout linearLayoutGuanzhuZanfensi;
        @BindView(R.id.linear_guanzhu)
        RelativeLayout linearGuanzhu;

        ViewHolder(View view) {
            super(view);
            //绑定ButterKnife
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onItemClick receives the whole row and its offset position; onClick receives the position of
     * the row whose status label was tapped.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
        void onClick(int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
