package com.ralrotor.salesapps.AllComman;

import android.content.Context;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The meeting screen's countdown: the same "mm:ss" menu item as TimeCounterAllActivity, and the
 * meeting's submit button stays disabled until the meeting window (CountDown) has run out, so a
 * meeting cannot be ended before it. A count of 0 enables the button at once.
 */
public class TimeCounter {

    public static void update(Context context, MenuItem menuItem, TimeCount color, long millis, TextView tvSubmit) {
        TimeCounterAllActivity.start(context, menuItem, color.getColor(), millis, tvSubmit);
    }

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
