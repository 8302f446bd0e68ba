/*
 * Scans a code from the camera preview and returns its text. When the surface is created, the
 * default camera opens, a portrait preview starts, and one frame is requested. onPreviewFrame
 * hands that frame to a background HandlerThread, where decode runs zxing with TRY_HARDER. The
 * outcome goes back to the UI thread: a miss requests one more frame, and a hit vibrates and
 * finishes with "result". Only one frame is in flight at a time, and a null camera field tells
 * late results that the surface is gone.
 */
package com.lornenia.view.utils.pdazxing.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.view.utils.pdazxing.SoundUtils;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 扫码：相机预览帧交给 zxing 识别，识别到的文字以 "result" 返回给调用方
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    /**
     * Used only on the decode thread after onCreate has set its hints.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Tasks posted here run one at a time on the decode thread, in posting order.
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Rotates only the displayed preview; the frame bytes passed to decode keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers just the next frame, so frames never pile up faster
            // than they are decoded.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            ShowUtils.showToast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before release so that no frame is delivered for a released
            // camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // A null camera tells decode results that are still pending to do nothing.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The size is read here, while the camera is open, because it may be released by the time
        // decode runs.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, size.width, size.height);
            }
        });
    }

    /**
     * 在识别线程里识别一帧；没识别到就再取下一帧
     */
    private void decode(byte[] data, int width, int height) {
        String text = null;
        try {
            // The whole frame is the scan area, and only its leading width×height luminance bytes
            // are read; a 1280×720 frame reads 921600 bytes.
            text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
        } catch (ReaderException ignored) {
        } finally {
            // Reset in finally so the reader starts clean for the next frame, whether or not this
            // one decoded.
            reader.reset();
        }
        final String result = text;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The surface was destroyed in the meantime, so no new frame is requested.
                if (camera == null) {
                    return;
                }
                if (result == null) {
                    camera.setOneShotPreviewCallback(CaptureActivity.this);
                } else {
                    SoundUtils.mZhenDong(CaptureActivity.this);
                    setResult(RESULT_OK, new Intent().putExtra("result", result));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // quit drops decode tasks that have not started yet; a result already posted still meets
        // the null-camera check.
        decodeThread.quit();
        super.onDestroy();
    }
}
