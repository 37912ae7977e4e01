/*
 * Runs an intro screen built entirely in code: subclasses fill a list of images, each shown full
 * size and faded from its start alpha to opaque, one after another. While the images play,
 * runOnBackground runs on a pool thread. Each side reports completion to mHandler on the main
 * thread, and only when both flags are set does the screen open nextActivity and finish, so a slow
 * background task holds the last image on screen, and a fast one waits for the intro.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro screen with views built in code. Each intro image is shown full screen, fading from its
 * start alpha to opaque over its duration, one after another. runOnBackground runs on a pool
 * thread at the same time; when both are done, nextActivity is opened and this screen finishes.
 */
public abstract class BaseWelecomeActivity extends BaseActivity {

    private static final int MSG_INTRO_DONE = 1; // 图片展示完毕
    private static final int MSG_BACKGROUND_DONE = 2; // 后台任务完毕

    private FrameLayout vRoot;
    private ImageView ivIntro;
    private List<IntroImgResource> mIntroResources;
    /**
     * Starts at -1 so the first showNextIntro call moves to index 0.
     */
    private int mCurrentIndex = -1;
    private boolean isIntroDone = false;
    private boolean isBackgroundDone = false;

    /** Both flags are set on the main thread only, so the next screen opens exactly once. */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INTRO_DONE:
                    isIntroDone = true;
                    break;
                case MSG_BACKGROUND_DONE:
                    isBackgroundDone = true;
                    break;
                default:
                    break;
            }
            // The isFinishing check keeps a late or repeated message from starting nextActivity a
            // second time after finish was called.
            if (isIntroDone && isBackgroundDone && !isFinishing()) {
                startActivity(new Intent(BaseWelecomeActivity.this, nextActivity()));
                finish();
            }
            super.handleMessage(msg);
        }
    };

    /** 添加要展示的图片 */
    protected abstract void setIntroResources(List<IntroImgResource> resources);

    /** 全部完成后进入的界面 */
    protected abstract Class<?> nextActivity();

    /** 后台任务，在非主线程中执行 */
    protected abstract void runOnBackground();

    @Override
    protected void findViews() {
        vRoot = new FrameLayout(this);
        ivIntro = new ImageView(this);
        vRoot.addView(ivIntro, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(vRoot);
    }

    @Override
    protected void init() {
        mIntroResources = new ArrayList<IntroImgResource>();
        // The list must be filled before the first showNextIntro call below; an empty list makes
        // that call report the intro done at once.
        setIntroResources(mIntroResources);

        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                runOnBackground();
                // Sent from the pool thread; the handler was created with the activity on the main
                // thread, so the flag is set there.
                mHandler.sendEmptyMessage(MSG_BACKGROUND_DONE);
            }
        });

        showNextIntro();
    }

    @Override
    protected void setListeners() {
    }

    /** Shows the next image, or reports the intro done after the last one. */
    private void showNextIntro() {
        mCurrentIndex++;
        if (mCurrentIndex >= mIntroResources.size()) {
            mHandler.sendEmptyMessage(MSG_INTRO_DONE);
            return;
        }
        IntroImgResource res = mIntroResources.get(mCurrentIndex);
        ivIntro.setImageResource(res.getDrawableRes());
        // A full-screen image is stretched to fill the view (FIT_XY); otherwise it is scaled down
        // only if needed and centred.
        ivIntro.setScaleType(res.isFullScreen() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);

        AlphaAnimation aa = new AlphaAnimation(res.getStartAlpha(), 1.0f);
        aa.setDuration(res.getDuration());
        // Keeps the image at alpha 1.0 after the fade; e.g. startAlpha 0.3 with duration 2000
        // fades from 30% to opaque in two seconds and then holds.
        aa.setFillAfter(true);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains to the next image, so the intro lasts the sum of all durations.
                showNextIntro();
            }
        });
        ivIntro.startAnimation(aa);
    }

    /**
     * 一张引导图片：图片资源、展示时长（毫秒）、起始透明度，以及是否拉伸铺满屏幕
     */
    public static class IntroImgResource {
        private int drawableRes;
        private int duration;
        private float startAlpha;
        private boolean fullScreen;

        public IntroImgResource(int drawableRes, int duration, float startAlpha, boolean fullScreen) {
            this.drawableRes = drawableRes;
            this.duration = duration;
            this.startAlpha = startAlpha;
            this.fullScreen = fullScreen;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public int getDuration() {
            return duration;
        }

        public float getStartAlpha() {
            return startAlpha;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }
    }
}
