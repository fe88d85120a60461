/*
 * Runs a QR scanner on the back camera, opening it in onResume and releasing it in onPause. Each
 * decode round arms a one-shot preview callback; the frame it delivers is decoded on a single
 * background thread and the outcome is posted back to the main thread. A found code goes to
 * handleDecode and stops the rounds, a miss arms the next round, so decoding resumes only when
 * restartPreviewAndDecode is called. mDecoding, read and written on the main thread, gates which
 * frames are taken.
 */
package com.dalvafen.device.zxing.android;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.utils.PermissionUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The QR scanner screen: the back camera's preview, whose frames are decoded one at a time off the main
 * thread. A code found goes to handleDecode, and decoding waits for restartPreviewAndDecode. Without
 * camera access (or camera) onCameraError is called. toggleFlash switches the torch.
 */
public abstract class CaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = "CaptureActivity";

    @BindView(R2.id.preview_sv)
    SurfaceView mPreviewSv;

    /**
     * Carries decode outcomes back to the main thread, where the camera and mDecoding are used.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so at most one frame is decoded at a time.
     */
    private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
    private Camera mCamera;
    /**
     * True only while a frame is wanted; cleared as a frame is taken, on close and on a found
     * code.
     */
    private boolean mDecoding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_capture);
        ButterKnife.bind(this);
        mPreviewSv.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, as access can be withdrawn while the screen is paused.
        if (!PermissionUtil.isHasCameraPermission(this)) {
            onCameraError();
            return;
        }
        try {
            // Camera.open() gives the first back-facing camera or null when there is none, which
            // is sent down the error path here.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no back camera");
            }
            // On the first resume the surface may not exist yet; surfaceCreated attaches it when
            // it appears.
            if (mPreviewSv.getHolder().getSurface() != null && mPreviewSv.getHolder().getSurface().isValid()) {
                mCamera.setPreviewDisplay(mPreviewSv.getHolder());
            }
            mCamera.startPreview();
            restartPreviewAndDecode();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera: " + e);
            // Releases a partly opened camera before reporting, so no camera is held after an
            // error.
            closeCamera();
            onCameraError();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the screen leaves the foreground; onResume opens it again.
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker and drops decodes still queued.
        mDecoder.shutdownNow();
    }

    private void closeCamera() {
        // Cleared first so frames that still arrive are ignored.
        mDecoding = false;
        if (mCamera != null) {
            // The callback is removed before stopping, so no frame arrives on a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                // Attaches a surface that appeared after onResume had opened the camera.
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.w(TAG, "preview: " + e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Decodes a preview frame (NV21 of the preview size) unless decoding waits. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Ignores frames when no round is armed or the camera has been closed.
        if (!mDecoding || data == null || mCamera == null) {
            return;
        }
        // Cleared before handing off, so no second frame starts a decode while this one runs.
        mDecoding = false;
        // The size is read here, on the camera's thread, so the worker never touches mCamera.
        final Camera.Size size = mCamera.getParameters().getPreviewSize();
        mDecoder.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, size.width, size.height);
                // Posting back keeps handleDecode and restartPreviewAndDecode on the main thread;
                // a miss arms the next frame, so scanning loops until a code is found.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            handleDecode(result, null, 1f, true);
                        } else {
                            restartPreviewAndDecode();
                        }
                    }
                });
            }
        });
    }

    private static Result decode(byte[] data, int width, int height) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            // Uses the frame's luminance plane in full, without cropping or mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException | IllegalArgumentException e) {
            // Both no code in the frame and a frame that does not fit the given size come back as
            // null.
            return null;
        }
    }

    /** A code was read (from the camera when isFromScan); decoding stays paused. */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean isFromScan) {
        // Subclasses override this to use the result; this version only keeps decoding paused.
        mDecoding = false;
    }

    /** Takes the next preview frame for decoding. */
    public void restartPreviewAndDecode() {
        if (mCamera != null) {
            mDecoding = true;
            // A one-shot callback delivers a single frame and is then removed, so each round must
            // call this again.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /** Switches the torch on or off, where the camera has one. */
    public void toggleFlash() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            // Any mode other than torch counts as off, so the first toggle turns the torch on.
            boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
        }
    }

    /** The camera cannot be used. */
    protected void onCameraError() {
    }
}
