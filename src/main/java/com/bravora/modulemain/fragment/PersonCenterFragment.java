/*
 * Fills the page's labels once when the view is made, refreshes the user name and the
 * cloud-storage row on every resume, and routes each row to a person-module screen by class name.
 * The version row asks the cloud for the latest version and compares version codes. When the
 * cloud's code is higher, it streams the package to a file on an OkHttp thread, while progress and
 * the result are posted to the main thread. mDownload is the state those threads share: every
 * posted step first checks that it still holds its own call, so a cancelled or replaced download
 * never touches the views.
 */
package com.bravora.modulemain.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.AppVersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The "me" page of the home screen: the signed-in user and the app version (checked against the
 * cloud, a newer one downloaded on tap) on top, and rows that
 * open the person module's screens (personal information, local album, cloud storage, alarm
 * messages, settings, device sharing, help).
 */
public class PersonCenterFragment extends BaseFragment {

    /**
     * Route names are full class names: the prefix plus a sub-package and class, so PERSON +
     * "setting.SettingActivity" routes to
     * com.bradelor.moduleperson.activity.setting.SettingActivity.
     */
    private static final String PERSON = "com.bradelor.moduleperson.activity.";

    MultiShapeView mUserThumbView;
    TextView mCurrentVersionTv;
    TextView mCurrentVersionRightTv;
    ImageView mRedCircle;
    TextView mUserNameTv;
    TextView mLastDateTv;
    TextView mLastTimeTv;
    LinearLayout mCheckVersionLl;
    ImageView mVersionArrowIv;
    HorizontalProgressBar mUpdatePb;
    FrameLayout mStartOrStopFl;
    ImageView mStartOrStopIv;
    FrameLayout mCancelDownloadFl;
    TextView mLocalSourceTv;
    TextView mCloudStoreTv;
    TextView mAlertTv;
    TextView mSettingTv;
    TextView mDeviceShareManagerTv;
    TextView mUserHelpTv;
    View mCloudStoreLineView;
    LinearLayout mCloudStoreLl;

