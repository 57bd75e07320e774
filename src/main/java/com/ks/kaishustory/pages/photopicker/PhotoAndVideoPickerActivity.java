/*
 * Lets the user pick photos or videos, and the "mode" extra decides whether a PhotoPickerFragment
 * (0) or a VideoPickerFragment (1) fills the container. initView reads the launch extras, wires
 * the bottom bar and attaches the fragment. It then hooks the fragment's grid adapter so each
 * selection change rewrites the "count/max" label and shows or hides the complete button.
 * Completing hands the selected items to TopicEditPreviewActivity in a PreviewBean and closes this
 * screen. The folder button opens an album popup anchored to the bottom bar and reloads the grid
 * from the chosen album, and openCropActivity separately starts a UCrop session whose aspect ratio
 * and colors come from the extras.
 */
package com.ks.kaishustory.pages.photopicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atopom.cityselector.R;
import com.ks.kaishustory.base.activity.KSAbstractActivity;
import com.ks.kaishustory.event.PhotoPreviewDeleteEvent;
import com.ks.kaishustory.pages.photopicker.fragment.ImagePagerFragment;
import com.ks.kaishustory.pages.photopicker.fragment.PhotoPickerFragment;
import com.ks.kaishustory.pages.photopicker.fragment.VideoPickerFragment;
import com.ksjgs.app.libmedia.utils.FastClickChecker;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片以及视频选择器
 */
public class PhotoAndVideoPickerActivity extends KSAbstractActivity {

    private int columnNumber = 3; // 一行几个

    /**
     * Width and height parts of the crop aspect ratio, both defaulting to 1 (square) from the
     * CROP_X and CROP_Y extras.
     */
    private int cropX;
    private int cropY;

    private PhotoPickerFragment pickerFragment;

    private VideoPickerFragment videoPickerFragment;

    /**
     * Paths passed in through ORIGINAL_PHOTOS and handed to whichever fragment is created; null
     * when the extra is absent.
     */
    private ArrayList<String> originalPhotos = null;
    private boolean isCrop = false;
    private ImagePagerFragment imagePagerFragment;
    /**
     * Upper bound shown after the slash in the count label and passed to the fragment; defaults to
     * 9.
     */
    private int maxCount = 9;
    private RelativeLayout anchorView;
    private LinearLayout llChangeDir;
    private LinearLayout llBottom;
    private ImageView ivArrow;
    private TextView tvSelectNumber;
    private TextView tvComplete;

    // btn点击事件 checker
    private FastClickChecker fastClickChecker;
    /**
     * These hold color resource ids, not color values, because openCropActivity resolves them with
     * ContextCompat.getColor.
     */
    private int toolbarColor;
    private int statusbarColor;
    private boolean mDeleteEnable;
    /**
     * A value of 0 builds the photo picker and 1 builds the video picker; any other value attaches
     * no fragment.
     */
    private int mExtraMode;

    @Override
    public PhotoAndVideoPickerActivity getActivity() {
        return this;
    }

    @Override
    protected String getTitleName() {
        return "图片视频选择";
    }

    @Override
    protected String getUmPageName() {
        return "图片视频选择";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ks_activity_photo_picker;
    }

    /**
     * Exposes the count label so code outside the activity can read or change it.
     */
    public TextView getTvSelectNumber() {
        return tvSelectNumber;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean openCamera = getIntent().getBooleanExtra("OPEN_CAMERA", false);
        isCrop = getIntent().getBooleanExtra("OPEN_CROP", false);
        cropX = getIntent().getIntExtra("CROP_X", 1);
        cropY = getIntent().getIntExtra("CROP_Y", 1);
        mDeleteEnable = getIntent().getBooleanExtra("DELETE", false);
        // Defaults are the app's primary colors, and any value a caller supplies must be a color
        // resource id.
        toolbarColor = getIntent().getIntExtra("TOOLBAR_COLORS", R.color.ks_colorPrimary);
        statusbarColor = getIntent().getIntExtra("STATUSBAR_COLORS", R.color.ks_colorPrimaryDark);

        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);

        getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        setShowGif(false);
        maxCount =
                getIntent().getIntExtra("MAX_COUNT", 9);
        columnNumber = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        mExtraMode = getIntent().getIntExtra("mode",0);

        // 底部选择区
        llBottom = findViewById(R.id.llBottom);
        tvSelectNumber = findViewById(R.id.tvSelectNumber);
        llChangeDir = findViewById(R.id.llChangDir);
        anchorView = findViewById(R.id.rl_bottom);
        ivArrow = findViewById(R.id.iv_arrow);
        tvComplete = findViewById(R.id.tvComplete);

