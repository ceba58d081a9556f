/*
 * Drives each loan page of MainActivity's pager through its fragment's views. page switches to a
 * page and idles the main looper, calculate taps the button and returns the latest popup's
 * content, and openMore taps the popup's schedule row and returns the RepayListActivity intent.
 * Each test checks empty and oversized amounts first. It then checks the default style, whose
 * monthly payment is one fixed sum (16878.76 × 6 = 101272.56), and finally tv_repay_2's style,
 * whose schedule falls month by month.
 */
package com.ixtetix.haohuaqian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtetix.haohuaqian.adapter.MyPagerAdapter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The three loan tabs of MainActivity, each used as a person would: type, tap, read the popup. */
@RunWith(RobolectricTestRunner.class)
public class LoanFragmentsTest {
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
    }

    private View page(int index) {
        pager.setCurrentItem(index, false);
        // Idling the main looper runs the work posted by the page switch before the fragment's
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((MyPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps 计算 and checks the toast it shows instead of a popup. */
    private static void assertToastOnCalculate(View page, String toast) {
        page.findViewById(R.id.bth_sure).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps 计算 and returns the popup it shows. */
    private View calculate(View page) {
        page.findViewById(R.id.bth_sure).performClick();
        // Robolectric's application shadow records the last popup shown, which is how the test
        // reaches the result popup without holding a view reference.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    private static void assertFigures(View result, String total, String month, String interest) {
        assertEquals(total, text(result, R.id.tv_repay_total));
        assertEquals(month, text(result, R.id.tv_month));
        assertEquals(interest, text(result, R.id.tv_repay_Interest));
    }

    /** Opens the popup's monthly schedule and returns the intent it starts. */
    private Intent openMore(View result) {
        // The popup shows either the monthly row or the schedule row, so the monthly row must be
        // hidden before the schedule row is tapped.
        assertEquals(View.GONE, result.findViewById(R.id.rr_month).getVisibility());
        result.findViewById(R.id.rr_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepayListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void drag(View bar, float fromX, float toX) {
        // The down, move and up events share one down time, 10 ms apart, at the bar's vertical
        // middle, so the bar sees a single drag from fromX to toX.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void businessLoan() {
        View page = page(0);
        type(page, R.id.et_loan_count, "");
        assertToastOnCalculate(page, "您没有填写贷款总额");
        // more than an int holds: a toast, not a crash
        type(page, R.id.et_loan_count, "3000000000");
        assertToastOnCalculate(page, "请输入正确的贷款总额");

        type(page, R.id.et_loan_count, "100000");
        View result = calculate(page);
        // Borrowing 100000 over the default 6 months gives 6 equal payments of 16878.76, which
        // make 101272.56, so the interest is 1272.56.
        assertFigures(result, "101272.56", "6", "1272.56");
        assertEquals("16878.76", text(result, R.id.tv_month_Interest));
        assertEquals(View.GONE, result.findViewById(R.id.rr_more).getVisibility());
        // Tapping view1 dismisses the popup, and the latest popup recorded is that same one, now
        // no longer showing.
        result.findViewById(R.id.view1).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        page.findViewById(R.id.tv_repay_2).performClick();
        result = calculate(page);
        // The second style costs less interest, 1268.75. Each month repays 100000 / 6 = 16666.67
        // of principal, so month 1 is 17029.17 and each later month is about 60.42 smaller as the
        // balance falls.
        assertFigures(result, "101268.75", "6", "1268.75");
        Intent intent = openMore(result);
        assertEquals("101268.75", intent.getStringExtra("total"));
        assertEquals(Arrays.asList("17029.17", "16968.75", "16908.33", "16847.92", "16787.5", "16727.08"),
                intent.getStringArrayListExtra("datas"));

        // the term bar's thumb dragged from its start to the far end: 24 months
        View bar = page.findViewById(R.id.seek_bar);
        float margin = 18 * bar.getResources().getDisplayMetrics().density;
        drag(bar, margin, bar.getWidth() - margin);
        // The far end of the bar reads 24 months, and after switching back to the first style the
        // popup's month field follows it.
        assertEquals("24个月", text(page, R.id.tv_term));
        page.findViewById(R.id.tv_repay_1).performClick();
        assertEquals("24", text(calculate(page), R.id.tv_month));
    }

    @Test
    public void housingFundLoan() {
        View page = page(1);
        type(page, R.id.et_loan_count, "3000000000");
        assertToastOnCalculate(page, "请输入正确的贷款总额");
        type(page, R.id.et_loan_count, "100000");
        View result = calculate(page);
        // With the same 100000 and 6 months, the housing fund figures come out lower: 16825.01 × 6
        // = 100950.06.
        assertFigures(result, "100950.06", "6", "950.06");
        assertEquals("16825.01", text(result, R.id.tv_month_Interest));

        page.findViewById(R.id.tv_repay_2).performClick();
        result = calculate(page);
        assertFigures(result, "100947.8", "6", "947.8");
        assertEquals("16937.47", openMore(result).getStringArrayListExtra("datas").get(0));
    }

    @Test
    public void combinedLoan() {
        View page = page(2);
        // The fields are checked in order, business amount first and then housing fund amount, and
        // each empty one gets its own toast before any number is read.
        assertToastOnCalculate(page, "您没有填写商业贷款总额");
        type(page, R.id.et_loan_bussiness, "100000");
        assertToastOnCalculate(page, "您没有填写攻公积金贷款总额");

        type(page, R.id.et_loan_gjj, "3000000000");
        assertToastOnCalculate(page, "请输入正确的贷款总额");
        type(page, R.id.et_loan_gjj, "50000");
        View result = calculate(page);
        // Borrowing 150000 in total over 6 months comes to 151747.56, paid as six payments of
        // 25291.26.
        assertFigures(result, "151747.56", "6", "1747.56");
        assertEquals("25291.26", text(result, R.id.tv_month_Interest));

        page.findViewById(R.id.tv_repay_2).performClick();
        result = calculate(page);
        assertFigures(result, "151742.65", "6", "1742.65");
        Intent intent = openMore(result);
        assertEquals(6, intent.getStringArrayListExtra("datas").size());
        // The combined schedule keeps two decimals, as in 25497.90, while the single-loan lists
        // show values such as 16787.5.
        assertEquals("25497.90", intent.getStringArrayListExtra("datas").get(0));
    }
}
