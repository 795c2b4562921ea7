// Stand-in for com.huawei.hms (HMS Scan Kit): ScanUtil.decodeWithBitmap, handed on to ZXing; finds QR and
// Data Matrix codes in a bitmap.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanUtil {
    /**
     * Only QR and Data Matrix are ever looked for, and at most one code is returned per bitmap,
     * whereas Scan Kit reads many more code types and can return several codes from one image.
     */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) return new HmsScan[0];
        int mode = options == null || options.mode == 0 ? HmsScan.QRCODE_SCAN_TYPE | HmsScan.DATAMATRIX_SCAN_TYPE : options.mode;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((mode & HmsScan.QRCODE_SCAN_TYPE) != 0) formats.add(BarcodeFormat.QR_CODE);
        if ((mode & HmsScan.DATAMATRIX_SCAN_TYPE) != 0) formats.add(BarcodeFormat.DATA_MATRIX);
        if (formats.isEmpty()) return new HmsScan[0];
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            int type = r.getBarcodeFormat() == BarcodeFormat.QR_CODE ? HmsScan.QRCODE_SCAN_TYPE : HmsScan.DATAMATRIX_SCAN_TYPE;
            return new HmsScan[]{new HmsScan(type, r.getText())};
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
    }
}
