package com.cynonex.ktvdecisionmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.activity.LoginActivity;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;
import com.cynonex.ktvdecisionmaking.activity.NewCalendarActivity;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.common.AppConfig;
import com.cynonex.ktvdecisionmaking.common.AppContext;
import com.cynonex.ktvdecisionmaking.common.AppManager;
import com.cynonex.ktvdecisionmaking.db.dao.BaseDao;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;
import com.cynonex.ktvdecisionmaking.service.MessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Shared support for the app's Robolectric tests: the Application the manifest names, screens
 * opened as the app opens them, waiting for pool threads, and the venue-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /**
     * Android hands MainActivity the MessageService binder when it binds; under Robolectric the
     * service has to be registered for that. The service is created, not started: a test that
     * needs its polling starts it.
     */
    @Before
    public void registerMessageService() {
        messageService = Robolectric.buildService(MessageService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MessageService.class),
                messageService.onBind(null));
    }

    protected MessageService messageService;

    /**
     * Robolectric makes a new Application per test; the app's singletons keep the old one. A pool
     * thread still at work (a screen's late load) is waited for first: a DAO it opened after the
     * reset would tie the next test to this test's database.
     */
    @After
    public void resetAppSingletons() throws Exception {
        messageService.stopHeart();
        Field poolField = ThreadPoolUtil.class.getDeclaredField("threadPool");
        poolField.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) poolField.get(null);
        long end = System.currentTimeMillis() + 15000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        setStatic(AppConfig.class, "appConfig", null);
        setStatic(ToastUtils.class, "mToast", null);
        setStatic(BaseDao.class, "sHelper", null);
        AppManager manager = AppManager.getAppManager();
        while (manager.currentActivity() != null) {
            manager.removeActivity(manager.currentActivity());
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (delayed messages, posted runnables). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (up to 15 s) for work on other threads, running the main looper meanwhile. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen that {@code from} started, opened with the Intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextCtl(from, expected).get();
    }

    protected static <T extends Activity> ActivityController<T> nextCtl(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** A finger tap on the middle of the view (tab and segment buttons check on touch only). */
    protected static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first view of this type in the tree below {@code view}. */
    protected static <T extends View> T find(View view, Class<T> type) {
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

    protected static LoginActivity login() {
        return open(LoginActivity.class);
    }

    /** The main screen of the demo, entered by Login's "演示". */
    protected static ActivityController<MainActivity> demoController(LoginActivity login) {
        tap(login.findViewById(R.id.login_btn_demo));
        ActivityController<MainActivity> main = nextCtl(login, MainActivity.class);
        idle();
        return main;
    }

    protected static MainActivity demoMain(LoginActivity login) {
        return demoController(login).get();
    }

    protected static MainActivity demoMain() {
        return demoMain(login());
    }

    /** Types the user and password on Login and taps "登录". */
    protected static MainActivity logIn(LoginActivity login, String user, String password) {
        type(login, R.id.login_edt_username, user);
        type(login, R.id.login_edt_password, password);
        tap(login.findViewById(R.id.login_btn_login));
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /**
     * The main screen after user 8001 (UserID 101) logged in on Login at the venue 测试场所, the
     * stand-in at 127.0.0.1, saved and made current as registering the device does.
     */
    protected static MainActivity realMain(KtvServer server) {
        Server venue = new Server();
        venue.setServerIP("127.0.0.1");
        venue.setServerPort("" + server.port);
        venue.setServerName("测试场所");
        ServerDao dao = new ServerDao(app());
        dao.addServer(venue);
        dao.close();
        AppConfig.getAppConfig(app()).setCurrentServer(venue);
        AppConfig.getAppConfig(app()).setExistPlace(true);
        app().P_ServerIP = venue.getServerIP();
        app().P_ServerPort = venue.getServerPort();
        return logIn(login(), "8001", "123456");
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has been shown. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(latestToast()));
    }

    /** Taps a date tab (or 刷新) and waits for the answer. */
    protected static void search(Activity screen, int button) {
        tap(screen.findViewById(button));
        waitLoaded();
    }

    /** Waits until the progress HUD the search showed is gone. */
    protected static void waitLoaded() {
        waitFor("answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens the date picker from the field, shows the date's month, taps its day and 确定; the
     * screen then receives the picker's result.
     */
    protected static void pickDate(Activity screen, int field, LocalDate date) {
        tap(screen.findViewById(field));
        IntentForResult asked = shadowOf(screen).peekNextStartedActivityForResult();
        NewCalendarActivity picker = next(screen, NewCalendarActivity.class);
        int want = date.getYear() * 12 + date.getMonthValue();
        while (shownMonth(picker) != want) {
            tap(picker.findViewById(shownMonth(picker) < want ? R.id.btn_next_month : R.id.btn_prev_month));
        }
        tapDay(picker, date.getDayOfMonth());
        tap(picker.getbtn_right());
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    protected static String calendarTitle(NewCalendarActivity picker) {
        return ((TextView) picker.findViewById(R.id.calendar_tvtittle)).getText().toString().trim();
    }

    private static int shownMonth(NewCalendarActivity picker) {
        String[] yearMonth = calendarTitle(picker).replace("月", "").split("年");
        return Integer.parseInt(yearMonth[0]) * 12 + Integer.parseInt(yearMonth[1]);
    }

    /** The grid's cells as shown: the day numbers, blank cells as "". */
    protected static List<String> cells(NewCalendarActivity picker) {
        GridView grid = picker.findViewById(R.id.gridview);
        List<String> out = new ArrayList<String>();
        for (int p = 0; p < grid.getCount(); p++) {
            out.add(((TextView) grid.getAdapter().getView(p, null, grid)).getText().toString());
        }
        return out;
    }

    protected static void tapDay(NewCalendarActivity picker, int day) {
        GridView grid = picker.findViewById(R.id.gridview);
        int p = cells(picker).indexOf("" + day);
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        idle();
    }

    /** The venue-server stand-in (stubs/ktv_server.py) on a free loopback port. */
    protected static final class KtvServer {
        private static KtvServer shared;
        private final Process process;
        public final int port;

        private KtvServer() throws Exception {
            process = new ProcessBuilder("python3", "stubs/ktv_server.py", "0")
                    .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String first = out.readLine();
            port = Integer.parseInt(first.substring(first.lastIndexOf(':') + 1).trim());
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }

        /** One server for the whole run (its state: registrations and changed passwords). */
        public static synchronized KtvServer shared() throws Exception {
            if (shared == null) {
                shared = new KtvServer();
            }
            return shared;
        }

        /** A server of its own, for a test that changes what the server keeps. */
        public static KtvServer fresh() throws Exception {
            return new KtvServer();
        }

        public void stop() {
            process.destroy();
        }
    }
}
