/*
 * Feeds a grid with one thumbnail cell per item of the LocalMedia list it is given. The
 * constructor sets each thumbnail's decode size to a third of the screen width and copies every
 * item's path into pics, which the image viewer later receives. getView reuses cells through
 * ViewHolder, loads the file with Glide, and picks each cell's behaviour from the path's
 * extension: video paths show a duration and open VideoPlayActivity, and other paths open
 * ImageViewActivity over all paths. Taps on the delete area go to the MyItemOnClickListener passed
 * to setMyItemOnClickListener, which must be set before such a tap.
 */
package com.torletix.sldc.qa.publish.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torletix.sldc.R;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridViewAdapter extends BaseAdapter {

    Context context;

    private RequestManager glide;
    /**
     * Width and height in pixels that Glide decodes each thumbnail to.
     */
    private int imageSize;
    /**
     * Kept by reference. pics is built from it only once, in the constructor, so items added to
     * this list later are not in the viewer's path list.
     */
    List<LocalMedia> photos ;
    private MyItemOnClickListener mItemOnClickListener;

    public PhotoGridViewAdapter(Context context,List<LocalMedia> photos) {
        this.context = context;
        this.photos=photos;
        glide = Glide.with(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics percepDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(percepDisplayMetrics);
        imageSize = percepDisplayMetrics.widthPixels;
        // Integer division, so a screen 1080 pixels wide gives 360 and one 1000 pixels wide gives
        // 333.
        imageSize = imageSize / 3;
        // A null or empty list leaves pics empty.
        if(photos!=null&&photos.size()>0){
            for(LocalMedia media:photos){
                pics.add(media.getPath());
            }
        }
    }

    /**
     * Declared below the constructor, but field initialisers run before the constructor body, so
     * the loop there can already add to it.
     */
    ArrayList<String> pics =new ArrayList<>();
    @Override
    public int getCount() {
        // A null or empty list reports zero items, so the grid shows no cells.
        if(photos!=null&&photos.size()>0){
            return photos.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return photos.get(position);
    }

    /**
     * The position serves as the id, so ids shift when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final LocalMedia photo = photos.get(position);
        // A recycled cell already carries its ViewHolder as its tag, so the view lookups run once
        // per inflated cell, not once per bind.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.photo_gridview, null);
            holder.iv_item_pic =  convertView.findViewById(R.id.iv_item_pic);
            holder.iv_video_flag =  convertView.findViewById(R.id.iv_video_flag);
            holder.fl_delete =  convertView.findViewById(R.id.fl_delete);
            holder.ll_time =  convertView.findViewById(R.id.ll_time);
            holder.tv_video_time =  convertView.findViewById(R.id.tv_video_time);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Each bind starts a new Glide load into the same ImageView, which replaces any earlier
        // request on a recycled cell. thumbnail(0.5f) shows a half-size version first, and
        // override decodes a square of imageSize.
        glide.load(new File(photo.getPath()))
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .override(imageSize, imageSize)
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(holder.iv_item_pic);

        // The listener is set again on each bind so that it reports this position's LocalMedia and
        // not the item the recycled cell showed before.
        holder.fl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(v,photo);
            }
        });
        // Only these five lowercase extensions count as video, so a path ending in ".MP4" takes
        // the image branch.
        if(photo.getPath().endsWith(".mpeg") || photo.getPath().endsWith(".mp4") || photo.getPath().endsWith(".3gpp") || photo.getPath().endsWith(".3gp")|| photo.getPath().endsWith(".avi")){
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_video_time.setText(CommonUtils.getDate7(photo.getDuration()));
            holder.iv_video_flag.setVisibility(View.VISIBLE);
            holder.iv_item_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("url",photo.getPath()));
                }
            });
        }else {
            // Both branches set the time row and the video flag explicitly, because a recycled
            // cell may still show the other branch's state.
            holder.ll_time.setVisibility(View.GONE);
            holder.iv_video_flag.setVisibility(View.GONE);
            holder.iv_item_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ImageViewActivity.class);
                    intent.putStringArrayListExtra("images", pics);
                    // Sends the whole pics list with position+1, so the third cell (position 2)
                    // sends 3. pics holds every item's path in list order, videos included.
                    intent.putExtra("position", position+1);
                    intent.putExtra("localPic",true);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        mItemOnClickListener = myItemOnClickListener;
    }
    /**
     * Receives the tapped delete-area view and the LocalMedia of its cell.
     */
    public interface MyItemOnClickListener {
        public void itemOnClickListener(View view,LocalMedia localMedia);
    }
    class ViewHolder {
        ImageView iv_item_pic ;
        FrameLayout fl_delete;
        ImageView iv_video_flag;
        LinearLayout ll_time;
        TextView tv_video_time;
    }

}
