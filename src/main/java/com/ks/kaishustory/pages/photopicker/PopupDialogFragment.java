package com.ks.kaishustory.pages.photopicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;

import com.ks.kaishustory.pages.photopicker.fragment.PhotoPickerFragment;

import java.io.File;
import java.util.List;

public class PopupDialogFragment extends DialogFragment {

    public interface OnSelectedListener {
        void onSelected(Context context, File photoDirectory);
    }

    private View anchorView;
    private OnSelectedListener onSelectedListener;

    public static PopupDialogFragment getInstance() {
        return new PopupDialogFragment();
    }

    public void show(PhotoAndVideoPickerActivity activity, View anchorView) {
        this.anchorView = anchorView;
        activity.switchArrow(true);
        show(activity.getSupportFragmentManager(), "popup");
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 第一项是存储根目录, 即全部
        final List<File> directories = ((PhotoPickerFragment) getFragmentManager().findFragmentByTag("tag")).getDirectories();
        String[] names = new String[directories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = i == 0 ? "全部" : directories.get(i).getName();
        }
        Dialog dialog = new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSelectedListener.onSelected(getContext(), directories.get(which));
            }
        }).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().y = anchorView.getHeight();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((PhotoAndVideoPickerActivity) getActivity()).switchArrow(false);
    }
}
