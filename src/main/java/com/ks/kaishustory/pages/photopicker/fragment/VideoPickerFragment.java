/*
 * Video variant of the picker: it reuses PhotoPickerFragment's argument bundle and overrides
 * accept, which the inherited onCreate scan calls. Only names ending in .mp4, already lowercased,
 * enter the grid, and showGif has no effect.
 */
package com.ks.kaishustory.pages.photopicker.fragment;

import java.util.ArrayList;

public class VideoPickerFragment extends PhotoPickerFragment {

    public static VideoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable, int column,
            int maxCount, ArrayList<String> originalPhotos, boolean isCrop, boolean deleteEnable) {
        VideoPickerFragment fragment = new VideoPickerFragment();
        fragment.setArguments(PhotoPickerFragment.newInstance(showCamera, showGif, previewEnable, column,
                maxCount, originalPhotos, isCrop, deleteEnable).getArguments());
        return fragment;
    }

    @Override
    protected boolean accept(String name) {
        return name.endsWith(".mp4");
    }
}
