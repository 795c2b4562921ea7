/*
 * Shows and edits an answerer's settings: avatar, nick name, question price and whether open
 * questions are accepted. prepareData loads the details and fills the views. The switch listener
 * is attached only after the switch is set, so loading sends no request. Turning the switch on
 * posts type 3 at once, while turning it off first asks for confirmation. A picked avatar is
 * previewed, uploaded through getUrlByYpYun, and its URL is posted as type 1. The earlier drawable
 * comes back if the upload fails. Nick name and price come back through onActivityResult.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.XUtilsImageLoader;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.bean.MasterSettingsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnswererSettingActivity extends SldcBaseActivity {

    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_qa_price)
    TextView tv_qa_price;

    @BindView(R.id.sw_open)
    Switch sw_open;

    /**
     * Request code for GalleryFinal. The picked photo arrives through mOnHanlderResultCallback.
     */
    private final int REQUEST_CODE_GALLERY = 1001;

    private FunctionConfig functionConfig;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AnswererSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_answerer_setting);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("答疑大咖设置");
        intitGalleryFinal();
    }

    private void switchListener() {
        // Called after the initial state is set and again after each revert. Each call replaces
        // the previous listener.
        sw_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Type "3" maps to accept_question, with "1" meaning open.
                    requestNetMasterSettings("3", "1");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AnswererSettingActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("确定不再接受主动提问？");
                    builder.setMessage("关闭后，其他用户将不可以再主动向您提问任何问题");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The switch is already off here, so only the request is sent.
                            requestNetMasterSettings("3", "0");
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener is still attached, so setting the switch back on runs
                            // onCheckedChanged with true. That posts accept_question "1".
                            sw_open.setChecked(true);
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * type chooses the extra key: "3" sends accept_question and "1" sends master_avatar. Any other
     * type sends only userid and type.
     */
    private void requestNetMasterSettings(final String type, final String value) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("type", type);
        if ("3".equals(type)) {
            map.put("accept_question", value);
        } else if ("1".equals(type)) {
            map.put("master_avatar", value);
        }
        XutilsManager.getInstance(this).PostUrl(Config.MASTER_SETTINGS, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // The result value is read and discarded. If it is missing, the JSONException
                    // skips the toast. Otherwise the server message is shown whatever the result
                    // is.
                    jsonObject.getInt("result");
                    String message = jsonObject.getString("message");
                    CommonUtils.showToast(AnswererSettingActivity.this, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                CommonUtils.showToast(AnswererSettingActivity.this, error);
                // Reverts the switch after a failed type 3 request. Requesting "1" leaves it off,
                // and requesting "0" turns it back on. The listener is removed first, so the
                // revert does not post again.
                if ("3".equals(type)) {
                    sw_open.setOnCheckedChangeListener(null);
                    sw_open.setChecked(!"1".equals(value));
                    switchListener();
                }
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private File file;

    private Drawable headDrawable;

    /**
     * Uploads the picked photo first. The returned URL is then posted as the avatar.
     */
    public void getUPYImage(File file) {
        XutilsManager.getInstance(context).getUrlByYpYun(file, Config.savePathorder, new CallBackListener<String>() {
            @Override
            public void responseOk(String objResult) {
                requestNetMasterSettings("1", objResult);
            }

            @Override
            public void responseFail(String error) {
                // Restores the drawable saved before the preview, so a failed upload leaves the
                // old avatar showing.
                iv_head_portrait.setImageDrawable(headDrawable);
                CommonUtils.showToast(AnswererSettingActivity.this, error);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                file = new File(resultList.get(0).getPhotoPath());
                // Saves the current image before the preview replaces it, for restoring if the
                // upload fails.
                headDrawable = iv_head_portrait.getDrawable();
                // Previews the local photo at once, with 45 dp converted to pixels for display2.
                CommonUtils.display2(iv_head_portrait, resultList.get(0).getPhotoPath(), ScreenUtil.dip2px(45.0f));
                getUPYImage(file);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(AnswererSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    public void intitGalleryFinal() {
        ThemeConfig theme = ThemeConfig.DARK;
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        // 配置功能
        final XUtilsImageLoader imageLoader = new XUtilsImageLoader();
        builder.setEnableEdit(false);
        builder.setEnableRotate(false);
        builder.setEnableCamera(true);
        builder.setEnablePreview(false);
        functionConfig = builder.build();
        GalleryFinal.init(new CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .build());
    }

    @Override
    protected void prepareData() {
        requestNetMasterSettingsDetail();
    }

    private void requestNetMasterSettingsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        XutilsManager.getInstance(this).PostUrl(Config.MASTER_SETTINGS_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // A missing "data" key throws and is caught, which leaves the views unfilled
                    // and the switch without a listener.
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        MasterSettingsDetailBean masterSettingsDetailBean = JSON.parseObject(data, MasterSettingsDetailBean.class);
                        if (masterSettingsDetailBean != null) {
                            tv_nick_name.setText(masterSettingsDetailBean.getMaster_name());
                            tv_qa_price.setText(masterSettingsDetailBean.getAppraise_price());
                            // The server value 1 means questions are accepted. Any other value
                            // leaves the switch off.
                            if (1 == masterSettingsDetailBean.getAccept_question()) {
                                sw_open.setChecked(true);
                            } else {
                                sw_open.setChecked(false);
                            }
                            // Attached only now, so the setChecked calls above do not send a
                            // settings request.
                            switchListener();
                            if (!TextUtils.isEmpty(masterSettingsDetailBean.getMaster_avatar())) {
                                CommonUtils.display2(iv_head_portrait, masterSettingsDetailBean.getMaster_avatar(), ScreenUtil.dip2px(45.0f));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    @OnClick(R.id.rl_head_portrait)
    void on_click_rl_head_portrait() {
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    @OnClick(R.id.ll_nick_name)
    void on_click_ll_nick_name() {
        SettingNickNameActivity.startIntent(this);
    }

    @OnClick(R.id.ll_setting_qa_price)
    void on_click_ll_setting_qa_price() {
        SettingPriceActivity.startIntentForResult(this);
    }

    @OnClick(R.id.rl_lot_recommend)
    void on_click_rl_lot_recommend() {
        RecommendLotActivity.startIntent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches use request code 1 and differ only by result code. RESULT_OK carries
        // nick_name and 2 carries qa_price.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String nick_name = data.getStringExtra("nick_name");
                tv_nick_name.setText(nick_name);
            }
        } else if (resultCode == 2) {
            if (requestCode == 1) {
                String qa_price = data.getStringExtra("qa_price");
                tv_qa_price.setText(qa_price);
            }
        }
    }
}
