/*
 * Resolves the launcher intent within this package only and builds each activity that matches,
 * using that intent. It then asserts, by simple class name, that exactly GoldCountActivity and
 * MainActivity answered.
 */
package com.ixtetix.haohuaqian;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts each launcher entry of the manifest, as the launcher does, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static void collectTexts(View view, List<String> texts) {
        // Collects, depth first in child order, the text of each non-empty TextView that is at
        // least partly on screen. Views without children that are not such TextViews add nothing.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void launcherOpensTheLoanAndGoldCalculators() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A TreeSet drops duplicate names and sorts them, so the comparison ignores the order in
        // which activities resolve.
        Set<String> started = new TreeSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // Loading the class by its manifest name throws, and so fails the test, if a launcher
            // entry names a class that is missing or is not an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup runs create, start, post-create, resume and visible, so the window is laid out
            // before its texts are read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println(info.loadLabel(pm) + " (" + type.getSimpleName() + ") is up, showing: " + texts);
            started.add(type.getSimpleName());
        }
        assertEquals(new TreeSet<>(List.of("GoldCountActivity", "MainActivity")), started);
    }
}
