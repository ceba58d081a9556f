/*
 * Robolectric tests that drive GoldCountActivity through its views. fill types the buy price, sell
 * price and quantity, then taps the first button. The tests then read the three result fields, the
 * latest toast and the visibility of the result panel.
 */
package com.ixtetix.haohuaqian;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoldCountActivityTest {
    private GoldCountActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(GoldCountActivity.class);
    }

    private void fill(String buy, String sell, String count) {
        ((EditText) activity.findViewById(R.id.et_buy)).setText(buy);
        ((EditText) activity.findViewById(R.id.et_sell)).setText(sell);
        ((EditText) activity.findViewById(R.id.et_sell_count)).setText(count);
        activity.findViewById(R.id.bth_sure_1).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatesResetsAndBackFinishes() {
        // Worked figures: 280.5 × 3.333 = 934.9065 shows as 934.91, 300 × 3.333 shows as 999.9,
        // and the gain of 64.9935 shows as 64.99.
        fill("280.5", "300", "3.333");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_result).getVisibility());
        assertEquals("934.91", text(R.id.tv_result1));
        assertEquals("999.9", text(R.id.tv_result2));
        assertEquals("64.99", text(R.id.tv_result3));

        // A sell price below the buy price gives a negative gain: 600 − 561 = −39. Whole results
        // keep one decimal, as in 600.0.
        fill("300", "280.5", "2");
        assertEquals("600.0", text(R.id.tv_result1));
        assertEquals("561.0", text(R.id.tv_result2));
        assertEquals("-39.0", text(R.id.tv_result3));

        // The second button clears all three inputs and hides the result panel again.
        activity.findViewById(R.id.bth_sure_2).performClick();
        assertEquals("", text(R.id.et_buy));
        assertEquals("", text(R.id.et_sell));
        assertEquals("", text(R.id.et_sell_count));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_result).getVisibility());

        activity.findViewById(R.id.title_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingOrWrongFieldHasItsToast() {
        fill("", "300", "2");
        assertEquals("请输入买入价格", ShadowToast.getTextOfLatestToast());
        fill("280", "", "2");
        assertEquals("请输入卖出价格", ShadowToast.getTextOfLatestToast());
        fill("280", "300", "");
        assertEquals("请输入卖出数量价格", ShadowToast.getTextOfLatestToast());
        // A lone dot passes the empty-field checks but is not a number, so it gets its own toast
        // and no result is shown.
        fill("280", ".", "2");
        assertEquals("您输入正确的价格", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_result).getVisibility());
    }
}
