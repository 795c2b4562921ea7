/*
 * Fills a list of transaction records in which each row shows the amount, two parts of the
 * creation time, a description and an icon chosen by the record type. Rows are reused through
 * convertView, and the child views, looked up once, are cached in a ViewHolder stored as the row's
 * tag.
 */
package com.torletix.sldc.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.my.bean.JiaoYiJiLuBean;

import java.util.List;

import org.xutils.image.ImageOptions;

public class My_Income_expendAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The caller's list, read by position on each call.
	 */
	private List<JiaoYiJiLuBean> data;
	
	ImageOptions options = new ImageOptions.Builder().setRadius(180).setCircular(true).build();
	
	public My_Income_expendAdapter(Context context,List<JiaoYiJiLuBean> data){
		this.context = context;
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	/**
	 * Caches the five child views of a row, so getView looks them up only when a row is first
	 * inflated.
	 */
	class ViewHolder{
		TextView money,week,time,title;
		ImageView img_item_center;//交易类型图标
	}

	/**
	 * The position also serves as the item id, so an id belongs to a position rather than to a
	 * record.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null convertView means a new row, which is inflated, has its views looked up once and gets
	 * the holder as its tag. A reused row gets its holder back from the tag. Every view is set on
	 * every call, so nothing from the row's previous record stays on screen.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_income_expend, null);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.week = (TextView) convertView.findViewById(R.id.week);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.img_item_center = (ImageView) convertView.findViewById(R.id.img_item_center);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.money.setText(data.get(position).getMoney());
		// Time1 goes into the week view and time2 into the time view.
		holder.week.setText(data.get(position).getCreatetime().getTime1());
		holder.time.setText(data.get(position).getCreatetime().getTime2());
		holder.title.setText(data.get(position).getDescription());
		// Type is compared as a string. 70 and 74 share one icon, as do 75, 76 and 101. Any other
		// value clears the background.
		String type = data.get(position).getType();
		if(type.equals("69")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_jycg_icon_xh);
		}else if(type.equals("70")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_ykj_icon_xh);
		}else if(type.equals("71")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_bzj_icon_xh);
		}else if(type.equals("73")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_pq_icon_xh);
		}else if(type.equals("74")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_ykj_icon_xh);
		}else if(type.equals("75")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_jdf_icon_xh);
		}else if(type.equals("76")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_jdf_icon_xh);
		}else if(type.equals("77")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_pmgs_icon_xh);
		}else if(type.equals("78")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_wdzh_icon_xh);
		}else if(type.equals("101")){
			holder.img_item_center.setBackgroundResource(R.mipmap.pc_jdf_icon_xh);
		}else{
			holder.img_item_center.setBackgroundResource(0);
		}
		return convertView;
	}

}
