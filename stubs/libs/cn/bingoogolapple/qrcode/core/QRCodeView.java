// Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (BGAQRCode): shows the back camera's preview with a scan
// box; while spotting, preview frames are decoded (processData) off the main thread and a found code goes to the
// delegate; a camera that cannot be opened is reported to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private final View scanBox;
    private Camera camera;
    private boolean surfaceReady;
    private boolean spotting;
    private boolean decoding;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBox = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                // The scan box here is only a plain white square outline, 70% of the shorter side,
                // and it ignores the layout's attributes; the library's ScanBoxView reads its
                // size, corners, colors and scan line from qrcv_ XML attributes.
                float side = Math.min(getWidth(), getHeight()) * 0.7f;
                float l = (getWidth() - side) / 2, t = (getHeight() - side) / 2;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
                paint.setColor(Color.WHITE);
                canvas.drawRect(l, t, l + side, t + side, paint);
            }
        };
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    protected abstract String processData(byte[] data, int width, int height);

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no back camera");
            camera.setDisplayOrientation(90);
            startPreview();
        } catch (Exception e) {
            camera = null;
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            if (spotting) camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopCamera() {
        stopSpot();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startSpot() {
        spotting = true;
        if (camera != null && !decoding) camera.setOneShotPreviewCallback(this);
    }

    public void stopSpot() {
        spotting = false;
        if (camera != null) camera.setOneShotPreviewCallback(null);
    }

    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (!spotting || data == null) return;
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = true;
        new Thread(() -> {
            final String result = processData(data, size.width, size.height);
            handler.post(() -> {
                decoding = false;
                if (!spotting) return;
                if (result != null && !result.isEmpty()) {
                    spotting = false;
                    if (delegate != null) delegate.onScanQRCodeSuccess(result);
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        }).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) camera.stopPreview();
    }
}
