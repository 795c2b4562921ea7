/*
 * Shows a membership upgrade dialog at 75% width, drawn above other windows when overlay drawing
 * is allowed. onCreateView picks the tier image from vipType and sets the fill colour of the
 * "look" button's shape background. It also loads an animated star GIF through Glide with SOURCE
 * disk caching. setUiBeforShow wires the close icon and the "look" button. The "look" button opens
 * the page at Config.MEMBER_CORE_H5 in LoadingWebArtActivity.
 */
package com.torletix.sldc.my.voucher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.utils.Config;

/**
 * 升级成功dialog
 */

public class VipLevelUpDialog extends BaseDialog<VipLevelUpDialog> {
    private View view;
    /**
     * Only vipType is read in this class; it chooses the tier image.
     */
    private String vipType, vipName;
    private ImageView close;
    private WindowManager wm;
    private ImageView iv_star;
    private TextView lookVIPpower;

    public VipLevelUpDialog(Context context, String vipType, String vipName) {
        super(context);
        this.vipType = vipType;
        this.vipName = vipName;
    }

    @Override
    public View onCreateView() {
        // With the overlay permission the dialog goes above other windows; without it, it is a
        // plain dialog of its context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext)) {
            // From API 26 the system alert window type is not permitted for apps, so
            // TYPE_APPLICATION_OVERLAY is used there and TYPE_SYSTEM_ALERT on older releases.
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        widthScale(0.75f);
        view = View.inflate(mContext, R.layout.vip_level_up_dialog, null);
        close = (ImageView) view.findViewById(R.id.vip_level_up_close);
        iv_star = (ImageView) view.findViewById(R.id.iv_star);
        lookVIPpower = (TextView) view.findViewById(R.id.vip_level_up_look);
        // The layout must give this button a shape (GradientDrawable) background, otherwise the
        // cast throws ClassCastException.
        GradientDrawable lookVIPpowerGradientDrawable = (GradientDrawable) lookVIPpower.getBackground();
        ImageView vip_level_up_type_image = (ImageView) view.findViewById(R.id.vip_level_up_type_image);
        vip_level_up_type_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Only "10" and "20" are matched. Any other vipType, including null, keeps the image and
        // button colour from the layout.
        if ("10".equals(vipType)) {
            vip_level_up_type_image.setImageResource(R.drawable.vip_level_up_white_gold);
            lookVIPpowerGradientDrawable.setColor(Color.parseColor("#060a2f"));
        } else if ("20".equals(vipType)) {
            vip_level_up_type_image.setImageResource(R.drawable.vip_level_up_diamond);
            lookVIPpowerGradientDrawable.setColor(Color.parseColor("#060a2f"));
        }

        //加载闪烁的星星
        Glide.with(mContext).load(R.drawable.mask_star).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_star);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Both handlers are attached to views created in onCreateView, so they depend on it having
        // run.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lookVIPpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the web page is launched, using this dialog's
                // context and null as the third argument.
                String url = Config.MEMBER_CORE_H5;
                LoadingWebArtActivity.startLodingIIntent(mContext, url, null);
            }
        });
    }
}
