/*
 * Shows picked local files as square rounded thumbnails in a RecyclerView, loading each file with
 * Glide at a size of 60 dp. Taps on a row's delete area and whole-row area go to two optional
 * listeners with the Photo at the holder's current position. Paths with a video extension show a
 * duration label and flag and open VideoPlayActivity. Other paths open ImageViewActivity with
 * every current path. The adapter keeps the caller's list itself, so add and remove change that
 * list and then notify the RecyclerView.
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

import com.bumptech.glide.DrawableRequestBuilder;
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

public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.Vh> {
    Context context;
    List<Photo> photos;
    /**
     * Paths copied once in the constructor; the image viewer is given the current photos instead.
     */
    ArrayList<String> pics = new ArrayList<>();
    /**
     * Glide request manager bound to the constructor's context; every thumbnail load goes through
     * it.
     */
    private RequestManager glide;
    /**
     * Pixel size for 60 dp, used both as the Glide decode size and as the image view's width and
     * height.
     */
    private int imageSize;


    public PickerAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
        glide = Glide.with(context);
        imageSize = ScreenUtil.dip2px(60);
        // Paths are copied only for a non-null, non-empty list; the list itself is stored either
        // way.
        if (null != photos && photos.size() > 0) {
            for (Photo p : photos)
                pics.add(p.getPath());
        }
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(
                LayoutInflater.from(context).inflate(R.layout.item_my_rv, null)
        );
    }

    @Override
    public void onBindViewHolder(final Vh holder, final int position) {
        // thumbnail(0.5f) asks Glide to also load the same file at half size, so something shows
        // before the full decode finishes.
        DrawableRequestBuilder<File> thumbnailRequest = glide
                .load(new File(photos.get(position).getPath()))
                .dontAnimate()
                .thumbnail(0.5f);
        // Decodes to an imageSize square, applies GlideRoundTransform with an argument of 3, and
        // shows the placeholder while loading or the broken-image drawable if the load fails.
        thumbnailRequest.override(imageSize, imageSize)
                .transform(new GlideRoundTransform(context, 3))
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(holder.iv_item_pic);
        // Gives the view the same square size that was decoded, so every row has the same
        // footprint.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(imageSize, imageSize);
        holder.iv_item_pic.setLayoutParams(layout);
        //删除
        holder.fl_delete.setOnClickListener(view -> {
            // The position is read at click time, because the bound position goes stale after add
            // or remove; NO_POSITION means the holder is no longer in the data, so the click is
            // dropped.
            int pos = holder.getAdapterPosition();
            if (mItemOnClickListener != null && pos != RecyclerView.NO_POSITION) {
                mItemOnClickListener.itemOnClickListener(view, photos.get(pos));
            }
        });
        holder.fl_all.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (allItemOnClickListener != null && pos != RecyclerView.NO_POSITION) {
                allItemOnClickListener.itemAllOnClickListener(view, photos.get(pos));
            }
        });
        // Matching is on the exact lowercase suffix, so "clip.MP4" takes the image branch.
        if (photos.get(position).getPath().endsWith(".mpeg") || photos.get(position).getPath().endsWith(".mp4") || photos.get(position).getPath().endsWith(".3gpp") ||
                photos.get(position).getPath().endsWith(".3gp") || photos.get(position).getPath().endsWith(".avi")) {
            // Both branches set these visibilities, because a recycled holder would otherwise keep
            // a previous row's video label and flag.
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_video_time.setText(CommonUtils.getDate7(photos.get(position).getVideoTime()));
            holder.iv_video_flag.setVisibility(View.VISIBLE);
            holder.iv_item_pic.setOnClickListener(view -> {
                // This lambda uses the position captured at bind, so it relies on remove()
                // rebinding the later rows.
                context.startActivity(new Intent(context,VideoPlayActivity.class).putExtra("url",photos.get(position).getPath()));
            });
        } else {
            holder.ll_time.setVisibility(View.GONE);
            holder.iv_video_flag.setVisibility(View.GONE);
            holder.iv_item_pic.setOnClickListener(view -> {
                //查看大图
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The list is rebuilt from photos at click time, so the viewer sees any rows added
                // or removed since construction.
                ArrayList<String> paths = new ArrayList<>();
                for (Photo p : photos)
                    paths.add(p.getPath());
                intent.putStringArrayListExtra("images", paths);
                // The viewer takes a 1-based index into the current paths. For example, the row at
                // position 2 sends 3.
                intent.putExtra("position", pos + 1);
                intent.putExtra("localPic", true);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Looks up the row's child views once per inflated view, so binding does not search the
     * hierarchy again.
     */
    class Vh extends RecyclerView.ViewHolder {
        public ImageView iv_item_pic;
        public ImageView iv_video_flag;
        public FrameLayout fl_delete;
        public FrameLayout fl_all;
        public LinearLayout ll_time;
        public TextView tv_video_time;

        public Vh(View itemView) {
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
     * Appends and reports the insert at the old size; with 3 photos the new one is inserted at
     * index 3.
     */
    public void add(Photo photo) {
        int position = photos.size();
        photos.add(photo);
        notifyItemInserted(position);
    }

    /**
     * position must be from 0 to size, or List.add throws IndexOutOfBoundsException before any
     * notify.
     */
    public void add(int position, Photo photo) {
        photos.add(position, photo);
        notifyItemInserted(position);
    }

    /**
     * After the removal, the rows from position onward are marked changed so they rebind with
     * their new indices.
     */
    public void remove(int position) {
        photos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, photos.size());
    }

    /**
     * Both listeners are null until their setters are called, and clicks are ignored while they
     * are null.
     */
    private MyItemOnClickListener mItemOnClickListener;
    private AllItemOnClickListener allItemOnClickListener;

    //创建一个回调接口
    public interface MyItemOnClickListener {
        public void itemOnClickListener(View v, Photo pic);
    }

    public interface AllItemOnClickListener {
        public void itemAllOnClickListener(View v, Photo pic);
    }

    public void setMyItemOnClickListener(MyItemOnClickListener onClickListener) {
        this.mItemOnClickListener = onClickListener;
    }

    public void setAllItemOnClickListener(AllItemOnClickListener onClickListener) {
        this.allItemOnClickListener = onClickListener;
    }

}
