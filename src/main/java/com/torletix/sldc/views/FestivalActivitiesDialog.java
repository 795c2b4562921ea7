/*
 * Shows a holiday promotion dialog whose image is loaded from pic_path and scaled to a fixed
 * width. Tapping the close icon dismisses it. Tapping the jump button claims a coupon first when
 * is_get_coupon is 1, or otherwise goes straight to the target described by cell. When
 * isFestivalCoupon is set, either tap first stores true under isClickFestival in shared
 * preferences. onCreateView finds the views that setUiBeforShow then wires, so that order must
 * hold.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.R;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.paimai.bean.Share;
import com.torletix.sldc.paimai.fragment.IndexBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.image.RoundImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 节日活动弹框
 */

public class FestivalActivitiesDialog extends BaseDialog<FestivalActivitiesDialog> {
    private IndexBean.CellBean cell;
    private Context context;

    private String object_id;
    private String other_id;
    private String jump_url;
    private String pic_path;
    private String auction_type;
    private boolean isFestivalCoupon;
    private View view;
    private ImageView festival_activities_close;


    private RoundImageView festival_activities_bg_image;
    private TextView jump_look;
    private int is_get_coupon;
    private String coupon_id;

    public boolean isFestivalCoupon() {
        return isFestivalCoupon;
    }

    public void setFestivalCoupon(boolean festivalCoupon) {
        isFestivalCoupon = festivalCoupon;
    }

    /**
     * cell decides where skipTo goes, and coupon_id is what requestNetGetCoupon sends.
     */
    public FestivalActivitiesDialog(Context mContext, IndexBean.CellBean cell, String object_id, String other_id,
                                    String jump_url, String pic_path, String auction_type, Share share, int is_get_coupon, String coupon_id) {
        super(mContext);
        this.context = mContext;
        this.cell = cell;
        this.object_id = object_id;
        this.other_id = other_id;
        this.jump_url = jump_url;
        this.pic_path = pic_path;
        this.auction_type = auction_type;
        this.is_get_coupon = is_get_coupon;
        this.coupon_id = coupon_id;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 75% of the screen width, ignores outside taps and dims the background
        // to 0.7.
        widthScale(0.75f);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.7f);
        view = View.inflate(context, R.layout.dialog_festival_activities, null);
        festival_activities_close = (ImageView) view.findViewById(R.id.festival_activities_close);
        jump_look = (TextView) view.findViewById(R.id.jump_look);
        festival_activities_bg_image = (RoundImageView) view.findViewById(R.id.festival_activities_bg_image);

        return view;
    }

    /**
     * Shows the dialog with the popupwindow_anim style instead of the default animation.
     */
    public void showAfter() {
        show(R.style.popupwindow_anim);
    }

    @Override
    public void setUiBeforShow() {
        festival_activities_close.setOnClickListener(view -> {
            if (isFestivalCoupon) {
                SharePreferenceUtil.setValue("isClickFestival", true);
            }
            dismiss();
        });
        jump_look.setOnClickListener(view -> {
            // Only the value 1 claims a coupon before jumping; any other value jumps directly.
            if (1 == is_get_coupon) {
                if (isFestivalCoupon) {
                    SharePreferenceUtil.setValue("isClickFestival", true);
                }
                requestNetGetCoupon();
            } else {
                if (isFestivalCoupon) {
                    SharePreferenceUtil.setValue("isClickFestival", true);
                }
                skipTo();
            }
        });
        // Loads the full-size bitmap and caches the source on disk, so the real pixel size is
        // known before the image view is sized.
        Glide.with(mContext).load(pic_path)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int realImgW = resource.getWidth();//!!!图片真实宽度
                        int realImgH = resource.getHeight();//!!!图片真实高度
                        int width = ScreenUtil.dip2px(295);
                        // The height keeps the image's aspect ratio at a width of 295 dp in
                        // pixels. For a 600x900 image and a width of 590 px, height = 900*590/600
                        // = 885. The multiply happens before the integer divide, so only the final
                        // result is truncated.
                        int height = realImgH * width / realImgW;

                        // The new params copy the current ones and then take the computed size.
                        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(festival_activities_bg_image.getLayoutParams());
                        para.height = height;
                        para.width = width;
                        festival_activities_bg_image.setLayoutParams(para);

                        if (festival_activities_bg_image != null) {
                            festival_activities_bg_image.setImageBitmap(resource);
                        }
                    }
                });

    }

    private void requestNetGetCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("coupon_id", coupon_id);
        XutilsManager.getInstance(context).PostUrl(Config.GET_COUPON, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject response) {
                try {
                    String result = response.getString("result");
                    // A result of 1 means the coupon was claimed, and the flow moves on to the
                    // target. Any other result shows the server's message and keeps the dialog
                    // open. A malformed response is only printed.
                    if (result.equals("1")) {
                        skipTo();
                    } else {
                        CommonUtils.showToast(context, response.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String why) {
                // A network failure shows its reason and also keeps the dialog open.
                CommonUtils.showToast(context, why);
            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Closes the dialog before jumping, so the target opens without it on top.
     */
    private void skipTo() {
        dismiss();
        JumpTool.jump(context, cell);
    }

}
