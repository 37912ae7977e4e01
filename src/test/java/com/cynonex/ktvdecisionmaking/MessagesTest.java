/*
 * Drives the message screens in Robolectric: the home envelope opens the type list, a type row
 * opens its message list, and a message opens its detail, with the counts checked on each. Small
 * helpers read rows straight from each ListView's adapter, so the assertions see what the adapter
 * draws whatever is laid out. Most tests start from the demo main screen and fetch with the type
 * screen's right button. One test runs against a fresh KtvServer with two users, and another hands
 * the polling service its start command by hand and waits in real time for the notification and
 * the home badge. Loads and fetches finish asynchronously, so each check waits on a condition
 * instead of asserting right after a click.
 */
package com.cynonex.ktvdecisionmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.BadgeView;
import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.ktvdecisionmaking.activity.LoginActivity;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;
import com.cynonex.ktvdecisionmaking.activity.home.DetailMessageActivity;
import com.cynonex.ktvdecisionmaking.activity.home.MyMessageActivity;
import com.cynonex.ktvdecisionmaking.activity.home.MyMessageSummaryActivity;
import com.cynonex.ktvdecisionmaking.activity.home.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Messages (J34–J37), mostly in the demo: VirtualData answers 8506 for user 6666 with eight
 * messages (赠送提醒 ×4, 打折提醒 ×2, 免单提醒 ×2), and "不存在短信提醒" once they are all fetched.
 * Against the stand-in, user 101 (8001) has five messages and 102 (8002) two.
 */
public class MessagesTest extends AppTestBase {

    /** The envelope on home → the message types screen, once its first load is shown. */
    private static MyMessageActivity openMessages(MainActivity main) {
        // The click only asks for the next screen; idling first lets the started activity be
        // recorded before next looks for it.
        main.findViewById(R.id.home_btn_showmsg).performClick();
        idle();
        MyMessageActivity screen = next(main, MyMessageActivity.class);
        ListView list = screen.findViewById(R.id.mymessage_listview);
        // The first load is asynchronous; waiting for at least one row means callers can read the
        // list at once.
        waitFor("message types", () -> list.getAdapter().getCount() > 0);
        return screen;
    }

    /** The rows of a list as the adapter draws them. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row on each call, so a read never
        // reuses another position's view; the row is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** "name count" of a type row; the count only when its badge is shown. */
    private static String typeRow(ListView list, int position) {
        View row = row(list, position);
        TextView count = row.findViewById(R.id.mymessage_tv_count);
        String name = ((TextView) row.findViewById(R.id.mymessage_tv_name)).getText().toString();
        // For example, a row named 全部消息 whose visible badge reads 8 gives "全部消息 8"; a hidden badge
        // gives the name alone, which is how the row reads before anything is fetched.
        return count.getVisibility() == View.VISIBLE ? name + " " + count.getText() : name;
    }

    private static boolean unreadMark(ListView list, int position) {
        // The tests read a visible left mark on a summary row as an unread message.
        return row(list, position).findViewById(R.id.msgsummary_left).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(ListView list, int position) {
        // Reads the edit-mode checkbox of a freshly built row, which reflects the adapter's stored
        // checked state.
        return ((CheckBox) row(list, position).findViewById(R.id.msgsummary_check)).isChecked();
    }

    private static void clickRow(ListView list, int position) {
        // Passes the row, its position and the adapter's id, the same arguments a tap hands to the
        // item click listener; idling afterwards lets any started screen or redraw happen.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    private static MyMessageActivity fetched(MainActivity main) {
        MyMessageActivity screen = openMessages(main);
        ListView types = screen.findViewById(R.id.mymessage_listview);
        // One refresh fetches the demo's eight messages; four rows means the all-messages row plus
        // three type rows.
        screen.getbtn_right().performClick();
        waitFor("fetched types", () -> types.getAdapter().getCount() == 4);
        return screen;
    }

    @Test
    public void messageTypesShowUnreadCountsAndRefreshFetches() {
        MainActivity main = demoMain();
        MyMessageActivity screen = openMessages(main);
        ListView types = screen.findViewById(R.id.mymessage_listview);
        // Before any fetch only the all-messages row exists, and its badge is hidden.
        assertEquals(1, types.getAdapter().getCount());
        assertEquals("全部消息", typeRow(types, 0));

        screen.getbtn_right().performClick(); // 刷新
        waitFor("fetched types", () -> types.getAdapter().getCount() == 4);
        // 8 = 4 + 2 + 2: the all-messages row sums the three type counts below it.
        assertEquals("全部消息 8", typeRow(types, 0));
        assertEquals("赠送提醒 4", typeRow(types, 1));
        assertEquals("打折提醒 2", typeRow(types, 2));
        assertEquals("免单提醒 2", typeRow(types, 3));

        // Everything fetched: the server's answer is shown, the list stays.
        screen.getbtn_right().performClick();
        // A second refresh brings nothing new; the server's reply is toasted and the counts stay
        // as they were.
        waitForToast("不存在短信提醒");
        assertEquals("全部消息 8", typeRow(types, 0));
    }

    @Test
    public void messageListMarksReadAndDeletesTheCheckedRows() throws Exception {
        MainActivity main = demoMain();
        MyMessageActivity types = fetched(main);
        // Row 0 is all messages, so the summary lists all eight.
        clickRow(types.findViewById(R.id.mymessage_listview), 0); // 全部消息
        MyMessageSummaryActivity screen = next(types, MyMessageSummaryActivity.class);
        ListView list = screen.findViewById(R.id.msgsummary_listview);
        waitFor("messages", () -> list.getAdapter().getCount() == 8);
        // Contents are captured before editing so that the surviving rows can be compared by
        // position after the delete.
        List<String> before = contents(list);

        screen.getbtn_right().performClick(); // 编辑
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.msgsummary_llyt_menu).getVisibility());
        // With nothing checked, delete and mark-read each refuse with a toast instead of acting.
        screen.findViewById(R.id.msgsummary_iv_delete).performClick();
        assertEquals("请选择需要删除的短信", latestToast());
        screen.findViewById(R.id.msgsummary_iv_tagread).performClick();
        assertEquals("请选择需要标记为已读的短信", latestToast());

