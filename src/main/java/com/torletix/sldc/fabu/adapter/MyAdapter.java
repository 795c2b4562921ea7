/*
 * Lays out picked photos and videos in a RecyclerView and loads each from its local file path with
 * Glide. A path ending in a known video suffix shows the duration and a video badge, and a tap
 * opens VideoPlayActivity. Any other path opens ImageViewActivity over all picked paths, starting
 * at that item. Each item's delete area reports its Photo to a
 * MyGridViewAdapter.MyItemOnClickListener set through setMyItemOnClickListener, mirroring what
 * MyGridViewAdapter does for a plain grid.
 */
package com.torletix.sldc.fabu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.GlideRoundTransform;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photopicker.entity.Photo;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    Context mContext;
    private LayoutInflater mLiLayoutInflater;
    private MyGridViewAdapter.MyItemOnClickListener mItemOnClickListener;
    private RequestManager glide;
    private int imageSize;
    List<Photo> photos;
    /**
     * Every photo path, videos included, in list order. It is built once in the constructor, so
     * later changes to photos are not reflected in what ImageViewActivity receives.
     */
    ArrayList<String> pics = new ArrayList<>();


    public MyAdapter(Context mContext, List<Photo> photos) {
        this.mContext = mContext;
        this.mLiLayoutInflater = LayoutInflater.from(mContext);
        this.photos = photos;
        this.glide = Glide.with(mContext);
        imageSize = ScreenUtil.dip2px(60);
        if (photos != null && photos.size() > 0) {
            for (Photo photo : photos) {
                pics.add(photo.getPath());
            }
        }
    }


    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLiLayoutInflater.inflate(R.layout.item_my_gridview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
        // thumbnail(0.5f) shows a half-resolution version first; the placeholder and error
        // drawables cover loading and unreadable files.
        glide.load(new File(photos.get(position).getPath()))
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .transform(new GlideRoundTransform(mContext, 10))
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(holder.iv_item_pic);
        // A listener must be registered before any delete tap, since the lambda calls it without a
        // null check.
        holder.fl_delete.setOnClickListener(v -> mItemOnClickListener.itemOnClickListener(v, photos.get(position)));
        // Suffix matching is case-sensitive, so a path ending in ".MP4" is treated as an image.
        if (photos.get(position).getPath().endsWith(".mpeg") || photos.get(position).getPath().endsWith(".mp4") ||
                photos.get(position).getPath().endsWith(".3gpp") || photos.get(position).getPath().endsWith(".3gp") ||
                photos.get(position).getPath().endsWith(".avi")) {
            // Both branches set the badge, the duration and the click handler, because a recycled
            // holder may still carry the state of a video or image bound to it earlier.
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_video_time.setText(CommonUtils.getDate7(photos.get(position).getVideoTime()));
            holder.iv_video_flag.setVisibility(View.VISIBLE);
            holder.iv_item_pic.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).
                    putExtra("url", photos.get(position).getPath())));
        } else {
            holder.ll_time.setVisibility(View.GONE);
            holder.iv_video_flag.setVisibility(View.GONE);
            holder.iv_item_pic.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(mContext, ImageViewActivity.class);
                intent.putStringArrayListExtra("images", pics);//必输参数 图片数据
                // pics holds every path in the same order as photos, so position + 1 picks the
                // same entry in 1-based form: tapping the third item sends 3.
                intent.putExtra("position", position + 1);//必输参数 点击图片的索引,从1开始
                intent.putExtra("localPic", true);
                mContext.startActivity(intent);
            });
        }
    }

    public void setMyItemOnClickListener(MyGridViewAdapter.MyItemOnClickListener myItemOnClickListener) {
        this.mItemOnClickListener = myItemOnClickListener;
    }


    @Override
    public int getItemCount() {
       // A null list counts as empty, so no items are shown.
       return photos==null?0:photos.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView iv_item_pic;
        public ImageView iv_video_flag;
        public FrameLayout fl_delete;
        public LinearLayout ll_time;
        public TextView tv_video_time;
        public FrameLayout fl_all;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_pic = (ImageView) itemView.findViewById(R.id.iv_item_pic);
            iv_video_flag = (ImageView) itemView.findViewById(R.id.iv_video_flag);
            fl_delete = (FrameLayout) itemView.findViewById(R.id.fl_delete);
            fl_all = (FrameLayout) itemView.findViewById(R.id.fl_all);
            ll_time = (LinearLayout) itemView.findViewById(R.id.ll_time);
            tv_video_time = (TextView) itemView.findViewById(R.id.tv_video_time);
        }
    }
    /**
     * 通过接口的方式实现按钮的点击事件回调
     */
    public interface MyItemOnClickListener {
        void itemOnClickListener(View view, Photo photo);
    }
}
