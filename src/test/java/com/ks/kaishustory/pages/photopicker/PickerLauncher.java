package com.ks.kaishustory.pages.photopicker;

import android.content.Intent;
import android.os.Environment;

import com.atopom.cityselector.R;
import com.ks.kaishustory.pages.photopicker.fragment.PhotoPickerFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// 启动选择器: mvn -q test -Dtest=PickerLauncher -Dphotos=DIR [-Dmode=1] [-Dmax=N]
@RunWith(RobolectricTestRunner.class)
public class PickerLauncher {

    static PhotoAndVideoPickerActivity open(Intent intent) {
        return Robolectric.buildActivity(PhotoAndVideoPickerActivity.class, intent).setup().get();
    }

    static PhotoPickerFragment picker(PhotoAndVideoPickerActivity activity) {
        return (PhotoPickerFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
    }

    static List<String> grid(PhotoAndVideoPickerActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < picker(activity).getPhotoGridAdapter().getCount(); i++) {
            names.add(picker(activity).getPhotoGridAdapter().getItem(i).getName());
        }
        return names;
    }

    @Test
    public void start() throws Exception {
        Runtime.getRuntime().exec(new String[]{"cp", "-r", System.getProperty("photos") + "/.",
                Environment.getExternalStorageDirectory().getPath()}).waitFor();
        PhotoAndVideoPickerActivity activity = open(new Intent().putExtra("mode", Integer.getInteger("mode", 0))
                .putExtra("MAX_COUNT", Integer.getInteger("max", 9)));
        System.out.println(activity.getTitle() + "\n" + grid(activity) + "\ncounter: "
                + activity.getTvSelectNumber().getText() + "\nComplete shows: " + activity.findViewById(R.id.tvComplete).isShown());
    }
}