        // In edit mode a row click toggles that row's checkbox instead of opening the detail.
        clickRow(list, 1);
        clickRow(list, 3);
        screen.findViewById(R.id.msgsummary_iv_tagread).performClick();
        // Marking read clears both the unread mark and the check on rows 1 and 3, while rows 0, 2
        // and 4 stay unread.
        waitFor("marked read, unchecked", () -> !unreadMark(list, 1) && !unreadMark(list, 3)
                && !checked(list, 1) && !checked(list, 3));
        assertTrue(unreadMark(list, 0) && unreadMark(list, 2) && unreadMark(list, 4));

        clickRow(list, 0);
        clickRow(list, 2);
        screen.findViewById(R.id.msgsummary_iv_delete).performClick();
        // the list is laid out again (here: a pixel shorter) while the delete runs
        long end = System.currentTimeMillis() + 1000;
        // Waits up to one second for the count to leave 8, then lays the list out one pixel
        // shorter so that a layout pass falls while the delete is under way.
        while (list.getAdapter().getCount() == 8 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
        waitFor("deleted", () -> list.getAdapter().getCount() == 6);
        List<String> kept = new ArrayList<>(before);
        // Index 2 is removed before index 0 so that the earlier index still points at the same
        // row: from r0..r7 this leaves r1 and r3..r7.
        kept.remove(2);
        kept.remove(0);
        assertEquals(kept, contents(list));

        // Stored so: six messages, four unread; opened again, the unread come first.
        MyMessageActivity again = openMessages(main);
        ListView counts = again.findViewById(R.id.mymessage_listview);
        // Of the eight, rows 0 and 2 were deleted and rows 1 and 3 marked read, so 8 - 2 - 2 = 4
        // unread are counted.
        waitFor("counts", () -> counts.getAdapter().getCount() == 4 && typeRow(counts, 0).equals("全部消息 4"));
        clickRow(counts, 0);
        MyMessageSummaryActivity reopened = next(again, MyMessageSummaryActivity.class);
        ListView all = reopened.findViewById(R.id.msgsummary_listview);
        waitFor("messages", () -> all.getAdapter().getCount() == 6);
        for (int i = 0; i < 6; i++) {
            // Rows 0 to 3 are expected to be unread: the four unread messages come before the two
            // read ones.
            assertEquals("row " + i, i < 4, unreadMark(all, i));
        }
        // before.get(1) was marked read before before.get(3), and it appears at index 4, the first
        // of the read rows.
        assertEquals(before.get(1), contents(all).get(4));
    }

