/*
 * Shows the people in a like list as small round avatars, each with a name under it. The
 * constructor copies the given list into a new one ordered by vip value. getView recycles row
 * views through a ViewHolder stored as the view's tag, and binds each avatar through xUtils with
 * one shared set of image options.
 */
package com.torletix.sldc.article.personcenter.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PersonHeadPicAdapter extends BaseAdapter {

    private List<MultipleArticleItem.LikeListBean> coll;
    private LayoutInflater mInflater;

    private Context context;
    private ImageOptions imageOptions;

    public PersonHeadPicAdapter(Context context,
                                List<MultipleArticleItem.LikeListBean> coll) {
        this.context = context;
        // 按 vip 等级 3、2、1 的顺序排列
        List<MultipleArticleItem.LikeListBean> list = new ArrayList<>();
        // Three passes keep the input order within each vip group and leave out items whose vip is
        // not "3", "2" or "1"; for example, vip values 1, 3, 2, 3 become 3, 3, 2, 1, with the two
        // 3s in their original order.
        for (int i = 0;i<coll.size();i++){
            if (coll.get(i).vip.equals("3")){
                list.add(coll.get(i));
            }
        }
        for (int i = 0;i<coll.size();i++){
            if (coll.get(i).vip.equals("2")){
                list.add(coll.get(i));
            }
        }
        for (int i = 0;i<coll.size();i++){
            if (coll.get(i).vip.equals("1")){
                list.add(coll.get(i));
            }
        }
        this.coll = list;
        mInflater = LayoutInflater.from(context);

        // Built once and reused for every row: a circular crop at 22dp square, with loading_y
        // shown both while loading and on failure.
        imageOptions = new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(context, 60)).setCircular(true)
                .setCrop(true).setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(context, 22),
                        DimensUtils.dipToPx(context, 22)).build();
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
        // coll is set only in the constructor, so the position alone identifies a row.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        MultipleArticleItem.LikeListBean item = coll.get(position);
        // A new row is inflated with a null parent and tagged with its holder; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_head_pics, null);
            holder = new ViewHolder();

            holder.iv_head_portrait = (ImageView) convertView
                    .findViewById(R.id.iv_head_portrait);

            holder.tv_level_name = (TextView) convertView
                    .findViewById(R.id.tv_level_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        x.image().bind(holder.iv_head_portrait, item.headpic, imageOptions);

        holder.tv_level_name.setText(item.vip_name);


        return convertView;
    }

    static class ViewHolder {
        public ImageView iv_head_portrait;

        public TextView tv_level_name;
    }


}
