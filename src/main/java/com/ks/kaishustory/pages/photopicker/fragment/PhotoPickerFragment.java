/*
 * Photo grid for the picker: onCreate walks the whole external storage tree into photos, keeping
 * the names accept approves, and subclasses change that filter. It then wraps a copy of that list
 * in PhotoGridAdapter, which also handles taps. Selection is kept in the adapter as paths, seeded
 * from originalPhotos and capped by maxCount. pickerAlbum narrows the grid to one folder from
 * getDirectories, while openCamera and onActivityResult put a captured JPEG first and select it.
 */
package com.ks.kaishustory.pages.photopicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.atopom.cityselector.R;
import com.ks.kaishustory.pages.photopicker.OnItemCheckListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoPickerFragment extends Fragment {

    private final List<File> photos = new ArrayList<>();
    private PhotoGridAdapter photoGridAdapter;
    private View popWindowAnchorView;
    private File cameraFile;

    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable, int column,
            int maxCount, ArrayList<String> originalPhotos, boolean isCrop, boolean deleteEnable) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        // accept, onCreateView and the adapter read these arguments, so a fragment built any other
        // way must carry the same keys before onCreate.
        Bundle args = new Bundle();
        args.putBoolean("showGif", showGif);
        args.putInt("column", column);
        args.putInt("maxCount", maxCount);
        args.putStringArrayList("originalPhotos", originalPhotos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findPhotos(Environment.getExternalStorageDirectory());
        // Must follow the scan: the adapter copies photos when it is built, so later finds would
        // not show.
        photoGridAdapter = new PhotoGridAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(getArguments().getInt("column"));
        gridView.setAdapter(photoGridAdapter);
        gridView.setOnItemClickListener(photoGridAdapter);
        return gridView;
    }

    private void findPhotos(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // Paths sort as strings and folders are walked depth-first. With 5.mp4, a/1.jpg and
        // b/2.png at the root, they come out in that order, because '5' sorts before letters.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                findPhotos(file);
            } else if (accept(file.getName().toLowerCase())) {
                photos.add(file);
            }
        }
    }

    protected boolean accept(String name) {
        // The whole name must match: a.jpeg passes, a.jpg.txt fails, and gif passes only with
        // showGif.
        return name.matches(getArguments().getBoolean("showGif") ? ".*\\.(jpe?g|png|gif)" : ".*\\.(jpe?g|png)");
    }

    /**
     * Root comes first, then each photo's folder in scan order without repeats. For example,
     * a/1.jpg and b/2.png give [root, a, b], and a photo directly in the root adds nothing.
     */
    public List<File> getDirectories() {
        List<File> directories = new ArrayList<>();
        directories.add(Environment.getExternalStorageDirectory());
        for (File photo : photos) {
            if (!directories.contains(photo.getParentFile())) {
                directories.add(photo.getParentFile());
            }
        }
        return directories;
    }

    public void pickerAlbum(String path) {
        photoGridAdapter.clear();
        for (File photo : photos) {
            // The slash keeps folder b from matching bb, while subfolders still count; the root
            // path shows everything.
            if (photo.getPath().startsWith(path + "/")) {
                photoGridAdapter.add(photo);
            }
        }
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    public View getPopWindowAnchorView() {
        return popWindowAnchorView;
    }

    public void setPopWindowAnchorView(View popWindowAnchorView) {
        this.popWindowAnchorView = popWindowAnchorView;
    }

    public void openCamera() {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        directory.mkdirs();
        cameraFile = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Request code 1 is what onActivityResult checks; the camera writes into cameraFile via
        // EXTRA_OUTPUT.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            photos.add(0, cameraFile);
            // The adapter holds its own copy of photos, so both lists need the file.
            photoGridAdapter.insert(cameraFile, 0);
            // A synthetic tap on 0 selects the new photo under the usual cap and listener checks;
            // onItemClick ignores parent and view, so null passes.
            photoGridAdapter.onItemClick(null, null, 0, 0);
        }
    }

    public static Bitmap loadBitmap(File file) {
        if (file.getName().endsWith(".mp4")) {
            return ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 4 keeps every fourth pixel each way, so 4000x3000 decodes to 1000x750, a
        // sixteenth of the memory. Files that cannot be decoded give null.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public class PhotoGridAdapter extends ArrayAdapter<File> implements AdapterView.OnItemClickListener {

        /**
         * Holds paths, not Files; seeded paths need not be in the grid but still count toward
         * maxCount.
         */
        private final ArrayList<String> selectedPhotos = new ArrayList<>();
        private OnItemCheckListener onItemCheckListener;

        PhotoGridAdapter() {
            super(getActivity(), 0, new ArrayList<>(photos));
            if (getArguments().getStringArrayList("originalPhotos") != null) {
                selectedPhotos.addAll(getArguments().getStringArrayList("originalPhotos"));
            }
        }

        public ArrayList<String> getSelectedPhotos() {
            return selectedPhotos;
        }

        public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
            this.onItemCheckListener = onItemCheckListener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String path = getItem(position).getPath();
            boolean selected = selectedPhotos.contains(path);
            // count is the size after this tap. With maxCount 1 and none chosen, a tap gives 1 and
            // selects. A tap on another then gives 2 and is ignored, and a tap on the chosen one
            // gives 0 and clears it.
            int count = selectedPhotos.size() + (selected ? -1 : 1);
            // The listener is asked only if the cap holds, and it must be set before any tap;
            // false leaves the selection as it was.
            if (count <= getArguments().getInt("maxCount") && onItemCheckListener.onItemCheck(position, getItem(position), count)) {
                if (!selectedPhotos.remove(path)) {
                    selectedPhotos.add(path);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(getContext());
            // The padding leaves a frame in which the background colour marks a selected photo.
            imageView.setPadding(8, 8, 8, 8);
            if (selectedPhotos.contains(getItem(position).getPath())) {
                imageView.setBackgroundResource(R.color.ks_colorPrimary);
            }
            imageView.setImageBitmap(loadBitmap(getItem(position)));
            return imageView;
        }
    }
}
