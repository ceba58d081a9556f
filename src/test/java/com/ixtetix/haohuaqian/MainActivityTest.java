package com.ixtetix.haohuaqian;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void starts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
