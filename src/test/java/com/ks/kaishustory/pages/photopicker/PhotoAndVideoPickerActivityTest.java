/*
 * Robolectric tests that drive the picker through PickerLauncher and compare screen(), which lists
 * the grid's file names, then the counter text and whether Complete is shown. Five empty files are
 * created before each test, so bitmaps decode to nothing and only names and order matter.
 */
package com.ks.kaishustory.pages.photopicker;

import static com.ks.kaishustory.pages.photopicker.PickerLauncher.grid;
import static com.ks.kaishustory.pages.photopicker.PickerLauncher.open;
import static com.ks.kaishustory.pages.photopicker.PickerLauncher.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.atopom.cityselector.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoAndVideoPickerActivityTest {

    private PhotoAndVideoPickerActivity activity;

    @Before
    public void putFiles() throws Exception {
        // Photo mode without gif shows 1.jpg 2.png. Video mode shows 5.mp4 then 4.mp4, because the
        // root's 5.mp4 sorts before folders a and b.
        for (String name : "a/1.jpg b/2.png b/3.gif b/4.mp4 5.mp4".split(" ")) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    private String tap(int position) {
        grid(activity).performItemClick(null, position, 0);
        return screen(activity);
    }

    @Test
    public void opensAndSelectsUpToMaxCountThenCloses() {
        activity = open(new Intent().putExtra("MAX_COUNT", 1));
        // With MAX_COUNT 1, the first tap selects 1.jpg and the second would make two, so it is
        // refused. The third deselects, emptying the counter and hiding Complete.
        assertEquals("1.jpg 2.png 1/1 true", tap(0));
        assertEquals("1.jpg 2.png 1/1 true", tap(1));
        assertEquals("1.jpg 2.png  false", tap(0));
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void completeOpensThePreviewOnce() {
        activity = open(new Intent());
        tap(1);
        // DOWN, UP and DOWN are all stamped at 9 ms. The repeated DOWN, 0 ms after the first, must
        // be swallowed, so only one preview starts.
        for (int action : new int[]{0, 1, 0}) {
            activity.findViewById(R.id.tvComplete).dispatchTouchEvent(MotionEvent.obtain(0, 9, action, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        PreviewBean bean = (PreviewBean) preview.getSerializableExtra("bean");
        // replaceAll strips up to the last slash, so [.../b/2.png] becomes 2.png]; the picker also
        // finishes after handing over.
        assertEquals("2.png]YX_ALBUMtrue", bean.paths.toString().replaceAll(".*/", "") + bean.STAT_START_TYPE + activity.isFinishing());
        ViewGroup pages = Robolectric.buildActivity(TopicEditPreviewActivity.class, preview).setup().get()
                .findViewById(R.id.container);
        // The preview activity's container holds the pager, with one page for the one path.
        assertEquals(1, ((ViewPager) pages.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void albumRowShowsOnlyTheChosenFolder() {
        activity = open(new Intent());
        activity.findViewById(R.id.llChangDir).performClick();
        // Rows are root, a and b, so item 2 limits the grid to folder b, where 3.gif is filtered
        // out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.png  false", screen(activity));
    }

    @Test
    public void cameraPhotoJoinsTheGridChosen() {
        // Robolectric 没有给 file: Uri 用的媒体库
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 30;
        activity = open(new Intent().putExtra("OPEN_CAMERA", true));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // -1 is RESULT_OK; the captured file goes first, is selected and counts against the
        // default cap of 9.
        shadowOf(activity).receiveResult(camera, -1, null);
        assertEquals(camera.getParcelableExtra("output").toString().replaceAll(".*/", "")
                + " 1.jpg 2.png 1/9 true", screen(activity));
    }

    @Test
    public void videoModeListsAndPicksVideos() {
        activity = open(new Intent().putExtra("mode", 1));
        tap(0);
        // Two taps pick both videos, counted against the default cap of 9.
        assertEquals("5.mp4 4.mp4 2/9 true", tap(1));
        // No assertion follows; this click only has to run without throwing in video mode.
        activity.findViewById(R.id.llChangDir).performClick();
    }

    @Test
    public void cropStartsUCropWithTheIntentSettings() {
        activity = open(new Intent().putExtra("CROP_X", 16).putExtra("TOOLBAR_COLORS", R.color.ks_colorPrimaryDark));
        activity.openCropActivity("/a.jpg");
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        String extras = crop.getComponent().getShortClassName() + crop.getExtras();
        // Each piece must appear somewhere in the extras' string form, and the message names a
        // missing one. 0xFFC76B00 is an int, so it is appended as a negative decimal.
        for (String extra : ("UCropActivity a.jpg " + activity.getCacheDir() + "/JPEG_ AspectRatioX=16.0 CompressionQuality=90 "
                + "ToolbarColor=" + 0xFFC76B00).split(" ")) {
            assertEquals(extra, true, extras.contains(extra));
        }
    }
}
