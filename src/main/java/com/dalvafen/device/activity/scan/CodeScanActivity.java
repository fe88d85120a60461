/*
 * Reads codes from the camera through the parent capture screen, or from a picture picked in the
 * album. If the decoded text has a token query parameter, it is redeemed as a shared-device code
 * over HTTP. Otherwise it is checked as a device ID, directly or through an SSID-style form. A
 * valid ID is either returned to the caller or opened in the add-by-ID screen; any other text is
 * shown in a result dialog. After a successful share, mIsFinish blocks further flash and album
 * actions until the screen closes.
 */
package com.dalvafen.device.activity.scan;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

@Route("com.dalvafen.device.activity.scan.CodeScanActivity")
public class CodeScanActivity extends CaptureActivity {
    private static final String TAG = "CodeScanActivity";
    /**
     * Request code for the album picker, matched in onActivityResult.
     */
    protected static final int REQUEST_CODE_SCAN_ALBUM = 655;

    /**
     * Intent extra; when true, a valid ID is sent back with setResult instead of opening the
     * add-by-ID screen.
     */
    public static final String INTENT_FROM_ID = "intent_from_id";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(2131492890)
    TextView mAlbumTv;

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    private AlertDialog mCameraDialog;

    private AlertDialog mResultDialog;
    /**
     * isFromScan of the result now in the dialog; the dismiss listener reads it to decide whether
     * camera decoding resumes, so album results leave the camera paused.
     */
    private boolean mResultFromScan;

    private AlertDialog mSDWriteDialog;

    private boolean mIsFromID;
    /**
     * Read once at creation; in local mode share codes are refused in addSharedDevice.
     */
    private boolean mIsLocalAPI;

    /**
     * Set once a share code is redeemed; from then on, flash and album taps are ignored.
     */
    protected boolean mIsFinish;
    /**
     * Created with the activity and used to delay leaving the screen after a successful share.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        mIsFromID = getIntent().getBooleanExtra(INTENT_FROM_ID, false);
        mIsLocalAPI = OpenAPIManager.getInstance().isLocalMode();
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_scan_once);
        mPromptTv.setText(SrcStringManager.SRC_addDevice_scan_putInFrame);
        mAlbumTv.setText(SrcStringManager.SRC_photo_album);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera dialog is closed when the screen pauses; onCameraError can show it again
        // later.
        if (null != mCameraDialog && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
        }
    }

    @OnClick(R2.id.light_iv)
    public void onLightClicked() {
        if (!mIsFinish) {
            toggleFlash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled. A grant opens the same image picker as
        // onAlbumClicked, and a denial shows the settings dialog.
        if (requestCode == PermissionUtil.REQUEST_CODE_SD_CARD_WRITE && grantResults != null && grantResults.length > 0) {
            Log.d(TAG, "onRequestPermissionsResult: " + grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
            } else {
                showNoSDWriteDialog();
            }
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean isFromScan) {
        // The parent's handling runs first. Album results also come through here, with a null
        // bitmap and isFromScan false.
        super.handleDecode(rawResult, barcode, scaleFactor, isFromScan);
        handleDecodeResult(rawResult, isFromScan);
    }

    protected void handleDecodeResult(Result rawResult, boolean isFromScan) {
        Log.d(TAG, "handleDecodeResult: --->" + rawResult);
        // A null result, such as from a picture with no readable code, only shows the invalid-code
        // toast.
        if (null != rawResult) {
            String token = null;
            String scanResultString = rawResult.getText();
            // Parse errors are swallowed and leave the token null, so the text falls through to ID
            // parsing.
            try {
                Uri uri = Uri.parse(scanResultString);
                token = uri.getQueryParameter("token");
            } catch (Exception e) {
                // ignore
            }
            // A missing or empty token means a plain ID; for example, text with a "token=abc"
            // query goes to addSharedDevice with "abc", and text without one goes to parseResult.
            if (TextUtils.isEmpty(token)) {
                parseResult(scanResultString, isFromScan);
            } else {
                addSharedDevice(token, isFromScan);
            }
        } else {
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        }
    }

    private void parseResult(String scanResultString, boolean isFromScan) {
        boolean validate = DeviceTool.isEseeId(scanResultString);
        if (!validate) {
            // Fallback when the text is not an ID itself; a non-null ID pulled from it replaces
            // the raw text for everything below.
            String eseeId = DeviceTool.getEseeIdFromSSID(scanResultString);
            if (null != eseeId) {
                validate = true;
                scanResultString = eseeId;

            }
        }
        if (validate) {
            if (mIsFromID) {
                // The incoming intent is reused as the result data, with the ID under
                // "DATA_CONTENT".
                Intent intent = getIntent();
                intent.putExtra("DATA_CONTENT", scanResultString);
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent(this, AddIDDeviceActivity.class);
                intent.putExtra("DATA_CONTENT", scanResultString);
                startActivity(intent);
            }
            // Both valid branches close the scanner.
            finish();
        } else {
            // Unrecognised text is shown as it is in the result dialog.
            showScanResult(scanResultString, isFromScan);
        }
    }

    public final void showScanResult(final String content, final boolean isFromScan) {
        // Posted with runOnUiThread so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog and its dismiss listener are built only once; later calls just swap
                // the content and the flag.
                if (null == mResultDialog) {
                    mResultDialog = new AlertDialog(CodeScanActivity.this);
                    mResultDialog.show();
                    mResultDialog.setTitle(SrcStringManager.SRC_scan_results);
                    mResultDialog.setNegativeButtonVisibility(View.GONE);
                    mResultDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                            getResources().getColor(R.color.src_c1), null);
                    // The listener is set only when the dialog is first created; it reads the
                    // isFromScan of the result shown now.
                    mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (mResultFromScan) {
                                restartPreviewAndDecode();
                            }
                        }
                    });
                }
                // Set before showing, so a dismiss always sees the source of the result on screen.
                mResultFromScan = isFromScan;
                mResultDialog.setContent(content);
                if (!mResultDialog.isShowing()) {
                    mResultDialog.show();
                }
            }
        });
    }

    /**
     * 判断是否为二维码格式
     */
    public final boolean isQRCode(BarcodeFormat barcodeFormat) {
        // True only for QR Code, Data Matrix and PDF417; every other format gives false.
        return barcodeFormat == BarcodeFormat.QR_CODE ||
                barcodeFormat == BarcodeFormat.DATA_MATRIX ||
                barcodeFormat == BarcodeFormat.PDF_417;
    }

