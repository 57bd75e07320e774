/*
 * A grid tap is applied only if this returns true; selectedItemCount is the count after the
 * toggle.
 */
package com.ks.kaishustory.pages.photopicker;

import java.io.File;

public interface OnItemCheckListener {
    boolean onItemCheck(int position, File photo, int selectedItemCount);
}
