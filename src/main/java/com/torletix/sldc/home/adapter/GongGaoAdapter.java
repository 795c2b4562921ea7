/*
 * Binds GongGaoBean items to rows showing an image, a title and a time, recycling rows through a
 * ViewHolder kept in the view tag. Each bind either loads the pic URL with FIT_XY options or falls
 * back to the moren_fang_img_xh drawable, which also serves as the loading and failure
 * placeholder.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.home.bean.GongGaoBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GongGaoAdapter extends BaseAdapter {
    private Context mContext;
    private List<GongGaoBean> mList;
    private ImageOptions imageOptions;
    /**
     * The list is stored by reference and must be non-null, since getCount calls size on it
     * directly.
     */
    public GongGaoAdapter(List<GongGaoBean> list, Context context) {
       this.mContext = context;
        this.mList = list;
        // FIT_XY stretches both the loaded image and the placeholder to the view bounds without
        // keeping the aspect ratio.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(R.mipmap.moren_fang_img_xh)
                .setLoadingDrawableId(R.mipmap.moren_fang_img_xh)
                        .build();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position, so each row reports its own id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder holder;

        // Only a missing convertView causes inflation and view lookups; a recycled one supplies
        // its cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.gonggao_item_layout,
                    null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_gonggao_item);
            holder.textView_time = (TextView) convertView.findViewById(R.id.textView_gonggao_time);
            holder.textView_title = (TextView) convertView.findViewById(R.id.textView_gonggao_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.e("getView: ", String.valueOf(mList.get(position).getPic()));
        // A null or empty pic skips the bind and shows the default drawable instead.
        if(mList.get(position).getPic()!=null && !"".equals(mList.get(position).getPic())){
            x.image().bind(holder.imageView, mList.get(position).getPic(), imageOptions);
        } else {
            // Setting the drawable explicitly also replaces any image a recycled row still shows
            // from an earlier item.
            holder.imageView.setImageResource(R.mipmap.moren_fang_img_xh);
        }
        // Title and time are set on every bind so recycled rows show the current item's text.
        holder.textView_title.setText(mList.get(position).getTitle());
        holder.textView_time.setText(mList.get(position).getTime());
        return convertView;
    }

    /**
     * Caches the three child views of one inflated row.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView_title;
        TextView textView_time;
    }
}
