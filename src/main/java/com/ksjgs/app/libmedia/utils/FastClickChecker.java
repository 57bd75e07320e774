/*
 * Debounces presses across a group of views that share one lastClickTime. An ACTION_DOWN less than
 * 500 ms after the last accepted one on any of them is consumed, so the view never sees it. With
 * downs at 1000, 1300 and 1600 ms, the first and third pass and the second is swallowed.
 */
package com.ksjgs.app.libmedia.utils;

import android.view.MotionEvent;
import android.view.View;

public class FastClickChecker implements View.OnTouchListener {

    private View[] views;
    private long lastClickTime = -500;

    public void setView(View[] views) {
        this.views = views;
        for (View view : views) {
            view.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getEventTime() - lastClickTime < 500) {
                return true;
            }
            lastClickTime = event.getEventTime();
        }
        return false;
    }

    public void ksClearCheckView() {
        for (View view : views) {
            view.setOnTouchListener(null);
        }
        views = null;
    }
}
