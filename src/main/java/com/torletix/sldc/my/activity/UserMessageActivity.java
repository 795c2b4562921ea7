/*
 * Shows and edits the signed-in user's profile. onCreate sets up the picture picker, views and
 * listeners, then doUserMessage loads the profile from the server, fills the views and keeps a
 * PersonBean for the QR-code screen. Each edit ends in doSubmitMessage: a sex choice, an address
 * from the wheel popup, a saved nickname, or an uploaded head or background picture.
 * doSubmitMessage posts only the fields it has and then reloads the profile. Picked pictures go
 * through getUPYImage first; the returned URL is kept in finalPath, while file and file_bg mark
 * which picture is still pending. One ProgressDialog is shared by the load, upload and submit
 * requests, and edited tags come back through onActivityResult.
 */
package com.torletix.sldc.my.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torletix.sldc.R;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.addressmanage.popaddressselectwheel.WheelPopup;
import com.torletix.sldc.my.bean.PersonBean;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.paimai.earnestmoney.TitleButtonClick;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.tagtool.TagContainerLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;

/**
 * Handles taps on the rows registered with this listener in initEvents, through the switch in
 * onClick.
 */
public class UserMessageActivity extends BaseShadowActivity implements View.OnClickListener {

	/**
	 * Both the head and background pickers use this code; the callback object passed with it
	 * decides which picture is being replaced.
	 */
	private final int REQUEST_CODE_GALLERY = 1001;
	private RelativeLayout rel_back, rel_headpic, rel_nicheng, rel_address, rel_crcode, rel_shaddress, rel_miaoshu, rel_choosesex, rel_sex, rel_back_right;
	private ImageView img_header, iv_brcode, my_big_qrcode, img_persion_bg;
	private TextView textView_title, textView_head_name, textView_head_area, tv_nci, tv_sex, back_tv_rigth, suozaidi, gwjy;
	@BindView(R.id.right)
	TextView right;
	private RelativeLayout rel_ccly, rel_persion_bg;
	private ImageView head_pic_image, my_sldc_level, iv_level,head_pic_image_;
	private EditText miaoshu, tv_xingming;
	private RadioGroup radiogroup_sex;
	private String sex;
	private String area_id, city_id, province_id;
	private ArrayList<String> tags;
	private TagContainerLayout tag_myinfo;
	private RelativeLayout my_qrcode_rel, rel_zsxingming;
	private RelativeLayout save;
	private StringBuffer time_s;
	/**
	 * Created lazily by whichever request or upload starts first and then reused, so its message
	 * text stays whatever that first creator set.
	 */
	private ProgressDialog progressDialog;
	private LinearLayout lin_nicheng, lin_msg;
	private EditText edt_nicheng;
	/**
	 * Set when the nickname field is tapped, so the next press on the back row only hides the
	 * keyboard instead of closing the editor or the screen.
	 */
	private boolean isOpen;
	/**
	 * Non-null while a head picture has been picked but not yet submitted; doSubmitMessage sends
	 * headpic only then, and both a successful submit and a failed upload reset it.
	 */
	private File file;
	/**
	 * Same pending marker as file, for the background picture and the background_image field.
	 */
	private File file_bg;
	/**
	 * URL from the most recent successful upload; doSubmitMessage uses it for whichever picture
	 * field is pending.
	 */
	private String finalPath;
	private String getFilepath_bg;
	private ScrollView sv_msg;
	/**
	 * Replaced on each successful profile load and passed to QrCodeBigActivity; it stays null
	 * until the first load succeeds.
	 */
	private PersonBean personBean;
	/**
	 * Local path of the picked head picture, stored under the headpic preference after a submit
	 * that sent headpic succeeds.
	 */
	private String filepath;
	private String nowDataString;
	/**
	 * Trimmed nickname from the last submit with a non-blank field; it is written to preferences
	 * only when the server answers result "1".
	 */
	private String nickName;
	ImageOptions options;

