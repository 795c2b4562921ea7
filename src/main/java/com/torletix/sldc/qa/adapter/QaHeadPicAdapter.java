/*
 * Feeds a list or grid of small avatars for users who liked a question, each with that user's VIP
 * level name. Tapping an avatar opens that user's person center. The constructor builds one
 * ImageOptions, which every bind reuses. Cells are recycled through a ViewHolder stored in the
 * view's tag.
 */
package com.torletix.sldc.qa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class QaHeadPicAdapter extends BaseAdapter {

    private Context context;
    private List<QaListBean.CollectInfoBean.LikeListBean> coll;
    private LayoutInflater mInflater;
    /**
     * Built once and shared by every getView call.
     */
    private ImageOptions imageOptions;

    public QaHeadPicAdapter(Context context, List<QaListBean.CollectInfoBean.LikeListBean>   coll) {
        this.context = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);

        // Circular, cropped and 22dp square, with the same drawable used while loading and on
        // failure.
        imageOptions = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 60))
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22))
                .build();

    }

    @Override
    public int getCount() {
        // There is no placeholder row, so an empty list shows nothing.
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QaListBean.CollectInfoBean.LikeListBean bean = coll.get(position);

        ViewHolder holder = null;
        // A view is inflated only when there is nothing to recycle; otherwise the holder saved in
        // the tag avoids repeated findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_head_pics, null);
            holder = new ViewHolder();

            holder.iv_head_portrait = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
            holder.ll_portrait = (LinearLayout) convertView.findViewById(R.id.ll_portrait);
            holder.tv_level_name = (TextView) convertView.findViewById(R.id.tv_level_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both the image and the text are rebound on every call, so a recycled cell never keeps
        // the previous user's data.
        x.image().bind(holder.iv_head_portrait,bean.getHeadpic(),imageOptions);
        holder.tv_level_name.setText(bean.getVip_name());


        //头像的onClick
        holder.ll_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //作者中心
                PersonCenterActivity.start(context, "" + coll.get(position).getUser_id());
            }
        });

        return convertView;

    }


    /**
     * Static, so each holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        public ImageView iv_head_portrait;
        public LinearLayout ll_portrait;
        public TextView tv_level_name;

    }
}
