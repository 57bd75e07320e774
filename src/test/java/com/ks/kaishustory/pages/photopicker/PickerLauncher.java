/*
 * Shared helpers for the picker tests plus a manual launcher. open builds and starts the activity,
 * grid finds the GridView inside R.id.container, and screen renders the visible state as text.
 */
package com.ks.kaishustory.pages.photopicker;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.atopom.cityselector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// 启动, 见 README
@RunWith(RobolectricTestRunner.class)
public class PickerLauncher {

    static PhotoAndVideoPickerActivity open(Intent intent) {
        return Robolectric.buildActivity(PhotoAndVideoPickerActivity.class, intent).setup().get();
    }

    static GridView grid(PhotoAndVideoPickerActivity activity) {
        return (GridView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    static String screen(PhotoAndVideoPickerActivity activity) {
        String screen = "";
        // Each name is followed by a space, so an empty counter yields two spaces, as in "2.png
        // false".
        for (int i = 0; i < grid(activity).getCount(); i++) {
            screen += grid(activity).getAdapter().getItem(i).toString().replaceAll(".*/", "") + " ";
        }
        return screen + activity.getTvSelectNumber().getText() + " " + activity.findViewById(R.id.tvComplete).isShown();
    }

    @Test
    public void start() throws Exception {
        // Copies the contents of the folder named by -Dphotos into emulated storage and waits,
        // since the fragment scans storage once when it is created.
        Runtime.getRuntime().exec(new String[]{"cp", "-r", System.getProperty("photos") + "/.",
                Environment.getExternalStorageDirectory().getPath()}).waitFor();
        // -Dmode and -Dmax choose the mode and cap, defaulting to 0 and 9; mode 1 lists videos.
        PhotoAndVideoPickerActivity activity = open(new Intent().putExtra("mode", Integer.getInteger("mode", 0))
                .putExtra("MAX_COUNT", Integer.getInteger("max", 9)));
        System.out.println(activity.getTitle() + "\nfiles, counter, Complete shows: " + screen(activity));
    }
}
