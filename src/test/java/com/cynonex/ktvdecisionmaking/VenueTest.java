/*
 * Robolectric tests that drive the venue and login screens as a user would: they tap buttons, type
 * into fields and follow each started Intent to the next screen. Venues are built through shared
 * private helpers. firstRunAddVenue, addVenue and register lead via firstVenue to login, and
 * manage reaches the Manage list; each venue points at a KtvServer on 127.0.0.1. Screens that must
 * reload are kept as ActivityControllers from follow or nextCtl, then paused and resumed. Results
 * are read from toasts, view texts, rows the list adapter builds, and the extras of the Intent
 * that opens MainActivity.
 */
package com.cynonex.ktvdecisionmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.ktvdecisionmaking.activity.GuideActivity;
import com.cynonex.ktvdecisionmaking.activity.LoginActivity;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;
import com.cynonex.ktvdecisionmaking.activity.server.AddServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.ChangePasswordActivity;
import com.cynonex.ktvdecisionmaking.activity.server.EditServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.ManagerServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.RegisterDeviceActivity;
import com.cynonex.ktvdecisionmaking.activity.server.SelectServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Venues and the session (issue 6): J3-J13 through the screens, real mode against the venue-server
 * stand-in at 127.0.0.1, the demo from VirtualData.
 */
public class VenueTest extends AppTestBase {

    /** J3 and J4 (first run): a new venue goes on to register the device; the server names it, "下一步" goes to login with the venue current. */
    @Test
    public void registerOnFirstRunGoesOnToLogin() throws Exception {
        AddServerActivity add = firstRunAddVenue();
        RegisterDeviceActivity register = addVenue(add, "星光店", KtvServer.shared().port);
        type(register, R.id.register_edt_name, "前台一号");
        // The first click on the right button registers; the test knows registration succeeded
        // when that same button's label turns to "下一步".
        register.getbtn_right().performClick();
        waitFor("registration", () -> "下一步".equals(text(register.getbtn_right())));
        assertEquals("设备注册成功", latestToast());
        assertEquals("前台一号", text(register.findViewById(R.id.register_edt_name)));

        // The second click on the same button, now "下一步", leaves registration for login.
        register.getbtn_right().performClick();
        idle();
        LoginActivity login = next(register, LoginActivity.class);
        // Both the add and the register screens must be finishing, so going back from login cannot
        // return to them.
        assertTrue(add.isFinishing() && register.isFinishing());
        assertTrue(login.getIntent().getBooleanExtra("AUTO", false));
        assertEquals("星光店", text(login.findViewById(R.id.login_tv_servername)));
    }

    /** J5: a venue added from Manage is registered, then a user verified for it (8502). */
    @Test
    public void verifyAUserForAVenueAddedFromManage() throws Exception {
        // The first venue uses the shared server; the second uses a fresh server's port, so its
        // address differs and add-venue does not refuse it as a duplicate.
        ManagerServerActivity manage = manage(firstVenue("星光店", KtvServer.shared()).get()).get();
        RegisterDeviceActivity register = addVenueFromManage(manage, "月光店", KtvServer.fresh().port);
        // The venue is already registered by register(); from Manage, "下一步" leads to
        // UserInfoActivity rather than to login.
        register.getbtn_right().performClick();
        idle();
        UserInfoActivity user = next(register, UserInfoActivity.class);

        type(user, R.id.userinfo_edt_userid, "8001");
        type(user, R.id.userinfo_edt_password, "000000");
        user.getbtn_right().performClick();
        // The wrong password "000000" only brings the server's "密码错误" toast, and the screen stays
        // open for a second try.
        waitForToast("密码错误");
        type(user, R.id.userinfo_edt_password, "123456");
        user.getbtn_right().performClick();
        waitFor("verification", user::isFinishing);
        ManagerServerActivity back = next(user, ManagerServerActivity.class);
        waitFor("the list", () -> rows(back).size() == 2);
        // Only the venue whose user was verified shows an account: "月光店 默认账户:8001", while 星光店
        // keeps an empty one.
        assertEquals(Arrays.asList("星光店 默认账户:", "月光店 默认账户:8001"), rows(back));
    }

