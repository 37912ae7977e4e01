package com.cynonex.ktvdecisionmaking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README), not a test: Robolectric is the host. Opens the launcher activity the
 * manifest declares, lets each screen settle, prints it, saves target/start-N-Screen.png (as the
 * screen showed last) and follows the screen it opens, until one opens no other. A last screen of
 * pages (the guide) is paged through, one PNG per page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int n = 1; next != null; n++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            String name = "target/start-" + n + "-" + screen.getClass().getSimpleName();
            System.out.println("screen " + n + ": " + screen.getClass().getSimpleName());
            next = settle(screen, new File(name + ".png"));
            ViewPager pager = next == null ? find(screen.getWindow().getDecorView(), ViewPager.class) : null;
            for (int page = 1; pager != null && page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                save(draw(screen), new File(name + "-" + (page + 1) + ".png"));
            }
        }
    }

    /**
     * Runs the main looper in real time until the screen opens another or 10 s pass, and saves the
     * screen as it showed before it opened the next one.
     */
    static Intent settle(Activity screen, File png) throws Exception {
        for (int i = 0; i < 100; i++) {
            Bitmap shown = draw(screen);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                shadowOf(Looper.getMainLooper()).idle();
                save(shown, png);
                return next;
            }
        }
        save(draw(screen), png);
        return null;
    }

    static Bitmap draw(Activity screen) {
        View root = screen.getWindow().getDecorView().getRootView();
        endAnimations(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Robolectric runs view animations to their end but draws a view at drawing time 0, i.e. an
     * ended animation kept by fillAfter (the intro fade) at its start: drop the ended ones.
     */
    static void endAnimations(View view) {
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) {
            view.clearAnimation();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void save(Bitmap bitmap, File png) throws Exception {
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
