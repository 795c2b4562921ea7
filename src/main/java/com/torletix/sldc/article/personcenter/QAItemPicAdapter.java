/*
 * Adapter that shows at most three pictures of a QA item, one inflated cell per entry, each with a
 * label image whose visibility depends on the entry's type.
 */
package com.torletix.sldc.article.personcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.model.QAItem;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class QAItemPicAdapter extends BaseAdapter {
    private Context context;
    private  List<QAItem.CollectInfoBean.SourceBean> sourceBeanlist=new ArrayList<>();
    /**
     * The argument must be non-null, since size() is called on it. Longer lists are cut to their
     * first three entries, copied into this adapter's own list. Lists of three or fewer are used
     * by reference, so later changes by the caller show through. E.g. 5 entries give 3 cells and 2
     * entries give 2.
     */
    public QAItemPicAdapter(List<QAItem.CollectInfoBean.SourceBean> sourceBeanList, Context context) {
        if (sourceBeanList.size()>3){
            for (int i = 0; i < 3; i++) {
                sourceBeanlist.add( sourceBeanList.get(i));
            }
        }else {

            sourceBeanlist = sourceBeanList;
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return sourceBeanlist == null ? 0 : sourceBeanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return sourceBeanlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is inflated, and its two images cached in a Holder tag, only when no recycled
        // view is supplied.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.qa_item_pic_video, null);
            holder.qa_item_pic = (ImageView) convertView.findViewById(R.id.qa_item_pic);
            holder.qa_item_pic_lable = (ImageView) convertView.findViewById(R.id.qa_item_pic_lable);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // The label shows only when type is exactly "1"; any other value hides it. This also
        // resets a recycled cell that showed the label before.
        if (sourceBeanlist.get(position).type.equals("1")){
           holder.qa_item_pic_lable.setVisibility(View.VISIBLE);
        }else {
            holder.qa_item_pic_lable.setVisibility(View.GONE);
        }
        CommonUtils.display(holder.qa_item_pic, sourceBeanlist.get(position).pic_path, 0);
        return convertView;
    }
  static class Holder{
         ImageView qa_item_pic;
         ImageView qa_item_pic_lable;
     }
}
