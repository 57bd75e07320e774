/*
 * Has one constant; the picker's preview bean is expected to carry YX_ALBUM.
 */
package com.ks.kaishustory.pages.photopicker;

public enum StartType {
    YX_ALBUM
}
