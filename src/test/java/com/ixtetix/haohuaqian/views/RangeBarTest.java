/*
 * Builds a RangeBar with initStatus(null, 6, 24, 1, 0), lays it out at 400 by 100 inside a
 * FrameLayout, and drives it with synthetic MotionEvents. A listener records each reported value.
 * Index 0 is the left end at LEFT, and every tick step adds 1 month. The tests check rounding to
 * the nearest tick, clamping at the right end, the effect of a second bar, drawing, and touches
 * that miss the thumb.
 */
package com.ixtetix.haohuaqian.views;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The term bar as the loan tabs set it up: 6 to 24 months, 18 ticks 20.22 px apart at mdpi. */
@RunWith(RobolectricTestRunner.class)
public class RangeBarTest {
    private static final float LEFT = 18;
    /**
     * (400 - 36) / 18 = 20.22 px per tick.
     */
    private static final float TICK = (400 - 2 * LEFT) / 18;
    private RangeBar bar;
    private final List<Integer> reported = new ArrayList<>();
    /**
     * Event times rise 10 ms per touch, so each gesture has ordered timestamps.
     */
    private long time;

    @Before
    public void setUp() {
        bar = new RangeBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        bar.initStatus(null, 6, 24, 1, 0);
        bar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(int index) {
                reported.add(index);
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(bar, 400, 100);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 100);
    }

    private void touch(int action, float x) {
        // y = 50 is the vertical middle of the 100 px bar.
        bar.onTouchEvent(MotionEvent.obtain(0, time += 10, action, x, 50, 0));
    }

    @Test
    public void draggingReportsMonthsAtTheNearestTick() {
        touch(MotionEvent.ACTION_DOWN, LEFT);
        // 2.4 ticks rounds to tick 2, giving month 6 + 2 = 8; the 2.6-tick move then rounds to
        // tick 3, giving month 9.
        touch(MotionEvent.ACTION_MOVE, LEFT + 2.4f * TICK);
        touch(MotionEvent.ACTION_MOVE, LEFT + 2.6f * TICK);
        touch(MotionEvent.ACTION_UP, LEFT + 2.6f * TICK);
        assertEquals(List.of(8, 9), reported);
        // getIndex returns the tick index, 3, while the listener got the month, 9.
        assertEquals(3, bar.getIndex());

        // past the right end the thumb stays where it was; at the end it reaches 24 months
        touch(MotionEvent.ACTION_DOWN, LEFT + 3 * TICK);
        // x = 399 lies beyond the last tick at 400 - LEFT = 382, so the move is ignored.
        touch(MotionEvent.ACTION_MOVE, 399);
        assertEquals(3, bar.getIndex());
        touch(MotionEvent.ACTION_MOVE, 400 - LEFT);
        touch(MotionEvent.ACTION_UP, 400 - LEFT);
        // The UP events at an unchanged position add no repeat 9 or 24.
        assertEquals(List.of(8, 9, 24), reported);
    }

    @Test
    public void eachBarKeepsItsOwnValues() {
        RangeBar other = new RangeBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // A second bar given its own value list must not change what the first bar reports.
        other.initStatus(new ArrayList<>(List.of(1, 2, 3)), 0, 0, 0, 0);
        touch(MotionEvent.ACTION_DOWN, LEFT);
        touch(MotionEvent.ACTION_MOVE, LEFT + 5 * TICK);
        touch(MotionEvent.ACTION_UP, LEFT + 5 * TICK);
        // Tick 5 gives month 6 + 5 = 11, from the first bar's own range.
        assertEquals(List.of(11), reported);
    }

    @Test
    public void aBarMadeInCodeDrawsItsLine() {
        // Uses the one-argument constructor with no AttributeSet, and draws the bar directly
        // without a parent.
        RangeBar made = new RangeBar(RuntimeEnvironment.getApplication());
        made.initStatus(null, 6, 24, 1, 0);
        made.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        made.layout(0, 0, 400, 100);
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        made.draw(new Canvas(bitmap));
        // 4 dp thick at mdpi, rows 48 to 51; grey right of the thumb
        assertEquals(0xFFE2E2E2, bitmap.getPixel(300, 51));
    }

    @Test
    public void aTouchAwayFromTheThumbMovesNothing() {
        // The press is at tick 10, away from the thumb at tick 0, so the following move does not
        // drag it.
        touch(MotionEvent.ACTION_DOWN, LEFT + 10 * TICK);
        touch(MotionEvent.ACTION_MOVE, LEFT + 12 * TICK);
        touch(MotionEvent.ACTION_UP, LEFT + 12 * TICK);
        assertEquals(0, bar.getIndex());
        assertTrue(reported.isEmpty());
    }
}
