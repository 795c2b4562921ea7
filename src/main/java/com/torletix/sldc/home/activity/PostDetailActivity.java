/*
 * Shows one forum post, picked by the xinxi_id extra, with its author, media, tag card, liker
 * names and a paged comment list. It also lets the user like, follow, share, report, delete,
 * comment and reply. onCreate binds views and listeners, then initData requests the post detail. A
 * good detail response fills the header from postDetailBean and starts a comment page, and pulling
 * up loads later pages through indexPage. Changes such as commenting, deleting or liking post to
 * the server, then re-fetch the detail and/or reset indexPage to 1 and reload comments. The
 * comment_id and reply_pid fields carry the reply target from the tap that opens the editor to
 * requestNetAddComment.
 */
package com.torletix.sldc.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.fabu.bean.UserInfoBean;
import com.torletix.sldc.fabu.view.ExpandableTextView;
import com.torletix.sldc.home.adapter.CommentAdapter;
import com.torletix.sldc.home.adapter.ForumPicsAdapter;
import com.torletix.sldc.home.adapter.HeadPicAdapter;
import com.torletix.sldc.home.bean.CommentBean;
import com.torletix.sldc.home.bean.LikeListBean;
import com.torletix.sldc.home.bean.PostDetailBean;
import com.torletix.sldc.home.event.RefreshPariseEvent;
import com.torletix.sldc.qa.activity.ReportActivity;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.NoFastClickUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.bottomdialog.IosBottomDialog;
import com.torletix.sldc.views.refreshview.XRefreshView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 帖子详情
 */
