/*
 * Shows a full-width promotion dialog that closing by outside touch does not dismiss, and places
 * it above other windows when overlay drawing is allowed. onCreateView inflates the layout,
 * chooses the name label's background from the bean's level string and loads the user's stored
 * head picture. setUiBeforShow then attaches click handlers to views that onCreateView created.
 * One handler opens the area screen in MainActivity and posts an EventBus message, one opens a
 * share popup from the bean's share info, and one only closes. Each handler dismisses the dialog
 * first.
 */
package com.torletix.sldc.my.voucher;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.jpush.MyReceiver;
import com.torletix.sldc.my.bean.PromoteDialogBean;
import com.torletix.sldc.paimai.bean.ShareInfo;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 晋升提示dialog
 */

public class PromoteDialog extends BaseDialog<PromoteDialog> {
    private View view;
    private ImageView iv_promote_headpic, iv_close;
    private TextView tv_look_area, tv_fun;
    private TextView tv_promote_name;
    /**
     * Supplies the level and the share info. Only the two-argument constructor sets it, and both
     * onCreateView and the share click read it.
     */
    private PromoteDialogBean promoteDialogBean;


    public PromoteDialog(Context context, PromoteDialogBean promoteDialogBean) {
        super(context);
        this.promoteDialogBean = promoteDialogBean;
    }

    /**
     * Leaves promoteDialogBean null, although onCreateView reads its level.
     */
    public PromoteDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Spans the full screen width, and touching outside does not close it.
        widthScale(1.0f);
        setCanceledOnTouchOutside(false);
        // With the overlay permission the dialog goes above other windows; without it, it is a
        // plain dialog of its context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext)) {
            // From API 26 the system alert window type is not permitted for apps, so
            // TYPE_APPLICATION_OVERLAY is used there and TYPE_SYSTEM_ALERT on older releases.
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        view = View.inflate(mContext, R.layout.dialog_promote, null);

        iv_promote_headpic = (ImageView) view.findViewById(R.id.iv_promote_headpic);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_look_area = (TextView) view.findViewById(R.id.tv_look_area);
        tv_fun = (TextView) view.findViewById(R.id.tv_fun);
        tv_promote_name = (TextView) view.findViewById(R.id.tv_promote_name);
        //设置推广员的名字背景
        tv_promote_name.setText("");
        // The level string picks the label's background image, and the label's text is cleared
        // just before so that only the image shows. Levels "1" and "2" share a drawable. Any value
        // outside "1" to "10" keeps the background set in the layout.
        switch (promoteDialogBean.getLevel()) {
            case "1":
                tv_promote_name.setBackgroundResource(R.drawable.jiupin);
                break;
            case "2":
                tv_promote_name.setBackgroundResource(R.drawable.jiupin);
                break;
            case "3":
                tv_promote_name.setBackgroundResource(R.drawable.baipin);
                break;
            case "4":
                tv_promote_name.setBackgroundResource(R.drawable.qipin);
                break;
            case "5":
                tv_promote_name.setBackgroundResource(R.drawable.liupin);
                break;
            case "6":
                tv_promote_name.setBackgroundResource(R.drawable.wupin);
                break;
            case "7":
                tv_promote_name.setBackgroundResource(R.drawable.sipin);
                break;
            case "8":
                tv_promote_name.setBackgroundResource(R.drawable.sanpin);
                break;
            case "9":
                tv_promote_name.setBackgroundResource(R.drawable.erpin);
                break;
            case "10":
                tv_promote_name.setBackgroundResource(R.drawable.yipin);
                break;

        }

        // The image is loaded from the "headpic" string in SharePreferenceUtil, with 60dp
        // converted to pixels passed as the size (180 px at a density of 3.0).
        CommonUtils.display2(iv_promote_headpic, SharePreferenceUtil.getString(mContext, "headpic"), ScreenUtil.dip2px(60));

        return view;
    }

    @Override
    public void setUiBeforShow() {

        // This relies on onCreateView having run first, since the listeners go on the views it
        // created.
        tv_look_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before navigating. MainActivity.getInstance() supplies the
                // host, and the posted Msg then tells EventBus subscribers to switch to the area.
                dismiss();
                MainActivity.startIIntent(MainActivity.getInstance(), "1");
                Msg msg = new Msg("跳转到专区", "1");
                EventBus.getDefault().post(msg);
            }
        });
        tv_fun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Without share info the button only closes the dialog. The popup uses the
                // activity from MyReceiver.getCurrentActivity() rather than this dialog's context.
                if (promoteDialogBean.getShare_info() != null) {
                    ShareInfo shareInfo = promoteDialogBean.getShare_info();
                    CommonUtils.showSharePopwindow(MyReceiver.getCurrentActivity(), shareInfo.getShare_thumb(),
                            shareInfo.getShare_title(), shareInfo.getShare_description(), shareInfo.getShare_url());
                }
            }
        });
        // The close icon only dismisses, with no navigation.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
