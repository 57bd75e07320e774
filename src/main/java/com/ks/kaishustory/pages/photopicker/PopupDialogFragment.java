/*
 * Album chooser built as a plain listener around an AlertDialog. show takes the folder list from
 * the PhotoPickerFragment tagged "tag", lists it at the bottom and turns the activity's arrow on.
 * A tap hands the matching folder to OnSelectedListener, and any dismissal turns the arrow off.
 * The listener must be set before a tap, since onClick calls it without a check.
 */
package com.ks.kaishustory.pages.photopicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.ks.kaishustory.pages.photopicker.fragment.PhotoPickerFragment;

import java.io.File;
import java.util.List;

public class PopupDialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    public interface OnSelectedListener {
        void onSelected(Context context, File photoDirectory);
    }

    private PhotoAndVideoPickerActivity activity;
    private List<File> directories;
    private OnSelectedListener onSelectedListener;

    public static PopupDialogFragment getInstance() {
        return new PopupDialogFragment();
    }

    public void show(PhotoAndVideoPickerActivity activity, View anchorView) {
        this.activity = activity;
        directories = ((PhotoPickerFragment) activity.getSupportFragmentManager().findFragmentByTag("tag")).getDirectories();
        String[] names = new String[directories.size()];
        for (int i = 0; i < names.length; i++) {
            // Index 0 is always the storage root from getDirectories, so it gets the fixed label,
            // not its folder name.
            names[i] = i == 0 ? "全部" : directories.get(i).getName();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(names, this).setOnDismissListener(this).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // With bottom gravity, y counts up from the bottom edge, lifting the list by anchorView's
        // height.
        dialog.getWindow().getAttributes().y = anchorView.getHeight();
        dialog.show();
        activity.switchArrow(true);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onSelectedListener.onSelected(activity, directories.get(which));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.switchArrow(false);
    }
}