    private Unbinder mUnbinder;
    /**
     * OkHttp delivers the download's callbacks off the main thread, so progress and results are
     * posted through this handler before any view is touched.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tag returned by getAppVersion and handed to removeCall before a new request and when the
     * view goes; 0 until the first tap.
     */
    private long mVersionTag;
    /** The new version's download under way, or null. */
    private Call mDownload;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_person_center, container, false);
        // Binding must come before the setText calls below, which use the bound views.
        mUnbinder = ButterKnife.bind(this, mRootView);
        mLocalSourceTv.setText(getSourceString(SrcStringManager.SRC_main_local_source));
        mCloudStoreTv.setText(getSourceString(SrcStringManager.SRC_main_cloud_store));
        mAlertTv.setText(getSourceString(SrcStringManager.SRC_main_alarm_message));
        mSettingTv.setText(getSourceString(SrcStringManager.SRC_setting));
        mDeviceShareManagerTv.setText(getSourceString(SrcStringManager.SRC_main_share_manage));
        mUserHelpTv.setText(getSourceString(SrcStringManager.SRC_main_use_help));
        mCurrentVersionTv.setText(getSourceString(SrcStringManager.SRC_main_current_version));
        mCurrentVersionRightTv.setText(AppVersionUtil.getAppVersionName(mContext));
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a name or cloud-storage choice changed on another screen
        // shows when the user comes back.
        mUserNameTv.setText(UserCache.getInstance().getUserName());
        // The row and its divider share one visibility.
        int cloud = HabitCache.enableCloudStore() ? View.VISIBLE : View.GONE;
        mCloudStoreLl.setVisibility(cloud);
        mCloudStoreLineView.setVisibility(cloud);
    }

    @Override
    public void onDestroyView() {
        JAHttpManager.getInstance().removeCall(mVersionTag);
        // Comes before unbind, since endDownload hides the bar and cancel button and ButterKnife's
        // unbind clears those fields.
        endDownload();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /** Asks the cloud for the latest version: a newer one is marked and downloaded, else "latest" is told. */
    void onClickVersion(View view) {
        // A tap while a download runs does nothing, so at most one download is ever in flight.
        if (mDownload != null) {
            return;
        }
        // An earlier version request still pending is removed by its tag, so repeated taps leave a
        // single listener.
        JAHttpManager.getInstance().removeCall(mVersionTag);
        mVersionTag = OpenAPIManager.getInstance().getUserController().getAppVersion(AppVersionUtil.getAppVersionName(mContext),
                AppVersionUtil.getAppVersionCode(mContext), AppVersionInfo.class, new JAResultListener<Integer, AppVersionInfo>() {
                    @Override
                    public void onResultBack(Integer code, AppVersionInfo result, IOException e) {
                        // Any code but 1 is a failure: -1 gets the network alert, and any other,
                        // e.g. 0, gets the unknown-error toast.
                        if (code != 1) {
                            JAToast.show(mContext, getSourceString(code == -1 ? SrcStringManager.SRC_myDevice_networkAlert
                                    : SrcStringManager.SRC_an_unknown_error));
                        } else if (result.getVersion_code() > AppVersionUtil.getAppVersionCode(mContext)) {
                            // Reached only when the cloud's version_code is higher, e.g. 12
                            // against an installed 11; an equal or lower code gets the "latest
                            // version" toast.
                            mRedCircle.setVisibility(View.VISIBLE);
                            JAToast.show(mContext, getString(SrcStringManager.SRC_main_new_version, result.getVersion_name()));
                            download(result.getUrl(), result.getVersion_name());
                        } else {
                            JAToast.show(mContext, getSourceString(SrcStringManager.SRC_main_latest_version));
                        }
                    }
                });
    }

    void onClickCancelDownload(View view) {
        endDownload();
    }

    /** Downloads the new version's package into the app's files folder, its progress on the bar. */
    private void download(String url, final String versionName) {
        // Every download writes the same file, so a new one replaces the last.
        final File file = new File(mContext.getFilesDir(), "update.apk");
        final Call call = JAHttpManager.getInstance().getClient(JAHttpManager.ClientTag.ESEE)
                .newCall(new Request.Builder().url(url).build());
        // Set before enqueue, so the callbacks' mDownload == call checks match from the first
        // chunk on.
        mDownload = call;
        // The bar starts from empty each time, not from where a cancelled download left it.
        mUpdatePb.setProgress(0);
        showDownload(View.VISIBLE);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                done(false);
            }

            @Override
            public void onResponse(Call c, Response response) {
                boolean ok = false;
                // Both the body and the file are closed whether the copy ends, fails or is
                // cancelled.
                try (ResponseBody body = response.body(); OutputStream out = new FileOutputStream(file)) {
                    InputStream in = body.byteStream();
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream and n is always positive inside the
                    // loop, so read is never 0 when the percentage is worked out.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // With a known length of 1000 bytes and 250 read, this gives 25; when the
                        // length is unknown (-1) or smaller than what has arrived, the max makes
                        // it read*100/read = 100.
                        final int percent = (int) (read * 100 / Math.max(body.contentLength(), read));
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Progress posted after a cancel, or for a replaced call, is
                                // dropped.
                                if (mDownload == call) {
                                    mUpdatePb.setProgress(percent);
                                }
                            }
                        });
                    }
                    // The HTTP status is judged only after the body is copied, so a reply with an
                    // error status ends in the network alert.
                    ok = response.isSuccessful();
                } catch (IOException e) {
                    // A cancel during the copy also lands here; done then finds mDownload no
                    // longer this call and shows nothing.
                    ok = false;
                }
                done(ok);
            }

            /** On the main thread, unless cancelled meanwhile: hides the bar and tells the result. */
            private void done(final boolean ok) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDownload == call) {
                            endDownload();
                            JAToast.show(mContext, ok ? getString(SrcStringManager.SRC_main_new_version_downloaded, versionName)
                                    : getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
                        }
                    }
                });
            }
        });
    }

    private void endDownload() {
        // Cancelling a running call makes OkHttp end it with a failure, which done ignores because
        // by the time its post runs on the main thread mDownload is null.
        if (mDownload != null) {
            mDownload.cancel();
            mDownload = null;
        }
        // With no download running, this only hides the bar and the cancel button.
        showDownload(View.GONE);
    }

    private void showDownload(int visibility) {
        mUpdatePb.setVisibility(visibility);
        mCancelDownloadFl.setVisibility(visibility);
    }

    void onClickCloudStore(View view) {
        Router.build(PERSON + "cloud.CloudStoreActivity").go(mContext);
    }

    void onClickPersonalInfo(View view) {
        Router.build(PERSON + "information.personInformationActivity").go(mContext);
    }

    void onClickLocalSource(View view) {
        Router.build(PERSON + "resource.nativeResourcesActivity").go(mContext);
    }

    void onClickSetting(View view) {
        Router.build(PERSON + "setting.SettingActivity").go(mContext);
    }

    void onClickAlert(View view) {
        Router.build(PERSON + "alarm.MessageAlertActivity").go(mContext);
    }

    void onClickShareManager(View view) {
        Router.build(PERSON + "share.DeviceShareManageActivity").go(mContext);
    }

    void onClickUseHelp(View view) {
        Router.build(PERSON + "help.UsingHelpActivity").go(mContext);
    }
}
