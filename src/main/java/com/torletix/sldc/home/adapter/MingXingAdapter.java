/*
 * Lists MingXingBean entries in a RecyclerView with one mingxing_item card each. A card shows the
 * name, fensi and paipin text, a head image that xUtils loads from Config.IMGHOST plus the bean's
 * head_pic path, and two drawables chosen from the huizhang and dengji strings. Click handling is
 * set once per holder and reports the holder's current layout position to the
 * OnRecyclerViewItemClickListener, which must be set before a card is tapped.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.home.bean.MingXingBean;
import com.torletix.sldc.utils.Config;

import java.util.List;

import org.xutils.x;

public class MingXingAdapter extends RecyclerView.Adapter<MingXingAdapter.ViewHolder> {
    private List<MingXingBean> mList;
    private Context mContext;
    /**
     * This stays null until setOnItemClickListener is called, and the card click handler calls it
     * without a check.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MingXingAdapter(Context context, List<MingXingBean> list) {
        mList = list;
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mingxing_item, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        // The listener is attached once, when the holder is created, rather than on every bind. It
        // reads the position when tapped, so a recycled holder reports the row it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = vh.getLayoutPosition();
                mOnItemClickListener.onItemClick(vh.itemView, position);
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The view with id R.id.view is shown only on the first card and hidden on all others.
        // Both branches set it because holders are recycled.
        if (position == 0) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }

        holder.textView_name.setText(mList.get(position).getName());
        holder.textView_fensi.setText(mList.get(position).getFensi());
        holder.textView_paimai.setText(mList.get(position).getPaipin());

        // The image URL is Config.IMGHOST followed by the bean's head_pic, e.g. IMGHOST plus
        // "a.jpg".
        x.image().bind(holder.imageView_head, Config.IMGHOST + mList.get(position).getHead_pic());

        // A huizhang of exactly "114" gets shouye_xingji_huang_xh, and any other value gets
        // shouye_xingji_lan_xh.
        if(mList.get(position).getHuizhang().equals("114")){
            holder.imageView_huizhang.setBackgroundResource(R.mipmap.shouye_xingji_huang_xh);

        } else {
            holder.imageView_huizhang.setBackgroundResource(R.mipmap.shouye_xingji_lan_xh);
        }


        // dengji strings "0" through "12" each pick one pc_label drawable. Any other value sets no
        // background here, so the label keeps the background it already had.
        if (mList.get(position).getDengji().equals("0")){
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_zero_h);

        } else if (mList.get(position).getDengji().equals("1")){
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_one_h);

        } else if (mList.get(position).getDengji().equals("2")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_two_h);

        } else if (mList.get(position).getDengji().equals("3")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_three_h);

        } else if (mList.get(position).getDengji().equals("4")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_four_h);

        } else if (mList.get(position).getDengji().equals("5")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_five_h);

        } else if (mList.get(position).getDengji().equals("6")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_six_h);

        } else if (mList.get(position).getDengji().equals("7")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_seven_h);

        } else if (mList.get(position).getDengji().equals("8")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_eight_h);

        } else if (mList.get(position).getDengji().equals("9")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_nine_h);

        } else if (mList.get(position).getDengji().equals("10")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_ten_h);

        } else if (mList.get(position).getDengji().equals("11")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_eleven_h);

        } else if (mList.get(position).getDengji().equals("12")) {
            holder.textView_dengji.setBackgroundResource(R.mipmap.pc_label_twelve_h);

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each child view once per holder, so binds need no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_head, imageView_huizhang;
        TextView textView_dengji, textView_fensi, textView_paimai, textView_name;
        View view;

        public ViewHolder(View view) {
            super(view);
            imageView_head = (ImageView) view.findViewById(R.id.imageView_mingxing_head);
            imageView_huizhang = (ImageView) view.findViewById(R.id.imageView_mingxing_huizhang);
            textView_dengji = (TextView) view.findViewById(R.id.textView_mingxing_dengji);
            textView_fensi = (TextView) view.findViewById(R.id.textView_mingxing_fensi);
            textView_paimai = (TextView) view.findViewById(R.id.textView_mingxing_paimai);
            textView_name = (TextView) view.findViewById(R.id.textView_mingxing_name);
            this.view = view.findViewById(R.id.view);
        }
    }

    /**
     * The view passed is the holder's itemView, and position is its layout position at the time of
     * the tap.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