        // The complete button is registered with this checker here, and onDestroy calls
        // ksClearCheckView on the same instance.
        fastClickChecker = new FastClickChecker();
        fastClickChecker.setView(new View[]{tvComplete});
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewBean bean;
                // Mode 1 takes the selection from the video fragment, and every other mode reads
                // the photo fragment.
                if (mExtraMode == 1) {
                    bean = new PreviewBean(videoPickerFragment.getPhotoGridAdapter().getSelectedPhotos());
                } else {
                    bean = new PreviewBean(pickerFragment.getPhotoGridAdapter().getSelectedPhotos());
                }
                // Tags the preview as started from the album before it is launched.
                bean.STAT_START_TYPE = StartType.YX_ALBUM;
                TopicEditPreviewActivity.start(getActivity(), bean);
                // Because this screen finishes, pressing back in the preview does not return to
                // the picker.
                getActivity().finish();
            }
        });
        llChangeDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VideoPickerFragment can be held in a PhotoPickerFragment variable, so one code
                // path serves both modes; the variable is final so the album callback below can
                // use it.
                final PhotoPickerFragment picker = mExtraMode == 1 ? videoPickerFragment : pickerFragment;
                PopupDialogFragment fragment = PopupDialogFragment.getInstance();
                // The popup is anchored to the bottom bar that was given to the fragment through
                // setPopWindowAnchorView.
                fragment.show(getActivity(), picker.getPopWindowAnchorView());
                fragment.setOnSelectedListener(new PopupDialogFragment.OnSelectedListener() {
                    @Override
                    public void onSelected(Context context, File photoDirectory) {
                        // The chosen album's directory path replaces what the grid shows.
                        picker.pickerAlbum(photoDirectory.getPath());
                    }
                });
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mExtraMode == 0) {
            // Photo mode gets maxCount and originalPhotos from the extras, and it uses the same
            // "tag" as the video branch, so either way a single fragment occupies the container.
            pickerFragment = PhotoPickerFragment.newInstance(true, showGif, true,
                    4, maxCount, originalPhotos, false, false);
            pickerFragment.setPopWindowAnchorView(anchorView);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.support.design.R.id.container, pickerFragment, "tag")
                    .commit();
        }else if (mExtraMode == 1){
            videoPickerFragment = VideoPickerFragment.newInstance(true, showGif, true,
                    4, maxCount, originalPhotos, false, false);
            videoPickerFragment.setPopWindowAnchorView(anchorView);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.support.design.R.id.container, videoPickerFragment, "tag")
                    .commit();
        }

        // Runs the committed transaction at once, so the fragment is already added when openCamera
        // and getPhotoGridAdapter are called on it below.
        getSupportFragmentManager().executePendingTransactions();

        // Only a fresh launch opens the camera, so recreating the activity from saved state does
        // not start it again. Video mode never opens it because pickerFragment is null there, and
        // the bottom bar is hidden first.
        if (savedInstanceState == null && openCamera && pickerFragment != null) {
            // 相机
            llBottom.setVisibility(View.GONE);
            pickerFragment.openCamera();
        }

        // 选中数量变化时更新底部显示
        if (pickerFragment != null) {
            pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
                @Override
                public boolean onItemCheck(int position, File photo, int selectedItemCount) {
                    // With zero selections the complete button is hidden and the label cleared, so
                    // an empty selection cannot be submitted.
                    if (selectedItemCount == 0) {
                        tvComplete.setVisibility(View.GONE);
                        tvSelectNumber.setText("");
                    } else {
                        tvComplete.setVisibility(View.VISIBLE);
                        // For example, with 2 items checked and maxCount 9 the label reads "2/9".
                        tvSelectNumber.setText((selectedItemCount ) + "/" + maxCount);
                    }
                    return true;
                }
            });
        }
        if (videoPickerFragment != null) {
            // Same handling as the photo grid, attached to the video grid instead.
            videoPickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
                @Override
                public boolean onItemCheck(int position, File video, int selectedItemCount) {
                    if (selectedItemCount == 0) {
                        tvComplete.setVisibility(View.GONE);
                        tvSelectNumber.setText("");
                    } else {
                        tvComplete.setVisibility(View.VISIBLE);
                        tvSelectNumber.setText((selectedItemCount ) + "/" + maxCount);
                    }
                    return true;
                }
            });
        }


    }

    @Override
    protected boolean isFragmentContainer() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in onCreate, so the bus keeps no reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (fastClickChecker != null){
            fastClickChecker.ksClearCheckView();
        }

    }

    private boolean menuIsInflated = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Crops the image at sourcePath into a new JPEG in the cache directory at aspect ratio
     * cropX:cropY, with quality 90 and the bottom controls hidden.
     */
    public void openCropActivity(String sourcePath) {
        // The name carries the time to the second in the English locale, so two crops within the
        // same second share one file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = ("JPEG_" + timeStamp + ".jpg");

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);       //设置底部控制面板隐藏
        options.setFreeStyleCropEnabled(false);
        options.setCompressionQuality(90);          //设置图片压缩质量
        // Resolves the stored resource ids into actual colors for UCrop's toolbar and status bar.
        options.setToolbarColor(ContextCompat.getColor(this, toolbarColor));
        options.setStatusBarColor(ContextCompat.getColor(this, statusbarColor));

        // start(this) launches UCrop for a result that comes back through onActivityResult, which
        // only passes it on to the superclass.
        UCrop.of(Uri.fromFile(new File(sourcePath)), Uri.fromFile(new File(getActivity().getCacheDir(), imageFileName)))
                .withAspectRatio(cropX, cropY)
                .withOptions(options)
                .start(this);
    }

    private boolean showGif = false;

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPhotoPreviewDeleteEvent(PhotoPreviewDeleteEvent event) {
    }

    /**
     * A collapsed list shows the up arrow and an expanded one shows the down arrow.
     */
    public void switchArrow(boolean expanded) {
        if (!expanded) {
            ivArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        } else {
            ivArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        }
    }
}
