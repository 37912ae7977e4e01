/*
 * Exercises the settings screen opened from Main's right button and the screens its rows lead to:
 * log viewer, network test, feedback with contact details, about and logout, plus leaving Main
 * with Back and the crash report. Each test builds its own Main, on the demo venue or on a
 * KtvServer, and the settings and row helpers click, idle and take the started screen with next.
 * The error log lives on external storage, so the card is reported mounted before each test, and
 * the log tests write or read that file directly. The ping and crash tests involve real threads,
 * so they wait on conditions or sleep.
 */
package com.cynonex.ktvdecisionmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.activity.AboutActivity;
import com.cynonex.ktvdecisionmaking.activity.ContactActivity;
import com.cynonex.ktvdecisionmaking.activity.ConversationActivity;
import com.cynonex.ktvdecisionmaking.activity.LoginActivity;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;
import com.cynonex.ktvdecisionmaking.activity.SeeLogActivity;
import com.cynonex.ktvdecisionmaking.activity.home.NetTestActivity;
import com.cynonex.ktvdecisionmaking.activity.home.SystemSettingActivity;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.common.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Settings and its tools (J38–J40, about, feedback), logout (J15), exit (J16) and the crash
 * report (J41).
 */
public class SettingsTest extends AppTestBase {

    /** The device has an SD card (the error log lives there). */
    @Before
    public void mountSdCard() {
        // Reported mounted before each test so that the log path under external storage can be
        // read and written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static File errorLog() {
        // The same file the log tests seed and read, relative to the external storage directory.
        return new File(Environment.getExternalStorageDirectory(), "KTVDecisionMaking/Log/errorlog.txt");
    }

    private static SystemSettingActivity settings(MainActivity main) {
        // Main's right button opens settings; idling lets that start be recorded for next.
        main.getbtn_right().performClick();
        idle();
        return next(main, SystemSettingActivity.class);
    }