    /** J6: the venue row on login lists the venues, the current one ticked; a tap makes another current. */
    @Test
    public void selectAnotherVenueOnLogin() throws Exception {
        // The controller is kept so login can be paused and resumed to reread the current venue.
        ActivityController<LoginActivity> login = firstVenue("星光店", KtvServer.shared());
        // The register screen returned by addVenueFromManage is not used; only the second venue it
        // leaves behind matters here.
        addVenueFromManage(manage(login.get()).get(), "月光店", KtvServer.fresh().port);

        login.get().findViewById(R.id.login_tlly_server).performClick();
        idle();
        SelectServerActivity select = next(login.get(), SelectServerActivity.class);
        ListView list = (ListView) select.findViewById(R.id.selectserver_listview);
        waitFor("the list", () -> list.getAdapter().getCount() == 2);
        // Row 0 is 星光店, the first venue and still current, so only its tick is visible.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.selectserver_ivchecked).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.selectserver_ivchecked).getVisibility());

        // The arguments are the row view, position 1 and id 1.
        list.performItemClick(row(list, 1), 1, 1);
        idleFor(100);
        assertTrue(select.isFinishing());
        // Login shows the newly current venue only after a pause and resume.
        login.pause().resume();
        assertEquals("月光店", text(login.get().findViewById(R.id.login_tv_servername)));
    }

    /** J7: Manage lists the real venues (not the demo ones); "新增" adds one, a row opens its edit form. */
    @Test
    public void manageListsTheVenues() throws Exception {
        ManagerServerActivity manage = manage(firstVenue("星光店", KtvServer.shared()).get()).get();
        assertEquals(Arrays.asList("星光店 默认账户:"), rows(manage));

        // On Manage the right button is "新增"; the add screen it opens has "返回" on its left button,
        // which finishes it.
        manage.getbtn_right().performClick();
        idle();
        AddServerActivity add = next(manage, AddServerActivity.class);
        assertEquals("返回", text(add.getbtn_left()));
        add.getbtn_left().performClick();
        assertTrue(add.isFinishing());

        EditServerActivity edit = editRow(manage, 0);
        assertEquals("星光店", text(edit.findViewById(R.id.editserver_edt_servername)));
        assertEquals("127.0.0.1", text(edit.findViewById(R.id.editserver_edt_ip)));
        assertEquals("" + KtvServer.shared().port, text(edit.findViewById(R.id.editserver_edt_port)));
        // "前台" is the device name that register() typed when the venue was registered.
        assertEquals("前台", text(edit.findViewById(R.id.editserver_edt_machinename)));
    }

    /**
     * J8: an edited venue is registered again (8022) and saved under its new name and address,
     * also when the screen is left for another app while the registration runs.
     */
    @Test
    public void editAVenueAndRegisterAgain() throws Exception {
        ActivityController<ManagerServerActivity> manage = manage(firstVenue("星光店", KtvServer.shared()).get());
        ListView rows = (ListView) manage.get().findViewById(R.id.managerserver_listview);
        // The row is tapped here instead of through editRow because nextCtl returns a controller,
        // and the edit screen has to be paused mid-registration.
        rows.performItemClick(row(rows, 0), 0, 0);
        idle();
        ActivityController<EditServerActivity> editing = nextCtl(manage.get(), EditServerActivity.class);
        EditServerActivity edit = editing.get();
        KtvServer other = KtvServer.fresh();
        type(edit, R.id.editserver_edt_servername, "星光新店");
        ((EditText) edit.findViewById(R.id.editserver_edt_servername)).getText().insert(2, "#");
        type(edit, R.id.editserver_edt_port, "" + other.port);
        type(edit, R.id.editserver_edt_machinename, "吧台");
        edit.getbtn_right().performClick();
        // Pausing the edit screen while registration runs acts as leaving for another app; it must
        // still finish and toast success.
        editing.pause();
        waitFor("registration", edit::isFinishing);
        assertEquals("设备注册成功", latestToast());

        manage.pause().resume();
        // Manage reloads on resume; the renamed row appears with an empty default account.
        waitFor("the list", () -> rows(manage.get()).contains("星光新店 默认账户:"));
        EditServerActivity again = editRow(manage.get(), 0);
        assertEquals("" + other.port, text(again.findViewById(R.id.editserver_edt_port)));
        assertEquals("吧台", text(again.findViewById(R.id.editserver_edt_machinename)));
    }

