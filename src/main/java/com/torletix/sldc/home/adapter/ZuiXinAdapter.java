/*
 * Shows one image per ZuiXinBean in a RecyclerView. onBindViewHolder prepends Config.IMGHOST to
 * any picture path that does not contain it, then loads the image with xUtils into the holder's
 * ImageView. A tap on a row reports its position to the listener set through
 * setOnItemClickListener. That listener is read at tap time, so it has to be set before rows are
 * tapped.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.View.SquareLayout;
import com.torletix.sldc.home.bean.ZuiXinBean;
import com.torletix.sldc.utils.Config;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ZuiXinAdapter extends RecyclerView.Adapter<ZuiXinAdapter.ViewHolder> {
    private List<ZuiXinBean> mList;
    private Context mContext;

    private ImageOptions imageOptions;
    /**
     * Called from each row's click handler; it stays null until setOnItemClickListener is called.
     */
    private ZuiXinAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public ZuiXinAdapter(List<ZuiXinBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ZuiXinAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ZuiXinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zuixinadapter_layout, parent, false);
        final ZuiXinAdapter.ViewHolder viewHolder = new ZuiXinAdapter.ViewHolder(view);
        // Attached once per created holder; the position is read at click time, so a recycled
        // holder reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getLayoutPosition();
                mOnItemClickListener.onItemClick(viewHolder.itemView, position);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ZuiXinAdapter.ViewHolder holder, int position) {
        // A path that already contains IMGHOST is used as is, and any other path gets IMGHOST
        // prepended; a null pic throws on contains.
        String pic = mList.get(position).getPic();
        if (!pic.contains(Config.IMGHOST)){
            pic = Config.IMGHOST + pic;
        }
        x.image().bind(holder.imageView, pic, imageOptions);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        SquareLayout rl_super;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView_zuixinAdapter);
            rl_super = (SquareLayout) view.findViewById(R.id.rl_super);
        }
    }
}