    /**
     * Clicks the row with this id and returns the screen it started, typed as the class asked for.
     */
    private static <T extends Activity> T row(SystemSettingActivity settings, int id, Class<T> screen) {
        settings.findViewById(id).performClick();
        idle();
        return next(settings, screen);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndAboutShowsTheVersion() {
        SystemSettingActivity settings = settings(demoMain());
        row(settings, R.id.system_tv_feedback, ConversationActivity.class);
        row(settings, R.id.system_tv_log, SeeLogActivity.class);
        row(settings, R.id.system_tv_speek, NetTestActivity.class);
        // The two download rows answer with a toast only.
        settings.findViewById(R.id.system_tv_dsktvorder).performClick();
        assertEquals("下载量贩KTV点单", latestToast());
        settings.findViewById(R.id.system_tv_ktvorder).performClick();
        assertEquals("下载KTV点单", latestToast());
        // No started screen is left pending, so the download rows opened nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());

        AboutActivity about = row(settings, R.id.system_tv_about, AboutActivity.class);
        // The screen's text is the failure message, so a mismatch shows what was displayed.
        assertTrue(text(about, R.id.about_version), text(about, R.id.about_version).contains("V1.1.0"));
        about.getbtn_left().performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void seeLogShowsTheErrorLogAndClearRemovesIt() throws Exception {
        File log = errorLog();
        log.getParentFile().mkdirs();
        // Seeds the log with a known line before the screen opens; the line must then be shown.
        Files.write(log.toPath(), "java.lang.IllegalStateException: 旧的错误\n".getBytes(StandardCharsets.UTF_8));

        SystemSettingActivity settings = settings(demoMain());
        SeeLogActivity screen = row(settings, R.id.system_tv_log, SeeLogActivity.class);
        // The log is loaded asynchronously, so the test waits for the text.
        waitFor("log shown", () -> text(screen, R.id.log_textview).contains("旧的错误"));

        screen.getbtn_right().performClick(); // 清空
        // Clearing empties the view and deletes the file itself.
        waitFor("log cleared", () -> text(screen, R.id.log_textview).isEmpty());
        assertFalse("log file still there", log.exists());
    }

    @Test
    public void netTestPingsTheTypedAddressAndStreamsTheOutput() throws Exception {
        KtvServer server = KtvServer.shared();
        NetTestActivity screen = row(settings(realMain(server)), R.id.system_tv_speek, NetTestActivity.class);
        // The address field starts out as 127.0.0.1.
        assertEquals("127.0.0.1", text(screen, R.id.nettest_edt_ip));
        TextView out = screen.findViewById(R.id.nettest_tv_text);

        // An empty address is refused with a toast before any ping runs.
        type(screen, R.id.nettest_edt_ip, "");
        screen.findViewById(R.id.nettest_btn_ping).performClick();
        assertEquals("请输入服务器IP地址", latestToast());

        type(screen, R.id.nettest_edt_ip, "127.0.0.1");
        // A size that is not a number makes the ping fail with an error toast.
        type(screen, R.id.nettest_edt_size, "x");
        screen.findViewById(R.id.nettest_btn_ping).performClick();
        waitForToast("ping包出现错误，请重新ping!");

        type(screen, R.id.nettest_edt_size, "2");
        screen.findViewById(R.id.nettest_btn_ping).performClick();
        // While a ping runs the button reads "ping..." and it goes back to "ping" when done.
        assertEquals("ping...", text(screen, R.id.nettest_btn_ping));
        waitFor("ping done", () -> text(screen, R.id.nettest_btn_ping).equals("ping"));
        String shown = out.getText().toString();
        // With a size of 2, the output begins with the pinging line and ends with a "2 packets
        // transmitted" summary.
        assertTrue(shown, shown.startsWith("pinging 127.0.0.1\n"));
        assertTrue(shown, shown.contains("bytes from 127.0.0.1"));
        assertTrue(shown, shown.contains("2 packets transmitted"));

        screen.findViewById(R.id.nettest_btn_clear).performClick();
        // Clear empties the output at once.
        assertEquals("", out.getText().toString());

        // 停止 ends the streaming at once, and ends the ping: the next one runs without waiting for it.
        type(screen, R.id.nettest_edt_size, "60");
        // Sixty packets run long enough for stop to be pressed after the first reply.
        screen.findViewById(R.id.nettest_btn_ping).performClick();
        waitFor("first reply", () -> out.getText().toString().contains("bytes from"));
        screen.findViewById(R.id.nettest_btn_stop).performClick();
        assertEquals("ping", text(screen, R.id.nettest_btn_ping));
        String stopped = out.getText().toString();
        // 2.5 s of real time with the text unchanged shows that output stopped, not just paused.
        Thread.sleep(2500);
        idle();
        assertEquals(stopped, out.getText().toString());

        type(screen, R.id.nettest_edt_size, "1");
        screen.findViewById(R.id.nettest_btn_ping).performClick();
        // A one-packet ping completes, so stop left nothing that delays the next run.
        waitFor("the next ping", () -> out.getText().toString().contains("1 packets transmitted"));
    }

    @Test
    public void feedbackIsSentIntoTheConversationAndContactInfoIsKept() {
        SystemSettingActivity settings = settings(demoMain());
        ConversationActivity conversation = row(settings, R.id.system_tv_feedback, ConversationActivity.class);
        ListView replies = conversation.findViewById(R.id.umeng_fb_reply_list);
        // The conversation starts with no replies.
        assertEquals(0, replies.getAdapter().getCount());
        conversation.findViewById(R.id.umeng_fb_send).performClick();
        // Sending with an empty box is refused with a toast.
        assertEquals("请输入反馈内容", latestToast());
        EditText content = conversation.findViewById(R.id.umeng_fb_reply_content_wrapper)
                .findViewById(R.id.umeng_fb_reply_content);
        content.setText("报表能否按周导出？");
        conversation.findViewById(R.id.umeng_fb_send).performClick();
        // A sent reply clears the input box.
        assertEquals("", content.getText().toString());

        // The conversation is kept: opened again it still holds the reply.
        ConversationActivity again = row(settings, R.id.system_tv_feedback, ConversationActivity.class);
        ListView list = again.findViewById(R.id.umeng_fb_reply_list);
        // Reopened, the conversation holds the one sent reply.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("报表能否按周导出？", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.umeng_fb_reply_content)).getText().toString());

        again.findViewById(R.id.umeng_fb_conversation_contact_entry).performClick();
        idle();
        ContactActivity contact = next(again, ContactActivity.class);
        type(contact, R.id.umeng_fb_contact_info, "13800000000");
        // Saving the contact details toasts and closes the contact screen.
        contact.findViewById(R.id.umeng_fb_save).performClick();
        assertEquals("联系方式已保存", latestToast());
        assertTrue(contact.isFinishing());

        again.findViewById(R.id.umeng_fb_conversation_contact_entry).performClick();
        idle();
        ContactActivity reopened = next(again, ContactActivity.class);
        // Reopened, the contact screen reloads the saved number along with its last-saved line.
        assertEquals("13800000000", text(reopened, R.id.umeng_fb_contact_info));
        assertTrue(text(reopened, R.id.umeng_fb_contact_update_at).startsWith("最后保存于 "));
    }

    @Test
    public void logoutGoesToLoginAndFromTheDemoBackToTheRealVenue() throws Exception {
        KtvServer server = KtvServer.shared();
        SystemSettingActivity settings = settings(realMain(server));
        settings.findViewById(R.id.system_tv_logout).performClick();
        idle();
        LoginActivity login = next(settings, LoginActivity.class);
        // Logging out returns to login, which shows the real venue's name.
        assertEquals("测试场所", text(login, R.id.login_tv_servername));

        SystemSettingActivity demoSettings = settings(demoMain(login));
        // Logging into the demo switches the app into test mode.
        assertTrue(app().isTestModel());
        demoSettings.findViewById(R.id.system_tv_logout).performClick();
        idle();
        LoginActivity back = next(demoSettings, LoginActivity.class);
        // Logging out of the demo leaves test mode and restores the real venue's address, port,
        // name and last user name.
        assertFalse(app().isTestModel());
        assertEquals("127.0.0.1", app().P_ServerIP);
        // The port is stored as a string, hence the concatenation.
        assertEquals("" + server.port, app().P_ServerPort);
        assertEquals("测试场所", text(back, R.id.login_tv_servername));
        assertEquals("8001", text(back, R.id.login_edt_username));
    }

    @Test
    public void backOnMainAsksThenExitsAndLeavesTheDemo() {
        LoginActivity login = login();
        MainActivity main = demoMain(login);
        // Back on Main asks for confirmation instead of leaving.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no confirm dialog", ask);
        assertEquals(main.getString(R.string.app_menu_surelogout), shadowOf(ask).getMessage().toString());

        // Cancelling closes the dialog and keeps Main open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 取消
        idle();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming finishes Main and the login screen beneath it.
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确定
        waitFor("exit", main::isFinishing);
        assertTrue(login.isFinishing());
        // The demo venue is gone: back to none, as before the demo.
        assertFalse(app().isTestModel());
        Server current = AppConfig.getAppConfig(app()).getCurrentServer();
        // Empty address and name mean that no venue is selected.
        assertEquals("", current.getServerIP());
        assertEquals("", current.getServerName());
    }

    @Test
    public void uncaughtExceptionShowsTheCrashReportAndSavingWritesTheLog() throws Exception {
        MainActivity main = demoMain();
        // An exception thrown on a worker thread goes to the default uncaught handler, and join
        // returns only after that handler has run and the thread has ended.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("包厢数据损坏");
        });
        worker.start();
        worker.join();
        // Idling lets the report dialog, shown through the main looper, appear.
        idle();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no crash report dialog", report);
        assertEquals(main.getString(R.string.app_error_message), shadowOf(report).getMessage().toString());

        report.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定: keep it in the log
        idle();
        // Choosing to keep the report finishes Main after the log has been written.
        assertTrue(main.isFinishing());
        String saved = new String(Files.readAllBytes(errorLog().toPath()), StandardCharsets.UTF_8);
        // The saved log holds the exception's class and message as its stack trace prints them.
        assertTrue(saved, saved.contains("java.lang.IllegalStateException: 包厢数据损坏"));
    }

    /**
     * A crash on the main thread: the runtime hands the exception to the default handler on that
     * thread, whose looper then never runs again, so the main looper is not idled here.
     */
    @Test
    public void crashOnTheMainThreadStillShowsTheCrashReport() throws Exception {
        MainActivity main = demoMain();
        // Calling the default handler directly with the current thread reproduces a main-thread
        // crash.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new NullPointerException("包厢为空"));
        long end = System.currentTimeMillis() + 10000;
        // Only real time passes here, up to ten seconds, because the main looper is deliberately
        // not idled.
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no crash report dialog", report);
        assertEquals(main.getString(R.string.app_error_message), shadowOf(report).getMessage().toString());
    }
}
