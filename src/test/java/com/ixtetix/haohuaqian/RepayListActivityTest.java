/*
 * Starts RepayListActivity with a total and a three-month list under the same extra keys that
 * openMore reads in the loan tests. It then checks the header text, the rows and the back button.
 */
package com.ixtetix.haohuaqian;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepayListActivityTest {

    @Test
    public void showsTotalAndOneRowAMonthAndBackFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepayListActivity.class);
        intent.putExtra("total", "300.5");
        intent.putExtra("datas", new ArrayList<>(Arrays.asList("101.0", "100.5", "99.0")));
        RepayListActivity activity = Robolectric.buildActivity(RepayListActivity.class, intent).setup().get();

        assertEquals("还款总额：300.5", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        ListView list = activity.findViewById(R.id.listview);
        // All three rows are laid out, so child 1 is the second month: 第2个月 with its amount of
        // 100.5, because RepayAdapter numbers rows from 1.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("第2个月", ((TextView) row.findViewById(R.id.tv_month)).getText().toString());
        assertEquals("100.5", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());

        // The title bar's back image finishes the activity.
        activity.findViewById(R.id.title_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
