/*
 * Shows a lot's detail body as a list of mixed rows, each LotBodyDetail picking one of three
 * layouts through its numeric type string. getItemViewType parses that string and getView sends
 * the row to the matching handler. Each handler inflates its layout once, tags it with its own
 * holder, and binds either an attribute name/value pair, a text block or a picture.
 */
package com.torletix.sldc.shops.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.shops.bean.AuctionGoodsDetailBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class DetailAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflater;
    /**
     * May be null; getCount then reports zero rows, so no other method is reached for it.
     */
    private List<AuctionGoodsDetailBean.LotBodyDetail> coll;

    /**
     * These values are the parsed type strings that pick a row layout: 1 attribute pair, 2 text, 3
     * picture.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;

    private boolean isFirst = true;
    private ImageOptions imageOptions;


    public DetailAdapter(Activity context, List<AuctionGoodsDetailBean.LotBodyDetail> coll) {
        this.context = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
        this.imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
                .setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
                .build();
    }

    @Override
    public int getCount() {
        return coll == null ? 0 : coll.size();
    }


    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type string must hold an integer. A non-numeric value throws NumberFormatException
        // here, during layout.
        return Integer.parseInt(coll.get(position).type);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes only a convertView created for the same type, so each handler gets
        // either null or its own layout back.
        switch (getItemViewType(position)) {
            case ONE:
                return handleOneView(position, convertView, parent);
            case TWO:
                return handleTwoView(position, convertView, parent);
            case THREE:
                return handleThreeView(position, convertView, parent);
        }


        return convertView;
    }

    private View handleOneView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching applies the layout's own layout_
            // parameters; ListView attaches the row itself.
            convertView = mInflater.inflate(R.layout.detail_one_view, parent, false);
            convertView.setTag(new OneViewHolder(convertView));
        }

        // The instanceof check binds only when the tag is this handler's holder, so a view
        // carrying another holder type is returned unbound.
        if (convertView != null && convertView.getTag() instanceof OneViewHolder) {
            OneViewHolder holder = (OneViewHolder) convertView.getTag();
            AuctionGoodsDetailBean.LotBodyDetail detail = coll.get(position);
            holder.txt1.setText(detail.attr_name);
            holder.txt2.setText(detail.attr_values);
        }
        return convertView;
    }

    private View handleTwoView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Text rows reuse the detail_three_view layout and bind only its text2 view.
            convertView = mInflater.inflate(R.layout.detail_three_view, parent, false);
            convertView.setTag(new TwoViewHolder(convertView));
        }

        if (convertView != null && convertView.getTag() instanceof TwoViewHolder) {
            TwoViewHolder holder = (TwoViewHolder) convertView.getTag();
            holder.txt.setText(coll.get(position).text);
        }
        return convertView;
    }

    private View handleThreeView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_forum_pics2, parent, false);
            convertView.setTag(new ThreeViewHolder(convertView));
        }

        if (convertView != null && convertView.getTag() instanceof ThreeViewHolder) {
            ThreeViewHolder holder = (ThreeViewHolder) convertView.getTag();
            // The picture path is loaded asynchronously through xUtils, with the banner-loading
            // drawable shown while loading and on failure.
            String url = coll.get(position).pic_path;
            x.image().bind(holder.iv_pic, url, imageOptions);

        }
        return convertView;
    }

    /**
     * Returns one more than the highest row type, since ListView needs every value from
     * getItemViewType to be less than this count.
     */
    @Override
    public int getViewTypeCount() {
        return THREE + 1;
    }

    /**
     * Holds the two text views of an attribute row: text1 gets attr_name, text2 gets attr_values.
     */
    private class OneViewHolder {
        public TextView txt1;
        public TextView txt2;

        public OneViewHolder(View convertView) {
            txt1 = (TextView) convertView.findViewById(R.id.text1);
            txt2 = (TextView) convertView.findViewById(R.id.text2);
        }
    }

    private class TwoViewHolder {
        public TextView txt;

        public TwoViewHolder(View convertView) {
            txt = (TextView) convertView.findViewById(R.id.text2);
        }
    }

    private class ThreeViewHolder {
        public ImageView iv_pic;

        public ThreeViewHolder(View convertView) {
            iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        }
    }

}
