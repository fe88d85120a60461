/*
 * Shows a bottom sheet that lets the user share one local image or video file with one of several
 * external apps. The caller hands over the file through setResourceInfo, which also stores it in
 * the fragment arguments; onCreateView reads it back, binds the views and fills a five-column grid
 * with one entry per platform type, dropping TYPE_MOMENT for videos. A tap on an entry looks up
 * its type, builds an ACTION_SEND intent carrying the file's URI and a MIME type, and aims it at
 * that app's fixed activity. It then dismisses, or shows an install prompt when that app is
 * missing.
 */
package com.bradelor.moduleperson.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.PlatformShareRecycleAdapter;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareBottomDialog extends DialogFragment implements PlatformShareRecycleAdapter.OnClickPlatformListener{

    /**
     * Host activity, set in onCreateView and used for resources, the adapter and the file
     * provider; it is null until the view is created.
     */
    private Context             context;

    private View                mContentView;
    private Unbinder            unbinder;
    private UserCache           mUserCache;

    @BindView(R2.id.share_recyclerview)
    JARecyclerView mRecyclerview;
    @BindView(R2.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R2.id.share_to_tv)
    TextView mShareToTv;

    /**
     * Icons and the name resources below are parallel arrays indexed by the TYPE_ constants, so
     * adding a platform means adding an entry to both at the same index, plus a case in
     * getPlatformComp and getError.
     */
    private static final int[] platformIvids = {
            R.mipmap.icon_profile_chat,          //微信好友
            R.mipmap.icon_profile_circle_friend, //微信朋友圈
            R.mipmap.icon_profile_sina,          //微博
            R.mipmap.icon_profile_qq,            //QQ好友
            R.mipmap.icon_profile_space_qq};     //QQ空间

    private static final int[] platform = {
            SrcStringManager.SRC_me_share_Wechat_friends,
            SrcStringManager.SRC_me_share_Wechat_circle,
            SrcStringManager.SRC_me_share_sina,
            SrcStringManager.SRC_me_share_QQ_friends,
            SrcStringManager.SRC_me_share_QQ_space};

    /**
     * Type values equal the array indices above and are also stored on each list entry, because
     * list positions shift once an entry is skipped.
     */
    private static final int TYPE_WECHAT_FRIEND = 0;
    private static final int TYPE_MOMENT = 1;
    private static final int TYPE_WEIBO = 2;
    private static final int TYPE_QQ_FRIEND = 3;
    private static final int TYPE_QZONE = 4;

    private List<PlatformShareRecycleAdapter.SharePlatformInfo> mPlatformList;
    private PlatformShareRecycleAdapter mAdapter;
    private LocalResourceInfo resourceInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the view is returned, so the dialog window takes the shared bottom dialog
        // style for its enter and exit animations.
        getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;
        context = getActivity();
        mContentView = LayoutInflater.from(context).inflate(R.layout.person_dialog_share, null);

        // Neither the back key nor an outside touch closes the dialog; only the cancel frame or a
        // started share dismisses it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        mUserCache = UserCache.getInstance();
        unbinder = ButterKnife.bind(this, mContentView);
        // From the arguments, which a fragment recreated after a rotation gets back.
        resourceInfo = (LocalResourceInfo) getArguments().getSerializable("resource_info");
        initView();
        initData();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // Reapplied on every start: the window is pinned to the bottom edge at full width, with a
        // transparent background so only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, since the fragment object can
        // outlive its view and build a new one.
        unbinder.unbind();
    }

    @OnClick(R2.id.cancel_fl)
    void onClickCancel(View view) {
        dismiss();
    }


    private void initView() {
        mAdapter = new PlatformShareRecycleAdapter(context);
        mAdapter.setOnClickPlatformListener(this);
        // Five columns hold all five entries in one row; a video's four entries fit in the same
        // single row.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setLayoutManager(manager);
        mCancelTv.setText(context.getResources().getString(SrcStringManager.SRC_cancel));
        mShareToTv.setText(context.getResources().getString(SrcStringManager.SRC_me_share_to));
    }

    private void initData() {
        mPlatformList = new ArrayList<>();
        for (int i = 0; i < platformIvids.length; i++) {
            // Example for a video: i = 1 is skipped, so the list holds types 0, 2, 3 and 4 at
            // positions 0 to 3.
            if(!resourceInfo.isImage() && i == TYPE_MOMENT){  //Video not display "moments" platform.
                continue;
            }
            PlatformShareRecycleAdapter.SharePlatformInfo info = new PlatformShareRecycleAdapter.SharePlatformInfo();
            info.setType(i);
            info.setPlatformIvId(platformIvids[i]);
            info.setPlatformName(context.getResources().getString(platform[i]));
            mPlatformList.add(info);
        }
        mAdapter.setData(mPlatformList);
    }

    /**
     * Must be called before the dialog creates its view, because onCreateView reads the info back
     * from these arguments; keeping it there also lets a recreated fragment restore it.
     */
    public void setResourceInfo(LocalResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
        Bundle args = new Bundle();
        args.putSerializable("resource_info", resourceInfo);
        setArguments(args);
    }

    /**
     * Maps a platform type to the explicit activity that receives the send intent; any other type
     * falls through to the default component.
     */
    private ComponentName getPlatformComp(int type) {
        ComponentName componentName;
        switch (type) {
            case TYPE_WECHAT_FRIEND:
                componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case TYPE_MOMENT:
                componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case TYPE_WEIBO:
                componentName = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                break;
            case TYPE_QQ_FRIEND:
                componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case TYPE_QZONE:
                componentName = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
            default:
                componentName = new ComponentName("", "");
                break;
        }
        return componentName;
    }

    /**
     * Message shown when the target app is absent; both TYPE_WECHAT_FRIEND and TYPE_MOMENT share
     * one message, and any other type keeps the initial value.
     */
    private String getError(int type) {
        String result = "";
        switch (type) {
            case TYPE_WECHAT_FRIEND:
            case TYPE_MOMENT:
                result = context.getResources().getString(SrcStringManager.SRC_install_Wechat);
                break;
            case TYPE_WEIBO:
                result = context.getResources().getString(SrcStringManager.SRC_install_sina);
                break;
            case TYPE_QQ_FRIEND:
                result = context.getResources().getString(SrcStringManager.SRC_install_QQ);
                break;
            case TYPE_QZONE:
                result = context.getResources().getString(SrcStringManager.SRC_install_QQ_space);
                break;
        }
        return result;
    }

    @Override
    public void onClickPlatform(View view, int position) {
        // Nothing happens without resource info. The type comes from the adapter entry, not from
        // the position, because positions shift once TYPE_MOMENT is dropped: for a video, position
        // 1 is type 2.
        if(resourceInfo == null || getPlatformComp(mAdapter.getData().get(position).getType()) == null){
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            File requestFile = new File(resourceInfo.getFilePath());
            // From Android N on, an app targeting N or later that sends a file URI gets
            // FileUriExposedException, so a content URI from the app's FileProvider is used
            // instead; its authority is the package name plus .fileProvider and must match the
            // declared provider.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, AppVersionUtil.getAppPackageName(context) + ".fileProvider", requestFile);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            }else {
                Uri uri = Uri.fromFile(requestFile);
                intent.putExtra(Intent.EXTRA_STREAM,uri);
            }
            // A wildcard subtype lets the receiver accept any image or video format.
            if(resourceInfo.isImage()){
                intent.setType("image/*");
            }else{
                intent.setType("video/*");
            }
            // The explicit component skips the chooser; if that package or activity is not
            // installed, startActivity throws ActivityNotFoundException.
            intent.setComponent(getPlatformComp(mAdapter.getData().get(position).getType()));
            startActivity(intent);
            dismiss();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, getError(mAdapter.getData().get(position).getType()), Toast.LENGTH_SHORT).show();
        }
    }
}
