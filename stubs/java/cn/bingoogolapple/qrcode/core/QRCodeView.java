// Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (camera preview that scans QR codes), not
// available here, and there is no camera on this host. Written from the app's calls: instead of
// camera frames, startSpot() reads the image file named by the system property
// "qrcode.stub.image", has the subclass decode it, and posts the text to the Delegate's
// onScanQRCodeSuccess on the main looper, once per startSpot(). With no property, or an image
// without a readable code, nothing is reported (as when no code is in view).
// startCamera/showScanRect only change state (a frame is drawn while the scan rect is shown);
// stopCamera also stops spotting, as no frames come without a camera; openFlashlight/
// closeFlashlight flip a flag.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public static final String IMAGE_PROPERTY = "qrcode.stub.image";

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View scanRect;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean flashlightOpen;
    private boolean spotting;

    private final Runnable spotTask = new Runnable() {
        @Override
        public void run() {
            if (!spotting) {
                return;
            }
            spotting = false;
            String path = System.getProperty(IMAGE_PROPERTY);
            String result = path == null || path.isEmpty() ? null : processImage(path);
            if (result != null && delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    };

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanRect = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), Color.GREEN);
        scanRect.setBackground(frame);
        scanRect.setVisibility(GONE);
        int size = Math.round(220 * context.getResources().getDisplayMetrics().density);
        addView(scanRect, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Decodes the QR code in the image file, or returns null when there is none. */
    protected abstract String processImage(String path);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
        flashlightOpen = false;
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
    }

    public void startSpot() {
        spotting = true;
        handler.removeCallbacks(spotTask);
        handler.post(spotTask);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(spotTask);
    }

    public void openFlashlight() {
        flashlightOpen = true;
    }

    public void closeFlashlight() {
        flashlightOpen = false;
    }

    public boolean isFlashlightOpen() {
        return flashlightOpen;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void onDestroy() {
        stopSpot();
        stopCamera();
        delegate = null;
    }
}
