/*
 * Base activity that frames each screen with a navigation bar (left and right buttons, a title and
 * a rotatable arrow), a content container for the subclass layout, an inline loading indicator and
 * a modal progress HUD. findViews inflates the frame and fills the view fields, and until it has
 * run they are null. The bar and content setters check for null; the loading-indicator methods do
 * not. Subclasses put slow work in runOnBackground and run it through BackgroundTask, which shows
 * a HUD during the work and passes the result to a listener on the UI thread.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.EvFramework.EvUIKit.view.progress.EvProgressHUD;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.R;

public class BaseNavigationActivity extends BaseActivity {
    private final static String TAG = BaseNavigationActivity.class.getSimpleName();

    private final static byte BACKGROUND_LOAD_SUCCESS = 1;
    private final static byte BACKGROUND_LOAD_FAIL = 2;
    private final static byte BACKGROUND_LOAD_EXCEPTION = 3;

    private View vHeadRoot, vContentView;
    private LinearLayout vContentRoot;
    private EvButton btnLeft, btnRight;
    private TextView tvTittle;
    private ImageView ivArrow;
    private LinearLayout vloadingRoot;
    private ImageView progressBar;
    private TextView tvLoadingText;
    private AnimationDrawable animationDrawable;
    EvProgressHUD mModalProgress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the inline loader and stops its frames whenever the screen leaves the foreground;
        // onResume does not show it again.
        stopProgressbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_base_nav);

        vHeadRoot = findViewById(R.id.nav_rlyt_root);
        btnLeft = (EvButton)vHeadRoot.findViewById(R.id.nav_btn_left);
        btnRight = (EvButton)vHeadRoot.findViewById(R.id.nav_btn_right);
        tvTittle = (TextView)vHeadRoot.findViewById(R.id.nav_tv_tittle);
        ivArrow = (ImageView)vHeadRoot.findViewById(R.id.nav_iv_arrow);
        vContentRoot = (LinearLayout)findViewById(R.id.base_llyt_content);

        vloadingRoot = (LinearLayout)findViewById(R.id.base_llyt_progress);

        // The loader starts hidden while its animation is already running; startProgressbar relies
        // on this INVISIBLE state to know it must show the loader.
        vloadingRoot.setVisibility(View.INVISIBLE);
        progressBar = (ImageView)findViewById(R.id.base_progressbar);
        progressBar.setBackgroundResource(R.anim.common_loading3);
        // The drawable read back from the background is the object that startProgressbar and
        // stopProgressbar act on.
        animationDrawable = (AnimationDrawable)progressBar.getBackground();
        animationDrawable.start();
        tvLoadingText = (TextView)findViewById(R.id.base_tv_loadingtext);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    public View getContentView() {
        return vContentView;
    }

    /**
     * Inflates with no parent, so fill-parent params are set by hand. If findViews has not run,
     * the view is kept as the content view but is not shown.
     */
    public void setContentLayout(int layoutID) {
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vContentView = inflater.inflate(layoutID, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vContentView.setLayoutParams(layoutParams);
        vContentView.setBackgroundDrawable(null);
        if(vContentRoot != null) {
            // Appends rather than replaces, so a second call adds another view after the first.
            vContentRoot.addView(vContentView);
        }
    }

    /**
     * Unlike the layout-id overload, this keeps the view as the content view only when the
     * container exists, and it uses the view's own layout params.
     */
    public void setContentLayout(View view) {
        if(vContentRoot != null) {
            vContentView = view;
            vContentRoot.addView(view);
        }
    }

    public EvButton getbtn_left() {
        return btnLeft;
    }

    public EvButton getbtn_right() {
        return btnRight;
    }

    public TextView getTittleView() {
        return tvTittle;
    }

    public View getNavigationView() {
        return vHeadRoot;
    }

    public void setNavgationTitle(String title) {
        if(tvTittle != null) {
            tvTittle.setText(title);
        }
    }

    public void setNavgationTitle(int resId) {
        if(tvTittle != null) {
            tvTittle.setText(getString(resId));
        }
    }

    /**
     * 设置左侧按钮文字
     */
    public void setbtn_leftTittle(String tittle) {
        if(btnLeft != null) {
            btnLeft.setText(tittle);
        }
    }

    /**
     * 设置左侧按钮icon
     */
    public void setbtn_leftIcon(Drawable icon) {
        // Only a null icon is skipped; the button is not checked, so findViews must have run
        // first.
        if(icon != null) {
            btnLeft.setIcon(icon);
        }
    }

    /**
     * 设置左侧按钮背景
     */
    public void setbtn_leftRes(int resId) {
        if(btnLeft != null) {
            btnLeft.setBackgroundResource(resId);
        }
    }

    /**
     * 设置左侧按钮背景
     */
    public void setbtn_leftRes(Drawable drawable) {
        if(btnLeft != null) {
            btnLeft.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置右侧按钮文字
     */
    public void setbtn_rightTittle(String tittle) {
        if(btnRight != null) {
            btnRight.setText(tittle);
        }
    }

    /**
     * 设置右侧按钮icon
     */
    public void setbtn_rightIcon(Drawable icon) {
        // Same rule as the left icon: a null icon is ignored, and the button itself must exist.
        if(icon != null) {
            btnRight.setIcon(icon);
        }
    }

    /**
     * 设置右侧按钮背景
     */
    public void setbtn_rightRes(int resId) {
        if(btnRight != null) {
            btnRight.setBackgroundResource(resId);
        }
    }

    /**
     * 设置右侧按钮背景
     */
    public void setbtn_rightRes(Drawable drawable) {
        if(btnRight != null) {
            btnRight.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavgation() {
        if(vHeadRoot != null) {
            vHeadRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 显示导航栏
     */
    public void showNavgation() {
        if(vHeadRoot != null) {
            vHeadRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏标题
     */
    public void hideTitleView() {
        if(tvTittle != null) {
            tvTittle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左侧按钮是否显示
     */
    public void setBtnLeftVisible(boolean visible) {
        // INVISIBLE rather than GONE, so a hidden button keeps its space in the bar.
        if(btnLeft != null) {
            if(visible) {
                btnLeft.setVisibility(View.VISIBLE);
            } else {
                btnLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置右侧按钮是否显示
     */
    public void setBtnRightVisible(boolean visible) {
        if(btnRight != null) {
            if(visible) {
                btnRight.setVisibility(View.VISIBLE);
            } else {
                btnRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置箭头是否显示
     */
    public void setArrowVisible(boolean visible) {
        // Clearing the animation first drops any rotation that startArrow left in place, so the
        // arrow shows unrotated.
        if(ivArrow != null) {
            ivArrow.clearAnimation();
            if(visible) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * start arrow animation
     */
    public void startArrow() {
        if(ivArrow != null) {
            // Turns the arrow half a turn anticlockwise about its centre in 200 ms. Fill-after
            // holds it at -180 degrees until stopArrow or setArrowVisible resets it.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillEnabled(true);
            rotateAnimation.setFillAfter(true);
            ivArrow.startAnimation(rotateAnimation);
        }
    }

    /**
     * stop arrow animation
     */
    public void stopArrow() {
        if(ivArrow != null) {
            // Mirrors startArrow by rotating from -180 back to 0, so it only looks right after
            // startArrow has left the arrow flipped.
            RotateAnimation rotateAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillEnabled(true);
            rotateAnimation.setFillAfter(true);
            ivArrow.startAnimation(rotateAnimation);
        }
    }

    /**
     * set loading position
     * @param position 0 : center; otherwise bottom
     */
    public void setProgressBarPosition(int position) {
        // The loader's parent must be a RelativeLayout. TRUE sets a rule and 0 drops it, so the
        // other position's rule from an earlier call is cleared.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) vloadingRoot.getLayoutParams();
        if(position == 0) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.setMargins(0,0,0,0);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // The bottom margin is in pixels, so the 40 gap changes size with screen density.
            params.setMargins(0,0,0,40);
        }

        vloadingRoot.setLayoutParams(params);
    }

    /**
     * set loading text position
     * @param position 0 : beside the progress bar; otherwise below it
     */
    public void setLoadingTextPosition(int position) {
        if(position == 0) {
            vloadingRoot.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            vloadingRoot.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public void setProgressBarStyle(final int style) {
        // The swap runs 50 ms later, so a startProgressbar called right after this still starts
        // the old drawable. The new drawable is not started here; it runs on the next start from a
        // hidden state.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(style == 0) {
                    progressBar.setBackgroundResource(R.anim.common_loading3);
                } else {
                    progressBar.setBackgroundResource(R.anim.common_loading2);
                }
                animationDrawable = (AnimationDrawable)progressBar.getBackground();
            }
        }, 50);
    }

    public void startProgressbar() {
        startProgressbar(null);
    }

    /**
     * A null or empty text hides the text view; any other text is shown with the image.
     */
    public void startProgressbar(String loadingText) {
        if(StringUtil.isEmpty(loadingText)) {
            tvLoadingText.setText("");
            tvLoadingText.setVisibility(View.INVISIBLE);
        } else {
            tvLoadingText.setText(loadingText);
            tvLoadingText.setVisibility(View.VISIBLE);
        }

        // Only a hidden loader is shown and its frames started, so repeated calls while it is
        // visible just update the text.
        if(vloadingRoot.getVisibility() == View.INVISIBLE) {
            vloadingRoot.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }

    }

    public void stopProgressbar() {
        // Does nothing when the loader is already hidden, so onPause can call it whether or not
        // loading was shown.
        if(vloadingRoot.getVisibility() == View.VISIBLE) {
            animationDrawable.stop();
            vloadingRoot.setVisibility(View.INVISIBLE);
        }
    }

    public void startModalProgressbar() {
        startModalProgressbar(null);
    }

    public void startModalProgressbar(int resId) {
        startModalProgressbar(getResources().getString(resId));
    }

    /**
     * Creates the HUD once and reuses it while it exists. The text is passed only at creation, so
     * a later call with other text keeps the first text.
     */
    public void startModalProgressbar(String loadingText) {
        if(mModalProgress == null) {
            mModalProgress = EvProgressHUD.show(this, loadingText, false, false, null);
        }
        mModalProgress.show();
    }

    public void stopModalProgressbar() {
        if(mModalProgress != null) {
            mModalProgress.dismiss();
            // Dropping the reference makes the next start build a new HUD with the new text.
            mModalProgress = null;
        }
    }

    //在后台线程中处理数据
    protected Object runOnBackground() {
        return null;
    }

    /**
     * Non-static inner class that uses this activity for its HUD and for runOnBackground.
     */
    public class BackgroundTask extends AsyncTask<Void, String, Object> implements DialogInterface.OnCancelListener {
        EvProgressHUD mProgressHUD;
        private IBackgroundTaskFinishListener mBackgroundTaskFinishListener = null;
        private boolean isCancelable = false;

        @Override
        protected void onPreExecute() {
            // The cancel flag and this task, as the cancel listener, are passed to the HUD here,
            // so setCancelable must be called before execute.
            mProgressHUD = EvProgressHUD.show(BaseNavigationActivity.this, "请稍后···", true, isCancelable, this);
            mProgressHUD.show();
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            Object resultObject = null;
            // Any Exception from runOnBackground is printed and becomes a null result, so the
            // listener cannot tell a failure from a null answer.
            try {
                resultObject = runOnBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultObject;
        }

        /**
         * Receives publishProgress values on the UI thread and shows only the first, so each
         * publishProgress call must pass at least one string.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            //显示数据处理进度
            mProgressHUD.setMessage(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread after a normal finish; AsyncTask skips it after a cancel, so a
            // cancelled task never reaches the listener.
            mProgressHUD.dismiss();
            if(mBackgroundTaskFinishListener != null) {
                mBackgroundTaskFinishListener.onBackgoundFinish(result);
            }

            super.onPostExecute(result);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // cancel(true) also interrupts the worker thread, but runOnBackground keeps running
            // unless it checks for interruption.
            cancel(true);
            //取消数据处理后结束窗口
            mProgressHUD.dismiss();
        }

        public void setOnBackgroundTaskFinishListener(IBackgroundTaskFinishListener l) {
            mBackgroundTaskFinishListener = l;
        }

        public void setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
        }
    }

    /**
     * Receives the runOnBackground result on the UI thread; the result is null when the work threw
     * an exception or returned null.
     */
    public interface IBackgroundTaskFinishListener {
        void onBackgoundFinish(Object result);
    }
}
