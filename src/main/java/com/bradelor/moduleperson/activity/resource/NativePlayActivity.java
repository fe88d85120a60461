/*
 * Plays one local video file full screen through a GL display view, with a title bar (back, share)
 * and a bottom bar (play/pause, seek bar, times). onCreate builds everything in order: views are
 * bound, the file path is read from the intent, the layout is fitted to the orientation, the bar
 * animators are made, and then listeners are registered. Playback starts only when the GL surface
 * reports that it exists. From then on, each presented frame time drives the seek bar, the time
 * labels and the switch to the ended state. mPlayState is shared by the lifecycle methods, the
 * buttons, the seek bar and the frame callback, and it decides what each of them does.
 */
package com.bradelor.moduleperson.activity.resource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.TypedValue;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.HWCodec.HWPlayer;
import com.app.jagles.listener.GLVideoSurfaceCreateListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.view.JAGLDisplay;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.MediaUtil;

import java.io.File;

@Route(value = "com.bradelor.moduleperson.activity.resource.NativePlayActivity")
public class NativePlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, GestureListener,
        GLVideoSurfaceCreateListener, HWPlayer.PresentTimeCallback {
    /**
     * Intent extras: the absolute path of the video to play, and the text shown as the title.
     */
    public static final String INTENT_FILE_PATH = "INTENT_FILE_PATH";
    public static final String INTENT_FILENAME = "INTENT_FILENAME";

    private static final String TAG = "NativePlayActivity";
    private static final int ANIMATOR_TIME = 500;
    private static final int BLACK_BACK = R.mipmap.person_icon_back_normal;
    private static final int SHARE = R.mipmap.person_icon_share_normal;

    /**
     * The icon shows the action a tap will take, so PLAY is shown while paused or ended and PAUSE
     * while playing.
     */
    private static final int PLAY = R.mipmap.person_icon_play_p;
    private static final int PAUSE = R.mipmap.person_icon_pause;

    /**
     * Playback states: NONE until the first frame with a known length arrives, then PLAYING, PAUSE
     * or OVER (reached the end).
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_OVER = 3;

    /**
     * Set on the first surface creation so that later creations do not restart the file.
     */
    private boolean mIsInit;
    private boolean mIsLandscape;
    /**
     * Frame counter for the seek check, which acts on every fifth frame; starting it at 3 makes
     * the first check come two frames after a seek.
     */
    private int mFrameArrivedCount;
    /**
     * Total length in microseconds, read from the renderer on the first frame; 0 means not yet
     * known, and no view updates happen until it is positive.
     */
    private long mTotalPlayTimeUs;
    private long mCurrentPlayTimeUs;
    private int mPlayState;
    /**
     * Target of a pending seek in microseconds, or -1 when none is pending.
     */
    private long mSeekTimeUs;
    private File mFile;
    /**
     * Main-thread handler for every delayed step, so onDestroy can cancel them all in one call.
     */
    private Handler mHandler = new Handler();
    @BindView(R2.id.title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @BindView(R2.id.title_bar_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R2.id.title_bar_theme_tv)
    TextView mTitleBarThemeTv;
    @BindView(R2.id.title_bar_func_iv)
    ImageView mTitleBarFuncIv;
    @BindView(R2.id.current_time_tv)
    TextView mCurrentTimeTv;
    @BindView(R2.id.progress_sb)
    SeekBar mProgressSb;
    @BindView(R2.id.total_time_tv)
    TextView mTotalTimeTv;
    @BindView(R2.id.operate_bar_ll)
    LinearLayout mOperateBarLl;
    @BindView(R2.id.play_pause_iv)
    ImageView mPlayPauseIv;
    @BindView(R2.id.display_ll)
    LinearLayout mDisplayLl;
    @BindView(R2.id.gl_video_display)
    JAGLDisplay mGLVideoDisplay;

    private ValueAnimator mAniTopBarAppear, mAniTopBarDisappear, mAniBottomBarAppear, mAniBottomBarDisappear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_play);
        ButterKnife.bind(this);
        initData();
        initView();
        initPlayer();
        initAnimator();
        // addListener must come after initAnimator, since it adds listeners to the animators made
        // there.
        addListener();
    }

    @Override
    protected void onResume() {
        // onPause leaves mPlayState at PLAYING, which is how this knows to resume; a user pause or
        // the share button sets PAUSE, so playback stays paused in those cases.
        super.onResume();
        //resume playback if it was playing
        if (mPlayState == STATE_PLAYING) {
            mPlayPauseIv.setImageResource(PAUSE);
            mGLVideoDisplay.mRender.ContinuePlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //pause playback while the activity is not visible
        if (mPlayState == STATE_PLAYING) {
            mPlayPauseIv.setImageResource(PLAY);
            mGLVideoDisplay.mRender.PausePlay();
        }
    }

    //release the player
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The surface and gesture listeners are detached first, so the display stops calling back
        // into this activity during teardown.
        mGLVideoDisplay.mRender.mGLVideoSurfaceCreateListener = null;
        mGLVideoDisplay.SetGestureListener(null);
        // Steps still waiting on the handler (audio, bars, relayout) would run on a released player.
        mHandler.removeCallbacksAndMessages(null);
        mGLVideoDisplay.stopAudio();
        mGLVideoDisplay.mRender.StopPlay();
        mGLVideoDisplay.mRender.DirectDestroy();
    }

    private void initData() {
        String path = getIntent().getStringExtra(INTENT_FILE_PATH);
        mFile = new File(path);
        Log.d(TAG, "the path is " + path);
        mSeekTimeUs = -1L;
        mFrameArrivedCount = 3;
    }

    //set the title,the back
    private void initView() {
        String theme = getIntent().getStringExtra(INTENT_FILENAME);

        // INVISIBLE, not GONE, keeps the bar out of sight until the delayed appear animation makes
        // it VISIBLE.
        mTitleBarLayout.setVisibility(View.INVISIBLE);

        mTitleBarLayout.setBackgroundColor(Color.GRAY);
        mTitleBarBackIv.setImageResource(BLACK_BACK);
        mTitleBarThemeTv.setText(theme);
        mTitleBarThemeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleBarThemeTv.setTextColor(Color.WHITE);
        mTitleBarFuncIv.setVisibility(View.VISIBLE);
        mTitleBarFuncIv.setImageResource(SHARE);
    }

    private void initPlayer() {
        // In landscape the relayout waits 500 ms; in portrait, View.post runs it once the display
        // view is attached. Either way, updatePlayer sets the margins from mIsLandscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLandscape = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePlayer();
                }
            }, 500);
        } else {
            mGLVideoDisplay.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayer();
                }
            });
        }
    }

    private void initAnimator() {
        //the height to trans
        int titleHeight = (int) DisplayUtil.dip2px(this, 44);
        int controlHeight = (int) DisplayUtil.dip2px(this, 100);

        // Each bar gets a pair of 500 ms animators between 0 and its height: 44 dp for the title
        // bar and 100 dp for the bottom bar.
        mAniTopBarAppear = AnimatorUtil.getHeightTransactionAni(0, titleHeight, ANIMATOR_TIME, mTitleBarLayout);
        mAniTopBarDisappear = AnimatorUtil.getHeightTransactionAni(titleHeight, 0, ANIMATOR_TIME, mTitleBarLayout);

        mAniBottomBarAppear = AnimatorUtil.getHeightTransactionAni(0, controlHeight, ANIMATOR_TIME, mOperateBarLl);
        mAniBottomBarDisappear = AnimatorUtil.getHeightTransactionAni(controlHeight, 0, ANIMATOR_TIME, mOperateBarLl);

        //delay ,run the animator
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAniTopBarAppear.start();
                mAniBottomBarAppear.start();
            }
        }, ANIMATOR_TIME);
    }

    private void addListener() {
        mGLVideoDisplay.mRender.mGLVideoSurfaceCreateListener = this;
        mGLVideoDisplay.SetGestureListener(this);
        mGLVideoDisplay.mRender.SetPresentTimeCallback(this);

        mProgressSb.setOnSeekBarChangeListener(this);

        // Appear shows a bar as soon as it starts growing, and disappear hides it with GONE only
        // after it has shrunk. onSingleClick and updatePlayer test for GONE to pick which animator
        // to run.
        mAniTopBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTitleBarLayout.setVisibility(View.VISIBLE);
            }
        });
        mAniTopBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTitleBarLayout.setVisibility(View.GONE);
            }
        });
        mAniBottomBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mOperateBarLl.setVisibility(View.VISIBLE);
            }
        });
        mAniBottomBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mOperateBarLl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any other orientation value keeps the previous flag; the margins are then redone after
        // 500 ms.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsLandscape = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLandscape = true;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updatePlayer();
            }
        }, 500);
    }

    //click the back
    @OnClick(R2.id.title_bar_back_iv)
    void onBackClicked(View v) {
        finish();
    }

    @OnClick(R2.id.title_bar_func_iv)
    void onShareClicker(View view) {
        //pause playback before sharing
        if (mPlayState == STATE_PLAYING) {
            // Setting PAUSE here, and not only pausing the renderer, stops onResume from resuming
            // playback after the share chooser returns.
            mPlayState = STATE_PAUSE;
            mGLVideoDisplay.mRender.PausePlay();
            mPlayPauseIv.setImageResource(PLAY);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A file:// URI may not leave the app (targetSdk 24 and up): the manifest's FileProvider gives one.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                AppVersionUtil.getAppPackageName(this) + ".fileProvider", mFile));
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/*");
        startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));
    }

    @OnClick(R2.id.play_pause_iv)
    public void onPlayClicked() {
        // In STATE_NONE (no frame yet), taps do nothing.
        switch (mPlayState) {
            case STATE_PLAYING:
                //if the state is play, set the pause
                mPlayState = STATE_PAUSE;
                mPlayPauseIv.setImageResource(PLAY);
                mGLVideoDisplay.mRender.PausePlay();
                break;
            case STATE_PAUSE:
                mPlayState = STATE_PLAYING;
                // A pending seek shows the loading view until the seek check sees playback near
                // the target.
                if (mSeekTimeUs != -1) {
                    //show the loading surface
                    showLoading();
                }
                mPlayPauseIv.setImageResource(PAUSE);
                mGLVideoDisplay.mRender.ContinuePlay();
                break;
            case STATE_OVER:
                //play the file when the state over
                mPlayState = STATE_PLAYING;
                mPlayPauseIv.setImageResource(PAUSE);
                // After the end the renderer was stopped, so the file is reopened from the start
                // rather than continued.
                playFile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is a percentage of the total, so the label shows total seconds times progress /
        // 100. Example: 120,000,000 us at progress 50 gives 60 s, shown as 01:00.
        mCurrentTimeTv.setText(secondToStr((int) (mTotalPlayTimeUs * seekBar.getProgress() / 1000000 / 100)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only the renderer pauses during a drag; mPlayState is left alone and is settled when the
        // touch ends.
        mGLVideoDisplay.mRender.PausePlay();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mPlayPauseIv.setImageResource(PAUSE);

        // The end is tested before the state is set, so a drag after the end replays the file.
        if (mPlayState == STATE_OVER) {
            mPlayState = STATE_PLAYING;
            playFile();
        } else {
            mPlayState = STATE_PLAYING;
            // Example: a total of 120,000,000 us at progress 25 seeks to 30,000,000 us.
            long timeUs = mTotalPlayTimeUs * seekBar.getProgress() / 100;
            if (mGLVideoDisplay.mRender.SeekToTime(timeUs)) {
                mGLVideoDisplay.mRender.ContinuePlay();
            } else {
                // If the renderer cannot seek, the file is reopened from the start.
                playFile();
            }
        }
    }

    @Override
    public void onSingleClick(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity) {
        // Taps are ignored while the top bar is animating, so a second tap cannot start the
        // opposite animator midway. Only the top bar's animators are checked, because the bottom
        // bar's run for the same time.
        if (mAniTopBarAppear.isRunning() || mAniTopBarDisappear.isRunning()) {
            return;
        }

        // In portrait the bars stay shown (updatePlayer brings them back), so taps toggle them
        // only in landscape.
        if (!mIsLandscape) {
            return;
        }

        //toggle the top bar
        if (mTitleBarLayout.getVisibility() == View.GONE) {
            mAniTopBarAppear.start();
        } else {
            mAniTopBarDisappear.start();
        }

        //toggle the bottom bar
        if (mOperateBarLl.getVisibility() == View.GONE) {
            mAniBottomBarAppear.start();
        } else {
            mAniBottomBarDisappear.start();
        }
    }

    /**
     * The remaining gesture callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onDoubleClick(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity) {

    }

    @Override
    public void onScale(ScaleGestureDetector detector) {

    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onUp() {

    }

    @Override
    public void onPageChange(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity) {

    }

    @Override
    public void onGLVideoSurfaceCreate() {
        // Only the first surface creation sets the aspect and starts playback.
        if (!mIsInit) {
            mIsInit = true;

            updatePlayerAspect();
            playFile();
        }
    }

    private void updatePlayerAspect() {
        Log.d(TAG, "update player");
        // The display mode and page count are set before the file check, so they apply even when
        // the file is missing and no aspect gets set.
        mGLVideoDisplay.SwitchPanoramaMode(0);
        mGLVideoDisplay.SetAllPage(1);
        mGLVideoDisplay.mRender.SetBorderColor(0);

        if (!mFile.exists()) {
            return;
        }
        float aspect = MediaUtil.getVideoAspect(mFile.getAbsolutePath());
        // An aspect within 0.1 of 1 is replaced by 1.01. Example: 0.95 becomes 1.01, while 1.78
        // stays as it is.
        if (Math.abs(aspect - 1) <= 0.1f) {
            aspect = 1.01f;
        }
        mGLVideoDisplay.mRender.SetKeepAspect(mGLVideoDisplay.mRender.mParametricManager, aspect, 0);
    }

    private void playFile() {
        if (mFile == null) {
            Log.d(TAG, "file is null");
            return;
        }
        Log.d(TAG, "file is play");
        // Playfile runs on the UI thread, and audio is opened 500 ms later through the handler, so
        // onDestroy can still cancel that step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGLVideoDisplay.Playfile(mFile.getAbsolutePath());

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGLVideoDisplay.openAudio();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void PresentTime(long presentTimeMS) {
        //get the time of the total,current;
        mCurrentPlayTimeUs = presentTimeMS * 1000;
        // The total is fetched once, on the first frame. It is treated as microseconds, since
        // updatePlayerView divides it by 1000 to compare it with the present time in milliseconds.
        if (mTotalPlayTimeUs == 0) {
            mTotalPlayTimeUs = mGLVideoDisplay.mRender.GetPlayFileTime();
        }

        // Until the total is positive, no progress or state change is shown, so mPlayState stays
        // NONE.
        if (mTotalPlayTimeUs > 0) {
            updatePlayerView((int) presentTimeMS);
        }
    }

    /**
     * On every fifth call, checks whether playback has landed within 2.1 s of the seek target.
     * Example: a target of 30,000,000 us and a current time of 28,500,000 us differ by 1.5 s, so
     * the seek is done and loading is hidden; at 3 s off, a playing file is sought again.
     */
    private void CheckSeekStatus() {
        if (mSeekTimeUs != -1) {
            mFrameArrivedCount++;
            if (mFrameArrivedCount >= 5) {
                mFrameArrivedCount = 0;
                if (Math.abs(mCurrentPlayTimeUs - mSeekTimeUs) < 2100000) {
                    mSeekTimeUs = -1;
                    //hide the loading
                    dismissLoading();
                } else if (mPlayState == STATE_PLAYING) {
                    seekToVideo(mSeekTimeUs);
                }
            }
        }
    }

    private void updatePlayerView(final int currentPlayTime) {
        // The frame callback is not assumed to be on the UI thread, so the view changes are run
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int total = (int) (mTotalPlayTimeUs / 1000);
                int currentTime = currentPlayTime / 1000;
                int totalTime = total / 1000;
                // Being within 150 ms of the end counts as finished. Example: a total of 60,000 ms
                // and a current time of 59,900 ms leave 100 ms, so playback stops, the seek bar
                // shows 100 and both bars are brought back.
                if (total - currentPlayTime < 150) {
                    mPlayState = STATE_OVER;
                    mGLVideoDisplay.StopPlay();
                    mPlayPauseIv.setImageResource(PLAY);
                    mProgressSb.setProgress(100);

                    if (mTitleBarLayout.getVisibility() == View.GONE) {
                        mAniTopBarAppear.start();
                    }
                    if (mOperateBarLl.getVisibility() == View.GONE) {
                        mAniBottomBarAppear.start();
                    }
                } else {
                    // The first frame with a known total moves NONE to PLAYING and fills in the
                    // total time label once.
                    if (mPlayState == STATE_NONE) {
                        mPlayState = STATE_PLAYING;
                        mPlayPauseIv.setImageResource(PAUSE);
                        mTotalTimeTv.setText(secondToStr(totalTime));
                    }
                    // Example: 30,000 ms of 60,000 ms gives progress 50.
                    float progress = (((float) currentPlayTime) / total) * 100;
                    mProgressSb.setProgress((int) progress);
                }
                mCurrentTimeTv.setText(secondToStr(currentTime));
            }
        });
    }

    private void seekToVideo(final long timeUs) {
        // The renderer is paused and the seek is tried 300 ms later; if it fails, the file is
        // reopened from the start.
        mGLVideoDisplay.mRender.PausePlay();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGLVideoDisplay.mRender.SeekToTime(timeUs)) {
                    mGLVideoDisplay.mRender.ContinuePlay();
                } else {
                    playFile();
                }
            }
        }, 300);
    }

    private void updatePlayer() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDisplayLl.getLayoutParams();
        // Landscape uses the whole screen. Portrait leaves 94 dp above and 175 dp below for the
        // bars, and brings the bars back if a landscape tap had hidden them.
        if (mIsLandscape) {
            //landscape mode
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        } else {
            //portrait mode
            layoutParams.bottomMargin = (int) DisplayUtil.dip2px(this, 175);
            layoutParams.topMargin = (int) DisplayUtil.dip2px(this, 94);
            if (mTitleBarLayout.getVisibility() == View.GONE) {
                mAniTopBarAppear.start();
            }
            if (mOperateBarLl.getVisibility() == View.GONE) {
                mAniBottomBarAppear.start();
            }
        }
        mDisplayLl.setLayoutParams(layoutParams);
    }

    private String secondToStr(int second) {
        // Hours are padded but not capped, so 360000 s gives 100:00:00.
        String h = "" + second / 3600;
        String m = (second / 60) % 60 + "";
        String s = second % 60 + "";
        if (h.length() < 2) {
            h = "0" + h;
        }
        if (m.length() < 2) {
            m = "0" + m;
        }
        if (s.length() < 2) {
            s = "0" + s;
        }
        // Minutes and seconds, each padded to two digits, after the hours when there are any.
        // Example: 125 s gives "02:05", 3725 s gives "01:02:05".
        return (second >= 3600 ? h + ":" : "") + m + ":" + s;
    }
}
