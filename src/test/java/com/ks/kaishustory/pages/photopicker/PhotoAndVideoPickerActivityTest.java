package com.ks.kaishustory.pages.photopicker;

import static com.ks.kaishustory.pages.photopicker.PickerLauncher.grid;
import static com.ks.kaishustory.pages.photopicker.PickerLauncher.open;
import static com.ks.kaishustory.pages.photopicker.PickerLauncher.picker;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.atopom.cityselector.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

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
        for (String name : new String[]{"a/1.jpg", "b/2.png", "b/3.gif", "b/4.mp4", "5.mp4", "6.txt"}) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    private void tap(int... positions) {
        for (int position : positions) {
            ((GridView) picker(activity).getView()).performItemClick(null, position, 0);
        }
    }

    private String counter() {
        return activity.getTvSelectNumber().getText().toString();
    }

    private CharSequence[] openAlbums() {
        activity.findViewById(R.id.llChangDir).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    private int arrow() {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_arrow)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithTheDevicePictures() {
        activity = open(new Intent());
        assertEquals("图片视频选择", activity.getTitle());
        assertEquals(Arrays.asList("1.jpg", "2.png"), grid(activity));
    }

    @Test
    public void tapsToggleUpToMaxCount() {
        activity = open(new Intent().putExtra("MAX_COUNT", 1));
        tap(0, 1);
        assertEquals("1/1", counter());
        assertTrue(activity.findViewById(R.id.tvComplete).isShown());
        tap(0);
        assertEquals("", counter());
        assertFalse(activity.findViewById(R.id.tvComplete).isShown());
        activity = open(new Intent().putStringArrayListExtra("ORIGINAL_PHOTOS", new ArrayList<>(Arrays.asList("/x.jpg"))));
        tap(0);
        assertEquals("2/9", counter());
    }

    @Test
    public void completeOpensThePreviewOfTheChosenFilesOnce() {
        activity = open(new Intent());
        tap(0, 1);
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.tvComplete).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_DOWN, 0, 0, 0));
            activity.findViewById(R.id.tvComplete).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        PreviewBean bean = (PreviewBean) preview.getSerializableExtra("bean");
        assertEquals(picker(activity).getPhotoGridAdapter().getSelectedPhotos(), bean.paths);
        assertEquals(StartType.YX_ALBUM, bean.STAT_START_TYPE);
        ViewGroup container = Robolectric.buildActivity(TopicEditPreviewActivityActivity.class, preview).setup().get()
                .findViewById(R.id.container);
        assertEquals(2, ((ViewPager) container.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void albumRowShowsOnlyTheChosenFolder() {
        activity = open(new Intent());
        assertArrayEquals(new String[]{"全部", "a", "b"}, openAlbums());
        assertEquals(R.drawable.ic_arrow_drop_down_black_24dp, arrow());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("2.png"), grid(activity));
        assertEquals(R.drawable.ic_arrow_drop_up_black_24dp, arrow());
    }

    @Test
    public void closeFinishes() {
        activity = open(new Intent());
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoJoinsTheGridChosen() throws Exception {
        // Robolectric has no media provider, which Android 11+ asks to scan a file: Uri for an app below R
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        activity = open(new Intent().putExtra("OPEN_CAMERA", true));
        assertFalse(activity.findViewById(R.id.llBottom).isShown());
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo.getName(), grid(activity).get(0));
        assertEquals("1/9", counter());
    }

    @Test
    public void videoModeListsAndPicksVideos() {
        activity = open(new Intent().putExtra("mode", 1));
        assertEquals(Arrays.asList("5.mp4", "4.mp4"), grid(activity));
        tap(0, 1);
        assertEquals("2/9", counter());
        assertArrayEquals(new String[]{"全部", "b"}, openAlbums());
    }

    @Test
    public void cropStartsUCropWithTheIntentSettings() {
        activity = open(new Intent().putExtra("CROP_X", 16).putExtra("TOOLBAR_COLORS", R.color.ks_colorPrimaryDark));
        activity.openCropActivity("/a.jpg");
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File("/a.jpg")), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertEquals(activity.getCacheDir(), new File(output.getPath()).getParentFile());
        assertEquals(16, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        assertEquals(90, crop.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 0));
        assertEquals(0xFFC76B00, crop.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, 0));
        assertEquals(0xFFC76B00, crop.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
    }
}
