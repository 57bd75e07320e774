package com.ksjgs.app.libmedia.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 防止快速重复点击: 上次点击后半秒内的触摸被吞掉
 */
public class FastClickChecker implements View.OnTouchListener {

    private static final long INTERVAL = 500;

    private View[] views;
    private long lastClickTime = -INTERVAL;

    public void setView(View[] views) {
        this.views = views;
        for (View view : views) {
            view.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getEventTime() - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = event.getEventTime();
        return false;
    }

    public void ksClearCheckView() {
        if (views != null) {
            for (View view : views) {
                view.setOnTouchListener(null);
            }
        }
        views = null;
    }
}
