/*
 * Sets up the welcome screen with one intro image, WelecomeActivity as the next screen, and a
 * background task that only sleeps.
 */
package com.cynonex.ktvdecisionmaking.activity;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.ktvdecisionmaking.R;

import java.util.List;

public class MyWelecomeActivity extends BaseWelecomeActivity
{
    private static final String TAG = MyWelecomeActivity.class.getSimpleName();
    
    @Override
    protected void setIntroResources(List<IntroImgResource> resources)
    {
        IntroImgResource resource = new IntroImgResource(R.drawable.bg_welecome, 3000, 0.3F, true);
        resources.add(resource);
    }

    @Override
    protected Class<?> nextActivity()
    {
        return WelecomeActivity.class;
    }

    @Override
    protected void runOnBackground()
    {
        try
        {
            EvLog.i("后台任务开始:\n模拟睡眠5秒钟");
            // Blocks its thread for 5 × 1000 = 5000 ms; an interrupt just prints the stack trace
            // and ends the task early.
            Thread.sleep(5 * 1000);
            EvLog.i("后台任务结束!");
        }
        catch (InterruptedException e)
        {
             e.printStackTrace();
        }
    }
}