    /** J9: the last venue cannot be deleted; another is, after the confirm dialog, and the remaining one becomes current. */
    @Test
    public void deleteAVenueButNeverTheLast() throws Exception {
        ActivityController<LoginActivity> login = firstVenue("星光店", KtvServer.shared());
        ManagerServerActivity manage = manage(login.get()).get();
        // With one venue, delete is refused with a toast and no confirm dialog is shown.
        EditServerActivity only = editRow(manage, 0);
        only.findViewById(R.id.editserver_btn_delete).performClick();
        assertEquals("至少要有一个场所,请直接修改!", latestToast());

        addVenueFromManage(manage, "月光店", KtvServer.fresh().port);
        // Row 0 is 星光店, the current venue, so deleting it leaves 月光店 to become current.
        EditServerActivity current = editRow(manage, 0);
        current.findViewById(R.id.editserver_btn_delete).performClick();
        // ShadowAlertDialog returns the last dialog shown, here the delete confirmation; its
        // positive button confirms.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("场所删除成功");
        ManagerServerActivity after = next(current, ManagerServerActivity.class);
        waitFor("the list", () -> rows(after).size() == 1);
        assertEquals(Arrays.asList("月光店 默认账户:"), rows(after));

        login.pause().resume();
        assertEquals("月光店", text(login.get().findViewById(R.id.login_tv_servername)));
    }

    /**
     * J10 and J11: the password changed from the edit form (8002) is the one login fills in again
     * (once the venue is picked) and logs in with; a confirmation that differs is refused.
     */
    @Test
    public void changedPasswordIsTheOneLoginFillsInAndLogsInWith() throws Exception {
        // This test uses its own server from fresh() rather than shared() for the password it
        // changes.
        KtvServer server = KtvServer.fresh();
        ActivityController<LoginActivity> login = firstVenue("星光店", server);
        logIn(login.get(), "8002", "666666", true, false);
        // getNextStartedActivity removes the MainActivity intent from the queue, so the follow
        // below finds the SelectServerActivity one.
        waitFor("login", () -> shadowOf(login.get()).getNextStartedActivity() != null);

        login.get().findViewById(R.id.login_tlly_server).performClick();
        idle();
        ActivityController<SelectServerActivity> select = follow(login.get(), SelectServerActivity.class);
        select.get().getbtn_right().performClick();
        idle();
        ManagerServerActivity manage = next(select.get(), ManagerServerActivity.class);
        waitFor("the list", () -> rows(manage).size() == 1);
        EditServerActivity edit = editRow(manage, 0);
        // The change-password row opens a screen whose title names account 8002, the one
        // remembered at login.
        edit.findViewById(R.id.editserver_tlyt_chgpsw).performClick();
        ChangePasswordActivity change = next(edit, ChangePasswordActivity.class);
        assertEquals("帐户[8002]-修改密码", text(change.getTittleView()));

        type(change, R.id.chgpsw_edt_oldpsw, "666666");
        type(change, R.id.chgpsw_edt_newpsw, "888888");
        // The confirmation 888889 differs from 888888, so the change is refused and the screen
        // stays open.
        type(change, R.id.chgpsw_edt_surepsw, "888889");
        change.getbtn_right().performClick();
        assertEquals("两次输入的新密码不一致", latestToast());
        type(change, R.id.chgpsw_edt_surepsw, "888888");
        change.getbtn_right().performClick();
        waitFor("the change", change::isFinishing);
        assertEquals("密码修改成功", latestToast());

        ListView list = (ListView) select.get().findViewById(R.id.selectserver_listview);
        // The current item is held so a reloaded list can be detected: after resume the adapter
        // must return a different object at position 0.
        Object before = list.getAdapter().getItem(0);
        select.pause().resume();
        waitFor("the list again", () -> list.getAdapter().getItem(0) != before);
        // Picking the venue again makes login refill its remembered password, now 888888.
        list.performItemClick(row(list, 0), 0, 0);
        idleFor(100);
        login.pause().resume();
        assertEquals("888888", text(login.get().findViewById(R.id.login_edt_password)));
        login.get().findViewById(R.id.login_btn_login).performClick();
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // can read its USERID just after.
        waitFor("login", () -> shadowOf(login.get()).peekNextStartedActivity() != null);
        assertEquals("102", shadowOf(login.get()).getNextStartedActivity().getStringExtra("USERID"));
    }

