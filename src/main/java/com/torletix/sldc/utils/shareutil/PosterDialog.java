/*
 * Builds a product poster from a ShareInfoBean. The poster shows the title, the press-QR hint
 * text, a remote poster image, a QR code of the share URL and a row of tag icons. The poster image
 * loads asynchronously through Glide, so its view is sized and filled only when the bitmap
 * arrives. onClick wires three buttons. Save and share both render the poster LinearLayout with
 * the inherited createImage and saveImage. Share passes the saved path to CommonUtils.sharePic,
 * and close only dismisses.
 */
package com.torletix.sldc.utils.shareutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torletix.sldc.R;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.ToastUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class PosterDialog extends BasePosterDialog {

    private TextView lot_name, press_qr_code;
    private ImageView qr_image, save, share, close, imageView3, imageView4;
    private LinearLayout poster;
    private LinearLayout llTag;
    private Context ctx;
    private LinearLayout typSoldRel;
    private LinearLayout typeIngRel;
    private ShareInfoBean shareInfoBean;
    private RelativeLayout body;

    public PosterDialog(Context context, ShareInfoBean shareInfoBean) {
        super(context);
        this.ctx = context;
        this.shareInfoBean = shareInfoBean;
    }

    @Override
    public View getView() {
        View inflate = View.inflate(ctx, R.layout.dialog_create_poster, null);
        body = inflate.findViewById(R.id.body);
        poster = inflate.findViewById(R.id.poster);
        llTag = inflate.findViewById(R.id.ll_tag);
        close = inflate.findViewById(R.id.close);
        save = inflate.findViewById(R.id.save);
        imageView3 = inflate.findViewById(R.id.imageView3);
        imageView4 = inflate.findViewById(R.id.imageView4);
        share = inflate.findViewById(R.id.share);
        lot_name = inflate.findViewById(R.id.lot_name);
        qr_image = inflate.findViewById(R.id.qr_image);
        typeIngRel = inflate.findViewById(R.id.poster_type_ing);
        typSoldRel = inflate.findViewById(R.id.poster_type_sold);

        lot_name.setText(shareInfoBean.getShare_title());
        press_qr_code = inflate.findViewById(R.id.press_qr_code);
        press_qr_code.setText(shareInfoBean.press_qrcode);

        Glide.with(mContext)
                .load(shareInfoBean.poster_path)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //设置缓存

                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int bitWidth = resource.getWidth();
                        int bitHeight = resource.getHeight();
                        // The image fills the screen width minus 38dp on each side, and its height
                        // keeps the bitmap's aspect ratio. For example, a 750x1334 bitmap on a
                        // 1080px screen at density 3 gives width 1080 - 228 = 852 and height
                        // 1334*852/750 = 1515. Multiplying before dividing avoids losing precision
                        // in the integer division.
                        int width = ScreenUtils.getScreenWidth(ctx) - ScreenUtil.dip2px(38) * 2;
                        int height = bitHeight * width / bitWidth;
                        LinearLayout.LayoutParams aa = new LinearLayout.LayoutParams(width, height);
                        imageView3.setLayoutParams(aa);
                        imageView3.setImageBitmap(resource);
                    }
                });
        qr_image.setImageBitmap(QRCodeUtils.createQRCode(shareInfoBean.getShare_url()));
        poster.setBackgroundResource(R.drawable.poster_bg);
        // A null tag_list leaves the tag row empty. Each tag becomes a 17x20dp icon with 4dp
        // margins on both sides, appended in list order.
        if (shareInfoBean.tag_list != null) {
            for (int i = 0; i < shareInfoBean.tag_list.size(); i++) {
                ImageView tagIv = (ImageView) View.inflate(ctx, R.layout.item_tag, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(17), dp2px(20));
                layoutParams.leftMargin = dp2px(4);
                layoutParams.rightMargin = dp2px(4);
                tagIv.setLayoutParams(layoutParams);
                CommonUtils.display(tagIv, shareInfoBean.tag_list.get(i).tag_pic, 0);
                llTag.addView(tagIv);
            }
        }
        return inflate;
    }

    @Override
    public void onClick() {
        save.setOnClickListener(view -> {
            // The toast appears only when a path comes back, and the dialog closes in every case.
            if (saveImage(ctx, createImage(poster)) != null) {
                ToastUtils.showMiddleToast(ctx, "保存成功", 1000);
            }
            dismiss();
        });
        share.setOnClickListener(view -> {
            // The freshly saved file path is passed straight to sharePic, whatever saveImage
            // returned.
            CommonUtils.sharePic(ctx, saveImage(ctx, createImage(poster)));
            dismiss();
        });
        close.setOnClickListener(view -> {
            dismiss();
        });
    }
}
