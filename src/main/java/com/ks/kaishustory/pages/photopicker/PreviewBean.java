/*
 * Serializable so it can travel in an Intent extra; paths are the files the preview pages through.
 */
package com.ks.kaishustory.pages.photopicker;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviewBean implements Serializable {
    public ArrayList<String> paths;
    public StartType STAT_START_TYPE;

    public PreviewBean(ArrayList<String> paths) {
        this.paths = paths;
    }
}
