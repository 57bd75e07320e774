package com.ks.kaishustory.pages.photopicker;

import java.io.File;

public interface OnItemCheckListener {
    // selectedItemCount: 点击之后的选中数量; 返回 true 才切换
    boolean onItemCheck(int position, File photo, int selectedItemCount);
}
