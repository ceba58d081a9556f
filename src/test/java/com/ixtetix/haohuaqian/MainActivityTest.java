/*
 * Checks MainActivity's tab strip through the view tree. navigator is the CommonNavigator inside
 * the magic_indicator frame: its child 0 is the title row, and its child 1 is the line indicator,
 * whose private mCenterX is read by reflection. settle advances the main looper and the pager's
 * scroller together so animated page changes can finish.
 */
package com.ixtetix.haohuaqian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetix.haohuaqian.adapter.MyPagerAdapter;
import com.ixtetix.haohuaqian.fragments.GroupLoanFragment;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int SELECTED = Color.parseColor("#49dda3");
    private static final int NORMAL = Color.parseColor("#777777");
    private MainActivity activity;
    private ViewPager pager;
    private ViewGroup navigator;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
    }

    private TextView title(int index) {
        return (TextView) ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
    }

    private float lineCenter() throws Exception {
        // CommonNavigator adds the title row first and the indicator second, so the line is child
        // 1.
        LinePagerIndicator line = (LinePagerIndicator) navigator.getChildAt(1);
        Field field = LinePagerIndicator.class.getDeclaredField("mCenterX");
        field.setAccessible(true);
        return field.getFloat(line);
    }

    private float titleCenter(int index) {
        return title(index).getLeft() + title(index).getWidth() / 2f;
    }

    /** Runs the pager's scroll animation frame by frame, as drawing does on a device. */
    private void settle() {
        // 60 frames of 16 ms cover about a second, long enough for the page animation to end.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    private void assertSelectedTab(int index) throws Exception {
        for (int i = 0; i < 3; i++) {
            assertEquals(i == index ? SELECTED : NORMAL, title(i).getCurrentTextColor());
        }
        // Half a pixel of slack absorbs float rounding in the centre the navigator computes.
        assertEquals(titleCenter(index), lineCenter(), 0.5f);
    }

    @Test
    public void tabsOpenTheirPagesAndBackFinishes() throws Exception {
        assertEquals("商业贷款", title(0).getText().toString());
        assertEquals("公积金", title(1).getText().toString());
        assertEquals("组合贷款", title(2).getText().toString());
        assertSelectedTab(0);

        // Tapping a title selects its page. The group loan page and its housing fund field must
        // then be on screen.
        title(2).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        GroupLoanFragment group = (GroupLoanFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(2);
        assertTrue(group.getView().findViewById(R.id.et_loan_gjj).isShown());
        assertSelectedTab(2);

        activity.findViewById(R.id.title_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingMovesTabColourAndLine() throws Exception {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() - 10;
        float x = pager.getWidth() - 20;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each a 25th of the width, drag left across 40% of the pager. That starts the
        // scroll without finishing it.
        for (int step = 1; step <= 10; step++) {
            x -= pager.getWidth() / 25f;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Mid-drag, the next title receives a fraction between 0 and 1, so its colour lies
        // strictly between the two colours. The line likewise lies strictly between the two title
        // centres.
        int midColour = title(1).getCurrentTextColor();
        assertTrue(midColour != SELECTED && midColour != NORMAL);
        assertTrue(lineCenter() > titleCenter(0) && lineCenter() < titleCenter(1));

        // After release, the pager settles on page 1, and the idle state resets every title to its
        // plain colour.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertSelectedTab(1);
    }
}
