/*
 * List adapter for users who liked an item. Each row shows nickname, avatar, level picture, VIP
 * badge and follow state. Tapping the follow area of another user's row flips the bean's state
 * between 1 and 2, then posts a follow request. A successful reply redraws the label from the
 * server's status. Tapping anywhere else on the row opens that user's personal page. All rows
 * share one image option set and one Activity, which also reads the current user id and token from
 * shared preferences.
 */
package com.torletix.sldc.shops.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.shops.bean.PraiseListBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PraiseListAdapter extends BaseAdapter {
	private List<PraiseListBean> coll;
	private LayoutInflater mInflater;
	private ImageOptions imageOptions;
	private Activity context;

	public PraiseListAdapter(Activity context, List<PraiseListBean> coll) {
		this.context = context;
		this.coll = coll;
		mInflater = LayoutInflater.from(context);
		// Avatars are cropped to a 60dp circle, and the same loading drawable covers both loading
		// and failure.
		imageOptions=new  ImageOptions.Builder().setRadius(DimensUtils.dipToPx(context,60)).setCircular(true).setCrop(true)
				.setLoadingDrawableId(R.mipmap.loading_y).setFailureDrawableId(R.mipmap.loading_y)
				.setSize(DimensUtils.dipToPx(context,60),DimensUtils.dipToPx(context,60)).build();

	}


	@Override
	public int getCount() {
		// The list must be non-null, and its size is read on every call, so changes show after the
		// adapter is notified.
		return coll.size();
	}

	@Override
	public Object getItem(int position) {

		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Final so the click listeners below can use it. They are set again on every call, so a
		// recycled row's listeners always point at its current bean.
		final PraiseListBean praiseListBean = coll.get(position);
		// A holder is created only when a row is inflated. Recycled rows reuse the holder in their
		// tag, so findViewById runs once per inflated view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_praise_list, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			viewHolder.tv_is_following = (TextView) convertView.findViewById(R.id.tv_is_following);
			viewHolder.iv_head_portrait = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
			//等级标签
			viewHolder.iv_levelpic =  (ImageView) convertView.findViewById(R.id.iv_levelpic);
			viewHolder.iv_is_following = (ImageView) convertView.findViewById(R.id.iv_is_following);
			viewHolder.iv_head_pic_image = (ImageView) convertView.findViewById(R.id.iv_head_pic_image);
			viewHolder.my_sldc_level =  (ImageView) convertView.findViewById(R.id.my_sldc_level);
			viewHolder.ll_follow =  (LinearLayout) convertView.findViewById(R.id.ll_follow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_nickname.setText(praiseListBean.getNickname());
		x.image().bind(viewHolder.iv_head_portrait, praiseListBean.getHeadpic(), imageOptions);
		x.image().bind(viewHolder.iv_levelpic,praiseListBean.getLevelpic());
		setIsFollowing(viewHolder,praiseListBean);
		//是否显示等级小标签
		setLevelFlag(viewHolder,praiseListBean);
		// viewHolder is assigned in two branches, so it is not effectively final. This final copy
		// lets the anonymous listener capture it.
		final   ViewHolder finalViewHolder = viewHolder;
		viewHolder.ll_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userid = praiseListBean.getUser_id()+"";
				//判断userid是否相同
				if (userid.equals(SharePreferenceUtil.getString(context, "userid"))) {
					Toast.makeText(context,"不能关注自己", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Only states 1 and 2 flip locally; state 3 is left as it is in the bean, and
					// the request is sent in all three cases.
					if (praiseListBean.getIs_following()==1) {
						praiseListBean.setIs_following(2);
					}
					else if (praiseListBean.getIs_following()==2)
					{
						praiseListBean.setIs_following(1);
					}
					// The label changes only in the request callback, which writes into these
					// captured views.
					guanzhu(userid, finalViewHolder.tv_is_following,finalViewHolder.iv_is_following);
				}
			}
		});
		//自己不显示关注标签
		if ((praiseListBean.getUser_id()+"").equals(SharePreferenceUtil.getString(context, "userid")))
		{
			// Visibility is set in both branches because a recycled row may keep the state its
			// previous user left.
			viewHolder.iv_is_following.setVisibility(View.GONE);
			viewHolder.tv_is_following.setVisibility(View.GONE);
		}
		else
		{
			viewHolder.iv_is_following.setVisibility(View.VISIBLE);
			viewHolder.tv_is_following.setVisibility(View.VISIBLE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id goes to the activity as a string, built the same way as in the follow
				// check.
				PersonCenterActivity.start(context, praiseListBean.getUser_id()+"");
			}
		});
		return convertView;
	}

	/***
	 * 处理等级小标签
	 * @param viewHolder
	 * @param praiseListBean
     */

	private void setLevelFlag(ViewHolder viewHolder, PraiseListBean praiseListBean) {
		// "10" and "20" select the two badge images; any other, empty or null vip_level hides the
		// badge.
		if (!TextUtils.isEmpty(praiseListBean.vip_level)){
			if(praiseListBean.vip_level.equals("10")){
				viewHolder.my_sldc_level.setVisibility(View.VISIBLE);
				viewHolder.my_sldc_level.setImageResource(R.drawable.level_white_gold);
			}else if (praiseListBean.vip_level.equals("20")){
				viewHolder.my_sldc_level.setVisibility(View.VISIBLE);
				viewHolder.my_sldc_level.setImageResource(R.drawable.level_daimon);
			}else {
				viewHolder.my_sldc_level.setVisibility(View.GONE);
			}
		}else {
			viewHolder.my_sldc_level.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示是否关注
	 * @param viewHolder
	 * @param praiseListBean
     */
	private void setIsFollowing(ViewHolder viewHolder,PraiseListBean praiseListBean) {
		// Values other than 1, 2 or 3 change nothing, so a recycled row keeps the icon and text of
		// its previous user.
		int is_following = praiseListBean.getIs_following();
		switch (is_following) {
		case 1:
			viewHolder.iv_is_following.setImageResource(R.drawable.follow_press);
			viewHolder.tv_is_following.setText("关注");
			viewHolder.tv_is_following.setTextColor(Color.parseColor("#ed544f"));
			break;
		case 2:
			viewHolder.iv_is_following.setImageResource(R.drawable.follow_normal);
			viewHolder.tv_is_following.setText("已关注");
			viewHolder.tv_is_following.setTextColor(Color.parseColor("#999999"));
			break;
		case 3:
			viewHolder.iv_is_following.setImageResource(R.drawable.thumbsup_icon);
			viewHolder.tv_is_following.setText("相互关注");
			viewHolder.tv_is_following.setTextColor(Color.parseColor("#999999"));
			break;
		default:
			break;
		}
	}

	/**
	 * Caches the row's child views in the row's tag so getView rebinds without searching the view
	 * tree.
	 */
	static class ViewHolder {
		//用户昵称
		public TextView tv_nickname;
		//关注，已关注，相互关注
		public TextView tv_is_following;
		//用户头像
		public ImageView iv_head_portrait;
		//等级icon
		public ImageView iv_levelpic;
		//是否关注图标
		public ImageView iv_is_following;
		//用户头像和加v图标
		public ImageView iv_head_pic_image;
		//用户等级标签
		public  ImageView my_sldc_level;
		//关注按钮布局
		public LinearLayout ll_follow;
	}
	/**
	 * 关注用户
	 * @param userid2
	 * @param tv_is_following
	 * @param iv_is_following
     */
	private void guanzhu(String userid2, final TextView tv_is_following, final ImageView iv_is_following) {
		// The request carries the current user's id and token from preferences, the target id as
		// userid2, and a platform tag.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", SharePreferenceUtil.getString(context, "userid"));
		params.put("token", SharePreferenceUtil.getString(context, "token"));
		params.put("userid2", userid2);
		params.put("apptype", "android");

        XUtil.Post(Config.GUANZHU, params, new Callback.ProgressCallback<String>() {

			@Override
			public void onSuccess(String arg0) {
				Log.d("PraiseListAdapter",arg0);
				JSONObject js =JSON.parseObject(arg0);
				// Only a reply whose result is "1" updates the label. Other results, and bodies
				// that parse to null, leave the row unchanged.
				if(js!=null&& js.getString("result").equals("1")) {
					// status uses the same 1, 2 and 3 mapping as setIsFollowing, so a reply shows
					// the label the server reports.
					String status = js.getJSONObject("data").getString("status");
					ToastUtils.ToastMessage(context, js.getString("message"));
					switch (status) {
					case "1": // 未关注
						iv_is_following.setImageResource(R.drawable.follow_press);
						tv_is_following.setText("关注");
						tv_is_following.setTextColor(Color.parseColor("#ed544f"));
						break;
					case "2": // 已关注
						iv_is_following.setImageResource(R.drawable.follow_normal);
						tv_is_following.setText("已关注");
						tv_is_following.setTextColor(Color.parseColor("#999999"));
						break;
					case "3": // 互相关注
						iv_is_following.setImageResource(R.drawable.thumbsup_icon);
						tv_is_following.setText("相互关注");
						tv_is_following.setTextColor(Color.parseColor("#999999"));
						break;

					}
				}
			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading(long arg0, long arg1, boolean arg2) {

			}

			@Override
			public void onFinished() {

			}

			// Errors change nothing on screen, so after a failed request the label still shows its
			// old state.
			@Override
			public void onError(Throwable arg0, boolean arg1) {

			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onWaiting() {

			}
		});
	}

}
