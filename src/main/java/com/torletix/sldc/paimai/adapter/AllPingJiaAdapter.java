/*
 * Binds a list of review beans to ListView rows, each showing the reviewer's avatar, name, text,
 * time, an attached picture, a 0–5 star rating and, when the bean carries replies, a nested list
 * backed by AllPingJia_HuiFu_adapter. getView either inflates a row and caches its child views in
 * a ViewHolder stored as the view's tag, or reuses a recycled row through that tag. It then resets
 * and refills every per-item part, so no state from an earlier item survives. Images load through
 * xUtils, with each URL built by prefixing a fixed host to the bean's relative path.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.AllPingJiaBean;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AllPingJiaAdapter extends BaseAdapter {
    private Context                  mContext;
    /**
     * Holds the caller's list itself, with no copy, so later changes to it reach the rows once the
     * ListView refreshes.
     */
    private List<AllPingJiaBean>     mList;
    private ImageOptions imageOptions;
    public AllPingJiaAdapter(List<AllPingJiaBean> list,Context context) {
        mList = list;
        mContext = context;

        // Circular avatar, 50dp square, with a placeholder while loading or on failure
        imageOptions = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 25))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.mipmap.moren_yuan_img_xh)
                .setLoadingDrawableId(R.mipmap.moren_yuan_img_xh)
                .setSize(DimensUtils.dipToPx(context,50),DimensUtils.dipToPx(context,50))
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
        // The id is just the position, so ids do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // Rebuilt on every call so that indices 0 to 4 line up with stars 1 to 5 of the current
        // holder.
        List<ImageView> imageViews = new ArrayList<ImageView>();

        if(convertView==null){
            holder=new ViewHolder();
            // Inflated with a null parent, so the row root's layout parameters from XML are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.allpingjia_item_layout,null);
            holder.imageView_head = (ImageView) view.findViewById(R.id.imageView_allpingjia_item_head);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView_allpingjia_);
            holder.textView_userName = (TextView) view.findViewById(R.id.textView_allpingjia_userName);
            holder.textView_content = (TextView) view.findViewById(R.id.textView_allpingjia_content);
            holder.textView_time = (TextView) view.findViewById(R.id.textView_allpingjia_time);
            holder.imageView_xing1 = (ImageView) view.findViewById(R.id.imageView_allpingjia_xing1);
            holder.imageView_xing2 = (ImageView) view.findViewById(R.id.imageView_allpingjia_xing2);
            holder.imageView_xing3 = (ImageView) view.findViewById(R.id.imageView_allpingjia_xing3);
            holder.imageView_xing4 = (ImageView) view.findViewById(R.id.imageView_allpingjia_xing4);
            holder.imageView_xing5 = (ImageView) view.findViewById(R.id.imageView_allpingjia_xing5);
            holder.listView = (ListView) view.findViewById(R.id.listView_allpingjia_huifu);
            view.setTag(holder);

        }else {
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        // A null or empty reply list hides the nested list; otherwise each bind creates a new
        // reply adapter.
        if (mList.get(position).getList() != null && mList.get(position).getList().size() != 0) {
            holder.listView.setVisibility(View.VISIBLE);
            AllPingJia_HuiFu_adapter adapter = new AllPingJia_HuiFu_adapter(mList.get(position).getList(),mContext);
            holder.listView.setAdapter(adapter);
        }else {
            // Hiding is required because a recycled row may still show the previous item's
            // replies.
            holder.listView.setVisibility(View.GONE);
        }
        imageViews.add(holder.imageView_xing1);
        imageViews.add(holder.imageView_xing2);
        imageViews.add(holder.imageView_xing3);
        imageViews.add(holder.imageView_xing4);
        imageViews.add(holder.imageView_xing5);
        // The rating string must parse as a whole number from 0 to 5. All five stars are emptied
        // first, as a recycled row keeps the last item's, then stars 1 to N get the filled
        // background. A value above 5 runs past the five views and throws, and non-numeric text
        // throws NumberFormatException.
        for (ImageView star : imageViews) {
            star.setBackgroundResource(0);
        }
        // The rating is parsed again on each loop test; for "3", i runs 0, 1, 2 and fills the
        // first three stars.
        for (int i = 0; i < Integer.parseInt(mList.get(position).getXing()); i++) {
            imageViews.get(i).setBackgroundResource(R.mipmap.paimai_xp_n_h);
        }
        holder.textView_userName.setText(mList.get(position).getUserName());
        holder.textView_content.setText(mList.get(position).getContent());
        holder.textView_time.setText(mList.get(position).getTime());
        // A null path is concatenated as the text "null", so the request fails and the placeholder
        // from imageOptions is shown.
        x.image().bind(holder.imageView_head, "http://img.example" + mList.get(position).getHead_pic(),imageOptions);
        // Loaded with xUtils' default options, so this picture gets no circular crop and no
        // placeholder.
        x.image().bind(holder.imageView,"http://img.example"+mList.get(position).getPic());




        return view;
    }
    class  ViewHolder{
        ImageView imageView_head,imageView_xing1,imageView_xing2,imageView_xing3,imageView_xing4,imageView_xing5,imageView;
        TextView textView_userName,textView_content,textView_time;
        ListView listView;
    }
}
