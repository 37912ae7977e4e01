package com.cynonex.ktvdecisionmaking.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.widget.calendar.CalendarAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the widgets that the screens rest on. */
public class WidgetRulesTest extends AppTestBase {

    /**
     * The calendar's click window (NewCalendarActivity takes startPositon-7 .. endPosition-7) is
     * exactly the month's days, whatever weekday the month starts on; jumps carry into the year.
     */
    @Test
    public void calendarDayPositionsFollowTheMonthsFirstWeekday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // jumps from January 2015: {jumpMonth, year, month, cell of day 1, days}
        int[][] months = {
                {1, 2015, 2, 0, 28},    // starts on a Sunday
                {-1, 2014, 12, 1, 31},  // Monday
                {7, 2015, 8, 6, 31},    // Saturday: the last day is in the sixth row
                {12, 2016, 1, 5, 31},   // a fling to the next year
        };
        for (int[] m : months) {
            CalendarAdapter adapter = new CalendarAdapter(activity, m[0], 0, 2015, 1, 0, 0, 0);
            String month = adapter.getShowYear() + "-" + adapter.getShowMonth();
            assertEquals(m[1] + "-" + m[2], month);
            int start = adapter.getStartPositon();
            int end = adapter.getEndPosition();
            assertEquals(month, m[3], start - 7);
            assertEquals(month, m[3] + m[4] - 1, end - 7);
            for (int p = 0; p < adapter.getCount(); p++) {
                boolean clickable = start <= p + 7 && p <= end - 7;
                String day = adapter.getDateByClickItem(p);
                assertEquals(month + " cell " + p, clickable ? String.valueOf(p - m[3] + 1) : "", day);
            }
        }
    }

    /**
     * A long press turns edit mode on once (the home page's adapter then drops its last "新增"
     * tile), dragging moves the tile step by step, and leaving edit mode is reported once.
     */
    @Test
    public void dragSortMovesTheTileAndReportsEditStateOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DragSortGridView grid = new DragSortGridView(activity);
        grid.setNumColumns(3);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, new ArrayList<String>(Arrays.asList("A", "B", "C", "D", "新增")));
        final List<String> events = new ArrayList<String>();
        grid.setOnEditStateChangeListener(new DragSortGridView.OnEditStateChangeListener() {
            @Override
            public void onEditState(boolean isEditModal) {
                events.add("edit " + isEditModal);
                // as MainActivity's adapter: edit mode drops the last tile, leaving it adds it back
                if (isEditModal) {
                    adapter.remove(adapter.getItem(adapter.getCount() - 1));
                } else {
                    adapter.add("新增");
                }
            }
        });
        grid.setOnReorderingListener(new DragSortGridView.OnReorderingListener() {
            @Override
            public void onReordering(int fromPosition, int toPosition) {
                events.add(fromPosition + ">" + toPosition);
                String item = adapter.getItem(fromPosition);
                adapter.remove(item);
                adapter.insert(item, toPosition);
            }
        });
        grid.setAdapter(adapter);
        activity.setContentView(grid, new ViewGroup.LayoutParams(300, 400));
        idle();

        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        touch(grid, down, MotionEvent.ACTION_MOVE, grid.getChildAt(2));
        idle();
        touch(grid, down, MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        idle();
        touch(grid, down, MotionEvent.ACTION_UP, grid.getChildAt(1));
        idle();
        assertEquals("[edit true, 0>2, 2>1]", events.toString());
        assertEquals("[B, A, C, D]", items(adapter));

        grid.setEditModal(true);
        grid.setEditModal(false);
        grid.setEditModal(false);
        assertEquals("[edit true, 0>2, 2>1, edit false]", events.toString());
        assertEquals("[B, A, C, D, 新增]", items(adapter));
    }

    private static void touch(View grid, long downTime, int action, View at) {
        float x = at.getLeft() + at.getWidth() / 2f;
        float y = at.getTop() + at.getHeight() / 2f;
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String items(ArrayAdapter<String> adapter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items.toString();
    }
}
