/*
 * Shows a grid of images in a RecyclerView, one cell per string in data, and reports cell taps to
 * a registered listener along with the tapped position. Each cell first looks for a file named
 * after its position in the TangKa folder on external storage. If that file is absent, it falls
 * back to the string in data. Either source is loaded through xUtils with the shared options.
 */
package com.torletix.sldc.fabu.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;

import java.io.File;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

//图片发布的适配器
public class ImagefbAdapter extends RecyclerView.Adapter<ImagefbAdapter.ViewHolder> {
	private ImageView iv_jd_mohu, iv_jd_zjheader;
	private TextView tv_jd_zjname, tv_jd_zjjieshao;
	/**
	 * Shared load options: rounded corners, square cells, and one drawable shown both while
	 * loading and on failure.
	 */
	ImageOptions options = new ImageOptions.Builder()
			.setRadius(5)
			.setSquare(true)
			.setFailureDrawableId(R.mipmap.pc_yjfk_img_xh)//加载错误的显示的图片
			.setLoadingDrawableId(R.mipmap.pc_yjfk_img_xh)//加载等待时显示的图片
			.build();
	private String path1 = Environment.getExternalStorageDirectory() + "/TangKa/";
	private Context context;
	//定义一个集合来接收给adapter传递过来的值
	private List<String> data;
	/**
	 * Must be set through setOnItemClickListener before any cell is tapped, because the click
	 * handler calls it directly.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;

	//构造方法
	public ImagefbAdapter(List<String> data, Context context) {
		this.data = data;
		this.context = context;
	}

	//注册点击事件
	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public ImagefbAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		//绑定布局
		View view =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
		final ViewHolder vh = new ViewHolder(view);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is read from the holder at tap time, so it reflects the current
				// layout position even if items moved after the view was created.
				int position = vh.getLayoutPosition();//获取你点击的item的位置
				mOnItemClickListener.onItemClick(vh.itemView, position);
			}
		});

		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		//设置recycleview每一个item的数据内容
		//优先使用本地已存在的图片
		if (new File(path1 + position + ".png").exists()) {
			x.image().bind(holder.iv_item_img, path1 + position + ".png", options);
		} else {
			x.image().bind(holder.iv_item_img, data.get(position), options);
		}
	}

	@Override
	public int getItemCount() {

		return data.size();
	}

	//定义一个viewholder

	public static class ViewHolder extends RecyclerView.ViewHolder {

		ImageView iv_item_img;

		public ViewHolder(View view) {
			super(view);
			//因为每次都对itemview 中的子view进行findviewbyid操作效率比较低所以使用viewholder进行优化
			iv_item_img = (ImageView) view.findViewById(R.id.iv_item_img);

		}
	}

	/**
	 * 自定义接口，用于回调按钮点击事件到Activity
	 */
	public interface OnRecyclerViewItemClickListener {

		void onItemClick(View view, int position);
	}
}
