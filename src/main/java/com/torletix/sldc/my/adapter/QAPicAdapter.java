/*
 * Fills a grid of image and video thumbnails for a question-and-answer item. The constructor
 * collects every item's picture path into pics, in the same order as coll. getView reuses cells
 * through a tagged holder and marks video items with a flag. When isShowPicNum is false, it opens
 * the image viewer or the video player on tap. When only one item exists, the cell is enlarged to
 * a width based on the screen.
 */
package com.torletix.sldc.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;

public class QAPicAdapter extends BaseAdapter {

    private List<SourceBean> coll = null;
    private Context context;
    private LayoutInflater mInflater;
    private ImageOptions imageOptions;
    /**
     * This is the total shown in the count badge, which may differ from coll.size().
     */
    private int num_pics;
    private boolean isShowPicNum;
    /**
     * Paths are listed for every item, videos included, so an index into coll matches an index
     * into pics.
     */
    private ArrayList<String > pics;

    public QAPicAdapter(List<SourceBean> coll, Context context, int num_pics, boolean isShowPicNum) {
        this.coll = coll;
        this.context = context;
        this.num_pics = num_pics;
        this.isShowPicNum = isShowPicNum;
        mInflater = LayoutInflater.from(context);
        imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.blank2)
                .setFailureDrawableId(R.drawable.blank2)
                .build();

        // pics stays null when coll is null or empty.
        if (null != coll && coll.size() > 0) {
            pics = new ArrayList<>();
            for (SourceBean bean : coll) {
                pics.add(bean.getPic_path());
            }
        }
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        final SourceBean sourceBean = coll.get(position);
        // A new cell is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_qa_pics, null);
            holder = new ViewHolder();
            holder.iv_qa_image = (ImageView) convertView.findViewById(R.id.iv_qa_image);
            holder.iv_video_flag = (ImageView) convertView.findViewById(R.id.iv_video_flag);
            holder.tv_num_pics = (TextView) convertView.findViewById(R.id.tv_num_pics);
            holder.fl_parent = (FrameLayout) convertView.findViewById(R.id.fl_parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isShowPicNum) {
            //图片数量只显示在第三个位置上
            if (2 == position) {
                holder.tv_num_pics.setVisibility(View.VISIBLE);
                // With num_pics of 9, the third cell shows "9图".
                holder.tv_num_pics.setText(num_pics + "图");
            } else {
                holder.tv_num_pics.setVisibility(View.GONE);
            }


        } else {
            holder.tv_num_pics.setVisibility(View.GONE);
        }

        // The type "0" marks a picture and "1" marks a video; other values leave the flag and the
        // listener unchanged.
        if ("0".equals(sourceBean.getType())) {

            //图片
            holder.iv_video_flag.setVisibility(View.GONE);

            // The tap listener is set only when the count badge is off, so thumbnails in the
            // summary view do not respond to taps.
            if (!isShowPicNum) {
                holder.iv_qa_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(context, ImageViewActivity.class);
                        intent.putStringArrayListExtra("images", pics);
                        // The position is sent plus one, so tapping the first thumbnail sends 1.
                        intent.putExtra("position", position + 1);
                        intent.putExtra("localPic", false);
                        context.startActivity(intent);
                    }
                });
            }

        } else if ("1".equals(sourceBean.getType())) {
            //视频
            holder.iv_video_flag.setVisibility(View.VISIBLE);
            if (!isShowPicNum) {
                holder.iv_qa_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the video path is sent; the thumbnail still loads from the picture
                        // path below.
                        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("url", sourceBean.getVideo_path()));
                    }
                });
            }

        }

        // This cast requires the context to be an Activity. For a 1080 px wide screen, the cell
        // becomes 604 by 347 px: 1080×0.56 is 604.8, and 604.8×0.575 is 347.76, and each is
        // truncated.
        if (coll.size() == 1) {

            //只有一张图
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * 0.56), (int) (width * 0.56 * 0.575));
            holder.iv_qa_image.setLayoutParams(params);
            holder.fl_parent.setLayoutParams(params);

        }

        // The image loads after sizing, so a single item is drawn at its enlarged size.
        CommonUtils.display(holder.iv_qa_image, sourceBean.getPic_path(), 5);

        return convertView;
    }

    /**
     * Caches the cell's child views, so findViewById runs only once for each inflated cell.
     */
    static class ViewHolder {
        public ImageView iv_qa_image;
        public ImageView iv_video_flag;
        public TextView tv_num_pics;

        public FrameLayout fl_parent;
    }
}
