package com.ralrotor.salesapps.AllComman;

import android.content.Context;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The meeting screen's countdown: the same "mm:ss" menu item as TimeCounterAllActivity, counting
 * down the meeting window (CountDown).
 */
public class TimeCounter {

    /**
     * tvSubmit is not used. The countdown goes into the menu item's action view and writes
     * CountDown as it ticks.
     */
    public static void update(Context context, MenuItem menuItem, TimeCount color, long millis, TextView tvSubmit) {
        TimeCounterAllActivity.start(context, menuItem, color.getColor(), millis);
    }

    /**
     * This is a separate type from TimeCounterAllActivity.TimeCount with the same color. Only the
     * int color is passed on.
     */
    public enum TimeCount {
        GREY(Color.parseColor("#757575"));

        private final int color;

        TimeCount(int color) {
            this.color = color;
        }

        public int getColor() {
            return this.color;
        }
    }
}