public class PostDetailActivity extends BaseActivity implements
		View.OnClickListener, CommentAdapter.OnReplyItemClickListener, ExpandableTextView.OnExpandListener {
	/**
	 * Its measured width is taken out of the room isOverFlowed allows for the liker names row.
	 */
	private LinearLayout llReadedCount;
	/**
	 * imageOptions crops the author avatar to a 60dp circle; imageOptions3 gives the 42dp tag
	 * image 5dp rounded corners.
	 */
	private ImageOptions imageOptions,imageOptions3;
	/**
	 * Used for the video cover and its VIP shadow overlay, with no fixed size or cropping.
	 */
	private ImageOptions imageOptions2;
	private Context mContext;
	private TextView tv_publish_title;
	private LinearLayout ll_liske_list;
	private LayoutInflater mInflater;
	private RelativeLayout rl_comment;
	private TextView tv_like_num;
	private TextView tv_comment_num;
	private TextView tv_comment_count;
	private TextView tv_share_num;
	/**
	 * Row of liker nicknames built by addHeadPicTv; tapping it opens the liker list for this post.
	 */
	private LinearLayout ll_tv;
	private LinearLayout ll_shouye_item_zan;
	private ImageView iv_shouye_item_zan;
	private EditText et_content;
	private ImageView ic_zan_thumb;
	private TextView tv_taginfo_title;
	private TextView tv_one_content;
	private TextView tv_two_content;
	private TextView tv_zero_content;
	private TextView tv_three_content;
	private TextView tv_study;
	private ImageView iv_head_taginfo;
	private Banner banner;
	/**
	 * Image URLs parsed from the post's forum_pic JSON array and handed to the banner.
	 */
	private ArrayList<String> forum_pics;
	private ForumPicsAdapter forumPicsAdapter;
	private RelativeLayout rl_tag_info;
	private TextView tv_send;
	private LinearLayout ll_comment;
	private LinearLayout ll_comment2;
	private LinearLayout ll_share;
	private ImageView iv_report;
	private FrameLayout fl_video;
	private ImageView iv_video_pic;
	private ImageView iv_three_pic_shadow;
	private TextView tv_video_time;
	/**
	 * isdel and report choose between the delete and report options in the share popup. The detail
	 * response sets them from del_auth, and fenxiang2 sets them again from post ownership just
	 * before the popup opens.
	 */
	boolean isdel = false;
	boolean report = false;
	private FrameLayout fl_banner;
	/**
	 * Read from the intent; when true, the first detail load opens the comment editor once.
	 */
	private boolean isOpenComment;

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Adds one to the visible share count. If the label is not an integer, parseInt throws
			// and the label is left unchanged.
			CommonUtils.showToast(PostDetailActivity.this, " 分享成功啦");
			try {
				int shareNum = Integer.parseInt(tv_share_num.getText().toString()) + 1;
				tv_share_num.setText("" + shareNum);
			} catch (Exception e) {
				// 分享数不是数字时不更新
			}
			// Runs after the try/catch, so the share is reported to the server even when the count
			// label could not be updated.
			requestNetShareCallback();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			CommonUtils.showToast(PostDetailActivity.this, " 分享失败啦");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			CommonUtils.showToast(PostDetailActivity.this, " 分享取消了");
		}
	};

	/**
	 * Launches with only the post id, so the comment editor stays closed.
	 */
	public static void startIntent(Context context, String xinxi_id) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("xinxi_id", xinxi_id);
		context.startActivity(intent);


	}
	/**
	 * FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context, and
	 * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance in the task.
	 */
	public static void startIntent2(Context context, String xinxi_id) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("xinxi_id", xinxi_id);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

	/**
	 * Same as the plain launch, plus the isOpenComment flag that makes the first detail load open
	 * the comment editor.
	 */
	public static void startIntent(Context context, String xinxi_id,boolean isOpenComment) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("xinxi_id", xinxi_id);
		intent.putExtra("isOpenComment", isOpenComment);
		context.startActivity(intent);


	}


	/**
	 * Makes the status bar translucent and turns on hardware acceleration for this window.
	 */
	private void setTopStyle(){
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);

		mContext = this;
		// Registered in the shared activity list here and removed again in onDestroy.
		Activitys.addActivity(this);


		// Created once and reused. setBundle adds the current post before each send of this
		// broadcast.
		follow_intent = new Intent("com.torletix.sldc.shouye.updata");

		// Must run before initData, because every request reads xinxi_id.
		getIntentContent();
		ivLoading = (ImageView) findViewById(R.id.iv_loading);
		view_first = (LinearLayout) findViewById(R.id.view_first);
		ll_no_content = (LinearLayout) findViewById(R.id.ll_no_content);
		// Starts with the loading overlay showing and the empty-state view hidden. The detail
		// response hides the overlay, and an empty or failed response shows the empty state.
		ll_no_content.setVisibility(View.GONE);
		view_first.setVisibility(View.VISIBLE);

		Glide.with(this)
				.load(R.drawable.loading2)
				.asGif()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(ivLoading);

		// Kept for addHeadPicTv, which inflates one TextView per liker name.
		mInflater = LayoutInflater.from(this);
		// initViews must find the views first, because setAdapter uses lv_comment and initEvents
		// attaches listeners to them. initData runs last.
		initViews();
		setAdapter();
		initEvents();
		initData();
	}

	/**
	 * With no extra, xinxi_id stays null and isOpenComment stays false.
	 */
	private void getIntentContent() {
		if (getIntent() != null) {
			xinxi_id = getIntent().getStringExtra("xinxi_id");
			isOpenComment = getIntent().getBooleanExtra("isOpenComment", false);
		}
	}

	private ImageView ivLoading;
	private LinearLayout ll_no_content;
	private XRefreshView refreshView;
	private ExpandableTextView tv_content;
	private TextView tv_nickname;
	/**
	 * One-based comment page number. setMoreData raises it before a load-more, a failed load-more
	 * lowers it back, and reloads after a change reset it to 1.
	 */
	private int indexPage = 1;
	/**
	 * This same list instance is held by CommentAdapter. It is only cleared, added to or changed
	 * in place, each time followed by notifyDataSetChanged.
	 */
	private List<CommentBean> commentBeanList;
	private CommentAdapter commentAdapter;
	/**
	 * Null until the first detail response parses; each later re-fetch replaces it.
	 */
	private PostDetailBean postDetailBean;
	protected void initViews() {

		refreshView = (XRefreshView) findViewById(R.id.custom_view);
		// Pull-to-refresh is off, so onRefresh only stops the indicator. Load-more stays on until
		// the server reports no next page.
		refreshView.setPullRefreshEnable(false);
		refreshView.setPullLoadEnable(true);
		refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onLoadMore() {

				setMoreData();
			}

			@Override
			public void onRefresh() {
				refreshView.stopRefresh();
			}
		});

		// Avatar options: crop to a 60dp circle, with the same placeholder shown while loading and
		// on failure.
		imageOptions = new ImageOptions.Builder()
				.setRadius(DimensUtils.dipToPx(this, 60))
				.setCircular(true)
				.setCrop(true)
				.setLoadingDrawableId(R.mipmap.loading_y)
				.setFailureDrawableId(R.mipmap.loading_y)
				.setSize(DimensUtils.dipToPx(this, 60), DimensUtils.dipToPx(this, 60))
				.build();
		imageOptions2 = new ImageOptions.Builder()
				.setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading)
				.setFailureDrawableId(R.drawable.paichangliebiao_bannerloading)
				.build();
		imageOptions3 = new ImageOptions.Builder()
				.setRadius(DimensUtils.dipToPx(this, 5))
				.setCircular(false)
				.setCrop(true)
				.setLoadingDrawableId(R.mipmap.loading_y)
				.setFailureDrawableId(R.mipmap.loading_y)
				.setSize(DimensUtils.dipToPx(this, 42), DimensUtils.dipToPx(this, 42))
				.build();

		ic_zan_thumb = (ImageView) findViewById(R.id.ic_zan_thumb);
		iv_head_taginfo = (ImageView) findViewById(R.id.iv_head_taginfo);
		tv_taginfo_title = (TextView) findViewById(R.id.tv_taginfo_title);
		tv_one_content = (TextView) findViewById(R.id.tv_one_content);
		tv_two_content = (TextView) findViewById(R.id.tv_two_content);
		tv_zero_content = (TextView) findViewById(R.id.tv_zero_content);
		tv_three_content = (TextView) findViewById(R.id.tv_three_content);
		tv_study = (TextView) findViewById(R.id.tv_study);
		banner = (Banner) findViewById(R.id.banner);
		tv_flag_name = (TextView) findViewById(R.id.tv_flag_name);
		tv_flag_more_name = (TextView) findViewById(R.id.tv_flag_more_name);
		tv_video_time = (TextView) findViewById(R.id.tv_video_time);
		iv_three_pic_shadow = (ImageView) findViewById(R.id.iv_three_pic_shadow);
		vip_zan= (ImageView) findViewById(R.id.vip_zan);
		my_sldc_level = (ImageView) findViewById(R.id.my_sldc_level);
		iv_head_pic_image = (ImageView) findViewById(R.id.iv_head_pic_image);

		iv_postion_flag= (ImageView) findViewById(R.id.iv_postion_flag);
		tv_publish_title = (TextView) findViewById(R.id.tv_publish_title);
		ll_liske_list = (LinearLayout) findViewById(R.id.ll_liske_list);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		iv_shouye_item_zan = (ImageView) findViewById(R.id.iv_shouye_item_zan);
		ll_shouye_item_zan = (LinearLayout) findViewById(R.id.ll_shouye_item_zan);
		ll_tv= (LinearLayout) findViewById(R.id.ll_tv);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
		tv_share_num = (TextView) findViewById(R.id.tv_share_num);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		tv_like_num = (TextView) findViewById(R.id.tv_like_num);
		tv_send = (TextView) findViewById(R.id.tv_send);
		ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
		rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
		rl_tag_info = (RelativeLayout) findViewById(R.id.rl_tag_info);
		et_content = (EditText) findViewById(R.id.et_content);
		iv_video_pic = (ImageView) findViewById(R.id.iv_video_pic);
		fl_video = (FrameLayout) findViewById(R.id.fl_video);
		iv_head_portrait = (ImageView) findViewById(R.id.iv_head_portrait);
		iv_head_portrait.setOnClickListener(this);
		iv_levelpic = (ImageView) findViewById(R.id.iv_levelpic);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		iv_report = (ImageView) findViewById(R.id.iv_report);
		ll_three_p = (LinearLayout) findViewById(R.id.ll_three_p);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		tv_create_time = (TextView) findViewById(R.id.tv_create_time);
		tv_content = (ExpandableTextView) findViewById(R.id.tv_content);
		tv_site = (TextView) findViewById(R.id.tv_site);
		tv_click = (TextView) findViewById(R.id.tv_click);
		tv_follow = (TextView) findViewById(R.id.tv_follow);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		lv_comment = (ListView) findViewById(R.id.lv_comment);
		llPos = (LinearLayout) findViewById(R.id.ll_pos);
		llReadedCount = (LinearLayout) findViewById(R.id.ll_readed_count);
		fl_banner = (FrameLayout) findViewById(R.id.fl_banner);
		ll_comment2 = (LinearLayout) findViewById(R.id.ll_comment2);

		// Keeps the comment list and the liker grid below from taking focus inside the scroll
		// view.
		lv_comment.setFocusable(false);
		View view = findViewById(R.id.tv_no_data);
		// tv_no_data shows in place of the list whenever the adapter has no comments.
		lv_comment.setEmptyView(view);

		grv_head_pics = (GridView) findViewById(R.id.grv_head_pics);
		grv_head_pics.setFocusable(false);
		// Position maps straight into like_list_vip, the same list the grid's adapter is built
		// from in setLikeListStatus.
		grv_head_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				PersonCenterActivity.start(PostDetailActivity.this,postDetailBean.getLike_list_vip().get(position).getUser_id()+"");
			}
		});

		sv_post_detail = (ScrollView) findViewById(R.id.sv_post_detail);
		// Scrolls the post back to the top.
		sv_post_detail.smoothScrollTo(0, 0);


		// Tapping the dimmed editor area closes it, clears the draft, hides the keyboard and,
		// through hideInputFromWindow, clears the reply target.
		rl_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rl_comment.getVisibility() == View.VISIBLE){
					rl_comment.setVisibility(View.GONE);
					et_content.setText("");
					hideInputFromWindow(et_content);
				}
			}
		});

		// The tag card and its button both jump to the tag's cell target. The null checks make
		// taps before the detail loads do nothing.
		rl_tag_info.setOnClickListener(v -> {
			if(mContext!=null&&postDetailBean!=null&&postDetailBean.getTag_info()!=null){
				JumpTool.jump(mContext,postDetailBean.getTag_info().getCell());
			}
		});
		tv_study.setOnClickListener(v -> {
			if(mContext!=null&&postDetailBean!=null&&postDetailBean.getTag_info()!=null){
				JumpTool.jump(mContext,postDetailBean.getTag_info().getCell());
			}
		});
	}

	private LinearLayout ll_three_p;
	private LinearLayout view_first;

	private ListView lv_comment;
	private ImageView iv_head_portrait;
	private TextView tv_create_time;
	private TextView tv_site;
	private TextView tv_click;
	private TextView tv_follow;
	private LinearLayout llPos;

	/**
	 * The adapter and the activity share commentBeanList, so later code must change the list in
	 * place and never reassign it.
	 */
	private void setAdapter() {
		commentBeanList = new ArrayList<>();
		commentAdapter = new CommentAdapter(this, commentBeanList);
		commentAdapter.setOnReplyItemClickListener(this);
		lv_comment.setAdapter(commentAdapter);
	}

	@Override
	protected void initEvents() {
		// Warns only when the length is exactly 120. A paste that jumps from below 120 to above it
		// shows no warning.
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (120 == s.length()) {
					ToastUtils.ToastMessage(PostDetailActivity.this, "最多输入120个字");
				}

			}
		});
		ll_tv.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		tv_follow.setOnClickListener(this);
		iv_return.setOnClickListener(this);
		ll_comment.setOnClickListener(this);
		ll_comment2.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		iv_report.setOnClickListener(this);
		ll_no_content.setOnClickListener(this);
		ll_three_p.setOnClickListener(this);
		ll_shouye_item_zan.setOnClickListener(this);
		// If the editor is open, a row tap only closes it. Otherwise the row's author is compared
		// with the stored userid: another user's comment opens reply mode, and the user's own
		// comment offers deletion.
		lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (rl_comment.getVisibility() == View.VISIBLE){
					rl_comment.setVisibility(View.GONE);
					et_content.setText("");
					hideInputFromWindow(et_content);
				}else {
					if (!commentBeanList.get(position).getUser_id().equals(SharePreferenceUtil.getString(PostDetailActivity.this, "userid"))) {
						tv_publish_title.setText("发表回复");
						et_content.setHint("回复" + commentBeanList.get(position).getNickname());
						showEditText();
						// Set after showEditText. requestNetAddComment sends it, so the next send
						// goes in as a reply to this comment, and reply_pid is not set here.
						comment_id = commentBeanList.get(position).getComment_id();
					} else {
						new IosBottomDialog.Builder(PostDetailActivity.this)
								.setTitle("删除评论后，评论下所有的回复都会被删除", Color.parseColor("#666666"))
								.addOption("删除评论", Color.RED, new IosBottomDialog.OnOptionClickListener() {
									@Override
									public void onOptionClick() {
										// Type "0" deletes a whole comment;
										// requestNetDelCommentOrReply then also re-fetches the
										// post detail.
										requestNetDelCommentOrReply(commentBeanList.get(position).getComment_id(), "0");
									}
								}).create().show();
					}
				}

			}
		});
	}

	@Override
	protected void initData() {
		requestNetForumDetail(true);
	}

	/**
	 * The page number goes up before the request, so the request asks for the next page;
	 * responseFail lowers it back.
	 */
	private void setMoreData() {
		indexPage++;
		requestNetCommentList(true);
	}

	private void requestNetCommentList(final boolean isMore) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("xinxi_id", xinxi_id);
		map.put("p",indexPage+"");
		XutilsManager.getInstance(this).PostUrl(Config.COMMENT_LIST, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject obj) {
				// Hides the loading overlay 800 ms after each comment response; the 100 ms ticks
				// do nothing.
				countDownTimer = new CountDownTimer(800, 100) {
					@Override
					public void onTick(long l) {
					}

					@Override
					public void onFinish() {
						view_first.setVisibility(View.GONE);
					}
				};
				countDownTimer.start();
				try {
					// For any post that is not a video (forum_type not 1), the banner is rebuilt
					// from forum_pic, as the detail response also does.
					if(postDetailBean!=null&&postDetailBean.getForum_type()!=1){

						String video_pic = postDetailBean.getForum_pic();
						if (!TextUtils.isEmpty(video_pic)) {
							forum_pics = (ArrayList<String>) JSON.parseArray(video_pic, String.class);
							banner.setVisibility(View.VISIBLE);
							DetailCommonUtil.bannerSettingNew(PostDetailActivity.this, forum_pics, banner, null);

				}
					}
				String data = obj.getString("data");
				if (!TextUtils.isEmpty(data)) {
					// Page 1 clears the old rows, so a reload after a change replaces the list
					// instead of adding to it.
					if (indexPage == 1) {
						commentBeanList.clear();
						commentAdapter.notifyDataSetChanged();
					}
					List<CommentBean> commentBeanList2 = JSON.parseArray(data, CommentBean.class);
					if (commentBeanList2 != null && commentBeanList2.size() > 0) {
						tv_comment_count.setVisibility(View.VISIBLE);
						// The count shown is the size of this response's page. For example, if
						// page 2 returns 5 rows after page 1 had 10, the label shows 5.
						tv_comment_count.setText(String.format(getResources().getString(R.string.total_comment_count), String.valueOf(commentBeanList2.size())));
						commentBeanList.addAll(commentBeanList2);
						commentAdapter.notifyDataSetChanged();
					} else {
						// An empty page hides the count label even when earlier pages are still
						// listed.
						tv_comment_count.setVisibility(View.GONE);
					}
				}

				// stopLoadMore also runs in responseFinished; both calls stop the same load-more
				// indicator.
				if (isMore) {
					refreshView.stopLoadMore();
				}

				// Only 1 keeps load-more on. If next_page is missing, getInt throws, the catch
				// below takes it, and the load-more setting is left as it was.
				int next_page = obj.getInt("next_page");//1 有下一页 0 已加载完成
				if (next_page == 1) {
					refreshView.setPullLoadEnable(true);
				} else {
					refreshView.setPullLoadEnable(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only a failed load-more lowers the page back, so the next pull asks for the same page
		// again.
		@Override
		public void responseFail (String msg){
			if (isMore) {
				indexPage--;
			}

		}

		@Override
		public void responseFinished () {
			if (isMore) {
				refreshView.stopLoadMore();
			}
		}
	});
}

	/**
	 * Reports a finished share for this post and shows the server's message. If the response has
	 * no data key, getString throws and no message is shown.
	 */
	private void requestNetShareCallback() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("xinxi_id", xinxi_id);
		XutilsManager.getInstance(this).PostUrl(Config.SHARE_CALLBACK, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					String status = object.getString("data");
					if (!TextUtils.isEmpty(status)) {


					}
					CommonUtils.showPraiseStyle(mContext,object);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseFail(String msg) {

			}

			@Override
			public void responseFinished() {

			}
		});
	}
	/**
	 * isFirst is true only for the call from initData; it controls the view count and the one-time
	 * editor opening.
	 */
	private void requestNetForumDetail(final boolean isFirst) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("xinxi_id", xinxi_id);
		XutilsManager.getInstance(this).PostUrl(Config.FORUM_DETAIL, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					view_first.setVisibility(View.GONE);
					// Starts the comment request with whatever indexPage holds when the detail
					// arrives. Callers that change comments or likes set indexPage to 1 before
					// that.
					requestNetCommentList(false);
					String data = object.getString("data");
					// Empty data hides the post body and shows the empty state; tapping the empty
					// state finishes the activity.
					if (!TextUtils.isEmpty(data)) {
						ll_three_p.setVisibility(View.VISIBLE);
						ll_no_content.setVisibility(View.GONE);
						postDetailBean = JSON.parseObject(data, PostDetailBean.class);
						if (postDetailBean != null) {
							if (postDetailBean != null && postDetailBean.getTag_info() != null){
								rl_tag_info.setVisibility(View.VISIBLE);
								tv_taginfo_title.setText(postDetailBean.getTag_info().getName());
								tv_study.setText(postDetailBean.getTag_info().getBtn_content());
								tv_zero_content.setText(postDetailBean.getTag_info().getTag_tip_content());
								tv_one_content.setText(postDetailBean.getTag_info().getFirst_content());
								tv_two_content.setText(postDetailBean.getTag_info().getSecond_content());
								tv_three_content.setText(postDetailBean.getTag_info().getThird_content());
								// Adds strike-through to the third tag line on top of its existing
								// paint flags.
								tv_three_content.setPaintFlags(tv_three_content.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
								x.image().bind(iv_head_taginfo,postDetailBean.getTag_info().getImage(),imageOptions3);

							}else {
								rl_tag_info.setVisibility(View.GONE);
							}
							tv_create_time.setText(postDetailBean.getCreate_time());
							if (!TextUtils.isEmpty(postDetailBean.getContent())) {
								tv_content.setVisibility(View.VISIBLE);
								tv_content.setText(postDetailBean.getContent());
							} else {
								tv_content.setVisibility(View.GONE);
							}
							// An empty site hides the position row and its icon; nothing here
							// shows them again.
							if (TextUtils.isEmpty(postDetailBean.getSite())) {
								llPos.setVisibility(View.GONE);
								iv_postion_flag.setVisibility(View.GONE);
							}
							tv_site.setText(postDetailBean.getSite());
							// A high_click value of "1" turns the view count red; no branch sets
							// the color back.
							if ("1".equals(postDetailBean.getHigh_click())) {
								tv_click.setTextColor(Color.parseColor("#ed544f"));
							}
							// Only the first load shows and stores the view count. Later
							// re-fetches copy the stored value into the new bean, so after a like
							// the label and the bean keep the first value, say "35", whatever the
							// server now returns.
							if (isFirst) {
								tv_click.setText(postDetailBean.getXinxi_click());
								xinxi_click = postDetailBean.getXinxi_click();
							} else {
								postDetailBean.setXinxi_click(xinxi_click);
							}

							// del_auth 1 means the post may be deleted, so the popup offers delete
							// and not report.
							if (1==postDetailBean.getDel_auth()){
								isdel = true;
								report = false;
							}else {
								isdel = false;
								report = true;
							}
							// The follow button is hidden for the user's own post or an anonymous
							// one. Otherwise is_following "1", "2" or "3" picks the label and
							// style, and any other value leaves the button as it was.
							if (postDetailBean.getUser_id().equals(SharePreferenceUtil.getString(PostDetailActivity.this, "userid"))  || "1".equals(postDetailBean.getIs_anonymity())) {
								tv_follow.setVisibility(View.GONE);
							} else {
								if (postDetailBean.getUser_info() != null) {
									if ("1".equals(postDetailBean.getUser_info().getIs_following())) {
										tv_follow.setText("关注");
										tv_follow.setTextColor(Color.parseColor("#ED544F"));
										tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
									} else if ("2".equals(postDetailBean.getUser_info().getIs_following())) {
										tv_follow.setText("已关注");
										tv_follow.setTextColor(Color.parseColor("#999999"));
										tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
									} else if ("3".equals(postDetailBean.getUser_info().getIs_following())) {
										tv_follow.setText("相互关注");

										tv_follow.setTextColor(Color.parseColor("#999999"));
										tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);

									}
								}
							}
							UserInfoBean user_info = postDetailBean.getUser_info();
							if (user_info != null) {
								tv_nickname.setText(user_info.getNickname());
								x.image().bind(iv_levelpic, user_info.getLevel_pic());
								x.image().bind(iv_head_portrait, user_info.getHeadpic(), imageOptions);
								setLevelFlag(user_info);
							}
							// forum_type 1 is a video post: it shows the cover, the duration and
							// the VIP shadow, and only now gets the click listener that plays the
							// video. Other types use the image banner.
							if (1==postDetailBean.getForum_type()){
								banner.setVisibility(View.GONE);
								fl_video.setVisibility(View.VISIBLE);
								x.image().bind(iv_video_pic, postDetailBean.getVideo_image(), imageOptions2);
								fl_video.setOnClickListener(PostDetailActivity.this);
								tv_video_time.setText(postDetailBean.getVideo_time());
								setIsMemberLike(postDetailBean.getVideo_image());
							}else {
								fl_video.setVisibility(View.GONE);
								banner.setVisibility(View.VISIBLE);
								String video_pic = postDetailBean.getForum_pic();
								if (!TextUtils.isEmpty(video_pic)) {
									forum_pics = (ArrayList<String>) JSON.parseArray(video_pic, String.class);
									DetailCommonUtil.bannerSettingNew(PostDetailActivity.this, forum_pics, banner, null);

								}
							}

							// is_like 0 shows the gray thumb and black count; any other value
							// shows the highlighted style.
							if (postDetailBean.getIs_like()==0){
								tv_like_num.setTextColor(getResources().getColor(R.color.tangka_textColor_black));
								iv_shouye_item_zan.setBackgroundResource(R.drawable.ic_zan_gray_bottom);
							}else {
								iv_shouye_item_zan.setBackgroundResource(R.drawable.ic_zan_bottom);
								tv_like_num.setTextColor(getResources().getColor(R.color.text_sale_3));
							}

							setLikeListStatus();
							tv_share_num.setText(postDetailBean.getShare_num());
							tv_comment_num.setText(postDetailBean.getComment_num());
							tv_like_num.setText(postDetailBean.getLike_num());
							// Needing isFirst stops re-fetches after a like or comment from
							// opening the editor again.
							if(isOpenComment&&isFirst){
								tv_publish_title.setText("发表评论");
								et_content.setHint("说说你的想法");
								showEditText();
							}

						}
					} else {
						ll_three_p.setVisibility(View.GONE);
						ll_no_content.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseFail(String msg) {
				// A failed detail request shows the empty state in place of the post.
				ll_three_p.setVisibility(View.GONE);
				view_first.setVisibility(View.GONE);
				ll_no_content.setVisibility(View.VISIBLE);
			}

			@Override
			public void responseFinished() {

				// Runs after success or failure, so the loading overlay is hidden either way.
				view_first.setVisibility(View.GONE);

			}
		});
	}

	private TextView tv_flag_name;
	private TextView tv_flag_more_name;
	private ImageView iv_head_pic_image;
	private GridView grv_head_pics;
	private ImageView iv_levelpic, iv_delete;
	private ImageView my_sldc_level, iv_postion_flag;
	private ScrollView sv_post_detail;
	private ImageView vip_zan;

	/**
	 * A like_vip_level of "3" shows a shadow overlay made from the same cover image and the VIP
	 * thumb badge. Any other value hides both. A null level throws, and the detail handler's catch
	 * takes it.
	 */
	private void setIsMemberLike(String video_image) {
		if (postDetailBean.getLike_vip_level().equals("3")) {
			iv_three_pic_shadow.setVisibility(View.VISIBLE);
			x.image().bind(iv_three_pic_shadow, video_image,imageOptions2);
			vip_zan.setVisibility(View.VISIBLE);
		} else {
			iv_three_pic_shadow.setVisibility(View.GONE);
			vip_zan.setVisibility(View.GONE);
		}
	}
	private ImageView iv_return;
	private String xinxi_id;
	/**
	 * View count kept from the first detail load and written back into later beans.
	 */
	private String xinxi_click;

	/**
	 * 设置等级标志
	 *
	 */
	private void setLevelFlag(UserInfoBean info) {
		// "10" shows the white-gold badge. "20" sets the diamond badge without changing
		// visibility, so it shows only if the view is already visible. Any other level hides the
		// badge.
		if (info.vip_level.equals("10")) {
			my_sldc_level.setVisibility(View.VISIBLE);
			my_sldc_level.setImageResource(R.drawable.level_white_gold);
		} else if (info.vip_level.equals("20")) {//钻石贵宾

			my_sldc_level.setImageResource(R.drawable.level_daimon);
		} else {
			my_sldc_level.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one TextView per liker, adding a comma before each name after the first. The joined
	 * text is written into the hidden tv_flag_name only to measure it. When it overflows, the
	 * current view becomes "等N人赞" with N the full liker count, and the loop stops. For example, 5
	 * likers overflowing at the third gives: name1, ,name2, 等5人赞.
	 */
	private void addHeadPicTv(LinearLayout ll_list, List<LikeListBean> likeListBeanList) {
		ll_list.removeAllViews();
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < likeListBeanList.size(); i++) {
			TextView inflate = (TextView) mInflater.inflate(R.layout.item_zan_tv, null);
			int vip = likeListBeanList.get(i).getVip();
			// VIP levels 0 to 3 each get a color; any other value keeps the layout's text color.
			switch (vip) {
				case 0:
					inflate.setTextColor(Color.parseColor("#3a84c9"));
					break;
				case 1:
					inflate.setTextColor(Color.parseColor("#FD7400"));
					break;
				case 2:
					inflate.setTextColor(Color.parseColor("#ed5050"));
					break;
				case 3:
					inflate.setTextColor(Color.parseColor("#f4dc26"));
					break;
			}
			if (i == 0) {
				inflate.setText(likeListBeanList.get(i).getNickname());
				stringBuffer.append(likeListBeanList.get(i).getNickname());
			} else {
				inflate.setText("," + likeListBeanList.get(i).getNickname());
				stringBuffer.append("," + likeListBeanList.get(i).getNickname());
				tv_flag_name.setText(stringBuffer.toString());
				// The first name is never measured, so at least one name is always shown even if
				// it alone is too wide.
				if (isOverFlowed(tv_flag_name)) {
					inflate.setText("等" + likeListBeanList.size() + "人赞");
					ll_list.addView(inflate);
					break;
				}
			}
			ll_list.addView(inflate);
		}
		tv_flag_more_name.setVisibility(View.GONE);
		tv_flag_name.setVisibility(View.GONE);
	}


	public boolean isOverFlowed(TextView textView) {
		// Room is the screen width minus 110dp minus the read-count row. For example, 1080px −
		// 330px (110dp at density 3) − 200px leaves 550px. Before layout, getWidth is 0, which
		// leaves more room.
		int maxWidth = ScreenUtil.screenWidth - ScreenUtil.dip2px(110)-llReadedCount.getWidth();
		float titleTextWidth = textView.getPaint().measureText(textView.getText().toString());
		if (titleTextWidth > maxWidth) {
			return true;
		}
		return false;
	}

	/**
	 * Refreshes the liker grid and name row from the current bean. like_list must not be null,
	 * because addHeadPicTv and the size check below both read it.
	 */
	private void setLikeListStatus() {
		List<LikeListBean> like_list_vip = postDetailBean.getLike_list_vip();
		if (like_list_vip != null && like_list_vip.size() > 0) {
			// The VIP grid gets an adapter when like_list_vip has entries but is set GONE in both
			// branches.
			grv_head_pics.setVisibility(View.GONE);
			HeadPicAdapter headPicAdapter = new HeadPicAdapter(PostDetailActivity.this, like_list_vip);
			grv_head_pics.setAdapter(headPicAdapter);
		} else {
			grv_head_pics.setVisibility(View.GONE);
		}
		List<LikeListBean> like_list = postDetailBean.getLike_list();
		addHeadPicTv(ll_tv, like_list);

		// The thumb icon beside the names shows only when there is at least one liker.
		if (like_list.size() > 0) {
			ic_zan_thumb.setVisibility(View.VISIBLE);
		} else {
			ic_zan_thumb.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a liker entry for the signed-in user from the values stored in shared preferences.
	 */
	private LikeListBean getLikeListBean() {
		LikeListBean likeListBean = new LikeListBean();
		likeListBean.setHeadpic(SharePreferenceUtil.getString(this, "headpic"));
		likeListBean.setUser_id(SharePreferenceUtil.getString(this, "userid"));
		likeListBean.setNickname(SharePreferenceUtil.getString(this, "nickname"));
		likeListBean.setVip(SharePreferenceUtil.getInt(this, "vip"));
		likeListBean.setVip_name(SharePreferenceUtil.getString(this, "vip_name"));
		return likeListBean;
	}

	/**
	 * Plays a 500 ms scale 1→2→1 with fade-in on the thumb, then flips is_like between 0 and 1 in
	 * the local bean only. Any other value keeps its icon and state, and no request is sent.
	 */
	private void setZanStatus() {
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_shouye_item_zan, "scaleY", 1f, 2f, 1f);
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_shouye_item_zan, "scaleX", 1f, 2f, 1f);
		ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(iv_shouye_item_zan, "alpha", 0f, 1f, 1f);
		AnimatorSet animatorSet = new AnimatorSet();  //组合动画
		animatorSet.play(objectAnimatorY).with(objectAnimatorX).with(objectAnimatorAlpha);  //设置动画
		animatorSet.setDuration(500);  //设置动画时间
		animatorSet.start(); //启动
		int isLike = postDetailBean.getIs_like();
		switch (isLike) {
			case 0:
				iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
				postDetailBean.setIs_like(1);
				break;
			case 1:
				iv_shouye_item_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
				postDetailBean.setIs_like(0);
				break;
		}
	}

	/**
	 * Type "0" deletes a comment and "1" a reply, matching the two callers. On result 1, a comment
	 * delete also re-fetches the detail, and both reload comments from page 1. The server message
	 * is shown whatever the result.
	 */
	private void requestNetDelCommentOrReply(String object_id, final String type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("object_id", object_id);
		map.put("type", type);
		XutilsManager.getInstance(this).PostUrl(Config.DEL_COMMENT, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					int result = object.getInt("result");
					if (1 == result) {
						if ("0".equals(type)) {
							requestNetForumDetail(false);
						}
						indexPage = 1;
						requestNetCommentList(false);
					}

					CommonUtils.showPraiseStyle(mContext,object);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseFail(String msg) {
				ToastUtils.ToastMessage(PostDetailActivity.this, "删除失败");
			}

			@Override
			public void responseFinished() {

			}
		});
	}

	/**
	 * Deletes the post and finishes on result 1; the server message is still shown after finish is
	 * called.
	 */
	private void requestNetDelForum() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("xinxi_id", xinxi_id);
		XutilsManager.getInstance(this).PostUrl(Config.DEL_FORUM, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					int result = object.getInt("result");
					if (1 == result) {
						finish();
					}
					CommonUtils.showPraiseStyle(mContext,object);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseFail(String msg) {
				ToastUtils.ToastMessage(PostDetailActivity.this, "删除失败");
			}

			@Override
			public void responseFinished() {

			}
		});
	}

	/**
	 * Empty comment_id and reply_pid send a top-level comment. Otherwise the text goes as a reply
	 * to that comment and, when set, to that reply. The editor closes only on result 1, so after a
	 * failure the draft stays open.
	 */
	private void requestNetAddComment() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("xinxi_id", xinxi_id);
		map.put("content", et_content.getText().toString());
		if (!TextUtils.isEmpty(comment_id)) {
			map.put("comment_id", comment_id);
		}
		if (!TextUtils.isEmpty(reply_pid)) {
			map.put("reply_pid", reply_pid);
		}
		XutilsManager.getInstance(this).PostUrl(Config.ADD_COMMENT, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					int result = object.getInt("result");
					if (1 == result) {
						// A new top-level comment re-fetches the detail and reloads comments from
						// page 1.
						if (TextUtils.isEmpty(comment_id) && TextUtils.isEmpty(reply_pid)) {
							requestNetForumDetail(false);
							indexPage = 1;
							requestNetCommentList(false);
						} else {
							// A reply returns the updated parent comment, which replaces the row
							// with the same comment_id in place. If that parent is not among the
							// loaded rows, the list does not change.
							String data = object.getString("data");
							if (!TextUtils.isEmpty(data)) {
								CommentBean commentBean = JSON.parseObject(data, CommentBean.class);
								for (int i = 0; i < commentBeanList.size(); i++) {
									if (commentBeanList.get(i).getComment_id().equals(commentBean.getComment_id())) {
										commentBeanList.set(i, commentBean);
										commentAdapter.notifyDataSetChanged();
										break;
									}
								}
							}
						}
						rl_comment.setVisibility(View.GONE);
						et_content.setText("");
						hideInputFromWindow(et_content);
					}
					CommonUtils.showPraiseStyle(mContext,object);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseFail(String msg) {
				ToastUtils.ToastMessage(PostDetailActivity.this, "发送失败");
			}

			@Override
			public void responseFinished() {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens the list of users who liked this post, using the post id and type "2".
			case R.id.ll_tv:
				if (postDetailBean == null) {
					break;
				}
				Intent intent = new Intent(PostDetailActivity.this, FansAndAttentionListActivity.class);
				intent.putExtra("for_user_id", postDetailBean.getXinxi_id()+"");
				intent.putExtra("type", "2");
				intent.putExtra("user_name", "");
				intent.putExtra("auction_id", "");
				startActivity(intent);
				break;
			case R.id.ll_share:
				if (postDetailBean != null) {
					ShareInfoBean share_info = postDetailBean.getShare_info();
					if (share_info != null) {
						fenxiang2(share_info);
					}else {
						ToastUtils.ToastMessage(this, "没有获取分享信息");
					}
				}
				break;
			case R.id.ll_no_content:
				finish();
				break;
			// The video row gets this listener only after a video post's detail has loaded, so
			// postDetailBean is set here.
			case R.id.fl_video:
				startActivity( new Intent(PostDetailActivity.this, VideoPlayActivity.class)
				.putExtra("url",postDetailBean.getVideo()));
				break;
			case R.id.iv_head_portrait:
				if (postDetailBean != null && postDetailBean.getUser_info() != null && !"1".equals(postDetailBean.getIs_anonymity())) {
					PersonCenterActivity.start(this,postDetailBean.getUser_info().getUser_id()+"");
				}
				break;
			case R.id.iv_delete:
				new IosBottomDialog.Builder(this)
						.setTitle("删除帖子后，帖子下所有的评论都会被删除", Color.parseColor("#666666"))
						.addOption("删除帖子", Color.RED, new IosBottomDialog.OnOptionClickListener() {
							@Override
							public void onOptionClick() {
								requestNetDelForum();
							}
						}).create().show();
				break;
			// The fast-click guard comes first, then the trimmed text is checked for emptiness.
			// The text is still sent untrimmed.
			case R.id.tv_send:
				if (NoFastClickUtils.isFastClick()){
					ToastUtils.showMiddleToast(this,"操作过于频繁",1000);
					return;
				}

				if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
					ToastUtils.ToastMessage(this, "请输入内容");
					return;
				}
				requestNetAddComment();
				break;
			case R.id.tv_follow:
				if (postDetailBean == null) {
					break;
				}
				// Following oneself is refused locally with no request.
				if (postDetailBean.getUser_id().equals(SharePreferenceUtil.getString(PostDetailActivity.this, "userid"))) {
					Toast.makeText(PostDetailActivity.this, "不能关注自己", Toast.LENGTH_SHORT).show();
					break;
				}
				requestNetFollow();
				break;
			// finish does not end this method, so the post is still packed into follow_intent and
			// broadcast.
			case R.id.iv_return:
				finish();
				setBundle();
				sendBroadcast(follow_intent);
				break;
			case R.id.ll_comment:
			case R.id.ll_comment2:
				tv_publish_title.setText("发表评论");
				et_content.setHint("说说你的想法");
				showEditText();
				break;
			// The report icon and the three-dot area open the same share popup as the share
			// button, where reporting or deleting is offered.
			case R.id.iv_report:
			case R.id.ll_three_p:
				if (postDetailBean != null) {
					ShareInfoBean share_info = postDetailBean.getShare_info();
					if (share_info != null) {
						fenxiang2(share_info);
					}else {
						ToastUtils.ToastMessage(this, "没有获取分享信息");
					}
				}
				break;
			case R.id.ll_shouye_item_zan:
				// The like state shown comes from the detail that requestNetIsLike re-fetches, not
				// from setZanStatus.
				requestNetIsLike();
						break;

		}


	}

	private Intent follow_intent;
	/**
	 * Decides delete versus report by comparing the post's author with the stored userid,
	 * replacing the del_auth choice from the detail. Of the popup callbacks, only del (a confirm,
	 * then delete) and report (opens ReportActivity) do anything.
	 */
	private void fenxiang2(final ShareInfoBean share_info) {
		if (postDetailBean.getUser_id().equals(SharePreferenceUtil.getString(this, "userid"))) {
			isdel = true;
			report = false;
		} else {
			isdel = false;
			report = true;
		}
		CommonUtils.showSharePopwindow(true,isdel, 0, false, false, report, false,
				PostDetailActivity.this, share_info.getShare_thumb(),
				share_info.getShare_title(), share_info.getShare_description(), share_info.getShare_url(), tv_share_num, share_info.getCallback_url(),
				new CommonUtils.Share() {
					@Override
					public void set() {

					}

					@Override
					public void del() {
						new IosBottomDialog.Builder(PostDetailActivity.this)
								.setTitle("删除帖子后，帖子下所有的评论都会被删除", Color.parseColor("#666666"))
								.addOption("删除帖子", Color.RED, new IosBottomDialog.OnOptionClickListener() {
									@Override
									public void onOptionClick() {
										requestNetDelForum();
									}
								}).create().show();
					}

					@Override
					public void feedBack() {

					}

					@Override
					public void report() {
						ReportActivity.startIntent(PostDetailActivity.this, postDetailBean.getXinxi_id());
					}

					@Override
					public void shoucang() {

					}

					@Override
					public void createPosterDialog() {

					}
				}, true);
	}


	/**
	 * Toggles following the post's author. Status "1", "2" or "3" sets the button, and status "3"
	 * is sent as is_follow "2", so receivers only see "1" or "2". The broadcast is sent only on
	 * result 1.
	 */
	private void requestNetFollow() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("for_user_id", postDetailBean.getUser_id());
		XutilsManager.getInstance(this).PostUrl(Config.SCANCODE_ATTENTION, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					int result = object.getInt("result");
					String message1 = object.getString("message");
					Intent intent = new Intent("com.torletix.tangka.shouye");
					if (1 == result) {
						JSONObject data = object.getJSONObject("data");
						if (data.getString("status").equals("1")) {
							intent.putExtra("is_follow", "1");
							tv_follow.setText("关注");
							tv_follow.setTextColor(Color.parseColor("#ed544f"));
							tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox_checked);
						} else if (data.getString("status").equals("2")) {
							intent.putExtra("is_follow", "2");
							tv_follow.setText("已关注");
							tv_follow.setTextColor(Color.parseColor("#999999"));
							tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);

						} else if (data.getString("status").equals("3")) {
							intent.putExtra("is_follow", "2");
							tv_follow.setText("相互关注");

							tv_follow.setTextColor(Color.parseColor("#999999"));
							tv_follow.setBackgroundResource(R.drawable.round_rect_bg_checkbox);
						}
						intent.putExtra("userid", postDetailBean.getUser_id());
						sendBroadcast(intent);
					}
					CommonUtils.showPraiseStyle(mContext,object);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseFail(String msg) {
				ToastUtils.ToastMessage(PostDetailActivity.this, "失败");
			}

			@Override
			public void responseFinished() {

			}
		});
	}

	/**
	 * Toggles the like with type "2". On success it resets paging and re-fetches the detail, which
	 * redraws the like state and reloads comments from page 1. It then broadcasts the post and
	 * posts a RefreshPariseEvent. Only JSONException is caught here.
	 */
	private void requestNetIsLike() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("object_id", postDetailBean.getXinxi_id());
		map.put("type", "2");
		XutilsManager.getInstance(this).PostUrl(Config.IS_LIKE, map, new CallBackListener<JSONObject>() {
			@Override
			public void responseOk(JSONObject object) {
				try {
					if (object.getString("result").equals("1")) {
						indexPage = 1;
						requestNetForumDetail(false);
						setBundle();
						sendBroadcast(follow_intent);
						EventBus.getDefault().post(new RefreshPariseEvent(xinxi_id));
					}
					CommonUtils.showPraiseStyle(mContext,object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void responseFail(String msg) {
				CommonUtils.showToast(PostDetailActivity.this,msg);
			}

			@Override
			public void responseFinished() {

			}
		});
	}

	private CountDownTimer countDownTimer;
	/**
	 * Shows the editor overlay and asks for the keyboard; callers set the title, the hint and the
	 * reply target themselves.
	 */
	private void showEditText() {

				rl_comment.setVisibility(View.VISIBLE);
				showSoftInputFromWindow(PostDetailActivity.this, et_content);
	}

	/**
	 * 打开输入法
	 */
	private void showSoftInputFromWindow(Activity activity,
										EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard, so if it is already showing, this call hides it.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Besides hiding the keyboard, it clears the reply target, so the next send after any close
	 * through here is a top-level comment.
	 */
	private void hideInputFromWindow(View editText) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
		comment_id = "";
		reply_pid = "";
	}

	private String comment_id;
	private String reply_pid;

	/**
	 * isDel true offers copy or delete for that reply, and deletion uses type "1". Otherwise reply
	 * mode opens, and the parameters are stored through this., because they hide the fields of the
	 * same name.
	 */
	@Override
	public void onReplyItemClick(final String comment_id, final String reply_id, boolean isDel, final String content, final String name) {
		if (isDel) {
			new IosBottomDialog.Builder(this)
					.addOption("复制", Color.parseColor("#666666"), new IosBottomDialog.OnOptionClickListener() {
						@Override
						public void onOptionClick() {
							ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData mClipData = ClipData.newPlainText("Label", content);
							cmb.setPrimaryClip(mClipData);
							ToastUtils.ToastMessage(PostDetailActivity.this, "已复制");
						}
					}).addOption("删除回复", Color.RED, new IosBottomDialog.OnOptionClickListener() {
				@Override
				public void onOptionClick() {
					requestNetDelCommentOrReply(reply_id, "1");
				}
			}).create().show();

		} else {
			tv_publish_title.setText("发表回复");
			et_content.setHint("回复" + name);
			showEditText();
			this.comment_id = comment_id;
			this.reply_pid = reply_id;
		}
	}


	/**
	 * 监听一个键盘被按后回调方法
	 * 参数一:被点击的键盘的键码
	 * 参数二:事件
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back hides the editor and clears its text but does not call hideInputFromWindow. The
		// soft keyboard and the comment_id/reply_pid values are left as they are. super.onKeyUp
		// runs for the back key only when the editor was not open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (rl_comment.getVisibility() == View.VISIBLE){
				rl_comment.setVisibility(View.GONE);
				et_content.setText("");
				return true;
			}
		}
		return super.onKeyUp(keyCode,event);
	}

	@Override
	public void onExpand(ExpandableTextView view) {

	}

	@Override
	public void onShrink(ExpandableTextView view) {

	}

	/**
	 * postDetailBean is packed and broadcast before super.onBackPressed. If the detail never
	 * loaded, the extra holds null.
	 */
	@Override
	public void onBackPressed() {
		finish();
		setBundle();
		sendBroadcast(follow_intent);
		super.onBackPressed();
	}

	/**
	 * putExtras merges into the reused follow_intent, so each call replaces the previous
	 * postDetailBean extra.
	 */
	private void setBundle(){
		Bundle bundle = new Bundle();
		bundle.putSerializable("postDetailBean", postDetailBean);
		follow_intent.putExtras(bundle);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the addActivity call in onCreate.
		Activitys.removeActivity(this);
	}
}
