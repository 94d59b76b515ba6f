/*
 * Drops repeat taps: each GuardedOnClickListener remembers when its own onClicked last returned
 * true and ignores taps within the next second.
 */
package com.vallavan.lib.leto.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点
 */
public class ClickGuard {
    private static final long GUARD_MILLIS = 1000;

    /**
     * onClicked 返回 true 后，1 秒内的点击被忽略
     */
    public static abstract class GuardedOnClickListener implements View.OnClickListener {
        private long lastClick;

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            // lastClick 0 means no click was handled yet; a tap 999 ms after a handled one is
            // dropped, one at 1000 ms goes through.
            if (lastClick != 0 && now - lastClick < GUARD_MILLIS) {
                return;
            }
            // Only a handled click starts the window, so after a false return the very next tap
            // runs onClicked again.
            if (onClicked()) {
                lastClick = now;
            }
        }

        public abstract boolean onClicked();
    }
}
