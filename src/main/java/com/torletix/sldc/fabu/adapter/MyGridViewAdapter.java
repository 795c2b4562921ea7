/*
 * Backs a GridView of picked photos and videos, loading each from its local file path with Glide
 * into a square cell of 60 dp. getView reuses recycled cells through a tagged ViewHolder, then
 * rebinds the image, the delete callback, and one of two tap behaviours chosen by file suffix. A
 * video shows its duration and a badge and opens VideoPlayActivity; any other file opens
 * ImageViewActivity over all picked paths. The delete area passes the cell's Photo to the listener
 * set through setMyItemOnClickListener.
 */
package com.torletix.sldc.fabu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MyGridViewAdapter extends BaseAdapter {

    Context context;
    private MyItemOnClickListener mItemOnClickListener;
    List<Photo> photos;
    private RequestManager glide;
    private int imageSize;
    /**
     * All photo paths, videos included, in list order. It is filled once in the constructor and
     * sent whole to ImageViewActivity.
     */
    ArrayList<String> pics = new ArrayList<>();


    public MyGridViewAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
        this.glide = Glide.with(context);
        // Cell edge in pixels for 60 dp, used both as the Glide decode size and as the ImageView's
        // layout size.
        imageSize = ScreenUtil.dip2px(60);
        if (photos != null && photos.size() > 0) {
            for (Photo photo : photos) {
                pics.add(photo.getPath());
            }
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of 0, so the grid shows nothing.
        return (photos != null && photos.size() > 0) ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads photos directly, so it is only valid for positions below getCount.
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        final Photo photo = photos.get(position);
        if (null == convertView) {
            // 如果空的new一个getView方法中给的参数view给它
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout attributes on the item's root are not
            // applied against the grid.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_my_gridview, null);
            holder.iv_item_pic = (ImageView) convertView.findViewById(R.id.iv_item_pic);
            holder.iv_video_flag = (ImageView) convertView.findViewById(R.id.iv_video_flag);
            holder.fl_delete = (FrameLayout) convertView.findViewById(R.id.fl_delete);
            holder.fl_all = (FrameLayout) convertView.findViewById(R.id.fl_all);
            holder.ll_time = (LinearLayout) convertView.findViewById(R.id.ll_time);
            holder.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);

            // The tag is what lets the else branch recover the holder for a recycled cell.
            convertView.setTag(holder);

        } else {
            // 非空强转
            holder = (ViewHolder) convertView.getTag();
        }
        glide.load(new File(photo.getPath()))
                .dontAnimate()
                .thumbnail(0.5f)
                .override(imageSize, imageSize)
                .transform(new GlideRoundTransform(context, 3))
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(holder.iv_item_pic);
        // Layout params are reset on every bind, so a recycled cell keeps the same square size.
        FrameLayout.LayoutParams para1 = new FrameLayout.LayoutParams(imageSize, imageSize);
        holder.iv_item_pic.setLayoutParams(para1);
        // Listeners are replaced on every call, because a recycled cell would otherwise keep
        // callbacks bound to the Photo it showed before. The delete listener must be registered
        // first, since it is called without a null check.
        holder.fl_delete.setOnClickListener(v -> mItemOnClickListener.itemOnClickListener(v, photo));
        // The suffix test is case-sensitive: "a.mp4" shows as a video, but "a.MP4" shows as an
        // image.
        if (photo.getPath().endsWith(".mpeg") || photo.getPath().endsWith(".mp4") ||
                photo.getPath().endsWith(".3gpp") || photo.getPath().endsWith(".3gp") ||
                photo.getPath().endsWith(".avi")) {
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_video_time.setText(CommonUtils.getDate7(photo.getVideoTime()));
            holder.iv_video_flag.setVisibility(View.VISIBLE);
            holder.iv_item_pic.setOnClickListener(v -> context.startActivity(new Intent(context, VideoPlayActivity.class).
                    putExtra("url", photo.getPath())));
        } else {
            // Hiding the duration and badge matters for recycled cells that last showed a video.
            holder.ll_time.setVisibility(View.GONE);
            holder.iv_video_flag.setVisibility(View.GONE);
            holder.iv_item_pic.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                intent.putStringArrayListExtra("images", pics);//必输参数 图片数据
                // position indexes photos and pics alike, so the value sent is 1-based: the first
                // cell sends 1.
                intent.putExtra("position", position + 1);//必输参数 点击图片的索引,从1开始
                intent.putExtra("localPic", true);
                context.startActivity(intent);
            });
        }
        return convertView;
    }

    /**
     * Holds the child views found once per inflated cell, so rebinding skips findViewById.
     */
    class ViewHolder {

        ImageView iv_item_pic;
        ImageView iv_video_flag;
        FrameLayout fl_delete;
        LinearLayout ll_time;
        TextView tv_video_time;
        FrameLayout fl_all;
    }


    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.mItemOnClickListener = myItemOnClickListener;
    }


    /**
     * 通过接口的方式实现按钮的点击事件回调
     */
    public interface MyItemOnClickListener {
        void itemOnClickListener(View view, Photo photo);
    }
}