    /** J11: a wrong password is refused with the server's word; the right one opens Main on its home tab. */
    @Test
    public void logInOpensMainOnItsHomeTab() throws Exception {
        LoginActivity login = firstVenue("星光店", KtvServer.shared()).get();
        login.findViewById(R.id.login_btn_login).performClick();
        // The empty user name is refused with a toast before any request is sent.
        assertEquals("用户名不能为空", latestToast());
        logIn(login, "8001", "000000", false, false);
        waitForToast("密码错误");
        logIn(login, "8001", "123456", false, false);
        // The intent is only peeked here, so next() can still find MainActivity.
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivity main = next(login, MainActivity.class);
        assertEquals("101", main.getIntent().getStringExtra("USERID"));
        assertEquals("星光店", text(main.getTittleView()));
        // The home tab's name is filled from the server, so the test waits for "赵总" instead of
        // asserting right away.
        waitFor("the user", () -> "赵总".equals(text(main.findViewById(R.id.home_tv_name))));
    }

    /** J11 error path: a venue that does not answer gives the network error, and login stays. */
    @Test
    public void logInToAVenueThatDoesNotAnswer() throws Exception {
        // A fresh server is stopped, leaving the shared one running.
        KtvServer server = KtvServer.fresh();
        LoginActivity login = firstVenue("星光店", server).get();
        server.stop();
        // The port is polled until a connection is refused; a connect that succeeds is closed by
        // try-with-resources and returns false so the wait goes on.
        waitFor("the stand-in to stop", () -> {
            try (Socket socket = new Socket("127.0.0.1", server.port)) {
                return false;
            } catch (IOException e) {
                return true;
            }
        });
        logIn(login, "8001", "123456", false, false);
        waitForToast("网络请求异常，请稍后重试");
        // After the network error no screen was started, so login stays.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** J12: a venue that remembers the password and logs in by itself does so on the next start. */
    @Test
    public void autoLoginOnTheNextStart() throws Exception {
        // With no venue saved yet, the launch routes to GuideActivity.
        assertEquals(GuideActivity.class.getName(), StartTest.launch().getComponent().getClassName());
        LoginActivity login = firstVenue("星光店", KtvServer.shared()).get();
        // Remember and auto-login are both ticked, so the next launch can log in without typing.
        logIn(login, "8001", "123456", true, true);
        waitFor("login", () -> shadowOf(login).getNextStartedActivity() != null);

        Intent routed = StartTest.launch();
        assertEquals(LoginActivity.class.getName(), routed.getComponent().getClassName());
        LoginActivity again = open(LoginActivity.class, routed);
        assertEquals("123456", text(again.findViewById(R.id.login_edt_password)));
        // The looper runs for a second before the test waits for auto-login to start Main.
        idleFor(1000);
        waitFor("auto-login", () -> shadowOf(again).peekNextStartedActivity() != null);
        MainActivity main = next(again, MainActivity.class);
        assertEquals("101", main.getIntent().getStringExtra("USERID"));
    }

    /** J13: "演示" on login opens Main in test mode for user 6666 at 场所一. */
    @Test
    public void demoFromLogin() throws Exception {
        LoginActivity login = firstVenue("星光店", KtvServer.shared()).get();
        login.findViewById(R.id.login_btn_demo).performClick();
        idle();
        assertDemo(next(login, MainActivity.class));
    }

    /** J13: "看看演示" on the first-run add-venue screen opens the same demo. */
    @Test
    public void demoFromFirstRunAddVenue() {
        AddServerActivity add = firstRunAddVenue();
        // On the first-run add-venue screen the left button is the demo button ("看看演示").
        add.getbtn_left().performClick();
        idle();
        assertDemo(next(add, MainActivity.class));
    }

    /** Add-venue refuses empty fields and a venue it has already; typed characters it does not take are dropped where typed. */
    @Test
    public void addVenueChecksItsFields() throws Exception {
        ManagerServerActivity manage = manage(firstVenue("星光店", KtvServer.shared()).get()).get();
        manage.getbtn_right().performClick();
        idle();
        AddServerActivity add = next(manage, AddServerActivity.class);

        // Each click reports only the first empty field, checked in the order name, IP, port.
        add.getbtn_right().performClick();
        assertEquals("场所名称不允许为空", latestToast());
        type(add, R.id.addserver_edt_servername, "月光店");
        add.getbtn_right().performClick();
        assertEquals("IP地址不允许为空", latestToast());
        type(add, R.id.addserver_edt_ip, "127.0.0.1");
        ((EditText) add.findViewById(R.id.addserver_edt_ip)).getText().insert(3, "#");
        assertEquals("127.0.0.1", text(add.findViewById(R.id.addserver_edt_ip)));
        add.getbtn_right().performClick();
        assertEquals("端口不允许为空", latestToast());

        type(add, R.id.addserver_edt_port, "" + KtvServer.shared().port);
        add.getbtn_right().performClick();
        // This is the same IP and port as 星光店 under another name, so it is refused as a duplicate
        // address.
        assertEquals("已存在相同地址的场所", latestToast());
        type(add, R.id.addserver_edt_servername, "星光店");
        // This is the same name on the next port, so the address differs and the refusal is for
        // the name.
        type(add, R.id.addserver_edt_port, "" + (KtvServer.shared().port + 1));
        add.getbtn_right().performClick();
        assertEquals("已存在相同名称的场所", latestToast());
        // No refusal above started a screen.
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    // ---- the screens, as the app opens them ----

    private static void assertDemo(MainActivity main) {
        // The demo switches the app into test mode, and Main is opened with a fixed user, IP and
        // venue index 0.
        assertTrue("test mode", app().isTestModel());
        assertEquals("6666", main.getIntent().getStringExtra("USERID"));
        assertEquals("192.168.111.111", main.getIntent().getStringExtra("IP"));
        assertEquals(0, main.getIntent().getIntExtra("INDEX", -1));
        assertEquals("场所一", text(main.getTittleView()));
        waitFor("the demo user", () -> "王明".equals(text(main.findViewById(R.id.home_tv_name))));
    }

    /** The first-run add-venue screen, as the guide's start button opens it. */
    private static AddServerActivity firstRunAddVenue() {
        GuideActivity guide = open(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // Index 3 is the fourth guide page, the one holding the start button.
        pager.setCurrentItem(3);
        idle();
        // The first EvButton found inside the pager is taken as the start button.
        find(pager, EvButton.class).performClick();
        idle();
        return next(guide, AddServerActivity.class);
    }

    /** Types a venue at 127.0.0.1 into add-venue and goes on ("下一步"). */
    private static RegisterDeviceActivity addVenue(AddServerActivity add, String name, int port) {
        type(add, R.id.addserver_edt_servername, name);
        type(add, R.id.addserver_edt_ip, "127.0.0.1");
        type(add, R.id.addserver_edt_port, "" + port);
        add.getbtn_right().performClick();
        idle();
        return next(add, RegisterDeviceActivity.class);
    }

    private static void register(RegisterDeviceActivity register) {
        // The device name is always "前台"; the wait ends when the right button's label becomes
        // "下一步", which marks success.
        type(register, R.id.register_edt_name, "前台");
        register.getbtn_right().performClick();
        waitFor("registration", () -> "下一步".equals(text(register.getbtn_right())));
    }

    /** A first venue on this stand-in, added and registered on first run; the login screen it goes on to. */
    private static ActivityController<LoginActivity> firstVenue(String name, KtvServer server) {
        // This chains the first-run screens: guide, add-venue, register, and then "下一步" into
        // login.
        RegisterDeviceActivity register = addVenue(firstRunAddVenue(), name, server.port);
        register(register);
        register.getbtn_right().performClick();
        idle();
        return follow(register, LoginActivity.class);
    }

    /** Login's venue row, then "管理场所" on the select screen. */
    private static ActivityController<ManagerServerActivity> manage(LoginActivity login) {
        login.findViewById(R.id.login_tlly_server).performClick();
        idle();
        SelectServerActivity select = next(login, SelectServerActivity.class);
        select.getbtn_right().performClick();
        idle();
        ActivityController<ManagerServerActivity> manage = follow(select, ManagerServerActivity.class);
        // The Manage list is waited on until it has at least one row, so callers can read rows at
        // once.
        waitFor("the list", () -> rows(manage.get()).size() > 0);
        return manage;
    }

    /** "新增" on Manage: a venue added and registered; the register screen, its button now "下一步". */
    private static RegisterDeviceActivity addVenueFromManage(ManagerServerActivity manage, String name, int port) {
        manage.getbtn_right().performClick();
        idle();
        RegisterDeviceActivity register = addVenue(next(manage, AddServerActivity.class), name, port);
        // The returned screen is registered but not yet moved on, so callers choose where "下一步"
        // leads.
        register(register);
        return register;
    }

    private static EditServerActivity editRow(ManagerServerActivity manage, int i) {
        ListView list = (ListView) manage.findViewById(R.id.managerserver_listview);
        // The row position is also passed as its id.
        list.performItemClick(row(list, i), i, i);
        idle();
        return next(manage, EditServerActivity.class);
    }

    private static void logIn(LoginActivity login, String user, String password, boolean remember, boolean auto) {
        type(login, R.id.login_edt_username, user);
        type(login, R.id.login_edt_password, password);
        CheckBox rememberBox = (CheckBox) login.findViewById(R.id.login_chx_rememberpsw);
        CheckBox autoBox = (CheckBox) login.findViewById(R.id.login_chx_autologin);
        // performClick toggles a box, so it is clicked only when its state differs from the one
        // wanted; a box already ticked and wanted ticked is left alone.
        if (rememberBox.isChecked() != remember) {
            rememberBox.performClick();
        }
        if (autoBox.isChecked() != auto) {
            autoBox.performClick();
        }
        login.findViewById(R.id.login_btn_login).performClick();
    }

    // ---- reading and typing ----

    /** The screen {@code from} started, opened with the Intent it was given; kept for resuming it. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second follow from the same screen
        // reads the next one started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the screen from the very Intent the app sent, and
        // the controller allows later pause and resume.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View row(ListView list, int i) {
        // A fresh row view is built from the adapter with no convertView, so rows can be read
        // whether or not the list has laid them out.
        return list.getAdapter().getView(i, null, list);
    }

    /** Manage's rows as "name subtitle". */
    private static List<String> rows(ManagerServerActivity manage) {
        ListView list = (ListView) manage.findViewById(R.id.managerserver_listview);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // Title and subtitle are joined by one space, for example "月光店 默认账户:8001".
            rows.add(text(row.findViewById(R.id.managerserver_tvtittle)) + " "
                    + text(row.findViewById(R.id.managerserver_tvsubtittle)));
        }
        return rows;
    }

}
