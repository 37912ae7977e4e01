/*
 * Robolectric tests that drive the app's main screen end to end: the home header, the shortcut
 * grid and its manager, the area pages of rooms with their filters and detail screen, venue
 * switching, and the report and analysis tab buttons. Each test first seeds state, either venues
 * through ServerDao made current through AppConfig and the app's P_ServerIP/P_ServerPort fields,
 * or shortcuts through ShutcutDao. It then opens MainActivity from the demo or by logging in
 * against a KtvServer and reads views by id. Loads that finish later are awaited with waitFor
 * conditions, while settle and idleFor run the looper so layout and animations finish before views
 * are read. The helpers at the end turn adapters, popups and pager pages into lists of strings for
 * comparison.
 */
package com.cynonex.ktvdecisionmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.EvPinnedHeaderListView;
import com.cynonex.EvFramework.util.security.CipherUtil;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.BookAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.OpenRoomAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.PayAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.PresentAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.WineAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.YingyeAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.home.ShutcutMenuHomeActivity;
import com.cynonex.ktvdecisionmaking.activity.home.ShutcutMenuSelectActivity;
import com.cynonex.ktvdecisionmaking.activity.report.OnjobReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.ResourceReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.RevenueReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.RoomReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.WineReportActivity;
import com.cynonex.ktvdecisionmaking.activity.room.RoomDetailInfoActivity;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.bean.UserShutcut;
import com.cynonex.ktvdecisionmaking.common.AppConfig;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;
import com.cynonex.ktvdecisionmaking.db.dao.ShutcutDao;
import com.cynonex.ktvdecisionmaking.widget.DragSortGridView;
import com.cynonex.ktvdecisionmaking.widget.EvCornerListView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The main screen (issue 7): home header J17, shortcut tiles J18, shortcut customising J19, rooms
 * J20, room detail J21, venue switch J14, and the report and analysis tab buttons. Each runs from
 * the demo ("演示" on Login) or from a login to a venue saved at the venue-server stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest extends AppTestBase {

    /**
     * Shortcut rows are keyed by IP and port, so rows saved under this pair are the ones the demo
     * home page loads; after a venue switch the IP stays the same and only the port changes.
     */
    private static final String DEMO_IP = "192.168.111.111";
    private static final String DEMO_PORT = "1111";

    // ---- J17 ----

    @Test
    public void homeHeaderShowsTheUserFrom8504() throws Exception {
        // Tests that leave the server running use the shared one; tests that stop a server take a
        // fresh one, so later tests still find the shared server up.
        KtvServer server = KtvServer.shared();
        // The venue must be both in the saved list and current; saving puts it in the venue popup,
        // and using it points the login at its port.
        saveVenue("一号店", server.port);
        useVenue("一号店", server.port);
        MainActivity main = logIn(login(), "8001", "123456");

        TextView name = main.findViewById(R.id.home_tv_name);
        // The header fills in after the user request answers, so the name is awaited before the
        // station and title are read synchronously.
        waitFor("user info", () -> "赵总".equals(name.getText().toString()));
        assertEquals("总经理", text(main, R.id.home_tv_station));
        assertEquals("一号店", text(main, R.id.nav_tv_tittle));
        // the photo is the user's UserImageURL fetched from the venue, shown rounded
        ImageView photo = main.findViewById(R.id.home_iv_photo);
        // The drawable's type shows that the image loader has finished and applied the rounded
        // displayer, because the bitmap arrives later than the text.
        waitFor("photo", () -> photo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }

    // ---- J18 ----

    @Test
    public void eachShortcutTileOpensItsScreen() {
        // Each row of screens lines up with the same row of ids, so tile i of group g must open
        // screens[g][i]; for example ids[1][1] "202" must open PayAnalysisActivity.
        Class<?>[][] screens = {
                {RevenueReportActivity.class, WineReportActivity.class, RoomReportActivity.class,
                        ResourceReportActivity.class, YingyeAnalysisActivity.class},
                {PresentAnalysisActivity.class, PayAnalysisActivity.class, OpenRoomAnalysisActivity.class,
                        WineAnalysisActivity.class, BookAnalysisActivity.class}};
        String[][] ids = {{"100", "101", "102", "103", "200"}, {"201", "202", "203", "204", "205"}};
        // Ten shortcuts are split into two groups of five because the grid holds at most five
        // shortcuts plus the "新增" tile, which gives the six-tile count awaited below.
        for (int g = 0; g < 2; g++) {
            // This call clears the earlier group's rows first, so the second pass shows only its
            // own five.
            saveShortcuts(DEMO_IP, DEMO_PORT, ids[g]);
            // A new main screen is started per group so that the grid reads the newly saved rows.
            MainActivity main = demoMain();
            DragSortGridView grid = main.findViewById(R.id.grid);
            waitFor("tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
            for (int i = 0; i < 5; i++) {
                clickItem(grid, i);
                // assertStarted takes the next started intent off the queue, so each click is
                // checked before the next one.
                assertStarted(main, screens[g][i]);
            }
            // the last tile is "新增"
            clickItem(grid, 5);
            assertStarted(main, ShutcutMenuHomeActivity.class);
        }
    }

    // ---- J19 ----

    @Test
    public void shortcutManagerAddsAndRemovesByCategoryAtMostFive() {
        // A controller is kept instead of a plain activity because main is paused and resumed
        // later, and resuming reloads the grid. With no saved shortcuts the grid holds only "新增",
        // hence the count of 1.
        ActivityController<MainActivity> mainCtl = demoController(login());
        MainActivity main = mainCtl.get();
        DragSortGridView grid = main.findViewById(R.id.grid);
        waitFor("tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        clickItem(grid, 0); // 新增
        // Main is paused as the manager opens, matching a real screen change, so the later resume
        // triggers its reload.
        mainCtl.pause();
        // The started manager is taken as a controller so it can be paused and resumed in turn
        // around the select screen.
        ActivityController<ShutcutMenuHomeActivity> homeCtl = nextCtl(main, ShutcutMenuHomeActivity.class);
        ShutcutMenuHomeActivity home = homeCtl.get();
        EvCornerListView categories = home.findViewById(R.id.shutcut_tabview_add);
        assertEquals(Arrays.asList("营业分析", "营收报表"), rowTexts(categories, R.id.tv));

        // 营收报表: the four reports, all added
        categories.getChildAt(1).performClick();
        // The same pause-then-resume pattern is used here so the manager's saved list is rebuilt
        // when the select screen closes.
        homeCtl.pause();
        ShutcutMenuSelectActivity select = nextCtl(home, ShutcutMenuSelectActivity.class).get();
        EvCornerListView menus = select.findViewById(R.id.shutcut_tabview_select);
        // The select screen builds its rows after starting, so the four report rows are awaited
        // before they are read.
        waitFor("reports", () -> menus.getChildCount() == 4);
        assertEquals(Arrays.asList("营收报表", "酒水报表", "包房报表", "资源报表"),
                rowTexts(menus, R.id.shutcut_select_tv));
        // Each tap saves one report and shows the same toast, which brings the saved count to four
        // of the five allowed.
        for (int i = 0; i < 4; i++) {
            menus.getChildAt(i).performClick();
            assertEquals("成功保存快捷模块!", latestToast());
        }
        assertEquals(Arrays.asList(true, true, true, true), ticks(menus));
        select.findViewById(R.id.nav_btn_right).performClick(); // 完成
        assertTrue(select.isFinishing());

        // 营业分析: a fifth is added, a sixth refused; a ticked row is removed again
        homeCtl.resume();
        categories.getChildAt(0).performClick();
        homeCtl.pause();
        select = nextCtl(home, ShutcutMenuSelectActivity.class).get();
        EvCornerListView analyses = select.findViewById(R.id.shutcut_tabview_select);
        waitFor("analyses", () -> analyses.getChildCount() == 6);
        // With four saved, row 0 becomes the fifth; row 1 would be the sixth and is refused with
        // the toast, leaving only row 0 ticked.
        analyses.getChildAt(0).performClick();
        analyses.getChildAt(1).performClick();
        assertEquals("已选数量已达到5个!", latestToast());
        assertEquals(Arrays.asList(true, false, false, false, false, false), ticks(analyses));
        // Tapping a ticked row removes it (5 - 1 = 4), which makes room for row 1 (4 + 1 = 5), so
        // the ticks swap.
        analyses.getChildAt(0).performClick();
        analyses.getChildAt(1).performClick();
        assertEquals(Arrays.asList(false, true, false, false, false, false), ticks(analyses));

        // the manager lists the saved ones; tapping one removes it
        homeCtl.resume();
        // On resume the manager lists the saved shortcuts in saving order, so the analysis saved
        // last, row 1, comes fifth.
        EvCornerListView saved = home.findViewById(R.id.shutcut_tabview_selected);
        waitFor("saved list", () -> saved.getChildCount() == 5);
        assertEquals(Arrays.asList("营收报表", "酒水报表", "包房报表", "资源报表", "赠送分析"),
                rowTexts(saved, R.id.tv));
        saved.getChildAt(0).performClick();
        // The list updates straight after a removal, with no resume in between.
        assertEquals(Arrays.asList("酒水报表", "包房报表", "资源报表", "赠送分析"), rowTexts(saved, R.id.tv));

        // back on the home page the grid shows them, then "新增"
        mainCtl.resume();
        // Four remaining shortcuts plus "新增" give the five tiles.
        waitFor("tiles", () -> grid.getAdapter().getCount() == 5);
        assertEquals(Arrays.asList("酒水报表", "包房报表", "资源报表", "赠送分析", "新增"), tileNames(grid));
    }

    @Test
    public void gridEditModeReordersAndDeletesAndKeepsTheOrder() {
        // Four shortcuts plus "新增" give five tiles, leaving room in the layout for the drag.
        saveShortcuts(DEMO_IP, DEMO_PORT, "100", "101", "102", "103");
        MainActivity main = demoMain();
        DragSortGridView grid = main.findViewById(R.id.grid);
        waitFor("tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        // Children must be laid out before center() can read their positions.
        settle();

        // a long press starts edit mode: "新增" goes, each tile shows its delete button
        View first = grid.getChildAt(0);
        // The long press is made by holding ACTION_DOWN for 1000 ms of looper time; later events
        // use t + 1100 and beyond so they come after the hold.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, center(grid, 0)));
        idleFor(1000);
        assertTrue(grid.isEditModal());
        // Edit mode drops the "新增" item from the adapter, so only the four shortcuts remain.
        assertEquals(Arrays.asList("营收报表", "酒水报表", "包房报表", "资源报表"), tileNames(grid));
        settle();
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.delete).getVisibility());

        // drag the first tile onto the third
        grid.dispatchTouchEvent(event(t + 1100, MotionEvent.ACTION_MOVE, center(grid, 1)));
        grid.dispatchTouchEvent(event(t + 1200, MotionEvent.ACTION_MOVE, center(grid, 2)));
        grid.dispatchTouchEvent(event(t + 1300, MotionEvent.ACTION_UP, center(grid, 2)));
        settle();
        assertEquals(Arrays.asList("酒水报表", "包房报表", "营收报表", "资源报表"), tileNames(grid));

        // delete 包房报表, then a tap on a tile leaves edit mode
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        settle();
        assertEquals(Arrays.asList("酒水报表", "营收报表", "资源报表"), tileNames(grid));
        // In edit mode a tap only leaves edit mode; the null check confirms that no screen was
        // started and "新增" comes back.
        clickItem(grid, 0);
        assertFalse(grid.isEditModal());
        assertNull("a tap in edit mode opens nothing", shadowOf(main).getNextStartedActivity());
        assertEquals(Arrays.asList("酒水报表", "营收报表", "资源报表", "新增"), tileNames(grid));

        // the order is kept: the next start of the home page shows it
        waitFor("saved order", () -> savedShortcutNames(DEMO_IP, DEMO_PORT).size() == 3);
        MainActivity again = demoMain();
        DragSortGridView grid2 = again.findViewById(R.id.grid);
        waitFor("tiles", () -> grid2.getAdapter() != null && grid2.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("酒水报表", "营收报表", "资源报表", "新增"), tileNames(grid2));
    }

    // ---- J20 ----

    @Test
    public void roomsShowOnePagePerAreaWithFiltersPopupAndLayout() throws Exception {
        KtvServer server = KtvServer.shared();
        // This logs in at 一号店 and opens the rooms tab with its pages loaded.
        MainActivity main = roomsAt(server);

        // one page per area (the server's "全部" first), each with its rooms and total
        assertEquals("全部", text(main, R.id.nav_tv_tittle));
        // Four pages: the server's "全部" area plus three floors, giving 4 + 4 + 4 = 12 rooms on the
        // first page.
        List<View> pages = pages(main);
        assertEquals(4, pages.size());
        assertEquals("共12间", text(pages.get(0), R.id.pull_refresh_total));
        assertEquals(Arrays.asList("101", "102", "103", "105"), roomNames(pages.get(1)));
        assertEquals(Arrays.asList("201", "202", "203", "205"), roomNames(pages.get(2)));
        assertEquals(Arrays.asList("301", "302", "303", "305"), roomNames(pages.get(3)));
        assertEquals("共4间", text(pages.get(3), R.id.pull_refresh_total));

        // status filter: "使用" keeps the rooms in use on every page
        tap(main.findViewById(R.id.room_btn_use));
        assertEquals(Arrays.asList("102", "201", "205", "301"), roomNames(pages.get(0)));
        assertEquals("共2间", text(pages.get(2), R.id.pull_refresh_total));
        tap(main.findViewById(R.id.room_btn_all));
        assertEquals("共12间", text(pages.get(0), R.id.pull_refresh_total));

        // the title opens the area popup; picking 二楼 shows its page
        main.findViewById(R.id.nav_tv_tittle).performClick();
        idle();
        ListView areas = popupList(R.id.main_pop_lv);
        assertEquals(Arrays.asList("全部", "一楼", "二楼", "三楼"), itemTexts(areas));
        clickItem(areas, 2);
        settle();
        assertEquals("二楼", text(main, R.id.nav_tv_tittle));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.room_viewpager)).getCurrentItem());

        // the left nav button switches between one detailed column and three plain ones
        GridView grid = grid(pages.get(2));
        assertEquals(1, grid.getNumColumns());
        // In the one-column layout each cell shows a bottom line that ends with the waiter's name.
        assertTrue(firstRow(grid, R.id.room_tv_bottom).getText().toString().endsWith(" | 服务员:王强"));
        tap(main.findViewById(R.id.nav_btn_left));
        settle();
        assertEquals(3, grid.getNumColumns());
        assertEquals(View.GONE, firstRow(grid, R.id.room_tv_bottom).getVisibility());
        tap(main.findViewById(R.id.nav_btn_left));
        settle();
        assertEquals(1, grid.getNumColumns());
        assertEquals(View.VISIBLE, firstRow(grid, R.id.room_tv_bottom).getVisibility());
    }

    @Test
    public void roomStatusButtonsFollowTheStatusCodes() throws Exception {
        // Each filter button is checked alone on the first page, so each room appears under
        // exactly one status.
        KtvServer server = KtvServer.shared();
        MainActivity main = roomsAt(server);
        View all = pages(main).get(0);
        // RoomStat: 1 empty, 5 use, 3 book, 10 look, 4/14 lock, 2/7 checkout, 6/8 wash, 12 and others bug
        int[] buttons = {R.id.room_btn_empty, R.id.room_btn_use, R.id.room_btn_book, R.id.room_btn_look,
                R.id.room_btn_lock, R.id.room_btn_checkout, R.id.room_btn_wash, R.id.room_btn_bug};
        // rooms[i] is the expected result of buttons[i]; for example buttons[4], lock, leaves only
        // 202.
        String[][] rooms = {{"101"}, {"102", "201", "205", "301"}, {"103", "302"}, {"303"}, {"202"}, {"105"},
                {"203"}, {"305"}};
        ViewGroup strip = main.findViewById(R.id.room_scrolllayout);
        for (int i = 0; i < buttons.length; i++) {
            // The strip holds three buttons per page, so before buttons 3 and 6 it is swiped one
            // page left.
            if (i == 3 || i == 6) {
                // the next three buttons are on the strip's next page: swipe it left
                swipeLeft(strip);
                // The snapped scroll is a whole number of strip widths: i = 3 gives 1 × width and
                // i = 6 gives 2 × width.
                assertEquals(i / 3 * strip.getWidth(), strip.getScrollX());
            }
            tap(main.findViewById(buttons[i]));
            assertEquals(Arrays.asList(rooms[i]), roomNames(all));
        }
    }

    @Test
    public void roomsRefreshFromTheNavButtonAsksTheVenueAgain() throws Exception {
        // A fresh server is used because this test stops it.
        KtvServer server = KtvServer.fresh();
        try {
            MainActivity main = roomsAt(server);
            // The old page is kept to show that the refresh rebuilt the pages, rather than just
            // re-reading them.
            View before = pages(main).get(0);

            tap(main.findViewById(R.id.nav_btn_right));
            // A refresh replaces the page views, so the wait needs four pages, a new first page,
            // and a bound total before the count is read.
            waitFor("new pages", () -> pages(main).size() == 4 && pages(main).get(0) != before
                    && !text(pages(main).get(0), R.id.pull_refresh_total).isEmpty());
            assertEquals("共12间", text(pages(main).get(0), R.id.pull_refresh_total));

            // with the venue gone the refresh fails with a toast
            server.stop();
            tap(main.findViewById(R.id.nav_btn_right));
            waitForToast("网络请求异常，请稍后重试");
        } finally {
            // The stop in finally ensures the server does not outlive the test when an assertion
            // fails.
            server.stop();
        }
    }

    // ---- J21 ----

    @Test
    public void roomInUseShowsBillAndOrdersAndOtherRoomsAnswerWithAMessage() throws Exception {
        KtvServer server = KtvServer.shared();
        MainActivity main = roomsAt(server);
        // On the first page, positions follow room order 101, 102, 103, 105, 201, 202, …, so
        // position 0 is 101 and position 1 is 102.
        GridView grid = grid(pages(main).get(0));

        // 101 is free
        clickItem(grid, 0);
        // Rooms that are neither in use nor locked answer with a toast and start no screen.
        assertEquals("非使用和锁定状态", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 102 is in use
        clickItem(grid, 1);
        RoomDetailInfoActivity detail = next(main, RoomDetailInfoActivity.class);
        assertEquals("102", text(detail, R.id.nav_tv_tittle));
        EvPinnedHeaderListView list = detail.findViewById(R.id.roomdetail_pinnedlistview);
        // Orders load after the detail screen opens, so the wait is for more than the ten fixed
        // rows.
        waitFor("orders", () -> list.getAdapter().getCount() > 10);
        // The rows are 0 and 9 as section headers, 1 to 8 as basic info, and 10 to 12 as three
        // orders, 13 in all.
        List<View> rows = rows(list);
        assertEquals("基本信息", text(rows.get(0), R.id.roomdetail_section_tvleft));
        assertEquals("账单号", text(rows.get(1), R.id.roomdetail_listitem_tvleft));
        assertEquals("包厢费", text(rows.get(3), R.id.roomdetail_listitem_tvleft));
        assertEquals("¥198", text(rows.get(3), R.id.roomdetail_listitem_tvright));
        assertEquals("应收金额", text(rows.get(8), R.id.roomdetail_listitem_tvleft));
        assertEquals("酒水详情", text(rows.get(9), R.id.roomdetail_section_tvleft));
        assertEquals(13, rows.size());

        // the package with its two sub-orders, the gift with its tag, the plain order without
        View pkg = rows.get(10);
        assertEquals("欢唱套餐A", text(pkg, R.id.roomdetail_tv_mattername));
        assertEquals("588/套 x 1", text(pkg, R.id.roomdetail_tv_unitandprice));
        assertEquals("李娜", text(pkg, R.id.roomdetail_tv_orderman));
        assertEquals("¥588", text(pkg, R.id.roomdetail_tv_total));
        ViewGroup subs = pkg.findViewById(R.id.roomdetail_suborder);
        assertEquals(2, subs.getChildCount());
        assertEquals("百威啤酒", ((TextView) ((ViewGroup) subs.getChildAt(0)).getChildAt(0)).getText().toString());
        // Only the gift order shows the tag image; the package and the plain order keep it
        // invisible.
        assertEquals(View.INVISIBLE, pkg.findViewById(R.id.roomdetail_iv_tag).getVisibility());
        View gift = rows.get(11);
        assertEquals("爆米花", text(gift, R.id.roomdetail_tv_mattername));
        assertEquals(View.VISIBLE, gift.findViewById(R.id.roomdetail_iv_tag).getVisibility());
        assertEquals("¥0", text(gift, R.id.roomdetail_tv_total));
        assertEquals(View.INVISIBLE, rows.get(12).findViewById(R.id.roomdetail_iv_tag).getVisibility());
    }

    @Test
    public void lockedRoomOpensItsDetailAndAFailedBillIsToasted() throws Exception {
        KtvServer server = KtvServer.shared();
        MainActivity main = roomsAt(server);
        GridView grid = grid(pages(main).get(0));

        // 202 is locked (RoomStat 4): its detail opens; the venue has no bill for it
        clickItem(grid, 5);
        RoomDetailInfoActivity detail = next(main, RoomDetailInfoActivity.class);
        assertEquals("202", text(detail, R.id.nav_tv_tittle));
        waitForToast("202包厢当前没有消费账单");
        EvPinnedHeaderListView list = detail.findViewById(R.id.roomdetail_pinnedlistview);
        // When the bill request fails, the list keeps only its two section headers.
        assertEquals(2, list.getAdapter().getCount()); // the two section headers only
    }

    // ---- J14 ----

    @Test
    public void demoSwitchesToTheSecondVenueAndItsData() {
        MainActivity main = demoMain();
        // The rooms tab is opened once before the switch, so it can be shown to reload from the
        // second data set afterwards.
        tap(main.findViewById(R.id.tab_btn_room));
        waitForRooms(main);
        assertEquals("101", roomNames(pages(main).get(0)).get(0));
        tap(main.findViewById(R.id.tab_btn_main));

        // On the home tab the title opens the venue popup (home_pop_lv); on the rooms tab it opens
        // the area popup (main_pop_lv).
        main.findViewById(R.id.nav_tv_tittle).performClick();
        idle();
        ListView venues = popupList(R.id.home_pop_lv);
        assertEquals(Arrays.asList("场所一", "场所二"), itemTexts(venues));
        clickItem(venues, 1);
        waitFor("switch", () -> "场所二".equals(text(main, R.id.nav_tv_tittle)));
        // The switch keeps the demo IP but changes the port and the current server in AppConfig.
        assertEquals(DEMO_IP, app().P_ServerIP);
        assertEquals("2222", app().P_ServerPort);
        assertEquals("场所二", AppConfig.getAppConfig(app()).getCurrentServer().getServerName());

        // the rooms page is loaded again, from the second data set
        tap(main.findViewById(R.id.tab_btn_room));
        waitForRooms(main);
        assertEquals("A001", roomNames(pages(main).get(0)).get(0));
        main.findViewById(R.id.nav_tv_tittle).performClick();
        idle();
        assertEquals(Arrays.asList("全部包厢", "A区", "B区", "C区", "V区"), itemTexts(popupList(R.id.main_pop_lv)));
    }

    @Test
    public void venueSwitchIsRefusedWithoutRememberedPasswordAndUndoneOnFailure() throws Exception {
        // Three venues: 一号店 at the live server, 二号店 at port 1, and 三号店 at a server already
        // stopped, so a request to it fails.
        KtvServer server = KtvServer.shared();
        KtvServer gone = KtvServer.fresh();
        gone.stop();
        saveVenue("一号店", server.port);
        saveVenue("二号店", 1); // never asked: the switch is refused first
        saveVenue("三号店", gone.port);
        // 三号店 remembers its password, as a login with "记住密码" leaves it
        ServerDao dao = new ServerDao(app());
        // Only 三号店 gets a remembered, DES-encrypted password. 二号店 has none, so it is refused
        // before any network call.
        dao.updateLoginSuccessInfo("127.0.0.1", "" + gone.port, "8002", "102",
                CipherUtil.encrypt("666666", CipherUtil.getDESKey("CHANGEME".getBytes()), "DES"), true, false);
        dao.close();
        useVenue("一号店", server.port);
        MainActivity main = logIn(login(), "8001", "123456");
        waitFor("user info", () -> "赵总".equals(text(main, R.id.home_tv_name)));

        main.findViewById(R.id.nav_tv_tittle).performClick();
        idle();
        ListView venues = popupList(R.id.home_pop_lv);
        assertEquals(Arrays.asList("一号店", "二号店", "三号店"), itemTexts(venues));
        clickItem(venues, 1);
        // The refusal comes from the remembered-password check, which is why 二号店's unused port
        // never matters.
        assertEquals("该场所未记住密码,无法切换", latestToast());

        // 三号店's server does not answer: the toast, and the app stays at 一号店
        main.findViewById(R.id.nav_tv_tittle).performClick();
        idle();
        // The popup closed after the first pick, so it is opened again before 三号店 at index 2 is
        // chosen.
        clickItem(popupList(R.id.home_pop_lv), 2);
        waitForToast("网络请求异常，请稍后重试");
        // After the failed switch the title, port and header all still show 一号店.
        assertEquals("一号店", text(main, R.id.nav_tv_tittle));
        assertEquals("" + server.port, app().P_ServerPort);
        assertEquals("赵总", text(main, R.id.home_tv_name));
    }

    // ---- report and analysis tabs ----

    @Test
    public void reportAndAnalysisTabButtonsOpenTheirScreens() {
        MainActivity main = demoMain();
        // Opening the report tab also sets the title, which is checked before its buttons are
        // clicked.
        tap(main.findViewById(R.id.tab_btn_report));
        assertEquals("营收报表", text(main, R.id.nav_tv_tittle));
        int[] reports = {R.id.report_btn_revenue, R.id.report_btn_wine, R.id.report_btn_room,
                R.id.report_btn_resource, R.id.report_btn_onjob};
        Class<?>[] reportScreens = {RevenueReportActivity.class, WineReportActivity.class,
                RoomReportActivity.class, ResourceReportActivity.class, OnjobReportActivity.class};
        // reports[i] and reportScreens[i] line up, and each started intent is taken off the queue
        // before the next click.
        for (int i = 0; i < reports.length; i++) {
            main.findViewById(reports[i]).performClick();
            assertStarted(main, reportScreens[i]);
        }
        tap(main.findViewById(R.id.tab_btn_analysis));
        assertEquals("营业分析", text(main, R.id.nav_tv_tittle));
        int[] analyses = {R.id.analysis_btn_yingye, R.id.analysis_btn_zengsong, R.id.analysis_btn_zhifu,
                R.id.analysis_btn_kaifang, R.id.analysis_btn_jiushui, R.id.analysis_btn_yuding};
        Class<?>[] analysisScreens = {YingyeAnalysisActivity.class, PresentAnalysisActivity.class,
                PayAnalysisActivity.class, OpenRoomAnalysisActivity.class, WineAnalysisActivity.class,
                BookAnalysisActivity.class};
        for (int i = 0; i < analyses.length; i++) {
            main.findViewById(analyses[i]).performClick();
            assertStarted(main, analysisScreens[i]);
        }
    }

    // ---- helpers ----

    /** A venue saved as RegisterDeviceActivity saves it after 8022. */
    private static void saveVenue(String name, int port) {
        Server venue = new Server();
        venue.setServerName(name);
        venue.setServerIP("127.0.0.1");
        venue.setServerPort("" + port);
        venue.setMachineName("前台");
        ServerDao dao = new ServerDao(app());
        // The test requires addServer to return 0 for each venue saved.
        assertEquals(0, dao.addServer(venue, 0));
        dao.close();
    }

    /** The venue made current (RegisterDeviceActivity "下一步"), as the next start finds it. */
    private static void useVenue(String name, int port) {
        // This stores the current venue and marks a venue as present, as a later start expects.
        Server venue = new Server();
        venue.setServerName(name);
        venue.setServerIP("127.0.0.1");
        venue.setServerPort("" + port);
        AppConfig.getAppConfig(app()).setCurrentServer(venue);
        AppConfig.getAppConfig(app()).setExistPlace(true);
        // AppContext.onCreate reads the current venue into P_ServerIP/Port
        app().P_ServerIP = "127.0.0.1";
        app().P_ServerPort = "" + port;
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks exactly one
        // start and a missing start shows as null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Shortcuts saved for a venue, in this order, as the shortcut manager stores them. */
    private static void saveShortcuts(String ip, String port, String... ids) {
        // Rows already saved for this IP and port are deleted first, so the saved list is exactly
        // the ids given, in order.
        ShutcutDao dao = new ShutcutDao(app());
        dao.deleteSelectedShutcut(ip, port, null);
        for (String id : ids) {
            UserShutcut s = new UserShutcut();
            s.setIp(ip);
            s.setPort(port);
            s.setID(id);
            dao.addSelectedShutcut(s);
        }
        dao.close();
    }

    private static List<String> savedShortcutNames(String ip, String port) {
        ShutcutDao dao = new ShutcutDao(app());
        // Null from the DAO is treated as an empty list, so a caller can wait on size() without a
        // null check.
        List<UserShutcut> saved = dao.selectUserSelectedShutcut(ip, port, 2);
        dao.close();
        List<String> names = new ArrayList<>();
        if (saved != null) {
            for (UserShutcut s : saved) {
                names.add(s.getName());
            }
        }
        return names;
    }

    private static List<String> tileNames(GridView grid) {
        // Names come from the adapter's items rather than from views, so the "新增" item is counted
        // too.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((UserShutcut) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Lets layout and short animations run. */
    private static void settle() {
        // Five steps of 50 ms (250 ms in all) let posted layout passes and short animations run
        // between steps.
        for (int i = 0; i < 5; i++) {
            idleFor(50);
        }
    }

    /** A quick finger swipe from right to left across the view. */
    private static void swipeLeft(View v) {
        // The finger goes down at 90% of the width and moves 20% per step, reaching 70%, 50%, 30%
        // and 10%, then lifts at 10% after 50 ms, which makes a fast fling to the left.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, new float[] {v.getWidth() * 0.9f, y}));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    v.getWidth() * (0.9f - 0.2f * i), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() * 0.1f, y, 0));
        // the snap runs as the view is drawn, frame by frame
        for (int i = 0; i < 30; i++) {
            idleFor(16);
            v.computeScroll();
        }
    }

    private static MotionEvent event(long downTime, int action, float[] xy) {
        // The event time is never earlier than the down time, even when the looper clock has not
        // yet reached a down time passed in ahead of it.
        return MotionEvent.obtain(downTime, Math.max(downTime, SystemClock.uptimeMillis()), action, xy[0], xy[1], 0);
    }

    private static float[] center(ViewGroup parent, int child) {
        View v = parent.getChildAt(child);
        // The child's center is in the parent's coordinates, taken from its layout bounds, so
        // layout must have run first.
        return new float[] {v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f};
    }

    /** A tap on the row or tile at position (laid out first). */
    private static void clickItem(AdapterView<?> list, int position) {
        settle();
        // Children are indexed from the first visible position; for example position 5 with first
        // visible 0 is child 5.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        // performItemClick calls the item listener directly, with no touch dispatch.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> rowTexts(ViewGroup rows, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(text(rows.getChildAt(i), id));
        }
        return texts;
    }

    private static List<Boolean> ticks(ViewGroup rows) {
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ticks.add(rows.getChildAt(i).findViewById(R.id.shutcut_select_iv).getVisibility() == View.VISIBLE);
        }
        return ticks;
    }

    /** Every row the list's adapter makes, as the list would show it. */
    private static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view makes the adapter build a new view for every position, including
            // rows that are off screen or not attached.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    private static List<String> itemTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Each popup row is expected to be a plain TextView.
            texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    private static ListView popupList(int id) {
        // The popup is taken from the application shadow as the latest one shown, and it must
        // still be showing.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        assertTrue(popup.isShowing());
        settle();
        return popup.getContentView().findViewById(id);
    }

    private static void waitForRooms(MainActivity main) {
        waitFor("rooms", () -> {
            List<View> pages = pages(main);
            // A non-empty total on the first page shows that its rooms are bound, not just that
            // the page view exists.
            return !pages.isEmpty() && !text(pages.get(0), R.id.pull_refresh_total).isEmpty();
        });
        settle();
    }

    /** The area pages, left to right. */
    private static List<View> pages(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.room_viewpager);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // ViewPager children are not kept in position order, so they are sorted by their left
        // edge; this needs layout to have run.
        pages.sort(Comparator.comparingInt(View::getLeft));
        return pages;
    }

    /** Main after 8001 logged in at the stand-in venue 一号店, on the rooms tab with its pages loaded. */
    private static MainActivity roomsAt(KtvServer server) {
        saveVenue("一号店", server.port);
        useVenue("一号店", server.port);
        MainActivity main = logIn(login(), "8001", "123456");
        tap(main.findViewById(R.id.tab_btn_room));
        waitForRooms(main);
        return main;
    }

    /** The rooms grid of one area page. */
    private static GridView grid(View page) {
        // The pull-to-refresh wrapper holds the GridView that carries the adapter and the columns.
        return ((PullToRefreshGridView) page.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    private static List<String> roomNames(View page) {
        GridView grid = grid(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Names come from fresh adapter views, so they follow the current filter whatever is
            // scrolled into view.
            names.add(text(grid.getAdapter().getView(i, null, grid), R.id.room_tv_tittle));
        }
        return names;
    }

    private static TextView firstRow(GridView grid, int id) {
        // Child 0 is the first laid-out cell, which exists only after settle has run.
        return (TextView) grid.getChildAt(0).findViewById(id);
    }
}
