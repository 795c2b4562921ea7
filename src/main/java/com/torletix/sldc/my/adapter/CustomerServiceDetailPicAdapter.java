/*
 * Shows the image and video attachments of a customer-service record. Tapping an image opens
 * ImageViewActivity with the full path list and the tapped index; tapping a video opens
 * VideoPlayActivity with its video path. When the list holds exactly one item, its view is resized
 * relative to the screen width. Every item, videos included, shows its pic_path image.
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

import com.torletix.sldc.R;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.my.bean.SourceBean;
import com.torletix.sldc.paimai.activity.ImageViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CustomerServiceDetailPicAdapter extends BaseAdapter {

    private List<SourceBean> coll;

    private Context context;

    private LayoutInflater mInflater;

    private ImageOptions imageOptions;

    private ArrayList<String> pics;

    public CustomerServiceDetailPicAdapter(List<SourceBean> coll, Context context) {
        this.coll = coll;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.blank2)
                .setFailureDrawableId(R.drawable.blank2)
                .build();

        // pics takes the pic_path of every item, videos included, so its indexes match adapter
        // positions; for a null or empty list it stays null.
        if (coll != null && coll.size() > 0) {
            pics = new ArrayList<>();
            for (SourceBean sb : coll) {
                pics.add(sb.getPic_path());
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CustomerServiceDetailPicAdapter.ViewHolder viewHolder = null;
        final SourceBean sourceBean = coll.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_csd_pics, null);
            viewHolder = new CustomerServiceDetailPicAdapter.ViewHolder();
            viewHolder.iv_qa_image = (ImageView) convertView.findViewById(R.id.iv_qa_image);
            viewHolder.iv_video_flag = (ImageView) convertView.findViewById(R.id.iv_video_flag);
            viewHolder.fl_parent = (FrameLayout) convertView.findViewById(R.id.fl_parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomerServiceDetailPicAdapter.ViewHolder) convertView.getTag();
        }

        // Type "0" is an image and "1" a video; any other type leaves the flag's visibility and
        // the click listener as they were.
        if ("0".equals(sourceBean.getType())) {
            //图片
            viewHolder.iv_video_flag.setVisibility(View.GONE);
            viewHolder.iv_qa_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, ImageViewActivity.class);
                    intent.putStringArrayListExtra(
                            "images",
                            pics);
                    // The index is sent one-based, e.g. tapping the first item sends 1.
                    intent.putExtra("position", position + 1);
                    intent.putExtra("localPic", false);
                    context.startActivity(intent);
                }
            });
        } else if ("1".equals(sourceBean.getType())) {
            //视频
            viewHolder.iv_video_flag.setVisibility(View.VISIBLE);
            viewHolder.iv_qa_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, VideoPlayActivity.class)
                            .putExtra("url", sourceBean.getVideo_path()));
                }
            });
        }

        //单张图片
        if (coll.size() == 1) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (widthPixels * 0.56),(int) (widthPixels * 0.56 * 0.575));
            viewHolder.iv_qa_image.setLayoutParams(layoutParams);
            // The same LayoutParams instance is set on both the image and its parent frame.
            viewHolder.fl_parent.setLayoutParams(layoutParams);
        }
        // The image is bound for every type, so a video row shows its pic_path image under the
        // video flag.
        x.image().bind(viewHolder.iv_qa_image, sourceBean.getPic_path(), imageOptions);

        return convertView;
    }

    static class ViewHolder {
        public ImageView iv_qa_image, iv_video_flag;

        public FrameLayout fl_parent;
    }

}
