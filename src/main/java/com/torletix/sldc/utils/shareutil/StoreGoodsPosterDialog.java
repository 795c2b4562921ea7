/*
 * Builds a shareable product poster from a store goods detail bean, filling in the name, spec,
 * price, type label, two remote images and a QR code generated from the poster's QR URL. The base
 * dialog supplies createImage and saveImage. Save renders the poster body to a bitmap and writes
 * it to a file. Share does the same and then passes the file name on to the picture share. onClick
 * relies on views that getView assigns, so getView must run first.
 */
package com.torletix.sldc.utils.shareutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.ToastUtils;

public class StoreGoodsPosterDialog extends BasePosterDialog {
    private Context ctx;
    private RelativeLayout body;
    private ImageView close;
    private LinearLayout poster;
    private ImageView share;
    private ImageView save;
    private StoreGoodsDetailBean shareInfoBean;

    /**
     * shareInfoBean and its poster_info must be non-null, because getView reads them without any
     * checks.
     */
    public StoreGoodsPosterDialog(Context ctx, StoreGoodsDetailBean shareInfoBean) {
        super(ctx);
        this.ctx = ctx;
        this.shareInfoBean = shareInfoBean;
    }

    @Override
    public View getView() {
        View view = View.inflate(ctx, R.layout.dialog_store_poster, null);
        body = (RelativeLayout) view.findViewById(R.id.body);
        poster = (LinearLayout) view.findViewById(R.id.poster);
        close = (ImageView) view.findViewById(R.id.close);
        share = (ImageView) view.findViewById(R.id.share);
        save = (ImageView) view.findViewById(R.id.save);
        ImageView imageView3 = (ImageView) view.findViewById(R.id.imageView3);
        TextView goods_name = (TextView) view.findViewById(R.id.goods_name);
        goods_name.setText(shareInfoBean.goods_name);
        TextView spec = (TextView) view.findViewById(R.id.spec);
        spec.setText(shareInfoBean.goods_spec);
        ImageView qr_code = (ImageView) view.findViewById(R.id.qr_code);
        TextView type_icon = (TextView) view.findViewById(R.id.type_icon);
        TextView now_price = (TextView) view.findViewById(R.id.now_price);
        now_price.setText(shareInfoBean.goods_pre_price);
        TextView original_price = (TextView) view.findViewById(R.id.original_price);
        LinearLayout original_price_lin = (LinearLayout) view.findViewById(R.id.original_price_lin);
        ImageView bottom_bg = (ImageView) view.findViewById(R.id.bottom_bg);
        // The type label and the original-price display are handled by DetailCommonUtil, which
        // receives the whole bean.
        DetailCommonUtil.showIcon(type_icon, original_price, original_price_lin, shareInfoBean);
        CommonUtils.display(bottom_bg, shareInfoBean.poster_info.bottom_img, 0);
        CommonUtils.display(imageView3, shareInfoBean.poster_info.poster_path, 0);
        // The QR code is generated locally from qrcode_img_url rather than loaded as a remote
        // image.
        Bitmap qrCode = QRCodeUtils.createQRCode(shareInfoBean.poster_info.qrcode_img_url);
        qr_code.setImageBitmap(qrCode);
        return view;
    }


    /**
     * Each of the three actions closes the dialog once its work is done.
     */
    @Override
    public void onClick() {
        save.setOnClickListener(v -> {
            // The snapshot covers only the body view.
            Bitmap bitmap = createImage(body);
            String fileName = saveImage(ctx, bitmap);
            // This toast appears only when saveImage returns a file name.
            if (fileName != null && !fileName.isEmpty()) {
                ToastUtils.showMiddleToast(ctx, "保存成功", 1000);
            }
            dismiss();
        });
        share.setOnClickListener(v -> {
            Bitmap bitmap = createImage(body);
            String fileName = saveImage(ctx, bitmap);
            // Share saves a copy first and shares that file; unlike save, it shows no success
            // toast.
            CommonUtils.sharePic(ctx, fileName);
            dismiss();
        });
        close.setOnClickListener(v -> dismiss());
    }
}
