package com.cynonex.ktvdecisionmaking.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;
import com.cynonex.ktvdecisionmaking.activity.NewCalendarActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J22-J26: the five reports, opened from the main screen's report tab, in the demo and against
 * the venue-server stand-in (user 8001); J33: the date picker of their custom range.
 */
public class ReportsTest extends AppTestBase {

    /** J22: today's sections, the jump bar, and the fail view for the demo's "yesterday" (Status false). */
    @Test
    public void revenueReportInDemo() {
        RevenueReportActivity report = openReport(demoMain(), R.id.report_btn_revenue, RevenueReportActivity.class);
        assertEquals("营业汇总", title(report));
        List<String> rows = rows(report);
        assertEquals(Arrays.asList("酒水销售|合计:106624", "销售|106624", "包厢销售|合计:0"), rows.subList(0, 3));
        assertEquals(Arrays.asList("酒", "包", "会", "其", "营"), filters(report));

        // "会" jumps to the third section's header (row 6) and is the one highlighted
        ViewGroup bar = report.findViewById(R.id.report_llyt_fiter);
        tap(bar.getChildAt(2));
        idleFor(100);
        assertEquals(6, report.m_lvRevenue.getFirstVisiblePosition());
        assertEquals("会员充值|合计:10000", rows.get(6));
        assertTrue(shows(bar.getChildAt(2), R.drawable.report_fiter_selected));
        assertTrue(shows(bar.getChildAt(0), R.drawable.report_fiter_normal));
        // dragging the list back to its top highlights the first section's entry
        drag(report.m_lvRevenue, 1000);
        assertEquals(0, report.m_lvRevenue.getFirstVisiblePosition());
        assertTrue(shows(bar.getChildAt(0), R.drawable.report_fiter_selected));
        assertTrue(shows(bar.getChildAt(2), R.drawable.report_fiter_normal));

        search(report, R.id.tab_btn_yesterday);
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_llyt_loadfail).getVisibility());
        assertEquals(View.GONE, report.m_lvRevenue.getVisibility());

        search(report, R.id.tab_btn_today);
        assertEquals(View.GONE, report.findViewById(R.id.report_llyt_loadfail).getVisibility());
        assertEquals(View.VISIBLE, report.m_lvRevenue.getVisibility());
    }

    /**
     * J23: each wine row's "quantity|money" value in two columns; yesterday's figures. A venue
     * that answers with no sections leaves no jump bar.
     */
    @Test
    public void wineReportAgainstStandIn() throws Exception {
        WineReportActivity report = openReport(realMain(KtvServer.shared()), R.id.report_btn_wine, WineReportActivity.class);
        assertEquals(Arrays.asList("总计|合计:数量147 ¥6752", "销售|数量136|¥6382", "赠送|数量11|¥370",
                "洋酒小计|合计:数量3 ¥2040"), rows(report).subList(0, 4));
        assertEquals(Arrays.asList("总", "洋", "啤", "小"), filters(report));

        search(report, R.id.tab_btn_yesterday);
        assertEquals("销售|数量117|¥8788", rows(report).get(1));

        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"Status\":true,\"Results\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            app().P_ServerPort = "" + empty.getAddress().getPort();
            search(report, R.id.nav_btn_right); // 刷新
            assertEquals(0, rows(report).size());
            assertEquals(View.GONE, report.findViewById(R.id.report_scrollview).getVisibility());
        } finally {
            empty.stop(0);
        }
    }

    /** J23 in the demo: one jump-bar entry per section, the set meals under their own. */
    @Test
    public void wineReportInDemo() {
        WineReportActivity report = openReport(demoMain(), R.id.report_btn_wine, WineReportActivity.class);
        assertEquals(Arrays.asList("总", "洋", "啤", "小", "果", "饮", "套"), filters(report));
    }

    /** J24: this month's rooms opened; refresh asks again, and a venue gone gives the toast and fail view. */
    @Test
    public void roomReportMonthAndRefresh() throws Exception {
        KtvServer server = KtvServer.fresh();
        try {
            RoomReportActivity report = openReport(realMain(server), R.id.report_btn_room, RoomReportActivity.class);
            assertEquals("包房报表", title(report));
            search(report, R.id.tab_btn_tomonth);
            int opened = 0;
            for (JSONObject record : records(LocalDate.now().getDayOfMonth())) {
                JSONArray open = record.getJSONArray("open");
                for (int i = 0; i < open.length(); i++) {
                    opened += open.getInt(i);
                }
            }
            assertEquals("开房数量|" + opened, rows(report).get(2));

            server.stop();
            tap(report.getbtn_right());
            waitForToast("网络请求异常，请稍后重试");
            waitLoaded();
            assertEquals(View.VISIBLE, report.findViewById(R.id.report_llyt_loadfail).getVisibility());
        } finally {
            server.stop();
        }
    }

    /** J25: a custom range picked in the date picker: the day before yesterday to yesterday. */
    @Test
    public void resourceReportCustomRange() throws Exception {
        ResourceReportActivity report = openReport(realMain(KtvServer.shared()), R.id.report_btn_resource,
                ResourceReportActivity.class);
        assertEquals("资源统计", title(report));
        tap(report.findViewById(R.id.tab_btn_customer));
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_llyt_timeroot).getVisibility());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(report, R.id.report_btn_begintime, yesterday.minusDays(1));
        pickDate(report, R.id.report_btn_endtime, yesterday);
        waitLoaded();
        assertEquals(yesterday.getYear() + "-" + yesterday.getMonthValue() + "-" + yesterday.getDayOfMonth(),
                ((TextView) report.findViewById(R.id.report_btn_endtime)).getText().toString());
        assertEquals(Arrays.asList("总计|", "签到人次|53", "上岗人次|65"), rows(report).subList(0, 3));
    }

    /** J26 (wiring W1): the on-job report loads 8606; this week asks for every business day of the week. */
    @Test
    public void onJobReportAgainstStandIn() throws Exception {
        OnjobReportActivity report = openReport(realMain(KtvServer.shared()), R.id.report_btn_onjob, OnjobReportActivity.class);
        assertEquals("在岗统计", title(report));
        assertEquals(Arrays.asList("总计|", "在职人数|30", "应出勤人次|30", "实出勤人次|28", "出勤率|93.33%"),
                rows(report).subList(0, 5));
        assertEquals(Arrays.asList("总", "营", "服", "吧"), filters(report));

        search(report, R.id.tab_btn_toweek);
        // the data holds a business day for each of the last nine days
        assertEquals("应出勤人次|" + 30 * LocalDate.now().getDayOfWeek().getValue(), rows(report).get(2));
    }

    /** J26 in the demo: VirtualData has no on-job data and says so. */
    @Test
    public void onJobReportInDemoShowsTheDemoMessage() {
        OnjobReportActivity report = openReport(demoMain(), R.id.report_btn_onjob, OnjobReportActivity.class);
        assertEquals("暂时不提供演示数据!", latestToast());
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_llyt_loadfail).getVisibility());
    }

    /**
     * J33: the picker's month grid, previous/next month, today, a picked day returned to the
     * field, and a begin after the end refused with the code's message (no search).
     */
    @Test
    public void datePickerAndRangeOrder() {
        RevenueReportActivity report = openReport(demoMain(), R.id.report_btn_revenue, RevenueReportActivity.class);
        tap(report.findViewById(R.id.tab_btn_customer));
        LocalDate today = LocalDate.now();

        tap(report.findViewById(R.id.report_btn_begintime));
        IntentForResult asked = shadowOf(report).peekNextStartedActivityForResult();
        NewCalendarActivity picker = next(report, NewCalendarActivity.class);
        tap(picker.getbtn_left()); // 今日
        assertEquals(monthTitle(today), calendarTitle(picker));
        assertEquals(monthCells(today), cells(picker));
        tap(picker.getbtn_right()); // 确定
        assertTrue(picker.isFinishing());
        shadowOf(report).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(),
                ((TextView) report.findViewById(R.id.report_btn_begintime)).getText().toString());

        tap(report.findViewById(R.id.report_btn_endtime));
        asked = shadowOf(report).peekNextStartedActivityForResult();
        picker = next(report, NewCalendarActivity.class);
        tap(picker.findViewById(R.id.btn_next_month));
        assertEquals(monthTitle(today.plusMonths(1)), calendarTitle(picker));
        tap(picker.findViewById(R.id.btn_prev_month));
        tap(picker.findViewById(R.id.btn_prev_month));
        // a fling to the left shows the same month a year later, one to the right a year earlier
        GridView grid = picker.findViewById(R.id.gridview);
        fling(grid, -200);
        assertEquals(monthTitle(today.minusMonths(1).plusYears(1)), calendarTitle(picker));
        fling(grid, 200);
        LocalDate previous = today.minusMonths(1).withDayOfMonth(1);
        assertEquals(monthCells(previous), cells(picker));
        tapDay(picker, 1);
        tap(picker.getbtn_right());
        shadowOf(report).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(previous.getYear() + "-" + previous.getMonthValue() + "-1",
                ((TextView) report.findViewById(R.id.report_btn_endtime)).getText().toString());
        assertEquals("起始日期应该小于结束日期", latestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** Report tab, then the report's button; waits for the first answer. */
    private static <T extends BaseReportActivity> T openReport(MainActivity main, int button, Class<T> screen) {
        tap(main.findViewById(R.id.tab_btn_report));
        tap(main.findViewById(button));
        T report = next(main, screen);
        waitLoaded();
        return report;
    }

    /** A slow drag down the view by dy pixels (no fling), from its middle. */
    private static void drag(View view, int dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float at = y + Math.min(i, 3) * dy / 3f;
            MotionEvent e = MotionEvent.obtain(t, t + i * 1000, actions[i], x, at, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        idleFor(500);
    }

    /** A quick horizontal swipe across the middle of the view. */
    private static void fling(View view, int dx) {
        float x = view.getWidth() / 2f - dx / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x + i * dx / 2f, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static String monthTitle(LocalDate date) {
        return date.getYear() + "年" + date.getMonthValue() + "月";
    }

    /** Six weeks from Sunday: blanks, then the month's days from its first weekday, then blanks. */
    private static List<String> monthCells(LocalDate inMonth) {
        List<String> out = new ArrayList<String>();
        int first = inMonth.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        for (int p = 0; p < 42; p++) {
            int day = p - first + 1;
            out.add(day >= 1 && day <= inMonth.lengthOfMonth() ? "" + day : "");
        }
        return out;
    }

    /** The stand-in's business records dated within the last n days (stubs/ktv_data.json). */
    private static List<JSONObject> records(int days) throws Exception {
        JSONArray all = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ktv_data.json")),
                StandardCharsets.UTF_8)).getJSONArray("records");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("days_ago") < days) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** Whether the view's background is that drawable resource. */
    private static boolean shows(View v, int drawable) {
        return v.getBackground().getConstantState() == v.getResources().getDrawable(drawable).getConstantState();
    }

    private static String title(Activity screen) {
        return text(screen, R.id.nav_tv_tittle);
    }

    /** The list's rows as the adapter shows them: "section|remark" or "title|value(s)". */
    private static List<String> rows(BaseReportActivity report) {
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = report.m_lvRevenue.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ViewGroup row = (ViewGroup) adapter.getView(i, null, report.m_lvRevenue);
            StringBuilder s = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                View child = row.getChildAt(c);
                if (child.getVisibility() == View.VISIBLE) {
                    s.append(c > 0 ? "|" : "").append(((TextView) child).getText());
                }
            }
            out.add(s.toString());
        }
        return out;
    }

    /** The section jump bar's entries. */
    private static List<String> filters(BaseReportActivity report) {
        List<String> out = new ArrayList<String>();
        ViewGroup bar = report.findViewById(R.id.report_llyt_fiter);
        for (int i = 0; i < bar.getChildCount(); i++) {
            out.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
