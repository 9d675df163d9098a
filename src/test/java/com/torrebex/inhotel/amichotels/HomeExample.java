/*
 * Robolectric test that sets the home layout on a bare Activity, prints the app label, then prints
 * the id names of the view tree under scrollHome.
 */
package com.torrebex.inhotel.amichotels;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeExample {
    @Test
    public void openHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.layhome);
        System.out.println(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        print(activity.findViewById(R.id.scrollHome), activity.getResources());
    }

    /**
     * Pre-order recursion: a view's name prints before its children's, and views without an id
     * print nothing but their children are still visited.
     */
    private static void print(View view, Resources resources) {
        if (view.getId() != View.NO_ID) {
            System.out.println(resources.getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), resources);
            }
        }
    }
}
