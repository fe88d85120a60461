/*
 * Shows a device ID and a QR code for a share URL, states how long the code stays valid, and lets
 * the user send the QR image to another app. show runs onCreate, which binds the views, and starts
 * a countdown that, when it ends, replaces the validity text with an expiry message in red. update
 * then fills the text and builds the QR bitmap. onClickShare later writes that bitmap to a file
 * and shares it through a FileProvider URI. The dismiss listener cancels the timer and recycles
 * the bitmap.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.utils.EncodingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;

public class ShareDeviceDialog extends CommonDialog {

    private static final String TAG = "ShareDeviceDialog";

    // Validity period of the share QR code, in milliseconds
    private static final long SHARE_VAILD_DURATION = 300000L;

    @BindView(R.id.dialog_device_id_tv)
    TextView dialogDeviceIDTv;

    @BindView(R.id.dialog_time_tv)
    TextView dialogTimeTv;

    @BindView(R.id.dialog_qr_iv)
    ImageView dialogQRIv;

    @BindView(R.id.dialog_share_btn)
    Button dialogShareBtn;

    /**
     * The timer is made on the first show and reused after that; mBitmap holds the current QR
     * image for sharing and recycling.
     */
    private CountDownTimer mTimer;
    private Bitmap mBitmap;
    private Context mContext;

    public ShareDeviceDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // Cancelling the timer on dismiss stops onFinish from writing to the time view after the
        // dialog has closed.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(TAG, "onDismiss: ");
                if(mTimer != null){
                    mTimer.cancel();
                }

                // The isRecycled check avoids recycling the same bitmap twice if the dialog is
                // dismissed again.
                if(mBitmap != null && !mBitmap.isRecycled()){
                    mBitmap.recycle();
                }
            }
        });
    }

    public ShareDeviceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_layout);
        ButterKnife.bind(this);
        dialogShareBtn.setText(SrcStringManager.SRC_share);
    }

    @OnClick(R.id.dialog_share_btn)
    void onClickShare(View v){
        // Nothing is shared until update has built a bitmap.
        if(mBitmap == null){
            return;
        }

        File file = new File(EncodingUtil.createQRCodeFile(mBitmap));
        // Sharing goes ahead only if a file exists at the path returned for the written image.
        if (file.exists()) {
            // The authority is the app package name plus ".fileProvider", and it must match a
            // declared FileProvider, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(mContext, AppVersionUtil.getAppPackageName(mContext) + ".fileProvider", file);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //开启系统的图片分享界面
            mContext.startActivity(Intent.createChooser(intent, ""));
        }
    }

    /**
     * Uses dialogTimeTv and dialogQRIv, which onCreate binds, so it must be called after show.
     */
    public void update(ShareQRCodeInfo shareQRCodeInfo){
        String vailidTime = mContext.getResources().getString(SrcStringManager.SRC_plural);
        try {
            // 300000 / 1000 gives 300 for the string's format specifier; if formatting throws, the
            // unformatted string is shown.
            vailidTime = String.format(vailidTime, (int) (SHARE_VAILD_DURATION / 1000));
        }catch (Exception e){
            e.printStackTrace();
        }
        dialogTimeTv.setText(mContext.getString(SrcStringManager.SRC_addDevice_share_vailidTime) + ": " + vailidTime);
        dialogTimeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        Log.d(TAG, "update: ----->" + shareQRCodeInfo.getUrl());
        // This bitmap is the one that onClickShare writes and that dismiss recycles.
        mBitmap = EncodingUtil.createQRCodeImage(shareQRCodeInfo.getUrl());
        dialogQRIv.setImageBitmap(mBitmap);
    }

    public void updateDeviceID(String deviceID){
        dialogDeviceIDTv.setText(mContext.getResources().getString(SrcStringManager.SRC_text_ID) + ": " + deviceID);
    }

    @Override
    public void show() {
        super.show();
        // Made once; a later show calls start again on the same timer, so the full 300 seconds
        // count from that show.
        if (mTimer == null) {
            mTimer = new CountDownTimer(SHARE_VAILD_DURATION, 1000) {

                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // Overwrites the validity text that update set.
                    dialogTimeTv.setText(mContext.getString(SrcStringManager.SRC_addDevice_share_overdue));
                    dialogTimeTv.setTextColor(Color.RED);
                }
            };
        }
        mTimer.start();
    }
}