    private void addSharedDevice(String token, boolean isFromScan) {
        // Local mode cannot redeem share codes; the camera is resumed only when the code came from
        // it.
        if (mIsLocalAPI) {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_local_does_not_support_share);
            if (isFromScan) {
                restartPreviewAndDecode();
            }
            return;
        }
        useShareQRCode(token, isFromScan);
    }

    private void useShareQRCode(String token, final boolean isFromScan) {
        showLoading();
        // The request handle is kept in mHttpTag while in flight and reset to 0 when the answer
        // comes back.
        mHttpTag = OpenAPIManager.getInstance().getShareController().useQRCode(
                UserCache.getInstance().getAccessToken(),
                token,
                DeviceInfo.class,
                new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer integer, DeviceInfo baseInfo, IOException exception) {
                        Log.d(TAG, "onResultBack() called with: integer = [" + integer + "], baseInfo = [" + baseInfo + "]");
                        mHttpTag = 0;
                        dismissLoading();
                        // Camera decoding resumes before the outcome is checked, so it restarts on
                        // success as well as failure.
                        if (isFromScan) {
                            restartPreviewAndDecode();
                        }
                        // 1 means success: the device list is told to refresh, and after 1500 ms
                        // the screen returns to the first activity. -1 is reported as a network
                        // failure, and any other value goes to handleError.
                        if (integer == 1) {
                            mIsFinish = true;
                            // 刷新设备列表
                            sendBroadcast(new Intent("action_update_list"));
                            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_addDevice_success);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    backToFirstActivity(true);
                                }
                            }, 1500);
                        } else if (integer == -1) {
                            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                        } else {
                            handleError(baseInfo);
                        }
                    }
                }
        );
    }

    private void handleError(BaseInfo baseInfo) {
        // A null reply gives code 0, which falls to the default case and, with no description,
        // shows the generic add-failure message.
        int errorCode = baseInfo != null ? baseInfo.getError() : 0;
        switch (errorCode) {
            // Codes grouped by case share one message.
            case 3523:
            case 3522:
                // 二维码无效
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3524:
            case 3525:
                // 主人已经拥有该设备
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_have_the_device);
                break;
            case 3004:
                // 通用错误
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_an_unknown_error);
                break;
            case 3526:
                // 分享二维码不存在
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_device_share_noExist);
                break;
            default:
                // The server's own description wins over the generic failure text when it is not
                // empty.
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1, baseInfo.getError_description());
                } else {
                    // 添加失败
                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_add_failure);
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed album pick is handled; its data URI points at the chosen image.
        if (requestCode == REQUEST_CODE_SCAN_ALBUM && resultCode == RESULT_OK) {
            handleAlbumPic(data.getData());
        }
    }

    @OnClick(2131492889)
    public void onAlbumClicked() {
        if (!mIsFinish) {
            // Without the storage permission it is requested first, and onRequestPermissionsResult
            // opens the picker if it is granted.
            if (PermissionUtil.isHasSDCardWritePermission(this)) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
            } else {
                PermissionUtil.requestSDCardWrite(this);
            }
        }
    }

    /**
     * 打开相册返回的地址
     *
     * @param uri
     */
    private void handleAlbumPic(Uri uri) {
        String result;
        // On API 19 and above, document URIs need resolving; older versions query the URI
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = getImagePathOnKitKat(uri);
        } else {
            result = getImagePath(uri, null);
        }
        Log.d(TAG, "get the path of image is " + result);
        // A null path gives a null result, so this ends in the invalid-code toast via
        // handleDecodeResult.
        handleDecode(scanningImage(result), null, 0.0F, false);
    }

    /**
     * 扫描二维码图片
     *
     * @param path 图片路径
     * @return 识别结果，失败时为null
     */
    public Result scanningImage(String path) {
        // Empty or null paths, and pictures that cannot be decoded, return null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Result result = null;
        Bitmap scanBitmap = compressPicture(path);
        if (null == scanBitmap) {
            return result;
        }

        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        // One ARGB int per pixel; a 500x375 bitmap needs 187,500 ints.
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Log.d(TAG, "pic size = " + scanBitmap.getByteCount() + "Byte" + ", width = " + width + ", height = " + height);

        QRCodeReader reader = new QRCodeReader();
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // 这里需要用HybridBinarizer
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Decoded text is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, true);
        // The code is looked for anywhere in the picture. TRY_HARDER trades speed for accuracy.
        // QRCodeReader decodes QR codes only.

        try {
            // Not found, checksum and format errors are only logged, leaving the result null.
            result = reader.decode(bitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "scanningImage: ---->" + e.toString());
        } catch (ChecksumException e) {
            e.printStackTrace();
            Log.d(TAG, "scanningImage: ---->" + e.toString());
        } catch (FormatException e) {
            e.printStackTrace();
            Log.d(TAG, "scanningImage: ---->" + e.toString());
        } finally {
            if (null != scanBitmap) {
                // The pixels are already copied into the array, so the bitmap is freed whether or
                // not decoding worked.
                scanBitmap.recycle();
            }
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getImagePathOnKitKat(Uri uri) {
        String path = null;
        // Document URIs are resolved by their provider; other content URIs are queried directly,
        // file URIs give their path, and anything else gives null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri,则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 解析出id
                String id = docId.split(":")[1];
                // 查询条件
                String selection = MediaStore.Images.Media._ID + "=" + id;
                path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // 如果是downland类型的document，则使用document id处理
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                path = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的uri，则使用普通方式
            path = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file 类型的uri，直接获取图片路径即可
            path = uri.getPath();
        }

        return path;
    }

    /**
     * 通过内容提供者返回真实路径
     *
     * @param uri       内容uri
     * @param selection 条件
     * @return
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Takes the DATA column of the first row; a null cursor or no rows gives null, and the
        // cursor is closed once it has been read.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 将图片进行压缩后放到内存
     *
     * @param path 图片路径
     * @return
     */
    private Bitmap compressPicture(String path) {
        // 1.设置为true只读取图片边界和尺寸，但不把图片加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight; no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 根据二维码识别率，对尽可能大的图片减小压缩
        if (options.outWidth > 1000 && options.outHeight > 1000) {
            options.inSampleSize = calculateInSampleSize(options, 200, 200);
        } else {
            options.inSampleSize = calculateInSampleSize(options, 100, 100);
        }

        // 2.设置为false 重新将图片加载到内存中
        options.inJustDecodeBounds = false;
        Log.d(TAG, "compressPicture: inSampleSize = " + options.inSampleSize);
        // The second decode loads the downsampled pixels; it returns null if the file cannot be
        // decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 计算图片的缩放值
     *
     * @param options   参数
     * @param reqWidth  目标View宽
     * @param reqHeight 目标View搞
     * @return
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A picture within the target on both sides keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    protected void onCameraError() {
        // The parent reports camera failures here, and the permission dialog is shown.
        showNoCameraDialog();
    }

    private void showNoCameraDialog() {
        // Built once and reused. Cancel closes the scanner, and confirm opens the app's permission
        // settings.
        if (null == mCameraDialog) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();
            mCameraDialog.setTitle(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.setContent(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            mCameraDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionUtil.gotoPermissionPage(CodeScanActivity.this);
                        }
                    });
        }
        // It is shown again only when not already on screen.
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    private void showNoSDWriteDialog() {
        // Same reuse pattern as the camera dialog, but cancel sets no listener, so the scanner
        // stays open.
        if (null == mSDWriteDialog) {
            mSDWriteDialog = new AlertDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.setTitle(getSourceString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.setContent(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    null);
            mSDWriteDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionUtil.gotoPermissionPage(CodeScanActivity.this);
                        }
                    });
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }
}