    private static List<String> contents(ListView list) {
        List<String> texts = new ArrayList<>();
        // Collects each row's content text in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.msgsummary_tv_content)).getText().toString());
        }
        return texts;
    }

    @Test
    public void messageDetailShowsTheMessageAndMarksItRead() {
        MainActivity main = demoMain();
        MyMessageActivity types = fetched(main);
        // Row 3 is the third type, which holds two of the demo messages.
        clickRow(types.findViewById(R.id.mymessage_listview), 3); // 免单提醒
        MyMessageSummaryActivity summary = next(types, MyMessageSummaryActivity.class);
        ListView list = summary.findViewById(R.id.msgsummary_listview);
        waitFor("messages", () -> list.getAdapter().getCount() == 2);
        // The text is captured before the click so the detail screen can be compared with it.
        String text = ((TextView) row(list, 0).findViewById(R.id.msgsummary_tv_content)).getText().toString();

        // Outside edit mode a row click opens the detail screen.
        clickRow(list, 0);
        DetailMessageActivity detail = next(summary, DetailMessageActivity.class);
        assertEquals("免单提醒", ((TextView) detail.findViewById(R.id.detailmsg_typename)).getText().toString());
        assertEquals(text, ((TextView) detail.findViewById(R.id.detailmsg_content)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.detailmsg_time)).getText().length() > 0);

        MyMessageActivity again = openMessages(main);
        ListView counts = again.findViewById(R.id.mymessage_listview);
        // Opening the detail marks that message read: the all-messages count drops from 8 to 7,
        // and this type's from 2 to 1.
        waitFor("counts", () -> counts.getAdapter().getCount() == 4 && typeRow(counts, 0).equals("全部消息 7"));
        assertEquals("免单提醒 1", typeRow(counts, 3));
    }

    /**
     * Against the venue: each user fetches from his own last message on (8002 after 8001 on the
     * same venue still gets his two) and sees only his own; a fetch the venue does not answer
     * only shows the error.
     */
    @Test
    public void venueMessagesAreFetchedAndKeptPerUser() throws Exception {
        // A fresh server keeps fetches made by other tests from changing what these users are
        // sent.
        KtvServer server = KtvServer.fresh();
        try {
            MainActivity zhao = realMain(server);
            MyMessageActivity his = fetched(zhao);
            ListView hisTypes = his.findViewById(R.id.mymessage_listview);
            // The user realMain logs in with has five messages on this venue.
            assertEquals("全部消息 5", typeRow(hisTypes, 0));

            // Logs out through settings and logs in as 8002 against the same venue.
            zhao.getbtn_right().performClick();
            idle();
            SystemSettingActivity settings = next(zhao, SystemSettingActivity.class);
            settings.findViewById(R.id.system_tv_logout).performClick();
            idle();
            MainActivity qian = logIn(next(settings, LoginActivity.class), "8002", "666666");
            MyMessageActivity mine = openMessages(qian);
            ListView types = mine.findViewById(R.id.mymessage_listview);
            mine.getbtn_right().performClick();
            // Three rows are the all-messages row plus two type rows for this user's messages.
            waitFor("fetched types", () -> types.getAdapter().getCount() == 3);
            // Only this user's two are counted, not the previous user's five.
            assertEquals("全部消息 2", typeRow(types, 0));

            // With the server stopped the next refresh fails; the error is toasted and the counts
            // already stored stay.
            server.stop();
            mine.getbtn_right().performClick();
            waitForToast("网络请求异常，请稍后重试");
            assertEquals("全部消息 2", typeRow(types, 0));
        } finally {
            // Stopping again in finally means the server is stopped even when an assertion fails
            // earlier.
            server.stop();
        }
    }

    /**
     * Real time: the service's first poll comes 10 s after it is started. On another tab the poll
     * brings the notification; tapping it opens Main's home tab, whose badge shows the count.
     */
    @Test
    public void servicePollsStoresAndMainNotifiesThenShowsTheBadge() {
        // The controller is kept so that the test can deliver a new intent and run Main's
        // lifecycle down at the end.
        ActivityController<MainActivity> controller = demoController(login());
        MainActivity main = controller.get();
        // The badge is the first BadgeView found by walking the window's view tree.
        BadgeView badge = findBadge(main.getWindow().getDecorView());
        assertNotNull("home badge", badge);
        // No poll has run yet, so the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());

        // As Android does for Main's startService: the service gets the start command.
        Set<Thread> before = timerThreads();
        // Robolectric records startService calls without starting the service, so the test takes
        // Main's recorded intent and hands it to onStartCommand itself.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("Main started no service", start);
        // Timer threads alive before this call were captured above, so any timer the service
        // starts can be told apart at the end.
        messageService.onStartCommand(start, 0, 1);

        // Moving off the home tab so that the poll's new messages are announced by a notification.
        tap(main.findViewById(R.id.tab_btn_room));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Allows 30 s of real time, enough for the first poll 10 s after the start plus the fetch.
        waitLong("notification", () -> shadowOf(manager).getNotification(0) != null, 30000);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("新的短消息", notification.tickerText.toString());

        // getSavedIntent gives the Intent the notification's PendingIntent wraps.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        controller.newIntent(opened); // Main is singleTask: the tap reaches the running one
        idle();
        // The redelivered intent brings Main back to the home tab, whose badge shows the eight
        // demo messages.
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertTrue(((EvButton) main.findViewById(R.id.tab_btn_main)).isChecked());
        assertEquals("8", badge.getText().toString());

        // Main going away stops the service; destroyed, it ends its polling thread (W6).
        controller.pause().stop().destroy();
        // Destroying Main makes the service stop itself.
        assertTrue(shadowOf(messageService).isStoppedBySelf());
        // The test calls onDestroy itself, as it called onStartCommand.
        messageService.onDestroy();
        // before.containsAll(current) holds once no Timer thread is alive beyond those that
        // existed before the service started.
        waitFor("polling thread ended", () -> before.containsAll(timerThreads()));
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread "Timer-" plus a number unless given a name, so this
            // collects the unnamed timers alive now.
            if (t.getName().startsWith("Timer-") && t.isAlive()) {
                timers.add(t);
            }
        }
        return timers;
    }

    private static BadgeView findBadge(View view) {
        // Depth-first search that returns the first BadgeView met, or null when the tree holds
        // none.
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BadgeView found = findBadge(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** waitFor with a longer limit, for the service's timer. */
    private static void waitLong(String what, BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            // Fails as soon as the deadline has passed with the condition still false.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round advances the looper clock and then sleeps 100 ms of real time, so both
            // posted main-thread work and the service's real timer move on.
            idleFor(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
