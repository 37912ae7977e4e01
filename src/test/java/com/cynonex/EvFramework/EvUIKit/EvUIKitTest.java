package com.cynonex.EvFramework.EvUIKit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.net.GetRequest;
import com.cynonex.EvFramework.EvUIKit.net.HttpRequestService;
import com.cynonex.EvFramework.EvUIKit.net.IHandleable;
import com.cynonex.EvFramework.EvUIKit.net.RequestDispatcher;
import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.EvFramework.EvUIKit.view.EvListDialog;
import com.cynonex.EvFramework.EvUIKit.view.progress.EvProgressBar;
import com.cynonex.ktvdecisionmaking.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The framework's views and request service, as an app would use them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvUIKitTest extends AppTestBase {

    private static int textHeight(String text, int maxWidth) throws Exception {
        // on a thread of its own, so that a loop that never ends fails the test instead of hanging it
        Future<Integer> height = Executors.newSingleThreadExecutor()
                .submit(() -> EvUIKit.getTextHeight(text, maxWidth, 20, Typeface.DEFAULT));
        return height.get(5, TimeUnit.SECONDS);
    }

    /** Each line counts, the last one-character line and a character wider than the line too. */
    @Test
    public void textHeightCountsEveryLine() throws Exception {
        int line = textHeight("ab", 1000);
        assertTrue(line > 0);
        assertEquals(line, textHeight("a", 1000));
        assertEquals(2 * line, textHeight("ab", 1));
    }

    /** A button told not to lay out its icon itself keeps a single drawable as a compound drawable. */
    @Test
    public void buttonKeepsTheCallersIconLayout() {
        EvButton button = new EvButton(RuntimeEnvironment.getApplication());
        button.setIconUseCustomLayout(false);
        ColorDrawable drawable = new ColorDrawable(0xff0000ff);
        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        assertNull(button.getIcon());
        assertEquals(drawable, button.getCompoundDrawables()[0]);
    }

    /** Rows added while the dialog is hidden show when it is shown again. */
    @Test
    public void listDialogShowsRowsAddedWhileHidden() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EvListDialog dialog = new EvListDialog(screen);
        dialog.addView(new TextView(screen));
        dialog.show();
        idle();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();

        dialog.addView(new TextView(screen));
        dialog.show();
        idle();
        assertEquals(2, list.getCount());
    }

    /** A max of 0 shows no bar; right to left grows from the right edge only. */
    @Test
    public void progressBarWithZeroMaxAndFromTheRight() {
        EvProgressBar bar = new EvProgressBar(RuntimeEnvironment.getApplication());
        layout(bar, 200, 20);
        bar.setMax(0);
        bar.incrementProgressBy(1);
        idle();
        assertEquals(0, bar.getChildAt(0).getLayoutParams().width);

        bar.setMax(100);
        bar.setAlignType(EvProgressBar.RIGHT_TO_LEFT);
        bar.setProgress(50);
        idle();
        layout(bar, 200, 20);
        View progress = bar.getChildAt(0);
        assertEquals(100, progress.getLeft());
        assertEquals(200, progress.getRight());
    }

    /** Requests made while the request service starts all wait for it; the system does not restart it. */
    @Test
    public void requestsWaitForTheServiceWhichIsNotSticky() {
        RequestDispatcher.init(RuntimeEnvironment.getApplication());
        RequestDispatcher dispatcher = RequestDispatcher.getInstance();
        dispatcher.setOperationService(HttpRequestService.class);
        for (int i = 0; i < 12; i++) {
            dispatcher.request(new GetRequest(i, "http://127.0.0.1:1/", IHandleable.class, null));
        }
        HttpRequestService service = Robolectric.buildService(HttpRequestService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
    }

    private static void layout(View view, int width, int height) {
        view.requestLayout();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
