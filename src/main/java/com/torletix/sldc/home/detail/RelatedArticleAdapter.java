/*
 * Fills a nested list with related essays, one row each, showing cover, title, digest, click count
 * and a column label tinted with colors from the bean. Rows are recycled through convertView, with
 * a Holder kept in the view's tag, so findViewById runs only when a row is first inflated. Tapping
 * a row opens DetailActivity for that essay.
 */
package com.torletix.sldc.home.detail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.home.detail.model.AllData;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

public class RelatedArticleAdapter extends BaseAdapter {

    private List<AllData.RelatedEssayBean> list;

    RelatedArticleAdapter(List<AllData.RelatedEssayBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.article_detaile_item_recommend, null);
            holder = new Holder();
            holder.cover = convertView.findViewById(R.id.iv_pic);
            holder.title = convertView.findViewById(R.id.tv_content);
            holder.parent = convertView.findViewById(R.id.parent);
            holder.typeLabel = convertView.findViewById(R.id.type_label);
            holder.seeCount = convertView.findViewById(R.id.see_count);
            holder.desc = convertView.findViewById(R.id.tv_content2);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Essay type "4" hides the cover. Every other value shows it again, which a recycled row
        // needs after it was hidden.
        if (list.get(position).essay_type.equals("4")) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
        }

        holder.desc.setText(list.get(position).digest);
        holder.seeCount.setText(list.get(position).essay_click);


        ((GradientDrawable) holder.typeLabel.getBackground().mutate()).setStroke(1, Color.parseColor("#" + list.get(position).column_border_color));

        // The border color above and this text color are hex digits given a '#' prefix. The
        // background was mutated first, so the stroke change stays on this row's own drawable.
        holder.typeLabel.setTextColor(Color.parseColor("#" + list.get(position).column_name_color));

        holder.typeLabel.setText(list.get(position).column_name);

        holder.title.setText(list.get(position).title);
        CommonUtils.display2(holder.cover, list.get(position).thumb.pic_path, 5);
        // Each bind replaces the row's listener, so a recycled row opens the essay at its current
        // position.
        holder.parent.setOnClickListener(v -> {
            // 处理相关文章内容
            DetailActivity.start(parent.getContext(), list.get(position).essay_id);
        });

        return convertView;
    }

    static class Holder {
        private ImageView cover;
        private TextView title;
        private RelativeLayout parent;
        private TextView typeLabel;
        private TextView seeCount;
        private TextView desc;
    }
}
