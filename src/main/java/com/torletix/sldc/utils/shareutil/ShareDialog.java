/*
 * Shows a product share card built from five strings: product name, avatar URL, product picture
 * URL, price and nickname. onCreateView fills the card, and setUiBeforShow wires the save and
 * share buttons. Both buttons render the body layout to a bitmap and save it as a JPEG in the sldc
 * folder on external storage. saveImage always returns a File, even on failure, so the callers
 * test exists() to tell success from failure. Share opens PosterShareDialog with the saved file
 * only when that file exists.
 */
package com.torletix.sldc.utils.shareutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareDialog extends BaseDialog {
    private Context ctx;
    private RelativeLayout body;
    private ImageView saveIv;
    private ImageView shareIv;
    private String lotName;
    private String headPic;
    private String lotPic;
    private String money;
    private String nickName;
    private TextView lotNameTv;
    private TextView nickTv;
    private TextView lotPriceTv;
    private ImageView headIv;
    private ImageView lotIv;

    public ShareDialog(Context context, String lotName, String headPic, String lotPic, String money, String nickName) {
        super(context);
        this.ctx = context;
        this.lotName = lotName;
        this.headPic = headPic;
        this.lotPic = lotPic;
        this.money = money;
        this.nickName = nickName;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(ctx, R.layout.share_dialog, null);
        body = inflate.findViewById(R.id.body);
        saveIv = inflate.findViewById(R.id.save);
        shareIv = inflate.findViewById(R.id.share);
        headIv = inflate.findViewById(R.id.head);
        CommonUtils.display2(headIv, headPic, 35);
        nickTv = inflate.findViewById(R.id.nick);
        nickTv.setText(nickName);
        lotPriceTv = inflate.findViewById(R.id.lot_price);
        // The price string is shown with the yuan suffix appended as is, so it must already be
        // formatted.
        lotPriceTv.setText(money + "元");
        lotNameTv = inflate.findViewById(R.id.lot_name);
        lotNameTv.setText(lotName);
        lotIv = inflate.findViewById(R.id.imageView3);
        CommonUtils.display2(lotIv, lotPic, 0);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        saveIv.setOnClickListener(view -> {
            File saved = saveImage(createImage());
            // exists() is the success check, because a failed write either never creates the file
            // or deletes it.
            ToastUtils.showMiddleToast(ctx, saved.exists() ? "保存成功" : "保存失败", 1000);
            dismiss();
        });

        shareIv.setOnClickListener(view -> {
            File saved = saveImage(createImage());
            if (saved.exists()) {
                PosterShareDialog shareDialog = new PosterShareDialog(ctx);
                shareDialog.show(saved);
            } else {
                ToastUtils.showMiddleToast(ctx, "保存失败", 1000);
            }
            dismiss();
        });
    }

    private Bitmap createImage() {
        // The drawing cache is enabled only long enough to take the snapshot. The view is measured
        // with UNSPECIFIED specs, which lets it report its full content size.
        body.setDrawingCacheEnabled(true);
        body.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap obmp = Bitmap.createBitmap(body.getDrawingCache());
        body.setDrawingCacheEnabled(false);
        return obmp;
    }

    public File saveImage(Bitmap obmp) {
        File filePic;
        // The folder is created on first use, directly under the external storage root.
        File ff = new File(Environment.getExternalStorageDirectory(), "sldc");
        if (!ff.exists()) {
            ff.mkdir();
        }
        // Files are named by the current millisecond timestamp, so each save creates a new file
        // instead of overwriting an earlier one.
        String fileName = System.currentTimeMillis() + ".jpg";
        filePic = new File(ff, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                // JPEG at quality 100. The finally block closes the stream even if compress or
                // flush throws.
                obmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            //系统相册闪一下
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(filePic);
            intent.setData(uri);
            ctx.sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            // If the stream cannot be opened, no file exists, and the missing file is returned for
            // the caller's exists() check.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is deleted so that exists() reports the failure to the caller.
            filePic.delete();
        }

        return filePic;
    }

}
