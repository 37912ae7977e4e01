/*
 * Starts the app from its launcher entry as the system would and follows each hop: the launcher
 * activity starts the splash, and the splash starts the screen it routes to. launch builds the
 * launcher activity from the manifest's launch intent, and nextOf lets each screen run until it
 * records a started activity and has finished. The routing depends on stored state, so the three
 * launches in the first test must run in this order: a fresh install reaches the guide, the next
 * launch reaches add-venue, and once a venue is saved and the device registered the third reaches
 * login. The guide test pages through the ViewPager and reads each indicator dot's drawable
 * resource.
 */
package com.cynonex.ktvdecisionmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.ktvdecisionmaking.activity.GuideActivity;
import com.cynonex.ktvdecisionmaking.activity.LoginActivity;
import com.cynonex.ktvdecisionmaking.activity.WelecomeActivity;
import com.cynonex.ktvdecisionmaking.activity.server.AddServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.RegisterDeviceActivity;
import com.cynonex.ktvdecisionmaking.widget.EvPageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start (issue 5): J1 first-launch routing from the launcher, J2 the guide. */
public class StartTest extends AppTestBase {

    /** J1: a fresh install reaches the guide; a later launch add-venue, or login once a venue is saved. */
    @Test
    public void launchRoutesToGuideThenAddVenueThenLogin() throws Exception {
        // On a fresh install the first launch is routed to the guide.
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());

        Intent second = launch();
        assertEquals(AddServerActivity.class.getName(), second.getComponent().getClassName());
        AddServerActivity add = open(AddServerActivity.class, second);
        type(add, R.id.addserver_edt_servername, "星光店");
        type(add, R.id.addserver_edt_ip, "127.0.0.1");
        // The shared server's port, typed as text.
        type(add, R.id.addserver_edt_port, "" + KtvServer.shared().port);
        add.getbtn_right().performClick();
        idle();
        RegisterDeviceActivity register = next(add, RegisterDeviceActivity.class);
        type(register, R.id.register_edt_name, "前台");
        register.getbtn_right().performClick();
        // The right button reads 下一步 once registration has been answered, and pressing it again
        // goes on to login.
        waitFor("registration", () -> "下一步".equals(register.getbtn_right().getText().toString()));
        register.getbtn_right().performClick();
        idle();
        next(register, LoginActivity.class);

        Intent third = launch();
        assertEquals(LoginActivity.class.getName(), third.getComponent().getClassName());
        // AUTO on the login Intent asks login to log in without user input.
        assertTrue("login is asked to log in by itself", third.getBooleanExtra("AUTO", false));
    }

    /** J2: the indicator follows the pages, Back stays, the start button on the last page adds a venue. */
    @Test
    public void guideStartButtonOnTheLastPageOpensAddVenue() {
        GuideActivity guide = open(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        EvPageIndicator dots = (EvPageIndicator) guide.findViewById(R.id.guide_pageindicator);
        // The guide has four pages.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            // Each page highlights its own dot and resets the one before, for example page 2 gives
            // dot 2 highlighted and dot 1 normal.
            pager.setCurrentItem(page);
            idle();
            assertEquals(R.drawable.guide_pageindicate_hl, dotOf(dots, page));
            assertEquals(R.drawable.guide_pageindicate_nor, dotOf(dots, page - 1));
        }

        // Back is sent to onKeyDown directly, and the guide must stay open.
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("Back leaves the guide", guide.isFinishing());

        // The pager now shows the last page, where the start button is expected.
        EvButton start = find(pager, EvButton.class);
        assertNotNull("no start button on the last page", start);
        start.performClick();
        idle();
        AddServerActivity add = next(guide, AddServerActivity.class);
        // Starting finishes the guide, and add-venue, reached this way, offers the demo on its
        // left button.
        assertTrue(guide.isFinishing());
        assertEquals("看看演示", add.getbtn_left().getText().toString());
    }

    /** Starts the app from the launcher the manifest declares; the Intent the splash routes with. */
    static Intent launch() {
        // The launch intent the package manager builds from the manifest; its component names the
        // launcher activity.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity intro;
        try {
            // setup runs the activity through create, start and resume, so whatever it starts on
            // the way is recorded.
            intro = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Intent splash = nextOf(intro);
        // The launcher activity must go to the splash screen first.
        assertEquals(WelecomeActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is opened with that Intent, and the screen it routes to is returned.
        return nextOf(open(WelecomeActivity.class, splash));
    }

    /** Lets the screen run (clock and real time) until it starts another; that Intent. */
    private static Intent nextOf(Activity screen) {
        // A one-element array lets the lambda hand the found Intent back.
        Intent[] next = new Intent[1];
        waitFor(screen.getClass().getSimpleName() + " to go on", () -> {
            // Each round advances the clock by 100 ms and then takes the oldest recorded start, if
            // there is one.
            idleFor(100);
            next[0] = shadowOf(screen).getNextStartedActivity();
            return next[0] != null;
        });
        // A screen that starts the next one must also have finished itself.
        assertTrue(screen.getClass().getSimpleName() + " stays open", screen.isFinishing());
        return next[0];
    }

    private static int dotOf(EvPageIndicator dots, int i) {
        // getCreatedFromResId gives the drawable resource the dot's image was loaded from.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

}