	/**
	 * App Indexing client; onStart connects it and onStop disconnects it.
	 */
	private GoogleApiClient client;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usermessage);
		// Must follow setContentView so the bound right view exists before the lines below use it.
		ButterKnife.bind(this);
		options = new ImageOptions.Builder()
				.setRadius(DimensUtils.dipToPx(UserMessageActivity.this, 40))
				.setCircular(true)
				.setCrop(true)
				.setFailureDrawableId(R.mipmap.loading_y)
				.setLoadingDrawableId(R.mipmap.loading_y)
				.setSize(DimensUtils.dipToPx(this, 20), DimensUtils.dipToPx(this, 20))
				.build();
		setTitle("编辑个人资料");
		right.setTextColor(Color.parseColor("#d1af00"));
		// Kept hidden until the nickname editor is opened from rel_nicheng.
		right.setVisibility(View.GONE);
		// The title-bar save goes through checkData, which checks the nickname only while the
		// nickname editor is showing.
		setRightOnclick("保存", new TitleButtonClick() {
			@Override
			public void rightClick() {
				checkData();//右侧保存
			}

			@Override
			public void leftClick() {
				finish();//左侧返回
			}
		});
		// Must run before any click can open the gallery, because both pickers pass the
		// functionConfig built there.
		intitGalleryFinal();
		initViews();
		initEvents();
		// Runs after the views exist, because it sets tags on tag_myinfo and starts the profile
		// request.
		initData();
		nowDataString = nowData();
		Log.e("当前时间",nowData());

		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();


	}

	/**
	 * Head-picture result: takes the first photo, shows it, marks it pending through file, then
	 * uploads it; the upload's success leads to doSubmitMessage.
	 */
	GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			if (resultList != null) {
				file = new File(resultList.get(0).getPhotoPath());
				CommonUtils.display2(img_header, resultList.get(0).getPhotoPath(), ScreenUtil.dip2px(45));
				filepath = resultList.get(0).getPhotoPath();
				// The dialog is shared, so it is built only on first use and otherwise just shown
				// again.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(UserMessageActivity.this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage("正在上传图片...");
					progressDialog.show();
				}
				progressDialog.show();
				getUPYImage(file);

			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(UserMessageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Background-picture result; it follows the same steps as the head handler but sets file_bg
	 * and img_persion_bg.
	 */
	GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackBg = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			if (resultList != null) {
				file_bg = new File(resultList.get(0).getPhotoPath());
				CommonUtils.display2(img_persion_bg, resultList.get(0).getPhotoPath(), 0);
				getFilepath_bg = resultList.get(0).getPhotoPath();
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(UserMessageActivity.this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage("正在上传图片...");
					progressDialog.show();
				}
				progressDialog.show();
				getUPYImage(file_bg);

			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(UserMessageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};

	protected void initViews() {
		head_pic_image_=(ImageView)findViewById(R.id.head_pic_image_);
		radiogroup_sex = (RadioGroup) findViewById(R.id.radiogroup_sex);
		rel_sex = (RelativeLayout) findViewById(R.id.rel_sex);
		rel_choosesex = (RelativeLayout) findViewById(R.id.rel_choosesex);
		head_pic_image = (ImageView) findViewById(R.id.head_pic_image);
		iv_level = (ImageView) findViewById(R.id.iv_level);
		my_sldc_level = (ImageView) findViewById(R.id.my_sldc_level);
		textView_head_area = (TextView) findViewById(R.id.textView_head_area);
		textView_head_name = (TextView) findViewById(R.id.textView_head_name);
		rel_back = (RelativeLayout) findViewById(R.id.rel_back);
		textView_title = (TextView) findViewById(R.id.textView_title);
		save = (RelativeLayout) findViewById(R.id.save);
		img_header = (ImageView) findViewById(R.id.img_header);
		iv_brcode = (ImageView) findViewById(R.id.iv_brcode);
		my_qrcode_rel = (RelativeLayout) findViewById(R.id.my_qrcode_rel);
		rel_crcode = (RelativeLayout) findViewById(R.id.rel_crcode);
		my_big_qrcode = (ImageView) findViewById(R.id.my_big_qrcode);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
        tag_myinfo = (TagContainerLayout) findViewById(R.id.tag_myinfoq);
		rel_ccly = (RelativeLayout) findViewById(R.id.rel_ccly);
		rel_shaddress = (RelativeLayout) findViewById(R.id.rel_shaddress);
 		rel_address = (RelativeLayout) findViewById(R.id.rel_address);
		suozaidi = (TextView) findViewById(R.id.suozaidi);
 		lin_nicheng = (LinearLayout) findViewById(R.id.lin_nicheng);
		lin_msg = (LinearLayout) findViewById(R.id.lin_msg);
		rel_nicheng = (RelativeLayout) findViewById(R.id.rel_nicheng);
		edt_nicheng = (EditText) findViewById(R.id.edt_nicheng);
		sv_msg = (ScrollView) findViewById(R.id.sv_msg);
		tv_nci = (TextView) findViewById(R.id.tv_nc);
		miaoshu = (EditText) findViewById(R.id.miaoshu);
		rel_headpic = (RelativeLayout) findViewById(R.id.rel_headpic);
		rel_persion_bg = (RelativeLayout) findViewById(R.id.rel_persion_bg);
		img_persion_bg = (ImageView) findViewById(R.id.img_persion_bg);
		gwjy = (TextView) findViewById(R.id.gwjy);
		tv_xingming = (EditText) findViewById(R.id.tv_xingming);
		rel_zsxingming = (RelativeLayout) findViewById(R.id.rel_zsxingming);
		rel_miaoshu = (RelativeLayout) findViewById(R.id.rel_miaoshu);
		// An alpha of 123 out of 255 makes the sex chooser's backdrop about half transparent; this
		// needs the view found just above.
		rel_choosesex.getBackground().setAlpha(123);
	}

	protected void initEvents() {
		edt_nicheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Remembered so the back row closes the keyboard first.
				isOpen = true;
			}
		});

		my_qrcode_rel.getBackground().setAlpha(123);
		rel_sex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rel_choosesex.setVisibility(View.VISIBLE);
			}
		});
		rel_choosesex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rel_choosesex.setVisibility(View.GONE);
			}
		});
		// Any checked id other than sex_mal is taken as the second option, and the change is
		// submitted immediately.
		radiogroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.sex_mal) {
                    sex = "男";
                    tv_sex.setText(sex);
                } else
                {
                    sex = "女";
                    tv_sex.setText(sex);
                }
                // This submit also sends the current address ids, the tags, and the nickname if it
                // differs from the stored one.
                doSubmitMessage();
            }
        });
		rel_crcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", personBean);
				startActivity(new Intent(UserMessageActivity.this, QrCodeBigActivity.class).putExtras(bundle));
			}
		});
		// A long press renders the save layout into a bitmap and writes it to external storage;
		// the toast reads imageSaved, which saveImage sets before it returns.
		save.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				save.setDrawingCacheEnabled(true);
				// Measures with unspecified size so the view has dimensions before its drawing
				// cache is read.
				save.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				Bitmap bitmap = Bitmap.createBitmap(save.getDrawingCache());
				// The cache is turned off only after createBitmap has made a bitmap from it.
				save.setDrawingCacheEnabled(false);
				saveImage(bitmap);
				if (imageSaved)
					ToastUtils.showMiddleToast(UserMessageActivity.this, "保存成功", 1000);
				else
					ToastUtils.showMiddleToast(UserMessageActivity.this, "保存失败", 1000);
				return true;
			}
		});
		my_qrcode_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				my_qrcode_rel.setVisibility(View.GONE);
				textView_title.setText("编辑个人资料");
			}
		});
		// The expert flag is read from preferences; only the value "1" reveals the real-name, tags
		// and description rows.
		if (SharePreferenceUtil.getString(this, "zhuanjia").equals("1"))//只有是专家的时候为1
		{
			rel_zsxingming.setVisibility(View.VISIBLE);
			rel_ccly.setVisibility(View.VISIBLE);
			rel_miaoshu.setVisibility(View.VISIBLE);
		} else
		{
			rel_zsxingming.setVisibility(View.GONE);
			rel_ccly.setVisibility(View.GONE);
			rel_miaoshu.setVisibility(View.GONE);

		}
		rel_back.setVisibility(View.VISIBLE);
		textView_title.setVisibility(View.VISIBLE);
		rel_back.setOnClickListener(this);
		rel_ccly.setOnClickListener(this);
		textView_title.setText("编辑个人资料");
		rel_shaddress.setOnClickListener(this);
		rel_address.setOnClickListener(this);
		suozaidi.setOnClickListener(this);
		rel_nicheng.setOnClickListener(this);
		rel_headpic.setOnClickListener(this);
		rel_persion_bg.setOnClickListener(this);
		gwjy.setOnClickListener(this);
		suozaidi.setOnClickListener(this);
		tag_myinfo.setTagTextColor(getResources().getColor(R.color.tangka_red));
		tag_myinfo.setTagBorderColor(getResources().getColor(R.color.tangka_red));
		// Opens the same tag editor as rel_ccly with request code 1991, sending the full tag list;
		// onActivityResult reads the answer.
		tag_myinfo.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View v) {


				Intent intent = new Intent(UserMessageActivity.this, MyShangChangLYActivity.class);
				intent.putStringArrayListExtra("mysc", tags);
				startActivityForResult(intent, 1991);

			}
		});
	}

	/**
	 * Starts with an empty tag list on every create, so the tag view stays empty until the editor
	 * returns a list.
	 */
	protected void initData() {
		tags = new ArrayList<>();
		if (tags.size() > 3) {
			List<String> list = new ArrayList<>();
			list.addAll(tags.subList(0, 3));
			tag_myinfo.setTags(tags);
		} else
			tag_myinfo.setTags(tags);
		doUserMessage();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rel_back: {
				// Back press stages: first close the keyboard, then close the nickname editor, and
				// only then leave the screen.
				if (isOpen)//软键盘已经打开
				{//关闭软键盘
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rel_back.getWindowToken(), 0);
					isOpen = false;
				} else {
					if (lin_nicheng.getVisibility() == View.VISIBLE) {
						lin_nicheng.setVisibility(View.GONE);
						sv_msg.setVisibility(View.VISIBLE);
						right.setVisibility(View.GONE);
					} else {
						// Reports RESULT_OK to the caller before closing.
						setResult(RESULT_OK, new Intent(this, SettingActivity.class));
						finish();
					}
				}
			}
			break;

			case R.id.rel_ccly:
			{
				Intent intent = new Intent(UserMessageActivity.this, MyShangChangLYActivity.class);
				intent.putStringArrayListExtra("mysc", tags);
				startActivityForResult(intent, 1991);
			}
			break;
			// Opens the single-photo picker; mOnHanlderResultCallback treats the result as the
			// head picture.
			case R.id.rel_headpic: {
				GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
			}
			break;
			case R.id.rel_nicheng: {
				lin_nicheng.setVisibility(View.VISIBLE);
				sv_msg.setVisibility(View.GONE);
				right.setVisibility(View.VISIBLE);
			}
			break;
			// Same request code as the head picker; mOnHanlderResultCallbackBg makes this result
			// the background.
			case R.id.rel_persion_bg:// 背景图片
				GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallbackBg);
				break;
			case R.id.suozaidi:// 所在地
				WheelPopup wheelPopup = new WheelPopup(UserMessageActivity.this,suozaidi);
				// When the popup is confirmed, it shows the joined names, stores the three region
				// codes, and submits them at once.
				wheelPopup.setOnAddressOKClickListener(new WheelPopup.OnAddressOKClickListener() {
					@Override
					public void onAddressOKClick(String provinceCode, String cityCode, String districtCode, String
							provinceStr, String cityStr, String districtStr) {
						// 设置选中的地址
						suozaidi.setText(provinceStr + cityStr + districtStr);
						province_id=provinceCode;
						city_id=cityCode;
						area_id=districtCode;
						doSubmitMessage();
					}
				});

		}

	}

	//想要使用的配置要传入到 builder 中
	FunctionConfig functionConfig;

	/**
	 * Builds the picker configuration and initialises GalleryFinal globally: dark theme, camera
	 * allowed, editing, rotation and preview off.
	 */
	public void intitGalleryFinal() {
		ThemeConfig theme = ThemeConfig.DARK;
		//设置功能选项， 极简原则，不需要的功能不要传入
		FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
		//配置imageloader
		XUtilsImageLoader imageloader = new XUtilsImageLoader();
		functionConfigBuilder.setEnableEdit(false);//编辑
		functionConfigBuilder.setEnableRotate(false);//旋转
		functionConfigBuilder.setEnableCamera(true);//照相机
		functionConfigBuilder.setEnablePreview(false);
		// Kept in a field because every later openGallerySingle call passes it again.
		functionConfig = functionConfigBuilder.build();
		CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
				.setFunctionConfig(functionConfig)
				.build();
		GalleryFinal.init(coreConfig);
	}


	/**
	 * Any RESULT_OK is treated as a tag-editor answer, whatever the request code; the list comes
	 * from the scly extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {//标签页
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			tags.clear();
            tags = data.getStringArrayListExtra("scly");
            // Only the first three tags are shown, but the full list stays in tags for submitting;
            // for example five returned tags show three and doSubmitMessage joins all five.
            if (tags.size() > 3) {
               List<String> list = new ArrayList<>();
                list.addAll(tags.subList(0, 3));
				tag_myinfo.setTags(list);
            } else
				tag_myinfo.setTags(tags);
			Log.e("tag_myinfo", tags.toString());
        }
	}


	/**
	 * Closes the topmost overlay in order: nickname editor, large QR code, sex chooser. The screen
	 * is left only when none of them is visible.
	 */
	@Override
	public void onBackPressed() {
		hideKeyboard(rel_back);
		if (lin_nicheng.getVisibility() == View.VISIBLE) {
			lin_nicheng.setVisibility(View.GONE);
			sv_msg.setVisibility(View.VISIBLE);
			right.setVisibility(View.GONE);
		} else if (my_qrcode_rel.getVisibility() == View.VISIBLE) {
			my_qrcode_rel.setVisibility(View.GONE);
			textView_title.setText("编辑个人资料");
		}else if (rel_choosesex.getVisibility() == View.VISIBLE) {
				rel_choosesex.setVisibility(View.GONE);
			}else {
			super.onBackPressed();
			finish();
		}
	}

	/**
	 * Posts the stored userid and token. On result "1" it parses data into a PersonBean and fills
	 * the images and texts from the same JSON object.
	 */
	public void doUserMessage() {
		Map<String, Object> map = new HashMap<>();
		map.put("userid", SharePreferenceUtil.getString(UserMessageActivity.this, "userid"));
		map.put("token", SharePreferenceUtil.getString(UserMessageActivity.this, "token"));
		XUtil.Post(Config.MY_PERSONAL_INFO, map, new Callback.ProgressCallback<String>() {
			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(UserMessageActivity.this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage("正在加载...");
					progressDialog.show();
				}
				progressDialog.show();
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}

			@Override
			public void onSuccess(String result) {
				Log.e("编辑个人资料", result);
				// onFinished dismisses the dialog again as well; dismissing a dialog that is not
				// showing has no effect.
				progressDialog.dismiss();
				try {
					JSONObject jsonObject = new JSONObject(result);
					String res = jsonObject.getString("result");
					String message = jsonObject.getString("message");
					if (res.equals("1")) {
						personBean = new PersonBean();
						// A missing key in data makes getString throw JSONException; the catch
						// below then skips every view that was not yet filled.
						personBean = JsonUtils.parse(jsonObject.getJSONObject("data").toString(), PersonBean.class);
						JSONObject jo = jsonObject.getJSONObject("data");
						CommonUtils.display2(iv_level, jo.getString("levelpic"), 0);
						CommonUtils.display2(head_pic_image, jo.getString("headpic"), ScreenUtil.dip2px(45));
						CommonUtils.display2(img_header, jo.getString("headpic"), ScreenUtil.dip2px(40));
						CommonUtils.display2(img_persion_bg, jo.getString("background_image"), 0);
						CommonUtils.display2(iv_brcode, jo.getString("qrcode"), 0);
						CommonUtils.display2(my_big_qrcode, jo.getString("qrcode"), 0);
						// The VIP badge is drawn only when vip_pic is neither empty nor "0".
						if(!jo.getString("vip_pic").equals("")&&jo.getString("vip_pic")!=null&&!jo.getString("vip_pic").equals("0"))
						CommonUtils.display2(my_sldc_level,jo.getString("vip_pic"),12);
						tv_nci.setText(jo.getString("nickname"));
						textView_head_name.setText(jo.getString("nickname"));
						suozaidi.setText(jo.getString("adr"));
						textView_head_area.setText(jo.getString("adr"));
						tv_sex.setText(jo.getString("sex"));
						edt_nicheng.setText(jo.getString("nickname"));
						CommonUtils.showVIP2(UserMessageActivity.this,jo.getString("vip"),head_pic_image_);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progressDialog.dismiss();
				CommonUtils.showToast(UserMessageActivity.this, ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				progressDialog.dismiss();
			}
		});
	}


	/**
	 * Starts the App Indexing view action for this page after connecting; onStop ends it before
	 * disconnecting.
	 */
	@Override
	public void onStart() {
		super.onStart();

		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();

		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}


	/**
	 * Builds a partial update: sex only if chosen, a picture URL only while a picture is pending,
	 * and tags only if any exist. The map is final because onSuccess checks it for headpic.
	 */
	public void doSubmitMessage() {
		final Map<String, Object> map = new HashMap<>();
		if(sex!=null)
		map.put("sex", sex);
		// If both file and file_bg are set, both fields get the same finalPath.
		if (file != null) {
			map.put("headpic", finalPath);

		}
		if (file_bg != null) {
			map.put("background_image", finalPath);
		}
		// The nickname is sent only when it is non-blank and differs from the stored nickname
		// preference, but nickName is recorded either way.
		if (edt_nicheng.getText().toString() != null && !edt_nicheng.getText().toString().trim().equals("")) {
		    if(!SharePreferenceUtil.getString(this,"nickname").trim().equals(edt_nicheng.getText().toString().trim())){
                map.put("nickname", edt_nicheng.getText().toString().trim());
            }
            nickName=edt_nicheng.getText().toString().trim();
		} //专家昵称，还有用户正常的昵称
		// The region ids are always put, and stay null unless an address was picked on this
		// screen.
		map.put("province_id",province_id);
		map.put("city_id", city_id);
		map.put("area_id", area_id);
		StringBuffer stringBuffer = new StringBuffer();
		int i = 0;
		// Joins the tags with commas and no trailing comma, for example [a, b, c] becomes "a,b,c";
		// the key is left out when the list is empty.
		if (tags.size() > 0) {
			for (i = 0; i < tags.size(); i++) {
				if (i == tags.size() - 1) {
					stringBuffer.append(tags.get(i));
				} else {
					stringBuffer.append(tags.get(i));
					stringBuffer.append(",");
				}

			}
			map.put("zj_shanchang", stringBuffer.toString());
		}
		XUtil.Post(Config.MY_EDIT_PERSONAL_INFO, map, new Callback.ProgressCallback<String>() {
			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(UserMessageActivity.this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage("正在提交更改...");
					progressDialog.show();

				}
				progressDialog.show();

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}

			@Override
			public void onSuccess(String result) {

				// Clears the pending pictures and reloads the profile before the reply is parsed,
				// so the reload happens even if the server rejected the change.
				file = null;
				file_bg = null;
				progressDialog.dismiss();
				right.setVisibility(View.GONE);
				rel_choosesex.setVisibility(View.GONE);
				doUserMessage();
				try {
					Log.e("result", result);
					JSONObject jsonObject = new JSONObject(result);
					String res = jsonObject.getString("result");
					String message = jsonObject.getString("message");
					Toast.makeText(UserMessageActivity.this, message, Toast.LENGTH_SHORT).show();
					// Only on result "1" are the nickname and, if headpic was sent, the local
					// head-picture path stored in preferences.
					if (res.equals("1")) {
						if (nickName != null) {
							SharePreferenceUtil.setValue(UserMessageActivity.this, "nickname", nickName);
							Log.d("sbsb",nickName);
						}
						if (map.containsKey("headpic"))
							SharePreferenceUtil.setValue(UserMessageActivity.this,"headpic",filepath);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progressDialog.dismiss();
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				progressDialog.dismiss();
			}
		});
	}

	private Calendar calendar;
	private int mYear = 1996, mMonth = 0, mDay = 1;

	/**
	 * Formats today's date as year-month-day with zero padding. Calendar months start at 0, so
	 * month index 2 becomes "03" and day 7 becomes "07".
	 */
	private String nowData() {
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		String monthStr = "",dayStr="";
		if (mMonth + 1 < 10)
		{
			monthStr = "0" + String.valueOf(mMonth+1);
		} else
		{
			monthStr = String.valueOf(mMonth+1);
		}
		if (mDay < 10)
		{
			dayStr = "0" + String.valueOf(mDay);
		} else
		{
			dayStr = String.valueOf(mDay);
		}
		return mYear+"-"+monthStr+"-"+dayStr;
	}

	/**
	 * Validates and saves only while the nickname editor is open; otherwise it submits what is
	 * already set.
	 */
	public void checkData() {
		if (lin_nicheng.getVisibility() == View.VISIBLE) {
			String nickString = edt_nicheng.getText().toString().trim();    //昵称判断
			if (nickString.isEmpty()) {
				Toast.makeText(UserMessageActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
			} else {
				try {
					// The length is counted in GBK bytes, so 30 bytes allows 15 two-byte Chinese
					// characters or 30 one-byte characters; for example 16 Chinese characters make
					// 32 bytes and are refused.
					if (nickString.getBytes("gbk").length > 30) {
						Toast.makeText(UserMessageActivity.this, "昵称中文不能超过15个字，英文或符号不能超过30个", Toast.LENGTH_SHORT).show();
					} else {
						tv_nci.setText(nickString);
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edt_nicheng.getWindowToken(), 0);
						lin_nicheng.setVisibility(View.GONE);
						sv_msg.setVisibility(View.VISIBLE);
						doSubmitMessage();
					}
				} catch (UnsupportedEncodingException e) {
					// If the platform lacks GBK, nothing is submitted and the editor stays open.
					e.printStackTrace();
				}
			}


		} else {
			doSubmitMessage();
		}
	}


	/**
	 * 上传图片到图片服务器，得到url
	 */
	public void getUPYImage(File file) {
		// Uploads the file to the Config.savePathorder folder. On success the URL goes into
		// finalPath and a submit follows. On failure both pending markers are cleared, so the next
		// submit sends no picture, and the dialog is closed.
		XutilsManager.getInstance(UserMessageActivity.this).getUrlByYpYun(file, Config.savePathorder, new CallBackListener<String>() {

			@Override
			public void responseOk(String result) {
				finalPath = result;
				doSubmitMessage();

			}

			@Override
			public void responseFinished() {

			}

			@Override
			public void responseFail(String result) {
				UserMessageActivity.this.file = null;
				file_bg = null;
				if (progressDialog != null)
					progressDialog.dismiss();
				Toast.makeText(UserMessageActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	private static final int PICK_PHOTO = 1;

	private boolean imageSaved;


	/**
	 * Writes the bitmap as a full-quality JPEG named by the current milliseconds into an sldc
	 * folder on external storage, then asks the media scanner to index it.
	 */
	public void saveImage(Bitmap bmp) {
		imageSaved = false;
		File appDir = new File(Environment.getExternalStorageDirectory(), "sldc");
		if (!appDir.exists()) {
			// mkdir creates only this one folder level under the external storage root.
			appDir.mkdir();
		}
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// Set only after the stream is flushed and closed, so any exception above leaves it
			// false for the caller's toast.
			imageSaved = true;
			// 最后通知图库更新
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			sendBroadcast(intent);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the completed view action for this page that onStart and onStop pass to the App
	 * Indexing API.
	 */
	public Action getIndexApiAction() {
		Thing object = new Thing.Builder()
				.setName("UserMessage Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder(Action.TYPE_VIEW)
				.setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED)
				.build();
	}

	protected void hideKeyboard(View view) {
		InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// getSystemService can return null, so hiding is skipped then.
		if (in == null) return;
		in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void showKeyboard(View view) {
		InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (in == null) return;
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
		in.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

}
