/*
 * Feeds a list-style view with avatar rows, each showing a circular head picture loaded through
 * xUtils and a vip name. The constructor builds its own list ordered vip 3, then 2, then 1,
 * keeping the input order within each level. Entries with any other vip value are left out, so
 * getCount can be smaller than the input size.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 头像列表的适配器，按vip等级从高到低排列
 */
public class ShouYeHeadPicAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShouyeForumBean.LikeListBean> coll;
	private Context context;
	/**
	 * Shared by every row: a circular crop at 22 dp, with the same placeholder shown while loading
	 * and on failure.
	 */
	private ImageOptions imageOptions;

	public ShouYeHeadPicAdapter(Context context,
                                List<ShouyeForumBean.LikeListBean> coll) {
		this.context = context;
		// Three passes over the input, one per level. For example, vips [1,3,2,3] become
		// [3,3,2,1], taking the entries at indexes 1 and 3, then 2, then 0.
		List<ShouyeForumBean.LikeListBean> temp_1 = new ArrayList<>();
		for(int i=0; i< coll.size(); i++) {
			if(coll.get(i).getVip()==3) {
				temp_1.add(coll.get(i));
			}
		}
		for(int i=0; i< coll.size(); i++) {
			if(coll.get(i).getVip()==2) {
				temp_1.add(coll.get(i));
			}
		}
		for(int i=0; i< coll.size(); i++) {
			if(coll.get(i).getVip()==1) {
				temp_1.add(coll.get(i));
			}
		}

		// The adapter keeps this new list rather than the caller's, so later changes to the input
		// list are not seen.
		this.coll = temp_1;
		mInflater = LayoutInflater.from(context);

		imageOptions = new ImageOptions.Builder()
				.setRadius(DimensUtils.dipToPx(this.context,60))
				.setCircular(true).setCrop(true).setLoadingDrawableId(R.mipmap.loading_y).setFailureDrawableId(R.mipmap.loading_y).setSize(DimensUtils.dipToPx(this.context,22),DimensUtils.dipToPx(this.context,22)).build();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ShouyeForumBean.LikeListBean entity = coll.get(position);
		ViewHolder viewHolder;
		// A new row is inflated, and its child views cached in a ViewHolder tag, only when
		// convertView is null. Otherwise the cached views are reused and rebound below.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_head_pics, null);

			viewHolder = new ViewHolder();

			viewHolder.iv_head_portrait = convertView
					.findViewById(R.id.iv_head_portrait);
			viewHolder.tv_level_name = convertView.findViewById(R.id.tv_level_name);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		x.image().bind(viewHolder.iv_head_portrait,entity.getHeadpic() , imageOptions);
		viewHolder.tv_level_name.setText(entity.getVip_name());

		return convertView;
	}

	static class ViewHolder {

		public ImageView iv_head_portrait;
		public TextView tv_level_name;
	}

}
