package com.cynonex.ktvdecisionmaking.activity.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;

import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J27-J32: the six analyses, opened from the main screen's analysis tab, in the demo and against
 * the venue-server stand-in (user 8001). Charts are drawn with native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnalysesTest extends AppTestBase {

    /** J27: this week's business by weekday as a drawn line, then this month's by week. */
    @Test
    public void businessAnalysisInDemo() throws Exception {
        YingyeAnalysisActivity screen = openAnalysis(demoMain(), R.id.analysis_btn_yingye, YingyeAnalysisActivity.class);
        assertEquals(Arrays.asList("1=7.8306", "2=4.6655", "3=5.472", "4=6.562", "5=9.8497", "6=6.1179", "7=5.5572"),
                points(screen));
        assertEquals("星期一", screen.mXYRenderer.getTextLabels().get(1.0));
        assertEquals("单位:万元", screen.mXYRenderer.getYTitle());
        assertTrue("line drawn", pixels(screen.mChartView, Color.BLUE).size() > 0);

        search(screen, R.id.tab_btn_tomonth);
        assertEquals(4, screen.mDataset.getSeriesAt(0).getItemCount());
        assertEquals("第四周", screen.mXYRenderer.getTextLabels().get(4.0));
    }

    /** J28: this week's gifts per business day (Monday = 1 ... today), in yuan. */
    @Test
    public void presentAnalysisAgainstStandIn() throws Exception {
        PresentAnalysisActivity screen = openAnalysis(realMain(KtvServer.shared()), R.id.analysis_btn_zengsong,
                PresentAnalysisActivity.class);
        int today = LocalDate.now().getDayOfWeek().getValue();
        // the data holds a business day for each of the last nine days; today's gifts are 180 + 190
        List<String> points = points(screen);
        assertEquals(today, points.size());
        assertEquals(today + "=370.0", points.get(today - 1));
        assertEquals("单位:元", screen.mXYRenderer.getYTitle());
    }

    /** J29: this week's payments as slices "name:share%"; the touched slice, and only it, is highlighted. */
    @Test
    public void payAnalysisPieInDemo() throws Exception {
        PayAnalysisActivity screen = openAnalysis(demoMain(), R.id.analysis_btn_zhifu, PayAnalysisActivity.class);
        assertEquals(Arrays.asList("现金:67.81%", "会员卡:6.07%", "银行卡:25.24%", "挂账:0.88%"), slices(screen));
        touchSlice(screen, 2);
        assertEquals(Arrays.asList(false, false, true, false), highlighted(screen));
        touchSlice(screen, 0);
        assertEquals(Arrays.asList(true, false, false, false), highlighted(screen));
    }

    /** J30: a custom range of two weeks picked in the date picker: one point a week, "第一周", "第二周"; then one day. */
    @Test
    public void openRoomAnalysisCustomRange() throws Exception {
        OpenRoomAnalysisActivity screen = openAnalysis(realMain(KtvServer.shared()), R.id.analysis_btn_kaifang,
                OpenRoomAnalysisActivity.class);
        tap(screen.findViewById(R.id.tab_btn_tocustomer));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.analyse_llyt_timeroot).getVisibility());
        LocalDate today = LocalDate.now();
        pickDate(screen, R.id.analyse_btn_begintime, today.minusDays(13));
        pickDate(screen, R.id.analyse_btn_endtime, today);
        waitLoaded();
        // rooms opened 13 to 7 days ago and 6 days ago to today, from stubs/ktv_data.json
        assertEquals(Arrays.asList("1=26.0", "2=66.0"), points(screen));
        assertEquals("第二周", screen.mXYRenderer.getTextLabels().get(2.0));
        assertEquals("单位:间", screen.mXYRenderer.getYTitle());

        // today alone: one point, and still a y range around it
        pickDate(screen, R.id.analyse_btn_begintime, today);
        waitLoaded();
        assertEquals(1, points(screen).size());
        double y = screen.mDataset.getSeriesAt(0).getY(0);
        assertTrue(screen.mXYRenderer.getYAxisMin() < y && y < screen.mXYRenderer.getYAxisMax());
    }

    /** J31: this month's wine sales as a pie. */
    @Test
    public void wineAnalysisMonthInDemo() {
        WineAnalysisActivity screen = openAnalysis(demoMain(), R.id.analysis_btn_jiushui, WineAnalysisActivity.class);
        search(screen, R.id.tab_btn_tomonth);
        assertEquals(Arrays.asList("洋酒类:1.85%", "啤酒类:45.69%", "小吃类:24.38%", "果盘类:3.94%", "饮料类:21.75%",
                "开房套餐:2.39%"), slices(screen));
    }

    /** J32: this week's bookings; a range without business days gives the server's message and the fail view. */
    @Test
    public void bookAnalysisAndEmptyRange() throws Exception {
        BookAnalysisActivity screen = openAnalysis(realMain(KtvServer.shared()), R.id.analysis_btn_yuding,
                BookAnalysisActivity.class);
        int today = LocalDate.now().getDayOfWeek().getValue();
        assertEquals(today + "=7.0", points(screen).get(today - 1));

        tap(screen.findViewById(R.id.tab_btn_tocustomer));
        pickDate(screen, R.id.analyse_btn_begintime, LocalDate.now().minusDays(40));
        pickDate(screen, R.id.analyse_btn_endtime, LocalDate.now().minusDays(30));
        waitForToast("所选时间段内没有营业数据");
        waitLoaded();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.analyse_llyt_loadfail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.analysis_chart).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Analysis tab, then the analysis button; waits for the first chart. */
    private static <T extends BaseAnalysisActivity> T openAnalysis(MainActivity main, int button, Class<T> screen) {
        tap(main.findViewById(R.id.tab_btn_analysis));
        tap(main.findViewById(button));
        T analysis = next(main, screen);
        waitLoaded();
        return analysis;
    }

    /** The line chart's points as "x=y". */
    private static List<String> points(BaseAnalysisActivity screen) {
        assertSame(screen.mChartView, ((ViewGroup) screen.findViewById(R.id.analysis_chart)).getChildAt(0));
        XYSeries series = screen.mDataset.getSeriesAt(0);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < series.getItemCount(); i++) {
            out.add(Math.round(series.getX(i)) + "=" + (float) series.getY(i));
        }
        return out;
    }

    private static List<String> slices(BaseAnalysisActivity screen) {
        assertSame(screen.mChartView, ((ViewGroup) screen.findViewById(R.id.analysis_chart)).getChildAt(0));
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < screen.mSeries.getItemCount(); i++) {
            out.add(screen.mSeries.getCategory(i));
        }
        return out;
    }

    private static List<Boolean> highlighted(BaseAnalysisActivity screen) {
        List<Boolean> out = new ArrayList<Boolean>();
        for (int i = 0; i < screen.mSeries.getItemCount(); i++) {
            out.add(screen.mRenderer.getSeriesRendererAt(i).isHighlighted());
        }
        return out;
    }

    /** Touches the pie where slice i is drawn (a pixel of its colour inside the pie, not the legend). */
    private static void touchSlice(BaseAnalysisActivity screen, int i) {
        List<int[]> drawn = pixels(screen.mChartView, screen.mRenderer.getSeriesRendererAt(i).getColor());
        touch(screen.mChartView, drawn.get(drawn.size() / 2));
    }

    /** The view's pixels of that colour, as {x, y}, in reading order. */
    private static List<int[]> pixels(View view, int color) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        List<int[]> out = new ArrayList<int[]>();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    out.add(new int[] {x, y});
                }
            }
        }
        return out;
    }

    /** A finger down and up at that point of the view. */
    private static void touch(View view, int[] at) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

}
